/*
 * Status-log action that inherits every insert, delete, update, lookup and count method of
 * BLVsStatusTransActionBase; its own convertDto has an empty body, so a call changes nothing.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsStatusTransDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Comments: 状态日志表
 */
public class BLVsStatusTransAction extends BLVsStatusTransActionBase
{
  //Log
  private static Log logger = LogFactory.getLog( BLVsStatusTransAction.class );

  public void convertDto( DBManager dbManager, VsStatusTransDto vsStatusTransDto, String mode ) 
    throws Exception {
  }
}
