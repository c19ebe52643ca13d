/*
 * Handles hand-over slips as one Struts action, with the branch picked by the UIAction parameter.
 * The branches add, change, confirm and delete slips; run paged list queries for the confirm,
 * delete, modify and general query screens; and show single-slip details. The view helper turns
 * request fields into DTOs or condition strings, and UIVsAgHandOverAction does the storage work.
 * Each list query keeps its condition string in its own session attribute and puts a HandOverDto
 * holding the page of results under the HandOverDto request attribute. A UserException from a
 * write is turned into an error page, while other exceptions propagate.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.HandOverDto;
import com.sylarix.visa.dto.domain.VsAgHandOverDto;
import com.sylarix.visa.ui.control.action.UIVsAgHandOverAction;
import com.sylarix.visa.ui.control.viewhelper.VsAgHandOverViewHelper;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>HandOverList的信息处理</p>
 */
public class UIVsAgHandOverFacade extends Action {
public UIVsAgHandOverFacade()
{
}

/**
 * Returns initial when UIAction is absent or unknown. Here event stays null in that case, which
 * every test tolerates because each one calls equals on a literal.
 */
public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
                           HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)  throws Exception
    {
    String forward="initial";
        String event="";
     int pageNo=0;   //当前页的页号
     int rowsPerPage=0;  //每页显示的记录数
     int totalPage=0;   //一共有几页
     Collection coll=null;  //viewhelper使用的集合
     PageRecord pageRecord=null; //操作正常结束后，返回的PageRecord

    // Without a UserCode in the session, the request goes to AdminTimeOut with a timeout exception
    // stored for the error page.
    if((String)httpServletRequest.getSession().getAttribute("UserCode")==(null))
       {
             httpServletRequest.setAttribute(Globals.EXCEPTION_KEY,new UserException(-98,-1200,"UIUseReadyInputFacade","用户session超时，请重新登陆！"));
             return actionMapping.findForward("AdminTimeOut");
       }
     //定义Action, ViewHelper的实例
     UIVsAgHandOverAction uIVsAgHandOverAction=new UIVsAgHandOverAction();
     VsAgHandOverViewHelper vsAgHandOverViewHelper=new VsAgHandOverViewHelper();

     event=httpServletRequest.getParameter("UIAction");
     if("submit".equals(event))  //处理登记交款单的添加的操作
     {
         try{
             // The helper builds the list of new slips from the request, and the whole list goes
             // to insertHandOverList in one call.
             List voList = vsAgHandOverViewHelper.getVsAgHandOverDtoSubmitList(httpServletRequest);
             uIVsAgHandOverAction.insertHandOverList(voList);
             forward="success";
         }catch(UserException usee)
             {
                 httpServletRequest.setAttribute(Globals.EXCEPTION_KEY, new UserException(-98, -9999, "UIVsLimitFacade.delete", "登记失败"));
         return actionMapping.findForward("error");
         }catch(SQLException sqle)
         {
           throw sqle;
         }catch(Exception e)
         {
           throw e;
         }
     }
    if("modify".equals(event))  //修改交款单的信息
    {
         try{

             VsAgHandOverDto vsHandOverDto = vsAgHandOverViewHelper.getModifyHandOverDto(httpServletRequest);
             uIVsAgHandOverAction.modifyVsAgHandOverDto(vsHandOverDto);
             forward="success";
         }catch(UserException usee)
         {
             httpServletRequest.setAttribute(Globals.EXCEPTION_KEY, new UserException(-98, -9999, "UIVsLimitFacade.delete", "修改失败"));
             return actionMapping.findForward("error");
         }catch(SQLException sqle)
         {
           throw sqle;
         }catch(Exception e)
         {
           throw e;
         }
    }
    if("confirm".equals(event))  //确认交款单的信息
    {
         try{
             // The confirm call also gets the InvoiceComCode session value, which is null if the
             // session holds none.
             String comInvoiceRela = (String)httpServletRequest.getSession().getAttribute("InvoiceComCode");
             List voList = vsAgHandOverViewHelper.getVsAgHandOverDtoConFirmList(httpServletRequest);
             uIVsAgHandOverAction.confirmHandOverList(voList,comInvoiceRela);
             forward="success";
         }catch(UserException usee)
         {
             httpServletRequest.setAttribute(Globals.EXCEPTION_KEY, new UserException(-98, -9999, "UIVsLimitFacade.delete", "确认失败！！　"+usee.getErrorMessage()));
             return actionMapping.findForward("error");
         }catch(SQLException sqle)
         {
             throw sqle;
         }catch(Exception e)
         {
             throw e;
         }
    }
     if("confirmQuery".equals(event)) //显示交款单信息，用来确认的查询
     {
         String conditions=httpServletRequest.getParameter("conditions");
         // The conditions parameter is used only when it equals the string saved under
         // HandOverConfirmConditions. Any other value, or none, rebuilds the conditions from the
         // form, so a string edited on the page is replaced.
         if(conditions==null || conditions.equals("") || !conditions.equals(httpServletRequest.getSession().getAttribute("HandOverConfirmConditions")))
         {
             conditions=vsAgHandOverViewHelper.getConfirmConditions(httpServletRequest);
             // The confirm listing is limited to HandOverType '0' by text appended to the
             // helper-built conditions before they are saved.
             conditions =conditions+"AND HandOverType = '0'";
             httpServletRequest.getSession().setAttribute("HandOverConfirmConditions",conditions);
         }
        // pageNo defaults to 1. A non-numeric value makes parseInt throw, and with no try block in
        // this branch, the exception leaves execute directly.
        if(httpServletRequest.getParameter("pageNo")==(null)) //get pageNo value
         {
                  pageNo=1;
         }else
         {
        pageNo=Integer.parseInt(httpServletRequest.getParameter("pageNo"));
         }
       if(httpServletRequest.getParameter("rowsPerPage")!=(null)) //get rowsPerPage value
       {
        rowsPerPage=Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
       }else
       {
        rowsPerPage=Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
       }

       //操作正常结束,获取总页数和当前页的页号返回客户端页面
       pageRecord=uIVsAgHandOverAction.findByConditions(conditions,pageNo,rowsPerPage);
          //以上已经得到了运行后的页面信息
       totalPage=pageRecord.getTotalPageCount();   //获取总页数
       pageNo = pageRecord.getPageNo();            //当前是那一页
       coll=pageRecord.getResult();
       // The page of rows, page number and page count travel to the JSP together in one
       // HandOverDto.
       HandOverDto handOverDto = new HandOverDto();
       handOverDto.setCollection(coll);
       handOverDto.setPageNo(pageNo);
       handOverDto.setTotalPage(totalPage);
       httpServletRequest.setAttribute("HandOverDto",handOverDto);
        //将Dto加入到客户端的request的Scope中，
        forward="confirmquery";
     }
    if("deleteQuery".equals(event)||"modifyQuery".equals(event))//显示删除或修改交款单信息的查询
    {
         String conditions=httpServletRequest.getParameter("conditions");
         // The delete and modify listings share the HandOverDeleteConditions session key, so a
         // search saved by one screen is reused by the other when the page sends it back
         // unchanged.
         if(conditions==null || conditions.equals("") || !conditions.equals(httpServletRequest.getSession().getAttribute("HandOverDeleteConditions")))
         {
             String operateCode = (String)httpServletRequest.getSession().getAttribute("UserCode");
             conditions=vsAgHandOverViewHelper.getDeleteConditions(httpServletRequest);
             // Besides the type filter, rows are limited to those whose OperatorCode matches the
             // session UserCode. For example, with UserCode A01 the appended text is and
             // HandOverType = '0' and OperatorCode = 'A01'.
             conditions =conditions+" and HandOverType = '0' and OperatorCode = '"+operateCode+"'";
             httpServletRequest.getSession().setAttribute("HandOverDeleteConditions",conditions);
         }
         if(httpServletRequest.getParameter("pageNo")==(null)) //get pageNo value
         {
                  pageNo=1;
         }else
         {
        pageNo=Integer.parseInt(httpServletRequest.getParameter("pageNo"));
         }
       if(httpServletRequest.getParameter("rowsPerPage")!=(null)) //get rowsPerPage value
       {
        rowsPerPage=Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
       }else
       {
        rowsPerPage=Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
       }

       //操作正常结束,获取总页数和当前页的页号返回客户端页面
       pageRecord=uIVsAgHandOverAction.findByConditions(conditions,pageNo,rowsPerPage);
          //以上已经得到了运行后的页面信息
       totalPage=pageRecord.getTotalPageCount();   //获取总页数
       pageNo = pageRecord.getPageNo();            //当前是那一页
       coll=pageRecord.getResult();
       HandOverDto handOverDto = new HandOverDto();
       handOverDto.setCollection(coll);
       handOverDto.setPageNo(pageNo);
       handOverDto.setTotalPage(totalPage);
       httpServletRequest.setAttribute("HandOverDto",handOverDto);
        //将Dto加入到客户端的request的Scope中，
        if("deleteQuery".equals(event))
            forward="deletequery";
        else
            forward="modifyquery";
     }

      if("delete".equals(event))  //删除交款单
     {
         try{
             // All checked handOverId values go to deleteSubmitHandOver in one call; with none
             // checked, the array is null.
             String [] list = httpServletRequest.getParameterValues("handOverId");
             uIVsAgHandOverAction.deleteSubmitHandOver(list);
              forward="success";
         }catch(UserException usee)
             {
                 httpServletRequest.setAttribute(Globals.EXCEPTION_KEY, new UserException(-98, -9999, "UIVsLimitFacade.delete", "删除失败"));
         return actionMapping.findForward("error");
         }catch(SQLException sqle)
         {
                 forward="fail";
           throw sqle;
         }catch(Exception e)
         {
                forward="fail";
           throw e;
         }
     }

       //点击交款单详细信息的链接，将交款单的信息显示在新的页面
    if("confirmQueryDetail".equals(event)||"deleteQueryDetail".equals(event)||"modifyQueryDetail".equals(event)||"querydetail".equals(event))
    {
        String handoverid = httpServletRequest.getParameter("handOverId");
        // Every detail event loads one slip by the handOverId parameter; the event only decides
        // which page shows it.
        VsAgHandOverDto vsAgHandOverDto = uIVsAgHandOverAction.findByPrimaryKey(handoverid);
        // This reuses the HandOverDto attribute name but stores a VsAgHandOverDto, so detail pages
        // read a different type than list pages under the same key.
        httpServletRequest.setAttribute("HandOverDto",vsAgHandOverDto);
        if("confirmQueryDetail".equals(event))
        {
            forward="confirmqueryshow";
        }else if("deleteQueryDetail".equals(event))
        {
            forward="deletequeryshow";
        }else if("modifyQueryDetail".equals(event))
        {
            forward="modifyqueryshow";
        }
        else if("querydetail".equals(event))
        {
            forward = "querydetail";
        }
    }

    if ("query".equals(event))   //查询交款单

        {
         try{
           String conditions=httpServletRequest.getParameter("conditions");
           // General queries use their own session key, HandOverQueryConditions, and add no type
           // or operator filter to the helper-built conditions.
           if(conditions==null || conditions.equals("") || !conditions.equals(httpServletRequest.getSession().getAttribute("HandOverQueryConditions")))
           {
             conditions=vsAgHandOverViewHelper.getQueryCondidtions(httpServletRequest);
             httpServletRequest.getSession().setAttribute("HandOverQueryConditions",conditions);
           }
            if(httpServletRequest.getParameter("pageNo")==(null)) //get pageNo value
               {
                     pageNo=1;
               }else
             {
            pageNo=Integer.parseInt(httpServletRequest.getParameter("pageNo"));
           }
           if(httpServletRequest.getParameter("rowsPerPage")!=(null)) //get rowsPerPage value
           {
            rowsPerPage=Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
           }else
           {
            rowsPerPage=Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
           }

     //操作正常结束,获取总页数和当前页的页号返回客户端页面
            pageRecord=uIVsAgHandOverAction.findByConditions(conditions,pageNo,rowsPerPage);
          //以上已经得到了运行后的页面信息
               totalPage=pageRecord.getTotalPageCount();   //获取总页数
               pageNo = pageRecord.getPageNo();            //当前是那一页
               coll=pageRecord.getResult();

               HandOverDto handOverDto = new HandOverDto();
               handOverDto.setCollection(coll);
               handOverDto.setPageNo(pageNo);
                handOverDto.setTotalPage(totalPage);
                 // Only this listing also hands the conditions string to the page.
                 handOverDto.setConditions(conditions);
               //将Dto加入到客户端的request的Scope中，
               httpServletRequest.setAttribute("HandOverDto",handOverDto);
              forward="query";
              }catch(UserException usee)
              {
                  // Every exception in the general query is rethrown, so none of them reaches the
                  // error forward used by the write branches.
                  forward="fail";
                 throw usee;
              }catch(SQLException sqle)
              {
                  forward="fail";
                  throw sqle;
              }catch(Exception e)
              {
                  forward="fail";
                  throw e;
              }
         }

      // The forward set by the last matching branch is resolved through the Struts mapping.
      return actionMapping.findForward(forward);
    }
}
