/*
 * Annuls a batch of serial-number ranges taken from the request. It builds a WHERE clause that
 * finds any record in those ranges whose VisaStatus is outside '03', '04' and '05'. If even one
 * such record exists the whole batch is refused; otherwise UIMarkSaveAction.AnnulSaveTrans saves
 * all of it. A UserException goes to the "error" forward with the exception on the request, and
 * other exceptions are rethrown.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.ui.control.action.UIMarkSaveAction;
import com.sylarix.visa.ui.control.action.UIVsMarkAction;
import com.sylarix.visa.ui.control.viewhelper.MarkInputViewHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIAnnulInputFacade extends Action {
	private static Log logger = LogFactory
			.getLog(UIVsDrawBeforeInputFacade.class);

	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) 
			throws Exception {
		String forwarding = "false";
		Collection MarkInputDtoList = new ArrayList();
		String partWhere="";
		String conditions ="";
		UIMarkSaveAction uIMarkSaveAction = new UIMarkSaveAction();
		UIVsMarkAction uIVsMarkAction = new UIVsMarkAction();
		MarkInputViewHelper markInputViewHelper = new MarkInputViewHelper();
		MarkInputDtoList = markInputViewHelper
				.requestToDtoList(httpServletRequest);
		try {
			// A null list leaves forwarding at "false", so the "false" forward is returned and
			// nothing is saved.
			if (MarkInputDtoList == null) {
			} else {
				Iterator itx=MarkInputDtoList.iterator();
				while(itx.hasNext())
				{
					MarkInputDto markInputDto =(MarkInputDto)itx.next();
					// The first range opens with " And (" and each later one joins with " or ".
					// For example, two DTOs give " And ((range1) or (range2))" once the closing
					// bracket below is added.
					partWhere+=(partWhere.length()==0?" And (":" or ")+"(VisaSerialNo between '"
							+escapeSql(markInputDto.getStartSerialNo())+"' and '"+escapeSql(markInputDto.getEndSerialNo())+"' "
							+" and VisaCode='"+escapeSql(markInputDto.getVisaCode())+"' and userCode='"+escapeSql(markInputDto.getUserCode())+"')";
				}
				// The closing bracket is added only when at least one range was written, so an
				// empty list leaves the condition as the status filter alone.
				if(partWhere.length()>0){
					partWhere+=")";
				}
				conditions =" VisaStatus not in('03','04','05')"+partWhere;
				ArrayList AnnulArrrayList = (ArrayList)uIVsMarkAction.findByCondition(conditions);
				// Any match means a range holds a mark in another status. The plain Exception
				// thrown here is not a UserException, so it is rethrown to the caller instead of
				// going to "error".
				if(AnnulArrrayList.size()!=0){
					throw new Exception("只能对空白,预借,到款发票进行作废！！");
				}
					
				uIMarkSaveAction.AnnulSaveTrans(MarkInputDtoList);
				forwarding = "success";
			}
		} catch (UserException userex) {
			httpServletRequest.setAttribute(
					"org.apache.struts.action.EXCEPTION", userex);
			return actionMapping.findForward("error");
		} catch (Exception ex) {

			throw ex;
		}
		return actionMapping.findForward(forwarding);
	}

	/**
	 * Renders value with String.valueOf, where null becomes "null", and doubles each single quote
	 * so the value stays inside the quoted SQL literal.
	 */
	private static String escapeSql(Object value) {
		return String.valueOf(value).replaceAll("'", "''");
	}
}
