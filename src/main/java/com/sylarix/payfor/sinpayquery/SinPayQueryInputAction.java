/*
 * Struts action that finds pay-out records matching the submitted filters and asks the payment
 * service for the status of each one. It builds a SQL condition from pack number, bank type,
 * account, receiver name and an optional date range, then loads the matching records through
 * BLPrpJpackDetail. For each record it signs a status query, logs it, sends it and verifies the
 * reply, collecting results with code 000 into the sinPayQueryResList attribute. An exception
 * stops the loop and sets msg.
 */
package com.sylarix.payfor.sinpayquery;

import com.sylarix.payfor.dto.SinPayQueryReq;
import com.sylarix.payfor.dto.SinPayQueryRes;
import com.sylarix.payfor.until.Config;
import com.sylarix.payfor.until.ResInforValidate;
import com.sylarix.payfor.until.SYXLogger;
import com.sylarix.payfor.until.ServiceImpl;
import com.sylarix.payfor.until.SignatureManage;
import com.sylarix.payfor.until.SinPayLogger;
import com.sylarix.sff.blsvr.BLPrpJpackDetail;
import com.sylarix.sff.pub.Condition;
import com.sylarix.sff.schema.PrpJpackDetailSchema;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 根据出单后支付时生成的商户流水号对交易订单进行查询。
 * 按条件（payDate,bankType,bankAccount,receiverfullname,packNo）查询单证打包记录信息表，
 * 然后循环调用拼报文、签名、验证返回报文等功能以调用接口，并将查询结果放入请求中显示到页面
 *
 */
public class SinPayQueryInputAction extends Action{

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
		String merDate1 = request.getParameter("merDate1");               
		String merDate2 = request.getParameter("merDate2");
		String bankType = request.getParameter("openBank");
		String bankAccount = request.getParameter("bankAccount");
		String receiverfullname = request.getParameter("receiverfullname");
		String packNo = request.getParameter("packNo");

		String forward ="sinPayQueryRes";
		String msg = "";
		
		List sinPayQueryResList = new ArrayList();
		Properties config = Config.getInstance().getProperties();
		String merId = request.getParameter("merId");
		String version =request.getParameter("version");
		
		// sdf accepts dates with single-digit months and days, and sdf0 writes them back two
		// digits wide so the string comparison with paydate lines up.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
		SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
		
		try {/*1、查询prpjpackdetail表*/
			BLPrpJpackDetail blPrpJpackDetail=new BLPrpJpackDetail();
			/*查询条件*/
			String strCondition="1=1 ";
			strCondition+=Condition.convertString("prpjpackdetail.packNo", packNo, "=");
			strCondition+=Condition.convertString("prpjpackdetail.bankType", bankType, "=");
			strCondition+=Condition.convertString("prpjpackdetail.bankAccount", bankAccount, "=");
			strCondition+=Condition.convertString("prpjpackdetail.receiverfullname", receiverfullname, "=");
			// The upper bound applies only when a start date is given, so an end date on its own
			// is ignored; the bounds cover whole days, from 00:00 to 23:59.
			if(null != merDate1 && !"".equals(merDate1)){
				String mintime = sdf0.format(sdf.parse(merDate1));
				strCondition+=" and prpjpackdetail.paydate >= '"+mintime+" 00:00'";
				if(null != merDate2 && !"".equals(merDate2)){
					String maxtime = sdf0.format(sdf.parse(merDate2));
					strCondition+=" and prpjpackdetail.paydate <= '"+maxtime+" 23:59'";
				}
			}
			
			// Rows are kept only when merseqid is present, is not the literal '无' and approveflag
			// is '4'; the loop below relies on merseqid being present.
			strCondition+=" and prpjpackdetail. merSeqId is not null and prpjpackdetail.merseqid <> '无' and prpjpackdetail.approveflag = '4'";
			
			blPrpJpackDetail.sinPayquery(strCondition, 0);

			
			for(int i=0;i<blPrpJpackDetail.getSize();i++){
				PrpJpackDetailSchema iPrpJpackDetailSchema = blPrpJpackDetail.getArr(i);
				String merSeqId =iPrpJpackDetailSchema.getMerSeqId();
				// The query date is the eight characters at positions 2 through 9 of the sequence
				// id; an id shorter than ten characters throws and ends the whole loop through the
				// outer catch.
				String merDate =merSeqId.substring(2,10);
				/*查询请求封装*/
				List sinPayQueryList=new ArrayList();
				SinPayQueryRes sinPayQueryRes = null;
				SinPayQueryReq sinPayQueryReq = new SinPayQueryReq();
				sinPayQueryReq.setMerId(merId);
				sinPayQueryReq.setMerDate(merDate);
				sinPayQueryReq.setMerSeqId(merSeqId);
				sinPayQueryReq.setVersion(version);
				sinPayQueryReq.setSignFlag("1");
				
				sinPayQueryReq=SignatureManage.sinPayQuerySign(sinPayQueryReq);//签名
				
				String loggerStr=SinPayLogger.sinPayQueryLoggerMes(sinPayQueryReq);
				SYXLogger.QueryprintData(loggerStr);
				
				sinPayQueryReq.setSignFlag("1");
			
				sinPayQueryList =ServiceImpl.sinPayQuerySendEms(sinPayQueryReq);
           	// As with the pay-out reply, index 1 holds the raw text used for verification and
           	// index 0 holds the parsed result.
           	if (sinPayQueryList!=null&&sinPayQueryList.size()>1) {
            		String sinPayQueryResInfor=(String)sinPayQueryList.get(1);	//返回的全部报文,为了他的验签
            		boolean validRes=ResInforValidate.sinPayQueryResInforValidate(sinPayQueryResInfor);
            		sinPayQueryRes=(SinPayQueryRes)sinPayQueryList.get(0);//返回的可识别标签代表的字段
            		if(!validRes){
            			forward = "error";
            			msg = "验签失败";
        				request.setAttribute("msg", msg);
            		}
            		else{
        				// Only code 000 adds a result; codes 001 and 002, a failed check or a
        				// missing reply set msg, and the loop goes on, so msg ends up holding the
        				// text of the last such failure.
        				if("000".equals(sinPayQueryRes.getCode())){
        					sinPayQueryResList.add(sinPayQueryRes);
        				}
    					else if("001".equals(sinPayQueryRes.getCode())){
    						forward = "error";
    						msg = "没有记录";
    						request.setAttribute("msg", msg);
    					}
    					else if ("002".equals(sinPayQueryRes.getCode())){
    						forward = "error";
    						msg = "你输入的查询条件有误";
    						request.setAttribute("msg", msg);
    						
    					}
            		}
            	}
            	else{
            		forward = "error";
            		msg = "查询失败";
					request.setAttribute("msg", msg);
            	}


			}	
			request.setAttribute("sinPayQueryResList", sinPayQueryResList);
		} catch (Exception e){
			SYXLogger.Queryerror(e);
			forward = "error";
			msg = "查询失败";
    		request.setAttribute("msg", msg);
    		e.printStackTrace();

		}
		
		
		// The page is chosen by this literal name, so error outcomes reach it only through the msg
		// attribute, next to whatever results were collected.
		return mapping.findForward("sinPayQueryRes");
		
		
	}

}
