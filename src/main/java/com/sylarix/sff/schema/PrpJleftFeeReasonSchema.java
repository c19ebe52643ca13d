/*
 * Holds one record of eight string fields, each stored and read through Str.rightTrim; the
 * operation date is also normalized by ChgDate.toFormat to its first ten characters. setSchema
 * copies all eight fields from another instance through its getters.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJleftFeeReasonSchema implements Serializable {
  // @Field
  /** 证 (京 沪 粤) 出单证号码 */
  private String CertiNo = "";
  /** 缴费流水号 */
  private String	PayNo = "";
  /** 保单号 */
  private String PolicyNo = "";
  /** 名址表所在分公司 */
  private String ComCode = "";
  /** 操作员 */
  private String OperatorCode = "";
  /** 操作日期 */
  private String OperateDate = "";
  /** 挂账类型 */
  private String ReasonType = "";
  /** 挂账原因 */
  private String Reason = "";

  /**
   * Both the setter and the getter apply Str.rightTrim, so trailing spaces are dropped whether the
   * field was filled by a setter or by setSchema.
   */
  public void setCertiNo(String CertiNo){
	  this.CertiNo = Str.rightTrim(CertiNo);
	}
  public String getCertiNo(){
	  return Str.rightTrim(CertiNo);
	}
  public void setPayNo(String PayNo){
	  this.PayNo = Str.rightTrim(PayNo);
	}
  public String getPayNo(){
	  return Str.rightTrim(PayNo);
	}
  public void setPolicyNo(String PolicyNo){
	  this.PolicyNo = Str.rightTrim(PolicyNo);
	}
  public String getPolicyNo(){
	  return Str.rightTrim(PolicyNo);
	}
  public void setComCode(String ComCode){
	  this.ComCode = Str.rightTrim(ComCode);
	}
  public String getComCode(){
	  return Str.rightTrim(ComCode);
	}
  public void setOperatorCode(String OperatorCode){
	  this.OperatorCode = Str.rightTrim(OperatorCode);
	}
  public String getOperatorCode(){
	  return Str.rightTrim(OperatorCode);
	}
  /**
   * The formatted result replaces the parameter. A null or empty result leaves the field empty;
   * otherwise the trimmed result must have at least ten characters, because only the first ten are
   * kept.
   */
  public void setOperateDate(String OperateDate){
	  ChgDate chgDate = new ChgDate();
	  OperateDate = chgDate.toFormat(OperateDate);
	  if (OperateDate == null||OperateDate.length() == 0)
			this.OperateDate = "";
	  else
			this.OperateDate = OperateDate.trim().substring(0,10);
	}
  public String getOperateDate(){
	  return Str.rightTrim(OperateDate);
	}
  public void setReasonType(String ReasonType){
	  this.ReasonType = Str.rightTrim(ReasonType);
	}
  public String getReasonType(){
	  return Str.rightTrim(ReasonType);
	}
  public void setReason(String Reason){
	  this.Reason = Str.rightTrim(Reason);
	}
  public String getReason(){
	  return Str.rightTrim(Reason);
	}

  /**
   * Reads the source through its getters and writes the fields directly, so values arrive trimmed
   * and the date is not reformatted; iSchema must not be null.
   */
  public void setSchema(PrpJleftFeeReasonSchema iSchema){
	  this.CertiNo = iSchema.getCertiNo();
	  this.PayNo= iSchema.getPayNo();
	  this.PolicyNo = iSchema.getPolicyNo();
	  this.ComCode = iSchema.getComCode();
	  this.OperatorCode = iSchema.getOperatorCode();
	  this.OperateDate = iSchema.getOperateDate();
	  this.ReasonType = iSchema.getReasonType();
	  this.Reason = iSchema.getReason();
	}
}
