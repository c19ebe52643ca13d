package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCancelDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * <p>
 * Description: Business process class - VsCancel
 * 单证作废
 * </p>
 */
public class BLVsCancelAction extends BLVsCancelActionBase
{
    private static Log logger = LogFactory.getLog(BLVsCancelAction.class);

  /**
   *
   * <p>
   * Method: convertDto
   * </p>
   *
   * @param :            dbManager database access instance
   * @param vsCancelDto : object information
   * @param mode：         process flag,such as "add" or "modify" or"delete"
   */
  public void convertDto(DBManager dbManager,
                         VsCancelDto vsCancelDto,
                         String mode)
          throws Exception
  {
  }
}
