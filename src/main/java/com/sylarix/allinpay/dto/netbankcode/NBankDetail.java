/*
 * Holds one bank's coding entry: a row number, a bank code, a branch name, a branch code and a
 * region. All five fields default to an empty string and are plain get/set pairs.
 */
package com.sylarix.allinpay.dto.netbankcode;

import java.io.Serializable;

/**
 * 单个银行对应的编码信息：
 *
 */

public class NBankDetail implements Serializable{
	/**
	 * 行号
	 */
	private String Number = "";
	/**
	 * 银行编码
	 */
	private String BankClassCode = "";
	/**
	 * 银行支行
	 */
	private String BankBranch = "";
	/**
	 * 支行编码
	 */
	private String BankBranchCode = "";
	/**
	 * 区域
	 */
	private String Regional = "";
	/**
	 * The row number is a string, so sorting by it compares text, not numeric value.
	 */
	public String getNumber() {
		return Number;
	}
	public void setNumber(String number) {
		Number = number;
	}
	public String getBankClassCode() {
		return BankClassCode;
	}
	public void setBankClassCode(String bankClassCode) {
		BankClassCode = bankClassCode;
	}
	public String getBankBranch() {
		return BankBranch;
	}
	public void setBankBranch(String bankBranch) {
		BankBranch = bankBranch;
	}
	public String getBankBranchCode() {
		return BankBranchCode;
	}
	public void setBankBranchCode(String bankBranchCode) {
		BankBranchCode = bankBranchCode;
	}
	public String getRegional() {
		return Regional;
	}
	public void setRegional(String regional) {
		Regional = regional;
	}
	
}
