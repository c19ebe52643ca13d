package com.sylarix.sysframework.common.datatype;

import java.util.Collection;

/**
 * One page of query results: the total row count, the page number, the page size and the rows of
 * this page. A page size of 0 or less means all rows on one page.
 */
public class PageRecord
{
    private int count;

    private int pageNo;

    private int rowsPerPage;

    private Collection result;

    /**
     * @param firstPageNo number of the first page; every caller passes 1 and nothing reads it back
     */
    public PageRecord(int count, int pageNo, int firstPageNo, int rowsPerPage, Collection result)
    {
        this.count = count;
        this.pageNo = pageNo;
        this.rowsPerPage = rowsPerPage;
        this.result = result;
    }

    public Collection getResult()
    {
        return result;
    }

    public int getCount()
    {
        return count;
    }

    public int getPageNo()
    {
        return pageNo;
    }

    public int getRowsPerPage()
    {
        return rowsPerPage;
    }

    public int getTotalPageCount()
    {
        if (rowsPerPage <= 0) {
            return count > 0 ? 1 : 0;
        }
        return (count + rowsPerPage - 1) / rowsPerPage;
    }
}
