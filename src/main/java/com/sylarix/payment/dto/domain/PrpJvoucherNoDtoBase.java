/*
 * Holds one voucher-number record as Serializable bean state: seventeen Strings, an int serial
 * number and three DateTime values. Each String setter stores what StringUtils.rightTrim returns
 * for its argument, while the int and DateTime setters store the argument as given. Getters return
 * the stored values directly. Fields start as empty strings, zero or a fresh DateTime, so a newly
 * built instance holds no nulls until a setter stores one.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpJvoucherNoDtoBase implements Serializable
{
    /**
     * Fixed at 1L, so serialization matches on this value instead of one computed from the class
     * shape. Incompatible field changes still affect instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    /**
     * String fields default to "" instead of null, so a getter called before any set returns an
     * empty string.
     */
    private String payRefNo = "";
    private int serialNo = 0;
    private String payRefNoType = "";
    private String payRefCode = "";
    private String payRefUnit = "";
    /**
     * Each DateTime field gets its own new DateTime at construction, so two fresh instances never
     * share a date object. The value new DateTime() carries is decided by that class.
     */
    private DateTime payRefDate = new DateTime();
    private String currency2 = "";
    private String centerCode = "";
    private String branchCode = "";
    private String accBookType = "";
    private String accBookCode = "";
    private String yearMonth = "";
    private String voucherNo = "";
    private String voucherType = "";
    private String diffVoucherNo = "";
    private String reverseFlag = "";
    private String reVoucherNo = "";
    private DateTime rePayRefDate = new DateTime();
    private String remark = "";
    private DateTime operateDate = new DateTime();

    public PrpJvoucherNoDtoBase()
    {
    }

    /**
     * The stored value is whatever StringUtils.rightTrim returns, so getPayRefNo may not equal the
     * exact string passed in. The same holds for every String setter in this class.
     */
    public void setPayRefNo(String payRefNo)
    {
        this.payRefNo = StringUtils.rightTrim(payRefNo);
    }

    public String getPayRefNo()
    {
        return payRefNo;
    }

    /**
     * Stored as is with no range check, so zero and negative serial numbers are kept.
     */
    public void setSerialNo(int serialNo)
    {
        this.serialNo = serialNo;
    }

    public int getSerialNo()
    {
        return serialNo;
    }

    public void setPayRefNoType(String payRefNoType)
    {
        this.payRefNoType = StringUtils.rightTrim(payRefNoType);
    }

    public String getPayRefNoType()
    {
        return payRefNoType;
    }

    public void setPayRefCode(String payRefCode)
    {
        this.payRefCode = StringUtils.rightTrim(payRefCode);
    }

    public String getPayRefCode()
    {
        return payRefCode;
    }

    public void setPayRefUnit(String payRefUnit)
    {
        this.payRefUnit = StringUtils.rightTrim(payRefUnit);
    }

    public String getPayRefUnit()
    {
        return payRefUnit;
    }

    /**
     * Stores the reference itself, with no copy. Any change made later through the caller's
     * DateTime object shows through getPayRefDate. rePayRefDate and operateDate behave the same
     * way.
     */
    public void setPayRefDate(DateTime payRefDate)
    {
        this.payRefDate = payRefDate;
    }

    public DateTime getPayRefDate()
    {
        // Returns the held reference, not a copy.
        return payRefDate;
    }

    public void setCurrency2(String currency2)
    {
        this.currency2 = StringUtils.rightTrim(currency2);
    }

    public String getCurrency2()
    {
        return currency2;
    }

    public void setCenterCode(String centerCode)
    {
        this.centerCode = StringUtils.rightTrim(centerCode);
    }

    public String getCenterCode()
    {
        return centerCode;
    }

    public void setBranchCode(String branchCode)
    {
        this.branchCode = StringUtils.rightTrim(branchCode);
    }

    public String getBranchCode()
    {
        return branchCode;
    }

    public void setAccBookType(String accBookType)
    {
        this.accBookType = StringUtils.rightTrim(accBookType);
    }

    public String getAccBookType()
    {
        return accBookType;
    }

    public void setAccBookCode(String accBookCode)
    {
        this.accBookCode = StringUtils.rightTrim(accBookCode);
    }

    public String getAccBookCode()
    {
        return accBookCode;
    }

    public void setYearMonth(String yearMonth)
    {
        this.yearMonth = StringUtils.rightTrim(yearMonth);
    }

    public String getYearMonth()
    {
        return yearMonth;
    }

    public void setVoucherNo(String voucherNo)
    {
        this.voucherNo = StringUtils.rightTrim(voucherNo);
    }

    public String getVoucherNo()
    {
        return voucherNo;
    }

    public void setVoucherType(String voucherType)
    {
        this.voucherType = StringUtils.rightTrim(voucherType);
    }

    public String getVoucherType()
    {
        return voucherType;
    }

    public void setDiffVoucherNo(String diffVoucherNo)
    {
        this.diffVoucherNo = StringUtils.rightTrim(diffVoucherNo);
    }

    public String getDiffVoucherNo()
    {
        return diffVoucherNo;
    }

    public void setReverseFlag(String reverseFlag)
    {
        this.reverseFlag = StringUtils.rightTrim(reverseFlag);
    }

    public String getReverseFlag()
    {
        return reverseFlag;
    }

    public void setReVoucherNo(String reVoucherNo)
    {
        this.reVoucherNo = StringUtils.rightTrim(reVoucherNo);
    }

    public String getReVoucherNo()
    {
        return reVoucherNo;
    }

    public void setRePayRefDate(DateTime rePayRefDate)
    {
        this.rePayRefDate = rePayRefDate;
    }

    public DateTime getRePayRefDate()
    {
        return rePayRefDate;
    }

    public void setRemark(String remark)
    {
        this.remark = StringUtils.rightTrim(remark);
    }

    public String getRemark()
    {
        return remark;
    }

    public void setOperateDate(DateTime operateDate)
    {
        this.operateDate = operateDate;
    }

    public DateTime getOperateDate()
    {
        return operateDate;
    }
}
