/*
 * Holds one uploaded claim payment row as a Serializable bean: identifiers, farmer and payee
 * details as Strings, three int counters, one double amount and two DateTime values. String
 * setters store the result of StringUtils.rightTrim, while the numeric and DateTime setters store
 * their argument unchanged. Getters return stored values directly. No setter checks a value or
 * relates one field to another, so consistency between fields such as paidLoss and payRefTimes is
 * not checked here.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class UploadedClaimPayInfoDateDtoBase implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String certiType = "";
    private String certiNo = "";
    private String policyNo = "";
    /**
     * serialNo and claimSerialNo are separate ints that both start at 0. Nothing in this class
     * keeps them in step.
     */
    private int serialNo = 0;
    private String payRefReason = "";
    /**
     * Stored with no bound, so zero and negative counts are accepted as given.
     */
    private int payRefTimes = 0;
    private DateTime payRefDateTime = new DateTime();
    private String farmerName = "";
    private String farmerIDType = "";
    private String farmerIDNumber = "";
    private String payeeName = "";
    private String payeeBankName = "";
    private String payeeDepositBank = "";
    private String payeeAccountNumber = "";
    /**
     * A binary double holds values such as 0.1 only approximately, so sums over many rows can
     * drift by small fractions.
     */
    private double paidLoss = 0.00;
    private String batchNo = "";
    private int claimSerialNo = 0;
    private DateTime inputDate = new DateTime();
    private String remark = "";
    private String falg = "";

    public UploadedClaimPayInfoDateDtoBase()
    {
    }

    public void setCertiType(String certiType)
    {
        this.certiType = StringUtils.rightTrim(certiType);
    }

    public String getCertiType()
    {
        return certiType;
    }

    public void setCertiNo(String certiNo)
    {
        this.certiNo = StringUtils.rightTrim(certiNo);
    }

    public String getCertiNo()
    {
        return certiNo;
    }

    public void setPolicyNo(String policyNo)
    {
        this.policyNo = StringUtils.rightTrim(policyNo);
    }

    public String getPolicyNo()
    {
        return policyNo;
    }

    public void setSerialNo(int serialNo)
    {
        this.serialNo = serialNo;
    }

    public int getSerialNo()
    {
        return serialNo;
    }

    public void setPayRefReason(String payRefReason)
    {
        this.payRefReason = StringUtils.rightTrim(payRefReason);
    }

    public String getPayRefReason()
    {
        return payRefReason;
    }

    public void setPayRefTimes(int payRefTimes)
    {
        this.payRefTimes = payRefTimes;
    }

    public int getPayRefTimes()
    {
        return payRefTimes;
    }

    /**
     * Stored by reference without copying. inputDate is handled the same way.
     */
    public void setPayRefDateTime(DateTime payRefDateTime)
    {
        this.payRefDateTime = payRefDateTime;
    }

    public DateTime getPayRefDateTime()
    {
        return payRefDateTime;
    }

    public void setFarmerName(String farmerName)
    {
        this.farmerName = StringUtils.rightTrim(farmerName);
    }

    public String getFarmerName()
    {
        return farmerName;
    }

    public void setFarmerIDType(String farmerIDType)
    {
        this.farmerIDType = StringUtils.rightTrim(farmerIDType);
    }

    public String getFarmerIDType()
    {
        return farmerIDType;
    }

    public void setFarmerIDNumber(String farmerIDNumber)
    {
        this.farmerIDNumber = StringUtils.rightTrim(farmerIDNumber);
    }

    public String getFarmerIDNumber()
    {
        return farmerIDNumber;
    }

    public void setPayeeName(String payeeName)
    {
        this.payeeName = StringUtils.rightTrim(payeeName);
    }

    public String getPayeeName()
    {
        return payeeName;
    }

    public void setPayeeBankName(String payeeBankName)
    {
        this.payeeBankName = StringUtils.rightTrim(payeeBankName);
    }

    public String getPayeeBankName()
    {
        return payeeBankName;
    }

    public void setPayeeDepositBank(String payeeDepositBank)
    {
        this.payeeDepositBank = StringUtils.rightTrim(payeeDepositBank);
    }

    public String getPayeeDepositBank()
    {
        return payeeDepositBank;
    }

    /**
     * Held as a String instead of a number, so no numeric parsing or range applies. Only rightTrim
     * is run on it.
     */
    public void setPayeeAccountNumber(String payeeAccountNumber)
    {
        this.payeeAccountNumber = StringUtils.rightTrim(payeeAccountNumber);
    }

    public String getPayeeAccountNumber()
    {
        return payeeAccountNumber;
    }

    /**
     * No rounding or sign check is done: negative, NaN or infinite doubles are stored exactly as
     * passed.
     */
    public void setPaidLoss(double paidLoss)
    {
        this.paidLoss = paidLoss;
    }

    public double getPaidLoss()
    {
        return paidLoss;
    }

    public void setBatchNo(String batchNo)
    {
        this.batchNo = StringUtils.rightTrim(batchNo);
    }

    public String getBatchNo()
    {
        return batchNo;
    }

    public void setClaimSerialNo(int claimSerialNo)
    {
        this.claimSerialNo = claimSerialNo;
    }

    public int getClaimSerialNo()
    {
        return claimSerialNo;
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
