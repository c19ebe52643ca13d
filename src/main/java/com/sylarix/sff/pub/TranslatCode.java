/*
 * Maps one-letter certificate type codes to their Chinese names.
 */
package com.sylarix.sff.pub;

/**
 * 说明：代码转换
 */
public class TranslatCode {

	public TranslatCode() {
		super();
	}

	/**
	 * Unknown codes come back unchanged; a null argument throws NullPointerException, because
	 * equals is called on it.
	 */
	public static String translateCertiType(String str) {
		if (str.equals("P")) {
			return "保单";
		} else if (str.equals("E")) {
			return "批单";
		} else if (str.equals("S")) {
			return "手续费";
		} else if (str.equals("C")) {
			return "赔款计算书";
		} else if (str.equals("Z")) {
			return "追偿款";
		} else if (str.equals("Y")) {
			return "预赔";
		} else if (str.equals("F")) {
			return "出单费";
		} else if (str.equals("G")) {
			return "共保业务";
		} else if (str.equals("T")) {
			return "税金";
		} else {
			return str;
		}
	}
}
