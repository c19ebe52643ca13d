/*
 * Checks the signature on each kind of response message by cutting the message into signed text
 * and a signature value, then passing both to ResInforValidateTool.verifySignature. Most checks
 * take the final 256 characters as the signature. The single payment response is cut at an '&'.
 * The failed trade query response is checked line by line, and each line's result goes into a map.
 * No state is shared between calls, so they can be made in any order.
 */
package com.sylarix.payfor.until;

import com.sylarix.payfor.dto.FailureTradeQueryRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* 反馈报文验签
*   (1) sinPayResInforValidate               单笔支付交易反馈验证
*   (2) sinPayQueryResInforValidate          单笔支付交易查询反馈验证
*   (3) balanceQueryResInforValidate         备付金余额查询反馈验证
*   (4) depositDetailQueryResInforValidate   备付金明细查询反馈验证
*   (5) FailureTradeQueryResInforValidate    批量退单查询反馈验证
*   (6) reconciliaResInforValidate           对账文件的验证
 */
public class ResInforValidate {
	
	/**
	 * 单笔支付交易反馈验证
	 * @param strRes 单笔交易反馈报文。
	 * @return boolean 验证标志
	 * @throws Exception 可能抛出IO,NULL,指针异常
	 */
	public static boolean sinPayResInforValidate(String strRes)  throws Exception{
		boolean flag = false;
		// The positions of the last and first '&' mark where the signed text ends in the two
		// response shapes handled below.
		int dex = strRes.lastIndexOf("&");
		int dex1 = strRes.indexOf("&");
		String[] parts = strRes.split("&");
	   System.out.println(parts.length);
	   // With more than three '&'-separated fields, the tenth field holds the signature as
	   // name=value, and everything before the last '&' is the signed text. Otherwise the second
	   // field holds it, and only the text before the first '&' is signed. For example,
	   // 'a=1&chkValue=XYZ' splits into two parts, so 'a=1' is checked against 'XYZ'.
	   if(parts.length>3){
			int Res_chkValue = parts[9].indexOf("=");
			String ChkValue = parts[9].substring(Res_chkValue+1);
			String msg = strRes.substring(0, dex);
			flag= ResInforValidateTool.verifySignature(msg, ChkValue);
		}else{
			int Res_chkValue = parts[1].indexOf("=");
			String chkValue = parts[1].substring(Res_chkValue+1);
			String msg = strRes.substring(0, dex1);
			flag= ResInforValidateTool.verifySignature(msg, chkValue);
		}
		return flag;
	}
	
	/**
	 * 单笔交易查询反馈验证
	 * @param sinPayQueryMes 单笔交易查询反馈报文。
	 * @return boolean 验证标志
	 * @throws Exception 可能抛出IO,NULL,指针异常
	 */
	public static boolean sinPayQueryResInforValidate
		(String sinPayQueryMes) throws Exception{
		// The last 256 characters are the signature and the rest is the signed text. A
		// 300-character message gives signed text of characters 0 to 43 and a signature of
		// characters 44 to 299. A message shorter than 256 characters makes substring throw.
		int dex = sinPayQueryMes.length()-256;
		String msg = sinPayQueryMes.substring(0,dex);
		String chkValue = sinPayQueryMes.substring(dex);
		boolean flag = ResInforValidateTool.verifySignature(msg, chkValue);
		return flag;
	}
	/**
	 * 失败交易查询反馈验证
	 * @param message 失败交易查询反馈报文。
	 * @return Map 应答码及各笔交易流水号对应的验证标志
	 * @throws Exception 可能抛出IO,NULL,指针异常
	 */
	public static Map<String, Boolean> FailureTradeQueryResInforValidate(String message) throws Exception{
		boolean flag;
		Map<String, Boolean> ValidateMap =null;
		int dex1;
		int dex2;
		String failureTradeQueryResArray [] ;
		List<FailureTradeQueryRes> FailurtradeQueryResList = new ArrayList<FailureTradeQueryRes>();
		FailureTradeQueryRes failureTradeQueryRes1 = new FailureTradeQueryRes();
		// Lines are split on CRLF: the first line is the header and each further line is one
		// failed trade.
		String [] messageArray = message.split("\r\n");
		if(messageArray.length>1){
			ValidateMap = new HashMap<String, Boolean>();
			// The header's first three characters are the answer code, which keys the header's
			// verification result. The signed text runs up to and including the last '|', and the
			// signature is whatever follows it.
			String answerCode = messageArray[0].substring(0,3);
			dex1 = messageArray[0].lastIndexOf("|");
			String failureHeadMes = messageArray[0].substring(0,dex1+1);
			String  failureHeadMesChkValue = messageArray[0].substring(dex1+1);
			flag = ResInforValidateTool.verifySignature(failureHeadMes, failureHeadMesChkValue);
			ValidateMap.put(answerCode, flag);
			// Each trade line is keyed by its third '|'-separated field. All results share one
			// map, so a repeated key, including one equal to the answer code, keeps only the last
			// result put.
			for(int i=1;i<messageArray.length;i++){
				failureTradeQueryResArray=messageArray[i].split("\\|");
				String mreSeqId = failureTradeQueryResArray[2];
				dex2 = messageArray[i].lastIndexOf("|");
				String failureMes = messageArray[i].substring(0,dex2+1);
				String failureMesChkValue =messageArray[i].substring(dex2+1);
				boolean flag2 = ResInforValidateTool.verifySignature(failureMes, failureMesChkValue);
				System.out.println("存入map的" + flag2);
				ValidateMap.put(mreSeqId, flag2);
				}
		
	}else{
		// A single-line message holds only the header, so the map gets just the answer code entry.
		ValidateMap = new HashMap<String, Boolean>();
		String answerCode = messageArray[0].substring(0,3);
		dex1 = messageArray[0].lastIndexOf("|");
		String failureHeadMes = messageArray[0].substring(0,dex1+1);
		String  failureHeadMesChkValue = messageArray[0].substring(dex1+1);
		flag = ResInforValidateTool.verifySignature(failureHeadMes, failureHeadMesChkValue);
		ValidateMap.put(answerCode, flag);
	}
		flag = true;
		return ValidateMap;
}
	/**
	 * 备付金余额查询反馈验证
	 * @param balanceMse 备付金余额查询反馈报文。
	 * @return boolean 验证标志
	 * @throws Exception 可能抛出IO,NULL,指针异常
	 */
	public static boolean balanceQueryResInforValidate
		(String balanceMse) throws Exception{
		// Split the same way as the single payment query: the final 256 characters are the
		// signature.
		int dex = balanceMse.length()-256;
		String msg = balanceMse.substring(0,dex);
		String chkValue = balanceMse.substring(dex);
		boolean flag = ResInforValidateTool.verifySignature(msg, chkValue);
		return flag;
	}
	/**
	 * 备付金明细查询反馈验证
	 * @param message 备付金明细查询反馈报文。
	 * @return boolean 验证标志
	 * @throws Exception 可能抛出IO,NULL,指针异常
	 */
	public static boolean depositDetailQueryResInforValidate
		(String message) throws Exception{
		// Split the same way: the signature must be the last 256 characters of the message.
		int dex = message.length()-256;
		String msg = message.substring(0,dex);
		String chkValue = message.substring(dex);
		boolean flag = ResInforValidateTool.verifySignature(msg, chkValue);
		return flag;
	}
	/**
	 * 对账文件签名验证
	 * @param message 对账文件内容
	 * @return boolean 验证标志 
	 * @throws Exception 可能抛出IO,NULL,指针异常
	 */
	public static boolean reconciliaResInforValidate (String message) throws Exception{
		// Reconciliation content is handled the same way, so nothing may follow the 256-character
		// signature at the end.
		int dex = message.length()-256;
		String msg = message.substring(0,dex);
		String chkValue = message.substring(dex);

		boolean flag = ResInforValidateTool.verifySignature(msg, chkValue);
		return flag;
	}
	
}
