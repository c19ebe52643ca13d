/*
 * Serializable holder for one bill configuration: a type, a name and a title plus seven separate
 * text fields. Each setter passes its argument through StringUtils.rightTrim before storing it,
 * and each getter returns the stored field directly. All fields start as empty strings.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpJBillConfigDtoBase implements Serializable
{
	/**
	 * Computed from the fully qualified class name, so renaming the class or moving its package
	 * changes the id and makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = PrpJBillConfigDtoBase.class.getName().hashCode();

	/**
	 * 账单类别
	 */
	private String billType = "";

	/**
	 * 账单名称
	 */
	private String billName = "";

	/**
	 * 账单标题
	 */
	private String billTitle = "";

	/**
	 * 第一行内容
	 */
	private String txt1 = "";

	/**
	 * 第二行内容
	 */
	private String txt2 = "";

	/**
	 * 第三行内容
	 */
	private String txt3 = "";

	/**
	 * 第四行内容
	 */
	private String txt4 = "";

	/**
	 * 第五行内容
	 */
	private String txt5 = "";

	/**
	 * 第六行内容
	 */
	private String txt6 = "";

	/**
	 * 第七行内容
	 */
	private String txt7 = "";

	public void setBillType(String billType) {
		this.billType = StringUtils.rightTrim(billType);
	}

	public String getBillType() {
		return this.billType;
	}

	public void setBillName(String billName) {
		this.billName = StringUtils.rightTrim(billName);
	}

	public String getBillName() {
		return this.billName;
	}

	public void setBillTitle(String billTitle) {
		this.billTitle = StringUtils.rightTrim(billTitle);
	}

	public String getBillTitle() {
		return this.billTitle;
	}

	/**
	 * The seven text fields are independent, not an array, so another line needs a new field and
	 * its own accessor pair here.
	 */
	public void setTxt1(String txt1) {
		this.txt1 = StringUtils.rightTrim(txt1);
	}

	public String getTxt1() {
		return this.txt1;
	}

	public void setTxt2(String txt2) {
		this.txt2 = StringUtils.rightTrim(txt2);
	}

	public String getTxt2() {
		return this.txt2;
	}

	public void setTxt3(String txt3) {
		this.txt3 = StringUtils.rightTrim(txt3);
	}

	public String getTxt3() {
		return this.txt3;
	}

	public void setTxt4(String txt4) {
		this.txt4 = StringUtils.rightTrim(txt4);
	}

	public String getTxt4() {
		return this.txt4;
	}

	public void setTxt5(String txt5) {
		this.txt5 = StringUtils.rightTrim(txt5);
	}

	public String getTxt5() {
		return this.txt5;
	}

	public void setTxt6(String txt6) {
		this.txt6 = StringUtils.rightTrim(txt6);
	}

	public String getTxt6() {
		return this.txt6;
	}

	public void setTxt7(String txt7) {
		this.txt7 = StringUtils.rightTrim(txt7);
	}

	public String getTxt7() {
		return this.txt7;
	}

}
