/*
 * Serves a Struts request for detail mark rows in one storage range. It builds a SQL filter from
 * visaCode, comCode and the start and end serial numbers, then counts the matching rows across the
 * tables named in tableType. If the count passes a configured limit it forwards to "error";
 * otherwise it loads the result page and forwards to "success". The filter is kept in the session
 * under VsMarkStorageQueryDetailConditions, so a later request that carries a conditions parameter
 * reuses the stored filter instead of its own parameters.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.control.action.UIMarkDetailQueryAction;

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
 * Description: 明细标签信息综合查询
 * </p>
 */
public class UIVsMarkStorageQueryDetailFacade extends Action
{
    /**
     * Returns "error" without throwing when the count is too large, so the over-limit message
     * reaches the view through the Struts exception request attribute. Exceptions from the query
     * action or from config parsing pass up to the caller.
     */
    public ActionForward execute( ActionMapping actionMapping ,
                                  ActionForm actionForm ,
                                  HttpServletRequest httpServletRequest ,
                                  HttpServletResponse httpServletResponse )
        throws Exception ,
            UserException ,
            SQLException
    {
        String conditions = "";//查询条件
        String strVisaCode = "";//单证编号
        int pageNo = 0;//页码
        int rowsPerPage = 0;//行数

        int count = 0;//查询的记录数

        httpServletRequest.getSession();//SESSION

        Collection collection = null;
        PageRecord pageRecord = null;
        PageDto pageDto = new PageDto();
        // The pipe-separated table names and the ORDER BY clause go unchanged to both the count
        // and the page query, so both see the same rows in the same order.
        String tableType = "VsUnUsedMark|VsMark|VsMarkHis";//查询的表集合
        String orderWay = "ORDER BY visaCode,userCode,useDate";//查询顺序

        String visaCode = httpServletRequest.getParameter( "visaCode" );
        String comCode = httpServletRequest.getParameter( "comCode" );
        // comCode is passed back to the view even when it is null.
        httpServletRequest.setAttribute( "comCode" , comCode );

        String startSerialNo = httpServletRequest.getParameter( "startSerialNo" );
        String endSerialNo = httpServletRequest.getParameter( "endSerialNo" );


        //取得传入的查询条件
        if ( conditions.equals( "" ) )
        {
            // This block runs on each request because conditions is still empty here. Each value
            // passes through quoteSql. A missing parameter gives null, which string concatenation
            // turns into the text null, e.g. VisaCode ='null'.
            conditions = " VisaCode ='" + quoteSql( visaCode ) + "'" +
                         " AND ComCode='" + quoteSql( comCode ) + "'" +
                         " AND VisaSerialNo between '" + quoteSql( startSerialNo ) + "'" +
                         " and '" + quoteSql( endSerialNo ) + "'";

            httpServletRequest.setAttribute( "conditions" , conditions );
        }
        // A request with any conditions parameter, while this session already holds a filter,
        // reuses the stored filter and ignores the new serial range. In every other case the
        // filter just built replaces the stored one, so the first search in a session always uses
        // its own parameters.
        if ( httpServletRequest.getParameter( "conditions" ) != null
             && httpServletRequest.getSession().getAttribute( "VsMarkStorageQueryDetailConditions" ) != null )
        {
            conditions = ( String ) httpServletRequest.getSession().getAttribute( "VsMarkStorageQueryDetailConditions" );
            httpServletRequest.setAttribute( "conditions" , conditions );
        }
        else
        {
            httpServletRequest.getSession().setAttribute( "VsMarkStorageQueryDetailConditions" , conditions );
        }

        //调用后台查询明细标签信息
        UIMarkDetailQueryAction uiMarkDetailQueryAction = new
            UIMarkDetailQueryAction();
        //判断查询的记录数是否超过限定数
        count = uiMarkDetailQueryAction.getRowsCount( tableType ,
            orderWay ,
            conditions ,
            httpServletRequest );
        // Integer.parseInt throws NumberFormatException if the configured limit is missing or not
        // numeric. A count equal to the limit still goes on to the page query; only a larger count
        // is rejected.
        if ( count > Integer.parseInt(AppConfig.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT")))
        {
             httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98, -1200, "MARKDETAILQUERY_LIMIT_COUNT",
                                                     "查询记录超过" + AppConfig.get("sysconst.MARKDETAILQUERY_LIMIT_COUNT") + "条，请增加查询条件！"));
     return actionMapping.findForward("error");
        }

        pageRecord = uiMarkDetailQueryAction.MarkQueryfindByConditions( tableType ,
            orderWay ,
            conditions ,httpServletRequest );
        collection = pageRecord.getResult();
        collection = pageRecord.getResult();
        //得到查询后的集合
        httpServletRequest
            .setAttribute( "vsMarkStorageQueryDetailListview" , collection );
        // pageNo and rowsPerPage are never read from the request here, so the view receives 0 for
        // both. Only the total page count comes from the query result.
        pageDto.setPageNo( pageNo );
        pageDto.setTotalPage( pageRecord.getTotalPageCount() );
        pageDto.setRowsPerPage( rowsPerPage );
        httpServletRequest.setAttribute( "pageDto" , pageDto );

        return actionMapping.findForward( "success" );
    }

    /**
     * Doubles each single quote so the value stays inside its SQL string literal, e.g. ab'c
     * becomes ab''c. A null value is returned unchanged.
     */
    private static String quoteSql( String value )
    {
        return value == null ? null : value.replace( "'" , "''" );
    }
}
