/*
 * Destroys a batch of marks taken from the request after checking them in two groups.
 * MarkInputViewHelper.seperateByVisaStatus splits the batch into a list of idle marks and a list
 * of the rest, and each list is checked by its own action's checkDetail in "Annul" mode. Only when
 * both checks pass does UIMarkSaveAction.DestroySaveTrans save the batch and forward to "success".
 * A failed check raises a UserException, which, like any UserException here, is put on the request
 * and sent to "error".
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.ui.control.action.UIMarkSaveAction;
import com.sylarix.visa.ui.control.action.UIVsMarkAction;
import com.sylarix.visa.ui.control.action.UIVsUnUsedMarkAction;
import com.sylarix.visa.ui.control.viewhelper.MarkInputViewHelper;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIDestroyInputFacade extends Action {
	private static Log logger = LogFactory
			.getLog(UIDestroyInputFacade.class);

	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) 
			throws Exception {
		String strForwardName = "false"; 								// 导航到的页面名称,初始设置false 
		boolean result1 = false ;
		boolean result2 = false ;
		Collection MarkInputDtoList = new ArrayList();					// 存放从页面传入的发票信息的Collection
		Collection MarkInputDtoList1 = new ArrayList();					// 存放空闲发票的Collection
		Collection MarkInputDtoList2 = new ArrayList();					// 存放其他发票的Collection
		UIMarkSaveAction uIMarkSaveAction = new UIMarkSaveAction();  	// 调用方法
		UIVsUnUsedMarkAction uIVsUnUsedMarkAction = new UIVsUnUsedMarkAction();	 //用来判定空闲发票
		UIVsMarkAction uIVsMarkAction =new UIVsMarkAction();				//用来判定非空闲发票
		MarkInputViewHelper markInputViewHelper = new MarkInputViewHelper();
		MarkInputDtoList = markInputViewHelper
				.requestToDtoList(httpServletRequest);						// 将表单数据传给作用类
		//将从页面传来的所有发票分类到1、2中，便于进行判断
		markInputViewHelper.seperateByVisaStatus(MarkInputDtoList, MarkInputDtoList1, MarkInputDtoList2);

		
		try {
			// A list passes when it is null or when checkDetail returns true for it. Both flags
			// start false, so a list that fails its check leaves its flag false.
			if (MarkInputDtoList1 == null) {						//分类后的空闲发票列表为空
				result1 = true;
			} else {
				if (MarkInputDtoList1 != null
						&& uIVsUnUsedMarkAction.checkDetail(MarkInputDtoList1,
								"Annul")) 							// 调用的是空闲发票的校验逻辑
				{
					result1 = true;
				}
			}
			
			if (MarkInputDtoList2 == null){							//分类后的非空闲发票列表为空
				result2 = true;
			} else{
				if ( MarkInputDtoList2 != null
						&& uIVsMarkAction.checkDetail(MarkInputDtoList2,
								"Annul"))							// 调用的是非空闲发票的校验逻辑
				{
					result2 = true;
				}
				
			}	
			// Both groups must pass; if either fails, nothing is saved and the UserException below
			// is raised.
			if(result1 && result2)
			{
				// The full request list is saved, not the two split lists, so the split serves
				// only the checks.
				uIMarkSaveAction.DestroySaveTrans(MarkInputDtoList);	 // 调用方法
				strForwardName = "success";
			}
			else{
				throw new UserException(-98, -1200,"UIAnnulInputFacade", "发票校验不通过，请查实流水号的状态及使用人");
			}
			
			
		} catch (UserException userex) {
			httpServletRequest.setAttribute(
					"org.apache.struts.action.EXCEPTION", userex);		// 将异常放入Request中
			return actionMapping.findForward("error");
		} catch (Exception ex) {

			// Exceptions other than UserException, including any thrown by checkDetail or the
			// save, propagate to the caller.
			throw ex;
		}
		
		return actionMapping.findForward(strForwardName);				// 页面跳转
	}
}
