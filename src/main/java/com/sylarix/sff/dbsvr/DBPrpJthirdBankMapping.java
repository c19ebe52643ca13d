/*
 * Runs a caller-supplied SQL select against the PAYMENTDATASOURCE pool and turns each row into a
 * new PrpJthirdBankMappingSchema holding six bank-mapping columns. query opens and closes the pool
 * around findByConditions, which reads the rows from the open pool.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJthirdBankMappingSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBPrpJthirdBankMapping extends PrpJthirdBankMappingSchema {
  public Vector query(String strSQL) throws SQLException, Exception {
    Vector v = new Vector();
    DbPool pool = new DbPool();
    pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try {
      // The finally block closes the pool whether the read succeeds or a SQLException is printed
      // and rethrown.
      v = findByConditions(pool, strSQL);
      pool.close();
    }catch(SQLException e) {
    	e.printStackTrace();
        throw e;
      }finally{
          pool.close();
      }

      return v;
    }
    private Vector findByConditions(DbPool pool, String strSQL)
    throws
      SQLException {
    Vector v = new Vector();

    PrpJthirdBankMappingSchema brandinfoSchema = null;
    ResultSet rs = pool.query(strSQL);

    // The statement must return gyBank, gyBankCode, thirdBank, thirdType, validStatus and reMark
    // by name; a query with no rows yields an empty Vector.
    while (rs.next()) {
    	brandinfoSchema = new PrpJthirdBankMappingSchema();
    	
    	brandinfoSchema.setGYBank(rs.getString("gyBank"));
    	brandinfoSchema.setGYBankCode(rs.getString("gyBankCode"));
    	brandinfoSchema.setThirdBank(rs.getString("thirdBank"));
    	brandinfoSchema.setThirdType(rs.getString("thirdType"));
    	brandinfoSchema.setValidStatus(rs.getString("validStatus"));
    	brandinfoSchema.setReMark(rs.getString("reMark"));
        v.add(brandinfoSchema);
    }
    rs.close();
    return v;
  }
}
