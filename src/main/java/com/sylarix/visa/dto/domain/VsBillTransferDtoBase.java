/*
 * Holds one bill-transfer record as mutable fields: business number, certificate type, visa code
 * and serial number, bill status, company code, operator code and name, operate date, remark and
 * flag. Every String setter passes its input through StringUtils.rightTrim, and the date setter
 * stores its argument as it is.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsBillTransferDtoBase implements Serializable {
    /**
     * The ID is the hash code of the fully qualified class name widened to long. It stays the same
     * across builds but changes whenever the class is renamed or moved to another package, and
     * streams written before such a move can then no longer be read.
     */
    private static final long serialVersionUID = VsBillTransferDtoBase.class.getName().hashCode();
    private String businessNo = "";
    private String certiType = "";
    private String visaCode = "";
    /**
     * visaSerialNo holds a single serial number, not a start and end range.
     */
    private String visaSerialNo = "";
    private String billStatus = "";
    private String comCode = "";
    private String operatorCode = "";
    private String operatorName = "";
    /**
     * Defaults to a new DateTime made at construction; setOperateDate accepts null and keeps the
     * caller's reference.
     */
    private DateTime operateDate = new DateTime();
    private String remark = "";
    private String flag = "";

    public void setBusinessNo(String businessNo) {
        this.businessNo = StringUtils.rightTrim(businessNo);
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setCertiType(String certiType) {
        this.certiType = StringUtils.rightTrim(certiType);
    }

    public String getCertiType() {
        return certiType;
    }

    public void setVisaCode(String visaCode) {
        this.visaCode = StringUtils.rightTrim(visaCode);
    }

    public String getVisaCode() {
        return visaCode;
    }

    public void setVisaSerialNo(String visaSerialNo) {
        this.visaSerialNo = StringUtils.rightTrim(visaSerialNo);
    }

    public String getVisaSerialNo() {
        return visaSerialNo;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = StringUtils.rightTrim(billStatus);
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setComCode(String comCode) {
        this.comCode = StringUtils.rightTrim(comCode);
    }

    public String getComCode() {
        return comCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = StringUtils.rightTrim(operatorCode);
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = StringUtils.rightTrim(operatorName);
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperateDate(DateTime operateDate) {
        this.operateDate = operateDate;
    }

    public DateTime getOperateDate() {
        return operateDate;
    }

    public void setRemark(String remark) {
        this.remark = StringUtils.rightTrim(remark);
    }

    public String getRemark() {
        return remark;
    }

    public void setFlag(String flag) {
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getFlag() {
        return flag;
    }
}
