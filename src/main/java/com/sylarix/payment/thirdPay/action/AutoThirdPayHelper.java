/*
 * Runs the automatic third-party payout for one payment serial number, as a chain of stages.
 * autoPay first looks up the mobile number of the checker on the claim. It then packs the payment,
 * approves the pack, locks it, and pushes it to an offline task pool, stopping at the first stage
 * that does not return "SUCCESS". The stages share state through fields: autoThirdPack sets packNo
 * and unitCom, the later stages read them, and autoThirdOffline also reads checkUserMobile. Each
 * stage therefore relies on the ones before it having run on the same instance.
 */
package com.sylarix.payment.thirdPay.action;

import com.sylarix.claim.bl.facade.BLPrpLpaymainFacade;
import com.sylarix.claim.bl.facade.BLPrplpayFacade;
import com.sylarix.claim.dto.domain.PrpLpaymainDto;
import com.sylarix.claim.dto.domain.PrplpayDto;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.sff.blsvr.BLFindUpperComCode;
import com.sylarix.sff.blsvr.BLPrpJofflineTaskInfo;
import com.sylarix.sff.blsvr.BLPrpJofflineTaskMainFC;
import com.sylarix.sff.blsvr.BLPrpJpackDetail;
import com.sylarix.sff.blsvr.BLPrpJpackMain;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJthirdPayPublic;
import com.sylarix.sff.schema.PrpJofflineTaskInfoSchema;
import com.sylarix.sff.schema.PrpJofflineTaskMainFCSchema;
import com.sylarix.sff.schema.PrpJpackDetailSchema;
import com.sylarix.sff.schema.PrpJpackMainSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * 快赔自动支付服务类
 */
public class AutoThirdPayHelper {

	/**
	 * Set only by the constructor; every SQL condition that filters on the payment is built from
	 * it.
	 */
	private String payNo; // 支付流水号 
 
	private String packNo; // 打包号
	
	/**
	 * Second-level unit of the payment's company code, resolved in autoThirdPack and reused as the
	 * pack unit, approval unit, lock user unit and task centre code.
	 */
	private String unitCom; // 归属二级机构

	/**
	 * Fixed system user code written as packer, approver, locker, task user and reminder recipient
	 * key in every stage.
	 */
	private String autouser = "0000000000"; // 系统自动推送用户
	private String autousername = "系统管理员"; // 系统自动推送用户名称

	/**
	 * Filled by autoPay's lookup. It starts as an empty string, so autoThirdOffline treats "not
	 * found" and "never queried" the same way and skips the reminder record.
	 */
	private String checkUserMobile = "";

	public AutoThirdPayHelper(String payNo) {
		this.payNo = payNo;
	}

	// 转义SQL字符串中的单引号
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. O'Neil
		// becomes O''Neil; null is passed through unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 校验支付信息<br>
	 * 支付信息打包<br>
	 * 支付信息审核<br>
	 * 支付信息锁定<br>
	 * 特定支付渠道 推送任务池<br>
	 */
	public String autoPay() {
		// Each later stage runs only while this still equals "SUCCESS"; any other value is a
		// failure message that is returned as is.
		String returnString = "SUCCESS";
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			String strSQL = "";
			// Finds the mobile number of the handler on the latest 'check' workflow log (highest
			// logno) whose registration belongs to this payment. The handler is further limited to
			// logs of those same registrations.
			strSQL += "select mobile";
			strSQL += "  from PrpLUserInfo";
			strSQL += " where usercode in";
			strSQL += "       (select handlercode";
			strSQL += "          from swflogstore";
			strSQL += "         where logno =";
			strSQL += "               (select max(logno)";
			strSQL += "                  from swflogstore";
			strSQL += "                 where nodetype = 'check'";
			strSQL += "                   and registno in";
			strSQL += "                       (select registno";
			strSQL += "                          from prplpay";
			strSQL += "                         where serialno = '" + escapeSql(payNo) + "'))";
			strSQL += "           and registno in";
			strSQL += "               (select registno";
			strSQL += "                  from prplpay";
			strSQL += "                 where serialno = '" + escapeSql(payNo) + "'))";
			ResultSet resultSet = dbpool.query(strSQL);
			// If several users match, the loop keeps the mobile of the last row read.
			while (resultSet.next()) {
				checkUserMobile = resultSet.getString("mobile");
			}
			// A missing or empty mobile fails the whole payout here, because the offline task in
			// the last stage sends its reminder to this number.
			if (checkUserMobile == null || "".equals(checkUserMobile)) {
				returnString = "支付信息校验失败，没有找到查勘员手机号码";
			} else {
				returnString = "SUCCESS";
			}
			dbpool.close();
		} catch (Exception e1) {
			e1.printStackTrace();
			returnString = "支付信息校验失败，" + e1.getMessage();
		} finally {
			try {
				dbpool.close();
			} catch (SQLException e1) {
				returnString = "支付信息校验失败，" + e1.getMessage();
			}
		}
		// Catching here turns a thrown exception into a stage-specific message, so the following
		// stages see a non-SUCCESS value and are skipped.
		if ("SUCCESS".equals(returnString)) {
			try {
				returnString = this.autoThirdPack();
			} catch (Exception e) {
				e.printStackTrace();
				returnString = "支付信息打包失败！" + e.getMessage();
			}
		}
		if ("SUCCESS".equals(returnString)) {
			try {
				returnString = this.autoThirdVerify();
			} catch (Exception e) {
				e.printStackTrace();
				returnString = "支付信息审核失败！" + e.getMessage();
			}
		}
		if ("SUCCESS".equals(returnString)) {
			try {
				returnString = this.autoTradeKey();
			} catch (Exception e) {
				e.printStackTrace();
				returnString = "支付信息锁定失败！" + e.getMessage();
			}
		}
		if ("SUCCESS".equals(returnString)) {
			try {
				returnString = this.autoThirdOffline();
			} catch (Exception e) {
				e.printStackTrace();
				returnString = "第三方支付离线任务添加失败！" + e.getMessage();
			}
		}
		return returnString;
	}

	/**
	 * 自动打包
	 */
	public String autoThirdPack() throws Exception {

		// Returns "SUCCESS" only after the pack rows are saved and committed and packNo is set;
		// every other exit returns a failure message and leaves packNo unset.
		String returnString = "SUCCESS";

		String strPayRefNoType = "C";
		// Fixed to "6". The duplicate check and the claim flag update below test for this value,
		// and autoThirdOffline only picks up packs whose paytype is '6'.
		String iPayType = "6"; // 支付方式
		BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
		PrpJpackMainSchema prpJpackMainSchema = new PrpJpackMainSchema();
		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();

		BLPrplpayFacade blPrplpayFacade = new BLPrplpayFacade();

		DbPool dbpool = new DbPool();
		try {
			//--- 打包时间
			ChgDate idate = new ChgDate();
			String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");

			StringBuffer sqlStr = new StringBuffer(200);
			// The subquery yields payNo only when it is ready to pack. Its payee name, account,
			// bank type, province and city must be filled, vflag must be '8', thirdpayflag '3',
			// payway '1' and the amount positive. Every non-zero pay line needs a matching C/Y/Z
			// pay reference that is unpaid, has a commission log with flowstatus '1' and is not
			// already pack-linked. No valid pack detail may already hold the same serial and fee.
			sqlStr.append(" serialno in");
			sqlStr.append("       (Select Pm.Paymentno As Paymentno");
			sqlStr.append("          From Prpjpayrefrec, Prplpaymain Pm");
			sqlStr.append("         Where 1 = 1");
			sqlStr.append("           and Not exists");
			sqlStr.append("         (Select 1");
			sqlStr.append("                  From Prplpay l");
			sqlStr.append("                 Where Pm.Paymentno = L.Serialno and L.payamount<>0 ");
			sqlStr.append("                   And Not Exists");
			sqlStr.append("                 (Select 'X'");
			sqlStr.append("                          From Prpjpayrefrec Pjc");
			sqlStr.append("                         Where Pjc.Certino = L.Compensateno");
			sqlStr.append("                           And Pjc.Certitype In ('C', 'Y', 'Z')");
			sqlStr.append("                           And Pjc.Payrefreason = L.Paymenttype))");
			sqlStr.append("           And Not Exists");
			sqlStr.append("         (Select 1");
			sqlStr.append("                  From Prpjpackrefrec Rec");
			sqlStr.append("                 Where Rec.Certino = Prpjpayrefrec.Certino");
			sqlStr.append("                   And Rec.Certitype = Prpjpayrefrec.Certitype");
			sqlStr.append("                   And Rec.Serialno = Prpjpayrefrec.Serialno");
			sqlStr.append("                   And Rec.Payrefreason = Prpjpayrefrec.Payrefreason");
			sqlStr.append("                   And Rec.Payreftimes = Prpjpayrefrec.Payreftimes)");
			sqlStr.append("           And Prpjpayrefrec.Certitype In ('C', 'Y', 'Z')");
			sqlStr.append("           And Prpjpayrefrec.Payrefstate In ('00', '01')");
			sqlStr.append("           And Prpjpayrefrec.Payrefreason Not In ('DW1', 'DW2')");
			sqlStr.append("           And Prpjpayrefrec.Payrefreason != 'P5A'");
			sqlStr.append("           And Prpjpayrefrec.Payrefreason != 'P6B'");
			sqlStr.append("           And Prpjpayrefrec.Payrefreason Not Like 'YY%'");
			sqlStr.append("           And Prpjpayrefrec.Planfee > 0");
			sqlStr.append("           And (Prpjpayrefrec.Flag != '11' Or Prpjpayrefrec.Flag Is Null)");
			sqlStr.append("           And Prpjpayrefrec.Payrefdate Is Null");
			sqlStr.append("           And Prpjpayrefrec.Paycommissionflag In ('1', '2')");
			sqlStr.append("           AND prpjpayrefrec.PayRefReason NOT IN ('DW1', 'DW2')");
			sqlStr.append("           And Exists");
			sqlStr.append("         (Select 1");
			sqlStr.append("                  From Prplpay Pl");
			sqlStr.append("                 Where Prpjpayrefrec.Payrefreason = Pl.Paymenttype");
			sqlStr.append("                   And Pl.Serialno = Pm.Paymentno");
			sqlStr.append("                   And Prpjpayrefrec.Certino = Pl.Compensateno");
			sqlStr.append("                   and pl.serialno like 'Z%')");
			sqlStr.append("           And Exists (Select 1");
			sqlStr.append("                  From Prpjcommissionflog Gg");
			sqlStr.append("                 Where Gg.Flowid = Prpjpayrefrec.Visaserialno");
			sqlStr.append("                   And Gg.Flowstatus = '1')");
			sqlStr.append("           And Not Exists");
			sqlStr.append("         (Select 1");
			sqlStr.append("                  From Prpjpackdetail");
			sqlStr.append("                 Where Prpjpackdetail.Visaserialno = Pm.Paymentno");
			sqlStr.append("                   And Prpjpackdetail.Fee = Pm.Payamount");
			sqlStr.append("                   And Prpjpackdetail.Flag = '1'");
			sqlStr.append("                   And Prpjpackdetail.Approveflag In");
			sqlStr.append("                       ('0', '1', '2', '4', '5', '6'))");
			sqlStr.append("           And Pm.Receiverfullname Is Not Null");
			sqlStr.append("           And Pm.Bankaccount Is Not Null");
			sqlStr.append("           And Pm.Banktype Is Not Null");
			sqlStr.append("           And Pm.Provincecode Is Not Null");
			sqlStr.append("           And Pm.Citycode Is Not Null");
			sqlStr.append("           And Pm.Intertype Is Null");
			sqlStr.append("           And Pm.Payflag Is Null");
			sqlStr.append("           And Pm.Vflag = '8'");
			sqlStr.append("           And Pm.Payamount > 0");
			sqlStr.append("           And (Pm.Thirdpaytype Is Null Or Pm.Thirdpaytype <> '3')");
			sqlStr.append("           And Pm.Thirdpayflag = '3'");
			sqlStr.append("           And Pm.Payway = '1'");
			sqlStr.append("           And Pm.paymentno = '" + escapeSql(payNo) + "'");
			sqlStr.append("        )");

			//--- 查询快赔的支付信息
			Collection<PrplpayDto> payList = blPrplpayFacade.findByConditions(sqlStr.toString());
			// An empty result means the payment failed some condition above; nothing has been
			// written yet at this point.
			if (payList.size() == 0) {
				return "支付信息打包失败！没有查询到符合条件的自动打包数据";
			}
			
			BLPrpLpaymainFacade blPrpLpaymainFacade = new BLPrpLpaymainFacade();
			PrpLpaymainDto pm = blPrpLpaymainFacade.findByPrimaryKey(payNo);
			// 查询归属二级机构
			BLFindUpperComCode blFindUpperComCode = new BLFindUpperComCode();
			unitCom = blFindUpperComCode.findByDcompay(pm.getComCode());
			// One specific unit code is replaced by another before use; an empty result aborts
			// because pack numbers are issued per unit.
			if ("0088000000".equals(unitCom)) {
				unitCom = "3488000000";
			} else if ("".equals(unitCom)) {
				return "支付信息打包失败！没有查询到归属机构的二级机构";
			}

			// 赔款总额
			double strSumPayRefFee = 0.0;
			// Only one detail row is built, so its log number is always 1.
			int logNo = 1;

			// 支付收款人信息
			PrpJpackDetailSchema prpJpackDetailSchema = new PrpJpackDetailSchema();
			prpJpackDetailSchema.setLogNo(logNo + "");
			prpJpackDetailSchema.setTaxFee("0");
			prpJpackDetailSchema.setVisaSerialNo(this.payNo);
			prpJpackDetailSchema.setBankProv(pm.getProvinceCode());
			prpJpackDetailSchema.setBankCity(pm.getCityCode());
			prpJpackDetailSchema.setCertiType(strPayRefNoType);
			prpJpackDetailSchema.setApproveFlag("0"); // 未审批
			prpJpackDetailSchema.setFlag("1"); // 有效
			prpJpackDetailSchema.setAccountType(pm.getAccountType());
			prpJpackDetailSchema.setAccountFlag(pm.getAccountFlag());
			prpJpackDetailSchema.setRouteNum(pm.getRouteNum());
			// 将支付记录信息加入到打包明细中
			blPrpJpackDetail.setArr(prpJpackDetailSchema);
			// Amounts are summed over all pay lines, while the payee name, account and bank fields
			// are overwritten on each pass, so the last row's values are kept. For example, lines
			// of 300.0 and 200.5 give a Fee of "500.5".
			for (PrplpayDto prplpayDto : payList) {
				prpJpackDetailSchema.setReceiverfullname(prplpayDto.getReceiverfullname());
				prpJpackDetailSchema.setBankAccount(prplpayDto.getBankaccount());
				prpJpackDetailSchema.setBankType(prplpayDto.getBanktype());
				prpJpackDetailSchema.setBank(prplpayDto.getBank());
				strSumPayRefFee += prplpayDto.getPayamount();
			}

			// The detail fee and the pack main fee come from the same sum, so the two always
			// agree.
			prpJpackDetailSchema.setFee(strSumPayRefFee + "");
			prpJpackDetailSchema.setPayRefFee(strSumPayRefFee + "");

			// 基本信息：赔款总额，打包人，打包人机构，打包时间
			prpJpackMainSchema.setPackFee(strSumPayRefFee + "");
			prpJpackMainSchema.setPackCode(this.autouser);
			prpJpackMainSchema.setPackUnit(unitCom);
			prpJpackMainSchema.setPackDate(operatorTime);
			prpJpackMainSchema.setSerialNo("1");
			prpJpackMainSchema.setApproveFlag("0");
			prpJpackMainSchema.setPayType(iPayType);

			// 保存打包数据
			blPrpJpackMain.setArr(prpJpackMainSchema);
			blPrpJpackMain.setBLPrpJpackDetail(blPrpJpackDetail);

			// The connection is opened only now; the earlier checks read through the facades and
			// do not use this pool, and the finally block still closes it on early returns.
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
			BLPrpJpayRefRec blPrpJpayRefRecOld = new BLPrpJpayRefRec();
			dbpool.beginTransaction();
			// 查询条件
			String condition = "";  
			// 支付流水号
			String paymentNoList = "";

			// 查询条件
			condition = "  l.serialno='"+escapeSql(payNo)+"' and l.compensateno=p.certino and l.paymenttype = p.payrefreason " 
					+ "and p.payrefdate is null and p.paycommissionflag='1' and p.certitype = 'C' ";
			// Keeps only the reference row whose planfee equals the highest planfee among unpaid
			// 'C' rows with commission flag '1' for the same certificate and reason.
			condition+=" and p.planfee in (   select max(f.planfee)     from prpjpayrefrec f    where f.certino = p.certino      and f.certitype = 'C'      and f.payrefreason = p.payrefreason " 
					+" and f.paycommissionflag = '1'      and f.payrefdate is null   )";
			// Loads the pay reference rows that link this payment to its compensation records,
			// using the connection and transaction opened above.
			blPrpJpayRefRecOld.queryRefrecByPayMentNo(dbpool, condition);
			// 将赔款信息数据加入赔款实体中
			for (int k = 0; k < blPrpJpayRefRecOld.getSize(); k++) {
				// Every matching row is carried over, so each pay reference record is updated to
				// flag "2" below.
				blPrpJpayRefRec.setArr(blPrpJpayRefRecOld.getArr(k));
			}

			// 将支付流水号加入待打包列表 
			paymentNoList += "'"+escapeSql(payNo)+"'" ;
			// 是否重复标识
			boolean ifSameMessage = false; 
			// 重复校验信息
			String sameMessage = ""; 
			// With iPayType fixed to "6" this check always runs.
			if(!("".equals(iPayType)) && ("1".equals(iPayType) || "4".equals(iPayType) || "6".equals(iPayType))){
				sameMessage = blPrpJpackMain.checkIfSameByPaymentNo(paymentNoList);
				// The result is split on "&": a first part of "true" marks a duplicate or
				// already-paid payment, and the second part carries the detail appended to the
				// message.
				String[] sameMessageList = sameMessage.split("&");
				if(sameMessage.length() > 0 && "true".equals(sameMessageList[0])) {
					ifSameMessage= true;
					return "支付信息打包失败！打包的数据中含有重复或已支付数据，请核实！<br>"+sameMessageList[1];
				}
			}
			
			// 未打包过，作打包处理
			if (!ifSameMessage) {
				// 更新赔款支付标志
				for (int n = 0; n < blPrpJpayRefRec.getSize(); n++) {
					// The flag is changed both on the in-memory record and in the database, inside
					// the open transaction, so a rollback undoes it together with the pack rows.
					blPrpJpayRefRec.getArr(n).setPayCommissionFlag("2");
					blPrpJpayRefRec.updateFlagForThirdPack(dbpool,blPrpJpayRefRec.getArr(n).getPayRefReason(),
						"2", blPrpJpayRefRec.getArr(n).getCertiType(),
						blPrpJpayRefRec.getArr(n).getSerialNo(),
						blPrpJpayRefRec.getArr(n).getPayRefTimes(),
						blPrpJpayRefRec.getArr(n).getCertiNo());
				}

				// 取打包单号
				Bill bill = new Bill();
				String billNo = "";
				int intYear = 0;
				// packDate was set with the yyyy-MM-dd HH:mm pattern, so its first four characters
				// are the year used to pick the number sequence.
				intYear = Integer.parseInt(blPrpJpackMain.getArr(0).getPackDate().substring(0, 4));
				billNo = bill.getNo("prpjpackmain", "0501", blPrpJpackMain.getArr(0).getPackUnit(),
						intYear, "00");
				// 打包号不为空，即打包成功
				if (!billNo.equals("")) {
					// 为打包表和子表添加打包号
					for (int i = 0; i < blPrpJpackMain.getBLPrpJpackDetail().getSize(); i++) {
						// The number is copied to every detail row before saving, so the main and
						// detail rows share the same packno.
						blPrpJpackMain.getBLPrpJpackDetail().getArr(i).setPackNo(billNo);
					}
					blPrpJpackMain.getArr(0).setPackNo(billNo);
					// The main row is saved before its details, and the commit follows only after
					// both saves and the claim flag update succeed.
					blPrpJpackMain.save(dbpool);
					blPrpJpackMain.getBLPrpJpackDetail().save(dbpool);
					if (!"".equals(iPayType)) {
						// 更新理赔件的第三方支付标志
						if (("1").equals(iPayType) || ("6").equals(iPayType)) {
							// Applied because iPayType is "6"; it marks the claim-side third-party
							// pay flag for this payment inside the same transaction.
							blPrpJpackMain.updateClaimThirdPayFlag(dbpool, new String[] { this.payNo }, "", "SZ", "5");
						}
					}
					dbpool.commitTransaction();
					//--- 将打包的数据存入全局变量
					this.packNo = billNo;
				} else {
					// An empty number means no number sequence exists for this unit and year; the
					// transaction is left uncommitted.
					return "支付信息打包失败！"+blPrpJpackMain.getArr(0).getPackUnit()+"在"+intYear+"年度没有作 打包号 单号初始化！";
				}
			}

		}catch (Exception exception) {
			exception.printStackTrace();
			// Any failure after beginTransaction undoes the flag updates and saves made so far;
			// the exception text is returned instead of being thrown.
			dbpool.rollbackTransaction();
			return "支付信息打包失败！"+exception.getMessage();
		}finally {
			dbpool.close();
		}

		return returnString;
	}


	/**
	 * 支付信息审核
	 */
	public String autoThirdVerify() throws Exception {
		String returnString = "SUCCESS";
		BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
		// packNo is wrapped in quotes because the method takes a SQL-style list of pack numbers.
		// It is null if autoThirdPack has not succeeded on this instance.
		blPrpJpackMain.updateApproveFlag("'" + packNo + "'", "1", unitCom, autouser, "快赔通道自动审核通过");
		// Success is detected only by the exact approval message; any other message text is
		// treated as a failure and passed on to the caller.
		if (!("审批成功！".equals(blPrpJpackMain.getMessage()))) {
			returnString = "支付信息审核失败！" + blPrpJpackMain.getMessage();
		}
		return returnString;
	}

	/**
	 * 支付信息锁定
	 */
	public String autoTradeKey() throws Exception {
		String returnString = "SUCCESS";
		BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
		// A user object is built from the fixed system user and the resolved unit, because the
		// lock call takes a user rather than separate codes.
		PrpDuserDto user = new PrpDuserDto();
		user.setUserCode(autouser);
		user.setUserName(autousername);
		user.setComCode(unitCom);
		String strMessage = blPrpJthirdPayPublic.updateTradeKey("'" + packNo + "'", user);
		// As with approval, only the exact lock message counts as success.
		if (!("锁定成功！".equals(strMessage))) {
			returnString = "支付信息锁定失败：" + strMessage;
		}
		return returnString;
	}

	/**
	 * 指定快赔推送离线任务池
	 */
	public String autoThirdOffline() throws UserException, Exception {
		String returnString = "SUCCESS";
		
		BLPrpJofflineTaskMainFC blPrpJofflineTaskMainFC = new BLPrpJofflineTaskMainFC();
		BLPrpJofflineTaskInfo blPrpJofflineTaskInfo = new BLPrpJofflineTaskInfo();
		String refuseRemark = "快赔通道自动推送专属任务池";
		ChgDate idate = new ChgDate();
		String strPayWay = "allinPay";
		
		boolean ifUpdate = false;

		//---	查询符合条件的打包数据
		BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
		String strCondition = "";
		// Selects the pack only if it has paytype '6', belongs to unitCom and carries packNo. It
		// must also be approved (flag '1'), or have flag '6' with a detail row that already holds
		// a merseqid or batchno.
		strCondition += "1 = 1 ";
		strCondition += "and prpjpackmain.paytype = '6'"; // 支付方式
		strCondition += "and prpjpackmain.packunit IN ('" + unitCom + "')";
		strCondition += "and prpjpackmain.packno = '" + packNo + "'";
		strCondition += "and (prpjpackmain.approveflag = '1' or";
		strCondition += "(prpjpackmain.approveflag = '6' and exists";
		strCondition += "(select 1";
		strCondition += "    from prpjpackdetail";
		strCondition += "            where prpjpackdetail.packno = prpjpackmain.packno";
		strCondition += "              and prpjpackdetail.approveflag = '6'";
		strCondition += "              and (prpjpackdetail.merseqid is not null or";
		strCondition += "                  prpjpackdetail.batchno is not null))))";
		// Because the approval and lock stages ran just before, a missing row here means the pack
		// did not reach one of those states.
		blPrpJpackMain.query(strCondition);
		//---	校验打包数据是否存在
		if (blPrpJpackMain.getSize() == 0) {
			return "支付信息推送离线任务池失败:没有找到符合条件的支付信息";
		}

		//---
		// 根据当前打包号在离线任务中查询获取顺序号
		BLPrpJofflineTaskMainFC blPrpJofflineTaskMainQuery = new BLPrpJofflineTaskMainFC();
		// Counts the tasks already recorded for this pack to derive the next serial; for example,
		// two existing tasks give serial "3".
		blPrpJofflineTaskMainQuery.query(" taskpackno = '" + packNo + "'");
		PrpJofflineTaskMainFCSchema iPrpJofflineTaskMainFCSchema = new PrpJofflineTaskMainFCSchema();

		// 离线任务信息
		iPrpJofflineTaskMainFCSchema.setCentercode(unitCom);
		iPrpJofflineTaskMainFCSchema.setTaskPackNo(packNo);
		iPrpJofflineTaskMainFCSchema.setSerialNo((blPrpJofflineTaskMainQuery.getSize() + 1) + "");
		iPrpJofflineTaskMainFCSchema.setTaskPayWay(strPayWay); // 支付方式
		iPrpJofflineTaskMainFCSchema.setTaskName("第三方支付");
		iPrpJofflineTaskMainFCSchema.setTaskType("2"); // 第三方支付
		iPrpJofflineTaskMainFCSchema.setTelphone(checkUserMobile); // 手机号码
		iPrpJofflineTaskMainFCSchema.setUserCode(autouser);
		iPrpJofflineTaskMainFCSchema.setUserName(autousername);
		iPrpJofflineTaskMainFCSchema.setValidStatus("1"); // 有效标志
		iPrpJofflineTaskMainFCSchema.setSuggest(refuseRemark);
		iPrpJofflineTaskMainFCSchema.setWorkDate(idate.getCurrentTime("yyyy-MM-dd"));
		iPrpJofflineTaskMainFCSchema.setWorkStatus("0"); // 待办状态

		// 存入离线任务主表信息
		blPrpJofflineTaskMainFC.setArr(iPrpJofflineTaskMainFCSchema);

		// 推送离线任务提示接收人
		BLPrpJofflineTaskInfo blPrpJofflineTaskInfoQuery = new BLPrpJofflineTaskInfo();
		// Checks whether a reminder recipient already exists for this unit and the system user;
		// this decides between inserting and updating it.
		blPrpJofflineTaskInfoQuery.query(" centercode = '"+unitCom+"' and usercode = '"+autouser+"'");
		// 需要插入接收人信息
		if (blPrpJofflineTaskInfoQuery.getSize() == 0 && null != checkUserMobile && !("".equals(checkUserMobile))) {
			// Insert case: a new SMS reminder to the checker's mobile is attached to the task, and
			// ifUpdate stays false.
			PrpJofflineTaskInfoSchema iPrpJofflineTaskInfoSchema = new PrpJofflineTaskInfoSchema();
			iPrpJofflineTaskInfoSchema.setCentercode(unitCom);
			iPrpJofflineTaskInfoSchema.setUserCode(autouser);
			iPrpJofflineTaskInfoSchema.setRemindInfo(checkUserMobile);
			iPrpJofflineTaskInfoSchema.setRemindType("2"); // 短信提醒
			blPrpJofflineTaskInfo.setArr(iPrpJofflineTaskInfoSchema);
			// 将接收人信息存入离线任务中
			blPrpJofflineTaskMainFC.setBlPrpJofflineTaskInfo(blPrpJofflineTaskInfo);
		}
		// 需要更新接收人信息
		if (blPrpJofflineTaskInfoQuery.getSize() > 0 && null != checkUserMobile && !("".equals(checkUserMobile))) {
			// Update case: the same reminder data is attached, but ifUpdate is set so saveTaskPay
			// updates the existing recipient. Neither case applies when the mobile is empty, so no
			// reminder is attached.
			PrpJofflineTaskInfoSchema iPrpJofflineTaskInfoSchema = new PrpJofflineTaskInfoSchema();
			iPrpJofflineTaskInfoSchema.setCentercode(unitCom);
			iPrpJofflineTaskInfoSchema.setUserCode(autouser);
			iPrpJofflineTaskInfoSchema.setRemindInfo(checkUserMobile);
			iPrpJofflineTaskInfoSchema.setRemindType("2"); // 短信提醒
			blPrpJofflineTaskInfo.setArr(iPrpJofflineTaskInfoSchema);
			// 将接收人信息存入离线任务中
			blPrpJofflineTaskMainFC.setBlPrpJofflineTaskInfo(blPrpJofflineTaskInfo);
			ifUpdate = true;
		}

		// 保存离线任务信息到相关表
		blPrpJofflineTaskMainFC.saveTaskPay("'" + packNo + "'", ifUpdate, strPayWay);
		// saveTaskPay above receives the quoted pack number, the insert/update choice and the
		// "allinPay" pay way; any failure there propagates as an exception to autoPay.
		return returnString;
	}

}
