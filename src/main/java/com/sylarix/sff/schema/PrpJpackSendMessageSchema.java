/*
 * Holds seventeen string fields, grouped by name into a send side and a back side, each side with
 * its own user code, unit and date fields. Unlike the other schemas here, the fields are declared
 * without initialisers and the constructor sets each to an empty string, so a new instance returns
 * "" from every getter. Setters and getters pass values through unchanged, and setSchema copies
 * all seventeen fields from another instance.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * <p>ClassName: PrpJpackSendMessageSchema</p>
 * <p>Description: Schema类文件 </p>
 */
public class PrpJpackSendMessageSchema implements Serializable {
	/**
	 * Fields have no initialisers here; the constructor is the only place they get their
	 * empty-string defaults, so any added field must also be set there or it will start as null.
	 */
	private String packNo;
	private String logNo; //理赔工作号
	private String certiType;
	private String visaSerialno;
	private String receiverfullName;
	private String telPhone;
	private String sendMessage;
	private String ifSendSuccess;
	private String backMessage;
	private String ifBackSuccess;
	private String sendUserCode;
	private String sendUserCom;
	private String sendUserDate;
	private String backUserCode;
	private String backUserCom;
	private String backUserDate;
	private String errorName;

	/**
	 * Sets all seventeen fields to "" in declaration order; this is the only constructor, so every
	 * instance starts with no null fields.
	 */
	public PrpJpackSendMessageSchema() {
		packNo = "";
		logNo = "";
		certiType = "";
		visaSerialno = "";
		receiverfullName = "";
		telPhone = "";
		sendMessage = "";
		ifSendSuccess = "";
		backMessage = "";
		ifBackSuccess = "";
		sendUserCode = "";
		sendUserCom = "";
		sendUserDate = "";
		backUserCode = "";
		backUserCom = "";
		backUserDate = "";
		errorName = "";
	}
	public String getPackNo() {
		return packNo;
	}
	public void setPackNo(String packNo) {
		this.packNo = packNo;
	}
	public String getLogNo() {
		return logNo;
	}
	public void setLogNo(String logNo) {
		this.logNo = logNo;
	}
	public String getCertiType() {
		return certiType;
	}
	public void setCertiType(String certiType) {
		this.certiType = certiType;
	}
	public String getVisaSerialno() {
		return visaSerialno;
	}
	public void setVisaSerialno(String visaSerialno) {
		this.visaSerialno = visaSerialno;
	}
	/**
	 * Accessors from here on store and return the argument unchanged; passing null makes the
	 * matching getter return null.
	 */
	public String getSendMessage() {
		return sendMessage;
	}
	public void setSendMessage(String sendMessage) {
		this.sendMessage = sendMessage;
	}
	public String getIfSendSuccess() {
		return ifSendSuccess;
	}
	public void setIfSendSuccess(String ifSendSuccess) {
		this.ifSendSuccess = ifSendSuccess;
	}
	public String getBackMessage() {
		return backMessage;
	}
	public void setBackMessage(String backMessage) {
		this.backMessage = backMessage;
	}
	public String getIfBackSuccess() {
		return ifBackSuccess;
	}
	public void setIfBackSuccess(String ifBackSuccess) {
		this.ifBackSuccess = ifBackSuccess;
	}
	public String getSendUserCode() {
		return sendUserCode;
	}
	public void setSendUserCode(String sendUserCode) {
		this.sendUserCode = sendUserCode;
	}
	public String getSendUserCom() {
		return sendUserCom;
	}
	public void setSendUserCom(String sendUserCom) {
		this.sendUserCom = sendUserCom;
	}
	public String getSendUserDate() {
		return sendUserDate;
	}
	public void setSendUserDate(String sendUserDate) {
		this.sendUserDate = sendUserDate;
	}
	public String getBackUserCode() {
		return backUserCode;
	}
	public void setBackUserCode(String backUserCode) {
		this.backUserCode = backUserCode;
	}
	public String getBackUserCom() {
		return backUserCom;
	}
	public void setBackUserCom(String backUserCom) {
		this.backUserCom = backUserCom;
	}
	public String getBackUserDate() {
		return backUserDate;
	}
	public void setBackUserDate(String backUserDate) {
		this.backUserDate = backUserDate;
	}
	public String getReceiverfullName() {
		return receiverfullName;
	}
	public void setReceiverfullName(String receiverfullName) {
		this.receiverfullName = receiverfullName;
	}
	public String getTelPhone() {
		return telPhone;
	}
	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}
	/**
	 * Copies all seventeen fields, including errorName, receiverfullName and telPhone, whose
	 * accessors are declared away from the others. A null iSchema throws NullPointerException on
	 * the first getter call.
	 */
	public void setSchema(PrpJpackSendMessageSchema iSchema) {
		this.packNo = iSchema.getPackNo();
		this.logNo = iSchema.getLogNo();
		this.certiType = iSchema.getCertiType();
		this.visaSerialno = iSchema.getVisaSerialno();
		this.receiverfullName = iSchema.getReceiverfullName();
		this.telPhone = iSchema.getTelPhone();
		this.sendMessage = iSchema.getSendMessage();
		this.ifSendSuccess = iSchema.getIfSendSuccess();
		this.backMessage = iSchema.getBackMessage();
		this.ifBackSuccess = iSchema.getIfBackSuccess();
		this.sendUserCode = iSchema.getSendUserCode();
		this.sendUserCom = iSchema.getSendUserCom();
		this.sendUserDate = iSchema.getSendUserDate();
		this.backUserCode = iSchema.getBackUserCode();
		this.backUserCom = iSchema.getBackUserCom();
		this.backUserDate = iSchema.getBackUserDate();
		this.errorName = iSchema.getErrorName();
	}
	/**
	 * errorName is the last field the constructor initialises and setSchema copies; its accessors
	 * sit after setSchema but behave like the others.
	 */
	public String getErrorName() {
		return errorName;
	}
	public void setErrorName(String errorName) {
		this.errorName = errorName;
	}
}
