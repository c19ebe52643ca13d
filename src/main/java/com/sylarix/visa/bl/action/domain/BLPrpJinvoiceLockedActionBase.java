/*
 * Pass-through data access for locked-invoice rows. Each method wraps the given DBManager in a new
 * DBPrpJinvoiceLocked and forwards one call, so nothing is kept on this object between calls.
 * Single rows are addressed by remark. The query and count methods treat blank conditions as 1=1.
 * The paged query issues a count and a page select as two separate DAO calls.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.PrpJinvoiceLockedDto;
import com.sylarix.visa.resource.dtofactory.domain.DBPrpJinvoiceLocked;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJinvoiceLockedActionBase{
  private static Log logger = LogFactory.getLog(BLPrpJinvoiceLockedActionBase.class);
  
  /**
   * 完成数据插入操作
   * @param dbManager
   * @param prpJinvoiceLockedDto
   * @throws Exception
   */
  public void insert(DBManager dbManager, PrpJinvoiceLockedDto prpJinvoiceLockedDto) throws Exception {
    DBPrpJinvoiceLocked dbPrpJinvoiceLocked = new DBPrpJinvoiceLocked(dbManager);
    dbPrpJinvoiceLocked.insert(prpJinvoiceLockedDto);
  }
  
  /**
   * 完成数据删除操作
   * @param dbManager
   * @param remark
   * @throws Exception
   */
  public void delete(DBManager dbManager, String remark) throws Exception {
    // Removes the single row whose key equals remark.
    DBPrpJinvoiceLocked dbPrpJinvoiceLocked = new DBPrpJinvoiceLocked(dbManager);
    dbPrpJinvoiceLocked.delete(remark);
  }
  
  /**
   * 完成多条数据删除操作
   * @param dbManager
   * @param conditions
   * @throws Exception
   */
  public void deleteByConditions(DBManager dbManager, String conditions) throws Exception {
    DBPrpJinvoiceLocked dbPrpJinvoiceLocked = new DBPrpJinvoiceLocked(dbManager);
    // conditions goes to the DAO exactly as given; unlike the query methods there is no
    // blank-to-1=1 rewrite here.
    dbPrpJinvoiceLocked.deleteByConditions(conditions);
  }
  
  /**
   * 完成数据更新操作
   * @param dbManager
   * @param prpJinvoiceLockedDto
   * @throws Exception
   */
  public void update(DBManager dbManager, PrpJinvoiceLockedDto prpJinvoiceLockedDto) throws Exception {
    DBPrpJinvoiceLocked dbPrpJinvoiceLocked = new DBPrpJinvoiceLocked(dbManager);
    dbPrpJinvoiceLocked.update(prpJinvoiceLockedDto);
  }
  
  /**
   * 根据主键查找数据
   * @param dbManager
   * @param remark
   * @return Dto
   * @throws Exception
   */
  public PrpJinvoiceLockedDto findByPrimaryKey(DBManager dbManager, String remark) throws Exception {
    DBPrpJinvoiceLocked dbPrpJinvoiceLocked = new DBPrpJinvoiceLocked(dbManager);
    PrpJinvoiceLockedDto prpJinvoiceLockedDto = null;
    // Whatever the DAO returns for the key is passed back without any check.
    prpJinvoiceLockedDto = dbPrpJinvoiceLocked.findByPrimaryKey(remark);
    return prpJinvoiceLockedDto;
  }
  
  /**
   * 根据条件进行查询支持分页
   * @param dbManager
   * @param conditions
   * @param pageNo
   * @param rowsPerPage
   * @return PageRecord
   * @throws Exception
   */
  public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception {
    DBPrpJinvoiceLocked dbPrpJinvoiceLocked = new DBPrpJinvoiceLocked(dbManager);
    Collection collection = new ArrayList();
    // trim on null throws, so conditions must be non-null; a whitespace-only string also counts as
    // blank.
    if( conditions.trim().length() == 0 ){
      conditions = "1=1";
    }
    // The total is counted over what SqlUtils.getWherePartForGetCount derives from conditions,
    // while the page select below receives conditions unchanged.
    int count = dbPrpJinvoiceLocked.getCount(SqlUtils.getWherePartForGetCount(conditions));
    collection = dbPrpJinvoiceLocked.findByConditions(conditions, pageNo, rowsPerPage);
    PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collection);
    // The record holds only the requested page's rows, alongside the overall count.
    return pageRecord;
  }
  
  /**
   * 根据条件进行查询
   * @param dbManager
   * @param conditions
   * @return Collection
   * @throws Exception
   */
  public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
    DBPrpJinvoiceLocked dbPrpJinvoiceLocked = new DBPrpJinvoiceLocked(dbManager);
    Collection collection = new ArrayList();
    if( conditions.trim().length() == 0 ){
      conditions = "1=1";
    }
    // Unpaged, so every matching row is returned in one collection.
    collection = dbPrpJinvoiceLocked.findByConditions(conditions);
    return collection;
  }
  
  /**
   * 根据条件来查询其相应条件下的数据条数
   * @param dbManager
   * @param conditions
   * @return int
   * @throws Exception
   */
  public int getCount(DBManager dbManager, String conditions) throws Exception {
    DBPrpJinvoiceLocked dbPrpJinvoiceLocked = new DBPrpJinvoiceLocked(dbManager);
    if( conditions.trim().length() == 0 ){
      conditions = "1=1";
    }
    // Counts with conditions as given, without the where-part helper that the paged query applies.
    int count = dbPrpJinvoiceLocked.getCount(conditions);
    return count;
  }
}
