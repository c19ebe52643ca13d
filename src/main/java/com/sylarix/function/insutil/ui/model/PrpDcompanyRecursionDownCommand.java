package com.sylarix.function.insutil.ui.model;

import com.sylarix.function.insutil.bl.facade.BLPrpDcompanyFacade;
import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs a recursive company SELECT through BLPrpDcompanyFacade.getRecursionComCode: the codes as an
 * SQL list ('A','B').
 */
public class PrpDcompanyRecursionDownCommand extends BaseCommand {

    private String sql;

    public PrpDcompanyRecursionDownCommand(String sql) throws Exception {
        this.sql = sql;
    }

    public Object executeCommand() throws Exception {
        BLPrpDcompanyFacade facade = new BLPrpDcompanyFacade();
        return facade.getRecursionComCode(sql);
    }
}
