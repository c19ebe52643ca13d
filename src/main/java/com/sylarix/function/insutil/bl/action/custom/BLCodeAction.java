/*
 * Serves paged code lookups for several reference tables. A type name picks which table accessor
 * runs, and the conditions and paging values are passed through unchanged. Each call builds a
 * fresh accessor on the caller's DBManager, so nothing is kept between calls.
 */
package com.sylarix.function.insutil.bl.action.custom;

import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDclass;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDclause;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDcode;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDcompany;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDcurrency;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDkind;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDrisk;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDuser;
import com.sylarix.sysframework.reference.DBManager;

import java.util.Collection;

/**
 * 代码管理辅助处理类
 * </p>
 */
public class BLCodeAction {

    public BLCodeAction() {
        super();
    }

    /**
     * Matches codeType exactly and case-sensitively against seven names. For example "RiskCode"
     * queries DBPrpDrisk, while "riskcode" or any unknown name falls to the general code table. A
     * null codeType throws NullPointerException at the first comparison.
     */
    public Collection findByConditions(DBManager dbManager, String codeType, String conditions, int pageNo, int rowsPerPage) throws Exception {
        Collection collection = null;
        if (codeType.equals("UserCode")) {
            DBPrpDuser db = new DBPrpDuser(dbManager);
            collection = db.findByConditions(conditions, pageNo, rowsPerPage);
        } else if (codeType.equals("ComCode")) {
            DBPrpDcompany db = new DBPrpDcompany(dbManager);
            collection = db.findByConditions(conditions, pageNo, rowsPerPage);
        } else if (codeType.equals("Currency")) {
            DBPrpDcurrency db = new DBPrpDcurrency(dbManager);
            collection = db.findByConditions(conditions, pageNo, rowsPerPage);
        } else if (codeType.equals("KindCode")) {
            DBPrpDkind db = new DBPrpDkind(dbManager);
            collection = db.findByConditions(conditions, pageNo, rowsPerPage);
        } else if (codeType.equals("ClauseCode")) {
            DBPrpDclause db = new DBPrpDclause(dbManager);
            collection = db.findByConditions(conditions, pageNo, rowsPerPage);
        } else if (codeType.equals("ClassCode")) {
            DBPrpDclass db = new DBPrpDclass(dbManager);
            collection = db.findByConditions(conditions, pageNo, rowsPerPage);
        } else if (codeType.equals("RiskCode")) {
            DBPrpDrisk db = new DBPrpDrisk(dbManager);
            collection = db.findByConditions(conditions, pageNo, rowsPerPage);
        } else {
            // Fallback for every type not matched above, including an empty string, so a
            // misspelled type still returns rows from the general code table instead of failing.
            DBPrpDcode db = new DBPrpDcode(dbManager);
            collection = db.findByConditions(conditions, pageNo, rowsPerPage);
        }

        // Whatever the chosen accessor returns is passed back as is; no filtering or null check is
        // added here.
        return collection;
    }
}
