/*
 * Moves pending prepaid-payment refund rows from the payment datasource to a remote web service in
 * batches, then writes the service's answers back as upload flags and log rows. Each pass of a
 * loop does three things. It reads up to PrepaidPay_ListSize rows whose uploadflag is null through
 * dbpoolQ. In one committed dbpool transaction it stamps each row with uploadflag '1' and a
 * batchNoAndSerialNo key. It then sends the batch and, on separate connections, records the
 * outcome. Because stamped rows no longer match the query, later passes pick up other rows, and
 * the loop ends once a query returns nothing. uploadPrepaidPayInfo uses a window from the
 * configured online date to the end of yesterday; uploadHisPrepaidPayInfo takes its window and
 * data type from the caller and returns a summary text.
 */
package com.sylarix.aip.webservice.serverImpl;

import com.sylarix.aip.webservice.server.AIPWebService;
import com.sylarix.aip.webservice.server.AIPWebServiceImplServiceLocator;
import com.sylarix.aip.webservice.server.ClientInfo;
import com.sylarix.aip.webservice.server.PrepaidPayDto;
import com.sylarix.aip.webservice.server.PrepaidPayMainInfo;
import com.sylarix.aip.webservice.server.PrepaidPayResponseDto;
import com.sylarix.aip.webservice.server.PrepaidPayResultInfo;
import com.sylarix.payment.bl.action.domain.BLPaymentUploadPTLogAction;
import com.sylarix.payment.bl.action.domain.BLUploadedPrepaidPayInfoDateAction;
import com.sylarix.payment.dto.domain.PaymentUploadPTLogDto;
import com.sylarix.payment.dto.domain.UploadedPrepaidPayInfoDateDto;
import com.sylarix.prpallzy.util.BLGetMaxNo;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.EncryptUtils;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.net.URL;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UploadPrepaidPayInfoService {

	/**
	 * Doubles each single quote so the value can sit inside a '...' SQL literal, e.g. O'Neil
	 * becomes O''Neil; null comes back as null, which string concatenation then writes as the word
	 * null.
	 */
	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Loops until a pass finds no rows. Any exception not caught by the inner handlers rolls back
	 * the open dbpool transaction and is rethrown, but rows committed in earlier passes keep their
	 * flags.
	 */
	public void uploadPrepaidPayInfo() throws Exception {
		System.out
				.println("-------------------预赔支付信息上传农险平台定时任务开始----------------------");
		// Two pools are needed because the query result set stays open on dbpoolQ while dbpool
		// runs the marking updates inside its own transaction.
		DbPool dbpool = new DbPool();
		DbPool dbpoolQ = new DbPool();
		DBManager dbManager = new DBManager();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));// 连接数据源
			dbpoolQ.open(SysConfig.getProperty("PAYMENTDATASOURCE"));// 连接数据源
			AIPWebServiceImplServiceLocator serviceLocator = new AIPWebServiceImplServiceLocator();
			// A malformed configured address throws here, before any row is read.
			URL endpoint = new URL(AppConfig.get("sysconst.UPLOADPAY_ADDRESS"));
			AIPWebService facade = serviceLocator
					.getAIPWebServiceImplPort(endpoint);// 实例化webservice客户端接口

			// 获取当前时间 得到前一天的时间，也就是查询某段时间内预赔支付信息上传农险平台
			Date now = new Date();
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
			// The calendar starts at the current time and is moved back one day below, so only the
			// date part of yesterday is kept for the upper bound.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(now);
			// 得到前一天
			calendar.add(Calendar.DATE, -1);
			// 时间约束
			String startTime = AppConfig.get("sysconst.NXPT_ONLINETIME") + " 00:00:00";
			// Whatever the hour of the run, endTime is yesterday's date with 23:59:59, so rows
			// dated today wait for the next run; startTime expects NXPT_ONLINETIME to be a
			// yyyy-MM-dd value.
			String endTime = sdf2.format(calendar.getTime()) + " 23:59:59";

			// Throws NumberFormatException if the property is missing or not numeric; the value
			// caps the rows per pass and the array length per batch.
			int maxUploadPayNumber = Integer.parseInt(SysConfig
					.getProperty("PrepaidPay_ListSize"));
			String asyncFlag = SysConfig
					.getProperty("PrepaidPay_AsyncFlag");
			String riskCodes = AppConfig.get("sysconst.NXPT_RISKCODES"); // 险种代码

			while (true) {
				// A fresh batch number is taken on every pass; it becomes the prefix of each row's
				// batchNoAndSerialNo, which the later LIKE 'batchNo%' updates rely on to find this
				// pass's rows.
				String batchNo = new BLGetMaxNo().getMaxNo("000126");
				ClientInfo clientInfo = new ClientInfo();
				clientInfo.setUser(AppConfig.get("sysconst.UPLOADPAY_USERNAME"));
				// The service receives the MD5 digest of the configured password rather than the
				// password itself.
				clientInfo.setPassword(EncryptUtils.md5(AppConfig
						.get("sysconst.UPLOADPAY_PASSWORD")));
				clientInfo.setInsuranceCompanyCode("000126");
				clientInfo.setRequestType("1");// 新增、
				clientInfo.setDataType("2");
				clientInfo.setAsync(asyncFlag);
				clientInfo.setBatchNo(batchNo);

				StringBuffer strSQL = new StringBuffer();
				// The inner select joins the refund, package and payment tables and orders by
				// payrefdatetime; the rownum limit is applied in the outer select because Oracle
				// assigns rownum before ORDER BY at the same level. riskCodes is inserted
				// verbatim, so the configured value must already be a valid SQL IN list.
				strSQL
						.append("select * from (select r.*,m.bankType,m.receiverFullName,m.bank,m.bankAccount from prpjpayrefrec r,prpjpackrefrec p,prplpaymain m where r.certitype='Y' and (r.flag is null or r.flag='1' or r.flag='3') and r.riskcode in (");
				strSQL.append(riskCodes)
						.append(")")
						.append(
								" and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is null")
						.append(" and r.payrefdatetime between to_date('"
								+ startTime + "','yyyy-mm-dd hh24:mi:ss')")
						.append(" and to_date('"
								+ endTime + "','yyyy-mm-dd hh24:mi:ss')")
						.append(" and r.certitype=p.certitype and r.certino=p.certino")
						.append(
								" and r.serialno=p.serialno and r.payrefreason=p.payrefreason and r.payreftimes=p.payreftimes and p.paymentno=m.paymentno")
						.append(" order by r.payrefdatetime )")
						.append(" where rownum <=" + maxUploadPayNumber);
				// last(), getRow() and beforeFirst() need a scrollable result set; they count the
				// rows so the DTO array can be sized before the rows are read.
				ResultSet resultSet = dbpoolQ.query(strSQL.toString());
				int rowCount = 0;
				resultSet.last();
				rowCount = resultSet.getRow();
				resultSet.beforeFirst();
				// Zero rows means everything in the window has been stamped, which is the only
				// normal exit from the loop.
				if (rowCount > 0) {
					PrepaidPayDto[] prepaidPayDtoList = new PrepaidPayDto[rowCount];
					// The DBManager is taken from dbpool after the transaction starts, so the
					// insert below shares that transaction with the flag update.
					dbpool.beginTransaction();
					dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
					int num = 0;
					while (resultSet.next()) {
						// The serial number sent to the service is payRefTimes, not the serialno
						// column; the same value goes into the row key and the mirror record.
						int serialNo = Integer.parseInt("" + resultSet.getInt("payRefTimes"));
						PrepaidPayDto prepaidPayDto = new PrepaidPayDto();
						PrepaidPayMainInfo prepaidPayMainInfo = new PrepaidPayMainInfo();
						prepaidPayMainInfo.setCompanyCode("000126");
						prepaidPayMainInfo.setPolicyNumber(resultSet.getString("policyNo")); 
						prepaidPayMainInfo.setClaimNumber(resultSet.getString("claimNo")); 
						prepaidPayMainInfo.setPrepayCaseNumber(resultSet.getString("certiNo"));
						prepaidPayMainInfo.setPayeeName(resultSet.getString("receiverFullName"));
						prepaidPayMainInfo.setPayeeBankName(resultSet.getString("bankType")); 
						prepaidPayMainInfo.setPayeeDepositBank(resultSet.getString("bank")); 
						prepaidPayMainInfo.setPayeeAccountNumber(resultSet.getString("bankAccount")); 
						// Both the prepay and prepaid dates come from the same PayRefDatetime
						// column.
						prepaidPayMainInfo.setPrepayDate(new DateTime(resultSet.getTimestamp("PayRefDatetime"),16)); 
						prepaidPayMainInfo.setPrepaidDate(new DateTime(resultSet.getTimestamp("PayRefDatetime"),16)); 
						// Reason P50 maps to expense type 01; any other reason, including null,
						// maps to 02.
						if ("P50".equals(resultSet.getString("payRefReason")))
							prepaidPayMainInfo.setPrepayExpenseType("01"); 
						else
							prepaidPayMainInfo.setPrepayExpenseType("02"); 
						prepaidPayMainInfo.setPrepayAmount(resultSet.getDouble("payRefFee")); 
						prepaidPayMainInfo.setSerialNo(serialNo); 
						prepaidPayDto.setPrepaidPayMainInfo(prepaidPayMainInfo); 
						prepaidPayDtoList[num] = prepaidPayDto; 
						num++;

						// A copy of exactly what is sent is stored alongside the batch number,
						// inside the same transaction as the flag update.
						BLUploadedPrepaidPayInfoDateAction blUploadedPrepaidPayInfoDateAction = new BLUploadedPrepaidPayInfoDateAction();
						UploadedPrepaidPayInfoDateDto uploadedPrepaidPayInfoDateDto = new UploadedPrepaidPayInfoDateDto();
						uploadedPrepaidPayInfoDateDto.setCertiNo(resultSet.getString("certino"));
						uploadedPrepaidPayInfoDateDto.setCertiType(resultSet.getString("certitype"));
						uploadedPrepaidPayInfoDateDto.setSerialNo(resultSet.getInt("serialno"));
						uploadedPrepaidPayInfoDateDto.setPayRefReason(resultSet.getString("payrefreason"));
						uploadedPrepaidPayInfoDateDto.setPayRefTimes(resultSet.getInt("payreftimes"));
						uploadedPrepaidPayInfoDateDto.setBatchNo(batchNo);
						uploadedPrepaidPayInfoDateDto.setPrepaySerialNo(serialNo);
						uploadedPrepaidPayInfoDateDto.setClaimNo(prepaidPayMainInfo.getClaimNumber());
						uploadedPrepaidPayInfoDateDto.setPolicyNo(prepaidPayMainInfo.getPolicyNumber());
						uploadedPrepaidPayInfoDateDto.setPrepayCaseNo(prepaidPayMainInfo.getPrepayCaseNumber());
						uploadedPrepaidPayInfoDateDto.setPayeeName(prepaidPayMainInfo.getPayeeName());
						uploadedPrepaidPayInfoDateDto.setPayeeBankName(prepaidPayMainInfo.getPayeeBankName());
						uploadedPrepaidPayInfoDateDto.setPayeeDepositBank(prepaidPayMainInfo.getPayeeDepositBank());
						uploadedPrepaidPayInfoDateDto.setPayeeAccountNumber(prepaidPayMainInfo.getPayeeAccountNumber());
						uploadedPrepaidPayInfoDateDto.setPrepayDate(prepaidPayMainInfo.getPrepayDate());
						uploadedPrepaidPayInfoDateDto.setPrepaidDate(prepaidPayMainInfo.getPrepaidDate());
						uploadedPrepaidPayInfoDateDto.setPrepayExpecseType(prepaidPayMainInfo.getPrepayExpenseType());
						uploadedPrepaidPayInfoDateDto.setPrepayAmount(prepaidPayMainInfo.getPrepayAmount());
						uploadedPrepaidPayInfoDateDto.setInputDate(new DateTime(new Date(), 16));
						// 将待上传数据上传标志置为1，并记录批次号、序号和单号
						try {
							// The key is batchNo, serialNo and certino joined with no separator,
							// e.g. batch B7, payreftimes 2 and certino C9 give B72C9; the result
							// handling rebuilds the same string from the returned batch number,
							// serial number and case number to find the row.
							dbpool
									.executeUpdate(" update prpjpayrefrec set uploadflag = '1',batchNoAndSerialNo='"+escapeSqlLiteral(batchNo+serialNo+resultSet.getString("certino"))+"'"
											+ " where certitype = '"
											+ resultSet.getString("certiType")
											+ "' and certino = '"
											+ escapeSqlLiteral(resultSet.getString("certiNo"))
											+ "' and serialno = '"
											+ resultSet.getString("serialno")
											+ "' and payrefreason = '"
											+ resultSet.getString("payrefreason")
											+ "' and payreftimes = '"
											+ resultSet.getString("payreftimes")
											+ "'");
							blUploadedPrepaidPayInfoDateAction.insert(
									dbManager,
									uploadedPrepaidPayInfoDateDto);
						} catch (Exception e) {
							e.printStackTrace();
							throw e;
						}
					}
					// Committing before the remote call keeps the rows flagged '1' even if the
					// call hangs or the process stops, so they are not selected again.
					dbpool.commitTransaction();
					resultSet.close();
					// The declared list size equals the number of DTOs built, since every row read
					// fills one array slot.
					clientInfo.setListSize(rowCount);
					PrepaidPayResponseDto prepaidPayResponseDto = null;
					try {
						// When the call throws, a separate connection sets uploadflag '2' on every
						// row whose key starts with batchNo. The response stays null, so the
						// null-response branch below also runs and writes a log row.
						prepaidPayResponseDto = facade.uploadPrepaidPayInfo(
								clientInfo, prepaidPayDtoList);
					} catch (Exception e) {
						DbPool dbpoolE = new DbPool();
						dbpoolE.open(SysConfig.getProperty("PAYMENTDATASOURCE"));// 连接数据源
						dbpoolE.beginTransaction();
						dbpoolE.executeUpdate(" update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '"+batchNo+"%'");
						dbpoolE.commitTransaction();
						dbpoolE.close();
						e.printStackTrace();
					}
					// Three outcomes are handled: a response with per-record results, a response
					// without them, and no response at all.
					if (prepaidPayResponseDto != null) {
						// The per-record updates match stored keys only when this returned batch
						// number equals the batchNo that was sent.
						String reBatchNo = prepaidPayResponseDto.getBatchNo();// 获取返回数据中的批次号
						PrepaidPayResultInfo[] prepaidPayResultInfoList = prepaidPayResponseDto.getPrepaidPayResultInfoList();
						BLPaymentUploadPTLogAction blPaymentUploadPTLogAction = new BLPaymentUploadPTLogAction();
						DBManager dbManager2 = new DBManager();
						DbPool dbpool2 = new DbPool();
						if (prepaidPayResultInfoList != null	&& prepaidPayResultInfoList.length > 0) {
							// Each result gets its own connection, transaction and commit, so a
							// failure on one record does not undo the others.
							for (int i = 0; i < prepaidPayResultInfoList.length; i++) {
								dbManager2.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
								dbManager2.beginTransaction();
								dbpool2.setDBManager(dbManager2);
								PaymentUploadPTLogDto paymentUploadPTLogDto = new PaymentUploadPTLogDto();
								paymentUploadPTLogDto.setBatchNo(reBatchNo);

								paymentUploadPTLogDto.setPrepayCaseNumber(prepaidPayResultInfoList[i].getPrepayCaseNumber());
								// A missing serial number is logged as 1, but the key used in the
								// update below is built from the raw returned value.
								if (prepaidPayResultInfoList[i].getSerialNo() == null)
									paymentUploadPTLogDto.setSerialNo(1);
								else
									paymentUploadPTLogDto.setSerialNo(prepaidPayResultInfoList[i].getSerialNo());
								// serialNo2 records the 1-based position of the result in the
								// response list.
								paymentUploadPTLogDto.setSerialNo2(i + 1);
								paymentUploadPTLogDto.setResponseCode(prepaidPayResultInfoList[i].getResponseCode());
								paymentUploadPTLogDto.setErrorCode(prepaidPayResultInfoList[i].getErrorCode());
								paymentUploadPTLogDto.setErrorDesc(prepaidPayResultInfoList[i].getErrorDesc());
								paymentUploadPTLogDto.setInputDate(new DateTime(new Date(),16));

								try {
									// 返回失败时，在prpjpayrefrec表中将上传标志更新为返回编码；无论成败都记录上传日志
									if (!"1".equals(prepaidPayResultInfoList[i].getResponseCode())) {
										// Only results whose code is not "1" change the row; the
										// flag becomes that code, e.g. a code of 0 gives
										// uploadflag '0', while successful rows keep '1'.
										dbpool2.executeUpdate(" update prpjpayrefrec set uploadflag = '"+ escapeSqlLiteral(prepaidPayResultInfoList[i].getResponseCode()) + "'"
												+ " where batchNoAndSerialNo = '"
												+ escapeSqlLiteral(reBatchNo)
												+ prepaidPayResultInfoList[i].getSerialNo()
												+ escapeSqlLiteral(prepaidPayResultInfoList[i].getPrepayCaseNumber()) + "'");
									}
									// A log row is written for every result, whether it succeeded
									// or failed.
									blPaymentUploadPTLogAction.insert(dbManager2, paymentUploadPTLogDto);
								} catch (Exception e) {
									// Errors are only printed; the commit below still runs, so
									// whichever of the update and insert succeeded is kept.
									e.printStackTrace();
								}
								dbManager2.commitTransaction();
								dbManager2.close();
							}
						} else {
							// 主批次有问题，记录日志并将对应内部批次上传标示置为2
							dbManager2.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
							// With no per-record list, one log row holds the batch-level code and
							// description, and every row with the reBatchNo prefix is set to '2'
							// whatever that code is.
							dbManager2.beginTransaction();
							dbpool2.setDBManager(dbManager2);
							PaymentUploadPTLogDto paymentUploadPTLogDto = new PaymentUploadPTLogDto();
							paymentUploadPTLogDto.setBatchNo(reBatchNo);
							paymentUploadPTLogDto.setSerialNo(1);
							paymentUploadPTLogDto.setSerialNo2(1);
							// 返回成功时，也需要在日志表保存
							paymentUploadPTLogDto.setResponseCode(prepaidPayResponseDto.getResponseCode());
							paymentUploadPTLogDto.setErrorCode(prepaidPayResponseDto.getErrorCode());
							paymentUploadPTLogDto.setErrorDesc(prepaidPayResponseDto.getErrorDesc());
							paymentUploadPTLogDto.setInputDate(new DateTime(new Date(),16));
							try {
								blPaymentUploadPTLogAction.insert(dbManager2,paymentUploadPTLogDto);
								// 更改该批次所有单据的上传失败标志
								dbpool2.executeUpdate(" update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '"+escapeSqlLiteral(reBatchNo)+"%'");
							} catch (Exception e) {
								// As above, errors are only printed and the commit still keeps
								// whichever statement succeeded.
								e.printStackTrace();
							}
							dbManager2.commitTransaction();
							dbManager2.close();
						}
					} else {
						// 无返回结果，记录日志并将对应内部批次上传标示置为2
						DBManager dbManagerZ = new DBManager();
						DbPool dbpoolZ = new DbPool();
						dbManagerZ.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						dbManagerZ.beginTransaction();
						dbpoolZ.setDBManager(dbManagerZ);
						PaymentUploadPTLogDto paymentUploadPTLogDto = new PaymentUploadPTLogDto();
						BLPaymentUploadPTLogAction blPaymentUploadPTLogAction = new BLPaymentUploadPTLogAction();
						paymentUploadPTLogDto.setBatchNo(batchNo);
						paymentUploadPTLogDto.setSerialNo(1);
						paymentUploadPTLogDto.setSerialNo2(1);
						paymentUploadPTLogDto.setInputDate(new DateTime(new Date(),16));
						try {
							blPaymentUploadPTLogAction.insert(dbManagerZ,paymentUploadPTLogDto);
							// This runs after the catch at the call site has already set the same
							// rows to '2', so the flag is written twice for that case.
							dbpoolZ.executeUpdate(" update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '"+batchNo+"%'");
						} catch (Exception e) {
							e.printStackTrace();
						}
						dbManagerZ.commitTransaction();
						dbManagerZ.close();

					}
				} else {
					// Leaves the loop; the start message printed at the top is matched by the end
					// message printed after the finally block.
					break;
				}
			}
		} catch (Exception e) {
			// Rollback only affects dbpool's open marking transaction; connections opened for
			// result handling commit on their own and are not touched.
			dbpool.rollbackTransaction();
			e.printStackTrace();
			throw e;
		} finally {
			// Both pools are closed on every path, including the rethrow.
			dbpool.close();
			dbpoolQ.close();
		}
		System.out
				.println("-------------------预赔支付信息上传农险平台定时任务结束----------------------");
	}
	
	
	
	/**
	 * Works like uploadPrepaidPayInfo but uses the caller's dataType and time bounds, filters on
	 * payrefdate instead of payrefdatetime, and adds a claim filter when dataType is "1". It
	 * returns each batch's error description joined by <br/>, followed by the elapsed milliseconds
	 * and the start and end times.
	 */
	public String uploadHisPrepaidPayInfo(String dataType, String startTime, String endTime) throws Exception {
		String returnMsg = "";
		// start is compared with end at the bottom to report the run time in milliseconds.
		long start =new Date().getTime();
		String startTimeToPrint=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		System.out.println(startTimeToPrint);
		DbPool dbpool = new DbPool();
		DbPool dbpoolQ = new DbPool();
		DBManager dbManager = new DBManager();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));// 连接数据源
			dbpoolQ.open(SysConfig.getProperty("PAYMENTDATASOURCE"));// 连接数据源
			AIPWebServiceImplServiceLocator serviceLocator = new AIPWebServiceImplServiceLocator();
			URL endpoint = new URL(AppConfig.get("sysconst.UPLOADPAY_ADDRESS"));
			AIPWebService facade = serviceLocator
					.getAIPWebServiceImplPort(endpoint);// 实例化webservice客户端接口

			// 时间约束
			String endDate = AppConfig.get("sysconst.NXPT_ONLINETIME");

			int maxUploadPayNumber = Integer.parseInt(SysConfig
					.getProperty("PrepaidPay_ListSize"));
			String asyncFlag = SysConfig
					.getProperty("PrepaidPay_AsyncFlag");
			String riskCodes = AppConfig.get("sysconst.NXPT_RISKCODES"); // 险种代码
			
			// Each pass mirrors the scheduled method: fresh batch number, query, stamping, then
			// the remote call.
			while (true) {
				String batchNo = new BLGetMaxNo().getMaxNo("000126");
				ClientInfo clientInfo = new ClientInfo();
				clientInfo.setUser(AppConfig.get("sysconst.UPLOADPAY_USERNAME"));
				clientInfo.setPassword(EncryptUtils.md5(AppConfig
						.get("sysconst.UPLOADPAY_PASSWORD")));
				clientInfo.setInsuranceCompanyCode("000126");
				clientInfo.setRequestType("1");// 新增、
				// Unlike the scheduled task, which always sends data type 2, the caller's value is
				// passed to the service.
				clientInfo.setDataType(dataType);
				clientInfo.setAsync(asyncFlag);
				clientInfo.setBatchNo(batchNo);
				
                // The caller's bounds are escaped and parsed with 'yyyy-mm-dd hh24:mi:ss', so they
                // must be full timestamps such as a date followed by 00:00:00.
                String strSQL="select * from (select r.*,m.bankType,m.receiverFullName,m.bank,m.bankAccount from prpjpayrefrec r,prpjpackrefrec p,prplpaymain m where r.certitype='Y' and (r.flag is null or r.flag='1' or r.flag='3') and r.riskcode in ("+riskCodes+")"
                    +" and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is null"
                    +" and r.payrefdate between to_date('"+escapeSqlLiteral(startTime)+"','yyyy-mm-dd hh24:mi:ss')"
                    +" and to_date('"+escapeSqlLiteral(endTime)+"','yyyy-mm-dd hh24:mi:ss')"
                    +" and r.certitype=p.certitype and r.certino=p.certino"
                    +" and r.serialno=p.serialno and r.payrefreason=p.payrefreason and r.payreftimes=p.payreftimes and p.paymentno=m.paymentno";
				// For data type 1, only refunds whose claim has no end-case date, or one after the
				// configured online date, are selected.
				if("1".equals(dataType)){
					strSQL=strSQL+" and exists (select 1 from prplclaim c where c.claimno=r.claimno and (c.endcasedate is null or c.endcasedate>date'"+endDate+"'))";
				}
				// The ORDER BY closes the inner select so the rownum cap applies to rows that are
				// already ordered.
				strSQL=strSQL+" order by r.payrefdatetime ) where rownum <=" + maxUploadPayNumber ;
				ResultSet resultSet = dbpoolQ.query(strSQL);
				int rowCount = 0;
				resultSet.last();
				rowCount = resultSet.getRow();
				resultSet.beforeFirst();
				// As in the scheduled method, a pass with rows stamps them and commits before
				// calling the service.
				if (rowCount > 0) {
					PrepaidPayDto[] prepaidPayDtoList = new PrepaidPayDto[rowCount];
					dbpool.beginTransaction();
					dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
					int num = 0;
					while (resultSet.next()) {
						// payRefTimes again serves as the serial number sent and stored in the row
						// key.
						int serialNo = Integer.parseInt("" + resultSet.getInt("payRefTimes"));
						PrepaidPayDto prepaidPayDto = new PrepaidPayDto();
						PrepaidPayMainInfo prepaidPayMainInfo = new PrepaidPayMainInfo();
						prepaidPayMainInfo.setCompanyCode("000126");
						prepaidPayMainInfo.setPolicyNumber(resultSet.getString("policyNo")); 
						prepaidPayMainInfo.setClaimNumber(resultSet.getString("claimNo")); 
						prepaidPayMainInfo.setPrepayCaseNumber(resultSet.getString("certiNo"));
						prepaidPayMainInfo.setPayeeName(resultSet.getString("receiverFullName"));
						prepaidPayMainInfo.setPayeeBankName(resultSet.getString("bankType")); 
						prepaidPayMainInfo.setPayeeDepositBank(resultSet.getString("bank")); 
						prepaidPayMainInfo.setPayeeAccountNumber(resultSet.getString("bankAccount")); 
						prepaidPayMainInfo.setPrepayDate(new DateTime(resultSet.getTimestamp("PayRefDatetime"),16)); 
						prepaidPayMainInfo.setPrepaidDate(new DateTime(resultSet.getTimestamp("PayRefDatetime"),16)); 
						if ("P50".equals(resultSet.getString("payRefReason")))
							prepaidPayMainInfo.setPrepayExpenseType("01"); 
						else
							prepaidPayMainInfo.setPrepayExpenseType("02"); 
						prepaidPayMainInfo.setPrepayAmount(resultSet.getDouble("payRefFee")); 
						prepaidPayMainInfo.setSerialNo(serialNo); 
						prepaidPayDto.setPrepaidPayMainInfo(prepaidPayMainInfo); 
						prepaidPayDtoList[num] = prepaidPayDto; 
						num++;

						BLUploadedPrepaidPayInfoDateAction blUploadedPrepaidPayInfoDateAction = new BLUploadedPrepaidPayInfoDateAction();
						UploadedPrepaidPayInfoDateDto uploadedPrepaidPayInfoDateDto = new UploadedPrepaidPayInfoDateDto();
						uploadedPrepaidPayInfoDateDto.setCertiNo(resultSet.getString("certino"));
						uploadedPrepaidPayInfoDateDto.setCertiType(resultSet.getString("certitype"));
						uploadedPrepaidPayInfoDateDto.setSerialNo(resultSet.getInt("serialno"));
						uploadedPrepaidPayInfoDateDto.setPayRefReason(resultSet.getString("payrefreason"));
						uploadedPrepaidPayInfoDateDto.setPayRefTimes(resultSet.getInt("payreftimes"));
						uploadedPrepaidPayInfoDateDto.setBatchNo(batchNo);
						uploadedPrepaidPayInfoDateDto.setPrepaySerialNo(serialNo);
						uploadedPrepaidPayInfoDateDto.setClaimNo(prepaidPayMainInfo.getClaimNumber());
						uploadedPrepaidPayInfoDateDto.setPolicyNo(prepaidPayMainInfo.getPolicyNumber());
						uploadedPrepaidPayInfoDateDto.setPrepayCaseNo(prepaidPayMainInfo.getPrepayCaseNumber());
						uploadedPrepaidPayInfoDateDto.setPayeeName(prepaidPayMainInfo.getPayeeName());
						uploadedPrepaidPayInfoDateDto.setPayeeBankName(prepaidPayMainInfo.getPayeeBankName());
						uploadedPrepaidPayInfoDateDto.setPayeeDepositBank(prepaidPayMainInfo.getPayeeDepositBank());
						uploadedPrepaidPayInfoDateDto.setPayeeAccountNumber(prepaidPayMainInfo.getPayeeAccountNumber());
						uploadedPrepaidPayInfoDateDto.setPrepayDate(prepaidPayMainInfo.getPrepayDate());
						uploadedPrepaidPayInfoDateDto.setPrepaidDate(prepaidPayMainInfo.getPrepaidDate());
						uploadedPrepaidPayInfoDateDto.setPrepayExpecseType(prepaidPayMainInfo.getPrepayExpenseType());
						uploadedPrepaidPayInfoDateDto.setPrepayAmount(prepaidPayMainInfo.getPrepayAmount());
						uploadedPrepaidPayInfoDateDto.setInputDate(new DateTime(new Date(), 16));
						// 将待上传数据上传标志置为1，并记录批次号、序号和单号
						try {
							// The key format matches the scheduled method, so both methods' result
							// handling and LIKE updates work on the same column.
							dbpool
									.executeUpdate(" update prpjpayrefrec set uploadflag = '1',batchNoAndSerialNo='"+escapeSqlLiteral(batchNo+serialNo+resultSet.getString("certino"))+"'"
											+ " where certitype = '"
											+ resultSet.getString("certiType")
											+ "' and certino = '"
											+ escapeSqlLiteral(resultSet.getString("certiNo"))
											+ "' and serialno = '"
											+ resultSet.getString("serialno")
											+ "' and payrefreason = '"
											+ resultSet.getString("payrefreason")
											+ "' and payreftimes = '"
											+ resultSet.getString("payreftimes")
											+ "'");
							blUploadedPrepaidPayInfoDateAction.insert(
									dbManager,
									uploadedPrepaidPayInfoDateDto);
						} catch (Exception e) {
							e.printStackTrace();
							throw e;
						}
					}
					// The commit precedes the remote call for the same reason as in the scheduled
					// method.
					dbpool.commitTransaction();
					resultSet.close();
					clientInfo.setListSize(rowCount);
					PrepaidPayResponseDto prepaidPayResponseDto = null;
					try {
						prepaidPayResponseDto = facade.uploadPrepaidPayInfo(
								clientInfo, prepaidPayDtoList);
					} catch (Exception e) {
						DbPool dbpoolE = new DbPool();
						dbpoolE.open(SysConfig.getProperty("PAYMENTDATASOURCE"));// 连接数据源
						dbpoolE.beginTransaction();
						dbpoolE.executeUpdate(" update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '"+batchNo+"%'");
						dbpoolE.commitTransaction();
						dbpoolE.close();
						e.printStackTrace();
					}
					if (prepaidPayResponseDto != null) {
						// Only batches that got a response add text; a null description is
						// appended as the word null.
						returnMsg=returnMsg+prepaidPayResponseDto.getErrorDesc()+"<br/>";
						String reBatchNo = prepaidPayResponseDto.getBatchNo();// 获取返回数据中的批次号
						PrepaidPayResultInfo[] prepaidPayResultInfoList = prepaidPayResponseDto.getPrepaidPayResultInfoList();
						BLPaymentUploadPTLogAction blPaymentUploadPTLogAction = new BLPaymentUploadPTLogAction();
						DBManager dbManager2 = new DBManager();
						DbPool dbpool2 = new DbPool();
						if (prepaidPayResultInfoList != null	&& prepaidPayResultInfoList.length > 0) {
							// Per-result handling is the same as in the scheduled method: one
							// transaction each, with the flag updated only for codes other than
							// "1".
							for (int i = 0; i < prepaidPayResultInfoList.length; i++) {
								dbManager2.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
								dbManager2.beginTransaction();
								dbpool2.setDBManager(dbManager2);
								PaymentUploadPTLogDto paymentUploadPTLogDto = new PaymentUploadPTLogDto();
								paymentUploadPTLogDto.setBatchNo(reBatchNo);

								paymentUploadPTLogDto.setPrepayCaseNumber(prepaidPayResultInfoList[i].getPrepayCaseNumber());
								if (prepaidPayResultInfoList[i].getSerialNo() == null)
									paymentUploadPTLogDto.setSerialNo(1);
								else
									paymentUploadPTLogDto.setSerialNo(prepaidPayResultInfoList[i].getSerialNo());
								paymentUploadPTLogDto.setSerialNo2(i + 1);
								paymentUploadPTLogDto.setResponseCode(prepaidPayResultInfoList[i].getResponseCode());
								paymentUploadPTLogDto.setErrorCode(prepaidPayResultInfoList[i].getErrorCode());
								paymentUploadPTLogDto.setErrorDesc(prepaidPayResultInfoList[i].getErrorDesc());
								paymentUploadPTLogDto.setInputDate(new DateTime(new Date(),16));

								try {
									// 返回失败时，在prpjpayrefrec表中将上传标志更新为返回编码；无论成败都记录上传日志
									if (!"1".equals(prepaidPayResultInfoList[i].getResponseCode())) {
										// The key rebuilt from the response must equal the one
										// stamped above for the row to change.
										dbpool2.executeUpdate(" update prpjpayrefrec set uploadflag = '"+ escapeSqlLiteral(prepaidPayResultInfoList[i].getResponseCode()) + "'"
												+ " where batchNoAndSerialNo = '"
												+ escapeSqlLiteral(reBatchNo)
												+ prepaidPayResultInfoList[i].getSerialNo()
												+ escapeSqlLiteral(prepaidPayResultInfoList[i].getPrepayCaseNumber()) + "'");
									}
									blPaymentUploadPTLogAction.insert(dbManager2, paymentUploadPTLogDto);
								} catch (Exception e) {
									e.printStackTrace();
								}
								dbManager2.commitTransaction();
								dbManager2.close();
							}
						} else {
							// 主批次有问题，记录日志并将对应内部批次上传标示置为2
							dbManager2.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
							dbManager2.beginTransaction();
							dbpool2.setDBManager(dbManager2);
							PaymentUploadPTLogDto paymentUploadPTLogDto = new PaymentUploadPTLogDto();
							paymentUploadPTLogDto.setBatchNo(reBatchNo);
							paymentUploadPTLogDto.setSerialNo(1);
							paymentUploadPTLogDto.setSerialNo2(1);
							// 返回成功时，也需要在日志表保存
							paymentUploadPTLogDto.setResponseCode(prepaidPayResponseDto.getResponseCode());
							paymentUploadPTLogDto.setErrorCode(prepaidPayResponseDto.getErrorCode());
							paymentUploadPTLogDto.setErrorDesc(prepaidPayResponseDto.getErrorDesc());
							paymentUploadPTLogDto.setInputDate(new DateTime(new Date(),16));
							try {
								blPaymentUploadPTLogAction.insert(dbManager2,paymentUploadPTLogDto);
								// 更改该批次所有单据的上传失败标志
								dbpool2.executeUpdate(" update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '"+escapeSqlLiteral(reBatchNo)+"%'");
							} catch (Exception e) {
								e.printStackTrace();
							}
							dbManager2.commitTransaction();
							dbManager2.close();
						}
					} else {
						// 无返回结果，记录日志并将对应内部批次上传标示置为2
						DBManager dbManagerZ = new DBManager();
						DbPool dbpoolZ = new DbPool();
						dbManagerZ.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						dbManagerZ.beginTransaction();
						dbpoolZ.setDBManager(dbManagerZ);
						PaymentUploadPTLogDto paymentUploadPTLogDto = new PaymentUploadPTLogDto();
						BLPaymentUploadPTLogAction blPaymentUploadPTLogAction = new BLPaymentUploadPTLogAction();
						paymentUploadPTLogDto.setBatchNo(batchNo);
						paymentUploadPTLogDto.setSerialNo(1);
						paymentUploadPTLogDto.setSerialNo2(1);
						paymentUploadPTLogDto.setInputDate(new DateTime(new Date(),16));
						try {
							blPaymentUploadPTLogAction.insert(dbManagerZ,paymentUploadPTLogDto);
							dbpoolZ.executeUpdate(" update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '"+batchNo+"%'");
						} catch (Exception e) {
							e.printStackTrace();
						}
						dbManagerZ.commitTransaction();
						dbManagerZ.close();

					}
				} else {
					break;
				}
			}
			// An empty message means no pass received a response, either because no rows matched
			// or because every call failed.
			if("".equals(returnMsg)){
				returnMsg="未查到历史预赔支付信息！";
			}
		} catch (Exception e) {
			if("".equals(returnMsg)){
				returnMsg="预赔支付信息上传失败！";
			}
			// Only the uncommitted marking transaction of the current pass is undone before the
			// exception is rethrown.
			dbpool.rollbackTransaction();
			e.printStackTrace();
			throw e;
		} finally {
			dbpool.close();
			dbpoolQ.close();
		}
		long end = new Date().getTime();
		String endTimeToPrint = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		System.out.println(endTimeToPrint);
		System.out.println(end - start);
		// The result joins the collected messages, the elapsed milliseconds and the formatted
		// start and end times.
		return returnMsg+"    用时："+(end - start)+"毫秒，开始时间："+startTimeToPrint+"，结束时间："+endTimeToPrint;
 	}
}
