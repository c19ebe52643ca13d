/*
 * Adds to BLPrpJvoucherNoActionBase only a commons-logging logger and convertDto, whose body is
 * empty, so all other behaviour comes from the base class.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJvoucherNoDto;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJvoucherNoAction extends BLPrpJvoucherNoActionBase {
        private static Log logger = LogFactory.getLog(BLPrpJvoucherNoAction.class);

        /**
         * 空实现，不做任何转换
         */
        public void convertDto(DBManager dbManager,PrpJvoucherNoDto prpJvoucherNoDto,String mode) throws
                Exception {
        }

}
