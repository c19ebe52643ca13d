/*
 * Runs the paged query behind the destruction list. On a first request (actionType "destroy"),
 * execute builds an SQL condition string from the session's ComCode and the request's code and
 * serial fields, then saves it in the session as "DestroyQueryConditions". Paging requests
 * (actionType "queryContinue") reuse that saved string. The total row count is checked against a
 * configured limit before one page is fetched through UIVsDossierAction, and the page plus a
 * PageDto with page number, total pages and rows per page are set on the request.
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

/**
 * 实现数据查询、设置页面的分页参数：页码/每页行数 */

public class UIDestroyQueryFacade extends Action {

    public UIDestroyQueryFacade() {
    }

    public ActionForward execute(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest httpServletRequest,
                                 HttpServletResponse httpServletResponse) throws
            Exception, UserException, SQLException {

        // Starting from " 1=1 " lets each filter be appended with a leading AND. An actionType
        // other than the two handled values queries with this unfiltered condition.
        String conditions = " 1=1 ";
        String strVisaCode = null;
        String StartSerialNo = null;
        String EndSerialNo = null;
        int pageNo = 0;
        int rowsPerPage = 0;
        int count = 0;
        Collection collection = null;
        PageRecord pageRecord = null;

        UIVsDossierAction uiVsDossierAction = new UIVsDossierAction();
        PageDto pageDto = new PageDto();

        //转发方式：1----首次转发(actionType = destroy);
        //        2----二次或多次（点击下一页、上一页时）(actionType = queryContinue);
        String actionType = httpServletRequest.getParameter("actionType");
        // On this path the VisaCode, StartSerialNo and EndSerialNo parameters must all be present,
        // since equals is called on each of them.
        if (actionType.equals("destroy")) {
            conditions += " AND usercode in ";
            // ComCode is inserted from the session as it is, while each user-entered value below
            // has its single quotes doubled, the SQL escape for a quote inside a string literal.
            conditions += "(select unitcode from VsInvoiceLevel where  unitType != '0' AND ComCode = '"
                    + httpServletRequest.getSession().getAttribute("ComCode") + "')";
            strVisaCode = httpServletRequest.getParameter("VisaCode");
            if (!strVisaCode.equals("")) {
                conditions += " AND visacode = '" + strVisaCode.replaceAll("'", "''") + "' ";
            }
            // A start number alone keeps records whose start–end range contains it, and an end
            // number alone does the same with that number. With both, a record is kept if its
            // start or its end falls inside the entered range, so 150 to 250 matches a record of
            // 100–200 by its end. All comparisons go through to_number and are numeric.
            StartSerialNo = httpServletRequest.getParameter("StartSerialNo");
            EndSerialNo = httpServletRequest.getParameter("EndSerialNo");

            //开始序列号
            if (!StartSerialNo.equals("") && EndSerialNo.equals("")) {
                conditions += " AND to_number('" + StartSerialNo.replaceAll("'", "''") + "') ";
                conditions += "Between to_number(startserialno) And to_number(endserialno)";
            } else if (StartSerialNo.equals("") && !EndSerialNo.equals("")) {
                conditions += " AND to_number('" + EndSerialNo.replaceAll("'", "''") + "') ";
                conditions += "Between to_number(startserialno) And to_number(endserialno)";
            } else if (!StartSerialNo.equals("") && !EndSerialNo.equals("")) {
                //有开始序列号有结束序列号
                conditions += " AND (to_number(startSerialNo) ";
                conditions += "Between to_number('" + StartSerialNo.replaceAll("'", "''") + "') And to_number('" + EndSerialNo.replaceAll("'", "''") + "')";

                conditions += " OR to_number(endserialno) ";
                conditions += "Between to_number('" + StartSerialNo.replaceAll("'", "''") + "') And to_number('" + EndSerialNo.replaceAll("'", "''") + "'))";
            }

            // Only flags 0 to 3 are kept. The ORDER BY becomes part of the stored string, so the
            // same text goes to both the count query and the page query.
            conditions += " AND flag in ('0','1','2','3')";
            conditions += " ORDER BY Flag,VisaCode,StartSerialNo ";
            httpServletRequest.getSession().setAttribute("DestroyQueryConditions", conditions);
        } else if (actionType.equals("queryContinue")) {
            conditions = (String) httpServletRequest.getSession().getAttribute("DestroyQueryConditions");
        }
        httpServletRequest.setAttribute("conditions", conditions);
        //查询记录的条数
        count = uiVsDossierAction.getRowsCount(conditions);
        // The limit is read from sysconst.QUERY_LIMIT_COUNT and parsed on every request. Going
        // over it throws a UserException asking for more conditions, and no page is fetched.
        if (count > Integer.parseInt(AppConfig.get(
                "sysconst.QUERY_LIMIT_COUNT"))) {
            throw new UserException( -98, -1200, "UICancelQueryFacade", "查询记录超过" +
                                     AppConfig.get("sysconst.QUERY_LIMIT_COUNT") +
                                     "条，请增加查询条件！");
        }

        // pageNo defaults to 1 and rowsPerPage to sysconst.ROWS_PERPAGE when absent. A non-numeric
        // value makes parseInt throw NumberFormatException.
        if (httpServletRequest.getParameter("pageNo") != null) {

            pageNo = Integer.parseInt(httpServletRequest.getParameter(
                    "pageNo"));
        } else {
            pageNo = 1;
        }
        if (httpServletRequest.getParameter("rowsPerPage") != null) {
            rowsPerPage = Integer.parseInt(httpServletRequest.
                                           getParameter("rowsPerPage"));

        } else {
            rowsPerPage = Integer.parseInt(AppConfig.get(
                    "sysconst.ROWS_PERPAGE"));
        }

        pageRecord = uiVsDossierAction.findByConditions(conditions,
                pageNo, rowsPerPage);


        collection = pageRecord.getResult();
        httpServletRequest.setAttribute("destroyQueryListview", collection);

        //setter Model
        pageDto.setPageNo(pageNo);
        // The total page count comes from the fetched page record, so the page receives page
        // number, page size and page count together.
        pageDto.setTotalPage(pageRecord.getTotalPageCount());
        pageDto.setRowsPerPage(rowsPerPage);
        httpServletRequest.setAttribute("pageDto", pageDto);

        return actionMapping.findForward("DestroyQueryList");
    }
}
