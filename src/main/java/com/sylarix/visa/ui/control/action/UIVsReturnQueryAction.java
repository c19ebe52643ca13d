/*
 * Builds, as SQL text, a per-unit and per-visa report of visas taken in, passed on and returned,
 * and fetches paged or unpaged results through a command object. GetQuerySQL reads the filter
 * values from the request and writes them back as request attributes for the page. It doubles the
 * quotes in the values it splices into literals and expands the chosen unit into a list of lower
 * units through a code lookup. The statement is a union of fourteen grouped branches over the
 * storage, provide, recycle and mark tables: seven cover the time before the start date and seven
 * the period itself, and all are summed again by unit and visa. GetQuerySQL only returns the text,
 * while the getResultDto methods take a conditions string and run the command; neither calls the
 * other in this class.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.ui.model.VsReturnQueryGetResultDtoCommand;
import com.sylarix.visa.utility.dto.custom.CodeNameDto;
import com.sylarix.visa.utility.ui.control.action.UICodeAction;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Has no fields, so calls share no state; each call builds its own command or code lookup object.
 */
public class UIVsReturnQueryAction {

    /**********************************************************************************************
     * Function: getResultDto 功能描述：取得查询结果,总页面方式
     **********************************************************************************************/
    public VisaResultDto getResultDto(String conditions, String strOrderWay, int pageNo, int rowsPerPage)
            throws Exception {
        // Page number and rows per page go straight into the command. Whatever execute returns is
        // cast to VisaResultDto, so any other result type fails with a ClassCastException here.
        VsReturnQueryGetResultDtoCommand vsReturnQueryGetResultDtoCommand =
                new VsReturnQueryGetResultDtoCommand(conditions, strOrderWay, pageNo, rowsPerPage);
        return (VisaResultDto) vsReturnQueryGetResultDtoCommand.execute();

    }

    /**
     * Same as the paged overload, except the command is built from the conditions and order only,
     * with no page number or page size.
     */
    public VisaResultDto getResultDto(String conditions, String strOrderWay)
            throws Exception {
        VsReturnQueryGetResultDtoCommand vsReturnQueryGetResultDtoCommand =
                new VsReturnQueryGetResultDtoCommand(conditions, strOrderWay);
        return (VisaResultDto) vsReturnQueryGetResultDtoCommand.execute();

    }


    /**********************************************************************************************
     * Function: GetQuerySQL 功能描述：取得Query的SQL语句
     **********************************************************************************************/
    public String GetQuerySQL(HttpServletRequest httpServletRequest) throws UserException,
            Exception {
        // Dates are spliced into SYLARIX_to_date with the 'YYYY-MM-DD' mask, so they must arrive
        // in that form.
        String startDate = httpServletRequest.getParameter("StatisDateStart");
        String endDate = httpServletRequest.getParameter("StatisDateEnd");
        // VisaKind "*" is the value that means every kind; any other value turns into a vscode
        // subquery further down.
        String strVisaKind = httpServletRequest.getParameter("VisaKind");
        String strVisaCode = httpServletRequest.getParameter("VisaCode");
        // UnitCode is the key for the lower-unit lookup. It is escaped only in the empty-list
        // fallback, not with the five values below.
        String strComCode = httpServletRequest.getParameter("UnitCode");
        // AccepterCode, when given, narrows each branch to that one unit on top of the lower-unit
        // list.
        String strAccepterCode = httpServletRequest.getParameter("AccepterCode");
        // EditType takes no part in the SQL; it is only echoed back to the page below.
        String strEditType = httpServletRequest.getParameter("EditType");

        String strLowerComUserCode = "";
        String strLowerComUserName = "";
        String strConditionVisaByKind = "";
        // These fragments are always spliced after " and ", so each default has to be a complete
        // predicate on its own: " 1=1" matches every row and " 1=0" matches none.
        String strInputDateBetween = " 1=1";
        String strInputDateBefore = " 1=0";
        String strInputDateEnd = "";
        String strUseDateBefore = " 1=0";
        String strUseDateBetween = " 1=1";
        // "0" is kept when ComRange is absent. Only the exact value "1" switches the lookup to the
        // agent code type.
        String comRange = "0";

        if (httpServletRequest.getParameter("ComRange") != null) {
            comRange = httpServletRequest.getParameter("ComRange");
        }

        String strStatment = "";

        //传回页面的参数
        httpServletRequest.setAttribute("startDate", startDate); //开始日期
        // The attributes are set before escaping, so the page shows the values as typed: O'Brien
        // stays O'Brien here, while the SQL gets O''Brien.
        httpServletRequest.setAttribute("endDate", endDate); //结束日期
        httpServletRequest.setAttribute("strEditType", strEditType); //统计类型
        httpServletRequest.setAttribute("strVisaKind", strVisaKind); //签证种类
        httpServletRequest.setAttribute("strVisaCode", strVisaCode); //签证代码
        httpServletRequest.setAttribute("strComCode", strComCode); //录入单位
        httpServletRequest.setAttribute("strAccepterCode", strAccepterCode); //管理单位
        httpServletRequest.setAttribute("comRange", comRange); //单位范围

        //拼入SQL的参数先转义单引号
        startDate = escapeSqlLiteral(startDate);
        // Only these five values are escaped here; strComCode is escaped where the empty-list
        // fallback puts it into the SQL.
        endDate = escapeSqlLiteral(endDate);
        // Escaping leaves "*" unchanged, so the all-kinds test below still matches it.
        strVisaKind = escapeSqlLiteral(strVisaKind);
        strVisaCode = escapeSqlLiteral(strVisaCode);
        strAccepterCode = escapeSqlLiteral(strAccepterCode);

        // Unless both dates are non-blank after trimming, the fragments set no date limit: nothing
        // counts as before the period and everything as in it. Between includes both end dates.
        if ((startDate != null) && (endDate != null) && ((startDate.trim().length() > 0) && (endDate.trim().length() > 0))) {
            // Every "before" branch compares with the start date only. The "between" branches use
            // both dates, so a row dated earlier than the start date falls into the opening
            // balance and never into the period.
            strInputDateBetween = "  InputDate Between SYLARIX_to_date('" + startDate + "','YYYY-MM-DD') AND SYLARIX_to_date('" + endDate + "','YYYY-MM-DD')";
            strInputDateBefore = " InputDate < SYLARIX_to_date('" + startDate + "','YYYY-MM-DD')";
            strInputDateEnd = " InputDate <= SYLARIX_to_date('" + endDate + "','YYYY-MM-DD')";
            // Mark rows are filtered on UseDate, while the storage, provide and recycle rows are
            // filtered on InputDate.
            strUseDateBefore = " UseDate < SYLARIX_to_date('" + startDate + "','YYYY-MM-DD')";
            strUseDateBetween = " UseDate Between SYLARIX_to_date('" + startDate + "','YYYY-MM-DD') AND SYLARIX_to_date('" + endDate + "','YYYY-MM-DD')";
        }


        //取得管理单位的下级用户信息
        Collection ComSelfLowerList;
        // Both lookups take the same arguments apart from the code type, with strComCode as the
        // key whose lower entries are wanted.
        if (comRange.equals("1")) {
            ComSelfLowerList = (new UICodeAction()).codeQuery("LowerAgentCode1", "",
                    "code", "PUB", "0000000000",
                    strComCode, "select", "");
        } else {
            ComSelfLowerList = (new UICodeAction()).codeQuery("LowerDeptUserCode", "",
                    "code", "PUB", "0000000000",
                    strComCode, "select", "");
        }


        // A null result and an empty collection are treated the same way: both fall back to the
        // single unit in the else branch.
        if (ComSelfLowerList != null && !ComSelfLowerList.isEmpty()){
            strLowerComUserCode = "(";
            Iterator iter = ComSelfLowerList.iterator();
            while (iter.hasNext()) {
                CodeNameDto codeNameDto = (CodeNameDto)iter.next();
                // Each code is quoted and followed by a comma, and each name is followed by a
                // comma. The trailing comma is cut off after the loop.
                strLowerComUserCode += "'" + codeNameDto.getCodeCode() + "',";
                strLowerComUserName += codeNameDto.getCodeName() + ",";
            }
            // Worked example: codes A1 and B2 give "('A1','B2'," here, then "('A1','B2')" after
            // the cut. Names N1 and N2 give "N1,N2".
            strLowerComUserCode = strLowerComUserCode.substring(0, strLowerComUserCode.length() - 1) + ")";
            strLowerComUserName = strLowerComUserName.substring(0, strLowerComUserName.length() - 1);
            // strComName is set only when the lookup found lower units; in the fallback case the
            // page gets no such attribute.
            httpServletRequest.setAttribute("strComName", strLowerComUserName);
        }
        else
            strLowerComUserCode = "('" + escapeSqlLiteral(strComCode) + "')";

        //缺省签证种类没有签证代码,选择所有
        if (!strVisaKind.equals("*") ) {
            // Keeps only the visa codes that vscode files under the chosen kind; this fragment is
            // appended to each of the fourteen branches.
            strConditionVisaByKind = " And visacode in (select visacode from vscode where visakind = '" + strVisaKind + "')";
        } else {
            strConditionVisaByKind = " and 1=1 ";

        }

        // laterNoReturn is worked out from the summed columns. For example, opening 10, period in
        // 5, out 3 and returned 4 gives 10+5-3-4 = 8 still outstanding.
        strStatment = strStatment + "select "
                + "comCode as comCode,"
                + "visaCode as VisaCode," + "visaName as visaName, "
                + " sum(earlyNoReturn) as earlyNoReturn, "
                + " sum(inBetweenQuantity) as inBetweenQuantity, "
                + " sum(outBetweenQuantity) as outBetweenQuantity, "
                + " sum(returnBetweenQuantity) as returnBetweenQuantity, "
                + " (sum(earlyNoReturn)+sum(inBetweenQuantity)-sum(outBetweenQuantity)-sum(returnBetweenQuantity)) as laterNoReturn";



        // Everything after this point is one derived table: a union of the opening-balance rows
        // and the period rows, all with the same seven columns in the same order.
        strStatment = strStatment + " from";
        strStatment = strStatment + "(";

        //查询期初之前未回收签证
        strStatment = strStatment + " (select "
                  + "comcode as comCode,"
                  + "visacode as visaCode," + "visaname as visaName, "
                  + "(sum(inQuantity)-sum(outQuantity)-sum(returnedQuantity)) as earlyNoReturn, "
                  + "0 as inBetweenQuantity, "
                  + "0 as outBetweenQuantity, "
                  + "0 as returnBetweenQuantity from ";

        // This inner union feeds the opening balance. Its rows fill inQuantity, outQuantity or
        // returnedQuantity by position, with zeros in the other columns.
        strStatment = strStatment + " (";
        strStatment = strStatment + " select * from ";
        strStatment = strStatment + "(select "
                    + "comcode as comCode,"
                    + "visacode as visaCode," + "visaname as visaName, "
                    + "0 as earlyBalance,"
                    + "sum(StorageQuantity) as inQuantity,"
                    + "0 as outQuantity,"
                    + "0 as returnedQuantity ";
          // Checked stock entries count as inbound for the unit that holds them.
          strStatment = strStatment + " from vsstorage ";
          // Each branch tests its own unit column (comcode, acceptercomcode, confirmcode,
          // providercode or submitcode) against the same lower-unit list.
          strStatment = strStatment + " where comcode in " + strLowerComUserCode;
          // This is skipped when AccepterCode is null or empty. When it is given, it is added to
          // the IN list rather than replacing it, so a unit outside the list yields no rows.
          if ((strAccepterCode != null) && (!strAccepterCode.equals("")) && (strAccepterCode.length() > 0)) {
            strStatment = strStatment + " and comcode ='" + strAccepterCode + "'";
        }
        // A visa code made only of spaces counts as absent, because the value is trimmed before
        // the length test.
        if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
            strStatment = strStatment + " and visaCode ='" + strVisaCode + "'";
        }
        strStatment = strStatment + strConditionVisaByKind;
        // InputDate < start date, so this covers everything before the start day.
        strStatment = strStatment + " and "+strInputDateBefore+" and CheckerCode is not null ";
        // Grouping inside each branch gives one row per unit and visa before the union.
        strStatment = strStatment + " group by comcode,visacode,visaname)";

        strStatment = strStatment + " union all ";

        strStatment = strStatment + " select * from ";
        // Provide rows count as inbound for the receiving unit.
        strStatment = strStatment + " (select "
                    + "Acceptercomcode as comCode,"
                    + "visacode as visaCode," + "visaname as visaName, "
                    + "0 as earlyBalance,"
                    + "sum(Quantity) as inQuantity,"
                    + "0 as outQuantity,"
                    + "0 as returnedQuantity ";
          strStatment = strStatment + " from vsprovide ";
          strStatment = strStatment + " where acceptercomcode in " + strLowerComUserCode;
          if ((strAccepterCode != null) && (!strAccepterCode.equals("")) && (strAccepterCode.length() > 0)) {
            strStatment = strStatment + " and acceptercomcode ='" + strAccepterCode + "'";
        }
        if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
            strStatment = strStatment + " and visaCode ='" + strVisaCode + "'";
        }
        strStatment = strStatment + strConditionVisaByKind;
        strStatment = strStatment + " and "+strInputDateBefore;
        strStatment = strStatment + " group by acceptercomcode,visacode,visaname)";

        strStatment = strStatment + " union all ";

        strStatment = strStatment + " select * from ";
        // Recycle rows count as inbound for the confirming unit, and only once confirmdate is set.
        strStatment = strStatment + " (select "
                    + "confirmcode as comCode,"
                    + "visacode as visaCode," + "visaname as visaName, "
                    + "0 as earlyBalance,"
                    + "sum(Quantity) as inQuantity,"
                    + "0 as outQuantity,"
                    + "0 as returnedQuantity";
          strStatment = strStatment + " from vsrecycle ";
          strStatment = strStatment + " where confirmcode in " + strLowerComUserCode;
          if ((strAccepterCode != null) && (!strAccepterCode.equals("")) && (strAccepterCode.length() > 0)) {
            strStatment = strStatment + " and confirmcode ='" + strAccepterCode + "'";
        }
        if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
            strStatment = strStatment + " and visaCode ='" + strVisaCode + "'";
        }
        strStatment = strStatment + strConditionVisaByKind;
        strStatment = strStatment + " and confirmdate is not null and "+strInputDateBefore;
        strStatment = strStatment + " group by confirmcode,visacode,visaname)";

        strStatment = strStatment + " union all ";
        strStatment = strStatment + " select * from ";

        // The same provide rows count as outbound for the providing unit, so a transfer between
        // two listed units adds to one unit and subtracts from the other.
        strStatment = strStatment + " (select "
                        + "providercode as comCode,"
                        + "visacode as visaCode," + "visaname as visaName, "
                        + "0 as earlyBalance,"
                        + "0 as inQuantity,"
                        + "sum(Quantity) as outQuantity,"
                        + "0 as returnedQuantity ";
              strStatment = strStatment + " from vsprovide ";
              strStatment = strStatment + " where providercode in " + strLowerComUserCode;
              if ((strAccepterCode != null) && (!strAccepterCode.equals("")) && (strAccepterCode.length() > 0)) {
                strStatment = strStatment + " and providercode ='" + strAccepterCode + "'";
            }
            if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
                strStatment = strStatment + " and visaCode ='" + strVisaCode + "'";
            }
            strStatment = strStatment + strConditionVisaByKind;
            strStatment = strStatment + " and "+strInputDateBefore;
            strStatment = strStatment + " group by providercode,visacode,visaname)";

            strStatment = strStatment + " union all ";

            strStatment = strStatment + " select * from ";
            // Recycle rows count as outbound for the submitting unit, and again only once
            // confirmed.
            strStatment = strStatment + " (select "
                          + "submitcode as comCode,"
                          + "visacode as visaCode," + "visaname as visaName, "
                          + "0 as earlyBalance,"
                          + "0 as inQuantity,"
                          + "sum(Quantity) as outQuantity,"
                          + "0 as returnedQuantity ";
            strStatment = strStatment + " from vsrecycle ";
            strStatment = strStatment + " where submitcode in " + strLowerComUserCode;
            if ((strAccepterCode != null) && (!strAccepterCode.equals("")) && (strAccepterCode.length() > 0)) {
                strStatment = strStatment + " and submitcode ='" + strAccepterCode + "'";
            }
            if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
                strStatment = strStatment + " and visaCode ='" + strVisaCode + "'";
            }
            strStatment = strStatment + strConditionVisaByKind;
            strStatment = strStatment + " and confirmdate is not null and "+strInputDateBefore;
            strStatment = strStatment + " group by submitcode,visacode,visaname)";

            strStatment = strStatment + " union all ";

        strStatment = strStatment + " select * from ";
        // Each mark row with status 04, 05, 06 or 11 and a UseDate before the start counts as one
        // returned visa.
        strStatment = strStatment + " (select "
                  + "comcode as comCode,"
                  + "visacode as visaCode," + "visaname as visaName, "
                  + "0 as earlyBalance,"
                  + "0 as inQuantity,"
                  + "0 as outQuantity,"
                  + "count(*) as returnedQuantity ";
        strStatment = strStatment + " from vsmark ";
        strStatment = strStatment + " where comcode in " + strLowerComUserCode;
        if ((strAccepterCode != null) && (!strAccepterCode.equals("")) && (strAccepterCode.length() > 0)) {
            strStatment = strStatment + " and comcode ='" + strAccepterCode + "'";
        }
        if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
            strStatment = strStatment + " and visaCode ='" + strVisaCode + "'";
        }
        strStatment = strStatment + strConditionVisaByKind;
        strStatment = strStatment + " and "+strUseDateBefore;
        strStatment = strStatment + " and (visaStatus = '04' or visaStatus = '05' or visaStatus = '06' or visaStatus = '11')";
        strStatment = strStatment + " group by comcode,visacode,visaname)";

        strStatment = strStatment + " union all ";

        strStatment = strStatment + " select * from ";
        // The history table is counted the same way, so returns kept in either vsmark or vsmarkhis
        // reach the same total.
        strStatment = strStatment + " (select "
                  + "comcode as comCode,"
                  + "visacode as visaCode," + "visaname as visaName, "
                  + "0 as earlyBalance,"
                  + "0 as inQuantity,"
                  + "0 as outQuantity,"
                  + "count(*) as returnedQuantity ";
        strStatment = strStatment + " from vsmarkhis ";
        strStatment = strStatment + " where comcode in " + strLowerComUserCode;
        if ((strAccepterCode != null) && (!strAccepterCode.equals("")) && (strAccepterCode.length() > 0)) {
            strStatment = strStatment + " and comcode ='" + strAccepterCode + "'";
        }
        if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
            strStatment = strStatment + " and visaCode ='" + strVisaCode + "'";
        }
        strStatment = strStatment + strConditionVisaByKind;
        strStatment = strStatment + " and "+strUseDateBefore;
        strStatment = strStatment + " and (visaStatus = '04' or visaStatus = '05' or visaStatus = '06' or visaStatus = '11')";
        strStatment = strStatment + " group by comcode,visacode,visaname)";
        // Closes the inner union of seven opening branches.
        strStatment = strStatment + ")";
        // Collapses the opening branches into one earlyNoReturn value per unit and visa.
        strStatment = strStatment + " group by comcode,visacode,visaname)";



        //查询开始期间新录入签证数
        strStatment = strStatment + " union all select * from " + " (select ComCode as comCode," + "VisaCode as VisaCode, "
                + "VisaName as VisaName, " + "0 as earlyNoReturn,"
                + "sum(StorageQuantity) as inBetweenQuantity,"
                + "0 as outBetweenQuantity,"
                + "0 as returnBetweenQuantity from VsStorage ";
        // Period branches: from here on, rows fill inBetweenQuantity, outBetweenQuantity or
        // returnBetweenQuantity, and earlyNoReturn is fixed at 0.
        strStatment = strStatment + "where comcode in " + strLowerComUserCode;
        if ((strAccepterCode != null) && (!strAccepterCode.equals("")) && (strAccepterCode.length() > 0)) {
            strStatment = strStatment + " and comcode ='" + strAccepterCode + "'";
        }
        if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
            strStatment = strStatment + " and visaCode ='" + strVisaCode + "'";
        }
        strStatment = strStatment + strConditionVisaByKind;
        // Only checked stock entered within the period counts as period inbound.
        strStatment = strStatment + " and "+strInputDateBetween+" and CheckerCode is not null ";
        strStatment = strStatment + "group by comcode,visacode,visaname)";

        //查询期间确认回收的签证
        strStatment = strStatment + " union all select * from " + " (select confirmCode as comCode,"
                                   + "VisaCode as VisaCode, "
                                   + "VisaName as VisaName, "
                                   + "0 as earlyNoReturn,"
                                   + "sum(Quantity) as inBetweenQuantity,"
                                   + "0 as outBetweenQuantity,"
                                   + "0 as returnBetweenQuantity from Vsrecycle ";
                   // Recycle rows confirmed within the period count as inbound for the confirming
                   // unit.
                   strStatment = strStatment + "where confirmcode in " + strLowerComUserCode;
                   if ((strAccepterCode != null) && (!strAccepterCode.equals("")) && (strAccepterCode.length() > 0)) {
                       strStatment = strStatment + " and confirmcode ='" +strAccepterCode + "'";
                   }
                   if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
                       strStatment = strStatment + " and visaCode ='" + strVisaCode + "'";
                   }
                   strStatment = strStatment + strConditionVisaByKind;
                   strStatment = strStatment + " and confirmdate is not null and "+strInputDateBetween;
                   strStatment = strStatment + " group by confirmcode,visacode,visaname)";

        //查询provide
        strStatment = strStatment + " union all select * from " + " (select acceptercomcode as comCode," + "VisaCode as VisaCode, "
                   + "VisaName as VisaName, " + "0 as earlyNoReturn,"
                   + "sum(Quantity) as inBetweenQuantity,"
                   + "0 as outBetweenQuantity,"
                   + "0 as returnBetweenQuantity from Vsprovide ";
        // Provide rows within the period count as inbound for the receiving unit.
        strStatment = strStatment + " where acceptercomcode in " + strLowerComUserCode;
        if ((strAccepterCode != null) && (!strAccepterCode.equals("")) && (strAccepterCode.length() > 0)) {
            strStatment = strStatment + " and acceptercomcode ='" + strAccepterCode + "'";
        }
        if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
            strStatment = strStatment + " and visaCode ='" + strVisaCode + "'";
        }
        strStatment = strStatment + strConditionVisaByKind;
        strStatment = strStatment + " and "+strInputDateBetween;
        strStatment = strStatment + " group by acceptercomcode,visacode,visaname)";

        //查询分发
        strStatment = strStatment + " union all " +" select * from " + " (select ProviderCode as comCode,"
                             + "VisaCode as VisaCode, "
                             + "VisaName as VisaName, "
                             + "0 as earlyNoReturn,"
                             + "0 as inBetweenQuantity,"
                             + "sum(Quantity) as outBetweenQuantity,"
                             + "0 as returnBetweenQuantity from vsProvide ";
              // Provide rows within the period count as outbound for the providing unit.
              strStatment = strStatment + " where providercode in " + strLowerComUserCode;
              if ((strAccepterCode != null) && (!strAccepterCode.equals("")) && (strAccepterCode.length() > 0)) {
                  strStatment = strStatment + " and providercode ='" + strAccepterCode + "'";
              }
              if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
                  strStatment = strStatment + " and visaCode ='" + strVisaCode + "'";
              }
              strStatment = strStatment + strConditionVisaByKind;
              strStatment = strStatment + " and "+strInputDateBetween;
              strStatment = strStatment + " group by providercode,visacode,visaname)";

        //查询回收
        strStatment = strStatment + " union all " +" select * from " + " (select submitCode as comCode,"
                            + "VisaCode as VisaCode, "
                            + "VisaName as VisaName, "
                            + "0 as earlyNoReturn,"
                            + "0 as inBetweenQuantity,"
                            + "sum(Quantity) as outBetweenQuantity,"
                            + "0 as returnBetweenQuantity from vsrecycle ";
                   // Confirmed recycle rows within the period count as outbound for the submitting
                   // unit.
                   strStatment = strStatment + " where submitcode in " + strLowerComUserCode;
                   if ((strAccepterCode != null) && (!strAccepterCode.equals("")) && (strAccepterCode.length() > 0)) {
                       strStatment = strStatment + " and submitcode ='" + strAccepterCode + "'";
                   }
                   if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
                       strStatment = strStatment + " and visaCode ='" + strVisaCode + "'";
                   }
                   strStatment = strStatment + strConditionVisaByKind;
                   strStatment = strStatment + " and confirmdate is not null and "+strInputDateBetween;
                   strStatment = strStatment + " group by submitcode,visacode,visaname)";

        strStatment = strStatment + " union all ";

        //查询期间使用的签证
        strStatment = strStatment + " select * from " + " (select "
                    + "comcode as comCode," + "visacode as visaCode,"
                    + "visaname as visaName, "
                    + "0 as earlyNoReturn,"
                    + "0 as inBetweenQuantity,"
                    + "0 as outBetweenQuantity,"
                    + "count(*) as returnBetweenQuantity ";
        // Mark rows with a return status and a UseDate inside the period count toward
        // returnBetweenQuantity, one per row.
        strStatment = strStatment + " from vsmark ";
        strStatment = strStatment + " where comcode in " + strLowerComUserCode;
        if ((strAccepterCode != null) && (!strAccepterCode.equals("")) && (strAccepterCode.length() > 0)) {
            strStatment = strStatment + " and comcode ='" + strAccepterCode + "'";
        }
        if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
            strStatment = strStatment + " and visaCode ='" + strVisaCode + "'";
        }
        strStatment = strStatment + strConditionVisaByKind;
        strStatment = strStatment + " and "+strUseDateBetween;
        strStatment = strStatment + " and (visaStatus = '04' or visaStatus = '05' or visaStatus = '06' or visaStatus = '11')";

        strStatment = strStatment + " group by comcode,visacode,visaname)";

        strStatment = strStatment + " union all ";

        //查询期间使用的签证(历史表)
        strStatment = strStatment + " select * from " + " (select "
                  + "comcode as comCode," + "visacode as visaCode,"
                  + "visaname as visaName, "
                  + "0 as earlyNoReturn,"
                  + "0 as inBetweenQuantity,"
                  + "0 as outBetweenQuantity,"
                  + "count(*) as returnBetweenQuantity ";
        // Same count from the history table, using the same status list as the opening branches.
        strStatment = strStatment + " from vsMarkHis ";
        strStatment = strStatment + " where comcode in " + strLowerComUserCode;
        if ((strAccepterCode != null) && (!strAccepterCode.equals("")) && (strAccepterCode.length() > 0)) {
            strStatment = strStatment + " and comcode ='" + strAccepterCode + "'";
        }
        if ((strVisaCode != null) && (strVisaCode.trim().length() > 0)) {
            strStatment = strStatment + " and visaCode ='" + strVisaCode + "'";
        }
        strStatment = strStatment + strConditionVisaByKind;
        strStatment = strStatment + " and "+strUseDateBetween;
        strStatment = strStatment + " and (visaStatus = '04' or visaStatus = '05' or visaStatus = '06' or visaStatus = '11')";

        strStatment = strStatment + " group by comcode,visacode,visaname)";

        // Closes the derived table that the outer select sums.
        strStatment = strStatment + " )";

        // Grouping here merges the opening row and the period rows of one unit and visa into a
        // single line. For example, an opening row of 10 and a period row with 5 inbound become
        // one row with earlyNoReturn 10 and inBetweenQuantity 5.
        strStatment = strStatment + "group by comCode,visaCode,visaName order by comCode,visaCode,visaName";



        // Only the SQL text is returned; running it is left to the caller.
        return strStatment;

    }

    //单引号加倍,使参数只能作为SQL字符串常量
    private static String escapeSqlLiteral(String value) {
        // Passing null through unchanged keeps the later null checks on the accepter and visa
        // codes working as before.
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

}
