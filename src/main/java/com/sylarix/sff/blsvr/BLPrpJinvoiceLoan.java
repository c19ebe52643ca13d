/*
 * Wraps the PrpJinvoiceLoan table for business code. It keeps a Vector of PrpJinvoiceLoanSchema
 * rows: the query methods replace it, callers read it through getSize and getArr, and save inserts
 * every row. Most queries open a DbPool on the PAYMENTDATASOURCE data source, hand a condition or
 * SQL text to DBPrpJinvoiceLoan, store the result and close the pool in a finally block. Some
 * methods build their SQL here and pick DB2 or other syntax from the DBTYPE setting, passing
 * values through quoteLiteral. The genSchema variants turn a pay/refund record into a new loan
 * row; for queryType "2" they take the settle date from the policy's agreement.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.platform.dto.domain.PrpDagreementDto;
import com.sylarix.sff.dbsvr.DBPrpJinvoiceLoan;
import com.sylarix.sff.pub.PaymentCommon;
import com.sylarix.sff.schema.PrpJinvoiceLoanSchema;
import com.sylarix.sff.schema.PrpJpayRefRecCoinsSchema;
import com.sylarix.sff.schema.PrpJpayRefRecHisSchema;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJinvoiceLoan {

    // #region 变量定义
    private static final Log logger = LogFactory.getLog(BLPrpJinvoiceLoan.class);
    /**
     * Holds the current rows, either from the last query or added with setArr. Every query assigns
     * a new Vector to this field rather than adding to it, so rows added before a query are
     * dropped.
     */
    private Vector schemas = new Vector();

    public BLPrpJinvoiceLoan() {

    }

    // #region 属性相关的方法
    public void initArr() throws Exception {
        // Replaces the list with a new empty Vector instead of clearing the old one, so a caller
        // holding the old reference keeps the old rows.
        schemas = new Vector();
    }

    /**
     * 说明：添加一条数据
     * 参数：PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema 添加的数据
     */
    public void setArr(PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema) throws Exception {
        try {
            // Appends at the end with no duplicate or null check; save inserts every entry, so a
            // row added twice is inserted twice.
            schemas.add(iPrpJinvoiceLoanSchema);
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * 说明：由于Vector不支持强类型，取出数据需要在上一层进行类型转换
     * 参数：int index 指定的位置
     * 返回：指定位置的对象
     */
    public PrpJinvoiceLoanSchema getArr(int index) throws Exception {
        PrpJinvoiceLoanSchema prpJinvoiceLoanSchema = null;
        try {
            // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0..size-1. The
            // cast throws ClassCastException if the list holds something other than a schema,
            // which can happen when a DB-layer method fills it.
            prpJinvoiceLoanSchema = ((PrpJinvoiceLoanSchema) schemas.get(index));
        }
        catch (Exception e) {
            throw e;
        }
        return prpJinvoiceLoanSchema;
    }

    public void remove(int index) throws Exception {
        try {
            // Vector.remove(int) shifts later elements down by one, so callers that remove while
            // looping forward must not advance the index after a removal.
            schemas.remove(index);
        }
        catch (Exception e) {
            throw e;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    // #region 约定的方法
    public void query(String iWherePart) throws UserException, Exception {
        // Reads the row limit from QUERY_LIMIT_COUNT and trims it before parsing; a non-numeric
        // value throws NumberFormatException before any database work.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();

        //查询限制
        if ((iLimitCount > 0) && (dbPrpJinvoiceLoan.getCount(iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLPrpJinvoiceLoan.query");
        }
        initArr();
        // iWherePart is pasted after WHERE as written, so it must be a complete predicate such as
        // "ComCode='01' Order By AgentCode"; nothing here escapes it.
        strSqlStatement = " SELECT * FROM PrpJinvoiceLoan WHERE " + iWherePart;
        schemas = dbPrpJinvoiceLoan.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();

        //查询限制
        if ((iLimitCount > 0) && (dbPrpJinvoiceLoan.getCount(iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLPrpJinvoiceLoan.query");
        }

        initArr();
        strSqlStatement = " SELECT * FROM PrpJinvoiceLoan WHERE " + iWherePart;
        // The caller owns dbpool, so this overload never opens, closes or commits it.
        schemas = dbPrpJinvoiceLoan.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * Inserts the rows one at a time in list order, reusing one DBPrpJinvoiceLoan through
     * setSchema. If an insert fails, earlier rows stay in the caller's transaction, and the caller
     * decides whether to roll them back.
     */
    public void save(DbPool dbpool) throws Exception {
        DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
        int i = 0;
        //逐条记录保存
        for (i = 0; i < schemas.size(); i++) {
            dbPrpJinvoiceLoan.setSchema((PrpJinvoiceLoanSchema) schemas.get(i));
            dbPrpJinvoiceLoan.insert(dbpool);
        }
    }

    public void save() throws Exception {
        // Opens a separate pool so the whole list is written in one transaction: either every row
        // commits or none does.
        DbPool dbpool = new DbPool();
        //打开连接池
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        //保存数据
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception e) {
            // Rolls back first and then rethrows the same exception, so the caller sees the
            // original failure. The finally block closes the pool on both paths.
            dbpool.rollbackTransaction();
            throw e;
        }
        finally {
            dbpool.close();
        }
    }


    /**
     * Passes the condition to the DB layer's queryList as it is and replaces the list with the
     * result. open runs inside the try, so close still runs in finally if open fails.
     */
    public void queryList(String condition)
            throws SQLException, ClassNotFoundException, UserException, Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //打开连接池
            DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
            schemas = dbPrpJinvoiceLoan.queryList(dbpool, condition);
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
    }


    /**
     * Same open, delegate, close pattern, using the DB layer's queryArrInvoiceLoan; selectFunction
     * calls this for queryType "3".
     */
    public void queryArrInvoiceLoan(String condition) throws SQLException, NamingException, Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //打开连接池
            DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
            schemas = dbPrpJinvoiceLoan.queryArrInvoiceLoan(dbpool, condition);
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
    }


    /**
     * Passes the page number and page size through unchanged; any paging arithmetic is done by
     * DBPrpJinvoiceLoan.queryAgentList.
     */
    public void queryAgentList(String condition, int intPageNum, int intPageCount)
            throws SQLException, ClassNotFoundException, UserException, Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //打开连接池
            DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
            schemas = dbPrpJinvoiceLoan.queryAgentList(dbpool, condition, intPageNum, intPageCount);
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
    }

    public void queryInvoiceLoan(String condition) throws Exception {

        DbPool dbpool = new DbPool();
        try {

            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //打开连接池
            // DBTYPE selects the date syntax. In the DB2 branch, printdate goes through to_char
            // and substr keeps its first 10 characters, while settledate goes through char(). In
            // the other branch, both dates use to_char with 'yyyy-mm-dd'. Both branches keep only
            // SettleType '0' rows whose PayRefDate is null.
            String dbType = SysConfig.getProperty("DBTYPE");
            if ("DB2".equals(dbType)) {
                String strSql = "select  visaserialno,"
                        + "substr(to_char(printdate,'yyyy-mm-dd hh24:mi:ss'),1,10) printdate,"
                        + "char(settledate) settledate "
                        + "from prpjinvoiceloan "
                        + "Where SettleType='0' AND PayRefDate IS NULL ";
                // The condition goes straight after the fixed WHERE filter and straight before
                // GROUP BY. It must therefore start with a connector and end with a space, for
                // example " AND agentcode='A1' ".
                strSql += condition;
                strSql += "group by visaserialno,printdate,printdate, settledate  ";
                DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
                schemas = dbPrpJinvoiceLoan.queryInvoiceLoan(dbpool, strSql);

            }
            else {
                String strSql = "select  visaserialno,"
                        + "to_char(printdate,'yyyy-mm-dd') printdate,"
                        + "to_char(settledate,'yyyy-mm-dd') settledate "
                        + "from prpjinvoiceloan "
                        + "Where SettleType='0' AND PayRefDate IS NULL ";
                strSql += condition;
                strSql += "group by visaserialno,printdate,printdate, settledate  ";
                DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
                // Each branch creates its own DB object and assigns the result the same way, so a
                // change to the returned rows must be made in both branches.
                schemas = dbPrpJinvoiceLoan.queryInvoiceLoan(dbpool, strSql);
            }
        }
        catch (Exception e) {
            // This is the only query here that logs the exception before rethrowing it.
            logger.error("queryInvoiceLoan(String)", e);
            throw e;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * 按照代理人查询代理人开具发票
     *
     * @param condition 查询条件
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws Exception
     */
    public void queryAgentCodeInvoiceLoan(String condition) throws SQLException,

            NamingException, Exception {
        ChgDate chgDate = new ChgDate();
        // The current date is formatted as yyyy-MM-dd and compared with settledate as a quoted
        // literal, so only rows with a settle date before today are grouped.
        String currentDate = chgDate.getCurrentTime("yyyy-MM-dd"); //获取当前时间
        DbPool dbpool = new DbPool();
        // Leaves out business natures '0', '1' and '6' and unpaid rows (payrefdate null). count(*)
        // num gives how many records fall into each agent, date, invoice and cycle group.
        String strSql = "select agentcode,printdate,settledate,visaserialno,settlecycle,"
                + "count(*) num from prpjinvoiceloan where payrefdate is null and businessnature "
                + "not in('0','1','6') and settledate<'" + currentDate + "' ";
        // The condition is added without escaping between the date filter and GROUP BY, so it must
        // start with AND and end with a space.
        strSql += condition;
        strSql += "group by agentcode,printdate,settledate,visaserialno,settlecycle";
        DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //打开连接池
            schemas = dbPrpJinvoiceLoan.queryAgentCodeInvoiceLoan(dbpool, strSql);
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * 按照代理人查询代理人开具发票
     *
     * @param condition 查询条件
     * @throws java.lang.ClassNotFoundException,UserException
     * @throws Exception
     */
    public void queryAgentDetail(String condition) throws ClassNotFoundException, UserException, Exception {
        // Delegates the condition to the DB layer's queryAgentDetail; the opening Javadoc repeats
        // the text of the agent-invoice query above.
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //打开连接池
            DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
            schemas = dbPrpJinvoiceLoan.queryAgentDetail(dbpool, condition);
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * 取得前一张代理协议发票
     *
     * @param agentCode
     * @param settleDate
     * @return 返回前一张代理协议发票
     * @throws SQLException
     * @throws java.lang.ClassNotFoundException
     * @throws Exception
     */
    public String getPreInvoice(
            String agentCode, String settleDate)
            throws SQLException, ClassNotFoundException, UserException, Exception {
        // Counts the distinct invoice numbers for one agent and settle date that already have a
        // payrefdate. quoteLiteral doubles the quotes in both values, so a'b is sent as 'a''b'.
        String strSQL =
                "Select Count (Distinct visaserialno) From prpjinvoiceloan "
                        + "Where agentcode='" + quoteLiteral(agentCode) + "' And settleDate='" + quoteLiteral(settleDate)
                        + "' And payrefdate Is Not Null";
        String strPreInvoice = "";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //打开连接池
            DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
            // The count comes back as a String from the DB layer, and this method returns it
            // unchanged.
            strPreInvoice = dbPrpJinvoiceLoan.getPreInvoice(dbpool, strSQL);
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
        return strPreInvoice;
    }

    /**
     * 取得统计条数
     *
     * @param condition
     * @return 返回统计条数
     * @throws SQLException
     * @throws java.lang.ClassNotFoundException
     * @throws Exception
     */
    public int getCount(String condition, String queryType) throws SQLException,

            ClassNotFoundException, UserException, Exception {
        DbPool dbpool = new DbPool();
        int count = 0;
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //打开连接池
            DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
            // queryType is passed through to getArrCount, which decides how it shapes the count.
            count = dbPrpJinvoiceLoan.getArrCount(dbpool, condition, queryType);
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
        return count;
    }

    /**
     * 查询逾期保单逾期天数、逾期金额
     *
     * @param visaSerialNo 回执编号
     *
     * @throws Exception
     */
    public PrpJinvoiceLoanSchema getOverdueInfo(String visaSerialNo, String visaName) throws ClassNotFoundException,
            UserException, Exception {
        DbPool dbpool = new DbPool();
        PrpJinvoiceLoanSchema prpJinvoiceLoanSchema = null;
        DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
        // The current time, as given by DateTime.toString(13), is written into the DB2 SQL as a
        // literal, so DB2 measures against the application server's clock.
        String currentime = new DateTime(new Date()).toString(13);
        // dbType is compared by calling equals on it here, so DBTYPE must be set for this method.
        String dbType = SysConfig.getProperty("DBTYPE");
        String strSQL = "";
        // Both branches return reday and payrefFee. When the settle date has passed, reday is the
        // count of distinct invoice numbers and payrefFee is the sum of payreffee; otherwise both
        // are 0. The other branch uses the database Sysdate and matches settletype as the number 1
        // instead of '1'.
        if (dbType.equals("DB2")) {
            strSQL = "Select  " + "(Case When (SYLARIX_to_date('" + currentime + "'," +
                    "'YYYY-MM-DD')- settledate)>0 Then Count(distinct visaserialno) Else 0 End) reday ,"
                    + " (Case When (SYLARIX_to_date('" + currentime + "'," +
                    "'YYYY-MM-DD')- settledate)>0 Then Sum(payreffee) Else 0 End)payrefFee "
                    + " from prpjinvoiceloan Where settletype='1' And visaserialNo= '" + quoteLiteral(visaSerialNo) + "' AND visaName='" +
                    quoteLiteral(visaName) + "'" + " Group By visaserialno,settledate";
        }
        else {
            strSQL = "Select  " +
                    "(Case When SYLARIX_to_date( Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD')>0 " +
                    "Then Count(distinct visaserialno) Else 0 End) reday , " +
                    "(Case When SYLARIX_to_date( Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD')>0 Then Sum(payreffee) Else 0 End)payrefFee  " +
                    "from prpjinvoiceloan Where settletype=1 And visaserialNo= '" + quoteLiteral(visaSerialNo) + "' " +
                    "AND visaName='" + quoteLiteral(visaName) + "'" + " Group By visaserialno,settledate";
        }
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //打开连接池
            prpJinvoiceLoanSchema = dbPrpJinvoiceLoan.getOverdueInfo(dbpool, strSQL);
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
        return prpJinvoiceLoanSchema;
    }

    /**
     * 查询逾期保单逾期天数、逾期金额
     *
     * @param comCode     机构代码
     * @param handler1code 业务员代码
     * @throws Exception
     */
    public PrpJinvoiceLoanSchema getOverdueInfoByComCode(String comCode, String handler1code,
                                                         String settletype)
            throws ClassNotFoundException, UserException, Exception {
        DbPool dbpool = new DbPool();
        PrpJinvoiceLoanSchema prpJinvoiceLoanSchema = null;
        DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
        String currentime = new DateTime(new Date()).toString(13);
        String dbType = SysConfig.getProperty("DBTYPE");
        String strSQL = "";

        // Uses the same overdue calculation as getOverdueInfo but filters on branch code, handler
        // and settle type. It groups by those three, so each handler gets one aggregate row.
        if (dbType.equals("DB2")) {
            strSQL = "Select  " + "(Case When (SYLARIX_to_date('" + currentime + "'," +
                    "'YYYY-MM-DD')- settledate)>0 Then Count(distinct visaserialno) Else 0 End) reday ,"
                    + " (Case When (SYLARIX_to_date('" + currentime + "'," +
                    "'YYYY-MM-DD')- settledate)>0 Then Sum(payreffee) Else 0 End)payrefFee "
                    + " from prpjinvoiceloan Where  ComCode= '" + quoteLiteral(comCode) + "' AND handler1code='" +
                    quoteLiteral(handler1code) + "' AND settletype='" + quoteLiteral(settletype) + "' " +
                    " Group By settletype,ComCode,handler1code";
        }
        else {
            strSQL = "Select  "
                    + "(Case When SYLARIX_to_date( Sysdate,'YYYY-MM-DD')-" +
                    "to_date(settledate,'YYYY-MM-DD')>0 "
                    + "Then Count(distinct visaserialno) Else 0 End) reday , "
                    + "(Case When SYLARIX_to_date( Sysdate,'YYYY-MM-DD')-" +
                    "to_date(settledate,'YYYY-MM-DD')>0 Then Sum(payreffee) Else 0 End)payrefFee  "
                    + "from prpjinvoiceloan Where  ComCode= '" + quoteLiteral(comCode) + "' AND handler1code='" +
                    quoteLiteral(handler1code) + "' AND settletype='" + quoteLiteral(settletype) + "' " +
                    " Group By settletype,ComCode,handler1code";
        }
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //打开连接池
            // Reuses the DB layer's getOverdueInfo, so this SQL must return the same reday and
            // payrefFee column aliases.
            prpJinvoiceLoanSchema = dbPrpJinvoiceLoan.getOverdueInfo(dbpool, strSQL);
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
        return prpJinvoiceLoanSchema;
    }


    public PrpJinvoiceLoanSchema genSchema(PrpJpayRefRecSchema prpJpayRefRecSchema,
                                           String queryType,
                                           DbPool dbpool)
            throws Exception {
        ChgDate chgDate = new ChgDate();
        String currentDate = chgDate.getCurrentTime("yyyy-MM-dd"); //获取当前时间
        // BALANCETERM is parsed on every call; a missing or non-numeric value throws before any
        // field is copied.
        int balanceTerm = Integer.parseInt(SysConfig.getProperty("BALANCETERM"));
        PrpJinvoiceLoanSchema prpJinvoiceLoanSchema = new PrpJinvoiceLoanSchema();
        // This empty DTO is used only to receive the agreement on the queryType "2" path.
        PrpDagreementDto prpDagreementDto = new PrpDagreementDto();
        // Copies the identifying fields straight from the source record with no conversion.
        prpJinvoiceLoanSchema.setCertiNo(prpJpayRefRecSchema.getCertiNo());
        prpJinvoiceLoanSchema.setCertiType(prpJpayRefRecSchema.getCertiType());
        prpJinvoiceLoanSchema.setPolicyNo(prpJpayRefRecSchema.getPolicyNo());
        prpJinvoiceLoanSchema.setSerialNo(prpJpayRefRecSchema.getSerialNo());
        prpJinvoiceLoanSchema.setClassCode(prpJpayRefRecSchema.getClassCode());
        prpJinvoiceLoanSchema.setRiskCode(prpJpayRefRecSchema.getRiskCode());
        prpJinvoiceLoanSchema.setContractNo(prpJpayRefRecSchema.getContractNo());
        prpJinvoiceLoanSchema.setAppliCode(prpJpayRefRecSchema.getAppliCode());
        prpJinvoiceLoanSchema.setAppliName(prpJpayRefRecSchema.getAppliName());
        prpJinvoiceLoanSchema.setInsuredCode(prpJpayRefRecSchema.getInsuredCode());
        prpJinvoiceLoanSchema.setInsuredName(prpJpayRefRecSchema.getInsuredName());
        prpJinvoiceLoanSchema.setComCode(prpJpayRefRecSchema.getComCode());
        //取得协议中的结算日

        if (queryType.equals("2")) {//队列查询
            prpDagreementDto = (new PaymentCommon()).
                    queryPrpDagreement(prpJpayRefRecSchema.getPolicyNo(), dbpool);
            prpJinvoiceLoanSchema.setSettleDate(PaymentCommon.getSettleDate(prpDagreementDto.getSettleDay(),
                    prpDagreementDto.getSettleCycle()));
            prpJinvoiceLoanSchema.setAgreementNo(prpDagreementDto.getAgreementNo());
            prpJinvoiceLoanSchema.setAgentCode(prpJpayRefRecSchema.getAgentCode());
            prpJinvoiceLoanSchema.setSettleCycle(prpDagreementDto.getSettleCycle());

            //结算类型 代理：0、团队：1
            prpJinvoiceLoanSchema.setSettleType("1");
        }
        else {
            prpJinvoiceLoanSchema.setSettleType("0");
            prpJinvoiceLoanSchema.setAgentCode(prpJpayRefRecSchema.getAgentCode());
            prpJinvoiceLoanSchema.setSettleDate(currentDate);
        }
        prpJinvoiceLoanSchema.setBalanceTerm(balanceTerm);
        prpJinvoiceLoanSchema.setHandler1Code(prpJpayRefRecSchema.getHandler1Code());
        prpJinvoiceLoanSchema.setHandlerCode(prpJpayRefRecSchema.getHandlerCode());
        prpJinvoiceLoanSchema.setCurrency2(prpJpayRefRecSchema.getCurrency2());
        prpJinvoiceLoanSchema.setPayRefFee(prpJpayRefRecSchema.getPayRefFee());
        prpJinvoiceLoanSchema.setVisaCode(prpJpayRefRecSchema.getVisaCode());
        prpJinvoiceLoanSchema.setVisaName(prpJpayRefRecSchema.getVisaName());
        prpJinvoiceLoanSchema.setVisaSerialNo(prpJpayRefRecSchema.getVisaSerialNo());
        prpJinvoiceLoanSchema.setPayRefName(prpJpayRefRecSchema.getPayRefName());
        prpJinvoiceLoanSchema.setPrinterCode(prpJpayRefRecSchema.getPrinterCode());
        prpJinvoiceLoanSchema.setPayRefDate(prpJpayRefRecSchema.getPayRefDate());
        prpJinvoiceLoanSchema.setBusinessNature(prpJpayRefRecSchema.getBusinessNature());
        // PayRefTimes is stored as text on the source and parsed here; a non-numeric value throws
        // NumberFormatException and no schema is returned.
        prpJinvoiceLoanSchema.setPayRefTimes(Integer.parseInt(prpJpayRefRecSchema.getPayRefTimes()));
        return prpJinvoiceLoanSchema;
    }

    /**
     * Maps fields the same way from a history record; the three generators must stay in step when
     * a column is added.
     */
    public PrpJinvoiceLoanSchema genSchema(PrpJpayRefRecHisSchema prpJpayRefRecHisSchema,
                                           String queryType,
                                           DbPool dbpool)
            throws Exception {
        ChgDate chgDate = new ChgDate();
        String currentDate = chgDate.getCurrentTime("yyyy-MM-dd"); //获取当前时间
        int balanceTerm = Integer.parseInt(SysConfig.getProperty("BALANCETERM"));
        PrpJinvoiceLoanSchema prpJinvoiceLoanSchema = new PrpJinvoiceLoanSchema();
        PrpDagreementDto prpDagreementDto = new PrpDagreementDto();
        prpJinvoiceLoanSchema.setCertiNo(prpJpayRefRecHisSchema.getCertiNo());
        prpJinvoiceLoanSchema.setCertiType(prpJpayRefRecHisSchema.getCertiType());
        prpJinvoiceLoanSchema.setPolicyNo(prpJpayRefRecHisSchema.getPolicyNo());
        prpJinvoiceLoanSchema.setSerialNo(prpJpayRefRecHisSchema.getSerialNo());
        prpJinvoiceLoanSchema.setClassCode(prpJpayRefRecHisSchema.getClassCode());
        prpJinvoiceLoanSchema.setRiskCode(prpJpayRefRecHisSchema.getRiskCode());
        prpJinvoiceLoanSchema.setContractNo(prpJpayRefRecHisSchema.getContractNo());
        prpJinvoiceLoanSchema.setAppliCode(prpJpayRefRecHisSchema.getAppliCode());
        prpJinvoiceLoanSchema.setAppliName(prpJpayRefRecHisSchema.getAppliName());
        prpJinvoiceLoanSchema.setInsuredCode(prpJpayRefRecHisSchema.getInsuredCode());
        prpJinvoiceLoanSchema.setInsuredName(prpJpayRefRecHisSchema.getInsuredName());
        prpJinvoiceLoanSchema.setComCode(prpJpayRefRecHisSchema.getComCode());
        //取得协议中的结算日

        if (queryType.equals("2")) {//队列查询
            prpDagreementDto = (new PaymentCommon()).
                    queryPrpDagreement(prpJpayRefRecHisSchema.getPolicyNo(), dbpool);
            prpJinvoiceLoanSchema.setSettleDate(PaymentCommon.getSettleDate(prpDagreementDto.getSettleDay(),
                    prpDagreementDto.getSettleCycle()));
            prpJinvoiceLoanSchema.setAgreementNo(prpDagreementDto.getAgreementNo());
            prpJinvoiceLoanSchema.setAgentCode(prpJpayRefRecHisSchema.getAgentCode());
            prpJinvoiceLoanSchema.setSettleCycle(prpDagreementDto.getSettleCycle());

            //结算类型 代理：0、团队：1
            prpJinvoiceLoanSchema.setSettleType("1");
        }
        else {
            prpJinvoiceLoanSchema.setSettleType("0");
            prpJinvoiceLoanSchema.setAgentCode(prpJpayRefRecHisSchema.getAgentCode());
            prpJinvoiceLoanSchema.setSettleDate(currentDate);
        }
        prpJinvoiceLoanSchema.setBalanceTerm(balanceTerm);
        prpJinvoiceLoanSchema.setHandler1Code(prpJpayRefRecHisSchema.getHandler1Code());
        prpJinvoiceLoanSchema.setHandlerCode(prpJpayRefRecHisSchema.getHandlerCode());
        prpJinvoiceLoanSchema.setCurrency2(prpJpayRefRecHisSchema.getCurrency2());
        prpJinvoiceLoanSchema.setPayRefFee(prpJpayRefRecHisSchema.getPayRefFee());
        prpJinvoiceLoanSchema.setVisaCode(prpJpayRefRecHisSchema.getVisaCode());
        prpJinvoiceLoanSchema.setVisaName(prpJpayRefRecHisSchema.getVisaName());
        prpJinvoiceLoanSchema.setVisaSerialNo(prpJpayRefRecHisSchema.getVisaSerialNo());
        prpJinvoiceLoanSchema.setPayRefName(prpJpayRefRecHisSchema.getPayRefName());
        prpJinvoiceLoanSchema.setPrinterCode(prpJpayRefRecHisSchema.getPrinterCode());
        prpJinvoiceLoanSchema.setPayRefDate(prpJpayRefRecHisSchema.getPayRefDate());
        prpJinvoiceLoanSchema.setBusinessNature(prpJpayRefRecHisSchema.getBusinessNature());
        prpJinvoiceLoanSchema.setPayRefTimes(Integer.parseInt(prpJpayRefRecHisSchema.getPayRefTimes()));
        return prpJinvoiceLoanSchema;
    }


    /**
     * Picks the query by queryType: "1", "2" or "3". Any other value leaves the current rows
     * untouched. The checks are separate ifs, but each value matches only one of them.
     */
    public void selectFunction(String condition, String queryType)
            throws SQLException, NamingException, Exception {
        if (queryType.equals("1")) {
            queryList(condition);
        }
        if (queryType.equals("2")) { //预收单查询
            // For "2", the caller's condition must start with AND. For example, " AND
            // ComCode='01'" becomes " PayRefDate IS NULL   AND ComCode='01' Order By
            // AgentCode,appliname". The result then goes through query(String), so the
            // QUERY_LIMIT_COUNT check applies.
            condition = " PayRefDate IS NULL  " + condition;
            condition += " Order By AgentCode,appliname";
            query(condition);
        }
        if (queryType.equals("3")) {
            queryArrInvoiceLoan(condition);
        }
    }

    /**
     * 按照机构查询开具发票明细
     *
     * @param condition 查询条件
     * @throws java.sql.SQLException
     * @throws java.lang.ClassNotFoundException,UserException
     * @throws Exception
     */
    public void queryComDetail(String condition) throws SQLException, ClassNotFoundException, UserException, Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //打开连接池
            DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
            // Delegates the branch-level detail query to the DB layer and replaces the current
            // rows.
            schemas = dbPrpJinvoiceLoan.queryComDetail(dbpool, condition);
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * 查询日结数据明细
     *
     * @param condition 查询条件
     * @throws java.lang.ClassNotFoundException
     * @throws UserException
     * @throws Exception
     */
    public void queryDetail(String condition) throws ClassNotFoundException, UserException, Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //打开连接池
            DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
            // Calls the DB layer method spelled queyDetail and stores its rows.
            schemas = dbPrpJinvoiceLoan.queyDetail(dbpool, condition);
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * 返回金额总计
     *
     * @param conditions 查询条件
     * @throws UserException
     * @throws Exception
     */
    public double getPayRefFeeT(String conditions) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        // open runs before the try, so the finally close only covers failures that happen after
        // the pool is open.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //打开连接池
        DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
        double payRefFeeT = 0;
        try {
            payRefFeeT = dbPrpJinvoiceLoan.getPayRefFeeT(dbpool, conditions);
        }
        catch (UserException ue) {
            //抛给上一层处理
            throw ue;
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
        return payRefFeeT;
    }

    /**
     * @param flag:1柜台业务员日结执行，2个人代理人执行日结
     *                  3团队代理人执行日结
     * @param strCondition
     * @throws java.sql.SQLException
     * @throws java.lang.ClassNotFoundException
     * @throws com.sylarix.utility.error.UserException
     * @throws Exception
     */
    public ArrayList queryDaily(String flag, String strCondition) throws SQLException,

            ClassNotFoundException, UserException, Exception {
        ArrayList arrList = null;
        DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
        // flag "1" returns the handler-code list, "2" the agent-code list and "3" the branch-code
        // list, each built by the DB layer without a pool from this class. Any other flag returns
        // null, and a null flag throws NullPointerException.
        if (flag.equals("1")) {
            arrList = dbPrpJinvoiceLoan.getArrHandleCode(strCondition);
            return arrList;
        }
        if (flag.equals("2")) {
            arrList = dbPrpJinvoiceLoan.getArrAgentCode(strCondition);
            return arrList;
        }
        if (flag.equals("3")) {
            arrList = dbPrpJinvoiceLoan.getArrComCode(strCondition);
            return arrList;
        }
        return arrList;
    }

    /**
     * Builds a loan row from a co-insurance pay/refund record using the same mapping and queryType
     * rule as genSchema.
     */
    public PrpJinvoiceLoanSchema genCoinsSchema(PrpJpayRefRecCoinsSchema prpJpayRefRecSchema,
                                                String queryType,
                                                DbPool dbpool) throws Exception {
        ChgDate chgDate = new ChgDate();
        String currentDate = chgDate.getCurrentTime("yyyy-MM-dd"); //获取当前时间
        int balanceTerm = Integer.parseInt(SysConfig.getProperty("BALANCETERM"));
        PrpJinvoiceLoanSchema prpJinvoiceLoanSchema = new PrpJinvoiceLoanSchema();
        PrpDagreementDto prpDagreementDto = new PrpDagreementDto();
        prpJinvoiceLoanSchema.setCertiNo(prpJpayRefRecSchema.getCertiNo());
        prpJinvoiceLoanSchema.setCertiType(prpJpayRefRecSchema.getCertiType());
        prpJinvoiceLoanSchema.setPolicyNo(prpJpayRefRecSchema.getPolicyNo());
        prpJinvoiceLoanSchema.setSerialNo(prpJpayRefRecSchema.getSerialNo());
        prpJinvoiceLoanSchema.setClassCode(prpJpayRefRecSchema.getClassCode());
        prpJinvoiceLoanSchema.setRiskCode(prpJpayRefRecSchema.getRiskCode());
        prpJinvoiceLoanSchema.setContractNo(prpJpayRefRecSchema.getContractNo());
        prpJinvoiceLoanSchema.setAppliCode(prpJpayRefRecSchema.getAppliCode());
        prpJinvoiceLoanSchema.setAppliName(prpJpayRefRecSchema.getAppliName());
        prpJinvoiceLoanSchema.setInsuredCode(prpJpayRefRecSchema.getInsuredCode());
        prpJinvoiceLoanSchema.setInsuredName(prpJpayRefRecSchema.getInsuredName());
        prpJinvoiceLoanSchema.setComCode(prpJpayRefRecSchema.getComCode());
        //取得协议中的结算日

        if (queryType.equals("2")) {//队列查询
            prpDagreementDto = (new PaymentCommon()).
                    queryPrpDagreement(prpJpayRefRecSchema.getPolicyNo(), dbpool);
            prpJinvoiceLoanSchema.setSettleDate(PaymentCommon.getSettleDate(prpDagreementDto.getSettleDay(),
                    prpDagreementDto.getSettleCycle()));
            prpJinvoiceLoanSchema.setAgreementNo(prpDagreementDto.getAgreementNo());
            prpJinvoiceLoanSchema.setAgentCode(prpJpayRefRecSchema.getAgentCode());
            prpJinvoiceLoanSchema.setSettleCycle(prpDagreementDto.getSettleCycle());

            //结算类型 代理：0、团队：1
            prpJinvoiceLoanSchema.setSettleType("1");
        }
        else {
            prpJinvoiceLoanSchema.setSettleType("0");
            prpJinvoiceLoanSchema.setAgentCode(prpJpayRefRecSchema.getAgentCode());
            prpJinvoiceLoanSchema.setSettleDate(currentDate);
        }
        prpJinvoiceLoanSchema.setBalanceTerm(balanceTerm);
        prpJinvoiceLoanSchema.setHandler1Code(prpJpayRefRecSchema.getHandler1Code());
        prpJinvoiceLoanSchema.setHandlerCode(prpJpayRefRecSchema.getHandlerCode());
        prpJinvoiceLoanSchema.setCurrency2(prpJpayRefRecSchema.getCurrency2());
        prpJinvoiceLoanSchema.setPayRefFee(prpJpayRefRecSchema.getPayRefFee());
        prpJinvoiceLoanSchema.setVisaCode(prpJpayRefRecSchema.getVisaCode());
        prpJinvoiceLoanSchema.setVisaName(prpJpayRefRecSchema.getVisaName());
        prpJinvoiceLoanSchema.setVisaSerialNo(prpJpayRefRecSchema.getVisaSerialNo());
        prpJinvoiceLoanSchema.setPayRefName(prpJpayRefRecSchema.getPayRefName());
        prpJinvoiceLoanSchema.setPrinterCode(prpJpayRefRecSchema.getPrinterCode());
        prpJinvoiceLoanSchema.setPayRefDate(prpJpayRefRecSchema.getPayRefDate());
        prpJinvoiceLoanSchema.setBusinessNature(prpJpayRefRecSchema.getBusinessNature());
        prpJinvoiceLoanSchema.setPayRefTimes(Integer.parseInt(prpJpayRefRecSchema.getPayRefTimes()));
        return prpJinvoiceLoanSchema;

    }

    /**
     * Doubles every single quote so the value stays inside one SQL string literal, for example a'b
     * becomes a''b. A null input returns null, which string concatenation then writes as the text
     * null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }

    public static void main(String[] args) {

    }

}
