/*
 * Runs the logon check and the user grade query through command objects.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.ui.control.action.LogUtils;
import com.sylarix.function.insutil.ui.model.PrpUserGradeFindByConditionsCommand;
import com.sylarix.visa.ui.model.LogonCheckUserCommand;

import java.sql.SQLException;
import java.util.Collection;

public class UILogonAction
{
	public UILogonAction()
	{
	}

	/**
	 * 校验用户有效性及返回用户信息
	 */
    public PrpDuserDto checkUser(String userCode,String password) throws SQLException,Exception
    {
        PrpDuserDto prpDuserDto = null;
        LogonCheckUserCommand logonCheckUserCommand = new LogonCheckUserCommand(userCode,password);
        prpDuserDto = (PrpDuserDto) logonCheckUserCommand.execute();
        // The login-success log entry is written only after the check command returns without
        // throwing, and it carries the returned user DTO.
        LogUtils.info(prpDuserDto, "登陆", "成功");
        return prpDuserDto;
    }
    
    public Collection getUserGrade(String conditions) throws SQLException,Exception
    {
    	// The conditions string goes unchanged to the grade query command, and its result is
    	// returned as a Collection.
    	PrpUserGradeFindByConditionsCommand prpUserGradeFindByConditionsCommand = new PrpUserGradeFindByConditionsCommand(conditions);
    	return (Collection)prpUserGradeFindByConditionsCommand.execute();
    }
}
