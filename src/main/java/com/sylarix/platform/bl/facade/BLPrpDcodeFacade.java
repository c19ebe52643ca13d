package com.sylarix.platform.bl.facade;

/**
 * PrpDcode的业务对象Facade of the platform: the same facade as visa's BLPrpDcodeFacade (same
 * table, same PrpDcodeDto), so it is that class under the platform name.
 */
public class BLPrpDcodeFacade extends com.sylarix.visa.bl.facade.BLPrpDcodeFacade {
}
