/*
 * Queries failed trades for one merchant on one date, and stores the result when the gateway
 * answers successfully. The request is built and signed, then sent through ServiceImpl. The raw
 * reply is validated with ResInforValidate, merged with the parsed reply by Technique, and
 * inserted with FailureTradeInsert. Errors are logged and rethrown to the caller.
 */
package com.sylarix.payfor.FailureTradeQuery;

import com.sylarix.payfor.dto.FailureTradeQuery;
import com.sylarix.payfor.dto.FailureTradeQueryReq;
import com.sylarix.payfor.until.Config;
import com.sylarix.payfor.until.FailureTradeInsert;
import com.sylarix.payfor.until.ResInforValidate;
import com.sylarix.payfor.until.SYXLogger;
import com.sylarix.payfor.until.ServiceImpl;
import com.sylarix.payfor.until.SignatureManage;
import com.sylarix.payfor.until.SinPayLogger;
import com.sylarix.payfor.until.Technique;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class BLBankPayBackTrade {


	/**
	 * Returns the merged result that was inserted. If the reply is missing, has an answer code
	 * other than "000", or has an empty amount, it returns a new empty FailureTradeQuery.
	 */
	public static FailureTradeQuery failureTradeQuery(String TradeDate,
			String merId) throws Exception {

		List failureList = new ArrayList();
		FailureTradeQuery failureTradeQuery = new FailureTradeQuery();
		FailureTradeQuery failureTradeQuery2 = new FailureTradeQuery();
		FailureTradeQueryReq failureTradeQueryReq = new FailureTradeQueryReq();
		Properties config = Config.getInstance().getProperties();
		String version = config.getProperty("chinapay.version");
		failureTradeQueryReq.setMerId(merId);
		// From and to dates are both TradeDate, so the query covers a single day.
		failureTradeQueryReq.setFromDate(TradeDate);
		failureTradeQueryReq.setToDate(TradeDate);
		failureTradeQueryReq.setVersion(version);
		failureTradeQueryReq.setStat("6,9");

		try {
			FailureTradeQueryReq failureTradeQueryReqAll = SignatureManage
					.failureTradeQuerySign(failureTradeQueryReq);
			// The flag is set after signing, on the signed copy that is then logged and sent.
			failureTradeQueryReqAll.setSignFlag("1");
			String SYXLoggerStr = SinPayLogger
					.FailureTradeQueryReqMes(failureTradeQueryReqAll);
			SYXLogger.QueryprintData(SYXLoggerStr);
			failureList = ServiceImpl
					.failureTradeQuerySendEms(failureTradeQueryReqAll);
			// The send result must hold the parsed reply at index 0 and the raw reply text at
			// index 1. A null or shorter list is skipped and nothing is stored.
			if (failureList != null && failureList.size() > 1) {
				String failureTradeQueryResponseInfor = (String) failureList.get(1);
				failureTradeQuery = (FailureTradeQuery) failureList.get(0);
				Map<String, Boolean> ValidateMap = ResInforValidate
						.FailureTradeQueryResInforValidate(failureTradeQueryResponseInfor);
				if ("000".equals(failureTradeQuery.getAnswerCode())
						&& !"".equals(failureTradeQuery.getAmount())) {
					failureTradeQuery2 = Technique.technique(ValidateMap,
							failureTradeQuery);
					FailureTradeInsert.insert(failureTradeQuery2);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			SYXLogger.Queryerror(e);
			// Rethrown after logging, so the caller sees the failure instead of an empty result.
			throw e;
		}
		
		
		return failureTradeQuery2;
	}

}
