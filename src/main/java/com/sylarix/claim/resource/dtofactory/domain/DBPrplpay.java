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

    private static final String COLUMNS = "SerialNo, CompensateNo, ReceiverFullName, BankType, Bank, BankAccount, PayAmount, Bankaccount, Banktype, Payamount, Receiverfullname";

    protected DBManager dbManager;

    public DBPrplpay(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    public int deleteByConditions(String conditions) throws Exception {
        return dbManager.executeUpdate("DELETE FROM PrpLpay WHERE " + conditions);
    }

    /** The rows that match a WHERE condition. */
    public Collection findByConditions(String conditions) throws Exception {
        Collection c = new ArrayList();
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
        dto.setReceiverFullName(dbManager.getString(rs, "ReceiverFullName"));
        dto.setBankType(dbManager.getString(rs, "BankType"));
        dto.setBank(dbManager.getString(rs, "Bank"));
        dto.setBankAccount(dbManager.getString(rs, "BankAccount"));
        dto.setPayAmount(dbManager.getDouble(rs, "PayAmount"));
        dto.setBankaccount(dbManager.getString(rs, "Bankaccount"));
        dto.setBanktype(dbManager.getString(rs, "Banktype"));
        dto.setPayamount(dbManager.getString(rs, "Payamount"));
        dto.setReceiverfullname(dbManager.getString(rs, "Receiverfullname"));
        return dto;
    }

    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }

}
