/*
 * Forwards dossier records to the DBVsDossier data class. Each method wraps the caller's DBManager
 * in a fresh DBVsDossier for one call, so the class holds no state and imposes no call order.
 * Blank filter text becomes 1=1 in the queries, and the paged query pairs a count with one page of
 * rows.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsDossierDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsDossier;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsDossierActionBase{
    private static Log logger = LogFactory.getLog(BLVsDossierActionBase.class);

    public BLVsDossierActionBase(){
    }
    
    public void insert(DBManager dbManager, VsDossierDto vsDossierDto) throws Exception{
        DBVsDossier dbVsDossier = new DBVsDossier(dbManager);
        dbVsDossier.insert(vsDossierDto);
    }

    /**
     * The row is addressed by dossierNo alone, the same key findByPrimaryKey uses.
     */
    public void delete(DBManager dbManager, String dossierNo) throws Exception{
        DBVsDossier dbVsDossier = new DBVsDossier(dbManager);
        dbVsDossier.delete(dossierNo);
    }

    /**
     * Conditions are forwarded as given; the blank check used by the queries is not applied.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception{
        DBVsDossier dbVsDossier = new DBVsDossier(dbManager);
        dbVsDossier.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, VsDossierDto vsDossierDto) throws Exception{
        DBVsDossier dbVsDossier = new DBVsDossier(dbManager);
        dbVsDossier.update(vsDossierDto);
    }

    public VsDossierDto findByPrimaryKey(DBManager dbManager, String dossierNo) throws Exception{
        DBVsDossier dbVsDossier = new DBVsDossier(dbManager);
        VsDossierDto vsDossierDto = null;
        vsDossierDto = dbVsDossier.findByPrimaryKey(dossierNo);
        return vsDossierDto;
    }
    /**
     * The count receives conditions after SqlUtils.getWherePartForGetCount, and the page query
     * receives them as passed. A null conditions fails at trim() with NullPointerException.
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception{
        DBVsDossier dbVsDossier = new DBVsDossier(dbManager);
        Collection collection = new ArrayList();
        if (conditions.trim().length() == 0) conditions = "1=1";
        int count = dbVsDossier.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbVsDossier.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
        return pageRecord;
    }
    /**
     * Calls the paged data-class method with page number and rows per page both 0.
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception{
        DBVsDossier dbVsDossier = new DBVsDossier(dbManager);
        Collection collection = new ArrayList();
        if (conditions.trim().length() == 0) conditions = "1=1";
        collection = dbVsDossier.findByConditions(conditions,0,0);
        return collection;
    }
    /**
     * Counts on the conditions after the blank check only, without the getWherePartForGetCount
     * step.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception{
        DBVsDossier dbVsDossier = new DBVsDossier(dbManager);
        if (conditions.trim().length() == 0) conditions = "1=1";
        int count = dbVsDossier.getCount(conditions);
        return count;
    }
}
