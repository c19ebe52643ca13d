/*
 * Drives the recycle-registration screens through one Struts execute method, with UIAction
 * choosing the branch: prepare a blank entry form, save it, list the registrations that can be
 * deleted, delete a batch, or show one record. A UserCode session attribute is required before
 * anything else runs. The session's DZSYS, InvoiceComCode, UserCode and name values supply the
 * form defaults and the delete-query filter. Data access goes through a
 * UIVsNoMarkRecycleRegistAction created for each request. The entry form uses
 * VsNoMarkRecycleRegistViewHelper, while the list and detail views reuse
 * VsNoMarkRecycleConfirmViewHelper.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsRecycleDto;
import com.sylarix.visa.ui.control.action.UIVsNoMarkRecycleRegistAction;
import com.sylarix.visa.ui.control.viewhelper.VsNoMarkRecycleConfirmViewHelper;
import com.sylarix.visa.ui.control.viewhelper.VsNoMarkRecycleRegistViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 回收登记业务逻辑流程控制Facade。
 */
public class UIVsNoMarkRecycleRegistFacade extends Action {

    // 记录该类日志
    private static final Log logger = LogFactory.getLog(UIVsNoMarkRecycleRegistFacade.class);

    /**
     * Each branch that matches sets forward, and an unmatched event keeps initial. Error paths
     * store a UserException under the Struts EXCEPTION attribute and return early.
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

        String forward = "initial";
        String event = "";
        String operatorCode = "";
        String comCode = "";
        HttpSession session = request.getSession();
        List noMarkRecycleRegistList = new ArrayList();

        // Session timeout guard: it stores the UserException and returns AdminTimeOut before the
        // action or any branch is touched.
        if (((String) request.getSession().getAttribute("UserCode")) == null) {
            request.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98, -1200, "UIUseReadyInputFacade", "用户session超时，请重新登陆！"));
            return mapping.findForward("AdminTimeOut");
        }

        UIVsNoMarkRecycleRegistAction uIVsNoMarkRecycleRegistAction = new UIVsNoMarkRecycleRegistAction();

        //从页面中得到用户请求中的用户代码信息
        operatorCode = (String) session.getAttribute("UserCode");
        // The company code is used later, in the delete-query filter.
        comCode = (String) session.getAttribute("InvoiceComCode");
        //通过UIAction得到用户的操作请求
        event = request.getParameter("UIAction");
        // DZSYS is copied from the session to the request for every event, so any forwarded page
        // can read it.
        request.setAttribute("DZSYS", (String) session.getAttribute("DZSYS"));
        // 录入页面
        if ("input".equals(event) || "cominput".equals(event) || "useinput".equals(event)) {
            VsNoMarkRecycleRegistViewHelper vsNoMarkRecycleRegistViewHelper = new VsNoMarkRecycleRegistViewHelper();
            VsRecycleDto vsRecycleDto = new VsRecycleDto();
            // The blank record starts with today's date as its submit date and the session DZSYS
            // value as its submit type.
            DateTime subDate = new DateTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date())); //取当前日期
            vsRecycleDto.setSubmitDate(subDate);
			vsRecycleDto.setSubmitType((String) session.getAttribute("DZSYS"));
            vsNoMarkRecycleRegistViewHelper.setVsRecycleDto(vsRecycleDto);
            // The operate type inputSave is the same name as the event that the save branch below
            // handles.
            vsNoMarkRecycleRegistViewHelper.setOperateType("inputSave");

            // The list holds only the blank record, which is the same object set as the view's
            // current record.
            noMarkRecycleRegistList.add(vsRecycleDto);
            vsNoMarkRecycleRegistViewHelper.setVsRecycleDtoList(noMarkRecycleRegistList);
            vsNoMarkRecycleRegistViewHelper.setVsRecycleDto(vsRecycleDto);
            // The company and user codes and names from the session are exposed as separate
            // request attributes for the form.
            request.setAttribute("comcode", session.getAttribute("InvoiceComCode"));
            request.setAttribute("comname", session.getAttribute("InvoiceComName"));
            request.setAttribute("usercode", session.getAttribute("UserCode"));
            request.setAttribute("username", session.getAttribute("UserName"));
            request.setAttribute("vsNoMarkRecycleRegistViewHelper", vsNoMarkRecycleRegistViewHelper);
            forward = event;
        }

        // 录入页面保存
        if ("inputSave".equals(event)) {
            try {
                // The action reads the request itself and returns the forward name to use. A
                // UserException is logged and shown on the error page, and other exceptions leave
                // execute.
                forward = uIVsNoMarkRecycleRegistAction.inputSaveRecycleDto(request);
            } catch (UserException usee) {
                logger.error("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse) - " + usee.getMessage(), usee);
                request.setAttribute("org.apache.struts.action.EXCEPTION", usee);
                return mapping.findForward("error");
            }
        }

        // 删除查询
        if ("deletequery".equals(event)) {
            VsNoMarkRecycleConfirmViewHelper vsNoMarkRecycleConfirmViewHelper = new VsNoMarkRecycleConfirmViewHelper();
            //定义变量
            PageRecord pageRecord = null;
            int pageNo = 0;
            int rowsPerPage = 0;
            int totalPage = 0;
            Collection rsVar = null;

            //设置查询条件
            String conditions = "VisaKind = '1' AND  visaStatus = '07' AND (submitCode = '"+operatorCode+"' OR submitCode = '"+comCode+"')";

            // 设置页码
            if (request.getParameter("pageNo") == null) {
                pageNo = 1;
            } else {
                // With no pageNo parameter the first page is used, and a non-numeric value throws
                // NumberFormatException.
                pageNo = Integer.parseInt(request.getParameter("pageNo"));
            }

            // 设定每页显示记录行数
            if (request.getParameter("rowsPerPage") != null) {
                rowsPerPage = Integer.parseInt(request.getParameter("rowsPerPage"));
            } else {
                // Falls back to the configured sysconst.ROWS_PERPAGE page size.
                rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
            }

            // 取得查询结果
            pageRecord = uIVsNoMarkRecycleRegistAction.findByRecycleConditions(conditions, pageNo, rowsPerPage);

            // The view uses the page number and page count from the returned PageRecord.
            pageNo = pageRecord.getPageNo();
            totalPage = pageRecord.getTotalPageCount();
            rsVar = pageRecord.getResult();
            Iterator itr = rsVar.iterator();

            while (itr.hasNext()) {
                VsRecycleDto vsRecycleDto = (VsRecycleDto) itr.next();
                noMarkRecycleRegistList.add(vsRecycleDto);
            }

            // The list view helper carries the filter string so that paging requests can send it
            // back.
            vsNoMarkRecycleConfirmViewHelper.setVsRecycleDtoList(noMarkRecycleRegistList);
            vsNoMarkRecycleConfirmViewHelper.setConditions(conditions);
            vsNoMarkRecycleConfirmViewHelper.setPageNo(pageNo);
            vsNoMarkRecycleConfirmViewHelper.setTotalPage(totalPage);

            forward = "deletequery";
            request.setAttribute("vsNoMarkRecycleConfirmViewHelper", vsNoMarkRecycleConfirmViewHelper);
        }
        //删除
        if ("delete".equals(event)) {
			// The loop starts at index 1, so the value at index 0 is not deleted. An absent
			// parameter leaves the array null.
			String recycleID[] = request.getParameterValues("recycleID");
            int i = 0;
            String message = "";
            String LINE_SEPARATOR = System.getProperty("line.separator"); //换行

            try {
				for (i = 1; i < recycleID.length; i++) {
                    VsRecycleDto vsRecycleDto = uIVsNoMarkRecycleRegistAction.findRecycleByPrimaryKey(recycleID[i]);
                    // A non-empty return marks failure. The first failure ends the request with a
                    // message that lists the earlier IDs as deleted, followed by the failing one.
                    String str = uIVsNoMarkRecycleRegistAction.deletRecycleRegist(vsRecycleDto);
                    if (str != null && !str.equals("")) {
                        message = message + "' " + (recycleID[i]) + "' 删除失败！！" + LINE_SEPARATOR;
                        request.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98, -9999, "UIVsNoMarkRecycleRegistFacade.delete", message));
                        return mapping.findForward("error");
                    }
                    message = message + "' " + (recycleID[i]) + " '删除成功！！" + LINE_SEPARATOR;
                }
                forward = "success";
            } catch (UserException e) {
                // i still holds the index reached when the UserException was thrown, so the
                // message names the ID being processed at that moment.
                message = message + "' " + (recycleID[i]) + "' 删除失败！！" + LINE_SEPARATOR;
                request.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98, -9999, "UIVsNoMarkRecycleRegistFacade.delete", message));
                return mapping.findForward("error");
            } catch (Exception e) {
                // Exceptions other than UserException propagate unchanged to Struts.
                throw e;
            }
        }

        // 查询页面详细信息
        if ("queryDetail".equals(event)) {
			String recycleID = request.getParameter("recycleID");
            VsRecycleDto vsRecycleDto = uIVsNoMarkRecycleRegistAction.findRecycleByPrimaryKey(recycleID);
            VsNoMarkRecycleConfirmViewHelper vsNoMarkRecycleConfirmViewHelper = new VsNoMarkRecycleConfirmViewHelper();
            // The pageNo, totalPage and conditions parameters are echoed back so the detail page
            // can return to the list. Missing or non-numeric page values throw
            // NumberFormatException.
            vsNoMarkRecycleConfirmViewHelper.setPageNo(Integer.parseInt(request.getParameter("pageNo")));
            vsNoMarkRecycleConfirmViewHelper.setTotalPage(Integer.parseInt(request.getParameter("totalPage")));
            vsNoMarkRecycleConfirmViewHelper.setConditions(request.getParameter("conditions"));


            //修改数值代码为中文
			if(vsRecycleDto.getSubmitType().equals("0")){
				vsRecycleDto.setSubmitType("部门");
			}else{
				vsRecycleDto.setSubmitType("员工");
			}
			if(vsRecycleDto.getConfirmType().equals("0")){
				vsRecycleDto.setConfirmType("部门");
			}else{
				vsRecycleDto.setConfirmType("员工");
			}
			
			
			vsNoMarkRecycleConfirmViewHelper.setVsRecycleDto(vsRecycleDto);
            request.setAttribute("vsNoMarkRecycleConfirmViewHelper", vsNoMarkRecycleConfirmViewHelper);
            forward = "queryDetail";
        }
        return mapping.findForward(forward);
    }
}
