/*
 * Builds paged SQL through the shared paged statement factory and counts the rows a query returns.
 */
package com.sylarix.sff.pub;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;

import java.sql.ResultSet;
import java.sql.SQLException;

public class UIPagination {
	
	public String getPageSQL(String SQL, int intPageNum, int intPageCount) {
		
		String strSQL = "";
		int intStartNum = 0;
		int intEndNum = 0;
		
		// Pages start at 1; page 3 with 20 rows per page gives bounds 40 and 60.
		intStartNum = (intPageNum - 1) * intPageCount;
		intEndNum = intPageNum * intPageCount;
		strSQL = PagedStatementFactory.getInstance().getPagedStatement(SQL,
				intStartNum, intEndNum);
		return strSQL;
	}

	/**
	 * 获取结果集个数
	 */
	public int getCount(DbPool dbpool, String strSQL) throws SQLException {
		ResultSet rs = null;
		int count = 0;
		// The query is nested as a derived table and counted; if no row comes back, the result is
		// 0.
		String strSql = "SELECT count(*) as count FROM (Select RowNum As LineNum,T.* From ("
				+ strSQL + ") T ) ";
		rs = dbpool.executeQuery(strSql);
		if (rs.next()) {
			count = rs.getInt(1);
		}
		rs.close();
		return count;
	}

}
