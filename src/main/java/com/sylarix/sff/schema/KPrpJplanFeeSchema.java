/*
 * Holds one record of fee figures in memory: an int count, two text codes and sixteen numbered
 * groups of three doubles, each group made of planFeeP, planFeeS and payRefFee with the same
 * index. Values go in and out through plain getters and setters, and setSchema overwrites every
 * field of an existing object with those of another instance in one call. No method checks, sums
 * or derives any value, so ranges and totals are left to callers. The class is Serializable, so
 * all fields are written and read together when an instance goes through a Java object stream.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

public class KPrpJplanFeeSchema implements Serializable{
    /**
     * Fixed stream version id; changing it makes instances written with the old value fail to
     * deserialize with an InvalidClassException, while keeping it lets default serialization match
     * fields by name.
     */
    private static final long serialVersionUID = 1L;
    /**
     * An int, so it starts at 0 and wraps around past Integer.MAX_VALUE; setTotal stores any value
     * given, including negatives.
     */
    private int total;

    /**
     * Has no initializer, so it stays null until setBusinessNature or setSchema assigns it.
     */
    private String businessNature;

    /**
     * First of sixteen groups. Each group has the same three doubles, and setSchema copies them in
     * the same order, so a new group needs three fields, three getter and setter pairs and three
     * lines in setSchema to be carried along in copies.
     */
    private double planFeeP1;

    private double planFeeS1;

    private double payRefFee1;

    private double planFeeP2;

    private double planFeeS2;

    private double payRefFee2;

    private double planFeeP3;

    private double planFeeS3;

    private double payRefFee3;

    private double planFeeP4;

    private double planFeeS4;

    private double payRefFee4;

    private double planFeeP5;

    private double planFeeS5;

    private double payRefFee5;

    private double planFeeP6;

    private double planFeeS6;

    private double payRefFee6;

    private double planFeeP7;

    private double planFeeS7;

    private double payRefFee7;

    private double planFeeP8;

    private double planFeeS8;

    private double payRefFee8;

    private double planFeeP9;

    private double planFeeS9;

    private double payRefFee9;

    private double planFeeP10;

    private double planFeeS10;

    private double payRefFee10;

    private double planFeeP11;

    private double planFeeS11;

    private double payRefFee11;

    private double planFeeP12;

    private double planFeeS12;

    private double payRefFee12;

    private double planFeeP13;

    private double planFeeS13;

    private double payRefFee13;

    private double planFeeP14;

    private double planFeeS14;

    private double payRefFee14;

    private double planFeeP15;

    private double planFeeS15;

    private double payRefFee15;

    private double planFeeP16;

    private double planFeeS16;

    private double payRefFee16;

    /**
     * Like businessNature, starts null; setSchema copies it before every other field.
     */
    private String agentKindCode;

    /**
     * Only group 16 is assigned here; the other 45 doubles start at 0.0 through Java's field
     * defaults, so every amount in a new instance is zero either way, total is 0 and both strings
     * are null.
     */
    public KPrpJplanFeeSchema() {
        payRefFee16 = 0.00D;
        planFeeS16 = 0.00D;
        planFeeP16 = 0.00D;
    }

    /**
     * Copies every field from otherSchema into this object: the two strings by reference, total
     * and the 48 doubles by value, so later changes to otherSchema's numbers do not reach this
     * one. A null otherSchema throws NullPointerException at the first getter, before any field
     * here changes. Passing this object itself leaves all values as they were. Fields are read
     * through the getters, so a subclass that overrides a getter changes what gets copied.
     */
    public void setSchema(KPrpJplanFeeSchema otherSchema) {
        this.agentKindCode = otherSchema.getAgentKindCode();
        this.businessNature = otherSchema.getBusinessNature();
        // Example: if otherSchema holds total = 2 and planFeeP3 = 120.5, after the call getTotal()
        // returns 2 and getPlanFeeP3() returns 120.5 here, whatever this object held before.
        this.total = otherSchema.getTotal();
        // Each block of three lines copies one numbered group in the order P, S, payRefFee; a
        // field left out of these blocks would keep this object's old value after the copy.
        this.planFeeP1 = otherSchema.getPlanFeeP1();
        this.planFeeS1 = otherSchema.getPlanFeeS1();
        this.payRefFee1 = otherSchema.getPayRefFee1();

        this.planFeeP2 = otherSchema.getPlanFeeP2();
        this.planFeeS2 = otherSchema.getPlanFeeS2();
        this.payRefFee2 = otherSchema.getPayRefFee2();

        this.planFeeP3 = otherSchema.getPlanFeeP3();
        this.planFeeS3 = otherSchema.getPlanFeeS3();
        this.payRefFee3 = otherSchema.getPayRefFee3();

        this.planFeeP4 = otherSchema.getPlanFeeP4();
        this.planFeeS4 = otherSchema.getPlanFeeS4();
        this.payRefFee4 = otherSchema.getPayRefFee4();

        this.planFeeP5 = otherSchema.getPlanFeeP5();
        this.planFeeS5 = otherSchema.getPlanFeeS5();
        this.payRefFee5 = otherSchema.getPayRefFee5();

        this.planFeeP6 = otherSchema.getPlanFeeP6();
        this.planFeeS6 = otherSchema.getPlanFeeS6();
        this.payRefFee6 = otherSchema.getPayRefFee6();

        this.planFeeP7 = otherSchema.getPlanFeeP7();
        this.planFeeS7 = otherSchema.getPlanFeeS7();
        this.payRefFee7 = otherSchema.getPayRefFee7();

        this.planFeeP8 = otherSchema.getPlanFeeP8();
        this.planFeeS8 = otherSchema.getPlanFeeS8();
        this.payRefFee8 = otherSchema.getPayRefFee8();

        this.planFeeP9 = otherSchema.getPlanFeeP9();
        this.planFeeS9 = otherSchema.getPlanFeeS9();
        this.payRefFee9 = otherSchema.getPayRefFee9();

        this.planFeeP10 = otherSchema.getPlanFeeP10();
        this.planFeeS10 = otherSchema.getPlanFeeS10();
        this.payRefFee10 = otherSchema.getPayRefFee10();

        this.planFeeP11 = otherSchema.getPlanFeeP11();
        this.planFeeS11 = otherSchema.getPlanFeeS11();
        this.payRefFee11 = otherSchema.getPayRefFee11();

        this.planFeeP12 = otherSchema.getPlanFeeP12();
        this.planFeeS12 = otherSchema.getPlanFeeS12();
        this.payRefFee12 = otherSchema.getPayRefFee12();

        this.planFeeP13 = otherSchema.getPlanFeeP13();
        this.planFeeS13 = otherSchema.getPlanFeeS13();
        this.payRefFee13 = otherSchema.getPayRefFee13();

        this.planFeeP14 = otherSchema.getPlanFeeP14();
        this.planFeeS14 = otherSchema.getPlanFeeS14();
        this.payRefFee14 = otherSchema.getPayRefFee14();

        this.planFeeP15 = otherSchema.getPlanFeeP15();
        this.planFeeS15 = otherSchema.getPlanFeeS15();
        this.payRefFee15 = otherSchema.getPayRefFee15();

        // Group 16 is copied like the others, so the zeros set in the constructor are replaced by
        // whatever otherSchema holds.
        this.planFeeP16 = otherSchema.getPlanFeeP16();
        this.planFeeS16 = otherSchema.getPlanFeeS16();
        this.payRefFee16 = otherSchema.getPayRefFee16();
    }

    public String getBusinessNature() {
        return businessNature;
    }

    public void setBusinessNature(String businessNature) {
        this.businessNature = businessNature;
    }

    /**
     * Getters return the stored double as is; an amount never set reads 0.0, which cannot be told
     * apart from one explicitly set to zero.
     */
    public double getPlanFeeP1() {
        return planFeeP1;
    }

    /**
     * Setters store the argument without rounding or checks, so NaN, infinities and negatives are
     * kept; a double also cannot hold most decimal fractions exactly, for example 0.1 + 0.2 gives
     * 0.30000000000000004, so callers comparing amounts should allow for that.
     */
    public void setPlanFeeP1(double planFeeP1) {
        this.planFeeP1 = planFeeP1;
    }

    public double getPlanFeeS1() {
        return planFeeS1;
    }

    public void setPlanFeeS1(double planFeeS1) {
        this.planFeeS1 = planFeeS1;
    }

    public double getPayRefFee1() {
        return payRefFee1;
    }

    public void setPayRefFee1(double payRefFee1) {
        this.payRefFee1 = payRefFee1;
    }

    public double getPlanFeeP2() {
        return planFeeP2;
    }

    public void setPlanFeeP2(double planFeeP2) {
        this.planFeeP2 = planFeeP2;
    }

    public double getPlanFeeS2() {
        return planFeeS2;
    }

    public void setPlanFeeS2(double planFeeS2) {
        this.planFeeS2 = planFeeS2;
    }

    public double getPayRefFee2() {
        return payRefFee2;
    }

    public void setPayRefFee2(double payRefFee2) {
        this.payRefFee2 = payRefFee2;
    }

    public double getPlanFeeP3() {
        return planFeeP3;
    }

    public void setPlanFeeP3(double planFeeP3) {
        this.planFeeP3 = planFeeP3;
    }

    public double getPlanFeeS3() {
        return planFeeS3;
    }

    public void setPlanFeeS3(double planFeeS3) {
        this.planFeeS3 = planFeeS3;
    }

    public double getPayRefFee3() {
        return payRefFee3;
    }

    public void setPayRefFee3(double payRefFee3) {
        this.payRefFee3 = payRefFee3;
    }

    public double getPlanFeeP4() {
        return planFeeP4;
    }

    public void setPlanFeeP4(double planFeeP4) {
        this.planFeeP4 = planFeeP4;
    }

    public double getPlanFeeS4() {
        return planFeeS4;
    }

    public void setPlanFeeS4(double planFeeS4) {
        this.planFeeS4 = planFeeS4;
    }

    public double getPayRefFee4() {
        return payRefFee4;
    }

    public void setPayRefFee4(double payRefFee4) {
        this.payRefFee4 = payRefFee4;
    }

    public double getPlanFeeP5() {
        return planFeeP5;
    }

    public void setPlanFeeP5(double planFeeP5) {
        this.planFeeP5 = planFeeP5;
    }

    public double getPlanFeeS5() {
        return planFeeS5;
    }

    public void setPlanFeeS5(double planFeeS5) {
        this.planFeeS5 = planFeeS5;
    }

    public double getPayRefFee5() {
        return payRefFee5;
    }

    public void setPayRefFee5(double payRefFee5) {
        this.payRefFee5 = payRefFee5;
    }

    public double getPlanFeeP6() {
        return planFeeP6;
    }

    public void setPlanFeeP6(double planFeeP6) {
        this.planFeeP6 = planFeeP6;
    }

    public double getPlanFeeS6() {
        return planFeeS6;
    }

    public void setPlanFeeS6(double planFeeS6) {
        this.planFeeS6 = planFeeS6;
    }

    public double getPayRefFee6() {
        return payRefFee6;
    }

    public void setPayRefFee6(double payRefFee6) {
        this.payRefFee6 = payRefFee6;
    }

    public double getPlanFeeP7() {
        return planFeeP7;
    }

    public void setPlanFeeP7(double planFeeP7) {
        this.planFeeP7 = planFeeP7;
    }

    public double getPlanFeeS7() {
        return planFeeS7;
    }

    public void setPlanFeeS7(double planFeeS7) {
        this.planFeeS7 = planFeeS7;
    }

    public double getPayRefFee7() {
        return payRefFee7;
    }

    public void setPayRefFee7(double payRefFee7) {
        this.payRefFee7 = payRefFee7;
    }

    public double getPlanFeeP8() {
        return planFeeP8;
    }

    public void setPlanFeeP8(double planFeeP8) {
        this.planFeeP8 = planFeeP8;
    }

    public double getPlanFeeS8() {
        return planFeeS8;
    }

    public void setPlanFeeS8(double planFeeS8) {
        this.planFeeS8 = planFeeS8;
    }

    public double getPayRefFee8() {
        return payRefFee8;
    }

    public void setPayRefFee8(double payRefFee8) {
        this.payRefFee8 = payRefFee8;
    }

    public double getPlanFeeP9() {
        return planFeeP9;
    }

    public void setPlanFeeP9(double planFeeP9) {
        this.planFeeP9 = planFeeP9;
    }

    public double getPlanFeeS9() {
        return planFeeS9;
    }

    public void setPlanFeeS9(double planFeeS9) {
        this.planFeeS9 = planFeeS9;
    }

    public double getPayRefFee9() {
        return payRefFee9;
    }

    public void setPayRefFee9(double payRefFee9) {
        this.payRefFee9 = payRefFee9;
    }

    public double getPlanFeeP10() {
        return planFeeP10;
    }

    public void setPlanFeeP10(double planFeeP10) {
        this.planFeeP10 = planFeeP10;
    }

    public double getPlanFeeS10() {
        return planFeeS10;
    }

    public void setPlanFeeS10(double planFeeS10) {
        this.planFeeS10 = planFeeS10;
    }

    public double getPayRefFee10() {
        return payRefFee10;
    }

    public void setPayRefFee10(double payRefFee10) {
        this.payRefFee10 = payRefFee10;
    }

    public double getPlanFeeP11() {
        return planFeeP11;
    }

    public void setPlanFeeP11(double planFeeP11) {
        this.planFeeP11 = planFeeP11;
    }

    public double getPlanFeeS11() {
        return planFeeS11;
    }

    public void setPlanFeeS11(double planFeeS11) {
        this.planFeeS11 = planFeeS11;
    }

    public double getPayRefFee11() {
        return payRefFee11;
    }

    public void setPayRefFee11(double payRefFee11) {
        this.payRefFee11 = payRefFee11;
    }

    public double getPlanFeeP12() {
        return planFeeP12;
    }

    public void setPlanFeeP12(double planFeeP12) {
        this.planFeeP12 = planFeeP12;
    }

    public double getPlanFeeS12() {
        return planFeeS12;
    }

    public void setPlanFeeS12(double planFeeS12) {
        this.planFeeS12 = planFeeS12;
    }

    public double getPayRefFee12() {
        return payRefFee12;
    }

    public void setPayRefFee12(double payRefFee12) {
        this.payRefFee12 = payRefFee12;
    }

    public double getPlanFeeP13() {
        return planFeeP13;
    }

    public void setPlanFeeP13(double planFeeP13) {
        this.planFeeP13 = planFeeP13;
    }

    public double getPlanFeeS13() {
        return planFeeS13;
    }

    public void setPlanFeeS13(double planFeeS13) {
        this.planFeeS13 = planFeeS13;
    }

    public double getPayRefFee13() {
        return payRefFee13;
    }

    public void setPayRefFee13(double payRefFee13) {
        this.payRefFee13 = payRefFee13;
    }

    public double getPlanFeeP14() {
        return planFeeP14;
    }

    public void setPlanFeeP14(double planFeeP14) {
        this.planFeeP14 = planFeeP14;
    }

    public double getPlanFeeS14() {
        return planFeeS14;
    }

    public void setPlanFeeS14(double planFeeS14) {
        this.planFeeS14 = planFeeS14;
    }

    public double getPayRefFee14() {
        return payRefFee14;
    }

    public void setPayRefFee14(double payRefFee14) {
        this.payRefFee14 = payRefFee14;
    }

    public double getPlanFeeP15() {
        return planFeeP15;
    }

    public void setPlanFeeP15(double planFeeP15) {
        this.planFeeP15 = planFeeP15;
    }

    public double getPlanFeeS15() {
        return planFeeS15;
    }

    public void setPlanFeeS15(double planFeeS15) {
        this.planFeeS15 = planFeeS15;
    }

    public double getPayRefFee15() {
        return payRefFee15;
    }

    public void setPayRefFee15(double payRefFee15) {
        this.payRefFee15 = payRefFee15;
    }

    /**
     * Group 16 accessors behave like the other groups; only the constructor handles this group
     * separately.
     */
    public double getPlanFeeP16() {
        return planFeeP16;
    }

    public void setPlanFeeP16(double planFeeP16) {
        this.planFeeP16 = planFeeP16;
    }

    public double getPlanFeeS16() {
        return planFeeS16;
    }

    public void setPlanFeeS16(double planFeeS16) {
        this.planFeeS16 = planFeeS16;
    }

    public double getPayRefFee16() {
        return payRefFee16;
    }

    public void setPayRefFee16(double payRefFee16) {
        this.payRefFee16 = payRefFee16;
    }

    /**
     * Returns null for a new instance until a value is set directly or copied in through
     * setSchema.
     */
    public String getAgentKindCode() {
        return agentKindCode;
    }

    public void setAgentKindCode(String agentKindCode) {
        this.agentKindCode = agentKindCode;
    }

    /**
     * total is read and written here and copied by setSchema, but no method in this class computes
     * it from the fee fields, so it changes only when a caller sets it.
     */
    public int getTotal() {
        return total;
    }

    /**
     * Any int is accepted, including zero and negatives.
     */
    public void setTotal(int total) {
        this.total = total;
    }

}
