/*
 * Runs data-quality checks on policy and claim tables through one DbPool opened from the
 * DDCCDATASOURCE property. checkData opens the pool, runs the two policy checks (premium/amount
 * totals, then commission) and then the claim payment check, and closes the pool in finally. Each
 * check runs one query that returns only inconsistent records, appends each record's key to a
 * remark string, and, if at least one row came back, writes a single summary row through
 * insertErrorData. An exception in any check skips the checks after it and propagates once the
 * pool is closed.
 */
package com.sylarix.common;

import com.sylarix.sff.pub.PaymentLogger;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BusinessDataCheck {
	private static final Log logger = LogFactory.getLog(BusinessDataCheck.class);

	public BusinessDataCheck() {
	}

	/**
	 * Entry point; the private checks expect the already-open pool it passes in and never open or
	 * close it themselves.
	 */
	public void checkData() throws Exception 
	{
		DbPool dbpool = new DbPool();
        // Opened before the try, so if open itself fails the finally block is not reached and
        // close is not called.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        
        try
        {
	        logger.info("开始检查核心业务系统数据质量....");
	        checkPrpallData(dbpool);
	        logger.info("结束检查核心业务系统数据质量....");

	        
	        logger.info("开始检查理赔系统数据质量....");
	        checkClaimData(dbpool);
	        logger.info("开始检查理赔系统数据质量....");	        
        }
        catch (Exception e)
        {
        	// Rethrown as is, so the caller sees the first failing check's exception and the
        	// remaining checks do not run.
        	throw e;
        }
        finally
        {
        	dbpool.close();
        }
	}
	
	//检查理赔系统数据质量
	private void checkClaimData(DbPool dbpool) throws Exception
	{
		// The payment total check is the only claim-side check run here.
		checkSumPaidIdentical(dbpool);
	}
	/**
	 * 检查赔款总分是否一致
	 * @param dbpool
	 */
	private void checkSumPaidIdentical(DbPool dbpool) throws Exception
	{
		
		// Stays true until the first mismatching row, so a run with no mismatches inserts nothing.
		boolean checkFlag = true;
		//错误标题
		String strTitle = "赔款数据总分不一致";
		// Each mismatching compensateno is appended as "--" plus the number, so rows C1 and C2
		// give this prefix followed by "--C1--C2".
		String strRemark = "涉及以下理算书：  ";
    	StringBuffer strSql = new StringBuffer();
    	
    	// Totals each detail table per compensateno (prplloss, prplpersonloss, prplcharge via
    	// chargeamount, prplnodutyloss via realpaid) and full-joins them to the prplcompensate
    	// header d; nvl turns a missing detail group into 0.
    	strSql.append("select d.compensateno,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
    	strSql.append("       d.sumpaid sumpaid,                                                                 ");
    	strSql.append("       nvl(a.sumrealpay, 0) proploss,                                                             ");
    	strSql.append("       nvl(b.sumrealpay, 0) personloss,                                                           ");
    	strSql.append("       nvl(c.sumrealpay, 0) charge,                                                               ");
    	strSql.append("       nvl(e.sumrealpaid,0) nodutyloss                                                            ");
    	strSql.append("  from (select compensateno,                                                                      ");
    	strSql.append("               sumpaid,                                                                       ");
    	strSql.append("               prplcompensate.underwriteenddate,                                                  ");
    	strSql.append("               prplcompensate.underwriteflag                                                      ");
    	strSql.append("          from prplcompensate) d                                                                  ");
    	strSql.append("  full join (select compensateno, sum(sumrealpay) sumrealpay                                      ");
    	strSql.append("               from prplloss                                                                      ");
    	strSql.append("              group by compensateno) a on d.compensateno = a.compensateno                         ");
    	strSql.append("  full join (select compensateno, sum(sumrealpay) sumrealpay                                      ");
    	strSql.append("               from prplpersonloss                                                                ");
    	strSql.append("              group by compensateno) b on d.compensateno = b.compensateno                         ");
    	strSql.append("  full join (select compensateno, sum(chargeamount) sumrealpay                                      ");
    	strSql.append("               from prplcharge                                                                    ");
    	strSql.append("              group by compensateno) c on d.compensateno = c.compensateno                         ");
    	strSql.append("  Full Join (Select compensateno,Sum(realpaid) sumrealpaid                                        ");
    	strSql.append("               From prplnodutyloss                                                                ");
    	strSql.append("               Group By compensateno) e On d.compensateno = e.compensateno                        ");
    	// Example: sumpaid 1000 against losses 600 + person losses 300 + charges 50 + no-duty
    	// losses 0 = 950 is returned; 1000 against 950 + 50 more in charges is not. Because this
    	// filter reads d's columns, a detail group with no matching header row has NULL there and
    	// is not returned.
    	strSql.append(" where d.sumpaid !=                                                                           ");
    	strSql.append("       nvl(a.sumrealpay, 0) + nvl(b.sumrealpay, 0) + nvl(c.sumrealpay, 0) + nvl(e.sumrealpaid,0)  ");
    	// Only headers with underwriteenddate on or after the fixed cut-off and one of the listed
    	// underwriteflag values are checked; the unqualified underwriteflag resolves to d, the
    	// only subquery that selects it.
    	strSql.append("   and d.underwriteenddate >= date '2007-01-01'                                                   ");
    	strSql.append("   and underwriteflag in ('1', '3')                                                               ");
    	
    	ResultSet rs = dbpool.executeQuery(strSql.toString());
    	while (rs.next())
    	{
    		checkFlag = false;
    		String strCompensateNo = rs.getString("compensateno");
    		strRemark = strRemark + "--" + strCompensateNo;
    	}
    	rs.close();
    	if (!checkFlag)
    	{
    		// One summary row is written per check run, however many compensation numbers the
    		// remark lists.
    		insertErrorData(dbpool,strTitle,strRemark);
    	}		
	}
	
  private void checkPrpallData(DbPool dbpool) throws Exception
  {
  	// The two policy checks run in this order; a failure in the premium check skips the commission
  	// check.
  	checkTotalPremium(dbpool);
  	checkCommission(dbpool);
  }
  /**
   * 检查最新保单的保费是否等于原始保单加批改变化量
   * @param dbpool
   */
  private void checkTotalPremium(DbPool dbpool) throws SQLException,
      Exception
  {
  	boolean checkFlag = true;
  	//错误标题
  	String strTitle = "最新保单的保额、保费不等于原始保单＋批改变化量";
  	String strRemark = "涉及以下保单：  ";
  	StringBuffer strSql = new StringBuffer();
  	// Subquery a is the current policy row from prpcmain; only policyno is read from the result.
  	strSql.append(" select a.policyno, a.sumamount, a.sumpremium, b.sumamount, b.sumpremium  ");
  	strSql.append("   from (select policyno, currency, sumamount, sumpremium                 ");
  	strSql.append("           from prpcmain                                                  ");
  	strSql.append("          where underwriteflag in ('1', '3')) a,                          ");
  	// Subquery b rebuilds each policy's totals as the original policy's amounts plus every
  	// approved endorsement's change amounts. Example: original premium 1000 and endorsements of
  	// +200 and -50 give 1150, so a prpcmain premium of 1200 is returned.
  	strSql.append("        (select policyno,                                                 ");
  	strSql.append("                sum(sumamount) sumamount,                                 ");
  	strSql.append("                sum(sumpremium) sumpremium                                ");
  	strSql.append("           from (                                                         ");
  	strSql.append("                 select policyno, currency, sumamount, sumpremium         ");
  	strSql.append("                   from prpcmainorigin                                    ");
  	strSql.append("                  where underwriteflag in ('1', '3')                      ");
  	strSql.append("                 union all                                                ");
  	strSql.append("                 select a.policyno,                                       ");
  	strSql.append("                        a.currency,                                       ");
  	strSql.append("                        a.chgamount as sumamount,                         ");
  	strSql.append("                        a.chgpremium as sumpremium                        ");
  	strSql.append("                   from prppmain a, prpphead b                            ");
  	strSql.append("                  where a.endorseno = b.endorseno                         ");
  	strSql.append("                    and b.underwriteflag in ('1', '3')                    ");
  	strSql.append("                                                                          ");
  	strSql.append("                 )                                                        ");
  	// Grouping uses only policyno, like the join, so a policy spread over several currencies
  	// is compared once against its whole sum.
  	strSql.append("          group by policyno) b                                            ");
  	strSql.append("  where a.policyno = b.policyno                                           ");
  	// A policy is returned if either the premium or the sum insured differs; both must match to
  	// pass.
  	strSql.append("    and (a.sumpremium <> b.sumpremium or a.sumamount <> b.sumamount)      ");    
  	
  	ResultSet rs = dbpool.executeQuery(strSql.toString());
  	// Logs the query text after it has run; the rows are read only from rs.
  	PaymentLogger.printData("检查最新保单的保额、保费是否等于原始保单＋批改变化量\t" + strSql);
  	while (rs.next())
  	{
  		checkFlag = false;
  		String strPolicyNo = rs.getString("policyno");
  		strRemark = strRemark + "--" + strPolicyNo;
  	}
  	rs.close();
  	if (!checkFlag)
  	{
  		insertErrorData(dbpool,strTitle,strRemark);
  	}
  }
  
  
	private void checkCommission(DbPool dbpool) throws Exception
	{
	  	boolean checkFlag = true;
	  	//错误标题
	  	String strTitle = "手续费比率和手续费金额信息不正确";
	  	String strRemark = "涉及以下业务单号：  ";
	  	StringBuffer strSql = new StringBuffer();
	  	// The planned fee is disrate percent of the premium rounded to two places, compared with
	  	// the recorded disfee in prpcommission, where certino holds a policy number in the first
	  	// branch and an endorsement number in the second.
	  	strSql.append(" select b.certino,                                                         ");
	  	strSql.append("        round(a.disrate * a.sumpremium / 100, 2) planfee,                  ");
	  	strSql.append("        b.disfee                                                           ");
	  	strSql.append("   from prpcmainorigin a, prpcommission b                                  ");
	  	strSql.append("  where a.policyno = b.certino                                             ");
	  	// Differences under 0.05 are tolerated. Example: disrate 15 on premium 1234.56 gives
	  	// 185.184, rounded to 185.18; a disfee of 185.10 (difference 0.08) is returned, 185.15
	  	// (difference 0.03) is not.
	  	strSql.append("    and (abs(round(a.disrate * a.sumpremium / 100, 2) - b.disfee) >= 0.05) ");
	  	strSql.append("    and a.underwriteflag in ('1', '3')                                     ");
	  	// union all keeps duplicates, so a certino matching several rows appears that many times
	  	// in the remark.
	  	strSql.append(" union all                                                                 ");
	  	strSql.append(" select b.certino,                                                         ");
	  	strSql.append("        round(a.disrate * a.chgpremium / 100, 2) planfee,                  ");
	  	strSql.append("        b.disfee                                                           ");
	  	strSql.append("   from prppmain a, prpcommission b,prpphead d                            ");
	  	strSql.append("  where a.endorseno = b.certino                                            ");
	  	// Endorsements of type '57' are left out of the comparison, which uses the change premium
	  	// chgpremium instead of the full premium.
	  	strSql.append("  and a.endorseno = d.endorseno and d.endortype <>'57'                     ");
	  	strSql.append("    and (abs(round(a.disrate * a.chgpremium / 100, 2) - b.disfee) >= 0.05)  ");    
	  	
	  	ResultSet rs = dbpool.executeQuery(strSql.toString());
	  	while (rs.next())
	  	{
	  		checkFlag = false;
	  		String strCertiNo = rs.getString("certino");
	  		strRemark = strRemark + "--" + strCertiNo;
	  	}
	  	rs.close();
	  	if (!checkFlag)
	  	{
	  		insertErrorData(dbpool,strTitle,strRemark);
	  	}
	}

	
	/**
	 * Writes one row of check time, title and remark; the values are embedded as quoted literals,
	 * so both strings pass through escapeSql first.
	 */
	private void insertErrorData(DbPool dbpool,String strTitle,String strRemark) throws Exception
	{
		// The timestamp is the current time formatted by DateTime with the format code 13 and
		// inserted as a string literal.
		DateTime dt = new DateTime(new Date(),13);
		String strNowDate = dt.toString();
		String strSql = "Insert into PrpDbusinessDataCheck(checkdate,title,remark) "
			+ " values('" + strNowDate + "','" + escapeSql(strTitle) +"','"+ escapeSql(strRemark)  +  "')";
		dbpool.executeUpdate(strSql);
	}	

	// 转义SQL字符串常量中的单引号
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		// Doubles each single quote so the value stays inside one quoted literal, e.g. O'Neil
		// becomes O''Neil.
		return value.replace("'", "''");
	}

}
