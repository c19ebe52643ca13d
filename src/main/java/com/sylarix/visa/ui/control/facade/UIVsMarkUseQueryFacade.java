/*
 * Serves the mark usage query in the same steps as the combined mark query, but with no export.
 * The action builds the filter from the request and returns one page plus the total count in the
 * given order. Counts above MARKDETAILQUERY_LIMIT_COUNT are rejected by throwing UserException.
 * Otherwise the page collection and a PageDto holding the page number, page size and computed page
 * total go on the request before the forward to "success".
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.ui.control.action.UIVsMarkUseQueryAction;

import java.sql.SQLException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Title:
 * </p>
 * * <p>
 * Description: 标签使用情况查询
 * </p>
 */
public class UIVsMarkUseQueryFacade
    extends Action {
	
    /**
     * 
     * 标签使用情况查询的入口方法
     * @param actionMapping
     * @param actionForm
     * @param request
     * @param response
     * @return
     * @throws Exception
     * @throws UserException
     * @throws SQLException
     */
    public ActionForward execute(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws
        Exception,
        UserException,
        SQLException {
        String conditions = ""; //查询条件
        int pageNo = 0; //页码
        int rowsPerPage = 0; //行数
        int count = 0; //查询的记录数

        request.getSession(); //SESSION

        Collection collection = null;

        PageRecord pageRecord = null;

        UIVsMarkUseQueryAction uiVsMarkUseQueryAction = new
            UIVsMarkUseQueryAction();
        PageDto pageDto = new PageDto();

        VisaResultDto visaResultDto = new VisaResultDto();
        
        // Is null when no OrderWay parameter is sent; the action gets it unchanged.
        String strOrderWay = request.getParameter("OrderWay"); //排列顺序

        //查询条件
        conditions = uiVsMarkUseQueryAction.GetQuerySQL(request);

        //取得页码
        if (request.getParameter("pageNo") != null) {
            // A non-numeric pageNo throws NumberFormatException; a missing one defaults to page 1.
            pageNo = Integer.parseInt(request
                                      .getParameter("pageNo"));
        }
        else {
            pageNo = 1;
        }
        //取得行数
        if (request.getParameter("rowsPerPage") != null) {
            rowsPerPage = Integer
                .parseInt(request
                          .getParameter("rowsPerPage"));
        }
        else {
            // The default page size comes from config; a missing or non-numeric value throws
            // NumberFormatException.
            rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.MARKQUERY_ROWS_PERPAGE"));
        }

        // One call returns both the page rows and the total count, which is used for the limit
        // check and the page total.
        visaResultDto = uiVsMarkUseQueryAction.getResultDto(conditions, strOrderWay,
            pageNo, rowsPerPage);

        //判断查询的记录数是否超过限定数
        if (visaResultDto.getRowsCount() >Integer.parseInt(AppConfig.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT"))) {

            // Thrown after the page has already been fetched; nothing is placed on the request in
            // this case.
            throw new UserException(-98, -1200, "UIVsMarkUseQuery",
                                    "查询记录超过" + AppConfig.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT") + "条，请增加查询条件！");

        }

        //得到查询后的集合
        collection = visaResultDto.getCollection();
        request.setAttribute("vsMarkUseQueryListview", collection);
        pageDto.setPageNo(pageNo);
        // The page total is a division rounded up. With 21 rows at 10 per page, 21 % 10 = 1, so 21
        // / 10 + 1 = 3 pages; 20 rows give 2 pages. A page size of zero throws
        // ArithmeticException.
        int pageCount=1;
    	//total page
    	if( visaResultDto.getRowsCount() % rowsPerPage == 0){
			pageCount =visaResultDto.getRowsCount() / rowsPerPage;
		}else{
			pageCount =visaResultDto.getRowsCount() / rowsPerPage + 1;
		}
    	
        pageDto.setTotalPage(pageCount);
        pageDto.setRowsPerPage(rowsPerPage);
        request.setAttribute("pageDto", pageDto);

        return actionMapping.findForward("success");
    }
}
