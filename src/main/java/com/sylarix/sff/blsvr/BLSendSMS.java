/*
 * Builds SMS notices for claim registration and for payment transfers, then sends each batch
 * through one BLMessageCenter.send call. The payment paths look up pack detail rows, filtered to
 * certiType C or Y, by pack numbers, serial ids, or batch, record and settlement numbers. For each
 * row, they skip any row whose send record is already flagged Y, and compute the amount as fee
 * minus tax fee. They then read the phone and purpose from prplpaymain by payment number and fill
 * five business-number fields. The registration path writes to the reporter, the insured and each
 * survey user. Every sending method overwrites the shared responseList field, which doResult joins
 * for display.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.allinpay.tool.AllinPaySendMessageLogger;
import com.sylarix.claim.SMSService.feedback.custom.MessageSendDto;
import com.sylarix.claim.bl.facade.BLPrpLregistFacade;
import com.sylarix.claim.bl.facade.BLRegistFacade;
import com.sylarix.claim.dto.domain.PrpLregistDto;
import com.sylarix.claim.ui.control.action.UICodeAction;
import com.sylarix.payfor.until.ThirdPaySendMessageLogger;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utility.database.DbPool;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 车险的短信发送方法，支持转账成功和转账失败短信发送
 * 
 */
public class BLSendSMS {
	/**
	 * Result of the most recent BLMessageCenter.send call in this instance; each sending method
	 * replaces it, so only the last batch's responses remain for doResult to read.
	 */
	private Collection responseList = null;

	/**
	 * Delegates to the pack-detail overload of prepareDate; any exception it throws is printed and
	 * not rethrown, and the returned value is message, which nothing here changes from its empty
	 * start.
	 */
	public String sendPeiKuanMessage(DbPool dbpool, String packNos, String flag)
			throws Exception {
		String message = "";
		try {
			prepareDate(dbpool, packNos, flag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return message;
	}

	/**
	 * Appends each response entry's string form followed by <br>, so responses [a, b] give
	 * "a<br>b<br>"; responseList must already hold a send result, since its iterator is taken
	 * without a null check.
	 */
	private String doResult() {
		StringBuffer sbMessage = new StringBuffer("");
		Iterator itr = responseList.iterator();
		while (itr.hasNext()) {
			sbMessage.append(itr.next()
					+ "<br>");
		}
		return sbMessage.toString();
	}

	/**
	 * Builds the registration notices and sends them as one batch. checkUser1[0] and checkPhone[0]
	 * are read whenever a customer message is built, so those arrays need at least one element
	 * then. checkType and checkPhone must be at least as long as checkUserName, because all three
	 * share one index.
	 */
	private void prepareDate(String registNo, String[] checkType,
			String[] checkUserName, String[] checkUser1, String[] checkPhone,
			String reportorName, String reportorName1, String reportorPhone,
			String insuredName, String insuredName1, String insuredPhone)
			throws Exception {
		MessageSendDto messageSendDto = null;
		String returnMessage = "";
		ArrayList messageSendDtoList = new ArrayList();
		BLRegistFacade blRegistFacade = new BLRegistFacade();
		String isWhere = " registNo ='" + registNo + "'";
		String policyNo = "";
		String message = "";
		// Empty phones become a placeholder before the insured check and the survey message. If
		// both phones are empty, they then compare equal and the insured gets no separate message.
		if ("".equals(reportorPhone)) {
			reportorPhone = "未录入";
		}
		if ("".equals(insuredPhone)) {
			insuredPhone = "未录入";
		}
		try {
			// 获取配置名称
			String strModuleCode = AppConfig
					.get("sysconst.NewClaim_NoReceive_ModuleCode");

			BLPrpLregistFacade blPrpLregistFacade = new BLPrpLregistFacade();
			PrpLregistDto prpLregistDto = blPrpLregistFacade
					.findByPrimaryKey(registNo);
			// The loss time text comes from the damage end date's year, month and day parts. The
			// damage end hour must have at least five characters: characters 0-1 are the hour and
			// 3-4 the minute, so "14:30" gives "14时30分".
			String damageDate = prpLregistDto.getDamageEndDate().getYear()
					+ "年"
					+ prpLregistDto.getDamageEndDate().getMonth()
					+ "月"
					+ prpLregistDto.getDamageEndDate().getDate()
					+ "日"
					+ prpLregistDto.getDamageEndHour().substring(0, 2)
					+ "时"
					+ prpLregistDto.getDamageEndHour().substring(3, 5) + "分";
			// 给报案人发送短信
			if (isNotEmpty(reportorName)) {
				// The reporter and insured receive the same text, naming only the first survey
				// user and that user's phone.
				message = "尊敬的客户，您的报案已受理，车牌号码："
						+ prpLregistDto.getLicenseNo() + "，报案号："
						+ prpLregistDto.getRegistNo() + "，保单号："
						+ prpLregistDto.getPolicyNo() + "，出险时间："
						+ damageDate + "，出险地点："
						+ prpLregistDto.getDamageAddress() + "，为您提供服务的查勘员是："
						+ checkUser1[0] + "，联系电话：" + checkPhone[0] + "。" + "如有疑问，请致电："
						+ "96999。";
				messageSendDto = new MessageSendDto();
				messageSendDto.setMobilePhones(reportorPhone);
				messageSendDto.setContent(message);
				messageSendDto.setPriority("3");
				messageSendDto.setModuleCode(strModuleCode);
				messageSendDto.setReceive("0");
				// Acceptor "0" marks the reporter message, "1" the insured message, and survey
				// user messages take their own checkType entry.
				messageSendDto.setAcceptor("0");
				messageSendDtoList.add(messageSendDto);
			}

			// 给被保险人发送短信
			if (isNotEmpty(insuredName) && (!reportorPhone.equals(insuredPhone))) {
				message = "尊敬的客户，您的报案已受理，车牌号码："
						+ prpLregistDto.getLicenseNo() + "，报案号："
						+ prpLregistDto.getRegistNo() + "，保单号："
						+ prpLregistDto.getPolicyNo() + "，出险时间："
						+ damageDate + "，出险地点："
						+ prpLregistDto.getDamageAddress() + "，为您提供服务的查勘员是："
						+ checkUser1[0] + "，联系电话：" + checkPhone[0] + "。" + "如有疑问，请致电："
						+ "96999。";
				messageSendDto = new MessageSendDto();
				messageSendDto.setMobilePhones(insuredPhone);
				messageSendDto.setContent(message);
				messageSendDto.setPriority("3");
				messageSendDto.setModuleCode(strModuleCode);
				messageSendDto.setReceive("0");
				messageSendDto.setAcceptor("1");
				messageSendDtoList.add(messageSendDto);
			}
			// 给查勘员发送短信
			if (checkUserName != null) {
				// An empty insuredName1 falls back to the insured name on the registration record;
				// this value appears only in the survey user text.
				if ("".equals(insuredName1)) {
					insuredName1 = prpLregistDto.getInsuredName();
				}
				// Null or empty names are skipped by index; names ["a", "", "c"] produce two
				// messages, to checkPhone[0] with checkType[0] and to checkPhone[2] with
				// checkType[2].
				for (int k = 0; k < checkUserName.length; k++) {
					if (isNotEmpty(checkUserName[k])) {
						UICodeAction uiCodeAction = new UICodeAction();
						message = "车险，车牌号码："
								+ prpLregistDto.getLicenseNo() + "，报案号："
								+ registNo + "，保单号："
								+ prpLregistDto.getPolicyNo() + "，出险时间："
								+ damageDate + "，出险地点："
								+ prpLregistDto.getDamageAddress() + "，报案人："
								+ reportorName1 + "，联系号码：" + reportorPhone
								+ "，被保险人：" + insuredName1 + "，联系电话："
								+ insuredPhone + "。" + "请尽快联系客户。";

						messageSendDto = new MessageSendDto();
						messageSendDto.setMobilePhones(checkPhone[k]);
						messageSendDto.setContent(message);
						messageSendDto.setPriority("3");
						messageSendDto.setModuleCode(strModuleCode);
						messageSendDto.setReceive("0");
						messageSendDto.setAcceptor(checkType[k]);
						messageSendDtoList.add(messageSendDto);
					}
				}
			}
			// All messages built above go in one send; when no branch added a message, the list
			// passed is empty.
			BLMessageCenter blMessageCenter = new BLMessageCenter();
			responseList = blMessageCenter.send(messageSendDtoList);
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * 赔款发送短信
	 * 
	 * @param dbpool
	 * @param packNos
	 * @param flag
	 *            标志，1：按打包号查询并发送转账成功短信，其他：按流水号查询并发送转账失败短信
	 * @throws Exception
	 */
	private void prepareDate(DbPool dbpool, String packNos, String flag)
			throws Exception {
		MessageSendDto messageSendDto = null;
		ArrayList messageSendDtoList = new ArrayList();
		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
		try {
			String queryDetailCondi = "";
			// Flag "1" matches the ids against packno; any other value, null included, matches
			// them against merseqid. packNos is a comma-separated list that sqlLiteralList
			// re-quotes.
			if (null != flag && "1".equals(flag)) {
				queryDetailCondi = " packno in (" + sqlLiteralList(packNos)
						+ ") and certiType in( 'C','Y')";
			} else {
				queryDetailCondi = " merseqid in (" + sqlLiteralList(packNos)
						+ ") and certiType in( 'C','Y')";
			}
			String idMessage = "发送短信的打包号或流水号：" + packNos;
			ThirdPaySendMessageLogger.thirdPaySendMessageData(idMessage);
			// Loads every matching detail row before the loop; each row can yield at most one
			// queued message.
			blPrpJpackDetail.query(dbpool, queryDetailCondi);
			String checkUserMessage = "";
			String checkPhone = "";
			for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
				BLPrpJpackSendMessage blPrpJpackSendMessage = new BLPrpJpackSendMessage();
				// 根据打包号及转账流水号查询打包公共表中是否存在已经成功推送的数据，如果存在，则过滤掉，不再推送
				blPrpJpackSendMessage
						.query(dbpool, " packNo = '"
								+ blPrpJpackDetail.getArr(i).getPackNo()
								+ "' and visaSerialNo = '"
								+ blPrpJpackDetail.getArr(i)
										.getVisaSerialNo() + "'");
				// Only the first send record for the pack number and serial number is checked, and
				// the row is skipped only when its ifSendSuccess is "Y"; rows with no record, or a
				// record with any other value, are sent again.
				if (blPrpJpackSendMessage.getSize() > 0
						&& null != blPrpJpackSendMessage.getArr(0).getIfSendSuccess()
						&& "Y".equals(blPrpJpackSendMessage.getArr(0).getIfSendSuccess())) {
					continue;
				}
				// 收款人
				String userName = blPrpJpackDetail.getArr(i)
						.getReceiverfullname();
				// 收款账号==>获取后4位数
				String accountNo = blPrpJpackDetail.getArr(i).getBankAccount();
				// 转账金额
				String payMoney = new BigDecimal(blPrpJpackDetail
						.getArr(i).getFee().trim())
						.subtract(new BigDecimal(blPrpJpackDetail.getArr(i)
								.getTaxFee().trim()))
						.toPlainString();
				// 转账流水号
				String paymentNo = blPrpJpackDetail.getArr(i)
						.getVisaSerialNo();

				// payMoney above is fee minus tax fee as BigDecimal, e.g. "1000.00" - "50.00"
				// gives "950.00", and toPlainString keeps it out of exponent form. endAccount is
				// the last four characters of the account, so an account shorter than four throws
				// here.
				String endAccount = accountNo
						.substring(accountNo.length() - 4);

				// 转账失败原因
				String backReason = blPrpJpackDetail.getArr(i).getBackReason();

				// 查询发送短信的手机号码
				String queryCondition = "select mobilePhone,paypurpose from prplpaymain where ";
				// With no payment number the query gets "1 = 0", returns no rows, and leaves the
				// phone empty and the purpose as the bare prefix.
				if (null != paymentNo && !"".equals(paymentNo)) {
					queryCondition += " paymentNo = '" + paymentNo + "'";
				} else {
					queryCondition += " 1 = 0";
				}
				String paypurpose = "用途：";
				// Reset for each row so one record's phone is never used for the next.
				checkPhone = "";
				ResultSet resultSet = dbpool.query(queryCondition);
				// With several rows, the last phone wins and every purpose is appended with no
				// separator; a null purpose is appended as the text "null".
				while (resultSet.next()) {
					checkPhone = resultSet.getString("mobilePhone");
					paypurpose += resultSet.getString("paypurpose");
				}
				resultSet.close();
				// Flag "1" builds the success text; any other flag builds the failure text, which
				// includes backReason.
				if (null != flag && "1".equals(flag)) {
					checkUserMessage = "向您尾号"
							+ endAccount
							+ "的账户发起"
							+ payMoney
							+ "元理赔款转账，请注意查收，具体到账时间以银行为准。"
							+ paypurpose + "[国元保险]";
				} else {
					checkUserMessage = "向您尾号"
							+ endAccount
							+ "的账户发起"
							+ payMoney
							+ "元理赔款转账因"
							+ backReason
							+ "原因未成功。"
							+ paypurpose
							+ "[国元保险]";
				}

				// This overload logs and queues the message even when checkPhone is empty.
				String sendMessageXML = "发送短信的内容：" + checkUserMessage
						+ "<br>" + "收件人的手机号码：" + checkPhone;
				ThirdPaySendMessageLogger
						.thirdPaySendMessageData(sendMessageXML);
				String strModuleCode = AppConfig
						.get("sysconst.Payment_NoReceive_ModuleCode");
				messageSendDto = new MessageSendDto();
				messageSendDto.setMobilePhones(checkPhone);
				messageSendDto.setContent(checkUserMessage);
				// 扩展字段BUSINESSNO1-5存放相关业务号，收款人名称按GBK截取至50字节以内
				messageSendDto.setPriority("3");
				messageSendDto.setModuleCode(strModuleCode);
				messageSendDto.setReceive("0");
				messageSendDto.setAcceptor("");
				// BusinessNo1 joins the payment number and flag with a comma, e.g. "P1,1".
				messageSendDto.setBusinessNo1(paymentNo + "," + flag);
				// The name is cut to the longest prefix that fits in 50 GBK bytes without
				// splitting a character. For example, 30 two-byte characters (60 bytes) stop after
				// 25, because a 26th would make 52. The loop always reaches the cut, since the
				// full name exceeds 50.
				if (userName.getBytes("GBK").length > 50) {
					int result = 0;
					int cutLength = 0;
					for (int num = 0; num < userName.length(); num++) {
						int len = String.valueOf(userName.charAt(num)).getBytes("GBK").length;
						if (cutLength + len > 50)
							break;
						cutLength += len;
						result = num + 1;
					}
					userName = userName.substring(0, result);
				}
				messageSendDto.setBusinessNo2(userName);
				// 添加打包号和流水号
				messageSendDto.setBusinessNo3(blPrpJpackDetail.getArr(i)
						.getPackNo());
				messageSendDto.setBusinessNo4(blPrpJpackDetail.getArr(i)
						.getLogNo());
				// 添加险别
				messageSendDto.setBusinessNo5(blPrpJpackDetail.getArr(i)
						.getCertiType());
				messageSendDtoList.add(messageSendDto);
			}
			// The batch is sent after the loop, so a failure while building any row means nothing
			// from this call is sent.
			BLMessageCenter blMessageCenter = new BLMessageCenter();
			responseList = blMessageCenter.send(messageSendDtoList);

		} catch (Exception ex) {
			// Logs the error to the payment error log and rethrows it unchanged.
			ThirdPaySendMessageLogger.thirdSendMessageError(ex);
			throw ex;
		}
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. a'b becomes
	 * a''b; String.valueOf turns a null into "null".
	 */
	private static String sqlLiteral(String value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Splits on commas, trims each item, removes one pair of enclosing single quotes, escapes the
	 * rest and re-quotes it, so "'P1', P2" becomes "'P1','P2'".
	 */
	private static String sqlLiteralList(String values) {
		StringBuffer sb = new StringBuffer();
		String[] items = String.valueOf(values).split(",");
		for (int k = 0; k < items.length; k++) {
			String item = items[k].trim();
			// The length check stops a lone quote from passing both tests, which would make
			// substring(1, 0) throw.
			if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
				item = item.substring(1, item.length() - 1);
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append("'").append(sqlLiteral(item)).append("'");
		}
		return sb.toString();
	}

	/**
	 * Returns true for any non-null, non-empty string, whitespace-only included; "".equals(null)
	 * is false, so the null test after it is still reached without an exception.
	 */
	public boolean isNotEmpty(String checkString) {
		if ("".equals(checkString) || checkString == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 通过支付流水号发送短信
	 * 
	 * @param dbpool
	 * @param paymentNo
	 * @param flag
	 * @throws Exception
	 */
	private void prepareDatePaymentNo(DbPool dbpool, String paymentNo,
			String flag) throws Exception {
		MessageSendDto messageSendDto = null;
		ArrayList messageSendDtoList = new ArrayList();
		try {
			String checkUserMessage = "";
			String checkPhone = "";
			String userName = "";
			// 收款账号==>获取后3位数
			String accountNo = "";
			// 转账金额
			String payMoney = "";
			String endAccount = accountNo.substring(accountNo.length() - 3);
			// 转账失败原因
			String backReason = "";
			// 转账失败信息
			checkUserMessage = "向您尾号" + endAccount + "的账户发起" + payMoney
					+ "元（号牌号码）赔款转账因" + backReason + "原因未成功，请联系客服柜面！[国元保险]。";
			String queryCondition = "select mobilePhone from prplpaymain where ";
			// As in the other payment paths, a missing payment number yields "1 = 0" so the phone
			// stays empty.
			if (null != paymentNo && !"".equals(paymentNo)) {
				queryCondition += " paymentNo = '" + paymentNo + "'";
			} else {
				queryCondition += " 1 = 0";
			}

			ResultSet resultSet = dbpool.query(queryCondition);
			// Only mobilePhone is read here; with several rows, the last one's phone is used.
			while (resultSet.next()) {
				checkPhone = resultSet.getString("mobilePhone");
			}
			// This path takes the module code from the claim registration key, not the payment key
			// the other payment paths use.
			String strModuleCode = AppConfig
					.get("sysconst.NewClaim_NoReceive_ModuleCode");
			messageSendDto = new MessageSendDto();
			messageSendDto.setMobilePhones(checkPhone);
			messageSendDto.setContent(checkUserMessage);
			messageSendDto.setPriority("3");
			messageSendDto.setModuleCode(strModuleCode);
			messageSendDto.setReceive("0");
			messageSendDto.setAcceptor("");
			messageSendDtoList.add(messageSendDto);
			BLMessageCenter blMessageCenter = new BLMessageCenter();
			responseList = blMessageCenter.send(messageSendDtoList);
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * 在车险转账成功通过流水号发送短信
	 * 
	 * @param dbpool
	 * @param merseqIds
	 *            流水号
	 * @param flag
	 *            标志
	 * @throws Exception
	 */
	public void sendMessageByPaySuccess(DbPool dbpool, String merseqIds,
			String flag) throws Exception {
		MessageSendDto messageSendDto = null;
		ArrayList messageSendDtoList = new ArrayList();
		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
		try {
			// Always matches the ids against merseqid whatever the flag; flag only ends up in
			// BusinessNo1.
			String queryDetailCondi = " merseqid in (" + sqlLiteralList(merseqIds)
					+ ") and certiType in( 'C','Y')";
			String idMessage = "发送短信的流水号：" + merseqIds;
			ThirdPaySendMessageLogger.thirdPaySendMessageData(idMessage);
			blPrpJpackDetail.query(dbpool, queryDetailCondi);
			String checkUserMessage = "";
			String checkPhone = "";
			for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
				BLPrpJpackSendMessage blPrpJpackSendMessage = new BLPrpJpackSendMessage();
				// 根据打包号及转账流水号查询打包公共表中是否存在已经成功推送的数据，如果存在，则过滤掉，不再推送
				blPrpJpackSendMessage
						.query(dbpool, " packNo = '"
								+ blPrpJpackDetail.getArr(i).getPackNo()
								+ "' and visaSerialNo = '"
								+ blPrpJpackDetail.getArr(i)
										.getVisaSerialNo() + "'");
				// Same rule as the other payment paths: only a first send record flagged "Y" makes
				// the row skip.
				if (blPrpJpackSendMessage.getSize() > 0
						&& null != blPrpJpackSendMessage.getArr(0).getIfSendSuccess()
						&& "Y".equals(blPrpJpackSendMessage.getArr(0).getIfSendSuccess())) {
					continue;
				}
				// 收款人
				String userName = blPrpJpackDetail.getArr(i)
						.getReceiverfullname();
				// 收款账号==>获取后4位数
				String accountNo = blPrpJpackDetail.getArr(i).getBankAccount();
				// 转账金额
				String payMoney = new BigDecimal(blPrpJpackDetail
						.getArr(i).getFee().trim())
						.subtract(new BigDecimal(blPrpJpackDetail.getArr(i)
								.getTaxFee().trim()))
						.toPlainString();
				// 转账流水号
				String paymentNo = blPrpJpackDetail.getArr(i)
						.getVisaSerialNo();

				String endAccount = accountNo
						.substring(accountNo.length() - 4);

				// 转账失败原因
				String backReason = blPrpJpackDetail.getArr(i).getBackReason();

				// 查询发送短信的手机号码
				String queryCondition = "select mobilePhone,paypurpose from prplpaymain where ";
				if (null != paymentNo && !"".equals(paymentNo)) {
					queryCondition += " paymentNo = '" + paymentNo + "'";
				} else {
					queryCondition += " 1 = 0";
				}
				String paypurpose = "用途：";
				// 不沿用上一条记录的手机号码
				checkPhone = "";
				ResultSet resultSet = dbpool.query(queryCondition);
				String remark = "";
				// Here the last row's purpose replaces the previous one instead of being appended.
				while (resultSet.next()) {
					checkPhone = resultSet.getString("mobilePhone");
					remark = resultSet.getString("paypurpose");
				}
				// A null purpose, or the literal text "null", is cleared so the message does not
				// show "null" after the purpose label.
				if (null == remark || "null".equals(remark)) {
					remark = "";
				}
				paypurpose += remark;
				resultSet.close();
				// One success text is used for every flag value, unlike prepareDate, which
				// switches on the flag.
				checkUserMessage = "国元保险向您尾号"
						+ endAccount
						+ "的账户发起"
						+ payMoney
						+ "元转账，到账时间以银行为准，请注意查收。"
						+ paypurpose
						+ "。[国元保险]";

				// Rows without a phone are left out of the batch, and responseList is still
				// replaced by the send result, even when the list is empty.
				if (null != checkPhone && !"".equals(checkPhone)) {
					String sendMessageXML = "发送短信的内容：" + checkUserMessage
							+ "<br>" + "收件人的手机号码：" + checkPhone;
					ThirdPaySendMessageLogger
							.thirdPaySendMessageData(sendMessageXML);
					String strModuleCode = AppConfig
							.get("sysconst.Payment_NoReceive_ModuleCode");
					messageSendDto = new MessageSendDto();
					messageSendDto.setMobilePhones(checkPhone);
					messageSendDto.setContent(checkUserMessage);
					// 扩展字段BUSINESSNO1-5存放相关业务号，收款人名称按GBK截取至50字节以内
					messageSendDto.setPriority("3");
					messageSendDto.setModuleCode(strModuleCode);
					messageSendDto.setReceive("0");
					messageSendDto.setAcceptor("");
					messageSendDto.setBusinessNo1(paymentNo + "," + flag);
					// Applies the same 50-byte GBK cut as prepareDate before storing the payee
					// name in BusinessNo2.
					if (userName.getBytes("GBK").length > 50) {
						int result = 0;
						int cutLength = 0;
						for (int num = 0; num < userName.length(); num++) {
							int len = String.valueOf(userName.charAt(num)).getBytes("GBK").length;
							if (cutLength + len > 50)
								break;
							cutLength += len;
							result = num + 1;
						}
						userName = userName.substring(0, result);
					}
					messageSendDto.setBusinessNo2(userName);
					// 添加打包号和流水号
					messageSendDto.setBusinessNo3(blPrpJpackDetail.getArr(i)
							.getPackNo());
					messageSendDto.setBusinessNo4(blPrpJpackDetail.getArr(i)
							.getLogNo());
					// 添加险别
					messageSendDto.setBusinessNo5(blPrpJpackDetail.getArr(i)
							.getCertiType());
					messageSendDtoList.add(messageSendDto);
				}
			}
			BLMessageCenter blMessageCenter = new BLMessageCenter();
			responseList = blMessageCenter.send(messageSendDtoList);
		} catch (Exception ex) {
			ThirdPaySendMessageLogger.thirdSendMessageError(ex);
			throw ex;
		}
	}

	/**
	 * @param dbpool
	 * @param batchNo
	 * 批次号
	 * @param resNo
	 * 记录号
	 * @param visaserialno
	 * 结算单号
	 * @param flag
	 * @throws Exception
	 */
	public void sendMessageByAllinPaySuccess(DbPool dbpool, String batchNo,
			String resNo, String visaserialno, String flag) throws Exception {
		MessageSendDto messageSendDto = null;
		ArrayList messageSendDtoList = new ArrayList();
		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
		try {
			// Each of the three values is escaped and quoted by sqlLiteral, so a null becomes the
			// text 'null' in the condition; at most the rows matching all three, with certiType C
			// or Y, are loaded.
			String queryDetailCondi = " batchNo = '" + sqlLiteral(batchNo)
			+ "' and resNo = '" + sqlLiteral(resNo)
			+ "' and visaserialno = '" + sqlLiteral(visaserialno)
			+"' and certiType in( 'C','Y')";
			String idMessage = "发送短信的批次号--记录号--结算单号：" + batchNo+"--"+resNo+"--"+visaserialno;
			// This path writes to its own message log rather than the one the other payment paths
			// use.
			AllinPaySendMessageLogger.allinPayPaySendMessageData(idMessage);
			blPrpJpackDetail.query(dbpool, queryDetailCondi);
			String checkUserMessage = "";
			String checkPhone = "";
			for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
				BLPrpJpackSendMessage blPrpJpackSendMessage = new BLPrpJpackSendMessage();
				// 根据打包号及转账流水号查询打包公共表中是否存在已经成功推送的数据，如果存在，则过滤掉，不再推送
				blPrpJpackSendMessage
						.query(dbpool, " packNo = '"
								+ blPrpJpackDetail.getArr(i).getPackNo()
								+ "' and visaSerialNo = '"
								+ blPrpJpackDetail.getArr(i)
										.getVisaSerialNo() + "'");
				if (blPrpJpackSendMessage.getSize() > 0
						&& null != blPrpJpackSendMessage.getArr(0).getIfSendSuccess()
						&& "Y".equals(blPrpJpackSendMessage.getArr(0).getIfSendSuccess())) {
					continue;
				}
				// 收款人
				String userName = blPrpJpackDetail.getArr(i)
						.getReceiverfullname();
				// 收款账号==>获取后4位数
				String accountNo = blPrpJpackDetail.getArr(i).getBankAccount();
				// 转账金额
				String payMoney = new BigDecimal(blPrpJpackDetail
						.getArr(i).getFee().trim())
						.subtract(new BigDecimal(blPrpJpackDetail.getArr(i)
								.getTaxFee().trim()))
						.toPlainString();
				// 转账流水号
				String paymentNo = blPrpJpackDetail.getArr(i)
						.getVisaSerialNo();

				String endAccount = accountNo
						.substring(accountNo.length() - 4);

				// 查询发送短信的手机号码
				String queryCondition = "select mobilePhone,paypurpose from prplpaymain where ";
				if (null != paymentNo && !"".equals(paymentNo)) {
					queryCondition += " paymentNo = '" + paymentNo + "'";
				} else {
					queryCondition += " 1 = 0";
				}
				String paypurpose = "用途：";
				checkPhone = "";
				ResultSet resultSet = dbpool.query(queryCondition);
				while (resultSet.next()) {
					checkPhone = resultSet.getString("mobilePhone");
					// Like prepareDate, this appends every purpose, so a null purpose shows up as
					// "null" in the text.
					paypurpose += resultSet.getString("paypurpose");
				}
				resultSet.close();
				checkUserMessage = "国元保险向您尾号"
						+ endAccount
						+ "的账户发起"
						+ payMoney
						+ "元转账，到账时间以银行为准，请注意查收。"
						+ paypurpose
						+ "。[国元保险]";


				if (null != checkPhone && !"".equals(checkPhone)) {
					// As in sendMessageByPaySuccess, records without a phone number get no
					// message.
					String sendMessageXML = "发送短信的内容：" + checkUserMessage
							+ "<br>" + "收件人的手机号码：" + checkPhone;
					AllinPaySendMessageLogger.allinPayPaySendMessageData(sendMessageXML);
					String strModuleCode = AppConfig
							.get("sysconst.Payment_NoReceive_ModuleCode");
					messageSendDto = new MessageSendDto();
					messageSendDto.setMobilePhones(checkPhone);
					messageSendDto.setContent(checkUserMessage);
					// 扩展字段BUSINESSNO1-5存放相关业务号，收款人名称按GBK截取至50字节以内
					messageSendDto.setPriority("3");
					messageSendDto.setModuleCode(strModuleCode);
					messageSendDto.setReceive("0");
					messageSendDto.setAcceptor("");
					// BusinessNo1 again joins the settlement serial number and flag with a comma.
					messageSendDto.setBusinessNo1(paymentNo + "," + flag);
					if (userName.getBytes("GBK").length > 50) {
						int result = 0;
						int cutLength = 0;
						for (int num = 0; num < userName.length(); num++) {
							int len = String.valueOf(userName.charAt(num)).getBytes("GBK").length;
							if (cutLength + len > 50)
								break;
							cutLength += len;
							result = num + 1;
						}
						userName = userName.substring(0, result);
					}
					messageSendDto.setBusinessNo2(userName);
					// 添加打包号和流水号
					messageSendDto.setBusinessNo3(blPrpJpackDetail.getArr(i)
							.getPackNo());
					messageSendDto.setBusinessNo4(blPrpJpackDetail.getArr(i)
							.getLogNo());
					// 添加险别
					messageSendDto.setBusinessNo5(blPrpJpackDetail.getArr(i)
							.getCertiType());
					messageSendDtoList.add(messageSendDto);
				}
			}
			BLMessageCenter blMessageCenter = new BLMessageCenter();
			// The whole batch goes in one send after the loop, replacing responseList.
			responseList = blMessageCenter.send(messageSendDtoList);
		} catch (Exception ex) {
			// Logs the error to this path's own error log and rethrows it unchanged.
			AllinPaySendMessageLogger.allinPaySendMessageError(ex);
			throw ex;
		}
	}

}
