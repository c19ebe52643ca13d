/*
 * Keeps an in-memory list of payment-gateway trade result records and moves them to and from the
 * PrpJallinPayTradeResult table through DBPrpJallinPayTradeResult. The list is filled by setArr or
 * replaced by query or findStatTCondition, read by getSize and getArr, and written or removed by
 * save or delete. Overloads that take a DbPool leave the transaction to the caller, while the
 * no-pool overloads open a pool on PAYMENTDATASOURCE and commit, roll back and close it
 * themselves. The batch jobs find paid pack details that still lack a result row and write one per
 * detail. One job asks the gateway about each batch; the other handles details unresolved after 15
 * days. Both also update the payment status for each detail's certificate type.
 */
package com.sylarix.payfor.bl;

import com.sylarix.allinpay.dto.QtransRspQTDetailDto;
import com.sylarix.allinpay.dto.QtransreqDto;
import com.sylarix.allinpay.dto.QueryTradeDto;
import com.sylarix.allinpay.dto.QueryTradeRespDto;
import com.sylarix.allinpay.service.TranxServiceImpl;
import com.sylarix.allinpay.tool.AllinPayBatchPayResultLogger;
import com.sylarix.allinpay.tool.Config;
import com.sylarix.payfor.db.DBPrpJallinPayTradeResult;
import com.sylarix.payfor.dto.PrpJallinPayTradeResultSchema;
import com.sylarix.sff.blsvr.BLPrpJJXPay;
import com.sylarix.sff.blsvr.BLPrpJpackDetail;
import com.sylarix.sff.blsvr.BLPrpJsxfPay;
import com.sylarix.sff.blsvr.BLPrpJthirdPayGenTradeNo;
import com.sylarix.sff.blsvr.BLPrpJthirdPayPublic;
import com.sylarix.sff.blsvr.BLSendSMS;
import com.sylarix.sff.schema.PrpJpackDetailSchema;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJallinPayTradeResult {

	private static final Log logger = LogFactory
			.getLog(BLPrpJallinPayTradeResult.class);
	/**
	 * Records held by this object, in insertion order; setArr appends, while query and
	 * findStatTCondition replace the whole Vector with what the database layer returns.
	 */
	private Vector schemas = new Vector();
	/**
	 * Filled by setCoinsArr and reset by initCoinsArr; save and delete work only on schemas, so
	 * records put here are never written or deleted by this class.
	 */
	private Vector coinsSchemas = new Vector();

	/*
	方法声明：setArr
	功能：加入一条记录作为对象的一部分
	输入参数：记录对象
	 */
	public void setArr(PrpJallinPayTradeResultSchema prpJallinPayTradeResultSchema)
			throws Exception {
		try {
			// Appends at the end, so the record's position for getArr is the size before the call,
			// and save inserts records in this same order.
			schemas.add(prpJallinPayTradeResultSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/*
	方法声明：getSize
	功能：得到对象内有记录的个数
	 */
	public int getSize() throws Exception {
		return schemas.size();
	}

	/*
	方法声明：setCoinsArr
	功能：加入一条记录作为对象的一部分
	输入参数：记录对象
	 */
	public void setCoinsArr(PrpJallinPayTradeResultSchema prpJallinPayTradeResultSchema)
			throws Exception {
		try {
			coinsSchemas.add(prpJallinPayTradeResultSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/*
	方法声明：save
	功能：保存操作
	输入参数：数据库连接池
	 */
	public void save(DbPool dbpool)
			throws Exception {
		// One database object is reused for every record: setSchema loads the next record and
		// insert writes it, so an empty list inserts nothing. A failing insert propagates at once,
		// leaving later records unwritten and any rollback to the caller.
		DBPrpJallinPayTradeResult dbPrpJallinPayTradeResult = new DBPrpJallinPayTradeResult();

		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			dbPrpJallinPayTradeResult.setSchema((PrpJallinPayTradeResultSchema)schemas.get(i));
			dbPrpJallinPayTradeResult.insert(dbpool);
		}
	}

	/*
	方法声明：save
	功能：保存操作
	 */
	public void save() throws Exception {
		// Wraps all inserts in one transaction, so either every held record is committed or, on
		// any failure, none is, and the exception is rethrown after the pool is closed.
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

	/*
	方法声明：query
	功能：查询某个对象
	输入参数：查询条件
	 */
	public void query(String iWherePart) throws Exception {

		// iWherePart is appended after WHERE unchanged, so the caller must pass a complete
		// condition with its literals already quoted.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			query(dbpool, iWherePart);

			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/*
	方法声明：query
	功能：查询操作，查询结果的Schema存入对象内的Vector
	输入参数：查询条件,数据库连接池
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		// A limit of 0 turns off the row-count check in the three-argument overload.
		query(dbpool, iWherePart, 0);
	}

	/*
	方法声明：query
	功能：查询操作，查询结果的Schema存入对象内的Vector
	输入参数：查询条件,数据库连接池,查询记录总数限制
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJallinPayTradeResult dbPrpJallinPayTradeResult = new DBPrpJallinPayTradeResult();
		// With a positive limit the matching rows are counted first. For example, a limit of 100
		// with 101 matches throws UserException(-98, -1003) before anything is loaded, while
		// exactly 100 passes.
		if (iLimitCount > 0) {
			if (dbPrpJallinPayTradeResult.getCount(dbpool, iWherePart) > iLimitCount) {
				throw new UserException(-98,
						-1003,
						"BLPrpJallinPayTradeResult.query");
			}
		}
		// Previously held records are dropped, and the records returned by findByConditions then
		// become the new contents.
		initArr();
		strSqlStatement = " SELECT * from PrpJallinPayTradeResult where " + iWherePart;
		schemas = dbPrpJallinPayTradeResult.findByConditions(dbpool, strSqlStatement);

	}

	/*
	方法声明：initArr
	功能：初始化对象内记录
	 */
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	/*
	方法声明：initCoinsArr
	功能：初始化对象内记录
	 */
	public void initCoinsArr() throws Exception {
		coinsSchemas = new Vector();
	}

	/*
	方法声明：getArr
	功能：得到对象内一条记录
	输入参数：记录位置
	 */
	public PrpJallinPayTradeResultSchema getArr(int index) throws Exception {
		PrpJallinPayTradeResultSchema prpJallinPayTradeResultSchema = null;
		try {
			// Vector.get throws ArrayIndexOutOfBoundsException for any index outside 0 to
			// getSize()-1, and the catch rethrows it unchanged.
			prpJallinPayTradeResultSchema = (PrpJallinPayTradeResultSchema) schemas
					.get(index);
		} catch (Exception e) {
			throw e;
		}
		return prpJallinPayTradeResultSchema;
	}

	public void queryAllinPayBatchPayRes() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();

		Properties configs = Config.getInstance().getProperties();
		SimpleDateFormat sdfFile = new SimpleDateFormat("yyyy-M-d");
		SimpleDateFormat sdfPro = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMdd");
		BLPrpJallinPayTradeResult blPrpJallinPayTradeResult = new BLPrpJallinPayTradeResult();
		PrpJallinPayTradeResultSchema iPrpJallinPayTradeResultSchema = null;
		ChgDate chg = new ChgDate();
		String nowTime = chg.getCurrentTime("yyyy-MM-dd");

		try {
			dbpool.beginTransaction();
			dbpool.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			AllinPayBatchPayResultLogger.allinPayBatchPayResultError(e);
			dbpool.rollbackTransaction();
		} finally {
			dbpool.close();
		}

	}

	// 按交易状态统计通联支付结果
	
	public void findStatTCondition( String mediaBatchNoCount) throws Exception {
		
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		DBPrpJallinPayTradeResult dbPrpJallinPayTradeResult = new DBPrpJallinPayTradeResult();

		try {
			dbpool.beginTransaction();
			// The caller's condition is appended after WHERE. Since stat is selected next to
			// aggregates, it must end with a GROUP BY on stat. The aliases let the database layer
			// map each status's summed amount into amount and its row count into the visaserialno
			// field.
			String queryCondtion = "select stat, sum(amount) as amount, count(stat) as visaserialno from prpjallinPayTradeResult where " + mediaBatchNoCount; 

			// Replaces the held records with one aggregate record per returned status, so records
			// added earlier by setArr are lost.
			schemas = dbPrpJallinPayTradeResult.findStatTCondition(dbpool,queryCondtion);

			dbpool.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
		
		

	}
	
	
	
	// 通联支付：支付时间超过15天仍未更新状态的明细处理
	
	public void processTimeOverUpdateFlagByAllinPay() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		ChgDate chg = new ChgDate();
		String nowTime = chg.getCurrentTime("yyyy-MM-dd");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
		BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
		BLPrpJallinPayTradeResult blPrpJallinPayTradeResult = new BLPrpJallinPayTradeResult();
		PrpJallinPayTradeResultSchema iPrpJallinPayTradeResultSchema = null;

		try {
			dbpool.beginTransaction();
			// nowTime is turned from yyyy-MM-dd into yyyyMMdd for getDatePrev with 15 days. Its
			// yyyyMMdd result is turned back into yyyy-MM-dd and then compared with paydate as
			// text with " 00:00" appended.
			String prevDate = blPrpJthirdPayPublic.getDatePrev(sdf.format(sdf1.parse(nowTime)), 15);
			// Selects paid details (flag 1, approveflag 4, a real batch number, a paydate before
			// the cutoff) that have no result row with the same batchNo and resNo. Once a run
			// commits, its details are not selected again.
			String queryCondi = " prpjpackdetail.batchNo is not null  and prpjpackdetail.batchNo <> '无' and prpjpackdetail.flag = '1' and prpjpackdetail.approveflag = '4' and prpjpackdetail.paydate is not null "
					+ "  and prpjpackdetail.paydate < '" + sdf1.format(sdf.parse(prevDate)) + " 00:00'"
					+ "   and not exists              "
					+ " (select 1 from prpjallinPayTradeResult m where m.batchNo = prpjpackdetail.batchNo and m.resNo = prpjpackdetail.resNo)";

			blPrpJpackDetail.queryByMerSeqIdTo(dbpool, queryCondi);
			AllinPayBatchPayResultLogger.AllinPayBatchPayResultPrintData("截止到"+nowTime+"支付时间超出15天未更新状态的数量为：" + blPrpJpackDetail.getSize());
			for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
				PrpJpackDetailSchema iPrpJpackDetailSchema = blPrpJpackDetail.getArr(i);
				iPrpJallinPayTradeResultSchema = new PrpJallinPayTradeResultSchema();
				iPrpJallinPayTradeResultSchema.setPayWay("allinPay");
				iPrpJallinPayTradeResultSchema.setBatchNo(iPrpJpackDetailSchema.getBatchNo());
				iPrpJallinPayTradeResultSchema.setResNo(iPrpJpackDetailSchema.getResNo());
				iPrpJallinPayTradeResultSchema.setTrxDir("0");
				iPrpJallinPayTradeResultSchema.setVisaSerialNo(iPrpJpackDetailSchema.getVisaSerialNo());
				// merdate is the eight characters at positions 15 to 22 of the batch number. A
				// batch number shorter than 23 characters throws StringIndexOutOfBoundsException,
				// which rolls back the whole run.
				iPrpJallinPayTradeResultSchema.setMerdate(iPrpJpackDetailSchema.getBatchNo().substring(15, 23));
				iPrpJallinPayTradeResultSchema.setAccountNo(iPrpJpackDetailSchema.getBankAccount());
				iPrpJallinPayTradeResultSchema.setBankName(iPrpJpackDetailSchema.getBankType());
				iPrpJallinPayTradeResultSchema.setAccountName(iPrpJpackDetailSchema.getReceiverfullname());
				iPrpJallinPayTradeResultSchema.setAmount(iPrpJpackDetailSchema.getPayRefFee());
				iPrpJallinPayTradeResultSchema.setBackDate("");
				// These details are recorded with the fixed success status text and no back date,
				// without asking the gateway.
				iPrpJallinPayTradeResultSchema.setStat("成功的交易");
					
				iPrpJallinPayTradeResultSchema.setPro(iPrpJpackDetailSchema.getBankProv());
				iPrpJallinPayTradeResultSchema.setCity(iPrpJpackDetailSchema.getBankCity());
				// C and Y are checked with a null-safe equals first; for S and W the certificate
				// type is read directly, and any other type leaves purpose unset.
				if (("C".equals(iPrpJpackDetailSchema.getCertiType())) || ("Y".equals(iPrpJpackDetailSchema.getCertiType()))) {
					iPrpJallinPayTradeResultSchema.setPurpose("国元理赔");
				} else if (iPrpJpackDetailSchema.getCertiType().equals("S")) {
					iPrpJallinPayTradeResultSchema.setPurpose("国元佣金");
				} else if (iPrpJpackDetailSchema.getCertiType().equals("W")) {
					iPrpJallinPayTradeResultSchema.setPurpose("国元绩效");
				}
				iPrpJallinPayTradeResultSchema.setOperatorCode("0000000000");
				iPrpJallinPayTradeResultSchema.setOperatorCom("0000000000");
				iPrpJallinPayTradeResultSchema.setOperatorDate(chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
				
				blPrpJallinPayTradeResult.setArr(iPrpJallinPayTradeResultSchema);
				// Each certificate type updates its own payment source to status 'm' through the
				// same pool. C and Y do this with direct SQL on prplpaymain, S through
				// BLPrpJsxfPay and W through BLPrpJJXPay. These updates share one transaction with
				// the inserted result rows.
				if ("C".equals(iPrpJpackDetailSchema.getCertiType())
						|| "Y".equals(iPrpJpackDetailSchema.getCertiType())) {
					String updateSQL = "";
					updateSQL = "update prplpaymain set thirdPayFlag = 'm',payDate =to_date('"
							+ chg.getCurrentTime("yyyy-MM-dd HH:mm:ss")
							+ "','yyyy-MM-dd HH24:mi:ss'),payCode ='0000000000'  where paymentNo = '"+iPrpJpackDetailSchema.getVisaSerialNo()+"'";
					if (!"".equals(updateSQL)) {
						dbpool.update(updateSQL);
					}
				}else if(iPrpJpackDetailSchema.getCertiType().equals("S")){
					BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
					blPrpJsxfPay.updatePayStatus(dbpool, iPrpJpackDetailSchema.getVisaSerialNo(), "", "m");
				}else if(iPrpJpackDetailSchema.getCertiType().equals("W")){
					BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
					blPrpJJXPay.updatePayStatus(dbpool, iPrpJpackDetailSchema.getVisaSerialNo(), "", "m");
				}
				
				AllinPayBatchPayResultLogger.AllinPayBatchPayResultPrintData("截止到"+nowTime+"支付时间超出15天未更新状态的批次号--记录号为："	+ iPrpJpackDetailSchema.getBatchNo() + "--" + iPrpJpackDetailSchema.getResNo());
			}
			// All result rows are inserted only after every status update has run. Any exception
			// in the loop or the save rolls back both, and is logged but not rethrown, so the
			// caller sees no failure.
			blPrpJallinPayTradeResult.save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			AllinPayBatchPayResultLogger.allinPayBatchPayResultError(e);
			dbpool.rollbackTransaction();
		} finally {
			dbpool.close();
		}

	}

	/**
	 * 获取通联商户号
	 * 
	 * @param centerCode
	 * @return
	 * @throws Exception
	 */
	public String findAllinPayMerId(String centerCode) throws Exception {
		String merId = "";
		// The key is the center code plus ".allinpay.merchantId", so center code X reads
		// X.allinpay.merchantId. Properties.getProperty returns null when the key is absent, and
		// callers treat null and "" alike as no merchant.
		Properties configs = Config.getInstance().getProperties();
		merId = configs.getProperty(centerCode + ".allinpay.merchantId");
		return merId;
	}

	// 查询通联支付核算单元
	public Map findCenterCodeByThirdPay() throws Exception {
		// Maps each active allinPay center code to its configured merchant id. Centers without a
		// configured id are left out, and as a HashMap it gives no iteration order.
		Map merchantIdMap = new HashMap();

		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			// 查询核算单元
			String queryCondi = "select centerCode from prpjthirdPayMerid where status = '1' and payType = 'allinPay'";
			// The pool is closed in finally without a commit on success; only the read is done
			// here.
			ResultSet resultSet = dbpool.query(queryCondi);
			while (resultSet.next()) {
				String centerCode = resultSet.getString("centerCode");
				// 此方法返回当前核算单元的通联商户号
				
				String merId = this.findAllinPayMerId(centerCode);
				if (null != merId && !"".equals(merId)) {
					merchantIdMap.put(centerCode, merId);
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
		return merchantIdMap;
	}

	/**
	 * 查询通联支付批量交易结果，成功的明细写入结果表并更新支付状态，理赔类按支付类型发送短信
	 * 
	 * @throws Exception
	 */

	public void allinPayBatchSuccessSendMess() throws Exception {
		// Callers do not see failures, because the catch below logs and rolls back without
		// rethrowing.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
		SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMddHHmmss");
		ChgDate chg = new ChgDate();
	
		QueryTradeDto queryTradeDto = null ;
		QueryTradeRespDto queryTradeRespDto = null;
		QtransreqDto qtransreqDto = null;
		BLPrpJallinPayTradeResult blPrpJallinPayTradeResult = null;
		try {
			dbpool.beginTransaction();
            // 获得通联支付商户号
			Map allinpayMerChantIdMap = this.findCenterCodeByThirdPay();
			Set centerCodeSet = allinpayMerChantIdMap.keySet();
			Iterator it = centerCodeSet.iterator();
			while (it.hasNext()) {
				
				String centerCode = (String) it.next();
				// 商户号
				String merChantId = (String) allinpayMerChantIdMap.get(centerCode);

				// Narrows to one center by requiring packno to start with "A0501" plus the first
				// six characters of the center code. For example, center code 123456789 gives
				// packno like 'A0501123456%', and a code shorter than six characters throws.
				// Details that already have a result row or a sent-message row are excluded.
				String queryCondi = " prpjpackdetail.batchNo is not null and prpjpackdetail.batchNo <>'无' and prpjpackdetail.approveflag = '4'  and prpjpackdetail.flag = '1'"
						+ " and prpjpackdetail.paydate is not null "
						+ " and prpjpackdetail.packno like 'A0501"+centerCode.substring(0, 6)+"%' "
						+ " and not exists              "
						+ " (select 1 from prpjallinPayTradeResult r where r.batchno = prpjpackdetail.batchNo"
						+ " and r.resno = prpjpackdetail.resno)"
						+ " 	and not exists "
						+ "  (select 1 from prpjpacksendmessage ss where ss.packno = prpjpackdetail.packno "
						+ "	and ss.visaserialno = prpjpackdetail.visaserialno )";

				// The loop below uses only the batch number of each entry this query returns.
				blPrpJpackDetail.queryDistinctBatchNo(dbpool, queryCondi);
				AllinPayBatchPayResultLogger.AllinPayBatchPayResultPrintData("当前通联支付的商户号为："+ merChantId + ",核算单位为："+ centerCode);
				for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
					// 保留临时查询批次号
					String tempbatchNo = blPrpJpackDetail.getArr(i).getBatchNo();
	
					queryTradeDto = new QueryTradeDto();
					qtransreqDto = new QtransreqDto();
					queryTradeRespDto = new QueryTradeRespDto();
					BLPrpJthirdPayGenTradeNo blPrpJthirdPayGenTradeNo = new BLPrpJthirdPayGenTradeNo();
					// 获取当日查询交易的流水号
					String nowReqSN = blPrpJthirdPayGenTradeNo.getQueryReqSN(merChantId);
					queryTradeDto.setReqSN(nowReqSN);
					qtransreqDto.setQuerySN(tempbatchNo);
					qtransreqDto.setStatus("0");
					qtransreqDto.setType("1");  // 查询类型：按批次号查询
					queryTradeDto.setQtransreqDto(qtransreqDto);
				
					TranxServiceImpl tranxServiceImpl = new TranxServiceImpl();
					// Setting comcode to the center code tells TranxServiceImpl which center's
					// gateway settings to use for this query.
					queryTradeDto.setComcode(centerCode);
					queryTradeRespDto = tranxServiceImpl.QueryTrade(queryTradeDto);

					String queryResCode = "";
					// A null response leaves queryResCode empty, so the detail loop is skipped and
					// an empty save follows.
					if (null != queryTradeRespDto && !"".equals(queryTradeRespDto)) {
						queryResCode = queryTradeRespDto.getRetCode();
					}
					// Each batch gets a fresh collector, so only that batch's rows are saved in
					// the commit at the end of the iteration.
					blPrpJallinPayTradeResult = new BLPrpJallinPayTradeResult();
					// 查询成功且返回明细时逐条处理
					if (null != queryResCode && "0000".equals(queryResCode) && null != queryTradeRespDto.getQtransRspQTDetailDtos() && queryTradeRespDto.getQtransRspQTDetailDtos().size() > 0 ) {
						for (int num = 0; num < queryTradeRespDto.getQtransRspQTDetailDtos().size(); num++) {				
							QtransRspQTDetailDto iQtransRspQTDetailDto = new QtransRspQTDetailDto();
							iQtransRspQTDetailDto =  queryTradeRespDto.getQtransRspQTDetailDtos().get(num);
						// 判断是否是放单成功的状态		
						if(("0000").equals(iQtransRspQTDetailDto.getRetCode()) ){		
							String resNo = iQtransRspQTDetailDto.getSN();
							// Single quotes in the gateway serial are doubled before it goes into
							// the two WHERE clauses. The result row stores the serial as returned.
							String resNoLiteral = escapeSqlLiteral(resNo);
							BLPrpJallinPayTradeResult newblPrpJallinPayTradeResult = new BLPrpJallinPayTradeResult();
							newblPrpJallinPayTradeResult.query(dbpool, " batchNo = '"+ tempbatchNo+ "' and resNo = '"+ resNoLiteral+"'");
							BLPrpJpackDetail newBLPrpJpackDetail = new BLPrpJpackDetail();
							newBLPrpJpackDetail.query(dbpool, " batchNo = '"+ tempbatchNo + "' and resNo = '"+ resNoLiteral+"' and flag = '1' and voucherno is null and centercode is null ");
							// A detail is recorded only when it has no committed result row yet
							// and a matching detail exists with flag 1, no voucher number and no
							// center code. Rows collected earlier in this same batch are not yet
							// saved, so this query cannot see them.
							if ((null == newblPrpJallinPayTradeResult|| "".equals(newblPrpJallinPayTradeResult)|| newblPrpJallinPayTradeResult.getSize() == 0) && newBLPrpJpackDetail.getSize() > 0) {
								String resCodeCname = iQtransRspQTDetailDto.getRetCName();
								String printData = "通联支付批量交易查询结果："
										+ "批次号--记录号：" + newBLPrpJpackDetail.getArr(0).getBatchNo() + "--"+ newBLPrpJpackDetail.getArr(0).getResNo() + " 返回代码--返回原因："+ iQtransRspQTDetailDto.getRetCode()	+ "--"	+ resCodeCname;
								AllinPayBatchPayResultLogger.AllinPayBatchPayResultPrintData(printData);

								PrpJallinPayTradeResultSchema iPrpJallinPayTradeResultSchema = new PrpJallinPayTradeResultSchema();
								iPrpJallinPayTradeResultSchema.setPayWay("allinPay");
								iPrpJallinPayTradeResultSchema.setBatchNo(tempbatchNo);
								iPrpJallinPayTradeResultSchema.setResNo(resNo);
								iPrpJallinPayTradeResultSchema.setTrxDir("0");
								// Same eight-character slice at positions 15 to 22 of the batch
								// number as the overdue job, so the same length precondition
								// applies.
								iPrpJallinPayTradeResultSchema.setMerdate(newBLPrpJpackDetail.getArr(0).getBatchNo().substring(15, 23));
								iPrpJallinPayTradeResultSchema.setVisaSerialNo(newBLPrpJpackDetail.getArr(0).getVisaSerialNo());
								iPrpJallinPayTradeResultSchema.setAccountNo(newBLPrpJpackDetail.getArr(0).getBankAccount());
								iPrpJallinPayTradeResultSchema.setAccountName(newBLPrpJpackDetail.getArr(0).getReceiverfullname());								
								iPrpJallinPayTradeResultSchema.setAmount(newBLPrpJpackDetail.getArr(0).getPayRefFee());	
								/**
								 * 开户行简码，开户行省，地市赋值
								 */
								iPrpJallinPayTradeResultSchema.setBankName(newBLPrpJpackDetail.getArr(0).getBankType());
								iPrpJallinPayTradeResultSchema.setPro(newBLPrpJpackDetail.getArr(0).getBankProv());
								iPrpJallinPayTradeResultSchema.setCity(newBLPrpJpackDetail.getArr(0).getBankCity());
								iPrpJallinPayTradeResultSchema.setStat(resCodeCname);
								// S sets the commission purpose and status 9 through BLPrpJsxfPay,
								// and W sets the performance purpose and status 9 through
								// BLPrpJJXPay. C and Y go to the claims branch. Any other type
								// gets a result row with no purpose and no status update.
								if(("S").equals(newBLPrpJpackDetail.getArr(0).getCertiType())){
									iPrpJallinPayTradeResultSchema.setPurpose("国元佣金");
									BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
									blPrpJsxfPay.updatePayStatus(dbpool, newBLPrpJpackDetail.getArr(0).getVisaSerialNo(), "", "9");
								}else if(!(("C").equals(newBLPrpJpackDetail.getArr(0).getCertiType())) && !(("Y").equals(newBLPrpJpackDetail.getArr(0).getCertiType()))){
									if(("W").equals(newBLPrpJpackDetail.getArr(0).getCertiType())){
										iPrpJallinPayTradeResultSchema.setPurpose("国元绩效");
										BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
										blPrpJJXPay.updatePayStatus(dbpool, newBLPrpJpackDetail.getArr(0).getVisaSerialNo(), "", "9");
									}									
								}else {
									iPrpJallinPayTradeResultSchema.setPurpose("国元理赔");
									String updateSQL = "";
									updateSQL = "update prplpaymain set thirdPayFlag = '9',payDate =to_date('"
											+ chg.getCurrentTime("yyyy-MM-dd HH:mm:ss")
											+ "','yyyy-MM-dd HH24:mi:ss'),payCode ='0000000000'  where paymentNo = '"+newBLPrpJpackDetail.getArr(0).getVisaSerialNo()+"'";
									// 查询当前交易的paymenttype，短信发送	
									String queryPayMentType = "select paymenttype from prplpay where serialno ='"+ newBLPrpJpackDetail.getArr(0).getVisaSerialNo() +"'";
									String paymentType = "";
									ResultSet resultSetTT = dbpool.query(queryPayMentType);
									if (resultSetTT.next()) {
										paymentType = resultSetTT.getString("paymenttype");
										if (null != paymentType && ("P50".equals(paymentType) || ("P60").equals(paymentType))) {
											BLSendSMS blSendSMS = new BLSendSMS();
											blSendSMS.sendMessageByAllinPaySuccess(dbpool,tempbatchNo, resNo, newBLPrpJpackDetail.getArr(0).getVisaSerialNo(), "1");
											AllinPayBatchPayResultLogger.AllinPayBatchPayResultPrintData("通联支付批量交易处理成功需发送短信批次及记录号：" + newBLPrpJpackDetail.getArr(0).getBatchNo() + "--"+ newBLPrpJpackDetail.getArr(0).getResNo());
										}											
									}	
									resultSetTT.close();
									if (!"".equals(updateSQL)) {
										// Marks the claim payment with thirdPayFlag 9, the current
										// time and the zero pay code, inside the batch's
										// transaction.
										dbpool.update(updateSQL);
									}
								} 	
								iPrpJallinPayTradeResultSchema.setOperatorCode("0000000000");
								iPrpJallinPayTradeResultSchema.setOperatorCom("0000000000");
								iPrpJallinPayTradeResultSchema.setOperatorDate(chg.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
								blPrpJallinPayTradeResult.setArr(iPrpJallinPayTradeResultSchema);					
							}					
						}
						}
					}
					// Commits each batch on its own and opens a new transaction for the next. An
					// exception later rolls back only the batch in progress, and batches committed
					// before it stay.
					blPrpJallinPayTradeResult.save(dbpool);
					dbpool.commitTransaction();
					dbpool.beginTransaction();
				}
			}
			// Closes the transaction opened after the last batch, or the first one if no center or
			// batch was found.
			dbpool.commitTransaction();
	    } catch (Exception e) {
            e.printStackTrace();
            AllinPayBatchPayResultLogger.allinPayBatchPayResultError(e);
            dbpool.rollbackTransaction();
        } finally {
            dbpool.close();
        }
    }	

	
	
	// 查询通联支付核算单元及对应商户号列表
	public ArrayList findCenterCodeByMerId() throws Exception{
		// Returns one single-entry map per active allinPay center, ordered by center code. Centers
		// whose merchant id is null or empty are skipped, so the list can be shorter than the
		// number of rows.
		ArrayList list = new ArrayList();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		
		try {
			dbpool.beginTransaction();
			// 查询核算单元
			String queryCondi = "select centerCode from prpjthirdPayMerid where status = '1' and payType = 'allinPay' order by centercode ";
			ResultSet resultSet = dbpool.query(queryCondi);
			while (resultSet.next()) {
				
				// A new map is made for each row, so every list element holds exactly one
				// center-to-merchant pair.
				Map merchantIdMap = new HashMap();
				
				String centerCode = resultSet.getString("centerCode");
				// 此方法返回当前核算单元的通联商户号
				
				String merId = this.findAllinPayMerId(centerCode);
				if (null != merId && !"".equals(merId)) {
					
					merchantIdMap.put(centerCode, merId);
					list.add(merchantIdMap);
					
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
		return list;
		
	}
	/**
	 * 将值中的单引号转义，用于拼入SQL字符串常量
	 */
	private static String escapeSqlLiteral(String value) {
		if (value == null) {
			return null;
		}
		// replaceAll treats the first argument as a regex and the second as a replacement, and
		// neither has special characters here, so O'Neil becomes O''Neil. A null value passes
		// through, and concatenating it into SQL gives the text null.
		return value.replaceAll("'", "''");
	}

	/**
	 * delete 操作
	 */
	public void delete(DbPool dbpool) throws Exception {
		DBPrpJallinPayTradeResult dbPrpJallinPayTradeResult = new DBPrpJallinPayTradeResult();

		int i = 0;
		// Each held record is deleted by its batchNo and resNo alone, so other fields in the
		// record have no effect; an empty list deletes nothing.
		for (i = 0; i < schemas.size(); i++) {
			PrpJallinPayTradeResultSchema
			iPrpJallinPayTradeResultSchema = (PrpJallinPayTradeResultSchema)schemas.get(i);			
			dbPrpJallinPayTradeResult.delete(dbpool,iPrpJallinPayTradeResultSchema.getBatchNo(),iPrpJallinPayTradeResultSchema.getResNo());
				
		}
	}

	/**
	 * delete 操作  this method will create DbPool object & open it
	 */
	public void delete() throws Exception {

		// Runs every delete in one transaction, so a failure rolls back all of them, and the
		// exception is rethrown after the pool is closed.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			dbpool.beginTransaction();
			delete(dbpool);
			dbpool.commitTransaction();

		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
}
