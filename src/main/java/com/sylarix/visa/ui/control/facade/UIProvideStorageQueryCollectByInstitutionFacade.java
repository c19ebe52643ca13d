/*
 * Struts action for the summary query of issued documents grouped by institution, dispatched on
 * the EditType request parameter. "prepareQuery" preloads a date range running from the first of
 * the current month to today; "excel" runs the query built by the action's GetQuerySQL and
 * forwards the whole result. Any other value runs the same query one page at a time, reading the
 * page number and page size from the request or from configuration. Results always go into the
 * request attribute provideStorageQueryListView, and the query path also stores paging data in
 * pageDto.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.control.action.UIProvideStorageQueryCollectByInstitutionAction;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

//***************************************
//单证领用中心汇总查询
//***************************************
public class UIProvideStorageQueryCollectByInstitutionFacade extends Action {
  public UIProvideStorageQueryCollectByInstitutionFacade (){
  }   public ActionForward execute(ActionMapping actionMapping,
                                  ActionForm actionForm,
                                  HttpServletRequest httpServletRequest,
                                  HttpServletResponse httpServletResponse) throws
       Exception, UserException, SQLException {
     // pageNo and rowsPerPage start at 0 and stay 0 on the excel path.
     String conditions = "";
     int pageNo = 0;
     int rowsPerPage = 0;
     int count = 0;
     httpServletRequest.getSession();

     Collection collection = null;
     PageRecord pageRecord = null;
     UIProvideStorageQueryCollectByInstitutionAction uIProvideStorageQueryCollectByInstitutionAction = new UIProvideStorageQueryCollectByInstitutionAction();
     PageDto pageDto = new PageDto(); //分页Dto

     //设置默认页面路径，发放单证查询
     String forward = "query";

     // The prepareQuery and excel branches each return early; every other EditType value,
     // including an empty one, falls through to the paged query.
     String EditType = httpServletRequest.getParameter("EditType");

     //根据操作类型执行以下判断
     if (EditType.equals("prepareQuery")) { //查询页面的初始化
       // The start date is the first eight characters of the yyyy-MM-dd date, the "yyyy-MM-"
       // prefix, followed by "01", which gives the first day of the current month.
       forward = "prepareQuery";
       //当前日期
       String endDate = getDate("yyyy-MM-dd");
       //当月1日
       String startDate = endDate.substring(0, 8) + "01";
       httpServletRequest.setAttribute("startDate", startDate);
       httpServletRequest.setAttribute("endDate", endDate);

       // This early return sets no pageDto; the form page gets only the two default dates.
       return actionMapping.findForward(forward);
     } else if (EditType.equals("excel")) { //执行excel打印
       // The excel query passes the still-zero pageNo and rowsPerPage to findByCondition.
       forward = "excel";
       conditions = uIProvideStorageQueryCollectByInstitutionAction.GetQuerySQL(
           httpServletRequest); //获得查询条件
       pageRecord = uIProvideStorageQueryCollectByInstitutionAction.
           findByCondition(conditions, pageNo, rowsPerPage);
       collection = pageRecord.getResult();
       httpServletRequest.setAttribute("provideStorageQueryListView", collection); //将结果集放入request
       // Echoes the submitted filters back for the export page.
       httpServletRequest.setAttribute("StartDate", httpServletRequest.getParameter("StartDate"));
       httpServletRequest.setAttribute("EndDate", httpServletRequest.getParameter("EndDate"));
       httpServletRequest.setAttribute("strComName", httpServletRequest.getParameter("strComName"));

       return actionMapping.findForward(forward);
     } else { //执行查询
       //获得当前页码
       if (httpServletRequest.getParameter("pageNo") != null) {
         // A non-numeric pageNo makes Integer.parseInt throw NumberFormatException; this branch
         // also echoes strComName, which the first-page branch below does not.
         pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
         conditions = uIProvideStorageQueryCollectByInstitutionAction.GetQuerySQL(
             httpServletRequest); //获得查询条件
         httpServletRequest.setAttribute("StartDate", httpServletRequest.getParameter("StartDate"));
         httpServletRequest.setAttribute("EndDate", httpServletRequest.getParameter("EndDate"));
         httpServletRequest.setAttribute("strComName", httpServletRequest.getParameter(
             "strComName"));
         httpServletRequest.setAttribute("UserCode", httpServletRequest.getParameter(
             "UserCode"));
         httpServletRequest.setAttribute("ComRange", httpServletRequest.getParameter(
             "ComRange"));
       } else {
         // A missing pageNo means the first page.
         pageNo = 1;
         conditions = uIProvideStorageQueryCollectByInstitutionAction.GetQuerySQL(
             httpServletRequest); //获得查询条件
         httpServletRequest.setAttribute("StartDate", httpServletRequest.getParameter("StartDate"));
         httpServletRequest.setAttribute("EndDate", httpServletRequest.getParameter("EndDate"));
         httpServletRequest.setAttribute("UserCode", httpServletRequest.getParameter(
             "UserCode"));
         httpServletRequest.setAttribute("ComRange", httpServletRequest.getParameter(
             "ComRange"));
       }
       //获得每页的记录数
       if (httpServletRequest.getParameter("rowsPerPage") != null) {
         // An explicit rowsPerPage parameter overrides the configured default
         // sysconst.MARKQUERY_ROWS_PERPAGE.
         rowsPerPage = Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
       } else {
         rowsPerPage = Integer.parseInt(AppConfig.get(
             "sysconst.MARKQUERY_ROWS_PERPAGE"));
       }

       // The built condition string is kept in the request alongside the results.
       httpServletRequest.setAttribute("conditions", conditions);
       //执行查询动作
       pageRecord = uIProvideStorageQueryCollectByInstitutionAction.findByCondition(
           conditions, pageNo, rowsPerPage);

       //装载入查询结果结合
       collection = pageRecord.getResult();
       //将结果集放入request
       httpServletRequest.setAttribute("provideStorageQueryListView", collection);
       //set page info
       pageDto.setPageNo(pageNo);
       pageDto.setRowsPerPage(rowsPerPage);
       // The total page count comes from the PageRecord that findByCondition returns for this page
       // size.
       pageDto.setTotalPage(pageRecord.getTotalPageCount());
     }

     // Only the paged query path reaches this line, so only it sets pageDto.
     httpServletRequest.setAttribute("pageDto", pageDto);

     return actionMapping.findForward(forward);
   }

   /**
    * Formats the current instant with the given SimpleDateFormat pattern; the Calendar round trip
    * yields the same time as new Date().
    */
   public String getDate(String dateFormat) {
     Date date = null;
     Calendar MyDate = Calendar.getInstance();
     MyDate.setTime(new Date());
     date = MyDate.getTime();
     SimpleDateFormat lFormat = new SimpleDateFormat(
         dateFormat);
     String gRtnStr = lFormat.format(date);
     return gRtnStr;
   }
 }
