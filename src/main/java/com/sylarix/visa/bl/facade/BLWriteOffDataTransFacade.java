/*
 * Archives mark records into a history table and deletes them from their source table. It can also
 * test for and fetch records by a condition string, and remove code-company links by visa code.
 * Each public method is self-contained: it opens a new DBManager on the data source named by the
 * PAYMENTDATASOURCE setting, does its work in one transaction, rolls back and rethrows on any
 * exception, and closes the manager in finally, so no connection is shared between calls.
 * Condition and table name strings go unchanged to DBVsWriteOffDataTransExt.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.bl.action.domain.BLVsCodeCompanyAction;
import com.sylarix.visa.bl.action.domain.BLVsMarkAction;
import com.sylarix.visa.bl.action.domain.BLVsMarkHisAction;
import com.sylarix.visa.bl.action.domain.BLVsUnUsedMarkAction;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.dto.domain.VsMarkHisDto;
import com.sylarix.visa.resource.dtofactory.custom.DBVsWriteOffDataTransExt;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLWriteOffDataTransFacade {

	private static Log logger = LogFactory
			.getLog(BLWriteOffDataTransFacade.class);

	/**
	 * 
	 * 判断是否存在数据
	 * 
	 * @param conditions
	 * @param tablename
	 * @return boolean
	 * @throws Exception
	 */
	public boolean findExsit(String conditions, String tablename)
			throws Exception {
		// Returns the boolean that findNumberByConditions gives for the condition and table; on
		// failure the exception propagates instead of a false result.
		DBManager manager = new DBManager();
		boolean number =false;
		try {
			manager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			DBVsWriteOffDataTransExt dbVsWriteOffDataTrans = new DBVsWriteOffDataTransExt(
					manager);
			number = dbVsWriteOffDataTrans.findNumberByConditions(conditions,tablename);
			manager.commitTransaction();
		} catch (Exception ex) {
			manager.rollbackTransaction();
			throw ex;
		} finally {
			manager.close();
		}
		return number;
	}

	/**
	 * 
	 * 要转储的单证
	 * 
	 * @param conditions
	 * @param tablename
	 * @return Collection
	 * @throws Exception
	 */
	public Collection findNumber(String conditions, String tablename)
			throws Exception {
		// Returns the collection that findByConditions yields for the given condition and table,
		// read inside an explicit transaction that is committed before the manager closes.
		DBManager manager = new DBManager();
		Collection number;
		try {
			manager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			manager.beginTransaction();
			DBVsWriteOffDataTransExt dbVsWriteOffDataTrans = new DBVsWriteOffDataTransExt(
					manager);
			number = dbVsWriteOffDataTrans.findByConditions(conditions,
					tablename);
			manager.commitTransaction();
		} catch (Exception ex) {
			manager.rollbackTransaction();
			throw ex;
		} finally {
			manager.close();
		}
		return number;

	}

	/**
	 * 按单证转储注销数据信息
	 * 
	 * @param cs
	 * @param tablename
	 * @throws Exception
	 */
	public void datatrans(Collection cs, String tablename) throws Exception {
		DBManager manager = new DBManager();
		BLVsMarkHisAction vsMarkHisAction = new BLVsMarkHisAction();
		BLVsMarkAction vsMarkAction = new BLVsMarkAction();
		BLVsUnUsedMarkAction vsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		int i = 0;
		int size = 0;
		try {
			VsMarkDto vsMarkDto = new VsMarkDto();
			manager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			// The whole batch runs in one transaction that is committed only after the loop, so a
			// failure on any record rolls back every insert and delete already done.
			manager.beginTransaction();
			Iterator iterator = cs.iterator();
			// With exactly 1001 elements only the first 1000 are processed and the last stays in
			// its source table; any other size processes every element, e.g. 1001 gives 1000, 1000
			// gives 1000, 1002 gives 1002.
			if (cs.size() == 1001) {
				size = 1000;
			} else {
				size = cs.size();
			}
			// The iterator is advanced once per index and size never exceeds cs.size(), so next()
			// is not called past the end.
			for (i = 0; i < size; i++) {
				// Each element must be a VsMarkDto; any other type throws ClassCastException and
				// the batch is rolled back.
				vsMarkDto = (VsMarkDto) iterator.next();

				// The history row copies the source record field by field and sets a fixed remark
				// marking it as a cancellation dump; it is inserted before the source row is
				// deleted.
				VsMarkHisDto vsmarkhis = new VsMarkHisDto();
				vsmarkhis.setVisaPre(vsMarkDto.getVisaPre());
				vsmarkhis.setVisaSerialNo(vsMarkDto.getVisaSerialNo());
				vsmarkhis.setVisaCode(vsMarkDto.getVisaCode());
				vsmarkhis.setVisaName(vsMarkDto.getVisaName());
				vsmarkhis.setPressBatchNo(vsMarkDto.getPressBatchNo());
				vsmarkhis.setBusinessNo(vsMarkDto.getBusinessNo());
				vsmarkhis.setVisaAmount(vsMarkDto.getVisaAmount());
				vsmarkhis.setUseDate(vsMarkDto.getUseDate());
				vsmarkhis.setUserType(vsMarkDto.getUserType());
				vsmarkhis.setUserCode(vsMarkDto.getUserCode());
				vsmarkhis.setUserName(vsMarkDto.getUserName());
				vsmarkhis.setVisaStatus(vsMarkDto.getVisaStatus());
				vsmarkhis.setProvideTimes(vsMarkDto.getProvideTimes());
				vsmarkhis.setRecycleTimes(vsMarkDto.getRecycleTimes());
				vsmarkhis.setVerifiedCancelFlag(vsMarkDto
						.getVerifiedCancelFlag());
				vsmarkhis.setBeforeStatus(vsMarkDto.getBeforeStatus());
				vsmarkhis.setRemark("版本注销转储");
				vsmarkhis.setFlag(vsMarkDto.getFlag());
				vsMarkHisAction.insert(manager, vsmarkhis);
				String visacode = vsMarkDto.getVisaCode();
				String visaserialno = vsMarkDto.getVisaSerialNo();
				// Only an exact, case-sensitive "VsMark" deletes from the mark table, and any
				// other value deletes from the unused-mark table; both deletes are keyed by serial
				// number and visa code, and a null tablename throws NullPointerException.
				if (tablename.equals("VsMark")) {
					vsMarkAction.delete(manager, visaserialno, visacode);
				} else {
					vsUnUsedMarkAction.delete(manager, visaserialno, visacode);
				}
			}
			manager.commitTransaction();
		} catch (Exception ex) {
			manager.rollbackTransaction();
			throw ex;
		} finally {
			manager.close();
		}
	}

	/**
	 * 按单证转储注销数据信息完成删除信息并删除 单证公司关联信息
	 * 
	 * @param cs
	 * @param tablename
	 * @throws Exception
	 */
	public void datatransfinish(Collection cs, String tablename)
			throws Exception {
		DBManager manager = new DBManager();
		BLVsMarkHisAction vsMarkHisAction = new BLVsMarkHisAction();
		BLVsMarkAction vsMarkAction = new BLVsMarkAction();
		BLVsUnUsedMarkAction vsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		// Declared outside the loop so that afterwards they hold the codes of the last record
		// processed.
		String visacode = "";
		String visaserialno = "" ;
		int i = 0;
		int size = 0;
		try {
			VsMarkDto vsMarkDto = new VsMarkDto();
			manager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			manager.beginTransaction();
			Iterator iterator = cs.iterator();
			// Unlike datatrans, every element is processed, with no cut at 1001.
			size = cs.size();
			for (i = 0; i < size; i++) {
				vsMarkDto = (VsMarkDto) iterator.next();

				VsMarkHisDto vsmarkhis = new VsMarkHisDto();
				vsmarkhis.setVisaPre(vsMarkDto.getVisaPre());
				vsmarkhis.setVisaSerialNo(vsMarkDto.getVisaSerialNo());
				vsmarkhis.setVisaCode(vsMarkDto.getVisaCode());
				vsmarkhis.setVisaName(vsMarkDto.getVisaName());
				vsmarkhis.setPressBatchNo(vsMarkDto.getPressBatchNo());
				vsmarkhis.setBusinessNo(vsMarkDto.getBusinessNo());
				vsmarkhis.setVisaAmount(vsMarkDto.getVisaAmount());
				vsmarkhis.setUseDate(vsMarkDto.getUseDate());
				vsmarkhis.setUserType(vsMarkDto.getUserType());
				vsmarkhis.setUserCode(vsMarkDto.getUserCode());
				vsmarkhis.setUserName(vsMarkDto.getUserName());
				vsmarkhis.setVisaStatus(vsMarkDto.getVisaStatus());
				vsmarkhis.setProvideTimes(vsMarkDto.getProvideTimes());
				vsmarkhis.setRecycleTimes(vsMarkDto.getRecycleTimes());
				vsmarkhis.setVerifiedCancelFlag(vsMarkDto.getVerifiedCancelFlag());
				vsmarkhis.setBeforeStatus(vsMarkDto.getBeforeStatus());
				vsmarkhis.setRemark("版本注销转储");
				vsmarkhis.setFlag(vsMarkDto.getFlag());
				vsMarkHisAction.insert(manager, vsmarkhis);
				visacode = vsMarkDto.getVisaCode();
				visaserialno = vsMarkDto.getVisaSerialNo();
				if (tablename.equals("VsMark")) {
					vsMarkAction.delete(manager, visaserialno, visacode);
				} else {
					vsUnUsedMarkAction.delete(manager, visaserialno, visacode);
				}
			}
			// Code-company links are removed for the last record's visa code in the same
			// transaction, so they stay if any insert or delete fails.
			BLVsCodeCompanyAction codeComaction = new BLVsCodeCompanyAction();
			codeComaction.deleteByConditions(manager,"visacode = '" + escapeSql(visacode) + "'" );
			manager.commitTransaction();
		} catch (Exception ex) {
			manager.rollbackTransaction();
			throw ex;
		} finally {
			manager.close();
		}
	}

	/**
	 * 删除单证公司关联
	 * 
	 * @param visacode
	 * @throws Exception
	 */
	public void deletecodecompany(String visacode) throws Exception {
		// Removes the code-company links for one visa code in its own transaction, leaving mark
		// and history rows untouched.
		DBManager manager = new DBManager();
		try {
			manager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			manager.beginTransaction();
			BLVsCodeCompanyAction codeComaction = new BLVsCodeCompanyAction();
			codeComaction.deleteByConditions(manager,"visacode = '" + escapeSql(visacode) + "'" );
			manager.commitTransaction();
		} catch (Exception ex) {
			manager.rollbackTransaction();
			throw ex;
		} finally {
			manager.close();
		}
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value fits inside the quoted literal the callers build,
		// e.g. a'b becomes a''b; null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}
}
