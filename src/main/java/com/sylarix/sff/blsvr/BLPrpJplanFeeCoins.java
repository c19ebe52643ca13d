/*
 * Keeps an in-memory list of PrpJplanFeeCoins receivable and payable rows and moves them between
 * that list and the PAYMENTDATASOURCE database. The query and queryFee variants replace the list
 * with rows matched by a caller-supplied WHERE fragment, querySum replaces it with one totals row,
 * and save inserts every listed row. The copy methods build PrpJplanFeeCoinsSchema objects from
 * plan-fee, history or other coins rows, and copyPlusBLPrpJplanFeeCoins appends sign-flipped
 * copies. transAccountNoCoins reuses the same list as its working set: for each account-book
 * branch it reloads grouped unposted rows, prices them in CNY, passes this object to
 * AccVoucherCreate, keeps the voucher and writes its data back to the table. Every query and each
 * branch pass resets the shared list, so callers must read results before the next such call.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.account.blsvr.BLAccBookBranch;
import com.sylarix.account.blsvr.BLAccCenterArticle;
import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.schema.AccCenterArticleSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.function.insutil.ui.control.action.UIPrpDcompanyAction;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.sff.dbsvr.DBPrpJplanFeeCoins;
import com.sylarix.sff.interf.AccVoucherCreate;
import com.sylarix.sff.pub.PaymentLogger;
import com.sylarix.sff.schema.PrpJplanFeeCoinsSchema;
import com.sylarix.sff.schema.PrpJplanFeeHisSchema;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utiall.schema.PrpDuserSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: 第三方应收应付表 </p>
 */
public class BLPrpJplanFeeCoins {
	public BLPrpJplanFeeCoins() {
	}

	// 定义对象数组，该数组中保存的内容是PrpJplanFeeCoinsSchema
	private Vector schemas = new Vector();

	private static Log logger = LogFactory.getLog(BLPrpJplanFeeCoins.class);

	/**
	 * Collects every voucher that transAccountNoCoins builds. Nothing in this class ever clears
	 * it, so vouchers from successive runs on the same instance add up here.
	 */
	private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();

	/**
	 * Returns the live voucher collector itself, so callers see vouchers added by later
	 * transAccountNoCoins runs on this instance.
	 */
	public BLAccMainVoucher getBLAccMainVoucher() throws Exception {
		return this.blAccMainVoucher;
	}

	/**
	 * 初始化对象数组
	 */
	public void initArr() throws Exception {
		// Discards the current list by pointing the field at a new empty Vector. Any reference
		// obtained earlier from getSchemas still points at the old list.
		schemas = new Vector();
	}

	/**
	 * 设置数组
	 * 
	 * @param iPrpJplanFeeSchem
	 */
	public void setArr(PrpJplanFeeCoinsSchema iPrpJplanFeeSchem)
			throws Exception {
		try {
			// Appends to the end of the list, so the order of calls is the order that save inserts
			// rows and that voucher creation reads them.
			schemas.add(iPrpJplanFeeSchem);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 取得数组
	 * 
	 * @param index
	 * @return
	 * @throws Exception
	 */
	public PrpJplanFeeCoinsSchema getArr(int index) throws Exception {
		PrpJplanFeeCoinsSchema prpJplanFeeSchema = null;
		try {
			// Vector.get throws ArrayIndexOutOfBoundsException for an index outside
			// 0..getSize()-1, and the catch rethrows it unchanged.
			prpJplanFeeSchema = (PrpJplanFeeCoinsSchema) schemas.get(index);
		} catch (Exception e) {
			throw e;
		}
		return prpJplanFeeSchema;
	}

	/**
	 * 取得存放PrpJplanFeeCoinsSchema的对象数组
	 * 
	 * @return Vector
	 */
	public Vector getSchemas() throws Exception {
		// Hands out the field itself rather than a copy, so additions or removals made by the
		// caller change this object's list.
		return schemas;
	}

	/**
	 * 根据索引，删除指定的元素
	 * 
	 * @param index
	 * @throws Exception
	 */
	public void remove(int index) throws Exception {
		try {
			// Vector.remove shifts every later element down by one; callers that remove while
			// counting up must not advance the index after a removal.
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 返回数组大小
	 * 
	 * @return int
	 */
	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 * 从数据源取PrpJplanFeeCoins记录，缺省查询记录数为预先设定值
	 * 
	 * @param iWherePart
	 *            ：查询条件第一个and后的sql语句
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// Reads QUERY_LIMIT_COUNT from SysConst, trims it and parses it as an int; a missing or
		// non-numeric setting fails here before any SQL runs.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 从数据源取PrpJplanFeeCoins记录，通过iLimitCount控制查询记录数
	 * 
	 * @param iWherePart
	 *            ：查询条件第一个and后的sql语句
	 * @param iLimitCount
	 *            ：返回记录个数
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException,
			Exception {
		String strSqlStatement = "";
		DBPrpJplanFeeCoins dbPrpJplanFee = new DBPrpJplanFeeCoins();

		// The count query runs first and the row query only if the total is within the limit. A
		// limit of 0 or below turns the check off, e.g. 0 loads every match, while 500 with 501
		// matches throws a UserException and leaves the old list in place.
		if (iLimitCount > 0 && (dbPrpJplanFee.getCount(iWherePart) > iLimitCount)) {
			throw new UserException(-98, -1003, "BLPrpJplanFee.query", "查询结果个数超过系统限制");
		}
		
		initArr();
		// iWherePart is appended verbatim after WHERE, so the caller supplies a complete
		// condition; an empty string produces invalid SQL.
		strSqlStatement = " SELECT * FROM PrpJplanFeeCoins WHERE " + iWherePart;

		schemas = dbPrpJplanFee.findByConditions(strSqlStatement);
	}
	
	/**
	 * 从数据源取PrpJplanFeecoins记录，通过iLimitCount控制查询记录数
	 * 
	 * @param iWherePart
	 *            ：查询条件第一个and后的sql语句
	 * @param iLimitCount
	 *            ：返回记录个数
	 */
	public void queryFee(String iWherePart, int iLimitCount) throws UserException,
			Exception {
		String strSqlStatement = "";
		DBPrpJplanFeeCoins dbPrpJplanFee = new DBPrpJplanFeeCoins();

		// Same flow as query, but counts through getCountFee instead of getCount.
		if (iLimitCount > 0 && (dbPrpJplanFee.getCountFee(iWherePart) > iLimitCount)) {
			throw new UserException(-98, -1003, "BLPrpJplanFee.query", "查询结果个数超过系统限制");
		}
		
		initArr();
		// The table is aliased PrpJplanFee, so the caller's WHERE fragment may qualify columns as
		// PrpJplanFee.column.
		strSqlStatement = " SELECT * FROM PrpJplanFeeCoins PrpJplanFee WHERE " + iWherePart;

		schemas = dbPrpJplanFee.findByConditions(strSqlStatement);
	}

	/**
	 * 从数据源取PrpJplanFee记录，缺省查询记录数为预先设定值
	 * 
	 * @param dbpool
	 *            使用一个已经存在的dbPool对象
	 * @param iWherePart
	 *            ：查询条件第一个and后的sql语句
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		// Uses the caller's open DbPool, so this overload neither opens nor closes a connection
		// and joins whatever transaction the caller has begun.
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 从数据源取PrpJplanFee记录，通过iLimitCount控制查询记录数
	 * 
	 * @param dbpool
	 *            使用一个已经存在的dbPool对象
	 * @param iWherePart
	 *            ：查询条件第一个and后的sql语句
	 * @param iLimitCount
	 *            ：返回记录个数
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJplanFeeCoins dbPrpJplanFee = new DBPrpJplanFeeCoins();

		// On overflow this variant throws a UserException with no message text, unlike the
		// overloads above.
		if (iLimitCount > 0
				&& (dbPrpJplanFee.getCount(dbpool, iWherePart) > iLimitCount)) {
			throw new UserException(-98, -1003, "BLPrpJplanFee.query");
		}

		initArr();
		strSqlStatement = " SELECT * FROM PrpJplanFeeCoins WHERE " + iWherePart;

		schemas = dbPrpJplanFee.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * 从数据源取PrpJplanFee记录，intPageNum为页码，intPageCount为页内记录数
	 * 
	 * @param iWherePart
	 *            ：查询条件第一个and后的sql语句
	 * @param intPageNum
	 *            ：页码
	 * @param intPageCount
	 *            ：页内记录数
	 */
	public void query(String iWherePart, int intPageNum, int intPageCount)
			throws UserException, Exception {
		// The pool is opened before the try, so a failure in open propagates without reaching the
		// close in finally.
		DbPool dbpool = new DbPool();

		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			query(dbpool, iWherePart, intPageNum, intPageCount);

		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 从数据源取PrpJplanFee记录，intPageNum为页码，intPageCount为页内记录数
	 * 
	 * @param dbpool
	 * @param iWherePart
	 * @param intPageNum
	 * @param intPageCount
	 */
	public void query(DbPool dbpool, String iWherePart, int intPageNum,
			int intPageCount) throws UserException, Exception {
		String strSqlStatement = "";
		int intStartNum = 0;
		int intEndNum = 0;

		// Turns a 1-based page into row bounds: page 3 with 20 rows per page gives start 40 and
		// end 60, and page 1 gives 0 and 20.
		intStartNum = (intPageNum - 1) * intPageCount;
		intEndNum = intPageNum * intPageCount;

		DBPrpJplanFeeCoins dbPrpJplanFee = new DBPrpJplanFeeCoins();

		initArr();
		strSqlStatement = "Select * From PrpJplanFeeCoins Where "
				+ iWherePart;

		// PagedStatementFactory wraps the plain SELECT with the row window and orders it by
		// PolicyNo, so pages are cut from that ordering.
		strSqlStatement = PagedStatementFactory.getInstance()
				.getPagedStatementWithOrderBy(strSqlStatement, intStartNum,
						intEndNum, "PolicyNo");

		schemas = dbPrpJplanFee.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * 保存 PrpJplanFee 记录
	 * 
	 * @param dbpool
	 */
	public void save(DbPool dbpool) throws Exception {
		DBPrpJplanFeeCoins dbPrpJplanFee = new DBPrpJplanFeeCoins();

		// Inserts rows one by one on the given pool with no transaction control of its own, so
		// commit or rollback belongs to the caller; a failing insert stops the loop with earlier
		// inserts still pending in that transaction.
		for (int i = 0; i < schemas.size(); i++) {
			dbPrpJplanFee.setSchema((PrpJplanFeeCoinsSchema) schemas.get(i));

			dbPrpJplanFee.insert(dbpool);
		}
	}

	/**
	 * 保存 PrpJplanFee 记录
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();

		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			// All inserts share one transaction: any failure rolls back every row from this call
			// before the exception is rethrown, and the pool is closed in every case.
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

	public void queryPrint(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		queryFee(iWherePart, iLimitCount);
		
		// After queryFee loads rows, each row whose PayRefFee is not zero has PlanFee reduced by
		// it and stored back as text, e.g. PlanFee 1000 with PayRefFee 300 becomes "700.0". Rows
		// with zero PayRefFee keep their PlanFee; non-numeric text in either field makes
		// parseDouble throw.
		for(int i = 0; i < this.getSize(); i++){
			if (Double.parseDouble(getArr(i).getPayRefFee()) != 0){
				getArr(i).setPlanFee(Double.parseDouble(getArr(i).getPlanFee()) - Double.parseDouble(getArr(i).getPayRefFee()) + "");
			}
		}
	}

	/**
	 * 统计 PlanFee 记录大小
	 * 
	 * @param iWherePart
	 * @throws Exception
	 */
	public void querySum(String iWherePart) throws Exception {
		// The list is cleared before the pool is opened, so a failed open or query still leaves it
		// empty rather than holding older rows.
		initArr();

		DbPool dbpool = new DbPool();

		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

			querySum(dbpool, iWherePart);

			dbpool.close();
		} catch (SQLException sqlException) {
			dbpool.close();
			throw sqlException;
		} catch (NamingException namingException) {
			dbpool.close();
			throw namingException;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 统计 PlanFee 记录大小
	 * 
	 * @param iWherePart
	 * @throws Exception
	 */
	public void querySum(DbPool dbpool, String iWherePart) throws Exception {
		String strSQL = " SELECT SUM(PlanFee) PlanFee,SUM(RealPayRefFee) AS RealPayRefFee FROM PrpJplanFeeCoins WHERE "
				+ iWherePart;
		String dbType = SysConfig.getProperty("DBTYPE");

		// When DBTYPE is DB2, the read is issued with the uncommitted-read clause appended to the
		// statement.
		if ("DB2".equals(dbType)) {
			strSQL += " with ur";
		}

		initArr();

		PrpJplanFeeCoinsSchema prpJplanFeeCoinsSchema = null;

		ResultSet resultSet = dbpool.query(strSQL);

		// An aggregate query without GROUP BY yields one row, so this loop leaves exactly one
		// schema holding the two sums.
		while (resultSet.next()) {
			prpJplanFeeCoinsSchema = new PrpJplanFeeCoinsSchema();
			// JDBC getDouble returns 0 for SQL NULL, so a condition that matches no rows gives
			// "0.0" for both PlanFee and RealPayRefFee instead of a null.
			prpJplanFeeCoinsSchema.setPlanFee(""
					+ resultSet.getDouble(1));
			prpJplanFeeCoinsSchema.setRealPayRefFee(
					""+ resultSet.getDouble(2));

			setArr(prpJplanFeeCoinsSchema);
		}
		resultSet.close();
	}

	// 将应收应付记录复制为共保应收应付记录
	public PrpJplanFeeCoinsSchema copyJPlanFee(
			PrpJplanFeeSchema prpJplanFeeSchema) {
		// Builds a new coins schema field by field from a plan-fee schema. Flag, PayComCode,
		// ComName and RecoverySerialNo are not set here and keep whatever a freshly built
		// PrpJplanFeeCoinsSchema holds. Nothing is stored or added to the list.
		PrpJplanFeeCoinsSchema prpJplanFeeCoinsSchema = null;
		prpJplanFeeCoinsSchema = new PrpJplanFeeCoinsSchema();
		prpJplanFeeCoinsSchema.setCertiType(prpJplanFeeSchema.getCertiType());
		prpJplanFeeCoinsSchema.setCertiNo(prpJplanFeeSchema.getCertiNo());
		prpJplanFeeCoinsSchema.setPolicyNo(prpJplanFeeSchema.getPolicyNo());
		prpJplanFeeCoinsSchema.setSerialNo(prpJplanFeeSchema.getSerialNo());
		prpJplanFeeCoinsSchema.setPayRefReason(prpJplanFeeSchema
				.getPayRefReason());

		prpJplanFeeCoinsSchema.setClaimNo(prpJplanFeeSchema.getClaimNo());
		prpJplanFeeCoinsSchema.setClassCode(prpJplanFeeSchema.getClassCode());

		prpJplanFeeCoinsSchema.setRiskCode(prpJplanFeeSchema.getRiskCode());
		prpJplanFeeCoinsSchema.setContractNo(prpJplanFeeSchema.getContractNo());
		prpJplanFeeCoinsSchema.setAppliCode(prpJplanFeeSchema.getAppliCode());
		prpJplanFeeCoinsSchema.setAppliName(prpJplanFeeSchema.getAppliName());
		prpJplanFeeCoinsSchema
				.setInsuredCode(prpJplanFeeSchema.getInsuredCode());
		prpJplanFeeCoinsSchema
				.setInsuredName(prpJplanFeeSchema.getInsuredName());
		prpJplanFeeCoinsSchema.setStartDate(prpJplanFeeSchema.getStartDate());
		prpJplanFeeCoinsSchema.setEndDate(prpJplanFeeSchema.getEndDate());
		prpJplanFeeCoinsSchema.setValidDate(prpJplanFeeSchema.getValidDate());
		prpJplanFeeCoinsSchema.setPayNo(prpJplanFeeSchema.getPayNo());
		prpJplanFeeCoinsSchema.setCurrency1(prpJplanFeeSchema.getCurrency1());
		prpJplanFeeCoinsSchema.setPlanFee(prpJplanFeeSchema.getPlanFee());
		prpJplanFeeCoinsSchema.setPlanFeeCNY(prpJplanFeeSchema.getPlanFeeCNY());
		prpJplanFeeCoinsSchema.setPlanDate(prpJplanFeeSchema.getPlanDate());
		prpJplanFeeCoinsSchema.setComCode(prpJplanFeeSchema.getComCode());
		prpJplanFeeCoinsSchema.setMakeCom(prpJplanFeeSchema.getMakeCom());
		prpJplanFeeCoinsSchema.setAgentCode(prpJplanFeeSchema.getAgentCode());
		prpJplanFeeCoinsSchema.setHandler1Code(prpJplanFeeSchema
				.getHandler1Code());
		prpJplanFeeCoinsSchema.setHandlerCode(prpJplanFeeSchema
				.getHandlerCode());
		prpJplanFeeCoinsSchema.setUnderWriteDate(prpJplanFeeSchema
				.getUnderWriteDate());
		prpJplanFeeCoinsSchema.setCoinsFlag(prpJplanFeeSchema.getCoinsFlag());
		prpJplanFeeCoinsSchema.setCoinsCode(prpJplanFeeSchema.getCoinsCode());
		prpJplanFeeCoinsSchema.setCoinsName(prpJplanFeeSchema.getCoinsName());
		prpJplanFeeCoinsSchema.setCoinsType(prpJplanFeeSchema.getCoinsType());

		prpJplanFeeCoinsSchema.setCoinsFlag(prpJplanFeeSchema.getCoinsFlag());
		prpJplanFeeCoinsSchema.setCenterCode(prpJplanFeeSchema.getCenterCode());
		prpJplanFeeCoinsSchema.setBranchCode(prpJplanFeeSchema.getBranchCode());
		prpJplanFeeCoinsSchema
				.setAccBookType(prpJplanFeeSchema.getAccBookType());
		prpJplanFeeCoinsSchema
				.setAccBookCode(prpJplanFeeSchema.getAccBookCode());
		prpJplanFeeCoinsSchema.setYearMonth(prpJplanFeeSchema.getYearMonth());
		prpJplanFeeCoinsSchema.setVoucherNo(prpJplanFeeSchema.getVoucherNo());
		prpJplanFeeCoinsSchema.setExchangeRate(prpJplanFeeSchema
				.getExchangeRate());
		prpJplanFeeCoinsSchema.setPlanFeeCNY(prpJplanFeeSchema.getPlanFeeCNY());

		prpJplanFeeCoinsSchema.setPayRefFee(prpJplanFeeSchema.getPayRefFee());

		prpJplanFeeCoinsSchema.setRealPayRefFee(prpJplanFeeSchema
				.getRealPayRefFee());
		prpJplanFeeCoinsSchema.setBusinessNature(prpJplanFeeSchema
				.getBusinessNature());
		prpJplanFeeCoinsSchema.setOthFlag(prpJplanFeeSchema.getOthFlag());
		prpJplanFeeCoinsSchema.setCarNatureCode(prpJplanFeeSchema.getCarNatureCode());
		prpJplanFeeCoinsSchema.setUseNatureCode(prpJplanFeeSchema.getUseNatureCode());
		prpJplanFeeCoinsSchema.setCarProperty(prpJplanFeeSchema.getCarProperty());
		prpJplanFeeCoinsSchema.setBusinessType(prpJplanFeeSchema.getBusinessType());
		prpJplanFeeCoinsSchema.setBusinessType1(prpJplanFeeSchema.getBusinessType1());
		prpJplanFeeCoinsSchema.setPayrefState(prpJplanFeeSchema.getPayrefState());
		prpJplanFeeCoinsSchema.setNtplanfee(prpJplanFeeSchema.getNtplanfee());
		prpJplanFeeCoinsSchema.setVatax(prpJplanFeeSchema.getVatax());
		prpJplanFeeCoinsSchema.setDutyratio(prpJplanFeeSchema.getDutyratio());

		return prpJplanFeeCoinsSchema;

	}
	/**
	 * Same field mapping as copyJPlanFee, but the source is a plan-fee history schema; the same
	 * four fields are left at their initial values.
	 */
	public PrpJplanFeeCoinsSchema copyJPlanFeeHis(
			PrpJplanFeeHisSchema prpJplanFeeSchema) {
		PrpJplanFeeCoinsSchema prpJplanFeeCoinsSchema = null;
		prpJplanFeeCoinsSchema = new PrpJplanFeeCoinsSchema();
		prpJplanFeeCoinsSchema.setCertiType(prpJplanFeeSchema.getCertiType());
		prpJplanFeeCoinsSchema.setCertiNo(prpJplanFeeSchema.getCertiNo());
		prpJplanFeeCoinsSchema.setPolicyNo(prpJplanFeeSchema.getPolicyNo());
		prpJplanFeeCoinsSchema.setSerialNo(prpJplanFeeSchema.getSerialNo());
		prpJplanFeeCoinsSchema.setPayRefReason(prpJplanFeeSchema
				.getPayRefReason());

		prpJplanFeeCoinsSchema.setClaimNo(prpJplanFeeSchema.getClaimNo());
		prpJplanFeeCoinsSchema.setClassCode(prpJplanFeeSchema.getClassCode());

		prpJplanFeeCoinsSchema.setRiskCode(prpJplanFeeSchema.getRiskCode());
		prpJplanFeeCoinsSchema.setContractNo(prpJplanFeeSchema.getContractNo());
		prpJplanFeeCoinsSchema.setAppliCode(prpJplanFeeSchema.getAppliCode());
		prpJplanFeeCoinsSchema.setAppliName(prpJplanFeeSchema.getAppliName());
		prpJplanFeeCoinsSchema
				.setInsuredCode(prpJplanFeeSchema.getInsuredCode());
		prpJplanFeeCoinsSchema
				.setInsuredName(prpJplanFeeSchema.getInsuredName());
		prpJplanFeeCoinsSchema.setStartDate(prpJplanFeeSchema.getStartDate());
		prpJplanFeeCoinsSchema.setEndDate(prpJplanFeeSchema.getEndDate());
		prpJplanFeeCoinsSchema.setValidDate(prpJplanFeeSchema.getValidDate());
		prpJplanFeeCoinsSchema.setPayNo(prpJplanFeeSchema.getPayNo());
		prpJplanFeeCoinsSchema.setCurrency1(prpJplanFeeSchema.getCurrency1());
		prpJplanFeeCoinsSchema.setPlanFee(prpJplanFeeSchema.getPlanFee());
		prpJplanFeeCoinsSchema.setPlanFeeCNY(prpJplanFeeSchema.getPlanFeeCNY());
		prpJplanFeeCoinsSchema.setPlanDate(prpJplanFeeSchema.getPlanDate());
		prpJplanFeeCoinsSchema.setComCode(prpJplanFeeSchema.getComCode());
		prpJplanFeeCoinsSchema.setMakeCom(prpJplanFeeSchema.getMakeCom());
		prpJplanFeeCoinsSchema.setAgentCode(prpJplanFeeSchema.getAgentCode());
		prpJplanFeeCoinsSchema.setHandler1Code(prpJplanFeeSchema
				.getHandler1Code());
		prpJplanFeeCoinsSchema.setHandlerCode(prpJplanFeeSchema
				.getHandlerCode());
		prpJplanFeeCoinsSchema.setUnderWriteDate(prpJplanFeeSchema
				.getUnderWriteDate());
		prpJplanFeeCoinsSchema.setCoinsFlag(prpJplanFeeSchema.getCoinsFlag());
		prpJplanFeeCoinsSchema.setCoinsCode(prpJplanFeeSchema.getCoinsCode());
		prpJplanFeeCoinsSchema.setCoinsName(prpJplanFeeSchema.getCoinsName());
		prpJplanFeeCoinsSchema.setCoinsType(prpJplanFeeSchema.getCoinsType());

		prpJplanFeeCoinsSchema.setCoinsFlag(prpJplanFeeSchema.getCoinsFlag());
		prpJplanFeeCoinsSchema.setCenterCode(prpJplanFeeSchema.getCenterCode());
		prpJplanFeeCoinsSchema.setBranchCode(prpJplanFeeSchema.getBranchCode());
		prpJplanFeeCoinsSchema
				.setAccBookType(prpJplanFeeSchema.getAccBookType());
		prpJplanFeeCoinsSchema
				.setAccBookCode(prpJplanFeeSchema.getAccBookCode());
		prpJplanFeeCoinsSchema.setYearMonth(prpJplanFeeSchema.getYearMonth());
		prpJplanFeeCoinsSchema.setVoucherNo(prpJplanFeeSchema.getVoucherNo());
		prpJplanFeeCoinsSchema.setExchangeRate(prpJplanFeeSchema
				.getExchangeRate());
		prpJplanFeeCoinsSchema.setPlanFeeCNY(prpJplanFeeSchema.getPlanFeeCNY());

		prpJplanFeeCoinsSchema.setPayRefFee(prpJplanFeeSchema.getPayRefFee());

		prpJplanFeeCoinsSchema.setRealPayRefFee(prpJplanFeeSchema
				.getRealPayRefFee());
		prpJplanFeeCoinsSchema.setBusinessNature(prpJplanFeeSchema
				.getBusinessNature());
		prpJplanFeeCoinsSchema.setOthFlag(prpJplanFeeSchema.getOthFlag());
		prpJplanFeeCoinsSchema.setCarNatureCode(prpJplanFeeSchema.getCarNatureCode());
		prpJplanFeeCoinsSchema.setUseNatureCode(prpJplanFeeSchema.getUseNatureCode());
		prpJplanFeeCoinsSchema.setCarProperty(prpJplanFeeSchema.getCarProperty());
		prpJplanFeeCoinsSchema.setBusinessType(prpJplanFeeSchema.getBusinessType());
		prpJplanFeeCoinsSchema.setBusinessType1(prpJplanFeeSchema.getBusinessType1());
		prpJplanFeeCoinsSchema.setPayrefState(prpJplanFeeSchema.getPayrefState());
		prpJplanFeeCoinsSchema.setNtplanfee(prpJplanFeeSchema.getNtplanfee());
		prpJplanFeeCoinsSchema.setVatax(prpJplanFeeSchema.getVatax());
		prpJplanFeeCoinsSchema.setDutyratio(prpJplanFeeSchema.getDutyratio());

		return prpJplanFeeCoinsSchema;

	}

	/**
	 * 复制第三方应收应付表
	 * 
	 * @param iSchema
	 * @return
	 */
	public PrpJplanFeeCoinsSchema copyCoinsSchema(PrpJplanFeeCoinsSchema iSchema)
			throws Exception {
		// Copies every field this class handles, including Flag, PayComCode, ComName and
		// RecoverySerialNo, into a new schema, so later edits to the copy's fields leave the
		// original row unchanged.
		PrpJplanFeeCoinsSchema prpJplanFeeSchema = new PrpJplanFeeCoinsSchema();

		prpJplanFeeSchema.setCertiType(iSchema.getCertiType());
		prpJplanFeeSchema.setCertiNo(iSchema.getCertiNo());
		prpJplanFeeSchema.setPolicyNo(iSchema.getPolicyNo());
		prpJplanFeeSchema.setSerialNo(iSchema.getSerialNo());
		prpJplanFeeSchema.setPayRefReason(iSchema.getPayRefReason());
		prpJplanFeeSchema.setClaimNo(iSchema.getClaimNo());

		prpJplanFeeSchema.setClassCode(iSchema.getClassCode());
		prpJplanFeeSchema.setRiskCode(iSchema.getRiskCode());
		prpJplanFeeSchema.setContractNo(iSchema.getContractNo());

		prpJplanFeeSchema.setAppliCode(iSchema.getAppliCode());
		prpJplanFeeSchema.setAppliName(iSchema.getAppliName());
		prpJplanFeeSchema.setInsuredCode(iSchema.getInsuredCode());
		prpJplanFeeSchema.setInsuredName(iSchema.getInsuredName());

		prpJplanFeeSchema.setStartDate(iSchema.getStartDate());

		prpJplanFeeSchema.setEndDate(iSchema.getEndDate());
		prpJplanFeeSchema.setValidDate(iSchema.getValidDate());
		prpJplanFeeSchema.setPayNo(iSchema.getPayNo());

		prpJplanFeeSchema.setCurrency1(iSchema.getCurrency1());
		prpJplanFeeSchema.setPlanFee(iSchema.getPlanFee());

		prpJplanFeeSchema.setPlanDate(iSchema.getPlanDate());

		prpJplanFeeSchema.setComCode(iSchema.getComCode());
		prpJplanFeeSchema.setMakeCom(iSchema.getMakeCom());

		prpJplanFeeSchema.setAgentCode(iSchema.getAgentCode());
		prpJplanFeeSchema.setHandler1Code(iSchema.getHandler1Code());
		prpJplanFeeSchema.setHandlerCode(iSchema.getHandlerCode());

		prpJplanFeeSchema.setUnderWriteDate(iSchema.getUnderWriteDate());
		prpJplanFeeSchema.setCoinsFlag(iSchema.getCoinsFlag());
		prpJplanFeeSchema.setCoinsCode(iSchema.getCoinsCode());
		prpJplanFeeSchema.setCoinsName(iSchema.getCoinsName());
		prpJplanFeeSchema.setCoinsType(iSchema.getCoinsType());

		prpJplanFeeSchema.setCenterCode(iSchema.getCenterCode());
		prpJplanFeeSchema.setBranchCode(iSchema.getBranchCode());
		prpJplanFeeSchema.setAccBookType(iSchema.getAccBookType());
		prpJplanFeeSchema.setAccBookCode(iSchema.getAccBookCode());
		prpJplanFeeSchema.setYearMonth(iSchema.getYearMonth());
		prpJplanFeeSchema.setVoucherNo(iSchema.getVoucherNo());
		prpJplanFeeSchema.setExchangeRate(iSchema.getExchangeRate());

		prpJplanFeeSchema.setPlanFeeCNY(iSchema.getPlanFeeCNY());
		prpJplanFeeSchema.setPayRefFee(iSchema.getPayRefFee());
		prpJplanFeeSchema.setRealPayRefFee(iSchema.getRealPayRefFee());
		prpJplanFeeSchema.setFlag(iSchema.getFlag());
		prpJplanFeeSchema.setBusinessNature(iSchema.getBusinessNature());
		prpJplanFeeSchema.setOthFlag(iSchema.getOthFlag());
		prpJplanFeeSchema.setCarNatureCode(iSchema.getCarNatureCode());
		prpJplanFeeSchema.setCarProperty(iSchema.getCarProperty());
		prpJplanFeeSchema.setUseNatureCode(iSchema.getUseNatureCode());
		prpJplanFeeSchema.setPayComCode(iSchema.getPayComCode());
		prpJplanFeeSchema.setBusinessType(iSchema.getBusinessType());
		prpJplanFeeSchema.setBusinessType1(iSchema.getBusinessType1());
		prpJplanFeeSchema.setComName(iSchema.getComName());
		prpJplanFeeSchema.setRecoverySerialNo(iSchema.getRecoverySerialNo());
		prpJplanFeeSchema.setPayrefState(iSchema.getPayrefState());
		prpJplanFeeSchema.setNtplanfee(iSchema.getNtplanfee());
		prpJplanFeeSchema.setVatax(iSchema.getVatax());
		prpJplanFeeSchema.setDutyratio(iSchema.getDutyratio());

		return prpJplanFeeSchema;
	}

	/**
	 * 退回业务复制之前数据，标记为负数
	 */
	public void copyPlusBLPrpJplanFeeCoins() throws Exception {
		PrpJplanFeeCoinsSchema prpJplanFeeSchema;
		if ((this.getSize() > 0)) {
			// The size is taken once before the loop, so the copies appended inside it are not
			// visited again: with 2 rows the loop runs for indexes 0 and 1 and ends with 4 rows,
			// the copies at indexes 2 and 3.
			int length = this.getSize();
			prpJplanFeeSchema = new PrpJplanFeeCoinsSchema();
			for (int i = 0; i < length; i++) {
				prpJplanFeeSchema = new PrpJplanFeeCoinsSchema();

				prpJplanFeeSchema = this.copyCoinsSchema(this.getArr(i));
				// Each listed PayRefReason code is replaced by its counterpart code on the copy;
				// any other code is carried over unchanged. Only one mapping can apply because no
				// target code is itself a source code.
				if ("GP81".equals(prpJplanFeeSchema.getPayRefReason())) {
					prpJplanFeeSchema.setPayRefReason("GP83");
				}
				if ("GP91".equals(prpJplanFeeSchema.getPayRefReason())) {
					prpJplanFeeSchema.setPayRefReason("GP93");
				}
				if ("GE81".equals(prpJplanFeeSchema.getPayRefReason())) {
					prpJplanFeeSchema.setPayRefReason("GE83");
				}
				if ("GS60".equals(prpJplanFeeSchema.getPayRefReason())) {
					prpJplanFeeSchema.setPayRefReason("GS93");
				}
				if ("RD3".equals(prpJplanFeeSchema.getPayRefReason())) {
					prpJplanFeeSchema.setPayRefReason("GS3");
				}
				if ("RD4".equals(prpJplanFeeSchema.getPayRefReason())) {
					prpJplanFeeSchema.setPayRefReason("GS4");
				}
				if ("RD5".equals(prpJplanFeeSchema.getPayRefReason())) {
					prpJplanFeeSchema.setPayRefReason("GS5");
				}
				if ("RD6".equals(prpJplanFeeSchema.getPayRefReason())) {
					prpJplanFeeSchema.setPayRefReason("GS6");
				}
				if ("RD7".equals(prpJplanFeeSchema.getPayRefReason())) {
					prpJplanFeeSchema.setPayRefReason("GS7");
				}

				// The copy's PlanFee is negated and stored as text, e.g. "150.0" becomes "-150.0".
				// A value parseDouble cannot read throws and ends the loop, leaving any copies
				// appended so far in the list.
				prpJplanFeeSchema.setPlanFee(-Double.parseDouble(prpJplanFeeSchema.getPlanFee()) + "");
				
				// A present Ntplanfee is negated like PlanFee; a null or empty one takes the
				// PlanFee value, which is already negated at this point.
				if(null != prpJplanFeeSchema.getNtplanfee() && !"".equals(prpJplanFeeSchema.getNtplanfee())){
					prpJplanFeeSchema.setNtplanfee(-Double.parseDouble(prpJplanFeeSchema.getNtplanfee()) + "");
				}else{
					prpJplanFeeSchema.setNtplanfee(prpJplanFeeSchema.getPlanFee());
				}
				
				// A present Vatax is negated; a null or empty one becomes "0" so later numeric
				// reads of the copy do not fail on an empty value.
				if(null != prpJplanFeeSchema.getVatax() && !"".equals(prpJplanFeeSchema.getVatax())){
					prpJplanFeeSchema.setVatax(-Double.parseDouble(prpJplanFeeSchema.getVatax()) + "");
				}else{
					prpJplanFeeSchema.setVatax("0");
				}
				
				prpJplanFeeSchema.setDutyratio(prpJplanFeeSchema.getDutyratio()); 
				
				// The negated copy goes to the end of the list, after all originals, so a
				// following save inserts originals and copies together.
				this.setArr(prpJplanFeeSchema);
			}
		}
	}

	/**
	 * 批量生成凭证，方式6
	 * 
	 * @param iAccBookType
	 *            账类
	 * @param iAccBookCode
	 *            账套
	 * @param iCenterCode
	 *            核算中心
	 * @param iBranchCode
	 *            核算单位
	 * @param iDate
	 *            计提日期，例如2003-01-31
	 * @param iOperatorCode
	 *            制单人
	 */
	public void transAccountNoCoins(String iAccBookType, String iAccBookCode,
			String iCenterCode, String iBranchCode, String iDate,
			String iOperatorCode) throws UserException, Exception {
		// Runs the voucher phase for every company under iCenterCode, then the article phase on a
		// second connection. If the voucher phase throws, the article phase never runs.
		DbPool dbpool = new DbPool();

		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLAccBookBranch blAccBookBranch = null;
		// Picks companies with CenterFlag 1 or 2 and ValidStatus 1, and Str.convertString appends
		// the ComCode condition built from iCenterCode.
		String strWherePart = " CenterFlag IN ('1','2') AND ValidStatus='1'  ";

		// 按核算中心生成凭证
		strWherePart += Str.convertString("ComCode", iCenterCode, "=");

		try {
			blPrpDcompany.query(dbpool, strWherePart, 0);

			for (int i = 0; i < blPrpDcompany.getSize(); i++) {
				// The iBranchCode argument is overwritten with each company's ComCode, so the
				// branches processed come from the company query rather than from the caller.
				iBranchCode = blPrpDcompany.getArr(i).getComCode();

				// 查询账套和账类
				if (iAccBookType.equals("")) {
					// An empty book type is replaced once by the configured ACCBOOKTYPE and that
					// value is then kept for every later company in the loop.
					iAccBookType = SysConst.getProperty("ACCBOOKTYPE");
				}

				// A fresh BLAccBookBranch is loaded per company with its book-and-currency rows,
				// and transAccountNoCoins below walks each of those rows.
				blAccBookBranch = new BLAccBookBranch();
				blAccBookBranch.queryBookCurrency(dbpool, iAccBookType,
						iAccBookCode, iCenterCode, iBranchCode);

				// Each company is committed on its own, so when a later company fails only its
				// work is rolled back and companies already committed stay posted.
				dbpool.beginTransaction();
				PaymentLogger.printData("转入从共保方挂账] 核算单位代码 ==\t" + iBranchCode);
				transAccountNoCoins(dbpool, blAccBookBranch, iDate,
							iOperatorCode);
				PaymentLogger.printData("转入从共保方挂账] 核算单位代码 ==\t" + iBranchCode);
				dbpool.commitTransaction();
			}

		} catch (UserException ue) {
			// The stack trace is printed and the same UserException is rethrown after the current
			// company's transaction is rolled back.
			dbpool.rollbackTransaction();

			ue.printStackTrace();

			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();

			throw e;
		} finally {
			dbpool.close();
		}
		
		// Article maintenance uses its own pool and transaction, so a failure here rolls back both
		// article steps without touching vouchers already committed above.
		DbPool dbpool1 = new DbPool();

		dbpool1.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

		try {
			dbpool1.beginTransaction();
			PaymentLogger.printData("每月月初备份prpjplanfee表，用来保监会报送取应收保费 开始\t");
			PaymentLogger.printData("每月月初备份prpjplanfee表，用来保监会报送取应收保费 结束\t");
			
			PaymentLogger.printData("自动增加员工专项 开始\t");
			// 自动增加员工专项
			autoAddUserArticle(dbpool1);
			PaymentLogger.printData("自动增加员工专项  结束\t");
			
			PaymentLogger.printData("自动增加部门专项 开始\t");
			// 自动增加部门专项
			autoAddDeptArticle(dbpool1);
			PaymentLogger.printData("自动增加部门专项 结束\t");
			dbpool1.commitTransaction();

		} catch (Exception e) {
			dbpool1.rollbackTransaction();
			throw e;
		} finally {
			dbpool1.close();
		}
	}
	/**
	 * 按核算单位生成从共保方挂账凭证，并回写共保应收应付表中的凭证信息
	 * 
	 * @param dbpool
	 * @param blAccBookBranch
	 * @param iDate
	 * @param iOperatorCode
	 * @throws UserException
	 * @throws Exception
	 */

	public void transAccountNoCoins(DbPool dbpool,
			BLAccBookBranch blAccBookBranch, String iDate, String iOperatorCode)
			throws UserException, Exception {
		// Rejects a missing date or one not shaped as four, two and two digits joined by hyphens
		// before any SQL is built, because the substrings taken below assume exactly that layout.
		if (iDate == null || !iDate.matches("\\d{4}-\\d{2}-\\d{2}")) {
			throw new IllegalArgumentException("计提日期格式应为yyyy-MM-dd: " + iDate);
		}
		// Keeps the year and month of iDate and sets the day to 01, so the month start and iDate
		// bound the premium window used in the queries below.
		String strPreDate = iDate.substring(0, 7) + "-01";// 计提日期所在月初
		String strWherePart = "";
		String strWherePart1 = "";
		String strWherePart3 = "";
		String strSQL = "";
		String strAccBookType = "";// 挂账账类
		SysConfig.getProperty("DBTYPE");
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		String strBranchCode = "";
		String strCurrency = ""; // 币别
		String strWherePart_ygz = "";

		try {
			// Each book-branch row names a branch, a currency (read from its Flag) and a book
			// type; each row yields its own query, voucher and write-back, sharing the caller's
			// transaction.
			for (int i = 0; i < blAccBookBranch.getSize(); i++) {
				strBranchCode = blAccBookBranch.getArr(i).getBranchCode();
				strCurrency = blAccBookBranch.getArr(i).getFlag();
				strAccBookType = blAccBookBranch.getArr(i).getAccBookType();
				// In the condition built next, the Decode calls map a null printdate or payrefdate
				// to a far-future value so that Least picks the earliest real date among
				// printdate, startdate and payrefdate. Rows with a matching prpjpayrefreccoins
				// record are taken when that date falls in the month window; rows without one are
				// taken when startdate falls in it.
				strWherePart = " 1 = 1 ";
				// 只取计提月份内的GV11、GV31保费
				strWherePart_ygz = " 1 = 1 "
						+ " AND  Prpjplanfee.Contractno IS NULL"
						+ " AND (Exists ("
						+ "  Select 1 From prpjpayrefreccoins "
						+ " prpjpayrefrec Where Prpjplanfee.Certitype = prpjpayrefrec.certitype And"
						+ "   Prpjplanfee.Certino = prpjpayrefrec.certino And"
						+ "   Prpjplanfee.Serialno = prpjpayrefrec.serialno And"
						+ "   Prpjplanfee.Payrefreason = prpjpayrefrec.payrefreason And"
						+ "   Prpjplanfee.Certitype = 'T' And Prpjplanfee.Payrefreason In ('GV11','GV31') and"
						+ "   Least(Decode(printdate,Null,to_date('9999-12-31','yyyy-MM-dd'),printdate), "
						+ "       startdate, "
						+ "       Decode(payrefdate,Null,to_date('9999-12-31','yyyy-MM-dd'),payrefdate)) <= To_Date('"
						+ iDate + "', 'yyyy-MM-dd') And "
						+ "     Least(Decode(printdate,Null,to_date('9999-12-31','yyyy-MM-dd'),printdate), "
						+ "       startdate, "
						+ "       Decode(payrefdate,Null,to_date('9999-12-31','yyyy-MM-dd'),payrefdate)) >= To_Date('"
						+ strPreDate + "', 'yyyy-MM-dd')) "

						// 保单
						+ " OR (Not Exists ( "
						+ " Select 1 From prpjpayrefreccoins prpjpayrefrec Where Prpjplanfee.Certitype = prpjpayrefrec.certitype And "
						+ " Prpjplanfee.Certino = prpjpayrefrec.certino And  "
						+ " Prpjplanfee.Serialno = prpjpayrefrec.serialno And  "
						+ " Prpjplanfee.Payrefreason = prpjpayrefrec.payrefreason "
						+ " ) And Prpjplanfee.Certitype = 'T'  "
						+ " And Prpjplanfee.Payrefreason In ('GV11','GV31') and "
						+ " Prpjplanfee.Startdate<= To_Date('" + iDate
						+ "', 'yyyy-MM-dd') And "
						+ " Prpjplanfee.Startdate >= To_Date('" + strPreDate
						+ "', 'yyyy-MM-dd')"
						+ "))";

				// 按核算单位向下查询机构
				UIPrpDcompanyAction uiPrpDcompanyAction = new UIPrpDcompanyAction();
				// The returned text is placed inside an SQL IN list below, so it acts as a set of
				// company codes for this branch and the units under it.
				String Comcodes = uiPrpDcompanyAction
						.RecursionDownComCode(strBranchCode, "");
				blPrpDcompany.query(" comcode='" + strBranchCode + "'");
				// The branch's own company row decides two things below: whether more companies
				// are added to the set and which BusinessType1 rows are picked.
				String Flag = blPrpDcompany.getArr(0).getFlag();
				// For Flag 2, the set also takes every company in the tree under this branch's
				// upper company, except that upper company itself, following only rows whose
				// Serviceflag is 1.
				if ("2".equals(Flag)) {
					Comcodes += " union all ";
					Comcodes += "  SELECT ComCode  ";
					Comcodes += "  FROM PrpDcompany  ";
					Comcodes += "  where comcode !=(select uppercomcode from prpdcompany where comcode = '"
							+ strBranchCode + "')";
					Comcodes += "       START WITH ComCode = (select uppercomcode from prpdcompany  where comcode = '"
							+ strBranchCode + "') ";
					Comcodes += "       CONNECT BY PRIOR ComCode = UpperComcode ";
					Comcodes += "       and prior comcode != comcode and Serviceflag = '1'";
				}
				// This branch-scoped condition is applied to both condition strings, but the
				// grouped query and the write-back only use the one derived from strWherePart_ygz.
				strWherePart += " AND ComCode IN (" + Comcodes + ")"; // 按核算单位向下生成凭证(包括下属机构)
				strWherePart_ygz += " AND ComCode IN (" + Comcodes + ")";

				// 排除YAB1险种
				strWherePart += " AND RiskCode!='YAB1'";
				strWherePart_ygz += " AND RiskCode!='YAB1'"; 
				// Restricts to rows not yet posted, i.e. with a null VoucherNo or VoucherNo '0'.
				// Because the update below reuses this same condition, rows already given a
				// voucher are neither selected nor rewritten.
				strWherePart1 = strWherePart_ygz + " AND (VoucherNo IS NULL OR VoucherNo='0')"; 
				// Book type 01 posts one currency per book row, so rows are filtered by that row's
				// currency; other book types take every currency and convert it below.
				if (strAccBookType.equals("01")) {
					strWherePart1 += " AND Currency1='" + strCurrency + "'"; // 按币别查询
				}

				// 按机构标志区分业务类型
				if ("2".equals(Flag)) {
					// Flag 2 branches take only BusinessType1 01 rows and every other branch takes
					// the rest, so each row falls to one kind of branch.
					strWherePart1 += " AND BusinessType1 ='01' ";
				} else {
					strWherePart1 += " AND BusinessType1 !='01' ";
				}

				// Drops GV11 rows whose policy, and GV31 rows whose endorsement, has a header row
				// with underwriteflag 4 in prpcmain or prpphead.
				strWherePart3 = " and ((certitype in ('T') and payrefreason = 'GV11' and not exists (select 'x' from prpcmain where policyno=certino and underwriteflag='4')) ";
				strWherePart3 += " or (certitype in ('T') and payrefreason = 'GV31' and not exists (select 'x' from prpphead where endorseno=certino and underwriteflag='4')))";

				// 按保单查询，结果按保单、业务品种、标识代码生成会计凭证
				strSQL = "SELECT CertiType,CertiNo,SerialNo,PayRefReason,ClassCode,RiskCode,"
						+ "ComCode,Handler1Code,Currency1,SUM(NtPlanFee) AS NtPlanFee,"
						+ "CarNatureCode,CoinsCode,businesstype1 "
						+ " FROM PrpJplanFeecoins PrpJplanFee "
						+ "WHERE "
						+ strWherePart1 + strWherePart3
						+ " GROUP BY CertiType,CertiNo,SerialNo,PayRefReason,"
						+ "ClassCode,RiskCode,ComCode,Handler1Code,Currency1,CarNatureCode,CoinsCode,businesstype1";
				
				// Both the payment log and standard output receive the full SQL text before it
				// runs.
				PaymentLogger.printData("[从共保方挂账查询执行前 ]\t" + strSQL);
				System.out.println("---从共保方挂账查询执行前-------------------"+strSQL);

				PrpJplanFeeCoinsSchema schema = null;

				// The shared list is emptied for each book-branch row, so AccVoucherCreate only
				// sees this branch's grouped rows.
				initArr();

				ResultSet rs = dbpool.query(strSQL);
				
				PaymentLogger.printData("[从共保方挂账查询执行后]\t" );

				while (rs.next()) {
					// Each grouped row becomes one schema whose PlanFee holds the summed
					// NtPlanFee, not the gross PlanFee, and whose Flag is set to 0; fields not
					// selected stay unset.
					schema = new PrpJplanFeeCoinsSchema();

					schema.setCertiType(rs.getString("CertiType"));
					schema.setCertiNo(rs.getString("CertiNo"));
					schema.setSerialNo(rs.getString("SerialNo"));
					schema.setPayRefReason(rs.getString("PayRefReason"));
					schema.setClassCode(rs.getString("ClassCode"));
					schema.setRiskCode(rs.getString("RiskCode"));
					schema.setComCode(rs.getString("ComCode"));
					schema.setHandler1Code(rs.getString("Handler1Code"));
					schema.setCurrency1(rs.getString("Currency1"));
					schema.setPlanFee(rs.getDouble("NtPlanFee")
							+ "");
					schema.setCarNatureCode(rs.getString("CarNatureCode"));
					schema.setCoinsCode(rs.getString("CoinsCode"));
					schema.setFlag("0");
					schema.setBusinessType1(rs.getString("businesstype1"));

					setArr(schema);
				}
				rs.close();

				// Rate 1.0 holds for every book type except 02, where each row's currency is
				// converted to CNY at the rate PubTools returns for iDate.
				double dblExchRate = 1.0;
				double dblPlanFeeCNY = 0.0;

				for (int j = 0; j < getSize(); j++) {
					if (strAccBookType.equals("02")) {
						dblExchRate = PubTools.getExchangeRate(dbpool,
								getArr(j).getCurrency1(), "CNY", iDate);
					}

					getArr(j).setExchangeRate("" + dblExchRate);

					// PlanFeeCNY is the summed fee times the rate, passed through Str.round to 8
					// and then 2 places; e.g. 100.5 at rate 6.8 gives 683.4, and at rate 1.0 the
					// value stays 100.5.
					dblPlanFeeCNY = Double.parseDouble(getArr(j).getPlanFee())
							* dblExchRate;
					dblPlanFeeCNY = Str.round(Str.round(dblPlanFeeCNY, 8), 2);

					getArr(j).setPlanFeeCNY("" + dblPlanFeeCNY);
				}

				// 生成会计凭证
				AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();

				// The voucher header takes book type, book code, center and branch from the
				// current book-branch row, with type 1, generation way 6 and status flag 1.
				accMainVoucherSchema.setAccBookType(blAccBookBranch.getArr(i)
						.getAccBookType());
				accMainVoucherSchema.setAccBookCode(blAccBookBranch.getArr(i)
						.getAccBookCode());
				accMainVoucherSchema.setCenterCode(blAccBookBranch.getArr(i)
						.getCenterCode());
				accMainVoucherSchema.setBranchCode(blAccBookBranch.getArr(i)
						.getBranchCode());
				accMainVoucherSchema.setVoucherType("1"); // 请参见数据代码表T_Account
				accMainVoucherSchema.setGenerateWay("6"); // 请参见数据代码表T_Account
				accMainVoucherSchema.setVoucherDate(iDate);
				// YearMonth joins the year (characters 0-3) and month (characters 5-6) of iDate
				// with no separator, giving a six-digit yyyyMM value.
				accMainVoucherSchema.setYearMonth(iDate.substring(0, 4)
						+ iDate.substring(5, 7));
				accMainVoucherSchema.setOperatorBranch(blAccBookBranch
						.getArr(i).getCenterCode());
				accMainVoucherSchema.setOperatorCode(iOperatorCode);
				accMainVoucherSchema.setVoucherFlag("1");
				accMainVoucherSchema.setAuxNumber("0");

				// 设置计提数组
				AccVoucherCreate accVoucherCreate = new AccVoucherCreate();
				// AccVoucherCreate is handed this object, so it reads the list filled above; the
				// list must not change between here and the write-back.
				accVoucherCreate.setBLPrpJplanFeeCoins(this);

				// 生成凭证
				PaymentLogger.printData("生成财务凭证前\t");
				// The voucher is created on the caller's pool, inside the same transaction as the
				// write-back, so a later failure rolls both back together when the caller rolls
				// back.
				accVoucherCreate.createVoucherNoCoins(dbpool, accMainVoucherSchema);
				PaymentLogger.printData("生成财务凭证后\t");

				// 存放会计凭证
				blAccMainVoucher.setArr(accMainVoucherSchema);

				// 更新应收应付表
				String strVoucherNo = accMainVoucherSchema.getVoucherNo();

				// Writes the voucher back one grouped row at a time. The key columns match the
				// GROUP BY columns, apart from Handler1Code, CarNatureCode and BusinessType1, and
				// the same conditions used for the select are appended, so every unposted detail
				// row behind a group receives the same voucher number, rate and PlanFeeCNY.
				for (int j = 0; j < getSize(); j++) {
					strSQL = "UPDATE PrpJplanFeecoins Prpjplanfee"
							+ " SET AccBookType=?,AccBookCode=?,CenterCode=?,BranchCode=?,YearMonth=?,VoucherNo=?,ExchangeRate=?,PlanFeeCNY=?"
							+ " WHERE CertiType=? AND CertiNo=? AND SerialNo=? AND PayRefReason=?"
							+ " AND ClassCode=? AND RiskCode=? AND ComCode=? AND Currency1=? AND CoinsCode=? AND "
							+ strWherePart1;
					// strWherePart1 contains no placeholders, so the 17 parameters are always 8
					// SET values followed by 9 key values in this order.
					int index = 1;

					dbpool.prepareStatement(strSQL);
					dbpool.setString(index++, accMainVoucherSchema
							.getAccBookType());
					dbpool.setString(index++, accMainVoucherSchema
							.getAccBookCode());
					dbpool
							.setString(index++, accMainVoucherSchema
									.getCenterCode());
					dbpool.setString(index++, accMainVoucherSchema
							.getBranchCode());
					dbpool.setString(index++, accMainVoucherSchema
							.getYearMonth());
					dbpool
							.setString(index++, accMainVoucherSchema
									.getVoucherNo());
					// The rate is stored as text on the schema and parsed back to a double here,
					// while PlanFeeCNY is bound as its text form.
					dbpool.setDouble(index++, Double.parseDouble(getArr(j).getExchangeRate()));
					dbpool.setString(index++, getArr(j).getPlanFeeCNY());
					dbpool.setString(index++, getArr(j).getCertiType());
					dbpool.setString(index++, getArr(j).getCertiNo());
					dbpool.setInt(index++, getArr(j).getSerialNo());
					dbpool.setString(index++, getArr(j).getPayRefReason());
					dbpool.setString(index++, getArr(j).getClassCode());
					dbpool.setString(index++, getArr(j).getRiskCode());
					dbpool.setString(index++, getArr(j).getComCode());
					dbpool.setString(index++, getArr(j).getCurrency1());
					dbpool.setString(index++, getArr(j).getCoinsCode());

					// Each row uses its own prepared statement, closed right after the update, so
					// no statement stays open across iterations.
					dbpool.executePreparedUpdate();
					dbpool.closePreparedStatement();
					
					PaymentLogger.printData("回写应收应付表中的凭证信息\t" + strSQL);
				}
				// The branch, currency and voucher number are written to the payment log and also
				// to the class logger at error level.
				PaymentLogger.printData("生成从共保方扣税凭证\t"  + strBranchCode
						+ "-" + strCurrency + " " + strVoucherNo);
				logger
						.error("生成从共保方扣税凭证 " + strBranchCode + "-" + strCurrency
								+ " " + strVoucherNo);

			}
		} catch (java.lang.NumberFormatException e) {
			// Every branch of the catch logs the method signature with the exception and rethrows
			// it unchanged; no rollback happens here, since the transaction belongs to the caller.
			logger
					.error(
							"transAccountNoCoins(DbPool, BLAccBookBranch, String, String)",
							e);

			throw e;
		} catch (SQLException e) {
			logger
					.error(
							"transAccountNoCoins(DbPool, BLAccBookBranch, String, String)",
							e);

			throw e;
		} catch (UserException e) {
			logger
					.error(
							"transAccountNoCoins(DbPool, BLAccBookBranch, String, String)",
							e);

			throw e;
		} catch (Exception e) {
			logger
					.error(
							"transAccountNoCoins(DbPool, BLAccBookBranch, String, String)",
							e);

			throw e;
		}
	}


	/**
	 * 自动增加用户专项
	 * 
	 * @param dbpool
	 * @throws Exception
	 */
	private void autoAddUserArticle(DbPool dbpool) throws Exception {
		// Creates a YG-prefixed article for each user that lacks one and writes that code onto the
		// user row.
		BLPrpDuser blPrpDuser = new BLPrpDuser();

		// Picks users with no ArticleCode and no existing article whose code is YG followed by the
		// user code.
		blPrpDuser
				.query("ArticleCode is NULL and not exists (select 1 from acccenterarticle c where 1 = 1 and c.articlecode like 'YG%' and substr(c.articlecode, 3) = usercode) ");

		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		List accCenterArticleList = new ArrayList();
		String strUserArticle = "";
		String strSql = "update prpduser set articlecode = ? where usercode = ?";
		
		// The update is prepared once on the shared pool and every user adds one batch entry; the
		// batch runs after the article inserts.
		dbpool.prepareStatement(strSql);

		for (int i = 0; i < blPrpDuser.getSize(); i++) {
			PrpDuserSchema prpDuserSchema = new PrpDuserSchema();

			prpDuserSchema = blPrpDuser.getArr(i);
			strUserArticle += "YG" + prpDuserSchema.getUserCode() + ",";

			// The article is filed under the center code BLPrpDcompany returns for the user's
			// company.
			String strCenterCode = blPrpDcompany.getCenterCode(prpDuserSchema
					.getComCode());
			AccCenterArticleSchema accCenterArticleSchema = new AccCenterArticleSchema();

			accCenterArticleSchema.setCenterCode(strCenterCode);
			accCenterArticleSchema.setArticleCode("YG"
					+ prpDuserSchema.getUserCode());
			accCenterArticleSchema.setArticleName(prpDuserSchema.getUserName());
			accCenterArticleSchema.setEndFlag("2");
			accCenterArticleSchema.setFlowDirection("0");
			accCenterArticleSchema.setStartDate("2008-01-01");
			accCenterArticleSchema.setValidStatus("1");
			accCenterArticleSchema.setAdjustFlag("0");

			// The article is queued for insert only when isExistAccCent returns true, yet the
			// user's ArticleCode is batched for update either way.
			if (isExistAccCent(prpDuserSchema.getUserCode(), strCenterCode)) {
				accCenterArticleList.add(accCenterArticleSchema);
			}

			dbpool.setString(1, "YG" + prpDuserSchema.getUserCode());
			dbpool.setString(2, prpDuserSchema.getUserCode());
			dbpool.addBatch();
		}

		// 插入员工专项信息
		BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
		
		// The queued articles are inserted before the batch runs, so article rows exist by the
		// time the user rows point at them.
		blAccCenterArticle.insertAll(accCenterArticleList);
		
		// 更新员工的专项代码
		dbpool.executePreparedUpdateBatch();
		
		if (strUserArticle.length() > 0) {
			logger.info("自动增加员工专项: " + strUserArticle);
		}
	}

	/**
	 * 自动增加部门专项
	 * 
	 * @param dbpool
	 * @throws Exception
	 */
	private void autoAddDeptArticle(DbPool dbpool) throws Exception {
		// Does for companies what autoAddUserArticle does for users, with a BM prefix and the
		// company code.
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		String strDeptArticle = "";

		// Only companies with a null centerflag, no ArticleCode and no BM article for their code
		// are taken, so accounting centers are skipped.
		blPrpDcompany
				.query("centerflag is null and articlecode is null and not exists (select 1 from acccenterarticle c where 1 = 1 and c.articlecode like 'BM%' and substr(c.articlecode, 3) = comcode)");

		// 准备专项信息
		List accCenterArticleList = new ArrayList();

		// 更新部门专项
		String strSql = "update prpdcompany set articlecode = ? where comcode = ?";
		
		dbpool.prepareStatement(strSql);

		for (int i = 0; i < blPrpDcompany.getSize(); i++) {
			PrpDcompanySchema prpDcompanySchema = blPrpDcompany.getArr(i);

			strDeptArticle += "BM" + prpDcompanySchema.getComCode() + ",";

			String strCenterCode = blPrpDcompany.getCenterCode(prpDcompanySchema
					.getComCode());
			AccCenterArticleSchema accCenterArticleSchema = new AccCenterArticleSchema();

			accCenterArticleSchema.setCenterCode(strCenterCode);
			accCenterArticleSchema.setArticleCode("BM"
					+ prpDcompanySchema.getComCode());
			accCenterArticleSchema.setArticleName(prpDcompanySchema.getComCName());
			accCenterArticleSchema.setEndFlag("2");
			accCenterArticleSchema.setFlowDirection("0");
			accCenterArticleSchema.setStartDate("2008-01-01");
			accCenterArticleSchema.setValidStatus("1");
			accCenterArticleSchema.setAdjustFlag("0");
			// Unlike the user version, every company found is queued for insert without a further
			// existence check.
			accCenterArticleList.add(accCenterArticleSchema);

			dbpool.setString(1, "BM" + prpDcompanySchema.getComCode());
			dbpool.setString(2, prpDcompanySchema.getComCode());
			dbpool.addBatch();
		}

		BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();

		// Articles are inserted first and the company update batch runs afterwards, matching the
		// order used for users.
		blAccCenterArticle.insertAll(accCenterArticleList);

		// 更新机构的专项代码
		dbpool.executePreparedUpdateBatch();

		if (strDeptArticle.length() > 0) {
			logger.info("自动增加部门专项: " + strDeptArticle);
		}
	}

	/**
	 * 判断该核算中心下是否尚无该用户的专项
	 * 
	 * @param usercode
	 * @param centercode
	 * @return 不存在时返回true
	 * @throws Exception
	 */
	public boolean isExistAccCent(String usercode, String centercode)
			throws Exception {
		// Looks for this user with a null ArticleCode while some article at the given center has a
		// code whose text from the third character equals the user code. Finding no such user
		// yields true, which autoAddUserArticle reads as permission to insert the YG article.
		boolean flag = false;
		BLPrpDuser blPrpDuser = new BLPrpDuser();
		blPrpDuser
				.query("ArticleCode is NULL and "
						+ " exists (Select 1 From Acccenterarticle Acc Where "
						+ "Substr(Acc.Articlecode, 3) = Prpduser.Usercode and "
						+ "centercode='" + centercode + "') and usercode ='"
						+ usercode + "'");
		// Zero matches gives true and one or more gives false; the center code and user code are
		// embedded in the condition as quoted text.
		if (blPrpDuser.getSize() == 0) {
			flag = true;
		}
		return flag;
	}

	public static void main(String[] args) {
	}
}
