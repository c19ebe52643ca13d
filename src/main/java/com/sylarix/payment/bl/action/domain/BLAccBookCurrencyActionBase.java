package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.AccBookCurrencyDto;
import com.sylarix.payment.resource.dtofactory.domain.DBAccBookCurrency;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * <p>ClassName: BLAccBookCurrencyActionBase </p>
 * <p>Description: BeanBase for function AccBookCurrency</p>
 */

public class BLAccBookCurrencyActionBase
{
private static Log logger = LogFactory.getLog(BLAccBookCurrencyActionBase.class);

 public BLAccBookCurrencyActionBase()
  {
  }

/**
 * 增加数据库新记录
 * @param  db				com.sylarix.sysframework.reference.DBManager
 * @param  accBookCurrencyDto	要保存的DTO
 * @throws Exception				
 */
public void insert(DBManager db,AccBookCurrencyDto accBookCurrencyDto) throws Exception {
		DBAccBookCurrency tDBAccBookCurrency = new DBAccBookCurrency(db);
		tDBAccBookCurrency.insert(accBookCurrencyDto);
	}


/**
 *	删除数据库里指定的记录
 * @param  db
 * @param  centerCode 管理中心代码
 * @param  branchCode 机构代码
 * @param  accBookType 账簿类别
 * @param  accBookCode 账簿代码
 * @param  currencyCode 币别代码
 * @throws Exception
 */
public void delete(DBManager db, java.lang.String centerCode, java.lang.String branchCode, java.lang.String accBookType, java.lang.String accBookCode, java.lang.String currencyCode) throws Exception {
		DBAccBookCurrency tDBAccBookCurrency = new DBAccBookCurrency(db);
		tDBAccBookCurrency.delete(centerCode, branchCode, accBookType, accBookCode, currencyCode);
	}


/**
 *	删除数据库里符合条件的所有记录
 * @param  db
 * @param  whereCondition 过滤条件
 * @throws Exception
 */
public void deleteByConditions(DBManager db,String whereCondition) throws Exception {
		DBAccBookCurrency tDBAccBookCurrency = new DBAccBookCurrency(db);
		tDBAccBookCurrency.deleteByConditions(whereCondition);
	}


/**
 * 更新指定的数据库记录
 * @param  db			com.sylarix.sysframework.reference.DBManager
 * @param  accBookCurrencyDto	要更新的DTO
 * @throws Exception
 */
public void update(DBManager db,AccBookCurrencyDto accBookCurrencyDto) throws Exception {
		DBAccBookCurrency tDBAccBookCurrency = new DBAccBookCurrency(db);
		tDBAccBookCurrency.update(accBookCurrencyDto);
	}


/**
 * 根据主键查找记录
 * @param  db
 * @param  centerCode 管理中心代码
 * @param  branchCode 机构代码
 * @param  accBookType 账簿类别
 * @param  accBookCode 账簿代码
 * @param  currencyCode 币别代码
 * @return 主键对应的DTO
 * @throws Exception
 */
public AccBookCurrencyDto findByPrimaryKey(DBManager db, java.lang.String centerCode, java.lang.String branchCode, java.lang.String accBookType, java.lang.String accBookCode, java.lang.String currencyCode) throws Exception {
		DBAccBookCurrency tDBAccBookCurrency = new DBAccBookCurrency(db);
		AccBookCurrencyDto tAccBookCurrencyDto =  null;
		tAccBookCurrencyDto = tDBAccBookCurrency.findByPrimaryKey(centerCode, branchCode, accBookType, accBookCode, currencyCode);
		return tAccBookCurrencyDto;
	}
	
	/**
	 * 根据条件查找记录，并按指定的页数返回指定页面数目的记录
	 * @param db com.sylarix.sysframework.reference.DBManager
	 * @param strWhereCondition 查询条件,不需要带"where"
	 * @param iStartLine 从哪页读
	 * @param iNeedLine  最多读多少行
	 * @return 返回PageRecord
	 */
	public PageRecord findByConditions(DBManager db,String strWhereCondition,int iStartLine,int iNeedLine) throws Exception{
		DBAccBookCurrency tDBAccBookCurrency = new DBAccBookCurrency(db);
		Collection Records=new ArrayList();
		if(strWhereCondition.trim().length()==0)
			strWhereCondition="1=1";
		int recordNumber = tDBAccBookCurrency.getCount(SqlUtils.getWherePartForGetCount(strWhereCondition));		
        Records = tDBAccBookCurrency.findByConditions(strWhereCondition,iStartLine,iNeedLine);
		PageRecord pageRecord = new PageRecord(recordNumber ,iStartLine,1, iNeedLine,Records);
		return pageRecord;
	}

	/**
	 * 根据条件查找记录
	 * @param db com.sylarix.sysframework.reference.DBManager
	 * @param strWhereCondition 查询条件,不需要带"where"
	 * @return 返回Collection收集类
	 */
	public Collection findByConditions(DBManager db,String strWhereCondition) throws Exception{
		DBAccBookCurrency tDBAccBookCurrency = new DBAccBookCurrency(db);
		Collection Records=new ArrayList();
		if(strWhereCondition.trim().length()==0)
			strWhereCondition="1=1";
        Records = tDBAccBookCurrency.findByConditions(strWhereCondition);
		return Records;
	}
	/**
	 * 根据条件取得记录数
	 * @param db com.sylarix.sysframework.reference.DBManager
	 * @param strWhereCondition 查询条件,不需要带"where"
	 * @return 记录的条数
	 */
	public int getCount(DBManager db,String strWhereCondition) throws Exception{
		DBAccBookCurrency tDBAccBookCurrency = new DBAccBookCurrency(db);
		int recordNumber=0;
		if(strWhereCondition.trim().length()==0)
			strWhereCondition="1=1";
		recordNumber = tDBAccBookCurrency.getCount(strWhereCondition);
		return recordNumber;
	}

}
