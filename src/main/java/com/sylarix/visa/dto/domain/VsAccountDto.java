/*
 * Extends the base account record with two company name fields, receiptComName and paidComName,
 * held apart from the codes the base class stores; nothing links a name to its code.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsAccountDto extends VsAccountDtoBase implements Serializable {
	String receiptComName = "";// 实付现金存款单位名称
	String paidComName = "";// 应付现金收款单位名称

	public VsAccountDto() {
	}

	public void setReceiptComName(String receiptComName) {
		this.receiptComName = StringUtils.rightTrim(receiptComName);
	}

	public String getReceiptComName() {
		return receiptComName;
	}

	public void setPaidComName(String paidComName) {
		this.paidComName = StringUtils.rightTrim(paidComName);
	}

	public String getPaidComName() {
		return paidComName;
	}

}
