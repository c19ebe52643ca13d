/*
 * Adds to the eliminate-record base class an empty DTO conversion hook, a batch insert and a
 * free-SQL query for write-off records. Each method wraps the caller's DBManager in a new
 * DBPrpJRecordEliminate, so connection and transaction handling stay with the caller.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJRecordEliminateDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJRecordEliminate;
import com.sylarix.sysframework.reference.DBManager;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * <p>ClassName: BLPrpJRecordEliminateAction </p>
 * <p>Description: BL class for function PrpJRecordEliminate</p>
 */
public class BLPrpJRecordEliminateAction extends
		BLPrpJRecordEliminateActionBase {
	private static Log logger = LogFactory
			.getLog(BLPrpJRecordEliminateAction.class);

	public BLPrpJRecordEliminateAction() {
	}

	/**
	 * 对DTO 里内容转换，当前不做任何处理
	 * 
	 * @param db
	 * @param prpjrecordeliminatedto
	 * @param operator
	 *            动作类型
	 */
	public void convertDto(DBManager db,
			PrpJRecordEliminateDto prpjrecordeliminatedto, String operator)
			throws Exception {

	}

	/**
	 * 批量插入对账核销单
	 * 
	 * @param db
	 * @param collection
	 * @throws Exception
	 */
	public void insertAll(DBManager db, Collection collection) throws Exception {
		DBPrpJRecordEliminate prpjrecordeliminate = new DBPrpJRecordEliminate(
				db);
		// The whole collection goes to the data layer in one call, and its element type is not
		// checked here.
		prpjrecordeliminate.insertAll(collection);
	}

	// 查询冲销保单的相关信息
	public Collection queryCancelRecords(DBManager db, String sql)
			throws Exception {
		DBPrpJRecordEliminate prpjrecordeliminate = new DBPrpJRecordEliminate(
				db);
		// The sql is passed through unchanged, so the caller builds the full query text.
		return prpjrecordeliminate.queryCancelRecords(sql);
	}

}
