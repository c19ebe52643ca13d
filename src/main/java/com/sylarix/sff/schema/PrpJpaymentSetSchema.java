/*
 * Holds one system setting row for an organisation unit as twelve string fields, each reset to an
 * empty string by the constructor. Every setter except setSettingDate passes its value through
 * Str.rightTrim, and every getter applies Str.rightTrim again on read. setSettingDate instead
 * formats its input with ChgDate and keeps only the first ten characters. setSchema copies all
 * twelve fields from another instance through those getters.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJpaymentSetSchema implements Serializable {
	/** 机构单位类型 */
	private String UnitType;
	/** 单位代码 */
	private String UnitCode;
	/** 机构代码 */
	private String ComCode;
	/** 系统设置参数代码 */
	private String SettingCode;
	/** 系统设置参数名 */
	private String SettingName;
	/** 系统设置日期 */
	private String SettingDate;
	/** 值类型 */
	private String ValueType;
	/** 代码值 */
	private String CodeValue;
	/** 默认值 */
	private String DefaultValue;
	/** 最大值 */
	private String MaxValue;
	/** 有效状态 */
	private String ValidStatus;
	/** 备注 */
	private String Remark;

	/**
	 * Starts every field as an empty string so that the getters on a fresh object give
	 * Str.rightTrim an empty value rather than null.
	 */
	public PrpJpaymentSetSchema() {
		UnitType = "";
		UnitCode = "";
		ComCode = "";
		SettingCode = "";
		SettingName = "";
		SettingDate = "";
		ValueType = "";
		CodeValue = "";
		DefaultValue = "";
		MaxValue = "";
		ValidStatus = "";
		Remark = "";
	}

	public void setUnitType(String UnitType) {
		this.UnitType = Str.rightTrim(UnitType);
	}

	public String getUnitType() {
		return Str.rightTrim(this.UnitType);
	}

	public void setUnitCode(String UnitCode) {
		this.UnitCode = Str.rightTrim(UnitCode);
	}

	public String getUnitCode() {
		return Str.rightTrim(this.UnitCode);
	}

	public void setComCode(String ComCode) {
		this.ComCode = Str.rightTrim(ComCode);
	}

	public String getComCode() {
		return Str.rightTrim(this.ComCode);
	}

	public void setSettingCode(String SettingCode) {
		this.SettingCode = Str.rightTrim(SettingCode);
	}

	public String getSettingCode() {
		return Str.rightTrim(this.SettingCode);
	}

	public void setSettingName(String SettingName) {
		this.SettingName = Str.rightTrim(SettingName);
	}

	public String getSettingName() {
		return Str.rightTrim(this.SettingName);
	}

	public void setSettingDate(String SettingDate) {
		// The input is reformatted by ChgDate.toFormat first, and the parameter is overwritten
		// with that result, so the caller's original text is not used after this line.
		ChgDate chgDate = new ChgDate();
		SettingDate = chgDate.toFormat(SettingDate);
		// A null or empty formatted value clears the field to an empty string instead of reaching
		// substring.
		if (SettingDate == null || SettingDate.length() == 0) {
			this.SettingDate = "";
		} else {
			// Trims both ends and keeps the first ten characters. For example, a 19-character
			// formatted value stores only its characters 0 to 9. A trimmed value shorter than ten
			// characters makes substring throw StringIndexOutOfBoundsException.
			this.SettingDate = SettingDate.trim().substring(0, 10);
		}
	}

	/**
	 * Unlike its setter, this getter uses Str.rightTrim in the same way as the other fields.
	 */
	public String getSettingDate() {
		return Str.rightTrim(this.SettingDate);
	}

	public void setValueType(String ValueType) {
		this.ValueType = Str.rightTrim(ValueType);
	}

	public String getValueType() {
		return Str.rightTrim(this.ValueType);
	}

	public void setCodeValue(String CodeValue) {
		this.CodeValue = Str.rightTrim(CodeValue);
	}

	public String getCodeValue() {
		return Str.rightTrim(this.CodeValue);
	}

	public void setDefaultValue(String DefaultValue) {
		this.DefaultValue = Str.rightTrim(DefaultValue);
	}

	public String getDefaultValue() {
		return Str.rightTrim(this.DefaultValue);
	}

	public void setMaxValue(String MaxValue) {
		this.MaxValue = Str.rightTrim(MaxValue);
	}

	public String getMaxValue() {
		return Str.rightTrim(this.MaxValue);
	}

	public void setValidStatus(String ValidStatus) {
		this.ValidStatus = Str.rightTrim(ValidStatus);
	}

	public String getValidStatus() {
		return Str.rightTrim(this.ValidStatus);
	}

	public void setRemark(String Remark) {
		this.Remark = Str.rightTrim(Remark);
	}

	public String getRemark() {
		return Str.rightTrim(this.Remark);
	}

	/**
	 * Copies all twelve fields from iSchema through its getters, so each value arrives
	 * right-trimmed. SettingDate is copied directly and does not go through ChgDate or the
	 * ten-character cut again. A null iSchema throws NullPointerException on the first getter
	 * call.
	 */
	public void setSchema(PrpJpaymentSetSchema iSchema) {
		this.UnitType = iSchema.getUnitType();
		this.UnitCode = iSchema.getUnitCode();
		this.ComCode = iSchema.getComCode();
		this.SettingCode = iSchema.getSettingCode();
		this.SettingName = iSchema.getSettingName();
		this.SettingDate = iSchema.getSettingDate();
		this.ValueType = iSchema.getValueType();
		this.CodeValue = iSchema.getCodeValue();
		this.DefaultValue = iSchema.getDefaultValue();
		this.MaxValue = iSchema.getMaxValue();
		this.ValidStatus = iSchema.getValidStatus();
		this.Remark = iSchema.getRemark();
	}
}
