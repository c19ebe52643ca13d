/*
 * Holds the eight text columns of one AccCenterArticle row as String fields, each starting as an
 * empty string, with a getter and setter per field and a setSchema that overwrites this row with
 * another. Instances only carry data; nothing here reads or writes storage. Every field is a
 * String, so default Java serialization covers the whole object.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * One row of AccCenterArticle; every column is kept as a field of the same name.
 */
public class AccCenterArticleSchema implements Serializable {

    /**
     * Because of the empty-string defaults, a new row returns "" rather than null from every
     * getter until a setter stores something else.
     */
    private String centerCode = "";
    private String articleCode = "";
    private String articleName = "";
    private String startDate = "";
    private String endFlag = "";
    private String flowDirection = "";
    private String adjustFlag = "";
    /**
     * validStatus is free text; nothing here limits it to a fixed set of values.
     */
    private String validStatus = "";

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        // Setters store the argument as given, with no trimming or checks, so null or any text
        // replaces the default.
        this.centerCode = centerCode;
    }

    public String getArticleCode() {
        return articleCode;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public String getArticleName() {
        return articleName;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndFlag() {
        return endFlag;
    }

    public void setEndFlag(String endFlag) {
        this.endFlag = endFlag;
    }

    public String getFlowDirection() {
        return flowDirection;
    }

    public void setFlowDirection(String flowDirection) {
        this.flowDirection = flowDirection;
    }

    public String getAdjustFlag() {
        return adjustFlag;
    }

    public void setAdjustFlag(String adjustFlag) {
        this.adjustFlag = adjustFlag;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

    /** Copies every field of the given row into this one. */
    public void setSchema(AccCenterArticleSchema iSchema) {
        // Copying goes through the setters and overwrites without condition: a source centerCode
        // of "" clears a target that held text. A null iSchema throws NullPointerException at this
        // first getter, before any field changes.
        setCenterCode(iSchema.getCenterCode());
        setArticleCode(iSchema.getArticleCode());
        setArticleName(iSchema.getArticleName());
        setStartDate(iSchema.getStartDate());
        setEndFlag(iSchema.getEndFlag());
        setFlowDirection(iSchema.getFlowDirection());
        setAdjustFlag(iSchema.getAdjustFlag());
        setValidStatus(iSchema.getValidStatus());
    }
}
