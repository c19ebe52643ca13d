/*
 * Offers two ways to run the return query through DBVsReturnQuery, paged or not. Each returns the
 * finder's VisaResultDto unchanged after a blank filter is replaced with 1=1. A new finder is made
 * per call, and a null filter throws at trim().
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.resource.dtofactory.custom.DBVsReturnQuery;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsReturnQueryAction {
	
	private static Log logger = LogFactory.getLog(BLVsMarkProvideQueryAction.class);
	
    public VisaResultDto getResultDto(DBManager dbManager, String conditions, String strOrderWay ,int pageNo, int rowsPerPage) throws Exception{
    	DBVsReturnQuery dbVsReturnQuery = new DBVsReturnQuery(dbManager);
    	VisaResultDto visaResultDto = new VisaResultDto();
    	// 1=1 is always true, so an empty filter selects every row.
    	if(conditions.trim().length() == 0) {
  	      conditions = "1=1";
  	  }
    	visaResultDto = dbVsReturnQuery.getResultDto(conditions, strOrderWay,pageNo,rowsPerPage );
        return visaResultDto;
    }
    
    /**
     * Same as above, but without pageNo and rowsPerPage.
     */
    public VisaResultDto getResultDto(DBManager dbManager, String conditions, String strOrderWay) throws Exception{
    	DBVsReturnQuery dbVsReturnQuery = new DBVsReturnQuery(dbManager);
    	VisaResultDto visaResultDto = new VisaResultDto();
    	if(conditions.trim().length() == 0) {
  	      conditions = "1=1";
  	  }
    	visaResultDto = dbVsReturnQuery.getResultDto(conditions, strOrderWay );
        return visaResultDto;
    }

}
