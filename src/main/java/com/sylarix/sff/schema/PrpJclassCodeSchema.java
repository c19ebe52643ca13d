/*
 * Holds one mapping row of comCode, classCode, ifAutomatic and riskCode. The first three are
 * right-trimmed with Str.rightTrim on both write and read, while riskCode is stored and returned
 * exactly as given. setSchema copies all four fields from another instance through its getters.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>Description:险类对照表 Schema类文件 </p>
 */
public class PrpJclassCodeSchema implements Serializable
{
    /** 机构 */
    private String comCode;

    /** 险类 */
    private String classCode;

    /** 是否自动 */
    private String ifAutomatic;
    
    /**
     * Initialised at its declaration rather than in the constructor, and unlike the other fields
     * never trimmed, so trailing blanks passed to setRiskCode survive into getRiskCode and
     * setSchema.
     */
    private String riskCode = "";

    public PrpJclassCodeSchema()
    {
        comCode = "";
        classCode = "";
        ifAutomatic = "";
    }

    public void setComCode(String comCode)
    {
        this.comCode = Str.rightTrim(comCode);
    }

    public String getComCode()
    {
        return Str.rightTrim(comCode);
    }

    public void setClassCode(String classCode)
    {
        this.classCode = Str.rightTrim(classCode);
    }

    public String getClassCode()
    {
        return Str.rightTrim(classCode);
    }

    public void setIfAutomatic(String ifAutomatic)
    {
        this.ifAutomatic = Str.rightTrim(ifAutomatic);
    }

    public String getIfAutomatic()
    {
        return Str.rightTrim(ifAutomatic);
    }

    public void setSchema(PrpJclassCodeSchema iSchema)
    {
        this.comCode = iSchema.getComCode();
        this.classCode = iSchema.getClassCode();
        this.ifAutomatic = iSchema.getIfAutomatic();
        this.riskCode = iSchema.getRiskCode();
    }

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}
}
