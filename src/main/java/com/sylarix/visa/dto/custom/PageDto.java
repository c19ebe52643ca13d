/*
 * Holds paging settings as three ints, each 0 until set.
 */
package com.sylarix.visa.dto.custom;

public class PageDto{
	private int pageNo= 0;
	/**
	 * 每页的行数
	 *
	 */
	private int rowsPerPage=0;
	/**
	 * Set by the caller; nothing here recomputes it when pageNo or rowsPerPage changes.
	 */
	private int totalPage=0;
	
	
	public void setPageNo(int pageNo)
	{
		this.pageNo = pageNo;
	}
	public int getPageNo()
	{
		return this.pageNo;
	}
	public void setRowsPerPage(int rowsPerPage)
	{
		this.rowsPerPage = rowsPerPage;
	}
	public int getRowsPerPage()
	{
		return this.rowsPerPage;
	}
	public void setTotalPage(int totalPage)
	{
		this.totalPage = totalPage;
	}
	public int getTotalPage()
	{
		return this.totalPage;
	}

}
