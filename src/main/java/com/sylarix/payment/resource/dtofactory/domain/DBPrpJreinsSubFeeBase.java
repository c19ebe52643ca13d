/*
 * Stores and reads reinsurance fee rows in the PrpJreinsSubFee table through a DBManager supplied
 * by the caller, and can also copy the same DTO fields into PrpJCPreinsFee or PrpJCPreinsFeeAll.
 * Each method builds its SQL text in a StringBuffer, prepares or runs it on the shared dbManager,
 * binds DTO fields by position, and executes; the read methods copy each result row back into a
 * new PrpJreinsSubFeeDto by column index. The four columns reinsAccNo, accNo, payAccNo and payNo
 * act as the key for delete, update and findByPrimaryKey, while the condition-based methods append
 * a caller-supplied WHERE predicate verbatim. Several methods also log a copy of the statement
 * with values written inline; that copy is only logged, never executed. No method here opens,
 * commits or closes a connection, so transaction scope belongs to whoever owns the dbManager.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJreinsSubFeeDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 获取分出业务应收和应付冲销后的费用数据的数据库操作基类
 */
public class DBPrpJreinsSubFeeBase {
	
    /**
     * Every statement in this class runs through this one instance; methods keep the statement and
     * result set in locals only, so nothing carries over between calls except what the manager
     * itself holds. Being protected, subclasses can run their own SQL on the same manager.
     */
    protected DBManager dbManager = null;
    /**
     * One logger is shared by all instances; most methods check isDebugEnabled before building
     * their long inline-value strings, so that work is skipped when debug output is off.
     */
    private static Logger logger = Logger.getLogger(DBPrpJreinsSubFeeBase.class);

    /**
     * The reference is stored without a null check; a null manager would make the first method
     * call fail with NullPointerException at its first dbManager call.
     */
    public DBPrpJreinsSubFeeBase(DBManager dbManager) {
      this.dbManager = dbManager;
    }
    
    /**
     * 增加获取分出业务应收和应付冲销后的费用数据
     * @param dto PrpJreinsSubFeeDto
     * @throws Exception
     */
    public void insert(PrpJreinsSubFeeDto dto) throws Exception {
        // The 41 column names appended below fix the meaning of placeholders 1 to 41, so the
        // setter calls further down must follow exactly this order; adding a column means adding a
        // name here, a "?" in the VALUES clause and a setter with the matching index.
        StringBuffer sql = new StringBuffer(200);
        sql.append("INSERT INTO PrpJreinsSubFee (");

            sql.append("reinsAccNo,");
            sql.append("accNo,");
            sql.append("payAccNo,");
            sql.append("payNo,");
            sql.append("optType,");
            sql.append("accType,");
            sql.append("accKind,");
            sql.append("comCode,");
            sql.append("treatyType,");
            sql.append("treatyNo,");
            sql.append("sectionNo,");
            sql.append("treatyName,");
            sql.append("accPeriod,");
            sql.append("reinsType,");
            sql.append("reinsCode,");
            sql.append("reinsName,");
            sql.append("uwYear,");
            sql.append("classCode,");
            sql.append("riskCode,");
            sql.append("currency1,");
            sql.append("planFee,");
            sql.append("remark,");
            sql.append("sepeFlag,");
            sql.append("makeComCode,");
            sql.append("accDate,");
            sql.append("createrCode,");
            sql.append("createDate,");
            sql.append("belongType,");
            sql.append("centerCode,");
            sql.append("branchCode,");
            sql.append("accBookType,");
            sql.append("accBookCode,");
            sql.append("yearMonth,");
            sql.append("voucherNo,");
            sql.append("exchangeRate,");
            sql.append("planFeeCNY,");
            sql.append("payRefFee,");
            sql.append("realPayRefFee,");
            sql.append("freinsCode,");
            sql.append("freinsName,");
            sql.append("flag ");
          
        sql.append(") ");
      
        // This inline rendering is built only for the log. String values are wrapped in quotes and
        // numeric ones (payNo, planFee, exchangeRate, planFeeCNY, payRefFee, realPayRefFee) are
        // not; a null String getter is appended by StringBuffer as the text null, so a log line
        // such as 'null' means the field was unset.
        if(logger.isDebugEnabled()) {
          StringBuffer sb = new StringBuffer(sql.length()*4);
          sb.append(sql.toString());
          sb.append("VALUES(");
            sb.append("'").append(dto.getReinsAccNo()).append("',");
            sb.append("'").append(dto.getAccNo()).append("',");
            sb.append("'").append(dto.getPayAccNo()).append("',");
            sb.append("").append(dto.getPayNo()).append(",");
            sb.append("'").append(dto.getOptType()).append("',");
            sb.append("'").append(dto.getAccType()).append("',");
            sb.append("'").append(dto.getAccKind()).append("',");
            sb.append("'").append(dto.getComCode()).append("',");
            sb.append("'").append(dto.getTreatyType()).append("',");
            sb.append("'").append(dto.getTreatyNo()).append("',");
            sb.append("'").append(dto.getSectionNo()).append("',");
            sb.append("'").append(dto.getTreatyName()).append("',");
            sb.append("'").append(dto.getAccPeriod()).append("',");
            sb.append("'").append(dto.getReinsType()).append("',");
            sb.append("'").append(dto.getReinsCode()).append("',");
            sb.append("'").append(dto.getReinsName()).append("',");
            sb.append("'").append(dto.getUwYear()).append("',");
            sb.append("'").append(dto.getClassCode()).append("',");
            sb.append("'").append(dto.getRiskCode()).append("',");
            sb.append("'").append(dto.getCurrency1()).append("',");
            sb.append("").append(dto.getPlanFee()).append(",");
            sb.append("'").append(dto.getRemark()).append("',");
            sb.append("'").append(dto.getSepeFlag()).append("',");
            sb.append("'").append(dto.getMakeComCode()).append("',");
            sb.append("'").append(dto.getAccDate()).append("',");
            sb.append("'").append(dto.getCreaterCode()).append("',");
            sb.append("'").append(dto.getCreateDate()).append("',");
            sb.append("'").append(dto.getBelongType()).append("',");
            sb.append("'").append(dto.getCenterCode()).append("',");
            sb.append("'").append(dto.getBranchCode()).append("',");
            sb.append("'").append(dto.getAccBookType()).append("',");
            sb.append("'").append(dto.getAccBookCode()).append("',");
            sb.append("'").append(dto.getYearMonth()).append("',");
            sb.append("'").append(dto.getVoucherNo()).append("',");
            sb.append("").append(dto.getExchangeRate()).append(",");
            sb.append("").append(dto.getPlanFeeCNY()).append(",");
            sb.append("").append(dto.getPayRefFee()).append(",");
            sb.append("").append(dto.getRealPayRefFee()).append(",");
            sb.append("'").append(dto.getFlag()).append("')");
        
          logger.debug(sb.toString());
        }
        // The placeholder count must equal the 41 column names above; a mismatch makes the
        // database reject the statement when it is prepared or executed.
        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        // The statement is prepared before any value is bound, because the setter calls that
        // follow address positions in this prepared statement.
        this.dbManager.prepareStatement(sql.toString());
    
        this.dbManager.setString(1, dto.getReinsAccNo());
        this.dbManager.setString(2, dto.getAccNo());
        this.dbManager.setString(3, dto.getPayAccNo());
        // payNo is the only integer field and is bound with setInt; the money and rate fields
        // further down are doubles bound with setDouble, and the rest are strings.
        this.dbManager.setInt(4, dto.getPayNo());
        this.dbManager.setString(5, dto.getOptType());
        this.dbManager.setString(6, dto.getAccType());
        this.dbManager.setString(7, dto.getAccKind());
        this.dbManager.setString(8, dto.getComCode());
        this.dbManager.setString(9, dto.getTreatyType());
        this.dbManager.setString(10, dto.getTreatyNo());
        this.dbManager.setString(11, dto.getSectionNo());
        this.dbManager.setString(12, dto.getTreatyName());
        this.dbManager.setString(13, dto.getAccPeriod());
        this.dbManager.setString(14, dto.getReinsType());
        this.dbManager.setString(15, dto.getReinsCode());
        this.dbManager.setString(16, dto.getReinsName());
        this.dbManager.setString(17, dto.getUwYear());
        this.dbManager.setString(18, dto.getClassCode());
        this.dbManager.setString(19, dto.getRiskCode());
        this.dbManager.setString(20, dto.getCurrency1());
        this.dbManager.setDouble(21, dto.getPlanFee());
        this.dbManager.setString(22, dto.getRemark());
        this.dbManager.setString(23, dto.getSepeFlag());
        this.dbManager.setString(24, dto.getMakeComCode());
        // accDate and createDate are passed to setDateTime exactly as the DTO holds them; the same
        // pairing is repeated in insertAll, insertCP, insertCPAllMonth and update.
        this.dbManager.setDateTime(25, dto.getAccDate());
        this.dbManager.setString(26, dto.getCreaterCode());
        this.dbManager.setDateTime(27, dto.getCreateDate());
        this.dbManager.setString(28, dto.getBelongType());
        this.dbManager.setString(29, dto.getCenterCode());
        this.dbManager.setString(30, dto.getBranchCode());
        this.dbManager.setString(31, dto.getAccBookType());
        this.dbManager.setString(32, dto.getAccBookCode());
        this.dbManager.setString(33, dto.getYearMonth());
        this.dbManager.setString(34, dto.getVoucherNo());
        this.dbManager.setDouble(35, dto.getExchangeRate());
        this.dbManager.setDouble(36, dto.getPlanFeeCNY());
        this.dbManager.setDouble(37, dto.getPayRefFee());
        this.dbManager.setDouble(38, dto.getRealPayRefFee());
        this.dbManager.setString(39, dto.getFreinsCode());
        this.dbManager.setString(40, dto.getFreinsName());
        this.dbManager.setString(41, dto.getFlag());
        
    
        // Runs the single-row insert; any database error is thrown to the caller as the declared
        // Exception and nothing is caught or retried here.
        this.dbManager.executePreparedUpdate();
    }
    
    /**
     * 批量增加获取分出业务应收和应付冲销后的费用数据
     * @param col Collection
     * @throws Exception
     */
    public void insertAll(Collection col) throws Exception {
        // Builds the same INSERT text as insert, so the column order and binding positions of the
        // two methods must be kept in step when either changes.
        StringBuffer sql = new StringBuffer(200);
        sql.append("INSERT INTO PrpJreinsSubFee (");

            sql.append("reinsAccNo,");
            sql.append("accNo,");
            sql.append("payAccNo,");
            sql.append("payNo,");
            sql.append("optType,");
            sql.append("accType,");
            sql.append("accKind,");
            sql.append("comCode,");
            sql.append("treatyType,");
            sql.append("treatyNo,");
            sql.append("sectionNo,");
            sql.append("treatyName,");
            sql.append("accPeriod,");
            sql.append("reinsType,");
            sql.append("reinsCode,");
            sql.append("reinsName,");
            sql.append("uwYear,");
            sql.append("classCode,");
            sql.append("riskCode,");
            sql.append("currency1,");
            sql.append("planFee,");
            sql.append("remark,");
            sql.append("sepeFlag,");
            sql.append("makeComCode,");
            sql.append("accDate,");
            sql.append("createrCode,");
            sql.append("createDate,");
            sql.append("belongType,");
            sql.append("centerCode,");
            sql.append("branchCode,");
            sql.append("accBookType,");
            sql.append("accBookCode,");
            sql.append("yearMonth,");
            sql.append("voucherNo,");
            sql.append("exchangeRate,");
            sql.append("planFeeCNY,");
            sql.append("payRefFee,");
            sql.append("realPayRefFee,");
            sql.append("freinsCode,");
            sql.append("freinsName,");
            sql.append("flag ");
          
        sql.append(") ");
        // The placeholders are appended before preparing because this one statement is reused for
        // every element of the collection.
        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"); 
      
          // Only the placeholder SQL is logged here, since the bound values differ for each row
          // and are never rendered inline in this method.
          if(logger.isDebugEnabled()) {
            logger.debug(sql.toString());
          }
          // Prepared once, outside the loop; each iteration overwrites all 41 parameters of this
          // same statement before queuing it, so no value from a previous row leaks into the next.
          this.dbManager.prepareStatement(sql.toString());
       
      
        // Elements are cast without a check, so a collection holding any other type throws
        // ClassCastException, and a null element throws NullPointerException at its first getter,
        // before its row is queued.
        for (Iterator iter = col.iterator(); iter.hasNext();) {
		  PrpJreinsSubFeeDto dto = (PrpJreinsSubFeeDto) iter.next();
	
		this.dbManager.setString(1, dto.getReinsAccNo());
		this.dbManager.setString(2, dto.getAccNo());
		this.dbManager.setString(3, dto.getPayAccNo());
		this.dbManager.setInt(4, dto.getPayNo());
		this.dbManager.setString(5, dto.getOptType());
		this.dbManager.setString(6, dto.getAccType());
		this.dbManager.setString(7, dto.getAccKind());
		this.dbManager.setString(8, dto.getComCode());
		this.dbManager.setString(9, dto.getTreatyType());
		this.dbManager.setString(10, dto.getTreatyNo());
		this.dbManager.setString(11, dto.getSectionNo());
		this.dbManager.setString(12, dto.getTreatyName());
		this.dbManager.setString(13, dto.getAccPeriod());
		this.dbManager.setString(14, dto.getReinsType());
		this.dbManager.setString(15, dto.getReinsCode());
		this.dbManager.setString(16, dto.getReinsName());
		this.dbManager.setString(17, dto.getUwYear());
		this.dbManager.setString(18, dto.getClassCode());
		this.dbManager.setString(19, dto.getRiskCode());
		this.dbManager.setString(20, dto.getCurrency1());
		this.dbManager.setDouble(21, dto.getPlanFee());
		this.dbManager.setString(22, dto.getRemark());
		this.dbManager.setString(23, dto.getSepeFlag());
		this.dbManager.setString(24, dto.getMakeComCode());
		this.dbManager.setDateTime(25, dto.getAccDate());
		this.dbManager.setString(26, dto.getCreaterCode());
		this.dbManager.setDateTime(27, dto.getCreateDate());
		this.dbManager.setString(28, dto.getBelongType());
		this.dbManager.setString(29, dto.getCenterCode());
		this.dbManager.setString(30, dto.getBranchCode());
		this.dbManager.setString(31, dto.getAccBookType());
		this.dbManager.setString(32, dto.getAccBookCode());
		this.dbManager.setString(33, dto.getYearMonth());
		this.dbManager.setString(34, dto.getVoucherNo());
		this.dbManager.setDouble(35, dto.getExchangeRate());
		this.dbManager.setDouble(36, dto.getPlanFeeCNY());
		this.dbManager.setDouble(37, dto.getPayRefFee());
		this.dbManager.setDouble(38, dto.getRealPayRefFee());
		this.dbManager.setString(39, dto.getFreinsCode());
		this.dbManager.setString(40, dto.getFreinsName());
		this.dbManager.setString(41, dto.getFlag());
          // addBatch queues the current 41 bindings as one row; nothing from the loop reaches the
          // table until the batch is executed after the loop ends.
          this.dbManager.addBatch();
      
        }
    
        // All queued rows are sent together in one batch call after the loop; an error thrown here
        // or earlier propagates to the caller, and whether earlier rows persist is up to the
        // transaction held by dbManager.
        this.dbManager.executePreparedUpdateBatch();
    }
    
    /**
     * 增加获取分出业务应收和应付冲销后的费用数据到PrpJCPreinsFee
     * @param dto PrpJreinsSubFeeDto
     * @throws Exception
     */
    public void insertCP(PrpJreinsSubFeeDto dto) throws Exception {
        // Writes to PrpJCPreinsFee, whose column list has no reinsAccNo and instead ends with
        // Flag, FReinsCode, FReinsName and PZYEARMONTH; the list still has 41 names to match the
        // 41 placeholders below.
        StringBuffer sql = new StringBuffer(200);
        sql.append("INSERT INTO PrpJCPreinsFee (");

            sql.append("AccNo,");
            sql.append("PayAccNo,");
            sql.append("PayNo,");
            sql.append("OptType,");
            sql.append("AccType,");
            sql.append("AccKind,");
            sql.append("ComCode,");
            sql.append("TreatyType,");
            sql.append("TreatyNo,");
            sql.append("SectionNo,");
            sql.append("TreatyName,");
            sql.append("AccPeriod,");
            sql.append("ReinsType,");
            sql.append("ReinsCode,");
            sql.append("ReinsName,");
            sql.append("UwYear,");
            sql.append("ClassCode,");
            sql.append("RiskCode,");
            sql.append("Currency1,");
            sql.append("PlanFee,");
            sql.append("Remark,");
            sql.append("SepeFlag,");
            sql.append("MakeComCode,");
            sql.append("AccDate,");
            sql.append("CreaterCode,");
            sql.append("CreateDate,");
            sql.append("BelongType,");
            sql.append("CenterCode,");
            sql.append("BranchCode,");
            sql.append("AccBookType,");
            sql.append("AccBookCode,");
            sql.append("YearMonth,");
            sql.append("VoucherNo,");
            sql.append("ExchangeRate,");
            sql.append("PlanFeeCNY,");
            sql.append("PayRefFee,");
            sql.append("RealPayRefFee,");
            sql.append("Flag, ");
            sql.append("FReinsCode,");
            sql.append("FReinsName,");
            sql.append("PZYEARMONTH) ");
        
 
          // Unlike insert, this rendering is built on every call with no isDebugEnabled check, so
          // the string work is always done and only the logger's level decides whether it is
          // written out.
          StringBuffer sb = new StringBuffer(sql.length()*4);
          sb.append(sql.toString());
          sb.append("VALUES(");
            sb.append("'").append(dto.getAccNo()).append("',");
            sb.append("'").append(dto.getPayAccNo()).append("',");
            sb.append("").append(dto.getPayNo()).append(",");
            sb.append("'").append(dto.getOptType()).append("',");
            sb.append("'").append(dto.getAccType()).append("',");
            sb.append("'").append(dto.getAccKind()).append("',");
            sb.append("'").append(dto.getComCode()).append("',");
            sb.append("'").append(dto.getTreatyType()).append("',");
            sb.append("'").append(dto.getTreatyNo()).append("',");
            sb.append("'").append(dto.getSectionNo()).append("',");
            sb.append("'").append(dto.getTreatyName()).append("',");
            sb.append("'").append(dto.getAccPeriod()).append("',");
            sb.append("'").append(dto.getReinsType()).append("',");
            sb.append("'").append(dto.getReinsCode()).append("',");
            sb.append("'").append(dto.getReinsName()).append("',");
            sb.append("'").append(dto.getUwYear()).append("',");
            sb.append("'").append(dto.getClassCode()).append("',");
            sb.append("'").append(dto.getRiskCode()).append("',");
            sb.append("'").append(dto.getCurrency1()).append("',");
            sb.append("").append(dto.getPlanFee()).append(",");
            sb.append("'").append(dto.getRemark()).append("',");
            sb.append("'").append(dto.getSepeFlag()).append("',");
            sb.append("'").append(dto.getMakeComCode()).append("',");
            sb.append("'").append(dto.getAccDate()).append("',");
            sb.append("'").append(dto.getCreaterCode()).append("',");
            sb.append("'").append(dto.getCreateDate()).append("',");
            sb.append("'").append(dto.getBelongType()).append("',");
            sb.append("'").append(dto.getCenterCode()).append("',");
            sb.append("'").append(dto.getBranchCode()).append("',");
            sb.append("'").append(dto.getAccBookType()).append("',");
            sb.append("'").append(dto.getAccBookCode()).append("',");
            sb.append("'").append(dto.getYearMonth()).append("',");
            sb.append("'").append(dto.getVoucherNo()).append("',");
            sb.append("").append(dto.getExchangeRate()).append(",");
            sb.append("").append(dto.getPlanFeeCNY()).append(",");
            sb.append("").append(dto.getPayRefFee()).append(",");
            sb.append("").append(dto.getRealPayRefFee()).append(",");
            // In the logged text this slot is shown as an empty quoted value rather than a DTO
            // field.
            sb.append("").append("''").append(",");
            sb.append("'").append(dto.getFlag()).append("')");
        
          logger.debug(sb.toString());
        
        // Same 41-placeholder VALUES clause as in insert, so the count lines up with the 41 column
        // names just built.
        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        // Prepared before binding, as in insert; positions 1 to 41 below refer to the column list
        // of PrpJCPreinsFee, not of PrpJreinsSubFee.
        this.dbManager.prepareStatement(sql.toString());
    
        // Positions here are shifted by one compared with insert, because this table's column list
        // starts at AccNo instead of reinsAccNo.
        this.dbManager.setString(1, dto.getAccNo());
        this.dbManager.setString(2, dto.getReinsAccNo());
        this.dbManager.setInt(3, dto.getPayNo());
        this.dbManager.setString(4, dto.getOptType());
        this.dbManager.setString(5, dto.getAccType());
        this.dbManager.setString(6, dto.getAccKind());
        this.dbManager.setString(7, dto.getComCode());
        this.dbManager.setString(8, dto.getTreatyType());
        this.dbManager.setString(9, dto.getTreatyNo());
        this.dbManager.setString(10, dto.getSectionNo());
        this.dbManager.setString(11, dto.getTreatyName());
        this.dbManager.setString(12, dto.getAccPeriod());
        this.dbManager.setString(13, dto.getReinsType());
        this.dbManager.setString(14, dto.getReinsCode());
        this.dbManager.setString(15, dto.getReinsName());
        this.dbManager.setString(16, dto.getUwYear());
        this.dbManager.setString(17, dto.getClassCode());
        this.dbManager.setString(18, dto.getRiskCode());
        this.dbManager.setString(19, dto.getCurrency1());
        this.dbManager.setDouble(20, dto.getPlanFee());
        this.dbManager.setString(21, dto.getRemark());
        this.dbManager.setString(22, dto.getSepeFlag());
        this.dbManager.setString(23, dto.getMakeComCode());
        this.dbManager.setDateTime(24, dto.getAccDate());
        this.dbManager.setString(25, dto.getCreaterCode());
        this.dbManager.setDateTime(26, dto.getCreateDate());
        this.dbManager.setString(27, dto.getBelongType());
        this.dbManager.setString(28, dto.getCenterCode());
        this.dbManager.setString(29, dto.getBranchCode());
        this.dbManager.setString(30, dto.getAccBookType());
        this.dbManager.setString(31, dto.getAccBookCode());
        this.dbManager.setString(32, dto.getYearMonth());
        this.dbManager.setString(33, dto.getVoucherNo());
        this.dbManager.setDouble(34, dto.getExchangeRate());
        this.dbManager.setDouble(35, dto.getPlanFeeCNY());
        this.dbManager.setDouble(36, dto.getPayRefFee());
        this.dbManager.setDouble(37, dto.getRealPayRefFee());
        // Position 38 lines up with the Flag column in the column list and receives the DTO's
        // hongChongFlag value.
        this.dbManager.setString(38, dto.getHongChongFlag());
        this.dbManager.setString(39, dto.getFreinsCode());
        this.dbManager.setString(40, dto.getFreinsName());
        this.dbManager.setString(41, dto.getFlag());
        
    
        // Executes the one-row insert into PrpJCPreinsFee; errors propagate unchanged to the
        // caller.
        this.dbManager.executePreparedUpdate();
    }
//  增加费用数据到PrpJCPreinsFeeAll
    public void insertCPAllMonth(PrpJreinsSubFeeDto dto) throws Exception {
        // Builds the same column list and bindings as insertCP, except that the target table is
        // PrpJCPreinsFeeAll and position 38 receives an empty string instead of hongChongFlag;
        // changes to one of the two methods usually need mirroring in the other.
        StringBuffer sql = new StringBuffer(200);
        sql.append("INSERT INTO PrpJCPreinsFeeAll (");

        sql.append("AccNo,");
        sql.append("PayAccNo,");
        sql.append("PayNo,");
        sql.append("OptType,");
        sql.append("AccType,");
        sql.append("AccKind,");
        sql.append("ComCode,");
        sql.append("TreatyType,");
        sql.append("TreatyNo,");
        sql.append("SectionNo,");
        sql.append("TreatyName,");
        sql.append("AccPeriod,");
        sql.append("ReinsType,");
        sql.append("ReinsCode,");
        sql.append("ReinsName,");
        sql.append("UwYear,");
        sql.append("ClassCode,");
        sql.append("RiskCode,");
        sql.append("Currency1,");
        sql.append("PlanFee,");
        sql.append("Remark,");
        sql.append("SepeFlag,");
        sql.append("MakeComCode,");
        sql.append("AccDate,");
        sql.append("CreaterCode,");
        sql.append("CreateDate,");
        sql.append("BelongType,");
        sql.append("CenterCode,");
        sql.append("BranchCode,");
        sql.append("AccBookType,");
        sql.append("AccBookCode,");
        sql.append("YearMonth,");
        sql.append("VoucherNo,");
        sql.append("ExchangeRate,");
        sql.append("PlanFeeCNY,");
        sql.append("PayRefFee,");
        sql.append("RealPayRefFee,");
        sql.append("Flag, ");
        sql.append("FReinsCode,");
        sql.append("FReinsName,");
        sql.append("PZYEARMONTH) ");
        
        
        // As in insertCP, this rendering is built and passed to logger.debug on every call,
        // without an isDebugEnabled check.
        StringBuffer sb = new StringBuffer(sql.length()*4);
        sb.append(sql.toString());
        sb.append("VALUES(");
        sb.append("'").append(dto.getAccNo()).append("',");
        sb.append("'").append(dto.getPayAccNo()).append("',");
        sb.append("").append(dto.getPayNo()).append(",");
        sb.append("'").append(dto.getOptType()).append("',");
        sb.append("'").append(dto.getAccType()).append("',");
        sb.append("'").append(dto.getAccKind()).append("',");
        sb.append("'").append(dto.getComCode()).append("',");
        sb.append("'").append(dto.getTreatyType()).append("',");
        sb.append("'").append(dto.getTreatyNo()).append("',");
        sb.append("'").append(dto.getSectionNo()).append("',");
        sb.append("'").append(dto.getTreatyName()).append("',");
        sb.append("'").append(dto.getAccPeriod()).append("',");
        sb.append("'").append(dto.getReinsType()).append("',");
        sb.append("'").append(dto.getReinsCode()).append("',");
        sb.append("'").append(dto.getReinsName()).append("',");
        sb.append("'").append(dto.getUwYear()).append("',");
        sb.append("'").append(dto.getClassCode()).append("',");
        sb.append("'").append(dto.getRiskCode()).append("',");
        sb.append("'").append(dto.getCurrency1()).append("',");
        sb.append("").append(dto.getPlanFee()).append(",");
        sb.append("'").append(dto.getRemark()).append("',");
        sb.append("'").append(dto.getSepeFlag()).append("',");
        sb.append("'").append(dto.getMakeComCode()).append("',");
        sb.append("'").append(dto.getAccDate()).append("',");
        sb.append("'").append(dto.getCreaterCode()).append("',");
        sb.append("'").append(dto.getCreateDate()).append("',");
        sb.append("'").append(dto.getBelongType()).append("',");
        sb.append("'").append(dto.getCenterCode()).append("',");
        sb.append("'").append(dto.getBranchCode()).append("',");
        sb.append("'").append(dto.getAccBookType()).append("',");
        sb.append("'").append(dto.getAccBookCode()).append("',");
        sb.append("'").append(dto.getYearMonth()).append("',");
        sb.append("'").append(dto.getVoucherNo()).append("',");
        sb.append("").append(dto.getExchangeRate()).append(",");
        sb.append("").append(dto.getPlanFeeCNY()).append(",");
        sb.append("").append(dto.getPayRefFee()).append(",");
        sb.append("").append(dto.getRealPayRefFee()).append(",");
        sb.append("").append("''").append(",");
        sb.append("'").append(dto.getFlag()).append("')");
        
        logger.debug(sb.toString());
        
        // The 41 placeholders again match the 41 column names built above.
        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        this.dbManager.prepareStatement(sql.toString());
        
        this.dbManager.setString(1, dto.getAccNo());
        this.dbManager.setString(2, dto.getReinsAccNo());
        this.dbManager.setInt(3, dto.getPayNo());
        this.dbManager.setString(4, dto.getOptType());
        this.dbManager.setString(5, dto.getAccType());
        this.dbManager.setString(6, dto.getAccKind());
        this.dbManager.setString(7, dto.getComCode());
        this.dbManager.setString(8, dto.getTreatyType());
        this.dbManager.setString(9, dto.getTreatyNo());
        this.dbManager.setString(10, dto.getSectionNo());
        this.dbManager.setString(11, dto.getTreatyName());
        this.dbManager.setString(12, dto.getAccPeriod());
        this.dbManager.setString(13, dto.getReinsType());
        this.dbManager.setString(14, dto.getReinsCode());
        this.dbManager.setString(15, dto.getReinsName());
        this.dbManager.setString(16, dto.getUwYear());
        this.dbManager.setString(17, dto.getClassCode());
        this.dbManager.setString(18, dto.getRiskCode());
        this.dbManager.setString(19, dto.getCurrency1());
        this.dbManager.setDouble(20, dto.getPlanFee());
        this.dbManager.setString(21, dto.getRemark());
        this.dbManager.setString(22, dto.getSepeFlag());
        this.dbManager.setString(23, dto.getMakeComCode());
        this.dbManager.setDateTime(24, dto.getAccDate());
        this.dbManager.setString(25, dto.getCreaterCode());
        this.dbManager.setDateTime(26, dto.getCreateDate());
        this.dbManager.setString(27, dto.getBelongType());
        this.dbManager.setString(28, dto.getCenterCode());
        this.dbManager.setString(29, dto.getBranchCode());
        this.dbManager.setString(30, dto.getAccBookType());
        this.dbManager.setString(31, dto.getAccBookCode());
        this.dbManager.setString(32, dto.getYearMonth());
        this.dbManager.setString(33, dto.getVoucherNo());
        this.dbManager.setDouble(34, dto.getExchangeRate());
        this.dbManager.setDouble(35, dto.getPlanFeeCNY());
        this.dbManager.setDouble(36, dto.getPayRefFee());
        this.dbManager.setDouble(37, dto.getRealPayRefFee());
        // Position 38 (the Flag column) is bound to an empty string on every call, so this method
        // ignores any flag value the DTO carries for that slot.
        this.dbManager.setString(38, "");
        this.dbManager.setString(39, dto.getFreinsCode());
        this.dbManager.setString(40, dto.getFreinsName());
        this.dbManager.setString(41, dto.getFlag());
        
        
        // Runs the single-row insert into PrpJCPreinsFeeAll; errors propagate unchanged to the
        // caller.
        this.dbManager.executePreparedUpdate();
    }
    
    /**
     * 根据主键删除
     */
    public void delete(String reinsAccNo,String accNo,String payAccNo,int payNo) throws Exception {
    
        // Removes rows matching all four key values; the key is passed as separate arguments
        // rather than as a DTO.
        StringBuffer sql = new StringBuffer(100);
        sql.append("DELETE FROM PrpJreinsSubFee ");

        // The logged text inlines the four key values with quotes around the strings and none
        // around payNo, mirroring the WHERE clause that is actually prepared below.
        if(logger.isDebugEnabled()){
          StringBuffer sb = new StringBuffer(sql.length()*4);
          sb.append(sql.toString());
          sb.append("WHERE ");
            sb.append("reinsAccNo=").append("'").append(reinsAccNo).append("' AND " );
            sb.append("accNo=").append("'").append(accNo).append("' AND " );
            sb.append("payAccNo=").append("'").append(payAccNo).append("' AND " );
            sb.append("payNo=").append("").append(payNo).append("");
          logger.debug(sb.toString());
        }
    
        // All four conditions are joined with And, so a row is deleted only when every key part
        // matches; a key with no matching row deletes nothing and raises nothing from this code.
        sql.append("WHERE ");
        sql.append("reinsAccNo = ? And ");
        sql.append("accNo = ? And ");
        sql.append("payAccNo = ? And ");
        sql.append("payNo = ?");
        this.dbManager.prepareStatement(sql.toString());
    
        this.dbManager.setString(1, reinsAccNo);
        this.dbManager.setString(2, accNo);
        this.dbManager.setString(3, payAccNo);
        this.dbManager.setInt(4, payNo);
    
        // The affected-row count from this call is not returned, so callers cannot tell from this
        // method whether any row was removed.
        this.dbManager.executePreparedUpdate();
    }
    
    /**
     * 根据主键更新
     */
    public void update(PrpJreinsSubFeeDto dto) throws Exception {
        // The SET list holds the 37 non-key columns; the four key columns appear only in the WHERE
        // clause, so this method can never change a row's key, only the fields of the row it
        // finds.
        StringBuffer sql = new StringBuffer(200);
        sql.append("UPDATE PrpJreinsSubFee SET ");
        sql.append("optType = ?, ");
        sql.append("accType = ?, ");
        sql.append("accKind = ?, ");
        sql.append("comCode = ?, ");
        sql.append("treatyType = ?, ");
        sql.append("treatyNo = ?, ");
        sql.append("sectionNo = ?, ");
        sql.append("treatyName = ?, ");
        sql.append("accPeriod = ?, ");
        sql.append("reinsType = ?, ");
        sql.append("reinsCode = ?, ");
        sql.append("reinsName = ?, ");
        sql.append("uwYear = ?, ");
        sql.append("classCode = ?, ");
        sql.append("riskCode = ?, ");
        sql.append("currency1 = ?, ");
        sql.append("planFee = ?, ");
        sql.append("remark = ?, ");
        sql.append("sepeFlag = ?, ");
        sql.append("makeComCode = ?, ");
        sql.append("accDate = ?, ");
        sql.append("createrCode = ?, ");
        sql.append("createDate = ?, ");
        sql.append("belongType = ?, ");
        sql.append("centerCode = ?, ");
        sql.append("branchCode = ?, ");
        sql.append("accBookType = ?, ");
        sql.append("accBookCode = ?, ");
        sql.append("yearMonth = ?, ");
        sql.append("voucherNo = ?, ");
        sql.append("exchangeRate = ?, ");
        sql.append("planFeeCNY = ?, ");
        sql.append("payRefFee = ?, ");
        sql.append("realPayRefFee = ?, ");
        sql.append("freinsCode = ?, ");
        sql.append("freinsName = ?, ");
        sql.append("flag = ? ");

        // The logged statement is rebuilt from scratch with values inline rather than copied from
        // sql, so it must be edited separately when a SET column is added or removed.
        if(logger.isDebugEnabled()) {
          StringBuffer sb = new StringBuffer(sql.length()*4);
          sb.append("UPDATE PrpJreinsSubFee SET ");
            sb.append("optType = '" + dto.getOptType() + "', ");
            sb.append("accType = '" + dto.getAccType() + "', ");
            sb.append("accKind = '" + dto.getAccKind() + "', ");
            sb.append("comCode = '" + dto.getComCode() + "', ");
            sb.append("treatyType = '" + dto.getTreatyType() + "', ");
            sb.append("treatyNo = '" + dto.getTreatyNo() + "', ");
            sb.append("sectionNo = '" + dto.getSectionNo() + "', ");
            sb.append("treatyName = '" + dto.getTreatyName() + "', ");
            sb.append("accPeriod = '" + dto.getAccPeriod() + "', ");
            sb.append("reinsType = '" + dto.getReinsType() + "', ");
            sb.append("reinsCode = '" + dto.getReinsCode() + "', ");
            sb.append("reinsName = '" + dto.getReinsName() + "', ");
            sb.append("uwYear = '" + dto.getUwYear() + "', ");
            sb.append("classCode = '" + dto.getClassCode() + "', ");
            sb.append("riskCode = '" + dto.getRiskCode() + "', ");
            sb.append("currency1 = '" + dto.getCurrency1() + "', ");
            sb.append("planFee = " + dto.getPlanFee() + ", ");
            sb.append("remark = '" + dto.getRemark() + "', ");
            sb.append("sepeFlag = '" + dto.getSepeFlag() + "', ");
            sb.append("makeComCode = '" + dto.getMakeComCode() + "', ");
            sb.append("accDate = '" + dto.getAccDate() + "', ");
            sb.append("createrCode = '" + dto.getCreaterCode() + "', ");
            sb.append("createDate = '" + dto.getCreateDate() + "', ");
            sb.append("belongType = '" + dto.getBelongType() + "', ");
            sb.append("centerCode = '" + dto.getCenterCode() + "', ");
            sb.append("branchCode = '" + dto.getBranchCode() + "', ");
            sb.append("accBookType = '" + dto.getAccBookType() + "', ");
            sb.append("accBookCode = '" + dto.getAccBookCode() + "', ");
            sb.append("yearMonth = '" + dto.getYearMonth() + "', ");
            sb.append("voucherNo = '" + dto.getVoucherNo() + "', ");
            sb.append("exchangeRate = " + dto.getExchangeRate() + ", ");
            sb.append("planFeeCNY = " + dto.getPlanFeeCNY() + ", ");
            sb.append("payRefFee = " + dto.getPayRefFee() + ", ");
            sb.append("realPayRefFee = " + dto.getRealPayRefFee() + ", ");
            sb.append("flag = '" + dto.getFlag() + "' ");
          sb.append("WHERE ");
            sb.append("reinsAccNo=").append("'").append(dto.getReinsAccNo()).append("' AND " );
            sb.append("accNo=").append("'").append(dto.getAccNo()).append("' AND " );
            sb.append("payAccNo=").append("'").append(dto.getPayAccNo()).append("' AND " );
            sb.append("payNo=").append("").append(dto.getPayNo()).append("");
          logger.debug(sb.toString());
        }
    
        // The WHERE clause follows the SET list, which is why the key values take the last four
        // parameter positions, 38 to 41.
        sql.append("WHERE ");
        sql.append("reinsAccNo = ? And ");
        sql.append("accNo = ? And ");
        sql.append("payAccNo = ? And ");
        sql.append("payNo = ?");
        this.dbManager.prepareStatement(sql.toString());
        // Positions 1 to 37 follow the SET list in order, starting with optType at 1 and ending
        // with flag at 37; inserting a column in the middle of the SET list means renumbering
        // every setter after it.
        this.dbManager.setString(1, dto.getOptType());
        this.dbManager.setString(2, dto.getAccType());
        this.dbManager.setString(3, dto.getAccKind());
        this.dbManager.setString(4, dto.getComCode());
        this.dbManager.setString(5, dto.getTreatyType());
        this.dbManager.setString(6, dto.getTreatyNo());
        this.dbManager.setString(7, dto.getSectionNo());
        this.dbManager.setString(8, dto.getTreatyName());
        this.dbManager.setString(9, dto.getAccPeriod());
        this.dbManager.setString(10, dto.getReinsType());
        this.dbManager.setString(11, dto.getReinsCode());
        this.dbManager.setString(12, dto.getReinsName());
        this.dbManager.setString(13, dto.getUwYear());
        this.dbManager.setString(14, dto.getClassCode());
        this.dbManager.setString(15, dto.getRiskCode());
        this.dbManager.setString(16, dto.getCurrency1());
        this.dbManager.setDouble(17, dto.getPlanFee());
        this.dbManager.setString(18, dto.getRemark());
        this.dbManager.setString(19, dto.getSepeFlag());
        this.dbManager.setString(20, dto.getMakeComCode());
        this.dbManager.setDateTime(21, dto.getAccDate());
        this.dbManager.setString(22, dto.getCreaterCode());
        this.dbManager.setDateTime(23, dto.getCreateDate());
        this.dbManager.setString(24, dto.getBelongType());
        this.dbManager.setString(25, dto.getCenterCode());
        this.dbManager.setString(26, dto.getBranchCode());
        this.dbManager.setString(27, dto.getAccBookType());
        this.dbManager.setString(28, dto.getAccBookCode());
        this.dbManager.setString(29, dto.getYearMonth());
        this.dbManager.setString(30, dto.getVoucherNo());
        this.dbManager.setDouble(31, dto.getExchangeRate());
        this.dbManager.setDouble(32, dto.getPlanFeeCNY());
        this.dbManager.setDouble(33, dto.getPayRefFee());
        this.dbManager.setDouble(34, dto.getRealPayRefFee());
        this.dbManager.setString(35, dto.getFreinsCode());
        this.dbManager.setString(36, dto.getFreinsName());
        this.dbManager.setString(37, dto.getFlag());
        // The key values bind last; for example, reinsAccNo is position 38 because 37 SET
        // placeholders come before it in the SQL text.
        this.dbManager.setString(38, dto.getReinsAccNo());
        this.dbManager.setString(39, dto.getAccNo());
        this.dbManager.setString(40, dto.getPayAccNo());
        this.dbManager.setInt(41, dto.getPayNo());
    
        // If no row has this key the update changes nothing and no error is raised here; the
        // affected-row count is not returned.
        this.dbManager.executePreparedUpdate();
    }
    
    /**
     * 根据主键查询
     */
    public PrpJreinsSubFeeDto findByPrimaryKey(String reinsAccNo,String accNo,String payAccNo,int payNo) throws Exception {
        // The select list order fixes the result indices 1 to 41 used when copying into the DTO
        // below, so the two lists must stay aligned.
        StringBuffer sql = new StringBuffer(200);
        sql.append("SELECT ");
            sql.append("reinsAccNo,");
            sql.append("accNo,");
            sql.append("payAccNo,");
            sql.append("payNo,");
            sql.append("optType,");
            sql.append("accType,");
            sql.append("accKind,");
            sql.append("comCode,");
            sql.append("treatyType,");
            sql.append("treatyNo,");
            sql.append("sectionNo,");
            sql.append("treatyName,");
            sql.append("accPeriod,");
            sql.append("reinsType,");
            sql.append("reinsCode,");
            sql.append("reinsName,");
            sql.append("uwYear,");
            sql.append("classCode,");
            sql.append("riskCode,");
            sql.append("currency1,");
            sql.append("planFee,");
            sql.append("remark,");
            sql.append("sepeFlag,");
            sql.append("makeComCode,");
            sql.append("accDate,");
            sql.append("createrCode,");
            sql.append("createDate,");
            sql.append("belongType,");
            sql.append("centerCode,");
            sql.append("branchCode,");
            sql.append("accBookType,");
            sql.append("accBookCode,");
            sql.append("yearMonth,");
            sql.append("voucherNo,");
            sql.append("exchangeRate,");
            sql.append("planFeeCNY,");
            sql.append("payRefFee,");
            sql.append("realPayRefFee,");
            sql.append("freinsCode,");
            sql.append("freinsName,");
            sql.append("flag ");
        sql.append("FROM PrpJreinsSubFee ");
      
        // The rendered query shown in the log matches the parameterised query below, with the four
        // key values written inline.
        if(logger.isDebugEnabled()){
          StringBuffer sb = new StringBuffer(sql.length()*4);
          sb.append(sql.toString());
          sb.append("WHERE ");
            sb.append("reinsAccNo=").append("'").append(reinsAccNo).append("' AND " );
            sb.append("accNo=").append("'").append(accNo).append("' AND " );
            sb.append("payAccNo=").append("'").append(payAccNo).append("' AND " );
            sb.append("payNo=").append("").append(payNo).append("");
          logger.debug(sb.toString());
        }
    
        sql.append("WHERE ");
        sql.append("reinsAccNo = ? And ");
        sql.append("accNo = ? And ");
        sql.append("payAccNo = ? And ");
        sql.append("payNo = ?");
    
        this.dbManager.prepareStatement(sql.toString());
    
        this.dbManager.setString(1, reinsAccNo);
        this.dbManager.setString(2, accNo);
        this.dbManager.setString(3, payAccNo);
        this.dbManager.setInt(4, payNo);
        
        // The prepared query runs with the four key values bound, returning the rows that match
        // all of them.
        ResultSet rs = this.dbManager.executePreparedQuery();
        
        // Stays null when no row matches, so callers receive null rather than an exception for a
        // missing key.
        PrpJreinsSubFeeDto dto = null;
        // Only the first row is read; if the key matched several rows, the rest are ignored.
        if(rs.next()) {
          dto = new PrpJreinsSubFeeDto();
          
          
            dto.setReinsAccNo(this.dbManager.getString(rs, 1));
            dto.setAccNo(this.dbManager.getString(rs, 2));
            dto.setPayAccNo(this.dbManager.getString(rs, 3));
            dto.setPayNo(this.dbManager.getInt(rs, 4));
            dto.setOptType(this.dbManager.getString(rs, 5));
            dto.setAccType(this.dbManager.getString(rs, 6));
            dto.setAccKind(this.dbManager.getString(rs, 7));
            dto.setComCode(this.dbManager.getString(rs, 8));
            dto.setTreatyType(this.dbManager.getString(rs, 9));
            dto.setTreatyNo(this.dbManager.getString(rs, 10));
            dto.setSectionNo(this.dbManager.getString(rs, 11));
            dto.setTreatyName(this.dbManager.getString(rs, 12));
            dto.setAccPeriod(this.dbManager.getString(rs, 13));
            dto.setReinsType(this.dbManager.getString(rs, 14));
            dto.setReinsCode(this.dbManager.getString(rs, 15));
            dto.setReinsName(this.dbManager.getString(rs, 16));
            dto.setUwYear(this.dbManager.getString(rs, 17));
            dto.setClassCode(this.dbManager.getString(rs, 18));
            dto.setRiskCode(this.dbManager.getString(rs, 19));
            dto.setCurrency1(this.dbManager.getString(rs, 20));
            dto.setPlanFee(this.dbManager.getDouble(rs, 21));
            dto.setRemark(this.dbManager.getString(rs, 22));
            dto.setSepeFlag(this.dbManager.getString(rs, 23));
            dto.setMakeComCode(this.dbManager.getString(rs, 24));
            // Both date columns are read through getDateTime with the same first argument 13 plus
            // their column index (25 here, 27 for createDate); findByConditions uses the same
            // calls, so a change belongs in all four places.
            dto.setAccDate(this.dbManager.getDateTime(rs, 13, 25));
            dto.setCreaterCode(this.dbManager.getString(rs, 26));
            dto.setCreateDate(this.dbManager.getDateTime(rs, 13, 27));
            dto.setBelongType(this.dbManager.getString(rs, 28));
            dto.setCenterCode(this.dbManager.getString(rs, 29));
            dto.setBranchCode(this.dbManager.getString(rs, 30));
            dto.setAccBookType(this.dbManager.getString(rs, 31));
            dto.setAccBookCode(this.dbManager.getString(rs, 32));
            dto.setYearMonth(this.dbManager.getString(rs, 33));
            dto.setVoucherNo(this.dbManager.getString(rs, 34));
            dto.setExchangeRate(this.dbManager.getDouble(rs, 35));
            dto.setPlanFeeCNY(this.dbManager.getDouble(rs, 36));
            dto.setPayRefFee(this.dbManager.getDouble(rs, 37));
            dto.setRealPayRefFee(this.dbManager.getDouble(rs, 38));
            dto.setFreinsCode(this.dbManager.getString(rs, 39));
            dto.setFreinsName(this.dbManager.getString(rs, 40));
            dto.setFlag(this.dbManager.getString(rs, 41));
        }
        // The result set is closed before returning; the DTO holds values already copied out of
        // it, so it stays usable afterwards.
        rs.close();

        return dto;
    }
    
    /**
     * 根据指定的条件分页查询
     */
    public Collection findByConditions(String conditions,int pageNo,int rowsPerPage) throws Exception {
        // Selects the same 41 columns in the same order as findByPrimaryKey, so the two
        // row-copying blocks use identical indices.
        StringBuffer sql = new StringBuffer(200);
        sql.append("SELECT ");
        sql.append("reinsAccNo,");
        sql.append("accNo,");
        sql.append("payAccNo,");
        sql.append("payNo,");
        sql.append("optType,");
        sql.append("accType,");
        sql.append("accKind,");
        sql.append("comCode,");
        sql.append("treatyType,");
        sql.append("treatyNo,");
        sql.append("sectionNo,");
        sql.append("treatyName,");
        sql.append("accPeriod,");
        sql.append("reinsType,");
        sql.append("reinsCode,");
        sql.append("reinsName,");
        sql.append("uwYear,");
        sql.append("classCode,");
        sql.append("riskCode,");
        sql.append("currency1,");
        sql.append("planFee,");
        sql.append("remark,");
        sql.append("sepeFlag,");
        sql.append("makeComCode,");
        sql.append("accDate,");
        sql.append("createrCode,");
        sql.append("createDate,");
        sql.append("belongType,");
        sql.append("centerCode,");
        sql.append("branchCode,");
        sql.append("accBookType,");
        sql.append("accBookCode,");
        sql.append("yearMonth,");
        sql.append("voucherNo,");
        sql.append("exchangeRate,");
        sql.append("planFeeCNY,");
        sql.append("payRefFee,");
        sql.append("realPayRefFee,");
        sql.append("freinsCode,");
        sql.append("freinsName,");
        sql.append("flag ");
        sql.append("FROM PrpJreinsSubFee WHERE ");
        // The caller's text is appended directly after WHERE with no parameters, so it must be a
        // complete predicate such as a column comparison; an empty string leaves the SQL ending in
        // WHERE and the database rejects it.
        sql.append(conditions);
        if(logger.isDebugEnabled()) {
          logger.debug(sql.toString());
        }
    
        // The text is run as a plain query through executeQuery, not through prepareStatement,
        // since the condition carries its own values.
        ResultSet rs = this.dbManager.executeQuery(sql.toString());
    
        // Counts rows read after the starting position, so it measures how full the current page
        // is.
        int totalCounts = 0; //已读取的记录数
        // Pages are numbered from 1: for pageNo 3 and rowsPerPage 10, locate moves past (3-1)*10 =
        // 20 rows so reading starts at row 21; pageNo 1 or lower skips nothing.
        if (pageNo > 1){
          this.dbManager.locate(rs, (pageNo-1) * rowsPerPage);
        } 
        // The list is sized to one page; a negative rowsPerPage would make the ArrayList
        // constructor throw IllegalArgumentException, while 0 gives an empty list that grows as
        // needed.
        Collection dtoes = new ArrayList(rowsPerPage); 
    
        PrpJreinsSubFeeDto dto = null;
      
        while(rs.next()){
            totalCounts ++;
            // With pageNo above 0, reading stops once rowsPerPage rows are in the list: for 10
            // rows per page, the 11th call to next raises totalCounts to 11 and breaks before
            // copying it. With pageNo 0 there is no limit and every remaining row is read.
            if ((pageNo > 0) && (totalCounts > rowsPerPage)){
              break;
            }
            dto = new PrpJreinsSubFeeDto();
            
            dto.setReinsAccNo(this.dbManager.getString(rs, 1));
            dto.setAccNo(this.dbManager.getString(rs, 2));
            dto.setPayAccNo(this.dbManager.getString(rs, 3));
            dto.setPayNo(this.dbManager.getInt(rs, 4));
            dto.setOptType(this.dbManager.getString(rs, 5));
            dto.setAccType(this.dbManager.getString(rs, 6));
            dto.setAccKind(this.dbManager.getString(rs, 7));
            dto.setComCode(this.dbManager.getString(rs, 8));
            dto.setTreatyType(this.dbManager.getString(rs, 9));
            dto.setTreatyNo(this.dbManager.getString(rs, 10));
            dto.setSectionNo(this.dbManager.getString(rs, 11));
            dto.setTreatyName(this.dbManager.getString(rs, 12));
            dto.setAccPeriod(this.dbManager.getString(rs, 13));
            dto.setReinsType(this.dbManager.getString(rs, 14));
            dto.setReinsCode(this.dbManager.getString(rs, 15));
            dto.setReinsName(this.dbManager.getString(rs, 16));
            dto.setUwYear(this.dbManager.getString(rs, 17));
            dto.setClassCode(this.dbManager.getString(rs, 18));
            dto.setRiskCode(this.dbManager.getString(rs, 19));
            dto.setCurrency1(this.dbManager.getString(rs, 20));
            dto.setPlanFee(this.dbManager.getDouble(rs, 21));
            dto.setRemark(this.dbManager.getString(rs, 22));
            dto.setSepeFlag(this.dbManager.getString(rs, 23));
            dto.setMakeComCode(this.dbManager.getString(rs, 24));
            dto.setAccDate(this.dbManager.getDateTime(rs, 13, 25));
            dto.setCreaterCode(this.dbManager.getString(rs, 26));
            dto.setCreateDate(this.dbManager.getDateTime(rs, 13, 27));
            dto.setBelongType(this.dbManager.getString(rs, 28));
            dto.setCenterCode(this.dbManager.getString(rs, 29));
            dto.setBranchCode(this.dbManager.getString(rs, 30));
            dto.setAccBookType(this.dbManager.getString(rs, 31));
            dto.setAccBookCode(this.dbManager.getString(rs, 32));
            dto.setYearMonth(this.dbManager.getString(rs, 33));
            dto.setVoucherNo(this.dbManager.getString(rs, 34));
            dto.setExchangeRate(this.dbManager.getDouble(rs, 35));
            dto.setPlanFeeCNY(this.dbManager.getDouble(rs, 36));
            dto.setPayRefFee(this.dbManager.getDouble(rs, 37));
            dto.setRealPayRefFee(this.dbManager.getDouble(rs, 38));
            dto.setFreinsCode(this.dbManager.getString(rs, 39));
            dto.setFreinsName(this.dbManager.getString(rs, 40));
            dto.setFlag(this.dbManager.getString(rs, 41));
            // Each row becomes its own new DTO, so the returned elements share no state.
            dtoes.add(dto);
      
        }
        // The result set is closed after the loop, whether it ended by running out of rows or by
        // reaching the page limit.
        rs.close();
      
        return dtoes;
    }
    
    /**
     * 根据指定的条件查询全部
     */
    public Collection findByConditions(String conditions) throws Exception {
      // Passing pageNo 0 and rowsPerPage 0 turns off both the skip and the page limit, so every
      // matching row is returned in a list that starts with capacity 0.
      return this.findByConditions(conditions,0,0);
    }
    
    /**
     * 根据指定的条件删除
     */
    public int deleteByConditions(String conditions) throws Exception {
    
        // Deletes every row the caller's predicate matches; as with findByConditions, the
        // predicate is appended as raw text and an empty string leaves an incomplete WHERE clause.
        StringBuffer sql = new StringBuffer(100);
        sql.append("DELETE FROM PrpJreinsSubFee WHERE ");
        sql.append(conditions);
        if(logger.isDebugEnabled()) {
          logger.debug(sql.toString());
        }
    
        // Unlike delete, this returns the affected-row count from executeUpdate, so 0 tells the
        // caller nothing matched.
        int count = this.dbManager.executeUpdate(sql.toString());
    
        return count;
    }
    
    /**
     * 根据指定的条件查询记录数
     */
    public int getCount(String conditions) throws Exception {
    
        // The initial -1 is always overwritten if the query succeeds; a failure throws before
        // count is returned, so callers never see -1 from a completed call.
        int count = -1;
        StringBuffer sql = new StringBuffer(100);
        // The caller's predicate follows WHERE verbatim, the same contract as findByConditions and
        // deleteByConditions.
        sql.append("SELECT count(*) FROM PrpJreinsSubFee WHERE ");
        sql.append(conditions);
        if(logger.isDebugEnabled()) {
          logger.debug(sql.toString());
        }
    
        ResultSet rs = this.dbManager.executeQuery(sql.toString());
	      // An aggregate count(*) query returns exactly one row even when nothing matches, so next
	      // positions on that row and the value read is 0 for no matches.
	      rs.next();
	      // Reads the single count column by index 1, the only column in the select list.
	      count =this.dbManager.getInt(rs, 1);
             
	      // The result set is closed before returning the count.
	      rs.close();

        return count;
    }
    
}
