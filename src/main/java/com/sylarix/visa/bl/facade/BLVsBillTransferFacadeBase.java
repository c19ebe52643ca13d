package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsBillTransferAction;

/**
 * Opens the visa data source for each call and hands it to BLVsBillTransferAction; writes run in one
 * transaction.
 */
public class BLVsBillTransferFacadeBase {


}
