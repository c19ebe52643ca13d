/*
 * Loads one user by code through PrpDuserFindByPrimaryKeyCommand and records the lookup outcome
 * with LogUtils.info.
 */
package com.sylarix.function.insutil.ui.control.action;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.ui.model.PrpDuserFindByPrimaryKeyCommand;

import java.sql.SQLException;

public class UIPrpDuserAction{
    public UIPrpDuserAction() {
    }

     /**
     * 根据主键查询PrpDuser实体
     *
     * @param userCode 主键候选码1：用户编码
     * @throws SQLException
     * @throws Exception
     * @return PrpDuser实例
     */

  public PrpDuserDto findByPrimaryKey(String userCode) throws SQLException, Exception {
    PrpDuserDto  purcDuser = null;
    PrpDuserFindByPrimaryKeyCommand  prpDuserFindByPrimaryKeyCommand = new PrpDuserFindByPrimaryKeyCommand(userCode);
    try{
      purcDuser = (PrpDuserDto )prpDuserFindByPrimaryKeyCommand.execute();
      // The loaded user is itself the log subject. With logging on, a null result makes writeLog
      // fail internally, so no record is written.
      LogUtils.info(purcDuser,"查询用户","成功");
    }catch(Exception e){
      // When execute failed, purcDuser is still null here, so with logging on the failure record
      // is dropped inside writeLog. The original exception is then rethrown.
      LogUtils.info(purcDuser,"查询用户","失败");
      throw e;
    }
    return purcDuser;
  }
}
