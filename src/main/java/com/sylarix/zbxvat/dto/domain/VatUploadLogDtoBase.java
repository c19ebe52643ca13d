/*
 * Carries one VatUploadLog row: upload number, line number, document number and type, upload
 * status, return code and its text, upload time and flag. Each String setter right-trims its input
 * through StringUtils.rightTrim, and the int and DateTime setters store values unchanged. Strings
 * default to empty, serivalNo to 0, and uploadDate to a DateTime made when the object is
 * constructed.
 */
package com.sylarix.zbxvat.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * table:VatUploadLog
 * VatUploadLog表明细字段构造类
 */
public class VatUploadLogDtoBase implements Serializable {
    private static final long serialVersionUID = 1L;

    //业务流水号
    private String uploadNo = "";

    //行号
    private int serivalNo = 0;

    //单证号
    private String certiNo = "";

    //单证类型
    private String typeCode = "";

    //上传结果
    private String status = "";

    //返回代码
    private String returnCode = "";

    //返回代码的中文解释
    private String returnName = "";

    //交易时间
    private DateTime uploadDate = new DateTime();

    //是否删除
    private String flag = "";

    /**
     * Trailing blanks are removed before storing, so "U001   " and "U001" become equal. The same
     * holds for certiNo, typeCode, status, returnCode, returnName and flag.
     */
    public void setUploadNo(String uploadNo) {
        this.uploadNo = StringUtils.rightTrim(uploadNo);
    }

    public String getUploadNo() {
        return uploadNo;
    }

    /**
     * An int with no bounds check; it defaults to 0 until set.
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

    public void setStatus(String status) {
        this.status = StringUtils.rightTrim(status);
    }

    public String getStatus() {
        return status;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = StringUtils.rightTrim(returnCode);
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnName(String returnName) {
        this.returnName = StringUtils.rightTrim(returnName);
    }

    public String getReturnName() {
        return returnName;
    }

    /**
     * Assigned directly, with no trimming or copy. Passing null discards the construction-time
     * default, so getUploadDate returns null afterwards.
     */
    public void setUploadDate(DateTime uploadDate) {
        this.uploadDate = uploadDate;
    }

    public DateTime getUploadDate() {
        return uploadDate;
    }

    public void setFlag(String flag) {
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getFlag() {
        return flag;
    }
}
