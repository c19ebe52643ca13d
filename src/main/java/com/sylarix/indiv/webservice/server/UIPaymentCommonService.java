/*
 * Handles an online-sales payment confirmation for issued policies: it reads an XML request,
 * checks each fee entry against the plan-fee records, builds a receipt with plan-fee, detail,
 * cheque and pay-exchange objects, and answers with an XML response that carries the voucher.
 * paySaveConfirm does all the work in one pass: parse the HEAD and BODY, validate the entries,
 * total the fees by reason, build the receipt details, post through payRefIafVerify, then read the
 * receipt and voucher numbers. Each failure sets a response code and message before it throws, and
 * the finally block always builds the response from the shared dto. The batch-count helper only
 * splits text length into 2000-character blocks.
 */
package com.sylarix.indiv.webservice.server;

import com.sylarix.account.blsvr.BLAccBankAccount;
import com.sylarix.account.dbsvr.DBAccBankCode;
import com.sylarix.allinpay.until.XMLHandlerAllinPay;
import com.sylarix.indiv.webservice.server.dto.PayConfirm_PlanfeeRespDto;
import com.sylarix.indiv.webservice.server.dto.PaymentConfirm_PlanfeeRequestDto;
import com.sylarix.prpall.blsvr.cb.BLPrpCmain;
import com.sylarix.sff.blsvr.BLPrpJCheck;
import com.sylarix.sff.blsvr.BLPrpJPayExch;
import com.sylarix.sff.blsvr.BLPrpJpayRefDetail;
import com.sylarix.sff.blsvr.BLPrpJpayRefMain;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJplanFee;
import com.sylarix.sff.blsvr.BLPrpJvoucherNo;
import com.sylarix.sff.dbsvr.DBPrpJplanFee;
import com.sylarix.sff.schema.PrpJCheckSchema;
import com.sylarix.sff.schema.PrpJPayExchSchema;
import com.sylarix.sff.schema.PrpJpayRefDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * 
 * function: 网销收付确认（用于正式保单）接口
 * 
 */
public class UIPaymentCommonService {

	private void checkRequestData(UIPaymentCommonServiceDto requestDto, String strErrorCode, String strErrorMessage,
			String transType) throws Exception {

	}

	/*
	 * 按每段2000字符计算分批数
	 */
	private void dealInterfacedata(String TransType, String payway, String proposalId, String xml) throws Exception {

		// Integer division gives the number of full 2000-character blocks, e.g. 4500 characters
		// gives 2, and 1500 or 0 characters give 0.
		int n = xml.length() / 2000;
		// Raises a zero count to one, so a short or empty string still counts as a single batch.
		if (n == 0)
			n = 1;
		// Adds a batch for any leftover characters: 4500 - 2*2000 = 500 > 0 gives 3, while 4000
		// stays at 2 and 1500 (1500 - 2000 < 0) stays at 1.
		if ((xml.length() - n * 2000) > 0)
			n++;
		for (int i = 0; i < n; i++) {
           

		}

	}

	/**
	 * 收付确认：解析请求报文，生成收据与凭证，返回响应报文
	 * 
	 * @param xml 请求报文
	 * @return 响应报文
	 * @throws Exception
	 */
	public String paySaveConfirm(String xml) throws Exception {

		// 数据报文头信息
		String strErrorCode = "200";
		String strErrorMessage = "";
		ChgDate chgDate = new ChgDate();
		// The receipt date is always today's date in yyyy-MM-dd form; the request's own PAYREFDATE
		// is used only as the cheque date further down.
		String strPayRefDate = chgDate.getCurrentTime("yyyy-MM-dd") + "";// 操作日期
		String strReturn = "";
		// 返回报文体
		String remark = "";// 批注信息
		String checkNo = "";// 支票号码
		// The response dto is shared by the try and finally blocks, so the head fields and the
		// result code reach the reply even when processing fails.
		UIPaymentCommonServiceDto dto = new UIPaymentCommonServiceDto();
		/* 解析请求数据 */
		String transCode = "";
		String svcseqno = "";
		String userCode = "";
		String passWord = "";
		String strMessage = "";
		// strErrorCode starts at "200"; each validation failure sets "401" or "402" before
		// throwing, and the catch turns any other exception into "500".
		try {
			// A null request gets code 401 and its own message, and the response is still built in
			// finally.
			if (xml == null) {
				strErrorCode = "401";
				strErrorMessage = "接收XML数据为空！";
				throw new Exception("接收XML数据为空！");
			}
			System.out.println("【接收  收付确认接口信息】" + xml);
			Document document = XMLHandlerAllinPay.parseXml(xml);
			// 获取根节点<PACKET>
			Element packet = document.getRootElement();
			// 获取<HEAD>节点
			Element head = packet.element("HEAD");
			// HEAD children are looked up by their upper-case names, e.g. TRANSCODE and USER; a
			// missing one makes element() return null, so getTextTrim throws a
			// NullPointerException, which is reported as 500.
			transCode = head.element("transCode".toUpperCase()).getTextTrim();
			userCode = head.element("user".toUpperCase()).getTextTrim();
			passWord = head.element("passWord".toUpperCase()).getTextTrim();
			svcseqno = head.element("svcseqno".toUpperCase()).getTextTrim();
			Element requestElement = packet.element("BODY");
			// 报文体信息
			String requestType = requestElement.element("requestType".toUpperCase()) == null ? ""
							: requestElement.element("requestType".toUpperCase()).getTextTrim();
			String policyNo = requestElement.element("policyNo".toUpperCase()) == null ? ""
					: requestElement.element("policyNo".toUpperCase()).getTextTrim();
			String policyBz = requestElement.element("policyBz".toUpperCase()) == null ? "" :
				requestElement.element("policyBz".toUpperCase()).getTextTrim();
			String comCode = requestElement.element("comCode".toUpperCase()) == null ? ""
					: requestElement.element("comCode".toUpperCase()).getTextTrim();
			String operatorCode = requestElement.element("operatorCode".toUpperCase()) == null ? ""
					: requestElement.element("operatorCode".toUpperCase()).getTextTrim();
			String payRefDate = requestElement.element("payRefDate".toUpperCase()) == null ? ""
					: requestElement.element("payRefDate".toUpperCase()).getTextTrim();
			// A missing SUMFEE counts as 0, but text that is present and not numeric makes
			// parseDouble throw, which ends the request with code 500.
			double sumFee = Double.parseDouble(requestElement.element("sumFee".toUpperCase()) == null ? "0"
					: requestElement.element("sumFee".toUpperCase()).getTextTrim());
			String businessID = requestElement.element("businessID".toUpperCase()) == null ? ""
					: requestElement.element("businessID".toUpperCase()).getTextTrim();
			String terminalNo = requestElement.element("terminalNo".toUpperCase()) == null ? ""
					: requestElement.element("terminalNo".toUpperCase()).getTextTrim();
			String auxNumber = requestElement.element("auxNumber".toUpperCase()) == null ? ""
					: requestElement.element("auxNumber".toUpperCase()).getTextTrim();
			String currency = requestElement.element("currency".toUpperCase()) == null ? ""
					: requestElement.element("currency".toUpperCase()).getTextTrim();
			String proposalNo = requestElement.element("proposalNo".toUpperCase()) == null ? ""
					: requestElement.element("proposalNo".toUpperCase()).getTextTrim();
			String proposalNoBz = requestElement.element("proposalNoBz".toUpperCase()) == null ? ""
					: requestElement.element("proposalNoBz".toUpperCase()).getTextTrim();
			// The list element must exist, since it is dereferenced without a null check; each
			// PAYMENTCONFIRM_PLANFEE child becomes one request dto, kept in document order.
			Element paymentElement = requestElement.element("PAYMENTCONFIRM_PLANFEELIST".toUpperCase());
			List requestElementList = paymentElement.elements("PAYMENTCONFIRM_PLANFEE".toUpperCase());
			PaymentConfirm_PlanfeeRequestDto iiPaymentConfirmPlanfeeSchema = null;
			// 计划表
			List planfeeDtoList = new ArrayList();
			for (int i = 0; i < requestElementList.size(); i++) {
				Element element = (Element) requestElementList.get(i);
				iiPaymentConfirmPlanfeeSchema = new PaymentConfirm_PlanfeeRequestDto();
				iiPaymentConfirmPlanfeeSchema = (PaymentConfirm_PlanfeeRequestDto) MIXMLUtils.builRequestObjectXML(
						iiPaymentConfirmPlanfeeSchema, element);
				planfeeDtoList.add(iiPaymentConfirmPlanfeeSchema);
			}

			// planfeeDtoList 为空，则抛出异常
			if (planfeeDtoList == null || planfeeDtoList.size() == 0) {
				strErrorCode = "402";
				strErrorMessage = "数据来源中缴费信息列表不能为空！";
				throw new Exception(strErrorMessage);
			}

			// 校验数据来源中的保单号是否存在，计划费用金额是否存在
			BLPrpCmain blPrpCmain = new BLPrpCmain();
			// 保费收据类型
			String strPayRefNoType = "X";

			// 保费收据类型名称
			String strPayrefType = null;
			
			ChgDate idate = new ChgDate();
			// The pattern starts with a space, so adding it to a yyyy-MM-dd date gives "yyyy-MM-dd
			// HH:mm:ss".
			String currentTime=idate.getCurrentTime(" HH:mm:ss");

			// 收据类型对象
			BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
			PrpJpayRefMainSchema prpJpayRefMainSchema = new PrpJpayRefMainSchema();
			prpJpayRefMainSchema.setPayRefNoType(strPayRefNoType);
			
			prpJpayRefMainSchema.setCurrency2(currency);
			prpJpayRefMainSchema.setPayRefCode(operatorCode);
			// The root company code from the configuration serves as the receipt unit, the centre
			// code, the key for the default bank-account lookup and the pay-exchange company code.
			String strPayRefUnit = AppConfig.get("sysconst.ROOTCOMCODE");
			prpJpayRefMainSchema.setPayRefUnit(strPayRefUnit);
			prpJpayRefMainSchema.setPayRefDate(strPayRefDate);// 操作日期
		    // A 10-character date gets the current time appended; an empty value, or one of 12 or
		    // more characters, is stored as is.
		    if(!(strPayRefDate.equals(""))&&strPayRefDate.length()<12){
		    	prpJpayRefMainSchema.setPayRefDatetime(strPayRefDate+currentTime);
		    }else{
			prpJpayRefMainSchema.setPayRefDatetime(strPayRefDate);// 操作时间
		    }
			prpJpayRefMainSchema.setCenterCode1(strPayRefUnit);// 中心代码
			blPrpJpayRefMain.setPayRefNoType(strPayRefNoType);

			strPayrefType = "网销收付确认";
			// The header total is stored through double-to-string conversion, so an input of 100
			// is stored as "100.0".
			prpJpayRefMainSchema.setPayRefFee(sumFee + "");// 收据总金额
			prpJpayRefMainSchema.setIdentifyNumber(auxNumber);

			blPrpJpayRefMain.setArr(prpJpayRefMainSchema);// 压入收据主表对象

			// 收据费用明细表对象
			BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
			BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
			
			PrpJplanFeeSchema prpJplanFeeSchema = null;
			PrpJpayRefRecSchema prpJpayRefRecSchema = null;
			DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();

			DecimalFormat format = new DecimalFormat("0.00");
			for (int i = 0; i < planfeeDtoList.size(); i++) {
				
				PaymentConfirm_PlanfeeRequestDto planfeeDto = (PaymentConfirm_PlanfeeRequestDto) planfeeDtoList.get(i);
				// Each entry needs a policy number or a proposal number; when both are given, the
				// policy number is used.
				if ((planfeeDto.getPolicyNo() == null || "".equals(planfeeDto.getPolicyNo()))
						&& (planfeeDto.getProposalNo() == null || "".equals(planfeeDto.getProposalNo()))) {
					strErrorCode = "402";
					strErrorMessage = "数据来源中缴费信息中保单号和投保单号不能同时为空！";
					throw new Exception(strErrorMessage);
				}else{
					System.out.println(format.format(Double.parseDouble(planfeeDto.getPlanfee())));
					System.out.println(format.format(Double.parseDouble(planfeeDto.getPlanfee1())));
					// Due and received amounts are compared after formatting to two decimals, so
					// "100" and "100.001" both give "100.00" and pass, while "100" and "100.01"
					// fail with 402; a null amount makes parseDouble throw.
					if(!format.format(Double.parseDouble(planfeeDto.getPlanfee())).equals(format.format(Double.parseDouble(planfeeDto.getPlanfee1())))){
						strErrorCode = "402";
						strErrorMessage = "数据来源中应收金额和实收金额不一致！";
						throw new Exception(strErrorMessage);
					}									
				}
				
				String conditions = "";
				// Single quotes are doubled before the policy number goes into the SQL literal,
				// and only plan-fee rows with cert type T or P are selected.
				if (null != planfeeDto.getPolicyNo() && !"".equals(planfeeDto.getPolicyNo())) {
					//传过来的是保单号
					conditions = " select * from prpjplanfee where  certiNo = '" + planfeeDto.getPolicyNo().replace("'", "''")
							+ "' and certitype in ('T' ,'P')";
				} else {
					//传过来的是投保单号,需要查出系统产生的保单号
					blPrpCmain.query(" proposalNo = '" + planfeeDto.getProposalNo().replace("'", "''") + "'");
					// A proposal that matches no policy row is rejected; otherwise the policy
					// number of the first matching row is used for the plan-fee query.
					if (blPrpCmain == null || blPrpCmain.getSize() == 0) {
						strErrorCode = "402";
						strErrorMessage = planfeeDto.getProposalNo() + "该投保单下没有保单或者没有核保通过！";
						throw new Exception(strErrorMessage);
					}
					conditions = " select * from prpjplanfee where  certiNo = '"
							+ blPrpCmain.getArr(0).getPolicyNo()
							+ "' and certitype in ('T' ,'P') ";
				}
				// 计算实收金额,然后记录收据费用明细表
				double sumPlanFee = 0;
				// Every plan-fee row found for the entry is copied into the shared plan-fee list,
				// so two entries that point to the same policy add its rows twice.
				Vector<PrpJplanFeeSchema> vector = dbPrpJplanFee.findByConditions(conditions);

				if (vector == null || vector.size() == 0) {
					strErrorCode = "402";
					strErrorMessage = (null != planfeeDto.getPolicyNo() && !"".equals(planfeeDto.getPolicyNo()) ? planfeeDto.getPolicyNo() : planfeeDto.getProposalNo()) + "没有收付信息，不能缴费！";
					throw new Exception(strErrorMessage);
				} else {
					for (int j = 0; j < vector.size(); j++) {
						PrpJplanFeeSchema planFeeSchema = vector.get(j);
						// Only the listed fields are carried over; the CNY amount is taken from
						// Ntplanfee, not from PlanFee, and the account-book code set here is reset
						// to the currency in the next loop.
						prpJplanFeeSchema = new PrpJplanFeeSchema();
						prpJplanFeeSchema.setCertiType(planFeeSchema.getCertiType());
						prpJplanFeeSchema.setCertiNo(planFeeSchema.getCertiNo());
						prpJplanFeeSchema.setSerialNo(planFeeSchema.getSerialNo());
						prpJplanFeeSchema.setPayRefReason(planFeeSchema.getPayRefReason());
						prpJplanFeeSchema.setInsuredName(planFeeSchema.getInsuredName());
						prpJplanFeeSchema.setPlanFee(planFeeSchema.getPlanFee());
						prpJplanFeeSchema.setPlanFeeCNY(planFeeSchema.getNtplanfee());
						prpJplanFeeSchema.setNtplanfee(planFeeSchema.getNtplanfee());
						prpJplanFeeSchema.setAccBookCode(auxNumber);
						// The entry's received total is the sum of Ntplanfee over its rows, e.g.
						// 80.00 + 20.00 = 100.00.
						sumPlanFee += Double.parseDouble(prpJplanFeeSchema.getNtplanfee());
						blPrpJplanFee.setArr(prpJplanFeeSchema);
					}
					// 录入的实收金额 != 实际计算出来的实收金额
					if(!format.format(sumPlanFee).equals(format.format(Double.parseDouble(planfeeDto.getPlanfee1())))){
						strErrorCode = "402";
						strErrorMessage = "数据来源中实收金额和收付信息中的金额不一致！";
						throw new Exception(strErrorMessage);
					}
				}
			}

			// Checks again that at least one plan-fee row was collected before any totals are
			// worked out.
			if (null == blPrpJplanFee || blPrpJplanFee.getSize() == 0) {
				strErrorCode = "402";
				strErrorMessage = "没有收付信息，不能缴费！";
				throw new Exception(strErrorMessage);
			}
			// 操作员为空时赋默认值
			if (operatorCode == null || "".equals(operatorCode)) {
				// A blank operator code is replaced by a fixed default here; the receipt main was
				// already given the raw value earlier.
				operatorCode = "0000000000";
			}

			// 计划费用保费金额
			double bfPlanFee = 0;
			// 计划费用车船税金额（T60）
			double ccPlanFee = 0;
			// 计划费用保费税金（V10）
			double sjPlanFee = 0;
			// Rows are split by reason code: T60 goes to vehicle and vessel tax, V10 to premium
			// tax and every other code to premium, e.g. rows of 100 (other), 6 (V10) and 300 (T60)
			// give 100, 6 and 300.
			for (int i = 0; i < blPrpJplanFee.getSize(); i++) {
				blPrpJplanFee.getArr(i).setPlanFeeCNY(blPrpJplanFee.getArr(i).getNtplanfee());
				blPrpJplanFee.getArr(i).setAccBookCode(currency);
				if ("T60".equals(blPrpJplanFee.getArr(i).getPayRefReason())) {
					ccPlanFee += Double.parseDouble(blPrpJplanFee.getArr(i).getNtplanfee());
				} else if ("V10".equals(blPrpJplanFee.getArr(i).getPayRefReason())) {	
					sjPlanFee += Double.parseDouble(blPrpJplanFee.getArr(i).getNtplanfee());
				}else{
					bfPlanFee += Double.parseDouble(blPrpJplanFee.getArr(i).getNtplanfee());
				}
			}
			// 汇总金额保留两位小数
			bfPlanFee = Str.round(bfPlanFee, 2);
			// Each total is rounded to two decimals so float sums such as 0.1 + 0.2 come out as
			// 0.3 in the receipt amounts.
			sjPlanFee = Str.round(sjPlanFee, 2);
			ccPlanFee = Str.round(ccPlanFee, 2);
			// The plan-fee list and the empty record list are attached to the main receipt, which
			// takes them into payRefIafVerify.
			blPrpJpayRefMain.setBLPrpJplanFee(blPrpJplanFee);
			blPrpJpayRefMain.setBLPrpJpayRefRec(blPrpJpayRefRec);
			
			int intPayRef = 1;

			// 默认收款账号
			BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
			// Loads the default collection accounts for the receipt unit; the arguments are passed
			// through without further meaning in this method.
			blAccBankAccount.getBankAccountDefault(strPayRefUnit, intPayRef, "2");

			// Each array has at least one slot, so index 0 can be read even when no default
			// account exists.
			String[] arrAccountNo = new String[Math.max(blAccBankAccount.getSize(), 1)];// 卡号
			String[] arrCurrency = new String[Math.max(blAccBankAccount.getSize(), 1)];// 币别
			String[] arrCheckNo = new String[Math.max(blAccBankAccount.getSize(), 1)];// 票据
			arrCurrency[0] = currency;
			arrCheckNo[0] = checkNo;
			int m = 0;
			// Only accounts in the request currency are packed from index 0 as
			// "bank/account/nature"; if none match, arrAccountNo[0] stays null and the details get
			// empty bank fields.
			for (int n = 0; n < blAccBankAccount.getSize(); n++) {
				if (currency.equals(blAccBankAccount.getArr(n).getCurrency())) {
					arrAccountNo[m] = blAccBankAccount.getArr(n).getBankCode() + "/"
							+ blAccBankAccount.getArr(n).getAccountCode() + "/"
							+ blAccBankAccount.getArr(n).getAccountNature();
					arrCurrency[m] = currency;
					arrCheckNo[m] = checkNo;
					m++;
				}
			}

			// 收据类型
			String[] arrPayWay = new String[3];
			// Index order is fixed for the three details: 0 is premium, 1 is premium tax and 2 is
			// vehicle and vessel tax, each with pay way 211.
			arrPayWay[0] = "211";
			arrPayWay[1] = "211";
			arrPayWay[2] = "211";
			// 收据金额
			String[] arrPayRefFee = new String[3];
			arrPayRefFee[0] = bfPlanFee + "";//保费
			arrPayRefFee[1] = sjPlanFee +"";//保费税金
			arrPayRefFee[2] = ccPlanFee +"";//车船税
			String[] arrCurrentCode = null;
			String[] arrDePrePayNo = null;
			String[] arrOtherFlag = null;
			// 初始化成空串
			String strBankCode = "";// 其它银行账号信息 -- 银行代码
			String strAccountNo = "";// 其它银行账号信息 -- 卡号
			String strAccountNature = "";// 其它银行账号信息 -- 类型
			String strBankName = "";// 银行名称
			String strAccountName = "";// 银行户名
			String payRefNo = "";
			double dbPayRefFee = 0.0;// 收据金额
			// 收据明细表
			BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();

			PrpJpayRefDetailSchema prpJpayRefDetailSchema = null;

			// 车船税金额为0时不生成车船税明细
			for (int i = 0; i < arrPayWay.length; i++) {
				// The vehicle-tax detail is skipped only when that total is exactly 0; the premium
				// and premium-tax details are always created, even with a zero amount.
				if(!(ccPlanFee==0 && i == 2)){
					if (arrAccountNo[0] != null && !arrAccountNo[0].equals("")) {
						// Every detail uses the first matching account, and the split expects
						// exactly three "/"-separated parts.
						String[] arrBankAccount = Str.split(arrAccountNo[0], "/");
						strBankCode = arrBankAccount[0];
						strAccountNo = arrBankAccount[1];
						strAccountNature = arrBankAccount[2];
					} else {
						strBankCode = "";
						strAccountNo = "";
						strAccountNature = "";
					}
	
					dbPayRefFee = Double.parseDouble(Str.replace(arrPayRefFee[i], ",", ""));
					prpJpayRefDetailSchema = new PrpJpayRefDetailSchema();
	
					// The serial number is the array index, so when the tax detail is skipped the
					// serials are 0 and 1.
					prpJpayRefDetailSchema.setSerialNo("" + i);
					if (strPayRefNoType.equals("J")) {
						arrPayWay[i] = "211";
					}
					prpJpayRefDetailSchema.setPayWay(arrPayWay[i]);// 收据类型 
					prpJpayRefDetailSchema.setCheckNo(arrCheckNo[0]);// 支票号码
					prpJpayRefDetailSchema.setBankCode(strBankCode);// 银行代码
					prpJpayRefDetailSchema.setBankName(strBankName);// 银行名称
					prpJpayRefDetailSchema.setAccountNo(strAccountNo);// 账号
					prpJpayRefDetailSchema.setAccountName(strAccountName);// 户名
					prpJpayRefDetailSchema.setCurrency2(arrCurrency[0]);// 币别 3位
					prpJpayRefDetailSchema.setFlag(strAccountNature);// 账号性质银行帐户性质
					// 设置备注
					if (remark != null && !"".equals(remark) && i == 0) {
						prpJpayRefDetailSchema.setRemark(remark);
						prpJpayRefDetailSchema.setOtherFlag("");
					} else if (i == 1) {
						prpJpayRefDetailSchema.setRemark("保费税金");
						prpJpayRefDetailSchema.setOtherFlag("PremiumTAX");
					} else {
						prpJpayRefDetailSchema.setRemark("车船税/保费");
						prpJpayRefDetailSchema.setOtherFlag("");
					}
	
					// Commas are stripped before parsing, so "1,200.5" is stored as "1200.5".
					prpJpayRefDetailSchema.setPayRefFee(""
							+ Double.parseDouble(Str.replace(arrPayRefFee[i], ",", "")));// 收据金额
					prpJpayRefDetailSchema.setPayRefDate(strPayRefDate);// 操作日期
				    if(!(strPayRefDate.equals(""))&&strPayRefDate.length()<12){
				    	prpJpayRefDetailSchema.setPayRefDatetime(strPayRefDate + currentTime);// 操作时间
				    }else{
					prpJpayRefDetailSchema.setPayRefDatetime(strPayRefDate);// 操作时间
				    }
					if (arrPayWay[i].substring(0, 1).equals("5")) {
						prpJpayRefDetailSchema.setBankName("");// 存款银行
					}
	
					if (arrPayWay[i].substring(0, 1).equals("4")) {
						prpJpayRefDetailSchema.setBankName("");// 存款银行
					}
	
					blPrpJpayRefDetail.setArr(prpJpayRefDetailSchema);
				}

			}
			blPrpJpayRefMain.setBLPrpJpayRefDetail(blPrpJpayRefDetail);

			// 收款人
			String IafPayRefName = blPrpJplanFee.getArr(0).getInsuredName();
			// 银行代码
			String IafCheckBankCode = blAccBankAccount.getSize() > 0 ? blAccBankAccount.getArr(0).getBankCode() : "";
			// 票据号码
			String IafCheckNo = policyNo;
			//投保单的处理
			if(IafCheckNo == null || "".equals(IafCheckNo)){
				// The cheque number falls back in order: header policy number, POLICYBZ,
				// PROPOSALNO, PROPOSALNOBZ; if all are empty the request fails with 402, even
				// though every entry has already passed validation.
				if(!"".equals(policyBz)){
					IafCheckNo = policyBz;
				}
				else if(!"".equals(proposalNo)){
					IafCheckNo = proposalNo;
				}
				else if(!"".equals(proposalNoBz)){
					IafCheckNo = proposalNoBz;
				}
				else{
					strErrorCode = "402";
					strErrorMessage = "数据来源中保单号和投保单号不能都为空！";
					throw new Exception(strErrorMessage);
				}
			}
			// 收到日期
			String IafCheckDate = payRefDate;
			// 票据金额
			String IafCheckSumFee = sumFee + "";
			// 银行名称
			DBAccBankCode dbAccBankCode = new DBAccBankCode();
			// The bank name is looked up by the cheque bank code, which is empty when no default
			// account was found.
			dbAccBankCode.getInfo(IafCheckBankCode);
			String IafCheckBankName = dbAccBankCode.getBankName();
			BLPrpDuser blPrpDuser = new BLPrpDuser();
			// 封装业务结构体（工单）
			BLPrpJPayExch blPrpJPayExch = new BLPrpJPayExch();
			PrpJPayExchSchema prpJPayExchSchema = new PrpJPayExchSchema();
			// The pay-exchange record stores a full timestamp as its receive date and is linked to
			// the cheque below.
			prpJPayExchSchema.setPayType("1");
			prpJPayExchSchema.setCheckNo(IafCheckNo);
			prpJPayExchSchema.setReceiveCode(operatorCode);
			prpJPayExchSchema.setReceiveDate(chgDate.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
			prpJPayExchSchema.setComCode(strPayRefUnit);
			prpJPayExchSchema.setPayStatus("1");
			blPrpJPayExch.setArr(prpJPayExchSchema);
			// 票据信息
			BLPrpJCheck blPrpJCheck = new BLPrpJCheck();
			PrpJCheckSchema prpJCheckSchema = new PrpJCheckSchema();
			prpJCheckSchema.setCheckType("A");
			prpJCheckSchema.setCheckNo(IafCheckNo);
			prpJCheckSchema.setCheckBankCode(IafCheckBankCode);
			prpJCheckSchema.setCheckBankName(IafCheckBankName);
			prpJCheckSchema.setAccBankCode(strAccountNo);
			prpJCheckSchema.setPayerName(IafPayRefName);
			prpJCheckSchema.setCheckDate(IafCheckDate);
			prpJCheckSchema.setCheckSumFee(IafCheckSumFee);
			prpJCheckSchema.setOperateCode(operatorCode);
			// The operator's display name is resolved from the operator code, which may be the
			// default set above.
			prpJCheckSchema.setOperateName(blPrpDuser.translateCode(operatorCode, true));
			prpJCheckSchema.setInputDate(chgDate.getCurrentTime("yyyy-MM-dd"));
			prpJCheckSchema.setRegistCode(operatorCode);
			prpJCheckSchema.setRegistDate(chgDate.getCurrentTime("yyyy-MM-dd"));
			prpJCheckSchema.setConfirmCode(operatorCode);
			prpJCheckSchema.setConfirmDate(chgDate.getCurrentTime("yyyy-MM-dd"));
			prpJCheckSchema.setCheckStatus("2");
			blPrpJCheck.setArr(prpJCheckSchema);
			blPrpJCheck.setBLPrpJPayExch(blPrpJPayExch);

			// The receipt number and the voucher objects are read from blPrpJpayRefMain only after
			// this call, so this call must come after all the objects above are attached.
			blPrpJpayRefMain.payRefIafVerify(blPrpJCheck);

			payRefNo = blPrpJpayRefMain.getArr(0).getPayRefNo();
			BLPrpJvoucherNo blPrpJvoucherNo = blPrpJpayRefMain.getBLPrpJvoucherNo();

			strMessage = strPayrefType + payRefNo + "完成，生成本次操作凭证号：<br>";
			strMessage += blPrpJpayRefMain.getVoucherNoMsg();
			// 收付确认接口返回对象
			PayConfirm_PlanfeeRespDto confirmDto = new PayConfirm_PlanfeeRespDto();
			// The response reports only the first voucher's centre code and number, and success
			// flag "1" is set only on this path.
			confirmDto.setCenterCode(blPrpJvoucherNo.getArr(0).getCenterCode());
			confirmDto.setVoucherno(blPrpJvoucherNo.getArr(0).getVoucherNo());
			confirmDto.setPolicyno(policyNo);
			confirmDto.setPolicynobz(policyBz);
			confirmDto.setSuccessFlag("1");// 收付确认成功
			dto.setPayConfirmDto(confirmDto);
		} catch (Exception e) {
			e.printStackTrace();
			// A specific 401 or 402 code is kept; any other failure becomes 500, and the message
			// is replaced by the exception's message.
			if ("200".equals(strErrorCode)) {
				strErrorCode = "500";
			}
			strErrorMessage = e.getMessage();
			System.err.println(strErrorMessage);
		} finally {
			try {
				// Runs after success and after failure alike, echoing the transaction code and
				// sequence number; if building the response fails, the trace is printed and an
				// empty string is returned.
				dto.setTransCode(transCode);
				dto.setSvcseqno(svcseqno);
				dto.setResponsecode(strErrorCode);
				dto.setErrorMessage(strErrorMessage);
				dto.getPayConfirmDto().setErormessage(strErrorMessage);
				strReturn = MIXMLUtils.buildGetPayConfirmXML(dto);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The response is logged in full before it is returned.
		System.out.println("【返回  缴费确认接口信息】" + strReturn);
		return strReturn;

	}

}
