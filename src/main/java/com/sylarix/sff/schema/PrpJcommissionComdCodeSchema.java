/*
 * Holds one PrpJcommissionComdCode row as six String values with getters and setters, and a
 * setSchema that copies all six from another instance. Nothing is validated or derived, so each
 * value is just what was last set.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

/**
 * Schema of table PrpJcommissionComdCode: one String field a column, all starting as "".
 */
public class PrpJcommissionComdCodeSchema implements Serializable {
    private static final long serialVersionUID = 1L;

    private String comCode = "";
    private String comLevel = "";
    private String deptCode = "";
    private String deptName = "";
    private String flag = "";
    private String validStatus = "";

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getComLevel() {
        return comLevel;
    }

    public void setComLevel(String comLevel) {
        this.comLevel = comLevel;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

    /**
     * Overwrites every field in declaration order from iSchema. A null argument throws
     * NullPointerException at the first getter, before anything here changes. Passing this object
     * itself leaves all values as they were.
     */
    public void setSchema(PrpJcommissionComdCodeSchema iSchema) {
        this.comCode = iSchema.getComCode();
        this.comLevel = iSchema.getComLevel();
        this.deptCode = iSchema.getDeptCode();
        this.deptName = iSchema.getDeptName();
        this.flag = iSchema.getFlag();
        this.validStatus = iSchema.getValidStatus();
    }
}
