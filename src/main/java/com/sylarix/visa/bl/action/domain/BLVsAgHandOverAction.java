/*
 * Adds an empty convertDto to the hand-over actions, so calling it leaves the DTO unchanged;
 * insert, delete, update and the queries all come from the base class.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsAgHandOverDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public  class BLVsAgHandOverAction extends BLVsAgHandOverActionBase {
  private static Log logger = LogFactory.getLog(BLVsAgHandOverAction.class);

  /**
   * 由各子类或扩充类实现,完成转化为相应的DTO，用于报文信息录入＆查询
   * @param dbManager
   * @param vsAgHandOverDto
   * @param mode 有"input",和"view"两种
   * @throws Exception
   */
  public void convertDto(DBManager dbManager, VsAgHandOverDto vsAgHandOverDto, String mode) throws Exception {
  }
}
