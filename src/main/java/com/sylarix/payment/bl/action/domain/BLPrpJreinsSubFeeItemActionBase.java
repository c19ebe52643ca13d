package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsSubFeeItem;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLPrpJreinsSubFeeItemActionBase {

  private static Logger logger = Logger.getLogger(BLPrpJreinsSubFeeItemActionBase.class);

  /**
   * 向相应于当期domain的DB对象中插入一条记录
   *
   * @param prpJreinsSubFeeItemDto 要插入的值对象
   * @throws Exception
   */
  public void insert(DBManager dbManager,PrpJreinsSubFeeItemDto prpJreinsSubFeeItemDto) throws
          Exception {

    DBPrpJreinsSubFeeItem dbPrpJreinsSubFeeItem = new DBPrpJreinsSubFeeItem(dbManager);
    dbPrpJreinsSubFeeItem.insert(prpJreinsSubFeeItemDto);

  }

  /**
   * 根据主键删除一条记录
   *
   * @param reinsAccNo String PK
   * @param accNo String PK
   * @param payAccNo String PK
   * @param payNo int PK
   * @param itemNo int PK
   * @throws Exception
   */
  public void delete(DBManager dbManager,String reinsAccNo,String accNo,String payAccNo,int payNo,int itemNo)
      throws Exception {
      	DBPrpJreinsSubFeeItem dbPrpJreinsSubFeeItem = new DBPrpJreinsSubFeeItem(dbManager);
      	dbPrpJreinsSubFeeItem.delete(reinsAccNo,accNo,payAccNo,payNo,itemNo);

  }


  /**
   * 根据查询条件删除相应记录
   *
   * @param conditions String 查询条件
   * @throws Exception
   */
  public void deleteByConditions(DBManager dbManager,String conditions)
      throws Exception {
      	DBPrpJreinsSubFeeItem dbPrpJreinsSubFeeItem = new DBPrpJreinsSubFeeItem(dbManager);
	    dbPrpJreinsSubFeeItem.deleteByConditions(conditions);

  }


  /**
   * 更新一条记录
   *
   * @param prpJreinsSubFeeItemDto 要更新的值对象
   * @throws Exception
   */
  public void update(DBManager dbManager,PrpJreinsSubFeeItemDto prpJreinsSubFeeItemDto) throws
          Exception {

    DBPrpJreinsSubFeeItem dbPrpJreinsSubFeeItem = new DBPrpJreinsSubFeeItem(dbManager);
    dbPrpJreinsSubFeeItem.update(prpJreinsSubFeeItemDto);

  }


  /**
   * 根据主键查询一条记录信息
   *
   * @param reinsAccNo String PK
   * @param accNo String PK
   * @param payAccNo String PK
   * @param payNo int PK
   * @param itemNo int PK
   * @return prpJreinsSubFeeItemDto
   * @throws Exception
   */
  public PrpJreinsSubFeeItemDto findByPrimaryKey(DBManager dbManager,
                                               String reinsAccNo,
                                               String accNo,
                                               String payAccNo,
                                               int payNo,
                                               int itemNo
                                               )throws
          Exception {
    DBPrpJreinsSubFeeItem DBPrpJreinsSubFeeItem = new DBPrpJreinsSubFeeItem(dbManager);
    PrpJreinsSubFeeItemDto prpJreinsSubFeeItemDto = null;

      prpJreinsSubFeeItemDto = DBPrpJreinsSubFeeItem.findByPrimaryKey(reinsAccNo,accNo,payAccNo,payNo,itemNo);

    return prpJreinsSubFeeItemDto;
  }


  /**
   * 根据查询条件查询相应记录并分页
   *
   * @param conditions 查询条件
   * @param pageNo 分页当前页号
   * @param rowsPerPage 每页显示行数
   * @return PageRecord 分页对象
   * @throws Exception
   */
  public PageRecord findByConditions(DBManager dbManager,String conditions,int pageNo,int rowsPerPage)  throws Exception {

    DBPrpJreinsSubFeeItem DBPrpJreinsSubFeeItem = new DBPrpJreinsSubFeeItem(dbManager);
    Collection coll = new ArrayList();
    int intCount = 0;
    PageRecord rtPageRecord = null;
    if (conditions.trim().length() == 0)
      conditions = "1=1";
    intCount = DBPrpJreinsSubFeeItem.getCount(SqlUtils.getWherePartForGetCount(conditions));
    coll = DBPrpJreinsSubFeeItem.findByConditions(conditions,pageNo,rowsPerPage);
    rtPageRecord = new PageRecord(intCount,pageNo,1,rowsPerPage,coll);

    return rtPageRecord;
  }

  /**
   * 根据查询条件查询相应记录
   *
   * @param conditions 查询条件
   * @return Collection 查询结果
   * @throws Exception
   */
  public Collection findByConditions(DBManager dbManager,String conditions) throws Exception {

      DBPrpJreinsSubFeeItem DBPrpJreinsSubFeeItem = new DBPrpJreinsSubFeeItem(dbManager);
      Collection coll = new ArrayList();
      if (conditions.trim().length() == 0)
        conditions = "1=1";
      coll = DBPrpJreinsSubFeeItem.findByConditions(conditions);
      return coll;
    }

  /**
   * 根据查询条件查询相应记录的总数
   *
   * @param conditions 查询条件
   * @return int 总记录条数
   * @throws Exception
   */
  public int getCount(DBManager dbManager,String conditions) throws Exception {

      DBPrpJreinsSubFeeItem DBPrpJreinsSubFeeItem = new DBPrpJreinsSubFeeItem(dbManager);
      int intCount = 0;
      if (conditions.trim().length() == 0)
        conditions = "1=1";
      intCount = DBPrpJreinsSubFeeItem.getCount(conditions);
      return intCount;
    }


}
