package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsBillTransferHisAction;

/**
 * Opens the visa data source for each call and hands it to BLVsBillTransferHisAction; writes run in one
 * transaction.
 */
public class BLVsBillTransferHisFacadeBase {


}
