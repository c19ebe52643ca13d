/*
 * Stores a company code at construction. executeCommand passes it to the getLowerComCode method of
 * a new BLPrpDcompanyFacade and returns that method's result unchanged.
 */
package com.sylarix.function.insutil.ui.model;

import com.sylarix.function.insutil.bl.facade.BLPrpDcompanyFacade;
import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs BLPrpDcompanyFacade.getLowerComCode: the direct lower companies.
 */
public class PrpDcompanyGetLowerComCodeCommand extends BaseCommand {

    private String comCode;

    public PrpDcompanyGetLowerComCodeCommand(String comCode) throws Exception {
        this.comCode = comCode;
    }

    public Object executeCommand() throws Exception {
        BLPrpDcompanyFacade facade = new BLPrpDcompanyFacade();
        return facade.getLowerComCode(comCode);
    }
}
