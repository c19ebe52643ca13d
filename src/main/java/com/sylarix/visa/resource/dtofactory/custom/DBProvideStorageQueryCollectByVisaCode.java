/*
 * Builds storage-query DTOs from caller-supplied SQL, turning the first column's unit code into a
 * unit name. findByConditions first loads every unit code and name pair from VsInvoiceLevel into a
 * map. It then runs the caller's query, can skip ahead to a page, and copies five columns from
 * each row. The overload without paging passes zero for both page values, so every row is read,
 * and getCount counts rows by doing that full read.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VsProvideStorageQueryDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBProvideStorageQueryCollectByVisaCode
{
    /**要访问的数据*/
    protected DBManager dbManager = null;
    private static Log logger = LogFactory.getLog(DBVsCodeExt.class);
    public DBProvideStorageQueryCollectByVisaCode(DBManager dbManager)
    {
        this.dbManager = dbManager;
    }

    /**
     * 自定义的查询方法
     * @param strSQL
     * @param pageNo
     * @param rowsPerPage
     * @return
     * @throws Exception
     */
    public Collection findByConditions(String strSQL, int pageNo, int rowsPerPage) throws Exception
    {
        logger.debug(strSQL);
        String strStament="";

        /*取得所有单位代码及单位名称*/
        strStament= "select unitCode,unitName from VsInvoiceLevel order by unitCode";


        // The lookup map is built before the caller's query runs, so every row below can be
        // resolved from memory; if a unit code appears twice, the row read last wins.
        ResultSet resultSet1 = dbManager.executeQuery(strStament);

         //单位代码到单位名称的映射
         HashMap hm= new HashMap();
         while(resultSet1.next()){

            hm.put(dbManager.getString(resultSet1,1),dbManager.getString(resultSet1,2));
         }
         resultSet1.close();

        Collection collection = new ArrayList();
        VsProvideStorageQueryDto vsProvideStorageQueryDto = null;

        ResultSet resultSet = dbManager.executeQuery(strSQL);
        int i = 0;
        /**
         * 如果页号是大于1，那么数据库指针定位在页面开始处，
         */
        if (pageNo>1)
        {
            // Skips the rows of earlier pages, e.g. pageNo 3 with rowsPerPage 20 positions the
            // cursor past 40 rows.
            dbManager.locate(resultSet,rowsPerPage*(pageNo-1));
        }
        while (resultSet.next())
        {
            i++;
            // A pageNo of 0 or less disables the limit; otherwise the loop stops once rowsPerPage
            // rows have been taken.
            if (pageNo>0&&i>rowsPerPage)
            {
                break;
            }
            vsProvideStorageQueryDto = new VsProvideStorageQueryDto();
            // The query's first column must hold a unit code; a code missing from VsInvoiceLevel
            // leaves comName null.
            vsProvideStorageQueryDto.setComName((String)hm.get(dbManager.getString(resultSet,1)));
            vsProvideStorageQueryDto.setEarlyBalance(dbManager.getString(resultSet,2));
            vsProvideStorageQueryDto.setInQuantity(dbManager.getString(resultSet,3));
            vsProvideStorageQueryDto.setOutQuantity(dbManager.getString(resultSet,4));
            vsProvideStorageQueryDto.setLaterBalance(dbManager.getString(resultSet,5));
            collection.add(vsProvideStorageQueryDto);
        }
        resultSet.close();
        logger.info("DBProvideStorage.findByConditions() success!");
        return collection;
    }


    /**
     * 自定义方法一，查询无分页
     * @param strSQL
     * @return
     * @throws Exception
     */
    public Collection findByConditions(String strSQL)   throws Exception
    {
        // Zero for both page values means no locate and no row limit, so the whole result is
        // returned.
        return findByConditions(strSQL,0,0);
    }

    /**
     * 自定义查询，取得记录条数
     * @param strSQL
     * @return
     * @throws Exception
     */
    public int getCount(String strSQL) throws Exception
    {
        int intCount = 0;
        logger.debug(strSQL);
        Collection collection = new ArrayList();
        // The count is the size of the fully built list, so every matching row is read and mapped
        // just to be counted.
        collection = findByConditions(strSQL);
        intCount = collection.size();
        collection = null;
        logger.info("DBProvideStorage.getCount() success!");
        return intCount;
    }


}
