/*
 * Serves a paged inventory query by institution, with three modes chosen by the EditType request
 * parameter. "prepareQuery" only forwards to the query form. "excel" puts the whole result of the
 * PageRecord cached in the session on the request for export. Any other value runs a first query
 * or turns a page: a first query builds the query string with getQueryParam, runs findByCondition
 * and caches the PageRecord in the session, and later page requests reuse that cached record. The
 * chosen page is cut out of the result by getPageCollection and published with a PageDto holding
 * page number, page size and total pages.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.control.action.UIVisaInventoryQueryByInstitutionAction;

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

public class UIVisaInventoryQueryByInstitutionFacade extends Action {



    public ActionForward execute(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest httpServletRequest,
                                 HttpServletResponse httpServletResponse)
        throws Exception, UserException, SQLException {

        String params = "";
        int pageNo = 0;
        int rowsPerPage = 0;
        Collection collection = null;
        PageRecord pageRecord = null;

        // 创建查询动作对象
        UIVisaInventoryQueryByInstitutionAction uIVisaInventoryQueryByInstitutionAction =
            new UIVisaInventoryQueryByInstitutionAction();
        PageDto pageDto = new PageDto();

        String forward = "query";
        // 根据EditType判断是准备查询、导出Excel还是查询/翻页
        String EditType = httpServletRequest.getParameter("EditType");
        if (EditType.equals("prepareQuery")) { //页面查询
            forward = "prepareQuery";
            return actionMapping.findForward(forward);
        }else if(EditType.equals("excel")){
            forward = "excel";
        	params = httpServletRequest.getParameter("params");
            HttpSession session =  httpServletRequest.getSession();
            pageRecord = (PageRecord)session.getAttribute("pageRecord");
            // With nothing cached, the export runs the query for page 1 using the configured
            // sysconst.MARKQUERY_ROWS_PERPAGE size and caches that record for later requests.
            if (pageRecord == null) {
                pageRecord = uIVisaInventoryQueryByInstitutionAction.findByCondition(params, 1,
                    Integer.parseInt(AppConfig.get("sysconst.MARKQUERY_ROWS_PERPAGE")));
                session.setAttribute("pageRecord", pageRecord);
            }
            collection = pageRecord.getResult();
            // The export gets pageRecord.getResult() unsliced, unlike the paged view further down.
            httpServletRequest.setAttribute("visaInventoryQueryListView",collection);
            httpServletRequest.setAttribute("endDate", httpServletRequest.getParameter("endDate"));
            httpServletRequest.setAttribute("comCode", httpServletRequest.getParameter("comCode"));
            httpServletRequest.setAttribute("comName", httpServletRequest.getParameter("comName"));
            return actionMapping.findForward(forward);
        	
        }else {

            // 用户选择的每页记录条数
            if (httpServletRequest.getParameter("rowsPerPage") != null) {                
            	// Integer.parseInt throws NumberFormatException for a non-numeric value, which
            	// propagates out of execute.
            	rowsPerPage = Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));                
            } else {
                rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.MARKQUERY_ROWS_PERPAGE")); // 默认每页条数
            }

            // 用户选择的第几页
            if (httpServletRequest.getParameter("pageNo") != null) {                
            	pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo")); // 第几页
                params = httpServletRequest.getParameter("params"); 
                HttpSession session =  httpServletRequest.getSession();
                pageRecord = (PageRecord)session.getAttribute("pageRecord");
                if (pageRecord == null) {
                    pageRecord = uIVisaInventoryQueryByInstitutionAction.findByCondition(params, 1, rowsPerPage);
                    session.setAttribute("pageRecord", pageRecord);
                }
                collection = pageRecord.getResult();
                httpServletRequest.setAttribute("endDate", httpServletRequest.getParameter("endDate"));
                httpServletRequest.setAttribute("comCode", httpServletRequest.getParameter("comCode"));
                httpServletRequest.setAttribute("comName", httpServletRequest.getParameter("comName"));
                
            } else {                
            	pageNo = 1; // 首次查询，从第一页开始
                params = uIVisaInventoryQueryByInstitutionAction.getQueryParam(httpServletRequest); // 得到查询参数
                // The query string is stored on the request as "params", the same name the
                // page-turn and export branches read back from the request.
                httpServletRequest.setAttribute("params",params);
                pageRecord = uIVisaInventoryQueryByInstitutionAction.findByCondition(params, pageNo, rowsPerPage);
                collection = pageRecord.getResult();
                // On a first query comCode and comName are taken from the UserCode and UserName
                // parameters, whereas page turns and export read the comCode and comName
                // parameters directly.
                httpServletRequest.setAttribute("comCode", httpServletRequest.getParameter("UserCode"));
                httpServletRequest.setAttribute("comName", httpServletRequest.getParameter("UserName"));
                HttpSession session =  httpServletRequest.getSession();
                // Caching replaces any earlier record, so every new query resets what later page
                // turns and exports see.
                session.setAttribute("pageRecord", pageRecord);
            }
        }

        // pageNo is 1 on a first query or the requested page on a page turn, and rowsPerPage comes
        // from this request even when the cached record was queried with another size.
        Collection pageCollection = getPageCollection(collection, pageNo, rowsPerPage); // 将结果集按页分组

        httpServletRequest.setAttribute("visaInventoryQueryListView", pageCollection); // 将查询出来的记录放入request对象中

        pageDto.setPageNo(pageNo);
        pageDto.setRowsPerPage(rowsPerPage);
        // The total page count is taken from the PageRecord rather than computed from the sliced
        // collection.
        pageDto.setTotalPage(pageRecord.getTotalPageCount());
        httpServletRequest.setAttribute("pageDto", pageDto);

        return actionMapping.findForward(forward);
    }

  
    /**
     * 得到当前日期
     */
    public String getDate(String format) {
        // Formats the current time with the given SimpleDateFormat pattern; the Calendar round
        // trip yields the same instant as new Date().
        java.util.Date gDate = null;
        Calendar MyDate = Calendar.getInstance();
        MyDate.setTime(new java.util.Date());
        gDate = MyDate.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String gRtnStr = sdf.format(gDate);
        return gRtnStr;
    }

    /**
     * 返回一个页面记录
     */
    public Collection getPageCollection(Collection collection, int pageNo, int rowsPerPage) {
        Collection pageCollection = new ArrayList();
        int startIndex = 0;
        int endIndex = 0;
        // For example, pageNo 2, rowsPerPage 10 and 15 results give startIndex 10 and endIndex 19,
        // clipped to 14, so five items come back.
        if (pageNo > 0) {
            startIndex = rowsPerPage * (pageNo - 1);
            endIndex = rowsPerPage * pageNo - 1;
            if (endIndex > collection.size() - 1) {
                endIndex = collection.size() - 1;
            }
        } else if (pageNo == 0) {
            startIndex = 0;
            endIndex = collection.size() - 1;
        }
        // A negative pageNo leaves both indexes at 0, so the loop reads element 0 alone.
        for (int i = startIndex; i <= endIndex; i++) {
            // The cast requires the collection to be an ArrayList; any other Collection type
            // throws ClassCastException here.
            pageCollection.add(((ArrayList) collection).get(i));
        }
        return pageCollection;
    }
}
