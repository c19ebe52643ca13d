/*
 * Reads rows of PrpJinvoiceCoins into PrpJinvoiceCoins objects through a DBManager supplied by the
 * caller. The manager is kept in a field for the life of this object and is never opened or closed
 * here, so the caller owns its connection.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJinvoiceCoins;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads the coinsurance invoices (table PrpJinvoiceCoins) on the DBManager it is given.
 */
public class DBPrpJinvoiceCoins {
    protected DBManager dbManager;

    public DBPrpJinvoiceCoins(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /** The invoices that match a WHERE condition. */
    public Collection findByConditions(String conditions) throws Exception {
        // conditions is appended after WHERE exactly as given, so it must be a non-empty condition
        // without the WHERE keyword. SELECT * brings back every column, and each row is then read
        // in full by column name.
        Collection c = new ArrayList();
        ResultSet rs = dbManager.executeQuery("SELECT * FROM PrpJinvoiceCoins WHERE " + conditions);
        try {
            while (rs.next()) {
                PrpJinvoiceCoins invoice = new PrpJinvoiceCoins();
                invoice.setInvoiceCode(dbManager.getString(rs, "InvoiceCode"));
                invoice.setInvoiceNo(dbManager.getString(rs, "InvoiceNo"));
                invoice.setCertiType(dbManager.getString(rs, "CertiType"));
                invoice.setCertiNo(dbManager.getString(rs, "CertiNo"));
                // SerialNo, Payreftimes and SuffixNo are read as longs, and PlanfeeCNY and
                // AllowTax as doubles; the other columns are read as strings.
                invoice.setSerialNo(dbManager.getLong(rs, "SerialNo"));
                invoice.setPayreftimes(dbManager.getLong(rs, "Payreftimes"));
                invoice.setSettleNo(dbManager.getString(rs, "SettleNo"));
                invoice.setCentercode(dbManager.getString(rs, "Centercode"));
                invoice.setYearmonth(dbManager.getString(rs, "Yearmonth"));
                invoice.setVoucherNo(dbManager.getString(rs, "VoucherNo"));
                invoice.setSuffixNo(dbManager.getLong(rs, "SuffixNo"));
                invoice.setPlanfeeCNY(dbManager.getDouble(rs, "PlanfeeCNY"));
                invoice.setAllowTax(dbManager.getDouble(rs, "AllowTax"));
                // The two date columns go through getDateTime with a column index that
                // rs.findColumn looks up from the name, unlike the name-based reads around them.
                // findColumn throws SQLException if the column is not in the result.
                invoice.setBillingDate(dbManager.getDateTime(rs, rs.findColumn("BillingDate")));
                invoice.setOperatorDate(dbManager.getDateTime(rs, rs.findColumn("OperatorDate")));
                invoice.setStatuts(dbManager.getString(rs, "Statuts"));
                invoice.setBillRemark(dbManager.getString(rs, "BillRemark"));
                invoice.setRemark1(dbManager.getString(rs, "Remark1"));
                invoice.setInputType(dbManager.getString(rs, "InputType"));
                invoice.setInvoiceCount(dbManager.getString(rs, "InvoiceCount"));
                invoice.setCentercodeBdc(dbManager.getString(rs, "CentercodeBdc"));
                invoice.setYearmonthBdc(dbManager.getString(rs, "YearmonthBdc"));
                invoice.setVouchernoBdc(dbManager.getString(rs, "VouchernoBdc"));
                c.add(invoice);
            }
        } finally {
            // The finally block closes the result set even when a read throws; the DBManager stays
            // open.
            rs.close();
        }
        return c;
    }
}
