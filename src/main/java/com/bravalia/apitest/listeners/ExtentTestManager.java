package com.bravalia.apitest.listeners;

import com.relevantcodes.extentreports.ExtentTest;

/**
 * Keeps each thread's current ExtentTest.
 */
public class ExtentTestManager {
	private static final ThreadLocal<ExtentTest> TEST = new ThreadLocal<>();

	/**
	 * This method starts a test in the run's report and makes it the current thread's test
	 *
	 * @param name
	 * @param description
	 * @return ExtentTest
	 */
	public static ExtentTest startTest(String name, String description) {
		TEST.set(ExtentManager.getReporter().startTest(name, description));
		return TEST.get();
	}

	/**
	 * This method returns the current thread's test
	 *
	 * @return ExtentTest
	 */
	public static ExtentTest getTest() {
		return TEST.get();
	}

	/**
	 * This method ends the current thread's test
	 */
	public static void endTest() {
		ExtentManager.getReporter().endTest(TEST.get());
	}
}
