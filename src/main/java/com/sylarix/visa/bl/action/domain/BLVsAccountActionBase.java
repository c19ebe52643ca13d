package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsAccountDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsAccount;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Pass-through to DBVsAccount. Each method builds a new accessor on the caller's DBManager and
 * keeps no state between calls.
 */
public class BLVsAccountActionBase{
  private static Log logger = LogFactory.getLog(BLVsAccountActionBase.class);
  
  /**
   * 完成数据插入操作
   * @param dbManager
   * @param vsAccountDto
   * @throws Exception
   */
  public void insert(DBManager dbManager, VsAccountDto vsAccountDto) throws Exception {
    DBVsAccount dbVsAccount = new DBVsAccount(dbManager);
    dbVsAccount.insert(vsAccountDto);
  }
  
  /**
   * 完成数据删除操作
   * @param dbManager
   * @param accountID
   * @throws Exception
   */
  public void delete(DBManager dbManager, String accountID) throws Exception {
    DBVsAccount dbVsAccount = new DBVsAccount(dbManager);
    // accountID is the key, the same value findByPrimaryKey looks rows up by.
    dbVsAccount.delete(accountID);
  }
  
  /**
   * 完成多条数据删除操作
   * @param dbManager
   * @param conditions
   * @throws Exception
   */
  public void deleteByConditions(DBManager dbManager, String conditions) throws Exception {
    DBVsAccount dbVsAccount = new DBVsAccount(dbManager);
    // Blank conditions are not replaced with "1=1" here, unlike the query methods.
    dbVsAccount.deleteByConditions(conditions);
  }
  
  /**
   * 完成数据更新操作
   * @param dbManager
   * @param vsAccountDto
   * @throws Exception
   */
  public void update(DBManager dbManager, VsAccountDto vsAccountDto) throws Exception {
    DBVsAccount dbVsAccount = new DBVsAccount(dbManager);
    dbVsAccount.update(vsAccountDto);
  }
  
  /**
   * 根据主键查找数据
   * @param dbManager
   * @param accountID
   * @return Dto
   * @throws Exception
   */
  public VsAccountDto findByPrimaryKey(DBManager dbManager, String accountID) throws Exception {
    DBVsAccount dbVsAccount = new DBVsAccount(dbManager);
    VsAccountDto vsAccountDto = null;
    vsAccountDto = dbVsAccount.findByPrimaryKey(accountID);
    return vsAccountDto;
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
    DBVsAccount dbVsAccount = new DBVsAccount(dbManager);
    Collection collection = new ArrayList();
    // Conditions must not be null. Blank conditions become "1=1" so every row matches.
    if( conditions.trim().length() == 0 ){
      conditions = "1=1";
    }
    // The count is taken apart from the page fetch, so it covers all matching rows.
    int count = dbVsAccount.getCount(SqlUtils.getWherePartForGetCount(conditions));
    collection = dbVsAccount.findByConditions(conditions, pageNo, rowsPerPage);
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
    DBVsAccount dbVsAccount = new DBVsAccount(dbManager);
    Collection collection = new ArrayList();
    // Same blank-to-"1=1" rule, and null conditions fail on trim.
    if( conditions.trim().length() == 0 ){
      conditions = "1=1";
    }
    collection = dbVsAccount.findByConditions(conditions);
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
    DBVsAccount dbVsAccount = new DBVsAccount(dbManager);
    // Blank conditions count every row, and null conditions fail on trim.
    if( conditions.trim().length() == 0 ){
      conditions = "1=1";
    }
    int count = dbVsAccount.getCount(conditions);
    return count;
  }
}
