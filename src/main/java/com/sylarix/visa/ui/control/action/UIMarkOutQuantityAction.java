/*
 * Runs the outgoing-quantity query for a company code and a condition string that the caller has
 * already prepared, using command objects. The query can return a total count, one page, or every
 * row. For the paged call, pageNo and rowsPerPage are read from the request and a PageDto is
 * stored on it under "pageDto".
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.model.MarkOutQuantityCommand;
import com.sylarix.visa.ui.model.MarkOutQuantityGetCountCommand;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

public class UIMarkOutQuantityAction {

	/**取得查询结果的总记录数
	 */
	public int getCount(String ComCode,String conditions,HttpServletRequest httpServletRequest)throws UserException, Exception{
		String EditType = httpServletRequest.getParameter("EditType");
		// The count command gets the same ComCode and conditions as the fetches, and its result is
		// cast to Integer.
		MarkOutQuantityGetCountCommand command = new MarkOutQuantityGetCountCommand(ComCode,conditions);
		Integer intObject = (Integer) command.execute();
		return intObject.intValue();
	}
	
	/**取得查询结果(分页显示)
	 */
	public PageRecord findByConditions(String ComCode,String conditions,HttpServletRequest httpServletRequest)throws UserException, Exception{
		int pageNo = 0;
		int rowsPerPage = 0;
		int count = 0;
		String EditType = httpServletRequest.getParameter("EditType");
		PageRecord pageRecord = null;
		PageDto pageDto = new PageDto();
		
		// pageNo defaults to 1, and rowsPerPage defaults to the config key
		// sysconst.MARKQUERY_ROWS_PERPAGE; a non-numeric value throws NumberFormatException.
		if (httpServletRequest.getParameter("pageNo") != null) {
			pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
        } else {
            pageNo = 1;
        }	
        if (httpServletRequest.getParameter("rowsPerPage")
                != null) {
        	rowsPerPage = Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
        } else {
        	rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.MARKQUERY_ROWS_PERPAGE"));
        }
        // The four-argument constructor requests one page, and its result is read as a PageRecord.
        MarkOutQuantityCommand command = new MarkOutQuantityCommand(ComCode,conditions,pageNo,rowsPerPage);
        pageRecord = (PageRecord) command.execute();
        // The PageDto copies the page number, the total page count from the PageRecord, and the
        // page size for the page navigation.
        pageDto.setPageNo(pageNo);
        pageDto.setTotalPage(pageRecord.getTotalPageCount());
        pageDto.setRowsPerPage(rowsPerPage);
        httpServletRequest.setAttribute("pageDto", pageDto);
        return pageRecord;			
	}
	
	/**取得全部查询结果（不分页）
	 */
	public Collection OutQuantityAll(String ComCode,String conditions,HttpServletRequest httpServletRequest) throws UserException, Exception {
		String EditType = httpServletRequest.getParameter("EditType");
		Collection collection = null;
		MarkOutQuantityCommand command = null;
        // The two-argument constructor omits paging, and its result is cast to a Collection of all
        // rows.
        command = new MarkOutQuantityCommand(ComCode,conditions);
        collection = (Collection) command.execute();
        return collection;
	}
	
	
}
