/*
 * Holds the values of one voucher line as plain properties so they can be passed between layers
 * and serialized; it has no behaviour beyond storing and returning them. Each String property
 * starts as an empty string, each number at zero, and the voucher date at a DateTime built when
 * the object is constructed. So a getter returns null only after a setter has stored null. Text
 * setters pass their argument through StringUtils.rightTrim; the double, int and DateTime setters
 * store the value exactly as given. No setter depends on another being called first, and no value
 * is checked against another.
 */
package com.sylarix.payment.interf.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * One accounting voucher line (AccSubVoucher); String setters right-trim.
 */
public class AccSubVoucherDto implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes instances serialized under the
     * old value fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every String field is initialised to an empty string rather than null, so code that reads a
     * freshly built instance gets "" back from untouched text properties instead of null.
     */
    private String branchCode = "";
    private String accBookCode = "";
    private String accBookType = "";
    private String centerCode = "";
    private String checkNo = "";
    /**
     * The four debit and credit amounts and exchangeRate are independent fields. No setter derives
     * a Dest amount from a Source amount and the rate, and nothing checks that debits equal
     * credits, so any such arithmetic is left to the caller.
     */
    private double creditDest = 0;
    private double creditSource = 0;
    private String currency = "";
    private double debitDest = 0;
    private double debitSource = 0;
    private String directionIdx = "";
    private String directionOther = "";
    private double exchangeRate = 0;
    /**
     * f01 to f30 are thirty String fields handled exactly like the named text fields: empty by
     * default and passed through StringUtils.rightTrim when set.
     */
    private String f01 = "";
    private String f02 = "";
    private String f03 = "";
    private String f04 = "";
    private String f05 = "";
    private String f06 = "";
    private String f07 = "";
    private String f08 = "";
    private String f09 = "";
    private String f10 = "";
    private String f11 = "";
    private String f12 = "";
    private String f13 = "";
    private String f14 = "";
    private String f15 = "";
    private String f16 = "";
    private String f17 = "";
    private String f18 = "";
    private String f19 = "";
    private String f20 = "";
    private String f21 = "";
    private String f22 = "";
    private String f23 = "";
    private String f24 = "";
    private String f25 = "";
    private String f26 = "";
    private String f27 = "";
    private String f28 = "";
    private String f29 = "";
    private String f30 = "";
    private String flag = "";
    private String itemCode = "";
    private String remark = "";
    /**
     * Defaults to 0; its setter accepts any int, negatives included, without validation.
     */
    private int suffixNo = 0;
    /**
     * A separate DateTime is created for each instance at construction, so two DTOs never share a
     * default date object. Which instant it holds depends on DateTime's no-argument constructor.
     */
    private DateTime voucherDate = new DateTime();
    private String voucherNo = "";
    private String yearMonth = "";

    public String getAccBookCode() {
        // Getters return the stored value directly, with no trimming or defaulting at read time;
        // all normalisation happens in the setters.
        return accBookCode;
    }

    public void setAccBookCode(String accBookCode) {
        // What is stored is whatever StringUtils.rightTrim returns for the argument, so
        // getAccBookCode may not return the exact string that was passed in. Every String setter
        // in this class follows the same rule.
        this.accBookCode = StringUtils.rightTrim(accBookCode);
    }

    public String getAccBookType() {
        return accBookType;
    }

    public void setAccBookType(String accBookType) {
        this.accBookType = StringUtils.rightTrim(accBookType);
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = StringUtils.rightTrim(centerCode);
    }

    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = StringUtils.rightTrim(checkNo);
    }

    public double getCreditDest() {
        return creditDest;
    }

    public void setCreditDest(double creditDest) {
        // Numeric setters assign directly with no rounding or range check, so negative values, NaN
        // and infinities are stored as given.
        this.creditDest = creditDest;
    }

    public double getCreditSource() {
        return creditSource;
    }

    public void setCreditSource(double creditSource) {
        this.creditSource = creditSource;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = StringUtils.rightTrim(currency);
    }

    public double getDebitDest() {
        return debitDest;
    }

    public void setDebitDest(double debitDest) {
        this.debitDest = debitDest;
    }

    public double getDebitSource() {
        return debitSource;
    }

    public void setDebitSource(double debitSource) {
        this.debitSource = debitSource;
    }

    public String getDirectionIdx() {
        return directionIdx;
    }

    public void setDirectionIdx(String directionIdx) {
        // directionIdx and directionOther are separate text fields; setting one never changes the
        // other.
        this.directionIdx = StringUtils.rightTrim(directionIdx);
    }

    public String getDirectionOther() {
        return directionOther;
    }

    public void setDirectionOther(String directionOther) {
        this.directionOther = StringUtils.rightTrim(directionOther);
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        // The rate is stored as given, including the default zero; this class never divides by it
        // or applies it to any amount.
        this.exchangeRate = exchangeRate;
    }

    public String getF01() {
        return f01;
    }

    public void setF01(String f01) {
        this.f01 = StringUtils.rightTrim(f01);
    }

    public String getF02() {
        return f02;
    }

    public void setF02(String f02) {
        this.f02 = StringUtils.rightTrim(f02);
    }

    public String getF03() {
        return f03;
    }

    public void setF03(String f03) {
        this.f03 = StringUtils.rightTrim(f03);
    }

    public String getF04() {
        return f04;
    }

    public void setF04(String f04) {
        this.f04 = StringUtils.rightTrim(f04);
    }

    public String getF05() {
        return f05;
    }

    public void setF05(String f05) {
        this.f05 = StringUtils.rightTrim(f05);
    }

    public String getF06() {
        return f06;
    }

    public void setF06(String f06) {
        this.f06 = StringUtils.rightTrim(f06);
    }

    public String getF07() {
        return f07;
    }

    public void setF07(String f07) {
        this.f07 = StringUtils.rightTrim(f07);
    }

    public String getF08() {
        return f08;
    }

    public void setF08(String f08) {
        this.f08 = StringUtils.rightTrim(f08);
    }

    public String getF09() {
        return f09;
    }

    public void setF09(String f09) {
        this.f09 = StringUtils.rightTrim(f09);
    }

    public String getF10() {
        return f10;
    }

    public void setF10(String f10) {
        this.f10 = StringUtils.rightTrim(f10);
    }

    public String getF11() {
        return f11;
    }

    public void setF11(String f11) {
        this.f11 = StringUtils.rightTrim(f11);
    }

    public String getF12() {
        return f12;
    }

    public void setF12(String f12) {
        this.f12 = StringUtils.rightTrim(f12);
    }

    public String getF13() {
        return f13;
    }

    public void setF13(String f13) {
        this.f13 = StringUtils.rightTrim(f13);
    }

    public String getF14() {
        return f14;
    }

    public void setF14(String f14) {
        this.f14 = StringUtils.rightTrim(f14);
    }

    public String getF15() {
        return f15;
    }

    public void setF15(String f15) {
        this.f15 = StringUtils.rightTrim(f15);
    }

    public String getF16() {
        return f16;
    }

    public void setF16(String f16) {
        this.f16 = StringUtils.rightTrim(f16);
    }

    public String getF17() {
        return f17;
    }

    public void setF17(String f17) {
        this.f17 = StringUtils.rightTrim(f17);
    }

    public String getF18() {
        return f18;
    }

    public void setF18(String f18) {
        this.f18 = StringUtils.rightTrim(f18);
    }

    public String getF19() {
        return f19;
    }

    public void setF19(String f19) {
        this.f19 = StringUtils.rightTrim(f19);
    }

    public String getF20() {
        return f20;
    }

    public void setF20(String f20) {
        this.f20 = StringUtils.rightTrim(f20);
    }

    public String getF21() {
        return f21;
    }

    public void setF21(String f21) {
        this.f21 = StringUtils.rightTrim(f21);
    }

    public String getF22() {
        return f22;
    }

    public void setF22(String f22) {
        this.f22 = StringUtils.rightTrim(f22);
    }

    public String getF23() {
        return f23;
    }

    public void setF23(String f23) {
        this.f23 = StringUtils.rightTrim(f23);
    }

    public String getF24() {
        return f24;
    }

    public void setF24(String f24) {
        this.f24 = StringUtils.rightTrim(f24);
    }

    public String getF25() {
        return f25;
    }

    public void setF25(String f25) {
        this.f25 = StringUtils.rightTrim(f25);
    }

    public String getF26() {
        return f26;
    }

    public void setF26(String f26) {
        this.f26 = StringUtils.rightTrim(f26);
    }

    public String getF27() {
        return f27;
    }

    public void setF27(String f27) {
        this.f27 = StringUtils.rightTrim(f27);
    }

    public String getF28() {
        return f28;
    }

    public void setF28(String f28) {
        this.f28 = StringUtils.rightTrim(f28);
    }

    public String getF29() {
        return f29;
    }

    public void setF29(String f29) {
        this.f29 = StringUtils.rightTrim(f29);
    }

    public String getF30() {
        return f30;
    }

    public void setF30(String f30) {
        this.f30 = StringUtils.rightTrim(f30);
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        // flag is kept as text, so callers compare it as a String value.
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = StringUtils.rightTrim(itemCode);
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = StringUtils.rightTrim(remark);
    }

    public int getSuffixNo() {
        return suffixNo;
    }

    public void setSuffixNo(int suffixNo) {
        // Stored unchanged; the class never combines it with voucherNo or checks it for
        // uniqueness.
        this.suffixNo = suffixNo;
    }

    public DateTime getVoucherDate() {
        // Returns the held DateTime object itself, not a copy, so if DateTime is mutable, changes
        // made through the returned reference show up in this DTO.
        return voucherDate;
    }

    public void setVoucherDate(DateTime voucherDate) {
        // Unlike the text setters, this stores the reference without any conversion, so passing
        // null replaces the default date and later getVoucherDate calls return null.
        this.voucherDate = voucherDate;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = StringUtils.rightTrim(voucherNo);
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        // Stored as trimmed text with no format check; it is not derived from or compared with
        // voucherDate.
        this.yearMonth = StringUtils.rightTrim(yearMonth);
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        // Trimmed like the other text properties; it has no link to centerCode or accBookCode
        // inside this class.
        this.branchCode = StringUtils.rightTrim(branchCode);
    }

}
