/*
 * Runs the NoMark visa query page. The view helper turns request fields into a condition string,
 * and the matching rows are counted and checked against a configured limit. Only then is the paged
 * result fetched and placed on the request with its paging data. Going over the limit, or any
 * UserException from these steps, sends the user to the error forward with the exception on the
 * request.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.control.action.UIVsNoMarkAction;
import com.sylarix.visa.ui.control.viewhelper.NoMarkQueryViewHelper;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UINoMarkQueryInputFacade extends Action {
  public ActionForward execute(ActionMapping actionMapping,
                               ActionForm actionForm,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception {

    String conditions = "";
    String repolicyNo = "";
    int count = 0;
    int pageNo = 0;
    int rowsPerPage = 0;
    Collection collection = null;
    PageRecord pageRecord = null;
    PageDto pageDto = new PageDto();

    UIVsNoMarkAction uiVsNoMarkAction = new UIVsNoMarkAction();
    NoMarkQueryViewHelper noMarkQueryViewHelper = new NoMarkQueryViewHelper();

    try {
      conditions = noMarkQueryViewHelper.requestQueryConditions(request);

      // The count is taken first so that oversized searches never load rows. A count equal to
      // QUERY_LIMIT_COUNT still passes: with a limit of 500, 500 rows are shown and 501 are
      // refused.
      count = uiVsNoMarkAction.getRowsCount(conditions);
      if (count > Integer.parseInt(AppConfig.get("sysconst.QUERY_LIMIT_COUNT"))) {
        // The message tells the user the records exceed the limit and asks them to add query
        // conditions.
        request.setAttribute("org.apache.struts.action.EXCEPTION",
                             new UserException( -98, -1200,
                                               "UINoMarkQueryInputFacade",
                                               "查询记录超过" +
                                               AppConfig.get(
            "sysconst.QUERY_LIMIT_COUNT") +
                                               "条，请增加查询条件！")
            );
        return actionMapping.findForward("error");
      }

      else {
        // The paging defaults match the provide query: page 1 and the configured ROWS_PERPAGE when
        // either parameter is missing.
        if (request.getParameter("pageNo") != null) {
          pageNo = Integer.parseInt(request.getParameter("pageNo"));
        }
        else {
          pageNo = 1;
        }

        if (request.getParameter("rowsPerPage") != null) {
          rowsPerPage = Integer.parseInt(request.getParameter("rowsPerPage"));
        }
        else {
          rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
        }
        pageRecord = uiVsNoMarkAction.findByCondition(conditions, pageNo,
            rowsPerPage);


        collection = pageRecord.getResult();

        // The page reads the rows from noMarkQueryListview and the paging data from pageDto.
        request.setAttribute("noMarkQueryListview", collection);

        pageDto.setPageNo(pageNo);
        pageDto.setTotalPage(pageRecord.getTotalPageCount());
        pageDto.setRowsPerPage(rowsPerPage);
        request.setAttribute("pageDto", pageDto);

      }
    }
    catch (com.sylarix.sysframework.exceptionlog.UserException userex) {
      // Only UserException becomes an error page; other exceptions, such as a failed integer
      // parse, propagate out of execute.
      request.setAttribute("org.apache.struts.action.EXCEPTION", userex);
      return actionMapping.findForward("error");
    }

    return actionMapping.findForward("success");
  }
}
