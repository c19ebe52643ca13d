/*
 * Changes a user's password through ChangePasswordChangePasswordCommand and records the outcome
 * with LogUtils.info under the module "修改密码".
 */
package com.sylarix.function.insutil.ui.control.action;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.ui.model.ChangePasswordChangePasswordCommand;

import java.sql.SQLException;

/**
 * 人员密码修改
 */

public class UIChangePasswordAction {
    public UIChangePasswordAction() {}
    public void changePassword(PrpDuserDto prpDuserDto) throws SQLException, Exception {
       ChangePasswordChangePasswordCommand command = new ChangePasswordChangePasswordCommand(prpDuserDto);
       try{
          command.execute();
          // Success is recorded only after execute returns. If this logging call itself throws,
          // the catch also records a failure and then rethrows.
          LogUtils.info(prpDuserDto,"修改密码","成功"); 
       }catch(Exception e){
          // Failure is recorded at info level too. The original exception is then rethrown so the
          // caller still sees it.
          LogUtils.info(prpDuserDto,"修改密码","失败");
          throw e;
       }
    }
}
