/*
 * Carries one exhaust record: a ticket code, name and kind, a serial range with a count, the
 * operating user and organisation, approver and handler, and entry timestamps. As a serializable
 * bean, its String setters store StringUtils.rightTrim's result, while its int and DateTime
 * setters store the argument unchanged. Fields start as empty strings, 0, or a fresh DateTime per
 * instance, so nothing is null until a setter is given null. Callers may set fields in any order.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p/>Title: VsExhaustDtoBase</p>
 */
public class VsExhaustDtoBase implements Serializable {
	// Constructor
    public VsExhaustDtoBase() { }

    /**
     * Derived from String.hashCode of the class name when the class initializes. The value is
     * fixed for a given fully qualified name and changes if the class is renamed or moved to
     * another package.
     */
    private static final long serialVersionUID = VsExhaustDtoBase.class.getName().hashCode();

    /* 停用单证号 */
    private String exhaustID = "";

    /* 操作环节代码 */
    private String operateStatus = "";

    /* 停用票证类型 */
    private String visaCode = "";

    /* 票证名称 */
    private String visaName = "";

    /* 票证种类 */
    private String visaKind = "";

    /* 起始序号 */
    private String startSerialNo = "";

    /* 终止序号 */
    private String endSerialNo = "";

    /* 票证数量 */
    private int quantity = 0;

    /* 操作人员类型 */
    private String userType = "";

    /* 操作人员代码 */
    private String userCode = "";

    /* 操作人员名称 */
    private String userName = "";

    /* 操作人员机构代码 */
    private String comCode = "";

    /* 审核人代码 */
    private String approverCode = "";

    /* 审核人名称 */
    private String approverName = "";

    /* 经手人代码 */
    private String handlerCode = "";

    /* 经手人名称 */
    private String handlerName = "";

    /* 操作说明 */
    private String operateExplain = "";

    /* 操作员代码 */
    private String operatorCode = "";

    /* 入机日期 */
    private DateTime inputDate = new DateTime();

    /* 入机时间 */
    private DateTime inputTime = new DateTime();

    /* 备注 */
    private String remark = "";

    /* 标志 */
    private String flag = "";

    // @Method
    public void setExhaustID(String aExhaustID) {
        // The exhaust ID, like every String here, is stored as rightTrim returns it, so the value
        // read back can differ from the argument.
        exhaustID = StringUtils.rightTrim(aExhaustID);
    }

    public String getExhaustID() {
        return exhaustID;
    }

    /**
     * Any string is accepted; this class holds no list of valid operation codes.
     */
    public void setOperateStatus(String aOperateStatus) {
        operateStatus = StringUtils.rightTrim(aOperateStatus);
    }

    public String getOperateStatus() {
        return operateStatus;
    }

    public void setVisaCode(String aVisaCode) {
        visaCode = StringUtils.rightTrim(aVisaCode);
    }

    public String getVisaCode() {
        return visaCode;
    }

    public void setVisaName(String aVisaName) {
        visaName = StringUtils.rightTrim(aVisaName);
    }

    public String getVisaName() {
        return visaName;
    }

    public void setVisaKind(String aVisaKind) {
        visaKind = StringUtils.rightTrim(aVisaKind);
    }

    public String getVisaKind() {
        return visaKind;
    }

    /**
     * startSerialNo and endSerialNo are strings, so comparing them orders by characters rather
     * than by number unless the caller parses them.
     */
    public void setStartSerialNo(String aStartSerialNo) {
        startSerialNo = StringUtils.rightTrim(aStartSerialNo);
    }

    public String getStartSerialNo() {
        return startSerialNo;
    }

    public void setEndSerialNo(String aEndSerialNo) {
        endSerialNo = StringUtils.rightTrim(aEndSerialNo);
    }

    public String getEndSerialNo() {
        return endSerialNo;
    }

    /**
     * quantity is set on its own and is never derived from the serial range here, so callers must
     * keep the count and the range consistent.
     */
    public void setQuantity(int aQuantity) {
        quantity = aQuantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setUserType(String aUserType) {
        userType = StringUtils.rightTrim(aUserType);
    }

    public String getUserType() {
        return userType;
    }

    public void setUserCode(String aUserCode) {
        userCode = StringUtils.rightTrim(aUserCode);
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserName(String aUserName) {
        userName = StringUtils.rightTrim(aUserName);
    }

    public String getUserName() {
        return userName;
    }

    public void setComCode(String aComCode) {
        comCode = StringUtils.rightTrim(aComCode);
    }

    public String getComCode() {
        return comCode;
    }

    /**
     * Approver and handler are each set as a separate code and name pair; nothing links a code to
     * its name.
     */
    public void setApproverCode(String aApproverCode) {
        approverCode = StringUtils.rightTrim(aApproverCode);
    }

    public String getApproverCode() {
        return approverCode;
    }

    public void setApproverName(String aApproverName) {
        approverName = StringUtils.rightTrim(aApproverName);
    }

    public String getApproverName() {
        return approverName;
    }

    public void setHandlerCode(String aHandlerCode) {
        handlerCode = StringUtils.rightTrim(aHandlerCode);
    }

    public String getHandlerCode() {
        return handlerCode;
    }

    public void setHandlerName(String aHandlerName) {
        handlerName = StringUtils.rightTrim(aHandlerName);
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setOperateExplain(String aOperateExplain) {
        operateExplain = StringUtils.rightTrim(aOperateExplain);
    }

    public String getOperateExplain() {
        return operateExplain;
    }

    public void setOperatorCode(String aOperatorCode) {
        operatorCode = StringUtils.rightTrim(aOperatorCode);
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    /**
     * Stores the given reference in place of the per-instance default. A null argument is kept as
     * null, and getInputDate then returns null.
     */
    public void setInputDate(DateTime aInputDate) {
        inputDate = aInputDate;
    }

    public DateTime getInputDate() {
        return inputDate;
    }

    public void setInputTime(DateTime aInputTime) {
        inputTime = aInputTime;
    }

    public DateTime getInputTime() {
        return inputTime;
    }

    /**
     * Remark and flag pass through rightTrim like the other strings. flag is a plain string with
     * no checked set of values.
     */
    public void setRemark(String aRemark) {
        remark = StringUtils.rightTrim(aRemark);
    }

    public String getRemark() {
        return remark;
    }

    public void setFlag(String aFlag) {
        flag = StringUtils.rightTrim(aFlag);
    }

    public String getFlag() {
        return flag;
    }

}
