/*
 * Holds an issuing limit for one card type and one user. It records the card code and name, the
 * user type, code and name, the organisation code, the providelimit and providedCount counts, the
 * entering operator with input date and time, a remark and a cancellation flag. String setters
 * right-trim through StringUtils.rightTrim, and int and DateTime setters store the argument
 * unchanged. Defaults are "", 0 or a new DateTime per instance, so a getter returns null only if a
 * caller has set null.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsLimitDtoBase implements Serializable {
	/**
	 * Computed from the class name's hashCode, so renaming or moving the class changes the stream
	 * version and breaks reading instances written earlier.
	 */
	private static final long serialVersionUID = VsLimitDtoBase.class.getName().hashCode();
	/** 卡单代码 *si=rightTrim */
    private String visaCode ="";

    /** 卡单名称 *si=rightTrim */
    private String visaName ="";

    /** 领用人类型 *si=rightTrim */
    private String userType ="";

    /** 领用人代码 *si=rightTrim */
    private String userCode ="";

    /** 领用人名称 *si=rightTrim */
    private String userName ="";

    /** 机构代码 *si=rightTrim */
    private String comCode ="";

    /** 限制张数 */
    private int providelimit = 0;

    /**
     * Neither setProvidelimit nor setProvidedCount compares the two counts or rejects negative
     * values, so any check of providedCount against providelimit has to happen where the counts
     * are set.
     */
    private int providedCount = 0;

    /** 录入人 *si=rightTrim */
    private String operatorCode ="";

    /** 录入日期 */
    private DateTime inputDate = new DateTime();

    /** 录入时间 */
    private DateTime inputTime = new DateTime();

    /** 备注 *si=rightTrim */
    private String remark ="";

    /** 作废标志 *si=rightTrim */
    private String flag ="";

    public void setVisaCode(String visaCode) {
        this.visaCode=StringUtils.rightTrim(visaCode);
    }

    public String getVisaCode() {
        return visaCode;
    }
    public void setVisaName(String visaName) {
        this.visaName=StringUtils.rightTrim(visaName);
    }

    public String getVisaName() {
        return visaName;
    }
    public void setUserType(String userType) {
        this.userType=StringUtils.rightTrim(userType);
    }

    public String getUserType() {
        return userType;
    }
    public void setUserCode(String userCode) {
        this.userCode=StringUtils.rightTrim(userCode);
    }

    public String getUserCode() {
        return userCode;
    }
    public void setUserName(String userName) {
        this.userName=StringUtils.rightTrim(userName);
    }

    public String getUserName() {
        return userName;
    }
    public void setComCode(String comCode) {
        this.comCode=StringUtils.rightTrim(comCode);
    }

    public String getComCode() {
        return comCode;
    }
    public void setProvidelimit(int providelimit) {
        this.providelimit=providelimit;
    }

    public int getProvidelimit() {
        return providelimit;
    }
    public void setProvidedCount(int providedCount) {
        this.providedCount=providedCount;
    }

    public int getProvidedCount() {
        return providedCount;
    }
    public void setOperatorCode(String operatorCode) {
        this.operatorCode=StringUtils.rightTrim(operatorCode);
    }

    public String getOperatorCode() {
        return operatorCode;
    }
    /**
     * inputDate and inputTime are separate DateTime objects, and setting one does not update the
     * other, so a caller recording both must set each.
     */
    public void setInputDate(DateTime inputDate) {
        this.inputDate=inputDate;
    }

    public DateTime getInputDate() {
        return inputDate;
    }
    public void setInputTime(DateTime inputTime) {
        this.inputTime=inputTime;
    }

    public DateTime getInputTime() {
        return inputTime;
    }
    public void setRemark(String remark) {
        this.remark=StringUtils.rightTrim(remark);
    }

    public String getRemark() {
        return remark;
    }
    public void setFlag(String flag) {
        this.flag=StringUtils.rightTrim(flag);
    }

    public String getFlag() {
        return flag;
    }
}
