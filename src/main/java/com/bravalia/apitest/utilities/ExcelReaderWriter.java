package com.bravalia.apitest.utilities;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reads the test data spreadsheet.
 */
public class ExcelReaderWriter {
	private static final int COLUMNS = 12;

	/**
	 * This method reads every row after the header row of the given sheet, each cell as the text it
	 * shows and a blank or missing cell as ""
	 *
	 * @param path      Workbook, relative to the project root
	 * @param sheetName
	 * @return One row of twelve strings per test
	 */
	public static Object[][] getExcelData(String path, String sheetName) {
		DataFormatter formatter = new DataFormatter();
		try (Workbook workbook = WorkbookFactory.create(new File(path), null, true)) {
			Sheet sheet = workbook.getSheet(sheetName);
			Object[][] data = new Object[sheet.getLastRowNum()][COLUMNS];
			for (int i = 0; i < data.length; i++) {
				Row row = sheet.getRow(i + 1);
				for (int j = 0; j < COLUMNS; j++) {
					data[i][j] = row == null ? "" : formatter.formatCellValue(row.getCell(j));
				}
			}
			return data;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
