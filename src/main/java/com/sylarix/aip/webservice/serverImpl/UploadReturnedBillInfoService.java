/*
 * Sends payment-return rows from prpjpayrefrec to a remote AIPWebService in rounds, then writes
 * the outcome back as flags and log rows. Each of the three public methods repeats the same path.
 * It selects a bounded set of claim numbers, then reads each claim's rows. Each row is stamped in
 * prpjpayrefrec and copied through BLUploadedReturnedBillInfoDateAction before the collected
 * ReturnedBillDto array goes out with a ClientInfo header. The reply, or its absence, decides
 * which stamped rows get a new tpuploadflag and what BLPaymentUploadPTLogAction records. The
 * methods differ in how the date window is set, which flag value makes a row eligible, how the
 * main serial number is computed and when the loop stops.
 */
package com.sylarix.aip.webservice.serverImpl;

import com.sylarix.aip.webservice.server.AIPWebService;
import com.sylarix.aip.webservice.server.AIPWebServiceImplServiceLocator;
import com.sylarix.aip.webservice.server.ClientInfo;
import com.sylarix.aip.webservice.server.ReturnedBillDetailInfo;
import com.sylarix.aip.webservice.server.ReturnedBillDto;
import com.sylarix.aip.webservice.server.ReturnedBillMainInfo;
import com.sylarix.aip.webservice.server.ReturnedBillResponseDto;
import com.sylarix.aip.webservice.server.ReturnedBillResultInfo;
import com.sylarix.payment.bl.action.domain.BLPaymentUploadPTLogAction;
import com.sylarix.payment.bl.action.domain.BLUploadedReturnedBillInfoDateAction;
import com.sylarix.payment.dto.domain.PaymentUploadPTLogDto;
import com.sylarix.payment.dto.domain.UploadedReturnedBillInfoDateDto;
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
 * Declares no fields. Every method creates, opens and closes its own DbPool and DBManager objects,
 * so calls on one instance share no state apart from the database rows they stamp.
 */
public class UploadReturnedBillInfoService {
	/**
	 * 上传退票信息
	 * 
	 * @throws Exception
	 */
	public void uploadReturnedBillInfo() throws Exception {
		System.out.println("-------------------退票信息上传农险平台定时任务开始----------------------");
		// dbpool, dbpool2, dbpoolP and dbpoolU stay open for the whole run and are closed in
		// finally. They serve the claim selection, the per-claim detail rows, the serial-number
		// query and the no-detail marking. dbpool3 is only constructed here and is opened and
		// closed once per claim.
		DbPool dbpool = new DbPool();
		DbPool dbpool2 = new DbPool();
		DbPool dbpool3 = new DbPool();
		DbPool dbpoolP = new DbPool();
		DbPool dbpoolU = new DbPool();
		// Replaced inside every claim by the manager taken from dbpool3 before any insert uses it.
		// This initial instance is never opened.
		DBManager dbManager = new DBManager();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool2.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpoolP.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpoolU.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			// 初始化服务
			AIPWebServiceImplServiceLocator serviceLocator = new AIPWebServiceImplServiceLocator();
			// The configured address is parsed into a URL, turned back into a string and parsed
			// again for the locator. A malformed value throws MalformedURLException before any
			// claim is read.
			String endpoint = new URL(AppConfig
					.get("sysconst.UPLOADPAY_ADDRESS")).toString();
			AIPWebService facade = serviceLocator
					.getAIPWebServiceImplPort(new URL(endpoint));
			// Taken once, so the window's end date stays fixed for the whole run even if the loop
			// runs past midnight.
			Date curDate = new Date();
			// 每次从数据库查询的行数
			int maxUploadPayNumber = Integer.parseInt(SysConfig
					.getProperty("ReturnedBill_ListSize"));
			// 同步异步标记
			String asyncFlag = SysConfig.getProperty("ReturnedBill_AsyncFlag");
			// 获取平台可识别的险种代码信息
			String riskCodes = AppConfig.get("sysconst.NXPT_RISKCODES");
			// 获取上传的日期段
			SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
			// Calendar.add with -1 days rolls the month and year back when needed, so a run on the
			// first day of a month ends its window on the last day of the previous month.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(curDate);
			calendar.add(Calendar.DATE, -1);

			// The configured NXPT_ONLINETIME value must be a yyyy-MM-dd day, because the SQL
			// parses starttime with the mask yyyy-mm-dd hh24:mi:ss after midnight is appended
			// here.
			String starttime = AppConfig.get("sysconst.NXPT_ONLINETIME") + " 00:00:00";
			// Ends the window at 23:59:59 of yesterday. Rows whose operator date falls today are
			// left for a later run.
			String endtime = formatter2.format(calendar.getTime()) + " 23:59:59";

			// One pass per batch number. The loop ends when the selection comes back empty or a
			// stop hour is hit. It therefore relies on each pass giving the rows it read a
			// non-null tpuploadflag, because rows still null are selected again.
			while (true) {
				// 工作日8点结束定时任务
				Calendar ca = Calendar.getInstance();
				ca.setTime(new Date());
				// Prints the Calendar day-of-week number, where Sunday is 1 and Saturday is 7.
				System.out.println(ca.get(Calendar.DAY_OF_WEEK));
				// Sunday is 1 and Saturday is 7, so this branch covers Monday to Friday.
				// Date.getHours gives the local hour 0 to 23, and the run stops when a pass begins
				// anywhere in the 8 o'clock hour. The check runs once per pass, so a pass that
				// starts at 7:59 finishes before stopping.
				if (!((ca.get(Calendar.DAY_OF_WEEK) == 1) || (ca.get(Calendar.DAY_OF_WEEK) == 7))) {
					int hours = new Date().getHours();
					if (hours == 8) {
						System.out.println("工作日8点结束定时任务！");
						break;
					}
				}
				// 周日或周一凌晨1点结束定时任务
				if ((ca.get(Calendar.DAY_OF_WEEK) == 1) || (ca.get(Calendar.DAY_OF_WEEK) == 2)) {
					int hours = new Date().getHours();
					if (hours == 1) {
						System.out.println("周日或周一凌晨1点结束定时任务，方便2:30重启第二天的定时任务！");
						break;
					}
				}

				// A new batch number is drawn for every pass. It becomes the prefix of every
				// batchNoAndSerialNo stamp written in the pass, which is how the failure updates
				// find the pass's rows with a LIKE prefix match.
				BLGetMaxNo blgm = new BLGetMaxNo();
				String batchNo = blgm.getMaxNo("000126");
				ClientInfo clientInfo = new ClientInfo();
				clientInfo.setUser(AppConfig.get("sysconst.UPLOADPAY_USERNAME"));
				// The service receives the EncryptUtils.md5 digest of the configured password, not
				// the configured text itself.
				clientInfo.setPassword(EncryptUtils.md5(AppConfig
						.get("sysconst.UPLOADPAY_PASSWORD")));
				clientInfo.setInsuranceCompanyCode("000126");
				// The request and data types are fixed literals in this method. The history method
				// takes the data type from its caller instead.
				clientInfo.setRequestType("1");
				clientInfo.setDataType("2");
				// Starts from the configured flag, but the size check after the rows are gathered
				// may overwrite it with 1.
				clientInfo.setAsync(asyncFlag);
				clientInfo.setBatchNo(batchNo);
				// Picks distinct claimno and certitype pairs from two sets of bank results joined
				// through prpjpackdetail and prpjpackrefrec to prpjpayrefrec. The first set is
				// prpjallinpaytraderesult rows with a backdate, matched on batchno and resno. The
				// second is prpjbatchbacktrade rows, matched on merseqid. Only C and Y rows of the
				// listed risk codes qualify, with payrefstate 10 or 11, uploadflag set and not 3,
				// and tpuploadflag null. riskCodes is spliced in verbatim, so the config value
				// must already be a comma list of quoted SQL literals.
				String strSQL = "select * from (select re.claimno,re.certitype from (Select r.claimno,r.certitype FROM "
						+ " prpjallinpaytraderesult a,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r  Where a.backdate is Not Null and "
						+ " to_date(a.operatordate,'yyyy-mm-dd hh24:mi:ss') "
						+ " between to_date('"
						+ starttime
						+ "','yyyy-mm-dd hh24:mi:ss')"
						+ " and to_date('"
						+ endtime
						+ "','yyyy-mm-dd hh24:mi:ss') and de.batchno = a.batchno and de.resno = a.resno and p.packno = de.packno"
						+ " and p.paymentno = de.visaserialno and r.certitype = p.certitype and r.certino = p.certino and r.serialno = p.serialno and r.payrefreason = p.payrefreason"
						+ " and r.payreftimes = p.payreftimes and r.certitype in ('C','Y') and r.riskcode in ("
						+ riskCodes
						+ ")"
						+ " and r.payrefstate in ('10','11') and r.payrefdate is not null and r.uploadflag is not null and r.uploadflag<>'3' and r.tpuploadflag is null "
                        + " union all"
						+ " Select r.claimno,r.certitype FROM "
						+ " prpjbatchbacktrade a,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r"
						+ " Where to_date(a.operatordate,'yyyy-mm-dd hh24:mi:ss')"
						+ " between to_date('"
						+ starttime
						+ "','yyyy-mm-dd hh24:mi:ss')"
						+ " and to_date('"
						+ endtime
						+ "','yyyy-mm-dd hh24:mi:ss') and de.merseqid = a.merseqid and p.packno = de.packno and p.paymentno = de.visaserialno"
						+ " and r.certitype = p.certitype and r.certino = p.certino and r.serialno = p.serialno and r.payrefreason = p.payrefreason and r.payreftimes = p.payreftimes"
						+ " and r.certitype in ('C','Y') and r.riskcode in ("
						+ riskCodes
						+ ") and r.payrefstate in ('10','11') and r.payrefdate is not null"
						+ " and r.uploadflag is not null and r.uploadflag<>'3' and r.tpuploadflag is null ) re group by re.claimno,re.certitype order by re.claimno) "
						+ "where rownum <=" + maxUploadPayNumber;
				// Moving to the last row and reading its number counts the rows without a second
				// query. This needs a scrollable result set from DbPool.query, and beforeFirst
				// rewinds so the loop below still sees the first row.
				ResultSet resultSet = dbpool.query(strSQL);
				int rowCount = 0;
				resultSet.last();
				rowCount = resultSet.getRow();
				resultSet.beforeFirst();
				// The normal end of a run: every row in the window that qualified has been
				// stamped, or none existed. Zero rows gives 0 from getRow.
				if (rowCount <= 0) {
					break;
				}
				// Sized to the selected claim count. num advances only when a DTO is stored, so
				// slots for skipped claims stay null at the end, and the array is sent with those
				// nulls in it. For example, 10 claims with 2 skipped leave slots 8 and 9 null.
				ReturnedBillDto[] returnedBillDtoList = new ReturnedBillDto[rowCount];
				// 数组计数器
				int num = 0;
				while(resultSet.next()) {
					// E类单证不上传
					if("E".equals(resultSet.getString("certitype"))) {
						continue;
					}
					// Y claims join uploadedPrepaidPayInfoDate and send a main record without
					// detail entries. Every other claim reaching the else branch is handled as C:
					// it joins uploadedClaimPayInfoDate and sends one detail entry per row.
					if("Y".equals(resultSet.getString("certitype"))) {
						// The main serial number is one more than the number of this claim's Y
						// rows in the window whose tpuploadflag is already set. A claim with 2
						// such rows gets 3, and a claim with none gets 1. The count runs before
						// any row of this claim is stamped in the current pass, and it filters on
						// payrefdatetime while the detail query filters on the trade operator
						// date.
						int pSerialNo = 0;
						//生成主序号
						String strSQLP = "select count(1) as uploadTimes from prpjpayrefrec r where r.certitype='Y' and (r.flag is null or r.flag='1' or r.flag='3') and r.riskcode in ("
								+ riskCodes
								+ ")"
								+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is not null and r.tpuploadflag is not null"
								+ " and r.payrefdatetime between to_date('"
								+ starttime
								+ "','yyyy-mm-dd hh24:mi:ss') "
								+ " and to_date('"
								+ endtime
								+ "','yyyy-mm-dd hh24:mi:ss') and r.claimno='"
								+ resultSet.getString("claimno") + "'";

						ResultSet resultSetP = dbpoolP.query(strSQLP);
						if (resultSetP.next()) {
							// COUNT without GROUP BY returns exactly one row, so next succeeds.
							// Converting the int to a string and parsing it back leaves the count
							// unchanged, and the plus one is applied afterwards.
							pSerialNo = Integer.parseInt(resultSetP.getInt(1)
									+ "") + 1;
						}
						// Closing the count result here keeps dbpoolP free for the next claim's
						// query, which runs on the same pool.
						resultSetP.close();
						
						// Reads this claim's unsent Y rows through the same two trade sources and
						// filters as the selection. The extra join to uploadedPrepaidPayInfoDate
						// on certitype, certino, serialno, payrefreason and payreftimes adds the
						// payee bank columns. A row with no matching prepaid record is dropped by
						// the join, so a selected claim can come back with no rows here.
						String strSQL2 = "Select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,r.payrefreason,r.payreffee,r.payrefdatetime,"
								+ "c.payeename,c.payeebankname,c.payeedepositbank,c.payeeaccountnumber FROM "
								+ "prpjallinpaytraderesult a,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r,uploadedPrepaidPayInfoDate c Where a.backdate is Not Null and "
								+ "to_date(a.operatordate, 'yyyy-mm-dd hh24:mi:ss') between to_date('"
								+ starttime
								+ "','yyyy-mm-dd hh24:mi:ss') and to_date('"
								+ endtime
								+ "','yyyy-mm-dd hh24:mi:ss')"
								+ " and de.batchno=a.batchno and de.resno=a.resno and p.packno=de.packno and p.paymentno=de.visaserialno and r.certitype=p.certitype"
								+ " and r.certino=p.certino and r.serialno=p.serialno and r.payrefreason=p.payrefreason and r.payreftimes=p.payreftimes"
								+ " and r.certitype = 'Y' and r.riskcode in ("
								+ riskCodes
								+ ") and r.payrefstate in ('10', '11')"
								+ " and r.payrefdate is not null and r.uploadflag is not null and r.tpuploadflag is null and r.certitype=c.certitype and r.certino=c.certino"
								+ " and r.serialno=c.serialno and r.payrefreason=c.payrefreason and r.payreftimes=c.payreftimes and r.claimno='"
								+ resultSet.getString("claimno") + "'"
								+ " union all"
								+ " Select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,r.payrefreason,r.payreffee,r.payrefdatetime,"
								+ "c.payeename,c.payeebankname,c.payeedepositbank,c.payeeaccountnumber"
								+ " FROM prpjbatchbacktrade a ,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r,uploadedPrepaidPayInfoDate c"
								+ " Where to_date(a.operatordate, 'yyyy-mm-dd hh24:mi:ss') between to_date('"
								+ starttime
								+ "', 'yyyy-mm-dd hh24:mi:ss')"
								+ " and to_date('"
								+ endtime
								+ "', 'yyyy-mm-dd hh24:mi:ss') and de.merseqid=a.merseqid and p.packno=de.packno and"
								+ " p.paymentno=de.visaserialno and r.certitype=p.certitype and r.certino=p.certino and r.serialno=p.serialno and"
								+ " r.payrefreason=p.payrefreason and r.payreftimes=p.payreftimes and r.certitype = 'Y'"
								+ " and r.riskcode in ("
								+ riskCodes
								+ ") "
								+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null"
								+ " and r.uploadflag is not null and r.tpuploadflag is null and r.certitype=c.certitype and r.certino=c.certino and r.serialno=c.serialno"
								+ " and r.payrefreason=c.payrefreason and r.payreftimes=c.payreftimes and r.claimno='"
								+ resultSet.getString("claimno") + "'";

						// Counts the detail rows with the same last, getRow and beforeFirst
						// sequence, which needs dbpool2 to return a scrollable result.
						ResultSet resultSet2 = dbpool2.query(strSQL2);
						int rowCount2 = 0;
						resultSet2.last();
						rowCount2 = resultSet2.getRow();
						resultSet2.beforeFirst();
						// 无可上传的明细，标记后跳过该赔案
						if (rowCount2 == 0) {
							// With no detail rows, the claim's Y rows meeting the risk, state and
							// uploadflag conditions get tpuploadflag 3 and a stamp of batchNo
							// followed by pSerialNo, with no certificate number. This runs in its
							// own committed transaction on dbpoolU. The WHERE clause has no date
							// window and no tpuploadflag test, and the non-null flag keeps these
							// rows out of later selections.
							dbpoolU.beginTransaction();
							dbpoolU.executeUpdate(" update prpjpayrefrec r set r.tpuploadflag = '3',r.batchNoAndSerialNo='"+batchNo+pSerialNo+"'" +
									" where r.certitype='Y' and r.riskcode in ("+riskCodes+")" +
											" and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is not null and r.uploadflag<>'3' " +
											" and r.claimno = '"+resultSet.getString("claimno")+"'");
			                dbpoolU.commitTransaction();
			                // rowCount loses one for each skipped claim and is later sent as the
			                // list size. The array keeps its original length, so with 10 claims
			                // selected and 2 skipped the size sent is 8.
			                rowCount--;
							// The claim gets no array slot, and the loop moves on to the next
							// selected claim.
							continue;
						}
						// Nothing is ever added to this list on the Y branch, so every Y DTO goes
						// out with a null detail array.
						List<ReturnedBillDetailInfo> returnedBillDetailInfoList = new ArrayList<ReturnedBillDetailInfo>();
						// 退票日期
						DateTime returnedBillDate = null;
						// 保单号码变量
						String policyNumber = "";
						// 单证号码变量
						String caseNumber = "";
						// 退票金额
						double returnedBillAmount = 0;
						// 退票类型
						String returnedBillType = "";
						// Opened per claim, so the claim's stamps and inserts commit together when
						// its rows are done. If an exception escapes mid-claim, the outer catch
						// rolls back this transaction.
						dbpool3.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						dbpool3.beginTransaction();
						// The inserts below use this manager, taken from dbpool3 for the same data
						// source. It replaces the instance created at the top of the method.
						dbManager = dbpool3.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
						// 明细序号
						long serialNo = 1;
						while (resultSet2.next()) {
							// 保单号码
							policyNumber = resultSet2.getString("policyno");
							// 单证号码
							caseNumber = resultSet2.getString("certino");
							
							// Maps certitype to the platform type: C gives 01, Y gives 02 and E
							// gives 03. Any other value keeps the previous row's type, or the
							// empty string on the first row. This query returns only Y rows, so 02
							// is what gets set.
							if("C".equals(resultSet2.getString("certitype"))){
								returnedBillType = "01";
							}else if("Y".equals(resultSet2.getString("certitype"))){
								returnedBillType = "02";
							}else if("E".equals(resultSet2.getString("certitype"))){
								returnedBillType = "03";
							}
							// 退票日期
							returnedBillDate = new DateTime(resultSet2
									.getTimestamp("payRefDatetime") + "",
									16);
							// 退票金额
							returnedBillAmount += resultSet2.getDouble(7);
							// A new main record is built on every Y row from that row's policy,
							// certificate and date plus the running total. Only the record built
							// on the last row is stored, so the claim goes out with the full total
							// and the last row's identifiers.
							ReturnedBillDto returnedBillDto = new ReturnedBillDto();
							ReturnedBillMainInfo returnedBillMainInfo = new ReturnedBillMainInfo();
							returnedBillMainInfo.setConfirmSequenceNo("");
							returnedBillMainInfo.setCompanyCode("000126");
							returnedBillMainInfo.setPolicyNumber(policyNumber);
							returnedBillMainInfo.setCaseNumber(caseNumber);
							returnedBillMainInfo.setReturnedBillType(returnedBillType);
							returnedBillMainInfo.setReturnedBillDate(returnedBillDate);
							returnedBillMainInfo
									.setReturnedBillAmount(returnedBillAmount);
							
							returnedBillMainInfo.setSerialNo(pSerialNo);
							// Y main records always report zero farmers. Only the C branch counts
							// rows as farmers.
							returnedBillMainInfo.setFarmerCount(0L);
							returnedBillDto
									.setReturnedBillMainInfo(returnedBillMainInfo);
							// True on every Y row, since the list is never filled on this branch.
							if (returnedBillDetailInfoList.size() == 0) {
								returnedBillDto.setReturnedBillDetailInfoList(null);
							} else {
								// 循环数组赋值
								ReturnedBillDetailInfo[] returnedBillDetailInfoList2 = new ReturnedBillDetailInfo[returnedBillDetailInfoList.size()];
								for (int i = 0; i < returnedBillDetailInfoList.size(); i++) {
									returnedBillDetailInfoList2[i] = returnedBillDetailInfoList
											.get(i);
								}
								returnedBillDto
										.setReturnedBillDetailInfoList(returnedBillDetailInfoList2);
							}
							// 填充数组
							if (resultSet2.isLast()) {
								returnedBillDtoList[num] = returnedBillDto;
								num++;
							}
							// Every row gets a log copy holding this pass's batch number, the main
							// and row serial numbers, the payee fields and the row's own fee. The
							// copy stores each row's fee, not the running total that the main
							// record carries.
							BLUploadedReturnedBillInfoDateAction returnedBillInfoBLAction = new BLUploadedReturnedBillInfoDateAction();
							UploadedReturnedBillInfoDateDto returnedBillInfoDateDto = new UploadedReturnedBillInfoDateDto();
							returnedBillInfoDateDto.setBatchNo(batchNo);
							returnedBillInfoDateDto.setCaseNumber(caseNumber);
							returnedBillInfoDateDto.setPayeeName(resultSet2
									.getString("payeename"));
							returnedBillInfoDateDto.setPayeeBankName(resultSet2
									.getString("payeebankname"));
							returnedBillInfoDateDto
									.setPayeeDepositBank(resultSet2
											.getString("payeedepositbank"));
							returnedBillInfoDateDto
									.setPayeeAccountNumber(resultSet2
											.getString("payeeaccountnumber"));
							returnedBillInfoDateDto.setPolicyNo(policyNumber);
							returnedBillInfoDateDto.setMainSerialNo(pSerialNo);
							returnedBillInfoDateDto.setSerialNo(serialNo);
							returnedBillInfoDateDto
									.setReturnedBillAmount(resultSet2
											.getDouble("payreffee"));
							returnedBillInfoDateDto
									.setReturnedBillDate(returnedBillDate);
							// Records the moment the copy is built. Every row of a claim gets its
							// own timestamp rather than one shared value.
							returnedBillInfoDateDto.setInputDate(new DateTime(
									new Date(), 16));
							// The stamp is batchNo, pSerialNo and certino joined with no
							// separator, so batch B, serial 3 and certificate X give B3X. The
							// five-column key limits the update to this row. The stamp and the
							// insert share one try: if either throws, the error is printed and the
							// loop continues. If the stamp fails, the insert is skipped and the
							// row keeps a null tpuploadflag, so the next pass selects it again.
							try {
								//更新原平台信息
									dbpool3
											.executeUpdate(" update prpjpayrefrec set tpuploadflag = '1',batchNoAndSerialNo='"+batchNo+pSerialNo+caseNumber+"'" +
													" where certitype = '"
													+ resultSet2.getString("certitype")
													+ "' and certino = '"
													+ resultSet2.getString("certino")
													+ "'"
													+ " and serialno = '"
													+ resultSet2.getString("serialno")
													+ "' and payrefreason = '"
													+ resultSet2
															.getString("payrefreason")
													+ "' and payreftimes = '"
													+ resultSet2
															.getString("payreftimes")
													+ "'");
									// Writes the log copy through the dbpool3 manager, after this
									// row's stamp in the same claim transaction.
									returnedBillInfoBLAction
											.insert(dbManager,
													returnedBillInfoDateDto);
							} catch (Exception e) {
								e.printStackTrace();
							}
	
							// Advances only after a row is processed, whether or not its stamp and
							// insert succeeded. Row numbers therefore stay tied to query order.
							serialNo++;
						}
						// Commits every stamp and insert of the claim that did not throw, then
						// closes the connection so the next claim opens a fresh one.
						dbpool3.commitTransaction();
						dbpool3.close();
						// The detail result is closed after the commit. dbpool2 stays open for the
						// next claim's query.
						resultSet2.close();
					} else {
						// Same rule as the Y branch, counting C rows instead: one plus the number
						// of this claim's already-flagged C rows in the window.
						int pSerialNo = 0;
						//生成主序号
						String strSQLP = "select count(1) as uploadTimes from prpjpayrefrec r where r.certitype='C' and (r.flag is null or r.flag='1' or r.flag='3') and r.riskcode in ("
								+ riskCodes
								+ ")"
								+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is not null and r.tpuploadflag is not null"
								+ " and r.payrefdatetime between to_date('"
								+ starttime
								+ "','yyyy-mm-dd hh24:mi:ss') "
								+ " and to_date('"
								+ endtime
								+ "','yyyy-mm-dd hh24:mi:ss') and r.claimno='"
								+ resultSet.getString("claimno") + "'";

						ResultSet resultSetP = dbpoolP.query(strSQLP);
						if (resultSetP.next()) {
							pSerialNo = Integer.parseInt(resultSetP.getInt(1)
									+ "") + 1;
						}
						resultSetP.close();
						
						// Reads this claim's unsent C rows through the same two trade sources,
						// joined to uploadedClaimPayInfoDate on the five-column key. The join adds
						// farmer name, ID type and ID number to the payee columns. Column 7 is
						// again payreffee.
						String strSQL2 = "Select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,r.payrefreason,r.payreffee,r.payrefdatetime,c.farmername,c.farmeridtype,"
								+ "c.farmeridnumber,c.payeename,c.payeebankname,c.payeedepositbank,c.payeeaccountnumber FROM "
								+ "prpjallinpaytraderesult a,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r,uploadedClaimPayInfoDate c Where a.backdate is Not Null and "
								+ "to_date(a.operatordate, 'yyyy-mm-dd hh24:mi:ss') between to_date('"
								+ starttime
								+ "','yyyy-mm-dd hh24:mi:ss') and to_date('"
								+ endtime
								+ "','yyyy-mm-dd hh24:mi:ss')"
								+ " and de.batchno=a.batchno and de.resno=a.resno and p.packno=de.packno and p.paymentno=de.visaserialno and r.certitype=p.certitype"
								+ " and r.certino=p.certino and r.serialno=p.serialno and r.payrefreason=p.payrefreason and r.payreftimes=p.payreftimes"
								+ " and r.certitype = 'C' and r.riskcode in ("
								+ riskCodes
								+ ") and r.payrefstate in ('10', '11')"
								+ " and r.payrefdate is not null and r.uploadflag is not null and r.tpuploadflag is null and r.certitype=c.certitype and r.certino=c.certino"
								+ " and r.serialno=c.serialno and r.payrefreason=c.payrefreason and r.payreftimes=c.payreftimes and r.claimno='"
								+ resultSet.getString("claimno") + "'"
								+ " union all"
								+ " Select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,r.payrefreason,r.payreffee,r.payrefdatetime,"
								+ "c.farmername,c.farmeridtype,c.farmeridnumber,c.payeename,c.payeebankname,c.payeedepositbank,c.payeeaccountnumber"
								+ " FROM prpjbatchbacktrade a ,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r,uploadedClaimPayInfoDate c"
								+ " Where to_date(a.operatordate, 'yyyy-mm-dd hh24:mi:ss') between to_date('"
								+ starttime
								+ "', 'yyyy-mm-dd hh24:mi:ss')"
								+ " and to_date('"
								+ endtime
								+ "', 'yyyy-mm-dd hh24:mi:ss') and de.merseqid=a.merseqid and p.packno=de.packno and"
								+ " p.paymentno=de.visaserialno and r.certitype=p.certitype and r.certino=p.certino and r.serialno=p.serialno and"
								+ " r.payrefreason=p.payrefreason and r.payreftimes=p.payreftimes and r.certitype = 'C'"
								+ " and r.riskcode in ("
								+ riskCodes
								+ ") "
								+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null"
								+ " and r.uploadflag is not null and r.tpuploadflag is null and r.certitype=c.certitype and r.certino=c.certino and r.serialno=c.serialno"
								+ " and r.payrefreason=c.payrefreason and r.payreftimes=c.payreftimes and r.claimno='"
								+ resultSet.getString("claimno") + "'";

						ResultSet resultSet2 = dbpool2.query(strSQL2);
						int rowCount2 = 0;
						resultSet2.last();
						rowCount2 = resultSet2.getRow();
						resultSet2.beforeFirst();
						// 无可上传的明细，标记后跳过该赔案
						if (rowCount2 == 0) {
							// Same marking as for Y claims, limited to C rows. The claim's rows
							// get flag 3 and a stamp without a certificate number, and the claim
							// takes no slot.
							dbpoolU.beginTransaction();
							dbpoolU.executeUpdate(" update prpjpayrefrec r set r.tpuploadflag = '3',r.batchNoAndSerialNo='"+batchNo+pSerialNo+"'" +
									" where r.certitype='C' and r.riskcode in ("+riskCodes+")" +
											" and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is not null and r.uploadflag<>'3' " +
											" and r.claimno = '"+resultSet.getString("claimno")+"'");
			                dbpoolU.commitTransaction();
			                // Keeps the list size sent equal to the claims that actually got an
			                // entry, as on the Y branch.
			                rowCount--;
							continue;
						}
						// Collects one detail entry per row. It is turned into an array after the
						// loop because the service DTO takes an array.
						List<ReturnedBillDetailInfo> returnedBillDetailInfoList = new ArrayList<ReturnedBillDetailInfo>();
						// 退票日期
						DateTime returnedBillDate = null;
						// 保单号码变量
						String policyNumber = "";
						// 单证号码变量
						String caseNumber = "";
						// 退票金额
						double returnedBillAmount = 0;
						// 退票类型
						String returnedBillType = "";
						// 农户数
						long farmerCount = 0;
						// One transaction per claim, as on the Y branch. It is committed and
						// closed before the main record is assembled.
						dbpool3.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						dbpool3.beginTransaction();
						dbManager = dbpool3.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
						// 明细序号
						long serialNo = 1;
						// Each row adds to the fee total and the farmer count, contributes one
						// detail entry and gets one stamp and one log copy.
						while (resultSet2.next()) {
							// 保单号码
							policyNumber = resultSet2.getString("policyno");
							// 单证号码
							caseNumber = resultSet2.getString("certino");
							// 退票类型
							if("C".equals(resultSet2.getString("certitype"))){
								// Only C rows come back from this query, so 01 is the type that
								// ends up on the main record.
								returnedBillType = "01";
							}else if("Y".equals(resultSet2.getString("certitype"))){
								returnedBillType = "02";
							}else if("E".equals(resultSet2.getString("certitype"))){
								returnedBillType = "03";
							}
							// 退票日期
							returnedBillDate = new DateTime(resultSet2
									.getTimestamp("payRefDatetime") + "",
									16);
							// 退票金额
							returnedBillAmount += resultSet2.getDouble(7);
							// 农户数
							farmerCount++;

							// farmerCount has just been raised by one, so it equals the number of
							// rows read for the claim; a claim with 12 rows reports 12 farmers.
							// Each row becomes one detail entry carrying its own fee, the shared
							// main serial number and its position serialNo.
							ReturnedBillDetailInfo returnedBillDetailInfo = new ReturnedBillDetailInfo();
							returnedBillDetailInfo.setPolicyNumber(resultSet2
									.getString("policyno"));
							returnedBillDetailInfo.setCaseNumber(resultSet2
									.getString("certino"));
							returnedBillDetailInfo.setFarmerName(resultSet2
									.getString("farmername"));
							
							// Only ID types 01, 71, 72 and 73 are passed on unchanged. Anything
							// else, null included, is sent as 99. The log copy below keeps the raw
							// database value, so the two can differ.
							if ("01"
									.equals(resultSet2.getString("farmeridtype"))) {
								returnedBillDetailInfo.setFarmerIDType("01");
							} else if ("71".equals(resultSet2
									.getString("farmeridtype"))) {
								returnedBillDetailInfo.setFarmerIDType("71");
							} else if ("72".equals(resultSet2
									.getString("farmeridtype"))) {
								returnedBillDetailInfo.setFarmerIDType("72");
							} else if ("73".equals(resultSet2
									.getString("farmeridtype"))) {
								returnedBillDetailInfo.setFarmerIDType("73");
							} else {
								returnedBillDetailInfo.setFarmerIDType("99");
							}
							returnedBillDetailInfo.setFarmerIDNumber(resultSet2
									.getString("farmeridnumber"));
							returnedBillDetailInfo.setPayeeName(resultSet2
									.getString("payeename"));
							returnedBillDetailInfo.setPayeeBankName(resultSet2
									.getString("payeebankname"));
							returnedBillDetailInfo
									.setPayeeDepositBank(resultSet2
											.getString("payeedepositbank"));
							returnedBillDetailInfo
									.setPayeeAccountNumber(resultSet2
											.getString("payeeaccountnumber"));
							returnedBillDetailInfo.setReturnedBillAmount(resultSet2
									.getDouble("payreffee"));
							returnedBillDetailInfo
									.setReturnedBillDate(returnedBillDate);
							returnedBillDetailInfo.setMainSerialNo(pSerialNo);
							returnedBillDetailInfo.setSerialNo(serialNo);
							// The add sits outside the try below, so a row whose stamp or insert
							// fails is still sent to the platform.
							returnedBillDetailInfoList.add(returnedBillDetailInfo);
							// The C log copy adds the farmer name, raw ID type and ID number to
							// the fields a Y copy carries.
							BLUploadedReturnedBillInfoDateAction returnedBillInfoBLAction = new BLUploadedReturnedBillInfoDateAction();
							UploadedReturnedBillInfoDateDto returnedBillInfoDateDto = new UploadedReturnedBillInfoDateDto();
							returnedBillInfoDateDto.setBatchNo(batchNo);
							returnedBillInfoDateDto.setCaseNumber(caseNumber);
							returnedBillInfoDateDto.setFarmerName(resultSet2
									.getString("farmername"));
							returnedBillInfoDateDto.setFarmerIDType(resultSet2
									.getString("farmeridtype"));
							returnedBillInfoDateDto.setFarmerIDNumber(resultSet2
									.getString("farmeridnumber"));
							returnedBillInfoDateDto.setPayeeName(resultSet2
									.getString("payeename"));
							returnedBillInfoDateDto.setPayeeBankName(resultSet2
									.getString("payeebankname"));
							returnedBillInfoDateDto
									.setPayeeDepositBank(resultSet2
											.getString("payeedepositbank"));
							returnedBillInfoDateDto
									.setPayeeAccountNumber(resultSet2
											.getString("payeeaccountnumber"));
							returnedBillInfoDateDto.setPolicyNo(policyNumber);
							returnedBillInfoDateDto.setMainSerialNo(pSerialNo);
							returnedBillInfoDateDto.setSerialNo(serialNo);
							returnedBillInfoDateDto
									.setReturnedBillAmount(resultSet2
											.getDouble("payreffee"));
							returnedBillInfoDateDto
									.setReturnedBillDate(returnedBillDate);
							returnedBillInfoDateDto.setInputDate(new DateTime(
									new Date(), 16));
							// Same stamp and insert pairing as on the Y branch. A failure is
							// printed and the row keeps a null tpuploadflag when the stamp itself
							// failed.
							try {
								//更新原平台信息
									dbpool3
											.executeUpdate(" update prpjpayrefrec set tpuploadflag = '1',batchNoAndSerialNo='"+batchNo+pSerialNo+caseNumber+"'" +
													" where certitype = '"
													+ resultSet2.getString("certitype")
													+ "' and certino = '"
													+ resultSet2.getString("certino")
													+ "'"
													+ " and serialno = '"
													+ resultSet2.getString("serialno")
													+ "' and payrefreason = '"
													+ resultSet2
															.getString("payrefreason")
													+ "' and payreftimes = '"
													+ resultSet2
															.getString("payreftimes")
													+ "'");
									returnedBillInfoBLAction
											.insert(dbManager,
													returnedBillInfoDateDto);
							} catch (Exception e) {
								e.printStackTrace();
							}
	
							serialNo++;
						}
						// Commits the C claim's stamps and copies before the DTO is built. An
						// exception while building the DTO therefore no longer undoes them.
						dbpool3.commitTransaction();
						dbpool3.close();
						resultSet2.close();
						// The main record is built once, after all rows, from the policy,
						// certificate, type and date left by the last row plus the fee total and
						// row count. A claim whose rows carry different certificates is reported
						// under the last one read.
						ReturnedBillDto returnedBillDto = new ReturnedBillDto();
						ReturnedBillMainInfo returnedBillMainInfo = new ReturnedBillMainInfo();
						returnedBillMainInfo.setConfirmSequenceNo("");
						returnedBillMainInfo.setCompanyCode("000126");
						returnedBillMainInfo.setPolicyNumber(policyNumber);
						returnedBillMainInfo.setCaseNumber(caseNumber);
						returnedBillMainInfo.setReturnedBillType(returnedBillType);
						returnedBillMainInfo.setReturnedBillDate(returnedBillDate);
						returnedBillMainInfo.setReturnedBillAmount(returnedBillAmount);
						
						returnedBillMainInfo.setSerialNo(pSerialNo);
						// Sends the number of detail rows, matching the length of the detail array
						// attached below.
						returnedBillMainInfo.setFarmerCount(farmerCount);
						returnedBillDto.setReturnedBillMainInfo(returnedBillMainInfo);
						if (returnedBillDetailInfoList.size() == 0) {
							returnedBillDto.setReturnedBillDetailInfoList(null);
						} else {
							// 循环数组赋值
							ReturnedBillDetailInfo[] returnedBillDetailInfoList2 = new ReturnedBillDetailInfo[returnedBillDetailInfoList.size()];
							// Copies the entries in list order, so the detail array keeps the
							// serialNo sequence 1, 2, 3 and so on.
							for (int i = 0; i < returnedBillDetailInfoList.size(); i++) {
								returnedBillDetailInfoList2[i] = returnedBillDetailInfoList
										.get(i);
							}
							returnedBillDto
									.setReturnedBillDetailInfoList(returnedBillDetailInfoList2);
						}
						// 填充数组
						returnedBillDtoList[num] = returnedBillDto;
						// num counts stored DTOs, so it never goes past rowCount. Each claim
						// stores at most one DTO, and skipped claims store none.
						num++;
					}
					
				}
				// All selected claims are handled at this point, so the selection cursor can be
				// closed before the service call.
				resultSet.close();
				// The size sent is the selected claim count minus the skipped no-detail claims,
				// not the array length.
				clientInfo.setListSize(rowCount);
				// 判断文件大小上传
				int size = Integer.parseInt(SysConfig.getProperty("XmlSize"));
				// XmlSize is read as an int byte limit. The XStream text is built only to measure
				// the payload; the call sends the DTO objects themselves.
				XStream myXstream = new XStream();
				String xml1 = myXstream.toXML(returnedBillDtoList);
				String xml2 = myXstream.toXML(clientInfo);
				// 判断文件大小
				int length = xml1.getBytes().length + xml2.getBytes().length;
				// getBytes uses the platform default charset, so non-ASCII names count as several
				// bytes. With a limit of 500000 and 480000 plus 30000 bytes measured, the total of
				// 510000 forces async to 1. Below the limit, the configured flag stays.
				if (length >= size) {
					// 超过配置的大小要设置为异步
					clientInfo.setAsync("1");
				}
				System.out.println("-------------开始上传平台---------------");
				// Stays null when the call throws, which selects the last of the three outcome
				// branches below.
				ReturnedBillResponseDto responseDto = null;
				try {
					// Sends the header and the array, nulls included. By this point the pass's
					// rows carry flag 1 or 3 and their stamps.
					responseDto = facade.uploadReturnedBillInfo(clientInfo, returnedBillDtoList);
				} catch (Exception e) {
					// Any failure of the call flags every row whose stamp starts with this batch
					// number as 2, on a separate connection, and then carries on with responseDto
					// null. The prefix also matches this pass's rows stamped 3, whose stamps start
					// with the same batch number.
					DbPool dbpool_Exception = new DbPool();
					dbpool_Exception.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
					dbpool_Exception.beginTransaction();
					dbpool_Exception.executeUpdate(" update prpjpayrefrec set tpuploadflag = '2' where batchNoAndSerialNo like '"+batchNo+"%'");
					dbpool_Exception.commitTransaction();
					dbpool_Exception.close();
					e.printStackTrace();
				}
				System.out.println("-------------上传平台结束---------------");
				// Three outcomes follow: per-record results, a response without results, or no
				// response at all.
				if (responseDto != null) {
					// Rows are found by this returned batch number, so the updates below reach
					// this pass's stamps only if the platform echoes back the batchNo that was
					// sent.
					String reBatchNo = responseDto.getBatchNo();
					ReturnedBillResultInfo[] resultList = responseDto.getReturnedBillResultInfoList();
					
					//更新原平台日志记录
					BLPaymentUploadPTLogAction blPaymentUploadPTLogAction = new BLPaymentUploadPTLogAction();
					// One manager and pool pair is reused. The manager is opened and closed per
					// result entry, and setDBManager points the pool at it, so the flag update and
					// the log insert share the manager's transaction.
					DBManager dbmanagerRS = new DBManager();
					DbPool dbpoolRS = new DbPool();
					if (resultList != null && resultList.length>0) {
						// 插入数据库表
						for (int i = 0; i < resultList.length; i++) {
							// 写入日志表
							dbmanagerRS.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
							// A fresh transaction for every result entry, so each entry's flag
							// change and log row commit or fail together, apart from the others.
							dbmanagerRS.beginTransaction();
							dbpoolRS.setDBManager(dbmanagerRS);
							// 返回结果表
							PaymentUploadPTLogDto dto = new PaymentUploadPTLogDto();
							dto.setBatchNo(reBatchNo);
							dto.setCaseNumber(resultList[i].getCaseNumber());
							// A result without a serial number is logged with serial 1.
							if (resultList[i].getSerialNo() == null) {
								dto.setSerialNo(1);
							} else {
								dto.setSerialNo(resultList[i].getSerialNo());
							}
							// Records the entry's position in the response list, counting from 1,
							// so several entries for one case stay distinct in the log.
							dto.setSerialNo2(i + 1);
							dto.setResponseCode(resultList[i].getResponseCode());
							dto.setErrorCode(resultList[i].getErrorCode());
							dto.setErrorDesc(resultList[i].getErrorDesc());

							dto.setInputDate(new DateTime(new Date(),16));
							try {
								//更改原平台上传标志
								if (!"1".equals(resultList[i].getResponseCode())) {
										// A code of 1 leaves the flag at the 1 set before sending.
										// Any other code, or a null that escapeSql renders as
										// null, becomes the flag of the row whose stamp equals
										// reBatchNo, serial number and case number joined. Batch
										// B, serial 3 and case X select B3X.
										dbpoolRS.executeUpdate(" update prpjpayrefrec set tpuploadflag = '"+escapeSql(resultList[i].getResponseCode())+"'" +
												" where batchNoAndSerialNo = '"+escapeSql(reBatchNo+ resultList[i].getSerialNo()
												+ resultList[i].getCaseNumber()) + "'");
								}
								// The log row is written even when no prpjpayrefrec row matched
								// the stamp, since an update matching nothing does not throw.
								blPaymentUploadPTLogAction.insert(dbmanagerRS, dto);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Commits each entry on its own, so an exception printed for one entry
							// does not undo the entries before it.
							dbmanagerRS.commitTransaction();
							dbmanagerRS.close();
						}
					}else{
						// 写入日志表
						dbmanagerRS.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						// With no per-record results, one log row takes the response-level codes,
						// and every row of the returned batch is flagged 2.
						dbmanagerRS.beginTransaction();
						dbpoolRS.setDBManager(dbmanagerRS);
						// 返回结果表
						PaymentUploadPTLogDto dto = new PaymentUploadPTLogDto();
						dto.setBatchNo(reBatchNo);
						dto.setSerialNo(1);
						dto.setSerialNo2(1);
						dto.setResponseCode(responseDto.getResponseCode());
						dto.setErrorCode(responseDto.getErrorCode());
						dto.setErrorDesc(responseDto.getErrorDesc());
						dto.setInputDate(new DateTime(new Date(),16));
						try {
							blPaymentUploadPTLogAction.insert(dbmanagerRS, dto);
							// escapeLike makes backslash, percent and underscore in the returned
							// number match themselves under the declared escape character, leaving
							// only the trailing percent as a wildcard. A batch number A_1 becomes
							// the pattern A\_1%.
							dbpoolRS.executeUpdate(" update prpjpayrefrec set tpuploadflag = '2' where batchNoAndSerialNo like '"+escapeLike(reBatchNo)+"%' escape '\\'");
						} catch (Exception e) {
							e.printStackTrace();
						}
						dbmanagerRS.commitTransaction();
						dbmanagerRS.close();
					}
					
				} else {
					// 写入日志表
					DBManager dbmanagerRS = new DBManager();
					DbPool dbpoolRS = new DbPool();
					dbmanagerRS.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
					dbmanagerRS.beginTransaction();
					dbpoolRS.setDBManager(dbmanagerRS);
					// 返回结果表
					PaymentUploadPTLogDto dto = new PaymentUploadPTLogDto();
					BLPaymentUploadPTLogAction blPaymentUploadPTLogAction = new BLPaymentUploadPTLogAction();
					dto.setBatchNo(batchNo);
					dto.setSerialNo(1);
					dto.setSerialNo2(1);
					dto.setInputDate(new DateTime(new Date(),16));

					try {
						blPaymentUploadPTLogAction.insert(dbmanagerRS,dto);
						// Repeats the prefix update from the catch inside this log transaction.
						// Running it twice gives the same result as running it once.
						dbpoolRS.executeUpdate(" update prpjpayrefrec set tpuploadflag = '2' where batchNoAndSerialNo like '"+batchNo+"%'");
					} catch (Exception e) {
						e.printStackTrace();
					}
					dbmanagerRS.commitTransaction();
					dbmanagerRS.close();
					// 返回平台通讯异常，继续后面的流程
				}
			}
		} catch (Exception e) {
			// Any exception not caught per row, per call or per result ends the run. dbpool3 is
			// rolled back and closed, the exception is rethrown, and finally closes the four
			// long-lived pools.
			e.printStackTrace();
			dbpool3.rollbackTransaction();
			dbpool3.close();
			throw e;
		} finally {
			dbpool.close();
			dbpool2.close();
			dbpoolP.close();
			dbpoolU.close();
		}
		// Printed only on a normal exit: an empty selection or a stop hour.
		System.out
				.println("-------------------退票信息上传农险平台定时任务结束----------------------");
	}
	
	/**
	 * Manual upload for a caller-given window in yyyy-mm-dd hh24:mi:ss form. It uses the same
	 * pipeline as the scheduled run, but dataType goes into the header and there are no stop
	 * hours, so it loops until the selection is empty. The row date comes from payrefdate, and the
	 * result reports the largest C claim.
	 */
	public String uploadHisReturnedBillInfo(String dataType,String starttime,String endtime) throws Exception {
		// Start of the elapsed-time measure. The difference with the end reading is reported in
		// milliseconds.
		long start = new Date().getTime();
		String apiStartTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		System.out.println(apiStartTime);
		// message collects each response's error description followed by <br/>. maxCount below
		// keeps the largest farmerCount of any C claim over all passes, so passes with claims of
		// 3, 12 and 7 rows leave 12. Y claims never change it.
		String message="";
		// 单笔交易上传的最大农户数
		long maxCount=0;
		// 转义单引号，防止拼接SQL时被注入
		if (starttime != null) {
			// Doubling each single quote keeps the caller's times inside the quoted to_date
			// literals; x'y becomes x''y. A null argument is left as it is.
			starttime = starttime.replace("'", "''");
		}
		if (endtime != null) {
			endtime = endtime.replace("'", "''");
		}
		// Same pool roles as in the scheduled run. dbpool3 is again opened per claim.
		DbPool dbpool = new DbPool();
		DbPool dbpool2 = new DbPool();
		DbPool dbpool3 = new DbPool();
		DbPool dbpoolP = new DbPool();
		DbPool dbpoolU = new DbPool();
		DBManager dbManager = new DBManager();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool2.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpoolP.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpoolU.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			// 初始化服务
			AIPWebServiceImplServiceLocator serviceLocator = new AIPWebServiceImplServiceLocator();
			String endpoint = new URL(AppConfig
					.get("sysconst.UPLOADPAY_ADDRESS")).toString();
			AIPWebService facade = serviceLocator
					.getAIPWebServiceImplPort(new URL(endpoint));
			// 每次从数据库查询的行数
			int maxUploadPayNumber = Integer.parseInt(SysConfig
					.getProperty("ReturnedBill_ListSize"));
			// 同步异步标记
			String asyncFlag = SysConfig.getProperty("ReturnedBill_AsyncFlag");
			// 获取平台可识别的险种代码信息
			String riskCodes = AppConfig.get("sysconst.NXPT_RISKCODES");

			// No time-of-day check here. The loop ends only on an empty selection or an exception,
			// so a large window runs to completion in one call.
			while (true) {
				BLGetMaxNo blgm = new BLGetMaxNo();
				// A new batch number per pass, used as the stamp prefix exactly as in the
				// scheduled run.
				String batchNo = blgm.getMaxNo("000126");
				ClientInfo clientInfo = new ClientInfo();
				clientInfo.setUser(AppConfig.get("sysconst.UPLOADPAY_USERNAME"));
				clientInfo.setPassword(EncryptUtils.md5(AppConfig
						.get("sysconst.UPLOADPAY_PASSWORD")));
				clientInfo.setInsuranceCompanyCode("000126");
				clientInfo.setRequestType("1");
				// The caller's data type goes into the header unchanged, while the scheduled and
				// resend methods fix it at 2.
				clientInfo.setDataType(dataType);
				clientInfo.setAsync(asyncFlag);
				clientInfo.setBatchNo(batchNo);
				// Same selection as the scheduled run, using the caller's window. The caller's
				// times must parse with the mask, or Oracle raises an error that ends the call.
				String strSQL = "select * from (select re.claimno,re.certitype from (Select r.claimno,r.certitype FROM "
						+ " prpjallinpaytraderesult a,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r"
						+ " Where a.backdate is Not Null and "
						+ "to_date(a.operatordate,'yyyy-mm-dd hh24:mi:ss') "
						+ "between to_date('"
						+ starttime
						+ "','yyyy-mm-dd hh24:mi:ss')"
						+ " and to_date('"
						+ endtime
						+ "','yyyy-mm-dd hh24:mi:ss') and de.batchno = a.batchno and de.resno = a.resno and p.packno = de.packno"
						+ " and p.paymentno = de.visaserialno and r.certitype = p.certitype and r.certino = p.certino and r.serialno = p.serialno and r.payrefreason = p.payrefreason"
						+ " and r.payreftimes = p.payreftimes and r.certitype in ('C','Y') and r.riskcode in ("
						+ riskCodes
						+ ")"
						+ " and r.payrefstate in ('10','11') and r.payrefdate is not null and r.uploadflag is not null and r.uploadflag<>'3' and r.tpuploadflag is null "
						+ " union all"
						+ " Select r.claimno,r.certitype FROM "
						+ " prpjbatchbacktrade a,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r"
						+ " Where to_date(a.operatordate,'yyyy-mm-dd hh24:mi:ss')"
						+ " between to_date('"
						+ starttime
						+ "','yyyy-mm-dd hh24:mi:ss')"
						+ " and to_date('"
						+ endtime
						+ "','yyyy-mm-dd hh24:mi:ss') and de.merseqid = a.merseqid and p.packno = de.packno and p.paymentno = de.visaserialno"
						+ " and r.certitype = p.certitype and r.certino = p.certino and r.serialno = p.serialno and r.payrefreason = p.payrefreason and r.payreftimes = p.payreftimes"
						+ " and r.certitype in ('C','Y') and r.riskcode in ("
						+ riskCodes
						+ ")"
						+ " and r.payrefstate in ('10','11') and r.payrefdate is not null"
						+ " and r.uploadflag is not null and r.uploadflag<>'3' and r.tpuploadflag is null ) re group by re.claimno,re.certitype order by re.claimno) "
						+ "where rownum <=" + maxUploadPayNumber;
				// Counted with the same last, getRow and beforeFirst sequence, so dbpool must
				// return a scrollable result.
				ResultSet resultSet = dbpool.query(strSQL);
				int rowCount = 0;
				resultSet.last();
				rowCount = resultSet.getRow();
				resultSet.beforeFirst();
				// An empty first selection leaves message empty, and the not-found text is then
				// returned.
				if (rowCount <= 0) {
					break;
				}
				// Sized and filled as in the scheduled run: skipped claims leave trailing null
				// slots.
				ReturnedBillDto[] returnedBillDtoList = new ReturnedBillDto[rowCount];
				// 数组计数器
				int num = 0;
				while(resultSet.next()) {
					// E类单证不上传
					if("E".equals(resultSet.getString("certitype"))) {
						continue;
					}
					// Y and C claims branch exactly as in the scheduled run.
					if("Y".equals(resultSet.getString("certitype"))) {
						// Same count-plus-one serial number as before, except that the window is
						// applied to payrefdate rather than payrefdatetime.
						int pSerialNo = 0;
						//生成主序号
						String strSQLP = "select count(1) as uploadTimes from prpjpayrefrec r where r.certitype='Y' and (r.flag is null or r.flag='1' or r.flag='3') and r.riskcode in ("
								+ riskCodes
								+ ")"
								+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is not null and r.tpuploadflag is not null"
								+ " and r.payrefdate between to_date('"
								+ starttime
								+ "','yyyy-mm-dd hh24:mi:ss') "
								+ " and to_date('"
								+ endtime
								+ "','yyyy-mm-dd hh24:mi:ss') and r.claimno='"
								+ resultSet.getString("claimno") + "'";

						ResultSet resultSetP = dbpoolP.query(strSQLP);
						if (resultSetP.next()) {
							pSerialNo = Integer.parseInt(resultSetP.getInt(1)
									+ "") + 1;
						}
						resultSetP.close();
						
						// The select list adds payrefdate before payrefdatetime. Column 7 is still
						// payreffee, so the running total reads the fee.
						String strSQL2 = "Select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,r.payrefreason,r.payreffee,r.payrefdate,r.payrefdatetime,"
								+ "c.payeename,c.payeebankname,c.payeedepositbank,c.payeeaccountnumber FROM "
								+ "prpjallinpaytraderesult a,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r,uploadedPrepaidPayInfoDate c Where a.backdate is Not Null and "
								+ "to_date(a.operatordate, 'yyyy-mm-dd hh24:mi:ss') between to_date('"
								+ starttime
								+ "','yyyy-mm-dd hh24:mi:ss') and to_date('"
								+ endtime
								+ "','yyyy-mm-dd hh24:mi:ss')"
								+ " and de.batchno=a.batchno and de.resno=a.resno and p.packno=de.packno and p.paymentno=de.visaserialno and r.certitype=p.certitype"
								+ " and r.certino=p.certino and r.serialno=p.serialno and r.payrefreason=p.payrefreason and r.payreftimes=p.payreftimes"
								+ " and r.certitype = 'Y' and r.riskcode in ("
								+ riskCodes
								+ ") and r.payrefstate in ('10', '11')"
								+ " and r.payrefdate is not null and r.uploadflag is not null and r.tpuploadflag is null and r.certitype=c.certitype and r.certino=c.certino"
								+ " and r.serialno=c.serialno and r.payrefreason=c.payrefreason and r.payreftimes=c.payreftimes and r.claimno='"
								+ resultSet.getString("claimno") + "'"
								+ " union all"
								+ " Select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,r.payrefreason,r.payreffee,r.payrefdate,r.payrefdatetime,"
								+ "c.payeename,c.payeebankname,c.payeedepositbank,c.payeeaccountnumber"
								+ " FROM prpjbatchbacktrade a ,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r,uploadedPrepaidPayInfoDate c"
								+ " Where to_date(a.operatordate, 'yyyy-mm-dd hh24:mi:ss') between to_date('"
								+ starttime
								+ "', 'yyyy-mm-dd hh24:mi:ss')"
								+ " and to_date('"
								+ endtime
								+ "', 'yyyy-mm-dd hh24:mi:ss') and de.merseqid=a.merseqid and p.packno=de.packno and"
								+ " p.paymentno=de.visaserialno and r.certitype=p.certitype and r.certino=p.certino and r.serialno=p.serialno and"
								+ " r.payrefreason=p.payrefreason and r.payreftimes=p.payreftimes and r.certitype = 'Y'"
								+ " and r.riskcode in ("
								+ riskCodes
								+ ") "
								+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null"
								+ " and r.uploadflag is not null and r.tpuploadflag is null and r.certitype=c.certitype and r.certino=c.certino and r.serialno=c.serialno"
								+ " and r.payrefreason=c.payrefreason and r.payreftimes=c.payreftimes and r.claimno='"
								+ resultSet.getString("claimno") + "'";

						ResultSet resultSet2 = dbpool2.query(strSQL2);
						int rowCount2 = 0;
						resultSet2.last();
						rowCount2 = resultSet2.getRow();
						resultSet2.beforeFirst();
						// 无可上传的明细，标记后跳过该赔案
						if (rowCount2 == 0) {
							// Marks the claim's Y rows 3 with batchNo and pSerialNo, as in the
							// scheduled run, and skips the claim.
							dbpoolU.beginTransaction();
							dbpoolU.executeUpdate(" update prpjpayrefrec r set r.tpuploadflag = '3',r.batchNoAndSerialNo='"+batchNo+pSerialNo+"'" +
									" where r.certitype='Y' and r.riskcode in ("+riskCodes+")" +
											" and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is not null and r.uploadflag<>'3' " +
											" and r.claimno = '"+resultSet.getString("claimno")+"'");
			                dbpoolU.commitTransaction();
			                // Lowers the list size sent, leaving a null slot at the array's end.
			                rowCount--;
							continue;
						}
						List<ReturnedBillDetailInfo> returnedBillDetailInfoList = new ArrayList<ReturnedBillDetailInfo>();
						// 退票日期
						DateTime returnedBillDate = null;
						// 保单号码变量
						String policyNumber = "";
						// 单证号码变量
						String caseNumber = "";
						// 退票金额
						double returnedBillAmount = 0;
						// 退票类型
						String returnedBillType = "";
						// One transaction per Y claim, committed after its last row.
						dbpool3.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						dbpool3.beginTransaction();
						dbManager = dbpool3.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
						// 明细序号
						long serialNo = 1;
						// Builds a main record per row and keeps the last one, as in the scheduled
						// run.
						while (resultSet2.next()) {
							// 保单号码
							policyNumber = resultSet2.getString("policyno");
							// 单证号码
							caseNumber = resultSet2.getString("certino");
							
							if("C".equals(resultSet2.getString("certitype"))){
								returnedBillType = "01";
							}else if("Y".equals(resultSet2.getString("certitype"))){
								returnedBillType = "02";
							}else if("E".equals(resultSet2.getString("certitype"))){
								returnedBillType = "03";
							}
							// 退票日期
							String rBDate = resultSet2.getTimestamp("payRefDate") + "";
							// The date is taken from payRefDate. Any text whose length is not
							// exactly 19 characters gets a space and 00:00:00 appended before
							// DateTime parses it.
							if(rBDate.length()!=19) {
								rBDate+=" 00:00:00";
							}
							returnedBillDate = new DateTime(rBDate, 16);
							// 退票金额
							returnedBillAmount += resultSet2.getDouble(7);
							// A fresh main record on every row carries the running total; only the
							// last row's record is stored.
							ReturnedBillDto returnedBillDto = new ReturnedBillDto();
							ReturnedBillMainInfo returnedBillMainInfo = new ReturnedBillMainInfo();
							returnedBillMainInfo.setConfirmSequenceNo("");
							returnedBillMainInfo.setCompanyCode("000126");
							returnedBillMainInfo.setPolicyNumber(policyNumber);
							returnedBillMainInfo.setCaseNumber(caseNumber);
							returnedBillMainInfo.setReturnedBillType(returnedBillType);
							returnedBillMainInfo.setReturnedBillDate(returnedBillDate);
							returnedBillMainInfo
									.setReturnedBillAmount(returnedBillAmount);
							
							returnedBillMainInfo.setSerialNo(pSerialNo);
							returnedBillMainInfo.setFarmerCount(0L);
							returnedBillDto
									.setReturnedBillMainInfo(returnedBillMainInfo);
							if (returnedBillDetailInfoList.size() == 0) {
								returnedBillDto.setReturnedBillDetailInfoList(null);
							} else {
								// 循环数组赋值
								ReturnedBillDetailInfo[] returnedBillDetailInfoList2 = new ReturnedBillDetailInfo[returnedBillDetailInfoList.size()];
								for (int i = 0; i < returnedBillDetailInfoList.size(); i++) {
									returnedBillDetailInfoList2[i] = returnedBillDetailInfoList
											.get(i);
								}
								returnedBillDto
										.setReturnedBillDetailInfoList(returnedBillDetailInfoList2);
							}
							// 填充数组
							if (resultSet2.isLast()) {
								// Exactly one DTO per Y claim, written on the last row.
								returnedBillDtoList[num] = returnedBillDto;
								num++;
							}
							BLUploadedReturnedBillInfoDateAction returnedBillInfoBLAction = new BLUploadedReturnedBillInfoDateAction();
							UploadedReturnedBillInfoDateDto returnedBillInfoDateDto = new UploadedReturnedBillInfoDateDto();
							returnedBillInfoDateDto.setBatchNo(batchNo);
							returnedBillInfoDateDto.setCaseNumber(caseNumber);
							returnedBillInfoDateDto.setPayeeName(resultSet2
									.getString("payeename"));
							returnedBillInfoDateDto.setPayeeBankName(resultSet2
									.getString("payeebankname"));
							returnedBillInfoDateDto
									.setPayeeDepositBank(resultSet2
											.getString("payeedepositbank"));
							returnedBillInfoDateDto
									.setPayeeAccountNumber(resultSet2
											.getString("payeeaccountnumber"));
							returnedBillInfoDateDto.setPolicyNo(policyNumber);
							returnedBillInfoDateDto.setMainSerialNo(pSerialNo);
							returnedBillInfoDateDto.setSerialNo(serialNo);
							returnedBillInfoDateDto
									.setReturnedBillAmount(resultSet2
											.getDouble("payreffee"));
							returnedBillInfoDateDto
									.setReturnedBillDate(returnedBillDate);
							returnedBillInfoDateDto.setInputDate(new DateTime(
									new Date(), 16));
							// Stamp and log copy share one try; a failure is printed and the next
							// row is processed.
							try {
								//更新原平台信息
									dbpool3
											.executeUpdate(" update prpjpayrefrec set tpuploadflag = '1',batchNoAndSerialNo='"+batchNo+pSerialNo+caseNumber+"'" +
													" where certitype = '"
													+ resultSet2.getString("certitype")
													+ "' and certino = '"
													+ resultSet2.getString("certino")
													+ "'"
													+ " and serialno = '"
													+ resultSet2.getString("serialno")
													+ "' and payrefreason = '"
													+ resultSet2
															.getString("payrefreason")
													+ "' and payreftimes = '"
													+ resultSet2
															.getString("payreftimes")
													+ "'");
									returnedBillInfoBLAction
											.insert(dbManager,
													returnedBillInfoDateDto);
							} catch (Exception e) {
								e.printStackTrace();
							}
	
							serialNo++;
						}
						// Commits the Y claim's stamps and copies and frees dbpool3 for the next
						// claim.
						dbpool3.commitTransaction();
						dbpool3.close();
						resultSet2.close();
					} else {
						// Count-plus-one for C rows, windowed on payrefdate.
						int pSerialNo = 0;
						//生成主序号
						String strSQLP = "select count(1) as uploadTimes from prpjpayrefrec r where r.certitype='C' and (r.flag is null or r.flag='1' or r.flag='3') and r.riskcode in ("
								+ riskCodes
								+ ")"
								+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is not null and r.tpuploadflag is not null"
								+ " and r.payrefdate between to_date('"
								+ starttime
								+ "','yyyy-mm-dd hh24:mi:ss') "
								+ " and to_date('"
								+ endtime
								+ "','yyyy-mm-dd hh24:mi:ss') and r.claimno='"
								+ resultSet.getString("claimno") + "'";

						ResultSet resultSetP = dbpoolP.query(strSQLP);
						if (resultSetP.next()) {
							pSerialNo = Integer.parseInt(resultSetP.getInt(1)
									+ "") + 1;
						}
						resultSetP.close();
						
						// C detail rows with farmer and payee columns. payrefdate is added as
						// column 8, which keeps payreffee at column 7.
						String strSQL2 = "Select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,r.payrefreason,r.payreffee,r.payrefdate,r.payrefdatetime,c.farmername,c.farmeridtype,"
								+ "c.farmeridnumber,c.payeename,c.payeebankname,c.payeedepositbank,c.payeeaccountnumber FROM "
								+ "prpjallinpaytraderesult a,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r,uploadedClaimPayInfoDate c Where a.backdate is Not Null and "
								+ "to_date(a.operatordate, 'yyyy-mm-dd hh24:mi:ss') between to_date('"
								+ starttime
								+ "','yyyy-mm-dd hh24:mi:ss') and to_date('"
								+ endtime
								+ "','yyyy-mm-dd hh24:mi:ss')"
								+ " and de.batchno=a.batchno and de.resno=a.resno and p.packno=de.packno and p.paymentno=de.visaserialno and r.certitype=p.certitype"
								+ " and r.certino=p.certino and r.serialno=p.serialno and r.payrefreason=p.payrefreason and r.payreftimes=p.payreftimes"
								+ " and r.certitype = 'C' and r.riskcode in ("
								+ riskCodes
								+ ") and r.payrefstate in ('10', '11')"
								+ " and r.payrefdate is not null and r.uploadflag is not null and r.tpuploadflag is null and r.certitype=c.certitype and r.certino=c.certino"
								+ " and r.serialno=c.serialno and r.payrefreason=c.payrefreason and r.payreftimes=c.payreftimes and r.claimno='"
								+ resultSet.getString("claimno") + "'"
								+ " union all"
								+ " Select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,r.payrefreason,r.payreffee,r.payrefdate,r.payrefdatetime,"
								+ "c.farmername,c.farmeridtype,c.farmeridnumber,c.payeename,c.payeebankname,c.payeedepositbank,c.payeeaccountnumber"
								+ " FROM prpjbatchbacktrade a ,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r,uploadedClaimPayInfoDate c"
								+ " Where to_date(a.operatordate, 'yyyy-mm-dd hh24:mi:ss') between to_date('"
								+ starttime
								+ "', 'yyyy-mm-dd hh24:mi:ss')"
								+ " and to_date('"
								+ endtime
								+ "', 'yyyy-mm-dd hh24:mi:ss') and de.merseqid=a.merseqid and p.packno=de.packno and"
								+ " p.paymentno=de.visaserialno and r.certitype=p.certitype and r.certino=p.certino and r.serialno=p.serialno and"
								+ " r.payrefreason=p.payrefreason and r.payreftimes=p.payreftimes and r.certitype = 'C'"
								+ " and r.riskcode in ("
								+ riskCodes
								+ ") "
								+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null"
								+ " and r.uploadflag is not null and r.tpuploadflag is null and r.certitype=c.certitype and r.certino=c.certino and r.serialno=c.serialno"
								+ " and r.payrefreason=c.payrefreason and r.payreftimes=c.payreftimes and r.claimno='"
								+ resultSet.getString("claimno") + "'";

						ResultSet resultSet2 = dbpool2.query(strSQL2);
						int rowCount2 = 0;
						resultSet2.last();
						rowCount2 = resultSet2.getRow();
						resultSet2.beforeFirst();
						// 无可上传的明细，标记后跳过该赔案
						if (rowCount2 == 0) {
							// No detail rows: the claim's C rows get flag 3 and the claim is
							// skipped.
							dbpoolU.beginTransaction();
							dbpoolU.executeUpdate(" update prpjpayrefrec r set r.tpuploadflag = '3',r.batchNoAndSerialNo='"+batchNo+pSerialNo+"'" +
									" where r.certitype='C' and r.riskcode in ("+riskCodes+")" +
											" and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is not null and r.uploadflag<>'3' " +
											" and r.claimno = '"+resultSet.getString("claimno")+"'");
			                dbpoolU.commitTransaction();
			                rowCount--;
							continue;
						}
						List<ReturnedBillDetailInfo> returnedBillDetailInfoList = new ArrayList<ReturnedBillDetailInfo>();
						// 退票日期
						DateTime returnedBillDate = null;
						// 保单号码变量
						String policyNumber = "";
						// 单证号码变量
						String caseNumber = "";
						// 退票金额
						double returnedBillAmount = 0;
						// 退票类型
						String returnedBillType = "";
						// 农户数
						long farmerCount = 0;
						// Opens the per-claim transaction that holds this C claim's stamps and log
						// copies.
						dbpool3.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						dbpool3.beginTransaction();
						dbManager = dbpool3.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
						// 明细序号
						long serialNo = 1;
						while (resultSet2.next()) {
							// 保单号码
							policyNumber = resultSet2.getString("policyno");
							// 单证号码
							caseNumber = resultSet2.getString("certino");
							// 退票类型
							if("C".equals(resultSet2.getString("certitype"))){
								returnedBillType = "01";
							}else if("Y".equals(resultSet2.getString("certitype"))){
								returnedBillType = "02";
							}else if("E".equals(resultSet2.getString("certitype"))){
								returnedBillType = "03";
							}
							// 退票日期
							String rBDate = resultSet2.getTimestamp("PayRefDate") + "";
							// Same length-19 rule as on the Y branch, applied to the PayRefDate
							// column.
							if(rBDate.length()!=19) {
								rBDate+=" 00:00:00";
							}
							returnedBillDate = new DateTime(rBDate, 16);
							// 退票金额
							returnedBillAmount += resultSet2.getDouble(7);
							// 农户数
							farmerCount++;

							// One detail entry per row, numbered by serialNo under the shared main
							// serial number.
							ReturnedBillDetailInfo returnedBillDetailInfo = new ReturnedBillDetailInfo();
							returnedBillDetailInfo.setPolicyNumber(resultSet2
									.getString("policyno"));
							returnedBillDetailInfo.setCaseNumber(resultSet2
									.getString("certino"));
							returnedBillDetailInfo.setFarmerName(resultSet2
									.getString("farmername"));
							
							// Passes 01, 71, 72 and 73 through and sends every other value as 99.
							if ("01"
									.equals(resultSet2.getString("farmeridtype"))) {
								returnedBillDetailInfo.setFarmerIDType("01");
							} else if ("71".equals(resultSet2
									.getString("farmeridtype"))) {
								returnedBillDetailInfo.setFarmerIDType("71");
							} else if ("72".equals(resultSet2
									.getString("farmeridtype"))) {
								returnedBillDetailInfo.setFarmerIDType("72");
							} else if ("73".equals(resultSet2
									.getString("farmeridtype"))) {
								returnedBillDetailInfo.setFarmerIDType("73");
							} else {
								returnedBillDetailInfo.setFarmerIDType("99");
							}
							returnedBillDetailInfo.setFarmerIDNumber(resultSet2
									.getString("farmeridnumber"));
							returnedBillDetailInfo.setPayeeName(resultSet2
									.getString("payeename"));
							returnedBillDetailInfo.setPayeeBankName(resultSet2
									.getString("payeebankname"));
							returnedBillDetailInfo
									.setPayeeDepositBank(resultSet2
											.getString("payeedepositbank"));
							returnedBillDetailInfo
									.setPayeeAccountNumber(resultSet2
											.getString("payeeaccountnumber"));
							returnedBillDetailInfo.setReturnedBillAmount(resultSet2
									.getDouble("payreffee"));
							returnedBillDetailInfo
									.setReturnedBillDate(returnedBillDate);
							returnedBillDetailInfo.setMainSerialNo(pSerialNo);
							returnedBillDetailInfo.setSerialNo(serialNo);
							returnedBillDetailInfoList.add(returnedBillDetailInfo);
							BLUploadedReturnedBillInfoDateAction returnedBillInfoBLAction = new BLUploadedReturnedBillInfoDateAction();
							UploadedReturnedBillInfoDateDto returnedBillInfoDateDto = new UploadedReturnedBillInfoDateDto();
							returnedBillInfoDateDto.setBatchNo(batchNo);
							returnedBillInfoDateDto.setCaseNumber(caseNumber);
							returnedBillInfoDateDto.setFarmerName(resultSet2
									.getString("farmername"));
							returnedBillInfoDateDto.setFarmerIDType(resultSet2
									.getString("farmeridtype"));
							returnedBillInfoDateDto.setFarmerIDNumber(resultSet2
									.getString("farmeridnumber"));
							returnedBillInfoDateDto.setPayeeName(resultSet2
									.getString("payeename"));
							returnedBillInfoDateDto.setPayeeBankName(resultSet2
									.getString("payeebankname"));
							returnedBillInfoDateDto
									.setPayeeDepositBank(resultSet2
											.getString("payeedepositbank"));
							returnedBillInfoDateDto
									.setPayeeAccountNumber(resultSet2
											.getString("payeeaccountnumber"));
							returnedBillInfoDateDto.setPolicyNo(policyNumber);
							returnedBillInfoDateDto.setMainSerialNo(pSerialNo);
							returnedBillInfoDateDto.setSerialNo(serialNo);
							returnedBillInfoDateDto
									.setReturnedBillAmount(resultSet2
											.getDouble("payreffee"));
							returnedBillInfoDateDto
									.setReturnedBillDate(returnedBillDate);
							returnedBillInfoDateDto.setInputDate(new DateTime(
									new Date(), 16));
							// The add to the detail list sits outside this try, so a row is sent
							// even if its stamp fails.
							try {
								//更新原平台信息
									dbpool3
											.executeUpdate(" update prpjpayrefrec set tpuploadflag = '1',batchNoAndSerialNo='"+batchNo+pSerialNo+caseNumber+"'" +
													" where certitype = '"
													+ resultSet2.getString("certitype")
													+ "' and certino = '"
													+ resultSet2.getString("certino")
													+ "'"
													+ " and serialno = '"
													+ resultSet2.getString("serialno")
													+ "' and payrefreason = '"
													+ resultSet2
															.getString("payrefreason")
													+ "' and payreftimes = '"
													+ resultSet2
															.getString("payreftimes")
													+ "'");
									returnedBillInfoBLAction
											.insert(dbManager,
													returnedBillInfoDateDto);
							} catch (Exception e) {
								e.printStackTrace();
							}
	
							serialNo++;
						}
						// Commits before the main record is assembled, as in the scheduled run.
						dbpool3.commitTransaction();
						dbpool3.close();
						resultSet2.close();
						// Built once from the last row's identifiers plus the fee total and row
						// count.
						ReturnedBillDto returnedBillDto = new ReturnedBillDto();
						ReturnedBillMainInfo returnedBillMainInfo = new ReturnedBillMainInfo();
						returnedBillMainInfo.setConfirmSequenceNo("");
						returnedBillMainInfo.setCompanyCode("000126");
						returnedBillMainInfo.setPolicyNumber(policyNumber);
						returnedBillMainInfo.setCaseNumber(caseNumber);
						returnedBillMainInfo.setReturnedBillType(returnedBillType);
						returnedBillMainInfo.setReturnedBillDate(returnedBillDate);
						returnedBillMainInfo.setReturnedBillAmount(returnedBillAmount);
						
						returnedBillMainInfo.setSerialNo(pSerialNo);
						returnedBillMainInfo.setFarmerCount(farmerCount);
						returnedBillDto.setReturnedBillMainInfo(returnedBillMainInfo);
						if (returnedBillDetailInfoList.size() == 0) {
							returnedBillDto.setReturnedBillDetailInfoList(null);
						} else {
							// 循环数组赋值
							ReturnedBillDetailInfo[] returnedBillDetailInfoList2 = new ReturnedBillDetailInfo[returnedBillDetailInfoList.size()];
							for (int i = 0; i < returnedBillDetailInfoList.size(); i++) {
								returnedBillDetailInfoList2[i] = returnedBillDetailInfoList
										.get(i);
							}
							returnedBillDto
									.setReturnedBillDetailInfoList(returnedBillDetailInfoList2);
						}
						// 填充数组
						returnedBillDtoList[num] = returnedBillDto;
						// Advances the slot counter. The maxCount check below runs only on the C
						// branch.
						num++;
						// Keeps the largest row count seen. A claim skipped for having no rows
						// never reaches here and so never counts.
						if(maxCount<farmerCount) {
							maxCount = farmerCount;
						}
					}
					
				}
				resultSet.close();
				// Sends the claim count minus the skipped claims, as in the scheduled run.
				clientInfo.setListSize(rowCount);
				// 判断文件大小上传
				int size = Integer.parseInt(SysConfig.getProperty("XmlSize"));
				XStream myXstream = new XStream();
				String xml1 = myXstream.toXML(returnedBillDtoList);
				String xml2 = myXstream.toXML(clientInfo);
				// 判断文件大小
				int length = xml1.getBytes().length + xml2.getBytes().length;
				// Forces async 1 at or above XmlSize bytes, measured as in the scheduled run.
				if (length >= size) {
					// 超过配置的大小要设置为异步
					clientInfo.setAsync("1");
				}
				System.out.println("-------------开始上传平台---------------");
				ReturnedBillResponseDto responseDto = null;
				try {
					// A thrown exception leaves responseDto null, and nothing is added to message
					// for this pass.
					responseDto = facade.uploadReturnedBillInfo(clientInfo, returnedBillDtoList);
				} catch (Exception e) {
					// Flags every row stamped with this batch's prefix as 2, including the rows
					// marked 3 in the pass.
					DbPool dbpool_Exception = new DbPool();
					dbpool_Exception.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
					dbpool_Exception.beginTransaction();
					dbpool_Exception.executeUpdate(" update prpjpayrefrec set tpuploadflag = '2' where batchNoAndSerialNo like '"+batchNo+"%'");
					dbpool_Exception.commitTransaction();
					dbpool_Exception.close();
					e.printStackTrace();
				}
				System.out.println("-------------上传平台结束---------------");
				if (responseDto != null) {
					// Appended once per response. A null description is added as the text null,
					// since Java string concatenation renders null that way.
					message+=responseDto.getErrorDesc()+"<br/>";
					String reBatchNo = responseDto.getBatchNo();
					ReturnedBillResultInfo[] resultList = responseDto.getReturnedBillResultInfoList();
					
					//更新原平台日志记录
					BLPaymentUploadPTLogAction blPaymentUploadPTLogAction = new BLPaymentUploadPTLogAction();
					DBManager dbmanagerRS = new DBManager();
					DbPool dbpoolRS = new DbPool();
					// Per-record results are logged and flagged one entry at a time, as in the
					// scheduled run.
					if (resultList != null && resultList.length>0) {
						// 插入数据库表
						for (int i = 0; i < resultList.length; i++) {
							// 写入日志表
							dbmanagerRS.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
							dbmanagerRS.beginTransaction();
							dbpoolRS.setDBManager(dbmanagerRS);
							// 返回结果表
							PaymentUploadPTLogDto dto = new PaymentUploadPTLogDto();
							dto.setBatchNo(reBatchNo);
							dto.setCaseNumber(resultList[i].getCaseNumber());
							if (resultList[i].getSerialNo() == null) {
								dto.setSerialNo(1);
							} else {
								dto.setSerialNo(resultList[i].getSerialNo());
							}
							dto.setSerialNo2(i + 1);
							dto.setResponseCode(resultList[i].getResponseCode());
							dto.setErrorCode(resultList[i].getErrorCode());
							dto.setErrorDesc(resultList[i].getErrorDesc());

							dto.setInputDate(new DateTime(new Date(),16));
							try {
								//更改原平台上传标志
								if (!"1".equals(resultList[i].getResponseCode())) {
										// Any code other than 1 replaces the flag on the row whose
										// stamp equals the returned batch number, serial number
										// and case number joined.
										dbpoolRS.executeUpdate(" update prpjpayrefrec set tpuploadflag = '"+escapeSql(resultList[i].getResponseCode())+"'" +
												" where batchNoAndSerialNo = '"+escapeSql(reBatchNo+ resultList[i].getSerialNo()
												+ resultList[i].getCaseNumber()) + "'");
								}
								blPaymentUploadPTLogAction.insert(dbmanagerRS, dto);
							} catch (Exception e) {
								e.printStackTrace();
							}
							dbmanagerRS.commitTransaction();
							dbmanagerRS.close();
						}
					}else{
						// 写入日志表
						dbmanagerRS.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						// Without per-record results, one log row is written and the returned
						// batch's rows are flagged 2.
						dbmanagerRS.beginTransaction();
						dbpoolRS.setDBManager(dbmanagerRS);
						// 返回结果表
						PaymentUploadPTLogDto dto = new PaymentUploadPTLogDto();
						dto.setBatchNo(reBatchNo);
						dto.setSerialNo(1);
						dto.setSerialNo2(1);
						dto.setResponseCode(responseDto.getResponseCode());
						dto.setErrorCode(responseDto.getErrorCode());
						dto.setErrorDesc(responseDto.getErrorDesc());
						dto.setInputDate(new DateTime(new Date(),16));
						try {
							blPaymentUploadPTLogAction.insert(dbmanagerRS, dto);
							// The returned batch number is escaped for LIKE so that its
							// underscores and percents match literally.
							dbpoolRS.executeUpdate(" update prpjpayrefrec set tpuploadflag = '2' where batchNoAndSerialNo like '"+escapeLike(reBatchNo)+"%' escape '\\'");
						} catch (Exception e) {
							e.printStackTrace();
						}
						dbmanagerRS.commitTransaction();
						dbmanagerRS.close();
					}
					
				} else {
					// 写入日志表
					DBManager dbmanagerRS = new DBManager();
					DbPool dbpoolRS = new DbPool();
					dbmanagerRS.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
					dbmanagerRS.beginTransaction();
					dbpoolRS.setDBManager(dbmanagerRS);
					// 返回结果表
					PaymentUploadPTLogDto dto = new PaymentUploadPTLogDto();
					BLPaymentUploadPTLogAction blPaymentUploadPTLogAction = new BLPaymentUploadPTLogAction();
					dto.setBatchNo(batchNo);
					dto.setSerialNo(1);
					dto.setSerialNo2(1);
					dto.setInputDate(new DateTime(new Date(),16));

					try {
						blPaymentUploadPTLogAction.insert(dbmanagerRS,dto);
						dbpoolRS.executeUpdate(" update prpjpayrefrec set tpuploadflag = '2' where batchNoAndSerialNo like '"+batchNo+"%'");
					} catch (Exception e) {
						e.printStackTrace();
					}
					dbmanagerRS.commitTransaction();
					dbmanagerRS.close();
					// 返回平台通讯异常，继续后面的流程
				}
			}
			// message is still empty when no call returned a response, either because the first
			// selection was empty or because every call threw. Both cases get this not-found text.
			if("".equals(message)) {
				message="未查到历史退票信息！";
			}
		} catch (Exception e) {
			if("".equals(message)) {
				message="退票信息上传失败！";
			}
			e.printStackTrace();
			// Rolls back and closes the per-claim connection before the exception is rethrown to
			// the caller.
			dbpool3.rollbackTransaction();
			dbpool3.close();
			throw e;
		} finally {
			dbpool.close();
			dbpool2.close();
			dbpoolP.close();
			dbpoolU.close();
		}
		// The elapsed time is end minus start in milliseconds; a call that ran one and a half
		// seconds reports 1500.
		long end = new Date().getTime();
		String aPIEndTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		System.out.println(aPIEndTime);
		System.out.println(end - start);
		// The result text is meant for HTML display, with <br/> between the parts, and ends with
		// maxCount.
		return message+"    用时："+(end-start)+"毫秒，开始时间："+apiStartTime+"，结束时间："+aPIEndTime+"<br/>最大单笔交易分户量:"+maxCount;
	}

	/**
	 * Resends rows whose tpuploadflag is 0 in a caller-given window, optionally for one
	 * certificate number. It differs from the history upload in several ways: the selection flag,
	 * the certificate filter, a fixed data type 2, a serial number derived from PayRefTimes, and
	 * an extra log update for C rows. The result holds the error descriptions, the elapsed time
	 * and the start and end times.
	 */
	public String reUploadReturnedBillInfo(String certiNo, String starttime, String endtime) throws Exception {
		long start = new Date().getTime();
		String apiStartTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		System.out.println(apiStartTime);
		String message="";
		// 转义单引号，防止拼接SQL时被注入
		if (certiNo != null) {
			// certiNo is quoted into the SQL below, so its quotes are doubled like the times. A
			// null argument stays null.
			certiNo = certiNo.replace("'", "''");
		}
		if (starttime != null) {
			starttime = starttime.replace("'", "''");
		}
		if (endtime != null) {
			endtime = endtime.replace("'", "''");
		}
		DbPool dbpool = new DbPool();
		DbPool dbpool2 = new DbPool();
		DbPool dbpool3 = new DbPool();
		DbPool dbpoolP = new DbPool();
		DbPool dbpoolU = new DbPool();
		DBManager dbManager = new DBManager();
		try {
			// Same pool roles as in the other two methods.
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool2.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpoolP.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpoolU.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			// 初始化服务
			AIPWebServiceImplServiceLocator serviceLocator = new AIPWebServiceImplServiceLocator();
			String endpoint = new URL(AppConfig
					.get("sysconst.UPLOADPAY_ADDRESS")).toString();
			AIPWebService facade = serviceLocator
					.getAIPWebServiceImplPort(new URL(endpoint));
			Date curDate = new Date();
			// 每次从数据库查询的行数
			int maxUploadPayNumber = Integer.parseInt(SysConfig
					.getProperty("ReturnedBill_ListSize"));
			// 同步异步标记
			String asyncFlag = SysConfig.getProperty("ReturnedBill_AsyncFlag");
			// 获取平台可识别的险种代码信息
			String riskCodes = AppConfig.get("sysconst.NXPT_RISKCODES");

			// Loops until no row in the window has tpuploadflag 0. Every stamp written below sets
			// 1 or 3, taking the row out of the next selection.
			while (true) {
				BLGetMaxNo blgm = new BLGetMaxNo();
				String batchNo = blgm.getMaxNo("000126");
				ClientInfo clientInfo = new ClientInfo();
				clientInfo.setUser(AppConfig.get("sysconst.UPLOADPAY_USERNAME"));
				clientInfo.setPassword(EncryptUtils.md5(AppConfig
						.get("sysconst.UPLOADPAY_PASSWORD")));
				clientInfo.setInsuranceCompanyCode("000126");
				clientInfo.setRequestType("1");
				// Fixed at 2 here, unlike the history method's caller-given value.
				clientInfo.setDataType("2");
				clientInfo.setAsync(asyncFlag);
				clientInfo.setBatchNo(batchNo);
				// Builds the union in pieces so that the certificate filter can be inserted into
				// each half. Eligible rows must have tpuploadflag 0 rather than null.
				String strSQL = "select * from (select re.claimno,re.certitype from "
						+ "(Select r.claimno,r.certitype FROM "
						+ " prpjallinpaytraderesult a,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r"
						+ " Where a.backdate is Not Null and "
						+ "to_date(a.operatordate,'yyyy-mm-dd hh24:mi:ss') "
						+ "between to_date('"
						+ starttime
						+ "','yyyy-mm-dd hh24:mi:ss')"
						+ " and to_date('"
						+ endtime
						+ "','yyyy-mm-dd hh24:mi:ss') and de.batchno = a.batchno and de.resno = a.resno and p.packno = de.packno"
						+ " and p.paymentno = de.visaserialno and r.certitype = p.certitype and r.certino = p.certino and r.serialno = p.serialno and r.payrefreason = p.payrefreason"
						+ " and r.payreftimes = p.payreftimes and r.certitype in ('C','Y') and r.riskcode in ("
						+ riskCodes + ")"
						+ " and r.payrefstate in ('10','11') and r.payrefdate is not null and r.uploadflag is not null and r.uploadflag<>'3' and r.tpuploadflag='0' ";
						// Added whenever certiNo is not the empty string. An empty certiNo resends
						// every row with flag 0 in the window.
						if (strSQL != null && !"".equals(certiNo)) {
							strSQL += " and r.certino='" + certiNo + "' ";
						}
						strSQL +=" union all"
						+ " Select r.claimno,r.certitype FROM "
						+ " prpjbatchbacktrade a,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r"
						+ " Where to_date(a.operatordate,'yyyy-mm-dd hh24:mi:ss')"
						+ " between to_date('"
						+ starttime
						+ "','yyyy-mm-dd hh24:mi:ss')"
						+ " and to_date('"
						+ endtime
						+ "','yyyy-mm-dd hh24:mi:ss') and de.merseqid = a.merseqid and p.packno = de.packno and p.paymentno = de.visaserialno"
						+ " and r.certitype = p.certitype and r.certino = p.certino and r.serialno = p.serialno and r.payrefreason = p.payrefreason and r.payreftimes = p.payreftimes"
						+ " and r.certitype in ('C','Y') and r.riskcode in ("
						+ riskCodes
						+ ") and r.payrefstate in ('10','11') and r.payrefdate is not null"
						+ " and r.uploadflag is not null and r.uploadflag<>'3' and r.tpuploadflag='0'";
						// The same filter on the second half, so both trade sources are narrowed
						// to the one certificate number.
						if (strSQL != null && !"".equals(certiNo)) {
							strSQL += " and r.certino='" + certiNo + "' ";
						}
						// Closes the inner query, groups duplicates away and keeps at most
						// ReturnedBill_ListSize claims in claimno order.
						strSQL += " ) re group by re.claimno,re.certitype order by re.claimno) "
						+ "where rownum <=" + maxUploadPayNumber;
				ResultSet resultSet = dbpool.query(strSQL);
				int rowCount = 0;
				resultSet.last();
				rowCount = resultSet.getRow();
				resultSet.beforeFirst();
				// Ends the loop once no eligible claim is left in the window.
				if (rowCount <= 0) {
					break;
				}
				ReturnedBillDto[] returnedBillDtoList = new ReturnedBillDto[rowCount];
				// 数组计数器
				int num = 0;
				while(resultSet.next()) {
					// E类单证不上传
					if("E".equals(resultSet.getString("certitype"))) {
						continue;
					}
					// Y and C claims branch as in the other methods.
					if("Y".equals(resultSet.getString("certitype"))) {
						// Here the main serial number is ten times the smallest PayRefTimes among
						// the claim's rows with flag 0, plus one. A minimum of 2 gives 21. MIN
						// over no rows yields NULL, which getInt reads as 0, giving 1.
						int pSerialNo = 0;
						//生成主序号
						String strSQLP = "select MIN(PayRefTimes) as PayRefTimes from prpjpayrefrec r where r.certitype='Y' and (r.flag is null or r.flag='1' or r.flag='3') and r.riskcode in ("
								+ riskCodes
								+ ")"
								+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is not null and r.tpuploadflag='0'"
								+ " and r.payrefdatetime between to_date('"
								+ starttime
								+ "','yyyy-mm-dd hh24:mi:ss') "
								+ " and to_date('"
								+ endtime
								+ "','yyyy-mm-dd hh24:mi:ss') and r.claimno='"
								+ resultSet.getString("claimno") + "'";

						ResultSet resultSetP = dbpoolP.query(strSQLP);
						if (resultSetP.next()) {
							// A MIN aggregate returns exactly one row, so next always succeeds and
							// the formula is always applied.
							pSerialNo = Integer.parseInt(resultSetP.getInt(1)
									+ "") * 10 + 1;
						}
						resultSetP.close();
						
						// Reads the claim's Y rows with flag 0 and joins the prepaid payee table
						// on the five-column key.
						String strSQL2 = "Select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,r.payrefreason,r.payreffee,r.payrefdatetime,"
								+ "c.payeename,c.payeebankname,c.payeedepositbank,c.payeeaccountnumber FROM "
								+ "prpjallinpaytraderesult a,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r,uploadedPrepaidPayInfoDate c Where a.backdate is Not Null and "
								+ "to_date(a.operatordate, 'yyyy-mm-dd hh24:mi:ss') between to_date('"
								+ starttime
								+ "','yyyy-mm-dd hh24:mi:ss') and to_date('"
								+ endtime
								+ "','yyyy-mm-dd hh24:mi:ss')"
								+ " and de.batchno=a.batchno and de.resno=a.resno and p.packno=de.packno and p.paymentno=de.visaserialno and r.certitype=p.certitype"
								+ " and r.certino=p.certino and r.serialno=p.serialno and r.payrefreason=p.payrefreason and r.payreftimes=p.payreftimes"
								+ " and r.certitype = 'Y' and r.riskcode in ("
								+ riskCodes
								+ ") and r.payrefstate in ('10', '11')"
								+ " and r.payrefdate is not null and r.uploadflag is not null and r.tpuploadflag='0' and r.certitype=c.certitype and r.certino=c.certino"
								+ " and r.serialno=c.serialno and r.payrefreason=c.payrefreason and r.payreftimes=c.payreftimes and r.claimno='"
								+ resultSet.getString("claimno") + "'"
								+ " union all"
								+ " Select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,r.payrefreason,r.payreffee,r.payrefdatetime,"
								+ "c.payeename,c.payeebankname,c.payeedepositbank,c.payeeaccountnumber"
								+ " FROM prpjbatchbacktrade a ,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r,uploadedPrepaidPayInfoDate c"
								+ " Where to_date(a.operatordate, 'yyyy-mm-dd hh24:mi:ss') between to_date('"
								+ starttime
								+ "', 'yyyy-mm-dd hh24:mi:ss')"
								+ " and to_date('"
								+ endtime
								+ "', 'yyyy-mm-dd hh24:mi:ss') and de.merseqid=a.merseqid and p.packno=de.packno and"
								+ " p.paymentno=de.visaserialno and r.certitype=p.certitype and r.certino=p.certino and r.serialno=p.serialno and"
								+ " r.payrefreason=p.payrefreason and r.payreftimes=p.payreftimes and r.certitype = 'Y'"
								+ " and r.riskcode in ("
								+ riskCodes
								+ ") "
								+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null"
								+ " and r.uploadflag is not null and r.tpuploadflag='0' and r.certitype=c.certitype and r.certino=c.certino and r.serialno=c.serialno"
								+ " and r.payrefreason=c.payrefreason and r.payreftimes=c.payreftimes and r.claimno='"
								+ resultSet.getString("claimno") + "'";

						ResultSet resultSet2 = dbpool2.query(strSQL2);
						int rowCount2 = 0;
						resultSet2.last();
						rowCount2 = resultSet2.getRow();
						resultSet2.beforeFirst();
						// 无可上传的明细，标记后跳过该赔案
						if (rowCount2 == 0) {
							// The no-detail update is the same as in the other methods. Its WHERE
							// has no flag test, so it reaches the claim's Y rows whatever their
							// current flag.
							dbpoolU.beginTransaction();
							dbpoolU.executeUpdate(" update prpjpayrefrec r set r.tpuploadflag = '3',r.batchNoAndSerialNo='"+batchNo+pSerialNo+"'" +
									" where r.certitype='Y' and r.riskcode in ("+riskCodes+")" +
											" and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is not null and r.uploadflag<>'3' " +
											" and r.claimno = '"+resultSet.getString("claimno")+"'");
			                dbpoolU.commitTransaction();
			                rowCount--;
							continue;
						}
						List<ReturnedBillDetailInfo> returnedBillDetailInfoList = new ArrayList<ReturnedBillDetailInfo>();
						// 退票日期
						DateTime returnedBillDate = null;
						// 保单号码变量
						String policyNumber = "";
						// 单证号码变量
						String caseNumber = "";
						// 退票金额
						double returnedBillAmount = 0;
						// 退票类型
						String returnedBillType = "";
						// Per-claim transaction for the Y rows being resent.
						dbpool3.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						dbpool3.beginTransaction();
						dbManager = dbpool3.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
						// 明细序号
						long serialNo = 1;
						while (resultSet2.next()) {
							// 保单号码
							policyNumber = resultSet2.getString("policyno");
							// 单证号码
							caseNumber = resultSet2.getString("certino");
							
							if("C".equals(resultSet2.getString("certitype"))){
								returnedBillType = "01";
							}else if("Y".equals(resultSet2.getString("certitype"))){
								returnedBillType = "02";
							}else if("E".equals(resultSet2.getString("certitype"))){
								returnedBillType = "03";
							}
							// 退票日期
							returnedBillDate = new DateTime(resultSet2
									.getTimestamp("payRefDatetime") + "",
									16);
							// 退票金额
							returnedBillAmount += resultSet2.getDouble(7);
							ReturnedBillDto returnedBillDto = new ReturnedBillDto();
							ReturnedBillMainInfo returnedBillMainInfo = new ReturnedBillMainInfo();
							returnedBillMainInfo.setConfirmSequenceNo("");
							returnedBillMainInfo.setCompanyCode("000126");
							returnedBillMainInfo.setPolicyNumber(policyNumber);
							returnedBillMainInfo.setCaseNumber(caseNumber);
							returnedBillMainInfo.setReturnedBillType(returnedBillType);
							returnedBillMainInfo.setReturnedBillDate(returnedBillDate);
							returnedBillMainInfo
									.setReturnedBillAmount(returnedBillAmount);
							
							returnedBillMainInfo.setSerialNo(pSerialNo);
							returnedBillMainInfo.setFarmerCount(0L);
							returnedBillDto
									.setReturnedBillMainInfo(returnedBillMainInfo);
							if (returnedBillDetailInfoList.size() == 0) {
								returnedBillDto.setReturnedBillDetailInfoList(null);
							} else {
								// 循环数组赋值
								ReturnedBillDetailInfo[] returnedBillDetailInfoList2 = new ReturnedBillDetailInfo[returnedBillDetailInfoList.size()];
								for (int i = 0; i < returnedBillDetailInfoList.size(); i++) {
									returnedBillDetailInfoList2[i] = returnedBillDetailInfoList
											.get(i);
								}
								returnedBillDto
										.setReturnedBillDetailInfoList(returnedBillDetailInfoList2);
							}
							// 填充数组
							if (resultSet2.isLast()) {
								// One DTO per Y claim, stored when the last detail row is reached.
								returnedBillDtoList[num] = returnedBillDto;
								num++;
							}
							BLUploadedReturnedBillInfoDateAction returnedBillInfoBLAction = new BLUploadedReturnedBillInfoDateAction();
							UploadedReturnedBillInfoDateDto returnedBillInfoDateDto = new UploadedReturnedBillInfoDateDto();
							returnedBillInfoDateDto.setBatchNo(batchNo);
							returnedBillInfoDateDto.setCaseNumber(caseNumber);
							returnedBillInfoDateDto.setPayeeName(resultSet2
									.getString("payeename"));
							returnedBillInfoDateDto.setPayeeBankName(resultSet2
									.getString("payeebankname"));
							returnedBillInfoDateDto
									.setPayeeDepositBank(resultSet2
											.getString("payeedepositbank"));
							returnedBillInfoDateDto
									.setPayeeAccountNumber(resultSet2
											.getString("payeeaccountnumber"));
							returnedBillInfoDateDto.setPolicyNo(policyNumber);
							returnedBillInfoDateDto.setMainSerialNo(pSerialNo);
							returnedBillInfoDateDto.setSerialNo(serialNo);
							returnedBillInfoDateDto
									.setReturnedBillAmount(resultSet2
											.getDouble("payreffee"));
							returnedBillInfoDateDto
									.setReturnedBillDate(returnedBillDate);
							returnedBillInfoDateDto.setInputDate(new DateTime(
									new Date(), 16));
							// Unlike the C branch, the Y branch does not touch the upload log
							// before restamping.
							try {
								//更新原平台信息
									dbpool3
											.executeUpdate(" update prpjpayrefrec set tpuploadflag = '1',batchNoAndSerialNo='"+batchNo+pSerialNo+caseNumber+"'" +
													" where certitype = '"
													+ resultSet2.getString("certitype")
													+ "' and certino = '"
													+ resultSet2.getString("certino")
													+ "'"
													+ " and serialno = '"
													+ resultSet2.getString("serialno")
													+ "' and payrefreason = '"
													+ resultSet2
															.getString("payrefreason")
													+ "' and payreftimes = '"
													+ resultSet2
															.getString("payreftimes")
													+ "'");
									returnedBillInfoBLAction
											.insert(dbManager,
													returnedBillInfoDateDto);
							} catch (Exception e) {
								e.printStackTrace();
							}
	
							serialNo++;
						}
						dbpool3.commitTransaction();
						dbpool3.close();
						resultSet2.close();
					} else {
						// Same PayRefTimes-based serial number, for the claim's C rows with flag
						// 0.
						int pSerialNo = 0;
						//生成主序号
						String strSQLP = "select MIN(PayRefTimes) as PayRefTimes from prpjpayrefrec r where r.certitype='C' and (r.flag is null or r.flag='1' or r.flag='3') and r.riskcode in ("
								+ riskCodes
								+ ")"
								+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is not null and r.tpuploadflag='0'"
								+ " and r.payrefdatetime between to_date('"
								+ starttime
								+ "','yyyy-mm-dd hh24:mi:ss') "
								+ " and to_date('"
								+ endtime
								+ "','yyyy-mm-dd hh24:mi:ss') and r.claimno='"
								+ resultSet.getString("claimno") + "'";

						ResultSet resultSetP = dbpoolP.query(strSQLP);
						if (resultSetP.next()) {
							pSerialNo = Integer.parseInt(resultSetP.getInt(1)
									+ "") * 10 + 1;
						}
						resultSetP.close();
						
						// C detail rows with flag 0, carrying farmer and payee columns.
						String strSQL2 = "Select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,r.payrefreason,r.payreffee,r.payrefdatetime,c.farmername,c.farmeridtype,"
								+ "c.farmeridnumber,c.payeename,c.payeebankname,c.payeedepositbank,c.payeeaccountnumber FROM "
								+ "prpjallinpaytraderesult a,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r,uploadedClaimPayInfoDate c Where a.backdate is Not Null and "
								+ "to_date(a.operatordate, 'yyyy-mm-dd hh24:mi:ss') between to_date('"
								+ starttime
								+ "','yyyy-mm-dd hh24:mi:ss') and to_date('"
								+ endtime
								+ "','yyyy-mm-dd hh24:mi:ss')"
								+ " and de.batchno=a.batchno and de.resno=a.resno and p.packno=de.packno and p.paymentno=de.visaserialno and r.certitype=p.certitype"
								+ " and r.certino=p.certino and r.serialno=p.serialno and r.payrefreason=p.payrefreason and r.payreftimes=p.payreftimes"
								+ " and r.certitype = 'C' and r.riskcode in ("
								+ riskCodes
								+ ") and r.payrefstate in ('10', '11')"
								+ " and r.payrefdate is not null and r.uploadflag is not null and r.tpuploadflag='0' and r.certitype=c.certitype and r.certino=c.certino"
								+ " and r.serialno=c.serialno and r.payrefreason=c.payrefreason and r.payreftimes=c.payreftimes and r.claimno='"
								+ resultSet.getString("claimno") + "'"
								+ " union all"
								+ " Select r.policyno,r.certino,r.certitype,r.serialno,r.payreftimes,r.payrefreason,r.payreffee,r.payrefdatetime,"
								+ "c.farmername,c.farmeridtype,c.farmeridnumber,c.payeename,c.payeebankname,c.payeedepositbank,c.payeeaccountnumber"
								+ " FROM prpjbatchbacktrade a ,prpjpackdetail de,prpjpackrefrec p,prpjpayrefrec r,uploadedClaimPayInfoDate c"
								+ " Where to_date(a.operatordate, 'yyyy-mm-dd hh24:mi:ss') between to_date('"
								+ starttime
								+ "', 'yyyy-mm-dd hh24:mi:ss')"
								+ " and to_date('"
								+ endtime
								+ "', 'yyyy-mm-dd hh24:mi:ss') and de.merseqid=a.merseqid and p.packno=de.packno and"
								+ " p.paymentno=de.visaserialno and r.certitype=p.certitype and r.certino=p.certino and r.serialno=p.serialno and"
								+ " r.payrefreason=p.payrefreason and r.payreftimes=p.payreftimes and r.certitype = 'C'"
								+ " and r.riskcode in ("
								+ riskCodes
								+ ") "
								+ " and r.payrefstate in ('10', '11') and r.payrefdate is not null"
								+ " and r.uploadflag is not null and r.tpuploadflag='0' and r.certitype=c.certitype and r.certino=c.certino and r.serialno=c.serialno"
								+ " and r.payrefreason=c.payrefreason and r.payreftimes=c.payreftimes and r.claimno='"
								+ resultSet.getString("claimno") + "'";

						ResultSet resultSet2 = dbpool2.query(strSQL2);
						int rowCount2 = 0;
						resultSet2.last();
						rowCount2 = resultSet2.getRow();
						resultSet2.beforeFirst();
						// 无可上传的明细，标记后跳过该赔案
						if (rowCount2 == 0) {
							dbpoolU.beginTransaction();
							// Marks the claim's C rows 3 and skips it when no detail row joins.
							dbpoolU.executeUpdate(" update prpjpayrefrec r set r.tpuploadflag = '3',r.batchNoAndSerialNo='"+batchNo+pSerialNo+"'" +
									" where r.certitype='C' and r.riskcode in ("+riskCodes+")" +
											" and r.payrefstate in ('10', '11') and r.payrefdate is not null and r.uploadflag is not null and r.uploadflag<>'3' " +
											" and r.claimno = '"+resultSet.getString("claimno")+"'");
			                dbpoolU.commitTransaction();
			                rowCount--;
							continue;
						}
						List<ReturnedBillDetailInfo> returnedBillDetailInfoList = new ArrayList<ReturnedBillDetailInfo>();
						// 退票日期
						DateTime returnedBillDate = null;
						// 保单号码变量
						String policyNumber = "";
						// 单证号码变量
						String caseNumber = "";
						// 退票金额
						double returnedBillAmount = 0;
						// 退票类型
						String returnedBillType = "";
						// 农户数
						long farmerCount = 0;
						dbpool3.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						dbpool3.beginTransaction();
						dbManager = dbpool3.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
						// 明细序号
						long serialNo = 1;
						// Resends each row with a new stamp built from this pass's batch number.
						while (resultSet2.next()) {
							// 保单号码
							policyNumber = resultSet2.getString("policyno");
							// 单证号码
							caseNumber = resultSet2.getString("certino");
							// 退票类型
							if("C".equals(resultSet2.getString("certitype"))){
								returnedBillType = "01";
							}else if("Y".equals(resultSet2.getString("certitype"))){
								returnedBillType = "02";
							}else if("E".equals(resultSet2.getString("certitype"))){
								returnedBillType = "03";
							}
							// 退票日期
							returnedBillDate = new DateTime(resultSet2
									.getTimestamp("PayRefDatetime") + "",
									16);
							// 退票金额
							returnedBillAmount += resultSet2.getDouble(7);
							// 农户数
							farmerCount++;

							// One detail entry per row, as in the other methods.
							ReturnedBillDetailInfo returnedBillDetailInfo = new ReturnedBillDetailInfo();
							returnedBillDetailInfo.setPolicyNumber(resultSet2
									.getString("policyno"));
							returnedBillDetailInfo.setCaseNumber(resultSet2
									.getString("certino"));
							returnedBillDetailInfo.setFarmerName(resultSet2
									.getString("farmername"));
							
							if ("01"
									.equals(resultSet2.getString("farmeridtype"))) {
								returnedBillDetailInfo.setFarmerIDType("01");
							} else if ("71".equals(resultSet2
									.getString("farmeridtype"))) {
								returnedBillDetailInfo.setFarmerIDType("71");
							} else if ("72".equals(resultSet2
									.getString("farmeridtype"))) {
								returnedBillDetailInfo.setFarmerIDType("72");
							} else if ("73".equals(resultSet2
									.getString("farmeridtype"))) {
								returnedBillDetailInfo.setFarmerIDType("73");
							} else {
								returnedBillDetailInfo.setFarmerIDType("99");
							}
							returnedBillDetailInfo.setFarmerIDNumber(resultSet2
									.getString("farmeridnumber"));
							returnedBillDetailInfo.setPayeeName(resultSet2
									.getString("payeename"));
							returnedBillDetailInfo.setPayeeBankName(resultSet2
									.getString("payeebankname"));
							returnedBillDetailInfo
									.setPayeeDepositBank(resultSet2
											.getString("payeedepositbank"));
							returnedBillDetailInfo
									.setPayeeAccountNumber(resultSet2
											.getString("payeeaccountnumber"));
							returnedBillDetailInfo.setReturnedBillAmount(resultSet2
									.getDouble("payreffee"));
							returnedBillDetailInfo
									.setReturnedBillDate(returnedBillDate);
							returnedBillDetailInfo.setMainSerialNo(pSerialNo);
							returnedBillDetailInfo.setSerialNo(serialNo);
							returnedBillDetailInfoList.add(returnedBillDetailInfo);
							BLUploadedReturnedBillInfoDateAction returnedBillInfoBLAction = new BLUploadedReturnedBillInfoDateAction();
							UploadedReturnedBillInfoDateDto returnedBillInfoDateDto = new UploadedReturnedBillInfoDateDto();
							returnedBillInfoDateDto.setBatchNo(batchNo);
							returnedBillInfoDateDto.setCaseNumber(caseNumber);
							returnedBillInfoDateDto.setFarmerName(resultSet2
									.getString("farmername"));
							returnedBillInfoDateDto.setFarmerIDType(resultSet2
									.getString("farmeridtype"));
							returnedBillInfoDateDto.setFarmerIDNumber(resultSet2
									.getString("farmeridnumber"));
							returnedBillInfoDateDto.setPayeeName(resultSet2
									.getString("payeename"));
							returnedBillInfoDateDto.setPayeeBankName(resultSet2
									.getString("payeebankname"));
							returnedBillInfoDateDto
									.setPayeeDepositBank(resultSet2
											.getString("payeedepositbank"));
							returnedBillInfoDateDto
									.setPayeeAccountNumber(resultSet2
											.getString("payeeaccountnumber"));
							returnedBillInfoDateDto.setPolicyNo(policyNumber);
							returnedBillInfoDateDto.setMainSerialNo(pSerialNo);
							returnedBillInfoDateDto.setSerialNo(serialNo);
							returnedBillInfoDateDto
									.setReturnedBillAmount(resultSet2
											.getDouble("payreffee"));
							returnedBillInfoDateDto
									.setReturnedBillDate(returnedBillDate);
							returnedBillInfoDateDto.setInputDate(new DateTime(
									new Date(), 16));
							// Before a C row is restamped, log rows for its certificate number
							// that carry the error code and description written in this statement
							// get falg set to RE. This happens inside the claim's transaction, so
							// a failure here skips the restamp and the log copy for this row.
							try {
								//更新原平台信息
									dbpool3.executeUpdate(" update paymentUploadPTLog set falg = 'RE' "+
																	" where casenumber = '"+resultSet2.getString("certino")+"'"+
																	" and errorcode = '2005' and errordesc = '退票主信息已上传,请勿重复上传'");
									// The new stamp replaces the old one, so response handling for
									// this pass matches this pass's batch number.
									dbpool3
											.executeUpdate(" update prpjpayrefrec set tpuploadflag = '1',batchNoAndSerialNo='"+batchNo+pSerialNo+caseNumber+"'" +
													" where certitype = '"
													+ resultSet2.getString("certitype")
													+ "' and certino = '"
													+ resultSet2.getString("certino")
													+ "'"
													+ " and serialno = '"
													+ resultSet2.getString("serialno")
													+ "' and payrefreason = '"
													+ resultSet2
															.getString("payrefreason")
													+ "' and payreftimes = '"
													+ resultSet2
															.getString("payreftimes")
													+ "'");
									returnedBillInfoBLAction
											.insert(dbManager,
													returnedBillInfoDateDto);
							} catch (Exception e) {
								e.printStackTrace();
							}
	
							serialNo++;
						}
						// Commits the log marks, stamps and copies of the C claim together.
						dbpool3.commitTransaction();
						dbpool3.close();
						resultSet2.close();
						// One main record per C claim, from the last row's identifiers plus the
						// total and the count.
						ReturnedBillDto returnedBillDto = new ReturnedBillDto();
						ReturnedBillMainInfo returnedBillMainInfo = new ReturnedBillMainInfo();
						returnedBillMainInfo.setConfirmSequenceNo("");
						returnedBillMainInfo.setCompanyCode("000126");
						returnedBillMainInfo.setPolicyNumber(policyNumber);
						returnedBillMainInfo.setCaseNumber(caseNumber);
						returnedBillMainInfo.setReturnedBillType(returnedBillType);
						returnedBillMainInfo.setReturnedBillDate(returnedBillDate);
						returnedBillMainInfo.setReturnedBillAmount(returnedBillAmount);
						
						returnedBillMainInfo.setSerialNo(pSerialNo);
						returnedBillMainInfo.setFarmerCount(farmerCount);
						returnedBillDto.setReturnedBillMainInfo(returnedBillMainInfo);
						if (returnedBillDetailInfoList.size() == 0) {
							returnedBillDto.setReturnedBillDetailInfoList(null);
						} else {
							// 循环数组赋值
							ReturnedBillDetailInfo[] returnedBillDetailInfoList2 = new ReturnedBillDetailInfo[returnedBillDetailInfoList.size()];
							for (int i = 0; i < returnedBillDetailInfoList.size(); i++) {
								returnedBillDetailInfoList2[i] = returnedBillDetailInfoList
										.get(i);
							}
							returnedBillDto
									.setReturnedBillDetailInfoList(returnedBillDetailInfoList2);
						}
						// 填充数组
						returnedBillDtoList[num] = returnedBillDto;
						num++;
					}
					
				}
				resultSet.close();
				// Claim count minus skipped claims, as elsewhere.
				clientInfo.setListSize(rowCount);
				// 判断文件大小上传
				int size = Integer.parseInt(SysConfig.getProperty("XmlSize"));
				XStream myXstream = new XStream();
				String xml1 = myXstream.toXML(returnedBillDtoList);
				String xml2 = myXstream.toXML(clientInfo);
				// 判断文件大小
				int length = xml1.getBytes().length + xml2.getBytes().length;
				if (length >= size) {
					// 超过配置的大小要设置为异步
					clientInfo.setAsync("1");
				}
				System.out.println("-------------开始上传平台---------------");
				ReturnedBillResponseDto responseDto = null;
				try {
					// A thrown exception is printed after the batch's rows are flagged 2.
					responseDto = facade.uploadReturnedBillInfo(clientInfo, returnedBillDtoList);
				} catch (Exception e) {
					// Flags all rows stamped with this pass's batch prefix as 2 on a separate
					// connection.
					DbPool dbpool_Exception = new DbPool();
					dbpool_Exception.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
					dbpool_Exception.beginTransaction();
					dbpool_Exception.executeUpdate(" update prpjpayrefrec set tpuploadflag = '2' where batchNoAndSerialNo like '"+batchNo+"%'");
					dbpool_Exception.commitTransaction();
					dbpool_Exception.close();
					e.printStackTrace();
				}
				System.out.println("-------------上传平台结束---------------");
				if (responseDto != null) {
					String reBatchNo = responseDto.getBatchNo();
					// Appended once per response, as in the history method.
					message+=responseDto.getErrorDesc()+"<br/>";
					ReturnedBillResultInfo[] resultList = responseDto.getReturnedBillResultInfoList();
					
					//更新原平台日志记录
					BLPaymentUploadPTLogAction blPaymentUploadPTLogAction = new BLPaymentUploadPTLogAction();
					DBManager dbmanagerRS = new DBManager();
					DbPool dbpoolRS = new DbPool();
					if (resultList != null && resultList.length>0) {
						// 插入数据库表
						for (int i = 0; i < resultList.length; i++) {
							// 写入日志表
							dbmanagerRS.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
							dbmanagerRS.beginTransaction();
							dbpoolRS.setDBManager(dbmanagerRS);
							// 返回结果表
							PaymentUploadPTLogDto dto = new PaymentUploadPTLogDto();
							dto.setBatchNo(reBatchNo);
							dto.setCaseNumber(resultList[i].getCaseNumber());
							if (resultList[i].getSerialNo() == null) {
								dto.setSerialNo(1);
							} else {
								dto.setSerialNo(resultList[i].getSerialNo());
							}
							dto.setSerialNo2(i + 1);
							dto.setResponseCode(resultList[i].getResponseCode());
							dto.setErrorCode(resultList[i].getErrorCode());
							dto.setErrorDesc(resultList[i].getErrorDesc());

							dto.setInputDate(new DateTime(new Date(),16));
							try {
								//更改原平台上传标志
								if (!"1".equals(resultList[i].getResponseCode())) {
										// Writes a non-1 response code as the flag of the matching
										// stamped row.
										dbpoolRS.executeUpdate(" update prpjpayrefrec set tpuploadflag = '"+escapeSql(resultList[i].getResponseCode())+"'" +
												" where batchNoAndSerialNo = '"+escapeSql(reBatchNo+ resultList[i].getSerialNo()
												+ resultList[i].getCaseNumber()) + "'");
								}
								blPaymentUploadPTLogAction.insert(dbmanagerRS, dto);
							} catch (Exception e) {
								e.printStackTrace();
							}
							dbmanagerRS.commitTransaction();
							dbmanagerRS.close();
						}
					}else{
						// 写入日志表
						dbmanagerRS.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						dbmanagerRS.beginTransaction();
						dbpoolRS.setDBManager(dbmanagerRS);
						// 返回结果表
						PaymentUploadPTLogDto dto = new PaymentUploadPTLogDto();
						dto.setBatchNo(reBatchNo);
						dto.setSerialNo(1);
						dto.setSerialNo2(1);
						dto.setResponseCode(responseDto.getResponseCode());
						dto.setErrorCode(responseDto.getErrorCode());
						dto.setErrorDesc(responseDto.getErrorDesc());
						dto.setInputDate(new DateTime(new Date(),16));
						try {
							blPaymentUploadPTLogAction.insert(dbmanagerRS, dto);
							// Flags every row of the returned batch as 2, matching the batch
							// number literally.
							dbpoolRS.executeUpdate(" update prpjpayrefrec set tpuploadflag = '2' where batchNoAndSerialNo like '"+escapeLike(reBatchNo)+"%' escape '\\'");
						} catch (Exception e) {
							e.printStackTrace();
						}
						dbmanagerRS.commitTransaction();
						dbmanagerRS.close();
					}
					
				} else {
					// 写入日志表
					DBManager dbmanagerRS = new DBManager();
					DbPool dbpoolRS = new DbPool();
					dbmanagerRS.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
					dbmanagerRS.beginTransaction();
					dbpoolRS.setDBManager(dbmanagerRS);
					// 返回结果表
					PaymentUploadPTLogDto dto = new PaymentUploadPTLogDto();
					BLPaymentUploadPTLogAction blPaymentUploadPTLogAction = new BLPaymentUploadPTLogAction();
					dto.setBatchNo(batchNo);
					dto.setSerialNo(1);
					dto.setSerialNo2(1);
					dto.setInputDate(new DateTime(new Date(),16));

					try {
						blPaymentUploadPTLogAction.insert(dbmanagerRS,dto);
						// Repeats the flag-2 update from the catch while writing the log row for a
						// failed call.
						dbpoolRS.executeUpdate(" update prpjpayrefrec set tpuploadflag = '2' where batchNoAndSerialNo like '"+batchNo+"%'");
					} catch (Exception e) {
						e.printStackTrace();
					}
					dbmanagerRS.commitTransaction();
					dbmanagerRS.close();
					// 返回平台通讯异常，继续后面的流程
				}
			}
			// message stays empty when no call returned a response, and then carries the
			// nothing-to-resend text.
			if("".equals(message)) {
				message+="未查到需要补传的信息！";
			}
		} catch (Exception e) {
			if("".equals(message)) {
				message="补传退票信息失败！";
			}
			e.printStackTrace();
			// Rolls back the open per-claim transaction before the exception propagates.
			dbpool3.rollbackTransaction();
			dbpool3.close();
			throw e;
		} finally {
			dbpool.close();
			dbpool2.close();
			dbpoolP.close();
			dbpoolU.close();
		}
		long end = new Date().getTime();
		String aPIEndTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		System.out.println(aPIEndTime);
		System.out.println(end - start);
		// Unlike the history method, the text carries no maximum farmer count.
		return message+"    用时："+(end-start)+"毫秒，开始时间："+apiStartTime+"，结束时间："+aPIEndTime+"<br/>";
	}

	/**
	 * String.valueOf turns null into the text null. Each single quote is then doubled so the
	 * result can sit inside a quoted SQL literal, and a'b becomes a''b. LIKE wildcards are left as
	 * they are.
	 */
	private static String escapeSql(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Prepares a value for a LIKE pattern that declares backslash as its escape character.
	 * Backslashes are doubled first, so the ones added next are not doubled again. Percent and
	 * underscore then get a backslash, and single quotes are doubled for the literal, so a_b%c'
	 * becomes a\_b\%c''.
	 */
	private static String escapeLike(Object value) {
		return String.valueOf(value).replace("\\", "\\\\").replace("%", "\\%")
				.replace("_", "\\_").replace("'", "''");
	}
}
