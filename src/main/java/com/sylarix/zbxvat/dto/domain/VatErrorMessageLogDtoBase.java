/*
 * Carries one VatErrorMessageLog row as fields with getters and setters. Every String setter
 * passes its value through StringUtils.rightTrim, so trailing spaces are dropped before storage.
 * The int and DateTime setters store values unchanged. Fields start as empty strings, zero, and a
 * DateTime created when the object is built.
 */
package com.sylarix.zbxvat.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * table:VatErrorMessageLog
 * VatErrorMessageLog表明细字段构造类
 */
public class VatErrorMessageLogDtoBase implements Serializable {
    private static final long serialVersionUID = 1L;

    //业务流水号
    private String uploadNo = "";

    //行号
    private int serivalNo = 0;

    //单证号
    private String certiNo = "";

    //单证类型
    private String typeCode = "";

    //提示内容
    private String errorMessage = "";

    //录入日期
    private DateTime inputdate = new DateTime();

    //是否删除
    private String flag = "";

    /**
     * Trailing spaces are cut, so "U001  " is stored as "U001". The other String setters in this
     * class work the same way, so getters never return values with trailing blanks.
     */
    public void setUploadNo(String uploadNo) {
        this.uploadNo = StringUtils.rightTrim(uploadNo);
    }

    public String getUploadNo() {
        return uploadNo;
    }

    /**
     * Stored as given, with no range check; the default is 0 until set.
     */
    public void setSerivalNo(int serivalNo) {
        this.serivalNo = serivalNo;
    }

    public int getSerivalNo() {
        return serivalNo;
    }

    public void setCertiNo(String certiNo) {
        this.certiNo = StringUtils.rightTrim(certiNo);
    }

    public String getCertiNo() {
        return certiNo;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = StringUtils.rightTrim(typeCode);
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = StringUtils.rightTrim(errorMessage);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Stored as given, without trimming or copying. Passing null replaces the construction-time
     * default, and getInputdate then returns null.
     */
    public void setInputdate(DateTime inputdate) {
        this.inputdate = inputdate;
    }

    public DateTime getInputdate() {
        return inputdate;
    }

    public void setFlag(String flag) {
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getFlag() {
        return flag;
    }
}
