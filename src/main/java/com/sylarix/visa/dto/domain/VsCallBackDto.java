/*
 * A Serializable bean mirroring the VsCallBack columns. String setters pass values through
 * StringUtils.rightTrim, while logon and the two DateTime fields are stored unchanged. Fields
 * start as empty strings, zero or a new DateTime, so a fresh object has no null fields until a
 * setter is handed one.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * A call-back (回销) registration of one invoice serial number: the date by which the holder must
 * use or give back the invoice. Table VsCallBack.
 */
public class VsCallBackDto implements Serializable {
    /** 登记序号 */
    private long logon = 0;
    /** 单证前缀 */
    private String visaPre = "";
    /** 单证流水号 */
    private String visaSerialNo = "";
    /** 单证代码 */
    private String visaCode = "";
    /** 单证名称 */
    private String visaName = "";
    /** 发放机构 */
    private String keyinComcode = "";
    /** 领用机构/人 */
    private String keyoutComcode = "";
    /** 回销截止日期 */
    private DateTime useEndDate = new DateTime();
    /** 操作员代码 */
    private String opUserCode = "";
    /** 操作员名称 */
    private String opUserName = "";
    /** 操作日期 */
    private DateTime opUserDate = new DateTime();
    /** 备注 */
    private String remark = "";
    /** 标志 */
    private String flag = "";
    /** 回销状态: 0 待回销, 1 已使用, 2 已收回 */
    private String visaStatus = "";
    /** 持有人代码 */
    private String comcode = "";

    public void setLogon(long logon) {
        // logon is a long and is neither trimmed nor checked; 0 is the default before a value is
        // set.
        this.logon = logon;
    }

    public long getLogon() {
        return logon;
    }

    public void setVisaPre(String visaPre) {
        this.visaPre = StringUtils.rightTrim(visaPre);
    }

    public String getVisaPre() {
        return visaPre;
    }

    public void setVisaSerialNo(String visaSerialNo) {
        // visaPre and visaSerialNo are kept as separate fields, and nothing here joins them.
        this.visaSerialNo = StringUtils.rightTrim(visaSerialNo);
    }

    public String getVisaSerialNo() {
        return visaSerialNo;
    }

    public void setVisaCode(String visaCode) {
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

    public void setKeyinComcode(String keyinComcode) {
        this.keyinComcode = StringUtils.rightTrim(keyinComcode);
    }

    public String getKeyinComcode() {
        return keyinComcode;
    }

    public void setKeyoutComcode(String keyoutComcode) {
        // keyinComcode, keyoutComcode and comcode are three separate fields, each set and trimmed
        // on its own.
        this.keyoutComcode = StringUtils.rightTrim(keyoutComcode);
    }

    public String getKeyoutComcode() {
        return keyoutComcode;
    }

    public void setUseEndDate(DateTime useEndDate) {
        // The setter stores the DateTime reference itself with no null check, so
        // setUseEndDate(null) makes getUseEndDate return null.
        this.useEndDate = useEndDate;
    }

    public DateTime getUseEndDate() {
        return useEndDate;
    }

    public void setOpUserCode(String opUserCode) {
        this.opUserCode = StringUtils.rightTrim(opUserCode);
    }

    public String getOpUserCode() {
        return opUserCode;
    }

    public void setOpUserName(String opUserName) {
        this.opUserName = StringUtils.rightTrim(opUserName);
    }

    public String getOpUserName() {
        return opUserName;
    }

    public void setOpUserDate(DateTime opUserDate) {
        // As with useEndDate, the reference is stored as given, with no copy and no null check.
        this.opUserDate = opUserDate;
    }

    public DateTime getOpUserDate() {
        return opUserDate;
    }

    public void setRemark(String remark) {
        // remark is only trimmed, with no length or content check.
        this.remark = StringUtils.rightTrim(remark);
    }

    public String getRemark() {
        return remark;
    }

    public void setFlag(String flag) {
        // flag is free text here, and this class enforces no meaning for it.
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getFlag() {
        return flag;
    }

    public void setVisaStatus(String visaStatus) {
        // Values are trimmed but not checked against the listed status codes, so any string is
        // accepted.
        this.visaStatus = StringUtils.rightTrim(visaStatus);
    }

    public String getVisaStatus() {
        return visaStatus;
    }

    public void setComcode(String comcode) {
        this.comcode = StringUtils.rightTrim(comcode);
    }

    public String getComcode() {
        return comcode;
    }

}
