/*
 * Writes tabular data to an old-format Excel workbook on a single sheet, streamed to a caller's
 * OutputStream. The genForList and genForMap methods each wrap their data in a BuildExcelRow
 * callback and pass it to build. build writes a bold, centred header row from the titles, runs the
 * callback, sizes the columns and writes the workbook out.
 */
package com.velnenor.openplatform.showcase.util;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class ExcelExport {
	
	/**
	 * The header row goes at index 0, so callbacks must start their data at row 1. This method
	 * does not read dataList itself; only the callback touches the data.
	 */
	public static void build(final List dataList,List<String> titleList,OutputStream out,
			BuildExcelRow buildRow) throws IOException{
		
		HSSFWorkbook wb = new HSSFWorkbook();

		HSSFSheet sheet = wb.createSheet("new sheet");

		HSSFCellStyle style = wb.createCellStyle();

		HSSFFont font = wb.createFont();

		font.setFontHeightInPoints((short) 12);

		font.setFontName("宋体");

		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);

		style.setFont(font);

		style.setAlignment(HSSFCellStyle.ALIGN_CENTER);

		style.setFillBackgroundColor(HSSFColor.ORANGE.index);

		HSSFRow row = sheet.createRow(0);

		int titleCount = titleList.size();
		for (int i = 0; i < titleCount; i++) {
			String title = titleList.get(i);
			HSSFCell cell = row.createCell(i);
			cell.setCellStyle(style);
			cell.setCellValue(title);

		}
		// The callback gets the header row, but both callbacks here replace that reference with
		// new rows, so the header is not overwritten.
		buildRow.buildRow(sheet, row);
		// Only as many columns as there are titles are auto-sized; extra data columns keep the
		// default width.
		int columnCount = titleList.size();
		// 让列宽随着导出的列长自动适应

		for (int i=0;i<columnCount;i++) {
			sheet.autoSizeColumn(i);
		}

		wb.write(out);
		// Closes the caller's stream, so nothing more can be written to it after export.
		out.close();
		
	}
	
	
	public static void genForList(final List<List> dataList,List<String> titleList,OutputStream out)
			throws IOException {
		
		BuildExcelRow block=new BuildExcelRow() {
			@Override
			public void buildRow(HSSFSheet sheet,HSSFRow row) {
				
				int rowCount = dataList.size();
				for (int i = 0; i < rowCount; i++) {
					List dataRow = dataList.get(i);

					// Data row i goes to sheet row i + 1, just below the header. For example, the
					// first list becomes row 1.
					row = sheet.createRow(i + 1);

					int cellCount = dataRow.size();
					for (int j = 0; j < cellCount; j++) {
						Object data = dataRow.get(j);
						// Every value is written as its toString() text; a null value leaves the cell
						// blank.
						row.createCell(j).setCellValue(data == null ? null : data.toString());
					}

				}
				
			}
		};
		
		build(dataList, titleList, out, block);
		
	}
	
	
	public static void genForMap(final List<Map> dataList,List<String> titleList,OutputStream out)
			throws IOException {
		
		BuildExcelRow block=new BuildExcelRow() {
			
			@Override
			public void buildRow(HSSFSheet sheet, HSSFRow row) {
				
				int rowCount = dataList.size();
				for (int i = 0; i < rowCount; i++) {
					Map dataRow = dataList.get(i);

					row = sheet.createRow(i + 1);

					// Cells follow the map's own key order, not titleList. With a HashMap that
					// order need not match the titles.
					Object[] keys = dataRow.keySet().toArray();
					int cellCount = keys.length;
					for (int j = 0; j < cellCount; j++) {
						Object key = keys[j];

						Object data = dataRow.get(key);
						row.createCell(j).setCellValue(data == null ? null : data.toString());
					}

				}
				
			}
		};
		
		build(dataList, titleList, out, block);
		
		
	}
}
