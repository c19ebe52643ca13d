/*
 * Reads the risk code, kind code and Chinese kind name of PrpDkind rows through the DBManager
 * given at construction, returning one PrpDkindDto per kept row. The caller's condition is placed
 * after Where unchanged and must be a valid SQL predicate on its own.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.function.insutil.dto.domain.PrpDkindDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PrpDkind (kinds of a risk) table access.
 */
public class DBPrpDkind {
    private static Log logger = LogFactory.getLog(DBPrpDkind.class);

    protected DBManager dbManager = null;

    public DBPrpDkind(DBManager aDBManager) {
        dbManager = aDBManager;
    }

    /**
     * Rows matching the conditions; aStartRow is the page number (1-based, 0 = all rows) and
     * aNumberOfRows the page size.
     */
    public Collection findByConditions(String aSearchCondition, int aStartRow, int aNumberOfRows) throws Exception {
        String sql = "Select RiskCode, KindCode, KindCName From PrpDkind Where " + aSearchCondition;
        logger.debug(sql);
        Collection arr = new ArrayList();
        ResultSet rs = dbManager.executeQuery(sql);
        int counter = 0;
        // For example, page 2 with 50 rows a page passes the offset 50 to locate, and the loop
        // then keeps at most 50 rows.
        if (aStartRow > 1)
            dbManager.locate(rs, aNumberOfRows * (aStartRow - 1));
        while (rs.next()) {
            counter++;
            if (aStartRow > 0 && counter > aNumberOfRows)
                break;
            PrpDkindDto aPrpDkindDto = new PrpDkindDto();
            aPrpDkindDto.setRiskCode(dbManager.getString(rs, 1));
            // Column 1 is RiskCode and column 2 is KindCode, so each DTO holds its risk as well as
            // its kind.
            aPrpDkindDto.setKindCode(dbManager.getString(rs, 2));
            aPrpDkindDto.setKindCName(dbManager.getString(rs, 3));
            arr.add(aPrpDkindDto);
        }
        rs.close();
        return arr;
    }
}
