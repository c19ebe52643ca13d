/*
 * Runs caller-built SQL against a pooled connection and turns each row of the result into a
 * PrpJCarShipTaxInfoSchema, returning the rows as a Vector in the order the query yields them.
 * Every public finder opens a DbPool on a named data source, hands it to a private overload of
 * matching purpose that runs the query and copies columns into setters by label, and closes the
 * pool before returning or rethrowing. The four row mappings differ only in which columns they
 * read, so the SQL passed to each finder must select every column its mapping names. No state is
 * kept between calls; each call opens and closes its own pool.
 */
package com.sylarix.sffquery.dbsvr;

import com.sylarix.sff.schema.PrpJCarShipTaxInfoSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Stateless query helper: each public method can be called independently, and an instance holds no
 * fields, so one instance can serve any number of calls.
 */
public class DBPrpJCarShipTaxInfo {

    /**
     * The SQL string is run as given, so the caller owns its text; the result Vector holds only
     * PrpJCarShipTaxInfoSchema objects, and callers must cast them because the Vector is raw. An
     * empty result set yields an empty Vector, not null.
     */
    public Vector findByConditions(String strSQL)throws Exception,SQLException, NamingException {
        Vector vResult = new Vector();
        DbPool db = new DbPool();
        // The pool is opened before the try block, so a failure while opening propagates without
        // reaching any close call.
        db.open("ZaiBeiGyicDataSource");
        try {
            // The private overload does all querying and mapping on the open pool; the public
            // method only manages opening and closing around it.
            vResult = findByConditions(db, strSQL);
            db.close();
        } catch (SQLException SE) {
            db.close();
            throw SE;
        } catch (NamingException NE) {
            db.close();
            throw NE;
        } finally {
            db.close();
        }
        // Only reached on success; vResult then holds the mapped rows, or stays the empty Vector
        // created above when the query returned nothing.
        return vResult;
    }

    /**
     * Builds one new schema object per row, so no two Vector entries share an instance. A column
     * label the query does not return makes the ResultSet lookup throw SQLException, which ends
     * the whole call; there is no partial result.
     */
    private Vector findByConditions(DbPool db, String strSQL)throws Exception {
    	Vector v = new Vector();
        PrpJCarShipTaxInfoSchema mPrpJCarShipTaxInfoSchema = null;
        // The ResultSet comes from DbPool.query and is consumed once, forward only, by the loop
        // below.
        ResultSet res = db.query(strSQL);
        while (res.next()) {
        	mPrpJCarShipTaxInfoSchema = new PrpJCarShipTaxInfoSchema();
            mPrpJCarShipTaxInfoSchema.setLicenseColorCode(res.getString("licenseColorCode"));
            mPrpJCarShipTaxInfoSchema.setLicenseNo(res.getString("licenseNo"));         	
            // The schema's taxpayer name comes from the Appliname column here, while the 4.1
            // mapping reads it from a taxpayerName column, so the two finders expect different
            // SELECT lists.
            mPrpJCarShipTaxInfoSchema.setTaxpayerName(res.getString("Appliname"));
            mPrpJCarShipTaxInfoSchema.setCarKindCode(res.getString("carKindCode"));
            mPrpJCarShipTaxInfoSchema.setCarOwner(res.getString("carOwner"));
            mPrpJCarShipTaxInfoSchema.setAddress(res.getString("address"));
            mPrpJCarShipTaxInfoSchema.setPhoneNumber(res.getString("phoneNumber"));
            mPrpJCarShipTaxInfoSchema.setLinkerName(res.getString("linkerName"));
            mPrpJCarShipTaxInfoSchema.setIdentifyNumber(res.getString("identifyNumber"));
            mPrpJCarShipTaxInfoSchema.setEngineNo(res.getString("engineNo"));
            mPrpJCarShipTaxInfoSchema.setFrameNo(res.getString("frameNo"));
            mPrpJCarShipTaxInfoSchema.setModelCode(res.getString("modelCode"));
            // Numeric columns use getDouble, which returns 0.0 for SQL NULL, so a missing mass or
            // amount is stored as 0 and cannot be told apart from a real zero afterwards. For
            // example, a row with taxDue NULL yields a schema whose tax due is 0.0.
            mPrpJCarShipTaxInfoSchema.setSumMass(res.getDouble("sumMass"));
            mPrpJCarShipTaxInfoSchema.setTonCount(res.getDouble("tonCount"));
            mPrpJCarShipTaxInfoSchema.setCompleteKerbMass(res.getDouble("completeKerbMass"));
            mPrpJCarShipTaxInfoSchema.setCompleteExhaustScale(res.getDouble("completeexhaustscale"));
            mPrpJCarShipTaxInfoSchema.setSeatCount(res.getDouble("seatCount"));
            mPrpJCarShipTaxInfoSchema.setDriverSeatCount(res.getDouble("driverSeatCount"));
            // The UseNatureCode column feeds the use-nature field here and the use-nature-code
            // field further down, so both hold the same string for each row.
            mPrpJCarShipTaxInfoSchema.setUseNature(res.getString("UseNatureCode"));
            mPrpJCarShipTaxInfoSchema.setEnrollDate(res.getString("enrollDate"));
            mPrpJCarShipTaxInfoSchema.setTaxRelifFlag(res.getString("taxRelifFlag"));
            mPrpJCarShipTaxInfoSchema.setPayStartDate(res.getString("payStartDate"));
            mPrpJCarShipTaxInfoSchema.setPayEndDate(res.getString("payEndDate"));
            mPrpJCarShipTaxInfoSchema.setTaxBasis(res.getDouble("taxBasis"));
            mPrpJCarShipTaxInfoSchema.setTaxDue(res.getDouble("taxDue"));
            mPrpJCarShipTaxInfoSchema.setYearFee(res.getDouble("yearFee"));
            mPrpJCarShipTaxInfoSchema.setTaxActual(res.getDouble("taxActual"));
            mPrpJCarShipTaxInfoSchema.setTaxRelief(res.getDouble("taxRelief"));
            mPrpJCarShipTaxInfoSchema.setSumPayTax(res.getDouble("sumPayTax"));
            mPrpJCarShipTaxInfoSchema.setPayLastYear(res.getString("payLastYear"));
            mPrpJCarShipTaxInfoSchema.setPreviousPayStartDate(res.getString("previousPayStartDate"));
            mPrpJCarShipTaxInfoSchema.setPreviousPayEndDate(res.getString("previousPayEndDate"));
            mPrpJCarShipTaxInfoSchema.setPreviousPay(res.getDouble("previousPay"));
            mPrpJCarShipTaxInfoSchema.setLateFee(res.getDouble("lateFee"));
            mPrpJCarShipTaxInfoSchema.setPayDate(res.getString("payDate"));
            mPrpJCarShipTaxInfoSchema.setPaidFreeCertificate(res.getString("paidFreeCertificate"));
            mPrpJCarShipTaxInfoSchema.setTaxComName(res.getString("taxComName"));
            mPrpJCarShipTaxInfoSchema.setComName(res.getString("comName"));
            mPrpJCarShipTaxInfoSchema.setPolicyNo(res.getString("policyNo"));
            mPrpJCarShipTaxInfoSchema.setTranStartDate(res.getString("tranStartDate"));
            mPrpJCarShipTaxInfoSchema.setTranEndDate(res.getString("tranEndDate"));
            mPrpJCarShipTaxInfoSchema.setStatus(res.getString("status"));
            mPrpJCarShipTaxInfoSchema.setIdentifyType(res.getString("IdentifyType"));
            mPrpJCarShipTaxInfoSchema.setStartDate(res.getString("Startdate"));
            mPrpJCarShipTaxInfoSchema.setEndDate(res.getString("Enddate"));
            mPrpJCarShipTaxInfoSchema.setOperateDate(res.getString("Operatedate"));
            // Overwrites the car kind code already set from carKindCode above; JDBC matches column
            // labels case-insensitively, so both reads normally hit the same column and this later
            // call decides the stored value.
            mPrpJCarShipTaxInfoSchema.setCarKindCode(res.getString("CarkindCode"));
            mPrpJCarShipTaxInfoSchema.setUseNatureCode(res.getString("UseNatureCode"));
            mPrpJCarShipTaxInfoSchema.setVehicleStyle(res.getString("vehicleStyle"));
            mPrpJCarShipTaxInfoSchema.setTaxComCode(res.getString("TaxComCode"));
            mPrpJCarShipTaxInfoSchema.setSystemFlag(res.getString("SystemFlag"));
            mPrpJCarShipTaxInfoSchema.setFuelType(res.getString("fuelType"));
            mPrpJCarShipTaxInfoSchema.setTaxpayerIdentifier(res.getString("taxpayerIdentifier"));
            mPrpJCarShipTaxInfoSchema.setEffDate(res.getString("effDate"));
            v.add(mPrpJCarShipTaxInfoSchema);
        }
        // The ResultSet is closed only after the loop finishes normally; the pool is closed by the
        // public caller.
        res.close();
        return v;
    }
    
    /**
    * 按4.1接口字段查询车船税信息
    * @param strSQL
    * @return
    * @throws Exception
    * @throws SQLException
    * @throws NamingException
    */
   public Vector findBy41Conditions(String strSQL)throws Exception, SQLException, NamingException {
       Vector vResult = new Vector();
       DbPool db = new DbPool();
       // Uses the same fixed data source name as the general finder; only the 5.2 finder reads its
       // data source from configuration.
       db.open("ZaiBeiGyicDataSource");
       try {
           // Delegates to the private overload with the same name, which applies the 4.1 column
           // set rather than the general one.
           vResult = findBy41Conditions(db, strSQL);
           db.close();
       } catch (SQLException SE) {
           db.close();
           throw SE;
       } catch (NamingException NE) {
           db.close();
           throw NE;
       } finally {
           db.close();
       }
       return vResult;
   }

   /**
    * Maps the 4.1 column set: it omits the contact, license colour and previous-period date
    * columns of the general mapping and adds levied date, seven exhaust-scale strings, car kind
    * flags, voucher, applicant, insured and registration fields. The SELECT must supply every
    * label read below.
    */
   private Vector findBy41Conditions(DbPool db, String strSQL) throws Exception {
   	Vector v = new Vector();
       PrpJCarShipTaxInfoSchema mPrpJCarShipTaxInfoSchema = null;
       // As in the other mappings, the query text is executed as passed in, with no parameters
       // bound.
       ResultSet res = db.query(strSQL);
       while (res.next()) {
       	mPrpJCarShipTaxInfoSchema = new PrpJCarShipTaxInfoSchema();
       	mPrpJCarShipTaxInfoSchema.setLicenseNo(res.getString("licenseNo"));
       	mPrpJCarShipTaxInfoSchema.setAddress(res.getString("address"));
       	mPrpJCarShipTaxInfoSchema.setIdentifyNumber(res.getString("identifyNumber"));
       	mPrpJCarShipTaxInfoSchema.setEngineNo(res.getString("engineNo"));
       	mPrpJCarShipTaxInfoSchema.setFrameNo(res.getString("frameNo"));
       	mPrpJCarShipTaxInfoSchema.setModelCode(res.getString("modelCode"));
       	mPrpJCarShipTaxInfoSchema.setSumMass(res.getDouble("sumMass"));
       	mPrpJCarShipTaxInfoSchema.setTonCount(res.getDouble("tonCount"));
       	mPrpJCarShipTaxInfoSchema.setCompleteKerbMass(res.getDouble("completeKerbMass"));
           // The lowercase label completeexhaustscale matches regardless of the column's case in
           // the database, because JDBC label lookup ignores case.
           mPrpJCarShipTaxInfoSchema.setCompleteExhaustScale(res.getDouble("completeexhaustscale"));
           mPrpJCarShipTaxInfoSchema.setSeatCount(res.getDouble("seatCount"));
           mPrpJCarShipTaxInfoSchema.setDriverSeatCount(res.getDouble("driverSeatCount"));
           mPrpJCarShipTaxInfoSchema.setTaxRelifFlag(res.getString("taxRelifFlag"));
           mPrpJCarShipTaxInfoSchema.setPayStartDate(res.getString("payStartDate"));
           mPrpJCarShipTaxInfoSchema.setPayEndDate(res.getString("payEndDate"));
           mPrpJCarShipTaxInfoSchema.setTaxBasis(res.getDouble("taxBasis"));
           mPrpJCarShipTaxInfoSchema.setTaxDue(res.getDouble("taxDue"));
           mPrpJCarShipTaxInfoSchema.setTaxActual(res.getDouble("taxActual"));
           mPrpJCarShipTaxInfoSchema.setTaxRelief(res.getDouble("taxRelief"));
           mPrpJCarShipTaxInfoSchema.setSumPayTax(res.getDouble("sumPayTax"));
           mPrpJCarShipTaxInfoSchema.setPayLastYear(res.getString("payLastYear"));
           mPrpJCarShipTaxInfoSchema.setPreviousPay(res.getDouble("previousPay"));
           mPrpJCarShipTaxInfoSchema.setLateFee(res.getDouble("lateFee"));
           mPrpJCarShipTaxInfoSchema.setPayDate(res.getString("payDate"));
           mPrpJCarShipTaxInfoSchema.setPaidFreeCertificate(res.getString("paidFreeCertificate"));
           mPrpJCarShipTaxInfoSchema.setTaxComName(res.getString("taxComName"));
           mPrpJCarShipTaxInfoSchema.setComName(res.getString("comName"));
           mPrpJCarShipTaxInfoSchema.setPolicyNo(res.getString("policyNo"));
           mPrpJCarShipTaxInfoSchema.setTranStartDate(res.getString("tranStartDate"));
           mPrpJCarShipTaxInfoSchema.setTranEndDate(res.getString("tranEndDate"));
           mPrpJCarShipTaxInfoSchema.setEffDate(res.getString("effDate"));
           // Levied date is read only by this 4.1 mapping; the other mappings leave it at whatever
           // the schema's default is.
           mPrpJCarShipTaxInfoSchema.setLeviedDate(res.getString("leviedDate"));
           mPrpJCarShipTaxInfoSchema.setStatus(res.getString("status"));
           mPrpJCarShipTaxInfoSchema.setTaxpayerIdentifier(res.getString("taxpayerIdentifier"));
           // Unlike the general and 5.2 mappings, taxpayer name here comes from a taxpayerName
           // column, while appliname is stored separately below as the applicant name.
           mPrpJCarShipTaxInfoSchema.setTaxpayerName(res.getString("taxpayerName"));
           // The seven exhaust-scale values are read as strings, unlike the single exhaust scale
           // above, which is read as a double.
           mPrpJCarShipTaxInfoSchema.setCompleteExhaustScale1(res.getString("completeExhaustScale1"));
           mPrpJCarShipTaxInfoSchema.setCompleteExhaustScale2(res.getString("completeExhaustScale2"));
           mPrpJCarShipTaxInfoSchema.setCompleteExhaustScale3(res.getString("completeExhaustScale3"));
           mPrpJCarShipTaxInfoSchema.setCompleteExhaustScale4(res.getString("completeExhaustScale4"));
           mPrpJCarShipTaxInfoSchema.setCompleteExhaustScale5(res.getString("completeExhaustScale5"));
           mPrpJCarShipTaxInfoSchema.setCompleteExhaustScale6(res.getString("completeExhaustScale6"));
           mPrpJCarShipTaxInfoSchema.setCompleteExhaustScale7(res.getString("completeExhaustScale7"));
           // The car kind columns are read as strings one per label; their values are stored as
           // returned and not checked or converted here.
           mPrpJCarShipTaxInfoSchema.setCarKindA1(res.getString("carKindA1"));
           mPrpJCarShipTaxInfoSchema.setCarKindA0(res.getString("carKindA0"));
           mPrpJCarShipTaxInfoSchema.setCarKindHA(res.getString("carKindHA"));
           mPrpJCarShipTaxInfoSchema.setCarKindSL(res.getString("carKindSL"));
           mPrpJCarShipTaxInfoSchema.setCarKindHB(res.getString("carKindHB"));
           mPrpJCarShipTaxInfoSchema.setCarKindGA(res.getString("carKindGA"));
           mPrpJCarShipTaxInfoSchema.setCarKindTA(res.getString("carKindTA"));
           mPrpJCarShipTaxInfoSchema.setCarKindTB(res.getString("carKindTB"));
           mPrpJCarShipTaxInfoSchema.setCarKindM(res.getString("carKindM"));
           // From here to the end of the row, the labels are lowercase apart from Insuredname, and
           // they still match the database columns because label lookup ignores case.
           mPrpJCarShipTaxInfoSchema.setTaxVoucherno(res.getString("taxvoucherno"));
           mPrpJCarShipTaxInfoSchema.setAppliName(res.getString("appliname"));
           mPrpJCarShipTaxInfoSchema.setInsuredName(res.getString("Insuredname"));
           mPrpJCarShipTaxInfoSchema.setCardId(res.getString("cardid"));
           mPrpJCarShipTaxInfoSchema.setRegistDate(res.getString("registDate"));
           mPrpJCarShipTaxInfoSchema.setTaxStartDate(res.getString("taxstartdate"));
           mPrpJCarShipTaxInfoSchema.setTaxEndDate(res.getString("taxenddate"));
           mPrpJCarShipTaxInfoSchema.setTaxationDate(res.getString("taxationdate"));
           mPrpJCarShipTaxInfoSchema.setBuyDate(res.getString("buydate"));
           v.add(mPrpJCarShipTaxInfoSchema);
       }
       // An empty result leaves the loop without running and returns an empty Vector.
       res.close();
       return v;
   }
   
   /**
   * 按4.2接口字段查询车船税信息
   * @param strSQL
   * @return
   * @throws Exception
   * @throws SQLException
   * @throws NamingException
   */
  public Vector findBy42Conditions(String strSQL)  throws Exception, SQLException, NamingException {
      Vector vResult = new Vector();
      DbPool db = new DbPool();
      // Opens the same fixed data source as the general and 4.1 finders.
      db.open("ZaiBeiGyicDataSource");
      try {
          // Delegates to the 4.2 row mapping on the pool just opened.
          vResult = findBy42Conditions(db, strSQL);
          db.close();
      } catch (SQLException SE) {
          db.close();
          throw SE;
      } catch (NamingException NE) {
          db.close();
          throw NE;
      } finally {
          db.close();
      }
      return vResult;
  }

  /**
   * Maps the 4.2 column set, which adds the tax unit and its text, the brand name, the annual tax
   * amount, the received late fee, the input date and the company name column comcname to the
   * fields the other mappings share. Most labels are capitalised here, which is harmless because
   * JDBC label lookup ignores case.
   */
  private Vector findBy42Conditions(DbPool db, String strSQL) throws Exception {
      Vector v = new Vector();
      PrpJCarShipTaxInfoSchema mPrpJCarShipTaxInfoSchema = null;
      ResultSet res = db.query(strSQL);
      // Each row gets a new schema object before any setter runs, so values from one row never
      // leak into the next.
      while (res.next()) {
      	mPrpJCarShipTaxInfoSchema = new PrpJCarShipTaxInfoSchema();
      	
      	mPrpJCarShipTaxInfoSchema.setPaidFreeCertificate(res.getString("Paidfreecertificate"));  //完税证明
      	mPrpJCarShipTaxInfoSchema.setTaxpayerIdentifier(res.getString("Taxpayeridentifier"));   //纳税人识别号
      	// Taxpayer name is taken from Appliname, as in the general and 5.2 mappings, not from a
      	// taxpayerName column.
      	mPrpJCarShipTaxInfoSchema.setTaxpayerName(res.getString("Appliname"));                  //车主（纳税人）名称
      	mPrpJCarShipTaxInfoSchema.setIdentifyType(res.getString("IdentifyType"));               //证件类型
      	// The card id is read from Cardid and the identify type above from IdentifyType, so a 4.2
      	// query must select both.
      	mPrpJCarShipTaxInfoSchema.setCardId(res.getString("Cardid"));
      	mPrpJCarShipTaxInfoSchema.setFrameNo(res.getString("Frameno"));                 		//车架号
      	mPrpJCarShipTaxInfoSchema.setRegistDate(res.getString("Registdate"));           		//车辆登记日期
      	mPrpJCarShipTaxInfoSchema.setCompleteKerbMass(res.getDouble("Completekerbmass"));		//整车整备质量
      	mPrpJCarShipTaxInfoSchema.setCompleteExhaustScale(res.getDouble("Completeexhaustscale")); //整车排气量
      	mPrpJCarShipTaxInfoSchema.setLicenseNo(res.getString("Licenseno"));
      	// Reads completeKerbMass a second time under a different capitalisation; since labels
      	// match case-insensitively, this later call sets the value the schema finally holds.
      	mPrpJCarShipTaxInfoSchema.setCompleteKerbMass(res.getDouble("completeKerbMass"));
      	mPrpJCarShipTaxInfoSchema.setTaxStartDate(res.getString("Taxstartdate"));
      	mPrpJCarShipTaxInfoSchema.setTaxEndDate(res.getString("Taxenddate"));
      	mPrpJCarShipTaxInfoSchema.setTaxRelifFlag(res.getString("Taxrelifflag"));
      	mPrpJCarShipTaxInfoSchema.setTaxDue(res.getDouble("Taxdue"));
          mPrpJCarShipTaxInfoSchema.setTaxActual(res.getDouble("Taxactual"));
          mPrpJCarShipTaxInfoSchema.setSumPayTax(res.getDouble("Sumpaytax"));
          mPrpJCarShipTaxInfoSchema.setLateFee(res.getDouble("Latefee"));
          // The received late fee is read only by this mapping, and like the other doubles it
          // becomes 0.0 when the column is NULL.
          mPrpJCarShipTaxInfoSchema.setRecLatefee(res.getDouble("recLatefee"));
          mPrpJCarShipTaxInfoSchema.setPreviousPay(res.getDouble("Previouspay"));
          mPrpJCarShipTaxInfoSchema.setTaxationDate(res.getString("Taxationdate"));
          mPrpJCarShipTaxInfoSchema.setBuyDate(res.getString("Buydate"));
          mPrpJCarShipTaxInfoSchema.setPolicyNo(res.getString("Policyno"));
          // The transfer start and end dates are filled from the Taxstartdate and Taxenddate
          // columns, so for every 4.2 row they equal the tax start and end dates set above.
          mPrpJCarShipTaxInfoSchema.setTranStartDate(res.getString("Taxstartdate"));
          mPrpJCarShipTaxInfoSchema.setTranEndDate(res.getString("Taxenddate"));
          mPrpJCarShipTaxInfoSchema.setInputDate(res.getString("Inputdate"));
          mPrpJCarShipTaxInfoSchema.setOperateDate(res.getString("Operatedate"));
          // Tax unit is read as a number and its text form from a separate TaxunitText column; the
          // two are stored side by side without being cross-checked.
          mPrpJCarShipTaxInfoSchema.setTaxUnit(res.getDouble("Taxunit"));
          mPrpJCarShipTaxInfoSchema.setTaxUnitText(res.getString("TaxunitText"));
          mPrpJCarShipTaxInfoSchema.setBrandName(res.getString("brandName"));
          mPrpJCarShipTaxInfoSchema.setCarKindCode(res.getString("CarkindCode"));
          // The annual tax amount is read only in this mapping; NULL in the database becomes 0.0
          // through getDouble.
          mPrpJCarShipTaxInfoSchema.setAnnualTaxAmount(res.getDouble("annualtaxamount"));
          mPrpJCarShipTaxInfoSchema.setComCname(res.getString("comcname"));
          mPrpJCarShipTaxInfoSchema.setSeatCount(res.getDouble("SeatCount"));
          
          v.add(mPrpJCarShipTaxInfoSchema);
      }
      // The ResultSet is closed here on the normal path only, before the Vector is returned.
      res.close();
      return v;
  }
	
	/**
    * 按5.2接口字段查询车船税信息，使用支付数据源
    * @param strSQL
    * @return
    * @throws Exception
    * @throws SQLException
    * @throws NamingException
    */
   public Vector findBy52Conditions(String strSQL)throws Exception,SQLException, NamingException {
       // The result Vector starts empty and is replaced by the mapped rows only if the query and
       // mapping both succeed.
       Vector vResult = new Vector();
       DbPool db = new DbPool();
       // Unlike the other finders, the data source name is looked up from configuration under
       // PAYMENTDATASOURCE at each call, so changing that setting redirects this finder without
       // touching code.
       db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
       try {
           // Calls find52ByConditions, whose mapping reads exactly the same labels in the same
           // order as the general mapping; only the data source used differs.
           vResult = find52ByConditions(db, strSQL);
           db.close();
       } catch (SQLException SE) {
           db.close();
           throw SE;
       } catch (NamingException NE) {
           db.close();
           throw NE;
       } finally {
           db.close();
       }
       return vResult;
   }

   /**
    * Copies the same columns as the general mapping, including Appliname as taxpayer name and
    * UseNatureCode into two fields, so SQL written for the general finder can run here against the
    * payment data source.
    */
   private Vector find52ByConditions(DbPool db, String strSQL)throws Exception {
   	Vector v = new Vector();
       PrpJCarShipTaxInfoSchema mPrpJCarShipTaxInfoSchema = null;
       ResultSet res = db.query(strSQL);
       
       // Rows are appended in the order the query returns them; any ordering must come from the
       // SQL text.
       while (res.next()) {
          	mPrpJCarShipTaxInfoSchema = new PrpJCarShipTaxInfoSchema();
           mPrpJCarShipTaxInfoSchema.setLicenseColorCode(res.getString("licenseColorCode"));
           mPrpJCarShipTaxInfoSchema.setLicenseNo(res.getString("licenseNo"));         	
           // Taxpayer name comes from the Appliname column, matching the general mapping rather
           // than the 4.1 mapping.
           mPrpJCarShipTaxInfoSchema.setTaxpayerName(res.getString("Appliname"));
           mPrpJCarShipTaxInfoSchema.setCarKindCode(res.getString("carKindCode"));
           mPrpJCarShipTaxInfoSchema.setCarOwner(res.getString("carOwner"));
           mPrpJCarShipTaxInfoSchema.setAddress(res.getString("address"));
           mPrpJCarShipTaxInfoSchema.setPhoneNumber(res.getString("phoneNumber"));
           mPrpJCarShipTaxInfoSchema.setLinkerName(res.getString("linkerName"));
           mPrpJCarShipTaxInfoSchema.setIdentifyNumber(res.getString("identifyNumber"));
           mPrpJCarShipTaxInfoSchema.setEngineNo(res.getString("engineNo"));
           mPrpJCarShipTaxInfoSchema.setFrameNo(res.getString("frameNo"));
           mPrpJCarShipTaxInfoSchema.setModelCode(res.getString("modelCode"));
           mPrpJCarShipTaxInfoSchema.setSumMass(res.getDouble("sumMass"));
           mPrpJCarShipTaxInfoSchema.setTonCount(res.getDouble("tonCount"));
           mPrpJCarShipTaxInfoSchema.setCompleteKerbMass(res.getDouble("completeKerbMass"));
           mPrpJCarShipTaxInfoSchema.setCompleteExhaustScale(res.getDouble("completeexhaustscale"));
           mPrpJCarShipTaxInfoSchema.setSeatCount(res.getDouble("seatCount"));
           mPrpJCarShipTaxInfoSchema.setDriverSeatCount(res.getDouble("driverSeatCount"));
           // UseNatureCode fills the use-nature field here and the use-nature-code field below, so
           // both carry the same value.
           mPrpJCarShipTaxInfoSchema.setUseNature(res.getString("UseNatureCode"));
           mPrpJCarShipTaxInfoSchema.setEnrollDate(res.getString("enrollDate"));
           mPrpJCarShipTaxInfoSchema.setTaxRelifFlag(res.getString("taxRelifFlag"));
           mPrpJCarShipTaxInfoSchema.setPayStartDate(res.getString("payStartDate"));
           mPrpJCarShipTaxInfoSchema.setPayEndDate(res.getString("payEndDate"));
           mPrpJCarShipTaxInfoSchema.setTaxBasis(res.getDouble("taxBasis"));
           mPrpJCarShipTaxInfoSchema.setTaxDue(res.getDouble("taxDue"));
           mPrpJCarShipTaxInfoSchema.setYearFee(res.getDouble("yearFee"));
           mPrpJCarShipTaxInfoSchema.setTaxActual(res.getDouble("taxActual"));
           mPrpJCarShipTaxInfoSchema.setTaxRelief(res.getDouble("taxRelief"));
           mPrpJCarShipTaxInfoSchema.setSumPayTax(res.getDouble("sumPayTax"));
           mPrpJCarShipTaxInfoSchema.setPayLastYear(res.getString("payLastYear"));
           mPrpJCarShipTaxInfoSchema.setPreviousPayStartDate(res.getString("previousPayStartDate"));
           mPrpJCarShipTaxInfoSchema.setPreviousPayEndDate(res.getString("previousPayEndDate"));
           mPrpJCarShipTaxInfoSchema.setPreviousPay(res.getDouble("previousPay"));
           mPrpJCarShipTaxInfoSchema.setLateFee(res.getDouble("lateFee"));
           mPrpJCarShipTaxInfoSchema.setPayDate(res.getString("payDate"));
           mPrpJCarShipTaxInfoSchema.setPaidFreeCertificate(res.getString("paidFreeCertificate"));
           mPrpJCarShipTaxInfoSchema.setTaxComName(res.getString("taxComName"));
           mPrpJCarShipTaxInfoSchema.setComName(res.getString("comName"));
           mPrpJCarShipTaxInfoSchema.setPolicyNo(res.getString("policyNo"));
           mPrpJCarShipTaxInfoSchema.setTranStartDate(res.getString("tranStartDate"));
           mPrpJCarShipTaxInfoSchema.setTranEndDate(res.getString("tranEndDate"));
           mPrpJCarShipTaxInfoSchema.setStatus(res.getString("status"));
           mPrpJCarShipTaxInfoSchema.setIdentifyType(res.getString("IdentifyType"));
           mPrpJCarShipTaxInfoSchema.setStartDate(res.getString("Startdate"));
           mPrpJCarShipTaxInfoSchema.setEndDate(res.getString("Enddate"));
           mPrpJCarShipTaxInfoSchema.setOperateDate(res.getString("Operatedate"));
           // Overwrites the car kind code already set from carKindCode; with case-insensitive
           // label lookup both normally read the same column, and this call sets the final value.
           mPrpJCarShipTaxInfoSchema.setCarKindCode(res.getString("CarkindCode"));
           mPrpJCarShipTaxInfoSchema.setUseNatureCode(res.getString("UseNatureCode"));
           mPrpJCarShipTaxInfoSchema.setVehicleStyle(res.getString("vehicleStyle"));
           mPrpJCarShipTaxInfoSchema.setTaxComCode(res.getString("TaxComCode"));
           mPrpJCarShipTaxInfoSchema.setSystemFlag(res.getString("SystemFlag"));
           mPrpJCarShipTaxInfoSchema.setFuelType(res.getString("fuelType"));
           mPrpJCarShipTaxInfoSchema.setTaxpayerIdentifier(res.getString("taxpayerIdentifier"));
           // The effective date is the last column read; every label before it must also be
           // present, or the first missing one throws SQLException and no row is returned.
           mPrpJCarShipTaxInfoSchema.setEffDate(res.getString("effDate"));
           v.add(mPrpJCarShipTaxInfoSchema);
       }
       // The ResultSet is closed only when the loop finishes; the payment pool itself is closed by
       // findBy52Conditions.
       res.close();
       return v;
   }
}
