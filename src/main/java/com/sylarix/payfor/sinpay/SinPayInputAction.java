/*
 * Struts action that builds a pay-out request from request parameters, signs it, sends it and
 * forwards to the result page or an error page. Signing and sending each have their own catch,
 * which sets the message attribute and forwards to error at once. On success the parsed response
 * is stored as the sinPayRes attribute and the default sinPayRes forward is used.
 */
package com.sylarix.payfor.sinpay;

import com.sylarix.payfor.dto.SinPayReq;
import com.sylarix.payfor.dto.SinPayRes;
import com.sylarix.payfor.until.ResInforValidate;
import com.sylarix.payfor.until.ServiceImpl;
import com.sylarix.payfor.until.SignatureManage;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SinPayInputAction extends Action{

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
		SinPayRes sinPayRes = new SinPayRes();
		List sinPayList = new ArrayList();
		SinPayReq sinPayReq = new SinPayReq();
		String strRes="";			//chinaPay返回报文http报文的报文部分
		String signFlag = "";
		String forward ="sinPayRes";
		String message = "";
		
		// Every field, version included, is copied from the request parameters as they are, and a
		// missing parameter is stored as null.
		sinPayReq.setMerId(request.getParameter("merId"));
		sinPayReq.setMerDate(request.getParameter("merDate"));         
		sinPayReq.setMerSeqId( request.getParameter("merSeqId"));       
		sinPayReq.setCardNo( request.getParameter("cardNo"));         
		sinPayReq.setUsrName(request.getParameter("usrName"));
		sinPayReq.setOpenBank(request.getParameter("openBank"));
		sinPayReq.setProv(request.getParameter("prov"));           
		sinPayReq.setCity(request.getParameter("city"));
		sinPayReq.setTransAmt(request.getParameter("transAmt")); 
		sinPayReq.setPurpose(request.getParameter("purpose")); 
		sinPayReq.setSubBank(request.getParameter("subBank")); 
		sinPayReq.setFlag(request.getParameter("flag"));
		sinPayReq.setVersion(request.getParameter("version"));
		System.out.println("************************************"+ sinPayReq.getMerDate());
		try {
			sinPayReq=SignatureManage.sinPaySign(sinPayReq);
			sinPayReq.setSignFlag("1");
		} catch (Exception e1) {
			forward = "error";
			message = "签名失败";
			request.setAttribute("message", message);
			e1.printStackTrace();
			return mapping.findForward(forward); 				
		}
			
		try {
			sinPayList = ServiceImpl.sinPaySendEms(sinPayReq);
		} catch (Exception e) {
			forward = "error";
			message = "与银联平台交互失败";
			request.setAttribute("message", message);
			e.printStackTrace();
			return mapping.findForward(forward);
		}
		// Index 1 of the reply list holds the raw reply text used for verification, and index 0
		// holds the parsed response.
		strRes=(String)sinPayList.get(1);
		
		try {
			sinPayRes=(SinPayRes)sinPayList.get(0);


			boolean validRes=ResInforValidate.sinPayResInforValidate(strRes);//验签
			// Success needs both code 0000 and a passing check; for example, 0000 with a failed
			// check skips the first three branches and lands in the last one with the check-failed
			// message, while 0101 goes to error whatever the check says.
			if(sinPayRes.getResponseCode().equals("0000")&& validRes==true){
					request.setAttribute("sinPayRes", sinPayRes);
				}
				else if(sinPayRes.getResponseCode().equals("0101")){
					message = "响应失败";
					request.setAttribute("message", message);
					forward = "error";
					return mapping.findForward(forward);
				}
				else if(validRes==true){
					message = "响应失败";
					request.setAttribute("message", message);
					forward = "error";
					return mapping.findForward(forward);
				}
				else if(validRes==false){
					forward = "error";
					message = "校验没有通过";
					request.setAttribute("message", message);
					return mapping.findForward(forward);
				}				
			
			
		} catch (Exception e) {
			// Errors while reading the response end here, such as a null response code making
			// equals throw.
			forward = "error";
			message = "验证签名失败";
			request.setAttribute("message", message);
			e.printStackTrace();
			return mapping.findForward(forward);
		}
		return mapping.findForward(forward); 		
	}

}
