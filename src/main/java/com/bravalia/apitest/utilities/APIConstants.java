/*
 * Holds shared string constants: a timestamp pattern, system property keys, OS name fragments,
 * HTTP method names, report file paths in Windows and macOS forms, and report text labels. All are
 * read through static references.
 */
package com.bravalia.apitest.utilities;

public class APIConstants {
	
	// Private constructor to prevent instantiation

    private APIConstants() {
        // Throwing, not just hiding the constructor, also blocks instantiation through reflection.
        throw new IllegalStateException("Utility class: APIConstants.java");
    }
	//Date Format for applications
	public static final String DATEFORMATER = "yyyyMMMdd_HHmm";
	public static final String FILESAPERATOR =".";
	//OS Properties
	public static final String USER_DIR = "user.dir";
	/**
	 * These are keys for System.getProperty; OS_WIN and OS_MAC are fragments to look for in the
	 * os.name value.
	 */
	public static final String OS_NAME = "os.name";
	public static final String OS_WIN = "win";
	public static final String OS_MAC = "mac";
	// protocol methods
	public static final String METHOD_POST = "POST";
	public static final String METHOD_GET = "GET";
	public static final String METHOD_PUT = "PUT";
	public static final String METHOD_DELETE = "DELETE";
	public static final String METHOD_PATCH = "PATCH";
	// Extent reports Config
	public static final String ER_HTMLFILE_WIN = "\\ExtentReports\\APIAutomationReportResults.html";
	public static final String ER_HTMLFILE_MAC = "/ExtentReports/APIAutomationReportResults.html";
	public static final String ER_CONFFILE_WIN = "\\resources\\extent-config.xml";
	public static final String ER_CONFFILE_MAC = "/resources/extent-config.xml";
	// Repeatative task constants
	public static final String CONSTANT_RESPONSE_STRING ="Response time in seconds: <br/>";
	public static final String CONSTANT_APIMETHOD_STRING ="API method/ HTTP Operation to be initiated is: <br/>";
	public static final String CONSTANT_APIURL_STRING ="API URL to be initiated is: <br/>";
	public static final String CONSTANT_APIREQUESTPAYLOAD_STRING ="API Request Payload: <br/>";
	public static final String CONSTANT_APIRESPONSEPAYLOAD_STRING ="API Response Payload: <br/>";
	public static final String CONSTANT_RESPONSE_CODE="API Repsonse Code received post initiating the request: <br/>";
	/**
	 * The Java literal holds one backslash character.
	 */
	public static final String DELIMITER_DOUBLESLASH = "\\";
	public static final String DELIMITER_SINGLESLASH = "/";
	
	
}
