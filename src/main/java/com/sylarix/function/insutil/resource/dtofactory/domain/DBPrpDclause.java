/*
 * Reads clause code and name pairs from PrpDclause with the DBManager passed in, building one
 * PrpDclauseDto for each kept row. The search text is placed after Where without change, so an
 * empty condition leaves the statement with no predicate.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.function.insutil.dto.domain.PrpDclauseDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PrpDclause (clauses) table access.
 */
public class DBPrpDclause {
    private static Log logger = LogFactory.getLog(DBPrpDclause.class);

    protected DBManager dbManager = null;

    public DBPrpDclause(DBManager aDBManager) {
        dbManager = aDBManager;
    }

    /**
     * Rows matching the conditions; aStartRow is the page number (1-based, 0 = all rows) and
     * aNumberOfRows the page size.
     */
    public Collection findByConditions(String aSearchCondition, int aStartRow, int aNumberOfRows) throws Exception {
        String sql = "Select ClauseCode, ClauseName From PrpDclause Where " + aSearchCondition;
        logger.debug(sql);
        Collection arr = new ArrayList();
        ResultSet rs = dbManager.executeQuery(sql);
        int counter = 0;
        // The offset is the page size times the number of pages before this one, for example 5 *
        // (4 - 1) = 15 for page 4 with 5 rows a page.
        if (aStartRow > 1)
            dbManager.locate(rs, aNumberOfRows * (aStartRow - 1));
        while (rs.next()) {
            counter++;
            if (aStartRow > 0 && counter > aNumberOfRows)
                break;
            PrpDclauseDto aPrpDclauseDto = new PrpDclauseDto();
            // Columns are read by position, 1 for ClauseCode and 2 for ClauseName, so the select
            // list and these indexes must change together.
            aPrpDclauseDto.setClauseCode(dbManager.getString(rs, 1));
            aPrpDclauseDto.setClauseName(dbManager.getString(rs, 2));
            arr.add(aPrpDclauseDto);
        }
        rs.close();
        return arr;
    }
}
