/*
 * Serves one page of dossier query results. Conditions come from the request, and their row count
 * is checked against the configured QUERY_LIMIT_COUNT before any rows are fetched. Page number and
 * page size default to 1 and the configured ROWS_PERPAGE when absent. The page's records go to
 * dossierQueryListview, and a PageDto carries page number, total pages and rows per page for the
 * paging controls.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.control.action.UIVsDossierAction;

import java.sql.SQLException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIDossierQueryFacade extends Action
{
    public ActionForward execute( ActionMapping actionMapping, ActionForm actionForm, 
            HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse )
    			throws Exception, UserException, SQLException
	{
        // 定义变量
        String conditions = "";
        int pageNo = 0;
        int rowsPerPage = 0;
        int count = 0;
        Collection collection = null;
        PageRecord pageRecord = null;

        // 申明客户自定义分页类实例
        UIVsDossierAction uiVsDossierAction = new UIVsDossierAction();
        PageDto pageDto = new PageDto();
        
        // 获取查询条件
        conditions = uiVsDossierAction.GetQueryConditions(httpServletRequest);
        
        // 判断查询条件记录数
        count = uiVsDossierAction.getRowsCount(conditions);
        // The comparison is strict, so a count equal to the limit is still served. Oversized
        // queries stop here by throwing, with no forward.
        if (count > Integer.parseInt(AppConfig.get("sysconst.QUERY_LIMIT_COUNT")))
        {
            throw new UserException( -98, -1200,
                    "UICancelQueryFacade",
                    "查询记录超过" + AppConfig.get("sysconst.QUERY_LIMIT_COUNT") + "条，请增加查询条件！");
        }
        
        // 设置页码
        if (httpServletRequest.getParameter("pageNo") != null)
            pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
        else
            pageNo = 1;
        
        // 设置每页显示记录数
        if (httpServletRequest.getParameter("rowsPerPage") != null)
            rowsPerPage = Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
        else
            rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
                
        // 进行查询
        pageRecord = uiVsDossierAction.findByConditions(conditions, pageNo, rowsPerPage);
        
        // 保存查询结果
        collection = pageRecord.getResult();
        httpServletRequest.setAttribute("dossierQueryListview", collection);
        
        // 进行分页显示
        pageDto.setPageNo(pageNo);
        // The total page count comes from the query result, so it reflects the rowsPerPage used
        // for this request.
        pageDto.setTotalPage(pageRecord.getTotalPageCount());
        pageDto.setRowsPerPage(rowsPerPage);        
        httpServletRequest.setAttribute("pageDto", pageDto);
        
        return actionMapping.findForward("success");
	}
}
