/*
 * Keeps an in-memory list of third-party reconciliation rows for the prpjthirdreconcilia table,
 * loads and writes that list through DBPrpJThirdReconcilia, and builds new rows from payment-pack
 * details, account balance and deposit-detail queries, and failed-trade queries made through
 * BLBalanceQueryfacade. saveReconcilia runs the whole flow in one transaction. It updates the
 * claim status, reads the balance once, calls updateDetailReconFee, depositInsert and
 * depositPayOrReserve, then calls save. The schemas Vector is shared state: query replaces it,
 * queryBasicInfoList clears it and refills it, setArr and the builder methods append to it, and
 * save or update write whatever it holds. For this reason the builder methods do their lookups on
 * fresh instances, so rows already collected on this instance stay in its list.
 */
package com.sylarix.payfor.bl;

import com.sylarix.payfor.BalanceQuery.BLBalanceQueryfacade;
import com.sylarix.payfor.db.DBPrpJThirdReconcilia;
import com.sylarix.payfor.dto.DepositDetailQuery;
import com.sylarix.payfor.dto.DepositDetailQueryRes;
import com.sylarix.payfor.dto.FailureTradeQuery;
import com.sylarix.payfor.dto.FailureTradeQueryRes;
import com.sylarix.payfor.dto.PrpJThirdDetailBalanceSchema;
import com.sylarix.payfor.dto.PrpJThirdReconciliaSchema;
import com.sylarix.payfor.genMerSeqId.BLgenMerSeqID;
import com.sylarix.payment.dto.domain.PrpJvoucherNoDto;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sff.blsvr.BLGenerateMinusVoucher;
import com.sylarix.sff.blsvr.BLPrpJXpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJpackDetail;
import com.sylarix.sff.blsvr.BLPrpJpackMain;
import com.sylarix.sff.blsvr.BLPrpJpackRefRec;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJvoucherNo;
import com.sylarix.sff.pub.PageQuery;
import com.sylarix.sff.schema.PrpJpackDetailSchema;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One instance is both a holder for a batch of rows and the driver of one reconciliation run. Rows
 * appended during a run stay in memory until save or update is called with a pool.
 */
public class BLPrpJThirdReconcilia
{
	private final static Log logger = LogFactory.getLog(BLPrpJThirdReconcilia.class);

	/**
	 * Rows that save inserts and update writes back, kept in order. query and initArr replace the
	 * whole Vector, so any rows not yet saved are dropped.
	 */
	private Vector schemas = new Vector();

	/** 共保数据容器 */
	private Vector coinsSchemas = new Vector();

	public BLPrpJThirdReconcilia()
	{
	}

	/**
	 * 将Schema加入Vector尾部
	 * 
	 * @param prpjthirdreconciliaSchema
	 *            PrpJThirdReconciliaSchema
	 */
	public void setArr(PrpJThirdReconciliaSchema prpjthirdreconciliaSchema) throws Exception
	{
		try
		{
			this.schemas.add(prpjthirdreconciliaSchema);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * 得到PrpJThirdReconciliaSchemas的容量
	 * 
	 * @return int
	 */
	public int getSize() throws Exception
	{
		// Counts only schemas. Rows added through setCoinsArr are not included.
		return this.schemas.size();
	}

	/**
	 * 将Schema加入Vector尾部
	 * 
	 * @param prpjthirdreconciliaSchema
	 *            PrpJThirdReconciliaSchema
	 */
	public void setCoinsArr(PrpJThirdReconciliaSchema prpjthirdreconciliaSchema) throws Exception
	{
		// Appends to coinsSchemas, a list separate from schemas. save and update iterate only
		// schemas, so entries added here are not written by them.
		try
		{
			this.coinsSchemas.add(prpjthirdreconciliaSchema);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * 保存PrpJThirdReconciliaSchema
	 */
	public void save(DbPool dbpool) throws Exception
	{
		// One DBPrpJThirdReconcilia is reused and given each schema in turn. This method does not
		// begin, commit or roll back a transaction; the caller owns that. If an insert fails, the
		// loop stops, and the rows inserted before it stay until the caller rolls back.
		DBPrpJThirdReconcilia dbprpjthirdreconcilia = new DBPrpJThirdReconcilia();
		int i = 0;

		for (i = 0; i < this.schemas.size(); i++)
		{
			dbprpjthirdreconcilia.setSchema((PrpJThirdReconciliaSchema) schemas.get(i));
			dbprpjthirdreconcilia.insert(dbpool);
		}
	}

	/**
	 * 保存PrpJThirdReconciliaSchema
	 */
	public void save() throws Exception
	{
		// Opens its own pool on the PAYMENTDATASOURCE property and wraps save(dbpool) in a
		// transaction. Any failure rolls back every row of the batch and is rethrown. The pool is
		// closed in finally whether the call succeeds or fails.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try
		{
			dbpool.beginTransaction();
			this.save(dbpool);
			dbpool.commitTransaction();
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * Query PrpJThirdReconciliaSchema
	 * 
	 * @param iWherePart
	 *            String
	 */
	public void query(String iWherePart) throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			// The read runs inside a transaction that is committed, or rolled back and rethrown on
			// failure, in the same way as save().
			dbpool.beginTransaction();
			this.query(dbpool, iWherePart);

			dbpool.commitTransaction();
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * Query PrpJThirdReconciliaSchema
	 * 
	 * @param iWherePart
	 *            String
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
	{
		// Reads the row limit from the QUERY_LIMIT_COUNT setting. Integer.parseInt throws
		// NumberFormatException when that value, once trimmed, is not an integer.
		this.query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * Query PrpJThirdReconciliaSchema
	 * 
	 * @param iWherePart
	 *            String
	 * @param iLimitCount
	 *            int
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBPrpJThirdReconcilia dbprpjthirdreconcilia = new DBPrpJThirdReconcilia();

		this.initArr();

		// iWherePart is appended after WHERE exactly as given. Callers must pass a complete
		// condition with any quoted values already escaped, as the builder methods do with
		// escapeSqlLiteral.
		strSqlStatement = " SELECT * FROM prpjthirdreconcilia WHERE " + iWherePart;

		// The returned collection replaces schemas completely, so this call also discards the
		// Vector that initArr just created.
		this.schemas = dbprpjthirdreconcilia.findByConditions(dbpool, strSqlStatement);

	}

	public int queryReconliliaCount(String iWherePart) throws ClassNotFoundException, UserException, Exception
	{
		// Uses the same unpaged SELECT as queryBasicInfoList and counts its rows through
		// PageQuery. It does not touch schemas, so a caller can get the total count before loading
		// one page.
		String strSQL = " SELECT * FROM prpjthirdreconcilia WHERE " + iWherePart;

		PageQuery pageQuery = new PageQuery();
		int count = pageQuery.getCount(strSQL);

		return count;
	}

	/**
	 * Loads one page of rows into schemas, clearing it first. Paging is done by
	 * PageQuery.getPageSQL on the unpaged SELECT. No transaction is opened; the result set and
	 * then the pool are closed in finally.
	 */
	public void queryBasicInfoList(String iWherePart, int intPageNum, int intPageCount) throws UserException, Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		ResultSet resultSet = null;
		String strCmainSql = "";
		PageQuery uiPagination = new PageQuery();

		String strSQL = "";

		try
		{
			this.initArr();
			strSQL = " SELECT * FROM prpjthirdreconcilia WHERE " + iWherePart;

			strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);

			resultSet = dbpool.query(strSQL);

			PrpJThirdReconciliaSchema prpjthirdreconciliaSchema = null;

			// Each column is read by name into a new schema. centerCode is not read, so rows
			// loaded here carry no center code, and queryVoucher cannot match them until one is
			// set.
			while (resultSet.next())
			{
				prpjthirdreconciliaSchema = new PrpJThirdReconciliaSchema();

				prpjthirdreconciliaSchema.setMerSeqid(resultSet.getString("merSeqid"));
				prpjthirdreconciliaSchema.setSerialNo(resultSet.getString("serialNo"));
				prpjthirdreconciliaSchema.setVoucherNo(resultSet.getString("voucherNo"));
				prpjthirdreconciliaSchema.setDestAccount(resultSet.getString("destAccount"));
				prpjthirdreconciliaSchema.setOppaAccount(resultSet.getString("oppaAccount"));
				prpjthirdreconciliaSchema.setTradeDate(resultSet.getString("tradeDate"));
				prpjthirdreconciliaSchema.setFlag(resultSet.getString("flag"));
				prpjthirdreconciliaSchema.setDebitMoney(resultSet.getString("debitMoney"));
				prpjthirdreconciliaSchema.setCreditMoney(resultSet.getString("creditMoney"));
				prpjthirdreconciliaSchema.setOppoBank(resultSet.getString("oppoBank"));
				prpjthirdreconciliaSchema.setRemark(resultSet.getString("remark"));
				prpjthirdreconciliaSchema.setPurpose(resultSet.getString("purpose"));
				prpjthirdreconciliaSchema.setOpponame(resultSet.getString("opponame"));
				prpjthirdreconciliaSchema.setResiduel(resultSet.getString("residuel"));
				prpjthirdreconciliaSchema.setResiSource(resultSet.getString("resiSource"));
				prpjthirdreconciliaSchema.setPackNo(resultSet.getString("packNo"));
				prpjthirdreconciliaSchema.setPackLogno(resultSet.getString("packLogno"));
				prpjthirdreconciliaSchema.setOperatorCode(resultSet.getString("operatorCode"));
				prpjthirdreconciliaSchema.setOperatorCom(resultSet.getString("operatorCom"));
				prpjthirdreconciliaSchema.setOperatorDate(resultSet.getString("operatorDate"));

				this.setArr(prpjthirdreconciliaSchema);
			}
		}
		catch (UserException ue)
		{
			throw ue;
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			// The result set is null when the pool or the query failed before returning it, so it
			// is closed only when it exists. It is closed before the pool that produced it.
			if (resultSet != null)
			{
				resultSet.close();
			}

			dbpool.close();
		}
	}

	/**
	 * 初始化PrpJThirdReconciliaSchema容器
	 */
	public void initArr() throws Exception
	{
		schemas = new Vector();
	}

	public void initCoinsArr() throws Exception
	{
		coinsSchemas = new Vector();
	}

	/**
	 * 从容器中得到PrpJThirdReconciliaSchema
	 * 
	 * @param index
	 *            int
	 * @return PrpJThirdReconciliaSchema
	 */
	public PrpJThirdReconciliaSchema getArr(int index) throws Exception
	{
		PrpJThirdReconciliaSchema prpjthirdreconciliaSchema = null;
		try
		{
			prpjthirdreconciliaSchema = (PrpJThirdReconciliaSchema) this.schemas.get(index);
		}
		catch (Exception e)
		{
			throw e;
		}
		return prpjthirdreconciliaSchema;
	}

	/**
	 * 按照Schema所包含的条件，更新制定的纪录
	 * 
	 */
	public void update() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	public void update(DbPool dbpool) throws Exception
	{
		DBPrpJThirdReconcilia dbprpjthirdreconcilia = new DBPrpJThirdReconcilia();
		int i = 0;

		for (i = 0; i < this.schemas.size(); i++)
		{
			dbprpjthirdreconcilia.setSchema((PrpJThirdReconciliaSchema) schemas.get(i));
			dbprpjthirdreconcilia.update(dbpool);
		}
	}

	/**
	 * Order matters here. updateDetailReconFee sets PayDate and ReconFee on the detail rows, and
	 * depositPayOrReserve then reads those values as TradeDate and Residuel. depositInsert and
	 * depositPayOrReserve only append rows to this.schemas or update rows directly, and the final
	 * save inserts everything collected, including rows appended earlier through setArr.
	 */
	public void saveReconcilia(PrpDuserDto user, BLPrpJpackDetail blPrpJpackDetail, BLPrpJvoucherNo blPrpJvoucherNo,
			String flag, String[] strpaymentNo, String merId) throws Exception
	{
		BLBalanceQueryfacade blBalanceQueryfacade = new BLBalanceQueryfacade();
		DbPool dbpool = new DbPool();
		// 更新领取报文任务状态
		BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();

		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		String reconFee = "0";

		try
		{
			dbpool.beginTransaction();

			if (null != strpaymentNo && !"".equals(strpaymentNo))
			{
					// 更新领取任务状态,更新为：t.thirdpartpayflag=8
				if (!"0".equals(flag) && "1".equals(flag))
				{
					// Reached only when strpaymentNo is not null and flag is "1". The claim tasks
					// for those payment numbers get the status arguments passed here, inside the
					// same transaction as the rest of the run.
					blPrpJpackMain.updateClaimThirdPayFlag(dbpool, strpaymentNo, "", "SZ-01", "8");
				}
			}

			// The balance for merId is fetched once and used by the three steps below as a decimal
			// string. A value that is not numeric makes Double.parseDouble throw, which rolls back
			// the whole run.
			reconFee = blBalanceQueryfacade.balanceQuery(merId);
			// 更新详表中的对账信息
			updateDetailReconFee(dbpool, reconFee, blPrpJpackDetail, flag);
			depositInsert(dbpool, reconFee, merId);
			// 插入支付或者台账记录,同时更改对账的日期
			depositPayOrReserve(dbpool, user, reconFee, blPrpJpackDetail, flag, blPrpJvoucherNo);

			save(dbpool);

			dbpool.commitTransaction();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			dbpool.rollbackTransaction();
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * Walks the detail rows from last to first and builds a running balance. The last row gets
	 * reconFee unchanged. Each earlier row i gets the running value moved by the PayRefFee of row
	 * i+1: subtracted when flag is "1", added otherwise. Example: reconFee "1000", fees 100, 200
	 * and 300, flag "1": row 2 gets 1000, row 1 gets 1000−300=700, row 0 gets 700−200=500. Row 0's
	 * own fee is never used. With no rows, the loop is skipped and update is still called.
	 */
	public void updateDetailReconFee(DbPool dbpool, String reconFee, BLPrpJpackDetail blPrpJpackDetail, String flag)
			throws Exception
	{
		ChgDate iNowdate = new ChgDate();
		BLBalanceQueryfacade blBalanceQueryfacade = new BLBalanceQueryfacade();
		try
		{
			double dbReconFee = Double.parseDouble(reconFee);

			// 更细包的明细表中对账信息
			for (int i = blPrpJpackDetail.getSize() - 1; i >= 0; i--)
			{
				// The time is read again for each row, down to the minute. This PayDate later
				// becomes the TradeDate of the rows built in depositPayOrReserve.
				String payDate = iNowdate.getCurrentTime("yyyy-MM-dd HH:mm");
				blPrpJpackDetail.getArr(i).setPayDate(payDate);
				if (i == blPrpJpackDetail.getSize() - 1)
				{
					blPrpJpackDetail.getArr(i).setReconFee(reconFee);
				}
				else
				{
					//flag=1的时候表示对账
					if ("1".equals(flag))
					{
						// Double.parseDouble throws on a null or non-numeric PayRefFee in any row
						// except row 0, and the error reaches the caller's rollback.
						dbReconFee = dbReconFee - Double.parseDouble(blPrpJpackDetail.getArr(i + 1).getPayRefFee());
					}
					else
					{
						dbReconFee = dbReconFee + Double.parseDouble(blPrpJpackDetail.getArr(i + 1).getPayRefFee());
					}
					blPrpJpackDetail.getArr(i).setReconFee(dbReconFee + "");
				}
			}

			// All detail rows, now holding their new PayDate and ReconFee, are written in the
			// caller's transaction.
			blPrpJpackDetail.update(dbpool);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}

	}

	// 查询凭证号
	public void queryVoucher(PrpJThirdReconciliaSchema iPrpJThirdReconciliaSchema, BLPrpJvoucherNo blPrpJvoucherNo)
			throws Exception
	{
		// Copies the voucher number from the first entry whose center code equals the schema's
		// center code. If no entry matches, VoucherNo keeps its previous value. The schema's
		// center code must be set first, because equals is called on it.
		for (int i = 0; i < blPrpJvoucherNo.getSize(); i++)
		{
			if (iPrpJThirdReconciliaSchema.getCenterCode().equals(blPrpJvoucherNo.getArr(i).getCenterCode()))
			{
				iPrpJThirdReconciliaSchema.setVoucherNo(blPrpJvoucherNo.getArr(i).getVoucherNo());
				break;
			}
		}
	}

	/**
	 * 1.根据前一天的信息对该天异常数据填充信息 2.根据查询该天可能异常的信息 3.将两者插入该天对账信息中
	 * 
	 */
	public void depositInsert(DbPool dbpool, String iReconFee, String merId) throws Exception
	{
		// Adds refund rows for failed trades, and also rows for deposits found since the last
		// recorded row, but only when the balance has grown since that row. The new rows are
		// appended to this.schemas; nothing is inserted here except detail-balance rows through
		// queryDetailBalanceToReCon.
		BLBalanceQueryfacade blBalanceQueryfacade = new BLBalanceQueryfacade();

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

		SimpleDateFormat sf1 = new SimpleDateFormat("yyyyMMdd");

		SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try
		{
			ChgDate iNowdate = new ChgDate();

			BLPrpJMerseqidProRes blPrpJMerseqidProRes = new BLPrpJMerseqidProRes();

			Map<String, String> mapMerId = blPrpJMerseqidProRes.findCenterCodeByThirdPay();

			String insertCondi = "";
			// Every center code mapped to merId adds a prefix test on its first two characters,
			// joined with or. Example: centers "3100" and "3200" give "( merSeqId  like '31%' or
			// merSeqId  like '32%') and ". A center code shorter than two characters makes
			// substring throw.
			for (String centerCode : mapMerId.keySet())
			{
				if (mapMerId.get(centerCode).equals(merId))
				{
					if (!"".equals(insertCondi))
					{
						insertCondi = insertCondi + " or merSeqId  like '" + centerCode.substring(0, 2) + "%'";
					}
					else
					{
						insertCondi = insertCondi + " merSeqId  like '" + centerCode.substring(0, 2) + "%'";
					}
				}
			}
			// 查询条件
			insertCondi = "(" + insertCondi + ") and ";
			// 查询上一条信息包含的查询条件,根据operatordate排序,取前进行补足
			String icondion = " OperatorDate < '" + iNowdate.getCurrentTime("yyyy-MM-dd HH:mm:ss")
					+ "' and OperatorDate =(select max(OperatorDate) from prpjthirdreconcilia ) order by OperatorDate desc,merseqid desc ";

			icondion = insertCondi + icondion;
			// A separate instance is used so that this query does not replace the rows already
			// collected in this.schemas.
			BLPrpJThirdReconcilia blPrpJThirdReconciliaPrev = new BLPrpJThirdReconcilia();
			blPrpJThirdReconciliaPrev.query(dbpool, icondion);

			if (blPrpJThirdReconciliaPrev.getSize() > 0)
			{
				String oldResiDuel = blPrpJThirdReconciliaPrev.getArr(0).getResiduel();

				String tradeDateOld = blPrpJThirdReconciliaPrev.getArr(0).getOperatorDate();

				// Runs only when the current balance is greater than the previous row's residual.
				// If the balance is equal or lower, neither deposits nor failed trades are added.
				if (Double.parseDouble(iReconFee) > Double.parseDouble(oldResiDuel))
				{

					// Adds the missing deposit rows first. It returns the balance after those
					// deposits, and that balance is the base for the refund rows below.
					String nowResFee = queryDetailBalanceToReCon(dbpool, oldResiDuel, tradeDateOld, merId);

					double nowFee = Double.parseDouble(nowResFee);

					// OperatorDate is stored with seconds, but sf2 parses only up to the minutes
					// and sf reformats the result to a day. The failed-trade range therefore runs
					// from the previous row's day to today.
					FailureTradeQuery failureTradeQuery = blBalanceQueryfacade.queryFailureTrade(
							sf.format(sf2.parse(tradeDateOld)), iNowdate.getCurrentTime("yyyy-MM-dd"), merId);
					if (null != failureTradeQuery)
					{
						// 获得交易失败交易列表
						List<FailureTradeQueryRes> failureTradeList = failureTradeQuery
								.getFailureTradeQueryResList();

						for (int i = 0; i < failureTradeList.size(); i++)
						{
							FailureTradeQueryRes failureTradeQueryRes = failureTradeList.get(i);

							String merseqid = failureTradeQueryRes.getMerSeqId();

							BLPrpJThirdReconcilia blPrpJThirdReconcilia = new BLPrpJThirdReconcilia();

							// A failed trade already stored as serialno '2' under the same
							// merseqid is skipped, so repeated runs do not add it twice.
							blPrpJThirdReconcilia.query(dbpool, " merseqid = '" + escapeSqlLiteral(merseqid) + "' and serialno = '2'");
							// 不存在的话才进行插入
							if (blPrpJThirdReconcilia.getSize() <= 0)
							{
								// 查询patkDetail中的数据
								BLPrpJpackDetail blPrpJpackDetailFailure = new BLPrpJpackDetail();

								blPrpJpackDetailFailure.query(dbpool, " merSeqId = '" + escapeSqlLiteral(merseqid) + "'");

								PrpJThirdReconciliaSchema iPrpJThirdReconciliaSchemaOld = new PrpJThirdReconciliaSchema();

								iPrpJThirdReconciliaSchemaOld.setMerSeqid(merseqid);

								iPrpJThirdReconciliaSchemaOld.setSerialNo("2");

								iPrpJThirdReconciliaSchemaOld.setDebitMoney("0.00");

								// The credit is the negated PayRefFee of the first pack-detail row
								// with this merSeqId. That row must exist, or getArr(0) fails and
								// the run is rolled back.
								iPrpJThirdReconciliaSchemaOld.setCreditMoney(Double.parseDouble(Str
										.chgStrZero(blPrpJpackDetailFailure.getArr(0).getPayRefFee()))
										* -1 + "");

								iPrpJThirdReconciliaSchemaOld.setFlag("C");

								iPrpJThirdReconciliaSchemaOld.setRemark("退单:" + failureTradeQueryRes.getInfoBack());

								iPrpJThirdReconciliaSchemaOld.setOppoBank("0");

								iPrpJThirdReconciliaSchemaOld.setOpponame(failureTradeQueryRes.getUserName());

								// Every refund row starts from the same nowFee; the amount is not
								// carried from one refund to the next. Example: nowFee 800 and a
								// fee of 50 give Residuel 850.0 and ResiSource 800.0.
								double ifee = Double
										.parseDouble(Str.chgStrZero(blPrpJpackDetailFailure.getArr(0).getPayRefFee()))
										+ nowFee;

								iPrpJThirdReconciliaSchemaOld.setResiduel(ifee + "");

								iPrpJThirdReconciliaSchemaOld.setResiSource(nowFee + "");

								// The back date comes as yyyyMMdd and is rewritten as yyyy-MM-dd,
								// followed by the current hour and minute.
								iPrpJThirdReconciliaSchemaOld.setTradeDate(sf.format(sf1.parse(failureTradeQueryRes
										.getBackdate()))
										+ " " + iNowdate.getCurrentTime("HH:mm"));

								iPrpJThirdReconciliaSchemaOld.setOperatorDate(iNowdate
										.getCurrentTime("yyyy-MM-dd HH:mm:ss"));

								iPrpJThirdReconciliaSchemaOld.setOppaAccount(blPrpJpackDetailFailure.getArr(0)
										.getBankAccount());

								iPrpJThirdReconciliaSchemaOld.setPackNo(blPrpJpackDetailFailure.getArr(0).getPackNo());

								iPrpJThirdReconciliaSchemaOld.setPackLogno(blPrpJpackDetailFailure.getArr(0).getLogNo());

								iPrpJThirdReconciliaSchemaOld.setDestAccount("");

								this.setArr(iPrpJThirdReconciliaSchemaOld);

							}

						}

					}

				}

			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 插入支付或者收取 flag=1的话就插入收取
	 */
	public void depositPayOrReserve(DbPool dbpool, PrpDuserDto user, String iReconFee,
			BLPrpJpackDetail blPrpJpackDetail, String flag, BLPrpJvoucherNo blPrpJvoucherNo) throws Exception
	{

		PrpJpackDetailSchema iPrpJpackDetailSchema = null;

		PrpJvoucherNoDto iPrpJvoucherNoDto = null;
		// 查询是否改包中存在对应的信息,如果不存在
		BLPrpJpayRefRec iBLPrpJpayRefRec = new BLPrpJpayRefRec();
		// 查询外判机构领取信息
		BLPrpJXpayRefRec iBLPrpJXpayRefRec = new BLPrpJXpayRefRec();

		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

		PrpJThirdReconciliaSchema iPrpJThirdReconciliaSchema = null;

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

		SimpleDateFormat sf1 = new SimpleDateFormat("yyyyMMdd");

		ChgDate iNowdate = new ChgDate();

		try
		{
			for (int i = 0; i < blPrpJpackDetail.getSize(); i++)
			{
				iPrpJpackDetailSchema = blPrpJpackDetail.getArr(i);

				// New lookup objects for each detail row keep one row's results out of the size
				// checks for the next row.
				iBLPrpJpayRefRec = new BLPrpJpayRefRec();
				iBLPrpJXpayRefRec = new BLPrpJXpayRefRec();

				iPrpJThirdReconciliaSchema = new PrpJThirdReconciliaSchema();
				// 校验是否存在对应的收支详情记录
				String visaserialno = iPrpJpackDetailSchema.getVisaSerialNo();

				String packNo = iPrpJpackDetailSchema.getPackNo();
				// 赔款,非车赔款
				String certiType = iPrpJpackDetailSchema.getCertiType();
				// 流水号
				String merseqid = iPrpJpackDetailSchema.getMerSeqId();

				BLPrpJThirdReconcilia blPrpJThirdReconcilia = new BLPrpJThirdReconcilia();

				// These stay empty when no pay-ref record is found. queryVoucher then matches only
				// a voucher whose center code is also empty.
				String comcode = "";
				String centercode = "";

				String condition = " 1=1 ";

				// 对于支出,需要先判断是否存在并更新,如果不存在就插入新纪录
				if ("S".equals(certiType))
				{
					condition = condition + " and visaserialno = '" + escapeSqlLiteral(visaserialno) + "'";
					iBLPrpJpayRefRec.queryThirdPay(dbpool, condition);
				}
				else if ("C".equals(certiType) || "Y".equals(certiType))
				{
					BLPrpJpackRefRec blPrpJpackRefRec = new BLPrpJpackRefRec();
					// 获得流水号,其他信息
					blPrpJpackRefRec.query(dbpool, " packno='" + escapeSqlLiteral(packNo) + "' and paymentNo = '"
							+ escapeSqlLiteral(visaserialno) + "'");

					// For certiType C or Y, the pack ref looked up by packno and paymentNo must
					// exist, or getArr(0) fails. Its certificate keys then select the pay-ref
					// record.
					condition = condition + " and certiNo = '" + escapeSqlLiteral(blPrpJpackRefRec.getArr(0).getCertiNo()) + "'"

							+ " and serialNo = '" + escapeSqlLiteral(blPrpJpackRefRec.getArr(0).getSerialNo()) + "'"

							+ " and certiType = '"
							+ escapeSqlLiteral(blPrpJpackRefRec.getArr(0).getCertiType()) + "'" + " and payrefreason = '"
							+ escapeSqlLiteral(blPrpJpackRefRec.getArr(0).getPayRefReason()) + "'" + " and payreftimes = '"
							+ escapeSqlLiteral(blPrpJpackRefRec.getArr(0).getPayRefTimes()) + "'";

					iBLPrpJpayRefRec.queryThirdPay(dbpool, condition);

				}
				else if ("W".equals(certiType))
				{
					condition = condition + " and visaserialno = '" + escapeSqlLiteral(visaserialno) + "'";
					iBLPrpJXpayRefRec.query(dbpool, condition);

				}

				// Only the lookup for this row's certiType ran, so at most one of these two blocks
				// finds rows. A certiType other than S, C, Y or W finds none.
				if (iBLPrpJpayRefRec.getSize() > 0)
				{
					comcode = iBLPrpJpayRefRec.getArr(0).getComCode();
					// 根据公司获得中心
					centercode = blPrpDcompany.getCenterCode(dbpool, comcode);
				}

				if (iBLPrpJXpayRefRec.getSize() > 0)
				{
					comcode = iBLPrpJXpayRefRec.getArr(0).getComCode();
					// 根据公司获得中心
					centercode = blPrpDcompany.getCenterCode(dbpool, comcode);
				}

				// flag为1时查询serialno为2的记录
				if ("1".equals(flag))
				{
					// Only flag "1" looks for an existing row. For any other flag the instance
					// stays empty and the else branch always builds a new row.
					blPrpJThirdReconcilia.query(dbpool, " merseqid = '" + escapeSqlLiteral(merseqid) + "' and serialno = '2'");
				}

				if ("1".equals(flag) && blPrpJThirdReconcilia.getSize() > 0)
				{
					// 根据centercode获得凭证号
					blPrpJThirdReconcilia.getArr(0).setCenterCode(centercode);
					queryVoucher(blPrpJThirdReconcilia.getArr(0), blPrpJvoucherNo);

					blPrpJThirdReconcilia.getArr(0).setDestAccount("");

					// 赔款,非车赔款
					if ("S".equals(certiType))
					{
						blPrpJThirdReconcilia.getArr(0).setPurpose("示例佣金");
					}
					else if ("C".equals(certiType) || "Y".equals(certiType))
					{
						blPrpJThirdReconcilia.getArr(0).setPurpose("示例理赔");
					}

					blPrpJThirdReconcilia.getArr(0).setOperatorCode(user.getUserCode());

					blPrpJThirdReconcilia.getArr(0).setOperatorCom(user.getComCode());

					// The loaded row is written back through that instance's own list and is not
					// added to this.schemas, so the final save does not insert it again.
					blPrpJThirdReconcilia.update(dbpool);

				}
				else
				{
					iPrpJThirdReconciliaSchema.setCenterCode(centercode);

					iPrpJThirdReconciliaSchema.setMerSeqid(iPrpJpackDetailSchema.getMerSeqId());

					iPrpJThirdReconciliaSchema.setPackNo(iPrpJpackDetailSchema.getPackNo());

					iPrpJThirdReconciliaSchema.setPackLogno(iPrpJpackDetailSchema.getLogNo());
					// 对于支出,借方不存在多的问题,所以为0.贷方为支出
					// 对于收取,借方为收取

					if ("0".equals(flag))
					{
						iPrpJThirdReconciliaSchema.setCreditMoney(iPrpJpackDetailSchema.getPayRefFee());
						iPrpJThirdReconciliaSchema.setSerialNo("1");
					}
					else
					{
						iPrpJThirdReconciliaSchema.setCreditMoney(Double.parseDouble(Str.chgStrZero(iPrpJpackDetailSchema
								.getPayRefFee()))
								* -1 + "");
						iPrpJThirdReconciliaSchema.setSerialNo("2");
					}

					iPrpJThirdReconciliaSchema.setDebitMoney("0.00");

					iPrpJThirdReconciliaSchema.setDestAccount("");

					iPrpJThirdReconciliaSchema.setFlag("C");

					iPrpJThirdReconciliaSchema.setOppaAccount(iPrpJpackDetailSchema.getBankAccount());

					iPrpJThirdReconciliaSchema.setOppoBank("0");

					iPrpJThirdReconciliaSchema.setOpponame(iPrpJpackDetailSchema.getReceiverfullname());

					// 赔款,非车赔款
					if ("S".equals(certiType))
					{
						iPrpJThirdReconciliaSchema.setPurpose("示例佣金");
					}
					else if ("C".equals(certiType) || "Y".equals(certiType))
					{
						iPrpJThirdReconciliaSchema.setPurpose("示例理赔");
					}
					else if ("W".equals(certiType))
					{
						iPrpJThirdReconciliaSchema.setPurpose("示例薪酬");
					}

					String payrefFee = iPrpJpackDetailSchema.getPayRefFee();

					double residuel = 0;
					// For flag "0", ResiSource is iReconFee plus the fee, and Residuel is the
					// detail's ReconFee set by updateDetailReconFee. For other flags, ResiSource
					// is iReconFee minus the row's fee. Residuel is iReconFee for row 0 and, for
					// any later row, iReconFee minus the previous row's fee. Example: iReconFee
					// 1000 and fees 100, 200: row 0 gets Residuel 1000 and ResiSource 900.0; row 1
					// gets Residuel 900.0 and ResiSource 800.0.
					if ("0".equals(flag))
					{
						// 残余:插入记录的为本次的增加数据
						residuel = residuel + Double.parseDouble(iReconFee) + Double.parseDouble(payrefFee);

						iPrpJThirdReconciliaSchema.setResiduel(iPrpJpackDetailSchema.getReconFee());
					}
					else
					{
						residuel = residuel + Double.parseDouble(iReconFee) - Double.parseDouble(payrefFee);
						// 第一条明细直接使用余额
						if (i == 0)
						{
							iPrpJThirdReconciliaSchema.setResiduel(iReconFee);
						}
						else
						{
							iPrpJThirdReconciliaSchema
									.setResiduel(Double.parseDouble(iReconFee)
											- Double.parseDouble(blPrpJpackDetail.getArr(i - 1).getPayRefFee()) + "");
						}
					}

					iPrpJThirdReconciliaSchema.setResiSource(residuel + "");

					// Relies on updateDetailReconFee having set PayDate on the same detail object
					// earlier in the run.
					iPrpJThirdReconciliaSchema.setTradeDate(iPrpJpackDetailSchema.getPayDate());

					iPrpJThirdReconciliaSchema.setOperatorCom(user.getComCode());

					iPrpJThirdReconciliaSchema.setOperatorCode(user.getUserCode());

					String payDate = iNowdate.getCurrentTime("yyyy-MM-dd HH:mm:ss");

					iPrpJThirdReconciliaSchema.setOperatorDate(payDate);
					// 补充缺失的信息,调用方法
					queryVoucher(iPrpJThirdReconciliaSchema, blPrpJvoucherNo);

					String voucherno = iPrpJThirdReconciliaSchema.getVoucherNo();
					// 获得摘要,根据各个机构获得凭证号
					String queryRemark = "select remark from accsubvoucher " + "where centercode='" + escapeSqlLiteral(centercode)
							+ "' and voucherno = '" + escapeSqlLiteral(voucherno) + "' " + "and itemcode not in ('3001','2221')";

					ResultSet resultSet = dbpool.query(queryRemark);

					String remark = "";
					try
					{
						while (resultSet.next())
						{
							remark = resultSet.getString("remark");
						}
					}
					finally
					{
						// Closes the result set even if reading it fails, because the pool stays
						// open for the rest of the run.
						resultSet.close();
					}

					iPrpJThirdReconciliaSchema.setRemark(remark);
					// 插入该条记录
					this.setArr(iPrpJThirdReconciliaSchema);

				}

			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * 
	 * 补充该段日期每条数据的详细信息
	 * 
	 */

	public String queryDetailBalanceToReCon(DbPool dbpool, String oldResiDuel, String fromDate, String merId)
			throws Exception
	{
		BLBalanceQueryfacade blBalanceQueryfacade = new BLBalanceQueryfacade();
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

		SimpleDateFormat sf1 = new SimpleDateFormat("yyyyMMdd");

		SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		ChgDate iNowdate = new ChgDate();

		// nowFee为当前的账上余额
		double nowFee = Double.parseDouble(oldResiDuel);
		try
		{
			String[] strType = new String[3];

			strType[0] = "00";
			strType[1] = "01";
			strType[2] = "02";

			/**
			 * fromDate格式为yyyy-MM-dd HH:mm
			 */

			BLPrpJThirdDetailBalance blPrpJThirdDetailBalance = new BLPrpJThirdDetailBalance();

			for (int index = 0; index < strType.length; index++)
			{
				// 调用银保通,fromDate到toDate的收支详情,获得交易流水,交易金额,交易类型
				DepositDetailQuery depositDetailQuery = blBalanceQueryfacade.queryDetailBalance(fromDate,
						iNowdate.getCurrentTime("yyyy-MM-dd HH:mm"), strType[index], merId);

				if (null != depositDetailQuery)
				{
					List<DepositDetailQueryRes> depositDetailQueryResList = depositDetailQuery
							.getDepositDetailQueryResList();

					BLgenMerSeqID billTest = new BLgenMerSeqID();

					for (int num = 0; num < depositDetailQueryResList.size(); num++)
					{
						/**
						 * 插入到prpjthirdreconcilia中去
						 */
						String newmerSeqId = billTest.merSeqId("9999999999");

						DepositDetailQueryRes depositDetailQueryRes = depositDetailQueryResList.get(num);

						// 该条记录的交易日期
						String tradeDate = depositDetailQueryRes.getCpDate();
						// 该条记录的交易金额
						String tradeFee = depositDetailQueryRes.getTransAmt();

						// 先看自己数据库有没这笔记录
						// 对于自己数据库肯定有的事件，我们是不再进行操作的，对于自己数据库没有时，我们需要补充数据库信息
						blPrpJThirdDetailBalance.query(dbpool, " tradeDate = '"
								+ escapeSqlLiteral(depositDetailQueryRes.getCpDate()) + "'");
						// 此时是可能会对detail表进行修改，但是不会对有的数据进行修改
						if (blPrpJThirdDetailBalance.getSize() == 0)
						{
							// 插入该条记录,同时更新自己的表
							PrpJThirdDetailBalanceSchema prpJThirdDetailBalanceSchema = new PrpJThirdDetailBalanceSchema();

							prpJThirdDetailBalanceSchema.setTradeDate(tradeDate);

							prpJThirdDetailBalanceSchema.setTradeFee(tradeFee);

							prpJThirdDetailBalanceSchema.setTradeType(depositDetailQueryRes.getType());

							blPrpJThirdDetailBalance.setArr(prpJThirdDetailBalanceSchema);

							nowFee = nowFee + Double.parseDouble(depositDetailQueryRes.getTransAmt());

							PrpJThirdReconciliaSchema iPrpJThirdReconciliaSchemaOld = new PrpJThirdReconciliaSchema();

							iPrpJThirdReconciliaSchemaOld.setMerSeqid(newmerSeqId);

							// 1表示收取,2表示支出
							iPrpJThirdReconciliaSchemaOld.setSerialNo("1");

							iPrpJThirdReconciliaSchemaOld.setDestAccount("");

							iPrpJThirdReconciliaSchemaOld.setDebitMoney(depositDetailQueryRes.getTransAmt() + "");

							iPrpJThirdReconciliaSchemaOld.setCreditMoney("0.00");

							iPrpJThirdReconciliaSchemaOld.setFlag("D");

							iPrpJThirdReconciliaSchemaOld.setRemark("调拨资金");

							iPrpJThirdReconciliaSchemaOld.setOppoBank("0");

							iPrpJThirdReconciliaSchemaOld.setOpponame("示例合作社");

							iPrpJThirdReconciliaSchemaOld.setResiduel(nowFee + "");

							// 如果for循环的到第一个
							if (num == 0)
							{
								iPrpJThirdReconciliaSchemaOld.setResiSource(oldResiDuel);
							}
							else
							{
								iPrpJThirdReconciliaSchemaOld.setResiSource(nowFee
										- Double.parseDouble(depositDetailQueryResList.get(num - 1).getTransAmt())
										+ "");
							}
							iPrpJThirdReconciliaSchemaOld.setTradeDate(sf.format(sf1.parse(depositDetailQueryRes
									.getCpDate()))
									+ " " + iNowdate.getCurrentTime("HH:mm"));

							iPrpJThirdReconciliaSchemaOld.setOperatorDate(sf.format(sf1.parse(depositDetailQueryRes
									.getCpDate()))
									+ " " + iNowdate.getCurrentTime("HH:mm:ss"));

							this.setArr(iPrpJThirdReconciliaSchemaOld);
						}
						else if (blPrpJThirdDetailBalance.getSize() < depositDetailQueryResList.size())
						{
							// TODO 有小于的情况,但是也可能中间有的交易金额是一样的
							// 暂时使用遍历的方法
							boolean ifHave = false;
							for (int i = 0; i < blPrpJThirdDetailBalance.getSize(); i++)
							{

								String fee = blPrpJThirdDetailBalance.getArr(i).getTradeFee();
								// 这里判断到底是不是已经在数据中存在了
								if (tradeDate.equals(blPrpJThirdDetailBalance.getArr(i).getTradeDate())
										&& fee.equals(tradeFee) && ifHave == false)
								{
									ifHave = true;
								}
								else if (ifHave == false && i == blPrpJThirdDetailBalance.getSize() - 1)
								{
									// 插入新纪录
									PrpJThirdDetailBalanceSchema prpJThirdDetailBalanceSchema = new PrpJThirdDetailBalanceSchema();

									prpJThirdDetailBalanceSchema.setTradeDate(tradeDate);

									prpJThirdDetailBalanceSchema.setTradeFee(tradeFee);

									prpJThirdDetailBalanceSchema.setTradeType(depositDetailQueryRes.getType());

									prpJThirdDetailBalanceSchema.setOperatorDate(iNowdate
											.getCurrentTime("yyyy-MM-dd HH:mm"));

									blPrpJThirdDetailBalance.setArr(prpJThirdDetailBalanceSchema);

									nowFee = nowFee + Double.parseDouble(depositDetailQueryRes.getTransAmt());

									PrpJThirdReconciliaSchema iPrpJThirdReconciliaSchemaOld = new PrpJThirdReconciliaSchema();

									iPrpJThirdReconciliaSchemaOld.setMerSeqid(newmerSeqId);

									// 1表示收取,2表示支出
									iPrpJThirdReconciliaSchemaOld.setSerialNo("1");

									iPrpJThirdReconciliaSchemaOld.setDebitMoney(depositDetailQueryRes.getTransAmt()
											+ "");

									iPrpJThirdReconciliaSchemaOld.setCreditMoney("0.00");

									iPrpJThirdReconciliaSchemaOld.setFlag("D");

									iPrpJThirdReconciliaSchemaOld.setRemark("调拨资金");

									iPrpJThirdReconciliaSchemaOld.setOppoBank("0");

									iPrpJThirdReconciliaSchemaOld.setOpponame("示例合作社");

									iPrpJThirdReconciliaSchemaOld.setResiduel(nowFee + "");

									// 如果for循环的到第一个
									if (num == 0)
									{
										iPrpJThirdReconciliaSchemaOld.setResiSource(oldResiDuel);
									}
									else
									{
										iPrpJThirdReconciliaSchemaOld.setResiSource(nowFee
												- Double.parseDouble(depositDetailQueryResList.get(num - 1)
														.getTransAmt())
												+ "");
									}
									iPrpJThirdReconciliaSchemaOld.setTradeDate(sf.format(sf1
											.parse(depositDetailQueryRes.getCpDate()))
											+ " "
											+ iNowdate.getCurrentTime("HH:mm"));

									iPrpJThirdReconciliaSchemaOld
											.setOperatorDate(sf.format(sf1.parse(depositDetailQueryRes.getCpDate()))
													+ " " + iNowdate.getCurrentTime("HH:mm:ss"));

									this.setArr(iPrpJThirdReconciliaSchemaOld);
								}
							}

						}

					}

					// 最后保存等
					blPrpJThirdDetailBalance.save(dbpool);

				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}

		// depositInsert uses this returned balance as the base for its refund rows.
		return nowFee + "";
	}

	public void depositInsert() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		BLBalanceQueryfacade blBalanceQueryfacade = new BLBalanceQueryfacade();

		String nowDate;
		try
		{
			dbpool.beginTransaction();

			ChgDate idate = new ChgDate();
			// Today is read as yyyyMMdd, and DateADD turns it into the next day before it is
			// passed on.
			nowDate = idate.getCurrentTime("yyyyMMdd");

			BLGenerateMinusVoucher blGenerateMinusVoucher = new BLGenerateMinusVoucher();
			// The pool opened here is not passed to findPackNoByMerSeqId.
			blGenerateMinusVoucher.findPackNoByMerSeqId(BLPrpJThirdReconcilia.DateADD(nowDate));
			dbpool.commitTransaction();
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * Reads the first eight characters as yyyyMMdd, adds 86,400,000 ms (24 × 60 × 60 × 1000) and
	 * formats the result the same way. The Date arithmetic carries across month and year ends.
	 * Input shorter than eight characters makes substring throw.
	 */
	public static String DateADD(String dateStr) throws ParseException
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String dateMes = dateStr.substring(0, 8);
		// 获取输入的日期
		Date date = sdf.parse(dateMes);
		long oneDayTime = 24 * 60 * 60 * 1000;
		// 计算加一天后的日期
		long dif = date.getTime() + oneDayTime;
		// 重新设置时间
		date.setTime(dif);
		String dateMesR = sdf.format(date);
		return dateMesR;
	}

	/**
	 * Doubles each single quote so the value can sit inside '…' in the SQL built above. Example:
	 * a'b becomes a''b. A null value is returned as null, and string concatenation then writes it
	 * as the text null.
	 */
	private static String escapeSqlLiteral(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
}
