/*
 * Holds plan-fee rows in a Vector filled by three kinds of query. One is a where-clause query with
 * an optional row-count limit. Another is a parameterised query that loads each row by its
 * four-part key. The third joins checks to the plan fees they cover. The overloads without a
 * DbPool open the payment data source and close it themselves; those taking a DbPool leave the
 * connection to the caller. Results are read back through getArr, getSize and getSchemas.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJplanFee;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.naming.NamingException;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import java.util.Vector;

/**
 * Plan fees (应收应付): a container of PrpJplanFeeSchema rows of table PrpJplanFee, with query and save.
 */
public class BLPrpJplanFee {
    private Vector schemas = new Vector();

    public BLPrpJplanFee() {
    }

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(PrpJplanFeeSchema iSchema) throws Exception {
        schemas.add(iSchema);
    }

    public PrpJplanFeeSchema getArr(int index) throws Exception {
        return (PrpJplanFeeSchema) schemas.get(index);
    }

    public Vector getSchemas() throws Exception {
        return schemas;
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception {
        // The limit is read from QUERY_LIMIT_COUNT; a missing or non-numeric value fails before
        // any query runs.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            query(dbpool, iWherePart, iLimitCount);
        } finally {
            dbpool.close();
        }
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        // Passes a limit of 0, which turns off the row-count check.
        query(dbpool, iWherePart, 0);
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        DBPrpJplanFee db = new DBPrpJplanFee();
        // With a positive limit, a COUNT runs first and too many rows raise UserException before
        // anything is fetched.
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJplanFee.query", "查询结果个数超过系统限制");
        }
        initArr();
        // iWherePart must be a complete SQL condition. The result replaces the held rows.
        schemas = db.findByConditions(dbpool, " SELECT * FROM PrpJplanFee WHERE " + iWherePart);
    }

    /** The rows of a condition with one '?' a value, the values bound as parameters. */
    public void query(DbPool dbpool, String iWherePart, String[] iValues) throws UserException, Exception {
        initArr();
        // Reads only the four key columns. iValues binds one value to each ? in iWherePart, in
        // order.
        ResultSet resultSet = dbpool.query(" SELECT CertiType, CertiNo, SerialNo, PayRefReason FROM PrpJplanFee WHERE " + iWherePart, iValues);
        Vector keys = new Vector();
        while (resultSet.next()) {
            keys.add(new String[] {resultSet.getString(1), resultSet.getString(2), resultSet.getString(3),
                    resultSet.getString(4)});
        }
        // The keys are collected and the statement is closed before any getInfo call reuses the
        // same pool.
        resultSet.close();
        dbpool.closePreparedStatement();
        for (int i = 0; i < keys.size(); i++) {
            String[] key = (String[]) keys.get(i);
            DBPrpJplanFee db = new DBPrpJplanFee();
            // Loads the full row for the key; the DB object itself is what gets stored.
            db.getInfo(dbpool, key[0], key[1], key[2], key[3]);
            schemas.add(db);
        }
    }


    /**
     * @function: 获得核销节点处理的票据信息
     */
    public void getPrpJCheck(String checkno) throws Exception {
        // Joins check, exchange, exchange sub-line and plan fee on certiNo, certiType, serialNo
        // and payRefReason. checkno is appended after the last join condition, so it must be empty
        // or a fragment starting with AND. validdate is the later of underwriteDate and validDate
        // for certiType E, and the later of underwriteDate and startDate otherwise. For example,
        // an E row underwritten after its valid date gets its underwrite date.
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
                + " PrpJPayExch  b,PrpJPayExchSub c,PrpJplanFee d  "
                + "where  a.CHECKNO=b.CHECKNO and b.EXCHANGENO=c.EXCHANGENO "
                + "and c.CERTINO=d.CERTINO and  c.CERTITYPE=d.CERTITYPE and "
                + "c.SERIALNO=d.SERIALNO and c.PAYREFREASON=d.payrefreason  " + checkno;
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            ResultSet rs = dbpool.executeQuery(sql);

            // Each row is appended without clearing the container first. The check number goes
            // into voucherNo and the payer name into insuredName.
            while (rs.next()) {
                PrpJplanFeeSchema schema = new PrpJplanFeeSchema();
                schema.setRiskCode(rs.getString("RiskCode"));
                schema.setPlanFee(rs.getString("PLANFEE"));
                schema.setCertiNo(rs.getString("CERTINO"));
                schema.setBusinessNature(rs.getString("BUSINESSNATURE"));
                schema.setAgentCode(rs.getString("AGENTCODE"));
                schema.setAppliName(rs.getString("APPLINAME"));
                schema.setCurrency1(rs.getString("CURRENCY1"));
                schema.setPolicyNo(rs.getString("POLICYNO"));
                schema.setVoucherNo(rs.getString("CHECKNO"));
                // A java.sql.Date prints as yyyy-mm-dd when concatenated.
                schema.setValidDate(rs.getDate("VALIDDATE") + "");
                schema.setInsuredName(rs.getString("payrefname"));
                setArr(schema);
            }

            rs.close();

        } catch (Exception ex) {
            // Prints the stack trace and rethrows; the finally block still closes the pool.
            ex.printStackTrace();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

}
