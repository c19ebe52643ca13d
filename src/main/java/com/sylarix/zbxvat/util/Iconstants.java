/*
 * Holds string codes in nested classes for request types, return results and invoice types.
 */
package com.sylarix.zbxvat.util;

public class Iconstants {

	/**
	 * Private so the holder cannot be instantiated.
	 */
	private Iconstants(){
	}

	public static class RequstType{
		public static  String  INVOICE="01";
		public static  String  CUSTOMER="02";
    	public static  String   COMPANY="03";
    	public static  String   USER="04";
    	public static  String MINUSINVOICE="05";
	}
	
	public static class ReturnType{
		public static  String  SUCCESS="0";
		public static  String  AUTHORIZATION_ERROR="1";
    	public static  String  MESSAGE_ERROR="2";
    	public static  String  BUSINESS_ERROR="3";
    	public static  String  PLATFORM_ERROR="8";
    	public static  String  SYS_ERROR="9";
	}
	
	public static class Invoicetype{
		public static  String  SPECIAL="004";
    	public static  String  NORMAL="007";
	}
}
