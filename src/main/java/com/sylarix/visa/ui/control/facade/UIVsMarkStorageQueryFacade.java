/*
 * Handles the combined mark query. The action object builds the SQL filter from the request, then
 * fetches one page of rows and the total row count in the order given by OrderWay. The page number
 * defaults to 1 and the page size to the configured MARKQUERY_ROWS_PERPAGE. A count above
 * MARKDETAILQUERY_LIMIT_COUNT throws UserException; otherwise the page and a PageDto with the
 * computed page total go on the request. When EditType is "excel", it also fetches every matching
 * row, checks that count against QUERY_LIMIT_COUNT, and forwards to "excel" with both collections
 * on the request.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.ui.control.action.UIVsMarkStorageQueryAction;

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
 * Description: 标签信息综合查询
 * </p>
 */
public class UIVsMarkStorageQueryFacade extends Action
{
    public ActionForward execute( ActionMapping actionMapping ,
                                  ActionForm actionForm ,
                                  HttpServletRequest httpServletRequest ,
                                  HttpServletResponse httpServletResponse )
        throws Exception ,
            UserException ,
            SQLException
    {
        String conditions = "";//查询条件
        int pageNo = 0;//页码
        int rowsPerPage = 0;//行数
        int count = 0; //查询的记录数

        httpServletRequest.getSession();//SESSION

        Collection collection = null;

        PageRecord pageRecord = null;

        UIVsMarkStorageQueryAction uiVsMarkStorageQueryAction = new
            UIVsMarkStorageQueryAction();
        PageDto pageDto = new PageDto();

        VisaResultDto visaResultDto = new VisaResultDto();
        // Changed to "excel" only on the export path. This value alone picks the forward returned
        // at the end.
        String forward = "success"; //页面跳转标识

        //用于判断是否是“excel”格式导出。
        String EditType = httpServletRequest.getParameter( "EditType" );
        // Is null when the parameter is absent, and the action receives it unchanged.
        String strOrderWay = httpServletRequest.getParameter( "OrderWay" ); //排列顺序

        //查询条件
        conditions = uiVsMarkStorageQueryAction.GetQuerySQL( httpServletRequest );

        //取得页码
        if ( httpServletRequest.getParameter( "pageNo" ) != null )
        {
            // A non-numeric pageNo or rowsPerPage makes Integer.parseInt throw
            // NumberFormatException out of this method. There is no range check, so 0 or negative
            // values reach the query.
            pageNo = Integer.parseInt( httpServletRequest
                                       .getParameter( "pageNo" ) );
        }
        else
        {
            pageNo = 1;
        }
        //取得行数
        if ( httpServletRequest.getParameter( "rowsPerPage" ) != null )
        {
            rowsPerPage = Integer
                          .parseInt( httpServletRequest
                                     .getParameter( "rowsPerPage" ) );
        }
        else
        {
            // The config value is parsed on each request; a missing key also ends in
            // NumberFormatException.
            rowsPerPage =  Integer.parseInt(AppConfig.get("sysconst.MARKQUERY_ROWS_PERPAGE"));
        }


        //调用统计函数统计查询的记录数
        visaResultDto = uiVsMarkStorageQueryAction.getResultDto( conditions ,
            strOrderWay , pageNo , rowsPerPage );

        //判断查询的记录数是否超过限定数
        if (visaResultDto.getRowsCount()  > Integer.parseInt(AppConfig.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT")))
        {

            // The limit is checked after the page has been fetched, using the total count from the
            // same call. It is reported by throwing, not by forwarding to "error", so how it is
            // handled depends on the Struts exception configuration.
            throw new UserException(-98, -1200, "UIVsMarkStorageQuery",
                                    "查询记录超过" + AppConfig.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT") + "条，请增加查询条件！")  ;

        }

        //得到查询后的集合
        collection = visaResultDto.getCollection();
         httpServletRequest
            .setAttribute( "vsMarkStorageQueryListview" , collection );

        pageDto.setPageNo( pageNo );
        // The page total is rows divided by page size, rounded up. With 45 rows at 20 per page, 45
        // % 20 = 5, so 45 / 20 + 1 = 3 pages. 40 rows give exactly 2 pages and 0 rows give 0. A
        // rowsPerPage of 0 throws ArithmeticException.
        int pageCount = 1;
        //total page
        if ( visaResultDto.getRowsCount() % rowsPerPage == 0 )
        {
            pageCount = visaResultDto.getRowsCount() / rowsPerPage;
        }
        else
        {
            pageCount = visaResultDto.getRowsCount() / rowsPerPage + 1;
        }

        pageDto.setTotalPage( pageCount );
        pageDto.setRowsPerPage( rowsPerPage );
        pageDto.setRowsPerPage( rowsPerPage );

        httpServletRequest.setAttribute( "pageDto" , pageDto );

        //打印导出excel
        if ( "excel".equals( EditType ) )
        {
            // The export reads the full result without paging, so it is checked against
            // QUERY_LIMIT_COUNT rather than the paged limit. The paged attributes set above stay
            // on the request.
            forward = "excel"; //页面跳转标识

            //查询全部记录
            visaResultDto = uiVsMarkStorageQueryAction.getResultDto( conditions ,
                strOrderWay );

            //校验所查询记录条数是否超过最大限制条数。
            if ( visaResultDto.getRowsCount() >
                Integer.parseInt( AppConfig
                                 .get( "sysconst.QUERY_LIMIT_COUNT" ) ) )
            {
                throw new UserException( -98 , -1200 ,
                                         "UIVsMarkStorageQuery" ,
                                         "查询记录超过" +
                                         AppConfig.get(
                    "sysconst.QUERY_LIMIT_COUNT" ) +
                                         "条，请增加查询条件！" );

            }

            //得到查询全部信息的集合
            Collection vsMarkStorageQueryListviewAll = visaResultDto.
                getCollection();
              // Stored under its own name so the view can tell the full export list apart from the
              // current page.
              httpServletRequest.
                setAttribute( "vsMarkStorageQueryListviewAll" ,
                              vsMarkStorageQueryListviewAll );

        }

        // Returns "success" or "excel". The over-limit cases throw, so they never reach this line.
        return actionMapping.findForward( forward );
    }
}
