/*
 * Extends the main bill action base with a convertDto hook that takes a manager, a DTO and a mode.
 * Its body is empty.
 */
package com.sylarix.subrogation.bl.action.domain;

import com.sylarix.subrogation.dto.domain.PrpJSrgMainBillDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class BLPrpJSrgMainBillAction extends BLPrpJSrgMainBillActionBase
{
    private static Logger logger = Logger
            .getLogger(BLPrpJSrgMainBillAction.class);
    public void convertDto(DBManager dbManager, PrpJSrgMainBillDto prpJSrgMainBillDto, String mode) throws Exception
    {
        
    }
}
