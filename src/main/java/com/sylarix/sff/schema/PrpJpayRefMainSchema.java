/*
 * Holds one payment-reference record as a set of String fields that are serialized as a unit.
 * Every field starts as an empty string. Most setters right-trim their input through
 * Str.rightTrim, and the matching getters trim again on the way out. The three date setters
 * instead pass the value through ChgDate.toFormat and keep only its first ten characters.
 * setSchema copies an instance field by field through the other instance's getters, so the copy
 * receives the already trimmed values.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>ClassName: PrpJpayRefMainSchema </p>
 * <p>Description: Schema Class </p>
 */
@SuppressWarnings({"serial", "rawtypes"})
public class PrpJpayRefMainSchema implements Serializable {
	// field
	/**
	 * ÆÊ¾ÝºÅÂë
	 */
	private String PayRefNo = "";
	/**
	 * ÐòºÅ
	 */
	private String SerialNo = "";
	/**
	 * Æ¾Ö¤¸øÂëÀàÐÍ
	 */
	private String PayRefNoType = "";
	/**
	 * ËÍ±¨ÃÅÊ÷±àÂë
	 */
	private String VisaCode = "";
	/**
	 * ËÍ±¨ÃÅÊ÷Æ¾Ö¤ÐòºÅ
	 */
	private String VisaSerialNo = "";
	/**
	 * ·¢Ö¤ÈÕÆÚ
	 */
	private String PrintDate = "";
	/**
	 * Ê²Ãô¹÷²úÉúÀàÐÍ
	 */
	private String PrinterCode = "";
	/**
	 * ÏÂ´ïÈË
	 */
	private String VisaHandler = "";
	/**
	 * ÊÜÔùÈË
	 */
	private String PayRefName = "";
	/**
	 * Ö¤¼þÀàÐÍ
	 */
	private String IdentifyType = "";
	/**
	 * Ö¤¼þºÅÂë
	 */
	private String IdentifyNumber = "";
	/**
	 * ±¸×¢
	 */
	private String Remark = "";
	/**
	 * Á½ÕÅÕýÊ½Æ¾Ö¤±àÂë
	 */
	private String PackageCode = "";
	/**
	 * Á½ÕÅÕýÊ½Æ¾Ö¤µ¥Î»
	 */
	private String PackageUnit = "";
	/**
	 * Á½ÕÅÕýÊ½Æ¾Ö¤ÈÕÆÚ
	 */
	private String PackageDate = "";
	/**
	 * ²ÆÎñ¸øÂë¹ñ¼Ò±àÂë
	 */
	private String PayRefCode = "";
	/**
	 * ²ÆÎñ¸øÂëµ¥Î»±àÂë
	 */
	private String PayRefUnit = "";
	/**
	 * ²ÆÎñ¸øÂëÈÕÆÚ
	 */
	private String PayRefDate = "";
	/**
	 * ½øÏî·ÖÀàÀà±ð
	 */
	private String Currency2 = "";
	/**
	 * ½øÏî½ð¶î
	 */
	private String PayRefFee = "";
	/**
	 * ÖÐÐÄÏî±àÂë
	 */
	private String CenterCode = "";
	/**
	 * ·Ö¹«Ë¾Ïî±àÂë
	 */
	private String BranchCode = "";
	/**
	 * ÕËÌ¨ÀàÐÍ
	 */
	private String AccBookType = "";
	/**
	 * ÕË´²±àºÅ
	 */
	private String AccBookCode = "";
	/**
	 * ²ÆÎñÄêÔÂ
	 */
	private String YearMonth = "";
	/**
	 * ½áËãÆ¾Ö¤ºÅ
	 */
	private String VoucherNo = "";
	/**
	 * ×´Ì¬
	 */
	private String Flag = "";

	/**
	 * ¸¶¿î¶ÔÏó´úÂë
	 */
	private String PayObject = "";
	/**
	 * ¸¶¿î¶ÔÏóÊýÁ¿
	 */
	private String PayObjectCount = "";

	// These three fields are stored and returned exactly as given, with no trimming or date
	// formatting, unlike most of the fields above.
	private String operatedate = "";
	private String CenterCode1 = "";
	private String payRefDatetime = "";
	// Does nothing beyond the field initializers, so a new instance has an empty string, not null,
	// in every field until a setter changes it.
	public PrpJpayRefMainSchema() {
	}

	// Trims only trailing whitespace: an input of "  AB  " is stored as "  AB". Leading spaces are
	// kept, and the getter applies the same right trim again.
	public void setPayRefNo(String PayRefNo) {
		this.PayRefNo = Str.rightTrim(PayRefNo);
	}


	public String getPayRefNo() {
		return Str.rightTrim(PayRefNo);
	}


	public void setSerialNo(String SerialNo) {
		this.SerialNo = Str.rightTrim(SerialNo);
	}


	public String getSerialNo() {
		return Str.rightTrim(SerialNo);
	}


	public void setPayRefNoType(String PayRefNoType) {
		this.PayRefNoType = Str.rightTrim(PayRefNoType);
	}


	public String getPayRefNoType() {
		return Str.rightTrim(PayRefNoType);
	}


	public void setVisaCode(String VisaCode) {
		this.VisaCode = Str.rightTrim(VisaCode);
	}


	public String getVisaCode() {
		return Str.rightTrim(VisaCode);
	}


	public void setVisaSerialNo(String VisaSerialNo) {
		this.VisaSerialNo = Str.rightTrim(VisaSerialNo);
	}


	public String getVisaSerialNo() {
		return Str.rightTrim(VisaSerialNo);
	}


	// The input is first normalized by ChgDate.toFormat. A null or empty result clears the field
	// to "". Otherwise the result is trimmed and cut to its first ten characters, so a
	// 19-character date-time value keeps only its leading ten-character date part. A non-empty
	// result shorter than ten characters after trimming makes substring throw
	// StringIndexOutOfBoundsException.
	public void setPrintDate(String PrintDate) {
		ChgDate chgDate = new ChgDate();
		PrintDate = chgDate.toFormat(PrintDate);
		if ((PrintDate == null) || (PrintDate.length() == 0)) {
			this.PrintDate = "";
		} else {
			this.PrintDate = PrintDate.trim().substring(0, 10);
		}
	}


	// Returns the value already cut to ten characters by setPrintDate. The right trim matters only
	// for a value placed there by setSchema.
	public String getPrintDate() {
		return Str.rightTrim(PrintDate);
	}


	public void setPrinterCode(String PrinterCode) {
		this.PrinterCode = Str.rightTrim(PrinterCode);
	}


	public String getPrinterCode() {
		return Str.rightTrim(PrinterCode);
	}


	public void setVisaHandler(String VisaHandler) {
		this.VisaHandler = Str.rightTrim(VisaHandler);
	}


	public String getVisaHandler() {
		return Str.rightTrim(VisaHandler);
	}


	public void setPayRefName(String PayRefName) {
		this.PayRefName = Str.rightTrim(PayRefName);
	}


	public String getPayRefName() {
		return Str.rightTrim(PayRefName);
	}


	public void setIdentifyType(String IdentifyType) {
		this.IdentifyType = Str.rightTrim(IdentifyType);
	}


	public String getIdentifyType() {
		return Str.rightTrim(IdentifyType);
	}


	public void setIdentifyNumber(String IdentifyNumber) {
		this.IdentifyNumber = Str.rightTrim(IdentifyNumber);
	}


	public String getIdentifyNumber() {
		return Str.rightTrim(IdentifyNumber);
	}


	public void setRemark(String Remark) {
		this.Remark = Str.rightTrim(Remark);
	}


	public String getRemark() {
		return Str.rightTrim(Remark);
	}


	public void setPackageCode(String PackageCode) {
		this.PackageCode = Str.rightTrim(PackageCode);
	}


	public String getPackageCode() {
		return Str.rightTrim(PackageCode);
	}


	public void setPackageUnit(String PackageUnit) {
		this.PackageUnit = Str.rightTrim(PackageUnit);
	}


	public String getPackageUnit() {
		return Str.rightTrim(PackageUnit);
	}


	// Follows the same rule as setPrintDate: a null or empty formatted value becomes "", and
	// anything else keeps its first ten characters after trimming.
	public void setPackageDate(String PackageDate) {
		ChgDate chgDate = new ChgDate();
		PackageDate = chgDate.toFormat(PackageDate);
		if ((PackageDate == null) || (PackageDate.length() == 0)) {
			this.PackageDate = "";
		} else {
			this.PackageDate = PackageDate.trim().substring(0, 10);
		}
	}


	public String getPackageDate() {
		return Str.rightTrim(PackageDate);
	}


	public void setPayRefCode(String PayRefCode) {
		this.PayRefCode = Str.rightTrim(PayRefCode);
	}


	public String getPayRefCode() {
		return Str.rightTrim(PayRefCode);
	}


	public void setPayRefUnit(String PayRefUnit) {
		this.PayRefUnit = Str.rightTrim(PayRefUnit);
	}


	public String getPayRefUnit() {
		return Str.rightTrim(PayRefUnit);
	}


	// Follows the same rule as setPrintDate. A formatted value that is shorter than ten characters
	// but not empty throws instead of being stored.
	public void setPayRefDate(String PayRefDate) {
		ChgDate chgDate = new ChgDate();
		PayRefDate = chgDate.toFormat(PayRefDate);
		if ((PayRefDate == null) || (PayRefDate.length() == 0)) {
			this.PayRefDate = "";
		} else {
			this.PayRefDate = PayRefDate.trim().substring(0, 10);
		}
	}


	public String getPayRefDate() {
		return Str.rightTrim(PayRefDate);
	}


	public void setCurrency2(String Currency2) {
		this.Currency2 = Str.rightTrim(Currency2);
	}


	public String getCurrency2() {
		return Str.rightTrim(Currency2);
	}


	public void setPayRefFee(String PayRefFee) {
		this.PayRefFee = Str.rightTrim(PayRefFee);
	}


	public String getPayRefFee() {
		return Str.rightTrim(PayRefFee);
	}


	public void setCenterCode(String CenterCode) {
		this.CenterCode = Str.rightTrim(CenterCode);
	}


	public String getCenterCode() {
		return Str.rightTrim(CenterCode);
	}


	public void setBranchCode(String BranchCode) {
		this.BranchCode = Str.rightTrim(BranchCode);
	}


	public String getBranchCode() {
		return Str.rightTrim(BranchCode);
	}


	public void setAccBookType(String AccBookType) {
		this.AccBookType = Str.rightTrim(AccBookType);
	}


	public String getAccBookType() {
		return Str.rightTrim(AccBookType);
	}


	public void setAccBookCode(String AccBookCode) {
		this.AccBookCode = Str.rightTrim(AccBookCode);
	}


	public String getAccBookCode() {
		return Str.rightTrim(AccBookCode);
	}


	public void setYearMonth(String YearMonth) {
		this.YearMonth = Str.rightTrim(YearMonth);
	}


	public String getYearMonth() {
		return Str.rightTrim(YearMonth);
	}


	public void setVoucherNo(String VoucherNo) {
		this.VoucherNo = Str.rightTrim(VoucherNo);
	}


	public String getVoucherNo() {
		return Str.rightTrim(VoucherNo);
	}


	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}


	public String getFlag() {
		return Str.rightTrim(Flag);
	}

	// Unlike the getters above, this returns the stored reference without trimming, so it is null
	// if null was passed to setPayObject.
	public String getPayObject() {
		return PayObject;
	}


	// Stores the argument as given: no trimming is done and null is accepted.
	public void setPayObject(String payObject) {
		PayObject = payObject;
	}


	public String getPayObjectCount() {
		return PayObjectCount;
	}


	// Stores the count as a raw String. Nothing here checks that it is numeric.
	public void setPayObjectCount(String payObjectCount) {
		PayObjectCount = payObjectCount;
	}


	/**
	 * @param iSchema PrpJpayRefMainSchema
	 */
	public void setSchema(PrpJpayRefMainSchema iSchema) {

		// Reads the source through its getters, so most values arrive right-trimmed and the date
		// fields arrive in the form their setters produced. The fields are assigned directly
		// rather than through the setters, so the dates are not passed through ChgDate a second
		// time. A null iSchema throws NullPointerException on this first read, before any field
		// has changed.
		this.PayRefNo = iSchema.getPayRefNo();
		this.SerialNo = iSchema.getSerialNo();
		this.PayRefNoType = iSchema.getPayRefNoType();
		this.VisaCode = iSchema.getVisaCode();
		this.VisaSerialNo = iSchema.getVisaSerialNo();
		this.PrintDate = iSchema.getPrintDate();
		this.PrinterCode = iSchema.getPrinterCode();
		this.VisaHandler = iSchema.getVisaHandler();
		this.PayRefName = iSchema.getPayRefName();
		this.IdentifyType = iSchema.getIdentifyType();
		this.IdentifyNumber = iSchema.getIdentifyNumber();
		this.Remark = iSchema.getRemark();
		this.PackageCode = iSchema.getPackageCode();
		this.PackageUnit = iSchema.getPackageUnit();
		this.PackageDate = iSchema.getPackageDate();
		this.PayRefCode = iSchema.getPayRefCode();
		this.PayRefUnit = iSchema.getPayRefUnit();
		this.PayRefDate = iSchema.getPayRefDate();
		this.Currency2 = iSchema.getCurrency2();
		this.PayRefFee = iSchema.getPayRefFee();
		this.CenterCode = iSchema.getCenterCode();
		this.BranchCode = iSchema.getBranchCode();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.YearMonth = iSchema.getYearMonth();
		this.VoucherNo = iSchema.getVoucherNo();
		// Each assignment is independent, so placing operatedate between VoucherNo and Flag has no
		// effect on the result.
		this.operatedate=iSchema.getOperatedate();
		this.Flag = iSchema.getFlag();
		// PayObject, PayObjectCount, operatedate and payRefDatetime are copied as raw references
		// with no trimming, matching their untrimmed accessors.
		this.PayObject = iSchema.getPayObject();
		this.PayObjectCount = iSchema.getPayObjectCount();
		// CenterCode1 is the one field that setSchema does not assign, so it keeps the value this
		// instance already had.
		this.payRefDatetime = iSchema.getPayRefDatetime();
	}

	public String getOperatedate() {
		return operatedate;
	}

	public void setOperatedate(String operatedate) {
		this.operatedate = operatedate;
	}

	public String getCenterCode1() {
		return CenterCode1;
	}

	// The value set here stays out of setSchema copies, so it must be set separately on each
	// instance that needs it.
	public void setCenterCode1(String centerCode1) {
		CenterCode1 = centerCode1;
	}

	public String getPayRefDatetime() {
		return payRefDatetime;
	}

	// The value is stored as given, and setSchema copies it raw; unlike PayRefDate, it is never
	// cut to ten characters.
	public void setPayRefDatetime(String payRefDatetime) {
		this.payRefDatetime = payRefDatetime;
	}

}
