/*
 * Carries one AccItemDefine row as six String fields, each defaulting to an empty string and
 * reached through a plain getter and setter pair. The class holds no logic beyond storing what it
 * is given.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * One row of AccItemDefine, the item catalogue of a book; queried under the alias d.
 */
public class AccItemDefineSchema implements Serializable {

    /**
     * accBookType, accBookCode and itemCode are independent text fields; nothing here checks one
     * against another.
     */
    private String accBookType = "";
    private String accBookCode = "";
    private String itemCode = "";
    private String itemName = "";
    private String itemAttribute = "";
    private String validStatus = "";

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

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemAttribute() {
        return itemAttribute;
    }

    public void setItemAttribute(String itemAttribute) {
        // Like every setter in the class, this stores null as is, so later reads may return null
        // despite the empty default.
        this.itemAttribute = itemAttribute;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

}
