/*
 * Holds twelve string fields for one record; every setter and getter passes the value through
 * Str.rightTrim, and setSchema copies all twelve from another instance. PrpIfaceExchangeBakSchema
 * has the same field set, and its second setSchema overload reads this class through these
 * getters.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 功能：NCC接口日志表
 */
public class PrpIfaceExchangeSchema implements Serializable {
   /**
    * Defaults are empty strings, so getters on a fresh instance hand "" to Str.rightTrim rather
    * than null.
    */
   private String Id = "";//主键
   private String TypeCode = "";//接口类型
   private String SynCode = "";//业务单据编号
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
    * The parameter carries an a prefix, so the bare Id on the next line is the field and no this
    * is needed; every setter here follows that naming.
    */
   public void setId(String aId) {
      Id = Str.rightTrim(aId);
   }

   /**
    * Trimming on read as well covers values that reach the field without going through a setter,
    * such as those written by setSchema.
    */
   public String getId() {
      return Str.rightTrim(Id);
   }

   public void setTypeCode(String aTypeCode) {
      TypeCode = Str.rightTrim(aTypeCode);
   }

   public String getTypeCode() {
      return Str.rightTrim(TypeCode);
   }

   public void setSynCode(String aSynCode) {
      SynCode = Str.rightTrim(aSynCode);
   }

   public String getSynCode() {
      return Str.rightTrim(SynCode);
   }

   public void setContents(String aContents) {
      Contents = Str.rightTrim(aContents);
   }

   public String getContents() {
      return Str.rightTrim(Contents);
   }

   public void setDealNum(String aDealNum) {
      DealNum = Str.rightTrim(aDealNum);
   }

   public String getDealNum() {
      return Str.rightTrim(DealNum);
   }

   public void setFreeitem1(String aFreeitem1) {
      Freeitem1 = Str.rightTrim(aFreeitem1);
   }

   public String getFreeitem1() {
      return Str.rightTrim(Freeitem1);
   }

   public void setFreeitem2(String aFreeitem2) {
      Freeitem2 = Str.rightTrim(aFreeitem2);
   }

   public String getFreeitem2() {
      return Str.rightTrim(Freeitem2);
   }

   public void setFreeitem3(String aFreeitem3) {
      Freeitem3 = Str.rightTrim(aFreeitem3);
   }

   public String getFreeitem3() {
      return Str.rightTrim(Freeitem3);
   }

   public void setFreeitem4(String aFreeitem4) {
      Freeitem4 = Str.rightTrim(aFreeitem4);
   }

   public String getFreeitem4() {
      return Str.rightTrim(Freeitem4);
   }

   public void setFreeitem5(String aFreeitem5) {
      Freeitem5 = Str.rightTrim(aFreeitem5);
   }

   public String getFreeitem5() {
      return Str.rightTrim(Freeitem5);
   }

   public void setTs(String aTs) {
      Ts = Str.rightTrim(aTs);
   }

   public String getTs() {
      return Str.rightTrim(Ts);
   }

   public void setDr(String aDr) {
      Dr = Str.rightTrim(aDr);
   }

   public String getDr() {
      return Str.rightTrim(Dr);
   }

   /**
    * 设置Schema
    * @param aPrpIfaceExchangeSchema PrpIfaceExchangeSchema
    */
public void setSchema(PrpIfaceExchangeSchema aPrpIfaceExchangeSchema) {
      // Assigns the fields directly from the source's getters, so no setter runs. A null argument
      // throws NullPointerException here before anything is copied.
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
      // Ts and Dr are copied as plain text like the other fields; nothing in this class parses or
      // validates them.
      this.Ts = aPrpIfaceExchangeSchema.getTs();
      this.Dr = aPrpIfaceExchangeSchema.getDr();
}
}
