/*
 * Handles the Struts requests of the recycle-confirmation screens, with the UIAction request
 * parameter choosing one of four branches: show the input page, run a paged query, confirm a batch
 * of selected records, or show one record's details. Every branch first needs a UserCode in the
 * HTTP session. Lookups and updates go through a UIVsNoMarkRecycleConfirmAction created for each
 * request. Results reach the page through a VsNoMarkRecycleConfirmViewHelper stored under the
 * request attribute of the same name.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsRecycleDto;
import com.sylarix.visa.ui.control.action.UIVsNoMarkRecycleConfirmAction;
import com.sylarix.visa.ui.control.viewhelper.VsNoMarkRecycleConfirmViewHelper;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 回收确认业务逻辑流程控制Facade。
 */

public class UIVsNoMarkRecycleConfirmFacade extends Action {
    /**
     * At most one branch runs, since each one compares the same event string for equality; failing
     * branches store a UserException and return the error forward early, and the others fall
     * through to the shared findForward at the end.
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

        // Stays initial when UIAction is absent or matches no branch.
        String forward = "initial";
        String event = "";
        String operatorCode = "";
        int pageNo = 0;
        int rowsPerPage = 0;
        int totalPage = 0;
        Collection rsVar = null;
        HttpSession session = request.getSession();
        PageRecord pageRecord = null;
        List noMarkRecycleRegistList = new ArrayList();

        // Without a session user code nothing else runs: the UserException goes under the
        // attribute key that Struts exception handling reads, and the AdminTimeOut forward is
        // returned.
        if (((String) request.getSession().getAttribute("UserCode")) == null) {
            request.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98, -1200, "UIUseReadyInputFacade", "用户session超时，请重新登陆！"));
            return mapping.findForward("AdminTimeOut");
        }

        // 从页面中得到用户请求中的用户代码信息
        operatorCode = (String) session.getAttribute("UserCode");
        // 通过UIAction得到用户的操作请求
        event = request.getParameter("UIAction");
        // 定义action变量
        UIVsNoMarkRecycleConfirmAction uIVsNoMarkRecycleConfirmAction = new UIVsNoMarkRecycleConfirmAction();

        // 录入页面
        if ("input".equals(event)) {
            forward = "input";
        }

        // 查询页面
        if ("query".equals(event)) {
            VsNoMarkRecycleConfirmViewHelper vsNoMarkRecycleConfirmViewHelper = new VsNoMarkRecycleConfirmViewHelper();

            //设置查询条件
            String conditions = uIVsNoMarkRecycleConfirmAction.requestStorageQueryConditions(request);
            // 设置页码
            if (request.getParameter("pageNo") == null) {
                pageNo = 1;
            } else {
                // A non-numeric pageNo makes Integer.parseInt throw NumberFormatException out of
                // execute.
                pageNo = Integer.parseInt(request.getParameter("pageNo"));
            }
            // 设定每页显示记录行数
            if (request.getParameter("rowsPerPage") != null) {
                rowsPerPage = Integer.parseInt(request.getParameter("rowsPerPage"));
            } else {
                // With no rowsPerPage parameter, the page size comes from the
                // sysconst.ROWS_PERPAGE configuration entry.
                rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
            }

            pageRecord = uIVsNoMarkRecycleConfirmAction.findByConditions(conditions, pageNo, rowsPerPage);

            // The view shows the page number and page count that the returned PageRecord reports,
            // not the requested values.
            pageNo = pageRecord.getPageNo();
            totalPage = pageRecord.getTotalPageCount();
            rsVar = pageRecord.getResult();

            // Each result is cast to VsRecycleDto while it is copied into the list.
            Iterator itr = rsVar.iterator();

            while (itr.hasNext()) {
                VsRecycleDto vsRecycleDto = (VsRecycleDto) itr.next();
                noMarkRecycleRegistList.add(vsRecycleDto);
            }

            vsNoMarkRecycleConfirmViewHelper.setVsRecycleDtoList(noMarkRecycleRegistList);
            vsNoMarkRecycleConfirmViewHelper.setConditions(conditions);
            vsNoMarkRecycleConfirmViewHelper.setPageNo(pageNo);
            vsNoMarkRecycleConfirmViewHelper.setTotalPage(totalPage);

            forward = "query";
            request.setAttribute("vsNoMarkRecycleConfirmViewHelper", vsNoMarkRecycleConfirmViewHelper);
        }

        //确认页面
        if ("makeSure".equals(event)) {

            // The loop below starts at index 1, so the value at index 0 is never looked up: for
            // submitted values [a, b], only b is confirmed. If the parameter is absent, the array
            // is null.
            String recycleId[] = request.getParameterValues("recycleID");
            int i = 0;
            String message = "";
            String LINE_SEPARATOR = System.getProperty("line.separator"); //换行

            // The same date-only value is set below as both the input date and the input time.
            DateTime subDate = new DateTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

            try {
                // Records are handled one at a time in submission order. The first one that fails
                // a check ends the request, after every earlier record has already gone through
                // recycleConfirm.
                for (i = 1; i < recycleId.length; i++) {
                    VsRecycleDto vsRecycleDto = uIVsNoMarkRecycleConfirmAction.recycleFindByPrimaryKey(recycleId[i]);
                    String visaStatus = vsRecycleDto.getVisaStatus();
                    // A record whose visa status is already 08 stops the batch with an error that
                    // names its ID.
                    if (visaStatus.equals("08")) {
                        request.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98, -9999, "UIVsNoMarkRecycleConfirmFacade.makeSure", "' " + (recycleId[i]) + " '记录已经被回收确认过了" + LINE_SEPARATOR));
                        return mapping.findForward("error");
                    }

                    vsRecycleDto.setInputDate(subDate);
                    vsRecycleDto.setInputTime(subDate);
                    vsRecycleDto.setOperatorConCode((String) session.getAttribute("UserCode"));
                    vsRecycleDto.setOperatorConName((String) session.getAttribute("UserName"));
                    String str = uIVsNoMarkRecycleConfirmAction.recycleConfirm(vsRecycleDto);
                    // A null or empty return counts as success. On failure, the error message
                    // lists the earlier IDs as confirmed and then the failing one.
                    if (str != null && !str.equals("")) {
                        message = message + "' " + (recycleId[i]) + "' 确认失败！！" + LINE_SEPARATOR;
                        request.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98, -9999, "UIVsNoMarkRecycleConfirmFacade.makeSure", message));
                        return mapping.findForward("error");
                    }
                    message = message + "' " + (recycleId[i]) + " '确认成功！！" + LINE_SEPARATOR;
                }
                forward = "success";
            } catch (UserException usee) {
                // A UserException goes to the error page, while SQLException and other exceptions
                // propagate unchanged to Struts.
                request.setAttribute("org.apache.struts.action.EXCEPTION", usee);
                return mapping.findForward("error");
            } catch (SQLException sqle) {
                throw sqle;
            } catch (Exception e) {
                throw e;
            }
        }

        // 查询页面详细信息
        if ("queryDetail".equals(event)) {
        	String recycleID = request.getParameter("recycleID");
            VsRecycleDto vsRecycleDto = uIVsNoMarkRecycleConfirmAction.recycleFindByPrimaryKey(recycleID);
            VsNoMarkRecycleConfirmViewHelper vsNoMarkRecycleConfirmViewHelper = new VsNoMarkRecycleConfirmViewHelper();
			// pageNo, totalPage and conditions are echoed from the request so the detail page can
			// return to the same list page; if either number is missing or not numeric,
			// NumberFormatException is thrown.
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
