package com.sylarix.function.insutil.bl.facade;

/**
 * PrpDcompany的业务对象Facade, run by the PrpDcompany commands of ui.model.
 */
public class BLPrpDcompanyFacade extends BLPrpDcompanyFacadeBase {
}
