/*
 * Stores a condition string at construction. executeCommand passes it to the findByConditions
 * method of a new BLPrpUserGradeFacade and returns that method's result unchanged.
 */
package com.sylarix.function.insutil.ui.model;

import com.sylarix.function.insutil.bl.facade.BLPrpUserGradeFacade;
import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs BLPrpUserGradeFacade.findByConditions: a Collection of PrpUserGradeDto.
 */
public class PrpUserGradeFindByConditionsCommand extends BaseCommand {

    private String conditions;

    public PrpUserGradeFindByConditionsCommand(String conditions) throws Exception {
        this.conditions = conditions;
    }

    public Object executeCommand() throws Exception {
        BLPrpUserGradeFacade facade = new BLPrpUserGradeFacade();
        return facade.findByConditions(conditions);
    }
}
