/*
 * Renders a named FreeMarker template with a parameter map into a String. The Configuration is
 * injected through the setter and must be set before getText is called, or the call fails with
 * NullPointerException. Template errors and I/O errors are both logged and rethrown wrapped in
 * SysException.
 */
package com.velnenor.openplatform.template;

import com.velnenor.openplatform.SysException;

import freemarker.template.Configuration;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FreemarkerTemplateEngine implements TemplateEngine {

    private final static Logger LOGGER = LoggerFactory.getLogger(FreemarkerTemplateEngine.class);

    private Configuration freeMarkerconfiguration;

    public void setFreeMarkerconfiguration(Configuration freeMarkerconfiguration) {
        this.freeMarkerconfiguration = freeMarkerconfiguration;
    }

    @Override
    public String getText(String templateId, Map<?, ?> parameters) {
        StringWriter stringWriter = new StringWriter();
        try {
            // getTemplate loads the template through the configuration's loader and throws
            // IOException when it cannot be found or read; the output builds up in memory before
            // being returned.
            freeMarkerconfiguration.getTemplate(templateId).process(parameters, stringWriter);
        } catch (TemplateException e) {
            LOGGER.error(e.toString());
            throw new SysException(e);
        } catch (IOException e) {
            LOGGER.error(e.toString());
            throw new SysException(e);
        }
        return stringWriter.toString();
    }

}
