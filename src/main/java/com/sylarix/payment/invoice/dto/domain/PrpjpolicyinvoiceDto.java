/*
 * Extends the policy invoice record with planning and display values, such as a second currency,
 * planned, done and print fees, loan info, type and kind names, business nature, a POA code and
 * two plan start dates. It also makes the whole record copyable through clone. Unlike the
 * inherited setters, the setters added here store their argument without any trimming.
 */
package com.sylarix.payment.invoice.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;

import java.io.Serializable;
import java.util.Date;

public class PrpjpolicyinvoiceDto extends PrpjpolicyinvoiceDtoBase implements Serializable, Cloneable{
	private static final long serialVersionUID = 1L;
	
	private String currency1 = ""; // 币别 --- Currency1
	private DateTime planStartdate = new DateTime(); // 应收日期 --- PlanStartdate
	private double invPrintFee = 0; // 计划发票字段 --- InvPrintFee
	private double doneFee = 0;
	private double thisPlanFee = 0;
	private String invLoanInfo = "";
	private String invoiceTypeName = "";
	private String poaCode = ""; // POA 代码 --- PoaCode
	private String businessNature = "";
	private String kindCName = "";
	/**
	 * A separate field from planStartdate above, differing only in the case of one letter, with
	 * its own accessors, so setting one never changes the other; this one is built from new Date()
	 * at the moment the object is constructed.
	 */
	private DateTime planStartDate = new DateTime(new Date(),13); //保险起期

    //默认构造函数
    public PrpjpolicyinvoiceDto() {
    	super();
    }

    public DateTime getPlanStartdate() {
        return planStartdate;
    }
    public void setPlanStartdate(DateTime planStartdate) {
        this.planStartdate = planStartdate;
    }

    public void setInvPrintFee(double invPrintFee) {
        this.invPrintFee = invPrintFee;
    }
    public double getInvPrintFee() {
        return invPrintFee;
    }
	public String getCurrency1() {
		return currency1;
	}
	public void setCurrency1(String currency1) {
		this.currency1 = currency1;
	}
    public double getDoneFee() {
		return doneFee;
	}
	public void setDoneFee(double doneFee) {
		this.doneFee = doneFee;
	}
	public double getThisPlanFee() {
		return thisPlanFee;
	}
	public void setThisPlanFee(double thisPlanFee) {
		this.thisPlanFee = thisPlanFee;
	}
	public String getInvLoanInfo() {
		return invLoanInfo;
	}
	public void setInvLoanInfo(String invLoanInfo) {
		this.invLoanInfo = invLoanInfo;
	}
	public String getInvoiceTypeName() {
		return invoiceTypeName;
	}
	public void setInvoiceTypeName(String invoiceTypeName) {
		this.invoiceTypeName = invoiceTypeName;
	}
	public String getPoaCode() {
		return poaCode;
	}
	public void setPoaCode(String poaCode) {
		this.poaCode = poaCode;
	}
	public String getBusinessNature() {
		return businessNature;
	}
	public void setBusinessNature(String businessNature) {
		this.businessNature = businessNature;
	}
	public String getKindCName() {
		return kindCName;
	}
	public void setKindCName(String kindCName) {
		this.kindCName = kindCName;
	}
	public DateTime getPlanStartDate() {
		return planStartDate;
	}
	public void setPlanStartDate(DateTime planStartDate) {
		this.planStartDate = planStartDate;
	}
	/**
	 * Object.clone makes a shallow copy that includes the inherited fields, so the copy and the
	 * original share the same DateTime instances; because the class implements Cloneable, the
	 * catch branch, which would return null, is not reached.
	 */
	public Object clone(){
		Object o = null;
	   	try{
	   		o = super.clone();
	   	}catch(CloneNotSupportedException e){
	   		e.printStackTrace();
	   	} 
	   	return o;
	}
	
}
