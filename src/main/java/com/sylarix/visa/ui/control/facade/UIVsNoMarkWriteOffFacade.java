/*
 * Handles the no-mark write-off screens. On the input event it prepares a form holding one blank
 * NoMarkWriteOffVsExhaustDto whose user type is the session DZSYS value. On the inputSave event it
 * turns the request into a list of rows, checks their quantities and saves them only if every row
 * passes. A session without UserCode is sent to AdminTimeOut first.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.custom.NoMarkWriteOffVsExhaustDto;
import com.sylarix.visa.ui.control.action.UIVsNoMarkWriteOffAction;
import com.sylarix.visa.ui.control.viewhelper.VsNoMarkWriteOffViewHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * NoMarkWriteOff业务逻辑流程控制Facade。
 */

public class UIVsNoMarkWriteOffFacade extends Action {
    /**
     * The single Struts entry point. It returns the forward set by the matching branch, or initial
     * when UIAction matches neither input nor inputSave.
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

        String forward = "initial";
        String event = "";
        String operatorCode = "";
        HttpSession session = request.getSession();
        List noMarkWritOffList = new ArrayList();

        // Session timeout guard that runs before any action object is created.
        if (((String) request.getSession().getAttribute("UserCode")) == null) {
            request.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98, -1200, "UIUseReadyInputFacade", "用户session超时，请重新登陆！"));
            return mapping.findForward("AdminTimeOut");
        }

        // DZSYS reaches the request for both events, and on input it also becomes the blank row's
        // user type.
        request.setAttribute("DZSYS", (String) session.getAttribute("DZSYS"));

        // 定义action变量
        UIVsNoMarkWriteOffAction uIVsNoMarkWriteOffAction = new UIVsNoMarkWriteOffAction();

        // 从页面中得到用户请求中的用户代码信息
        operatorCode = (String) session.getAttribute("UserCode");
        // 通过UIAction得到用户的操作请求
        event = request.getParameter("UIAction");

        // 录入页面
        if ("input".equals(event)) {
            VsNoMarkWriteOffViewHelper vsNoMarkWriteOffViewHelper = new VsNoMarkWriteOffViewHelper();
            NoMarkWriteOffVsExhaustDto noMarkWriteOffVsExhaustDto = new NoMarkWriteOffVsExhaustDto();
            // The operate type matches the name of the save event handled below.
            vsNoMarkWriteOffViewHelper.setOperateType("inputSave");
            noMarkWriteOffVsExhaustDto.setUserType((String) session.getAttribute("DZSYS"));
            // The list holds only the blank row, which is the same object set as the view's
            // current DTO.
            noMarkWritOffList.add(noMarkWriteOffVsExhaustDto);
            vsNoMarkWriteOffViewHelper.setNoMarkWritOffList(noMarkWritOffList);
            vsNoMarkWriteOffViewHelper.setNoMarkWriteOffVsExhaustDto(noMarkWriteOffVsExhaustDto);
            request.setAttribute("vsNoMarkWriteOffViewHelper", vsNoMarkWriteOffViewHelper);
            forward = "input";
        }

        // 录入页面保存
        if ("inputSave".equals(event)) { //添加到数据库
            
            VsNoMarkWriteOffViewHelper vsNoMarkWriteOffViewHelper = new VsNoMarkWriteOffViewHelper();
            
            try {
                noMarkWritOffList = uIVsNoMarkWriteOffAction.getNoMarkWriteOffList(request);   //获得界面显示Dto
                // 判断是否所有的Dto验证数量都满足条件
                int i = uIVsNoMarkWriteOffAction.isQantity(noMarkWritOffList);
                if(i!=noMarkWritOffList.size()){
                	   i+=1;
                	request.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98, -9999, "UIVsNoMarkWriteOffFacade",
                			    "第 "+i +"条记录的数量不满足要求，此人这类单证没有这么多的数量可以操作请仔细检查!!"));
                              
                    return mapping.findForward("error");
                }
                // Reached only after the quantity check matched every row.
                uIVsNoMarkWriteOffAction.inputSaveNoMarkWriteOffList(noMarkWritOffList);  //保存数据到数据库
                forward = "success";   
            } catch (UserException usee) {
                // UserException, SQLException and all other exceptions propagate unchanged to
                // Struts instead of going to the error forward.
                throw usee;
            } catch (SQLException sqle) {
                throw sqle;
            } catch (Exception e) {
                throw e;
            }
        }
        return mapping.findForward(forward);
    }
}
