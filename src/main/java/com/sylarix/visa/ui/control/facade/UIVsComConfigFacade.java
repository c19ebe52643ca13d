/*
 * Struts action for the visa-code to company mapping table, choosing the work by the UIAction
 * request parameter. Actions cover opening the input page, saving input, looking up one pair,
 * deleting pairs, saving an edit, and paging through search results. Results reach the JSP through
 * request attributes, and the chosen forward name decides the page. Paged search keeps its query
 * condition in the session attribute VsComConfigConditions, so later page requests can reuse the
 * criteria of the first search.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;
import com.sylarix.visa.ui.control.action.UIVsComConfigAction;
import com.sylarix.visa.ui.control.viewhelper.VsComConfigViewHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIVsComConfigFacade extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

        // Stays "initial" when UIAction is missing or matches none of the blocks below.
        String forword = "initial";
        String conditions = "";
        int pageNo = 0; //pageNo用于显示当前页号
        int rowsPerPage = 0; //显示每页的行数
        int totalPage = 0; //totalPage用于显示分页查询的总的页数
        Collection collection = null; // 用于某页查询的结果集合
        PageRecord pageRecord = null;
        // Without a UserCode session attribute the request goes to "AdminTimeOut" before any
        // lookup.
        if ((String) request.getSession().getAttribute("UserCode") == null) {
            request.setAttribute("org.apache.struts.action.EXCEPTION",
                                 new UserException( -98,
                    -1200, "UIUseReadyInputFacade", "用户session超时，请重新登陆！"));
            return mapping.findForward("AdminTimeOut");
        }
        UIVsComConfigAction uIComConfigAction = new UIVsComConfigAction();
        //定义状态控制字
        String UIAction = request.getParameter("UIAction");
        if (UIAction == null) {
            UIAction = "initial";
        }

        if ("input".equals(UIAction)) { //进入输入页面
            VsComConfigViewHelper vsComConfigViewHelper = new VsComConfigViewHelper();
            // An empty DTO and the operate type "inputSave" let the input page submit back into
            // the inputSave block.
            vsComConfigViewHelper.setOperateType("inputSave");
            vsComConfigViewHelper.setVsCodeCompanyDto(new VsCodeCompanyDto());
            request.setAttribute("vsComConfigViewHelper",vsComConfigViewHelper);    
            forword = "input";
        }
        // 点击输入页面中的save按钮 进行单证码机构对照表中编码的维护
        if ("inputSave".equals(UIAction)) {
            try {
                //声明、实例化ViewHelper类
                VsComConfigViewHelper vsComConfigViewHelper = new
                        VsComConfigViewHelper();
                /**获取页面数据，进行dto的封装(此句的目的:将页面数据封装入dto中)*/
                collection = vsComConfigViewHelper.getCodeCompanyDtoList(
                        request);
                // getInputMessage both processes the collected DTOs and returns the forward name
                // to use.
                forword = uIComConfigAction.getInputMessage(collection, request);
            }
            catch (UserException usee) {
                request.setAttribute("org.apache.struts.action.EXCEPTION", usee);
                return mapping.findForward("error");
            }
            catch (SQLException sqle) {
                throw sqle;
            }
            catch (Exception e) {
                throw e;
            }
        }
        // 点击输入页面中的query按钮 进行单证码机构对照表中编码的查询
        if ("query".equals(UIAction) || "update".equals(UIAction)) {
            try {
                String visaCode = request.getParameter("visaCode");
                String comCode = request.getParameter("comCode");
                VsCodeCompanyDto vsCodeCompanyDto = uIComConfigAction.
                        findByCodeCompany(visaCode, comCode);
                // The forward name equals UIAction, so query and update share one lookup but show
                // different pages.
                forword = UIAction;
                request.setAttribute("VsCodeCompanyDto", vsCodeCompanyDto);
            }
            catch (UserException usee) {
                throw usee;
            }
            catch (SQLException sqle) {
                throw sqle;
            }
            catch (Exception e) {
                throw e;
            }
        }
        // 点击输入页面中的delete按钮 进行单证码机构对照表中编码的删除

        if ("delete".equals(UIAction)) {
            // visaCode keeps the non-empty entries of visacode in order, with unused slots left
            // null. For example, "", "A", "", "B" gives A, B, null, null.
            String visacode[] = request.getParameterValues("visaCode");
            String com[] = request.getParameterValues("comCode");
            String visaCode[] = new String[visacode.length];
            String message = "";
            String LINE_SEPARATOR = System.getProperty("line.separator");
            int i = 0, j = 0;
            for (j = 0; j < visacode.length; j++) {
                if (!visacode[j].equals("")) {
                    visaCode[i] = visacode[j];
                    i++;
                }
            }
            try {
                // Starts at 1, pairing com[i] with visaCode[i - 1] and skipping com[0]. With com
                // of x, c1, c2 and compacted codes A, B, the deleted pairs are (A, c1) and (B,
                // c2).
                for (i = 1; i < com.length; i++) {
                    uIComConfigAction.deleteCodeCompany(visaCode[i - 1],
                            com[i]);
                    // One line is added for each pair deleted so far, separated by the platform
                    // line separator.
                    message = message + "comCode = '" + com[i] +
                              "' visaCode = '" + visaCode[i - 1] +
                              "' 记录删除成功！！！" + LINE_SEPARATOR;
                }
                forword = "success";
            }
            catch (UserException usee) {
                // The failure line names the pair at the current index. It is appended after the
                // success lines already collected, so the error page shows which deletes finished
                // before the failure.
                message = message + "comCode = '" + com[i] + "' visaCode = '" +
                          visaCode[i - 1] + "' 记录删除失败！！！" + LINE_SEPARATOR;
                request.setAttribute("org.apache.struts.action.EXCEPTION",
                                     new UserException( -98,
                        -9999, "UIVsLimitFacade.delete", message));
                return mapping.findForward("error");
            }
            catch (SQLException sqle) {
                forword = "fail";
                throw sqle;
            }
            catch (Exception e) {
                forword = "fail";
                throw e;
            }
        }
        // 点击输入页面中的updateSave按钮 进行单证码机构对照表中编码的修改保存
        if ("updateSave".equals(UIAction)) {
            try {
                String visaCode = request.getParameter("visaCode");
                String comCode = request.getParameter("comCode");
                // Only the two key fields are set on the new DTO before it is passed to
                // updateCodeCompany.
                VsCodeCompanyDto vsCodeCompanyDto = new VsCodeCompanyDto();
                vsCodeCompanyDto.setComCode(comCode);
                vsCodeCompanyDto.setVisaCode(visaCode);
                uIComConfigAction.updateCodeCompany(vsCodeCompanyDto);
                forword = "success";
            }
            catch (UserException usee) {
                forword = "fail";
                throw usee;
            }
            catch (SQLException sqle) {
                forword = "fail";
                throw sqle;
            }
            catch (Exception e) {
                forword = "fail";
                throw e;
            }
        }
        //UIAction被设置成为'conditions'时翻页的处理
        if ("conditions".equals(UIAction)) {
            UIVsComConfigAction uIVsComConfigAction = new UIVsComConfigAction();
            // The page number defaults to 1. Rows per page default to the sysconst.ROWS_PERPAGE
            // setting when the parameter is absent.
            if (request.getParameter("pageNo") != null) {
                pageNo = Integer.parseInt(request.getParameter("pageNo"));
            }
            else {
                pageNo = 1;
            }

            if (request.getParameter("rowsPerPage") != null) {
                rowsPerPage = Integer.parseInt(request.
                                               getParameter("rowsPerPage"));
            }
            else {
                rowsPerPage = Integer.parseInt(AppConfig.get(
                        "sysconst.ROWS_PERPAGE"));
            }
            //取得查询条件
            conditions = null;
            // The saved session condition is reused only when the request carries a "conditions"
            // parameter.
            if (request.getParameter("conditions") != null) {
                conditions = (String) request.getSession().getAttribute("VsComConfigConditions");
            }
            // A fresh search builds its condition from the request and stores it in the session,
            // so page links that pass "conditions" keep the first search's criteria.
            if (conditions == null) {
                //通过组装查询条件
                conditions = uIVsComConfigAction.getConditions(request); //只有在第一次调用的时候,才执行该语句
                request.getSession().setAttribute("VsComConfigConditions", conditions);
            }
            //根据查询条件按照分页进行查询,得到查询的结果集合
            pageRecord = uIComConfigAction.findByConditions(conditions,
                    pageNo, rowsPerPage);
            collection = pageRecord.getResult(); //取得当前页的记录集合
            List codeCompanyList = new ArrayList();

            // Copies the current page's records into a list for the view helper.
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                VsCodeCompanyDto vsCodeCompanyDto = new VsCodeCompanyDto();
                vsCodeCompanyDto = (VsCodeCompanyDto) it.next();
                codeCompanyList.add(vsCodeCompanyDto);
            }
            totalPage = pageRecord.getTotalPageCount(); //取得共有多少页
            // The page number shown is the one PageRecord reports, which may differ from the one
            // requested.
            pageNo = pageRecord.getPageNo(); //重新设置pageNo
            VsComConfigViewHelper vsComConfigViewHelper = new VsComConfigViewHelper();
            vsComConfigViewHelper.setPageNo(pageNo);
            vsComConfigViewHelper.setTotalPage(totalPage);            
            vsComConfigViewHelper.setConditions(conditions);
            vsComConfigViewHelper.setCodeCompanyList(codeCompanyList);
            // The view helper carries the page number, total pages, condition and records to the
            // "conditions" page.
            request.setAttribute("vsComConfigViewHelper",vsComConfigViewHelper);

            forword = "conditions";

        }

        return mapping.findForward(forword);
    }
}
