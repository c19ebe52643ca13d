/*
 * Business-layer wrapper over DBVsStorage for storage rows keyed by visaCode and pressBatchNo.
 * Each method makes a fresh DBVsStorage on the caller's DBManager and passes one operation
 * through, keeping no state between calls. Transactions and the connection's lifetime are left to
 * the caller; BLVsStorageAction.storageDelete, for example, loops over delete inside a transaction
 * it opens itself. A blank conditions string is turned into "1=1" before any search or count.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsStorage;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Comments: 用印信息表 BLAction基类
 */
public class BLVsStorageActionBase 
{
  //Log
  private static Log logger = LogFactory.getLog( BLVsStorageActionBase.class );

  public BLVsStorageActionBase() 
  {
  }

  public void insert( DBManager dbManager, VsStorageDto vsStorageDto )
    throws Exception 
  {
        DBVsStorage dbVsStorage = new DBVsStorage( dbManager );
        dbVsStorage.insert( vsStorageDto );

  }

  /**
   * Removes the single row whose visaCode and pressBatchNo both match, using the connection and
   * transaction already held by dbManager.
   */
  public void delete( DBManager dbManager, String visaCode, String pressBatchNo )
    throws Exception 
   {
        DBVsStorage dbVsStorage = new DBVsStorage( dbManager );
        dbVsStorage.delete( visaCode, pressBatchNo );
   }

  public void deleteByConditions( DBManager dbManager, String conditions )
    throws Exception 
  {
        DBVsStorage dbVsStorage = new DBVsStorage( dbManager );
        dbVsStorage.deleteByConditions( conditions );
  }

  public void update( DBManager dbManager, VsStorageDto vsStorageDto )
    throws Exception 
  {
        DBVsStorage dbVsStorage = new DBVsStorage( dbManager );
        dbVsStorage.update( vsStorageDto );
  }

  public VsStorageDto findByPrimaryKey( DBManager dbManager, String visaCode, String pressBatchNo )
    throws Exception 
   {
        DBVsStorage dbVsStorage = new DBVsStorage( dbManager );
        VsStorageDto vsStorageDto = null;
        vsStorageDto = dbVsStorage.findByPrimaryKey( visaCode, pressBatchNo );
        return vsStorageDto;
   }

  /**
   * Counts first and then reads the page, returning both in a PageRecord. conditions must be
   * non-null since it is trimmed; a blank value becomes "1=1", so the count and the page both use
   * a condition every row meets.
   */
  public PageRecord findByConditions( DBManager dbManager, String conditions,
      int pageNo, int rowsPerPage ) throws Exception 
  {
        DBVsStorage dbVsStorage = new DBVsStorage( dbManager );
        Collection col = new ArrayList();
        if ( conditions.trim().length() == 0 ) {
            conditions = "1=1";
        }
        // The count is given only the WHERE part that SqlUtils.getWherePartForGetCount extracts,
        // while findByConditions below receives the whole conditions string.
        int totalrows = dbVsStorage.getCount( SqlUtils.getWherePartForGetCount( conditions ) );
        col = dbVsStorage.findByConditions( conditions, pageNo, rowsPerPage );
        PageRecord pageRecord = new PageRecord( totalrows, pageNo, 1,
                rowsPerPage, col );
        return pageRecord;
  }

  public Collection findByConditions( DBManager dbManager, String conditions )
  throws Exception 
  {
        DBVsStorage dbVsStorage = new DBVsStorage( dbManager );
        Collection col = new ArrayList();
        if ( conditions.trim().length() == 0 ) {
            conditions = "1=1";
        }
        // Uses 0 for both page number and rows per page, unlike the paged overload above.
        col = dbVsStorage.findByConditions( conditions, 0, 0 );
        return col;
  }

  public int getCount( DBManager dbManager, String conditions )
    throws Exception 
  {
        DBVsStorage dbVsStorage = new DBVsStorage( dbManager );
        if ( conditions.trim().length() == 0 ) {
            conditions = "1=1";
        }
        // conditions, or "1=1" when blank, is handed to getCount unchanged, with no SqlUtils
        // extraction as in the paged search.
        int totalrows = dbVsStorage.getCount( conditions );
        return totalrows;
  }
}
