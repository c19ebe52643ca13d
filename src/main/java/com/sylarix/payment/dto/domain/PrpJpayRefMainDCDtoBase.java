/*
 * Base bean for one claim or fee payment settlement record. It holds the settle number, payment
 * code and unit, date, currency and amount, centre and branch codes, account book type and code, a
 * year-month string, a voucher number, a flag and an operate date. String setters apply
 * StringUtils.rightTrim when storing, getters return the stored value, and the two DateTime fields
 * start as separate new instances.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p>Description: 赔款/费用给付结算表 </p>
 */
public class PrpJpayRefMainDCDtoBase implements Serializable {

  private static final long serialVersionUID = 1L;

  private String settleNo = ""; //结算号
  private String payRefCode = ""; //赔款给付代码
  private String payRefUnit = ""; //赔款给付单位
  private DateTime payRefDate = new DateTime(); //给付日期
  private String currency2 = ""; //币种
  /**
   * A double stored as given, with no rounding or currency scaling.
   */
  private double payRefFee = 0.0; //给付金额
  private String centerCode = ""; //中心代码
  private String branchCode = ""; //分支机构代码
  private String accBookType = ""; //账套类型
  private String accBookCode = ""; //帐簿代码
  /**
   * Kept as a plain string; the setter trims it but does not check its format.
   */
  private String yearMonth = ""; //年月
  /**
   * The accessors are named setVoucherNO and getVoucherNO with the same capital NO, so renaming
   * the field does not change the accessor names.
   */
  private String voucherNO = ""; //凭证号
  private String flag = ""; //标记
  /**
   * Starts as a new DateTime, separate from payRefDate.
   */
  private DateTime operateDate = new DateTime(); //操作日期
  public PrpJpayRefMainDCDtoBase() {
  }
  public void setSettleNo(String settleNo) {
    this.settleNo = StringUtils.rightTrim(settleNo);
  }
  public String getSettleNo() {
    return settleNo;
  }
  public void setPayRefCode(String payRefCode) {
    this.payRefCode = StringUtils.rightTrim(payRefCode);
  }
  public String getPayRefCode() {
    return payRefCode;
  }
  public void setPayRefUnit(String payRefUnit) {
    this.payRefUnit = StringUtils.rightTrim(payRefUnit);
  }
  public String getPayRefUnit() {
    return payRefUnit;
  }
  public void setPayRefDate(DateTime payRefDate) {
    // Stores the given DateTime reference directly; later changes to that object show through
    // getPayRefDate.
    this.payRefDate = payRefDate;
  }
  public DateTime getPayRefDate() {
    return payRefDate;
  }
  public void setCurrency2(String currency2) {
    this.currency2 = StringUtils.rightTrim(currency2);
  }
  public String getCurrency2() {
    return currency2;
  }
  public void setPayRefFee(double payRefFee) {
    this.payRefFee = payRefFee;
  }
  public double getPayRefFee() {
    return payRefFee;
  }
  public void setCenterCode(String centerCode) {
    this.centerCode = StringUtils.rightTrim(centerCode);
  }
  public String getCenterCode() {
    return centerCode;
  }
  public void setBranchCode(String branchCode) {
    this.branchCode = StringUtils.rightTrim(branchCode);
  }
  public String getBranchCode() {
    return branchCode;
  }
  public void setAccBookType(String accBookType) {
    this.accBookType = StringUtils.rightTrim(accBookType);
  }
  public String getAccBookType() {
    return accBookType;
  }
  public void setAccBookCode(String accBookCode) {
    this.accBookCode = StringUtils.rightTrim(accBookCode);
  }
  public String getAccBookCode() {
    return accBookCode;
  }
  public void setYearMonth(String yearMonth) {
    this.yearMonth = StringUtils.rightTrim(yearMonth);
  }
  public String getYearMonth() {
    return yearMonth;
  }
  public void setVoucherNO(String voucherNO) {
    this.voucherNO = StringUtils.rightTrim(voucherNO);
  }
  public String getVoucherNO() {
    return voucherNO;
  }
  public void setFlag(String flag) {
    this.flag = StringUtils.rightTrim(flag);
  }
  public String getFlag() {
    return flag;
  }
  public void setOperateDate(DateTime operateDate) {
    this.operateDate = operateDate;
  }
  public DateTime getOperateDate() {
    return operateDate;
  }
}
