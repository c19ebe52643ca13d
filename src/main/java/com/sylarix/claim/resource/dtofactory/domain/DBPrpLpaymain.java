/*
 * Looks up one PrpLpaymain row by PaymentNo through a bound parameter and maps its 28 selected
 * columns into a PrpLpaymainDto. It also deletes rows by a WHERE condition from the caller. fill
 * passes the amount and the date columns to the DTO as strings, with "" for SQL NULL.
 */
package com.sylarix.claim.resource.dtofactory.domain;

import com.sylarix.claim.dto.domain.PrpLpaymainDto;
import com.sylarix.sysframework.reference.DBManager;
import java.sql.ResultSet;

/**
 * Reads and writes table PrpLpaymain on the DBManager it is given.
 */
public class DBPrpLpaymain {

    private static final String COLUMNS = "PaymentNo, ComCode, ProvinceCode, CityCode, AccountType, AccountFlag, RouteNum, Vflag, ThirdPayFlag, RegistNo, PayFlag, CompensateNo, CertiType, PackNo, PayAmount, PayCode, PayDate, PayRemark, PaymentType, PayWay, VisaSerialNo, BackComCode, BackDate, BackOperatorCode, InputDate, Flag, PayReason, OperatorCode";

    protected DBManager dbManager;

    public DBPrpLpaymain(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /** The row with the given key, or null. */
    public PrpLpaymainDto findByPrimaryKey(String iPaymentNo) throws Exception {
        dbManager.prepareStatement("SELECT " + COLUMNS + " FROM PrpLpaymain WHERE PaymentNo = ?");
        int j = 1;
        // j counts placeholder positions from 1; with a single key it only binds position 1.
        dbManager.setString(j++, iPaymentNo);
        ResultSet rs = dbManager.executePreparedQuery();
        try {
            // Only the first row is mapped, and null comes back when none matches. The finally
            // closes the cursor after fill has run, on the null path as well.
            return rs.next() ? fill(rs) : null;
        } finally {
            rs.close();
        }
    }

    public int deleteByConditions(String conditions) throws Exception {
        // Returns the count from executeUpdate. conditions goes after WHERE unchanged, so it must
        // be a full predicate, and it alone decides how many payments are removed.
        return dbManager.executeUpdate("DELETE FROM PrpLpaymain WHERE " + conditions);
    }

    private PrpLpaymainDto fill(ResultSet rs) throws Exception {
        PrpLpaymainDto dto = new PrpLpaymainDto();
        dto.setPaymentNo(dbManager.getString(rs, "PaymentNo"));
        dto.setComCode(dbManager.getString(rs, "ComCode"));
        dto.setProvinceCode(dbManager.getString(rs, "ProvinceCode"));
        dto.setCityCode(dbManager.getString(rs, "CityCode"));
        dto.setAccountType(dbManager.getString(rs, "AccountType"));
        dto.setAccountFlag(dbManager.getString(rs, "AccountFlag"));
        dto.setRouteNum(dbManager.getString(rs, "RouteNum"));
        dto.setVflag(dbManager.getString(rs, "Vflag"));
        dto.setThirdPayFlag(dbManager.getString(rs, "ThirdPayFlag"));
        dto.setRegistNo(dbManager.getString(rs, "RegistNo"));
        dto.setPayFlag(dbManager.getString(rs, "PayFlag"));
        dto.setCompensateNo(dbManager.getString(rs, "CompensateNo"));
        dto.setCertiType(dbManager.getString(rs, "CertiType"));
        dto.setPackNo(dbManager.getString(rs, "PackNo"));
        // rs.getString checks for SQL NULL before the double is read, because getDouble reports
        // NULL as 0. A stored 1500 becomes "1500.0" through String.valueOf, and NULL becomes "".
        dto.setPayAmount(rs.getString("PayAmount") == null ? "" : String.valueOf(rs.getDouble("PayAmount")));
        dto.setPayCode(dbManager.getString(rs, "PayCode"));
        // Keeps only the date part: java.sql.Date.toString() gives yyyy-mm-dd, and NULL gives "".
        // BackDate and InputDate below are read the same way.
        dto.setPayDate(rs.getDate("PayDate") == null ? "" : rs.getDate("PayDate").toString());
        dto.setPayRemark(dbManager.getString(rs, "PayRemark"));
        dto.setPaymentType(dbManager.getString(rs, "PaymentType"));
        dto.setPayWay(dbManager.getString(rs, "PayWay"));
        dto.setVisaSerialNo(dbManager.getString(rs, "VisaSerialNo"));
        dto.setBackComCode(dbManager.getString(rs, "BackComCode"));
        dto.setBackDate(rs.getDate("BackDate") == null ? "" : rs.getDate("BackDate").toString());
        dto.setBackOperatorCode(dbManager.getString(rs, "BackOperatorCode"));
        dto.setInputDate(rs.getDate("InputDate") == null ? "" : rs.getDate("InputDate").toString());
        dto.setFlag(dbManager.getString(rs, "Flag"));
        dto.setPayReason(dbManager.getString(rs, "PayReason"));
        dto.setOperatorCode(dbManager.getString(rs, "OperatorCode"));
        return dto;
    }
}
