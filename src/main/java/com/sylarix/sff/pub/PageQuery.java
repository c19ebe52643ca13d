/*
 * Builds paged SQL and counts query rows. getPageSQL turns a 1-based page number and page size
 * into a start and end row range for PagedStatementFactory, while getCount wraps any query in
 * SELECT count(1) and runs it on the PAYMENTDATASOURCE pool.
 */
package com.sylarix.sff.pub;

import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

/**
 * 分页查询的处理
 * 
 */
public class PageQuery {
    public PageQuery() {
    }

    /**
     * 根据传入参数返回SQL语句
     * @param SQL String 执行的SQL语句
     * @param intPageNum int 当前页号码，与每页条数同为0时表示不分页显示
     * @param intPageCount int 每页条数
     * @return String
     */
    public String getPageSQL(String SQL, int intPageNum, int intPageCount) {
        //如果当前页码与每页条数都为0，即为全部显示，不分页处理
        if (intPageNum == 0 && intPageCount == 0) {
            // Only both values being zero skips paging; if only the size is zero, paging still
            // happens with the range 0 to 0.
            return SQL;
        } else {
            int intStartNum = 0;
            int intEndNum = 0;
            // Example: page 3 with 10 rows gives start 20 and end 30, and page 1 gives 0 and 10.
            intStartNum = (intPageNum - 1) * intPageCount;
            intEndNum = intPageNum * intPageCount;
            return PagedStatementFactory.getInstance().getPagedStatement(SQL,
                    intStartNum, intEndNum);
        }
    }

    /**
     * 得到count的数量
     * @param strSQL String
     * @throws ClassNotFoundException
     * @throws UserException
     * @throws Exception
     * @return int
     */
    public int getCount(String strSQL) throws ClassNotFoundException,
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        ResultSet rs = null;
        int count = 0;
        // Wrapping the query as a derived table counts its rows no matter which columns it
        // selects.
        String strSql = "SELECT count(1) FROM (" + strSQL + ") T  ";
        try {
            rs = dbpool.executeQuery(strSql);
            // An empty result leaves count at 0.
            if (rs.next()) {
                count = rs.getInt(1);
            }
        } catch (Exception e) {
            // Rethrown unchanged; the finally block still closes the result set and the
            // connection.
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
            // Done in finally so the pooled connection is released whether the query succeeds or
            // throws.
            dbpool.close();
        }
        return count;
    }
}
