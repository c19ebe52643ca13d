/*
 * Serializable bean with five String fields that start as empty strings and a raw List that starts
 * as an empty ArrayList, so getters return non-null until a setter stores null. setList keeps the
 * caller's list itself rather than a copy.
 */
package com.sylarix.visa.ui.control.facade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Sample row of the print test page (UIPrintTestFacade): a person with invoice date, currency and
 * child rows.
 */
public class UserDto implements Serializable {
    private String sid = "";
    private String sname = "";
    private String sage = "";
    private String invoiceDate = "";
    private String currency = "";
    /**
     * The raw List does not fix the element type; the child rows are whatever the caller puts in.
     */
    private List list = new ArrayList();

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSname() {
        return sname;
    }

    public void setSage(String sage) {
        this.sage = sage;
    }

    public String getSage() {
        return sage;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setList(List list) {
        this.list = list;
    }

    public List getList() {
        return list;
    }

}
