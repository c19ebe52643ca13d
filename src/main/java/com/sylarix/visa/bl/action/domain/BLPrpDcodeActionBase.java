/*
 * Passes code-table reads and writes to DBPrpDcode, building a new one on the caller's DBManager
 * for each call. No state is kept between calls, so the caller owns the connection and any
 * transaction. The condition-based methods take a raw SQL condition string.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.platform.dto.domain.PrpDcodeDto;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.resource.dtofactory.domain.DBPrpDcode;

import java.util.Collection;

/**
 * Stateless wrapper over DBPrpDcode on the caller's DBManager, keyed by code type and code.
 */
public class BLPrpDcodeActionBase {

    public void insert(DBManager dbManager, PrpDcodeDto prpDcodeDto) throws Exception {
        new DBPrpDcode(dbManager).insert(prpDcodeDto);
    }

    public void delete(DBManager dbManager, String codeType, String codeCode) throws Exception {
        new DBPrpDcode(dbManager).delete(codeType, codeCode);
    }

    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception {
        new DBPrpDcode(dbManager).deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, PrpDcodeDto prpDcodeDto) throws Exception {
        new DBPrpDcode(dbManager).update(prpDcodeDto);
    }

    public PrpDcodeDto findByPrimaryKey(DBManager dbManager, String codeType, String codeCode) throws Exception {
        return new DBPrpDcode(dbManager).findByPrimaryKey(codeType, codeCode);
    }

    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage)
            throws Exception {
        // A blank condition becomes 1=1, which stands for all rows. A null condition throws on
        // trim, so callers must pass at least an empty string.
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        DBPrpDcode dbPrpDcode = new DBPrpDcode(dbManager);
        // The total comes from a separate count query over the where part that SqlUtils derives
        // from the condition. The page itself is read next, and both go into the PageRecord.
        int count = dbPrpDcode.getCount(SqlUtils.getWherePartForGetCount(conditions));
        Collection collection = dbPrpDcode.findByConditions(conditions, pageNo, rowsPerPage);
        return new PageRecord(count, pageNo, 1, rowsPerPage, collection);
    }

    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        return new DBPrpDcode(dbManager).findByConditions(conditions);
    }

    public int getCount(DBManager dbManager, String conditions) throws Exception {
        if (conditions.trim().length() == 0) {
            // The same blank rule applies here, so getCount and the paged find start from the same
            // condition.
            conditions = "1=1";
        }
        return new DBPrpDcode(dbManager).getCount(SqlUtils.getWherePartForGetCount(conditions));
    }
}
