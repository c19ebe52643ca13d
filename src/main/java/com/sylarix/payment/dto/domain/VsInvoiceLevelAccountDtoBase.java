/*
 * Holds one invoice-level account row: unit type and code, currency, account code and name, bank
 * code, and a start and end date. Text setters pass input through StringUtils.rightTrim, and the
 * two DateTime setters keep the reference they are given. Fields begin at "" or at their own new
 * DateTime, so getters return non-null values until a setter stores null.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsInvoiceLevelAccountDtoBase implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * 单位类型
     */
    private String unitType = "";

    /**
     * 单位代码
     */
    private String unitCode = "";

    /**
     * 币种
     */
    private String currency = "";

    /**
     * 会计科目
     */
    private String accountCode = "";

    /**
     * 账户名称
     */
    private String accountName = "";

    /**
     * 银行代码
     */
    private String bankCode = "";

    /**
     * 生效日期
     */
    private DateTime startDate = new DateTime();

    /**
     * 失效日期
     */
    private DateTime endDate = new DateTime();

    /** Default Constructor */
    public VsInvoiceLevelAccountDtoBase()
    {
    }

    public void setUnitType(String unitType)
    {
        this.unitType = StringUtils.rightTrim(unitType);
    }

    public String getUnitType()
    {
        return unitType;
    }

    public void setUnitCode(String unitCode)
    {
        this.unitCode = StringUtils.rightTrim(unitCode);
    }

    public String getUnitCode()
    {
        return unitCode;
    }

    public void setCurrency(String currency)
    {
        this.currency = StringUtils.rightTrim(currency);
    }

    public String getCurrency()
    {
        return currency;
    }

    public void setAccountCode(String accountCode)
    {
        this.accountCode = StringUtils.rightTrim(accountCode);
    }

    public String getAccountCode()
    {
        return accountCode;
    }

    public void setAccountName(String accountName)
    {
        this.accountName = StringUtils.rightTrim(accountName);
    }

    public String getAccountName()
    {
        return accountName;
    }

    public void setBankCode(String bankCode)
    {
        this.bankCode = StringUtils.rightTrim(bankCode);
    }

    public String getBankCode()
    {
        return bankCode;
    }

    public void setStartDate(DateTime startDate)
    {
        // No check ties startDate to endDate, so an end date before the start is stored as given.
        // Any test of the validity window must be done by the caller.
        this.startDate = startDate;
    }

    public DateTime getStartDate()
    {
        return startDate;
    }

    public void setEndDate(DateTime endDate)
    {
        // Stores the caller's object. If the same DateTime is passed to both setters, the two
        // fields share it.
        this.endDate = endDate;
    }

    public DateTime getEndDate()
    {
        return endDate;
    }

}
