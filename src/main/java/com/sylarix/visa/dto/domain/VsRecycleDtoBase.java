/*
 * Holds one serializable record with visa, press-batch and serial-range fields, a quantity,
 * submitter, confirmer, approver, handler and operator codes and names, four DateTime stamps, and
 * status, flag and remark strings. Callers fill it through setters and read it back through
 * getters, and no other logic runs. Every String setter stores the output of StringUtils.rightTrim
 * rather than the raw argument. The int and DateTime setters keep the argument exactly as given. A
 * new instance starts with empty strings, a zero quantity and fresh DateTime objects, so no field
 * is null until a setter stores null.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsRecycleDtoBase implements Serializable {
  /**
   * The ID is the hash of the fully qualified class name, so it stays the same across builds as
   * long as the class keeps its name and package. Renaming or moving the class changes the value,
   * and previously serialized instances then no longer deserialize.
   */
  private static final long serialVersionUID = VsRecycleDtoBase.class.getName().hashCode();
    
	/**
	 * Like every String field here, this starts as an empty string and, once set, holds whatever
	 * StringUtils.rightTrim returned for the argument.
	 */
	private String recycleID;
	private String visaCode;
	private String visaName;
	private String visaKind;
	private String pressBatchNo;
	/**
	 * Both ends of the serial range are kept as strings and never parsed. Nothing in this class
	 * compares them with each other or checks them against quantity.
	 */
	private String startSerialNo;
	private String endSerialNo;
	/**
	 * The quantity is an independent int that no setter derives or validates. For example, a range
	 * from 0001 to 0010 stored with quantity 5 is kept exactly as given.
	 */
	private int quantity;
	private String submitType;
	private String submitCode;
	private String submitName;
	private String submitComCode;
	private String submitComName;
	private String confirmType;
	private String confirmCode;
	private String confirmName;
	private String approverCode;
	private String approverName;
	private String handlerCode;
	private String handlerName;
	private String operatorSubmitCode;
	private String operatorSubmitName;
	/**
	 * The setters for submitDate, confirmDate, inputDate and inputTime store the reference as
	 * passed, including null, and the getters return that same reference.
	 */
	private DateTime submitDate;
	private String recycleExplain;
	private String operatorConCode;
	private String operatorConName;
	private DateTime confirmDate;
	private DateTime inputDate;
	private DateTime inputTime;
	private String visaStatus;
	private String tempStopFlag;
	private String remark;
	private String flag;
  
    /**
     * Gives every field a non-null default. Each String gets its own new empty String object,
     * quantity becomes 0, and each DateTime is constructed separately, so two new instances never
     * share a date object.
     */
    public VsRecycleDtoBase() {
		this.recycleID = new String("");
		this.visaCode = new String("");
		this.visaName = new String("");
		this.visaKind = new String("");
		this.pressBatchNo = new String("");
		this.startSerialNo = new String("");
		this.endSerialNo = new String("");
		this.quantity = 0;
		this.submitType = new String("");
		this.submitCode = new String("");
		this.submitName = new String("");
		this.submitComCode = new String("");
		this.submitComName = new String("");
		this.confirmType = new String("");
		this.confirmCode = new String("");
		this.confirmName = new String("");
		this.approverCode = new String("");
		this.approverName = new String("");
		this.handlerCode = new String("");
		this.handlerName = new String("");
		this.operatorSubmitCode = new String("");
		this.operatorSubmitName = new String("");
		this.submitDate = new DateTime();
		this.recycleExplain = new String("");
		this.operatorConCode = new String("");
		this.operatorConName = new String("");
		this.confirmDate = new DateTime();
		this.inputDate = new DateTime();
		this.inputTime = new DateTime();
		this.visaStatus = new String("");
		this.tempStopFlag = new String("");
		this.remark = new String("");
		this.flag = new String("");
        } 
           
    /**
     * Each String setter passes its argument through StringUtils.rightTrim, so a getter returns
     * that method's result rather than necessarily the exact string passed in. How null input is
     * handled is decided inside that method.
     */
    public void setRecycleID(String recycleID){
		this.recycleID = StringUtils.rightTrim(recycleID);
	}

     public String getRecycleID(){
		return this.recycleID;
	}    

    public void setVisaCode(String visaCode){
		this.visaCode = StringUtils.rightTrim(visaCode);
	}

     public String getVisaCode(){
		return this.visaCode;
	}    

    public void setVisaName(String visaName){
		this.visaName = StringUtils.rightTrim(visaName);
	}

     public String getVisaName(){
		return this.visaName;
	}    

    public void setVisaKind(String visaKind){
		this.visaKind = StringUtils.rightTrim(visaKind);
	}

     public String getVisaKind(){
		return this.visaKind;
	}    

    public void setPressBatchNo(String pressBatchNo){
		this.pressBatchNo = StringUtils.rightTrim(pressBatchNo);
	}

     public String getPressBatchNo(){
		return this.pressBatchNo;
	}    

    public void setStartSerialNo(String startSerialNo){
		this.startSerialNo = StringUtils.rightTrim(startSerialNo);
	}

     public String getStartSerialNo(){
		return this.startSerialNo;
	}    

    public void setEndSerialNo(String endSerialNo){
		this.endSerialNo = StringUtils.rightTrim(endSerialNo);
	}

     public String getEndSerialNo(){
		return this.endSerialNo;
	}    

    /**
     * The value is stored without any range check, so zero or negative quantities are kept.
     */
    public void setQuantity(int quantity){
		this.quantity = quantity;
	}

     public int getQuantity(){
		return this.quantity;
	}    

    public void setSubmitType(String submitType){
		this.submitType = StringUtils.rightTrim(submitType);
	}

     public String getSubmitType(){
		return this.submitType;
	}    

    public void setSubmitCode(String submitCode){
		this.submitCode = StringUtils.rightTrim(submitCode);
	}

     public String getSubmitCode(){
		return this.submitCode;
	}    

    public void setSubmitName(String submitName){
		this.submitName = StringUtils.rightTrim(submitName);
	}

     public String getSubmitName(){
		return this.submitName;
	}    

    public void setSubmitComCode(String submitComCode){
		this.submitComCode = StringUtils.rightTrim(submitComCode);
	}

     public String getSubmitComCode(){
		return this.submitComCode;
	}    

    public void setSubmitComName(String submitComName){
		this.submitComName = StringUtils.rightTrim(submitComName);
	}

     public String getSubmitComName(){
		return this.submitComName;
	}    

    public void setConfirmType(String confirmType){
		this.confirmType = StringUtils.rightTrim(confirmType);
	}

     public String getConfirmType(){
		return this.confirmType;
	}    

    public void setConfirmCode(String confirmCode){
		this.confirmCode = StringUtils.rightTrim(confirmCode);
	}

     public String getConfirmCode(){
		return this.confirmCode;
	}    

    public void setConfirmName(String confirmName){
		this.confirmName = StringUtils.rightTrim(confirmName);
	}

     public String getConfirmName(){
		return this.confirmName;
	}    

    public void setApproverCode(String approverCode){
		this.approverCode = StringUtils.rightTrim(approverCode);
	}

     public String getApproverCode(){
		return this.approverCode;
	}    

    public void setApproverName(String approverName){
		this.approverName = StringUtils.rightTrim(approverName);
	}

     public String getApproverName(){
		return this.approverName;
	}    

    public void setHandlerCode(String handlerCode){
		this.handlerCode = StringUtils.rightTrim(handlerCode);
	}

     public String getHandlerCode(){
		return this.handlerCode;
	}    

    public void setHandlerName(String handlerName){
		this.handlerName = StringUtils.rightTrim(handlerName);
	}

     public String getHandlerName(){
		return this.handlerName;
	}    

    public void setOperatorSubmitCode(String operatorSubmitCode){
		this.operatorSubmitCode = StringUtils.rightTrim(operatorSubmitCode);
	}

     public String getOperatorSubmitCode(){
		return this.operatorSubmitCode;
	}    

    public void setOperatorSubmitName(String operatorSubmitName){
		this.operatorSubmitName = StringUtils.rightTrim(operatorSubmitName);
	}

     public String getOperatorSubmitName(){
		return this.operatorSubmitName;
	}    

    /**
     * Unlike the String setters, this stores the caller's DateTime reference directly, with no
     * trimming or copying. Passing null replaces the default object created in the constructor.
     */
    public void setSubmitDate(DateTime submitDate){
		this.submitDate = submitDate;
	}

     public DateTime getSubmitDate(){
		return this.submitDate;
	}    

    public void setRecycleExplain(String recycleExplain){
		this.recycleExplain = StringUtils.rightTrim(recycleExplain);
	}

     public String getRecycleExplain(){
		return this.recycleExplain;
	}    

    public void setOperatorConCode(String operatorConCode){
		this.operatorConCode = StringUtils.rightTrim(operatorConCode);
	}

     public String getOperatorConCode(){
		return this.operatorConCode;
	}    

    public void setOperatorConName(String operatorConName){
		this.operatorConName = StringUtils.rightTrim(operatorConName);
	}

     public String getOperatorConName(){
		return this.operatorConName;
	}    

    public void setConfirmDate(DateTime confirmDate){
		this.confirmDate = confirmDate;
	}

     public DateTime getConfirmDate(){
		return this.confirmDate;
	}    

    public void setInputDate(DateTime inputDate){
		this.inputDate = inputDate;
	}

     public DateTime getInputDate(){
		return this.inputDate;
	}    

    public void setInputTime(DateTime inputTime){
		this.inputTime = inputTime;
	}

     public DateTime getInputTime(){
		return this.inputTime;
	}    

    /**
     * Status and flag values are free-form strings, and no setter restricts them to a set of
     * codes.
     */
    public void setVisaStatus(String visaStatus){
		this.visaStatus = StringUtils.rightTrim(visaStatus);
	}

     public String getVisaStatus(){
		return this.visaStatus;
	}    

    public void setTempStopFlag(String tempStopFlag){
		this.tempStopFlag = StringUtils.rightTrim(tempStopFlag);
	}

     public String getTempStopFlag(){
		return this.tempStopFlag;
	}    

    public void setRemark(String remark){
		this.remark = StringUtils.rightTrim(remark);
	}

     public String getRemark(){
		return this.remark;
	}    

    public void setFlag(String flag){
		this.flag = StringUtils.rightTrim(flag);
	}

     public String getFlag(){
		return this.flag;
	}    
}
