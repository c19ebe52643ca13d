/*
 * Models one electronic-invoice main record: invoice identity, buyer tax details, amounts and
 * rates, issuing unit, people and four timestamps. String setters pass their argument through
 * StringUtils.rightTrim before storing, double setters store the number as given, and DateTime
 * setters store the reference they receive. String fields start as "", doubles start at 0, and
 * each DateTime field holds its own new DateTime() created with the instance. No method derives
 * one field from another, so whoever fills the record must set amounts, rates and converted
 * figures consistently. PrpjinvocemainDto extends this class with an invoice type name.
 */
package com.sylarix.payment.invoice.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * PRPJINVOICEMAIN(Prpjinvocemain)
 * <p>Description: 电子发票主表</p>
 */
public class PrpjinvocemainDtoBase implements Serializable {

	/**
	 * Serialized instances of this class and its subclass stay readable only while this value is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every String field starts as "", so an unset field reads back as empty, not null.
	 */
	private String batchno = "";					//批次号(N1)
	private String invoicecode = "";				//发票代码(A1)
	private String invoiceno = "";					//发票号码(A2)
	private String visaserialno = "";				//验证码(A3)
	private String billingtype = "";				//发票类型(N2)
	private String invoicestatus = "";				//发票状态(N3)
	private String billingobjcode = "";				//开票对象编号(A4)
	private String billingobjname = "";				//开票对象名称(A5)
	private String invoicetype = "";				//是否增值税专用发票(N4)
	private String invoiceheader = "";				//发票抬头(A6)
	private String taxpayer = "";					//纳税人名称(A7)
	private String buydentifnumber = "";			//纳税人识别号(A8)
	private String buyaddress = "";					//纳税人地址(A9)
	private String buytelephone = "";				//纳税人电话号码(A10)
	private String buybankno = "";					//纳税人开户银行(A11)
	private String buybankaccount = "";				//纳税人银行账号(A12)
	private String currency = "";					//币种(C1)
	/**
	 * The amount fields are not tied together. Setting ntplanfee 100 and vatrate 0.06 leaves vatax
	 * at 0 until it is set to 6 separately, and planfee is not recomputed as 106.
	 */
	private double ntplanfee = 0;					//保费标准(不含税金额)(Money1)
	private double vatrate = 0;						//增值税率(Float1)
	private double vatax = 0;						//增值税金额(Double1)
	private double planfee = 0;						//保费标准(含税金额)(Money1)
	private String centercode = "";					//中心支公司(A13)
	private String billingcomcode = "";				//开票主体机构(A14)
	private String billingcomcname = "";			//开票主体机构名称(A15)
	private String payee = "";						//收款人(C2)
	private String reviewperson = "";				//复核人(C3)
	private String drawer = "";						//开票人(C4)	
	private String remark = "";						//备注(C5)	
	private String product = "";					//开票险种(C6)
	/**
	 * These converted figures sit alongside the original amounts, and this class has no
	 * exchange-rate field, so the conversion must happen before the setter is called.
	 */
	private double planfeecny = 0;					//折人民币保费标准(Money2)	
	private double allowtax = 0;					//折人民币增值税金额(Money3)	
	/**
	 * Each instance builds its own four DateTime objects at construction, so two DTOs never share
	 * a default timestamp object. What a fresh DateTime holds is defined by that class.
	 */
	private DateTime billingdate = new DateTime();	//开票日期(Date1)	
	private DateTime applydate = new DateTime();	//申请拉取发票时间(Date2)	
	private DateTime returnbildate = new DateTime();//回传电子保单时间(Date3)
	private DateTime returncanldate = new DateTime();//回传注销保单时间(Date4)	
	private String reasondes = "";					//注销原因描述(A16)
	private String remark1 = "";					//备注(C6)	
	private String remark2 = "";					//备注(C7)	


	/**
	 * Typical of every String setter here: the stored value is whatever StringUtils.rightTrim
	 * returns, so the value read back may differ from the argument, and that method decides what
	 * happens on null.
	 */
	public void setBatchno(String batchno){		
		this.batchno = StringUtils.rightTrim(batchno);
	}

	public String getBatchno(){				
		return batchno;
	}

	public void setInvoicecode(String invoicecode){		
		this.invoicecode = StringUtils.rightTrim(invoicecode);
	}

	public String getInvoicecode(){				
		return invoicecode;
	}

	public void setInvoiceno(String invoiceno){		
		this.invoiceno = StringUtils.rightTrim(invoiceno);
	}

	public String getInvoiceno(){				
		return invoiceno;
	}

	public void setVisaserialno(String visaserialno){		
		this.visaserialno = StringUtils.rightTrim(visaserialno);
	}

	public String getVisaserialno(){				
		return visaserialno;
	}

	/**
	 * billingtype and invoicetype are separate codes, and nothing here cross-checks them.
	 */
	public void setBillingtype(String billingtype){		
		this.billingtype = StringUtils.rightTrim(billingtype);
	}

	public String getBillingtype(){				
		return billingtype;
	}

	public void setInvoicestatus(String invoicestatus){		
		this.invoicestatus = StringUtils.rightTrim(invoicestatus);
	}

	public String getInvoicestatus(){				
		return invoicestatus;
	}

	public void setBillingobjcode(String billingobjcode){		
		this.billingobjcode = StringUtils.rightTrim(billingobjcode);
	}

	public String getBillingobjcode(){				
		return billingobjcode;
	}

	public void setBillingobjname(String billingobjname){		
		this.billingobjname = StringUtils.rightTrim(billingobjname);
	}

	public String getBillingobjname(){				
		return billingobjname;
	}

	public void setInvoicetype(String invoicetype){		
		this.invoicetype = StringUtils.rightTrim(invoicetype);
	}

	public String getInvoicetype(){				
		return invoicetype;
	}

	public void setInvoiceheader(String invoiceheader){		
		this.invoiceheader = StringUtils.rightTrim(invoiceheader);
	}

	public String getInvoiceheader(){				
		return invoiceheader;
	}

	public void setTaxpayer(String taxpayer){		
		this.taxpayer = StringUtils.rightTrim(taxpayer);
	}

	public String getTaxpayer(){				
		return taxpayer;
	}

	public void setBuydentifnumber(String buydentifnumber){		
		this.buydentifnumber = StringUtils.rightTrim(buydentifnumber);
	}

	public String getBuydentifnumber(){				
		return buydentifnumber;
	}

	public void setBuyaddress(String buyaddress){		
		this.buyaddress = StringUtils.rightTrim(buyaddress);
	}

	public String getBuyaddress(){				
		return buyaddress;
	}

	public void setBuytelephone(String buytelephone){		
		this.buytelephone = StringUtils.rightTrim(buytelephone);
	}

	public String getBuytelephone(){				
		return buytelephone;
	}

	public void setBuybankno(String buybankno){		
		this.buybankno = StringUtils.rightTrim(buybankno);
	}

	public String getBuybankno(){				
		return buybankno;
	}

	public void setBuybankaccount(String buybankaccount){		
		this.buybankaccount = StringUtils.rightTrim(buybankaccount);
	}

	public String getBuybankaccount(){				
		return buybankaccount;
	}

	public void setCurrency(String currency){		
		this.currency = StringUtils.rightTrim(currency);
	}

	public String getCurrency(){				
		return currency;
	}

	/**
	 * Numeric setters store the value untouched, with no trimming, rounding or range check, so
	 * negative or NaN values are kept exactly as given.
	 */
	public void setNtplanfee(double ntplanfee){		
		this.ntplanfee = ntplanfee;
	}

	public double getNtplanfee(){				
		return ntplanfee;
	}

	public void setVatrate(double vatrate){		
		this.vatrate = vatrate;
	}

	public double getVatrate(){				
		return vatrate;
	}

	public void setVatax(double vatax){		
		this.vatax = vatax;
	}

	public double getVatax(){				
		return vatax;
	}

	public void setPlanfee(double planfee){		
		this.planfee = planfee;
	}

	public double getPlanfee(){				
		return planfee;
	}

	public void setCentercode(String centercode){		
		this.centercode = StringUtils.rightTrim(centercode);
	}

	public String getCentercode(){				
		return centercode;
	}

	public void setBillingcomcode(String billingcomcode){		
		this.billingcomcode = StringUtils.rightTrim(billingcomcode);
	}

	public String getBillingcomcode(){				
		return billingcomcode;
	}

	/**
	 * The billing unit's code and name are set separately and are not kept in step.
	 */
	public void setBillingcomcname(String billingcomcname){		
		this.billingcomcname = StringUtils.rightTrim(billingcomcname);
	}

	public String getBillingcomcname(){				
		return billingcomcname;
	}

	public void setPayee(String payee){		
		this.payee = StringUtils.rightTrim(payee);
	}

	public String getPayee(){				
		return payee;
	}

	public void setReviewperson(String reviewperson){		
		this.reviewperson = StringUtils.rightTrim(reviewperson);
	}

	public String getReviewperson(){				
		return reviewperson;
	}

	public void setDrawer(String drawer){		
		this.drawer = StringUtils.rightTrim(drawer);
	}

	public String getDrawer(){				
		return drawer;
	}

	public void setRemark(String remark){		
		this.remark = StringUtils.rightTrim(remark);
	}

	public String getRemark(){				
		return remark;
	}

	public void setProduct(String product){		
		this.product = StringUtils.rightTrim(product);
	}

	public String getProduct(){				
		return product;
	}

	public void setPlanfeecny(double planfeecny){		
		this.planfeecny = planfeecny;
	}

	public double getPlanfeecny(){				
		return planfeecny;
	}

	public void setAllowtax(double allowtax){		
		this.allowtax = allowtax;
	}

	public double getAllowtax(){				
		return allowtax;
	}

	/**
	 * Stores the caller's DateTime reference itself rather than a copy. A null argument replaces
	 * the default object, and the getter then returns null.
	 */
	public void setBillingdate(DateTime billingdate){		
		this.billingdate = billingdate;
	}

	/**
	 * Returns the held object itself, so the caller and this DTO share the same instance.
	 */
	public DateTime getBillingdate(){				
		return billingdate;
	}

	public void setApplydate(DateTime applydate){		
		this.applydate = applydate;
	}

	public DateTime getApplydate(){				
		return applydate;
	}

	public void setReturnbildate(DateTime returnbildate){		
		this.returnbildate = returnbildate;
	}

	public DateTime getReturnbildate(){				
		return returnbildate;
	}

	public void setReturncanldate(DateTime returncanldate){		
		this.returncanldate = returncanldate;
	}

	public DateTime getReturncanldate(){				
		return returncanldate;
	}

	/**
	 * Set independently of invoicestatus, since nothing here requires a reason when the status
	 * changes.
	 */
	public void setReasondes(String reasondes){		
		this.reasondes = StringUtils.rightTrim(reasondes);
	}

	public String getReasondes(){				
		return reasondes;
	}

	/**
	 * remark, remark1 and remark2 are independent fields, and setting one leaves the others
	 * untouched.
	 */
	public void setRemark1(String remark1){		
		this.remark1 = StringUtils.rightTrim(remark1);
	}

	public String getRemark1(){				
		return remark1;
	}

	public void setRemark2(String remark2){		
		this.remark2 = StringUtils.rightTrim(remark2);
	}

	public String getRemark2(){				
		return remark2;
	}

}
