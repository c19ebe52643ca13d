/*
 * Runs PrpDriskFindByConditionsCommand with a caller-supplied condition string and returns its
 * result as a raw Collection.
 */
package com.sylarix.function.insutil.ui.control.action;

import com.sylarix.function.insutil.ui.model.PrpDriskFindByConditionsCommand;

import java.util.Collection;

public class UIPrpDriskAction {

    public UIPrpDriskAction() {
    }

     /**
     * 根据条件查询PrpDrisk构成的链表
     *
     * @param conditions SQL查询条件语句
     * @return 所有的PrpDrisk实例构成的链表
     * @throws Exception
     */
    public Collection findByConditions(String conditions) throws
            Exception {
        PrpDriskFindByConditionsCommand prpdriskFindByCondCommand =
                new PrpDriskFindByConditionsCommand(conditions);
        // The cast expects execute to return a Collection; any other type fails with
        // ClassCastException.
        return (Collection) prpdriskFindByCondCommand.execute();
    }


}
