/*
 * Wraps DBVsBillTransferHis so business code can insert, update, delete, look up, page and count
 * bill transfer history rows. Each method builds a new DBVsBillTransferHis around the DBManager it
 * is given and delegates one call. Opening the connection, running transactions and closing stay
 * with the caller. In the query and count methods a blank condition becomes "1=1", so an empty
 * filter selects every row, but deleteByConditions forwards its text as is.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsBillTransferHisDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsBillTransferHis;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsBillTransferHisActionBase {
	private static Log logger = LogFactory.getLog(BLVsBillTransferHisActionBase.class);

	public void insert(DBManager dbManager,
			VsBillTransferHisDto vsBillTransferHisDto) throws Exception {
		DBVsBillTransferHis dbVsBillTransferHis = new DBVsBillTransferHis(dbManager);
		dbVsBillTransferHis.insert(vsBillTransferHisDto);
	}

	/**
	 * A history row is identified by a single billTransferHisID string, the same key
	 * findByPrimaryKey takes.
	 */
	public void delete(DBManager dbManager,
			String billTransferHisID) throws Exception {
		DBVsBillTransferHis dbVsBillTransferHis = new DBVsBillTransferHis(dbManager);
		dbVsBillTransferHis.delete(billTransferHisID);
	}

	public void deleteByConditions(DBManager dbManager, String conditions)
			throws Exception {
		DBVsBillTransferHis dbVsBillTransferHis = new DBVsBillTransferHis(dbManager);
		dbVsBillTransferHis.deleteByConditions(conditions);
	}

	public void update(DBManager dbManager,
			VsBillTransferHisDto vsBillTransferHisDto) throws Exception {
		DBVsBillTransferHis dbVsBillTransferHis = new DBVsBillTransferHis(dbManager);
		dbVsBillTransferHis.update(vsBillTransferHisDto);


	}

	public VsBillTransferHisDto findByPrimaryKey(DBManager dbManager,
			String billTransferHisID)
			throws Exception {
		DBVsBillTransferHis dbVsBillTransferHis = new DBVsBillTransferHis(dbManager);
		VsBillTransferHisDto vsBillTransferHisDto = null;
		vsBillTransferHisDto = dbVsBillTransferHis.findByPrimaryKey(billTransferHisID);
		return vsBillTransferHisDto;
	}

	/**
	 * Returns a PageRecord holding the total matching count, the requested pageNo and rowsPerPage,
	 * and the rows of that page, which a second query fetches.
	 */
	public PageRecord findByConditions(DBManager dbManager,
			String conditions, int pageNo, int rowsPerPage)
			throws Exception {
		DBVsBillTransferHis dbVsBillTransferHis = new DBVsBillTransferHis(dbManager);
		Collection collection = new ArrayList();

		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		int count = 0;
		// The count goes through SqlUtils.getWherePartForGetCount first, so the text handed to
		// getCount can differ from the raw conditions used for the rows.
		count = dbVsBillTransferHis.getCount(SqlUtils.getWherePartForGetCount(
				conditions));

		collection = dbVsBillTransferHis.findByConditions(conditions,
				pageNo, rowsPerPage);

		PageRecord pageRecord = new PageRecord(count, pageNo, 1,
				rowsPerPage, collection);
		return pageRecord;
	}

	public Collection findByConditions(DBManager dbManager, String conditions)
			throws Exception {
		DBVsBillTransferHis dbVsBillTransferHis = new DBVsBillTransferHis(dbManager);
		Collection collection = new ArrayList();
		// Because of trim(), whitespace-only input counts as blank and a null conditions string
		// throws NullPointerException.
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		collection = dbVsBillTransferHis.findByConditions(conditions);
		return collection;
	}

	public int getCount(DBManager dbManager,
			String conditions) throws Exception {
		DBVsBillTransferHis dbVsBillTransferHis = new DBVsBillTransferHis(dbManager);
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		int count = 0;
		count = dbVsBillTransferHis.getCount(conditions);
		return count;
	}
}
