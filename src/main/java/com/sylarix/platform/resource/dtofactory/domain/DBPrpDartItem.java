/*
 * Reads PrpDartItem rows through a DBManager that the caller supplies and has already opened,
 * mapping ItemCode and ItemFlag into PrpDartItemDto objects. The key lookup binds all seven values
 * as parameters. The conditions lookup appends a WHERE text and returns either every match or one
 * page. Each query closes its ResultSet but never the manager.
 */
package com.sylarix.platform.resource.dtofactory.domain;

import com.sylarix.platform.dto.domain.PrpDartItemDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PrpDartItem (account items of reinsurance bill items) table access.
 */
public class DBPrpDartItem {
    private static Log logger = LogFactory.getLog(DBPrpDartItem.class);

    protected DBManager dbManager = null;

    public DBPrpDartItem(DBManager aDBManager) {
        dbManager = aDBManager;
    }

    public PrpDartItemDto findByPrimaryKey(String accYear, String optType, String accType, String treatyType, String accItemCode, String voucherType, String articleFlag) throws Exception {
        String sql = "Select ItemCode, ItemFlag From PrpDartItem Where AccYear = ? And OptType = ? And AccType = ? And TreatyType = ? And AccItemCode = ? And VoucherType = ? And ArticleFlag = ?";
        logger.debug(sql);
        PrpDartItemDto aPrpDartItemDto = null;
        dbManager.prepareStatement(sql);
        dbManager.setString(1, accYear);
        dbManager.setString(2, optType);
        dbManager.setString(3, accType);
        dbManager.setString(4, treatyType);
        dbManager.setString(5, accItemCode);
        dbManager.setString(6, voucherType);
        dbManager.setString(7, articleFlag);
        ResultSet rs = dbManager.executePreparedQuery();
        // Only the first row is read, so further matches are ignored; no match leaves the result
        // null.
        if (rs.next()) {
            aPrpDartItemDto = new PrpDartItemDto();
            aPrpDartItemDto.setItemCode(dbManager.getString(rs, 1));
            aPrpDartItemDto.setItemFlag(dbManager.getString(rs, 2));
        }
        rs.close();
        return aPrpDartItemDto;
    }

    /**
     * Rows matching the conditions; aStartRow is the page number (1-based, 0 = all rows) and
     * aNumberOfRows the page size.
     */
    public Collection findByConditions(String aSearchCondition, int aStartRow, int aNumberOfRows) throws Exception {
        // aSearchCondition is placed after Where verbatim, so it must be a complete SQL condition
        // such as "ItemFlag = '1'".
        String sql = "Select ItemCode, ItemFlag From PrpDartItem Where " + aSearchCondition;
        logger.debug(sql);
        Collection arr = new ArrayList();
        ResultSet rs = dbManager.executeQuery(sql);
        int counter = 0;
        if (aStartRow > 1)
            dbManager.locate(rs, aNumberOfRows * (aStartRow - 1));
        while (rs.next()) {
            counter++;
            // counter counts rows read after positioning. With a positive page, the 11th read on a
            // 10-row page breaks, so at most aNumberOfRows rows are kept. Page 0 never breaks. A
            // page size of 0 with a positive page returns an empty collection.
            if (aStartRow > 0 && counter > aNumberOfRows)
                break;
            PrpDartItemDto aPrpDartItemDto = new PrpDartItemDto();
            aPrpDartItemDto.setItemCode(dbManager.getString(rs, 1));
            aPrpDartItemDto.setItemFlag(dbManager.getString(rs, 2));
            arr.add(aPrpDartItemDto);
        }
        rs.close();
        return arr;
    }

    public Collection findByConditions(String aSearchCondition) throws Exception {
        return findByConditions(aSearchCondition, 0, 0);
    }
}
