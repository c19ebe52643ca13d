/*
 * Adds two read-only queries to DBVsInvoiceLevelBase, both run on the inherited DBManager. One
 * lists the ComCode values a user holds for the payment task; the other runs caller-supplied SQL
 * and joins its first column into a quoted, comma-separated string. Each prepares, queries, reads
 * every row, then closes the result set.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 表VsInvoiceLevel的相关信息操作类
 */
public class DBVsInvoiceLevel extends DBVsInvoiceLevelBase {

    public DBVsInvoiceLevel(DBManager dbMan) {
        super(dbMan);
    }

    /**
     * 根据用户UserCode得到相应的机构列表
     *
     * @param userCode 用户代码
     * @return 机构代码列表
     */
    public Collection getLevelComCode(String userCode) throws Exception {
        Collection UserCodeList = new ArrayList();
        StringBuffer sql = new StringBuffer(200);
        sql.append("SELECT ");
        sql.append("a.ComCode ");
        // The 1=1 lets every following condition start with and; a.gradecode=b.gradecode pairs
        // each user grade row with the tasks of that grade.
        sql.append("from utiusergradepower a,utigradetask b where 1=1 ");
        sql.append("and a.gradecode=b.gradecode ");
        sql.append("and b.taskcode='payment' ");
        sql.append("and a.usercode= ? ");
        sql.append("order by ComCode");

        //直接从utiusergradepower表里面取数
        dbManager.prepareStatement(sql.toString());
        // The user code is the only bound parameter; the task code is fixed in the SQL text.
        dbManager.setString(1, userCode);
        ResultSet resultSet = dbManager.executePreparedQuery();
        while (resultSet.next()) {
            UserCodeList.add(dbManager.getString(resultSet, 1));
        }
        resultSet.close();
        return UserCodeList;
    }

    /**
     * 使用连接查询得到的返回包含多个数据码的sql语句来获得相应的数据码
     *
     * @param con 查询语句
     * @return 以单引号括起、逗号分隔的数据码,无数据时返回''
     */
    public String getRecursionComCode(String con) throws Exception {
        // Example: rows A and B build 'A','B', and the trailing comma is then cut; with no rows
        // the result is the two-character string ''.
        String RecursionComCode = "";
        // con is prepared with no parameters bound, so it must be a complete query whose first
        // column holds the codes.
        dbManager.prepareStatement(con);
        ResultSet resultSet = dbManager.executePreparedQuery();
        while (resultSet.next()) {
            RecursionComCode = RecursionComCode +
                    "'" + dbManager.getString(resultSet, 1) + "',";
        }
        if (RecursionComCode.endsWith(","))
            RecursionComCode = RecursionComCode.substring(0,
                    RecursionComCode.length() - 1);
        if (RecursionComCode.equals(""))
            RecursionComCode = "''";
        resultSet.close();
        return RecursionComCode;
    }
}
