/*
 * Holds one dossier record as a serializable bean of strings, one int count and two DateTime
 * values, each with a plain getter and setter. String setters store the value returned by
 * StringUtils.rightTrim, while the int and DateTime setters store their argument unchanged. Every
 * string field starts as an empty string, the count at 0, and each DateTime field at a fresh
 * DateTime created for that instance, so a newly constructed object has no null fields. No setter
 * depends on another, so calls may come in any order.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p/>ClassName: VsDossierDtoBase </p>
 */
public class VsDossierDtoBase implements Serializable {
    // @Constructor
    public VsDossierDtoBase() {
    }

    /* 分档编号 */
    private String dossierNo = "";

    /* 分档票证类型 */
    private String visaCode = "";

    /* 分档票证名称 */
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
    public void setDossierNo(String aDossierNo) {
        // The field receives what StringUtils.rightTrim returns for the argument, so getDossierNo
        // can differ from the string that was passed in. Every String setter in this class works
        // the same way.
        dossierNo = StringUtils.rightTrim(aDossierNo);
    }

    public String getDossierNo() {
        return dossierNo;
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

    public void setStartSerialNo(String aStartSerialNo) {
        // Start and end serial numbers are kept as strings, so any ordering or range arithmetic on
        // them is left to the caller.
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
     * Stored as given, with no trimming or range check. It is never recomputed from the serial
     * range, so callers must keep the two consistent.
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

    public void setOperatorCode(String aOperatorCode) {
        operatorCode = StringUtils.rightTrim(aOperatorCode);
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setInputDate(DateTime aInputDate) {
        // Stores the caller's DateTime reference itself and replaces the per-instance default.
        // Passing null makes getInputDate return null.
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

    public void setFlag(String aFlag) {
        flag = StringUtils.rightTrim(aFlag);
    }

    public String getFlag() {
        return flag;
    }

}
