/*
 * Fixed IWebServiceTest implementation whose getString returns a constant greeting.
 */
package com.sylarix.ajax.test;

public class WebServiceTest implements IWebServiceTest{
	@Override
	public String getString() {
		return "Hello World!!!";
	}
	
	public static void main(String[] args) {
		
	}
}
