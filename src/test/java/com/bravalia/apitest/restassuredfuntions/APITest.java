/*
 * Fetches user 3 once through Auth.getAPIoken, then runs a table of cases covering every check in
 * API.assertIt's switch against that one response. Each case either passes or must throw an
 * AssertionError in the "key expected [...] but found [...]" form.
 */
package com.bravalia.apitest.restassuredfuntions;

import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.bravalia.apitest.actions.ValidatorOperation;
import com.bravalia.apitest.baseapi.Auth;
import com.bravalia.apitest.listeners.ExtentTestManager;

import org.testng.annotations.Test;

/**
 * Runs each response check, passing and failing, on the stand-in's user 3.
 */
public class APITest {

	@Test
	public void checksPassAndFailOnTheResponse() throws Exception {
		// Started before any request because API logs to the current thread's test.
		ExtentTestManager.startTest("checks", "");
		Auth api = new Auth();
		api.getAPIoken("/users/3", "GET", "Accept", "application/json", "", "", "");
		// Each case holds a key, a check written as "value:CHECK" or as a bare check, and whether
		// the check should pass.
		Object[][] cases = { { "manager", "KEY_PRESENTS", true }, { "address.zip", "KEY_PRESENTS", true },
				{ "address.street", "KEY_PRESENTS", false }, { "age", "45:EQUALS", true }, { "active", "true:EQUALS", true },
				{ "name", "Ann:EQUALS", false }, { "name", "Ann:NOT_EQUALS", true }, { "age", "45:NOT_EQUALS", false },
				{ "tags", "qa,ops:HAS_ALL", true }, { "tags", "ops,dev:HAS_ALL", false }, { "address.city", "NOT_NULL", true },
				{ "manager", "NOT_NULL", false }, { "address.zip", "100:HAS_STRING", true }, { "name", "x:HAS_STRING", false },
				{ "tags", "2:SIZE", true }, { "address", "2:SIZE", true }, { "tags", "3:SIZE", false }, { "note", "EMPTY", true },
				{ "tags", "EMPTY", false }, { "tags", "NOT_EMPTY", true }, { "note", "NOT_EMPTY", false },
				{ "missing", "NOT_EMPTY", false } };
		for (Object[] c : cases) {
			String[] check = ((String) c[1]).split(":");
			// "45:EQUALS" gives the value 45, while a bare "NOT_NULL" splits into one part, so its
			// value becomes "-".
			String value = check.length > 1 ? check[0] : "-";
			ValidatorOperation operation = ValidatorOperation.valueOf(check[check.length - 1]);
			if ((Boolean) c[2]) {
				api.assertIt((String) c[0], value, operation);
			} else {
				AssertionError e = expectThrows(AssertionError.class, () -> api.assertIt((String) c[0], value, operation));
				// The key serves as the regex prefix; a dot in a key such as address.zip also
				// matches itself.
				assertTrue(e.getMessage().matches(c[0] + " expected \\[.*\\] but found \\[.*\\]"), e.getMessage());
			}
		}
		api.assertIt(200);
		// TestNG's message puts the expected 404 against the actual 200.
		AssertionError e = expectThrows(AssertionError.class, () -> api.assertIt(404));
		assertTrue(e.getMessage().contains("expected [404] but found [200]"), e.getMessage());
	}
}
