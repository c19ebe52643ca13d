/*
 * Manages payment reversal applications. The application rows sit in a Vector of
 * PrpJreverseApplySchema, and two BLPrpJreverseRec lists hold the old and new reverse records.
 * reverseApply checks each new record against the plan fee still outstanding, rebuilds both record
 * lists from plan and pay-ref rows, fills each application from its PayRefMain row and saves all
 * three. reverseByPayRefNo later flags the original PayRefMain and PayRefRec rows with 1, writes
 * negated copies under a new PayRefNo and books a reversal voucher. correctByPayRefNo posts a
 * replacement payment, and each method without a pool argument runs in its own PAYMENTDATASOURCE
 * transaction.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.prpall.blsvr.cb.BLPrpCPplan;
import com.sylarix.prpall.blsvr.cb.BLPrpCplan;
import com.sylarix.prpall.dbsvr.cb.DBPrpCPplan;
import com.sylarix.prpall.dbsvr.cb.DBPrpCplan;
import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.sff.dbsvr.DBPrpJpayRefMain;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRec;
import com.sylarix.sff.dbsvr.DBPrpJplanFee;
import com.sylarix.sff.dbsvr.DBPrpJreverseApply;
import com.sylarix.sff.dbsvr.DBPrpJvoucherNo;
import com.sylarix.sff.interf.AccVoucherCreate;
import com.sylarix.sff.schema.PrpJpayRefDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sff.schema.PrpJreverseApplySchema;
import com.sylarix.sff.schema.PrpJreverseRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.SQLException;
import java.util.Vector;

/**
 * One instance carries state between calls: the queries in reverseByPayRefNo replace schemas and
 * blPrpJreverseRecNew, and reverseApply replaces both record lists, so values a caller set earlier
 * do not survive those calls.
 */
public class BLPrpJreverseApply
{
    /**
     * Application rows. query replaces this Vector wholesale and save inserts every element, so
     * rows added through setArr before a query are dropped.
     */
    private Vector schemas = new Vector();
    
    /**
     * Old reverse records supplied by the caller. reverseApply reads their five key fields, fee
     * and RecFlag, then replaces this field with records rebuilt from the matching pay-ref rows.
     */
    private BLPrpJreverseRec blPrpJreverseRecOld = new BLPrpJreverseRec();
    
    /**
     * New reverse records supplied by the caller. reverseApply reads CertiNo, SerialNo, Currency2
     * and PayRefFee from each and replaces the field with rebuilt records flagged 2.
     */
    private BLPrpJreverseRec blPrpJreverseRecNew = new BLPrpJreverseRec();
    
    /**
     * Discards all application rows; both query overloads call it only after the limit check has
     * passed.
     */
    public void initArr() throws Exception
    {
        schemas = new Vector();
    }
    
    public void setArr(PrpJreverseApplySchema iPrpJreverseApplySchema)
            throws Exception
    {
        try
        {
            schemas.add(iPrpJreverseApplySchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }
    
    public PrpJreverseApplySchema getArr(int index) throws Exception
    {
        PrpJreverseApplySchema prpJreverseApplySchema = null;
        try
        {
            // Throws ArrayIndexOutOfBoundsException for an index outside 0..getSize()-1 and
            // ClassCastException if the element is not a PrpJreverseApplySchema; the catch
            // rethrows both unchanged.
            prpJreverseApplySchema = (PrpJreverseApplySchema) schemas.get(index);
        }
        catch (Exception e)
        {
            throw e;
        }
        return prpJreverseApplySchema;
    }
    
    public void remove(int index) throws Exception
    {
        try
        {
            // Later elements shift down one place, so an index taken before the call no longer
            // points at the same row.
            schemas.remove(index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }
    
    public void setBLPrpJreverseRecOld(BLPrpJreverseRec iBLPrpJreverseRecOld)
            throws Exception
    {
        blPrpJreverseRecOld = iBLPrpJreverseRecOld;
    }
    
    public BLPrpJreverseRec getBLPrpJreverseRecOld() throws Exception
    {
        // After reverseApply this returns the rebuilt list, not the one the caller passed in.
        return blPrpJreverseRecOld;
    }
    
    public void setBLPrpJreverseRecNew(BLPrpJreverseRec iBLPrpJreverseRecNew)
            throws Exception
    {
        blPrpJreverseRecNew = iBLPrpJreverseRecNew;
    }
    
    public BLPrpJreverseRec getBLPrpJreverseRecNew() throws Exception
    {
        return blPrpJreverseRecNew;
    }
    
    public int getSize() throws Exception
    {
        return schemas.size();
    }
    
    public void query(String iWherePart) throws UserException, Exception
    {
        // QUERY_LIMIT_COUNT is read from SysConst, trimmed and parsed as an int; a non-numeric
        // value throws NumberFormatException before any database work.
        query(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }
    
    public void query(String iWherePart, int iLimitCount)
            throws UserException, Exception
    {
        String strSqlStatement = "";
        DBPrpJreverseApply dbPrpJreverseApply = new DBPrpJreverseApply();
        // The row count is checked before fetching: with a limit of 100 and 150 matching rows,
        // UserException -98/-1003 is thrown and schemas keeps its old contents because initArr has
        // not run yet. A limit of zero or less skips the count.
        if ((iLimitCount > 0)
                && (dbPrpJreverseApply.getCount(iWherePart) > iLimitCount)) { throw new UserException(
                -98, -1003, "BLPrpJreverseApply.query"); }
        initArr();
        // iWherePart is appended verbatim after WHERE, so callers must pass a complete condition
        // with literals already quoted, as the quoteValue callers in this class do.
        strSqlStatement = " SELECT * FROM PrpJreverseApply WHERE "
                + iWherePart;
        schemas = dbPrpJreverseApply.findByConditions(strSqlStatement);
    }
    
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }
    
    public void query(DbPool dbpool, String iWherePart, int iLimitCount)
            throws UserException, Exception
    {
        String strSqlStatement = "";
        DBPrpJreverseApply dbPrpJreverseApply = new DBPrpJreverseApply();
        // Same limit rule as the overload without a pool; the count call takes no pool, while
        // findByConditions below runs on the given one.
        if ((iLimitCount > 0)
                && (dbPrpJreverseApply.getCount(iWherePart) > iLimitCount)) { throw new UserException(
                -98, -1003, "BLPrpJreverseApply.query"); }
        initArr();
        strSqlStatement = " SELECT * FROM PrpJreverseApply WHERE "
                + iWherePart;
        schemas = dbPrpJreverseApply.findByConditions(dbpool,
                strSqlStatement);
    }
    
    public void save(DbPool dbpool) throws Exception
    {
        DBPrpJreverseApply dbPrpJreverseApply = new DBPrpJreverseApply();
        int i = 0;
        // Inserts each application row in list order through one reused DBPrpJreverseApply; the
        // caller owns the transaction and decides whether earlier inserts commit when a later one
        // fails.
        for (i = 0; i < schemas.size(); i++)
        {
            dbPrpJreverseApply.setSchema((PrpJreverseApplySchema) schemas.get(i));
            dbPrpJreverseApply.insert(dbpool);
        }
    }
    
    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        // Connects through the PAYMENTDATASOURCE configuration key. The transaction wraps every
        // insert, so any failure rolls the whole batch back before rethrowing, and finally closes
        // the pool in every outcome.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }
    
    /**
     * this method is responsible for:
     * running reverseApply(DbPool) in its own transaction
     * 
     * @method public void reverseApply()
     */
    public void reverseApply() throws UserException, SQLException, Exception
    {
        // Same open, begin, delegate and commit pattern as save(); each exception type is rolled
        // back and rethrown as it is, and the pool is closed in finally.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            reverseApply(dbpool);
            dbpool.commitTransaction();
        }
        catch (UserException userexception)
        {
            dbpool.rollbackTransaction();
            throw userexception;
        }
        catch (SQLException sqlexception)
        {
            dbpool.rollbackTransaction();
            throw sqlexception;
        }
        catch (Exception exception)
        {
            dbpool.rollbackTransaction();
            throw exception;
        }
        finally
        {
            dbpool.close();
        }
    }
    
    /**
     * this method is responsible for:
     * 1.Judge whether the paidFee is bigger than left paid Fee; 2.save the
     * reverse application and its new and old reverse records
     * 
     * @method public void reverseApply(DbPool dbpool)
     */
    public void reverseApply(DbPool dbpool) throws UserException, SQLException,
            Exception
    {
        try
        {
            String strWherePart = "";
            BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
            double dblPlanFee = 0.00;
            double dblRealPayRefFee = 0.00;
            double dblLeftFee = 0.00;
            double dblPayRefFee = 0.00;
            PrpJreverseRecSchema prpJreverseRecSchema = null;
            PrpJpayRefRecSchema prpJpayRefRecSchema = null;
            BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
            BLPrpJreverseRec blPrpJreverseRec = new BLPrpJreverseRec();
            // Judge whether the paidFee is bigger than left paid Fee
            BLPrpJreverseRec blPrpJreverseRecNew = new BLPrpJreverseRec();
            // The loop reads the caller's new records through this.blPrpJreverseRecNew, which the
            // local of the same name shadows; the field is replaced only after the loop, so it
            // still holds the input while iterating.
            for (int i = 0; i < this.blPrpJreverseRecNew.getSize(); i++)
            {
                // The plan-fee lookup is keyed by CertiNo and SerialNo only, with single quotes
                // doubled by quoteValue; when several rows match, only the first is used below.
                strWherePart = " CertiNo='"
                        + quoteValue(this.blPrpJreverseRecNew.getArr(i).getCertiNo()) + "' AND "
                        + "SerialNo='"
                        + quoteValue(this.blPrpJreverseRecNew.getArr(i).getSerialNo()) + "' ";
                blPrpJplanFee.query(dbpool, strWherePart);
                // With no plan row there is no receivable to check against, so the whole call
                // aborts with UserException -96/-1167.
                if (blPrpJplanFee.getSize() == 0)
                    throw new UserException(-96, -1167,
                            "BLPrpJreverseApply.reverseApply()", "不存在单号"
                                    + this.blPrpJreverseRecNew.getArr(i).getCertiNo() + "的"
                                    + this.blPrpJreverseRecNew.getArr(i).getSerialNo() + "期应收应付数据！");
                // get the original data
                dblPlanFee = Double.parseDouble(Str.chgStrZero(blPrpJplanFee.getArr(0)
                        .getPlanFee()));
                dblRealPayRefFee = Double.parseDouble(Str.chgStrZero(blPrpJplanFee.getArr(
                        0).getRealPayRefFee()));
                // Outstanding amount is planned minus already paid. For example, PlanFee 1000 and
                // RealPayRefFee 600 give 400, so an input of 500 is rejected below and 400 passes,
                // because only a strictly larger value fails.
                dblLeftFee = dblPlanFee - dblRealPayRefFee;
                 // The input fee is parsed without Str.chgStrZero, so an empty PayRefFee throws
                 // NumberFormatException and a null one NullPointerException.
                 dblPayRefFee =Double.parseDouble(this.blPrpJreverseRecNew.getArr(i).getPayRefFee());
                if (dblPayRefFee > dblLeftFee)
                    throw new UserException(-96, -1167,
                            "BLPrpJreverseApply.reverseApply()", "单号"
                                    + this.blPrpJreverseRecNew.getArr(i).getCertiNo() + "的"
                                    + this.blPrpJreverseRecNew.getArr(i).getSerialNo()
                                    + "期应收金额 "+dblLeftFee+"小于输入的金额"+dblPayRefFee+"！");
                // pay ref
                prpJpayRefRecSchema = new PrpJpayRefRecSchema();
                // The reverse record is derived in two steps: BLPrpJpayRefRec.evaluate turns the
                // first plan row into a pay-ref record, and BLPrpJreverseRec.evaluate turns that
                // into a reverse record.
                prpJpayRefRecSchema = blPrpJpayRefRec.evaluate(blPrpJplanFee
                        .getArr(0));
                
                // fee
                prpJreverseRecSchema = new PrpJreverseRecSchema();
                prpJreverseRecSchema = blPrpJreverseRec
                        .evaluate(prpJpayRefRecSchema);
                // Only currency and fee come from the caller's record; the exchange rate is forced
                // to 1.
                prpJreverseRecSchema.setCurrency2(this.blPrpJreverseRecNew.getArr(i)
                        .getCurrency2());
                prpJreverseRecSchema.setExchangeRate("1");
                prpJreverseRecSchema.setPayRefFee(this.blPrpJreverseRecNew.getArr(i)
                        .getPayRefFee());
                // Every new record takes the PayRefNo of the first application row, so schemas
                // must hold at least one row before the call or getArr(0) throws.
                prpJreverseRecSchema.setPayRefNo(this.getArr(0).getPayRefNo());
                // RecFlag 2 marks records built here; correctByPayRefNo later selects reverse
                // records whose RecFlag is 0 or 2.
                prpJreverseRecSchema.setRecFlag("2");
                blPrpJreverseRecNew.setArr(prpJreverseRecSchema);
            }
            // The rebuilt list replaces the caller's input and is what blPrpJreverseRecNew.save
            // writes at the end.
            this.setBLPrpJreverseRecNew(blPrpJreverseRecNew);
            
            BLPrpJreverseRec blPrpJreverseRecOld = new BLPrpJreverseRec();
            DBPrpJpayRefRec dbPrpJpayRefRec = null;
            for (int i = 0; i<this.blPrpJreverseRecOld.getSize(); i++)
            {
                // Old records are matched to existing pay-ref rows on five fields: CertiType,
                // CertiNo, SerialNo, PayRefReason and PayRefTimes, each quoted with quoteValue.
                strWherePart = " CertiType='"+quoteValue(this.blPrpJreverseRecOld.getArr(i).getCertiType())+"' AND CertiNo='"
                        + quoteValue(this.blPrpJreverseRecOld.getArr(i).getCertiNo()) + "' AND "
                        + "SerialNo='"
                        + quoteValue(this.blPrpJreverseRecOld.getArr(i).getSerialNo()) + "' AND "
                        + "PayRefReason='"
                        + quoteValue(this.blPrpJreverseRecOld.getArr(i).getPayRefReason()) + "' AND "
                        + "PayRefTimes='"
                        + quoteValue(this.blPrpJreverseRecOld.getArr(i).getPayRefTimes()) + "' ";
                
                blPrpJpayRefRec.query(dbpool, strWherePart);
                prpJreverseRecSchema = new PrpJreverseRecSchema();
                // Key fields come from the first matching pay-ref row, but PayRefFee and RecFlag
                // keep the caller's values set on the next two lines.
                prpJreverseRecSchema = blPrpJreverseRec.evaluate(blPrpJpayRefRec.getArr(0));
                prpJreverseRecSchema.setPayRefFee(this.blPrpJreverseRecOld.getArr(i).getPayRefFee());
                prpJreverseRecSchema.setRecFlag(this.blPrpJreverseRecOld.getArr(i).getRecFlag());
                blPrpJreverseRecOld.setArr(prpJreverseRecSchema);
            }
            // As with the new list, the rebuilt old records replace the field before saving.
            this.setBLPrpJreverseRecOld(blPrpJreverseRecOld);
            
            DBPrpJpayRefMain dbPrpJpayRefMain = null;
            for (int i = 0;i<getSize();i++)
            {
                dbPrpJpayRefMain = new DBPrpJpayRefMain();
                // Loads the PayRefMain row for this application's PayRefNo, passing the extra
                // argument "1". Its code, unit, date, currency, fee, centre and branch, account
                // book, year-month and voucher number are then copied onto the application.
                // correctByPayRefNo later cites the copied PayRefDate and VoucherNo in voucher
                // remarks.
                dbPrpJpayRefMain.getInfo(dbpool , getArr(i).getPayRefNo() , "1");
                getArr(i).setPayRefNoType(dbPrpJpayRefMain.getPayRefNoType());
                getArr(i).setPayRefCode(dbPrpJpayRefMain.getPayRefCode());
                getArr(i).setPayRefUnit(dbPrpJpayRefMain.getPayRefUnit());
                getArr(i).setPayRefDate(dbPrpJpayRefMain.getPayRefDate());
                getArr(i).setCurrency2(dbPrpJpayRefMain.getCurrency2());
                getArr(i).setPayRefFee(dbPrpJpayRefMain.getPayRefFee());
                getArr(i).setCenterCode(dbPrpJpayRefMain.getCenterCode());
                getArr(i).setBranchCode(dbPrpJpayRefMain.getBranchCode());
                getArr(i).setAccBookType(dbPrpJpayRefMain.getAccBookType());
                getArr(i).setAccBookCode(dbPrpJpayRefMain.getAccBookCode());
                getArr(i).setYearMonth(dbPrpJpayRefMain.getYearMonth());
                getArr(i).setVoucherNo(dbPrpJpayRefMain.getVoucherNo());
            }
            // Saves applications first, then new records, then old records, all on the caller's
            // pool so they commit or roll back together.
            this.save(dbpool);
            this.blPrpJreverseRecNew.save(dbpool);
            this.blPrpJreverseRecOld.save(dbpool);
        }
        catch (UserException ue)
        {
            throw ue;
        }
        catch (SQLException se)
        {
            throw se;
        }
        catch (Exception e)
        {
            throw e;
        }
    }
    
    /**
     * this method is responsible for: 删除rev信息
     * 
     * @method public void deleteByPayRefNo(String iPayRefNo)
     * 
     * @param iPayRefNo
     * @throws Exception
     */
    public void deleteByPayRefNo(String iPayRefNo) throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            // Both deletes share one transaction, so either both apply or, on any exception, both
            // are rolled back before it is rethrown.
            dbpool.beginTransaction();
            deleteByPayRefNo(dbpool, iPayRefNo);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception exception)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        }
        finally
        {
            dbpool.close();
        }
    }
    
    /**
     * this method is responsible for: 删除rev信息
     * 
     * @method public void deleteByPayRefNo(DbPool dbpool, String iPayRefNo)
     * 
     * @param iPayRefNo
     * @throws Exception
     */
    public void deleteByPayRefNo(DbPool dbpool, String iPayRefNo)
            throws Exception
    {
        // Deletes by a bound PayRefNo parameter, first the applications and then their reverse
        // records, closing each prepared statement before preparing the next; zero matching rows
        // is not an error.
        String strSQL = " Delete From PrpJreverseApply Where PayRefNo = ?";
        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, iPayRefNo);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
        strSQL = " Delete From PrpJreverseRec Where PayRefNo = ?";
        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, iPayRefNo);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }
    
    /**
     * this method is responsible for: accounting based on payRefNo
     * 
     * @throws UserException
     * @throws SQLException
     * @throws Exception
     * @param iPayRefNo
     *            支付单号
     * @param iPayRefDate
     *            支付日期
     * @param iPayRefUnit
     *            机构
     * @param iPayRefCode
     *            经办人
     * @return 红冲生成的凭证
     */
    public BLPrpJvoucherNo reverseByPayRefNo(String iPayRefNo,
            String iPayRefDate, String iPayRefUnit, String iPayRefCode)
            throws UserException, SQLException, Exception
    {
        // Reverses a confirmed payment in one transaction. It checks that the application, reverse
        // records and unreversed PayRefMain rows exist, rolls back paid and delinquent amounts,
        // obtains a new PayRefNo and reversal voucher, flags originals 1, inserts negated copies
        // flagged 2, re-inserts cleared pending records and sets the applications to status 2.
        BLPrpJvoucherNo blPrpJvoucherNo = new BLPrpJvoucherNo();
        Bill bill = new Bill();
        String billNo = "";
        DbPool dbpool = new DbPool();
        ChgDate idate = new ChgDate();
        // Current time formatted with a leading space; it is later appended to a bare date to
        // build PayRefDatetime.
        String currentTime = idate.getCurrentTime(" HH:mm:ss");
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            // One quoted PayRefNo condition is reused for the application, reverse record,
            // PayRefMain, detail and rec queries.
            String strWherePart = " PayRefNo='" + quoteValue(iPayRefNo) + "' ";
            // 判定是否存在冲销申请数据
            this.query(dbpool, strWherePart);
            // The query above replaced schemas; an empty result aborts with -96/-1167 before
            // anything is written.
            if (this.getSize() == 0)
                throw new UserException(-96, -1167,
                        "BLPrpJreverseApply.reverseByPayRefNo",
                        "没有收付确认号为" + iPayRefNo + "的对冲申请！");
            // 判定是否存在对冲数据
            blPrpJreverseRecNew.query(dbpool, strWherePart);
            // The query above overwrote the blPrpJreverseRecNew field; at least one reverse record
            // must exist for this PayRefNo.
            if (blPrpJreverseRecNew.getSize() == 0)
                throw new UserException(-96, -1167,
                        "BLPrpJreverseApply.reverseByPayRefNo",
                        "没有收付确认号为" + iPayRefNo + "的对冲记录！");
            // 查询snapshot數據
            BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
            // The PayRefMain rows read through queryForUpdate are the rows later flagged 1, the
            // source of the negated copies and the input to the reversal voucher.
            blPrpJpayRefMain.queryForUpdate(dbpool, strWherePart,0);
            if (blPrpJpayRefMain.getSize() == 0)
                throw new UserException(-96, -1167,
                        "BLPrpJreverseApply.reverseByPayRefNo",
                        "没有收付确认号为" + iPayRefNo + "的收付记录！");
            // 判断主要数据在红冲前状态为“正像”
            BLPrpJpayRefMain blPrpJpayRefMain1 = new BLPrpJpayRefMain();
            // Guards against reversing twice: reversal sets the original PayRefMain Flag to 1
            // below, so any row whose first Flag character is 1 means this PayRefNo has already
            // been reversed.
            blPrpJpayRefMain1.query(dbpool, strWherePart
                    + " AND SUBSTR(Flag,1,1)='1'");
            if (blPrpJpayRefMain1.getSize() > 0)
                throw new UserException(-96, -1167,
                        "BLPrpJreverseApply.reverseByPayRefNo", "收付确认号为"
                                + iPayRefNo + "的收付记录已经被红冲了！");
            // 查询detail數據
            BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();
            blPrpJpayRefDetail.query(dbpool, strWherePart);
            // 查询rec數據
            BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
            // These rec rows drive both the amount roll-back loop and the later loop that flags,
            // negates and clears them.
            blPrpJpayRefRec.queryForUpdate(dbpool, strWherePart,0);
            // 修改已付金额payRealFee
            PrpJpayRefRecSchema prpJpayRefRecSchema = null;
            DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();
            for (int i = 0; i < blPrpJpayRefRec.getSize(); i++)
            {
                prpJpayRefRecSchema = blPrpJpayRefRec.getArr(i);
                dbPrpJplanFee.getInfo(dbpool, prpJpayRefRecSchema
                        .getCertiType(), prpJpayRefRecSchema
                        .getCertiNo(), prpJpayRefRecSchema
                        .getSerialNo(), prpJpayRefRecSchema
                        .getPayRefReason());
                // Subtracts the reversed amount from the plan's paid total. For example,
                // RealPayRefFee 600 minus PayRefFee 200 stores "400.0", because the double is
                // concatenated with an empty string.
                dbPrpJplanFee.setRealPayRefFee((Double.parseDouble(Str
                        .chgStrZero(dbPrpJplanFee.getRealPayRefFee())) - Double
                        .parseDouble(Str.chgStrZero(prpJpayRefRecSchema
                                .getPayRefFee())))
                        + "");
                dbPrpJplanFee.update(dbpool);
                // 修改拖欠保费
                DBPrpCplan dbPrpCplan = new DBPrpCplan();
                // Delinquent fee goes back up by the reversed amount, so DelinquentFee 50 plus
                // PayRefFee 200 gives 250.0. Only CertiType P and E are handled; any other type
                // leaves delinquent fees untouched.
                DBPrpCPplan dbPrpCPplan = new DBPrpCPplan();
                
                // 根据单证类型修改拖欠保费
                if (prpJpayRefRecSchema.getCertiType().equals("P"))
                {
                    // For P, the plan row is located by CertiNo and SerialNo in DBPrpCplan and
                    // again in DBPrpCPplan; a getInfo result other than 0 skips that table's
                    // update.
                    if (dbPrpCplan.getInfo(dbpool, prpJpayRefRecSchema
                            .getCertiNo(), prpJpayRefRecSchema.getSerialNo()) == 0)
                    {
                        dbPrpCplan.setDelinquentFee((Double
                                .parseDouble(Str.chgStrZero(dbPrpCplan
                                        .getDelinquentFee())) + Double
                                .parseDouble(Str.chgStrZero(prpJpayRefRecSchema
                                        .getPayRefFee())))
                                + "");
                        dbPrpCplan.update(dbpool);
                    }
                    if (dbPrpCPplan.getInfo(dbpool, prpJpayRefRecSchema
                            .getCertiNo(), prpJpayRefRecSchema.getSerialNo()) == 0)
                    {
                        dbPrpCPplan.setDelinquentFee((Double
                                .parseDouble(Str.chgStrZero(dbPrpCPplan
                                        .getDelinquentFee())) + Double
                                .parseDouble(Str.chgStrZero(prpJpayRefRecSchema
                                        .getPayRefFee())))
                                + "");
                        dbPrpCPplan.update(dbpool);
                    }
                    
                }else if(prpJpayRefRecSchema.getCertiType().equals("E")){
					// For E, every plan row whose EndorseNo equals this CertiNo, in both tables,
					// receives the full PayRefFee of this rec. Two matching rows holding 0 and 50
					// with a fee of 200 become 200.0 and 250.0.
					BLPrpCplan blPrpCplan = new BLPrpCplan();
					String strWhere = " EndorseNo='"
							+ quoteValue(prpJpayRefRecSchema.getCertiNo()) + "' ";
					blPrpCplan.query(dbpool, strWhere, 0);
					for (int k = 0; k < blPrpCplan.getSize(); k++) {
						dbPrpCplan.setSchema(blPrpCplan.getArr(k));
						dbPrpCplan
								.setDelinquentFee((Double.parseDouble(Str
										.chgStrZero(dbPrpCplan
												.getDelinquentFee())) + Double
										.parseDouble(Str
												.chgStrZero(prpJpayRefRecSchema
														.getPayRefFee())))
										+ "");
						dbPrpCplan.update(dbpool);
					}

					BLPrpCPplan blPrpCPplan = new BLPrpCPplan();
					blPrpCPplan.query(dbpool, strWhere, 0);
					for (int k = 0; k < blPrpCPplan.getSize(); k++) {
						dbPrpCPplan.setSchema(blPrpCPplan.getArr(k));
						dbPrpCPplan
								.setDelinquentFee((Double.parseDouble(Str
										.chgStrZero(dbPrpCPplan
												.getDelinquentFee())) + Double
										.parseDouble(Str
												.chgStrZero(prpJpayRefRecSchema
														.getPayRefFee())))
										+ "");
						dbPrpCPplan.update(dbpool);
					}
				}
            }
            // 通过公共接口获得支付单号
            int intYear = Integer.parseInt(iPayRefDate.substring(0, 4));
            // The year is the first four characters of iPayRefDate; a shorter date throws
            // StringIndexOutOfBoundsException, which the generic handler rolls back.
            billNo = bill.getNo("prpjpayrec", "0501", iPayRefUnit, intYear,
                    "00");
            String strRevPayRefNo = "";
            // The bill number becomes the reversal PayRefNo. Every negated main, detail and rec
            // row uses it, and the applications record it as RePayRefNo.
            strRevPayRefNo = blPrpJpayRefRec.createPayRefNo(billNo, "0501",
                    iPayRefUnit);
            // 生成记账数据
            AccVoucherCreate accVoucherCreate = new AccVoucherCreate();
            accVoucherCreate.setBLPrpJpayRefMain(blPrpJpayRefMain);
            // The voucher is generated from the original PayRefMain rows before they are flagged;
            // its first entry supplies the accounting fields of each reversal main row.
            blPrpJvoucherNo = accVoucherCreate.genRevAccVoucher(dbpool,
                    iPayRefDate, iPayRefUnit, iPayRefCode, strRevPayRefNo);
            // 构造反向支付主要数据
            BLPrpJpayRefMain blPrpJpayRefMainRev = new BLPrpJpayRefMain();
            DBPrpJpayRefMain dbPrpJpayRefMain = new DBPrpJpayRefMain();
            PrpJpayRefMainSchema prpJpayRefMainSchema = null;
            for (int i = 0; i < blPrpJpayRefMain.getSize(); i++)
            {
                // 修改已有数据状态为“反向”
                dbPrpJpayRefMain.setSchema(blPrpJpayRefMain.getArr(i));
                // Flag 1 on the original is what the already-reversed check above looks for on a
                // later call.
                dbPrpJpayRefMain.setFlag("1");
                dbPrpJpayRefMain.update(dbpool);
                // 增加反向数据
                prpJpayRefMainSchema = new PrpJpayRefMainSchema();
                // Negated copy: accounting fields come from the first voucher entry; operator,
                // date, unit and the new PayRefNo come from the arguments; the fee is multiplied
                // by -1, so "150.5" becomes "-150.5"; Flag 2 marks it as the reversal row.
                prpJpayRefMainSchema = blPrpJpayRefMain.getArr(i);
                prpJpayRefMainSchema.setCenterCode(blPrpJvoucherNo.getArr(0).getCenterCode());
                prpJpayRefMainSchema.setBranchCode(blPrpJvoucherNo.getArr(0).getBranchCode());
                prpJpayRefMainSchema.setAccBookType(blPrpJvoucherNo.getArr(0).getAccBookType());
                prpJpayRefMainSchema.setAccBookCode(blPrpJvoucherNo.getArr(0).getAccBookCode());
                prpJpayRefMainSchema.setYearMonth(blPrpJvoucherNo.getArr(0).getYearMonth());
                prpJpayRefMainSchema.setVoucherNo(blPrpJvoucherNo.getArr(0).getVoucherNo());                
                prpJpayRefMainSchema.setPayRefCode(iPayRefCode);
                prpJpayRefMainSchema.setPayRefDate(iPayRefDate);
                // A non-empty date shorter than 12 characters gets the current time appended, so a
                // 10-character date becomes that date followed by " HH:mm:ss"; an empty or longer
                // value is stored unchanged. The same rule recurs for detail and rec rows.
                if(!iPayRefDate.equals("") && iPayRefDate.length()<12)
                    prpJpayRefMainSchema.setPayRefDatetime(iPayRefDate+currentTime);
                else
                	prpJpayRefMainSchema.setPayRefDatetime(iPayRefDate);
                prpJpayRefMainSchema.setPayRefUnit(iPayRefUnit);
                prpJpayRefMainSchema.setPayRefNo(strRevPayRefNo);
                prpJpayRefMainSchema.setPayRefFee((-1) * Double
                        .parseDouble(Str.chgStrZero(blPrpJpayRefMain.getArr(i)
                                .getPayRefFee())) + "");
                prpJpayRefMainSchema.setFlag("2");
                // OperateDate is carried over from the original row, not set to the current time.
                prpJpayRefMainSchema.setOperatedate(blPrpJpayRefMain.getArr(i).getOperatedate());
                blPrpJpayRefMainRev.setArr(prpJpayRefMainSchema);
            }
            // All reversal main rows are saved together after the loop, whereas rec rows below are
            // saved one at a time.
            blPrpJpayRefMainRev.save(dbpool);
            // 构造并保存反向支付次要数据
            BLPrpJpayRefDetail blPrpJpayRefDetailRev = new BLPrpJpayRefDetail();
            PrpJpayRefDetailSchema prpJpayRefDetailSchema = null;
            for (int i = 0; i < blPrpJpayRefDetail.getSize(); i++)
            {
                prpJpayRefDetailSchema = new PrpJpayRefDetailSchema();
                // Detail rows are negated like main rows but receive no flag and no voucher
                // fields.
                prpJpayRefDetailSchema = blPrpJpayRefDetail.getArr(i);
                prpJpayRefDetailSchema.setPayRefDate(iPayRefDate);
                if(!iPayRefDate.equals("") && iPayRefDate.length()<12)
                    prpJpayRefDetailSchema.setPayRefDatetime(iPayRefDate+currentTime);
                else
                	prpJpayRefDetailSchema.setPayRefDatetime(iPayRefDate);
                prpJpayRefDetailSchema.setPayRefNo(strRevPayRefNo);
                prpJpayRefDetailSchema.setPayRefFee((-1) * Double
                        .parseDouble(Str.chgStrZero(blPrpJpayRefDetail.getArr(i)
                                .getPayRefFee())) + "");
                blPrpJpayRefDetailRev.setArr(prpJpayRefDetailSchema);
            }
            blPrpJpayRefDetailRev.save(dbpool);
            // 构造反向支付承担数据及清空保费拖欠户数据
            BLPrpJpayRefRec blPrpJpayRefRecRev = new BLPrpJpayRefRec();
            BLPrpJpayRefRec blPrpJpayRefRecClear = new BLPrpJpayRefRec();
            DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
            // For each rec row the original is flagged 1, a negated copy flagged 2 is inserted,
            // and then a cleared copy is inserted. Each copy is saved on its own, after initArr
            // empties its holder, before the next PayRefTimes is computed.
            for (int i = 0; i < blPrpJpayRefRec.getSize(); i++)
            {
                // 修改已有数据状态为“反向”
                dbPrpJpayRefRec.setSchema(blPrpJpayRefRec.getArr(i));
                dbPrpJpayRefRec.setFlag("1");
                dbPrpJpayRefRec.update(dbpool);
                // 增加反向承担数据
                prpJpayRefRecSchema = new PrpJpayRefRecSchema();
                prpJpayRefRecSchema = blPrpJpayRefRec.getArr(i);
                prpJpayRefRecSchema.setPayRefDate(iPayRefDate);
                if(!iPayRefDate.equals("") && iPayRefDate.length()<12)
                    prpJpayRefRecSchema.setPayRefDatetime(iPayRefDate+currentTime);
                else
                	prpJpayRefRecSchema.setPayRefDatetime(iPayRefDate);
                prpJpayRefRecSchema.setPayRefNo(strRevPayRefNo);
                prpJpayRefRecSchema.setPayRefFee((-1) * Double
                        .parseDouble(Str.chgStrZero(blPrpJpayRefRec.getArr(i)
                                .getPayRefFee())) + "");
                // The reversal row takes its PayRefTimes from getPayRefTimes instead of keeping
                // the original's value.
                prpJpayRefRecSchema.setPayRefTimes(blPrpJpayRefRec.getPayRefTimes(dbpool,prpJpayRefRecSchema));
                prpJpayRefRecSchema.setFlag("2");
                blPrpJpayRefRecRev.initArr();
                blPrpJpayRefRecRev.setArr(prpJpayRefRecSchema);
                blPrpJpayRefRecRev.save(dbpool);
                // 增加清空后的待收付数据
                prpJpayRefRecSchema = new PrpJpayRefRecSchema();
                // Cleared copy: date, date-time, PayRefNo and fee are emptied, turning the item
                // back into a pending one; it also gets its own PayRefTimes.
                prpJpayRefRecSchema = blPrpJpayRefRec.getArr(i);
                prpJpayRefRecSchema.setPayRefDate("");
                prpJpayRefRecSchema.setPayRefDatetime("");
                prpJpayRefRecSchema.setPayRefNo("");
                prpJpayRefRecSchema.setPayRefFee("");
                prpJpayRefRecSchema.setPayRefTimes(blPrpJpayRefRec.getPayRefTimes(dbpool,prpJpayRefRecSchema));
                blPrpJpayRefRecClear.initArr();
                blPrpJpayRefRecClear.setArr(prpJpayRefRecSchema);
                blPrpJpayRefRecClear.save(dbpool);
            }
            // 修改申请数据的冲销状态为“已冲销”
            DBPrpJreverseApply dbPrpJreverseApply = new DBPrpJreverseApply();
            // Each application loaded at the start gets the ReverseDate, the reversal PayRefNo as
            // RePayRefNo, and ReverseStatus 2.
            for (int i = 0; i < this.getSize(); i++)
            {
                dbPrpJreverseApply.setSchema(this.getArr(i));
                dbPrpJreverseApply.setReverseDate(iPayRefDate);
                dbPrpJreverseApply.setRePayRefNo(strRevPayRefNo);
                dbPrpJreverseApply.setReverseStatus("2");
                dbPrpJreverseApply.update(dbpool);
            }
            // billNo is passed to bill.deleteNo before commit here, and in every handler before
            // rollback.
            bill.deleteNo("prpjpayrec", billNo);
            dbpool.commitTransaction();
            // Returns the reversal voucher list produced by AccVoucherCreate.
            return blPrpJvoucherNo;
        }
        catch (UserException userexception)
        {
            bill.deleteNo("prpjpayrec", billNo);
            dbpool.rollbackTransaction();
            throw userexception;
        }
        catch (SQLException sqlexception)
        {
            bill.deleteNo("prpjpayrec", billNo);
            dbpool.rollbackTransaction();
            throw sqlexception;
        }
        catch (Exception exception)
        {
            bill.deleteNo("prpjpayrec", billNo);
            dbpool.rollbackTransaction();
            throw exception;
        }
        finally
        {
            dbpool.close();
        }
    }
    
    /**
     * this method is responsible for: correcting a reversed payment based on payRefNo
     * 
     * @throws UserException
     * @throws SQLException
     * @throws Exception
     * @param iPrpJpayRefMainSchema
     *            更正的收付主信息
     * @param iBLPrpJpayRefDetail
     *            更正的收付明细
     * @param iBLPrpJnoBillPreFee
     *            预收预付数据
     * @return 更正生成的凭证
     */
    public BLPrpJvoucherNo correctByPayRefNo(
            PrpJpayRefMainSchema iPrpJpayRefMainSchema,
            BLPrpJpayRefDetail iBLPrpJpayRefDetail,
            BLPrpJnoBillPreFee iBLPrpJnoBillPreFee) throws UserException,
            SQLException, Exception
    {
        // Posts a replacement payment for a reversed PayRefNo in one transaction. It rechecks
        // outstanding plan amounts, gathers the pay-ref records named by the reverse records,
        // saves the caller's main, detail and prepaid data under a new PayRefNo, tags the
        // resulting vouchers and sets the application to status 3.
        BLPrpJvoucherNo blPrpJvoucherNo = new BLPrpJvoucherNo();
        Bill bill = new Bill();
        String billNo = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            String strPayRefNo = iPrpJpayRefMainSchema.getPayRefNo();
            // Only reverse records with RecFlag 0 or 2 are taken; reverseApply gives its rebuilt
            // new records flag 2, while old records keep the flag the caller supplied.
            String strWherePart = " PayRefNo='" + quoteValue(strPayRefNo) + "' AND RecFlag IN ('0','2') ";
            // 取得对冲申请信息
            DBPrpJreverseApply dbPrpJreverseApply = new DBPrpJreverseApply();
            // Loads the application by the original PayRefNo; its PayRefDate and VoucherNo, copied
            // from PayRefMain in reverseApply, appear in the voucher remarks.
            dbPrpJreverseApply.getInfo(dbpool, strPayRefNo);
            double dblPlanFee = 0.00;
            double dblRealPayRefFee = 0.00;
            double dblLeftFee = 0.00;
            double dblPayRefFee = 0.00;
            BLPrpJreverseRec blPrpJreverseRec = new BLPrpJreverseRec();
            BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
            blPrpJreverseRec.query(dbpool, strWherePart);
            // 在对冲基础上组织支付承担数据
            BLPrpJpayRefRec blPrpJpayRefRecNew = new BLPrpJpayRefRec();
            PrpJpayRefRecSchema prpJpayRefRecSchema = null;
            DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
            String strWhere = "";
            for (int i = 0; i < blPrpJreverseRec.getSize(); i++)
            {
                // 检验输入的不超过最大值
                strWhere = " CertiNo='"
                        + quoteValue(blPrpJreverseRec.getArr(i).getCertiNo()) + "' AND "
                        + "SerialNo='"
                        + quoteValue(blPrpJreverseRec.getArr(i).getSerialNo()) + "' ";
                // Same outstanding-amount check as reverseApply, on CertiNo and SerialNo and the
                // first plan row only. PlanFee 800 with RealPayRefFee 800 leaves 0, so any
                // positive PayRefFee fails.
                blPrpJplanFee.query(dbpool, strWhere);
                if (blPrpJplanFee.getSize() == 0)
                    throw new UserException(-96, -1167,
                            "BLPrpJreverseApply.correctByPayRefNo()", "不存在单号"
                                    + blPrpJreverseRec.getArr(i).getCertiNo() + "的"
                                    + blPrpJreverseRec.getArr(i).getSerialNo() + "期应收应付数据！");
                // 获取原始数据
                dblPlanFee = Double.parseDouble(Str.chgStrZero(blPrpJplanFee.getArr(0)
                        .getPlanFee()));
                dblRealPayRefFee = Double.parseDouble(Str.chgStrZero(blPrpJplanFee.getArr(
                        0).getRealPayRefFee()));
                dblLeftFee = dblPlanFee - dblRealPayRefFee;
                dblPayRefFee = Double.parseDouble(blPrpJreverseRec.getArr(i).getPayRefFee());
                if (dblPayRefFee > dblLeftFee)
                    throw new UserException(-96, -1167,
                            "BLPrpJreverseApply.correctByPayRefNo()", "单号"
                                    + blPrpJreverseRec.getArr(i).getCertiNo() + "的"
                                    + blPrpJreverseRec.getArr(i).getSerialNo()
                                    + "期应收金额 "+dblLeftFee+"小于输入的金额"+dblPayRefFee+"！");
                // pay ref
                dbPrpJpayRefRec = new DBPrpJpayRefRec();
                // Each pay-ref rec is fetched by its five key fields into a new DBPrpJpayRefRec,
                // and that object is added to the rec list passed to the main payment.
                dbPrpJpayRefRec.getInfo(dbpool,
                		blPrpJreverseRec.getArr(i).getCertiType(),
                        blPrpJreverseRec.getArr(i).getCertiNo(),
                        blPrpJreverseRec.getArr(i).getSerialNo(),
                        blPrpJreverseRec.getArr(i).getPayRefReason(),
                        blPrpJreverseRec.getArr(i).getPayRefTimes());
                blPrpJpayRefRecNew.setArr(dbPrpJpayRefRec);
            }
            BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
            // 通过公共接口获得支付单号
            int intYear = Integer.parseInt(iPrpJpayRefMainSchema.getPayRefDate()
                    .substring(0, 4));
            // The year comes from the first four characters of the caller's PayRefDate and the
            // unit from the caller's main schema, as in reverseByPayRefNo.
            billNo = bill.getNo("prpjpayrec", "0501", iPrpJpayRefMainSchema
                    .getPayRefUnit(), intYear, "00");
            String strCorPayRefNo = "";
            strCorPayRefNo = blPrpJpayRefRec.createPayRefNo(billNo, "0501",
                    iPrpJpayRefMainSchema.getPayRefUnit());
            // 组织BLPrpJpayRefMain调用收付类
            BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
            // The new PayRefNo is written into the caller's main schema and into each detail row
            // taken from the caller's list.
            iPrpJpayRefMainSchema.setPayRefNo(strCorPayRefNo);
            blPrpJpayRefMain.setArr(iPrpJpayRefMainSchema);
            for (int i = 0; i < iBLPrpJpayRefDetail.getSize(); i++)
            {
                iBLPrpJpayRefDetail.getArr(i).setPayRefNo(strCorPayRefNo);
            }
            blPrpJpayRefMain.setBLPrpJpayRefDetail(iBLPrpJpayRefDetail);
            // Recs come from the reverse records, not from the caller; prepaid data is passed
            // through as given.
            blPrpJpayRefMain.setBLPrpJpayRefRec(blPrpJpayRefRecNew);
            blPrpJpayRefMain.setBLPrpJnoBillPreFee(iBLPrpJnoBillPreFee);
            // The voucher list is emptied first, so after payRefVerify it holds only vouchers from
            // this call, which the remark loop below walks.
            blPrpJpayRefMain.getBLPrpJvoucherNo().initArr();
            // 验证并保存
            blPrpJpayRefMain.payRefVerify(dbpool);
            // 更新凭证备注
            DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo();
            AccVoucherCreate accVoucherCreate = new AccVoucherCreate();
            for (int i = 0; i < blPrpJpayRefMain.getBLPrpJvoucherNo().getSize(); i++)
            {
                dbPrpJvoucherNo.setSchema(blPrpJpayRefMain.getBLPrpJvoucherNo().getArr(i));
                // The remark cites the original application's PayRefDate and VoucherNo;
                // updateSubVoucherRemark then receives the same voucher row.
                dbPrpJvoucherNo.setRemark("更正 "+dbPrpJreverseApply.getPayRefDate()+" "+dbPrpJreverseApply.getVoucherNo()+" 临时凭证");
                dbPrpJvoucherNo.update(dbpool);
                accVoucherCreate.updateSubVoucherRemark(dbpool,dbPrpJvoucherNo);
            }
            // 修改申请数据的冲销状态为“已更正”
            dbPrpJreverseApply.setCorrectDate(dbPrpJvoucherNo.getPayRefDate());
            // CorrectDate, set on the line above, is the PayRefDate of the last voucher copied
            // into dbPrpJvoucherNo in the loop. CoPayRefNo records the replacement PayRefNo, and
            // status 3 marks the application as corrected.
            dbPrpJreverseApply.setCoPayRefNo(strCorPayRefNo);
            dbPrpJreverseApply.setReverseStatus("3");
            dbPrpJreverseApply.update(dbpool);
            // Returns the vouchers collected by payRefVerify.
            blPrpJvoucherNo = blPrpJpayRefMain.getBLPrpJvoucherNo();
            bill.deleteNo("prpjpayrec", billNo);
            dbpool.commitTransaction();
            return blPrpJvoucherNo;
        }
        catch (UserException userexception)
        {
            bill.deleteNo("prpjpayrec", billNo);
            dbpool.rollbackTransaction();
            throw userexception;
        }
        catch (SQLException sqlexception)
        {
            bill.deleteNo("prpjpayrec", billNo);
            dbpool.rollbackTransaction();
            throw sqlexception;
        }
        catch (Exception exception)
        {
            bill.deleteNo("prpjpayrec", billNo);
            dbpool.rollbackTransaction();
            throw exception;
        }
        finally
        {
            dbpool.close();
        }
    }
    
    /**
     * Doubles each single quote so a value can sit inside a SQL string literal, turning O'Neil
     * into O''Neil. Null returns null, which string concatenation then writes as the text null.
     */
    private static String quoteValue(String value)
    {
        if (value == null)
        {
            return null;
        }
        return value.replaceAll("'", "''");
    }
    
    public static void main(String[] args)
    {
    }
}
