/*
 * Builds, signs and sends three merchant queries (reserve balance, deposit detail and batch
 * failed-trade), reading the protocol version from the chinapay.version property of Config. Each
 * method follows the same path: fill a request DTO, pass it through SignatureManage, set signFlag
 * to "1", and send it through ServiceImpl. It then reads a list whose index 0 is the parsed
 * response object and whose index 1 is the raw string checked by ResInforValidate. Failures are
 * caught and printed rather than thrown. balanceQuery returns either the merchant amount or a
 * Chinese status text, while the other two signal failure by returning null.
 */
package com.sylarix.payfor.BalanceQuery;

import com.sylarix.payfor.dto.BalanceQueryReq;
import com.sylarix.payfor.dto.BalanceQueryRes;
import com.sylarix.payfor.dto.DepositDetailQuery;
import com.sylarix.payfor.dto.DepositDetailQueryReq;
import com.sylarix.payfor.dto.FailureTradeQuery;
import com.sylarix.payfor.dto.FailureTradeQueryReq;
import com.sylarix.payfor.dto.FailureTradeQueryRes;
import com.sylarix.payfor.until.ConUntil;
import com.sylarix.payfor.until.Config;
import com.sylarix.payfor.until.ResInforValidate;
import com.sylarix.payfor.until.SYXLogger;
import com.sylarix.payfor.until.ServiceImpl;
import com.sylarix.payfor.until.SignatureManage;
import com.sylarix.payfor.until.SinPayLogger;
import com.sylarix.payfor.until.Technique;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 商户备付金账户查询请求
 *
 */
public class BLBalanceQueryfacade {
	/**
	 * 备付金账户查询
	 * @param merId
	 * @return
	 * @throws Exception
	 */
	public String balanceQuery(String merId) throws Exception {
		//获取商户配置信息
		Properties configInfo = Config.getInstance().getProperties();
        String version = configInfo.getProperty("chinapay.version");
		List balanceList = new ArrayList();
		BalanceQueryRes balanceQueryRes = new BalanceQueryRes();
		String msg ="";
		//构造备付金查询请求信息
		BalanceQueryReq balanceQueryReq = new BalanceQueryReq();
		balanceQueryReq.setMerId(merId);
		balanceQueryReq.setVersion(version);
		balanceQueryReq.setSignFlag("1");
		//对请求信息进行签名
		try{
			balanceQueryReq = SignatureManage.balanceQueryReqSign(balanceQueryReq);
			// The signer's result replaces the request, so the flag is set again on that object.
			// This holds whether the signer returns the same instance or a new one.
			balanceQueryReq.setSignFlag("1");
		}catch (Exception e) {
			msg="签名失败";//页面提示（签名失败）
			e.printStackTrace();
			return msg;
		}
		//备付金查询与返回结果
		try{
			String balanceQueryStr = SinPayLogger.balanceQueryMes(balanceQueryReq);//写入日志（请求）
	        SYXLogger.printData("备付金余额查询请求接口数据："+balanceQueryStr);
					
			// If sending throws, msg becomes 查询失败 but the method goes on. balanceList is then
			// still the empty list, so the check below also yields 查询失败.
			balanceList = ServiceImpl.balanceQuerySendEms(balanceQueryReq);
		} catch (Exception e) {
			msg="查询失败";
			e.printStackTrace();
		}
		try {
			// Index 0 is the parsed BalanceQueryRes and index 1 is the raw response string, so at
			// least two elements are required before either is read.
			if(balanceList!=null&&balanceList.size()>1){
				//取验签信息balanceQueryResponseInfor
				String balanceStr = (String)balanceList.get(1);
				boolean flag1 = ResInforValidate.balanceQueryResInforValidate(balanceStr);
				//验签返回数据是否正确 true/flase
				//验签信息返回对象
				balanceQueryRes =(BalanceQueryRes)balanceList.get(0);
				if(flag1){
					// Only answer code "000" with a valid signature yields the merchant amount.
					// The caller therefore gets either getMerAmt() or one of the Chinese status
					// texts in the same String.
					if("000".equals(balanceQueryRes.getCode())){
						msg=balanceQueryRes.getMerAmt();
					}else{
						msg="没有记录";//记录为空
					}
				}else{
					msg="验签失败";//页面提示
				}
			}else{
				msg="查询失败";
			}
		} catch (Exception e) {
			//流程异常页面提示
			msg="验签失败";
			e.printStackTrace();
		}

		return msg;
    }
	/**
	 * 交易明细查询
	 * @param fromDate
	 * @param endDate
	 * @param type
	 * @param merId
	 * @return
	 * @throws Exception
	 */
	public  DepositDetailQuery queryDetailBalance(String fromDate,String endDate,String type,String merId) throws Exception {
		//获取商户配置信息
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
		// The input dates must match yyyy-MM-dd hh:mm and are reformatted to yyyyMMdd, which drops
		// the time. A parse failure returns null before anything is sent.
		SimpleDateFormat sf1 = new SimpleDateFormat("yyyyMMdd");
		DepositDetailQuery depositDetailQuery = null;
		
		DepositDetailQueryReq depositDetailQueryReq = new DepositDetailQueryReq();
		List depositList = new ArrayList();
        try {
			Properties configInfo = Config.getInstance().getProperties();
			String version = configInfo.getProperty("chinapay.version");
			depositDetailQueryReq.setMerId(merId);
			depositDetailQueryReq.setFromDate(sf1.format(sf.parse(fromDate)));
			depositDetailQueryReq.setToDate(sf1.format(sf.parse(endDate)));
			depositDetailQueryReq.setType(type);
			depositDetailQueryReq.setVersion(version);
			//对请求信息进行签名
			depositDetailQueryReq = SignatureManage.depositDetailQuerySign(depositDetailQueryReq);
			depositDetailQueryReq.setSignFlag("1");
		    } catch (Exception e) {
		   e.printStackTrace();
		   return null;
		}
		//提交申请	
		try{
			// A send failure leaves depositList empty, so the size check below is skipped and null
			// is returned.
			depositList = ServiceImpl.depositDetailQuerySendEms(depositDetailQueryReq);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	try {
		if(depositList!=null&&depositList.size()>1){
		//取验签信息balanceQueryResponseInfor
		String strRes = (String)depositList.get(1);
		boolean flag1 = ResInforValidate.depositDetailQueryResInforValidate(strRes);
		//验签信息返回对象
		depositDetailQuery = (DepositDetailQuery)depositList.get(0);
		// The response is kept only when the answer code is "000" and the signature check passed;
		// otherwise it is replaced by null.
		if(!depositDetailQuery.getAnswerCode().equals("000")||!flag1){
		depositDetailQuery =null;
	}
	}
	} catch (Exception e) {
		e.printStackTrace();
	}
		
		return depositDetailQuery;
	}
	/**
	 * 批量退单查询
	 * @param fromDate
	 * @param idate
	 * @param merId
	 * @return
	 * @throws Exception
	 */
	public FailureTradeQuery queryFailureTrade(String fromDate,String idate,
			String merId) throws Exception {

		//创建返回正确退单批量查询响应报文对象
		FailureTradeQuery failureTradeQuery = new FailureTradeQuery();
		FailureTradeQuery failureTradeQuery2 = new FailureTradeQuery();
		//创建返回正确退单批量查询响应报文list对象
		List failureList = new ArrayList();
		
		String msg = "";
	
		//创建返回退单交易明细查询回应报文对象
		FailureTradeQueryRes failureTradeQueryRes = new FailureTradeQueryRes();
		
		//创建批量退单查询请求报文对象
		FailureTradeQueryReq failureTradeQueryReq = new FailureTradeQueryReq();	
		
		try{

	  		//获取商户配置信息
			Properties configInfo = Config.getInstance().getProperties();
			String version = configInfo.getProperty("chinapay.version");
			//构造批量退单查询请求
			failureTradeQueryReq.setMerId(merId);
			failureTradeQueryReq.setFromDate(ConUntil.dateCon(fromDate));
			failureTradeQueryReq.setToDate(ConUntil.dateCon(idate));
			failureTradeQueryReq.setStat("6,9");
			failureTradeQueryReq.setVersion(version);
			//进行签名
			FailureTradeQueryReq failureTradeQueryReqAll =SignatureManage.failureTradeQuerySign(failureTradeQueryReq);
			failureTradeQueryReqAll.setSignFlag("1");
			//提交申请
			failureList = ServiceImpl.failureTradeQuerySendEms(failureTradeQueryReqAll);
		
		if(failureList!=null&&failureList.size()>1){
			//取退单验签信息
			 String failureTradeQueryResponseInfor = (String)failureList.get(1);
			//验签信息返回对象
			 failureTradeQuery = (FailureTradeQuery)failureList.get(0);
			//解析数据判断
			 Map<String, Boolean> ValidateMap = ResInforValidate.FailureTradeQueryResInforValidate(failureTradeQueryResponseInfor);
			// Technique is applied only for answer code "000" with a nonzero amount. Code "000"
			// with amount "0" falls to the last else and gives null, as does any code other than
			// "002".
			if("000".equals(failureTradeQuery.getAnswerCode())&&!"0".equals(failureTradeQuery.getAmount())){
				failureTradeQuery2=Technique.technique(ValidateMap, failureTradeQuery);
			
					// If Technique leaves the amount at "0", the result counts as empty and null
					// is returned.
					if ("0".equals(failureTradeQuery2.getAmount())){
						
						msg = "记录为空";//页面提示
						failureTradeQuery2 = null;
						}
			}else if("002".equals(failureTradeQuery.getAnswerCode())){
				
				msg = "记录为空";//页面提示
				failureTradeQuery2=null;
			}else{
				msg = "查询失败";//页面提示
				failureTradeQuery2=null;
			}
		}else{
				msg = "查询失败";//页面提示
				failureTradeQuery2=null;
			}	
		}catch (Exception e) {
			msg = "批量退单查询失败";//页面提示
			failureTradeQuery2 = null;
			e.printStackTrace();
		}
		// The initial empty FailureTradeQuery is replaced on every path, so the result is either
		// the object Technique returned or null.
		return failureTradeQuery2;
	}
	
}
