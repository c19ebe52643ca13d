/*
 * Compares a third-party payment channel's account balance with the general-ledger balance for one
 * center code and month, and lists the refund and voucher rows that may explain a gap.
 * checkUnionPay fills servlet request attributes for a view. For the current month it fetches both
 * balances live and builds adjustment rows in memory; for earlier months it reads what
 * saveBalanceAdjust stored. saveBalanceAdjust repeats the live computation and saves a balance
 * snapshot plus the adjustment rows before committing. Account nature "10" and "12" select two
 * channels with different balance units and refund queries. Center codes 0000000000 and 3488000000
 * are handled as a pair whose ledger balances are added together.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.allinpay.dto.AHQueryRepBalnode;
import com.sylarix.allinpay.dto.AHisQueryRep;
import com.sylarix.allinpay.dto.AHisQueryReq;
import com.sylarix.allinpay.dto.QtransRspQTDetailDto;
import com.sylarix.allinpay.dto.QtransreqDto;
import com.sylarix.allinpay.dto.QueryTradeDto;
import com.sylarix.allinpay.dto.QueryTradeRespDto;
import com.sylarix.allinpay.service.TranxServiceImpl;
import com.sylarix.payfor.BalanceQuery.BLBalanceQueryfacade;
import com.sylarix.payfor.bl.BLPrpJMerseqidProRes;
import com.sylarix.payfor.dto.FailureTradeQuery;
import com.sylarix.payfor.dto.FailureTradeQueryReq;
import com.sylarix.payfor.dto.FailureTradeQueryRes;
import com.sylarix.payfor.until.ConUntil;
import com.sylarix.payfor.until.Config;
import com.sylarix.payfor.until.ResInforValidate;
import com.sylarix.payfor.until.SYXLogger;
import com.sylarix.payfor.until.ServiceImpl;
import com.sylarix.payfor.until.SignatureManage;
import com.sylarix.payfor.until.SinPayLogger;
import com.sylarix.payfor.until.Technique;
import com.sylarix.sff.schema.PrpJaccountAdjustSchema;
import com.sylarix.sff.schema.PrpJaccountBalanceSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * 账的调整balance，比较第三方平台余额和核心余额，若不平，生成adjust报表
 *
 */
public class BLAccountBalanceAdjust {

	
	
	/**
	 * Reads endTime (yyyy-MM-dd), centerCode and accountNature from the request. It sets the
	 * request attributes thirdBankName, sumThirdBalance, sumGyBalance and blPrpJaccountAdjust, and
	 * sets sumbackPayMoney only when a live mismatch is found. The local blPrpJaccountAdjust
	 * collects adjustment rows from either the refund lookups or a stored query.
	 */
	public void checkUnionPay(HttpServletRequest request) throws Exception{
		
		DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        BLPrpJMerseqidProRes blPrpJMerseqidProRes = new BLPrpJMerseqidProRes();
        BLBalanceQueryfacade blBalanceQueryfacade = new BLBalanceQueryfacade();
        // Parsed as yyyy-MM-dd a few lines below. A null or differently formatted value makes
        // sdf.parse throw, which reaches the rollback in the catch block.
        String endTime = request.getParameter("endTime");//前台页面查询条件

        String centerCode = request.getParameter("centerCode");
        String accountNature = request.getParameter("accountNature");
        
        BLPrpJaccountAdjust blPrpJaccountAdjust = new BLPrpJaccountAdjust();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf0 = new SimpleDateFormat("yyyyMMdd");
        ChgDate chg = new ChgDate();
        // Both totals stay 0.00 when no branch below assigns them, for example an accountNature
        // other than "10" or "12", or a past month with no stored balance row.
        double sumThirdBalance = 0.00;//总第三方平台余额
        double sumGyBalance = 0.00;//银行存款--XXX户余额
        String thirdBankName = "";
        double sumbackPayMoney = 0.0;
        try{
        	
        	dbpool.beginTransaction();
        	
        	// Reformats the request date to yyyyMMdd so its first six characters give the yyyyMM
        	// month key used by every ledger and snapshot query.
        	String newTime = sdf0.format(sdf.parse(endTime));//20150629
        	
        	String yearMonth = newTime.substring(0, 6);
        	
        	String thisTime = chg.getCurrentTime("yyyyMM");//201507
        	String reconFee = "";
        	// Live queries run only when the requested month is the current calendar month. Any
        	// earlier or later month falls to the else branch, which reads the snapshot saved by
        	// saveBalanceAdjust.
        	if (thisTime.equals(yearMonth)){//e.g.201506 = 201506
        		
        		// For nature "10" the merchant id comes from the center code, and the balance
        		// string returned by balanceQuery is used as is, in yuan per the trailing note.
        		if (null!=accountNature&&"10".equals(accountNature)){
            		String merId = blPrpJMerseqidProRes.findChinaMerId(centerCode);
                    reconFee = blBalanceQueryfacade.balanceQuery(merId);//158027.52 单位：元
                    
                    sumThirdBalance = Str.round(Double.parseDouble(reconFee), 2);//158027.52
                    thirdBankName = "交通银行上海虹口支行";
                    
            	} else if (null!=accountNature&&"12".equals(accountNature)){
            		
            		// For nature "12" the closing balance comes back in fen, so it is divided by
            		// 100. For example "15802752" becomes 158027.52.
            		reconFee = getAllinPayBalance(centerCode,endTime);//单位：分
            		
                    sumThirdBalance = Str.round(Double.parseDouble(reconFee)/100, 2);
                    sumThirdBalance = Str.round(sumThirdBalance, 2);
                    thirdBankName = "建设银行广州支行";
            	}
            	
            	// The ledger balance for the requested center code. The value comes back as a
            	// string, defaulting to "0.00" when the ledger query returns no row.
            	String gyBalance = getBalanceByItemCodeAndCenterCode(centerCode, accountNature,yearMonth);
            	sumGyBalance = Str.round(Double.parseDouble(gyBalance), 2);
            
            	// The two paired center codes report one combined ledger figure. Whichever of the
            	// pair is requested, the other one's balance is fetched and added, so both
            	// requests give the same sum.
            	if (null!=centerCode&&"3488000000".equals(centerCode)){
            		String gyBalance_1 = getBalanceByItemCodeAndCenterCode("0000000000", accountNature,yearMonth);
            		sumGyBalance = Str.round(Double.parseDouble(gyBalance), 2) + Str.round(Double.parseDouble(gyBalance_1), 2); 
            		sumGyBalance = Str.round(sumGyBalance, 2);
            	}
                if (null!=centerCode&&"0000000000".equals(centerCode)){
                	String gyBalance_2 = getBalanceByItemCodeAndCenterCode("3488000000", accountNature,yearMonth);
            		sumGyBalance = Str.round(Double.parseDouble(gyBalance), 2) + Str.round(Double.parseDouble(gyBalance_2), 2); 
            		sumGyBalance = Str.round(sumGyBalance, 2); 
            	}

                // Adjustment rows are built only when the two rounded totals differ. When they are
                // equal, blPrpJaccountAdjust stays empty and no sumbackPayMoney attribute is set.
                if(sumThirdBalance!=sumGyBalance && sumThirdBalance!= sumGyBalance){

                	// Returns "" when accbankaccount has no row. The substring calls below then
                	// throw, because they need an item code at least five characters long.
                	String itemCode = getItemCodeByAccountNature(centerCode,accountNature);
                	
                	// Splits the configured item code into the part before index 4 and the part
                	// after it; the character at index 4 is dropped. For example "ABCD.EF" gives
                	// "ABCD" and "EF". The two parts become the item code and the direction index
                	// for getQFYWF.
                	String itemCode1 = itemCode.substring(0,4);
                	String itemCode2 = itemCode.substring(5,itemCode.length());
                    BLPrpJaccountAdjust blPrpJaccountAdjust_QFYWF = new BLPrpJaccountAdjust();//倒账业务表实体
        			if(null!=accountNature && "10".equals(accountNature)) {//银联

                		// Appends one adjustment row per matched refund to blPrpJaccountAdjust and
                		// returns their summed pay amounts.
                		sumbackPayMoney = getBankBackByUnionPay(centerCode,endTime,yearMonth,blPrpJaccountAdjust);
                		
            			request.setAttribute("sumbackPayMoney", Str.round(sumbackPayMoney, 2)+"");
                	}else if(null!=accountNature && "12".equals(accountNature)){
                		
                		
                		sumbackPayMoney = getBankBackByAllinPay(centerCode, endTime,yearMonth, blPrpJaccountAdjust);
                		// Nature "12" queries two refund windows. Each call covers the day before
                		// its date through the end of that date. With endTime as day D, the first
                		// call covers D-1 to D and this second call, dated D-2, covers D-3 to D-2.
                		// Rows from both windows go into the same blPrpJaccountAdjust and their
                		// amounts are added.
                		String endTime_1 = DateReduceTo1(DateReduceTo1(sdf0.format(sdf.parse(endTime))));//往前推两天
                		sumbackPayMoney += getBankBackByAllinPay(centerCode, sdf.format(sdf0.parse(endTime_1)),yearMonth, blPrpJaccountAdjust);
                		request.setAttribute("sumbackPayMoney", Str.round(sumbackPayMoney, 2)+"");
                	}

        			// Merges voucher rows into the refund rows by position. Voucher row n fills
        			// the QFYWF fields of refund row n. Voucher rows beyond the refund count are
        			// appended as rows of their own. For example, 2 refund rows and 3 voucher rows
        			// give 3 rows, the last carrying only QFYWF fields.
        			blPrpJaccountAdjust_QFYWF = getQFYWF(centerCode,yearMonth,itemCode1,itemCode2);
                	for(int n =0;n<blPrpJaccountAdjust_QFYWF.getSize();n++){
                		if(n<blPrpJaccountAdjust.getSize()){
                			blPrpJaccountAdjust.getArr(n).setQFYWFtradeNo(blPrpJaccountAdjust_QFYWF.getArr(n).getQFYWFtradeNo());
                			blPrpJaccountAdjust.getArr(n).setQFYWFreciverfullname(blPrpJaccountAdjust_QFYWF.getArr(n).getQFYWFreciverfullname());
                			blPrpJaccountAdjust.getArr(n).setQFYWFpayamount(blPrpJaccountAdjust_QFYWF.getArr(n).getQFYWFpayamount());
                		}else{
                			blPrpJaccountAdjust.setArr(blPrpJaccountAdjust_QFYWF.getArr(n));
                		}
                	}

                }
        	} else {
        		
        		
        		// Past-month path: reads the stored snapshot instead of calling the channels. For
        		// the paired center codes both codes are included, so whichever one was saved is
        		// found.
        		BLPrpJaccountBalance blPrpJaccountBalance = new BLPrpJaccountBalance();
                if (null!=centerCode&&("0000000000".equals(centerCode)||"3488000000".equals(centerCode))){
                	blPrpJaccountBalance.query(dbpool, " thirdtype = '"+escapeSql(accountNature)+"' and centercode in ('3488000000','0000000000')  and yearmonth = '"+ yearMonth +"' ");
                	blPrpJaccountAdjust.query(dbpool, " thirdtype = '"+escapeSql(accountNature)+"' and centercode in ('3488000000','0000000000')  and yearmonth = '"+yearMonth+"' order by serialno ");
                } else {
                	blPrpJaccountBalance.query(dbpool, " thirdtype = '"+escapeSql(accountNature)+"' and centercode ='"+escapeSql(centerCode)+"'  and yearmonth = '"+ yearMonth +"' ");
                	blPrpJaccountAdjust.query(dbpool, " thirdtype = '"+escapeSql(accountNature)+"' and centercode ='"+escapeSql(centerCode)+"'  and yearmonth = '"+yearMonth+"'  order by serialno ");
                }
                // Only the first balance row is used. If several rows match, for example one per
                // paired center code, the others are ignored.
                if (null!=blPrpJaccountBalance&&blPrpJaccountBalance.getSize() > 0) {
                	
                	sumThirdBalance = Double.parseDouble(blPrpJaccountBalance.getArr(0).getThirdBalance());
                    sumGyBalance = Double.parseDouble(blPrpJaccountBalance.getArr(0).getGyBalance());
        		}
                // The bank label depends only on accountNature, so it is set even when no snapshot
                // row was found.
                if (null!=accountNature&&"10".equals(accountNature)){
                	thirdBankName = "交通银行上海虹口支行";
                } else if (null!=accountNature&&"12".equals(accountNature)){
                	thirdBankName = "建设银行广州支行";
                }
        	}
        	// Balances are passed to the view as strings built from the double values; the
        	// adjustment rows are passed as the collection object itself.
        	request.setAttribute("thirdBankName", thirdBankName);
        	request.setAttribute("sumThirdBalance", sumThirdBalance+"");
        	request.setAttribute("sumGyBalance", sumGyBalance+"");
        	request.setAttribute("blPrpJaccountAdjust", blPrpJaccountAdjust);
        	
        	
        } catch(Exception e){
        	
        	// The transaction is rolled back and the original exception rethrown. The finally
        	// block closes the pool on both success and failure.
        	e.printStackTrace();
        	dbpool.rollbackTransaction();
        	throw e;
        } finally {
        	
        	dbpool.close();
        }
           
	}
	//SQL字符串中的单引号转义
	private static String escapeSql(String value){
		// Doubles each single quote so a value can sit inside a quoted SQL literal; null stays
		// null. For example O'Neil becomes O''Neil.
		return value == null ? null : value.replace("'", "''");
	}
	/**
	 * Looks up the ledger item code configured in accbankaccount for one account nature and center
	 * code. Only the first row is read, and "" is returned when none matches. The method opens and
	 * closes its own DbPool, so it can be called from inside another method's transaction without
	 * sharing that connection.
	 */
	public String getItemCodeByAccountNature(String centerCode,String accountNature) throws Exception{
    	
    	String itemCode = "";
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    	
    	try{
    		
    		dbpool.beginTransaction();

      		String queryCon = " Select itemCode "+
      						  " From Accbankaccount "+
      						  " Where Accountnature = '" +escapeSql(accountNature)+"' " +
      						  " And Centercode = '" +escapeSql(centerCode)+"' ";
    		
      		ResultSet rs = dbpool.query(queryCon);
      		if (rs.next()){
      			
      			itemCode = rs.getString("itemCode");
      		}
      		rs.close();
      		
    		
    	}catch (Exception e) {
    		
    		e.printStackTrace();
    		throw e;
    	} finally {
    		
    		dbpool.close();
    	}
		
    	return itemCode;
	}
	/**
	 * Returns the Balancedest total of the first group for the center code's configured item code
	 * in one month, or "0.00" when the query returns no row. The outer query sums Balancedest only
	 * for rows whose Yearmonth equals the maximum month in accsumbalanceall or the minimum month
	 * in accsumbalance. Every subquery is limited to the single month passed in, excludes months
	 * ending in 'JS' and balance kind '2', and matches item code and direction index by prefix.
	 * Groups are per center, item code and direction index, ordered by item code then direction.
	 */
	public String getBalanceByItemCodeAndCenterCode(String centerCode,String accountNature,String yearMonth) throws Exception{
		
		String sumBalance = "0.00";
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    	
    	try{
    		
    		dbpool.beginTransaction();
    		
    		// Called before this method's query runs. An empty or short item code makes the
    		// substring calls below throw, which goes through the catch and is rethrown.
    		String itemCode = getItemCodeByAccountNature(centerCode,accountNature);

	    	String itemCode1 = itemCode.substring(0,4);
	    	String itemCode2 = itemCode.substring(5,itemCode.length());
	    	// Escaped once here and reused at every place the center code appears in the statement
	    	// below.
	    	centerCode = escapeSql(centerCode);
	    	
      		String queryCon = " Select Sum(Decode(Yearmonth,                                                             "+              
                  "                   (Select Max(Yearmonth)                                                    "+                     
                  "                      From Accsumbalanceall                                                 "+                     
                  "                     Where Centercode = '"+centerCode+"'            "+    
                  "                       And Accbooktype = '02'                          "+         
                  "                       And Accbookcode = '11'                          "+         
                  "                       And Yearmonth Between '"+yearMonth+"' And '"+yearMonth+"'"+   
                  "                       And Substr(Yearmonth, 5, 2) <> 'JS'             "+         
                  "                       And Itemcode Like '"+itemCode1+"%'              "+         
                  "                       And Balancekind != '2'                          "+         
                  "                       And Directionidx Like '"+itemCode2+"%'          "+         
                  "                       And Currency Like '%'),                         "+         
                  "                   Balancedest,                                        "+     
                  "                   (Select Min(Yearmonth)                              "+     
                  "                      From Accsumbalance                               "+      
                  "                     Where Centercode = '"+centerCode+"'            "+    
                  "                       And Accbooktype = '02'                          "+         
                  "                       And Accbookcode = '11'                          "+         
                  "                       And Yearmonth Between '"+yearMonth+"' And '"+yearMonth+"'     "+ 
                  "                       And Substr(Yearmonth, 5, 2) <> 'JS'             "+         
                  "                       And Itemcode Like '"+itemCode1+"%'              "+         
                  "                       And Balancekind != '2'                          "+         
                  "                       And Directionidx Like '"+itemCode2+"%'),        "+         
                  "                   Balancedest,                                        "+     
                  "                   0)) As Balancedest,                                 "+     
                  "        Sum(Decode(Yearmonth,                                          "+     
                  "                   (Select Max(Yearmonth)                              "+     
                  "                      From Accsumbalanceall                            "+     
                  "                     Where Centercode = '"+centerCode+"'            "+    
                  "                       And Accbooktype = '02'                          "+     
                  "                       And Accbookcode = '11'                          "+     
                  "                       And Yearmonth Between '"+yearMonth+"' And '"+yearMonth+"'     "+ 
                  "                       And Substr(Yearmonth, 5, 2) <> 'JS'             "+     
                  "                       And Itemcode Like '"+itemCode1+"%'              "+     
                  "                       And Balancekind != '2'                          "+     
                  "                       And Directionidx Like '"+itemCode2+"%'          "+     
                  "                       And Currency Like '%'),                         "+     
                  "                   Balancesource,                                      "+     
                  "                   (Select Min(Yearmonth)                              "+     
                  "                      From Accsumbalance                               "+     
                  "                     Where Centercode = '"+centerCode+"'            "+    
                  "                       And Accbooktype = '02'                          "+     
                  "                       And Accbookcode = '11'                          "+     
                  "                       And Yearmonth Between '"+yearMonth+"' And '"+yearMonth+"'     "+ 
                  "                       And Substr(Yearmonth, 5, 2) <> 'JS'             "+     
                  "                       And Itemcode Like '"+itemCode1+"%'              "+     
                  "                       And Balancekind != '2'                          "+     
                  "                       And Directionidx Like '"+itemCode2+"%'),        "+     
                  "                   Balancedest,                                        "+     
                  "                   0)) As Balancesource                                "+     
                  "   From Accsumbalanceall                                               "+     
                  "  Where Centercode = '"+centerCode+"'                               "+    
                  "    And Accbooktype = '02'                                             "+     
                  "    And Accbookcode = '11'                                             "+     
                  "    And Yearmonth Between '"+yearMonth+"' And '"+yearMonth+"'   "+
                  "    And Substr(Yearmonth, 5, 2) <> 'JS'                                "+     
                  "    And Itemcode Like '"+itemCode1+"%'                                 "+     
                  "    And Balancekind != '2'                                             "+     
                  "    And Directionidx Like '"+itemCode2+"%'                             "+     
                  "    And Currency Like '%'                                              "+     
                  "  Group By Centercode, Itemcode, Directionidx, 'BWB'                   "+     
                  "  Order By Itemcode, Directionidx                                      ";     
		

      		ResultSet rs = dbpool.query(queryCon);
      		if (rs.next()){
      			
      			// Only the Balancedest column is returned; Balancesource is computed by the query
      			// but not read here.
      			sumBalance = rs.getString("Balancedest");
      		}
      		rs.close();
    		
    	}catch (Exception e) {
    		
    		e.printStackTrace();
    		throw e;
    	} finally {
    		
    		dbpool.close();
    	}
		return sumBalance;
	}
	/*******************************************************************************
     * 功能：银联--批量退款查询
     * 返回值:退款成功金额
     * ****************************************************************************/
	public double getBankBackByUnionPay(String centerCode,String queryDate,String yearMonth,BLPrpJaccountAdjust blPrpJaccountAdjust) throws Exception {
    	// Builds a signed failure-trade request with stat "6,9" covering queryDate minus three
    	// days through queryDate and sends it. Each returned trade whose merSeqId matches a pack
    	// detail with flag '1' becomes one adjustment row appended to the caller's
    	// blPrpJaccountAdjust. The return value is the sum of those rows' pay amounts. msg is used
    	// only as the message of the wrapping exception.
    	FailureTradeQuery failureTradeQuery = new FailureTradeQuery();
    	FailureTradeQuery failureTradeQuery2 = new FailureTradeQuery();
    	List failureList = new ArrayList();
    	String msg = "";
    	FailureTradeQueryReq failureTradeQueryReq = new FailureTradeQueryReq();
        List<FailureTradeQueryRes> failureTradeQueryResList = null;
        ChgDate chgDate = new ChgDate();
        // The converted date is later cut to its first eight characters and parsed as yyyyMMdd by
        // DateReduceTo3, so dateCon's output must begin in that form.
        queryDate = ConUntil.dateCon(queryDate);
        double sumYHYSQYWS = 0.0;
		try {
			// 获取商户标识号
			Properties configInfo = Config.getInstance().getProperties();
			// The merchant code key is built per center code, so each center code needs its own
			// configured entry.
			String merId = configInfo.getProperty(centerCode+".chinapay.merid");// 商户代码 
			String version = configInfo.getProperty("chinapay.version");
			failureTradeQueryReq.setMerId(merId); // 商户代码 
			failureTradeQueryReq.setFromDate(DateReduceTo3(queryDate));
			failureTradeQueryReq.setToDate(queryDate);
			failureTradeQueryReq.setStat("6,9");
			failureTradeQueryReq.setVersion(version);
	        // The request is signed before the sign flag is set and before it is logged and sent.
	        failureTradeQueryReq = SignatureManage.failureTradeQuerySign(failureTradeQueryReq);
	        failureTradeQueryReq.setSignFlag("1");
	        String SYXLogerStr = SinPayLogger.FailureTradeQueryReqMes(failureTradeQueryReq);
	        SYXLogger.QueryprintData(SYXLogerStr);
	        failureList = ServiceImpl.failureTradeQuerySendEms(failureTradeQueryReq); 

	        // Index 0 of the reply list holds the parsed result and index 1 the raw response text.
	        // The raw text feeds the validation map, so a list with fewer than two entries is
	        // treated as a failed query.
	        if(failureList != null && failureList.size()>1){
	        	String failureTradeQueryResponseInfor=(String)failureList.get(1);
				failureTradeQuery=(FailureTradeQuery)failureList.get(0);
				Map<String,Boolean> ValidateMap = ResInforValidate.FailureTradeQueryResInforValidate(failureTradeQueryResponseInfor);
				// Rows are read only for answer code "000" with a non-zero amount. Answer "002" or
				// a zero amount leaves the sum at 0.
				if ("000".equals(failureTradeQuery.getAnswerCode())&&!"0".equals(failureTradeQuery.getAmount())) {
					 // 验证过程
					failureTradeQuery2=Technique.technique(ValidateMap,failureTradeQuery);
					if(!"0".equals(failureTradeQuery2.getAmount())){
						failureTradeQueryResList = failureTradeQuery.getFailureTradeQueryResList();
						BLPrpJpackDetail blPrpJpackDetail = null;
						for(int i = 0; i <failureTradeQueryResList.size(); i++){
							FailureTradeQueryRes failureTradeQueryRes = failureTradeQueryResList.get(i);
							String merSeqId = failureTradeQueryRes.getMerSeqId();
							blPrpJpackDetail = new BLPrpJpackDetail();
							// Only pack details with flag '1' count, and only the first matching
							// detail supplies the receiver, trade number and amount.
							blPrpJpackDetail.query(" flag = '1' and merseqid = '"+escapeSql(merSeqId)+"' ");
							if (null!=blPrpJpackDetail&&blPrpJpackDetail.getSize() > 0){
								PrpJaccountAdjustSchema prpJaccountAdjustSchema = new PrpJaccountAdjustSchema();
								//0000000000 的数据调入3488000000
								if (null!=centerCode&&"0000000000".equals(centerCode)){
									prpJaccountAdjustSchema.setCenterCode("3488000000");
								} else {
									prpJaccountAdjustSchema.setCenterCode(centerCode);
								}
								prpJaccountAdjustSchema.setYearmonth(yearMonth);
								prpJaccountAdjustSchema.setThirdType("10");
								prpJaccountAdjustSchema.setReciverfullname(blPrpJpackDetail.getArr(0).getReceiverfullname());
								prpJaccountAdjustSchema.setTradeNo(blPrpJpackDetail.getArr(0).getMerSeqId());
								// Every row gets serial number "1"; the past-month query orders
								// stored rows by this column.
								prpJaccountAdjustSchema.setSerialno("1");
								prpJaccountAdjustSchema.setPayamount(blPrpJpackDetail.getArr(0).getPayRefFee());
								prpJaccountAdjustSchema.setOperatorDate(chgDate.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
								blPrpJaccountAdjust.setArr(prpJaccountAdjustSchema);
								
								// Throws NumberFormatException if the stored pay amount is not
								// numeric. The catch below turns that into an exception with the
								// batch-refund failure message.
								sumYHYSQYWS +=Double.parseDouble(blPrpJpackDetail.getArr(0).getPayRefFee());
							}
						}
					}else{
						msg = "记录为空";
					}
				}else if ("002".equals(failureTradeQuery.getAnswerCode())) {
					msg = "记录为空";
				}
	        }else{
	        	msg = "查询失败";
	        }
		} catch (Exception e) {
			msg = "批量退单查询失败";
			e.printStackTrace();
			throw new Exception(msg, e);
		}
		return sumYHYSQYWS;
	}
	
	/*******************************************************************************
     * 功能：建设银行--退款查询(建设银行广州支行)
     * 返回值:退款成功金额
     * ****************************************************************************/
    public double getBankBackByAllinPay(String centerCode,String queryDate,String yearMonth,BLPrpJaccountAdjust blPrpJaccountAdjust) throws Exception {
    	// Queries the channel's trade records for the day before queryDate through the end of
    	// queryDate with type "0" and status "2". Each detail whose batch id and serial number
    	// match a pack detail with flag '1' becomes one adjustment row appended to the caller's
    	// blPrpJaccountAdjust. The return value is the sum of the matched pay amounts.
    	QueryTradeDto queryTradeDto = new QueryTradeDto();
    	QtransreqDto qtransreqDto = new QtransreqDto();
    	QueryTradeRespDto queryTradeRespDto = new QueryTradeRespDto();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf0 = new SimpleDateFormat("yyyyMMdd");
        String startTime ="";
        String endTime = "";
        ChgDate chgDate = new ChgDate();
        
    	String type = "";
    	String status = "";
    	
    	Properties properties = com.sylarix.allinpay.tool.Config.getInstance().getProperties();
        properties.getProperty(queryTradeDto.getComcode()+".allinpay.url");
        properties.getProperty(queryTradeDto.getComcode()+".allinpay.tltcerPath");
        double sumYHSQYWH = 0.0;
        try {
			String strPayRefUnit = centerCode;// 付款单位  
			Properties configInfo = com.sylarix.allinpay.tool.Config.getInstance().getProperties();
			String merchantID = configInfo.getProperty(strPayRefUnit+".allinpay.merchantId");// 商户代码 
	        BLPrpJthirdPayGenTradeNo blPrpJthirdPayGenTradeNo = new BLPrpJthirdPayGenTradeNo();
			// A fresh request serial number is generated per call from the center code's merchant
			// id.
			String queryReqSn = blPrpJthirdPayGenTradeNo.getQueryReqSN(merchantID);
	        queryTradeDto.setReqSN(queryReqSn);
			type = "0";
			// queryDate must be yyyy-MM-dd. With queryDate as day D the window is D-1 at 000000
			// through D at 235959, both as yyyyMMddHHmmss.
			String endDay = sdf0.format(sdf.parse(queryDate));
			status = "2";
			String prevDay = DateReduceTo1(endDay);
			
			if (!"".equals(prevDay)&&prevDay!=null){
				startTime = prevDay+"000000";
			}
			if (!"".equals(endDay)&&endDay != null){
				endTime = endDay + "235959";
			}
			qtransreqDto.setMerchantID(merchantID);
			qtransreqDto.setStatus(status);
			qtransreqDto.setType(type);
			qtransreqDto.setEndDay(endTime);
			qtransreqDto.setStartDay(startTime);
			
	        queryTradeDto.setQtransreqDto(qtransreqDto);
	        // The center code goes into the request as comcode alongside the merchant id.
	        queryTradeDto.setComcode(strPayRefUnit);
	        
	        TranxServiceImpl tranxServiceImpl = new TranxServiceImpl();
	        queryTradeRespDto = tranxServiceImpl.QueryTrade(queryTradeDto);
	        // A reply whose detail list is empty adds no rows and returns 0.
	        if (null != queryTradeRespDto && !"".equals(queryTradeRespDto) && queryTradeRespDto.getQtransRspQTDetailDtos().size()>0) {
	        	QtransRspQTDetailDto qtransRspQTDetailDto = null;
	        	List list = queryTradeRespDto.getQtransRspQTDetailDtos();
				BLPrpJpackDetail blPrpJpackDetail = null;
				for (int i = 0; i < list.size(); i++) {
					qtransRspQTDetailDto = (QtransRspQTDetailDto) list.get(i);
					String batchNo = qtransRspQTDetailDto.getBatchID();
					String resNo = qtransRspQTDetailDto.getSN();
					
					blPrpJpackDetail = new BLPrpJpackDetail();
					blPrpJpackDetail.query(" batchNo = '"+escapeSql(batchNo)+"' and resNo = '"+escapeSql(resNo)+"' and flag = '1' ");
					if (null!=blPrpJpackDetail&&blPrpJpackDetail.getSize() > 0){
						PrpJaccountAdjustSchema prpJaccountAdjustSchema = new PrpJaccountAdjustSchema();
						//0000000000 的数据调入3488000000
						if (null!=centerCode&&"0000000000".equals(centerCode)){
							prpJaccountAdjustSchema.setCenterCode("3488000000");
						} else {
							prpJaccountAdjustSchema.setCenterCode(centerCode);
						}
						prpJaccountAdjustSchema.setYearmonth(yearMonth);
						prpJaccountAdjustSchema.setThirdType("12");
						prpJaccountAdjustSchema.setReciverfullname(blPrpJpackDetail.getArr(0).getReceiverfullname());
						prpJaccountAdjustSchema.setTradeNo(blPrpJpackDetail.getArr(0).getMerSeqId());
						prpJaccountAdjustSchema.setSerialno("1");
						prpJaccountAdjustSchema.setPayamount(blPrpJpackDetail.getArr(0).getPayRefFee());
						prpJaccountAdjustSchema.setOperatorDate(chgDate.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
						blPrpJaccountAdjust.setArr(prpJaccountAdjustSchema);
						
						sumYHSQYWH +=Double.parseDouble(blPrpJpackDetail.getArr(0).getPayRefFee());
					}
				}
	        }
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return sumYHSQYWH;
	}
  //传过来的时间减一天 
  public static String DateReduceTo1(String dateStr) throws ParseException{
	  // Parses the first eight characters as yyyyMMdd, subtracts 24 hours in milliseconds and
	  // formats the result back. Month and year boundaries are handled by Date, so the first day
	  // of a month gives the last day of the month before. A longer input such as yyyyMMddHHmmss
	  // has its time part ignored; an input under eight characters throws
	  // StringIndexOutOfBoundsException.
	  SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	  String dateMes = dateStr.substring(0, 8);
	  Date date = sdf.parse(dateMes);
	  long oneDayTime = (long) 24*60*60*1000;
	  long dif = date.getTime() - oneDayTime;
	  date.setTime(dif);
	  String dateMesR = sdf.format(date);
	  return dateMesR;
  }
  
  //传过来的时间减三天
  public static String DateReduceTo3(String dateStr) throws ParseException{
	  // Same steps as DateReduceTo1 with three days subtracted. It supplies the start date of the
	  // nature "10" refund window.
	  SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	  String dateMes = dateStr.substring(0, 8);
	  Date date = sdf.parse(dateMes );
	  long oneDayTime = (long) 24*60*60*1000*3;
	  long dif = date.getTime() - oneDayTime;
	  date.setTime(dif);
	  String dateMesR = sdf.format(date);
	  return dateMesR;
  }
  /**
   * Returns, as a string in fen, the channel's closing balance for the configured account over the
   * single day queryDate (yyyy-MM-dd, sent as yyyyMMdd for both start and end). When several
   * balance nodes come back, the last node's closing balance wins. With no reply or no nodes the
   * result is "0.00".
   */
  public String getAllinPayBalance(String centerCode, String queryDate) throws Exception {
		TranxServiceImpl tranxServiceImpl = new TranxServiceImpl();
		AHisQueryRep aHisQueryRep = new AHisQueryRep();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf0 = new SimpleDateFormat("yyyyMMdd");
        String accountNo = "";//收付款账户 
        String startTime ="";
        String endTime = "";
        String allinBalance = "0.00";
        
    	Properties configInfo = com.sylarix.allinpay.tool.Config.getInstance().getProperties();
		String merchantID = configInfo.getProperty(centerCode+".allinpay.merchantId");// 商户代码 
		accountNo = configInfo.getProperty(centerCode+".allinpay.accountNo");// 收付款账户 
		
		String startDay = queryDate;
		String endDay = queryDate;
		
		// A null or empty queryDate leaves the start and end day empty instead of failing on
		// parse.
		if (!"".equals(startDay)&&startDay!=null){
			startTime = sdf0.format(sdf.parse(startDay));
		}
		if (!"".equals(endDay)&&endDay != null){
			endTime = sdf0.format(sdf.parse(endDay));
		}
		AHisQueryReq aHisQueryReq = new AHisQueryReq();
		
        BLPrpJthirdPayGenTradeNo blPrpJthirdPayGenTradeNo = new BLPrpJthirdPayGenTradeNo();
		String queryReqSn = blPrpJthirdPayGenTradeNo.getQueryReqSN(merchantID);
        aHisQueryReq.setReqSN(queryReqSn);
        aHisQueryReq.setComCode(centerCode);
        aHisQueryReq.setAcctNo(accountNo);
        aHisQueryReq.setStartDay(startTime);
        aHisQueryReq.setEndDay(endTime);
        aHisQueryRep = tranxServiceImpl.AHQuery(aHisQueryReq);
        if (null != aHisQueryRep && aHisQueryRep.getaHQueryRepBalnodeList().size()>0){
        	List<AHQueryRepBalnode> aHQueryRepBalnodeList = aHisQueryRep.getaHQueryRepBalnodeList();
        	for (int i = 0; i < aHQueryRepBalnodeList.size(); i ++){
        		AHQueryRepBalnode ahQueryRepBalnode = aHQueryRepBalnodeList.get(i);
        		allinBalance = ahQueryRepBalnode.getClosingbal();
        	}
        }
        return allinBalance;
	}
	/**
	 * Writes what checkUnionPay later reads for past months. It computes the live channel and
	 * ledger balances for endTime's month, saves them as one balance row, and collects refund rows
	 * when the balances differ. It then merges voucher rows into those rows and saves them before
	 * committing. A failure anywhere rolls back and rethrows.
	 */
	public void saveBalanceAdjust(String centerCode,String accountNature,String endTime) throws Exception{
    	
    	DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        BLPrpJMerseqidProRes blPrpJMerseqidProRes = new BLPrpJMerseqidProRes();
        BLBalanceQueryfacade blBalanceQueryfacade = new BLBalanceQueryfacade();
        ChgDate chgDate = new ChgDate();
        BLPrpJaccountAdjust blPrpJaccountAdjust = new BLPrpJaccountAdjust();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf0 = new SimpleDateFormat("yyyyMMdd");
        try{
        	dbpool.beginTransaction();
        	
        	String newTime = sdf0.format(sdf.parse(endTime));//20150629
        	
        	String yearMonth = newTime.substring(0, 6);
        	String reconFee = "";
        	// An accountNature other than "10" or "12" leaves reconFee as "", so the parse on the
        	// next statement throws NumberFormatException and the transaction is rolled back.
        	if (null!=accountNature&&"10".equals(accountNature)){
        		String merId = blPrpJMerseqidProRes.findChinaMerId(centerCode);
                reconFee = blBalanceQueryfacade.balanceQuery(merId);//158027.52 单位：元
        	} else if (null!=accountNature&&"12".equals(accountNature)){
        		reconFee = getAllinPayBalance(centerCode,endTime);
        	}
        	
        	// Nature "12" is converted from fen to yuan; nature "10" is already in yuan.
        	double sumThirdBalance = Str.round("12".equals(accountNature) ? Double.parseDouble(reconFee)/100 : Double.parseDouble(reconFee), 2);//158027.52
        	
        	String gyBalance = getBalanceByItemCodeAndCenterCode(centerCode,accountNature,yearMonth);
        	
        	double sumGyBalance = Str.round(Double.parseDouble(gyBalance), 2);
        	// The paired center codes are combined exactly as in checkUnionPay, so the saved
        	// gyBalance is the sum for both codes.
        	if (null!=centerCode&&"3488000000".equals(centerCode)){
        		String gyBalance_1 = getBalanceByItemCodeAndCenterCode("0000000000",accountNature,yearMonth);
        		sumGyBalance = Str.round(Double.parseDouble(gyBalance), 2) + Str.round(Double.parseDouble(gyBalance_1), 2); 
        		sumGyBalance = Str.round(sumGyBalance, 2); 
        	}
            if (null!=centerCode&&"0000000000".equals(centerCode)){
            	String gyBalance_2 = getBalanceByItemCodeAndCenterCode("3488000000",accountNature,yearMonth);
        		sumGyBalance = Str.round(Double.parseDouble(gyBalance), 2) + Str.round(Double.parseDouble(gyBalance_2), 2);
        		sumGyBalance = Str.round(sumGyBalance, 2);
        	}
        	//把余额添加到PRPJ_ACCOUNT_BALANCE表中
        	PrpJaccountBalanceSchema prpJaccountBalanceSchema =  new PrpJaccountBalanceSchema();
        	prpJaccountBalanceSchema.setCenterCode(centerCode);
        	prpJaccountBalanceSchema.setThirdType(accountNature);
        	prpJaccountBalanceSchema.setGyBalance(sumGyBalance+"");
        	prpJaccountBalanceSchema.setThirdBalance(sumThirdBalance+"");
        	prpJaccountBalanceSchema.setYearmonth(yearMonth);
        	prpJaccountBalanceSchema.setOperatorDate(chgDate.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        	BLPrpJaccountBalance blPrpJaccountBalance = new BLPrpJaccountBalance();
        	blPrpJaccountBalance.setArr(prpJaccountBalanceSchema);
        	// The balance row is saved on the same dbpool before the adjustment rows, and both are
        	// inside the span that ends with commitTransaction.
        	blPrpJaccountBalance.save(dbpool);
            // Refund lookups run only on a mismatch. Their totals are discarded here; only the
            // rows they append to blPrpJaccountAdjust are kept. For nature "12" only the single
            // window ending at endTime is queried, not the second, earlier window used in
            // checkUnionPay.
            if(sumThirdBalance!=sumGyBalance && sumThirdBalance!= sumGyBalance){
            	if (null!=accountNature && "10".equals(accountNature)) {
            		
            		getBankBackByUnionPay(centerCode,endTime,yearMonth,blPrpJaccountAdjust);

            	}else if (null!=accountNature && "12".equals(accountNature)){
            		
            		getBankBackByAllinPay(centerCode,endTime,yearMonth,blPrpJaccountAdjust);
            	}
            }
        	// Unlike checkUnionPay, the voucher merge runs whether or not the balances differ, so
        	// voucher rows are saved even when the totals agree.
        	String itemCode = getItemCodeByAccountNature(centerCode,accountNature);
        	String itemCode1 = itemCode.substring(0,4);
        	String itemCode2 = itemCode.substring(5,itemCode.length());
            BLPrpJaccountAdjust blPrpJaccountAdjust_QFYWF = new BLPrpJaccountAdjust();//倒账业务表实体
            blPrpJaccountAdjust_QFYWF = getQFYWF(centerCode,yearMonth,itemCode1,itemCode2);
        	// Positional merge: voucher row n fills refund row n's QFYWF fields, and surplus
        	// voucher rows are appended. This matches the merge in checkUnionPay.
        	for(int n =0;n<blPrpJaccountAdjust_QFYWF.getSize();n++){
        		if(n<blPrpJaccountAdjust.getSize()){
        			blPrpJaccountAdjust.getArr(n).setQFYWFtradeNo(blPrpJaccountAdjust_QFYWF.getArr(n).getQFYWFtradeNo());
        			blPrpJaccountAdjust.getArr(n).setQFYWFreciverfullname(blPrpJaccountAdjust_QFYWF.getArr(n).getQFYWFreciverfullname());
        			blPrpJaccountAdjust.getArr(n).setQFYWFpayamount(blPrpJaccountAdjust_QFYWF.getArr(n).getQFYWFpayamount());
        		}else{
        			blPrpJaccountAdjust.setArr(blPrpJaccountAdjust_QFYWF.getArr(n));
        		}
        	}
			// An empty collection is passed to save as well when neither refunds nor vouchers were
			// found.
			blPrpJaccountAdjust.save(dbpool);//数据存到PRPJ_ACCOUNT_ADJUST表中
			
        	dbpool.commitTransaction();
        }catch(Exception e){
        
        	e.printStackTrace();
        	dbpool.rollbackTransaction();
        	throw e;
        }finally{
        	
        	dbpool.close();
        }
	}
	/**
	 * Loads ledger sub-voucher rows for one month, center code, item code and direction index from
	 * both the current and history voucher tables. A row qualifies when its main voucher has
	 * generate way '2', its credit is non-zero, and no other such sub-voucher in the same center,
	 * month, item and direction has a debit equal to this row's credit. Each row becomes one
	 * schema holding voucher number, remark and credit amount in its QFYWF fields.
	 */
	public BLPrpJaccountAdjust getQFYWF(String centerCode,String yearMonth,String itemCode,String directionIdx) throws Exception{
    	
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    	BLPrpJaccountAdjust blPrpJaccountAdjust_QFYWF = new BLPrpJaccountAdjust();
    	// The paired center codes expand into an IN list of both, so either one returns vouchers
    	// for both codes. Any other code becomes a single quoted, escaped literal.
    	if (null!=centerCode&&("3488000000".equals(centerCode)||"0000000000".equals(centerCode))){
    		centerCode = "'3488000000','0000000000'";
    	} else {
    		centerCode = "'"+escapeSql(centerCode)+"'";
    	}
    	try{
      		dbpool.beginTransaction();
      		// itemCode and directionIdx are compared for exact equality here, while the balance
      		// query matches them by prefix.
      		String queryCon = " Select centercode,voucherno,yearmonth,itemcode,           "+
      						  "       directionidx,debitsource,creditsource,directionother,remark    "+
      				  		  "     From (Select S.Centercode,                                                        "+
      		  				  "                S.Voucherno,                                                         "+
      		  				  "                S.Yearmonth,                                                         "+
      		  				  "                S.Itemcode,                                                          "+
      		  				  "                S.Directionidx,                                                      "+
      		  				  "                S.Debitsource,                                                       "+
      		  				  "                S.Creditsource,                                                      "+
      		  				  "                S.Directionother,                                                    "+
      		  				  "                S.Remark                                                        "+
      		  				  "           From Gyic.Accsubvoucher s                                            "+
      		  				  "          Where 1 = 1                                                           "+
      		  				  "            And Exists (Select 1                                                "+
      		  				  "                   From Gyic.Accmainvoucher m                                   "+
      		  				  "                  Where S.Voucherno = M.Voucherno                               "+
      		  				  "                    And S.Yearmonth = M.Yearmonth                               "+
      		  				  "                    And S.Centercode = M.Centercode                             "+
      		  				  "                    And M.Generateway = '2')                                    "+
      		  				  "            And Not Exists                                                      "+
      		  				  "          (Select 1                                                             "+
      		  				  "                   From Gyic.Accsubvoucher Cc                                   "+
      		  				  "                  Where Cc.Centercode = S.Centercode                            "+
      		  				  "                    And Cc.Yearmonth = S.Yearmonth                              "+
      		  				  "                    And Cc.Itemcode = S.Itemcode                                "+
      		  				  "                    And Cc.Directionidx = S.Directionidx                        "+
      		  				  "                    And Cc.Debitsource = S.Creditsource                         "+
      		  				  "                    And Exists (Select 1                                        "+
      		  				  "                           From Gyic.Accmainvoucher m                           "+
      		  				  "                          Where Cc.Voucherno = M.Voucherno                      "+
      		  				  "                            And Cc.Yearmonth = M.Yearmonth                      "+
      		  				  "                            And Cc.Centercode = M.Centercode                    "+
      		  				  "                            And M.Generateway = '2'))                           "+
      		  				  "            And S.Creditsource <> 0                                             "+
      		  				  "            And s.yearmonth='"+yearMonth+"'                          "+
      		  				  "            And s.centercode in ("+centerCode+")                     "+
      		  				  "            And S.Itemcode = '"+itemCode+"'                          "+
      		  				  "            And S.Directionidx = '"+directionIdx+"'                  "+
      		  				  "         Union All                                                   "+
      		  				  "         Select S.Centercode,                                        "+
      		  				  "                S.Voucherno,                                         "+
      		  				  "                S.Yearmonth,                                         "+
      		  				  "                S.Itemcode,                                          "+
      		  				  "                S.Directionidx,                                      "+
      		  				  "                S.Debitsource,                                       "+
      		  				  "                S.Creditsource,                                      "+
      		  				  "                S.Directionother,                                    "+
      		  				  "                S.Remark                                             "+
      		  				  "           From Gyic.Accsubvoucherhis s                              "+
      		  				  "          Where 1 = 1                                                "+
      		  				  "            And Exists (Select 1                                     "+
      		  				  "                   From Gyic.Accmainvoucherhis m                     "+
      		  				  "                  Where S.Voucherno = M.Voucherno                    "+
      		  				  "                    And S.Yearmonth = M.Yearmonth                    "+
      		  				  "                    And S.Centercode = M.Centercode                  "+
      		  				  "                    And M.Generateway = '2')                         "+
      		  				  "            And Not Exists                                           "+
      		  				  "          (Select 1                                                  "+
      		  				  "                   From Gyic.Accsubvoucherhis Cc                     "+
      		  				  "                  Where Cc.Centercode = S.Centercode                 "+
      		  				  "                    And Cc.Yearmonth = S.Yearmonth                   "+
      		  				  "                    And Cc.Itemcode = S.Itemcode                     "+
      		  				  "                    And Cc.Directionidx = S.Directionidx             "+
      		  				  "                    And Cc.Debitsource = S.Creditsource              "+
      		  				  "                    And Exists (Select 1                             "+
      		  				  "                           From Gyic.Accmainvoucherhis m             "+
      		  				  "                          Where Cc.Voucherno = M.Voucherno           "+
      		  				  "                            And Cc.Yearmonth = M.Yearmonth           "+
      		  				  "                            And Cc.Centercode = M.Centercode         "+
      		  				  "                            And M.Generateway = '2'))                "+
      		  				  "            And S.Creditsource <> 0                                  "+
      		  				  "            And s.yearmonth='"+yearMonth+"'                          "+
      		  				  "            And s.centercode in ("+centerCode+")                     "+
      		  				  "            And S.Itemcode = '"+itemCode+"'                          "+
      		  				  "            And S.Directionidx = '"+directionIdx+"')                 ";
      		
      		ResultSet rs = dbpool.query(queryCon);
      		// Rows are appended in result order. The caller merges them with refund rows by
      		// position, so this order decides which refund row each voucher is paired with.
      		while (rs.next()){
      			PrpJaccountAdjustSchema iSchema = new PrpJaccountAdjustSchema();
      			iSchema.setQFYWFtradeNo(rs.getString("voucherno"));
      			iSchema.setQFYWFreciverfullname(rs.getString("remark"));
      			iSchema.setQFYWFpayamount(rs.getString("creditsource"));
      			blPrpJaccountAdjust_QFYWF.setArr(iSchema);
      		}
    	} catch (Exception e) {
    		
    		e.printStackTrace();
    		throw e;
    	} finally {
    		
    		dbpool.close();
    	}
		return blPrpJaccountAdjust_QFYWF;
	}
}
