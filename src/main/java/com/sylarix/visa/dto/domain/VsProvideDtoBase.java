/*
 * Carries one provide record: an ID, visa code, name and kind, a press batch number, provider,
 * accepter, approver and handler identities, a start and end serial number, a quantity, a draw ID,
 * settlement fields, input and confirm details, a receiving organization code and name, a flag and
 * an account ID. The constructor gives each String "", each number 0 and each DateTime a new
 * instance, so no getter returns null on a fresh object. String setters all go through
 * StringUtils.rightTrim; numeric and DateTime setters store the argument as given.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * Of the base beans here, only this one pins serialVersionUID, so adding or removing fields does
 * not by itself change the ID that serialization checks.
 */
public class VsProvideDtoBase implements Serializable 
{
    /**
     * The ID is the hashCode of the fully qualified class name, widened from int to long; renaming
     * the class or moving its package gives a different value, and data serialized before that
     * change then fails to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = VsProvideDtoBase.class.getName().hashCode();
  //发放流水号
	private String provideID;
	//单证编码
	private String visaCode;
	//单证名称
	private String visaName;
	//单证类型(有面值或无面值）
	private String visaKind;
	//印刷批次号码
	private String pressBatchNo;
	//发放人类型（机构、用户、营销员等）
	private String providerType;
	//发放人代码
	private String providerCode;
	//发放人名称
	private String providerName;
	//领取人类型
	private String accepterType;
	//领取人代码
	private String accepterCode;
	//领取人名称
	private String accepterName;
	//审批人代码
	private String approverCode;
	//审批人名称
	private String approverName;
	//经办人代码
	private String handlerCode;
	//经办人名称
	private String handlerName;
	//起始保险单证流水号
	private String startSerialNo;
	//终止保险单证流水号
	private String endSerialNo;
	//数量
	private long quantity;
	//申领交接号
	private String drawID;
	//操作理由
	private String operateExplain;
	//操作日期
	private DateTime operateDate;
	//已结算单证份数
	private long calcUnitQuantity;
	//是否结算
	private String settledFlag;
	//结算金额
	private double settleAmount;
	//操作员代码
	private String operatorCode;
	//录入日期
	private DateTime inputDate;
	//录入时间
	private DateTime inputTime;
	//备注
	private String remark;
	//接受管理机构号码
	private String accepterComCode;
	//接受管理机构名称
	private String accepterComName;
	//确认状态
	private String confirmStatus;
	//确认工号
	private String confirmCode;
	//确认人
	private String confirmName;
	//确认日期
	private DateTime confirmDate;
	//标志
	private String flag;
	//账户ID
	private String accountID;
    
    
    //构造函数
    public VsProvideDtoBase()
    {
    	  	  
	//发放流水号
	this.provideID = "";
	//单证编码
	this.visaCode = "";
	//单证名称
	this.visaName = "";
	//单证类型(有面值或无面值）
	this.visaKind = "";
	//印刷批次号码
	this.pressBatchNo = "";
	//发放人类型（机构、用户、营销员等）
	this.providerType = "";
	//发放人代码
	this.providerCode = "";
	//发放人名称
	this.providerName = "";
	//领取人类型
	this.accepterType = "";
	//领取人代码
	this.accepterCode = "";
	//领取人名称
	this.accepterName = "";
	//审批人代码
	this.approverCode = "";
	//审批人名称
	this.approverName = "";
	//经办人代码
	this.handlerCode = "";
	//经办人名称
	this.handlerName = "";
	//起始保险单证流水号
	this.startSerialNo = "";
	//终止保险单证流水号
	this.endSerialNo = "";
	//数量
	this.quantity = 0;
	//申领交接号
	this.drawID = "";
	//操作理由
	this.operateExplain = "";
	//操作日期
	this.operateDate = new DateTime();
	//已结算单证份数
	this.calcUnitQuantity = 0;
	//是否结算
	this.settledFlag = "";
	//结算金额
	this.settleAmount = 0;
	//操作员代码
	this.operatorCode = "";
	//录入日期
	this.inputDate = new DateTime();
	//录入时间
	this.inputTime = new DateTime();
	//备注
	this.remark = "";
	//接受管理机构号码
	this.accepterComCode = "";
	//接受管理机构名称
	this.accepterComName = "";
	//确认状态
	this.confirmStatus = "";
	//确认工号
	this.confirmCode = "";
	//确认人
	this.confirmName = "";
	//确认日期
	this.confirmDate = new DateTime();
	//标志
	this.flag = "";    	
	//账户ID
	this.accountID = "";
    }
    
    
    
    //发放流水号
    public void setProvideID(String provideID) {
    	// VsProvideSubDtoBase holds a provideID field too, stored through the same rightTrim call.
    	this.provideID = StringUtils.rightTrim(provideID);
    }

    //发放流水号
    public String getProvideID() {
    	return this.provideID;
    }

    //单证编码
    public void setVisaCode(String visaCode) {
    	this.visaCode = StringUtils.rightTrim(visaCode);
    }

    //单证编码
    public String getVisaCode() {
    	return this.visaCode;
    }

    //单证名称
    public void setVisaName(String visaName) {
    	this.visaName = StringUtils.rightTrim(visaName);
    }

    //单证名称
    public String getVisaName() {
    	return this.visaName;
    }

    //单证类型(有面值或无面值）
    public void setVisaKind(String visaKind) {
    	// visaKind is a plain String; no setter checks it against the face-value kinds described
    	// above or ties it to settleAmount.
    	this.visaKind = StringUtils.rightTrim(visaKind);
    }

    //单证类型(有面值或无面值）
    public String getVisaKind() {
    	return this.visaKind;
    }

    //印刷批次号码
    public void setPressBatchNo(String pressBatchNo) {
    	this.pressBatchNo = StringUtils.rightTrim(pressBatchNo);
    }

    //印刷批次号码
    public String getPressBatchNo() {
    	return this.pressBatchNo;
    }

    //发放人类型（机构、用户、营销员等）
    public void setProviderType(String providerType) {
    	// Each party (provider, accepter, approver, handler) is held as separate type, code and
    	// name strings with no cross-check between them.
    	this.providerType = StringUtils.rightTrim(providerType);
    }

    //发放人类型（机构、用户、营销员等）
    public String getProviderType() {
    	return this.providerType;
    }

    //发放人代码
    public void setProviderCode(String providerCode) {
    	this.providerCode = StringUtils.rightTrim(providerCode);
    }

    //发放人代码
    public String getProviderCode() {
    	return this.providerCode;
    }

    //发放人名称
    public void setProviderName(String providerName) {
    	this.providerName = StringUtils.rightTrim(providerName);
    }

    //发放人名称
    public String getProviderName() {
    	return this.providerName;
    }

    //领取人类型
    public void setAccepterType(String accepterType) {
    	this.accepterType = StringUtils.rightTrim(accepterType);
    }

    //领取人类型
    public String getAccepterType() {
    	return this.accepterType;
    }

    //领取人代码
    public void setAccepterCode(String accepterCode) {
    	this.accepterCode = StringUtils.rightTrim(accepterCode);
    }

    //领取人代码
    public String getAccepterCode() {
    	return this.accepterCode;
    }

    //领取人名称
    public void setAccepterName(String accepterName) {
    	this.accepterName = StringUtils.rightTrim(accepterName);
    }

    //领取人名称
    public String getAccepterName() {
    	return this.accepterName;
    }

    //审批人代码
    public void setApproverCode(String approverCode) {
    	this.approverCode = StringUtils.rightTrim(approverCode);
    }

    //审批人代码
    public String getApproverCode() {
    	return this.approverCode;
    }

    //审批人名称
    public void setApproverName(String approverName) {
    	this.approverName = StringUtils.rightTrim(approverName);
    }

    //审批人名称
    public String getApproverName() {
    	return this.approverName;
    }

    //经办人代码
    public void setHandlerCode(String handlerCode) {
    	this.handlerCode = StringUtils.rightTrim(handlerCode);
    }

    //经办人代码
    public String getHandlerCode() {
    	return this.handlerCode;
    }

    //经办人名称
    public void setHandlerName(String handlerName) {
    	this.handlerName = StringUtils.rightTrim(handlerName);
    }

    //经办人名称
    public String getHandlerName() {
    	return this.handlerName;
    }

    //起始保险单证流水号
    public void setStartSerialNo(String startSerialNo) {
    	// startSerialNo and endSerialNo are Strings, and quantity is not computed from them; for
    	// example, setting 0001 and 0100 leaves quantity at its default 0 until setQuantity is
    	// called, so range arithmetic is the caller's job.
    	this.startSerialNo = StringUtils.rightTrim(startSerialNo);
    }

    //起始保险单证流水号
    public String getStartSerialNo() {
    	return this.startSerialNo;
    }

    //终止保险单证流水号
    public void setEndSerialNo(String endSerialNo) {
    	this.endSerialNo = StringUtils.rightTrim(endSerialNo);
    }

    //终止保险单证流水号
    public String getEndSerialNo() {
    	return this.endSerialNo;
    }

    //数量
    public void setQuantity(long quantity) {
    	// quantity and calcUnitQuantity are long, and neither setter checks the sign or that
    	// calcUnitQuantity stays within quantity.
    	this.quantity = quantity;
    }

    //数量
    public long getQuantity() {
    	return this.quantity;
    }

    //申领交接号
    public void setDrawID(String drawID) {
    	// drawID is a String; no link to any other record is checked here.
    	this.drawID = StringUtils.rightTrim(drawID);
    }

    //申领交接号
    public String getDrawID() {
    	return this.drawID;
    }

    //操作理由
    public void setOperateExplain(String operateExplain) {
    	this.operateExplain = StringUtils.rightTrim(operateExplain);
    }

    //操作理由
    public String getOperateExplain() {
    	return this.operateExplain;
    }

    //操作日期
    public void setOperateDate(DateTime operateDate) {
    	this.operateDate = operateDate;
    }

    //操作日期
    public DateTime getOperateDate() {
    	// Returns the stored reference itself; the getter makes no copy.
    	return this.operateDate;
    }

    //已结算单证份数
    public void setCalcUnitQuantity(long calcUnitQuantity) {
    	this.calcUnitQuantity = calcUnitQuantity;
    }

    //已结算单证份数
    public long getCalcUnitQuantity() {
    	return this.calcUnitQuantity;
    }

    //是否结算
    public void setSettledFlag(String settledFlag) {
    	// settledFlag is stored independently of settleAmount and calcUnitQuantity; setting one
    	// does not update the others.
    	this.settledFlag = StringUtils.rightTrim(settledFlag);
    }

    //是否结算
    public String getSettledFlag() {
    	return this.settledFlag;
    }

    //结算金额
    public void setSettleAmount(double settleAmount) {
    	// settleAmount is a double, so amounts are held in binary floating point; for example 0.1
    	// plus 0.2 summed from such values gives 0.30000000000000004.
    	this.settleAmount = settleAmount;
    }

    //结算金额
    public double getSettleAmount() {
    	return this.settleAmount;
    }

    //操作员代码
    public void setOperatorCode(String operatorCode) {
    	this.operatorCode = StringUtils.rightTrim(operatorCode);
    }

    //操作员代码
    public String getOperatorCode() {
    	return this.operatorCode;
    }

    //录入日期
    public void setInputDate(DateTime inputDate) {
    	// inputDate and inputTime are two separate DateTime references with their own defaults;
    	// setting one leaves the other unchanged.
    	this.inputDate = inputDate;
    }

    //录入日期
    public DateTime getInputDate() {
    	return this.inputDate;
    }

    //录入时间
    public void setInputTime(DateTime inputTime) {
    	this.inputTime = inputTime;
    }

    //录入时间
    public DateTime getInputTime() {
    	return this.inputTime;
    }

    //备注
    public void setRemark(String remark) {
    	this.remark = StringUtils.rightTrim(remark);
    }

    //备注
    public String getRemark() {
    	return this.remark;
    }

    //接受管理机构号码
    public void setAccepterComCode(String accepterComCode) {
    	// accepterComCode and accepterComName are separate from accepterCode and accepterName, so
    	// the accepter and its organization are stored independently.
    	this.accepterComCode = StringUtils.rightTrim(accepterComCode);
    }

    //接受管理机构号码
    public String getAccepterComCode() {
    	return this.accepterComCode;
    }

    //接受管理机构名称
    public void setAccepterComName(String accepterComName) {
    	this.accepterComName = StringUtils.rightTrim(accepterComName);
    }

    //接受管理机构名称
    public String getAccepterComName() {
    	return this.accepterComName;
    }

    //确认状态
    public void setConfirmStatus(String confirmStatus) {
    	// confirmStatus, confirmCode, confirmName and confirmDate are set one at a time; nothing
    	// here keeps them in step.
    	this.confirmStatus = StringUtils.rightTrim(confirmStatus);
    }

    //确认状态
    public String getConfirmStatus() {
    	return this.confirmStatus;
    }

    //确认工号
    public void setConfirmCode(String confirmCode) {
    	this.confirmCode = StringUtils.rightTrim(confirmCode);
    }

    //确认工号
    public String getConfirmCode() {
    	return this.confirmCode;
    }

    //确认人
    public void setConfirmName(String confirmName) {
    	this.confirmName = StringUtils.rightTrim(confirmName);
    }

    //确认人
    public String getConfirmName() {
    	return this.confirmName;
    }

    //确认日期
    public void setConfirmDate(DateTime confirmDate) {
    	// Stores the reference directly, so null replaces the default DateTime instance.
    	this.confirmDate = confirmDate;
    }

    //确认日期
    public DateTime getConfirmDate() {
    	return this.confirmDate;
    }

    //标志
    public void setFlag(String flag) {
    	this.flag = StringUtils.rightTrim(flag);
    }

    //标志
    public String getFlag() {
    	return this.flag;
    }

    //账户ID
    public void setAccountID(String accountID) {
    	// accountID is set to "" last in the constructor and is trimmed like the other Strings.
    	this.accountID = StringUtils.rightTrim(accountID);
    }

    //账户ID
    public String getAccountID() {
    	return this.accountID;
    }

    
}
