/*
 * Keeps a system code and a parameter code from construction and, in executeCommand, looks up the
 * platform configuration entry keyed by that pair through a new facade.
 */
package com.sylarix.platform.ui.model;

import com.sylarix.platform.bl.facade.BLUtiPlatConfigFacade;
import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs BLUtiPlatConfigFacade.findByPrimaryKey: the UtiPlatConfigDto or null.
 */
public class UtiPlatConfigFindByPrimaryKeyCommand extends BaseCommand {

    private String systemCode;

    private String paramCode;

    public UtiPlatConfigFindByPrimaryKeyCommand(String systemCode, String paramCode) throws Exception {
        this.systemCode = systemCode;
        this.paramCode = paramCode;
    }

    public Object executeCommand() throws Exception {
        BLUtiPlatConfigFacade facade = new BLUtiPlatConfigFacade();
        // The key order matters here: systemCode goes first, then paramCode.
        return facade.findByPrimaryKey(systemCode, paramCode);
    }
}
