/*
 * Holds the inputs and results of one commission request: the payer and query-range strings, three
 * row buffers for summaries, policies and endorsements, two status flags and a list of errors. It
 * has no logic of its own beyond passing every string through Str.rightTrim on both set and get,
 * so values read back match the trimmed form whichever path stored them.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.schema.ErrorSchema;
import com.sylarix.utility.string.Str;

import java.util.ArrayList;
import java.util.List;

public class BLCommission {

	private String payType = "";// 付费类别

	private String certificateNo = "";// 纳税人识别号

	private String individualProducerCode = ""; // 个人代理人代码

	private String queryStartDate = ""; // 查询起始日期

	private String queryEndDate = "";// 查询结束日期

	/**
	 * Each buffer starts empty and can be swapped by its setter; the getter returns the live
	 * object, so a query run on it fills this holder directly.
	 */
	private BLCICommissionSummary blCICommissionSummary = new BLCICommissionSummary();

	private BLCICommissionPolicy blCICommissionPolicy = new BLCICommissionPolicy();

	private BLCICommissionEndorsement blCICommissionEndorsement = new BLCICommissionEndorsement();

	/**
	 * Both flags start false and change only through their setters; nothing here reads them.
	 */
	private boolean flag = false;

	private boolean errorFlag = false;

	/**
	 * The getter returns this same list rather than a copy, so errors added by a caller are stored
	 * here; the setter replaces the reference.
	 */
	private List<ErrorSchema> ErrorList = new ArrayList<ErrorSchema>();

	public String getPayType() {
		// Trimming on read as well covers the field's initial value and any value set before
		// trimming applied.
		return Str.rightTrim(payType);
	}

	public void setPayType(String payType) {
		this.payType = Str.rightTrim(payType);
	}

	public String getCertificateNo() {
		return Str.rightTrim(certificateNo);
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = Str.rightTrim(certificateNo);
	}

	public String getIndividualProducerCode() {
		return Str.rightTrim(individualProducerCode);
	}

	public void setIndividualProducerCode(String individualProducerCode) {
		this.individualProducerCode = Str.rightTrim(individualProducerCode);
	}

	public String getQueryStartDate() {
		return Str.rightTrim(queryStartDate);
	}

	public void setQueryStartDate(String queryStartDate) {
		this.queryStartDate = Str.rightTrim(queryStartDate);
	}

	public String getQueryEndDate() {
		return Str.rightTrim(queryEndDate);
	}

	public void setQueryEndDate(String queryEndDate) {
		this.queryEndDate = Str.rightTrim(queryEndDate);
	}

	public BLCICommissionSummary getBlCICommissionSummary() {
		return blCICommissionSummary;
	}

	public void setBlCICommissionSummary(BLCICommissionSummary blCICommissionSummary) {
		this.blCICommissionSummary = blCICommissionSummary;
	}

	public BLCICommissionPolicy getBlCICommissionPolicy() {
		return blCICommissionPolicy;
	}

	public void setBlCICommissionPolicy(BLCICommissionPolicy blCICommissionPolicy) {
		this.blCICommissionPolicy = blCICommissionPolicy;
	}

	public BLCICommissionEndorsement getBlCICommissionEndorsement() {
		return blCICommissionEndorsement;
	}

	public void setBlCICommissionEndorsement(BLCICommissionEndorsement blCICommissionEndorsement) {
		this.blCICommissionEndorsement = blCICommissionEndorsement;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public boolean isErrorFlag() {
		return errorFlag;
	}

	public void setErrorFlag(boolean errorFlag) {
		this.errorFlag = errorFlag;
	}

	public List<ErrorSchema> getErrorList() {
		return ErrorList;
	}

	public void setErrorList(List<ErrorSchema> errorList) {
		ErrorList = errorList;
	}

}
