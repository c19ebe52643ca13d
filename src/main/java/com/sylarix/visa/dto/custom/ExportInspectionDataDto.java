package com.sylarix.visa.dto.custom;

import com.sylarix.utility.string.Str;

/**
 * 单证核保单导出
 */
public class ExportInspectionDataDto
{

   /**
    * Most text fields are right-trimmed when set and again when read. The exceptions are premium,
    * payrefName and businessno, which keep their value as given.
    */
   private String visaPre;

   private String visaCode;

   /**
    * visaCount, startSerialno and endSerialno are plain text, and nothing here checks that the
    * count matches the serial range.
    */
   private String visaCount;

   private String startSerialno;

   private String endSerialno;

   private String visaStatus;

   private String tariffName;

   private String tariffCode;

   /**
    * sumPremium, vehicletax and zhinajin are separate fields. Nothing here adds the tax or the
    * late fee into the premium total.
    */
   private String sumPremium;

   private String vehicletax; // 车船税
   private String zhinajin; // 滞纳金

   private String remark;

   private String useDate;

   private String coinsVisaCode;

   private String coinsVisaSerialNo;

   /**
    * Unlike the fields above, this field is stored and returned untrimmed.
    */
   private String premium;

   private String payrefName;

   private String businessno;

   /**
    * @return the useDate
    */
   public String getUseDate()
   {
      return Str.rightTrim(useDate);
   }

   /**
    * @param useDate
    *            the useDate to set
    */
   public void setUseDate(String useDate)
   {
      // Trimming on set means the field holds the trimmed form even before it is read.
      this.useDate = Str.rightTrim(useDate);
   }

   /**
    * @return the coinsVisaCode
    */
   public String getCoinsVisaCode()
   {
      return Str.rightTrim(coinsVisaCode);
   }

   /**
    * @param coinsVisaCode
    *            the coinsVisaCode to set
    */
   public void setCoinsVisaCode(String coinsVisaCode)
   {
      this.coinsVisaCode = Str.rightTrim(coinsVisaCode);
   }

   /**
    * @return the coinsVisaSerialNo
    */
   public String getCoinsVisaSerialNo()
   {
      return Str.rightTrim(coinsVisaSerialNo);
   }

   /**
    * @param coinsVisaSerialNo
    *            the coinsVisaSerialNo to set
    */
   public void setCoinsVisaSerialNo(String coinsVisaSerialNo)
   {
      this.coinsVisaSerialNo = Str.rightTrim(coinsVisaSerialNo);
   }

   /**
    * @return the visaPre
    */
   public String getVisaPre()
   {
      return Str.rightTrim(visaPre);
   }

   /**
    * @param visaPre
    *            the visaPre to set
    */
   public void setVisaPre(String visaPre)
   {
      this.visaPre = Str.rightTrim(visaPre);
   }

   /**
    * @return the visaCode
    */
   public String getVisaCode()
   {
      return Str.rightTrim(visaCode);
   }

   /**
    * @param visaCode
    *            the visaCode to set
    */
   public void setVisaCode(String visaCode)
   {
      this.visaCode = Str.rightTrim(visaCode);
   }

   /**
    * @return the visaCount
    */
   public String getVisaCount()
   {
      return Str.rightTrim(visaCount);
   }

   /**
    * @param visaCount
    *            the visaCount to set
    */
   public void setVisaCount(String visaCount)
   {
      this.visaCount = Str.rightTrim(visaCount);
   }

   /**
    * @return the startSerialno
    */
   public String getStartSerialno()
   {
      return Str.rightTrim(startSerialno);
   }

   /**
    * @param startSerialno
    *            the startSerialno to set
    */
   public void setStartSerialno(String startSerialno)
   {
      this.startSerialno = Str.rightTrim(startSerialno);
   }

   /**
    * @return the endSerialno
    */
   public String getEndSerialno()
   {
      return Str.rightTrim(endSerialno);
   }

   /**
    * @param endSerialno
    *            the endSerialno to set
    */
   public void setEndSerialno(String endSerialno)
   {
      this.endSerialno = Str.rightTrim(endSerialno);
   }

   /**
    * @return the visaStatus
    */
   public String getVisaStatus()
   {
      return Str.rightTrim(visaStatus);
   }

   /**
    * @param visaStatus
    *            the visaStatus to set
    */
   public void setVisaStatus(String visaStatus)
   {
      this.visaStatus = Str.rightTrim(visaStatus);
   }

   /**
    * @return the tariffName
    */
   public String getTariffName()
   {
      return Str.rightTrim(tariffName);
   }

   /**
    * @param tariffName
    *            the tariffName to set
    */
   public void setTariffName(String tariffName)
   {
      this.tariffName = Str.rightTrim(tariffName);
   }

   /**
    * @return the tariffCode
    */
   public String getTariffCode()
   {
      return Str.rightTrim(tariffCode);
   }

   /**
    * @param tariffCode
    *            the tariffCode to set
    */
   public void setTariffCode(String tariffCode)
   {
      this.tariffCode = Str.rightTrim(tariffCode);
   }

   /**
    * @return the sumPremium
    */
   public String getSumPremium()
   {
      return Str.rightTrim(sumPremium);
   }

   /**
    * @param sumPremium
    *            the sumPremium to set
    */
   public void setSumPremium(String sumPremium)
   {
      this.sumPremium = Str.rightTrim(sumPremium);
   }

   /**
    * @return the remark
    */
   public String getRemark()
   {
      return Str.rightTrim(remark);
   }

   /**
    * @param remark
    *            the remark to set
    */
   public void setRemark(String remark)
   {
      this.remark = Str.rightTrim(remark);
   }

   /**
    * 获取车船使用税
    * 
    * @return
    */
   public String getVehicletax()
   {
      return Str.rightTrim(vehicletax);
   }

   /**
    * 设置车船使用税
    * 
    * @param vehicletax
    */
   public void setVehicletax(String vehicletax)
   {
      this.vehicletax = Str.rightTrim(vehicletax);
   }

   /**
    * 获取滞纳金
    * 
    * @return
    */
   public String getZhinajin()
   {
      return Str.rightTrim(zhinajin);
   }

   /**
    * 设置滞纳金
    * 
    * @param zhinajin
    */
   public void setZhinajin(String zhinajin)
   {
      this.zhinajin = Str.rightTrim(zhinajin);
   }

   /**
    * @return the premium
    */
   public String getPremium()
   {
      // Returned exactly as set, without trimming.
      return premium;
   }

   /**
    * @param premium
    *            the premium to set
    */
   public void setPremium(String premium)
   {
      this.premium = premium;
   }

   /**
    * @return the payrefName
    */
   public String getPayrefName()
   {
      return payrefName;
   }

   /**
    * @param payrefName
    *            the payrefName to set
    */
   public void setPayrefName(String payrefName)
   {
      this.payrefName = payrefName;
   }

   /**
    * Stored and returned as given, with no trimming.
    */
   public String getBusinessno()
   {
      return businessno;
   }

   public void setBusinessno(String businessno)
   {
      this.businessno = businessno;
   }

}
