/*
 * Maps CIPlatformConfig rows to CIPlatformConfigDto on a DBManager the caller opens and closes. A
 * lookup prepares a parameterised query, binds the three key parts in order and fills a DTO from
 * the first row.
 */
package com.sylarix.ciplatform.resource.dtofactory.domain;

import com.sylarix.ciplatform.dto.domain.CIPlatformConfigDto;
import com.sylarix.sysframework.reference.DBManager;
import java.sql.ResultSet;

/**
 * Reads and writes table CIPlatformConfig on the DBManager it is given.
 */
public class DBCIPlatformConfig {

    /**
     * This select list is shared with fill, which reads the same column names, so a rename here
     * needs the same rename there.
     */
    private static final String COLUMNS = "ConfigCode, ComCode, RiskCode, ConfigValue, ValidStatus";

    protected DBManager dbManager;

    public DBCIPlatformConfig(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /** The row with the given key, or null. */
    public CIPlatformConfigDto findByPrimaryKey(String iConfigCode, String iComCode, String iRiskCode) throws Exception {
        dbManager.prepareStatement("SELECT " + COLUMNS + " FROM CIPlatformConfig WHERE ConfigCode = ? AND ComCode = ? AND RiskCode = ?");
        // Bind positions follow the placeholders: 1 ConfigCode, 2 ComCode, 3 RiskCode.
        int j = 1;
        dbManager.setString(j++, iConfigCode);
        dbManager.setString(j++, iComCode);
        dbManager.setString(j++, iRiskCode);
        ResultSet rs = dbManager.executePreparedQuery();
        try {
            // Only the first row is read, and any further matches are ignored; the result set is
            // closed in finally even when fill throws.
            return rs.next() ? fill(rs) : null;
        } finally {
            rs.close();
        }
    }

    private CIPlatformConfigDto fill(ResultSet rs) throws Exception {
        CIPlatformConfigDto dto = new CIPlatformConfigDto();
        dto.setConfigCode(dbManager.getString(rs, "ConfigCode"));
        dto.setComCode(dbManager.getString(rs, "ComCode"));
        dto.setRiskCode(dbManager.getString(rs, "RiskCode"));
        // ConfigValue is read from the ResultSet directly, and null becomes "", so the DTO never
        // holds null here.
        String configValue = rs.getString("ConfigValue");
        dto.setConfigValue(configValue == null ? "" : configValue);
        dto.setValidStatus(dbManager.getString(rs, "ValidStatus"));
        return dto;
    }
}
