/*
 * Stores a condition, and optionally a page, for a later executeCommand. executeCommand creates a
 * new BLPrpDcompanyFacade on each run. It calls the paged overload only when the three-argument
 * constructor was used.
 */
package com.sylarix.function.insutil.ui.model;

import com.sylarix.function.insutil.bl.facade.BLPrpDcompanyFacade;
import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs BLPrpDcompanyFacade.findByConditions: a Collection, or a PageRecord when built with a page.
 */
public class PrpDcompanyFindByConditionsCommand extends BaseCommand {

    private String conditions;
    private int pageNo;
    private int rowsPerPage;
    private boolean paged = false;

    public PrpDcompanyFindByConditionsCommand(String conditions) throws Exception {
        this.conditions = conditions;
    }

    public PrpDcompanyFindByConditionsCommand(String conditions, int pageNo, int rowsPerPage) throws Exception {
        this.conditions = conditions;
        this.pageNo = pageNo;
        this.rowsPerPage = rowsPerPage;
        this.paged = true;
    }

    public Object executeCommand() throws Exception {
        BLPrpDcompanyFacade facade = new BLPrpDcompanyFacade();
        // The choice rests on the flag, not on the values, so a command built with pageNo 0 still
        // calls the paged overload.
        if (paged)
            return facade.findByConditions(conditions, pageNo, rowsPerPage);
        return facade.findByConditions(conditions);
    }
}
