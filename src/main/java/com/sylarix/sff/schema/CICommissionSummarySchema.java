/*
 * Carries one commission summary record with agent, account, policy, totals and payment details,
 * all held as strings that start empty. Text fields pass through Str.rightTrim on both set and
 * get. The two date fields are normalised on set, each after getReplace removes separators:
 * PayConfirmDate goes from a day value to yyyy-MM-dd, and AccountingDate from a seconds value to
 * yyyy-MM-dd HH:mm:ss. setSchema copies a whole record from another instance.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CICommissionSummarySchema implements Serializable
{
    /**
     * Day patterns used by setPayConfirmDate: stripped input must read yyyyMMdd and is stored as
     * yyyy-MM-dd.
     */
    SimpleDateFormat sdfDay = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat sdfDayOth = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Seconds patterns used by setAccountingDate. Unlike the field named sdfSec in the endorsement
     * and policy schemas, this sdfSec is the input layout, and it keeps the seconds from the
     * source.
     */
    SimpleDateFormat sdfSec = new SimpleDateFormat("yyyyMMddHHmmss");
    SimpleDateFormat sdfSecOth = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Every field starts as "", so an unset field is never null when it is passed to Str.rightTrim
     * or copied by setSchema.
     */
    private String PayPreConfirmSequenceNo="";    //佣金预制报文流水号
    private String Centercode="";    //中心代码
    private String Settleno="";    //结算单号
    private String ProducerCode="";    //代理人编码
    private String AgentTypeCode="";    //代理人类型
    /**
     * Identity and account numbers are stored as plain text with only Str.rightTrim applied and no
     * format check in this class.
     */
    private String CertificateNo="";    //身份证
    private String IndividualProducerCode="";    //个人代理人编码
    private String IndividualProducerName="";    //个人代理人名称
    private String BankCode="";    //银行代码
    private String BankName="";    //银行名称
    private String AccountNumber="";    //账户号码
    private String AccountName="";    //账户名称
    private String PolicyNumber="";    //保单号
    private String EndorsementNumber="";    //批单号
    /**
     * Totals are kept as text; nothing here parses or checks them as numbers, so any numeric rules
     * belong to the code that fills them.
     */
    private String TotalOriginPremium="";    //应返还原保费合计
    private String TotalOriginCommissionCharge="";    //应返还原佣金合计
    private String TotalRebatePremium="";    //应返还定制保费合计
    private String TotalRebateCommission="";    //应返还定制佣金合计
    /**
     * PayConfirmSequenceNo and CommissionPayNo are separate from PayPreConfirmSequenceNo;
     * setSchema copies each independently, and nothing here links them.
     */
    private String PayConfirmSequenceNo="";    //付费编号
    private String CommissionPayNo="";    //佣金支付编号
    private String TotalPremium="";    //合计保费
    private String TotalCommissionCharge="";    //合计佣金
    private String PayConfirmDate="";    //付费日期
    private String PayStatus="";    //付费状态
    private String AccountingDocuments="";    //财务凭证号码
    private String AccountingDate="";    //财务记帐日期
	
    /**
     * Removes '-', '/', ':' and spaces: yyyy-MM-dd HH:mm:ss becomes the fourteen-digit
     * yyyyMMddHHmmss string that sdfSec parses, and yyyy-MM-dd becomes yyyyMMdd. Null input throws
     * NullPointerException, so both date setters check for null or empty first.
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
	public String getCentercode()
	{
		return Str.rightTrim(this.Centercode);
	}
	public void setCentercode(String aCentercode)
	{
		Centercode = Str.rightTrim(aCentercode);
	}
	public String getSettleno()
	{
		return Str.rightTrim(this.Settleno);
	}
	public void setSettleno(String aSettleno)
	{
		Settleno = Str.rightTrim(aSettleno);
	}
	public String getProducerCode()
	{
		return Str.rightTrim(this.ProducerCode);
	}
	public void setProducerCode(String aProducerCode)
	{
		ProducerCode = Str.rightTrim(aProducerCode);
	}
	public String getAgentTypeCode()
	{
		return Str.rightTrim(this.AgentTypeCode);
	}
	public void setAgentTypeCode(String aAgentTypeCode)
	{
		AgentTypeCode = Str.rightTrim(aAgentTypeCode);
	}
	public String getCertificateNo()
	{
		return Str.rightTrim(this.CertificateNo);
	}
	public void setCertificateNo(String aCertificateNo)
	{
		CertificateNo = Str.rightTrim(aCertificateNo);
	}
	public String getIndividualProducerCode()
	{
		return Str.rightTrim(this.IndividualProducerCode);
	}
	public void setIndividualProducerCode(String aIndividualProducerCode)
	{
		IndividualProducerCode = Str.rightTrim(aIndividualProducerCode);
	}
	public String getIndividualProducerName()
	{
		return Str.rightTrim(this.IndividualProducerName);
	}
	public void setIndividualProducerName(String aIndividualProducerName)
	{
		IndividualProducerName = Str.rightTrim(aIndividualProducerName);
	}
	public String getBankCode()
	{
		return Str.rightTrim(this.BankCode);
	}
	public void setBankCode(String aBankCode)
	{
		BankCode = Str.rightTrim(aBankCode);
	}
	public String getBankName()
	{
		return Str.rightTrim(this.BankName);
	}
	public void setBankName(String aBankName)
	{
		BankName = Str.rightTrim(aBankName);
	}
	public String getAccountNumber()
	{
		return Str.rightTrim(this.AccountNumber);
	}
	public void setAccountNumber(String aAccountNumber)
	{
		AccountNumber = Str.rightTrim(aAccountNumber);
	}
	public String getAccountName()
	{
		return Str.rightTrim(this.AccountName);
	}
	public void setAccountName(String aAccountName)
	{
		AccountName = Str.rightTrim(aAccountName);
	}
	public String getPolicyNumber()
	{
		return Str.rightTrim(this.PolicyNumber);
	}
	public void setPolicyNumber(String aPolicyNumber)
	{
		PolicyNumber = Str.rightTrim(aPolicyNumber);
	}
	public String getEndorsementNumber()
	{
		return Str.rightTrim(this.EndorsementNumber);
	}
	public void setEndorsementNumber(String aEndorsementNumber)
	{
		EndorsementNumber = Str.rightTrim(aEndorsementNumber);
	}
	public String getTotalOriginPremium()
	{
		return Str.rightTrim(this.TotalOriginPremium);
	}
	public void setTotalOriginPremium(String aTotalOriginPremium)
	{
		TotalOriginPremium = Str.rightTrim(aTotalOriginPremium);
	}
	public String getTotalOriginCommissionCharge()
	{
		return Str.rightTrim(this.TotalOriginCommissionCharge);
	}
	public void setTotalOriginCommissionCharge(String aTotalOriginCommissionCharge)
	{
		TotalOriginCommissionCharge = Str.rightTrim(aTotalOriginCommissionCharge);
	}
	public String getTotalRebatePremium()
	{
		return Str.rightTrim(this.TotalRebatePremium);
	}
	public void setTotalRebatePremium(String aTotalRebatePremium)
	{
		TotalRebatePremium = Str.rightTrim(aTotalRebatePremium);
	}
	public String getTotalRebateCommission()
	{
		return Str.rightTrim(this.TotalRebateCommission);
	}
	public void setTotalRebateCommission(String aTotalRebateCommission)
	{
		TotalRebateCommission = Str.rightTrim(aTotalRebateCommission);
	}
	public String getPayConfirmSequenceNo()
	{
		return Str.rightTrim(this.PayConfirmSequenceNo);
	}
	public void setPayConfirmSequenceNo(String aPayConfirmSequenceNo)
	{
		PayConfirmSequenceNo = Str.rightTrim(aPayConfirmSequenceNo);
	}
	public String getCommissionPayNo()
	{
		return Str.rightTrim(this.CommissionPayNo);
	}
	public void setCommissionPayNo(String aCommissionPayNo)
	{
		CommissionPayNo = Str.rightTrim(aCommissionPayNo);
	}
	public String getTotalPremium()
	{
		return Str.rightTrim(this.TotalPremium);
	}
	public void setTotalPremium(String aTotalPremium)
	{
		TotalPremium = Str.rightTrim(aTotalPremium);
	}
	public String getTotalCommissionCharge()
	{
		return Str.rightTrim(this.TotalCommissionCharge);
	}
	public void setTotalCommissionCharge(String aTotalCommissionCharge)
	{
		TotalCommissionCharge = Str.rightTrim(aTotalCommissionCharge);
	}
	/**
	 * Returns the formatted date directly, not through Str.rightTrim.
	 */
	public String getPayConfirmDate()
	{
		return PayConfirmDate;
	}
	/**
	 * Null or empty input stores "" with no parsing. Otherwise, for input in the form yyyy/MM/dd,
	 * stripping gives yyyyMMdd, which sdfDay parses and sdfDayOth writes back as yyyy-MM-dd. If
	 * parsing fails, the ParseException propagates and the field keeps its previous value.
	 */
	public void setPayConfirmDate(String aPayConfirmDate) throws ParseException
	{
        if(aPayConfirmDate == null || aPayConfirmDate.length() == 0){
            this.PayConfirmDate = "";
        }else {
            aPayConfirmDate = getReplace(aPayConfirmDate);
            aPayConfirmDate = sdfDayOth.format(sdfDay.parse(aPayConfirmDate));
            PayConfirmDate = aPayConfirmDate.trim();
        }
	}
	public String getPayStatus()
	{
		return Str.rightTrim(this.PayStatus);
	}
	/**
	 * Stored as given after Str.rightTrim; the class does not restrict which status values are
	 * allowed.
	 */
	public void setPayStatus(String aPayStatus)
	{
		PayStatus = Str.rightTrim(aPayStatus);
	}
	public String getAccountingDocuments()
	{
		return Str.rightTrim(this.AccountingDocuments);
	}
	public void setAccountingDocuments(String aAccountingDocuments)
	{
		AccountingDocuments = Str.rightTrim(aAccountingDocuments);
	}
	/**
	 * Returns the formatted value as stored, bypassing Str.rightTrim like the other date getter.
	 */
	public String getAccountingDate()
	{
		return AccountingDate;
	}
	/**
	 * Follows the same steps as setPayConfirmDate at seconds precision: input such as yyyy-MM-dd
	 * HH:mm:ss is stripped to yyyyMMddHHmmss, parsed by sdfSec, and stored as yyyy-MM-dd HH:mm:ss.
	 * A failed parse throws ParseException before the field is assigned, so the old value stays.
	 */
	public void setAccountingDate(String aAccountingDate) throws ParseException
	{
        if(aAccountingDate == null || aAccountingDate.length() == 0){
            this.AccountingDate = "";
        }else {
            aAccountingDate = getReplace(aAccountingDate);
            aAccountingDate = sdfSecOth.format(sdfSec.parse(aAccountingDate));
            AccountingDate = aAccountingDate.trim();
        }
	}

	/**
	 * Copies all twenty-six fields via the other instance's getters, so text fields arrive trimmed
	 * and both dates arrive already formatted and are not parsed again; a null argument throws
	 * NullPointerException.
	 */
	public void setSchema(CICommissionSummarySchema iSchema)
	{
		this.PayPreConfirmSequenceNo = iSchema.getPayPreConfirmSequenceNo();
		this.Centercode = iSchema.getCentercode();
		this.Settleno = iSchema.getSettleno();
		this.ProducerCode = iSchema.getProducerCode();
		this.AgentTypeCode = iSchema.getAgentTypeCode();
		this.CertificateNo = iSchema.getCertificateNo();
		this.IndividualProducerCode = iSchema.getIndividualProducerCode();
		this.IndividualProducerName = iSchema.getIndividualProducerName();
		this.BankCode = iSchema.getBankCode();
		this.BankName = iSchema.getBankName();
		this.AccountNumber = iSchema.getAccountNumber();
		this.AccountName = iSchema.getAccountName();
		this.PolicyNumber = iSchema.getPolicyNumber();
		this.EndorsementNumber = iSchema.getEndorsementNumber();
		this.TotalOriginPremium = iSchema.getTotalOriginPremium();
		this.TotalOriginCommissionCharge = iSchema.getTotalOriginCommissionCharge();
		this.TotalRebatePremium = iSchema.getTotalRebatePremium();
		this.TotalRebateCommission = iSchema.getTotalRebateCommission();
		this.PayConfirmSequenceNo = iSchema.getPayConfirmSequenceNo();
		this.CommissionPayNo = iSchema.getCommissionPayNo();
		this.TotalPremium = iSchema.getTotalPremium();
		this.TotalCommissionCharge = iSchema.getTotalCommissionCharge();
		this.PayConfirmDate = iSchema.getPayConfirmDate();
		this.PayStatus = iSchema.getPayStatus();
		this.AccountingDocuments = iSchema.getAccountingDocuments();
		this.AccountingDate = iSchema.getAccountingDate();

	}
}
