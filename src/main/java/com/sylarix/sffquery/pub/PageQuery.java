/*
 * Builds paged SQL and counts the rows of any query. Each count opens its own pooled connection to
 * a fixed, named data source and closes it afterwards.
 */
package com.sylarix.sffquery.pub;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

public class PageQuery
{  public String getPageSQL(String SQL,int intPageNum,int intPageCount)
    {
        // Both zero means no paging, so the SQL is returned unchanged.
        if(intPageNum==0&&intPageCount==0)
        {
            return SQL;
        }
        int intStartNum = 0;
        int intEndNum = 0;
        // Pages start at 1. Page 3 with 20 rows per page gives start 40 and end 60.
        intStartNum = (intPageNum-1)*intPageCount;
        intEndNum   =  intPageNum *intPageCount;
        return PagedStatementFactory.getInstance().getPagedStatement(SQL,intStartNum ,intEndNum) ;
    }

    public int getCount( String strSQL )throws ClassNotFoundException,UserException,Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open("ZaiBeiGyicDataSource");
        ResultSet rs = null;
        int count = 0;
        // Wrapping the query as a subquery lets any select be counted. The count stays 0 if no row
        // comes back.
        String strSql = "SELECT count(1) FROM ("+ strSQL +") T  "  ;
        try
        {
            rs = dbpool.executeQuery(strSql);
            if(rs.next())
            {
                count = rs.getInt(1);
            }

        }catch(Exception e)
        {
            throw e;
        }finally
        {
            if (rs != null )rs.close();
            dbpool.close();
        }
        return count;
    }

}
