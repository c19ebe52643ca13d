/*
 * Holds one level record for a unit: its type, code and name, the organisation code and name, a
 * level number, a control level, a validity status, a remark, a cancellation flag and two DateTime
 * values. String setters pass input through StringUtils.rightTrim, while the int and DateTime
 * setters store their argument directly. Each field has a non-null default until a setter replaces
 * it: "" for strings, 0 for ints and a fresh DateTime for dates.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure, and adding or
 * removing a field changes it.
 */
public class VsLevelDtoBase implements Serializable{

	/** 单位类型 *si=rightTrim */
    private String unitType ="";

    /** 单位代码 *si=rightTrim */
    private String unitCode ="";

    /** 单位名称 *si=rightTrim */
    private String unitName ="";

    private String comCode ="";

    private String comName ="";

    /** 级别号 */
    private int levelNo = 0;

    /** 控制级别 */
    private int manageLevel = 0;

    private String validStatus ="";

    private String remark ="";
   
    /** 作废标志 *si=rightTrim */
    private String flag ="";

    /**
     * Each instance gets its own DateTime from the no-argument constructor. setStartCloseDate
     * replaces the reference without a null check, so after set(null) the getter returns null.
     */
    private DateTime startCloseDate = new DateTime();
    
    private DateTime invalidDate = new DateTime();
 
   
    
    public void setUnitType(String unitType) {
        this.unitType=StringUtils.rightTrim(unitType);
    }

    public String getUnitType() {
        return unitType;
    }
    public void setUnitCode(String unitCode) {
        this.unitCode=StringUtils.rightTrim(unitCode);
    }

    public String getUnitCode() {
        return unitCode;
    }
    public void setUnitName(String unitName) {
        this.unitName=StringUtils.rightTrim(unitName);
    }

    public String getUnitName() {
        return unitName;
    }
    public void setComCode(String comCode) {
        this.comCode=StringUtils.rightTrim(comCode);
    }

    public String getComCode() {
        return comCode;
    }
    public void setComName(String comName) {
        this.comName=StringUtils.rightTrim(comName);
    }

    public String getComName() {
        return comName;
    }
    /**
     * levelNo and manageLevel are stored with no range check. A 0 read back cannot tell an unset
     * level from one explicitly set to 0.
     */
    public void setLevelNo(int levelNo) {
        this.levelNo=levelNo;
    }

    public int getLevelNo() {
        return levelNo;
    }
    public void setManageLevel(int manageLevel) {
        this.manageLevel=manageLevel;
    }

    public int getManageLevel() {
        return manageLevel;
    }
    public void setValidStatus(String validStatus) {
        this.validStatus=StringUtils.rightTrim(validStatus);
    }

    public String getValidStatus() {
        return validStatus;
    }
    public void setRemark(String remark) {
        this.remark=StringUtils.rightTrim(remark);
    }

    public String getRemark() {
        return remark;
    }
    public void setFlag(String flag) {
        this.flag=StringUtils.rightTrim(flag);
    }

    public String getFlag() {
        return flag;
    }
    public DateTime getStartCloseDate() {
		return startCloseDate;
	}

	public void setStartCloseDate(DateTime startCloseDate) {
		this.startCloseDate = startCloseDate;
	}

	public DateTime getInvalidDate() {
		return invalidDate;
	}

	public void setInvalidDate(DateTime invalidDate) {
		this.invalidDate = invalidDate;
	}
   
}
