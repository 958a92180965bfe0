/*
 * Runs the project's testng.xml suite in-process with TestNG's default listeners turned off. It
 * then parses the HTML written to ExtentReports/ and checks that exactly six named validAPITest
 * rows appear, each with status pass.
 */
package com.bravalia.apitest.listeners;

import static org.testng.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.testng.TestNG;
import org.testng.annotations.Test;

/**
 * Runs testng.xml against the stand-in and reads the report it writes.
 */
public class ReportTest {

	@Test
	public void suiteWritesEachRowWithItsStatus() throws Exception {
		Path file = Path.of("ExtentReports/APIAutomationReportResults.html");
		// Deleting the report first makes sure the file read later comes from this run.
		Files.deleteIfExists(file);
		TestNG testng = new TestNG();
		testng.setTestSuites(List.of("testng.xml"));
		testng.setUseDefaultListeners(false);
		testng.run();
		// 0 is TestNG's status for a run with no failed or skipped test.
		assertEquals(testng.getStatus(), 0);
		String report = Files.readString(file);
		// Captures each test's name after the validAPITest prefix, plus its status word; the map
		// keeps one entry per name.
		Matcher test = Pattern.compile("test-name'>validAPITest: (.*?) </span>\\s*<span class='test-status[^>]*>(\\w+)<")
				.matcher(report);
		Map<String, String> statuses = new LinkedHashMap<>();
		while (test.find()) {
			statuses.put(test.group(1), test.group(2));
		}
		assertEquals(statuses, Map.of("Get all users", "pass", "Get one user with a cookie", "pass", "Create a user",
				"pass", "Replace a user", "pass", "Clear a user's tags", "pass", "Delete a user", "pass"));
	}
}
