/*
 * Payment-side services for third-party payouts, pack locking, bank-detail checks, automatic
 * approval and month-end date shifting, most of which open their own DbPool on the
 * PAYMENTDATASOURCE data source. Two methods instead take the caller's pool. The lookup methods
 * follow a transaction serial number through prplpay and prpjpayrefrec to prplpaymain rows. The
 * check methods answer with a "true#" or "false#details" string that callers split on #. The
 * status methods collect registration numbers and push them through the claim facades, logging
 * every step under one timestamp. processTransAccount and processTransAccountCoins back up dates
 * before shifting them, and the matching update methods restore from those backups, so each pair
 * must run in that order.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.account.blsvr.BLAccBankAccount;
import com.sylarix.claim.ui.control.facade.UIClaimSynStatusFacade;
import com.sylarix.claim.ui.control.facade.UIPaymentReturnDataInFacade;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sff.schema.PrpJpackDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.sysframework.common.util.DataUtils;
import com.sylarix.util.GHBSendmessageLogger;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds no state besides the logger below, so an instance can be created per call. Every method
 * that opens its own pool closes it in a finally block, whether the work succeeded or not.
 */
public class BLPrpJthirdPayPublic {
	/**
	 * Shared by the four registration-status methods. Each of their calls tags its entries with
	 * the millisecond timestamp taken at its start, so all lines from one call can be grouped in
	 * the log.
	 */
	GHBSendmessageLogger ghbSendmessageLogger = new GHBSendmessageLogger();

	/**
	 * Doubles every single quote so the value can sit inside a single-quoted SQL literal; for
	 * example ab'c becomes ab''c. A null passes through as null, and string concatenation then
	 * writes the text null into the statement.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Sums payamount over every prplpaymain row linked to the serial number, keeping rows with
	 * thirdpayflag '3' and payway '2'. The result is the double turned into text, so no rows give
	 * "0.0" and rows of 100.5 and 20 give "120.5". Unlike the sibling lookups below, a database
	 * error is rethrown after the rollback.
	 */
	public String findPayAmountByVisa(String visaSerialNo) throws Exception {
		double amount = 0.0;
		DbPool dbpool = new DbPool();
		//开启连接池
		dbpool.open(SysConfig
		        .getProperty("PAYMENTDATASOURCE"));
		try{
			//开始操作数据库
			dbpool.beginTransaction();
			// The inner select ties a payment serial to its settlement record by matching
			// compensateno to certino and paymenttype to payrefreason, for certificate types Y or
			// C. The lookups below reuse this same link.
			String queryCondition = " select payamount   from prplpaymain  where paymentno in        (select l.serialno           from prplpay l, prpjpayrefrec f          where l.compensateno = f.certino            and f.certitype in ('Y', 'C')            and l.paymenttype = f.payrefreason            and f.visaserialno = '"+escapeSql(visaSerialNo)+"') "
											+"           and thirdpayflag = '3' "
											+"           and payway = '2'";
			ResultSet resultSet = dbpool.query(queryCondition);
			// Amounts are added as doubles in result order, so the text keeps whatever binary
			// rounding the sum carries; for example 0.1 plus 0.2 gives 0.30000000000000004.
			while(resultSet.next()){
				amount += resultSet.getDouble("payamount");
			}
			resultSet.close();
			//提交数据
			dbpool.commitTransaction();
		}catch(Exception e){
			e.printStackTrace();
			//回滚数据库
			dbpool.rollbackTransaction();
			// Rethrown after rollback, so callers see the failure instead of a zero total.
			throw e;
		} finally{
			//关闭连接池
			dbpool.close();
		}
		
		return amount + "";
	}
	
	/**
	 * For each index i, updates the prplpaymain row whose paymentNo is iPaymentNo[i] and which
	 * links to iArrVisaSerialNo[i], provided its thirdpayflag is still '3' or 'a' and its payway
	 * is '2'. It runs on the caller's pool and never commits, so the caller owns the transaction.
	 * iPaymentNo needs at least as many entries as iArrVisaSerialNo, or the loop fails with an
	 * index error.
	 */
	public void updatePayMainThirdFlag(DbPool dbpool,String[] iArrVisaSerialNo,
			                           String[] iPaymentNo) throws Exception{
		try{
			//打包之后将PrpLPayMain表的thirdPayFlag置为9，payFlag置为1
			for(int i = 0;i < iArrVisaSerialNo.length;i++){
			    String updateCondition = " update prplpaymain  set thirdpayflag='9' ,payflag='1' where paymentno in        (select l.serialno           from prplpay l, prpjpayrefrec f          where l.compensateno = f.certino            and f.certitype in ('Y', 'C')            and l.paymenttype = f.payrefreason            and f.visaserialno = '"+escapeSql(iArrVisaSerialNo[i])+"') "
								+"           and (thirdpayflag = '3' or thirdpayflag = 'a')"
								+"           and paymentNo = '"+escapeSql(iPaymentNo[i])+"' "
								+"           and payway = '2'";
				// A row whose flag has already left '3' or 'a' no longer matches, so repeating the
				// call for the same pair changes nothing.
				dbpool.update(updateCondition);
			}
		}catch(Exception e){
            // Rethrown without a rollback. Whether updates from earlier loop passes survive
            // depends on what the caller does with its transaction.
            e.printStackTrace();
            throw e;
		}
	}
	
	//通过映射表将工银银行编码转换为第三方银行编码，未配置时返回原编码
	public String convertThirdBankFromGYBank(String gyBank,String thirdType) throws Exception{
		// Reads prpjthirdbankmapping for the pair of thirdType and gyBank, keeping only rows with
		// validstatus '1'. Database errors are printed and rolled back but not rethrown. In that
		// case the fallback step is skipped and the empty string is returned.
		String thirdPayBank = "";
		DbPool dbpool = new DbPool();
		
		//开启连接池
		dbpool.open(SysConfig
		        .getProperty("PAYMENTDATASOURCE"));
		try{
			//开始操作数据库
			dbpool.beginTransaction();			
			String queryBankCondi =  " select thirdbank               from prpjthirdbankmapping    where thirdtype = '"+escapeSql(thirdType)+"' "
									+"   and validstatus = '1'      "
									+"   and gybank = '"+escapeSql(gyBank)+"'";
			ResultSet resultSet = dbpool.query(queryBankCondi);
			while(resultSet.next()){
				// If several mappings match, the last row read wins.
				thirdPayBank = resultSet.getString("thirdbank");
			}
			resultSet.close();
			//提交数据
			dbpool.commitTransaction();
			// Two cases fall back to the input code: a mapping to 其他银行 ("other bank"), and a
			// missing or empty mapping. A null thirdbank column is also covered. Both checks run
			// only after a successful read.
			if(null!=thirdPayBank && "其他银行".equals(thirdPayBank)){
				thirdPayBank = gyBank;
			}else if(null==thirdPayBank || "".equals(thirdPayBank)){
				thirdPayBank = gyBank;
			}
		}catch(Exception e){
			e.printStackTrace();
			//回滚数据库
			dbpool.rollbackTransaction();
		} finally{
			//关闭连接池
			dbpool.close();
		}
		return thirdPayBank;
	}
	
	/**
	 * Joins the payReason of every matching prplpaymain row with commas. Rows must link to the
	 * serial number, carry the given paymentNo, have thirdpayflag '3' and payway '2'. No rows give
	 * the empty string. Errors are printed, rolled back and swallowed, and the text built so far
	 * is returned.
	 */
	public String getPayReason(String visaSerialNo,String paymentNo) throws Exception {
		String payReason = "";
		DbPool dbpool = new DbPool();
		//开启连接池
		dbpool.open(SysConfig
		        .getProperty("PAYMENTDATASOURCE"));
		try{
			//开始操作数据库
			dbpool.beginTransaction();
			String queryCondition = " select payReason   from prplpaymain  where paymentno in        (select l.serialno           from prplpay l, prpjpayrefrec f          where l.compensateno = f.certino            and f.certitype in ('Y', 'C')            and l.paymenttype = f.payrefreason            and f.visaserialno = '"+escapeSql(visaSerialNo)+"') "
									+"           and thirdpayflag = '3' "
									+"           and paymentNo = '"+escapeSql(paymentNo)+"' "
									+"           and payway = '2'";
			ResultSet resultSet = dbpool.query(queryCondition);
			while(resultSet.next()){
				// The first value is taken as is and later values get a comma in front; for
				// example rows R1 and R2 give R1,R2.
				if(!"".equals(payReason)){
					payReason = payReason+","+resultSet.getString("payReason");
				}else{
					payReason = resultSet.getString("payReason");
				}
			}
			resultSet.close();
			//提交数据
			dbpool.commitTransaction();
		}catch(Exception e){
			e.printStackTrace();
			//回滚数据库
			dbpool.rollbackTransaction();
		} finally{
			//关闭连接池
			dbpool.close();
		}
		
		return payReason;
	}
	
	
	/**
	 * 根据给定的日期的值和输入的偏移天数，计算偏移后的日期值
	 * @param sourceDate  日期值 格式：yyyyMMdd
	 * @param num    偏移天数 值：正值时表示向前偏移，负值表示向后偏移
	 * @return String 
	 * @throws Exception
	 */
	 public String getDatePrev(String sourceDate, int num) throws Exception {
		 	// Only the first eight characters are parsed, so a value with a time part after the
		 	// date still works. A value shorter than eight characters throws
		 	// StringIndexOutOfBoundsException.
		 	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		    String dateMes = sourceDate.substring(0, 8);
		    Date date = sdf.parse(dateMes);
		    // The shift is done in milliseconds. For num 3 the offset is 3 × 86,400,000 =
		    // 259,200,000 ms, which is subtracted from the parsed midnight, so a positive num
		    // moves the date earlier and a negative one later. The long literal keeps the product
		    // from overflowing int.
		    long oneDayTime = 24L * 60 * 60 * 1000 * num;
		    long dif = date.getTime() - oneDayTime;
		    date.setTime(dif);
		    // Formatting with the same pattern returns an eight-digit yyyyMMdd string with any
		    // time part dropped.
		    String dateMesR = sdf.format(date);
		    return dateMesR;
	  }

	/**
	 * Lists every paymentNo linked to the serial number with thirdpayflag '3' and payway '2',
	 * comma-joined in result order; for example two payments give P1,P2. No rows give the empty
	 * string. Errors are swallowed after rollback.
	 */
	public String getPayMentNo(String visaSerialNo) throws Exception {
		String payMentNo = "";
		DbPool dbpool = new DbPool();
		//开启连接池
		dbpool.open(SysConfig
		        .getProperty("PAYMENTDATASOURCE"));
		try{
			//开始操作数据库
			dbpool.beginTransaction();
			String queryCondition = " select payMentNo   from prplpaymain  where paymentno in        (select l.serialno           from prplpay l, prpjpayrefrec f          where l.compensateno = f.certino            and f.certitype in ('Y', 'C')            and l.paymenttype = f.payrefreason            and f.visaserialno = '"+escapeSql(visaSerialNo)+"') "
									+"           and thirdpayflag = '3' "
									+"           and payway = '2'";
			ResultSet resultSet = dbpool.query(queryCondition);
			while(resultSet.next()){
				// Same join rule as getPayReason: the first value is taken as is, and later values
				// get a comma in front.
				if(!"".equals(payMentNo)){
					payMentNo = payMentNo+","+resultSet.getString("payMentNo");
				}else{
					payMentNo = resultSet.getString("payMentNo");
				}
			}
			resultSet.close();
			//提交数据
			dbpool.commitTransaction();
		}catch(Exception e){
			e.printStackTrace();
			//回滚数据库
			dbpool.rollbackTransaction();
		} finally{
			//关闭连接池
			dbpool.close();
		}
		
		return payMentNo;
	}
	
	/**
	 * Lists the receiverfullname of every payment linked to the serial number, under the same flag
	 * and payway filter, comma-joined in result order. Errors are printed and rolled back, and the
	 * text built so far is returned.
	 */
	public String getReceiverfullname(String visaSerialNo) throws Exception {
		String receiverfullname = "";
		DbPool dbpool = new DbPool();
		//开启连接池
		dbpool.open(SysConfig
		        .getProperty("PAYMENTDATASOURCE"));
		try{
			//开始操作数据库
			dbpool.beginTransaction();
			String queryCondition = " select receiverfullname   from prplpaymain  where paymentno in        (select l.serialno           from prplpay l, prpjpayrefrec f          where l.compensateno = f.certino            and f.certitype in ('Y', 'C')            and l.paymenttype = f.payrefreason            and f.visaserialno = '"+escapeSql(visaSerialNo)+"') "
									+"           and thirdpayflag = '3' "
									+"           and payway = '2'";
			ResultSet resultSet = dbpool.query(queryCondition);
			while(resultSet.next()){
				// Repeated names are not merged; two payments to the same receiver put the name in
				// the list twice.
				if(!"".equals(receiverfullname)){
					receiverfullname = receiverfullname+","+resultSet.getString("receiverfullname");
				}else{
					receiverfullname = resultSet.getString("receiverfullname");
				}
			}
			resultSet.close();
			//提交数据
			dbpool.commitTransaction();
		}catch(Exception e){
			e.printStackTrace();
			//回滚数据库
			dbpool.rollbackTransaction();
		} finally{
			//关闭连接池
			dbpool.close();
		}
		
		return receiverfullname;
	}
	
	/**
	 * Returns the operatorcode values of the payments linked to the serial number, comma-joined,
	 * under the same flag and payway filter as the lookups above. Errors are swallowed after
	 * rollback.
	 */
	public String getPrintCode(String visaSerialNo) throws Exception {
		String operatorcode = "";
		DbPool dbpool = new DbPool();
		//开启连接池
		dbpool.open(SysConfig
		        .getProperty("PAYMENTDATASOURCE"));
		try{
			//开始操作数据库
			dbpool.beginTransaction();
			String queryCondition = " select operatorcode   from prplpaymain  where paymentno in        (select l.serialno           from prplpay l, prpjpayrefrec f          where l.compensateno = f.certino            and f.certitype in ('Y', 'C')            and l.paymenttype = f.payrefreason            and f.visaserialno = '"+escapeSql(visaSerialNo)+"') "
									+"           and thirdpayflag = '3' "
									+"           and payway = '2'";
			ResultSet resultSet = dbpool.query(queryCondition);
			while(resultSet.next()){
				if(!"".equals(operatorcode)){
					operatorcode = operatorcode+","+resultSet.getString("operatorcode");
				}else{
					operatorcode = resultSet.getString("operatorcode");
				}
			}
			resultSet.close();
			//提交数据
			dbpool.commitTransaction();
		}catch(Exception e){
			e.printStackTrace();
			//回滚数据库
			dbpool.rollbackTransaction();
		} finally{
			//关闭连接池
			dbpool.close();
		}
		
		return operatorcode;
	}
	
	/**
	 * Reads payamount from prplpay for one payment serial that links to the given transaction
	 * serial through prpjpayrefrec. The value stays as the text the driver returns. With several
	 * rows the last one wins. No rows, or an error, give the empty string.
	 */
	public String findPayMentNoAmount(DbPool dbpool,String iArrVisaSerialNo,
            String iPaymentNo) throws Exception {
		String payAmount = "";
		try{
			//通过付款编号查询PrpLPay中的实际支付金额
			   String queryCondition = "SELECT L.PAYAMOUNT "
	   			+ "\t  FROM PRPLPAY L, PRPJPAYREFREC F "
	   			+ "\t WHERE L.SERIALNO = '"+escapeSql(iPaymentNo)+"' "
	   			+ "\t   AND L.COMPENSATENO = F.CERTINO "
	   			+ "\t   AND L.PAYMENTTYPE = F.PAYREFREASON "
	   			+ "\t   AND F.VISASERIALNO = '"+escapeSql(iArrVisaSerialNo)+"'";
				// Uses executeQuery on the caller's pool, and this method neither begins nor ends
				// a transaction. Unlike the other lookups, this link does not filter on
				// certificate type.
				ResultSet rs = dbpool.executeQuery(queryCondition);
				while(rs.next()){
					payAmount = rs.getString("payamount");
				}
				rs.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	    
		
		return payAmount;
	}
	
	//锁定打包号：记录锁定人、锁定机构和锁定时间
		public String updateTradeKey(String strPackNo,PrpDuserDto user) throws Exception{
			// Locks packs for a user after two checks. First comes the BLPrpJpackMain duplicate
			// check, whose text is split on &. Then a query looks for packs that already have a
			// paycode. strPackNo is placed unquoted inside IN, so it must already be a comma list
			// of quoted pack numbers such as 'A','B'. Success commits and returns 锁定成功 ("lock
			// succeeded"). A duplicate result returns the warning without updating anything. Any
			// failure rolls back and is rethrown.
			String mess = "";
			DbPool dbpool = new DbPool();
		    ChgDate idate = new ChgDate();
			
			 //开启连接池
			dbpool.open(SysConfig
			           .getProperty("PAYMENTDATASOURCE"));
			try{
	               //开始操作数据库
				dbpool.beginTransaction();	
				BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
				// The check receives the same quoted list. Its answer starts with true when
				// duplicate or already-paid data is found, and the detail follows the &.
				String sameMessage = blPrpJpackMain.checkIfSameByCertinoAndPayment(strPackNo);
				String[] sameMessageList = sameMessage.split("&");
				// For example, a result of true&D gives the warning followed by D. A result of
				// false, or anything else, moves on to the lock check.
				if(sameMessageList.length > 0 && sameMessageList[0].equals("true")){
					mess = mess+"打包的数据中含有重复或已支付数据，请核实！<br>"+sameMessageList[1];
				}else{
					//校验打包号中是否已有被锁定的
		  			String checkIfKey = "select * from prpjpackmain where  packno in ("+strPackNo+") and paycode is not null";
		  			// Selects packs in the list that already carry a paycode. ifKey starts true
		  			// and turns false on the first such row, so a single locked pack stops the
		  			// whole request.
		  			ResultSet rs = dbpool.executeQuery(checkIfKey);
		  			boolean ifKey = true;
		  			while(rs.next()){
		  				ifKey = false;
		  			}
		  			rs.close();
		  			if(!ifKey){
		  				// Thrown inside the try, so the catch rolls back and rethrows, and no pack
		  				// in the list gets locked.
		  				throw new Exception("本次锁定的打包号中含有已经锁定的打包号，请核实！");
		  			}
		  			
					// Every pack in the list gets the same user code, unit code and time,
					// formatted as yyyy-MM-dd HH:mm:ss. The user's values are escaped, while
					// strPackNo goes in as it was given.
					String condi = " update prpjpackmain set paycode = '"+escapeSql(user.getUserCode())+"',payunit = '"+escapeSql(user.getComCode())+"',paytime = '"+idate.getCurrentTime("yyyy-MM-dd HH:mm:ss")+"' where packno in ("+strPackNo+")";
					dbpool.executeUpdate(condi);
					dbpool.commitTransaction();
					mess = "锁定成功！";
				}
			}catch(Exception e){
				// The failure text is assigned, but the exception is rethrown below, so callers
				// receive the exception rather than this string.
				mess = "锁定失败！";
               //打印异常堆栈信息
				e.printStackTrace();
                 //需要回滚数据库
				dbpool.rollbackTransaction();
                 //将异常向外层传递
				throw e;
			}finally {
                 //最后必须关闭连接池
				dbpool.close();
			}
			return mess;
		}
		
		//比对业务员银行信息是否发生变更
		public boolean checkAgent(String agentCode,String visaserialno) throws Exception{
			// Returns false only when an agent check record exists and at least one of seven bank
			// fields differs from the comparison source. Without a check record it returns true.
			// The source is the PRPJSXFPAY row for visaserialno when one is given, otherwise the
			// agent's own PRPDAGENT row. On a database error it rolls back and returns ifSame as
			// it stood at that moment.
			boolean ifSame = true;
			DbPool dbpool = new DbPool();
		    //开启连接池
			dbpool.open(SysConfig
			           .getProperty("PAYMENTDATASOURCE"));
			try{
	               //开始操作数据库
				dbpool.beginTransaction();	
				// Escaped once here and reused in every query below. Escaping the same value again
				// would double its quotes a second time.
				agentCode = escapeSql(agentCode);
				String ifSameCondi = "SELECT account,bank,province,city,bankcode,accounttype,payee "+
									  "   FROM SALES.PRPDAGENTCHECK "+
									  " WHERE AGENTCODE = '"+agentCode+"' "+
									  "   AND AGENTCHECKCODE = (SELECT MAX(AGENTCHECKCODE) "+
									  "                           FROM SALES.PRPDAGENTCHECK "+
									  "                          WHERE AGENTCODE = '"+agentCode+"' "+
									  "                            AND VERIFYSTATUS <> '3')";
				ResultSet rs = dbpool.executeQuery(ifSameCondi);
				String account = "";
				String bank = "";
				String province = "";
				String city = "";
				String bankcode = "";
				String accounttype = "";
				String payee = "";
				// Turns true when any check row is read. With several rows, the fields end up
				// holding the last one.
				boolean ifHaveAgentcheck = false;
				//判断是否进行银行信息的变更
				while(rs.next()){
					ifHaveAgentcheck = true;
					account = DataUtils.nullToEmpty(rs.getString("account"));
					bank = DataUtils.nullToEmpty(rs.getString("bank"));
					province = DataUtils.nullToEmpty(rs.getString("province"));
					city = DataUtils.nullToEmpty(rs.getString("city"));
					bankcode = DataUtils.nullToEmpty(rs.getString("bankcode"));
					accounttype = DataUtils.nullToEmpty(rs.getString("accounttype"));
					payee = DataUtils.nullToEmpty(rs.getString("payee"));
				}
				rs.close();
			 //比对核批与业务员银行信息
				if(null!= visaserialno && !"".equals(visaserialno)){
					String querySXFpay = "SELECT RECEIVERFULLNAME,"+
									     "   BANKACCOUNT,"+
									     "   BANKTYPE,"+
									     "   BANK,"+
									     "   BANKPROV,"+
									     "   BANKCITY,"+
									     "   ACCOUNTTYPE"+
									     "  FROM PRPJSXFPAY"+
									     "  WHERE VISASERIALNO = '"+escapeSql(visaserialno)+"' ";
					ResultSet SXFrs = dbpool.executeQuery(querySXFpay);
					String sxfAccount = "";
					String sxfbank = "";
					String sxfProvince = "";
					String sxfCity = "";
					String sxfBankcode = "";
					String sxfAccounttype = "";
					String sxfPayee = "";
					// With no PRPJSXFPAY row, the seven sxf fields stay empty strings, so they
					// match only check values that are empty too. With several rows, the last one
					// read is compared.
					while(SXFrs.next()){
						sxfAccount = DataUtils.nullToEmpty(SXFrs.getString("BANKACCOUNT"));
						sxfbank = DataUtils.nullToEmpty(SXFrs.getString("BANK"));
						sxfProvince = DataUtils.nullToEmpty(SXFrs.getString("BANKPROV"));
						sxfCity = DataUtils.nullToEmpty(SXFrs.getString("BANKCITY"));
						sxfBankcode = DataUtils.nullToEmpty(SXFrs.getString("BANKTYPE"));
						sxfAccounttype = DataUtils.nullToEmpty(SXFrs.getString("ACCOUNTTYPE"));
						sxfPayee = DataUtils.nullToEmpty(SXFrs.getString("RECEIVERFULLNAME"));
					}
					SXFrs.close();
					// Column pairs compared: BANKACCOUNT with account, BANK with bank, BANKPROV
					// with province, BANKCITY with city, BANKTYPE with bankcode, RECEIVERFULLNAME
					// with payee, and ACCOUNTTYPE with accounttype.
					if(ifHaveAgentcheck && (!sxfAccount.equals(account)
							          || !sxfbank.equals(bank) 
							          || !sxfProvince.equals(province)
							          || !sxfCity.equals(city)
							          || !sxfBankcode.equals(bankcode)
							          || !sxfPayee.equals(payee)
							          || !sxfAccounttype.equals(accounttype))){
						ifSame = false;
					}
				}else{
		   //比对业务员与业务员银行信息
					String queryAagent = "SELECT BANK, ACCOUNT, PROVINCE, CITY, BANKCODE, ACCOUNTTYPE, PAYEE"+
										  "  FROM PRPDAGENT "+
										  "  WHERE AGENTCODE = '"+agentCode+"'";
					ResultSet agentRS = dbpool.executeQuery(queryAagent);
					String agentAccount = "";
					String agentbank = "";
					String agentProvince = "";
					String agentCity = "";
					String agentBankcode = "";
					String agentAccounttype = "";
					String agentPayee = "";
					while(agentRS.next()){
						agentAccount = DataUtils.nullToEmpty(agentRS.getString("ACCOUNT"));
						agentbank = DataUtils.nullToEmpty(agentRS.getString("BANK"));
						agentProvince = DataUtils.nullToEmpty(agentRS.getString("PROVINCE"));
						agentCity = DataUtils.nullToEmpty(agentRS.getString("CITY"));
						agentBankcode = DataUtils.nullToEmpty(agentRS.getString("BANKCODE"));
						agentAccounttype = DataUtils.nullToEmpty(agentRS.getString("ACCOUNTTYPE"));
						agentPayee = DataUtils.nullToEmpty(agentRS.getString("PAYEE"));
					}
					agentRS.close();
					// Same seven-field rule as above, with the agent's PRPDAGENT columns as the
					// source. A missing agent row leaves every field empty.
					if(ifHaveAgentcheck && (!agentAccount.equals(account)
							          || !agentbank.equals(bank) 
							          || !agentProvince.equals(province)
							          || !agentCity.equals(city)
							          || !agentBankcode.equals(bankcode)
							          || !agentPayee.equals(payee)
							          || !agentAccounttype.equals(accounttype))){
						ifSame = false;
					}
				}
			}catch(Exception e){
				e.printStackTrace();
                 //需要回滚数据库
				dbpool.rollbackTransaction();
				// Errors are not rethrown. The caller gets ifSame as it stood when the error
				// occurred.
				return ifSame;
			}finally {
                 //最后必须关闭连接池
				dbpool.close();
			}
			return ifSame;
		}
		
		//打包核批银行信息比对，返回“是否一致#不一致的交易号”
	    public String checkAgentByAllVisaSerialNo(HttpServletRequest request, String[] arrAgentCode, 
				                          String[] arrVisaSerialNo) throws Exception{
		    //如果agentCode为空，需要通过打包的交易号来获得业务员信息
			boolean ifSame = true;
			// Collects the serial numbers whose stored payee bank details differ from their
			// agent's. The result is true# followed by nothing, or false# followed by the list,
			// for example false#V1,V3. An error before the final step returns the raw list without
			// the true or false prefix and #.
			String ifSameMessage = "";
			DbPool dbpool = new DbPool();
		    //开启连接池
			dbpool.open(SysConfig
			           .getProperty("PAYMENTDATASOURCE"));
			BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
	 		try{
	               //开始操作数据库
				dbpool.beginTransaction();
				// Batch mode runs when serial numbers are supplied and the first one is non-empty.
				// Otherwise the single-entry mode below compares the request form against
				// arrAgentCode[0]. In batch mode, arrAgentCode needs an entry for every serial
				// number.
				if(null != arrVisaSerialNo && !"".equals(arrVisaSerialNo[0]) && arrVisaSerialNo.length>0){
	 			 for(int i=0;i<arrVisaSerialNo.length;i++){
	 				String agentCode = arrAgentCode[i];
	 				String visaserialno = arrVisaSerialNo[i];
	 				// A blank agent code is replaced by the agent code of the first
	 				// BLPrpJpayRefRec third-pay row for the serial. If no row is found, the code
	 				// stays blank or null.
	 				if(null == agentCode || "".equals(agentCode)){
	 					blPrpJpayRefRec.queryThirdPay(" visaserialno = '"+escapeSql(visaserialno)+"'");
	 					if(blPrpJpayRefRec.getSize()>0){
	 						agentCode = blPrpJpayRefRec.getArr(0).getAgentCode();
	 					}
	 				}
			
					// Escaped after the fallback so a looked-up code is covered too. A null code
					// is concatenated as the text null.
					agentCode = escapeSql(agentCode);
					String ifSameCondi = "SELECT account,bank,province,city,bankcode,accounttype,payee,accountflag,routeNum "+
										  "   FROM SALES.PRPDAGENTCHECK "+
										  " WHERE AGENTCODE = '"+agentCode+"' "+
										  "   AND AGENTCHECKCODE = (SELECT MAX(AGENTCHECKCODE) "+
										  "                           FROM SALES.PRPDAGENTCHECK "+
										  "                          WHERE AGENTCODE = '"+agentCode+"' "+
										  "                            AND VERIFYSTATUS <> '3')";
					ResultSet rs = dbpool.executeQuery(ifSameCondi);
					String account = "";
					String bank = "";
					String province = "";
					String city = "";
					String bankcode = "";
					String accounttype = "";
					String payee = "";
					String accountFlag = "";
					String routeNum = "";
					// Only the first row is read. When no check record exists, the agent's row in
					// sales.PRPDAGENT is used instead. Only when neither exists is the serial
					// skipped and never reported.
					boolean ifHaveAgentcheck = false;
					//判断是否进行银行信息的变更
					if(rs.next()){
						ifHaveAgentcheck = true;
						account = DataUtils.nullToEmpty(rs.getString("account"));
						bank = DataUtils.nullToEmpty(rs.getString("bank"));
						province = DataUtils.nullToEmpty(rs.getString("province"));
						city = DataUtils.nullToEmpty(rs.getString("city"));
						bankcode = DataUtils.nullToEmpty(rs.getString("bankcode"));
						accounttype = DataUtils.nullToEmpty(rs.getString("accounttype"));
						payee = DataUtils.nullToEmpty(rs.getString("payee"));
						accountFlag = DataUtils.nullToEmpty(rs.getString("accountflag"));
						routeNum = DataUtils.nullToEmpty(rs.getString("routeNum"));
					}else{
						String querySalesAgent = "SELECT BANK, ACCOUNT, PROVINCE, CITY, BANKCODE, ACCOUNTTYPE, PAYEE,ACCOUNTFLAG,routeNum "+
								              "  FROM sales.PRPDAGENT "+
								              "  WHERE AGENTCODE = '"+agentCode+"'";
						// The same variable holds the fallback result, so the single close below
						// applies to whichever result set was read last.
						rs = dbpool.executeQuery(querySalesAgent);
						if(rs.next()){
							ifHaveAgentcheck = true;
							account = DataUtils.nullToEmpty(rs.getString("account"));
							bank = DataUtils.nullToEmpty(rs.getString("bank"));
							province = DataUtils.nullToEmpty(rs.getString("province"));
							city = DataUtils.nullToEmpty(rs.getString("city"));
							bankcode = DataUtils.nullToEmpty(rs.getString("bankcode"));
							accounttype = DataUtils.nullToEmpty(rs.getString("accounttype"));
							payee = DataUtils.nullToEmpty(rs.getString("payee"));
							accountFlag = DataUtils.nullToEmpty(rs.getString("accountflag"));
							routeNum = DataUtils.nullToEmpty(rs.getString("routeNum"));
						}
					}
					rs.close();
				 //比对核批与业务员银行信息
					String querySXFpay = "SELECT RECEIVERFULLNAME,"+
								     "   BANKACCOUNT,"+
								     "   BANKTYPE,"+
								     "   BANK,"+
								     "   BANKPROV,"+
								     "   BANKCITY,"+
								     "   ACCOUNTTYPE,"+
								     "\tACCOUNTFLAG,"+
								     "   routeNum "+
								     "  FROM PRPJSXFPAY "+
								     "  WHERE VISASERIALNO = '"+escapeSql(visaserialno)+"' ";
					ResultSet SXFrs = dbpool.executeQuery(querySXFpay);
					String sxfAccount = "";
					String sxfbank = "";
					String sxfProvince = "";
					String sxfCity = "";
					String sxfBankcode = "";
					String sxfAccounttype = "";
					String sxfPayee = "";
					String sxfAccountflag = "";
					String sxfRouteNum = "";
					// With several PRPJSXFPAY rows the last one read is compared. With none, every
					// field stays empty.
					while(SXFrs.next()){
						sxfAccount = DataUtils.nullToEmpty(SXFrs.getString("BANKACCOUNT"));
						sxfbank = DataUtils.nullToEmpty(SXFrs.getString("BANK"));
						sxfProvince = DataUtils.nullToEmpty(SXFrs.getString("BANKPROV"));
						sxfCity = DataUtils.nullToEmpty(SXFrs.getString("BANKCITY"));
						sxfBankcode = DataUtils.nullToEmpty(SXFrs.getString("BANKTYPE"));
						sxfAccounttype = DataUtils.nullToEmpty(SXFrs.getString("ACCOUNTTYPE"));
						sxfPayee = DataUtils.nullToEmpty(SXFrs.getString("RECEIVERFULLNAME"));
						sxfAccountflag = DataUtils.nullToEmpty(SXFrs.getString("ACCOUNTFLAG"));
						sxfRouteNum = DataUtils.nullToEmpty(SXFrs.getString("routeNum"));
					}
					SXFrs.close();
					// Nine fields are compared here: the seven used by checkAgent plus accountFlag
					// and routeNum. A single difference marks the serial.
					if(ifHaveAgentcheck && (!sxfAccount.equals(account)
							          || !sxfbank.equals(bank) 
							          || !sxfProvince.equals(province)
							          || !sxfCity.equals(city)
							          || !sxfBankcode.equals(bankcode)
							          || !sxfAccountflag.equals(accountFlag)
							          || !sxfPayee.equals(payee)
							          || !sxfAccounttype.equals(accounttype)
							          || !sxfRouteNum.equals(routeNum))){
						ifSame = false;
						// Each mismatched serial is added once, with a comma before every entry
						// except the first.
						if(null != ifSameMessage && !"".equals(ifSameMessage)){
							ifSameMessage = ifSameMessage+","+visaserialno; 
						}else{
							ifSameMessage = ifSameMessage+visaserialno; 
						}
					}
	 			}
			}else{
				//比对界面录入的银行信息与业务员最新的银行信息
				String agentCode = escapeSql(arrAgentCode[0]);
				// Single-entry mode compares what was entered on the form with the latest bank
				// details of the first agent code. It uses the same check-record-then-agent-row
				// fallback as batch mode.
				String ifSameCondi = "SELECT account,bank,province,city,bankcode,accounttype,payee,accountFlag,routeNum "+
									  "   FROM SALES.PRPDAGENTCHECK "+
									  " WHERE AGENTCODE = '"+agentCode+"' "+
									  "   AND AGENTCHECKCODE = (SELECT MAX(AGENTCHECKCODE) "+
									  "                           FROM SALES.PRPDAGENTCHECK "+
									  "                          WHERE AGENTCODE = '"+agentCode+"' "+
									  "                            AND VERIFYSTATUS <> '3')";
					ResultSet rs = dbpool.executeQuery(ifSameCondi);
					String account = "";
					String bank = "";
					String province = "";
					String city = "";
					String bankcode = "";
					String accounttype = "";
					String payee = "";
					String accountFlag = "";
					String routeNum = "";
					boolean ifHaveAgentcheck = false;
					//判断是否进行银行信息的变更
					if(rs.next()){
						ifHaveAgentcheck = true;
						account = DataUtils.nullToEmpty(rs.getString("account"));
						bank = DataUtils.nullToEmpty(rs.getString("bank"));
						province = DataUtils.nullToEmpty(rs.getString("province"));
						city = DataUtils.nullToEmpty(rs.getString("city"));
						bankcode = DataUtils.nullToEmpty(rs.getString("bankcode"));
						accounttype = DataUtils.nullToEmpty(rs.getString("accounttype"));
						payee = DataUtils.nullToEmpty(rs.getString("payee"));
						accountFlag = DataUtils.nullToEmpty(rs.getString("accountFlag"));
						routeNum = DataUtils.nullToEmpty(rs.getString("routeNum"));
					}else{
						String querySalesAgent = "SELECT BANK, ACCOUNT, PROVINCE, CITY, BANKCODE, ACCOUNTTYPE, PAYEE,ACCOUNTFLAG,routeNum "+
								              "  FROM sales.PRPDAGENT "+
								              "  WHERE AGENTCODE = '"+agentCode+"'";
						rs = dbpool.executeQuery(querySalesAgent);
						if(rs.next()){
							ifHaveAgentcheck = true;
							account = DataUtils.nullToEmpty(rs.getString("account"));
							bank = DataUtils.nullToEmpty(rs.getString("bank"));
							province = DataUtils.nullToEmpty(rs.getString("province"));
							city = DataUtils.nullToEmpty(rs.getString("city"));
							bankcode = DataUtils.nullToEmpty(rs.getString("bankcode"));
							accounttype = DataUtils.nullToEmpty(rs.getString("accounttype"));
							payee = DataUtils.nullToEmpty(rs.getString("payee"));
							accountFlag = DataUtils.nullToEmpty(rs.getString("accountFlag"));
							routeNum = DataUtils.nullToEmpty(rs.getString("routeNum"));
						}
					}
					rs.close();
					// Request parameters read here: bankAccount, bank, bankPro, bankCity,
					// bankType, accountType, receiverfullName, accountFlag and routeNum. Each is
					// compared with the matching agent field below.
					String sxfAccount = DataUtils.nullToEmpty(request.getParameter("bankAccount"));
					String sxfbank = DataUtils.nullToEmpty(request.getParameter("bank"));
					String sxfProvince = DataUtils.nullToEmpty(request.getParameter("bankPro"));
					String sxfCity = DataUtils.nullToEmpty(request.getParameter("bankCity"));
					// The form can post this placeholder text, meaning "payee bank location", when
					// no city was chosen. Clearing it lets it compare as an empty city.
					if(null != sxfCity && "领款人开户行所在地".equals(sxfCity)){
						sxfCity = "";
					}
					String sxfBankcode = DataUtils.nullToEmpty(request.getParameter("bankType"));
					String sxfAccounttype = DataUtils.nullToEmpty(request.getParameter("accountType"));
					String sxfPayee = DataUtils.nullToEmpty(request.getParameter("receiverfullName"));
					String sxfAccountflag = DataUtils.nullToEmpty(request.getParameter("accountFlag"));
					String sxfRouteNum = DataUtils.nullToEmpty(request.getParameter("routeNum"));
					// A mismatch here only sets the flag and adds no serial number, so the result
					// reads false# with nothing after the #.
					if(ifHaveAgentcheck && (!account.equals(sxfAccount)
							          || !bank.equals(sxfbank) 
							          || !province.equals(sxfProvince)
							          || !city.equals(sxfCity)
							          || !bankcode.equals(sxfBankcode)
							          || !accountFlag.equals(sxfAccountflag)
							          || !payee.equals(sxfPayee)
							          || !accounttype.equals(sxfAccounttype)
							          || !routeNum.equals(sxfRouteNum))){
						ifSame = false;
					}
			}
			// Reached only when no exception occurred, which is why the result has the # form only
			// on success.
			ifSameMessage = ifSame+"#"+ifSameMessage;
			}catch(Exception e){
				e.printStackTrace();
                 //需要回滚数据库
				dbpool.rollbackTransaction();
				return ifSameMessage;
			}finally {
                 //最后必须关闭连接池
				dbpool.close();
			}
			return ifSameMessage;
		}
	    
		//校验到账标志，如有为空的需要提示，不允许支付
			public String checkAgentByAllAccountFlag(String[] arrVisaSerialNo) throws Exception{
				// Reports PRPJSXFPAY rows for the given serial numbers whose account flag is null
				// or empty. The result is true# when none are found, or false# plus a comma list
				// such as false#V2. Serial numbers without any PRPJSXFPAY row are not reported. On
				// an error the empty string is returned, without #.
				boolean ifSame = true;
				String ifSameMessage = "";
				DbPool dbpool = new DbPool();
			    //开启连接池
				dbpool.open(SysConfig
				           .getProperty("PAYMENTDATASOURCE"));
				BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
		 		try{
		               //开始操作数据库
					dbpool.beginTransaction();	
					String visaserialnos = "";
					// Builds a quoted IN list from escaped values; for example A and B give
					// 'A','B'. An empty array leaves the list empty.
					for(int i=0;i<arrVisaSerialNo.length;i++){
						if(null != visaserialnos && !"".equals(visaserialnos)){
							visaserialnos = visaserialnos+",'"+escapeSql(arrVisaSerialNo[i])+"'";
						}else{
							visaserialnos = visaserialnos+"'"+escapeSql(arrVisaSerialNo[i])+"'";
						}
					}
					
					String queryCondi = " visaserialno in ("+visaserialnos+")";
									 // The query is given this method's open pool. Its rows are
									 // then read back through getSize and getArr.
									 blPrpJsxfPay.query(dbpool, queryCondi);
									 // A serial number with several PRPJSXFPAY rows is listed once
									 // for every row that has a blank flag.
									 for(int num = 0;num<blPrpJsxfPay.getSize();num++){
										 String accountFlag = blPrpJsxfPay.getArr(num).getAccountFlag();
										 if(null == accountFlag || "".equals(accountFlag)){
											ifSame = false;
											if(null != ifSameMessage && !"".equals(ifSameMessage)){
												ifSameMessage = ifSameMessage+","+blPrpJsxfPay.getArr(num).getVisaSerialNo(); 
											}else{
												ifSameMessage = ifSameMessage+blPrpJsxfPay.getArr(num).getVisaSerialNo(); 
											}
										}
									 }
					ifSameMessage = ifSame+"#"+ifSameMessage;
				}catch(Exception e){
					e.printStackTrace();
	                 //需要回滚数据库
					dbpool.rollbackTransaction();
					return ifSameMessage;
				}finally {
	                 //最后必须关闭连接池
					dbpool.close();
				}
				return ifSameMessage;
			}
			
			//比对界面录入的银行信息与各交易号对应业务员的银行信息，判断是否需要提示变更
    public String checkAgentPayOnlyOne(HttpServletRequest request, String[] arrVisaSerialNo, 
                                                          String[] arrAgentCode) throws Exception{
			   //如果agentCode为空，需要通过打包的交易号来获得业务员信息
				boolean ifSame = true;
				// Compares one set of bank details from the request form against each serial
				// number's agent. It returns true#, or false# followed by the serials whose agent
				// details differ. arrAgentCode must be at least as long as arrVisaSerialNo. Blank
				// codes are filled from BLPrpJpayRefRec, as in checkAgentByAllVisaSerialNo.
				String ifSameMessage = "";
				DbPool dbpool = new DbPool();
			    //开启连接池
				dbpool.open(SysConfig
				           .getProperty("PAYMENTDATASOURCE"));
				BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
				BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
		 		try{
		               //开始操作数据库
					dbpool.beginTransaction();
	 			 // No first-element check guards this loop, so an empty array simply yields true#.
	 			 for(int i=0;i<arrVisaSerialNo.length;i++){
	 				String agentCode = arrAgentCode[i];
	 				String visaserialno = arrVisaSerialNo[i];
	 				if(null == agentCode || "".equals(agentCode)){
	 					blPrpJpayRefRec.queryThirdPay(" visaserialno = '"+escapeSql(visaserialno)+"'");
	 					if(blPrpJpayRefRec.getSize()>0){
	 						agentCode = blPrpJpayRefRec.getArr(0).getAgentCode();
	 					}
	 				}
			
					// Escaped after the fallback lookup, so a code found through BLPrpJpayRefRec
					// is covered too.
					agentCode = escapeSql(agentCode);
					//通过agentCode取到的最新的业务员银行信息
					String ifSameCondi = "SELECT account,bank,province,city,bankcode,accounttype,payee,accountFlag,routeNum "+
										  "   FROM SALES.PRPDAGENTCHECK "+
										  " WHERE AGENTCODE = '"+agentCode+"' "+
										  "   AND AGENTCHECKCODE = (SELECT MAX(AGENTCHECKCODE) "+
										  "                           FROM SALES.PRPDAGENTCHECK "+
										  "                          WHERE AGENTCODE = '"+agentCode+"' "+
										  "                            AND VERIFYSTATUS <> '3')";
					ResultSet rs = dbpool.executeQuery(ifSameCondi);
					String account = "";
					String bank = "";
					String province = "";
					String city = "";
					String bankcode = "";
					String accounttype = "";
					String payee = "";
					String accountFlag = "";
					String routeNum = "";
					// Stays false only when the agent has neither a check record nor a
					// sales.PRPDAGENT row. Such a serial is never reported.
					boolean ifHaveAgentcheck = false;
					//判断是否进行银行信息的变更
					if(rs.next()){
						ifHaveAgentcheck = true;
						account = DataUtils.nullToEmpty(rs.getString("account"));
						bank = DataUtils.nullToEmpty(rs.getString("bank"));
						province = DataUtils.nullToEmpty(rs.getString("province"));
						city = DataUtils.nullToEmpty(rs.getString("city"));
						bankcode = DataUtils.nullToEmpty(rs.getString("bankcode"));
						accounttype = DataUtils.nullToEmpty(rs.getString("accounttype"));
						payee = DataUtils.nullToEmpty(rs.getString("payee"));
						accountFlag = DataUtils.nullToEmpty(rs.getString("accountFlag"));
						routeNum = DataUtils.nullToEmpty(rs.getString("routeNum"));
					}else{
						String querySalesAgent = "SELECT BANK, ACCOUNT, PROVINCE, CITY, BANKCODE, ACCOUNTTYPE, PAYEE,ACCOUNTFLAG,routeNum "+
							              "  FROM sales.PRPDAGENT "+
							              "  WHERE AGENTCODE = '"+agentCode+"'";
						rs = dbpool.executeQuery(querySalesAgent);
						if(rs.next()){
							ifHaveAgentcheck = true;
							account = DataUtils.nullToEmpty(rs.getString("account"));
							bank = DataUtils.nullToEmpty(rs.getString("bank"));
							province = DataUtils.nullToEmpty(rs.getString("province"));
							city = DataUtils.nullToEmpty(rs.getString("city"));
							bankcode = DataUtils.nullToEmpty(rs.getString("bankcode"));
							accounttype = DataUtils.nullToEmpty(rs.getString("accounttype"));
							payee = DataUtils.nullToEmpty(rs.getString("payee"));
							accountFlag = DataUtils.nullToEmpty(rs.getString("accountFlag"));
							routeNum = DataUtils.nullToEmpty(rs.getString("routeNum"));
						}
					}
					rs.close();
					// The request values are read inside the loop but are the same on every pass,
					// so every agent is compared against the one form.
					String sxfAccount = DataUtils.nullToEmpty(request.getParameter("bankAccount"));
					String sxfbank = DataUtils.nullToEmpty(request.getParameter("bank"));
					String sxfProvince = DataUtils.nullToEmpty(request.getParameter("bankPro"));
					String sxfCity = DataUtils.nullToEmpty(request.getParameter("bankCity"));
					if(null != sxfCity && "领款人开户行所在地".equals(sxfCity)){
						sxfCity = "";
					}
					String sxfBankcode = DataUtils.nullToEmpty(request.getParameter("bankType"));
					String sxfAccounttype = DataUtils.nullToEmpty(request.getParameter("accountType"));
					String sxfPayee = DataUtils.nullToEmpty(request.getParameter("receiverfullName"));
					String sxfAccountflag = DataUtils.nullToEmpty(request.getParameter("accountFlag"));
					String sxfRouteNum = DataUtils.nullToEmpty(request.getParameter("routeNum"));
					// Agent values are on the left and form values on the right. The nine fields
					// are the same set as in the batch comparison.
					if(ifHaveAgentcheck && (!account.equals(sxfAccount)
							          || !bank.equals(sxfbank) 
							          || !province.equals(sxfProvince)
							          || !city.equals(sxfCity)
							          || !bankcode.equals(sxfBankcode)
							          || !accountFlag.equals(sxfAccountflag)
							          || !payee.equals(sxfPayee)
							          || !accounttype.equals(sxfAccounttype)
							          || !routeNum.equals(sxfRouteNum))){
						ifSame = false;
						if(null != ifSameMessage && !"".equals(ifSameMessage)){
							ifSameMessage = ifSameMessage+","+visaserialno; 
						}else{
							ifSameMessage = ifSameMessage+visaserialno; 
						}
					}
				}
			ifSameMessage = ifSame+"#"+ifSameMessage;
			}catch(Exception e){
				e.printStackTrace();
                 //需要回滚数据库
				dbpool.rollbackTransaction();
				return ifSameMessage;
			}finally {
                 //最后必须关闭连接池
				dbpool.close();
			}
			return ifSameMessage;
		}

   //查询各销账表中符合条件的机构代码
     public String[] thirdPayGenVoucherDistinctComCode(
				String queryDistinctComCodeCondi) throws Exception{
		    	// Collects comcode values that match a caller-written WHERE fragment, from
		    	// prpjpayrefrec, Prpjpayrefreccoins and prpjXpayrefrec in that order. DISTINCT
		    	// works within each table only, so a code found in two tables appears twice. The
		    	// fragment is appended as is after where, so it must name only columns that all
		    	// three tables share. Returns null on an error.
		    	String[] comcode = null;
		    	List<String> list = new ArrayList<String>();
				DbPool dbpool = new DbPool();			
			    //开启连接池
				dbpool.open(SysConfig
				           .getProperty("PAYMENTDATASOURCE"));
				try{
		               //开始操作数据库
					dbpool.beginTransaction();			
					String condi = "select distinct comcode from prpjpayrefrec where "+queryDistinctComCodeCondi;
					ResultSet rs = dbpool.executeQuery(condi);
						while(rs.next()){
							list.add(rs.getString("comcode"));
					}
						
					// The second query reuses rs, and its results are appended after those of the
					// first table.
					String condCoins = "select distinct comcode from Prpjpayrefreccoins where "+queryDistinctComCodeCondi;
					rs = dbpool.executeQuery(condCoins);
					while(rs.next()){
						list.add(rs.getString("comcode"));
					}
					rs.close();
					String condiToJX = "select distinct comcode from prpjXpayrefrec where "+queryDistinctComCodeCondi;
					ResultSet rsJX = dbpool.executeQuery(condiToJX);
					while(rsJX.next()){
						list.add(rsJX.getString("comcode"));
					}
					rsJX.close();
					// Converted only after all three reads succeed. An earlier error leaves
					// comcode null, and that is what the catch returns.
					comcode = list.toArray(new String[list.size()]); 
				}catch(Exception e){
					e.printStackTrace();
	                 //需要回滚数据库
					dbpool.rollbackTransaction();
					return comcode;
				}finally {
	                 //最后必须关闭连接池
					dbpool.close();
				}
				return comcode;
   }
     
      //简单校验打包号是否重复
     public String checkPackNoIfRepeat(String[] arrPackNo) throws Exception{
    	 // Runs the BLPrpJpackMain duplicate check over a quoted list of the pack numbers. The
    	 // result is true#, or false# followed by the warning and the check's detail text. On an
    	 // error the empty string is returned, without #.
    	 boolean ifSame = true;
    	 String ifSameMessage = "";
 		DbPool dbpool = new DbPool();
 	    //开启连接池
 		dbpool.open(SysConfig
 		           .getProperty("PAYMENTDATASOURCE"));
 		BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
 		try{
                //开始操作数据库
 			dbpool.beginTransaction();
 			// For example P1 and P2 become 'P1','P2', the same form updateTradeKey expects for
 			// strPackNo.
 			String packNos = "";
 			for(int i=0;i<arrPackNo.length;i++){
 				if(null != packNos && !"".equals(packNos)){
 					packNos = packNos+",'"+escapeSql(arrPackNo[i])+"'";
 				}else{
 					packNos = packNos+"'"+escapeSql(arrPackNo[i])+"'";
 				}
 			}
 			//重复打包校验
 			String sameMessage = blPrpJpackMain.checkIfSameByCertinoAndPayment(packNos);
			String[] sameMessageList = sameMessage.split("&");
			// The check's text is split on &; a first part of true means duplicate or already-paid
			// data, and the second part is appended to the warning.
			if(sameMessageList.length > 0 && sameMessageList[0].equals("true")){
				ifSame = false;
				ifSameMessage = ifSameMessage+"打包的数据中含有重复或已支付数据，请核实！"+sameMessageList[1];
				
			}
			ifSameMessage = ifSame+"#"+ifSameMessage;
 	 		}catch(Exception e){
 			e.printStackTrace();
             //需要回滚数据库
 			dbpool.rollbackTransaction();
 			return ifSameMessage;
 		}finally {
             //最后必须关闭连接池
 			dbpool.close();
 		}
 		return ifSameMessage;
     }
     
	 	/**
	 	 * Returns one PrpJplanFeeSchema for each distinct pair of compensateno and paymenttype
	 	 * among prplpay rows whose serialno appears in prpjpackdetail for the given packs. certiNo
	 	 * and payRefReason are set from that pair. packnos goes inside IN as is, so it must be a
	 	 * quoted comma list. On an error, the entries read so far are returned.
	 	 */
	 	public ArrayList<PrpJplanFeeSchema> queryCertinoAndPayment(String packnos) throws Exception {
	 			ArrayList<PrpJplanFeeSchema> list = new ArrayList<PrpJplanFeeSchema>();
				DbPool dbpool = new DbPool();
			    //开启连接池
				dbpool.open(SysConfig
				           .getProperty("PAYMENTDATASOURCE"));	
				
				try{
		               //开始操作数据库
					dbpool.beginTransaction();	
					String paymentListCondi = " select compensateno, paymenttype"+
											  "  from prplpay ll "+
											  " where 1 = 1 "+
											  " and exists (select 1 "+
											  "         from prpjpackdetail dd "+
											  "        where dd.visaserialno = ll.serialno "+
											  "          and dd.packno in ("+packnos+""+
											  ")) "+
											  "\tgroup by compensateno, paymenttype";
				
			   ResultSet rs = dbpool.query(paymentListCondi);
				PrpJplanFeeSchema iPrpJplanFeeSchema = null;
		   		 // The GROUP BY yields one row per pair, so two payments of the same type on one
		   		 // compensation give a single entry.
		   		 while(rs.next()){
		   			iPrpJplanFeeSchema = new PrpJplanFeeSchema();
		   			iPrpJplanFeeSchema.setCertiNo(rs.getString("compensateno"));
		   			iPrpJplanFeeSchema.setPayRefReason(rs.getString("paymenttype"));
		   			list.add(iPrpJplanFeeSchema);
		   		   }
		    	 		rs.close();
				}catch(Exception e){
					e.printStackTrace();
	                 //需要回滚数据库
					dbpool.rollbackTransaction();
					return list;
				}finally {
	                 //最后必须关闭连接池
					dbpool.close();
				}
				return list;
	 	   }
	 	
	 	/**
	 	 * Like queryCertinoAndPayment, but filters prplpay by a quoted comma list of payment
	 	 * serials. It also groups by coinscode and sets it, so the same pair with two coinscode
	 	 * values gives two entries.
	 	 */
	 	public ArrayList<PrpJplanFeeSchema> queryCertinoByPayment(String paymentnos) throws Exception {
 			ArrayList<PrpJplanFeeSchema> list = new ArrayList<PrpJplanFeeSchema>();
			DbPool dbpool = new DbPool();
		    //开启连接池
			dbpool.open(SysConfig
			           .getProperty("PAYMENTDATASOURCE"));	
			
			try{
	               //开始操作数据库
				dbpool.beginTransaction();	
				String paymentListCondi = " select compensateno, paymenttype,coinscode "+
										  "  from prplpay ll "+
										  " where 1 = 1 "+
										  " and serialno in (" +paymentnos+""+
										  ") "+
										  "\tgroup by compensateno, paymenttype,coinscode";
			
		   ResultSet rs = dbpool.query(paymentListCondi);
			PrpJplanFeeSchema iPrpJplanFeeSchema = null;
	   		 while(rs.next()){
	   			iPrpJplanFeeSchema = new PrpJplanFeeSchema();
	   			iPrpJplanFeeSchema.setCertiNo(rs.getString("compensateno"));
	   			iPrpJplanFeeSchema.setPayRefReason(rs.getString("paymenttype"));
	   			iPrpJplanFeeSchema.setCoinsCode(rs.getString("coinscode"));
	   			list.add(iPrpJplanFeeSchema);
	   		   }
	    	 rs.close();
			}catch(Exception e){
				e.printStackTrace();
                 //需要回滚数据库
				dbpool.rollbackTransaction();
				return list;
			}finally {
                 //最后必须关闭连接池
				dbpool.close();
			}
			return list;
 	   }
	 	
	 	
	 	
      //比对打包交易的银行信息与销售人员的银行信息
		public String checkSalesByAllVisaSerialNo(HttpServletRequest request,String[] arrSalesCode, 
				                          String[] arrVisaSerialNo) throws Exception{
			// Compares each serial's PRPJJXPAY bank details with the sales user's row in
			// sales.sausersub. The result is true#, or false# with the mismatched serials. Unlike
			// the agent checks, nothing gates on a record existing: a missing sales row leaves
			// every field empty, so any non-empty stored value counts as a mismatch. An empty
			// array, or a blank first serial, skips all comparison and returns true#.
			boolean ifSame = true;
			String ifSameMessage = "";
			DbPool dbpool = new DbPool();
		    //开启连接池
			dbpool.open(SysConfig
			           .getProperty("PAYMENTDATASOURCE"));
			BLPrpJXpayRefRec blPrpJXpayRefRec = new BLPrpJXpayRefRec();
	 		try{
	               //开始操作数据库
				dbpool.beginTransaction();
				if(null != arrVisaSerialNo && !"".equals(arrVisaSerialNo[0]) && arrVisaSerialNo.length>0){
	 			 for(int i=0;i<arrVisaSerialNo.length;i++){
				String salesCode = arrSalesCode[i];
				String visaserialno = arrVisaSerialNo[i];
				// A blank sales code is replaced by the certiNo of the first BLPrpJXpayRefRec row
				// for the serial. If no row is found, it stays blank.
				if(null == salesCode || "".equals(salesCode)){
					blPrpJXpayRefRec.query(" visaserialno = '"+escapeSql(visaserialno)+"'");
					if(blPrpJXpayRefRec.getSize()>0){
						salesCode = blPrpJXpayRefRec.getArr(0).getCertiNo();
					}
				}
	 			//通过salesCode取到的销售人员银行信息
					String account = "";
					String bank = "";
					String province = "";
					String city = "";
					String bankcode = "";
					String accounttype = "";
					String payee = "";
					String accountFlag = "";
					String routeNum = "";
					
					String jxAccount = "";
					String jxbank = "";
					String jxProvince = "";
					String jxCity = "";
					String jxBankcode = "";
					String jxAccounttype = "";
					String jxPayee = "";
					String jxAccountflag = "";
					String jxRouteNum = "";
					
					String querySalessales = "SELECT BANKNAME, ACCOUNTNO, PROVINCE, CITY, BANKCODE, ACCOUNTTYPE, PAYEE,ACCOUNTFLAG,routeNum "+		              
								              "  FROM sales.sausersub  WHERE usercode = '"+escapeSql(salesCode)+"'";
					ResultSet rs = dbpool.executeQuery(querySalessales);
					
					// Only the first sausersub row is used. Its ACCOUNTNO and BANKNAME columns
					// play the roles of account and bank.
					if(rs.next()){
						account = DataUtils.nullToEmpty(rs.getString("accountno"));
						bank = DataUtils.nullToEmpty(rs.getString("bankname"));
						province = DataUtils.nullToEmpty(rs.getString("province"));
						city = DataUtils.nullToEmpty(rs.getString("city"));
						bankcode = DataUtils.nullToEmpty(rs.getString("bankcode"));
						accounttype = DataUtils.nullToEmpty(rs.getString("accounttype"));
						payee = DataUtils.nullToEmpty(rs.getString("payee"));
						accountFlag = DataUtils.nullToEmpty(rs.getString("accountflag"));
						routeNum = DataUtils.nullToEmpty(rs.getString("routeNum"));
					}
					rs.close();
					
					
				 //比对打包交易与销售人员银行信息
					String querySXFpay = "SELECT RECEIVERFULLNAME,"+
								     "   BANKACCOUNT,"+
								     "   BANKTYPE,"+
								     "   BANK,"+
								     "   BANKPROV,"+
								     "   BANKCITY,"+
								     "   ACCOUNTTYPE,"+
								     "\tACCOUNTFLAG,"+
								     "   routeNum "+
								     "  FROM PRPJJXPAY "+
								     "  WHERE VISASERIALNO = '"+escapeSql(visaserialno)+"' ";
					ResultSet JXrs = dbpool.executeQuery(querySXFpay);
					// With several PRPJJXPAY rows the last one read is compared. With none, the jx
					// fields stay empty.
					while(JXrs.next()){
						jxAccount = DataUtils.nullToEmpty(JXrs.getString("BANKACCOUNT"));
						jxbank = DataUtils.nullToEmpty(JXrs.getString("BANK"));
						jxProvince = DataUtils.nullToEmpty(JXrs.getString("BANKPROV"));
						jxCity = DataUtils.nullToEmpty(JXrs.getString("BANKCITY"));
						jxBankcode = DataUtils.nullToEmpty(JXrs.getString("BANKTYPE"));
						jxAccounttype = DataUtils.nullToEmpty(JXrs.getString("ACCOUNTTYPE"));
						jxPayee = DataUtils.nullToEmpty(JXrs.getString("RECEIVERFULLNAME"));
						jxAccountflag = DataUtils.nullToEmpty(JXrs.getString("ACCOUNTFLAG"));
						jxRouteNum = DataUtils.nullToEmpty(JXrs.getString("routeNum"));
					}
					JXrs.close();
					
					// Nine fields, as in checkAgentByAllVisaSerialNo, with the stored payee value
					// on the left.
					if(!jxAccount.equals(account)
							          || !jxbank.equals(bank) 
							          || !jxProvince.equals(province)
							          || !jxCity.equals(city)
							          || !jxBankcode.equals(bankcode)
							          || !jxAccountflag.equals(accountFlag)
							          || !jxPayee.equals(payee)
							          || !jxAccounttype.equals(accounttype)
							          || !jxRouteNum.equals(routeNum)){
						ifSame = false;
						// Same list rule as the agent checks: a comma goes before every serial
						// except the first.
						if(null != ifSameMessage && !"".equals(ifSameMessage)){
							ifSameMessage = ifSameMessage+","+visaserialno; 
						}else{
							ifSameMessage = ifSameMessage+visaserialno; 
						}
					}
	 			}	
			}
			ifSameMessage = ifSame+"#"+ifSameMessage;
			}catch(Exception e){
				e.printStackTrace();
                 //需要回滚数据库
				dbpool.rollbackTransaction();
				return ifSameMessage;
			}finally {
                 //最后必须关闭连接池
				dbpool.close();
			}
			return ifSameMessage;
		}
   
    //回写打包数据对应报案的状态
		public void updateGHBStatus(String packnoList) {
			// Finds the distinct registno of every prplpay row whose serialno appears in
			// prpjpackdetail for the given packs. For each one it calls synRegistStatus with "3"
			// and sendPaymentReturnDate with "1". packnoList goes inside IN as is, so it must be a
			// quoted comma list. Nothing is thrown: every failure is printed and logged under this
			// serial.
			long serial = System.currentTimeMillis();	//用于区分不同的请求日志
	    	StringBuffer logMessage = new StringBuffer();
	    	logMessage.append("updateGHBStatus："+" packnoList: "+packnoList+"\r\n");
			DbPool dbpool = new DbPool();
			ArrayList<String> list = new ArrayList<String>();
			try{
				//开启连接池
				dbpool.open(SysConfig
				        .getProperty("PAYMENTDATASOURCE"));
				//开始操作数据库
				dbpool.beginTransaction();
				   String queryCondi = " select registno"+
				   							  "  from prplpay ll "+
				   							  " where 1 = 1 "+
				   							  " and exists (select 1 "+
				   							  "         from prpjpackdetail dd "+
				   							  "        where dd.visaserialno = ll.serialno "+
				   							  "          and dd.packno in ("+packnoList+")) "+
				   							  "\tgroup by registno ";
				   // The log text collects the query, then each registration number followed by a
				   // dash, for example R1-R2-.
				   logMessage.append("queryCondi: "+queryCondi+"\r\n registNo:");
	    	 		ResultSet rs = dbpool.query(queryCondi);
	    	 		while(rs.next()){
		    	 		String registno = rs.getString("registno");
		    	 		list.add(registno);
	    	 		}
	    	 		rs.close();
	    	 		// All numbers are gathered and the result set closed before any facade call,
	    	 		// so the calls run after the cursor is released.
	    	 		for(int i = 0;i<list.size();i++){
	    	 			String registNo = list.get(i);
	    	 			logMessage.append(registNo+"-");
		    	 		// Each number has its own try, so one failing registration does not stop
		    	 		// the rest. If synRegistStatus throws, sendPaymentReturnDate is skipped
		    	 		// for that number.
		    	 		try{
	    	 				UIClaimSynStatusFacade uiClaimSynStatusFacade = new UIClaimSynStatusFacade();
	    	 				uiClaimSynStatusFacade.synRegistStatus(registNo,"3");
	    	 				UIPaymentReturnDataInFacade uiPaymentReturnDataInFacade = new UIPaymentReturnDataInFacade();
	    	 				uiPaymentReturnDataInFacade.sendPaymentReturnDate(registNo, "1");
		    			}catch(Exception e){
		    				e.printStackTrace();
			            	ghbSendmessageLogger.log(serial, e);
		    			}
	    	 		}
			}catch(Exception e){
				e.printStackTrace();
            	ghbSendmessageLogger.log(serial, e);
				// This pool has only read data, so the rollback just ends the transaction. A
				// failure of the rollback itself is logged, not thrown.
				try {
					dbpool.rollbackTransaction();
				} catch (SQLException e1) {
					e1.printStackTrace();
					ghbSendmessageLogger.log(serial, e1);
				}
			} finally{
            	// Written first in finally, so the collected text is logged even when closing the
            	// pool fails.
            	ghbSendmessageLogger.log(serial, logMessage.toString());
				//关闭连接池
				try {
	    			dbpool.close();
	    		} catch (SQLException e) {
	    			e.printStackTrace();
	            	ghbSendmessageLogger.log(serial, e);
	    		}
			}	
		}
		
		//按赔款计算书号回写报案状态
		public void updateGHBStatusByOld(String[] certiNos) {
			// Same status push as updateGHBStatus. Here the registration numbers come from claims
			// reached through compensation numbers in Prplcompensate and pre-pay numbers in
			// Prplprepay. The outer DISTINCT merges numbers found through both paths, so each is
			// pushed once.
			DbPool dbpool = new DbPool();
			long serial = System.currentTimeMillis();	//用于区分不同的请求日志
	    	StringBuffer logMessage = new StringBuffer();
			try{
				//开启连接池
				dbpool.open(SysConfig
				        .getProperty("PAYMENTDATASOURCE"));
				//开始操作数据库
				dbpool.beginTransaction();
				String compensatenoList = "";
	 			// Each certificate number is escaped and quoted; for example C1 and C2 become
	 			// 'C1','C2'. The same list is used in both branches of the union.
	 			for(int i=0;i<certiNos.length;i++){
	 				if(null != compensatenoList && !"".equals(compensatenoList)){
	 					compensatenoList = compensatenoList+",'"+escapeSql(certiNos[i])+"'";
	 				}else{
	 					compensatenoList = compensatenoList+"'"+escapeSql(certiNos[i])+"'";
	 				}
	 			}
	 			 logMessage.append("updateGHBStatusByOld："+" certiNos: "+compensatenoList+"\r\n");
	 			ArrayList<String> list = new ArrayList<String>();
	    		//通过理算数据回写状态
	    		String queryCon = " Select distinct Registno "+
	    				"  From (Select Mm.Registno As Registno "+
	    				"         From Prplclaim Mm "+
	    				"        Where 1 = 1 "+
	    				"          And Exists (Select 1 "+
	    				"                 From Prplcompensate Tt "+
	    				"               Where Tt.Claimno = Mm.Claimno "+
	    				"                 And Tt.Compensateno In ("+compensatenoList+")) "+
	    				"        Group By Registno "+
	    				"       Union All "+
	    				"       Select M.Registno As Registno "+
	    				"         From Prplclaim m "+
	    				"        Where 1 = 1 "+
	    				"          And Exists (Select 1 "+
	    				"                 From Prplprepay Pp "+
	    				"                Where Pp.Claimno = M.Claimno "+
	    				"                  And Pp.Precompensateno In ("+compensatenoList+")) "+
	    				"        Group By Registno) ";
	    		// The log text records the certificate list, then the query, then each pushed
	    		// number followed by a dash.
	    		logMessage.append("queryCon: "+queryCon+"\r\n registNo:");
	    	 	ResultSet rs = dbpool.query(queryCon);
	    	 	while(rs.next()){
	    	 			String registno = rs.getString("registno");
	    	 			list.add(registno);
	    	 		}
	    	 	rs.close();
	    	 	// One try per number, as in updateGHBStatus, so the remaining numbers are still
	    	 	// pushed after a failure.
	    	 	for(int i = 0;i<list.size();i++){
	    	 			String registNo = list.get(i);
	    	 			logMessage.append(registNo+"-");
		    	 		try{
	    	 				UIClaimSynStatusFacade uiClaimSynStatusFacade = new UIClaimSynStatusFacade();
	    	 				uiClaimSynStatusFacade.synRegistStatus(registNo,"3");
	    	 				UIPaymentReturnDataInFacade uiPaymentReturnDataInFacade = new UIPaymentReturnDataInFacade();
	    	 				uiPaymentReturnDataInFacade.sendPaymentReturnDate(registNo, "1");
		    			}catch(Exception e){
		    				e.printStackTrace();
			            	ghbSendmessageLogger.log(serial, e);
		    			}
	    	 		}
	    		}catch(Exception e){
				e.printStackTrace();
				try {
					dbpool.rollbackTransaction();
				} catch (SQLException e1) {
					e1.printStackTrace();
					ghbSendmessageLogger.log(serial, e1);
				}
			} finally{
    			//关闭连接池
    			try {
    				ghbSendmessageLogger.log(serial, logMessage.toString());
	    			dbpool.close();
	    		} catch (SQLException e) {
	    			e.printStackTrace();
					ghbSendmessageLogger.log(serial, e);
	    		}
			}	
		}
		
		//按交易号回写报案状态
		public void updateGHBStatusByThridOld(String[] visaserialnos) {
			// Same push again. This time the registration numbers come from claims whose claimno
			// appears in prpjpayrefrec for the given transaction serial numbers. Each serial is
			// escaped and quoted into one list.
			DbPool dbpool = new DbPool();
			long serial = System.currentTimeMillis();	//用于区分不同的请求日志
	    	StringBuffer logMessage = new StringBuffer();
			try{
				//开启连接池
				dbpool.open(SysConfig
				        .getProperty("PAYMENTDATASOURCE"));
				//开始操作数据库
				dbpool.beginTransaction();
				String visaserialnoList = "";
	 			for(int i=0;i<visaserialnos.length;i++){
	 				if(null != visaserialnoList && !"".equals(visaserialnoList)){
	 					visaserialnoList = visaserialnoList+",'"+escapeSql(visaserialnos[i])+"'";
	 				}else{
	 					visaserialnoList = visaserialnoList+"'"+escapeSql(visaserialnos[i])+"'";
	 				}
	 			}
	 			logMessage.append("updateGHBStatusByThridOld："+" visaserialnoList: "+visaserialnoList+"\r\n");
	 			ArrayList<String> list = new ArrayList<String>();
	    		// The DISTINCT keeps one entry per registration even when several serials point to
	    		// the same claim.
	    		String  queryCon = " select distinct registno"+
							   "  from prplclaim m"+
							   "\t\t where 1 = 1"+
							   "\t\t\t\t and exists (select 1"+
							   "\t   from prpjpayrefrec ff"+
							   "   where ff.claimno = m.claimno"+
							   "\t and ff.visaserialno in ("+visaserialnoList+"))";
	    		logMessage.append("queryCon: "+queryCon+"\r\n registNo:");
	    	 	ResultSet rs = dbpool.query(queryCon);
	    	 	while(rs.next()){
	    	 			String registno = rs.getString("registno");
	    	 			list.add(registno);
	    	 		}
	    	 	rs.close();
	    	 	for(int i = 0;i<list.size();i++){
	    	 			String registNo = list.get(i);
	    	 			logMessage.append(registNo+"-");
		    	 		try{
	    	 				UIClaimSynStatusFacade uiClaimSynStatusFacade = new UIClaimSynStatusFacade();
	    	 				uiClaimSynStatusFacade.synRegistStatus(registNo,"3");
	    	 				UIPaymentReturnDataInFacade uiPaymentReturnDataInFacade = new UIPaymentReturnDataInFacade();
	    	 				uiPaymentReturnDataInFacade.sendPaymentReturnDate(registNo, "1");
		    			}catch(Exception e){
		    				e.printStackTrace();
			            	ghbSendmessageLogger.log(serial, e);
		    			}
	    	 		}
	    		}catch(Exception e){
				e.printStackTrace();
				ghbSendmessageLogger.log(serial, e);
				try {
					dbpool.rollbackTransaction();
				} catch (SQLException e1) {
					e1.printStackTrace();
					ghbSendmessageLogger.log(serial, e1);
				}
			} finally{
				//关闭连接池
    			try {
    				ghbSendmessageLogger.log(serial, logMessage.toString());
	    			dbpool.close();
	    		} catch (SQLException e) {
	    			e.printStackTrace();
	            	ghbSendmessageLogger.log(serial, e);
	    		}
			}	
		}
		
		//按交易号回写报案的支付返回数据，状态传0
		public void updatePayBackToGHB(String ListPayMentno) {
			// Finds the registration numbers of prplpay rows whose serialno appears both in the
			// given list and in prpjpackdetail. For each one it only sends payment return data
			// with "0"; synRegistStatus is not called. ListPayMentno goes inside IN as is, so it
			// must be a quoted comma list.
			DbPool dbpool = new DbPool();
			long serial = System.currentTimeMillis();	//用于区分不同的请求日志
	    	StringBuffer logMessage = new StringBuffer();
	    	logMessage.append("updatePayBackToGHB："+" ListPayMentno: "+ListPayMentno+"\r\n");
	    	ArrayList<String> list = new ArrayList<String>();
			try{
				//开启连接池
				dbpool.open(SysConfig
				        .getProperty("PAYMENTDATASOURCE"));
				//开始操作数据库
				dbpool.beginTransaction();
				   String queryCondi = " select registno"+
				   							  "  from prplpay ll "+
				   							  " where 1 = 1 "+
				   							  " and exists (select 1 "+
				   							  "         from prpjpackdetail dd "+
				   							  "        where dd.visaserialno = ll.serialno "+
				   							  "          and dd.visaserialno in ("+ListPayMentno+")) "+
				   							  "\tgroup by registno ";
				   logMessage.append("queryCondi: "+queryCondi+"\r\n registNo:");
	    	 		ResultSet rs = dbpool.query(queryCondi);
	    	 		while(rs.next()){
		    	 		String registno = rs.getString("registno");
		    	 		list.add(registno);
	    	 		}
	    	 		rs.close();
	    	 		for(int i = 0;i<list.size();i++){
	    	 			String registNo = list.get(i);
	    	 			logMessage.append(registNo+"-");
		    	 		try{
	    	 				UIPaymentReturnDataInFacade uiPaymentReturnDataInFacade = new UIPaymentReturnDataInFacade();
	    	 				// One failing registration is logged and skipped, and the loop
	    	 				// continues with the next number.
	    	 				uiPaymentReturnDataInFacade.sendPaymentReturnDate(registNo, "0");
		    			}catch(Exception e){
		    				e.printStackTrace();
		    				ghbSendmessageLogger.log(serial, e);
		    			}
	    	 		}
			}catch(Exception e){
				e.printStackTrace();
				ghbSendmessageLogger.log(serial, e);
				try {
					dbpool.rollbackTransaction();
				} catch (SQLException e1) {
					e1.printStackTrace();
					ghbSendmessageLogger.log(serial, e1);
				}
			} finally{
				//关闭连接池
				try {
					ghbSendmessageLogger.log(serial, logMessage.toString());
	    			dbpool.close();
	    		} catch (SQLException e) {
	    			e.printStackTrace();
	            	ghbSendmessageLogger.log(serial, e);
	    		}
			}	
		}
		
		/**
		 * Returns the deptcode of the first prpjcommissionflog row whose nodename contains 总公司
		 * ("head office") and whose flowid is the visaserialno of a C or Y settlement record for
		 * the given certificate and reason. With no such row, or on an error, the fixed default
		 * code set here is returned. A matching row with a null deptcode returns null.
		 */
		public String getUpperComCode(String certino,String payrefreason) throws Exception{
			String uppercomCode = "3488000000";
			DbPool dbpool = new DbPool();			
		    //开启连接池
			dbpool.open(SysConfig
			           .getProperty("PAYMENTDATASOURCE"));
			try{
	               //开始操作数据库
				dbpool.beginTransaction();			
				String queryCode = "select deptcode from prpjcommissionflog where "
						                +" nodename like '%总公司%' "
						                +"and flowid in (select visaserialno from prpjpayrefrec where certino = '"+escapeSql(certino)+"'"
						                +" and certitype in ('C','Y') and payrefreason = '"+escapeSql(payrefreason)+"')";
				ResultSet rs = dbpool.query(queryCode);
				if(rs.next()){
					uppercomCode = rs.getString("deptcode");
				}
				rs.close();
			}catch(Exception e){
				e.printStackTrace();
				//回滚数据库
				dbpool.rollbackTransaction();
			} finally{
				//关闭连接池
				dbpool.close();
			}
			return uppercomCode;
		}
		
		/**
		 * Reads the Rule column of the payment configuration row whose serial is '1' and whose
		 * param code is Comm_AutoPay. The first row is used. The empty string is returned when no
		 * row exists or an error occurs.
		 */
		public String getConfigCertino() throws Exception{
			String certiNo = "";
			DbPool dbpool = new DbPool();			
		    //开启连接池
			dbpool.open(SysConfig
			           .getProperty("PAYMENTDATASOURCE"));
			try{
				//开始操作数据库
				dbpool.beginTransaction();
             String queryCondi = "Select Rule "
               +" From Utiplatconfigrule g "
               +" Where G.Systemcode = 'payment' "
               +"  And G.Serialno = '1' And G.Paramcode = 'Comm_AutoPay' ";
             ResultSet rs = dbpool.query(queryCondi);
             if(rs.next()){
            	 certiNo = rs.getString("Rule");
             }
             rs.next();
			}catch(Exception e){
				e.printStackTrace();
				//回滚数据库
				dbpool.rollbackTransaction();
			} finally{
				//关闭连接池
				dbpool.close();
			}
			return certiNo;
		}
		
		//自动核批定时任务
		public void autoProcess() throws Exception{
			// Scheduled batch. It gathers the certino of every C or Y plan fee with no paid amount
			// (null or 0) that is listed in Prpjcertino_Linshi, runs isAutomatic_fs on each in
			// turn, then calls processMedicalRe. Any exception stops the run and is rethrown. This
			// pool is only read and never committed; processMedicalRe opens its own.
			DbPool dbpool = new DbPool();			
			BLPKAutomaticApplyPayFacade blPKAutomaticApplyPayFacade = new BLPKAutomaticApplyPayFacade();
			try{
			   //开启连接池
			   dbpool.open(SysConfig
					   .getProperty("PAYMENTDATASOURCE"));
			   //开始操作数据库
			   dbpool.beginTransaction();
			   String queryCondi = " Select certino "+
					              " From Prpjplanfee c "+
                                  " Where 1 = 1 "+
                                  " And C.Certitype In ('C', 'Y') and (c.payreffee is null or c.payreffee =0) "+
                                  " And Exists  (Select 1 From Prpjcertino_Linshi i Where I.Certino = C.Certino) ";
               ResultSet rs = dbpool.query(queryCondi);
               ArrayList certiNoList = new ArrayList();
               while(rs.next()){
		    	certiNoList.add(rs.getString("certino"));
       }
       rs.close();
       // All certificates are collected and the cursor closed first. A failure on one certificate
       // stops the loop and skips processMedicalRe.
       for(int i=0;i<certiNoList.size();i++){
    	   String certino = (String)certiNoList.get(i);
    	   //自动核批
    		blPKAutomaticApplyPayFacade.isAutomatic_fs(certino);
       }
       //更新实付并挂凭证
       processMedicalRe();
	   } catch(Exception e){
		e.printStackTrace();
		throw e;
	   }finally {
		//关闭连接池
		dbpool.close();
	   }
	}
		
		//具备自动核批条件的数据更新实付并挂载凭证
				public String processMedicalRe() throws Exception{
					// Sets payreffee to planfee on C or Y settlement rows in state 00 or 01 that
					// are listed in Prpjcertino_Linshi, and commits that at once. Then, for each
					// distinct comcode in the temp table, it builds a quoted certificate list and
					// calls autoPkPayRef_linshi. The returned voucher messages are joined, each
					// followed by <br>.
					String message = "";
					DbPool dbpool = new DbPool();			
				   try{
					 //开启连接池
					 dbpool.open(SysConfig
							 .getProperty("PAYMENTDATASOURCE"));
					 //开始操作数据库
					 dbpool.beginTransaction();
					 //更新实收实付
					 String queryCondi = " update Prpjpayrefrec c set payreffee = planfee "+
			                              "Where 1 = 1 "+
			                              " And C.Certitype In ('C', 'Y') and C.payrefState In ('00', '01') "+
			                              "And Exists  (Select 1 From Prpjcertino_Linshi i Where I.Certino = C.Certino) ";
       dbpool.executeUpdate(queryCondi);
       // Committed before any approval call, so the rollback in the catch cannot undo the
       // payreffee update. Only work done after this point is rolled back.
       dbpool.commitTransaction();
       String queryCondi1 = " select distinct comcode from  Prpjcertino_Linshi ";
       ResultSet rs = dbpool.query(queryCondi1);
       ArrayList listComcode = new ArrayList();
       while(rs.next()){
    	   listComcode.add(rs.getString("comcode"));
       }
       rs.close();
       for(int i=0;i<listComcode.size();i++){
	   // One approval call per unit. For example, unit U with certificates c1 and c2 produces the
	   // list 'c1','c2'.
	   String queryCondi2 = " select certino from  Prpjcertino_Linshi where comcode = '"+(String)listComcode.get(i)+"'";
       ResultSet rs1 = dbpool.query(queryCondi2);
       String listCerino =	"";
       // Same list rule as elsewhere: a comma goes before every certificate except the first.
       while(rs1.next()){
    	   if(null != listCerino && !"".equals(listCerino)){
    		   listCerino = listCerino+",'"+rs1.getString("certino")+"'";
				 }else{
				  listCerino = listCerino+"'"+rs1.getString("certino")+"'";
					 }
       }
       rs1.close();
       //按机构分别提交核批
	   message = message + autoPkPayRef_linshi(listCerino)+"<br>";
       }
				   } catch(Exception e){
					e.printStackTrace();
	                 //需要回滚数据库
					dbpool.rollbackTransaction();
					throw e;
				   }finally {
	                 //最后必须关闭连接池
					dbpool.close();
				   }
				   return message;
				}
			
				//自动核批提交收付费服务
				public String autoPkPayRef_linshi(String certino) throws Exception
				{
				   // Builds one zero-amount payment header and one detail line, and hands them to
				   // payrefVerifyToPKCT_linshi together with a query over the listed certificates.
				   // It returns the voucher message that call produces. certino must be a quoted
				   // comma list, such as the one processMedicalRe builds. Errors are printed and
				   // rethrown.
				   try{
					ChgDate idate = new ChgDate();
					double nowpayfee = 0.0;
					// A fixed unit code that serves as pay unit and centre code and as the key for
					// the bank account lookup below.
					String upperComcode = "3488000000";
					// Type 4 decides the pay-way mapping below and is stored on the header.
					String strPayRefNoType = "4";
					String strSumPayRefFee= "0.00",strPayRefDate = idate.getCurrentTime("yyyy-MM-dd"),strPayRefDatetime = idate.getCurrentTime("yyyy-MM-dd HH:mm:ss"),
					strPayRefUnit = upperComcode,strPayRefCode = "0000000000",strUpComCode = "";
					String strCenterCode1 = strPayRefUnit;
					double dbPayRefFee=0.00;
					String currentTime =idate.getCurrentTime(" HH:mm:ss");
					BLPrpJpayRefMain blPrpJpayRefMain = new  BLPrpJpayRefMain();
					//将实收数据放入blPrpJpayRefMain对象中
					PrpJpayRefMainSchema prpJpayRefMainSchema = new PrpJpayRefMainSchema();
					prpJpayRefMainSchema.setPayRefNoType(strPayRefNoType);
					prpJpayRefMainSchema.setCurrency2("CNY");
					prpJpayRefMainSchema.setPayRefCode(strPayRefCode);
					prpJpayRefMainSchema.setPayRefUnit(strCenterCode1);
					prpJpayRefMainSchema.setPayRefDate(strPayRefDate);
					prpJpayRefMainSchema.setIdentifyNumber("0");
					// strPayRefDate is yyyy-MM-dd, ten characters, so it is shorter than 12. The
					// time, which starts with a space, is therefore appended, giving yyyy-MM-dd
					// HH:mm:ss.
					if (!strPayRefDate.equals("") && strPayRefDate.length() < 12){
						prpJpayRefMainSchema.setPayRefDatetime(strPayRefDate+currentTime);
					}else{
						prpJpayRefMainSchema.setPayRefDatetime(strPayRefDate);
					}
					prpJpayRefMainSchema.setPayRefFee(strSumPayRefFee);
					prpJpayRefMainSchema.setCenterCode1(strCenterCode1);
					blPrpJpayRefMain.setArr(prpJpayRefMainSchema);
					//实收实付数据
					String[] arrCurrency = {"CNY"};//币别
					// Each array here holds one entry, and index i walks them in step.
					String[] arrPayWay = {"221"};	//缴费方式
					String[] arrCheckNo = {"123"};	//支票号
					String[] arrAccountNo = new String[1]; //银行账号，格式：银行代码/账号/账户性质
					BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
					// Loads accounts for the fixed unit, passing 2 as the second argument. The
					// first account found is written as bankCode/accountCode/02 and split back
					// into its three parts inside the loop.
					blAccBankAccount.getBankAccount(upperComcode,2);
					if (blAccBankAccount.getSize()>0){
						arrAccountNo[0] = blAccBankAccount.getArr(0).getBankCode()+ "/" + 
										blAccBankAccount.getArr(0).getAccountCode() + "/" +
										"02";
					}else{
						arrAccountNo[0] = "01/01/02/";
					}
					String[] arrPayRefFee = {"0.00"}; //本次缴费
					String[] arrPayRefDate = {strPayRefDate}; //缴费日期
	
					String[] arrCurrentCode={};
					String[] arrDePrePayNo={""};
					String[] arrOtherFlag={""};
					String strBankCode ="",strAccountNo = "",strAccountNature="",strBankName = "",strAccountName = "";
					BLPrpJpayRefDetail blPrpJpayRefDetail = new  BLPrpJpayRefDetail();
					PrpJpayRefDetailSchema prpJpayRefDetailSchema = null;
					
					// A single pass, since arrPayWay has one entry. The arrays indexed by i below
					// must be at least as long as arrPayWay.
					for (int i=0;i < arrPayWay.length;i++){
						if (!arrAccountNo[i].equals("")){
							// The three parts fill bank code, account number and the account
							// nature, which is stored through setFlag.
							String[] arrBankAccount = Str.split(arrAccountNo[i],"/");
							strBankCode = arrBankAccount[0];
							strAccountNo = arrBankAccount[1];
							strAccountNature = arrBankAccount[2];
						}else{
							strBankCode = "";
							strAccountNo = "";
							strAccountNature = "";
						}
						dbPayRefFee = Double.parseDouble(Str.replace(arrPayRefFee[i],",",""));
						
						prpJpayRefDetailSchema = new PrpJpayRefDetailSchema();
						prpJpayRefDetailSchema.setOtherFlag(arrOtherFlag[i]);
						prpJpayRefDetailSchema.setSerialNo(""+i);
						//按单据类型转换缴费方式代码
						if(strPayRefNoType.equals("1") || "5".equals(strPayRefNoType)){
							if (arrPayWay[i].equals("120")){
								arrPayWay[i] = "110";
							}else if (arrPayWay[i].equals("221")){
								arrPayWay[i] = "211";
							}
						}
						// With type 4 only this mapping applies: 110 becomes 120 and 211 becomes
						// 221, so the starting 221 stays 221. The mapping just above applies only
						// to types 1 and 5, where it turns 120 into 110 and 221 into 211.
						if(strPayRefNoType.equals("4")){
							if (arrPayWay[i].equals("110")){
								arrPayWay[i] = "120";
							}else if (arrPayWay[i].equals("211")){
								arrPayWay[i] = "221";
							}
						}
						prpJpayRefDetailSchema.setPayWay(arrPayWay[i]);
						
						prpJpayRefDetailSchema.setCheckNo(arrCheckNo[i]);
						prpJpayRefDetailSchema.setBankCode(strBankCode);
						prpJpayRefDetailSchema.setBankName(strBankName);
						prpJpayRefDetailSchema.setAccountNo(strAccountNo);
						prpJpayRefDetailSchema.setAccountName(strAccountName);
						prpJpayRefDetailSchema.setCurrency2(arrCurrency[i]);
						prpJpayRefDetailSchema.setFlag(strAccountNature);
						prpJpayRefDetailSchema.setRemark("正负冲销");
						// nowpayfee is 0.0, so the detail fee text is 0.0, matching the header fee
						// of 0.00.
						prpJpayRefDetailSchema.setPayRefFee(""+nowpayfee);
						prpJpayRefDetailSchema.setPayRefDate(strPayRefDate);
						prpJpayRefDetailSchema.setPayRefDatetime(strPayRefDatetime);
						//缴费方式以5开头时，银行名放对方机构代码
						if (arrPayWay[i].substring(0,1).equals("5")){
							prpJpayRefDetailSchema.setBankName(arrCurrentCode[i]);
						}
						//缴费方式是520时，银行名放上级机构代码
						if ("520".equals(arrPayWay[i])){
							prpJpayRefDetailSchema.setBankName(strUpComCode);
						}
						//缴费方式是620或710时，账户名放固定值
						if ("620".equals(arrPayWay[i])||"710".equals(arrPayWay[i])){
							prpJpayRefDetailSchema.setAccountName("hxysbf");
						}
						//缴费方式以4开头时，银行名放预付款单号
						if (arrPayWay[i].substring(0,1).equals("4")){
							prpJpayRefDetailSchema.setBankName(arrDePrePayNo[i]);
						}
						
						// With pay way 221 none of the four pay-way rules above fires, so the bank
						// name and account name stay empty on the line added here.
						blPrpJpayRefDetail.setArr(prpJpayRefDetailSchema);
					}
					//blPrpJpayRefDetail设置到blPrpJpayRefMain中,最后提交
					String queryCondi = " 1 = 1 "+
		             " And prpjpayrefrec.Certitype In ('C', 'Y') and certino in ("+certino+") and prpjpayrefrec.payrefState In ('00', '01')"+
		             " And Exists "+
		             " (Select 1 From Prpjcertino_Linshi i Where I.Certino = prpjpayrefrec.Certino) ";
					// The condition limits verification to C or Y rows in state 00 or 01 whose
					// certino is in the list and in the temp table. This is the same set whose
					// payreffee processMedicalRe has just set.
					blPrpJpayRefMain.setBLPrpJpayRefDetail(blPrpJpayRefDetail);
					blPrpJpayRefMain.payrefVerifyToPKCT_linshi(queryCondi,"1");
				    
					return blPrpJpayRefMain.getVoucherNoMsg();
				   } catch(Exception e){
					e.printStackTrace();
	                 //将异常向外层传递
					throw e;
				   }
				}
				
				//针对打包自动核批、核批进行校验是否已经被自动核批占用、核批占用的操作
				 public String checkPackNoIfPay(String[] arrPackNo) throws Exception{
			    	 // Reports packs among the given numbers whose Approveflag is neither 1 nor 6.
			    	 // The result is false# with a message listing them as taken or still running,
			    	 // or true# when none match. A pack number not in the table is not reported.
			    	 // Rows with a null Approveflag do not satisfy NOT IN, so they are not
			    	 // reported either.
			    	 boolean ifSame = true;
			    	 String ifSameMessage = "";
			 		DbPool dbpool = new DbPool();
			 	    //开启连接池
			 		dbpool.open(SysConfig
			 		           .getProperty("PAYMENTDATASOURCE"));
			 		BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
			 		try{
			                //开始操作数据库
			 			dbpool.beginTransaction();
			 			String packNos = "";
			 			for(int i=0;i<arrPackNo.length;i++){
			 				if(null != packNos && !"".equals(packNos)){
			 					packNos = packNos+",'"+escapeSql(arrPackNo[i])+"'";
			 				}else{
			 					packNos = packNos+"'"+escapeSql(arrPackNo[i])+"'";
			 				}
			 			}
			 			// The list is built from escaped, quoted numbers, and the query runs on
			 			// this method's pool through BLPrpJpackMain.
			 			String queryCondi = " packNo in ("+packNos+") and Approveflag not in ('1', '6') ";
										 blPrpJpackMain.query(dbpool, queryCondi);
										 String listPackNo = "";
										 for(int num = 0;num<blPrpJpackMain.getSize();num ++){
											 // Pack numbers are joined with commas, for example
											 // P1,P3. Every row found turns the result false.
											 if(num == 0){
												 listPackNo = listPackNo+blPrpJpackMain.getArr(num).getPackNo();
											 }else{
											  listPackNo = listPackNo + ","+blPrpJpackMain.getArr(num).getPackNo();
											 }
									
										ifSame = false;
										}
										 if(!ifSame){
											 ifSameMessage = "打包号："+listPackNo+"被占用操作或正在执行，请核实！";
										 }
					ifSameMessage = ifSame+"#"+ifSameMessage;
				}catch(Exception e){
					e.printStackTrace();
	                 //需要回滚数据库
					dbpool.rollbackTransaction();
					return ifSameMessage;
				}finally {
	                 //最后必须关闭连接池
					dbpool.close();
				}
				return ifSameMessage;
			}
				
		/**
		 * Lists voucher entries for pack batches whose batchno starts with merchantID followed by
		 * payDate; for example AB and 12 give the pattern AB12%. Four union parts are tagged by
		 * certitype. C covers settlement records matched through prpjpackrefrec. S and W cover
		 * flag-1 pack details summed against prpjpayrefrec and prpjxpayrefrec, kept only with a
		 * positive total and a reverse flag that is null or 1. T covers flag-0 pack details joined
		 * to their voucher. On an error, the rows read so far are returned.
		 */
		public BLPrpJpackDetail getVoucherDetail(String merchantID,String payDate) throws Exception{
					DbPool dbpool = new DbPool();
			    //开启连接池
				dbpool.open(SysConfig
				           .getProperty("PAYMENTDATASOURCE"));
				BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
				merchantID = escapeSql(merchantID);
				payDate = escapeSql(payDate);
				try{
					// Every part returns the same seven columns. Only T carries a real
					// visaserialno; the other parts return an empty literal for it. Rows are
					// ordered by type, unit and voucher number.
					String condi = " select certitype,payrefunit,diffvoucherno,packno,batchno,visaserialno,payreffee from ("+
							       " Select distinct 'C' As certitype,oo.payrefunit,oo.diffvoucherno,mm.packno,mm.batchno,''As visaserialno,payreffee from prpjvoucherno oo,"+
							       "(        "+
							       "select ll.packno,rec.payrefno,batchno,to_number(sum(ll.payreffee)) as payreffee"+
							       " from prpjpayrefrec rec ,prpjpackdetail  ll                      "+
							       "Where ll.batchno like '"+merchantID+payDate+"%' and                                                                                            "+
							       "  exists (                                                                                                                                      "+
							       " select 1 from prpjpackrefrec c where c.certino = rec.certino and                                                                               "+
							       " c.certitype = rec.certitype and                                                                                                                "+     
							       " c.serialno = rec.serialno and                                                                                                                  "+ 
							       " c.payrefreason = rec.payrefreason and                                                                                                          "+
							       " c.payreftimes = rec.payreftimes  and                                                                                                           "+ 
							       " ll.packno = c.packno and                                                                                                                       "+
							       " ll.visaserialno = c.paymentno                                                                                                                  "+
							       " )group by ll.packno,rec.payrefno,batchno                                                                                                       "+
							       " )mm Where oo.payrefno = mm.payrefno                                                                                                            "+
							       " Union All                                                                                                                                      "+
							       " Select distinct 'S' As certitype,oo.payrefunit,oo.diffvoucherno,mm.packno,mm.batchno,''As visaserialno,payreffee from prpjvoucherno oo,"+
							       "(       "+
							       " select ll.packno,rec.payrefno,batchno,to_number(sum(ll.payreffee)) as payreffee from prpjpayrefrec rec ,prpjpackdetail  ll                     "+
							       " Where ll.batchno like '"+merchantID+payDate+"%' and ll.flag='1'  and                                                                           "+
							       "  ll.visaserialno = rec.visaserialno  having sum(rec.payreffee)>0"+
							       " group by ll.packno,rec.payrefno,batchno                                       "+
							       " )mm Where oo.payrefno = mm.payrefno and (oo.reverseflag is null or oo.reverseflag ='1')                                                        "+
							       " Union All                                                                                                                                      "+
							       " Select distinct 'W' As certitype,oo.payrefunit,oo.diffvoucherno,mm.packno,mm.batchno,''As visaserialno,payreffee from prpjvoucherno oo,"+
							       "(       "+
							       " select ll.packno,rec.payrefno,batchno,to_number(sum(ll.payreffee)) as payreffee from prpjxpayrefrec rec ,prpjpackdetail  ll                    "+
							       " Where ll.batchno like '"+merchantID+payDate+"%' and ll.flag='1'  and                                                                           "+
							       "  ll.visaserialno = rec.visaserialno  having sum(rec.payreffee)>0"+
							       " group by ll.packno,rec.payrefno,batchno                                       "+
							       " )mm Where oo.payrefno = mm.payrefno and (oo.reverseflag is null or oo.reverseflag ='1')                                                        "+
							       " Union All                                                                                                                                      "+
							       " select Distinct 'T' As certitype,nn.payrefunit,nn.diffvoucherno,ff.packno,ff.batchno,visaserialno,ff.payreffee from prpjvoucherno nn,     "+
							       " (select centercode, voucherno,packno,batchno,visaserialno,payreffee                                                                            "+
							       "   from prpjpackdetail                                                                                                                     "+
							       "  where batchno like '"+merchantID+payDate+"%'                                                                                                  "+
							       "    and flag = '0') ff                                                                                                                          "+
							       " where ff.centercode = nn.centercode and ff.voucherno = nn.voucherno                                                                            "+
							       " )order by certitype,payrefunit,diffvoucherno";
								System.err.println(condi);
					ResultSet rs = dbpool.query(condi);
					 // certitype, payrefunit and diffvoucherno fill certiType, centerCode and
					 // voucherNo, and payreffee is read as text. One schema is added per row, in
					 // query order.
					 while(rs.next()){
						 PrpJpackDetailSchema iPrpJpackDetailSchema = new PrpJpackDetailSchema();
						 iPrpJpackDetailSchema.setCertiType(rs.getString("certitype"));
						 iPrpJpackDetailSchema.setCenterCode(rs.getString("payrefunit"));
						 iPrpJpackDetailSchema.setVoucherNo(rs.getString("diffvoucherno"));
						 iPrpJpackDetailSchema.setPackNo(rs.getString("packno"));
						 iPrpJpackDetailSchema.setBatchNo(rs.getString("batchno"));
						 iPrpJpackDetailSchema.setVisaSerialNo(rs.getString("visaserialno"));
						 iPrpJpackDetailSchema.setPayRefFee(rs.getString("payreffee"));
						 blPrpJpackDetail.setArr(iPrpJpackDetailSchema);
						}
						rs.close();
				}catch(Exception e){
					e.printStackTrace();
					//需要回滚数据库
					dbpool.rollbackTransaction();
					return blPrpJpackDetail;
				}finally {
	             //最后必须关闭连接池
				dbpool.close();
	            }
				return blPrpJpackDetail;
	     }
			 //上月倒签单处理
			 public void processTransAccount(String iDate) throws Exception {
			 	    // Moves back-dated plan fees into the month of iDate. Affected rows belong to
			 	    // policies or endorsements with underwriteflag 1 or 3, have no voucher, a risk
			 	    // code other than YAB1 and an underwritedate up to iDate. Among these, rows
			 	    // whose start date (P, S, T V10) or valid date (E, T V30) falls before the
			 	    // first of that month get that date set to iDate. The original dates are saved
			 	    // first into Prpjplanfeep or prpjplanfees, so updateTransAccount can restore
			 	    // them.
			 	    DbPool dbpool = new DbPool();
				    //开启连接池
					dbpool.open(SysConfig
					           .getProperty("PAYMENTDATASOURCE"));
			 	    try
			 	    {
			 	      // One transaction covers every backup and update. A failure in any step
			 	      // rolls all of them back and is rethrown.
			 	      dbpool.beginTransaction();
			 	      //取得调整日期所在月份的第一天
			 	      String strPreDate = escapeSql(iDate.substring(0, 7)) + "-01";
			 	      // The cutoff built just above takes the first seven characters of iDate, so
			 	      // iDate must be yyyy-MM-dd; for example YYYY-MM-17 gives YYYY-MM-01. Both
			 	      // values are used inside Date literals.
			 	      iDate = escapeSql(iDate);

			 	      //1、将所有需要进行生效日期调整的数据进行备份
			 	      //a、将保单，批单生效日期早于本月份的1号，且在本月调整之前的
			 	      String preProCondi = "Insert Into Prpjplanfeep "+
                                           " Select Certitype,Certino,Policyno,Serialno,"+
                                           "         Payrefreason,Startdate,Validdate "+
                                           " From (Select * "+
                                           " From Prpjplanfee "+
                                           " Where (((Startdate < Date'"+strPreDate+"' And Certitype = 'P') And "+
                                           "  (Exists (Select 1 "+
                                           "               From Prpcmain Ee "+
                                           "              Where Ee.Policyno = Prpjplanfee.Policyno "+
                                           "                And Ee.Underwriteflag In ('1', '3')))) Or "+
                                           "  ((Certitype = 'E' And Validdate < Date'"+strPreDate+"') And "+
                                           "  (Exists (Select 1 "+
                                           "               From Prpphead Eee "+
                                           "              Where Eee.Endorseno = Prpjplanfee.Certino "+
                                           "                And Eee.Underwriteflag In ('1', '3'))))) "+
                                           " And Underwritedate <= Date'"+iDate+"' "+
                                           " And (Voucherno Is Null Or Voucherno = '0') "+
                                           " And Riskcode <> 'YAB1')";
			 	      System.err.println("备份保单-批单倒签单："+preProCondi);
			 	      // The backups must run before the updates. Each update changes the very date
			 	      // the backup filter tests, so afterwards the row would no longer fall before
			 	      // the cutoff and its old date would be lost.
			 	      dbpool.executeUpdate(preProCondi);
			 	      //b、将保单，批单生效日期早于本月份的1日之前的（增值税专用）
		 	      String preProVataxCondi = "Insert Into Prpjplanfeep "+
                                          " Select Certitype,Certino,Policyno,Serialno,"+
                                          "         Payrefreason,Startdate,Validdate "+
                                          " From (Select * "+
                                          " From Prpjplanfee "+
                                          " Where (((Startdate < Date'"+strPreDate+"' And Certitype = 'T' and Payrefreason='V10') And "+
                                          "  (Exists (Select 1 "+
                                          "               From Prpcmain Ee "+
                                          "              Where Ee.Policyno = Prpjplanfee.Policyno "+
                                          "                And Ee.Underwriteflag In ('1', '3')))) Or "+
                                          "  ((Certitype = 'T' and Payrefreason='V30'  And Validdate < Date'"+strPreDate+"') And "+
                                          "  (Exists (Select 1 "+
                                          "               From Prpphead Eee "+
                                          "              Where Eee.Endorseno = Prpjplanfee.Certino "+
                                          "                And Eee.Underwriteflag In ('1', '3'))))) "+
                                          " And Underwritedate <= Date'"+iDate+"' "+
                                          " And (Voucherno Is Null Or Voucherno = '0') "+
                                          " And Riskcode <> 'YAB1')";
		 	      System.err.println("备份保单-批单增值税倒签单："+preProVataxCondi);
		 	      // The tax backup uses the same filters limited to type T: V10 rows are selected
		 	      // by start date against policies, and V30 rows by valid date against
		 	      // endorsements.
		 	      dbpool.executeUpdate(preProVataxCondi);
			 	      //2、将所有保单，批单生效起日期调整为数据调整日期。
			 	      //将保单起期进行调整
		 	      String updateP = "Update Prpjplanfee Set Startdate = Date'"+iDate+"' "+
                                  " Where (((Startdate < Date'"+strPreDate+"' And Certitype = 'P') And "+
                                  "       (Exists (Select 1 "+
                                  "                     From Prpcmain Ee "+
                                  "                    Where Ee.Policyno = Prpjplanfee.Policyno "+
                                  "                      And Ee.Underwriteflag In ('1', '3'))))) " +
                                  "    And Underwritedate <= Date'"+iDate+"' "+
                                  "    And (Voucherno Is Null Or Voucherno = '0') "+
                                  "    And Riskcode <> 'YAB1' ";
			 	      System.err.println("更新保单倒签单："+updateP);
			 	      // Only P rows move here. Endorsement and tax rows have their own updates
			 	      // below, each using the same filter as its backup.
			 	      dbpool.executeUpdate(updateP);
			 	      //将保单增值税起期进行调整
		 	      String updatePTax = "Update Prpjplanfee Set Startdate = Date'"+iDate+"' "+
                                  " Where (((Startdate < Date'"+strPreDate+"' And Certitype = 'T' And Payrefreason='V10') And "+
                                  "       (Exists (Select 1 "+
                                  "                     From Prpcmain Ee "+
                                  "                    Where Ee.Policyno = Prpjplanfee.Policyno "+
                                  "                      And Ee.Underwriteflag In ('1', '3'))))) " +
                                  "    And Underwritedate <= Date'"+iDate+"' "+
                                  "    And (Voucherno Is Null Or Voucherno = '0') "+
                                  "    And Riskcode <> 'YAB1' ";
			 	      System.err.println("更新保单增值税倒签单："+updatePTax);
			 	      // V10 tax rows follow the policy rule and move their start date.
			 	      dbpool.executeUpdate(updatePTax);
			 	      //批单终止日期调整
		 	      String updateE = "Update Prpjplanfee Set Validdate = Date'"+iDate+"' "+
                                 " Where (((Certitype = 'E' And Validdate < Date'"+strPreDate+"') And "+
                                 "       (Exists (Select 1 "+
                                 "                    From Prpphead Eee "+
                                 "                   Where Eee.Endorseno = Prpjplanfee.Certino "+
                                 "                     And Eee.Underwriteflag In ('1', '3'))))) " +
                                 "   And Underwritedate <= Date'"+iDate+"' "+
				                 "   And (Voucherno Is Null Or Voucherno = '0') "+
				                 "   And Riskcode <> 'YAB1' ";
			 	      System.err.println("更新批单倒签单："+updateE);
			 	      // Endorsements move their valid date, not their start date, to iDate.
			 	      dbpool.executeUpdate(updateE);
		 	      //批单-增值税
		 	      String updateETax = "Update Prpjplanfee Set Validdate = Date'"+iDate+"' "+
                                 " Where (((Certitype = 'T' And Payrefreason='V30' And Validdate < Date'"+strPreDate+"') And "+
                                 "       (Exists (Select 1 "+
                                 "                    From Prpphead Eee "+
                                 "                   Where Eee.Endorseno = Prpjplanfee.Certino "+
                                 "                     And Eee.Underwriteflag In ('1', '3'))))) " +
                                 "   And Underwritedate <= Date'"+iDate+"' "+
				                 "   And (Voucherno Is Null Or Voucherno = '0') "+
				                 "   And Riskcode <> 'YAB1' ";
				      System.err.println("更新批单倒签单："+updateETax);
				      // V30 tax rows follow the endorsement rule and move their valid date.
				      dbpool.executeUpdate(updateETax);
	 	      
			 	      //备份手续费保单：将需要调整生效日期的手续费备份到PrpJPlanFeeS
			 	      String preproCondiS = "Insert Into prpjplanfees" +
                                          "  Select Certitype, Certino, Policyno, Serialno, Payrefreason, Startdate" +
                                          "    From (Select *" +
                                          "            From Prpjplanfee" +
                                          "           Where (((Startdate < Date'"+strPreDate+"' And Certitype = 'S') And " +
                                          "                (Exists (Select 1 " +
                                          "                             From Prpcmain Ee " +
                                          "                            Where Ee.Policyno = Prpjplanfee.Policyno " +
                                          "                              And Ee.Underwriteflag In ('1', '3'))))) " +
                                          "            And Underwritedate <= Date'"+iDate+"' "+
				                          "            And (Voucherno Is Null Or Voucherno = '0') " +
				                          "            And Riskcode <> 'YAB1')";
			 	      System.err.println("备份手续费倒签单："+preproCondiS);
			 	      // Fee rows of type S go into the separate prpjplanfees table, with the start
			 	      // date as the only date column, because only their start date changes.
			 	      dbpool.executeUpdate(preproCondiS);
			 	      //将手续费起期进行调整
			 	      String updateS = "Update Prpjplanfee Set Startdate = Date'"+iDate+"' "+
                                  " Where (((Startdate < Date'"+strPreDate+"' And Certitype = 'S') And "+
                                  "        (Exists (Select 1 "+
                                  "                     From Prpcmain Ee "+
                                  "                    Where Ee.Policyno = Prpjplanfee.Policyno "+
                                  "                      And Ee.Underwriteflag In ('1', '3'))))) " +
                                  "    And Underwritedate <= Date'"+iDate+"' "+
                                  "    And (Voucherno Is Null Or Voucherno = '0') "+
                                  "    And Riskcode <> 'YAB1'";
			 	      System.err.println("更新手续费倒签单："+updateS);
			 	      // Runs after the S backup, for the same reason as the other updates.
			 	      dbpool.executeUpdate(updateS);
			 	      // A single commit makes the backups and the updates visible together.
			 	      dbpool.commitTransaction();
				    } catch(Exception e){
					e.printStackTrace();
	                 //需要回滚数据库
					dbpool.rollbackTransaction();
					throw e;
				   }finally {
	                 //最后必须关闭连接池
					dbpool.close();
				   }
			 }
			 //将倒签单的日期还原为备份值
			 public void updateTransAccount() throws Exception {
			 	    // Copies backed-up dates into Prpjplanfee. Start dates for P and T V10 and
			 	    // valid dates for E and T V30 come from Prpjplanfeep; start dates for S come
			 	    // from prpjplanfees. Rows are matched on certitype, certino, payrefreason and
			 	    // serialno, and the Exists clause leaves rows without a backup unchanged.
			 	    // Backup rows are kept, not deleted.
			 	    DbPool dbpool = new DbPool();
				    //开启连接池
					dbpool.open(SysConfig
					           .getProperty("PAYMENTDATASOURCE"));
			 	    try
		 	    {
			 	      dbpool.beginTransaction();
			 	      //将所有备份值更新到正式值去。
			 	      //a、将保单起期进行还原
		 	      String updateP_HY = "Update Prpjplanfee p "+
                                     " Set P.Startdate = "+
                                     "     (Select Pp.Startdate "+
                                     "        From Prpjplanfeep Pp "+
                                     "       Where P.Certitype = Pp.Certitype "+
                                     "         And P.Certino = Pp.Certino "+
                                     "         And P.Payrefreason = Pp.Payrefreason "+
                                     "         And P.Serialno = Pp.Serialno) "+
                                     " Where P.Certitype = 'P' "+
                                     " And Exists "+
                                     "(Select 1 "+
                                     "        From Prpjplanfeep Pp "+
                                     "       Where P.Certitype = Pp.Certitype "+
                                     "         And P.Certino = Pp.Certino "+
                                     "        And P.Payrefreason = Pp.Payrefreason "+
                                     "        And P.Serialno = Pp.Serialno) ";
			 	      System.err.println("还原保单倒签单："+updateP_HY);
			 	      // The scalar subquery needs at most one backup row per key. Two backups of
			 	      // the same row, for example from running processTransAccount twice before a
			 	      // restore, make the database raise an error, and the whole restore rolls
			 	      // back.
			 	      dbpool.executeUpdate(updateP_HY);
		 	      String updatePTax_HY = "Update Prpjplanfee p "+
                                        " Set P.Startdate = "+
                                        "     (Select Pp.Startdate "+
                                        "        From Prpjplanfeep Pp "+
                                        "       Where P.Certitype = Pp.Certitype "+
                                        "         And P.Certino = Pp.Certino "+
                                        "         And P.Payrefreason = Pp.Payrefreason "+
                                        "         And P.Serialno = Pp.Serialno) "+
                                        " Where P.Certitype = 'T' And Payrefreason='V10' " +
                                        " And Exists "+
                                        "(Select 1 "+
                                        "        From Prpjplanfeep Pp "+
                                        "       Where P.Certitype = Pp.Certitype "+
                                        "         And P.Certino = Pp.Certino "+
                                        "        And P.Payrefreason = Pp.Payrefreason "+
                                        "        And P.Serialno = Pp.Serialno) ";
				      System.err.println("还原保单增值税倒签单："+updatePTax_HY);
				      // Same restore for V10 tax rows, again from Prpjplanfeep.
				      dbpool.executeUpdate(updatePTax_HY);
			 	      //批单终止日期还原
		 	      String updateE_HY = "Update Prpjplanfee p "+
                                     " Set P.Validdate = "+
                                     "     (Select Pp.Validdate "+
                                     "        From Prpjplanfeep Pp "+
                                     "       Where P.Certitype = Pp.Certitype "+
                                     "         And P.Certino = Pp.Certino "+
                                     "        And P.Payrefreason = Pp.Payrefreason "+
                                     "        And P.Serialno = Pp.Serialno) "+
                                     " Where P.Certitype = 'E' "+
                                     " And Exists "+
                                     "(Select 1 "+
                                     "       From Prpjplanfeep Pp "+
                                     "      Where P.Certitype = Pp.Certitype "+
                                     "        And P.Certino = Pp.Certino "+
                                     "        And P.Payrefreason = Pp.Payrefreason "+
                                     "        And P.Serialno = Pp.Serialno)";
				      System.err.println("还原批单倒签单："+updateE_HY);
				      // Endorsements get back their valid date, the field processTransAccount
				      // changed for them.
				      dbpool.executeUpdate(updateE_HY);
		 	      //批单终止日期还原-增值税
		 	      String updateETax_HY = "Update Prpjplanfee p "+
                                     " Set P.Validdate = "+
                                     "     (Select Pp.Validdate "+
                                     "        From Prpjplanfeep Pp "+
                                     "       Where P.Certitype = Pp.Certitype "+
                                     "         And P.Certino = Pp.Certino "+
                                     "        And P.Payrefreason = Pp.Payrefreason "+
                                     "        And P.Serialno = Pp.Serialno) "+
                                     " Where P.Certitype = 'T' And Payrefreason='V30' " +
                                     " And Exists "+
                                     "(Select 1 "+
                                     "       From Prpjplanfeep Pp "+
                                     "      Where P.Certitype = Pp.Certitype "+
                                     "        And P.Certino = Pp.Certino "+
                                     "        And P.Payrefreason = Pp.Payrefreason "+
                                     "        And P.Serialno = Pp.Serialno)";
				      System.err.println("还原批单增值税倒签单："+updateETax_HY);
				      // V30 tax rows get back their valid date.
				      dbpool.executeUpdate(updateETax_HY);
			 	      //还原手续费起期
		 	      String updateS_HY = "Update Prpjplanfee p "+
                                     " Set P.Startdate = "+
                                     "     (Select Pp.Startdate "+
                                     "        From Prpjplanfees Pp "+
                                     "       Where P.Certitype = Pp.Certitype "+
                                     "         And P.Certino = Pp.Certino "+
                                     "         And P.Payrefreason = Pp.Payrefreason "+
                                     "         And P.Serialno = Pp.Serialno) "+
                                     " Where P.Certitype = 'S' "+
                                     " And Exists "+
                                     "(Select 1 "+
                                     "        From Prpjplanfees Pp "+
                                     "       Where P.Certitype = Pp.Certitype "+
                                     "         And P.Certino = Pp.Certino "+
                                     "         And P.Payrefreason = Pp.Payrefreason "+
                                     "         And P.Serialno = Pp.Serialno)";
				      System.err.println("还原手续费倒签单："+updateS_HY);
				      // S rows read prpjplanfees, the table their backup was written to.
				      dbpool.executeUpdate(updateS_HY);
				      // One commit for all five restores, so a failure in any of them leaves none
				      // applied.
				      dbpool.commitTransaction();
				    } catch(Exception e){
					e.printStackTrace();
	                 //需要回滚数据库
					dbpool.rollbackTransaction();
					throw e;
				   }finally {
	                 //最后必须关闭连接池
					dbpool.close();
				   }
			 }
			 
			//共保上月倒签单处理
			 public void processTransAccountCoins(String iDate) throws Exception {
			 	    // Coinsurance form of processTransAccount over PrpjplanfeeCoins, aliased
			 	    // Prpjplanfee so the filters read the same. T rows with GV11 move their start
			 	    // date and T rows with GV31 their valid date to iDate, only where Contractno
			 	    // is null. The originals are backed up first into the same Prpjplanfeep table
			 	    // used for the main plan fees, all in one transaction.
			 	    DbPool dbpool = new DbPool();
				    //开启连接池
					dbpool.open(SysConfig
					           .getProperty("PAYMENTDATASOURCE"));
			 	    try
			 	    {
			 	      dbpool.beginTransaction();
			 	      //取得调整日期所在月份的第一天
			 	      String strPreDate = escapeSql(iDate.substring(0, 7)) + "-01";
			 	      // The cutoff above comes from the first seven characters of iDate, so the
			 	      // same yyyy-MM-dd rule applies.
			 	      iDate = escapeSql(iDate);

			 	      //1、将所有需要进行生效日期调整的数据进行备份
			 	      //a、将保单，批单生效日期早于本月份的1号，且在本月调整之前的
			 	      String preProCondi = "Insert Into Prpjplanfeep "+
                                           " Select Certitype,Certino,Policyno,Serialno,"+
                                           "         Payrefreason,Startdate,Validdate "+
                                           " From (Select * "+
                                           " From PrpjplanfeeCoins Prpjplanfee "+
                                           " Where (((Startdate < Date'"+strPreDate+"' And Certitype = 'T') And "+
                                           " Prpjplanfee.Payrefreason='GV11' And "+
                                           "  (Exists (Select 1 "+
                                           "               From Prpcmain Ee "+
                                           "              Where Ee.Policyno = Prpjplanfee.Policyno "+
                                           "                And Ee.Underwriteflag In ('1', '3')))) Or "+
                                           "  ((Certitype = 'T' And Validdate < Date'"+strPreDate+"') And "+
                                           " Prpjplanfee.Payrefreason='GV31' And "+
                                           "  (Exists (Select 1 "+
                                           "               From Prpphead Eee "+
                                           "              Where Eee.Endorseno = Prpjplanfee.Certino "+
                                           "                And Eee.Underwriteflag In ('1', '3'))))) "+
                                           " And Underwritedate <= Date'"+iDate+"' "+
                                           " AND Contractno IS NULL"+
                                           " And (Voucherno Is Null Or Voucherno = '0') "+
                                           " And Riskcode <> 'YAB1')";
			 	      System.err.println("备份保单-批单倒签单："+preProCondi);
			 	      // The backup runs before both updates because each update changes the date
			 	      // its filter checks.
			 	      dbpool.executeUpdate(preProCondi);
			 	      // GV11 rows move their start date, keeping the Contractno and voucher
			 	      // filters used by the backup.
			 	      String updateP = "Update PrpjplanfeeCoins Prpjplanfee Set Startdate = Date'"+iDate+"' "+
                                  " Where (((Startdate < Date'"+strPreDate+"' And Certitype = 'T') And "+
                                  " Prpjplanfee.Payrefreason='GV11' And "+
                                  "       (Exists (Select 1 "+
                                  "                     From Prpcmain Ee "+
                                  "                    Where Ee.Policyno = Prpjplanfee.Policyno "+
                                  "                      And Ee.Underwriteflag In ('1', '3'))))) " +
                                  "    And Underwritedate <= Date'"+iDate+"' "+
                                  "    AND Contractno IS NULL"+
                                  "    And (Voucherno Is Null Or Voucherno = '0') "+
                                  "    And Riskcode <> 'YAB1' ";
			 	      System.err.println("更新保单倒签单："+updateP);
			 	      dbpool.executeUpdate(updateP);
			 	      String updateE = "Update PrpjplanfeeCoins Prpjplanfee Set Validdate = Date'"+iDate+"' "+
                                 " Where (((Certitype = 'T' And Validdate < Date'"+strPreDate+"') And "+
                                 " Prpjplanfee.Payrefreason='GV31' And "+
                                 "       (Exists (Select 1 "+
                                 "                    From Prpphead Eee "+
                                 "                   Where Eee.Endorseno = Prpjplanfee.Certino "+
                                 "                     And Eee.Underwriteflag In ('1', '3'))))) " +
                                 "   And Underwritedate <= Date'"+iDate+"' "+
                                 "   And (Voucherno Is Null Or Voucherno = '0') "+
                                 "    AND Contractno IS NULL"+
				                 "   And Riskcode <> 'YAB1' ";
			 	      System.err.println("更新批单倒签单："+updateE);
			 	      // GV31 rows move their valid date, under the same filters as their backup.
			 	      dbpool.executeUpdate(updateE);
			 	      dbpool.commitTransaction();
				    } catch(Exception e){
					e.printStackTrace();
	                 //需要回滚数据库
					dbpool.rollbackTransaction();
					throw e;
				   }finally {
	                 //最后必须关闭连接池
					dbpool.close();
				   }
			 }
			 //将共保倒签单的日期还原为备份值
			 public void updateTransAccountCoins() throws Exception {
			 	    // Restores GV11 start dates and GV31 valid dates on type T PrpjplanfeeCoins
			 	    // rows with a null Contractno, from Prpjplanfeep, matched on the four key
			 	    // columns. Rows without a backup keep their value.
			 	    DbPool dbpool = new DbPool();
				    //开启连接池
					dbpool.open(SysConfig
					           .getProperty("PAYMENTDATASOURCE"));
			 	    try
		 	    {
			 	      dbpool.beginTransaction();
		 	      // The payrefreason filter to GV11 keeps backups of the main plan fee rows,
		 	      // stored in the same table, from being applied here.
		 	      String updateP_HY = "Update PrpjplanfeeCoins  p "+
                                     " Set P.Startdate = "+
                                     "     (Select Pp.Startdate "+
                                     "        From Prpjplanfeep Pp "+
                                     "       Where P.Certitype = Pp.Certitype "+
                                     "         And P.Certino = Pp.Certino "+
                                     "         And P.Payrefreason = Pp.Payrefreason "+
                                     "         And P.Serialno = Pp.Serialno) "+
                                     " Where P.Certitype = 'T' And "+
                                     " P.Payrefreason='GV11' "+
                                     "  AND P.Contractno IS NULL"+
                                     " And Exists "+
                                     "(Select 1 "+
                                     "        From Prpjplanfeep Pp "+
                                     "       Where P.Certitype = Pp.Certitype "+
                                     "         And P.Certino = Pp.Certino "+
                                     "        And P.Payrefreason = Pp.Payrefreason "+
                                     "        And P.Serialno = Pp.Serialno) ";
			 	      System.err.println("还原保单倒签单："+updateP_HY);
			 	      dbpool.executeUpdate(updateP_HY);
		 	      String updateE_HY = "Update PrpjplanfeeCoins  p "+
                                     " Set P.Validdate = "+
                                     "     (Select Pp.Validdate "+
                                     "        From Prpjplanfeep Pp "+
                                     "       Where P.Certitype = Pp.Certitype "+
                                     "         And P.Certino = Pp.Certino "+
                                     "        And P.Payrefreason = Pp.Payrefreason "+
                                     "        And P.Serialno = Pp.Serialno) "+
                                     " Where P.Certitype = 'T' "+
                                     " And  P.Payrefreason='GV31' "+
                                     "  AND P.Contractno IS NULL"+
                                     " And Exists "+
                                     "(Select 1 "+
                                     "       From Prpjplanfeep Pp "+
                                     "      Where P.Certitype = Pp.Certitype "+
                                     "        And P.Certino = Pp.Certino "+
                                     "        And P.Payrefreason = Pp.Payrefreason "+
                                     "        And P.Serialno = Pp.Serialno)";
				      System.err.println("还原批单倒签单："+updateE_HY);
				      dbpool.executeUpdate(updateE_HY);
				      // Both restores commit together, and a failure rolls both back and is
				      // rethrown.
				      dbpool.commitTransaction();
				    } catch(Exception e){
					e.printStackTrace();
	                 //需要回滚数据库
					dbpool.rollbackTransaction();
					throw e;
				   }finally {
	                 //最后必须关闭连接池
					dbpool.close();
				   }
			 }
			 
			 }
