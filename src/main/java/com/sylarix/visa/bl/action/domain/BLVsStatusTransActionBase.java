/*
 * Business-layer wrapper over DBVsStatusTrans for status-log rows identified by the single key
 * transID. Every method creates a new DBVsStatusTrans bound to the caller's DBManager and forwards
 * exactly one call, holding no state of its own. Connection opening, transactions and closing
 * belong to the caller, so several of these calls can share one transaction. Searches and counts
 * substitute "1=1" for a blank conditions string so the query always has a condition.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsStatusTransDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsStatusTrans;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Comments: 状态日志表 BLAction基类
 */
public class BLVsStatusTransActionBase 
{
  //Log
  private static Log logger = LogFactory.getLog( BLVsStatusTransActionBase.class );

  public BLVsStatusTransActionBase() 
  {
  }

  public void insert( DBManager dbManager, VsStatusTransDto vsStatusTransDto )
    throws Exception 
  {
        DBVsStatusTrans dbVsStatusTrans = new DBVsStatusTrans( dbManager );
        dbVsStatusTrans.insert( vsStatusTransDto );

  }

  /**
   * The key here is one column, where the settle and storage actions in this package take two.
   */
  public void delete( DBManager dbManager, String transID )
    throws Exception 
   {
        DBVsStatusTrans dbVsStatusTrans = new DBVsStatusTrans( dbManager );
        dbVsStatusTrans.delete( transID );
   }

  public void deleteByConditions( DBManager dbManager, String conditions )
    throws Exception 
  {
        DBVsStatusTrans dbVsStatusTrans = new DBVsStatusTrans( dbManager );
        dbVsStatusTrans.deleteByConditions( conditions );
  }

  public void update( DBManager dbManager, VsStatusTransDto vsStatusTransDto )
    throws Exception 
  {
        DBVsStatusTrans dbVsStatusTrans = new DBVsStatusTrans( dbManager );
        dbVsStatusTrans.update( vsStatusTransDto );
  }

  public VsStatusTransDto findByPrimaryKey( DBManager dbManager, String transID )
    throws Exception 
   {
        DBVsStatusTrans dbVsStatusTrans = new DBVsStatusTrans( dbManager );
        VsStatusTransDto vsStatusTransDto = null;
        vsStatusTransDto = dbVsStatusTrans.findByPrimaryKey( transID );
        return vsStatusTransDto;
   }

  /**
   * Counts and fetches in two separate calls on the same DBManager, counting first, then wraps the
   * total, pageNo, rowsPerPage and rows in a PageRecord.
   */
  public PageRecord findByConditions( DBManager dbManager, String conditions,
      int pageNo, int rowsPerPage ) throws Exception 
  {
        DBVsStatusTrans dbVsStatusTrans = new DBVsStatusTrans( dbManager );
        Collection col = new ArrayList();
        // A null conditions throws NullPointerException here, before any database call; an empty
        // or all-space string becomes "1=1", so the count and the page both cover all rows.
        if ( conditions.trim().length() == 0 ) {
            conditions = "1=1";
        }
        // The count sees only the WHERE part that SqlUtils.getWherePartForGetCount derives from
        // conditions, while the page query gets the full string.
        int totalrows = dbVsStatusTrans.getCount( SqlUtils.getWherePartForGetCount( conditions ) );
        col = dbVsStatusTrans.findByConditions( conditions, pageNo, rowsPerPage );
        PageRecord pageRecord = new PageRecord( totalrows, pageNo, 1,
                rowsPerPage, col );
        return pageRecord;
  }

  public Collection findByConditions( DBManager dbManager, String conditions )
  throws Exception 
  {
        DBVsStatusTrans dbVsStatusTrans = new DBVsStatusTrans( dbManager );
        Collection col = new ArrayList();
        if ( conditions.trim().length() == 0 ) {
            conditions = "1=1";
        }
        // Calls the same finder as the paged search but with 0 for page number and rows per page.
        col = dbVsStatusTrans.findByConditions( conditions, 0, 0 );
        return col;
  }

  public int getCount( DBManager dbManager, String conditions )
    throws Exception 
  {
        DBVsStatusTrans dbVsStatusTrans = new DBVsStatusTrans( dbManager );
        if ( conditions.trim().length() == 0 ) {
            conditions = "1=1";
        }
        // Here the conditions string, or "1=1" if blank, goes straight to getCount, with no
        // SqlUtils processing.
        int totalrows = dbVsStatusTrans.getCount( conditions );
        return totalrows;
  }
}
