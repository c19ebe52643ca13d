/*
 * Builds a three-item batch payment request from fixed test data and submits it through
 * TranxServiceImpl.batchRepPay. Configuration is loaded first, then a summary and a detail list
 * are built, attached to one BatchRepPayDto and sent, and any exception is printed.
 */
package com.sylarix.allinpay.service;

import com.sylarix.allinpay.dto.BatchRepPayDto;
import com.sylarix.allinpay.dto.TransDetailsDto;
import com.sylarix.allinpay.dto.TransSumDto;
import com.sylarix.allinpay.tool.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class batchRepPayMain {
	public static void main(String[] args) {
		BatchRepPayDto batchRepPayDto = new BatchRepPayDto();
		TransSumDto transSumDtos = new TransSumDto();
		
		Config config = Config.getInstance(); // 加载配置类
		config.getProperties();
		//测试
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		// The fixed prefix plus the current milliseconds gives each run a distinct request serial.
		batchRepPayDto.setReqSN("13216"+String.valueOf(System.currentTimeMillis()));
		batchRepPayDto.setComcode("0000000000");
		transSumDtos.setBusinessCode("10600");
		// The item count of 3 matches the three detail objects added below.
		transSumDtos.setTotalItem("3");
		// The total equals the sum of the detail amounts: 100000 + 1 + 1 = 100002.
		transSumDtos.setTotalSum("100002");
		// The pattern yyyyMMddHHmmss produces a 14-digit timestamp string.
		transSumDtos.setSubmitTime(df.format(new Date()));
		List<TransDetailsDto> transDetailsDtos = new ArrayList<TransDetailsDto>();
		TransDetailsDto dto1 = new TransDetailsDto();
		TransDetailsDto dto2 = new TransDetailsDto();
		TransDetailsDto dto3 = new TransDetailsDto();
		dto1.setSN("0001");
		dto1.setAccountName("张三");
		// Only the first detail sets an account property; the other two leave it unset.
		dto1.setAccountProp("0");
		dto1.setAccountNo("603023061216191772");
		dto1.setBankCode("403");
		dto1.setAmount("100000");
		dto1.setCurrency("NBK");
		transDetailsDtos.add(dto1);
		dto2.setSN("0002");
		dto2.setAccountName("系统对接测试02");
		dto2.setAccountNo("622682-0013800763464");
		dto2.setBankCode("403");
		dto2.setAmount("1");
		dto2.setCurrency("NBK");
		transDetailsDtos.add(dto2);
		dto3.setSN("0003");
		dto3.setAccountName("系统对接测试03");
		dto3.setAccountNo("621034-32645-1271");
		dto3.setBankCode("403");
		dto3.setAmount("1");
		dto3.setCurrency("NBK");
		transDetailsDtos.add(dto3);
		
		batchRepPayDto.setTransSumDto(transSumDtos);
		// The summary and detail list must both be attached before the service call reads them.
		batchRepPayDto.setTransDetailsDtos(transDetailsDtos);
		TranxServiceImpl service = new TranxServiceImpl();
		
		try {
			// Failures are printed here and not rethrown, so main exits normally either way.
			service.batchRepPay(batchRepPayDto);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
