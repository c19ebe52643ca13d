/*
 * Uploads received or paid premium records from prpjpayrefrec to a remote web service in pages and
 * records the outcome in two log tables. Each of the three public methods follows the same path:
 * read a page of rows, turn each row into a PremiumPayDto, stamp the row and write a log row,
 * commit, call AIPWebService.uploadPremiumPayInfo, then store the per-item or overall result. The
 * uploadflag column carries each row's state between runs: null means not yet sent, '1' is set
 * just before sending, '2' marks a batch that failed, and other response codes are copied in as
 * returned. Row matching uses batchNoAndSerialNo, built as batch number, serial number and
 * certificate number joined together. Every SQL text is built by string concatenation and sent to
 * Oracle, using to_date and rownum.
 */
package com.sylarix.aip.webservice.serverImpl;

import com.sylarix.aip.webservice.server.AIPWebService;
import com.sylarix.aip.webservice.server.AIPWebServiceImplServiceLocator;
import com.sylarix.aip.webservice.server.ClientInfo;
import com.sylarix.aip.webservice.server.PremiumPayDto;
import com.sylarix.aip.webservice.server.PremiumPayMainInfo;
import com.sylarix.aip.webservice.server.PremiumPayResponseDto;
import com.sylarix.aip.webservice.server.PremiumPayResultInfo;
import com.sylarix.payment.bl.action.domain.BLPaymentUploadPTLogAction;
import com.sylarix.payment.bl.action.domain.BLUploadedPremiumPayInfoDateAction;
import com.sylarix.payment.dto.domain.PaymentUploadPTLogDto;
import com.sylarix.payment.dto.domain.UploadedPremiumPayInfoDateDto;
import com.sylarix.prpallzy.util.BLGetMaxNo;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRec;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.EncryptUtils;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.net.URL;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * 
 * @Description: 保费实收（付）信息上传农险平台定时任务接口实现类
 */
public class UploadPremiumPayInfoService {

	/**
	 * 保费实收（付）信息上传农险平台定时任务接口
	 * @throws Exception 
	 */
	public void uploadPremiumPayInfo() throws Exception{
		// Scheduled run that sends every pending record paid from the configured go-live day up to
		// the end of yesterday, one page per loop pass, until the query returns nothing;
		// exceptions are rethrown after rollback.
		System.out.println("-------------------保费实收（付）信息上传农险平台定时任务开始----------------------");
		// dbpool stays open for the whole run and holds the marking transaction of each page; the
		// result handling below opens its own short-lived connections.
		DbPool dbpool=new DbPool();
		DBManager dbManager = new DBManager();
		try{
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			
			//获取WebService服务URL
			URL url=null;
			
			AIPWebServiceImplServiceLocator locator = new AIPWebServiceImplServiceLocator(); 
			url = new URL(AppConfig.get("sysconst.UPLOADPAY_ADDRESS"));

			// The port is created once and reused for every page of this run.
			AIPWebService service = locator.getAIPWebServiceImplPort(url);	
			
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();  
			c.setTime(new Date());  
			// Moves the calendar back one day so the window ends at 23:59:59 yesterday; if the job
			// runs on day D, rows stamped on D are left for the next run.
			c.add(Calendar.DAY_OF_MONTH, -1);

			//定义开始时间
			String starttime=AppConfig.get("sysconst.NXPT_ONLINETIME")+" 00:00:00";  //农险平台上线时间
			//定义结束时间
			String endtime=sdf2.format(c.getTime())+" 23:59:59"; //昨日23:59:59
			//获取List容量
			int maxUploadPayNumber=Integer.parseInt(SysConfig.getProperty("PremiumPay_ListSize"));
			//获取异步上传标识
			String flag = SysConfig.getProperty("PremiumPay_AsyncFlag");
			//获取短期农险险种代码
			String riskcodes = AppConfig.get("sysconst.NXPT_RISKCODES");
			
			//======遍历查询短期农险有效应收保费数据，组织数据上传======
			while(true){
				//获取批次号
				String batchNo = new BLGetMaxNo().getMaxNo("000126");
				
				//======调用农险平台上传保费实收(付）接口
				//1、公共参数CLientInfo_Info赋值
				ClientInfo info = new ClientInfo();
				// A fresh ClientInfo is built for each page so that each page carries its own
				// batch number; the password is sent as the MD5 digest of the configured value,
				// not in clear.
				info.setUser(AppConfig.get("sysconst.UPLOADPAY_USERNAME"));
				info.setPassword(EncryptUtils.md5(AppConfig.get("sysconst.UPLOADPAY_PASSWORD")));
				info.setInsuranceCompanyCode("000126");
				info.setRequestType("1");
				info.setDataType("2");
				// Request type "1" and data type "2" are fixed in this method, while the async
				// flag comes from configuration.
				info.setAsync(flag);
				info.setBatchNo(batchNo);
				
				//======遍历查询短期农险有效应收保费数据，组织数据上传======
				DBPrpJpayRefRec dbprpjpayrefrec = new DBPrpJpayRefRec();
				//查询未上传过的应收保费数据
				String sql = "select * from (select * from prpjpayrefrec where certitype in ('P','E') and riskcode in ("+riskcodes+") "
						+ " and payrefstate in ('10','11') and payrefdate is not null and uploadflag is null "
						+ " and payrefdatetime between to_date('"+starttime+"','yyyy-mm-dd hh24:mi:ss') "
						+ " and to_date('"+endtime+"','yyyy-mm-dd hh24:mi:ss') order by payrefdatetime) where rownum <="+maxUploadPayNumber;
				// The inner query sorts by payrefdatetime and the outer rownum filter caps the
				// page at PremiumPay_ListSize rows, so the oldest pending rows go first. riskcodes
				// is inserted as is, so the setting must already be a comma-separated list of SQL
				// literals. Only rows with uploadflag null are read, so rows stamped on an earlier
				// pass are not read again.
				Vector<?> prpJPayRefRecs=dbprpjpayrefrec.findByConditions(sql);
				if(prpJPayRefRecs!=null && prpJPayRefRecs.size()>0){
					// The array is sized to the page and is filled by index in step with the
					// Vector.
					PremiumPayDto[] list = new PremiumPayDto[prpJPayRefRecs.size()];
					double receivedAmount = 0d;
					int serialNo = 0;
					// The transaction begins before any row is stamped, and the DBManager taken
					// from dbpool here is handed to the log insert, so the updates and log rows of
					// the page are committed together at the commit below.
					dbpool.beginTransaction();
					dbManager=dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
					for(int i=0;i<prpJPayRefRecs.size();i++) {
						PrpJpayRefRecSchema prpJPayRefRecSchema = (PrpJpayRefRecSchema)prpJPayRefRecs.get(i);
						// PayRefFee is a string; a null or non-numeric value makes
						// Double.parseDouble throw, which leaves the loop and goes to the outer
						// catch.
						receivedAmount = Double.parseDouble(prpJPayRefRecSchema.getPayRefFee());
						// The serial number is the two fields joined as text and then parsed, not
						// added: serialNo "3" and payRefTimes "2" give "32", so 32. A joined value
						// longer than int allows makes parseInt throw.
						serialNo = Integer.parseInt(prpJPayRefRecSchema.getSerialNo()+prpJPayRefRecSchema.getPayRefTimes());
						//2、组装保费实收(付)上传列表赋值
						PremiumPayDto payDto = new PremiumPayDto();
						
						//保费实收(付)上传主信息赋值
						PremiumPayMainInfo payinfo = new PremiumPayMainInfo();
						payinfo.setCompanyCode("000126");
						// The query only admits certitype P or E, so one of these branches always
						// sets the received type: P gives "01" and E gives "02".
						if("P".equals(prpJPayRefRecSchema.getCertiType())){
							payinfo.setReceivedType("01");
						}else if("E".equals(prpJPayRefRecSchema.getCertiType())){
							payinfo.setReceivedType("02");
						}
						payinfo.setPolicyNumber(prpJPayRefRecSchema.getCertiNo());
						payinfo.setApplicantName(prpJPayRefRecSchema.getAppliName());
						payinfo.setInsuredName(prpJPayRefRecSchema.getInsuredName());
						// Each test checks whether the reason is a substring of the comma-joined
						// literal, so "RS4" is found in "PS4,RS4" and gives "04"'s neighbour "03".
						// A reason found in none of the lists leaves the payer code unset.
						if("PS3,RS3".contains(prpJPayRefRecSchema.getPayRefReason())) {
							payinfo.setPremiumPayerCode("01");
						} else if("PS4,RS4".contains(prpJPayRefRecSchema.getPayRefReason())) {
							payinfo.setPremiumPayerCode("03");
						} else if("PS5,RS5".contains(prpJPayRefRecSchema.getPayRefReason())) {
							payinfo.setPremiumPayerCode("04");
						} else if("PS6,RS6".contains(prpJPayRefRecSchema.getPayRefReason())) {
							payinfo.setPremiumPayerCode("99");
						} else if("PS7,RS7".contains(prpJPayRefRecSchema.getPayRefReason())) {
							payinfo.setPremiumPayerCode("05");
						} else if("P10,P40,R10,R30".contains(prpJPayRefRecSchema.getPayRefReason())) {
							payinfo.setPremiumPayerCode("06");
						}
						payinfo.setReceivedAmount(receivedAmount);
						// The received date comes from payRefDatetime, the same column that bounds
						// the query window.
						payinfo.setReceivedDate(new DateTime(prpJPayRefRecSchema.getPayRefDatetime(),16));
						payinfo.setSerialNo(serialNo);
						payDto.setPremiumPayMainInfo(payinfo);
						list[i] = payDto;
						
						//业务日志记录表信息赋值
						BLUploadedPremiumPayInfoDateAction payInfoDateAction = new BLUploadedPremiumPayInfoDateAction();
						UploadedPremiumPayInfoDateDto payInfoDateDto = new UploadedPremiumPayInfoDateDto();
						payInfoDateDto.setBatchNo(batchNo);
						payInfoDateDto.setSerialNo(serialNo);
						payInfoDateDto.setApplicantName(prpJPayRefRecSchema.getAppliName());
						payInfoDateDto.setInsureName(prpJPayRefRecSchema.getInsuredName());
						payInfoDateDto.setPolicyNo(prpJPayRefRecSchema.getCertiNo());
						// The log row copies the payer code and received type back from payinfo,
						// so the log and the uploaded record always agree.
						payInfoDateDto.setPremiumPayerCode(payinfo.getPremiumPayerCode());
						payInfoDateDto.setReceivedAmount(receivedAmount);
						payInfoDateDto.setReceivedDate(new DateTime(prpJPayRefRecSchema.getPayRefDatetime(),16));
						payInfoDateDto.setReceivedType(payinfo.getReceivedType());
						payInfoDateDto.setInputDate(new DateTime(new Date(),16));
						
						//更新短期农险应收保费数据上传标识为"正在上传"，并保存业务日志信息
						
						try {
							// Stamps only this row, matched on all five key columns, with
							// uploadflag '1' and the key batchNo+serialNo+certiNo. For batch "B1",
							// serial 32 and certificate "C9" the key is "B132C9", which the later
							// LIKE 'B1%' and exact-key updates find.
							dbpool.executeUpdate(" update prpjpayrefrec set uploadflag = '1',batchNoAndSerialNo='"+escapeSql(batchNo+serialNo+prpJPayRefRecSchema.getCertiNo())+"'"
									+ " where certitype = '"+prpJPayRefRecSchema.getCertiType()+"' and certino = '"+escapeSql(prpJPayRefRecSchema.getCertiNo())+"'"
									+ " and serialno = '"+prpJPayRefRecSchema.getSerialNo()+"' and payrefreason = '"+prpJPayRefRecSchema.getPayRefReason()+"'"
									+ " and payreftimes = '"+prpJPayRefRecSchema.getPayRefTimes()+"'");
							// The log row goes through the same DBManager and so falls into the
							// page's transaction.
							payInfoDateAction.insert(dbManager, payInfoDateDto);
						} catch (Exception e) {
							// A failure here is only printed; the loop goes on, and the record
							// stays in the array that is sent.
							e.printStackTrace();
						}
						
					}
					// The commit comes before the remote call, so the '1' stamps and log rows
					// persist whatever the call does, and the next pass's "uploadflag is null"
					// filter skips these rows.
					dbpool.commitTransaction();
					//3、公共参数CLientInfo_Info赋值
					info.setListSize(prpJPayRefRecs.size());
					
					PremiumPayResponseDto response = null;
					try {
						// The list size is set just before this call so that it matches the array
						// length.
						response = service.uploadPremiumPayInfo(info,list);
					} catch (Exception e1) {
						// If the call throws, a separate pool in its own transaction sets
						// uploadflag '2' on every row whose key starts with this batch number.
						// response stays null, so the failure log branch below also runs.
						DbPool dbpool1=new DbPool();
						dbpool1.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						dbpool1.beginTransaction();
						dbpool1.executeUpdate(" update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '"+batchNo+"%'");
						dbpool1.commitTransaction();
						dbpool1.close();
						e1.printStackTrace();
					}
					
					if(response!=null){
						// Result keys below are rebuilt from the batch number the service returns,
						// so they match the stamps only when it returns the batch number that was
						// sent.
						String rebatchNo=response.getBatchNo();
						PremiumPayResultInfo[] resInfoList = response.getPremiumPayResultInfoList();
						
						BLPaymentUploadPTLogAction ptLogAction = new BLPaymentUploadPTLogAction();
						DBManager dbManager1 = new DBManager();
						DbPool dbpool1=new DbPool();
						// When the service gives per-item results, each one is handled; otherwise
						// a single log row records the overall response.
						if(resInfoList!=null && resInfoList.length>0){
							//更新短期农险应收保费数据上传标识,并保存业务日志信息
							PaymentUploadPTLogDto uploadPTLogDto;
							for(int i=0;i<resInfoList.length;i++) {
								// Each result gets its own connection and transaction, opened here
								// and committed and closed at the end of the pass, so one item's
								// failure does not undo the others. dbpool1 wraps dbManager1, so
								// the update and the insert use the same connection.
								dbManager1.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
								dbManager1.beginTransaction();
								dbpool1.setDBManager(dbManager1);
								uploadPTLogDto = new PaymentUploadPTLogDto();
								uploadPTLogDto.setBatchNo(rebatchNo);
								uploadPTLogDto.setPolicyNumber(resInfoList[i].getPolicyNumber());
								uploadPTLogDto.setEndorsementNumber(resInfoList[i].getEndorsementNumber());
								// A missing serial number in the result is logged as 1.
								if(resInfoList[i].getSerialNo()==null){
									uploadPTLogDto.setSerialNo(1);
								}else{
									uploadPTLogDto.setSerialNo(resInfoList[i].getSerialNo());
								}
								// serialNo2 is the 1-based position of the result in the response,
								// which keeps log rows apart when serial numbers repeat.
								uploadPTLogDto.setSerialNo2(i+1);
								uploadPTLogDto.setResponseCode(resInfoList[i].getResponseCode());
								uploadPTLogDto.setErrorCode(resInfoList[i].getErrorCode());
								uploadPTLogDto.setErrorDesc(resInfoList[i].getErrorDesc());
								uploadPTLogDto.setInputDate(new DateTime(new Date(),16));
								try {
									//更新短期农险应收保费数据上传标识，并保存业务日志信息
									if(!"1".equals(resInfoList[i].getResponseCode())){
										dbpool1.executeUpdate(" update prpjpayrefrec set uploadflag = '"+escapeSql(resInfoList[i].getResponseCode())+"'"
												+ " where batchNoAndSerialNo='"+escapeSql(rebatchNo+resInfoList[i].getSerialNo()+resInfoList[i].getPolicyNumber())+"'");
									}
									ptLogAction.insert(dbManager1,uploadPTLogDto);
								}catch (Exception e) {
									e.printStackTrace();
								}
								// The commit runs even when the try block printed an exception, so
								// whatever part succeeded is kept.
								dbManager1.commitTransaction();
								dbManager1.close();
							}
						}else{
							//保存业务日志信息
							dbManager1.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
							dbManager1.beginTransaction();
							dbpool1.setDBManager(dbManager1);
							PaymentUploadPTLogDto uploadPTLogDto = new PaymentUploadPTLogDto();
							uploadPTLogDto.setBatchNo(rebatchNo);
							uploadPTLogDto.setSerialNo(1);
							uploadPTLogDto.setSerialNo2(1);
							uploadPTLogDto.setResponseCode(response.getResponseCode());
							uploadPTLogDto.setErrorCode(response.getErrorCode());
							uploadPTLogDto.setErrorDesc(response.getErrorDesc());
							uploadPTLogDto.setInputDate(new DateTime(new Date(),16));
							try {
								ptLogAction.insert(dbManager1, uploadPTLogDto);
								dbpool1.executeUpdate(" update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '"+escapeSql(rebatchNo)+"%'");
							} catch (Exception e) {
								e.printStackTrace();
							}
							dbManager1.commitTransaction();
							dbManager1.close();
						}
					}else{
						//未上传成功，更新上传状态标识为"上传失败"，保存业务日志信息
						DBManager dbManager1 = new DBManager();
						DbPool dbpool1=new DbPool();
						dbManager1.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						dbManager1.beginTransaction();
						dbpool1.setDBManager(dbManager1);
						PaymentUploadPTLogDto uploadPTLogDto = new PaymentUploadPTLogDto();
						BLPaymentUploadPTLogAction ptLogAction = new BLPaymentUploadPTLogAction();
						uploadPTLogDto.setBatchNo(batchNo);
						uploadPTLogDto.setSerialNo(1);
						uploadPTLogDto.setSerialNo2(1);
						uploadPTLogDto.setInputDate(new DateTime(new Date(),16));
						try {
							ptLogAction.insert(dbManager1, uploadPTLogDto);
							dbpool1.executeUpdate(" update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '"+batchNo+"%'");
						} catch (Exception e) {
							e.printStackTrace();
						}
						dbManager1.commitTransaction();
						dbManager1.close();
					}
				}else{
					// An empty or null page ends the loop; this is the only normal way out.
					break;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			// On any escaping exception the open transaction on dbpool is rolled back and the
			// exception is rethrown to the scheduler; the finally block still closes dbpool.
			dbpool.rollbackTransaction();
			throw e;
		}finally{
			dbpool.close();
		}
		System.out.println("-------------------保费实收（付）信息上传农险平台定时任务结束----------------------");
	}
	
	
	/**
	 * 历史保费实收（付）信息上传农险平台
	 * @throws Exception 
	 */
	public String uploadHisPremiumPayInfo(String requesttype,String starttime, String endtime) throws Exception{
		// Manual version of the scheduled upload: the caller supplies the data type and the time
		// window, and instead of throwing, the method returns a text summary of errors and timing.
		String returnmsg="";
		// The start time in milliseconds and its formatted form are kept for the summary built at
		// the end.
		long startTime = new Date().getTime();
		String temdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());System.out.println(temdate);
		DbPool dbpool=new DbPool();
		DBManager dbManager = new DBManager();
		try{
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			
			//获取WebService服务URL
			URL url=null;
			
			AIPWebServiceImplServiceLocator locator = new AIPWebServiceImplServiceLocator(); 
			url = new URL(AppConfig.get("sysconst.UPLOADPAY_ADDRESS"));

			AIPWebService service = locator.getAIPWebServiceImplPort(url);	
			
			//获取List容量
			int maxUploadPayNumber=Integer.parseInt(SysConfig.getProperty("PremiumPay_ListSize"));
			//获取异步上传标识
			String flag = SysConfig.getProperty("PremiumPay_AsyncFlag");
			//获取短期农险险种代码
			String riskcodes = AppConfig.get("sysconst.NXPT_RISKCODES");
			
			//======遍历查询短期农险有效应收保费数据，组织数据上传======
			while(true){
				//获取批次号
				String batchNo = new BLGetMaxNo().getMaxNo("000126");
				
				//======调用农险平台上传保费实收(付）接口
				//1、公共参数CLientInfo_Info赋值
				ClientInfo info = new ClientInfo();
				info.setUser(AppConfig.get("sysconst.UPLOADPAY_USERNAME"));
				info.setPassword(EncryptUtils.md5(AppConfig.get("sysconst.UPLOADPAY_PASSWORD")));
				info.setInsuranceCompanyCode("000126");
				info.setRequestType("1");
				// The data type comes from the caller instead of the fixed "2" used by the
				// scheduled run.
				info.setDataType(requesttype);
				info.setAsync(flag);
				info.setBatchNo(batchNo);
				
				//======遍历查询短期农险有效应收保费数据，组织数据上传======
				DBPrpJpayRefRec dbprpjpayrefrec = new DBPrpJpayRefRec();
				//查询未上传过的应收保费数据
				String sql = "select * from (select * from prpjpayrefrec where certitype in ('P','E') and riskcode in ("+riskcodes+") "
						+ " and payrefstate in ('10','11') and payrefdate is not null and uploadflag is null "
						+ " and payrefdate between to_date('"+escapeSql(starttime)+"','yyyy-mm-dd hh24:mi:ss') "
						+ " and to_date('"+escapeSql(endtime)+"','yyyy-mm-dd hh24:mi:ss') order by payrefdatetime) where rownum <="+maxUploadPayNumber;
				// Unlike the scheduled run, this query filters on payrefdate, not payrefdatetime,
				// and uses the caller's bounds, which must fit the to_date mask yyyy-mm-dd
				// hh24:mi:ss. It is still sorted by payrefdatetime and capped by rownum.
				Vector<?> prpJPayRefRecs=dbprpjpayrefrec.findByConditions(sql);
				if(prpJPayRefRecs!=null && prpJPayRefRecs.size()>0){
					PremiumPayDto[] list = new PremiumPayDto[prpJPayRefRecs.size()];
					double receivedAmount = 0d;
					int serialNo = 0;
					dbpool.beginTransaction();
					dbManager=dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
					for(int i=0;i<prpJPayRefRecs.size();i++) {
						PrpJpayRefRecSchema prpJPayRefRecSchema = (PrpJpayRefRecSchema)prpJPayRefRecs.get(i);
						receivedAmount = Double.parseDouble(prpJPayRefRecSchema.getPayRefFee());
						serialNo = Integer.parseInt(prpJPayRefRecSchema.getSerialNo()+prpJPayRefRecSchema.getPayRefTimes());
						//2、组装保费实收(付)上传列表赋值
						PremiumPayDto payDto = new PremiumPayDto();
						
						//保费实收(付)上传主信息赋值
						PremiumPayMainInfo payinfo = new PremiumPayMainInfo();
						payinfo.setCompanyCode("000126");
						if("P".equals(prpJPayRefRecSchema.getCertiType())){
							payinfo.setReceivedType("01");
						}else if("E".equals(prpJPayRefRecSchema.getCertiType())){
							payinfo.setReceivedType("02");
						}
						payinfo.setPolicyNumber(prpJPayRefRecSchema.getCertiNo());
						payinfo.setApplicantName(prpJPayRefRecSchema.getAppliName());
						payinfo.setInsuredName(prpJPayRefRecSchema.getInsuredName());
						if("PS3,RS3".contains(prpJPayRefRecSchema.getPayRefReason())) {
							payinfo.setPremiumPayerCode("01");
						} else if("PS4,RS4".contains(prpJPayRefRecSchema.getPayRefReason())) {
							payinfo.setPremiumPayerCode("03");
						} else if("PS5,RS5".contains(prpJPayRefRecSchema.getPayRefReason())) {
							payinfo.setPremiumPayerCode("04");
						} else if("PS6,RS6".contains(prpJPayRefRecSchema.getPayRefReason())) {
							payinfo.setPremiumPayerCode("99");
						} else if("PS7,RS7".contains(prpJPayRefRecSchema.getPayRefReason())) {
							payinfo.setPremiumPayerCode("05");
						} else if("P10,P40,R10,R30".contains(prpJPayRefRecSchema.getPayRefReason())) {
							payinfo.setPremiumPayerCode("06");
						}
						payinfo.setReceivedAmount(receivedAmount);
						// payRefDate may hold a full timestamp of 19 characters or a bare date of
						// 10 characters; the bare date gets " 00:00:00" appended, and any other
						// length leaves the received date unset.
						if(prpJPayRefRecSchema.getPayRefDate().length() == 19) {
							payinfo.setReceivedDate(new DateTime(prpJPayRefRecSchema.getPayRefDate(),16));
						} else if(prpJPayRefRecSchema.getPayRefDate().length() == 10) {
							payinfo.setReceivedDate(new DateTime(prpJPayRefRecSchema.getPayRefDate()+" 00:00:00",16));
						}
						payinfo.setSerialNo(serialNo);
						payDto.setPremiumPayMainInfo(payinfo);
						list[i] = payDto;
						
						//业务日志记录表信息赋值
						BLUploadedPremiumPayInfoDateAction payInfoDateAction = new BLUploadedPremiumPayInfoDateAction();
						UploadedPremiumPayInfoDateDto payInfoDateDto = new UploadedPremiumPayInfoDateDto();
						payInfoDateDto.setBatchNo(batchNo);
						payInfoDateDto.setSerialNo(serialNo);
						payInfoDateDto.setApplicantName(prpJPayRefRecSchema.getAppliName());
						payInfoDateDto.setInsureName(prpJPayRefRecSchema.getInsuredName());
						payInfoDateDto.setPolicyNo(prpJPayRefRecSchema.getCertiNo());
						payInfoDateDto.setPremiumPayerCode(payinfo.getPremiumPayerCode());
						payInfoDateDto.setReceivedAmount(receivedAmount);
						if(prpJPayRefRecSchema.getPayRefDate().length() == 19) {
							payInfoDateDto.setReceivedDate(new DateTime(prpJPayRefRecSchema.getPayRefDate(),16));
						} else if(prpJPayRefRecSchema.getPayRefDate().length() == 10) {
							payInfoDateDto.setReceivedDate(new DateTime(prpJPayRefRecSchema.getPayRefDate()+" 00:00:00",16));
						}
						payInfoDateDto.setReceivedType(payinfo.getReceivedType());
						payInfoDateDto.setInputDate(new DateTime(new Date(),16));
						
						//更新短期农险应收保费数据上传标识为"正在上传"，并保存业务日志信息
						
						try {
							dbpool.executeUpdate(" update prpjpayrefrec set uploadflag = '1',batchNoAndSerialNo='"+escapeSql(batchNo+serialNo+prpJPayRefRecSchema.getCertiNo())+"'"
									+ " where certitype = '"+prpJPayRefRecSchema.getCertiType()+"' and certino = '"+escapeSql(prpJPayRefRecSchema.getCertiNo())+"'"
									+ " and serialno = '"+prpJPayRefRecSchema.getSerialNo()+"' and payrefreason = '"+prpJPayRefRecSchema.getPayRefReason()+"'"
									+ " and payreftimes = '"+prpJPayRefRecSchema.getPayRefTimes()+"'");
							payInfoDateAction.insert(dbManager, payInfoDateDto);
						} catch (Exception e) {
							e.printStackTrace();
							// Errors are added to the returned message as well as printed, so the
							// caller sees that at least one row failed to stamp or log.
							returnmsg += "更新prpjpayrefrec或保存UploadedPremiumPayInfoDate报错";
						}
						
					}
					dbpool.commitTransaction();
					//3、公共参数CLientInfo_Info赋值
					info.setListSize(prpJPayRefRecs.size());
					
					PremiumPayResponseDto response = null;
					try {
						response = service.uploadPremiumPayInfo(info,list);
					} catch (Exception e1) {
						DbPool dbpool1=new DbPool();
						dbpool1.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						dbpool1.beginTransaction();
						dbpool1.executeUpdate(" update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '"+batchNo+"%'");
						dbpool1.commitTransaction();
						dbpool1.close();
						e1.printStackTrace();
					}
					
					if(response!=null){
						// Each page's service description is added with an HTML line break, so the
						// summary can show one line per page.
						returnmsg += response.getErrorDesc()+"<br/>";
						String rebatchNo=response.getBatchNo();
						PremiumPayResultInfo[] resInfoList = response.getPremiumPayResultInfoList();
						
						BLPaymentUploadPTLogAction ptLogAction = new BLPaymentUploadPTLogAction();
						DBManager dbManager1 = new DBManager();
						DbPool dbpool1=new DbPool();
						if(resInfoList!=null && resInfoList.length>0){
							//更新短期农险应收保费数据上传标识,并保存业务日志信息
							PaymentUploadPTLogDto uploadPTLogDto;
							for(int i=0;i<resInfoList.length;i++) {
								dbManager1.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
								dbManager1.beginTransaction();
								dbpool1.setDBManager(dbManager1);
								uploadPTLogDto = new PaymentUploadPTLogDto();
								uploadPTLogDto.setBatchNo(rebatchNo);
								uploadPTLogDto.setPolicyNumber(resInfoList[i].getPolicyNumber());
								uploadPTLogDto.setEndorsementNumber(resInfoList[i].getEndorsementNumber());
								if(resInfoList[i].getSerialNo()==null){
									uploadPTLogDto.setSerialNo(1);
								}else{
									uploadPTLogDto.setSerialNo(resInfoList[i].getSerialNo());
								}
								uploadPTLogDto.setSerialNo2(i+1);
								uploadPTLogDto.setResponseCode(resInfoList[i].getResponseCode());
								uploadPTLogDto.setErrorCode(resInfoList[i].getErrorCode());
								uploadPTLogDto.setErrorDesc(resInfoList[i].getErrorDesc());
								uploadPTLogDto.setInputDate(new DateTime(new Date(),16));
								try {
									//更新短期农险应收保费数据上传标识，并保存业务日志信息
									if(!"1".equals(resInfoList[i].getResponseCode())){
										dbpool1.executeUpdate(" update prpjpayrefrec set uploadflag = '"+escapeSql(resInfoList[i].getResponseCode())+"'"
												+ " where batchNoAndSerialNo='"+escapeSql(rebatchNo+resInfoList[i].getSerialNo()+resInfoList[i].getPolicyNumber())+"'");
									}
									// Prints batch, serial and position before each log insert, as
									// a trace of which result is being stored.
									System.out.println(rebatchNo+","+uploadPTLogDto.getSerialNo()+","+uploadPTLogDto.getSerialNo2());
									ptLogAction.insert(dbManager1,uploadPTLogDto);
								}catch (Exception e) {
									e.printStackTrace();
									returnmsg += "更新prpjpayrefrec或保存PaymentUploadPTLog报错_1";
								}
								dbManager1.commitTransaction();
								dbManager1.close();
							}
						}else{
							//保存业务日志信息
							dbManager1.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
							dbManager1.beginTransaction();
							dbpool1.setDBManager(dbManager1);
							PaymentUploadPTLogDto uploadPTLogDto = new PaymentUploadPTLogDto();
							// Here the single overall log row and the '2' update use the local
							// batch number, not the one the service returned.
							uploadPTLogDto.setBatchNo(batchNo);
							uploadPTLogDto.setSerialNo(1);
							uploadPTLogDto.setSerialNo2(1);
							uploadPTLogDto.setResponseCode(response.getResponseCode());
							uploadPTLogDto.setErrorCode(response.getErrorCode());
							uploadPTLogDto.setErrorDesc(response.getErrorDesc());
							uploadPTLogDto.setInputDate(new DateTime(new Date(),16));
							try {
								ptLogAction.insert(dbManager1, uploadPTLogDto);
								dbpool1.executeUpdate(" update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '"+batchNo+"%'");
							} catch (Exception e) {
								e.printStackTrace();
								returnmsg += "更新prpjpayrefrec或保存PaymentUploadPTLog报错_2";
							}
							dbManager1.commitTransaction();
							dbManager1.close();
						}
					}else{
						//未上传成功，更新上传状态标识为"上传失败"，保存业务日志信息
						DBManager dbManager1 = new DBManager();
						DbPool dbpool1=new DbPool();
						dbManager1.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
						dbManager1.beginTransaction();
						dbpool1.setDBManager(dbManager1);
						PaymentUploadPTLogDto uploadPTLogDto = new PaymentUploadPTLogDto();
						BLPaymentUploadPTLogAction ptLogAction = new BLPaymentUploadPTLogAction();
						uploadPTLogDto.setBatchNo(batchNo);
						uploadPTLogDto.setSerialNo(1);
						uploadPTLogDto.setSerialNo2(1);
						uploadPTLogDto.setInputDate(new DateTime(new Date(),16));
						try {
							ptLogAction.insert(dbManager1, uploadPTLogDto);
							dbpool1.executeUpdate(" update prpjpayrefrec set uploadflag = '2' where batchNoAndSerialNo like '"+batchNo+"%'");
						} catch (Exception e) {
							e.printStackTrace();
						}
						dbManager1.commitTransaction();
						dbManager1.close();
					}
				}else{
					// The "nothing found" text is set only when nothing else was recorded, so a
					// run that uploaded pages keeps their messages.
					if("".equals(returnmsg)) {
						returnmsg = "未查到历史保费实收（付）信息！";
					}
					break;
				}
			}
		}catch(Exception e){
			// A failure message is set only if nothing was recorded earlier; the exception is not
			// rethrown, so the caller always gets a string.
			if("".equals(returnmsg)) {
				returnmsg = "保费实收（付）信息上传失败！";
			}
			e.printStackTrace();
			dbpool.rollbackTransaction();
		}finally{
			dbpool.close();
		}
		long endTime = new Date().getTime();
		String temdate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());System.out.println(temdate1);
		System.out.println(endTime-startTime);
		System.out.println(returnmsg+"    用时："+(endTime-startTime)+"毫秒，开始时间："+temdate+"，结束时间："+temdate1);
		// Returns the message followed by elapsed milliseconds and start and end times, e.g.
		// "<message>    用时：1500毫秒，开始时间：…，结束时间：…".
		return (returnmsg+"    用时："+(endTime-startTime)+"毫秒，开始时间："+temdate+"，结束时间："+temdate1);
	}
	
	
	/**
	 * 保费实收（付）修改信息上传农险平台
	 * @throws Exception
	 */
	public String modifyPremiumPayInfo(String requesttype,String starttime, String endtime, String batchno) throws Exception{
		// Sends a second time, with request type "2", the rows of earlier batches whose log rows
		// have falg null and the fixed received date in the query, optionally limited to one batch
		// number. It marks the old log rows and adds new ones flagged "M".
		String returnmsg="";
		long startTime = new Date().getTime();
		String temdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());System.out.println(temdate);
		DbPool dbpool=new DbPool();
		// dbpool2 keeps the batch-number result set open across the whole loop, while dbpool is
		// opened and closed for each batch.
		DbPool dbpool2=new DbPool();
		DBManager dbManager = new DBManager();
		try{
			dbpool2.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			
			//获取WebService服务URL
			URL url=null;
			
			AIPWebServiceImplServiceLocator locator = new AIPWebServiceImplServiceLocator(); 
			url = new URL(AppConfig.get("sysconst.UPLOADPAY_ADDRESS"));

			AIPWebService service = locator.getAIPWebServiceImplPort(url);	
			
			//获取List容量
			int maxUploadPayNumber=Integer.parseInt(SysConfig.getProperty("PremiumPay_ListSize"));
			//获取异步上传标识
			String flag = SysConfig.getProperty("PremiumPay_AsyncFlag");
			//获取短期农险险种代码
			String riskcodes = AppConfig.get("sysconst.NXPT_RISKCODES");
			
			//查询需修改的批次号
			String strSQL = "select p.batchno from uploadedpremiumpayinfodate p where p.falg is null"
					+ " and p.receiveddate = to_date('1970-01-01:00:00:00', 'yyyy-mm-dd hh24:mi:ss') ";
			// A null or empty batchno means every batch that matches is processed.
			if(null != batchno && !"".equals(batchno)) {
				strSQL += " and p.batchno='"+escapeSql(batchno)+"'";
			}
			strSQL += " group by p.batchno";
			// Grouping by batchno gives one row per earlier batch.
			ResultSet set = dbpool2.query(strSQL);
			int count = 0;
			// The count comes from moving to the last row and back before the first, which relies
			// on the result set being scrollable.
			set.last();
			count = set.getRow();// 取得记录数
			set.beforeFirst();// 定位记录集
			
			if(count > 0) {
				// Each pass handles one earlier batch, read from set.getString("batchno").
				while (set.next()) {
					//获取批次号
					String batchNo = new BLGetMaxNo().getMaxNo("000126");
					
					//======调用农险平台上传保费实收(付）接口
					//1、公共参数CLientInfo_Info赋值
					ClientInfo info = new ClientInfo();
					info.setUser(AppConfig.get("sysconst.UPLOADPAY_USERNAME"));
					info.setPassword(EncryptUtils.md5(AppConfig.get("sysconst.UPLOADPAY_PASSWORD")));
					info.setInsuranceCompanyCode("000126");
					info.setRequestType("2");
					info.setDataType(requesttype);
					info.setAsync(flag);
					// The batch number sent is the new number and the earlier one joined by "/",
					// e.g. "B2/B1".
					info.setBatchNo(batchNo+"/"+set.getString("batchno"));
					
					//======遍历查询短期农险有效应收保费数据，组织数据上传======
					List<PremiumPayDto> plist = new ArrayList<PremiumPayDto>();
					
					// Opened per batch and closed after its records are built.
					dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
					if(plist.size()>maxUploadPayNumber) break;
					DBPrpJpayRefRec dbprpjpayrefrec = new DBPrpJpayRefRec();
					//查询该批次已上传的应收保费数据
					String sql = "select * from prpjpayrefrec where certitype in ('P','E') and riskcode in ("+riskcodes+") "
							+ " and payrefstate in ('10','11') and payrefdate is not null and uploadflag = '1' and batchnoandserialno like '"+set.getString("batchno")+"%'";
					Vector<?> prpJPayRefRecs=dbprpjpayrefrec.findByConditions(sql);
					if(prpJPayRefRecs!=null && prpJPayRefRecs.size()>0){
						double receivedAmount = 0d;
						int serialNo = 0;
						dbpool.beginTransaction();
						dbManager=dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE"));
						for(int i=0;i<prpJPayRefRecs.size();i++) {
							PrpJpayRefRecSchema prpJPayRefRecSchema = (PrpJpayRefRecSchema)prpJPayRefRecs.get(i);
							receivedAmount = Double.parseDouble(prpJPayRefRecSchema.getPayRefFee());
							serialNo = Integer.parseInt(prpJPayRefRecSchema.getSerialNo()+prpJPayRefRecSchema.getPayRefTimes());
							//2、组装保费实收(付)上传列表赋值
							PremiumPayDto payDto = new PremiumPayDto();
							
							//保费实收(付)上传主信息赋值
							PremiumPayMainInfo payinfo = new PremiumPayMainInfo();
							payinfo.setCompanyCode("000126");
							if("P".equals(prpJPayRefRecSchema.getCertiType())){
								payinfo.setReceivedType("01");
							}else if("E".equals(prpJPayRefRecSchema.getCertiType())){
								payinfo.setReceivedType("02");
							}
							payinfo.setPolicyNumber(prpJPayRefRecSchema.getCertiNo());
							payinfo.setApplicantName(prpJPayRefRecSchema.getAppliName());
							payinfo.setInsuredName(prpJPayRefRecSchema.getInsuredName());
							if("PS3,RS3".contains(prpJPayRefRecSchema.getPayRefReason())) {
								payinfo.setPremiumPayerCode("01");
							} else if("PS4,RS4".contains(prpJPayRefRecSchema.getPayRefReason())) {
								payinfo.setPremiumPayerCode("03");
							} else if("PS5,RS5".contains(prpJPayRefRecSchema.getPayRefReason())) {
								payinfo.setPremiumPayerCode("04");
							} else if("PS6,RS6".contains(prpJPayRefRecSchema.getPayRefReason())) {
								payinfo.setPremiumPayerCode("99");
							} else if("PS7,RS7".contains(prpJPayRefRecSchema.getPayRefReason())) {
								payinfo.setPremiumPayerCode("05");
							} else if("P10,P40,R10,R30".contains(prpJPayRefRecSchema.getPayRefReason())) {
								payinfo.setPremiumPayerCode("06");
							}
							payinfo.setReceivedAmount(receivedAmount);
							if(prpJPayRefRecSchema.getPayRefDate().length() == 19) {
								payinfo.setReceivedDate(new DateTime(prpJPayRefRecSchema.getPayRefDate(),16));
							} else if(prpJPayRefRecSchema.getPayRefDate().length() == 10) {
								payinfo.setReceivedDate(new DateTime(prpJPayRefRecSchema.getPayRefDate()+" 00:00:00",16));
							}
							payinfo.setSerialNo(serialNo);
							payDto.setPremiumPayMainInfo(payinfo);
							plist.add(payDto);
							
							//业务日志记录表信息赋值
							BLUploadedPremiumPayInfoDateAction payInfoDateAction = new BLUploadedPremiumPayInfoDateAction();
							UploadedPremiumPayInfoDateDto payInfoDateDto = new UploadedPremiumPayInfoDateDto();
							payInfoDateDto.setBatchNo(batchNo);
							payInfoDateDto.setSerialNo(serialNo);
							payInfoDateDto.setApplicantName(prpJPayRefRecSchema.getAppliName());
							payInfoDateDto.setInsureName(prpJPayRefRecSchema.getInsuredName());
							payInfoDateDto.setPolicyNo(prpJPayRefRecSchema.getCertiNo());
							payInfoDateDto.setPremiumPayerCode(payinfo.getPremiumPayerCode());
							payInfoDateDto.setReceivedAmount(receivedAmount);
							if(prpJPayRefRecSchema.getPayRefDate().length() == 19) {
								payInfoDateDto.setReceivedDate(new DateTime(prpJPayRefRecSchema.getPayRefDate(),16));
							} else if(prpJPayRefRecSchema.getPayRefDate().length() == 10) {
								payInfoDateDto.setReceivedDate(new DateTime(prpJPayRefRecSchema.getPayRefDate()+" 00:00:00",16));
							}
							payInfoDateDto.setReceivedType(payinfo.getReceivedType());
							payInfoDateDto.setInputDate(new DateTime(new Date(),16));
							// The new log rows carry falg "M" and the new batch number, so the
							// falg '1' update below, which matches only the earlier batch number,
							// does not reach them.
							payInfoDateDto.setFalg("M");
							
							//更新原批次业务日志标识，并保存修改后的业务日志信息
							
							try {
								// Sets falg '1' on every log row of the earlier batch; it runs
								// once per record, and the same rows get the same value each time.
								dbpool.executeUpdate(" update uploadedpremiumpayinfodate set falg = '1' where batchno = '"+set.getString("batchno")+"'");
								payInfoDateAction.insert(dbManager, payInfoDateDto);
							} catch (Exception e) {
								e.printStackTrace();
								returnmsg += "更新prpjpayrefrec或保存UploadedPremiumPayInfoDate报错";
							}
							// The commit sits inside the record loop, so each record's update and
							// insert are committed on their own.
							dbpool.commitTransaction();
						}
					}
					dbpool.close();
					
					// The list is copied to an array because the service takes a PremiumPayDto[].
					if(plist != null && plist.size()>0) {
						PremiumPayDto[] list = new PremiumPayDto[plist.size()];
						for(int i=0; i<plist.size();i++) {
							list[i] = plist.get(i);
						}
						//3、公共参数CLientInfo_Info赋值
						info.setListSize(plist.size());
						PremiumPayResponseDto response = null;
						try {
							response = service.uploadPremiumPayInfo(info,list);
						} catch (Exception e1) {
							// Here a failed call is only printed; no flag is changed in this
							// block, and the null response leads to the failure branch that sets
							// falg '2'.
							e1.printStackTrace();
						}
						
						if(response!=null){
							returnmsg += response.getErrorDesc()+"<br/>";
							String rebatchNo=response.getBatchNo();
							PremiumPayResultInfo[] resInfoList = response.getPremiumPayResultInfoList();
							
							BLPaymentUploadPTLogAction ptLogAction = new BLPaymentUploadPTLogAction();
							DBManager dbManager1 = new DBManager();
							DbPool dbpool1=new DbPool();
							if(resInfoList!=null && resInfoList.length>0){
								//更新原批次业务日志标识,并保存业务日志信息
								PaymentUploadPTLogDto uploadPTLogDto;
								for(int i=0;i<resInfoList.length;i++) {
									dbManager1.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
									dbManager1.beginTransaction();
									dbpool1.setDBManager(dbManager1);
									uploadPTLogDto = new PaymentUploadPTLogDto();
									uploadPTLogDto.setBatchNo(rebatchNo);
									uploadPTLogDto.setPolicyNumber(resInfoList[i].getPolicyNumber());
									uploadPTLogDto.setEndorsementNumber(resInfoList[i].getEndorsementNumber());
									if(resInfoList[i].getSerialNo()==null){
										uploadPTLogDto.setSerialNo(1);
									}else{
										uploadPTLogDto.setSerialNo(resInfoList[i].getSerialNo());
									}
									uploadPTLogDto.setSerialNo2(i+1);
									uploadPTLogDto.setResponseCode(resInfoList[i].getResponseCode());
									uploadPTLogDto.setErrorCode(resInfoList[i].getErrorCode());
									uploadPTLogDto.setErrorDesc(resInfoList[i].getErrorDesc());
									uploadPTLogDto.setInputDate(new DateTime(new Date(),16));
									try {
										//更新原批次业务日志标识，并保存业务日志信息
										if(!"1".equals(resInfoList[i].getResponseCode())){
											// A response code other than "1" is written into falg
											// of the earlier batch's log rows for that policy, so
											// the result is kept on the log table, not on
											// prpjpayrefrec.
											dbpool1.executeUpdate(" update uploadedpremiumpayinfodate set falg = '"+escapeSql(resInfoList[i].getResponseCode())+"'"
													+ " where batchno = '"+escapeSql(set.getString("batchno"))+"' and policyno = '"+escapeSql(resInfoList[i].getPolicyNumber())+"'");
										}
										ptLogAction.insert(dbManager1,uploadPTLogDto);
									}catch (Exception e) {
										e.printStackTrace();
									}
									dbManager1.commitTransaction();
									dbManager1.close();
								}
							}else{
								//保存业务日志信息
								dbManager1.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
								dbManager1.beginTransaction();
								dbpool1.setDBManager(dbManager1);
								PaymentUploadPTLogDto uploadPTLogDto = new PaymentUploadPTLogDto();
								// The overall log row uses the local new batch number, and every
								// log row of the earlier batch gets falg '2'.
								uploadPTLogDto.setBatchNo(batchNo);
								uploadPTLogDto.setSerialNo(1);
								uploadPTLogDto.setSerialNo2(1);
								uploadPTLogDto.setResponseCode(response.getResponseCode());
								uploadPTLogDto.setErrorCode(response.getErrorCode());
								uploadPTLogDto.setErrorDesc(response.getErrorDesc());
								uploadPTLogDto.setInputDate(new DateTime(new Date(),16));
								try {
									ptLogAction.insert(dbManager1, uploadPTLogDto);
									dbpool1.executeUpdate(" update uploadedpremiumpayinfodate set falg = '2' where batchno = '"+set.getString("batchno")+"'");
								} catch (Exception e) {
									e.printStackTrace();
									returnmsg += "更新prpjpayrefrec或保存PaymentUploadPTLog报错_2";
								}
								dbManager1.commitTransaction();
								dbManager1.close();
							}
						}else{
							//未上传成功，更新上传状态标识为"上传失败"，保存业务日志信息
							DBManager dbManager1 = new DBManager();
							DbPool dbpool1=new DbPool();
							dbManager1.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
							dbManager1.beginTransaction();
							dbpool1.setDBManager(dbManager1);
							PaymentUploadPTLogDto uploadPTLogDto = new PaymentUploadPTLogDto();
							BLPaymentUploadPTLogAction ptLogAction = new BLPaymentUploadPTLogAction();
							// Failure log for a null response, with no response fields; the
							// earlier batch's log rows are set to falg '2'.
							uploadPTLogDto.setBatchNo(batchNo);
							uploadPTLogDto.setSerialNo(1);
							uploadPTLogDto.setSerialNo2(1);
							uploadPTLogDto.setInputDate(new DateTime(new Date(),16));
							try {
								ptLogAction.insert(dbManager1, uploadPTLogDto);
								dbpool1.executeUpdate(" update uploadedpremiumpayinfodate set falg = '2' where batchno = '"+set.getString("batchno")+"'");
							} catch (Exception e) {
								e.printStackTrace();
							}
							dbManager1.commitTransaction();
							dbManager1.close();
						}
					}else{
						// A batch with no stamped rows is skipped, and the message is set only if
						// still empty.
						if("".equals(returnmsg)) {
							returnmsg = "未查到需修改信息！";
						}
						// Goes on to the next earlier batch instead of ending the loop.
						continue;
					}
				}
			} else {
				// No matching batches at all gives the same "nothing to change" text.
				if("".equals(returnmsg)) {
					returnmsg = "未查到需修改信息！";
				}
			}
		}catch(Exception e){
			if("".equals(returnmsg)) {
				returnmsg = "保费实收（付）信息修改失败！";
			}
			e.printStackTrace();
			// Rolls back dbpool on failure; the message is returned and not rethrown, and the
			// finally block closes both pools.
			dbpool.rollbackTransaction();
		}finally{
			dbpool2.close();
			dbpool.close();
		}
		long endTime = new Date().getTime();
		String temdate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());System.out.println(temdate1);
		System.out.println(endTime-startTime);
		System.out.println(returnmsg+"    用时："+(endTime-startTime)+"毫秒，开始时间："+temdate+"，结束时间："+temdate1);
		return (returnmsg+"    用时："+(endTime-startTime)+"毫秒，开始时间："+temdate+"，结束时间："+temdate1);
	}
	
	/**
	 * 转义SQL字符串字面量中的单引号，null原样返回
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal: O'Neil
		// becomes O''Neil; null passes through and would be joined in as the text "null".
		return value == null ? null : value.replace("'", "''");
	}
	
}
