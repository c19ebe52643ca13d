/*
 * Storage sub-row action that inherits all data-access methods of BLVsStorageSubActionBase; its
 * own convertDto has an empty body, so a call has no effect.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsStorageSubDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Comments: 用印人员信息表
 */
public class BLVsStorageSubAction extends BLVsStorageSubActionBase
{
  //Log
  private static Log logger = LogFactory.getLog( BLVsStorageSubAction.class );

  public void convertDto( DBManager dbManager, VsStorageSubDto vsStorageSubDto, String mode )
    throws Exception  {
  }
}
