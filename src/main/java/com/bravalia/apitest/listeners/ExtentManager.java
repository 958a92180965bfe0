package com.bravalia.apitest.listeners;

import com.bravalia.apitest.utilities.APIConstants;
import com.relevantcodes.extentreports.ExtentReports;

import java.io.File;

/**
 * Makes the run's one ExtentReports, written under ExtentReports/ and configured from resources/.
 */
public class ExtentManager {
	private static ExtentReports extent;

	/**
	 * This method returns the run's report, replacing the HTML file of an earlier run
	 *
	 * @return ExtentReports
	 */
	public static synchronized ExtentReports getReporter() {
		if (extent == null) {
			String workingDir = System.getProperty(APIConstants.USER_DIR);
			boolean windows = System.getProperty(APIConstants.OS_NAME).toLowerCase().contains(APIConstants.OS_WIN);
			extent = new ExtentReports(workingDir + (windows ? APIConstants.ER_HTMLFILE_WIN : APIConstants.ER_HTMLFILE_MAC), true);
			extent.loadConfig(new File(workingDir + (windows ? APIConstants.ER_CONFFILE_WIN : APIConstants.ER_CONFFILE_MAC)));
		}
		return extent;
	}
}
