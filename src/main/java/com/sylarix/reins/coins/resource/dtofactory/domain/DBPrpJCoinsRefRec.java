/*
 * Maps PrpJCoinsRefRec rows to PrpJCoinsRefRecDto objects and back through the DBManager given to
 * the constructor. update rewrites the twenty non-key columns of the row identified by PayRefNo,
 * SettleNo, CertiNo and SerialNo, binding its placeholders in the order they appear in its SQL.
 * findByConditions selects the COLUMNS list under a condition the caller supplies and converts
 * each row with fill. This class has no single-key lookup, so findByConditions is its only way to
 * read rows.
 */
package com.sylarix.reins.coins.resource.dtofactory.domain;

import com.sylarix.reins.coins.dto.domain.PrpJCoinsRefRecDto;
import com.sylarix.sysframework.reference.DBManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads and writes table PrpJCoinsRefRec on the DBManager it is given.
 */
public class DBPrpJCoinsRefRec {

    /**
     * fill reads every column by name, so this list may be reordered freely but must name every
     * column fill reads.
     */
    private static final String COLUMNS = "PayRefNo, SettleNo, CertiType, CertiNo, SerialNo, ClassCode, RiskCode, CoinsCode, ComCode, Currency1, Currency2, PlanFee, CommFee, TaxFee, ManageFee, VaTax, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo, LVoucherNo, PayRefDate";

    protected DBManager dbManager;

    public DBPrpJCoinsRefRec(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    public void update(PrpJCoinsRefRecDto dto) throws Exception {
        dbManager.prepareStatement("UPDATE PrpJCoinsRefRec SET CertiType = ?, ClassCode = ?, RiskCode = ?, CoinsCode = ?, ComCode = ?, Currency1 = ?, Currency2 = ?, PlanFee = ?, CommFee = ?, TaxFee = ?, ManageFee = ?, VaTax = ?, CenterCode = ?, BranchCode = ?, AccBookType = ?, AccBookCode = ?, YearMonth = ?, VoucherNo = ?, LVoucherNo = ?, PayRefDate = ? WHERE PayRefNo = ? AND SettleNo = ? AND CertiNo = ? AND SerialNo = ?");
        // Placeholders 1 to 20 are the SET columns and 21 to 24 are the key. Adding a column means
        // inserting its setter at the matching position; otherwise every later value binds to the
        // wrong column.
        int j = 1;
        dbManager.setString(j++, dto.getCertiType());
        dbManager.setString(j++, dto.getClassCode());
        dbManager.setString(j++, dto.getRiskCode());
        dbManager.setString(j++, dto.getCoinsCode());
        dbManager.setString(j++, dto.getComCode());
        dbManager.setString(j++, dto.getCurrency1());
        dbManager.setString(j++, dto.getCurrency2());
        dbManager.setDouble(j++, dto.getPlanFee());
        dbManager.setDouble(j++, dto.getCommFee());
        dbManager.setDouble(j++, dto.getTaxFee());
        dbManager.setDouble(j++, dto.getManageFee());
        dbManager.setDouble(j++, dto.getVaTax());
        dbManager.setString(j++, dto.getCenterCode());
        dbManager.setString(j++, dto.getBranchCode());
        dbManager.setString(j++, dto.getAccBookType());
        dbManager.setString(j++, dto.getAccBookCode());
        dbManager.setString(j++, dto.getYearMonth());
        dbManager.setString(j++, dto.getVoucherNo());
        dbManager.setString(j++, dto.getLVoucherNo());
        dbManager.setDateTime(j++, dto.getPayRefDate());
        // The four key values come last, in WHERE order: PayRefNo, SettleNo, CertiNo, SerialNo.
        dbManager.setString(j++, dto.getPayRefNo());
        dbManager.setString(j++, dto.getSettleNo());
        dbManager.setString(j++, dto.getCertiNo());
        // Only SerialNo is trimmed and bound as null when blank, using the same rule as IsTax in
        // DBFjCoinsSettle.
        dbManager.setString(j++, blankToNull(dto.getSerialNo()));
        // The result of executePreparedUpdate is not read, so the caller is not told how many rows
        // changed.
        dbManager.executePreparedUpdate();
    }

    /** The rows that match a WHERE condition. */
    public Collection findByConditions(String conditions) throws Exception {
        Collection c = new ArrayList();
        // conditions is pasted after WHERE as raw SQL and must be a complete condition; an empty
        // string leaves a bare WHERE.
        ResultSet rs = dbManager.executeQuery("SELECT " + COLUMNS + " FROM PrpJCoinsRefRec WHERE " + conditions);
        try {
            while (rs.next()) {
                c.add(fill(rs));
            }
        } finally {
            // The result set is closed in finally, so it is released even when fill throws partway
            // through the rows.
            rs.close();
        }
        return c;
    }

    private PrpJCoinsRefRecDto fill(ResultSet rs) throws Exception {
        PrpJCoinsRefRecDto dto = new PrpJCoinsRefRecDto();
        dto.setPayRefNo(dbManager.getString(rs, "PayRefNo"));
        dto.setSettleNo(dbManager.getString(rs, "SettleNo"));
        dto.setCertiType(dbManager.getString(rs, "CertiType"));
        dto.setCertiNo(dbManager.getString(rs, "CertiNo"));
        dto.setSerialNo(dbManager.getString(rs, "SerialNo"));
        dto.setClassCode(dbManager.getString(rs, "ClassCode"));
        dto.setRiskCode(dbManager.getString(rs, "RiskCode"));
        dto.setCoinsCode(dbManager.getString(rs, "CoinsCode"));
        dto.setComCode(dbManager.getString(rs, "ComCode"));
        dto.setCurrency1(dbManager.getString(rs, "Currency1"));
        dto.setCurrency2(dbManager.getString(rs, "Currency2"));
        dto.setPlanFee(dbManager.getDouble(rs, "PlanFee"));
        dto.setCommFee(dbManager.getDouble(rs, "CommFee"));
        dto.setTaxFee(dbManager.getDouble(rs, "TaxFee"));
        dto.setManageFee(dbManager.getDouble(rs, "ManageFee"));
        dto.setVaTax(dbManager.getDouble(rs, "VaTax"));
        dto.setCenterCode(dbManager.getString(rs, "CenterCode"));
        dto.setBranchCode(dbManager.getString(rs, "BranchCode"));
        dto.setAccBookType(dbManager.getString(rs, "AccBookType"));
        dto.setAccBookCode(dbManager.getString(rs, "AccBookCode"));
        dto.setYearMonth(dbManager.getString(rs, "YearMonth"));
        dto.setVoucherNo(dbManager.getString(rs, "VoucherNo"));
        dto.setLVoucherNo(dbManager.getString(rs, "LVoucherNo"));
        dto.setPayRefDate(dbManager.getDateTime(rs, 13, "PayRefDate"));
        return dto;
    }

    /**
     * Trims v and returns null for null, empty or all-space input: "  " gives null, and " 7 "
     * gives "7".
     */
    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }
}
