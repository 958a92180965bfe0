/*
 * Response checks that BusinessTest selects by name for each test-data row.
 */
package com.bravalia.apitest.actions;

public enum ValidatorOperation {
	KEY_PRESENTS, EQUALS, HAS_ALL, NOT_EQUALS, NOT_NULL, HAS_STRING, SIZE, EMPTY, NOT_EMPTY

}
