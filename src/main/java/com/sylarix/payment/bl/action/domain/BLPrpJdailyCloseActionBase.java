/*
 * Forms a thin layer over DBPrpJdailyClose. Every method wraps the caller's DBManager in a fresh
 * DBPrpJdailyClose and forwards the call, so opening, closing and transactions stay with the
 * caller. Blank condition strings become 1=1 before querying or counting. The paged query pairs a
 * total count with one page of rows in a PageRecord. CheckPrpJdailyClose tests whether a row with
 * the same unit type, unit code, close date and currency already exists.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJdailyCloseDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJdailyClose;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJdailyCloseActionBase {
    private static Log logger = LogFactory.getLog(BLPrpJdailyCloseActionBase.class);

    /**
    * 保存PrpJdailyCloseDto结构类型的数据
    * @param dbManager 
    * @param PrpJdailyCloseDto prpJdailyCloseDto 数据传输对象
    * @throws Exception 
    */
    public void insert(DBManager dbManager, PrpJdailyCloseDto prpJdailyCloseDto) throws Exception {
        DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
        // 插入PrpJdailyCloseDto对象
        dbPrpJdailyClose.insert(prpJdailyCloseDto);
    }

    /**
    * 根据主键删除PrpJdailyClose表中的一条记录
    * @param dbManager 
    * @param unitType 单位种类
    * @param unitCode 单位代码
    * @param closeDate 结帐日期
    * @param currency 币别
    * @throws Exception 
    */
    public void delete(DBManager dbManager, String unitType, String unitCode, DateTime closeDate, String currency) throws Exception {
        DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
        dbPrpJdailyClose.delete(unitType, unitCode, closeDate, currency);
    }

    /**
     * 根据查询条件删除PrpJdailyClose表中的数据
     * @param dbManager
     * @param conditions 查询条件
     * @throws Exception
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
        dbPrpJdailyClose.deleteByConditions(conditions);
    }

    /**
    * 根据PRPJDAILYCLOSE的主键修改PrpJdailyClose中的数据
    * @param dbManager 
    * @param PrpJdailyCloseDto prpJdailyCloseDto 数据传输对象
    * @throws Exception 
    */
    public void update(DBManager dbManager, PrpJdailyCloseDto prpJdailyCloseDto) throws Exception {
        // 调用DBPrpJdailyClose的update更新
        DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
        dbPrpJdailyClose.update(prpJdailyCloseDto);
    }

    /**
     * Returns the DB helper's result unchanged. CheckPrpJdailyClose treats a null from the same
     * helper call as no such row.
     */
    public PrpJdailyCloseDto findByPrimaryKey(DBManager dbManager, String unitType, String unitCode, DateTime closeDate, String currency) throws Exception {
        // 调用DBPrpJdailyClose的findByPrimaryKey查询
        DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
        PrpJdailyCloseDto prpJdailyCloseDto = null;
        prpJdailyCloseDto = dbPrpJdailyClose.findByPrimaryKey(unitType, unitCode, closeDate, currency);

        return prpJdailyCloseDto;
    }

    /**
    * 根据一组查询条件查询PRPJDAILYCLOSE视图中的数据
    * @param dbManager 
    * @param conditions 查询条件
    * @param pageNo 页号
    * @param rowsPerPage 每页行数
    * @throws Exception 
    * @return PageRecord
    */
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
        // 定义要返回的集合
        Collection collection = new ArrayList();
        // conditions must be non-null because trim is called on it. A blank string becomes 1=1 so
        // that the query still has a predicate.
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        // The total is counted separately from the page fetch, using the part of the condition
        // that SqlUtils.getWherePartForGetCount returns. The count therefore covers all matching
        // rows, not just the requested page.
        int count = dbPrpJdailyClose.getCount(SqlUtils.getWherePartForGetCount(conditions));
        // 分页查询PrpJdailyCloseDto对象
        collection = dbPrpJdailyClose.findByConditions(conditions, pageNo, rowsPerPage);

        // The PageRecord receives the total count, the page number, a fixed 1, the page size and
        // the fetched rows.
        PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collection);

        return pageRecord;
    }

    /**
    * 根据一组查询条件查询查询PrpJdailyClose视图中的数据
    * @param dbManager 
    * @param conditions 查询条件
    * @throws Exception 
    * @return Collection
    */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);

        // 定义要返回的集合
        Collection collection = new ArrayList();
        // Applies the same null precondition and blank-to-1=1 rule as the paged variant, but
        // returns every matching row.
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        // 查询
        collection = dbPrpJdailyClose.findByConditions(conditions);

        return collection;
    }

    /**
    * 根据一组查询条件查询PrpJdailyClose视图中的数据的总数
    * @param dbManager 
    * @param conditions 查询条件
    * @throws Exception 
    * @return int
    */
    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);

        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        // Unlike the paged query, this counts with the whole condition string, not the part that
        // getWherePartForGetCount extracts.
        int count = dbPrpJdailyClose.getCount(conditions);
        return count;
    }
	/**
	 * 唯一性校验
	 * @param dbManager 数据管理类
	 * @param prpJdailyCloseDto 日结帐Dto
	 * @return 主键对应记录不存在时为true
	 * @throws Exception 查询过程中的错误信息
	 */
    public boolean CheckPrpJdailyClose(DBManager dbManager, PrpJdailyCloseDto prpJdailyCloseDto) throws Exception {
    	// Starts at true and becomes false when any row exists for the DTO's four key parts. A
    	// result of true means that key is not yet present.
    	boolean flag = true;
    	PrpJdailyCloseDto prpJdailyCloseDto1 = null;
        DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
	    prpJdailyCloseDto1 = dbPrpJdailyClose.findByPrimaryKey(prpJdailyCloseDto.getUnitType(), prpJdailyCloseDto.getUnitCode(), prpJdailyCloseDto.getCloseDate(), prpJdailyCloseDto.getCurrency());         
        if(prpJdailyCloseDto1 != null){
        	flag = false;
        }
        return flag;
    }
}
