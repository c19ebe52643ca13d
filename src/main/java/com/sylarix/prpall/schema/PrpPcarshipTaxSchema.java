/*
 * Mutable, serializable holder of six text values with paired getters and setters and no other
 * logic.
 */
package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * One row of PrpPcarshipTax; every column is kept as a field of the same name.
 */
public class PrpPcarshipTaxSchema implements Serializable {

    /**
     * endorseNo, policyNo and itemNo are separate strings that start empty; nothing here checks
     * that they belong together.
     */
    private String endorseNo = "";
    private String policyNo = "";
    private String itemNo = "";
    /**
     * chgTaxActual, chgPreviousPay and chgLateFee are stored as text with no arithmetic between
     * them, so any total has to be parsed and computed by the caller, including handling the empty
     * default.
     */
    private String chgTaxActual = "";
    private String chgPreviousPay = "";
    private String chgLateFee = "";

    public String getEndorseNo() {
        return endorseNo;
    }

    public void setEndorseNo(String endorseNo) {
        this.endorseNo = endorseNo;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getChgTaxActual() {
        return chgTaxActual;
    }

    public void setChgTaxActual(String chgTaxActual) {
        this.chgTaxActual = chgTaxActual;
    }

    public String getChgPreviousPay() {
        return chgPreviousPay;
    }

    public void setChgPreviousPay(String chgPreviousPay) {
        this.chgPreviousPay = chgPreviousPay;
    }

    public String getChgLateFee() {
        return chgLateFee;
    }

    public void setChgLateFee(String chgLateFee) {
        this.chgLateFee = chgLateFee;
    }

}
