/*
 * Builds SQL WHERE fragments for the daily-close screens from request parameters and session
 * attributes, then runs daily-close queries and the close-and-reopen step against the
 * PAYMENTDATASOURCE data source. Each query method opens its own DBManager, delegates to
 * DBPrpJdailyClose or to the inherited base-class helpers, and closes the manager in a finally
 * block whether or not the call succeeds. The query methods append their conditions argument
 * verbatim to their own fixed SQL. Joining a builder's output to a query is left to the caller.
 * updateAndInsert is the one multi-statement write, and it runs inside a single transaction.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJdailyCloseDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJdailyClose;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.platform.ui.control.action.UIPowerAction;
import com.sylarix.sff.pub.Condition;
import com.sylarix.sff.pub.PaymentCommon;
import com.sylarix.sff.pub.PaymentPower;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.error.UserException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Adds request-driven condition building and data-source-owning queries on top of the
 * manager-based helpers in BLPrpJdailyCloseActionBase.
 */
public class BLPrpJdailyCloseAction extends BLPrpJdailyCloseActionBase{
	/**
	 * 查询条件初始化
	 * @param request HttpRequest对象
	 * @return 查询条件
	 */
	public String requestQueryConditions(HttpServletRequest request)
			throws Exception {
		//获得当前用户
		PrpDuserDto user = (PrpDuserDto) request.getSession()
				.getAttribute("user");
		// Seeded with 1=1 so that the string is a complete predicate even when no request
		// parameter is supplied. Each converted fragment is concatenated after it.
		String conditions = "1=1";
		// 定义变量用于存储查询条件
		String strUnitCode = request.getParameter("unitCode");
		String strCenterCode = request.getParameter("centerCode");
		String strCloseDate = request.getParameter("CloseDate");
		String strCurrency = request.getParameter("currency");
		String strOperateDate = request.getParameter("operateDate");
		String strCloseStatus = request.getParameter("closeStatus");

		// 查询符号
		String strUnitCodeSign = request.getParameter("unitCodeSign");
		String strCenterCodeSign = request.getParameter("centerCodeSign");
		String strCloseDateSign = request.getParameter("CloseDateSign");
		String strCurrencySign = request.getParameter("currencySign");
		String strOperateDateSign = request.getParameter("operateDateSign");
		String strCloseStatusSign = request.getParameter("closeStatusSign");

		// CloseDate and OperateDate go through Condition.convertDate, and the other four fields go
		// through convertString. Each result is appended in this fixed order.
		conditions += Condition.convertString("UnitCode", strUnitCode,
				strUnitCodeSign);

		conditions += Condition.convertString("CenterCode", strCenterCode,
				strCenterCodeSign);

		conditions += Condition.convertDate("CloseDate", strCloseDate,
				strCloseDateSign);

		conditions += Condition.convertString("Currency", strCurrency,
				strCurrencySign);

		conditions += Condition.convertDate("OperateDate", strOperateDate,
				strOperateDateSign);

		conditions += Condition.convertString("CloseStatus", strCloseStatus,
				strCloseStatusSign);
	 
		//根据当前用户,在PpdUserdto中得到使用范围,加入查询条件中.
		conditions += PaymentPower.addPower(user,
				"PrpJDailyClose", "", "ComCode");
		// The finished string includes the user's PaymentPower fragment on ComCode. It is stored
		// as the request attribute conditions and is also returned.
		request.setAttribute("conditions", conditions);

		return conditions;
	}

	/**
	 * 分组查询条件初始化
	 * @param request HttpRequest对象
	 * @return 查询条件
	 */
	public String generateConditions(
			HttpServletRequest request) throws Exception {
		
		//获得当前用户
		PrpDuserDto user = (PrpDuserDto) request.getSession()
				.getAttribute("user");
		String unitCode = request.getParameter("unitCode");

		String closedate = request.getParameter("CloseDate");
		String currency = request.getParameter("currency");
		// Starts empty rather than at 1=1. The result is only a run of fragments, meant to be
		// appended after an existing WHERE clause.
		String conditions = "";

		//QUERY条件实例

		conditions += SqlUtils.convertDate("a.payrefDate", closedate);

		// The unitCode request parameter filters the unaliased payrefCode column.
		conditions += SqlUtils.convertString("payrefCode", unitCode);

		conditions += SqlUtils.convertString("a.Currency2", currency);

		// The same currency value is applied to both a.Currency2 and b.Currency2, so it constrains
		// both joined tables.
		conditions += SqlUtils.convertString("b.Currency2", currency);

		// Two power fragments for alias b are appended, one on centercode and one on payrefunit,
		// and both are derived from the session user.
		conditions += UIPowerAction.addPower(user, "b", "",
				"centercode");

		conditions += UIPowerAction.addPower(user, "b", "",
				"payrefunit");

		return conditions;
	}

	/**
	 * 中心对账查询条件初始化
	 * @param request HttpRequest对象
	 * @return 查询条件
	 */
	public String generateConditionsG(
			HttpServletRequest request) throws Exception {

		//获得当前用户
		PrpDuserDto user = (PrpDuserDto) request.getSession()
				.getAttribute("user");
		String centerCode = (String) request.getSession().getAttribute(
				"CenterCode");
		// Uses the same date and currency filters as generateConditions, but with no unit filter
		// and a single power fragment on b.centerCode.
		String closedate = request.getParameter("CloseDate");
		String currency = request.getParameter("currency");
		String conditions = "";

		//QUERY条件实例

		conditions += SqlUtils.convertDate("a.payrefDate", closedate);

		conditions += SqlUtils.convertString("a.Currency2", currency);

		conditions += UIPowerAction.addPower(user, "b", "",
				"centerCode");

		conditions += SqlUtils.convertString("b.Currency2", currency);
	
		return conditions;
	}

	/**
	 * 分公司对账查询生成条件
	 * @param request HttpRequest对象
	 * @return 查询条件
	 */
	public String generateConditionsT(
			HttpServletRequest request) throws Exception {
		//获得当前用户
		PrpDuserDto user = (PrpDuserDto) request.getSession()
				.getAttribute("user");
		String userCode = (String) request.getSession().getAttribute("UserCode");
		String comCode = (String) request.getSession().getAttribute("ComCode");

		String closedate = request.getParameter("CloseDate");
		String unitType = request.getParameter("unitType");
		String currency = request.getParameter("currency");
		String unitCode = request.getParameter("unitCode");
		String conditions = "";

		//QUERY条件实例

		conditions += SqlUtils.convertString(
				"PrpJDailyClose.UnitCode", unitCode);
		// When the unitCode parameter is null or blank, the session UserCode is used as the unit
		// code. For example, unitCode "  " with UserCode U1 adds a UnitCode filter on U1, after
		// whatever convertString produced for the blank value.
		if (unitCode == null || unitCode.trim().length() == 0)
			conditions += SqlUtils.convertString(
					"PrpJDailyClose.UnitCode", userCode);

		conditions += SqlUtils.convertString(
				"PrpJDailyClose.UnitType", unitType);

		conditions += SqlUtils.convertDate(
				"PrpJDailyClose.CloseDate", closedate);

		conditions += SqlUtils.convertString(
				"PrpJDailyClose.Currency", currency);

		// The session ComCode is applied as a direct filter and is applied again through the
		// user's power fragment on the same column.
		conditions += SqlUtils.convertString("PrpJDailyClose.ComCode",
				comCode);

		conditions += UIPowerAction.addPower(user,
				"PrpJDailyClose", "", "ComCode");

		return conditions;
	}

	
    /**
     * 查询一批日结帐汇总资料
     * @param conditions 查询条件
     * @throws Exception 查询过程中错误信息
     * @return 分类查询结果
     */
	public Collection queryConfluence(String conditions) throws Exception{
		Collection collection = new ArrayList();
		// Sums payreffee and counts voucher numbers per pay way, payment type, account and date,
		// keeping only voucher rows with serialno 1. Because conditions sits between the fixed
		// WHERE and the GROUP BY, a non-empty value must start with its own connector, such as
		// AND.
		String strSQL = " select a.payway,b.payrefnotype,a.accountno,a.accountno, sum(a.payreffee) As payreffee, Count(b.voucherno) As voucherno, b.payrefdate "
						+" from prpjpayrefdetail a,prpjvoucherno b "
						+" where b.payrefno=a.payrefno and b.serialno=1";
			strSQL += conditions;
			strSQL += " group by a.payway,b.payrefnotype,a.accountno,a.accountno,b.payrefdate";
			strSQL += " Order By payrefnotype";
			DBManager dbManager = new DBManager();
			try{
				dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
				DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
				collection = dbPrpJdailyClose.confluence(strSQL);
			}catch(Exception exception){
				throw exception;
			}	
			finally	{
				dbManager.close();
			}
			return collection;
	}

    /**
     * 查询的今天是否要日结帐
     * @param conditions 查询条件
     * @return 是否要日结帐
     * @throws Exception 查询过程中错误信息
     */
	public boolean isDailyClose(String conditions) throws Exception{
		boolean b = false;
		Collection collection = new ArrayList();

		DBManager dbManager = new DBManager();
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
			// Looks for rows already marked CloseStatus '1' that match the conditions. As with
			// queryConfluence, the conditions value must begin with a connector.
			collection = dbPrpJdailyClose.findByConditions(" CloseStatus='1' " + conditions);
		} catch (RuntimeException exception) {
			throw exception;
		} finally {
			dbManager.close();
		}
		// The result is true only when no such row exists. One matching row or more gives false.
		if (collection.size() == 0) {
			b = true;
		}
		return b;
		
	}

    /**
     * 查询复核不通过数据
     * @param conditions 查询条件
     * @throws Exception 查询过程中错误信息
     * @return 复核不通过数据
     */
	public Collection reOperate(String conditions)throws Exception{
		Collection collection = new ArrayList();

		DBManager dbManager = new DBManager();
		// Joins voucher rows to payment-detail rows by payrefno. It keeps rows whose ReverseFlag
		// is 2 or 3 and whose voucher type is not 0, ordered by payment type and then voucher
		// number.
		String strSQL = "select b.voucherno,b.payrefnotype,"
			+" a.checkno,a.accountno,a.accountname,"
			+" b.payrefdate, a.payreffee , a.payway ,"
			+" b.remark, b.DiffVoucherNo, "
			+" b.payrefno"
			+" from prpjvoucherno b,prpjpayrefdetail a "
			+" where b.payrefno=a.payrefno and ReverseFlag In('2','3') And "
			+" b.voucherType<>'0'";

		strSQL += conditions;
		strSQL +=" Order By b.payrefnotype,b.voucherno";
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
			// The raw rows from queryDatilyClose pass through queryDatilyCloseSetCertino before
			// being returned. otherCurrencyOperate and queryDailyClose use the same two-step
			// pipeline.
			collection =
				dbPrpJdailyClose.queryDatilyCloseSetCertino(
						dbPrpJdailyClose.queryDatilyClose(strSQL));
		} catch (Exception exception) {
			throw exception;
		} finally {
			dbManager.close();
		}		
		return collection;
	}

    /**
     * 查询其他凭证
     * @param conditions 查询条件
     * @throws Exception 查询过程中错误信息
     * @return 其他凭证查询结果
     */
	public Collection otherCurrencyOperate(String conditions)throws Exception{
		Collection collection = new ArrayList();

		DBManager dbManager = new DBManager();
		// Uses the same columns, join, ordering and post-processing as reOperate, but filters on
		// VoucherType '2' instead of ReverseFlag.
		String strSQL = "select b.voucherno, b.payrefnotype,"
			+" a.checkno, a.accountno, a.accountname,"
			+" b.payrefdate, a.payreffee , a.payway,"
			+" b.remark, b.DiffVoucherNo, "
			+" b.payrefno "
			+" from prpjvoucherno b,prpjpayrefdetail a "
			+" where b.payrefno=a.payrefno and VoucherType='2'  and"
			+" b.voucherType<>'0'";

		strSQL += conditions;
		strSQL +=" Order By b.payrefnotype,b.voucherno";
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
			collection =
				dbPrpJdailyClose.queryDatilyCloseSetCertino(
						dbPrpJdailyClose.queryDatilyClose(strSQL));
		} catch (Exception exception) {
			throw exception;
		} finally {
			dbManager.close();
		}
		return collection;
	}
    /**
     * 查询日结帐资料
     * @param conditions 查询条件
     * @throws Exception 查询过程中错误信息
     * @return 日结帐资料查询结果
     */
	public Collection queryDailyClose(String conditions)throws Exception{
		Collection collection = new ArrayList();
		DBManager dbManager = new DBManager();
		// Applies no filter beyond the join and voucher type not 0, so the caller's conditions
		// decide the selection. Rows are ordered by voucher number only.
		String strSQL = "select b.voucherno,b.payrefnotype,a.checkno,a.accountno,a.accountname,"
			+" b.payrefdate,a.payreffee ,a.payway, b.remark,b.DiffVoucherNo,"
			+" b.payrefno "
			+" from prpjvoucherno b,prpjpayrefdetail a "
			+" where b.payrefno=a.payrefno And "
			+" b.voucherType!='0'";

		strSQL += conditions;
		strSQL +=" Order By b.voucherno";

		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
			collection =
				dbPrpJdailyClose.queryDatilyCloseSetCertino(
						dbPrpJdailyClose.queryDatilyClose(strSQL));
		} catch (Exception exception) {
			throw exception;
		} finally {
			dbManager.close();
		}		
		return collection;
	}

    /**
     * 取得结帐日期
     * @param date 当前日期
     * @throws Exception 取得过程中错误信息
     * @return 返回结帐日期
     */
	public Collection getCloseDates(String date) throws Exception {
		Collection collection = new ArrayList();
		DBManager dbManager = new DBManager();
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
			// The date string is handed to the DB helper unchanged, and the helper builds the
			// result collection.
			collection = dbPrpJdailyClose.getCloseDates(date);
		} catch (Exception exception) {
			throw exception;
		} finally {
			dbManager.close();
		}
	
		return collection;
	}

    /**
     * 取得结帐日期
     * @param unitCode 单位代码
     * @param unitType 单位种类
     * @throws Exception 取得过程中错误信息
     * @return 返回结帐日期
     */
	public String queryDate(String unitCode, String unitType) throws Exception {
		String str = "";
		DBManager dbManager = new DBManager();
		Collection collection = new ArrayList();
		// DBTYPE decides how the query is limited to one row. DB2 gets a trailing fetch first 1
		// ROWS only, and any other value gets an Oracle-style Rownum=1 predicate.
		String dbType = SysConfig.getProperty("DBTYPE");
		try {
			if ("DB2".equals(dbType)) {
				// Both inputs pass through escapeSql before being placed between quotes. For
				// example, unit code O'B becomes the literal 'O''B'.
				String condition =
					" CloseStatus='0' AND UnitCode='"
						+ escapeSql(unitCode)
						+ "' AND UnitType='"
						+ escapeSql(unitType)
						+ "' fetch first 1 ROWS only ";
				PrpJdailyCloseDto prpJdailyCloseDto = null;
				dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
				// This is the inherited two-argument findByConditions, run on the manager opened
				// just above, so it shares this method's connection.
				collection = findByConditions(dbManager, condition);
				Iterator i = collection.iterator();
				// Only the first row with CloseStatus '0' is read. When none match, the method
				// returns the empty string.
				if (i.hasNext()) {
					prpJdailyCloseDto = (PrpJdailyCloseDto) i.next();
					str = prpJdailyCloseDto.getCloseDate().toString();
				}
			} else {
				String condition =
					" CloseStatus='0' AND Rownum=1 AND UnitCode='"
						+ escapeSql(unitCode)
						+ "' AND UnitType='"
						+ escapeSql(unitType)
						+ "'";
				PrpJdailyCloseDto prpJdailyCloseDto = null;
				dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
				collection = findByConditions(dbManager, condition);
				Iterator i = collection.iterator();
				if (i.hasNext()) {
					prpJdailyCloseDto = (PrpJdailyCloseDto) i.next();
					str = prpJdailyCloseDto.getCloseDate().toString();
				}
			}
		} catch (Exception exception) {
			throw exception;
		} finally {
			dbManager.close();
		}
		return str;
	}

    /**
     * 取得结帐日期
     * @param condition 查询条件
     * @throws Exception 取得过程中错误信息
     * @return 返回结帐日期
     */
    public String queryCloseDate(String condition) throws Exception 
    {
        Collection collection = new ArrayList();
        DBManager dbManager = new DBManager();
        String str = "";
        String dbType = SysConfig.getProperty("DBTYPE");
        try 
        {
        	if("DB2".equals(dbType)){
	            // The caller's condition follows CloseStatus='0', so it must begin with a
	            // connector such as AND. On DB2 the row limit goes after it, while on other
	            // databases Rownum=1 goes before it.
	            condition = " CloseStatus='0'  " + condition+" fetch first 1 ROWS only ";
	            PrpJdailyCloseDto prpJdailyCloseDto = null;
	            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	            collection = findByConditions(dbManager, condition);
	            Iterator i= collection.iterator();
	            // Returns the close date text of the first matching row, or the empty string when
	            // nothing matches.
	            if(i.hasNext())
	            {
	                prpJdailyCloseDto  = (PrpJdailyCloseDto )i.next();
	                str = prpJdailyCloseDto.getCloseDate().toString();
	            }
        	}
        	else{
	            condition = " CloseStatus='0' AND Rownum=1 " + condition;
	            PrpJdailyCloseDto prpJdailyCloseDto = null;
	            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	            collection = findByConditions(dbManager, condition);
	            Iterator i= collection.iterator();
	            if(i.hasNext())
	            {
	                prpJdailyCloseDto  = (PrpJdailyCloseDto )i.next();
	                str = prpJdailyCloseDto.getCloseDate().toString();
	            }
        	}
        }catch (Exception exception) 
        {
            throw exception;
        } finally 
        {
            dbManager.close();
        }
        return str;
    }

	 /**
     * 结帐
     * @param prpJdailyCloseDto 
     */
    public void updateAndInsert(PrpJdailyCloseDto prpJdailyCloseDto) throws Exception
    {
        DBManager dbManager = new DBManager();
        dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            // The update of the current row and the insert of the next day's row share one
            // transaction. On any exception both are rolled back before the exception is rethrown.
            dbManager.beginTransaction();
            // The update must run before the DTO is changed, because afterwards the DTO's fields
            // describe the new day's row.
            update(dbManager,prpJdailyCloseDto);
        
            // The same DTO is reused for the new row. Its close date is advanced with
            // PaymentCommon.getNextdate, its status is set to '0' (the status that queryDate and
            // queryCloseDate look for), and both sums are zeroed. The caller's object is left
            // holding these values.
            prpJdailyCloseDto.setCloseDate(new DateTime(PaymentCommon.getNextdate(prpJdailyCloseDto.getCloseDate())));
            prpJdailyCloseDto.setCloseStatus("0");
            prpJdailyCloseDto.setDebitSum(0.0);
            prpJdailyCloseDto.setCreditSum(0.0);
            insert(dbManager, prpJdailyCloseDto);
            dbManager.commitTransaction();
        } catch(Exception exception)
        {
            dbManager.rollbackTransaction();
            throw exception;
        } finally{
            dbManager.close();
        }
    }

    /**
     * 日结帐获得PrpJdailyCloseDto
     * @param unitType
     * @param unitCode
     * @param closeDate
     * @param currency
     * @throws Exception 
     */
	public PrpJdailyCloseDto query(
		String unitType,
		String unitCode,
		DateTime closeDate,
		String currency)
		throws Exception {
		PrpJdailyCloseDto prpJdailyCloseDto = new PrpJdailyCloseDto();
		DBManager dbManager = new DBManager();
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
			// Returns whatever findByPrimaryKey gives for the four key parts. The DTO created
			// above is replaced.
			prpJdailyCloseDto = dbPrpJdailyClose.findByPrimaryKey(unitType,unitCode,closeDate,currency);
		} catch (Exception exception) {
			throw exception;
		} finally {
			dbManager.close();
		}

		return prpJdailyCloseDto;
	}

    /**
     * 取得收付费用
     * @param conditions 查询条件
     * @throws Exception 取得过程中错误信息
     * @return 返回日结帐查询集合
     */
	
	public Collection getBankFee(String conditions)
		throws UserException, Exception {
		Collection collection = new ArrayList();
		DBManager dbManager = new DBManager();
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
			// The conditions string goes to the DB helper unchanged, and the helper builds the fee
			// rows.
			collection = dbPrpJdailyClose.getBankFee(conditions);
		} catch (Exception exception) {
			throw exception;
		} finally {
			dbManager.close();
		}

		return collection;
	}

    /**
     * 查询集中录单资料
     * @param conditions 查询条件
     * @throws Exception 查询过程中错误信息
     * @return 查询集中录单资料查询结果
     */
	public Collection queryGather(String conditions) throws Exception {
		Collection collection = new ArrayList();
		// Uses the same aggregation as queryConfluence but has no serialno filter and no ORDER BY.
		// Here conditions follows the payrefno join directly.
		String strSQL =
			"select"
				+" a.payway,"
				+"  b.payrefnotype,"
				+"  a.accountno,"
				+"  a.accountno,"
				+"  sum(a.payreffee) As payreffee,"
				+"  Count(b.voucherno) As voucherno,"
				+"  b.payrefdate "
				+" from prpjpayrefdetail a,prpjvoucherno b "
				+"  where b.payrefno=a.payrefno  ";
		strSQL += conditions;
		strSQL += " group by a.payway,b.payrefnotype,a.accountno,a.accountno,b.payrefdate";
		DBManager dbManager = new DBManager();
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
			collection = dbPrpJdailyClose.confluence(strSQL);
		} catch (Exception exception) {
			throw exception;
		} finally {
			dbManager.close();
		}

		return collection;
	}

    /**
     * 根据查询条件查询资料
     * @param conditions 查询条件
     * @throws Exception 查询过程中错误信息
     * @return 返回日结帐查询集合
     */
	public Collection findByConditions(String conditions) throws Exception {
		DBManager dbManager = new DBManager();
		Collection collection = null;
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
			// This single-argument variant opens its own connection. Unlike the inherited
			// two-argument variant, it does not replace blank conditions with 1=1.
			collection = dbPrpJdailyClose.findByConditions(conditions);
		} catch (RuntimeException exception) {
			throw exception;
		} finally {
			dbManager.close();
		}
		return collection;
	}

    /**
     * Dto与DB的转换，空实现
     * @param dbManager 数据管理类
     * @param prpJdailyCloseDto 日结帐Dto
     * @param mode 转换模式
     * @throws Exception 转换过程中错误信息
     */
	public void convertDto(
		DBManager dbManager,
		PrpJdailyCloseDto prpJdailyCloseDto,
		String mode)
		throws Exception {

	}

    /**
     * 获得借贷方的总和
     * @param conditions 查询条件
     * @throws Exception 查询过程中错误信息
     * @return PrpJdailyCloseDto
     */
	public PrpJdailyCloseDto getDebitAndCreditFee(String conditions)
		throws Exception {
		PrpJdailyCloseDto sumPrpJdailyCloseDto = new PrpJdailyCloseDto();
		DBManager dbManager = new DBManager();
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
			// The sums DTO comes entirely from the DB helper, and the DTO created above is
			// discarded.
			sumPrpJdailyCloseDto = dbPrpJdailyClose.getDebitAndCreditFee(conditions);
		} catch (Exception exception) {
			throw exception;
		} finally {
			dbManager.close();
		}

		return sumPrpJdailyCloseDto;
	}

	/**
	 * 转义SQL字符串常量中的单引号
	 * @param value 原值
	 * @return 转义后的值，null原样返回
	 */
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		// Doubling each single quote keeps the value inside a quoted SQL literal, so O'B becomes
		// O''B. Null is returned as null, and queryDate's string concatenation then writes it as
		// the text null.
		return value.replace("'", "''");
	}

}
