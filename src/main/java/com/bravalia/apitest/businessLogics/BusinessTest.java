/*
 * Drives API tests from a spreadsheet: TestNG calls validAPITest once per row that api_test
 * supplies, injecting the test Method ahead of the row's twelve string cells. Each call opens an
 * Extent report entry and has a new Auth build and send the request. It then asserts, on that same
 * Auth, the expected status code and, when all three cells are given, colon-separated key, value
 * and operation triples. Assertion errors are logged as FAIL and rethrown, so TestNG still marks
 * the row failed.
 */
package com.bravalia.apitest.businessLogics;

import com.bravalia.apitest.actions.ValidatorOperation;
import com.bravalia.apitest.baseapi.Auth;
import com.bravalia.apitest.listeners.ExtentTestManager;
import com.bravalia.apitest.restassuredfuntions.API;
import com.bravalia.apitest.utilities.ExcelReaderWriter;
import com.relevantcodes.extentreports.LogStatus;

import java.lang.reflect.Method;

import org.testng.annotations.DataProvider;
import org.testng.annotations.Test;

public class BusinessTest extends API {
	/**
	 * Each row returned here becomes one validAPITest call, so its cells must follow the order of
	 * the twelve String parameters after Method.
	 */
	@DataProvider(name = "BusinessAPITest")
	public static Object[][] api_test() {
		// The workbook path and sheet name come from test-data properties, so switching data sets
		// needs no code change.
		return ExcelReaderWriter.getExcelData(testDataproperty("TestData_Path"), testDataproperty("TestData_Sheet"));
	}

	/**
	 * This test will call all API Tests which are mentioned in the DataProvider:
	 * api_test
	 * 
	 * @param method
	 * @param E_API_Description
	 * @param E_API_URL
	 * @param E_API_OPERATION
	 * @param E_API_HEADER_KEY
	 * @param E_API_HEADER_VALUE
	 * @param E_API_COOKIE_KEY
	 * @param E_API_COOKIE_VALUE
	 * @param E_API_BODY
	 * @param E_EXPECTED_RESPONSE_CODE
	 * @param E_RESPONSE_KEY
	 * @param E_RESPONSE_VALUE
	 * @param E_RESPONSE_OPERATION
	 * @throws Exception
	 */
	@Test(description = "API Test", dataProvider = "BusinessAPITest")
	public void validAPITest(Method method, String E_API_Description, String E_API_URL, String E_API_OPERATION,
			String E_API_HEADER_KEY, String E_API_HEADER_VALUE, String E_API_COOKIE_KEY, String E_API_COOKIE_VALUE,
			String E_API_BODY, String E_EXPECTED_RESPONSE_CODE, String E_RESPONSE_KEY, String E_RESPONSE_VALUE,
			String E_RESPONSE_OPERATION) throws Exception {
		// Start the ExtentTest
		ExtentTestManager.startTest(method.getName() + ": " + E_API_Description, "Description: " + E_API_Description);
		// assertIt is called on this same object below, after it has sent the request.
		Auth response = new Auth();
		// This runs before the try block, so an error raised while building or sending the request
		// skips the FAIL log below.
		response.getAPIoken(E_API_URL, E_API_OPERATION, E_API_HEADER_KEY, E_API_HEADER_VALUE, E_API_COOKIE_KEY,
				E_API_COOKIE_VALUE, E_API_BODY);
		
		// Asserts are being started
		try {

			// Validating the Response Code
			if (E_EXPECTED_RESPONSE_CODE.isEmpty()) {
				// A missing code is logged as FAIL and then thrown as a plain Exception, which the
				// AssertionError catch below does not intercept.
				ExtentTestManager.getTest().log(LogStatus.FAIL, "Response Code is Mandtory Field in TestData File and it's missing");
				throw new Exception ("Response Code is Mandtory Field in TestData File and it's missing");
			}
			// Non-numeric text such as "200 OK" makes parseInt throw NumberFormatException, which
			// is not caught here.
			response.assertIt(Integer.parseInt(E_EXPECTED_RESPONSE_CODE));
			ExtentTestManager.getTest().log(LogStatus.INFO, "Asserting response code");

			// Validating the Response Values
			if ((!E_RESPONSE_OPERATION.isEmpty()) && (!E_RESPONSE_VALUE.isEmpty()) && (!E_RESPONSE_KEY.isEmpty())) {
				// For example, key "id:name", value "5:Bob" and operation "EQUALS:NOT_NULL" give
				// the triples (id, 5, EQUALS) and (name, Bob, NOT_NULL); a value that itself
				// contains a colon is split too.
				String responseKey[] = E_RESPONSE_KEY.split(":");
				String responseValue[] = E_RESPONSE_VALUE.split(":");
				String responseOperation[] = E_RESPONSE_OPERATION.split(":");
				
				// split drops trailing empty strings, so "a:b:" yields two parts; with keys
				// "id:name" and operation "EQUALS", the lengths 2 and 1 differ and the row fails
				// here.
				if (!((responseKey.length == responseValue.length) && (responseValue.length == responseOperation.length))) {
					ExtentTestManager.getTest().log(LogStatus.FAIL, "Response Key, Value, Operation any one of field is missing in TestData File");
					throw new Exception ("Response Key, Value, Operation any one of field is missing in TestData File");
				}
				
				// Triples are checked in order, and the first failing assertion ends the loop, so
				// later triples go unchecked.
				for (int i = 0; i < responseKey.length; i++) {
					
					// Validating the Response Values based on ResponseOperation mentioned in
					// TestData File	
					switch (responseOperation[i]) {
					case "KEY_PRESENTS":
						response.assertIt(responseKey[i], responseValue[i], ValidatorOperation.KEY_PRESENTS);
						// Upper-casing applies only to the report text; the assertion above
						// received the original key and value.
						ExtentTestManager.getTest().log(LogStatus.INFO, "Asserting response key as " + responseKey[i].toUpperCase()
						+ " against response value as "+ responseValue[i].toUpperCase() 
						+" for validation operation as "+ responseOperation[i].toUpperCase());
						break;
					case "EQUALS":
						response.assertIt(responseKey[i], responseValue[i], ValidatorOperation.EQUALS);
						ExtentTestManager.getTest().log(LogStatus.INFO, "Asserting response key as " + responseKey[i].toUpperCase()
						+ " against response value as "+ responseValue[i].toUpperCase() 
						+" for validation operation as "+ responseOperation[i].toUpperCase());
						break;
					case "HAS_ALL":
						response.assertIt(responseKey[i], responseValue[i], ValidatorOperation.HAS_ALL);
						ExtentTestManager.getTest().log(LogStatus.INFO, "Asserting response key as " + responseKey[i].toUpperCase()
						+ " against response value as "+ responseValue[i].toUpperCase() 
						+" for validation operation as "+ responseOperation[i].toUpperCase());
						break;
					case "NOT_EQUALS":
						response.assertIt(responseKey[i], responseValue[i], ValidatorOperation.NOT_EQUALS);
						ExtentTestManager.getTest().log(LogStatus.INFO, "Asserting response key as " + responseKey[i].toUpperCase()
						+ " against response value as "+ responseValue[i].toUpperCase() 
						+" for validation operation as "+ responseOperation[i].toUpperCase());
						break;
					case "NOT_NULL":
						response.assertIt(responseKey[i], responseValue[i], ValidatorOperation.NOT_NULL);
						ExtentTestManager.getTest().log(LogStatus.INFO, "Asserting response key as " + responseKey[i].toUpperCase()
						+ " against response value as "+ responseValue[i].toUpperCase() 
						+" for validation operation as "+ responseOperation[i].toUpperCase());
						break;
					case "HAS_STRING":
						response.assertIt(responseKey[i], responseValue[i], ValidatorOperation.HAS_STRING);
						ExtentTestManager.getTest().log(LogStatus.INFO, "Asserting response key as " + responseKey[i].toUpperCase()
						+ " against response value as "+ responseValue[i].toUpperCase() 
						+" for validation operation as "+ responseOperation[i].toUpperCase());
						break;
					case "SIZE":
						response.assertIt(responseKey[i], responseValue[i], ValidatorOperation.SIZE);
						ExtentTestManager.getTest().log(LogStatus.INFO, "Asserting response key as " + responseKey[i].toUpperCase()
						+ " against response value as "+ responseValue[i].toUpperCase() 
						+" for validation operation as "+ responseOperation[i].toUpperCase());
						break;
					case "EMPTY":
						response.assertIt(responseKey[i], responseValue[i], ValidatorOperation.EMPTY);
						ExtentTestManager.getTest().log(LogStatus.INFO, "Asserting response key as " + responseKey[i].toUpperCase()
						+ " against response value as "+ responseValue[i].toUpperCase() 
						+" for validation operation as "+ responseOperation[i].toUpperCase());
						break;
					case "NOT_EMPTY":
						response.assertIt(responseKey[i], responseValue[i], ValidatorOperation.NOT_EMPTY);
						ExtentTestManager.getTest().log(LogStatus.INFO, "Asserting response key as " + responseKey[i].toUpperCase()
						+ " against response value as "+ responseValue[i].toUpperCase() 
						+" for validation operation as "+ responseOperation[i].toUpperCase());
						break;
					// An unknown operation name is only logged as INFO, so a misspelt operation
					// never fails the row.
					default:
						ExtentTestManager.getTest().log(LogStatus.INFO, "No Operation Mentioned for Response Validation");
					}
				} // For Loop End
			} else {
				// SKIP marks only the report entry; TestNG sees the method return normally after
				// the status check passed.
				ExtentTestManager.getTest().log(LogStatus.SKIP, "Response Key, Value, Operation any one of field is empty in TestData File or this API does not requires Response Validation");
			}
			// Asserts are being End

		} catch (java.lang.AssertionError e) {
			// Rethrowing after logging keeps the TestNG result failed while the report records the
			// assertion message.
			ExtentTestManager.getTest().log(LogStatus.FAIL, "Assertion Failure: " + e.getMessage());
			throw e;
		}

	}	
}
