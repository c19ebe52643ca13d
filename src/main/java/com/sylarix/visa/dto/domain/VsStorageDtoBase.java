/*
 * Holds the fields of one storage record as a serializable bean made of getter/setter pairs, with
 * no logic of its own. Every String setter stores the value returned by StringUtils.rightTrim.
 * Numeric setters store their argument unchanged, and DateTime setters keep the caller's
 * reference. Until a setter runs, String fields read as the empty string, numbers as zero, and
 * each DateTime field as its own instance from the no-argument constructor. No setter depends on
 * another, so fields may be filled in any order, and no cross-field rule, such as serial range
 * against quantity, is checked.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

@SuppressWarnings({"rawtypes", "unchecked", "serial"})
public class VsStorageDtoBase implements Serializable {

	// Starts as the empty string, so getVisaCode returns "" rather than null on a record nobody
	// has filled; after a set it holds whatever StringUtils.rightTrim returned.
	private String visaCode = "";

	private String visaName = "";

	private String visaKind = "";

	private String pressBatchNo = "";

	private String applyComCode = "";

	private String applyComName = "";

	private String handlerCode = "";

	private String handlerName = "";

	private String dutyCode = "";

	private String dutyName = "";

	private String approverCode = "";

	private String approverName = "";

	// Each DateTime field gets its own instance here, so two fresh records never share a date
	// object; the setters below, however, store the argument reference itself.
	private DateTime applyDate = new DateTime();

	private String calcUnit = "";

	// The two quantity fields and storageQuantity are independent ints; nothing here keeps them
	// consistent or rejects negative values.
	private int applyCalcQuantity = 0;

	private int calcUnitQuantity = 0;

	// No total is derived here from unitPrice and the quantities; a caller wanting 120 × 0.5 =
	// 60.0 must compute it itself.
	private double unitPrice = 0.0;

	private int bindPages = 0;

	private String bindWay = "";

	// Start and end serial numbers are held as text, not numbers; this class does not check that
	// the start precedes the end or that the range matches storageQuantity.
	private String startSerialNo = "";

	private String endSerialNo = "";

	// Plain int with no bounds; zero is both the default and a legal value, so a zero here cannot
	// tell unset from none.
	private int storageQuantity = 0;

	private String storagePlace = "";

	private String shelfNo = "";

	private String printeryCode = "";

	// Like applyDate, storageDate starts as a fresh DateTime, and no ordering between the two is
	// enforced.
	private DateTime storageDate = new DateTime();

	private String storageExplain = "";

	private String invoiceNo = "";

	private DateTime invoiceDate = new DateTime();

	// paidFlag, payMode and payDate are set independently; changing the paid flag does not stamp
	// payDate.
	private String paidFlag = "";

	private String payMode = "";

	private DateTime payDate = new DateTime();

	private String payExplain = "";

	private String checkerType = "";

	private String checkerCode = "";

	private String checkerName = "";

	private String operatorCode = "";

	private String comCode = "";

	private String comName = "";

	// inputDate and inputTime are two separate DateTime fields; setting one leaves the other
	// unchanged.
	private DateTime inputDate = new DateTime();

	private DateTime inputTime = new DateTime();

	private String remark = "";

	private String flag = "";

	// Leaves every field at the default given in its declaration; all population happens through
	// the setters.
	public VsStorageDtoBase(){
	}

	/**
	 * @param visaCode
	 */
	public void setVisaCode(String visaCode){
		// Every String setter has this shape: the argument goes through StringUtils.rightTrim and
		// its result is stored, so what getVisaCode returns can differ from what was passed in.
		this.visaCode = StringUtils.rightTrim(visaCode);
	}

	/**
	 * @return String
	 */
	public String getVisaCode(){
		return this.visaCode;
	}

	/**
	 * @param visaName
	 */
	public void setVisaName(String visaName){
		this.visaName = StringUtils.rightTrim(visaName);
	}

	/**
	 * @return String
	 */
	public String getVisaName(){
		return this.visaName;
	}

	/**
	 * @param visaKind
	 */
	public void setVisaKind(String visaKind){
		this.visaKind = StringUtils.rightTrim(visaKind);
	}

	/**
	 * @return String
	 */
	public String getVisaKind(){
		return this.visaKind;
	}

	/**
	 * @param pressBatchNo
	 */
	public void setPressBatchNo(String pressBatchNo){
		this.pressBatchNo = StringUtils.rightTrim(pressBatchNo);
	}

	/**
	 * @return String
	 */
	public String getPressBatchNo(){
		return this.pressBatchNo;
	}

	/**
	 * @param applyComCode
	 */
	public void setApplyComCode(String applyComCode){
		this.applyComCode = StringUtils.rightTrim(applyComCode);
	}

	/**
	 * @return String
	 */
	public String getApplyComCode(){
		return this.applyComCode;
	}

	/**
	 * @param applyComName
	 */
	public void setApplyComName(String applyComName){
		this.applyComName = StringUtils.rightTrim(applyComName);
	}

	/**
	 * @return String
	 */
	public String getApplyComName(){
		return this.applyComName;
	}

	/**
	 * @param handlerCode
	 */
	public void setHandlerCode(String handlerCode){
		this.handlerCode = StringUtils.rightTrim(handlerCode);
	}

	/**
	 * @return String
	 */
	public String getHandlerCode(){
		return this.handlerCode;
	}

	/**
	 * @param handlerName
	 */
	public void setHandlerName(String handlerName){
		this.handlerName = StringUtils.rightTrim(handlerName);
	}

	/**
	 * @return String
	 */
	public String getHandlerName(){
		return this.handlerName;
	}

	/**
	 * @param dutyCode
	 */
	public void setDutyCode(String dutyCode){
		this.dutyCode = StringUtils.rightTrim(dutyCode);
	}

	/**
	 * @return String
	 */
	public String getDutyCode(){
		return this.dutyCode;
	}

	/**
	 * @param dutyName
	 */
	public void setDutyName(String dutyName){
		this.dutyName = StringUtils.rightTrim(dutyName);
	}

	/**
	 * @return String
	 */
	public String getDutyName(){
		return this.dutyName;
	}

	/**
	 * @param approverCode
	 */
	public void setApproverCode(String approverCode){
		this.approverCode = StringUtils.rightTrim(approverCode);
	}

	/**
	 * @return String
	 */
	public String getApproverCode(){
		return this.approverCode;
	}

	/**
	 * @param approverName
	 */
	public void setApproverName(String approverName){
		this.approverName = StringUtils.rightTrim(approverName);
	}

	/**
	 * @return String
	 */
	public String getApproverName(){
		return this.approverName;
	}

	/**
	 * @param applyDate
	 */
	public void setApplyDate(DateTime applyDate){
		// Unlike the String setters, this stores the given reference as-is, with no trim or check;
		// a null argument replaces the default instance, and the record and the caller then hold
		// the same object.
		this.applyDate = applyDate ;
	}

	/**
	 * @return DateTime
	 */
	public DateTime getApplyDate(){
		// Returns the stored reference itself, not a new DateTime.
		return this.applyDate;
	}

	/**
	 * @param calcUnit
	 */
	public void setCalcUnit(String calcUnit){
		this.calcUnit = StringUtils.rightTrim(calcUnit);
	}

	/**
	 * @return String
	 */
	public String getCalcUnit(){
		return this.calcUnit;
	}

	/**
	 * @param applyCalcQuantity
	 */
	public void setApplyCalcQuantity(int applyCalcQuantity){
		// Stored unchanged; with no range check, negative or zero counts are accepted.
		this.applyCalcQuantity = applyCalcQuantity;
	}

	/**
	 * @return int
	 */
	public int getApplyCalcQuantity(){
		return this.applyCalcQuantity;
	}

	/**
	 * @param calcUnitQuantity
	 */
	public void setCalcUnitQuantity(int calcUnitQuantity){
		this.calcUnitQuantity = calcUnitQuantity;
	}

	/**
	 * @return int
	 */
	public int getCalcUnitQuantity(){
		return this.calcUnitQuantity;
	}

	/**
	 * @param unitPrice
	 */
	public void setUnitPrice(double unitPrice){
		// Stored unchanged; negative or NaN prices are not rejected.
		this.unitPrice = unitPrice;
	}

	/**
	 * @return double
	 */
	public double getUnitPrice(){
		return this.unitPrice;
	}

	/**
	 * @param bindPages
	 */
	public void setBindPages(int bindPages){
		this.bindPages = bindPages;
	}

	/**
	 * @return int
	 */
	public int getBindPages(){
		return this.bindPages;
	}

	/**
	 * @param bindWay
	 */
	public void setBindWay(String bindWay){
		this.bindWay = StringUtils.rightTrim(bindWay);
	}

	/**
	 * @return String
	 */
	public String getBindWay(){
		return this.bindWay;
	}

	/**
	 * @param startSerialNo
	 */
	public void setStartSerialNo(String startSerialNo){
		this.startSerialNo = StringUtils.rightTrim(startSerialNo);
	}

	/**
	 * @return String
	 */
	public String getStartSerialNo(){
		return this.startSerialNo;
	}

	/**
	 * @param endSerialNo
	 */
	public void setEndSerialNo(String endSerialNo){
		// Trimmed like the start number but never compared with it, so an end below the start is
		// stored as given.
		this.endSerialNo = StringUtils.rightTrim(endSerialNo);
	}

	/**
	 * @return String
	 */
	public String getEndSerialNo(){
		return this.endSerialNo;
	}

	/**
	 * @param storageQuantity
	 */
	public void setStorageQuantity(int storageQuantity){
		this.storageQuantity = storageQuantity;
	}

	/**
	 * @return int
	 */
	public int getStorageQuantity(){
		return this.storageQuantity;
	}

	/**
	 * @param storagePlace
	 */
	public void setStoragePlace(String storagePlace){
		this.storagePlace = StringUtils.rightTrim(storagePlace);
	}

	/**
	 * @return String
	 */
	public String getStoragePlace(){
		return this.storagePlace;
	}

	/**
	 * @param shelfNo
	 */
	public void setShelfNo(String shelfNo){
		this.shelfNo = StringUtils.rightTrim(shelfNo);
	}

	/**
	 * @return String
	 */
	public String getShelfNo(){
		return this.shelfNo;
	}

	/**
	 * @param printeryCode
	 */
	public void setPrinteryCode(String printeryCode){
		this.printeryCode = StringUtils.rightTrim(printeryCode);
	}

	/**
	 * @return String
	 */
	public String getPrinteryCode(){
		return this.printeryCode;
	}

	/**
	 * @param storageDate
	 */
	public void setStorageDate(DateTime storageDate){
		// Follows the same reference-keeping rule as setApplyDate.
		this.storageDate = storageDate ;
	}

	/**
	 * @return DateTime
	 */
	public DateTime getStorageDate(){
		return this.storageDate;
	}

	/**
	 * @param storageExplain
	 */
	public void setStorageExplain(String storageExplain){
		this.storageExplain = StringUtils.rightTrim(storageExplain);
	}

	/**
	 * @return String
	 */
	public String getStorageExplain(){
		return this.storageExplain;
	}

	/**
	 * @param invoiceNo
	 */
	public void setInvoiceNo(String invoiceNo){
		this.invoiceNo = StringUtils.rightTrim(invoiceNo);
	}

	/**
	 * @return String
	 */
	public String getInvoiceNo(){
		return this.invoiceNo;
	}

	/**
	 * @param invoiceDate
	 */
	public void setInvoiceDate(DateTime invoiceDate){
		this.invoiceDate = invoiceDate ;
	}

	/**
	 * @return DateTime
	 */
	public DateTime getInvoiceDate(){
		return this.invoiceDate;
	}

	/**
	 * @param paidFlag
	 */
	public void setPaidFlag(String paidFlag){
		this.paidFlag = StringUtils.rightTrim(paidFlag);
	}

	/**
	 * @return String
	 */
	public String getPaidFlag(){
		return this.paidFlag;
	}

	/**
	 * @param payMode
	 */
	public void setPayMode(String payMode){
		this.payMode = StringUtils.rightTrim(payMode);
	}

	/**
	 * @return String
	 */
	public String getPayMode(){
		return this.payMode;
	}

	/**
	 * @param payDate
	 */
	public void setPayDate(DateTime payDate){
		this.payDate = payDate ;
	}

	/**
	 * @return DateTime
	 */
	public DateTime getPayDate(){
		return this.payDate;
	}

	/**
	 * @param payExplain
	 */
	public void setPayExplain(String payExplain){
		this.payExplain = StringUtils.rightTrim(payExplain);
	}

	/**
	 * @return String
	 */
	public String getPayExplain(){
		return this.payExplain;
	}

	/**
	 * @param checkerType
	 */
	public void setCheckerType(String checkerType){
		this.checkerType = StringUtils.rightTrim(checkerType);
	}

	/**
	 * @return String
	 */
	public String getCheckerType(){
		return this.checkerType;
	}

	/**
	 * @param checkerCode
	 */
	public void setCheckerCode(String checkerCode){
		this.checkerCode = StringUtils.rightTrim(checkerCode);
	}

	/**
	 * @return String
	 */
	public String getCheckerCode(){
		return this.checkerCode;
	}

	/**
	 * @param checkerName
	 */
	public void setCheckerName(String checkerName){
		this.checkerName = StringUtils.rightTrim(checkerName);
	}

	/**
	 * @return String
	 */
	public String getCheckerName(){
		return this.checkerName;
	}

	/**
	 * @param operatorCode
	 */
	public void setOperatorCode(String operatorCode){
		// operatorCode and comCode are trimmed like the rest; nothing ties comCode to
		// applyComCode.
		this.operatorCode = StringUtils.rightTrim(operatorCode);
	}

	/**
	 * @return String
	 */
	public String getOperatorCode(){
		return this.operatorCode;
	}

	/**
	 * @param comCode
	 */
	public void setComCode(String comCode){
		this.comCode = StringUtils.rightTrim(comCode);
	}

	/**
	 * @return String
	 */
	public String getComCode(){
		return this.comCode;
	}

	/**
	 * @param comName
	 */
	public void setComName(String comName){
		this.comName = StringUtils.rightTrim(comName);
	}

	/**
	 * @return String
	 */
	public String getComName(){
		return this.comName;
	}

	/**
	 * @param inputDate
	 */
	public void setInputDate(DateTime inputDate){
		this.inputDate = inputDate ;
	}

	/**
	 * @return DateTime
	 */
	public DateTime getInputDate(){
		return this.inputDate;
	}

	/**
	 * @param inputTime
	 */
	public void setInputTime(DateTime inputTime){
		this.inputTime = inputTime ;
	}

	/**
	 * @return DateTime
	 */
	public DateTime getInputTime(){
		return this.inputTime;
	}

	/**
	 * @param remark
	 */
	public void setRemark(String remark){
		this.remark = StringUtils.rightTrim(remark);
	}

	/**
	 * @return String
	 */
	public String getRemark(){
		return this.remark;
	}

	/**
	 * @param flag
	 */
	public void setFlag(String flag){
		// Trimmed the same way as the other Strings; any meaning of its values lies outside this
		// class.
		this.flag = StringUtils.rightTrim(flag);
	}

	/**
	 * @return String
	 */
	public String getFlag(){
		return this.flag;
	}

}
