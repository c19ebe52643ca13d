/*
 * A Serializable bean of eight String fields, each defaulting to an empty string, with every
 * setter storing its argument through StringUtils.rightTrim.
 */
package com.sylarix.visa.dto.custom;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One run of consecutive serial numbers of a document type, as the query screens show it.
 */
public class MarkTranDataDto implements Serializable {
    /** 单证代码 */
    private String visaCode = "";
    /** 单证名称 */
    private String visaName = "";
    /** 起始流水号 */
    private String startSerialNo = "";
    /** 终止流水号 */
    private String endSerialNo = "";
    /** 张数 */
    private String quantity = "";
    /** 单证状态 */
    private String visaStatus = "";
    /** 使用日期 */
    private String useDate = "";
    /** 核销标志 */
    private String verifiedCancelFlag = "";

    public void setVisaCode(String visaCode) {
        // All setters share this rightTrim step, so getters return the rightTrim result, not the
        // exact text passed in.
        this.visaCode = StringUtils.rightTrim(visaCode);
    }

    public String getVisaCode() {
        return visaCode;
    }

    public void setVisaName(String visaName) {
        this.visaName = StringUtils.rightTrim(visaName);
    }

    public String getVisaName() {
        return visaName;
    }

    public void setStartSerialNo(String startSerialNo) {
        this.startSerialNo = StringUtils.rightTrim(startSerialNo);
    }

    public String getStartSerialNo() {
        return startSerialNo;
    }

    public void setEndSerialNo(String endSerialNo) {
        this.endSerialNo = StringUtils.rightTrim(endSerialNo);
    }

    public String getEndSerialNo() {
        return endSerialNo;
    }

    public void setQuantity(String quantity) {
        // quantity is kept as text, and nothing here ties it to startSerialNo and endSerialNo, so
        // the three values agree only if whoever fills the DTO makes them agree.
        this.quantity = StringUtils.rightTrim(quantity);
    }

    public String getQuantity() {
        return quantity;
    }

    public void setVisaStatus(String visaStatus) {
        this.visaStatus = StringUtils.rightTrim(visaStatus);
    }

    public String getVisaStatus() {
        return visaStatus;
    }

    public void setUseDate(String useDate) {
        // useDate is a String here and is stored in whatever format the caller supplies, unlike
        // the DateTime fields in the domain DTOs.
        this.useDate = StringUtils.rightTrim(useDate);
    }

    public String getUseDate() {
        return useDate;
    }

    public void setVerifiedCancelFlag(String verifiedCancelFlag) {
        // verifiedCancelFlag is stored after trimming, and no set of allowed values is checked.
        this.verifiedCancelFlag = StringUtils.rightTrim(verifiedCancelFlag);
    }

    public String getVerifiedCancelFlag() {
        return verifiedCancelFlag;
    }

}
