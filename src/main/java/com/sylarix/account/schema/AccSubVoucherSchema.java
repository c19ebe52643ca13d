/*
 * Holds one AccSubVoucher row as 53 String fields, each with a getter and setter, plus a copy
 * method that fills this object from another instance. No field is parsed or checked, so dates,
 * amounts and rates stay as text. Any setter accepts null, which then replaces the default. The
 * four amount fields start as "0" and every other field starts as "", so a freshly built row has
 * zero amounts and blank text rather than nulls. To duplicate a row, a caller creates an instance
 * and calls setSchema(AccSubVoucherSchema) on it.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * One row of AccSubVoucher; every column is kept as a field of the same name.
 */
public class AccSubVoucherSchema implements Serializable {

    /**
     * centerCode, accBookType, accBookCode, yearMonth and voucherNo have the same names and String
     * type as the opening fields of AccVoucherArticleSchema and AccVoucherNoSchema, so these
     * fields of one type can be filled from another through the matching getters and setters.
     */
    private String centerCode = "";
    private String accBookType = "";
    private String accBookCode = "";
    /**
     * yearMonth and voucherDate are held as text with no format check, so comparing or sorting
     * them orders characters, not calendar values.
     */
    private String yearMonth = "";
    private String voucherNo = "";
    private String suffixNo = "";
    private String voucherDate = "";
    private String itemCode = "";
    private String directionIdx = "";
    private String directionOther = "";
    /**
     * f01 to f30 are thirty free String fields, each blank by default and copied one by one in
     * setSchema; nothing here gives them a meaning or checks their content.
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
    private String remark = "";
    private String checkNo = "";
    /**
     * currency and exchangeRate default to "" while the amounts below default to "0", so a new row
     * has a zero amount but no currency or rate.
     */
    private String currency = "";
    private String exchangeRate = "";
    /**
     * The four amounts start as "0" rather than "", so Double.parseDouble or new BigDecimal on an
     * untouched row yields 0 instead of throwing NumberFormatException; a setter given "" or null
     * removes that guarantee.
     */
    private String debitSource = "0";
    private String creditSource = "0";
    private String debitDest = "0";
    private String creditDest = "0";
    private String flag = "";
    /**
     * This field shares its name with both setSchema overloads: setSchema(String) assigns this
     * field alone, while setSchema(AccSubVoucherSchema) copies the whole row.
     */
    private String schema = "";
    /**
     * ff01 to ff03 are further String fields that are blank by default and copied last by
     * setSchema.
     */
    private String ff01 = "";
    private String ff02 = "";
    private String ff03 = "";

    public String getCenterCode() {
        return centerCode;
    }

    /**
     * Like every setter in this class, stores the argument as given: null or any text is accepted,
     * later returned unchanged by the getter, and passed on by the copy method.
     */
    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getAccBookType() {
        return accBookType;
    }

    public void setAccBookType(String accBookType) {
        this.accBookType = accBookType;
    }

    public String getAccBookCode() {
        return accBookCode;
    }

    public void setAccBookCode(String accBookCode) {
        this.accBookCode = accBookCode;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getSuffixNo() {
        return suffixNo;
    }

    public void setSuffixNo(String suffixNo) {
        this.suffixNo = suffixNo;
    }

    public String getVoucherDate() {
        return voucherDate;
    }

    public void setVoucherDate(String voucherDate) {
        this.voucherDate = voucherDate;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getDirectionIdx() {
        return directionIdx;
    }

    public void setDirectionIdx(String directionIdx) {
        this.directionIdx = directionIdx;
    }

    public String getDirectionOther() {
        return directionOther;
    }

    public void setDirectionOther(String directionOther) {
        this.directionOther = directionOther;
    }

    public String getF01() {
        return f01;
    }

    public void setF01(String f01) {
        this.f01 = f01;
    }

    public String getF02() {
        return f02;
    }

    public void setF02(String f02) {
        this.f02 = f02;
    }

    public String getF03() {
        return f03;
    }

    public void setF03(String f03) {
        this.f03 = f03;
    }

    public String getF04() {
        return f04;
    }

    public void setF04(String f04) {
        this.f04 = f04;
    }

    public String getF05() {
        return f05;
    }

    public void setF05(String f05) {
        this.f05 = f05;
    }

    public String getF06() {
        return f06;
    }

    public void setF06(String f06) {
        this.f06 = f06;
    }

    public String getF07() {
        return f07;
    }

    public void setF07(String f07) {
        this.f07 = f07;
    }

    public String getF08() {
        return f08;
    }

    public void setF08(String f08) {
        this.f08 = f08;
    }

    public String getF09() {
        return f09;
    }

    public void setF09(String f09) {
        this.f09 = f09;
    }

    public String getF10() {
        return f10;
    }

    public void setF10(String f10) {
        this.f10 = f10;
    }

    public String getF11() {
        return f11;
    }

    public void setF11(String f11) {
        this.f11 = f11;
    }

    public String getF12() {
        return f12;
    }

    public void setF12(String f12) {
        this.f12 = f12;
    }

    public String getF13() {
        return f13;
    }

    public void setF13(String f13) {
        this.f13 = f13;
    }

    public String getF14() {
        return f14;
    }

    public void setF14(String f14) {
        this.f14 = f14;
    }

    public String getF15() {
        return f15;
    }

    public void setF15(String f15) {
        this.f15 = f15;
    }

    public String getF16() {
        return f16;
    }

    public void setF16(String f16) {
        this.f16 = f16;
    }

    public String getF17() {
        return f17;
    }

    public void setF17(String f17) {
        this.f17 = f17;
    }

    public String getF18() {
        return f18;
    }

    public void setF18(String f18) {
        this.f18 = f18;
    }

    public String getF19() {
        return f19;
    }

    public void setF19(String f19) {
        this.f19 = f19;
    }

    public String getF20() {
        return f20;
    }

    public void setF20(String f20) {
        this.f20 = f20;
    }

    public String getF21() {
        return f21;
    }

    public void setF21(String f21) {
        this.f21 = f21;
    }

    public String getF22() {
        return f22;
    }

    public void setF22(String f22) {
        this.f22 = f22;
    }

    public String getF23() {
        return f23;
    }

    public void setF23(String f23) {
        this.f23 = f23;
    }

    public String getF24() {
        return f24;
    }

    public void setF24(String f24) {
        this.f24 = f24;
    }

    public String getF25() {
        return f25;
    }

    public void setF25(String f25) {
        this.f25 = f25;
    }

    public String getF26() {
        return f26;
    }

    public void setF26(String f26) {
        this.f26 = f26;
    }

    public String getF27() {
        return f27;
    }

    public void setF27(String f27) {
        this.f27 = f27;
    }

    public String getF28() {
        return f28;
    }

    public void setF28(String f28) {
        this.f28 = f28;
    }

    public String getF29() {
        return f29;
    }

    public void setF29(String f29) {
        this.f29 = f29;
    }

    public String getF30() {
        return f30;
    }

    public void setF30(String f30) {
        this.f30 = f30;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getDebitSource() {
        return debitSource;
    }

    /**
     * Setting null or "" here replaces the "0" default, so code that parses debitSource must
     * handle those values itself.
     */
    public void setDebitSource(String debitSource) {
        this.debitSource = debitSource;
    }

    public String getCreditSource() {
        return creditSource;
    }

    public void setCreditSource(String creditSource) {
        this.creditSource = creditSource;
    }

    public String getDebitDest() {
        return debitDest;
    }

    public void setDebitDest(String debitDest) {
        this.debitDest = debitDest;
    }

    public String getCreditDest() {
        return creditDest;
    }

    public void setCreditDest(String creditDest) {
        this.creditDest = creditDest;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSchema() {
        return schema;
    }

    /**
     * The String overload sets only the schema field; it is the one the copy method reaches when
     * it passes iSchema.getSchema().
     */
    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getFf01() {
        return ff01;
    }

    public void setFf01(String ff01) {
        this.ff01 = ff01;
    }

    public String getFf02() {
        return ff02;
    }

    public void setFf02(String ff02) {
        this.ff02 = ff02;
    }

    public String getFf03() {
        return ff03;
    }

    public void setFf03(String ff03) {
        this.ff03 = ff03;
    }

    /** Copies every field of the given row into this one. */
    public void setSchema(AccSubVoucherSchema iSchema) {
        // Copies field references in declaration order. A null iSchema throws NullPointerException
        // on this first call, before anything changes, and null values inside iSchema are copied
        // as null. Because String is immutable, the two rows share values, and a later setter call
        // on either row does not affect the other.
        setCenterCode(iSchema.getCenterCode());
        setAccBookType(iSchema.getAccBookType());
        setAccBookCode(iSchema.getAccBookCode());
        setYearMonth(iSchema.getYearMonth());
        setVoucherNo(iSchema.getVoucherNo());
        setSuffixNo(iSchema.getSuffixNo());
        setVoucherDate(iSchema.getVoucherDate());
        setItemCode(iSchema.getItemCode());
        setDirectionIdx(iSchema.getDirectionIdx());
        setDirectionOther(iSchema.getDirectionOther());
        setF01(iSchema.getF01());
        setF02(iSchema.getF02());
        setF03(iSchema.getF03());
        setF04(iSchema.getF04());
        setF05(iSchema.getF05());
        setF06(iSchema.getF06());
        setF07(iSchema.getF07());
        setF08(iSchema.getF08());
        setF09(iSchema.getF09());
        setF10(iSchema.getF10());
        setF11(iSchema.getF11());
        setF12(iSchema.getF12());
        setF13(iSchema.getF13());
        setF14(iSchema.getF14());
        setF15(iSchema.getF15());
        setF16(iSchema.getF16());
        setF17(iSchema.getF17());
        setF18(iSchema.getF18());
        setF19(iSchema.getF19());
        setF20(iSchema.getF20());
        setF21(iSchema.getF21());
        setF22(iSchema.getF22());
        setF23(iSchema.getF23());
        setF24(iSchema.getF24());
        setF25(iSchema.getF25());
        setF26(iSchema.getF26());
        setF27(iSchema.getF27());
        setF28(iSchema.getF28());
        setF29(iSchema.getF29());
        setF30(iSchema.getF30());
        setRemark(iSchema.getRemark());
        setCheckNo(iSchema.getCheckNo());
        setCurrency(iSchema.getCurrency());
        setExchangeRate(iSchema.getExchangeRate());
        // The amounts are copied as text, so a source holding "" or null leaves this row without
        // its "0" default.
        setDebitSource(iSchema.getDebitSource());
        setCreditSource(iSchema.getCreditSource());
        setDebitDest(iSchema.getDebitDest());
        setCreditDest(iSchema.getCreditDest());
        setFlag(iSchema.getFlag());
        // getSchema() returns a String, so this call resolves to setSchema(String) and copies one
        // field; it does not call the row-copy overload again.
        setSchema(iSchema.getSchema());
        setFf01(iSchema.getFf01());
        setFf02(iSchema.getFf02());
        // A field added to the class must also be copied here, or setSchema leaves it at this
        // row's previous value.
        setFf03(iSchema.getFf03());
    }
}
