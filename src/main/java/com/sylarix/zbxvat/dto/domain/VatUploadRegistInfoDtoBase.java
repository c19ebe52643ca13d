/*
 * Carries one VatUploadRegistInfo row: upload number, document number and type, status, failure
 * count, registration date, operator code and flag. Unlike the log classes, it has no serivalNo.
 * String setters right-trim through StringUtils.rightTrim, while failTimes and registDate are
 * stored as given. Defaults are empty strings, 0 failures, and a DateTime taken at construction.
 */
package com.sylarix.zbxvat.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * table:VatUploadRegistInfo
 * VatUploadRegistInfo表明细字段构造类
 */
public class VatUploadRegistInfoDtoBase implements Serializable {
    private static final long serialVersionUID = 1L;

    //业务流水号
    private String uploadNo = "";

    //单证号
    private String certiNo = "";

    //单证类型
    private String typeCode = "";

    //上传结果
    private String status = "";

    //失败次数
    private int failTimes = 0;

    //录入日期
    private DateTime registDate = new DateTime();

    //操作员代码
    private String operateCode = "";

    //是否删除
    private String flag = "";

    /**
     * Trailing spaces are trimmed off, so "U001 " is kept as "U001". Every other String setter
     * here does the same.
     */
    public void setUploadNo(String uploadNo) {
        this.uploadNo = StringUtils.rightTrim(uploadNo);
    }

    public String getUploadNo() {
        return uploadNo;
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

    public void setStatus(String status) {
        this.status = StringUtils.rightTrim(status);
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stored as given. Nothing here increments it or rejects negative values; the default is 0.
     */
    public void setFailTimes(int failTimes) {
        this.failTimes = failTimes;
    }

    public int getFailTimes() {
        return failTimes;
    }

    /**
     * Stored directly. A null argument replaces the construction-time DateTime, leaving
     * getRegistDate returning null.
     */
    public void setRegistDate(DateTime registDate) {
        this.registDate = registDate;
    }

    public DateTime getRegistDate() {
        return registDate;
    }

    public void setOperateCode(String operateCode) {
        this.operateCode = StringUtils.rightTrim(operateCode);
    }

    public String getOperateCode() {
        return operateCode;
    }

    public void setFlag(String flag) {
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getFlag() {
        return flag;
    }
}
