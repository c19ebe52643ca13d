/*
 * Carries one currency record as seven strings: the code, Chinese and English names, a new
 * currency code, an account book code, a valid status and a flag. Every field starts as an empty
 * string, and each setter stores StringUtils.rightTrim of its argument, so a getter returns that
 * result, or an empty string if the field was never set. No setter touches another field.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One PrpDcurrency row.
 */
public class PrpDcurrencyDto implements Serializable
{
	/** 币别代码 */
	private String currencyCode = "";

	/** 币别中文名称 */
	private String currencyCName = "";

	/** 币别英文名称 */
	private String currencyEName = "";

	/** 新的币别代码 */
	private String newCurrencyCode = "";

	/** 账簿代码 */
	private String accBookCode = "";

	/** 有效标志 */
	private String validStatus = "";

	/** 标志 */
	private String flag = "";

	public void setCurrencyCode(String currencyCode)
	{
		this.currencyCode = StringUtils.rightTrim(currencyCode);
	}

	public String getCurrencyCode()
	{
		return this.currencyCode;
	}

	public void setCurrencyCName(String currencyCName)
	{
		this.currencyCName = StringUtils.rightTrim(currencyCName);
	}

	public String getCurrencyCName()
	{
		return this.currencyCName;
	}

	public void setCurrencyEName(String currencyEName)
	{
		this.currencyEName = StringUtils.rightTrim(currencyEName);
	}

	public String getCurrencyEName()
	{
		return this.currencyEName;
	}

	public void setNewCurrencyCode(String newCurrencyCode)
	{
		// newCurrencyCode is separate from currencyCode, and setting one leaves the other
		// unchanged.
		this.newCurrencyCode = StringUtils.rightTrim(newCurrencyCode);
	}

	public String getNewCurrencyCode()
	{
		return this.newCurrencyCode;
	}

	public void setAccBookCode(String accBookCode)
	{
		this.accBookCode = StringUtils.rightTrim(accBookCode);
	}

	public String getAccBookCode()
	{
		return this.accBookCode;
	}

	public void setValidStatus(String validStatus)
	{
		// validStatus is kept as a plain string, and nothing here checks or interprets its value.
		this.validStatus = StringUtils.rightTrim(validStatus);
	}

	public String getValidStatus()
	{
		return this.validStatus;
	}

	public void setFlag(String flag)
	{
		this.flag = StringUtils.rightTrim(flag);
	}

	public String getFlag()
	{
		return this.flag;
	}
}
