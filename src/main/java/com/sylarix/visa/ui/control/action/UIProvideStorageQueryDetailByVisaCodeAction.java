/*
 * Builds a colon-separated query condition for visa resource detail reports filtered by document
 * code, and runs the paged report commands. GetQueryParam takes the institution directly from
 * ComCode, expands it to the codes returned by the LowerAgentCode1 lookup, and sets the first
 * returned name as strComName. It returns "(codes):visaCode:start:end" for the query and excel
 * edit types and an empty string otherwise. findByCondition and findStorageDetailByCondition wrap
 * a conditions string and paging values in their commands.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.ui.model.VsProvideStorageQueryDetailByVisaCodeCommand;
import com.sylarix.visa.ui.model.VsStorageQueryDetailByVisaCodeCommand;
import com.sylarix.visa.utility.dto.custom.CodeNameDto;
import com.sylarix.visa.utility.ui.control.action.UICodeAction;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Description: 资源提放明细表查询（按单证代码）</p>
 * <p/>
 */

public class UIProvideStorageQueryDetailByVisaCodeAction {
    /**
     * 签证资源提放明细表数据查询数据（按单证代码）
     *
     * @param conditions  String
     * @param pageNo      int
     * @param rowsPerPage int
     * @return PageRecord
     * @throws Exception
     */
    public PageRecord findByCondition(String conditions, int pageNo, int rowsPerPage) throws Exception {
        PageRecord pageRecord = null;
        // Passes the conditions through unchanged and casts the command result to PageRecord.
        VsProvideStorageQueryDetailByVisaCodeCommand vsProvideStorageQueryDetailByVisaCodeCommand = new VsProvideStorageQueryDetailByVisaCodeCommand(
                conditions, pageNo, rowsPerPage);
        pageRecord = (PageRecord) vsProvideStorageQueryDetailByVisaCodeCommand
                .execute();
        return pageRecord;
    }

    /**
     * 签证资源停放明细表数据查询数据（按单证代码）
     *
     * @param conditions  String
     * @param pageNo      int
     * @param rowsPerPage int
     * @return PageRecord
     * @throws Exception
     */
    public PageRecord findStorageDetailByCondition(String conditions, int pageNo, int rowsPerPage) throws Exception {
        PageRecord pageRecord = null;
        // Same flow as findByCondition, using the storage detail command instead of the provide
        // detail command.
        VsStorageQueryDetailByVisaCodeCommand vsStorageQueryDetailByVisaCodeCommand = new VsStorageQueryDetailByVisaCodeCommand(
                conditions, pageNo, rowsPerPage);
        pageRecord = (PageRecord) vsStorageQueryDetailByVisaCodeCommand
                .execute();
        return pageRecord;
    }

    /**
     * 查询条件
     *
     * @param httpServletRequest HttpServletRequest
     * @return String
     */
    public String GetQueryParam(HttpServletRequest httpServletRequest) throws Exception {
        // 初始化变量
        String comCode = httpServletRequest.getParameter("ComCode");
        String visaCode = httpServletRequest.getParameter("VisaCode");
        String startDate = httpServletRequest.getParameter("StartDate");
        String endDate = httpServletRequest.getParameter("EndDate");
        String strEditType = httpServletRequest.getParameter("EditType");

        String queryParam = "";

        /** 初始化查询类的变量 */
        String strConditionComCode = "";
        String strComName = "";

        // Only query and excel build a condition; other edit types return the empty queryParam.
        if (strEditType.equals("query") || strEditType.equals("excel")) {
            // Unlike the institution report, there is no range switch: the lower-institution
            // lookup is always applied to ComCode.
            Collection ComSelfLowerList = new UICodeAction().codeQuery("LowerAgentCode1", "", "code", "PUB", "0000000000", comCode,
                    "select", "");
            // A null or empty lookup falls back to the single escaped ComCode, e.g. "('X')".
            if (ComSelfLowerList != null && !ComSelfLowerList.isEmpty()) {
                strConditionComCode = "(";
                Iterator iter = ComSelfLowerList.iterator();
                while (iter.hasNext()) {
                    CodeNameDto codeNameDto = (CodeNameDto) iter.next();
                    strConditionComCode = strConditionComCode + "'" + codeNameDto.getCodeCode() + "',";

                    strComName = strComName + codeNameDto.getCodeName() + ",";
                }
                // Removes the trailing comma and closes the list: "('A','B'," becomes "('A','B')";
                // the name list is trimmed the same way, and only its first entry is shown.
                strConditionComCode = strConditionComCode.substring(0, strConditionComCode.length() - 1) + ")";
                strComName = strComName.substring(0, strComName.length() - 1);
                String[] strComNameArray = strComName.split(",");
                if (strComNameArray[0] != null)
                    httpServletRequest.setAttribute("strComName", strComNameArray[0]);
            }
            else
                strConditionComCode = "('" + escapeQuote(comCode) + "')";

            // The document code sits between the institution list and the dates, e.g.
            // "('A','B'):V1:" before the dates; a null VisaCode becomes the text null.
            queryParam = queryParam + strConditionComCode + ":" + escapeQuote(visaCode) + ":";
            // Both dates must be non-blank to be used; otherwise both ends default to today in
            // yyyy-MM-dd form.
            if (startDate != null && endDate != null && startDate.trim().length() > 0
                    && endDate.trim().length() > 0) {
                queryParam = queryParam + escapeQuote(startDate) + ":" + escapeQuote(endDate);
            }
            else {
                String strToday = getDate("yyyy-MM-dd");
                queryParam = queryParam + strToday + ":" + strToday;
            }
        }
        return queryParam;
    }

    /**
     * 获取系统当前日期
     *
     * @return String
     */
    public String getDate(String dateFormat) {
        // Sets the calendar to the current moment and formats it with a new SimpleDateFormat, so
        // the result is today in the given pattern.
        Date date = null;
        Calendar MyDate = Calendar.getInstance();
        MyDate.setTime(new Date());
        date = MyDate.getTime();
        SimpleDateFormat lFormat = new SimpleDateFormat(dateFormat);
        String gRtnStr = lFormat.format(date);
        return gRtnStr;
    }

    /**
     * 单引号转义，用于拼入SQL条件
     */
    private static String escapeQuote(String value) {
        // Doubles single quotes so a value like O'Neil stays one quoted SQL literal; null passes
        // through as null.
        return value == null ? null : value.replace("'", "''");
    }
}
