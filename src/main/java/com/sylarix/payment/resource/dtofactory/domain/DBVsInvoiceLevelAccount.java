/*
 * Operations class for the VsInvoiceLevelAccount table that hands the DBManager to
 * DBVsInvoiceLevelAccountBase and adds nothing else but a static commons-logging logger.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 表VsInvoiceLevelAccount的相关信息操作类
 */
public class DBVsInvoiceLevelAccount
       extends DBVsInvoiceLevelAccountBase
{

   private static Log logger = LogFactory
                        .getLog(DBVsInvoiceLevelAccount.class);

   /**
    * 用数据库管理对象DBManager初始化本操作类
    *
    * @param dbMan
    *            com.sylarix.sysframework.reference.DBManager
    */
   public DBVsInvoiceLevelAccount(DBManager dbMan)
   {
       super(dbMan);
   }
}
