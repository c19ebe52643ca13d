/*
 * Wraps data access for payment-reference record rows that are keyed by five values. Every method
 * builds a DBPrpJpayRefRec on the caller's DBManager and forwards one call, so nothing is held
 * between calls. The condition queries and the count replace a blank condition with "1=1". The
 * paged query combines a total count with one page of rows in a PageRecord.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJpayRefRecDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJpayRefRec;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJpayRefRecActionBase {

    private static Log logger = LogFactory.getLog(BLPrpJpayRefRecActionBase.class);


    public void insert(DBManager dbManager,PrpJpayRefRecDto prpJpayRefRecDto) throws Exception{
        DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec(dbManager);
        dbPrpJpayRefRec.insert(prpJpayRefRecDto);
    }

    /**
     * The five arguments form the key and are passed in this order: certificate type, certificate
     * number, serial number, payment reference reason, and payment reference times.
     */
    public void delete (DBManager dbManager,String certiType,String certiNo,int serialNo,String payRefReason,int payRefTimes) throws Exception{
        DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec(dbManager);

        dbPrpJpayRefRec.delete(certiType,certiNo,serialNo,payRefReason,payRefTimes);
        }

    public void deleteByConditions(DBManager dbManager,String conditions) throws Exception {
        DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec(dbManager);
        dbPrpJpayRefRec.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager,PrpJpayRefRecDto prpJpayRefRecDto) throws Exception{
        DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec(dbManager);
        dbPrpJpayRefRec.update(prpJpayRefRecDto);
    }


    /**
     * Uses the same five-part key in the same order as delete, and returns the data-access result
     * unchanged.
     */
    public PrpJpayRefRecDto findByPrimaryKey(DBManager dbManager, String certiType, String certiNo, int serialNo, String payRefReason, int payRefTimes) throws Exception {
        DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec(dbManager);
            PrpJpayRefRecDto prpJpayRefRecDto = null;
        prpJpayRefRecDto = dbPrpJpayRefRec.findByPrimaryKey(certiType,certiNo,serialNo,payRefReason,payRefTimes);
        return prpJpayRefRecDto;
    }


    /**
     * Counts, then fetches the page with the same condition, so the PageRecord total covers all
     * matching rows. A null conditions string throws NullPointerException at trim().
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec(dbManager);
        Collection collection = new ArrayList();

        // For example, "   " trims to length 0 and becomes "1=1", so every row matches.
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        // Only the count passes the condition through SqlUtils.getWherePartForGetCount; the page
        // fetch gets it unchanged.
        int rowCount = dbPrpJpayRefRec.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbPrpJpayRefRec.findByConditions(conditions, pageNo, rowsPerPage);

        PageRecord pageRecord = new PageRecord(rowCount, pageNo, 1, rowsPerPage, collection);
        return pageRecord;
    }


    /**
     * Applies the same blank-condition rule but returns every match with no page limit.
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec(dbManager);
        Collection collection = new ArrayList();

        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        collection = dbPrpJpayRefRec.findByConditions(conditions);
        return collection;
    }


    /**
     * The count receives the condition directly, after the blank check, instead of through
     * SqlUtils as in the paged query.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec(dbManager);
        int rowCount = 0;

        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        rowCount = dbPrpJpayRefRec.getCount(conditions);
        return rowCount;
    }

}
