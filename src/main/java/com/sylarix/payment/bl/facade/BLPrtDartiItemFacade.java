/*
 * Adds a reinsurance fee condition query to the base facade; it opens its own PAYMENTDATASOURCE
 * connection, delegates to BLPrtDartiItemAction, and closes the connection afterwards.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrtDartiItemAction;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrtDartiItemFacade extends BLPrtDartiItemFacadeBase  {
	private static Log logger = LogFactory.getLog(BLPrtDartiItemFacade.class);
	public BLPrtDartiItemFacade () {
	}
	public Collection getReinsFeeConditions(String iWherePart) throws Exception {
		  Collection coll = new ArrayList();
		  DBManager dbManager = new DBManager();
		  BLPrtDartiItemAction blPrtDartiItemAction = new BLPrtDartiItemAction();
		  try {
		      // Null or empty input becomes 1=1, which matches every row; whitespace-only input is
		      // passed through unchanged.
		      if(iWherePart==null || iWherePart.equals("")){
		          iWherePart = "1=1";
		      }        
		      dbManager.open(SysConfig.getProperty(
		          "PAYMENTDATASOURCE"));
		      // The two trailing zero arguments are fixed here and passed straight to the action.
		      coll = blPrtDartiItemAction.getReinsFeeConditions(dbManager,iWherePart,0,0);
		  } catch (Exception exception) {
		      throw exception;
		  } finally {
		      dbManager.close();
		  }
		  return coll;
	  }
	
	
}
