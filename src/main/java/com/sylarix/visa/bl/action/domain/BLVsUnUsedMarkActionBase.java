/*
 * Basic create, read, update and delete calls on the unused visa mark table. Each method makes a
 * new DBVsUnUsedMark on the DBManager passed in and hands its arguments straight to it, so the
 * class keeps no state between calls and the caller controls the connection and transaction. Query
 * and count methods turn a blank condition into 1=1 so they cover the whole table.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsUnUsedMark;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * 业务逻辑层类文件
 */
public class BLVsUnUsedMarkActionBase
{
    private static Log logger = LogFactory.getLog(BLVsUnUsedMarkActionBase.class);

    public BLVsUnUsedMarkActionBase()
    {
    }

    /**
     * 插入
     *
     * @param dbManager
     * @param dto
     * @throws Exception
     */
    public void insert(DBManager dbManager, VsUnUsedMarkDto dto) throws Exception
    {
        // The row is inserted through a table object bound to the caller's DBManager, so it joins
        // whatever transaction that manager holds.
        DBVsUnUsedMark dbVsUnUsedMark = new DBVsUnUsedMark(dbManager);
        dbVsUnUsedMark.insert(dto);
    }

    /**
     * 删除
     *
     * @param dbManager
     * @param visaSerialNo
     * @param visaCode
     * @throws Exception
     */
    public void delete(DBManager dbManager, String visaSerialNo, String visaCode) throws Exception
    {
        DBVsUnUsedMark dbVsUnUsedMark = new DBVsUnUsedMark(dbManager);
        dbVsUnUsedMark.delete(visaSerialNo, visaCode);
    }

    /**
     * 删除
     *
     * @param dbManager
     * @param conditions
     * @throws Exception
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception
    {
        DBVsUnUsedMark dbVsUnUsedMark = new DBVsUnUsedMark(dbManager);
        dbVsUnUsedMark.deleteByConditions(conditions);
    }

    /**
     * 修改
     *
     * @param dbManager
     * @param dto
     * @throws Exception
     */
    public void update(DBManager dbManager, VsUnUsedMarkDto dto) throws Exception
    {
        DBVsUnUsedMark dbVsUnUsedMark = new DBVsUnUsedMark(dbManager);
        dbVsUnUsedMark.update(dto);
    }

    /**
     * 主键查询
     *
     * @param dbManager
     * @param visaSerialNo
     * @param visaCode
     * @return VsUnUsedMarkDto
     * @throws Exception
     */
    public VsUnUsedMarkDto findByPrimaryKey(DBManager dbManager, String visaSerialNo, String visaCode) throws Exception
    {
        // The row is looked up by visa serial number plus visa code; the order of arguments here
        // differs from the other single-row methods only in name, not in position.
        DBVsUnUsedMark dbVsUnUsedMark = new DBVsUnUsedMark(dbManager);
        VsUnUsedMarkDto dvsunusedmarkDto = null;
        dvsunusedmarkDto = dbVsUnUsedMark.findByPrimaryKey(visaSerialNo, visaCode);
        return dvsunusedmarkDto;
    }

    /**
     * 根据条件查询(分页)
     *
     * @param dbManager
     * @param conditions
     * @param pagenumber
     * @param pagesize
     * @return PageRecord
     * @throws Exception
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pagenumber, int pagesize) throws Exception
    {
        PageRecord pr = null;
        DBVsUnUsedMark dbVsUnUsedMark = new DBVsUnUsedMark(dbManager);
        Collection vpc = new ArrayList();
        // A blank condition is replaced by 1=1 before both the count and the page query; a null
        // condition throws on trim.
        if (conditions.trim().length() == 0)
        {
            conditions = "1=1";
        }

        // The total is counted over the where part that SqlUtils.getWherePartForGetCount takes
        // from the condition, while the page itself uses the full condition string.
        int count = dbVsUnUsedMark.getCount(SqlUtils.getWherePartForGetCount(conditions));
        vpc = dbVsUnUsedMark.findByConditions(conditions, pagenumber, pagesize);
        // The page record joins the total count, the requested page number and size, and the rows
        // of that page.
        pr = new PageRecord(count, pagenumber, 1, pagesize, vpc);

        return pr;
    }


    /**
     * 条件查询
     *
     * @param dbManager
     * @param conditions
     * @return Collection
     * @throws Exception
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception
    {
        DBVsUnUsedMark dbVsUnUsedMark = new DBVsUnUsedMark(dbManager);
        Collection vpc = new ArrayList();
        if (conditions.trim().length() == 0)
        {
            conditions = "1=1";
        }
        // Uses the same table query as the paged version with page number and page size both 0,
        // and returns its collection as-is.
        vpc = dbVsUnUsedMark.findByConditions(conditions, 0, 0);
        return vpc;
    }


    /**
     * 获得相应张数
     *
     * @param dbManager
     * @param conditions
     * @return int
     * @throws Exception
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception
    {
        DBVsUnUsedMark dbVsUnUsedMark = new DBVsUnUsedMark(dbManager);
        // A blank condition becomes 1=1, so the count covers every row;
        // BLVsUnUsedMarkAction.checkDetail relies on this count for each range it checks.
        if (conditions.trim().length() == 0)
        {
            conditions = "1=1";
        }
        int count = dbVsUnUsedMark.getCount(conditions);
        return count;
    }
}
