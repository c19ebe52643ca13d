/*
 * Stores a condition string at construction. executeCommand passes it to the findByConditions
 * method of a new BLPrpDuserFacade and returns that method's result unchanged.
 */
package com.sylarix.function.insutil.ui.model;

import com.sylarix.function.insutil.bl.facade.BLPrpDuserFacade;
import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs BLPrpDuserFacade.findByConditions: a Collection of PrpDuserDto.
 */
public class PrpDuserFindByConditionsCommand extends BaseCommand {

    private String conditions;

    public PrpDuserFindByConditionsCommand(String conditions) throws Exception {
        this.conditions = conditions;
    }

    public Object executeCommand() throws Exception {
        BLPrpDuserFacade facade = new BLPrpDuserFacade();
        return facade.findByConditions(conditions);
    }
}
