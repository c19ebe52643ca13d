/*
 * Keeps an in-memory Vector of PrpJplanFeeKindHisSchema rows and fills it from the
 * PrpJplanFeeKindHis table through many query variants. Most of them append a caller-supplied SQL
 * fragment to a fixed statement, then map rows either through
 * DBPrpJplanFeeKindHis.findByConditions or by hand from a ResultSet. Most query methods reset or
 * replace the list first, so each call normally discards earlier results; getPrpJCheck is the
 * exception and only appends. The save and update methods write the current list back one row at a
 * time. Methods that take a DbPool run on the caller's connection and leave the transaction and
 * closing to it, while their pool-less twins open PAYMENTDATASOURCE, delegate and close in
 * finally. A further group drives settlement work: reversing third-party payments, generating
 * vouchers for survey fees and for a class-05 run, and creating accounting-centre articles for
 * users and departments.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.account.blsvr.BLAccBankAccount;
import com.sylarix.account.blsvr.BLAccBookBranch;
import com.sylarix.account.blsvr.BLAccCenterArticle;
import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.schema.AccCenterArticleSchema;
import com.sylarix.function.insutil.ui.control.action.UIPrpDcompanyAction;
import com.sylarix.payfor.until.ThirdPayPKLogger;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.sff.dbsvr.DBPrpJplanFeeKindHis;
import com.sylarix.sff.interf.AccVoucherDixCreate;
import com.sylarix.sff.pub.PageQuery;
import com.sylarix.sff.pub.PaymentLogger;
import com.sylarix.sff.schema.AutoSettleFeeSchema;
import com.sylarix.sff.schema.PrpJpayRefDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sff.schema.PrpJplanFeeKindHisSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utiall.schema.PrpDuserSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJplanFeeKindHis {

	/**
	 * The shared result list behind getArr, getSize, remove, save and update. Queries replace the
	 * Vector object itself, through initArr or through the Vector that findByConditions returns,
	 * rather than clearing it. A reference taken from getSchemas before a new query therefore
	 * keeps the old rows.
	 */
	@SuppressWarnings("unchecked")
	private Vector schemas = new Vector();

	private static Log logger = LogFactory
			.getLog(com.sylarix.sff.blsvr.BLPrpJplanFeeKindHis.class);

	/**
	 * Created with each instance; within this class it is only handed out by getBLAccMainVoucher.
	 */
	private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();

	public BLPrpJplanFeeKindHis() {
	}

	/**
	 * 设置Vector的初始状态，必须调用。
	 * 
	 */
	public void initArr() throws Exception {
		// Swaps in a fresh Vector instead of calling clear, so a list previously returned by
		// getSchemas is left intact.
		schemas = new Vector();
	}

	/**
	 * 设置Vector里的一个超类。
	 * 
	 * @param iPrpJplanFeeKindSchem
	 *            PrpJplanFeeKindSchem 设置Vector的子类schem。
	 */
	@SuppressWarnings("unchecked")
	public void setArr(PrpJplanFeeKindHisSchema iPrpJplanFeeKindSchem)
			throws Exception {
		try {
			// Appends at the end. Duplicates and null are accepted because Vector allows both, and
			// the catch passes the same exception on unchanged.
			schemas.add(iPrpJplanFeeKindSchem);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 获得第index行的schema。
	 * 
	 * @param index
	 *            第index行
	 * @return PrpJplanFeeKindSchema
	 */
	public PrpJplanFeeKindHisSchema getArr(int index) throws Exception {
		PrpJplanFeeKindHisSchema schema = null;
		try {
			// The cast assumes every element is a PrpJplanFeeKindHisSchema. An index outside
			// 0..size-1 makes Vector.get throw ArrayIndexOutOfBoundsException, which reaches the
			// caller as is.
			schema = (PrpJplanFeeKindHisSchema) schemas.get(index);
			return schema;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 获取Vector类。
	 * 
	 * @return Vector
	 */
	public Vector getSchemas() throws Exception {
		// Returns the live field, not a copy, so rows the caller adds or edits through it are what
		// save and update later write.
		return schemas;
	}

	/**
	 * 移除Vector中第index行数据。
	 * 
	 * @param int index
	 */
	public void remove(int index) throws Exception {
		try {
			// Vector.remove shifts every later row down one place, so a caller removing while
			// looping forward must not advance the index after a removal.
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 返回Vector中含有数据的行数。
	 * 
	 * @return int
	 */
	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 * 按<I>iWherePart</I>中条件做单表查询。
	 * 
	 * @param iWherePart
	 *            String iWherePart = "RiskCode = '1000001010102" " );
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// The limit comes from the QUERY_LIMIT_COUNT property after trim. A non-numeric value
		// makes Integer.parseInt throw before any database work starts.
		this.query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 按<I>iWherePart</I>中条件做单表查询。
	 * 
	 * @param iWherePart
	 *            String iWherePart = "RiskCode = '1000001010102" " );
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException,
			Exception {
		String strSqlStatement = "";
		DBPrpJplanFeeKindHis dbPrpJplanFeeKindHis = new DBPrpJplanFeeKindHis();
		// A limit of zero or less skips the count entirely. Otherwise getCount runs first with the
		// same condition; for example, 501 matching rows against a limit of 500 raise
		// UserException -98/-1003.
		if (iLimitCount > 0) {
			if (dbPrpJplanFeeKindHis.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003,
						"BLPrpJplanFeeKindHis.query", "查询结果个数超过系统限制");
			}
		}
		// The reset comes only after the limit check has passed, so a rejected query leaves the
		// previous results in the list.
		initArr();
		// iWherePart goes in verbatim after WHERE, so it must be a complete condition. It may also
		// carry a trailing ORDER BY, which is how getBasicInformation sorts its rows.
		strSqlStatement = " SELECT * FROM PrpJplanFeeKindHis WHERE "
				+ iWherePart;
		schemas = dbPrpJplanFeeKindHis.findByConditions(strSqlStatement);
	}

	/**
	 * 按<I>iWherePart</I>中条件做单表查询
	 * 
	 * @param iWherePart
	 *            String iWherePart
	 * @param iOrderBy
	 *            String iOrderBy
	 */
	public void queryPremiumRef(String iWherePart, String iOrderBy,
			String iDateWhere) throws Exception {

		// Totals PlanFee and the collected fee for each ComCode, Currency1, AgentCode and
		// Handler1Code as at the cut-off date iDateWhere. View d sums prpjpayrefrec payments dated
		// after the cut-off for each certificate, type, reason and serial number. Subtracting that
		// sum, with nvl turning "no later payment" into 0, backs out later collections:
		// realpayreffee 1000 with 300 paid after the date counts as 700. iDateWhere must be a
		// yyyy-mm-dd value, because it sits inside Oracle DATE '...' literals.
		String strSQL = "select /*+first_rows*/ a.Currency1, a.ComCode, a.agentcode, a.handler1code, SUM(a.planfee) as PlanFee, "
				+ "SUM(((a.realpayreffee - nvl(d.payreffee, 0)))) as RealPayRefFee "
				+ "from PrpJplanFeeKindHis a,  "
				+ "(select rf.certino,"
				+ "                                                                                                        rf.certitype,"
				+ "                                                                                               rf.payrefreason,"
				+ "                                                                                            rf.serialno, "
				+ "                                                                                                sum(rf.payreffee) as payreffee  "
				+ "                                                                         from prpjpayrefrec rf                                                                                       where rf.payrefdate > date'"
				+ iDateWhere
				+ "'                        "
				+ "           and certitype in ('P','E') and payrefreason in ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3',  "
				+ "         'RS4', 'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6', 'RS7','PS7')                                                    "
				+ "          group by rf.certino, rf.certitype, rf.payrefreason,rf.serialno) d    "
				+ " where a.certino = d.certino(+)						"
				+ "    and a.certitype = d.certitype(+)        "
				+ "    and a.serialno=d.serialno(+)            "
				+ "  and not exists(select 1 from prpphead ph where ph.policyno=a.policyno "
				+"		and ph.endortype='19' and  ph.Underwriteflag In('1','3') "
            	+"	    And greatest(ph.validdate,ph.underwriteenddate)<=Date'"+iDateWhere+"')"
				+ "  and a.payrefreason = d.payrefreason(+) and " + iWherePart
				+ "  and a.payrefreason in ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3',"
				+ "       'RS4', 'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6', 'RS7','PS7')"
				+" and (						"
                +" ("
                +"  a.certitype = 'P'                                                                                                                                "
                +"    and  greatest( a.underwritedate,a.startdate)  <=Date'"+iDateWhere+"'            "
                +"    and exists (select 1 from prpcmain  where policyno=a.certino and underwriteflag in ('1','3'))                                                   "
                +"   )                                                                                                                                                " 
                +"  or                                                                                                                                                " 
                +"  (a.certitype = 'E' and greatest(a.validdate,a.underwritedate) <=Date'"+iDateWhere+"' "
                +"    and exists (select 1 from prpphead  where endorseno=a.certino and underwriteflag in ('1','3'))                                                  "
                +"   ))   "
                + " group by a.comcode ,a.Currency1,a.agentcode,a.handler1code";
				// Rows pass only if the policy has no prpphead endorsement of type '19' with
				// underwriteflag 1 or 3 effective by the cut-off. 'P' rows also need
				// greatest(underwritedate, startdate) on or before the cut-off and an underwritten
				// prpcmain row; 'E' rows need the same test on validdate and a prpphead row.
				// iOrderBy follows the GROUP BY, so it may name only grouped columns or the
				// PlanFee/RealPayRefFee aliases.
				strSQL +=    " order by " + iOrderBy;
		initArr();
		// The pool is opened inside the try so that every failure path below reaches the close
		// calls.
		DbPool dbpool = new DbPool();

		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJplanFeeKindHisSchema schema = null;
			System.err.println("11111111strat");
			ResultSet resultSet = dbpool.query(strSQL);
			System.err.println("222222222endt");
			while (resultSet.next()) {
				schema = new PrpJplanFeeKindHisSchema();
				schema.setCurrency1(resultSet.getString("Currency1"));
				schema.setComCode(resultSet.getString("ComCode"));
				schema.setAgentCode(resultSet.getString("AgentCode"));
				schema.setHandler1Code(resultSet.getString("Handler1Code"));
				// getDouble returns 0 for SQL NULL, so an empty sum is stored as "0.0". Amounts
				// become Double.toString text: 1234.5 stays "1234.5", but 10000000 becomes
				// "1.0E7".
				schema.setPlanFee("" + resultSet.getDouble("PlanFee"));
				schema.setRealPayRefFee(""
						+ resultSet.getDouble("RealPayRefFee"));
				setArr(schema);
			}
			resultSet.close();
			// Closed here on success and again in finally; the finally call is the one that still
			// runs when resultSet.close throws.
			dbpool.close();
		} catch (java.sql.SQLException sqlException) {
			// Each catch closes the pool and rethrows the same object, so callers see the original
			// exception type.
			dbpool.close();
			// 对SQL错误进行处理
			throw sqlException;
		} catch (javax.naming.NamingException namingException) {
			dbpool.close();
			// 对JNDI错误进行处理
			throw namingException;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 按<I>iWherePart</I>中条件做单表查询
	 * 
	 * @param iWherePart
	 *            String iWherePart
	 * @param strStartDateEnd
	 *            String 统计截止日期
	 */
	public void queryPremiumRefList(String iWherePart,
			String iDateWhere, String strStartDateEnd)
			throws Exception {

		// Gives the same cut-off arithmetic as queryPremiumRef, one row per plan item rather than
		// grouped totals, with strStartDateEnd as the cut-off throughout. accountType buckets the
		// age in days (cut-off minus startdate): up to 90 is '1', up to 182.5 is '2', up to 365 is
		// '3', up to 1095 is '4', and above that '5'. CASE takes the first true branch, so exactly
		// 90 days gives '1' and 200 days gives '3'.
		String strSqlStatement = "select a.certitype,a.certino, a.policyno,a.payno,a.startdate, a.serialno,a.payrefreason, "
			+"a.riskcode,a.insuredname,a.currency1, a.agentcode, a.handler1code, "
			+"a.planfee as PlanFee, SUM(((a.realpayreffee - nvl(d.payreffee, 0)))) as RealPayRefFee, "
			+" a.plandate,   "
			+" case when date '"
			+ strStartDateEnd
			+ "' - a.startdate <= 90 then  '1'   when date   '"
			+ strStartDateEnd
			+ "' - a.startdate between 90 and 365 / 2 then   '2'  "
			+" when date   '"
			+ strStartDateEnd
			+ "' - a.startdate between 365 / 2 and 365 then   '3' "
			+" when date   '"
			+ strStartDateEnd
			+ "' - a.startdate between 365 and 365*3 then  '4'  "
			+" when date  '"
			+ strStartDateEnd
			+ "' - a.startdate >365*3 then  '5'  end as accountType  "
			+" from PrpJplanFeeKindHis a,     "
			+" (select rf.certino,                                                                                        " 
		    +" rf.certitype,                                                                                "
		    +" rf.payrefreason,                                                                            "
		    +" rf.serialno,                                                                                 "
		    +" sum(rf.payreffee) as payreffee                     "
		    +"      from prpjpayrefrec rf                                                                             "
		    +" where rf.payrefdate > date'"+strStartDateEnd+"'                        "
	         +"        and certitype in ('P','E') and payrefreason in ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3',  "
	         +"       'RS4', 'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6', 'RS7','PS7')                                                    "
	         +"       group by rf.certino, rf.certitype, rf.payrefreason,rf.serialno) d where "
			+ iWherePart
			+ "  and  a.certino = d.certino(+)						"
			+ "    and a.certitype = d.certitype(+)        "
			+ "    and a.payrefreason = d.payrefreason(+)  "
			+ "    and a.serialno=d.serialno(+)            "
			+ "   and not exists(select 1 from prpphead ph where ph.policyno=a.policyno "
			+"		and ph.endortype='19' and  ph.Underwriteflag In('1','3') "
        	+"	    And greatest(ph.validdate,ph.underwriteenddate)<=Date'"+strStartDateEnd+"')"
			+ "  and a.payrefreason in ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3',"
			+ "       'RS4', 'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6', 'RS7','PS7')"
			+" and (						"
            +" ("
            +"  a.certitype = 'P'                                                                                                                                "
            +"    and  greatest( a.underwritedate,a.startdate)  <=Date'"+strStartDateEnd+"'            "
            +"    and exists (select 1 from prpcmain  where policyno=a.certino and underwriteflag in ('1','3'))                                                   "
            +"   )                                                                                                                                                " 
            +"  or                                                                                                                                                " 
            +"  (a.certitype = 'E' and greatest(a.validdate,a.underwritedate) <=Date'"+strStartDateEnd+"' "
            +"    and exists (select 1 from prpphead  where endorseno=a.certino and underwriteflag in ('1','3'))                                                  "
            +"   ))                                                                                                                                                "
			+"group by a.certitype,a.certino, a.policyno,a.payno,a.startdate,a.serialno,a.payrefreason,a.riskcode,a.insuredname,a.currency1,a.agentcode,a.handler1code,PlanFee,a.plandate ";
		// Sorting by policy, instalment, type, certificate and start date keeps all rows of one
		// policy instalment next to each other.
		strSqlStatement = strSqlStatement + " order by a.policyno,a.payno,a.certitype,a.certino,a.startdate ";
		initArr();
		DbPool dbpool = new DbPool();

		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJplanFeeKindHisSchema schema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next()) {
				schema = new PrpJplanFeeKindHisSchema();
				schema.setCertiType(resultSet.getString("CertiType"));
				schema.setCertiNo(resultSet.getString("CertiNo"));
				schema.setPolicyNo(resultSet.getString("PolicyNo"));
				schema.setPayNo(resultSet.getString("PayNo"));
				schema.setSerialNo(resultSet.getString("SerialNo"));
				schema.setPayRefReason(resultSet.getString("PayRefReason"));
				schema.setRiskCode(resultSet.getString("RiskCode"));
				schema.setInsuredName(resultSet.getString("InsuredName"));
				schema.setCurrency1(resultSet.getString("Currency1"));
				schema.setAgentCode(resultSet.getString("AgentCode"));
				schema.setHandler1Code(resultSet.getString("Handler1Code"));
				schema.setPlanFee("" + resultSet.getDouble("PlanFee"));
				schema.setRealPayRefFee("" + resultSet.getDouble("RealPayRefFee"));
				// java.sql.Date prints as yyyy-mm-dd. A NULL date comes back as null and the
				// concatenation then stores the four letters "null".
				schema.setStartDate("" + resultSet.getDate("StartDate"));
				schema.setPlanDate( "" + resultSet.getDate("PlanDate"));
				// If startdate is NULL, every CASE comparison is unknown and accountType is NULL,
				// which is stored as the text "null". A negative age still satisfies "<= 90" and
				// lands in '1'.
				schema.setAccountType("" + resultSet.getString("accountType"));
				setArr(schema);
			}
			resultSet.close();
			dbpool.close();
		} catch (java.sql.SQLException sqlException) {
			dbpool.close();
			// 对SQL错误进行处理
			throw sqlException;
		} catch (javax.naming.NamingException namingException) {
			dbpool.close();
			// 对JNDI错误进行处理
			throw namingException;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}    

	/**
	 * 按<I>iWherePart</I>中条件做单表查询
	 * 
	 * @param iWherePart
	 *            String iWherePart
	 * @param iOrderBy
	 *            String iOrderBy
	 */
	public void queryPremiumRefOff(String iWherePart, String iOrderBy,
			String iDateWhere) throws Exception {

		// Totals grouped like queryRef, but joined to prpcmain. Here iDateWhere is a whole SQL
		// condition on prpjpayrefrec, not a date. Collected amounts are payreffee divided by that
		// record's exchangerate, with decode giving 0 when no payment joins: 700 at rate 7 adds
		// 100. The test substr(othflag,4,1) != '1' also drops policies whose othflag is NULL or
		// shorter than four characters, because the comparison is then unknown.
		String strSqlStatement = "select PrpJplanFeeKindHis.Currency1,PrpJplanFeeKindHis.comcode,  "
			+"PrpJplanFeeKindHis.agentcode,  "
			+"PrpJplanFeeKindHis.handler1code,sum(PrpJplanFeeKindHis.planfee) as planfee,  "
			+"sum(decode(b.payreffee,null,0,b.payreffee/b.exchangerate)) as RealPayRefFee  "
			+"from PrpJplanFeeKindHis ,(select * from prpjpayrefrec where " + iDateWhere + ") b,prpcmain "
			+" where PrpJplanFeeKindHis.policyno=prpcmain.policyno "
			+" and substr(prpcmain.othflag,4,1)!='1' "
		    +" and PrpJplanFeeKindHis.certitype=b.certitype(+) "
			+"  and PrpJplanFeeKindHis.certino=b.certino(+) "
		    +" and PrpJplanFeeKindHis.serialno=b.serialno(+) "
		    +" and PrpJplanFeeKindHis.payrefreason=b.payrefreason(+) "
			+" and " + iWherePart
		    +" group by PrpJplanFeeKindHis.Currency1,PrpJplanFeeKindHis.comcode,PrpJplanFeeKindHis.agentcode, "
		    +" PrpJplanFeeKindHis.handler1code ";
		initArr();
		DbPool dbpool = new DbPool();

		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJplanFeeKindHisSchema schema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next()) {
				schema = new PrpJplanFeeKindHisSchema();
				schema.setCurrency1(resultSet.getString("Currency1"));
				schema.setComCode(resultSet.getString("ComCode"));
				schema.setAgentCode(resultSet.getString("AgentCode"));
				schema.setHandler1Code(resultSet.getString("Handler1Code"));
				schema.setPlanFee("" + resultSet.getDouble("PlanFee"));
				schema.setRealPayRefFee("" + resultSet.getDouble("RealPayRefFee"));
				setArr(schema);
			}
			resultSet.close();
			dbpool.close();
		} catch (java.sql.SQLException sqlException) {
			dbpool.close();
			// 对SQL错误进行处理
			throw sqlException;
		} catch (javax.naming.NamingException namingException) {
			dbpool.close();
			// 对JNDI错误进行处理
			throw namingException;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}    
	

	/**
	 * 获取明细金额合计
	 * 
	 * @param iWherePart
	 *            查询条件
	 */
	public void querySum(String iWherePart) throws Exception {
		// Opens its own pool and hands it to the pool variant, which produces the single summary
		// row.
		initArr();
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			querySum(dbpool, iWherePart);
			dbpool.close();
		} catch (java.sql.SQLException sqlException) {
			dbpool.close();
			// 对SQL错误进行处理
			throw sqlException;
		} catch (javax.naming.NamingException namingException) {
			dbpool.close();
			// 对JNDI错误进行处理
			throw namingException;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 获取明细金额合计
	 * 
	 * @param dbpool
	 *            DbPool dbpool
	 * @param iWherePart
	 *            查询条件
	 */
	public void querySum(DbPool dbpool, String iWherePart) throws Exception {
		// An aggregate without GROUP BY yields exactly one row even when nothing matches. Its NULL
		// sums read back as 0.0, so on success the list always holds one entry.
		String strSQL = " SELECT SUM(PlanFee) PlanFee,SUM(RealPayRefFee) AS RealPayRefFee FROM PrpJplanFeeKindHis WHERE "
				+ iWherePart;
		// On DB2, " with ur" is appended after the caller's condition (uncommitted-read
		// isolation), so that condition must be able to end the statement.
		String dbType = SysConfig.getProperty("DBTYPE");
		if ("DB2".equals(dbType)) {
			strSQL += " with ur";
		}
		initArr();

		PrpJplanFeeKindHisSchema schema = null;
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			schema = new PrpJplanFeeKindHisSchema();
			// Columns are read by position: first the PlanFee sum, then the RealPayRefFee sum.
			schema.setPlanFee(resultSet.getDouble(1) + "");
			schema.setRealPayRefFee(resultSet.getDouble(2) + "");
			setArr(schema);
		}
		resultSet.close();
	}


	/**
	 * 按<I>iWherePart</I>中条件做单表查询
	 * 
	 * @param iWherePart
	 *            String iWherePart
	 * @param iOrderBy
	 *            String iOrderBy
	 */
	public void queryRef(String iWherePart, String iOrderBy, String iDateWhere)
			throws Exception {

		// Per-group totals of PlanFee and of prpjpayrefrec payments converted by exchangerate.
		// iDateWhere is a complete condition for the inline view, such as a payrefdate range.
		// Unlike the *Off variants there is no prpcmain filter.
		String strSQL = "select PrpJplanFeeKindHis.Currency1,PrpJplanFeeKindHis.comcode,"
				+ "PrpJplanFeeKindHis.agentcode, PrpJplanFeeKindHis.handler1code, "
				+ "sum(PrpJplanFeeKindHis.planfee) as PlanFee, "
				+ "sum(decode(b.payreffee,null,0,b.payreffee/b.exchangerate)) "
				+ "as RealPayRefFee  from PrpJplanFeeKindHis ,(select * from prpjpayrefrec where "
				+ iDateWhere + ") b ";
		// The (+) outer joins on type, certificate, serial number and reason keep plan rows that
		// have no payment in the view; decode then counts such rows as 0.
		strSQL = strSQL + " where PrpJplanFeeKindHis.certitype=b.certitype(+) "
				+ " and PrpJplanFeeKindHis.certino=b.certino(+) "
				+ " and PrpJplanFeeKindHis.serialno=b.serialno(+) "
				+ " and PrpJplanFeeKindHis.payrefreason=b.payrefreason(+) "
				+ " and " + iWherePart
				+ " group by PrpJplanFeeKindHis.Currency1,PrpJplanFeeKindHis.comcode,"
				+ "PrpJplanFeeKindHis.agentcode,"
				+ "PrpJplanFeeKindHis.handler1code ";
		strSQL = strSQL + " order by " + iOrderBy;
		initArr();
		DbPool dbpool = new DbPool();

		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJplanFeeKindHisSchema schema = null;
			ResultSet resultSet = dbpool.query(strSQL);
			while (resultSet.next()) {
				schema = new PrpJplanFeeKindHisSchema();
				schema.setCurrency1(resultSet.getString("Currency1"));
				schema.setComCode(resultSet.getString("ComCode"));
				schema.setAgentCode(resultSet.getString("AgentCode"));
				schema.setHandler1Code(resultSet.getString("Handler1Code"));
				schema.setPlanFee("" + resultSet.getDouble("PlanFee"));
				schema.setRealPayRefFee(""
						+ resultSet.getDouble("RealPayRefFee"));
				setArr(schema);
			}
			resultSet.close();
			dbpool.close();
		} catch (java.sql.SQLException sqlException) {
			dbpool.close();
			// 对SQL错误进行处理
			throw sqlException;
		} catch (javax.naming.NamingException namingException) {
			dbpool.close();
			// 对JNDI错误进行处理
			throw namingException;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 按<I>iWherePart</I>中条件做单表查询
	 * 
	 * @param iWherePart
	 *            String iWherePart
	 * @param iOrderBy
	 *            String iOrderBy
	 */
	public void queryPay(String iWherePart, String iOrderBy, String iDateWhere)
			throws Exception {

		// Builds the same statement, grouping and ordering as queryRef, with iDateWhere again a
		// full condition on prpjpayrefrec.
		String strSqlStatement = "select PrpJplanFeeKindHis.Currency1,PrpJplanFeeKindHis.comcode,"
				+ "PrpJplanFeeKindHis.agentcode, PrpJplanFeeKindHis.handler1code, "
				+ "sum(PrpJplanFeeKindHis.planfee) as PlanFee, "
				+ "sum(decode(b.payreffee,null,0,b.payreffee/b.exchangerate)) "
				+ "as RealPayRefFee  from PrpJplanFeeKindHis ,(select * from prpjpayrefrec where "
				+ iDateWhere + ") b ";
		strSqlStatement = strSqlStatement + " where PrpJplanFeeKindHis.certitype=b.certitype(+) "
				+ " and PrpJplanFeeKindHis.certino=b.certino(+) "
				+ " and PrpJplanFeeKindHis.serialno=b.serialno(+) "
				+ " and PrpJplanFeeKindHis.payrefreason=b.payrefreason(+) "
				+ " and " + iWherePart
				+ " group by PrpJplanFeeKindHis.Currency1,PrpJplanFeeKindHis.comcode,"
				+ "PrpJplanFeeKindHis.agentcode,"
				+ "PrpJplanFeeKindHis.handler1code ";
		strSqlStatement = strSqlStatement + " order by " + iOrderBy;
		initArr();
		DbPool dbpool = new DbPool();

		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJplanFeeKindHisSchema schema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next()) {
				schema = new PrpJplanFeeKindHisSchema();
				schema.setCurrency1(resultSet.getString("Currency1"));
				schema.setComCode(resultSet.getString("ComCode"));
				schema.setAgentCode(resultSet.getString("AgentCode"));
				schema.setHandler1Code(resultSet.getString("Handler1Code"));
				schema.setPlanFee("" + resultSet.getDouble("PlanFee"));
				schema.setRealPayRefFee(""
						+ resultSet.getDouble("RealPayRefFee"));
				setArr(schema);
			}
			resultSet.close();
			dbpool.close();
		} catch (java.sql.SQLException sqlException) {
			dbpool.close();
			// 对SQL错误进行处理
			throw sqlException;
		} catch (javax.naming.NamingException namingException) {
			dbpool.close();
			// 对JNDI错误进行处理
			throw namingException;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 按<I>iWherePart</I>中条件做单表查询
	 * 
	 * @param iWherePart
	 *            String iWherePart
	 * @param iOrderBy
	 *            String iOrderBy
	 */
	public void queryRefOff(String iWherePart, String iOrderBy,
			String iDateWhere) throws Exception {

		// Builds the same statement as queryPremiumRefOff: the prpcmain join excludes policies
		// with '1' in the fourth othflag position, or with othflag NULL or shorter, and results
		// are grouped by currency, company, agent and handler without ordering.
		String strSqlStatement = "select PrpJplanFeeKindHis.Currency1,PrpJplanFeeKindHis.comcode,"
				+ "PrpJplanFeeKindHis.agentcode,PrpJplanFeeKindHis.handler1code, "
				+ "sum(PrpJplanFeeKindHis.planfee) as planfee, "
				+ "sum(decode(b.payreffee,null,0,b.payreffee/b.exchangerate)) "
				+ "as RealPayRefFee  from PrpJplanFeeKindHis ,(select * from prpjpayrefrec where "
				+ iDateWhere + ") b,prpcmain ";
		strSqlStatement = strSqlStatement + " where PrpJplanFeeKindHis.policyno=prpcmain.policyno "
				+" and substr(prpcmain.othflag,4,1)!='1' "
				+" and PrpJplanFeeKindHis.certitype=b.certitype(+) "
				+" and PrpJplanFeeKindHis.certino=b.certino(+) "
				+" and PrpJplanFeeKindHis.serialno=b.serialno(+) "
				+" and PrpJplanFeeKindHis.payrefreason=b.payrefreason(+) "
				+" and " + iWherePart
				+" group by PrpJplanFeeKindHis.Currency1,PrpJplanFeeKindHis.comcode,PrpJplanFeeKindHis.agentcode,"
				+" PrpJplanFeeKindHis.handler1code ";
		initArr();
		DbPool dbpool = new DbPool();

		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			PrpJplanFeeKindHisSchema schema = null;
			ResultSet resultSet = dbpool.query(strSqlStatement);
			while (resultSet.next()) {
				schema = new PrpJplanFeeKindHisSchema();
				schema.setCurrency1(resultSet.getString("Currency1"));
				schema.setComCode(resultSet.getString("ComCode"));
				schema.setAgentCode(resultSet.getString("AgentCode"));
				schema.setHandler1Code(resultSet.getString("Handler1Code"));
				schema.setPlanFee("" + resultSet.getDouble("PlanFee"));
				schema.setRealPayRefFee(""
						+ resultSet.getDouble("RealPayRefFee"));
				setArr(schema);
			}
			resultSet.close();
			dbpool.close();
		} catch (java.sql.SQLException sqlException) {
			dbpool.close();
			// 对SQL错误进行处理
			throw sqlException;
		} catch (javax.naming.NamingException namingException) {
			dbpool.close();
			// 对JNDI错误进行处理
			throw namingException;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}    

	/**
	 * 按<I>iWherePart</I>中条件做单表查询,并查询相关联的表
	 * 
	 * @param iWherePart
	 *            String iWherePart = "RiskCode = '1000001010102" " );
	 */
	public void queryWithSelf(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJplanFeeKindHis dbPrpJplanFeeKindHis = new DBPrpJplanFeeKindHis();
		if (iLimitCount > 0) {
			if (dbPrpJplanFeeKindHis.getCount(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003,
						"BLPrpJpayRefMain.queryWithSelf");
		}
		initArr();
		// Self-join of A and B on CertiNo, PolicyNo and SerialNo. iWherePart may constrain either
		// alias, for example a condition on B selects every A row that shares those keys with a
		// matching B row. DISTINCT removes repeats when several B rows match one A row.
		strSqlStatement = " SELECT distinct A.* FROM PrpJplanFeeKindHis A,"
				+ "PrpJplanFeeKindHis B WHERE A.CertiNo=B.CertiNo and A.PolicyNo=B.PolicyNo and A.SerialNo=B.SerialNo AND "
				+ iWherePart;
		schemas = dbPrpJplanFeeKindHis.findByConditions(strSqlStatement);
	}

	/**
	 * 查询与其相关联的PrpJpayRefRec记录
	 * 
	 * @param iWherePart
	 *            String iWherePart
	 * @param iLimitCount
	 *            int
	 */
	public void queryWithRec(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJplanFeeKindHis dbPrpJplanFeeKindHis = new DBPrpJplanFeeKindHis();
		if (iLimitCount > 0) {
			if (dbPrpJplanFeeKindHis.getCount(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003,
						"BLPrpJpayRefMain.queryWithRec");
		}
		initArr();
		// Inner join on type, certificate, serial number and reason, so only plan rows with at
		// least one payment record are returned. DISTINCT collapses a row that has several
		// records.
		strSqlStatement = " SELECT distinct PrpJplanFeeKindHis.* FROM PrpJplanFeeKindHis ,"
				+ "PrpJpayRefRec WHERE PrpJplanFeeKindHis.CertiType=PrpJpayRefRec.CertiType  "
				+ "and PrpJplanFeeKindHis.CertiNo=PrpJpayRefRec.CertiNo  and PrpJplanFeeKindHis.SerialNo=PrpJpayRefRec.SerialNo  "
				+ "and PrpJplanFeeKindHis.PayRefReason=PrpJpayRefRec.PayRefReason and " + iWherePart;

		schemas = dbPrpJplanFeeKindHis.findByConditions(strSqlStatement);
	}

	/**
	 * 收付费通知书打印。
	 * 
	 * @param iWherePart
	 *            查询条件
	 */
	public void queryPrint(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		// After loading, each row with a nonzero PayRefFee has PlanFee replaced by PlanFee minus
		// PayRefFee; 500 and 200 give "300.0". The change exists only in memory. A null or empty
		// PayRefFee makes parseDouble throw.
		query(iWherePart, iLimitCount);
		for (int i = 0; i < this.getSize(); i++) {
			if(Double.parseDouble(this.getArr(i).getPayRefFee())!=0){
				this.getArr(i).setPlanFee(""+ (Double.parseDouble(this.getArr(i).getPlanFee())-Double
						.parseDouble(this.getArr(i).getPayRefFee())));
			}
		}
	}

	/**
	 * 查询汇率二次计算相关的数据信息。
	 * 
	 * @param iWherePart
	 *            查询条件
	 * @param iLimitCount
	 *            查询的最多记录数量
	 */
	public void queryComm(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		DbPool dbpool = new DbPool();
		// The pool is opened before the try, and the finally closes it once the delegated query
		// ends.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			queryComm(dbpool, iWherePart, iLimitCount);
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 查询汇率二次计算相关的数据信息。
	 * 
	 * @param dbpool
	 *            DbPool
	 * @param iWherePart
	 *            查询条件
	 * @param iLimitCount
	 *            查询的最多记录数量
	 */
	public void queryComm(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSQL = "";
		DBPrpJplanFeeKindHis dbPrpJplanFeeKindHis = new DBPrpJplanFeeKindHis();
		if (iLimitCount > 0) {
			if (dbPrpJplanFeeKindHis.getCount(dbpool, iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003,
						"BLPrpJplanFeeKindHis.query", "查询结果个数超过系统限制");
			}
		}
		initArr();

		// Pairs each row with a partner B of type P or E that has the same CertiNo and SerialNo,
		// the same third character of PayRefReason, and a nonzero RealPayRefFee. B's PlanFee is
		// returned under the alias PlanFeeCNY and B's RealPayRefFee under ExchangeRate, which is
		// how the setters below receive them.
		strSQL = "SELECT DISTINCT PrpJplanFeeKindHis.CertiType,PrpJplanFeeKindHis.CertiNo,"
				+ "PrpJplanFeeKindHis.PolicyNo,PrpJplanFeeKindHis.SerialNo,"
				+ "PrpJplanFeeKindHis.PayRefReason,PrpJplanFeeKindHis.BusinessNature,"
				+ "PrpJplanFeeKindHis.AgentCode,PrpJplanFeeKindHis.RiskCode,"
				+ "PrpJplanFeeKindHis.AppliName,PrpJplanFeeKindHis.Handler1Code,"
				+ "PrpJplanFeeKindHis.StartDate,PrpJplanFeeKindHis.PayNo,"
				+ "PrpJplanFeeKindHis.ContractNo,PrpJplanFeeKindHis.Currency1,"
				+ "PrpJplanFeeKindHis.PlanFee,PrpJplanFeeKindHis.PayRefFee,"
				+ "PrpJplanFeeKindHis.RealPayRefFee,PrpJplanFeeKindHis.OthFlag,PrpJplanFeeKindHis.CoinsFlag,PrpJplanFeeKindHis.CoinsName,"
				+ "B.PlanFee AS PlanFeeCNY,B.RealPayRefFee AS ExchangeRate "
				+ "FROM PrpJplanFeeKindHis,PrpJplanFeeKindHis B "
				+ "WHERE PrpJplanFeeKindHis.CertiNo=B.CertiNo "
				+ "AND PrpJplanFeeKindHis.SerialNo=B.SerialNo "
				+ "AND SUBSTR(PrpJplanFeeKindHis.Payrefreason,3,1)=SUBSTR(B.Payrefreason,3,1)  "
				+ "AND B.CertiType IN ('P','E') "
				+ "AND B.RealPayRefFee!=0  " + "AND " + iWherePart;

		ResultSet rs = dbpool.query(strSQL);
		PrpJplanFeeKindHisSchema schema = null;
		double dblThisFee = 0;

		while (rs.next()) {
			schema = new PrpJplanFeeKindHisSchema();

			schema.setCertiType(rs.getString("CertiType"));
			schema.setCertiNo(rs.getString("CertiNo"));
			schema.setPolicyNo(rs.getString("PolicyNo"));
			// getInt turns a NULL SerialNo or PayNo into 0, stored as "0".
			schema.setSerialNo("" + rs.getInt("SerialNo"));
			schema.setPayRefReason(rs.getString("PayRefReason"));
			schema.setBusinessNature(rs.getString("BusinessNature"));
			schema.setAgentCode(rs.getString("AgentCode"));
			schema.setRiskCode(rs.getString("RiskCode"));
			schema.setAppliName(rs.getString("AppliName"));
			schema.setHandler1Code(rs.getString("Handler1Code"));
			schema.setStartDate("" + rs.getDate("StartDate"));
			schema.setPayNo("" + rs.getInt("PayNo"));
			schema.setContractNo(rs.getString("ContractNo"));
			schema.setCurrency1(rs.getString("Currency1"));
			schema.setPlanFee("" + rs.getDouble("PlanFee"));
			schema.setPayRefFee("" + rs.getDouble("PayRefFee"));
			schema.setRealPayRefFee("" + rs.getDouble("RealPayRefFee"));
			schema.setOthFlag(rs.getString("OthFlag"));
			schema.setCoinsFlag(rs.getString("CoinsFlag"));
			schema.setCoinsName(rs.getString("CoinsName"));
			schema.setPlanFeeCNY("" + rs.getDouble("PlanFeeCNY"));
			schema.setExchangeRate("" + rs.getDouble("ExchangeRate"));

			// Recomputes the amount as ExchangeRate / PlanFeeCNY × PlanFee − PayRefFee. With 700,
			// 100, 50 and 300 this gives 7 × 50 − 300 = 50. With a PayRefFee of 350 it gives 0.
			dblThisFee = (rs.getDouble("ExchangeRate") / rs
					.getDouble("PlanFeeCNY"))
					* rs.getDouble("PlanFee") - rs.getDouble("PayRefFee");

			// Only rows whose difference rounds to something other than 0.00 at two places are
			// kept; fully converted rows are left out of the list.
			if (Str.round(dblThisFee, 2) != 0) {
				setArr(schema);
			}
		}
		rs.close();
	}

	/**
	 * 收付费数据打印。
	 * 
	 * @param iWherePart
	 *            查询条件(PrpJPlanFee.CertiType='P' and PrpJPlanFee.SerialNo=1)
	 * @param iRecWherePart
	 *            收付费通知书记录的查询条件(待审、已审、P、C)
	 * @param iOthWherePart
	 *            其他的查询条件
	 * @param iLimitCount
	 *            系统允许获取的数据的最大行数
	 */
	public void queryFeePrint(String iWherePart, String iRecWherePart,
			String iOthWherePart, int iLimitCount) throws UserException,
			Exception {
		String strSqlStatement = "";
		DBPrpJplanFeeKindHis dbPrpJplanFeeKindHis = new DBPrpJplanFeeKindHis();
		if (iLimitCount > 0) {
			if (dbPrpJplanFeeKindHis.getCount(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003,
						"BLPrpJpayRefMain.queryPrint");
		}

		initArr();
		// PrpJpayRefRec is outer-joined on CertiNo alone. The PrpCmain join drops policies whose
		// fourth OthFlag character is '1', and also those where that character is missing.
		// iWherePart sits between AND clauses, so it must be a bare condition.
		strSqlStatement = " SELECT DISTINCT PrpJplanFeeKindHis.* FROM PrpJplanFeeKindHis "
				+ ",PrpCmain ,PrpJpayRefRec WHERE PrpJplanFeeKindHis.PolicyNo=PrpCmain.PolicyNo AND "
				+" SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND "
				+ iWherePart
				+ " AND PrpJplanFeeKindHis.CertiNo=PrpJPayRefRec.Certino(+) ";

		// iRecWherePart must not be null. When it is non-empty, a CertiType IN ('P','E') filter is
		// added and the fragment follows directly, so the fragment has to begin with its own AND.
		// Because these filters lack (+), they also remove plan rows that have no payment record.
		if (!iRecWherePart.equals(""))
			strSqlStatement = strSqlStatement
					+ "AND PrpJpayRefRec.CertiType IN ('P','E') "
					+ iRecWherePart;

		// iOthWherePart is appended last and unchanged; it can be empty, further AND conditions,
		// or an ORDER BY.
		strSqlStatement = strSqlStatement + iOthWherePart;

		schemas = dbPrpJplanFeeKindHis.findByConditions(strSqlStatement);
	}

	/**
	 * 按<I>iWherePart</I>中条件做单表查询。
	 * 
	 * @param dbpool
	 *            DbPool dbpool
	 * @param iWherePart
	 *            String iWherePart = "RiskCode = '1000001010102" " );
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		// Same as the pool-less query, except the count and the select both run on the caller's
		// connection.
		this.query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 按<I>iWherePart</I>中条件做单表查询。
	 * 
	 * @param dbpool
	 *            DbPool dbpool
	 * @param iWherePart
	 *            String iWherePart = "RiskCode = '1000001010102" " );
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJplanFeeKindHis dbPrpJplanFeeKindHis = new DBPrpJplanFeeKindHis();
		if (iLimitCount > 0) {
			// The limit check uses the pool-aware getCount, so it sees any uncommitted changes
			// made earlier in the caller's transaction.
			if (dbPrpJplanFeeKindHis.getCount(dbpool, iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003,
						"BLPrpJplanFeeKindHis.query");
			}
		}
		initArr();
		strSqlStatement = " SELECT * FROM PrpJplanFeeKindHis WHERE "
				+ iWherePart;
		schemas = dbPrpJplanFeeKindHis.findByConditions(dbpool,
				strSqlStatement);
	}

	/**
	 * 分页查询 queryPageList
	 * 
	 */
	public void query(String iWherePart, int intPageNum, int intPageCount)
			throws UserException, Exception {
		DbPool dbpool = new DbPool();
		// Opened before the try; the finally releases it after the paged query, whether that
		// succeeds or throws.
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
	 * 分页查询 queryPageList
	 * 
	 */
	public void query(DbPool dbpool, String iWherePart, int intPageNum,
			int intPageCount) throws UserException, Exception {
		String strSqlStatement = "";
		int intStartNum = 0;
		int intEndNum = 0;
		// Page numbers start at 1. Page 3 with 20 rows per page gives a start of 40 and an end of
		// 60. Page 0 would give a negative start.
		intStartNum = (intPageNum - 1) * intPageCount;
		intEndNum = intPageNum * intPageCount;

		DBPrpJplanFeeKindHis dbPrpJplanFeeKindHis = new DBPrpJplanFeeKindHis();
		initArr();
		strSqlStatement = "Select * " + "From PrpJplanFeeKindHis Where "
				+ iWherePart;
		// PagedStatementFactory wraps the statement with these bounds and orders by PolicyNo, so
		// pages follow policy order whatever iWherePart contains.
		strSqlStatement = PagedStatementFactory.getInstance()
				.getPagedStatementWithOrderBy(strSqlStatement, intStartNum,
						intEndNum, "PolicyNo");

		schemas = dbPrpJplanFeeKindHis.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * 按<I>schemas</I>中的数据向PrpJplanFeeKindHis表中插入数据。
	 * 
	 * @param dbpool
	 *            DbPool dbpool
	 */
	public void save(DbPool dbpool) throws Exception {
		// One DB object is reused: each row is loaded with setSchema and then inserted, in list
		// order. The caller owns the transaction, and an empty list inserts nothing.
		DBPrpJplanFeeKindHis dbPrpJplanFeeKindHis = new DBPrpJplanFeeKindHis();
		for (int i = 0; i < schemas.size(); i++) {
			dbPrpJplanFeeKindHis
					.setSchema((PrpJplanFeeKindHisSchema) schemas.get(i));
			dbPrpJplanFeeKindHis.insert(dbpool);
		}// end for
	}

	/**
	 * 按<I>schemas</I>中的数据向PrpJplanFeeKindHis表中插入数据。
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// All rows go in one transaction: if any insert throws, the rows already inserted by
			// this call are rolled back.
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
	 * 判断某一业务类别下是否允许未支付的赔款再赔付
	 * 
	 * @param iComCode
	 *            String 保单机构
	 * @param iRiskCode
	 *            String 险种代码
	 * @return boolean true-允许;false-不允许
	 */
	public boolean checkAllowUnpayed(String iComCode, String iRiskCode)
			throws Exception {
		boolean blnReturn = false;

		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// The pool variant returns false without running any query, so this method returns
			// false unless opening the pool throws.
			blnReturn = checkAllowUnpayed(dbpool, iComCode, iRiskCode);
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return blnReturn;
	}

	/**
	 * 判断某一业务类别下是否允许未支付的赔款再赔付
	 * 
	 * @param dbpool
	 *            DbPool dbpool
	 * @param iComCode
	 *            String 保单机构
	 * @param iRiskCode
	 *            String 险种代码
	 * @return boolean true-允许;false-不允许
	 */
	public boolean checkAllowUnpayed(DbPool dbpool, String iComCode,
			String iRiskCode) throws Exception {
		boolean blnReturn = false;

		return blnReturn;
	}

	/**
	 * 取会计通用子类
	 * 
	 * @return BLAccMainVoucher
	 * @throws Exception
	 */
	public BLAccMainVoucher getBLAccMainVoucher() throws Exception {
		return blAccMainVoucher;
	}

	/**
	 * 取某一保单的实付金额合计
	 * 
	 * @param iPolicyNo
	 *            String 保单号
	 * @return double 金额合计
	 */
	public double getRealPayRefFee(String iPolicyNo) throws SQLException,
			Exception {
		// An aggregate always returns one row. When no 'P' row exists for the policy the sum is
		// NULL, and getDouble reports 0.
		String strSQL = " SELECT SUM(RealPayRefFee) AS RealPayRefFee FROM PrpJplanFeeKindHis  "
				+ "WHERE CertiType='P' AND PolicyNo='" + iPolicyNo + "' ";
		double dblRealPayRefFee = 0;
		// Empties the list as a side effect although nothing is added to it, so results of an
		// earlier query are lost.
		initArr();
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			while (resultSet.next()) {
				dblRealPayRefFee = resultSet.getDouble("RealPayRefFee");
			}
			resultSet.close();
			dbpool.close();
		} catch (java.sql.SQLException sqlException) {
			dbpool.close();
			// 对SQL错误进行处理
			throw sqlException;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return dblRealPayRefFee;
	}

	/**
	 * 取某一保单或批单的实付金额合计
	 * 
	 * @param iCertiNo
	 *            String 单证号
	 * @return double 金额合计
	 */
	public double getRealPayRefFeePE(String iCertiNo) throws SQLException,
			Exception {
		// Like getRealPayRefFee, but sums both policy ('P') and endorsement ('E') rows whose
		// CertiNo equals the given number.
		String strSQL = " SELECT SUM(RealPayRefFee) AS RealPayRefFee FROM PrpJplanFeeKindHis  "
				+ "WHERE CertiType IN ('P','E') AND CertiNo='" + iCertiNo + "' ";
		double dblRealPayRefFee = 0;
		initArr();
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			while (resultSet.next()) {
				dblRealPayRefFee = resultSet.getDouble("RealPayRefFee");
			}
			resultSet.close();
			dbpool.close();
		} catch (java.sql.SQLException sqlException) {
			dbpool.close();
			// 对SQL错误进行处理
			throw sqlException;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return dblRealPayRefFee;
	}

	public int getBasicInfoListCount(String iWherePart)
			throws ClassNotFoundException, UserException, Exception {
		// Counts the rows of a grouped, distinct statement through PageQuery.getCount, for use as
		// a pagination total. The group keys here do not include PolicyNo.
		String strSQL = " SELECT DISTINCT CertiNo,RiskCode,ContractNo,AppliName,InsuredName, "
		             +" ComCode,AgentCode,Handler1Code,CoinsFlag,BusinessNature,StartDate,"
		             +" SUM(RealPayRefFee),SUM(PlanFee) FROM PrpJplanFeeKindHis WHERE "
				+ iWherePart;
		strSQL = strSQL
		              +" GROUP BY CertiNo,RiskCode,ContractNo,AppliName,InsuredName, "
		              +" ComCode,AgentCode,Handler1Code,CoinsFlag,BusinessNature,StartDate "
		              +" ORDER BY CertiNo ";
		PageQuery pageQuery = new PageQuery();
		int count = pageQuery.getCount(strSQL);
		return count;
	}

	/**
	 * 对根据CertiNo分组的基本信息进行分页查询
	 * 
	 * @param iWherePart
	 *            查询条件
	 * @param intPageNum
	 *            int 页码
	 * @param intPageCount
	 *            int 每页行数
	 */
	public void queryBasicInfoList(String iWherePart, int intPageNum,
			int intPageCount) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		// A second pool serves the per-row PrpCmain lookup, so that query does not run on the
		// connection whose result set is still being read.
		DbPool dbpool1 = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		dbpool1.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		ResultSet rs = null, resultSet = null;
		String strCmainSql="";
		PageQuery uiPagination = new PageQuery();
		String strSQL = "";
		try {
			initArr();
			strSQL = " SELECT CertiNo,PolicyNo,RiskCode,ContractNo,AppliName,InsuredName, "
					+ " ComCode,AgentCode,Handler1Code,CoinsFlag,BusinessNature,StartDate,"
					+ "SUM(RealPayRefFee) AS RealPayRefFee,SUM(PlanFee) AS PlanFee " + " FROM PrpJplanFeeKindHis WHERE " + iWherePart;
			strSQL = strSQL
					+ " GROUP BY CertiNo,PolicyNo,RiskCode,ContractNo,AppliName,InsuredName, ComCode,AgentCode,Handler1Code,CoinsFlag,BusinessNature,StartDate ORDER BY CertiNo";
			// PageQuery.getPageSQL wraps the grouped, CertiNo-ordered statement so that only the
			// rows of intPageNum are returned.
			strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);
			rs = dbpool.query(strSQL);
			PrpJplanFeeKindHisSchema schema = null;
			while (rs.next()) {
				schema = new PrpJplanFeeKindHisSchema();
				schema.setCertiNo(rs.getString("CertiNo"));
				schema.setPolicyNo(rs.getString("PolicyNo"));
				schema.setRiskCode(rs.getString("RiskCode"));
				schema.setContractNo(rs.getString("ContractNo"));
				schema.setAppliName(rs.getString("AppliName"));
				schema.setInsuredName(rs.getString("InsuredName"));
				schema.setComCode(rs.getString("ComCode"));
				schema.setAgentCode(rs.getString("AgentCode"));
				schema.setHandler1Code(rs.getString("Handler1Code"));
				schema.setCoinsFlag(rs.getString("CoinsFlag"));
				schema.setBusinessNature(rs.getString("BusinessNature"));
				schema.setStartDate(rs.getDate("StartDate") + "");
				// The sums are read with getString, so their text is whatever the driver produces
				// for the NUMBER value, not Double.toString.
				schema.setRealPayRefFee(rs.getString("RealPayRefFee"));
				schema.setPlanFee(rs.getString("PlanFee"));
				// BranchCode receives the policy's PrpCmain.OthFlag. It stays unset when no
				// PrpCmain row exists.
				strCmainSql=" Select OthFlag from PrpCmain where policyno = '"+schema.getPolicyNo()+"'";
                resultSet = dbpool1.query(strCmainSql);
                if (resultSet.next()) {
                    schema.setBranchCode( resultSet.getString("OthFlag"));
                }
                resultSet.close();
				setArr(schema);
			}
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			// Closes the outer cursor and the last lookup cursor. Closing a ResultSet that is
			// already closed is a no-op under JDBC, so the lookup cursor closed inside the loop
			// does no harm here.
			if (rs != null)
				rs.close();
			if (resultSet != null)
				resultSet.close();
			dbpool.close();
			 dbpool1.close();
		}
	}

	/**
	 * Never throws: any failure is logged and an empty or partly filled schema is returned. It
	 * leaves the shared list untouched.
	 */
	public PrpJplanFeeKindHisSchema getSumPlanFee(String iWherePart) {
		DbPool dbpool = new DbPool();
		PrpJplanFeeKindHisSchema schema = new PrpJplanFeeKindHisSchema();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			String strSQL = "SELECT SUM(PlanFee) as PlanFee,SUM(RealPayRefFee) as RealPayRefFee FROM PrpJplanFeeKindHis WHERE "
					+ iWherePart;
			// NOT EXISTS keeps rows that have no PrpCmain policy or a NULL OthFlag. Only a '1' in
			// the fourth position excludes a row, unlike the joined *Off queries, which drop those
			// cases too.
			strSQL = strSQL
					+ " AND Not Exists(Select 1 From PrpCmain Where Policyno = PrpJplanFeeKindHis.Policyno AND SUBSTR(OthFlag,4,1)='1')";
			ResultSet rs = dbpool.query(strSQL);
			if (rs.next()) {
				// When nothing matches, both sums are NULL and the schema receives null amounts.
				schema.setPlanFee(rs.getString("PlanFee"));
				schema.setRealPayRefFee(rs.getString("RealPayRefFee"));
			}
			rs.close();
		} catch (Exception e) {

			String ErrorDescription = "getSumPlanFee" + "(" + "String"
					+ ")";
			logger.error(ErrorDescription, e);

		} finally {
			try {
				dbpool.close();
			} catch (java.sql.SQLException e) {
				String ErrorDescription = "getSumPlanFee"
						+ "(" + "String" + ")";
				logger.error(ErrorDescription, e);
			}
		}
		return schema;
	}

	public PrpJplanFeeKindHisSchema getBasicInformation(String iPolicyNo)
			throws UserException, Exception {
		String strWherePart = "", strRiskCode = "", strAppliName = "", strInsuredName = "";
		String strStartDate = "", strEndDate = "", strPayCount = "", strBusinessNautre = "", strAgentCode = "";
		String strHandler1Code = "", strComCode = "", strCurrency = "", strContractNo = "";
		String strClaimNo="",strCoinsFlag="",strMakeCom="";
		double dblPremium = 0, dblEndorse = 0, dblCompensate = 0, dblCommission = 0;
		try {
			initArr();
			// The ORDER BY rides inside the where part and reaches the SQL through query. It also
			// passes through the QUERY_LIMIT_COUNT check.
			strWherePart = " PolicyNo='" + iPolicyNo + "' ORDER BY CertiType,CertiNo ";
			query(strWherePart);
			for (int i = 0; i < this.getSize(); i++) {
				// Each 'P' row overwrites the descriptive fields, so the values of the last 'P'
				// row in CertiType, CertiNo order win.
				if (this.getArr(i).getCertiType().equals("P")) {
					strRiskCode = this.getArr(i).getRiskCode();
					strAppliName = this.getArr(i).getAppliName();
					strInsuredName = this.getArr(i).getInsuredName();
					// The instalment count is the first two OthFlag characters read as an integer,
					// so "03..." gives "3". An empty OthFlag means one instalment. A one-character
					// or non-numeric prefix makes substring or parseInt throw.
					if (this.getArr(i).getOthFlag().length() > 0)
						strPayCount = String.valueOf(Integer.parseInt(this
								.getArr(i).getOthFlag().substring(0, 2)));
					else 
						strPayCount="1";
					// StartDate comes from the row with PayNo "1" and EndDate from the row whose
					// PayNo equals the instalment count, so both stay "" if those rows are
					// missing.
					if (this.getArr(i).getPayNo().equals("1"))
						strStartDate = this.getArr(i).getStartDate();
					if (this.getArr(i).getPayNo().equals(strPayCount))
						strEndDate = this.getArr(i).getEndDate();
					strBusinessNautre = this.getArr(i).getBusinessNature();
					strAgentCode = this.getArr(i).getAgentCode();
					strHandler1Code = this.getArr(i).getHandler1Code();
					strComCode = this.getArr(i).getComCode();
					strCurrency = this.getArr(i).getCurrency1();
					strContractNo = this.getArr(i).getContractNo();
					strCoinsFlag=this.getArr(i).getCoinsFlag();
					strMakeCom=this.getArr(i).getMakeCom();
					// PlanFee is added only when CoinsType is neither "2" nor "3"; the same
					// exclusion applies to the endorsement, claim and commission sums below.
					// Values pass through Str.chgStrZero before parsing.
					if(!(this.getArr(i).getCoinsType().equals("2") || this.getArr(i).getCoinsType().equals("3")))
					    dblPremium += Double.parseDouble(Str.chgStrZero(this.getArr(i).getPlanFee()));
				} else if (this.getArr(i).getCertiType().equals("E")){
					if(!(this.getArr(i).getCoinsType().equals("2") || this.getArr(i).getCoinsType().equals("3")))
					    dblEndorse += Double.parseDouble(Str.chgStrZero(this.getArr(i).getPlanFee()));
				} else if(this.getArr(i).getCertiType().equals("C") || this.getArr(i).getCertiType().equals("Y") ){
					// P5A类赔款不计入赔款合计
					if(!this.getArr(i).getPayRefReason().equals("P5A")){
						strClaimNo=this.getArr(i).getClaimNo();
						if(!(this.getArr(i).getCoinsType().equals("2") || this.getArr(i).getCoinsType().equals("3")))
							dblCompensate += Double.parseDouble(Str.chgStrZero(this.getArr(i).getPlanFee()));
					}
				} else if (this.getArr(i).getCertiType().equals("S")){  //手续费不包含分保时的手续费
					if(!(this.getArr(i).getCoinsType().equals("2") || this.getArr(i).getCoinsType().equals("3")))
					    dblCommission += Double.parseDouble(Str.chgStrZero(this.getArr(i).getPlanFee()));
				}
			}
			PrpJplanFeeKindHisSchema schema = new PrpJplanFeeKindHisSchema();
			schema.setPolicyNo(iPolicyNo);
			schema.setRiskCode(strRiskCode);
			schema.setAppliName(strAppliName);
			schema.setInsuredName(strInsuredName);
			schema.setStartDate(strStartDate);
			schema.setEndDate(strEndDate);
			schema.setPayNo(strPayCount);
			schema.setBusinessNature(strBusinessNautre);
			schema.setAgentCode(strAgentCode);
			// The totals are packed into reused fields: PlanFee holds premium, PlanFeeCNY holds
			// endorsements, PayRefFee holds claims, RealPayRefFee holds commission, and PayNo
			// holds the instalment count. Readers must unpack them the same way.
			schema.setPlanFee("" + dblPremium);
			schema.setPlanFeeCNY("" + dblEndorse);
			schema.setPayRefFee("" + dblCompensate);
			schema.setRealPayRefFee("" + dblCommission);
			schema.setHandler1Code(strHandler1Code);
			schema.setComCode(strComCode);
			schema.setCurrency1(strCurrency);
			schema.setContractNo(strContractNo);
			schema.setClaimNo(strClaimNo);
			schema.setCoinsFlag(strCoinsFlag);
			schema.setMakeCom(strMakeCom);
			return schema;
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

	public int getNextSerialNo(DbPool dbpool, PrpJplanFeeKindHisSchema iSchema)
			throws Exception {
		DBPrpJplanFeeKindHis dbPrpJplanFeeKindHis = new DBPrpJplanFeeKindHis();
		// Delegates entirely to DBPrpJplanFeeKindHis on the caller's connection, so the number is
		// taken within the caller's transaction.
		return dbPrpJplanFeeKindHis.getNextSerialNo(dbpool, iSchema);
	}

	/**
	 * 由PrpJpayRefRec的Schema中生成PrpJplanFeeKindHis的Schema
	 */
	public static PrpJplanFeeKindHisSchema genSchema(
			PrpJpayRefRecSchema prpJpayRefRecSchema) {
		// Static, so it needs no instance. It copies the listed fields one-to-one from a payment
		// record. Of the amounts, only PlanFee is copied; PayRefFee and RealPayRefFee are not set
		// here. A null argument throws NullPointerException.
		PrpJplanFeeKindHisSchema schema = null;
		schema = new PrpJplanFeeKindHisSchema();
		schema.setCertiType(prpJpayRefRecSchema.getCertiType());
		schema.setCertiNo(prpJpayRefRecSchema.getCertiNo());
		schema.setPolicyNo(prpJpayRefRecSchema.getPolicyNo());
		schema.setSerialNo(prpJpayRefRecSchema.getSerialNo());
		schema.setPayRefReason(prpJpayRefRecSchema.getPayRefReason());
		schema.setClaimNo(prpJpayRefRecSchema.getClaimNo());

		schema.setClassCode(prpJpayRefRecSchema.getClassCode());
		schema.setRiskCode(prpJpayRefRecSchema.getRiskCode());
		schema.setAppliCode(prpJpayRefRecSchema.getAppliCode());
		schema.setAppliName(prpJpayRefRecSchema.getAppliName());
		schema.setInsuredCode(prpJpayRefRecSchema.getInsuredCode());
		schema.setInsuredName(prpJpayRefRecSchema.getInsuredName());
		schema.setStartDate(prpJpayRefRecSchema.getStartDate());
		schema.setEndDate(prpJpayRefRecSchema.getEndDate());
		schema.setValidDate(prpJpayRefRecSchema.getValidDate());
		schema.setPayNo(prpJpayRefRecSchema.getPayNo());

		schema.setCurrency1(prpJpayRefRecSchema.getCurrency1());
		schema.setPlanFee(prpJpayRefRecSchema.getPlanFee());
		 schema.setPlanDate(prpJpayRefRecSchema.getPlanDate());
		schema.setComCode(prpJpayRefRecSchema.getComCode());
		schema.setMakeCom(prpJpayRefRecSchema.getMakeCom());
		schema.setAgentCode(prpJpayRefRecSchema.getAgentCode());
		schema.setHandler1Code(prpJpayRefRecSchema.getHandler1Code());
		schema.setHandlerCode(prpJpayRefRecSchema.getHandlerCode());
		schema.setUnderWriteDate(prpJpayRefRecSchema.getUnderWriteDate());

		schema.setCoinsFlag(prpJpayRefRecSchema.getCoinsFlag());
		schema.setCoinsCode(prpJpayRefRecSchema.getCoinsCode());
		schema.setCoinsName(prpJpayRefRecSchema.getCoinsName());
		schema.setCoinsType(prpJpayRefRecSchema.getCoinsType());
		schema.setBusinessNature(prpJpayRefRecSchema.getBusinessNature());

		schema.setOthFlag(prpJpayRefRecSchema.getOthFlag());
		schema.setCarNatureCode(prpJpayRefRecSchema.getCarNatureCode());
		schema.setUseNatureCode(prpJpayRefRecSchema.getUseNatureCode());
		schema.setCarProperty(prpJpayRefRecSchema.getCarProperty());
		schema.setBusinessType(prpJpayRefRecSchema.getBusinessType());
		schema.setBusinessType1(prpJpayRefRecSchema.getBusinessType1());

		return schema;
	}

	/**
	 * 收付费通知书打印。
	 * 
	 * @param iWherePart
	 *            查询条件
	 */
	public void queryInversePrint(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		// Loads like queryPrint but with the opposite sign: each row with a nonzero PayRefFee gets
		// RealPayRefFee minus PlanFee. RealPayRefFee 200 with PlanFee 500 gives "-300.0".
		query(iWherePart, iLimitCount);
		for (int i = 0; i < this.getSize(); i++) {
			if(Double.parseDouble(this.getArr(i).getPayRefFee())!=0){
				this.getArr(i)
						.setPlanFee(""
								+ ( Double.parseDouble(this.getArr(i).getRealPayRefFee())-Double
										.parseDouble(this.getArr(i).getPlanFee())));
			}
		}
	}
    /**
     * @param iWherePart 查询条件
     * @param OrderByWherePart 排序
     * @throws UserException
     * @throws Exception
     */
    public void queryPrint(String iWherePart,String OrderByWherePart, int iLimitCount)
			throws UserException, Exception {
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			query(dbpool, iWherePart, OrderByWherePart, iLimitCount);
			for (int i = 0; i < this.getSize(); i++) {
				// The test and the subtraction use values rounded to two places with Str.round. A
				// PayRefFee that rounds to 0.00 leaves PlanFee as loaded.
				if(Str.round(Double.parseDouble(this.getArr(i).getPayRefFee()),2)!=0){
					this.getArr(i).setPlanFee(""+ (Str.round(Str.round(Double.parseDouble(this.getArr(i).getPlanFee()),2)-Str.round(Double.parseDouble(this.getArr(i).getPayRefFee()),2),2)));
				}
			}
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}
    	

	/**
	 * 按<I>iWherePart</I>中条件做单表查询。
	 * 
	 * @param dbpool
	 *            DbPool dbpool
	 * @param iWherePart
	 *            String iWherePart = "RiskCode = '1000001010102" " );
	 */
	public void query(DbPool dbpool, String iWherePart,String OrderByWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJplanFeeKindHis dbPrpJplanFeeKindHis = new DBPrpJplanFeeKindHis();
		if (iLimitCount > 0) {
			if (dbPrpJplanFeeKindHis.getCount(dbpool, iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003,
						"BLPrpJplanFeeKindHis.query");
			}
		}
		initArr();
		strSqlStatement = " SELECT * FROM PrpJplanFeeKindHis WHERE "
				+ iWherePart + " " + OrderByWherePart;
		schemas = dbPrpJplanFeeKindHis.findByConditions(dbpool,
				strSqlStatement);
	}    
					
		
	/**
	 * 按<I>iWherePart</I>中条件做单表查询(车船税)
	 * @param iWherePart
	 *            String carship taxs
	 */
	public void queryCarShipTaxs(String iWherePart) throws UserException,
			Exception {
		// Reads the limit exactly as query(String) does, then delegates to the two-argument form.
		this.queryCarShipTaxs(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}
	
	/**
	 * 按<I>iWherePart</I>中条件做单表查询。
	 * 
	 * @param iWherePart
	 *            String iWherePart = "RiskCode = '1000001010102" " );
	 */
	public void queryCarShipTaxs(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJplanFeeKindHis dbPrpJplanFeeKindHis = new DBPrpJplanFeeKindHis();
		String dbType = SysConfig.getProperty("DBTYPE");
		// On DB2, " with ur" is appended to iWherePart itself, so it ends both the count statement
		// and the select.
		if ("DB2".equals(dbType)) {
			iWherePart += " with ur";
		}
		if (iLimitCount > 0) {
			if (dbPrpJplanFeeKindHis.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003,
						"BLPrpJplanFeeKindHis.query", "查询结果个数超过系统限制");
			}
		}
		initArr();
		// SELECT DISTINCT * collapses rows that are identical in every column.
		strSqlStatement = " SELECT distinct * FROM PrpJplanFeeKindHis WHERE "
			+ iWherePart;
		schemas = dbPrpJplanFeeKindHis.findByConditions(strSqlStatement);
	}
	
	
	/**
	 * 单证打印获取理算信息(支票)
	 * 
	 * @param checkno
	 *            String 附加查询条件
	 */
	public void getPrpJCheck(String checkno)throws Exception {        

		// Follows PrpJCheck to PrpJPayExch by CHECKNO, then to PrpJPayExchSub by EXCHANGENO, then
		// to plan rows by certificate, type, serial number and reason. The checkno argument is an
		// extra condition appended after the joins, so it must begin with AND. validdate is the
		// later of underwritedate and validdate for 'E' rows, and of underwritedate and startdate
		// otherwise. If either date is NULL, the ">" test is unknown and the ELSE date is used.
		String sql =
				"select a.checkno as checkno " +
				" ,d.policyno as policyno " +
				",d.CERTINO as certino " +
				" ,d.PLANFEE as planfee " +
				"  ,d.riskcode as riskcode " +
				",d.BUSINESSNATURE as businessnature " +
				" ,d.AGENTCODE as agentcode " +
				",d.APPLINAME as appliname " +
				",d.CURRENCY1 as currency1 " +
				",case when d.certitype in ('E') then case when d.underwritedate>d.validdate then d.underwritedate else d.validdate end else case when d.underwritedate>d.startdate then d.underwritedate else d.startdate end end as validdate " +
				" ,a.payername as payrefname " +
				" from PrpJCheck a , PrpJPayExch  b,PrpJPayExchSub c,PrpJplanFeeKindHis d  where  a.CHECKNO=b.CHECKNO and b.EXCHANGENO=c.EXCHANGENO and c.CERTINO=d.CERTINO and  c.CERTITYPE=d.CERTITYPE and c.SERIALNO=d.SERIALNO and c.PAYREFREASON=d.payrefreason "+checkno;
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			ResultSet resultSet = dbpool.executeQuery(sql);
			// No initArr is called first, so these rows are appended after whatever the list
			// already holds.
			while (resultSet.next()) {
				PrpJplanFeeKindHisSchema schema = new PrpJplanFeeKindHisSchema();

				schema.setRiskCode(resultSet.getString("RiskCode"));
				schema.setPlanFee(resultSet.getString("PLANFEE"));
				schema.setCertiNo(resultSet.getString("CERTINO"));
				schema.setBusinessNature(resultSet.getString("BUSINESSNATURE"));
                schema.setAgentCode(resultSet.getString("AGENTCODE"));
                schema.setAppliName(resultSet.getString("APPLINAME"));
                schema.setCurrency1(resultSet.getString("CURRENCY1"));
                schema.setPolicyNo(resultSet.getString("POLICYNO"));
                // The cheque number is kept in VoucherNo.
                schema.setVoucherNo(resultSet.getString("CHECKNO"));
                // A NULL computed date is stored as the text "null".
                schema.setValidDate( resultSet.getDate("VALIDDATE")+"");
                schema.setInsuredName(resultSet.getString("payrefname"));  // 收款人名称
				
				setArr(schema);
			}
			resultSet.close();
		} catch (Exception exception) {
			exception.printStackTrace();        
			throw exception;        
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 根据cerietype+certino判断当前单证是否需要校验
	 * 
	 * @param certiType
	 *            String
	 * @param certiNo
	 *            String
	 */
	public boolean checkYXCertino(String certiType, String certiNo)throws Exception {        

		// Starts at true. Only 'P' and 'E' trigger a check; any other type, or any exception,
		// which is printed and not rethrown, returns true.
		boolean flag = true;
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			if("P".equals(certiType)){
				flag = this.checkYXCertinoP(dbpool, certiNo);
			}else if("E".equals(certiType)){
				flag = this.checkYXCertinoE(dbpool, certiNo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbpool.close();
		}
		
		return flag;
	}
	
	/**
	 * 根据certino判断当前单证是否需要校验(P单)
	 * 
	 * @param certiNo
	 *            String
	 */
	public boolean checkYXCertinoP(DbPool dbpool, String certiNo)throws Exception {        
		boolean flag = true;
		// Reads the policy's inputdate and startdate from prpcmain and formats both as yyyy-MM-dd.
		// The returned flag is whatever PubTools.getWorkingDate returns for that pair.
		StringBuffer strPSQL = new StringBuffer("select cm.inputdate,cm.startdate from prpcmain cm where 1=1 ");
		strPSQL.append(" and cm.policyno='"+certiNo+"' ");
		
		String strInputDate = "", strStartDate = "";
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try { 
			try{
				//查询满足条件的节点
				ResultSet rs = dbpool.query(strPSQL.toString());
				// With no prpcmain row, both strings stay "" and are still passed to
				// getWorkingDate. A NULL date in a found row makes df.format throw.
				if(rs.next()){
					strInputDate = df.format(rs.getDate("inputdate"));
					strStartDate = df.format(rs.getDate("startdate"));
				}
				rs.close();
				flag = PubTools.getWorkingDate(strInputDate, strStartDate);
			} catch (Exception e) {
				throw e;        
			}
		} catch (Throwable e){ 
			throw e;
		}
		return flag;
	}

	/**
	 * 根据certino判断当前单证是否需要校验(E单)
	 * 
	 * @param certiNo
	 *            String
	 */
	public boolean checkYXCertinoE(DbPool dbpool, String certiNo)throws Exception {        

		boolean flag = true;
		// Works like checkYXCertinoP, but for an endorsement: it compares prpphead inputdate with
		// validdate, looked up by endorseno.
		StringBuffer strPSQL = new StringBuffer("select ph.inputdate,ph.validdate from prpphead ph where 1=1 ");
		strPSQL.append(" and ph.endorseno='"+certiNo+"' ");
		
		String strInputDate = "", strValidDate = "";
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try { 
			try{
				//查询满足条件的节点
				ResultSet rs = dbpool.query(strPSQL.toString());
				if(rs.next()){
					strInputDate = df.format(rs.getDate("inputdate"));
					strValidDate = df.format(rs.getDate("validdate"));
				}
				rs.close();
				flag = PubTools.getWorkingDate(strInputDate, strValidDate);
			} catch (Exception e) {
				throw e;        
			}
		} catch (Throwable e){ 
			throw e;
		}
		return flag;
	}
	
	/**
	 * 每月第一天自动备份PrpJplanFeeKindHis数据到PrpJplanFeeKindbak表
	 * 
	 * @param dbpool
	 *            DbPool dbpool
	 */
	private void autoBackupPrpJplanFeeKind(DbPool dbpool) throws Exception{
		
		// The backup runs only when dt's text ends with "-01"; on any other day the method does
		// nothing.
		DateTime dt = new DateTime(new Date(),0x0d);
		String strNowDate = dt.toString();

		//如果是【月初】，把PrpJplanFeeKindHis历史数据备份到PrpJplanFeeKindbak表中
		if(strNowDate.endsWith("-01")){
			logger.info("月初开始备份PrpJplanFeeKindHis数据！");
			// The old copy is dropped first. A failure here, such as the table not existing on the
			// first run, is logged and ignored so the create still runs.
			String strDeleteSql = "drop table PrpJplanFeeKindbak";
			try {
				//删除备份表
				dbpool.executeUpdate(strDeleteSql);
			} catch (Exception e) {
				logger.error("第一次备份PrpJplanFeeKindHis表，删除表PrpJplanFeeKindbak时报错。");
			}
			// CREATE TABLE ... AS SELECT copies every current row. On Oracle, DDL such as DROP and
			// CREATE commits implicitly, so this step cannot be rolled back with a surrounding
			// transaction.
			String strBackSql = "create table PrpJplanFeeKindbak as "
				+ "select * from PrpJplanFeeKindHis where 1=1";
			PaymentLogger.printData("每月的第一天凌晨自动备份PrpJplanFeeKind数据\t"+strBackSql);
			dbpool.executeUpdate(strBackSql);
		}
	}

	/**
	 * 查找未添加会计中心专项的用户，并自动添加员工专项
	 * 
	 * @param dbpool
	 * @throws Exception 
	 */
	private void autoAddUserArticle(DbPool dbpool) throws Exception{
		//"YG"+usercode(员工)并更新prpduser的articlecode
		BLPrpDuser blPrpDuser = new BLPrpDuser();
		// Selects users with no ArticleCode and no acccenterarticle whose code is "YG" plus the
		// user code. substr(...,3) is 1-based, so it strips the two-letter prefix: "YG1001"
		// matches user 1001.
		blPrpDuser.query("ArticleCode is NULL and not exists "+
		  "(select 1 from acccenterarticle c "+
		"where 1 = 1 and c.articlecode like 'YG%' and substr(c.articlecode, 3) = usercode) ");
		
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		
		List accCenterArticleList = new ArrayList();
		
		String strUserArticle = "";
		String strSql = "update prpduser set articlecode = ? where usercode = ?";
		// One prepared update is filled for each user and sent as a batch after the loop, so no
		// user row changes until executePreparedUpdateBatch.
		dbpool.prepareStatement(strSql);
		for(int i=0;i<blPrpDuser.getSize();i++){
			PrpDuserSchema prpDuserSchema = new PrpDuserSchema();
			prpDuserSchema = blPrpDuser.getArr(i);
			strUserArticle += "YG"+prpDuserSchema.getUserCode()+",";
			//查询中心编码
			String strCenterCode = blPrpDcompany.getCenterCode(prpDuserSchema.getComCode());
			AccCenterArticleSchema accCenterArticleSchema = new AccCenterArticleSchema();
			accCenterArticleSchema.setCenterCode(strCenterCode);//中心编码
			accCenterArticleSchema.setArticleCode("YG"+prpDuserSchema.getUserCode());//员工核算项目
			accCenterArticleSchema.setArticleName(prpDuserSchema.getUserName());
			accCenterArticleSchema.setEndFlag("2");
			accCenterArticleSchema.setFlowDirection("0");
			accCenterArticleSchema.setStartDate("2008-01-01");
			accCenterArticleSchema.setValidStatus("1");
			accCenterArticleSchema.setAdjustFlag("0");
			// The article is queued only when isExistAccCent finds no article for this user in the
			// computed centre. The prpduser update is batched for every user either way.
			boolean flag = this.isExistAccCent(prpDuserSchema.getUserCode(), strCenterCode);
			if(flag)
				accCenterArticleList.add(accCenterArticleSchema);
			dbpool.setString(1, "YG"+prpDuserSchema.getUserCode());
			dbpool.setString(2, prpDuserSchema.getUserCode());
			dbpool.addBatch();
		}
		// Articles are inserted before the batch runs, so ArticleCode is set for the users only
		// after the articles exist.
		BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
		blAccCenterArticle.insertAll(accCenterArticleList);
		
		dbpool.executePreparedUpdateBatch();
		if(strUserArticle.length()>0){
			logger.info("自动增加员工专项: "+strUserArticle);
		}
	}
	
	/**
	 * 查找未添加会计中心专项的部门，并自动添加部门专项
	 *
	 * @param dbpool
	 * @throws Exception
	 */
	private void autoAddDeptArticle(DbPool dbpool) throws Exception{
		//"BM"+comcode(部门)并更新prpdcompany的articlecode
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		String strDeptArticle = "";
		// Takes companies with no centerflag, no articlecode and no "BM"-prefixed article for
		// their comcode.
		blPrpDcompany.query("centerflag is null and " +
				"articlecode is null and " +
				"not exists (select 1 from acccenterarticle c "+
						"where 1 = 1 and c.articlecode like 'BM%' and substr(c.articlecode, 3) = comcode)");
		List accCenterArticleList = new ArrayList();
		String strSql = "update prpdcompany set articlecode = ? where comcode = ?";
		dbpool.prepareStatement(strSql);
		for(int i=0;i<blPrpDcompany.getSize();i++){
			PrpDcompanySchema prpDcompanySchema = blPrpDcompany.getArr(i);
			strDeptArticle += "BM"+prpDcompanySchema.getComCode()+",";
			//查询中心编码
			String strCenterCode = blPrpDcompany.getCenterCode(prpDcompanySchema.getComCode());
			AccCenterArticleSchema accCenterArticleSchema = new AccCenterArticleSchema();
			accCenterArticleSchema.setCenterCode(strCenterCode);
			accCenterArticleSchema.setArticleCode("BM"+prpDcompanySchema.getComCode());
			accCenterArticleSchema.setArticleName(prpDcompanySchema.getComCName());
			accCenterArticleSchema.setEndFlag("2");
			accCenterArticleSchema.setFlowDirection("0");
			accCenterArticleSchema.setStartDate("2008-01-01");
			accCenterArticleSchema.setValidStatus("1");
			accCenterArticleSchema.setAdjustFlag("0");
			// Unlike the user case, no existence check runs: every selected company gets an
			// article and an articlecode update.
			accCenterArticleList.add(accCenterArticleSchema);
			dbpool.setString(1, "BM"+prpDcompanySchema.getComCode());
			dbpool.setString(2, prpDcompanySchema.getComCode());
			dbpool.addBatch();
		}
		
		BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
		blAccCenterArticle.insertAll(accCenterArticleList);
		
		dbpool.executePreparedUpdateBatch();
		if(strDeptArticle.length()>0){
			logger.info("自动增加部门专项: "+strDeptArticle);
		}
	}
	/**
	 * @param usercode 员工编码
	 * @param centercode 员工所在的中心编码
	 * @return 该中心下尚无该员工专项时为true
	 * @throws Exception
	 */
	 public boolean isExistAccCent(String usercode,String centercode)throws Exception{
		 	boolean flag = false;
		 	BLPrpDuser blPrpDuser = new BLPrpDuser();
		 	// Matches the user only if ArticleCode is NULL and some article in the centre has a
		 	// code that, from its third character on, equals the user code, whatever the
		 	// two-letter prefix. A "BM1001" article in that centre would match user 1001.
		 	blPrpDuser.query("ArticleCode is NULL and  exists "+
		 	 "(Select 1 From Acccenterarticle Acc Where Substr(Acc.Articlecode, 3) = Prpduser.Usercode " +
		 	 		 "and centercode='"+centercode+"') " +
		 	 		 "and usercode ='"+usercode+"'");
		// No match returns true, which is the signal autoAddUserArticle uses to insert the
		// article.
		if(blPrpDuser.getSize() == 0){
			flag = true;
		}
		return flag;
		
		 	
	 }

	 /**
		 * 按<I>schemas</I>进行单表更新。
		 * 
		 * @param dbpool
		 *            DbPool dbpool
		 */
		public void update(DbPool dbpool) throws Exception {
			// Each list row is written through one reused DB object, in list order, on the
			// caller's connection and transaction.
			DBPrpJplanFeeKindHis dbPrpJplanFeeKindHis = new DBPrpJplanFeeKindHis();
			int i = 0;
			for (i = 0; i < schemas.size(); i++) {
				dbPrpJplanFeeKindHis
						.setSchema((PrpJplanFeeKindHisSchema) schemas.get(i));
				dbPrpJplanFeeKindHis.update(dbpool);
			}// end for
		}

		/**
		 * 按<I>schemas</I>进行单表更新。
		 */
		public void update() throws Exception {
			DbPool dbpool = new DbPool();
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			try {
				// All rows are updated in one transaction, and any failure rolls back the whole
				// batch.
				dbpool.beginTransaction();
				update(dbpool);
				dbpool.commitTransaction();
				
			} catch (Exception e) {
				dbpool.rollbackTransaction();				
				throw e;
			} finally {
				dbpool.close();
			}
		}
		
		/**
		 * 查询当天由三方支付且支付总金额为0的支付编号
		 */
		public String queryAllPaymentNo(DbPool dbpool, String inputDate)throws Exception{
			String paymentNoList="";
			try{
				//支付总额为0的查询条件
				String queryCondi = "select paymentNo from prplpaymain where thirdPayFlag='3' and payamount = '0.00' "+
				                    " and inputdate >= " + "to_date(" + "'"+ inputDate+" 00:00:00','yyyy-MM-dd hh24:mi:ss')"+
								    " and inputdate <= " + "to_date(" + "'" + inputDate + " 23:59:59','yyyy-MM-dd hh24:mi:ss')";
				ResultSet rs = dbpool.query(queryCondi);
				// Builds a comma-separated list with no trailing comma; "" means nothing matched,
				// which is the test the caller relies on.
				while (rs.next()) {
					if(!"".equals(paymentNoList))
						paymentNoList = paymentNoList + "," + rs.getString("paymentNo");
					else
						paymentNoList = paymentNoList + rs.getString("paymentNo");
				}
				rs.close();
			}catch (Exception e){
				e.printStackTrace();
				ThirdPayPKLogger.thirdPKError(e);
				throw e;
			}			
			return paymentNoList;
		}
		
		/**
		 * 自动进行类型与金额的匹配
		 */
		public String queryAllCompeByPaymentNo(String inputDate)throws Exception{
			DbPool dbpool = new DbPool();
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		
			String compeList = "";
			String[] arrPaymentNoList = null;
			String arrCertiNo = "";
			String arrPayRefReason = "";
			String arrPlan = "";
			String arrReceiverfullname = "";
			String arrBankAccount = "";
			String message = "";
			String strPaymentNo = "";
			String arrPaymentNo = "";
			ChgDate idate = new ChgDate();
			idate.getCurrentTime("yyyy-MM-dd HH:mm");			
			BLGenerateMinusVoucher blGenerateMinusVoucher = new BLGenerateMinusVoucher();
			try{
				// Everything up to the first commit runs in one transaction: the lookups, the
				// voucher generation in autoPkPayRef_new and the claim flag update.
				dbpool.beginTransaction();
				//得到入库日期的前一天
				inputDate = BLGenerateMinusVoucher.DateReduce(inputDate);
				
				//查询所有的支付记录
				String paymentNoList = this.queryAllPaymentNo(dbpool,inputDate);
				ThirdPayPKLogger.thirdPayPKPrintData("赔款支付信息需冲销的支付编号："+paymentNoList);
				if(!"".equals(paymentNoList)){
					arrPaymentNoList = paymentNoList.split(",");
					for(int i=0;i<arrPaymentNoList.length;i++){
						// The comma lists stay index-aligned, one entry per prplpay row. Payment A
						// with two rows and B with one give certificates "c1,c2,c3", payment
						// numbers "A,A,B", and strPaymentNo "'A','B'" for the flag update.
						String queryCompe = "select compensateNo ,paymentType,payamount,receiverfullname, bankaccount from prplpay where serialno = '" + arrPaymentNoList[i] + "'";
						ResultSet rs = dbpool.query(queryCompe);
						while (rs.next()) {
							if(!"".equals(arrCertiNo))
								arrCertiNo = arrCertiNo + "," + rs.getString("compensateNo");
							else
								arrCertiNo = arrCertiNo + rs.getString("compensateNo");
							if(!"".equals(arrPayRefReason))
								arrPayRefReason = arrPayRefReason + "," + rs.getString("paymentType");
							else
								arrPayRefReason = arrPayRefReason + rs.getString("paymentType");
							if(!"".equals(arrPlan))
								arrPlan =arrPlan + "," + rs.getString("payamount");
							else
								arrPlan = arrPlan + rs.getString("payamount");
							// Receiver name and bank account are taken from the first prplpay row
							// only, across all payments, and then passed on for the whole run.
							if("".equals(arrReceiverfullname))
								arrReceiverfullname = arrReceiverfullname + rs.getString("receiverfullname");
							if("".equals(arrBankAccount))
								arrBankAccount = arrBankAccount + rs.getString("bankaccount");							
							if(!"".equals(arrPaymentNo))
								arrPaymentNo = arrPaymentNo+","+arrPaymentNoList[i];
							else
								arrPaymentNo = arrPaymentNo + arrPaymentNoList[i];						
						}
						rs.close();
						if(!"".equals(strPaymentNo))
							strPaymentNo = strPaymentNo + ","+"'"+arrPaymentNoList[i]+"'";
						else
							strPaymentNo = strPaymentNo +"'"+arrPaymentNoList[i]+"'";
					}					
					message = this.autoPkPayRef_new(dbpool, arrCertiNo, arrPayRefReason,
												arrPlan, arrReceiverfullname,arrBankAccount,arrPaymentNo );
					//修改理赔的三方支付标志
					BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
					blPrpJpackMain.updateClaimThirdPayFlag(dbpool,null,strPaymentNo,"ZFC-01","9");
					// After this commit, the voucher and the flag changes are kept even if the
					// per-certificate updates below fail and roll back.
					dbpool.commitTransaction();
					String[] strCertiNo = arrCertiNo.split(",");
					String[] strPayRefReason = arrPayRefReason.split(",");
					String[] strPlanFee = arrPlan.split(",");
					ChgDate chg = new ChgDate();
			        for (int i = 0; i < strCertiNo.length; i++) {
				       String condi = " certiNo = '" + strCertiNo[i] + "'" + " and payRefReason = '" +
				                       strPayRefReason[i] + "'" + " and certiType='C'";
							// Only claim ('C') records with a visaserialno are marked with
							// payrefstate '10', paycommissionflag '4', today's payrefdate, and
							// payreffee set to the prplpay amount.
							String deleteSQL = "update prpjpayrefrec set payrefstate = '10',paycommissionflag='4',payrefdate= to_date('"+chg.getCurrentTime("yyyy-MM-dd")+"','yyyy-MM-dd'),payreffee='"+strPlanFee[i]+"'"+
									" where certiNo = '" + strCertiNo[i] + "'" + " and payRefReason = '" +
									strPayRefReason[i] + "'" + " and certiType='C' and visaserialno is not null";															
							  dbpool.update(deleteSQL);
							  //将PrpJplanFeeKindHis中的赔款数据也进行回销
							  String updateSQL ="update PrpJplanFeeKindHis set payreffee = '"+strPlanFee[i]+"' where "+condi;
							  dbpool.update(updateSQL);
			        }
			        dbpool.commitTransaction();
				}
				else{
					message = "没有需要自动冲销的记录！";
					ThirdPayPKLogger.thirdPayPKPrintData("没有需要自动冲销的记录");
				}
			}catch (Exception e){
				dbpool.rollbackTransaction();	
				e.printStackTrace();
				ThirdPayPKLogger.thirdPKError(e);
				throw e;
			} finally {
				dbpool.close();
			}
			return message;
		}
		
		/**
		 * 自动匹配需要回销的赔款，自动生成赔款支付记录并生成凭证
		 */
		public String autoPkPayRef_new(DbPool dbpool,String certiNo,String payrefReason,String planFee,String payObject,String payObjectCount,String strPaymentNo)throws Exception {		
			String message = "";
			ChgDate idate = new ChgDate();
			try {
				// The inputs are parallel comma lists. An empty certiNo still splits into one
				// empty entry, so index 0 below always exists.
				String[] arrCertiNo = certiNo.split(",");
		        String[] arrPayRefReason = payrefReason.split(",");
				String[] arrPlanFee = planFee.split(",");
		        String[] arrPaymentNo = strPaymentNo.split(",");
		        String[] arrRemark = new String[arrCertiNo.length];
		        String[] arrVisaCode = new String[arrCertiNo.length];
		        String[] arrVisaSerialNo = new String[arrCertiNo.length];
		        double nowPayFee = 0.0;
		        for (int i = 0; i < arrCertiNo.length; i++) {   
		            BLPrpJpayRefRec blPrpJpayRefRec00 = new BLPrpJpayRefRec();
		            String condi = " planfee <> 0.00 and certiNo = '" + arrCertiNo[i] + "'" + " and payRefReason = '" +
		            		arrPayRefReason[i] + "'" + " and certiType in ('C','Y') and payrefstate in ('00','01')";
		
		            // Only unpaid claim records are considered: type C or Y, nonzero planfee,
		            // payrefstate 00 or 01. Their first record supplies the visa code and serial
		            // number.
		            blPrpJpayRefRec00.query(dbpool, condi);
		            if (null != blPrpJpayRefRec00) {
						if (blPrpJpayRefRec00.getSize() > 0) {
						    arrVisaCode[i] = blPrpJpayRefRec00.getArr(0).getVisaCode();
						    arrVisaSerialNo[i] = blPrpJpayRefRec00.getArr(0).getVisaSerialNo();
						    arrRemark[i] = payObject;
						    // An amount counts toward nowPayFee only when such a record exists.
						    // Entries without one keep null visa data.
						    nowPayFee = nowPayFee + Double.parseDouble(arrPlanFee[i]);
						}
		            }
		        }
		        nowPayFee = Str.round(Str.round(nowPayFee,2),2);
		        
		        //获得归属管理机构
		        BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
		        // The managing unit comes from the first certificate and reason only; the whole
		        // payment is booked under it.
		        String upperComcode = blPrpJthirdPayPublic.getUpperComCode(arrCertiNo[0],arrPayRefReason[0]);		
		        String strPayRefNoType = "4";
		        String strSumPayRefFee = "0.00";
		        String strPayRefDate = idate.getCurrentTime("yyyy-MM-dd");
		        String strPayRefDatetime = idate.getCurrentTime("yyyy-MM-dd HH:mm:ss");
		        String strPayRefUnit = upperComcode;
		        String strPayRefCode = "0000000000";
		        String strUpComCode = "", 	strCenterCode1 = strPayRefUnit;
		        double dbPayRefFee = 0;
		        String currentTime = idate.getCurrentTime(" HH:mm:ss");
		        BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
		        PrpJpayRefMainSchema prpJpayRefMainSchema = new PrpJpayRefMainSchema();
		        prpJpayRefMainSchema.setPayRefNoType(strPayRefNoType); //支付类型
		        prpJpayRefMainSchema.setCurrency2("CNY");//支付币种
		        prpJpayRefMainSchema.setPayRefCode(strPayRefCode); //回析支付缴款人代码
		        prpJpayRefMainSchema.setPayRefUnit(strCenterCode1);//回析支付缴款单位
		        prpJpayRefMainSchema.setPayRefDate(strPayRefDate);//支付日期
		        prpJpayRefMainSchema.setIdentifyNumber("0");
		        // A 10-character yyyy-MM-dd date gets the " HH:mm:ss" time, which starts with a
		        // space, appended. Longer values are used as given.
		        if (!strPayRefDate.equals("") && strPayRefDate.length() < 12)
		            prpJpayRefMainSchema.setPayRefDatetime(strPayRefDate + currentTime);//支付日期时间
		        else
		            prpJpayRefMainSchema.setPayRefDatetime(strPayRefDate);//支付日期时间
		        // The main record total stays "0.00", while the single detail row below carries
		        // nowPayFee.
		        prpJpayRefMainSchema.setPayRefFee(strSumPayRefFee);//支付总金额
		        prpJpayRefMainSchema.setCenterCode1(strCenterCode1);//理算中心
		
		        blPrpJpayRefMain.setArr(prpJpayRefMainSchema);
		
		        String[] arrCurrency = new String[1];
		        arrCurrency[0] = "CNY";
		
		        String[] arrPayWay = new String[1];
		        arrPayWay[0] = "221";
		        
		        String[] arrCheckNo = new String[1];   
		        arrCheckNo[0]="123";
		
		        String[] arrAccountNo = new String[1];
		        BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
		
		        // When an account exists for the unit, "bank/account/02" is built. Otherwise a
		        // fixed fallback is used. Either way the third slot, which becomes the detail
		        // Flag, holds "02".
		        blAccBankAccount.getBankAccount(upperComcode, 2);        
		        if (blAccBankAccount.getSize() > 0) {
		            arrAccountNo[0] = blAccBankAccount.getArr(0).getBankCode() + "/" + blAccBankAccount.getArr(0).getAccountCode() + "/" +
		                              "02";
		        } 
		        else {
		            arrAccountNo[0] = "01/01/02/";
		        }
		        String[] arrPayRefFee = new String[1];
		        arrPayRefFee[0]="0.00";
		        String[] arrPayRefDate = new String[1];
		        arrPayRefDate[0] = strPayRefDate;
		        String[] arrCurrentCode = new String[0];
		        String[] arrDePrePayNo =new String[]{""};
		        String[] arrOtherFlag= new String[]{""};
		        String strBankCode = "", strAccountNo = "", strAccountNature = "",strBankName = "",strAccountName = "";
		        BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();
		        PrpJpayRefDetailSchema prpJpayRefDetailSchema = null;
		        // The arrays have length one, so exactly one detail row is built.
		        for (int i = 0; i < arrPayWay.length; i++) {
		            if (!arrAccountNo[i].equals("")) {
		                String[] arrBankAccount = Str.split(arrAccountNo[i], "/");
		                strBankCode = arrBankAccount[0];
		                strAccountNo = arrBankAccount[1];
		                strAccountNature = arrBankAccount[2];
		            } 
		            else {
		                strBankCode = "";
		                strAccountNo = "";
		                strAccountNature = "";
		            }
		            dbPayRefFee = Double.parseDouble(Str.replace(arrPayRefFee[i], ",", ""));
		            prpJpayRefDetailSchema = new PrpJpayRefDetailSchema();
		            prpJpayRefDetailSchema.setOtherFlag(arrOtherFlag[i]);
		            prpJpayRefDetailSchema.setSerialNo( "" + i);
		
		            //若为个人回析支付及预付个人回析支付，则支付方式可为：存折/活期帐户号(110)、转帐支票/内部帐户号(211)
		            if (strPayRefNoType.equals("1") || "5".equals(strPayRefNoType)) {
		                if (arrPayWay[i].equals("120")) {
		                    arrPayWay[i] = "110";
		                } 
		                else if (arrPayWay[i].equals("221")) {
		                    arrPayWay[i] = "211";
		                }
		            }
		            //若为代查勘费回析支付，则支付方式可为：存折/活期帐户号(120)、转帐支票/内部帐户号(221)
		            if (strPayRefNoType.equals("4")) 
		            {
		                if (arrPayWay[i].equals("110")) {
		                    arrPayWay[i] = "120";
		                } else if (arrPayWay[i].equals("211")) {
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
		
		            prpJpayRefDetailSchema.setRemark(arrRemark[i]);
		            prpJpayRefDetailSchema.setPayRefFee(nowPayFee+"");
		            prpJpayRefDetailSchema.setPayRefDate(strPayRefDate);//支付日期
		            prpJpayRefDetailSchema.setPayRefDatetime(strPayRefDatetime);//支付日期                
		            if (arrPayWay[i].substring(0, 1).equals("5")) {
		                prpJpayRefDetailSchema.setBankName(arrCurrentCode[i]);
		            }
		
		            if ("520".equals(arrPayWay[i])) {
		                prpJpayRefDetailSchema.setBankName(strUpComCode);
		            } 

		            //把互信易付保存在账户名称中
		            if ("620".equals(arrPayWay[i])||"710".equals(arrPayWay[i])) {
		                prpJpayRefDetailSchema.setAccountName("hxysbf");
		            } 
		            if (arrPayWay[i].substring(0, 1).equals("4")) {
		                prpJpayRefDetailSchema.setBankName(arrDePrePayNo[i]);
		            }
		            blPrpJpayRefDetail.setArr(prpJpayRefDetailSchema);                        
		        }
		
		        blPrpJpayRefMain.setBLPrpJpayRefDetail(blPrpJpayRefDetail);   
		        //自动生成的赔款或预付赔款回析支付（抵扣）记录并生成凭证
		        blPrpJpayRefMain.payrefCommVerifyToPKCT(arrVisaCode,arrVisaSerialNo,arrPlanFee,"1",arrPaymentNo);		
		        message = blPrpJpayRefMain.getVoucherNoMsg();
			} catch (Exception e) {
				e.printStackTrace();        
				throw e;
			}
			return message;
		}
		
		
		/**
		 * 子转入到系统内代查勘费生成凭证并存入
		 * @param iCenterCode
		 * @param iBranchCode
		 * @return
		 * @throws UserException
		 * @throws Exception
		 */
		public String transAccountAgent(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,String iDate,String iOperatorCode) throws UserException,Exception{
			DbPool dbpool = new DbPool();
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			BLPrpDcompany blPrpDcompany= new BLPrpDcompany();
			BLAccBookBranch blAccBookBranch = null;
			// Valid companies with CenterFlag 1 or 2, narrowed to iCenterCode by the condition
			// Str.convertString builds.
			String strWherePart = " CenterFlag IN ('1','2') AND ValidStatus='1'";
			strWherePart += Str.convertString("ComCode", iCenterCode,"=");
			String strMessage="";
			try {						
			  blPrpDcompany.query(dbpool, strWherePart, 0);
			  for(int i=0;i<blPrpDcompany.getSize();i++){
				String strMessage1="";
				// The iBranchCode argument is replaced by each company's code in turn.
				iBranchCode = blPrpDcompany.getArr(i).getComCode();
			   	// An empty book type falls back to ACCBOOKTYPE. Once set, it stays for the
			   	// remaining companies.
			   	if(iAccBookType.equals(""))
			   	    iAccBookType = SysConst.getProperty("ACCBOOKTYPE");
			   	blAccBookBranch= new BLAccBookBranch();
		        //查询转账机构下币种的分支
				blAccBookBranch.queryBookCurrency(dbpool, iAccBookType, iAccBookCode, iCenterCode, iBranchCode);
				// Each company runs in its own transaction and is committed at once. If a later
				// company fails, only its own work is rolled back and earlier companies stay
				// committed.
				dbpool.beginTransaction();
				PaymentLogger.printData("[子转入系统内代查勘费开始"+"  核算单位]\t"+iCenterCode);						
				strMessage1 = transAccountAgent(dbpool,blAccBookBranch,iDate,iOperatorCode);
				strMessage = strMessage + strMessage1;
				PaymentLogger.printData("[子转入系统内代查勘费结束 核算单位]\t"+iCenterCode);	
				//立即提交
				dbpool.commitTransaction();
			  }
			}
			catch (UserException ue) {               
				dbpool.rollbackTransaction();
				ue.printStackTrace();
				throw ue;
			}
			catch (Exception e) {                                
				dbpool.rollbackTransaction();
				e.printStackTrace();
				throw e;
			}
			finally {
				dbpool.close();
			}
			return strMessage;
		}
		
		/**
		 * 子转入到系统内代查勘费生成凭证
		 * @param dbpool
		 * @param blAccBookBranch
		 * @return
		 * @throws UserException
		 * @throws Exception
		 */
		@SuppressWarnings("unchecked")
		public String transAccountAgent(DbPool dbpool,BLAccBookBranch blAccBookBranch,String iDate,String iOperatorCode) throws UserException,Exception
		{
			String strMessage = "";
			String strWherePart = "";
			String strSQL = "";
			String strCurrency = "";
			String strBranchCode = "";
			String strAccBookType = "";
			DBPrpJplanFeeKindHis dbPrpJplanFeeKindHis = new DBPrpJplanFeeKindHis();
			BLPrpDcompany blPrpDcompany = new BLPrpDcompany();			
			ChgDate idate = new ChgDate();
			String currentTime = idate.getCurrentTime(" HH:mm:ss");				
			//循环核算单位
			for(int i=0;i<blAccBookBranch.getSize();i++){
			    strBranchCode = blAccBookBranch.getArr(i).getBranchCode();
			    strCurrency = blAccBookBranch.getArr(i).getFlag();
			    strAccBookType = blAccBookBranch.getArr(i).getAccBookType();
		      // Selects in-house survey-fee claim rows (type 'C', reason 'P65'). Each must be
		      // underwritten by iDate, carry a paycomcode outside the '0000%' companies named by
		      // the literal, have Flag other than '11' or NULL, and still have a nonzero PlanFee −
		      // PayRefFee.
		      strWherePart = " UnderWriteDate<=to_date('"+iDate+"','yyyy-MM-dd') AND CertiType IN ('C')"
				  +"  and Paycomcode Is Not Null   and paycomcode not in ( select y.comcode  from prpdcompany y where y.comcode like '0000%' and y.comcname like '%公估%')"
				  +" And (Flag != '11' Or Flag Is Null) and (Planfee - Payreffee) != 0"
				  +" and payRefReason='P65' ";
			    UIPrpDcompanyAction uiPrpDcompanyAction =new UIPrpDcompanyAction();
			    // The branch and every company below it, as listed by RecursionDownComCode, form
			    // the ComCode IN list, so that text must be valid inside IN (...).
			    String Comcodes=uiPrpDcompanyAction.RecursionDownComCode(strBranchCode, "");
			    blPrpDcompany.query(" comcode='"+strBranchCode+"'");			    
			    strWherePart += " AND ComCode IN (" + Comcodes + ")";		        
			    strSQL = "SELECT * FROM PrpJplanFeeKindHis WHERE " + strWherePart;
			    initArr();
			    PaymentLogger.printData("[应付系统内代查勘费的查询条件]\t"+strSQL);        
			    // Replaces the shared list with the rows for this branch, so after the call the
			    // list holds only the last branch's rows.
			    schemas = dbPrpJplanFeeKindHis.findByConditions(dbpool, strSQL);
			    
			    String strPayRefNoType = "9";
			    		      
			    //循环明细数据
			    for (int j = 0; j < schemas.size(); j++) {
			        PrpJplanFeeKindHisSchema feeSchema = (PrpJplanFeeKindHisSchema)schemas.get(j);		
			        //申请回析支付
			        BLPrpJpayRefMain blPrpJpayRefMain=new BLPrpJpayRefMain();			
			        String[] arrCertiType = new String[1], arrCertiNo = new String[1],arrSerialNo=new String[1],arrPayRefReason=new String[1],
			        arrPayRefFee = new String[1], arrPlanFee = new String[1];
			        String[] arrTaxFee = null, arrBusinessFee = null, arrPersonalFee = null, arrConstructionFee = null, arrEducationFee = null;
			        arrCertiType[0] = feeSchema.getCertiType();
			        arrCertiNo[0] = feeSchema.getCertiNo();
			        arrSerialNo[0] = feeSchema.getSerialNo();
			        arrPayRefReason[0] = feeSchema.getPayRefReason();
			        //回析支付总金额
			        arrPayRefFee[0] = feeSchema.getPlanFee();
			        arrPlanFee[0] = feeSchema.getPlanFee();
			        
			        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
			        PrpJpayRefMainSchema prpJpayRefMainSchema=new PrpJpayRefMainSchema();
			        prpJpayRefMainSchema.setSerialNo("1");
			        prpJpayRefMainSchema.setPayRefNoType("3");
			        prpJpayRefMainSchema.setPackageCode(iOperatorCode);
			        prpJpayRefMainSchema.setPackageUnit(strBranchCode);
			        prpJpayRefMainSchema.setPackageDate(iDate);
					prpJpayRefMainSchema.setCurrency2("CNY");
			        //回析支付总金额
			        prpJpayRefMainSchema.setPayRefFee(feeSchema.getPlanFee());
			        prpJpayRefMainSchema.setPrintDate(iDate);
			        prpJpayRefMainSchema.setPrinterCode( iOperatorCode);
			        // AgentSearchSettle writes the settlement record and returns its number, which
			        // becomes the visa serial number under the fixed visa code for the
			        // verification below.
			        String strPayRefNo = blPrpJpayRefRec.AgentSearchSettle(arrCertiType,arrCertiNo,arrSerialNo,arrPayRefReason, arrPlanFee,arrPayRefFee, 
							    								arrTaxFee, arrBusinessFee, arrPersonalFee, arrConstructionFee, arrEducationFee,prpJpayRefMainSchema );//INSERT REC
			        
			        String[] arrVisaCode=new String[1];
			        arrVisaCode[0]="AGENTSEARCH";
			        String[] arrVisaSerialNo=new String[1];
			        arrVisaSerialNo[0]=strPayRefNo;
			        
			        PrpJpayRefMainSchema prpJpayRefMainSchema1=new PrpJpayRefMainSchema();
			        prpJpayRefMainSchema1.setPayRefNoType("9");
			        prpJpayRefMainSchema1.setPayRefFee(feeSchema.getPlanFee());
			        prpJpayRefMainSchema1.setCurrency2("CNY");
			        prpJpayRefMainSchema1.setPayRefCode(iOperatorCode);
			        prpJpayRefMainSchema1.setPayRefUnit(strBranchCode);
			        prpJpayRefMainSchema1.setPayRefDate(iDate);
			        if (!iDate.equals("") && iDate.length() < 12)
			            prpJpayRefMainSchema1.setPayRefDatetime(iDate + currentTime);
			        else
			            prpJpayRefMainSchema1.setPayRefDatetime(iDate); //回析支付日期时间
			        blPrpJpayRefMain.setArr(prpJpayRefMainSchema1);
			        
			        String strCurrentCode=feeSchema.getPayComCode();
			        BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();
			        PrpJpayRefDetailSchema prpJpayRefDetailSchema = null;
			        prpJpayRefDetailSchema = new PrpJpayRefDetailSchema();
			        prpJpayRefDetailSchema.setSerialNo( "" + i ); //序号				
			        //回析支付金额
			        Double dbPayRefFee = Double.parseDouble(Str.replace(arrPayRefFee[0], ",", ""));		
			        //币种
			        prpJpayRefDetailSchema.setCurrency2("CNY");
			        //回析支付金额
			        prpJpayRefDetailSchema.setPayRefFee( "" + Double.parseDouble(Str.replace(arrPayRefFee[0], ",", "")));
			        prpJpayRefDetailSchema.setPayRefDate(iDate); //回析支付日期
			        //回析缴款日期时间处理
			        if (!iDate.equals("") && iDate.length() < 12)
			            prpJpayRefDetailSchema.setPayRefDatetime(iDate + currentTime); //回析支付日期时间
			        else
			            prpJpayRefDetailSchema.setPayRefDatetime(iDate); //回析支付日期时间
			        // The detail Flag holds the row's PayComCode.
			        prpJpayRefDetailSchema.setFlag(strCurrentCode);
			        prpJpayRefDetailSchema.setPayWay("221");
			        blPrpJpayRefDetail.setArr(prpJpayRefDetailSchema);
			        prpJpayRefMainSchema.setPayRefFee("" + dbPayRefFee); //总金额
			        blPrpJpayRefMain.setPayRefNoType( strPayRefNoType );
			        blPrpJpayRefMain.setBLPrpJpayRefDetail( blPrpJpayRefDetail );
			        blPrpJpayRefMain.payrefSearchVerify(arrVisaCode,arrVisaSerialNo);
			        // The default message reads the voucher number from the first main record. It
			        // is replaced by getVoucherNoMsg when that text is non-empty.
			        String strMessage1 = "系统内代查勘费完成，生成凭证:"+blPrpJpayRefMain.getArr(0).getVoucherNo();
			        if("9".equals(strPayRefNoType)) {
			        	if(blPrpJpayRefMain != null && blPrpJpayRefMain.getVoucherNoMsg() != null && !"".equals(blPrpJpayRefMain.getVoucherNoMsg())){
			        		strMessage1 = blPrpJpayRefMain.getVoucherNoMsg();
			        	}
			        }
			        strMessage+=strMessage1;
			    }
			}
		    return strMessage;
		}
		
		/**
		 * Runs the caller's complete SQL and maps its first eight columns by position. The
		 * statement must return comcode, claim number, risk code, risk name, insured name, plan
		 * fee, year-month and pay company in that order. The shared list is not touched.
		 */
		public List getAutoSettleList(String strSQL) throws Exception {
			DbPool dbpool = new DbPool();
			List list = new ArrayList();
			try {
				dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
				ResultSet resultSet = dbpool.query(strSQL);
				while (resultSet.next()) {
					AutoSettleFeeSchema autoSettleFeeSchema = new AutoSettleFeeSchema();
					autoSettleFeeSchema.setComCode(resultSet.getString(1));
					autoSettleFeeSchema.setClaimno(resultSet.getString(2));
					autoSettleFeeSchema.setRiskCode(resultSet.getString(3));
					autoSettleFeeSchema.setRiskName(resultSet.getString(4));
					autoSettleFeeSchema.setInsuredName(resultSet.getString(5));
					autoSettleFeeSchema.setPlanFee(resultSet.getString(6));
					autoSettleFeeSchema.setYearMonth(resultSet.getString(7));
					autoSettleFeeSchema.setPayComCode(resultSet.getString(8));
					list.add(autoSettleFeeSchema);
				}
				resultSet.close();
				dbpool.close();
			} catch (java.sql.SQLException sqlException) {
				dbpool.close();
				throw sqlException;
			} catch (Exception e) {
				dbpool.close();
				throw e;
			} finally {
				dbpool.close();
			}
			return list;
		}
		
		public static void main(String[] args){
		}
	
		
		
		/**
		 * Everything, including the voucher generation, the flag update and the optional move,
		 * runs in one transaction committed at the end.
		 */
		public void transAccountDix(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,String iDate,String iOperatorCode,String payReasonType) throws UserException,Exception {
			DbPool dbpool = new DbPool();
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			BLPrpJplanFeeKind blPrpJplanFeeKind = new BLPrpJplanFeeKind();
			String strWherePart = " ";
			try {
				dbpool.beginTransaction(); 
				// P selects types P, S and E; J, C and F select their own rows, with F limited to
				// claim reasons P613, P614 and P615. Any other value leaves the condition starting
				// with "and", which the database rejects, and the work is rolled back.
				if("P".equals(payReasonType)){
					strWherePart=strWherePart+"  certitype in ('P', 'S', 'E')   ";
				}else if("J".equals(payReasonType)){
					strWherePart=strWherePart+"  certitype in ('J')       ";
				}else if("C".equals(payReasonType)){
					strWherePart=strWherePart+"  certitype in ('C')      ";
				}else if("F".equals(payReasonType)){
					strWherePart=strWherePart+"  certitype in ('C') and payrefreason in ('P613','P614','P615')       ";
				}
				// Further limits the rows to class 05, a risk code beginning "05" and voucherflag
				// '1'. Oracle treats a substr position of 0 as 1.
				strWherePart=strWherePart+" and classcode = '05'         and substr(riskcode, 0, 2) = '05'      and voucherflag = '1'   \t\t\t  ";
	        	//查询待处理数据
	            blPrpJplanFeeKind.query(strWherePart,0);
	            AccVoucherDixCreate accVoucherCreate = new AccVoucherDixCreate();
	            accVoucherCreate.setBLPrpJplanFeeKind(blPrpJplanFeeKind);
	            accVoucherCreate.createVoucher1(dbpool, iDate);
	        	//已生成凭证的数据更新凭证标志voucherflag = '2'
	        	String strSQL = " UPDATE PrpJplanFeeKind SET voucherFlag = '2' where " +strWherePart;
	        	dbpool.executeUpdate(strSQL);
	        	// For F, all P613–P615 rows are copied to claimprpjplanfeeKind and then deleted,
	        	// whatever their type or class, since these two statements do not use
	        	// strWherePart.
	        	if("F".equals(payReasonType)){
					//将P613、P614、P615数据迁移到claimprpjplanfeeKind
					String insertClaim = "insert into claimprpjplanfeeKind select * from PrpJplanFeeKind where payrefreason in ('P613','P614','P615')";
					dbpool.insert(insertClaim);
					String deleteSQL = " delete from PrpJplanFeeKind where payrefreason in ('P613','P614','P615') ";
					dbpool.delete(deleteSQL);
				}
	        	
				//立即提交
				dbpool.commitTransaction();
			} catch (UserException ue) {
				dbpool.rollbackTransaction();
				ue.printStackTrace();
				throw ue;
			} catch (Exception e) {
				dbpool.rollbackTransaction();
			    throw e;
			} finally {
				dbpool.close();
			}
		 
		}
		
}
