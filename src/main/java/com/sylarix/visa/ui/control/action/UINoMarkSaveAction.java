/*
 * Passes a collection of mark input records and an operation type to
 * SaveTransNoMarkSaveTransCommand and executes it. Nothing is returned, so any failure reaches the
 * caller only as a thrown exception.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.ui.model.SaveTransNoMarkSaveTransCommand;

import java.util.Collection;

public class UINoMarkSaveAction {
    public UINoMarkSaveAction() {
    }

    public void NoMarkSaveTrans(Collection MarkInputDtoList, String OperateType) throws UserException,
            Exception {
        SaveTransNoMarkSaveTransCommand noMarkSaveTransCommand = new
                SaveTransNoMarkSaveTransCommand(MarkInputDtoList, OperateType);
        noMarkSaveTransCommand.execute();
    }
}
