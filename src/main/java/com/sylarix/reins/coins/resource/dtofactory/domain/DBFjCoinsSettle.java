/*
 * Maps FjCoinsSettle rows to FjCoinsSettleDto objects and back through the DBManager passed to the
 * constructor. update prepares its statement, binds the sixteen non-key columns in SET order and
 * then the SettleNo key, and executes. findByPrimaryKey and findByConditions select the shared
 * COLUMNS list and convert each row with fill. Binding calls must follow prepareStatement on the
 * same DBManager and come before the execute.
 */
package com.sylarix.reins.coins.resource.dtofactory.domain;

import com.sylarix.reins.coins.dto.domain.FjCoinsSettleDto;
import com.sylarix.sysframework.reference.DBManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads and writes table FjCoinsSettle on the DBManager it is given.
 */
public class DBFjCoinsSettle {

    /**
     * fill reads every column by name, so this list may be reordered freely but must include every
     * column fill reads.
     */
    private static final String COLUMNS = "SettleNo, CoinsCode, CoinsName, Currency, SettleValue, IsTax, OtherTax, InvoiceFlag, Flag, SendFlag, SenderCode, Approver2Code, VoucherNo, Approve1Date, Approve2Date, SendDate, Approver1Code";

    protected DBManager dbManager;

    public DBFjCoinsSettle(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    public void update(FjCoinsSettleDto dto) throws Exception {
        dbManager.prepareStatement("UPDATE FjCoinsSettle SET CoinsCode = ?, CoinsName = ?, Currency = ?, SettleValue = ?, IsTax = ?, OtherTax = ?, InvoiceFlag = ?, Flag = ?, SendFlag = ?, SenderCode = ?, Approver2Code = ?, VoucherNo = ?, Approve1Date = ?, Approve2Date = ?, SendDate = ?, Approver1Code = ? WHERE SettleNo = ?");
        // j is the 1-based placeholder index, so the setter order must match the ? order in the
        // SQL: placeholders 1 to 16 are the SET values and SettleNo is 17.
        int j = 1;
        dbManager.setString(j++, dto.getCoinsCode());
        dbManager.setString(j++, dto.getCoinsName());
        dbManager.setString(j++, dto.getCurrency());
        dbManager.setDouble(j++, dto.getSettleValue());
        // IsTax is sent trimmed, and a blank value is stored as SQL NULL rather than an empty
        // string. fill turns that NULL back into an empty string.
        dbManager.setString(j++, blankToNull(dto.getIsTax()));
        dbManager.setDouble(j++, dto.getOtherTax());
        dbManager.setString(j++, dto.getInvoiceFlag());
        dbManager.setString(j++, dto.getFlag());
        dbManager.setString(j++, dto.getSendFlag());
        dbManager.setString(j++, dto.getSenderCode());
        dbManager.setString(j++, dto.getApprover2Code());
        dbManager.setString(j++, dto.getVoucherNo());
        dbManager.setDateTime(j++, dto.getApprove1Date());
        dbManager.setDateTime(j++, dto.getApprove2Date());
        dbManager.setDateTime(j++, dto.getSendDate());
        dbManager.setString(j++, dto.getApprover1Code());
        dbManager.setString(j++, dto.getSettleNo());
        dbManager.executePreparedUpdate();
    }

    /** The row with the given key, or null. */
    public FjCoinsSettleDto findByPrimaryKey(String iSettleNo) throws Exception {
        dbManager.prepareStatement("SELECT " + COLUMNS + " FROM FjCoinsSettle WHERE SettleNo = ?");
        int j = 1;
        dbManager.setString(j++, iSettleNo);
        ResultSet rs = dbManager.executePreparedQuery();
        try {
            // Returns null when no row matches. Only the first row is read; any further rows are
            // ignored.
            return rs.next() ? fill(rs) : null;
        } finally {
            rs.close();
        }
    }

    /** The rows that match a WHERE condition. */
    public Collection findByConditions(String conditions) throws Exception {
        Collection c = new ArrayList();
        // conditions is appended as raw SQL after WHERE, so it must be a complete condition; an
        // empty string leaves a bare WHERE.
        ResultSet rs = dbManager.executeQuery("SELECT " + COLUMNS + " FROM FjCoinsSettle WHERE " + conditions);
        try {
            while (rs.next()) {
                c.add(fill(rs));
            }
        } finally {
            rs.close();
        }
        return c;
    }

    private FjCoinsSettleDto fill(ResultSet rs) throws Exception {
        FjCoinsSettleDto dto = new FjCoinsSettleDto();
        dto.setSettleNo(dbManager.getString(rs, "SettleNo"));
        dto.setCoinsCode(dbManager.getString(rs, "CoinsCode"));
        dto.setCoinsName(dbManager.getString(rs, "CoinsName"));
        dto.setCurrency(dbManager.getString(rs, "Currency"));
        dto.setSettleValue(dbManager.getDouble(rs, "SettleValue"));
        // IsTax is read as a number and turned into plain text without trailing zeros: a stored
        // 1.00 becomes "1" and 1.50 becomes "1.5". A NULL becomes an empty string, which update
        // later writes back as NULL.
        dto.setIsTax(rs.getString("IsTax") == null ? "" : rs.getBigDecimal("IsTax").stripTrailingZeros().toPlainString());
        dto.setOtherTax(dbManager.getDouble(rs, "OtherTax"));
        dto.setInvoiceFlag(dbManager.getString(rs, "InvoiceFlag"));
        dto.setFlag(dbManager.getString(rs, "Flag"));
        dto.setSendFlag(dbManager.getString(rs, "SendFlag"));
        dto.setSenderCode(dbManager.getString(rs, "SenderCode"));
        dto.setApprover2Code(dbManager.getString(rs, "Approver2Code"));
        dto.setVoucherNo(dbManager.getString(rs, "VoucherNo"));
        dto.setApprove1Date(dbManager.getDateTime(rs, 13, "Approve1Date"));
        dto.setApprove2Date(dbManager.getDateTime(rs, 13, "Approve2Date"));
        dto.setSendDate(dbManager.getDateTime(rs, 13, "SendDate"));
        dto.setApprover1Code(dbManager.getString(rs, "Approver1Code"));
        return dto;
    }

    /**
     * Trims v and returns null for null, empty or all-space input: " 1 " gives "1", and "  " gives
     * null.
     */
    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }
}
