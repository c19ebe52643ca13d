/*
 * Declares a single operation, getString, that supplies a string.
 */
package com.sylarix.ajax.test;

public interface IWebServiceTest {
	public String getString();
}
