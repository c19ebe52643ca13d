/*
 * Wraps the DBMarkStorageQuantity data access object for lookups filtered by a company code and a
 * raw condition string. Each call builds a fresh data access object on the caller's DBManager, so
 * the connection and transaction stay with the caller. A blank condition is first replaced by 1=1.
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.resource.dtofactory.custom.DBMarkStorageQuantity;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLMarkStorageQuantityAction {
   private static Log logger = LogFactory.getLog(BLMarkStorageQuantityAction.class);
   public BLMarkStorageQuantityAction() {
   }

   /**
    * 查询
    * @param dbManager DBManager
    * @param ComCode String
    * @param conditions String
    * @param pageNo int
    * @param rowsPerPage int
    * @throws Exception
    * @return PageRecord
    */
   public PageRecord findByConditions(DBManager dbManager, String ComCode, String conditions, int pageNo, int rowsPerPage) throws
           Exception {
      DBMarkStorageQuantity dbMarkStorageQuantity = new DBMarkStorageQuantity(dbManager);
      Collection collection = new ArrayList();
      // A blank or whitespace-only condition becomes 1=1, which matches every row; a null
      // condition throws NullPointerException at trim.
      if (conditions.trim().length() == 0){
         conditions = "1=1";
      }
      // The total used for paging comes from the condition after SqlUtils.getWherePartForGetCount
      // reshapes it, while the page itself is read with the condition unchanged.
      int count = dbMarkStorageQuantity.getCount(ComCode, SqlUtils.getWherePartForGetCount(conditions));
      collection = dbMarkStorageQuantity.findByConditions(ComCode, conditions, pageNo, rowsPerPage);
      PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collection);
      return pageRecord;
     }

   public Collection findByConditions(DBManager dbManager, String ComCode, String conditions) throws Exception {
      DBMarkStorageQuantity dbMarkStorageQuantity = new DBMarkStorageQuantity(dbManager);
      Collection collection = new ArrayList();
      if (conditions.trim().length() == 0){
         conditions = "1=1";
      }
      // Passes 0 for both page number and rows per page, unlike the paged overload above.
      collection = dbMarkStorageQuantity.findByConditions(ComCode, conditions, 0, 0);
      return collection;
     }
   public int getCount(DBManager dbManager, String ComCode, String conditions) throws Exception {
      DBMarkStorageQuantity dbMarkStorageQuantity = new DBMarkStorageQuantity(dbManager);
      if (conditions.trim().length() == 0){
         conditions = "1=1";
      }
      // Here the condition goes to getCount as it is, without the getWherePartForGetCount step
      // that the paged search applies.
      int count = dbMarkStorageQuantity.getCount(ComCode, conditions);
      return count;
     }
   }
