/*
 * Stores and loads rows of the PrpJrefRec table through the record fields inherited from
 * PrpJrefRecSchema. Each SQL statement is built by string concatenation, with single quotes
 * doubled inside each value. Most operations come in two forms. One takes a caller's DbPool and
 * only runs the SQL, so the caller controls the connection and transaction. The other opens its
 * own pool on the PAYMENTDATASOURCE setting, wraps writes in a transaction, delegates to the first
 * form and closes the pool. Reads copy a result row either into this object's setters or into new
 * schema objects gathered in a Vector, and ReceiptNo is the key for delete, update and the
 * single-row reads.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJrefRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Adds database access to the inherited record, so one instance both carries the field values and
 * writes or reads them; getInfo calls overwrite this instance's fields.
 */
public class DBPrpJrefRec extends PrpJrefRecSchema {

  /**
   * Fixed serialization version id, so serialized instances stay compatible while this value is
   * unchanged.
   */
  private static final long serialVersionUID = 5453514648240485046L;

  public DBPrpJrefRec() {

  }

  /**
   * Doubles each single quote so a value can sit inside a quoted SQL literal, for example it's
   * becomes it''s and then 'it''s' in the statement; null is returned as null, and string
   * concatenation later turns it into the text null inside quotes.
   */
  private static String escapeQuotes(String value) {
    return value == null ? null : Str.replace(value, "'", "''");
  }

  /**
   * @param dbpool
   * @throws Exception
   * 插入对象
   */
  public void insert(DbPool dbpool) throws Exception {

    String ls_SQL = "";
    // AppliName and ReceiptName are escaped here with the same Str.replace arguments that
    // escapeQuotes uses, and the results are spliced in at positions 8 and 14 below.
    String ls_AppliName = Str.replace(this.getAppliName(), "'", "''");
    String ls_ReceiptName = Str.replace(this.getReceiptName(), "'", "''");

    // The 45 column names and the 45 values below must stay in the same order, since the database
    // pairs them by position; adding a column means adding both a name and a value at matching
    // places. Every value, including fees, rates and dates, is sent as a quoted string literal,
    // for example PayFee "12.5" goes in as '12.5', so the database must accept conversion from
    // text for those columns.
    ls_SQL = " Insert Into PrpJrefRec( "
        + "RiskCode, "
        + "ReceiptNo, "
        + "ContractNo, "
        + "PolicyNo, "
        + "CertiType, "
        + "CertiNo, "
        + "AppliCode, "
        + "AppliName, "
        + "SerialNo, "
        + "PayReason, "
        + "Currency1, "
        + "PayFee, "
        + "PayDate, "
        + "ReceiptName, "
        + "PayWay, "
        + "BankCode, "
        + "BankName, "
        + "AccountName, "
        + "AccountNo, "
        + "CheckNo, "
        + "InvoiceNo, "
        + "IdentifyType, "
        + "IdentifyNumber, "
        + "Currency2, "
        + "ExchangeRate, "
        + "RealPayFee, "
        + "RealPayDate, "
        + "BankOnTheWayFlag, "
        + "BankTransferFlag, "
        + "Remark, "
        + "TransFlag, "
        + "TransDate, "
        + "TransTime, "
        + "ComCode, "
        + "MakeCom, "
        + "AgentCode, "
        + "ApproverCode, "
        + "Handler1Code, "
        + "HandlerCode, "
        + "OperatorCode, "
        + "InputDate, "
        + "InputTime, "
        + "ModifyDate, "
        + "ModifyTime, "
        + "Flag) values("
        + "'" + escapeQuotes(this.getRiskCode()) + "'"          + "," //1
        + "'" + escapeQuotes(this.getReceiptNo()) + "'"         + "," //2
        + "'" + escapeQuotes(this.getContractNo()) + "'"        + "," //3
        + "'" + escapeQuotes(this.getPolicyNo()) + "'"          + "," //4
        + "'" + escapeQuotes(this.getCertiType()) + "'"         + "," //5
        + "'" + escapeQuotes(this.getCertiNo()) + "'"           + "," //6
        + "'" + escapeQuotes(this.getAppliCode()) + "'"         + "," //7
        + "'" + ls_AppliName + "'"                + "," //8
        + "'" + escapeQuotes(this.getSerialNo()) + "'"          + "," //9
        + "'" + escapeQuotes(this.getPayReason()) + "'"         + "," //10
        + "'" + escapeQuotes(this.getCurrency1()) + "'"         + "," //11
        + "'" + escapeQuotes(this.getPayFee()) + "'"            + "," //12
        + "'" + escapeQuotes(this.getPayDate()) + "'"           + "," //13
        + "'" + ls_ReceiptName + "'"              + "," //14
        + "'" + escapeQuotes(this.getPayWay()) + "'"            + "," //15
        + "'" + escapeQuotes(this.getBankCode()) + "'"          + "," //16
        + "'" + escapeQuotes(this.getBankName()) + "'"          + "," //17
        + "'" + escapeQuotes(this.getAccountName()) + "'"       + "," //18
        + "'" + escapeQuotes(this.getAccountNo()) + "'"         + "," //19
        + "'" + escapeQuotes(this.getCheckNo()) + "'"           + "," //20
        + "'" + escapeQuotes(this.getInvoiceNo()) + "'"         + "," //21
        + "'" + escapeQuotes(this.getIdentifyType()) + "'"      + "," //22
        + "'" + escapeQuotes(this.getIdentifyNumber()) + "'"    + "," //23
        + "'" + escapeQuotes(this.getCurrency2()) + "'"         + "," //24
        + "'" + escapeQuotes(this.getExchangeRate()) + "'"      + "," //25
        + "'" + escapeQuotes(this.getRealPayFee()) + "'"        + "," //26
        + "'" + escapeQuotes(this.getRealPayDate()) + "'"       + "," //27
        + "'" + escapeQuotes(this.getBankOnTheWayFlag()) + "'"  + "," //28
        + "'" + escapeQuotes(this.getBankTransferFlag()) + "'"   + "," //29
        + "'" + escapeQuotes(this.getRemark()) + "'"            + "," //30
        + "'" + escapeQuotes(this.getTransFlag()) + "'"         + "," //31
        + "'" + escapeQuotes(this.getTransDate()) + "'"         + "," //32
        + "'" + escapeQuotes(this.getTransTime()) + "'"         + "," //33
        + "'" + escapeQuotes(this.getComCode()) + "'"           + "," //34
        + "'" + escapeQuotes(this.getMakeCom()) + "'"           + "," //35
        + "'" + escapeQuotes(this.getAgentCode()) + "'"         + "," //36
        + "'" + escapeQuotes(this.getApproverCode()) + "'"      + "," //37
        + "'" + escapeQuotes(this.getHandler1Code()) + "'"      + "," //38
        + "'" + escapeQuotes(this.getHandlerCode()) + "'"       + "," //39
        + "'" + escapeQuotes(this.getOperatorCode()) + "'"      + "," //40
        + "'" + escapeQuotes(this.getInputDate()) + "'"         + "," //41
        + "'" + escapeQuotes(this.getInputTime()) + "'"         + "," //42
        + "'" + escapeQuotes(this.getModifyDate()) + "'"        + "," //43
        + "'" + escapeQuotes(this.getModifyTime()) + "'"        + "," //44
        + "'" + escapeQuotes(this.getFlag()) + "'"        + ")"; //45

    // Runs on the caller's pool with no commit here; the no-argument insert supplies the
    // transaction.
    dbpool.insert(ls_SQL);
  }

  /**
   * @throws Exception
   * 插入对象
   */
  public void insert() throws Exception {

    // Opens a new pool on the data source named by the PAYMENTDATASOURCE configuration key; the
    // open happens before the try, so a failure to open is thrown without any rollback or close.
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

    try {
      // The transaction makes the single insert all-or-nothing; any exception from insert or
      // commit leads to rollback and is rethrown to the caller unchanged.
      dbpool.beginTransaction();
      this.insert(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    } catch (Exception ex) {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw ex;
    } finally {
      // The finally block closes the pool again after the close already called in the try or the
      // catch, so close runs on every exit path.
      dbpool.close();
    }
  }

  /**
   * @param dbpool
   * @param as_ReceiptNo
   * @throws Exception
   * 删除对象
   */

  public void delete(DbPool dbpool, String as_ReceiptNo) throws Exception {

    // Deletes every row whose ReceiptNo equals the argument, and zero rows when none match; the
    // argument is quote-escaped before it is placed in the literal.
    String ls_SQL = " Delete From PrpJrefRec Where ReceiptNo = '" + escapeQuotes(as_ReceiptNo) + "'";

    dbpool.delete(ls_SQL);
  }

  /**
   * @throws Exception
   * 删除对象
   */
  public void delete(String as_ReceiptNo) throws Exception {

    // Same open, transaction, commit or rollback, and close pattern as the no-argument insert,
    // here around a delete by receipt number.
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

    try {
      dbpool.beginTransaction();
      this.delete(dbpool, as_ReceiptNo);
      dbpool.commitTransaction();
      dbpool.close();
    } catch (Exception ex) {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw ex;
    } finally {
      dbpool.close();
    }
  }

  /**
   * @param dbpool
   * @throws Exception 
   */
  public void update(DbPool dbpool) throws Exception {
    // Rewrites every column of the row found by this object's ReceiptNo, so fields left unset are
    // written as well and not skipped.
    String ls_SQL = "";
    String ls_AppliName = Str.replace(this.getAppliName(), "'", "''");
    String ls_ReceiptName = Str.replace(this.getReceiptName(), "'", "''");

    // ReceiptNo appears both in the SET list and in the WHERE clause with the same value, so this
    // update cannot change a row's receipt number. It rewrites the row that already carries it,
    // and it matches no row if none does.
    ls_SQL = " Update PrpJrefRec Set "
        + " RiskCode          = " + "'" + escapeQuotes(this.getRiskCode()) + "'"          + ","
        + " ReceiptNo         = " + "'" + escapeQuotes(this.getReceiptNo()) + "'"      + ","
        + " ContractNo        = " + "'" + escapeQuotes(this.getContractNo()) + "'"      + ","
        + " PolicyNo          = " + "'" + escapeQuotes(this.getPolicyNo()) + "'"      + ","
        + " CertiType         = " + "'" + escapeQuotes(this.getCertiType()) + "'"      + ","
        + " CertiNo           = " + "'" + escapeQuotes(this.getCertiNo()) + "'"      + ","
        + " AppliCode         = " + "'" + escapeQuotes(this.getAppliCode()) + "'"      + ","
        + " AppliName         = " + "'" + ls_AppliName + "'"      + ","
        + " SerialNo          = " + "'" + escapeQuotes(this.getSerialNo()) + "'"      + ","
        + " PayReason         = " + "'" + escapeQuotes(this.getPayReason()) + "'"      + ","
        + " Currency1         = " + "'" + escapeQuotes(this.getCurrency1()) + "'"      + ","
        + " PayFee            = " + "'" + escapeQuotes(this.getPayFee()) + "'"      + ","
        + " PayDate           = " + "'" + escapeQuotes(this.getPayDate()) + "'"      + ","
        + " ReceiptName       = " + "'" + ls_ReceiptName + "'"      + ","
        + " PayWay            = " + "'" + escapeQuotes(this.getPayWay()) + "'"      + ","
        + " BankCode          = " + "'" + escapeQuotes(this.getBankCode()) + "'"      + ","
        + " BankName          = " + "'" + escapeQuotes(this.getBankName()) + "'"      + ","
        + " AccountName       = " + "'" + escapeQuotes(this.getAccountName()) + "'"      + ","
        + " AccountNo         = " + "'" + escapeQuotes(this.getAccountNo()) + "'"      + ","
        + " CheckNo           = " + "'" + escapeQuotes(this.getCheckNo()) + "'"      + ","
        + " InvoiceNo         = " + "'" + escapeQuotes(this.getInvoiceNo()) + "'"      + ","
        + " IdentifyType      = " + "'" + escapeQuotes(this.getIdentifyType()) + "'"      + ","
        + " IdentifyNumber    = " + "'" + escapeQuotes(this.getIdentifyNumber()) + "'"      + ","
        + " Currency2         = " + "'" + escapeQuotes(this.getCurrency2()) + "'"      + ","
        + " ExchangeRate      = " + "'" + escapeQuotes(this.getExchangeRate()) + "'"      + ","
        + " RealPayFee        = " + "'" + escapeQuotes(this.getRealPayFee()) + "'"      + ","
        + " RealPayDate       = " + "'" + escapeQuotes(this.getRealPayDate()) + "'"      + ","
        + " BankOnTheWayFlag  = " + "'" + escapeQuotes(this.getBankOnTheWayFlag()) + "'"      + ","
        + " BankTransferFlag  = " + "'" + escapeQuotes(this.getBankTransferFlag()) + "'"      + ","
        + " Remark            = " + "'" + escapeQuotes(this.getRemark()) + "'"      + ","
        + " TransFlag         = " + "'" + escapeQuotes(this.getTransFlag()) + "'"      + ","
        + " TransDate         = " + "'" + escapeQuotes(this.getTransDate()) + "'"      + ","
        + " TransTime         = " + "'" + escapeQuotes(this.getTransTime()) + "'"      + ","
        + " ComCode           = " + "'" + escapeQuotes(this.getComCode()) + "'"      + ","
        + " MakeCom           = " + "'" + escapeQuotes(this.getMakeCom()) + "'"      + ","
        + " AgentCode         = " + "'" + escapeQuotes(this.getAgentCode()) + "'"      + ","
        + " ApproverCode      = " + "'" + escapeQuotes(this.getApproverCode()) + "'"      + ","
        + " Handler1Code      = " + "'" + escapeQuotes(this.getHandler1Code()) + "'"      + ","
        + " HandlerCode       = " + "'" + escapeQuotes(this.getHandlerCode()) + "'"      + ","
        + " OperatorCode      = " + "'" + escapeQuotes(this.getOperatorCode()) + "'"      + ","
        + " InputDate         = " + "'" + escapeQuotes(this.getInputDate()) + "'"      + ","
        + " InputTime         = " + "'" + escapeQuotes(this.getInputTime()) + "'"      + ","
        + " ModifyDate        = " + "'" + escapeQuotes(this.getModifyDate()) + "'"      + ","
        + " ModifyTime        = " + "'" + escapeQuotes(this.getModifyTime()) + "'"      + ","
        + " Flag              = " + "'" + escapeQuotes(this.getFlag()) + "'"            + " Where ReceiptNo = "
        + "'" + escapeQuotes(this.getReceiptNo()) + "'";
    // Runs without committing; the caller's transaction decides whether the change stays.
    dbpool.update(ls_SQL);
  }

  /**
   * @throws Exception 
   */
  public void update() throws Exception {

    // Opens its own pool and commits the update in a single transaction, rolling back and
    // rethrowing on any exception.
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

    try {
      dbpool.beginTransaction();
      this.update(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    } catch (Exception ex) {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw ex;
    } finally {
      dbpool.close();
    }
  }

  /**
   * @param dbpool
   * @param as_ReceiptNo
   * @return 0 成功，100 记录不存在
   * @throws Exception
   * 读取对象
   */
  public int getInfo(DbPool dbpool, String as_ReceiptNo) throws Exception {
    // Returns 0 when a row is found and 100 when none is found, and fills this object's fields
    // only in the found case.
    int li_Return = 0;
    
    // Only the first matching row is read; if several rows share the receipt number, the rest are
    // ignored.
    String ls_SQL = " Select * From PrpJrefRec Where ReceiptNo = '" + escapeQuotes(as_ReceiptNo) + "'";

    ResultSet rs = dbpool.query(ls_SQL);

    if (rs.next()) {
      this.setRiskCode(rs.getString("riskCode"));
      this.setReceiptNo(rs.getString("receiptNo"));
      this.setContractNo(rs.getString("contractNo"));
      this.setPolicyNo(rs.getString("policyNo"));
      this.setCertiType(rs.getString("certiType"));
      this.setCertiNo(rs.getString("certiNo"));
      this.setAppliCode(rs.getString("appliCode"));
      this.setAppliName(rs.getString("appliName"));
      // SerialNo is read as an int and turned into text, and JDBC getInt gives 0 for SQL NULL, so
      // a NULL serial number becomes "0".
      this.setSerialNo("" + rs.getInt("serialNo"));
      this.setPayReason(rs.getString("payReason"));
      this.setCurrency1(rs.getString("currency1"));
      // Numeric columns read through getDouble become text in Java's double format, for example
      // 12.5 stays "12.5" and a whole value 100 becomes "100.0", and a NULL becomes "0.0".
      this.setPayFee("" + rs.getDouble("payFee"));
      // Date columns are turned into text through java.sql.Date's toString, which gives the
      // yyyy-mm-dd form; a NULL date becomes the text null through string concatenation.
      this.setPayDate(rs.getDate("payDate") + "");
      this.setReceiptName(rs.getString("receiptName"));
      this.setPayWay(rs.getString("payWay"));
      this.setBankCode(rs.getString("bankCode"));
      this.setBankName(rs.getString("bankName"));
      this.setAccountName(rs.getString("accountName"));
      this.setAccountNo(rs.getString("accountNo"));
      this.setCheckNo(rs.getString("checkNo"));
      this.setInvoiceNo(rs.getString("invoiceNo"));
      this.setIdentifyType(rs.getString("identifyType"));
      this.setIdentifyNumber(rs.getString("identifyNumber"));
      this.setCurrency2(rs.getString("currency2"));
      this.setExchangeRate("" + rs.getDouble("exchangeRate"));
      this.setRealPayFee("" + rs.getDouble("realPayFee"));
      this.setRealPayDate(rs.getDate("realPayDate") + "");
      this.setBankOnTheWayFlag(rs.getString("bankOnTheWayFlag"));
      this.setBankTransferFlag(rs.getString("bankTransferFlag"));
      this.setRemark(rs.getString("remark"));
      this.setTransFlag(rs.getString("transFlag"));
      this.setTransDate(rs.getDate("transDate") + "");
      this.setTransTime(rs.getString("transTime"));
      this.setComCode(rs.getString("comCode"));
      this.setMakeCom(rs.getString("makeCom"));
      this.setAgentCode(rs.getString("agentCode"));
      this.setApproverCode(rs.getString("approverCode"));
      this.setHandler1Code(rs.getString("handler1Code"));
      this.setHandlerCode(rs.getString("handlerCode"));
      this.setOperatorCode(rs.getString("operatorCode"));
      this.setInputDate(rs.getDate("inputDate") + "");
      this.setInputTime(rs.getString("inputTime"));
      this.setModifyDate(rs.getDate("modifyDate") + "");
      this.setModifyTime(rs.getString("modifyTime"));
      this.setFlag(rs.getString("flag"));
      li_Return = 0;
    } else
      li_Return = 100;

    // The result set is closed after the row is copied, whether or not a row was found.
    rs.close();

    return li_Return;
  }

  /**
   * @param as_ReceiptNo
   * @return 0 成功，100 记录不存在
   * @throws Exception
   * 读取对象
   */
  public int getInfo(String as_ReceiptNo) throws Exception {
    // Opens a pool only for this read with no transaction, delegates to the pool form and passes
    // on its 0 or 100 result.
    int li_Return = 0;
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

    try {
      li_Return = this.getInfo(dbpool, as_ReceiptNo);
      dbpool.close();
    } catch (Exception ex) {
      dbpool.close();
      throw ex;
    } finally {
      dbpool.close();
    }

    return li_Return;
  }

  /**
   * @param dbpool
   * @param as_ReceiptNo
   * @return 0 成功，100 记录不存在
   * @throws Exception
   * 读取对象
   */
  public int getInfoForUpdate(DbPool dbpool, String as_ReceiptNo) throws Exception {
    // Same field mapping and the same 0 or 100 result as getInfo, but the query adds FOR UPDATE.
    int li_Return = 0;
    // FOR UPDATE locks the selected row for the rest of the caller's transaction, so this method
    // only has its locking effect when the given pool already has a transaction open; no form of
    // this method opens its own pool.
    String ls_SQL = " SELECT * FROM PrpJrefRec WHERE ReceiptNo='" + escapeQuotes(as_ReceiptNo) + "' FOR UPDATE";

    ResultSet rs = dbpool.query(ls_SQL);

    if (rs.next()) {
      this.setRiskCode(rs.getString("riskCode"));
      this.setReceiptNo(rs.getString("receiptNo"));
      this.setContractNo(rs.getString("contractNo"));
      this.setPolicyNo(rs.getString("policyNo"));
      this.setCertiType(rs.getString("certiType"));
      this.setCertiNo(rs.getString("certiNo"));
      this.setAppliCode(rs.getString("appliCode"));
      this.setAppliName(rs.getString("appliName"));
      this.setSerialNo("" + rs.getInt("serialNo"));
      this.setPayReason(rs.getString("payReason"));
      this.setCurrency1(rs.getString("currency1"));
      this.setPayFee("" + rs.getDouble("payFee"));
      this.setPayDate(rs.getDate("payDate") + "");
      this.setReceiptName(rs.getString("receiptName"));
      this.setPayWay(rs.getString("payWay"));
      this.setBankCode(rs.getString("bankCode"));
      this.setBankName(rs.getString("bankName"));
      this.setAccountName(rs.getString("accountName"));
      this.setAccountNo(rs.getString("accountNo"));
      this.setCheckNo(rs.getString("checkNo"));
      this.setInvoiceNo(rs.getString("invoiceNo"));
      this.setIdentifyType(rs.getString("identifyType"));
      this.setIdentifyNumber(rs.getString("identifyNumber"));
      this.setCurrency2(rs.getString("currency2"));
      this.setExchangeRate("" + rs.getDouble("exchangeRate"));
      this.setRealPayFee("" + rs.getDouble("realPayFee"));
      this.setRealPayDate(rs.getDate("realPayDate") + "");
      this.setBankOnTheWayFlag(rs.getString("bankOnTheWayFlag"));
      this.setBankTransferFlag(rs.getString("bankTransferFlag"));
      this.setRemark(rs.getString("remark"));
      this.setTransFlag(rs.getString("transFlag"));
      this.setTransDate(rs.getDate("transDate") + "");
      this.setTransTime(rs.getString("transTime"));
      this.setComCode(rs.getString("comCode"));
      this.setMakeCom(rs.getString("makeCom"));
      this.setAgentCode(rs.getString("agentCode"));
      this.setApproverCode(rs.getString("approverCode"));
      this.setHandler1Code(rs.getString("handler1Code"));
      this.setHandlerCode(rs.getString("handlerCode"));
      this.setOperatorCode(rs.getString("operatorCode"));
      this.setInputDate(rs.getDate("inputDate") + "");
      this.setInputTime(rs.getString("inputTime"));
      this.setModifyDate(rs.getDate("modifyDate") + "");
      this.setModifyTime(rs.getString("modifyTime"));
      this.setFlag(rs.getString("flag"));
      li_Return = 0;
    } else {
      li_Return = 100;
    }

    rs.close();

    return li_Return;
  }

  /**
   * open, fetch and close have empty bodies and do nothing when called.
   */
  public void open(String as_WhereClause) {
  };

  public void fetch(int index) {
  };

  public void close() {
  };

  /**
   * @param dbpool
   * @param as_Where
   * @throws Exception
   */
  public int getCount(DbPool dbpool, String as_Where) throws Exception {

    // Stays 0 when the query returns no row, so callers get 0 both for an empty count and for a
    // missing result.
    int li_Count = 0;

    // as_Where is appended after WHERE exactly as given, with no quote escaping, so the caller
    // must pass a complete condition such as Flag = '1' with its own literals already escaped; an
    // empty string leaves WHERE with nothing after it.
    String ls_SQL = " SELECT COUNT(*) FROM PrpJrefRec WHERE " + as_Where;

    ResultSet rs = dbpool.query(ls_SQL);

    if (rs.next()) {
      // Reads the first column of the single COUNT(*) row, the number of matching rows.
      li_Count = rs.getInt(1);
      rs.close();
    }

    return li_Count;
  }

  /**
   * @param as_Where
   * @throws Exception
   */
  public int getCount(String as_Where) throws Exception {
    // Opens its own pool, runs the count without a transaction and returns the number.
    int li_Count = 0;
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try {
      li_Count = this.getCount(dbpool, as_Where);
      dbpool.close();
    } catch (Exception ex) {
      dbpool.close();
      throw ex;
    } finally {
      dbpool.close();
    }
    return li_Count;
  }

  /**
   * @param as_WhereClause
   * @throws Exception 
   * @return Vector
   */
  public Vector findByConditions(String as_WhereClause) throws Exception, SQLException, NamingException {

    // Opens its own pool and returns the Vector from the pool form. Only SQLException and
    // NamingException have catch blocks, but any other exception still passes through finally, so
    // the pool is closed on every path.
    Vector vt = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try {
      vt = this.findByConditions(dbpool, as_WhereClause);
      dbpool.close();
    } catch (SQLException ex) {
      dbpool.close();
      throw ex;
    } catch (NamingException ex) {
      dbpool.close();
      throw ex;
    } finally {
      dbpool.close();
    }
    return vt;
  }

  /**
   * @param dbpool
   * @param as_WhereClause
   * @throws SQLException
   * @throws NamingException
   * @return Vector
   */
  public Vector findByConditions(DbPool dbpool, String as_WhereClause) throws SQLException,
      NamingException {

    PrpJrefRecSchema schema = null;
    Vector v = new Vector();
    // Despite the parameter name, the argument is run as the whole SQL statement, not joined to a
    // WHERE clause, so the caller passes a full SELECT. That SELECT must return every column read
    // below by name, or getString and the other getters throw SQLException.
    String ls_SQL = as_WhereClause;

    ResultSet rs = dbpool.query(ls_SQL);
    while (rs.next()) {
      // A new PrpJrefRecSchema is created per row so each Vector element is a separate record, and
      // the DBPrpJrefRec instance itself is left unchanged. An empty result gives an empty Vector,
      // not null.
      schema = new PrpJrefRecSchema();
      schema.setRiskCode(rs.getString("riskCode"));
      schema.setReceiptNo(rs.getString("receiptNo"));
      schema.setContractNo(rs.getString("contractNo"));
      schema.setPolicyNo(rs.getString("policyNo"));
      schema.setCertiType(rs.getString("certiType"));
      schema.setCertiNo(rs.getString("certiNo"));
      schema.setAppliCode(rs.getString("appliCode"));
      schema.setAppliName(rs.getString("appliName"));
      // Type conversions match getInfo: NULL numbers become "0" or "0.0", and NULL dates become
      // the text null.
      schema.setSerialNo("" + rs.getInt("serialNo"));
      schema.setPayReason(rs.getString("payReason"));
      schema.setCurrency1(rs.getString("currency1"));
      schema.setPayFee("" + rs.getDouble("payFee"));
      schema.setPayDate(rs.getDate("payDate") + "");
      schema.setReceiptName(rs.getString("receiptName"));
      schema.setPayWay(rs.getString("payWay"));
      schema.setBankCode(rs.getString("bankCode"));
      schema.setBankName(rs.getString("bankName"));
      schema.setAccountName(rs.getString("accountName"));
      schema.setAccountNo(rs.getString("accountNo"));
      schema.setCheckNo(rs.getString("checkNo"));
      schema.setInvoiceNo(rs.getString("invoiceNo"));
      schema.setIdentifyType(rs.getString("identifyType"));
      schema.setIdentifyNumber(rs.getString("identifyNumber"));
      schema.setCurrency2(rs.getString("currency2"));
      schema.setExchangeRate("" + rs.getDouble("exchangeRate"));
      schema.setRealPayFee("" + rs.getDouble("realPayFee"));
      schema.setRealPayDate(rs.getDate("realPayDate") + "");
      schema.setBankOnTheWayFlag(rs.getString("bankOnTheWayFlag"));
      schema.setBankTransferFlag(rs.getString("bankTransferFlag"));
      schema.setRemark(rs.getString("remark"));
      schema.setTransFlag(rs.getString("transFlag"));
      schema.setTransDate(rs.getDate("transDate") + "");
      schema.setTransTime(rs.getString("transTime"));
      schema.setComCode(rs.getString("comCode"));
      schema.setMakeCom(rs.getString("makeCom"));
      schema.setAgentCode(rs.getString("agentCode"));
      schema.setApproverCode(rs.getString("approverCode"));
      schema.setHandler1Code(rs.getString("handler1Code"));
      schema.setHandlerCode(rs.getString("handlerCode"));
      schema.setOperatorCode(rs.getString("operatorCode"));
      schema.setInputDate(rs.getDate("inputDate") + "");
      schema.setInputTime(rs.getString("inputTime"));
      schema.setModifyDate(rs.getDate("modifyDate") + "");
      schema.setModifyTime(rs.getString("modifyTime"));
      schema.setFlag(rs.getString("flag"));
      v.add(schema);
    }
    rs.close();
    return v;
  }
  
  /**
   * @param as_WhereClause
   * @throws Exception 
   * @return Vector
   */
  public Vector findRefSumByConditions(String as_WhereClause) throws Exception, SQLException, NamingException {

    // Same self-opened pool and close handling as findByConditions, delegating to the summary form
    // below.
    Vector vt = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try {
      vt = this.findRefSumByConditions(dbpool, as_WhereClause);
      dbpool.close();
    } catch (SQLException ex) {
      dbpool.close();
      throw ex;
    } catch (NamingException ex) {
      dbpool.close();
      throw ex;
    } finally {
      dbpool.close();
    }
    return vt;
  }

  /**
   * @param dbpool
   * @param as_WhereClause
   * @throws SQLException
   * @throws NamingException
   * @return Vector
   */
  public Vector findRefSumByConditions(DbPool dbpool, String as_WhereClause) throws SQLException,
      NamingException {
  
    PrpJrefRecSchema schema = null;
    Vector v = new Vector();
    // As in findByConditions, the argument is the complete SQL statement. Here it must return only
    // riskCode, payWay, currency2, realPayFee, realPayDate and operatorCode, so an aggregate query
    // has to alias its sum as realPayFee.
    String ls_SQL = as_WhereClause;
  
    ResultSet rs = dbpool.query(ls_SQL);
    while (rs.next()) {
      // Each row becomes a schema object with only these six fields set, and all other fields stay
      // at whatever the schema's constructor sets them to.
      schema = new PrpJrefRecSchema();
      schema.setRiskCode(rs.getString("riskCode"));
      schema.setPayWay(rs.getString("payWay"));
      schema.setCurrency2(rs.getString("currency2"));
      schema.setRealPayFee("" + rs.getDouble("realPayFee"));
      schema.setRealPayDate(rs.getDate("realPayDate") + "");
      schema.setOperatorCode(rs.getString("operatorCode"));
      v.add(schema);
    }
    rs.close();
    return v;
  }
  
  /**
   * main has an empty body; running the class directly does nothing.
   */
  public static void main(String[] args){

    
  }

}
