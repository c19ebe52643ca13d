/*
 * Adds extra report fields to the daily financial close bean, such as voucher and cheque numbers,
 * bank account details, payment date and amount, and ledger totals. Unlike the base class, every
 * setter here stores its argument exactly as given with no trimming. A null passed in is kept and
 * returned by the matching getter. The fields have no access modifier, so classes in the same
 * package can read and write them directly without going through the accessors.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

/**
 * <p>Description: 每日财务结账信息表 </p>
 */
public class PrpJdailyCloseDto extends PrpJdailyCloseDtoBase implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * These fields are package-private, so code in com.sylarix.payment.dto.domain can change them
   * without using the setters.
   */
  String voucherNo=""; //凭证号
  String payRefNoType=""; //赔款/给付类型
  String checkNo=""; //票据号码

  String accountNo=""; //银行账户
  String accountName=""; //银行户名

  String payrefDate=""; //赔款给付日期
  /**
   * A double amount that is stored as given, with no rounding or scale applied.
   */
  double payrefFee=0.0 ; //合计赔款或给付金额

  /**
   * countFee and countFee2 are separate fields, and neither setter changes the other.
   */
  double countFee=0.0 ; //总账科目金额

  double countFee2=0.0 ; //总账科目金额2

  String countName=""; //总账科目名称

  String unitName="";
  String comName="";
  String payWay="";

  String certino="";
  String diffVoucherNo=""; // 差异凭证号
  String voucherType="";
  String payrefNo="";
  /**
   * An int with a default of 0; the setter does no validation.
   */
  int countDay = 0;
  /**
   * bankCountD and bankCountC both start at 0.0 and are stored unchanged by their setters; nothing
   * in the class derives one from the other.
   */
  double bankCountD=0.0 ;

  double bankCountC=0.0 ;

  String flag   = ""; // 标记

  /**
   * The base constructor runs first and gives the base class its fresh DateTime defaults; every
   * field declared here keeps its initialiser.
   */
  public PrpJdailyCloseDto() {
  }

  public String getComName() {
    return comName;
  }

  public void setComName(String comName) {
    // This setter does not trim, while the String setters in the base class do.
    this.comName = comName;
  }

  public String getUnitName() {
    return unitName;
  }

  public void setUnitName(String unitName) {
    this.unitName = unitName;
  }


  public String getAccountName() {
    return accountName;
  }

  public void setAccountName(String accountName) {
    this.accountName = accountName;
  }

  public String getAccountNo() {
    return accountNo;
  }

  public void setAccountNo(String accountNo) {
    this.accountNo = accountNo;
  }


  public String getCheckNo() {
    return checkNo;
  }

  public void setCheckNo(String checkNo) {
    this.checkNo = checkNo;
  }


  public String getPayrefDate() {
    return payrefDate;
  }

  public void setPayrefDate(String payrefDate) {
    this.payrefDate = payrefDate;
  }

  public double getPayrefFee() {
    return payrefFee;
  }

  public void setPayrefFee(double payrefFee) {
    this.payrefFee = payrefFee;
  }


  public String getPayRefNoType() {
    return payRefNoType;
  }

  public void setPayRefNoType(String payRefNoType) {
    this.payRefNoType = payRefNoType;
  }

  public String getVoucherNo() {
    return voucherNo;
  }

  public void setVoucherNo(String voucherNo) {
    this.voucherNo = voucherNo;
  }

  public double getCountFee() {
    return countFee;
  }

  public void setCountFee(double countFee) {
    this.countFee = countFee;
  }

  public String getCountName() {
    return countName;
  }

  public void setCountName(String countName) {
    this.countName = countName;
  }


  public double getCountFee2() {
    return countFee2;
  }

  public void setCountFee2(double countFee2) {
    this.countFee2 = countFee2;
  }

  public String getPayWay() {
    return payWay;
  }

  public void setPayWay(String payWay) {
    this.payWay = payWay;
  }

  public String getCertino() {
    return certino;
  }

  public void setCertino(String certino) {
    this.certino = certino;
  }

  public String getDiffVoucherNo() {
    return diffVoucherNo;
  }

  public void setDiffVoucherNo(String diffVoucherNo) {
    this.diffVoucherNo = diffVoucherNo;
  }

  public String getVoucherType() {
    return voucherType;
  }

  public void setVoucherType(String voucherType) {
    this.voucherType = voucherType;
  }

  public int getCountDay() {
    return countDay;
  }

  public void setCountDay(int countDay) {
    this.countDay = countDay;
  }

  public String getPayrefNo() {
    return payrefNo;
  }

  public void setPayrefNo(String payrefNo) {
    this.payrefNo = payrefNo;
  }

  public double getBankCountC() {
    return bankCountC;
  }

  public void setBankCountC(double bankCountC) {
    this.bankCountC = bankCountC;
  }

  public double getBankCountD() {
    return bankCountD;
  }

  public void setBankCountD(double bankCountD) {
    this.bankCountD = bankCountD;
  }

  /**
   * flag is declared only in this subclass, since the base class has no flag field, so these
   * accessors hide nothing inherited.
   */
  public String getFlag() {
    return flag;
  }

  public void setFlag(String flag) {
    this.flag = flag;
  }
}
