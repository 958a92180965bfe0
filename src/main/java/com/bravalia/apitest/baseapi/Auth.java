package com.bravalia.apitest.baseapi;

import com.google.common.io.Files;
import com.bravalia.apitest.actions.HttpOperation;
import com.bravalia.apitest.listeners.ExtentTestManager;
import com.bravalia.apitest.restassuredfuntions.API;
import com.bravalia.apitest.utilities.APIConstants;
import com.jayway.jsonpath.internal.JsonFormatter;
import com.relevantcodes.extentreports.LogStatus;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Builds a request from one test-data row, sends it and logs both payloads to the current Extent
 * test.
 */
public class Auth extends API {

	/**
	 * This method prepares and calls the API described by the given test data
	 * and logs the response payload
	 *
	 * @return Response Payload
	 * @throws Exception
	 */
	public String getAPIoken(String eAPIURL, String eAPIOPERATION,
			String eAPIHEADERKEY, String eAPIHEADERVALUE,
			String eAPICOOKIEKEY, String eAPICOOKIEVALUE, String eAPIBODY)
					throws Exception {
		// Setup must run first so that callIt sends the configured request.
		createAPIToken(eAPIURL, eAPIOPERATION, eAPIHEADERKEY, eAPIHEADERVALUE,
				eAPICOOKIEKEY, eAPICOOKIEVALUE, eAPIBODY);
		String repsonePayload = callIt(eAPIBODY);
		ExtentTestManager.getTest().log(LogStatus.INFO, "<pre>" + APIConstants.CONSTANT_APIRESPONSEPAYLOAD_STRING
				+ JsonFormatter.prettyPrint(repsonePayload) + "</pre>");
		return repsonePayload;
	}

	/*****************************
	 * Private Methods
	 *****************************/
	/**
	 * This method sets up the request (operation, header, cookie and body file)
	 * and logs the request payload
	 * 
	 * @throws Exception
	 */
	private void createAPIToken(String eAPIURL, String eAPIOPERATION,
			String eAPIHEADERKEY, String eAPIHEADERVALUE,
			String eAPICOOKIEKEY, String eAPICOOKIEVALUE, String eAPIBODY)
					throws Exception {
		File bodyDataInFile = null;

		// An empty body name means no body file; every system but Windows takes the "/" path.
		if (!eAPIBODY.isEmpty()) {
			String workingDir = System.getProperty(APIConstants.USER_DIR);
			if (System.getProperty(APIConstants.OS_NAME).toLowerCase().contains(APIConstants.OS_WIN)) {
				// Plain concatenation, so the Payload_* property must carry the path separators.
				bodyDataInFile = new File(workingDir + testDataproperty("Payload_WIN") + eAPIBODY);
			} else {
				bodyDataInFile = new File(workingDir + testDataproperty("Payload_MAC") + eAPIBODY);
			}
		}
		initBase("Host");

		// Matching ignores case; text outside these five leaves init uncalled.
		if (eAPIOPERATION.equalsIgnoreCase(APIConstants.METHOD_POST)) {
			init(eAPIURL, HttpOperation.POST);
		} else if (eAPIOPERATION.equalsIgnoreCase(APIConstants.METHOD_GET)) {
			init(eAPIURL, HttpOperation.GET);
		} else if (eAPIOPERATION.equalsIgnoreCase(APIConstants.METHOD_PUT)) {
			init(eAPIURL, HttpOperation.PUT);
		} else if (eAPIOPERATION.equalsIgnoreCase(APIConstants.METHOD_DELETE)) {
			init(eAPIURL, HttpOperation.DELETE);
		} else if (eAPIOPERATION.equalsIgnoreCase(APIConstants.METHOD_PATCH)) {
			init(eAPIURL, HttpOperation.PATCH);
		}

		setHeader(eAPIHEADERKEY, eAPIHEADERVALUE);
		// The header is always set, but a cookie only when both key and value are non-empty.
		if (!eAPICOOKIEKEY.isEmpty() && !eAPICOOKIEVALUE.isEmpty()) {
			setCookie(eAPICOOKIEKEY, eAPICOOKIEVALUE);
		}

		if (bodyDataInFile != null) {
			setBody(bodyDataInFile);
			String requestPayload = Files.toString(bodyDataInFile, StandardCharsets.US_ASCII);
			ExtentTestManager.getTest().log(LogStatus.INFO,
					"<pre>" + APIConstants.CONSTANT_APIREQUESTPAYLOAD_STRING + JsonFormatter.prettyPrint(requestPayload) + "</pre>");

		}
	}
}
