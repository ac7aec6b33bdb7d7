/*
 * Once Spring has set its properties, reads each configured XML file and builds a map of
 * LogConfiguration entries. When the loader supports it, a file name is expanded as a pattern.
 * Each target-method under a target-class under a logger root becomes one entry, keyed
 * className.methodName. Module falls back from the method to its class, type defaults to 99, and
 * messages are keyed by locale. An entry with a repeated key, within one file or across files,
 * replaces the earlier one.
 */
package com.velnenor.openplatform.log.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.util.StringUtils;
import org.xml.sax.SAXException;

/**
 * 用于读取log的配置文件
 */
public class LogConfigurationReader implements ResourceLoaderAware, InitializingBean {


    /**
     * Defaults to an empty array, so if nothing is configured afterPropertiesSet reads no files.
     */
    private String[] fileNames = new String[] {};

    /**
     * Spring supplies this through ResourceLoaderAware before it calls afterPropertiesSet.
     */
    private ResourceLoader resourceLoader;

    // key为class-name.method-name,value为log-configuration
    private Map<String, LogConfiguration> logConfigurationMap = new HashMap<String, LogConfiguration>();

    /**
     * Returns the live map, not a copy, so callers see and can change the stored entries.
     */
    public Map<String, LogConfiguration> getLogConfigurationMap() {
        return logConfigurationMap;
    }

    /**
     * @param fileNames
     *            配置文件列表
     */
    public void setFileNames(String[] fileNames) {
        this.fileNames = fileNames;
    }

    @Override
    public void setResourceLoader(ResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // 判断resourceLoader是不是 ResourcePatternResolver 类
        boolean isPatternResolver = resourceLoader instanceof ResourcePatternResolver;
        // 将文件转换为document并创建一个logConfiguraionMap
        for (String file : fileNames) {
            // Through a pattern resolver, one file entry can match several resources; otherwise it
            // names exactly one.
            if (isPatternResolver) {
                Resource[] resources = ((ResourcePatternResolver) resourceLoader).getResources(file);
                buildMap(resources);
            } else {
                Resource resource = resourceLoader.getResource(file);
                // 读取
                buildMap(resource);
            }
        }
    }

    /**
     * 将document转换为logConfiguration对象
     * 
     * @param resource
     * @throws DocumentException
     * @throws IOException
     */
    private void buildMap(Resource resource) throws DocumentException, IOException {
        // A parse or I/O failure propagates out of afterPropertiesSet, so the remaining files are
        // not read.
        Document document = read(resource);
        Element root = document.getRootElement();
        // 如果根元素不是logger,则直接返回
        if (!"logger".equals(root.getName())) {
            // Documents whose root is not logger are skipped silently and add nothing.
            return;
        }
        // 获取根元素里面的所有子元素 target-class
        List<Element> targetClassElements = root.elements("target-class");
        // 遍历所有的子元素
        for (Element targetClass : targetClassElements) {
            // 获取target-class的所有子元素 target-method
            List<Element> targetMethodElements = targetClass.elements("target-method");
            // 0 means the class has no module; non-numeric text makes Integer.valueOf throw
            // NumberFormatException.
            int classModule = 0;
            String moduleString = targetClass.attributeValue("module");
            // 如果moduleString 不为空字符串
            if (StringUtils.hasText(moduleString))
                classModule = Integer.valueOf(moduleString);
            for (Element method : targetMethodElements) {
                // 最终为将读取的信息传入
                LogConfiguration configuration = new LogConfiguration();
                // 获取target-class 元素属性name中的内容
                configuration.setClassName(targetClass.attributeValue("name"));
                // 获取target-class的子元素的module属性中的内容
                int methodModule = 0;
                String methodModuleString = method.attributeValue("module");
                if (StringUtils.hasText(methodModuleString))
                    methodModule = Integer.valueOf(methodModuleString);
                configuration.setMethodName(method.attributeValue("name"));
                // Example: with class module 3, a method with no module gets 3 and a method with
                // module 5 keeps 5; a method module of 0 also falls back to 3.
                configuration.setModule(methodModule == 0 ? classModule : methodModule);
                // 99 is the type used when the type attribute is absent or blank.
                int methodType = 99;
                String methodTypeString = method.attributeValue("type");
                if (StringUtils.hasText(methodTypeString))
                    methodType = Integer.valueOf(methodTypeString);
                configuration.setType(methodType);
                // 获取message
                List<Element> messages = method.elements("message");
                for (Element message : messages) {
                    // A message without a locale goes under the empty-string key; a repeated
                    // locale keeps the last text.
                    String locale = message.attributeValue("locale");
                    if (!StringUtils.hasText(locale))
                        locale = "";
                    // 存储message
                    configuration.getMessageMap().put(locale, message.getText());
                }
                // 存入map里面
                logConfigurationMap.put(new StringBuffer(configuration.getClassName()).append('.')
                    .append(configuration.getMethodName()).toString(), configuration);
            }
        }

    }

    /**
     * A null array is ignored; resources are read in order, so later ones overwrite earlier keys.
     */
    private void buildMap(Resource[] resources) throws DocumentException, IOException {
        if (resources == null)
            return;
        for (Resource resource : resources) {
            buildMap(resource);
        }
    }

    private Document read(Resource resource) throws DocumentException, IOException {
        SAXReader reader = new SAXReader();
        // 禁止解析外部实体
        try {
            // These features turn off external general and parameter entities and external DTD
            // loading; a parser that rejects one reports it as a DocumentException.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            throw new DocumentException(e);
        }
        // try-with-resources closes the stream even when parsing fails.
        try (InputStream in = resource.getInputStream()) {
            return reader.read(in);
        }
    }
}
