/*
 * Holds one invoice record mixing text, counters, two amounts and two DateTime values, with every
 * field given a default by the constructor. String setters right-trim through
 * StringUtils.rightTrim, but the getters hand back the stored value untouched, so trimming happens
 * only on write. The long and double fields and the DateTime references are stored and returned
 * exactly as passed. There is no setSchema-style copy method, so filling one instance from another
 * has to go through the individual accessors.
 */
package com.sylarix.sff.schema;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpJinvoiceCoins implements Serializable
{
    /**
     * A fixed serialVersionUID means Java serialization does not derive one from the class shape,
     * so adding or removing fields does not by itself reject older serialized instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 打印发票代码
     */
    private String invoiceCode;

    /**
     * 打印发票号码
     */
    private String invoiceNo;

    /**
     * 被保人证件类型
     */
    private String certiType;

    /**
     * 被保人证件号码
     */
    private String certiNo;
    
    /**
     * 收付次数
     */
    private long serialNo;
    
    /**
     *再保次数
     */
    private long payreftimes;
    
    /**
     * 所有建立发票的保单合在一起的清算单号
     */
    private String settleNo;

    /**
     * 录入机构
     */
    private String centercode;

    /**
     * 录入年月
     */
    private String yearmonth;

    /**
     * 凭证号
     */
    private String voucherNo;

    /**
     * 凭证流水号
     */
    private long suffixNo;

    /**
     * 折人民币折合含税
     */
    private double planfeeCNY;

    /**
     * 折人民币折合不含税
     */
    private double allowTax;

    /**
     * 开票日期
     */
    private DateTime billingDate;

    /**
     * 操作日期
     */
    private DateTime operatorDate;

    /**
     * 0已打印，1已作废，9作废红冲
     */
    private String statuts;

    /**
     * 发票备注
     */
    private String billRemark;

    /**
     * 保单清单上下载的人民币金额
     */
    private String remark1;

    /**
     * 入账类型：0达账 1应付
     */
    private String inputType;

    /**
     * 保单件数
     */
    private String invoiceCount;

    /**
     * 记账机构
     */
    private String centercodeBdc;

    /**
     * 记账年月
     */
    private String yearmonthBdc;

    /**
     * 记账凭证号
     */
    private String vouchernoBdc;

    /**
     * All 23 fields get a value here, so none starts as null: strings as "", counters and amounts
     * as 0, and both dates as new DateTime objects.
     */
    public PrpJinvoiceCoins()
    {
        invoiceCode="";
        invoiceNo="";
        certiType="";
        certiNo="";
        serialNo=0;
        payreftimes=0;
        centercode = "";
        yearmonth = "";
        voucherNo = "";
        suffixNo = 0;
        planfeeCNY = 0;
        allowTax = 0;
        // Each instance gets its own DateTime objects, so two new records share no date reference
        // until a setter assigns one.
        billingDate = new DateTime();
        operatorDate = new DateTime();
        statuts = "";
        billRemark = "";
        remark1 = "";
        inputType = "";
        invoiceCount = "";
        centercodeBdc = "";
        yearmonthBdc = "";
        vouchernoBdc = "";
        settleNo="";
    }

    /**
     * Trimming happens only here, on write; since getInvoiceCode returns the field as is, only
     * values that came through this setter are trimmed, and the constructor's "" is returned
     * unchanged.
     */
    public void setInvoiceCode(String invoiceCode)
    {
        this.invoiceCode = StringUtils.rightTrim(invoiceCode);
    }

    public String getInvoiceCode()
    {
        return invoiceCode;
    }

    public void setInvoiceNo(String invoiceNo)
    {
        this.invoiceNo = StringUtils.rightTrim(invoiceNo);
    }

    public String getInvoiceNo()
    {
        return invoiceNo;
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
    
    public void setCentercode(String centercode)
    {
        this.centercode = StringUtils.rightTrim(centercode);
    }

    public String getCentercode()
    {
        return centercode;
    }

    public void setYearmonth(String yearmonth)
    {
        this.yearmonth = StringUtils.rightTrim(yearmonth);
    }

    public String getYearmonth()
    {
        return yearmonth;
    }

    public void setVoucherNo(String voucherNo)
    {
        this.voucherNo = StringUtils.rightTrim(voucherNo);
    }

    public String getVoucherNo()
    {
        return voucherNo;
    }

    public void setSuffixNo(long suffixNo)
    {
        this.suffixNo = suffixNo;
    }

    public long getSuffixNo()
    {
        return suffixNo;
    }

    /**
     * Amounts are plain doubles taken as given; nothing rounds them or checks that planfeeCNY and
     * allowTax agree.
     */
    public void setPlanfeeCNY(double planfeeCNY)
    {
        this.planfeeCNY = planfeeCNY;
    }

    public double getPlanfeeCNY()
    {
        return planfeeCNY;
    }

    public void setAllowTax(double allowTax)
    {
        this.allowTax = allowTax;
    }

    public double getAllowTax()
    {
        return allowTax;
    }

    /**
     * The passed DateTime reference itself is kept and there is no null check, so a later
     * getBillingDate can return null.
     */
    public void setBillingDate(DateTime billingDate)
    {
        this.billingDate = billingDate;
    }

    public DateTime getBillingDate()
    {
        return billingDate;
    }

    /**
     * As with billingDate, the passed reference is stored without a null check.
     */
    public void setOperatorDate(DateTime operatorDate)
    {
        this.operatorDate = operatorDate;
    }

    public DateTime getOperatorDate()
    {
        return operatorDate;
    }

    /**
     * No check limits statuts to the codes listed in its field comment; any right-trimmed text is
     * stored.
     */
    public void setStatuts(String statuts)
    {
        this.statuts = StringUtils.rightTrim(statuts);
    }

    public String getStatuts()
    {
        return statuts;
    }

    public void setBillRemark(String billRemark)
    {
        this.billRemark = StringUtils.rightTrim(billRemark);
    }

    public String getBillRemark()
    {
        return billRemark;
    }

    public void setRemark1(String remark1)
    {
        this.remark1 = StringUtils.rightTrim(remark1);
    }

    public String getRemark1()
    {
        return remark1;
    }

    /**
     * inputType, invoiceCount and the three Bdc fields have their getters placed before their
     * setters but follow the same trim-on-write, raw-on-read rule.
     */
    public String getInputType()
    {
        return inputType;
    }

    public void setInputType(String inputType)
    {
        this.inputType = StringUtils.rightTrim(inputType);
    }

    public String getInvoiceCount()
    {
        return invoiceCount;
    }

    public void setInvoiceCount(String invoiceCount)
    {
        this.invoiceCount = StringUtils.rightTrim(invoiceCount);
    }

    public String getCentercodeBdc()
    {
        return centercodeBdc;
    }

    public void setCentercodeBdc(String centercodeBdc)
    {
        this.centercodeBdc = StringUtils.rightTrim(centercodeBdc);
    }

    public String getYearmonthBdc()
    {
        return yearmonthBdc;
    }

    public void setYearmonthBdc(String yearmonthBdc)
    {
        this.yearmonthBdc = StringUtils.rightTrim(yearmonthBdc);
    }

    public String getVouchernoBdc()
    {
        return vouchernoBdc;
    }

    public void setVouchernoBdc(String vouchernoBdc)
    {
        this.vouchernoBdc = StringUtils.rightTrim(vouchernoBdc);
    }

	/**
	 * serialNo and payreftimes are longs defaulting to 0 and set without range checks, so negative
	 * counts are accepted.
	 */
	public long getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(long serialNo) {
		this.serialNo = serialNo;
	}

	public long getPayreftimes() {
		return payreftimes;
	}

	public void setPayreftimes(long payreftimes) {
		this.payreftimes = payreftimes;
	}

	/**
	 * settleNo is right-trimmed on write like the other strings, and its getter returns it
	 * unchanged.
	 */
	public void setSettleNo(String settleNo) {
		this.settleNo = StringUtils.rightTrim(settleNo);
	}

	public String getSettleNo() {
		return settleNo;
	}
}
