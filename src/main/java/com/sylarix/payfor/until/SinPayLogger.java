/*
 * Turns each of five payment request objects into one pipe-delimited string for logging. Every
 * method reads the getters in a fixed order and joins them with "|", so a null getter shows as the
 * text "null". The single-payment builder masks the card number through maskTail and puts the
 * fixed text "***" in two places. The query, refund, balance and deposit-detail builders print
 * every field they read, including the check value, after a Chinese label.
 */
package com.sylarix.payfor.until;

import com.sylarix.payfor.dto.BalanceQueryReq;
import com.sylarix.payfor.dto.DepositDetailQueryReq;
import com.sylarix.payfor.dto.FailureTradeQueryReq;
import com.sylarix.payfor.dto.SinPayQueryReq;
import com.sylarix.payfor.dto.SinPayReq;

public class SinPayLogger {

	/**
	 * Fields 5 and 15 are always the literal "***", and the card number keeps only its last four
	 * characters. Unlike the other builders, no label is put in front.
	 */
	public static String sinPayLoggerMes(SinPayReq sinPayReq){
		//单笔代付请求信息
		String sinPayLoggerMes = 
				sinPayReq.getMerId()+"|"+
				sinPayReq.getMerDate()+"|"+
				sinPayReq.getMerSeqId()+"|"+
				maskTail(sinPayReq.getCardNo())+"|"+
				"***"+"|"+
				sinPayReq.getOpenBank()+"|"+
				sinPayReq.getProv()+"|"+
				sinPayReq.getCity()+"|"+
				sinPayReq.getTransAmt()+"|"+
				sinPayReq.getPurpose()+"|"+
				sinPayReq.getSubBank()+"|"+
				sinPayReq.getFlag()+"|"+
				sinPayReq.getVersion()+"|"+
				sinPayReq.getSignFlag()+"|"+
				"***";
		return sinPayLoggerMes;
	}
	/**
	 * A value longer than four characters becomes "****" plus its last four, e.g.
	 * "6222000011112222" gives "****2222". Four or fewer characters give just "****", and null
	 * gives the text "null".
	 */
	private static String maskTail(Object value){
		if(value == null){
			return "null";
		}
		String s = String.valueOf(value);
		return s.length() > 4 ? "****" + s.substring(s.length() - 4) : "****";
	}
	public static String sinPayQueryLoggerMes(SinPayQueryReq payQueryReq){
		//单笔查询请求信息
		String sinPayQueryLoggerMes = "单笔查询请求信息："+
				payQueryReq.getMerId()+"|"+
				payQueryReq.getMerDate()+"|"+
				payQueryReq.getMerSeqId()+"|"+
				payQueryReq.getVersion()+"|"+
				payQueryReq.getSignFlag()+"|"+
				payQueryReq.getChkValue();	
		return sinPayQueryLoggerMes;
	}
	public static String FailureTradeQueryReqMes(FailureTradeQueryReq failureTradeQueryReq){
		//批量退单请求信息
		String failureTradeQueryReqMes= "批量退单请求信息："+
				failureTradeQueryReq.getMerId()+"|"+
				failureTradeQueryReq.getFromDate()+"|"+
				"|"+
				failureTradeQueryReq.getToDate()+"|"+
				failureTradeQueryReq.getStat()+"|"+
				failureTradeQueryReq.getVersion()+"|"+
				"|"+
				failureTradeQueryReq.getSignFlag()+"|"+                            
				failureTradeQueryReq.getChkValue();
		return failureTradeQueryReqMes;
				
	}
	public static String balanceQueryMes(BalanceQueryReq balanceQueryReq){
		//备付金余额请求信息
		String balanceStr = "备付金余额请求信息："+
				balanceQueryReq.getMerId()+"|"+
				balanceQueryReq.getVersion()+"|"+
				balanceQueryReq.getSignFlag()+"|"+
				balanceQueryReq.getChkValue();                         
		return balanceStr;
	}
	public static String depositDetailQueryMes(DepositDetailQueryReq depositDetailQueryReq){
		//备付金明细请求信息
		String depositDetailQuery= "备付金明细请求信息："+
				depositDetailQueryReq.getMerId()+"|"+
				depositDetailQueryReq.getFromDate()+"|"+
				depositDetailQueryReq.getToDate()+"|"+
				depositDetailQueryReq.getType()+"|"+
				depositDetailQueryReq.getVersion()+"|"+
				depositDetailQueryReq.getSignFlag()+"|"+
				depositDetailQueryReq.getChkValue();
		return depositDetailQuery;

	}

}
