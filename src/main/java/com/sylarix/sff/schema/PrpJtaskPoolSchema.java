/*
 * Holds one PrpJtaskPool row as a mutable bean of String columns, with getters, setters and a
 * setSchema that overwrites every column from another instance. PrpJtaskPoolFastChannelSchema
 * extends this class without adding fields, so it has exactly these columns. setSchema therefore
 * accepts either type as its source, and either can be the target.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJtaskPool: one String field a column, all starting as "".
 */
public class PrpJtaskPoolSchema implements Serializable {
    /**
     * Kept at 1L so serialized rows stay readable after recompiling. The subclass declares its own
     * serialVersionUID, with the same value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each field starts non-null; after that, a setter may store null or any other text unchecked.
     */
    private String centerCode = "";
    private String inputDate = "";
    /**
     * The priority is text, so ordering by it compares characters: "10".compareTo("9") is
     * negative. A numeric order has to be parsed out by the caller.
     */
    private String priority = "";
    private String serialNo = "";
    private String status = "";
    private String suggest = "";
    private String taskName = "";
    private String taskPackNo = "";
    private String taskPayWay = "";
    private String taskType = "";
    private String userCode = "";
    private String remark = "";

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskPackNo() {
        return taskPackNo;
    }

    public void setTaskPackNo(String taskPackNo) {
        this.taskPackNo = taskPackNo;
    }

    public String getTaskPayWay() {
        return taskPayWay;
    }

    public void setTaskPayWay(String taskPayWay) {
        this.taskPayWay = taskPayWay;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Copies all 12 fields from iSchema through its getters. A subclass instance such as
     * PrpJtaskPoolFastChannelSchema can be passed, and its getter overrides, if any, decide what
     * is copied. A null argument throws NullPointerException before any field changes.
     */
    public void setSchema(PrpJtaskPoolSchema iSchema) {
        this.centerCode = iSchema.getCenterCode();
        this.inputDate = iSchema.getInputDate();
        this.priority = iSchema.getPriority();
        this.serialNo = iSchema.getSerialNo();
        this.status = iSchema.getStatus();
        this.suggest = iSchema.getSuggest();
        this.taskName = iSchema.getTaskName();
        this.taskPackNo = iSchema.getTaskPackNo();
        this.taskPayWay = iSchema.getTaskPayWay();
        this.taskType = iSchema.getTaskType();
        this.userCode = iSchema.getUserCode();
        // A column added to this class also needs a line here, or setSchema keeps the old value
        // for it.
        this.remark = iSchema.getRemark();
    }
}
