package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PaymentUploadPTLogDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPaymentUploadPTLog;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

/*
 * <p>ClassName: BLPaymentUploadPTLogActionBase </p>
 * <p>Description: BeanBase for function PaymentUploadPTLog</p>
 */

public class BLPaymentUploadPTLogActionBase
{
private static Logger logger = Logger
.getLogger(BLPaymentUploadPTLogActionBase.class);

 public BLPaymentUploadPTLogActionBase()
  {
  }

/**
 * 增加数据库新记录
 * @param  db				com.sylarix.sysframework.reference.DBManager
 * @param  paymentUploadPTLogDto	要保存的DTO
 * @throws Exception				
 */
public void insert(DBManager db,PaymentUploadPTLogDto paymentUploadPTLogDto) throws Exception {
		DBPaymentUploadPTLog tDBPaymentUploadPTLog = new DBPaymentUploadPTLog(db);
		tDBPaymentUploadPTLog.insert(paymentUploadPTLogDto);
	}


/**
 *	删除数据库里指定的记录
 * @param  db
 * @param  BATCHNO 批次号
 * @param  SERIALNO 序号
 * @param  PAYCODE 支付方案
 * @throws Exception
 */
public void delete(DBManager db, java.lang.String BATCHNO, int SERIALNO, int PAYCODE) throws Exception {
		DBPaymentUploadPTLog tDBPaymentUploadPTLog = new DBPaymentUploadPTLog(db);
		tDBPaymentUploadPTLog.delete(BATCHNO, SERIALNO, PAYCODE);
	}


/**
 *	删除数据库里符合条件的所有记录
 * @param  db
 * @param  whereCondition 过滤条件
 * @throws Exception
 */
public void deleteByConditions(DBManager db,String whereCondition) throws Exception {
		DBPaymentUploadPTLog tDBPaymentUploadPTLog = new DBPaymentUploadPTLog(db);
		tDBPaymentUploadPTLog.deleteByConditions(whereCondition);
	}


/**
 * 更新指定的数据库记录
 * @param  db			com.sylarix.sysframework.reference.DBManager
 * @param  paymentUploadPTLogDto	要更新的DTO
 * @throws Exception
 */
public void update(DBManager db,PaymentUploadPTLogDto paymentUploadPTLogDto) throws Exception {
		DBPaymentUploadPTLog tDBPaymentUploadPTLog = new DBPaymentUploadPTLog(db);
		tDBPaymentUploadPTLog.update(paymentUploadPTLogDto);
	}


/**
 * 根据主键查找记录
 * @param  db
 * @param  BATCHNO 批次号
 * @param  SERIALNO 序号
 * @param  PAYCODE 支付方案
 * @return 主键对应的DTO
 * @throws Exception
 */
public PaymentUploadPTLogDto findByPrimaryKey(DBManager db, java.lang.String BATCHNO, int SERIALNO, int PAYCODE) throws Exception {
		DBPaymentUploadPTLog tDBPaymentUploadPTLog = new DBPaymentUploadPTLog(db);
		PaymentUploadPTLogDto tPaymentUploadPTLogDto =  null;
		tPaymentUploadPTLogDto = tDBPaymentUploadPTLog.findByPrimaryKey(BATCHNO, SERIALNO, PAYCODE);
		return tPaymentUploadPTLogDto;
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
		DBPaymentUploadPTLog tDBPaymentUploadPTLog = new DBPaymentUploadPTLog(db);
		Collection Records=new ArrayList();
		if(strWhereCondition.trim().length()==0)
			strWhereCondition="1=1";
		int recordNumber = tDBPaymentUploadPTLog.getCount(SqlUtils.getWherePartForGetCount(strWhereCondition));		
        Records = tDBPaymentUploadPTLog.findByConditions(strWhereCondition,iStartLine,iNeedLine);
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
		DBPaymentUploadPTLog tDBPaymentUploadPTLog = new DBPaymentUploadPTLog(db);
		Collection Records=new ArrayList();
		if(strWhereCondition.trim().length()==0)
			strWhereCondition="1=1";
        Records = tDBPaymentUploadPTLog.findByConditions(strWhereCondition);
		return Records;
	}
	/**
	 * 根据条件取得记录数
	 * @param db com.sylarix.sysframework.reference.DBManager
	 * @param strWhereCondition 查询条件,不需要带"where"
	 * @return 记录的条数
	 */
	public int getCount(DBManager db,String strWhereCondition) throws Exception{
		DBPaymentUploadPTLog tDBPaymentUploadPTLog = new DBPaymentUploadPTLog(db);
		int recordNumber=0;
		if(strWhereCondition.trim().length()==0)
			strWhereCondition="1=1";
		recordNumber = tDBPaymentUploadPTLog.getCount(strWhereCondition);
		return recordNumber;
	}

}
