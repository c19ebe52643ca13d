/*
 * Inherits every insert, delete, update and query method from BLPrpJreinsSubFeeActionBase, each
 * taking a caller-supplied DBManager, and adds only convertDto, whose body is empty.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJreinsSubFeeDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class BLPrpJreinsSubFeeAction extends BLPrpJreinsSubFeeActionBase {
       private static Logger logger =Logger.getLogger(BLPrpJreinsSubFeeAction.class);

        /**
         * 空实现，不做任何转换
         */
public void convertDto(DBManager dbManager,PrpJreinsSubFeeDto prpJreinsSubFeeDto,String mode) throws
        Exception {
}


}
