/*
 * Handles every request for visa limit records, which are keyed by visa code, user type and user
 * code. It dispatches on the UIAction parameter to show a blank input form, insert a record, view
 * or edit one record, save an edited limit, delete a batch, or list one page of matches. The
 * branches call UIVsLimitAction for lookups and writes, then put a view helper or DTO on the
 * request for the forward they pick. The session's UserCode must be present; it becomes the
 * operator on new rows and is checked against the new row's user by UIVsLevelAction. Paged listing
 * keeps its condition string in the session under VsLimitConditions so that later pages reuse it.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsLimitDto;
import com.sylarix.visa.ui.control.action.UIVsLevelAction;
import com.sylarix.visa.ui.control.action.UIVsLimitAction;
import com.sylarix.visa.ui.control.viewhelper.VsLimitViewHelper;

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

public class UIVsLimitFacade extends Action{
	public UIVsLimitFacade(){
	}

	/**
	 * The event blocks are separate ifs, but each event string matches at most one of them; query
	 * and update share a block. An unmatched or null UIAction leaves the "initial" forward.
	 */
	public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm, HttpServletRequest httpServletRequest,HttpServletResponse httpServletResponse)
	throws Exception
	{
		String forward = "initial";
		String event = "";
		String operatorCode = "";
		int pageNo = 0;
		int rowsPerPage = 0;
		int totalPage = 0;
		
		Collection collection = null;
		HttpSession session = httpServletRequest.getSession();
		PageRecord pageRecord = null;
		
		//解决session超时的问题
		if(((String) httpServletRequest.getSession().getAttribute("UserCode")) == null){
			// A missing UserCode means the login has expired. The exception is stored under
			// Struts' EXCEPTION_KEY for the AdminTimeOut page, and no branch runs.
			httpServletRequest.setAttribute(Action.EXCEPTION_KEY, new UserException(-98, -1200,"UIUseReadyInputFacade", "用户session超时，请重新登陆！"));
			return actionMapping.findForward("AdminTimeOut");
		}
		
		
		UIVsLimitAction uILimitAction = new UIVsLimitAction();
		//获取操作员代码
		operatorCode = (String)session.getAttribute("UserCode");
		//获取页面传过来的标志，用于判断是哪个模块的处理逻辑
		event = httpServletRequest.getParameter("UIAction");
		
		//新增单证监配信息
		if("input".equals(event)){
			VsLimitViewHelper vsLimitViewHelper = new VsLimitViewHelper();
			vsLimitViewHelper.setVsLimitDto(new VsLimitDto());
			// Operate type inputSave makes the form post back to the save branch below.
			vsLimitViewHelper.setOperateType("inputSave");
			httpServletRequest.setAttribute("vsLimitViewHelper",vsLimitViewHelper);
			forward = "input";
		}
		//保存单证监配信息
		if("inputSave".equals(event)){
			//获取参数，并赋默认值
			VsLimitDto vsLimitDto = uILimitAction.getvsLimitDto(httpServletRequest);
			// The date is built from a yyyy-MM-dd string, so no time of day is passed in, and the
			// same value fills both input date and input time.
			DateTime inputDate = new DateTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			vsLimitDto.setInputDate(inputDate);
			vsLimitDto.setInputTime(inputDate);
			vsLimitDto.setOperatorCode(operatorCode);
			
			// Inserting requires that the three-part key is not already stored; a match stops with
			// an error.
			VsLimitDto vslimitdto = uILimitAction.findByPrimaryKey(vsLimitDto.getVisaCode(),vsLimitDto.getUserType(),vsLimitDto.getUserCode());
			if(vslimitdto != null){
				//说明已经存在
				httpServletRequest.setAttribute(Action.EXCEPTION_KEY, new UserException(-98, -9999,"UIVsLimitFacade", "单证类型代码/使用人类型/使用人代码已经存在，请仔细检查！！！"));
				return actionMapping.findForward("error");
			}
			// The new row's user type and code must pass CheckRelation for the operator, otherwise
			// nothing is inserted.
			boolean isSubordinate = new UIVsLevelAction().CheckRelation("1", operatorCode, vsLimitDto.getUserType(), vsLimitDto.getUserCode());
			if(!isSubordinate){
				httpServletRequest.setAttribute(Action.EXCEPTION_KEY, new UserException(-98, -9999,"UIVsLimitFacade", "使用人应该为操作人的下级，请仔细检查！！！"));
				return actionMapping.findForward("error");
			}
			VsLimitDto vslimitDto = uILimitAction.insertVsLimit(vsLimitDto);
			// insertVsLimit returning null is the only case treated as a failed save.
			if(vslimitDto != null){
				//保存成功
				forward = "success";
			}else{
				forward = "fail";
			}
		}
		//查询单证监配信息
		if("query".equals(event) || "update".equals(event)){
			String visaCode = httpServletRequest.getParameter("visaCode");
			String userType = httpServletRequest.getParameter("userType");
			String userCode = httpServletRequest.getParameter("userCode");
			
			VsLimitDto vsLimitDto = uILimitAction.findByPrimaryKey(visaCode,userType,userCode);
			// When no record matches, forward stays "initial".
			if(vsLimitDto != null){
				//更新单证监配信息
				if("update".equals(event)){
					VsLimitViewHelper vsLimitViewHelper = new VsLimitViewHelper();
					// Update reuses the input page, read-only, with operate type updateSave so
					// that the form posts to the save-edit branch.
					vsLimitViewHelper.setOperateType("updateSave");
					vsLimitViewHelper.setVsLimitDto(vsLimitDto);
					vsLimitViewHelper.setEditType("readonly");
					forward = "input";
					httpServletRequest.setAttribute("vsLimitViewHelper",vsLimitViewHelper);
				}else{
					// For query the forward is the event name itself, "query".
					forward = event;
					httpServletRequest.setAttribute("vsLimitDto",vsLimitDto);
				}
			}
		}
		//保存单证监配信息
		if("updateSave".equals(event)){
			String userType = httpServletRequest.getParameter("userType");
			// The edit form posts the key as userType, vsLimitUserCode and vsLimitVisaCode, not
			// the names the query branch reads.
			String userCode = httpServletRequest.getParameter("vsLimitUserCode");
			String visaCode = httpServletRequest.getParameter("vsLimitVisaCode");
			int providelimit = 0;
			// A missing or blank limit becomes 0; non-numeric text throws NumberFormatException
			// out of execute.
			if(httpServletRequest.getParameter("vsLimitProvidelimit") != null && !"".equals(httpServletRequest.getParameter("vsLimitProvidelimit").trim())){
				providelimit = Integer.parseInt(httpServletRequest.getParameter("vsLimitProvidelimit").trim());
			}
			VsLimitDto vslimitDto = uILimitAction.findByPrimaryKey(visaCode,userType,userCode);
			if(vslimitDto == null){
				httpServletRequest.setAttribute(Action.EXCEPTION_KEY, new UserException(-98, -9999,"UIVsLimitFacade", "单证类型代码/使用人类型/使用人代码对应的记录不存在，请仔细检查！！！"));
				return actionMapping.findForward("error");
			}
			// Only providelimit changes; every other field comes from the stored record.
			vslimitDto.setProvidelimit(providelimit);
			uILimitAction.updateVsLimit(vslimitDto);
			
			forward = "success";
			
		}
		//删除
		if ("delete".equals(event)) {
			String message = "";
			String LINE_SEPARATOR = System.getProperty("line.separator");
			String[] visaCode = httpServletRequest.getParameterValues("visaCode");
			String[] usertype = httpServletRequest.getParameterValues("userType");
			String[] usercode = httpServletRequest.getParameterValues("userCode");
			//定义新数组，跳过第一个元素并去掉空值
			String[] userType = new String[usertype.length - 1];
			String[] userCode = new String[usertype.length - 1];
			int i = 0;
			for (int j = 1; j < usertype.length; j++) {
				if (!usertype[j].equals("") && !usercode[j].equals("")) {
					userType[i] = usertype[j];
					userCode[i] = usercode[j];
					visaCode[i + 1] = visaCode[j];
					i++;
				}
			}
			int count = i;
			try {
				for (i = 0; i < count; i++) 
				{
					// deleteLimit signals success with null or "". The first failure stops the
					// loop and reports a message that also lists the rows already deleted.
					String deleteError = uILimitAction.deleteLimit(visaCode[i + 1], userType[i], userCode[i]);
					if (deleteError == null || deleteError.equals("")) 
					{
						message = message + "单证代码为 '"+ visaCode[i + 1] + "' ,使用人类型为　'"+ userType[i] + "' 使用人代码为 '"
								+ userCode[i] + "' 的记录删除成功!!!"+ LINE_SEPARATOR;
					} else {
						message = message + "' "+ "单证代码为 '"+ visaCode[i + 1] + "' ,使用人类型为　'"+ userType[i] + "' 使用人代码为 '"
								+ userCode[i] + "' 的记录删除失败！！"+ LINE_SEPARATOR;
						
						httpServletRequest.setAttribute(Action.EXCEPTION_KEY, new UserException(-98, -9999,"UIVsLimitFacade.delete", message));
						return actionMapping.findForward("error");
					}
				}

				forward = "success";

			} catch (UserException user) {
				// A UserException from deleteLimit goes to the error page; any other exception is
				// rethrown.
				httpServletRequest.setAttribute(Action.EXCEPTION_KEY, user);
				return actionMapping.findForward("error");
			} catch (Exception e) {
				throw e;
			}
		}
		
		//查询满足条件的所有列表
		if("conditions".equals(event)){
			if (httpServletRequest.getParameter("pageNo") != null) {
				// Page defaults are page 1 and the configured sysconst.ROWS_PERPAGE.
				pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
			} else {
				pageNo = 1;
			}
			if (httpServletRequest.getParameter("rowsPerPage") != null) {
				rowsPerPage = Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
			} else {
				rowsPerPage = (Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE")));
			}
			String conditions = "";
		    // A "conditions" parameter marks a page turn and reuses the session's stored
		    // condition. When it is absent, or the session holds none, the condition is rebuilt
		    // from the request and stored.
		    if(httpServletRequest.getParameter("conditions") != null){
		    	//翻页时沿用本次会话中生成的查询条件
		    	conditions = (String)session.getAttribute("VsLimitConditions");
		    }else{
		    	conditions = null;
		    }
		    if(conditions == null){
		    	conditions = uILimitAction.getConditions(httpServletRequest);
		    	session.setAttribute("VsLimitConditions", conditions);
		    }
		    pageRecord = uILimitAction.findConditionsLimit(conditions,pageNo,rowsPerPage);
		    collection = pageRecord.getResult();
		    totalPage = pageRecord.getTotalPageCount();
		    // pageNo is overwritten with the value the page record reports.
		    pageNo = pageRecord.getPageNo();
		    
		    List limitList = new ArrayList();
		    Iterator it = collection.iterator();
		    while(it.hasNext()){
		    	VsLimitDto vsLimitDto = new VsLimitDto();
		    	vsLimitDto = (VsLimitDto)it.next();
		    	limitList.add(vsLimitDto);
		    }
		    
		    VsLimitViewHelper  vsLimitViewHelper = new VsLimitViewHelper();
		    vsLimitViewHelper.setPageNo(pageNo);
		    vsLimitViewHelper.setTotalPage(totalPage);
		    vsLimitViewHelper.setLimitList(limitList);
		    // The helper carries the condition string so that the list page can send it back when
		    // paging.
		    vsLimitViewHelper.setConditions(conditions);
		    
		    httpServletRequest.setAttribute("vsLimitViewHelper",vsLimitViewHelper);
		    forward = "conditions";
		}
		return actionMapping.findForward(forward);
	}
}
