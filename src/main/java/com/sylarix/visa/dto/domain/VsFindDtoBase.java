/*
 * Holds one find record as a serializable bean: a ticket code and name, a serial range and count,
 * the user and organisation, and entry timestamps. String setters keep the value
 * StringUtils.rightTrim returns, while the count setter and the two DateTime setters store their
 * argument unchanged. Each new instance starts with empty strings, a count of 0 and its own fresh
 * DateTime objects.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p/>Title: VsFindDtoBase</p>
 */
public class VsFindDtoBase implements Serializable {
	// Constructor
    public VsFindDtoBase() { }

    /**
     * Computed from String.hashCode of the fully qualified class name, so it stays fixed until the
     * class is renamed or moved.
     */
    private static final long serialVersionUID = VsFindDtoBase.class.getName().hashCode();

    /* 找回代码 */
    private String findID = "";

    /* 失效票证类型 */
    private String visaCode = "";

    /* 票证名称 */
    private String visaName = "";

    /* 起始序号 */
    private String startSerialNo = "";

    /* 终止序号 */
    private String endSerialNo = "";

    /* 数量 */
    private int quantity = 0;

    /* 用户类型 */
    private String userType = "";

    /* 用户代码 */
    private String userCode = "";

    /* 用户名称 */
    private String userName = "";

    /* 机构代码 */
    private String comCode = "";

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
    public void setFindID(String aFindID) {
        // Stores rightTrim's result for the find ID, as every String setter here does.
        findID = StringUtils.rightTrim(aFindID);
    }

    public String getFindID() {
        return findID;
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

    /**
     * Serial numbers are strings; numeric ordering and gap checks between start and end are left
     * to callers.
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
     * Accepted as given, including zero or negative values. This class never recomputes the count
     * from the serial range.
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

    public void setOperatorCode(String aOperatorCode) {
        operatorCode = StringUtils.rightTrim(aOperatorCode);
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    /**
     * The caller's DateTime reference replaces the default instance without a copy; null is stored
     * and returned as is.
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

    public void setRemark(String aRemark) {
        remark = StringUtils.rightTrim(aRemark);
    }

    public String getRemark() {
        return remark;
    }

    /**
     * flag has no checked set of values; any string is accepted after rightTrim.
     */
    public void setFlag(String aFlag) {
        flag = StringUtils.rightTrim(aFlag);
    }

    public String getFlag() {
        return flag;
    }

}
