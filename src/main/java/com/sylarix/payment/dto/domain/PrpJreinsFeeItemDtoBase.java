/*
 * Holds the item-level fee fields as a serializable bean of fourteen private fields with getter
 * and setter pairs and no logic between them. String setters run their argument through
 * StringUtils.rightTrim before storing it, except setFtType, which stores it unchanged; int and
 * double setters apply no checks. The accNo, payAccNo and payNo fields also appear in
 * PrpJreinsFeeDtoBase, but nothing here links an item to such a record.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpJreinsFeeItemDtoBase implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String accNo = "";
	private String payAccNo = "";
	private int payNo = 0;
	/**
	 * Primitive, so an unset item number reads as 0.
	 */
	private int itemNo = 0;
	private String itemCode = "";
	private String itemName = "";
	/**
	 * itemRate and itemValue are independent; no method derives the value from the rate.
	 */
	private double itemRate = 0;
	private String currency1 = "";
	private double itemValue = 0;
	private String itemFlag = "";
	private double exchangeRate = 0;
	private double planFeeCNY = 0;
	private String flag = "";
	private String ftType = "";
	
	public PrpJreinsFeeItemDtoBase(){}
	
	public void setAccNo(String accNo)
	{
		this.accNo = StringUtils.rightTrim(accNo);
	}

	public String getAccNo()
	{
		return this.accNo;
	}

	public void setPayAccNo(String payAccNo)
	{
		this.payAccNo = StringUtils.rightTrim(payAccNo);
	}

	public String getPayAccNo()
	{
		return this.payAccNo;
	}

	public void setPayNo(int payNo)
	{
		this.payNo = payNo;
	}

	public int getPayNo()
	{
		return this.payNo;
	}

	public void setItemNo(int itemNo)
	{
		this.itemNo = itemNo;
	}

	public int getItemNo()
	{
		return this.itemNo;
	}

	public void setItemCode(String itemCode)
	{
		this.itemCode = StringUtils.rightTrim(itemCode);
	}

	public String getItemCode()
	{
		return this.itemCode;
	}

	public void setItemName(String itemName)
	{
		this.itemName = StringUtils.rightTrim(itemName);
	}

	public String getItemName()
	{
		return this.itemName;
	}

	public void setItemRate(double itemRate)
	{
		this.itemRate = itemRate;
	}

	public double getItemRate()
	{
		return this.itemRate;
	}

	public void setCurrency1(String currency1)
	{
		this.currency1 = StringUtils.rightTrim(currency1);
	}

	public String getCurrency1()
	{
		return this.currency1;
	}

	public void setItemValue(double itemValue)
	{
		this.itemValue = itemValue;
	}

	public double getItemValue()
	{
		return this.itemValue;
	}

	public void setItemFlag(String itemFlag)
	{
		this.itemFlag = StringUtils.rightTrim(itemFlag);
	}

	public String getItemFlag()
	{
		return this.itemFlag;
	}
	
	public void setExchangeRate(double exchangeRate)
	{
		this.exchangeRate = exchangeRate;
	}

	public double getExchangeRate()
	{
		return this.exchangeRate;
	}
	
	/**
	 * Stored as given; not computed from itemValue and exchangeRate.
	 */
	public void setPlanFeeCNY(double planFeeCNY)
	{
		this.planFeeCNY = planFeeCNY;
	}

	public double getPlanFeeCNY()
	{
		return this.planFeeCNY;
	}

	public void setFlag(String flag)
	{
		this.flag = StringUtils.rightTrim(flag);
	}

	public String getFlag()
	{
		return this.flag;
	}

    public String getFtType()
    {
        return ftType;
    }

    public void setFtType(String ftType)
    {
        // Unlike the other String setters here, no rightTrim is applied, so the argument is stored
        // exactly, including null.
        this.ftType = ftType;
    }
	
}
