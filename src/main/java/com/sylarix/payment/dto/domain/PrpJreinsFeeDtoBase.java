/*
 * Holds one fee record as a plain serializable bean of thirty-eight private fields, each reached
 * only through its own getter and setter pair, with no logic linking one field to another. Every
 * String setter passes its argument through StringUtils.rightTrim before storing it, while the
 * int, double and DateTime setters store the argument as given. Strings start empty, numbers at
 * zero, and each of the two DateTime fields as a fresh DateTime built at construction.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpJreinsFeeDtoBase implements Serializable
{
	/**
	 * The UID is fixed at 1, so Java serialization accepts a stream whose field set differs from
	 * this class; fields missing from such a stream come back as null or zero, because field
	 * initializers do not run when an object is deserialized.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * These defaults make a new object return "" rather than null from each String getter until a
	 * setter runs.
	 */
	private String accNo = "";
	private String payAccNo = "";
	/**
	 * A primitive int, so an unset payNo reads as 0 and cannot be told apart from an explicit 0.
	 */
	private int payNo = 0;
	private String optType = "";
	private String accType = "";
	private String accKind = "";
	private String comCode = "";
	private String treatyType = "";
	private String treatyNo = "";
	private String sectionNo = "";
	private String treatyName = "";
	private String accPeriod = "";
	private String reinsType = "";
	private String reinsCode = "";
	private String reinsName = "";
	private String uwYear = "";
	/**
	 * The only field spelled with a capital first letter; outside code reaches it through
	 * setClassCode and getClassCode.
	 */
	private String ClassCode = "";
	private String riskCode = "";
	private String currency1 = "";
	private double planFee = 0;
	private String remark = "";
	private String sepeFlag = "";
	private String makeComCode = "";
	/**
	 * Each instance builds its own DateTime here, so two new objects never share a date object
	 * unless a setter hands them the same one.
	 */
	private DateTime accDate = new DateTime();
	private String createrCode = "";
	private DateTime createDate = new DateTime();
	private String belongType = "";
	private String centerCode = "";
	private String branchCode = "";
	private String accBookType = "";
	private String accBookCode = "";
	private String yearMonth = "";
	private String voucherNo = "";
	/**
	 * exchangeRate, planFee and planFeeCNY are independent: no method here computes planFeeCNY
	 * from the other two, so changing one leaves the others as they were.
	 */
	private double exchangeRate = 0;
	private double planFeeCNY = 0;
	/**
	 * payRefFee and realPayRefFee are likewise stored separately, with no rule tying them
	 * together.
	 */
	private double payRefFee = 0;
	private double realPayRefFee = 0;
	private String flag = "";
	
	
	/**
	 * Leaves every field at its declared default; callers fill the object through the setters.
	 */
	public PrpJreinsFeeDtoBase(){}
	
	public void setAccNo(String accNo)
	{
		// Stores the rightTrim result rather than the raw argument; the other String setters in
		// this class follow the same pattern.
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
		// Stored as given with no range check; negative numbers are accepted.
		this.payNo = payNo;
	}

	public int getPayNo()
	{
		return this.payNo;
	}

	public void setOptType(String optType)
	{
		this.optType = StringUtils.rightTrim(optType);
	}

	public String getOptType()
	{
		return this.optType;
	}

	public void setAccType(String accType)
	{
		this.accType = StringUtils.rightTrim(accType);
	}

	public String getAccType()
	{
		return this.accType;
	}

	public void setAccKind(String accKind)
	{
		this.accKind = StringUtils.rightTrim(accKind);
	}

	public String getAccKind()
	{
		return this.accKind;
	}

	public void setComCode(String comCode)
	{
		this.comCode = StringUtils.rightTrim(comCode);
	}

	public String getComCode()
	{
		return this.comCode;
	}

	public void setTreatyType(String treatyType)
	{
		this.treatyType = StringUtils.rightTrim(treatyType);
	}

	public String getTreatyType()
	{
		return this.treatyType;
	}

	public void setTreatyNo(String treatyNo)
	{
		this.treatyNo = StringUtils.rightTrim(treatyNo);
	}

	public String getTreatyNo()
	{
		return this.treatyNo;
	}

	public void setSectionNo(String sectionNo)
	{
		this.sectionNo = StringUtils.rightTrim(sectionNo);
	}

	public String getSectionNo()
	{
		return this.sectionNo;
	}

	public void setTreatyName(String treatyName)
	{
		this.treatyName = StringUtils.rightTrim(treatyName);
	}

	public String getTreatyName()
	{
		return this.treatyName;
	}

	public void setAccPeriod(String accPeriod)
	{
		this.accPeriod = StringUtils.rightTrim(accPeriod);
	}

	public String getAccPeriod()
	{
		return this.accPeriod;
	}

	public void setReinsType(String reinsType)
	{
		this.reinsType = StringUtils.rightTrim(reinsType);
	}

	public String getReinsType()
	{
		return this.reinsType;
	}

	public void setReinsCode(String reinsCode)
	{
		this.reinsCode = StringUtils.rightTrim(reinsCode);
	}

	public String getReinsCode()
	{
		return this.reinsCode;
	}

	public void setReinsName(String reinsName)
	{
		this.reinsName = StringUtils.rightTrim(reinsName);
	}

	public String getReinsName()
	{
		return this.reinsName;
	}

	public void setUwYear(String uwYear)
	{
		this.uwYear = StringUtils.rightTrim(uwYear);
	}

	public String getUwYear()
	{
		return this.uwYear;
	}

	public void setClassCode(String ClassCode)
	{
		// The parameter shares the field's name ClassCode and shadows it, so the this. prefix is
		// what makes the assignment reach the field.
		this.ClassCode = StringUtils.rightTrim(ClassCode);
	}

	public String getClassCode()
	{
		return this.ClassCode;
	}

	public void setRiskCode(String riskCode)
	{
		this.riskCode = StringUtils.rightTrim(riskCode);
	}

	public String getRiskCode()
	{
		return this.riskCode;
	}

	public void setCurrency1(String currency1)
	{
		this.currency1 = StringUtils.rightTrim(currency1);
	}

	public String getCurrency1()
	{
		return this.currency1;
	}

	public void setPlanFee(double planFee)
	{
		// No sign or range check: negative, zero or NaN amounts are stored unchanged.
		this.planFee = planFee;
	}

	public double getPlanFee()
	{
		return this.planFee;
	}

	public void setRemark(String remark)
	{
		this.remark = StringUtils.rightTrim(remark);
	}

	public String getRemark()
	{
		return this.remark;
	}

	public void setSepeFlag(String sepeFlag)
	{
		this.sepeFlag = StringUtils.rightTrim(sepeFlag);
	}

	public String getSepeFlag()
	{
		return this.sepeFlag;
	}

	public void setMakeComCode(String makeComCode)
	{
		this.makeComCode = StringUtils.rightTrim(makeComCode);
	}

	public String getMakeComCode()
	{
		return this.makeComCode;
	}

	public void setAccDate(DateTime accDate)
	{
		// Keeps the reference passed in, not a copy; passing null replaces the default DateTime
		// and makes getAccDate return null.
		this.accDate = accDate;
	}

	public DateTime getAccDate()
	{
		// Returns the stored object itself, so a caller holding it sees the same instance this
		// object holds.
		return this.accDate;
	}

	public void setCreaterCode(String createrCode)
	{
		this.createrCode = StringUtils.rightTrim(createrCode);
	}

	public String getCreaterCode()
	{
		return this.createrCode;
	}

	public void setCreateDate(DateTime createDate)
	{
		// Same reference handling as setAccDate: null replaces the constructor default.
		this.createDate = createDate;
	}

	public DateTime getCreateDate()
	{
		return this.createDate;
	}

	public void setBelongType(String belongType)
	{
		this.belongType = StringUtils.rightTrim(belongType);
	}

	public String getBelongType()
	{
		return this.belongType;
	}

	public void setCenterCode(String centerCode)
	{
		this.centerCode = StringUtils.rightTrim(centerCode);
	}

	public String getCenterCode()
	{
		return this.centerCode;
	}

	public void setBranchCode(String branchCode)
	{
		this.branchCode = StringUtils.rightTrim(branchCode);
	}

	public String getBranchCode()
	{
		return this.branchCode;
	}

	public void setAccBookType(String accBookType)
	{
		this.accBookType = StringUtils.rightTrim(accBookType);
	}

	public String getAccBookType()
	{
		return this.accBookType;
	}

	public void setAccBookCode(String accBookCode)
	{
		this.accBookCode = StringUtils.rightTrim(accBookCode);
	}

	public String getAccBookCode()
	{
		return this.accBookCode;
	}

	public void setYearMonth(String yearMonth)
	{
		this.yearMonth = StringUtils.rightTrim(yearMonth);
	}

	public String getYearMonth()
	{
		return this.yearMonth;
	}

	public void setVoucherNo(String voucherNo)
	{
		this.voucherNo = StringUtils.rightTrim(voucherNo);
	}

	public String getVoucherNo()
	{
		return this.voucherNo;
	}
	
	public void setExchangeRate(double exchangeRate)
	{
		this.exchangeRate = exchangeRate;
	}

	public double getExchangeRate()
	{
		return this.exchangeRate;
	}
	
	public void setPlanFeeCNY(double planFeeCNY)
	{
		// Set directly by callers rather than derived, so it can disagree with planFee times
		// exchangeRate.
		this.planFeeCNY = planFeeCNY;
	}

	public double getPlanFeeCNY()
	{
		return this.planFeeCNY;
	}

	public void setPayRefFee(double payRefFee)
	{
		this.payRefFee = payRefFee;
	}

	public double getPayRefFee()
	{
		return this.payRefFee;
	}

	public void setRealPayRefFee(double realPayRefFee)
	{
		this.realPayRefFee = realPayRefFee;
	}

	public double getRealPayRefFee()
	{
		return this.realPayRefFee;
	}
	
	public void setFlag(String flag)
	{
		// Unrelated in code to the hongChongFlag field that PrpJreinsFeeDto adds.
		this.flag = StringUtils.rightTrim(flag);
	}

	public String getFlag()
	{
		return this.flag;
	}
}
