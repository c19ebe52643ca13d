/*
 * Holds one invoice summary line as a serializable set of values: invoice identifiers, policy and
 * risk codes, tax-exclusive and tax-inclusive amounts, tax figures, spare remarks and item
 * details. Each field starts as an empty string or 0 and is read and written only through its own
 * getter and setter, with no logic linking one field to another. Most String setters pass the
 * value through StringUtils.rightTrim before storing it, while the item-detail setters at the end
 * store their argument as given.
 */
package com.sylarix.payment.invoice.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpjinvoicesumDtoBase implements Serializable{
	/**
	 * Fixed at 1, so streams written with a different field set still deserialize; fields missing
	 * from the stream come back as null or 0, not the "" defaults, because field initializers are
	 * not run during deserialization.
	 */
	private static final long serialVersionUID = 1L;
	
    private String batchNo = ""; // 刷卡机交易批次号 --- BatchNo
    private String invoiceCode = ""; // 发票代码 --- InvoiceCode
    private String invoiceNo = ""; // 发票号码 --- InvoiceNo
    private String product = ""; // 产品代码 --- Product
    private String policyNo = ""; // 保单号码 --- PolicyNo
    private String currency = ""; // 币别 --- Currency
    private String riskCode = ""; // 险种代码 --- RiskCode
    /**
     * The amount fields are independent doubles: storing ntPlanFee 100 and vaTax 6 leaves planFee
     * at whatever was last set, and no method derives one from another, so callers keep them
     * consistent.
     */
    private double ntPlanFee = 0; // 未税金额 --- NtPlanFee
    private double planFee = 0; // 含税金额 --- PlanFee
    private double taxRate = 0; // 税率(如果是含税的，则为套用的税率) --- TaxRate
    private double vaTax = 0; // 税额 --- VaTax
    private double allowTax = 0; // 允抵税额 --- AllowTax
    private String remark1 = ""; // 预备字段1 --- Remark1
    private String remark2 = ""; // 预备字段2 --- Remark2
    private String remark3 = ""; // 预备字段3 --- Remark3
    private String serialNo="";//明细行号
    /**
     * Quantity is kept as text; nothing in this class parses or checks it.
     */
    private String quantity="" ;//项目数量
    private String unit="";//项目单位
    private String models="";//规格型号

    //默认构造函数
    public PrpjinvoicesumDtoBase() {

    }

    public void setBatchNo(String batchNo) {
        // Routed through StringUtils.rightTrim, so the stored value may differ from the argument;
        // the other trimming setters here follow the same pattern.
        this.batchNo = StringUtils.rightTrim(batchNo);
    }
    public String getBatchNo() {
        return batchNo;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = StringUtils.rightTrim(invoiceCode);
    }
    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = StringUtils.rightTrim(invoiceNo);
    }
    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setProduct(String product) {
        this.product = StringUtils.rightTrim(product);
    }
    public String getProduct() {
        return product;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = StringUtils.rightTrim(policyNo);
    }
    public String getPolicyNo() {
        return policyNo;
    }

    public void setCurrency(String currency) {
        this.currency = StringUtils.rightTrim(currency);
    }
    public String getCurrency() {
        return currency;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = StringUtils.rightTrim(riskCode);
    }
    public String getRiskCode() {
        return riskCode;
    }

    public void setNtPlanFee(double ntPlanFee) {
        this.ntPlanFee = ntPlanFee;
    }
    public double getNtPlanFee() {
        return ntPlanFee;
    }

    public void setPlanFee(double planFee) {
        this.planFee = planFee;
    }
    public double getPlanFee() {
        return planFee;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }
    public double getTaxRate() {
        return taxRate;
    }

    public void setVaTax(double vaTax) {
        this.vaTax = vaTax;
    }
    public double getVaTax() {
        return vaTax;
    }

    public void setAllowTax(double allowTax) {
        this.allowTax = allowTax;
    }
    public double getAllowTax() {
        return allowTax;
    }

    public void setRemark1(String remark1) {
        this.remark1 = StringUtils.rightTrim(remark1);
    }
    public String getRemark1() {
        return remark1;
    }

    public void setRemark2(String remark2) {
        this.remark2 = StringUtils.rightTrim(remark2);
    }
    public String getRemark2() {
        return remark2;
    }

    public void setRemark3(String remark3) {
        this.remark3 = StringUtils.rightTrim(remark3);
    }
    public String getRemark3() {
        return remark3;
    }

	public String getSerialNo() {
		return serialNo;
	}

	/**
	 * Unlike the setters above, this setter and the quantity, unit and models setters store the
	 * argument unchanged, without the rightTrim step the earlier String setters apply.
	 */
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getModels() {
		return models;
	}

	public void setModels(String models) {
		this.models = models;
	}

    
}
