/*
 * Runs a single trade query by hand. It loads configuration, fills a QueryTradeDto header and a
 * nested QtransreqDto with fixed test values, and passes them to TranxServiceImpl.QueryTrade,
 * printing any exception.
 */
package com.sylarix.allinpay.service;

import com.sylarix.allinpay.dto.QtransreqDto;
import com.sylarix.allinpay.dto.QueryTradeDto;
import com.sylarix.allinpay.tool.Config;

public class QueryTradeMain {

	public static void main(String[] args) {

		Config config = Config.getInstance(); // 加载配置类
		config.getProperties();
		
		
		QueryTradeDto queryTradeDto =new QueryTradeDto();
		QtransreqDto qtransreqDto = new QtransreqDto();
		//测试
		queryTradeDto.setTrxCode("200004");
		// The fixed prefix is followed by the current milliseconds, so each run sends a new
		// request serial.
		queryTradeDto.setReqSN("13217"+String.valueOf(System.currentTimeMillis()));
		queryTradeDto.setLevel("5");
		queryTradeDto.setDateType("2");
		queryTradeDto.setVersion("03");
		queryTradeDto.setComcode("0000000000");
		qtransreqDto.setQuerySN("1400827064227");
		qtransreqDto.setStatus("2");
		qtransreqDto.setType("1");
		qtransreqDto.setEndDay("");

		// The query block is attached to the header before the call, so the service receives both
		// in one object.
		queryTradeDto.setQtransreqDto(qtransreqDto);
		TranxServiceImpl service = new TranxServiceImpl();
		
		try {
			service.QueryTrade(queryTradeDto);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
