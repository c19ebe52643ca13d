package com.sylarix.subrogation.dto.domain;

import java.io.Serializable;

/**
 * 收付总单（PRPJSRGMAINBILL）的扩展数据对象
 */
public class PrpJSrgMainBillDto extends PrpJSrgMainBillDtoBase implements
		Serializable {
	private static final long serialVersionUID = 1L;

	private double planFee = 0D;     //计划金额
	private double realPayRefFee = 0D; //预估预付费用合计

	public PrpJSrgMainBillDto() {

	}

	/**
	 * @return the planFee
	 */
	public double getPlanFee() {
		return planFee;
	}

	/**
	 * @param planFee
	 *            the planFee to set
	 */
	public void setPlanFee(double planFee) {
		this.planFee = planFee;
	}

	/**
	 * @return the realPayRefFee
	 */
	public double getRealPayRefFee() {
		return realPayRefFee;
	}

	/**
	 * @param realPayRefFee
	 *            the realPayRefFee to set
	 */
	public void setRealPayRefFee(double realPayRefFee) {
		this.realPayRefFee = realPayRefFee;
	}

}
