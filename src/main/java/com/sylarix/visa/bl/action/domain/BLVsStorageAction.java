/*
 * Storage-row action built on BLVsStorageActionBase that adds a batch delete by visa code and
 * press batch number. One storageDelete overload owns its connection: it opens the JNDI source
 * named by the sysconst.VISA_JNDI setting and runs all deletes in one transaction. The other runs
 * the same loop on a caller-supplied DBManager and leaves the transaction to the caller.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsStorage;

import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Comments: 用印信息表
 */
public class BLVsStorageAction extends BLVsStorageActionBase
{
  //Log
  private static Log logger = LogFactory.getLog( BLVsStorageAction.class );

  public void convertDto( DBManager dbManager, VsStorageDto vsStorageDto, String mode )
    throws Exception {
  }
  
  
  /**
   * 用印信息撤销
   * @param arrVisaCode 签证代码
   * @param arrPressBatchNo 签证印刷批次号
   * @throws SQLException, Exception
   */
  public void storageDelete(String[] arrVisaCode, String[] arrPressBatchNo) 
  		throws SQLException, Exception
  {
  	DBManager dbManager = new DBManager();
  	int i = 0;
  	
  	try
  	{
  		dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
  		DBVsStorage dbVsStorage = new DBVsStorage(dbManager);
  		dbManager.beginTransaction();

  		// Codes and batch numbers are paired by index, so arrPressBatchNo must be at least as long
  		// as arrVisaCode; codes {A,B} with batches {1,2} delete (A,1) and (B,2).
  		for (i=0;i<arrVisaCode.length;i++)
  		{
	  	    dbVsStorage.delete(arrVisaCode[i],arrPressBatchNo[i]);
  		}
  		dbManager.commitTransaction();
				
	} catch ( SQLException sqlex )
	{
		// Rolling back before rethrowing means a failure on, say, the third pair also undoes the
		// first two deletes; finally then closes the connection whether the method commits or
		// throws.
		dbManager.rollbackTransaction();
		throw sqlex;
	} catch ( Exception ex )
	{
		dbManager.rollbackTransaction();
		throw ex;
	} finally
	{
		dbManager.close();
	}
  }
  
  
  /**
   * 用印信息撤销, 使用传入的dbManager
   * @throws SQLException, Exception
   */
  public void storageDelete(DBManager dbManager, String[] arrVisaCode, String[] arrPressBatchNo) 
  		throws SQLException, Exception
  {
  	int i = 0;
            DBVsStorage dbVsStorage = new DBVsStorage( dbManager );
  	for (i=0;i<arrVisaCode.length;i++)
  	{
	  	dbVsStorage.delete(arrVisaCode[i],arrPressBatchNo[i]);
  	}
  
  }
  
  
}
