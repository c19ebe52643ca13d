/*
 * Business-layer wrapper over DBVsSettle for settle rows keyed by the pair settleID and provideID.
 * Each method builds a new DBVsSettle on the DBManager the caller passes in and forwards one
 * operation, so nothing is kept between calls. None of these methods opens, commits, rolls back or
 * closes the connection; that stays with the caller, and any failure propagates as an exception.
 * The query methods share one rule: a blank conditions string is replaced by "1=1", an always-true
 * predicate.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsSettleDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsSettle;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Comments: 缴费记录表 BLAction基类
 */
public class BLVsSettleActionBase 
{
  //Log
  private static Log logger = LogFactory.getLog( BLVsSettleActionBase.class );

  public BLVsSettleActionBase() 
  {
  }

  public void insert( DBManager dbManager, VsSettleDto vsSettleDto )
    throws Exception 
  {
        DBVsSettle dbVsSettle = new DBVsSettle( dbManager );
        dbVsSettle.insert( vsSettleDto );

  }

  public void delete( DBManager dbManager, String settleID, String provideID )
    throws Exception 
   {
        DBVsSettle dbVsSettle = new DBVsSettle( dbManager );
        dbVsSettle.delete( settleID, provideID );
   }

  public void deleteByConditions( DBManager dbManager, String conditions )
    throws Exception 
  {
        DBVsSettle dbVsSettle = new DBVsSettle( dbManager );
        dbVsSettle.deleteByConditions( conditions );
  }

  public void update( DBManager dbManager, VsSettleDto vsSettleDto )
    throws Exception 
  {
        DBVsSettle dbVsSettle = new DBVsSettle( dbManager );
        dbVsSettle.update( vsSettleDto );
  }

  public VsSettleDto findByPrimaryKey( DBManager dbManager, String settleID, String provideID )
    throws Exception 
   {
        DBVsSettle dbVsSettle = new DBVsSettle( dbManager );
        VsSettleDto vsSettleDto = null;
        vsSettleDto = dbVsSettle.findByPrimaryKey( settleID, provideID );
        return vsSettleDto;
   }

  /**
   * Builds one page: the total is counted first, then the requested rows are read, and both go
   * into a PageRecord. The count is given only the WHERE part that
   * SqlUtils.getWherePartForGetCount takes from conditions. conditions must not be null, because
   * trim is called on it before any database work.
   */
  public PageRecord findByConditions( DBManager dbManager, String conditions,
      int pageNo, int rowsPerPage ) throws Exception 
  {
        DBVsSettle dbVsSettle = new DBVsSettle( dbManager );
        Collection col = new ArrayList();
        // For example, "  " trims to length 0 and becomes "1=1", so both the count and the page
        // run with a condition that every row meets.
        if ( conditions.trim().length() == 0 ) {
            conditions = "1=1";
        }
        int totalrows = dbVsSettle.getCount( SqlUtils.getWherePartForGetCount( conditions ) );
        col = dbVsSettle.findByConditions( conditions, pageNo, rowsPerPage );
        PageRecord pageRecord = new PageRecord( totalrows, pageNo, 1,
                rowsPerPage, col );
        return pageRecord;
  }

  public Collection findByConditions( DBManager dbManager, String conditions )
  throws Exception 
  {
        DBVsSettle dbVsSettle = new DBVsSettle( dbManager );
        Collection col = new ArrayList();
        if ( conditions.trim().length() == 0 ) {
            conditions = "1=1";
        }
        // Passes 0 for both page number and rows per page, unlike the paged overload, and returns
        // the collection DBVsSettle gives back.
        col = dbVsSettle.findByConditions( conditions, 0, 0 );
        return col;
  }

  public int getCount( DBManager dbManager, String conditions )
    throws Exception 
  {
        DBVsSettle dbVsSettle = new DBVsSettle( dbManager );
        if ( conditions.trim().length() == 0 ) {
            conditions = "1=1";
        }
        // Unlike the paged search, conditions reaches getCount as given, not run through
        // SqlUtils.getWherePartForGetCount.
        int totalrows = dbVsSettle.getCount( conditions );
        return totalrows;
  }
}
