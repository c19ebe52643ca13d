/*
 * Handles a Struts request for the storage query by visa code and picks its branch from the
 * EditType parameter. "prepareQuery" supplies a default date range for the entry form. "excel"
 * builds the conditions with GetQueryParam and returns the result rows together with the date and
 * visa fields. "list" takes the conditions that the paged search left in the session, appends a
 * company name, and loads detail rows. Any other value runs the paged search and saves its
 * conditions in the session, which is the state the "list" branch later depends on.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.control.action.UIProvideStorageQueryDetailByVisaCodeAction;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIProvideStorageQueryDetailByVisaCodeFacade extends Action {
	public UIProvideStorageQueryDetailByVisaCodeFacade() {	}

	public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest httpServletRequest,HttpServletResponse httpServletResponse)
					throws	Exception,UserException,SQLException {

		String conditions = "";
		int pageNo = 0;
		int rowsPerPage	= 0;
		String comName = "";
		Collection collection = null;
		PageRecord pageRecord = null;

		UIProvideStorageQueryDetailByVisaCodeAction	uIProvideStorageQueryDetailByVisaCodeAction= new UIProvideStorageQueryDetailByVisaCodeAction();
		PageDto	pageDto = new PageDto();
		String forward = "query";
		// EditType is required, because each branch calls equals on it directly.
		String EditType =httpServletRequest.getParameter("EditType");
		if(EditType.equals("prepareQuery")) {  //默认查询

			forward = "prepareQuery";
			String endDate = this.getDate("yyyy-MM-dd");
			// Takes the first eight characters of the yyyy-MM-dd string, which are the year, a
			// dash, the month and a dash, and appends 01. The default start is the first day of
			// the current month, and the end is today.
			String startDate = endDate.substring(0,8) + "01";
			httpServletRequest.setAttribute("startDate", startDate);
			httpServletRequest.setAttribute("endDate", endDate);	
			return actionMapping.findForward(forward);
		}
		if(EditType.equals("excel")) {

			forward	= "excel";
			conditions = uIProvideStorageQueryDetailByVisaCodeAction.GetQueryParam(httpServletRequest);
			// pageNo and rowsPerPage are still 0 here, because the paging parameters are only read
			// further down.
			pageRecord = uIProvideStorageQueryDetailByVisaCodeAction.findByCondition(conditions ,pageNo,rowsPerPage);
			collection = pageRecord.getResult();
			httpServletRequest.setAttribute("provideStorageQueryListView",collection);
			httpServletRequest.setAttribute("StartDate",httpServletRequest.getParameter("StartDate"));
			httpServletRequest.setAttribute("EndDate",httpServletRequest.getParameter("EndDate"));		
			httpServletRequest.setAttribute("VisaCode",httpServletRequest.getParameter("VisaCode"));
			httpServletRequest.setAttribute("VisaName",httpServletRequest.getParameter("VisaName"));
			return actionMapping.findForward(forward);
		}
		if(EditType.equals("list"))
		{
			forward = "list";
			// Reads the conditions saved by the paged search in this session and appends a colon
			// and the selected company name. This is how the detail query is narrowed to one
			// company.
			conditions =(String) httpServletRequest.getSession().getAttribute("ProvideStorageQueryDetailByVisaCode.conditions");		//得到查询条件
			comName =httpServletRequest.getParameter("comName");
			conditions +=":" + comName;	
			// pageNo and rowsPerPage are still 0 when passed to the detail query, and no pageDto
			// is set for this view.
			pageRecord =uIProvideStorageQueryDetailByVisaCodeAction.findStorageDetailByCondition(conditions,pageNo,rowsPerPage);
			collection = pageRecord.getResult();
			httpServletRequest.setAttribute("storageDetailQueryListView",collection);
			// Unlike the other branches, this one copies back only EndDate and the lowercase
			// visaCode and visaName parameters, without StartDate.
			httpServletRequest.setAttribute("EndDate",httpServletRequest.getParameter("EndDate"));		
			httpServletRequest.setAttribute("visaCode",httpServletRequest.getParameter("visaCode"));
			httpServletRequest.setAttribute("visaName",httpServletRequest.getParameter("visaName"));
			httpServletRequest.setAttribute("comName",comName);
			return actionMapping.findForward(forward);			
		}

		// Both paths build the same conditions and copy back the same four fields. They differ
		// only in whether the page number is parsed from the request or starts at 1.
		if(httpServletRequest.getParameter("pageNo")!=null) {
			pageNo=Integer.parseInt(httpServletRequest.getParameter("pageNo")); //得到pageNo

			conditions =uIProvideStorageQueryDetailByVisaCodeAction.GetQueryParam(httpServletRequest);	

			httpServletRequest.setAttribute("StartDate",httpServletRequest.getParameter("StartDate"));
			httpServletRequest.setAttribute("EndDate",httpServletRequest.getParameter("EndDate"));		
			httpServletRequest.setAttribute("VisaCode",httpServletRequest.getParameter("VisaCode"));
			httpServletRequest.setAttribute("VisaName",httpServletRequest.getParameter("VisaName"));	
		} else {
			pageNo=1;
			conditions =uIProvideStorageQueryDetailByVisaCodeAction.GetQueryParam(httpServletRequest);
			httpServletRequest.setAttribute("StartDate",httpServletRequest.getParameter("StartDate"));
			httpServletRequest.setAttribute("EndDate",httpServletRequest.getParameter("EndDate"));		
			httpServletRequest.setAttribute("VisaCode",httpServletRequest.getParameter("VisaCode"));
			httpServletRequest.setAttribute("VisaName",httpServletRequest.getParameter("VisaName"));	
		}
		if(httpServletRequest.getParameter("rowsPerPage")!=null) {
			rowsPerPage=Integer.parseInt(httpServletRequest.getParameter("rowsPerPage")); //得到rowsPerPage
		} else {
			// Without a rowsPerPage parameter, the configured sysconst.MARKQUERY_ROWS_PERPAGE
			// value is used, and it must parse as an integer.
			rowsPerPage=Integer.parseInt(AppConfig.get("sysconst.MARKQUERY_ROWS_PERPAGE"));
		}

		httpServletRequest.setAttribute("conditions",conditions);
		// Saved under a key used only by this facade, so a later "list" request can reuse exactly
		// this search.
		httpServletRequest.getSession().setAttribute("ProvideStorageQueryDetailByVisaCode.conditions",conditions);
		pageRecord =	uIProvideStorageQueryDetailByVisaCodeAction.findByCondition(conditions,pageNo,rowsPerPage);
		collection = pageRecord.getResult();
		httpServletRequest.setAttribute("provideStorageQueryListView",collection);

		pageDto.setPageNo(pageNo);
		pageDto.setRowsPerPage(rowsPerPage);
		// The pageDto holds the page number and size actually used, together with the page count
		// reported by the PageRecord for this search.
		pageDto.setTotalPage(pageRecord.getTotalPageCount());
		httpServletRequest.setAttribute("pageDto",pageDto);

		return actionMapping.findForward(forward);
	}

	/**
	 * 日期处理
	 */
	public String getDate(String dateFormat){
		// Formats the current instant with the given SimpleDateFormat pattern. The Calendar round
		// trip yields the same instant as new Date().
		Date date = null;
		Calendar MyDate = Calendar.getInstance();
		MyDate.setTime(new	java.util.Date());

		date = MyDate.getTime();
		SimpleDateFormat lFormat = new SimpleDateFormat(dateFormat);
		String  gRtnStr = lFormat.format(date);

		return gRtnStr;
	}
}
