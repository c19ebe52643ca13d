package com.sylarix.zbxvat.util;

/**
 * Unique numbers for the VAT platform messages (jylsh) and the upload register (uploadNo):
 * 32 hex digits without dashes.
 */
public class UUID {

	private UUID() {
	}

	public static String generate() {
		return java.util.UUID.randomUUID().toString().replace("-", "");
	}
}
