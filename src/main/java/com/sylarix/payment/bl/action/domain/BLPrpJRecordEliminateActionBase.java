package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJRecordEliminateDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJRecordEliminate;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * <p>ClassName: BLPrpJRecordEliminateActionBase </p>
 * <p>Description: BeanBase for function PrpJRecordEliminate</p>
 */

public class BLPrpJRecordEliminateActionBase {
	private static Log logger = LogFactory
			.getLog(BLPrpJRecordEliminateActionBase.class);

	public BLPrpJRecordEliminateActionBase() {
	}

	/**
	 * 增加数据库新记录
	 * 
	 * @param db
	 *            com.sylarix.sysframework.reference.DBManager
	 * @param prpJRecordEliminateDto
	 *            要保存的DTO
	 * @throws Exception
	 */
	public void insert(DBManager db,
			PrpJRecordEliminateDto prpJRecordEliminateDto) throws Exception {
		DBPrpJRecordEliminate tDBPrpJRecordEliminate = new DBPrpJRecordEliminate(
				db);
		tDBPrpJRecordEliminate.insert(prpJRecordEliminateDto);
	}

	/**
	 * 删除数据库里指定的记录
	 * 
	 * @param db
	 * @param CertiType
	 *            求偿单上报的单证类型
	 * @param CertiNo
	 *            求偿单上报的单证号码
	 * @param eliminateNo
	 *            核销票编号
	 * @param serialNo
	 *            流水号
	 * @param PayRefReason
	 *            给付/拒赔原因
	 * @throws Exception
	 */
	public void delete(DBManager db, java.lang.String CertiType,
			java.lang.String CertiNo, java.lang.String eliminateNo,
			int serialNo, java.lang.String PayRefReason) throws Exception {
		DBPrpJRecordEliminate tDBPrpJRecordEliminate = new DBPrpJRecordEliminate(
				db);
		tDBPrpJRecordEliminate.delete(CertiType, CertiNo, eliminateNo,
				serialNo, PayRefReason);
	}

	/**
	 * 删除数据库里符合条件的所有记录
	 * 
	 * @param db
	 * @param whereCondition
	 *            过滤条件
	 * @throws Exception
	 */
	public void deleteByConditions(DBManager db, String whereCondition)
			throws Exception {
		DBPrpJRecordEliminate tDBPrpJRecordEliminate = new DBPrpJRecordEliminate(
				db);
		tDBPrpJRecordEliminate.deleteByConditions(whereCondition);
	}

	/**
	 * 更新指定的数据库记录
	 * 
	 * @param db
	 *            com.sylarix.sysframework.reference.DBManager
	 * @param prpJRecordEliminateDto
	 *            要更新的DTO
	 * @throws Exception
	 */
	public void update(DBManager db,
			PrpJRecordEliminateDto prpJRecordEliminateDto) throws Exception {
		DBPrpJRecordEliminate tDBPrpJRecordEliminate = new DBPrpJRecordEliminate(
				db);
		tDBPrpJRecordEliminate.update(prpJRecordEliminateDto);
	}

	/**
	 * 根据主键查找记录
	 * 
	 * @param db
	 * @param CertiType
	 *            求偿单上报的单证类型
	 * @param CertiNo
	 *            求偿单上报的单证号码
	 * @param eliminateNo
	 *            核销票编号
	 * @param serialNo
	 *            流水号
	 * @param PayRefReason
	 *            给付/拒赔原因
	 * @return 主键对应的DTO
	 * @throws Exception
	 */
	public PrpJRecordEliminateDto findByPrimaryKey(DBManager db,
			java.lang.String CertiType, java.lang.String CertiNo,
			java.lang.String eliminateNo, int serialNo,
			java.lang.String PayRefReason) throws Exception {
		DBPrpJRecordEliminate tDBPrpJRecordEliminate = new DBPrpJRecordEliminate(
				db);
		PrpJRecordEliminateDto tPrpJRecordEliminateDto = null;
		tPrpJRecordEliminateDto = tDBPrpJRecordEliminate.findByPrimaryKey(CertiType, CertiNo,
				eliminateNo, serialNo, PayRefReason);
		return tPrpJRecordEliminateDto;
	}

	/**
	 * 根据条件查找记录，并按指定的页数返回指定页面数目的记录
	 * 
	 * @param db
	 *            com.sylarix.sysframework.reference.DBManager
	 * @param strWhereCondition
	 *            查询条件,不需要带"where"
	 * @param iStartLine
	 *            从哪页读
	 * @param iNeedLine
	 *            最多读多少行
	 * @return 返回PageRecord
	 */
	public PageRecord findByConditions(DBManager db, String strWhereCondition,
			int iStartLine, int iNeedLine) throws Exception {
		DBPrpJRecordEliminate tDBPrpJRecordEliminate = new DBPrpJRecordEliminate(
				db);
		Collection Records = new ArrayList();
		if (strWhereCondition.trim().length() == 0)
			strWhereCondition = "1=1";
		int recordNumber = tDBPrpJRecordEliminate.getCount(SqlUtils
				.getWherePartForGetCount(strWhereCondition));
		Records = tDBPrpJRecordEliminate.findByConditions(strWhereCondition,
				iStartLine, iNeedLine);
		PageRecord pageRecord = new PageRecord(recordNumber, iStartLine, 1,
				iNeedLine, Records);
		return pageRecord;
	}

	/**
	 * 根据条件查找记录
	 * 
	 * @param db
	 *            com.sylarix.sysframework.reference.DBManager
	 * @param strWhereCondition
	 *            查询条件,不需要带"where"
	 * @return 返回Collection收集类
	 */
	public Collection findByConditions(DBManager db, String strWhereCondition)
			throws Exception {
		DBPrpJRecordEliminate tDBPrpJRecordEliminate = new DBPrpJRecordEliminate(
				db);
		Collection Records = new ArrayList();
		if (strWhereCondition.trim().length() == 0)
			strWhereCondition = "1=1";
		Records = tDBPrpJRecordEliminate.findByConditions(strWhereCondition);
		return Records;
	}

	/**
	 * 根据条件取得记录数
	 * 
	 * @param db
	 *            com.sylarix.sysframework.reference.DBManager
	 * @param strWhereCondition
	 *            查询条件,不需要带"where"
	 * @return 记录的条数
	 */
	public int getCount(DBManager db, String strWhereCondition)
			throws Exception {
		DBPrpJRecordEliminate tDBPrpJRecordEliminate = new DBPrpJRecordEliminate(
				db);
		int recordNumber = 0;
		if (strWhereCondition.trim().length() == 0)
			strWhereCondition = "1=1";
		recordNumber = tDBPrpJRecordEliminate.getCount(strWhereCondition);
		return recordNumber;
	}

}
