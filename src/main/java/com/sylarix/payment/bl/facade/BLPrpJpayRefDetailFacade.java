/*
 * Inserts one payment detail record by passing the DTO and the caller's DBManager to the action
 * class. The insert joins the caller's open transaction and never opens, commits or closes a
 * connection.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJpayRefDetailAction;
import com.sylarix.payment.dto.domain.PrpJpayRefDetailDto;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJpayRefDetailFacade extends BLPrpJpayRefDetailFacadeBase
{

	private static Log logger = LogFactory.getLog(BLPrpJpayRefDetailFacade.class);

	public void insert(DBManager dbManager,PrpJpayRefDetailDto prpJPayRefDetailDto)throws Exception
	{
		BLPrpJpayRefDetailAction blPrpJPayRefDetailAction = new BLPrpJpayRefDetailAction();
		blPrpJPayRefDetailAction.insert(dbManager,prpJPayRefDetailDto);
	}
}
