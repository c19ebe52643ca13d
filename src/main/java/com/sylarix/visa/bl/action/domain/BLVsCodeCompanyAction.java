package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * <p>
 * Description: Business process class - VsCodeCompany
 * 单证与投保机构对应表
 * </p>
 */
public class BLVsCodeCompanyAction extends BLVsCodeCompanyActionBase
{
    private static Log logger = LogFactory.getLog(BLVsCodeCompanyAction.class);

  /**
   *
   * <p>
   * Method: convertDto
   * </p>
   *
   * @param :            dbManager database access instance
   * @param vsCodeCompanyDto : object information
   * @param mode：         process flag,such as "add" or "modify" or"delete"
   */
  public void convertDto(DBManager dbManager,
                         VsCodeCompanyDto vsCodeCompanyDto,
                         String mode)
          throws Exception
  {
  }
}
