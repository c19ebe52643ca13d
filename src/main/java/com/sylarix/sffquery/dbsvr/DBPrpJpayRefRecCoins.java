/*
 * Data-access code for the PrpJpayRefRecCoins table, where the object itself carries one row
 * through the fields it inherits from PrpJpayRefRecCoinsSchema. Most operations come in pairs: one
 * takes a caller's DbPool and leaves the connection, transaction and closing to that caller; the
 * other opens its own pool on the data source named by the PAYMENTDATASOURCE property, delegates,
 * then closes. Insert and update read every column from this object's getters, getInfo fills this
 * object from one keyed row, and findByConditions builds a new schema object per row. Further
 * helpers compute counts, sums, the next payment sequence number, trace copies and two-character
 * state strings.
 */
package com.sylarix.sffquery.dbsvr;

import com.sylarix.sff.schema.PrpJpayRefRecCoinsSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The row key used by delete, update, getInfo and the state helpers is the five columns CertiType,
 * CertiNo, SerialNo, PayRefReason and PayRefTimes; PolicyNo is not part of it.
 */
public class DBPrpJpayRefRecCoins extends PrpJpayRefRecCoinsSchema
{
	/**
	 * Fixed so that serialized instances stay compatible when the class changes.
	 */
	private static final long serialVersionUID = -1684167946040631096L;
    /**
     * Runs the caller's complete SQL text on its own payment-data-source pool and returns the
     * first column of the first row as a string. It returns "" when the query yields no row, and
     * null when that column is SQL NULL. Any exception is passed on after rollback and close.
     */
    public String queryLisceseno(String strSql) throws Exception
    {
    	// Stays "" unless the query returns a row.
    	String linceseno="";
	  DbPool dbpool = new DbPool();
	  try
	  {
	    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	    ResultSet resultSet = dbpool.query(strSql);
	    if (resultSet.next()) {
	    	linceseno = resultSet.getString(1);
	     resultSet.close();
	    }
	  } catch (Exception exception) {
	    dbpool.rollbackTransaction();
	    dbpool.close();

	    throw exception;
	  } finally {
	    dbpool.close();
	  }
	  return linceseno;
    }
    /**
     * Same pattern as queryLisceseno: runs the given SQL and returns the first column of the first
     * row, or "" when there is no row.
     */
    public String queryApplliName(String strSql) throws Exception
    {
    	String appliName="";
		  DbPool dbpool = new DbPool();
		  try
		  {
		    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		    ResultSet resultSet = dbpool.query(strSql);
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
   * Writes this object as a new row using the caller's pool, without beginning, committing or
   * closing anything, so several writes can share one transaction. The 73 set calls bind the
   * placeholders by position and must follow the column list exactly. Adding a column means adding
   * its name, a "?" and a set call, all at the same position.
   */
  public void insert(DbPool dbpool)
    throws Exception
  {
    String strSQL = " Insert Into PrpJpayRefRecCoins( CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, PayRefTimes, ClaimNo, ClassCode, RiskCode, ContractNo, AppliCode, AppliName, InsuredCode, InsuredName, StartDate, EndDate, ValidDate, PayNo, Currency1, PlanFee, PlanDate, ComCode, MakeCom, AgentCode, Handler1Code, HandlerCode, UnderWriteDate, CoinsFlag, CoinsCode, CoinsName, CoinsType, OperateDate, OperatorCode, OperateUnit, Currency2, ExchangeRate, PayRefFee, VisaCode, VisaName, VisaSerialNo, PrintDate, PrinterCode, VisaHandler, PayRefName, IdentifyType, IdentifyNumber, Remark, PayRefNo, PayRefDate, HandlePayRefDate, Flag, BusinessNature, OthFlag, TaxFee, CarNatureCode, UseNatureCode, CarProperty, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo, PayComCode, BusinessType, BusinessType1, BusinessFee, personalFee, constructionFee, educationFee, payCommissionFlag, recoverySerialNo,  payrefState ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    dbpool.prepareStatement(strSQL);
    // Each set call uses the current index and then advances it, so the first value goes to
    // placeholder 1 and index ends at 74 after the last bind.
    int index = 1;
    dbpool.setString(index++, getCertiType());//*1
    dbpool.setString(index++, getCertiNo());//*2
    dbpool.setString(index++, getPolicyNo());//3
    dbpool.setInt(index++, getSerialNo());//4
    dbpool.setString(index++, getPayRefReason());//5
    dbpool.setInt(index++, getPayRefTimes());//6
    dbpool.setString(index++, getClaimNo());//7
    dbpool.setString(index++, getClassCode());//8
    dbpool.setString(index++, getRiskCode());//9
    dbpool.setString(index++, getContractNo());//10
    dbpool.setString(index++, getAppliCode());//11
    dbpool.setString(index++, getAppliName());//12
    dbpool.setString(index++, getInsuredCode());//13
    dbpool.setString(index++, getInsuredName());//14
    // Date columns are bound with setDateTime from the schema's stored values, not from java.sql
    // types.
    dbpool.setDateTime(index++, getStartDate());//15
    dbpool.setDateTime(index++, getEndDate());//16
    dbpool.setDateTime(index++, getValidDate());//17
    dbpool.setInt(index++, getPayNo());//18
    dbpool.setString(index++, getCurrency1());//19
    // Money and rate columns are bound as doubles; the same holds for CarProperty at 57 and the
    // four fee columns at 67 to 70.
    dbpool.setDouble(index++, getPlanFee());//20
    dbpool.setDateTime(index++, getPlanDate());//21
    dbpool.setString(index++, getComCode());//22
    dbpool.setString(index++, getMakeCom());//23
    dbpool.setString(index++, getAgentCode());//24
    dbpool.setString(index++, getHandler1Code());//25
    dbpool.setString(index++, getHandlerCode());//26
    dbpool.setDateTime(index++, getUnderWriteDate());//27
    dbpool.setString(index++, getCoinsFlag());//28
    dbpool.setString(index++, getCoinsCode());//29
    dbpool.setString(index++, getCoinsName());//30
    dbpool.setString(index++, getCoinsType());//31
    dbpool.setDateTime(index++, getOperateDate());//32
    dbpool.setString(index++, getOperatorCode());//33
    dbpool.setString(index++, getOperateUnit());//34
    dbpool.setString(index++, getCurrency2());//35
    dbpool.setDouble(index++, getExchangeRate());//36
    dbpool.setDouble(index++, getPayRefFee());//37
    dbpool.setString(index++, getVisaCode());//38
    dbpool.setString(index++, getVisaName());//39
    dbpool.setString(index++, getVisaSerialNo());//40
    dbpool.setDateTime(index++, getPrintDate());//41
    dbpool.setString(index++, getPrinterCode());//42
    dbpool.setString(index++, getVisaHandler());//43
    dbpool.setString(index++, getPayRefName());//44
    dbpool.setString(index++, getIdentifyType());//45
    dbpool.setString(index++, getIdentifyNumber());//46
    dbpool.setString(index++, getRemark());//47
    dbpool.setString(index++, getPayRefNo());//48
    dbpool.setDateTime(index++, getPayRefDate());//49
    dbpool.setDateTime(index++, getHandlePayRefDate());//50
    dbpool.setString(index++, getFlag());//51
    dbpool.setString(index++, getBusinessNature());//52
    dbpool.setString(index++, getOthFlag());//53
    dbpool.setDouble(index++, getTaxFee());//54
    dbpool.setString(index++, getCarNatureCode());//55
    dbpool.setString(index++, getUseNatureCode());//56
    dbpool.setDouble(index++, getCarProperty());//57
    dbpool.setString(index++, getCenterCode());//58
    dbpool.setString(index++, getBranchCode());//59
    dbpool.setString(index++, getAccBookType());//60
    dbpool.setString(index++, getAccBookCode());//61
    dbpool.setString(index++, getYearMonth());//62
    dbpool.setString(index++, getVoucherNo());//63
    dbpool.setString(index++, getPayComCode());//64
    dbpool.setString(index++, getBusinessType());//65
    dbpool.setString(index++, getBusinessType1());//66
    dbpool.setDouble(index++, getBusinessFee());//67
    dbpool.setDouble(index++, getPersonalFee());//68
    dbpool.setDouble(index++, getConstructionFee());//69
    dbpool.setDouble(index++, getEducationFee());//70
    dbpool.setString(index++, getPayCommissionFlag());//71
    dbpool.setString(index++, getRecoverySerialNo());//72
    dbpool.setString(index++, getPayrefState());//73

    // The prepared statement is closed right after it runs, so the pool is ready to prepare the
    // next statement within the same transaction.
    dbpool.executePreparedUpdate();
    dbpool.closePreparedStatement();
  }

  /**
   * Standalone insert: opens a pool, wraps the insert in its own transaction and commits it. On
   * any exception it rolls back, closes and rethrows, so no partial row stays.
   */
  public void insert()
    throws Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      // The transaction must begin before insert(dbpool) so that commit and rollback cover the
      // statement.
      dbpool.beginTransaction();
      insert(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    } catch (Exception exception) {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw exception;
    } finally {
      // Runs on both the success and the failure path, after the close calls made there.
      dbpool.close();
    }
  }

  /**
   * Deletes the rows that match all five key values, using the caller's pool and transaction. The
   * key values arrive as strings, and SerialNo and PayRefTimes are bound through setInt. If no row
   * matches, the update touches nothing and no exception is raised by this code.
   */
  public void delete(DbPool dbpool, String certiType , String certiNo ,String serialNo ,String payRefReason ,String payRefTimes )
		    throws Exception
		  {
		    String strSQL = " Delete From PrpJpayRefRecCoins Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ?";
		    dbpool.prepareStatement(strSQL);
		    int index = 1;
		    dbpool.setString(index++, certiType);
		    dbpool.setString(index++, certiNo);
		    dbpool.setInt(index++, serialNo);
		    dbpool.setString(index++, payRefReason);
		    dbpool.setInt(index++, payRefTimes);

		    dbpool.executePreparedUpdate();
		    dbpool.closePreparedStatement();
		  }

		  /**
		   * Standalone delete: begins its own transaction, commits on success, and rolls back and
		   * rethrows on failure.
		   */
		  public void delete(String certiType , String certiNo ,String serialNo ,String payRefReason ,String payRefTimes )
		    throws Exception
		  {
		    DbPool dbpool = new DbPool();
		    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		    try
		    {
		      dbpool.beginTransaction();
		      delete(dbpool, certiType, certiNo, serialNo, payRefReason, payRefTimes);
		      dbpool.commitTransaction();
		      dbpool.close();
		    } catch (Exception exception) {
		      dbpool.rollbackTransaction();
		      dbpool.close();
		      throw exception;
		    } finally {
		      dbpool.close();
		    }
		  }

  /**
   * Rewrites every column of the row whose key equals this object's current key values. The same
   * getters feed both the SET list and the WHERE clause, so the key columns are rewritten with
   * their present values and this method cannot move a row to a new key. It binds 78 parameters:
   * 73 SET values followed by five WHERE values.
   */
  public void update(DbPool dbpool) throws Exception
  {
    String strSQL = " Update PrpJpayRefRecCoins Set " + "CertiType =?, " +
            "CertiNo = ?, " + "PolicyNo = ?, " + "SerialNo = ?, " +
            "PayRefReason = ?, " + "PayRefTimes = ?, " + "ClaimNo = ?, " +
            "ClassCode = ?, " + "RiskCode = ?, " + "ContractNo = ?, " +
            "AppliCode = ?, " + "AppliName = ?, " + "InsuredCode = ?, " +
            "InsuredName = ?, " + "StartDate = ?, " + "EndDate = ?, " +
            "ValidDate = ?, " + "PayNo = ?, " + "Currency1 = ?, " + "PlanFee = ?, " +
            "PlanDate = ?, " + "ComCode = ?, " + "MakeCom = ?, " +
            "AgentCode = ?, " + "Handler1Code = ?, " + "HandlerCode = ?, " +
            "UnderWriteDate = ?, " + "CoinsFlag = ?, " + "CoinsCode = ?, " +
            "CoinsName = ?, " + "CoinsType = ?, " + "OperateDate = ?, " +
            "OperatorCode = ?, " + "OperateUnit = ?, " + "Currency2 = ?, " +
            "ExchangeRate = ?, " + "PayRefFee = ?, " + "VisaCode = ?, " +
            "VisaName = ?, " + "VisaSerialNo = ?, " + "PrintDate = ?, " +
            "PrinterCode = ?, " + "VisaHandler = ?, " + "PayRefName = ?, " +
            "IdentifyType = ?, " + "IdentifyNumber = ?, " + "Remark = ?, " +
            "PayRefNo = ?, " + "PayRefDate = ?, " + "HandlePayRefDate = ?, " + "Flag = ?, " + "BusinessNature = ?, " + "OthFlag = ?, " + "TaxFee = ?, "+
      "CarNatureCode = ?, " + "UseNatureCode = ?, " + "CarProperty = ?, " + "CenterCode = ?, " + "BranchCode = ?, "+
      "AccBookType = ?, " + "AccBookCode = ?, " + "YearMonth = ?, " + "VoucherNo = ?, " +
      "PayComCode = ?, " + "BusinessType = ?, " + "BusinessType1 = ?, " + "BusinessFee = ?, "+
      "PersonalFee = ?, " + "constructionFee = ?, " + "educationFee = ?, " + "payCommissionFlag = ?, "+ "recoverySerialNo = ?, "+" payrefState = ? "+
      " Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ? ";

    dbpool.prepareStatement(strSQL);
    int index = 1;
    // SET values 1 to 73 follow the same column order as insert, so both methods change together
    // when a column is added.
    dbpool.setString(index++, getCertiType()); //#1
    dbpool.setString(index++, getCertiNo()); //#2
    dbpool.setString(index++, getPolicyNo()); //#3
    dbpool.setInt(index++, getSerialNo()); //#4
    dbpool.setString(index++, getPayRefReason()); //#5
    dbpool.setInt(index++, getPayRefTimes()); //#6
    dbpool.setString(index++, getClaimNo()); //#7
    dbpool.setString(index++, getClassCode()); //#8
    dbpool.setString(index++, getRiskCode()); //#9
    dbpool.setString(index++, getContractNo()); //#10
    dbpool.setString(index++, getAppliCode());  //#11
    dbpool.setString(index++, getAppliName()); //#12
    dbpool.setString(index++, getInsuredCode()); //#13
    dbpool.setString(index++, getInsuredName()); //#14
    dbpool.setDateTime(index++, getStartDate()); //#15
    dbpool.setDateTime(index++, getEndDate()); //#16
    dbpool.setDateTime(index++, getValidDate()); //#17
    dbpool.setInt(index++, getPayNo()); //#18
    dbpool.setString(index++, getCurrency1()); //#19
    dbpool.setDouble(index++, getPlanFee()); //#20
    dbpool.setDateTime(index++, getPlanDate()); //#21
    dbpool.setString(index++, getComCode()); //#22
    dbpool.setString(index++, getMakeCom()); //#23
    dbpool.setString(index++, getAgentCode()); //#24
    dbpool.setString(index++, getHandler1Code()); //#25
    dbpool.setString(index++, getHandlerCode()); //#26
    dbpool.setDateTime(index++, getUnderWriteDate()); //#27
    dbpool.setString(index++, getCoinsFlag()); //#28
    dbpool.setString(index++, getCoinsCode()); //#29
    dbpool.setString(index++, getCoinsName()); //#30
    dbpool.setString(index++, getCoinsType()); //#31
    dbpool.setDateTime(index++, getOperateDate()); //#32
    dbpool.setString(index++, getOperatorCode()); //#33
    dbpool.setString(index++, getOperateUnit()); //#34
    dbpool.setString(index++, getCurrency2()); //#35
    dbpool.setDouble(index++, getExchangeRate()); //#36
    dbpool.setDouble(index++, getPayRefFee()); //#37
    dbpool.setString(index++, getVisaCode()); //#38
    dbpool.setString(index++, getVisaName()); //#39
    dbpool.setString(index++, getVisaSerialNo()); //#40
    dbpool.setDateTime(index++, getPrintDate()); //#41
    dbpool.setString(index++, getPrinterCode()); //#42
    dbpool.setString(index++, getVisaHandler()); //#43
    dbpool.setString(index++, getPayRefName()); //#44
    dbpool.setString(index++, getIdentifyType());  //#45
    dbpool.setString(index++, getIdentifyNumber()); //#46
    dbpool.setString(index++, getRemark()); //#47
    dbpool.setString(index++, getPayRefNo()); //#48
    dbpool.setDateTime(index++, getPayRefDate()); //#49
    dbpool.setDateTime(index++, getHandlePayRefDate()); //#50
    dbpool.setString(index++, getFlag()); // #51
    dbpool.setString(index++, getBusinessNature()); // #52  
    dbpool.setString(index++, getOthFlag()); // #53    
    dbpool.setDouble(index++, getTaxFee()); // #54      
    dbpool.setString(index++, getCarNatureCode());   // #55  
    dbpool.setString(index++, getUseNatureCode());     // #56 
    dbpool.setDouble(index++, getCarProperty());             // #57
    dbpool.setString(index++, getCenterCode());                   //#58
    dbpool.setString(index++, getBranchCode());                   //#59
    dbpool.setString(index++, getAccBookType());                   //#60
    dbpool.setString(index++, getAccBookCode()); 			//#61
    dbpool.setString(index++, getYearMonth());   			//#62
    dbpool.setString(index++, getVoucherNo());    			//#63
    dbpool.setString(index++, getPayComCode());                    //#64      
    dbpool.setString(index++, getBusinessType());    		//#65
    dbpool.setString(index++, getBusinessType1());    		//#66
    dbpool.setDouble(index++, getBusinessFee());    		//#67
    dbpool.setDouble(index++, getPersonalFee());                   //#68
    dbpool.setDouble(index++, getConstructionFee());               //#69
    dbpool.setDouble(index++, getEducationFee());                  //#70
    dbpool.setString(index++, getPayCommissionFlag());    			//#71
    dbpool.setString(index++, getRecoverySerialNo());    			//#72
    dbpool.setString(index++, getPayrefState());    			//#73
    // WHERE values 74 to 78 reuse the key getters in the order of the WHERE clause; PolicyNo (#3)
    // is skipped because it is not in the key.
    dbpool.setString(index++, getCertiType());  //#*1
    dbpool.setString(index++, getCertiNo());  //#*2
    dbpool.setInt(index++, getSerialNo());  //#*4
    dbpool.setString(index++, getPayRefReason());  //#*5
    dbpool.setInt(index++, getPayRefTimes());  //#*6
    dbpool.executePreparedUpdate();
    dbpool.closePreparedStatement();
  }

  /**
   * Standalone update inside its own transaction; the error handling matches the standalone
   * insert.
   */
  public void update()
    throws Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      dbpool.beginTransaction();
      update(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    } catch (Exception exception) {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw exception;
    } finally {
      dbpool.close();
    }
  }

  /**
   * Loads the row for the five key values into this object through its setters and returns 0 when
   * found or 100 when no row matches. On 100 the object's fields are left as they were before the
   * call. It uses the caller's pool and closes only its own result set and statement.
   */
  public int getInfo(DbPool dbpool, String certiType , String certiNo ,String serialNo ,String payRefReason ,String payRefTimes ) throws Exception
  {
    int intResult = 0;
    String strSQL = " Select * From PrpJpayRefRecCoins Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ? ";
    dbpool.prepareStatement(strSQL);
    int index = 1;
    dbpool.setString(index++, certiType);
    dbpool.setString(index++, certiNo);
    dbpool.setInt(index++, serialNo);
    dbpool.setString(index++, payRefReason);
    dbpool.setInt(index++, payRefTimes);
    ResultSet resultSet = dbpool.executePreparedQuery();
    if (resultSet.next()) {
      setCertiType(resultSet.getString("certiType"));
      setCertiNo(resultSet.getString("certiNo"));
      setPolicyNo(resultSet.getString("policyNo"));
      // Integer columns are read with getInt and turned into text, so 3 becomes "3" and SQL NULL
      // becomes "0", because getInt returns 0 for NULL.
      setSerialNo(resultSet.getInt("serialNo") + "");
      setPayRefReason(resultSet.getString("payRefReason"));
      setPayRefTimes(resultSet.getInt("payRefTimes") + "");
      setClaimNo(resultSet.getString("claimNo"));
      setClassCode(resultSet.getString("classCode"));
      setRiskCode(resultSet.getString("riskCode"));
      setContractNo(resultSet.getString("contractNo"));
      setAppliCode(resultSet.getString("appliCode"));
      setAppliName(resultSet.getString("appliName"));
      setInsuredCode(resultSet.getString("insuredCode"));
      setInsuredName(resultSet.getString("insuredName"));
      // Dates go through java.sql.Date.toString, giving text such as "2020-01-31"; a NULL date
      // concatenates to the four-character string "null".
      setStartDate("" + resultSet.getDate("startDate"));
      setEndDate("" + resultSet.getDate("endDate"));
      setValidDate("" + resultSet.getDate("validDate"));
      setPayNo(resultSet.getString("payNo"));
      setCurrency1(resultSet.getString("currency1"));
      // Doubles become text in Java's default form, so 100 is stored as "100.0" and a NULL fee as
      // "0.0".
      setPlanFee(resultSet.getDouble("planFee") + "");
      setPlanDate("" + resultSet.getDate("planDate"));
      setComCode(resultSet.getString("comCode"));
      setMakeCom(resultSet.getString("makeCom"));
      setAgentCode(resultSet.getString("agentCode"));
      setHandler1Code(resultSet.getString("handler1Code"));
      setHandlerCode(resultSet.getString("handlerCode"));
      setUnderWriteDate("" + resultSet.getDate("underWriteDate"));
      setCoinsFlag(resultSet.getString("coinsFlag"));
      setCoinsCode(resultSet.getString("coinsCode"));
      setCoinsName(resultSet.getString("coinsName"));
      setCoinsType(resultSet.getString("coinsType"));
      setOperateDate("" + resultSet.getDate("operateDate"));
      setOperatorCode(resultSet.getString("operatorCode"));
      setOperateUnit(resultSet.getString("operateUnit"));
      setCurrency2(resultSet.getString("currency2"));
      setExchangeRate(resultSet.getDouble("exchangeRate") + "");
      setPayRefFee(resultSet.getDouble("payRefFee") + "");
      setVisaCode(resultSet.getString("visaCode"));
      setVisaName(resultSet.getString("visaName"));
      setVisaSerialNo(resultSet.getString("visaSerialNo"));
      setPrintDate("" + resultSet.getDate("printDate"));
      setPrinterCode(resultSet.getString("printerCode"));
      setVisaHandler(resultSet.getString("visaHandler"));
      setPayRefName(resultSet.getString("payRefName"));
      setIdentifyType(resultSet.getString("identifyType"));
      setIdentifyNumber(resultSet.getString("identifyNumber"));
      setRemark(resultSet.getString("remark"));
      setPayRefNo(resultSet.getString("payRefNo"));
      setPayRefDate("" + resultSet.getDate("payRefDate"));
      setHandlePayRefDate("" + resultSet.getDate("HandlePayRefDate"));
      setFlag(resultSet.getString("flag"));// 51
      setBusinessNature(resultSet.getString("BusinessNature"));
      setOthFlag(resultSet.getString("OthFlag"));
      setTaxFee(resultSet.getDouble("TaxFee") + "");
      setCarNatureCode(resultSet.getString("CarNatureCode"));
      setUseNatureCode(resultSet.getString("UseNatureCode"));
      // CarProperty is read here as a string, so a NULL stays null instead of becoming "0.0".
      setCarProperty(resultSet.getString("CarProperty"));
      setCenterCode(resultSet.getString("CenterCode"));
      setBranchCode(resultSet.getString("BranchCode"));
      setAccBookType(resultSet.getString("AccBookType"));
      setAccBookCode(resultSet.getString("AccBookCode"));
      setYearMonth(resultSet.getString("YearMonth"));
      setVoucherNo(resultSet.getString("VoucherNo"));
      setPayComCode(resultSet.getString("PayComCode"));
      setBusinessType(resultSet.getString("BusinessType"));
      setBusinessType1(resultSet.getString("BusinessType1"));
      setBusinessFee(resultSet.getString("BusinessFee"));
      setPersonalFee(resultSet.getString("PersonalFee"));
      setConstructionFee(resultSet.getString("ConstructionFee"));
      setEducationFee(resultSet.getString("EducationFee"));
      setPayCommissionFlag(resultSet.getString("payCommissionFlag"));
      setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
      setPayrefState(resultSet.getString("payrefState"));
      // 0 marks a found row; 100 marks no row, and callers test this code instead of an exception.
      intResult = 0;
    }
    else
    {
      intResult = 100;
    }

    // Both the result set and the statement are closed on either branch, so the caller's pool can
    // prepare its next statement.
    resultSet.close();
    dbpool.closePreparedStatement();
    return intResult;
  }

  /**
   * Runs the same keyed select as getInfo on the caller's pool and fills this object in the same
   * way, with the same 0 or 100 result. The SQL text has no locking clause. The one difference in
   * mapping is that CarProperty is read as a double.
   */
  public int getInfoForUpdate(DbPool dbpool, String certiType , String certiNo ,String serialNo ,String payRefReason , String payRefTimes ) throws Exception
  {
    int intResult = 0;
    String strSQL = "";
    strSQL = " Select * From PrpJpayRefRecCoins Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ?";

    dbpool.prepareStatement(strSQL);
    int index = 1;
    dbpool.setString(index++, certiType);
    dbpool.setString(index++, certiNo);
    dbpool.setInt(index++, serialNo);
    dbpool.setString(index++, payRefReason);
    dbpool.setInt(index++, payRefTimes);
    ResultSet resultSet = dbpool.executePreparedQuery();
    if (resultSet.next()) {
      setCertiType(resultSet.getString("certiType"));
      setCertiNo(resultSet.getString("certiNo"));
      setPolicyNo(resultSet.getString("policyNo"));
      setSerialNo(resultSet.getInt("serialNo") + "");
      setPayRefReason(resultSet.getString("payRefReason"));
      setPayRefTimes(resultSet.getInt("payRefTimes") + "");
      setClaimNo(resultSet.getString("claimNo"));
      setClassCode(resultSet.getString("classCode"));
      setRiskCode(resultSet.getString("riskCode"));
      setContractNo(resultSet.getString("contractNo"));
      setAppliCode(resultSet.getString("appliCode"));
      setAppliName(resultSet.getString("appliName"));
      setInsuredCode(resultSet.getString("insuredCode"));
      setInsuredName(resultSet.getString("insuredName"));
      setStartDate("" + resultSet.getDate("startDate"));
      setEndDate("" + resultSet.getDate("endDate"));
      setValidDate("" + resultSet.getDate("validDate"));
      setPayNo(resultSet.getString("payNo"));
      setCurrency1(resultSet.getString("currency1"));
      setPlanFee(resultSet.getDouble("planFee") + "");
      setPlanDate("" + resultSet.getDate("planDate"));
      setComCode(resultSet.getString("comCode"));
      setMakeCom(resultSet.getString("makeCom"));
      setAgentCode(resultSet.getString("agentCode"));
      setHandler1Code(resultSet.getString("handler1Code"));
      setHandlerCode(resultSet.getString("handlerCode"));
      setUnderWriteDate("" + resultSet.getDate("underWriteDate"));
      setCoinsFlag(resultSet.getString("coinsFlag"));
      setCoinsCode(resultSet.getString("coinsCode"));
      setCoinsName(resultSet.getString("coinsName"));
      setCoinsType(resultSet.getString("coinsType"));
      setOperateDate("" + resultSet.getDate("operateDate"));
      setOperatorCode(resultSet.getString("operatorCode"));
      setOperateUnit(resultSet.getString("operateUnit"));
      setCurrency2(resultSet.getString("currency2"));
      setExchangeRate(resultSet.getDouble("exchangeRate") + "");
      setPayRefFee(resultSet.getDouble("payRefFee") + "");
      setVisaCode(resultSet.getString("visaCode"));
      setVisaName(resultSet.getString("visaName"));
      setVisaSerialNo(resultSet.getString("visaSerialNo"));
      setPrintDate("" + resultSet.getDate("printDate"));
      setPrinterCode(resultSet.getString("printerCode"));
      setVisaHandler(resultSet.getString("visaHandler"));
      setPayRefName(resultSet.getString("payRefName"));
      setIdentifyType(resultSet.getString("identifyType"));
      setIdentifyNumber(resultSet.getString("identifyNumber"));
      setRemark(resultSet.getString("remark"));
      setPayRefNo(resultSet.getString("payRefNo")); //48
      setPayRefDate("" + resultSet.getDate("payRefDate")); //49
      setHandlePayRefDate("" + resultSet.getDate("HandlePayRefDate")); //50   
      setFlag(resultSet.getString("flag"));// 51
      setBusinessNature(resultSet.getString("BusinessNature"));
      setOthFlag(resultSet.getString("OthFlag"));
      setTaxFee(resultSet.getDouble("TaxFee") + "");
      setCarNatureCode(resultSet.getString("CarNatureCode"));
      setUseNatureCode(resultSet.getString("UseNatureCode"));
      // Read as a double and turned into text, so a NULL CarProperty becomes "0.0" here.
      setCarProperty(resultSet.getDouble("CarProperty") + "");
      setCenterCode(resultSet.getString("CenterCode"));
      setBranchCode(resultSet.getString("BranchCode"));
      setAccBookType(resultSet.getString("AccBookType"));
      setAccBookCode(resultSet.getString("AccBookCode"));
      setYearMonth(resultSet.getString("YearMonth"));     
      setVoucherNo(resultSet.getString("VoucherNo")); 
      setPayComCode(resultSet.getString("PayComCode"));
      setBusinessType(resultSet.getString("BusinessType"));
      setBusinessType1(resultSet.getString("BusinessType1"));
      setBusinessFee(resultSet.getString("BusinessFee"));
      setPersonalFee(resultSet.getString("PersonalFee"));
      setConstructionFee(resultSet.getString("ConstructionFee"));
      setEducationFee(resultSet.getString("EducationFee"));
      setPayCommissionFlag(resultSet.getString("payCommissionFlag"));
      setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
      setPayrefState(resultSet.getString("payrefState"));
      intResult = 0;
    }
    else
    {
      intResult = 100;
    }

    resultSet.close();
    dbpool.closePreparedStatement();
    return intResult;
  }

  /**
   * Standalone getInfo: opens its own pool, but without a transaction because it only reads, and
   * returns the same 0 or 100 code.
   */
  public int getInfo(String certiType , String certiNo ,String serialNo ,String payRefReason , String payRefTimes)
    throws Exception
  {
    int intResult = 0;
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      intResult = getInfo(dbpool, certiType,  certiNo, serialNo, payRefReason, payRefTimes);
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
   * The bodies of open, fetch and close are empty, so calling them has no effect on any pool or
   * result set.
   */
  public void open(String strSQL)
  {
  }

  public void fetch(int index) {
  }

  public void close() {
  }

  /**
   * Counts rows for a caller-supplied condition after passing it through
   * SqlUtils.getWherePartForGetCount. The table is aliased PrpJpayRefRec, so conditions may
   * qualify columns with that alias. The result is 0 if no row comes back, and the condition text
   * is concatenated into the SQL unbound.
   */
  public int getCount(DbPool dbpool, String strWhere) throws Exception
  {
    int intCount = 0;
    String strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);
    String strSQL = " SELECT COUNT(*) FROM PrpJpayRefRecCoins PrpJpayRefRec WHERE " + strWhere1;
    ResultSet resultSet = dbpool.query(strSQL);
    if (resultSet.next()) {
      intCount = resultSet.getInt(1);
      resultSet.close();
    }
    return intCount;
  }

  /**
   * Same count as getCount, but with no table alias, so conditions must use plain column names or
   * the table name itself.
   */
  public int getCountRec(DbPool dbpool, String strWhere) throws Exception
  {
    int intCount = 0;
    String strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);
    String strSQL = " SELECT COUNT(*) FROM PrpJpayRefRecCoins WHERE " + strWhere1;
    ResultSet resultSet = dbpool.query(strSQL);
    if (resultSet.next()) {
      intCount = resultSet.getInt(1);
      resultSet.close();
    }
    return intCount;
  }

  /**
   * Standalone getCount on its own pool, with no transaction because it only reads.
   */
  public int getCount(String strWhere)
    throws Exception
  {
    int intCount = 0;
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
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
   * Standalone getCountRec on its own pool, closed on both success and failure.
   */
  public int getCountRec(String strWhere)
    throws Exception
  {
    int intCount = 0;
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
      intCount = getCountRec(dbpool, strWhere);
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
   * Counts distinct visaSerialno values among the matching rows instead of rows, and by SQL rules
   * NULL serial numbers are not counted. For example, rows with serial numbers A, A and B give 2.
   */
  public int getCommCount(DbPool dbpool, String strWhere) throws Exception
  {
    int intCount = 0;
    String strWhere1 = SqlUtils.getWherePartForGetCount(strWhere);
    String strSQL = " SELECT COUNT(distinct visaSerialno) FROM PrpJpayRefRecCoins WHERE " + strWhere1;
    ResultSet resultSet = dbpool.query(strSQL);
    if (resultSet.next()) {
      intCount = resultSet.getInt(1);
      resultSet.close();
    }
    return intCount;
  }

  /**
   * Standalone getCommCount on its own pool.
   */
  public int getCommCount(String strWhere)
    throws Exception
  {
    int intCount = 0;
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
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
   * Opens its pool on the data source literally named "ZaiBeiGyicDataSource", not on the
   * PAYMENTDATASOURCE property that the other methods use. SQLException and NamingException are
   * caught and rethrown after close; other exceptions still pass through the finally close.
   */
  public Vector findByConditions(String strSQL) throws Exception ,SQLException, NamingException
  {
    Vector vector = new Vector();

    DbPool dbpool = new DbPool();
    dbpool.open("ZaiBeiGyicDataSource");
    try
    {
      vector = findByConditions(dbpool, strSQL);
      dbpool.close();
    } catch (SQLException e) {
      dbpool.close();
      throw e;
    } catch (NamingException e) {
      dbpool.close();
      throw e;
    } finally {
      dbpool.close();
    }

    return vector;
  }

  /**
   * Runs the caller's full SQL as given and maps each row into a new PrpJpayRefRecCoinsSchema,
   * appended in result order. Every column is read by name, so the select must return all of this
   * table's columns, or a SQLException is thrown. An empty result gives an empty Vector, never
   * null.
   */
  public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException,NamingException
  {
    Vector vector = new Vector();
    PrpJpayRefRecCoinsSchema prpJpayRefRecSchema = null;

    ResultSet resultSet = dbpool.query(strSQL);
    while (resultSet.next()) {
    	// A fresh object is made per row so that earlier Vector entries are not overwritten by
    	// later rows.
    	prpJpayRefRecSchema = new PrpJpayRefRecCoinsSchema();
    	prpJpayRefRecSchema.setCertiType(resultSet.getString("certiType"));
    	prpJpayRefRecSchema.setCertiNo(resultSet.getString("certiNo"));
    	prpJpayRefRecSchema.setPolicyNo(resultSet.getString("policyNo"));
    	prpJpayRefRecSchema.setSerialNo(resultSet.getInt("serialNo") + "");
    	prpJpayRefRecSchema.setPayRefReason(resultSet.getString("payRefReason"));
    	prpJpayRefRecSchema.setPayRefTimes(resultSet.getInt("payRefTimes") + "");
    	prpJpayRefRecSchema.setClaimNo(resultSet.getString("claimNo"));
    	prpJpayRefRecSchema.setClassCode(resultSet.getString("classCode"));
    	prpJpayRefRecSchema.setRiskCode(resultSet.getString("riskCode"));
    	prpJpayRefRecSchema.setContractNo(resultSet.getString("contractNo"));
    	prpJpayRefRecSchema.setAppliCode(resultSet.getString("appliCode"));
    	prpJpayRefRecSchema.setAppliName(resultSet.getString("appliName"));
    	prpJpayRefRecSchema.setInsuredCode(resultSet.getString("insuredCode"));
    	prpJpayRefRecSchema.setInsuredName(resultSet.getString("insuredName"));
    	prpJpayRefRecSchema.setStartDate("" + resultSet.getDate("startDate"));
    	prpJpayRefRecSchema.setEndDate("" + resultSet.getDate("endDate"));
    	prpJpayRefRecSchema.setValidDate("" + resultSet.getDate("validDate"));
    	prpJpayRefRecSchema.setPayNo(resultSet.getString("payNo"));
    	prpJpayRefRecSchema.setCurrency1(resultSet.getString("currency1"));
    	prpJpayRefRecSchema.setPlanFee(resultSet.getDouble("planFee") + "");
    	prpJpayRefRecSchema.setPlanDate("" + resultSet.getDate("planDate"));
    	prpJpayRefRecSchema.setComCode(resultSet.getString("comCode"));
    	prpJpayRefRecSchema.setMakeCom(resultSet.getString("makeCom"));
    	prpJpayRefRecSchema.setAgentCode(resultSet.getString("agentCode"));
    	prpJpayRefRecSchema.setHandler1Code(resultSet.getString("handler1Code"));
    	prpJpayRefRecSchema.setHandlerCode(resultSet.getString("handlerCode"));
    	prpJpayRefRecSchema.setUnderWriteDate("" + resultSet.getDate("underWriteDate"));
    	prpJpayRefRecSchema.setCoinsFlag(resultSet.getString("coinsFlag"));
    	prpJpayRefRecSchema.setCoinsCode(resultSet.getString("coinsCode"));
    	prpJpayRefRecSchema.setCoinsName(resultSet.getString("coinsName"));
    	prpJpayRefRecSchema.setCoinsType(resultSet.getString("coinsType"));
    	prpJpayRefRecSchema.setOperateDate("" + resultSet.getDate("operateDate"));
    	prpJpayRefRecSchema.setOperatorCode(resultSet.getString("operatorCode"));
    	prpJpayRefRecSchema.setOperateUnit(resultSet.getString("operateUnit"));
    	prpJpayRefRecSchema.setCurrency2(resultSet.getString("currency2"));
    	prpJpayRefRecSchema.setExchangeRate(resultSet.getDouble("exchangeRate") + "");
    	prpJpayRefRecSchema.setPayRefFee(resultSet.getDouble("payRefFee") + "");
    	prpJpayRefRecSchema.setVisaCode(resultSet.getString("visaCode"));
    	prpJpayRefRecSchema.setVisaName(resultSet.getString("visaName"));
    	prpJpayRefRecSchema.setVisaSerialNo(resultSet.getString("visaSerialNo"));
    	prpJpayRefRecSchema.setPrintDate("" + resultSet.getDate("printDate"));
    	prpJpayRefRecSchema.setPrinterCode(resultSet.getString("printerCode"));
    	prpJpayRefRecSchema.setVisaHandler(resultSet.getString("visaHandler"));
    	prpJpayRefRecSchema.setPayRefName(resultSet.getString("payRefName"));
    	prpJpayRefRecSchema.setIdentifyType(resultSet.getString("identifyType"));
    	prpJpayRefRecSchema.setIdentifyNumber(resultSet.getString("identifyNumber"));
    	prpJpayRefRecSchema.setRemark(resultSet.getString("remark"));
    	prpJpayRefRecSchema.setPayRefNo(resultSet.getString("payRefNo"));
    	prpJpayRefRecSchema.setPayRefDate("" + resultSet.getDate("payRefDate"));
    	prpJpayRefRecSchema.setHandlePayRefDate("" + resultSet.getDate("HandlePayRefDate"));
    	prpJpayRefRecSchema.setFlag(resultSet.getString("flag"));
    	prpJpayRefRecSchema.setBusinessNature(resultSet.getString("BusinessNature"));
    	prpJpayRefRecSchema.setOthFlag(resultSet.getString("OthFlag"));
    	prpJpayRefRecSchema.setTaxFee(resultSet.getDouble("TaxFee") + "");
    	prpJpayRefRecSchema.setCarNatureCode(resultSet.getString("CarNatureCode"));
    	prpJpayRefRecSchema.setUseNatureCode(resultSet.getString("UseNatureCode"));
    	prpJpayRefRecSchema.setCarProperty(resultSet.getDouble("CarProperty") + "");
    	prpJpayRefRecSchema.setCenterCode(resultSet.getString("CenterCode"));
    	prpJpayRefRecSchema.setBranchCode(resultSet.getString("BranchCode"));
    	prpJpayRefRecSchema.setAccBookType(resultSet.getString("AccBookType"));
    	prpJpayRefRecSchema.setAccBookCode(resultSet.getString("AccBookCode"));
    	prpJpayRefRecSchema.setYearMonth(resultSet.getString("YearMonth"));
    	prpJpayRefRecSchema.setVoucherNo(resultSet.getString("VoucherNo"));
    	prpJpayRefRecSchema.setPayComCode(resultSet.getString("PayComCode"));
    	prpJpayRefRecSchema.setBusinessType(resultSet.getString("BusinessType"));
    	prpJpayRefRecSchema.setBusinessType1(resultSet.getString("BusinessType1"));
    	prpJpayRefRecSchema.setBusinessFee(resultSet.getString("BusinessFee"));
    	prpJpayRefRecSchema.setPersonalFee(resultSet.getString("PersonalFee"));
    	prpJpayRefRecSchema.setConstructionFee(resultSet.getString("ConstructionFee"));
    	prpJpayRefRecSchema.setEducationFee(resultSet.getString("EducationFee"));
    	prpJpayRefRecSchema.setPayCommissionFlag(resultSet.getString("payCommissionFlag"));
    	prpJpayRefRecSchema.setRecoverySerialNo(resultSet.getString("recoverySerialNo"));
    	prpJpayRefRecSchema.setPayrefState(resultSet.getString("payrefState"));
      vector.add(prpJpayRefRecSchema);
    }

    resultSet.close();
    return vector;
  }

  /**
   * Returns the next PayRefTimes for the group that shares this schema's CertiType, CertiNo,
   * SerialNo and PayRefReason, computed as the largest existing value plus one. Existing values 1,
   * 2 and 3 give 4. With no matching rows MAX is NULL, getInt reads 0, and the result is 1.
   */
  public int getPayRefTimes(DbPool dbpool , PrpJpayRefRecCoinsSchema iSchema ) throws Exception
  {
    String strSQL = "";
    strSQL = "SELECT MAX(PayRefTimes) FROM PrpJpayRefRecCoins WHERE CertiType=? AND CertiNo=? AND SerialNo=? AND PayRefReason=?";
    dbpool.prepareStatement(strSQL);
    int index = 1;
    dbpool.setString(index++, iSchema.getCertiType());
    dbpool.setString(index++, iSchema.getCertiNo());
    dbpool.setInt(index++, iSchema.getSerialNo());
    dbpool.setString(index++, iSchema.getPayRefReason());

    // This starting value is returned only if the query yields no row at all; an aggregate over an
    // empty match still yields one NULL row.
    int intPayRefTimes = 1;
    ResultSet resultSet = dbpool.executePreparedQuery();
    if (resultSet.next())
    {
      intPayRefTimes = resultSet.getInt(1);
      intPayRefTimes++;
    }
    resultSet.close();
    dbpool.closePreparedStatement();
    return intPayRefTimes;

  }

  /**
   * Totals fee columns for one agent, one operate unit and a print-date range, over rows with
   * certitype 'S' and visacode 'COMMISSION', and stores the totals in this object. The first
   * branch sums the tax and fee columns with payreffee fixed at 0. The second branch sums only
   * payreffee and leaves out rows whose policy has a prpcmain entry with riskcode '0907', a
   * non-null contract number and 'YAB1' as its characters 2 to 5. The outer select adds the two
   * branches into one row.
   */
  public void getTaxFeeInfoByAgentCode(DbPool dbpool , String agentCode , String strStartDate , String strEndDate, String strCenterCode )
  throws Exception ,SQLException, NamingException
{
    String strSQL = "";
    
    strSQL =  " Select sum(payreffee) as payreffee, sum(taxfee) as taxfee,sum(businessfee) as businessfee, sum(personalfee) as personalfee, sum(constructionfee) as constructionfee, sum(educationfee) as educationfee " +
              " From ( Select 0 as payreffee, sum(taxfee) as taxfee,sum(businessfee) as businessfee, sum(personalfee) as personalfee, sum(constructionfee) as constructionfee, sum(educationfee) as educationfee " +
              " From prpJpayRefRecCoins Where Agentcode = ? " +
              " And certitype = 'S' And Printdate Between ? And ? and visacode='COMMISSION' "+
              " And operateunit = ? "+
			  
			  " union all "	+   
	
              " Select sum(payreffee) as payreffee,"+
              " 0 as taxfee,"+
              " 0 as businessfee,"+
              " 0 as personalfee,"+
              " 0 as constructionfee,"+
              " 0 as educationfee "+
              " From prpJpayRefRecCoins Where not exists("+
              " \tselect 1 from prpcmain cm where cm.policyno=prpJpayRefRecCoins.policyno"+
              "\t\tand substr(cm.contractno,2,4)='YAB1'"+
              "\t\tand cm.contractNo is not null"+
              "\t\tand cm.riskcode='0907'"+
              " )"+
              " And Agentcode = ? "+
              " And certitype = 'S' And Printdate Between ? And ? and visacode='COMMISSION' "+
              " And operateunit = ?" +              
              " )";
    
    dbpool.prepareStatement(strSQL);
    // Prints the full statement text to standard error on every call.
    System.err.println(strSQL);
    int index = 1;
    // The eight binds repeat the same four values because each branch of the union has its own
    // four placeholders in the order agent, start date, end date, operate unit.
    dbpool.setString(index++,agentCode);
    dbpool.setDateTime(index++,strStartDate);
    dbpool.setDateTime(index++,strEndDate);
    dbpool.setString(index++,strCenterCode);
    dbpool.setString(index++,agentCode);
    dbpool.setDateTime(index++,strStartDate);
    dbpool.setDateTime(index++,strEndDate);
    dbpool.setString(index++,strCenterCode);
    ResultSet resultSet = dbpool.executePreparedQuery();
    if( resultSet.next() )
    {
        agentCode = resultSet.getString(1);
        // Totals are stored as strings; a SUM over no matching rows is NULL, so the setter
        // receives null rather than "0".
        setPayRefFee(resultSet.getString("payreffee"));
        setTaxFee(resultSet.getString("taxfee"));
        setBusinessFee(resultSet.getString("businessfee"));
        setPersonalFee(resultSet.getString("personalfee"));
        setConstructionFee(resultSet.getString("constructionfee"));
        setEducationFee(resultSet.getString("educationfee"));
    }

    resultSet.close();
    dbpool.closePreparedStatement();
}

/**
 * Standalone form of the agent fee totals: opens its own pool, fills this object and closes the
 * pool on every path.
 */
public void getTaxFeeInfoByAgentCode(String agentCode , String strStartDate , String strEndDate, String strCenterCode )
    throws Exception ,SQLException, NamingException
{
    DbPool dbpool = new DbPool();
    dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try
    {
        getTaxFeeInfoByAgentCode(dbpool, agentCode, strStartDate, strEndDate, strCenterCode);
        dbpool.close();
    } catch (SQLException e) {
      dbpool.close();
      throw e;
    } catch (NamingException e) {
      dbpool.close();
      throw e;
    }catch (Exception e) {
        dbpool.close();
        throw e;
      } finally {
                dbpool.close();
              }
  }

/**
 * Sums PayRefFee over rows matching the caller's condition, which is appended to the SQL as
 * written, with no parameters bound. If nothing matches, SUM is NULL and getDouble returns 0, so
 * the result is 0.0.
 */
public double getPayRefFeeT(DbPool dbpool , String conditions ) throws Exception
{
  String strSQL = "";
  strSQL = "SELECT SUM(PayRefFee) from PrpJpayRefRecCoins Where " + conditions;
  double payRefFeeT = 0;
  dbpool.prepareStatement(strSQL);
  ResultSet resultSet = dbpool.executePreparedQuery();
 
  if (resultSet.next())
    payRefFeeT = resultSet.getDouble(1);

  resultSet.close();
  dbpool.closePreparedStatement();
  return payRefFeeT;

}
/**
 * Copies every row matching the caller's condition into prpjpayrefrectrace with one INSERT ...
 * SELECT on the caller's pool and transaction. The insert has no target column list, so the select
 * list must match the trace table's column order position by position. That list omits
 * HandlePayRefDate and puts PAYREFSTATE before RECOVERYSERIALNO, unlike the insert method above.
 */
public void saveTrace(DbPool dbpool,String iWherePart ) throws Exception ,SQLException, NamingException
{
    StringBuffer strSQL = new StringBuffer();
    strSQL.append(" insert into prpjpayrefrectrace select CERTITYPE,CERTINO,POLICYNO,SERIALNO,PAYREFREASON,PAYREFTIMES," +
    		"CLAIMNO,CLASSCODE,RISKCODE,CONTRACTNO,APPLICODE,APPLINAME,INSUREDCODE,INSUREDNAME,STARTDATE,ENDDATE,VALIDDATE," +
    		"PAYNO,CURRENCY1,PLANFEE,PLANDATE,COMCODE,MAKECOM,AGENTCODE,HANDLER1CODE,HANDLERCODE,UNDERWRITEDATE," +
    		"COINSFLAG,COINSCODE,COINSNAME,COINSTYPE,OPERATEDATE,OPERATORCODE,OPERATEUNIT," +
    		"CURRENCY2,EXCHANGERATE,PAYREFFEE,VISACODE,VISANAME,VISASERIALNO,PRINTDATE,PRINTERCODE,VISAHANDLER,PAYREFNAME," +
    		"IDENTIFYTYPE,IDENTIFYNUMBER,REMARK,PAYREFNO,PAYREFDATE,FLAG," +
    		"BUSINESSNATURE,OTHFLAG,TAXFEE,CARNATURECODE,USENATURECODE,CARPROPERTY,CENTERCODE,BRANCHCODE,ACCBOOKTYPE," +
    		"ACCBOOKCODE,YEARMONTH,VOUCHERNO,PAYCOMCODE,BUSINESSTYPE,BUSINESSTYPE1,BUSINESSFEE,PERSONALFEE,CONSTRUCTIONFEE," +
    		"EDUCATIONFEE,PAYCOMMISSIONFLAG,PAYREFSTATE,RECOVERYSERIALNO FROM PrpJpayRefRecCoins WHERE "+iWherePart);
    dbpool.executeUpdate(strSQL.toString());
}
/**
 * Reads payrefState for the keyed row and returns it with its first character set to "1" and the
 * rest kept, so "01" becomes "11" and a missing row or NULL state gives "10". The key values are
 * bound as strings here. The stored state must be at least one character long.
 */
public String getStateForUpdate(DbPool dbpool , String certiType , String certiNo ,String serialNo ,String payRefReason , String payRefTimes ) throws Exception
{
    String strRecState = "00";
    ResultSet resultSet = null;
    
    String strSQLSelect = " Select * From prpjpayrefrecCoins Where CertiType = ?" +
                          " And CertiNo = ?" +
                          " And SerialNo = ? And PayRefReason = ?" +
                          " And PayRefTimes = ?";
    
    dbpool.prepareStatement(strSQLSelect);
    int index = 1;
    dbpool.setString(index++, certiType);
    dbpool.setString(index++, certiNo);
    dbpool.setString(index++, serialNo);
    dbpool.setString(index++, payRefReason);
    dbpool.setString(index++, payRefTimes);
    resultSet = dbpool.executePreparedQuery();
    // When no row matches, strRecState keeps its "00" default.
    if( resultSet.next() )
    {
        strRecState = resultSet.getString("payrefState");
    }
    resultSet.close();
    dbpool.closePreparedStatement();
    
    // set the first state flag to "1", keep the rest
    return ( "1" + (strRecState == null ? "00" : strRecState).substring(1));
}

/**
 * Reads payrefState for the keyed row and returns its first character followed by "1", so "10"
 * becomes "11" and a missing row or NULL gives "01". The result is always two characters: anything
 * after the second character is dropped, so "101" gives "11".
 */
public String getInvoiceStateForUpdate(DbPool dbpool , String certiType , String certiNo ,String serialNo ,String payRefReason , String payRefTimes ) throws Exception
{
    String strRecState = "00";
    ResultSet resultSet = null;
    
    String strSQLSelect = " Select * From prpjpayrefrecCoins Where CertiType = ?" +
                          " And CertiNo = ?" +
                          " And SerialNo = ? And PayRefReason = ?" +
                          " And PayRefTimes = ?";
    
    dbpool.prepareStatement(strSQLSelect);
    int index = 1;
    dbpool.setString(index++, certiType);
    dbpool.setString(index++, certiNo);
    dbpool.setString(index++, serialNo);
    dbpool.setString(index++, payRefReason);
    dbpool.setString(index++, payRefTimes);
    resultSet = dbpool.executePreparedQuery();
    if( resultSet.next() )
    {
        strRecState = resultSet.getString("payrefState");
    }
    resultSet.close();
    dbpool.closePreparedStatement();
    
    // keep the first state flag, set the second one to "1"
    return ((strRecState == null ? "00" : strRecState).substring(0,1) + "1");
}

/**
 * Same read as getInvoiceStateForUpdate, but the second character is set to "0": "11" becomes
 * "10", and a missing row or NULL state gives "00". The stored state must be at least one
 * character long.
 */
public String getInvoiceStateForNot(DbPool dbpool , String certiType , String certiNo ,String serialNo ,String payRefReason , String payRefTimes ) throws Exception
{
    String strRecState = "00";
    ResultSet resultSet = null;
    
    String strSQLSelect = " Select * From prpjpayrefrecCoins Where CertiType = ?" +
                          " And CertiNo = ?" +
                          " And SerialNo = ? And PayRefReason = ?" +
                          " And PayRefTimes = ?";
    
    dbpool.prepareStatement(strSQLSelect);
    int index = 1;
    dbpool.setString(index++, certiType);
    dbpool.setString(index++, certiNo);
    dbpool.setString(index++, serialNo);
    dbpool.setString(index++, payRefReason);
    dbpool.setString(index++, payRefTimes);
    resultSet = dbpool.executePreparedQuery();
    if( resultSet.next() )
    {
        strRecState = resultSet.getString("payrefState");
    }
    resultSet.close();
    dbpool.closePreparedStatement();
    
    // keep the first state flag, set the second one to "0"
    return ((strRecState == null ? "00" : strRecState).substring(0,1) + "0");
}

  /**
   * Empty entry point: running the class does nothing.
   */
  public static void main(String[] args)
  {
  }
}
