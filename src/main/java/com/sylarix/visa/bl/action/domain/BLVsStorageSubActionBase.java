/*
 * Business-layer wrapper over DBVsStorageSub for sub-rows keyed, like the storage rows, by
 * visaCode and pressBatchNo. Each method instantiates a new DBVsStorageSub on the DBManager
 * supplied by the caller and forwards one operation, so the class keeps no state and can be
 * shared. Opening, committing, rolling back and closing the connection are the caller's job, which
 * lets storage and sub-row changes share one transaction. Searches and counts treat a blank
 * conditions string as "1=1".
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsStorageSubDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsStorageSub;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Comments: 用印人员信息表 BLAction基类
 */
public class BLVsStorageSubActionBase 
{
  //Log
  private static Log logger = LogFactory.getLog( BLVsStorageSubActionBase.class );

  public BLVsStorageSubActionBase() 
  {
  }

  public void insert( DBManager dbManager, VsStorageSubDto vsStorageSubDto )
    throws Exception 
  {
        DBVsStorageSub dbVsStorageSub = new DBVsStorageSub( dbManager );
        dbVsStorageSub.insert( vsStorageSubDto );

  }

  /**
   * Deletes the sub-row matched by both key parts; with no transaction started by the caller, the
   * delete is not grouped with other changes.
   */
  public void delete( DBManager dbManager, String visaCode, String pressBatchNo )
    throws Exception 
   {
        DBVsStorageSub dbVsStorageSub = new DBVsStorageSub( dbManager );
        dbVsStorageSub.delete( visaCode, pressBatchNo );
   }

  public void deleteByConditions( DBManager dbManager, String conditions )
    throws Exception 
  {
        DBVsStorageSub dbVsStorageSub = new DBVsStorageSub( dbManager );
        dbVsStorageSub.deleteByConditions( conditions );
  }

  public void update( DBManager dbManager, VsStorageSubDto vsStorageSubDto )
    throws Exception 
  {
        DBVsStorageSub dbVsStorageSub = new DBVsStorageSub( dbManager );
        dbVsStorageSub.update( vsStorageSubDto );
  }

  public VsStorageSubDto findByPrimaryKey( DBManager dbManager, String visaCode, String pressBatchNo )
    throws Exception 
   {
        DBVsStorageSub dbVsStorageSub = new DBVsStorageSub( dbManager );
        VsStorageSubDto vsStorageSubDto = null;
        vsStorageSubDto = dbVsStorageSub.findByPrimaryKey( visaCode, pressBatchNo );
        return vsStorageSubDto;
   }

  /**
   * Returns one page in a PageRecord together with the total row count, which is fetched first by
   * a separate call on the same DBManager.
   */
  public PageRecord findByConditions( DBManager dbManager, String conditions,
      int pageNo, int rowsPerPage ) throws Exception 
  {
        DBVsStorageSub dbVsStorageSub = new DBVsStorageSub( dbManager );
        Collection col = new ArrayList();
        // conditions must not be null, since trim runs on it before any query; for example "\t "
        // trims to "" and is replaced by "1=1", an always-true predicate.
        if ( conditions.trim().length() == 0 ) {
            conditions = "1=1";
        }
        // Only the WHERE part that SqlUtils.getWherePartForGetCount takes from conditions reaches
        // the count, while the page query below gets the full string.
        int totalrows = dbVsStorageSub.getCount( SqlUtils.getWherePartForGetCount( conditions ) );
        col = dbVsStorageSub.findByConditions( conditions, pageNo, rowsPerPage );
        PageRecord pageRecord = new PageRecord( totalrows, pageNo, 1,
                rowsPerPage, col );
        return pageRecord;
  }

  public Collection findByConditions( DBManager dbManager, String conditions )
  throws Exception 
  {
        DBVsStorageSub dbVsStorageSub = new DBVsStorageSub( dbManager );
        Collection col = new ArrayList();
        if ( conditions.trim().length() == 0 ) {
            conditions = "1=1";
        }
        // Same finder as the paged search, called with 0 for page number and 0 for rows per page.
        col = dbVsStorageSub.findByConditions( conditions, 0, 0 );
        return col;
  }

  public int getCount( DBManager dbManager, String conditions )
    throws Exception 
  {
        DBVsStorageSub dbVsStorageSub = new DBVsStorageSub( dbManager );
        if ( conditions.trim().length() == 0 ) {
            conditions = "1=1";
        }
        // The count here takes conditions as given, or "1=1" when blank, without SqlUtils
        // processing, so it can differ from the total the paged search computes for the same
        // string.
        int totalrows = dbVsStorageSub.getCount( conditions );
        return totalrows;
  }
}
