/*
 * Fetches one numbered rule of a platform setting, keyed by system code, parameter code and serial
 * number. It uses a DBManager owned by the caller and copies the four columns into a
 * UtiPlatConfigRuleDto.
 */
package com.sylarix.platform.resource.dtofactory.domain;

import com.sylarix.platform.dto.domain.UtiPlatConfigRuleDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * UtiPlatConfigRule (numbered rules of platform settings) table access.
 */
public class DBUtiPlatConfigRule {
    private static Log logger = LogFactory.getLog(DBUtiPlatConfigRule.class);

    protected DBManager dbManager = null;

    public DBUtiPlatConfigRule(DBManager aDBManager) {
        dbManager = aDBManager;
    }

    public UtiPlatConfigRuleDto findByPrimaryKey(String systemCode, String paramCode, int serialNo) throws Exception {
        String sql = "Select SystemCode, ParamCode, SerialNo, Rule From UtiPlatConfigRule Where SystemCode = ? And ParamCode = ? And SerialNo = ?";
        logger.debug(sql);
        UtiPlatConfigRuleDto aUtiPlatConfigRuleDto = null;
        dbManager.prepareStatement(sql);
        dbManager.setString(1, systemCode);
        dbManager.setString(2, paramCode);
        // The serial number is bound with setInt to match the int key; the other two keys are
        // bound as strings.
        dbManager.setInt(3, serialNo);
        ResultSet rs = dbManager.executePreparedQuery();
        // If no row matches, the result stays null; if several match, only the first is copied.
        if (rs.next()) {
            aUtiPlatConfigRuleDto = new UtiPlatConfigRuleDto();
            aUtiPlatConfigRuleDto.setSystemCode(dbManager.getString(rs, 1));
            aUtiPlatConfigRuleDto.setParamCode(dbManager.getString(rs, 2));
            aUtiPlatConfigRuleDto.setSerialNo(dbManager.getInt(rs, 3));
            aUtiPlatConfigRuleDto.setRule(dbManager.getString(rs, 4));
        }
        // Only the ResultSet is closed; the statement and the manager stay with the caller.
        rs.close();
        return aUtiPlatConfigRuleDto;
    }
}
