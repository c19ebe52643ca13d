/*
 * Wraps DBAccSubVoucher for sub voucher rows, which are keyed by an int suffix number plus voucher
 * number, branch, centre, year-month, book type and book code, in that parameter order. Each
 * method makes a new DBAccSubVoucher on the caller's DBManager and forwards one call, so
 * connection and transaction scope belong to the caller. Query and count methods turn a blank
 * condition into "1=1". A null condition throws NullPointerException at trim().
 */
package com.sylarix.payment.interf.bl.action.domain;

import com.sylarix.payment.interf.dto.domain.AccSubVoucherDto;
import com.sylarix.payment.interf.resource.dtofactory.domain.DBAccSubVoucher;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * BLAccSubVoucherActionBase business logic control layer for Interf
 * 
 */
public class BLAccSubVoucherActionBase {
	private static Log logger = LogFactory.getLog(BLAccSubVoucherActionBase.class);

	// Insert the record to DB
	public void insert(DBManager dbManager, AccSubVoucherDto dto)
			throws Exception {
		DBAccSubVoucher idbaccsubvoucher = new DBAccSubVoucher(dbManager);
		idbaccsubvoucher.insert(dto);
	}

	// Delete the record from DB
	public void delete(DBManager dbManager, int suffixNo, String voucherNo,
			String branchCode, String centerCode, String yearMonth,
			String accBookType, String accBookCode) throws Exception {
		DBAccSubVoucher idbaccsubvoucher = new DBAccSubVoucher(dbManager);
		// The key order here (suffix, voucher, branch, centre, year-month, book type, book code)
		// differs from the main voucher's, which starts with centre and branch, so arguments must
		// be passed in this order.
		idbaccsubvoucher.delete(suffixNo, voucherNo, branchCode, centerCode,
				yearMonth, accBookType, accBookCode);
	}

	// Delete the record from DB by conditions
	public void deleteByConditions(DBManager dbManager, String conditions)
			throws Exception {
		DBAccSubVoucher idbaccsubvoucher = new DBAccSubVoucher(dbManager);
		idbaccsubvoucher.deleteByConditions(conditions);
	}

	// Update the record from DB
	public void update(DBManager dbManager, AccSubVoucherDto dto)
			throws Exception {
		DBAccSubVoucher idbaccsubvoucher = new DBAccSubVoucher(dbManager);
		idbaccsubvoucher.update(dto);
	}

	// Get the record from DB
	public AccSubVoucherDto findByPrimaryKey(DBManager dbManager, int suffixNo,
			String voucherNo, String branchCode, String centerCode,
			String yearMonth, String accBookType, String accBookCode)
			throws Exception {
		DBAccSubVoucher idbaccsubvoucher = new DBAccSubVoucher(dbManager);
		AccSubVoucherDto dto = idbaccsubvoucher.findByPrimaryKey(suffixNo,
				voucherNo, branchCode, centerCode, yearMonth, accBookType,
				accBookCode);
		return dto;
	}

	// Get the PageRecord from DB by conditions
	public PageRecord findByConditions(DBManager dbManager, String conditions,
			int currentPage, int pageSize) throws Exception {
		DBAccSubVoucher idbaccsubvoucher = new DBAccSubVoucher(dbManager);
		Collection vData = new ArrayList();

		// A whitespace-only condition becomes the always-true "1=1", so count and page both span
		// all sub voucher rows.
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		// The count uses the condition as reworked by SqlUtils.getWherePartForGetCount, while the
		// page fetch uses the original condition.
		int count = idbaccsubvoucher.getCount(SqlUtils
				.getWherePartForGetCount(conditions));
		vData = idbaccsubvoucher.findByConditions(conditions, currentPage,
				pageSize);
		// The PageRecord carries the total count, requested page and size, and the fetched rows,
		// so callers can compute the number of pages.
		PageRecord pg = new PageRecord(count, currentPage, 1, pageSize, vData);
		return pg;
	}

	// Get the collection from DB by conditions
	public Collection findByConditions(DBManager dbManager, String conditions)
			throws Exception {
		DBAccSubVoucher idbaccsubvoucher = new DBAccSubVoucher(dbManager);
		Collection vData = new ArrayList();

		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		vData = idbaccsubvoucher.findByConditions(conditions);
		return vData;
	}

	// Get the count from DB by conditions
	public int getCount(DBManager dbManager, String conditions) throws Exception {
		DBAccSubVoucher acccdb = new DBAccSubVoucher(dbManager);
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}
		// This count passes the condition as given, without the SqlUtils rework used in the paged
		// query.
		int count = acccdb.getCount(conditions);
		return count;
	}
}
