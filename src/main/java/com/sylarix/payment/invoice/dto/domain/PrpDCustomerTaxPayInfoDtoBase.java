/*
 * Holds a customer's tax and invoice-mailing details as fifteen String fields, each starting as an
 * empty string. Each setter passes its argument through StringUtils.rightTrim and stores that
 * result, while each getter returns the stored field unchanged. A value read back is therefore the
 * trimmed form, which is not necessarily the exact argument. PrpDCustomerTaxPayInfoDto subclasses
 * this class, adding only its own serialVersionUID.
 */
package com.sylarix.payment.invoice.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * PRPDCUSTOMERTAXPAYINFO(PrpDCustomerTaxPayInfo)
 * <p>Description: 客户纳税信息</p>
 */
public class PrpDCustomerTaxPayInfoDtoBase implements Serializable {

	/**
	 * Keeping this at 1L keeps earlier serialized forms of this class and its subclass readable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Because of the empty-string initializers, a getter returns "" rather than null for any field
	 * that was never set.
	 */
	private String customerCode = "";					//客户代码(N1)
	private String customerName = "";					//客户名称(A2)
	private String customerType = "";					//客户类型(N2)
	private String taxPayerType = "";					//纳税人类型(N3)
	private String taxPayerNo = "";						//纳税人识别号(A3)
	private String address = "";						//地址(A4)
	private String phone = "";							//电话(A5)
	private String accountBank = "";					//开户银行(A6)
	private String accountNo = "";						//银行账户(A7)
	private String invoiceType = "";					//投保时是否开具增值税专用发票(C1)
	private String postAddress = "";					//邮寄收件地址(C2)
	private String postPhone = "";						//邮寄联系电话(C3)
	private String postName = "";						//收件人(C4)
	private String payInfoObject = "";					//所属对象(C5)
	private String remark = "";							//备注(C6)
	
	/**
	 * Adds nothing beyond Object's constructor, so every field keeps its empty-string initializer.
	 */
	public PrpDCustomerTaxPayInfoDtoBase() {
		super();
	}
	
	/**
	 * What is stored for null or blank input is decided by StringUtils.rightTrim, not by this
	 * class. The same applies to every setter below.
	 */
	public void setCustomerCode(String customerCode){		
		this.customerCode = StringUtils.rightTrim(customerCode);
	}

	public String getCustomerCode(){				
		return customerCode;
	}

	public void setCustomerName(String customerName){		
		this.customerName = StringUtils.rightTrim(customerName);
	}

	public String getCustomerName(){				
		return customerName;
	}

	public void setCustomerType(String customerType){		
		this.customerType = StringUtils.rightTrim(customerType);
	}

	public String getCustomerType(){				
		return customerType;
	}

	/**
	 * The setter takes any trimmed string, and no code list is checked here.
	 */
	public void setTaxPayerType(String taxPayerType){		
		this.taxPayerType = StringUtils.rightTrim(taxPayerType);
	}

	public String getTaxPayerType(){				
		return taxPayerType;
	}

	public void setTaxPayerNo(String taxPayerNo){		
		this.taxPayerNo = StringUtils.rightTrim(taxPayerNo);
	}

	public String getTaxPayerNo(){				
		return taxPayerNo;
	}

	public void setAddress(String address){		
		this.address = StringUtils.rightTrim(address);
	}

	public String getAddress(){				
		return address;
	}

	public void setPhone(String phone){		
		this.phone = StringUtils.rightTrim(phone);
	}

	public String getPhone(){				
		return phone;
	}

	public void setAccountBank(String accountBank){		
		this.accountBank = StringUtils.rightTrim(accountBank);
	}

	public String getAccountBank(){				
		return accountBank;
	}

	public void setAccountNo(String accountNo){		
		this.accountNo = StringUtils.rightTrim(accountNo);
	}

	public String getAccountNo(){				
		return accountNo;
	}

	/**
	 * Despite the yes/no wording of the field comment, this is a free String with no validation
	 * beyond trimming.
	 */
	public void setInvoiceType(String invoiceType){		
		this.invoiceType = StringUtils.rightTrim(invoiceType);
	}

	public String getInvoiceType(){				
		return invoiceType;
	}

	public void setPostAddress(String postAddress){		
		this.postAddress = StringUtils.rightTrim(postAddress);
	}

	public String getPostAddress(){				
		return postAddress;
	}

	public void setPostPhone(String postPhone){		
		this.postPhone = StringUtils.rightTrim(postPhone);
	}

	public String getPostPhone(){				
		return postPhone;
	}

	public void setPostName(String postName){		
		this.postName = StringUtils.rightTrim(postName);
	}

	public String getPostName(){				
		return postName;
	}

	public void setPayInfoObject(String payInfoObject){		
		this.payInfoObject = StringUtils.rightTrim(payInfoObject);
	}

	public String getPayInfoObject(){				
		return payInfoObject;
	}

	public void setRemark(String remark){		
		this.remark = StringUtils.rightTrim(remark);
	}

	public String getRemark(){				
		return remark;
	}

}
