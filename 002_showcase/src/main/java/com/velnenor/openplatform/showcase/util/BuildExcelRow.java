/*
 * Callback that fills data rows into a sheet below its header row.
 */
package com.velnenor.openplatform.showcase.util;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

interface BuildExcelRow {
	
	void buildRow(HSSFSheet sheet,HSSFRow row);
	
}
