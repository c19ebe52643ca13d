/*
 * Stores a user code at construction. executeCommand passes it to the findByPrimaryKey method of a
 * new BLPrpDuserFacade and returns that method's result unchanged.
 */
package com.sylarix.function.insutil.ui.model;

import com.sylarix.function.insutil.bl.facade.BLPrpDuserFacade;
import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs BLPrpDuserFacade.findByPrimaryKey: the PrpDuserDto or null.
 */
public class PrpDuserFindByPrimaryKeyCommand extends BaseCommand {

    private String userCode;

    public PrpDuserFindByPrimaryKeyCommand(String userCode) throws Exception {
        this.userCode = userCode;
    }

    public Object executeCommand() throws Exception {
        BLPrpDuserFacade facade = new BLPrpDuserFacade();
        return facade.findByPrimaryKey(userCode);
    }
}
