package com.sylarix.utility.database;

import com.sylarix.utility.SysConfig;

/**
 * Rewrites a query so that it returns only the rows startRow+1 .. endRow of its result, in the
 * dialect of the setting DBTYPE (ORACLE: ROWNUM; otherwise, as for DB2: ROW_NUMBER() OVER()).
 * The selected columns stay first and in order; the row number is added as the last column,
 * and the rows come in its order.
 */
public class PagedStatementFactory {

    private static final PagedStatementFactory instance = new PagedStatementFactory();

    public static PagedStatementFactory getInstance() {
        return instance;
    }

    public String getPagedStatement(String sql, int startRow, int endRow) {
        return getPagedStatementWithOrderBy(sql, startRow, endRow, null);
    }

    public String getPagedStatementWithOrderBy(String sql, int startRow, int endRow, String orderBy) {
        boolean ordered = orderBy != null && orderBy.trim().length() > 0;
        if ("ORACLE".equals(SysConfig.getProperty("DBTYPE"))) {
            String inner = ordered ? "SELECT * FROM (" + sql + ") PAGED_S ORDER BY " + orderBy : sql;
            return "SELECT PAGED_T.* FROM (SELECT PAGED_R.*, ROWNUM AS PAGED_ROW_NO FROM (" + inner
                    + ") PAGED_R WHERE ROWNUM <= " + endRow + ") PAGED_T WHERE PAGED_ROW_NO > " + startRow
                    + " ORDER BY PAGED_ROW_NO";
        }
        return "SELECT PAGED_T.* FROM (SELECT PAGED_R.*, ROW_NUMBER() OVER(" + (ordered ? "ORDER BY " + orderBy : "")
                + ") AS PAGED_ROW_NO FROM (" + sql + ") PAGED_R) PAGED_T WHERE PAGED_ROW_NO > " + startRow
                + " AND PAGED_ROW_NO <= " + endRow + " ORDER BY PAGED_ROW_NO";
    }
}
