/*
 * Holds a card record with the same fields, types, defaults and setter behaviour as VsMarkDtoBase,
 * as a separate type with no shared code. String setters right-trim through StringUtils.rightTrim,
 * while double and DateTime setters store the value unchanged. Because the two classes are
 * independent copies, a field added to one stays absent from the other until it is added there
 * too.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed one changes with any change to this class's
 * fields, independently of VsMarkDtoBase.
 */
public class VsMarkHisDtoBase implements Serializable{

	

    /** 卡单前缀 *si=rightTrim */
    private String visaPre ="";

    /** 卡单号 *si=rightTrim */
    private String visaSerialNo ="";

    /** 卡单代码 *si=rightTrim */
    private String visaCode ="";

    /** 卡单名称 *si=rightTrim */
    private String visaName ="";

    /** 印刷批号 *si=rightTrim */
    private String pressBatchNo ="";

    /** 业务号码 *si=rightTrim */
    private String businessNo ="";

    /** 卡单金额 */
    private double visaAmount = 0;

    /** 录入日期 */
    private DateTime useDate = new DateTime();

    /** 领用人类型 *si=rightTrim */
    private String userType ="";

    /** 领用人代码 *si=rightTrim */
    private String userCode ="";

    /** 领用人 *si=rightTrim */
    private String userName ="";

    /** 卡单状态 *si=rightTrim */
    private String visaStatus ="";

    /** 发放次数 */
    private double provideTimes = 0;

    /** 回收次数 */
    private double recycleTimes = 0;

    /** 核销作废标志 *si=rightTrim */
    private String verifiedCancelFlag ="";

    /** 变更前状态 *si=rightTrim */
    private String beforeStatus ="";

    /** 备注 *si=rightTrim */
    private String remark ="";

    /** 作废标志 *si=rightTrim */
    private String flag ="";

    /** 管理机构 *si=rightTrim */
    private String comCode ="";
    
    /**
     * visaPre and visaSerialNo are stored and trimmed separately. Nothing here joins them, so each
     * must be set on its own.
     */
    public void setVisaPre(String visaPre) {
        this.visaPre=StringUtils.rightTrim(visaPre);
    }

    public String getVisaPre() {
        return visaPre;
    }
    public void setVisaSerialNo(String visaSerialNo) {
        this.visaSerialNo=StringUtils.rightTrim(visaSerialNo);
    }

    public String getVisaSerialNo() {
        return visaSerialNo;
    }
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
    public void setPressBatchNo(String pressBatchNo) {
        this.pressBatchNo=StringUtils.rightTrim(pressBatchNo);
    }

    public String getPressBatchNo() {
        return pressBatchNo;
    }
    public void setBusinessNo(String businessNo) {
        this.businessNo=StringUtils.rightTrim(businessNo);
    }

    public String getBusinessNo() {
        return businessNo;
    }
    /**
     * A double holds the amount, so values such as 0.1 are stored approximately. An amount set
     * here reads back as the same double, but decimal arithmetic on it can drift in the last
     * digits.
     */
    public void setVisaAmount(double visaAmount) {
        this.visaAmount=visaAmount;
    }

    public double getVisaAmount() {
        return visaAmount;
    }
    /**
     * The DateTime is stored by reference with no null check. Passing null replaces the fresh
     * default and makes getUseDate return null.
     */
    public void setUseDate(DateTime useDate) {
        this.useDate=useDate;
    }

    public DateTime getUseDate() {
        return useDate;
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
    public void setVisaStatus(String visaStatus) {
        this.visaStatus=StringUtils.rightTrim(visaStatus);
    }

    public String getVisaStatus() {
        return visaStatus;
    }
    /**
     * provideTimes and recycleTimes accept any double, including negatives and fractions; no
     * setter checks them against each other or against visaStatus.
     */
    public void setProvideTimes(double provideTimes) {
        this.provideTimes=provideTimes;
    }

    public double getProvideTimes() {
        return provideTimes;
    }
    public void setRecycleTimes(double recycleTimes) {
        this.recycleTimes=recycleTimes;
    }

    public double getRecycleTimes() {
        return recycleTimes;
    }
    public void setVerifiedCancelFlag(String verifiedCancelFlag) {
        this.verifiedCancelFlag=StringUtils.rightTrim(verifiedCancelFlag);
    }

    public String getVerifiedCancelFlag() {
        return verifiedCancelFlag;
    }
    /**
     * Set independently of visaStatus: changing visaStatus leaves beforeStatus as it was, so
     * keeping the previous status is up to the code that changes the status.
     */
    public void setBeforeStatus(String beforeStatus) {
        this.beforeStatus=StringUtils.rightTrim(beforeStatus);
    }

    public String getBeforeStatus() {
        return beforeStatus;
    }
    public void setRemark(String remark) {
        this.remark=StringUtils.rightTrim(remark);
    }

    public String getRemark() {
        return remark;
    }
    /**
     * The cancellation flag here is independent of verifiedCancelFlag, and each has its own setter
     * and trimming.
     */
    public void setFlag(String flag) {
        this.flag=StringUtils.rightTrim(flag);
    }

    public String getFlag() {
        return flag;
    }
    public void setComCode(String comCode) {
        this.comCode=StringUtils.rightTrim(comCode);
    }

    public String getComCode() {
        return comCode;
    }
}
