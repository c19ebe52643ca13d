/*
 * Carries one cancellation record for a range of bills: who cancelled it and from which
 * organisation, who received it, the print batch and serial range, a count, and three dates. Every
 * field is private with a setter and getter pair. String setters route the argument through
 * StringUtils.rightTrim before storing, while the int and DateTime setters store the value as
 * given. Strings default to empty, quantity to 0 and each date to its own new DateTime, so a
 * freshly built instance holds no null fields.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p>Class Name: VsCancelDtoBase.java</p>
 * <p>Description: vs_cancel 注销信息表数据层简单业务类 </p>
 */
public class VsCancelDtoBase implements Serializable {

	/**
	 * The class name's hash is widened from int to long. It ignores the field list, so adding a
	 * field here does not change the version that serialized copies are checked against.
	 */
	private static final long serialVersionUID = VsCancelDtoBase.class.getName().hashCode();

	private String cancelID = "";	//注销号
	private String visaCode = "";	//单证代码
	private String visaName = "";	//单证名称
	private String visaKind = "";	//单证种类
	private String pressBatchNo = "";	//印刷批号
	private String startSerialNo = "";	//起始序列号
	private String endSerialNo = "";	//终止序列号
	/**
	 * Stored as given. Nothing in this class derives it from startSerialNo and endSerialNo or
	 * checks it against them, so a range of 0001 to 0010 with a quantity of 0 is accepted as is.
	 */
	private int quantity = 0;	//数量
	private String cancelerType = "";	//注销人员类型
	private String cancelerCode = "";	//注销人员代码
	private String cancelerName = "";	//注销人员姓名
	private String cancelerComCode = "";	//注销机构代码
	private String cancelerComName = "";	//注销机构名称
	private String accepterType = "";	//接收单位类型
	private String accepterCode = "";	//接收单位代码。
	private String accepterName = "";	//接收单位名称
	private String accepterComCode = "";	//接受机构代码
	private String accepterComName = "";	//接受机构名称
	/**
	 * Each of the three DateTime fields gets its own instance at construction, so these defaults
	 * are never shared between objects.
	 */
	private DateTime submitDate = new DateTime();	//上交日期
	private String cancelExplain = "";	//注销说明
	private String operatorCode = "";	//操作员
	private DateTime inputDate = new DateTime();	//录入日期
	/**
	 * inputDate and inputTime are separate fields of the same type, and setting one leaves the
	 * other untouched.
	 */
	private DateTime inputTime = new DateTime();	//录入时间
	private String remark = "";	//备注
	private String flag = "";	//标志位

	public void setCancelID(String cancelID){
		this.cancelID = StringUtils.rightTrim(cancelID);
	}

	public String getCancelID(){
		return this.cancelID;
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
	 * Accepts any int, including negative values; there is no range check.
	 */
	public void setQuantity(int quantity){
		this.quantity = quantity;
	}

	public int getQuantity(){
		return this.quantity;
	}

	public void setCancelerType(String cancelerType){
		this.cancelerType = StringUtils.rightTrim(cancelerType);
	}

	public String getCancelerType(){
		return this.cancelerType;
	}

	public void setCancelerCode(String cancelerCode){
		this.cancelerCode = StringUtils.rightTrim(cancelerCode);
	}

	public String getCancelerCode(){
		return this.cancelerCode;
	}

	public void setCancelerName(String cancelerName){
		this.cancelerName = StringUtils.rightTrim(cancelerName);
	}

	public String getCancelerName(){
		return this.cancelerName;
	}

	public void setCancelerComCode(String cancelerComCode){
		this.cancelerComCode = StringUtils.rightTrim(cancelerComCode);
	}

	public String getCancelerComCode(){
		return this.cancelerComCode;
	}

	public void setCancelerComName(String cancelerComName){
		this.cancelerComName = StringUtils.rightTrim(cancelerComName);
	}

	public String getCancelerComName(){
		return this.cancelerComName;
	}

	public void setAccepterType(String accepterType){
		this.accepterType = StringUtils.rightTrim(accepterType);
	}

	public String getAccepterType(){
		return this.accepterType;
	}

	public void setAccepterCode(String accepterCode){
		this.accepterCode = StringUtils.rightTrim(accepterCode);
	}

	public String getAccepterCode(){
		return this.accepterCode;
	}

	public void setAccepterName(String accepterName){
		this.accepterName = StringUtils.rightTrim(accepterName);
	}

	public String getAccepterName(){
		return this.accepterName;
	}

	public void setAccepterComCode(String accepterComCode){
		this.accepterComCode = StringUtils.rightTrim(accepterComCode);
	}

	public String getAccepterComCode(){
		return this.accepterComCode;
	}

	public void setAccepterComName(String accepterComName){
		this.accepterComName = StringUtils.rightTrim(accepterComName);
	}

	public String getAccepterComName(){
		return this.accepterComName;
	}

	/**
	 * Stores the reference unchanged, with no trimming and no null check, unlike the string
	 * setters.
	 */
	public void setSubmitDate(DateTime submitDate){
		this.submitDate = submitDate;
	}

	public DateTime getSubmitDate(){
		return this.submitDate;
	}

	public void setCancelExplain(String cancelExplain){
		this.cancelExplain = StringUtils.rightTrim(cancelExplain);
	}

	public String getCancelExplain(){
		return this.cancelExplain;
	}

	public void setOperatorCode(String operatorCode){
		this.operatorCode = StringUtils.rightTrim(operatorCode);
	}

	public String getOperatorCode(){
		return this.operatorCode;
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
