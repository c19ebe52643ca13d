/*
 * Carries one commission policy record as string fields and normalises them as they are set. Text
 * fields go through Str.rightTrim on both set and get. BillDate is a day value converted from
 * yyyyMMdd to yyyy-MM-dd, while EffectiveDate and ExpireDate are minute values converted from
 * yyyyMMddHHmm to yyyy-MM-dd HH:mm:ss. Each date setter first strips separators with getReplace,
 * and setSchema copies a whole record from another instance.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CICommissionPolicySchema implements Serializable
{
    /**
     * Day input and output patterns, used only by setBillDate.
     */
    SimpleDateFormat sdfDay = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat sdfDayOth = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Minute input and seconds output patterns for the effective and expiry setters; output
     * seconds are always 00 because the input has none.
     */
    SimpleDateFormat sdfMin = new SimpleDateFormat("yyyyMMddHHmm");
    SimpleDateFormat sdfSec = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private String PayPreConfirmSequenceNo="";    //佣金预发编号
	private String SerialNo="";    //批改序号
	private String ConfirmSequenceNo="";    //编号
	private String SubordinateCode="";    //隶属机构代码
	private String Coverage="";    //险种
	private String PolicyNo="";    //保单号
	private String InsuredName="";    //被保险人
	private String BillDate="";    //缴费日期
	private String EffectiveDate="";    //生效日期
	private String ExpireDate="";    //终止日期
	private String CommissionRate="";    //佣金率
	private String CommissionCharge="";    //应返还的佣金
	private String Premium="";    //应返还的定制佣金

    /**
     * Strips '-', '/', ':' and spaces, so yyyy-MM-dd becomes yyyyMMdd and yyyy/MM/dd HH:mm becomes
     * yyyyMMddHHmm. It throws NullPointerException on null, so callers check first.
     */
    public String getReplace(String strDateTime){
        strDateTime = strDateTime.replaceAll("-","");
        strDateTime = strDateTime.replaceAll("/","");
        strDateTime = strDateTime.replaceAll(":","");
        strDateTime = strDateTime.replaceAll(" ","");
        return  strDateTime;
    }

	public String getPayPreConfirmSequenceNo()
	{
		return Str.rightTrim(this.PayPreConfirmSequenceNo);
	}
	public void setPayPreConfirmSequenceNo(String aPayPreConfirmSequenceNo)
	{
		PayPreConfirmSequenceNo = Str.rightTrim(aPayPreConfirmSequenceNo);
	}
	public String getSerialNo()
	{
		return Str.rightTrim(this.SerialNo);
	}
	public void setSerialNo(String aSerialNo)
	{
		SerialNo = Str.rightTrim(aSerialNo);
	}
	public String getConfirmSequenceNo()
	{
		return Str.rightTrim(this.ConfirmSequenceNo);
	}
	public void setConfirmSequenceNo(String aConfirmSequenceNo)
	{
		ConfirmSequenceNo = Str.rightTrim(aConfirmSequenceNo);
	}
	public String getSubordinateCode()
	{
		return Str.rightTrim(this.SubordinateCode);
	}
	public void setSubordinateCode(String aSubordinateCode)
	{
		SubordinateCode = Str.rightTrim(aSubordinateCode);
	}
	public String getCoverage()
	{
		return Str.rightTrim(this.Coverage);
	}
	public void setCoverage(String aCoverage)
	{
		Coverage = Str.rightTrim(aCoverage);
	}
	public String getPolicyNo()
	{
		return Str.rightTrim(this.PolicyNo);
	}
	public void setPolicyNo(String aPolicyNo)
	{
		PolicyNo = Str.rightTrim(aPolicyNo);
	}
	public String getInsuredName()
	{
		return Str.rightTrim(this.InsuredName);
	}
	public void setInsuredName(String aInsuredName)
	{
		InsuredName = Str.rightTrim(aInsuredName);
	}
	public String getBillDate()
	{
		return BillDate;
	}
	/**
	 * Null or empty input stores "". Otherwise the stripped text is parsed as yyyyMMdd and stored
	 * as yyyy-MM-dd. A ParseException propagates before the field is touched, so the field keeps
	 * its previous value.
	 */
	public void setBillDate(String aBillDate) throws ParseException
	{
        if(aBillDate == null || aBillDate.length() == 0){
            this.BillDate = "";
        }else {
            aBillDate = getReplace(aBillDate);
            aBillDate = sdfDayOth.format(sdfDay.parse(aBillDate));
            BillDate = aBillDate.trim();
        }
	}
	/**
	 * Date getters return the formatted value directly, without Str.rightTrim.
	 */
	public String getEffectiveDate()
	{
		return EffectiveDate;
	}
	/**
	 * Same flow as setBillDate but with minute precision: yyyy-MM-dd HH:mm input is stored as
	 * yyyy-MM-dd HH:mm:00.
	 */
	public void setEffectiveDate(String aEffectiveDate) throws ParseException
	{
        if(aEffectiveDate == null || aEffectiveDate.length() == 0){
            this.EffectiveDate = "";
        }else {
            aEffectiveDate = getReplace(aEffectiveDate);
            aEffectiveDate = sdfSec.format(sdfMin.parse(aEffectiveDate));
            EffectiveDate = aEffectiveDate.trim();
        }
	}
	public String getExpireDate()
	{
		return ExpireDate;
	}
	/**
	 * Uses the same strip, parse and reformat steps as setEffectiveDate, so both values share the
	 * yyyy-MM-dd HH:mm:ss layout.
	 */
	public void setExpireDate(String aExpireDate) throws ParseException
	{
        if(aExpireDate == null || aExpireDate.length() == 0){
            this.ExpireDate = "";
        }else {
            aExpireDate = getReplace(aExpireDate);
            aExpireDate = sdfSec.format(sdfMin.parse(aExpireDate));
            ExpireDate = aExpireDate.trim();
        }
	}
	public String getCommissionRate()
	{
		return Str.rightTrim(this.CommissionRate);
	}
	public void setCommissionRate(String aCommissionRate)
	{
		CommissionRate = Str.rightTrim(aCommissionRate);
	}
	public String getCommissionCharge()
	{
		return Str.rightTrim(this.CommissionCharge);
	}
	public void setCommissionCharge(String aCommissionCharge)
	{
		CommissionCharge = Str.rightTrim(aCommissionCharge);
	}
	public String getPremium()
	{
		return Str.rightTrim(this.Premium);
	}
	public void setPremium(String aPremium)
	{
		Premium = Str.rightTrim(aPremium);
	}

	/**
	 * Copies all thirteen fields via getters, so date fields keep their formatted text and are not
	 * parsed again; a null argument throws NullPointerException.
	 */
	public void setSchema(CICommissionPolicySchema iSchema)
	{
		this.PayPreConfirmSequenceNo = iSchema.getPayPreConfirmSequenceNo();
		this.SerialNo = iSchema.getSerialNo();
		this.ConfirmSequenceNo = iSchema.getConfirmSequenceNo();
		this.SubordinateCode = iSchema.getSubordinateCode();
		this.Coverage = iSchema.getCoverage();
		this.PolicyNo = iSchema.getPolicyNo();
		this.InsuredName = iSchema.getInsuredName();
		this.BillDate = iSchema.getBillDate();
		this.EffectiveDate = iSchema.getEffectiveDate();
		this.ExpireDate = iSchema.getExpireDate();
		this.CommissionRate = iSchema.getCommissionRate();
		this.CommissionCharge = iSchema.getCommissionCharge();
		this.Premium = iSchema.getPremium();

	}
}
