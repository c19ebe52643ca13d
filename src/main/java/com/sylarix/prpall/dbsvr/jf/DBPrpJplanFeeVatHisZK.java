/*
 * Inserts this object's fields as one new PrpJplanFeeVatHisZK row on the caller's DbPool; nothing
 * here reads the table.
 */
package com.sylarix.prpall.dbsvr.jf;

import com.sylarix.prpall.schema.PrpJplanFeeVatHisZKSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

/**
 * Reads and writes table PrpJplanFeeVatHisZK for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpJplanFeeVatHisZK extends PrpJplanFeeVatHisZKSchema {

    /**
     * The INSERT names these ten columns, and the setString calls bind them in this order.
     */
    private static final String COLUMNS = "CertiType, CertiNo, PolicyNo, SerialNo, PayNo, Currency, PlanFee, NoTaxPlanFee, TaxFee, TaxRate";

    public void insert(DbPool db) throws Exception {
        // Ten marks, one per column, bound in COLUMNS order below.
        db.prepareStatement("INSERT INTO PrpJplanFeeVatHisZK (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?)");
        int j = 1;
        db.setString(j++, getCertiType());
        db.setString(j++, getCertiNo());
        db.setString(j++, getPolicyNo());
        // SerialNo, PayNo and the fee and rate fields bind null when blank, through blankToNull.
        // CertiType, CertiNo, PolicyNo and Currency go in as they are.
        db.setString(j++, blankToNull(getSerialNo()));
        db.setString(j++, blankToNull(getPayNo()));
        db.setString(j++, getCurrency());
        db.setString(j++, blankToNull(getPlanFee()));
        db.setString(j++, blankToNull(getNoTaxPlanFee()));
        db.setString(j++, blankToNull(getTaxFee()));
        db.setString(j++, blankToNull(getTaxRate()));
        try {
            db.executePreparedUpdate();
        } finally {
            // Runs even when the insert throws, releasing the prepared statement on that path too.
            db.closePreparedStatement();
        }
    }

    /**
     * Returns null for null, "" or spaces and the trimmed text otherwise.
     */
    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }
}
