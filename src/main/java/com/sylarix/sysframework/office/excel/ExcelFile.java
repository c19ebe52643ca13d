package com.sylarix.sysframework.office.excel;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import jxl.Workbook;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * An Excel workbook built in memory (jxl) and written out as .xls.
 */
public class ExcelFile
{
    private ByteArrayOutputStream buffer;

    private WritableWorkbook workbook;

    public ExcelFile()
    {
    }

    public void init() throws Exception
    {
        buffer = new ByteArrayOutputStream();
        workbook = Workbook.createWorkbook(buffer);
    }

    /** The sheet of that name, created when missing. */
    public ExcelSheetOperator getSheetOperator(String sheetName)
    {
        WritableSheet sheet = workbook.getSheet(sheetName);
        if (sheet == null) {
            sheet = workbook.createSheet(sheetName, workbook.getNumberOfSheets());
        }
        return new ExcelSheetOperator(sheet);
    }

    /** Finishes the workbook and writes it to the stream. */
    public void export(OutputStream out) throws Exception
    {
        if (workbook.getNumberOfSheets() == 0) {
            workbook.createSheet("sheet1", 0);
        }
        workbook.write();
        workbook.close();
        buffer.writeTo(out);
        out.flush();
    }
}
