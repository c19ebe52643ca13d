/*
 * Forwards code-company records between callers and the DBVsCodeCompany data class. Each method
 * wraps the caller's DBManager in a new DBVsCodeCompany and makes one call on it, so no state
 * survives between calls and they may come in any order. Query methods replace blank filter text
 * with the always-true SQL condition 1=1 before passing it on.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsCodeCompany;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsCodeCompanyActionBase{
    private static Log logger = LogFactory.getLog(BLVsCodeCompanyActionBase.class);

    public BLVsCodeCompanyActionBase(){
    }
    
    public void insert(DBManager dbManager, VsCodeCompanyDto vsCodeCompanyDto) throws Exception{
        DBVsCodeCompany dbVsCodeCompany = new DBVsCodeCompany(dbManager);
        dbVsCodeCompany.insert(vsCodeCompanyDto);
    }

    /**
     * One row is addressed by the pair visaCode and comCode, in the same order findByPrimaryKey
     * takes them.
     */
    public void delete(DBManager dbManager, String visaCode, String comCode) throws Exception{
        DBVsCodeCompany dbVsCodeCompany = new DBVsCodeCompany(dbManager);
        dbVsCodeCompany.delete(visaCode, comCode);
    }

    /**
     * The conditions text is forwarded as given, without the blank-to-1=1 substitution the query
     * methods apply.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception{
        DBVsCodeCompany dbVsCodeCompany = new DBVsCodeCompany(dbManager);
        dbVsCodeCompany.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, VsCodeCompanyDto vsCodeCompanyDto) throws Exception{
        DBVsCodeCompany dbVsCodeCompany = new DBVsCodeCompany(dbManager);
        dbVsCodeCompany.update(vsCodeCompanyDto);
    }

    public VsCodeCompanyDto findByPrimaryKey(DBManager dbManager, String visaCode, String comCode) throws Exception{
        DBVsCodeCompany dbVsCodeCompany = new DBVsCodeCompany(dbManager);
        VsCodeCompanyDto vsCodeCompanyDto = null;
        vsCodeCompanyDto = dbVsCodeCompany.findByPrimaryKey(visaCode, comCode);
        return vsCodeCompanyDto;
    }
    /**
     * Makes two data-class calls on one filter and joins their results in a PageRecord. The count
     * receives the text after SqlUtils.getWherePartForGetCount, and the page query receives it
     * unchanged. A null conditions throws NullPointerException at trim().
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception{
        DBVsCodeCompany dbVsCodeCompany = new DBVsCodeCompany(dbManager);
        Collection collection = new ArrayList();
        // Example: conditions of three spaces trims to length 0, so both calls below receive 1=1.
        if (conditions.trim().length() == 0) conditions = "1=1";
        int count = dbVsCodeCompany.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbVsCodeCompany.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
        return pageRecord;
    }
    /**
     * Non-paged lookup that reuses the paged data-class method, passing 0 for both page number and
     * rows per page.
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception{
        DBVsCodeCompany dbVsCodeCompany = new DBVsCodeCompany(dbManager);
        Collection collection = new ArrayList();
        if (conditions.trim().length() == 0) conditions = "1=1";
        collection = dbVsCodeCompany.findByConditions(conditions,0,0);
        return collection;
    }
    /**
     * Counts with the conditions as given after the blank check, without the
     * getWherePartForGetCount step the paged query applies.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception{
        DBVsCodeCompany dbVsCodeCompany = new DBVsCodeCompany(dbManager);
        if (conditions.trim().length() == 0) conditions = "1=1";
        int count = dbVsCodeCompany.getCount(conditions);
        return count;
    }
}
