/*
 * Base bean for one daily financial close record. It holds unit and organisation codes, the close
 * and operate dates, currency, a close status, debit and credit totals, a balance and a remark.
 * String setters apply StringUtils.rightTrim when storing, and getters return the stored value
 * directly. The DateTime fields are stored by reference.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p>Description: 每日财务结账信息表 </p>
 */
public class PrpJdailyCloseDtoBase implements Serializable {

  private static final long serialVersionUID = 1L;

  private String unitType = ""; // 单位类型
  private String unitCode = ""; // 单位代码
  private String comCode = ""; // 归属机构
  private String centerCode = ""; // 中心代码
  /**
   * Each instance builds its own DateTime here, so two new beans never share a date object until a
   * setter assigns one.
   */
  private DateTime closeDate = new DateTime(); // 结账日期
  private String currency  = ""; // 币种
  private DateTime operateDate = new DateTime(); // 操作日期
  private String closeStatus   = ""; // 结账状态
  /**
   * debitSum, creditSum and balance are independent. No setter works out the balance from the two
   * sums, so callers must keep them consistent.
   */
  private double debitSum = 0.0; // 借方合计数
  private double creditSum = 0.0; // 贷方合计数
  private double balance   = 0.0; // 余额
  private String remark    = ""; // 备注

  public PrpJdailyCloseDtoBase() {
  }

  public void setUnitType(String unitType) {
    // Trimming happens only here on write; getUnitType returns whatever was stored.
    this.unitType = StringUtils.rightTrim(unitType);
  }

  public String getUnitType() {
    return unitType;
  }

  public void setUnitCode(String unitCode) {
    this.unitCode = StringUtils.rightTrim(unitCode);
  }

  public String getUnitCode() {
    return unitCode;
  }

  public void setComCode(String comCode) {
    this.comCode = StringUtils.rightTrim(comCode);
  }

  public String getComCode() {
    return comCode;
  }

  public void setCenterCode(String centerCode) {
    this.centerCode = StringUtils.rightTrim(centerCode);
  }

  public String getCenterCode() {
    return centerCode;
  }

  public void setCloseDate(DateTime closeDate) {
    // The reference is stored without a copy, so later changes to the passed DateTime object also
    // show through getCloseDate.
    this.closeDate = closeDate;
  }

  public DateTime getCloseDate() {
    return closeDate;
  }

  public void setCurrency(String currency) {
    this.currency = StringUtils.rightTrim(currency);
  }

  public String getCurrency() {
    return currency;
  }

  public void setOperateDate(DateTime operateDate) {
    this.operateDate = operateDate;
  }

  public DateTime getOperateDate() {
    return operateDate;
  }

  public void setCloseStatus(String closeStatus) {
    this.closeStatus = StringUtils.rightTrim(closeStatus);
  }

  public String getCloseStatus() {
    return closeStatus;
  }

  public void setDebitSum(double debitSum) {
    this.debitSum = debitSum;
  }

  public double getDebitSum() {
    return debitSum;
  }

  public void setCreditSum(double creditSum) {
    this.creditSum = creditSum;
  }

  public double getCreditSum() {
    return creditSum;
  }

  public void setBalance(double balance) {
    this.balance = balance;
  }

  public double getBalance() {
    return balance;
  }

  public void setRemark(String remark) {
    this.remark = StringUtils.rightTrim(remark);
  }

  public String getRemark() {
    return remark;
  }

}
