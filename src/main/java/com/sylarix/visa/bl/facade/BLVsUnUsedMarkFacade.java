/*
 * Opens a connection to the sysconst.VISA_JNDI database, lets BLVsUnUsedMarkAction check a list of
 * mark inputs for the given operation type, and returns its verdict. No transaction is started
 * because the check only reads.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsUnUsedMarkAction;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsUnUsedMarkFacade extends BLVsUnUsedMarkFacadeBase {
    private static Log logger = LogFactory.getLog(BLVsUnUsedMarkFacade.class);

    public BLVsUnUsedMarkFacade() {
    }

    public boolean checkDetail(Collection MarkInputDtoList, String OperateType) throws Exception {
        DBManager dbManager = new DBManager();
        // 定义检验是否通过
        boolean boolCheckResult = false;
        BLVsUnUsedMarkAction Action = new BLVsUnUsedMarkAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // The result comes straight from the action. If the action throws, the exception
            // propagates unchanged and the connection is still closed in the finally block.
            boolCheckResult = Action.checkDetail(dbManager, MarkInputDtoList, OperateType);
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbManager.close();
        }
        return boolCheckResult;
    }
}
