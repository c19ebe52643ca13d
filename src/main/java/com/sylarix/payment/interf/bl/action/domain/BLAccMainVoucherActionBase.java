/*
 * Wraps DBAccMainVoucher for main voucher rows, which are keyed by six strings: centre, branch,
 * year-month, voucher number, book type and book code. Each method builds a new DBAccMainVoucher
 * on the caller's DBManager and forwards one call, so connection and transaction handling stay
 * with whoever supplies the DBManager. The query and count methods turn a blank condition string
 * into "1=1" before use. A null condition string throws NullPointerException at trim().
 */
package com.sylarix.payment.interf.bl.action.domain;

import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.interf.resource.dtofactory.domain.DBAccMainVoucher;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * BLAccMainVoucherActionBase business logic control layer for Interf
 * 
 */
public class BLAccMainVoucherActionBase {
	private static Log logger = LogFactory.getLog(BLAccMainVoucherActionBase.class);

	// Insert the record to DB
	public void insert(DBManager dbManager, AccMainVoucherDto dto)
			throws Exception {
		DBAccMainVoucher idbaccmainvoucher = new DBAccMainVoucher(dbManager);
		idbaccmainvoucher.insert(dto);
	}

	// Delete the record from DB
	public void delete(DBManager dbManager, String centerCode,
			String branchCode, String yearMonth, String voucherNo,
			String accBookType, String accBookCode) throws Exception {
		DBAccMainVoucher idbaccmainvoucher = new DBAccMainVoucher(dbManager);
		idbaccmainvoucher.delete(centerCode, branchCode, yearMonth, voucherNo,
				accBookType, accBookCode);
	}

	// Delete the record from DB by conditions
	public void deleteByConditions(DBManager dbManager, String conditions)
			throws Exception {
		DBAccMainVoucher idbaccmainvoucher = new DBAccMainVoucher(dbManager);
		idbaccmainvoucher.deleteByConditions(conditions);
	}

	// Update the record from DB
	public void update(DBManager dbManager, AccMainVoucherDto dto)
			throws Exception {
		DBAccMainVoucher idbaccmainvoucher = new DBAccMainVoucher(dbManager);
		idbaccmainvoucher.update(dto);
	}

	// Get the record from DB
	public AccMainVoucherDto findByPrimaryKey(DBManager dbManager,
			String centerCode, String branchCode, String yearMonth,
			String voucherNo, String accBookType, String accBookCode)
			throws Exception {
		DBAccMainVoucher idbaccmainvoucher = new DBAccMainVoucher(dbManager);
		AccMainVoucherDto dto = idbaccmainvoucher.findByPrimaryKey(centerCode,
				branchCode, yearMonth, voucherNo, accBookType, accBookCode);
		return dto;
	}

	// Get the PageRecord from DB by conditions
	public PageRecord findByConditions(DBManager dbManager, String conditions,
			int currentPage, int pageSize) throws Exception {
		DBAccMainVoucher idbaccmainvoucher = new DBAccMainVoucher(dbManager);
		Collection vData = new ArrayList();

		// A blank or whitespace-only condition, e.g. "   ", becomes "1=1", a where clause true for
		// every row, so both the count and the page cover the whole table.
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		// The total is counted over the condition after SqlUtils.getWherePartForGetCount reworks
		// it for a count query. The page query below gets the condition unchanged.
		int count = idbaccmainvoucher.getCount(SqlUtils
				.getWherePartForGetCount(conditions));
		vData = idbaccmainvoucher.findByConditions(conditions, currentPage,
				pageSize);
		// The total row count goes into the PageRecord with the requested page number and page
		// size, beside the rows fetched for that page, so callers can work out how many pages
		// exist.
		PageRecord pg = new PageRecord(count, currentPage, 1, pageSize, vData);
		return pg;
	}

	// Get the collection from DB by conditions
	public Collection findByConditions(DBManager dbManager, String conditions)
			throws Exception {
		DBAccMainVoucher idbaccmainvoucher = new DBAccMainVoucher(dbManager);
		Collection vData = new ArrayList();

		// The same blank-to-"1=1" rule as the paged query applies, so an empty condition returns
		// every row in one collection.
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		vData = idbaccmainvoucher.findByConditions(conditions);
		return vData;
	}

	// Get the count from DB by conditions
	public int getCount(DBManager dbManager, String conditions) throws Exception {
		DBAccMainVoucher idbaccmainvoucher = new DBAccMainVoucher(dbManager);
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		// Unlike the paged query, this count passes the condition straight through without
		// SqlUtils.getWherePartForGetCount.
		int count = idbaccmainvoucher.getCount(conditions);
		return count;
	}
}
