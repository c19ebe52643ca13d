/*
 * Carries one commission endorsement record as string fields and normalises values as they are
 * set. Text fields pass through Str.rightTrim on both set and get. The three date setters strip
 * separators with getReplace, parse the digits as yyyyMMddHHmm and store them as yyyy-MM-dd
 * HH:mm:ss, so callers get one date layout whatever separators the source used. The two
 * SimpleDateFormat fields are shared by those setters, and setSchema copies a whole record from
 * another instance.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CICommissionEndorsementSchema implements Serializable
{
    /**
     * Input pattern for the date setters: once separators are removed, the text must fit this
     * year-to-minute layout or parse throws ParseException.
     */
    SimpleDateFormat sdfMin = new SimpleDateFormat("yyyyMMddHHmm");
    /**
     * Output pattern; the parsed input carries no seconds, so stored dates always end in ":00".
     */
    SimpleDateFormat sdfSec = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private String PayPreConfirmSequenceNo="";    //佣金批改预发编号
	private String SerialNo="";    //批改序号
	private String AmendConfirmNo="";    //批改单号
	private String SubordinateCode="";    //隶属机构代码
	private String Coverage="";    //险种
	private String EndorsementNo="";    //保单批改号码
	private String InsuredName="";    //被保险人
	private String EndorsementDate="";    //批改投保日期
	private String EffectiveTime="";    //批改生效时间
	private String ExpireDate="";    //批改截止日期
	private String CommissionRate="";    //佣金率
	private String RebateCommissionCharge="";    //返还原佣金
	private String RebatePremium="";    //返还定制佣金

	 /**
	  * Removes every '-', '/', ':' and space, so text shaped like yyyy-MM-dd HH:mm or yyyy/MM/dd
	  * HH:mm becomes the bare yyyyMMddHHmm digits that sdfMin expects. replaceAll takes regular
	  * expressions, and these four characters match literally. A null argument throws
	  * NullPointerException, which is why the setters check for null first.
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
	public String getAmendConfirmNo()
	{
		return Str.rightTrim(this.AmendConfirmNo);
	}
	public void setAmendConfirmNo(String aAmendConfirmNo)
	{
		AmendConfirmNo = Str.rightTrim(aAmendConfirmNo);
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
	public String getEndorsementNo()
	{
		return Str.rightTrim(this.EndorsementNo);
	}
	public void setEndorsementNo(String aEndorsementNo)
	{
		EndorsementNo = Str.rightTrim(aEndorsementNo);
	}
	public String getInsuredName()
	{
		return Str.rightTrim(this.InsuredName);
	}
	public void setInsuredName(String aInsuredName)
	{
		InsuredName = Str.rightTrim(aInsuredName);
	}
	/**
	 * Returns the stored formatted text as is, without the Str.rightTrim used by the text getters.
	 */
	public String getEndorsementDate()
	{
		return EndorsementDate;
	}
	/**
	 * Null or empty input stores "" without parsing. Otherwise text in the form yyyy-MM-dd HH:mm
	 * is stripped to yyyyMMddHHmm, parsed, and stored as yyyy-MM-dd HH:mm:00. A ParseException
	 * leaves the previous value in place, because the field is assigned only after formatting
	 * succeeds.
	 */
	public void setEndorsementDate(String aEndorsementDate) throws ParseException
	{
        if(aEndorsementDate == null || aEndorsementDate.length() == 0){
            this.EndorsementDate = "";
        }else {
            aEndorsementDate = getReplace(aEndorsementDate);
            aEndorsementDate = sdfSec.format(sdfMin.parse(aEndorsementDate));
            EndorsementDate = aEndorsementDate.trim();
        }
	}
	public String getEffectiveTime()
	{
		return EffectiveTime;
	}
	public void setEffectiveTime(String aEffectiveTime) throws ParseException
	{
        if(aEffectiveTime == null || aEffectiveTime.length() == 0){
            this.EffectiveTime = "";
        }else {
            aEffectiveTime = getReplace(aEffectiveTime);
            aEffectiveTime = sdfSec.format(sdfMin.parse(aEffectiveTime));
            EffectiveTime = aEffectiveTime.trim();
        }
	}
	public String getExpireDate()
	{
		return ExpireDate;
	}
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
	public String getRebateCommissionCharge()
	{
		return Str.rightTrim(this.RebateCommissionCharge);
	}
	public void setRebateCommissionCharge(String aRebateCommissionCharge)
	{
		RebateCommissionCharge = Str.rightTrim(aRebateCommissionCharge);
	}
	public String getRebatePremium()
	{
		return Str.rightTrim(this.RebatePremium);
	}
	public void setRebatePremium(String aRebatePremium)
	{
		RebatePremium = Str.rightTrim(aRebatePremium);
	}

	/**
	 * Copies all thirteen fields through the other instance's getters, so text fields arrive
	 * trimmed and the dates arrive already formatted, skipping the parse in their setters; a null
	 * argument throws NullPointerException.
	 */
	public void setSchema(CICommissionEndorsementSchema iSchema)
	{
		this.PayPreConfirmSequenceNo = iSchema.getPayPreConfirmSequenceNo();
		this.SerialNo = iSchema.getSerialNo();
		this.AmendConfirmNo = iSchema.getAmendConfirmNo();
		this.SubordinateCode = iSchema.getSubordinateCode();
		this.Coverage = iSchema.getCoverage();
		this.EndorsementNo = iSchema.getEndorsementNo();
		this.InsuredName = iSchema.getInsuredName();
		this.EndorsementDate = iSchema.getEndorsementDate();
		this.EffectiveTime = iSchema.getEffectiveTime();
		this.ExpireDate = iSchema.getExpireDate();
		this.CommissionRate = iSchema.getCommissionRate();
		this.RebateCommissionCharge = iSchema.getRebateCommissionCharge();
		this.RebatePremium = iSchema.getRebatePremium();

	}
}
