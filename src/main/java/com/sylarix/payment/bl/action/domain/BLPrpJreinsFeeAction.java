package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFee;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Business logic action class for PrpJreinsFee.
 */
public class BLPrpJreinsFeeAction extends BLPrpJreinsFeeActionBase {

    private static Log logger = LogFactory.getLog(BLPrpJreinsFeeAction.class);

    /**
     * Convert hook for a dto according to the given mode; does nothing here.
     * 
     * @param prpJreinsFeeDto
     *            Data transfer object.
     * @param mode
     *            Conversion mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpJreinsFeeDto prpJreinsFeeDto, String mode) throws Exception {
    }

    /**
     * get CP下<总传分支>数量
     */
    public int getCPCount(DBManager dbManager, String conditions)
    		throws Exception {
    	DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);

    	if (0 == conditions.trim().length()) {
    		conditions = "1=1";
    	}

    	int count = dbPrpJreinsFee.getCpCount(conditions);
    	return count;
    }
}
