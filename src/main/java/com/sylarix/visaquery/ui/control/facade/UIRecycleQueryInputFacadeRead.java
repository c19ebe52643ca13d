/*
 * Serves a paged list of records of VisaKind 'F' with VisaStatus '08' that the session user
 * submitted. execute turns away requests without a session UserCode. It builds a raw SQL WHERE
 * fragment from VisaCode, the user code and a SubmitDate range, then reads the paging values. On a
 * request carrying a conditions field, it reuses the fragment saved under
 * RecycleQueryReadConditions. The fragment in effect is saved back, run through
 * UIVsRecycleAction.findByConditions, and the page, a PageDto and the fragment go into the request
 * before forwarding to RecycleQueryList.
 */
package com.sylarix.visaquery.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visaquery.ui.control.action.UIVsRecycleAction;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIRecycleQueryInputFacadeRead extends Action {

	/**
	 * 执行Action动作
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        // Filled below, starting with 1=1 so each filter can begin with AND.
        String conditions = "";
        Collection vsRecycleVisaList = null;
        PageRecord pr = null;
        UIVsRecycleAction recycleDB = new UIVsRecycleAction();
        String mappingName = "RecycleQueryList";
        PageDto pageDto = new PageDto();
        int pageNo = 0;
        int rowsPerPage = 0;
        String strVisaCode = "";
        String vsStartExhaustInputDate = "";
        String vsEndExhaustInputDate = "";

        // 获取用户Session
        String strUserCode = (String) request.getSession().getAttribute("UserCode");
        // 如果Session为空，提示Session超时，重新登陆
        if (strUserCode == null) {
            // Stores the timeout error under the Struts exception key and skips the query.
            request.setAttribute("org.apache.struts.action.EXCEPTION",
                new UserException(-98, -1200, "UIRecycleQueryFacade", "用户session超时，请重新登陆！"));
            return actionMapping.findForward("AdminTimeOut");
        }

        // 构造SQL条件
        conditions += " 1=1 AND VisaKind='F' AND VisaStatus='08' ";

        // 根据单证代码模糊查询
        if (!(request.getParameter("VisaCode") == null)) {
            strVisaCode = request.getParameter("VisaCode");
            // Substring match on VisaCode with single quotes doubled; an empty parameter gives
            // LIKE '%%'.
            conditions += " AND VisaCode LIKE '%" + strVisaCode.replace("'", "''") + "%' ";
        }
        // Always appended. strUserCode cannot be null here because of the early return, so each
        // user sees only records with their own OperatorSubmitCode.
        conditions += " AND OperatorSubmitCode = '" + strUserCode.replace("'", "''") + "' ";

        // 根据提交日期查询
        if (!(request.getParameter("vsStartExhaustInputDate") == null)
            && !(request.getParameter("vsEndExhaustInputDate") == null)
            && request.getParameter("vsStartExhaustInputDate").trim().length() > 0
            && request.getParameter("vsEndExhaustInputDate").trim().length() > 0) {
            // Applies only when both dates are non-blank. Both ends are inclusive and parsed as
            // yyyy-mm-dd.
            vsStartExhaustInputDate = request
                .getParameter("vsStartExhaustInputDate");
            vsEndExhaustInputDate = request
                .getParameter("vsEndExhaustInputDate");
            conditions += " AND SubmitDate >= SYLARIX_to_date('" 
            + vsStartExhaustInputDate.replace("'", "''") + "','yyyy-mm-dd') AND SubmitDate <= SYLARIX_to_date('" 
            + vsEndExhaustInputDate.replace("'", "''") + "','yyyy-mm-dd')";

        }

        // 查询当前页数
        if (!(request.getParameter("pageNo") == null)) {
            // An absent pageNo means page 1; a non-numeric value throws NumberFormatException out
            // of execute.
            pageNo = Integer.parseInt(request.getParameter("pageNo"));
        } else {
            pageNo = 1;
        }

        // 每页行数
        if (!(request.getParameter("rowsPerPage") == null)) {
            rowsPerPage = Integer.parseInt(request
                .getParameter("rowsPerPage"));
        } else {
            // Without a rowsPerPage parameter, the size comes from sysconst.ROWS_PERPAGE, which
            // must parse as an int.
            rowsPerPage = Integer.parseInt(AppConfig
                .get("sysconst.ROWS_PERPAGE"));
        }

        // 隐藏域存在时沿用会话中保存的SQL条件
        if (!(request.getParameter("conditions") == null)
            && request.getSession().getAttribute("RecycleQueryReadConditions") != null) {
            // A saved fragment replaces the one just built, user filter included, only when one
            // exists, so paging keeps the first search's filters.
            conditions = (String) request.getSession().getAttribute("RecycleQueryReadConditions");
        }
        // Stored on every call for the next paging request.
        request.getSession().setAttribute("RecycleQueryReadConditions", conditions);
        // 得到分页数据
        pr = recycleDB.findByConditions(conditions,pageNo,rowsPerPage);

        pageDto.setPageNo(pageNo);
        pageDto.setRowsPerPage(rowsPerPage);
        pageDto.setTotalPage(pr.getTotalPageCount());

        vsRecycleVisaList = pr.getResult();

        // The view reads the list as VsRecycleList, and the PageDto and fragment under the names
        // below.
        request.setAttribute("VsRecycleList", vsRecycleVisaList);
        request.setAttribute("PageDto", pageDto);
        request.setAttribute("conditions", conditions);

        return actionMapping.findForward(mappingName);
    }
}
