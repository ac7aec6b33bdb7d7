package com.velnenor.openplatform.excel;

import java.io.OutputStream;

/**
 * @Description  excel导出模板
 */
public interface ExcelExportTemplate<T> {
	
	/**
	 * 声明数据，填充数据
	 */
	public void doExport(OutputStream outputStream, T t) throws Exception ;
	
	 /**
	  * 返回多个工作表名称
	  */
	 public String[] getSheetNames();
	 
	
	 /**
	  * 返回多个工作表的多个表头
	  * @return
	  */
	 public String[][] getTitles();
	 
	 /**
	  * 返回多个工作表中包含多个表头的字段名数组
	  */
	 public String[] getCaptions();
	 
	 /**
	  * 设置SXSSFWorkbook中允许在导出过程中缓存的Excel数据行
	  * @return -1=不做限制，全部保留在内存中
	  */
    public int getRowAccessWindowSize();

}
