package com.velnenor.openplatform.i18n;

/**
 * 多国语言支持解析器
 */
public interface I18nResolver {

	/**
	 * 设置class对象，从对应资源文件中提取指定的描述信息
	 * 
	 * @param cls
	 */
	public void setClass(Class cls);

	/**
	 * 从指定的国际化资源中提取key对应的描述信息，如果找不到key对应的描述信息，则直接返回key的值
	 * 
	 * @param key
	 * @return
	 */
	public String getMessage(String key);

	/**
	 * 从指定的国际化资源中提取key对应的描述信息，如果找不到key对应的描述信息，则直接返回descr的值
	 * 
	 * @param key
	 * @param descr
	 * @return
	 */
	public String getMessage(String key, String descr);

	/**
	 * 从指定的国际化资源中提取key对应的描述信息，并对其进行格式化,如果找不到key对应的描述信息，则直接返回descr的值
	 * 
	 * @param key
	 * @param args
	 * @param descr
	 * @return
	 */
	public String getMessage(String key, Object[] args, String descr);

	/**
	 * 从指定的国际化资源中提取key对应的描述信息，并对其进行格式化
	 * 
	 * @param key
	 * @param args
	 * @return
	 */
	public String getMessage(String key, Object[] args);
}
