/*
 * Holds paging values as plain ints that all start at 0, with no checks or derived values. pageNo
 * and currentPageNo are separate fields, and setting one never updates the other.
 */
package com.sylarix.payment.invoice.dto.custom;

/**
 * 分页的Dto
 */
public class PageDto {
	
	//当前页数
	private int pageNo=0;						
	//每页行数
	private int rowsPerPage=0;					
	//总页数
	private int totalPage=0;					
	//当前页码
	private int currentPageNo=0;				

	//设置当前页
	public void setPageNo(int pageNo){
		this.pageNo = pageNo;
	}

	//获取当前页
	public int getPageNo(){
		return pageNo;
	}

	//设置每页行数
	public void setRowsPerPage(int rowsPerPage){
		this.rowsPerPage = rowsPerPage;
	}

	//获取每页行数
	public int getRowsPerPage(){
		return rowsPerPage;
	}

	//设置总页数
	public void setTotalPage(int totalPage){
		this.totalPage = totalPage;
	}

	//获取总页数
	public int getTotalPage(){
		return totalPage;
	}

	//获取当前页
	public int getCurrentPageNo() {
		return currentPageNo;
	}

	//设置当前页
	public void setCurrentPageNo(int currentPageNo) {
		// If both page fields are read, callers must keep them in step, because nothing here links
		// them.
		this.currentPageNo = currentPageNo;
	}
	
}
