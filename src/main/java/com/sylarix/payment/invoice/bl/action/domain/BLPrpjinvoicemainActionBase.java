package com.sylarix.payment.invoice.bl.action.domain;

import com.sylarix.payment.invoice.dto.domain.PrpjinvoicemainDto;
import com.sylarix.payment.invoice.resource.dtofactory.domain.DBPrpjinvoicemain;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

/**
 * CRUD layer over DBPrpjinvoicemain. It keeps no state, so each method builds a fresh accessor on
 * the caller's dbManager.
 */
public class BLPrpjinvoicemainActionBase {
	private static Logger logger = Logger.getLogger(BLPrpjinvoicemainActionBase.class);
	public BLPrpjinvoicemainActionBase(){
	
	}
	/**
	 * 按主键插入
	 * @param dbManager
	 * @param prpjinvoicemainDto Dto对象
	 * @throws Exception
	 */
	public void insert(DBManager dbManager , PrpjinvoicemainDto prpjinvoicemainDto) throws Exception{
		DBPrpjinvoicemain dbPrpjinvoicemain = new DBPrpjinvoicemain(dbManager);
		dbPrpjinvoicemain.insert(prpjinvoicemainDto);
	}
	
	/**
	 * 按主键进行删除
	 * @param dbManager
	 * @param batchNo
	 * 
	 * @throws Exception
	 */
	public void delete(DBManager dbManager, String batchNo) throws Exception{
		// batchNo alone is the primary key here.
		DBPrpjinvoicemain dbPrpjinvoicemain = new DBPrpjinvoicemain(dbManager);
		dbPrpjinvoicemain.delete(batchNo);
	}
	
	/**
	 * 按条件删除
	 * @param dbManager
	 * @param conditions 条件
	 * 
	 * @throws Exception
	 */
	public void deleteByConditions(DBManager dbManager, String conditions) throws Exception{
		DBPrpjinvoicemain dbPrpjinvoicemain = new DBPrpjinvoicemain(dbManager);
		// The condition text goes to the accessor unchanged. Unlike the query methods, a blank
		// value is not replaced here.
		dbPrpjinvoicemain.deleteByConditions( conditions);
	}
	
	/**
	 *按主键进行更新
	 * @param dbManager
	 * @param prpjinvoicemainDto
	 * 
	 * @throws Exception
	 */
	public void update(DBManager dbManager,PrpjinvoicemainDto prpjinvoicemainDto)throws Exception{
		DBPrpjinvoicemain dbPrpjinvoicemain = new DBPrpjinvoicemain(dbManager);
		dbPrpjinvoicemain.update(prpjinvoicemainDto);
	}
	
	/**
	 *按主键查询
	 * @param dbManager
	 * @param batchNo
	 * @return PrpjinvoicemainDto 对象
	 * @throws Exception
	 */
	public PrpjinvoicemainDto findByPrimaryKey(DBManager dbManager, String batchNo)throws Exception{
		DBPrpjinvoicemain dbPrpjinvoicemain = new DBPrpjinvoicemain(dbManager);
		PrpjinvoicemainDto prpjinvoicemainDto = null;
		prpjinvoicemainDto = dbPrpjinvoicemain.findByPrimaryKey(  batchNo);
		return prpjinvoicemainDto;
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
		DBPrpjinvoicemain dbPrpjinvoicemain = new DBPrpjinvoicemain(dbManager);
		Collection collection = new ArrayList();
		PageRecord pageRecord = null;

		// conditions must not be null, because trim() would throw. A blank or whitespace-only
		// value becomes 1=1, which matches every row.
		if (conditions.trim().length() == 0)
			conditions = "1=1";

		// The total uses the condition as rewritten by SqlUtils.getWherePartForGetCount, while the
		// page rows below use it unchanged.
		int count = dbPrpjinvoicemain.getCount(SqlUtils
				.getWherePartForGetCount(conditions));
		// Count and rows come from two separate queries, so a change to the table between them can
		// make them disagree.
		collection = dbPrpjinvoicemain.findByConditions(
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
		DBPrpjinvoicemain dbPrpjinvoicemain = new DBPrpjinvoicemain(dbManager);
		Collection collection = new ArrayList();
		// Same blank-to-1=1 rule as the paged query.
		if (conditions.trim().length() == 0)
			conditions = "1=1";
		collection = dbPrpjinvoicemain.findByConditions(conditions);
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
		DBPrpjinvoicemain dbPrpjinvoicemain = new DBPrpjinvoicemain(dbManager);
		// Here the condition reaches getCount without the SqlUtils rewrite used by the paged
		// query.
		if (conditions.trim().length() == 0)
			conditions = "1=1";
		int count = dbPrpjinvoicemain.getCount(conditions);
		return count;
	}

}
