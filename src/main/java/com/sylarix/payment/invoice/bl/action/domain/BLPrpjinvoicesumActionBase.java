/*
 * Provides single-table database operations on Prpjinvoicesum records for callers that already
 * hold a DBManager. Each method creates a new DBPrpjinvoicesum on the supplied manager and
 * delegates one call to it, so no state is kept between calls. The work runs on whatever
 * connection the caller's DBManager holds. Records are keyed by batch number plus policy number.
 * The query methods replace a blank condition string with "1=1" before passing it down.
 */
package com.sylarix.payment.invoice.bl.action.domain;

import com.sylarix.payment.invoice.dto.domain.PrpjinvoicesumDto;
import com.sylarix.payment.invoice.resource.dtofactory.domain.DBPrpjinvoicesum;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLPrpjinvoicesumActionBase {

    private static Logger logger = Logger.getLogger(BLPrpjinvoicesumActionBase.class);

    /**
     * The DTO is handed to DBPrpjinvoicesum as is, with no checks at this level.
     */
    public void insert(DBManager dbManager, PrpjinvoicesumDto dto) throws Exception {
        DBPrpjinvoicesum db = new DBPrpjinvoicesum(dbManager);
        db.insert(dto);
    }


    public void delete(DBManager dbManager, String batchNo, String policyNo) throws Exception {
        DBPrpjinvoicesum db = new DBPrpjinvoicesum(dbManager);
        db.delete(batchNo, policyNo);
    }


    /**
     * Unlike the query methods, a blank condition string is passed down unchanged here, with no
     * "1=1" substitution.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpjinvoicesum db = new DBPrpjinvoicesum(dbManager);
        db.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, PrpjinvoicesumDto dto) throws Exception {

        DBPrpjinvoicesum db = new DBPrpjinvoicesum(dbManager);
        db.update(dto);

    }


    public PrpjinvoicesumDto findByPrimaryKey(DBManager dbManager, String batchNo, String policyNo) throws Exception {


        DBPrpjinvoicesum db = new DBPrpjinvoicesum(dbManager);
        PrpjinvoicesumDto prpjinvoicesumDto = null;

        prpjinvoicesumDto = db.findByPrimaryKey(batchNo, policyNo);


        return prpjinvoicesumDto;
    }

    /**
     * Makes two calls with the same conditions: one counts the total rows and one fetches the
     * requested page. Both are wrapped into a PageRecord along with the paging arguments.
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions, int curPage, int rowsPerPage) throws Exception {
        DBPrpjinvoicesum db = new DBPrpjinvoicesum(dbManager);
        Collection c = new ArrayList();
        // The conditions argument must not be null, because trim() is called on it. An
        // all-whitespace value becomes "1=1", so the generated SQL still has a valid predicate
        // that matches every row.
        if (conditions.trim().length() == 0)
            conditions = "1=1";

        // Only the count query goes through SqlUtils.getWherePartForGetCount. The page query at
        // the next step receives the conditions as given.
        int count = db.getCount(SqlUtils.getWherePartForGetCount(conditions));
        c = db.findByConditions(conditions, curPage, rowsPerPage);
        PageRecord pageRecord = new PageRecord(count, curPage, 1, rowsPerPage, c);

        return pageRecord;
    }

    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpjinvoicesum db = new DBPrpjinvoicesum(dbManager);
        Collection c = new ArrayList();
        if (conditions.trim().length() == 0)
            conditions = "1=1";
        c = db.findByConditions(conditions);
        return c;
    }

    /**
     * Counts with the conditions as given; unlike the paged query, they are not passed through
     * SqlUtils first.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBPrpjinvoicesum db = new DBPrpjinvoicesum(dbManager);
        if (conditions.trim().length() == 0)
            conditions = "1=1";

        int count = db.getCount(conditions);

        return count;
    }

}
