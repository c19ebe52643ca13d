/*
 * Serves the no-dossier query by institution in three modes chosen by EditType: "prepareQuery"
 * only forwards to the entry page, "excel" renders the whole cached result, and any other value
 * shows one page. A request without pageNo builds params through
 * UINoDossierQueryByInstitutionAction, runs findByCondition, and caches the PageRecord in the
 * session under "pageRecord". Later pages and the export slice that cached record in memory with
 * getPageCollection and do not query again, falling back to "prepareQuery" when the session holds
 * no record. The detail facade writes the same session key, so whichever query ran last is the one
 * both page through.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.control.action.UINoDossierQueryByInstitutionAction;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UINoDossierQueryByInstitutionFacade extends Action {

	public UINoDossierQueryByInstitutionFacade() {
	}

	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest httpservletrequest,
			HttpServletResponse httpservletresponse) throws Exception,
			UserException, SQLException {
		String params = "";
		int pageNo = 0;
		int rowsPerPage = 0; 
		Collection collection = null;
		 PageRecord pageRecord = null;
		UINoDossierQueryByInstitutionAction uINoDossierQueryByInstitutionAction = new UINoDossierQueryByInstitutionAction();
		PageDto pageDto = new PageDto();
		String forward = "query";
		
		String EditType = httpservletrequest.getParameter("EditType");
		 // The EditType parameter is dereferenced directly, so every request must carry it.
		 if (EditType.equals("prepareQuery")) {
		 forward = "prepareQuery";
		 
		 return actionMapping.findForward(forward);
		 
		 }
		 
		 // Export sends the full cached result rather than one page, and echoes endDate, comCode
		 // and comName from the request for the view.
		 if (EditType.equals("excel")) {
			 forward = "excel";
			 params = httpservletrequest.getParameter("params");
			 HttpSession session = httpservletrequest.getSession();
			 pageRecord = (PageRecord) session.getAttribute("pageRecord");
			 if (pageRecord == null) {
				 return actionMapping.findForward("prepareQuery");
			 }
			 collection = pageRecord.getResult();
			 httpservletrequest.setAttribute("noDossierQueryListView", collection);
			 httpservletrequest.setAttribute("endDate", httpservletrequest.getParameter("endDate")); 
			httpservletrequest.setAttribute("comCode",
					httpservletrequest.getParameter("comCode"));
			httpservletrequest.setAttribute("comName",
					httpservletrequest.getParameter("comName"));
			 return actionMapping.findForward(forward);
		 }
		 
		 // A rowsPerPage parameter overrides the configured default, and a non-numeric value
		 // throws NumberFormatException.
		 if (httpservletrequest.getParameter("rowsPerPage") != null) {
			 rowsPerPage = Integer.parseInt(httpservletrequest
			 .getParameter("rowsPerPage"));
			 } else {
			 rowsPerPage = Integer.parseInt(AppConfig
			 .get("sysconst.MARKQUERY_ROWS_PERPAGE"));
			 }

			 // A pageNo parameter marks a page turn over the cached result, with no new query.
			 if (httpservletrequest.getParameter("pageNo") != null) {
			 pageNo = Integer.parseInt(httpservletrequest.getParameter("pageNo"));
			 params = httpservletrequest.getParameter("params");
			 
			 HttpSession session = httpservletrequest.getSession();
			 pageRecord = (PageRecord) session.getAttribute("pageRecord");
			 if (pageRecord == null) {
				 return actionMapping.findForward("prepareQuery");
			 }
			 collection = pageRecord.getResult();
			httpservletrequest.setAttribute("endDate", httpservletrequest
					.getParameter("endDate"));
			httpservletrequest.setAttribute("comCode",
					httpservletrequest.getParameter("comCode"));
			httpservletrequest.setAttribute("comName",
					httpservletrequest.getParameter("comName"));
			 } else {
			 // A fresh query always starts on page 1. Here comCode and comName come from the
			 // UserCode and UserName parameters, whereas page turns read comCode and comName.
			 pageNo = 1;

			 params = uINoDossierQueryByInstitutionAction
			 .getQueryParam(httpservletrequest);

			httpservletrequest.setAttribute("params", params);
			 pageRecord = uINoDossierQueryByInstitutionAction
			 .findByCondition(params, pageNo, rowsPerPage);
			 collection = pageRecord.getResult();
			httpservletrequest.setAttribute("comCode",
					httpservletrequest.getParameter("UserCode"));
			httpservletrequest.setAttribute("comName",
					httpservletrequest.getParameter("UserName"));
			 
			 HttpSession session = httpservletrequest.getSession();
			 // The cached record is what later page turns and the excel export read.
			 session.setAttribute("pageRecord", pageRecord);
			 }

			 // Only the requested page of the collection reaches the view.
			 Collection pageCollection = getPageCollection(collection,pageNo,rowsPerPage);

			httpservletrequest.setAttribute("noDossierQueryListView", pageCollection);

			 pageDto.setPageNo(pageNo);
			 pageDto.setRowsPerPage(rowsPerPage);
			 // The total page count comes from the PageRecord, not from the sliced collection.
			 pageDto.setTotalPage(pageRecord.getTotalPageCount());

			httpservletrequest.setAttribute("pageDto", pageDto);

			 return actionMapping.findForward(forward);

		}
	

	

	/**
	 * Returns the current time formatted with the given SimpleDateFormat pattern; for example
	 * "yyyy-MM-dd" gives a year-month-day string.
	 */
	public String getDate(String dateFormat) {
		Date date = null;
		Calendar MyDate = Calendar.getInstance();
		MyDate.setTime(new Date());
		date = MyDate.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		String gRtnStr = sdf.format(date);
		return gRtnStr;
	}
	
	/**
	 * Copies the rows of 1-based page pageNo into a new list. With rowsPerPage 10, pageNo 3 and 25
	 * rows, the indexes run 20 to 29, clamp to 24, and return 5 rows; pageNo 0 returns every row.
	 * The collection must be an ArrayList because rows are read by index after a cast.
	 */
	public Collection getPageCollection(Collection collection, int pageNo,int rowsPerPage) {

		Collection pageCollection = new ArrayList();

		int startIndex = 0;
		int endIndex = 0;

		if (pageNo > 0) {
			startIndex = rowsPerPage * (pageNo - 1);
			endIndex = rowsPerPage * pageNo - 1;
			// Clamping handles a short last page, and a start index past the end leaves the loop
			// empty, so the result is an empty list.
			if (endIndex > (collection.size() - 1)) {
				endIndex = collection.size() - 1;
			}
		} else if(pageNo==0){
			startIndex=0;
			endIndex = collection.size() - 1;
		}

		for (int i = startIndex; i <= endIndex; i++) {
			pageCollection.add(((ArrayList) collection).get(i));
		}

		return pageCollection;
	}

}
