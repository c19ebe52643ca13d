/*
 * Supplies the standard data operations on visa code rows keyed by visaCode. Each method builds a
 * new DBVsCode on the caller's DBManager and delegates a single call. Connection and transaction
 * handling belong to the caller, as in the subclass's WriteOff and delete, which open and close
 * their own DBManager around these calls.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsCode;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsCodeActionBase {

	private static Log logger = LogFactory.getLog(BLVsCodeActionBase.class);

	public void insert(DBManager dbManager, VsCodeDto vsCodeDto)
			throws Exception {
		DBVsCode dbVsCode = new DBVsCode(dbManager);
		dbVsCode.insert(vsCodeDto);
	}

	public void delete(DBManager dbManager, String visaCode) throws Exception {
		DBVsCode dbVsCode = new DBVsCode(dbManager);
		dbVsCode.delete(visaCode);
	}

	/**
	 * There is no blank-condition default here: the text goes straight to
	 * DBVsCode.deleteByConditions.
	 */
	public void deleteByConditions(DBManager dbManager, String conditions)
			throws Exception {
		DBVsCode dbVsCode = new DBVsCode(dbManager);
		dbVsCode.deleteByConditions(conditions);
	}

	public void update(DBManager dbManager, VsCodeDto vsCodeDto)
			throws Exception {
		DBVsCode dbVsCode = new DBVsCode(dbManager);
		dbVsCode.update(vsCodeDto);
	}

	public VsCodeDto findByPrimaryKey(DBManager dbManager, String visaCode)
			throws Exception {
		DBVsCode dbVsCode = new DBVsCode(dbManager);
		VsCodeDto vsCodeDto = null;
		vsCodeDto = dbVsCode.findByPrimaryKey(visaCode);
		return vsCodeDto;
	}

	/**
	 * The total comes from getCount on the SqlUtils.getWherePartForGetCount form of the
	 * conditions, and the rows come from the raw conditions; both feed the PageRecord.
	 */
	public PageRecord findByConditions(DBManager dbManager, String conditions,
			int pageNo, int rowsPerPage) throws Exception {
		DBVsCode dbVsCode = new DBVsCode(dbManager);
		Collection collection = new ArrayList();

		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		int count = 0;
		count = dbVsCode.getCount(SqlUtils.getWherePartForGetCount(conditions));

		collection = dbVsCode.findByConditions(conditions, pageNo, rowsPerPage);

		PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage,
				collection);
		return pageRecord;
	}

	public Collection findByConditions(DBManager dbManager, String conditions)
			throws Exception {
		DBVsCode dbVsCode = new DBVsCode(dbManager);
		Collection collection = new ArrayList();
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		// Delegates to the paged DAO method, passing 0 for the page number and the rows per page.
		collection = dbVsCode.findByConditions(conditions, 0, 0);
		return collection;
	}

	public int getCount(DBManager dbManager, String conditions) throws Exception {
		DBVsCode dbVsCode = new DBVsCode(dbManager);
		// Blank or whitespace-only conditions become "1=1", which matches every row; null throws
		// NullPointerException at trim().
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		int count = 0;
		count = dbVsCode.getCount(conditions);
		return count;
	}
}
