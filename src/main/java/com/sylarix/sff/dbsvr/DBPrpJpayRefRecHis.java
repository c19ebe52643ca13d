/*
 * Stores, reads, counts and sums rows of the PrpJpayRefRecHis table through a DbPool, using the
 * inherited schema getters and setters to hold one row's fields. Most operations come in two
 * forms. One takes the caller's DbPool and only prepares, binds, runs and closes its statement.
 * The other opens its own pool on the PAYMENTDATASOURCE config property, calls the first form and
 * closes the pool; for insert, update and delete it also begins and commits a transaction, or
 * rolls it back. Rows are addressed by CertiType, CertiNo, SerialNo, PayRefReason and PayRefTimes,
 * and the reading methods copy columns back through setters as text. Other methods read two
 * payment count limits from a config table, total an agent's commission fees, test payment rows
 * against YAB1 contract numbers in prpcmain, and copy rows into a trace table.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpayRefRecHisSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema so that one object both holds a row's values and carries the SQL that writes
 * or loads them. getInfo and the tax total methods overwrite this object's own fields, while
 * findByConditions builds separate schema objects and leaves this one untouched.
 */
public class DBPrpJpayRefRecHis extends PrpJpayRefRecHisSchema
{
	private static final long serialVersionUID = -1684167946040631096L;
    /**
     * Fields start as the schema sets them; callers fill them through setters, or through getInfo,
     * before calling insert or update.
     */
    public DBPrpJpayRefRecHis() { }
 
    /******************************************************************
     * 将本表的Schema的数据插入数据库中的本表中．
     * @param dbpool DbPool，数据源
     * @exception Exception  入库时错误，如违反唯一性约束 
     ******************************************************************/
    public void insert(DbPool dbpool) throws Exception
    {
        // The column order here fixes the bind order below. The 70 setters that follow must stay
        // in the same sequence, so a new column needs an entry in this list, one more placeholder
        // and a setter at the matching position.
        String strSQL = 
            " Insert Into PrpJpayRefRecHis( CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, PayRefTimes, ClaimNo, ClassCode, RiskCode, ContractNo, AppliCode, AppliName, InsuredCode, InsuredName, StartDate, EndDate, ValidDate, PayNo, Currency1, PlanFee, PlanDate, ComCode, MakeCom, AgentCode, Handler1Code, HandlerCode, UnderWriteDate, CoinsFlag, CoinsCode, CoinsName, CoinsType, OperateDate, OperatorCode, OperateUnit, Currency2, ExchangeRate, PayRefFee, VisaCode, VisaName, VisaSerialNo, PrintDate, PrinterCode, VisaHandler, PayRefName, IdentifyType, IdentifyNumber, Remark, PayRefNo, PayRefDate, Flag, BusinessNature, OthFlag, TaxFee, CarNatureCode, UseNatureCode, CarProperty, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo, PayComCode, BusinessType, BusinessType1, BusinessFee, personalFee, constructionFee, educationFee, payCommissionFlag) values(" + 
            "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" + ")";
        // The binds and the execute below all act on the statement prepared here on dbpool, so no
        // other statement may be prepared on the same pool between this call and
        // closePreparedStatement.
        dbpool.prepareStatement(strSQL);
        // JDBC numbers placeholders from 1. index++ passes the current position and then advances
        // it, so each setter fills the next placeholder in column order.
        int index = 1;
        dbpool.setString(index++, getCertiType());
        dbpool.setString(index++, getCertiNo());
        dbpool.setString(index++, getPolicyNo());
        // SerialNo, PayNo and PayRefTimes go through the setInt overload of DbPool, dates through
        // setDateTime and amounts through setDouble; each typed setter has to suit the type of its
        // column.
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
        // StartDate, EndDate and ValidDate are bound as date-time values, the same way as every
        // other date column in this statement.
        dbpool.setDateTime(index++, getStartDate());
        dbpool.setDateTime(index++, getEndDate());
        dbpool.setDateTime(index++, getValidDate());
        dbpool.setInt(index++, getPayNo());
        dbpool.setString(index++, getCurrency1());
        // PlanFee is the first amount column; ExchangeRate, PayRefFee, TaxFee, CarProperty and the
        // four fee columns further down are bound with setDouble in the same way.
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
        // ExchangeRate and PayRefFee are stored side by side as separate amounts; this method does
        // not compute either one.
        dbpool.setDouble(index++, getExchangeRate());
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
        // payCommissionFlag is the 70th and last bind, matching the last column in the list above.
        dbpool.setString(index++, getPayCommissionFlag());
        
        // Runs the insert on the caller's pool without committing, so it only persists once the
        // caller's transaction commits, as the no-argument insert does. If a key is already
        // present the database raises an error here, and closePreparedStatement below is then
        // skipped.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /******************************************************************
     * 将本表的Schema的数据插入数据库中的本表中．
     * @exception Exception  入库时错误，如违反唯一性约束 
     ******************************************************************/
    public void insert() throws Exception
    {
        // Opens a new pool on the data source named by the PAYMENTDATASOURCE config property. The
        // pool belongs to this call alone, so the insert commits by itself and cannot take part in
        // a wider transaction; use insert(dbpool) for that.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            dbpool.beginTransaction(); //开始事务
            insert(dbpool);
            // Reached only when insert(dbpool) returned without throwing, so a failed insert never
            // commits.
            dbpool.commitTransaction(); //提交事务
            dbpool.close();
        }
        catch(Exception ex)
        {
            // Rollback comes before close so that the partial work on this connection is undone
            // before the pool is released; the original exception is then rethrown unchanged.
            dbpool.rollbackTransaction(); //回滚
            dbpool.close();
            throw ex;
        }
        finally
        {
            // Runs on every path, so the pool is also released when commit or rollback throws and
            // the earlier close calls are skipped.
            dbpool.close();
        }
    }
   
    /******************************************************************
     * 删除PrpJpayRefRecHis中的一条记录．
     * @param dbpool DbPool，数据源
     * @param iCertiType 单证类型,主键
     * @param iCertiNo 单证号码,主键
     * @param iSerialNo 序号,主键
     * @param iPayRefReason 领款原因,主键
     * @param iPayRefTimes 领款次数,主键
     * @exception Exception 删除时错误．
     ******************************************************************/
    public void delete(DbPool dbpool, String iCertiType, String iCertiNo, String iSerialNo, 
    	String iPayRefReason, String iPayRefTimes) throws Exception
    {
        // Matches on all five key columns. The affected row count is not examined, so a key that
        // matches nothing passes without any notice.
        String strSQL = 
            " Delete From PrpJpayRefRecHis " + 
            " Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, iCertiType);
        dbpool.setString(index++, iCertiNo);
        // SerialNo and PayRefTimes arrive here as strings but go to the setInt overload of DbPool,
        // the same typed binding insert uses for these columns, so they need to be numeric text.
        dbpool.setInt(index++, iSerialNo);
        dbpool.setString(index++, iPayRefReason);
        dbpool.setInt(index++, iPayRefTimes);

        // Not committed here; the change belongs to the caller's transaction on dbpool.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /******************************************************************
     * 删除PrpJpayRefRecHis中的一条记录．
     * @param iCertiType 单证类型,主键
     * @param iCertiNo 单证号码,主键
     * @param iSerialNo 序号,主键
     * @param iPayRefReason 领款原因,主键
     * @param iPayRefTimes 领款次数,主键
     * @exception Exception 删除时错误．
     ******************************************************************/
    public void delete(String iCertiType, String iCertiNo, String iSerialNo, 
    	String iPayRefReason, String iPayRefTimes) throws Exception
    {
        // Same open, begin, delegate and commit sequence as insert(), so each call deletes inside
        // its own short transaction.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            dbpool.beginTransaction(); //开始事务
            delete(dbpool, iCertiType,iCertiNo,iSerialNo,iPayRefReason,iPayRefTimes);
            // Commits only after delete(dbpool, ...) returned without error.
            dbpool.commitTransaction(); //提交事务
            dbpool.close();
        }
        catch(Exception ex)
        {

            // Rolls back before the exception is rethrown, so a failed delete leaves the table
            // unchanged.
            dbpool.rollbackTransaction(); //回滚
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
    }
    
    /******************************************************************
     * 将本表的Schema的数据更新数据库中的本表．
     * @param dbpool DbPool，数据源
     * @exception Exception
     ******************************************************************/
    public void update(DbPool dbpool) throws Exception
    {
        // Every column, the key columns included, is set from this object's getters, and the Where
        // clause reads the key from the same getters. The key columns are therefore rewritten with
        // their own values, so a row's key can never change through this method; changing a key
        // takes a delete followed by an insert.
        String strSQL = 
            " Update PrpJpayRefRecHis Set CertiType =?, CertiNo = ?, PolicyNo = ?, SerialNo = ?, PayRefReason = ?, " +
            " PayRefTimes = ?, ClaimNo = ?, ClassCode = ?, RiskCode = ?, ContractNo = ?, AppliCode = ?, AppliName = ?, " +
            " InsuredCode = ?, InsuredName = ?, StartDate = ?, EndDate = ?, ValidDate = ?, PayNo = ?, Currency1 = ?, " +
            " PlanFee = ?, PlanDate = ?, ComCode = ?, MakeCom = ?, AgentCode = ?, Handler1Code = ?, HandlerCode = ?, " +
            " UnderWriteDate = ?, CoinsFlag = ?, CoinsCode = ?, CoinsName = ?, CoinsType = ?, OperateDate = ?, " +
            " OperatorCode = ?, OperateUnit = ?, Currency2 = ?, ExchangeRate = ?, PayRefFee = ?, VisaCode = ?, " +
            " VisaName = ?, VisaSerialNo = ?, PrintDate = ?, PrinterCode = ?, VisaHandler = ?, PayRefName = ?, " +
            " IdentifyType = ?, IdentifyNumber = ?, Remark = ?, PayRefNo = ?, PayRefDate = ?, Flag = ?, " +
            " BusinessNature = ?, OthFlag = ?, TaxFee = ?, CarNatureCode = ?, UseNatureCode = ?, CarProperty = ?, CenterCode =? , " +
            " BranchCode = ?, AccBookType = ?, AccBookCode = ?, YearMonth = ?, VoucherNo = ?, PayComCode = ?, " +
            " BusinessType = ?, BusinessType1 = ?, BusinessFee = ?, PersonalFee = ?, constructionFee = ?, " +
            " educationFee = ?, payCommissionFlag = ?  Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? " +
            " And PayRefTimes = ? ";
        // The first 70 binds fill the Set list in its order, and the final five fill the Where
        // clause.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        // Each setter here mirrors the matching setter in insert, so a column added to the table
        // must be added to both methods in the same place.
        dbpool.setString(index++, getCertiType());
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
        // These five binds fill the Where clause, placeholders 71 to 75, in the same key order as
        // the Where text.
        dbpool.setString(index++, getCertiType());
        dbpool.setString(index++, getCertiNo());
        dbpool.setInt(index++, getSerialNo());
        dbpool.setString(index++, getPayRefReason());
        dbpool.setInt(index++, getPayRefTimes());
        
        // If no row has this key, the update changes nothing and the count is not checked. Callers
        // who need the row to exist should call getInfo or getInfoForUpdate first.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }
 
    /******************************************************************
     * 将本表的Schema的数据更新数据库中的本表．
     * @exception Exception
     ******************************************************************/
    public void update() throws Exception
    {
        // Private pool with its own transaction, as in insert(); for a locked read-then-write, use
        // getInfoForUpdate and update(dbpool) on one pool instead.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            dbpool.beginTransaction(); //开始事务
            update(dbpool);
            // Commits only after update(dbpool) returned without error.
            dbpool.commitTransaction(); //提交事务
            dbpool.close();
        }
        catch(Exception ex)
        {
            // Rolls back so that a failure partway through leaves the stored row as it was.
            dbpool.rollbackTransaction(); //回滚
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
    }
 
    /******************************************************************
     * 从表PrpJpayRefRecHis读取一个记录．
     * @param dbpool DbPool，数据源
     * @param iCertiType 单证类型,主键
     * @param iCertiNo 单证号码,主键
     * @param iSerialNo 序号,主键
     * @param iPayRefReason 领款原因,主键
     * @param iPayRefTimes 领款次数,主键
     * @return 0 找到记录，100 未找到记录
     ******************************************************************/
    public int getInfo(DbPool dbpool, String iCertiType, String iCertiNo, String iSerialNo, 
    	String iPayRefReason, String iPayRefTimes) throws Exception
    {
        // Always reassigned below: 0 when a row is found and 100 when none is.
        int intResult = 0;
        // Select * returns every column, and the setters below pick them by name, so the table
        // must keep these column names.
        String strSQL = 
            " Select * From PrpJpayRefRecHis " + 
            " Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? " +
            " And PayRefTimes = ? ";
        // Prepared and bound on the caller's pool, so this read sees any uncommitted changes
        // already made in the caller's transaction.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, iCertiType);
        dbpool.setString(index++, iCertiNo);
        // The two numeric key parts go through setInt here, matching how insert and delete bind
        // them.
        dbpool.setInt(index++, iSerialNo);
        dbpool.setString(index++, iPayRefReason);
        dbpool.setInt(index++, iPayRefTimes);
        
        // The statement stays open until the closePreparedStatement call after the result set is
        // closed.
        ResultSet resultSet = dbpool.executePreparedQuery();
        // Only the first row is read, which is enough when the five columns form the table's key.
        if(resultSet.next() == true)
        {
            this.setCertiType(resultSet.getString("certiType"));
            this.setCertiNo(resultSet.getString("certiNo"));
            this.setPolicyNo(resultSet.getString("policyNo"));
            // Integer columns are read with getInt and turned into text with + ""; under JDBC a
            // NULL reads as 0 and is stored as "0".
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
            // getDate(...) + "" gives the date as yyyy-mm-dd text from java.sql.Date.toString. A
            // NULL date, however, becomes the four-letter string "null", not a Java null, so code
            // testing for an empty date has to check for that text.
            this.setStartDate(resultSet.getDate("startDate")+"");
            this.setEndDate(resultSet.getDate("endDate")+"");
            this.setValidDate(resultSet.getDate("validDate")+"");
            // PayNo is read as text here, although insert binds it through setInt.
            this.setPayNo(resultSet.getString("payNo"));
            this.setCurrency1(resultSet.getString("currency1"));
            // getDouble returns 0.0 for a NULL amount, so an empty fee reads back as "0.0"; a
            // stored 12.5 becomes "12.5".
            this.setPlanFee(resultSet.getDouble("planFee") + "");
            this.setPlanDate(resultSet.getDate("planDate")+"");
            this.setComCode(resultSet.getString("comCode"));
            this.setMakeCom(resultSet.getString("makeCom"));
            this.setAgentCode(resultSet.getString("agentCode"));
            this.setHandler1Code(resultSet.getString("handler1Code"));
            this.setHandlerCode(resultSet.getString("handlerCode"));
            this.setUnderWriteDate(resultSet.getDate("underWriteDate")+"");
            this.setCoinsFlag(resultSet.getString("coinsFlag"));
            this.setCoinsCode(resultSet.getString("coinsCode"));
            this.setCoinsName(resultSet.getString("coinsName"));
            this.setCoinsType(resultSet.getString("coinsType"));
            this.setOperateDate(resultSet.getDate("operateDate")+"");
            this.setOperatorCode(resultSet.getString("operatorCode"));
            this.setOperateUnit(resultSet.getString("operateUnit"));
            this.setCurrency2(resultSet.getString("currency2"));
            this.setExchangeRate(resultSet.getDouble("exchangeRate") + "");
            this.setPayRefFee(resultSet.getDouble("payRefFee") + "");
            this.setVisaCode(resultSet.getString("visaCode"));
            this.setVisaName(resultSet.getString("visaName"));
            this.setVisaSerialNo(resultSet.getString("visaSerialNo"));
            this.setPrintDate(resultSet.getDate("printDate")+"");
            this.setPrinterCode(resultSet.getString("printerCode"));
            this.setVisaHandler(resultSet.getString("visaHandler"));
            this.setPayRefName(resultSet.getString("payRefName"));
            this.setIdentifyType(resultSet.getString("identifyType"));
            this.setIdentifyNumber(resultSet.getString("identifyNumber"));
            this.setRemark(resultSet.getString("remark"));
            this.setPayRefNo(resultSet.getString("payRefNo"));
            this.setPayRefDate(resultSet.getDate("payRefDate")+"");
            this.setFlag(resultSet.getString("flag"));
            this.setBusinessNature(resultSet.getString("BusinessNature"));
            this.setOthFlag(resultSet.getString("OthFlag"));
            this.setTaxFee(resultSet.getDouble("TaxFee") + "");
            this.setCarNatureCode(resultSet.getString("CarNatureCode"));
            this.setUseNatureCode(resultSet.getString("UseNatureCode"));
            // CarProperty is read here with getString, so a NULL stays a Java null.
            // getInfoForUpdate and findByConditions read it with getDouble and give "0.0" instead.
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
            // The four fee columns are read with getString, so the text is whatever the driver
            // produces for the value, and a NULL becomes a Java null rather than 0.
            this.setBusinessFee(resultSet.getString("BusinessFee"));
            this.setPersonalFee(resultSet.getString("PersonalFee"));
            this.setConstructionFee(resultSet.getString("ConstructionFee"));
            this.setEducationFee(resultSet.getString("EducationFee"));
            this.setPayCommissionFlag(resultSet.getString("payCommissionFlag"));
            
            intResult = 0;
        }
        else
        {
            // When no row matches, none of the setters above run and this object's fields keep
            // their previous values.
            intResult = 100;
        }
        // Both the result set and the statement are closed so that the same pool can prepare its
        // next statement.
        resultSet.close();
        dbpool.closePreparedStatement();

        return intResult;
    }

    /******************************************************************
     * 从表PrpJpayRefRecHis读取一个记录．
     * @param dbpool DbPool，数据源
     * @param iCertiType 单证类型,主键
     * @param iCertiNo 单证号码,主键
     * @param iSerialNo 序号,主键
     * @param iPayRefReason 领款原因,主键
     * @param iPayRefTimes 领款次数,主键
     * @return 0 找到记录，100 未找到记录
     ******************************************************************/
    public int getInfoForUpdate(DbPool dbpool, String iCertiType, String iCertiNo, String iSerialNo, 
    	String iPayRefReason, String iPayRefTimes) throws Exception
    {
        // Same 0 or 100 result convention as getInfo.
        int intResult = 0;
        // For Update makes the database lock the matched row until the transaction on dbpool ends.
        // Call this after dbpool.beginTransaction, then call update(dbpool) before committing;
        // another session asking for the same row waits until then.
        String strSQL = 
            " Select * From PrpJpayRefRecHis " + 
            " Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? " + 
            " And PayRefTimes = ? For Update";
        // Must be prepared on the pool that later commits or rolls back, since the lock belongs to
        // that pool's transaction.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, iCertiType);
        dbpool.setString(index++, iCertiNo);
        // The key binds are identical to getInfo, so both methods select the same row for the same
        // arguments.
        dbpool.setInt(index++, iSerialNo);
        dbpool.setString(index++, iPayRefReason);
        dbpool.setInt(index++, iPayRefTimes);
        
        ResultSet resultSet = dbpool.executePreparedQuery();
        // Copies the locked row into this object the same way getInfo does, so update(dbpool) can
        // write it back after the caller changes fields.
        if(resultSet.next() == true)
        {
            this.setCertiType(resultSet.getString("certiType"));
            this.setCertiNo(resultSet.getString("certiNo"));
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
            this.setStartDate(resultSet.getDate("startDate")+"");
            this.setEndDate(resultSet.getDate("endDate")+"");
            this.setValidDate(resultSet.getDate("validDate")+"");
            this.setPayNo(resultSet.getString("payNo"));
            this.setCurrency1(resultSet.getString("currency1"));
            this.setPlanFee(resultSet.getDouble("planFee") + "");
            this.setPlanDate(resultSet.getDate("planDate")+"");
            this.setComCode(resultSet.getString("comCode"));
            this.setMakeCom(resultSet.getString("makeCom"));
            this.setAgentCode(resultSet.getString("agentCode"));
            this.setHandler1Code(resultSet.getString("handler1Code"));
            this.setHandlerCode(resultSet.getString("handlerCode"));
            this.setUnderWriteDate(resultSet.getDate("underWriteDate")+"");
            this.setCoinsFlag(resultSet.getString("coinsFlag"));
            this.setCoinsCode(resultSet.getString("coinsCode"));
            this.setCoinsName(resultSet.getString("coinsName"));
            this.setCoinsType(resultSet.getString("coinsType"));
            this.setOperateDate(resultSet.getDate("operateDate")+"");
            this.setOperatorCode(resultSet.getString("operatorCode"));
            this.setOperateUnit(resultSet.getString("operateUnit"));
            this.setCurrency2(resultSet.getString("currency2"));
            this.setExchangeRate(resultSet.getDouble("exchangeRate") + "");
            this.setPayRefFee(resultSet.getDouble("payRefFee") + "");
            this.setVisaCode(resultSet.getString("visaCode"));
            this.setVisaName(resultSet.getString("visaName"));
            this.setVisaSerialNo(resultSet.getString("visaSerialNo"));
            this.setPrintDate(resultSet.getDate("printDate")+"");
            this.setPrinterCode(resultSet.getString("printerCode"));
            this.setVisaHandler(resultSet.getString("visaHandler"));
            this.setPayRefName(resultSet.getString("payRefName"));
            this.setIdentifyType(resultSet.getString("identifyType"));
            this.setIdentifyNumber(resultSet.getString("identifyNumber"));
            this.setRemark(resultSet.getString("remark"));
            this.setPayRefNo(resultSet.getString("payRefNo"));
            this.setPayRefDate(resultSet.getDate("payRefDate")+"");
            this.setFlag(resultSet.getString("flag"));
            this.setBusinessNature(resultSet.getString("BusinessNature"));
            this.setOthFlag(resultSet.getString("OthFlag"));
            this.setTaxFee(resultSet.getDouble("TaxFee") + "");
            this.setCarNatureCode(resultSet.getString("CarNatureCode"));
            this.setUseNatureCode(resultSet.getString("UseNatureCode"));
            // CarProperty is read with getDouble here, so a NULL becomes "0.0".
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
            
            intResult = 0;
        }
        else
        {
            // 100 means no row matched, so nothing was locked and this object is unchanged.
            intResult = 100;
        }
        resultSet.close();
        // Closing the statement does not end the transaction, so the row lock is kept.
        dbpool.closePreparedStatement();
        return intResult;
    }

    /******************************************************************
     * 从表PrpJpayRefRecHis读取一个记录．
     * @param iCertiType 单证类型,主键
     * @param iCertiNo 单证号码,主键
     * @param iSerialNo 序号,主键
     * @param iPayRefReason 领款原因,主键
     * @param iPayRefTimes 领款次数,主键
     * @return 0 找到记录，100 未找到记录
     ******************************************************************/
    public int getInfo(String iCertiType, String iCertiNo, String iSerialNo, 
    	String iPayRefReason, String iPayRefTimes) throws Exception
    {
        // Always overwritten by the delegated call's 0 or 100 before it is returned.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        // A private pool with no transaction, so no lock is taken and the row may change once this
        // returns.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            // Returns the delegated result; if an exception is thrown, nothing is returned and the
            // exception reaches the caller after the pool is closed.
            intResult = getInfo(dbpool, iCertiType, iCertiNo, iSerialNo, iPayRefReason, iPayRefTimes);
            dbpool.close();
        }
        catch(Exception ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
        return intResult;
    }

    /**
     * 获取结果集
     * @param strSQL String
     */
    public void open(String strSQL) {
    }

    /**
     * 游标前移
     * @param nfetchcount int
     */
    public void fetch(int nfetchcount) {
    }

    /**
     * 关闭游标
     */
    public void close() {
    }

    /**
     * 获取记录的个数
     * @param dbpool DbPool
     * @param strWhere String
     * @return int
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        // The caller's condition passes through SqlUtils.getWherePartForGetCount and is then
        // pasted after WHERE as text, not bound, so it must form a complete condition.
        String strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);
        String strSQL = " SELECT COUNT(*) FROM PrpJpayRefRecHis WHERE " + strWhere1;

        // dbpool.query runs the text directly, so there is no prepared statement to close
        // afterwards.
        ResultSet resultSet = dbpool.query(strSQL);
        // COUNT(*) returns one row even when nothing matches, giving 0; intCount keeps its default
        // only if no row comes back at all.
        if(resultSet.next() == true) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * 获取记录的个数
     * @param strWhere String
     * @return int
     */
    public int getCount(String strWhere) throws Exception {
        // Count on a private pool; the count is read without a transaction.
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();

        }
        catch(Exception ex) {
            dbpool.close();
            throw ex;
        }
        finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
	 * 得到批量理赔批量付款一班笔数
	 * @return String 每班限制笔数
	 * @throws Exception
	 */
    public String getPayCountLimit() throws Exception{
    	// Returned when the config table has no matching row. The limit is kept as text, so
    	// callers convert it themselves.
    	String payCountLimit = "10000";
    	DbPool dbpool = new DbPool();

        try {
        	// Unlike the other wrappers, the pool is opened inside the try, so a failure to open
        	// is also caught, the pool closed and the error rethrown.
        	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // Reads the rule column for system code payment and parameter code PAYCOUNTLIMIT; if
            // several rows match, the first row the database returns is used.
            String strSQL = " select t.rule from utiplatconfigrule t where t.systemcode = 'payment' and t.paramcode = 'PAYCOUNTLIMIT' ";
            ResultSet resultSet = dbpool.query(strSQL);
            if(resultSet.next() == true) {
            	// A matching row whose rule is NULL replaces the default with a Java null.
            	payCountLimit = resultSet.getString(1);
            	resultSet.close();
            }
            resultSet.close();
        }
        catch(Exception ex) {
            dbpool.close();
            throw ex;
        }
        finally {
        	if(dbpool != null)
        		dbpool.close();
        }

		return payCountLimit;
    }

    /**
	 * 得到批量理赔批量付款二一O班笔数
	 * @return String 每班限制笔数
	 * @throws Exception
	 */
    public String getPayCountLimit210() throws Exception{
    	// Same lookup and the same "10000" default as getPayCountLimit, but for parameter code
    	// PAYCOUNTLIMIT210.
    	String payCountLimit = "10000";
    	DbPool dbpool = new DbPool();

        try {
        	dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // Only the parameter code differs from the query in getPayCountLimit.
            String strSQL = " select t.rule from utiplatconfigrule t where t.systemcode = 'payment' and t.paramcode = 'PAYCOUNTLIMIT210' ";
            ResultSet resultSet = dbpool.query(strSQL);
            if(resultSet.next() == true) {
            	// As above, a NULL rule replaces the default with null.
            	payCountLimit = resultSet.getString(1);
            	resultSet.close();
            }
            resultSet.close();
        }
        catch(Exception ex) {
            dbpool.close();
            throw ex;
        }
        finally {
        	if(dbpool != null)
        		dbpool.close();
        }

		return payCountLimit;
    }

    /**
     * 获取记录的个数(佣金专用)
     * @param dbpool DbPool
     * @param strWhere String
     * @return int
     */
    public int getCommCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        // The condition passes through the same SqlUtils helper as getCount and is pasted in as
        // text.
        String strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);
        // Counts distinct visaSerialno values rather than rows, and COUNT(DISTINCT) skips NULLs;
        // rows with serial numbers A, A, B and NULL give 2.
        String strSQL = " SELECT COUNT(distinct visaSerialno) FROM PrpJpayRefRecHis WHERE " + strWhere1;

        ResultSet resultSet = dbpool.query(strSQL);
        // The aggregate always yields one row, so the count is 0 when nothing matches.
        if(resultSet.next() == true) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * 获取记录的个数(佣金专用)
     * @param strWhere String
     * @return int
     */
    public int getCommCount(String strWhere) throws Exception {
        // Private pool wrapper around the pool form, with the same close-and-rethrow handling as
        // getCount.
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intCount = getCommCount(dbpool, strWhere);
            dbpool.close();

        }
        catch(Exception ex) {
            dbpool.close();
            throw ex;
        }
        finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * 查询记录
     * @param strSQL String
     * @return Vector
     */
    public Vector findByConditions(String strSQL) throws Exception,
            SQLException,
            NamingException {
        // Replaced by the delegated result; the empty Vector here is never returned, because a
        // failure throws instead.
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // Only SQLException and NamingException are caught by name; any other failure still
            // reaches finally, which closes the pool, and then propagates.
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch (SQLException ex) {
            dbpool.close();
            throw ex;
        }
        catch (NamingException ex) {
            dbpool.close();
            throw ex;
        }
        finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * 查询记录
     * @param dbpool DbPool
     * @param strSQL String
     * @return Vector
     * @exception SQLException
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException,
            NamingException {
        // strSQL is a whole query, not a condition, and every column read below must appear in its
        // result under these names, as a Select * on this table provides.
        Vector vector = new Vector();
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;

        // Runs the text directly with no binds, so any values inside strSQL must already be
        // written into it.
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next() == true) {
            // A new base schema object is built for each row, so the returned Vector holds
            // independent records and this object's own fields are untouched. An empty result
            // gives an empty Vector.
            prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
            prpJpayRefRecHisSchema.setCertiType(resultSet.getString("certiType"));
            prpJpayRefRecHisSchema.setCertiNo(resultSet.getString("certiNo"));
            prpJpayRefRecHisSchema.setPolicyNo(resultSet.getString("policyNo"));
            // Integer, date and amount columns are turned into text in the same ways as in
            // getInfo: NULL integers and amounts become "0" or "0.0", and NULL dates become
            // "null".
            prpJpayRefRecHisSchema.setSerialNo(resultSet.getInt("serialNo") + "");
            prpJpayRefRecHisSchema.setPayRefReason(resultSet.getString("payRefReason"));
            prpJpayRefRecHisSchema.setPayRefTimes(resultSet.getInt("payRefTimes") + "");
            prpJpayRefRecHisSchema.setClaimNo(resultSet.getString("claimNo"));
            prpJpayRefRecHisSchema.setClassCode(resultSet.getString("classCode"));
            prpJpayRefRecHisSchema.setRiskCode(resultSet.getString("riskCode"));
            prpJpayRefRecHisSchema.setContractNo(resultSet.getString("contractNo"));
            prpJpayRefRecHisSchema.setAppliCode(resultSet.getString("appliCode"));
            prpJpayRefRecHisSchema.setAppliName(resultSet.getString("appliName"));
            prpJpayRefRecHisSchema.setInsuredCode(resultSet.getString("insuredCode"));
            prpJpayRefRecHisSchema.setInsuredName(resultSet.getString("insuredName"));
            prpJpayRefRecHisSchema.setStartDate(resultSet.getDate("startDate")+"");
            prpJpayRefRecHisSchema.setEndDate(resultSet.getDate("endDate")+"");
            prpJpayRefRecHisSchema.setValidDate(resultSet.getDate("validDate")+"");
            prpJpayRefRecHisSchema.setPayNo(resultSet.getString("payNo"));
            prpJpayRefRecHisSchema.setCurrency1(resultSet.getString("currency1"));
            prpJpayRefRecHisSchema.setPlanFee(resultSet.getDouble("planFee") + "");
            prpJpayRefRecHisSchema.setPlanDate(resultSet.getDate("planDate")+"");
            prpJpayRefRecHisSchema.setComCode(resultSet.getString("comCode"));
            prpJpayRefRecHisSchema.setMakeCom(resultSet.getString("makeCom"));
            prpJpayRefRecHisSchema.setAgentCode(resultSet.getString("agentCode"));
            prpJpayRefRecHisSchema.setHandler1Code(resultSet.getString("handler1Code"));
            prpJpayRefRecHisSchema.setHandlerCode(resultSet.getString("handlerCode"));
            prpJpayRefRecHisSchema.setUnderWriteDate(resultSet.getDate("underWriteDate")+"");
            prpJpayRefRecHisSchema.setCoinsFlag(resultSet.getString("coinsFlag"));
            prpJpayRefRecHisSchema.setCoinsCode(resultSet.getString("coinsCode"));
            prpJpayRefRecHisSchema.setCoinsName(resultSet.getString("coinsName"));
            prpJpayRefRecHisSchema.setCoinsType(resultSet.getString("coinsType"));
            prpJpayRefRecHisSchema.setOperateDate(resultSet.getDate("operateDate")+"");
            prpJpayRefRecHisSchema.setOperatorCode(resultSet.getString("operatorCode"));
            prpJpayRefRecHisSchema.setOperateUnit(resultSet.getString("operateUnit"));
            prpJpayRefRecHisSchema.setCurrency2(resultSet.getString("currency2"));
            prpJpayRefRecHisSchema.setExchangeRate(resultSet.getDouble("exchangeRate") + "");
            prpJpayRefRecHisSchema.setPayRefFee(resultSet.getDouble("payRefFee") + "");
            prpJpayRefRecHisSchema.setVisaCode(resultSet.getString("visaCode"));
            prpJpayRefRecHisSchema.setVisaName(resultSet.getString("visaName"));
            prpJpayRefRecHisSchema.setVisaSerialNo(resultSet.getString("visaSerialNo"));
            prpJpayRefRecHisSchema.setPrintDate(resultSet.getDate("printDate")+"");
            prpJpayRefRecHisSchema.setPrinterCode(resultSet.getString("printerCode"));
            prpJpayRefRecHisSchema.setVisaHandler(resultSet.getString("visaHandler"));
            prpJpayRefRecHisSchema.setPayRefName(resultSet.getString("payRefName"));
            prpJpayRefRecHisSchema.setIdentifyType(resultSet.getString("identifyType"));
            prpJpayRefRecHisSchema.setIdentifyNumber(resultSet.getString("identifyNumber"));
            prpJpayRefRecHisSchema.setRemark(resultSet.getString("remark"));
            prpJpayRefRecHisSchema.setPayRefNo(resultSet.getString("payRefNo"));
            prpJpayRefRecHisSchema.setPayRefDate(resultSet.getDate("payRefDate")+"");
            prpJpayRefRecHisSchema.setFlag(resultSet.getString("flag"));
            prpJpayRefRecHisSchema.setBusinessNature(resultSet.getString("BusinessNature"));
            prpJpayRefRecHisSchema.setOthFlag(resultSet.getString("OthFlag"));
            prpJpayRefRecHisSchema.setTaxFee(resultSet.getDouble("TaxFee") + "");
            prpJpayRefRecHisSchema.setCarNatureCode(resultSet.getString("CarNatureCode"));
            prpJpayRefRecHisSchema.setUseNatureCode(resultSet.getString("UseNatureCode"));
            // CarProperty is read with getDouble, as in getInfoForUpdate.
            prpJpayRefRecHisSchema.setCarProperty(resultSet.getDouble("CarProperty") + "");
            prpJpayRefRecHisSchema.setCenterCode(resultSet.getString("CenterCode"));
            prpJpayRefRecHisSchema.setBranchCode(resultSet.getString("BranchCode"));
            prpJpayRefRecHisSchema.setAccBookType(resultSet.getString("AccBookType"));
            prpJpayRefRecHisSchema.setAccBookCode(resultSet.getString("AccBookCode"));
            prpJpayRefRecHisSchema.setYearMonth(resultSet.getString("YearMonth"));
            prpJpayRefRecHisSchema.setVoucherNo(resultSet.getString("VoucherNo"));
            prpJpayRefRecHisSchema.setPayComCode(resultSet.getString("PayComCode"));
            prpJpayRefRecHisSchema.setBusinessType(resultSet.getString("BusinessType"));
            prpJpayRefRecHisSchema.setBusinessType1(resultSet.getString("BusinessType1"));
            prpJpayRefRecHisSchema.setBusinessFee(resultSet.getString("BusinessFee"));
            prpJpayRefRecHisSchema.setPersonalFee(resultSet.getString("PersonalFee"));
            prpJpayRefRecHisSchema.setConstructionFee(resultSet.getString("ConstructionFee"));
            prpJpayRefRecHisSchema.setEducationFee(resultSet.getString("EducationFee"));
            prpJpayRefRecHisSchema.setPayCommissionFlag(resultSet.getString("payCommissionFlag"));

            // Rows keep the order the query returns them in, so any ordering has to come from an
            // Order By in strSQL.
            vector.add(prpJpayRefRecHisSchema);
        }
        // Only the result set needs closing, since dbpool.query prepared no statement.
        resultSet.close();
        return vector;
    }
    /******************************************************************
     * 获取下一个领款次数（当前最大领款次数加一）
     * @param dbpool DbPool，数据源
     * @param iSchema PrpJpayRefRecHisSchema
     * @return 领款次数
     ******************************************************************/
    public int getPayRefTimes(DbPool dbpool, PrpJpayRefRecHisSchema iSchema) throws Exception
    {
        String strSQL = "";
        // Takes the highest PayRefTimes among rows that share the first four key columns, so each
        // such group counts its payouts separately.
        strSQL = "SELECT MAX(PayRefTimes) FROM PrpJpayRefRecHis "
        	   + "WHERE CertiType=? AND CertiNo=? "
			   + "AND SerialNo=? AND PayRefReason=?";
            
        // Bound with the caller's schema values, not this object's fields.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++,iSchema.getCertiType());
        dbpool.setString(index++,iSchema.getCertiNo());
        // SerialNo is bound with setInt, the same way as in insert, so the maximum is taken within
        // the same serial number.
        dbpool.setInt(index++,iSchema.getSerialNo());
        dbpool.setString(index++,iSchema.getPayRefReason());
        
        // MAX always returns one row, so this 1 is replaced below. With no earlier rows MAX is
        // NULL, getInt turns it into 0 and the increment gives 1; with times 1, 2 and 3 already
        // stored, it returns 4.
        int intPayRefTimes = 1;
        ResultSet resultSet = dbpool.executePreparedQuery();
        if(resultSet.next() == true) 
        {
        	// getInt reads a NULL maximum as 0, which is what makes the first payout number 1.
        	intPayRefTimes = resultSet.getInt(1);
        	intPayRefTimes ++;
        }
        resultSet.close ();
        // The value is only returned and not written; the caller sets it on a schema and inserts
        // it.
        dbpool.closePreparedStatement();
        
        return intPayRefTimes;
    }
	 /******************************************************************
     * 根据agentCode 汇总代理人的领款金额及各项税费，结果写入本对象．
     * @param dbpool DbPool,业务员号,保费收入日期起,保费收入日期止,中心代码
     * 代理人手续费处理业务 
     * 
     ******************************************************************/
	public void getTaxFeeInfoByAgentCode(DbPool dbpool,String agentCode,String strStartDate,String strEndDate,String strCenterCode) throws Exception,
			SQLException, NamingException {
		String strSQL = "";
				// Two branches joined by union all each return one aggregate row over the agent's
				// commission rows (certitype S, visacode COMMISSION) for the print date range and
				// operate unit. The first sums only the tax columns and puts 0 for payreffee; the
				// second sums only payreffee and puts 0 for the taxes. The outer sums merge them
				// into one row, so the taxes cover every matching row, while payreffee skips rows
				// whose policy has a prpcmain entry with risk code 0907 and a contract number
				// whose characters 2 to 5 are YAB1.
				strSQL = " Select sum(payreffee) as payreffee, sum(taxfee) as taxfee,sum(businessfee) as businessfee, sum(personalfee) as personalfee, sum(constructionfee) as constructionfee, sum(educationfee) as educationfee  "
						+ "From ( "
						+ "Select 0 as payreffee, sum(taxfee) as taxfee,sum(businessfee) as businessfee, sum(personalfee) as personalfee, sum(constructionfee) as constructionfee, sum(educationfee) as educationfee  "
						+ "From PrpjpayrefrecHis "
						+ "Where Agentcode = ? "
						+ " And certitype = 'S' "
						+ "And Printdate Between to_date(?, 'yyyy-mm-dd') And to_date(?, 'yyyy-mm-dd') "
						+ "and visacode='COMMISSION' "
						+ " And operateunit=? "
						+ " union all "
						+ " Select sum(payreffee) as payreffee, "
						+ " 0 as taxfee,"
						+ " 0 as businessfee,"
						+ " 0 as personalfee,"
						+ " 0 as constructionfee,"
						+ " 0 as educationfee "
						+ " From PrpjpayrefrecHis "
						+ " Where not exists("
						+ " 	select 1 from prpcmain cm where cm.policyno=PrpjpayrefrecHis.policyno"
						+ "		and substr(cm.contractno,2,4)='YAB1'"
						+ "		and cm.contractNo is not null"
						+ "		and cm.riskcode='0907'"
						+ " )"
						+ " And Agentcode = ? "
						+ " And certitype = 'S' "
						+ "And Printdate Between to_date(?, 'yyyy-mm-dd') And to_date(?, 'yyyy-mm-dd') "
						+ "and visacode='COMMISSION' "
						+ " And operateunit=?"
						+")";
		dbpool.prepareStatement(strSQL);
		// Writes the SQL text to standard error; the bound values are not included.
		System.err.println(strSQL);
		// Eight binds: the same agent, start date, end date and centre code twice, once for each
		// union branch, in the order their placeholders appear. The dates must be text in
		// yyyy-mm-dd form for to_date.
		int index = 1;
		dbpool.setString(index++, agentCode);
		dbpool.setString(index++, strStartDate);
		dbpool.setString(index++, strEndDate);
		dbpool.setString(index++, strCenterCode);
		dbpool.setString(index++, agentCode);
		dbpool.setString(index++, strStartDate);
		dbpool.setString(index++, strEndDate);
		dbpool.setString(index++, strCenterCode);
		// Between includes both ends of the range.
		ResultSet resultSet = dbpool.executePreparedQuery();
		// The outer aggregate always yields one row; when nothing matches, the sums are NULL and
		// getString passes null to each setter.
		if (resultSet.next()) {
			agentCode = resultSet.getString(1);
			// The sums are read by their column aliases and stored as text. Only these six fields
			// of this object are replaced; all other fields keep their previous values.
			this.setPayRefFee(resultSet.getString("payreffee"));
            this.setTaxFee(resultSet.getString("taxfee"));
            this.setBusinessFee(resultSet.getString("businessfee"));
            this.setPersonalFee(resultSet.getString("personalfee"));
            this.setConstructionFee(resultSet.getString("constructionfee"));
            this.setEducationFee(resultSet.getString("educationfee"));

		}

		// Closed before return, so the caller can keep using dbpool for further statements.
		resultSet.close();
		dbpool.closePreparedStatement();
	}
	/******************************************************************
	 * 根据agentCode 汇总代理人的领款金额及各项税费，结果写入本对象．
	 * @param agentCode 业务员号,保费收入日期起,保费收入日期止,中心代码
	 * 代理人手续费处理业务 
	 * 
	 ******************************************************************/
	public void getTaxFeeInfoByAgentCode(String agentCode,String strStartDate,String strEndDate,String strCenterCode) throws Exception,
	SQLException, NamingException {

		// Runs the totals on a private pool with no transaction and leaves the results in this
		// object's fee fields for the caller to read.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
		    // Any failure closes the pool and is rethrown with its original type.
		    getTaxFeeInfoByAgentCode(dbpool, agentCode,strStartDate,strEndDate,strCenterCode);
			dbpool.close();
		}
		catch (SQLException ex) {
			 dbpool.close();
			throw ex;
		}
		catch (NamingException ex) {
			 dbpool.close();
			throw ex;
		}
		catch(Exception e){
			 dbpool.close();
			throw e;
		}
		 finally{
	    	    dbpool.close();
	        }
	}
	/******************************************************************
	 * 按条件汇总领款金额
	 * ***************************************************************/
    public double getPayRefFeeT(DbPool dbpool, String conditions) throws Exception
    {
        String strSQL = "";
        // conditions is pasted after Where as raw SQL, so it must be a complete condition, and no
        // parameters are bound.
        strSQL = "SELECT SUM(PayRefFee) from PrpJpayRefRecHis Where " + conditions;
        double payRefFeeT = 0.0;
        dbpool.prepareStatement(strSQL);
        // A statement with no placeholders is prepared and run as is.
        ResultSet resultSet = dbpool.executePreparedQuery();
        if(resultSet.next() == true) 
        {
        	// SUM over no matching rows is NULL, which getDouble returns as 0.0, so 0.0 covers
        	// both an empty match and a true zero total.
        	payRefFeeT = resultSet.getDouble(1);
        }
        resultSet.close ();
        dbpool.closePreparedStatement();
        return payRefFeeT;
    }
    /******************************************************************
     * 判断是否是YAB1代理协议人保单相关的付款记录
     **************************************************************************/
    public boolean isRelatedYAB1(String certiNo) throws Exception 
    {
		boolean isRelated=false;		
    	
        // Private pool; the answer comes from the two-argument form, and the pool is closed on
        // every path.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
        	isRelated=isRelatedYAB1(dbpool,certiNo);
        }
        catch (SQLException ex) 
        {
             dbpool.close();
            throw ex;
        }
        catch (NamingException ex) {
             dbpool.close();
            throw ex;
        }
        catch(Exception e){
             dbpool.close();
            throw e;
        }
         finally{
    	    dbpool.close();
        }
        return isRelated;
    }
    /**
     * Answers whether any payment row with the given certificate number belongs to a policy whose
     * contract number has YAB1 in characters 2 to 5 (SQL substr counts from 1 and takes 4
     * characters). It runs one prepared query on the caller's pool and closes the query before
     * returning.
     */
    public boolean isRelatedYAB1(DbPool dbpool,String certiNo) throws Exception
    {
        boolean isRelated=false;
        // Unlike the second union branch in getTaxFeeInfoByAgentCode, this join does not check
        // risk code 0907, so any YAB1 contract counts.
        String strSQL = "select 1 "+
                        "From prpcmain cm, "+
                        "	prpjpayrefrecHis cc "+                                
                        "Where cm.policyno=cc.policyno "+     
                        "And substr(cm.contractno,2,4)='YAB1' "+
                        "And cm.contractno Is Not Null "+
                        "And cc.certino=?"+
                        "         ";
        dbpool.prepareStatement(strSQL);
        // The certificate number is bound rather than pasted in.
        dbpool.setString(1, certiNo);
        ResultSet rs = dbpool.executePreparedQuery();
        // A single row is enough: one linked payment row makes the result true.
        if(rs.next())
        	isRelated=true;
        if(rs!=null) rs.close();	
        dbpool.closePreparedStatement();
        // Stays false when no row matched, including when the policy has no prpcmain entry.
        return isRelated;
    }
    
    /******************************************************************
     * 获取某领款单号下YAB1协议保单的领款合计
     **************************************************************************/
    public double getPayRefFee0907(String visaSerialNo) throws Exception 
    {
		double dblPayRefFee = 0; 
    	DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        // Private pool; the total comes from the two-argument form, and any failure closes the
        // pool before being rethrown.
        try 
        {
        	dblPayRefFee=getPayRefFee0907(dbpool,visaSerialNo);
        }
        catch (SQLException ex) 
        {
             dbpool.close();
            throw ex;
        }
        catch (NamingException ex) {
             dbpool.close();
            throw ex;
        }
        catch(Exception e){
             dbpool.close();
            throw e;
        }
        finally{
    	    dbpool.close();
        }
        return dblPayRefFee;
    }    

    /**
     * Sums payreffee over the payment rows with this visa serial number whose policy links to a
     * contract number with YAB1 in characters 2 to 5. The only filters are the contract pattern
     * and the serial number; no risk code is tested.
     */
    public double getPayRefFee0907(DbPool dbpool,String visaSerialNo) throws Exception
    {
		double dblPayRefFee = 0; 
        String strSQL = "select Sum(cc.payreffee) "+
                        "From prpcmain cm,"+	
                        "	prpjpayrefrecHis cc "+                    
                        "Where cm.policyno=cc.policyno "+ 
                        "And substr(cm.contractno,2,4)='YAB1' "+ 
                        "And cm.contractno Is Not Null "+ 
                        "And cc.visaserialno=?";        
        dbpool.prepareStatement(strSQL);
        // The serial number is bound rather than pasted in.
        dbpool.setString(1, visaSerialNo);
        ResultSet rs = dbpool.executePreparedQuery();
        // SUM with no matching rows is NULL, which getDouble reads as 0, so 0 means either no YAB1
        // rows or rows that add up to zero.
        if(rs.next())
        	dblPayRefFee=rs.getDouble(1);
        if(rs!=null) rs.close();	
        dbpool.closePreparedStatement();
        return dblPayRefFee;
    }
    
    /******************************************************************
     * 佣金领款数据备份 
     * 
     * ***************************************************************/
	public void saveTrace(DbPool dbpool, String iWherePart) throws Exception,
	SQLException, NamingException {
		// Copies the matching rows unchanged into prpjpayrefrectrace with insert ... select *,
		// which needs the trace table to have the same columns in the same order. iWherePart is
		// pasted in raw and must be a complete, non-empty condition. No commit is issued here, so
		// the copy belongs to the caller's work on dbpool.
		StringBuffer strSQL = new StringBuffer();
		strSQL.append(" insert into prpjpayrefrectrace select * FROM PrpJpayRefRecHis WHERE " + iWherePart);
		dbpool.executeUpdate(strSQL.toString());
	}
	
	public static void main(String[] args) {
 
	}
	

}
