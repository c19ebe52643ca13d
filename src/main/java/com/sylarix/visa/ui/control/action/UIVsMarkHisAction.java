/*
 * Reads visa-mark history through two commands: one returns a page of rows matching a condition
 * string, and the other counts them.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.ui.model.VsMarkHisFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsMarkHisGetCountCommand;

public class UIVsMarkHisAction
{
    /**
     * currentPage and numPerPage pass straight to the command.
     */
    public PageRecord findByCondition
        (String conditions, int currentPage, int numPerPage) throws Exception
    {
        VsMarkHisFindByConditionsCommand vsMarkHisFindByConditionsCommand = new
            VsMarkHisFindByConditionsCommand
            (conditions,currentPage,numPerPage);
        return (PageRecord) vsMarkHisFindByConditionsCommand.execute();
    }

    /**
     * The count command's result must be an Integer, which is unboxed to int here.
     */
    public int getRowsCount(String conditions) throws Exception
    {
        VsMarkHisGetCountCommand vsMarkHisGetCountCommand = new
            VsMarkHisGetCountCommand(conditions);
        Integer intObject = (Integer)vsMarkHisGetCountCommand.execute();
        return intObject.intValue();
    }
}
