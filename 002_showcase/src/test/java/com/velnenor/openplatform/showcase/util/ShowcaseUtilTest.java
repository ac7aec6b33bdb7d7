/*
 * Checks the showcase utilities without a running application. It covers Excel export read back
 * through ExcelParser, parsing of an xlsx workbook built with POI, tree assembly by
 * TreeNodeFactory, and storing files under the web root's upload folder. Exported workbooks go
 * through the same parse helper, so export and parser are checked against each other. The file
 * test points the shared WEB_REAL_PATH buffer at a fresh temporary directory.
 */
package com.velnenor.openplatform.showcase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.velnenor.openplatform.util.TreeNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class ShowcaseUtilTest {

	private static Map parse(byte[] excel) throws Exception {
		// Returns a map whose "headers" entry lists the first row's values and whose "rows" entry
		// lists the rows that follow.
		return new ExcelParser().parse(new ByteArrayInputStream(excel), true);
	}

	@Test
	public void excelExportWritesHeaderAndDataRows() throws Exception {
		ByteArrayOutputStream list = new ByteArrayOutputStream();
		ExcelExport.genForList(Arrays.<List>asList(Arrays.asList("tom", 3)), Arrays.asList("name", "age"), list);
		Map parsed = parse(list.toByteArray());
		assertEquals(Arrays.asList("name", "age"), parsed.get("headers"));
		// The exported number reads back as a string, so the age 3 becomes "3".
		assertEquals(Arrays.asList(Arrays.asList("tom", "3")), parsed.get("rows"));

		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("name", "ann");
		row.put("age", 5);
		row.put("note", null);
		ByteArrayOutputStream map = new ByteArrayOutputStream();
		ExcelExport.genForMap(Arrays.<Map>asList(row), Arrays.asList("name", "age"), map);
		// genForMap writes every value of the map, not just the two named columns. The null note
		// becomes an empty cell, which gives ann, "5" and "".
		assertEquals(Arrays.asList(Arrays.asList("ann", "5", "")), parse(map.toByteArray()).get("rows"));
	}

	@Test
	public void excelParserReadsXlsx() throws Exception {
		XSSFWorkbook workbook = new XSSFWorkbook();
		XSSFRow header = workbook.createSheet().createRow(0);
		header.createCell(0).setCellValue("name");
		header.createCell(1).setCellValue("paid");
		XSSFRow data = workbook.getSheetAt(0).createRow(1);
		data.createCell(0).setCellValue(2.5);
		data.createCell(1).setCellValue(true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		workbook.write(out);
		Map parsed = parse(out.toByteArray());
		assertEquals(Arrays.asList("name", "paid"), parsed.get("headers"));
		// Cells that POI wrote as numeric and boolean come back as the Double 2.5 and the Boolean
		// true.
		assertEquals(Arrays.asList(Arrays.asList(2.5, true)), parsed.get("rows"));
	}

	@Test
	public void treeNodesHangUnderTheirParents() {
		final Map<String, TreeNode> nodes = new HashMap<String, TreeNode>();
		TreeNodeFactory<String[]> factory = new TreeNodeFactory<String[]>() {
			protected String getNodeId(String[] obj) {
				return obj[0];
			}

			protected String getParentId(String[] obj) {
				return obj[1];
			}

			protected TreeNode buildTreeNode(String[] obj) {
				nodes.put(obj[0], new TreeNode());
				return nodes.get(obj[0]);
			}
		};
		// Child b comes before its parent a. The empty parent "" and the unknown parent "missing"
		// both make a root, so the roots are a and c in input order.
		List<TreeNode> roots = factory.buildTreeNodeList(Arrays.asList(new String[] { "b", "a" }, new String[] { "a", "" },
				new String[] { "c", "missing" }));
		assertEquals(Arrays.asList(nodes.get("a"), nodes.get("c")), roots);
		assertEquals(Arrays.asList(nodes.get("b")), nodes.get("a").getChildren());
		// a has a child, so it is given the state "closed".
		assertEquals("closed", nodes.get("a").getState());
	}

	@Test
	public void localFilesAreStoredUnderTheUploadPathAndEscapesRefused() throws Exception {
		File webRoot = Files.createTempDirectory("webroot").toFile();
		FileConstants.WEB_REAL_PATH.setLength(0);
		FileConstants.WEB_REAL_PATH.append(webRoot.getPath());
		// The call returns the stored name. The file lands in webRoot/upload, as the later copy
		// from upload/a.txt shows.
		assertEquals("a.txt", UploadFileUtil.uploadFileToLocal(new ByteArrayInputStream("abc".getBytes()), "a.txt"));
		assertEquals("abc", IOUtils.toString(UploadFileUtil.downloadFile("a.txt"), "UTF-8"));
		// The File overload copies an existing file into the upload folder under the new name.
		UploadFileUtil.uploadFileToLocal(new File(webRoot, "upload/a.txt"), "b.txt");
		assertEquals("abc", new String(Files.readAllBytes(new File(webRoot, "upload/b.txt").toPath())));
		try {
			// A name that climbs out of the upload folder must raise IOException and must leave
			// nothing at webRoot/x.
			UploadFileUtil.uploadFileToLocal(new ByteArrayInputStream(new byte[0]), "../x");
			fail();
		} catch (IOException expected) {
			assertFalse(new File(webRoot, "x").exists());
		}
	}
}
