/*
 * Fetches one PrpLregist row by RegistNo through a bound parameter and copies its eight selected
 * columns into a PrpLregistDto; it does not write to the table.
 */
package com.sylarix.claim.resource.dtofactory.domain;

import com.sylarix.claim.dto.domain.PrpLregistDto;
import com.sylarix.sysframework.reference.DBManager;
import java.sql.ResultSet;

/**
 * Reads and writes table PrpLregist on the DBManager it is given.
 */
public class DBPrpLregist {

    private static final String COLUMNS = "RegistNo, PolicyNo, LicenseNo, InsuredName, DamageAddress, DamageEndDate, DamageEndHour, PayStatus";

    protected DBManager dbManager;

    public DBPrpLregist(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /** The row with the given key, or null. */
    public PrpLregistDto findByPrimaryKey(String iRegistNo) throws Exception {
        // Only the columns in COLUMNS are selected, so fill can read only those eight names; a new
        // field needs both lists extended.
        dbManager.prepareStatement("SELECT " + COLUMNS + " FROM PrpLregist WHERE RegistNo = ?");
        int j = 1;
        dbManager.setString(j++, iRegistNo);
        ResultSet rs = dbManager.executePreparedQuery();
        try {
            // Returns null when no registration has that number, so callers must check before use.
            // Only the first row is mapped.
            return rs.next() ? fill(rs) : null;
        } finally {
            rs.close();
        }
    }

    private PrpLregistDto fill(ResultSet rs) throws Exception {
        PrpLregistDto dto = new PrpLregistDto();
        dto.setRegistNo(dbManager.getString(rs, "RegistNo"));
        dto.setPolicyNo(dbManager.getString(rs, "PolicyNo"));
        dto.setLicenseNo(dbManager.getString(rs, "LicenseNo"));
        dto.setInsuredName(dbManager.getString(rs, "InsuredName"));
        dto.setDamageAddress(dbManager.getString(rs, "DamageAddress"));
        // Read through dbManager.getDateTime, replacing the default DateTime of the DTO.
        dto.setDamageEndDate(dbManager.getDateTime(rs, 13, "DamageEndDate"));
        dto.setDamageEndHour(dbManager.getString(rs, "DamageEndHour"));
        dto.setPayStatus(dbManager.getString(rs, "PayStatus"));
        return dto;
    }
}
