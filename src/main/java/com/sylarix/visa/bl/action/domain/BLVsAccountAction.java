/*
 * Adds an empty convertDto to the account actions, so calling it leaves the DTO unchanged; all
 * data access is inherited as-is from the base class.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsAccountDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public  class BLVsAccountAction extends BLVsAccountActionBase {
  private static Log logger = LogFactory.getLog(BLVsAccountAction.class);

  /**
   * 由各子类或扩充类实现,完成转化为相应的DTO，用于报文信息录入＆查询
   * @param dbManager
   * @param vsAccountDto
   * @param mode 有"input",和"view"两种
   * @throws Exception
   */
  public void convertDto(DBManager dbManager, VsAccountDto vsAccountDto, String mode) throws Exception {
  }
}
