/*
 * Turns HTTP request parameters and session values into SQL text for searching visa records, and
 * runs a paged search with it. requestQueryConditions, getQueryConditions,
 * getDossierQueryConditions and getDestroyQueryConditions each build a condition ending in ORDER
 * BY and publish it as the "conditions" request attribute. The first two also save it in the
 * session, so a request whose EditType is not "input" repeats the last search.
 * MarkQueryfindByConditions puts the select and table from getQueryTable in front of a condition
 * and passes the whole statement to findByCondition, which delegates to BLVsVisaFacade.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.bl.facade.BLVsVisaFacade;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class UIVsVisaAction{
  /**
   * 根据查询条作查询符核的签证
   * @param cCon String
   * @param PageNo int
   * @param PageSize int
   * @return PageRecord
   */
  public PageRecord findByCondition(String cCon, int PageNo, int PageSize) throws Exception {
    // Within this class, cCon arrives as the complete select statement built by
    // MarkQueryfindByConditions, not just a where clause; PageNo and PageSize pick the page.
    BLVsVisaFacade vsVisaBLFacade = new BLVsVisaFacade();
    return vsVisaBLFacade.findByConditionsMark(cCon, PageNo, PageSize);
  }

  /**
    * 实例化信息系统字段查询列表
    */
   public String getQueryTable(String tableType) {
     // The switch adds the table name and a trailing where, so the caller's condition must follow
     // directly. tableType "0" gives VsMark, "1" VsUnUsedMark and "2" VsMarkHis; any other number
     // leaves the text ending at From, and a null or non-numeric value makes Integer.parseInt
     // throw NumberFormatException.
     String tempCondition = "Select VisaPre, VisaSerialNo, VisaCode, VisaName, PressBatchNo, "
         + "BusinessNo, VisaAmount, UseDate, UserType, UserCode, UserName, VisaStatus, ProvideTimes, "
         + "RecycleTimes, VerifiedCancelFlag, BeforeStatus, Remark, Flag From  ";
     
     switch (Integer.parseInt(tableType)) {
     
       case 0:
         tempCondition += "VsMark  where  ";
         break;
      
       case 1:
         tempCondition += "VsUnUsedMark  where  ";
         break;
       
       case 2:
         tempCondition += "VsMarkHis  where  ";
         break;
     }
     return tempCondition;
   }

   /**
    * pageNo defaults to 1 and rowsPerPage to the configured sysconst.MARKQUERY_ROWS_PERPAGE when
    * the parameter is absent; a non-numeric value throws NumberFormatException. The page number,
    * row count and the result's total page count are stored as pageDto, and TableType is echoed
    * back as tableType.
    */
   public PageRecord MarkQueryfindByConditions(String cCon,
                                           HttpServletRequest request) throws
       UserException, Exception {
     String EditType = request.getParameter("EditType");
     String TableType = request.getParameter("TableType");

     int pageNo = 0;
     int rowsPerPage = 0;
     int count = 0;
     PageRecord pageRecord = null;
     UIVsVisaAction uiVsVisaAction = new UIVsVisaAction();
     

     PageDto pageBean = new PageDto();

     if (request.getParameter("pageNo") != null) {
       pageNo = Integer.parseInt(request.getParameter("pageNo"));
     }
     else{
       pageNo = 1;
     }
     if (request.getParameter("rowsPerPage") != null) {
       rowsPerPage = Integer.parseInt(request.getParameter("rowsPerPage"));
     }
     else{
       rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.MARKQUERY_ROWS_PERPAGE"));
     }
     // With TableType "1" and cCon "VisaCode='A'", the statement becomes "Select ... From
     // VsUnUsedMark  where  VisaCode='A'".
     cCon = getQueryTable(TableType) + cCon;
      pageRecord = uiVsVisaAction.findByCondition(cCon, pageNo, rowsPerPage);

     pageBean.setPageNo(pageNo);
     pageBean.setTotalPage(pageRecord.getTotalPageCount());
     pageBean.setRowsPerPage(rowsPerPage);
     request.setAttribute("pageDto", pageBean);
     request.setAttribute("tableType", TableType);
     return pageRecord;
   }

  /**
   * EditType must be present, since equals is called on it directly. With "input" the condition
   * combines the panel fields, serial range, chosen statuses, a user filter and the configured
   * VisaPre; otherwise the string saved in the session is reused. Either way it is stored in the
   * request and the session.
   */
  public String requestQueryConditions(HttpServletRequest request) throws
      UserException, Exception {
    String[] tSNames = new String[5]; //String参数
    String[] tSTypes = new String[5]; //类型限定1为Int，0为String
    String[] tMoreStringCons = new String[5]; //String参数大于
    String[] tLessStringCons = new String[5]; //String参数小于
    String BusinessNo = request.getParameter("BusinessNo");
    String[] tTranCom = request.getParameterValues("VisaStatus");
    String[] tTranCom1 = request.getParameterValues("UserType");
    String tempCondition = "";
    String StartSerialNo = escapeSql(request.getParameter("StartSerialNo"));
    String EndSerialNo = escapeSql(request.getParameter("EndSerialNo"));
    String UserCode = escapeSql(request.getParameter("UserCode"));
    String tCom = request.getSession().getAttribute("InvoiceComCode").toString();
    String EditType = request.getParameter("EditType");
    String DZSYS = "";
    int i = 0;
    int j = 0;
    UIQueryAction uiQueryAction = new UIQueryAction();
    HttpSession session = request.getSession();
    DZSYS = (String)session.getAttribute("DZSYS");
    //以下处理输入查询
    //从查询面版的数据获得查询条件
    if (EditType.equals("input")) {
      // The five panel fields fill slots 0 to 4; i is not advanced after BusinessNo because it
      // takes the last slot. The same name array goes to getTags, getValues and getConditions, so
      // their slots line up by index.
      tSNames[i] = "VisaCode";
      tSTypes[i++] = "0";
      tSNames[i] = "VisaName";
      tSTypes[i++] = "0";
      tSNames[i] = "ProvideTimes";
      tSTypes[i++] = "1";
      tSNames[i] = "RecycleTimes";
      tSTypes[i++] = "1";

      tSNames[i] = "BusinessNo";
      tSTypes[i] = "0";
      tMoreStringCons = uiQueryAction.getTags(request, tSNames);
      tLessStringCons = uiQueryAction.getValues(request, tSNames);
      tempCondition = uiQueryAction.getConditions(request, tSNames, tSTypes,
          tMoreStringCons, tLessStringCons);

      // The serial range is added only when both ends are non-blank; one blank end drops the range
      // entirely.
      if (StartSerialNo != null && EndSerialNo != null &&
          StartSerialNo.trim().length() > 0 && EndSerialNo.trim().length() > 0) {
        tempCondition += " AND VisaSerialNo Between '" + StartSerialNo
            + "' AND '" + EndSerialNo + "'";
      }
      if (tTranCom != null) {
        // Seeding the group with 1=0 lets every status be added with a leading or; statuses A and
        // B give " AND ( 1=0 or VisaStatus='A' or VisaStatus='B' ) ".
        tempCondition += " AND ( 1=0  ";
        for (j = 0; j < tTranCom.length; j++) {
          tempCondition += " or VisaStatus='" +
              escapeSql(tTranCom[j]) + "'";
        }
        tempCondition += " ) ";
      }


      // DZSYS "1" forces UserType 1 for the entered UserCode; otherwise exactly one chosen
      // UserType uses that type and code; with none or several types, rows held by UserCode itself
      // or by any prpduser whose ComCode equals UserCode match.
      if (DZSYS.equals("1")) {
        tempCondition +=
            "AND UserType ='1' AND UserCode= '" + UserCode+"'";
      }
      else if (tTranCom1 != null && tTranCom1.length==1) {
        tempCondition += " AND UserType = '" +
            escapeSql(tTranCom1[0]) + "' AND UserCode= '" + UserCode+"'";
      }
      else {
        tempCondition +=
            " AND ((UserCode= '" + UserCode + "')" +
            " OR (UserCode in (select usercode from prpduser where ComCode='" +
            UserCode + "')))";
      }
      tempCondition +=
            " AND VisaPre = '" + AppConfig.get("sysconst.VISAPRE") + "'";
      tempCondition += " ORDER BY VisaCode,VisaSerialNo,UseDate ";
    }

    else {
      // If no earlier input request saved a condition, null is stored and returned.
      tempCondition = (String) request.getSession().getAttribute("VsVisaQueryConditions"); //使用查询条件
    }
    request.setAttribute("conditions", tempCondition);
    request.getSession().setAttribute("VsVisaQueryConditions", tempCondition);
    return tempCondition;
  }

  /**
   * Follows requestQueryConditions for the storage view: four panel fields without VisaName,
   * holder fixed to UserType '0' under the session's CenterCode, and its own session key, so the
   * main query's saved condition is not overwritten.
   */
  public String getQueryConditions(HttpServletRequest request) throws
      UserException, Exception {
    String[] tSNames = new String[4]; //String参数
    String[] tSTypes = new String[4]; //类型限定1为Int，0为String
    String[] tMoreStringCons = new String[4]; //String参数大于
    String[] tLessStringCons = new String[4]; //String参数小于
    String BusinessNo = request.getParameter("BusinessNo");
    String[] tTranCom = request.getParameterValues("VisaStatus");
    String[] tTranCom1 = request.getParameterValues("UserType");
    String tempCondition = "";
    String StartSerialNo = escapeSql(request.getParameter("StartSerialNo"));
    String EndSerialNo = escapeSql(request.getParameter("EndSerialNo"));
     String ComCode = request.getSession().getAttribute("CenterCode").toString();
     String EditType = request.getParameter("EditType");
    int i = 0;
    int j = 0;
    UIQueryAction uiQueryAction = new UIQueryAction();
    //以下处理输入查询
    if (EditType.equals("input")) {
      tSNames[i] = "VisaCode";
      tSTypes[i++] = "0";

      tSNames[i] = "ProvideTimes";
      tSTypes[i++] = "1";
      tSNames[i] = "RecycleTimes";
      tSTypes[i++] = "1";
      tSNames[i] = "BusinessNo";
      tSTypes[i] = "0";
      tMoreStringCons = uiQueryAction.getTags(request, tSNames);
      tLessStringCons = uiQueryAction.getValues(request, tSNames);
      tempCondition = uiQueryAction.getConditions(request, tSNames, tSTypes,
          tMoreStringCons, tLessStringCons);
      if (StartSerialNo != null && EndSerialNo != null &&
          StartSerialNo.trim().length() > 0 && EndSerialNo.trim().length() > 0) {
        tempCondition += " AND VisaSerialNo Between '" + StartSerialNo +
            "' AND '" + EndSerialNo + "'";
      }
      if (tTranCom != null) {
        tempCondition += " AND ( 1=0  ";
        for (j = 0; j < tTranCom.length; j++) {
          tempCondition += " or VisaStatus='" +
              escapeSql(tTranCom[j]) + "'";
        }
        tempCondition += " ) ";
      }
      tempCondition +=
            " AND UserType = '0' AND UserCode = '" + ComCode + "'";

      tempCondition +=
            " AND VisaPre = '" + AppConfig.get("sysconst.VISAPRE") + "'";
      tempCondition +=
          " ORDER BY VisaCode,VisaSerialNo,UseDate ";
    }
      else {
        tempCondition = (String) request.getSession().getAttribute("VsVisaStorageQueryConditions"); //使用查询条件
      }
          request.setAttribute("conditions", tempCondition);
          request.getSession().setAttribute("VsVisaStorageQueryConditions", tempCondition);
          return tempCondition;
        }
      
     /**
      * Starts from " 1=1 " so every optional filter can begin with AND. Limits rows to the
      * logged-in user (UserType '1', session UserCode) with VerifiedCancelFlag '1'; no session
      * copy is kept, so it is rebuilt on each request.
      */
     public String getDossierQueryConditions(HttpServletRequest request)  
           throws UserException, Exception {
     String tempCondition = " 1=1 ";                                                                             
     String VisaCode = escapeSql(request.getParameter("VisaCode"));
     String StartSerialNo = escapeSql(request.getParameter("StartSerialNo"));
     String EndSerialNo = escapeSql(request.getParameter("EndSerialNo"));
     String UserCode = request.getSession().getAttribute("UserCode").toString();

     if (VisaCode != null && VisaCode.trim().length() > 0) {
       tempCondition += " AND VisaCode ='" + VisaCode + "'";
     }
     if (StartSerialNo != null && EndSerialNo != null &&
         StartSerialNo.trim().length() > 0 && EndSerialNo.trim().length() > 0) {
       tempCondition += " AND VisaSerialNo Between '" + StartSerialNo +
           "' AND '" + EndSerialNo + "'";
     }
     tempCondition += " AND UserType = '1' AND UserCode = '" + UserCode + "'";
     tempCondition += " AND VerifiedCancelFlag = '1' ";
     tempCondition +=
         " AND VisaPre = '" + AppConfig.get("sysconst.VISAPRE") + "'";
     tempCondition += " ORDER BY VisaCode,VisaSerialNo";
     request.setAttribute("conditions", tempCondition);
     return tempCondition;
   }
   /**
    * Like the dossier condition but with no user or cancel-flag filter; within each VisaCode, the
    * higher VerifiedCancelFlag sorts first.
    */
   public String getDestroyQueryConditions(HttpServletRequest request)  
           throws UserException, Exception {
     String tempCondition = " 1=1 ";
     String VisaCode = escapeSql(request.getParameter("VisaCode"));
     String StartSerialNo = escapeSql(request.getParameter("StartSerialNo"));
     String EndSerialNo = escapeSql(request.getParameter("EndSerialNo"));

     if (VisaCode != null && VisaCode.trim().length() > 0) {
       tempCondition += " AND VisaCode ='" + VisaCode + "'";
     }
     if (StartSerialNo != null && EndSerialNo != null &&
         StartSerialNo.trim().length() > 0 && EndSerialNo.trim().length() > 0) {
       tempCondition += " AND VisaSerialNo Between '" + StartSerialNo +
           "' AND '" + EndSerialNo + "'";
     }

     tempCondition +=
         " AND VisaPre = '" + AppConfig.get("sysconst.VISAPRE") + "'";
     tempCondition += " ORDER BY VisaCode,VerifiedCancelFlag desc,VisaSerialNo"; 
     request.setAttribute("conditions", tempCondition);
     return tempCondition;
   }

  /**
   * Doubles each single quote so the value stays inside its SQL quotes, e.g. O'Brien becomes
   * O''Brien; null passes through, so callers' null checks still apply.
   */
  private static String escapeSql(String value) {
    return value == null ? null : value.replace("'", "''");
  }
}
