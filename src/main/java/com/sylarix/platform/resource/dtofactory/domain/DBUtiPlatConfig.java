/*
 * Fetches one platform setting by system code and parameter code, binding both as query
 * parameters. It uses a DBManager that the caller opened and will close, and maps the three
 * columns into a UtiPlatConfigDto.
 */
package com.sylarix.platform.resource.dtofactory.domain;

import com.sylarix.platform.dto.domain.UtiPlatConfigDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * UtiPlatConfig (platform settings) table access.
 */
public class DBUtiPlatConfig {
    private static Log logger = LogFactory.getLog(DBUtiPlatConfig.class);

    protected DBManager dbManager = null;

    public DBUtiPlatConfig(DBManager aDBManager) {
        dbManager = aDBManager;
    }

    public UtiPlatConfigDto findByPrimaryKey(String systemCode, String paramCode) throws Exception {
        String sql = "Select SystemCode, ParamCode, ParamValue From UtiPlatConfig Where SystemCode = ? And ParamCode = ?";
        logger.debug(sql);
        UtiPlatConfigDto aUtiPlatConfigDto = null;
        dbManager.prepareStatement(sql);
        dbManager.setString(1, systemCode);
        dbManager.setString(2, paramCode);
        ResultSet rs = dbManager.executePreparedQuery();
        // Only the first row is read; when no row has both key values, the method returns null.
        if (rs.next()) {
            aUtiPlatConfigDto = new UtiPlatConfigDto();
            aUtiPlatConfigDto.setSystemCode(dbManager.getString(rs, 1));
            aUtiPlatConfigDto.setParamCode(dbManager.getString(rs, 2));
            // ParamValue goes through setParamValue, and it is the one field the DTO exposes with
            // a getter.
            aUtiPlatConfigDto.setParamValue(dbManager.getString(rs, 3));
        }
        rs.close();
        return aUtiPlatConfigDto;
    }
}
