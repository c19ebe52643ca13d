/*
 * Provides single-table database operations on Prpjpolicyinvoice records for callers that already
 * hold a DBManager. Each method creates a new DBPrpjpolicyinvoice on the supplied manager and
 * delegates one call to it, so no state is shared between calls. A record is identified by three
 * values: certificate number, plan serial number and KindCode. The query methods turn a blank
 * condition string into "1=1" before passing it down.
 */
package com.sylarix.payment.invoice.bl.action.domain;

import com.sylarix.payment.invoice.dto.domain.PrpjpolicyinvoiceDto;
import com.sylarix.payment.invoice.resource.dtofactory.domain.DBPrpjpolicyinvoice;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLPrpjpolicyinvoiceActionBase {

    private static Logger logger = Logger.getLogger(BLPrpjpolicyinvoiceActionBase.class);

    public void insert(DBManager dbManager, PrpjpolicyinvoiceDto dto) throws Exception {
        DBPrpjpolicyinvoice db = new DBPrpjpolicyinvoice(dbManager);
        db.insert(dto);
    }

    /**
     * Deletes the single row matching the three-part key of certiNo, planSerialNo and KindCode.
     */
    public void delete(DBManager dbManager, String certiNo, int planSerialNo, String KindCode) throws Exception {
        DBPrpjpolicyinvoice db = new DBPrpjpolicyinvoice(dbManager);
        db.delete(certiNo, planSerialNo, KindCode);
    }


    /**
     * The condition string goes to the database layer unchanged; a blank value is not replaced
     * with "1=1" here.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpjpolicyinvoice db = new DBPrpjpolicyinvoice(dbManager);
        db.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, PrpjpolicyinvoiceDto dto) throws Exception {

        DBPrpjpolicyinvoice db = new DBPrpjpolicyinvoice(dbManager);
        db.update(dto);

    }

    /**
     * Returns whatever DBPrpjpolicyinvoice.findByPrimaryKey yields for the three-part key.
     */
    public PrpjpolicyinvoiceDto findByPrimaryKey(DBManager dbManager, String certiNo, int planSerialNo, String KindCode) throws Exception {

        DBPrpjpolicyinvoice db = new DBPrpjpolicyinvoice(dbManager);
        PrpjpolicyinvoiceDto submitPrpjpolicyinvoiceDto = null;

        submitPrpjpolicyinvoiceDto = db.findByPrimaryKey(certiNo, planSerialNo, KindCode);

        return submitPrpjpolicyinvoiceDto;
    }

    /**
     * Makes two calls with the same conditions, first a row count and then the requested page, and
     * combines both with the paging arguments into a PageRecord.
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions, int curPage, int rowsPerPage) throws Exception {
        DBPrpjpolicyinvoice db = new DBPrpjpolicyinvoice(dbManager);
        Collection c = new ArrayList();
        // The conditions argument must be non-null since trim() is called on it. A whitespace-only
        // value becomes "1=1", which matches all rows.
        if (conditions.trim().length() == 0)
            conditions = "1=1";

        // Only the count path filters the conditions through SqlUtils.getWherePartForGetCount; the
        // page query gets them unchanged.
        int count = db.getCount(SqlUtils.getWherePartForGetCount(conditions));
        c = db.findByConditions(conditions, curPage, rowsPerPage);
        PageRecord pageRecord = new PageRecord(count, curPage, 1, rowsPerPage, c);

        return pageRecord;
    }

    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpjpolicyinvoice db = new DBPrpjpolicyinvoice(dbManager);
        Collection c = new ArrayList();
        if (conditions.trim().length() == 0)
            conditions = "1=1";
        c = db.findByConditions(conditions);
        return c;
    }

    /**
     * Counts with the raw conditions, not the SqlUtils-filtered form that the paged query uses for
     * its count.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBPrpjpolicyinvoice db = new DBPrpjpolicyinvoice(dbManager);
        if (conditions.trim().length() == 0)
            conditions = "1=1";

        int count = db.getCount(conditions);
        return count;
    }

}
