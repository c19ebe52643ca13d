/*
 * Runs the visa return query screen. UIVsReturnQueryAction builds the condition from the request
 * and fetches rows ordered by StatisCode. EditType excel fetches every matching row, rejects
 * results above QUERY_LIMIT_COUNT and forwards to excel without paging. Any other EditType fetches
 * one page, rejects results above MARKDETAILQUERY_LIMIT_COUNT, computes the page count and
 * forwards to success.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.ui.control.action.UIVsReturnQueryAction;

import java.sql.SQLException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title:Web应用程序 </p>
 * <p>Description: 查询单证核销信息</p>
 */


public class UIVsReturnQueryFacade extends Action
{

    public UIVsReturnQueryFacade()
    {
    }


	public ActionForward execute(ActionMapping mapping,ActionForm actionform,HttpServletRequest httpservletrequest,HttpServletResponse httpservletresponse)
	throws Exception, UserException, SQLException
	{
		String strCondition = "";
		int pageno = 0;
		int pagerows = 0;
		Collection collection = null;
		UIVsReturnQueryAction uivsreturnqueryaction = new UIVsReturnQueryAction();
		PageDto pagedto = new PageDto();
		VisaResultDto visaresultdto = new VisaResultDto();
		String strForward = "success";

		// EditType must be present, because it is compared with equals before any query runs.
		String EditType = httpservletrequest.getParameter("EditType");

        String strOrderWay = "StatisCode";
        strCondition = uivsreturnqueryaction.GetQuerySQL(httpservletrequest);


        if(httpservletrequest.getParameter("pageNo") != null)
		{
		    // A non-numeric pageNo or rowsPerPage throws NumberFormatException out of execute;
		    // rowsPerPage must also be non-zero, because it is used as a divisor below.
		    pageno = Integer.parseInt(httpservletrequest.getParameter("pageNo"));
        }
        else       
		{
	    	pageno = 1;
        }
        
       
		if(httpservletrequest.getParameter("rowsPerPage") != null)
		{
		    pagerows = Integer.parseInt(httpservletrequest.getParameter("rowsPerPage"));
        }
		else
		{
		    pagerows = Integer.parseInt(AppConfig.get("sysconst.MARKQUERY_ROWS_PERPAGE"));
		}


		//导出excel表格数据
		if(EditType.equals("excel"))
        {
        	//转向excel导出页面
            strForward = "excel";

            //根据页面上的分类条件查询数据集合调用
            visaresultdto = uivsreturnqueryaction.getResultDto(strCondition,strOrderWay);

            // The limit is checked after the full fetch, so an oversized export still runs the
            // query before the UserException stops it.
            if(visaresultdto.getRowsCount() > Integer.parseInt(AppConfig.get("sysconst.QUERY_LIMIT_COUNT")))
		    {
		    	throw new UserException(-98, -1200,
					"UIVsReturnQuery", "查询记录超过" + AppConfig.get("sysconst.QUERY_LIMIT_COUNT") + "条，请增加查询条件！");
    		}
            Collection collectionAll = visaresultdto.getCollection();

            httpservletrequest.setAttribute("vsReturnQueryListviewAll", collectionAll);
            //导出Excel格式 不用分页，显示所有数据
        	return mapping.findForward(strForward);
        }

		//根据页面上的分类条件查询对应结果集
		visaresultdto = uivsreturnqueryaction.getResultDto(strCondition,strOrderWay,pageno,pagerows);
		// The detail path uses a different configured limit from the export path, compared against
		// the same getRowsCount total.
		if (visaresultdto.getRowsCount() > Integer.parseInt(AppConfig.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT")))
  	    {
      		throw new UserException(-98, -1200, "UIVsRetrunQuery",
      			"查询记录超过" + AppConfig.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT") + "条，请增加查询条件！");
  	    }
		collection = visaresultdto.getCollection();



		httpservletrequest.setAttribute("vsReturnQueryListview", collection);

        int pagecount = 1; 
        pagedto.setPageNo(pageno);
	    
	    // Ceiling division: 45 rows at 20 per page gives 45 % 20 = 5, so 45 / 20 + 1 = 3 pages; 40
	    // rows give exactly 2, and 0 rows give 0.
	    if (visaresultdto.getRowsCount() % pagerows == 0)
			 pagecount = visaresultdto.getRowsCount() / pagerows;
		else
			pagecount = visaresultdto.getRowsCount() / pagerows + 1;	
		pagedto.setTotalPage(pagecount);
		
		pagedto.setRowsPerPage(pagerows);

		pagedto.setRowsPerPage(pagerows);
		// The page list reads the current page, total pages and rows per page from pageDto.
		httpservletrequest.setAttribute("pageDto", pagedto);

		return mapping.findForward(strForward);
	}
}
