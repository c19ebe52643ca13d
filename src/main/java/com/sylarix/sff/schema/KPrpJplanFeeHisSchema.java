/*
 * Holds one record made of two string codes, an integer count and sixteen numbered groups of three
 * double amounts. Each group pairs a planFeeP, a planFeeS and a payRefFee value that share the
 * same index, from 1 to 16. Callers fill the record through the per-field setters, or in one step
 * through setSchema, which pulls every field from another instance through its getters. Values are
 * read back through the matching getters. No method checks or derives any value, so the object
 * keeps whatever it was last given and serializes as it stands.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Because the class is Serializable, all 51 non-static fields below go into the serialized form,
 * so adding, removing or retyping one changes that form.
 */
public class KPrpJplanFeeHisSchema implements Serializable {
    /**
     * The fixed id lets streams written before a compatible field change still be read back.
     * Changing this number makes readers reject earlier streams with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until set. Both setSchema and setBusinessNature store whatever reference they receive,
     * null included.
     */
    private String businessNature;
    
    /**
     * Also null until set and kept exactly as given: no code here trims, checks or normalizes this
     * string.
     */
    private String agentKindCode;
    
    /**
     * A plain int that starts at 0. Nothing in this class ties it to how many fee groups hold
     * values or to their sums, so callers must set it and keep it consistent themselves.
     */
    private int total;
      
    /**
     * Group n is the trio planFeePn, planFeeSn and payRefFeen. The same trio pattern repeats for
     * each index up to 16 in the fields, in setSchema and in the accessors.
     */
    private double planFeeP1;
      
    /**
     * Amounts are binary doubles, so a value like 0.1 is held only approximately, and adding ten
     * of them gives 0.9999999999999999 rather than 1.0.
     */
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
      
    /**
     * These three carry an explicit 0.0 initializer, which is the start value Java already gives
     * the other doubles, so all 48 amounts begin at 0.0.
     */
    private double planFeeP16 = 0.0;
      
    private double planFeeS16 = 0.0;
      
    private double payRefFee16 = 0.0;
      
    /**
     * Leaves every field at its start value: both strings null, total 0 and every amount 0.0.
     */
    public KPrpJplanFeeHisSchema() {
        super();
    }

    //将另一个对象的各字段值复制到本对象中来
    public void setSchema(KPrpJplanFeeHisSchema iSchema)
    {
    	// Each assignment reads only its own getter from iSchema, so the order of the lines does
    	// not matter, and passing this object itself leaves everything unchanged. A null iSchema
    	// throws NullPointerException at this first getter, before any field has changed.
    	this.agentKindCode = iSchema.getAgentKindCode();
    	this.businessNature = iSchema.getBusinessNature();
    	// Every copied value is either a primitive or a String reference, and Strings are
    	// immutable, so later setter calls on either object never show up in the other.
    	this.total = iSchema.getTotal();
    	this.planFeeP1 = iSchema.getPlanFeeP1();
    	this.planFeeS1 = iSchema.getPlanFeeS1();
    	this.payRefFee1 = iSchema.getPayRefFee1();
        this.planFeeP2 = iSchema.getPlanFeeP2();
        this.planFeeS2 = iSchema.getPlanFeeS2();
        this.payRefFee2 = iSchema.getPayRefFee2();
        this.planFeeP3 = iSchema.getPlanFeeP3();
        this.planFeeS3 = iSchema.getPlanFeeS3();
        this.payRefFee3 = iSchema.getPayRefFee3();
        this.planFeeP4 = iSchema.getPlanFeeP4();
        this.planFeeS4 = iSchema.getPlanFeeS4();
        this.payRefFee4 = iSchema.getPayRefFee4();
        this.planFeeP5 = iSchema.getPlanFeeP5();
        this.planFeeS5 = iSchema.getPlanFeeS5();
        this.payRefFee5 = iSchema.getPayRefFee5();
        this.planFeeP6 = iSchema.getPlanFeeP6();
        this.planFeeS6 = iSchema.getPlanFeeS6();
        this.payRefFee6 = iSchema.getPayRefFee6();
        this.planFeeP7 = iSchema.getPlanFeeP7();
        this.planFeeS7 = iSchema.getPlanFeeS7();
        this.payRefFee7 = iSchema.getPayRefFee7();
        this.planFeeP8 = iSchema.getPlanFeeP8();
        this.planFeeS8 = iSchema.getPlanFeeS8();
        this.payRefFee8 = iSchema.getPayRefFee8();
        this.planFeeP9 = iSchema.getPlanFeeP9();
        this.planFeeS9 = iSchema.getPlanFeeS9();
        this.payRefFee9 = iSchema.getPayRefFee9();
        this.planFeeP10 = iSchema.getPlanFeeP10();
        this.planFeeS10 = iSchema.getPlanFeeS10();
        this.payRefFee10 = iSchema.getPayRefFee10();
        this.planFeeP11 = iSchema.getPlanFeeP11();
        this.planFeeS11 = iSchema.getPlanFeeS11();
        this.payRefFee11 = iSchema.getPayRefFee11();
        this.planFeeP12 = iSchema.getPlanFeeP12();
        this.planFeeS12 = iSchema.getPlanFeeS12();
        this.payRefFee12 = iSchema.getPayRefFee12();
        this.planFeeP13 = iSchema.getPlanFeeP13();
        this.planFeeS13 = iSchema.getPlanFeeS13();
        this.payRefFee13 = iSchema.getPayRefFee13();
        this.planFeeP14 = iSchema.getPlanFeeP14();
        this.planFeeS14 = iSchema.getPlanFeeS14();
        this.payRefFee14 = iSchema.getPayRefFee14();
        this.planFeeP15 = iSchema.getPlanFeeP15();
        this.planFeeS15 = iSchema.getPlanFeeS15();
        this.payRefFee15 = iSchema.getPayRefFee15();
        // A field added to the class must also be copied in this method, or setSchema leaves that
        // field's old value in place without any error.
        this.planFeeP16 = iSchema.getPlanFeeP16();
        this.planFeeS16 = iSchema.getPlanFeeS16();
        this.payRefFee16 = iSchema.getPayRefFee16();
    	
    }
    
    /**
     * Returns the stored reference as is, or null if nothing was set.
     */
    public String getBusinessNature() {
		return businessNature;
	}

	public void setBusinessNature(String businessNature) {
		this.businessNature = businessNature;
	}
	

	/**
	 * The group 1 accessors, like those of every later group, store and return the double
	 * unchanged, so negative, zero, NaN and infinite values are all accepted.
	 */
	public double getPlanFeeP1() {
		return planFeeP1;
	}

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


    /**
     * Accessors pair with fields by index: getPlanFeeP2 reads only planFeeP2, and setPlanFeeP2
     * writes only that field.
     */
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

    /**
     * From group 6 onward the same get and set pattern holds. Each setter replaces one field and
     * touches nothing else, total included.
     */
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

    /**
     * A setter replaces the value rather than adding to it. For example, setPlanFeeP10(5.0) after
     * setPlanFeeP10(3.0) leaves 5.0, not 8.0.
     */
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
     * An unset group 16 amount reads back as 0.0, the same as an amount explicitly set to zero, so
     * a reader cannot tell the two apart.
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
     * Returns null if neither setAgentKindCode nor setSchema supplied a value, or if the source
     * given to setSchema held null.
     */
    public String getAgentKindCode() {
        return agentKindCode;
    }

    public void setAgentKindCode(String agentKindCode) {
        this.agentKindCode = agentKindCode;
    }

    /**
     * Returns 0 for a fresh object. setTotal accepts any int, negatives included.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
