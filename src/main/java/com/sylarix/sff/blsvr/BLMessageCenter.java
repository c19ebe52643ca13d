/*
 * Sends claim-handling SMS messages through one of two channels: a web-service call that posts the
 * message as XML, or a URL call that posts it as a parameter map. Both endpoints are read from
 * AppConfig. The overloads that take a type pick the channel, with "1" meaning URL and any other
 * value meaning web. The web batch path also writes each outcome to PrpJpackSendMessage rows,
 * updating a matching row or inserting a new one. Both batch paths return readable result lines
 * chosen by the acceptor.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.claim.SMSService.ServiceInterface;
import com.sylarix.claim.SMSService.URLInterface;
import com.sylarix.claim.SMSService.feedback.MessageHandler;
import com.sylarix.claim.SMSService.feedback.custom.MessageSendDto;
import com.sylarix.payfor.until.ThirdPaySendMessageLogger;
import com.sylarix.sff.schema.PrpJpackSendMessageSchema;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utility.string.ChgDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BLMessageCenter {

	/** 接收类型：WEB接口*/
	public static final String SEND_WEBSERVICE = "0";
	/** 接收类型：URL入机*/
	public static final String SEND_URL = "1";
	
	/**
	 * 调用使用WEB方式
	 * @param sendDto
	 * @return 0：发送成功；1：发送失败
	 * @throws Exception 
	 */
	public String send(MessageSendDto sendDto) throws Exception {
		// Defaults to failure, and only a returned code of exactly "0" changes it, so null or any
		// other code yields "1". Exceptions from the XML conversion or the call reach the caller.
		String isFail = "1";
		MessageHandler handler = new MessageHandler();
		String reqXml = handler.convertObject2Xml(sendDto);	// 生成报文
		String endpoint = AppConfig.get("sysconst.ENDPOINT_URL");
		ServiceInterface service = new ServiceInterface(endpoint,"sendSMS");
		String ruleCode = service.send(reqXml);
		
		if("0".equals(ruleCode)){
			isFail = "0";
		}
			
		return isFail;
	}

	/**
	 * 群发短信，并记录发送结果
	 * @param sendDtoList
	 * @return
	 * @throws Exception 
	 */
	public Collection send(List<MessageSendDto> sendDtoList) throws Exception {
		
		Collection rtnList = new ArrayList();
		
		// A null or empty list returns null, not an empty collection, so callers must check for
		// null. A non-empty list whose acceptors are all unrecognised returns an empty collection.
		if(null == sendDtoList || sendDtoList.size() == 0) {
			return null;
		}
		
		String reqXml = "";
		String ruleCode = "0";
		MessageSendDto sendDto = null;
		MessageHandler handler = new MessageHandler();
		// One service instance built from sysconst.ENDPOINT_URL is reused for every message in the
		// list.
		String endpoint = AppConfig.get("sysconst.ENDPOINT_URL");
		ServiceInterface service = new ServiceInterface(endpoint,"sendSMS");
		BLPrpJpackSendMessage blPrpJpackSendMessage = null;
		BLPrpJpackSendMessage blPrpJpackSendMessageOld = null;
		PrpJpackSendMessageSchema iPrpJpackSendMessageSchema = null;
		String ifSuccessFlag="";
		ChgDate chg = new ChgDate();
		String errorName = "成功";
		Iterator itr = sendDtoList.iterator();
		while(itr.hasNext()) {
			sendDto = (MessageSendDto) itr.next();
			// Reset for each message so that error text from an earlier failed send is not written
			// against a later successful one.
			errorName = "成功";
			
			reqXml = handler.convertObject2Xml(sendDto);
			// A failed send does not stop the batch: the exception text becomes errorName and the
			// code is forced to "1", so the message is recorded as failed. The request XML is
			// logged through ThirdPaySendMessageLogger only after a send that did not throw.
			try {
				ruleCode = service.send(reqXml);
				ThirdPaySendMessageLogger
						.thirdPaySendMessageData("发送短信的报文：" + reqXml);
			} catch (Exception e) {
				System.out.println("发送短信失败，报文：");
				System.out.println(reqXml);
				errorName = e+"";
				e.printStackTrace();
				ThirdPaySendMessageLogger.thirdSendMessageError(e);
				ruleCode = "1";
			}
					
			// Known acceptor codes add a line to the returned list; any other acceptor adds
			// nothing. Every message sets the flag stored in the record below.
			if("0".equals(ruleCode)){
					ifSuccessFlag = "Y";
					if("customer".equals(sendDto.getAcceptor())){
						rtnList.add("报案人信息发送成功！");
					}else if("insured".equals(sendDto.getAcceptor())){
						rtnList.add("被保险人信息发送成功！");
					}else if("check".equals(sendDto.getAcceptor())){
						rtnList.add("查勘人信息发送成功！");
					}else if("manager".equals(sendDto.getAcceptor())){
						rtnList.add("理赔主管人信息发送成功！");
					}else if("checkdeliver".equals(sendDto.getAcceptor())){
						rtnList.add("查勘被转交人员信息发送成功！");
					}else if("rchk".equals(sendDto.getAcceptor())){
						rtnList.add("复勘被转交人员信息发送成功！");
					}else if("verif".equals(sendDto.getAcceptor())){
						rtnList.add("核损被转交人员信息发送成功！");
					}else if("propv".equals(sendDto.getAcceptor())){
						rtnList.add("财产核损被转交人员信息发送成功！");
					}else if("certadeliver".equals(sendDto.getAcceptor())){
						rtnList.add("定损被转交人员信息发送成功！");
					}else if("surveydeliver".equals(sendDto.getAcceptor())){
						rtnList.add("调查被转交人员信息发送成功！");
					}else {
						ifSuccessFlag = "Y";
					}
			}else{
					ifSuccessFlag = "N";
					if("customer".equals(sendDto.getAcceptor())){
						rtnList.add("报案人信息发送失败！");
					}else if("insured".equals(sendDto.getAcceptor())){
						rtnList.add("被保险人信息发送失败！");
					}else if("check".equals(sendDto.getAcceptor())){
						rtnList.add("查勘人信息发送失败！");
					}else if("manager".equals(sendDto.getAcceptor())){
						rtnList.add("理赔主管人信息发送失败！");
					}else if("checkdeliver".equals(sendDto.getAcceptor())){
						rtnList.add("查勘被转交人员信息发送失败！");
					}else if("rchk".equals(sendDto.getAcceptor())){
						rtnList.add("复勘被转交人员信息发送失败！");
					}else if("verif".equals(sendDto.getAcceptor())){
						rtnList.add("核损被转交人员信息发送失败！");
					}else if("propv".equals(sendDto.getAcceptor())){
						rtnList.add("财产核损被转交人员信息发送失败！");
					}else if("certadeliver".equals(sendDto.getAcceptor())){
						rtnList.add("定损被转交人员信息发送失败！");
					}else if("surveydeliver".equals(sendDto.getAcceptor())){
						rtnList.add("调查被转交人员信息发送失败！");
					}else {
						ifSuccessFlag = "N";
					}
			}

			// 错误信息过长时截断
			if(errorName.length()>480){
				// For example, a 500-character exception text is cut to its first 480 characters
				// plus the two-character ellipsis, giving 482 characters.
				errorName = errorName.substring(0, 480)+"……";
			}
			// An empty businessNo1 skips recording. Otherwise it must hold at least two
			// comma-separated parts, the serial number and then the flag. With no comma,
			// arrBussiness[1] throws ArrayIndexOutOfBoundsException, and a null value throws
			// NullPointerException at split. Neither is caught, so such a message ends the whole
			// call and the collected result lines are not returned.
			if(!"".equals(sendDto.getBusinessNo1())){
				blPrpJpackSendMessage = new BLPrpJpackSendMessage();
				blPrpJpackSendMessageOld = new BLPrpJpackSendMessage();
				// businessNo1：visaserialno,标志；标志为1时记录发送信息，否则记录回执信息
				String []arrBussiness = sendDto.getBusinessNo1().split(",");
				// Flag "1" records the outbound message in the Send columns. Any other flag, as in
				// "abc,2", records it as a receipt in the Back columns. Both branches look for an
				// existing row by pack number, log number, certificate type and serial number,
				// taken from businessNo3, businessNo4, businessNo5 and the first part of
				// businessNo1.
				if("1".equals(arrBussiness[1])){
					blPrpJpackSendMessageOld.query(" packno='"+escapeSql(sendDto.getBusinessNo3())+"' and logno='"+escapeSql(sendDto.getBusinessNo4())
							+"' and CertiType='"+escapeSql(sendDto.getBusinessNo5())+"' and visaserialno = '"+escapeSql(arrBussiness[0])+"'");
					// When rows match, only the first one is changed and written back by update.
					// Errors from query, update or save are not caught here and abort the
					// remaining messages.
					if(blPrpJpackSendMessageOld.getSize()>0){
							iPrpJpackSendMessageSchema = blPrpJpackSendMessageOld.getArr(0);
							blPrpJpackSendMessageOld.getArr(0).setSendMessage(sendDto.getContent());
							blPrpJpackSendMessageOld.getArr(0).setIfSendSuccess(ifSuccessFlag);
							blPrpJpackSendMessageOld.getArr(0).setSendUserDate(chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
							blPrpJpackSendMessageOld.getArr(0).setErrorName(errorName);
							blPrpJpackSendMessageOld.update();//更新已有记录
							continue;
						
					}else{
						// With no match, a new row is inserted that also stores the receiver name
						// from businessNo2 and the phone numbers.
						iPrpJpackSendMessageSchema = new PrpJpackSendMessageSchema();
						iPrpJpackSendMessageSchema.setVisaSerialno(arrBussiness[0]);
						iPrpJpackSendMessageSchema.setPackNo(sendDto.getBusinessNo3());
						iPrpJpackSendMessageSchema.setLogNo(sendDto.getBusinessNo4());
						iPrpJpackSendMessageSchema.setCertiType(sendDto.getBusinessNo5());
						iPrpJpackSendMessageSchema.setSendMessage(sendDto.getContent());
						iPrpJpackSendMessageSchema.setIfSendSuccess(ifSuccessFlag);
						iPrpJpackSendMessageSchema.setSendUserDate(chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
						iPrpJpackSendMessageSchema.setReceiverfullName(sendDto.getBusinessNo2());
						iPrpJpackSendMessageSchema.setTelPhone(sendDto.getMobilePhones());
						iPrpJpackSendMessageSchema.setErrorName(errorName);
						blPrpJpackSendMessage.setArr(iPrpJpackSendMessageSchema);
						blPrpJpackSendMessage.save();
						continue;
					}
			    }else{
			    	blPrpJpackSendMessageOld.query(" packno='"+escapeSql(sendDto.getBusinessNo3())+"' and logno='"+escapeSql(sendDto.getBusinessNo4())
							+"' and CertiType='"+escapeSql(sendDto.getBusinessNo5())+"' and visaserialno = '"+escapeSql(arrBussiness[0])+"'");
					if(blPrpJpackSendMessageOld.getSize()>0){
							iPrpJpackSendMessageSchema = blPrpJpackSendMessageOld.getArr(0);
							blPrpJpackSendMessageOld.getArr(0).setBackMessage(sendDto.getContent());
							blPrpJpackSendMessageOld.getArr(0).setIfBackSuccess(ifSuccessFlag);
							// Receipt updates set the back user code and back user company to
							// fixed strings of ten zeros.
							blPrpJpackSendMessageOld.getArr(0).setBackUserCode("0000000000");
							blPrpJpackSendMessageOld.getArr(0).setBackUserCom("0000000000");
							blPrpJpackSendMessageOld.getArr(0).setBackUserDate(chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
							blPrpJpackSendMessageOld.getArr(0).setErrorName(errorName);
							blPrpJpackSendMessageOld.update();//更新已有记录
							continue;
					}else{
							// As with send records, a new receipt row also carries the receiver
							// name and phone numbers, but leaves the back user code and company
							// unset.
							iPrpJpackSendMessageSchema = new PrpJpackSendMessageSchema();
							iPrpJpackSendMessageSchema.setVisaSerialno(arrBussiness[0]);
							iPrpJpackSendMessageSchema.setPackNo(sendDto.getBusinessNo3());
							iPrpJpackSendMessageSchema.setLogNo(sendDto.getBusinessNo4());
							iPrpJpackSendMessageSchema.setCertiType(sendDto.getBusinessNo5());
							iPrpJpackSendMessageSchema.setBackMessage(sendDto.getContent());
							iPrpJpackSendMessageSchema.setIfBackSuccess(ifSuccessFlag);
							iPrpJpackSendMessageSchema.setBackUserDate(chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
							iPrpJpackSendMessageSchema.setReceiverfullName(sendDto.getBusinessNo2());
							iPrpJpackSendMessageSchema.setTelPhone(sendDto.getMobilePhones());
							iPrpJpackSendMessageSchema.setErrorName(errorName);
							blPrpJpackSendMessage.setArr(iPrpJpackSendMessageSchema);
							blPrpJpackSendMessage.save();
						}
				}
			}
		}
		
		return rtnList;
	}
	
	/**
	 * 按发送类型选择发送方式
	 * @param sendDto
	 * @param type 1：URL方式，其他：WEB方式
	 * @return
	 * @throws Exception 
	 */
	public String send(MessageSendDto sendDto, String type) throws Exception {
		
		String rtnStr = "";
		// Type "1" selects the URL channel, while null or any other type goes to the web service.
		if (SEND_URL.equals(type)) {
			rtnStr = sendURL(sendDto);
		} else {
			rtnStr = send(sendDto);
		}
		return rtnStr;
	}
	
	/**
	 * URL方式发送
	 * 
	 * @param sendDto
	 * @return 0：发送成功；1：发送失败
	 * @throws Exception
	 */
	private String sendURL(MessageSendDto sendDto) throws Exception {
		// Success on this channel is the literal reply "OK"; anything else, including null,
		// returns "1".
		String isFail = "1";
		MessageHandler handler = new MessageHandler();
		Map paramMap = handler.convertObject2Map(sendDto);
		String urlPath = AppConfig.get("sysconst.SMS_ENDPOINT_URL");
		URLInterface service = new URLInterface(urlPath);
		String ruleCode = service.send(paramMap);

		if ("OK".equals(ruleCode)) {
			isFail = "0";
		}

		return isFail;
	}
	
	/**
	 * 按发送类型群发
	 * 
	 * @param sendDtoList
	 * @param type 1：URL方式，其他：WEB方式
	 * @return
	 * @throws Exception
	 */
	public Collection send(List<MessageSendDto> sendDtoList, String type) throws Exception {

		Collection rtnList = new ArrayList();

		if (SEND_URL.equals(type)) {
			rtnList = sendURL(sendDtoList);
		} else {
			rtnList = send(sendDtoList);
		}
		
		return rtnList;
	}
	
	/**
	 *  URL方式群发
	 * @param sendDtoList
	 * @return
	 * @throws Exception
	 */
	private Collection sendURL(List<MessageSendDto> sendDtoList) throws Exception {
		
		Collection rtnList = new ArrayList();

		// As in the web batch, a null or empty list returns null.
		if (null == sendDtoList || sendDtoList.size() == 0) {
			return null;
		}

		Map paramMap = null;
		String ruleCode = "";
		MessageSendDto sendDto = null;
		MessageHandler handler = new MessageHandler();
		// The endpoint for this channel comes from sysconst.SMS_ENDPOINT_URL, and one instance
		// serves the whole list.
		String urlPath = AppConfig.get("sysconst.SMS_ENDPOINT_URL");
		URLInterface service = new URLInterface(urlPath);

		Iterator itr = sendDtoList.iterator();
		while (itr.hasNext()) {
			sendDto = (MessageSendDto) itr.next();
			paramMap = handler.convertObject2Map(sendDto);
			// Nothing here is caught or stored. An exception from the conversion or the call ends
			// the loop, and a reply counts as success only when it is exactly "0". Every message
			// adds one line, and unrecognised acceptors, propv included, get the generic line.
			ruleCode = service.send(paramMap);
			if ("0".equals(ruleCode)) {
				if ("customer".equals(sendDto.getAcceptor())) {
					rtnList.add("报案人信息发送成功！");
				} else if ("insured".equals(sendDto.getAcceptor())) {
					rtnList.add("被保险人信息发送成功！");
				} else if ("check".equals(sendDto.getAcceptor())) {
					rtnList.add("查勘人信息发送成功！");
				} else if ("manager".equals(sendDto.getAcceptor())) {
					rtnList.add("理赔主管人信息发送成功！");
				} else if ("checkdeliver".equals(sendDto.getAcceptor())) {
					rtnList.add("查勘被转交人员信息发送成功！");
				} else if ("rchk".equals(sendDto.getAcceptor())) {
					rtnList.add("复勘被转交人员信息发送成功！");
				} else if ("verif".equals(sendDto.getAcceptor())) {
					rtnList.add("核损被转交人员信息发送成功！");
				} else if ("certadeliver".equals(sendDto.getAcceptor())) {
					rtnList.add("定损被转交人员信息发送成功！");
				} else if ("surveydeliver".equals(sendDto.getAcceptor())) {
					rtnList.add("调查被转交人员信息发送成功！");
				} else {
					rtnList.add("信息发送成功！");
				}
			} else {
				if ("customer".equals(sendDto.getAcceptor())) {
					rtnList.add("报案人信息发送失败！");
				} else if ("insured".equals(sendDto.getAcceptor())) {
					rtnList.add("被保险人信息发送失败！");
				} else if ("check".equals(sendDto.getAcceptor())) {
					rtnList.add("查勘人信息发送失败！");
				} else if ("manager".equals(sendDto.getAcceptor())) {
					rtnList.add("理赔主管人信息发送失败！");
				} else if ("checkdeliver".equals(sendDto.getAcceptor())) {
					rtnList.add("查勘被转交人员信息发送失败！");
				} else if ("rchk".equals(sendDto.getAcceptor())) {
					rtnList.add("复勘被转交人员信息发送失败！");
				} else if ("verif".equals(sendDto.getAcceptor())) {
					rtnList.add("核损被转交人员信息发送失败！");
				} else if ("certadeliver".equals(sendDto.getAcceptor())) {
					rtnList.add("定损被转交人员信息发送失败！");
				} else if ("surveydeliver".equals(sendDto.getAcceptor())) {
					rtnList.add("调查被转交人员信息发送失败！");
				} else {
					rtnList.add("信息发送失败！");
				}
			}

		}
		
		return rtnList;

	}
	
	// 转义SQL字符串中的单引号
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside its quoted SQL literal; for example,
		// a'b becomes a''b. Null stays null, and concatenation puts it into the filter as the text
		// null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 校验返回码格式
	 * @param ruleCode
	 * @return
	 */
	private boolean checkRuleCode(String ruleCode) {
		// Matches exactly four characters: a digit, a digit from 1 to 9, a lowercase letter and a
		// digit. For example, "01a5" passes and "00a5" fails, and a null code throws
		// NullPointerException.
		if (ruleCode.matches("^\\d{1}[1-9]{1}[a-z]{1}\\d{1}$")){
		 return true;
		}else{
			return false;
		}
	}
}
