/*
 * Struts action that asks TranxServiceImpl.downSimpleBill for a simple bill of one settlement day,
 * using the SETTDAY, CONTFEE and strPayRefUnit parameters, then forwards to "aHisQueryRep". No
 * request serial is generated and nothing is placed on the request, so the forward target gets no
 * data from this action.
 */
package com.sylarix.allinpay.allinpayquery;

import com.sylarix.allinpay.dto.DownSimpleBillReqDto;
import com.sylarix.allinpay.service.TranxServiceImpl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DownSimpleBillAction extends Action {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		TranxServiceImpl tranxServiceImpl = new TranxServiceImpl();
		DownSimpleBillReqDto downSimpleBillReqDto = new DownSimpleBillReqDto();
		
		String SETTDAY = request.getParameter("SETTDAY");
		String MERID = request.getParameter("MERID");
		String CONTFEE = request.getParameter("CONTFEE");
		String strPayRefUnit = request.getParameter("strPayRefUnit");
		downSimpleBillReqDto.setComCode(strPayRefUnit);
		downSimpleBillReqDto.setSettDay(SETTDAY);
		downSimpleBillReqDto.setContfee(CONTFEE);
		
		// Exceptions from the service propagate out of execute.
		tranxServiceImpl.downSimpleBill(downSimpleBillReqDto);
		
		return mapping.findForward("aHisQueryRep");
	}

}
