/*
 * Stores failed-trade records from a parsed failure query in the back-trade table, skipping any
 * whose merchant serial number already has rows there. For each record it queries by merseqid.
 * Only when getSize() then reports no rows does it copy the fields into a new schema, stamp it
 * with a fixed operator code and organisation and the current time, and save it. Afterwards the
 * query's list is replaced by just the records saved in this run, so later use of the query object
 * sees only new failures.
 */
package com.sylarix.payfor.until;

import com.sylarix.payfor.bl.BLPrpJbatchBackTrade;
import com.sylarix.payfor.dto.FailureTradeQuery;
import com.sylarix.payfor.dto.FailureTradeQueryRes;
import com.sylarix.payfor.dto.PrpJbatchBackTradeSchema;
import com.sylarix.utility.string.ChgDate;

import java.util.ArrayList;
import java.util.List;

/**
 * 失败交易入库处理
 */
public class FailureTradeInsert {
	/**
	 * Exceptions from query or save reach the caller, and records saved earlier in the loop are
	 * not removed by this method.
	 */
	public static void insert(FailureTradeQuery failureTradeQuery)throws Exception{
		
		List<FailureTradeQueryRes> failureTradeQueryResList= failureTradeQuery.getFailureTradeQueryResList();
		FailureTradeQueryRes failureTradeQueryRes = new FailureTradeQueryRes();
		BLPrpJbatchBackTrade blPrpJbatchBackTradeOld = new BLPrpJbatchBackTrade();
		ChgDate idate = new ChgDate();
		// Taken once before the loop, so every row saved in one call shares the same creation
		// time.
		String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm:ss");
		List<FailureTradeQueryRes> failureTradeQueryResListNew = new ArrayList<FailureTradeQueryRes>();
		//将失败交易信息入库
		for (int i = 0; i < failureTradeQueryResList.size(); i++) {
			failureTradeQueryRes = failureTradeQueryResList.get(i);			
			String merSeqId = failureTradeQueryRes.getMerSeqId();	
			//转义单引号，防止拼接条件时注入
			String merSeqIdSql = merSeqId == null ? null : merSeqId.replace("'", "''");
			// One query object is reused for every lookup, while each save gets a fresh
			// BLPrpJbatchBackTrade.
			blPrpJbatchBackTradeOld.query(" merseqid = '"+merSeqIdSql+"'");
			if(blPrpJbatchBackTradeOld.getSize()<=0){
				PrpJbatchBackTradeSchema prpJbatchBackTradeSchema = new PrpJbatchBackTradeSchema();
				prpJbatchBackTradeSchema.setMerid(failureTradeQueryRes.getMerId());				//商户号
				prpJbatchBackTradeSchema.setMerdate(failureTradeQueryRes.getMerDate());		    //交易日期
				prpJbatchBackTradeSchema.setMerseqid(failureTradeQueryRes.getMerSeqId());       //商户流水号
				prpJbatchBackTradeSchema.setCardno(failureTradeQueryRes.getCardNo());           //银行账号
				prpJbatchBackTradeSchema.setUsrname(failureTradeQueryRes.getUserName());        //用户名称
				prpJbatchBackTradeSchema.setTransamt(failureTradeQueryRes.getTransAmt());       //交易金额
				prpJbatchBackTradeSchema.setBackdate(failureTradeQueryRes.getBackdate());       //银行退单日期
				prpJbatchBackTradeSchema.setInfoback(failureTradeQueryRes.getInfoBack());       //退单原因
				prpJbatchBackTradeSchema.setStat(failureTradeQueryRes.getStat());               //交易处理状态
				prpJbatchBackTradeSchema.setOperatorCode("0000000000");                         //创建人代码
				prpJbatchBackTradeSchema.setOperatorCom("0000000000");                          //创建人所在机构
				prpJbatchBackTradeSchema.setOperatorDate(operatorTime);                         //创建时间
				BLPrpJbatchBackTrade blPrpJbatchBackTrade = new BLPrpJbatchBackTrade();			
				blPrpJbatchBackTrade.setArr(prpJbatchBackTradeSchema);
				blPrpJbatchBackTrade.save();	
				failureTradeQueryResListNew.add(failureTradeQueryRes);
			}			
		}
		failureTradeQuery.setFailureTradeQueryResList(null);
		failureTradeQuery.setFailureTradeQueryResList(failureTradeQueryResListNew);
		
	}

}
