/*
 * Maps rows of the PrpJpayRec table to and from the fields inherited from PrpJpayRecSchema,
 * building every SQL statement as one string in which each value is wrapped in single quotes. Most
 * operations come in pairs: the variant that takes a DbPool runs its statement on the caller's
 * connection and leaves transaction control to the caller, while the variant without one opens its
 * own pool on the data source named by the PAYMENTDATASOURCE property and closes it before
 * returning. The own-pool insert, update and delete also begin a transaction, then commit on
 * success or roll back and rethrow on failure. Insert, update and delete take their values from
 * this object's current fields. getInfo and getInfoForUpdate fill those same fields from the row
 * found by ReceiptNo, while the find methods return new schema objects and leave this one alone.
 * getCount and getSumRealPayFee append a condition supplied by the caller to an aggregate query.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpayRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/*
 * <p>ClassName: DBPrpJpayRec </p>
 * <p>Description: DB数据层类文件 </p>
 */

public class DBPrpJpayRec extends PrpJpayRecSchema
{
    private static final long serialVersionUID = 1640078230399401209L;

	// @Constructor
    public DBPrpJpayRec() {
    }

    /**
     * Writes this object's 45 fields as one new row on the caller's pool, without starting or
     * ending a transaction. Numeric and date columns are also sent as quoted text, so converting a
     * value such as '12.5' or a date string to the column's type is left to the database.
     */
    public void insert(DbPool dbpool) throws Exception
    {
        String strSql = "";
        // Doubles single quotes the same way escape does, but calls Str.replace directly without
        // escape's null check, so the result for a null name depends on Str.replace.
        String strAppliName = Str.replace(getAppliName() , "'", "''");
        String strReceiptName = Str.replace(getReceiptName() , "'", "''");

        // The column list and the value list must stay aligned one to one, so a new column has to
        // be added at the same position in both. Because Java string concatenation renders null as
        // the text null, a null value from escape is written as the quoted literal 'null'.
        strSql = " Insert Into PrpJpayRec( "
                + " RiskCode, "
                + " ReceiptNo, "
                + " ContractNo, "
                + " PolicyNo, "
                + " CertiType, "
                + " CertiNo, "
                + " AppliCode, "
                + " AppliName, "
                + " SerialNo, "
                + " PayReason, "
                + " Currency1, "
                + " PayFee, "
                + " PayDate, "
                + " ReceiptName, "
                + " PayWay, "
                + " BankCode, "
                + " BankName, "
                + " AccountName, "
                + " AccountNo, "
                + " CheckNo, "
                + " InvoiceNo, "
                + " IdentifyType, "
                + " IdentifyNumber, "
                + " Currency2, "
                + " ExchangeRate, "
                + " RealPayFee, "
                + " RealPayDate, "
                + " BankOnTheWayFlag, "
                + " BankTransferFlag, "
                + " Remark, "
                + " TransFlag, "
                + " TransDate, "
                + " TransTime, "
                + " ComCode, "
                + " MakeCom, "
                + " AgentCode, "
                + " ApproverCode, "
                + " Handler1Code, "
                + " HandlerCode, "
                + " OperatorCode, "
                + " InputDate, "
                + " InputTime, "
                + " ModifyDate, "
                + " ModifyTime, "
                + " Flag"
                + ") values("
                +"'" + escape(getRiskCode()) + "'"
                + "," + "'" + escape(getReceiptNo()) + "'"
                + "," + "'" + escape(getContractNo()) + "'"
                + "," + "'" + escape(getPolicyNo()) + "'"
                + "," + "'" + escape(getCertiType()) + "'"
                + "," + "'" + escape(getCertiNo()) + "'"
                + "," + "'" + escape(getAppliCode()) + "'"
                + "," + "'" + strAppliName + "'"
                + "," + "'" + escape(getSerialNo()) + "'"
                + "," + "'" + escape(getPayReason()) + "'"
                + "," + "'" + escape(getCurrency1()) + "'"
                + "," + "'" + escape(getPayFee()) + "'"
                + "," + "'" + escape(getPayDate()) + "'"
                + "," + "'" + strReceiptName + "'"
                + "," + "'" + escape(getPayWay()) + "'"
                + "," + "'" + escape(getBankCode()) + "'"
                + "," + "'" + escape(getBankName()) + "'"
                + "," + "'" + escape(getAccountName()) + "'"
                + "," + "'" + escape(getAccountNo()) + "'"
                + "," + "'" + escape(getCheckNo()) + "'"
                + "," + "'" + escape(getInvoiceNo()) + "'"
                + "," + "'" + escape(getIdentifyType()) + "'"
                + "," + "'" + escape(getIdentifyNumber()) + "'"
                + "," + "'" + escape(getCurrency2()) + "'"
                + "," + "'" + escape(getExchangeRate()) + "'"
                +"," + "'" + escape(getRealPayFee()) + "'"
                +"," + "'" + escape(getRealPayDate()) + "'"
                +"," + "'" + escape(getBankOnTheWayFlag()) + "'"
                +"," + "'" + escape(getBankTransferFlag()) + "'"
                +"," + "'" + escape(getRemark()) + "'"
                +"," + "'" + escape(getTransFlag()) + "'"
                +"," + "'" + escape(getTransDate()) + "'"
                +"," + "'" + escape(getTransTime()) + "'"
                + "," + "'" + escape(getComCode()) + "'"
                + "," + "'" + escape(getMakeCom()) + "'"
                + "," + "'" + escape(getAgentCode()) + "'"
                + "," + "'" + escape(getApproverCode()) + "'"
                + "," + "'" + escape(getHandler1Code()) + "'"
                + "," + "'" + escape(getHandlerCode()) + "'"
                + "," + "'" + escape(getOperatorCode()) + "'"
                + "," + "'" + escape(getInputDate()) + "'"
                + "," + "'" + escape(getInputTime()) + "'"
                + "," + "'" + escape(getModifyDate()) + "'"
                + "," + "'" + escape(getModifyTime()) + "'"
                + "," + "'" + escape(getFlag()) + "'"
                + ")";
        // Any exception from dbpool.insert propagates unchanged; rollback is not attempted here
        // because the transaction, if any, belongs to the caller.
        dbpool.insert(strSql);
    }

    /**
     * Turns a value into text that can sit inside a single-quoted SQL literal by doubling each
     * quote. For example, O'Brien becomes O''Brien, and the literal 'O''Brien' reads back as
     * O'Brien. A null value stays null.
     */
    private static String escape(String value)
    {
        return value == null ? null : Str.replace(value, "'", "''");
    }

    //数据库连接操作

    public void insert() throws Exception
    {
        DbPool dbpool = new DbPool();
        // The connection target comes from the PAYMENTDATASOURCE configuration property, which is
        // the same key every own-pool method in this class uses.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
        	// The transaction is opened before the insert so that the commit or the rollback below
        	// covers exactly that one statement.
        	dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
        	dbpool.close();
        }
        catch (Exception ex)
        {
        	// Undoes the partial work, then rethrows the original exception so the caller sees the
        	// real cause of the failure.
        	dbpool.rollbackTransaction();
        	 dbpool.close();
            throw ex;
        }
        finally {
        	 // Runs on both the success path and the failure path, so the pool is released even
        	 // after the rethrow.
        	 dbpool.close();
		}

    }

    //数据库连接操作
    public void delete(DbPool dbpool, String strReceiptNo) throws Exception
    {
        String strSql = "";

        // Removes every row whose ReceiptNo equals the given value. A value that matches nothing
        // deletes no rows, and the SQL itself raises no error in that case.
        strSql = " Delete From PrpJpayRec "
                + " Where "
                + "ReceiptNo = '" + escape(strReceiptNo) + "'";
        // Runs on the caller's pool, so the deletion only becomes permanent when the caller
        // commits.
        dbpool.delete(strSql);
    }

    //数据库连接操作
    public void delete(String strReceiptNo) throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
        	// Uses the same begin, delete, commit pattern as the own-pool insert, with rollback
        	// and rethrow on failure.
        	dbpool.beginTransaction();
        	delete(dbpool, strReceiptNo);
            dbpool.commitTransaction();
        	dbpool.close();
        }
        catch (Exception ex)
        {
        	dbpool.rollbackTransaction();
        	dbpool.close();
            throw ex;
        }
        finally {
        	 dbpool.close();
		}
    }

    //数据库连接操作
    public void update(DbPool dbpool) throws Exception
    {
        String strSql = "";
        // Quotes are doubled through Str.replace directly, as in insert, so a null name is handled
        // however Str.replace handles it.
        String strAppliName = Str.replace(getAppliName() , "'", "''");
        String strReceiptName = Str.replace(getReceiptName() , "'", "''");

        // Every column is overwritten from the current fields, including ReceiptNo itself. The
        // WHERE clause matches on the object's current ReceiptNo, so the statement can only touch
        // rows that already hold that number, and ReceiptNo is set to the value it already has.
        // Fields never loaded or set are also written; a null field goes out as 'null'.
        strSql = " Update PrpJpayRec Set "
                + " RiskCode = " + "'" + escape(getRiskCode()) + "'"
                + "," + " ReceiptNo = " + "'" + escape(getReceiptNo()) + "'"
                + "," + " ContractNo = " + "'" + escape(getContractNo()) + "'"
                + "," + " PolicyNo = " + "'" + escape(getPolicyNo()) + "'"
                + "," + " CertiType = " + "'" + escape(getCertiType()) + "'"
                + "," + " CertiNo = " + "'" + escape(getCertiNo()) + "'"
                + "," + " AppliCode = " + "'" + escape(getAppliCode()) + "'"
                + "," + " AppliName = " + "'" + strAppliName + "'"
                + "," + " SerialNo = " + "'" + escape(getSerialNo()) + "'"
                + "," + " PayReason = " + "'" + escape(getPayReason()) + "'"
                + "," + " Currency1 = " + "'" + escape(getCurrency1()) + "'"
                + "," + " PayFee = " + "'" + escape(getPayFee()) + "'"
                + "," + " PayDate = " + "'" + escape(getPayDate()) + "'"
                + "," + " ReceiptName = " + "'" + strReceiptName + "'"
                + "," + " PayWay = " + "'" + escape(getPayWay()) + "'"
                + "," + " BankCode = " + "'" + escape(getBankCode()) + "'"
                + "," + " BankName = " + "'" + escape(getBankName()) + "'"
                + "," + " AccountName = " + "'" + escape(getAccountName()) + "'"
                + "," + " AccountNo = " + "'" + escape(getAccountNo()) + "'"
                + "," + " CheckNo = " + "'" + escape(getCheckNo()) + "'"
                + "," + " InvoiceNo = " + "'" + escape(getInvoiceNo()) + "'"
                + "," + " IdentifyType = " + "'" + escape(getIdentifyType()) + "'"
                + "," + " IdentifyNumber = " + "'" + escape(getIdentifyNumber()) + "'"
                + "," + " Currency2 = " + "'" + escape(getCurrency2()) + "'"
                + "," + " ExchangeRate = " + "'" + escape(getExchangeRate()) + "'"
                + "," + " RealPayFee = " + "'" + escape(getRealPayFee()) + "'"
                + "," + " RealPayDate = " + "'" + escape(getRealPayDate()) + "'"
                + "," + " BankOnTheWayFlag = " + "'" + escape(getBankOnTheWayFlag()) + "'"
                + "," + " BankTransferFlag = " + "'" + escape(getBankTransferFlag()) + "'"
                + "," + " Remark = " + "'" + escape(getRemark()) + "'"
                + "," + " TransFlag = " + "'" + escape(getTransFlag()) + "'"
                + "," + " TransDate = " + "'" + escape(getTransDate()) + "'"
                + "," + " TransTime = " + "'" + escape(getTransTime()) + "'"
                + "," + " ComCode = " + "'" + escape(getComCode()) + "'"
                + "," + " MakeCom = " + "'" + escape(getMakeCom()) + "'"
                + "," + " AgentCode = " + "'" + escape(getAgentCode()) + "'"
                + "," + " ApproverCode = " + "'" + escape(getApproverCode()) + "'"
                + "," + " Handler1Code = " + "'" + escape(getHandler1Code()) + "'"
                + "," + " HandlerCode = " + "'" + escape(getHandlerCode()) + "'"
                + "," + " OperatorCode = " + "'" + escape(getOperatorCode()) + "'"
                + "," + " InputDate = " + "'" + escape(getInputDate()) + "'"
                + "," + " InputTime = " + "'" + escape(getInputTime()) + "'"
                + "," + " ModifyDate = " + "'" + escape(getModifyDate()) + "'"
                + "," + " ModifyTime = " + "'" + escape(getModifyTime()) + "'"
                + "," + " Flag = " + "'" + escape(getFlag()) + "'"
                + " Where "
                + "ReceiptNo = " + "'" + escape(getReceiptNo()) + "'";
        // No transaction is opened or closed here; with a caller's pool, the change becomes
        // permanent only when the caller commits.
        dbpool.update(strSql);
    }

    //数据库连接操作
    public void update() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
        	// Wraps the single UPDATE in its own transaction, committing on success and rolling
        	// back and rethrowing on failure.
        	dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
        	dbpool.close();
        }
        catch (Exception ex)
        {
        	dbpool.rollbackTransaction();
        	dbpool.close();
        	throw ex;
        }
        finally
        {
        	dbpool.close();
        }

    }

    //取数方法————通常被用于单表的主键查询
    public int getInfo(DbPool dbpool, String strReceiptNo) throws Exception
    {
        String strSql = "";
        ResultSet resultSet = null;

        int intResult = 0;
        // Selects all columns so that the setters below can read each one by name. JDBC matches
        // column labels case-insensitively, so a label such as riskCode finds the RiskCode column.
        strSql = " Select * From PrpJpayRec "
                + " Where "
                + " ReceiptNo = " + "'" + escape(strReceiptNo) + "'";
        resultSet = dbpool.query(strSql);
        // Only the first row is copied into this object; any further rows with the same ReceiptNo
        // are ignored.
        if (resultSet.next())
        {
            setRiskCode(resultSet.getString("riskCode"));
            setReceiptNo(resultSet.getString("receiptNo"));
            setContractNo(resultSet.getString("contractNo"));
            setPolicyNo(resultSet.getString("policyNo"));
            setCertiType(resultSet.getString("certiType"));
            setCertiNo(resultSet.getString("certiNo"));
            setAppliCode(resultSet.getString("appliCode"));
            setAppliName(resultSet.getString("appliName"));
            // getInt returns 0 for SQL NULL, so a missing serial number becomes the text "0". For
            // example, a stored 7 becomes "7".
            setSerialNo("" + resultSet.getInt("serialNo"));
            setPayReason(resultSet.getString("payReason"));
            setCurrency1(resultSet.getString("currency1"));
            // getDouble returns 0.0 for SQL NULL, so an empty fee becomes "0.0". A stored 12.5
            // becomes "12.5".
            setPayFee("" + resultSet.getDouble("payFee"));
            // java.sql.Date prints as yyyy-mm-dd, so a stored date becomes text such as
            // 2020-03-15. Concatenating a null Date instead yields the text null.
            setPayDate(resultSet.getDate("payDate") + "");
            setReceiptName(resultSet.getString("receiptName"));
            setPayWay(resultSet.getString("payWay"));
            setBankCode(resultSet.getString("bankCode"));
            setBankName(resultSet.getString("bankName"));
            setAccountName(resultSet.getString("accountName"));
            setAccountNo(resultSet.getString("accountNo"));
            setCheckNo(resultSet.getString("checkNo"));
            setInvoiceNo(resultSet.getString("invoiceNo"));
            setIdentifyType(resultSet.getString("identifyType"));
            setIdentifyNumber(resultSet.getString("identifyNumber"));
            setCurrency2(resultSet.getString("currency2"));
            setExchangeRate("" + resultSet.getDouble("exchangeRate"));
            setRealPayFee("" + resultSet.getDouble("realPayFee"));
            setRealPayDate(resultSet.getDate("realPayDate") + "");
            setBankOnTheWayFlag(resultSet.getString("bankOnTheWayFlag"));
            setBankTransferFlag(resultSet.getString("bankTransferFlag"));
            setRemark(resultSet.getString("remark"));
            setTransFlag(resultSet.getString("transFlag"));
            setTransDate(resultSet.getDate("transDate") + "");
            setTransTime(resultSet.getString("transTime"));
            setComCode(resultSet.getString("comCode"));
            setMakeCom(resultSet.getString("makeCom"));
            setAgentCode(resultSet.getString("agentCode"));
            setApproverCode(resultSet.getString("approverCode"));
            setHandler1Code(resultSet.getString("handler1Code"));
            setHandlerCode(resultSet.getString("handlerCode"));
            setOperatorCode(resultSet.getString("operatorCode"));
            setInputDate(resultSet.getDate("inputDate") + "");
            setInputTime(resultSet.getString("inputTime"));
            setModifyDate(resultSet.getDate("modifyDate") + "");
            setModifyTime(resultSet.getString("modifyTime"));
            setFlag(resultSet.getString("flag"));
            // Returns 0 when a row was found. When nothing was found it returns 100 and does not
            // touch the fields, so they keep whatever values they held before the call.
            intResult = 0;
        }
        else
        {
            intResult = 100;
        }
        // The result set is closed before returning, but the pool stays open because it belongs to
        // the caller.
        resultSet.close();
        return intResult;
    }

    //取数方法————通常被用于单表的主键查询
    public int getInfo(String strReceiptNo) throws Exception
    {
        // A read needs no transaction, so this variant only opens the pool, queries it and closes
        // it.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            // The result code from the pool variant is passed through unchanged: 0 means the row
            // was loaded into this object, and 100 means no row was found.
            intResult = getInfo(dbpool, strReceiptNo);
        	dbpool.close();
        }
        catch (Exception ex)
        {
        	dbpool.close();
            throw ex;
        }
        finally {
        	 dbpool.close();
		}
        return intResult;
    }

    //取数方法————通常被用于单表的主键查询
    public int getInfoForUpdate(DbPool dbpool, String strReceiptNo) throws Exception
    {
        String strSql = "";
        ResultSet resultSet = null;

        int intResult = 0;
        // FOR UPDATE locks the selected row until the surrounding transaction ends. The caller
        // should therefore pass a pool with an open transaction and later commit or roll back to
        // release the lock.
        strSql = " Select * From PrpJpayRec "
                + " Where "
                + " ReceiptNo = " + "'" + escape(strReceiptNo) + "'"
                + " FOR UPDATE";
        // Apart from the lock, reading and converting the row works exactly as in getInfo,
        // including the same NULL-to-text conversions.
        resultSet = dbpool.query(strSql);
        if (resultSet.next())
        {
            setRiskCode(resultSet.getString("riskCode"));
            setReceiptNo(resultSet.getString("receiptNo"));
            setContractNo(resultSet.getString("contractNo"));
            setPolicyNo(resultSet.getString("policyNo"));
            setCertiType(resultSet.getString("certiType"));
            setCertiNo(resultSet.getString("certiNo"));
            setAppliCode(resultSet.getString("appliCode"));
            setAppliName(resultSet.getString("appliName"));
            setSerialNo("" + resultSet.getInt("serialNo"));
            setPayReason(resultSet.getString("payReason"));
            setCurrency1(resultSet.getString("currency1"));
            setPayFee("" + resultSet.getDouble("payFee"));
            setPayDate(resultSet.getDate("payDate") + "");
            setReceiptName(resultSet.getString("receiptName"));
            setPayWay(resultSet.getString("payWay"));
            setBankCode(resultSet.getString("bankCode"));
            setBankName(resultSet.getString("bankName"));
            setAccountName(resultSet.getString("accountName"));
            setAccountNo(resultSet.getString("accountNo"));
            setCheckNo(resultSet.getString("checkNo"));
            setInvoiceNo(resultSet.getString("invoiceNo"));
            setIdentifyType(resultSet.getString("identifyType"));
            setIdentifyNumber(resultSet.getString("identifyNumber"));
            setCurrency2(resultSet.getString("currency2"));
            setExchangeRate("" + resultSet.getDouble("exchangeRate"));
            setRealPayFee("" + resultSet.getDouble("realPayFee"));
            setRealPayDate(resultSet.getDate("realPayDate") + "");
            setBankOnTheWayFlag(resultSet.getString("bankOnTheWayFlag"));
            setBankTransferFlag(resultSet.getString("bankTransferFlag"));
            setRemark(resultSet.getString("remark"));
            setTransFlag(resultSet.getString("transFlag"));
            setTransDate(resultSet.getDate("transDate") + "");
            setTransTime(resultSet.getString("transTime"));
            setComCode(resultSet.getString("comCode"));
            setMakeCom(resultSet.getString("makeCom"));
            setAgentCode(resultSet.getString("agentCode"));
            setApproverCode(resultSet.getString("approverCode"));
            setHandler1Code(resultSet.getString("handler1Code"));
            setHandlerCode(resultSet.getString("handlerCode"));
            setOperatorCode(resultSet.getString("operatorCode"));
            setInputDate(resultSet.getDate("inputDate") + "");
            setInputTime(resultSet.getString("inputTime"));
            setModifyDate(resultSet.getDate("modifyDate") + "");
            setModifyTime(resultSet.getString("modifyTime"));
            setFlag(resultSet.getString("flag"));
            intResult = 0;
        }
        else
        {
            // 100 signals that no row matched, the same code getInfo uses, and the fields are left
            // untouched.
            intResult = 100;
        }
        resultSet.close();
        return intResult;
    }

    //数据库库连接——通常被用于翻页获得结果集，缺省后处理
    public void open(String strWhere)
    {
    }

    //数据库库连接——通常被用于翻页获得结果集，缺省后处理
    public void fetch(int intNumber)
    {
    }

    //数据库连接操作——通常被用于翻页获得结果集，缺省后处理
    public void close()
    {
    }

    //按条件统计记录数，需要传入条件串
    public int getCount(DbPool dbpool, String strWhere) throws Exception
    {
        String strSql = "";
        ResultSet resultSet = null;
        int iCount = 0;
        // strWhere is inserted as written and must be a complete SQL condition, such as ComCode =
        // '01'. An empty string would leave a bare WHERE and make the statement fail. Any quoting
        // inside the condition is up to the caller.
        strSql = " SELECT COUNT(*) FROM PrpJpayRec WHERE " + strWhere;
        resultSet = dbpool.query(strSql);

        // COUNT(*) returns exactly one row even when nothing matches, so this branch normally runs
        // and reads a count of 0 or more.
        if (resultSet.next())
        {
            iCount = resultSet.getInt(1);
            resultSet.close();
        }
        // If no row came back at all, the initial value of 0 is returned.
        return iCount;
    }

    //按条件统计记录数，需要传入条件串
    public int getCount(String strWhere) throws Exception
    {
        int iCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            // The count is read on a pool opened only for this call, with no transaction.
            iCount = getCount(dbpool, strWhere);
        	dbpool.close();
        }
        catch (Exception ex)
        {
        	dbpool.close();
            throw ex;
        }
        finally {
        	 dbpool.close();
		}
        return iCount;
    }

    //批量取数方法
    public Vector findByConditions(String strSQL) throws Exception , java.sql.SQLException , javax.naming.NamingException
    {
        Vector vFindByConditions = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            // Unlike getCount, strSQL here is a whole SELECT statement, not just a condition. It
            // must return every column that the pool variant reads by name.
            vFindByConditions = findByConditions(dbpool, strSQL);
        	dbpool.close();
        }
        catch (java.sql.SQLException ex1)
        {
        	// Only SQL and naming errors are caught explicitly; any other exception skips these
        	// blocks, but the finally block still closes the pool.
        	dbpool.close();
            throw ex1;
        }
        catch (javax.naming.NamingException ex2)
        {
        	dbpool.close();
            throw ex2;
        }
        finally {
        	 dbpool.close();
		}
        return vFindByConditions;
    }

    /**
     * Returns one new PrpJpayRecSchema for each row of the caller's query, in the order the rows
     * arrive. The Vector is empty when no rows match.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws java.sql.SQLException , javax.naming.NamingException
    {
        Vector vData = new java.util.Vector();
        PrpJpayRecSchema schemaPrpJpayRec  = null ;
        ResultSet resultSet = null;

        resultSet = dbpool.query(strSQL);
        while (resultSet.next())
        {
            // A fresh object for each row keeps the Vector's elements independent; reusing one
            // instance would leave every element pointing at the last row's values.
            schemaPrpJpayRec = new PrpJpayRecSchema();
            schemaPrpJpayRec.setRiskCode(resultSet.getString("riskCode"));
            schemaPrpJpayRec.setReceiptNo(resultSet.getString("receiptNo"));
            schemaPrpJpayRec.setContractNo(resultSet.getString("contractNo"));
            schemaPrpJpayRec.setPolicyNo(resultSet.getString("policyNo"));
            schemaPrpJpayRec.setCertiType(resultSet.getString("certiType"));
            schemaPrpJpayRec.setCertiNo(resultSet.getString("certiNo"));
            schemaPrpJpayRec.setAppliCode(resultSet.getString("appliCode"));
            schemaPrpJpayRec.setAppliName(resultSet.getString("appliName"));
            // Conversions match getInfo: an integer or a double NULL becomes "0" or "0.0", and a
            // NULL date becomes the text null.
            schemaPrpJpayRec.setSerialNo("" + resultSet.getInt("serialNo"));
            schemaPrpJpayRec.setPayReason(resultSet.getString("payReason"));
            schemaPrpJpayRec.setCurrency1(resultSet.getString("currency1"));
            schemaPrpJpayRec.setPayFee("" + resultSet.getDouble("payFee"));
            schemaPrpJpayRec.setPayDate(resultSet.getDate("payDate") + "");
            schemaPrpJpayRec.setReceiptName(resultSet.getString("receiptName"));
            schemaPrpJpayRec.setPayWay(resultSet.getString("payWay"));
            schemaPrpJpayRec.setBankCode(resultSet.getString("bankCode"));
            schemaPrpJpayRec.setBankName(resultSet.getString("bankName"));
            schemaPrpJpayRec.setAccountName(resultSet.getString("accountName"));
            schemaPrpJpayRec.setAccountNo(resultSet.getString("accountNo"));
            schemaPrpJpayRec.setCheckNo(resultSet.getString("checkNo"));
            schemaPrpJpayRec.setInvoiceNo(resultSet.getString("invoiceNo"));
            schemaPrpJpayRec.setIdentifyType(resultSet.getString("identifyType"));
            schemaPrpJpayRec.setIdentifyNumber(resultSet.getString("identifyNumber"));
            schemaPrpJpayRec.setCurrency2(resultSet.getString("currency2"));
            schemaPrpJpayRec.setExchangeRate("" + resultSet.getDouble("exchangeRate"));
            schemaPrpJpayRec.setRealPayFee("" + resultSet.getDouble("realPayFee"));
            schemaPrpJpayRec.setRealPayDate(resultSet.getDate("realPayDate") + "");
            schemaPrpJpayRec.setBankOnTheWayFlag(resultSet.getString("bankOnTheWayFlag"));
            schemaPrpJpayRec.setBankTransferFlag(resultSet.getString("bankTransferFlag"));
            schemaPrpJpayRec.setRemark(resultSet.getString("remark"));
            schemaPrpJpayRec.setTransFlag(resultSet.getString("transFlag"));
            schemaPrpJpayRec.setTransDate(resultSet.getDate("transDate") + "");
            schemaPrpJpayRec.setTransTime(resultSet.getString("transTime"));
            schemaPrpJpayRec.setComCode(resultSet.getString("comCode"));
            schemaPrpJpayRec.setMakeCom(resultSet.getString("makeCom"));
            schemaPrpJpayRec.setAgentCode(resultSet.getString("agentCode"));
            schemaPrpJpayRec.setApproverCode(resultSet.getString("approverCode"));
            schemaPrpJpayRec.setHandler1Code(resultSet.getString("handler1Code"));
            schemaPrpJpayRec.setHandlerCode(resultSet.getString("handlerCode"));
            schemaPrpJpayRec.setOperatorCode(resultSet.getString("operatorCode"));
            schemaPrpJpayRec.setInputDate(resultSet.getDate("inputDate") + "");
            schemaPrpJpayRec.setInputTime(resultSet.getString("inputTime"));
            schemaPrpJpayRec.setModifyDate(resultSet.getDate("modifyDate") + "");
            schemaPrpJpayRec.setModifyTime(resultSet.getString("modifyTime"));
            schemaPrpJpayRec.setFlag(resultSet.getString("flag"));
            vData.add(schemaPrpJpayRec);
        }
        // The result set is closed once all rows have been read, while the pool is left for the
        // caller to close.
        resultSet.close();
        return vData;
    }

    //计算实际缴费金额总额
    public double getSumRealPayFee(DbPool dbpool, String strWhere) throws Exception
    {
        String strSql = "";
        ResultSet resultSet = null;
        double dSumPayFee = 0.0;
        // strWhere follows the same rules as in getCount. SUM over zero matching rows yields SQL
        // NULL, which getDouble turns into 0.0. For example, rows with RealPayFee 100 and 50.5
        // give 150.5.
        strSql = " SELECT SUM(RealPayFee) FROM PrpJpayRec WHERE " + strWhere;
        resultSet = dbpool.query(strSql);

        if (resultSet.next())
        {
            dSumPayFee = resultSet.getDouble(1);
            // Only reached when the aggregate row exists, which is the normal case for SUM.
            resultSet.close();
        }
        return dSumPayFee;
    }

    //计算实际缴费金额总额
    public double getSumRealPayFee(String strWhere) throws Exception
    {
        double dSumPayFee = 0.0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            // This is a read on a pool opened just for this call, so no transaction is begun.
            dSumPayFee = getSumRealPayFee(dbpool, strWhere);
        	dbpool.close();
        }
        catch (Exception ex)
        {
            // The exception is rethrown without a rollback because this method began no
            // transaction; the finally block still closes the pool.
            throw ex;
        }
        finally {
        	 dbpool.close();
		}
        return dSumPayFee;
    }

    //批量取数方法
    public Vector findPaySumByConditions(String strSQL) throws Exception , java.sql.SQLException , javax.naming.NamingException
    {
        Vector vFindByConditions = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            // strSQL is a complete statement whose result columns must carry the six labels that
            // the pool variant reads.
            vFindByConditions = findPaySumByConditions(dbpool, strSQL);
        	dbpool.close();
        }
        catch (java.sql.SQLException ex1)
        {
        	dbpool.close();
            throw ex1;
        }
        catch (javax.naming.NamingException ex2)
        {
        	dbpool.close();
            throw ex2;
        }
        finally {
        	 dbpool.close();
		}
        return vFindByConditions;
    }

    /**
     * Reads only six columns by label: riskCode, payWay, currency2, realPayFee, realPayDate and
     * operatorCode. A summary query must alias its columns to these names, for example
     * SUM(RealPayFee) AS realPayFee, and every other field of each returned object is left unset.
     */
    public Vector findPaySumByConditions(DbPool dbpool, String strSQL) throws java.sql.SQLException , javax.naming.NamingException
    {
        Vector vData = new java.util.Vector();
        PrpJpayRecSchema schemaPrpJpayRec  = null ;
        ResultSet resultSet = null;

        resultSet = dbpool.query(strSQL);
        while (resultSet.next())
        {
            schemaPrpJpayRec = new PrpJpayRecSchema();
            schemaPrpJpayRec.setRiskCode(resultSet.getString("riskCode"));
            schemaPrpJpayRec.setPayWay(resultSet.getString("payWay"));
            schemaPrpJpayRec.setCurrency2(resultSet.getString("currency2"));
            // getDouble turns a NULL sum into "0.0", and a summed 150.5 becomes "150.5".
            schemaPrpJpayRec.setRealPayFee("" + resultSet.getDouble("realPayFee"));
            schemaPrpJpayRec.setRealPayDate(resultSet.getDate("realPayDate") + "");
            schemaPrpJpayRec.setOperatorCode(resultSet.getString("operatorCode"));
            vData.add(schemaPrpJpayRec);
        }
        // The returned Vector holds one partial schema object for each result row and is empty
        // when the query returns no rows.
        resultSet.close();
        return vData;
    }

    public static void main(String[] args) {

    }
}
