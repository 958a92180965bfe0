package com.bravalia.apitest.listeners;

import com.relevantcodes.extentreports.LogStatus;

import org.testng.ITestContext;
import org.testng.ITestListener;
import org.testng.ITestResult;

/**
 * Logs each test's outcome to its ExtentTest, ends it, and writes the report when the suite's test
 * finishes.
 */
public class TestListener implements ITestListener {

	/**
	 * This method logs PASS and ends the test
	 */
	@Override
	public void onTestSuccess(ITestResult result) {
		ExtentTestManager.getTest().log(LogStatus.PASS, "Test passed");
		ExtentTestManager.endTest();
	}

	/**
	 * This method logs FAIL with the test's throwable and ends the test
	 */
	@Override
	public void onTestFailure(ITestResult result) {
		ExtentTestManager.getTest().log(LogStatus.FAIL, result.getThrowable());
		ExtentTestManager.endTest();
	}

	/**
	 * This method logs SKIP and ends the test
	 */
	@Override
	public void onTestSkipped(ITestResult result) {
		ExtentTestManager.getTest().log(LogStatus.SKIP, "Test skipped");
		ExtentTestManager.endTest();
	}

	/**
	 * This method writes the report
	 */
	@Override
	public void onFinish(ITestContext context) {
		ExtentManager.getReporter().flush();
	}
}
