/*
 * Holds one uploaded prepaid payment row as a serializable bean: identity document, policy, claim
 * and case numbers, payee bank details, the prepay and posting dates, the amount, and remarks.
 * Every field starts at a non-null default: "" for text, 0 for numbers, and a separate new
 * DateTime for each date field. A bean read before any setter is called therefore still returns
 * values. Text setters pass their input through StringUtils.rightTrim before storing it. Numeric
 * and DateTime setters store the argument unchanged, and getters hand back whatever is stored. No
 * setter reads or checks another field, so callers may set fields in any order.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * Declares no equals, hashCode or toString, so instances compare and print by Object identity
 * whatever their field values are.
 */
public class UploadedPrepaidPayInfoDateDtoBase implements Serializable
{
    /**
     * The value is fixed at 1, so the serialization runtime does not derive an identifier from the
     * field list. Streams written before a field was added still read, but a missing field comes
     * back as null or 0 rather than "" or a new DateTime, because deserialization does not run
     * these field initialisers.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 证件类型
     */
    private String certiType = "";

    /**
     * 证件号码
     */
    private String certiNo = "";

    /**
     * 序号
     */
    private int serialNo = 0;

    /**
     * 既往赔付原因
     */
    private String payRefReason = "";

    /**
     * 赔付次数
     */
    private int payRefTimes = 0;

    /**
     * 赔付批次号
     */
    private String batchNo = "";

    /**
     * 赔付序号
     */
    private int prepaySerialNo = 0;

    /**
     * 保单号
     */
    private String policyNo = "";

    /**
     * 赔案号
     */
    private String claimNo = "";

    /**
     * 立案号
     */
    private String prepayCaseNo = "";

    /**
     * 领款人姓名
     */
    private String payeeName = "";

    /**
     * 领款人开户银行名称
     */
    private String payeeBankName = "";

    /**
     * 领款人开户银行网点
     */
    private String payeeDepositBank = "";

    /**
     * 账号
     */
    private String payeeAccountNumber = "";

    /**
     * 赔付日期
     */
    private DateTime prepayDate = new DateTime();

    /**
     * 挂账日期
     */
    private DateTime prepaidDate = new DateTime();

    /**
     * 赔付项类型
     */
    private String prepayExpecseType = "";

    /**
     * 赔付金额
     */
    private double prepayAmount = 0;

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
    public UploadedPrepaidPayInfoDateDtoBase()
    {
    }

    public void setCertiType(String certiType)
    {
        // Like every text setter in this class, this one stores the result of
        // StringUtils.rightTrim rather than the argument itself. Code that compares getCertiType
        // against raw input must apply the same call first.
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

    public void setSerialNo(int serialNo)
    {
        // Stored as given with no range check. As an int it holds values up to 2,147,483,647, and
        // zero or negative values are kept unchanged.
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
        // The count is not validated, so a negative number of times is stored as is.
        this.payRefTimes = payRefTimes;
    }

    public int getPayRefTimes()
    {
        return payRefTimes;
    }

    public void setBatchNo(String batchNo)
    {
        this.batchNo = StringUtils.rightTrim(batchNo);
    }

    public String getBatchNo()
    {
        return batchNo;
    }

    public void setPrepaySerialNo(int prepaySerialNo)
    {
        // prepaySerialNo is an int, like serialNo. The two are separate fields and neither setter
        // checks the other.
        this.prepaySerialNo = prepaySerialNo;
    }

    public int getPrepaySerialNo()
    {
        return prepaySerialNo;
    }

    public void setPolicyNo(String policyNo)
    {
        this.policyNo = StringUtils.rightTrim(policyNo);
    }

    public String getPolicyNo()
    {
        return policyNo;
    }

    public void setClaimNo(String claimNo)
    {
        this.claimNo = StringUtils.rightTrim(claimNo);
    }

    public String getClaimNo()
    {
        return claimNo;
    }

    public void setPrepayCaseNo(String prepayCaseNo)
    {
        this.prepayCaseNo = StringUtils.rightTrim(prepayCaseNo);
    }

    public String getPrepayCaseNo()
    {
        return prepayCaseNo;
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

    public void setPrepayDate(DateTime prepayDate)
    {
        // Keeps the caller's DateTime reference itself. Passing null replaces the default
        // instance, and getPrepayDate then returns null.
        this.prepayDate = prepayDate;
    }

    public DateTime getPrepayDate()
    {
        return prepayDate;
    }

    public void setPrepaidDate(DateTime prepaidDate)
    {
        // Same reference rule as setPrepayDate. Nothing compares prepaidDate with prepayDate, so
        // either may come first.
        this.prepaidDate = prepaidDate;
    }

    public DateTime getPrepaidDate()
    {
        return prepaidDate;
    }

    public void setPrepayExpecseType(String prepayExpecseType)
    {
        this.prepayExpecseType = StringUtils.rightTrim(prepayExpecseType);
    }

    public String getPrepayExpecseType()
    {
        return prepayExpecseType;
    }

    public void setPrepayAmount(double prepayAmount)
    {
        // The amount is a binary floating-point double. Adding 0.1 and 0.2 from two beans gives
        // 0.30000000000000004, so round totals before comparing or displaying them.
        this.prepayAmount = prepayAmount;
    }

    public double getPrepayAmount()
    {
        return prepayAmount;
    }

    public void setInputDate(DateTime inputDate)
    {
        // Stores the reference passed in, including null. The default instance is discarded on the
        // first call.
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
        // The property name is spelled falg, so reflection or mapping keyed on getter names must
        // use getFalg and setFalg exactly.
        this.falg = StringUtils.rightTrim(falg);
    }

    public String getFalg()
    {
        return falg;
    }

}
