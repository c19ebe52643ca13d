/*
 * Queries storage (入库) records for a Struts request, with the mode given by the EditType
 * parameter. Sessions without a UserCode are turned away first. The base filter comes from
 * UIVsStorageAction, and mode-specific restrictions on operator, checker and company are added to
 * it. "show" and "delete" also get serial-number and date-range clauses in DB2 or non-DB2 syntax,
 * chosen by the DBTYPE setting. Result sets larger than the configured limit are refused. For
 * "show" and "delete", the page of records is narrowed to those whose whole serial range is marked
 * status '01'. The request then forwards to the page named by the final EditType.
 */
package com.sylarix.visaquery.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visaquery.ui.control.action.UIVsStorageAction;
import com.sylarix.visaquery.ui.control.action.UIVsUnUsedMarkAction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIVsStorageQueryFacadeRead extends Action {
    /**
     * Used only in the catch blocks to record UserException and SQLException failures.
     */
    private static final Log logger = LogFactory.getLog(UIVsStorageQueryFacadeRead.class);

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) throws Exception {

        // EditType picks the restrictions and names the forward; it must be sent, because it is
        // compared with equals without a null check.
        String EditType = ""; //再次查询 或者删除再次查询
        EditType = request.getParameter("EditType");
        String conditions = "";
        int pageNo = 1;
        int rowsPerPage = 0;
        int count = 0;
        HttpSession session  =   request.getSession();
        Collection collection = null;
        PageRecord pageRecord = null;
        PageDto pageDto = new PageDto();
        UIVsStorageAction uiVsStorageAction = new UIVsStorageAction();
        // "DB2" selects BigInt and SYLARIX_to_date in the clauses below; any other value selects
        // to_number and to_date.
        String dbType = SysConfig.getProperty("DBTYPE");

        try {
            //校验session是否失效
            if ((String) request.getSession().getAttribute("UserCode") == null) {
                request.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98, -1200, "UIVsStorageQueryFacade", "用户session超时，请重新登陆！"));
                return mapping.findForward("AdminTimeOut");
            }
            conditions = uiVsStorageAction.requestStorageQueryConditions(request);
            //用户限制条件 更新状态时的
            if (EditType.equals("update")) {
                // For update, only records entered by the current user are kept, and only those
                // unpaid or paid but not yet checked.
                conditions = conditions + "AND (PaidFlag = '0' OR " +
                        "(PaidFlag = '1'  AND CheckerCode IS NULL)) " +
                        " AND OperatorCode = '" + session.getAttribute("UserCode") + "'";

            }

            //用户限制条件 删除状态时的
            if(EditType.equals("delete"))
            {
                // For delete, only records already checked and entered by the current user are
                // kept.
                conditions += "AND CheckerCode IS Not NULL AND OperatorCode = '"+session.getAttribute("UserCode")+"'";
            }

            //审核状态时的，只查询本地区的
            if(EditType.equals("approve"))
            {
                // For approve, only unchecked records in the user's center are kept.
                conditions += "AND CheckerCode IS NULL AND ComCode = '"+session.getAttribute("CenterCode")+"'";
            }
            if(EditType.equals("show"))
            {
              // For show, the root-company check reads InvoiceComCode from the session, but the
              // restriction it adds uses CenterCode.
              if(!(AppConfig.get("sysconst.ROOTCOMCODE").equals(request.getSession().getAttribute("InvoiceComCode"))))
                conditions += "AND ComCode = '"+session.getAttribute("CenterCode")+"'";
            }

            //静态SQL 单证入库序列号只查询起始序列号或者结束序列号
            if(EditType.equals("show") || EditType.equals("delete"))
            {
                // Both serial fields must be present, even if empty, for show and delete. A single
                // filled field matches records whose range contains that serial; with both filled,
                // a record matches if either serial falls inside its range. For example, start
                // 1050 alone matches a record spanning 1000 to 1099. The values are compared as
                // numbers, and doubling each single quote keeps a quote inside the SQL string
                // literal.
                String vsStorageStartSerialNo = request.getParameter("vsStorageStartSerialNo");
                String vsStorageEndSerialNo = request.getParameter("vsStorageEndSerialNo");
                //序列号作为字符串字面量拼接，单引号需转义
                if (dbType.equals("DB2")) {
                    if (!vsStorageStartSerialNo.equals("") && vsStorageEndSerialNo.equals("")) {
                        conditions = conditions + " AND BigInt('" + vsStorageStartSerialNo.replace("'", "''") + "') ";
                        conditions = conditions + "Between BigInt(startserialno) And BigInt(endserialno)";
                    } else if (vsStorageStartSerialNo.equals("") && !vsStorageEndSerialNo.equals("")) {
                        conditions = conditions + " AND BigInt('" + vsStorageEndSerialNo.replace("'", "''") + "') ";
                        conditions = conditions + "Between BigInt(startserialno) And BigInt(endserialno)";
                    } else if (!vsStorageStartSerialNo.equals("") && !vsStorageEndSerialNo.equals("")) {
                        conditions = conditions + " AND (BigInt('" + vsStorageStartSerialNo.replace("'", "''") + "') ";
                        conditions = conditions + "Between BigInt(startserialno) And BigInt(endserialno)";
                        conditions = conditions + " OR BigInt('" + vsStorageEndSerialNo.replace("'", "''") + "') ";
                        conditions = conditions + "Between BigInt(startserialno) And BigInt(endserialno))";
                    }
                } else {
                    // The non-DB2 branch has the same three cases as the DB2 branch above, with
                    // to_number in place of BigInt.
                    if (!vsStorageStartSerialNo.equals("") && vsStorageEndSerialNo.equals("")) {
                        conditions = conditions + " AND to_number('" + vsStorageStartSerialNo.replace("'", "''") + "') ";
                        conditions = conditions + "Between to_number(startserialno) And to_number(endserialno)";
                    } else if (vsStorageStartSerialNo.equals("") && !vsStorageEndSerialNo.equals("")) {
                        conditions = conditions + " AND to_number('" + vsStorageEndSerialNo.replace("'", "''") + "') ";
                        conditions = conditions + "Between to_number(startserialno) And to_number(endserialno)";
                    } else if (!vsStorageStartSerialNo.equals("") && !vsStorageEndSerialNo.equals("")) {
                        conditions = conditions + " AND (to_number('" + vsStorageStartSerialNo.replace("'", "''") + "') ";
                        conditions = conditions + "Between to_number(startserialno) And to_number(endserialno)";
                        conditions = conditions + " OR to_number('" + vsStorageEndSerialNo.replace("'", "''") + "') ";
                        conditions = conditions + "Between to_number(startserialno) And to_number(endserialno))";
                    }
                }


                //静态SQL 操作时间段
                String vsStartStorageInputDate = request.getParameter("vsStartStorageInputDate");
                // Each end of the date range is optional and is applied as an inclusive bound on
                // StorageDate. In DB2, a one-sided bound uses the one-argument SYLARIX_to_date and
                // a two-sided bound passes 'yyyy-mm-dd'.
                String vsEndStorageInputDate = request.getParameter("vsEndStorageInputDate");
                if (dbType.equals("DB2")) {
                    if (!vsStartStorageInputDate.equals("") && vsEndStorageInputDate.equals(""))
                        conditions = conditions + " AND StorageDate >= SYLARIX_to_date('" + vsStartStorageInputDate.replace("'", "''") + "')";
                    else if (vsStartStorageInputDate.equals("") && !vsEndStorageInputDate.equals(""))
                        conditions = conditions + " AND StorageDate <= SYLARIX_to_date('" + vsEndStorageInputDate.replace("'", "''") + "')";
                    else if (!vsStartStorageInputDate.equals("") && !vsEndStorageInputDate.equals(""))
                        conditions = conditions + " AND StorageDate >= SYLARIX_to_date('" + vsStartStorageInputDate.replace("'", "''") + "','yyyy-mm-dd')" + " AND StorageDate <= SYLARIX_to_date('" + vsEndStorageInputDate.replace("'", "''") + "','yyyy-mm-dd')";
                } else {
                    // The non-DB2 side parses each bound with the 'yyyy-mm-dd HH24:MI:SS' format.
                    // After the dates, show and delete are both limited to the session center and
                    // sorted by visa code, then newest storage date.
                    if (!vsStartStorageInputDate.equals("") && vsEndStorageInputDate.equals(""))
                        conditions = conditions + " AND StorageDate >= to_date('" + vsStartStorageInputDate.replace("'", "''") + "','yyyy-mm-dd HH24:MI:SS')";
                    else if (vsStartStorageInputDate.equals("") && !vsEndStorageInputDate.equals(""))
                        conditions = conditions + " AND StorageDate <= to_date('" + vsEndStorageInputDate.replace("'", "''") + "','yyyy-mm-dd HH24:MI:SS')";
                    else if (!vsStartStorageInputDate.equals("") && !vsEndStorageInputDate.equals(""))
                        conditions = conditions + " AND StorageDate >= to_date('" + vsStartStorageInputDate.replace("'", "''") + "','yyyy-mm-dd HH24:MI:SS')" + " AND StorageDate <= to_date('" + vsEndStorageInputDate.replace("'", "''") + "','yyyy-mm-dd HH24:MI:SS')";
                }

                //只能查看本地区的数据（即查询信息，删除时）
                conditions += "  AND Comcode = '" + request.getSession().getAttribute("CenterCode") + "'";

                //按证类、入库时间降序排序
                conditions += " ORDER BY visacode,storagedate desc";
            }
            // The renaming happens after the conditions are built. A QueryContinue or
            // DeleteContinue request therefore gets only the base filter, but it is still
            // forwarded and filtered as show or delete.
            if (EditType.equals("QueryContinue")) EditType = "show";
            if (EditType.equals("DeleteContinue")) EditType = "delete";
            //判断查询结果是否大于限定值
            count = uiVsStorageAction.getRowsCount(conditions);

            // The count runs on the full filter before paging. A count above QUERY_LIMIT_COUNT
            // forwards to "error" with a message asking for more criteria; a count exactly at the
            // limit is allowed.
            if (count > Integer.parseInt(AppConfig.get("sysconst.QUERY_LIMIT_COUNT"))) {
                request.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98, -1200, "UIVsStorageQueryFacade", "查询记录超过" + AppConfig.get("sysconst.QUERY_LIMIT_COUNT") + "条，请增加查询条件！"));
                return mapping.findForward("error");
            }

            //系统参数设定翻页
            if (request.getParameter("pageNo") != null) pageNo = Integer.parseInt(request.getParameter("pageNo"));
            else pageNo = 1;
            // Missing paging parameters default to page 1 and the configured ROWS_PERPAGE; a
            // non-numeric value throws NumberFormatException.
            if (request.getParameter("rowsPerPage") != null) rowsPerPage = Integer.parseInt(request.getParameter("rowsPerPage"));
            else rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));

            //页面参数
            request.setAttribute("conditions", conditions);
            // The filter is stored in the session under vsStorageConditions as well as on the
            // request.
            session.setAttribute("vsStorageConditions", conditions);
            //取查询数据
            pageRecord = uiVsStorageAction.findByConditions(conditions, pageNo, rowsPerPage);
            collection = pageRecord.getResult(); //查询结果集
            // This unfiltered page is what other modes display; for show and delete it is replaced
            // below.
            request.setAttribute("vsStorageQueryListview", collection);
            if(EditType.equals("DeleteContinue") || EditType.equals("delete") || EditType.equals("show"))//如果是删除单证或者对作废的单证入库进行查询，需判断是否有未用未用标记
            {
                VsStorageDto vsStorageDto = null;
                Iterator ite = collection.iterator();
                Collection vsUnUsedMarkCollection = new ArrayList();
                UIVsUnUsedMarkAction uIVsUnUsedMarkAction = new UIVsUnUsedMarkAction();
                PageRecord vsUnusedMarkRecord = null ;
                while(ite.hasNext())
                {
                    vsStorageDto = new VsStorageDto();
                    vsStorageDto = (VsStorageDto)ite.next();
                    String vsStorageVisaCode = vsStorageDto.getVisaCode();
                    String vsStorageStartSerialNo = vsStorageDto.getStartSerialNo();
                    String vsStorageEndSerialNo = vsStorageDto.getEndSerialNo();
                    StringBuffer storageDelete_conditions = new StringBuffer();
                    // The check counts the unused-mark rows for this record's visa code that have
                    // serials between its start and end, status '01', and the session center. The
                    // leading "1=1" lets every other clause begin with AND.
                    storageDelete_conditions.append(" 1=1 ");
                    storageDelete_conditions.append(" AND visacode='"+vsStorageVisaCode+"' ");
                    storageDelete_conditions.append(" And visaserialno Between '"+vsStorageStartSerialNo+"' And '" +vsStorageEndSerialNo+"' ");
                    storageDelete_conditions.append(" And visastatus = '01' ");
                    storageDelete_conditions.append(" And comcode = '"+session.getAttribute("CenterCode")+"'");
                    // Page 0 with size 0 is passed here, and only the record's count is used.
                    vsUnusedMarkRecord =  uIVsUnUsedMarkAction.findByCondition(storageDelete_conditions.toString(), 0, 0);
                    // The quantity is inclusive, so the range 1000 to 1099 gives 100. A record is
                    // kept only when the mark count is nonzero and equals this quantity, which
                    // means every serial in its range is marked.
                    long quantity = Long.parseLong(vsStorageEndSerialNo)- Long.parseLong( vsStorageStartSerialNo)+1;
                    if(vsUnusedMarkRecord.getCount()!=0 && vsUnusedMarkRecord.getCount() == quantity)
                        vsUnUsedMarkCollection.add(vsStorageDto);
                }
                // This replaces the earlier attribute, so show and delete pages list only the
                // fully marked records.
                request.setAttribute("vsStorageQueryListview", vsUnUsedMarkCollection);
            }
            // The page numbers and totals come from the page returned by findByConditions.
            pageDto.setPageNo(pageNo); //当前页
            pageDto.setTotalPage(pageRecord.getTotalPageCount()); //总页数
            pageDto.setRowsPerPage(rowsPerPage);
            request.setAttribute("pageDto", pageDto);
        } catch (UserException userex) {
            // A UserException is not rethrown; it goes into the Struts exception attribute and
            // forwards to "error". A SQLException is logged and rethrown.
            request.setAttribute("org.apache.struts.action.EXCEPTION", userex);
            logger.error("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)", userex);
            return mapping.findForward("error");
        } catch (java.sql.SQLException sqle) {
            logger.error("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)", sqle);
            throw sqle;
        } catch (Exception e) {
            throw e;
        }
        // The forward name is the final EditType, so each mode ("show", "delete", "update",
        // "approve") needs a matching forward in the mapping.
        return mapping.findForward(EditType);
    }
}
