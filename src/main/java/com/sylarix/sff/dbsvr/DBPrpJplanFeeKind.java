/*
 * Maps one PrpJplanFeeKind row onto the inherited schema bean, which is keyed by CertiType,
 * CertiNo, SerialNo and PayRefReason. insert and update write the bean's getters out, and getInfo
 * and getInfoForUpdate fill its setters from the row that matches the key. Most operations come in
 * two forms. One takes a caller's DbPool: it prepares, binds, runs and closes its own statement
 * but never begins or commits a transaction. The other opens a DbPool on the PAYMENTDATASOURCE
 * configuration entry, wraps the same call (in a transaction when it writes) and closes the pool.
 * The count, search and agent-code helpers return values instead of filling the bean, and the
 * three state helpers derive a new payrefState string from the stored one.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJplanFeeKindSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Inherits the row's fields and accessors from PrpJplanFeeKindSchema, so one instance is both the
 * value written by insert and update and the target filled by getInfo and getInfoForUpdate.
 */
public class DBPrpJplanFeeKind extends PrpJplanFeeKindSchema {
	/**
	 * Fixed serialization id, so serialized instances stay compatible for as long as this value is
	 * kept unchanged.
	 */
	private static final long serialVersionUID = 2768352555419905809L;

  /**
   * Inserts this bean as one new row on the caller's connection without beginning or committing a
   * transaction, so it can share one transaction with other writes on the same DbPool. The column
   * list names 58 columns, and the binds below fill parameters 1 to 58 in exactly that order.
   * Adding a column therefore means adding it to the list, adding one more question mark and
   * adding one bind at the matching position.
   */
  public void insert(DbPool dbpool) throws Exception {
      String strSQL =
	  " Insert Into PrpJplanFeeKind( CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, ClaimNo, ClassCode, RiskCode, ContractNo, AppliCode, AppliName, InsuredCode, InsuredName, StartDate, EndDate, ValidDate, PayNo, Currency1, PlanFee, PlanDate, ComCode, MakeCom, AgentCode, Handler1Code, HandlerCode, UnderWriteDate, CoinsFlag, CoinsCode, CoinsName, CoinsType, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo, ExchangeRate, PlanFeeCNY, PayRefFee, RealPayRefFee, Flag, BusinessNature, OthFlag, CarNatureCode, UseNatureCode, CarProperty, PayComCode, BusinessType, BusinessType1, recoverySerialNo,  payrefState,  clauseType,  kindCode,  kindName,  voucherFlag,  vatax, ntplanfee, dutyratio ) values("
	  + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
	  ;

	  // The setString, setInt, setDouble and setDateTime calls below all bind to the statement
	  // prepared here inside dbpool, and executePreparedUpdate runs that same statement.
	  dbpool.prepareStatement(strSQL);
  	  // index advances after every bind, so each value's parameter position comes only from its
  	  // place in this sequence. Swapping two lines silently swaps the values between the two
  	  // columns.
  	  int index = 1;
	    //1.CertiType
	    dbpool.setString(index++, getCertiType());
	    //2.CertiNo
	    dbpool.setString(index++, getCertiNo());
	    //3.PolicyNo
	    dbpool.setString(index++, getPolicyNo());
	    //4.SerialNo
	    dbpool.setInt(index++, getSerialNo());
	    //5.PayRefReason
	    dbpool.setString(index++, getPayRefReason());
	    //6.ClaimNo
	    dbpool.setString(index++, getClaimNo());
	    //7.ClassCode
	    dbpool.setString(index++, getClassCode());
	    //8.RiskCode
	    dbpool.setString(index++, getRiskCode());
	    //9.ContractNo
	    dbpool.setString(index++, getContractNo());
	    //10.AppliCode
	    dbpool.setString(index++, getAppliCode());
	    //11.AppliName
	    dbpool.setString(index++, getAppliName());
	    //12.InsuredCode
	    dbpool.setString(index++, getInsuredCode());
	    //13.InsuredName
	    dbpool.setString(index++, getInsuredName());
	    //14.StartDate
	    dbpool.setDateTime(index++, getStartDate());
	    //15.EndDate
	    dbpool.setDateTime(index++, getEndDate());
	    //16.ValidDate
	    dbpool.setDateTime(index++, getValidDate());
	    //17.PayNo
	    dbpool.setInt(index++, getPayNo());
	    //18.Currency1
	    dbpool.setString(index++, getCurrency1());
	    //19.PlanFee
	    dbpool.setDouble(index++, getPlanFee());
	    //20.PlanDate
	    dbpool.setDateTime(index++, getPlanDate());
	    //21.ComCode
	    dbpool.setString(index++, getComCode());
	    //22.MakeCom
	    dbpool.setString(index++, getMakeCom());
	    //23.AgentCode
	    dbpool.setString(index++, getAgentCode());
	    //24.Handler1Code
	    dbpool.setString(index++, getHandler1Code());
	    //25.HandlerCode
	    dbpool.setString(index++, getHandlerCode());
	    //26.UnderWriteDate
	    dbpool.setDateTime(index++, getUnderWriteDate());
	    //27.CoinsFlag
	    dbpool.setString(index++, getCoinsFlag());
	    //28.CoinsCode
	    dbpool.setString(index++, getCoinsCode());
	    //29.CoinsName
	    dbpool.setString(index++, getCoinsName());
	    //30.CoinsType
	    dbpool.setString(index++, getCoinsType());
	    //31.CenterCode
	    dbpool.setString(index++, getCenterCode());
	    //32.BranchCode
	    dbpool.setString(index++, getBranchCode());
	    //33.AccBookType
	    dbpool.setString(index++, getAccBookType());
	    //34.AccBookCode
	    dbpool.setString(index++, getAccBookCode());
	    //35.YearMonth
	    dbpool.setString(index++, getYearMonth());
	    //36.VoucherNo
	    dbpool.setString(index++, getVoucherNo());
	    //37.ExchangeRate
	    dbpool.setDouble(index++, getExchangeRate());
	    //38.PlanFeeCNY
	    dbpool.setString(index++, getPlanFeeCNY());
	    //39.PayRefFee
	    dbpool.setDouble(index++, getPayRefFee());
	    //40.RealPayRefFee
	    dbpool.setDouble(index++, getRealPayRefFee());
	    //41.Flag
	    dbpool.setString(index++, getFlag());
	    //42.BusinessNature
	    dbpool.setString(index++, getBusinessNature());
	    //43.OthFlag
	    dbpool.setString(index++, getOthFlag());
	    //44.CarNatureCode
	    dbpool.setString(index++, getCarNatureCode());
	    //45.UseNatureCode
	    dbpool.setString(index++, getUseNatureCode());
	    //46.CarProperty
	    dbpool.setDouble(index++, getCarProperty());
	    //47.PayComCode
	    dbpool.setString(index++, getPayComCode());
	    //48.BusinessType
	    dbpool.setString(index++, getBusinessType());
	    //49.BusinessType1
	    dbpool.setString(index++, getBusinessType1());
	    
	    //50.RecoverySerialNo 回收时的对应的预付的SerialNo
	    dbpool.setString(index++, getRecoverySerialNo());	    
	    
	    //51 payrefState
	    dbpool.setString(index++, getPayrefState());
	    //52	    clauseType
	    dbpool.setString(index++, getClauseType());
	    //53	    kindCode
	    dbpool.setString(index++, getKindCode());
	    //54	    kindName
	    dbpool.setString(index++, getKindName());
	    //55	    voucherFlag
	    dbpool.setString(index++, getVoucherFlag());
	    
	    //PrpJplanFeeKind表中的分项税额字段
	    dbpool.setDouble(index++, getVatax());
	    //PrpJplanFeeKind表中的不含税费字段
	    dbpool.setDouble(index++, getNtplanfee());
	    //分单的比例字段
	    dbpool.setDouble(index++, getDutyratio());	    
	    
	    // Runs the single-row insert with the bound values; the affected-row count it may return
	    // is not examined.
	    dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }
          
    /**
     * Opens its own DbPool on the data source named by the PAYMENTDATASOURCE property, runs
     * insert(dbpool) inside a transaction and commits, so the row is stored once this returns. On
     * any exception the transaction is rolled back and the same exception is rethrown. The finally
     * block closes the pool on both paths.
     */
    public void insert() throws Exception {
    	DbPool dbpool = new DbPool();

        // Every wrapper method in this class opens its pool with this same configuration key.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The transaction is begun here because insert(dbpool) does no transaction handling of
            // its own.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            // Rolling back before rethrowing leaves none of this call's work in the database.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Deletes the row that matches the full four-part key on the caller's connection, without
     * committing. SerialNo arrives as text and is parsed with Integer.parseInt, so "3" binds as 3
     * while "3a" or "" throws NumberFormatException before any SQL runs. A key that matches no row
     * deletes nothing and raises no error here.
     */
    public void delete(DbPool dbpool,String CertiType,String CertiNo,String SerialNo,
    		String PayRefReason)
        throws Exception {
        String strSQL =
            " Delete From PrpJplanFeeKind" +
            " Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?"
            ;

        dbpool.prepareStatement(strSQL);
	    	int index = 1;
        dbpool.setString(index++,CertiType);
	      dbpool.setString(index++,CertiNo);
	      dbpool.setInt(index++,Integer.parseInt(SerialNo));
	      dbpool.setString(index++,PayRefReason);
	      dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Transactional wrapper around delete(dbpool, ...). It commits on success, rolls back and
     * rethrows on failure, and closes the pool in finally.
     */
    public void delete(String CertiType,String CertiNo,String SerialNo,String PayRefReason)
        throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool,CertiType,CertiNo,SerialNo,PayRefReason);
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
     * Rewrites every column of the row whose key equals this bean's current CertiType, CertiNo,
     * SerialNo and PayRefReason. The key columns appear both in the SET list and in the WHERE
     * clause and are bound from the same getters, so this method always writes back the same key
     * and cannot move a row to another key. The 58 SET parameters come first, then the four WHERE
     * parameters.
     */
    public void update(DbPool dbpool) throws Exception {
	    String strSQL =
" Update PrpJplanFeeKind Set CertiType = ?, CertiNo = ?, PolicyNo = ?, SerialNo = ?, PayRefReason = ?, ClaimNo = ?, ClassCode = ?, RiskCode = ?, ContractNo = ?, AppliCode = ?, AppliName = ?, InsuredCode = ?, InsuredName = ?, StartDate = ?, EndDate = ?, ValidDate = ?, PayNo = ?, Currency1 = ?, PlanFee = ?, PlanDate = ?, ComCode = ?, MakeCom = ?, AgentCode = ?, Handler1Code = ?, HandlerCode = ?, UnderWriteDate = ?, CoinsFlag = ?, CoinsCode = ?, CoinsName = ?, CoinsType = ?, CenterCode = ?, BranchCode = ?, AccBookType = ?, AccBookCode = ?, YearMonth = ?, VoucherNo = ?, ExchangeRate = ?, PlanFeeCNY = ?, PayRefFee = ?, RealPayRefFee = ?, Flag = ?, BusinessNature = ?, OthFlag = ?, CarNatureCode = ?, UseNatureCode = ?, CarProperty = ?, PayComCode = ?, BusinessType = ?, BusinessType1 = ?, recoverySerialNo =?, payrefState = ?, clauseType = ?,  kindCode = ?,  kindName = ?,  voucherFlag = ?, vatax = ?,  ntplanfee = ?,  dutyratio = ?  Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
	      dbpool.prepareStatement(strSQL);
	      // One counter serves both the SET and the WHERE binds. After the 58th SET value it
	      // stands at 59, where the WHERE CertiType parameter begins, and it ends at 63 after the
	      // fourth key.
	      int index = 1;
	      //1.CertiType
	      dbpool.setString(index++,getCertiType());
	      //2.CertiNo
	      dbpool.setString(index++,getCertiNo());
	      //3.PolicyNo
	      dbpool.setString(index++,getPolicyNo());
	      //4.SerialNo
	      dbpool.setInt(index++,getSerialNo());
	      //5.PayRefReason
	      dbpool.setString(index++,getPayRefReason());
	      //6.ClaimNo
	      dbpool.setString(index++,getClaimNo());
	      //7.ClassCode
	      dbpool.setString(index++,getClassCode());
	      //8.RiskCode
	      dbpool.setString(index++,getRiskCode());
	      //9.ContractNo
	      dbpool.setString(index++,getContractNo());
	      //10.AppliCode
	      dbpool.setString(index++,getAppliCode());
	      //11.AppliName
	      dbpool.setString(index++,getAppliName());
	      //12.InsuredCode
	      dbpool.setString(index++,getInsuredCode());
	      //13.InsuredName
	      dbpool.setString(index++,getInsuredName());
	      //14.StartDate
	      dbpool.setDateTime(index++,getStartDate());
	      //15.EndDate
	      dbpool.setDateTime(index++,getEndDate());
	      //16.ValidDate
	      dbpool.setDateTime(index++,getValidDate());
	      //17.PayNo
	      dbpool.setInt(index++,getPayNo());
	      //18.Currency1
	      dbpool.setString(index++,getCurrency1());
	      //19.PlanFee
	      dbpool.setDouble(index++,getPlanFee());
	      //20.PlanDate
	      dbpool.setDateTime(index++,getPlanDate());
	      //21.ComCode
	      dbpool.setString(index++,getComCode());
	      //22.MakeCom
	      dbpool.setString(index++,getMakeCom());
	      //23.AgentCode
	      dbpool.setString(index++,getAgentCode());
	      //24.Handler1Code
	      dbpool.setString(index++,getHandler1Code());
	      //25.HandlerCode
	      dbpool.setString(index++,getHandlerCode());
	      //26.UnderWriteDate
	      dbpool.setDateTime(index++,getUnderWriteDate());
	      //27.CoinsFlag
	      dbpool.setString(index++,getCoinsFlag());
	      //28.CoinsCode
	      dbpool.setString(index++,getCoinsCode());
	      //29.CoinsName
	      dbpool.setString(index++,getCoinsName());
	      //30.CoinsType
	      dbpool.setString(index++,getCoinsType());
	      //31.CenterCode
	      dbpool.setString(index++,getCenterCode());
	      //32.BranchCode
	      dbpool.setString(index++,getBranchCode());
	      //33.AccBookType
	      dbpool.setString(index++,getAccBookType());
	      //34.AccBookCode
	      dbpool.setString(index++,getAccBookCode());
	      //35.YearMonth
	      dbpool.setString(index++,getYearMonth());
	      //36.VoucherNo
	      dbpool.setString(index++,getVoucherNo());
	      //37.ExchangeRate
	      dbpool.setDouble(index++,getExchangeRate());
	      //38.PlanFeeCNY
	      dbpool.setDouble(index++,getPlanFeeCNY());
	      //39.PayRefFee
	      dbpool.setDouble(index++,getPayRefFee());
	      //40.RealPayRefFee
	      dbpool.setDouble(index++,getRealPayRefFee());
	      //41.Flag
	      dbpool.setString(index++,getFlag());
	      //42.BusinessNature
	      dbpool.setString(index++,getBusinessNature());
	      //43.OthFlag
	      dbpool.setString(index++,getOthFlag());
	      //44.CarNatureCode
	      dbpool.setString(index++,getCarNatureCode());
	      //45.UseNatureCode
	      dbpool.setString(index++,getUseNatureCode());
	      //46.CarProperty
	      dbpool.setDouble(index++,getCarProperty());
	      //47.PayComCode
	      dbpool.setString(index++,getPayComCode());
	      //48.BusinessType
	      dbpool.setString(index++,getBusinessType());
	      //49.BusinessType1
	      dbpool.setString(index++,getBusinessType1());
	      //50. RecoverySerialNo
	      dbpool.setString(index++,getRecoverySerialNo());
	      //51.payrefState
	      dbpool.setString(index++,getPayrefState());
	      //52.clauseType
	      dbpool.setString(index++,getClauseType());
	      //53.kindCode
	      dbpool.setString(index++,getKindCode());
	      //54.kindName
	      dbpool.setString(index++,getKindName());
	      //55.voucherFlag
	      dbpool.setString(index++,getVoucherFlag());
	      //56.	PrpJplanFeeKind表中的分项税额字段
		    dbpool.setDouble(index++, getVatax());
		    //57 PrpJplanFeeKind表中的不含税费字段
		    dbpool.setDouble(index++, getNtplanfee());
		    //58 分单的比例字段dutyratio
		    dbpool.setDouble(index++, getDutyratio());
	      
	      //Where CertiType
	      dbpool.setString(index++,getCertiType());
	      //Where CertiNo
	      dbpool.setString(index++,getCertiNo());
	      //Where SerialNo
	      dbpool.setInt(index++,getSerialNo());
	      //Where PayRefReason
	      dbpool.setString(index++,getPayRefReason());
	      // Runs the update; a key that matches no row changes nothing, and the affected-row count
	      // is not checked.
	      dbpool.executePreparedUpdate();
	      dbpool.closePreparedStatement();
	    }


    /**
     * Transactional wrapper for update(dbpool). It commits on success and rolls back and rethrows
     * on failure, and the pool is closed in finally on every path.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            update(dbpool);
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
     * Loads the row with the given key into this bean's own fields and returns 0 when found, or
     * 100 when no row matches; in the not-found case no field is touched. Numeric and date columns
     * are turned into text by string concatenation. getDouble yields 0 for SQL NULL, so a NULL
     * planFee reads "0.0". A NULL date column becomes the text "null", and a present date gives
     * java.sql.Date's yyyy-mm-dd form.
     */
    public int getInfo(DbPool dbpool,String CertiType,String CertiNo,String SerialNo,String PayRefReason)
        throws Exception {
        int intResult = 0;
        ResultSet resultSet = null;
        String strSQL =
            " Select * From PrpJplanFeeKind"+
			      " Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?"
            ;

        dbpool.prepareStatement(strSQL);
	    	int index = 1;
        dbpool.setString(index++,CertiType);
	      dbpool.setString(index++,CertiNo);
	      // Parsing here means non-numeric SerialNo text throws NumberFormatException before the
	      // query runs; getInfoForUpdate binds the same argument as a string instead.
	      dbpool.setInt(index++,Integer.parseInt(SerialNo));
	      dbpool.setString(index++,PayRefReason);
	      resultSet = dbpool.executePreparedQuery();

        // Only the first returned row is copied into the bean; any further rows would be ignored.
        if(resultSet.next()) {setCertiType(resultSet.getString("certiType"));
      setCertiNo(resultSet.getString("certiNo"));
      setPolicyNo(resultSet.getString("policyNo"));
      // getInt returns 0 for SQL NULL, so a NULL serialNo is stored in the bean as "0".
      setSerialNo(resultSet.getInt("serialNo") + "");
      setPayRefReason(resultSet.getString("payRefReason"));
      setClaimNo(resultSet.getString("claimNo"));
      setClassCode(resultSet.getString("classCode"));
      setRiskCode(resultSet.getString("riskCode"));
      setContractNo(resultSet.getString("contractNo"));
      setAppliCode(resultSet.getString("appliCode"));
      setAppliName(resultSet.getString("appliName"));
      setInsuredCode(resultSet.getString("insuredCode"));
      setInsuredName(resultSet.getString("insuredName"));
      setStartDate(resultSet.getDate("startDate")+"");
      setEndDate(resultSet.getDate("endDate")+"");
      setValidDate(resultSet.getDate("validDate")+"");
      setPayNo(resultSet.getString("payNo"));
      setCurrency1(resultSet.getString("currency1"));
      setPlanFee(resultSet.getDouble("planFee")+"");
      setPlanDate(resultSet.getDate("planDate")+"");
      setComCode(resultSet.getString("comCode"));
      setMakeCom(resultSet.getString("makeCom"));
      setAgentCode(resultSet.getString("agentCode"));
      setHandler1Code(resultSet.getString("handler1Code"));
      setHandlerCode(resultSet.getString("handlerCode"));
      setUnderWriteDate(resultSet.getDate("underWriteDate")+"");
      setCoinsFlag(resultSet.getString("coinsFlag"));
      setCoinsCode(resultSet.getString("coinsCode"));
      setCoinsName(resultSet.getString("coinsName"));
      setCoinsType(resultSet.getString("coinsType"));
      setCenterCode(resultSet.getString("centerCode"));
      setBranchCode(resultSet.getString("branchCode"));
      setAccBookType(resultSet.getString("accBookType"));
      setAccBookCode(resultSet.getString("accBookCode"));
      setYearMonth(resultSet.getString("yearMonth"));
      setVoucherNo(resultSet.getString("voucherNo"));
      setExchangeRate(resultSet.getDouble("exchangeRate")+"");
      // planFeeCNY is read with getString, unlike the neighbouring amounts read through getDouble,
      // so a NULL here reaches the setter as null rather than "0.0".
      setPlanFeeCNY(resultSet.getString("planFeeCNY"));
      setPayRefFee(resultSet.getDouble("payRefFee")+"");
      setRealPayRefFee(resultSet.getDouble("realPayRefFee")+"");
      setFlag(resultSet.getString("flag"));
      setBusinessNature(resultSet.getString("BusinessNature"));
      setOthFlag(resultSet.getString("OthFlag"));
      setCarNatureCode(resultSet.getString("CarNatureCode"));
      setUseNatureCode(resultSet.getString("UseNatureCode"));
      setCarProperty(resultSet.getString("CarProperty"));
      setPayComCode(resultSet.getString("PayComCode"));
      setBusinessType(resultSet.getString("BusinessType"));
      setBusinessType1(resultSet.getString("BusinessType1"));
      setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
      
      setPayrefState(resultSet.getString("payrefState"));
      //强险扩展 clauseType,kindCode,kindName,voucherFlag
      setClauseType(resultSet.getString("clauseType"));
      setKindCode(resultSet.getString("kindCode"));
      setKindName(resultSet.getString("kindName"));
      setVoucherFlag(resultSet.getString("voucherFlag"));
      
      //PrpJplanFeeKind表中的分项税额、不含税费及分单比例字段
      setVatax(resultSet.getString("vatax"));
      setNtplanfee(resultSet.getString("ntplanfee"));      
	    setDutyratio(resultSet.getString("dutyratio"));
      intResult = 0;
        }
        else{
        	// 100 is the not-found code, distinct from 0 for a found row.
        	intResult = 100;
        }
        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * Read-only wrapper: opens a pool, runs getInfo(dbpool, ...) without a transaction and closes
     * the pool on every path, letting exceptions pass through to the caller.
     */
    public int getInfo(String CertiType,String CertiNo,String SerialNo,String PayRefReason) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            intResult = getInfo(dbpool,CertiType,CertiNo,SerialNo,PayRefReason);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return intResult;
    }

    /**
     * Loads the same fields and returns the same 0/100 result as getInfo, but the SELECT ends in
     * FOR UPDATE, so the database locks the matching row until the transaction on dbpool ends. To
     * keep that lock through a later change, the caller must already have begun a transaction on
     * dbpool and must run update or delete through the same pool before committing.
     */
    public int getInfoForUpdate(DbPool dbpool,String CertiType,String CertiNo,String SerialNo,String PayRefReason)
        throws Exception {
        String strSQLSelect = "";
        int intResult = 0;
        ResultSet resultSet = null;

        strSQLSelect =
            " Select * From PrpJplanFeeKind" +
            " Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? For Update";

        dbpool.prepareStatement(strSQLSelect);
        int index = 1;
        dbpool.setString(index++,CertiType);
        dbpool.setString(index++,CertiNo);
        // SerialNo is bound as a string here, so no Integer.parseInt happens and any conversion is
        // left to the database.
        dbpool.setString(index++,SerialNo);
        dbpool.setString(index++,PayRefReason);
        resultSet = dbpool.executePreparedQuery();
        if(resultSet.next()) {setCertiType(resultSet.getString("certiType"));
      setCertiNo(resultSet.getString("certiNo"));
      setPolicyNo(resultSet.getString("policyNo"));
      setSerialNo(resultSet.getInt("serialNo") + "");
      setPayRefReason(resultSet.getString("payRefReason"));
      setClaimNo(resultSet.getString("claimNo"));
      setClassCode(resultSet.getString("classCode"));
      setRiskCode(resultSet.getString("riskCode"));
      setContractNo(resultSet.getString("contractNo"));
      setAppliCode(resultSet.getString("appliCode"));
      setAppliName(resultSet.getString("appliName"));
      setInsuredCode(resultSet.getString("insuredCode"));
      setInsuredName(resultSet.getString("insuredName"));
      setStartDate(resultSet.getDate("startDate")+"");
      setEndDate(resultSet.getDate("endDate")+"");
      setValidDate(resultSet.getDate("validDate")+"");
      setPayNo(resultSet.getString("payNo"));
      setCurrency1(resultSet.getString("currency1"));
      setPlanFee(resultSet.getDouble("planFee")+"");
      setPlanDate(resultSet.getDate("planDate")+"");
      setComCode(resultSet.getString("comCode"));
      setMakeCom(resultSet.getString("makeCom"));
      setAgentCode(resultSet.getString("agentCode"));
      setHandler1Code(resultSet.getString("handler1Code"));
      setHandlerCode(resultSet.getString("handlerCode"));
      setUnderWriteDate(resultSet.getDate("underWriteDate")+"");
      setCoinsFlag(resultSet.getString("coinsFlag"));
      setCoinsCode(resultSet.getString("coinsCode"));
      setCoinsName(resultSet.getString("coinsName"));
      setCoinsType(resultSet.getString("coinsType"));
      setCenterCode(resultSet.getString("centerCode"));
      setBranchCode(resultSet.getString("branchCode"));
      setAccBookType(resultSet.getString("accBookType"));
      setAccBookCode(resultSet.getString("accBookCode"));
      setYearMonth(resultSet.getString("yearMonth"));
      setVoucherNo(resultSet.getString("voucherNo"));
      setExchangeRate(resultSet.getDouble("exchangeRate")+"");
      setPlanFeeCNY(resultSet.getString("planFeeCNY"));
      setPayRefFee(resultSet.getDouble("payRefFee")+"");
      setRealPayRefFee(resultSet.getDouble("realPayRefFee")+"");
      setFlag(resultSet.getString("flag"));
      setBusinessNature(resultSet.getString("BusinessNature"));
      setOthFlag(resultSet.getString("OthFlag"));
      setCarNatureCode(resultSet.getString("CarNatureCode"));
      setUseNatureCode(resultSet.getString("UseNatureCode"));
      setCarProperty(resultSet.getString("CarProperty"));
      setPayComCode(resultSet.getString("PayComCode"));
      setBusinessType(resultSet.getString("BusinessType"));
      setBusinessType1(resultSet.getString("BusinessType1"));
      setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
      setPayrefState(resultSet.getString("payrefState"));
      setClauseType(resultSet.getString("clauseType"));
      setKindCode(resultSet.getString("kindCode"));
      setKindName(resultSet.getString("kindName"));
      setVoucherFlag(resultSet.getString("voucherFlag"));
      
      //PrpJplanFeeKind表中的分项税额、不含税费及分单比例字段
      setVatax(resultSet.getString("vatax"));
      setNtplanfee(resultSet.getString("ntplanfee"));    
      setDutyratio(resultSet.getString("dutyratio"));
      
      
      intResult = 0;
        }else{
        	intResult = 100;//Record not found
        }
        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    public void open(String strSQLSelect){
    	
    }

    public void fetch(int intCount){
    	
    }

    public void close(){
    	
    }

    /*
     *取得符合条件的记录数
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
      // Counts the PrpJplanFeeKind rows that match a caller-supplied condition. The text returned
      // by SqlUtils.getWherePartForGetCount is appended after WHERE as raw SQL, so it must form a
      // valid condition on this table. With no GROUP BY, COUNT(*) yields one row, so the count is
      // 0 exactly when nothing matches.
      int intCount = 0;

      // The SqlUtils output, not the raw argument, is what goes into the statement.
      strWhere = SqlUtils.getWherePartForGetCount(strWhere);

      String strSQL = " SELECT COUNT(*) FROM PrpJplanFeeKind WHERE " + strWhere;
      ResultSet resultSet = dbpool.query(strSQL);

      if(resultSet.next()){
        intCount = resultSet.getInt(1);
        resultSet.close();
      }

      return intCount;
    }

    /*
     *取得符合条件的记录数
     */
    public int getCount(String strWhere) throws Exception {
      // Opens a dedicated pool for getCount(dbpool, strWhere) and closes it on every path; the
      // single query needs no transaction.
      int intCount = 0;
      DbPool dbpool = new DbPool();
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      try {
         intCount = getCount(dbpool, strWhere);
         dbpool.close();
      } catch (Exception ex) {
        dbpool.close();
        throw ex;
      } finally {
        dbpool.close();
      }
      return intCount;
    }

	/*
	 *取得符合条件的保单件数
	 */
	public int getPolicyCount(DbPool dbpool, String strWhere) throws Exception{
	  // Counts the distinct policy numbers among PrpJplanFeeKind rows that join to PrpCmain,
	  // leaving out policies whose PrpCmain.OthFlag has '1' as its fourth character (SUBSTR is
	  // 1-based). A NULL OthFlag makes the comparison unknown, so those policies are left out as
	  // well. strWhere is appended after AND unchanged, so it must be a complete condition and
	  // should prefix columns with their table name. Example: policy A has two fee rows and
	  // OthFlag "0000", and policy B has one fee row and OthFlag "0001"; the result is 1.
	  int intCount = 0;
    String strSQL = " SELECT count(distinct PrpJplanFeeKind.PolicyNo)" +
                    " FROM PrpJplanFeeKind ,PrpCmain" +
                    " WHERE PrpJplanFeeKind.PolicyNo=PrpCmain.PolicyNo AND SUBSTR(PrpCmain.OthFlag,4,1)!='1' AND "
                    + strWhere;
	  ResultSet resultSet = dbpool.query(strSQL);

      if(resultSet.next()){
      	intCount = resultSet.getInt(1);
        resultSet.close();
      }
      return intCount;
	}
	
	
	/**
	 * Returns the next serial number for the CertiType, CertiNo and PayRefReason taken from
	 * iSchema, computed as the current maximum plus one. MAX over no rows still returns one row
	 * holding NULL, which getInt reads as 0, so the first serial of a new group is 1. With
	 * existing serials 1, 2 and 5 it returns 6. The numbering is per key group, not per table.
	 */
	public int getNextSerialNo(DbPool dbpool, PrpJplanFeeKindSchema iSchema) throws Exception{
		  int intSerialNo = 0;
	    String strSQL = 
	    	"SELECT MAX(SerialNo) FROM PrpJplanFeeKind WHERE "
	      + "CertiType=? AND CertiNo=? AND PayRefReason=?"
	      ;
	    
			dbpool.prepareStatement(strSQL);
			int index = 1;
			//1.CertiType
			dbpool.setString(index++, iSchema.getCertiType());
			//2.CertiNo
			dbpool.setString(index++, iSchema.getCertiNo());
			//3.PayRefReason
			dbpool.setString(index++, iSchema.getPayRefReason());
			ResultSet result = dbpool.executePreparedQuery();

        if (result.next()) {
        	intSerialNo = result.getInt(1);
        	intSerialNo++; //取当前最大序号后递增1
        }      
		    result.close();
        dbpool.closePreparedStatement();
	
        return intSerialNo;
	}

	/*
	 *取得符合条件的保单件数
	 */
	public int getPolicyCount(String strWhere) throws Exception{
	  // Opens a dedicated pool for getPolicyCount(dbpool, strWhere) and closes it on all paths.
	  int intCount = 0;
	  DbPool dbpool = new DbPool();
	  dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	  try {
	     intCount = getPolicyCount(dbpool, strWhere);
	     dbpool.close();
	  } catch (Exception ex) {
	    dbpool.close();
	    throw ex;
	  } finally {
	    dbpool.close();
	  }
	  return intCount;
	}

    /**
     * 取得符合条件的费用清单个数
     * @param strWhere 查询条件
     * @param strRecWhere 追加的条件
     * @return 个数
     * @throws Exception
     */
    public int getPolicyFeeCount(String strWhere, String strRecWhere) throws Exception {
      // Opens a dedicated pool for getPolicyFeeCount(dbpool, strWhere, strRecWhere) and closes it
      // on every path.
      int intCount = 0;
      DbPool dbpool = new DbPool();
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      try {
         intCount = getPolicyFeeCount(dbpool, strWhere, strRecWhere);
         dbpool.close();
      } catch (Exception ex) {
        dbpool.close();
        throw ex;
      } finally {
        dbpool.close();
      }
      return intCount;
    }
    
    /**
     * 取得符合条件的费用清单个数
     * @param dbpool 数据库连接
     * @param strWhere 查询条件
     * @param strRecWhere 追加的条件
     * @return 个数
     * @throws Exception
     */
    public int getPolicyFeeCount(DbPool dbpool,
			 String strWhere,
			 String strRecWhere) 
		throws Exception
	{
		// Counts the distinct certificate numbers found in PrpJplanFeeKind, PrpCmain and
		// PrpJpayRefRec together. It uses the same fourth-character OthFlag exclusion as
		// getPolicyCount and keeps only PrpJpayRefRec rows of CertiType P or E. strWhere sits
		// between fixed conditions, so it must be a complete condition with no dangling operator.
		int intCount = 0;
		String strSQL = "";

		strSQL = " SELECT COUNT(DISTINCT PrpJplanFeeKind.CertiNo)" +
				" FROM PrpJplanFeeKind ,PrpCmain ,PrpJpayRefRec" +
				" WHERE PrpJplanFeeKind.PolicyNo=PrpCmain.PolicyNo" +
				" AND SUBSTR(PrpCmain.OthFlag,4,1)!='1'" +
				" AND " + strWhere +
				" AND PrpJplanFeeKind.CertiNo=PrpJPayRefRec.Certino" +
				" AND PrpJpayRefRec.CertiType IN ('P','E')";
				  
		// strRecWhere is concatenated with no separator, so a non-empty value must begin with its
		// own leading space and AND. An empty string adds nothing, and a null value throws
		// NullPointerException at this equals call.
		if(!strRecWhere.equals(""))
			strSQL = strSQL + strRecWhere;
		        
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			// Reads the single COUNT column; only this one value is read from the result.
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}
	
	
	 /**
     * For Search by conditions
     * @param strWhere String
     * @return Vector
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public Vector findByConditions(String strWhere) throws Exception, SQLException, NamingException {
      // Opens a pool, delegates to findByConditions(dbpool, strWhere) and closes the pool on every
      // path. Only SQLException and NamingException have their own catch blocks; any other
      // exception still reaches the caller after the finally close.
      Vector vector = new Vector();

      DbPool dbpool = new DbPool();
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

      try{
        vector = findByConditions(dbpool, strWhere);
        dbpool.close();
      }catch(SQLException sqlEx) {
      	dbpool.close();
    	throw sqlEx;
      }catch(NamingException ne){
        dbpool.close();
        throw ne;
      }finally{
      	dbpool.close();
      }
      return vector;
    }

    /**
     * findByConditions
     * @param dbpool DbPool
     * @param strWhere String
     * @return Vector
     * @throws SQLException
     * @throws NamingException
     */
    public Vector findByConditions(DbPool dbpool,
			 String strWhere) 
			throws SQLException, NamingException{

      // strWhere is executed as the entire SQL statement, not as a WHERE fragment. The caller must
      // therefore pass a full SELECT whose result includes every column read below, from certiType
      // through dutyratio, or getString throws SQLException. Each row becomes a new
      // PrpJplanFeeKindSchema added to the vector in result order, and an empty result gives an
      // empty vector, not null.
      Vector vector = new Vector();

      PrpJplanFeeKindSchema PrpJplanFeeKindSchema1 = null;
      String strSQL = strWhere;
      // The text runs as given, with no parameters bound.
      ResultSet resultSet = dbpool.query(strSQL);
      while(resultSet.next()){
      	// A fresh object per row is needed; reusing one instance would make every vector element
      	// the same object, holding the last row's values.
      	PrpJplanFeeKindSchema1 = new PrpJplanFeeKindSchema();
      	
      	//1.CertiType
        PrpJplanFeeKindSchema1.setCertiType(resultSet.getString("certiType"));
      	//2.CertiNo
      	PrpJplanFeeKindSchema1.setCertiNo(resultSet.getString("certiNo"));
      	//3.PolicyNo
      	PrpJplanFeeKindSchema1.setPolicyNo(resultSet.getString("policyNo"));
      	//4.SerialNo
      	PrpJplanFeeKindSchema1.setSerialNo(resultSet.getString("serialNo"));
      	//5.PayRefReason
      	PrpJplanFeeKindSchema1.setPayRefReason(resultSet.getString("payRefReason"));
      	//6.ClaimNo
      	PrpJplanFeeKindSchema1.setClaimNo(resultSet.getString("claimNo"));
      	//7.ClassCode
      	PrpJplanFeeKindSchema1.setClassCode(resultSet.getString("classCode"));
      	//8.RiskCode
      	PrpJplanFeeKindSchema1.setRiskCode(resultSet.getString("riskCode"));
      	//9.ContractNo
      	PrpJplanFeeKindSchema1.setContractNo(resultSet.getString("contractNo"));
      	//10.AppliCode
      	PrpJplanFeeKindSchema1.setAppliCode(resultSet.getString("appliCode"));
      	//11.AppliName
      	PrpJplanFeeKindSchema1.setAppliName(resultSet.getString("appliName"));
      	//12.InsuredCode
      	PrpJplanFeeKindSchema1.setInsuredCode(resultSet.getString("insuredCode"));
      	//13.InsuredName
      	PrpJplanFeeKindSchema1.setInsuredName(resultSet.getString("insuredName"));
      	//14.StartDate
      	PrpJplanFeeKindSchema1.setStartDate(resultSet.getDate("startDate")+"");
      	//15.EndDate
      	PrpJplanFeeKindSchema1.setEndDate(resultSet.getDate("endDate")+"");
      	//16.ValidDate
      	PrpJplanFeeKindSchema1.setValidDate(resultSet.getDate("validDate")+"");
      	//17.PayNo
      	PrpJplanFeeKindSchema1.setPayNo(resultSet.getString("payNo"));
      	//18.Currency1
      	PrpJplanFeeKindSchema1.setCurrency1(resultSet.getString("currency1"));
      	//19.PlanFee
      	PrpJplanFeeKindSchema1.setPlanFee(resultSet.getString("planFee"));
      	//20.PlanDate
      	PrpJplanFeeKindSchema1.setPlanDate(resultSet.getDate("planDate")+"");
      	//21.ComCode
      	PrpJplanFeeKindSchema1.setComCode(resultSet.getString("comCode"));
      	//22.MakeCom
      	PrpJplanFeeKindSchema1.setMakeCom(resultSet.getString("makeCom"));
      	//23.AgentCode
      	PrpJplanFeeKindSchema1.setAgentCode(resultSet.getString("agentCode"));
      	//24.Handler1Code
      	PrpJplanFeeKindSchema1.setHandler1Code(resultSet.getString("handler1Code"));
      	//25.HandlerCode
      	PrpJplanFeeKindSchema1.setHandlerCode(resultSet.getString("handlerCode"));
      	//26.UnderWriteDate
      	PrpJplanFeeKindSchema1.setUnderWriteDate(resultSet.getDate("underWriteDate")+"");
      	//27.CoinsFlag
      	PrpJplanFeeKindSchema1.setCoinsFlag(resultSet.getString("coinsFlag"));
      	//28.CoinsCode
      	PrpJplanFeeKindSchema1.setCoinsCode(resultSet.getString("coinsCode"));
      	//29.CoinsName
      	PrpJplanFeeKindSchema1.setCoinsName(resultSet.getString("coinsName"));
      	//30.CoinsType
      	PrpJplanFeeKindSchema1.setCoinsType(resultSet.getString("coinsType"));
      	//31.CenterCode
      	PrpJplanFeeKindSchema1.setCenterCode(resultSet.getString("centerCode"));
      	//32.BranchCode
      	PrpJplanFeeKindSchema1.setBranchCode(resultSet.getString("branchCode"));
      	//33.AccBookType
      	PrpJplanFeeKindSchema1.setAccBookType(resultSet.getString("accBookType"));
      	//34.AccBookCode
      	PrpJplanFeeKindSchema1.setAccBookCode(resultSet.getString("accBookCode"));
      	//35.YearMonth
      	PrpJplanFeeKindSchema1.setYearMonth(resultSet.getString("yearMonth"));
      	//36.VoucherNo
      	PrpJplanFeeKindSchema1.setVoucherNo(resultSet.getString("voucherNo"));
      	//37.ExchangeRate
      	PrpJplanFeeKindSchema1.setExchangeRate(resultSet.getString("exchangeRate"));
      	//38.PlanFeeCNY
      	PrpJplanFeeKindSchema1.setPlanFeeCNY(resultSet.getString("planFeeCNY"));
      	//39.PayRefFee
      	PrpJplanFeeKindSchema1.setPayRefFee(resultSet.getString("payRefFee"));
      	//40.RealPayRefFee
      	PrpJplanFeeKindSchema1.setRealPayRefFee(resultSet.getString("realPayRefFee"));
      	//41.Flag
      	PrpJplanFeeKindSchema1.setFlag(resultSet.getString("flag"));
      	//42.BusinessNature
      	PrpJplanFeeKindSchema1.setBusinessNature(resultSet.getString("BusinessNature"));
      	//43.OthFlag
      	PrpJplanFeeKindSchema1.setOthFlag(resultSet.getString("OthFlag"));
      	//44.CarNatureCode
      	PrpJplanFeeKindSchema1.setCarNatureCode(resultSet.getString("CarNatureCode"));
      	//45.UseNatureCode
      	PrpJplanFeeKindSchema1.setUseNatureCode(resultSet.getString("UseNatureCode"));
      	//46.CarProperty
      	PrpJplanFeeKindSchema1.setCarProperty(resultSet.getString("CarProperty"));
      	//47.PayComCode
      	PrpJplanFeeKindSchema1.setPayComCode(resultSet.getString("PayComCode"));
      	//48.BusinessType
      	PrpJplanFeeKindSchema1.setBusinessType(resultSet.getString("BusinessType"));
      	//49.BusinessType1
      	PrpJplanFeeKindSchema1.setBusinessType1(resultSet.getString("BusinessType1"));
      	//50. RecoverySerialNo 对应的预付的SerialNo
      	PrpJplanFeeKindSchema1.setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
      	
      	//51	payrefState
      	PrpJplanFeeKindSchema1.setPayrefState(resultSet.getString("payrefState"));
      	//52	clauseType
      	PrpJplanFeeKindSchema1.setClauseType(resultSet.getString("clauseType"));
      	//53	kindCode
      	PrpJplanFeeKindSchema1.setKindCode(resultSet.getString("kindCode"));
      	//54	kindName
      	PrpJplanFeeKindSchema1.setKindName(resultSet.getString("kindName"));
      	//55	voucherFlag
        PrpJplanFeeKindSchema1.setVoucherFlag(resultSet.getString("voucherFlag"));
      
        // vatax, ntplanfee and dutyratio are read as text like the other amounts in this method,
        // so a NULL value reaches the setter as null rather than 0.
        PrpJplanFeeKindSchema1.setVatax(resultSet.getString("vatax"));
      
        PrpJplanFeeKindSchema1.setNtplanfee(resultSet.getString("ntplanfee"));  
        PrpJplanFeeKindSchema1.setDutyratio(resultSet.getString("dutyratio"));
      	
      	vector.add(PrpJplanFeeKindSchema1);
      }
      resultSet.close();
      return vector;
    }

    /**
     * 通过CertiType和CertiNo取得AgentCode
     * @param dbpool 
     * @param certiType
     * @param certiNo
     * @return agentCode
     * @throws Exception 
     * @throws SQLException
     * @throws NamingException
     */
    public String getAgentCodeByCertiNo(DbPool dbpool,
	    		 String certiType,
	    		 String certiNo) 
	throws Exception, SQLException, NamingException 
    {
    	// Looks up the agent code stored on the fee rows of one certificate. DISTINCT merges
    	// repeated codes, but with no ORDER BY only the first returned row is used, so when one
    	// certificate's rows carry different codes the one returned follows the database's row
    	// order. The result is "" when no row matches and null when the matching agentcode is SQL
    	// NULL.
    	String strSQL = "";
    	strSQL = "SELECT distinct agentcode FROM PrpJplanFeeKind WHERE CertiType=? AND CertiNo=?";
    	
	    dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, certiType);
		dbpool.setString(index++, certiNo);
		
		String agentCode = "";
		ResultSet resultSet = dbpool.executePreparedQuery();
		if(resultSet.next()){
			agentCode = resultSet.getString(1);
		}
		resultSet.close();	
		dbpool.closePreparedStatement();
		return agentCode;
    }
    
    
    /**
     * 通过CertiType和CertiNo取得AgentCode
     * @param certiType
     * @param certiNo
     * @return agentCode
     * @throws Exception 
     * @throws SQLException
     * @throws NamingException
     */
    public String getAgentCodeByCertiNo(String certiType, String certiNo) 
    	throws Exception, SQLException, NamingException 
    {
    	// Opens a dedicated pool for the lookup and closes it on every path; SQLException and
    	// NamingException are rethrown after closing.
    	String agentCode = "";
    	 DbPool dbpool = new DbPool();
         dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
         try{
         	agentCode = getAgentCodeByCertiNo(dbpool,certiType, certiNo);
             dbpool.close();
         }catch(SQLException sqlEx) {
         	dbpool.close();
     	    throw sqlEx;
         }catch(NamingException ne){
             dbpool.close();
             throw ne;
         }finally{
         	dbpool.close();
         }
    	return agentCode;
    }
    
    /**
     * Reads payrefState for the keyed row and returns it with the first character set to '1' and
     * the rest kept. A stored "01" gives "11", a stored "00" gives "10", and no matching row uses
     * the default "00", giving "10". The query takes no row lock and nothing is written back, so
     * the new value is only returned.
     */
    public String getStateForUpdate(DbPool dbpool, String CertiType,String CertiNo,String SerialNo,String PayRefReason)
        throws Exception {
        String strSQLSelect = "";
        String strState = "00";
        ResultSet resultSet = null;

        strSQLSelect =
            " Select * From PrpJplanFeeKind" +
            " Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";

        dbpool.prepareStatement(strSQLSelect);
        int index = 1;
        dbpool.setString(index++,CertiType);
        dbpool.setString(index++,CertiNo);
        dbpool.setString(index++,SerialNo);
        dbpool.setString(index++,PayRefReason);
        resultSet = dbpool.executePreparedQuery();
        if(resultSet.next()) {
        	strState  =resultSet.getString("payrefState");
        }
        resultSet.close();	
		dbpool.closePreparedStatement();
    	return "1" + strState.substring(1); //将第一位置为1
    }
    
    /**
     * Same lookup as getStateForUpdate, but it keeps the first character and sets the second to
     * '1', dropping anything past two characters. A stored "10" gives "11", "00" gives "01", and
     * no matching row gives "01".
     */
    public String getInivoceStateForUpdate(DbPool dbpool, String CertiType,String CertiNo,String SerialNo,String PayRefReason)
    	throws Exception {
    	String strSQLSelect = "";
    	String strState = "00";
    	ResultSet resultSet = null;
    	
    	strSQLSelect =
    		" Select * From PrpJplanFeeKind" +
    		" Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
    	
    	dbpool.prepareStatement(strSQLSelect);
    	int index = 1;
    	dbpool.setString(index++,CertiType);
    	dbpool.setString(index++,CertiNo);
    	dbpool.setString(index++,SerialNo);
    	dbpool.setString(index++,PayRefReason);
    	resultSet = dbpool.executePreparedQuery();
    	if(resultSet.next()) {
    		strState  =resultSet.getString("payrefState");
    	}
    	resultSet.close();	
		dbpool.closePreparedStatement();
    	return strState.substring(0,1) + "1"; //将第二位置为1
    }
    
    /**
     * Same lookup, but it sets the first character to '0' and keeps the rest, undoing the change
     * made by getStateForUpdate. A stored "11" gives "01", and no matching row gives "00".
     */
    public String getReverseStateForUpdate(DbPool dbpool, String CertiType,String CertiNo,String SerialNo,String PayRefReason)
        throws Exception {
    	String strSQLSelect = "";
    	String strState = "00";
    	ResultSet resultSet = null;
    	
    	strSQLSelect =
    		" Select * From PrpJplanFeeKind" +
    		" Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?";
    	
    	dbpool.prepareStatement(strSQLSelect);
    	int index = 1;
    	dbpool.setString(index++,CertiType);
    	dbpool.setString(index++,CertiNo);
    	dbpool.setString(index++,SerialNo);
    	dbpool.setString(index++,PayRefReason);
    	resultSet = dbpool.executePreparedQuery();
    	if(resultSet.next()) {
    		strState  =resultSet.getString("payrefState");
    	}
    	resultSet.close();	
		dbpool.closePreparedStatement();
    	return "0" + strState.substring(1); //将第一位置为0
    }
    
    public static void main(String[] args) {
    }

}
