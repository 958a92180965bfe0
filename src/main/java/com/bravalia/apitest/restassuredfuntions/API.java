package com.bravalia.apitest.restassuredfuntions;

import com.bravalia.apitest.actions.HttpOperation;
import com.bravalia.apitest.actions.ValidatorOperation;
import com.bravalia.apitest.listeners.ExtentTestManager;
import com.bravalia.apitest.utilities.APIConstants;
import com.relevantcodes.extentreports.LogStatus;

import io.restassured.RestAssured;
import io.restassured.path.json.JsonPath;
import io.restassured.response.Response;
import io.restassured.specification.RequestSpecification;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import org.testng.Assert;

/**
 * Builds, sends and checks one request with REST Assured; one object serves one test-data row.
 */
public class API {
	private static Properties settings;

	private RequestSpecification request;
	private HttpOperation operation;
	private String url;
	private Response response;

	/**
	 * This method returns the value of the given key in resources/config.properties
	 *
	 * @param key
	 * @return Value of the key
	 */
	public static synchronized String testDataproperty(String key) {
		if (settings == null) {
			settings = new Properties();
			try (InputStream in = new FileInputStream("resources/config.properties")) {
				settings.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return settings.getProperty(key);
	}

	/**
	 * This method starts the request against the base URI held by the given setting
	 *
	 * @param key
	 */
	public void initBase(String key) {
		request = RestAssured.given().baseUri(testDataproperty(key));
	}

	/**
	 * This method sets the URL and the HTTP operation of the request and logs both
	 *
	 * @param url
	 * @param operation
	 */
	public void init(String url, HttpOperation operation) {
		this.url = url;
		this.operation = operation;
		ExtentTestManager.getTest().log(LogStatus.INFO, APIConstants.CONSTANT_APIURL_STRING + url);
		ExtentTestManager.getTest().log(LogStatus.INFO, APIConstants.CONSTANT_APIMETHOD_STRING + operation);
	}

	/**
	 * This method adds a header to the request
	 */
	public void setHeader(String key, String value) {
		request.header(key, value);
	}

	/**
	 * This method adds a cookie to the request
	 */
	public void setCookie(String key, String value) {
		request.cookie(key, value);
	}

	/**
	 * This method sets the content of the given file as the request body
	 */
	public void setBody(File body) {
		request.body(body);
	}

	/**
	 * This method sends the request and logs its status code and response time
	 *
	 * @param body Name of the request's body file
	 * @return Response Payload
	 */
	public String callIt(String body) {
		response = request.request(operation.name(), url);
		ExtentTestManager.getTest().log(LogStatus.INFO, APIConstants.CONSTANT_RESPONSE_CODE + response.getStatusCode());
		ExtentTestManager.getTest().log(LogStatus.INFO, APIConstants.CONSTANT_RESPONSE_STRING + response.getTime() / 1000.0);
		return response.asString();
	}

	/**
	 * This method asserts the status code of the response
	 *
	 * @param code Expected status code
	 */
	public void assertIt(int code) {
		Assert.assertEquals(response.getStatusCode(), code, "Response code");
	}

	/**
	 * This method asserts the value at the given JSON path of the response
	 *
	 * @param key       JSON path in REST Assured's syntax
	 * @param value     Expected value
	 * @param operation Check to run
	 */
	public void assertIt(String key, String value, ValidatorOperation operation) {
		JsonPath json = response.jsonPath();
		Object actual = json.get(key);
		String text = String.valueOf(actual);
		Integer size = actual instanceof Collection ? Integer.valueOf(((Collection<?>) actual).size())
				: actual instanceof Map ? Integer.valueOf(((Map<?, ?>) actual).size())
				: actual instanceof String ? Integer.valueOf(text.length()) : null;
		switch (operation) {
		case KEY_PRESENTS:
			int dot = key.lastIndexOf('.');
			Object parent = json.get(dot < 0 ? "$" : key.substring(0, dot));
			check(parent instanceof Map && ((Map<?, ?>) parent).containsKey(key.substring(dot + 1)), key,
					"present", "absent");
			break;
		case EQUALS:
			Assert.assertEquals(text, value, key);
			break;
		case NOT_EQUALS:
			check(!text.equals(value), key, "not " + value, text);
			break;
		case HAS_ALL:
			List<String> items = actual instanceof Collection
					? ((Collection<?>) actual).stream().map(String::valueOf).collect(Collectors.toList())
					: List.of();
			check(items.containsAll(Arrays.asList(value.split(","))), key, "all of " + value, text);
			break;
		case NOT_NULL:
			check(actual != null, key, "not null", text);
			break;
		case HAS_STRING:
			check(actual != null && text.contains(value), key, "containing " + value, text);
			break;
		case SIZE:
			check(String.valueOf(size).equals(value), key, "size " + value, "size " + size);
			break;
		case EMPTY:
			check(Integer.valueOf(0).equals(size), key, "empty", text);
			break;
		case NOT_EMPTY:
			check(actual != null && !Integer.valueOf(0).equals(size), key, "not empty", text);
			break;
		}
	}

	private static void check(boolean passed, String key, String expected, String actual) {
		if (!passed) {
			Assert.fail(key + " expected [" + expected + "] but found [" + actual + "]");
		}
	}
}
