package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsPayment;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJreinsPaymentActionBase {

  private static Log logger = LogFactory.getLog(BLPrpJreinsPaymentActionBase.class);

  /**
   * 向相应于当期domain的DB对象中插入一条记录
   *
   * @param prpJreinsPaymentDto 要插入的值对象
   * @throws Exception
   */
  public void insert(DBManager dbManager,PrpJreinsPaymentDto prpJreinsPaymentDto) throws
          Exception {

    DBPrpJreinsPayment dbPrpJreinsPayment = new DBPrpJreinsPayment(dbManager);
    dbPrpJreinsPayment.insert(prpJreinsPaymentDto);

  }

  /**
   * 根据主键删除一条记录
   *
   * @param accNo String PK
   * @param payAccNo String PK
   * @param payNo int PK
   * @param payRefTimes int PK
   * @throws Exception
   */
  public void delete(DBManager dbManager,String accNo,String payAccNo,int payNo,int payRefTimes)
      throws Exception {
      	DBPrpJreinsPayment dbPrpJreinsPayment = new DBPrpJreinsPayment(dbManager);
      	dbPrpJreinsPayment.delete(accNo,payAccNo,payNo,payRefTimes);

  }


  /**
   * 根据查询条件删除相应记录
   *
   * @param conditions String 查询条件
   * @throws Exception
   */
  public void deleteByConditions(DBManager dbManager,String conditions)
      throws Exception {
      	DBPrpJreinsPayment dbPrpJreinsPayment = new DBPrpJreinsPayment(dbManager);
	    dbPrpJreinsPayment.deleteByConditions(conditions);

  }


  /**
   * 更新一条记录
   *
   * @param prpJreinsPaymentDto 要更新的值对象
   * @throws Exception
   */
  public void update(DBManager dbManager,PrpJreinsPaymentDto prpJreinsPaymentDto) throws
          Exception {

    DBPrpJreinsPayment dbPrpJreinsPayment = new DBPrpJreinsPayment(dbManager);
    dbPrpJreinsPayment.update(prpJreinsPaymentDto);

  }


  /**
   * 根据主键查询一条记录信息
   *
   * @param accNo String PK
   * @param payAccNo String PK
   * @param payNo int PK
   * @param payRefTimes int PK
   * @return prpJreinsPaymentDto
   * @throws Exception
   */
  public PrpJreinsPaymentDto findByPrimaryKey(DBManager dbManager,
                                               String accNo,
                                               String payAccNo,
                                               int payNo,
                                               int payRefTimes
                                               )throws
          Exception {
    DBPrpJreinsPayment DBPrpJreinsPayment = new DBPrpJreinsPayment(dbManager);
    PrpJreinsPaymentDto prpJreinsPaymentDto = null;

      prpJreinsPaymentDto = DBPrpJreinsPayment.findByPrimaryKey(accNo,payAccNo,payNo,payRefTimes);

    return prpJreinsPaymentDto;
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

    DBPrpJreinsPayment DBPrpJreinsPayment = new DBPrpJreinsPayment(dbManager);
    Collection coll = new ArrayList();
    int intCount = 0;
    PageRecord rtPageRecord = null;
    if (conditions.trim().length() == 0)
      conditions = "1=1";
    intCount = DBPrpJreinsPayment.getCount(SqlUtils.getWherePartForGetCount(conditions));
    coll = DBPrpJreinsPayment.findByConditions(conditions,pageNo,rowsPerPage);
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

      DBPrpJreinsPayment DBPrpJreinsPayment = new DBPrpJreinsPayment(dbManager);
      Collection coll = new ArrayList();
      if (conditions.trim().length() == 0)
        conditions = "1=1";
      coll = DBPrpJreinsPayment.findByConditions(conditions);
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

      DBPrpJreinsPayment DBPrpJreinsPayment = new DBPrpJreinsPayment(dbManager);
      int intCount = 0;
      if (conditions.trim().length() == 0)
        conditions = "1=1";
      intCount = DBPrpJreinsPayment.getCount(conditions);
      return intCount;
    }


}
