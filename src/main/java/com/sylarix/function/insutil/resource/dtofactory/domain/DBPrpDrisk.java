/*
 * Reads PrpDrisk risk codes with their Chinese names through the DBManager given at construction.
 * findByPrimaryKey binds one code to a prepared statement and returns a single PrpDriskDto or
 * null. findByConditions builds its SQL from caller text and can page the rows; its one-argument
 * form passes page 0 and size 0, so it returns every matching row.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.function.insutil.dto.domain.PrpDriskDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PrpDrisk (risks) table access.
 */
public class DBPrpDrisk {
    private static Log logger = LogFactory.getLog(DBPrpDrisk.class);

    protected DBManager dbManager = null;

    public DBPrpDrisk(DBManager aDBManager) {
        dbManager = aDBManager;
    }

    public PrpDriskDto findByPrimaryKey(String riskCode) throws Exception {
        String sql = "Select RiskCode, RiskCName From PrpDrisk Where RiskCode = ?";
        logger.debug(sql);
        PrpDriskDto aPrpDriskDto = null;
        // prepareStatement, setString and executePreparedQuery act on the statement the DBManager
        // holds, so they must run in this order on one manager, with nothing else prepared in
        // between.
        dbManager.prepareStatement(sql);
        dbManager.setString(1, riskCode);
        ResultSet rs = dbManager.executePreparedQuery();
        // Only the first row is read; when no row matches, the method returns null, which callers
        // must check for.
        if (rs.next()) {
            aPrpDriskDto = new PrpDriskDto();
            aPrpDriskDto.setRiskCode(dbManager.getString(rs, 1));
            aPrpDriskDto.setRiskCName(dbManager.getString(rs, 2));
        }
        rs.close();
        return aPrpDriskDto;
    }

    /**
     * Rows matching the conditions; aStartRow is the page number (1-based, 0 = all rows) and
     * aNumberOfRows the page size.
     */
    public Collection findByConditions(String aSearchCondition, int aStartRow, int aNumberOfRows) throws Exception {
        String sql = "Select RiskCode, RiskCName From PrpDrisk Where " + aSearchCondition;
        logger.debug(sql);
        Collection arr = new ArrayList();
        ResultSet rs = dbManager.executeQuery(sql);
        int counter = 0;
        if (aStartRow > 1)
            dbManager.locate(rs, aNumberOfRows * (aStartRow - 1));
        while (rs.next()) {
            counter++;
            if (aStartRow > 0 && counter > aNumberOfRows)
                break;
            PrpDriskDto aPrpDriskDto = new PrpDriskDto();
            aPrpDriskDto.setRiskCode(dbManager.getString(rs, 1));
            aPrpDriskDto.setRiskCName(dbManager.getString(rs, 2));
            arr.add(aPrpDriskDto);
        }
        rs.close();
        return arr;
    }

    public Collection findByConditions(String aSearchCondition) throws Exception {
        return findByConditions(aSearchCondition, 0, 0);
    }
}
