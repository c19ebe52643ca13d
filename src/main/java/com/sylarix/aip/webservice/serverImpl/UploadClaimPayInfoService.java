/*
 * Reads settled claim payment rows from prpjpayrefrec, groups them by case, sends batches of cases
 * to a remote web service and writes the reply back as upload flags and log rows. All three public
 * methods follow one path: select cases, load each case's rows with payee details, and stamp every
 * row with uploadflag '1' and a batchNoAndSerialNo value that begins with the batch number. They
 * then build one ClaimPayDto per case, upload, and match reply entries back to rows through that
 * prefix. uploadClaimPayInfo is the timed job, uploadHisClaimPayInfo covers a caller's date range,
 * and modifyClaimPayInfo resends cases listed in pay_claimInfo.
 */
package com.sylarix.aip.webservice.serverImpl;

import com.sylarix.aip.webservice.server.AIPWebService;
import com.sylarix.aip.webservice.server.AIPWebServiceImplServiceLocator;
import com.sylarix.aip.webservice.server.ClaimPayDto;
import com.sylarix.aip.webservice.server.ClaimPayFarmerInfo;
import com.sylarix.aip.webservice.server.ClaimPayMainInfo;
import com.sylarix.aip.webservice.server.ClaimPayResponseDto;
import com.sylarix.aip.webservice.server.ClaimPayResultInfo;
import com.sylarix.aip.webservice.server.ClientInfo;
import com.sylarix.aip.webservice.server.DirectExpenseInfo;
import com.sylarix.payment.bl.action.domain.BLPaymentUploadPTLogAction;
import com.sylarix.payment.bl.action.domain.BLUploadedClaimPayInfoDateAction;
import com.sylarix.payment.dto.domain.PaymentUploadPTLogDto;
import com.sylarix.payment.dto.domain.UploadedClaimPayInfoDateDto;
import com.sylarix.prpallzy.util.BLGetMaxNo;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.EncryptUtils;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.thoughtworks.xstream.XStream;

import java.net.URL;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 赔案支付信息上报
 *
 */
public class UploadClaimPayInfoService {
	/**
	 * 将值转为SQL字符串字面量内容（单引号加倍）
	 */
	private static String sqlLiteral(Object value) {
		// Doubling each single quote lets the value sit inside a '...' literal in concatenated
		// SQL, so a'b becomes a''b. String.valueOf turns a null argument into the text null, so
		// this never returns null. It is applied only to values taken from the service reply
		// before they go into the flag updates.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 赔案支付信息上报定时任务
	 * @throws Exception 
	 */
	public void uploadClaimPayInfo() throws Exception {
		// Runs one scheduled pass after another until a clock check or an empty selection stops
		// it. Each pass stages rows, uploads them as one batch and records the reply. Exceptions
		// that escape a pass end the whole job.
		System.out.println("-------------------赔案支付信息上传农险平台定时任务开始----------------------");
		// Each pool has one job. dbpool reads the case list, dbpool_p runs the per-case MAX query,
		// dbpool2 runs the joined detail query and dbpool4 the fallback query, so the case list
		// stays open while the per-case queries run on other pools. dbpool3 carries the per-case
		// write transaction and is opened and closed once per case, not here.
		DbPool dbpool = new DbPool();
		DbPool dbpool2 = new DbPool();
		DbPool dbpool3 = new DbPool();
		DbPool dbpool4 = new DbPool();
		
		DbPool dbpool_p = new DbPool();
		DbPool dbpool_u = new DbPool();
		DBManager dbM = new DBManager();
		try {
			// Every pool points at the same PAYMENTDATASOURCE setting. A failure to open any of
			// them lands in the outer catch, which rolls back dbpool3 and rethrows.
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool2.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool4.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			
			dbpool_p.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool_u.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			
			// The service stub is bound once to the configured address and then reused for every
			// batch the loop sends.
			AIPWebServiceImplServiceLocator serviceLocator = new AIPWebServiceImplServiceLocator();
			URL endpoint = new URL(AppConfig.get("sysconst.UPLOADPAY_ADDRESS"));
			AIPWebService facade = serviceLocator
					.getAIPWebServiceImplPort(endpoint);
			// now is captured once, before the loop, so the end of the query window stays fixed at
			// the day before the job started, even if passes run past midnight.
			Date now = new Date();
			// ClaimPay_ListSize caps how many cases go into one request. A missing or non-numeric
			// value makes parseInt throw before any row is touched.
			int maxUploadPayNumber = Integer.parseInt(SysConfig
					.getProperty("ClaimPay_ListSize"));
			// asyncFlag is the default async mode for every request. The XmlSize check further
			// down can force it to "1" for a single large batch.
			String asyncFlag = SysConfig.getProperty("ClaimPay_AsyncFlag");
			// riskCodes is spliced raw into every IN (...) clause below, so the setting must
			// already be valid SQL list content, such as codes separated by commas.
			String riskCodes = AppConfig.get("sysconst.NXPT_RISKCODES");

			// Each pass builds and sends one batch. Staged rows drop out of the next selection
			// because their uploadflag is no longer null, so the loop moves through the backlog a
			// page at a time.
			while (true) {
				
				// The calendar is rebuilt from the current time on every pass, so the stop checks
				// below follow the wall clock and not the start time held in now.
				Calendar calendar = Calendar.getInstance(); 
				calendar.setTime(new Date());  
				System.out.println(calendar.get(Calendar.DAY_OF_WEEK)); 
				int day = calendar.get(Calendar.DAY_OF_WEEK);
				// Calendar.DAY_OF_WEEK runs from SUNDAY to SATURDAY, so this block covers Monday
				// to Friday. The check runs only at the start of a pass, so a pass that begins at
				// 07:59 finishes even if it runs past 08:00. A pass that begins at 08:15 on a
				// Wednesday exits before querying.
				if(day!=Calendar.SUNDAY&&day!=Calendar.SATURDAY){
					// Date.getHours gives the hour from 0 to 23 in the default time zone, so the
					// test matches any minute within the 08:00 hour.
					int hour = new Date().getHours();
					if (hour == 8) {
						System.out.println("工作日8点结束定时任务！");
						break;
					}
				}
				// On Sunday and Monday the job also stops during the 01:00 hour. A Monday run is
				// therefore cut at whichever of 01:00 or 08:00 a pass first starts in.
				if(day==Calendar.SUNDAY||day==Calendar.MONDAY){
					int hour = new Date().getHours();
					if (hour == 1) {
						System.out.println("周日或周一凌晨1点结束定时任务，方便第二天2:30重启定时任务！");
						break;
					}
				}
				
				// A fresh batch number is drawn for every pass. It is the prefix of each
				// batchNoAndSerialNo written in this pass, and the failure updates select this
				// pass's rows with LIKE on it.
				String batchNumber = new BLGetMaxNo().getMaxNo("000126");
				// Credentials are rebuilt per batch. The password goes out as the MD5 hash of the
				// configured value, and company code, request type and data type are fixed
				// literals for this job.
				ClientInfo clientInfo = new ClientInfo();
				clientInfo.setUser(AppConfig.get("sysconst.UPLOADPAY_USERNAME"));
				clientInfo.setPassword(EncryptUtils.md5(AppConfig.get("sysconst.UPLOADPAY_PASSWORD")));
				clientInfo.setInsuranceCompanyCode("000126");
				clientInfo.setRequestType("1");
				clientInfo.setDataType("2");
				clientInfo.setAsync(asyncFlag);
				clientInfo.setBatchNo(batchNumber);
				// The window runs from midnight on the configured NXPT_ONLINETIME date to 23:59:59
				// on the day before now. For a job started on day D, the end bound is D minus one
				// at 23:59:59 for every pass.
				SimpleDateFormat    formatter    =   new    SimpleDateFormat("yyyy-MM-dd");
				Calendar calendar1 = Calendar.getInstance();    
				  calendar1.setTime(now);   
				  calendar1.add(Calendar.DATE, -1);
				  Date date =calendar1.getTime(); 
				// NXPT_ONLINETIME must be a yyyy-MM-dd value, because " 00:00:00" is appended and
				// the result is parsed with the yyyy-mm-dd hh24:mi:ss mask in the SQL.
				String startTime =  AppConfig.get("sysconst.NXPT_ONLINETIME")  + " 00:00:00";
				String endTime =formatter.format(date) + " 23:59:59";
				// Selects up to maxUploadPayNumber distinct cases of certitype 'C'. Each case must
				// have rows with flag null, '1' or '3', payrefstate '10' or '11', a payrefdate, a
				// null uploadflag and a payrefdatetime inside the window. rownum is applied
				// outside the grouped subquery, so the cap counts cases, not payment rows, and
				// takes the lowest certino values first.
				String sql = "select * from (select r.certitype,r.certino from prpjpayrefrec r where r.certitype='C' "
						+ "and (r.flag is null or r.flag='1' or r.flag='3') and r.riskcode in ("+riskCodes+")"
						+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is null"
						+ " and r.payrefdatetime between to_date('"+startTime+"','yyyy-mm-dd hh24:mi:ss') "
						+ " and to_date('"+endTime+"','yyyy-mm-dd hh24:mi:ss') group by r.certitype,r.certino order by r.certino) where rownum <=" + maxUploadPayNumber;

				// The count comes from moving to the last row, reading its number and rewinding.
				// This needs a scrollable result set from DbPool.query. getRow returns 0 on an
				// empty set.
				ResultSet resultSet = dbpool.query(sql);
				int certifiCount = 0;
				resultSet.last();
				certifiCount = resultSet.getRow();
				resultSet.beforeFirst();
				String sqlP="";
				ResultSet resultSetP;
				// No case left means every eligible row in the window has been staged or none
				// existed, so the pass loop and the job end here.
				if(certifiCount <= 0) {
					break;
				} else {
					// Collects one ClaimPayDto per case for this pass. Both the joined branch and
					// the fallback branch append to it.
					List<ClaimPayDto> claimPayDtoList = new ArrayList<ClaimPayDto>();
					ClaimPayDto claimPayDto;//赔案支付报送信息
					// The selection already holds at most maxUploadPayNumber cases, so the list
					// ends with at most one entry per selected case.
					while (resultSet.next() && claimPayDtoList.size() <= maxUploadPayNumber) {
						// serialNo becomes the highest PayRefTimes among this case's eligible
						// rows, so rows with PayRefTimes 1, 2 and 3 give 3. MAX over no rows is
						// SQL NULL, which getInt reads as 0. The value is reused as the claim
						// serial in the main record, every detail entry and the batchNoAndSerialNo
						// key.
						int serialNo = 0;//赔案支付报送信息的序号
						sqlP = "select MAX(PayRefTimes) as PayRefTimes from prpjpayrefrec r where r.certitype='C' "
								+ "and (r.flag is null or r.flag='1' or r.flag='3') and r.riskcode in ("+riskCodes+")"
								+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is null"
								+ " and r.payrefdatetime between to_date('"+startTime+"','yyyy-mm-dd hh24:mi:ss') "
								+ " and to_date('"+endTime+"','yyyy-mm-dd hh24:mi:ss') and r.certino='"
								+ resultSet.getString("certino")+"'";
						// This runs on dbpool_p so that the open case list on dbpool is not
						// disturbed. The result is closed right after reading.
						resultSetP = dbpool_p.query(sqlP);
						if(resultSetP.next()) {
							serialNo = Integer.parseInt(resultSetP.getInt(1)+"");
						}
						resultSetP.close();
						// Loads this case's eligible rows with payee details from three sources
						// joined by UNION ALL. The first reaches prplpaymain through
						// prpjpackrefrec where Payway is '1'. The second reaches prplpaymain
						// through prplpay where Payway is '2', planfee is positive and no
						// prpjpackrefrec row exists. The third reaches prplpayhis through
						// prpjpackrefrec. UNION ALL keeps a row once for each branch it matches.
						sql = "select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,"
								+ "r.payrefreason,r.payreffee,r.payrefdatetime,"
								+ "m.receiverfullname,m.certiftype,m.certifno,"
								+ "m.banktype,m.bank,m.bankaccount from prpjpayrefrec r, prplpaymain m,prpjpackrefrec p where r.certitype='C'"
								+ " and (r.flag is null or r.flag = '1' or r.flag = '3') and r.riskcode in ("+riskCodes+")"
								+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is null"
								+ " and r.payrefdatetime between to_date('"+startTime+"','yyyy-mm-dd hh24:mi:ss')"
								+ " and to_date('"+endTime+"','yyyy-mm-dd hh24:mi:ss') and r.certino='"
								+ resultSet.getString("certino")+"'"
								+" and r.certitype=p.certitype and r.certino=p.certino"
								+" and r.serialno=p.serialno and r.payrefreason=p.payrefreason"
								+" and r.payreftimes=p.payreftimes and p.paymentno=m.paymentno"
								+" And m.Payway = '1'"
								+" union all"
								+" select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,"
								+" r.payrefreason,r.payreffee,r.payrefdatetime,"
								+" m.receiverfullname,m.certiftype,m.certifno,"
								+" m.banktype,m.bank,m.bankaccount"
								+" from prpjpayrefrec r, prplpaymain m,prplpay l"
								+" where r.certitype = 'C' and (r.flag is null or r.flag = '1' or r.flag = '3') and r.riskcode in ("+riskCodes+")"
								+" and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is null"
								+" and r.payrefdatetime between to_date('"+startTime+"', 'yyyy-mm-dd hh24:mi:ss') and to_date('"+endTime+"', 'yyyy-mm-dd hh24:mi:ss')"
								+" and r.certino = '"+resultSet.getString("certino")+"' and r.planfee > 0"
								+" and not exists( select 1 from prpjpackrefrec p where r.certitype = p.certitype and r.certino = p.certino"
								+" and r.serialno = p.serialno and r.payrefreason = p.payrefreason and r.payreftimes = p.payreftimes)"
								+" and l.claimno=r.claimno and l.compensateno = r.certino and m.paymentno=l.serialno And m.Payway = '2'"
								+" union all"
								+" select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,"
								+" r.payrefreason,r.payreffee,r.payrefdatetime,"
								+"h.receiverfullname,h.certiftype,h.certifno,"
								+"h.banktype,h.bank,h.bankaccount"
								+" from prpjpayrefrec r, prplpayhis h,prpjpackrefrec p"
								+" where r.certitype='C' and (r.flag is null or r.flag = '1' or r.flag = '3') and r.riskcode in ("+riskCodes+")"
								+" and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is null"
								+" and r.payrefdatetime between to_date('"+startTime+"','yyyy-mm-dd hh24:mi:ss')"
								+" and to_date('"+endTime+"','yyyy-mm-dd hh24:mi:ss') and r.certino='"
								+ resultSet.getString("certino")+"'"
								+" and r.certitype=p.certitype and r.certino=p.certino"
								+" and r.serialno=p.serialno and r.payrefreason=p.payrefreason"
								+" and r.payreftimes=p.payreftimes and p.paymentno=h.serialno";

						// Counted the same scrollable way as the case list. Zero rows means no
						// payee details could be joined for any of the case's rows, which selects
						// the fallback branch.
						ResultSet resultSet2 = dbpool2.query(sql);
						int rowCount = 0;
						resultSet2.last();
						rowCount = resultSet2.getRow();
						resultSet2.beforeFirst();

						// Fallback: the case's eligible rows are read from prpjpayrefrec alone.
						// Because no payee data is joined, every payee and ID field is filled with
						// the placeholder "**" and the ID type "99".
						if (rowCount == 0) {
							sql = "select * from prpjpayrefrec r where r.certitype = 'C' "
									+ "and (r.flag is null or r.flag = '1' or r.flag = '3') "
									+ "and r.riskcode in ("+riskCodes+") and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is null "
									+ "and r.payrefdatetime between to_date('"+startTime+"', 'yyyy-mm-dd hh24:mi:ss') and to_date('"+endTime+"', 'yyyy-mm-dd hh24:mi:ss') "
									+ "and r.certino='"+ resultSet.getString("certino")+"'";
							ResultSet resultSet4 = dbpool4.query(sql);

							// These accumulators are local to the case. Totals, counts and serial
							// counters start again for every case.
							List<ClaimPayFarmerInfo> claimPayFarmerInfoList = new ArrayList<ClaimPayFarmerInfo>();//赔款支付报送信息
							List<DirectExpenseInfo> directExpenseInfoList = new ArrayList<DirectExpenseInfo>();//直接理赔费用支付报送信息
							double paidLoss = 0.0;//赔款
							double paidDirectExpense = 0.0;//直接理赔费用
							String policyNo = "";//保单号
							String certiNo = "";//报案号
							long farmerNum = 0;//农户数量
							String payrefdatetime ="";
							// dbpool3 is opened fresh for each case, and its transaction spans
							// every flag update and data insert for that case. dbM is fetched from
							// dbpool3 right after beginTransaction, and the commit on dbpool3
							// comes only after the row loop.
							dbpool3.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
				    		dbpool3.beginTransaction();
				    		dbM = dbpool3.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
				    		// k numbers the case's rows from 1 and is appended to
				    		// batchNoAndSerialNo, so each fallback row gets its own key. serialNo2
				    		// and serialNo3 number farmer entries and expense entries separately,
				    		// each starting at 1.
				    		int k = 1;
				    		long serialNo2 = 1;
				    		long serialNo3 = 1;
							while (resultSet4.next()) {
								// policyNo, certiNo and payrefdatetime are overwritten on every
								// row, so the main record built after the loop takes the values of
								// the last row read.
								policyNo = resultSet4.getString("policyno");
								certiNo = resultSet4.getString("certino");
								payrefdatetime = resultSet4.getTimestamp("PayRefDatetime")+"";
								// Only rows whose payRefReason equals "P60" count as farmer
								// payouts and add to paidLoss and farmerNum. Any other reason,
								// including null, is summed into paidDirectExpense. For example,
								// fees of 100 and 50 with "P60" and 20 with another reason give
								// paidLoss 150, farmerNum 2 and paidDirectExpense 20.
								if("P60".equals(resultSet4.getString("payRefReason"))) {
									farmerNum++;
									paidLoss += resultSet4.getDouble("payreffee");
								
									ClaimPayFarmerInfo claimPayFarmerInfo = new ClaimPayFarmerInfo();
									claimPayFarmerInfo.setPolicyNumber(resultSet4.getString("policyno"));
									claimPayFarmerInfo.setCaseNumber(resultSet4.getString("certino"));
									claimPayFarmerInfo.setFarmerName("**");
									claimPayFarmerInfo.setFarmerIDType("99");
									claimPayFarmerInfo.setFarmerIDNumber("**");
									claimPayFarmerInfo.setPayeeName("**");
									claimPayFarmerInfo.setPayeebankName("**");
									claimPayFarmerInfo.setPayeeDepositBank("**");
									claimPayFarmerInfo.setPayeeAccountNumber("**");
									claimPayFarmerInfo.setPaidLoss(resultSet4.getDouble("payreffee"));
									claimPayFarmerInfo.setClaimSerialNo(serialNo);
									claimPayFarmerInfo.setSerialNo(serialNo2);
									
									claimPayFarmerInfoList.add(claimPayFarmerInfo);
									serialNo2++;
								} else {
									// Each non-P60 row becomes its own DirectExpenseInfo, numbered
									// by serialNo3 and tied to the case through serialNo.
									paidDirectExpense += resultSet4.getDouble("payreffee");
									
									DirectExpenseInfo directExpenseInfo = new DirectExpenseInfo();
									directExpenseInfo.setPolicyNumber(resultSet4.getString("policyno"));
									directExpenseInfo.setCaseNumber(resultSet4.getString("certino"));
									directExpenseInfo.setPaidDirectExpense(resultSet4.getDouble("payreffee"));
									directExpenseInfo.setClaimSerialNo(serialNo);
									directExpenseInfo.setSerialNo(serialNo3);
									
									directExpenseInfoList.add(directExpenseInfo);
									serialNo3++;
								}
								// Every row, farmer or expense, also gets a record of what was
								// sent under this batch. It carries the row's five identifying
								// columns, the claim serial and the payee placeholders, and
								// PaidLoss is set to the row's fee whatever the reason.
								BLUploadedClaimPayInfoDateAction blUploadedClaimPayInfoDateAction = new BLUploadedClaimPayInfoDateAction();
								UploadedClaimPayInfoDateDto uploadedClaimPayInfoDateDto = new UploadedClaimPayInfoDateDto();
								uploadedClaimPayInfoDateDto.setBatchNo(batchNumber);
								uploadedClaimPayInfoDateDto.setCertiNo(resultSet4.getString("certino"));
								uploadedClaimPayInfoDateDto.setCertiType(resultSet4.getString("certitype"));
								uploadedClaimPayInfoDateDto.setSerialNo(resultSet4.getInt("serialno"));
								uploadedClaimPayInfoDateDto.setPayRefReason(resultSet4.getString("payrefreason"));
								uploadedClaimPayInfoDateDto.setPayRefTimes(resultSet4.getInt("payreftimes"));
								uploadedClaimPayInfoDateDto.setClaimSerialNo(serialNo);
								uploadedClaimPayInfoDateDto.setFarmerName("**");
								uploadedClaimPayInfoDateDto.setFarmerIDType("99");
								uploadedClaimPayInfoDateDto.setFarmerIDNumber("**");
								uploadedClaimPayInfoDateDto.setPayeeName("**");
								uploadedClaimPayInfoDateDto.setPayeeBankName("**");
								uploadedClaimPayInfoDateDto.setPayeeDepositBank("**");
								uploadedClaimPayInfoDateDto.setPayeeAccountNumber("**");
								
								uploadedClaimPayInfoDateDto.setPaidLoss(resultSet4.getDouble("payreffee"));
								uploadedClaimPayInfoDateDto.setPolicyNo(policyNo);
								uploadedClaimPayInfoDateDto.setPayRefDateTime(new DateTime(payrefdatetime,16));
								uploadedClaimPayInfoDateDto.setInputDate(new DateTime(new Date(),16));
								
								// An exception from either statement is printed and the row loop
								// goes on. Whatever part succeeded stays in the transaction, and
								// the row's detail entry is still sent in this batch.
								try {
									
									// Staging sets uploadflag '1' and a key of batchNumber +
									// serialNo + certiNo + k. With batch B, serial 3, case C1 and
									// row 2 the key is B3C12. The WHERE clause names the row by
									// certitype, certino, serialno, payrefreason and payreftimes.
									String updatesql = " update prpjpayrefrec set uploadflag = '1"
											+ "',batchNoAndSerialNo='"
											+ batchNumber + serialNo+ certiNo +k+"'"
											+ " where certitype = '"
											+ resultSet4
													.getString("certitype")
											+ "' and certino = '"
											+ resultSet4.getString("certino")+"'"
											+ " and serialno = '"
											+ resultSet4
													.getString("serialno")+
													"' and payrefreason = '"
													+ resultSet4
															.getString("payrefreason")+"'"
												   +" and payreftimes = '"
												   +resultSet4
												   .getString("payreftimes")+"'";
									dbpool3.executeUpdate(updatesql);
									 blUploadedClaimPayInfoDateAction
												.insert(dbM,
														uploadedClaimPayInfoDateDto);
									 
								} catch (Exception e) {
									e.printStackTrace();
								}
								// k advances even when the try block failed, so later rows keep
								// the numbers their position gives them.
								k++;
							}
							
							// The main record sums up the case: loop totals, the last row's
							// policy, case and payment time, serialNo as the claim serial, and the
							// number of farmer rows.
							claimPayDto = new ClaimPayDto();
							
							ClaimPayMainInfo claimPayMainInfo = new ClaimPayMainInfo();//赔付支付信息主表实体类
							claimPayMainInfo.setCompanyCode("000126");
							claimPayMainInfo.setPolicyNumber(policyNo);
							claimPayMainInfo.setCaseNumber(certiNo);
							claimPayMainInfo.setCasePayDate(new DateTime(payrefdatetime,16));
							claimPayMainInfo.setPaidDate(new DateTime(payrefdatetime,16));
							claimPayMainInfo.setPaidLoss(paidLoss);
							claimPayMainInfo.setPaidDirectExpense(paidDirectExpense);
							claimPayMainInfo.setSerialNo(serialNo);
							claimPayMainInfo.setFarmerCount(farmerNum);
							claimPayDto.setClaimPayMainInfo(claimPayMainInfo);
							
							// The service takes arrays, so each list is copied in order into an
							// array of exactly its size. An empty farmer list gives a zero-length
							// array.
							ClaimPayFarmerInfo[] claimPayFarmerInfoArray = new ClaimPayFarmerInfo[claimPayFarmerInfoList.size()];
							for(int k2 = 0 ; k2 < claimPayFarmerInfoList.size() ; k2++) {
								claimPayFarmerInfoArray[k2] = claimPayFarmerInfoList.get(k2);
							}
							// When a case has no expense rows, a zero-amount expense entry with
							// serial 1 is added, so every case sends at least one
							// DirectExpenseInfo. The farmer array gets no such filler and may be
							// empty.
							if(directExpenseInfoList.size() == 0) {
								DirectExpenseInfo directExpenseInfo = new DirectExpenseInfo();
								directExpenseInfo.setPolicyNumber(policyNo);
								directExpenseInfo.setCaseNumber(certiNo);
								directExpenseInfo.setPaidDirectExpense(0.0);
								directExpenseInfo.setClaimSerialNo(serialNo);
								directExpenseInfo.setSerialNo(1L);
								directExpenseInfoList.add(directExpenseInfo);
							}
							DirectExpenseInfo[] directExpenseInfoArray = new DirectExpenseInfo[directExpenseInfoList.size()];
							for(int k2 = 0 ; k2 < directExpenseInfoList.size() ; k2++) {
								directExpenseInfoArray[k2] = directExpenseInfoList.get(k2);
							}
							claimPayDto.setClaimPayFarmerInfoList(claimPayFarmerInfoArray);
							claimPayDto.setDirectExpenseInfoList(directExpenseInfoArray);
							claimPayDtoList.add(claimPayDto);
							// The commit comes after the DTO is built, so all of the case's flag
							// updates and inserts land together. dbpool3 is then closed so the
							// next case can reopen it, and both detail result sets are released.
							dbpool3.commitTransaction();
							dbpool3.close();
							resultSet4.close();
							resultSet2.close();
							// continue skips the joined-data branch below, which handles cases
							// where the union query returned rows.
							continue;
						}
						// Joined-data branch: the accumulation matches the fallback, but names, ID
						// data and bank fields come from the payment tables the union query
						// joined.
						List<ClaimPayFarmerInfo> claimPayFarmerInfoList = new ArrayList<ClaimPayFarmerInfo>();//赔款支付报送信息
						List<DirectExpenseInfo> directExpenseInfoList = new ArrayList<DirectExpenseInfo>();//直接理赔费用支付报送信息
						double paidLoss = 0.0;//赔款
						double paidDirectExpense = 0.0;//直接理赔费用
						String policyNo = "";//保单号
						String certiNo = "";//报案号
						long farmerNum = 0;//农户数量
						String payrefdatetime ="";
						dbpool3.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			    		dbpool3.beginTransaction();
			    		dbM = dbpool3.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
			    		long serialNo2 = 1;//农户赔款明细序号
			    		long serialNo3 = 1;//直接理赔费用明细序号
						// resultSet2 was rewound by beforeFirst after counting, so this loop sees
						// every joined row from the first.
						while (resultSet2.next()) {
							policyNo = resultSet2.getString("policyno");
							certiNo = resultSet2.getString("certino");
							payrefdatetime = resultSet2.getTimestamp("PayRefDatetime")+"";
							if("P60".equals(resultSet2.getString("payRefReason"))) {
								farmerNum++;
								paidLoss += resultSet2.getDouble("payreffee");
							
								ClaimPayFarmerInfo claimPayFarmerInfo = new ClaimPayFarmerInfo();
								claimPayFarmerInfo.setPolicyNumber(resultSet2.getString("policyno"));
								claimPayFarmerInfo.setCaseNumber(resultSet2.getString("certino"));
								claimPayFarmerInfo.setFarmerName(resultSet2.getString("receiverfullname"));
								// ID types "01", "71", "72" and "73" are sent as they are. Any
								// other value, including null, is sent as "99".
								if("01".equals(resultSet2.getString("certiftype"))) {
									claimPayFarmerInfo.setFarmerIDType("01");
								}else if("71".equals(resultSet2.getString("certiftype"))) {
									claimPayFarmerInfo.setFarmerIDType("71");
								}else if("72".equals(resultSet2.getString("certiftype"))) {
									claimPayFarmerInfo.setFarmerIDType("72");
								}else if("73".equals(resultSet2.getString("certiftype"))) {
									claimPayFarmerInfo.setFarmerIDType("73");
								}else {
									claimPayFarmerInfo.setFarmerIDType("99");
								}
								// ID numbers longer than 20 characters are cut to their first 20.
								// Shorter values and null pass through unchanged.
								if(null!=resultSet2.getString("certifno")&&resultSet2.getString("certifno").length()>20) {
									claimPayFarmerInfo.setFarmerIDNumber(resultSet2.getString("certifno").substring(0, 20));//证件号码
								}else {
									claimPayFarmerInfo.setFarmerIDNumber(resultSet2.getString("certifno"));//证件号码
								}
								claimPayFarmerInfo.setPayeeName(resultSet2.getString("receiverfullname"));
								// banktype is sent as the payee bank name, bank as the deposit
								// bank and bankaccount as the account number. The data record
								// below uses the same mapping.
								claimPayFarmerInfo.setPayeebankName(resultSet2.getString("banktype"));
								claimPayFarmerInfo.setPayeeDepositBank(resultSet2.getString("bank"));// 开户行
								claimPayFarmerInfo.setPayeeAccountNumber(resultSet2.getString("bankaccount"));
								claimPayFarmerInfo.setPaidLoss(resultSet2.getDouble("payreffee"));
								claimPayFarmerInfo.setClaimSerialNo(serialNo);
								claimPayFarmerInfo.setSerialNo(serialNo2);
								
								claimPayFarmerInfoList.add(claimPayFarmerInfo);
								serialNo2++;
							} else {
								paidDirectExpense += resultSet2.getDouble("payreffee");
								
								DirectExpenseInfo directExpenseInfo = new DirectExpenseInfo();
								directExpenseInfo.setPolicyNumber(resultSet2.getString("policyno"));
								directExpenseInfo.setCaseNumber(resultSet2.getString("certino"));
								directExpenseInfo.setPaidDirectExpense(resultSet2.getDouble("payreffee"));
								directExpenseInfo.setClaimSerialNo(serialNo);
								directExpenseInfo.setSerialNo(serialNo3);
								
								directExpenseInfoList.add(directExpenseInfo);
								serialNo3++;
							}
							// The data record copies the same payee values that went into the
							// request, so the stored copy matches what was uploaded.
							BLUploadedClaimPayInfoDateAction blUploadedClaimPayInfoDateAction = new BLUploadedClaimPayInfoDateAction();
							UploadedClaimPayInfoDateDto uploadedClaimPayInfoDateDto = new UploadedClaimPayInfoDateDto();
							uploadedClaimPayInfoDateDto.setBatchNo(batchNumber);
							uploadedClaimPayInfoDateDto.setCertiNo(resultSet2.getString("certino"));
							uploadedClaimPayInfoDateDto.setCertiType(resultSet2.getString("certitype"));
							uploadedClaimPayInfoDateDto.setSerialNo(resultSet2.getInt("serialno"));
							uploadedClaimPayInfoDateDto.setPayRefReason(resultSet2.getString("payrefreason"));
							uploadedClaimPayInfoDateDto.setPayRefTimes(resultSet2.getInt("payreftimes"));
							uploadedClaimPayInfoDateDto.setClaimSerialNo(serialNo);
							uploadedClaimPayInfoDateDto.setFarmerName(resultSet2.getString("receiverfullname"));
							// The record keeps the raw certiftype, while the request maps unlisted
							// types to "99". The two can differ for the same row.
							uploadedClaimPayInfoDateDto.setFarmerIDType(resultSet2.getString("certiftype"));
							if(null!=resultSet2.getString("certifno")&&resultSet2.getString("certifno").length()>20) {
								uploadedClaimPayInfoDateDto.setFarmerIDNumber(resultSet2.getString("certifno").substring(0, 20));
							}else {
								uploadedClaimPayInfoDateDto.setFarmerIDNumber(resultSet2.getString("certifno"));
							}
							
							uploadedClaimPayInfoDateDto.setPayeeName(resultSet2.getString("receiverfullname"));
							uploadedClaimPayInfoDateDto.setPayeeBankName(resultSet2.getString("banktype"));
							uploadedClaimPayInfoDateDto.setPayeeDepositBank(resultSet2.getString("bank"));
							uploadedClaimPayInfoDateDto.setPayeeAccountNumber(resultSet2.getString("bankaccount"));
							
							uploadedClaimPayInfoDateDto.setPaidLoss(resultSet2.getDouble("payreffee"));
							uploadedClaimPayInfoDateDto.setPolicyNo(policyNo);
							uploadedClaimPayInfoDateDto.setPayRefDateTime(new DateTime(payrefdatetime,16));
							uploadedClaimPayInfoDateDto.setInputDate(new DateTime(new Date(),16));
							
							try {
								
								// This key has no row counter, so every joined row of the case
								// gets the same value. Batch B, serial 3 and case C1 give B3C1 for
								// all of them.
								String updatesql = " update prpjpayrefrec set uploadflag = '1"
										+ "',batchNoAndSerialNo='"
										+ batchNumber + serialNo+certiNo+"'"
										+ " where certitype = '"
										+ resultSet2
												.getString("certitype")
										+ "' and certino = '"
										+ resultSet2.getString("certino")+"'"
										+ " and serialno = '"
										+ resultSet2
												.getString("serialno")+
												"' and payrefreason = '"
												+ resultSet2
														.getString("payrefreason")+"'"
											   +" and payreftimes = '"
											   +resultSet2
											   .getString("payreftimes")+"'";
								dbpool3.executeUpdate(updatesql);
								 blUploadedClaimPayInfoDateAction
											.insert(dbM,
													uploadedClaimPayInfoDateDto);
								 
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}
						// One commit covers every row of the case. Per-row failures inside the
						// loop were already printed and do not stop this commit.
						dbpool3.commitTransaction();
						dbpool3.close();
						resultSet2.close();
						
						// Built after the loop, so policy, case and payment time are those of the
						// last joined row, and the totals cover all joined rows.
						claimPayDto = new ClaimPayDto();
						
						ClaimPayMainInfo claimPayMainInfo = new ClaimPayMainInfo();//赔付支付信息主表实体类
						claimPayMainInfo.setCompanyCode("000126");
						claimPayMainInfo.setPolicyNumber(policyNo);
						claimPayMainInfo.setCaseNumber(certiNo);
						claimPayMainInfo.setCasePayDate(new DateTime(payrefdatetime,16));
						claimPayMainInfo.setPaidDate(new DateTime(payrefdatetime,16));
						claimPayMainInfo.setPaidLoss(paidLoss);
						claimPayMainInfo.setPaidDirectExpense(paidDirectExpense);
						claimPayMainInfo.setSerialNo(serialNo);
						claimPayMainInfo.setFarmerCount(farmerNum);
						claimPayDto.setClaimPayMainInfo(claimPayMainInfo);
						
						ClaimPayFarmerInfo[] claimPayFarmerInfoArray = new ClaimPayFarmerInfo[claimPayFarmerInfoList.size()];
						for(int k = 0 ; k < claimPayFarmerInfoList.size() ; k++) {
							claimPayFarmerInfoArray[k] = claimPayFarmerInfoList.get(k);
						}
						// Same filler rule as the fallback: no expense rows yields a single
						// zero-amount entry with serial 1.
						if(directExpenseInfoList.size() == 0) {
							DirectExpenseInfo directExpenseInfo = new DirectExpenseInfo();
							directExpenseInfo.setPolicyNumber(policyNo);
							directExpenseInfo.setCaseNumber(certiNo);
							directExpenseInfo.setPaidDirectExpense(0.0);
							directExpenseInfo.setClaimSerialNo(serialNo);
							directExpenseInfo.setSerialNo(1L);
							directExpenseInfoList.add(directExpenseInfo);
						}
						DirectExpenseInfo[] directExpenseInfoArray = new DirectExpenseInfo[directExpenseInfoList.size()];
						for(int k = 0 ; k < directExpenseInfoList.size() ; k++) {
							directExpenseInfoArray[k] = directExpenseInfoList.get(k);
						}
						claimPayDto.setClaimPayFarmerInfoList(claimPayFarmerInfoArray);
						claimPayDto.setDirectExpenseInfoList(directExpenseInfoArray);
						claimPayDtoList.add(claimPayDto);
						
					}
					
					// The case list is closed after all cases are handled. The next pass runs the
					// selection again and sees only rows still unstaged.
					resultSet.close();
					
					if (certifiCount == 0) {
						continue;
					}
					// listSize tells the service how many cases the request holds, which is one
					// per case in the list.
					clientInfo.setListSize(claimPayDtoList.size());
					ClaimPayDto[] claimPayDtos = new ClaimPayDto[claimPayDtoList.size()];
					if (claimPayDtoList != null && claimPayDtoList.size() > 0) {
						for (int k = 0; k < claimPayDtoList.size(); k++) {
							claimPayDtos[k] = claimPayDtoList.get(k);
						}
					}
					
					//传输数据总大小达到XmlSize配置时改为异步上传
					int xmlSize = Integer.parseInt(SysConfig.getProperty("XmlSize"));
					// XStream serialises the cases and the client info only to measure them. Their
					// byte lengths in the platform default charset are added, and at or above
					// XmlSize the request is switched to async "1". For example, 600000 + 400
					// bytes against an XmlSize of 500000 forces async.
					XStream xs =new  XStream();
					String s1=xs.toXML(claimPayDtos);
					String s2=xs.toXML(clientInfo);
					int n=s1.getBytes().length+s2.getBytes().length;
					if(n>=xmlSize){
						clientInfo.setAsync("1");
					}
					
					System.out.println("-------------开始上传平台---------------");
					ClaimPayResponseDto claimPayResponseDto = null;
					
					//Send data.
					try {
						claimPayResponseDto = facade.uploadClaimPayInfo(clientInfo, claimPayDtos);
						
					} catch (Exception e) {
						// Any exception from the call marks every row staged under this batch with
						// uploadflag '2' in a separate transaction. The reply then stays null, so
						// the no-reply branch below logs the batch and sets '2' once more.
						DbPool dbpool_e = new DbPool();
						dbpool_e.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						dbpool_e.beginTransaction();
						dbpool_e.executeUpdate(" update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '"+batchNumber+"%'");
						dbpool_e.commitTransaction();
						dbpool_e.close();
						e.printStackTrace();
					}
					
					System.out.println("-------------上传平台结束---------------");
					
					// With a reply, rows are matched back using the batch number the reply
					// carries, not the one that was sent.
					if(claimPayResponseDto!=null){
						String reBatchNumber = claimPayResponseDto.getBatchNo();
						ClaimPayResultInfo[] claimPayResultInfoList = claimPayResponseDto.getClaimPayResultInfoList();
			    		
			    		// dBManager_z and pool_z are created once per reply. The manager is
			    		// reopened for each result, and the pool is pointed at it so its updates
			    		// run in the same transaction as the log insert.
			    		BLPaymentUploadPTLogAction insertpaymentrefinfo = new BLPaymentUploadPTLogAction();
			    		DBManager dBManager_z = new DBManager();
			    		DbPool pool_z = new DbPool();
						
			    		if(claimPayResultInfoList!=null&&claimPayResultInfoList.length>0){
			    			
			    			// Each result gets its own transaction, opened here and committed and
			    			// closed at the end of the iteration, so a failure on one result does
			    			// not undo the logs of the others.
			    			for(int k = 0 ; k < claimPayResultInfoList.length ; k++) {
			    				dBManager_z.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
					    		dBManager_z.beginTransaction();
					    		pool_z.setDBManager(dBManager_z);
					    		PaymentUploadPTLogDto paymentUploadPTLogDto = new PaymentUploadPTLogDto();
					    		paymentUploadPTLogDto.setBatchNo(reBatchNumber);
					    		paymentUploadPTLogDto.setCaseNumber(claimPayResultInfoList[k].getCaseNumber());
					    		// A result without a serial number is logged with serial 1.
					    		// serialNo2 numbers results from 1 in reply order, so the log row
					    		// stays distinct even when serial numbers repeat.
					    		if(claimPayResultInfoList[k].getSerialNo()==null) {
					    			paymentUploadPTLogDto.setSerialNo(1);
					    		}
					    		else {
					    			paymentUploadPTLogDto.setSerialNo(claimPayResultInfoList[k].getSerialNo());
					    		}
					    		
					    		paymentUploadPTLogDto.setSerialNo2(k+1);
					    		paymentUploadPTLogDto.setResponseCode(claimPayResultInfoList[k].getResponseCode());
					    		paymentUploadPTLogDto.setErrorCode(claimPayResultInfoList[k].getErrorCode());
					    		paymentUploadPTLogDto.setErrorDesc(claimPayResultInfoList[k].getErrorDesc());
					    		paymentUploadPTLogDto.setInputDate(new DateTime(new Date(), 16));
					    		try {
					    			// Only results whose responseCode is not "1" rewrite
					    			// uploadflag, and they set it to the response code itself.
					    			// Rows whose key starts with reBatchNumber + serialNo +
					    			// caseNumber are changed, so B, 3 and C1 match both B3C1 and
					    			// B3C12. Rows of results with code "1" keep uploadflag '1'.
					    			if(!"1".equals(claimPayResultInfoList[k].getResponseCode())) {
					    				String updatesql = " update prpjpayrefrec set uploadflag = '"
													+ sqlLiteral(claimPayResultInfoList[k].getResponseCode())+"'"
													+ " where batchNoAndSerialNo like '"
													+ sqlLiteral(reBatchNumber + claimPayResultInfoList[k].getSerialNo()+claimPayResultInfoList[k].getCaseNumber())+"%'";

					    				pool_z.executeUpdate(updatesql);
					    			}
									
					    			System.out.println(reBatchNumber+","+claimPayResultInfoList[k].getSerialNo());
									// The log insert runs whether or not a flag update happened.
									// Both share dBManager_z's transaction, which is committed
									// after the try block even if it threw.
									insertpaymentrefinfo.insert(dBManager_z, paymentUploadPTLogDto); 
									
								}catch (Exception e) {
									e.printStackTrace();
								}
								dBManager_z.commitTransaction();
								dBManager_z.close();
			    			}
			    		}else{
			    			// An empty or missing result list is handled as one outcome for the
			    			// whole batch. A single log row records the reply's overall codes
			    			// under the batch number that was sent, and every row of the batch is
			    			// set to '2'.
			    			dBManager_z.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
				    		dBManager_z.beginTransaction();
				    		pool_z.setDBManager(dBManager_z);
				    		PaymentUploadPTLogDto paymentUploadPTLogDto = new PaymentUploadPTLogDto();
				    		
				    		paymentUploadPTLogDto.setBatchNo(batchNumber);
				    		
				    		paymentUploadPTLogDto.setSerialNo(1);
				    		
				    		paymentUploadPTLogDto.setSerialNo2(1);
				    		paymentUploadPTLogDto.setResponseCode(claimPayResponseDto.getResponseCode());
				    		paymentUploadPTLogDto.setErrorCode(claimPayResponseDto.getErrorCode());
				    		paymentUploadPTLogDto.setErrorDesc(claimPayResponseDto.getErrorDesc());
				    		paymentUploadPTLogDto.setInputDate(new DateTime(new Date(), 16));
				    		try {
				    			insertpaymentrefinfo.insert(dBManager_z, paymentUploadPTLogDto);
				    			
				    			// The LIKE on the batch prefix reaches every row staged in this
				    			// pass, whether joined or fallback.
				    			String sql_updateC = " update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '" +batchNumber + "%'";
				    			pool_z.executeUpdate(sql_updateC);
							}catch (Exception e) {
								e.printStackTrace();
							}
							dBManager_z.commitTransaction();
							dBManager_z.close();
			    		}
					}else{
						// No reply because the call threw: the log row carries only batch and
						// serial numbers and no response codes, and the batch is flagged '2'.
						DBManager dBManager_z = new DBManager();
			    		DbPool pool_z = new DbPool();
			    		dBManager_z.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			    		dBManager_z.beginTransaction();
			    		pool_z.setDBManager(dBManager_z);
			    		PaymentUploadPTLogDto paymentUploadPTLogDto = new PaymentUploadPTLogDto();
			    		BLPaymentUploadPTLogAction insertpaymentrefinfo = new BLPaymentUploadPTLogAction();
			    		paymentUploadPTLogDto.setBatchNo(batchNumber);
			    		
			    		paymentUploadPTLogDto.setSerialNo(1);
			    		
			    		paymentUploadPTLogDto.setSerialNo2(1);
			    		paymentUploadPTLogDto.setInputDate(new DateTime(new Date(), 16));
			    		try {
			    			insertpaymentrefinfo.insert(dBManager_z, paymentUploadPTLogDto);
			    			
			    			String sql_updateC = " update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '" +batchNumber + "%'";
			    			pool_z.executeUpdate(sql_updateC);
						}catch (Exception e) {
							e.printStackTrace();
						}
						dBManager_z.commitTransaction();
			    		dBManager_z.close();
					}
				}
			}
		} catch(Exception e){
			e.printStackTrace();
			// Any uncaught failure rolls back the case transaction dbpool3 may still hold, then
			// rethrows. The finally block closes the long-lived pools, while dbpool3 and the
			// per-result managers are closed where they are used.
			dbpool3.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
			dbpool2.close();
			dbpool4.close();
			dbpool_p.close();
			dbpool_u.close();
		}
		// Printed only after a normal stop, from either a clock check or an empty selection, since
		// failures rethrow before reaching this line.
		System.out.println("-------------------赔案支付信息上传农险平台定时任务结束----------------------");
	}
	
	/**
	 * 理赔支付信息上报历史数据上报
	 * @param dataType dataType
	 * @param startTime startTime
	 * @param endTime endTime
	 * @throws Exception 
	 */
	public String uploadHisClaimPayInfo(String dataType, String startTime, String endTime) throws Exception{
		// Reuploads staged-free rows over a caller-given payrefdate range and returns a summary
		// text. start feeds the elapsed milliseconds in that text.
		long start = new Date().getTime();
		String startTimeToprint = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		System.out.println(startTimeToprint);
		// 转义单引号，防止拼接SQL时被注入
		startTime = startTime == null ? null : startTime.replace("'", "''");
		endTime = endTime == null ? null : endTime.replace("'", "''");
		// maxNumber tracks the largest farmer count of any single case across all batches.
		// upShowMsg gathers each reply's error description followed by <br/>, and both end up in
		// the returned text.
		long maxNumber = 0;
		String upShowMsg = "";
		// The pools have the same roles as in the timed job: case list, joined query, per-case
		// transaction, fallback query and MAX query.
		DbPool dbpool = new DbPool();
		DbPool dbpool2 = new DbPool();
		DbPool dbpool3 = new DbPool();
		DbPool dbpool4 = new DbPool();
		
		DbPool dbpool_p = new DbPool();
		DbPool dbpool_u = new DbPool();
		DBManager dbM = new DBManager();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool2.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool4.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			
			dbpool_p.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool_u.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			
			AIPWebServiceImplServiceLocator serviceLocator = new AIPWebServiceImplServiceLocator();
			URL endpoint = new URL(AppConfig.get("sysconst.UPLOADPAY_ADDRESS"));
			AIPWebService facade = serviceLocator
					.getAIPWebServiceImplPort(endpoint);
			int maxUploadPayNumber = Integer.parseInt(SysConfig
					.getProperty("ClaimPay_ListSize"));
			String asyncFlag = SysConfig.getProperty("ClaimPay_AsyncFlag");
			String riskCodes = AppConfig.get("sysconst.NXPT_RISKCODES");
			// There is no clock check here. The loop runs until the selection finds no unstaged
			// rows in the range, because each pass stages the rows it sends.
			while (true) {
				
				// The batch number and client info are rebuilt per pass as in the timed job.
				String batchNumber = new BLGetMaxNo().getMaxNo("000126");
				ClientInfo clientInfo = new ClientInfo();
				clientInfo.setUser(AppConfig.get("sysconst.UPLOADPAY_USERNAME"));
				clientInfo.setPassword(EncryptUtils.md5(AppConfig.get("sysconst.UPLOADPAY_PASSWORD")));
				clientInfo.setInsuranceCompanyCode("000126");
				clientInfo.setRequestType("1");
				// dataType comes from the caller instead of the fixed value the timed job uses.
				clientInfo.setDataType(dataType);
				clientInfo.setAsync(asyncFlag);
				clientInfo.setBatchNo(batchNumber);
				
				// Same case selection as the timed job, but filtered on payrefdate rather than
				// payrefdatetime, between the caller's bounds. Those bounds must match yyyy-mm-dd
				// hh24:mi:ss after quote doubling.
				String sql = "select * from (select r.certitype,r.certino from prpjpayrefrec r where r.certitype='C' "
						+ "and (r.flag is null or r.flag='1' or r.flag='3') and r.riskcode in ("+riskCodes+")"
						+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is null"
						+ " and r.payrefdate between to_date('"+startTime+"','yyyy-mm-dd hh24:mi:ss') "
						+ " and to_date('"+endTime+"','yyyy-mm-dd hh24:mi:ss') group by r.certitype,r.certino order by r.certino) where rownum <=" + maxUploadPayNumber;

				ResultSet resultSet = dbpool.query(sql);
				int certifiCount = 0;
				resultSet.last();
				certifiCount = resultSet.getRow();
				resultSet.beforeFirst();
				String sqlP="";
				ResultSet resultSetP;
				if(certifiCount <= 0) {
					break;
				} else {
					List<ClaimPayDto> claimPayDtoList = new ArrayList<ClaimPayDto>();
					ClaimPayDto claimPayDto;//赔案支付报送信息
					// Each selected case goes through the same serial lookup, joined query and
					// fallback as the timed job, with payrefdate in place of payrefdatetime.
					while (resultSet.next() && claimPayDtoList.size() <= maxUploadPayNumber) {
						int serialNo = 0;//赔案支付报送信息的序号
						// The claim serial is again MAX(PayRefTimes) over the case's eligible rows
						// in the range, or 0 when none matches.
						sqlP = "select MAX(PayRefTimes) as PayRefTimes from prpjpayrefrec r where r.certitype='C' "
								+ "and (r.flag is null or r.flag='1' or r.flag='3') and r.riskcode in ("+riskCodes+")"
								+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is null"
								+ " and r.payrefdate between to_date('"+startTime+"','yyyy-mm-dd hh24:mi:ss') "
								+ " and to_date('"+endTime+"','yyyy-mm-dd hh24:mi:ss') and r.certino='"
								+ resultSet.getString("certino")+"'";
						resultSetP = dbpool_p.query(sqlP);
						if(resultSetP.next()) {
							serialNo = Integer.parseInt(resultSetP.getInt(1)+"");
						}
						resultSetP.close();
						// The three-source union matches the timed job's, with payrefdate added to
						// the selected columns so the payment time can be read from it.
						sql = "select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,"
								+ "r.payrefreason,r.payreffee,r.payrefdate,r.payrefdatetime,"
								+ "m.receiverfullname,m.certiftype,m.certifno,"
								+ "m.banktype,m.bank,m.bankaccount from prpjpayrefrec r, prplpaymain m,prpjpackrefrec p where r.certitype='C'"
								+ " and (r.flag is null or r.flag = '1' or r.flag = '3') and r.riskcode in ("+riskCodes+")"
								+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is null"
								+ " and r.payrefdate between to_date('"+startTime+"','yyyy-mm-dd hh24:mi:ss')"
								+ " and to_date('"+endTime+"','yyyy-mm-dd hh24:mi:ss') and r.certino='"
								+ resultSet.getString("certino")+"'"
								+" and r.certitype=p.certitype and r.certino=p.certino"
								+" and r.serialno=p.serialno and r.payrefreason=p.payrefreason"
								+" and r.payreftimes=p.payreftimes and p.paymentno=m.paymentno"
								+" And m.Payway = '1'"
								+" union all"
								+" select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,"
								+" r.payrefreason,r.payreffee,r.payrefdate,r.payrefdatetime,"
								+" m.receiverfullname,m.certiftype,m.certifno,"
								+" m.banktype,m.bank,m.bankaccount"
								+" from prpjpayrefrec r, prplpaymain m,prplpay l"
								+" where r.certitype = 'C' and (r.flag is null or r.flag = '1' or r.flag = '3') and r.riskcode in ("+riskCodes+")"
								+" and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is null"
								+" and r.payrefdate between to_date('"+startTime+"', 'yyyy-mm-dd hh24:mi:ss') and to_date('"+endTime+"', 'yyyy-mm-dd hh24:mi:ss')"
								+" and r.certino = '"+resultSet.getString("certino")+"' and r.planfee > 0"
								+" and not exists( select 1 from prpjpackrefrec p where r.certitype = p.certitype and r.certino = p.certino"
								+" and r.serialno = p.serialno and r.payrefreason = p.payrefreason and r.payreftimes = p.payreftimes)"
								+" and l.claimno=r.claimno and l.compensateno = r.certino and m.paymentno=l.serialno And m.Payway = '2'"
								+" union all"
								+" select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,"
								+" r.payrefreason,r.payreffee,r.payrefdate,r.payrefdatetime,"
								+"h.receiverfullname,h.certiftype,h.certifno,"
								+"h.banktype,h.bank,h.bankaccount"
								+" from prpjpayrefrec r, prplpayhis h,prpjpackrefrec p"
								+" where r.certitype='C' and (r.flag is null or r.flag = '1' or r.flag = '3') and r.riskcode in ("+riskCodes+")"
								+" and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is null"
								+" and r.payrefdate between to_date('"+startTime+"','yyyy-mm-dd hh24:mi:ss')"
								+" and to_date('"+endTime+"','yyyy-mm-dd hh24:mi:ss') and r.certino='"
								+ resultSet.getString("certino")+"'"
								+" and r.certitype=p.certitype and r.certino=p.certino"
								+" and r.serialno=p.serialno and r.payrefreason=p.payrefreason"
								+" and r.payreftimes=p.payreftimes and p.paymentno=h.serialno";

						ResultSet resultSet2 = dbpool2.query(sql);
						int rowCount = 0;
						resultSet2.last();
						rowCount = resultSet2.getRow();
						resultSet2.beforeFirst();

						// Fallback for cases with no joined payee rows. Unlike the timed job, it
						// sends no placeholder payee fields.
						if (rowCount == 0) {
							sql = "select * from prpjpayrefrec r where r.certitype = 'C' "
									+ "and (r.flag is null or r.flag = '1' or r.flag = '3') "
									+ "and r.riskcode in ("+riskCodes+") and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is null "
									+ "and r.payrefdate between to_date('"+startTime+"', 'yyyy-mm-dd hh24:mi:ss') and to_date('"+endTime+"', 'yyyy-mm-dd hh24:mi:ss') "
									+ "and r.certino='"+ resultSet.getString("certino")+"'";
							ResultSet resultSet4 = dbpool4.query(sql);

							List<ClaimPayFarmerInfo> claimPayFarmerInfoList = new ArrayList<ClaimPayFarmerInfo>();//赔款支付报送信息
							List<DirectExpenseInfo> directExpenseInfoList = new ArrayList<DirectExpenseInfo>();//直接理赔费用支付报送信息
							double paidLoss = 0.0;//赔款
							double paidDirectExpense = 0.0;//直接理赔费用
							String policyNo = "";//保单号
							String certiNo = "";//报案号
							long farmerNum = 0;//农户数量
							String payrefdatetime ="";
							// Each case reopens dbpool3 and begins a transaction covering its
							// staging updates and data inserts.
							dbpool3.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
				    		dbpool3.beginTransaction();
				    		dbM = dbpool3.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
				    		int k = 1;
				    		long serialNo2 = 1;
				    		long serialNo3 = 1;
							while (resultSet4.next()) {
								policyNo = resultSet4.getString("policyno");
								certiNo = resultSet4.getString("certino");
								// The payment time here is read from payrefdate, not
								// payrefdatetime, and its text form feeds the length check further
								// down.
								payrefdatetime = resultSet4.getTimestamp("payrefdate")+"";
								if("P60".equals(resultSet4.getString("payRefReason"))) {
									farmerNum++;
									paidLoss += resultSet4.getDouble("payreffee");
								
									// In this fallback the farmer entry carries only policy, case,
									// amount and serial numbers. Name, ID and bank fields are left
									// unset rather than given the "**" placeholder.
									ClaimPayFarmerInfo claimPayFarmerInfo = new ClaimPayFarmerInfo();
									claimPayFarmerInfo.setPolicyNumber(resultSet4.getString("policyno"));
									claimPayFarmerInfo.setCaseNumber(resultSet4.getString("certino"));
									claimPayFarmerInfo.setPaidLoss(resultSet4.getDouble("payreffee"));
									claimPayFarmerInfo.setClaimSerialNo(serialNo);
									claimPayFarmerInfo.setSerialNo(serialNo2);
									
									claimPayFarmerInfoList.add(claimPayFarmerInfo);
									serialNo2++;
								} else {
									paidDirectExpense += resultSet4.getDouble("payreffee");
									
									DirectExpenseInfo directExpenseInfo = new DirectExpenseInfo();
									directExpenseInfo.setPolicyNumber(resultSet4.getString("policyno"));
									directExpenseInfo.setCaseNumber(resultSet4.getString("certino"));
									directExpenseInfo.setPaidDirectExpense(resultSet4.getDouble("payreffee"));
									directExpenseInfo.setClaimSerialNo(serialNo);
									directExpenseInfo.setSerialNo(serialNo3);
									
									directExpenseInfoList.add(directExpenseInfo);
									serialNo3++;
								}
								BLUploadedClaimPayInfoDateAction blUploadedClaimPayInfoDateAction = new BLUploadedClaimPayInfoDateAction();
								UploadedClaimPayInfoDateDto uploadedClaimPayInfoDateDto = new UploadedClaimPayInfoDateDto();
								uploadedClaimPayInfoDateDto.setBatchNo(batchNumber);
								uploadedClaimPayInfoDateDto.setCertiNo(resultSet4.getString("certino"));
								uploadedClaimPayInfoDateDto.setCertiType(resultSet4.getString("certitype"));
								uploadedClaimPayInfoDateDto.setSerialNo(resultSet4.getInt("serialno"));
								uploadedClaimPayInfoDateDto.setPayRefReason(resultSet4.getString("payrefreason"));
								uploadedClaimPayInfoDateDto.setPayRefTimes(resultSet4.getInt("payreftimes"));
								uploadedClaimPayInfoDateDto.setClaimSerialNo(serialNo);
								// The data record stores empty strings for every payee and ID
								// field, where the timed job's fallback stores "**" and "99".
								uploadedClaimPayInfoDateDto.setFarmerName("");
								uploadedClaimPayInfoDateDto.setFarmerIDType("");
								uploadedClaimPayInfoDateDto.setFarmerIDNumber("");
								uploadedClaimPayInfoDateDto.setPayeeName("");
								uploadedClaimPayInfoDateDto.setPayeeBankName("");
								uploadedClaimPayInfoDateDto.setPayeeDepositBank("");
								uploadedClaimPayInfoDateDto.setPayeeAccountNumber("");
								
								uploadedClaimPayInfoDateDto.setPaidLoss(resultSet4.getDouble("payreffee"));
								uploadedClaimPayInfoDateDto.setPolicyNo(policyNo);
								// A 19-character text is parsed as it is. Any other length gets "
								// 00:00:00" appended before parsing, so a date-only value is read
								// as midnight.
								if(payrefdatetime.length()==19){
									uploadedClaimPayInfoDateDto.setPayRefDateTime(new DateTime(payrefdatetime,16));	
								}else{
									uploadedClaimPayInfoDateDto.setPayRefDateTime(new DateTime(payrefdatetime+" 00:00:00",16));
								}
								
								uploadedClaimPayInfoDateDto.setInputDate(new DateTime(new Date(),16));
								
								try {
									
									// The staging key has the same shape as the timed job's
									// fallback: batchNumber + serialNo + certiNo + k.
									String updatesql = " update prpjpayrefrec set uploadflag = '1"
											+ "',batchNoAndSerialNo='"
											+ batchNumber + serialNo+ certiNo +k+"'"
											+ " where certitype = '"
											+ resultSet4
													.getString("certitype")
											+ "' and certino = '"
											+ resultSet4.getString("certino")+"'"
											+ " and serialno = '"
											+ resultSet4
													.getString("serialno")+
													"' and payrefreason = '"
													+ resultSet4
															.getString("payrefreason")+"'"
												   +" and payreftimes = '"
												   +resultSet4
												   .getString("payreftimes")+"'";
									dbpool3.executeUpdate(updatesql);
									 blUploadedClaimPayInfoDateAction
												.insert(dbM,
														uploadedClaimPayInfoDateDto);
									 
								} catch (Exception e) {
									e.printStackTrace();
								}
								// k moves to the next row number even after a failed update or
								// insert.
								k++;
							}
							
							claimPayDto = new ClaimPayDto();
							
							ClaimPayMainInfo claimPayMainInfo = new ClaimPayMainInfo();//赔付支付信息主表实体类
							claimPayMainInfo.setCompanyCode("000126");
							claimPayMainInfo.setPolicyNumber(policyNo);
							claimPayMainInfo.setCaseNumber(certiNo);
							// The main record applies the same 19-character rule to both the case
							// pay date and the paid date.
							if(payrefdatetime.length()==19){
								claimPayMainInfo.setCasePayDate(new DateTime(payrefdatetime,16));
								claimPayMainInfo.setPaidDate(new DateTime(payrefdatetime,16));	
							}else{
								claimPayMainInfo.setCasePayDate(new DateTime(payrefdatetime+" 00:00:00",16));
								claimPayMainInfo.setPaidDate(new DateTime(payrefdatetime+" 00:00:00",16));
							}
							
							claimPayMainInfo.setPaidLoss(paidLoss);
							claimPayMainInfo.setPaidDirectExpense(paidDirectExpense);
							claimPayMainInfo.setSerialNo(serialNo);
							claimPayMainInfo.setFarmerCount(farmerNum);
							claimPayDto.setClaimPayMainInfo(claimPayMainInfo);
							
							ClaimPayFarmerInfo[] claimPayFarmerInfoArray = new ClaimPayFarmerInfo[claimPayFarmerInfoList.size()];
							for(int k2 = 0 ; k2 < claimPayFarmerInfoList.size() ; k2++) {
								claimPayFarmerInfoArray[k2] = claimPayFarmerInfoList.get(k2);
							}
							if(directExpenseInfoList.size() == 0) {
								DirectExpenseInfo directExpenseInfo = new DirectExpenseInfo();
								directExpenseInfo.setPolicyNumber(policyNo);
								directExpenseInfo.setCaseNumber(certiNo);
								directExpenseInfo.setPaidDirectExpense(0.0);
								directExpenseInfo.setClaimSerialNo(serialNo);
								directExpenseInfo.setSerialNo(1L);
								directExpenseInfoList.add(directExpenseInfo);
							}
							DirectExpenseInfo[] directExpenseInfoArray = new DirectExpenseInfo[directExpenseInfoList.size()];
							for(int k2 = 0 ; k2 < directExpenseInfoList.size() ; k2++) {
								directExpenseInfoArray[k2] = directExpenseInfoList.get(k2);
							}
							claimPayDto.setClaimPayFarmerInfoList(claimPayFarmerInfoArray);
							claimPayDto.setDirectExpenseInfoList(directExpenseInfoArray);
							claimPayDtoList.add(claimPayDto);
							// Keeps the largest farmerNum seen, so cases with 3, 7 and 5 farmer
							// rows leave maxNumber at 7.
							if(maxNumber<farmerNum){
								maxNumber = farmerNum;
							}
							// One commit covers the case's staging updates and inserts, and then
							// the per-case pool and result sets are released.
							dbpool3.commitTransaction();
							dbpool3.close();
							resultSet4.close();
							resultSet2.close();
							continue;
						}
						// Joined-data branch, shaped like the timed job's, with payee fields taken
						// from the joined payment tables.
						List<ClaimPayFarmerInfo> claimPayFarmerInfoList = new ArrayList<ClaimPayFarmerInfo>();//赔款支付报送信息
						List<DirectExpenseInfo> directExpenseInfoList = new ArrayList<DirectExpenseInfo>();//直接理赔费用支付报送信息
						double paidLoss = 0.0;//赔款
						double paidDirectExpense = 0.0;//直接理赔费用
						String policyNo = "";//保单号
						String certiNo = "";//报案号
						long farmerNum = 0;//农户数量
						String payrefdatetime ="";
						dbpool3.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			    		dbpool3.beginTransaction();
			    		dbM = dbpool3.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
			    		long serialNo2 = 1;
			    		long serialNo3 = 1;
						while (resultSet2.next()) {
							policyNo = resultSet2.getString("policyno");
							certiNo = resultSet2.getString("certino");
							// The joined rows also take their payment time from payrefdate.
							payrefdatetime = resultSet2.getTimestamp("payrefdate")+"";
							if("P60".equals(resultSet2.getString("payRefReason"))) {
								farmerNum++;
								paidLoss += resultSet2.getDouble("payreffee");
							
								ClaimPayFarmerInfo claimPayFarmerInfo = new ClaimPayFarmerInfo();
								claimPayFarmerInfo.setPolicyNumber(resultSet2.getString("policyno"));
								claimPayFarmerInfo.setCaseNumber(resultSet2.getString("certino"));
								claimPayFarmerInfo.setFarmerName(resultSet2.getString("receiverfullname"));
								if("01".equals(resultSet2.getString("certiftype"))) {
									claimPayFarmerInfo.setFarmerIDType("01");
								}else if("71".equals(resultSet2.getString("certiftype"))) {
									claimPayFarmerInfo.setFarmerIDType("71");
								}else if("72".equals(resultSet2.getString("certiftype"))) {
									claimPayFarmerInfo.setFarmerIDType("72");
								}else if("73".equals(resultSet2.getString("certiftype"))) {
									claimPayFarmerInfo.setFarmerIDType("73");
								}else {
									claimPayFarmerInfo.setFarmerIDType("99");
								}
								if(null!=resultSet2.getString("certifno")&&resultSet2.getString("certifno").length()>20) {
									claimPayFarmerInfo.setFarmerIDNumber(resultSet2.getString("certifno").substring(0, 20));
								}else {
									claimPayFarmerInfo.setFarmerIDNumber(resultSet2.getString("certifno"));
								}
								claimPayFarmerInfo.setPayeeName(resultSet2.getString("receiverfullname"));
								claimPayFarmerInfo.setPayeebankName(resultSet2.getString("banktype"));
								claimPayFarmerInfo.setPayeeDepositBank(resultSet2.getString("bank"));
								claimPayFarmerInfo.setPayeeAccountNumber(resultSet2.getString("bankaccount"));
								claimPayFarmerInfo.setPaidLoss(resultSet2.getDouble("payreffee"));
								claimPayFarmerInfo.setClaimSerialNo(serialNo);
								claimPayFarmerInfo.setSerialNo(serialNo2);
								
								claimPayFarmerInfoList.add(claimPayFarmerInfo);
								serialNo2++;
							} else {
								paidDirectExpense += resultSet2.getDouble("payreffee");
								
								DirectExpenseInfo directExpenseInfo = new DirectExpenseInfo();
								directExpenseInfo.setPolicyNumber(resultSet2.getString("policyno"));
								directExpenseInfo.setCaseNumber(resultSet2.getString("certino"));
								directExpenseInfo.setPaidDirectExpense(resultSet2.getDouble("payreffee"));
								directExpenseInfo.setClaimSerialNo(serialNo);
								directExpenseInfo.setSerialNo(serialNo3);
								
								directExpenseInfoList.add(directExpenseInfo);
								serialNo3++;
							}
							// The data record mirrors the request values, keeping the raw
							// certiftype and the ID number cut to 20 characters.
							BLUploadedClaimPayInfoDateAction blUploadedClaimPayInfoDateAction = new BLUploadedClaimPayInfoDateAction();
							UploadedClaimPayInfoDateDto uploadedClaimPayInfoDateDto = new UploadedClaimPayInfoDateDto();
							uploadedClaimPayInfoDateDto.setBatchNo(batchNumber);
							uploadedClaimPayInfoDateDto.setCertiNo(resultSet2.getString("certino"));
							uploadedClaimPayInfoDateDto.setCertiType(resultSet2.getString("certitype"));
							uploadedClaimPayInfoDateDto.setSerialNo(resultSet2.getInt("serialno"));
							uploadedClaimPayInfoDateDto.setPayRefReason(resultSet2.getString("payrefreason"));
							uploadedClaimPayInfoDateDto.setPayRefTimes(resultSet2.getInt("payreftimes"));
							uploadedClaimPayInfoDateDto.setClaimSerialNo(serialNo);
							uploadedClaimPayInfoDateDto.setFarmerName(resultSet2.getString("receiverfullname"));
							uploadedClaimPayInfoDateDto.setFarmerIDType(resultSet2.getString("certiftype"));
							if(null!=resultSet2.getString("certifno")&&resultSet2.getString("certifno").length()>20) {
								uploadedClaimPayInfoDateDto.setFarmerIDNumber(resultSet2.getString("certifno").substring(0, 20));
							}else {
								uploadedClaimPayInfoDateDto.setFarmerIDNumber(resultSet2.getString("certifno"));
							}
							
							uploadedClaimPayInfoDateDto.setPayeeName(resultSet2.getString("receiverfullname"));
							uploadedClaimPayInfoDateDto.setPayeeBankName(resultSet2.getString("banktype"));
							uploadedClaimPayInfoDateDto.setPayeeDepositBank(resultSet2.getString("bank"));
							uploadedClaimPayInfoDateDto.setPayeeAccountNumber(resultSet2.getString("bankaccount"));
							
							uploadedClaimPayInfoDateDto.setPaidLoss(resultSet2.getDouble("payreffee"));
							uploadedClaimPayInfoDateDto.setPolicyNo(policyNo);
							// Same date normalisation as the fallback before building the
							// DateTime.
							if(payrefdatetime.length()==19){
								uploadedClaimPayInfoDateDto.setPayRefDateTime(new DateTime(payrefdatetime,16));	
							}else{
								uploadedClaimPayInfoDateDto.setPayRefDateTime(new DateTime(payrefdatetime+" 00:00:00",16));
							}
							
							uploadedClaimPayInfoDateDto.setInputDate(new DateTime(new Date(),16));
							
							try {
								
								// The staging key has no row counter, so all joined rows of a case
								// share batchNumber + serialNo + certiNo.
								String updatesql = " update prpjpayrefrec set uploadflag = '1"
										+ "',batchNoAndSerialNo='"
										+ batchNumber + serialNo+certiNo+"'"
										+ " where certitype = '"
										+ resultSet2
												.getString("certitype")
										+ "' and certino = '"
										+ resultSet2.getString("certino")+"'"
										+ " and serialno = '"
										+ resultSet2
												.getString("serialno")+
												"' and payrefreason = '"
												+ resultSet2
														.getString("payrefreason")+"'"
											   +" and payreftimes = '"
											   +resultSet2
											   .getString("payreftimes")+"'";
								dbpool3.executeUpdate(updatesql);
								 blUploadedClaimPayInfoDateAction
											.insert(dbM,
													uploadedClaimPayInfoDateDto);
								 
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}
						// Commit after the row loop, then dbpool3 is closed so the next case can
						// reopen it.
						dbpool3.commitTransaction();
						dbpool3.close();
						resultSet2.close();
						
						claimPayDto = new ClaimPayDto();
						
						ClaimPayMainInfo claimPayMainInfo = new ClaimPayMainInfo();//赔付支付信息主表实体类
						claimPayMainInfo.setCompanyCode("000126");
						claimPayMainInfo.setPolicyNumber(policyNo);
						claimPayMainInfo.setCaseNumber(certiNo);
						// The main record's dates follow the same 19-character rule as the data
						// records.
						if(payrefdatetime.length()==19){
							claimPayMainInfo.setCasePayDate(new DateTime(payrefdatetime,16));
							claimPayMainInfo.setPaidDate(new DateTime(payrefdatetime,16));	
						}else{
							claimPayMainInfo.setCasePayDate(new DateTime(payrefdatetime+" 00:00:00",16));
							claimPayMainInfo.setPaidDate(new DateTime(payrefdatetime+" 00:00:00",16));
						}
						claimPayMainInfo.setPaidLoss(paidLoss);
						claimPayMainInfo.setPaidDirectExpense(paidDirectExpense);
						claimPayMainInfo.setSerialNo(serialNo);
						claimPayMainInfo.setFarmerCount(farmerNum);
						claimPayDto.setClaimPayMainInfo(claimPayMainInfo);
						
						ClaimPayFarmerInfo[] claimPayFarmerInfoArray = new ClaimPayFarmerInfo[claimPayFarmerInfoList.size()];
						for(int k = 0 ; k < claimPayFarmerInfoList.size() ; k++) {
							claimPayFarmerInfoArray[k] = claimPayFarmerInfoList.get(k);
						}
						if(directExpenseInfoList.size() == 0) {
							DirectExpenseInfo directExpenseInfo = new DirectExpenseInfo();
							directExpenseInfo.setPolicyNumber(policyNo);
							directExpenseInfo.setCaseNumber(certiNo);
							directExpenseInfo.setPaidDirectExpense(0.0);
							directExpenseInfo.setClaimSerialNo(serialNo);
							directExpenseInfo.setSerialNo(1L);
							directExpenseInfoList.add(directExpenseInfo);
						}
						DirectExpenseInfo[] directExpenseInfoArray = new DirectExpenseInfo[directExpenseInfoList.size()];
						for(int k = 0 ; k < directExpenseInfoList.size() ; k++) {
							directExpenseInfoArray[k] = directExpenseInfoList.get(k);
						}
						claimPayDto.setClaimPayFarmerInfoList(claimPayFarmerInfoArray);
						claimPayDto.setDirectExpenseInfoList(directExpenseInfoArray);
						claimPayDtoList.add(claimPayDto);
						// The joined branch also updates the running maximum farmer count reported
						// to the caller.
						if(maxNumber<farmerNum){
							maxNumber = farmerNum;
						}
					}
					
					resultSet.close();
					
					if (certifiCount == 0) {
						continue;
					}
					// The request size and the async override follow the same rules as the timed
					// job.
					clientInfo.setListSize(claimPayDtoList.size());
					ClaimPayDto[] claimPayDtos = new ClaimPayDto[claimPayDtoList.size()];
					if (claimPayDtoList != null && claimPayDtoList.size() > 0) {
						for (int k = 0; k < claimPayDtoList.size(); k++) {
							claimPayDtos[k] = claimPayDtoList.get(k);
						}
					}
					//传输数据总大小达到XmlSize配置时改为异步上传
					int xmlSize = Integer.parseInt(SysConfig.getProperty("XmlSize"));
					// The serialised size of both objects in default-charset bytes is compared
					// with XmlSize. At or above it, the request becomes async "1".
					XStream xs =new  XStream();
					String s1=xs.toXML(claimPayDtos);
					String s2=xs.toXML(clientInfo);
					int n=s1.getBytes().length+s2.getBytes().length;
					if(n>=xmlSize){
						clientInfo.setAsync("1");
					}
					
					System.out.println("-------------开始上传平台---------------");
					ClaimPayResponseDto claimPayResponseDto = null;
					
					//Send data.
					try {
						claimPayResponseDto = facade.uploadClaimPayInfo(clientInfo, claimPayDtos);
					} catch (Exception e) {
						// A failed call flags every row of this batch '2'. The null reply then
						// also goes through the no-reply branch.
						DbPool dbpool_e = new DbPool();
						dbpool_e.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						dbpool_e.beginTransaction();
						dbpool_e.executeUpdate(" update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '"+batchNumber+"%'");
						dbpool_e.commitTransaction();
						dbpool_e.close();
						e.printStackTrace();
					}
					
					System.out.println("-------------上传平台结束---------------");
					
					if(claimPayResponseDto!=null){
						// A reply with a null description appends the text null, since string
						// concatenation converts it.
						upShowMsg += claimPayResponseDto.getErrorDesc()+"<br/>";
						System.out.println(claimPayResponseDto.getErrorDesc());
						// Per-result handling matches the timed job: log rows under the reply's
						// batch number, and a flag rewrite for results whose code is not "1".
						String reBatchNumber = claimPayResponseDto.getBatchNo();
						ClaimPayResultInfo[] claimPayResultInfoList = claimPayResponseDto.getClaimPayResultInfoList();
			    		
			    		BLPaymentUploadPTLogAction insertpaymentrefinfo = new BLPaymentUploadPTLogAction();
			    		DBManager dBManager_z = new DBManager();
			    		DbPool pool_z = new DbPool();
						
			    		if(claimPayResultInfoList!=null&&claimPayResultInfoList.length>0){
			    			
			    			for(int k = 0 ; k < claimPayResultInfoList.length ; k++) {
			    				dBManager_z.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
					    		dBManager_z.beginTransaction();
					    		pool_z.setDBManager(dBManager_z);
					    		PaymentUploadPTLogDto paymentUploadPTLogDto = new PaymentUploadPTLogDto();
					    		paymentUploadPTLogDto.setBatchNo(reBatchNumber);
					    		paymentUploadPTLogDto.setCaseNumber(claimPayResultInfoList[k].getCaseNumber());
					    		if(claimPayResultInfoList[k].getSerialNo()==null) {
					    			paymentUploadPTLogDto.setSerialNo(1);
					    		}
					    		else {
					    			paymentUploadPTLogDto.setSerialNo(claimPayResultInfoList[k].getSerialNo());
					    		}
					    		
					    		paymentUploadPTLogDto.setSerialNo2(k+1);
					    		paymentUploadPTLogDto.setResponseCode(claimPayResultInfoList[k].getResponseCode());
					    		paymentUploadPTLogDto.setErrorCode(claimPayResultInfoList[k].getErrorCode());
					    		paymentUploadPTLogDto.setErrorDesc(claimPayResultInfoList[k].getErrorDesc());
					    		paymentUploadPTLogDto.setInputDate(new DateTime(new Date(), 16));
					    		try {
					    			// Reply values go through sqlLiteral before being placed in
					    			// the update, since they come from the service.
					    			if(!"1".equals(claimPayResultInfoList[k].getResponseCode())) {
					    				String updatesql = " update prpjpayrefrec set uploadflag = '"
													+ sqlLiteral(claimPayResultInfoList[k].getResponseCode())+"'"
													+ " where batchNoAndSerialNo like '"
													+ sqlLiteral(reBatchNumber + claimPayResultInfoList[k].getSerialNo()+claimPayResultInfoList[k].getCaseNumber())+"%'";

					    				pool_z.executeUpdate(updatesql);
					    			}
									
					    			System.out.println(reBatchNumber+","+claimPayResultInfoList[k].getSerialNo());
									insertpaymentrefinfo.insert(dBManager_z, paymentUploadPTLogDto); 
									
								}catch (Exception e) {
									e.printStackTrace();
								}
								dBManager_z.commitTransaction();
								dBManager_z.close();
			    			}
			    		}else{
			    			// With no per-result list, one log row holds the reply's overall
			    			// outcome under the batch number that was sent, and the whole batch is
			    			// flagged '2'.
			    			dBManager_z.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
				    		dBManager_z.beginTransaction();
				    		pool_z.setDBManager(dBManager_z);
				    		PaymentUploadPTLogDto paymentUploadPTLogDto = new PaymentUploadPTLogDto();
				    		
				    		paymentUploadPTLogDto.setBatchNo(batchNumber);
				    		
				    		paymentUploadPTLogDto.setSerialNo(1);
				    		
				    		paymentUploadPTLogDto.setSerialNo2(1);
				    		paymentUploadPTLogDto.setResponseCode(claimPayResponseDto.getResponseCode());
				    		paymentUploadPTLogDto.setErrorCode(claimPayResponseDto.getErrorCode());
				    		paymentUploadPTLogDto.setErrorDesc(claimPayResponseDto.getErrorDesc());
				    		paymentUploadPTLogDto.setInputDate(new DateTime(new Date(), 16));
				    		try {
				    			insertpaymentrefinfo.insert(dBManager_z, paymentUploadPTLogDto);
				    			String sql_updateC = " update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '" +batchNumber + "%'";
				    			pool_z.executeUpdate(sql_updateC);
							}catch (Exception e) {
								e.printStackTrace();
							}
							dBManager_z.commitTransaction();
							dBManager_z.close();
			    		}
					}else{
						// No reply: log the batch without codes and flag its rows '2'.
						DBManager dBManager_z = new DBManager();
			    		DbPool pool_z = new DbPool();
			    		dBManager_z.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			    		dBManager_z.beginTransaction();
			    		pool_z.setDBManager(dBManager_z);
			    		PaymentUploadPTLogDto paymentUploadPTLogDto = new PaymentUploadPTLogDto();
			    		BLPaymentUploadPTLogAction insertpaymentrefinfo = new BLPaymentUploadPTLogAction();
			    		paymentUploadPTLogDto.setBatchNo(batchNumber);
			    		
			    		paymentUploadPTLogDto.setSerialNo(1);
			    		
			    		paymentUploadPTLogDto.setSerialNo2(1);
			    		paymentUploadPTLogDto.setInputDate(new DateTime(new Date(), 16));
			    		try {
			    			insertpaymentrefinfo.insert(dBManager_z, paymentUploadPTLogDto);
			    			String sql_updateC = " update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '" +batchNumber + "%'";
			    			pool_z.executeUpdate(sql_updateC);
						}catch (Exception e) {
							e.printStackTrace();
						}
						dBManager_z.commitTransaction();
			    		dBManager_z.close();
					}
				}
			}
			// An empty message means no reply description was collected, for example when the
			// first selection found no cases. The caller then gets a not-found text.
			if("".equals(upShowMsg)){
				upShowMsg = "未查到历史赔案支付信息！";
			}
		} catch(Exception e){
			if("".equals(upShowMsg)){
				upShowMsg = "赔案支付信息上传失败！";
			}
			// The failure text is set before rethrowing. The caller receives the exception, not
			// the summary string.
			e.printStackTrace();
			dbpool3.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
			dbpool2.close();
			dbpool4.close();
			dbpool_p.close();
			dbpool_u.close();
		}
		{
			// Runs only after a normal exit from the try block. It builds the returned text from
			// the collected messages, elapsed milliseconds, start and end times and the largest
			// per-case farmer count.
			long end = new Date().getTime();
			String endTimeToprint = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			System.out.println(endTimeToprint);
			System.out.println(end-start);
			System.out.println(upShowMsg+"    用时："+(end-start)+"毫秒，开始时间："+startTimeToprint+"，结束时间："+endTimeToprint+"<br/>最大单笔交易分户量:"+maxNumber);
			return upShowMsg+"    用时："+(end-start)+"毫秒，开始时间："+startTimeToprint+"，结束时间："+endTimeToprint+"<br/>最大单笔交易分户量:"+maxNumber;
		}
	}
	
	/**
	 * 理赔支付信息修改重报
	 * @param dataType dataType
	 * @param startTime startTime
	 * @param endTime endTime
	 * @param certiNo certiNo
	 * @throws Exception 
	 */
	public String modifyClaimPayInfo(String dataType, String startTime, String endTime,String certiNo)throws Exception {
		// Resends cases recorded in pay_claimInfo with zero amounts, one request per pay_claimInfo
		// row, and returns a summary text.
		long start = new Date().getTime();
		String startTimeToprint = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		System.out.println(startTimeToprint);
		// 转义单引号，防止拼接SQL时被注入
		startTime = startTime == null ? null : startTime.replace("'", "''");
		endTime = endTime == null ? null : endTime.replace("'", "''");
		// maxNumber and upShowMsg play the same roles as in the history upload: the largest farmer
		// count and the collected reply descriptions.
		long maxNumber = 0;
		String upShowMsg = "";
		// dbpool_u is created here but opened and closed around each row's pay_claimInfo update
		// inside the loop, not at method start.
		DbPool dbpool = new DbPool();
		DbPool dbpool2 = new DbPool();
		DbPool dbpool3 = new DbPool();
		DbPool dbpool4 = new DbPool();
		
		DbPool dbpool_p = new DbPool();
		DbPool dbpool_u = new DbPool();
		DBManager dbM = new DBManager();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool2.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool4.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool_p.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			
			// The stub, list size, async default and risk codes are read once and reused for every
			// resend.
			AIPWebServiceImplServiceLocator serviceLocator = new AIPWebServiceImplServiceLocator();
			URL endpoint = new URL(AppConfig.get("sysconst.UPLOADPAY_ADDRESS"));
			AIPWebService facade = serviceLocator
					.getAIPWebServiceImplPort(endpoint);
			int maxUploadPayNumber = Integer.parseInt(SysConfig
					.getProperty("ClaimPay_ListSize"));
			String asyncFlag = SysConfig.getProperty("ClaimPay_AsyncFlag");
			String riskCodes = AppConfig.get("sysconst.NXPT_RISKCODES");
			// updateCertiNo holds the case number of the row being resent. It narrows the
			// batch-level '2' update to that case when the reply has no per-result list.
			String updateCertiNo = "";
			// Each pass reads a page of pay_claimInfo rows and resends each one as its own
			// request. The loop repeats only while some resend in the pass succeeded, since
			// successful rows drop out of the selection and failed ones are selected again.
			while (true) {
				// Selects rows with modifyFalg null or '0' whose recorded paidloss and
				// paiddirectexpense are both 0.00, with paiddate in the caller's range. The count
				// is capped by ClaimPay_ListSize.
				String sql = "select * from (select * from pay_claimInfo r where (r.modifyFalg is null or r.modifyFalg='0') and r.paidloss=0.00 and r.paiddirectexpense=0.00";
				// A non-empty certiNo narrows the resend to one case, with its quotes doubled
				// before it goes into the literal.
				if(null!=certiNo&&!"".equals(certiNo)) {
					sql +=" and r.casenumber='"+certiNo.replace("'", "''")+"'";
				}
				sql +=" and r.paiddate between to_date('"+startTime+"','yyyy-mm-dd hh24:mi:ss') "
						+ " and to_date('"+endTime+"','yyyy-mm-dd hh24:mi:ss')) where rownum <=" + maxUploadPayNumber;

				// The count uses the same scrollable last/getRow/beforeFirst sequence. An empty
				// page ends the method.
				ResultSet resultSet = dbpool.query(sql);
				int certifiCount = 0;
				resultSet.last();
				certifiCount = resultSet.getRow();
				resultSet.beforeFirst();
				if(certifiCount <= 0) {
					break;
					} else {
						// modified records whether any resend in this pass got errorCode "0000".
						// It is the only condition that lets the outer loop run another pass.
						boolean modified = false;
						while (resultSet.next()) {
							
							// claimPayDtoList is created per pay_claimInfo row, so each request
							// carries at most one case.
							List<ClaimPayDto> claimPayDtoList = new ArrayList<ClaimPayDto>();
							ClaimPayDto claimPayDto;//赔案支付报送信息
							
							if(claimPayDtoList.size() > maxUploadPayNumber) {
								break;
							}
							// Every resend draws its own new batch number, so each request and its
							// staged rows have a separate prefix.
							String batchNumber = new BLGetMaxNo().getMaxNo("000126");
							ClientInfo clientInfo = new ClientInfo();
							clientInfo.setUser(AppConfig.get("sysconst.UPLOADPAY_USERNAME"));
							clientInfo.setPassword(EncryptUtils.md5(AppConfig.get("sysconst.UPLOADPAY_PASSWORD")));
							clientInfo.setInsuranceCompanyCode("000126");
							// Unlike the other methods, requestType is "2", and batchNo joins the
							// new batch number and the pay_claimInfo batchno with a slash, so B2
							// and B1 give B2/B1.
							clientInfo.setRequestType("2");
							clientInfo.setDataType(dataType);
							clientInfo.setAsync(asyncFlag);
							clientInfo.setBatchNo(batchNumber+"/"+resultSet.getString("batchno"));
							// Taken from the pay_claimInfo row first. The fallback loop overwrites
							// it with the certino of the rows it reads.
							updateCertiNo = resultSet.getString("casenumber");
							
							// Only rows already staged with uploadflag '1', whose
							// batchnoandserialno starts with the recorded batchno, are reloaded.
							// They come through the same three payee sources as the first upload.
							sql = "select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,"
									+ "r.payrefreason,r.payreffee,r.payrefdatetime,"
									+ "m.receiverfullname,m.certiftype,m.certifno,"
									+ "m.banktype,m.bank,m.bankaccount from prpjpayrefrec r, prplpaymain m,prpjpackrefrec p where r.certitype='C'"
									+ " and (r.flag is null or r.flag = '1' or r.flag = '3') and r.riskcode in ("+riskCodes+")"
									+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag='1'"
									+ " and r.payrefdate between to_date('"+startTime+"','yyyy-mm-dd hh24:mi:ss')"
									+ " and to_date('"+endTime+"','yyyy-mm-dd hh24:mi:ss') and r.certino='"
									+ resultSet.getString("casenumber")+"' and r.batchnoandserialno like '"+resultSet.getString("batchno")+"%'"
									+" and r.certitype=p.certitype and r.certino=p.certino"
									+" and r.serialno=p.serialno and r.payrefreason=p.payrefreason"
									+" and r.payreftimes=p.payreftimes and p.paymentno=m.paymentno"
									+" And m.Payway = '1'"
									+" union all"
									+" select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,"
									+" r.payrefreason,r.payreffee,r.payrefdatetime,"
									+" m.receiverfullname,m.certiftype,m.certifno,"
									+" m.banktype,m.bank,m.bankaccount"
									+" from prpjpayrefrec r, prplpaymain m,prplpay l"
									+" where r.certitype = 'C' and (r.flag is null or r.flag = '1' or r.flag = '3') and r.riskcode in ("+riskCodes+")"
									+" and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag='1'"
									+" and r.payrefdate between to_date('"+startTime+"', 'yyyy-mm-dd hh24:mi:ss') and to_date('"+endTime+"', 'yyyy-mm-dd hh24:mi:ss')"
									+" and r.certino = '"+resultSet.getString("casenumber")+"' and r.planfee > 0 and r.batchnoandserialno like '"+resultSet.getString("batchno")+"%'"
									+" and not exists( select 1 from prpjpackrefrec p where r.certitype = p.certitype and r.certino = p.certino"
									+" and r.serialno = p.serialno and r.payrefreason = p.payrefreason and r.payreftimes = p.payreftimes)"
									+" and l.claimno=r.claimno and l.compensateno = r.certino and m.paymentno=l.serialno And m.Payway = '2'"
									+" union all"
									+" select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,"
									+" r.payrefreason,r.payreffee,r.payrefdatetime,"
									+"h.receiverfullname,h.certiftype,h.certifno,"
									+"h.banktype,h.bank,h.bankaccount"
									+" from prpjpayrefrec r, prplpayhis h,prpjpackrefrec p"
									+" where r.certitype='C' and (r.flag is null or r.flag = '1' or r.flag = '3') and r.riskcode in ("+riskCodes+")"
									+" and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag='1'"
									+" and r.payrefdate between to_date('"+startTime+"','yyyy-mm-dd hh24:mi:ss')"
									+" and to_date('"+endTime+"','yyyy-mm-dd hh24:mi:ss') and r.certino='"
									+ resultSet.getString("casenumber")+"' and r.batchnoandserialno like '"+resultSet.getString("batchno")+"%'"
									+" and r.certitype=p.certitype and r.certino=p.certino"
									+" and r.serialno=p.serialno and r.payrefreason=p.payrefreason"
									+" and r.payreftimes=p.payreftimes and p.paymentno=h.serialno";

							ResultSet resultSet2 = dbpool2.query(sql);
							int rowCount = 0;
							resultSet2.last();
							rowCount = resultSet2.getRow();
							resultSet2.beforeFirst();

							// The fallback reloads the case's staged rows without the old-batch
							// filter, so rows staged under any batch within the range are
							// included.
							if (rowCount == 0) {
								sql = "select * from prpjpayrefrec r where r.certitype = 'C' "
										+ "and (r.flag is null or r.flag = '1' or r.flag = '3') "
										+ "and r.riskcode in ("+riskCodes+") and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag='1'"
										+ " and r.payrefdate between to_date('"+startTime+"', 'yyyy-mm-dd hh24:mi:ss') and to_date('"+endTime+"', 'yyyy-mm-dd hh24:mi:ss') "
										+ "and r.certino='"+ resultSet.getString("casenumber")+"'";
								// The fallback rows come from prpjpayrefrec alone, so the farmer
								// entries carry no payee or ID fields.
								ResultSet resultSet4 = dbpool4.query(sql);

								List<ClaimPayFarmerInfo> claimPayFarmerInfoList = new ArrayList<ClaimPayFarmerInfo>();//赔款支付报送信息
								List<DirectExpenseInfo> directExpenseInfoList = new ArrayList<DirectExpenseInfo>();//直接理赔费用支付报送信息
								double paidLoss = 0.0;//赔款
								double paidDirectExpense = 0.0;//直接理赔费用
								String policyNo = "";//保单号
								String certiNo1 = "";//报案号
								long farmerNum = 0;//农户数量
								String payrefdatetime ="";
								// dbpool3 is reopened for each resend, and its transaction spans
								// the deletes, staging updates and inserts for this case.
								dbpool3.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
					    		dbpool3.beginTransaction();
					    		dbM = dbpool3.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
					    		// k numbers the fallback rows from 1 and ends each new staging
					    		// key. serialNo2 and serialNo3 number farmer and expense entries
					    		// separately.
					    		int k = 1;
					    		long serialNo2 = 1;
					    		long serialNo3 = 1;
								while (resultSet4.next()) {
									policyNo = resultSet4.getString("policyno");
									certiNo1 = resultSet4.getString("certino");
									payrefdatetime = resultSet4.getTimestamp("PayRefDatetime")+"";
									updateCertiNo =resultSet4.getString("certino");
									if("P60".equals(resultSet4.getString("payRefReason"))) {
										farmerNum++;
										paidLoss += resultSet4.getDouble("payreffee");
									
										ClaimPayFarmerInfo claimPayFarmerInfo = new ClaimPayFarmerInfo();
										claimPayFarmerInfo.setPolicyNumber(resultSet4.getString("policyno"));
										claimPayFarmerInfo.setCaseNumber(resultSet4.getString("certino"));
										claimPayFarmerInfo.setPaidLoss(resultSet4.getDouble("payreffee"));
										// Claim serial numbers come from the pay_claimInfo row
										// rather than from MAX(PayRefTimes), so the resend reuses
										// the serial recorded for the earlier upload.
										claimPayFarmerInfo.setClaimSerialNo(resultSet.getInt("serialno"));
										claimPayFarmerInfo.setSerialNo(serialNo2);
										
										claimPayFarmerInfoList.add(claimPayFarmerInfo);
										serialNo2++;
									} else {
										paidDirectExpense += resultSet4.getDouble("payreffee");
										
										DirectExpenseInfo directExpenseInfo = new DirectExpenseInfo();
										directExpenseInfo.setPolicyNumber(resultSet4.getString("policyno"));
										directExpenseInfo.setCaseNumber(resultSet4.getString("certino"));
										directExpenseInfo.setPaidDirectExpense(resultSet4.getDouble("payreffee"));
										directExpenseInfo.setClaimSerialNo(resultSet.getInt("serialno"));
										directExpenseInfo.setSerialNo(serialNo3);
										
										directExpenseInfoList.add(directExpenseInfo);
										serialNo3++;
									}

									// The DTO is built inside the loop, but only when the cursor
									// sits on the last row, so it is built once after every row
									// has been summed. If the query returns no rows, no DTO is
									// added and the request goes out with an empty list.
									if(resultSet4.isLast()) {
									claimPayDto = new ClaimPayDto();
									
									ClaimPayMainInfo claimPayMainInfo = new ClaimPayMainInfo();//赔付支付信息主表实体类
									claimPayMainInfo.setCompanyCode("000126");
									claimPayMainInfo.setPolicyNumber(policyNo);
									claimPayMainInfo.setCaseNumber(certiNo1);
									claimPayMainInfo.setCasePayDate(new DateTime(payrefdatetime,16));
									claimPayMainInfo.setPaidDate(new DateTime(payrefdatetime,16));
									claimPayMainInfo.setPaidLoss(paidLoss);
									claimPayMainInfo.setPaidDirectExpense(paidDirectExpense);
									claimPayMainInfo.setSerialNo(resultSet.getInt("serialno"));
									claimPayMainInfo.setFarmerCount(farmerNum);
									claimPayDto.setClaimPayMainInfo(claimPayMainInfo);
									
									ClaimPayFarmerInfo[] claimPayFarmerInfoArray = new ClaimPayFarmerInfo[claimPayFarmerInfoList.size()];
									for(int k2 = 0 ; k2 < claimPayFarmerInfoList.size() ; k2++) {
										claimPayFarmerInfoArray[k2] = claimPayFarmerInfoList.get(k2);
									}
									// A case with no expense rows still gets one zero-amount entry
									// with serial 1, as in the other methods.
									if(directExpenseInfoList.size() == 0) {
										DirectExpenseInfo directExpenseInfo = new DirectExpenseInfo();
										directExpenseInfo.setPolicyNumber(policyNo);
										directExpenseInfo.setCaseNumber(certiNo1);
										directExpenseInfo.setPaidDirectExpense(0.0);
										directExpenseInfo.setClaimSerialNo(resultSet.getInt("serialno"));
										directExpenseInfo.setSerialNo(1L);
										directExpenseInfoList.add(directExpenseInfo);
									}
									DirectExpenseInfo[] directExpenseInfoArray = new DirectExpenseInfo[directExpenseInfoList.size()];
									for(int k2 = 0 ; k2 < directExpenseInfoList.size() ; k2++) {
										directExpenseInfoArray[k2] = directExpenseInfoList.get(k2);
									}
									claimPayDto.setClaimPayFarmerInfoList(claimPayFarmerInfoArray);
									claimPayDto.setDirectExpenseInfoList(directExpenseInfoArray);
									claimPayDtoList.add(claimPayDto);
									if(maxNumber<farmerNum){
										maxNumber = farmerNum;
									}
									}
									
									
									// The data record is written for every row, after the last-row
									// check, so the final row is included even when it triggers
									// the DTO build.
									BLUploadedClaimPayInfoDateAction blUploadedClaimPayInfoDateAction = new BLUploadedClaimPayInfoDateAction();
									UploadedClaimPayInfoDateDto uploadedClaimPayInfoDateDto = new UploadedClaimPayInfoDateDto();
									uploadedClaimPayInfoDateDto.setBatchNo(batchNumber);
									uploadedClaimPayInfoDateDto.setCertiNo(resultSet4.getString("certino"));
									uploadedClaimPayInfoDateDto.setCertiType(resultSet4.getString("certitype"));
									uploadedClaimPayInfoDateDto.setSerialNo(resultSet4.getInt("serialno"));
									uploadedClaimPayInfoDateDto.setPayRefReason(resultSet4.getString("payrefreason"));
									uploadedClaimPayInfoDateDto.setPayRefTimes(resultSet4.getInt("payreftimes"));
									uploadedClaimPayInfoDateDto.setClaimSerialNo(resultSet.getInt("serialno"));
									// As in the history fallback, payee and ID fields are stored
									// as empty strings.
									uploadedClaimPayInfoDateDto.setFarmerName("");
									uploadedClaimPayInfoDateDto.setFarmerIDType("");
									uploadedClaimPayInfoDateDto.setFarmerIDNumber("");
									uploadedClaimPayInfoDateDto.setPayeeName("");
									uploadedClaimPayInfoDateDto.setPayeeBankName("");
									uploadedClaimPayInfoDateDto.setPayeeDepositBank("");
									uploadedClaimPayInfoDateDto.setPayeeAccountNumber("");
									
									uploadedClaimPayInfoDateDto.setPaidLoss(resultSet4.getDouble("payreffee"));
									uploadedClaimPayInfoDateDto.setPolicyNo(policyNo);
									uploadedClaimPayInfoDateDto.setPayRefDateTime(new DateTime(payrefdatetime,16));
									uploadedClaimPayInfoDateDto.setInputDate(new DateTime(new Date(),16));
									
									// The earlier data record for the same five identifying
									// columns is deleted first, so the insert below replaces it
									// and a resent row does not leave two records.
									try {
										blUploadedClaimPayInfoDateAction.deleteByConditions(dbM, " certitype = '"
												+ resultSet4
														.getString("certitype")
												+ "' and certino = '"
												+ resultSet4.getString("certino")+"'"
												+ " and serialno = '"
												+ resultSet4
														.getString("serialno")+
														"' and payrefreason = '"
														+ resultSet4
																.getString("payrefreason")+"'"
													   +" and payreftimes = '"
													   +resultSet4
													   .getString("payreftimes")+"'"
											);

										// The new key is the new batch number plus the
										// pay_claimInfo serial, the case and the row counter. With
										// B2, serial 3, case C1 and row 1 it is B2 3 C1 1 joined
										// as B23C11, which lets the reply handling find these rows
										// by the new prefix.
										String updatesql = " update prpjpayrefrec set uploadflag = '1"
												+ "',batchNoAndSerialNo='"
												+ batchNumber + resultSet.getInt("serialno")+ certiNo1 +""+k+"'"
												+ " where certitype = '"
												+ resultSet4
														.getString("certitype")
												+ "' and certino = '"
												+ resultSet4.getString("certino")+"'"
												+ " and serialno = '"
												+ resultSet4
														.getString("serialno")+
														"' and payrefreason = '"
														+ resultSet4
																.getString("payrefreason")+"'"
													   +" and payreftimes = '"
													   +resultSet4
													   .getString("payreftimes")+"'";
										dbpool3.executeUpdate(updatesql);
										 blUploadedClaimPayInfoDateAction
													.insert(dbM,
															uploadedClaimPayInfoDateDto);
										 
									} catch (Exception e) {
										e.printStackTrace();
									}
									// k advances whether or not the delete, update or insert
									// succeeded.
									k++;
								}
								// One commit covers all of the case's replacements. Then the
								// per-case pool and both result sets are released.
								dbpool3.commitTransaction();
								dbpool3.close();
								resultSet4.close();
								resultSet2.close();
								
							}else{
								// Joined-data branch: payee fields come from the payment tables,
								// and claim serials come from the pay_claimInfo row.
								List<ClaimPayFarmerInfo> claimPayFarmerInfoList = new ArrayList<ClaimPayFarmerInfo>();//赔款支付报送信息
								List<DirectExpenseInfo> directExpenseInfoList = new ArrayList<DirectExpenseInfo>();//直接理赔费用支付报送信息
								double paidLoss = 0.0;//赔款
								double paidDirectExpense = 0.0;//直接理赔费用
								String policyNo = "";//保单号
								String certiNo1 = "";//报案号
								long farmerNum = 0;//农户数量
								String payrefdatetime ="";
								dbpool3.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
					    		dbpool3.beginTransaction();
					    		dbM = dbpool3.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
					    		long serialNo2 = 1;
					    		long serialNo3 = 1;
								// The loop reads every joined row, because resultSet2 was rewound
								// after counting.
								while (resultSet2.next()) {
									policyNo = resultSet2.getString("policyno");
									certiNo1 = resultSet2.getString("certino");
									payrefdatetime = resultSet2.getTimestamp("PayRefDatetime")+"";
									if("P60".equals(resultSet2.getString("payRefReason"))) {
										farmerNum++;
										paidLoss += resultSet2.getDouble("payreffee");
									
										ClaimPayFarmerInfo claimPayFarmerInfo = new ClaimPayFarmerInfo();
										claimPayFarmerInfo.setPolicyNumber(resultSet2.getString("policyno"));
										claimPayFarmerInfo.setCaseNumber(resultSet2.getString("certino"));
										claimPayFarmerInfo.setFarmerName(resultSet2.getString("receiverfullname"));
										if("01".equals(resultSet2.getString("certiftype"))) {
											claimPayFarmerInfo.setFarmerIDType("01");
										}else if("71".equals(resultSet2.getString("certiftype"))) {
											claimPayFarmerInfo.setFarmerIDType("71");
										}else if("72".equals(resultSet2.getString("certiftype"))) {
											claimPayFarmerInfo.setFarmerIDType("72");
										}else if("73".equals(resultSet2.getString("certiftype"))) {
											claimPayFarmerInfo.setFarmerIDType("73");
										}else {
											claimPayFarmerInfo.setFarmerIDType("99");
										}
										if(null!=resultSet2.getString("certifno")&&resultSet2.getString("certifno").length()>20) {
											claimPayFarmerInfo.setFarmerIDNumber(resultSet2.getString("certifno").substring(0, 20));
										}else {
											claimPayFarmerInfo.setFarmerIDNumber(resultSet2.getString("certifno"));
										}
										claimPayFarmerInfo.setPayeeName(resultSet2.getString("receiverfullname"));
										claimPayFarmerInfo.setPayeebankName(resultSet2.getString("banktype"));
										claimPayFarmerInfo.setPayeeDepositBank(resultSet2.getString("bank"));
										claimPayFarmerInfo.setPayeeAccountNumber(resultSet2.getString("bankaccount"));
										claimPayFarmerInfo.setPaidLoss(resultSet2.getDouble("payreffee"));
										// Each farmer entry points at the pay_claimInfo serial,
										// keeping the resend tied to the earlier claim record.
										claimPayFarmerInfo.setClaimSerialNo(resultSet.getInt("serialno"));
										claimPayFarmerInfo.setSerialNo(serialNo2);
										
										claimPayFarmerInfoList.add(claimPayFarmerInfo);
										serialNo2++;
									} else {
										paidDirectExpense += resultSet2.getDouble("payreffee");
										
										DirectExpenseInfo directExpenseInfo = new DirectExpenseInfo();
										directExpenseInfo.setPolicyNumber(resultSet2.getString("policyno"));
										directExpenseInfo.setCaseNumber(resultSet2.getString("certino"));
										directExpenseInfo.setPaidDirectExpense(resultSet2.getDouble("payreffee"));
										directExpenseInfo.setClaimSerialNo(resultSet.getInt("serialno"));
										directExpenseInfo.setSerialNo(serialNo3);
										
										directExpenseInfoList.add(directExpenseInfo);
										serialNo3++;
									}
									
									
									// The data record keeps the raw certiftype and the ID number
									// cut to 20 characters, and replaces any earlier record for
									// the same row.
									BLUploadedClaimPayInfoDateAction blUploadedClaimPayInfoDateAction = new BLUploadedClaimPayInfoDateAction();
									UploadedClaimPayInfoDateDto uploadedClaimPayInfoDateDto = new UploadedClaimPayInfoDateDto();
									uploadedClaimPayInfoDateDto.setBatchNo(batchNumber);
									uploadedClaimPayInfoDateDto.setCertiNo(resultSet2.getString("certino"));
									uploadedClaimPayInfoDateDto.setCertiType(resultSet2.getString("certitype"));
									uploadedClaimPayInfoDateDto.setSerialNo(resultSet2.getInt("serialno"));
									uploadedClaimPayInfoDateDto.setPayRefReason(resultSet2.getString("payrefreason"));
									uploadedClaimPayInfoDateDto.setPayRefTimes(resultSet2.getInt("payreftimes"));
									uploadedClaimPayInfoDateDto.setClaimSerialNo(resultSet.getInt("serialno"));
									uploadedClaimPayInfoDateDto.setFarmerName(resultSet2.getString("receiverfullname"));
									uploadedClaimPayInfoDateDto.setFarmerIDType(resultSet2.getString("certiftype"));
									if(null!=resultSet2.getString("certifno")&&resultSet2.getString("certifno").length()>20) {
										uploadedClaimPayInfoDateDto.setFarmerIDNumber(resultSet2.getString("certifno").substring(0, 20));
									}else {
										uploadedClaimPayInfoDateDto.setFarmerIDNumber(resultSet2.getString("certifno"));
									}
									
									uploadedClaimPayInfoDateDto.setPayeeName(resultSet2.getString("receiverfullname"));
									uploadedClaimPayInfoDateDto.setPayeeBankName(resultSet2.getString("banktype"));
									uploadedClaimPayInfoDateDto.setPayeeDepositBank(resultSet2.getString("bank"));
									uploadedClaimPayInfoDateDto.setPayeeAccountNumber(resultSet2.getString("bankaccount"));
									
									uploadedClaimPayInfoDateDto.setPaidLoss(resultSet2.getDouble("payreffee"));
									uploadedClaimPayInfoDateDto.setPolicyNo(policyNo);
									uploadedClaimPayInfoDateDto.setPayRefDateTime(new DateTime(payrefdatetime,16));
									uploadedClaimPayInfoDateDto.setInputDate(new DateTime(new Date(),16));
									
									try {
										// The delete uses the same five-column condition as the
										// staging update below, so exactly the rows being restaged
										// lose their old record.
										blUploadedClaimPayInfoDateAction.deleteByConditions(dbM, " certitype = '"
												+ resultSet2
														.getString("certitype")
												+ "' and certino = '"
												+ resultSet2.getString("certino")+"'"
												+ " and serialno = '"
												+ resultSet2
														.getString("serialno")+
														"' and payrefreason = '"
														+ resultSet2
																.getString("payrefreason")+"'"
													   +" and payreftimes = '"
													   +resultSet2
													   .getString("payreftimes")+"'"
											);

										// The joined-branch key leaves out the row counter: new
										// batch + pay_claimInfo serial + case, shared by every
										// joined row of the case.
										String updatesql = " update prpjpayrefrec set uploadflag = '1"
												+ "',batchNoAndSerialNo='"
												+ batchNumber + resultSet.getInt("serialno")+""+certiNo1+"'"
												+ " where certitype = '"
												+ resultSet2
														.getString("certitype")
												+ "' and certino = '"
												+ resultSet2.getString("certino")+"'"
												+ " and serialno = '"
												+ resultSet2
														.getString("serialno")+
														"' and payrefreason = '"
														+ resultSet2
																.getString("payrefreason")+"'"
													   +" and payreftimes = '"
													   +resultSet2
													   .getString("payreftimes")+"'";
										dbpool3.executeUpdate(updatesql);
										 blUploadedClaimPayInfoDateAction
													.insert(dbM,
															uploadedClaimPayInfoDateDto);
										 
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								// Committed after all joined rows. A row whose statements failed
								// inside the loop was printed and skipped, not rolled back on its
								// own.
								dbpool3.commitTransaction();
								dbpool3.close();
								resultSet2.close();
								
								// The main record takes the last joined row's policy, case and
								// time, and the pay_claimInfo serial.
								claimPayDto = new ClaimPayDto();
								
								ClaimPayMainInfo claimPayMainInfo = new ClaimPayMainInfo();//赔付支付信息主表实体类
								claimPayMainInfo.setCompanyCode("000126");
								claimPayMainInfo.setPolicyNumber(policyNo);
								claimPayMainInfo.setCaseNumber(certiNo1);
								claimPayMainInfo.setCasePayDate(new DateTime(payrefdatetime,16));
								claimPayMainInfo.setPaidDate(new DateTime(payrefdatetime,16));
								claimPayMainInfo.setPaidLoss(paidLoss);
								claimPayMainInfo.setPaidDirectExpense(paidDirectExpense);
								claimPayMainInfo.setSerialNo(resultSet.getInt("serialno"));
								claimPayMainInfo.setFarmerCount(farmerNum);
								claimPayDto.setClaimPayMainInfo(claimPayMainInfo);
								
								ClaimPayFarmerInfo[] claimPayFarmerInfoArray = new ClaimPayFarmerInfo[claimPayFarmerInfoList.size()];
								for(int k = 0 ; k < claimPayFarmerInfoList.size() ; k++) {
									claimPayFarmerInfoArray[k] = claimPayFarmerInfoList.get(k);
								}
								if(directExpenseInfoList.size() == 0) {
									DirectExpenseInfo directExpenseInfo = new DirectExpenseInfo();
									directExpenseInfo.setPolicyNumber(policyNo);
									directExpenseInfo.setCaseNumber(certiNo1);
									directExpenseInfo.setPaidDirectExpense(0.0);
									directExpenseInfo.setClaimSerialNo(resultSet.getInt("serialno"));
									directExpenseInfo.setSerialNo(1L);
									directExpenseInfoList.add(directExpenseInfo);
								}
								DirectExpenseInfo[] directExpenseInfoArray = new DirectExpenseInfo[directExpenseInfoList.size()];
								for(int k = 0 ; k < directExpenseInfoList.size() ; k++) {
									directExpenseInfoArray[k] = directExpenseInfoList.get(k);
								}
								claimPayDto.setClaimPayFarmerInfoList(claimPayFarmerInfoArray);
								claimPayDto.setDirectExpenseInfoList(directExpenseInfoArray);
								claimPayDtoList.add(claimPayDto);
								if(maxNumber<farmerNum){
									maxNumber = farmerNum;
								}
							}
							

							// The request always holds this one case, or none when the fallback
							// found no rows.
							clientInfo.setListSize(claimPayDtoList.size());
							ClaimPayDto[] claimPayDtos = new ClaimPayDto[claimPayDtoList.size()];
							if (claimPayDtoList != null && claimPayDtoList.size() > 0) {
								for (int k = 0; k < claimPayDtoList.size(); k++) {
									claimPayDtos[k] = claimPayDtoList.get(k);
								}
							}
							//传输数据总大小达到XmlSize配置时改为异步上传
							int xmlSize = Integer.parseInt(SysConfig.getProperty("XmlSize"));
							// The size test matches the other methods: at or above XmlSize in
							// default-charset bytes, the request switches to async "1".
							XStream xs =new  XStream();
							String s1=xs.toXML(claimPayDtos);
							String s2=xs.toXML(clientInfo);
							int n=s1.getBytes().length+s2.getBytes().length;
							if(n>=xmlSize){
								clientInfo.setAsync("1");
							}
							
							System.out.println("-------------开始上传平台---------------");
							ClaimPayResponseDto claimPayResponseDto = null;
							
							//Send data.
							try {
								// The description is printed right after the call. A null reply
								// makes that print throw, which the catch below handles like a
								// failed call.
								claimPayResponseDto = facade.uploadClaimPayInfo(clientInfo, claimPayDtos);
								
								System.out.println("------------------------------------"+claimPayResponseDto.getErrorDesc()+"-------------------------------");
							} catch (Exception e) {
								// A failed call flags every row staged under the new batch number
								// '2'.
								DbPool dbpool_e = new DbPool();
								dbpool_e.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
								dbpool_e.beginTransaction();
								dbpool_e.executeUpdate(" update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '"+batchNumber+"%'");
								dbpool_e.commitTransaction();
								dbpool_e.close();
								e.printStackTrace();
							}
							
							System.out.println("-------------上传平台结束---------------");
							

							// pay_claimInfo is marked resolved only on errorCode "0000".
							// modifyFalg '1' removes the row from later passes and sets modified,
							// while any other code or no reply writes '0' and keeps it eligible.
							// Failures here are printed and do not stop the loop.
							try {
								// dbpool_u is opened and closed for each row, and the finally
								// block releases it even when the update throws.
								dbpool_u.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
								dbpool_u.beginTransaction();
								if(claimPayResponseDto!=null && "0000".equals(claimPayResponseDto.getErrorCode())){
									String updatesql = " update pay_claimInfo set modifyFalg = '1' where batchNo='"
											+resultSet.getString("batchno")
											+"' and serialNo='"
											+resultSet.getString("serialNo")+"'"
											+" and casenumber='"+resultSet.getString("casenumber")+"'";
									dbpool_u.executeUpdate(updatesql);
									modified = true;
								}else{
									String updatesql = " update pay_claimInfo set modifyFalg = '0' where batchNo='"
											+resultSet.getString("batchno")
											+"' and serialNo='"
											+resultSet.getString("serialNo")+"'"
											+" and casenumber='"+resultSet.getString("casenumber")+"'";
									dbpool_u.executeUpdate(updatesql);
								}
								dbpool_u.commitTransaction();
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								dbpool_u.close();
							}
							
							
							// The reply's description is appended to the returned text only when a
							// reply arrived.
							if(claimPayResponseDto!=null){
								upShowMsg += claimPayResponseDto.getErrorDesc()+"<br/>";
								String reBatchNumber = claimPayResponseDto.getBatchNo();
								ClaimPayResultInfo[] claimPayResultInfoList = claimPayResponseDto.getClaimPayResultInfoList();
					    		
					    		BLPaymentUploadPTLogAction insertpaymentrefinfo = new BLPaymentUploadPTLogAction();
					    		DBManager dBManager_z = new DBManager();
					    		DbPool pool_z = new DbPool();
								
					    		if(claimPayResultInfoList!=null&&claimPayResultInfoList.length>0){
					    			
					    			// Each result is logged in its own transaction on the reused
					    			// dBManager_z, which is reopened every iteration.
					    			for(int k = 0 ; k < claimPayResultInfoList.length ; k++) {
					    				dBManager_z.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
							    		dBManager_z.beginTransaction();
							    		pool_z.setDBManager(dBManager_z);
							    		PaymentUploadPTLogDto paymentUploadPTLogDto = new PaymentUploadPTLogDto();
							    		// Per-result logs use the sent batchNumber, whereas the
							    		// timed job uses the reply's.
							    		paymentUploadPTLogDto.setBatchNo(batchNumber);
							    		paymentUploadPTLogDto.setCaseNumber(claimPayResultInfoList[k].getCaseNumber());
							    		if(claimPayResultInfoList[k].getSerialNo()==null) {
							    			paymentUploadPTLogDto.setSerialNo(1);
							    		}
							    		else {
							    			paymentUploadPTLogDto.setSerialNo(claimPayResultInfoList[k].getSerialNo());
							    		}
							    		
							    		paymentUploadPTLogDto.setSerialNo2(k+1);
							    		paymentUploadPTLogDto.setResponseCode(claimPayResultInfoList[k].getResponseCode());
							    		paymentUploadPTLogDto.setErrorCode(claimPayResultInfoList[k].getErrorCode());
							    		paymentUploadPTLogDto.setErrorDesc(claimPayResultInfoList[k].getErrorDesc());
							    		paymentUploadPTLogDto.setInputDate(new DateTime(new Date(), 16));
							    		try {
							    			// Results whose code is not "1" set uploadflag to that
							    			// code on rows whose key starts with the new batch
							    			// number, the result's serial and its case number.
							    			if(!"1".equals(claimPayResultInfoList[k].getResponseCode())) {
							    				String updatesql = " update prpjpayrefrec set uploadflag = '"
																+ sqlLiteral(claimPayResultInfoList[k].getResponseCode())+"'"
																+ " where batchNoAndSerialNo like '"
																+ sqlLiteral(batchNumber + claimPayResultInfoList[k].getSerialNo()+claimPayResultInfoList[k].getCaseNumber())+"%'";

							    				pool_z.executeUpdate(updatesql);
							    			}
											
							    			System.out.println(batchNumber+","+claimPayResultInfoList[k].getSerialNo());
							    			// Any earlier log row with the same batch, serial and
							    			// result numbers is deleted first, so rerunning a
							    			// resend overwrites it instead of adding a duplicate.
							    			insertpaymentrefinfo.delete(dBManager_z, paymentUploadPTLogDto.getBatchNo(),paymentUploadPTLogDto.getSerialNo(),paymentUploadPTLogDto.getSerialNo2());
											insertpaymentrefinfo.insert(dBManager_z, paymentUploadPTLogDto); 
											
										}catch (Exception e) {
											e.printStackTrace();
										}
										dBManager_z.commitTransaction();
										dBManager_z.close();
					    			}
					    		}else{
					    			dBManager_z.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						    		dBManager_z.beginTransaction();
						    		pool_z.setDBManager(dBManager_z);
						    		PaymentUploadPTLogDto paymentUploadPTLogDto = new PaymentUploadPTLogDto();
						    		
						    		// Here the log takes the reply's batch number, unlike the
						    		// per-result branch above.
						    		paymentUploadPTLogDto.setBatchNo(reBatchNumber);
						    		
						    		paymentUploadPTLogDto.setSerialNo(1);
						    		
						    		paymentUploadPTLogDto.setSerialNo2(1);
						    		paymentUploadPTLogDto.setResponseCode(claimPayResponseDto.getResponseCode());
						    		paymentUploadPTLogDto.setErrorCode(claimPayResponseDto.getErrorCode());
						    		paymentUploadPTLogDto.setErrorDesc(claimPayResponseDto.getErrorDesc());
						    		paymentUploadPTLogDto.setInputDate(new DateTime(new Date(), 16));
						    		try {
						    			// The earlier log row for that batch with serial 1 and
						    			// result 1 is deleted before the new one is written.
						    			insertpaymentrefinfo.delete(dBManager_z, paymentUploadPTLogDto.getBatchNo(),paymentUploadPTLogDto.getSerialNo(),paymentUploadPTLogDto.getSerialNo2());
						    			insertpaymentrefinfo.insert(dBManager_z, paymentUploadPTLogDto);
						    			
						    			// The '2' update is limited to the resent case through
						    			// updateCertiNo, on top of the batch prefix.
						    			String sql_updateC = " update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '" +batchNumber + "%' and certino='"+ updateCertiNo + "'";
						    			pool_z.executeUpdate(sql_updateC);
									}catch (Exception e) {
										e.printStackTrace();
									}
									dBManager_z.commitTransaction();
									dBManager_z.close();
					    		}
							}else{
								// No reply: a log row without codes is written under the new batch
								// number, and all rows of that batch are flagged '2'.
								DBManager dBManager_z = new DBManager();
					    		DbPool pool_z = new DbPool();
					    		dBManager_z.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
					    		dBManager_z.beginTransaction();
					    		pool_z.setDBManager(dBManager_z);
					    		PaymentUploadPTLogDto paymentUploadPTLogDto = new PaymentUploadPTLogDto();
					    		BLPaymentUploadPTLogAction insertpaymentrefinfo = new BLPaymentUploadPTLogAction();
					    		paymentUploadPTLogDto.setBatchNo(batchNumber);
					    		
					    		paymentUploadPTLogDto.setSerialNo(1);
					    		
					    		paymentUploadPTLogDto.setSerialNo2(1);
					    		paymentUploadPTLogDto.setInputDate(new DateTime(new Date(), 16));
					    		try {
					    			insertpaymentrefinfo.insert(dBManager_z, paymentUploadPTLogDto);
					    			
					    			String sql_updateC = " update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '" +batchNumber + "%'";
					    			pool_z.executeUpdate(sql_updateC);
								}catch (Exception e) {
									e.printStackTrace();
								}
								dBManager_z.commitTransaction();
					    		dBManager_z.close();
							}
							
						}
						// The page's result set is closed before deciding whether another pass is
						// needed.
						resultSet.close();
						// A pass with no successful resend ends the loop. Otherwise the selection
						// runs again, and since successful rows now have modifyFalg '1', only the
						// remaining ones come back.
						if(!modified) {
							break;
						}
						
					}
			}
			// An empty message means no reply description was collected, so the caller gets a
			// nothing-to-modify text.
			if("".equals(upShowMsg)){
				upShowMsg += "未查到需要修改的信息！";
			}
		} catch(Exception e){
			if("".equals(upShowMsg)){
				upShowMsg = "修改赔案支付信息失败！";
			}
			e.printStackTrace();
			// Rolls back any case transaction still open on dbpool3 before rethrowing, and the
			// finally block closes the long-lived pools.
			dbpool3.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
			dbpool2.close();
			dbpool4.close();
			dbpool_p.close();
			dbpool_u.close();
		}
		{
			// Reached only on normal completion. It returns the collected messages, elapsed
			// milliseconds, start and end times and the largest farmer count of any resent case.
			long end = new Date().getTime();
			String endTimeToprint = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			System.out.println(endTimeToprint);
			System.out.println(end-start);
			return upShowMsg+"    用时："+(end-start)+"毫秒，开始时间："+startTimeToprint+"，结束时间："+endTimeToprint+"<br/>最大单笔交易分户量:"+maxNumber;
		}
	}
	
	
	
}
