/*
 * Reads and writes rows of the PrpJXpayRefRec table on the connection named by the
 * PAYMENTDATASOURCE setting, using the inherited schema fields as the buffer for a single row.
 * Most operations come in pairs. One overload takes a caller's DbPool and only prepares, binds,
 * runs and closes its statement, leaving the transaction to the caller. The other opens its own
 * DbPool, calls the first, and closes the pool in a finally block; its writes are wrapped in begin
 * and commit and rolled back on failure. Single-row reads fill this object, while list queries
 * build one new schema object per row.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJXpayRefRecSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema class, so an instance is the record itself. insert and update take every
 * column value from its getters. getInfo, getInfoForUpdate and getTaxFeeInfoByAgentCode write
 * results back through its setters. No connection is kept in the object between calls: each method
 * either receives a pool or opens and closes its own.
 */
public class DBPrpJXpayRefRec extends PrpJXpayRefRecSchema {
    /**
     * A fixed serialization id, so Java serialization accepts instances as long as the fields stay
     * compatible, without relying on a computed id.
     */
    private static final long serialVersionUID = -1684167946040631096L;


    /**
     * Runs the caller's complete SELECT on a pool it opens itself and returns column 1 of the
     * first row as text. When the query yields no row, it returns the empty string. Any rows after
     * the first are ignored, and a NULL in that column gives null rather than the empty string.
     */
    public String queryLisceseno(String strSQL) throws Exception {
        // The empty-string default is what the caller receives when resultSet.next() is false.
        String linceseno = "";
        DbPool dbpool = new DbPool();

        try {
            // The open call sits inside the try, so a failure to open the data source still
            // reaches the catch block, which rolls back, closes and rethrows.
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                linceseno = resultSet.getString(1);
                resultSet.close();
            }
        } catch (Exception exception) {
            // Rolls back, closes, then rethrows the original exception unchanged, so the caller
            // sees the database error itself rather than a wrapper.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        } finally {
            // Runs both after success and after the catch block's rethrow, so the pool is closed
            // on every path out of the method.
            dbpool.close();
        }
        return linceseno;
    }

    /**
     * Follows the same pattern as queryLisceseno. It runs the supplied query on a fresh pool and
     * returns the first row's column 1 as text, or the empty string when there are no rows. Only
     * the position of the selected column matters, not its name.
     */
    public String queryApplliName(String strSQL) throws Exception {
        // The result stays "" unless a row is found; a NULL value in that row replaces it with
        // null.
        String appliName = "";

        DbPool dbpool = new DbPool();

        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                appliName = resultSet.getString(1);
                resultSet.close();
            }
        } catch (Exception exception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
        return appliName;
    }

    /**
     * Inserts one row built from this object's current field values, on the caller's pool and
     * inside the caller's transaction. It neither begins nor commits, so the row is durable only
     * once the caller commits. The column list, the 84 placeholders and the 84 binding calls below
     * must agree in order and in count. Adding a column means changing all three together;
     * otherwise values shift into the wrong columns or the statement fails on a count mismatch.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into PrpJXpayRefRec"
                        + "("
                        + " CertiType, " + " CertiNo, " + " CalcDate, "
                        + " PolicyNo, " + " SerialNo, " + " PayRefReason, "
                        + " PayRefTimes, " + " ClaimNo, " + " ClassCode, "
                        + " RiskCode, " + " ContractNo, " + " AppliCode, "
                        + " AppliName, " + " InsuredCode, " + " InsuredName, "
                        + " StartDate, " + " EndDate, " + " ValidDate, "
                        + " PayNo, " + " Currency1, " + " PlanFee, "
                        + " PlanDate, " + " ComCode, " + " MakeCom, "
                        + " AgentCode, " + " Handler1Code, " + " HandlerCode, "
                        + " UnderWriteDate, " + " CoinsFlag, " + " CoinsCode, "
                        + " CoinsName, " + " CoinsType, " + " OperateDate, "
                        + " OperatorCode, " + " OperateUnit, " + " Currency2, "
                        + " ExchangeRate, " + " wageFee, " + " medicalPerFee, "
                        + " endowmentperFee, " + " unemploymentperFee, "
                        + " seriousillnessperFee, "
                        + " socialsecuritynumperFee, " + " yearawardperFee, "
                        + " unionduesFee, " + " PayRefFee, " + " VisaCode, "
                        + " VisaName, " + " VisaSerialNo, " + " PrintDate, "
                        + " PrinterCode, " + " VisaHandler, " + " PayRefName, "
                        + " IdentifyType, " + " IdentifyNumber, "
                        + " Remark, " + " PayRefNo, " + " PayRefDate, "
                        + " HandlePayRefDate, " + " Flag, "
                        + " BusinessNature, " + " OthFlag, " + " TaxFee, "
                        + " CarNatureCode, " + " UseNatureCode, "
                        + " CarProperty, " + " CenterCode, " + " BranchCode, "
                        + " AccBookType, " + " AccBookCode, " + " YearMonth, "
                        + " VoucherNo, " + " PayComCode, " + " BusinessType, "
                        + " BusinessType1, " + " BusinessFee, "
                        + " personalFee, " + " constructionFee, "
                        + " educationFee, " + " payCommissionFlag, "
                        + " recoverySerialNo, "
                        + " payrefState, " 
                        + " payRefDatetime, "
                        + " chargeType "
                        + " ) "
                        + "values(" 
                        + "?,?,?,?,?,?,?,?,?,?," 
                        + "?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?," 
                        + "?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?," 
                        + "?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?)";
        // Every binding call that follows targets the statement prepared here, which stays open
        // until closePreparedStatement at the end of the method.
        dbpool.prepareStatement(strSQL);

        // JDBC placeholders are numbered from 1, so index starts at 1 and each setter
        // post-increments it. After the last binding it holds 85, one past the 84 placeholders.
        int index = 1;
        // Each getter supplies the value for the column in the same position of the column list:
        // CertiType first, CertiNo second, CalcDate third, and so on.
        dbpool.setString(index++, getCertiType());
        dbpool.setString(index++, getCertiNo());
        // Dates go through setDateTime, counters such as SerialNo and PayRefTimes through setInt,
        // and amounts through setDouble. The setter chosen for a column must match its SQL type.
        dbpool.setDateTime(index++, getCalcDate());
        dbpool.setString(index++, getPolicyNo());
        dbpool.setInt(index++, getSerialNo());
        dbpool.setString(index++, getPayRefReason());
        dbpool.setInt(index++, getPayRefTimes());
        dbpool.setString(index++, getClaimNo());
        dbpool.setString(index++, getClassCode());
        dbpool.setString(index++, getRiskCode());
        dbpool.setString(index++, getContractNo());
        dbpool.setString(index++, getAppliCode());
        dbpool.setString(index++, getAppliName());
        dbpool.setString(index++, getInsuredCode());
        dbpool.setString(index++, getInsuredName());
        dbpool.setDateTime(index++, getStartDate());
        dbpool.setDateTime(index++, getEndDate());
        dbpool.setDateTime(index++, getValidDate());
        dbpool.setInt(index++, getPayNo());
        dbpool.setString(index++, getCurrency1());
        // PlanFee is the first amount bound as a double. The fee columns from ExchangeRate through
        // PayRefFee follow the same pattern further down.
        dbpool.setDouble(index++, getPlanFee());
        dbpool.setDateTime(index++, getPlanDate());
        dbpool.setString(index++, getComCode());
        dbpool.setString(index++, getMakeCom());
        dbpool.setString(index++, getAgentCode());
        dbpool.setString(index++, getHandler1Code());
        dbpool.setString(index++, getHandlerCode());
        dbpool.setDateTime(index++, getUnderWriteDate());
        dbpool.setString(index++, getCoinsFlag());
        dbpool.setString(index++, getCoinsCode());
        dbpool.setString(index++, getCoinsName());
        dbpool.setString(index++, getCoinsType());
        dbpool.setDateTime(index++, getOperateDate());
        dbpool.setString(index++, getOperatorCode());
        dbpool.setString(index++, getOperateUnit());
        dbpool.setString(index++, getCurrency2());
        dbpool.setDouble(index++, getExchangeRate());
        dbpool.setDouble(index++, getWageFee());
        dbpool.setDouble(index++, getMedicalPerFee());
        dbpool.setDouble(index++, getEndowmentperFee());
        dbpool.setDouble(index++, getUnemploymentperFee());
        dbpool.setDouble(index++, getSeriousillnessperFee());
        dbpool.setDouble(index++, getSocialsecuritynumperFee());
        dbpool.setDouble(index++, getYearawardperFee());
        dbpool.setDouble(index++, getUnionduesFee());
        dbpool.setDouble(index++, getPayRefFee());
        dbpool.setString(index++, getVisaCode());
        dbpool.setString(index++, getVisaName());
        dbpool.setString(index++, getVisaSerialNo());
        dbpool.setDateTime(index++, getPrintDate());
        dbpool.setString(index++, getPrinterCode());
        dbpool.setString(index++, getVisaHandler());
        dbpool.setString(index++, getPayRefName());
        dbpool.setString(index++, getIdentifyType());
        dbpool.setString(index++, getIdentifyNumber());
        dbpool.setString(index++, getRemark());
        dbpool.setString(index++, getPayRefNo());
        dbpool.setDateTime(index++, getPayRefDate());
        dbpool.setDateTime(index++, getHandlePayRefDate());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getBusinessNature());
        dbpool.setString(index++, getOthFlag());
        dbpool.setDouble(index++, getTaxFee());
        dbpool.setString(index++, getCarNatureCode());
        dbpool.setString(index++, getUseNatureCode());
        // CarProperty is bound as a double even though its neighbours are codes. getInfoForUpdate
        // and findByConditions read it back with getDouble, while getInfo reads it with getString.
        dbpool.setDouble(index++, getCarProperty());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getVoucherNo());
        dbpool.setString(index++, getPayComCode());
        dbpool.setString(index++, getBusinessType());
        dbpool.setString(index++, getBusinessType1());
        dbpool.setDouble(index++, getBusinessFee());
        dbpool.setDouble(index++, getPersonalFee());
        dbpool.setDouble(index++, getConstructionFee());
        dbpool.setDouble(index++, getEducationFee());
        dbpool.setString(index++, getPayCommissionFlag());
        dbpool.setString(index++, getRecoverySerialNo());
        dbpool.setString(index++, getPayrefState());
        // PayRefDatetime is bound with setDateTime like the plain dates. It is the next-to-last
        // value, matching payRefDatetime near the end of the column list, just before chargeType.
        dbpool.setDateTime(index++, getPayRefDatetime());
        dbpool.setString(index++, getChargeType());
        // Executes the insert with all 84 values bound. closePreparedStatement runs only on the
        // success path; after a failure, the pool is cleaned up by whoever owns it.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Self-contained insert. It opens its own pool, runs insert(DbPool) in a transaction and
     * commits, so the row is committed before this method returns. On any failure it rolls back,
     * closes the pool and rethrows the original exception.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        // open runs before the try. If the data source cannot be opened, the exception leaves the
        // method directly, without the rollback or close in the handlers below.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The transaction starts before the insert, so the rollback in the catch block can
            // undo a partly applied statement.
            dbpool.beginTransaction();
            this.insert(dbpool);
            // The commit comes after the insert and before the pool is closed. On success, both
            // this close and the one in finally run.
            dbpool.commitTransaction();
            dbpool.close();
        }

        catch (Exception exception) {
            // Rollback precedes close, so nothing from the failed insert is left pending on the
            // connection when it is released.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * Deletes the rows matching all six key values, on the caller's pool and inside the caller's
     * transaction. SerialNo and PayRefTimes arrive as strings and are bound with setInt; CalcDate
     * is bound with setDateTime. If nothing matches, nothing is deleted and no error is raised.
     */
    public void delete(DbPool dbpool, String certiType, String certiNo,
                       String serialNo, String payRefReason, String payRefTimes, String calcDate) throws
            Exception {
        // The WHERE order here is CertiType, CertiNo, SerialNo, PayRefReason, CalcDate,
        // PayRefTimes. The binding calls follow this order, not the parameter order, in which
        // payRefTimes comes before calcDate.
        String strSQL = " Delete From PrpJXpayRefRec Where"
                        + " CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And CalcDate = ? And PayRefTimes = ?";

        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, certiType);
        dbpool.setString(index++, certiNo);
        dbpool.setInt(index++, serialNo);
        dbpool.setString(index++, payRefReason);
        // calcDate is bound fifth because the WHERE clause lists CalcDate before PayRefTimes.
        // Swapping these two setters would send a count into the date slot and a date into the
        // count slot.
        dbpool.setDateTime(index++, calcDate);
        dbpool.setInt(index++, payRefTimes);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens its own pool and runs the keyed delete in a transaction that it commits. On failure it
     * rolls back, closes and rethrows. The commit covers only this one delete.
     */
    public void delete(String certiType, String certiNo, String serialNo,
                       String payRefReason, String payRefTimes, String calcDate) throws Exception {
        DbPool dbpool = new DbPool();
        // As in insert(), opening happens before the try, so an open failure propagates without a
        // rollback.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.delete(dbpool, certiType, certiNo, serialNo, payRefReason, payRefTimes, calcDate);
            // The delete becomes permanent only here. An exception thrown before this point sends
            // control to the rollback.
            dbpool.commitTransaction();
            dbpool.close();
        }

        catch (Exception exception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * Rewrites every column of the row keyed by this object's CertiType, CertiNo, SerialNo,
     * PayRefReason, CalcDate and PayRefTimes, on the caller's pool and without committing. The key
     * columns also appear in the SET list, but they take the same getter values as the WHERE
     * clause, so this method cannot move a row to new key values. If no row matches, nothing
     * changes and no error is raised.
     */
    public void update(DbPool dbpool) throws Exception {
        // The statement has 90 placeholders: 84 in the SET list followed by 6 in the WHERE clause.
        // The bindings below fill them in exactly that order.
        String strSQL = " Update PrpJXpayRefRec Set"
                        + " CertiType =?, CalcDate = ?, CertiNo = ?, PolicyNo = ?, SerialNo = ?,"
                        + " PayRefReason = ?, PayRefTimes = ?, ClaimNo = ?, ClassCode = ?, RiskCode = ?,"
                        + " ContractNo = ?, AppliCode = ?, AppliName = ?, InsuredCode = ?, InsuredName = ?,"
                        + " StartDate = ?, EndDate = ?, ValidDate = ?, PayNo = ?, Currency1 = ?,"
                        + " PlanFee = ?, PlanDate = ?, ComCode = ?, MakeCom = ?, AgentCode = ?,"
                        + " Handler1Code = ?, HandlerCode = ?, UnderWriteDate = ?, CoinsFlag = ?, CoinsCode = ?,"
                        + " CoinsName = ?, CoinsType = ?, OperateDate = ?, OperatorCode = ?, OperateUnit = ?,"
                        + " Currency2 = ?, ExchangeRate = ?, wageFee = ?, medicalPerFee = ?, endowmentperFee = ?,"
                        + " unemploymentperFee = ?, seriousillnessperFee = ?, "
                        + " socialsecuritynumperFee = ?, yearawardperFee = ?, "
                        + " unionduesFee = ?, PayRefFee = ?, VisaCode = ?,"
                        + " VisaName = ?, VisaSerialNo = ?, PrintDate = ?, PrinterCode = ?, VisaHandler = ?,"
                        + " PayRefName = ?, IdentifyType = ?, IdentifyNumber = ?, Remark = ?,"
                        + " PayRefNo = ?, PayRefDate = ?, HandlePayRefDate = ?, Flag = ?,"
                        + " BusinessNature = ?, OthFlag = ?, TaxFee = ?, CarNatureCode = ?, UseNatureCode = ?,"
                        + " CarProperty = ?, CenterCode = ?, BranchCode = ?, AccBookType = ?, AccBookCode = ?,"
                        + " YearMonth = ?, VoucherNo = ?, PayComCode = ?, BusinessType = ?, BusinessType1 = ?,"
                        + " BusinessFee = ?, PersonalFee = ?, constructionFee = ?, educationFee = ?,"
                        + " payCommissionFlag = ?, recoverySerialNo = ?, "
                        + " payrefState = ?, "
                        + " payrefdatetime = ?, " 
                        + " chargeType = ? "
                        + " Where" 
                        + " CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And calcDate = ? And PayRefTimes = ? ";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        // Binding starts with the SET list, in its own column order. That order is not the same as
        // the insert's column order.
        dbpool.setString(index++, getCertiType());
        // The SET list names CalcDate second and CertiNo third, unlike insert, so getCalcDate is
        // bound before getCertiNo here. Copying the insert's binding order into this method would
        // swap those two values.
        dbpool.setDateTime(index++, getCalcDate());
        dbpool.setString(index++, getCertiNo());
        dbpool.setString(index++, getPolicyNo());
        dbpool.setInt(index++, getSerialNo());
        dbpool.setString(index++, getPayRefReason());
        dbpool.setInt(index++, getPayRefTimes());
        dbpool.setString(index++, getClaimNo());
        dbpool.setString(index++, getClassCode());
        dbpool.setString(index++, getRiskCode());
        dbpool.setString(index++, getContractNo());
        dbpool.setString(index++, getAppliCode());
        dbpool.setString(index++, getAppliName());
        dbpool.setString(index++, getInsuredCode());
        dbpool.setString(index++, getInsuredName());
        dbpool.setDateTime(index++, getStartDate());
        dbpool.setDateTime(index++, getEndDate());
        dbpool.setDateTime(index++, getValidDate());
        dbpool.setInt(index++, getPayNo());
        dbpool.setString(index++, getCurrency1());
        dbpool.setDouble(index++, getPlanFee());
        dbpool.setDateTime(index++, getPlanDate());
        dbpool.setString(index++, getComCode());
        dbpool.setString(index++, getMakeCom());
        dbpool.setString(index++, getAgentCode());
        dbpool.setString(index++, getHandler1Code());
        dbpool.setString(index++, getHandlerCode());
        dbpool.setDateTime(index++, getUnderWriteDate());
        dbpool.setString(index++, getCoinsFlag());
        dbpool.setString(index++, getCoinsCode());
        dbpool.setString(index++, getCoinsName());
        dbpool.setString(index++, getCoinsType());
        dbpool.setDateTime(index++, getOperateDate());
        dbpool.setString(index++, getOperatorCode());
        dbpool.setString(index++, getOperateUnit());
        dbpool.setString(index++, getCurrency2());
        dbpool.setDouble(index++, getExchangeRate());
        dbpool.setDouble(index++, getWageFee());
        dbpool.setDouble(index++, getMedicalPerFee());
        dbpool.setDouble(index++, getEndowmentperFee());
        dbpool.setDouble(index++, getUnemploymentperFee());
        dbpool.setDouble(index++, getSeriousillnessperFee());
        dbpool.setDouble(index++, getSocialsecuritynumperFee());
        dbpool.setDouble(index++, getYearawardperFee());
        dbpool.setDouble(index++, getUnionduesFee());
        dbpool.setDouble(index++, getPayRefFee());
        dbpool.setString(index++, getVisaCode());
        dbpool.setString(index++, getVisaName());
        dbpool.setString(index++, getVisaSerialNo());
        dbpool.setDateTime(index++, getPrintDate());
        dbpool.setString(index++, getPrinterCode());
        dbpool.setString(index++, getVisaHandler());
        dbpool.setString(index++, getPayRefName());
        dbpool.setString(index++, getIdentifyType());
        dbpool.setString(index++, getIdentifyNumber());
        dbpool.setString(index++, getRemark());
        dbpool.setString(index++, getPayRefNo());
        dbpool.setDateTime(index++, getPayRefDate());
        dbpool.setDateTime(index++, getHandlePayRefDate());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getBusinessNature());
        dbpool.setString(index++, getOthFlag());
        dbpool.setDouble(index++, getTaxFee());
        dbpool.setString(index++, getCarNatureCode());
        dbpool.setString(index++, getUseNatureCode());
        dbpool.setDouble(index++, getCarProperty());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getVoucherNo());
        dbpool.setString(index++, getPayComCode());
        dbpool.setString(index++, getBusinessType());
        dbpool.setString(index++, getBusinessType1());
        dbpool.setDouble(index++, getBusinessFee());
        dbpool.setDouble(index++, getPersonalFee());
        dbpool.setDouble(index++, getConstructionFee());
        dbpool.setDouble(index++, getEducationFee());
        dbpool.setString(index++, getPayCommissionFlag());
        dbpool.setString(index++, getRecoverySerialNo());
        dbpool.setString(index++, getPayrefState());
        dbpool.setDateTime(index++, getPayRefDatetime());
        // chargeType is the 84th and last SET value. Every binding after it belongs to the WHERE
        // clause.
        dbpool.setString(index++, getChargeType());
        // These six bindings fill the WHERE clause in its own order: CertiType, CertiNo, SerialNo,
        // PayRefReason, calcDate, PayRefTimes.
        dbpool.setString(index++, getCertiType());
        dbpool.setString(index++, getCertiNo());
        dbpool.setInt(index++, getSerialNo());
        dbpool.setString(index++, getPayRefReason());
        dbpool.setDateTime(index++, getCalcDate());
        dbpool.setInt(index++, getPayRefTimes());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs update(DbPool) in its own committed transaction on a fresh pool. On failure it rolls
     * back, closes and rethrows.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The transaction begins before the update, so a failed execute is rolled back in the
            // catch block rather than left half-applied.
            dbpool.beginTransaction();
            this.update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }

        catch (Exception exception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * Loads the row with the six given key values into this object and returns 0. When no row
     * matches, it returns 100 and leaves the fields untouched; if several rows match, only the
     * first is read. Values become strings through concatenation. A serialNo of 3 becomes "3", a
     * planFee of 150 becomes "150.0", and a NULL date becomes the text "null".
     */
    public int getInfo(DbPool dbpool, String certiType, String certiNo,
                       String serialNo, String payRefReason, String payRefTimes, String calcDate) throws
            Exception {
        // Starts at 0 and is overwritten on both branches below, so the only values returned are 0
        // (found) and 100 (not found).
        int intResult = 0;
        String strSQL = " Select * From PrpJXpayRefRec Where"
                        + " CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And CalcDate = ? And PayRefTimes = ? ";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, certiType);
        dbpool.setString(index++, certiNo);
        dbpool.setInt(index++, serialNo);
        dbpool.setString(index++, payRefReason);
        dbpool.setDateTime(index++, calcDate);
        dbpool.setInt(index++, payRefTimes);
        // Both the result set and the prepared statement are closed after the branch, whether or
        // not a row was found.
        ResultSet resultSet = dbpool.executePreparedQuery();
        // Only the first row is examined. Further matches, if the keys are not unique, are not
        // read.
        if (resultSet.next()) {
            this.setCertiType(resultSet.getString("certiType"));
            this.setCertiNo(resultSet.getString("certiNo"));
            // Concatenating "" with getDate gives the date's text form, or the text "null" when
            // the column is NULL.
            this.setCalcDate("" + resultSet.getDate("calcDate"));
            this.setPolicyNo(resultSet.getString("policyNo"));
            // Under JDBC, getInt returns 0 for a NULL column, so a NULL SerialNo arrives as "0"
            // rather than null. The same holds for PayRefTimes, and for getDouble amounts, which
            // become "0.0".
            this.setSerialNo(resultSet.getInt("serialNo") + "");
            this.setPayRefReason(resultSet.getString("payRefReason"));
            this.setPayRefTimes(resultSet.getInt("payRefTimes") + "");
            this.setClaimNo(resultSet.getString("claimNo"));
            this.setClassCode(resultSet.getString("classCode"));
            this.setRiskCode(resultSet.getString("riskCode"));
            this.setContractNo(resultSet.getString("contractNo"));
            this.setAppliCode(resultSet.getString("appliCode"));
            this.setAppliName(resultSet.getString("appliName"));
            this.setInsuredCode(resultSet.getString("insuredCode"));
            this.setInsuredName(resultSet.getString("insuredName"));
            this.setStartDate("" + resultSet.getDate("startDate"));
            this.setEndDate("" + resultSet.getDate("endDate"));
            this.setValidDate("" + resultSet.getDate("validDate"));
            // PayNo is read with getString here, although insert binds it with setInt.
            this.setPayNo(resultSet.getString("payNo"));
            this.setCurrency1(resultSet.getString("currency1"));
            this.setPlanFee(resultSet.getDouble("planFee") + "");
            this.setPlanDate("" + resultSet.getDate("planDate"));
            this.setComCode(resultSet.getString("comCode"));
            this.setMakeCom(resultSet.getString("makeCom"));
            this.setAgentCode(resultSet.getString("agentCode"));
            this.setHandler1Code(resultSet.getString("handler1Code"));
            this.setHandlerCode(resultSet.getString("handlerCode"));
            this.setUnderWriteDate("" + resultSet.getDate("underWriteDate"));
            this.setCoinsFlag(resultSet.getString("coinsFlag"));
            this.setCoinsCode(resultSet.getString("coinsCode"));
            this.setCoinsName(resultSet.getString("coinsName"));
            this.setCoinsType(resultSet.getString("coinsType"));
            this.setOperateDate("" + resultSet.getDate("operateDate"));
            this.setOperatorCode(resultSet.getString("operatorCode"));
            this.setOperateUnit(resultSet.getString("operateUnit"));
            this.setCurrency2(resultSet.getString("currency2"));
            this.setExchangeRate(resultSet.getDouble("exchangeRate") + "");
            this.setWageFee(resultSet.getDouble("wageFee") + "");
            this.setMedicalPerFee(resultSet.getDouble("medicalPerFee") + "");
            this.setEndowmentperFee(resultSet.getDouble("endowmentperFee") +
                                    "");
            this.setUnemploymentperFee(resultSet.getDouble("unemploymentperFee") +
                                       "");
            this.setSeriousillnessperFee(resultSet.getDouble(
                    "seriousillnessperFee") + "");
            this.setSocialsecuritynumperFee(resultSet.getDouble(
                    "socialsecuritynumperFee") + "");
            this.setYearawardperFee(resultSet.getDouble("yearawardperFee") +
                                    "");
            this.setUnionduesFee(resultSet.getDouble("unionduesFee") + "");
            this.setPayRefFee(resultSet.getDouble("payRefFee") + "");
            this.setVisaCode(resultSet.getString("visaCode"));
            this.setVisaName(resultSet.getString("visaName"));
            this.setVisaSerialNo(resultSet.getString("visaSerialNo"));
            this.setPrintDate("" + resultSet.getDate("printDate"));
            this.setPrinterCode(resultSet.getString("printerCode"));
            this.setVisaHandler(resultSet.getString("visaHandler"));
            this.setPayRefName(resultSet.getString("payRefName"));
            this.setIdentifyType(resultSet.getString("identifyType"));
            this.setIdentifyNumber(resultSet.getString("identifyNumber"));
            this.setRemark(resultSet.getString("remark"));
            this.setPayRefNo(resultSet.getString("payRefNo"));
            this.setPayRefDate("" + resultSet.getDate("payRefDate"));
            this.setHandlePayRefDate("" +
                                     resultSet.getDate("HandlePayRefDate"));
            this.setFlag(resultSet.getString("flag"));
            this.setBusinessNature(resultSet.getString("BusinessNature"));
            this.setOthFlag(resultSet.getString("OthFlag"));
            this.setTaxFee(resultSet.getDouble("TaxFee") + "");
            this.setCarNatureCode(resultSet.getString("CarNatureCode"));
            this.setUseNatureCode(resultSet.getString("UseNatureCode"));
            // CarProperty is read with getString here, so its text is the driver's rendering of
            // the column and a NULL stays null. getInfoForUpdate reads the same column with
            // getDouble instead.
            this.setCarProperty(resultSet.getString("CarProperty"));
            this.setCenterCode(resultSet.getString("CenterCode"));
            this.setBranchCode(resultSet.getString("BranchCode"));
            this.setAccBookType(resultSet.getString("AccBookType"));
            this.setAccBookCode(resultSet.getString("AccBookCode"));
            this.setYearMonth(resultSet.getString("YearMonth"));
            this.setVoucherNo(resultSet.getString("VoucherNo"));
            this.setPayComCode(resultSet.getString("PayComCode"));
            this.setBusinessType(resultSet.getString("BusinessType"));
            this.setBusinessType1(resultSet.getString("BusinessType1"));
            this.setBusinessFee(resultSet.getString("BusinessFee"));
            this.setPersonalFee(resultSet.getString("PersonalFee"));
            this.setConstructionFee(resultSet.getString("ConstructionFee"));
            this.setEducationFee(resultSet.getString("EducationFee"));
            this.setPayCommissionFlag(resultSet.getString("payCommissionFlag"));
            this.setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
            this.setPayrefState(resultSet.getString("payrefState"));
            // PayRefDatetime uses getTimestamp rather than getDate, so the time of day and the
            // fractional seconds are kept in its text.
            this.setPayRefDatetime("" + resultSet.getTimestamp("payrefdatetime"));
            this.setChargeType(resultSet.getString("chargeType"));
            intResult = 0;
        } else {
            // 100 marks a missing row. None of this object's setters has been called when this
            // branch is taken.
            intResult = 100;
        }
        // The result set is closed before the statement that produced it.
        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * Runs the same keyed SELECT as getInfo on the caller's pool and copies the row into this
     * object. It returns 0 when a row is found and 100 otherwise. The mapping matches getInfo
     * except for CarProperty, which is read as a double and then turned into text.
     */
    public int getInfoForUpdate(DbPool dbpool, String certiType, String certiNo,
                                String serialNo, String payRefReason, String payRefTimes, String calcDate) throws
            Exception {
        int intResult = 0;
        String strSQL = " Select * From PrpJXpayRefRec Where"
                        + " CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And CalcDate = ? And PayRefTimes = ?";
        // The bindings follow the WHERE order, with CalcDate fifth and PayRefTimes sixth, as in
        // getInfo.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, certiType);
        dbpool.setString(index++, certiNo);
        dbpool.setInt(index++, serialNo);
        dbpool.setString(index++, payRefReason);
        dbpool.setDateTime(index++, calcDate);
        dbpool.setInt(index++, payRefTimes);
        ResultSet resultSet = dbpool.executePreparedQuery();
        if (resultSet.next()) {
            this.setCertiType(resultSet.getString("certiType"));
            this.setCertiNo(resultSet.getString("certiNo"));
            // A NULL calcDate yields the text "null" here, exactly as in getInfo.
            this.setCalcDate("" + resultSet.getDate("calcDate"));
            this.setPolicyNo(resultSet.getString("policyNo"));
            this.setSerialNo(resultSet.getInt("serialNo") + "");
            this.setPayRefReason(resultSet.getString("payRefReason"));
            this.setPayRefTimes(resultSet.getInt("payRefTimes") + "");
            this.setClaimNo(resultSet.getString("claimNo"));
            this.setClassCode(resultSet.getString("classCode"));
            this.setRiskCode(resultSet.getString("riskCode"));
            this.setContractNo(resultSet.getString("contractNo"));
            this.setAppliCode(resultSet.getString("appliCode"));
            this.setAppliName(resultSet.getString("appliName"));
            this.setInsuredCode(resultSet.getString("insuredCode"));
            this.setInsuredName(resultSet.getString("insuredName"));
            this.setStartDate("" + resultSet.getDate("startDate"));
            this.setEndDate("" + resultSet.getDate("endDate"));
            this.setValidDate("" + resultSet.getDate("validDate"));
            this.setPayNo(resultSet.getString("payNo"));
            this.setCurrency1(resultSet.getString("currency1"));
            this.setPlanFee(resultSet.getDouble("planFee") + "");
            this.setPlanDate("" + resultSet.getDate("planDate"));
            this.setComCode(resultSet.getString("comCode"));
            this.setMakeCom(resultSet.getString("makeCom"));
            this.setAgentCode(resultSet.getString("agentCode"));
            this.setHandler1Code(resultSet.getString("handler1Code"));
            this.setHandlerCode(resultSet.getString("handlerCode"));
            this.setUnderWriteDate("" + resultSet.getDate("underWriteDate"));
            this.setCoinsFlag(resultSet.getString("coinsFlag"));
            this.setCoinsCode(resultSet.getString("coinsCode"));
            this.setCoinsName(resultSet.getString("coinsName"));
            this.setCoinsType(resultSet.getString("coinsType"));
            this.setOperateDate("" + resultSet.getDate("operateDate"));
            this.setOperatorCode(resultSet.getString("operatorCode"));
            this.setOperateUnit(resultSet.getString("operateUnit"));
            this.setCurrency2(resultSet.getString("currency2"));
            this.setExchangeRate(resultSet.getDouble("exchangeRate") + "");
            this.setWageFee(resultSet.getDouble("wageFee") + "");
            this.setMedicalPerFee(resultSet.getDouble("medicalPerFee") + "");
            this.setEndowmentperFee(resultSet.getDouble("endowmentperFee") +
                                    "");
            this.setUnemploymentperFee(resultSet.getDouble("unemploymentperFee") +
                                       "");
            this.setSeriousillnessperFee(resultSet.getDouble(
                    "seriousillnessperFee") + "");
            this.setSocialsecuritynumperFee(resultSet.getDouble(
                    "socialsecuritynumperFee") + "");
            this.setYearawardperFee(resultSet.getDouble("yearawardperFee") +
                                    "");
            this.setUnionduesFee(resultSet.getDouble("unionduesFee") + "");
            this.setPayRefFee(resultSet.getDouble("payRefFee") + "");
            this.setVisaCode(resultSet.getString("visaCode"));
            this.setVisaName(resultSet.getString("visaName"));
            this.setVisaSerialNo(resultSet.getString("visaSerialNo"));
            this.setPrintDate("" + resultSet.getDate("printDate"));
            this.setPrinterCode(resultSet.getString("printerCode"));
            this.setVisaHandler(resultSet.getString("visaHandler"));
            this.setPayRefName(resultSet.getString("payRefName"));
            this.setIdentifyType(resultSet.getString("identifyType"));
            this.setIdentifyNumber(resultSet.getString("identifyNumber"));
            this.setRemark(resultSet.getString("remark"));
            this.setPayRefNo(resultSet.getString("payRefNo"));
            this.setPayRefDate("" + resultSet.getDate("payRefDate"));
            this.setHandlePayRefDate("" +
                                     resultSet.getDate("HandlePayRefDate"));
            this.setFlag(resultSet.getString("flag"));
            this.setBusinessNature(resultSet.getString("BusinessNature"));
            this.setOthFlag(resultSet.getString("OthFlag"));
            this.setTaxFee(resultSet.getDouble("TaxFee") + "");
            this.setCarNatureCode(resultSet.getString("CarNatureCode"));
            this.setUseNatureCode(resultSet.getString("UseNatureCode"));
            // Because getDouble is used, a NULL CarProperty becomes "0.0" and a stored 2 becomes
            // "2.0".
            this.setCarProperty(resultSet.getDouble("CarProperty") + "");
            this.setCenterCode(resultSet.getString("CenterCode"));
            this.setBranchCode(resultSet.getString("BranchCode"));
            this.setAccBookType(resultSet.getString("AccBookType"));
            this.setAccBookCode(resultSet.getString("AccBookCode"));
            this.setYearMonth(resultSet.getString("YearMonth"));
            this.setVoucherNo(resultSet.getString("VoucherNo"));
            this.setPayComCode(resultSet.getString("PayComCode"));
            this.setBusinessType(resultSet.getString("BusinessType"));
            this.setBusinessType1(resultSet.getString("BusinessType1"));
            this.setBusinessFee(resultSet.getString("BusinessFee"));
            this.setPersonalFee(resultSet.getString("PersonalFee"));
            this.setConstructionFee(resultSet.getString("ConstructionFee"));
            this.setEducationFee(resultSet.getString("EducationFee"));
            this.setPayCommissionFlag(resultSet.getString("payCommissionFlag"));
            this.setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
            this.setPayrefState(resultSet.getString("payrefState"));
            this.setPayRefDatetime("" + resultSet.getTimestamp("payrefdatetime"));
            this.setChargeType(resultSet.getString("chargeType"));
            intResult = 0;
        } else {
            // Not found: this object's fields keep whatever values they held before the call.
            intResult = 100;
        }
        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * Opens its own pool, delegates to getInfo(DbPool, ...) and returns its 0 or 100 code. No
     * transaction is started because the call only reads. The pool is closed in finally on every
     * path.
     */
    public int getInfo(String certiType, String certiNo, String serialNo,
                       String payRefReason, String payRefTimes, String calcDate) throws
            Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // Delegates with the same parameter order. The DbPool overload, not this wrapper,
            // binds the values in WHERE order.
            intResult = getInfo(dbpool, certiType, certiNo, serialNo, payRefReason, payRefTimes, calcDate);
            dbpool.close();
        } catch (Exception exception) {
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
        return intResult;
    }

    /**
     * open, fetch and close have empty bodies: they touch no pool and change no field. Every real
     * connection in this class is opened and closed inside the individual methods.
     */
    public void open(String strSQL) {}

    public void fetch(int index) {}

    public void close() {}

    /**
     * Counts PrpJXpayRefRec rows that satisfy a WHERE fragment, on the caller's pool. COUNT(*)
     * always yields exactly one row, so the 0 default is returned only if no row is read at all.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        // The fragment passes through SqlUtils.getWherePartForGetCount, and the returned text is
        // appended after WHERE as plain SQL.
        String strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);
        String strSQL = " SELECT COUNT(*) FROM PrpJXpayRefRec WHERE " +
                        strWhere1;
        // dbpool.query runs the text directly, without placeholders, so any values in the
        // condition must already be literals in the fragment.
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            // The count comes from column 1 of the single aggregate row.
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Opens its own pool, delegates to getCount(DbPool, ...) and closes the pool in finally. It
     * only reads, so no transaction is involved.
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception exception) {
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * Reads the rule value for systemcode payment and paramcode PAYCOUNTLIMIT from
     * utiplatconfigrule and returns it as text. With no such row it returns the default "10000".
     * If several rows match, the first one returned is used, and a NULL rule comes back as null
     * rather than the default.
     */
    public String getPayCountLimit() throws Exception {
        String payCountLimit = "10000";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            String strSQL =
                    " select t.rule from utiplatconfigrule t where t.systemcode = 'payment' and t.paramcode = 'PAYCOUNTLIMIT' ";
            // The query is fixed text with no parameters, so it runs through dbpool.query rather
            // than a prepared statement.
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                payCountLimit = resultSet.getString(1);
                resultSet.close();
            }
            resultSet.close();
        } catch (Exception exception) {
            dbpool.close();
            throw exception;
        } finally {
            // The finally block closes the pool after both the normal and the exceptional path.
            if (dbpool != null) {
                dbpool.close();
            }
        }
        return payCountLimit;
    }

    /**
     * Identical to getPayCountLimit except that it reads paramcode PAYCOUNTLIMIT210. It falls back
     * to the same "10000" default when the row is missing.
     */
    public String getPayCountLimit210() throws Exception {
        String payCountLimit = "10000";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            String strSQL =
                    " select t.rule from utiplatconfigrule t where t.systemcode = 'payment' and t.paramcode = 'PAYCOUNTLIMIT210' ";
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                payCountLimit = resultSet.getString(1);
                resultSet.close();
            }
            resultSet.close();
        } catch (Exception exception) {
            dbpool.close();
            throw exception;
        } finally {
            if (dbpool != null) {
                dbpool.close();
            }
        }
        return payCountLimit;
    }

    /**
     * Counts distinct visaSerialno values rather than rows, so several rows sharing one serial
     * number count once. For example, rows with serials A, A and B give 2. COUNT(DISTINCT) skips
     * NULL serials, so rows without one add nothing.
     */
    public int getCommCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        // Uses the same SqlUtils preprocessing of the condition as getCount.
        String strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);
        String strSQL = " SELECT COUNT(distinct visaSerialno) FROM PrpJXpayRefRec WHERE " +
                        strWhere1;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Opens its own pool, delegates to getCommCount(DbPool, ...) and closes the pool in finally.
     */
    public int getCommCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intCount = getCommCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception exception) {
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * Runs a full caller-written query on its own pool and returns one schema object per row. Only
     * SQLException and NamingException have their own handlers. Any other exception from the inner
     * call still passes through finally, which closes the pool.
     */
    public Vector findByConditions(String strSQL) throws Exception,
            SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The returned Vector replaces the empty one created above, so an empty result still
            // yields an empty, non-null Vector.
            vector = this.findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Maps each row of the caller's query to a new PrpJXpayRefRecSchema, keeping the query's row
     * order in the Vector. An empty result gives an empty Vector. The query must return every
     * column read below by name, including payrefdatetime and chargeType, or the getter for a
     * missing column throws SQLException. This object's own fields are not touched.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            // A fresh schema object per row, so entries in the Vector never share state. The same
            // variable is reused only as a reference.
            iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
            iPrpJXpayRefRecSchema.setCertiType(resultSet.getString("certiType"));
            iPrpJXpayRefRecSchema.setCertiNo(resultSet.getString("certiNo"));
            iPrpJXpayRefRecSchema.setCalcDate("" + resultSet.getDate("calcDate"));
            iPrpJXpayRefRecSchema.setPolicyNo(resultSet.getString("policyNo"));
            // serialNo and payRefTimes go through getInt, so NULL reads as "0". planFee and the
            // other amounts go through getDouble, so a stored 100 becomes "100.0".
            iPrpJXpayRefRecSchema.setSerialNo(resultSet.getInt("serialNo") + "");
            iPrpJXpayRefRecSchema.setPayRefReason(resultSet.getString(
                    "payRefReason"));
            iPrpJXpayRefRecSchema.setPayRefTimes(resultSet.getInt(
                    "payRefTimes") + "");
            iPrpJXpayRefRecSchema.setClaimNo(resultSet.getString("claimNo"));
            iPrpJXpayRefRecSchema.setClassCode(resultSet.getString("classCode"));
            iPrpJXpayRefRecSchema.setRiskCode(resultSet.getString("riskCode"));
            iPrpJXpayRefRecSchema.setContractNo(resultSet.getString(
                    "contractNo"));
            iPrpJXpayRefRecSchema.setAppliCode(resultSet.getString("appliCode"));
            iPrpJXpayRefRecSchema.setAppliName(resultSet.getString("appliName"));
            iPrpJXpayRefRecSchema.setInsuredCode(resultSet.getString(
                    "insuredCode"));
            iPrpJXpayRefRecSchema.setInsuredName(resultSet.getString(
                    "insuredName"));
            iPrpJXpayRefRecSchema.setStartDate("" + resultSet.getDate("startDate"));
            iPrpJXpayRefRecSchema.setEndDate("" + resultSet.getDate("endDate"));
            iPrpJXpayRefRecSchema.setValidDate("" + resultSet.getDate("validDate"));
            iPrpJXpayRefRecSchema.setPayNo(resultSet.getString("payNo"));
            iPrpJXpayRefRecSchema.setCurrency1(resultSet.getString("currency1"));
            iPrpJXpayRefRecSchema.setPlanFee(resultSet.getDouble("planFee") +
                                             "");
            iPrpJXpayRefRecSchema.setPlanDate("" + resultSet.getDate("planDate"));
            iPrpJXpayRefRecSchema.setComCode(resultSet.getString("comCode"));
            iPrpJXpayRefRecSchema.setMakeCom(resultSet.getString("makeCom"));
            iPrpJXpayRefRecSchema.setAgentCode(resultSet.getString("agentCode"));
            iPrpJXpayRefRecSchema.setHandler1Code(resultSet.getString(
                    "handler1Code"));
            iPrpJXpayRefRecSchema.setHandlerCode(resultSet.getString(
                    "handlerCode"));
            iPrpJXpayRefRecSchema.setUnderWriteDate("" +
                    resultSet.getDate("underWriteDate"));
            iPrpJXpayRefRecSchema.setCoinsFlag(resultSet.getString("coinsFlag"));
            iPrpJXpayRefRecSchema.setCoinsCode(resultSet.getString("coinsCode"));
            iPrpJXpayRefRecSchema.setCoinsName(resultSet.getString("coinsName"));
            iPrpJXpayRefRecSchema.setCoinsType(resultSet.getString("coinsType"));
            iPrpJXpayRefRecSchema.setOperateDate("" + resultSet.getDate("operateDate"));
            iPrpJXpayRefRecSchema.setOperatorCode(resultSet.getString(
                    "operatorCode"));
            iPrpJXpayRefRecSchema.setOperateUnit(resultSet.getString(
                    "operateUnit"));
            iPrpJXpayRefRecSchema.setCurrency2(resultSet.getString("currency2"));
            iPrpJXpayRefRecSchema.setExchangeRate(resultSet.getDouble(
                    "exchangeRate") + "");
            iPrpJXpayRefRecSchema.setWageFee(resultSet.getDouble("wageFee") +
                                             "");
            iPrpJXpayRefRecSchema.setMedicalPerFee(resultSet.getDouble(
                    "medicalPerFee") + "");
            iPrpJXpayRefRecSchema.setEndowmentperFee(resultSet.getDouble(
                    "endowmentperFee") + "");
            iPrpJXpayRefRecSchema.setUnemploymentperFee(resultSet.getDouble(
                    "unemploymentperFee") + "");
            iPrpJXpayRefRecSchema.setSeriousillnessperFee(resultSet.getDouble(
                    "seriousillnessperFee") + "");
            iPrpJXpayRefRecSchema.setSocialsecuritynumperFee(resultSet.getDouble(
                    "socialsecuritynumperFee") + "");
            iPrpJXpayRefRecSchema.setYearawardperFee(resultSet.getDouble(
                    "yearawardperFee") + "");
            iPrpJXpayRefRecSchema.setUnionduesFee(resultSet.getDouble(
                    "unionduesFee") + "");
            iPrpJXpayRefRecSchema.setPayRefFee(resultSet.getDouble("payRefFee") +
                                               "");
            iPrpJXpayRefRecSchema.setVisaCode(resultSet.getString("visaCode"));
            iPrpJXpayRefRecSchema.setVisaName(resultSet.getString("visaName"));
            iPrpJXpayRefRecSchema.setVisaSerialNo(resultSet.getString(
                    "visaSerialNo"));
            iPrpJXpayRefRecSchema.setPrintDate("" + resultSet.getDate("printDate"));
            iPrpJXpayRefRecSchema.setPrinterCode(resultSet.getString(
                    "printerCode"));
            iPrpJXpayRefRecSchema.setVisaHandler(resultSet.getString(
                    "visaHandler"));
            iPrpJXpayRefRecSchema.setPayRefName(resultSet.getString(
                    "payRefName"));
            iPrpJXpayRefRecSchema.setIdentifyType(resultSet.getString(
                    "identifyType"));
            iPrpJXpayRefRecSchema.setIdentifyNumber(resultSet.getString(
                    "identifyNumber"));
            iPrpJXpayRefRecSchema.setRemark(resultSet.getString("remark"));
            iPrpJXpayRefRecSchema.setPayRefNo(resultSet.getString("payRefNo"));
            iPrpJXpayRefRecSchema.setPayRefDate("" + resultSet.getDate("payRefDate"));
            iPrpJXpayRefRecSchema.setHandlePayRefDate("" +
                    resultSet.getDate("HandlePayRefDate"));
            iPrpJXpayRefRecSchema.setFlag(resultSet.getString("flag"));
            iPrpJXpayRefRecSchema.setBusinessNature(resultSet.getString(
                    "BusinessNature"));
            iPrpJXpayRefRecSchema.setOthFlag(resultSet.getString("OthFlag"));
            iPrpJXpayRefRecSchema.setTaxFee(resultSet.getDouble("TaxFee") + "");
            iPrpJXpayRefRecSchema.setCarNatureCode(resultSet.getString(
                    "CarNatureCode"));
            iPrpJXpayRefRecSchema.setUseNatureCode(resultSet.getString(
                    "UseNatureCode"));
            iPrpJXpayRefRecSchema.setCarProperty(resultSet.getDouble(
                    "CarProperty") + "");
            iPrpJXpayRefRecSchema.setCenterCode(resultSet.getString(
                    "CenterCode"));
            iPrpJXpayRefRecSchema.setBranchCode(resultSet.getString(
                    "BranchCode"));
            iPrpJXpayRefRecSchema.setAccBookType(resultSet.getString(
                    "AccBookType"));
            iPrpJXpayRefRecSchema.setAccBookCode(resultSet.getString(
                    "AccBookCode"));
            iPrpJXpayRefRecSchema.setYearMonth(resultSet.getString("YearMonth"));
            iPrpJXpayRefRecSchema.setVoucherNo(resultSet.getString("VoucherNo"));
            iPrpJXpayRefRecSchema.setPayComCode(resultSet.getString(
                    "PayComCode"));
            iPrpJXpayRefRecSchema.setBusinessType(resultSet.getString(
                    "BusinessType"));
            iPrpJXpayRefRecSchema.setBusinessType1(resultSet.getString(
                    "BusinessType1"));
            iPrpJXpayRefRecSchema.setBusinessFee(resultSet.getString(
                    "BusinessFee"));
            iPrpJXpayRefRecSchema.setPersonalFee(resultSet.getString(
                    "PersonalFee"));
            iPrpJXpayRefRecSchema.setConstructionFee(resultSet.getString(
                    "ConstructionFee"));
            iPrpJXpayRefRecSchema.setEducationFee(resultSet.getString(
                    "EducationFee"));
            iPrpJXpayRefRecSchema.setPayCommissionFlag(resultSet.getString(
                    "payCommissionFlag"));
            iPrpJXpayRefRecSchema.setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
            iPrpJXpayRefRecSchema.setPayrefState(resultSet.getString("payrefState"));
            iPrpJXpayRefRecSchema.setPayRefDatetime("" + resultSet.getTimestamp("payrefdatetime"));
            iPrpJXpayRefRecSchema.setChargeType(resultSet.getString("chargeType"));
            // The object is appended after all its fields are set, so the Vector holds only
            // complete rows.
            vector.add(iPrpJXpayRefRecSchema);
        }
        resultSet.close();
        return vector;
    }

    /**
     * Computes the next PayRefTimes for the record identified by CertiType, CertiNo, SerialNo,
     * CalcDate and PayRefReason in iSchema, as the current maximum plus one. MAX over no rows
     * still returns one row holding NULL, and getInt reads that as 0, so the first record gets 1.
     * With existing values 1, 2 and 3 the result is 4.
     */
    public int getPayRefTimes(DbPool dbpool, PrpJXpayRefRecSchema iSchema) throws
            Exception {
        String strSQL = "";
        // This WHERE clause lists CalcDate before PayRefReason, and the bindings below follow that
        // order.
        strSQL = "SELECT MAX(PayRefTimes) FROM PrpJXpayRefRec "
                 + "WHERE CertiType=? "
                 + "AND CertiNo=? "
                 + "AND SerialNo=? "
                 + "AND CalcDate=? "
                 + "AND PayRefReason=?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, iSchema.getCertiType());
        dbpool.setString(index++, iSchema.getCertiNo());
        dbpool.setInt(index++, iSchema.getSerialNo());
        dbpool.setDateTime(index++, iSchema.getCalcDate());
        dbpool.setString(index++, iSchema.getPayRefReason());
        // The default of 1 is used only if the query returns no row. The empty-table case is
        // handled by getInt turning NULL into 0, followed by the increment.
        int intPayRefTimes = 1;
        ResultSet resultSet = dbpool.executePreparedQuery();
        if (resultSet.next()) {
            // Reads MAX(PayRefTimes). The increment on the next line turns it into the next free
            // value.
            intPayRefTimes = resultSet.getInt(1);
            intPayRefTimes++;
        }
        resultSet.close();
        dbpool.closePreparedStatement();
        return intPayRefTimes;
    }

    /**
     * Totals commission figures for one agent, print-date range and operating unit, and stores
     * them in this object's PayRefFee, TaxFee, BusinessFee, PersonalFee, ConstructionFee and
     * EducationFee. Both halves of the UNION ALL take rows with certitype 'S' and visacode
     * 'COMMISSION'. The first half sums the tax and fee columns and contributes 0 as payreffee.
     * The second sums payreffee alone and leaves out rows whose policy has a prpcmain row with
     * riskcode '0907' and 'YAB1' at characters 2 to 5 of contractno.
     */
    public void getTaxFeeInfoByAgentCode(DbPool dbpool, String agentCode,
                                         String strStartDate, String strEndDate, String strCenterCode) throws
            Exception, SQLException, NamingException {
        String strSQL = "";

        // The outer query adds the two halves column by column. Each outer column pairs a real sum
        // from one half with a literal 0 from the other.
        strSQL = " Select sum(payreffee) as payreffee, sum(taxfee) as taxfee,"
                 + "sum(businessfee) as businessfee, sum(personalfee) as personalfee, sum(constructionfee) as constructionfee, sum(educationfee) as educationfee "
                 + " From ( Select 0 as payreffee, sum(taxfee) as taxfee,"
                 + "sum(businessfee) as businessfee, sum(personalfee) as personalfee, sum(constructionfee) as constructionfee, sum(educationfee) as educationfee "
                 + " From PrpJXpayRefRec Where Agentcode = ? "
                 + " And certitype = 'S' And Printdate Between ? And ? and visacode='COMMISSION' "
                 +" And operateunit=? "
                 + " union all "
                 + " Select sum(payreffee) as payreffee,"
                 + " 0 as taxfee,"
                 + " 0 as businessfee,"
                 + " 0 as personalfee,"
                 + " 0 as constructionfee,"
                 + " 0 as educationfee "
                 + " From PrpJXpayRefRec Where not exists("
                 + " \tselect 1 from prpcmain cm where cm.policyno=PrpJXpayRefRec.policyno"
                 + "\t\tand substr(cm.contractno,2,4)='YAB1'"
                 + "\t\tand cm.contractNo is not null"
                 + "\t\tand cm.riskcode='0907'"
                 + " )"

                 + " And Agentcode = ? "
                 + " And certitype = 'S' And Printdate Between ? And ? and visacode='COMMISSION' "
                 +" And operateunit=?"
                 + " )";
        
        // There are eight placeholders: agent code, start date, end date and operating unit, once
        // for each half of the union, bound below in that order.
        dbpool.prepareStatement(strSQL);
        // Writes the SQL text, with its placeholders rather than the bound values, to standard
        // error on every call.
        System.err.println(strSQL);
        int index = 1;
        dbpool.setString(index++, agentCode);
        // Printdate BETWEEN includes both end points. The date strings go through setDateTime, so
        // they must be in a form that setter accepts.
        dbpool.setDateTime(index++, strStartDate);
        dbpool.setDateTime(index++, strEndDate);
        dbpool.setString(index++, strCenterCode);
        // The second half repeats the same four values in the same order, matching its Agentcode,
        // Printdate range and operateunit placeholders.
        dbpool.setString(index++, agentCode);
        dbpool.setDateTime(index++, strStartDate);
        dbpool.setDateTime(index++, strEndDate);
        dbpool.setString(index++, strCenterCode);

        ResultSet resultSet = dbpool.executePreparedQuery();
        // Each half is an aggregate without GROUP BY, so it always yields one row, and SUM skips
        // NULLs. With no matching rows, every outer sum therefore combines a NULL with a 0 and
        // comes back as 0 rather than null.
        if (resultSet.next()) {
            agentCode = resultSet.getString(1);
            this.setPayRefFee(resultSet.getString("payreffee"));
            this.setTaxFee(resultSet.getString("taxfee"));
            this.setBusinessFee(resultSet.getString("businessfee"));
            this.setPersonalFee(resultSet.getString("personalfee"));
            this.setConstructionFee(resultSet.getString("constructionfee"));
            this.setEducationFee(resultSet.getString("educationfee"));
        }
        // Result set and statement are closed once the single row has been copied.
        resultSet.close();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens its own pool, fills this object's fee fields through the DbPool overload and closes
     * the pool. No transaction is started because the query only reads. Each exception type is
     * closed over and rethrown unchanged.
     */
    public void getTaxFeeInfoByAgentCode(String agentCode, String strStartDate,
                                         String strEndDate, String strCenterCode) throws
            Exception, SQLException, NamingException {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            this.getTaxFeeInfoByAgentCode(dbpool, agentCode, strStartDate, strEndDate, strCenterCode);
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
     * Sums PayRefFee over rows matching the caller's condition. The condition is appended after
     * WHERE and prepared with no placeholders, so it must carry literal values. SUM over no rows
     * is NULL, which getDouble returns as 0, so an empty match gives 0.0.
     */
    public double getPayRefFeeT(DbPool dbpool, String conditions) throws
            Exception {
        String strSQL = "";
        strSQL = "SELECT SUM(PayRefFee) from PrpJXpayRefRec Where "
                 + conditions;
        double payRefFeeT = 0;
        dbpool.prepareStatement(strSQL);
        // The statement has no parameters to bind, so it executes straight after preparation.
        ResultSet resultSet = dbpool.executePreparedQuery();
        if (resultSet.next()) {
            payRefFeeT = resultSet.getDouble(1);
        }
        resultSet.close();
        dbpool.closePreparedStatement();
        return payRefFeeT;
    }

    /**
     * Opens its own pool, runs the check through the DbPool overload and closes the pool in
     * finally. The catch blocks close and rethrow each exception type unchanged.
     */
    public boolean isRelatedYAB1(String certiNo) throws Exception {
        boolean isRelated = false;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            isRelated = this.isRelatedYAB1(dbpool, certiNo);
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
        return isRelated;
    }

    /**
     * Returns true when at least one PrpJXpayRefRec row with the given certino shares its policyno
     * with a prpcmain row whose non-null contractno has 'YAB1' at characters 2 to 5. For example,
     * a contractno of XYAB1... matches, while YAB1... does not, because substr starts at position
     * 2. Only existence is checked; the selected constant 1 is never read.
     */
    public boolean isRelatedYAB1(DbPool dbpool, String certiNo) throws
            Exception {
        boolean isRelated = false;
        String strSQL = "select 1 "
                        + "From prpcmain cm,"
                        + "\tPrpJXpayRefRec cc "
                        + "Where cm.policyno=cc.policyno "
                        + "And substr(cm.contractno,2,4)='YAB1' "
                        + "And cm.contractno Is Not Null "
                        + "And cc.certino=?";

        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, certiNo);
        ResultSet rs = dbpool.executePreparedQuery();
        // One row is enough to decide. Further joined rows are not read.
        if ( rs.next()) {
            isRelated = true;
        }
        if (rs != null) { rs.close(); }
        dbpool.closePreparedStatement();
        return isRelated;
    }

    /**
     * Opens its own pool, delegates to the DbPool overload and closes the pool in finally,
     * rethrowing any exception unchanged.
     */
    public double getPayRefFee0907(String visaSerialNo) throws Exception {
        double dblPayRefFee = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dblPayRefFee = this.getPayRefFee0907(dbpool, visaSerialNo);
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
        return dblPayRefFee;
    }

    /**
     * Sums payreffee of the PrpJXpayRefRec rows carrying the given visaserialno whose policy links
     * to a prpcmain row with 'YAB1' at characters 2 to 5 of a non-null contractno. With no
     * matching rows the SUM is NULL, and getDouble turns it into 0.
     */
    public double getPayRefFee0907(DbPool dbpool, String visaSerialNo) throws
            Exception {
        double dblPayRefFee = 0;
        String strSQL = "select Sum(cc.payreffee) "
                        + "From prpcmain cm,"
                        + "\tPrpJXpayRefRec cc "
                        + "Where cm.policyno=cc.policyno "
                        + "And substr(cm.contractno,2,4)='YAB1' "
                        + "And cm.contractno Is Not Null "
                        + "And cc.visaserialno=?";

        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, visaSerialNo);
        ResultSet rs = dbpool.executePreparedQuery();
        if ( rs.next()) {
            // Column 1 is the SUM. getDouble gives 0.0 when it is NULL.
            dblPayRefFee = rs.getDouble(1);
        }
        if (rs != null) { rs.close(); }
        dbpool.closePreparedStatement();
        return dblPayRefFee;
    }

    /**
     * Copies the rows matching iWherePart into PrpJXpayRefRectrace with a single INSERT ... SELECT
     * on the caller's pool, inside the caller's transaction. The insert names no target columns,
     * so the trace table's columns must line up by position with the select list. The list is a
     * subset of the main table's columns: CalcDate, HandlePayRefDate, the wage and social fee
     * columns, payRefDatetime and chargeType are not copied.
     */
    public void saveTrace(DbPool dbpool, String iWherePart) throws Exception,
            SQLException, NamingException {
        StringBuffer strSQL = new StringBuffer();
        // Note the tail of the select list: PAYREFSTATE comes before RECOVERYSERIALNO, the reverse
        // of the insert method's column order. The trace table's positions must follow this list.
        strSQL.append(" insert into PrpJXpayRefRectrace"
                      +
                      " select CERTITYPE,CERTINO,POLICYNO,SERIALNO,PAYREFREASON,PAYREFTIMES,CLAIMNO,CLASSCODE,"
                      +
                      " RISKCODE,CONTRACTNO,APPLICODE,APPLINAME,INSUREDCODE,INSUREDNAME,STARTDATE,ENDDATE,VALIDDATE,"
                      +
                      " PAYNO,CURRENCY1,PLANFEE,PLANDATE,COMCODE,MAKECOM,AGENTCODE,HANDLER1CODE,HANDLERCODE,UNDERWRITEDATE,"
                      +
                      " COINSFLAG,COINSCODE,COINSNAME,COINSTYPE,OPERATEDATE,OPERATORCODE,OPERATEUNIT,CURRENCY2,EXCHANGERATE,"
                      +
                      " PAYREFFEE,VISACODE,VISANAME,VISASERIALNO,PRINTDATE,PRINTERCODE,VISAHANDLER,PAYREFNAME,IDENTIFYTYPE,"
                      +
                      " IDENTIFYNUMBER,REMARK,PAYREFNO,PAYREFDATE,FLAG,BUSINESSNATURE,OTHFLAG,TAXFEE,CARNATURECODE,USENATURECODE,"
                      +
                      " CARPROPERTY,CENTERCODE,BRANCHCODE,ACCBOOKTYPE,ACCBOOKCODE,YEARMONTH,VOUCHERNO,"
                      +
                      " PAYCOMCODE,BUSINESSTYPE,BUSINESSTYPE1,BUSINESSFEE,PERSONALFEE,CONSTRUCTIONFEE,EDUCATIONFEE,"
                      + " PAYCOMMISSIONFLAG,PAYREFSTATE,RECOVERYSERIALNO"
                      +
                      " FROM PrpJXpayRefRec WHERE " + iWherePart);
        // executeUpdate runs the built text directly, not as a prepared statement, so the
        // condition must hold literal values. A condition that matches no rows inserts nothing and
        // raises no error.
        dbpool.executeUpdate(strSQL.toString());
    }

    /**
     * Opens its own pool, delegates to the DbPool overload and closes the pool in finally,
     * rethrowing any exception.
     */
    public Vector fetchSurveyByConditions(String strConditon) throws Exception {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            vector = this.fetchSurveyByConditions(dbpool, strConditon);
        } catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Summarises the rows matching strConditon into one schema object per group of visa serial
     * number, payment company, centre, currency, voucher, printer, print date and settle status.
     * PayRefFee holds the group's summed payreffee. The settle status is stored in the Flag field,
     * and CenterCode is derived from the row's comcode rather than its centercode column.
     */
    public Vector fetchSurveyByConditions(DbPool dbpool, String strConditon)
            throws  SQLException, NamingException {
        Vector vector = new Vector();
        PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
        // Inside the subquery, a paycomcode or comcode ending in 9900 is kept as is. Any other is
        // replaced by the uppercomcode of its prpdcompany entry, or NULL when there is none; for
        // example, 12349900 stays, while 12340100 becomes its parent's code. voucherno is the
        // largest voucherno in prpjpayrefmain for the row's payrefno. settleStatus is '1' when
        // prpjpayrefmaindc has a row whose settleno equals the visaserialno, and '0' otherwise.
        String strSql = " select tt.visaserialno as visaserialno, "
				+ "tt.paycomcode,"
				+ "tt.centercode as centercode,"
				+ "tt.currency2 as currency2 ,"
				+ "tt.voucherno as voucherno,"
				+ "tt.printercode as printercode,"
				+ "tt.printdate as printdate,"
				+ "tt.settleStatus as settleStatus, "
				+ "sum(tt.payreffee) as payreffee      "
				+ "from (select PrpJXpayRefRec.visaserialno, "
					+ "case when PrpJXpayRefRec.paycomcode like '%9900' then "
					+ " PrpJXpayRefRec.paycomcode "
					+ " else "
					+ " (select y.uppercomcode "
					+ " from prpdcompany y  "
					+ " where y.comcode = PrpJXpayRefRec.paycomcode) "
					+ " end as paycomcode, "
					+ " case  when PrpJXpayRefRec.comcode like '%9900' then "
					+ " PrpJXpayRefRec.comcode "
					+ " else "
					+ " (select y.uppercomcode "
					+ " from prpdcompany y  "
					+ " where y.comcode = PrpJXpayRefRec.comcode) "
					+ " end as centercode, "
					+ " PrpJXpayRefRec.payreffee, "
					+ " PrpJXpayRefRec.currency2, "
					+ " (select max(f.voucherno) from prpjpayrefmain f where f.payrefno = PrpJXpayRefRec.payrefno) as voucherno, "
					+ " PrpJXpayRefRec.printercode, "
					+ " PrpJXpayRefRec.printdate, "
					+ " decode((select 1 from prpjpayrefmaindc dc where dc.settleno =PrpJXpayRefRec.visaserialno)" +
							",'1','1','0') as settleStatus "
							+"from PrpJXpayRefRec "
							+"where " + strConditon
				+ ") tt" 
				+ "         group by tt.visaserialno,tt.paycomcode, tt.centercode,"
						+ "tt.currency2,tt.voucherno,tt.printercode,tt.printdate,tt.settleStatus";
        // strConditon is spliced into the inner WHERE, where PrpJXpayRefRec is the only table, so
        // its column references resolve against that table.
        ResultSet resultSet = dbpool.query(strSql);
        // One object per group, in whatever order the database returns the groups, since the query
        // has no ORDER BY.
        while (resultSet.next()) {
            iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
            iPrpJXpayRefRecSchema.setVisaSerialNo(resultSet.getString("visaserialno"));
            iPrpJXpayRefRecSchema.setPayComCode(resultSet.getString("paycomcode"));
            iPrpJXpayRefRecSchema.setCenterCode(resultSet.getString("centercode"));
            iPrpJXpayRefRecSchema.setVoucherNo(resultSet.getString("voucherno"));
            iPrpJXpayRefRecSchema.setCurrency2(resultSet.getString("currency2"));
            // A group whose sum is NULL reads as "0.0", and a NULL printdate becomes the text
            // "null" through concatenation.
            iPrpJXpayRefRecSchema.setPayRefFee("" + resultSet.getDouble("payreffee"));
            iPrpJXpayRefRecSchema.setPrinterCode(resultSet.getString("printercode"));
            iPrpJXpayRefRecSchema.setPrintDate("" + resultSet.getDate("printdate"));
            // The settle status ('1' or '0') is placed in Flag, since the schema has no dedicated
            // field for it here.
            iPrpJXpayRefRecSchema.setFlag(resultSet.getString("settleStatus"));
            vector.add(iPrpJXpayRefRecSchema);
        }
        resultSet.close();
        
        return vector;
    }
    
    /**
     * Reads payrefState from the row with the six key values and returns it with its first
     * character replaced by '1', keeping the rest. For example, "01" gives "11" and "00" gives
     * "10". If no row matches, the "00" default gives "10". A NULL state would make substring
     * throw NullPointerException. The row is only read, never written.
     */
    public String getStateForUpdate(DbPool dbpool, String certiType, String certiNo 
    		,String serialNo,String payRefReason, String payRefTimes, String calcDate) throws Exception {
        // "00" is the state assumed when no row matches, and the returned value is derived from
        // it.
        String strRecState = "00";
        ResultSet resultSet = null;
        String strSQLSelect = " Select * From PrpJXpayRefRec Where CertiType = ?" +
                              " And CertiNo = ?" +
                              " And SerialNo = ?"
                              + " And calcDate = ?"
                              + " And PayRefReason = ?"
                              + " And PayRefTimes = ?"
                              ;
                        
        dbpool.prepareStatement(strSQLSelect);
        int index = 1;
        dbpool.setString(index++, certiType);
        dbpool.setString(index++, certiNo);
        dbpool.setInt(index++, serialNo);
        // calcDate is bound fourth and payRefReason fifth, matching this query's own WHERE order,
        // which differs from the order in getInfo and delete.
        dbpool.setDateTime(index++, calcDate);
        dbpool.setString(index++, payRefReason);
        dbpool.setInt(index++, payRefTimes);
        resultSet = dbpool.executePreparedQuery();
        if (resultSet.next()) {
            strRecState = resultSet.getString("payrefState");
        }
        resultSet.close();
        dbpool.closePreparedStatement();
        // substring(1) drops the first character and keeps the rest, so "1" plus the tail sets
        // only the first position.
        return "1"+strRecState.substring(1);
    }
    
    /**
     * Matches on five key values without CalcDate, so several rows can qualify; only the first one
     * returned is read. Returns the state's first character followed by '1', so "00" becomes "01".
     * A missing row gives "01" from the "00" default. The row itself is not changed, and a NULL
     * state would make substring throw NullPointerException.
     */
    public String getInvoiceStateForUpdate(DbPool dbpool, String certiType, String certiNo 
    		,String serialNo,String payRefReason, String payRefTimes) throws Exception {
        String strRecState = "00";
        ResultSet resultSet = null;
        String strSQLSelect = " Select * From PrpJXpayRefRec Where CertiType = ?" +
                              " And CertiNo = ?" +
                              " And SerialNo = ?"
                              + " And PayRefReason = ?"
                              + " And PayRefTimes = ?"
                              ;
                        
        dbpool.prepareStatement(strSQLSelect);
        int index = 1;
        dbpool.setString(index++, certiType);
        dbpool.setString(index++, certiNo);
        dbpool.setInt(index++, serialNo);
        dbpool.setString(index++, payRefReason);
        dbpool.setInt(index++, payRefTimes);
        resultSet = dbpool.executePreparedQuery();
        if (resultSet.next()) {
            strRecState = resultSet.getString("payrefState");
        }
        resultSet.close();
        dbpool.closePreparedStatement();
        // Only the first character of the stored state is kept. Any characters after the second
        // are dropped, and the second is forced to '1'.
        return strRecState.substring(0,1)+"1";
    }
    
    /**
     * Performs the same five-key lookup as getInvoiceStateForUpdate but sets the second character
     * to '0', so "11" becomes "10" and a missing row gives "00". An empty stored state would make
     * substring(0,1) throw StringIndexOutOfBoundsException.
     */
    public String getInvoiceStateForNot(DbPool dbpool, String certiType, String certiNo 
    		,String serialNo,String payRefReason, String payRefTimes) throws Exception {
        String strRecState = "00";
        ResultSet resultSet = null;
        String strSQLSelect = " Select * From PrpJXpayRefRec Where CertiType = ?" +
                              " And CertiNo = ?" +
                              " And SerialNo = ?"
                              + " And PayRefReason = ?"
                              + " And PayRefTimes = ?"
                              ;
                        
        dbpool.prepareStatement(strSQLSelect);
        int index = 1;
        dbpool.setString(index++, certiType);
        dbpool.setString(index++, certiNo);
        dbpool.setInt(index++, serialNo);
        dbpool.setString(index++, payRefReason);
        dbpool.setInt(index++, payRefTimes);
        resultSet = dbpool.executePreparedQuery();
        if (resultSet.next()) {
            strRecState = resultSet.getString("payrefState");
        }
        resultSet.close();
        dbpool.closePreparedStatement();
        // The first character is kept and '0' is appended, so the result always has exactly two
        // characters.
        return strRecState.substring(0,1)+"0";
    }
    
    /**
     * Counts rows of the three-table product of PrpJXpayRefRec pj, PrpJpackDetail pjd and prplpay
     * l that satisfy the caller's condition. The FROM list carries no join conditions of its own,
     * so the fragment must supply them; without them, the count covers every combination of rows
     * from the three tables.
     */
    public int getCountByMerSeqId(DbPool dbpool, String strWhere)
            throws Exception {
        int intCount = 0;
        String strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);
        // The fragment can refer to the tables only through the aliases pj, pjd and l.
        String strSQL = " SELECT COUNT(*) FROM PrpJXpayRefRec pj ,PrpJpackDetail pjd , prplpay l WHERE " + strWhere1 ;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Opens its own pool, delegates to the DbPool overload and closes the pool in finally.
     */
    public int getCountByMerSeqId(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intCount = getCountByMerSeqId(dbpool, strWhere);
            dbpool.close();
        } catch (Exception exception) {
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    
    /**
     * Opens its own pool, delegates to getThirdCount(DbPool, ...) and closes the pool in finally,
     * rethrowing any exception.
     */
    public int getThirdCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
        	intCount = getThirdCount( dbpool, strWhere);
            dbpool.close();
        } catch (Exception exception) {
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * Counts matches over PrpJXpayRefRec, prpjcommissionflog, prplpay aliased pl and prplpaymain
     * aliased pm. Only the last two have aliases, so the condition must name the first two tables
     * in full. All join conditions come from the fragment.
     */
    public int getThirdCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        // The parameter is overwritten with the helper's output, and that output is what gets
        // appended after WHERE.
        strWhere = SqlUtils.getWherePartForGetCount(strWhere);
        String strSQL = " SELECT COUNT(*) FROM PrpJXpayRefRec ,prpjcommissionflog,prplpay pl,prplpaymain pm WHERE "
                + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }
    /**
     * Opens its own pool, delegates to getBackCompeCount(DbPool, ...) and closes the pool in
     * finally.
     */
    public int getBackCompeCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
        	intCount = getBackCompeCount( dbpool, strWhere);
            dbpool.close();
        } catch (Exception exception) {
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
        return intCount;
    }
    /**
     * Uses the same counting pattern over PrpJXpayRefRec p, prplpay pl and prplpaymain pm. Here
     * the main table is aliased p, so the condition uses p, pl and pm, and the joins come from the
     * fragment.
     */
    public int getBackCompeCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        strWhere = SqlUtils.getWherePartForGetCount(strWhere);
        String strSQL = " SELECT COUNT(*) FROM PrpJXpayRefRec p,prplpay pl,prplpaymain pm WHERE "
                + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) { intCount = resultSet.getInt(1); resultSet.close(); }
        return intCount;
    }

    /**
     * Opens its own pool, delegates to the DbPool overload and closes the pool in finally,
     * rethrowing SQL and naming errors unchanged.
     */
    public Vector findByThirdConditions(String strSQL) throws Exception,
            SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            vector = this.findByThirdConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Maps rows of a caller query that joins the main record with payee bank details. Besides
     * record columns, the query must return receiverfullname, bankAccount, bankType, bank,
     * payAmount, provinceCode and cityCode. Unlike findByConditions, numeric columns such as
     * serialNo, payRefTimes, planFee and payRefFee are read with getString, so NULL stays null and
     * the text is the driver's rendering rather than a Java double's.
     */
    public Vector findByThirdConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
            iPrpJXpayRefRecSchema.setCertiType(resultSet.getString("certiType"));
            iPrpJXpayRefRecSchema.setCertiNo(resultSet.getString("certiNo"));
            iPrpJXpayRefRecSchema.setCalcDate("" + resultSet.getDate("calcDate"));
            iPrpJXpayRefRecSchema.setPolicyNo(resultSet.getString("policyNo"));
            // serialNo is read as text here, so a NULL stays null instead of becoming "0".
            iPrpJXpayRefRecSchema.setSerialNo(resultSet.getString("serialNo"));
            iPrpJXpayRefRecSchema.setPayRefTimes(resultSet.getString("payRefTimes"));
            iPrpJXpayRefRecSchema.setVisaSerialNo(resultSet.getString("visaSerialNo"));
            iPrpJXpayRefRecSchema.setPayRefReason(resultSet.getString("payRefReason"));
            iPrpJXpayRefRecSchema.setClaimNo(resultSet.getString("claimNo"));
            iPrpJXpayRefRecSchema.setClassCode(resultSet.getString("classCode"));
            iPrpJXpayRefRecSchema.setRiskCode(resultSet.getString("riskCode"));
            iPrpJXpayRefRecSchema.setContractNo(resultSet.getString("contractNo"));
            iPrpJXpayRefRecSchema.setAppliCode(resultSet.getString("appliCode"));
            iPrpJXpayRefRecSchema.setAppliName(resultSet.getString("appliName"));
            iPrpJXpayRefRecSchema.setInsuredCode(resultSet.getString("insuredCode"));
            iPrpJXpayRefRecSchema.setInsuredName(resultSet.getString("insuredName"));
            iPrpJXpayRefRecSchema.setStartDate("" + resultSet.getDate("startDate"));
            iPrpJXpayRefRecSchema.setEndDate("" + resultSet.getDate("endDate"));
            iPrpJXpayRefRecSchema.setValidDate("" + resultSet.getDate("validDate"));
            iPrpJXpayRefRecSchema.setPayNo(resultSet.getString("payNo"));
            iPrpJXpayRefRecSchema.setCurrency1(resultSet.getString("currency1"));
            iPrpJXpayRefRecSchema.setPlanFee(resultSet.getString("planFee"));
            iPrpJXpayRefRecSchema.setPlanDate("" + resultSet.getDate("planDate"));
            iPrpJXpayRefRecSchema.setComCode(resultSet.getString("comCode"));
            iPrpJXpayRefRecSchema.setMakeCom(resultSet.getString("makeCom"));
            iPrpJXpayRefRecSchema.setAgentCode(resultSet.getString("agentCode"));
            iPrpJXpayRefRecSchema.setHandler1Code(resultSet.getString("handler1Code"));
            iPrpJXpayRefRecSchema.setHandlerCode(resultSet.getString("handlerCode"));
            iPrpJXpayRefRecSchema.setUnderWriteDate("" +
                    resultSet.getDate("underWriteDate"));
            iPrpJXpayRefRecSchema.setCoinsFlag(resultSet.getString("coinsFlag"));
            iPrpJXpayRefRecSchema.setCoinsCode(resultSet.getString("coinsCode"));
            iPrpJXpayRefRecSchema.setCoinsName(resultSet.getString("coinsName"));
            iPrpJXpayRefRecSchema.setCoinsType(resultSet.getString("coinsType"));
            iPrpJXpayRefRecSchema.setCenterCode(resultSet.getString("centerCode"));
            iPrpJXpayRefRecSchema.setBranchCode(resultSet.getString("branchCode"));
            iPrpJXpayRefRecSchema.setAccBookType(resultSet.getString("accBookType"));
            iPrpJXpayRefRecSchema.setAccBookCode(resultSet.getString("accBookCode"));
            iPrpJXpayRefRecSchema.setYearMonth(resultSet.getString("yearMonth"));
            iPrpJXpayRefRecSchema.setVoucherNo(resultSet.getString("voucherNo"));
            iPrpJXpayRefRecSchema.setExchangeRate(resultSet.getString("exchangeRate"));
            iPrpJXpayRefRecSchema.setPayRefFee(resultSet.getString("payRefFee"));
            iPrpJXpayRefRecSchema.setFlag(resultSet.getString("flag"));
            iPrpJXpayRefRecSchema.setBusinessNature(resultSet.getString("BusinessNature"));
            iPrpJXpayRefRecSchema.setOthFlag(resultSet.getString("OthFlag"));
            iPrpJXpayRefRecSchema.setCarNatureCode(resultSet.getString("CarNatureCode"));
            iPrpJXpayRefRecSchema.setUseNatureCode(resultSet.getString("UseNatureCode"));
            iPrpJXpayRefRecSchema.setCarProperty(resultSet.getString("CarProperty"));
            iPrpJXpayRefRecSchema.setPayComCode(resultSet.getString("PayComCode"));
            iPrpJXpayRefRecSchema.setBusinessType(resultSet.getString("BusinessType"));
            iPrpJXpayRefRecSchema.setBusinessType1(resultSet.getString("BusinessType1"));
            iPrpJXpayRefRecSchema.setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
            iPrpJXpayRefRecSchema.setPayrefState(resultSet.getString("payrefState"));
            // From here on, the fields come from joined payment columns rather than from
            // PrpJXpayRefRec.
            iPrpJXpayRefRecSchema.setReceiverfullname(resultSet.getString("receiverfullname"));
            iPrpJXpayRefRecSchema.setBankAccount(resultSet.getString("bankAccount"));
            iPrpJXpayRefRecSchema.setBankType(resultSet.getString("bankType"));
            iPrpJXpayRefRecSchema.setBank(resultSet.getString("bank"));
            iPrpJXpayRefRecSchema.setPayAmount(resultSet.getString("payAmount"));
            // provinceCode and cityCode are stored in BankProv and BankCity, so the column names
            // and the field names differ.
            iPrpJXpayRefRecSchema.setBankProv(resultSet.getString("provinceCode"));
            iPrpJXpayRefRecSchema.setBankCity(resultSet.getString("cityCode"));
            vector.add(iPrpJXpayRefRecSchema);
        }
        resultSet.close();
        return vector;
    }

    /**
     * Opens its own pool, delegates to the DbPool overload and closes the pool in finally.
     */
    public Vector findByThirdPayment(String strSQL) throws Exception,
            SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            vector = this.findByThirdPayment(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Reads only payee and payment columns from each row: receiverfullname, bankAccount, bankType,
     * bank, payAmount, provinceCode, cityCode and paymentNo. Every other schema field of the
     * returned objects is left unset.
     */
    public Vector findByThirdPayment(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
            iPrpJXpayRefRecSchema.setReceiverfullname(resultSet.getString("receiverfullname"));
            iPrpJXpayRefRecSchema.setBankAccount(resultSet.getString("bankAccount"));
            iPrpJXpayRefRecSchema.setBankType(resultSet.getString("bankType"));
            iPrpJXpayRefRecSchema.setBank(resultSet.getString("bank"));
            iPrpJXpayRefRecSchema.setPayAmount(resultSet.getString("payAmount"));
            iPrpJXpayRefRecSchema.setBankProv(resultSet.getString("provinceCode"));
            iPrpJXpayRefRecSchema.setBankCity(resultSet.getString("cityCode"));
            iPrpJXpayRefRecSchema.setPaymentNo(resultSet.getString("paymentNo"));
            vector.add(iPrpJXpayRefRecSchema);
        }
        resultSet.close();
        return vector;
    }

    /**
     * Opens its own pool, delegates to the DbPool overload and closes the pool in finally.
     */
    public Vector findByThirdPaymentCompe(String strSQL) throws Exception,
            SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            vector = this.findByThirdPaymentCompe(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Works like findByThirdPayment, but reuses record fields for claim payment data. compensateNo
     * goes to CertiNo, paymenttype to PayRefReason, and payAmount to PayRefFee rather than
     * PayAmount. Code reading these objects has to know this mapping.
     */
    public Vector findByThirdPaymentCompe(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
            iPrpJXpayRefRecSchema.setReceiverfullname(resultSet.getString("receiverfullname"));
            iPrpJXpayRefRecSchema.setBankAccount(resultSet.getString("bankAccount"));
            iPrpJXpayRefRecSchema.setBankType(resultSet.getString("bankType"));
            iPrpJXpayRefRecSchema.setBank(resultSet.getString("bank"));
            iPrpJXpayRefRecSchema.setBankProv(resultSet.getString("provinceCode"));
            iPrpJXpayRefRecSchema.setBankCity(resultSet.getString("cityCode"));
            iPrpJXpayRefRecSchema.setPaymentNo(resultSet.getString("paymentNo"));
            // CertiNo here holds the compensation number, not a certificate number of this table.
            iPrpJXpayRefRecSchema.setCertiNo(resultSet.getString("compensateNo"));
            iPrpJXpayRefRecSchema.setPayRefReason(resultSet.getString("paymenttype"));
            iPrpJXpayRefRecSchema.setPayRefFee(resultSet.getString("payAmount"));
            vector.add(iPrpJXpayRefRecSchema);
        }
        resultSet.close();
        return vector;
    }

    /**
     * Counts matches over PrpJXpayRefRec p joined with Prplpay l. The join and the filter are
     * supplied by the caller's fragment after the SqlUtils helper has processed it.
     */
    public int getCountByPayMentNo(DbPool dbpool, String strWhere) throws
            Exception {
        int intCount = 0;
        String strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);
        String strSQL = " SELECT COUNT(*) FROM PrpJXpayRefRec p ,Prplpay l WHERE " +
                        strWhere1;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Opens its own pool, delegates to the DbPool overload and closes the pool in finally.
     */
    public int getCountByPayMentNo(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intCount = getCountByPayMentNo(dbpool, strWhere);
            dbpool.close();
        } catch (Exception exception) {
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
        return intCount;
    }
    
  
    /**
     * Opens its own pool, delegates to the DbPool overload and closes the pool in finally,
     * rethrowing SQL and naming errors unchanged.
     */
    public Vector findRefrecByThirdPayment(String strSQL) throws Exception,
            SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            vector = this.findRefrecByThirdPayment(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Uses the full record mapping of findByConditions, plus payAmount taken from a joined payment
     * column. The query must return payAmount and PayRefDatetime along with the record columns.
     * chargeType is not read, so it stays unset on these objects.
     */
    public Vector findRefrecByThirdPayment(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
            iPrpJXpayRefRecSchema.setCertiType(resultSet.getString(
                    "certiType"));
            iPrpJXpayRefRecSchema.setCertiNo(resultSet.getString
                                             ("certiNo"));
            iPrpJXpayRefRecSchema.setCalcDate("" +
                                              resultSet.getDate("calcDate"));
            iPrpJXpayRefRecSchema.setPolicyNo(resultSet.getString
                                              ("policyNo"));
            iPrpJXpayRefRecSchema.setSerialNo(resultSet.getInt("serialNo") +
                                              "");
            iPrpJXpayRefRecSchema.setPayRefReason(resultSet.getString(
                    "payRefReason"));
            iPrpJXpayRefRecSchema.setPayRefTimes(
                    resultSet.getInt("payRefTimes") + "");
            iPrpJXpayRefRecSchema.setClaimNo(resultSet.getString("claimNo"));
            iPrpJXpayRefRecSchema.setClassCode(resultSet.getString(
                    "classCode"));
            iPrpJXpayRefRecSchema.setRiskCode(resultSet.getString(
                    "riskCode"));
            iPrpJXpayRefRecSchema.setContractNo(resultSet.getString(
                    "contractNo"));
            iPrpJXpayRefRecSchema.setAppliCode(resultSet.getString(
                    "appliCode"));
            iPrpJXpayRefRecSchema.setAppliName(resultSet.getString(
                    "appliName"));
            iPrpJXpayRefRecSchema.setInsuredCode(resultSet.getString(
                    "insuredCode"));
            iPrpJXpayRefRecSchema.setInsuredName(resultSet.getString(
                    "insuredName"));
            iPrpJXpayRefRecSchema.setStartDate("" + resultSet.getDate(
                    "startDate"));
            iPrpJXpayRefRecSchema.setEndDate("" +
                                             resultSet.getDate("endDate"));
            iPrpJXpayRefRecSchema.setValidDate("" + resultSet.getDate(
                    "validDate"));
            iPrpJXpayRefRecSchema.setPayNo(resultSet.getString("payNo"));
            iPrpJXpayRefRecSchema.setCurrency1(resultSet.getString(
                    "currency1"));
            iPrpJXpayRefRecSchema.setPlanFee(resultSet.getDouble("planFee") +
                                             "");
            iPrpJXpayRefRecSchema.setPlanDate("" +
                                              resultSet.getDate("planDate"));
            iPrpJXpayRefRecSchema.setComCode(resultSet.getString("comCode"));
            iPrpJXpayRefRecSchema.setMakeCom(resultSet.getString("makeCom"));
            iPrpJXpayRefRecSchema.setAgentCode(resultSet.getString(
                    "agentCode"));
            iPrpJXpayRefRecSchema.setHandler1Code(resultSet.getString(
                    "handler1Code"));
            iPrpJXpayRefRecSchema.setHandlerCode(resultSet.getString(
                    "handlerCode"));
            iPrpJXpayRefRecSchema.setUnderWriteDate("" +
                    resultSet.getDate("underWriteDate"));
            iPrpJXpayRefRecSchema.setCoinsFlag(resultSet.getString(
                    "coinsFlag"));
            iPrpJXpayRefRecSchema.setCoinsCode(resultSet.getString(
                    "coinsCode"));
            iPrpJXpayRefRecSchema.setCoinsName(resultSet.getString(
                    "coinsName"));
            iPrpJXpayRefRecSchema.setCoinsType(resultSet.getString(
                    "coinsType"));
            iPrpJXpayRefRecSchema.setOperateDate("" +
                                                 resultSet.getDate("operateDate"));
            iPrpJXpayRefRecSchema.setOperatorCode(resultSet.getString(
                    "operatorCode"));
            iPrpJXpayRefRecSchema.setOperateUnit(resultSet.getString(
                    "operateUnit"));
            iPrpJXpayRefRecSchema.setCurrency2(resultSet.getString(
                    "currency2"));
            iPrpJXpayRefRecSchema.setExchangeRate(resultSet.getDouble(
                    "exchangeRate") + "");
            iPrpJXpayRefRecSchema.setPayRefFee(resultSet.getDouble(
                    "payRefFee") + "");
            iPrpJXpayRefRecSchema.setVisaCode(resultSet.getString(
                    "visaCode"));
            iPrpJXpayRefRecSchema.setVisaName(resultSet.getString(
                    "visaName"));
            iPrpJXpayRefRecSchema.setVisaSerialNo(resultSet.getString(
                    "visaSerialNo"));
            iPrpJXpayRefRecSchema.setPrintDate("" +
                                               resultSet.getDate("printDate"));
            iPrpJXpayRefRecSchema.setPrinterCode(resultSet.getString(
                    "printerCode"));
            iPrpJXpayRefRecSchema.setVisaHandler(resultSet.getString(
                    "visaHandler"));
            iPrpJXpayRefRecSchema.setPayRefName(resultSet.getString(
                    "payRefName"));
            iPrpJXpayRefRecSchema.setIdentifyType(resultSet.getString(
                    "identifyType"));
            iPrpJXpayRefRecSchema.setIdentifyNumber(resultSet.getString(
                    "identifyNumber"));
            iPrpJXpayRefRecSchema.setRemark(resultSet.getString("remark"));
            iPrpJXpayRefRecSchema.setPayRefNo(resultSet.getString(
                    "payRefNo"));
            iPrpJXpayRefRecSchema.setPayRefDate("" +
                                                resultSet.getDate("payRefDate"));
            iPrpJXpayRefRecSchema.setHandlePayRefDate("" +
                    resultSet.getDate("HandlePayRefDate"));
            iPrpJXpayRefRecSchema.setFlag(resultSet.getString("flag"));
            iPrpJXpayRefRecSchema.setBusinessNature(resultSet.getString(
                    "BusinessNature"));
            iPrpJXpayRefRecSchema.setOthFlag(resultSet.getString("OthFlag"));
            iPrpJXpayRefRecSchema.setTaxFee(
                    resultSet.getDouble("TaxFee") + "");
            iPrpJXpayRefRecSchema.setCarNatureCode(resultSet.getString(
                    "CarNatureCode"));
            iPrpJXpayRefRecSchema.setUseNatureCode(resultSet.getString(
                    "UseNatureCode"));
            iPrpJXpayRefRecSchema.setCarProperty(resultSet.getDouble(
                    "CarProperty") + "");
            iPrpJXpayRefRecSchema.setCenterCode(resultSet.getString(
                    "CenterCode"));
            iPrpJXpayRefRecSchema.setBranchCode(resultSet.getString(
                    "BranchCode"));
            iPrpJXpayRefRecSchema.setAccBookType(resultSet.getString(
                    "AccBookType"));
            iPrpJXpayRefRecSchema.setAccBookCode(resultSet.getString(
                    "AccBookCode"));
            iPrpJXpayRefRecSchema.setYearMonth(resultSet.getString(
                    "YearMonth"));
            iPrpJXpayRefRecSchema.setVoucherNo(resultSet.getString(
                    "VoucherNo"));
            iPrpJXpayRefRecSchema.setPayComCode(resultSet.getString(
                    "PayComCode"));
            iPrpJXpayRefRecSchema.setBusinessType(resultSet.getString(
                    "BusinessType"));
            iPrpJXpayRefRecSchema.setBusinessType1(resultSet.getString(
                    "BusinessType1"));
            iPrpJXpayRefRecSchema.setBusinessFee(resultSet.getString(
                    "BusinessFee"));
            iPrpJXpayRefRecSchema.setPersonalFee(resultSet.getString(
                    "PersonalFee"));
            iPrpJXpayRefRecSchema.setConstructionFee(resultSet.getString(
                    "ConstructionFee"));
            iPrpJXpayRefRecSchema.setEducationFee(resultSet.getString(
                    "EducationFee"));
            iPrpJXpayRefRecSchema.setPayCommissionFlag(resultSet.getString(
                    "payCommissionFlag"));
            iPrpJXpayRefRecSchema.setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
            iPrpJXpayRefRecSchema.setPayrefState(resultSet.getString("payrefState"));
            iPrpJXpayRefRecSchema.setPayAmount(resultSet.getString(
                    "payAmount"));
            // The timestamp keeps the time of day. A NULL value yields the text "null".
            iPrpJXpayRefRecSchema.setPayRefDatetime("" + resultSet.getTimestamp("PayRefDatetime"));
            vector.add(iPrpJXpayRefRecSchema);
        }
        resultSet.close();
        return vector;
    }
    
    /**
     * Builds lightweight objects holding only certiNo, payRefReason and payAmount from each row.
     * It works only on the caller's pool; no overload opens its own.
     */
    public Vector findRefrecReasonAndCertino(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
            iPrpJXpayRefRecSchema.setCertiNo(resultSet.getString
                                             ("certiNo"));
            iPrpJXpayRefRecSchema.setPayRefReason(resultSet.getString(
                    "payRefReason"));
            iPrpJXpayRefRecSchema.setPayAmount(resultSet.getString(
                    "payAmount"));
            vector.add(iPrpJXpayRefRecSchema);
        }
        resultSet.close();
        return vector;
    }
    
    /**
     * Returns the key fields (certiType, certiNo, serialNo, payRefReason, payRefTimes) and planFee
     * for each row. serialNo and payRefTimes are read with getInt, so NULL reads as "0". planFee
     * is read with getDouble, so a stored 80 reads as "80.0".
     */
    public Vector findMaxRefRecByPayment(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
            iPrpJXpayRefRecSchema.setCertiType(resultSet.getString
            ("certiType"));
            iPrpJXpayRefRecSchema.setCertiNo(resultSet.getString
            ("certiNo"));
            iPrpJXpayRefRecSchema.setSerialNo(resultSet.getInt("serialNo") +
                    "");
            iPrpJXpayRefRecSchema.setPayRefReason(resultSet.getString(
            "payRefReason"));
            iPrpJXpayRefRecSchema.setPayRefTimes(
            resultSet.getInt("payRefTimes") + "");
            iPrpJXpayRefRecSchema.setPlanFee(resultSet.getDouble("planFee") +
            "");
            vector.add(iPrpJXpayRefRecSchema);
        }
        resultSet.close();
        return vector;
    }
    
    /**
     * Returns the same fields as findMaxRefRecByPayment plus the paymentno column, which is stored
     * in PaymentNo.
     */
    public Vector findPaymentToRef(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
            iPrpJXpayRefRecSchema.setCertiType(resultSet.getString
            ("certiType"));
            iPrpJXpayRefRecSchema.setCertiNo(resultSet.getString
            ("certiNo"));
            iPrpJXpayRefRecSchema.setSerialNo(resultSet.getInt("serialNo") +
                    "");
            iPrpJXpayRefRecSchema.setPayRefReason(resultSet.getString(
            "payRefReason"));
            iPrpJXpayRefRecSchema.setPayRefTimes(
            resultSet.getInt("payRefTimes") + "");
            iPrpJXpayRefRecSchema.setPlanFee(resultSet.getDouble("planFee") +
            "");
            iPrpJXpayRefRecSchema.setPaymentNo(resultSet.getString
            ("paymentno"));
            
            vector.add(iPrpJXpayRefRecSchema);
        }
        resultSet.close();
        return vector;
    }
    
    /**
     * Takes only payRefReason and payamount from each row, producing one object per row in query
     * order.
     */
    public Vector findPayMentTypeAndFee(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        PrpJXpayRefRecSchema iPrpJXpayRefRecSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            iPrpJXpayRefRecSchema = new PrpJXpayRefRecSchema();
            iPrpJXpayRefRecSchema.setPayRefReason(resultSet.getString(
            "payRefReason"));
            iPrpJXpayRefRecSchema.setPayAmount(resultSet.getString
            ("payamount"));
            vector.add(iPrpJXpayRefRecSchema);
        }
        resultSet.close();
        return vector;
    }
    
    /**
     * Builds and returns a new DBPrpJXpayRefRec filled from the given DBPrpJpayRefRec; neither
     * this object nor the argument is changed. Fields without a copy line, such as ContractNo,
     * TaxFee, VisaCode and PrintDate, keep the new object's initial values, and inserting the
     * result writes those values. The argument must be non-null, since its getters are called
     * directly.
     */
    public DBPrpJXpayRefRec conversionJXPayRefRecToJPayRefRec(DBPrpJpayRefRec dbPrpJpayRefRec) throws Exception {
        DBPrpJXpayRefRec dbPrpJXpayRefRec=null;
         // The copy goes into a fresh object, so calling this on one instance never changes that
         // instance's own fields.
         dbPrpJXpayRefRec = new DBPrpJXpayRefRec();
        dbPrpJXpayRefRec.setCertiType(dbPrpJpayRefRec.getCertiType());
        dbPrpJXpayRefRec.setCertiNo(dbPrpJpayRefRec.getCertiNo());
        dbPrpJXpayRefRec.setPolicyNo(dbPrpJpayRefRec.getPolicyNo());
        dbPrpJXpayRefRec.setSerialNo(dbPrpJpayRefRec.getSerialNo());
        dbPrpJXpayRefRec.setPayRefReason(dbPrpJpayRefRec.getPayRefReason());
        dbPrpJXpayRefRec.setPayRefTimes(dbPrpJpayRefRec.getPayRefTimes());
        dbPrpJXpayRefRec.setClaimNo(dbPrpJpayRefRec.getClaimNo());
        dbPrpJXpayRefRec.setClassCode(dbPrpJpayRefRec.getClassCode());
        dbPrpJXpayRefRec.setRiskCode(dbPrpJpayRefRec.getRiskCode());
        dbPrpJXpayRefRec.setAppliCode(dbPrpJpayRefRec.getAppliCode());
        dbPrpJXpayRefRec.setAppliName(dbPrpJpayRefRec.getAppliName());
        dbPrpJXpayRefRec.setInsuredCode(dbPrpJpayRefRec.getInsuredCode());
        dbPrpJXpayRefRec.setInsuredName(dbPrpJpayRefRec.getInsuredName());
        dbPrpJXpayRefRec.setStartDate(dbPrpJpayRefRec.getStartDate());
        dbPrpJXpayRefRec.setEndDate(dbPrpJpayRefRec.getEndDate());
        dbPrpJXpayRefRec.setValidDate(dbPrpJpayRefRec.getValidDate());
        dbPrpJXpayRefRec.setPayNo(dbPrpJpayRefRec.getPayNo());
        dbPrpJXpayRefRec.setCurrency1(dbPrpJpayRefRec.getCurrency1());
        dbPrpJXpayRefRec.setPlanFee(dbPrpJpayRefRec.getPlanFee());
        dbPrpJXpayRefRec.setPlanDate(dbPrpJpayRefRec.getPlanDate());
        dbPrpJXpayRefRec.setComCode(dbPrpJpayRefRec.getComCode());
        dbPrpJXpayRefRec.setMakeCom(dbPrpJpayRefRec.getMakeCom());
        dbPrpJXpayRefRec.setAgentCode(dbPrpJpayRefRec.getAgentCode());
        dbPrpJXpayRefRec.setHandler1Code(dbPrpJpayRefRec.getHandler1Code());
        dbPrpJXpayRefRec.setHandlerCode(dbPrpJpayRefRec.getHandlerCode());
        dbPrpJXpayRefRec.setUnderWriteDate(dbPrpJpayRefRec.getUnderWriteDate());
        dbPrpJXpayRefRec.setCoinsFlag(dbPrpJpayRefRec.getCoinsFlag());
        dbPrpJXpayRefRec.setCoinsCode(dbPrpJpayRefRec.getCoinsCode());
        dbPrpJXpayRefRec.setCoinsName(dbPrpJpayRefRec.getCoinsName());
        dbPrpJXpayRefRec.setCoinsType(dbPrpJpayRefRec.getCoinsType());
        dbPrpJXpayRefRec.setBusinessNature(dbPrpJpayRefRec.getBusinessNature());
        dbPrpJXpayRefRec.setOthFlag(dbPrpJpayRefRec.getOthFlag());
        dbPrpJXpayRefRec.setCarNatureCode(dbPrpJpayRefRec.getCarNatureCode());
        dbPrpJXpayRefRec.setUseNatureCode(dbPrpJpayRefRec.getUseNatureCode());
        dbPrpJXpayRefRec.setCarProperty(dbPrpJpayRefRec.getCarProperty());
        dbPrpJXpayRefRec.setPayComCode(dbPrpJpayRefRec.getPayComCode());
        dbPrpJXpayRefRec.setBusinessType(dbPrpJpayRefRec.getBusinessType());
        dbPrpJXpayRefRec.setBusinessType1(dbPrpJpayRefRec.getBusinessType1());
        dbPrpJXpayRefRec.setRecoverySerialNo(dbPrpJpayRefRec.getRecoverySerialNo());
        dbPrpJXpayRefRec.setPayrefState(dbPrpJpayRefRec.getPayrefState());
        dbPrpJXpayRefRec.setHandlePayRefDate(dbPrpJpayRefRec.getHandlePayRefDate());
        dbPrpJXpayRefRec.setVisaSerialNo(dbPrpJpayRefRec.getVisaSerialNo());
        dbPrpJXpayRefRec.setPayCommissionFlag(dbPrpJpayRefRec.getPayCommissionFlag());
        
        dbPrpJXpayRefRec.setPayRefFee(dbPrpJpayRefRec.getPayRefFee());
        dbPrpJXpayRefRec.setPayRefNo(dbPrpJpayRefRec.getPayRefNo());
        dbPrpJXpayRefRec.setPayRefDate(dbPrpJpayRefRec.getPayRefDate());
        dbPrpJXpayRefRec.setOperateDate(dbPrpJpayRefRec.getOperateDate());
        dbPrpJXpayRefRec.setCalcDate(dbPrpJpayRefRec.getCalcDate());
        dbPrpJXpayRefRec.setPayRefDatetime(dbPrpJpayRefRec.getPayRefDatetime());
        return dbPrpJXpayRefRec;
    }
    
    /**
     * An empty entry point: running the class directly does nothing.
     */
    public static void main(String[] args) {
    }
}
