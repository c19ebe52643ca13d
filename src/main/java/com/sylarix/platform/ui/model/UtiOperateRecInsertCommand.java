/*
 * Holds an operation record given at construction and, when executeCommand runs, inserts it
 * through a new operation-record facade.
 */
package com.sylarix.platform.ui.model;

import com.sylarix.platform.bl.facade.BLUtiOperateRecFacade;
import com.sylarix.platform.dto.domain.UtiOperateRecDto;
import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs BLUtiOperateRecFacade.insert; yields null.
 */
public class UtiOperateRecInsertCommand extends BaseCommand {

    private UtiOperateRecDto utiOperateRecDto;

    public UtiOperateRecInsertCommand(UtiOperateRecDto utiOperateRecDto) throws Exception {
        this.utiOperateRecDto = utiOperateRecDto;
    }

    public Object executeCommand() throws Exception {
        BLUtiOperateRecFacade facade = new BLUtiOperateRecFacade();
        facade.insert(utiOperateRecDto);
        // Callers get no result back, so a failed insert reaches them only as the thrown
        // exception.
        return null;
    }
}
