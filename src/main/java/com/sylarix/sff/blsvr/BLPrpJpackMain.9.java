package com.sylarix.sff.blsvr;
import com.sylarix.allinpay.dto.BatchRepPayRespDto;
import com.sylarix.payfor.bl.BLPrpJMerseqidProRes;
import com.sylarix.payfor.dto.SinPayReq;
import com.sylarix.payfor.dto.SinPayRes;
import com.sylarix.payfor.genMerSeqId.BLgenMerSeqID;
import com.sylarix.payfor.sinpay.BLThirdPayAndSinPayResult;
import com.sylarix.payfor.until.ThirdPayTradeMessageLogger;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sff.schema.PrpJpackDetailSchema;
import com.sylarix.sff.schema.PrpJtaskPoolSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

public class BLPrpJpackMain {

	public String OfflineTaskThirdPay(PrpJtaskPoolSchema iPrpJtaskPoolSchema)
			throws Exception {
		String ifSuccessAndMessage = "";

		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
		new BLPrpJpayRefRec();
		BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
		BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
		ChgDate idate = new ChgDate();
		String strMessage = "";
		boolean isTradeSuccess = false;
		boolean isGenVoucherSuccess = true;
		String approveFlag = "";
		String strPackNo = "";

		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		BLPrpJMerseqidProRes blPrpJMerseqidProRes = new BLPrpJMerseqidProRes();
		String merId = "";
		boolean ifNullMerId = false;

		String strPayWay = iPrpJtaskPoolSchema.getTaskPayWay();
		String strPayRefUnit = iPrpJtaskPoolSchema.getCenterCode();
		String userCode = iPrpJtaskPoolSchema.getUserCode();
		PrpDuserDto user = new PrpDuserDto();
		user.setUserCode(userCode);
		user.setComCode(strPayRefUnit);

		// 包号集合
		String packNoList = iPrpJtaskPoolSchema.getTaskPackNo();
		strPackNo = "'" + packNoList + "'";
		BLPrpJpackMain blPrpJpackMain_mm = new BLPrpJpackMain();
		try {
			dbpool.beginTransaction();
			blPrpJpackDetail.query(dbpool, " packNo in (" + strPackNo
					+ ")  order by packno,logno");
			blPrpJpackMain_mm.query(dbpool, " packNo in (" + strPackNo
					+ ") and approveflag in ('b','6')");
			// 标记单证和包单是否赔款账号信息正确
			boolean isNullMessage = false;
			String iMessage = "";
			BLgenMerSeqID billTest = new BLgenMerSeqID();
			BLThirdPayAndSinPayResult sinPayTest = new BLThirdPayAndSinPayResult();

			merId = blPrpJMerseqidProRes.findChinaMerId(strPayRefUnit);
			if (blPrpJpackMain_mm.getSize() > 0) {

				if ((null != strPayWay) && !"".equals(strPayWay)
						&& "unionPay".equals(strPayWay)) {
					blPrpJpayRefMain.setPayType("unionPay");
					String queryMain = "update prpjpackmain set approveflag = 'm',payway='"
							+ strPayWay
							+ "' where packno = '"
							+ packNoList + "'";
					dbpool.executeUpdate(queryMain);
					String queryDetail = "update prpjpackdetail set approveflag = 'm' where packno = '"
							+ packNoList + "'";
					dbpool.executeUpdate(queryDetail);
					dbpool.commitTransaction();
					// 调支付结果接口获取请求报文和支付结果
					synchronized (this) {


						for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
							PrpJpackDetailSchema iPrpJpackDetailSchema = blPrpJpackDetail
									.getArr(i);
							if ((null != iPrpJpackDetailSchema.getMerSeqId())
									&& !"".equals(iPrpJpackDetailSchema
											.getMerSeqId())
									&& "6".equals(iPrpJpackDetailSchema
											.getApproveFlag())) {
								approveFlag = "4";
								blPrpJpackDetail.getArr(i).setApproveFlag("4");
								isTradeSuccess = true;
							} else if (!"5".equals(iPrpJpackDetailSchema
									.getApproveFlag())
									&& !"4".equals(iPrpJpackDetailSchema
											.getApproveFlag())) {

								String merSeqId = "";
								merSeqId = billTest.merSeqId(strPayRefUnit);

								SinPayReq sinPayReqSchema = new SinPayReq();
								SinPayRes sinPayResSchema = new SinPayRes();

								if ((null != merSeqId) && !"".equals(merSeqId)) {
									sinPayReqSchema.setMerSeqId(merSeqId);
									blPrpJpackDetail.getArr(i).setMerSeqId(
											merSeqId);
									blPrpJpackDetail.getArr(i).setBatchNo("无");
									if (merSeqId.getBytes("GBK").length > 16) {
										isNullMessage = true;
										iMessage += "交易流水号字节数不能大于16位！<br>";
									}
								} else {
									isNullMessage = true;
									iMessage += "交易流水号不能为空！<br>";
								}
								sinPayReqSchema.setMerDate(idate
										.getCurrentTime("yyyyMMdd"));
								if ((null != iPrpJpackDetailSchema
										.getBankAccount())
										&& !"".equals(iPrpJpackDetailSchema
												.getBankAccount())) {
									sinPayReqSchema
											.setCardNo(iPrpJpackDetailSchema
													.getBankAccount().trim());
									if (iPrpJpackDetailSchema.getBankAccount()
											.getBytes("GBK").length > 32) {
										isNullMessage = true;
										iMessage += "交易银行账户字节数不能大于32位！<br>";
									}
								} else {
									isNullMessage = true;
									iMessage += "交易银行账户不能为空！<br>";
								}
								if ((null != iPrpJpackDetailSchema
										.getReceiverfullname())
										&& !"".equals(iPrpJpackDetailSchema
												.getReceiverfullname())) {
									sinPayReqSchema
											.setUsrName(iPrpJpackDetailSchema
													.getReceiverfullname()
													.trim());
									if (iPrpJpackDetailSchema
											.getReceiverfullname().getBytes(
													"GBK").length > 60) {
										isNullMessage = true;
										iMessage += "交易领款人字节数不能大于60位！<br>";
									}
								} else {
									isNullMessage = true;
									iMessage += "交易领款人不能为空！<br>";
								}
								if ((null != iPrpJpackDetailSchema.getBankType())
										&& !"".equals(iPrpJpackDetailSchema
												.getBankType())) {
									String thirdBank = blPrpJthirdPayPublic
											.convertThirdBankFromGYBank(
													iPrpJpackDetailSchema
															.getBankType(),
													"chinaPay");
									if ((null != thirdBank)
											&& !"".equals(thirdBank)) {
										if (thirdBank.getBytes("GBK").length > 50) {
											isNullMessage = true;
											iMessage += "交易开户银行字节数不能大于50位！<br>";
										}
										sinPayReqSchema
												.setOpenBank(thirdBank.trim());
									} else {
										isNullMessage = true;
										iMessage += "交易开户银行不能为空！<br>";
									}
								} else {
									isNullMessage = true;
									iMessage += "交易开户银行不能为空！<br>";
								}
								if ((null != iPrpJpackDetailSchema
										.getBankProv())
										&& !"".equals(iPrpJpackDetailSchema
												.getBankProv())) {
									sinPayReqSchema
											.setProv(iPrpJpackDetailSchema
													.getBankProv().trim());
									if (iPrpJpackDetailSchema.getBankProv()
											.getBytes("GBK").length > 20) {
										isNullMessage = true;
										iMessage += "交易开户行所在省份字节数不能大于20位！<br>";
									}
								} else {
									isNullMessage = true;
									iMessage += "交易开户行所在省份不能为空！<br>";
								}
								if ((null != iPrpJpackDetailSchema.getBankCity())
										&& !"".equals(iPrpJpackDetailSchema
												.getBankCity())) {
									sinPayReqSchema
											.setCity(iPrpJpackDetailSchema
													.getBankCity().trim());
									if (iPrpJpackDetailSchema.getBankCity()
											.getBytes("GBK").length > 40) {
										isNullMessage = true;
										iMessage += "交易开户行所在城市字节数不能大于40位！<br>";
									}
								} else {
									isNullMessage = true;
									iMessage += "交易开户行所在城市不能为空！<br>";
								}
								if ((null != iPrpJpackDetailSchema.getFee())
										&& !"".equals(iPrpJpackDetailSchema
												.getFee())) {
									double nowPayFee = Str.round(Str.round(
											Double.parseDouble(iPrpJpackDetailSchema
													.getPayRefFee()), 2) * 100,
											2);
									sinPayReqSchema.setTransAmt(((int) nowPayFee)
											+ "");
									if (sinPayReqSchema
											.getTransAmt()
											.getBytes("GBK").length > 12) {
										isNullMessage = true;
										iMessage += "交易金额字节数不能大于12位！<br>";
									}
								} else {
									isNullMessage = true;
									iMessage += "交易金额不能为零！<br>";
								}
								// 根据单证编号标志判断用途
								if (iPrpJpackDetailSchema.getVisaSerialNo()
										.startsWith("Z")) {
									sinPayReqSchema.setPurpose("示例理赔");
								} else if (iPrpJpackDetailSchema
										.getVisaSerialNo().startsWith("7")) {
									sinPayReqSchema.setPurpose("示例佣金");
								} else if (iPrpJpackDetailSchema
										.getVisaSerialNo().startsWith("W")) {
									sinPayReqSchema.setPurpose("示例薪酬");
								} else {
									isNullMessage = true;
									iMessage += "交易用途不能为空！<br>";
								}
								if ((null != sinPayReqSchema.getPurpose())
										&& !""
												.equals(sinPayReqSchema
														.getPurpose())) {
									if (sinPayReqSchema.getPurpose()
											.getBytes("GBK").length > 25) {
										isNullMessage = true;
										iMessage += "交易用途字节数不能大于25位！<br>";
									}
								}
								if ((null != iPrpJpackDetailSchema.getBank())
										&& !"".equals(iPrpJpackDetailSchema
												.getBank())) {
									sinPayReqSchema
											.setSubBank(iPrpJpackDetailSchema
													.getBank().trim());
								} else {
									sinPayReqSchema
											.setSubBank(iPrpJpackDetailSchema
													.getBankType().trim());
								}

								String AccountType = iPrpJpackDetailSchema
										.getAccountType();

								// 区分对公对私
								if ("2".equals(AccountType)) {
									sinPayReqSchema.setFlag("01");
								} else {
									sinPayReqSchema.setFlag("00");
								}

								if ((null != sinPayReqSchema.getSubBank())
										&& !"".equals(sinPayReqSchema
												.getSubBank())) {
									if (sinPayReqSchema.getSubBank().getBytes(
											"GBK").length > 80) {
										isNullMessage = true;
										iMessage += "交易开户支行字节数不能大于80位！<br>";
									}
								}
		if (null==merId||"".equals(merId))
		{
			ifNullMerId = true;
			throw new Exception("交易的商户号不能为空！请核实！");		
		}
		sinPayReqSchema
				.setMerId(merId);
								if (isNullMessage) {
									iMessage += "请确认！";
									break;
								} else {
									sinPayResSchema = sinPayTest
											.SinPay(sinPayReqSchema);
									if (null != sinPayResSchema
											&& !"".equals(sinPayResSchema)) {
										if ((!"".equals(sinPayResSchema
												.getResponseCode()))
												&& "0000"
														.equals(sinPayResSchema
																.getResponseCode())) {
											isTradeSuccess = true;
											blPrpJpackDetail.getArr(i)
													.setApproveFlag("X");
											blPrpJpackDetail
													.getArr(i)
													.setBackReason(
															sinPayResSchema
																	.getMessage());
											approveFlag = "X";

											// 回写接口表的支付状态
											if ("2".equals(blPrpJpackMain_mm
													.getArr(0).getPayType())) {
												BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
												blPrpJsxfPay.updatePayStatus(
														dbpool,
														blPrpJpackDetail
																.getArr(i)
																.getVisaSerialNo(),
														"", "7");
											}

											if ("3".equals(blPrpJpackMain_mm
													.getArr(0).getPayType())) {
												BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
												blPrpJJXPay.updatePayStatus(
														dbpool,
														blPrpJpackDetail
																.getArr(i)
																.getVisaSerialNo(),
														"", "7");
											}

										} else {
											isTradeSuccess = false;
											blPrpJpackDetail.getArr(i)
													.setApproveFlag("5");
											blPrpJpackDetail
													.getArr(i)
													.setBackReason(
															sinPayResSchema
																	.getMessage());
											approveFlag = "5";
											iMessage = iMessage
													+ "<br>"
													+ sinPayResSchema
															.getMessage();
										}
									}
								}

		String	tradeMessage = " 打包号："
					+ blPrpJpackDetail.getArr(i).getPackNo()
					+ ",结算单或收付编号："
					+ blPrpJpackDetail.getArr(i).getVisaSerialNo();
						
			tradeMessage += ",本次流水号为：" + sinPayReqSchema.getMerSeqId()
					+ ",操作人：" + user.getUserCode() + " "
					+ user.getUserName();

			ThirdPayTradeMessageLogger
					.thirdPayTradeMessagePrintData(tradeMessage);
							}

						}	
					}
					queryMain = "update prpjpackmain set approveflag = 'n' where packno = '"
							+ packNoList + "'";
					dbpool.executeUpdate(queryMain);
					queryDetail = "update prpjpackdetail set approveflag = 'n' where packno = '"
							+ packNoList + "'";
					dbpool.executeUpdate(queryDetail);
					dbpool.commitTransaction();
				} else if (null != strPayWay && "allinPay".equals(strPayWay)) {
					blPrpJpayRefMain.setPayType("allinPay");

					String queryMain = "update prpjpackmain set approveflag = 'm',payway='"
							+ strPayWay
							+ "' where packno = '"
							+ packNoList + "'";
					dbpool.executeUpdate(queryMain);
					String queryDetail = "update prpjpackdetail set approveflag = 'm' where packno = '"
							+ packNoList + "'";
					dbpool.executeUpdate(queryDetail);
					dbpool.commitTransaction();

					BatchRepPayRespDto allinPayPaymentPacketResponse = thirdPayAndAllinPay(
							dbpool, blPrpJpackMain_mm, blPrpJpackDetail,
							strPayRefUnit);

					if (null != allinPayPaymentPacketResponse
							&& !"".equals(allinPayPaymentPacketResponse)
							&& !"0000".equals(allinPayPaymentPacketResponse
									.getRetCode())) {
						approveFlag = "5";
						isTradeSuccess = false;
						for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
							blPrpJpackDetail.getArr(i).setApproveFlag("5");
							blPrpJpackDetail.getArr(i).setBackReason(
									allinPayPaymentPacketResponse.getRetCName());
						}

						for (int i = 0; i < blPrpJpackMain_mm.getSize(); i++) {
							blPrpJpackMain_mm.getArr(i).setApproveFlag("5");
						}

						iMessage = iMessage
								+ allinPayPaymentPacketResponse.getRetCName();
					} else if (null != allinPayPaymentPacketResponse
							&& !"".equals(allinPayPaymentPacketResponse)
							&& "0000".equals(allinPayPaymentPacketResponse
									.getRetCode())) {
						queryMain = "update prpjpackmain set approveflag = 'n' where packno = '"
								+ packNoList + "'";
						dbpool.executeUpdate(queryMain);
						queryDetail = "update prpjpackdetail set approveflag = 'n' where packno = '"
								+ packNoList + "'";
						dbpool.executeUpdate(queryDetail);
						dbpool.commitTransaction();

						approveFlag = "X";
						isTradeSuccess = true;
						for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
							blPrpJpackDetail.getArr(i).setApproveFlag("X");
							blPrpJpackDetail.getArr(i).setBackReason(
									allinPayPaymentPacketResponse.getRetCName());
							blPrpJpackDetail.getArr(i).setPayDate(
									idate.getCurrentTime("yyyy-MM-dd HH:mm"));

							// 回写接口表的支付状态
							if ("2".equals(blPrpJpackMain_mm.getArr(0)
									.getPayType())) {
								BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
								blPrpJsxfPay.updatePayStatus(dbpool,
										blPrpJpackDetail.getArr(i)
												.getVisaSerialNo(), "", "7");
							}

							if ("3".equals(blPrpJpackMain_mm.getArr(0)
									.getPayType())) {
								BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
								blPrpJJXPay.updatePayStatus(dbpool,
										blPrpJpackDetail.getArr(i)
												.getVisaSerialNo(), "", "7");
							}

						}
					} else {
						approveFlag = "1";
						isTradeSuccess = false;
					}

				}
				// 更新包单表和包单明细表
				ChgDate iNowdate = new ChgDate();
				String payDate = iNowdate.getCurrentTime("yyyy-MM-dd");
				if (!isNullMessage) {
					for (int j = 0; j < blPrpJpackMain_mm.getSize(); j++) {
						blPrpJpackMain_mm.getArr(j).setPayWay(strPayWay);
						blPrpJpackMain_mm.getArr(j).setApproveFlag(
								approveFlag);
						blPrpJpackMain_mm.getArr(j).setPayDate(payDate);
					}
					blPrpJpackMain_mm.update(dbpool);
					blPrpJpackDetail.update(dbpool);
				}

			} else {
				strMessage = "支付方式异常！";
				isGenVoucherSuccess = false;
			}
			strMessage = strMessage + iMessage;
			dbpool.commitTransaction();
		} catch (Exception e) {
			isGenVoucherSuccess = false;
			strMessage = strMessage + "支付失败";
			dbpool.rollbackTransaction();
			e.printStackTrace();

		} finally {
			if (!isGenVoucherSuccess && !ifNullMerId) {
				if (isTradeSuccess) {
					for (int j = 0; j < blPrpJpackMain_mm.getSize(); j++) {
						blPrpJpackMain_mm.getArr(j).setApproveFlag("6");
					}
					for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
						blPrpJpackDetail.getArr(i).setApproveFlag("6");
					}
				} else {
					for (int j = 0; j < blPrpJpackMain_mm.getSize(); j++) {
						blPrpJpackMain_mm.getArr(j).setApproveFlag("5");
					}
					for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
						blPrpJpackDetail.getArr(i).setApproveFlag("5");
					}
				}
				blPrpJpackMain_mm.update(dbpool);
				blPrpJpackDetail.update(dbpool);
				dbpool.commitTransaction();
			}
			if (isGenVoucherSuccess) {
				// 付款类型为1、4、6时回写收付表的第三方支付标志
				if (("1".equals(blPrpJpackMain_mm.getArr(0).getPayType()))
						|| ("4".equals(blPrpJpackMain_mm.getArr(0).getPayType())) || ("6".equals(blPrpJpackMain_mm.getArr(0).getPayType()))) {
					if (!"unionPay".equals(strPayWay)
							&& !"allinPay".equals(strPayWay)) {
						String updateMainCondi = "update prplpaymain set thirdPayFlag = '9' where exists (select 1 from prpjpackdetail where prpjpackdetail.visaserialno = prplpaymain.paymentno and prpjpackdetail.packno in ("
								+ strPackNo + "))";
						dbpool.update(updateMainCondi);
					} else {
						updateToPayFlag_packno(dbpool, strPackNo, user
								.getUserCode());
					}
				}
			}
			blPrpJpackMain_mm.update(dbpool);
			blPrpJpackDetail.update(dbpool);

			dbpool.commitTransaction();
			dbpool.close();
			blPrpJpackMain_mm.setMessage(strMessage);
			ifSuccessAndMessage = isGenVoucherSuccess + "#" + strMessage;
		}

		return ifSuccessAndMessage;
	}

}
