/*
 * Looks up user records, either one by user code or many by a condition string, each through its
 * own command object. The condition command's result is cast straight to Collection, with no
 * PageRecord or paging step.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.ui.model.PrpDuserFindByConditionsCommand;
import com.sylarix.function.insutil.ui.model.PrpDuserFindByPrimaryKeyCommand;

import java.sql.SQLException;
import java.util.Collection;

public class UIPrpDuserAction {
   /**
    * 查询prpduser表的单条数据
    * @param userCode
    * @return
    * @throws java.sql.SQLException
    * @throws Exception
    */
    public PrpDuserDto findByPrimaryKey(String userCode) throws SQLException, Exception {
        PrpDuserDto prpDuserDto = null;
        PrpDuserFindByPrimaryKeyCommand prpDuserFindByPrimaryKeyCommand = new PrpDuserFindByPrimaryKeyCommand(userCode);
        
        prpDuserDto = new PrpDuserDto();
        // Returns whatever the command yields, cast to PrpDuserDto, so the DTO created above is
        // always replaced.
        prpDuserDto = (PrpDuserDto)prpDuserFindByPrimaryKeyCommand.execute();
        
        return prpDuserDto;
    }
    
    
    /**
     * 按条件查询prpduser表的数据
     */
     public Collection findByConditions(String conditions)throws SQLException, Exception {
         PrpDuserFindByConditionsCommand prpDuserFindByConditionsCommand = new PrpDuserFindByConditionsCommand(conditions);
         // The result is cast to Collection; a command returning any other type fails here with
         // ClassCastException.
         return (Collection) prpDuserFindByConditionsCommand.execute();
     }
 }
