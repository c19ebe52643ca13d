/*
 * Base bean for one line of a claim or fee payment. It holds the payment number and serial number,
 * the payment method, cheque, bank and account details, currency, amount, a flag and two date
 * values. String setters apply StringUtils.rightTrim on write and getters return the stored value
 * as is. The two DateTime fields each start with their own new instance.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * @description: 赔款/费用给付明细 被继承类 用于接收对应数据库的数据信息
 */

public class PrpJpayRefDetailDtoBase implements Serializable {

  private static final long serialVersionUID = 1L;

  private String payRefNo = ""; //赔款/给付号
  /**
   * An int that starts at 0; the setter does not check uniqueness or range.
   */
  private int serialNo = 0; //给付序号
  private String payWay = ""; //给付方式
  private String checkType = ""; //票据类别
  private String checkNo = ""; //票据号码
  private String bankCode = ""; //银行代码
  private String bankName = ""; //银行名称
  private String accountNo = ""; //银行账号
  private String accountName = ""; //银行户名
  private String currency2 = ""; //币种
  /**
   * A double stored as given; no rounding is applied.
   */
  private double payRefFee = 0.0; //给付金额
  /**
   * payRefDate and payRefDatetime are separate fields, and setting one leaves the other unchanged.
   */
  private DateTime payRefDate = new DateTime(); //给付日期
  private String flag = ""; //标记
  private DateTime payRefDatetime = new DateTime(); //赔款/给付时间
  public PrpJpayRefDetailDtoBase() {
  }
  public void setPayRefNo(String payRefNo) {
    // Trims on write only, so the getter returns the trimmed value.
    this.payRefNo = StringUtils.rightTrim(payRefNo);
  }
  public String getPayRefNo() {
    return payRefNo;
  }
  public void setSerialNo(int serialNo) {
    this.serialNo = serialNo;
  }
  public int getSerialNo() {
    return serialNo;
  }
  public void setPayWay(String payWay) {
    this.payWay = StringUtils.rightTrim(payWay);
  }
  public String getPayWay() {
    return payWay;
  }
  public void setCheckType(String checkType) {
    this.checkType = StringUtils.rightTrim(checkType);
  }
  public String getCheckType() {
    return checkType;
  }
  public void setCheckNo(String checkNo) {
    this.checkNo = StringUtils.rightTrim(checkNo);
  }
  public String getCheckNo() {
    return checkNo;
  }
  public void setBankCode(String bankCode) {
    this.bankCode = StringUtils.rightTrim(bankCode);
  }
  public String getBankCode() {
    return bankCode;
  }
  public void setBankName(String bankName) {
    this.bankName = StringUtils.rightTrim(bankName);
  }
  public String getBankName() {
    return bankName;
  }
  public void setAccountNo(String accountNo) {
    this.accountNo = StringUtils.rightTrim(accountNo);
  }
  public String getAccountNo() {
    return accountNo;
  }
  public void setAccountName(String accountName) {
    this.accountName = StringUtils.rightTrim(accountName);
  }
  public String getAccountName() {
    return accountName;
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
  public void setPayRefDate(DateTime payRefDate) {
    // Stores the caller's DateTime reference itself, not a copy.
    this.payRefDate = payRefDate;
  }
  public DateTime getPayRefDate() {
    return payRefDate;
  }
  public void setFlag(String flag) {
    this.flag = StringUtils.rightTrim(flag);
  }
  public String getFlag() {
    return flag;
  }
  public void setPayRefDatetime(DateTime payRefDatetime) {
    this.payRefDatetime = payRefDatetime;
  }
  public DateTime getPayRefDatetime() {
    return payRefDatetime;
  }
}
