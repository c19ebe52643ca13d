/*
 * Reconciles pending third-party payouts against the payment gateway and records their outcomes in
 * the PrpJMerseqidProRes table. It also holds a list of those result records, which can be loaded,
 * appended to and inserted. querySinPayRes and querySinPaySuccessSendMess each take every center's
 * merchant number from findCenterCodeByThirdPay. For each pack-detail row that has a serial but no
 * result record yet, they send a signed query, queue successful or bank-returned results, update
 * the matching payment table by certificate type, and insert the results through save(DbPool)
 * inside their own transaction. processTimeOverUpdateFlag records rows paid more than 15 days ago
 * with no result as successful, without asking the gateway.
 */
package com.sylarix.payfor.bl;

import com.sylarix.payfor.db.DBPrpJMerseqidProRes;
import com.sylarix.payfor.dto.PrpJMerseqidProResSchema;
import com.sylarix.payfor.dto.SinPayQueryReq;
import com.sylarix.payfor.dto.SinPayQueryRes;
import com.sylarix.payfor.until.Config;
import com.sylarix.payfor.until.ResInforValidate;
import com.sylarix.payfor.until.SYXLogger;
import com.sylarix.payfor.until.ServiceImpl;
import com.sylarix.payfor.until.SignatureManage;
import com.sylarix.payfor.until.SinPayLogger;
import com.sylarix.payfor.until.ThirdPaySinPayResultLogger;
import com.sylarix.sff.blsvr.BLPrpJJXPay;
import com.sylarix.sff.blsvr.BLPrpJpackDetail;
import com.sylarix.sff.blsvr.BLPrpJsxfPay;
import com.sylarix.sff.blsvr.BLPrpJthirdPayPublic;
import com.sylarix.sff.blsvr.BLSendSMS;
import com.sylarix.sff.schema.PrpJpackDetailSchema;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJMerseqidProRes {

	private static final Log logger = LogFactory.getLog(BLPrpJMerseqidProRes.class);

    /**
     * Records loaded by query or findStatTCondition, or appended by setArr; save inserts exactly
     * these, and the query methods replace the whole list rather than adding to it.
     */
    private Vector schemas = new Vector();
    /**
     * Kept apart from schemas: setCoinsArr adds here and initCoinsArr resets it, but save inserts
     * only schemas.
     */
    private Vector coinsSchemas = new Vector();

    /**
     * Appends one record for a later save; the catch rethrows unchanged, so any exception passes
     * straight to the caller.
     */
    public void setArr(PrpJMerseqidProResSchema prpJMerseqidProResSchema) throws Exception {
        try {
            schemas.add(prpJMerseqidProResSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Callers use this count to bound getArr loops and to report how many records were stored.
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    public void setCoinsArr(PrpJMerseqidProResSchema prpJMerseqidProResSchema) throws Exception {
        try {
            coinsSchemas.add(prpJMerseqidProResSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Inserts the records in list order through one DB object whose schema is swapped before each
     * insert. It starts no transaction, so the caller owns commit and rollback; a failing insert
     * stops the loop and leaves earlier inserts to the caller's rollback.
     */
    public void save(DbPool dbpool) throws Exception {
        DBPrpJMerseqidProRes dbPrpJMerseqidProRes = new DBPrpJMerseqidProRes();
        int i = 0;
        for (i = 0;i < schemas.size();i++) {
            dbPrpJMerseqidProRes.setSchema((PrpJMerseqidProResSchema) schemas.get(i));
            dbPrpJMerseqidProRes.insert(dbpool);
        }
    }

    /**
     * Opens its own pool on PAYMENTDATASOURCE and runs save(DbPool) in one transaction, so either
     * every record is inserted or none is; the pool is closed in finally on both paths.
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
        	dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Same open, transaction and close wrapping as save(), around the limited query below.
     */
    public void query(String iWherePart) throws Exception {
    	DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            query(dbpool,iWherePart);
            dbpool.commitTransaction();
        } catch (Exception e) {
        	dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    public void query(DbPool dbpool,String iWherePart) throws UserException, Exception {
        // The limit comes from QUERY_LIMIT_COUNT, trimmed; a missing or non-numeric value makes
        // parseInt throw before any SQL runs.
        query(dbpool,iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));

    }

    /**
     * iWherePart is pasted after WHERE as given, so it must be a complete condition without the
     * WHERE keyword. With a positive limit the rows are counted first. For example, with a limit
     * of 1000, 1001 matches throw a UserException and load nothing, while exactly 1000 are loaded.
     * A zero or negative limit skips the count.
     */
    public void query(DbPool dbpool,String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBPrpJMerseqidProRes dbPrpJMerseqidProRes = new DBPrpJMerseqidProRes();

        if (iLimitCount > 0) {
            if (dbPrpJMerseqidProRes.getCount(dbpool,iWherePart) > iLimitCount) {
                throw new UserException(-98,-1003,"BLPrpJMerseqidProRes.query");
            }
        }

        initArr();
        strSqlStatement = " SELECT * FROM " + "PrpJMerseqidProRes" + " WHERE " + iWherePart;
        schemas = dbPrpJMerseqidProRes.findByConditions(dbpool,strSqlStatement);
    }

    /**
     * Drops the current records by swapping in a new empty Vector; nothing is deleted from the
     * database.
     */
    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void initCoinsArr() throws Exception {
        coinsSchemas = new Vector();
    }

    /**
     * Valid indexes run from 0 to getSize() - 1; any other index makes Vector.get throw, and the
     * catch rethrows that exception unchanged.
     */
    public PrpJMerseqidProResSchema getArr(int index) throws Exception {
        PrpJMerseqidProResSchema prpJMerseqidProResSchema = null;
        try {
            prpJMerseqidProResSchema = (PrpJMerseqidProResSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return prpJMerseqidProResSchema;
    }

    //逐条向银联查询各中心待处理流水的代付结果并登记
    public void querySinPayRes() throws Exception {
    	// One pool and one transaction cover every center and every row. Results are only queued
    	// during the loop and inserted at the end, so a failure anywhere rolls back all status
    	// updates and inserts from this run.
    	DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
        List<String> merSerIdList = new ArrayList<String>();

        //从Config类中获得Properties,商户参数配置信息中读取
        Properties p = Config.getInstance().getProperties();
        String version = p.getProperty("chinapay.version");
        SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-M-d");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        // sdf2 must match the pack-detail pay date layout "yyyy-MM-dd HH:mm"; sdf3 turns that date
        // into the yyyyMMdd form sent as the merchant date.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    	SimpleDateFormat sdf3 = new SimpleDateFormat("yyyyMMdd");

    	// A separate instance collects the results, so this object's own schemas list is left
    	// untouched.
    	BLPrpJMerseqidProRes blPrpJMerseqidProRes = new BLPrpJMerseqidProRes();
    	PrpJMerseqidProResSchema iPrpJMerseqidProResSchema = null;
    	ChgDate chg = new ChgDate();
    	String systemDate;
    	try {
			systemDate = chg.getCurrentTime("yyyy-MM-dd");
		} catch (Exception e1) {
			throw e1;
		}

        try {
            dbpool.beginTransaction();//开启事务
            //查询出各中心的商户号
			Map<String, String> merIdMap = findCenterCodeByThirdPay();
			Set<String> merKey = merIdMap.keySet();
			Iterator<String> merKeyIt = merKey.iterator();
			//循环每个中心的商户号进行对账
			while(merKeyIt.hasNext()) {
				String centerCode = merKeyIt.next();
				String merId = merIdMap.get(centerCode);
	        	// Candidate rows have a pack number starting with A0501 plus the first six
	        	// characters of the center code, for example center "12345678" gives
	        	// "A0501123456%". They also need a serial that is not the placeholder literal,
	        	// approveflag 4, a pay date, and no existing result row, so rows already recorded
	        	// are never queried again. A center code shorter than six characters throws here
	        	// and aborts the whole run.
	        	String queryCondi = " prpjpackdetail.packno like 'A0501" + centerCode.substring(0, 6) + "%' and prpjpackdetail.merseqid is not null and prpjpackdetail.merseqid <> '无' and prpjpackdetail.approveflag = '4' and prpjpackdetail.paydate is not null"
			                   + "   and not exists              "
			                   + " (select 1 from prpjmerseqidprores m where m.merseqid = prpjpackdetail.merseqid)";
			    // Loads this center's candidate rows into blPrpJpackDetail, which the loop below
			    // walks by index.
			    blPrpJpackDetail.queryByMerSeqIdTo(dbpool, queryCondi);

        		ThirdPaySinPayResultLogger.thirdPaySinPayResultPrintData("本次需要处理的数量：" + blPrpJpackDetail.getSize() + ";商户号为：" + merId);
		        //逐条查询商户流水状态
		        for (int i = 0; i < blPrpJpackDetail.getSize();i++) {
                    PrpJpackDetailSchema iPrpJpackDetailSchema = blPrpJpackDetail.getArr(i);
                    String merSeqId=iPrpJpackDetailSchema.getMerSeqId();
                    String merDate=iPrpJpackDetailSchema.getPayDate();
                    // 获取response对象
                    List sinPayQueryList = new ArrayList();
                    // 获取response_text中返回的server result的各项要素
                    SinPayQueryRes sinPayQueryRes = null;

                    // 轮询交易查询接口
                    // 初始化交易查询请求对象
                    SinPayQueryReq sinPayQueryReq = new SinPayQueryReq();
                    sinPayQueryReq.setMerId(merId); //商户号
                    // The pay date must parse with sdf2; a ParseException on any row ends the
                    // batch through the catch below and rolls everything back.
                    sinPayQueryReq.setMerDate(sdf3.format(sdf2.parse(merDate)));
                    sinPayQueryReq.setMerSeqId(merSeqId);

                    sinPayQueryReq.setVersion(version);
                    // The request is signed before it is logged and sent, so the log line shows
                    // the signed request.
                    sinPayQueryReq.setSignFlag("1");
                    // 进行签名
                    sinPayQueryReq = SignatureManage.sinPayQuerySign(sinPayQueryReq);

                    String loggerStr = SinPayLogger.sinPayQueryLoggerMes(sinPayQueryReq);
                    SYXLogger.QueryprintData(loggerStr);

                    sinPayQueryReq.setSignFlag("1");
                    // The returned list holds the parsed response at index 0 and the raw response
                    // text at index 1. With fewer than two entries the row is skipped and stays
                    // pending for the next run.
                    sinPayQueryList = ServiceImpl.sinPayQuerySendEms(sinPayQueryReq);
                    if(sinPayQueryList != null && sinPayQueryList.size() > 1){
		                String sinPayQueryResInfor = (String)sinPayQueryList.get(1);
		                // Both the validation of the raw text and response code "000" must pass;
		                // otherwise nothing is recorded or updated for this row.
		                boolean flag1 = ResInforValidate.sinPayQueryResInforValidate(sinPayQueryResInfor);
		                sinPayQueryRes = (SinPayQueryRes)sinPayQueryList.get(0);
		                if (flag1 && "000".equals(sinPayQueryRes.getCode())) {
		                	// Only the two listed status values create a result record. Other
		                	// statuses with code "000" still reach the update block, where only
		                	// the success status changes anything.
		                	if(null != sinPayQueryRes && ("成功的交易".equals(sinPayQueryRes.getStat())
		                			 || "银行已退单".equals(sinPayQueryRes.getStat()))) {
		                		/*
		                		 * 成功的交易，录入成功日志表中
		                		 */
		                		iPrpJMerseqidProResSchema = new PrpJMerseqidProResSchema();
		                		iPrpJMerseqidProResSchema.setMerseqid(sinPayQueryRes.getMerSeqId());
	                			// The serial number is fixed at "1" and the operator fields at ten
	                			// zeros for every batch-created record.
	                			iPrpJMerseqidProResSchema.setSerialNo("1");
	                			iPrpJMerseqidProResSchema.setVisaSerialNo(iPrpJpackDetailSchema.getVisaSerialNo());//需要修改成赔款支付号
	                			iPrpJMerseqidProResSchema.setMerdate(sinPayQueryRes.getMerDate());
	                			iPrpJMerseqidProResSchema.setCardNo(sinPayQueryRes.getCardNo());
	                			iPrpJMerseqidProResSchema.setBankName(sinPayQueryRes.getBankName());
	                			iPrpJMerseqidProResSchema.setUsrName(sinPayQueryRes.getUserName());
	                			iPrpJMerseqidProResSchema.setTranSamt(sinPayQueryRes.getTransAmt());
	                			iPrpJMerseqidProResSchema.setBackDate(sinPayQueryRes.getBackDate());
	                			iPrpJMerseqidProResSchema.setStat(sinPayQueryRes.getStat());
	                			iPrpJMerseqidProResSchema.setPro(sinPayQueryRes.getProv());
	                			iPrpJMerseqidProResSchema.setCity(sinPayQueryRes.getCity());
	                			iPrpJMerseqidProResSchema.setPurpose(sinPayQueryRes.getPurpose());
		                		iPrpJMerseqidProResSchema.setOperatorCode("0000000000");
		                		iPrpJMerseqidProResSchema.setOperatorCom("0000000000");
	                			iPrpJMerseqidProResSchema.setOperatorDate(chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
	                			// Queued only; the insert happens in save(dbpool) after all
	                			// centers are processed.
	                			blPrpJMerseqidProRes.setArr(iPrpJMerseqidProResSchema);
							}
		                	/*
		                	 * 对响应的状态进行更新
		                	 */
		                	if(!"C".equals(iPrpJpackDetailSchema.getCertiType()) && !"Y".equals(iPrpJpackDetailSchema.getCertiType())){//非预付款的流程
			                	if("S".equals(iPrpJpackDetailSchema.getCertiType())){
			                		if("成功的交易".equals(sinPayQueryRes.getStat())){
			                			//寿险送审之后更改支付表送审标志位为9
			                			BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
			                			blPrpJsxfPay.updatePayStatus(dbpool, iPrpJpackDetailSchema.getVisaSerialNo(), "", "9");
			                		}
			                	}else if("W".equals(iPrpJpackDetailSchema.getCertiType())){
			                		if("成功的交易".equals(sinPayQueryRes.getStat())){
			                			BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
			                			blPrpJJXPay.updatePayStatus(dbpool, iPrpJpackDetailSchema.getVisaSerialNo(), "", "9");
			                		}
			                	}
		                	}else{//预付款的流程
		                		String updateSQL = "";
			                	if("成功的交易".equals(sinPayQueryRes.getStat())){
			                		//根据paymentno对预付款的主表进行更新操作
			                		updateSQL = "update prplpaymain set thirdPayFlag = '9',payDate =to_date('" + chg.getCurrentTime("yyyy-MM-dd HH:mm:ss") + "','yyyy-MM-dd HH24:mi:ss'),payCode ='0000000000'  where paymentNo = '" + iPrpJpackDetailSchema.getVisaSerialNo() + "'";
								}
			                	if(!"".equals(updateSQL)){
			                		dbpool.update(updateSQL);
			                	}
		                	}
		                }
                    }

		        }
            }
	        //提交
	        blPrpJMerseqidProRes.save(dbpool);
	        ThirdPaySinPayResultLogger.thirdPaySinPayResultPrintData("交易成功或银行退单的数量：" + blPrpJMerseqidProRes.getSize());
	        dbpool.commitTransaction();//递交事务
        } catch (Exception e) {
        	// Errors are logged and rolled back but not rethrown, so the caller always sees a
        	// normal return.
        	e.printStackTrace();
        	ThirdPaySinPayResultLogger.thirdSinPayResultError(e);
            dbpool.rollbackTransaction();
        } finally {
            dbpool.close();
        }
    }

    /**
     * 用于通过status的不同种类的状态来进行分组查询
     * @param condition
     * @throws Exception
     */
    public void findStatTCondition(String condition) throws Exception {
    	DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        DBPrpJMerseqidProRes dbPrpJMerseqidProRes = new DBPrpJMerseqidProRes();
        try {
        	dbpool.beginTransaction();
        	// Aggregates by status: the count is aliased as visaserialno so it lands in that field
        	// of each returned record. Because stat is selected next to aggregates, the condition
        	// must supply the grouping as well as any filter. The result replaces schemas.
        	String queryCondtion = "select stat, sum(transamt) as transamt, count(stat) as visaserialno from prpjmerseqidprores where " + condition;
        	schemas = dbPrpJMerseqidProRes.findStatTCondition(dbpool, queryCondtion);
        	dbpool.commitTransaction();
        } catch (Exception e) {
        	e.printStackTrace();
        	dbpool.rollbackTransaction();//当出现异常时,事务回滚
        	// Unlike the batch jobs, this rethrows after rollback, so the caller sees the failure.
        	throw e;
        } finally {
            dbpool.close();
        }
    }

    /*
     * 处理支付时间超过15天的情况下，需要将状态进行更新掉。
     */
    public void processTimeOverUpdateFlag() throws Exception {
    	DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        ChgDate chg = new ChgDate();
        // Today's date in yyyy-MM-dd; it is reformatted below to yyyyMMdd for getDatePrev.
        String nowTime = chg.getCurrentTime("yyyy-MM-dd");
    	SimpleDateFormat sdf3 = new SimpleDateFormat("yyyyMMdd");
    	SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    	BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
    	BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
    	BLPrpJMerseqidProRes blPrpJMerseqidProRes = new BLPrpJMerseqidProRes();
    	PrpJMerseqidProResSchema iPrpJMerseqidProResSchema = null;

        try {
        	dbpool.beginTransaction();//开启事务
        	// getDatePrev receives today as yyyyMMdd and 15, and its result is parsed back as
        	// yyyyMMdd to build the cutoff.
        	String prevDate = blPrpJthirdPayPublic.getDatePrev(sdf3.format(sdf1.parse(nowTime)), 15);
        	// The cutoff is rendered as "yyyy-MM-dd 00:00" and compared with paydate as text. That
        	// ordering matches time order only because both share that fixed-width layout. Besides
        	// the other filters, rows also need flag 1, must be absent from the batch back-trade
        	// table and must have no result row. There is no per-center filter here.
        	String queryCondi = " prpjpackdetail.merseqid is not null and prpjpackdetail.merseqid <> '无' and prpjpackdetail.approveflag = '4' and prpjpackdetail.flag = '1' and prpjpackdetail.paydate is not null   and prpjpackdetail.paydate < '" + sdf1.format(sdf3.parse(prevDate)) + " 00:00'"
				              + "   and not exists              "
				              + " (select 1 from prpjbatchbacktrade b where b.merseqid = prpjpackdetail.merseqid)"
                              + "\tand not exists\t\t\t\t"
				              + " (select 1 from prpjmerseqidprores m where m.merseqid = prpjpackdetail.merseqid)";
        	blPrpJpackDetail.queryByMerSeqIdTo(dbpool, queryCondi);

        	ThirdPaySinPayResultLogger.thirdPaySinPayResultPrintData("截止到" + nowTime + "支付时间超出15天未更新状态的数量为：" + blPrpJpackDetail.getSize());
        	for (int i = 0; i < blPrpJpackDetail.getSize();i++) {
        		PrpJpackDetailSchema iPrpJpackDetailSchema = blPrpJpackDetail.getArr(i);
		        /*
		    	 * 将相应的交易记录成为成功
		    	 */
        		iPrpJMerseqidProResSchema = new PrpJMerseqidProResSchema();
        		// With no gateway response, every field is filled from the pack-detail row itself.
        		iPrpJMerseqidProResSchema.setMerseqid(iPrpJpackDetailSchema.getMerSeqId());
    			iPrpJMerseqidProResSchema.setSerialNo("1");
    			iPrpJMerseqidProResSchema.setVisaSerialNo(iPrpJpackDetailSchema.getVisaSerialNo());//需要修改成赔款支付号
    			// The merchant date is characters 2 to 9 of the serial, for example "AB20XXXXXXYZ"
    			// gives "20XXXXXX". A serial shorter than ten characters throws.
    			iPrpJMerseqidProResSchema.setMerdate(iPrpJpackDetailSchema.getMerSeqId().substring(2, 10));
    			// Only the last five characters of the bank account are kept; an account shorter
    			// than five characters throws.
    			iPrpJMerseqidProResSchema.setCardNo(iPrpJpackDetailSchema.getBankAccount().substring(iPrpJpackDetailSchema.getBankAccount().length() - 5));
    			iPrpJMerseqidProResSchema.setBankName(iPrpJpackDetailSchema.getBankType());
    			iPrpJMerseqidProResSchema.setUsrName(iPrpJpackDetailSchema.getReceiverfullname());
    			iPrpJMerseqidProResSchema.setTranSamt(iPrpJpackDetailSchema.getPayRefFee());
    			iPrpJMerseqidProResSchema.setBackDate("");
    			// The status is forced to the success literal and backDate left empty, so these
    			// rows count as successes in findStatTCondition.
    			iPrpJMerseqidProResSchema.setStat("成功的交易");
    			iPrpJMerseqidProResSchema.setPro(iPrpJpackDetailSchema.getBankProv());
    			iPrpJMerseqidProResSchema.setCity(iPrpJpackDetailSchema.getBankCity());
    			// Purpose is set only for C, S and W; Y and any other type leave it unset, and a
    			// null certificate type throws at this equals call.
    			if (iPrpJpackDetailSchema.getCertiType().equals("C")) {
    				iPrpJMerseqidProResSchema.setPurpose("示例理赔");
    			}
    			else if (iPrpJpackDetailSchema.getCertiType().equals("S")) {
    				iPrpJMerseqidProResSchema.setPurpose("示例佣金");
    			}
    			else if (iPrpJpackDetailSchema.getCertiType().equals("W")) {
    				iPrpJMerseqidProResSchema.setPurpose("示例绩效");
    			}
    			iPrpJMerseqidProResSchema.setOperatorCode("0000000000");
        		iPrpJMerseqidProResSchema.setOperatorCom("0000000000");
    			iPrpJMerseqidProResSchema.setOperatorDate(chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
    			blPrpJMerseqidProRes.setArr(iPrpJMerseqidProResSchema);

		       /*
		        * 更新下相应的管理标志位
		        */
		        if(!"C".equals(iPrpJpackDetailSchema.getCertiType()) && !"Y".equals(iPrpJpackDetailSchema.getCertiType())){//非预付款的流程
                    if("S".equals(iPrpJpackDetailSchema.getCertiType())){
			        	//更改支付表送审标志位为m
			        	BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
			        	blPrpJsxfPay.updatePayStatus(dbpool,iPrpJpackDetailSchema.getVisaSerialNo(),"","m");
		            }else if("W".equals(iPrpJpackDetailSchema.getCertiType())){
                        BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
                        blPrpJJXPay.updatePayStatus(dbpool,iPrpJpackDetailSchema.getVisaSerialNo(),"","m");
                    }
                }else{//预付款的流程
                	String updateSQL = "";
                	//根据paymentno对预付款的主表进行更新操作
            		updateSQL = "update prplpaymain set thirdPayFlag = 'm',payDate =to_date('" + chg.getCurrentTime("yyyy-MM-dd HH:mm:ss") + "','yyyy-MM-dd HH24:mi:ss'),payCode ='0000000000'  where paymentNo = '" + iPrpJpackDetailSchema.getVisaSerialNo() + "'";

            		if(!"".equals(updateSQL)){
                		dbpool.update(updateSQL);
                	}
                }

        	}
        	//提交到成功或者银行退单表中去进行统计,超过支付时间的数存进去
        	blPrpJMerseqidProRes.save(dbpool);
            dbpool.commitTransaction();//递交事务
        } catch (Exception e) {
        	e.printStackTrace();
        	ThirdPaySinPayResultLogger.thirdSinPayResultError(e);
            dbpool.rollbackTransaction();
        } finally {
            dbpool.close();
        }
    }

    /**
     * 根据不同的中心编码，从配置信息中取出相应的商户号信息。
     */
    public String findChinaMerId(String centerCode) throws Exception {
		// The key is "<centerCode>.chinapay.merid", so a center with no entry yields null, which
		// findCenterCodeByThirdPay filters out.
		String merId = "";
		Properties p = Config.getInstance().getProperties();
		merId = p.getProperty(centerCode + ".chinapay.merid");

		return merId;
	}

    /**
     * 用于查询出对应不同中心的商户号信息
     */
    public Map findCenterCodeByThirdPay() throws Exception {
    	// A HashMap, so centers are visited in no fixed order by the callers' loops.
    	Map<String, String> merIdMap = new HashMap<String,String>();
    	DbPool dbpool = new DbPool();
        // Opens its own pool, separate from any caller's transaction, and closes it in finally.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
        	dbpool.beginTransaction();
        	// Only centers with status 1 and payType chinaPay are read; the merchant number comes
        	// from configuration, not from this table.
        	String queryCondi = "select centerCode from prpjthirdPayMerid where status = '1' and payType = 'chinaPay'";
        	ResultSet resultSet = dbpool.query(queryCondi);
        	while(resultSet.next()) {
        		String centerCode = resultSet.getString("centerCode");
        		String merId = findChinaMerId(centerCode);
        		// Centers whose configuration lookup gives null or an empty string are left out,
        		// so no gateway query is made for them.
        		if(null != merId && !"".equals(merId)) {
        			merIdMap.put(centerCode, merId);
        		}
        	}
        	resultSet.close();
        } catch (Exception e) {
        	e.printStackTrace();
        	dbpool.rollbackTransaction();
        	throw e;
        } finally {
            dbpool.close();
        }
        return merIdMap;
    }

    /**
     * 用于查询成功交易或者银行退单状态而没有发送短信的信息。
     */
    public void querySinPaySuccessSendMess() throws Exception {
    	DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();

        //从Config类中获得Properties,商户参数配置信息中读取
        Properties p = Config.getInstance().getProperties();
        String version = p.getProperty("chinapay.version");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    	SimpleDateFormat sdf3 = new SimpleDateFormat("yyyyMMdd");
    	ChgDate chg = new ChgDate();

    	try {
            // Unlike querySinPayRes, this method commits after each row and opens a new
            // transaction, so rows processed before a failure stay saved.
            dbpool.beginTransaction();//开启事务
            //查询出各中心的商户号
			Map<String, String> merIdMap = findCenterCodeByThirdPay();
			Set<String> merKey = merIdMap.keySet();
			Iterator<String> merKeyIt = merKey.iterator();
			//循环每个中心的商户号进行对账
			while(merKeyIt.hasNext()) {
				String centerCode = merKeyIt.next();
				String merId = merIdMap.get(centerCode);
	        	// Same per-center prefix and pending-row filters as querySinPayRes, further
	        	// limited to certificate types Y and C. Rows that already have a send-message
	        	// record for the same pack number and serial are excluded.
	        	String queryCondi = " prpjpackdetail.packno like 'A0501" + centerCode.substring(0, 6) + "%' "
			                   + "\tand prpjpackdetail.merseqid is not null and prpjpackdetail.merseqid <> '无' and prpjpackdetail.approveflag = '4' "
			                   + "\tand prpjpackdetail.paydate is not null "
			                   + "   and prpjpackdetail.certitype in ('Y', 'C')            "
			                   + "   and not exists              "
			                   + "  (select 1 from prpjmerseqidprores m where m.merseqid = prpjpackdetail.merseqid) "
			                   + " \tand not exists "
			                   + "  (select 1 from prpjpacksendmessage ss where ss.packno = prpjpackdetail.packno "
			                   + "\tand ss.visaserialno = prpjpackdetail.visaserialno )";

			    blPrpJpackDetail.queryByMerSeqIdTo(dbpool, queryCondi);

        		ThirdPaySinPayResultLogger.thirdPaySinPayResultPrintData("中间状态且未发送短信的数量为：" + blPrpJpackDetail.getSize() + ";商户号为：" + merId);
		        //逐条查询商户流水状态
		        for (int i = 0; i < blPrpJpackDetail.getSize();i++) {
		        	// A new collector for each row, so the save at the end of the iteration
		        	// inserts only this row's result.
		        	BLPrpJMerseqidProRes blPrpJMerseqidProRes = new BLPrpJMerseqidProRes();
                	PrpJMerseqidProResSchema iPrpJMerseqidProResSchema = null;
                	// Comma-separated list of quoted serials that need an SMS; it stays empty
                	// unless the payment-type check below matches.
                	String merSeqIds = "";
                    PrpJpackDetailSchema iPrpJpackDetailSchema = blPrpJpackDetail.getArr(i);
                    String merSeqId=iPrpJpackDetailSchema.getMerSeqId();
                    String merDate=iPrpJpackDetailSchema.getPayDate();
                    // 获取response对象
                    List sinPayQueryList = new ArrayList();
                    // 获取response_text中返回的server result的各项要素
                    SinPayQueryRes sinPayQueryRes = null;

                    // 轮询交易查询接口
                    // 初始化交易查询请求对象
                    SinPayQueryReq sinPayQueryReq = new SinPayQueryReq();
                    sinPayQueryReq.setMerId(merId); //商户号
                    sinPayQueryReq.setMerDate(sdf3.format(sdf2.parse(merDate)));
                    sinPayQueryReq.setMerSeqId(merSeqId);

                    sinPayQueryReq.setVersion(version);
                    sinPayQueryReq.setSignFlag("1");
                    // 进行签名
                    sinPayQueryReq = SignatureManage.sinPayQuerySign(sinPayQueryReq);

                    String loggerStr = SinPayLogger.sinPayQueryLoggerMes(sinPayQueryReq);
                    SYXLogger.QueryprintData(loggerStr);

                    sinPayQueryReq.setSignFlag("1");
                    sinPayQueryList = ServiceImpl.sinPayQuerySendEms(sinPayQueryReq);
                    if(sinPayQueryList != null && sinPayQueryList.size() > 1){
		                String sinPayQueryResInfor = (String)sinPayQueryList.get(1);
		                boolean flag1 = ResInforValidate.sinPayQueryResInforValidate(sinPayQueryResInfor);
		                sinPayQueryRes = (SinPayQueryRes)sinPayQueryList.get(0);
		                if (flag1 && "000".equals(sinPayQueryRes.getCode())) {
		                	if(null != sinPayQueryRes && ("成功的交易".equals(sinPayQueryRes.getStat())
		                			 || "银行已退单".equals(sinPayQueryRes.getStat()))) {
		                		/*
		                		 * 成功的交易，录入成功日志表中
		                		 */
		                		iPrpJMerseqidProResSchema = new PrpJMerseqidProResSchema();
		                		iPrpJMerseqidProResSchema.setMerseqid(sinPayQueryRes.getMerSeqId());
	                			iPrpJMerseqidProResSchema.setSerialNo("1");
	                			iPrpJMerseqidProResSchema.setVisaSerialNo(iPrpJpackDetailSchema.getVisaSerialNo());//需要修改成赔款支付号
	                			iPrpJMerseqidProResSchema.setMerdate(sinPayQueryRes.getMerDate());
	                			iPrpJMerseqidProResSchema.setCardNo(sinPayQueryRes.getCardNo());
	                			iPrpJMerseqidProResSchema.setBankName(sinPayQueryRes.getBankName());
	                			iPrpJMerseqidProResSchema.setUsrName(sinPayQueryRes.getUserName());
	                			iPrpJMerseqidProResSchema.setTranSamt(sinPayQueryRes.getTransAmt());
	                			iPrpJMerseqidProResSchema.setBackDate(sinPayQueryRes.getBackDate());
	                			iPrpJMerseqidProResSchema.setStat(sinPayQueryRes.getStat());
	                			iPrpJMerseqidProResSchema.setPro(sinPayQueryRes.getProv());
	                			iPrpJMerseqidProResSchema.setCity(sinPayQueryRes.getCity());
	                			iPrpJMerseqidProResSchema.setPurpose(sinPayQueryRes.getPurpose());
		                		iPrpJMerseqidProResSchema.setOperatorCode("0000000000");
		                		iPrpJMerseqidProResSchema.setOperatorCom("0000000000");
	                			iPrpJMerseqidProResSchema.setOperatorDate(chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
	                			blPrpJMerseqidProRes.setArr(iPrpJMerseqidProResSchema);
							}
		                	/*
		                	 * 对响应的状态进行更新
		                	 */
		                	if(!"C".equals(iPrpJpackDetailSchema.getCertiType()) && !"Y".equals(iPrpJpackDetailSchema.getCertiType())){//非预付款的流程
			                	if("S".equals(iPrpJpackDetailSchema.getCertiType())){
			                		if("成功的交易".equals(sinPayQueryRes.getStat())){
			                			//寿险送审之后更改支付表送审标志位为9
			                			BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
			                			blPrpJsxfPay.updatePayStatus(dbpool, iPrpJpackDetailSchema.getVisaSerialNo(), "", "9");
			                		}
			                	}else if("W".equals(iPrpJpackDetailSchema.getCertiType())){
			                		if("成功的交易".equals(sinPayQueryRes.getStat())){
			                			BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
			                			blPrpJJXPay.updatePayStatus(dbpool, iPrpJpackDetailSchema.getVisaSerialNo(), "", "9");
			                		}
			                	}
		                	}else{//预付款的流程
		                		String updateSQL = "";
			                	if("成功的交易".equals(sinPayQueryRes.getStat())){
			                		//根据paymentno对预付款的主表进行更新操作
			                		updateSQL = "update prplpaymain set thirdPayFlag = '9',payDate =to_date('" + chg.getCurrentTime("yyyy-MM-dd HH:mm:ss") + "','yyyy-MM-dd HH24:mi:ss'),payCode ='0000000000'  where paymentNo = '" + iPrpJpackDetailSchema.getVisaSerialNo() + "'";
			                		/*
			                		 * 为预付款的支付方式添加短信发送的处理--通过prplpay进行判断是否需要发送短信。
			                		 */
	            			    	String queryPayMentType = "select paymenttype from prplpay where serialno ='" + iPrpJpackDetailSchema.getVisaSerialNo() + "'"
	            			    						    + "AND NOT EXISTS " 
	            			    							+	    " (SELECT 1 " 
	            			    							+	    "         FROM PRPJPACKSENDMESSAGE "
	            			    							+	    "         WHERE VISASERIALNO = '" + iPrpJpackDetailSchema.getVisaSerialNo() + "')";
	                		      	String paymentType = "";
	                		       ResultSet resultSetTT = dbpool.query(queryPayMentType);
	                		         while (resultSetTT.next()){
	                		        	paymentType = resultSetTT.getString("paymenttype");
	                		        	if(null != paymentType  && ("P50".equals(paymentType) || "P60".equals(paymentType))) {
	                		        		if(null != merSeqIds && !"".equals(merSeqIds)) {
	                		        			// The first match gives "'M1'", and each further
	                		        			// matching result row appends ",'M1'", giving for
	                		        			// example "'M1','M1'" with the gateway-returned
	                		        			// serial.
	                		        			merSeqIds = merSeqIds + ",'" + sinPayQueryRes.getMerSeqId() + "'";
	                		        		}else {
	                		        			merSeqIds = merSeqIds + "'" + sinPayQueryRes.getMerSeqId() + "'";
	                		        		}
	                		        	}
	                		        }
	                		        resultSetTT.close();
								}
			                	if(!"".equals(updateSQL)){
			                		dbpool.update(updateSQL);
			                	}
		                	}
		                }
                    }
		         /*
		         * 发送短信信息。
		         */
                    BLSendSMS blSendSMS = new BLSendSMS();
                    // An SMS is sent only when at least one serial was collected; it runs on the
                    // same pool and transaction as this row's updates.
                    if(null != merSeqIds && !"".equals(merSeqIds)) {
                    	blSendSMS.sendMessageByPaySuccess(dbpool, merSeqIds, "1");
                    	ThirdPaySinPayResultLogger.thirdPaySinPayResultPrintData("交易成功或银行退单需发送短信的流水为：" + sinPayQueryRes.getMerSeqId());
        			}


                    //提交
                    blPrpJMerseqidProRes.save(dbpool);
				    dbpool.commitTransaction();//递交事务
				    dbpool.beginTransaction();//开启事务
		        }
            }
            // Commits the transaction opened after the last row, or the first one if no center had
            // candidate rows.
            dbpool.commitTransaction();//递交事务
        } catch (Exception e) {
        	e.printStackTrace();
        	// Errors are logged and the open transaction rolled back, but not rethrown; rows
        	// committed earlier remain.
        	ThirdPaySinPayResultLogger.thirdSinPayResultError(e);
            dbpool.rollbackTransaction();
        } finally {
            dbpool.close();
        }
    }
}
