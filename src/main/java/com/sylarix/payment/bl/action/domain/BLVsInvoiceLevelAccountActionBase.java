/*
 * Offers insert, update, delete, key lookup, condition search and count operations for
 * VsInvoiceLevelAccountDto records. Each operation goes through a DBVsInvoiceLevelAccount that is
 * constructed anew on the supplied DBManager in every method. Nothing is stored between calls
 * beyond what that DBManager carries. Searches and counts treat blank conditions as 1=1.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.VsInvoiceLevelAccountDto;
import com.sylarix.payment.resource.dtofactory.domain.DBVsInvoiceLevelAccount;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsInvoiceLevelAccountActionBase {

  private static Log logger = LogFactory.getLog(BLVsInvoiceLevelAccountActionBase.class);

  public BLVsInvoiceLevelAccountActionBase() {
  }


  public void insert(DBManager dbManager ,VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto)throws Exception {
      DBVsInvoiceLevelAccount dbVsInvoiceLevelAccount = new DBVsInvoiceLevelAccount(dbManager);
      dbVsInvoiceLevelAccount.insert(vsInvoiceLevelAccountDto);
  }


  /**
   * Records are keyed by unitType, unitCode and accountCode; findByPrimaryKey takes the same three
   * strings.
   */
  public void delete(DBManager dbManager ,String unitType, String unitCode, String accountCode)throws Exception {
      DBVsInvoiceLevelAccount dbVsInvoiceLevelAccount = new DBVsInvoiceLevelAccount(dbManager);
      dbVsInvoiceLevelAccount.delete(unitType, unitCode, accountCode);
  }

  /**
   * The condition string is forwarded unchanged, with no 1=1 replacement for blank input.
   */
  public void deleteByConditions(DBManager dbManager ,String conditions)throws Exception {
      DBVsInvoiceLevelAccount dbVsInvoiceLevelAccount = new DBVsInvoiceLevelAccount(dbManager);
      dbVsInvoiceLevelAccount.deleteByConditions(conditions);
  }

  public void update(DBManager dbManager ,VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto)throws Exception {
      DBVsInvoiceLevelAccount dbVsInvoiceLevelAccount = new DBVsInvoiceLevelAccount(dbManager);
      dbVsInvoiceLevelAccount.update(vsInvoiceLevelAccountDto);
  }


  public VsInvoiceLevelAccountDto findByPrimaryKey(DBManager dbManager ,String unitType, String unitCode, String accountCode)throws Exception {
      DBVsInvoiceLevelAccount dbVsInvoiceLevelAccount = new DBVsInvoiceLevelAccount(dbManager);
      VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto = null;
      // This assignment overwrites the null initial value, so the returned DTO is exactly the
      // accessor's result.
      vsInvoiceLevelAccountDto = dbVsInvoiceLevelAccount.findByPrimaryKey(unitType, unitCode, accountCode);
      return vsInvoiceLevelAccountDto ;
  }

  /**
   * The total count and one page of rows are fetched separately and combined into a PageRecord,
   * with the total going in as its first argument.
   */
  public PageRecord findByConditions(DBManager dbManager ,String conditions ,int pageNo ,int rowsPerPage ) throws Exception {
      DBVsInvoiceLevelAccount dbVsInvoiceLevelAccount = new DBVsInvoiceLevelAccount(dbManager);
      Collection collection = new ArrayList();
      // 1=1 selects every row when conditions are empty or only whitespace; null conditions throw
      // NullPointerException on trim().
      if ( (conditions.trim()).length() == 0) conditions = "1=1"; //防止没有写子句
      // The count runs on the where part that SqlUtils produces from the conditions, while the row
      // query uses the full string.
      int count = dbVsInvoiceLevelAccount.getCount(SqlUtils.getWherePartForGetCount(conditions));
      collection = dbVsInvoiceLevelAccount.findByConditions(conditions,pageNo,rowsPerPage);
      PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
      return pageRecord;
  }


  /**
   * Single-query variant that returns all matches; the placeholder ArrayList is replaced by the
   * accessor's collection.
   */
  public Collection findByConditions(DBManager dbManager ,String conditions )throws Exception {
      DBVsInvoiceLevelAccount dbVsInvoiceLevelAccount = new DBVsInvoiceLevelAccount(dbManager);
      Collection collection = new ArrayList();
      if ( (conditions.trim()).length() == 0) conditions = "1=1"; //防止没有写子句
      collection = dbVsInvoiceLevelAccount.findByConditions(conditions);
      return collection;
  }


  public int getCount(DBManager dbManager ,String conditions)throws Exception {
      DBVsInvoiceLevelAccount dbVsInvoiceLevelAccount = new DBVsInvoiceLevelAccount(dbManager);
      if ( (conditions.trim()).length() == 0) conditions = "1=1"; //防止没有写子句
      // Here the conditions go straight to getCount, without SqlUtils.getWherePartForGetCount.
      int count = dbVsInvoiceLevelAccount.getCount(conditions);
      return count;
  }
}
