/*
 * Reads PrpUserGrade rows into PrpUserGradeDto objects through the DBManager given to the
 * constructor. The one-argument findByConditions calls the three-argument form with page 0, which
 * reads every matching row. The paged form first passes the row count of the earlier pages to
 * dbManager.locate, then stops once it has read one page.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.function.insutil.dto.domain.PrpUserGradeDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PrpUserGrade (rights of users) table access. VALUE is an H2 keyword, so that column is quoted.
 */
public class DBPrpUserGrade {
    private static Log logger = LogFactory.getLog(DBPrpUserGrade.class);

    protected DBManager dbManager = null;

    public DBPrpUserGrade(DBManager aDBManager) {
        dbManager = aDBManager;
    }

    /**
     * Rows matching the conditions; aStartRow is the page number (1-based, 0 = all rows) and
     * aNumberOfRows the page size.
     */
    public Collection findByConditions(String aSearchCondition, int aStartRow, int aNumberOfRows) throws Exception {
        // The condition is appended verbatim after Where, and this column order fixes the indexes
        // 1 to 5 read below.
        String sql = "Select UserCode, GradeCode, TaskCode, CheckCode, \"VALUE\" From PrpUserGrade Where " + aSearchCondition;
        logger.debug(sql);
        Collection arr = new ArrayList();
        ResultSet rs = dbManager.executeQuery(sql);
        int counter = 0;
        // Page 1 needs no skip; page 3 with 10 rows per page passes 20 to locate.
        if (aStartRow > 1)
            dbManager.locate(rs, aNumberOfRows * (aStartRow - 1));
        while (rs.next()) {
            counter++;
            // The counter counts only rows read after the skip, so a page ends after aNumberOfRows
            // rows; a zero or negative aStartRow reads to the end.
            if (aStartRow > 0 && counter > aNumberOfRows)
                break;
            PrpUserGradeDto aPrpUserGradeDto = new PrpUserGradeDto();
            aPrpUserGradeDto.setUserCode(dbManager.getString(rs, 1));
            aPrpUserGradeDto.setGradeCode(dbManager.getString(rs, 2));
            aPrpUserGradeDto.setTaskCode(dbManager.getString(rs, 3));
            aPrpUserGradeDto.setCheckCode(dbManager.getString(rs, 4));
            aPrpUserGradeDto.setValue(dbManager.getString(rs, 5));
            arr.add(aPrpUserGradeDto);
        }
        rs.close();
        return arr;
    }

    public Collection findByConditions(String aSearchCondition) throws Exception {
        return findByConditions(aSearchCondition, 0, 0);
    }
}
