/*
 * Builds a SQL-style WHERE fragment for mark status statistics from form parameters and session
 * values, then runs count, paged and unpaged queries through command objects.
 * requestMarkStatusStatConditions leaves its results in the request attributes "conditions",
 * "orderWay" and "tableType", and the three query methods take those same three values as
 * arguments. The paged query also publishes a PageDto under "pageDto" for the view.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.model.MarkStatusStatFindByConditionsCommand;
import com.sylarix.visa.ui.model.MarkStatusStatGetRowsCountCommand;
import com.sylarix.visa.utility.dto.custom.CodeNameDto;
import com.sylarix.visa.utility.ui.control.action.UICodeAction;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class UIMarkStatusStatAction {

    public UIMarkStatusStatAction() {
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted literal, e.g. O'Brien becomes
     * O''Brien; a null value throws NullPointerException.
     */
    private static String quote(String value) {
        return value.replaceAll("'", "''");
    }

    /**
     * With EditType "input" the fragment is built fresh from the form; with any other value the
     * fragment already stored under the "conditions" attribute is reused. In both cases the status
     * filter and table list are then applied. A null EditType throws at the first comparison.
     */
    public String requestMarkStatusStatConditions(HttpServletRequest httpServletRequest) throws
            UserException, Exception {
        // Size 8 matches exactly the eight fields filled below; adding a field without enlarging
        // these arrays throws ArrayIndexOutOfBoundsException.
        String[] parameters = new String[8];
        String[] datatypes = new String[8];
        String[] tags = new String[8];
        String[] values = new String[8];
        String[] arrVisaStatus = httpServletRequest.getParameterValues("VisaStatus");
        String[] arrUnUsedVisaStatus = httpServletRequest.getParameterValues("UnUsedVisaStatus");
        String conditions = "";
        String StartSerialNo = httpServletRequest.getParameter("StartSerialNo");
        String EndSerialNo = httpServletRequest.getParameter("EndSerialNo");
        String ComRange = httpServletRequest.getParameter("ComRange");
        String UserCode = httpServletRequest.getParameter("UserCode");
        String OrderWay = httpServletRequest.getParameter("OrderWay");
        String orderWay = "";
        String EditType = httpServletRequest.getParameter("EditType");
        String DZSYS = "";

        String ComCode = "";
        int i = 0, index = 0;
        UIQueryAction uiQueryAction = new UIQueryAction();
        HttpSession session = httpServletRequest.getSession();
        DZSYS = (String) session.getAttribute("DZSYS");
        ComCode = (String) session.getAttribute("InvoiceComCode");
        if (EditType.equals("input")) {

            parameters[i] = "VisaCode";
            // Each datatype code sits at the same index as its parameter name;
            // UIQueryAction.getConditions reads the two arrays as pairs.
            datatypes[i++] = "0";
            parameters[i] = "VisaName";
            datatypes[i++] = "0";
            parameters[i] = "ProvideTimes";
            datatypes[i++] = "1";
            parameters[i] = "RecycleTimes";
            datatypes[i++] = "1";
            parameters[i] = "PressBatchNo";
            datatypes[i++] = "0";
            parameters[i] = "UseDate";
            datatypes[i++] = "2";

            parameters[i] = "BusinessNo";
            datatypes[i++] = "0";

            parameters[i] = "UserName";
            datatypes[i++] = "0";

            // Tags and values are read for the same parameter names, and getConditions joins them
            // into the base fragment that the " AND ..." clauses below extend.
            tags = uiQueryAction.getTags(httpServletRequest, parameters);
            values = uiQueryAction.getValues(httpServletRequest, parameters);
            conditions = uiQueryAction.getConditions(httpServletRequest, parameters,
                                                     datatypes, tags, values);
            // Added only when both bounds are non-blank; StartSerialNo "100" and EndSerialNo "200"
            // append " AND VisaSerialNo Between '100' AND '200'".
            if ((StartSerialNo != null) && (EndSerialNo != null) &&
                (StartSerialNo.trim().length() > 0) &&
                (EndSerialNo.trim().length() > 0)) {
                conditions = conditions + " AND VisaSerialNo Between '" +
                            quote(StartSerialNo) + "' AND '" + quote(EndSerialNo) + "'";
            }

            // UserCode must be present in input mode; an empty value skips the filter.
            if (!UserCode.equals("")) {
                conditions = conditions + " AND UserCode= '" + quote(UserCode) + "'";
            }
            // Both lookups run whatever ComRange is, keyed by the session company code; the first
            // list serves range "1" and the second range "2".
            Collection ComLowerList = new UICodeAction().codeQuery(
                    "LowerAgentCode", "", "code", "PUB", "0000000000",
                    ComCode, "select", "");
            Collection ComSelfLowerList = new UICodeAction().codeQuery(
                    "LowerAgentCode1", "", "code", "PUB", "0000000000",
                    ComCode, "select", "");
            // At the root company, "1" excludes the root itself and "2" adds no company filter.
            // Otherwise "0" limits results to the own company, and "1" and "2" limit them to the
            // matching lookup list. At the root, "0" still reaches the own-company branch.
            if (ComCode.equals(AppConfig.get("sysconst.ROOTCOMCODE")) &&
                ComRange.equals("1")) {
                conditions = conditions + " AND ComCode <>'" + ComCode + "'";
            } else if (ComCode.equals(AppConfig.get(
                    "sysconst.ROOTCOMCODE")) && ComRange.equals("2")) {
                ;
            } else if (ComRange.equals("0")) {
                conditions = conditions + " AND ComCode ='" + ComCode + "'";
            } else if (ComRange.equals("1")) {

                if (ComLowerList != null) {
                    // The "1=0" seed lets every code be appended as " OR ComCode=..."; an empty
                    // list yields " AND( 1=0)", which matches no rows.
                    conditions = conditions + " AND( 1=0";
                    for (Iterator iter = ComLowerList.iterator();
                                 iter.hasNext(); ) {
                        CodeNameDto codeNameDto = (CodeNameDto) iter.next();
                        conditions = conditions + " OR ComCode='" +
                                     codeNameDto.getCodeCode() + "'";
                    }
                    conditions = conditions + ")";
                }
            } else if (ComRange.equals("2")) {
                if (ComSelfLowerList != null) {
                    conditions = conditions + " AND( 1=0";
                    for (Iterator iter = ComSelfLowerList.iterator();
                                 iter.hasNext(); ) {
                        CodeNameDto codeNameDto = (CodeNameDto) iter.next();
                        conditions = conditions + " OR ComCode='" +
                                     codeNameDto.getCodeCode() + "'";
                    }
                    conditions = conditions + ")";
                }
            }
            // Any other OrderWay value leaves orderWay empty, so no ORDER BY is added; a null
            // OrderWay throws.
            if (OrderWay.equals("visaCode")) {
                orderWay = " ORDER BY visaCode,userCode";
            } else if (OrderWay.equals("userCode")) {
                orderWay = " ORDER BY userCode,visaCode";
            }
        } else {
            conditions = (String) httpServletRequest.getAttribute("conditions");
        }
        // Both status lists are OR-ed into one group; UnUsedVisaStatus {"A"} plus VisaStatus {"B"}
        // append " AND (1=0  OR VisaStatus='A' OR VisaStatus='B' )".
        if (arrUnUsedVisaStatus != null || arrVisaStatus != null) {
            conditions = conditions + " AND (1=0 ";
            if (arrUnUsedVisaStatus != null) {
                for (index = 0; index < arrUnUsedVisaStatus.length; index++) {
                    conditions = conditions + " OR VisaStatus='" +
                                 quote(arrUnUsedVisaStatus[index]) + "'";
                }
            }
            if (arrVisaStatus != null) {
                for (index = 0; index < arrVisaStatus.length; index++) {
                    conditions = conditions + " OR VisaStatus='" +
                                 quote(arrVisaStatus[index]) + "'";
                }
            }
            conditions = conditions + " )";
        }
        // Only unused statuses give VsUnUsedMark, and only VisaStatus gives VsMark|VsMarkHis; both
        // or neither give all three names, joined by pipes.
        String tableType = "";
        if (arrUnUsedVisaStatus == null) {
            if (arrVisaStatus == null) {
                tableType = "VsUnUsedMark|VsMark|VsMarkHis";
            } else {
                tableType = "VsMark|VsMarkHis";
            }
        } else {
            if (arrVisaStatus == null) {
                tableType = "VsUnUsedMark";
            } else {
                tableType = "VsUnUsedMark|VsMark|VsMarkHis";
            }
        }
        // These attributes carry the outputs; the returned string is the same value stored as
        // "conditions".
        httpServletRequest.setAttribute("orderWay", orderWay);
        httpServletRequest.setAttribute("tableType", tableType);
        httpServletRequest.setAttribute("conditions", conditions);
        return conditions;
    }

    /**
     * 按条件查询数据并计算符合条件的数据库表中记录的总行数.
     *
     * @param orderWay
     * @param conditions
     * @param request
     * @return int
     * @exception UserException
     * @exception Exception
     */
    public int getRowsCount(String tableType, String orderWay, String conditions,
                            HttpServletRequest request) throws
            UserException, Exception {
        Integer intObject;
        String EditType = request.getParameter("EditType");
        // The table list, order clause and fragment pass unchanged to the command, whose result is
        // unboxed as an Integer row count.
        MarkStatusStatGetRowsCountCommand command = new MarkStatusStatGetRowsCountCommand(tableType,
                orderWay, conditions);
        intObject = (Integer) command.execute();
        return intObject.intValue();
    }

    /**
     * 按条件查询数据，并进行分页.
     *
     * @param orderWay
     * @param conditions
     * @param request
     * @return PageRecord
     * @exception UserException
     * @exception Exception
     */
    public PageRecord MarkStatusStatfindByConditions(String tableType,
            String orderWay, String conditions,
            HttpServletRequest request) throws UserException, Exception {

        PageRecord pr = null;

        String EditType = request.getParameter("EditType");

        int pageNo = 0;
        int rowsPerPage = 0;
        int count = 0;
        PageDto pageDto = new PageDto();
        // Missing paging parameters fall back to page 1 and the sysconst.MARKQUERY_ROWS_PERPAGE
        // setting; a non-numeric value throws NumberFormatException.
        if (request.getParameter("pageNo") != null) {
            pageNo = Integer.parseInt( ( (request.getParameter("pageNo"))));
        } else {
            pageNo = 1;
        }
        if (request.getParameter("rowsPerPage") != null) {
            rowsPerPage = Integer.parseInt( ( (request.getParameter(
                    "rowsPerPage"))));
        } else {

            rowsPerPage = Integer.parseInt( ( (AppConfig.get(
                    "sysconst.MARKQUERY_ROWS_PERPAGE"))));
        }

        MarkStatusStatFindByConditionsCommand command = new MarkStatusStatFindByConditionsCommand(tableType,
                orderWay, conditions, pageNo, rowsPerPage);

        pr = (PageRecord) command.execute();
        // The total page count comes from the returned PageRecord, while page number and size echo
        // the values used for the query.
        pageDto.setPageNo(pageNo);
        pageDto.setTotalPage(pr.getTotalPageCount());
        pageDto.setRowsPerPage(rowsPerPage);
        request.setAttribute("pageDto", pageDto);
        return pr;
    }

    /**
     * 按条件查询数据.
     *
     * @param orderWay
     * @param conditions
     * @param request
     * @return Collection
     * @exception UserException
     * @exception Exception
     */
    public Collection findByConditions(String tableType, String orderWay, String conditions,
                                       HttpServletRequest request) throws
            UserException, Exception {
        Collection collection = null;
        String EditType = request.getParameter("EditType");
        // The three-argument constructor omits page number and size, and the result is cast to a
        // Collection rather than a PageRecord.
        MarkStatusStatFindByConditionsCommand command = new MarkStatusStatFindByConditionsCommand(tableType,
                orderWay, conditions);
        collection = (Collection) command.execute();
        return collection;
    }

}
