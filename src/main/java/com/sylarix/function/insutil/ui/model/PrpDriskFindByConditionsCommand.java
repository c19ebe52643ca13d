/*
 * Stores a condition string at construction. executeCommand passes it to the findByConditions
 * method of a new BLPrpDriskFacade and returns that method's result unchanged.
 */
package com.sylarix.function.insutil.ui.model;

import com.sylarix.function.insutil.bl.facade.BLPrpDriskFacade;
import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs BLPrpDriskFacade.findByConditions: a Collection of PrpDriskDto.
 */
public class PrpDriskFindByConditionsCommand extends BaseCommand {

    private String conditions;

    public PrpDriskFindByConditionsCommand(String conditions) throws Exception {
        this.conditions = conditions;
    }

    public Object executeCommand() throws Exception {
        BLPrpDriskFacade facade = new BLPrpDriskFacade();
        return facade.findByConditions(conditions);
    }
}
