/*
 * Carries twelve string fields that mirror those of PrpIfaceExchangeSchema and trims each through
 * Str.rightTrim on the way in and on the way out. Two setSchema overloads fill all twelve at once:
 * one from another instance of this class and one from a PrpIfaceExchangeSchema. Both read through
 * the source's getters and assign the fields directly. The second overload turns a
 * PrpIfaceExchangeSchema record into this type field for field without twelve setter calls.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 功能：NCC接口日志备份表
 */
public class PrpIfaceExchangeBakSchema implements Serializable {
   /**
    * Every field starts as an empty string rather than null, so a new instance reads "" for each
    * field until it is set.
    */
   private String Id = "";//主键
   private String TypeCode = "";//接口类型
   private String SynCode = "";//业务单据编号
   /**
    * Every read passes the full text through Str.rightTrim again, so repeated getContents calls
    * repeat that work on the whole message.
    */
   private String Contents = "";//请求报文或响应报文
   private String DealNum = "";//处理状态
   private String Freeitem1 = "";//自由项1
   private String Freeitem2 = "";//自由项2
   private String Freeitem3 = "";//自由项3
   private String Freeitem4 = "";//自由项4
   private String Freeitem5 = "";//自由项5
   private String Ts = "";//时间戳
   private String Dr = "";//删除标志

   /**
    * The parameter shares the field's name, so this.Id is needed to reach the field; every setter
    * in this class follows the same pattern.
    */
   public void setId(String Id) {
      this.Id = Str.rightTrim(Id);
   }

   public String getId() {
      return Str.rightTrim(Id);
   }

   public void setTypeCode(String TypeCode) {
      this.TypeCode = Str.rightTrim(TypeCode);
   }

   public String getTypeCode() {
      return Str.rightTrim(TypeCode);
   }

   public void setSynCode(String SynCode) {
      this.SynCode = Str.rightTrim(SynCode);
   }

   public String getSynCode() {
      return Str.rightTrim(SynCode);
   }

   public void setContents(String Contents) {
      this.Contents = Str.rightTrim(Contents);
   }

   public String getContents() {
      return Str.rightTrim(Contents);
   }

   public void setDealNum(String DealNum) {
      this.DealNum = Str.rightTrim(DealNum);
   }

   public String getDealNum() {
      return Str.rightTrim(DealNum);
   }

   public void setFreeitem1(String Freeitem1) {
      this.Freeitem1 = Str.rightTrim(Freeitem1);
   }

   public String getFreeitem1() {
      return Str.rightTrim(Freeitem1);
   }

   public void setFreeitem2(String Freeitem2) {
      this.Freeitem2 = Str.rightTrim(Freeitem2);
   }

   public String getFreeitem2() {
      return Str.rightTrim(Freeitem2);
   }

   public void setFreeitem3(String Freeitem3) {
      this.Freeitem3 = Str.rightTrim(Freeitem3);
   }

   public String getFreeitem3() {
      return Str.rightTrim(Freeitem3);
   }

   public void setFreeitem4(String Freeitem4) {
      this.Freeitem4 = Str.rightTrim(Freeitem4);
   }

   public String getFreeitem4() {
      return Str.rightTrim(Freeitem4);
   }

   public void setFreeitem5(String Freeitem5) {
      this.Freeitem5 = Str.rightTrim(Freeitem5);
   }

   public String getFreeitem5() {
      return Str.rightTrim(Freeitem5);
   }

   public void setTs(String Ts) {
      this.Ts = Str.rightTrim(Ts);
   }

   public String getTs() {
      return Str.rightTrim(Ts);
   }

   public void setDr(String Dr) {
      this.Dr = Str.rightTrim(Dr);
   }

   public String getDr() {
      return Str.rightTrim(Dr);
   }


/**
* 使用另外一个 PrpIfaceExchangeBakSchema 对象给 Schema 赋值
* @param: aPrpIfaceExchangeBakSchema PrpIfaceExchangeBakSchema
**/
   public void setSchema(PrpIfaceExchangeBakSchema aPrpIfaceExchangeBakSchema) {
      // Values arrive through the source's getters, which already trim, so skipping the setters
      // here loses no trimming. A null argument throws NullPointerException on this line before
      // any field changes.
      this.Id = aPrpIfaceExchangeBakSchema.getId();
      this.TypeCode = aPrpIfaceExchangeBakSchema.getTypeCode();
      this.SynCode = aPrpIfaceExchangeBakSchema.getSynCode();
      this.Contents = aPrpIfaceExchangeBakSchema.getContents();
      this.DealNum = aPrpIfaceExchangeBakSchema.getDealNum();
      this.Freeitem1 = aPrpIfaceExchangeBakSchema.getFreeitem1();
      this.Freeitem2 = aPrpIfaceExchangeBakSchema.getFreeitem2();
      this.Freeitem3 = aPrpIfaceExchangeBakSchema.getFreeitem3();
      this.Freeitem4 = aPrpIfaceExchangeBakSchema.getFreeitem4();
      this.Freeitem5 = aPrpIfaceExchangeBakSchema.getFreeitem5();
      this.Ts = aPrpIfaceExchangeBakSchema.getTs();
      this.Dr = aPrpIfaceExchangeBakSchema.getDr();
   }

   /**
    * Both overloads take unrelated reference types, so a call passing the literal null fails to
    * compile as ambiguous. Callers must pass a typed reference, and its static type selects the
    * overload.
    */
   public void setSchema(PrpIfaceExchangeSchema aPrpIfaceExchangeSchema) {
	      // Copies the same twelve fields in the same order as the other overload, so a field
	      // added to either class must be added here as well to keep the two in step.
	      this.Id = aPrpIfaceExchangeSchema.getId();
	      this.TypeCode = aPrpIfaceExchangeSchema.getTypeCode();
	      this.SynCode = aPrpIfaceExchangeSchema.getSynCode();
	      this.Contents = aPrpIfaceExchangeSchema.getContents();
	      this.DealNum = aPrpIfaceExchangeSchema.getDealNum();
	      this.Freeitem1 = aPrpIfaceExchangeSchema.getFreeitem1();
	      this.Freeitem2 = aPrpIfaceExchangeSchema.getFreeitem2();
	      this.Freeitem3 = aPrpIfaceExchangeSchema.getFreeitem3();
	      this.Freeitem4 = aPrpIfaceExchangeSchema.getFreeitem4();
	      this.Freeitem5 = aPrpIfaceExchangeSchema.getFreeitem5();
	      this.Ts = aPrpIfaceExchangeSchema.getTs();
	      this.Dr = aPrpIfaceExchangeSchema.getDr();
	   }

}
