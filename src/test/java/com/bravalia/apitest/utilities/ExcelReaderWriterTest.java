/*
 * Reads the APITests sheet of resources/TestData.xlsx and checks that it holds six data rows of
 * twelve cells each, that the ninth cell of every row has three digits, and that the first row has
 * exactly the listed contents.
 */
package com.bravalia.apitest.utilities;

import static org.testng.Assert.assertEquals;

import org.testng.annotations.Test;

/**
 * Reads the shipped sample spreadsheet.
 */
public class ExcelReaderWriterTest {

	@Test
	public void shippedSheetGivesTwelveTextCellsARow() {
		Object[][] rows = ExcelReaderWriter.getExcelData("resources/TestData.xlsx", "APITests");
		assertEquals(rows.length, 6);
		for (Object[] row : rows) {
			assertEquals(row.length, 12);
			// Index 8 holds the status code, for example 200 in the first row.
			assertEquals(((String) row[8]).matches("\\d{3}"), true, (String) row[8]);
		}
		assertEquals(rows[0], new Object[] { "Get all users", "/users", "GET", "Content-Type", "application/json", "", "",
				"", "200", "name", "Ann,Bob", "HAS_ALL" });
	}
}
