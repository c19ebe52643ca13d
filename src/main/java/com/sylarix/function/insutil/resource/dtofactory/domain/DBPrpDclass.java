/*
 * Reads class code and Chinese name pairs from PrpDclass through the DBManager given at
 * construction and returns them as PrpDclassDto objects. Only the paged findByConditions exists
 * here, and the condition string follows Where unchanged, so callers pass a full predicate.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.function.insutil.dto.domain.PrpDclassDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PrpDclass (classes of insurance) table access.
 */
public class DBPrpDclass {
    private static Log logger = LogFactory.getLog(DBPrpDclass.class);

    protected DBManager dbManager = null;

    public DBPrpDclass(DBManager aDBManager) {
        dbManager = aDBManager;
    }

    /**
     * Rows matching the conditions; aStartRow is the page number (1-based, 0 = all rows) and
     * aNumberOfRows the page size.
     */
    public Collection findByConditions(String aSearchCondition, int aStartRow, int aNumberOfRows) throws Exception {
        String sql = "Select ClassCode, ClassCName From PrpDclass Where " + aSearchCondition;
        logger.debug(sql);
        Collection arr = new ArrayList();
        ResultSet rs = dbManager.executeQuery(sql);
        int counter = 0;
        // Page 2 with 25 rows a page hands locate the offset 25; a zero or negative page never
        // calls locate.
        if (aStartRow > 1)
            dbManager.locate(rs, aNumberOfRows * (aStartRow - 1));
        while (rs.next()) {
            counter++;
            // Negative pages, like page 0, read every row; a positive page stops at the first row
            // beyond aNumberOfRows.
            if (aStartRow > 0 && counter > aNumberOfRows)
                break;
            PrpDclassDto aPrpDclassDto = new PrpDclassDto();
            aPrpDclassDto.setClassCode(dbManager.getString(rs, 1));
            aPrpDclassDto.setClassCName(dbManager.getString(rs, 2));
            arr.add(aPrpDclassDto);
        }
        rs.close();
        return arr;
    }
}
