/*
 * Builds the text to sign for each request type by concatenating its fields in a fixed order with
 * no separators. The text is signed with SiglenatureManageTool under the request's merId, and the
 * result is stored in the request's chkValue. The same, now modified, object is returned. Each
 * method must run before the matching ServiceImpl send method, which transmits chkValue unchanged.
 */
package com.sylarix.payfor.until;

import com.sylarix.payfor.dto.BalanceQueryReq;
import com.sylarix.payfor.dto.DepositDetailQueryReq;
import com.sylarix.payfor.dto.FailureTradeQueryReq;
import com.sylarix.payfor.dto.SinPayQueryReq;
import com.sylarix.payfor.dto.SinPayReq;

/**
*      签名类：为各类请求报文生成签名串
*   (1) sinPaySign 单笔交易
*   (2) sinPayQuerySign 单笔交易查询
*   (3) failureTradeQuerySign 批量退单查询
*   (4) balanceQueryReqSign 备付金余额查询
*   (5) depositDetailQuerySign 备付金明细查询
*/
public class SignatureManage {
	
/**
*生成单笔交易签名串，放在chkValue中。
*/
public static SinPayReq sinPaySign(SinPayReq sinPayReq) throws Exception{
// Fields are joined directly, so a null field adds the text 'null', and this order alone decides
// the signed text. Neither chkValue nor signFlag is part of it.
String msg2 = sinPayReq.getMerId() + sinPayReq.getMerDate()+sinPayReq.getMerSeqId()+sinPayReq.getCardNo()+sinPayReq.getUsrName()+sinPayReq.getOpenBank()+sinPayReq.getProv()+sinPayReq.getCity()+sinPayReq.getTransAmt()+sinPayReq.getPurpose()+sinPayReq.getSubBank()+sinPayReq.getFlag()+sinPayReq.getVersion();
System.out.println("按顺序连接的录入信息："+msg2);
String chkValue =SiglenatureManageTool.sigle(msg2, sinPayReq.getMerId());
// The request is changed in place, and the returned object is the same instance.
sinPayReq.setChkValue(chkValue);
System.out.println("单笔交易签名"+chkValue);

return sinPayReq;
}

/**
*生成交易查询签名串，放在chkValue中。
*/
public static SinPayQueryReq sinPayQuerySign(SinPayQueryReq sinPayQueryReq)throws Exception{
	// Only merId, merDate, merSeqId and version are signed.
	String msg2 = sinPayQueryReq.getMerId() + sinPayQueryReq.getMerDate()+sinPayQueryReq.getMerSeqId()+sinPayQueryReq.getVersion();
	System.out.println("客户端提交的信息："+msg2);
	String chkValue =SiglenatureManageTool.sigle(msg2, sinPayQueryReq.getMerId());
	sinPayQueryReq.setChkValue(chkValue);
	System.out.println("单笔查询签名"+chkValue);
		return sinPayQueryReq;
}

/**
*生成批量退单查询签名串，放在chkValue中
*/
public static FailureTradeQueryReq failureTradeQuerySign(FailureTradeQueryReq failureTradeQueryReq)throws Exception{
	// The stat value sits between toDate and version in the signed text.
	String msg2 = failureTradeQueryReq.getMerId() + failureTradeQueryReq.getFromDate()+ failureTradeQueryReq.getToDate()+failureTradeQueryReq.getStat()+failureTradeQueryReq.getVersion();
	System.out.println("客户端提交的信息："+msg2);
	String chkValue =SiglenatureManageTool.sigle(msg2, failureTradeQueryReq.getMerId());
	System.out.println("批量退单查询签名"+chkValue);
	failureTradeQueryReq.setChkValue(chkValue);
	return failureTradeQueryReq;
}
/**
*生成备付金余额查询签名串，放在chkValue中
*/
public static  BalanceQueryReq balanceQueryReqSign(BalanceQueryReq  balanceQueryReq)throws Exception{
	// For example, merId 'M1' with version 'V2' signs the text 'M1V2'.
	String msg2 = balanceQueryReq.getMerId() +balanceQueryReq.getVersion();
	String chkValue =SiglenatureManageTool.sigle(msg2,  balanceQueryReq.getMerId());
	System.out.println("备付金余额查询签名"+chkValue);
	 balanceQueryReq.setChkValue(chkValue);
	return  balanceQueryReq;

}
/**
*生成备付金明细查询签名串，放在chkValue中
*/
public static  DepositDetailQueryReq depositDetailQuerySign(DepositDetailQueryReq  depositDetailQueryReq)throws Exception{
	// Type comes before version here, while the deposit detail form lists version first. Only this
	// concatenation order affects the signature.
	String msg2 = depositDetailQueryReq.getMerId()+depositDetailQueryReq.getFromDate()+depositDetailQueryReq.getToDate()+depositDetailQueryReq.getType() +depositDetailQueryReq.getVersion();
	String chkValue =SiglenatureManageTool.sigle(msg2,depositDetailQueryReq.getMerId());
	System.out.println("备付金余额查询签名"+chkValue);
	depositDetailQueryReq.setChkValue(chkValue);
	 return   depositDetailQueryReq;
}
}
