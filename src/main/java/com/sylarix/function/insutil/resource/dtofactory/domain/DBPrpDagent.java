/*
 * Reads agent code and name pairs from PrpDagent through the DBManager given at construction,
 * turning each kept row into a PrpDagentDto. The caller's condition text is appended after Where
 * unchanged, so it must be a complete, non-empty predicate, such as 1=1 to match every row.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.function.insutil.dto.domain.PrpDagentDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PrpDagent (agents) table access.
 */
public class DBPrpDagent {
    private static Log logger = LogFactory.getLog(DBPrpDagent.class);

    protected DBManager dbManager = null;

    public DBPrpDagent(DBManager aDBManager) {
        dbManager = aDBManager;
    }

    /**
     * Rows matching the conditions; aStartRow is the page number (1-based, 0 = all rows) and
     * aNumberOfRows the page size.
     */
    public Collection findByConditions(String aSearchCondition, int aStartRow, int aNumberOfRows) throws Exception {
        String sql = "Select AgentCode, AgentName From PrpDagent Where " + aSearchCondition;
        logger.debug(sql);
        Collection arr = new ArrayList();
        ResultSet rs = dbManager.executeQuery(sql);
        int counter = 0;
        // For page 3 with 10 rows a page, locate receives the offset 10 * (3 - 1) = 20; page 1,
        // page 0 and negative pages skip this call.
        if (aStartRow > 1)
            dbManager.locate(rs, aNumberOfRows * (aStartRow - 1));
        while (rs.next()) {
            counter++;
            // counter counts the rows read in this call, so with 10 rows a page the 11th row read
            // ends the loop unused; a positive page with size 0 returns no rows.
            if (aStartRow > 0 && counter > aNumberOfRows)
                break;
            PrpDagentDto aPrpDagentDto = new PrpDagentDto();
            aPrpDagentDto.setAgentCode(dbManager.getString(rs, 1));
            aPrpDagentDto.setAgentName(dbManager.getString(rs, 2));
            arr.add(aPrpDagentDto);
        }
        rs.close();
        return arr;
    }

    public Collection findByConditions(String aSearchCondition) throws Exception {
        return findByConditions(aSearchCondition, 0, 0);
    }
}
