/*
 * Keeps three codes as strings and passes every value through Str.rightTrim both when it is stored
 * and when it is read; setSchema copies all three from another instance.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * ClassName: PrpAccCompare
 * </p>
 * <p>
 * Description: Schema类文件
 * </p>
 */
public class PrpAccCompareSchema implements Serializable {
	/**
	 * Initialised to an empty string rather than null, like the other two fields.
	 */
	private String CodeType = ""; // 代码类型

	private String BusinessCode = ""; // 业务代码

	private String AccCode = ""; // 会计代码

	public void setCodeType(String CodeType) {
		this.CodeType = Str.rightTrim(CodeType);
	}

	public String getCodeType() {
		return Str.rightTrim(this.CodeType);
	}

	public void setBusinessCode(String BusinessCode) {
		this.BusinessCode = Str.rightTrim(BusinessCode);
	}

	public String getBusinessCode() {
		return Str.rightTrim(this.BusinessCode);
	}

	public void setAccCode(String AccCode) {
		this.AccCode = Str.rightTrim(AccCode);
	}

	public String getAccCode() {
		return Str.rightTrim(this.AccCode);
	}

	/**
	 * 使用另外一个 PrpAccCompare 对象给 Schema 赋值
	 * 
	 * @param iSchema
	 *             PrpAccCompareSchema
	 **/
	public void setSchema(PrpAccCompareSchema iSchema) {
		// Copies through the source's getters, so the values arrive already trimmed, and assigns
		// the fields directly without calling this object's setters. A null argument throws
		// NullPointerException on this line before any field changes.
		this.CodeType = iSchema.getCodeType();
		this.BusinessCode = iSchema.getBusinessCode();
		this.AccCode = iSchema.getAccCode();
	}

}
