/*
 * Serves the search pages for NoMark visa provide records: it builds an SQL condition string from
 * request fields, runs a paged lookup and hands a display-ready list to the view. The Type
 * parameter, or EditType when Type is empty, picks both the filters and the Struts forward.
 * Query-entry types build fresh conditions and cache them in the session under
 * NoMarkProvideQueryConditions. The list type reuses that cached string, so a search must run
 * before its results can be paged. The two provide-confirm types pass zero paging values to the
 * lookup and forward to a page named after the type.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.ui.control.action.UIVsProvideAction;
import com.sylarix.visa.ui.control.viewhelper.VsProvideViewHelper;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;


public class UINoMarkProvideQueryFacade extends Action {
  private static Log logger = LogFactory.getLog(UINoMarkProvideQueryFacade.class);

  public ActionForward execute(
      ActionMapping actionMapping,
      ActionForm actionForm, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    // Slot i of the parallel arrays below pairs a request field name, a column name and a type
    // code for the query helper, 11 fields in all.
    String[] pageparameters = new String[11];
    String[] datatypes = new String[11];
    String[] tags = new String[11];
    String[] values = new String[11];
    String[] parameters = new String[11];

    String conditions = "";
    int pageNo = 0;
    int rowsPerPage = 0;
    String forward = "";
    String EditType = request.getParameter("EditType");
    String strType = request.getParameter("Type");
    // A missing or empty Type defers to EditType, so pages that send only EditType still pick a
    // branch.
    if (strType == null || strType.equals("") || strType.length() <= 0) {
      strType = EditType;
    }

    Collection collection = null;
    Collection collectionnew = new ArrayList();
    PageRecord pageRecord = null;
    PageDto pageDto = new PageDto();

    UIQueryAction uiQueryAction = new UIQueryAction();
    VsProvideViewHelper vsProvideViewHelper = new VsProvideViewHelper();
    VsProvideDto vsprovideDto = new VsProvideDto();
    UIVsProvideAction uIVsProvideAction = new UIVsProvideAction();

    // Only the two provide-confirm types get their own forward; every other type, list included,
    // lands on result.
    if (strType.equals("provideconfirminput") || strType.equals("provideuseconfirminput")) {
      forward = strType;
    } else {
      forward = "result";
    }

    if (strType.equals("input") || strType.equals("confirminput")
        || strType.equals("ProvideCancelInput") || strType.equals("provideconfirminput")
        || strType.equals("provideuseconfirminput")) {

      pageparameters[0] = "vsProvideProvideID";
      parameters[0] = "ProvideID";
      datatypes[0] = "0";
      pageparameters[1] = "vsProvideVisaCode";
      parameters[1] = "VisaCode";
      datatypes[1] = "0";
      pageparameters[2] = "vsProvideProviderCode";
      parameters[2] = "ProviderCode";
      datatypes[2] = "0";
      pageparameters[3] = "vsProvideAccepterCode";
      parameters[3] = "AccepterCode";
      datatypes[3] = "0";
      pageparameters[4] = "vsProvideApproverCode";
      parameters[4] = "ApproverCode";
      datatypes[4] = "0";
      pageparameters[5] = "vsProvideHandlerCode";
      parameters[5] = "HandlerCode";
      datatypes[5] = "0";
      pageparameters[6] = "vsProvideQuantity";
      parameters[6] = "Quantity";
      datatypes[6] = "1";
      pageparameters[7] = "vsProvideOperateDate";
      parameters[7] = "OperateDate";
      datatypes[7] = "2";
      pageparameters[8] = "vsProvideSettleAmount";
      parameters[8] = "SettleAmount";
      datatypes[8] = "1";
      pageparameters[9] = "vsProvideCalcUnitQuantity";
      parameters[9] = "CalcUnitQuantity";
      datatypes[9] = "1";
      pageparameters[10] = "vsProvideInputDate";
      parameters[10] = "InputDate";
      datatypes[10] = "2";

      // Tags and values are read from the request by the pageparameters names, then combined with
      // the column names and type codes into the base condition string.
      tags = uiQueryAction.getTags(request, pageparameters);
      values = uiQueryAction.getValues(request, pageparameters);
      conditions = uiQueryAction.getConditions(request, parameters, datatypes, tags, values);

      String providerType = request.getParameter("vsProvideProviderType");
      String accepterType = request.getParameter("vsProvideAccepterType");

      String settledFlag = request.getParameter("vsProvideSettledFlag");

      // Every query-entry type except plain input narrows to rows whose ConfirmStatus is '0', the
      // code shown below as unconfirmed.
      if (strType.equals("confirminput") || strType.equals("ProvideCancelInput")
          || strType.equals("provideconfirminput") || strType.equals("provideuseconfirminput")) {
        conditions = conditions + " AND ConfirmStatus  = '0'";
      }

      // "2" means no filter on the field
      if (!providerType.equals("2")) {
        conditions = conditions + " AND providertype = '" + providerType.replace("'", "''") + "'";
      }

      // As with providertype, each filter value has its single quotes doubled before it is spliced
      // in, so a'b becomes 'a''b'.
      if (!accepterType.equals("2")) {
        conditions = conditions + " AND acceptertype = '" + accepterType.replace("'", "''") + "'";
      }

      if (!settledFlag.equals("2")) {
        conditions = conditions + " AND settledflag = '" + settledFlag.replace("'", "''") + "'";
      }

      // When the session company differs from the configured root company, the search is limited
      // to rows whose OperatorCode equals the session UserCode. The three confirm types skip this
      // operator filter.
      if (!AppConfig.get("sysconst.ROOTCOMCODE").equals(
          request.getSession().getAttribute("InvoiceComCode"))
          && !strType.equals("confirminput") && !strType.equals("provideconfirminput")
          && !strType.equals("provideuseconfirminput")) {
        conditions = conditions + "AND OperatorCode = '"
            + request.getSession().getAttribute("UserCode") + "'";

      }

      // The kind filter is appended last, so every condition built here is limited to NoMark
      // visas.
      conditions = conditions + " AND VisaKind='"
          + AppConfig.get("sysconst.VISAKIND.NOMARK") + "'";
      // Cached so that a later list request can page through the same search without resubmitting
      // the form.
      request.getSession().setAttribute("NoMarkProvideQueryConditions", conditions);
    } else if (strType.equals("list")) {
      // Types that match neither branch keep the initial empty condition.
      conditions = (String) request.getSession().getAttribute("NoMarkProvideQueryConditions");
    }

    try {
      // A missing pageNo means page 1, and a missing rowsPerPage falls back to ROWS_PERPAGE. A
      // non-numeric value throws NumberFormatException, which the generic catch rethrows.
      if (request.getParameter("pageNo") != null) {
        pageNo = Integer.parseInt(request.getParameter("pageNo"));
      } else {
        pageNo = 1;
      }

      if (request.getParameter("rowsPerPage") != null) {
        rowsPerPage = Integer.parseInt(request.getParameter("rowsPerPage"));
      } else {
        rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
      }

      // Applied after the parameters are read, so the two provide-confirm types always pass zero
      // for both values, whatever the request sent.
      if (strType.equals("provideconfirminput") || strType.equals("provideuseconfirminput")) {
        pageNo = 0;
        rowsPerPage = 0;
      }

      pageRecord = uIVsProvideAction.findByCondition(conditions, pageNo, rowsPerPage);
      pageDto.setPageNo(pageNo);
      pageDto.setRowsPerPage(rowsPerPage);
      pageDto.setTotalPage(pageRecord.getTotalPageCount());
      collection = pageRecord.getResult();


      // Each record's ConfirmStatus code is replaced in place by display text: '0' becomes 未确认
      // (unconfirmed) and any other value 已确认 (confirmed).
      Iterator it = collection.iterator();
      while (it.hasNext()) {
        vsprovideDto = (VsProvideDto) it.next();
        if (vsprovideDto.getConfirmStatus().equals("0")) {
          vsprovideDto.setConfirmStatus("未确认");
        } else {
          vsprovideDto.setConfirmStatus("已确认");
        }
        collectionnew.add(vsprovideDto);
      }
      // The final condition string and the original EditType go to the view along with the page
      // list.
      request.setAttribute("conditions", conditions);
      request.setAttribute("EditType", EditType);
      vsProvideViewHelper.vsprovideListToRequest(request, collectionnew, pageDto);
    } catch (UserException usere) {
      throw usere;
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    }
    return actionMapping.findForward(forward);
  }
}
