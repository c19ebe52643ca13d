package com.sylarix.javadbf;

/**
 * One field (column) of a DBF file: name (the writer keeps its first 10 bytes in its character set), type
 * ('C' text, 'N' number, 'F' float, 'D' date, 'L' logical), length and decimal count.
 */
public class DBFField {
	private String name = "";
	private byte dataType = 'C';
	private int fieldLength = 0;
	private int decimalCount = 0;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		if (name == null || name.length() == 0) {
			throw new IllegalArgumentException("Field name is empty");
		}
		this.name = name;
	}

	public byte getDataType() {
		return dataType;
	}

	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}

	public int getFieldLength() {
		return fieldLength;
	}

	public void setFieldLength(int fieldLength) {
		if (fieldLength <= 0 || fieldLength > 255) {
			throw new IllegalArgumentException("Field length must be 1 to 255");
		}
		this.fieldLength = fieldLength;
	}

	public int getDecimalCount() {
		return decimalCount;
	}

	public void setDecimalCount(int decimalCount) {
		this.decimalCount = decimalCount;
	}
}
