/*
 * Reads code names from the PRPDCODE, PRPDUSER and PRPDAGENT tables into CodeSchema objects. Each
 * method opens the given DbPool on one fixed data source, runs one parameterized query, maps the
 * rows, and closes the pool in finally, so the pool is closed even when the query throws. The
 * single-row lookups return null when no row matches, and findAllByCodeType returns an empty list.
 */
package com.sylarix.util.dbsvr;

import com.sylarix.util.dto.domain.CodeSchema;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class DBTranslateCode {
  /**
   * Every query in this class opens this data source, whichever pool the caller passes in.
   */
  private final String DATA_SOURCE = "ddccDataSource";

  public DBTranslateCode() {

  }

  public CodeSchema findOnePrpDcode(DbPool dbpool, String codeType, String code) throws Exception {
    String sql =
        "SELECT T.CODECNAME,T.CODEENAME FROM PRPDCODE T WHERE T.CODETYPE=? AND T.CODECODE=?";
    CodeSchema schema = null;
    try{
      dbpool.open(DATA_SOURCE);
      dbpool.prepareStatement(sql);
      dbpool.setString(1, codeType);
      dbpool.setString(2, code);

      ResultSet rs = dbpool.executePreparedQuery();
      // Only the first matching row is read, and the code and type come from the arguments rather
      // than the row.
      if (rs.next()) {
        schema = new CodeSchema();
        schema.setCode(code);
        schema.setCodeType(codeType);
        schema.setCodeCName(rs.getString("CODECNAME"));
        schema.setCodeEName(rs.getString("CODEENAME"));
      }
  }
  catch (Exception e) {
    throw e;
  } finally{
    dbpool.close();
  }
    return schema;
  }

  public List<CodeSchema> findAllByCodeType(DbPool dbpool, String codeType) throws Exception {
    String sql =
        "SELECT T.CODECODE,T.CODECNAME,T.CODEENAME FROM PRPDCODE T WHERE T.CODETYPE=?";
    // The statement text is written to standard error on every call.
    System.err.println(sql);
    List<CodeSchema> schemas = new ArrayList();
    try {
      dbpool.open(DATA_SOURCE);
      dbpool.prepareStatement(sql);
      dbpool.setString(1, codeType);

      ResultSet rs = dbpool.executePreparedQuery();

      while (rs.next()) {
        CodeSchema schema = new CodeSchema();
        schema.setCodeType(codeType);
        schema.setCode(rs.getString("CODECODE"));
        schema.setCodeCName(rs.getString("CODECNAME"));
        schema.setCodeEName(rs.getString("CODEENAME"));
        schemas.add(schema);
      }
    } catch (Exception e) {
      throw e;
    } finally{
      dbpool.close();
    }
    return schemas;
  }
  
  public CodeSchema findOnePrpDuser(DbPool dbpool, String code) throws Exception{
    String sql = "SELECT T.USERNAME,T.USERENAME FROM PRPDUSER T WHERE T.USERCODE=?";
    System.err.println(code+","+sql);
    
    CodeSchema schema = null;
    try {
      dbpool.open(DATA_SOURCE);
      dbpool.prepareStatement(sql);
      dbpool.setString(1, code);
      ResultSet rs = dbpool.executePreparedQuery();
      if (rs.next()) {
        schema = new CodeSchema();
        schema.setCode(code);
        // This code type matches the PrpDuser_ cache-key prefix that BLTranslateCode uses for
        // users.
        schema.setCodeType("PrpDuser");
        schema.setCodeCName(rs.getString("USERNAME"));
        schema.setCodeEName(rs.getString("USERENAME"));
      }
    } catch (Exception e) {
      throw e;
    } finally{
      dbpool.close();
    }
    return schema;
  }
  
  public CodeSchema findOnePrpDagent(DbPool dbpool, String code) throws Exception{
    String sql = "SELECT T.AGENTNAME FROM PRPDAGENT T WHERE T.AGENTCODE=?";
    System.err.println(code+","+sql);
    
    CodeSchema schema = null;
    try {
      dbpool.open(DATA_SOURCE);
      dbpool.prepareStatement(sql);
      dbpool.setString(1, code);
      ResultSet rs = dbpool.executePreparedQuery();
      if (rs.next()) {
        schema = new CodeSchema();
        schema.setCode(code);
        schema.setCodeType("PrpDagent");
        schema.setCodeCName(rs.getString("AGENTNAME"));
        // Only AGENTNAME is selected, so the English name is a copy of the Chinese name.
        schema.setCodeEName(schema.getCodeCName());
      }
    } catch (Exception e) {
      throw e;
    } finally{
      dbpool.close();
    }
    return schema;
  }
}
