/*
 * Captures a company code at construction and defers the platform company lookup until
 * executeCommand runs.
 */
package com.sylarix.platform.ui.model;

import com.sylarix.platform.bl.facade.BLPrpDcompanyFacade;
import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs the platform BLPrpDcompanyFacade.findByPrimaryKey: the platform PrpDcompanyDto or null.
 */
public class PrpDcompanyFindByPrimaryKeyCommand extends BaseCommand {

    private String comCode;

    public PrpDcompanyFindByPrimaryKeyCommand(String comCode) throws Exception {
        this.comCode = comCode;
    }

    public Object executeCommand() throws Exception {
        BLPrpDcompanyFacade facade = new BLPrpDcompanyFacade();
        // The code goes to a new facade exactly as given to the constructor, with no trimming or
        // null check.
        return facade.findByPrimaryKey(comCode);
    }
}
