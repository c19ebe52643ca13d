package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJreinsSubFeeDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsSubFee;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLPrpJreinsSubFeeActionBase {

  private static Logger logger = Logger.getLogger(BLPrpJreinsSubFeeActionBase.class);

  /**
   * 向相应于当期domain的DB对象中插入一条记录
   *
   * @param prpJreinsSubFeeDto 要插入的值对象
   * @throws Exception
   */
  public void insert(DBManager dbManager,PrpJreinsSubFeeDto prpJreinsSubFeeDto) throws
          Exception {

    DBPrpJreinsSubFee dbPrpJreinsSubFee = new DBPrpJreinsSubFee(dbManager);
    dbPrpJreinsSubFee.insert(prpJreinsSubFeeDto);

  }

  /**
   * 根据主键删除一条记录
   *
   * @param reinsAccNo String PK
   * @param accNo String PK
   * @param payAccNo String PK
   * @param payNo int PK
   * @throws Exception
   */
  public void delete(DBManager dbManager,String reinsAccNo,String accNo,String payAccNo,int payNo)
      throws Exception {
      	DBPrpJreinsSubFee dbPrpJreinsSubFee = new DBPrpJreinsSubFee(dbManager);
      	dbPrpJreinsSubFee.delete(reinsAccNo,accNo,payAccNo,payNo);

  }


  /**
   * 根据查询条件删除相应记录
   *
   * @param conditions String 查询条件
   * @throws Exception
   */
  public void deleteByConditions(DBManager dbManager,String conditions)
      throws Exception {
      	DBPrpJreinsSubFee dbPrpJreinsSubFee = new DBPrpJreinsSubFee(dbManager);
	    dbPrpJreinsSubFee.deleteByConditions(conditions);

  }


  /**
   * 更新一条记录
   *
   * @param prpJreinsSubFeeDto 要更新的值对象
   * @throws Exception
   */
  public void update(DBManager dbManager,PrpJreinsSubFeeDto prpJreinsSubFeeDto) throws
          Exception {

    DBPrpJreinsSubFee dbPrpJreinsSubFee = new DBPrpJreinsSubFee(dbManager);
    dbPrpJreinsSubFee.update(prpJreinsSubFeeDto);

  }


  /**
   * 根据主键查询一条记录信息
   *
   * @param reinsAccNo String PK
   * @param accNo String PK
   * @param payAccNo String PK
   * @param payNo int PK
   * @return prpJreinsSubFeeDto
   * @throws Exception
   */
  public PrpJreinsSubFeeDto findByPrimaryKey(DBManager dbManager,
                                               String reinsAccNo,
                                               String accNo,
                                               String payAccNo,
                                               int payNo
                                               )throws
          Exception {
    DBPrpJreinsSubFee DBPrpJreinsSubFee = new DBPrpJreinsSubFee(dbManager);
    PrpJreinsSubFeeDto prpJreinsSubFeeDto = null;

      prpJreinsSubFeeDto = DBPrpJreinsSubFee.findByPrimaryKey(reinsAccNo,accNo,payAccNo,payNo);

    return prpJreinsSubFeeDto;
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

    DBPrpJreinsSubFee DBPrpJreinsSubFee = new DBPrpJreinsSubFee(dbManager);
    Collection coll = new ArrayList();
    int intCount = 0;
    PageRecord rtPageRecord = null;
    if (conditions.trim().length() == 0)
      conditions = "1=1";
    intCount = DBPrpJreinsSubFee.getCount(SqlUtils.getWherePartForGetCount(conditions));
    coll = DBPrpJreinsSubFee.findByConditions(conditions,pageNo,rowsPerPage);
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

      DBPrpJreinsSubFee DBPrpJreinsSubFee = new DBPrpJreinsSubFee(dbManager);
      Collection coll = new ArrayList();
      if (conditions.trim().length() == 0)
        conditions = "1=1";
      coll = DBPrpJreinsSubFee.findByConditions(conditions);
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

      DBPrpJreinsSubFee DBPrpJreinsSubFee = new DBPrpJreinsSubFee(dbManager);
      int intCount = 0;
      if (conditions.trim().length() == 0)
        conditions = "1=1";
      intCount = DBPrpJreinsSubFee.getCount(conditions);
      return intCount;
    }


}
