package com.sylarix.ciplatform.resource.dtofactory.domain;

import com.sylarix.ciplatform.dto.domain.CIPlatformConfigDto;
import com.sylarix.sysframework.reference.DBManager;
import java.sql.ResultSet;

/**
 * Reads and writes table CIPlatformConfig on the DBManager it is given.
 */
public class DBCIPlatformConfig {

    private static final String COLUMNS = "ComCode, RiskCode, ConfigType, ConfigValue, ValidStatus";

    protected DBManager dbManager;

    public DBCIPlatformConfig(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /** The row with the given key, or null. */
    public CIPlatformConfigDto findByPrimaryKey(String iComCode, String iRiskCode, String iConfigType) throws Exception {
        dbManager.prepareStatement("SELECT " + COLUMNS + " FROM CIPlatformConfig WHERE ComCode = ? AND RiskCode = ? AND ConfigType = ?");
        int j = 1;
        dbManager.setString(j++, iComCode);
        dbManager.setString(j++, iRiskCode);
        dbManager.setString(j++, iConfigType);
        ResultSet rs = dbManager.executePreparedQuery();
        try {
            return rs.next() ? fill(rs) : null;
        } finally {
            rs.close();
        }
    }

    private CIPlatformConfigDto fill(ResultSet rs) throws Exception {
        CIPlatformConfigDto dto = new CIPlatformConfigDto();
        dto.setComCode(dbManager.getString(rs, "ComCode"));
        dto.setRiskCode(dbManager.getString(rs, "RiskCode"));
        dto.setConfigType(dbManager.getString(rs, "ConfigType"));
        dto.setConfigValue(rs.getString("ConfigValue") == null ? "" : String.valueOf(rs.getDouble("ConfigValue")));
        dto.setValidStatus(dbManager.getString(rs, "ValidStatus"));
        return dto;
    }

}
