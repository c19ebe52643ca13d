package com.sylarix.sff.blsvr;
import com.sylarix.allinpay.dto.BatchRepPayDto;
import com.sylarix.allinpay.dto.BatchRepPayRespDto;
import com.sylarix.allinpay.dto.TransDetailsDto;
import com.sylarix.allinpay.dto.TransSumDto;
import com.sylarix.allinpay.service.TranxServiceImpl;
import com.sylarix.payfor.bl.BLPrpJallinPayTradeResult;
import com.sylarix.sff.pub.UIMedicalPaymentBackViewHelper;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BLPrpJpackMain
{
	private BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();

	/**
	 * Detail and main rows passed in are changed in place: approve flag, batch number, serial
	 * number and merchant sequence. If an exception is thrown, rows handled before the failure
	 * keep those changes in memory.
	 */
	public synchronized BatchRepPayRespDto thirdPayAndAllinPay(DbPool dbpool,BLPrpJpackMain blPrpJpackMain, BLPrpJpackDetail blPrpJpackDetail,String strPayRefUnit) throws Exception {
		BatchRepPayDto batchRepPayDto = new BatchRepPayDto();
		// 代收付总信息
		TransSumDto transSumDto = new TransSumDto();
		// 代收付交易明细集合
		List<TransDetailsDto> transDetailsDtos = new ArrayList<TransDetailsDto>();
		// 当前发送时间 yyyyMMddHHmmss
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		// 通联接口
		TranxServiceImpl tranxServiceImpl = new TranxServiceImpl();
		// 存在已发送且待复核的明细时置为true，此时不再向通联发送批次
		boolean isTradeSuccess = false;
		BatchRepPayRespDto ibatchRepPayRespDto = null;
		try{
			String strBatchNo = "";
			BLPrpJallinPayTradeResult blPrpJallinPayTradeResult = new BLPrpJallinPayTradeResult();
			String allinpay_merchantId = blPrpJallinPayTradeResult.findAllinPayMerId(strPayRefUnit);
			// 生成批次号和交易流水号
			BLPrpJthirdPayGenTradeNo blPrpJthirdPayGenTradeNo = new BLPrpJthirdPayGenTradeNo();
			// 代收付明细信息赋值，修改PrpJpackDetailSchema类中的值,同时将明细赋值到传入的dto中，发送给通联
			for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {			
					// A row flagged 6 that already has a batch number becomes 4 and is not resent.
					// One such row is enough to skip sending the whole batch after the loop.
					if ("6".equals(blPrpJpackDetail.getArr(i).getApproveFlag()) && null != blPrpJpackDetail.getArr(i).getBatchNo() && !"".equals(blPrpJpackDetail.getArr(i).getBatchNo())) {
						// 代表此条数据不需要发送代收付，并且，只有是已发送数据才能将待复核状态改为已复核
						blPrpJpackDetail.getArr(i).setApproveFlag("4");// 将待复核状态改为已复核状态
						// 存在一条数据不需要发送代收付，用于判断批次总信息是否发送给通联
						isTradeSuccess = true;
						continue;
					}	else {
						// 此标识代表已发送，则不再处理
						if ("5".equals(blPrpJpackDetail.getArr(i).getApproveFlag()) || "4".equals(blPrpJpackDetail.getArr(i).getApproveFlag())) {
							// Rows already flagged 5 or 4 are skipped and get no new batch or
							// serial number.
							continue;
						}
					}

					// 代收付明细
					TransDetailsDto transDetailsDto = new TransDetailsDto();
					// 通过银行信息维护表，将银行类型转换为通联的银行代码
					BLPrpJthirdBankMapping blPrpJthirdBankMapping = new BLPrpJthirdBankMapping();
					// Single quotes are doubled because the value is placed inside an SQL literal.
					String queryBankCode = " gybank = '" + String.valueOf(blPrpJpackDetail.getArr(i).getBankType()).replace("'", "''") + "' and validstatus = '1'";
			
					// 查询银行信息维护表
					blPrpJthirdBankMapping.query(queryBankCode);

					// 通联银行代码
					String gybankCode = "";
					// 当获取到查询结果，赋值，else为获取不到时，默认其他银行9998
					if (null != blPrpJthirdBankMapping && !"".equals(blPrpJthirdBankMapping) && blPrpJthirdBankMapping.getSize() > 0) {
						gybankCode = blPrpJthirdBankMapping.getArr(0).getGYBankCode();
					} else {
						// When no valid mapping row exists, the bank code falls back to 9998.
						gybankCode = "9998";
					}
					// 银行代码为空时默认9998
					if (null == gybankCode || "".equals(gybankCode)) {
						gybankCode = "9998";
					}
					// 联行号不为空时填写
					String routeNum = blPrpJpackDetail.getArr(i).getRouteNum();
					if (null != routeNum && !"".equals(routeNum)) {
						transDetailsDto.setUnionBank(routeNum);
					}
					// 账号类型标志
					String accountFlag = blPrpJpackDetail.getArr(i).getAccountFlag();
					if (null != accountFlag && "03".equals(accountFlag)) {
						// 如果是农村信用社，银行代码必须是9998
						if (blPrpJpackDetail.getArr(i).getBankType().contains("农村")) {
							gybankCode = "9998";
						}
					}
					// 为空或03时不传账号类型
					if (null == accountFlag || "03".equals(accountFlag)) {
						accountFlag = "";
					}
					transDetailsDto.setAccountType(accountFlag);
					
					// 如果账号类型为存折，则银行代码不能为空
					if ("01".equals(accountFlag)) {
						if (null == gybankCode || "".equals(gybankCode)) {
							throw new Exception(blPrpJpackDetail.getArr(i).getVisaSerialNo() + "当账号类型为存折时，银行代码不能为空！");
						}
					}
					transDetailsDto.setBankCode(gybankCode);
					if (null == blPrpJpackDetail.getArr(i).getBankAccount() || "".equals(blPrpJpackDetail.getArr(i).getBankAccount())) {
						throw new Exception(blPrpJpackDetail.getArr(i).getVisaSerialNo() + "银行卡号不能为空");
					}
					// Lengths are counted in GBK bytes, so each Chinese character counts as two.
					// For example, 16 Chinese characters fill the 32-byte limit.
					int n = blPrpJpackDetail.getArr(i).getBankAccount().getBytes("GBK").length;
					if (n > 32) {
						throw new Exception(blPrpJpackDetail.getArr(i).getVisaSerialNo() + "银行卡号不能大于32个字节");
					}
					transDetailsDto.setAccountNo(blPrpJpackDetail.getArr(i).getBankAccount());
					if (null == blPrpJpackDetail.getArr(i).getReceiverfullname() || "".equals(blPrpJpackDetail.getArr(i).getReceiverfullname())) {
						throw new Exception(blPrpJpackDetail.getArr(i).getVisaSerialNo() + "账号名不能为空");
					}
					// 账号名超过60个字节时报错
					n = blPrpJpackDetail.getArr(i).getReceiverfullname().getBytes("GBK").length;
					if (n > 60) {
						throw new Exception("账号名不能大于60个字节");
					}
					transDetailsDto.setAccountName(blPrpJpackDetail.getArr(i).getReceiverfullname());
					// 开户行所在省，只校验长度
					n = blPrpJpackDetail.getArr(i).getBankProv().getBytes("GBK").length;
					if (n > 20) {
						throw new Exception("开户行所在省不能大于20个字节");
					}
					transDetailsDto.setProvince(blPrpJpackDetail.getArr(i).getBankProv());
					n = blPrpJpackDetail.getArr(i).getBankCity().getBytes("GBK").length;
					if (n > 20) {
						throw new Exception("开户行所在市不能大于20个字节");
					}
					transDetailsDto.setCity(blPrpJpackDetail.getArr(i).getBankCity());
					String bank = blPrpJpackDetail.getArr(i).getBank();
					n = bank.getBytes("GBK").length;
					// 超过60个字节，则需要截取重新赋值,注意一个双字节的词语，需要一起取出
					int result = 0;
					if (n > 60) {
						// 统计前60个字节中双字节字符所占的字节数
						int cutLength = 0;
						// 按其奇偶决定截取的字节数
						for (int num = 0; num < 60; num++) {
							if ((int)bank.getBytes("GBK")[num] < 0) {
								cutLength++;
							}
						}
						if (cutLength % 2 == 0) {
							result = 50;
						} else {
							result = 49;
						}
						// The cut is 50 bytes when the count of high bytes in the first 60 is
						// even, and 49 when it is odd. For a name made only of Chinese characters,
						// all 60 bytes are high, so 50 bytes, or 25 characters, are kept.
						bank = new String(bank.getBytes("GBK"), 0, result);
					}
					transDetailsDto.setBankName(bank);
					// 判断账户性质
					if ("1".equals(blPrpJpackDetail.getArr(i).getAccountType())) {
						transDetailsDto.setAccountProp("0");
					}else if ("2".equals(blPrpJpackDetail.getArr(i).getAccountType())){
						transDetailsDto.setAccountProp("1");
					}
					else {
						// Only certificate types S, C and Y select a table here.
						String queryCondition = "";
						String visaSerialNoSql = String.valueOf(blPrpJpackDetail.getArr(i).getVisaSerialNo()).replace("'", "''");
						if ("S".equals(blPrpJpackDetail.getArr(i).getCertiType())) {
							queryCondition = "select accountType from prpjsxfpay where visaserialno='" + visaSerialNoSql + "'";
						} else if ("C".equals(blPrpJpackDetail.getArr(i).getCertiType()) || "Y".equals(blPrpJpackDetail.getArr(i).getCertiType())) {
							queryCondition = "select accountType from prplpaymain where paymentNo = '" + visaSerialNoSql +"'";
						}
						ResultSet resultSet = dbpool.query(queryCondition);
						String accountType = "";
						// If several rows match, the last one wins. Any value other than 2,
						// including no row at all, is sent as property 0.
						while (resultSet.next()) {
							accountType = resultSet.getString("accountType");
						}
						resultSet.close();
						if ("2".equals(accountType)) {
							transDetailsDto.setAccountProp("1");
						} else {
							transDetailsDto.setAccountProp("0");
						}
					}
					// The limit is checked on the raw fee before conversion to fen. It also keeps
					// a single amount at no more than 500000000 fen, which fits in an int.
					if (Double.parseDouble(blPrpJpackDetail.getArr(i).getPayRefFee()) > 5000000) {
						throw new Exception("单笔交易金额不能大于5000000");
					}
					// 以分为单位
					double amountFee = Str.round(Str.round(Double.parseDouble(blPrpJpackDetail.getArr(i).getPayRefFee()), 2) * 100, 2);
					// 金额以分为单位，去除小数点
					transDetailsDto.setAmount((int) amountFee + "");
					transDetailsDto.setCurrency("CNY");
					// 摘要：理赔和垫付为理赔，S为佣金，W为薪酬
					if ("C".equals(blPrpJpackDetail.getArr(i).getCertiType()) || "Y".equals(blPrpJpackDetail.getArr(i).getCertiType())) {
						transDetailsDto.setSummary("示范理赔");
					} else if ("S".equals(blPrpJpackDetail.getArr(i).getCertiType())) {
						transDetailsDto.setSummary("示范佣金");
					} else if ("W".equals(blPrpJpackDetail.getArr(i).getCertiType())) {
						transDetailsDto.setSummary("示范薪酬");
					}
					// 批次号为空时生成，同一批次的明细共用
					if (null == strBatchNo || "".equals(strBatchNo)) {
						// The batch number is created on the first row that reaches this point and
						// shared by the rest. It stays empty if no row gets this far.
						strBatchNo = blPrpJthirdPayGenTradeNo.getReqSN(allinpay_merchantId);
					}
					// 交易流水号
					String resNo = BLPrpJthirdPayGenTradeNo.getSN(i + 1);
					transDetailsDto.setSN(resNo);

					// 回写明细的批次号和流水号
					blPrpJpackDetail.getArr(i).setBatchNo(strBatchNo);
					blPrpJpackDetail.getArr(i).setResNo(resNo);
					// 商户流水号固定传入“无”
					blPrpJpackDetail.getArr(i).setMerSeqId("无");
					transDetailsDtos.add(transDetailsDto);
			}
			// 没有待复核的已发送明细时，向通联发送批次
			if (!isTradeSuccess) {
				batchRepPayDto.setReqSN(strBatchNo);
				transSumDto.setTotalItem(blPrpJpackDetail.getSize() + "");
				// 批次总金额
				Double packFee = Double.valueOf(0);
				// The business code is set from each main row in turn, so the last row's pay type
				// decides it. Pay types outside 1 to 6 leave the code unchanged.
				for (int i = 0; i < blPrpJpackMain.getSize(); i++) {
					// 累加批次总金额并回写批次号，按支付类型设置业务代码
					packFee += Double.parseDouble(blPrpJpackMain.getArr(i).getPackFee());
					blPrpJpackMain.getArr(i).setBatchNo(strBatchNo);
					if ("1".equals(blPrpJpackMain.getArr(i).getPayType()) || "4".equals(blPrpJpackMain.getArr(i).getPayType()) || "6".equals(blPrpJpackMain.getArr(i).getPayType())) {
						transSumDto.setBusinessCode("00600");
					} else if ("2".equals(blPrpJpackMain.getArr(i).getPayType())) {
						transSumDto.setBusinessCode("05100");
					} else if ("3".equals(blPrpJpackMain.getArr(i).getPayType())) {
						transSumDto.setBusinessCode("05101");
					}
				}
				// 先四舍五入保留两位小数点，然后乘100去除小数点
				double nowPayFee = Str.round(Str.round(packFee, 2) * 100, 2);
				// 金额以分为单位，去除小数点
				transSumDto.setTotalSum((int) nowPayFee + "");
				// 流水批次提交时间
				transSumDto.setSubmitTime(df.format(new Date()));
				batchRepPayDto.setTransSumDto(transSumDto);
				// 代收付明细
				batchRepPayDto.setTransDetailsDtos(transDetailsDtos);
				// 打包的机构代码
				batchRepPayDto.setComcode(strPayRefUnit);
				ibatchRepPayRespDto = tranxServiceImpl.batchRepPay(batchRepPayDto);
			} else {
				// No request is sent in this case. The caller gets a locally built 0000 response
				// instead.
				ibatchRepPayRespDto = new BatchRepPayRespDto();
				ibatchRepPayRespDto.setRetCode("0000");
				ibatchRepPayRespDto.setRetCName("系统接收成功,仅仅代表请求已成功被通联受理");
			}
		}catch (Exception e) {
			e.printStackTrace();
			// The exception is rethrown after printing, so the caller decides what to do about the
			// failure.
			throw e;
		}
		return ibatchRepPayRespDto;
	}
	
	public static void main(String[] args) {
	}
	

	/**
	 * All updates run in one transaction. Any failure rolls back every step and is reported
	 * through setMessage instead of being thrown.
	 */
	public void backVaLiDateAndFlag(String[] iPaymentNo, String reason,
			String iComCode, String iUserCode,String thirdflag)
			throws Exception {
		String lSQL = ""; // 拼凑SQL语句
		String allPaymentNo = "";
		for (int i = 0; i < iPaymentNo.length; i++) {
			allPaymentNo = allPaymentNo + iPaymentNo[i] + " ";
			// 单引号转义后拼入SQL
			String paymentNoSql = String.valueOf(iPaymentNo[i]).replace("'", "''");
			if (!"".equals(lSQL)) {
				lSQL = lSQL + "," + "'" + paymentNoSql + "'";

			} else {
				lSQL = lSQL + "'" + paymentNoSql + "'";
			}
		}
		// 退回原因中的单引号转义后拼入SQL
		String reasonSql = reason == null ? null : reason.replace("'", "''");
		// 退回标志、操作人及机构代码中的单引号转义后拼入SQL
		String thirdflagSql = String.valueOf(thirdflag).replace("'", "''");
		String userCodeSql = String.valueOf(iUserCode).replace("'", "''");
		String comCodeSql = String.valueOf(iComCode).replace("'", "''");
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction(); // 打开连接，开始事务
			// --------------------------------------------------------------------------
			// 1.更新支付主表的三方支付退回标志、退回原因、退回时间及操作人
			// --------------------------------------------------------------------------
			ChgDate idate = new ChgDate();
			String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
			String sql = "";
			// The to_date mask must match the yyyy-MM-dd HH:mm format of operatorTime.
			sql = "update prplpaymain set thirdPayFlag = '" + thirdflagSql + "',payRemark = '" + reasonSql + "',"
					+ "backDate = to_date('" + operatorTime + "','yyyy-MM-dd HH24:mi'),"
					+ "backOperatorCode ='" + userCodeSql + "',"
					+ "backComCode ='" + comCodeSql + "' "
					+ "where paymentno in (" + lSQL + ")";
			dbpool.update(sql);
			// ------------------------------------------------
			// 2.恢复理赔清单的支付金额和支付标志
			// ------------------------------------------------
			sql = " update PrpLclaimBillManager r set r.payamount = r.sumpaid, r.payflag = '2'"
					+ " where (r.registno, r.compensateno, r.serialno) in (select ll.registno,ll.compensateno,ll.serialno"
					+ " from prplpaybill ll where ll.paymentno in(" + lSQL + "))";
			dbpool.update(sql);
			// ------------------------------------------------------
			// 3.未打包或已退回的打包明细记录退回原因；其余已打包的不可退回
			// ------------------------------------------------------
			BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
			// Only unpacked rows (flag 0) or rows flagged 3 get the back reason.
			blPrpJpackDetail.query(dbpool, " visaSerialNo in (" + lSQL + ") and (flag = '0' or approveflag = '3')");
			if (blPrpJpackDetail.getSize() > 0) {
				 sql = "update prpjpackdetail set backReason = '" + reasonSql + "' "
						+ "where visaSerialNo in (" + lSQL + ") and packno in "
						+ "(select max(packno) from prpjpackdetail where visaserialno  in (" + lSQL + ") "
						+"group by packno)";	
			} else {
				BLPrpJpackDetail blPrpJpackDetailCheck = new BLPrpJpackDetail();
				blPrpJpackDetailCheck.query(dbpool, " visaSerialNo in (" + lSQL + ") and approveflag <>'3' and flag = '1'");
				// Packed rows that are not flagged 3 block the whole return, which rolls back
				// steps 1 and 2.
				if (blPrpJpackDetailCheck.getSize() > 0) {
					throw new Exception("该支付编号不可退回，请核实是否已打包！请核实！");
				}
			}
			dbpool.update(sql);
			// -----------------------------------------
			// 4.更改支付信息表的有效标志:VFlag='9'
			// -----------------------------------------
			// 4.1 更新支付表中的有效状态
			sql = "update prplpay set vflag='9' where serialNo in (" + lSQL + ")";
			dbpool.update(sql);
			// 4.2更改主表的有效标志:VFlag='9'
			String Msql = "update prplpaymain set vflag='9' where paymentNo in ("
					+ lSQL + ")";
			dbpool.update(Msql);
			// --------------------------------------------------------------------------
			// 5.逐笔生成退回的接口数据
			// --------------------------------------------------------------------------
			UIMedicalPaymentBackViewHelper uiMedicalPaymentBackViewHelper = new UIMedicalPaymentBackViewHelper();
			int serialNo = 1;
			for (int i = 0; i < iPaymentNo.length; i++) {
				String paymentNoOne = iPaymentNo[i];
				int k = uiMedicalPaymentBackViewHelper.backPaymentGetInterDate(dbpool, paymentNoOne, reason, iUserCode, iComCode, serialNo);
				// serialNo carries over between payments. Each payment starts at 1 plus the sum of
				// the values returned for the earlier ones.
				serialNo = k + serialNo;
			}
			setMessage("退回成功！支付编号为：" + allPaymentNo);
			// The commit comes last, so the success message is only kept if every step above
			// completed.
			dbpool.commitTransaction(); // 事务提交
		} catch (Exception e) {
			dbpool.rollbackTransaction(); // 事务回滚
			e.printStackTrace(); // 控制台输出错误
			setMessage("退回失败：" + e.toString());
		} finally {
			// The pool is closed on every path, whether the transaction was committed or rolled
			// back.
			dbpool.close();
		}
	}
}
