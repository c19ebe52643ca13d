/*
 * Holds PrpJthirdBankMappingSchema records loaded from the prpjthirdbankmapping table in a Vector
 * that callers can extend, read by index, shrink and count. Its single query replaces the vector
 * with the rows DBPrpJthirdBankMapping returns for a condition the caller supplies, with no
 * row-count limit and no write-back.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJthirdBankMapping;
import com.sylarix.sff.schema.PrpJthirdBankMappingSchema;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLPrpJthirdBankMapping
{
    private Vector schemas = new Vector();

    public void initArr() throws Exception
    {
    	schemas = new Vector();
    }

    /**
     * 设置某一记录.
     * 
     * @return: void
     */
    public void setArr(PrpJthirdBankMappingSchema prpJthirdBankMappingSchema) throws Exception
    {
        try
        {
        	schemas.add(prpJthirdBankMappingSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 获取某一记录.
     * 
     * @return: PrpJthirdBankMappingSchema
     */
    public PrpJthirdBankMappingSchema getArr(int index) throws Exception
    {
        PrpJthirdBankMappingSchema prpJthirdBankMappingSchema = null;
        try
        {
        	// Vector.get and remove throw ArrayIndexOutOfBoundsException for an index outside 0 to
        	// size minus one. The catch only rethrows it.
        	prpJthirdBankMappingSchema = (PrpJthirdBankMappingSchema) schemas.get(index);
            return prpJthirdBankMappingSchema;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 删除某一记录.
     * 
     * @return: void
     */
    public void remove(int index) throws Exception
    {
        try
        {
            schemas.remove(index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 获取查询个数.
     * 
     * @return: int
     */
    public int getSize() throws Exception
    {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBPrpJthirdBankMapping dbPrpJthirdBankMapping = new DBPrpJthirdBankMapping();
        initArr();
        // The condition follows WHERE verbatim. initArr above empties the vector first, so a
        // failed query leaves it empty instead of holding the previous rows.
        strSqlStatement = " SELECT * FROM prpjthirdbankmapping WHERE " + iWherePart;
        schemas = dbPrpJthirdBankMapping.query(strSqlStatement);
    }
}
