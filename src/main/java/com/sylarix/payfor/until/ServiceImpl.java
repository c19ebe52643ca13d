/*
 * Sends each kind of request to the URL configured for it, logs the raw reply, parses it with
 * AnalysisTool, and returns a two-element list. Index 0 holds the parsed object and index 1 the
 * raw reply string. Single payment and deposit detail requests go as form fields through
 * SendPostRequestByFormChinaPay. The other queries are built as name=value pairs joined with '&'
 * and sent through SendPostRequestByForm. The chkValue read from each request is sent as is, so
 * the request must first be signed by the matching SignatureManage method. Error handling differs
 * between the methods, as noted on each.
 */
package com.sylarix.payfor.until;

import com.sylarix.payfor.dto.BalanceQueryReq;
import com.sylarix.payfor.dto.BalanceQueryRes;
import com.sylarix.payfor.dto.DepositDetailQuery;
import com.sylarix.payfor.dto.DepositDetailQueryReq;
import com.sylarix.payfor.dto.DepositDetailQueryRes;
import com.sylarix.payfor.dto.FailureTradeQuery;
import com.sylarix.payfor.dto.FailureTradeQueryReq;
import com.sylarix.payfor.dto.FailureTradeQueryRes;
import com.sylarix.payfor.dto.SinPayQueryReq;
import com.sylarix.payfor.dto.SinPayQueryRes;
import com.sylarix.payfor.dto.SinPayReq;
import com.sylarix.payfor.dto.SinPayRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.httpclient.NameValuePair;

/**
* 发送各类交易报文并解析应答，返回解析结果和原始应答报文
*/		
public class ServiceImpl {
	AnalysisTool analysisTool = new AnalysisTool();
	/**
	 * Returns an empty list instead of throwing when sending or parsing fails, so callers must
	 * check the size before reading index 0 or 1.
	 */
	public static List sinPaySendEms(SinPayReq sinPayReq)throws Exception{
		List listSinPayRes = new ArrayList();
		SinPayRes sinPayRes = new SinPayRes();
		//单笔交易反馈信息
		String sinPayResponseInfor = "";
		StringBuffer params = new StringBuffer();
		
		String merId = sinPayReq.getMerId();
		String merDate = sinPayReq.getMerDate();
		String merSeqId = sinPayReq.getMerSeqId();
		String cardNo = sinPayReq.getCardNo();
		String usrName = sinPayReq.getUsrName();
		
		String openBank = sinPayReq.getOpenBank();
		String prov = sinPayReq.getProv();
		String city = sinPayReq.getCity();
		String transAmt = sinPayReq.getTransAmt();
		String  purpose=sinPayReq.getPurpose(); 
		String subBank = sinPayReq.getSubBank();
		String  flag= sinPayReq.getFlag();
	
        String version = sinPayReq.getVersion();
        String signFlag = sinPayReq.getSignFlag();
        String chkValue = sinPayReq.getChkValue();
        
		//取得配置文件信息
		Properties config = Config.getInstance().getProperties();
		String url = config.getProperty("chinapay.sinpay.url");
		
		// The order here only sets the form order. The signature covers the fields as concatenated
		// in SignatureManage.sinPaySign, which leaves out chkValue and signFlag.
		NameValuePair[] data = { 
				 	new NameValuePair("merId", merId), 
					new NameValuePair("merDate", merDate),
					new NameValuePair("merSeqId",merSeqId),
					new NameValuePair("cardNo", cardNo),
					new NameValuePair("usrName", usrName),
					new NameValuePair("openBank",openBank),
					new NameValuePair("prov", prov),
					new NameValuePair("city",	city),
					new NameValuePair("transAmt", transAmt),
					new NameValuePair("purpose",purpose),
					new NameValuePair("subBank",subBank),
					new NameValuePair("flag", flag),
			        new NameValuePair("version", version),
			        new NameValuePair("chkValue", chkValue),
					new NameValuePair("signFlag", signFlag)

			};
		try

		{
			sinPayResponseInfor =SendPostRequestByFormChinaPay.sendPostRequestByForm(url, data);
			SYXLogger.printData(sinPayResponseInfor);
			// Parsing reads the raw reply, which is then kept alongside the result at index 1.
			sinPayRes= AnalysisTool.sinPayAnalysis( sinPayResponseInfor);
			listSinPayRes.add(sinPayRes);
			listSinPayRes.add(sinPayResponseInfor);
		}catch (Exception e)
		{   SYXLogger.error(e);
		e.printStackTrace();}
			return listSinPayRes;
	
	}
	
	/**
	 * 单笔交易查询发送报文
	 * 
	 */
	public static List sinPayQuerySendEms(SinPayQueryReq sinPayQueryReq)throws Exception{
		List sinPayQueryList = new ArrayList();
		SinPayQueryRes singleQueryRes = new SinPayQueryRes();
		//单笔交易查询反馈报文
		String sinPayQueryResponseInfor = "";
		StringBuffer params = new StringBuffer();
//		取出请求Bean中的信息并存入临时变量中
		String merId = sinPayQueryReq.getMerId();
		String merDate = sinPayQueryReq.getMerDate();
		String merSeqId = sinPayQueryReq.getMerSeqId();
		
		String version = sinPayQueryReq.getVersion();
        String signFlag = sinPayQueryReq.getSignFlag();
        String chkValue = sinPayQueryReq.getChkValue();
    
		Properties config = Config.getInstance().getProperties();
		String url = config.getProperty("chinapay.sinpayquery.url");
		
		// Produces merId=...&merDate=...&... with values appended verbatim, so a null field
		// becomes the text 'null'.
		params.append("merId").append("=").append(merId).append("&")
		.append("merDate").append("=").append(merDate).append("&")
		.append("merSeqId").append("=").append(merSeqId).append("&")
		.append("version").append("=").append(version).append("&")
		.append("signFlag").append("=").append(signFlag).append("&")
		.append("chkValue").append("=").append(chkValue);
		
		// There is no catch here, so a send or parse failure reaches the caller with no log from
		// this method.
		sinPayQueryResponseInfor = SendPostRequestByForm.sendPostRequestByForm(url, params);
		SYXLogger.QueryprintData("单笔查询返回信息："+sinPayQueryResponseInfor);
		//将查询反馈报文信息解析并存入临时变量中
		singleQueryRes=AnalysisTool.sinPayQueryAnalysis( sinPayQueryResponseInfor);
		sinPayQueryList.add(singleQueryRes);
		sinPayQueryList.add(sinPayQueryResponseInfor);
		return sinPayQueryList;
	}
	
	/**
	 * 失败交易查询发送报文
	 * 
	 */
	public static List failureTradeQuerySendEms(FailureTradeQueryReq failureTradeQueryReq)throws Exception{
		List failureList = new ArrayList();
		FailureTradeQuery failureTradeQuery =new FailureTradeQuery();
		FailureTradeQueryRes failureTradeQueryRes = new FailureTradeQueryRes();

		String failureTradeQueryResponseInfor = "";
		StringBuffer params = new StringBuffer();
		String merId = failureTradeQueryReq.getMerId();
		
		String fromDate = failureTradeQueryReq.getFromDate();
		String toDate = failureTradeQueryReq.getToDate();
		String stat = failureTradeQueryReq.getStat();
		String version = failureTradeQueryReq.getVersion();
        String signFlag = failureTradeQueryReq.getSignFlag();
        String chkValue = failureTradeQueryReq.getChkValue();
		Properties config = Config.getInstance().getProperties();
		String url = config.getProperty("chinapay.failureTradeQuery.url");

		// Seven pairs in this order. The signature from failureTradeQuerySign covers merId,
		// fromDate, toDate, stat and version.
		params.append("merId").append("=").append(merId).append("&")
		.append("fromDate").append("=").append(fromDate).append("&")
		.append("toDate").append("=").append(toDate).append("&")
		.append("stat").append("=").append(stat).append("&")
		.append("version").append("=").append(version).append("&")
		.append("signFlag").append("=").append(signFlag).append("&")
		.append("chkValue").append("=").append(chkValue);
		failureTradeQueryResponseInfor = SendPostRequestByForm.sendPostRequestByForm(url, params);
		SYXLogger.QueryprintData("批量退单查询返回信息："+failureTradeQueryResponseInfor);
		// The parsed result is a FailureTradeQuery holding the failed trades, and that object, not
		// its list, is stored at index 0.
		failureTradeQuery =  AnalysisTool.failureTradeQueryAnalysis(failureTradeQueryResponseInfor);
		failureTradeQuery.getFailureTradeQueryResList();

	    failureList.add(failureTradeQuery);
	    failureList.add(failureTradeQueryResponseInfor);
		return failureList;
	}
	/**
	 * 备付金余额查询发送报文
	 * 
	 */
	public static List balanceQuerySendEms(BalanceQueryReq balanceQueryReq)throws Exception{      	
		BalanceQueryRes balanceQueryRes = new BalanceQueryRes();
		String balanceQueryResponseInfor = "";
		List balanceList = new ArrayList();
		StringBuffer params = new StringBuffer();
		String merId = balanceQueryReq.getMerId();
		String version = balanceQueryReq.getVersion();
        String signFlag = balanceQueryReq.getSignFlag();
        String chkValue = balanceQueryReq.getChkValue();
        
		//取得配置文件信息
		Properties config = Config.getInstance().getProperties();
		String url = config.getProperty("chinapay.BalanceQuery.url");
		System.out.println("url:" + url);
		// Only merId, version, signFlag and chkValue are sent. The signature from
		// balanceQueryReqSign covers merId and version.
		params.append("merId").append("=").append(merId).append("&")
		.append("version").append("=").append(version).append("&")
		.append("signFlag").append("=").append(signFlag).append("&")
		.append("chkValue").append("=").append(chkValue);
		try{
		balanceQueryResponseInfor = SendPostRequestByForm.sendPostRequestByForm(url, params);
		
		SYXLogger.QueryprintData("备付金余额查询返回信息："+balanceQueryResponseInfor);
		balanceQueryRes =AnalysisTool.balanceQueryAnalysis(balanceQueryResponseInfor);
		balanceList.add(balanceQueryRes);
		balanceList.add(balanceQueryResponseInfor);
		}catch (Exception e)
			{   SYXLogger.Queryerror(e);
			e.printStackTrace();
			throw e;
			}
				return balanceList;
	}
	
	/**
	 * 备付金明细查询发送报文
	 * 
	 */
	public static List depositDetailQuerySendEms(DepositDetailQueryReq depositDetailQueryReq)throws Exception{
		DepositDetailQueryRes depositDetailQueryRes=new DepositDetailQueryRes();
		DepositDetailQuery  depositDetailQuery= new DepositDetailQuery();
		List listSinPayRes = new ArrayList();
		//备付金明细查询反馈信息
		String depositDetailQueryResponseInfor = "";
		StringBuffer params = new StringBuffer();
		//取出请求Bean中的信息并存入临时变量中
		String merId = depositDetailQueryReq.getMerId();
		String fromDate = depositDetailQueryReq.getFromDate();
		String toDate = depositDetailQueryReq.getToDate();

		String type = depositDetailQueryReq.getType();
        String version = depositDetailQueryReq.getVersion();
          String signFlag = depositDetailQueryReq.getSignFlag();
          String chkValue = depositDetailQueryReq.getChkValue();
		
		//取得配置文件信息
		Properties config = Config.getInstance().getProperties();
		String url = config.getProperty("chinapay.DepositDetailQuery.url");
		
		// Sent as form fields like the single payment request, so the reply comes back with its
		// lines joined by CRLF.
		NameValuePair[] data = { 
				 	new NameValuePair("merId", merId), 
					new NameValuePair("fromDate", fromDate),
					new NameValuePair("toDate",toDate),
					
			        new NameValuePair("version", version),
					new NameValuePair("type", type),
			        new NameValuePair("chkValue", chkValue),
					new NameValuePair("signFlag", signFlag)

			};
		
		try

		{
			depositDetailQueryResponseInfor =SendPostRequestByFormChinaPay.sendPostRequestByForm(url, data);
			SYXLogger.QueryprintData("备付金明细查询返回信息："+depositDetailQueryResponseInfor);
			
			// The parsed DepositDetailQuery goes to index 0 and the raw reply to index 1.
			depositDetailQuery=AnalysisTool.depositDetailQueryAnalysis( depositDetailQueryResponseInfor);

			listSinPayRes.add(depositDetailQuery);
			listSinPayRes.add(depositDetailQueryResponseInfor);
		}catch (Exception e)
		{   SYXLogger.Queryerror(e);;
		e.printStackTrace();
		throw e;}
			return listSinPayRes;
	}
	
}
