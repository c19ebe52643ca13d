/*
 * Wraps data access for the payment-reference main table for callers that hold a DBManager. Every
 * method creates a DBPrpJpayRefMain on that manager and delegates one call to it, so nothing
 * carries over between calls. The condition-based queries and the count turn a blank condition
 * into "1=1". The paged query returns a PageRecord built from a total count and one page of rows.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJpayRefMainDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJpayRefMain;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJpayRefMainActionBase {

    private static Log logger = LogFactory.getLog(BLPrpJpayRefMainActionBase.class);


    public void insert(DBManager dbManager,PrpJpayRefMainDto prpJPayRefMainDto) throws Exception{
        DBPrpJpayRefMain dbPrpJPayRefMain = new DBPrpJpayRefMain(dbManager);
        dbPrpJPayRefMain.insert(prpJPayRefMainDto);
    }

    /**
     * Deletes the single main row identified by its payment reference number.
     */
    public void delete (DBManager dbManager,String payRefNo) throws Exception{
        DBPrpJpayRefMain dbPrpJPayRefMain = new DBPrpJpayRefMain(dbManager);

        dbPrpJPayRefMain.delete(payRefNo);
        }

    public void deleteByConditions(DBManager dbManager,String conditions) throws Exception {
        DBPrpJpayRefMain dbPrpJPayRefMain = new DBPrpJpayRefMain(dbManager);
        dbPrpJPayRefMain.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager,PrpJpayRefMainDto prpJPayRefMainDto) throws Exception{
        DBPrpJpayRefMain dbPrpJPayRefMain = new DBPrpJpayRefMain(dbManager);
        dbPrpJPayRefMain.update(prpJPayRefMainDto);
    }


    /**
     * Returns the data-access result for the key unchanged. The local null is always overwritten
     * before it is returned.
     */
    public PrpJpayRefMainDto findByPrimaryKey(DBManager dbManager, String payRefNo) throws Exception {
        DBPrpJpayRefMain dbPrpJPayRefMain = new DBPrpJpayRefMain(dbManager);
            PrpJpayRefMainDto prpJPayRefMainDto = null;
        prpJPayRefMainDto = dbPrpJPayRefMain.findByPrimaryKey(payRefNo);
        return prpJPayRefMainDto;
    }


    /**
     * Counts before fetching the page, using the same condition, so the PageRecord total reflects
     * every match. A null conditions argument throws NullPointerException at trim().
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBPrpJpayRefMain dbPrpJPayRefMain = new DBPrpJpayRefMain(dbManager);
        Collection collection = new ArrayList();

        // Whitespace-only input such as " " trims to empty and becomes "1=1", so every row
        // matches.
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        // The count uses the condition after SqlUtils.getWherePartForGetCount processes it, while
        // the page fetch uses the raw condition.
        int rowCount = dbPrpJPayRefMain.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbPrpJPayRefMain.findByConditions(conditions, pageNo, rowsPerPage);

        PageRecord pageRecord = new PageRecord(rowCount, pageNo, 1, rowsPerPage, collection);
        return pageRecord;
    }


    /**
     * Applies the same blank-condition rule and returns all matching rows without paging.
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpJpayRefMain dbPrpJPayRefMain = new DBPrpJpayRefMain(dbManager);
        Collection collection = new ArrayList();

        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        collection = dbPrpJPayRefMain.findByConditions(conditions);
        return collection;
    }


    /**
     * The count here receives the condition as given, not through SqlUtils as in the paged query.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBPrpJpayRefMain dbPrpJPayRefMain = new DBPrpJpayRefMain(dbManager);
        int rowCount = 0;

        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        rowCount = dbPrpJPayRefMain.getCount(conditions);
        return rowCount;
    }

}
