/*
 * Keeps a list of reverse records, reads or writes the PrpJreverseRec table through a
 * DBPrpJreverseRec object, and builds new reverse records from pay-ref records. Queries may check
 * a row-count limit, then replace the list with the rows matching the caller's WHERE fragment.
 * save inserts the listed records, in one transaction on a PAYMENTDATASOURCE pool when no pool is
 * passed. evaluate only builds a record and neither adds it to the list nor stores it. To persist
 * its result, a caller passes it to setArr and then calls save.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJreverseRec;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sff.schema.PrpJreverseRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLPrpJreverseRec
{
    /**
     * Shared by queries, setArr, remove and save. A query replaces it entirely, dropping records
     * added before the call.
     */
    private Vector schemas = new Vector();
    public BLPrpJreverseRec()
    {
        super();
    }

    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    public void setArr(PrpJreverseRecSchema iPrpJreverseRecSchema) throws Exception
    {
        try
        {
            schemas.add(iPrpJreverseRecSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public PrpJreverseRecSchema getArr(int index) throws Exception
    {
        PrpJreverseRecSchema prpJreverseRecSchema = null;
        try
        {
            // An index outside 0 to getSize()-1 makes Vector.get throw
            // ArrayIndexOutOfBoundsException, which is rethrown unchanged.
            prpJreverseRecSchema = (PrpJreverseRecSchema) schemas.get(index);
            return prpJreverseRecSchema;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public void remove(int index) throws Exception
    {
        try
        {
            // Elements after the index move down one place, so an index remembered before the call
            // may point at a different record afterwards.
            schemas.remove(index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public int getSize() throws Exception
    {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception
    {
        // The limit is read from QUERY_LIMIT_COUNT and trimmed, so surrounding spaces are allowed
        // but a non-numeric value throws NumberFormatException.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBPrpJreverseRec dbPrpJreverseRec = new DBPrpJreverseRec();
        // A positive limit triggers a count first. Because initArr comes after it, an over-limit
        // query throws without clearing the current list; a limit of 0 skips the count.
        if ((iLimitCount > 0)	&& (dbPrpJreverseRec.getCount(iWherePart) > iLimitCount))
        {
            throw new UserException(-98, -1003, "BLPrpJreverseRec.query");
        }
        initArr();
        // iWherePart is appended as-is, so it must be a complete SQL condition.
        strSqlStatement = " SELECT * FROM PrpJreverseRec WHERE " + iWherePart;
        schemas = dbPrpJreverseRec.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBPrpJreverseRec dbPrpJreverseRec = new DBPrpJreverseRec();
        if ((iLimitCount > 0) && (dbPrpJreverseRec.getCount(iWherePart) > iLimitCount))
        {
        	throw new UserException(-98, -1003, "BLPrpJreverseRec.query");
        }
        initArr();
        strSqlStatement = " SELECT * FROM PrpJreverseRec WHERE " + iWherePart;
        // Reads through the caller's pool, and the caller stays responsible for closing it.
        schemas = dbPrpJreverseRec.findByConditions(dbpool, strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception
    {
        DBPrpJreverseRec dbPrpJreverseRec = new DBPrpJreverseRec();
        int i = 0;

        // Each record is loaded into one reused DB object and inserted in list order, with no
        // transaction of its own.
        for (i = 0; i < schemas.size(); i++)
        {
            dbPrpJreverseRec.setSchema((PrpJreverseRecSchema) schemas.get(i));
            dbPrpJreverseRec.insert(dbpool);
        }
    }

    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            // All inserts commit together. Any failure rolls back the whole batch before
            // rethrowing, and finally closes the pool.
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception exp)
        {
            dbpool.rollbackTransaction();
            throw exp;
        }
        finally
        {
            dbpool.close();
        }
    }
    
   /**
    * Builds a fresh reverse record from a pay-ref record, mostly copying each same-named field
    * directly. The method reads no instance state, so the list is unaffected.
    */
   public PrpJreverseRecSchema evaluate(PrpJpayRefRecSchema iSchema) throws Exception
   {
   	PrpJreverseRecSchema prpJreverseRecSchema=new PrpJreverseRecSchema();
   	prpJreverseRecSchema.setCertiType(iSchema.getCertiType());
   	prpJreverseRecSchema.setCertiNo(iSchema.getCertiNo());
   	prpJreverseRecSchema.setPolicyNo(iSchema.getPolicyNo());
   	prpJreverseRecSchema.setSerialNo(iSchema.getSerialNo());
   	prpJreverseRecSchema.setPayRefReason(iSchema.getPayRefReason());
   	// PayRefTimes is set to "1" rather than taken from the source record.
   	prpJreverseRecSchema.setPayRefTimes("1"); 
   	prpJreverseRecSchema.setClaimNo(iSchema.getClaimNo());
   	prpJreverseRecSchema.setClassCode(iSchema.getClassCode());
   	prpJreverseRecSchema.setRiskCode(iSchema.getRiskCode());
   	prpJreverseRecSchema.setContractNo(iSchema.getContractNo());
   	prpJreverseRecSchema.setAppliCode(iSchema.getAppliCode());
   	prpJreverseRecSchema.setAppliName(iSchema.getAppliName());
   	prpJreverseRecSchema.setInsuredCode(iSchema.getInsuredCode());
   	prpJreverseRecSchema.setInsuredName(iSchema.getInsuredName());
   	prpJreverseRecSchema.setStartDate(iSchema.getStartDate());
   	prpJreverseRecSchema.setEndDate(iSchema.getEndDate());
   	prpJreverseRecSchema.setValidDate(iSchema.getValidDate());
   	prpJreverseRecSchema.setPayNo(iSchema.getPayNo());
   	prpJreverseRecSchema.setCurrency1(iSchema.getCurrency1());
   	prpJreverseRecSchema.setPlanFee(iSchema.getPlanFee());
   	prpJreverseRecSchema.setPlanDate(iSchema.getPlanDate());
   	prpJreverseRecSchema.setComCode(iSchema.getComCode());
   	prpJreverseRecSchema.setMakeCom(iSchema.getMakeCom());
   	prpJreverseRecSchema.setAgentCode(iSchema.getAgentCode());
   	prpJreverseRecSchema.setHandler1Code(iSchema.getHandler1Code());
   	prpJreverseRecSchema.setHandlerCode(iSchema.getHandlerCode());
   	prpJreverseRecSchema.setUnderWriteDate(iSchema.getUnderWriteDate());
   	prpJreverseRecSchema.setCoinsFlag(iSchema.getCoinsFlag());
   	prpJreverseRecSchema.setCoinsCode(iSchema.getCoinsCode());
   	prpJreverseRecSchema.setCoinsName(iSchema.getCoinsName());
   	prpJreverseRecSchema.setCoinsType(iSchema.getCoinsType());
   	prpJreverseRecSchema.setOperateDate(iSchema.getOperateDate());
   	prpJreverseRecSchema.setOperatorCode(iSchema.getOperatorCode());
   	prpJreverseRecSchema.setOperateUnit(iSchema.getOperateUnit());
   	prpJreverseRecSchema.setCurrency2(iSchema.getCurrency2());
   	prpJreverseRecSchema.setExchangeRate(iSchema.getExchangeRate());
   	prpJreverseRecSchema.setPayRefFee(iSchema.getPayRefFee());
   	prpJreverseRecSchema.setVisaCode(iSchema.getVisaCode());
   	prpJreverseRecSchema.setVisaName(iSchema.getVisaName());
   	prpJreverseRecSchema.setVisaSerialNo(iSchema.getVisaSerialNo());
   	prpJreverseRecSchema.setPrintDate(iSchema.getPrintDate());
   	prpJreverseRecSchema.setPrinterCode(iSchema.getPrinterCode());
   	prpJreverseRecSchema.setVisaHandler(iSchema.getVisaHandler());
   	prpJreverseRecSchema.setPayRefName(iSchema.getPayRefName());
   	prpJreverseRecSchema.setIdentifyType(iSchema.getIdentifyType());
   	prpJreverseRecSchema.setIdentifyNumber(iSchema.getIdentifyNumber());
   	prpJreverseRecSchema.setRemark(iSchema.getRemark());
   	prpJreverseRecSchema.setPayRefNo(iSchema.getPayRefNo());
   	// PayRefDate takes the source record's UnderWriteDate value.
   	prpJreverseRecSchema.setPayRefDate(iSchema.getUnderWriteDate());
   	prpJreverseRecSchema.setFlag(iSchema.getFlag());
   	prpJreverseRecSchema.setTaxFee(iSchema.getTaxFee());
   	prpJreverseRecSchema.setBusinessNautre(iSchema.getBusinessNature());
   	prpJreverseRecSchema.setOthFlag(iSchema.getOthFlag());
   	return prpJreverseRecSchema;
   
   }

    public static void main(String[] args)
    {

    }

}
