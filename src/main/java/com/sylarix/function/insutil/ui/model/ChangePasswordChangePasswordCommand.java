/*
 * Holds a PrpDuserDto from construction until executeCommand. executeCommand creates a new
 * BLChangePasswordFacade on each run and passes that DTO to it. The caller receives no result
 * value, so a thrown exception is the only outcome the caller sees.
 */
package com.sylarix.function.insutil.ui.model;

import com.sylarix.function.insutil.bl.facade.BLChangePasswordFacade;
import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs BLChangePasswordFacade.changePassword; yields null.
 */
public class ChangePasswordChangePasswordCommand extends BaseCommand {

    private PrpDuserDto prpDuserDto;

    public ChangePasswordChangePasswordCommand(PrpDuserDto prpDuserDto) throws Exception {
        this.prpDuserDto = prpDuserDto;
    }

    public Object executeCommand() throws Exception {
        BLChangePasswordFacade facade = new BLChangePasswordFacade();
        facade.changePassword(prpDuserDto);
        return null;
    }
}
