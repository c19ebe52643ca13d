/*
 * Gives callers insert, update, delete, lookup, query and count operations on bill transfer
 * records. Every call builds a new DBVsBillTransfer on the caller's DBManager and forwards to it.
 * No method opens, commits, rolls back or closes that DBManager, so the caller must open it and
 * manage any transaction. The query and count methods replace a blank condition with "1=1", so the
 * data layer always gets a predicate; deleteByConditions passes its text through unchanged.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsBillTransferDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsBillTransfer;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsBillTransferActionBase {
	private static Log logger = LogFactory.getLog(BLVsBillTransferActionBase.class);

	public void insert(DBManager dbManager, VsBillTransferDto vsBillTransferDto) throws Exception {
		DBVsBillTransfer dbVsBillTransfer = new DBVsBillTransfer(dbManager);
		dbVsBillTransfer.insert(vsBillTransferDto);
	}

	/**
	 * Records are keyed by the pair businessNo and certiType, the same pair findByPrimaryKey
	 * takes.
	 */
	public void delete(DBManager dbManager, String businessNo, String certiType) throws Exception {

		DBVsBillTransfer dbVsBillTransfer = new DBVsBillTransfer(dbManager);
		dbVsBillTransfer.delete(businessNo,certiType);
	}

	public void deleteByConditions(DBManager dbManager, String conditions) throws Exception {
		DBVsBillTransfer dbVsBillTransfer = new DBVsBillTransfer(dbManager);
		dbVsBillTransfer.deleteByConditions(conditions);
	}

	public void update(DBManager dbManager, VsBillTransferDto vsBillTransferDto) throws Exception {
		DBVsBillTransfer dbVsBillTransfer = new DBVsBillTransfer(dbManager);
		dbVsBillTransfer.update(vsBillTransferDto);


	}

	public VsBillTransferDto findByPrimaryKey(DBManager dbManager, String businessNo, String certiType)
			throws Exception {
		DBVsBillTransfer dbVsBillTransfer = new DBVsBillTransfer(dbManager);
		VsBillTransferDto vsBillTransferDto = null;
		vsBillTransferDto = dbVsBillTransfer.findByPrimaryKey(businessNo,certiType);
		return vsBillTransferDto;
	}

	/**
	 * Builds the PageRecord from two separate queries: the total matching count and the rows of
	 * page pageNo.
	 */
	public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception {
		DBVsBillTransfer dbVsBillTransfer = new DBVsBillTransfer(dbManager);
		Collection collection = new ArrayList();

		// A null conditions string throws NullPointerException at trim(), before any query runs.
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		int count = 0;
		// The count gets the conditions after SqlUtils.getWherePartForGetCount, while the page
		// query below gets them as given.
		count = dbVsBillTransfer.getCount(SqlUtils.getWherePartForGetCount(conditions));

		collection = dbVsBillTransfer.findByConditions(conditions, pageNo, rowsPerPage);

		PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collection);

		return pageRecord;
	}

	public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
		DBVsBillTransfer dbVsBillTransfer = new DBVsBillTransfer(dbManager);
		Collection collection = new ArrayList();
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		collection = dbVsBillTransfer.findByConditions(conditions);
		return collection;
	}

	public int getCount(DBManager dbManager, String conditions) throws Exception {
		DBVsBillTransfer dbVsBillTransfer = new DBVsBillTransfer(dbManager);
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		int count = 0;
		count = dbVsBillTransfer.getCount(conditions);
		return count;
	}
}
