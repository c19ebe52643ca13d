/*
 * Posts accrued indirect claim expense fees as accounting vouchers. Each account book row that has
 * fees not yet posted gets one branch voucher, and the run then gets one summary voucher for the
 * fixed unit 31024000, built from all the branch lines. transAccountF reads the book type and code
 * from system settings and hands off to transAccClaimAccount, which opens one transaction and
 * walks the matching companies and their account books. For each book, the per-book overload loads
 * fees into blPrpJplanFee and calls createVoucher, which writes debit and credit lines, saves the
 * voucher, stamps the fees and fills blPrpJpayRefRec; the overload then writes the pay reference
 * header and voucher-number rows. The instance fields carry rows between these calls, so two
 * batches run at once on one instance would mix their data; all writes commit or roll back
 * together.
 */
package com.sylarix.payment.aaic;

import com.sylarix.account.blsvr.BLAccBookBranch;
import com.sylarix.account.blsvr.BLAccItemDesc;
import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.blsvr.BLAccSubVoucher;
import com.sylarix.account.blsvr.BLAccVoucher;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJplanFee;
import com.sylarix.sff.dbsvr.DBPrpJpayRefMain;
import com.sylarix.sff.dbsvr.DBPrpJplanFee;
import com.sylarix.sff.dbsvr.DBPrpJvoucherNo;
import com.sylarix.sff.pub.PaymentCommon;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.sff.schema.PrpJvoucherNoSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AccClaimAccount

{
    private static Log logger = LogFactory.getLog(AccClaimAccount.class);
    /**
     * Holds the fee rows of the book being processed. The per-book method fills it by query, and
     * createVoucher reads, converts and updates these same rows, so it needs at least one row
     * before createVoucher runs: index 0 supplies the company code.
     */
    private BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();          //由于AC计提的费用
    /**
     * Pay records built by createVoucher, one per fee, all sharing one PayRefNo. The per-book
     * method reads the first row's number for the header and then saves the whole list.
     */
    private BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();      //费用收付记录
    /**
     * Voucher headers added during one company's pass. The outer loop calls its initArr before
     * each company and adds its size to the voucher count, which decides whether a summary voucher
     * is made.
     */
    private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();    //凭证信息
    /**
     * Collects every branch debit and credit line across all companies of one run. createVoucherF
     * rebuilds the head office voucher from it. Each run clears it; initArr and the per-company
     * reset do not.
     */
    private BLAccSubVoucher blAccSubvouchers = new BLAccSubVoucher();     //凭证明细信息
    
    public BLPrpJpayRefRec getBlPrpJpayRefRec()
    {
        return blPrpJpayRefRec;
    }
    public void setBlPrpJpayRefRec(BLPrpJpayRefRec blPrpJpayRefRec)
    {
        this.blPrpJpayRefRec = blPrpJpayRefRec;
    }
    public BLPrpJplanFee getBlPrpJplanFee()
    {
        return blPrpJplanFee;
    }
    /**
     * These setters swap the collections that the voucher methods read and fill, so a caller can
     * load fees itself before calling createVoucher directly.
     */
    public void setBlPrpJplanFee(BLPrpJplanFee blPrpJplanFee)
    {
        this.blPrpJplanFee = blPrpJplanFee;
    }
    public BLAccMainVoucher getBlAccMainVoucher()
    {
        return blAccMainVoucher;
    }
    public void setBlAccMainVoucher(BLAccMainVoucher blAccMainVoucher)
    {
        this.blAccMainVoucher = blAccMainVoucher;
    }
    /**
     * Gives the fee, pay record and voucher header collections fresh empty instances; references
     * obtained earlier through the getters no longer point at the live state.
     */
    public void initArr( )
    {
        blPrpJplanFee = new BLPrpJplanFee();
        blPrpJpayRefRec = new BLPrpJpayRefRec();
        blAccMainVoucher = new BLAccMainVoucher();
        
    }

    /**
     * <p>Description: 分公司领取间接理赔费用挂账凭证生成</p>
     * @param iDate    日期 格式为yyyy-mm-dd
     * @return 生成凭证情况
     */
    public String transAccountF(String iCenterCode, String iBranchCode,  
            String iDate, String iOperatorCode) throws UserException, Exception
    {
        String strAccBookType = SysConst.getProperty("ACCBOOKTYPE");
        String strAccBookCode = "";
        // With book type "02" the book code comes from ACCBOOKCODE; any other type passes an empty
        // code on to the account book lookup.
        if(strAccBookType.equals("02"))
        {
            strAccBookCode = SysConst.getProperty("ACCBOOKCODE");
        }
        return transAccClaimAccount(strAccBookType, strAccBookCode, 
                iCenterCode, iBranchCode, iDate, iOperatorCode);
    }
    
    
    /**
     * <p>Description: 间接理赔凭证生成</p>
     * @param iAccBookType   帐套类别
     * @param iAccBookCode   帐套类别编码
     * @param iCenterCode   利润中心代码 当为空时自动查询所有总公司或业务中心记录，否则查询对应中心中部门
     * @param iBranchCode   机构代码
     * @param iDate    日期 格式为yyyy-mm-dd
     * @param iOperatorCode  操作员代码
     * @return 生成凭证情况
     */
    public String transAccClaimAccount(String iAccBookType, 
            String iAccBookCode, String iCenterCode, String iBranchCode,   
            String iDate, String iOperatorCode) throws UserException, Exception
    {
        // One pool serves the whole run: the company query, every branch voucher and the summary
        // voucher all go through it inside a single transaction, so a failure anywhere undoes the
        // entire batch.
        DbPool dbpool = new DbPool(); 
        BLAccBookBranch blAccBookBranch = null;      //帐套机构信息
        String strReturn = "生成支公司凭证：<br>";
        AccMainVoucherSchema accMainVoucherSchema = null;
        BLAccMainVoucher blAccMainVoucherTmp = null;
        
        try
        {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            //查询机构
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            // Limits the query to active companies flagged as center 1 or 2; a non-empty
            // iCenterCode narrows it to that one company code through Str.convertString.
            String strWherePart = "CenterFlag IN ('1','2') "
                + "AND ValidStatus='1'";
            if(iCenterCode!=null && !iCenterCode.equals(""))
            {
                strWherePart += 
                            Str.convertString("ComCode", iCenterCode, "=");
            }
            blPrpDcompany.query(dbpool, strWherePart, 0);
            dbpool.beginTransaction();
            // A fresh summary list per run, so lines left by an earlier call on this instance do
            // not reach this summary voucher.
            blAccSubvouchers = new BLAccSubVoucher();
            int voucherCount = 0;
            for(int i=0; i<blPrpDcompany.getSize(); i++)
            {
                // Each company's code replaces the iBranchCode argument before its first use, so
                // the book lookup always uses the code of the company in hand.
                iBranchCode = blPrpDcompany.getArr(i).getComCode();
                //查询帐套
                blAccBookBranch = new BLAccBookBranch();
                // iCenterCode is passed as given, empty when all centers are wanted; each returned
                // book row becomes one candidate voucher in the per-book method.
                blAccBookBranch.queryBookCurrency(dbpool, iAccBookType, iAccBookCode, 
                        iCenterCode, iBranchCode);

                // Clearing the fee, record and header lists per company keeps one company's rows
                // out of the next company's vouchers, and makes getSize below count only this
                // company's headers.
                blPrpJpayRefRec   =  new BLPrpJpayRefRec();
                blPrpJplanFee     = new BLPrpJplanFee();
                blAccMainVoucher.initArr();
                strReturn += transAccClaimAccount(dbpool, blAccBookBranch, 
                        iDate, iOperatorCode);
                // Adds up the headers this company registered; a total of zero over all companies
                // means no summary voucher is built.
                voucherCount += blAccMainVoucher.getSize();                
            }
            
            if(voucherCount!=0)     //若没有凭证生成，不需要生成汇总凭证
            {
                // The summary header takes the run's book type and code but uses the fixed unit
                // 31024000 as center, branch and operator branch. Its type, generation way and
                // flags match the branch vouchers.
                accMainVoucherSchema = new AccMainVoucherSchema();
                accMainVoucherSchema.setAccBookType(iAccBookType);
                accMainVoucherSchema.setAccBookCode(iAccBookCode);
                accMainVoucherSchema.setCenterCode("31024000");
                accMainVoucherSchema.setBranchCode("31024000");
                accMainVoucherSchema.setVoucherType("6");
                //产生方式默认为6
                accMainVoucherSchema.setGenerateWay("6");
                accMainVoucherSchema.setVoucherDate(iDate);
                accMainVoucherSchema.setOperatorBranch("31024000");
                accMainVoucherSchema.setOperatorCode(iOperatorCode);
                accMainVoucherSchema.setVoucherFlag("1");
                accMainVoucherSchema.setAuxNumber("0");
                blAccMainVoucherTmp = new BLAccMainVoucher();
                //凭证信息赋值
                blAccMainVoucherTmp.setArr(accMainVoucherSchema);
                // createVoucherF builds this voucher's lines from blAccSubvouchers, which every
                // branch voucher of this run has fed.
                strReturn += "生成总公司凭证："+ createVoucherF(dbpool, 
                        accMainVoucherSchema);
            }
            else
            {
                // With no branch voucher the report is replaced outright, so the branch heading is
                // dropped; the transaction still commits.
                strReturn = "没有生成间接理赔费用挂账凭证";
            }
            dbpool.commitTransaction();
        }
        catch(SQLException e)
        {
            // Every exception type rolls back the whole run, logs the error and rethrows the same
            // exception, so the separate catches all behave the same.
            dbpool.rollbackTransaction();
            logger.error("transAccClaimAccount(String, String, String, String, String, String)", e);
            throw e;
        }
        catch(ClassNotFoundException e)
        {
            dbpool.rollbackTransaction();
            logger.error("transAccClaimAccount(String, String, String, String, String, String)", e);
            throw e;
        }
        catch(UserException e)
        {
            dbpool.rollbackTransaction();
            logger.error("transAccClaimAccount(String, String, String, String, String, String)", e);
            throw e;
        }
        catch(Exception e)
        {
            dbpool.rollbackTransaction();
            logger.error("transAccClaimAccount(String, String, String, String, String, String)", e);
            throw e;
        }
        finally
        {
            // Closing in finally releases the pool both after a commit and after a rollback.
            dbpool.close();
        }
        return strReturn;
    }

    /**
     * <p>Description: 间接理赔费用挂账凭证生成</p>
     * @param dbpool   连接池
     * @param iBLAccBookBranch  支公司凭证账套类别
     * @param iDate    挂账日期 格式为yyyy-mm-dd
     * @param iOperatorCode  操作员代码
     * @return  生成挂账凭证结果
     */
    public String transAccClaimAccount(DbPool dbpool, BLAccBookBranch iBLAccBookBranch,  
            String iDate, String iOperatorCode) throws UserException, Exception
    {
        String strReturn = "";
        double dSumFee = 0;

        //利润中心
        String strCenterCode = "";   
        String strBranchCode = "";   
        //帐套信息
        String strAccBookType = "";
        String strAccBookCode = "";
        // Fees underwritten up to the last day of iDate's month qualify; getMonthEnd supplies that
        // bound as text, which is compared against UnderWriteDate.
        String endDate = PaymentCommon.getMonthEnd(iDate);

        ChgDate idate = new ChgDate();
        // The pattern starts with a space, so the time can be appended straight after a yyyy-mm-dd
        // date.
        String currentTime = idate.getCurrentTime(" HH:mm:ss");

        //依据利润中心生成凭证
        for(int i=0; i<iBLAccBookBranch.getSize(); i++)
        {
            // Each book row supplies the center, branch and book keys for one voucher.
            strCenterCode = iBLAccBookBranch.getArr(i).getCenterCode();
            strBranchCode = iBLAccBookBranch.getArr(i).getBranchCode();
            strAccBookType = iBLAccBookBranch.getArr(i).getAccBookType();
            strAccBookCode = iBLAccBookBranch.getArr(i).getAccBookCode();
            try
            {
                StringBuffer iWherePartSbf = new StringBuffer();              
                // Selects P6B fees of this center with no voucher yet and certificate type C.
                // createVoucher writes VoucherNo back onto each fee, so the same fee is not picked
                // up again by a later run.
                iWherePartSbf.append(" PayRefReason = 'P6B' and UnderWriteDate <='"
                        +escapeLiteral(endDate)+"'");
                //查询条件：机构为当前利润中心
                iWherePartSbf.append(Str.convertString("ComCode", strCenterCode, "="));

                //查询条件：VoucherNo为NULL
                iWherePartSbf.append(" AND VoucherNo is NULL ");
                //由于AC计提的费用
                iWherePartSbf.append(" and Certitype='C'");
                blPrpJplanFee.query(iWherePartSbf.toString());
                logger.info(strCenterCode + " 核算单位查询数据"+blPrpJplanFee.getSize() + "条");
                // A book row with no qualifying fee produces no voucher, no header and no report
                // line.
                if(blPrpJplanFee.getSize()==0)
                {
                    continue;
                }

                //AMV表信息
                AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
                // Builds the branch voucher header: type 6, flag 1, aux number 0, dated iDate,
                // with the center itself as the operator branch.
                accMainVoucherSchema.setAccBookType(strAccBookType);
                accMainVoucherSchema.setAccBookCode(strAccBookCode);
                accMainVoucherSchema.setCenterCode(strCenterCode);
                accMainVoucherSchema.setBranchCode(strBranchCode);
                accMainVoucherSchema.setVoucherType("6");
                //产生方式默认为6
                accMainVoucherSchema.setGenerateWay("6");
                accMainVoucherSchema.setVoucherDate(iDate);
                accMainVoucherSchema.setOperatorBranch(strCenterCode);
                accMainVoucherSchema.setOperatorCode(iOperatorCode);
                accMainVoucherSchema.setVoucherFlag("1");
                accMainVoucherSchema.setAuxNumber("0");
                //凭证信息赋值

                blAccMainVoucher.setArr(accMainVoucherSchema);
                //生成凭证
                blPrpJpayRefRec = new BLPrpJpayRefRec();
                // createVoucher starts from an empty record list, so only this book row's records
                // are appended and index 0 below is one of them. It posts the voucher and returns
                // the CNY total, which stays 0 unless the book type is "02". It also sets the
                // header's year-month; the voucher number is read from the header after this call.
                dSumFee = createVoucher(dbpool, accMainVoucherSchema);

                PrpJpayRefMainSchema prpJpayRefMainSchema = new PrpJpayRefMainSchema();
                prpJpayRefMainSchema.setSerialNo("1");
                prpJpayRefMainSchema.setPayRefNoType("4");
                // All records of this voucher share one pay reference number, so the first row's
                // value stands for the whole batch.
                prpJpayRefMainSchema.setPayRefNo(blPrpJpayRefRec.getArr(0).getPayRefNo());
                      
                prpJpayRefMainSchema.setAccBookCode(accMainVoucherSchema.getAccBookCode());
                prpJpayRefMainSchema.setAccBookType(accMainVoucherSchema.getAccBookType());
                prpJpayRefMainSchema.setBranchCode(accMainVoucherSchema.getBranchCode());
                prpJpayRefMainSchema.setCenterCode(accMainVoucherSchema.getCenterCode());
                // The currency is taken from the first fee only.
                prpJpayRefMainSchema.setCurrency2(blPrpJplanFee.getArr(0).getCurrency1());
                prpJpayRefMainSchema.setVoucherNo(accMainVoucherSchema.getVoucherNo());
                prpJpayRefMainSchema.setYearMonth(accMainVoucherSchema.getYearMonth());
                      
                prpJpayRefMainSchema.setPayRefCode(iOperatorCode);
                prpJpayRefMainSchema.setPayRefDate(iDate);
                // A short value such as a yyyy-mm-dd date gets the current time appended, giving
                // yyyy-mm-dd HH:mm:ss. A value of 12 characters or more is kept as it is, and an
                // empty date is stored empty.
                if(!iDate.equals("") && iDate.length() < 12)
                {
                    prpJpayRefMainSchema.setPayRefDatetime(iDate + currentTime);
                } 
                else
                {
                    prpJpayRefMainSchema.setPayRefDatetime(iDate);
                }
                prpJpayRefMainSchema.setOperatedate(iDate);
                prpJpayRefMainSchema.setPayRefUnit(accMainVoucherSchema.getCenterCode());
                // Concatenating with "" writes the double as Java text: 0.0 when no conversion
                // ran, or 1234.5 for a total of 1234.50.
                prpJpayRefMainSchema.setPayRefFee(dSumFee+"");
                prpJpayRefMainSchema.setRemark(accMainVoucherSchema.getYearMonth() + " 间接理赔费用自动挂账");
                
                // The voucher-number row copies the header's book, unit, number, type and remark
                // fields, plus the operator and voucher date of the main voucher.
                PrpJvoucherNoSchema prpJvoucherNoSchema = new PrpJvoucherNoSchema();  
                prpJvoucherNoSchema.setAccBookCode(prpJpayRefMainSchema.getAccBookCode());
                prpJvoucherNoSchema.setAccBookType(prpJpayRefMainSchema.getAccBookType());
                prpJvoucherNoSchema.setBranchCode(prpJpayRefMainSchema.getBranchCode());
                prpJvoucherNoSchema.setCenterCode(prpJpayRefMainSchema.getCenterCode()); 
                prpJvoucherNoSchema.setCurrency2(blPrpJplanFee.getArr(0).getCurrency1());  
                prpJvoucherNoSchema.setOperateDate(prpJpayRefMainSchema.getOperatedate()); 
                prpJvoucherNoSchema.setPayRefCode(accMainVoucherSchema.getOperatorCode());  
                prpJvoucherNoSchema.setPayRefDate(accMainVoucherSchema.getVoucherDate());
                prpJvoucherNoSchema.setVoucherNo(accMainVoucherSchema.getVoucherNo()); 
                prpJvoucherNoSchema.setVoucherType(accMainVoucherSchema.getVoucherType()); 
                prpJvoucherNoSchema.setYearMonth(accMainVoucherSchema.getYearMonth()); 
                prpJvoucherNoSchema.setPayRefNoType(prpJpayRefMainSchema.getPayRefNoType()); 
                prpJvoucherNoSchema.setPayRefUnit(prpJpayRefMainSchema.getPayRefUnit()); 
                prpJvoucherNoSchema.setRemark(prpJpayRefMainSchema.getRemark());
                prpJvoucherNoSchema.setSerialNo("1");
                prpJvoucherNoSchema.setYearMonth(prpJpayRefMainSchema.getYearMonth());
                prpJvoucherNoSchema.setPayRefNo(prpJpayRefMainSchema.getPayRefNo());
                
                //生成PrpJvoucherNo及PrpJpayRefMain
                DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo();
                dbPrpJvoucherNo.setSchema(prpJvoucherNoSchema);
                // Both inserts and the record save go through the shared pool, so they commit or
                // roll back together with the voucher.
                dbPrpJvoucherNo.insert(dbpool);
                          
                DBPrpJpayRefMain dbPrpJpayRefMain = new DBPrpJpayRefMain();
                dbPrpJpayRefMain.setSchema(prpJpayRefMainSchema);
                dbPrpJpayRefMain.insert(dbpool);
                      
                //保存结果
                blPrpJpayRefRec.save(dbpool);
                // Each posted book row overwrites the result, so the method returns only the line
                // for the last book row that produced a voucher, or an empty string if none did.
                strReturn = prpJpayRefMainSchema.getCenterCode() + "  " +
                            prpJpayRefMainSchema.getVoucherNo() + "<br>";
            }
            catch(UserException e)
            {
                // Errors are logged and rethrown unchanged; the rollback is left to the caller
                // that owns the transaction.
                logger.error("transAccClaimAccount(DbPool, BLAccBookBranch, String, String)", e);
                throw e;
            }
            catch(Exception e)
            {
                logger.error("transAccClaimAccount(DbPool, BLAccBookBranch, String, String)", e);
                throw e;
            }            
        }
        return strReturn;    
    }

    /**
     * <p>Description: 生成间接理赔费用挂账支公司凭证</p>
     * @param dbpool   连接池
     * @param iSchema 凭证schema
     * @return   凭证金额合计
     */
    public double createVoucher(DbPool dbpool, AccMainVoucherSchema iSchema) throws
            UserException, Exception
    {
        double dSumFee = 0;
        Bill bill = new Bill();
        String billNo = "";
        String strPayRefNo = "";
        
        try
        {
            //取收据号
            int intYear = Integer.parseInt(iSchema.getVoucherDate().substring(0,4));
            // The first fee's company decides the receipt number series, so blPrpJplanFee must not
            // be empty here.
            String strComCode = blPrpJplanFee.getArr(0).getComCode();
            billNo = bill.getNo("prpjpayrec",
                               "0501", 
                               strComCode, 
                               intYear, 
                               "00"); 

            // An empty number means no receipt series is set up for that company and year, and
            // this failure aborts the whole run.
            if(billNo.equals(""))
            {
                throw new UserException(-96, -1167, "AccClaimAccount",
                                    strComCode + "在" + intYear 
                                    + "年度没有作 收据号 单号初始化！");
            }

            strPayRefNo = billNo;
            //生成支付确认号
            strPayRefNo = blPrpJpayRefRec.createPayRefNo(strPayRefNo, "0501", strComCode);
            logger.info("生成支付确认号: "+strPayRefNo);

            // The year-month is the date with its dashes removed, cut to six characters, so a
            // yyyy-mm-dd date gives yyyymm.
            String strYearMonth = iSchema.getVoucherDate().replaceAll("-","").substring(0, 6);
            BLAccVoucher blAccVoucher = new BLAccVoucher();
            blAccVoucher.getBLAccMainVoucher().setArr(iSchema);
            iSchema.setYearMonth(strYearMonth);
            String strRemark = "转入" + iSchema.getVoucherDate();   //备注
    
            //循环生成明细
            BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
            AccSubVoucherSchema accSubVoucherSchema = null;
            AccSubVoucherSchema accSubVoucherSchemaTemp = null;
            PrpJplanFeeSchema   prpJplanFeeSchema = null;
            PrpJpayRefRecSchema prpJpayRefRecSchema = null;
            for(int i=0; i<blPrpJplanFee.getSize(); i++)
            {
                prpJplanFeeSchema = blPrpJplanFee.getArr(i);
                double dblExchRate = 1, dblPlanFeeCNY=0;
                // Only book type 02 converts to CNY. Other types keep the fee's stored rate and
                // PlanFeeCNY and add nothing to the returned total.
                if(iSchema.getAccBookType().equals("02"))
                { 
                    // The rate from the fee's currency to CNY on the voucher date is stored on the
                    // fee, so the lines, the pay record and the updated fee row all carry it.
                    dblExchRate = PubTools.getExchangeRate(dbpool, 
                        blPrpJplanFee.getArr(i).getCurrency1(),"CNY",iSchema.getVoucherDate());
                    prpJplanFeeSchema.setExchangeRate(""+dblExchRate);
                    // Example: a fee of 123.45 at rate 0.8765 gives 108.203925, which rounds to 8
                    // places and then to 2 places as 108.2; that value is stored and added to the
                    // total.
                    dblPlanFeeCNY = 
                        Double.parseDouble(blPrpJplanFee.getArr(i).getPlanFee())*dblExchRate;
                    dblPlanFeeCNY = Str.round(
                            Str.round(dblPlanFeeCNY, 8) ,2);
                    prpJplanFeeSchema.setPlanFeeCNY(""+dblPlanFeeCNY);
                    dSumFee += dblPlanFeeCNY;
                }
                // Each fee yields two lines, debit first and credit second, sharing the header
                // keys, currency, rate and analysis fields.
                for(int j=0; j<2; j++)
                {
                    accSubVoucherSchemaTemp = new AccSubVoucherSchema();
                    accSubVoucherSchema     = new AccSubVoucherSchema();
                    accSubVoucherSchema.setAccBookCode(iSchema.getAccBookCode());
                    accSubVoucherSchema.setAccBookType(iSchema.getAccBookType());
                    accSubVoucherSchema.setCenterCode(iSchema.getCenterCode());
                    accSubVoucherSchema.setExchangeRate(prpJplanFeeSchema.getExchangeRate());
                    accSubVoucherSchema.setVoucherDate(iSchema.getVoucherDate());
                    accSubVoucherSchema.setVoucherNo(iSchema.getVoucherNo());
                    accSubVoucherSchema.setYearMonth(strYearMonth);
                    accSubVoucherSchema.setCurrency(prpJplanFeeSchema.getCurrency1());
                    //险类
                    accSubVoucherSchema.setF01(prpJplanFeeSchema.getClassCode());
                    //险种
                    
                    if(prpJplanFeeSchema.getRiskCode().equals("0507"))
                    {
                        // For risk 0507 the car nature code is appended to the risk code in F05.
                        accSubVoucherSchema.setF05(
                                prpJplanFeeSchema.getRiskCode() 
                                + prpJplanFeeSchema.getCarNatureCode());
                    }
                    else
                    {
                        accSubVoucherSchema.setF05(prpJplanFeeSchema.getRiskCode());
                    }

                    //经办人(自核中取查勘人)
                    accSubVoucherSchema.setF27(prpJplanFeeSchema.getHandler1Code());
                    accSubVoucherSchema.setF28(prpJplanFeeSchema.getComCode());
                    //对应机构
                    
                    accSubVoucherSchema.setF22(prpJplanFeeSchema.getComCode());
                    // F22 ends up as the fee's company when the fee's center is 31024000, and as
                    // 31024000 otherwise; the earlier assignment is only the starting value.
                    if(prpJplanFeeSchema.getCenterCode().equals("31024000"))
                    {
                        accSubVoucherSchema.setF22(prpJplanFeeSchema.getComCode());
                    }
                    else
                    {
                        accSubVoucherSchema.setF22("31024000");
                    }
                    //备注
                    if(blPrpJplanFee.getArr(i).getPayRefReason().equals("P6B"))
                    {
                        // The query admits only P6B fees, so every line gets this remark; a fee
                        // with another reason would leave the remark unset.
                        accSubVoucherSchema.setRemark(strRemark  + "间接理赔费用");
                    }
                    if(j==0)  //借方
                    {
                        // The debit account comes from the item description table for the fee's
                        // reason, and that lookup may also set DirectionIdx. The amounts are the
                        // original fee and its CNY value.
                        accSubVoucherSchema = getDebitSubVoucher(dbpool, 
                                prpJplanFeeSchema.getPayRefReason(), accSubVoucherSchema);
                        accSubVoucherSchema.setDebitSource(prpJplanFeeSchema.getPlanFee());
                        accSubVoucherSchema.setExchangeRate(prpJplanFeeSchema.getExchangeRate());
                        accSubVoucherSchema.setDebitDest(prpJplanFeeSchema.getPlanFeeCNY());
                    }
                    else
                    {
                        //贷方
                        accSubVoucherSchema.setItemCode("2126");
                        // The credit side uses the fixed account 2126 with fixed direction values;
                        // createVoucherF relies on this code to tell credit lines from debit
                        // lines.
                        accSubVoucherSchema.setDirectionIdx("02/");
                        accSubVoucherSchema.setDirectionOther("DW0131024000/");
                        accSubVoucherSchema.setCreditSource(prpJplanFeeSchema.getPlanFee());
                        accSubVoucherSchema.setExchangeRate(prpJplanFeeSchema.getExchangeRate());
                        accSubVoucherSchema.setCreditDest(prpJplanFeeSchema.getPlanFeeCNY());
                    }
                    // A separate copy goes to the run-wide summary list, so the changes
                    // createVoucherF makes to it do not alter this branch voucher's own line
                    // objects.
                    accSubVoucherSchemaTemp.setSchema(accSubVoucherSchema);
                    blAccSubvouchers.setArr(accSubVoucherSchemaTemp);
                    blAccSubVoucher.setArr(accSubVoucherSchema);
                    //一条记录分贷方与借方
                }
            }
            blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
            // Guards a direct call with no fees; when called from the per-book method there are
            // always two lines per fee.
            if(blAccSubVoucher.getSize() == 0)
            {
                throw new UserException(-98, -1167, "AccClaimAccount.createVoucher",
                                "凭证子表没有分录");
            }
            for(int i=0; i<blAccSubVoucher.getSize(); i++)
            {
                // Each line is checked against its account code, then the lines are balanced and
                // ordered before genVoucherArticle builds the article rows that save writes.
                blAccSubVoucher.createRawArticle(dbpool, blAccSubVoucher.getArr(i),
                    blAccSubVoucher.getArr(i).getItemCode());
            }
            //分贷平
            blAccSubVoucher.voucherComp("111");
            blAccSubVoucher.voucherOrder();
            
            blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.genVoucherArticle());
            //保存所有更改信息
            blAccVoucher.save(dbpool);

            ChgDate idate = new ChgDate();
            String currentTime = idate.getCurrentTime(" HH:mm:ss");

            DBPrpJplanFee dbPrpJplanFee = null;
            
            //更新费用记录的相关内容
            for(int i=0; i<getBlPrpJplanFee().getSize(); i++)
            {
                //生成费用收付记录  prpjpayrefrec

                prpJpayRefRecSchema = transPrpJpayRefRec(blPrpJplanFee.getArr(i));
                // Each fee becomes a pay record with PayRefTimes 2 and the shared pay reference
                // number; the per-book method saves these records later.
                prpJpayRefRecSchema.setPayRefTimes("2");
                prpJpayRefRecSchema.setOperateDate(iSchema.getVoucherDate());
                prpJpayRefRecSchema.setOperatorCode(iSchema.getOperatorCode());
        	    prpJpayRefRecSchema.setPayRefDate(iSchema.getVoucherDate());
                if(!iSchema.getVoucherDate().equals("") && 
                   iSchema.getVoucherDate().length() < 12) 
                {
                    prpJpayRefRecSchema.setPayRefDatetime(iSchema.getVoucherDate()
                            + currentTime);
                }
                else    //其他格式
                {
                    prpJpayRefRecSchema.setPayRefDatetime(iSchema.getVoucherDate());
                }
                
                // Every record gets the one number created at the start of this method.
                prpJpayRefRecSchema.setPayRefNo(strPayRefNo);
                blPrpJpayRefRec.setArr(prpJpayRefRecSchema);

                //账套信息
                blPrpJplanFee.getArr(i).setAccBookCode(iSchema.getAccBookCode());
                blPrpJplanFee.getArr(i).setAccBookType(iSchema.getAccBookType());
                blPrpJplanFee.getArr(i).setCenterCode(iSchema.getCenterCode());
                blPrpJplanFee.getArr(i).setBranchCode(iSchema.getBranchCode());
                //年月
                blPrpJplanFee.getArr(i).setYearMonth(iSchema.getYearMonth());
                //凭证号
                blPrpJplanFee.getArr(i).setVoucherNo(iSchema.getVoucherNo());
                 
                //核算时记录
                dbPrpJplanFee = new DBPrpJplanFee();
                dbPrpJplanFee.setSchema(blPrpJplanFee.getArr(i));
                dbPrpJplanFee.update(dbpool);
             }
            if(logger.isDebugEnabled()){
        		logger.debug("createVoucher(DbPool, AccMainVoucherSchema) - " + "支公司生成凭证号："
                        + iSchema.getVoucherNo());
        	}
     
            logger.info("生成凭证号: "+iSchema.getVoucherNo());

            // On success the receipt number is removed with deleteNo; every failure path below
            // hands it back with putNo before rethrowing.
            bill.deleteNo("prpjpayrec", billNo);
        }        
        catch(NumberFormatException e)
        {
            bill.putNo("prpjpayrec", billNo);
            logger.error("createVoucher(DbPool, AccMainVoucherSchema)", e);
            throw e;
        }
        catch(UserException e)
        {
            bill.putNo("prpjpayrec", billNo);
            logger.error("createVoucher(DbPool, AccMainVoucherSchema)", e);
            throw e;
        }
        catch(SQLException e)
        {
            bill.putNo("prpjpayrec", billNo);
            logger.error("createVoucher(DbPool, AccMainVoucherSchema)", e);
            throw e;
        }
        catch(Exception e)
        {
            bill.putNo("prpjpayrec", billNo);
            logger.error("createVoucher(DbPool, AccMainVoucherSchema)", e);
            throw e;
        }
        return dSumFee;
    }

    /**
     * <p>Description: 生成间接理赔费用挂账总公司凭证</p>
     * @param dbpool   连接池
     * @param iSchema 凭证schema
     * @return   生成凭证号
     */
    public String createVoucherF(DbPool dbpool, AccMainVoucherSchema iSchema) throws 
            UserException, Exception
    {
        String strReturn = "";
        
        try
        {
            // The summary voucher is built from blAccSubvouchers rather than from fees, so it
            // holds one line for each branch line of this run.
            BLAccVoucher blAccVoucher = new BLAccVoucher();
            blAccVoucher.getBLAccMainVoucher().setArr(iSchema);
            String strRemark = "转入" + iSchema.getVoucherDate();   //备注

            // Same year-month rule as in createVoucher: dashes removed, first six characters kept.
            String strYearMonth = iSchema.getVoucherDate().replaceAll("-","").substring(0, 6);
            iSchema.setYearMonth(strYearMonth);
        
            //因分公司一级凭证主表与二级凭证一一对应所以不必进行汇总
            //循环生成明细
            AccSubVoucherSchema schema = null;
            int suffixNo = 0;
            for(int i=0; i<blAccSubvouchers.getSize(); i++)
            {
                schema = blAccSubvouchers.getArr(i);
                suffixNo ++;
                schema.setSuffixNo(""+
                        suffixNo);
                schema.setVoucherNo("");

                // Accounts are swapped while each line keeps its debit or credit side. A branch
                // line pair of debit X and credit 2126 becomes debit 2126 and credit 6601 with
                // index 99/. Former debit lines also record their branch center in F22 before the
                // center is set to 31024000.
                if(schema.getItemCode().equals("2126"))
                {
                    schema.setItemCode("6601");
                    schema.setDirectionIdx("99/");    //强行指标处理，始终以“99/”结尾
                }
                else
                {
                    schema.setItemCode("2126");
                    schema.setDirectionIdx("02/");
                    schema.setF22(schema.getCenterCode() + "");
                }
                schema.setCenterCode("31024000");
                schema.setRemark(strRemark + "间接理赔费用");
            }
            blAccVoucher.setBLAccSubVoucher(blAccSubvouchers);
            
            if(blAccSubvouchers.getSize() == 0)
            {
                // Lines are normally present here, since the caller only builds this voucher after
                // counting at least one branch voucher.
                throw new UserException(-98, 
                                        -1167, 
                                        "AccClaimAccount.createVoucher",
                                        "凭证子表没有分录");
            }
            for(int i=0; i<blAccSubvouchers.getSize(); i++)
            {
                //对数据进行合法性检查
                blAccSubvouchers.createRawArticle(dbpool, 
                                                  blAccSubvouchers.getArr(i),
                                                  blAccSubvouchers.getArr(i).getItemCode());
            }
        
            //分贷平
            blAccSubvouchers.voucherComp("111");
            blAccSubvouchers.voucherOrder();

            blAccVoucher.setBLAccVoucherArticle(blAccSubvouchers.genVoucherArticle());
            //保存所有更改信息
            blAccVoucher.save(dbpool);
        
            // The report line uses the center and voucher number of the saved header.
            strReturn = blAccVoucher.getBLAccMainVoucher().getArr(0).getCenterCode() + "  " +
                        blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo() + "<br>";
            if(logger.isDebugEnabled()){
        		logger.debug("createVoucherF(DbPool, AccMainVoucherSchema) - " + "总公司生成凭证号："
                        + strReturn);
        	}
     
            logger.info("生成凭证号: "+iSchema.getVoucherNo());
        }        
        catch(NumberFormatException e)
        {
            logger.error("createVoucherF(DbPool, AccMainVoucherSchema)", e);
            throw e;
        }
        catch(UserException e)
        {
            logger.error("createVoucherF(DbPool, AccMainVoucherSchema)", e);
            throw e;
        }
        catch(SQLException e)
        {
            logger.error("createVoucherF(DbPool, AccMainVoucherSchema)", e);
            throw e;
        }
        catch(Exception e)
        {
            logger.error("createVoucherF(DbPool, AccMainVoucherSchema)", e);
            throw e;
        }
        return strReturn;    
    }

    /**
     * <p>Description: 费用表数据向收付费用记录表转换</p>
     * @param iSchema 待转换的schema
     * @return   转换结果
     */
    public PrpJpayRefRecSchema transPrpJpayRefRec(PrpJplanFeeSchema iSchema)
    {
        // Copies the fee field by field: Currency2 repeats Currency1 and OperateUnit takes the
        // fee's company. The pay time, operator, number and times are left for createVoucher to
        // set.
        PrpJpayRefRecSchema prpJpayRefRecSchema = new PrpJpayRefRecSchema();

        prpJpayRefRecSchema.setAgentCode(iSchema.getAgentCode());
        prpJpayRefRecSchema.setAppliCode(iSchema.getAppliCode());
        prpJpayRefRecSchema.setAppliName(iSchema.getAppliName());
        prpJpayRefRecSchema.setBusinessNature(iSchema.getBusinessNature());
        prpJpayRefRecSchema.setCertiNo(iSchema.getCertiNo());
        prpJpayRefRecSchema.setCertiType(iSchema.getCertiType());
        prpJpayRefRecSchema.setClaimNo(iSchema.getClaimNo());
        prpJpayRefRecSchema.setClassCode(iSchema.getClassCode());
        prpJpayRefRecSchema.setClassCode(iSchema.getClassCode());
        prpJpayRefRecSchema.setCoinsCode(iSchema.getCoinsCode());
        prpJpayRefRecSchema.setCoinsFlag(iSchema.getCoinsFlag());
        prpJpayRefRecSchema.setCoinsName(iSchema.getCoinsName());
        prpJpayRefRecSchema.setCoinsType(iSchema.getCoinsType());
        prpJpayRefRecSchema.setComCode(iSchema.getComCode());
        prpJpayRefRecSchema.setContractNo(iSchema.getContractNo());
        prpJpayRefRecSchema.setCurrency1(iSchema.getCurrency1());
        prpJpayRefRecSchema.setCurrency2(iSchema.getCurrency1());
        prpJpayRefRecSchema.setEndDate(iSchema.getEndDate());
        prpJpayRefRecSchema.setExchangeRate(iSchema.getExchangeRate());
        prpJpayRefRecSchema.setFlag(iSchema.getFlag());
        prpJpayRefRecSchema.setHandler1Code(iSchema.getHandler1Code());
        prpJpayRefRecSchema.setHandlerCode(iSchema.getHandlerCode());
        prpJpayRefRecSchema.setInsuredCode(iSchema.getInsuredCode());
        prpJpayRefRecSchema.setInsuredCode(iSchema.getInsuredCode());
        prpJpayRefRecSchema.setInsuredName(iSchema.getInsuredName());
        prpJpayRefRecSchema.setMakeCom(iSchema.getMakeCom());
        prpJpayRefRecSchema.setOperateUnit(iSchema.getComCode());
        prpJpayRefRecSchema.setOthFlag(iSchema.getOthFlag());
        prpJpayRefRecSchema.setPayNo(iSchema.getPayNo());
        prpJpayRefRecSchema.setPayRefFee(iSchema.getPayRefFee());
        prpJpayRefRecSchema.setPayRefReason(iSchema.getPayRefReason());
        prpJpayRefRecSchema.setPlanDate(iSchema.getPlanDate());
        prpJpayRefRecSchema.setPlanFee(iSchema.getPlanFee());
        prpJpayRefRecSchema.setPolicyNo(iSchema.getPolicyNo());
        prpJpayRefRecSchema.setRiskCode(iSchema.getRiskCode());
        prpJpayRefRecSchema.setSerialNo(iSchema.getSerialNo());
        prpJpayRefRecSchema.setStartDate(iSchema.getStartDate());
        prpJpayRefRecSchema.setUnderWriteDate(iSchema.getUnderWriteDate());
        prpJpayRefRecSchema.setValidDate(iSchema.getValidDate());

        return prpJpayRefRecSchema;    
    }

    /**
     * <p>Description: 取收付原因的借方科目设置</p>
     * @param dbpool    连接池
     * @param iPayRefReason    收付原因
     * @param iAccSubVoucherSchema  凭证schema
     * @return    处理后的凭证schema
     */
    public AccSubVoucherSchema getDebitSubVoucher(DbPool dbpool, 
                String iPayRefReason, AccSubVoucherSchema iAccSubVoucherSchema)
                throws Exception
    {
        String itemCode = "";
        BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
        // The reason is passed through escapeLiteral before it goes into the SQL text.
        String strWherePart = " ColCode='ReceiptType' AND ColValue='" + 
                escapeLiteral(iPayRefReason) + "' and ValidStatus='1'";
        blAccItemDesc.query(dbpool, strWherePart);
        if(blAccItemDesc.getSize() == 0)
        {
             throw new UserException(-98, 
                                    -1167, 
                                    "IntfVoucherCreate.getDebitSubVoucher",
                                    "没有找到收付原因" + iPayRefReason + "对应的借方科目代码");
        }
        //暂时不考虑贷方数据           
        for(int i=0; i<blAccItemDesc.getSize(); i++)
        {
            // Every row overwrites itemCode, so the last row returned decides: its RecItemCode
            // when flagged D, otherwise its ItemCode.
            if(blAccItemDesc.getArr(i).getRecDebitCredit().equals("D"))
            {
                itemCode = blAccItemDesc.getArr(i).getRecItemCode();
            }
            else
            {
                itemCode = blAccItemDesc.getArr(i).getItemCode();
            }
        }
        iAccSubVoucherSchema.setItemCode(itemCode);
        // A code longer than five characters splits into a four-character account and a direction
        // index from the sixth character on; for example 1234.05/ gives 1234 and 05/. A code of
        // five characters or fewer is kept whole.
        if(itemCode.length() > 5)     //说明含有指定项目
        {
             iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
             iAccSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
        }
        return iAccSubVoucherSchema; 
    }

    /**
     * <p>Description: 取收付原因的贷方科目设置</p>
     * @param dbpool    连接池
     * @param iPayRefReason    收付原因
     * @param iAccSubVoucherSchema  凭证schema
     * @return    处理后的凭证schema
     */
     public AccSubVoucherSchema getCreditSubVoucher(DbPool dbpool, String
                iPayRefReason, AccSubVoucherSchema iAccSubVoucherSchema)
                throws Exception
    {
        String itemCode = "";
        BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
        String strWherePart = " ColCode='ReceiptType' AND ColValue='" + 
                escapeLiteral(iPayRefReason) + "' and ValidStatus='1'";
        blAccItemDesc.query(dbpool, strWherePart);

        if(blAccItemDesc.getSize() == 0)
        {
             throw new UserException(-98, 
                                    -1167, 
                                    "AccVoucherCreate.getDebitSubVoucher",
                                    "没有找到收付原因" + iPayRefReason + "对应的贷方科目代码");
        }
        //暂时不考虑借方数据           
        for(int i=0; i<blAccItemDesc.getSize(); i++)
        {
            // Mirrors the debit lookup with flag C, so again the last row decides which column is
            // used.
            if(blAccItemDesc.getArr(i).getRecDebitCredit().equals("C"))
            {
                itemCode = blAccItemDesc.getArr(i).getRecItemCode();
            }
            else
            {
                itemCode = blAccItemDesc.getArr(i).getItemCode();
            }
        }

        iAccSubVoucherSchema.setItemCode(itemCode);
        // Uses the same split rule as the debit lookup.
        if(itemCode.length() > 5)     //说明含有指定项目
        {
             iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
             iAccSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
        }
        return iAccSubVoucherSchema;    
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal: a'b becomes
     * a''b. A null value is returned as it is.
     */
    private static String escapeLiteral(String value)
    {
        if(value == null)
        {
            return value;
        }
        return value.replaceAll("'", "''");
    }
 
    
    public static void main(String[] args) throws Exception
    {
        // SimpleDateFormat.parse throws ParseException on text that does not fit the pattern, and
        // main passes it on through throws Exception.
        SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date sDate = bartDateFormat.parse("2007-03-03");
        bartDateFormat.parse("2007-03-20");

        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(sDate);
        // Calendar.DATE is the day of the month, so this moves the calendar to day 6 of the parsed
        // month.
        cal.set(Calendar.DATE, 6);
    }
}
