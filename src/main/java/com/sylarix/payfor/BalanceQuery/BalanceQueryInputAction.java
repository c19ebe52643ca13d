/*
 * Struts action that runs the reserve balance query for the merId and version taken from request
 * parameters. It follows the same sign, log, send and validate steps as the facade's balanceQuery.
 * On success it stores the BalanceQueryRes under the request attribute balanceQueryRes and
 * forwards to "BalanceQueryRes". On any failure it stores a Chinese message under msg and forwards
 * to "error".
 */
package com.sylarix.payfor.BalanceQuery;

import com.sylarix.payfor.dto.BalanceQueryReq;
import com.sylarix.payfor.dto.BalanceQueryRes;
import com.sylarix.payfor.until.ResInforValidate;
import com.sylarix.payfor.until.SYXLogger;
import com.sylarix.payfor.until.ServiceImpl;
import com.sylarix.payfor.until.SignatureManage;
import com.sylarix.payfor.until.SinPayLogger;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BalanceQueryInputAction extends Action {
  //构造备付金公司户查询
	//账户余额查询
	 public ActionForward execute(ActionMapping mapping, ActionForm form,
	            HttpServletRequest request, HttpServletResponse response
	    ) {
		List balanceList = new ArrayList();
		BalanceQueryRes balanceQueryRes = new BalanceQueryRes();
		String msg ="";
		//构造备付金查询请求信息
		BalanceQueryReq balanceQueryReq = new BalanceQueryReq();
		// The forward stays "BalanceQueryRes" only on the success path; each failure branch
		// switches it to "error".
		String forward = "BalanceQueryRes";
		balanceQueryReq.setMerId(request.getParameter("merId"));
		balanceQueryReq.setVersion(request.getParameter("version"));
		System.out.println("merId:"+request.getParameter("merId")+"");
		System.out.println("version:"+request.getParameter("version")+"");
		balanceQueryReq.setSignFlag("1");
		//对请求信息进行签名
		try{
			balanceQueryReq = SignatureManage.balanceQueryReqSign(balanceQueryReq);
			balanceQueryReq.setSignFlag("1");
		}catch (Exception e) {
			msg="签名失败";//页面提示（签名失败）
			forward= "error";
			request.setAttribute("msg", msg);
			e.printStackTrace();
			return mapping.findForward(forward);
		}
		//备付金查询与返回结果
		try{
			String balanceQueryStr = SinPayLogger.balanceQueryMes(balanceQueryReq);//写入日志（请求）
	        SYXLogger.QueryprintData("备付金余额查询请求接口数据："+balanceQueryStr);
					
			// Unlike the facade, a send failure returns right away with 查询失败 instead of falling
			// through to the list check.
			balanceList = ServiceImpl.balanceQuerySendEms(balanceQueryReq);
		} catch (Exception e) {
			msg="查询失败";
			forward= "error";
			request.setAttribute("msg", msg);
			e.printStackTrace();
			return mapping.findForward(forward);
		}
		try {
			// Both list elements are read: index 0 is the response object and index 1 is the raw
			// string for the signature check. A list with fewer than two elements counts as a
			// failed query.
			if(balanceList!=null&&balanceList.size()>1){
				//取验签信息balanceQueryResponseInfor
				String balanceStr = (String)balanceList.get(1);
				boolean flag1 = ResInforValidate.balanceQueryResInforValidate(balanceStr);
				//验签返回数据是否正确 true/flase
				//验签信息返回对象
				balanceQueryRes =(BalanceQueryRes)balanceList.get(0);
				if(flag1){
					if("000".equals(balanceQueryRes.getCode())){
						request.setAttribute("balanceQueryRes", balanceQueryRes);//页面显示
					}else{
						msg="没有记录";//记录为空
						forward= "error";
						request.setAttribute("msg", msg);
						return mapping.findForward(forward);
					}
				}else{
					// This branch does not return. It falls through to the final return, which
					// uses the "error" forward set here.
					msg="验签失败";//页面提示
					forward= "error";
					request.setAttribute("msg", msg);
				}
			}else{
				//流程失败
				msg="查询失败";
				forward= "error";
				request.setAttribute("msg", msg);
				return mapping.findForward(forward);
			}
		} catch (Exception e) {
			// Exceptions during validation are also written through SYXLogger.Queryerror before
			// the error forward.
			SYXLogger.Queryerror(e);
			//流程异常页面提示
			msg="验签失败";
			forward= "error";
			request.setAttribute("msg", msg);
			e.printStackTrace();
			return mapping.findForward(forward);
		}
		return mapping.findForward(forward);
    }
}
