/*
 * Keeps PrpJPayExchSchema rows in a Vector that queries fill and save writes back through
 * DBPrpJPayExch. The plain query overloads check a row limit first and then take the rows
 * findByConditions returns. The three report queries build their own SELECT, using correlated
 * subqueries into check or POS-record tables. They copy the looked-up values into existing schema
 * fields, so one schema type carries differently shaped results. Every report query opens and
 * closes its own PAYMENTDATASOURCE connection and clears the container before reading.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJPayExch;
import com.sylarix.sff.schema.PrpJPayExchSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

public class BLPrpJPayExch {
    private Vector schemas = new Vector();
    /**
     * Starts as an empty instance, so getBLPrpJPayExchSub returns non-null until a caller passes
     * null to the setter.
     */
    private BLPrpJPayExchSub blPrpJPayExchSub = new BLPrpJPayExchSub();

    /**
     *  初始化数组
     */
    public void initArr() throws Exception {
        // Replaces the container rather than clearing it, so any reference taken earlier keeps the
        // old rows.
        schemas = new Vector();
    }

    /**
     *  把Schema的值存入数组
     */
    public void setArr(PrpJPayExchSchema iPrpJPayExchSchema)throws Exception {
        try {
            schemas.add(iPrpJPayExchSchema);
        } catch(Exception e) {
            throw e;
        }
    }

    /**
     *  通过索引从容器中获取相应Schema
     */
    public PrpJPayExchSchema getArr(int index)throws Exception {
        PrpJPayExchSchema prpJPayExchSchema = null;
        try {
            // An index outside 0..size-1 throws ArrayIndexOutOfBoundsException from Vector.get.
            prpJPayExchSchema = (PrpJPayExchSchema)schemas.get(index);
            return prpJPayExchSchema;
        } catch(Exception e) {
            throw e;
        }
    }

        /**
     * 删除指定索引的Schema
     */
    public void remove(int index) throws Exception {
        try {
            // Later elements shift down by one, so indexes held by a caller become stale after a
            // removal.
            schemas.remove(index);
        } catch(Exception e) {
            throw e;
        }
    }

    /**
     * 获取容器大小
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    public BLPrpJPayExchSub getBLPrpJPayExchSub() { return blPrpJPayExchSub; }

    public void setBLPrpJPayExchSub(BLPrpJPayExchSub blPrpJPayExchSub) { this.blPrpJPayExchSub = blPrpJPayExchSub; }

    public BLPrpJPayExch() {
    }
    /**
     * 根据iWherePart作为查询条件,执行所有条件下的查询可能会导致用户机/服务器内存不够,因此要限制查询的个数。
     * 查询个数在程序里控制。iWherePart：查询条件
     */
    public void query(String iWherePart) throws UserException,Exception {
        // The limit is the trimmed QUERY_LIMIT_COUNT setting; a non-numeric value throws
        // NumberFormatException before any query runs.
        query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart,int iLimitCount) throws UserException,Exception {
        String strSqlStatement = ""; //查询的SQL语句
        DBPrpJPayExch dbPrpJPayExch = new DBPrpJPayExch();
        // The limit check comes before initArr, so an over-limit result leaves the previous rows
        // in place; a limit of zero or less skips counting.
        if(iLimitCount>0 && dbPrpJPayExch.getCount(iWherePart)>iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJPayExch.query");
        }
        initArr();

        strSqlStatement = " SELECT * FROM PrpJPayExch WHERE " + iWherePart ;
        schemas = dbPrpJPayExch.findByConditions(strSqlStatement);
    }

    /**
     * 根据iWherePart作为查询条件,执行所有条件下的查询可能会导致用户机/服务器内存不够,因此要限制查询的个数。
     * 查询个数在程序里控制。iWherePart：查询条件
     */
    public void query(DbPool dbpool,String iWherePart) throws UserException,Exception {
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception {
        String strSqlStatement = ""; //查询的SQL语句
        DBPrpJPayExch dbPrpJPayExch = new DBPrpJPayExch();
        if(iLimitCount>0 && dbPrpJPayExch.getCount(iWherePart)>iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJPayExch.query");
        }
        initArr();

        strSqlStatement = " SELECT * FROM PrpJPayExch WHERE " + iWherePart ;
        // The fetch runs on the caller's pool, which this method neither opens nor closes.
        schemas = dbPrpJPayExch.findByConditions(dbpool,strSqlStatement);
    }

    /**
     * 保存所有的Schema对象，所有的Schema对象进行插入操作
     */
    public void save(DbPool dbpool) throws Exception {
        DBPrpJPayExch dbPrpJPayExch = new DBPrpJPayExch();
        int i=0;
        // Inserts each element in order through one reused DB object, and the caller owns the
        // transaction.
        for(i = 0;i < schemas.size(); i++) {
            dbPrpJPayExch.setSchema((PrpJPayExchSchema)schemas.get(i));
            dbPrpJPayExch.insert(dbpool);
        }
    }

    /**
     * 保存所有的Schema对象，所有的Schema对象进行插入操作
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
          // Every insert commits together; any exception rolls back and is rethrown, and the
          // connection is always closed.
          dbpool.beginTransaction();
          save(dbpool);
          dbpool.commitTransaction();
        } catch (Exception e) {
          dbpool.rollbackTransaction();
          throw e;
        } finally {
          dbpool.close();
        }
    }

    public void queryRegistedCheck(String iWherePart)throws Exception{
      DbPool dbpool = new DbPool();
      // The connection opens before the try, and finally closes it even when the query or row
      // mapping throws.
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      String strSQL="";
	  try {
          initArr();

          // Each prpjcheck column comes from its own correlated subquery on checkno, so a
          // PrpJPayExch row with no matching check still appears, with nulls in those columns.
          strSQL = " select CheckNo," +
                   " (select CheckSumFee from prpjcheck where checkno=PrpJPayExch.checkno) as CheckSumFee, " +
                   "(select CheckBalanceSumFee from prpjcheck where checkno=PrpJPayExch.checkno) as CheckBalanceSumFee, " +
                   "  SumFee, (select RegistCode from prpjcheck where checkno=PrpJPayExch.checkno) as RegistCode,"+
                   "  (select RegistDate from prpjcheck where checkno=PrpJPayExch.checkno) as RegistDate, "+
                   " ExchangeNo from PrpJPayExch Where "+iWherePart ;
          ResultSet rs = dbpool.query(strSQL);
          PrpJPayExchSchema schema = null ;
          while (rs.next()) {
            schema = new PrpJPayExchSchema();
            schema.setCheckNo(rs.getString("CheckNo"));
            schema.setExchangeNo(rs.getString("ExchangeNo"));
            schema.setSumFee(rs.getString("SumFee"));
            // CheckSumFee is carried in PayType and CheckBalanceSumFee in ComCode, and the
            // register code and date in ReceiveCode and ReceiveDate; readers of these rows must
            // look there.
            schema.setPayType(rs.getString("CheckSumFee"));
            schema.setComCode(rs.getString("CheckBalanceSumFee"));
            schema.setReceiveCode(rs.getString("RegistCode"));
            // Concatenating with an empty string turns a null RegistDate into the text "null" and
            // a date into its yyyy-mm-dd form.
            schema.setReceiveDate(""+rs.getDate("RegistDate"));
            setArr(schema);
          }
          rs.close();
        }catch (UserException ue) {
          throw ue;
        }catch(Exception e){
          throw e;
    }finally{
	dbpool.close();
        }
    }

    public void queryPosRecord(String iWherePart)throws Exception{
      DbPool dbpool = new DbPool();
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      String strSQL="";
      try{
        initArr();
        // The operator code and exchange date come from the PrpJPosRecord row with the same
        // PosRecordNo; without a match they are null.
        strSQL = " select ExchangeNo,  SumFee, PosRecordNo, "+
                 " (select PrpJPosRecord.OPERATORCODE from PrpJPosRecord where PosRecordNo=PrpJPayExch.PosRecordNo) as RegistCode, "+
                 " (select  PrpJPosRecord.EXCHDATE  from PrpJPosRecord where PosRecordNo=PrpJPayExch.PosRecordNo) as RegistDate"+
                 " from PrpJPayExch Where "+iWherePart ;
          ResultSet rs = dbpool.query(strSQL);
          PrpJPayExchSchema schema = null ;
          while (rs.next()) {
            schema = new PrpJPayExchSchema();
            schema.setPosRecordNo(rs.getString("PosRecordNo"));
            schema.setExchangeNo(rs.getString("ExchangeNo"));
            schema.setSumFee(rs.getString("SumFee"));
            schema.setReceiveCode(rs.getString("RegistCode"));
            // Here RegistDate is read with getString, so a SQL NULL stays null instead of becoming
            // the text "null" as in queryRegistedCheck.
            schema.setReceiveDate(rs.getString("RegistDate"));
            setArr(schema);
          }
          rs.close();
        }catch (UserException ue) {
          throw ue;
        }catch(Exception e){
          throw e;
        }finally{
	  dbpool.close();
        }
    }

    public void queryPaymentConfirm(String iWherePart)throws Exception{
      DbPool dbpool = new DbPool();
      dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      String strSQL="";
      try{
        initArr();
        // The lookup source depends on PayType. For '1', the PrpJPosRecord row for PosRecordNo is
        // used. For '2', it is the PrpJCheck row for CheckNo with CheckType 'C'; any other value,
        // including null, uses CheckType 'A'. Example: PayType '2' gives the OPERATORCODE and
        // INPUTDATE of that 'C' check.
        strSQL = " select PayType, CircPaymentNo,  "+
                 " ExchangeNo,  SumFee,  CheckNo, PosRecordNo,  "+
                 "case when PayType in('1')  then  (select PrpJPosRecord.OPERATORCODE from PrpJPosRecord where PosRecordNo=PrpJPayExch.PosRecordNo)"+
                 " else case when PayType in('2') then (select PrpJCheck.OPERATORCODE from PrpJCheck where CheckNo=PrpJPayExch.CheckNo and CheckType='C') "+
                 " else (select PrpJCheck.OPERATORCODE from PrpJCheck where CheckNo=PrpJPayExch.CheckNo and CheckType='A')   "+
                 " end  end  as RegistCode, "+
                 " case when PayType in('1')  then  (select  PrpJPosRecord.EXCHDATE  from PrpJPosRecord where PosRecordNo=PrpJPayExch.PosRecordNo)"+
                 " else case when PayType in('2') then (select PrpJCheck.INPUTDATE from PrpJCheck where CheckNo=PrpJPayExch.CheckNo and CheckType='C') "+
                 " else (select PrpJCheck.INPUTDATE from PrpJCheck where CheckNo=PrpJPayExch.CheckNo and CheckType='A')   "+
                 " end  end as RegistDate"+
                 " from PrpJPayExch Where "+iWherePart ;
          ResultSet rs = dbpool.query(strSQL);
          PrpJPayExchSchema schema = null ;
          while (rs.next()) {
            schema = new PrpJPayExchSchema();
            // PayType is kept on each row, so a caller can tell which table supplied ReceiveCode
            // and ReceiveDate.
            schema.setPayType(rs.getString("PayType"));
            schema.setCircPaymentNo(rs.getString("CircPaymentNo"));
            schema.setCheckNo(rs.getString("CheckNo"));
            schema.setPosRecordNo(rs.getString("PosRecordNo"));
            schema.setExchangeNo(rs.getString("ExchangeNo"));
            schema.setSumFee(rs.getString("SumFee"));
            schema.setReceiveCode(rs.getString("RegistCode"));
            schema.setReceiveDate(rs.getString("RegistDate"));
            setArr(schema);
          }
          rs.close();

        }catch (UserException ue) {
          throw ue;
        }catch(Exception e){
          throw e;
        }finally{
	  dbpool.close();
        }
    }

    public static void main(String[] args) {
    }
}
