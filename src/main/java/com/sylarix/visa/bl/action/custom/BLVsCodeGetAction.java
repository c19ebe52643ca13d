/*
 * Runs a condition search over the extended visa-code data access object on the caller's
 * DBManager, replacing a blank condition with 1=1 and passing 0 for both paging arguments.
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.resource.dtofactory.custom.DBVsCodeExt;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>Description: 扩展VisaCode表的操作类</p>
 */
public class BLVsCodeGetAction {
   public Collection findByConditions(DBManager dbManager, String conditions) throws
       SQLException, Exception {
      DBVsCodeExt dbVsCodeExt = new DBVsCodeExt(dbManager);
      Collection collection = new ArrayList();
      if (conditions.trim().length() == 0) {
         conditions = "1=1";
      }
      collection = dbVsCodeExt.findByConditions(conditions, 0, 0);
      return collection;
   }
}
