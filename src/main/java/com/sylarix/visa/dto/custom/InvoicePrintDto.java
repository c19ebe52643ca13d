package com.sylarix.visa.dto.custom;

import com.sylarix.utility.string.Str;

import java.util.List;

/**
 * Holds the values for one printed invoice or receipt. Trimming is uneven: visaSerialNo is
 * right-trimmed on set and on read. Amount, AmountName, Currency, InvoiceDate, Lost, PayeeName,
 * PayRefName, Remark and VisaHanlerName are trimmed only on read. Every other field is kept as
 * given.
 */
public class InvoicePrintDto
{
   /**
    * CertiNo and CertiNoList are two separate lists, each stored and returned by reference without
    * copying.
    */
   private List CertiNo;

   private List RiskName;

   /**
    * RiskCName is one string while RiskName is a list. Both are documented as the risk, but they
    * are set independently.
    */
   private String RiskCName;

   private String visaSerialNo;

   /**
    * InvoiceDate and the year, month and day fields are set separately, and none is derived from
    * another here.
    */
   private String InvoiceDate;

   /**
    * PayRefName and PayeeName share the same description but are separate fields. Setting one
    * leaves the other unchanged.
    */
   private String PayRefName;

   private List CertiNoList;

   private String Remark;

   private String PayeeName;

   private String VisaHanlerName;

   private String Currency;

   private String CurrencyName;

   /**
    * Amount is trimmed only on read, so a padded value passed to the setter stays padded inside
    * the object.
    */
   private String Amount;

   private String AmountName;

   /**
    * Lost and claimNo are both documented as the claim number but are independent. Lost is trimmed
    * on read, and claimNo is not.
    */
   private String Lost;

   private String InvoiceNumber;

   private String PolicyNo;

   private String EndorseNo;

   private String Address;

   private String PhoneNo;

   private String claimNo; // 赔案号码

   private String year; // 年

   private String month; // 月

   private String day; // 日
   
   private String ComName; // 公司名称
   
   private String TaxNumber; // 税号

   /**
    * The bill fields, the text lines and the amount fields below start as empty strings, so an
    * unset one reads as empty rather than null. The string fields above start as null.
    */
   private String BillType = "";

   private String BillName = "";

   private String BillTitle = "";

   /**
    * Txt1 to Txt7 are free print lines documented as blank lines, and nothing here checks their
    * content.
    */
   private String Txt1 = "";

   private String Txt2 = "";

   private String Txt3 = "";

   private String Txt4 = "";

   private String Txt5 = "";

   private String Txt6 = "";

   private String Txt7 = "";

   /**
    * vehicleTax, zhiNaJin and sumAmount are independent strings. The total is not computed here
    * from Amount and the fee fields, so the caller must keep them consistent.
    */
   private String vehicleTax = ""; // 车船税
   
   private String zhiNaJin = ""; // 滞纳金
   
   private String sumAmount = ""; // 金额总计

   /**
    * The written-out total is set directly and is not derived from sumAmount.
    */
   private String sumAmountName = ""; // 金额总计大写

   /**
    * 获取车船税
    * 
    * @return
    */
   public String getVehicleTax()
   {
      return vehicleTax;
   }

   /**
    * 设置车船税
    * 
    * @param vehicleTax
    */
   public void setVehicleTax(String vehicleTax)
   {
      this.vehicleTax = vehicleTax;
   }

   /**
    * 获取滞纳金
    * 
    * @return
    */
   public String getZhiNaJin()
   {
      return zhiNaJin;
   }

   /**
    * 设置滞纳金
    * 
    * @param zhiNaJin
    */
   public void setZhiNaJin(String zhiNaJin)
   {
      this.zhiNaJin = zhiNaJin;
   }

   /**
    * 获取金额总计
    * 
    * @return
    */
   public String getSumAmount()
   {
      return sumAmount;
   }

   /**
    * 设置金额总计
    * 
    * @param sumAmount
    */
   public void setSumAmount(String sumAmount)
   {
      this.sumAmount = sumAmount;
   }

   /**
    * 获取金额总计大写
    * 
    * @return
    */
   public String getSumAmountName()
   {
      return sumAmountName;
   }

   /**
    * 设置金额总计大写
    * 
    * @param sumAmountName
    */
   public void setSumAmountName(String sumAmountName)
   {
      this.sumAmountName = sumAmountName;
   }

   /**
    * 获取险种
    * 
    * @return
    */
   public String getRiskCName()
   {
      return RiskCName;
   }

   /**
    * 设置险种
    * 
    * @param riskCName
    */
   public void setRiskCName(String riskCName)
   {
      RiskCName = riskCName;
   }

   /**
    * 获取开票收据发票号
    * 
    * @return
    */
   public String getInvoiceNumber()
   {
      return InvoiceNumber;
   }

   /**
    * 设置开票收据发票号
    * 
    * @param invoiceNumber
    */
   public void setInvoiceNumber(String invoiceNumber)
   {
      InvoiceNumber = invoiceNumber;
   }

   /**
    * 获取总金额数字
    * 
    * @return
    */
   public String getAmount()
   {
      // Trims on read while the setter stores the value as given.
      return Str.rightTrim(Amount);
   }

   /**
    * 设置总金额数字
    * 
    * @param amount
    */
   public void setAmount(String amount)
   {
      Amount = amount;
   }

   /**
    * 获取总金额中文大写
    * 
    * @return
    */
   public String getAmountName()
   {
      return Str.rightTrim(AmountName);
   }

   /**
    * 设置总金额中文大写
    * 
    * @param amountName
    */
   public void setAmountName(String amountName)
   {
      AmountName = amountName;
   }

   /**
    * 获取证件号码
    * 
    * @return
    */
   public List getCertiNo()
   {
      // Returns the same list object that was passed to the setter.
      return CertiNo;
   }

   /**
    * 设置证件号码
    * 
    * @param certiNo
    */
   public void setCertiNo(List certiNo)
   {
      CertiNo = certiNo;
   }

   /**
    * 获取证件列表
    * 
    * @return
    */
   public List getCertiNoList()
   {
      return CertiNoList;
   }

   /**
    * 设置证件列表
    * 
    * @param certiNoList
    */
   public void setCertiNoList(List certiNoList)
   {
      CertiNoList = certiNoList;
   }

   /**
    * 获取币别
    * 
    * @return
    */
   public String getCurrency()
   {
      return Str.rightTrim(Currency);
   }

   /**
    * 设置币别
    * 
    * @param currency
    */
   public void setCurrency(String currency)
   {
      Currency = currency;
   }

   /**
    * 获取币别名称
    * 
    * @return
    */
   public String getCurrencyName()
   {
      return CurrencyName;
   }

   /**
    * 设置币别中文名称
    * 
    * @param currencyName
    */
   public void setCurrencyName(String currencyName)
   {
      CurrencyName = currencyName;
   }

   /**
    * 获取开票日期
    * 
    * @return
    */
   public String getInvoiceDate()
   {
      return Str.rightTrim(InvoiceDate);
   }

   /**
    * 设置开票日期
    * 
    * @param invoiceDate
    */
   public void setInvoiceDate(String invoiceDate)
   {
      InvoiceDate = invoiceDate;
   }

   /**
    * 获取赔案号
    * 
    * @return
    */
   public String getLost()
   {
      return Str.rightTrim(Lost);
   }

   /**
    * 设置赔案号
    * 
    * @param lost
    */
   public void setLost(String lost)
   {
      Lost = lost;
   }

   /**
    * 获取领款人名称
    * 
    * @return
    */
   public String getPayeeName()
   {
      return Str.rightTrim(PayeeName);
   }

   /**
    * 设置领款人名称
    * 
    * @param payeeName
    */
   public void setPayeeName(String payeeName)
   {
      PayeeName = payeeName;
   }

   /**
    * 获取领款人名称
    * 
    * @return
    */
   public String getPayRefName()
   {
      return Str.rightTrim(PayRefName);
   }

   /**
    * 设置领款人名称
    * 
    * @param payRefName
    */
   public void setPayRefName(String payRefName)
   {
      PayRefName = payRefName;
   }

   /**
    * 获取备注
    * 
    * @return
    */
   public String getRemark()
   {
      return Str.rightTrim(Remark);
   }

   /**
    * 设置备注
    * 
    * @param remark
    */
   public void setRemark(String remark)
   {
      Remark = remark;
   }

   /**
    * 获取险种
    * 
    * @return
    */
   public List getRiskName()
   {
      return RiskName;
   }

   /**
    * 设置险种
    * 
    * @param riskName
    */
   public void setRiskName(List riskName)
   {
      RiskName = riskName;
   }

   /**
    * 经办人
    * 
    * @return
    */
   public String getVisaHanlerName()
   {
      return Str.rightTrim(VisaHanlerName);
   }

   /**
    * 经办人
    * 
    * @param visaHanlerName
    */
   public void setVisaHanlerName(String visaHanlerName)
   {
      VisaHanlerName = visaHanlerName;
   }

   /**
    * 获得地址
    * 
    * @return
    */
   public String getAddress()
   {
      return Address;
   }

   /**
    * 设置地址
    * 
    * @param address
    */
   public void setAddress(String address)
   {
      Address = address;
   }

   /**
    * 获得保全批改号
    * 
    * @return
    */
   public String getEndorseNo()
   {
      return EndorseNo;
   }

   /**
    * 设置保全批改号
    * 
    * @param endorseNo
    */
   public void setEndorseNo(String endorseNo)
   {
      EndorseNo = endorseNo;
   }

   /**
    * 获得电话
    * 
    * @return
    */
   public String getPhoneNo()
   {
      return PhoneNo;
   }

   /**
    * 设置电话
    * 
    * @param phoneNo
    */
   public void setPhoneNo(String phoneNo)
   {
      PhoneNo = phoneNo;
   }

   /**
    * 获得保单号
    * 
    * @return
    */
   public String getPolicyNo()
   {
      return PolicyNo;
   }

   /**
    * 设置保单号
    * 
    * @param policyNo
    */
   public void setPolicyNo(String policyNo)
   {
      PolicyNo = policyNo;
   }

   /**
    * 获取赔案号
    * 
    * @return
    */
   public String getClaimNo()
   {
      return claimNo;
   }

   /**
    * 设置赔案号
    * 
    * @param claimNo
    */
   public void setClaimNo(String claimNo)
   {
      this.claimNo = claimNo;
   }

   /**
    * 获取“日”
    * 
    * @return
    */
   public String getDay()
   {
      return day;
   }

   /**
    * 设置“日”
    * 
    * @param day
    */
   public void setDay(String day)
   {
      this.day = day;
   }

   /**
    * 获取“月”
    * 
    * @return
    */
   public String getMonth()
   {
      return month;
   }

   /**
    * 设置“月”
    * 
    * @param month
    */
   public void setMonth(String month)
   {
      this.month = month;
   }

   /**
    * 获取“年”
    * 
    * @return
    */
   public String getYear()
   {
      return year;
   }

   /**
    * 设置“年”
    * 
    * @param year
    */
   public void setYear(String year)
   {
      this.year = year;
   }

   /**
    * 获取公司名称
    * 
    * @return
    */
   public String getComName()
   {
      return ComName;
   }

   /**
    * 设置公司名称
    * 
    * @param comName
    */
   public void setComName(String comName)
   {
      ComName = comName;
   }

   /**
    * 获取税号
    * 
    * @return
    */
   public String getTaxNumber()
   {
      return TaxNumber;
   }

   /**
    * 设置税号
    * 
    * @param taxNumber
    */
   public void setTaxNumber(String taxNumber)
   {
      TaxNumber = taxNumber;
   }
   
   /**
    * 获取开票收据类型
    * 
    * @return
    */
   public String getBillType()
   {
      return BillType;
   }

   /**
    * 设置开票收据类型
    * 
    * @param billType
    */
   public void setBillType(String billType)
   {
      BillType = billType;
   }

   /**
    * 获取开票收据类型名称
    * 
    * @return
    */
   public String getBillName()
   {
      return BillName;
   }

   /**
    * 设置开票收据类型名称
    * 
    * @param billName
    */
   public void setBillName(String billName)
   {
      BillName = billName;
   }

   /**
    * 获取开票收据标题
    * 
    * @return
    */
   public String getBillTitle()
   {
      return BillTitle;
   }

   /**
    * 设置开票收据标题
    * 
    * @param billTitle
    */
   public void setBillTitle(String billTitle)
   {
      BillTitle = billTitle;
   }

   /**
    * 获取开票收据空行1
    * 
    * @return
    */
   public String getTxt1()
   {
      return Txt1;
   }

   /**
    * 设置开票收据空行1
    * 
    * @param txt1
    */
   public void setTxt1(String txt1)
   {
      Txt1 = txt1;
   }

   /**
    * 获取开票收据空行2
    * 
    * @return
    */
   public String getTxt2()
   {
      return Txt2;
   }

   /**
    * 设置开票收据空行2
    * 
    * @param txt2
    */
   public void setTxt2(String txt2)
   {
      Txt2 = txt2;
   }

   /**
    * 获取开票收据空行3
    * 
    * @return
    */
   public String getTxt3()
   {
      return Txt3;
   }

   /**
    * 设置开票收据空行3
    * 
    * @param txt3
    */
   public void setTxt3(String txt3)
   {
      Txt3 = txt3;
   }

   /**
    * 获取开票收据空行4
    * 
    * @return
    */
   public String getTxt4()
   {
      return Txt4;
   }

   /**
    * 设置开票收据空行4
    * 
    * @param txt4
    */
   public void setTxt4(String txt4)
   {
      Txt4 = txt4;
   }

   /**
    * 获取开票收据空行5
    * 
    * @return
    */
   public String getTxt5()
   {
      return Txt5;
   }

   /**
    * 设置开票收据空行5
    * 
    * @param txt5
    */
   public void setTxt5(String txt5)
   {
      Txt5 = txt5;
   }

   /**
    * 获取开票收据空行6
    * 
    * @return
    */
   public String getTxt6()
   {
      return Txt6;
   }

   /**
    * 设置开票收据空行6
    * 
    * @param txt6
    */
   public void setTxt6(String txt6)
   {
      Txt6 = txt6;
   }

   /**
    * 获取开票收据空行7
    * 
    * @return
    */
   public String getTxt7()
   {
      return Txt7;
   }

   /**
    * 设置开票收据空行7
    * 
    * @param txt7
    */
   public void setTxt7(String txt7)
   {
      Txt7 = txt7;
   }

   /**
    * 获取单证号码
    * 
    * @return
    */
   public String getVisaSerialNo()
   {
      // The setter also trims, so the stored field already holds the trimmed value.
      return Str.rightTrim(visaSerialNo);
   }

   /**
    * 设置单证号码
    * 
    * @param visaSerialNo
    */
   public void setVisaSerialNo(String visaSerialNo)
   {
      this.visaSerialNo = Str.rightTrim(visaSerialNo);
   }
}
