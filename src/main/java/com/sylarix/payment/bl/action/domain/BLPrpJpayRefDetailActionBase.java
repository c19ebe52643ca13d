/*
 * Wraps data access for the payment-reference detail table for callers that already hold a
 * DBManager. Each method builds a fresh DBPrpJpayRefDetail on the given manager and forwards one
 * call to it, so nothing is kept between calls. The condition-based queries and the count replace
 * a blank condition string with "1=1" before passing it on. The paged query pairs a total row
 * count with one page of rows in a PageRecord.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJpayRefDetailDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJpayRefDetail;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJpayRefDetailActionBase {

    private static Log logger = LogFactory.getLog(BLPrpJpayRefDetailActionBase.class);


    public void insert(DBManager dbManager,PrpJpayRefDetailDto prpJPayRefDetailDto) throws Exception{
        DBPrpJpayRefDetail dbPrpJPayRefDetail = new DBPrpJpayRefDetail(dbManager);
        dbPrpJPayRefDetail.insert(prpJPayRefDetailDto);
    }

    /**
     * Removes one detail row by its two-part key: the payment reference number plus the serial
     * number within that reference.
     */
    public void delete (DBManager dbManager,String payRefNo,int serialNo) throws Exception{
        DBPrpJpayRefDetail dbPrpJPayRefDetail = new DBPrpJpayRefDetail(dbManager);

        dbPrpJPayRefDetail.delete(payRefNo,serialNo);
        }

    public void deleteByConditions(DBManager dbManager,String conditions) throws Exception {
        DBPrpJpayRefDetail dbPrpJPayRefDetail = new DBPrpJpayRefDetail(dbManager);
        dbPrpJPayRefDetail.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager,PrpJpayRefDetailDto prpJPayRefDetailDto) throws Exception{
        DBPrpJpayRefDetail dbPrpJPayRefDetail = new DBPrpJpayRefDetail(dbManager);
        dbPrpJPayRefDetail.update(prpJPayRefDetailDto);
    }


    /**
     * Returns whatever the data-access object gives back for the key. The local null is always
     * overwritten before it is returned.
     */
    public PrpJpayRefDetailDto findByPrimaryKey(DBManager dbManager, String payRefNo, int serialNo) throws Exception {
        DBPrpJpayRefDetail dbPrpJPayRefDetail = new DBPrpJpayRefDetail(dbManager);
            PrpJpayRefDetailDto prpJPayRefDetailDto = null;
        prpJPayRefDetailDto = dbPrpJPayRefDetail.findByPrimaryKey(payRefNo,serialNo);
        return prpJPayRefDetailDto;
    }


    /**
     * Counts first and then fetches the requested page, both from the same condition, so the
     * PageRecord's total covers all matching rows and not just this page. A null conditions string
     * throws NullPointerException at trim().
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBPrpJpayRefDetail dbPrpJPayRefDetail = new DBPrpJpayRefDetail(dbManager);
        Collection collection = new ArrayList();

        // A blank or whitespace-only condition such as "  " trims to length 0 and becomes "1=1",
        // which makes every row match.
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        // The count receives the condition after SqlUtils.getWherePartForGetCount has processed
        // it, while the row fetch below receives the condition unchanged.
        int rowCount = dbPrpJPayRefDetail.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbPrpJPayRefDetail.findByConditions(conditions, pageNo, rowsPerPage);

        PageRecord pageRecord = new PageRecord(rowCount, pageNo, 1, rowsPerPage, collection);
        return pageRecord;
    }


    /**
     * Follows the same blank-to-"1=1" rule as the paged query, but returns every matching row with
     * no page limit.
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpJpayRefDetail dbPrpJPayRefDetail = new DBPrpJpayRefDetail(dbManager);
        Collection collection = new ArrayList();

        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        collection = dbPrpJPayRefDetail.findByConditions(conditions);
        return collection;
    }


    /**
     * The count query receives the condition as given, after the blank check; the paged query
     * instead runs it through SqlUtils first.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBPrpJpayRefDetail dbPrpJPayRefDetail = new DBPrpJpayRefDetail(dbManager);
        int rowCount = 0;

        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        rowCount = dbPrpJPayRefDetail.getCount(conditions);
        return rowCount;
    }

}
