/*
 * Serializable record of one write-off entry. It holds the written-off number split into certiType
 * and certiNo, policy and write-off numbers, amounts in original and converted terms, the
 * accounting month, the voucher, and operator and cancellation details. String setters pass their
 * argument through StringUtils.rightTrim, while the int, double and DateTime setters store values
 * exactly as given. Getters return fields directly with no conversion, so no derived amount is
 * computed here.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpJRecordEliminateDtoBase implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * 被核销预付赔款号码的第一位,被核销预付赔款号码的第一位；
需要根据这位为条件，可查出对应的扫描件的内容
被核消后成核消预付赔款号码,编码规则用现在的支付中心的编码规则
	 */
	private String certiType = "";

	/**
	 * 被核消预付赔款号码的第2位－16位
	 */
	private String certiNo = "";

	/**
	 * 保单号码
	 */
	private String policyNo = "";

	/**
	 * 是核消后的赔款号码，编码用支付中心的现有编码
	 */
	private String eliminateNo = "";

	/**
	 * 被核消预付赔款流水号码
	 */
	private int serialNo = 0;

	/**
	 * 被核销实收退保费原因
	 */
	private String payRefReason = "";

	/**
	 * 险种大类代码
	 */
	private String classCode = "";

	/**
	 * 险种小类
	 */
	private String riskCode = "";

	/**
	 * 币别
	 */
	private String currency1 = "";

	/**
	 * 原币金额(赔款／预付以份数计，实收、退保费以保额计)
	 */
	private double planFee = 0.0;

	/**
	 * 出单机构代码
	 */
	private String comCode = "";

	/**
	 * 会计年月(yyyymm)
	 */
	private String yearMonth = "";

	/**
	 * 凭证号
	 */
	private String voucherNo = "";

	/**
	 * 当被核销原币为US，HK时为汇率
	 */
	private double exchangeRate = 0.0;

	/**
	 * 折合成原币金额
	 */
	private double planFeeCny = 0.0;

	/**
	 * 被核销金额
	 */
	private double payRefFee = 0.0;

	/**
	 * 实际核销金额，如果为赔款、预付赔款和退保费二者是一样的，如果是实收保费的被核销则是注销的实收保费金额
	 */
	private double realPayRefFee = 0.0;

	/**
	 * 核销者代码
	 */
	private String operatorCode = "";

	/**
	 * 核销机构代码
	 */
	private String operateUnit = "";

	/**
	 * 核销时间，yyyy-MM-dd HH:MM:SS
	 */
	private DateTime operateDate = new DateTime();

	/**
	 * 核销差异化金额，正负都有可能
	 */
	private double chgPayRefFee = 0.0;

	/**
	 * 核销差异的实际金额
	 */
	private double chgRealPayRefFee = 0.0;

	/**
	 * 注销标志，1-是,0-否
	 */
	private String eliminateFlag = "";

	/**
	 * 注销时间，yyyy-MM-dd HH:MM:SS
	 */
	private DateTime cancelDate = new DateTime();

	/**
	 * 注销者代码
	 */
	private String cancelCode = "";

	/**
	 * 注销机构代码
	 */
	private String cancelUnit = "";

	/**
	 * certiType and certiNo are kept as two independent strings. Nothing here joins them, splits a
	 * full number, or checks that certiType is one character or certiNo fifteen.
	 */
	public void setCertiType(String certiType) {
		this.certiType = StringUtils.rightTrim(certiType);
	}

	public String getCertiType() {
		return this.certiType;
	}

	public void setCertiNo(String certiNo) {
		this.certiNo = StringUtils.rightTrim(certiNo);
	}

	public String getCertiNo() {
		return this.certiNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = StringUtils.rightTrim(policyNo);
	}

	public String getPolicyNo() {
		return this.policyNo;
	}

	public void setEliminateNo(String eliminateNo) {
		this.eliminateNo = StringUtils.rightTrim(eliminateNo);
	}

	public String getEliminateNo() {
		return this.eliminateNo;
	}

	/**
	 * The serial number defaults to zero and is stored unchecked, so negative or zero values pass
	 * through.
	 */
	public void setSerialNo(int serialNo) {
		this.serialNo = serialNo;
	}

	public int getSerialNo() {
		return this.serialNo;
	}

	public void setPayRefReason(String payRefReason) {
		this.payRefReason = StringUtils.rightTrim(payRefReason);
	}

	public String getPayRefReason() {
		return this.payRefReason;
	}

	public void setClassCode(String classCode) {
		this.classCode = StringUtils.rightTrim(classCode);
	}

	public String getClassCode() {
		return this.classCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = StringUtils.rightTrim(riskCode);
	}

	public String getRiskCode() {
		return this.riskCode;
	}

	public void setCurrency1(String currency1) {
		this.currency1 = StringUtils.rightTrim(currency1);
	}

	public String getCurrency1() {
		return this.currency1;
	}

	/**
	 * Amounts are doubles stored as passed, without rounding, scaling or currency checks. What
	 * planFee measures depends on the record kind described on the field.
	 */
	public void setPlanFee(double planFee) {
		this.planFee = planFee;
	}

	public double getPlanFee() {
		return this.planFee;
	}

	public void setComCode(String comCode) {
		this.comCode = StringUtils.rightTrim(comCode);
	}

	public String getComCode() {
		return this.comCode;
	}

	/**
	 * Stored as text after rightTrim; the yyyymm shape documented on the field is not validated
	 * here.
	 */
	public void setYearMonth(String yearMonth) {
		this.yearMonth = StringUtils.rightTrim(yearMonth);
	}

	public String getYearMonth() {
		return this.yearMonth;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = StringUtils.rightTrim(voucherNo);
	}

	public String getVoucherNo() {
		return this.voucherNo;
	}

	/**
	 * Exchange rate, original amount and converted amount are set independently. Nothing here
	 * multiplies planFee by exchangeRate, so planFeeCny holds whatever the caller sets.
	 */
	public void setExchangeRate(double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public double getExchangeRate() {
		return this.exchangeRate;
	}

	public void setPlanFeeCny(double planFeeCny) {
		this.planFeeCny = planFeeCny;
	}

	public double getPlanFeeCny() {
		return this.planFeeCny;
	}

	public void setPayRefFee(double payRefFee) {
		this.payRefFee = payRefFee;
	}

	public double getPayRefFee() {
		return this.payRefFee;
	}

	/**
	 * realPayRefFee and payRefFee are independent fields; nothing here copies one into the other,
	 * even for the cases the field note says carry equal values.
	 */
	public void setRealPayRefFee(double realPayRefFee) {
		this.realPayRefFee = realPayRefFee;
	}

	public double getRealPayRefFee() {
		return this.realPayRefFee;
	}

	public void setOperatorCode(String operatorCode) {
		this.operatorCode = StringUtils.rightTrim(operatorCode);
	}

	public String getOperatorCode() {
		return this.operatorCode;
	}

	public void setOperateUnit(String operateUnit) {
		this.operateUnit = StringUtils.rightTrim(operateUnit);
	}

	public String getOperateUnit() {
		return this.operateUnit;
	}

	/**
	 * Stores the given DateTime reference with no null check; otherwise the field keeps the
	 * instance created at construction.
	 */
	public void setOperateDate(DateTime operateDate) {
		this.operateDate = operateDate;
	}

	public DateTime getOperateDate() {
		return this.operateDate;
	}

	/**
	 * Any sign is accepted, which matches the field note that the difference may be positive or
	 * negative.
	 */
	public void setChgPayRefFee(double chgPayRefFee) {
		this.chgPayRefFee = chgPayRefFee;
	}

	public double getChgPayRefFee() {
		return this.chgPayRefFee;
	}

	public void setChgRealPayRefFee(double chgRealPayRefFee) {
		this.chgRealPayRefFee = chgRealPayRefFee;
	}

	public double getChgRealPayRefFee() {
		return this.chgRealPayRefFee;
	}

	/**
	 * Takes any string after rightTrim; the 1 and 0 values named on the field are not enforced.
	 */
	public void setEliminateFlag(String eliminateFlag) {
		this.eliminateFlag = StringUtils.rightTrim(eliminateFlag);
	}

	public String getEliminateFlag() {
		return this.eliminateFlag;
	}

	/**
	 * Handled the same way as setOperateDate: the given reference replaces the construction-time
	 * DateTime, null included.
	 */
	public void setCancelDate(DateTime cancelDate) {
		this.cancelDate = cancelDate;
	}

	public DateTime getCancelDate() {
		return this.cancelDate;
	}

	public void setCancelCode(String cancelCode) {
		this.cancelCode = StringUtils.rightTrim(cancelCode);
	}

	public String getCancelCode() {
		return this.cancelCode;
	}

	public void setCancelUnit(String cancelUnit) {
		this.cancelUnit = StringUtils.rightTrim(cancelUnit);
	}

	public String getCancelUnit() {
		return this.cancelUnit;
	}

}
