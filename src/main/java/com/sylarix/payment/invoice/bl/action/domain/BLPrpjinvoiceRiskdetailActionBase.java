package com.sylarix.payment.invoice.bl.action.domain;

import com.sylarix.payment.invoice.dto.domain.PrpjinvoicedetailDto;
import com.sylarix.payment.invoice.resource.dtofactory.domain.DBPrpjinvoiceRiskdetail;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

/**
 * CRUD layer over DBPrpjinvoiceRiskdetail using PrpjinvoicedetailDto. It keeps no state, so each
 * method builds a fresh accessor on the caller's dbManager.
 */
public class BLPrpjinvoiceRiskdetailActionBase {
	private static Logger logger = Logger.getLogger(BLPrpjinvoicedetailActionBase.class);
	public BLPrpjinvoiceRiskdetailActionBase(){
	
	}
	/**
	 * 按主键插入
	 * @param dbManager
	 * @param prpjinvoicedetailDto Dto对象
	 * @throws Exception
	 */
	public void insert(DBManager dbManager , PrpjinvoicedetailDto prpjinvoicedetailDto) throws Exception{
		DBPrpjinvoiceRiskdetail dbPrpjinvoicedetail = new DBPrpjinvoiceRiskdetail(dbManager);
		dbPrpjinvoicedetail.insert(prpjinvoicedetailDto);
	}
	
	/**
	 * 按主键进行删除
	 * @param dbManager
	 * @param batchNo
	 * @param certiNo
	 * @param serialNo
 * @param riskCode
	 * @throws Exception
	 */
	public void delete(DBManager dbManager, String batchNo, String certiNo, String serialNo,  String riskCode) throws Exception{
		// The key has four parts, with riskCode as the last. The order must match the accessor's
		// delete signature.
		DBPrpjinvoiceRiskdetail dbPrpjinvoicedetail = new DBPrpjinvoiceRiskdetail(dbManager);
		dbPrpjinvoicedetail.delete( batchNo,  certiNo,  serialNo,  riskCode);
	}
	
	/**
	 * 按条件删除
	 * @param dbManager
	 * @param conditions 条件
	 * @throws Exception
	 */
	public void deleteByConditions(DBManager dbManager, String conditions) throws Exception{
		DBPrpjinvoiceRiskdetail dbPrpjinvoicedetail = new DBPrpjinvoiceRiskdetail(dbManager);
		// The condition text goes to the accessor unchanged. Unlike the query methods, a blank
		// value is not replaced here.
		dbPrpjinvoicedetail.deleteByConditions( conditions);
	}
	
	/**
	 *按主键进行更新
	 * @param dbManager
	 * @param prpjinvoicedetailDto
	 * @throws Exception
	 */
	public void update(DBManager dbManager,PrpjinvoicedetailDto prpjinvoicedetailDto)throws Exception{
		DBPrpjinvoiceRiskdetail dbPrpjinvoicedetail = new DBPrpjinvoiceRiskdetail(dbManager);
		dbPrpjinvoicedetail.update(prpjinvoicedetailDto);
	}
	
	/**
	 *按主键查询
	 * @param dbManager
	 * @param batchNo
	 * @param certiNo
	 * @param serialNo
 * @param riskCode
	 * @return PrpjinvoicedetailDto 对象
	 * @throws Exception
	 */
	public PrpjinvoicedetailDto findByPrimaryKey(DBManager dbManager, String batchNo, String certiNo, String serialNo,  String riskCode)throws Exception{
		DBPrpjinvoiceRiskdetail dbPrpjinvoicedetail = new DBPrpjinvoiceRiskdetail(dbManager);
		PrpjinvoicedetailDto prpjinvoicedetailDto = null;
		// Same four-part key as delete, in the same order: batchNo, certiNo, serialNo, riskCode.
		prpjinvoicedetailDto = dbPrpjinvoicedetail.findByPrimaryKey(  batchNo,   certiNo,   serialNo,   riskCode);
		return prpjinvoicedetailDto;
	}
	
	/**
	 *按条件查询
	 * @param dbManager
	 * @param conditions 条件
	 * @param pageNo 页号
	 * @param rowsPerPage 每页记录数
	 * @return PageRecord 对象
	 * @throws Exception
	 */
	public PageRecord findByConditions(DBManager dbManager, String conditions,
			int pageNo, int rowsPerPage) throws Exception {
		DBPrpjinvoiceRiskdetail dbPrpjinvoicedetail = new DBPrpjinvoiceRiskdetail(dbManager);
		Collection collection = new ArrayList();
		PageRecord pageRecord = null;

		// conditions must not be null, because trim() would throw. A blank or whitespace-only
		// value becomes 1=1, which matches every row.
		if (conditions.trim().length() == 0)
			conditions = "1=1";

		// The total uses the condition as rewritten by SqlUtils.getWherePartForGetCount, while the
		// page rows below use it unchanged.
		int count = dbPrpjinvoicedetail.getCount(SqlUtils
				.getWherePartForGetCount(conditions));
		// Count and rows come from two separate queries, so a change to the table between them can
		// make them disagree.
		collection = dbPrpjinvoicedetail.findByConditions(
				conditions, pageNo, rowsPerPage);
		pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collection);
		return pageRecord;
	}
	
	/**
	 *按条件查询
	 * @param dbManager
	 * @param conditions 条件
	 * @return Collection 对象
	 * @throws Exception
	 */
	public Collection findByConditions(DBManager dbManager, String conditions)
			throws Exception {
		DBPrpjinvoiceRiskdetail dbPrpjinvoicedetail = new DBPrpjinvoiceRiskdetail(dbManager);
		Collection collection = new ArrayList();
		// Same blank-to-1=1 rule as the paged query.
		if (conditions.trim().length() == 0)
			conditions = "1=1";
		collection = dbPrpjinvoicedetail.findByConditions(conditions);
		return collection;
	}
	
	/**
	 * 返回记录数
	 * @param dbManager
	 * @param conditions 条件
	 * @return int 返回的记录数
	 * @throws Exception
	 */
	public int getCount(DBManager dbManager, String conditions)
			throws Exception {
		DBPrpjinvoiceRiskdetail dbPrpjinvoicedetail = new DBPrpjinvoiceRiskdetail(dbManager);
		// Here the condition reaches getCount without the SqlUtils rewrite used by the paged
		// query.
		if (conditions.trim().length() == 0)
			conditions = "1=1";
		int count = dbPrpjinvoicedetail.getCount(conditions);
		return count;
	}

}
