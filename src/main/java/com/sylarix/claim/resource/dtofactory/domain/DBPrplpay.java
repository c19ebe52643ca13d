/*
 * Selects PrpLpay rows for a WHERE condition from the caller and maps each into a PrplpayDto, in
 * the order the result set returns them. It also deletes rows by a condition. Both methods run on
 * the DBManager given to the constructor, and each issues a single statement.
 */
package com.sylarix.claim.resource.dtofactory.domain;

import com.sylarix.claim.dto.domain.PrplpayDto;
import com.sylarix.sysframework.reference.DBManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads and writes table PrpLpay on the DBManager it is given.
 */
public class DBPrplpay {

    private static final String COLUMNS = "SerialNo, CompensateNo, Receiverfullname, Banktype, Bank, Bankaccount, Payamount, PaymentNo, CertiType, PackNo, PayCode, PayDate, PayFlag, PaymentType, PayWay, Vflag, ThirdPayFlag, VisaSerialNo, SerialNo2";

    protected DBManager dbManager;

    public DBPrplpay(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    public int deleteByConditions(String conditions) throws Exception {
        // The count returned is the number of rows removed. conditions is appended after WHERE
        // unchanged, so it must be a complete predicate.
        return dbManager.executeUpdate("DELETE FROM PrpLpay WHERE " + conditions);
    }

    /** The rows that match a WHERE condition. */
    public Collection findByConditions(String conditions) throws Exception {
        Collection c = new ArrayList();
        // No ORDER BY is given, so the collection follows whatever order the database returns.
        ResultSet rs = dbManager.executeQuery("SELECT " + COLUMNS + " FROM PrpLpay WHERE " + conditions);
        try {
            while (rs.next()) {
                c.add(fill(rs));
            }
        } finally {
            rs.close();
        }
        return c;
    }

    private PrplpayDto fill(ResultSet rs) throws Exception {
        PrplpayDto dto = new PrplpayDto();
        dto.setSerialNo(dbManager.getString(rs, "SerialNo"));
        dto.setCompensateNo(dbManager.getString(rs, "CompensateNo"));
        dto.setReceiverfullname(dbManager.getString(rs, "Receiverfullname"));
        dto.setBanktype(dbManager.getString(rs, "Banktype"));
        dto.setBank(dbManager.getString(rs, "Bank"));
        dto.setBankaccount(dbManager.getString(rs, "Bankaccount"));
        // Taken as a double through dbManager.getDouble, while DBPrpLpaymain turns its PayAmount
        // into text.
        dto.setPayamount(dbManager.getDouble(rs, "Payamount"));
        dto.setPaymentNo(dbManager.getString(rs, "PaymentNo"));
        dto.setCertiType(dbManager.getString(rs, "CertiType"));
        dto.setPackNo(dbManager.getString(rs, "PackNo"));
        dto.setPayCode(dbManager.getString(rs, "PayCode"));
        // Date part only, as yyyy-mm-dd from java.sql.Date.toString(), or "" when the column is
        // NULL; getDate is called twice on the same column.
        dto.setPayDate(rs.getDate("PayDate") == null ? "" : rs.getDate("PayDate").toString());
        dto.setPayFlag(dbManager.getString(rs, "PayFlag"));
        dto.setPaymentType(dbManager.getString(rs, "PaymentType"));
        dto.setPayWay(dbManager.getString(rs, "PayWay"));
        dto.setVflag(dbManager.getString(rs, "Vflag"));
        dto.setThirdPayFlag(dbManager.getString(rs, "ThirdPayFlag"));
        dto.setVisaSerialNo(dbManager.getString(rs, "VisaSerialNo"));
        dto.setSerialNo2(dbManager.getString(rs, "SerialNo2"));
        return dto;
    }
}
