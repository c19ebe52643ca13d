package com.sylarix.sysframework.office.excel;

import java.util.Iterator;
import java.util.List;

import jxl.write.Label;
import jxl.write.WritableSheet;

/**
 * Writes cells into one sheet of an ExcelFile.
 */
public class ExcelSheetOperator
{
    private WritableSheet sheet;

    ExcelSheetOperator(WritableSheet sheet)
    {
        this.sheet = sheet;
    }

    /** Writes the values as one row from column firstColumn on: numbers as numbers, the rest as text. */
    public void setRowData(int row, short firstColumn, List values) throws Exception
    {
        int column = firstColumn;
        for (Iterator i = values.iterator(); i.hasNext(); column++) {
            Object value = i.next();
            if (value instanceof Number) {
                sheet.addCell(new jxl.write.Number(column, row, ((Number) value).doubleValue()));
            } else {
                sheet.addCell(new Label(column, row, value == null ? "" : value.toString()));
            }
        }
    }
}
