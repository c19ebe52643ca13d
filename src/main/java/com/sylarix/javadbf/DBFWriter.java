/*
 * Assembles a whole dBASE III table in a byte buffer and writes it to a stream in one call. The
 * required order is setFields once, then addRecord for each row, then write. write lays out a
 * 32-byte header, a 32-byte descriptor per field, a 0x0D terminator, then fixed-width records each
 * led by a space. It ends with DBFBase's end-of-data byte. cell renders each value according to
 * its field's type.
 */
package com.sylarix.javadbf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Builds a dBASE III file in memory: setFields, then addRecord for each row, then write to a
 * stream. Field names and text are encoded in the character set of DBFBase.
 */
public class DBFWriter extends DBFBase {
	/**
	 * Stays null until setFields, which may run only once; write needs it set.
	 */
	private DBFField[] fields = null;
	/**
	 * Rows are kept as the caller's own arrays, so a change to an array after addRecord shows up
	 * in the output.
	 */
	private final List records = new ArrayList();

	public void setFields(DBFField[] fields) throws DBFException {
		if (this.fields != null) {
			throw new DBFException("Fields already set");
		}
		if (fields == null || fields.length == 0) {
			throw new DBFException("No fields");
		}
		this.fields = fields;
	}

	public void addRecord(Object[] values) throws DBFException {
		if (fields == null) {
			throw new DBFException("Fields not set");
		}
		if (values.length != fields.length) {
			throw new DBFException("Record has " + values.length + " values for " + fields.length + " fields");
		}
		records.add(values);
	}

	public void write(OutputStream out) throws DBFException {
		try {
			// One leading byte per record, plus every field's width: fields of 10 and 8 give 19.
			int recordLength = 1;
			for (int i = 0; i < fields.length; i++) {
				recordLength += fields[i].getFieldLength();
			}
			Calendar today = Calendar.getInstance();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			// Version byte 0x03, then the year minus 1900, the month and the day, each written as
			// a single byte.
			buf.write(0x03);
			buf.write(today.get(Calendar.YEAR) - 1900);
			buf.write(today.get(Calendar.MONTH) + 1);
			buf.write(today.get(Calendar.DAY_OF_MONTH));
			// The record count goes in 4 little-endian bytes. The header length is 32 + 32 per
			// field + 1, so two fields give 97.
			writeInt(buf, records.size());
			writeShort(buf, 32 + 32 * fields.length + 1);
			writeShort(buf, recordLength);
			// Twenty zero bytes complete the 32-byte header.
			buf.write(new byte[20]);
			for (int i = 0; i < fields.length; i++) {
				String fieldName = fields[i].getName();
				byte[] name = fieldName.getBytes(characterSetName);
				// A field name holds 10 bytes: a longer one is cut after its last whole character that fits.
				while (name.length > 10) {
					fieldName = fieldName.substring(0, fieldName.length() - 1);
					name = fieldName.getBytes(characterSetName);
				}
				buf.write(name);
				// Pads the name to 11 bytes, which leaves at least one zero byte after it.
				buf.write(new byte[11 - name.length]);
				buf.write(fields[i].getDataType());
				buf.write(new byte[4]);
				// buf.write(int) keeps only the low byte; DBFField limits the length to 1 to 255,
				// so it fits.
				buf.write(fields[i].getFieldLength());
				buf.write(fields[i].getDecimalCount());
				buf.write(new byte[14]);
			}
			buf.write(0x0D);
			for (int r = 0; r < records.size(); r++) {
				Object[] values = (Object[]) records.get(r);
				// Each record starts with a space flag ahead of its cells.
				buf.write(' ');
				for (int i = 0; i < fields.length; i++) {
					buf.write(cell(fields[i], values[i]));
				}
			}
			buf.write(END_OF_DATA);
			// Everything is built first and written in one call, so an error while building sends
			// nothing to out.
			out.write(buf.toByteArray());
		} catch (IOException e) {
			throw new DBFException(e.getMessage());
		}
	}

	/** The value in the field's width: text padded right, numbers right-aligned, dates yyyyMMdd. */
	private byte[] cell(DBFField field, Object value) throws IOException {
		int length = field.getFieldLength();
		byte[] cell = new byte[length];
		java.util.Arrays.fill(cell, (byte) ' ');
		// A null value leaves the cell as all spaces, whatever the field type.
		if (value == null) {
			return cell;
		}
		byte[] text;
		switch (field.getDataType()) {
		case 'N':
		case 'F':
			// A Number is scaled half up to the decimal count, so 3.14159 with 2 decimals becomes
			// "3.14" and 2.345 becomes "2.35". Any other value is trimmed but not reformatted.
			String number = value instanceof Number
					? (value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString())).setScale(field.getDecimalCount(), BigDecimal.ROUND_HALF_UP).toPlainString()
					: value.toString().trim();
			text = number.getBytes("US-ASCII");
			if (text.length > length) {
				throw new DBFException("Value " + number + " does not fit field " + field.getName());
			}
			// Numbers are right-aligned: "3.14" in width 8 becomes four spaces followed by "3.14".
			System.arraycopy(text, 0, cell, length - text.length, text.length);
			return cell;
		case 'D':
			text = (value instanceof Date ? new SimpleDateFormat("yyyyMMdd").format((Date) value) : value.toString())
					.getBytes("US-ASCII");
			break;
		case 'L':
			// Only Boolean.TRUE gives 'T'; every other value, the string "T" included, gives 'F'.
			text = new byte[] {(byte) (Boolean.TRUE.equals(value) ? 'T' : 'F')};
			break;
		default:
			text = value.toString().getBytes(characterSetName);
		}
		// Text is padded on the right, or cut to the field width in bytes.
		System.arraycopy(text, 0, cell, 0, Math.min(text.length, length));
		return cell;
	}

	/**
	 * Writes the int as 4 bytes, low byte first.
	 */
	private static void writeInt(OutputStream out, int value) throws IOException {
		out.write(value & 0xFF);
		out.write((value >> 8) & 0xFF);
		out.write((value >> 16) & 0xFF);
		out.write((value >> 24) & 0xFF);
	}

	private static void writeShort(OutputStream out, int value) throws IOException {
		out.write(value & 0xFF);
		out.write((value >> 8) & 0xFF);
	}
}
