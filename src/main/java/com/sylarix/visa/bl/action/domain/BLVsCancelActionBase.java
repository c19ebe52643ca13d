/*
 * Forwards insert, update, delete, key lookup, condition queries and counts for cancellation
 * records to DBVsCancel. It builds a new DBVsCancel on the caller's DBManager for each call. The
 * caller owns the connection and any transaction; nothing here opens, commits or closes it. The
 * query and count methods turn a blank condition into "1=1" before delegating.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCancelDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsCancel;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsCancelActionBase {

	private static Log logger = LogFactory.getLog(BLVsCancelActionBase.class);

	public void insert(DBManager dbManager, VsCancelDto vsCancelDto)
			throws Exception {
		DBVsCancel dbVsCancel = new DBVsCancel(dbManager);
		dbVsCancel.insert(vsCancelDto);
	}

	/**
	 * A cancellation record is keyed by cancelID alone.
	 */
	public void delete(DBManager dbManager, String cancelID) throws Exception {

		DBVsCancel dbVsCancel = new DBVsCancel(dbManager);
		dbVsCancel.delete(cancelID);
	}

	/**
	 * Conditions reach the data layer unchanged here, with no "1=1" substitution.
	 */
	public void deleteByConditions(DBManager dbManager, String conditions)
			throws Exception {
		DBVsCancel dbVsCancel = new DBVsCancel(dbManager);
		dbVsCancel.deleteByConditions(conditions);
	}

	public void update(DBManager dbManager, VsCancelDto vsCancelDto)
			throws Exception {
		DBVsCancel dbVsCancel = new DBVsCancel(dbManager);
		dbVsCancel.update(vsCancelDto);

	}

	public VsCancelDto findByPrimaryKey(DBManager dbManager, String cancelID)
			throws Exception {
		DBVsCancel dbVsCancel = new DBVsCancel(dbManager);
		VsCancelDto vsCancelDto = null;
		vsCancelDto = dbVsCancel.findByPrimaryKey(cancelID);
		return vsCancelDto;
	}

	public PageRecord findByConditions(DBManager dbManager, String conditions,
			int pageNo, int rowsPerPage) throws Exception {
		DBVsCancel dbVsCancel = new DBVsCancel(dbManager);
		Collection collection = new ArrayList();

		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		int count = 0;
		// Counting uses the output of SqlUtils.getWherePartForGetCount, while the page fetch below
		// gets the raw conditions; both results go into the returned PageRecord.
		count = dbVsCancel.getCount(SqlUtils.getWherePartForGetCount(conditions));

		collection = dbVsCancel.findByConditions(conditions, pageNo, rowsPerPage);

		PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage,
				collection);
		return pageRecord;
	}

	public Collection findByConditions(DBManager dbManager, String conditions)
			throws Exception {
		DBVsCancel dbVsCancel = new DBVsCancel(dbManager);
		Collection collection = new ArrayList();
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		// The unpaged form reuses the DAO's paged findByConditions and passes 0 for both the page
		// number and the rows per page.
		collection = dbVsCancel.findByConditions(conditions, 0, 0);
		return collection;
	}

	public int getCount(DBManager dbManager, String conditions) throws Exception {
		DBVsCancel dbVsCancel = new DBVsCancel(dbManager);
		// Whitespace-only conditions count as blank; a null string throws NullPointerException at
		// trim().
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		int count = 0;
		count = dbVsCancel.getCount(conditions);
		return count;
	}
}
