/*
 * Reads the first sheet of an Excel workbook into plain Java lists. Each parse overload opens a
 * stream and hands it to the InputStream version, which can split off a header row. Each row is
 * turned into a list of cell values, and everything is returned in a map under "headers" and
 * "rows".
 */
package com.velnenor.openplatform.showcase.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

class ExcelParser {
	
	public Map parse(String path,boolean hasHeader) throws InvalidFormatException, IOException{
		// try-with-resources closes the file stream once parsing is done, even if it fails.
		try (InputStream inp = new FileInputStream(path)) {
			return parse(inp,hasHeader);
		}
	}
	
	public Map parse(File file,boolean hasHeader) throws IOException, InvalidFormatException{
		try (InputStream inp = FileUtils.openInputStream(file)) {
			return parse(inp,hasHeader);
		}
	}
	
	/**
	 * 
	 * @param inp
	 * @param hasHeader whether the first row of the first sheet is the header row
	 * @return Map with "headers" (the header row values) and "rows" (the data lines, each a List).
	 * @throws InvalidFormatException
	 * @throws IOException
	 */
	public Map parse(InputStream inp,boolean hasHeader) throws InvalidFormatException, IOException{
		
		// WorkbookFactory picks the format from the stream's content, so .xls and .xlsx both work.
		Workbook wb = WorkbookFactory.create(inp);
		// Any sheets after the first are ignored.
		Sheet sheet = wb.getSheetAt(0);		
		
		Iterator<Row> rowIt = sheet.rowIterator();
		
		List headers = new ArrayList();
		
		if (hasHeader) {
			// The header must exist: on a sheet with no rows, next() throws
			// NoSuchElementException. When hasHeader is false, headers stays an empty list.
			Row row = rowIt.next();			
			headers = getRowData(row);
			
		}
		
		List rows = new ArrayList();
		
		while(rowIt.hasNext()){
			Row row = rowIt.next();			
			rows.add(getRowData(row));			
		}
		
		Map map = new HashMap();
		map.put("headers", headers);
		map.put("rows", rows);
		
		return map;
	}
	
	public List getRowData(Row row){
		List data = new ArrayList();
		// The row's iterator visits only cells present in the file, so a skipped cell adds no
		// entry and the list can be shorter than the header.
		for(Cell cell : row){
			data.add(getValue(cell));			
		}
		return data;
	}
	
	public Object getValue(Cell cell){
		Object value;
		switch (cell.getCellType()) {
        case Cell.CELL_TYPE_NUMERIC:
            if(DateUtil.isCellDateFormatted(cell)){
            	value = cell.getDateCellValue();
            }else{
            	// A plain number comes back as a Double, so 3 reads as 3.0. A date-formatted
            	// number comes back as a java.util.Date.
            	value = cell.getNumericCellValue();
            }
            break;
        case Cell.CELL_TYPE_STRING:
            value = cell.getRichStringCellValue().getString();
            break;
        case Cell.CELL_TYPE_FORMULA:
        	// Returns the formula text, such as "SUM(A1:A3)", not its computed result.
        	value = cell.getCellFormula();
            break;
        case Cell.CELL_TYPE_BOOLEAN:
        	value = cell.getBooleanCellValue();
            break;
        // Blank, error and any other cell types become the empty string.
        default:
            value = "";
    }
		return value;
	}
	
	
}
