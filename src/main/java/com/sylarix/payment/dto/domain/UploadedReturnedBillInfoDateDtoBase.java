/*
 * Holds one uploaded returned-bill row for serialization: policy and case numbers, farmer
 * identity, payee bank details, the returned amount and date, batch and serial numbers, a
 * confirmation sequence number, and remarks. Fields start at non-null defaults: "" for text, 0 for
 * numbers, and a separate DateTime for each date field. String setters pass input through
 * StringUtils.rightTrim, while numeric and DateTime setters store their argument directly. No
 * field depends on another, so setters can run in any order.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * Instances are mutable, and no method is synchronized and no field is volatile. One instance
 * shared across threads while setters run needs outside locking.
 */
public class UploadedReturnedBillInfoDateDtoBase implements Serializable
{
    /**
     * Pinned at 1. Fields missing from an older stream come back as null or 0, not the "" and new
     * DateTime initialisers, because deserialization skips those initialisers.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 保单号
     */
    private String policyNo = "";

    /**
     * 赔案号/立案号
     */
    private String caseNumber = "";

    /**
     * 农户姓名
     */
    private String farmerName = "";

    /**
     * 农户证件类型
     */
    private String farmerIDType = "";

    /**
     * 农户证件号码
     */
    private String farmerIDNumber = "";

    /**
     * 赔款收款人
     */
    private String payeeName = "";

    /**
     * 赔款收款人银行名称
     */
    private String payeeBankName = "";

    /**
     * 赔款收款人银行网点
     */
    private String payeeDepositBank = "";

    /**
     * 赔款收款人账号
     */
    private String payeeAccountNumber = "";

    /**
     * 回退金额
     */
    private double returnedBillAmount = 0;

    /**
     * 回退日期
     */
    private DateTime returnedBillDate = new DateTime();

    /**
     * 批次号
     */
    private String batchNo = "";

    /**
     * 主序号
     */
    private int mainSerialNo = 0;

    /**
     * 流水号/序号
     */
    private long serialNo = 0;

    /**
     * 账单确认唯一号
     */
    private String confirmSequenceNo = "";

    /**
     * 录入日期
     */
    private DateTime inputDate = new DateTime();

    /**
     * 备注
     */
    private String remark = "";

    /**
     * 标志
     */
    private String falg = "";

    /** Default Constructor */
    public UploadedReturnedBillInfoDateDtoBase()
    {
    }

    public void setPolicyNo(String policyNo)
    {
        // Stores the StringUtils.rightTrim result, the same rule every String setter here follows.
        this.policyNo = StringUtils.rightTrim(policyNo);
    }

    public String getPolicyNo()
    {
        return policyNo;
    }

    public void setCaseNumber(String caseNumber)
    {
        this.caseNumber = StringUtils.rightTrim(caseNumber);
    }

    public String getCaseNumber()
    {
        return caseNumber;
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

    public void setPayeeAccountNumber(String payeeAccountNumber)
    {
        this.payeeAccountNumber = StringUtils.rightTrim(payeeAccountNumber);
    }

    public String getPayeeAccountNumber()
    {
        return payeeAccountNumber;
    }

    public void setReturnedBillAmount(double returnedBillAmount)
    {
        // Stored without any check, so a negative amount or NaN is accepted as given.
        this.returnedBillAmount = returnedBillAmount;
    }

    public double getReturnedBillAmount()
    {
        return returnedBillAmount;
    }

    public void setReturnedBillDate(DateTime returnedBillDate)
    {
        // Holds the caller's DateTime reference. A null argument is stored, and
        // getReturnedBillDate then returns null.
        this.returnedBillDate = returnedBillDate;
    }

    public DateTime getReturnedBillDate()
    {
        return returnedBillDate;
    }

    public void setBatchNo(String batchNo)
    {
        this.batchNo = StringUtils.rightTrim(batchNo);
    }

    public String getBatchNo()
    {
        return batchNo;
    }

    public void setMainSerialNo(int mainSerialNo)
    {
        // mainSerialNo is an int while serialNo is a long. A serial of 3,000,000,000 fits in
        // serialNo, but cast into mainSerialNo it wraps to -1,294,967,296.
        this.mainSerialNo = mainSerialNo;
    }

    public int getMainSerialNo()
    {
        return mainSerialNo;
    }

    public void setSerialNo(long serialNo)
    {
        // Held as a long, which is wider than the int serial numbers in the prepaid bean. Mapping
        // a value from here into one of those needs a range check, or the cast will truncate it.
        this.serialNo = serialNo;
    }

    public long getSerialNo()
    {
        return serialNo;
    }

    public void setConfirmSequenceNo(String confirmSequenceNo)
    {
        // Trimmed through StringUtils.rightTrim like the other identifiers. Uniqueness is not
        // checked here.
        this.confirmSequenceNo = StringUtils.rightTrim(confirmSequenceNo);
    }

    public String getConfirmSequenceNo()
    {
        return confirmSequenceNo;
    }

    public void setInputDate(DateTime inputDate)
    {
        // Reference stored as given, and null is accepted.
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
        // The property is spelled falg here too, and the accessor names follow that spelling.
        this.falg = StringUtils.rightTrim(falg);
    }

    public String getFalg()
    {
        return falg;
    }

}
