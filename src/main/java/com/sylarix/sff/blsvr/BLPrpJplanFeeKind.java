/*
 * Keeps a list of PrpJplanFeeKindSchema rows from the PrpJplanFeeKind plan-fee table. Many query
 * methods fill it by building SQL text from caller-supplied WHERE, ORDER BY and date fragments,
 * then either hand the statement to DBPrpJplanFeeKind or read a ResultSet from a DbPool opened on
 * the PAYMENTDATASOURCE data source. Most loaders reset the shared schemas Vector first, so each
 * load replaces the previous result; callers then read it through getSize and getArr, and save and
 * update write the current list back row by row. Overloads that take a DbPool run inside the
 * caller's connection and transaction, while the others open and close their own pool. Other
 * methods total planned against received amounts as of a cutoff date, summarise one policy, check
 * working-day gaps between input and start dates, reverse claim payments found by payment number,
 * and post in-system fee settlements that produce vouchers through the payment-reference classes.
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
import com.sylarix.sff.dbsvr.DBPrpJplanFeeKind;
import com.sylarix.sff.interf.AccVoucherDixCreate;
import com.sylarix.sff.pub.PageQuery;
import com.sylarix.sff.pub.PaymentLogger;
import com.sylarix.sff.schema.AutoSettleFeeSchema;
import com.sylarix.sff.schema.PrpJpayRefDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sff.schema.PrpJplanFeeKindSchema;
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

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJplanFeeKind {
    /**
     * Shared result list. Most loaders either assign it from findByConditions or call initArr
     * before filling it, so rows from an earlier query on the same instance are gone once another
     * query starts. save and update act on whatever the list holds at that moment.
     */
    private Vector schemas = new Vector();
    private static Log logger = LogFactory.getLog(BLPrpJplanFeeKind.class);

    private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();

    // @Constructor
    public BLPrpJplanFeeKind() {
    }

    // 初始化数组
    public void initArr() throws Exception {
        // Assigns a fresh Vector rather than clearing the old one. A Vector obtained earlier
        // through getSchemas therefore keeps its rows and is no longer linked to this object.
        schemas = new Vector();
    }

    // 设置数组元素
    public void setArr(PrpJplanFeeKindSchema iPrpJplanFeeKindSchema)
            throws Exception {
        try {
            // Appends at the end without checks, so nulls and duplicates are kept. Insertion order
            // is the order in which save and update later write the rows.
            schemas.add(iPrpJplanFeeKindSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得数组元素
    public PrpJplanFeeKindSchema getArr(int p) throws Exception {
        PrpJplanFeeKindSchema tPrpJplanFeeKindSchema = null;
        try {
            // The index must lie in 0..getSize()-1, otherwise Vector.get throws
            // ArrayIndexOutOfBoundsException, which is rethrown unchanged. The cast assumes every
            // element is a PrpJplanFeeKindSchema.
            tPrpJplanFeeKindSchema = (PrpJplanFeeKindSchema) schemas.get(p);
        } catch (Exception e) {
            throw e;
        }
        return tPrpJplanFeeKindSchema;
    }

    // 获得数组
    public Vector getSchemas() throws Exception {
        // Returns the live Vector, not a copy. Edits made by the caller change this object's list
        // until the next initArr or query replaces it.
        return schemas;
    }

    // 删除数组元素
    public void remove(int p) throws Exception {
        try {
            // Removing an element shifts every later element down by one, so a caller removing in
            // a forward loop must not advance the index after a removal.
            schemas.remove(p);
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得数组大小
    public int getSize() throws Exception {
        return schemas.size();
    }

    // 转义SQL字符串常量中的单引号
    private static String escapeLiteral(String value) {
        // Doubles each single quote so the value can sit inside a quoted SQL literal; for example
        // ab'c becomes ab''c, and null is returned as null. Only scalar arguments such as dates
        // and document numbers go through it. WHERE, ORDER BY and date-condition fragments
        // supplied by callers are inserted into the SQL exactly as received.
        return value == null ? value : value.replace("'", "''");
    }

    /**
     * 查询
     *
     * @param iWherePart
     *            WHERE子句
     */
    public void query(String iWherePart) throws UserException, Exception {
        // Reads QUERY_LIMIT_COUNT from SysConst, trims it and parses it as the row limit. A
        // non-numeric value makes parseInt throw NumberFormatException before any database work.
        query(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 查询
     *
     * @param iWherePart
     *            WHERE子句
     * @param iLimitCount
     *            限制读取记录个数
     */
    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {
        String strSqlStatement = "";
        // The count runs first, on the same WHERE fragment. With a positive limit, more matches
        // than the limit raise UserException(-98, -1003) and nothing is read; because initArr
        // comes after this check, the list still holds the previous result. A limit of zero or
        // less skips the count. Example: with limit 500, 501 matches throws and 500 matches loads.
        DBPrpJplanFeeKind dbPrpJplanFeeKind = new DBPrpJplanFeeKind();
        // 检查是否超出查询结果最大记录数
        if ((iLimitCount > 0)
                && (dbPrpJplanFeeKind.getCount(iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003,
                    "BLPrpJplanFeeKind.query", "查询结果个数超过系统限制");
        }
        // 取查询结果
        initArr();
        // iWherePart follows WHERE directly, so it must be a complete condition with no leading
        // AND. getBasicInformation passes a fragment that ends in ORDER BY through here.
        strSqlStatement = " SELECT * FROM PrpJplanFeeKind WHERE " + iWherePart;
        // The list is replaced by the Vector that findByConditions returns, in whatever order the
        // database yields when the fragment has no ORDER BY.
        schemas = dbPrpJplanFeeKind.findByConditions(strSqlStatement);
    }

    /**
     * 按机构、币别、代理人、经办人汇总保单及批单的计划金额与截止日实收金额
     *
     * @param iWherePart
     *            WHERE子句
     * @param iOrderBy
     *            ORDER BY子句
     * @param iDateWherePart
     *            截止日期
     */
    public void queryPremiumRef(String iWherePart, String iOrderBy,
            String iDateWherePart) throws Exception {
    	 // Only the cutoff date is escaped; it goes into Oracle date'...' literals, so it must be
    	 // in yyyy-MM-dd form. The statement keeps only the listed payrefreason codes and drops
    	 // every row of a policy that has an underwritten (flag 1 or 3) type '19' endorsement
    	 // effective by the cutoff. P rows count once the later of underwritedate and startdate is
    	 // on or before the cutoff and the policy is underwritten in prpcmain. E rows count once
    	 // the later of validdate and underwritedate is, and the endorsement is underwritten in
    	 // prpphead.
    	 iDateWherePart = escapeLiteral(iDateWherePart);
    	 // The amount received as of the cutoff is derived backwards. Subquery d sums
    	 // prpjpayrefrec.payreffee for receipts dated after the cutoff, grouped by certino,
    	 // certitype, payrefreason and serialno, and is outer-joined (+) on all four keys, so each
    	 // plan row meets at most one d row. RealPayRefFee is realpayreffee minus that later
    	 // amount, with nvl turning a missing match into 0. Example: realpayreffee 1000 with 300
    	 // received after the cutoff gives 700; with no later receipts it stays 1000.
    	 String strSQL ="select /*+first_rows*/ a.Currency1, a.ComCode, a.agentcode, a.handler1code, "
                 +"SUM(a.planfee) as PlanFee, SUM(((a.realpayreffee - nvl(d.payreffee, 0)))) as "
                 +"RealPayRefFee from PrpJplanFeeKind a,  (select rf.certino,                                "
                 +"                                                                             "
                 +"                rf.certitype,                                                                                "
                 +"                rf.payrefreason,                                                                             "
                 +"                rf.serialno,                                                                                 "
                 +"                sum(rf.payreffee) as payreffee                                                               "
                 +"           from prpjpayrefrec rf                                                                             "
                 +"          where rf.payrefdate > date'"+iDateWherePart+"'                        "
                 +"           and certitype in ('P','E') and payrefreason in ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3',  "
                 +"         'RS4', 'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6', 'RS7','PS7')                                                    "
                 +"          group by rf.certino, rf.certitype, rf.payrefreason,rf.serialno) d    "
                 +" where a.certino = d.certino(+)		      	                      "
                 +"    and a.certitype = d.certitype(+)        "
                 +"    and a.serialno=d.serialno(+)            "
                 +"  and not exists(select 1 from prpphead ph where ph.policyno=a.policyno "
                 +"		and ph.endortype='19' and  ph.Underwriteflag In('1','3') "
                 +"     And greatest(ph.validdate,ph.underwriteenddate)<=Date'"+iDateWherePart+"')"
                 +"  and a.payrefreason = d.payrefreason(+) and "+iWherePart
                 +"  and a.payrefreason in ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3',"
                 +"       'RS4', 'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6', 'RS7','PS7')"
                 +" and (							                                                                                                                  "
                 +"  (a.certitype = 'P'                                                                                                                                "
                 +"    and  greatest( a.underwritedate,a.startdate)  <=Date'"+iDateWherePart+"'            "
                 +"    and exists (select 1 from prpcmain  where policyno=a.certino and underwriteflag in ('1','3'))                                                   "
                 +"   )                                                                                                                                                "
                 +"  or                                                                                                                                                "
                 +"  (a.certitype = 'E' and greatest(a.validdate,a.underwritedate) <=Date'"+iDateWherePart+"' "
                 +"    and exists (select 1 from prpphead  where endorseno=a.certino and underwriteflag in ('1','3'))                                                  "
                 +"   ))   "
                 +" group by a.comcode ,a.Currency1,a.agentcode,a.handler1code";

        // iWherePart sits between AND conditions on alias a, so it must be a bare condition
        // written against a. iOrderBy is appended verbatim after the GROUP BY, so it must be
        // non-empty and may name only the grouped columns or the aggregates.
        strSQL += " order by " + iOrderBy;

        // The list is emptied before connecting, so a failed query leaves it empty rather than
        // holding an earlier result.
        initArr();

        // 连接数据库
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            PrpJplanFeeKindSchema schema = null;
            System.err.println("11111111strat");
            ResultSet rs = dbpool.query(strSQL);
            System.err.println("222222222endt");
            // Each row is one group of company, currency, agent and handler. getDouble returns 0
            // for SQL NULL, so an all-null sum is stored as "0.0". Amounts are kept as
            // Double.toString text, which switches to exponent form from ten million upward
            // (1.0E7).
            while (rs.next()) {
                schema = new PrpJplanFeeKindSchema();
                schema.setCurrency1(rs.getString("Currency1"));
                schema.setComCode(rs.getString("ComCode"));
                schema.setAgentCode(rs.getString("AgentCode"));
                schema.setHandler1Code(rs.getString("Handler1Code"));
                schema.setPlanFee("" + rs.getDouble("PlanFee"));
                schema
                        .setRealPayRefFee("" + rs.getDouble("RealPayRefFee"));
                setArr(schema);
            }
            rs.close();
            dbpool.close();
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (NamingException e) {
            dbpool.close();
            throw e;
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            // finally closes the pool on every path, so an exception still releases the connection
            // before it propagates.
            dbpool.close();
        }
    }


    // 按单据明细查询截止日的计划金额、实收金额及账龄分类
    public void queryPremiumRefList(String iWherePart , String iDateWhere ,
                                    String strStartDateEnd )throws Exception {

       // Escapes the cutoff date, which must be yyyy-MM-dd for the date'...' literals. Unlike
       // queryPremiumRef, iWherePart comes straight after WHERE, so it must be a condition on
       // alias a with no leading AND. The ordering is fixed here, not supplied by the caller.
       strStartDateEnd = escapeLiteral(strStartDateEnd);

       // accountType ages each row by the number of days from startdate to the cutoff. CASE takes
       // the first matching branch, so a boundary value falls into the lower bucket: up to 90
       // gives '1', above 90 to 182.5 gives '2', up to 365 '3', up to 1095 '4', and above 1095
       // '5'. Example: 200 days gives '3', exactly 365 gives '3', and a startdate after the cutoff
       // (negative days) gives '1'. A null startdate matches no branch and yields NULL.
       String strSQL = "select a.certitype,a.certino, a.policyno,a.payno,a.startdate, a.serialno,a.payrefreason, a.riskcode,a.insuredname,a.currency1, a.agentcode, a.handler1code, " +
                       "a.planfee as PlanFee, SUM(((a.realpayreffee - nvl(d.payreffee, 0)))) as RealPayRefFee,  a.plandate, " +
                       " case when date '"+strStartDateEnd+"' - a.startdate <= 90 then "+
                       " '1' "+
                       " when date "+
                       " '"+strStartDateEnd+"' - a.startdate between 90 and 365 / 2 then "+
                       " '2' "+
                       " when date "+
                       " '"+strStartDateEnd+"' - a.startdate between 365 / 2 and 365 then "+
                       " '3' "+
                       " when date "+
                       " '"+strStartDateEnd+"' - a.startdate between 365 and 365*3 then "+
                       " '4' "+
                       " when date "+
                       " '"+strStartDateEnd+"' - a.startdate >365*3 then "+
                       " '5' "+
                       " end as accountType"+
                        " from PrpJplanFeeKind a,"+
                        "     "+
                       " (select rf.certino,                                                                                         "+
                       "                                                                                                                "+
                       "                rf.certitype,                                                                                "+
                       "                rf.payrefreason,                                                                             "+
                       "                rf.serialno,                                                                                 "+
                       "                sum(rf.payreffee) as payreffee                                                               "+
                       "           from prpjpayrefrec rf                                                                             "+
                       "          where rf.payrefdate > date'"+strStartDateEnd+"'                        "+
                       "           and certitype in ('P','E') and payrefreason in ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3',  "+
                       "         'RS4', 'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6', 'RS7','PS7')                                                    "+
                       "          group by rf.certino, rf.certitype, rf.payrefreason,rf.serialno) d                                  "+
                       " where "+iWherePart+ " "+
                       " and  a.certino = d.certino(+)		      	                      "+
                       "    and a.certitype = d.certitype(+)        "+
                       "    and a.payrefreason = d.payrefreason(+)  "+
                       "    and a.serialno=d.serialno(+)            "+
                       "   and not exists(select 1 from prpphead ph where ph.policyno=a.policyno "+
                       "		and ph.endortype='19' and  ph.Underwriteflag In('1','3') "+
                       "     And greatest(ph.validdate,ph.underwriteenddate)<=Date'"+strStartDateEnd+"')"+
                       "  and a.payrefreason in ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3',"+
                       "       'RS4', 'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6', 'RS7','PS7')" +
                       " and (							                                                                                                                  "+
                       "  (a.certitype = 'P'                                                                                                                                "+
                       "    and  greatest( a.underwritedate,a.startdate)  <=Date'"+strStartDateEnd+"'            "+
                       "    and exists (select 1 from prpcmain  where policyno=a.certino and underwriteflag in ('1','3'))                                                   "+
                       "   )                                                                                                                                                "+
                       "  or                                                                                                                                                "+
                       "  (a.certitype = 'E' and greatest(a.validdate,a.underwritedate) <=Date'"+strStartDateEnd+"' "+
                       "    and exists (select 1 from prpphead  where endorseno=a.certino and underwriteflag in ('1','3'))                                                  "+
                       "   ))                                                                                                                                                "+
                       "group by a.certitype,a.certino, a.policyno,a.payno,a.startdate,a.serialno,a.payrefreason,a.riskcode,a.insuredname,a.currency1,a.agentcode,a.handler1code,PlanFee,a.plandate ";
               // Receipts after the cutoff are subtracted through the same four-key outer join to
               // d as in queryPremiumRef, so per row RealPayRefFee is realpayreffee less later
               // receipts. The filters on reason codes, type '19' endorsements and underwriting
               // are also the same. The fixed order keeps all installments and documents of one
               // policy together: policyno, payno, certitype, certino, startdate.
               strSQL += " order by a.policyno,a.payno,a.certitype,a.certino,a.startdate ";

       initArr();

       // 连接数据库
       DbPool dbpool = new DbPool();
       try {
           dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
           PrpJplanFeeKindSchema schema = null;
           ResultSet rs = dbpool.query(strSQL);

         // Every string column is copied as returned, so NULLs stay null in the schema. Fee
         // columns go through getDouble instead and become "0.0" for NULL.
         while (rs.next()) {
                schema = new PrpJplanFeeKindSchema();
                schema.setCertiType(rs.getString("CertiType"));
                schema.setCertiNo(rs.getString("CertiNo"));
                schema.setPolicyNo(rs.getString("PolicyNo"));
                schema.setPayNo(rs.getString("PayNo"));
                schema.setSerialNo(rs.getString("SerialNo"));
                schema.setPayRefReason(rs.getString("PayRefReason"));
                schema.setRiskCode(rs.getString("RiskCode"));
                schema.setInsuredName(rs.getString("InsuredName"));
                schema.setCurrency1(rs.getString("Currency1"));
                schema.setAgentCode(rs.getString("AgentCode"));
                schema.setHandler1Code(rs.getString("handler1code"));
                schema.setPlanFee("" + rs.getDouble("PlanFee"));
                schema.setRealPayRefFee("" + rs.getDouble("RealPayRefFee"));
                // String concatenation turns a null date into the text "null"; a non-null
                // java.sql.Date prints as yyyy-mm-dd.
                schema.setStartDate(""+rs.getDate("StartDate"));
                schema.setPlanDate(""+rs.getDate("PlanDate"));
                // The same rule applies here: a NULL accountType, which arises when startdate is
                // null, is stored as the four-character string "null", not as null.
                schema.setAccountType(""+rs.getString("accountType"));
                setArr(schema);
            }
            rs.close();
            dbpool.close();
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (NamingException e) {
            dbpool.close();
            throw e;
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 汇总计划金额与实收付金额(排除OthFlag第4位为1的保单)
     *
     * @param iWherePart
     *            WHERE子句
     * @param iOrderBy
     *            ORDER BY子句
     * @param iDateWherePart
     *            时间区间条件
     */
    public void queryPremiumRefOff(String iWherePart, String iOrderBy,
            String iDateWherePart) throws Exception {
        // iDateWherePart is a complete condition on prpjpayrefrec. It is used, unescaped, as the
        // whole WHERE of subquery b. iWherePart follows an AND and must be a condition on
        // PrpJplanFeeKind columns written with the table name.
        String strSQL = "";
        // Each receipt is converted before summing by dividing payreffee by exchangerate; for
        // example 720 at rate 7.2 adds 100. decode turns a plan row with no matching receipt into
        // 0, and an exchangerate of 0 makes Oracle raise a division error. The inner join to
        // prpcmain drops plan rows whose policy is absent there. substr(othflag,4,1)!='1' also
        // drops policies whose othflag is null or shorter than four characters, because a
        // comparison with NULL is not true.
        strSQL = "select PrpJplanFeeKind.Currency1,PrpJplanFeeKind.comcode,  PrpJplanFeeKind.agentcode,  "
                + "PrpJplanFeeKind.handler1code,sum(PrpJplanFeeKind.planfee) as planfee, "
                + " sum(decode(b.payreffee,null,0,b.payreffee/b.exchangerate)) "
                + "as RealPayRefFee  from PrpJplanFeeKind ,"
                + "(select * from prpjpayrefrec where "
                + iDateWherePart
                + ") b,prpcmain "
                + " where PrpJplanFeeKind.policyno=prpcmain.policyno "
                + " and substr(prpcmain.othflag,4,1)!='1' "
                + " and PrpJplanFeeKind.certitype=b.certitype(+) "
                + " and PrpJplanFeeKind.certino=b.certino(+) "
                + " and PrpJplanFeeKind.serialno=b.serialno(+) "
                + " and PrpJplanFeeKind.payrefreason=b.payrefreason(+) "
                + " and "
                + iWherePart
                + " group by PrpJplanFeeKind.Currency1,PrpJplanFeeKind.comcode,PrpJplanFeeKind.agentcode,"
                + " PrpJplanFeeKind.handler1code ";

        initArr();
        // 连接数据库
        DbPool dbpool = new DbPool();

        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

            PrpJplanFeeKindSchema schema = null;
            ResultSet rs = dbpool.query(strSQL);

            while (rs.next()) {
                schema = new PrpJplanFeeKindSchema();
                schema.setCurrency1(rs.getString("Currency1"));
                schema.setComCode(rs.getString("ComCode"));
                schema.setAgentCode(rs.getString("AgentCode"));
                schema.setHandler1Code(rs.getString("Handler1Code"));
                schema.setPlanFee("" + rs.getDouble("PlanFee"));
                schema
                        .setRealPayRefFee("" + rs.getDouble("RealPayRefFee"));
                setArr(schema);
            }
            rs.close();
            dbpool.close();
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (NamingException e) {
            dbpool.close();
            throw e;
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查询计划金额及实收付金额合计
     *
     * @param iWherePart
     *            WHERE子句
     */
    public void querySum(String iWherePart) throws Exception {
        initArr();
        // 连接数据库
        DbPool dbpool = new DbPool();

        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

            // The pool is opened here and closed in finally whatever the outcome. The overload
            // below does the work and leaves the pool open for this caller.
            querySum(dbpool, iWherePart);

            dbpool.close();
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (NamingException e) {
            dbpool.close();
            throw e;
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查询计划金额及实收付金额合计
     *
     * @param dbpool
     *            数据库操作用的资源包
     * @param iWherePart
     *            WHERE子句
     */
    public void querySum(DbPool dbpool, String iWherePart) throws Exception {
        // 根据数据类型，分别处理
        // DB2强制使用uncomitted read
        String strSQL = " SELECT SUM(PlanFee) PlanFee,SUM(RealPayRefFee) AS RealPayRefFee FROM PrpJplanFeeKind WHERE "
                + iWherePart;

        // On DB2 the suffix with ur runs the sum with uncommitted-read isolation. Any other DBTYPE
        // value, including a missing one, leaves the statement unchanged.
        String dbType = SysConfig.getProperty("DBTYPE");
        if ("DB2".equals(dbType)) {
            strSQL = strSQL + " with ur";
        }

        initArr();
        PrpJplanFeeKindSchema schema = null;
        // An aggregate without GROUP BY yields exactly one row, even when nothing matches. The
        // NULL sums then read as 0 through getDouble, so the list ends up with a single schema
        // holding "0.0" and "0.0".
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            schema = new PrpJplanFeeKindSchema();
            schema.setPlanFee("" + rs.getDouble(1));
            schema.setRealPayRefFee("" + rs.getDouble(2));
            setArr(schema);
        }
        // Only the result set is closed here; the pool belongs to the caller, who also decides on
        // commit or rollback.
        rs.close();
    }

    /**
     * 查询应付核销情况
     *
     * @param iWherePart
     *            WHERE子句
     * @param iOrderBy
     *            ORDER BY子句
     * @param iDateWherePart
     *            时间区间条件
     */
    public void queryRef(String iWherePart, String iOrderBy,
            String iDateWherePart) throws Exception {
        String strSQL = "";

        // Uses the same grouping and receipt conversion as queryPremiumRefOff but without the
        // prpcmain join. No policy is excluded by othflag, and plan rows whose policy is missing
        // from prpcmain are kept. iDateWherePart becomes the whole WHERE of subquery b and
        // iWherePart follows an AND; both are inserted verbatim.
        strSQL = "select PrpJplanFeeKind.Currency1,PrpJplanFeeKind.comcode,PrpJplanFeeKind.agentcode, "
                + " PrpJplanFeeKind.handler1code, sum(PrpJplanFeeKind.planfee) as PlanFee, "
                + "sum(decode(b.payreffee,null,0,b.payreffee/b.exchangerate)) as RealPayRefFee  from "
                + "PrpJplanFeeKind ,(select * from prpjpayrefrec where "
                + iDateWherePart
                + ") b "
                + " where PrpJplanFeeKind.certitype=b.certitype(+) "
                + " and PrpJplanFeeKind.certino=b.certino(+) "
                + " and PrpJplanFeeKind.serialno=b.serialno(+) "
                + " and PrpJplanFeeKind.payrefreason=b.payrefreason(+) "
                + " and " + iWherePart + " group by PrpJplanFeeKind.Currency1,"
                + "PrpJplanFeeKind.comcode,PrpJplanFeeKind.agentcode,"
                + "PrpJplanFeeKind.handler1code ";

        // iOrderBy is appended verbatim after the GROUP BY, so it must be non-empty and refer only
        // to grouped columns or aggregates.
        strSQL += " order by " + iOrderBy;

        initArr();
        // 连接数据库
        DbPool dbpool = new DbPool();

        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            PrpJplanFeeKindSchema schema = null;
            ResultSet rs = dbpool.query(strSQL);

            while (rs.next()) {
                schema = new PrpJplanFeeKindSchema();
                schema.setCurrency1(rs.getString("Currency1"));
                schema.setComCode(rs.getString("ComCode"));
                schema.setAgentCode(rs.getString("AgentCode"));
                schema.setHandler1Code(rs.getString("Handler1Code"));
                schema.setPlanFee("" + rs.getDouble("PlanFee"));
                schema
                        .setRealPayRefFee("" + rs.getDouble("RealPayRefFee"));
                setArr(schema);
            }
            rs.close();
            dbpool.close();
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (NamingException e) {
            dbpool.close();
            throw e;
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查询应付核销情况
     *
     * @param iWherePart
     *            WHERE子句
     * @param iOrderBy
     *            ORDER BY子句
     * @param iDateWherePart
     *            时间区间条件
     */
    public void queryPay(String iWherePart, String iOrderBy,
            String iDateWherePart) throws Exception {
        String strSQL = "";

        // Builds the same statement as queryRef and fills the list the same way. The two
        // statements are separate strings, so a change to one is not reflected in the other.
        strSQL = "select PrpJplanFeeKind.Currency1,PrpJplanFeeKind.comcode,PrpJplanFeeKind.agentcode, "
                + " PrpJplanFeeKind.handler1code, sum(PrpJplanFeeKind.planfee) as PlanFee, "
                + "sum(decode(b.payreffee,null,0,b.payreffee/b.exchangerate)) as RealPayRefFee  from "
                + "PrpJplanFeeKind ,(select * from prpjpayrefrec where "
                + iDateWherePart
                + ") b "
                + " where PrpJplanFeeKind.certitype=b.certitype(+) "
                + " and PrpJplanFeeKind.certino=b.certino(+) "
                + " and PrpJplanFeeKind.serialno=b.serialno(+) "
                + " and PrpJplanFeeKind.payrefreason=b.payrefreason(+) "
                + " and " + iWherePart + " group by PrpJplanFeeKind.Currency1,"
                + "PrpJplanFeeKind.comcode,PrpJplanFeeKind.agentcode,"
                + "PrpJplanFeeKind.handler1code ";

        strSQL += " order by " + iOrderBy;

        initArr();
        // 连接数据库
        DbPool dbpool = new DbPool();

        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            PrpJplanFeeKindSchema schema = null;
            ResultSet rs = dbpool.query(strSQL);

            while (rs.next()) {
                schema = new PrpJplanFeeKindSchema();
                schema.setCurrency1(rs.getString("Currency1"));
                schema.setComCode(rs.getString("ComCode"));
                schema.setAgentCode(rs.getString("AgentCode"));
                schema.setHandler1Code(rs.getString("Handler1Code"));
                schema.setPlanFee("" + rs.getDouble("PlanFee"));
                schema
                        .setRealPayRefFee("" + rs.getDouble("RealPayRefFee"));
                setArr(schema);
            }
            rs.close();
            dbpool.close();
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (NamingException e) {
            dbpool.close();
            throw e;
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查询应付核销情况(排除OthFlag第4位为1的保单)
     *
     * @param iWherePart
     *            WHERE子句
     * @param iOrderBy
     *            ORDER BY子句
     * @param iDateWherePart
     *            时间区间条件
     */
    public void queryRefOff(String iWherePart, String iOrderBy,
            String iDateWherePart) throws Exception {
        String strSQL = "";
        // Builds the same statement as queryPremiumRefOff: receipts divided by exchangerate, an
        // inner join to prpcmain, and exclusion of policies whose fourth othflag character is '1'
        // or missing. The fragments follow the same placement rules: iDateWherePart is the whole
        // WHERE of subquery b, and iWherePart follows an AND.
        strSQL = "select PrpJplanFeeKind.Currency1,PrpJplanFeeKind.comcode, "
                + " PrpJplanFeeKind.agentcode,PrpJplanFeeKind.handler1code, "
                + " sum(PrpJplanFeeKind.planfee) as planfee, "
                + " sum(decode(b.payreffee,null,0,b.payreffee/b.exchangerate)) "
                + "as RealPayRefFee  from PrpJplanFeeKind ,"
                + "(select * from prpjpayrefrec where "
                + iDateWherePart
                + ") b,prpcmain "
                + " where PrpJplanFeeKind.policyno=prpcmain.policyno "
                + " and substr(prpcmain.othflag,4,1)!='1' "
                + " and PrpJplanFeeKind.certitype=b.certitype(+) "
                + " and PrpJplanFeeKind.certino=b.certino(+) "
                + " and PrpJplanFeeKind.serialno=b.serialno(+) "
                + " and PrpJplanFeeKind.payrefreason=b.payrefreason(+) "
                + " and "
                + iWherePart
                + " group by PrpJplanFeeKind.Currency1,"
                + "PrpJplanFeeKind.comcode,PrpJplanFeeKind.agentcode,"
                + " PrpJplanFeeKind.handler1code ";
        initArr();
        // 连接数据库
        DbPool dbpool = new DbPool();

        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            PrpJplanFeeKindSchema schema = null;
            ResultSet rs = dbpool.query(strSQL);

            while (rs.next()) {
                schema = new PrpJplanFeeKindSchema();
                schema.setCurrency1(rs.getString("Currency1"));
                schema.setComCode(rs.getString("ComCode"));
                schema.setAgentCode(rs.getString("AgentCode"));
                schema.setHandler1Code(rs.getString("Handler1Code"));
                schema.setPlanFee("" + rs.getDouble("PlanFee"));
                schema
                        .setRealPayRefFee("" + rs.getDouble("RealPayRefFee"));
                setArr(schema);
            }
            rs.close();
            dbpool.close();
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (NamingException e) {
            dbpool.close();
            throw e;
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查询(与同表按单号、保单号、序号自关联)
     *
     * @param iWherePart
     *            WHERE子句
     * @param iLimitCount
     *            限制读取记录个数
     */
    public void queryWithSelf(String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";
        DBPrpJplanFeeKind dbPrpJplanFeeKind = new DBPrpJplanFeeKind();
        // 检查是否超出查询结果最大记录数
        if ((iLimitCount > 0)
                && (dbPrpJplanFeeKind.getCount(iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003,
                    "BLPrpJpayRefMain.queryWithSelf");
        }
        // 取查询结果
        initArr();
        // The self-join pairs every row with rows sharing its CertiNo, PolicyNo and SerialNo.
        // Conditions in iWherePart can therefore mention A and B, and DISTINCT A.* collapses the
        // duplicates produced when several B rows match. When the limit is positive the same
        // fragment also feeds getCount above, so it must be valid in both statements.
        strSqlStatement = " SELECT distinct A.* FROM PrpJplanFeeKind A,PrpJplanFeeKind B "
                + "WHERE A.CertiNo=B.CertiNo and A.PolicyNo=B.PolicyNo and A.SerialNo=B.SerialNo "
                + "AND " + iWherePart;
        schemas = dbPrpJplanFeeKind.findByConditions(strSqlStatement);
    }

    /**
     * 查询(关联收付明细PrpJpayRefRec)
     *
     * @param iWherePart
     *            WHERE子句
     * @param iLimitCount
     *            限制读取记录个数
     */
    public void queryWithRec(String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";
        DBPrpJplanFeeKind dbPrpJplanFeeKind = new DBPrpJplanFeeKind();
        // 检查是否超出查询结果最大记录数
        if ((iLimitCount > 0)
                && (dbPrpJplanFeeKind.getCount(iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLPrpJpayRefMain.queryWithRec");
        }
        // 取查询结果
        initArr();
        // Inner join on CertiType, CertiNo, SerialNo and PayRefReason, so plan rows without any
        // PrpJpayRefRec record are left out. DISTINCT keeps one copy when several receipt records
        // match. iWherePart follows an AND, may refer to either table by name, and is also used
        // for the limit count.
        strSqlStatement = " SELECT distinct PrpJplanFeeKind.* FROM PrpJplanFeeKind ,PrpJpayRefRec "
                + "WHERE PrpJplanFeeKind.CertiType=PrpJpayRefRec.CertiType "
                + " and PrpJplanFeeKind.CertiNo=PrpJpayRefRec.CertiNo "
                + " and PrpJplanFeeKind.SerialNo=PrpJpayRefRec.SerialNo "
                + " and PrpJplanFeeKind.PayRefReason=PrpJpayRefRec.PayRefReason "
                + "and " + iWherePart;
        schemas = dbPrpJplanFeeKind.findByConditions(strSqlStatement);
    }

    /**
     * 查询
     *
     * @param iWherePart
     *            WHERE子句
     * @param iLimitCount
     *            限制读取记录个数
     */
    public void queryPrint(String iWherePart, int iLimitCount)
            throws UserException, Exception {
        // Loads rows with the usual limit check, then rewrites PlanFee in place as the amount
        // still outstanding.
        query(iWherePart, iLimitCount);

        for (int i = 0; i < getSize(); i++) {
            // Only rows with a non-zero PayRefFee change: PlanFee becomes PlanFee minus PayRefFee,
            // so 1000 and 400 give "600.0". Rows with zero keep their original text. An empty or
            // non-numeric fee makes parseDouble throw and stops the loop part-way, leaving earlier
            // rows already rewritten.
            if (Double.parseDouble(getArr(i).getPayRefFee()) != 0) {
                getArr(i).setPlanFee(
                        ""
                                + (Double.parseDouble(getArr(i).getPlanFee()) - Double
                                        .parseDouble(getArr(i).getPayRefFee())));
            }
        }
    }

    /**
     * 票据打印共保查询
     *
     * @param iWherePart
     *            WHERE子句
     * @param iLimitCount
     *            限制读取记录个数
     */
    public void queryComm(String iWherePart, int iLimitCount)
            throws UserException, Exception {
        // 连接数据库
        DbPool dbpool = new DbPool();
        // The pool is opened before the try, so a failed open throws directly. Once it is open,
        // finally closes it whatever the query does.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            queryComm(dbpool, iWherePart, iLimitCount);

        } catch (UserException ue) {
            throw ue;
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 票据打印共保查询
     *
     * @param dbpool
     *            资源包
     * @param iWherePart
     *            WHERE子句
     * @param iLimitCount
     *            限制读取记录个数
     */
    public void queryComm(DbPool dbpool, String iWherePart, int iLimitCount)
            throws UserException, Exception {
        // The count runs on the caller's pool with the bare WHERE fragment. As in query, initArr
        // runs only after the check, so a rejected query leaves the earlier list in place.
        String strSQL = "";
        DBPrpJplanFeeKind dbPrpJplanFeeKind = new DBPrpJplanFeeKind();

        // 检查是否超出查询结果最大记录数
        if ((iLimitCount > 0)
                && (dbPrpJplanFeeKind.getCount(dbpool, iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLPrpJplanFeeKind.query",
                    "查询结果个数超过系统限制");
        }

        // The SQL pairs each row with rows B of type P or E that share its CertiNo, SerialNo and
        // the third character of PayRefReason, and that have a non-zero RealPayRefFee. B.PlanFee
        // is read back as PlanFeeCNY and B.RealPayRefFee as ExchangeRate, and those two values
        // feed the outstanding-amount test below. iWherePart follows an AND and may mention B.
        initArr();

        // 取查询结果
        strSQL = "SELECT DISTINCT PrpJplanFeeKind.CertiType,PrpJplanFeeKind.CertiNo"
                + ",PrpJplanFeeKind.PolicyNo,PrpJplanFeeKind.SerialNo,PrpJplanFeeKind.PayRefReason,PrpJplanFeeKind.BusinessNature"
                + ",PrpJplanFeeKind.AgentCode,PrpJplanFeeKind.RiskCode,PrpJplanFeeKind.AppliName"
                + ",PrpJplanFeeKind.Handler1Code,PrpJplanFeeKind.StartDate,PrpJplanFeeKind.PayNo"
                + ",PrpJplanFeeKind.ContractNo,PrpJplanFeeKind.Currency1,PrpJplanFeeKind.PlanFee"
                + ",PrpJplanFeeKind.PayRefFee,PrpJplanFeeKind.RealPayRefFee,PrpJplanFeeKind.OthFlag"
                + ",PrpJplanFeeKind.CoinsFlag,PrpJplanFeeKind.CoinsName"
                + ",B.PlanFee AS PlanFeeCNY,B.RealPayRefFee AS ExchangeRate "
                + "FROM PrpJplanFeeKind,PrpJplanFeeKind B "
                + "WHERE PrpJplanFeeKind.CertiNo=B.CertiNo AND PrpJplanFeeKind.SerialNo=B.SerialNo "
                + "AND SUBSTR(PrpJplanFeeKind.Payrefreason,3,1)=SUBSTR(B.Payrefreason,3,1)  "
                + "AND B.CertiType IN ('P','E') AND B.RealPayRefFee!=0  AND "
                + iWherePart;

        // 运用ResultSet游标，执行SQL语句
        ResultSet rs = dbpool.query(strSQL);

        PrpJplanFeeKindSchema schema = null;
        double dblThisFee = 0;
        while (rs.next()) {
            schema = new PrpJplanFeeKindSchema();
            schema.setCertiType(rs.getString("CertiType"));
            schema.setCertiNo(rs.getString("CertiNo"));
            schema.setPolicyNo(rs.getString("PolicyNo"));
            // getInt reads SQL NULL as 0, so a missing SerialNo or PayNo is stored as "0" rather
            // than null.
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

            // Outstanding amount is this row's PlanFee scaled by B's received share, minus what
            // this row has already paid: B.RealPayRefFee / B.PlanFee * PlanFee - PayRefFee.
            // Example: B has 500 received of 1000, and the row has plan 200 and paid 40, giving
            // 0.5 * 200 - 40 = 60. Double division does not throw, so a B.PlanFee of 0 yields an
            // infinite or NaN quotient instead of an exception.
            dblThisFee = rs.getDouble("ExchangeRate")
                    / rs.getDouble("PlanFeeCNY") * rs.getDouble("PlanFee")
                    - rs.getDouble("PayRefFee");

            // Rows whose outstanding amount rounds to zero at two decimals are skipped. In the
            // example above, paid 100 gives 0, and a remainder of 0.003 also rounds to 0. Only
            // rows with something left enter the list.
            if (Str.round(dblThisFee, 2) == 0) {
                continue;
            }
            setArr(schema);

        } // end of while

        // Only the result set is closed; the pool stays open for the caller.
        rs.close();
    }

    /**
     * 查询
     *
     * @param iWherePart
     *            WHERE子句
     * @param iRecWherePart
     *            WHERE子句二
     * @param iOthWherePart
     *            附加条件
     * @param iLimitCount
     *            限制读取记录个数
     */
    public void queryFeePrint(String iWherePart, String iRecWherePart,
            String iOthWherePart, int iLimitCount) throws UserException,
            Exception {
        // The limit count uses only iWherePart, while the fetch adds the PrpCmain join and the
        // PrpJpayRefRec conditions. The number of rows returned can therefore differ from the
        // number counted.
        String strSqlStatement = "";
        DBPrpJplanFeeKind dbPrpJplanFeeKind = new DBPrpJplanFeeKind();
        // 检查是否超出查询结果最大记录数
        if ((iLimitCount > 0)
                && (dbPrpJplanFeeKind.getCount(iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLPrpJpayRefMain.queryPrint");
        }
        // 取查询结果
        initArr();
        // Plan rows are inner-joined to PrpCmain. This drops rows whose policy is absent there and
        // policies whose fourth OthFlag character is '1' or missing. PrpJpayRefRec is outer-joined
        // on CertiNo alone, and DISTINCT removes the copies produced when one CertiNo has several
        // receipt records.
        strSqlStatement = " SELECT DISTINCT PrpJplanFeeKind.* FROM PrpJplanFeeKind ,PrpCmain ,PrpJpayRefRec "
                + "WHERE PrpJplanFeeKind.PolicyNo=PrpCmain.PolicyNo AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' "
                + "AND "
                + iWherePart
                + " "
                + "AND PrpJplanFeeKind.CertiNo=PrpJPayRefRec.Certino(+) ";
        // iRecWherePart must not be null. When non-empty, it must begin with its own connective
        // such as AND, because it follows the IN list directly. Its conditions carry no (+), so
        // they keep only plan rows whose receipt record satisfies them; with an empty
        // iRecWherePart, rows without any receipt stay.
        if (!iRecWherePart.equals("")) {
            strSqlStatement += "AND PrpJpayRefRec.CertiType IN ('P','E') "
                    + iRecWherePart;
        }
        // iOthWherePart is appended last without a separator, so it must begin with a space and
        // its own AND or ORDER BY.
        strSqlStatement += iOthWherePart;
        schemas = dbPrpJplanFeeKind.findByConditions(strSqlStatement);
    }

    /**
     * 查询
     *
     * @param dbpool
     *            资源包
     * @param iWherePart
     *            WHERE子句
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        // Uses the same default limit as query(String), but counting and fetching run on the
        // caller's pool.
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 查询
     *
     * @param dbpool
     *            资源包
     * @param iWherePart
     *            WHERE子句
     * @param iLimitCount
     *            限制读取记录个数
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";

        DBPrpJplanFeeKind dbPrpJplanFeeKind = new DBPrpJplanFeeKind();

        // 检查是否超出查询结果最大记录数
        if ((iLimitCount > 0)
                && (dbPrpJplanFeeKind.getCount(dbpool, iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLPrpJplanFeeKind.query");
        }

        initArr();

        // 取查询结果
        strSqlStatement = " SELECT * FROM PrpJplanFeeKind WHERE " + iWherePart;

        // Matches query(String, int) except that both the count and the SELECT run on the supplied
        // pool, which the caller opens and closes.
        schemas = dbPrpJplanFeeKind.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 查询
     *
     * @param iWherePart
     *            WHERE子句
     * @param intPageNum
     *            页号
     * @param intPageCount
     *            页面大小
     */
    public void query(String iWherePart, int intPageNum, int intPageCount)
            throws UserException, Exception {
        // 连接数据库
        DbPool dbpool = new DbPool();
        // Opens a pool before the try, so a failed open throws straight out. The paged overload
        // runs on it and finally closes it.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            query(dbpool, iWherePart, intPageNum, intPageCount);
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查询
     *
     * @param dbpool
     *            资源包
     * @param iWherePart
     *            WHERE子句
     * @param intPageNum
     *            页号
     * @param intPageCount
     *            页面大小
     */
    public void query(DbPool dbpool, String iWherePart, int intPageNum,
            int intPageCount) throws UserException, Exception {

        String strSqlStatement = "";
        int intStartNum = 0;
        int intEndNum = 0;

        // Page numbers start at 1. intStartNum is the number of rows on earlier pages and
        // intEndNum the last row of this page; for example page 3 of size 20 gives 40 and 60,
        // while page 0 gives a negative start. No limit count is applied here.
        intStartNum = (intPageNum - 1) * intPageCount;
        intEndNum = intPageNum * intPageCount;
        DBPrpJplanFeeKind dbPrpJplanFeeKind = new DBPrpJplanFeeKind();

        // 取查询结果
        initArr();
        strSqlStatement = "Select * From PrpJplanFeeKind Where " + iWherePart;
        // PagedStatementFactory wraps the statement to return that window ordered by PolicyNo.
        // Rows sharing a PolicyNo have no fixed relative order, so they may fall on different
        // pages between calls.
        strSqlStatement = PagedStatementFactory.getInstance()
                .getPagedStatementWithOrderBy(strSqlStatement, intStartNum,
                        intEndNum, "PolicyNo");

        schemas = dbPrpJplanFeeKind.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 保存数据
     *
     * @param dbpool
     *            (数据库连接) 数据库连接(传递事务控制)
     */
    public void save(DbPool dbpool) throws Exception {
        // One DBPrpJplanFeeKind is reused: each schema is loaded into it with setSchema and
        // inserted in list order. No commit happens here, so a failure part-way leaves the earlier
        // inserts to the caller's rollback.
        DBPrpJplanFeeKind dbPrpJplanFeeKind = new DBPrpJplanFeeKind();

        for (int i = 0; i < schemas.size(); i++) {
            dbPrpJplanFeeKind.setSchema((PrpJplanFeeKindSchema) schemas.get(i));
            dbPrpJplanFeeKind.insert(dbpool);
        }
    }

    /**
     * 保存数据(不传递事务)
     */
    public void save() throws Exception {
        // 连接数据库
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            // 开始事务处理
            dbpool.beginTransaction();

            // All rows go in under one transaction. Any exception rolls back every insert made in
            // this call before rethrowing, and finally closes the pool.
            save(dbpool);

            // 提交事务
            dbpool.commitTransaction();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 检查是否允许未付
     *
     * @param iComCode
     * @param iRiskCode
     * @return
     * @throws Exception
     */
    public boolean checkAllowUnpayed(String iComCode, String iRiskCode)
            throws Exception {
        // Opens a pool only to pass it on; the result is whatever the pool-taking overload
        // returns, and the pool is closed in finally.
        boolean blnReturn = false;

        // 连接数据库
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            blnReturn = checkAllowUnpayed(dbpool, iComCode, iRiskCode);
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbpool.close();
        }

        return blnReturn;
    }

    /**
     * 检查是否允许未付，目前始终返回false
     *
     * @param dbpool
     * @param iComCode
     * @param iRiskCode
     * @return
     * @throws Exception
     */
    public boolean checkAllowUnpayed(DbPool dbpool, String iComCode,
            String iRiskCode) throws Exception {
        boolean blnReturn = false;
        return blnReturn;
    }

    public BLAccMainVoucher getBLAccMainVoucher() throws Exception {
        return blAccMainVoucher;
    }

    /**
     * 查询一个保单下保单类记录的实收付金额合计
     *
     * @param iPolicyNo
     *            保单号
     * @return 实收付金额合计
     * @throws SQLException
     * @throws Exception
     */
    public double getRealPayRefFee(String iPolicyNo) throws SQLException,
            Exception {
        // Sums RealPayRefFee over the policy's P rows. An aggregate without GROUP BY returns one
        // row, and getDouble turns the NULL sum of a policy with no rows into 0. The policy number
        // is escaped for the quoted literal.
        String strSQL = " SELECT SUM(RealPayRefFee) AS RealPayRefFee FROM PrpJplanFeeKind  WHERE CertiType='P' AND PolicyNo='"
                + escapeLiteral(iPolicyNo) + "' ";
        double dblRealPayRefFee = 0;
        // Empties the shared list even though the result is returned rather than stored, so rows
        // loaded earlier on this instance are discarded.
        initArr();
        // 连接数据库
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

            ResultSet resultSet = dbpool.query(strSQL);

            while (resultSet.next()) {
                dblRealPayRefFee = resultSet.getDouble("RealPayRefFee");
            }
            resultSet.close();
            dbpool.close();
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return dblRealPayRefFee;

    }

    /**
     * 查询一个单证下保单及批单类记录的实收付金额合计
     *
     * @param iCertiNo
     *            单证号
     * @return 实收付金额合计
     * @throws SQLException
     * @throws Exception
     */
    public double getRealPayRefFeePE(String iCertiNo) throws SQLException,
            Exception {
        // Works like getRealPayRefFee but matches the document number over P and E rows. A number
        // with no rows returns 0, and the shared list is emptied here too.
        String strSQL = " SELECT SUM(RealPayRefFee) AS RealPayRefFee FROM PrpJplanFeeKind  WHERE CertiType IN ('P','E') AND CertiNo='"
                + escapeLiteral(iCertiNo) + "' ";
        double dblRealPayRefFee = 0;
        initArr();
        // 连接数据库
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

            ResultSet resultSet = dbpool.query(strSQL);

            while (resultSet.next()) {
                dblRealPayRefFee = resultSet.getDouble("RealPayRefFee");
            }
            resultSet.close();
            dbpool.close();
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return dblRealPayRefFee;

    }

    /**
     * 付款凭证打印案件录入界面查询记录数
     *
     * @param iWherePart
     *            where条件
     * @return 记录数
     * @throws ClassNotFoundException
     * @throws UserException
     * @throws Exception
     */

    public int getBasicInfoListCount(String iWherePart)
            throws ClassNotFoundException, UserException, Exception {
        // Counts groups, not plan rows: each distinct combination of the listed columns is one
        // entry, and this grouped statement is what PageQuery.getCount receives. iWherePart
        // follows WHERE directly and must have no leading AND.
        String strSQL = " SELECT DISTINCT CertiNo,RiskCode,ContractNo,AppliName,InsuredName, ComCode,"
                + "AgentCode,Handler1Code,CoinsFlag,BusinessNature,StartDate,SUM(RealPayRefFee),SUM(PlanFee) FROM PrpJplanFeeKind WHERE "
                + iWherePart;

        strSQL += " GROUP BY CertiNo,RiskCode,ContractNo,AppliName,InsuredName, ComCode,"
                + "AgentCode,Handler1Code,CoinsFlag,BusinessNature,StartDate ORDER BY CertiNo ";

        PageQuery pageQuery = new PageQuery();
        int count = pageQuery.getCount(strSQL);
        return count;
    }

    /**
     * 付款凭证打印案件录入界面查询界面
     *
     * @param iWherePart
     *            where条件
     * @param intPageNum
     *            页号
     * @param intPageCount
     *            页面大小
     * @throws UserException
     * @throws Exception
     */

    public void queryBasicInfoList(String iWherePart, int intPageNum,
            int intPageCount) throws UserException, Exception {
        // 连接数据库
        DbPool dbpool = new DbPool();
        // Two pools on the same data source. The first keeps the paged result set open while the
        // second runs one PrpCmain lookup per row.
        DbPool dbpoolCmain = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        dbpoolCmain.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        ResultSet rs = null;
        ResultSet resultSet = null;
        String strCmainSql = "";
        PageQuery uiPagination = new PageQuery();
        String strSQL = "";
        try {
            initArr();

            // Groups by the document, policy and descriptive columns, sums received and planned
            // fees per group, and orders by CertiNo.
            strSQL = " SELECT CertiNo,PolicyNo,RiskCode,ContractNo,AppliName,InsuredName, ComCode,"
                    + "AgentCode,Handler1Code,CoinsFlag,BusinessNature,StartDate,SUM(RealPayRefFee) AS RealPayRefFee,SUM(PlanFee) AS PlanFee "
                    + " FROM PrpJplanFeeKind WHERE " + iWherePart;
            strSQL += " GROUP BY CertiNo,PolicyNo,RiskCode,ContractNo,AppliName,InsuredName, "
                    + "ComCode,AgentCode,Handler1Code,CoinsFlag,BusinessNature,StartDate ORDER BY CertiNo";

            // PageQuery.getPageSQL wraps the grouped statement so that only page intPageNum of
            // size intPageCount is returned.
            strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);
            rs = dbpool.query(strSQL);

            PrpJplanFeeKindSchema schema = null;
            while (rs.next()) {
                schema = new PrpJplanFeeKindSchema();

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
                schema.setStartDate("" + rs.getDate("StartDate"));
                // The sums are read with getString, so they keep the database's text form and stay
                // null when every value in the group is NULL. This differs from the methods that
                // use getDouble.
                schema.setRealPayRefFee(rs.getString("RealPayRefFee"));
                schema.setPlanFee(rs.getString("PlanFee"));

                // Looks up the policy's OthFlag on the second pool while the outer result set is
                // still being read.
                strCmainSql = " Select OthFlag from PrpCmain where policyno = '"
                        + schema.getPolicyNo() + "'";
                resultSet = dbpoolCmain.query(strCmainSql);
                if (resultSet.next()) {
                    // The OthFlag text is carried in the schema's BranchCode field. A policy
                    // missing from PrpCmain leaves BranchCode unset.
                    schema.setBranchCode(resultSet.getString("OthFlag"));
                }
                resultSet.close();

                setArr(schema);
            }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception ex) {
            throw ex;
        } finally {
            // finally closes both result sets and both pools, whether or not the loop finished.
            if (rs != null) {
                rs.close();
            }
            if (resultSet != null) {
                resultSet.close();
            }
            dbpool.close();
            dbpoolCmain.close();
        }
    }

    /**
     * 获取付款凭证打印界面计划金额合计和实收付金额合计
     *
     * @param iWherePart
     * @return
     */
    public PrpJplanFeeKindSchema getSumPlanFee(String iWherePart) {
        // Never throws. Any failure is logged and the schema is still returned, with PlanFee and
        // RealPayRefFee set only if the query ran, so an unset fee can mean an error as well as an
        // empty result.
        DbPool dbpool = new DbPool();
        ResultSet rs;
        PrpJplanFeeKindSchema schema = new PrpJplanFeeKindSchema();
        // 连接数据库
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // iWherePart comes straight after WHERE without a leading AND. NOT EXISTS excludes
            // policies whose fourth OthFlag character is '1'. Unlike the inner joins in
            // queryRefOff, plan rows whose policy is missing from PrpCmain, or whose OthFlag is
            // null, are kept.
            String strSQL = "SELECT SUM(PlanFee) as PlanFee,SUM(RealPayRefFee) as RealPayRefFee FROM PrpJplanFeeKind WHERE "
                    + iWherePart;
            // 排除OthFlag第4位为1的保单
            strSQL += " AND Not Exists(Select 1 From PrpCmain Where Policyno = PrpJplanFeeKind.Policyno AND SUBSTR(OthFlag,4,1)='1')";
            rs = dbpool.query(strSQL);
            // The aggregate returns one row; getString leaves the sums null when no plan row
            // matches.
            if (rs.next()) {
                schema.setPlanFee(rs.getString("PlanFee"));
                schema.setRealPayRefFee(rs.getString("RealPayRefFee"));
            }
            rs.close();
        } catch (Exception e) {
            logger.error("getSumPlanFee(String)", e);
        } finally {
            try {
                dbpool.close();
            } catch (SQLException e) {
                logger.error("getSumPlanFee(String)", e);
            }
        }
        return schema;
    }

    /**
     * 付款凭证打印界面需要的基本保单信息
     *
     * @param iPolicyNo
     *            PolicyNo
     * @return PrpJplanFeeKindSchema
     * @throws UserException
     * @throws Exception
     */

    public PrpJplanFeeKindSchema getBasicInformation(String iPolicyNo)
            throws UserException, Exception {
        String strWherePart = "";
        String strRiskCode = "";
        String strAppliName = ""; // 投保人名称
        String strInsuredName = ""; // 被保险人名称
        String strStartDate = ""; // 起保日期
        String strEndDate = ""; // 终保日期
        String strPayCount = ""; // 分期付款次数
        String strBusinessNautre = ""; // 业务来源
        String strAgentCode = ""; // 代理代码
        double dblPremium = 0.00; // 保费总金额
        double dblEndorse = 0.00; // 批改费金额
        double dblCompensate = 0.00; // 赔款金额
        double dblCommission = 0.00; // 佣金金额
        String strHandler1Code = ""; // 经办人
        String strComCode = ""; // 管理机构
        String strCurrency = ""; // 币别
        String strContractNo = ""; // 合同协议号
        String strClaimNo = ""; // 赔案号
        String strCoinsFlag = "";
        String strMakeCom = "";
        try {
            initArr();
            // Loads every row of the policy through query(String), so the QUERY_LIMIT_COUNT limit
            // applies and a policy with more rows raises UserException. The ORDER BY rides inside
            // the WHERE fragment so rows arrive sorted by CertiType and CertiNo. The descriptive
            // fields taken in the loop therefore come from the last P row.
            strWherePart = " PolicyNo='" + escapeLiteral(iPolicyNo)
                    + "' ORDER BY CertiType,CertiNo ";
            query(strWherePart);
            for (int i = 0; i < getSize(); i++) {
                // 处理保费相关
                if (getArr(i).getCertiType().equals("P")) {
                    strRiskCode = getArr(i).getRiskCode();
                    strAppliName = getArr(i).getAppliName();
                    strInsuredName = getArr(i).getInsuredName();
                    // The first two OthFlag characters give the number of installments: "03..."
                    // parses to 3 and is stored as "3", so it compares equal to PayNo. An empty
                    // OthFlag means one installment. A null or one-character OthFlag throws.
                    if (getArr(i).getOthFlag().length() > 0) {
                        strPayCount = String.valueOf(Integer.parseInt(getArr(i)
                                .getOthFlag().substring(0, 2)));
                    } else {
                        strPayCount = "1";
                    }

                    // The start date comes from installment 1 and the end date from the
                    // installment whose PayNo equals the installment count. If no such row exists,
                    // the date stays empty.
                    if (getArr(i).getPayNo().equals("1")) { // 第一期
                        strStartDate = getArr(i).getStartDate();
                    }
                    if (getArr(i).getPayNo().equals(strPayCount)) { // 最后一期
                        strEndDate = getArr(i).getEndDate();
                    }
                    strBusinessNautre = getArr(i).getBusinessNature();
                    strAgentCode = getArr(i).getAgentCode();

                    strHandler1Code = getArr(i).getHandler1Code();
                    strComCode = getArr(i).getComCode();
                    strCurrency = getArr(i).getCurrency1();
                    strContractNo = getArr(i).getContractNo();
                    strCoinsFlag = getArr(i).getCoinsFlag();
                    strMakeCom = getArr(i).getMakeCom();

                    // Rows with CoinsType 2 or 3 add nothing to the totals but still supply the
                    // descriptive fields above. PlanFee passes through Str.chgStrZero before
                    // parsing.
                    if (!getArr(i).getCoinsType().equals("2")
                            && !getArr(i).getCoinsType().equals("3")) { // 共保类型2、3不计入
                        dblPremium += Double.parseDouble(Str.chgStrZero(getArr(
                                i).getPlanFee()));
                    }
                }
                // 处理批改费相关
                else if (getArr(i).getCertiType().equals("E")) {
                    // Endorsement rows contribute only to the endorsement total, under the same
                    // CoinsType exclusion.
                    if (!getArr(i).getCoinsType().equals("2")
                            && !getArr(i).getCoinsType().equals("3")) { // 共保类型2、3不计入
                        dblEndorse += Double.parseDouble(Str.chgStrZero(getArr(
                                i).getPlanFee()));
                    }
                }
                // 计算赔款
                else if (getArr(i).getCertiType().equals("C")
                        || getArr(i).getCertiType().equals("Y")) {
                    // P5A不计入赔款
                    if (getArr(i).getPayRefReason().equals("P5A")) {
                        // P5A claim rows are skipped entirely, so they neither add to the
                        // compensation total nor set the claim number.
                        continue;
                    }

                    // ClaimNo ends up as that of the last counted C or Y row in CertiType, CertiNo
                    // order, even when its CoinsType excludes its amount.
                    strClaimNo = getArr(i).getClaimNo();
                    if (!getArr(i).getCoinsType().equals("2")
                            && !getArr(i).getCoinsType().equals("3")) {
                        dblCompensate += Double.parseDouble(Str.chgStrZero(getArr(
                                i).getPlanFee()));
                    }
                }
                // 处理佣金相关
                else if (getArr(i).getCertiType().equals("S")) {
                    // Type S rows feed the commission total; rows of any other CertiType are
                    // ignored.
                    if (!getArr(i).getCoinsType().equals("2")
                            && !getArr(i).getCoinsType().equals("3")) {
                        dblCommission += Double.parseDouble(Str.chgStrZero(getArr(
                                i).getPlanFee()));
                    }
                }
            }
            PrpJplanFeeKindSchema schema = new PrpJplanFeeKindSchema();
            schema.setPolicyNo(iPolicyNo);
            schema.setRiskCode(strRiskCode);
            schema.setAppliName(strAppliName);
            schema.setInsuredName(strInsuredName);
            schema.setStartDate(strStartDate);
            schema.setEndDate(strEndDate);
            schema.setPayNo(strPayCount);
            schema.setBusinessNature(strBusinessNautre);
            schema.setAgentCode(strAgentCode);
            // The four totals come back in reused fee fields: PlanFee holds the premium,
            // PlanFeeCNY the endorsement total, PayRefFee the compensation and RealPayRefFee the
            // commission. PayNo carries the installment count. Callers must read them with this
            // mapping.
            schema.setPlanFee(dblPremium + "");
            schema.setPlanFeeCNY(dblEndorse + "");
            schema.setPayRefFee(dblCompensate + "");
            schema.setRealPayRefFee(dblCommission + "");
            schema.setHandler1Code(strHandler1Code);
            schema.setComCode(strComCode);
            schema.setCurrency1(strCurrency);
            schema.setContractNo(strContractNo);
            schema.setClaimNo(strClaimNo);
            schema.setCoinsFlag(strCoinsFlag);
            schema.setMakeCom(strMakeCom);
            return schema;
        }

        catch (UserException ue) {
            throw ue;
        }

        catch (Exception e) {
            throw e;
        }
    }

    /**
     * 获得PrpJplanFeeKindSchema的最大SerialNo并加1
     *
     * @param iSchema
     *            PrpJplanFeeKindSchema
     * @return nextSerialNo
     * @throws Exception
     */
    public int getNextSerialNo(DbPool dbpool, PrpJplanFeeKindSchema iSchema)
            throws Exception {
        // Delegates to DBPrpJplanFeeKind.getNextSerialNo using the caller's pool.
        DBPrpJplanFeeKind dbPrpJplanFeeKind = new DBPrpJplanFeeKind();
        return dbPrpJplanFeeKind.getNextSerialNo(dbpool, iSchema);
    }

    /**
     * @return与PrpJpayRefRecSchema 相同字段的PrpJplanFeeKindSchema
     */
    public static PrpJplanFeeKindSchema genSchema(
            PrpJpayRefRecSchema prpJpayRefRecSchema) {
        // Builds a new plan-fee schema by copying the shared fields of a receipt record one to
        // one. Among the fee fields only PlanFee is copied, so PayRefFee, RealPayRefFee and flags
        // such as VoucherFlag keep the new schema's defaults. A null argument throws
        // NullPointerException at the first getter.
        PrpJplanFeeKindSchema prpJplanFeeKindSchema = null;
        prpJplanFeeKindSchema = new PrpJplanFeeKindSchema();
        prpJplanFeeKindSchema.setCertiType(prpJpayRefRecSchema.getCertiType());
        prpJplanFeeKindSchema.setCertiNo(prpJpayRefRecSchema.getCertiNo());
        prpJplanFeeKindSchema.setPolicyNo(prpJpayRefRecSchema.getPolicyNo());
        prpJplanFeeKindSchema.setSerialNo(prpJpayRefRecSchema.getSerialNo());
        prpJplanFeeKindSchema.setPayRefReason(prpJpayRefRecSchema
                .getPayRefReason());
        prpJplanFeeKindSchema.setClaimNo(prpJpayRefRecSchema.getClaimNo());
        prpJplanFeeKindSchema.setClassCode(prpJpayRefRecSchema.getClassCode());
        prpJplanFeeKindSchema.setRiskCode(prpJpayRefRecSchema.getRiskCode());
        prpJplanFeeKindSchema.setAppliCode(prpJpayRefRecSchema.getAppliCode());
        prpJplanFeeKindSchema.setAppliName(prpJpayRefRecSchema.getAppliName());
        prpJplanFeeKindSchema
                .setInsuredCode(prpJpayRefRecSchema.getInsuredCode());
        prpJplanFeeKindSchema
                .setInsuredName(prpJpayRefRecSchema.getInsuredName());
        prpJplanFeeKindSchema.setStartDate(prpJpayRefRecSchema.getStartDate());
        prpJplanFeeKindSchema.setEndDate(prpJpayRefRecSchema.getEndDate());
        prpJplanFeeKindSchema.setValidDate(prpJpayRefRecSchema.getValidDate());
        prpJplanFeeKindSchema.setPayNo(prpJpayRefRecSchema.getPayNo());
        prpJplanFeeKindSchema.setCurrency1(prpJpayRefRecSchema.getCurrency1());
        prpJplanFeeKindSchema.setPlanFee(prpJpayRefRecSchema.getPlanFee());
        prpJplanFeeKindSchema.setPlanDate(prpJpayRefRecSchema.getPlanDate());
        prpJplanFeeKindSchema.setComCode(prpJpayRefRecSchema.getComCode());
        prpJplanFeeKindSchema.setMakeCom(prpJpayRefRecSchema.getMakeCom());
        prpJplanFeeKindSchema.setAgentCode(prpJpayRefRecSchema.getAgentCode());
        prpJplanFeeKindSchema.setHandler1Code(prpJpayRefRecSchema
                .getHandler1Code());
        prpJplanFeeKindSchema.setHandlerCode(prpJpayRefRecSchema
                .getHandlerCode());
        prpJplanFeeKindSchema.setUnderWriteDate(prpJpayRefRecSchema
                .getUnderWriteDate());
        prpJplanFeeKindSchema.setCoinsFlag(prpJpayRefRecSchema.getCoinsFlag());
        prpJplanFeeKindSchema.setCoinsCode(prpJpayRefRecSchema.getCoinsCode());
        prpJplanFeeKindSchema.setCoinsName(prpJpayRefRecSchema.getCoinsName());
        prpJplanFeeKindSchema.setCoinsType(prpJpayRefRecSchema.getCoinsType());
        prpJplanFeeKindSchema.setBusinessNature(prpJpayRefRecSchema
                .getBusinessNature());
        prpJplanFeeKindSchema.setOthFlag(prpJpayRefRecSchema.getOthFlag());
        prpJplanFeeKindSchema.setCarNatureCode(prpJpayRefRecSchema
                .getCarNatureCode());
        prpJplanFeeKindSchema.setUseNatureCode(prpJpayRefRecSchema
                .getUseNatureCode());
        prpJplanFeeKindSchema
                .setCarProperty(prpJpayRefRecSchema.getCarProperty());
        prpJplanFeeKindSchema.setBusinessType(prpJpayRefRecSchema
                .getBusinessType());
        prpJplanFeeKindSchema.setBusinessType1(prpJpayRefRecSchema
                .getBusinessType1());
        return prpJplanFeeKindSchema;
    }

    /**
     * 查询
     *
     * @param iWherePart
     *            WHERE子句
     * @param iLimitCount
     *            限制读取记录个数
     */
    public void queryInversePrint(String iWherePart, int iLimitCount)
            throws UserException, Exception {
        // Loads rows with the limit check, then rewrites PlanFee for the reverse print.
        query(iWherePart, iLimitCount);

        for (int i = 0; i < getSize(); i++) {
            // Rows with a non-zero PayRefFee get PlanFee replaced by RealPayRefFee minus PlanFee;
            // for example 800 received against 1000 planned gives "-200.0". Rows whose PayRefFee
            // is 0 keep their PlanFee.
            if (Double.parseDouble(getArr(i).getPayRefFee()) != 0) {
                getArr(i).setPlanFee(
                        ""
                                + (Double.parseDouble(getArr(i)
                                        .getRealPayRefFee()) - Double
                                        .parseDouble(getArr(i).getPlanFee())));
            }
        }
    }

    /**
     * 查询
     *
     * @param iWherePart
     *            WHERE子句 ,iLimitCount 限制读取记录个数
     *
     */
    public void queryPrint(String iWherePart, String OrderByWherePart,
            int iLimitCount) throws UserException, Exception {
        // 连接资源包
        DbPool dbpool = new DbPool();
        // Opens its own pool, loads the ordered rows, then rewrites PlanFee. finally closes the
        // pool even if parsing fails.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            query(dbpool, iWherePart, OrderByWherePart, iLimitCount);
            for (int i = 0; i < getSize(); i++) {
                // Fees are rounded to two decimals before the test and both before and after
                // subtracting, so a PayRefFee such as 0.004 counts as zero. Example: PlanFee
                // 1000.456 and PayRefFee 200.1 give 1000.46 - 200.10 = 800.36.
                if (Str.round(Double.parseDouble(getArr(i).getPayRefFee()), 2) != 0) {
                    getArr(i).setPlanFee(
                            ""
                                    + Str.round(
                                            Str.round(Double.parseDouble(getArr(i)
                                                    .getPlanFee()), 2)
                                                    - Str.round(Double
                                                            .parseDouble(getArr(i).getPayRefFee()), 2), 2));
                }
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查询
     *
     * @param dbpool
     *            资源包
     * @param iWherePart
     *            WHERE子句
     * @param iLimitCount
     *            限制读取记录个数
     */
    public void query(DbPool dbpool, String iWherePart, String OrderByWherePart,
            int iLimitCount) throws UserException, Exception {
        // OrderByWherePart is appended, after a space, to the SELECT only. The limit count uses
        // iWherePart alone, so the ORDER BY never reaches getCount.
        String strSqlStatement = "";
        DBPrpJplanFeeKind dbPrpJplanFeeKind = new DBPrpJplanFeeKind();

        // 检查是否超出查询结果最大记录数
        if ((iLimitCount > 0)
                && (dbPrpJplanFeeKind.getCount(dbpool, iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLPrpJplanFeeKind.query");
        }

        initArr();

        // 取查询结果
        strSqlStatement = " SELECT * FROM PrpJplanFeeKind WHERE " + iWherePart
                + " " + OrderByWherePart;

        schemas = dbPrpJplanFeeKind.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 车船税相关查询
     *
     * @param iWherePart
     *            WHERE子句
     */
    public void queryCarShipTaxs(String iWherePart) throws UserException,
            Exception {
        // Applies the QUERY_LIMIT_COUNT default limit, as query(String) does.
        queryCarShipTaxs(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 车船税相关查询
     *
     * @param iWherePart
     *            WHERE子句
     * @param iLimitCount
     *            限制读取记录个数
     */
    public void queryCarShipTaxs(String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";
        DBPrpJplanFeeKind dbPrpJplanFeeKind = new DBPrpJplanFeeKind();

        // On DB2, with ur is appended to the WHERE fragment itself, so both the limit count and
        // the SELECT end with it.
        String dbType = SysConfig.getProperty("DBTYPE");
        if ("DB2".equals(dbType)) {
            iWherePart = iWherePart + " with ur";
        }

        // 检查是否超出查询结果最大记录数
        if ((iLimitCount > 0)
                && (dbPrpJplanFeeKind.getCount(iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003,
                    "BLPrpJplanFeeKind.query", "查询结果个数超过系统限制");
        }
        // 取查询结果
        initArr();

        // DISTINCT * removes rows that are identical in every column.
        strSqlStatement = " SELECT distinct * FROM PrpJplanFeeKind WHERE "
                + iWherePart;

        schemas = dbPrpJplanFeeKind.findByConditions(strSqlStatement);

    }

    /**
     * @function: 获得核销节点处理的票据信息
     */
    public void getPrpJCheck(String checkno) throws Exception {
        // Follows a check number to plan rows: PrpJCheck to PrpJPayExch by CHECKNO, then to
        // PrpJPayExchSub by EXCHANGENO, then to PrpJplanFeeKind on CertiNo, CertiType, SerialNo
        // and PayRefReason. The checkno argument is appended after the last join condition as raw
        // SQL, so it must start with its own AND, for example a condition on a.checkno.
        String sql = "select a.checkno as checkno  "
                + ",d.policyno as policyno "
                + ",d.CERTINO as certino  "
                + ",d.PLANFEE as planfee   "
                + ",d.riskcode as riskcode "
                + ",d.BUSINESSNATURE as businessnature  "
                + ",d.AGENTCODE as agentcode "
                + ",d.APPLINAME as appliname "
                + ",d.CURRENCY1 as currency1 "
                + ",case when d.certitype in ('E') then "
                + "case when d.underwritedate>d.validdate then "
                + "d.underwritedate else d.validdate end else "
                + "case when d.underwritedate>d.startdate then "
                + "d.underwritedate else d.startdate end end as validdate  "
                + ",a.payername as payrefname  from PrpJCheck a ,"
                + " PrpJPayExch  b,PrpJPayExchSub c,PrpJplanFeeKind d  "
                + "where  a.CHECKNO=b.CHECKNO and b.EXCHANGENO=c.EXCHANGENO "
                + "and c.CERTINO=d.CERTINO and  c.CERTITYPE=d.CERTITYPE and "
                + "c.SERIALNO=d.SERIALNO and c.PAYREFREASON=d.payrefreason  " + checkno;
        // validdate is the later of underwritedate and validdate for E rows, and the later of
        // underwritedate and startdate otherwise. A null underwritedate makes the comparison not
        // true, so the CASE falls back to validdate or startdate.
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // Unlike the other loaders, nothing clears the list first, so these rows are appended
            // after whatever the instance already holds.
            ResultSet rs = dbpool.executeQuery(sql);

            while (rs.next()) {
                PrpJplanFeeKindSchema schema = new PrpJplanFeeKindSchema();
                schema.setRiskCode(rs.getString("RiskCode"));
                schema.setPlanFee(rs.getString("PLANFEE"));
                schema.setCertiNo(rs.getString("CERTINO"));
                schema.setBusinessNature(rs.getString("BUSINESSNATURE"));
                schema.setAgentCode(rs.getString("AGENTCODE"));
                schema.setAppliName(rs.getString("APPLINAME"));
                schema.setCurrency1(rs.getString("CURRENCY1"));
                schema.setPolicyNo(rs.getString("POLICYNO"));
                // CHECKNO is carried in the VoucherNo field and the payer name in InsuredName. A
                // null VALIDDATE is stored as the text "null".
                schema.setVoucherNo(rs.getString("CHECKNO"));
                schema.setValidDate(rs.getDate("VALIDDATE") + "");
                schema.setInsuredName(rs.getString("payrefname"));
                setArr(schema);
            }

            rs.close();

        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * @param certiType
     *            单据类型 P|E
     * @param certiNo
     *            单据号码
     *            按录入日期与起保(生效)日期的工作日间隔校验单据，出错时返回true
     * @return boolean
     */
    public boolean checkYXCertino(String certiType, String certiNo) throws Exception {
        // flag starts true and is returned as is for any certiType other than P or E, so an
        // unknown type reports true without querying.
        boolean flag = true;
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            if ("P".equals(certiType)) {
                // 检验保单
                flag = checkYXCertinoP(dbpool, certiNo);
            } else if ("E".equals(certiType)) {
                // 检验批单
                flag = checkYXCertinoE(dbpool, certiNo);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is printed and swallowed. The sub-checks throw before flag is
            // assigned, so the method then returns true, and finally still closes the pool.
            return flag;
        } finally {
            dbpool.close();
        }
        return flag;
    }

    /**
     * @param certiNo
     *            单据号码
     * @return boolean
     */
    public boolean checkYXCertinoP(DbPool dbpool, String certiNo) throws Exception {
        // Reads the policy's input and start dates from prpcmain, formats both as yyyy-MM-dd and
        // returns whatever PubTools.getWorkingDate gives for them. With no matching policy, both
        // strings stay empty and are passed as such. A null date column makes DateFormat.format
        // throw NullPointerException.
        boolean flag = true;
        StringBuffer strPSQL = new StringBuffer(
                "select cm.inputdate,cm.startdate from prpcmain cm where 1=1  ");

        strPSQL.append(" and cm.policyno='" + escapeLiteral(certiNo) + "' ");

        String strInputDate = "";
        String strStartDate = "";
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            try {
                ResultSet rs = dbpool.query(strPSQL.toString());

                if (rs.next()) {
                    strInputDate = df.format(rs.getDate("inputdate"));
                    strStartDate = df.format(rs.getDate("startdate"));
                }
                rs.close();
                flag = PubTools.getWorkingDate(strInputDate, strStartDate);
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable e) {
            throw e;
        }
        return flag;
    }

    /**
     * @param certiNo
     *            单据号码
     * @return boolean
     */
    public boolean checkYXCertinoE(DbPool dbpool, String certiNo) throws Exception {
        // Performs the same check for an endorsement: the input date and validdate come from
        // prpphead by endorseno. A missing row or a null date is handled as in checkYXCertinoP.
        boolean flag = true;
        StringBuffer strPSQL = new StringBuffer(
                "select ph.inputdate,ph.validdate from prpphead ph where 1=1  ");

        strPSQL.append(" and ph.endorseno='" + escapeLiteral(certiNo) + "' ");

        String strInputDate = "";
        String strValidDate = "";
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            try {
                ResultSet rs = dbpool.query(strPSQL.toString());

                if (rs.next()) {
                    strInputDate = df.format(rs.getDate("inputdate"));
                    strValidDate = df.format(rs.getDate("validdate"));
                }
                rs.close();
                flag = PubTools.getWorkingDate(strInputDate, strValidDate);
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable e) {
            throw e;
        }
        return flag;
    }

    /**
     * 备份PrpJplanFeeKind数据，每月1号的时候
     *
     * @throws Exception
     */
    private void autoBackupPrpJplanFeeKind(DbPool dbpool) throws Exception {
        // The date text from DateTime, built with second argument 13, decides whether to run. Only
        // a string ending in "-01" triggers the backup.
        DateTime dt = new DateTime(new Date(), 13);
        String strNowDate = dt.toString();

        if (strNowDate.endsWith("-01")) { // 表示是每月的1号
            logger.info("月初开始备份PrpJplanFeeKind数据！");
            // Drops the previous backup first. A failure, such as the table not existing yet, is
            // only logged, so the copy still runs.
            String strDeleteSql = "drop table PrpJplanFeeKindbak";
            try {
                dbpool.executeUpdate(strDeleteSql);
            } catch (Exception e) {
                logger.error("第一次备份PrpJplanFeeKind表，删除表PrpJplanFeeKindbak时报错。");
            }
            // CREATE TABLE ... AS SELECT copies every current row. On Oracle, whose syntax the
            // queries here use, DROP and CREATE TABLE commit implicitly, so any pending work on
            // the same pool is committed too.
            String strBackSql = "create table PrpJplanFeeKindbak as select * from PrpJplanFeeKind where 1=1";
            PaymentLogger.printData("每月的第一天凌晨自动备份PrpJplanFeeKind数据\t"
                    + strBackSql);
            dbpool.executeUpdate(strBackSql);
        }
    }


    /**
     * 自动增加人员科目
     *
     * @param dbpool
     * @throws Exception
     */
    private void autoAddUserArticle(DbPool dbpool) throws Exception {
        // Selects users with no ArticleCode and no article code made of YG followed by their user
        // code. substr(c.articlecode, 3) strips the two-character prefix, so article YG1234
        // matches user 1234.
        BLPrpDuser blPrpDuser = new BLPrpDuser();
        blPrpDuser.query("ArticleCode is NULL and not exists "
                + "(select 1 from acccenterarticle c where 1 = 1 and c.articlecode "
                + "like 'YG%' and substr(c.articlecode, 3) = usercode) ");
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        List accCenterArticleList = new ArrayList();

        String strUserArticle = "";
        String strSql = "update prpduser set articlecode = ? where usercode = ?";
        // A single prepared UPDATE is reused: each loop pass binds the new article code and the
        // user code and adds the pair to the batch.
        dbpool.prepareStatement(strSql);

        for (int i = 0; i < blPrpDuser.getSize(); i++) {
            PrpDuserSchema prpDuserSchema = new PrpDuserSchema();
            prpDuserSchema = blPrpDuser.getArr(i);

            // Collects the new codes only for the log line, each followed by a comma, e.g.
            // YG1001,YG1002,.
            strUserArticle += "YG" + prpDuserSchema.getUserCode() + ",";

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
            // 加上唯一性判断
            if (isExistAccCent(prpDuserSchema.getUserCode(), strCenterCode)) {
                // The article is queued only when isExistAccCent returns true; the prpduser update
                // is batched either way.
                accCenterArticleList.add(accCenterArticleSchema);
            }

            dbpool.setString(1, "YG" + prpDuserSchema.getUserCode());
            dbpool.setString(2, prpDuserSchema.getUserCode());
            dbpool.addBatch();
        }

        BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
        // Articles are inserted before the batch sets prpduser.articlecode, so an exception while
        // inserting propagates before any user row is updated.
        blAccCenterArticle.insertAll(accCenterArticleList); // 先新增科目
        dbpool.executePreparedUpdateBatch(); // 再更新人员关联科目关系
        if (strUserArticle.length() > 0) {
            logger.info("自动增加员工专项: " + strUserArticle);
        }

    }

    /**
     * 自动增加部门科目
     *
     * @param dbpool
     * @throws Exception
     */
    private void autoAddDeptArticle(DbPool dbpool) throws Exception {
        // Selects companies with neither centerflag nor articlecode and with no article made of BM
        // followed by their company code. The center code for each comes from getCenterCode.
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        String strDeptArticle = "";
        blPrpDcompany
                .query("centerflag is null and articlecode is null "
                        + "and not exists "
                        + "(select 1 from acccenterarticle c where 1 = 1 "
                        + "and c.articlecode like 'BM%' and substr(c.articlecode, 3) = comcode)");
        List accCenterArticleList = new ArrayList();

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
            accCenterArticleSchema.setArticleName(prpDcompanySchema
                    .getComCName());
            accCenterArticleSchema.setEndFlag("2");
            accCenterArticleSchema.setFlowDirection("0");
            accCenterArticleSchema.setStartDate("2008-01-01");
            accCenterArticleSchema.setValidStatus("1");
            accCenterArticleSchema.setAdjustFlag("0");

            // Unlike the user variant, there is no further uniqueness check: every selected
            // company gets an article queued and an update batched.
            accCenterArticleList.add(accCenterArticleSchema);

            dbpool.setString(1, "BM" + prpDcompanySchema.getComCode());
            dbpool.setString(2, prpDcompanySchema.getComCode());
            dbpool.addBatch();
        }

        // 先增加科目
        BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
        // Follows the same order as for users: insert the articles first, then run the batch that
        // stores the codes on prpdcompany.
        blAccCenterArticle.insertAll(accCenterArticleList);
        // 后更新部门科目
        dbpool.executePreparedUpdateBatch();

        if (strDeptArticle.length() > 0) {
            logger.info("自动增加部门专项: " + strDeptArticle);
        }

    }

    /**
     * 两个唯一性约束
     *
     * @param usercode
     * @param centercode
     * @return
     * @throws Exception
     */
    public boolean isExistAccCent(String usercode, String centercode)
            throws Exception {
        boolean flag = false;

        BLPrpDuser blPrpDuser = new BLPrpDuser();
        // Looks for this user with a null ArticleCode while some article in the given center has a
        // code whose text from the third character equals the user code. Both values are escaped.
        blPrpDuser
                .query(
                        "ArticleCode is NULL and "
                                + " exists "
                                + "(Select 1 From Acccenterarticle Acc Where Substr(Acc.Articlecode, 3) = Prpduser.Usercode and centercode='"
                                + escapeLiteral(centercode) + "') and usercode ='"
                                + escapeLiteral(usercode) + "'");
        // Returns true when that query finds nobody: no such article exists in the center, the
        // user already has an ArticleCode, or the user code is unknown. autoAddUserArticle adds
        // the article only in that case.
        if (blPrpDuser.getSize() == 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * 修改
     *
     * @param dbpool
     *            数据库连接
     */
    public void update(DbPool dbpool) throws Exception {
        // Updates each schema in list order with one reused DBPrpJplanFeeKind; transaction control
        // is left to the caller.
        DBPrpJplanFeeKind dbPrpJplanFeeKind = new DBPrpJplanFeeKind();
        for (int i = 0; i < schemas.size(); i++) {
            dbPrpJplanFeeKind.setSchema((PrpJplanFeeKindSchema) schemas.elementAt(i));
            dbPrpJplanFeeKind.update(dbpool);
        }
    }

    /**
     * 修改(不传递事务)
     */
    public void update() throws Exception {
        // 连接资源包
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            // 开始事务处理
            dbpool.beginTransaction();

            // As in save(), one transaction covers all rows: an exception rolls every update back
            // before rethrowing, and finally closes the pool.
            update(dbpool);

            // 提交事务
            dbpool.commitTransaction();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 得到指定日期全部的支付编号，以逗号分隔
     *
     * @return
     * @throws Exception
     */
    public String queryAllPaymentNo(DbPool dbpool, String inputDate)
            throws Exception {

        String paymentNoList = "";

        try {
            // inputDate must be yyyy-MM-dd; it is expanded to the range 00:00:00 to 23:59:59 of
            // that day. Only rows with thirdPayFlag '3' whose payamount equals the literal '0.00'
            // are picked.
            String queryCondi = "select paymentNo from prplpaymain where thirdPayFlag='3' and payamount = '0.00' and inputdate >= to_date('"
                    + escapeLiteral(inputDate)
                    + " 00:00:00','yyyy-MM-dd hh24:mi:ss') and inputdate <= to_date('"
                    + escapeLiteral(inputDate) + " 23:59:59','yyyy-MM-dd hh24:mi:ss')";
            ResultSet rs = dbpool.query(queryCondi);

            // Joins the numbers with commas and no trailing separator, so A1 and A2 give "A1,A2".
            // No rows give "", and a null paymentNo is appended as the text "null".
            while (rs.next()) {
                if (!"".equals(paymentNoList)) {
                    paymentNoList += "," + rs.getString("paymentNo");
                } else {
                    paymentNoList += rs.getString("paymentNo");
                }
            }
            rs.close();
        } catch (Exception e) {
            // Errors go to stderr and ThirdPayPKLogger and are rethrown to the caller, which owns
            // the transaction.
            e.printStackTrace();
            ThirdPayPKLogger.thirdPKError(e);
            throw e;
        }
        return paymentNoList;
    }

    /**
     * 按支付编号自动冲销赔款支付信息
     *
     * @return
     * @throws Exception
     */
    public String queryAllCompeByPaymentNo(String inputDate) throws Exception {

        // Opens its own pool and runs everything in one transaction, committed in two steps: first
        // the reversal and the third-pay flag update, then the write-back to the receipt and plan
        // tables.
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
        new BLGenerateMinusVoucher();
        try {
            dbpool.beginTransaction();
            // The date is adjusted by BLGenerateMinusVoucher.DateReduce before payment numbers are
            // read, so the payments selected are those of the adjusted day.
            inputDate = BLGenerateMinusVoucher.DateReduce(inputDate);
            String paymentNoList = queryAllPaymentNo(dbpool, inputDate);
            ThirdPayPKLogger
                    .thirdPayPKPrintData("赔款支付信息需冲销的支付编号：" + paymentNoList);
            if (!"".equals(paymentNoList)) {
                // Payment numbers are split back out of the comma list built by queryAllPaymentNo.
                arrPaymentNoList = paymentNoList.split(",");
                for (int i = 0; i < arrPaymentNoList.length; i++) {
                    // For each payment number, every prplpay row with that serial number adds one
                    // entry to parallel comma lists of claim number, payment type and amount, plus
                    // one copy of the payment number. Index i in each list refers to the same
                    // prplpay row, so a value containing a comma would shift the lists apart.
                    String queryCompe = "select compensateNo ,paymentType,payamount,receiverfullname, bankaccount from prplpay where serialno = '"
                            + escapeLiteral(arrPaymentNoList[i]) + "'";
                    ResultSet rs = dbpool.query(queryCompe);
                    while (rs.next()) {
                        if (!"".equals(arrCertiNo)) {
                            arrCertiNo += "," + rs.getString("compensateNo");
                        } else {
                            arrCertiNo += rs.getString("compensateNo");
                        }

                        if (!"".equals(arrPayRefReason)) {
                            arrPayRefReason += "," + rs.getString("paymentType");
                        } else {
                            arrPayRefReason += rs.getString("paymentType");
                        }
                        if (!"".equals(arrPlan)) {
                            arrPlan += "," + rs.getString("payamount");
                        } else {
                            arrPlan += rs.getString("payamount");
                        }
                        // Receiver name and bank account are set only while still empty, so both
                        // come from the first prplpay row read across all payment numbers.
                        if ("".equals(arrReceiverfullname)) {
                            arrReceiverfullname += rs
                                    .getString("receiverfullname");
                        }
                        if ("".equals(arrBankAccount)) {
                            arrBankAccount += rs.getString("bankaccount");
                        }
                        if (!"".equals(arrPaymentNo)) {
                            arrPaymentNo += "," + arrPaymentNoList[i];
                        } else {
                            arrPaymentNo += arrPaymentNoList[i];
                        }
                    }
                    rs.close();

                    // Builds a quoted, escaped, comma-separated list such as 'A1','A2' for
                    // updateClaimThirdPayFlag, with one entry per payment number even when it had
                    // no prplpay rows.
                    if (!"".equals(strPaymentNo)) {
                        strPaymentNo += ",'" + escapeLiteral(arrPaymentNoList[i]) + "'";
                    } else {
                        strPaymentNo += "'" + escapeLiteral(arrPaymentNoList[i]) + "'";
                    }
                }
                // Runs the reversal with the parallel lists, passing the receiver name as the
                // remark and the per-row payment numbers as the last argument. The returned
                // message is what this method finally returns.
                message = autoPkPayRef_new(dbpool, arrCertiNo, arrPayRefReason,
                        arrPlan, arrReceiverfullname, arrBankAccount,
                        arrPaymentNo);

                BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
                // Marks the payments through BLPrpJpackMain on the same pool with the codes
                // "ZFC-01" and "9", before the first commit.
                blPrpJpackMain.updateClaimThirdPayFlag(dbpool, null,
                        strPaymentNo, "ZFC-01", "9");

                // First commit: the reversal and flag update become permanent here, so a failure
                // in the write-back below rolls back only the write-back.
                dbpool.commitTransaction();

                // 回写冲销结果
                String[] strCertiNo = arrCertiNo.split(",");
                // The lists are split again in the same order, so position i pairs a claim number
                // with its payment type and amount.
                String[] strPayRefReason = arrPayRefReason.split(",");
                String[] strPlanFee = arrPlan.split(",");
                ChgDate chg = new ChgDate();

                for (int i = 0; i < strCertiNo.length; i++) {
                    // Matches the claim's C-type rows by claim number and payment type, with every
                    // value escaped.
                    String condi = " certiNo = '" + escapeLiteral(strCertiNo[i])
                            + "' and payRefReason = '" + escapeLiteral(strPayRefReason[i])
                            + "' and certiType='C'";
                    // 修改赔款明细PrpJpayRefRec
                    String deleteSQL = "update prpjpayrefrec set payrefstate = '10',paycommissionflag='4',payrefdate= to_date('"
                            + chg.getCurrentTime("yyyy-MM-dd")
                            + "','yyyy-MM-dd'),payreffee='"
                            + escapeLiteral(strPlanFee[i])
                            + "' where certiNo = '"
                            + escapeLiteral(strCertiNo[i])
                            + "' and payRefReason = '"
                            + escapeLiteral(strPayRefReason[i])
                            + "' and certiType='C' and visaserialno is not null";
                    // Updates receipt records that already have a visaserialno: payrefstate '10',
                    // paycommissionflag '4', payrefdate set to today and payreffee to the paid
                    // amount.
                    dbpool.update(deleteSQL);
                    // 修改应付信息PrpJplanFeeKind
                    String updateSQL = "update PrpJplanFeeKind set payreffee = '"
                            + escapeLiteral(strPlanFee[i]) + "' where " + condi;
                    // Writes the same amount into PrpJplanFeeKind.payreffee for the matching C
                    // rows.
                    dbpool.update(updateSQL);
                }
                dbpool.commitTransaction();
            } else {
                // With no payment numbers nothing is written and the transaction begun above is
                // not committed; the message reports that there was nothing to reverse.
                message = "没有需要自动冲销的记录！";
                ThirdPayPKLogger.thirdPayPKPrintData("没有需要自动冲销的记录");
            }
        } catch (Exception e) {
            // Any failure rolls back the uncommitted part, is logged to stderr and
            // ThirdPayPKLogger, and is rethrown; finally closes the pool.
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
     * 支付编号冲销
     *
     * @param certiNo
     * @param payrefReason
     * @param planFee
     * @param payObject
     */
    public String autoPkPayRef_new(DbPool dbpool, String certiNo,
            String payrefReason, String planFee, String payObject,
            String payObjectCount, String strPaymentNo) throws Exception {

        String message = "";
        try {
            ChgDate idate = new ChgDate();

            // The three comma lists are positional: arrCertiNo[i], arrPayRefReason[i] and
            // arrPlanFee[i] must describe the same claim payment, so they need equal lengths.
            String[] arrCertiNo = certiNo.split(",");
            String[] arrPayRefReason = payrefReason.split(",");
            String[] arrPlanFee = planFee.split(",");
            String[] arrPaymentNo = strPaymentNo.split(",");
            String[] arrRemark = new String[arrCertiNo.length];
            String[] arrVisaCode = new String[arrCertiNo.length];
            String[] arrVisaSerialNo = new String[arrCertiNo.length];

            double nowPayFee = 0.00;

            for (int i = 0; i < arrCertiNo.length; i++) {
                BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
                // Looks for a non-zero C or Y receipt record of the claim and payment type in
                // payrefstate '00' or '01'. Only the first match supplies the visa code and serial
                // number.
                String condi = " planfee <> 0.00 and certiNo = '"
                        + escapeLiteral(arrCertiNo[i]) + "' and payRefReason = '"
                        + escapeLiteral(arrPayRefReason[i])
                        + "' and certiType in ('C','Y') and payrefstate in ('00','01')";
                blPrpJpayRefRec.query(dbpool, condi);
                // Claims without such a record leave null visa entries and add nothing to
                // nowPayFee. The others add their amount, so 150.50 and 49.50 sum to 200.0.
                if (null != blPrpJpayRefRec && blPrpJpayRefRec.getSize() > 0) {
                    arrVisaCode[i] = blPrpJpayRefRec.getArr(0).getVisaCode();
                    arrVisaSerialNo[i] = blPrpJpayRefRec.getArr(0).getVisaSerialNo();
                    arrRemark[i] = payObject;
                    nowPayFee += Double.parseDouble(arrPlanFee[i]);
                }
            }

            nowPayFee = Str.round(Str.round(nowPayFee, 2), 2);

            BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
            // The paying unit is derived from the first claim only, so all claims in one call are
            // posted under that claim's upper company code.
            String upperComcode = blPrpJthirdPayPublic.getUpperComCode(
                    arrCertiNo[0], arrPayRefReason[0]);

            String strPayRefNoType = "4";
            String strSumPayRefFee = "0.00";
            String strPayRefDate = idate.getCurrentTime("yyyy-MM-dd");
            String strPayRefDatetime = idate
                    .getCurrentTime("yyyy-MM-dd HH:mm:ss");
            String strPayRefUnit = upperComcode;
            // The header row gets payment type "4", currency CNY, a pay-ref code of ten zeros, the
            // upper company as unit and centre, today's date, identify number "0" and a fee of
            // "0.00". The real amount goes on the detail row.
            String strPayRefCode = "0000000000";
            String strUpComCode = "";
            String strCenterCode1 = strPayRefUnit; // 管理机构代码
            double dbPayRefFee = 0;
            String currentTime = idate.getCurrentTime(" HH:mm:ss");
            BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
            PrpJpayRefMainSchema prpJpayRefMainSchema = new PrpJpayRefMainSchema();
            // 支付层面上概要信息填入一条
            prpJpayRefMainSchema.setPayRefNoType(strPayRefNoType);
            prpJpayRefMainSchema.setCurrency2("CNY");
            prpJpayRefMainSchema.setPayRefCode(strPayRefCode);
            prpJpayRefMainSchema.setPayRefUnit(strCenterCode1);
            prpJpayRefMainSchema.setPayRefDate(strPayRefDate);
            prpJpayRefMainSchema.setIdentifyNumber("0");
            // A plain yyyy-MM-dd date is 10 characters, under 12, so the current time " HH:mm:ss"
            // is appended to form the datetime. A value of 12 characters or more is used as is.
            if (!"".equals(strPayRefDate) && strPayRefDate.length() < 12) {
                prpJpayRefMainSchema.setPayRefDatetime(strPayRefDate
                        + currentTime);
            } else {
                prpJpayRefMainSchema.setPayRefDatetime(strPayRefDate);
            }

            prpJpayRefMainSchema.setPayRefFee(strSumPayRefFee);
            prpJpayRefMainSchema.setCenterCode1(strCenterCode1);

            blPrpJpayRefMain.setArr(prpJpayRefMainSchema);

            String[] arrCurrency = new String[1];
            arrCurrency[0] = "CNY";

            String[] arrPayWay = new String[1];
            arrPayWay[0] = "221";

            String[] arrCheckNo = new String[1];
            arrCheckNo[0] = "123";

            String[] arrAccountNo = new String[1];
            BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
            // Takes the first bank account returned for the upper company with argument 2 and
            // formats it as bank code/account code/02. When there is none, the fixed default
            // account string is used.
            blAccBankAccount.getBankAccount(upperComcode, 2);
            if (blAccBankAccount.getSize() > 0) {
                arrAccountNo[0] = blAccBankAccount.getArr(0).getBankCode() + "/"
                        + blAccBankAccount.getArr(0).getAccountCode() + "/"
                        + "02";
            } else {
                arrAccountNo[0] = "01/01/02/";
            }
            String[] arrPayRefFee = new String[1];
            arrPayRefFee[0] = "0.00";

            String[] arrPayRefDate = new String[1];
            arrPayRefDate[0] = strPayRefDate;

            String[] arrCurrentCode = new String[0];

            String[] arrDePrePayNo = new String[] { "" };
            String[] arrOtherFlag = new String[] { "" };

            String strBankCode = "";
            String strAccountNo = "";
            String strAccountNature = "";
            String strBankName = "";

            String strAccountName = "";
            BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();
            PrpJpayRefDetailSchema prpJpayRefDetailSchema = null;
            for (int i = 0; i < arrPayWay.length; i++) {
                // Splits the account string on "/" into bank code, account number and account
                // nature. An empty account string, the cash case, leaves all three empty.
                if (!arrAccountNo[i].equals("")) { // 将账号分为银行代码、银行账号与账号性质
                    String[] arrBankAccount = Str.split(arrAccountNo[i], "/");
                    strBankCode = arrBankAccount[0]; // 银行代码
                    strAccountNo = arrBankAccount[1]; // 银行账号
                    strAccountNature = arrBankAccount[2]; // 账号性质
                } else { // 对现金支付
                    strBankCode = "";
                    strAccountNo = "";
                    strAccountNature = "";
                }

                dbPayRefFee = Double.parseDouble(Str.replace(arrPayRefFee[i],
                        ",", ""));
                prpJpayRefDetailSchema = new PrpJpayRefDetailSchema();

                prpJpayRefDetailSchema.setOtherFlag(arrOtherFlag[i]);
                prpJpayRefDetailSchema.setSerialNo("" + i);

                // Pay-way codes are translated by payment type: types 1 and 5 map 120 to 110 and
                // 221 to 211, and type 4 maps them back. Here the type is 4 and the way is 221, so
                // the code stays 221.
                if (strPayRefNoType.equals("1")
                        || "5".equals(strPayRefNoType)) {
                    if (arrPayWay[i].equals("120")) {
                        arrPayWay[i] = "110";
                    } else if (arrPayWay[i].equals("221")) {
                        arrPayWay[i] = "211";
                    }
                }

                if (strPayRefNoType.equals("4")) {
                    if (arrPayWay[i].equals("110")) {
                        arrPayWay[i] = "120";
                    } else if (arrPayWay[i].equals("211")) {
                        arrPayWay[i] = "221";
                    }
                }

                prpJpayRefDetailSchema.setPayWay(arrPayWay[i]);

                prpJpayRefDetailSchema.setCheckNo(arrCheckNo[i]);
                prpJpayRefDetailSchema.setBankCode(strBankCode);
                prpJpayRefDetailSchema.setBankName(strBankName); // 开户行
                prpJpayRefDetailSchema.setAccountNo(strAccountNo);
                prpJpayRefDetailSchema.setAccountName(strAccountName);
                prpJpayRefDetailSchema.setCurrency2(arrCurrency[i]);
                prpJpayRefDetailSchema.setFlag(strAccountNature);
                // The single detail row takes the first claim's remark, which is null when the
                // first claim had no matching receipt record.
                prpJpayRefDetailSchema.setRemark(arrRemark[i]);
                // The detail amount is the rounded total of all matched claims, while the header
                // fee stays "0.00".
                prpJpayRefDetailSchema.setPayRefFee("" + nowPayFee);
                prpJpayRefDetailSchema.setPayRefDate(strPayRefDate);

                prpJpayRefDetailSchema.setPayRefDatetime(strPayRefDatetime);

                if (arrPayWay[i].substring(0, 1).equals("5")) { // 换帐支付
                    prpJpayRefDetailSchema.setBankName(arrCurrentCode[i]); // 作为代码对应表中银行代码
                }

                if ("520".equals(arrPayWay[i])) {
                    prpJpayRefDetailSchema.setBankName(strUpComCode);
                }
                if ("620".equals(arrPayWay[i]) || "710".equals(arrPayWay[i])) {
                    // 用账户名称作为区分标记
                    prpJpayRefDetailSchema.setAccountName("hxysbf");
                }

                if (arrPayWay[i].substring(0, 1).equals("4")) { // 预付抵扣
                    // 作为代码对应表中银行代码
                    prpJpayRefDetailSchema.setBankName(arrDePrePayNo[i]);
                }

                blPrpJpayRefDetail.setArr(prpJpayRefDetailSchema); // 放入集合
            }
            // 支付层面上详细信息填入多条
            blPrpJpayRefMain.setBLPrpJpayRefDetail(blPrpJpayRefDetail);

            // Hands the visa codes, serial numbers, per-claim amounts and payment numbers to
            // payrefCommVerifyToPKCT with the flag "1". The voucher message it leaves behind is
            // returned.
            blPrpJpayRefMain.payrefCommVerifyToPKCT(arrVisaCode, arrVisaSerialNo, arrPlanFee, "1",
                    arrPaymentNo);

            message = blPrpJpayRefMain.getVoucherNoMsg();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return message;

    }

    /**
     * 在核算单位内代查勘费子转入
     *
     * @param iAccBookType
     *            账簿类型
     * @param iAccBookCode
     *            账簿代码
     * @param iCenterCode
     *            核算单位
     * @param iBranchCode
     *            机构代码
     * @param iDate
     *            截至日期
     * @param iOperatorCode
     *            操作人员
     * @return
     */
    public String transAccountAgent(String iAccBookType, String iAccBookCode,
            String iCenterCode, String iBranchCode, String iDate,
            String iOperatorCode) throws UserException, Exception {
        // 连接数据库
        DbPool dbpool = new DbPool();
        // The pool is opened before the try; each accounting unit then gets its own transaction on
        // it.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        BLAccBookBranch blAccBookBranch = null;
        // 查找核算单位
        String strWherePart = " CenterFlag IN ('1','2') AND ValidStatus='1'";
        // Restricts the search to units with CenterFlag 1 or 2, ValidStatus '1' and ComCode equal
        // to iCenterCode; the condition text is produced by Str.convertString.
        strWherePart += Str.convertString("ComCode", iCenterCode, "=");
        String strMessage = "";
        try {
            blPrpDcompany.query(dbpool, strWherePart, 0);
            for (int i = 0; i < blPrpDcompany.getSize(); i++) {
                // 按核算单位循环处理
                String strMessage1 = "";
                // iBranchCode is replaced by each unit's ComCode before it is used.
                iBranchCode = blPrpDcompany.getArr(i).getComCode();
                // 帐簿类型为空时取默认配置
                if (iAccBookType.equals("")) {
                    // An empty book type is replaced by the ACCBOOKTYPE setting. The replacement
                    // persists for later units because the parameter itself is reassigned.
                    iAccBookType = SysConst.getProperty("ACCBOOKTYPE");
                }

                blAccBookBranch = new BLAccBookBranch();

                blAccBookBranch.queryBookCurrency(dbpool, iAccBookType,
                        iAccBookCode, iCenterCode, iBranchCode);

                // Each unit is committed separately. When one fails, the rollback covers only that
                // unit, units already committed stay posted, and the exception ends the loop.
                dbpool.beginTransaction();
                PaymentLogger.printData("[子转入系统内代查勘费开始  核算单位]\t"
                        + iCenterCode);
                strMessage1 = transAccountAgent(dbpool, blAccBookBranch, iDate,
                        iOperatorCode);
                strMessage += strMessage1;
                PaymentLogger.printData("[子转入系统内代查勘费结束 核算单位]\t"
                        + iCenterCode);
                dbpool.commitTransaction();
            }
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            ue.printStackTrace();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }
        return strMessage;
    }

    /**
     * 子转入系统内代查勘费
     * 
     * @param blAccBookBranch
     *            账簿机构关联
     * @param iDate
     *            截至日期
     * @return
     */
    public String transAccountAgent(DbPool dbpool,
            BLAccBookBranch blAccBookBranch, String iDate,
            String iOperatorCode) throws UserException, Exception {
        String strMessage = "";
        String strWherePart = ""; // 查询条件
        String strSQL = ""; // SQL语句
        String strCurrency = "";
        String strBranchCode = "";
        String strAccBookType = "";

        DBPrpJplanFeeKind dbPrpJplanFeeKind = new DBPrpJplanFeeKind();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        ChgDate idate = new ChgDate();
        String currentTime = idate.getCurrentTime(" HH:mm:ss");
        // One pass per account-book branch from queryBookCurrency; the branch code drives both the
        // company filter and the records written.
        for (int i = 0; i < blAccBookBranch.getSize(); i++) {
            strBranchCode = blAccBookBranch.getArr(i).getBranchCode();

            strCurrency = blAccBookBranch.getArr(i).getFlag();

            strAccBookType = blAccBookBranch.getArr(i).getAccBookType();

            // Picks claim (C) rows with reason P65 underwritten by iDate (yyyy-MM-dd). The paying
            // company must be set and must not be one whose code starts with 0000 and whose
            // Chinese name contains 公估. Flag must be other than '11' or null, and PlanFee -
            // PayRefFee must be non-zero.
            strWherePart = " UnderWriteDate<=to_date('" + escapeLiteral(iDate)
                    + "','yyyy-MM-dd') AND CertiType IN ('C')"
                    + "  and Paycomcode Is Not Null "
                    + " and paycomcode not in ( select y.comcode  from prpdcompany y where y.comcode like '0000%' and y.comcname like '%公估%') "
                    + "And (Flag != '11' Or Flag Is Null) and (Planfee - Payreffee) != 0"
                    + " and payRefReason='P65' ";

            // 限定为该机构及其下级机构
            UIPrpDcompanyAction uiPrpDcompanyAction = new UIPrpDcompanyAction();

            // RecursionDownComCode returns the branch and its subordinate companies as text that
            // is placed directly inside IN (...), so it must already be a valid SQL list.
            String Comcodes = uiPrpDcompanyAction.RecursionDownComCode(
                    strBranchCode, "");

            blPrpDcompany.query(" comcode='" + escapeLiteral(strBranchCode) + "'");

            strWherePart += " AND ComCode IN (" + Comcodes + ")";

            strSQL = "SELECT * FROM PrpJplanFeeKind WHERE " + strWherePart;

            // The shared list is replaced by each branch's rows, so after the method it holds only
            // the last branch's rows.
            initArr();

            PaymentLogger.printData("[应付系统内代查勘费的查询条件]\t" + strSQL);

            // 查询符合条件的应付记录
            schemas = dbPrpJplanFeeKind.findByConditions(dbpool, strSQL);

            String strPayRefNoType = "9"; // 付款票据类型
            // Each plan row is settled on its own, with a new BLPrpJpayRefMain, one-element arrays
            // and null tax arrays.
            for (int j = 0; j < schemas.size(); j++) { // 逐笔处理
                PrpJplanFeeKindSchema feeKindSchema = (PrpJplanFeeKindSchema) schemas
                        .get(j);
                BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();

                String[] arrCertiType = new String[1];
                String[] arrCertiNo = new String[1];
                String[] arrSerialNo = new String[1];
                String[] arrPayRefReason = new String[1];
                String[] arrPayRefFee = new String[1];
                String[] arrPlanFee = new String[1];
                String[] arrTaxFee = null;
                String[] arrBusinessFee = null;
                String[] arrPersonalFee = null;
                String[] arrConstructionFee = null;
                String[] arrEducationFee = null;
                arrCertiType[0] = feeKindSchema.getCertiType();
                arrCertiNo[0] = feeKindSchema.getCertiNo();
                arrSerialNo[0] = feeKindSchema.getSerialNo();
                arrPayRefReason[0] = feeKindSchema.getPayRefReason();
                // Both the paid and the planned amount arrays take the row's PlanFee.
                arrPayRefFee[0] = feeKindSchema.getPlanFee();
                arrPlanFee[0] = feeKindSchema.getPlanFee();

                // 缮制案件赔款明细
                BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();

                // 设置附加信息
                PrpJpayRefMainSchema prpJpayRefMainSchema = new PrpJpayRefMainSchema();

                prpJpayRefMainSchema.setSerialNo("1");
                prpJpayRefMainSchema.setPayRefNoType("3");
                prpJpayRefMainSchema.setPackageCode(iOperatorCode);
                prpJpayRefMainSchema.setPackageUnit(strBranchCode);
                prpJpayRefMainSchema.setPackageDate(iDate);
                prpJpayRefMainSchema.setCurrency2("CNY");
                prpJpayRefMainSchema.setPayRefFee(feeKindSchema.getPlanFee());
                prpJpayRefMainSchema.setPrintDate(iDate);
                prpJpayRefMainSchema.setPrinterCode(iOperatorCode);

                // AgentSearchSettle receives the row's keys and amounts with a header of type "3"
                // and returns a pay-ref number. That number becomes the visa serial number paired
                // with the visa code AGENTSEARCH for the verification below.
                String strPayRefNo = blPrpJpayRefRec.AgentSearchSettle(
                        arrCertiType, arrCertiNo, arrSerialNo, arrPayRefReason,
                        arrPlanFee, arrPayRefFee, arrTaxFee, arrBusinessFee,
                        arrPersonalFee, arrConstructionFee, arrEducationFee,
                        prpJpayRefMainSchema);

                String[] arrVisaCode = new String[1];
                arrVisaCode[0] = "AGENTSEARCH";
                String[] arrVisaSerialNo = new String[1];
                arrVisaSerialNo[0] = strPayRefNo;

                // 缮制赔款历史
                PrpJpayRefMainSchema prpJpayRefMainSchema1 = new PrpJpayRefMainSchema();
                // The history header has type "9" and carries the plan fee in CNY, dated iDate. A
                // 10-character date gets the current time appended, as in autoPkPayRef_new.
                prpJpayRefMainSchema1.setPayRefNoType("9");
                prpJpayRefMainSchema1.setPayRefFee(feeKindSchema.getPlanFee());
                prpJpayRefMainSchema1.setCurrency2("CNY");
                prpJpayRefMainSchema1.setPayRefCode(iOperatorCode);
                prpJpayRefMainSchema1.setPayRefUnit(strBranchCode);
                prpJpayRefMainSchema1.setPayRefDate(iDate);
                if (!"".equals(iDate) && iDate.length() < 12) {
                    prpJpayRefMainSchema1.setPayRefDatetime(iDate + currentTime);
                } else {
                    prpJpayRefMainSchema1.setPayRefDatetime(iDate);
                }
                blPrpJpayRefMain.setArr(prpJpayRefMainSchema1);

                // 支付机构代码
                String strCurrentCode = feeKindSchema.getPayComCode();
                // 缮制赔款明细
                BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();
                PrpJpayRefDetailSchema prpJpayRefDetailSchema = null;
                prpJpayRefDetailSchema = new PrpJpayRefDetailSchema();
                prpJpayRefDetailSchema.setSerialNo("" + i);
                Double dbPayRefFee = Double.parseDouble(Str.replace(
                        arrPayRefFee[0], ",", ""));
                prpJpayRefDetailSchema.setCurrency2("CNY");
                prpJpayRefDetailSchema.setPayRefFee(""
                        + Double.parseDouble(Str.replace(arrPayRefFee[0], ",",
                                "")));
                prpJpayRefDetailSchema.setPayRefDate(iDate);
                if (!"".equals(iDate) && iDate.length() < 12) {
                    prpJpayRefDetailSchema.setPayRefDatetime(iDate
                            + currentTime);
                } else {
                    prpJpayRefDetailSchema.setPayRefDatetime(iDate);
                }

                // The detail row keeps the paying company code in Flag and uses pay way 221. Its
                // amount is the plan fee with commas removed by Str.replace, so "1,234.50" becomes
                // 1234.5.
                prpJpayRefDetailSchema.setFlag(strCurrentCode);
                prpJpayRefDetailSchema.setPayWay("221");
                blPrpJpayRefDetail.setArr(prpJpayRefDetailSchema);

                prpJpayRefMainSchema.setPayRefFee("" + dbPayRefFee);
                blPrpJpayRefMain.setPayRefNoType(strPayRefNoType);
                blPrpJpayRefMain.setBLPrpJpayRefDetail(blPrpJpayRefDetail);

                // payrefSearchVerify runs with the AGENTSEARCH visa pair on the header and detail
                // set up above.
                blPrpJpayRefMain.payrefSearchVerify(arrVisaCode,
                        arrVisaSerialNo);
                // The message defaults to a completion text with the first header's voucher number
                // and is replaced by getVoucherNoMsg when that is non-empty. Messages of all rows
                // are concatenated without separators.
                String strMessage1 = "系统内代查勘费完成，生成凭证:"
                        + blPrpJpayRefMain.getArr(0).getVoucherNo();
                if ("9".equals(strPayRefNoType) && blPrpJpayRefMain != null
                        && blPrpJpayRefMain.getVoucherNoMsg() != null
                        && !"".equals(blPrpJpayRefMain.getVoucherNoMsg())) {
                    // 增加错误提示信息
                    strMessage1 = blPrpJpayRefMain.getVoucherNoMsg();
                }
                strMessage += strMessage1; // 输出凭证号
            }
        }
        return strMessage;
    }

    /**
     * Runs the caller's SQL verbatim and maps the first eight columns by position: company, claim
     * number, risk code, risk name, insured name, plan fee, year-month and paying company. The
     * statement must return at least eight columns in that order, or getString throws
     * SQLException. The shared list is not touched.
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
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return list;
    }

    public static void main(String[] args) {
    }

    /**
     * 对公估机构的应付进行系统内费用结算
     * 
     * @param iAccBookType
     *            账簿类型
     * @param iAccBookCode
     *            账簿代码
     * @param iCenterCode
     *            核算单位
     * @param iBranchCode
     *            机构代码
     * @param iDate
     *            截至日期
     * @param iOperatorCode
     *            操作人员
     * @param payReasonType
     *            收付类型
     */
    public void transAccountDix(String iAccBookType, String iAccBookCode,
            String iCenterCode, String iBranchCode, String iDate,
            String iOperatorCode, String payReasonType) throws UserException,
            Exception {
        // 连接数据库
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        // A separate BLPrpJplanFeeKind holds the rows, so this instance's list is left unchanged.
        // The whole run is one transaction.
        BLPrpJplanFeeKind blPrpJplanFeeKind = new BLPrpJplanFeeKind();
        String strWherePart = " "; // 条件
        try {
            dbpool.beginTransaction();
            // payReasonType selects the document types: P covers P, S and E; J and C cover their
            // own type; F covers C rows with reasons P613, P614 and P615. Any other value leaves
            // the fragment starting with "and", so the query below fails with an SQL error.
            if ("P".equals(payReasonType)) {
                strWherePart += "  certitype in ('P', 'S', 'E')   ";
            } else if ("J".equals(payReasonType)) {
                strWherePart += "  certitype in ('J')       ";
            } else if ("C".equals(payReasonType)) {
                strWherePart += "  certitype in ('C')      ";
            } else if ("F".equals(payReasonType)) {
                strWherePart += "  certitype in ('C') and payrefreason in ('P613','P614','P615')       ";
            }

            // Further limits the rows to class 05 with a risk code starting 05 (Oracle treats
            // substr position 0 as 1) and voucherflag '1'.
            strWherePart += " and classcode = '05' "
                    + "        and substr(riskcode, 0, 2) = '05' "
                    + "     and voucherflag = '1'   			  ";
            // A limit of 0 skips the row-count check, so every matching row is loaded.
            blPrpJplanFeeKind.query(strWherePart, 0); // 查询待生成凭证的记录

            AccVoucherDixCreate accVoucherCreate = new AccVoucherDixCreate();
            // AccVoucherDixCreate takes the loaded rows, and createVoucher1 builds vouchers for
            // them on this pool as of iDate.
            accVoucherCreate.setBLPrpJplanFeeKind(blPrpJplanFeeKind);
            // 生成凭证
            accVoucherCreate.createVoucher1(dbpool, iDate);
            // The same fragment then sets voucherflag to '2'. It is evaluated again at update
            // time, so it marks the rows that match at that moment.
            String strSQL = " UPDATE PrpJplanFeeKind SET voucherFlag = '2' where "
                    + strWherePart;

            dbpool.executeUpdate(strSQL);

            if ("F".equals(payReasonType)) {
                // 迁移鉴定认证费数据
                String insertClaim = "insert into claimprpjplanfeeKind select * from prpjplanfeeKind where payrefreason in ('P613','P614','P615')";
                // For type F, rows with reasons P613 to P615 are copied to claimprpjplanfeeKind
                // and then deleted. They are selected by reason alone, not by the class or voucher
                // conditions above.
                dbpool.insert(insertClaim);
                // 删除已迁移的鉴定认证费数据
                String deleteSQL = " delete from prpjplanfeeKind where payrefreason in ('P613','P614','P615') ";
                dbpool.delete(deleteSQL);
            }

            // Commits the vouchers, the flag update and any move together; any exception rolls all
            // of them back before rethrowing.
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
