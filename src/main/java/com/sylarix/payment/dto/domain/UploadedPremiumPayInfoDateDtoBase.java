/*
 * Holds one uploaded premium receipt row as a Serializable bean: eight Strings, an int serial
 * number, a double amount and two DateTime values. String setters store StringUtils.rightTrim of
 * their argument, while the int, double and DateTime setters store the argument as given. Getters
 * return the fields directly, and no method validates or links fields.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class UploadedPremiumPayInfoDateDtoBase implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String batchNo = "";
    /**
     * Starts at 0. No check ties serialNo to batchNo, so duplicate pairs are accepted.
     */
    private int serialNo = 0;
    private String receivedType = "";
    private String policyNo = "";
    private String applicantName = "";
    private String insureName = "";
    private String premiumPayerCode = "";
    /**
     * A double, so decimal amounts are held approximately. It starts at 0.00, and
     * setReceivedAmount applies no sign or rounding check.
     */
    private double receivedAmount = 0.00;
    /**
     * Each instance gets fresh DateTime objects. Setters replace the reference with the caller's
     * object and do not copy it.
     */
    private DateTime receivedDate = new DateTime();
    private DateTime inputDate = new DateTime();
    private String remark = "";
    private String falg = "";

    public UploadedPremiumPayInfoDateDtoBase()
    {
    }

    public void setBatchNo(String batchNo)
    {
        this.batchNo = StringUtils.rightTrim(batchNo);
    }

    public String getBatchNo()
    {
        return batchNo;
    }

    public void setSerialNo(int serialNo)
    {
        this.serialNo = serialNo;
    }

    public int getSerialNo()
    {
        return serialNo;
    }

    public void setReceivedType(String receivedType)
    {
        this.receivedType = StringUtils.rightTrim(receivedType);
    }

    public String getReceivedType()
    {
        return receivedType;
    }

    public void setPolicyNo(String policyNo)
    {
        this.policyNo = StringUtils.rightTrim(policyNo);
    }

    public String getPolicyNo()
    {
        return policyNo;
    }

    public void setApplicantName(String applicantName)
    {
        this.applicantName = StringUtils.rightTrim(applicantName);
    }

    public String getApplicantName()
    {
        return applicantName;
    }

    public void setInsureName(String insureName)
    {
        this.insureName = StringUtils.rightTrim(insureName);
    }

    public String getInsureName()
    {
        return insureName;
    }

    public void setPremiumPayerCode(String premiumPayerCode)
    {
        this.premiumPayerCode = StringUtils.rightTrim(premiumPayerCode);
    }

    public String getPremiumPayerCode()
    {
        return premiumPayerCode;
    }

    public void setReceivedAmount(double receivedAmount)
    {
        this.receivedAmount = receivedAmount;
    }

    public double getReceivedAmount()
    {
        return receivedAmount;
    }

    public void setReceivedDate(DateTime receivedDate)
    {
        this.receivedDate = receivedDate;
    }

    public DateTime getReceivedDate()
    {
        return receivedDate;
    }

    public void setInputDate(DateTime inputDate)
    {
        this.inputDate = inputDate;
    }

    public DateTime getInputDate()
    {
        return inputDate;
    }

    public void setRemark(String remark)
    {
        this.remark = StringUtils.rightTrim(remark);
    }

    public String getRemark()
    {
        return remark;
    }

    public void setFalg(String falg)
    {
        this.falg = StringUtils.rightTrim(falg);
    }

    public String getFalg()
    {
        return falg;
    }
}
