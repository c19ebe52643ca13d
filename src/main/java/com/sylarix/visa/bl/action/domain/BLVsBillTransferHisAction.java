package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsBillTransferHisDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * <p>
 * Description: Business process class - VsBillTransferHis
 * ~代理人票据核销(保单没核销/撤保)历史轨迹
 * </p>
 */
public class BLVsBillTransferHisAction extends BLVsBillTransferHisActionBase
{
    private static Log logger = LogFactory.getLog(BLVsBillTransferHisAction.class);

  /**
   *
   * <p>
   * Method: convertDto
   * </p>
   *
   * @param :            dbManager database access instance
   * @param vsBillTransferHisDto : object information
   * @param mode：         process flag,such as "add" or "modify" or"delete"
   */
  public void convertDto(DBManager dbManager,
                         VsBillTransferHisDto vsBillTransferHisDto,
                         String mode)
          throws Exception
  {
  }
 }
