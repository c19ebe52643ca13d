/*
 * Extends the bill details action base with a convertDto hook that takes a manager, a DTO and a
 * mode. Its body is empty.
 */
package com.sylarix.subrogation.bl.action.domain;

import com.sylarix.subrogation.dto.domain.PrpJSrgBillDetailsDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class BLPrpJSrgBillDetailsAction extends BLPrpJSrgBillDetailsActionBase
{
    private static Logger logger = Logger
    .getLogger(BLPrpJSrgBillDetailsAction.class);
public void convertDto(DBManager dbManager, PrpJSrgBillDetailsDto prpJSrgBillDetailsDto, String mode) throws Exception
    {
        
    }
}
