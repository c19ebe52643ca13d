/*
 * Filters a refund query result through a validation map keyed by merSeqId. Entries mapped to true
 * go into a new FailureTradeQuery, which also gets their count, the BigDecimal sum of their
 * amounts and answer code "000". The input object's list is only read.
 */
package com.sylarix.payfor.until;

import com.sylarix.payfor.dto.FailureTradeQuery;
import com.sylarix.payfor.dto.FailureTradeQueryRes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Technique {

	public static FailureTradeQuery technique(Map<String, Boolean> ValidateMap,FailureTradeQuery failureTradeQuery){
		FailureTradeQuery failureTradeQuery2 = new FailureTradeQuery();
		boolean flag;
		List<FailureTradeQueryRes>  failureTradeQueryResList = failureTradeQuery.getFailureTradeQueryResList();
		List<FailureTradeQueryRes> failureTradeQueryResList2 = new ArrayList<FailureTradeQueryRes>();
		FailureTradeQueryRes failureTradeQueryRes = new FailureTradeQueryRes();
		int amount = 0;//退单笔数
		BigDecimal total= new BigDecimal("0.0");//退单总金额
		String merSeqId= "";
		for (int i = 0; i < failureTradeQueryResList.size(); i++) {
			failureTradeQueryRes = failureTradeQueryResList.get(i);
			merSeqId = failureTradeQueryRes.getMerSeqId();
			// Every merSeqId in the list must be a key of ValidateMap; an absent key unboxes null
			// and throws NullPointerException.
			flag = ValidateMap.get(merSeqId);
			System.out.println();
			if(flag){
				amount++;
				// TransAmt must be a decimal string. Two kept rows of "10.50" and "2.5" give total
				// "13.00" and amount "2".
				total = total.add(new BigDecimal(failureTradeQueryRes.getTransAmt()));
				failureTradeQueryResList2.add(failureTradeQueryRes);
			}
		}
		String amount2 = amount+"";
		String total2 = total+"";
		failureTradeQuery2.setAnswerCode("000");
		failureTradeQuery2.setAmount(amount2);
		failureTradeQuery2.setTotal(total2);
		failureTradeQuery2.setFailureTradeQueryResList(failureTradeQueryResList2);
		return failureTradeQuery2;
	}
}
