/*
 * Reads code type, code and Chinese name triples from PrpDcode with the DBManager handed to the
 * constructor, one PrpDcodeDto per kept row. The condition is appended after Where verbatim, so
 * any filtering, whether by CodeType or another column, has to be written into that text.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.function.insutil.dto.domain.PrpDcodeDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PrpDcode (general code table) access.
 */
public class DBPrpDcode {
    private static Log logger = LogFactory.getLog(DBPrpDcode.class);

    protected DBManager dbManager = null;

    public DBPrpDcode(DBManager aDBManager) {
        dbManager = aDBManager;
    }

    /**
     * Rows matching the conditions; aStartRow is the page number (1-based, 0 = all rows) and
     * aNumberOfRows the page size.
     */
    public Collection findByConditions(String aSearchCondition, int aStartRow, int aNumberOfRows) throws Exception {
        String sql = "Select CodeType, CodeCode, CodeCName From PrpDcode Where " + aSearchCondition;
        logger.debug(sql);
        Collection arr = new ArrayList();
        ResultSet rs = dbManager.executeQuery(sql);
        int counter = 0;
        // Page 1 needs no skip and page 0 turns paging off; from page 2 on, locate gets
        // aNumberOfRows * (aStartRow - 1), for example 10 for page 2 with 10 rows a page.
        if (aStartRow > 1)
            dbManager.locate(rs, aNumberOfRows * (aStartRow - 1));
        while (rs.next()) {
            counter++;
            // With paging on, the loop reads at most one row past the page and stops there without
            // keeping it.
            if (aStartRow > 0 && counter > aNumberOfRows)
                break;
            PrpDcodeDto aPrpDcodeDto = new PrpDcodeDto();
            aPrpDcodeDto.setCodeType(dbManager.getString(rs, 1));
            aPrpDcodeDto.setCodeCode(dbManager.getString(rs, 2));
            aPrpDcodeDto.setCodeCName(dbManager.getString(rs, 3));
            arr.add(aPrpDcodeDto);
        }
        rs.close();
        return arr;
    }
}
