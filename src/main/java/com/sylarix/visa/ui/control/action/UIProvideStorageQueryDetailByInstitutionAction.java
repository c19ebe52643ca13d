/*
 * Builds a colon-separated query condition for institution-level visa resource detail reports and
 * runs paged report queries through command objects. GetQuerySQL reads UserCode, ComRange,
 * StartDate, EndDate and EditType from the request, writes UserCode, ComRange and a display name
 * strComName back as request attributes, and returns "(codes):start:end" for the query and excel
 * edit types. For any other edit type it returns an empty string. findByCondition and
 * findStorageDetailByCondition each wrap a conditions string, page number and page size in a
 * command and cast its result to PageRecord.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.ui.model.VsProvideStorageQueryDetailByInstitutionCommand;
import com.sylarix.visa.ui.model.VsStorageQueryDetailByInstitutionCommand;
import com.sylarix.visa.utility.dto.custom.CodeNameDto;
import com.sylarix.visa.utility.ui.control.action.UICodeAction;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * <p/>
 * Description: 资源提放明细表查询
 * </p>
 */

public class UIProvideStorageQueryDetailByInstitutionAction {
    /**
     * 签证资源提放明细表数据查询数据
     *
     * @param conditions String
     * @param pageNo     int
     * @param rowsPerPage    int
     * @return PageRecord
     * @throws Exception
     */
    public PageRecord findByCondition(String conditions, int pageNo, int rowsPerPage) throws Exception {
        PageRecord pageRecord = null;
        // The conditions string goes to the command unchanged, and the result of execute is cast
        // to PageRecord, so a command returning any other type fails here with ClassCastException.
        VsProvideStorageQueryDetailByInstitutionCommand vsProvideStorageQueryDetailByInstitutionCommand = new VsProvideStorageQueryDetailByInstitutionCommand(
                conditions, pageNo, rowsPerPage);
        pageRecord = (PageRecord) vsProvideStorageQueryDetailByInstitutionCommand
                .execute();
        return pageRecord;
    }

    /**
     * 签证资源停放明细表数据查询数据
     *
     * @param conditions String
     * @param pageNo     int
     * @param rowsPerPage    int
     * @return PageRecord
     * @throws Exception
     */
    public PageRecord findStorageDetailByCondition(String conditions, int pageNo, int rowsPerPage) throws Exception {
        PageRecord pageRecord = null;
        // Follows the same flow as findByCondition, but uses the storage detail command, so the
        // same conditions string can drive either report.
        VsStorageQueryDetailByInstitutionCommand vsStorageQueryDetailByInstitutionCommand = new VsStorageQueryDetailByInstitutionCommand(
                conditions, pageNo, rowsPerPage);
        pageRecord = (PageRecord) vsStorageQueryDetailByInstitutionCommand
                .execute();
        return pageRecord;
    }

    /**
     * 查询条件
     *
     * @param httpServletRequest HttpServletRequest
     * @return String
     */
    public String GetQuerySQL(HttpServletRequest httpServletRequest) throws Exception {
        // 初始化变量
        String strConditionComCode = "";
        String strComName = "";
        //获取用户信息
        String userCode = httpServletRequest.getParameter("UserCode");
        // Defaults to "0" when the ComRange parameter is absent, so the later equals checks always
        // run on a non-null value; any value other than "1" means own institution only.
        String comRange = "0";
        if (httpServletRequest.getParameter("ComRange") != null) {
            comRange = httpServletRequest.getParameter("ComRange");
        }
        // Echoes the user and range back as attributes so the page can redisplay what was chosen.
        httpServletRequest.setAttribute("UserCode", userCode);
        httpServletRequest.setAttribute("ComRange", comRange);
        /**获得上传参数的值**/
        String startDate = httpServletRequest.getParameter("StartDate");
        String endDate = httpServletRequest.getParameter("EndDate");
        String strEditType = httpServletRequest.getParameter("EditType");

        String strStatment = "";


        // Only the query and excel edit types build a condition; every other value leaves
        // strStatment empty.
        if (strEditType.equals("query") || strEditType.equals("excel")) {

            if (comRange.equals(null)) comRange = "0";
            //1.查询该机构的其下级机构数据
            Collection ComSelfLowerList = new UICodeAction().codeQuery(
                    "LowerAgentCode1", "", "code", "PUB", "0000000000", userCode,
                    "select", "");

            // 添加下级机构数据
            if (comRange.equals("1")) {
                // With range "1" and a non-empty lookup, the condition becomes an IN-style list of
                // every returned code, e.g. codes A and B give "('A','B',".
                if (ComSelfLowerList != null && !ComSelfLowerList.isEmpty()) {
                    strConditionComCode = "(";
                    Iterator iter = ComSelfLowerList.iterator();
                    while (iter.hasNext()) {
                        CodeNameDto codeNameDto = (CodeNameDto) iter.next();
                        strConditionComCode = strConditionComCode + "'"
                                + codeNameDto.getCodeCode() + "',";
                        strComName = strComName + codeNameDto.getCodeName() + ",";
                    }
                    // Drops the trailing comma and closes the list: "('A','B'," becomes
                    // "('A','B')".
                    strConditionComCode = strConditionComCode.substring(0, strConditionComCode.length() - 1)
                            + ")";
                    // Names are joined with commas and then split again, so only the first name is
                    // shown (with the suffix 包含下级); a name that itself contains a comma is cut at
                    // that comma.
                    strComName = strComName.substring(0, strComName.length() - 1);
                    String[] strComNameArray = strComName.split(",");
                    if (strComNameArray[0] != null)
                        httpServletRequest.setAttribute("strComName", strComNameArray[0] + "(包含下级)");
                }
                else
                    strConditionComCode = "('" + escapeQuote(userCode) + "')";

            }
            else {
                // 单引号转义，防止拼入SQL条件时被注入
                strConditionComCode = "('" + escapeQuote(userCode) + "')";

                // In this branch the lookup is used only for the display name; a null result is
                // treated as an empty list.
                Iterator iter = ComSelfLowerList == null ? Collections.EMPTY_LIST.iterator() : ComSelfLowerList.iterator();
                while (iter.hasNext()) {
                    CodeNameDto codeNameDto = (CodeNameDto) iter.next();

                    strComName = strComName + codeNameDto.getCodeName() + ",";
                }
                // Guards the trim because substring(0, -1) on an empty string would throw; an
                // empty name then splits to [""], so strComName is set to "".
                if (strComName.length() > 0)
                    strComName = strComName.substring(0, strComName.length() - 1);
                String[] strComNameArray = strComName.split(",");
                if (strComNameArray[0] != null)
                    httpServletRequest.setAttribute("strComName", strComNameArray[0]);

            }

            // Institution part first, then a colon, then the date range, giving
            // "(codes):start:end".
            strStatment = strStatment + strConditionComCode + ":";
            // Both dates must be non-blank to be used; if either is missing or blank, both ends
            // become today in yyyy-MM-dd form.
            if (startDate != null && endDate != null && startDate.trim().length() > 0
                    && endDate.trim().length() > 0) {
                // Dates are escaped but not trimmed, so surrounding spaces pass into the
                // condition.
                strStatment = strStatment + escapeQuote(startDate) + ":" + escapeQuote(endDate);
            }
            else {
                String strToday = getDate("yyyy-MM-dd");
                strStatment = strStatment + strToday + ":" + strToday;
            }
        }
        return strStatment;
    }

    /**
     * 获取系统当前日期
     * @return String
     */
    public String getDate(String dateFormat) {
        Date date = null;
        // Setting the calendar to a new Date and reading it back yields the current moment, so the
        // result equals formatting new Date() directly.
        Calendar MyDate = Calendar.getInstance();
        MyDate.setTime(new Date());
        date = MyDate.getTime();
        // A new formatter is built on each call, so no formatter state is shared between calls or
        // threads; an invalid pattern throws IllegalArgumentException.
        SimpleDateFormat lFormat = new SimpleDateFormat(dateFormat);
        String gRtnStr = lFormat.format(date);
        return gRtnStr;
    }

    /**
     * 单引号转义，用于拼入SQL条件
     */
    private static String escapeQuote(String value) {
        // Doubles each single quote, e.g. O'Neil becomes O''Neil; null is returned as null, and
        // concatenating it produces the text "('null')".
        return value == null ? null : value.replace("'", "''");
    }
}
