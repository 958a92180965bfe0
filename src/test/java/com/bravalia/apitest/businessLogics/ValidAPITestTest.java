/*
 * Runs rows through BusinessTest.validAPITest one at a time and then reads the status that each
 * row left on the current thread's ExtentTest, so every case checks the report outcome as well as
 * the call. The first test takes one user through get, create, replace, patch, delete and a last
 * lookup, in that order, because each step after the create uses the id that the create made. The
 * second test shows a failed check throwing while also marking the report entry failed.
 */
package com.bravalia.apitest.businessLogics;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.expectThrows;

import com.bravalia.apitest.listeners.ExtentTestManager;
import com.bravalia.apitest.restassuredfuntions.API;
import com.relevantcodes.extentreports.LogStatus;

import io.restassured.RestAssured;

import java.lang.reflect.Method;
import java.util.List;

import org.testng.annotations.Test;

/**
 * Sends rows through BusinessTest.validAPITest against the stand-in.
 */
public class ValidAPITestTest {
	private final String host = API.testDataproperty("Host");

	/**
	 * The url goes into both url arguments, and the header and cookie names stay fixed, so only
	 * the remaining row cells vary; the status is read from whatever test is current on this
	 * thread after the call.
	 */
	private LogStatus send(Method method, String url, String operation, String cookieValue, String body, String code,
			String key, String value, String check) throws Exception {
		new BusinessTest().validAPITest(method, url, url, operation, "Content-Type", "application/json", "session",
				cookieValue, body, code, key, value, check);
		return ExtentTestManager.getTest().getRunStatus();
	}

	@Test
	public void rowsOfEachMethodPassTheirChecks(Method method) throws Exception {
		assertEquals(send(method, "/users/3", "get", "abc123", "", "200", "name", "Dan", "EQUALS"), LogStatus.PASS);
		assertEquals(send(method, "/users", "POST", "", "createUser.json", "201", "id", "-", "NOT_NULL"), LogStatus.PASS);
		// The body file's fields reach the stand-in's record.
		String created = "/users/" + RestAssured.get(host + "/users").path("id.max()");
		// The created path uses the largest id in the list, taken here as the user just made.
		assertEquals(RestAssured.get(host + created).path("tags"), List.of("qa", "ops"));
		// Here the key, value and check cells each hold two colon-separated parts, which line up
		// by position.
		assertEquals(send(method, created, "PUT", "", "replaceUser.json", "200", "name:tags", "Robert:ops", "EQUALS:HAS_ALL"), LogStatus.PASS);
		assertEquals(send(method, created, "PATCH", "", "patchUser.json", "200", "tags:name", "-:Robert", "EMPTY:EQUALS"), LogStatus.PASS);
		assertEquals(send(method, created, "DELETE", "", "", "200", "$", "-", "EMPTY"), LogStatus.PASS);
		// A row with empty key, value and check cells is expected to end as SKIP, not PASS, even
		// though 404 is the code that the row asks for.
		assertEquals(send(method, created, "GET", "", "", "404", "", "", ""), LogStatus.SKIP);
	}

	@Test
	public void failedCheckMarksTheRowFailed(Method method) throws Exception {
		// A failed check fails the test too, not only its report entry.
		expectThrows(AssertionError.class, () -> send(method, "/users/3", "GET", "", "", "200", "name", "Ann", "EQUALS"));
		// The report entry is read after the throw, so the thread's test is still this row's test.
		assertEquals(ExtentTestManager.getTest().getRunStatus(), LogStatus.FAIL);
		// Two keys and two checks but only one value: the row is expected to throw some exception,
		// not just fail a check.
		expectThrows(Exception.class, () -> send(method, "/users/3", "GET", "", "", "200", "id:name", "3", "EQUALS:EQUALS"));
	}
}
