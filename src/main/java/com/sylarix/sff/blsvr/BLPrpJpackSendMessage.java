/*
 * Holds a Vector of PrpJpackSendMessageSchema rows for the PrpJpackSendMessage table and moves
 * them between that table and callers. Each query overload replaces the Vector with the rows
 * matching a WHERE fragment, and save and update write every held row through
 * DBPrpJpackSendMessage. saveBankBackSendMessage reads PrpJpackDetail rows for given merseqid
 * values and builds a return-notice text for each one from payment data and prplpaymain. It then
 * either rewrites a matching message row or queues a new one, and inserts the queued rows in the
 * same transaction. querySendMessage later loads rows still flagged IfBackSuccess 'N' for a return
 * date and passes them to BLMessageCenter; overloads taking a DbPool leave transaction and closing
 * to the caller, the others open PAYMENTDATASOURCE themselves.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.claim.SMSService.feedback.custom.MessageSendDto;
import com.sylarix.payfor.until.ThirdPaySendMessageLogger;
import com.sylarix.sff.dbsvr.DBPrpJpackSendMessage;
import com.sylarix.sff.schema.PrpJpackSendMessageSchema;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 理赔3.0 发送短信的基本类
 */
public class BLPrpJpackSendMessage{
	/**
	 * Rows held by this instance; every query overload replaces it, and save and update write
	 * whatever it holds at that moment.
	 */
	private Vector schemas = new Vector();
    private static Log logger = LogFactory.getLog(BLPrpJpackSendMessage.class);
	public BLPrpJpackSendMessage()
	{}

	/**
	 * 初始化容器
	 */
	public void initArr() throws Exception{
        // Clears earlier rows so the results of one query never mix with those of a previous one.
        schemas = new Vector();
	}

	/**
	 * 加入PrpJpackSendMessageSchema
	 */
	public void setArr(PrpJpackSendMessageSchema iPrpJpackSendMessageSchema) throws Exception{
		try{
			// Appends without a duplicate check; save inserts every appended entry, so adding the
			// same schema twice inserts it twice.
			schemas.add(iPrpJpackSendMessageSchema);
		}catch(Exception e){
			throw e;
		}
	}

	/**
     * 取得 PrpJpackSendMessageSchema对象数组中的第i个对象。
     */
	public PrpJpackSendMessageSchema getArr(int i) throws Exception{
		PrpJpackSendMessageSchema prpJpackSendMessageSchema = null;
		try{
			// An index outside 0 to getSize()-1 throws ArrayIndexOutOfBoundsException, and the
			// cast relies on only schemas having been stored.
			prpJpackSendMessageSchema = (PrpJpackSendMessageSchema)schemas.get(i);
		}catch(Exception e){
			throw e;
		}
		return prpJpackSendMessageSchema;
	}

	/**
     * 取得PrpJpackSendMessageSchema数组对象。
     */
	public Vector getSchemas() throws Exception{
		// Returns the live Vector itself, so changes the caller makes affect later save and update
		// calls.
		return schemas;
	}

	/**
     * 删除PrpJpackSendMessageSchema对象数组中的第i个对象。
     */
	public void remove(int i) throws Exception{
		try{
			// Removal shifts later rows down by one, so a forward loop that removes while
			// iterating skips the row after each removed one.
			schemas.remove(i);
		}catch(Exception e){
			throw e;
		}
	}

	/**
     * 得到所有的Array的长度
     */
	public int getSize() throws Exception{
        return schemas.size();
	}

	/**
	 * 根据条件iWherePart查询。
     * @param iWherePart
     *
     * @throws Exception
     */
	public void query(String iWherePart) throws UserException, Exception {
		// The limit is read from the QUERY_LIMIT_COUNT property; trim strips surrounding spaces,
		// and a non-numeric value makes parseInt throw NumberFormatException.
		query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
     * 根据条件iWherePart查询。
     * @param iWherePart
     * @param iLimitCount
     *
     * @throws Exception
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
		String strSqlStatement = "";
		DBPrpJpackSendMessage dbPrpJpackSendMessage = new DBPrpJpackSendMessage();
		// A limit of zero or less skips the count check. Otherwise a count above the limit throws
		// before the Vector is cleared, so earlier rows stay: limit 500 with 501 matches throws
		// UserException.
		if (iLimitCount > 0)
		{
			if (dbPrpJpackSendMessage.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLPrpJpackSendMessage.query", "查询结果个数超过系统限制");
			}
		}
		initArr();
		// iWherePart is appended as given after WHERE, so it must be a complete condition without
		// that keyword.
		strSqlStatement = " SELECT * FROM PrpJpackSendMessage WHERE " + iWherePart;
        schemas = dbPrpJpackSendMessage.findByConditions(strSqlStatement);
    }

    /**
     * 传入DbPool连接池
     * @param dbpool
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception{
    	query(dbpool, iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Same steps as the pool-less form, but the count and select run on the caller's pool, which
     * the caller opens and closes.
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception{
    	String strSqlStatement = "";
		DBPrpJpackSendMessage dbPrpJpackSendMessage = new DBPrpJpackSendMessage();
		if (iLimitCount > 0){
			if (dbPrpJpackSendMessage.getCount(dbpool, iWherePart) > iLimitCount){
				throw new UserException(-98, -1003, "BLPrpJpackSendMessage.query");
			}
		}
		initArr();
		strSqlStatement = " SELECT * FROM PrpJpackSendMessage WHERE " + iWherePart;
		schemas = dbPrpJpackSendMessage.findByConditions(dbpool,strSqlStatement);
    }

    /**
     * 分页显示
     * @param iWherePart
     * @param intPageNum
     * @param intPageCount
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception {
    	// Opens its own pool and closes it in finally whether the paged query succeeds or throws.
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    	try{
    		query(dbpool,iWherePart,intPageNum,intPageCount);
    	}catch (Exception e){
    		throw e;
    	} finally{
    		dbpool.close();
    	}
    }

    public void query(DbPool dbpool,String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception {
    	String strSqlStatement = "";
    	int intStartNum = 0;
    	int intEndNum = 0;
    	// Pages start at 1: page 3 with 20 rows per page gives start 40 and end 60, which go to
    	// the paged-statement factory with packno as the ordering column. No count limit applies
    	// here.
    	intStartNum = (intPageNum - 1) * intPageCount;
    	intEndNum = intPageNum * intPageCount;
    	DBPrpJpackSendMessage dbPrpJpackSendMessage = new DBPrpJpackSendMessage();
        initArr();
        strSqlStatement = "Select * From PrpJpackSendMessage Where " + iWherePart;
        strSqlStatement = PagedStatementFactory.getInstance().getPagedStatementWithOrderBy(strSqlStatement,intStartNum,intEndNum,"packno");
        schemas = dbPrpJpackSendMessage.findByConditions(dbpool,strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception
    {
    	DBPrpJpackSendMessage dbPrpJpackSendMessage = new DBPrpJpackSendMessage();
        // Inserts the rows in Vector order, reusing one DB object whose schema is replaced before
        // each insert. No transaction starts here, so the caller decides commit or rollback.
        for(int i =0 ;i< schemas.size();i++)
        {
        	dbPrpJpackSendMessage.setSchema((PrpJpackSendMessageSchema)schemas.get(i));
        	dbPrpJpackSendMessage.insert(dbpool);
        }
    }

    /**
     * 保存函数
     * @throws Exception
     */
    public void save() throws Exception{
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    	try{
    		// An exception from any insert rolls back the whole batch in the catch, which does not
    		// rethrow, so the caller gets no exception either way.
    		dbpool.beginTransaction();     //开始事务
    		save(dbpool);
    		dbpool.commitTransaction();    //提交事务
    	}catch(Exception e){
    		dbpool.rollbackTransaction();  //事务回退
    	}finally{
    		dbpool.close();
    	}
    }

    /**
     * 多条件组合查询
     * @param dbpool
     * @param iWherePart
     * @param OrderByWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart,String OrderByWherePart, int iLimitCount) throws UserException, Exception{
    	String strSqlStatement = "";
		DBPrpJpackSendMessage dbPrpJpackSendMessage = new DBPrpJpackSendMessage();
		if (iLimitCount > 0){
			if (dbPrpJpackSendMessage.getCount(dbpool, iWherePart) > iLimitCount){
				throw new UserException(-98, -1003, "BLPrpJpackSendMessage.query");
			}
		}
		initArr();
		// OrderByWherePart follows after one space and so needs its own ORDER BY keyword; an empty
		// string adds no ordering.
		strSqlStatement = " SELECT * FROM PrpJpackSendMessage WHERE " + iWherePart+" "+OrderByWherePart+"";
		schemas = dbPrpJpackSendMessage.findByConditions(dbpool,strSqlStatement);
    }

    /**
     * 更新函数
     * @throws Exception
     */
    public void update() throws Exception{
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    	try{
    		dbpool.beginTransaction();     //开始事务
    		update(dbpool);
    		dbpool.commitTransaction();    //提交事务
    	}catch(Exception e){
    		dbpool.rollbackTransaction();  //事务回退
    	}finally{
    		dbpool.close();
    	}
    }

    public void update(DbPool dbpool) throws Exception{
    	DBPrpJpackSendMessage dbPrpJpackSendMessage = new DBPrpJpackSendMessage();
    	int i = 0;
    	// Updates each held row in order inside the caller's transaction.
    	for(i=0;i<schemas.size();i++){
    		dbPrpJpackSendMessage.setSchema((PrpJpackSendMessageSchema)schemas.get(i));
    		dbPrpJpackSendMessage.update(dbpool);
    	}
    }

    /**
	 * 根据条件iWherePart查询。
     * @param iWherePart
     *
     * @throws Exception
     */
    public void queryByMerSeqIdTo(DbPool dbpool, String iWherePart) throws Exception {
		String strSqlStatement = "";
		DBPrpJpackSendMessage dbPrpJpackSendMessage = new DBPrpJpackSendMessage();
		// Unlike query, no count limit applies, and the condition is whatever the caller passes.
		initArr();
		strSqlStatement = " SELECT * FROM PrpJpackSendMessage WHERE " + iWherePart;
		schemas = dbPrpJpackSendMessage.findByConditions(dbpool,strSqlStatement);
    }

    /**
     * 此方法为获得异行转账明细记录数据产生的短信并保存在短信记录表数据中，
     * 以便定时器可以获取其中的数据来发送短信
     * @param merseqidList String
     * @throws Exception
     */
    public void saveBankBackSendMessage(String merseqidList) throws Exception {
    	BLPrpJpackDetail  blPrpJpackDetail  = new BLPrpJpackDetail();
    	DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try{
        	dbpool.beginTransaction();    //开始事物
        	//筛选后的明细表数据的查询条件
        	String queryDetailCondi = "";
        	// merseqidList goes inside IN (...) as given, so it must already be a valid SQL list
        	// such as '001','002'. Only detail rows with certiType C or Y are processed.
        	queryDetailCondi = " merseqid in ("+merseqidList+") and certiType in( 'C','Y')";
        	String  idMessage="定时任务退单需发送短信的打包号或流水号："+merseqidList;
        	ThirdPaySendMessageLogger.thirdPaySendMessageData(idMessage);

        	blPrpJpackDetail.query(dbpool,queryDetailCondi);
        	String checkUserMessage = "";//定义存储短信内容的变量
        	String checkPhone = "";//定义存储手机号码的变量

        	BLPrpJpackSendMessage blPrpJpackSendMessageOld= null;
    		PrpJpackSendMessageSchema iPrpJpackSendMessageSchema= null;

    		for(int i = 0; i < blPrpJpackDetail.getSize(); i++){
    			// A fresh object per detail row keeps one row's existence check from carrying over
    			// to the next.
    			blPrpJpackSendMessageOld= new BLPrpJpackSendMessage();
    			iPrpJpackSendMessageSchema = new PrpJpackSendMessageSchema();
        		String accountName = blPrpJpackDetail.getArr(i).getReceiverfullname();
    			String accountNo = blPrpJpackDetail.getArr(i).getBankAccount();
    			// Fee minus tax fee through BigDecimal.valueOf(double), which uses the double's
    			// shortest string form: fee 1000.50 and tax 0.5 give "1000.0". A null or
    			// non-numeric amount throws and rolls back the whole batch.
    			String payMoney = BigDecimal.valueOf(Double.parseDouble(blPrpJpackDetail.getArr(i).getFee()))
    			                  .subtract(BigDecimal.valueOf(Double.parseDouble(blPrpJpackDetail.getArr(i).getTaxFee())))+"";
    			String paymentNo = blPrpJpackDetail.getArr(i).getVisaSerialNo();
    			// Last four characters of the account number; an account shorter than four
    			// characters throws StringIndexOutOfBoundsException and also rolls back the batch.
    			String endAccount = accountNo.substring(accountNo.length()-4);
    			String backReason = blPrpJpackDetail.getArr(i).getBackReason();
    			String queryCondition = "select mobilePhone,paypurpose from prplpaymain where ";
		        // Without a payment number the condition 1=0 matches nothing, so the phone stays
		        // empty and the purpose is just the label.
		        if (null != paymentNo && !"".equals(paymentNo)) {
		            queryCondition += " paymentNo = '" + escapeLiteral(paymentNo) + "'";
		        } else {
		            queryCondition += " 1=0";
		        }
		        String paypurpose = "用途：";
		        // Reset for each row so a detail without a prplpaymain match does not reuse the
		        // previous row's phone.
		        checkPhone = "";
		        ResultSet resultSet = dbpool.query(queryCondition);
		        // If several prplpaymain rows match, the last phone wins while every purpose is
		        // appended in turn.
		        while(resultSet.next()) {
		            checkPhone = resultSet.getString("mobilePhone");
		            paypurpose += resultSet.getString("paypurpose");
		        }
		        resultSet.close();
		        checkUserMessage = "向您尾号"+endAccount+"的账户发起"+payMoney+"元理赔款转账因"+
		                           backReason+"原因未成功。"+paypurpose+"[示例公司]";
		        //短信内容在保存到表之前再一次检查是否表中已经存在同样的短信内容，若存在，
		        //则将其更新原来的短信内容，表中没有就新增短信记录
		        blPrpJpackSendMessageOld.query(dbpool," packno='" + escapeLiteral(blPrpJpackDetail.getArr(i).getPackNo())+ "'" +
	    			" and logno='" + escapeLiteral(blPrpJpackDetail.getArr(i).getLogNo())+ "'" +
		            " and CertiType='"+escapeLiteral(blPrpJpackDetail.getArr(i).getCertiType())+ "'" +
		            " and visaserialno = '"+escapeLiteral(blPrpJpackDetail.getArr(i).getVisaSerialNo())+"'");
		        // A match on packno, logno, CertiType and visaserialno gets the new text in its
		        // first row and is flagged N again, so querySendMessage sends it again. The phone
		        // is left unchanged, and update writes every matched row.
		        if (blPrpJpackSendMessageOld.getSize() > 0){
		            blPrpJpackSendMessageOld.getArr(0).setBackMessage(checkUserMessage);
		            blPrpJpackSendMessageOld.getArr(0).setIfBackSuccess("N");
		            blPrpJpackSendMessageOld.update(dbpool);
		        } else{
		        	iPrpJpackSendMessageSchema.setPackNo(blPrpJpackDetail.getArr(i).getPackNo());
	        		iPrpJpackSendMessageSchema.setLogNo(blPrpJpackDetail.getArr(i).getLogNo());
	        		iPrpJpackSendMessageSchema.setCertiType(blPrpJpackDetail.getArr(i).getCertiType());
	        		iPrpJpackSendMessageSchema.setVisaSerialno(blPrpJpackDetail.getArr(i).getVisaSerialNo());
	        		iPrpJpackSendMessageSchema.setReceiverfullName(blPrpJpackDetail.getArr(i).getReceiverfullname());
	        		iPrpJpackSendMessageSchema.setTelPhone(checkPhone);
	        		iPrpJpackSendMessageSchema.setBackMessage(checkUserMessage);
	        		iPrpJpackSendMessageSchema.setIfBackSuccess("N");
	        		// New rows are only queued here; save inserts them all after the loop, so a
	        		// failure on any detail row discards every one of them.
	        		setArr(iPrpJpackSendMessageSchema);
		        }

        }
        	save(dbpool);
        	dbpool.commitTransaction();    //提交事务
        }catch(Exception e) {
        	e.printStackTrace();
            ThirdPaySendMessageLogger.thirdSendMessageError(e);
            dbpool.rollbackTransaction();      //事务回退
        }finally {
        	dbpool.close();
        }
    }

    /**
     * 查询退票日期对应的未成功短信记录并发送短信
     * @param iCurreny String
     * @throws Exception
     */
    public void querySendMessage(String iCurreny) throws Exception {
    	MessageSendDto messageSendDto  = null;
        ArrayList<MessageSendDto> messageSendDtoList = new ArrayList<MessageSendDto>();
        BLGenerateMinusVoucher  blVouchType = new BLGenerateMinusVoucher();
    	DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
        	// The value returned by BLGenerateMinusVoucher.DateReduce replaces iCurreny and
        	// becomes the BACKDATE LIKE pattern.
        	iCurreny = blVouchType.DateReduce(iCurreny);

        	// Picks message rows whose visa serial number belongs to a detail row of a batch
        	// returned on that date and whose IfBackSuccess is still N.
        	String condition = " VISASERIALNO IN " +
					         "    (SELECT VISASERIALNO" +
            				 "        FROM PRPJPACKDETAIL" +
            				 "       WHERE MERSEQID IN (SELECT MERSEQID" +
            				 "                            FROM PRPJBATCHBACKTRADE" +
            				 "                           WHERE BACKDATE LIKE '"+escapeLiteral(iCurreny)+"')) " +
            				 " AND IFBACKSUCCESS = 'N'";
            // This goes through the pool-aware query, so the QUERY_LIMIT_COUNT check applies. Too
            // many pending rows throw UserException, which is caught below, and nothing is sent.
            query(dbpool,condition);
            String strModuleCode = AppConfig.get("sysconst.Payment_NoReceive_ModuleCode");
            for(int i = 0;i < getSize();i++){
            	String sendMessageXML = "发送短信的内容："+getArr(i).getBackMessage() +
            	    "<br>收件人的手机号码："+ getArr(i).getTelPhone();
                ThirdPaySendMessageLogger.thirdPaySendMessageData(sendMessageXML);
                messageSendDto = new MessageSendDto();
                messageSendDto.setMobilePhones(getArr(i).getTelPhone()); //收件人手机
                messageSendDto.setContent(getArr(i).getBackMessage());   //短信内容
                messageSendDto.setPriority("3");
                messageSendDto.setModuleCode(strModuleCode);             //短信模块
                messageSendDto.setReceive("0");
                messageSendDto.setAcceptor("");
                // Visa serial number followed by ",0"; V123 gives "V123,0".
                messageSendDto.setBusinessNo1(getArr(i).getVisaSerialno()+","+0);  //业务号码1
              //只指定截取后的50个英文或25个汉字为此业务号2
		        String userName = getArr(i).getReceiverfullName();
		        // Cuts the name to at most 50 GBK bytes without splitting a character. A
		        // 30-character Chinese name (60 bytes, 2 per character) stops after 25 characters,
		        // because the 26th would make 52.
		        if(userName.getBytes("GBK").length > 50) {
	                int result=0 ;
	                int cutLength =0;
	                for (int num = 0; num < userName.length(); num++) {
	                	int len = String.valueOf(userName.charAt(num)).getBytes("GBK").length;
	                	if (cutLength + len > 50)
	                		break;
	                	cutLength += len;
	                	result = num + 1;
	                }
	                userName = userName.substring(0, result);
	            }
                messageSendDto.setBusinessNo2(userName);  //业务号码2
                messageSendDto.setBusinessNo3(getArr(i).getPackNo());    //业务号码3
                messageSendDto.setBusinessNo4(getArr(i).getLogNo());     //业务号码4
                messageSendDto.setBusinessNo5(getArr(i).getCertiType()); //业务号码5
                messageSendDtoList.add(messageSendDto);
            }
            // All messages go to BLMessageCenter in one call after the loop; nothing here changes
            // IfBackSuccess, so the rows stay N in this method.
            BLMessageCenter  blMessageCenter = new BLMessageCenter();
            blMessageCenter.send(messageSendDtoList);
        } catch (Exception e) {
            // A failure is logged and not rethrown; if it comes before send, no message goes out.
            ThirdPaySendMessageLogger.thirdSendMessageError(e);
            e.printStackTrace();
        } finally {
            dbpool.close();
        }
    }
    private static String escapeLiteral(String value) {
        // Doubles each single quote so the value fits inside a '...' SQL literal, as O'Neil
        // becomes O''Neil. Null stays null and is concatenated as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    public static void main(String[] args)
	{}
}
