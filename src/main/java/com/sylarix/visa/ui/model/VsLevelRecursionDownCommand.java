/*
 * Hands a conditions string to getRecursionComCode on BLVsLevelFacade and returns the collection
 * it gives back, calling the facade directly rather than by reflection.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.bl.facade.BLVsLevelFacade;

import java.util.Collection;

public class VsLevelRecursionDownCommand extends BaseCommand {
	/**
	 * Starts as an empty string, but the only constructor overwrites it, so a null argument is
	 * passed on unchanged.
	 */
	String Conditions = "";
    public VsLevelRecursionDownCommand(String Conditions) throws Exception {
        this.Conditions = Conditions;
    }

    public Object executeCommand() throws Exception {
        Collection vsLeaveCollection=null;
        BLVsLevelFacade blVsLevelFacade=new BLVsLevelFacade();
        vsLeaveCollection = blVsLevelFacade.getRecursionComCode(Conditions);
        return vsLeaveCollection;
    }
}
