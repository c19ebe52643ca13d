/*
 * Inherits the item operations of BLPrtDartiItemActionBase and adds a paged query that hands a
 * where part and page arguments straight to DBPrtDartiItem.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrtDartiItemDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrtDartiItem;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrtDartiItemAction extends BLPrtDartiItemActionBase 
{
	private static Log logger = LogFactory.getLog(BLPrtDartiItemAction.class);
	
    public BLPrtDartiItemAction() 
    {
      super();
    }
	
	public void convertDto(DBManager dbManager, PrtDartiItemDto prtDartiItemDto, String mode) throws Exception 
	{
		
	}

	/**
	 * Returns a plain Collection, not a PageRecord, and takes no total count. Unlike the base
	 * finders, it does not replace blank conditions with 1=1, so iWherePart reaches DBPrtDartiItem
	 * exactly as passed.
	 */
	public Collection getReinsFeeConditions(DBManager dbManager, String iWherePart, int pageNo, int rowsPerPage) 
	throws Exception {
		DBPrtDartiItem dbPrtDartiItem = new DBPrtDartiItem(dbManager);
		Collection collection = new ArrayList();
		collection = dbPrtDartiItem.getReinsFeeConditions(iWherePart, pageNo, rowsPerPage);
		return collection;
	}
}
