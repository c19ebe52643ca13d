/*
 * Pass-through data access for hand-over rows addressed by handOverID. Each method builds a fresh
 * DBVsAgHandOver on the given DBManager and forwards a single call, so calls share no state. The
 * read and count methods turn blank conditions into 1=1. The paged read asks the DAO for a total
 * and then for one page, in two separate calls.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsAgHandOverDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsAgHandOver;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsAgHandOverActionBase{
  private static Log logger = LogFactory.getLog(BLVsAgHandOverActionBase.class);
  
  /**
   * 完成数据插入操作
   * @param dbManager
   * @param vsAgHandOverDto
   * @throws Exception
   */
  public void insert(DBManager dbManager, VsAgHandOverDto vsAgHandOverDto) throws Exception {
    DBVsAgHandOver dbVsAgHandOver = new DBVsAgHandOver(dbManager);
    dbVsAgHandOver.insert(vsAgHandOverDto);
  }
  
  /**
   * 完成数据删除操作
   * @param dbManager
   * @param handOverID
   * @throws Exception
   */
  public void delete(DBManager dbManager, String handOverID) throws Exception {
    DBVsAgHandOver dbVsAgHandOver = new DBVsAgHandOver(dbManager);
    // Deletes only the row whose key equals handOverID.
    dbVsAgHandOver.delete(handOverID);
  }
  
  /**
   * 完成多条数据删除操作
   * @param dbManager
   * @param conditions
   * @throws Exception
   */
  public void deleteByConditions(DBManager dbManager, String conditions) throws Exception {
    DBVsAgHandOver dbVsAgHandOver = new DBVsAgHandOver(dbManager);
    // conditions is forwarded untouched; blank text is not turned into 1=1 here as it is in the
    // read methods.
    dbVsAgHandOver.deleteByConditions(conditions);
  }
  
  /**
   * 完成数据更新操作
   * @param dbManager
   * @param vsAgHandOverDto
   * @throws Exception
   */
  public void update(DBManager dbManager, VsAgHandOverDto vsAgHandOverDto) throws Exception {
    DBVsAgHandOver dbVsAgHandOver = new DBVsAgHandOver(dbManager);
    dbVsAgHandOver.update(vsAgHandOverDto);
  }
  
  /**
   * 根据主键查找数据
   * @param dbManager
   * @param handOverID
   * @return Dto
   * @throws Exception
   */
  public VsAgHandOverDto findByPrimaryKey(DBManager dbManager, String handOverID) throws Exception {
    DBVsAgHandOver dbVsAgHandOver = new DBVsAgHandOver(dbManager);
    VsAgHandOverDto vsAgHandOverDto = null;
    // The DAO's result for the key is returned as is, with no check on it.
    vsAgHandOverDto = dbVsAgHandOver.findByPrimaryKey(handOverID);
    return vsAgHandOverDto;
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
    DBVsAgHandOver dbVsAgHandOver = new DBVsAgHandOver(dbManager);
    Collection collection = new ArrayList();
    // conditions must be non-null because trim is called on it; empty or whitespace-only text
    // becomes 1=1 and selects every row.
    if( conditions.trim().length() == 0 ){
      conditions = "1=1";
    }
    // The total uses the where part that SqlUtils.getWherePartForGetCount builds from conditions,
    // whereas the page select gets conditions unchanged.
    int count = dbVsAgHandOver.getCount(SqlUtils.getWherePartForGetCount(conditions));
    collection = dbVsAgHandOver.findByConditions(conditions, pageNo, rowsPerPage);
    // Only the requested page's rows travel in the record, next to the overall count.
    PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collection);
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
    DBVsAgHandOver dbVsAgHandOver = new DBVsAgHandOver(dbManager);
    Collection collection = new ArrayList();
    if( conditions.trim().length() == 0 ){
      conditions = "1=1";
    }
    // No paging here: all matching rows come back at once.
    collection = dbVsAgHandOver.findByConditions(conditions);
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
    DBVsAgHandOver dbVsAgHandOver = new DBVsAgHandOver(dbManager);
    if( conditions.trim().length() == 0 ){
      conditions = "1=1";
    }
    // This count passes conditions straight through, without the where-part helper used by the
    // paged read.
    int count = dbVsAgHandOver.getCount(conditions);
    return count;
  }
}
