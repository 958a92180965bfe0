/*
 * HTTP methods that Auth maps a row's operation text onto.
 */
package com.bravalia.apitest.actions;

public enum HttpOperation {
	GET, PUT, POST, DELETE, PATCH

}
