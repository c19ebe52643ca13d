/*
 * Turns reinsurance fee rows into accounting vouchers and writes voucher keys and CNY amounts back
 * onto the rows. transAccount posts PrpJreinsFee company by company and commits once per company.
 * For a CP treaty, createCPTtyBQuarterVoucherInfo and createCPTtyYuGuPQuarterVoucherInfo each wrap
 * one DBManager in a DbPool. Each then runs checks, an optional reversal, the split of fee items
 * across companies by share ratio, and voucher creation from the CP tables, and either commits
 * once or rolls everything back. The other helpers use the caller's pool and manager, have no
 * commit of their own, and append the vouchers they create to the VoucherNoVec passed down to
 * them.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.account.blsvr.BLAccBookBranch;
import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.blsvr.BLAccMainVoucherHis;
import com.sylarix.account.blsvr.BLAccSubVoucher;
import com.sylarix.account.blsvr.BLAccVoucher;
import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.function.insutil.bl.action.domain.BLPrpDcompanyAction;
import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFee;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFeeItem;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.reins.out.bl.action.domain.BLFhXTreatyAction;
import com.sylarix.reins.out.dto.domain.FhXComRatioDto;
import com.sylarix.reins.out.dto.domain.FhXTreatyDto;
import com.sylarix.reins.out.resource.dtofactory.domain.DBFhXComRatio;
import com.sylarix.reins.out.resource.dtofactory.domain.DBFhXTreaty;
import com.sylarix.sff.interf.AccReinsVoucherCreate;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Holds no fields. Each method builds or receives its own pool, manager and result vector, so
 * calls on one instance carry no state from one to the next.
 */
public class BLPrpJreinsFeeCPReinsInFacade
        extends BLPrpJreinsFeeFacadeBase
{
    public BLPrpJreinsFeeCPReinsInFacade()
    {
    }

    /**
     * Doubles every single quote so the value can sit inside a quoted SQL literal; ab'c becomes
     * ab''c. A null input returns null, and the string concatenations below then render it as the
     * text null.
     */
    private static String escapeSql(Object value)
    {
        return value == null ? null : value.toString().replace("'", "''");
    }


    /**
     * For each active company with CenterFlag 1 or 2 that matches iCenterCode, opens a transaction
     * and reads that company's book rows through queryBookCurrency. For each book row it makes two
     * passes over unposted PrpJreinsFee rows dated on or before iDate, first OptType 0 and then
     * OptType 1. Each non-empty pass becomes one voucher, and its keys are written back to the
     * same rows. An exception rolls back only the company in progress and is rethrown, so
     * companies already committed stay posted.
     */
    public Vector transAccount(String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iOperatorCode, String iDate)
            throws Exception
    {
        Vector VoucherNoVec = new Vector();
        DBManager dbManager = null;
        // One pool serves every company's transaction and is closed in the finally block whatever
        // the outcome.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
        try
        {
            // The company list holds active rows with CenterFlag 1 or 2, narrowed by a ComCode
            // condition that Str.convertString builds from iCenterCode.
            String strWherePart = " CenterFlag IN ('1','2') AND ValidStatus='1'";
            strWherePart += Str.convertString("ComCode", iCenterCode, "=");
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            blPrpDcompany.query(dbpool, strWherePart, 0);
            String strBranchCode = "";
            String strCurrency = "";
            String strWhere = "";
            Vector reinsFeeItemVec = new Vector();
            AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();

            for (int i = 0; i < blPrpDcompany.getSize(); i++)
            {
                // The current company code is used as both center and branch for the book lookup
                // that follows.
                iCenterCode = blPrpDcompany.getArr(i).getComCode();
                iBranchCode = blPrpDcompany.getArr(i).getComCode();
                // Each company gets its own transaction, committed after all of its book and
                // OptType passes, so a failure in a later company cannot undo an earlier commit.
                dbpool.beginTransaction();
                BLAccBookBranch blAccBookBranch = new BLAccBookBranch();
                blAccBookBranch.queryBookCurrency(dbpool,
                        iAccBookType,
                        iAccBookCode,
                        iCenterCode,
                        iBranchCode);
                for (int j = 0; j < blAccBookBranch.getSize(); j++)
                {
                    // When n is 0 the pass selects OptType '0' rows, and when n is 1 it selects
                    // OptType '1' rows. One book row can therefore produce up to two vouchers per
                    // run.
                    for (int n = 0; n < 2; n++)
                    {
                        // The book row's Flag is read as the currency code for the pass. Its
                        // CenterCode becomes the voucher's center and branch.
                        strBranchCode = blAccBookBranch.getArr(j).getCenterCode();
                        strCurrency = blAccBookBranch.getArr(j).getFlag();

                        reinsFeeItemVec = new Vector();
                        // strWhere is reused unchanged by the stamping UPDATE or by
                        // findByConditions below, so the rows marked with the voucher number are
                        // the rows the voucher was built from. VoucherNo IS NULL keeps rows posted
                        // by earlier runs out.
                        strWhere = " PrpJreinsFee.AccDate<='" + escapeSql(iDate) + "' AND PrpJreinsFee.VoucherNo IS NULL ";
                        // Only book type 01 narrows the rows to the book row's currency. For other
                        // book types the currency plays no part in the selection.
                        if (iAccBookType.equals("01"))
                        {
                            strWhere += " AND PrpJreinsFee.Currency1='" + escapeSql(strCurrency) + "'";
                        }
                        if (n == 0)
                        {
                            strWhere += " AND PrpJreinsFee.OptType='0' ";
                        }
                        else
                        {
                            strWhere += " AND PrpJreinsFee.OptType='1' ";
                        }

                        // The manager is taken from the pool that holds the company's transaction,
                        // and the item query and per-row updates below use it.
                        dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());

                        reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryReinsFeeCollections(dbManager, strWhere));

                        // An empty pass makes no voucher and writes nothing, and the loop moves on
                        // to the next OptType or book row.
                        if (reinsFeeItemVec.size() == 0)
                        {
                            continue;
                        }
                        // A fresh DTO is made for each pass. createVoucher and the stamping steps
                        // read this object, and it is the element added to the result.
                        accMainVoucherDto = new AccMainVoucherDto();
                        accMainVoucherDto.setAccBookType(iAccBookType);
                        accMainVoucherDto.setAccBookCode(iAccBookCode);
                        accMainVoucherDto.setCenterCode(strBranchCode);
                        accMainVoucherDto.setBranchCode(strBranchCode);
                        accMainVoucherDto.setVoucherDate(new DateTime(iDate));
                        // YearMonth is the yyyyMM of iDate, taken from characters 0–3 and 5–6.
                        // This requires a yyyy-MM-dd shaped string; a shorter one throws
                        // StringIndexOutOfBoundsException.
                        accMainVoucherDto.setYearMonth(iDate.substring(0, 4) + iDate.substring(5, 7));
                        accMainVoucherDto.setVoucherType("1");
                        accMainVoucherDto.setGenerateWay("1");
                        accMainVoucherDto.setAuxNumber(0);
                        accMainVoucherDto.setVoucherFlag("1");
                        accMainVoucherDto.setOperatorCode(iOperatorCode);
                        accMainVoucherDto.setOperatorBranch(blAccBookBranch.getArr(j).getCenterCode());
                        AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
                        accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
                        // The steps after this read the voucher number from accMainVoucherDto, so
                        // they rely on createVoucher having set it.
                        accReinsVoucherCreate.createVoucher(dbpool, accMainVoucherDto);
                        //财务更新再保接口中的字段
                        VoucherNoVec.add(accMainVoucherDto);
                        if (iAccBookType.equals("01"))
                        { //当为本币账簿时会使用接口中的字段做处理
                            // For book type 01, a single UPDATE stamps every row matched by
                            // strWhere with the book, company, year-month and voucher number, and
                            // copies PlanFee into PlanFeeCNY unchanged.
                            dbpool.update("UPDATE PrpJreinsFee SET " +
                                    "AccBookType='" + escapeSql(accMainVoucherDto.getAccBookType()) + "'," +
                                    "AccBookCode='" + escapeSql(accMainVoucherDto.getAccBookCode()) + "'," +
                                    "CenterCode='" + escapeSql(accMainVoucherDto.getCenterCode()) + "'," +
                                    "BranchCode='" + escapeSql(accMainVoucherDto.getBranchCode()) + "'," +
                                    "YearMonth='" + escapeSql(accMainVoucherDto.getYearMonth()) + "'," +
                                    "VoucherNo='" + escapeSql(accMainVoucherDto.getVoucherNo()) + "'," +
                                    "PlanFeeCNY=PlanFee WHERE " + strWhere);
                        }
                        else if (iAccBookType.equals("02"))
                        {//当为外币财务账簿的时候
                            // For book type 02, the rows are read again through
                            // BLPrpJreinsFeeFacade.findByConditions with the same strWhere and
                            // updated one by one, since each row needs its own exchange rate.
                            BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();

                            BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
                            Collection collection = blPrpJreinsFeeFacade.findByConditions(strWhere);
                            Iterator it = collection.iterator();
                            double dblExchangeRate;
                            double dbplanFeeCNY;
                            while (it.hasNext())
                            {
                                PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto) it.next();

                                //找出这笔数据的币别对CNY的汇率，并计算本币金额
                                dblExchangeRate = PubTools.getExchangeRate(dbpool,
                                        prpJreinsFeeDto.getCurrency1(),
                                        "CNY",
                                        accMainVoucherDto.getVoucherDate() + "");
                                // The rate is looked up from Currency1 to CNY on the voucher date,
                                // and PlanFeeCNY = round(rate × PlanFee, 2). A rate of 0.91 on
                                // 1000.55 gives 910.5005, stored as 910.50.
                                dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeDto.getPlanFee(), 2);

                                prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
                                prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
                                prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
                                prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
                                prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
                                prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
                                prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
                                prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);

                                // Each header row gets the voucher keys, the rate and the CNY
                                // value in one update through the pool's manager.
                                dbPrpJreinsFeeAction.update(dbManager, prpJreinsFeeDto);
                            }


                            // The fee items that fed the voucher get the same rate lookup and a
                            // CNY value computed from ItemValue, but no voucher keys.
                            it = reinsFeeItemVec.iterator();
                            while (it.hasNext())
                            {
                                PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto) it.next();

                                dblExchangeRate = PubTools.getExchangeRate(dbpool,
                                        prpJreinsFeeItemDto.getCurrency1(),
                                        "CNY",
                                        accMainVoucherDto.getVoucherDate() + "");
                                dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeItemDto.getItemValue(), 2);

                                prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
                                prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
                                blPrpJreinsFeeItemAction.update(dbManager, prpJreinsFeeItemDto);
                            }
                        }

                    }
                }
                // Commits after all passes of this company. The next company starts a new
                // transaction on the same pool.
                dbpool.commitTransaction();
            }
        }
        catch (Exception e)
        {//捕获所有的异常
            // Rolls back only the company in progress, since earlier companies are already
            // committed, and rethrows.
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return VoucherNoVec;
    }


    /**
     * 超赔预估收原保分入
     * @throws Exception
     * @throws UserException
     * @return Vector
     */
    public Vector createTtyYuGuPVoucherInfo(DbPool dbpool, DBManager dbManager, String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iUserCode, String cpTreatyNo, String iAccPeriod,
                                            String strYearMonth, String accFlag, String strPayRefDate, Vector VoucherNoVec)
            throws Exception, UserException
    {
        // Posts CP rows that were already split to companies. For every active company with
        // CenterFlag 1, it gathers the unposted PrpJCPreinsFee rows of that company and its lower
        // companies and builds one flag 10 voucher through createCPInYuGuVoucher. It then stamps
        // the voucher keys back onto the rows. It runs on the caller's pool and manager with no
        // commit, so createCPTtyYuGuPQuarterVoucherInfo's transaction covers it.
        ArrayList arrCenterCode = new ArrayList();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        // The center list is read before the loop. blPrpDcompany is then reused inside the loop
        // for lower-company lookups.
        blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' ", 0);
        for (int i = 0; i < blPrpDcompany.getSize(); i++)
        {
            arrCenterCode.add(blPrpDcompany.getArr(i).getComCode());
        }
        BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
        try
        {
            for (int i = 0; i < arrCenterCode.size(); i++)
            {

                iCenterCode = (String) arrCenterCode.get(i);
                // Clearing the array here does not disturb the loop, because the center codes were
                // copied into arrCenterCode first.
                blPrpDcompany.initArr();
                String[] arrComCode = blPrpDcompany.getLowerComCode(dbpool, iCenterCode);
                // Builds a quoted IN list headed by the center itself. Center C with lower
                // companies L1 and L2 gives ('C','L1','L2'); when getLowerComCode returns null,
                // the list is just ('C').
                String strWhereCom = "('" + iCenterCode + "'";
                if (arrComCode != null)
                {
                    for (int j = 0; j < arrComCode.length; j++)
                    {
                        strWhereCom += ",'" + arrComCode[j] + "'";
                    }
                }
                strWhereCom += ")";

                // Selects unposted rows with OptType 1, Acctype 13 and the given period whose
                // account has an fzacc row of acctype 13 with accFlag as the tenth flag character.
                // The same text is the WHERE of the stamping update and of findCPByConditions, so
                // the voucher and the stamped rows cover one set.
                String strWhere = " PrpJCPreinsFee.VoucherNo IS NULL " +
                        " AND PrpJCPreinsFee.OptType = '1' " +
                        " And PrpJCPreinsFee.Acctype = '13' " +
                        " And PrpJCPreinsFee.Accperiod = '" + escapeSql(iAccPeriod) + "'" +
                        " And PrpJCPreinsFee.ComCode in " + strWhereCom +
                        "   and PrpJCPreinsFee.accno in" +
                        "   (select c.accno from fzacc c where c.Accno = PrpJCPreinsFee.Accno" +
                        "   and c.acctype='13' and substr(flag,10,1)='" + escapeSql(accFlag) + "'   )      ";

                //对需要产生财务凭证的数据进行统计（这里是按照机构汇总的数据）
                Vector reinsFeeItemVec = new Vector();
                // An empty result creates no voucher and touches no row. A non-empty one is what
                // setReinsFeeItemVec hands to the voucher builder.
                reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(dbManager, strWhere));

                if (reinsFeeItemVec.size() > 0)
                {
                    AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
                    accMainVoucherDto.setAccBookType(iAccBookType);
                    accMainVoucherDto.setAccBookCode(iAccBookCode);
                    accMainVoucherDto.setCenterCode(iCenterCode);
                    accMainVoucherDto.setBranchCode(iCenterCode);
                    accMainVoucherDto.setVoucherDate(new DateTime(strPayRefDate));
                    accMainVoucherDto.setYearMonth(strYearMonth);
                    accMainVoucherDto.setVoucherType("1");
                    accMainVoucherDto.setGenerateWay("3");
                    accMainVoucherDto.setAuxNumber(0);
                    accMainVoucherDto.setVoucherFlag("1");
                    accMainVoucherDto.setOperatorCode(iUserCode);
                    accMainVoucherDto.setOperatorBranch(iCenterCode);
                    accMainVoucherDto.setTreatyNo(cpTreatyNo);
                    accMainVoucherDto.setFlag("10");
                    AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
                    accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);

                    accReinsVoucherCreate.createCPInYuGuVoucher(dbpool, accMainVoucherDto);

                    // An empty voucher number keeps the DTO out of the result, but the rows below
                    // are still stamped with it.
                    if (!"".equals(accMainVoucherDto.getVoucherNo()))
                    {
                        VoucherNoVec.add(accMainVoucherDto);
                    }
                    // For book type 01, one UPDATE copies the book, company, year-month and
                    // voucher number onto every matching row and sets PlanFeeCNY equal to PlanFee.
                    if (iAccBookType.equals("01"))
                    { //当为本币账簿时会使用接口中的字段做处理
                        dbpool.update("UPDATE PrpJCPreinsFee SET " +
                                "AccBookType='" + escapeSql(accMainVoucherDto.getAccBookType()) + "'," +
                                "AccBookCode='" + escapeSql(accMainVoucherDto.getAccBookCode()) + "'," +
                                "CenterCode='" + escapeSql(accMainVoucherDto.getCenterCode()) + "'," +
                                "BranchCode='" + escapeSql(accMainVoucherDto.getBranchCode()) + "'," +
                                "YearMonth='" + escapeSql(accMainVoucherDto.getYearMonth()) + "'," +
                                "VoucherNo='" + escapeSql(accMainVoucherDto.getVoucherNo()) + "'," +
                                "PlanFeeCNY=PlanFee WHERE " + strWhere);
                    }
                    else if (iAccBookType.equals("02"))
                    {//当为外币财务账簿的时候
                        // For book type 02, each CP header row gets its own rate from Currency1 to
                        // CNY on the voucher date and PlanFeeCNY = round(rate × PlanFee, 2). The
                        // row is then rewritten through updateCP.
                        BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
                        Collection collection = dbPrpJreinsFeeAction.findCPByConditions(dbManager, strWhere);
                        Iterator it = collection.iterator();
                        double dblExchangeRate;
                        double dbplanFeeCNY;
                        while (it.hasNext())
                        {
                            PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto) it.next();

                            //找出这笔数据的币别对CNY的汇率，并计算本币金额
                            dblExchangeRate = PubTools.getExchangeRate(dbpool,
                                    prpJreinsFeeDto.getCurrency1(),
                                    "CNY",
                                    accMainVoucherDto.getVoucherDate() + "");
                            dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeDto.getPlanFee(), 2);

                            prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
                            prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
                            prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
                            prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
                            prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
                            prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
                            prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
                            prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);

                            dbPrpJreinsFeeAction.updateCP(dbManager, prpJreinsFeeDto);
                        }

                        // The item rows get the same rate lookup and a CNY value from ItemValue,
                        // written through updateCP, but no voucher keys.
                        it = reinsFeeItemVec.iterator();
                        while (it.hasNext())
                        {
                            PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto) it.next();

                            dblExchangeRate = PubTools.getExchangeRate(dbpool,
                                    prpJreinsFeeItemDto.getCurrency1(),
                                    "CNY",
                                    accMainVoucherDto.getVoucherDate() + "");
                            dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeItemDto.getItemValue(), 2);

                            prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
                            prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
                            blPrpJreinsFeeItemAction.updateCP(dbManager, prpJreinsFeeItemDto);
                        }
                    }

                }
            }
            return VoucherNoVec;
        }
        catch (Exception e)
        {
            // Rethrows without a rollback, because the transaction belongs to the caller.
            throw e;
        }
    }


    /**
     * 超赔季度挂账：校验、红冲、分摊后生成总公司凭证
     * @throws UserException
     * @throws Exception
     * @return Vector
     */
    public Vector createCPTtyBQuarterVoucherInfo(String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iUserCode, String accType, String cpTreatyNo, String accFlag,
                                                 String strPayRefDate, String ftType) throws UserException, Exception
    {
        // Runs one whole CP posting inside a single transaction. It first checks the period. For
        // accType C it then splits by ftType; otherwise it reverses earlier CP vouchers and
        // applies the ratio split. It finishes with the root-company voucher. Any exception rolls
        // back every write of the run, reversals included, and is rethrown. Returns the collected
        // voucher DTOs.
        Vector VoucherNoVec = new Vector();
        // Turns a yyyy-MM-dd pay date into yyyyMM from characters 0–3 and 5–6. A shorter string
        // throws before any connection is opened.
        String strYearMonth = strPayRefDate.substring(0, 4) + strPayRefDate.substring(5, 7);
        DbPool dbpool = new DbPool();
        // The pool is wrapped around this one manager before the transaction starts, so the
        // pool-based and manager-based calls below share one connection and one transaction.
        DBManager dbManager = new DBManager();
        try
        {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
            dbpool.setDBManager(dbManager);
            dbManager.beginTransaction();
            // Runs before any write. For an accType other than C, it aborts when this month is
            // already posted for the treaty and flag. accType travels as the period argument of
            // every helper below.
            checkCP(dbpool, accType, strYearMonth, cpTreatyNo, accFlag);
            // accType C takes the ftType split without reversal. Any other accType first reverses,
            // then uses the plain ratio split.
            if ("C".equals(accType))
            {
                preCPVoucherInfoPaid(dbpool, dbManager, iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode,
                        cpTreatyNo, accType, accFlag, strPayRefDate, strYearMonth, VoucherNoVec, ftType);
            }
            else
            {
                // The reversal comes first, so its vouchers enter VoucherNoVec ahead of the new
                // ones. A pending unposted CP voucher aborts the run before any split row is
                // written.
                hongChongCpPremium(dbpool, cpTreatyNo, accType, strYearMonth, strPayRefDate, VoucherNoVec);
                preCPVoucherInfo(dbpool, dbManager, iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode,
                        cpTreatyNo, accType, accFlag, strPayRefDate, strYearMonth, VoucherNoVec);
            }
            // The root-company vouchers are made last, after the splits above have filled the CP
            // tables. The call returns the same vector it was given.
            VoucherNoVec = createCPTtyRQuarterVoucherInfo(dbpool, dbManager, iAccBookType, iAccBookCode, iCenterCode,
                    iBranchCode, iUserCode, cpTreatyNo, accType, strYearMonth, VoucherNoVec, strPayRefDate);
            // Commits once, covering checks, reversals, split rows, vouchers and stamping
            // together.
            dbManager.commitTransaction();
        }
        catch (UserException ue)
        {
            // UserException and other exceptions get the same rollback and are rethrown unchanged.
            dbManager.rollbackTransaction();
            throw ue;
        }
        catch (Exception e)
        {
            dbManager.rollbackTransaction();
            throw e;
        }
        finally
        {
            if (dbManager != null)
            {
                dbManager.close();
            }
            if (dbpool != null)
            {
                dbpool.close();
            }
        }
        return VoucherNoVec;
    }


    /**
     * 超赔预估挂账：按上月月末日期分摊并生成预估凭证
     * @throws UserException
     * @throws Exception
     * @return Vector
     */
    public Vector createCPTtyYuGuPQuarterVoucherInfo(String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iUserCode, String accType, String cpTreatyNo, String accFlag,
                                                     String strPayRefDate) throws UserException, Exception
    {
        // Posts an estimate for the month before strPayRefDate. It rejects a treaty that already
        // has CP rows, splits the treaty's fee items across companies by share ratio, and copies
        // the all-month rows for that month through ftSJCpToMonth. It then creates vouchers for
        // every center company. Everything runs in one transaction dated on the last day of the
        // previous month and is rolled back on any exception.
        Vector VoucherNoVec = new Vector();
        String strYearMonth = strPayRefDate.substring(0, 4) + strPayRefDate.substring(5, 7);
        PubTools pubTools = new PubTools();
        // GeneratePreYearMonth supplies the year-month before strYearMonth, and every posting
        // below is dated in that previous month.
        String stPreYearMonth = pubTools.GeneratePreYearMonth(strYearMonth);
        //计算上月的月末日期
        double year = Double.parseDouble(stPreYearMonth.substring(0, 4));
        String tempDate = stPreYearMonth.substring(4, 6);
        // Derives the previous month's last day: months 01, 03, 05, 07, 08, 10 and 12 give 31, and
        // months 04, 06, 09 and 11 give 30.
        if (tempDate.equals("01") || tempDate.equals("03") || tempDate.equals("05") ||
                tempDate.equals("07") || tempDate.equals("08") ||
                tempDate.equals("10") || tempDate.equals("12"))
        {
            tempDate = "31";
        }
        else if (tempDate.equals("04") || tempDate.equals("06") || tempDate.equals("09") || tempDate.equals("11"))
        {
            tempDate = "30";
        }
        else if (tempDate.equals("02"))
        {
            // February gets 29 in a year divisible by 400, or divisible by 4 but not by 100, and
            // 28 in a year not divisible by 4.
            if (year % 100 == 0)
            {
                if (year % 400 == 0)
                {
                    tempDate = "29";
                }
            }
            else
            {
                if (year % 4 == 0)
                {
                    tempDate = "29";
                }
                else
                {
                    tempDate = "28";
                }
            }
        }
        // The pay date is replaced by that month-end, so a previous month of 04 gives yyyy-04-30.
        // This date feeds every voucher below.
        strPayRefDate = stPreYearMonth.substring(0, 4) + "-" + stPreYearMonth.substring(4, 6) + "-" + tempDate;
        DbPool dbpool = new DbPool();
        DBManager dbManager = new DBManager();
        try
        {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE").trim());
            dbpool.setDBManager(dbManager);
            dbManager.beginTransaction();
            DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
            // The count uses only the treaty number, so any CP row at all for the treaty stops the
            // estimate, whatever its period or month.
            int count = dbPrpJreinsFee.getCountCpAll(" treatyno='" + escapeSql(cpTreatyNo) + "'");
            if (count != 0)
            {
                // This is a plain Exception rather than a UserException, so it reaches the second
                // catch, where the rollback is the same.
                throw new Exception(cpTreatyNo + "超赔分入合约已经挂账，不能重复挂账！");
            }
            // Order matters here. The two split steps write the CP rows that
            // createTtyYuGuPVoucherInfo then selects from PrpJCPreinsFee.
            preCPVoucherInfo(dbpool, dbManager, iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode,
                    cpTreatyNo, accType, accFlag, strPayRefDate, stPreYearMonth, VoucherNoVec);
            preCPToMonthVoucherInfo(dbpool, dbManager, iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iUserCode,
                    cpTreatyNo, accType, accFlag, strPayRefDate, stPreYearMonth, VoucherNoVec);
            // The arguments shift: accType fills iAccPeriod and stPreYearMonth fills strYearMonth
            // of createTtyYuGuPVoucherInfo.
            createTtyYuGuPVoucherInfo(dbpool, dbManager, iAccBookType, iAccBookCode, iCenterCode, iBranchCode,
                    iUserCode, cpTreatyNo, accType, stPreYearMonth, accFlag, strPayRefDate, VoucherNoVec);
            dbManager.commitTransaction();
        }
        catch (UserException ue)
        {
            dbManager.rollbackTransaction();
            throw ue;
        }
        catch (Exception e)
        {
            dbManager.rollbackTransaction();
            throw e;
        }
        finally
        {
            if (dbManager != null)
            {
                dbManager.close();
            }
            if (dbpool != null)
            {
                dbpool.close();
            }
        }
        return VoucherNoVec;
    }


    /**
     * 按再保机构比例把超赔数据分摊到机构
     */
    public void preCPVoucherInfo(DbPool dbpool, DBManager dbManager, String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iUserCode, String cpTreatyNo, String accperiod,
                                 String accFlag, String strDate, String iYearMonth, Vector VoucherNoVec) throws UserException, Exception
    {
        // Builds the share-ratio map for the treaty, keyed risk-businessType1-policyType, and lets
        // ftSJ split every matching fee item across the companies in it. It only writes rows and
        // creates no voucher. getCenterRateFromReins throws a UserException when no fee items
        // match, which stops the split before anything is inserted.
        HashMap map = new HashMap();
        map = getCenterRateFromReins(dbpool, dbManager, iAccBookType, iAccBookCode, iUserCode, cpTreatyNo, accperiod, accFlag);
        ftSJ(dbpool, dbManager, iAccBookType, iAccBookCode, iUserCode, cpTreatyNo, accperiod, accFlag, strDate, iYearMonth, map);
    }

    /**
     * 月份到分公司的分摊
     */
    public void preCPToMonthVoucherInfo(DbPool dbpool, DBManager dbManager, String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iUserCode, String cpTreatyNo, String accperiod,
                                        String accFlag, String strDate, String iYearMonth, Vector VoucherNoVec) throws UserException, Exception
    {
        // Delegates to ftSJCpToMonth with the same period, flag, date and year-month. No ratio map
        // is used on that path.
        ftSJCpToMonth(dbpool, dbManager, iAccBookType, iAccBookCode, iUserCode, cpTreatyNo, accperiod, accFlag, strDate, iYearMonth);
    }

    /**
     * 按分摊方式（1：保费，2：赔款，3：保费和赔款）分摊超赔实际数据
     */
    public void preCPVoucherInfoPaid(DbPool dbpool, DBManager dbManager, String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iUserCode, String cpTreatyNo, String accperiod,
                                     String accFlag, String strDate, String iYearMonth, Vector VoucherNoVec, String ftType) throws UserException, Exception
    {
        // ftType picks the split. Value 1 loads one ratio map and splits with FtType P, and 2 does
        // the same with FtType C. Value 3 loads a premium map and a paid map with identical
        // arguments and splits each item into two halves. Any other value writes nothing.
        HashMap premiumMap = new HashMap();
        HashMap paidMap = new HashMap();
        if ("1".equals(ftType))
        {
            premiumMap = getCenterRateFromReins(dbpool, dbManager, iAccBookType, iAccBookCode, iUserCode, cpTreatyNo, accperiod, accFlag);
            ftSJPaid(dbpool, dbManager, iAccBookType, iAccBookCode, iUserCode, cpTreatyNo, accperiod, accFlag, strDate, iYearMonth, premiumMap, ftType);
        }
        else if ("2".equals(ftType))
        {
            paidMap = getCenterRateFromReins(dbpool, dbManager, iAccBookType, iAccBookCode, iUserCode, cpTreatyNo, accperiod, accFlag);
            ftSJPaid(dbpool, dbManager, iAccBookType, iAccBookCode, iUserCode, cpTreatyNo, accperiod, accFlag, strDate, iYearMonth, paidMap, ftType);
        }
        else if ("3".equals(ftType))
        {
            premiumMap = getCenterRateFromReins(dbpool, dbManager, iAccBookType, iAccBookCode, iUserCode, cpTreatyNo, accperiod, accFlag);
            paidMap = getCenterRateFromReins(dbpool, dbManager, iAccBookType, iAccBookCode, iUserCode, cpTreatyNo, accperiod, accFlag);
            ftSJPaidByPremiumAndPaid(dbpool, dbManager, iAccBookType, iAccBookCode, iUserCode, cpTreatyNo, accperiod, accFlag, strDate, iYearMonth, premiumMap, paidMap);
        }
    }


    /**
     * 生成机构的超赔凭证，并沿上级中心机构逐级生成机构往来凭证，直至总公司
     * @throws Exception
     * @throws UserException
     * @return Vector
     */
    public Vector doCreateCpVoucher(DbPool dbpool, DBManager dbManager, String iAccBookType, String iAccBookCode, String iUserCode, String cpTreatyNo, String accperiod, String strDate, String iYearMonth,
                                    String centerCode, PrpJreinsFeeItemDto reinsFeeItemDto, Vector VoucherNoVec) throws Exception, UserException
    {
        // Creates one company's CP voucher from a single fee item and marks the matching item rows
        // with its number, rate and CNY value. It then climbs the company tree: each center
        // company above gets a flag 10 voucher through createCpKZVoucher, and non-center companies
        // are passed over. Reaching a level 1 company creates a root voucher through
        // createCpZVoucher and returns. Every voucher with a non-empty number is added to
        // VoucherNoVec, which is also the return value.
        AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
        accMainVoucherDto.setAccBookType(iAccBookType);
        accMainVoucherDto.setAccBookCode(iAccBookCode);
        accMainVoucherDto.setCenterCode(centerCode);
        accMainVoucherDto.setBranchCode(centerCode);
        accMainVoucherDto.setVoucherDate(new DateTime(strDate));
        accMainVoucherDto.setYearMonth(iYearMonth);
        accMainVoucherDto.setVoucherType("1");
        accMainVoucherDto.setGenerateWay("3");
        accMainVoucherDto.setAuxNumber(0);
        accMainVoucherDto.setVoucherFlag("1");
        accMainVoucherDto.setOperatorCode(iUserCode);
        accMainVoucherDto.setOperatorBranch(centerCode);
        accMainVoucherDto.setErrorReason(cpTreatyNo);
        accMainVoucherDto.setFlag("2");
        AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
        // createCpASubVoucher receives the item directly. The number it leaves in
        // accMainVoucherDto is what gets written to the item rows below.
        accReinsVoucherCreate.createCpASubVoucher(dbpool, accMainVoucherDto, reinsFeeItemDto);
        if (!"".equals(accMainVoucherDto.getVoucherNo()))
        {
            VoucherNoVec.add(accMainVoucherDto);
        }
        double dblExchangeRate = PubTools.getExchangeRate(dbpool,
                reinsFeeItemDto.getCurrency1(),
                "CNY",
                accMainVoucherDto.getVoucherDate() + "");
        double dbplanFeeCNY = Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(), 2);
        // Writes the voucher number into PrpJreinsFeeItem.flag of every item for this treaty,
        // period, Acctype, OptType and risk code. checkNewCpAcc counts only items whose flag is
        // still null, so this mark takes them out of that count. The rate and CNY value are
        // spliced in as Java's text for a double.
        String strSql = " update prpjreinsfeeitem m set m.flag = '" + escapeSql(accMainVoucherDto.getVoucherNo()) + "'," +
                " m.exchangerate=" + dblExchangeRate + "," +
                " m.planfeecny=" + dbplanFeeCNY +
                " where exists (select 1" +
                "    from prpjreinsfee e" +
                " where e.accno = m.accno" +
                " and e.PayNo = m.PayNo" +
                " and e.treatyno = '" + escapeSql(cpTreatyNo) + "'" +
                " and e.accperiod = '" + escapeSql(accperiod) + "'" +
                " and e.Acctype = '" + escapeSql(reinsFeeItemDto.getAccType()) + "'" +
                " and e.opttype = '" + escapeSql(reinsFeeItemDto.getOptType()) + "'" +
                " and m.riskcode = '" + escapeSql(reinsFeeItemDto.getRiskCode()) + "')";
        dbpool.update(strSql);

        BLPrpDcompanyAction blPrpDcompanyAction = new BLPrpDcompanyAction();
        PrpDcompanyDto prpDcompanyDto = new PrpDcompanyDto();
        // The starting company must exist in the company table. Its upper code starts the climb,
        // and its own code is the first lower code.
        prpDcompanyDto = blPrpDcompanyAction.findByPrimaryKey(dbManager, centerCode);
        String upperComCode = prpDcompanyDto.getUpperComCode();
        String lowerComCode = prpDcompanyDto.getComCode();
        String secondCenterCode = "";
        // A starting company that is itself a level 2 center company is remembered as the
        // second-level center for the root voucher.
        if ("2".equals(prpDcompanyDto.getComLevel()) && "1".equals(prpDcompanyDto.getCenterFlag()))
        {
            secondCenterCode = prpDcompanyDto.getComCode();
        }
        // Example climb from center A at level 3: its upper B is not a center, so lower becomes B
        // and upper becomes C. C is a level 2 center, so it becomes secondCenterCode and gets a
        // voucher with lower B and C's upper R. R is level 1, so the root voucher is made with
        // secondCenterCode C and the method returns. The loop ends only on reaching a level 1
        // company.
        while (true)
        {
            prpDcompanyDto = blPrpDcompanyAction.findByPrimaryKey(dbManager, upperComCode);
            if ("1".equals(prpDcompanyDto.getComLevel()))
            { //到达总公司，生成总公司凭证
                AccMainVoucherDto accMainVoucherDtoS = new AccMainVoucherDto();
                accMainVoucherDtoS.setAccBookType(iAccBookType);
                accMainVoucherDtoS.setAccBookCode(iAccBookCode);
                accMainVoucherDtoS.setCenterCode(AppConfig.get("sysconst.ROOTCOMCODE"));
                accMainVoucherDtoS.setBranchCode(AppConfig.get("sysconst.ROOTCOMCODE"));
                accMainVoucherDtoS.setVoucherDate(new DateTime(strDate));
                accMainVoucherDtoS.setYearMonth(iYearMonth);
                accMainVoucherDtoS.setVoucherType("1");
                accMainVoucherDtoS.setGenerateWay("3");
                accMainVoucherDtoS.setAuxNumber(0);
                accMainVoucherDtoS.setVoucherFlag("1");
                accMainVoucherDtoS.setOperatorCode(iUserCode);
                accMainVoucherDtoS.setOperatorBranch(AppConfig.get("sysconst.ROOTCOMCODE"));
                accMainVoucherDtoS.setErrorReason(cpTreatyNo);
                accMainVoucherDtoS.setFlag("4");
                AccReinsVoucherCreate accReinsVoucherCreateS = new AccReinsVoucherCreate();
                accReinsVoucherCreateS.createCpZVoucher(dbpool, dbManager, accMainVoucherDtoS, secondCenterCode, reinsFeeItemDto);
                if (!"".equals(accMainVoucherDtoS.getVoucherNo()))
                {
                    VoucherNoVec.add(accMainVoucherDtoS);
                }
                return VoucherNoVec;
            }
            // A non-center company gets no voucher. The climb moves past it, and it becomes the
            // lower code handed to the next center's voucher.
            if (!"1".equals(prpDcompanyDto.getCenterFlag()))
            { //非中心机构，继续向上查找
                lowerComCode = prpDcompanyDto.getComCode();
                upperComCode = prpDcompanyDto.getUpperComCode();
                continue;
            }
            if ("2".equals(prpDcompanyDto.getComLevel()) && "1".equals(prpDcompanyDto.getCenterFlag()))
            {
                secondCenterCode = prpDcompanyDto.getComCode();
            }
            AccMainVoucherDto accMainVoucherDtoN = new AccMainVoucherDto();
            accMainVoucherDtoN.setAccBookType(iAccBookType);
            accMainVoucherDtoN.setAccBookCode(iAccBookCode);
            // The center company found on the climb owns this voucher. Its own upper code and the
            // last lower code go to createCpKZVoucher.
            accMainVoucherDtoN.setCenterCode(upperComCode);
            accMainVoucherDtoN.setBranchCode(upperComCode);
            accMainVoucherDtoN.setVoucherDate(new DateTime(strDate));
            accMainVoucherDtoN.setYearMonth(iYearMonth);
            accMainVoucherDtoN.setVoucherType("1");
            accMainVoucherDtoN.setGenerateWay("3");
            accMainVoucherDtoN.setAuxNumber(0);
            accMainVoucherDtoN.setVoucherFlag("1");
            accMainVoucherDtoN.setOperatorCode(iUserCode);
            accMainVoucherDtoN.setOperatorBranch(upperComCode);
            accMainVoucherDtoN.setErrorReason(cpTreatyNo);
            accMainVoucherDtoN.setFlag("10");
            AccReinsVoucherCreate accReinsVoucherCreateN = new AccReinsVoucherCreate();
            accReinsVoucherCreateN.createCpKZVoucher(dbpool, dbManager, accMainVoucherDtoN, lowerComCode, prpDcompanyDto.getUpperComCode(), reinsFeeItemDto);
            if (!"".equals(accMainVoucherDtoN.getVoucherNo()))
            {
                VoucherNoVec.add(accMainVoucherDtoN);
            }
            // Moves up one level: the company just vouchered becomes the lower side of the next
            // step.
            lowerComCode = prpDcompanyDto.getComCode();
            upperComCode = prpDcompanyDto.getUpperComCode();
        }
    }


    /**
     * 超赔再保接口的季度收付款：找到所有中心机构（centerflag=1）的数据，产生凭证
     * @param dbpool DbPool
     * @param iAccBookType String：财务账簿类别
     * @param iAccBookCode String：财务账簿代码
     * @param iCenterCode String：总公司
     * @param iBranchCode String：分公司
     * @throws Exception
     * @return Vector
     */
    public Vector createCPBVoucherInfo(DbPool dbpool, DBManager dbManager, String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iUserCode, String cpTreatyNo, String iAccPeriod,
                                       String iYearMonth, Vector VoucherNoVec, String strPayRefDate)
            throws UserException, Exception
    {
        // For every active CenterFlag 1 company except the root, gathers the unposted
        // PrpJCPreinsFee rows of this treaty and period that belong to the company and its lower
        // companies. It builds one voucher from them through createCPBVoucher and stamps the rows.
        // Rows of the root company are left to createCPTtyRQuarterVoucherInfo, which filters on
        // the root code.
        ArrayList arrCenterCode = new ArrayList();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' ", 0);
        for (int i = 0; i < blPrpDcompany.getSize(); i++)
        {
            arrCenterCode.add(blPrpDcompany.getArr(i).getComCode());
        }
        for (int i = 0; i < arrCenterCode.size(); i++)
        {

            iCenterCode = (String) arrCenterCode.get(i);

            // The root code comes from AppConfig sysconst.ROOTCOMCODE and is compared exactly.
            if (iCenterCode.equals(AppConfig.get("sysconst.ROOTCOMCODE")))
            {
                continue;
            }
            blPrpDcompany.initArr();
            String[] arrComCode = blPrpDcompany.getLowerComCode(dbpool, iCenterCode);
            String strWhereCom = "('" + iCenterCode + "'";
            if (arrComCode != null)
            {
                for (int j = 0; j < arrComCode.length; j++)
                {
                    strWhereCom += ",'" + arrComCode[j] + "'";
                }
            }
            strWhereCom += ")";

            // This filter uses the treaty number and not the fzacc flag. The same text is reused
            // as the WHERE of the stamping steps.
            String strWhere = " PrpJCPreinsFee.VoucherNo IS NULL " +
                    " AND PrpJCPreinsFee.OptType = '1' " +
                    " And PrpJCPreinsFee.Acctype = '13' " +
                    " And PrpJCPreinsFee.Accperiod = '" + escapeSql(iAccPeriod) + "' " +
                    " And PrpJCPreinsFee.Treatyno  = '" + escapeSql(cpTreatyNo) + "' " +
                    " And PrpJCPreinsFee.ComCode in " + strWhereCom;

            //对需要产生财务凭证的数据进行统计（这里是按照机构汇总的数据）
            Vector reinsFeeItemVec = new Vector();
            BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
            reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(dbManager, strWhere));


            if (reinsFeeItemVec.size() > 0)
            {
                AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
                accMainVoucherDto.setAccBookType(iAccBookType);
                accMainVoucherDto.setAccBookCode(iAccBookCode);
                accMainVoucherDto.setCenterCode(iCenterCode);
                accMainVoucherDto.setBranchCode(iCenterCode);
                accMainVoucherDto.setVoucherDate(new DateTime(strPayRefDate));
                accMainVoucherDto.setYearMonth(iYearMonth);
                accMainVoucherDto.setVoucherType("1");
                accMainVoucherDto.setGenerateWay("3");
                accMainVoucherDto.setAuxNumber(0);
                accMainVoucherDto.setVoucherFlag("1");
                accMainVoucherDto.setOperatorCode(iUserCode);
                accMainVoucherDto.setOperatorBranch(iCenterCode);
                accMainVoucherDto.setTreatyNo(cpTreatyNo);
                accMainVoucherDto.setFlag("10");

                AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
                accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);

                accReinsVoucherCreate.createCPBVoucher(dbpool, accMainVoucherDto); //超赔B的凭证生成

                if (!"".equals(accMainVoucherDto.getVoucherNo()))
                {
                    VoucherNoVec.add(accMainVoucherDto);
                }
                // Stamping follows the same 01/02 split as the other CP methods. Type 01 copies
                // PlanFee into PlanFeeCNY in one update; type 02 rates each header and item
                // separately.
                if (iAccBookType.equals("01"))
                { //当为本币账簿时会使用接口中的字段做处理
                    dbpool.update("UPDATE PrpJCPreinsFee SET " +
                            "AccBookType='" + escapeSql(accMainVoucherDto.getAccBookType()) + "'," +
                            "AccBookCode='" + escapeSql(accMainVoucherDto.getAccBookCode()) + "'," +
                            "CenterCode='" + escapeSql(accMainVoucherDto.getCenterCode()) + "'," +
                            "BranchCode='" + escapeSql(accMainVoucherDto.getBranchCode()) + "'," +
                            "YearMonth='" + escapeSql(accMainVoucherDto.getYearMonth()) + "'," +
                            "VoucherNo='" + escapeSql(accMainVoucherDto.getVoucherNo()) + "'," +
                            "PlanFeeCNY=PlanFee WHERE " + strWhere);
                }
                else if (iAccBookType.equals("02"))
                {//当为外币财务账簿的时候
                    BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
                    Collection collection = dbPrpJreinsFeeAction.findCPByConditions(dbManager, strWhere);
                    Iterator it = collection.iterator();
                    double dblExchangeRate;
                    double dbplanFeeCNY;
                    while (it.hasNext())
                    {
                        PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto) it.next();

                        //找出这笔数据的币别对CNY的汇率，并计算本币金额
                        dblExchangeRate = PubTools.getExchangeRate(dbpool,
                                prpJreinsFeeDto.getCurrency1(),
                                "CNY",
                                accMainVoucherDto.getVoucherDate() + "");
                        dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeDto.getPlanFee(), 2);

                        prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
                        prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
                        prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
                        prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
                        prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
                        prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
                        prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
                        prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);

                        dbPrpJreinsFeeAction.updateCP(dbManager, prpJreinsFeeDto);
                    }

                    it = reinsFeeItemVec.iterator();
                    while (it.hasNext())
                    {
                        PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto) it.next();

                        dblExchangeRate = PubTools.getExchangeRate(dbpool,
                                prpJreinsFeeItemDto.getCurrency1(),
                                "CNY",
                                accMainVoucherDto.getVoucherDate() + "");
                        dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeItemDto.getItemValue(), 2);

                        prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
                        prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
                        blPrpJreinsFeeItemAction.updateCP(dbManager, prpJreinsFeeItemDto);
                    }
                }
            }
        }
        return VoucherNoVec;
    }


    /**
     * 为有下级中心机构的非总公司中心机构生成超赔分入凭证
     * @param dbpool DbPool
     * @param iAccBookType String：财务账簿类别（本币、外币）
     * @param iAccBookCode String：财务账簿代码
     * @param iCenterCode String：总公司
     * @param iBranchCode String：分公司
     * @throws Exception
     * @return Vector
     */
    public Vector createCPNVoucherInfo(DbPool dbpool, DBManager dbManager, String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iUserCode, String cpTreatyNo, String iAccPeriod,
                                       String iYearMonth, Vector VoucherNoVec, String strPayRefDate) throws UserException, Exception
    {
        // Creates a flag 10 voucher through createCPInNVoucher for each active non-root center
        // company that has at least one active center company directly below it. It passes the
        // period, year-month and treaty, and adds vouchers with a non-empty number to
        // VoucherNoVec.
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        // Orders by Comlevel descending, so companies on deeper levels are handled before the
        // companies above them.
        String condition = " CenterFlag='1' And validstatus = '1' And Comlevel <> '1'  And Exists ( Select 1 From prpdcompany y Where y.centerflag='1' And y.validstatus='1' And y.uppercomcode=Prpdcompany.comcode) order by Comlevel desc";
        blPrpDcompany.query(condition, 0);
        Integer compLevel;
        // voucherMap is one instance shared by every createCPInNVoucher call in the loop. Whatever
        // one company's call records is visible to the calls for companies processed after it.
        Map voucherMap = new HashMap();
        for (int i = 0; i < blPrpDcompany.getSize(); i++)
        {
            iCenterCode = blPrpDcompany.getArr(i).getComCode();

            AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
            accMainVoucherDto.setAccBookType(iAccBookType);
            accMainVoucherDto.setAccBookCode(iAccBookCode);
            accMainVoucherDto.setCenterCode(iCenterCode);
            accMainVoucherDto.setBranchCode(iCenterCode);
            accMainVoucherDto.setVoucherDate(new DateTime(strPayRefDate));
            accMainVoucherDto.setYearMonth(iYearMonth);
            accMainVoucherDto.setVoucherType("1");
            accMainVoucherDto.setGenerateWay("3");
            accMainVoucherDto.setAuxNumber(0);
            accMainVoucherDto.setVoucherFlag("1");
            accMainVoucherDto.setOperatorCode(iUserCode);
            accMainVoucherDto.setOperatorBranch(iCenterCode);
            accMainVoucherDto.setTreatyNo(cpTreatyNo);
            compLevel = Integer.parseInt(blPrpDcompany.getArr(i).getComLevel());
            accMainVoucherDto.setFlag("10");

            AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
            // Receives both the pool and the manager along with the period, year-month and treaty.
            // The number it leaves in the DTO decides whether the DTO is reported.
            accReinsVoucherCreate.createCPInNVoucher(dbpool, dbManager, accMainVoucherDto, iAccPeriod, voucherMap, iYearMonth, cpTreatyNo);

            if (!"".equals(accMainVoucherDto.getVoucherNo()))
            {
                VoucherNoVec.add(accMainVoucherDto);
            }
        }
        return VoucherNoVec;
    }

    /**
     * 总公司机构的超赔季度收付款处理
     * @param dbpool DbPool
     * @param iAccBookType String：财务账簿类别
     * @param iAccBookCode String：财务账簿代码
     * @param iCenterCode String：总公司
     * @param iBranchCode String：分公司
     * @throws Exception
     * @return Vector
     */
    public Vector createCPTtyRQuarterVoucherInfo(DbPool dbpool, DBManager dbManager, String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iUserCode, String cpTreatyNo, String iAccPeriod, String iYearMonth, Vector VoucherNoVec, String strPayRefDate) throws UserException, Exception
    { //总公司级、付收款-->季度处理

        // Works only on rows whose ComCode equals the root code, whatever iCenterCode was passed.
        // The unposted PrpJCPreinsFee rows of the treaty and period become one flag 10 voucher,
        // which is then stamped back onto them. Nothing happens when no rows match.
        iCenterCode = AppConfig.get("sysconst.ROOTCOMCODE"); //只处理总公司机构的帐务凭证
        AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();

        String strWhere = " PrpJCPreinsFee.VoucherNo IS NULL " +
                " AND PrpJCPreinsFee.OptType = '1' " +
                " And PrpJCPreinsFee.Acctype = '13' " +
                " And PrpJCPreinsFee.Accperiod = '" + escapeSql(iAccPeriod) + "' " +
                " And PrpJCPreinsFee.Treatyno  = '" + escapeSql(cpTreatyNo) + "' " +
                " And PrpJCPreinsFee.ComCode = '" + escapeSql(iCenterCode) + "' ";

        //对需要产生财务凭证的数据进行统计（这里是按照机构汇总的数据）
        Vector reinsFeeItemVec = new Vector();
        BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();

        reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(dbManager, strWhere));

        if (reinsFeeItemVec.size() > 0)
        {
            accMainVoucherDto = new AccMainVoucherDto();
            accMainVoucherDto.setAccBookType(iAccBookType);
            accMainVoucherDto.setAccBookCode(iAccBookCode);
            accMainVoucherDto.setCenterCode(iCenterCode);
            accMainVoucherDto.setBranchCode(iCenterCode);
            accMainVoucherDto.setVoucherDate(new DateTime(strPayRefDate));
            accMainVoucherDto.setYearMonth(iYearMonth);
            accMainVoucherDto.setVoucherType("1");
            accMainVoucherDto.setGenerateWay("3");
            accMainVoucherDto.setAuxNumber(0);
            accMainVoucherDto.setVoucherFlag("1");
            accMainVoucherDto.setOperatorCode(iUserCode);
            accMainVoucherDto.setOperatorBranch(iCenterCode);
            accMainVoucherDto.setTreatyNo(cpTreatyNo);
            accMainVoucherDto.setFlag("10");

            AccReinsVoucherCreate accReinsVoucherCreate = new AccReinsVoucherCreate();
            accReinsVoucherCreate.setReinsFeeItemVec(reinsFeeItemVec);
            // Period C uses createCPInSVoucher, and any other period, P included, uses
            // createCPInSVoucherPre.
            if ("C".equals(iAccPeriod))
            {
                accReinsVoucherCreate.createCPInSVoucher(dbpool, dbManager, accMainVoucherDto, iAccPeriod, iYearMonth, cpTreatyNo);
            }
            else
            {
                accReinsVoucherCreate.createCPInSVoucherPre(dbpool, dbManager, accMainVoucherDto, iAccPeriod, iYearMonth, cpTreatyNo);
            }


            if (!"".equals(accMainVoucherDto.getVoucherNo()))
            {
                VoucherNoVec.add(accMainVoucherDto);
            }

            // Stamping uses the same strWhere that selected the rows, so exactly the vouchered
            // root rows receive the voucher keys.
            if (iAccBookType.equals("01"))
            { //当为本币账簿时会使用接口中的字段做处理
                dbpool.update("UPDATE PrpJCPreinsFee SET " +
                        "AccBookType='" + escapeSql(accMainVoucherDto.getAccBookType()) + "'," +
                        "AccBookCode='" + escapeSql(accMainVoucherDto.getAccBookCode()) + "'," +
                        "CenterCode='" + escapeSql(accMainVoucherDto.getCenterCode()) + "'," +
                        "BranchCode='" + escapeSql(accMainVoucherDto.getBranchCode()) + "'," +
                        "YearMonth='" + escapeSql(accMainVoucherDto.getYearMonth()) + "'," +
                        "VoucherNo='" + escapeSql(accMainVoucherDto.getVoucherNo()) + "'," +
                        "PlanFeeCNY=PlanFee WHERE " + strWhere);
            }
            else if (iAccBookType.equals("02"))
            {//当为外币财务账簿的时候
                BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
                Collection collection = dbPrpJreinsFeeAction.findCPByConditions(dbManager, strWhere);
                Iterator it = collection.iterator();
                double dblExchangeRate;
                double dbplanFeeCNY;
                while (it.hasNext())
                {
                    PrpJreinsFeeDto prpJreinsFeeDto = (PrpJreinsFeeDto) it.next();

                    //找出这笔数据的币别对CNY的汇率，并计算本币金额
                    dblExchangeRate = PubTools.getExchangeRate(dbpool,
                            prpJreinsFeeDto.getCurrency1(),
                            "CNY",
                            accMainVoucherDto.getVoucherDate() + "");
                    dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeDto.getPlanFee(), 2);

                    prpJreinsFeeDto.setAccBookCode(accMainVoucherDto.getAccBookCode());
                    prpJreinsFeeDto.setAccBookType(accMainVoucherDto.getAccBookType());
                    prpJreinsFeeDto.setCenterCode(accMainVoucherDto.getCenterCode());
                    prpJreinsFeeDto.setBranchCode(accMainVoucherDto.getBranchCode());
                    prpJreinsFeeDto.setYearMonth(accMainVoucherDto.getYearMonth());
                    prpJreinsFeeDto.setVoucherNo(accMainVoucherDto.getVoucherNo());
                    prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
                    prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);

                    dbPrpJreinsFeeAction.updateCP(dbManager, prpJreinsFeeDto);
                }

                it = reinsFeeItemVec.iterator();
                while (it.hasNext())
                {
                    PrpJreinsFeeItemDto prpJreinsFeeItemDto = (PrpJreinsFeeItemDto) it.next();

                    dblExchangeRate = PubTools.getExchangeRate(dbpool,
                            prpJreinsFeeItemDto.getCurrency1(),
                            "CNY",
                            accMainVoucherDto.getVoucherDate() + "");
                    dbplanFeeCNY = Str.round(dblExchangeRate * prpJreinsFeeItemDto.getItemValue(), 2);

                    prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
                    prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
                    blPrpJreinsFeeItemAction.updateCP(dbManager, prpJreinsFeeItemDto);
                }
            }
        }

        return VoucherNoVec;
    }


    /*
    * 计算会计期间的起始、终止日期
    * @Param accPeriod String: 形如 年份-序号+期间类型，期间类型为
    * 'Y'－年
    * 'H'－半年
    * 'Q'－季度
    * 'M'－月
    * @Return String[2]: 0表示开始日期，1表示终止日期
    */
    public String[] pChgSerialToDate(String accPeriod) throws Exception
    {
        // Parses a period shaped yyyy-NT, where N is a sequence number and T one of Y, H, Q or M,
        // into its first and last day as strings. For example, yyyy-3Q gives start yyyy-7-1 and
        // end yyyy-9-30.
        int pos = 0, ilength = 0, inumber = 0;
        String str = "", str1 = "", year = "";
        DateTime startDate = null;
        DateTime endDate = null;
        String[] arrDate = new String[2];
        // The year is the first four characters. The number is everything between the dash and the
        // last character, so yyyy-11M gives number 11 and type M.
        pos = accPeriod.indexOf("-");
        ilength = accPeriod.length();
        // Without a dash after the first character, both entries of the result stay null.
        if (pos > 0)
        {
            year = accPeriod.substring(0, 4);
            str = accPeriod.substring(pos + 1, ilength - 1);
            inumber = Integer.parseInt(str);
            str1 = accPeriod.substring(ilength - 1, ilength);
            if (str1.equals("Y"))
            { //YEAR
                startDate = new DateTime(year +
                        "-1-1", 13);
                endDate = new DateTime(year +
                        "-12-31", 13);
            }
            // For type H, number 1 is the first half-year and any other number is the second.
            if (str1.equals("H"))
            { //HALF-YEAR
                if (inumber == 1)
                {
                    startDate = new DateTime(year +
                            "-1-1", 13);
                    endDate = new DateTime(year +
                            "-6-30", 13);
                }
                else
                {
                    startDate = new DateTime(year +
                            "-7-1", 13);
                    endDate = new DateTime(year +
                            "-12-31", 13);
                }
            }
            if (str1.equals("Q"))
            { //QUARTER
                switch (inumber)
                {
                    case 1:
                        startDate = new DateTime(year +
                                "-1-1", 13);
                        endDate = new DateTime(year +
                                "-3-31", 13);
                        break;
                    case 2:
                        startDate = new DateTime(year +
                                "-4-1", 13);
                        endDate = new DateTime(year +
                                "-6-30", 13);
                        break;
                    case 3:
                        startDate = new DateTime(year +
                                "-7-1", 13);
                        endDate = new DateTime(year +
                                "-9-30", 13);
                        break;
                    case 4:
                        startDate = new DateTime(year +
                                "-10-1", 13);
                        endDate = new DateTime(year +
                                "-12-31", 13);
                        break;
                    default:
                        break;
                }
            }
            if (str1.equals("M"))
            { //MONTH
                switch (inumber)
                {
                    case 1:
                        startDate = new DateTime(year +
                                "-1-1", 13);
                        // Each month end is the first of the next month minus one day, so February
                        // follows the calendar's leap-year rule.
                        endDate = (new DateTime(year +
                                "-2-1", 13)).addDay(-1);
                        break;
                    case 2:
                        startDate = new DateTime(year +
                                "-2-1", 13);
                        endDate = (new DateTime(year +
                                "-3-1", 13)).addDay(-1);
                        break;
                    case 3:
                        startDate = new DateTime(year +
                                "-3-1", 13);
                        endDate = (new DateTime(year +
                                "-4-1", 13)).addDay(-1);
                        break;
                    case 4:
                        startDate = new DateTime(year +
                                "-4-1", 13);
                        endDate = (new DateTime(year +
                                "-5-1", 13)).addDay(-1);
                        break;
                    case 5:
                        startDate = new DateTime(year +
                                "-5-1", 13);
                        endDate = (new DateTime(year +
                                "-6-1", 13)).addDay(-1);
                        break;
                    case 6:
                        startDate = new DateTime(year +
                                "-6-1", 13);
                        endDate = (new DateTime(year +
                                "-7-1", 13)).addDay(-1);
                        break;
                    case 7:
                        startDate = new DateTime(year +
                                "-7-1", 13);
                        endDate = (new DateTime(year +
                                "-8-1", 13)).addDay(-1);
                        break;
                    case 8:
                        startDate = new DateTime(year +
                                "-8-1", 13);
                        endDate = (new DateTime(year +
                                "-9-1", 13)).addDay(-1);
                        break;
                    case 9:
                        startDate = new DateTime(year +
                                "-9-1", 13);
                        endDate = (new DateTime(year +
                                "-10-1", 13)).addDay(-1);
                        break;
                    case 10:
                        startDate = new DateTime(year +
                                "-10-1", 13);
                        endDate = (new DateTime(year +
                                "-11-1", 13)).addDay(-1);
                        break;
                    case 11:
                        startDate = new DateTime(year +
                                "-11-1", 13);
                        endDate = (new DateTime(year +
                                "-12-1", 13)).addDay(-1);
                        break;
                    // December's end is written directly because the next first of a month falls
                    // in the following year.
                    case 12:
                        startDate = new DateTime(year +
                                "-12-1", 13);
                        endDate = new DateTime(year +
                                "-12-31", 13);
                        break;
                    default:
                        break;
                }
            }
            // An unknown type or number leaves a date null, and concatenating null with an empty
            // string stores the text null.
            arrDate[0] = startDate + "";
            arrDate[1] = endDate + "";
        }
        return arrDate;
    }


    /**
     * 检验账是否存在【预估转实际】和是否红冲
     * @param dbpool DbPool
     * @throws Exception
     * @throws UserException
     * @return void
     */
    public void checkYuGu(DbPool dbpool, String iAccPeriod) throws Exception, UserException
    {
        // Blocks a final posting while any month of the period still has a main voucher, current
        // or history, with GenerateWay 3 and Flag 1. The months come from
        // BLHongChongReinsFacade.getYearMonth, and the first month that matches stops the check
        // with a UserException naming it.
        String strYearMonth = null;
        String strSQL = null;
        List arrYearMonth = new ArrayList();
        BLHongChongReinsFacade blHongChongReinsFacade = new BLHongChongReinsFacade();
        arrYearMonth = blHongChongReinsFacade.getYearMonth(iAccPeriod);
        for (int i = 0; i < arrYearMonth.size(); i++)
        {
            strYearMonth = (String) arrYearMonth.get(i);
            BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
            strSQL = " YearMonth = '" + escapeSql(strYearMonth) + "' " +
                    " And GenerateWay = '3' And Flag = '1' ";
            blAccMainVoucher.queryWithHis(dbpool, strSQL, 0);
            if (blAccMainVoucher.getSize() > 0)
            {
                throw new UserException(-98, -9999, getClass().getName() + ".checkYuGu()", strYearMonth + "存在没有红冲的预估帐单，正式帐单不能送财务");
            }
        }
    }

    /**
     * 检验账是否存在【月份超赔】和是否存在
     * @param dbpool DbPool
     * @throws Exception
     * @throws UserException
     * @return void
     */
    public void checkCP(DbPool dbpool, String iAccPeriod, String yearmonth, String cpTreatyNo, String accFlag)
            throws UserException, Exception
    {
        // checkCP returns at once for period C. Only other periods are tested for an existing
        // posting.
        if ("C".equals(iAccPeriod))
        {
            return;
        }

        // Any PrpJCPreinsFee row for this year-month, period and treaty counts as already posted
        // if its account has an fzacc row with acctype 13 and accFlag as the tenth flag character.
        String strCheckSql = "SELECT 'x' " +
                " from prpjCPreinsfee" +
                " where prpjCPreinsfee.Yearmonth='" + escapeSql(yearmonth) + "'" +
                " and prpjCPreinsfee.Accperiod='" + escapeSql(iAccPeriod) + "'" +
                " and prpjCPreinsfee.treatyno='" + escapeSql(cpTreatyNo) + "' " +
                "   and prpjCPreinsfee.accno in" +
                "   (select c.accno from fzacc c where c.Accno = prpjCPreinsfee.Accno" +
                "   and c.acctype='13' and substr(flag,10,1)='" + escapeSql(accFlag) + "')   ";

        ResultSet resultSet = dbpool.executeQuery(strCheckSql);
        if (resultSet.next())
        {
            // In createCPTtyBQuarterVoucherInfo this runs before any write, so throwing here
            // leaves nothing for the rollback to undo.
            throw new UserException(-98, -9999, getClass().getName() + ".checkCP()", yearmonth + "月份超赔已经挂账，不能重生成！");
        }
        resultSet.close();
    }


    /**
     * 超赔红冲
     * @param dbpool DbPool
     * @throws Exception
     * @throws UserException
     * @return String
     */
    public String hongChongCpPremium(DbPool dbpool, String cpTreatyNO, String accType, String strYearMonth,
                                     String strDate, Vector VoucherNoVec) throws Exception, UserException
    {
        // Period C skips reversal entirely and returns an empty message.
        if ("C".equals(accType))
        {
            return "";
        }
        String strSQL = "";
        String strMessage = "";
        BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
        //校验未记账的超赔凭证,防止再次挂账
        strSQL = " GenerateWay = '3' And treatyno = '" + escapeSql(cpTreatyNO) + "'" +
                " and  Flag not in('6','5') and voucherflag != '4'";
        // First check: an unposted current CP voucher for the treaty (GenerateWay 3, Flag not 5 or
        // 6, VoucherFlag not 4) aborts with a UserException. History vouchers are reversed only
        // when nothing is pending.
        blAccMainVoucher.query(dbpool, strSQL);
        if (blAccMainVoucher.getSize() > 0)
        {
            throw new UserException(-98, -9999, getClass().getName() + ".hongChongCpPremium()", "存在未记账的超赔凭证,请先记帐！");
        }

        BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
        strSQL = " GenerateWay = '3' And treatyno = '" + escapeSql(cpTreatyNO) + "'" +
                " and  Flag not in('6','5') ";
        // Reversal candidates are the history vouchers for the treaty with GenerateWay 3 whose
        // Flag is neither 5 nor 6.
        blAccMainVoucherHis.query(dbpool, strSQL);
        // Having no candidates is not an error. The message is returned, and the caller goes on to
        // the split.
        if (blAccMainVoucherHis.getSize() == 0)
        {
            strMessage += " 没有需要红冲的超赔凭证！";
            return strMessage;
        }
        String strSQLForUpdate = null;
        for (int j = 0; j < blAccMainVoucherHis.getSize(); j++)
        {
            AccMainVoucherHisSchema accMainVoucherHisSchema = blAccMainVoucherHis.getArr(j);
            BLAccVoucher blAccVoucher = new BLAccVoucher();
            // Builds a mirror voucher with every amount negated, dated strDate and placed in month
            // strYearMonth.
            blAccVoucher = createHongChongCpVoucher(dbpool, accMainVoucherHisSchema, strYearMonth, strDate);
            if (blAccVoucher != null)
            {
                // The reversal is saved with Flag 6, and the original history voucher is set to
                // Flag 5 below. Both values are excluded by the selection filters, so neither is
                // picked up again on a later run.
                blAccVoucher.getBLAccMainVoucher().getArr(0).setFlag("6");
                blAccVoucher.save(dbpool); //BLAccVoucherArticle中的金额为-号.
                AccMainVoucherSchema accMainVoucherSchema = blAccVoucher.getBLAccMainVoucher().getArr(0);
                // Only the center code, flag, year-month, voucher number and treaty number are
                // copied into the DTO reported back.
                AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
                accMainVoucherDto.setCenterCode(accMainVoucherSchema.getCenterCode());
                accMainVoucherDto.setFlag(accMainVoucherSchema.getFlag());
                accMainVoucherDto.setYearMonth(accMainVoucherSchema.getYearMonth());
                accMainVoucherDto.setVoucherNo(accMainVoucherSchema.getVoucherNo());
                accMainVoucherDto.setTreatyNo(accMainVoucherSchema.getTreatyNo());
                VoucherNoVec.add(accMainVoucherDto);
            }
            // The update is keyed on the center, year-month, voucher number and treaty number of
            // the history row just reversed.
            strSQLForUpdate = " Update AccMainVoucherHis Set Flag = '5' where CenterCode = '" + accMainVoucherHisSchema.getCenterCode() + "' "
                    + " And YearMonth = '" + accMainVoucherHisSchema.getYearMonth() + "' "
                    + " And VoucherNo = '" + accMainVoucherHisSchema.getVoucherNo() + "' "
                    + " And treatyno = '" + accMainVoucherHisSchema.getTreatyNo() + "'";
            dbpool.update(strSQLForUpdate);
        }
        return strMessage;
    }


    /**
     * 超赔红冲
     * @param dbpool DbPool
     * @throws Exception
     * @throws UserException
     * @return String
     */
    public String hongChongCpPaid(DbPool dbpool, String cpTreatyNO, String accType, String strYearMonth,
                                  String strDate, Vector VoucherNoVec) throws Exception, UserException
    {
        // Runs the same reversal loop as hongChongCpPremium, without the pending-voucher check and
        // without the period C shortcut. Here the history vouchers are chosen by fixed values
        // written into the query. Each must also have a history sub-line with item code 6202,
        // 3001, 3003 or 1211.
        String strSQL = "";
        String strMessage = "";

        BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();

        BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
        strSQL = " generateway = '3' " +
                " and flag = '10' " +
                " and yearmonth in ('201011')" +
                " and voucherdate =date'2010-11-17'" +
                " and operatorcode='0117'" +
                " and treatyno='ON200911'" +
                " and Flag not in('6','5')" +
                " and exists (select 1 from accsubvoucherhis r where r.centercode = centercode and r.accbooktype = accbooktype and r.accbookcode = accbookcode and r.voucherno = voucherno and r.itemcode in('6202','3001','3003','1211'))";
        blAccMainVoucherHis.query(dbpool, strSQL);
        if (blAccMainVoucherHis.getSize() == 0)
        {
            strMessage += " 没有需要红冲的超赔凭证！";
            return strMessage;
        }
        String strSQLForUpdate = null;
        for (int j = 0; j < blAccMainVoucherHis.getSize(); j++)
        {
            AccMainVoucherHisSchema accMainVoucherHisSchema = blAccMainVoucherHis.getArr(j);
            BLAccVoucher blAccVoucher = new BLAccVoucher();
            blAccVoucher = createHongChongCpVoucher(dbpool, accMainVoucherHisSchema, strYearMonth, strDate);
            if (blAccVoucher != null)
            {
                blAccVoucher.getBLAccMainVoucher().getArr(0).setFlag("6");
                blAccVoucher.save(dbpool); //BLAccVoucherArticle中的金额为-号.
                AccMainVoucherSchema accMainVoucherSchema = blAccVoucher.getBLAccMainVoucher().getArr(0);
                AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
                accMainVoucherDto.setCenterCode(accMainVoucherSchema.getCenterCode());
                accMainVoucherDto.setFlag(accMainVoucherSchema.getFlag());
                accMainVoucherDto.setYearMonth(accMainVoucherSchema.getYearMonth());
                accMainVoucherDto.setVoucherNo(accMainVoucherSchema.getVoucherNo());
                accMainVoucherDto.setTreatyNo(accMainVoucherSchema.getTreatyNo());
                VoucherNoVec.add(accMainVoucherDto);
            }
            strSQLForUpdate = " Update AccMainVoucherHis Set Flag = '5' where CenterCode = '" + accMainVoucherHisSchema.getCenterCode() + "' "
                    + " And YearMonth = '" + accMainVoucherHisSchema.getYearMonth() + "' "
                    + " And VoucherNo = '" + accMainVoucherHisSchema.getVoucherNo() + "' "
                    + " And treatyno = '" + accMainVoucherHisSchema.getTreatyNo() + "'";
            dbpool.update(strSQLForUpdate);
        }
        return strMessage;
    }


    /**
     * 再保超赔挂账凭证红冲
     * @param dbpool DbPool
     * @param accMainVoucherHisSchema AccMainVoucherHisSchema
     * @throws Exception
     * @throws UserException
     * @return BLAccVoucher
     */
    public BLAccVoucher createHongChongCpVoucher(DbPool dbpool, AccMainVoucherHisSchema accMainVoucherHisSchema, String strYearMonth, String strDate) throws Exception, UserException
    {
        // Builds a reversal of one history voucher without saving it. The main record is copied
        // with a blank number, the new month and date, cleared approval and generation fields, and
        // VoucherFlag 1. Every history sub-line is copied with a blank number and the new month
        // and date, some marker substrings are removed, and all four amounts are negated. The
        // caller sets the flag and saves.
        BLAccVoucher blAccVoucher = new BLAccVoucher();
        AccMainVoucherSchema iAccMainVoucherSchema = new AccMainVoucherSchema();
        BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
        BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
        // evaluate copies the history schema into a current-voucher schema, which is then edited
        // and placed back into blAccMainVoucher.
        iAccMainVoucherSchema = blAccMainVoucher.evaluate(accMainVoucherHisSchema);
        iAccMainVoucherSchema.setYearMonth(strYearMonth); //该笔红冲凭证的所在 财务月份.
        // The number is blank. The original's number survives only in the remark written on each
        // line.
        iAccMainVoucherSchema.setVoucherNo("");
        iAccMainVoucherSchema.setVoucherDate(strDate); //该笔红冲凭证申请日期（操作日期）
        iAccMainVoucherSchema.setOperatorBranch(accMainVoucherHisSchema.getCenterCode());
        iAccMainVoucherSchema.setOperatorCode(accMainVoucherHisSchema.getOperatorCode());
        iAccMainVoucherSchema.setApproverBranch("");
        iAccMainVoucherSchema.setApproverCode("");
        iAccMainVoucherSchema.setApproveDate("");
        iAccMainVoucherSchema.setGeneBranch("");
        iAccMainVoucherSchema.setGeneCode("");
        iAccMainVoucherSchema.setGeneDate("");
        iAccMainVoucherSchema.setVoucherFlag("1");
        iAccMainVoucherSchema.setTreatyNo(accMainVoucherHisSchema.getTreatyNo());
        blAccMainVoucher.setArr(iAccMainVoucherSchema);
        blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);

        BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
        AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
        //查询被红冲总帐单的所有分帐
        String strSQL = " CenterCode = '" + accMainVoucherHisSchema.getCenterCode() + "' "
                + " And YearMonth = '" + accMainVoucherHisSchema.getYearMonth() + "' "
                + " And VoucherNo = '" + accMainVoucherHisSchema.getVoucherNo() + "'";
        // Sub-lines are read from history by the center, year-month and voucher number of the
        // original.
        blAccSubVoucher.queryHis(strSQL, 0);
        // Every reversed line carries this remark naming the original month and voucher number.
        String strRemark = "红冲" + accMainVoucherHisSchema.getYearMonth() + "的再保超赔帐凭证" + accMainVoucherHisSchema.getVoucherNo();
        for (int i = 0; i < blAccSubVoucher.getSize(); i++)
        {
            accSubVoucherSchema = blAccSubVoucher.getArr(i);
            accSubVoucherSchema.setVoucherNo("");
            accSubVoucherSchema.setYearMonth(strYearMonth);  //该笔红冲凭证的所在 财务月份.
            accSubVoucherSchema.setVoucherDate(strDate); //该笔红冲凭证申请日期（操作日期）

            // Removes the XZ marker from F05, so F05 must not be null.
            String strF05 = accSubVoucherSchema.getF05();
            accSubVoucherSchema.setF05(strF05.replace("XZ", ""));
            String strF12 = accSubVoucherSchema.getF12();
            // F12 loses ZC only when it contains it; otherwise it is kept as it is.
            if (strF12 != null && !"".equals(strF12) && strF12.indexOf("ZC") > -1)
            {
                accSubVoucherSchema.setF12(strF12.replace("ZC", ""));
            }
            else
            {
                String itemCode = accSubVoucherSchema.getItemCode();
                if (itemCode != null && "6".equals(itemCode.substring(0, 1)))
                {
                }
            }
            // F22 loses both FB and WL, and further down DirectionOther loses WL.
            String strF22 = accSubVoucherSchema.getF22();
            strF22 = strF22.replace("FB", "");
            strF22 = strF22.replace("WL", "");
            accSubVoucherSchema.setF22(strF22);
            String strF21 = accSubVoucherSchema.getF21();
            strF21 = strF21.replace("FR", "");
            // When F21 is empty after FR is removed, RA9999 is written instead of an empty string.
            if ("".equals(strF21))
            {
                strF21 = "RA9999";
            }
            accSubVoucherSchema.setF21(strF21);
            String directionOther = accSubVoucherSchema.getDirectionOther();
            accSubVoucherSchema.setDirectionOther(directionOther.replace("WL", ""));
            accSubVoucherSchema.setRemark(strRemark);
            //金额取反生成红冲分录
            accSubVoucherSchema.setDebitDest(Double.parseDouble(accSubVoucherSchema.getDebitDest()) * (-1.0) + "");
            // Each amount is parsed, multiplied by −1 and written back as text, so 150.5 becomes
            // -150.5 and the reversal cancels the original line.
            accSubVoucherSchema.setDebitSource(Double.parseDouble(accSubVoucherSchema.getDebitSource()) * (-1.0) + "");
            accSubVoucherSchema.setCreditDest(Double.parseDouble(accSubVoucherSchema.getCreditDest()) * (-1.0) + "");
            accSubVoucherSchema.setCreditSource(Double.parseDouble(accSubVoucherSchema.getCreditSource()) * (-1.0) + "");
            blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);
        }
        // The copied lines are renumbered 1, 2, 3 in query order before createRawArticle runs on
        // each.
        for (int i = 0; i < blAccVoucher.getBLAccSubVoucher().getSize(); i++)
        {
            blAccVoucher.getBLAccSubVoucher().getArr(i).setSuffixNo("" + (i + 1));
            blAccVoucher.getBLAccSubVoucher().createRawArticle(blAccVoucher.getBLAccSubVoucher().getArr(i), "");
        }
        // voucherComp and genVoucherArticle run only after all lines exist, so the articles are
        // produced from the negated lines.
        blAccVoucher.getBLAccSubVoucher().voucherComp("101");
        blAccVoucher.setBLAccVoucherArticle(blAccVoucher.getBLAccSubVoucher().genVoucherArticle());
        return blAccVoucher;
    }


    /**
     * 检查超赔新的虚拟合同的收付款是否已经生成凭证送财务
     * @param dbManager DBManager
     * @param cpTreatyNO String
     * @param accType String
     * @throws Exception
     * @return void
     */
    public void checkNewCpAcc(DBManager dbManager, String cpTreatyNO, String accType) throws Exception, UserException
    {
        // Fails with a UserException when the treaty has no fee item for period accType (Acctype
        // 13, OptType 1) whose flag is still null. doCreateCpVoucher writes the voucher number
        // into that flag, so items vouchered there no longer count.
        String strYearMonth = null;
        //按照accType取预估或者实际的数据
        String strWhere = " exists (select 1 from prpjreinsfee " +
                " where prpjreinsfee.accno = prpjreinsfeeitem.accno" +
                " and prpjreinsfee.PayNo = prpjreinsfeeitem.PayNo" +
                " and prpjreinsfee.treatyno = '" + escapeSql(cpTreatyNO) + "'" +
                " and prpjreinsfee.accperiod = '" + escapeSql(accType) + "'" +
                " and prpjreinsfee.Acctype = '13'" +
                " and prpjreinsfee.opttype = '1'" +
                " and prpjreinsfeeitem.flag is null)";
        DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        int count = dbPrpJreinsFeeItem.getCount(strWhere);
        if (count == 0)
        {
            throw new UserException(-98, -9999, getClass().getName() + ".checkNewCpAcc()", cpTreatyNO + "超赔没有需要挂账的数据");
        }
    }


    /**
     * 检验分入的挂账Map
     * @param dbpool DbPool
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iUserCode String
     * @param cpTreatyNo String
     * @param accperiod String
     * @param accFlag String
     * @param strDate String
     * @param iYearMonth String
     * @throws Exception
     * @throws UserException
     * @return HashMap
     */

    public HashMap getCenterRatePaid(DbPool dbpool, DBManager dbManager, String iAccBookType, String iAccBookCode, String iUserCode, String cpTreatyNo, String accperiod, String accFlag, String strDate,
                                     String iYearMonth)
            throws Exception, UserException
    {
        // Loads the treaty's fee items for period C and fails with a UserException when there are
        // none. It then reads the center companies and the treaty dates. The result is keyed
        // risk-businessType1 and holds a company only when its ratio is non-zero.
        DecimalFormat idecimalFormat = new DecimalFormat("0.00");
        DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        Vector reinsFeeItemVec = new Vector();

        reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem.queryCPInReinsFeeCollections(cpTreatyNo, "C", accFlag));

        HashMap map = new HashMap();
        if (reinsFeeItemVec.size() == 0)
        {
            throw new UserException(-98, -9999, getClass().getName() + ".createCPVoucherInfo()", "不存在需要挂帐的超赔数据！");
        }

        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();//用于从表prpdcompany中取出全部下级机构
        DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
        // Reads the active center companies below the root (comlevel not 1), ordered by company
        // code.
        Vector centerCompany = dbPrpDcompany.findByConditions("Select * From PrpDcompany Where centerFlag = '1' and ValidStatus='1' and comlevel!='1' order by comcode");

        int centerCodeSize = centerCompany.size();
        double sumItemValue = 0;//机构分摊的总金额
        double sumTepItemValue = 0;//机构分摊的补差时的计算金额
        double itemValue = 0;//机构分摊的总金额
        String riskCode = "";//险种
        String businessType1 = "";//业务类别
        double ratio = 0;
        String[] comCodeEs = null;
        String comCodeIn = "";
        String centerCode = "";
        BLFhXTreatyAction blFhXTreatyAction = new BLFhXTreatyAction();
        ArrayList arrayList = (ArrayList) blFhXTreatyAction.findByConditions(dbManager, " treatycode='" + escapeSql(cpTreatyNo) + "' ");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // get(0) needs at least one FhXTreaty row for the treaty code; an empty result throws
        // IndexOutOfBoundsException.
        String startDate = formatter.format(((FhXTreatyDto) arrayList.get(0)).getStartDate()); //超赔合同的起保日期
        String endDate = formatter.format(((FhXTreatyDto) arrayList.get(0)).getEndDate());  //超赔合同的终保日期
        String gzDate = strDate;
        String realEndDate = "";

        // realEndDate is the earlier of strDate and the treaty end date. A strDate on or after the
        // end gives the end date.
        if (formatter.parse(strDate).compareTo(formatter.parse(endDate)) >= 0)
        { //超过了该合同的时间段
            realEndDate = endDate;
        }
        else
        {
            realEndDate = strDate;
        }

        Map centerMap = new HashMap();
        //循环处理
        for (int i = 0; i < reinsFeeItemVec.size(); i++)
        {

            PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto) reinsFeeItemVec.get(i);
            sumItemValue = reinsFeeItemDto.getItemValue();
            riskCode = reinsFeeItemDto.getRiskCode();
            businessType1 = reinsFeeItemDto.getBusinessType1();
            centerMap = new HashMap();
            for (int j = 0; j < centerCodeSize; j++)
            {
                PrpDcompanySchema prpDcompanySchema = (PrpDcompanySchema) centerCompany.get(j);
                centerCode = prpDcompanySchema.getComCode();
                comCodeEs = blPrpDcompany.getNoCenterLowerComCode(centerCode);
                if (comCodeEs != null)
                {
                    comCodeIn = blPrpDcompany.getRecursionComCode(comCodeEs);
                }
                else
                {
                    comCodeIn = "''";
                }
                // The IN list always ends with the center itself. With no lower non-center
                // companies, center C gives '','C'.
                comCodeIn = comCodeIn + ",'" + centerCode + "'";

                if ("P".equals(accperiod) || "C".equals(accperiod))
                {

                }
                if (ratio != 0)
                {
                    centerMap.put(centerCode, ratio);
                }
            }
            if (centerMap.size() > 0)
            {
                map.put(riskCode + "-" + businessType1, centerMap);
            }
        }

        return map;
    }

    /**
     * 检验分入的挂账Map
     * @param dbpool DbPool
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iUserCode String
     * @param cpTreatyNo String
     * @param accperiod String
     * @param accFlag String
     * @throws Exception
     * @throws UserException
     * @return HashMap
     */

    public HashMap getCenterRateFromReins(DbPool dbpool, DBManager dbManager, String iAccBookType, String iAccBookCode,
                                          String iUserCode, String cpTreatyNo, String accperiod,
                                          String accFlag)
            throws Exception, UserException
    {
        // Builds the share-ratio map. The outer key is riskCode-businessType1-policyType, and each
        // inner map links a company code to ShareRate/100 from FhXComRatio for the treaty; rates
        // 40 and 60 for one combination give A=0.4 and B=0.6. The fee-item query only acts as a
        // check: with no items for the treaty, period and flag, it throws a UserException.
        DecimalFormat idecimalFormat = new DecimalFormat("0.00");
        DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        Vector reinsFeeItemVec = new Vector();

        reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem.queryCPInReinsFeeCollections(cpTreatyNo, accperiod, accFlag));

        HashMap map = new HashMap();
        if (reinsFeeItemVec.size() == 0)
        {
            throw new UserException(-98, -9999, getClass().getName() + ".createCPVoucherInfo()", "不存在需要挂帐的超赔数据！");
        }

        DBFhXComRatio dbFhXComRatio = new DBFhXComRatio(dbManager);
        // Makes one pass per distinct riskCode, businessType1 and policytype found among the
        // treaty's ratio rows.
        ArrayList fhXComRatioDtoList = (ArrayList) dbFhXComRatio.getDistinct(" treatyno='" + escapeSql(cpTreatyNo) + "'", "riskCode,businessType1,policytype");
        int fhXComRatioDtoSize = fhXComRatioDtoList.size();
        FhXComRatioDto fhXComRatioTempDto = null;
        double ratio = 0;
        String centerCode = "";
        FhXComRatioDto fhXComRatioDto = null;
        String riskCode = "";
        String businessType1 = "";
        String policyType = "";
        for (int i = 0; i < fhXComRatioDtoSize; i++)
        {
            fhXComRatioTempDto = (FhXComRatioDto) fhXComRatioDtoList.get(i);
            Map centerMap = new HashMap();

            riskCode = fhXComRatioTempDto.getRiskCode();
            businessType1 = fhXComRatioTempDto.getBusinessType1();
            policyType = fhXComRatioTempDto.getPolicyType();

            ArrayList fhXComRatioList = (ArrayList) dbFhXComRatio.findByConditions(" treatyno='" + escapeSql(cpTreatyNo) + "' and riskcode='" + escapeSql(riskCode) + "' and businessType1='" + escapeSql(businessType1) + "'  and policyType = '" + escapeSql(policyType) + "' ");
            for (int j = 0; j < fhXComRatioList.size(); j++)
            {
                fhXComRatioDto = (FhXComRatioDto) fhXComRatioList.get(j);
                if (fhXComRatioDto != null)
                {
                    // A company listed twice under one combination keeps the last rate read, since
                    // put replaces the earlier value.
                    centerMap.put(fhXComRatioDto.getComCode(), fhXComRatioDto.getShareRate() / 100.0);

                }

            }
            // Combinations that have no ratio rows are left out of the map entirely.
            if (centerMap.size() > 0)
            {//每个风险类型下的机构费率
                map.put(riskCode + "-" + businessType1 + "-" + policyType, centerMap);
            }
        }

        return map;
    }


    /**
     * A、ACP、URACP 原保数据再保的分入（分摊到机构）
     * @param dbpool DbPool
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iUserCode String
     * @param cpTreatyNo String
     * @param accperiod String
     * @param accFlag String
     * @param strDate String
     * @param iYearMonth String
     * @param map HashMap
     * @throws Exception
     */
    public void ftSJ(DbPool dbpool, DBManager dbManager, String iAccBookType, String iAccBookCode,
                     String iUserCode, String cpTreatyNo, String accperiod,
                     String accFlag, String strDate, String iYearMonth,
                     HashMap map) throws Exception
    {
        // Splits each matching fee item of the treaty across the companies in map and writes one
        // CP item row per company. It then copies each matching fee header once for every company
        // row returned for its account. accFlag 4 writes through insertCP, and any other flag
        // through insertCPAllMonth. The last company of each item takes the remainder, so the
        // written parts add up exactly to the item's value.
        try
        {
            DecimalFormat idecimalFormat = new DecimalFormat("0.00");
            DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
            Vector reinsFeeItemVec = new Vector();

            // Items belong to fee headers of the treaty and period with OptType 1 and Acctype 13
            // whose account has an fzacc row of acctype 13 with accFlag as the tenth flag
            // character.
            String conditions = " 1 = 1 " +
                    " and PrpJreinsFeeItem.Accno in " +
                    "(select PrpJreinsFee.Accno" +
                    "    from PrpJreinsFee   where 1 = 1" +
                    "    AND PrpJreinsFee.OptType = '1'" +
                    "    And PrpJreinsFee.Acctype = '13'" +
                    "    and PrpJreinsFee.Treatyno = '" + escapeSql(cpTreatyNo) + "'  " +
                    "   and PrpJreinsFee.Accperiod = '" + escapeSql(accperiod) + "'" +
                    "   and prpjreinsfee.accno in" +
                    "   (select c.accno from fzacc c where c.Accno = PrpJreinsFee.Accno" +
                    "   and c.acctype='13' and substr(flag,10,1)='" + escapeSql(accFlag) + "')        )";
            //分季度状态下与分摊到分公司的时候筛选条件不同
            if ("C".equals(accperiod) || ("P".equals(accperiod) && "1".equals(accFlag)) || ("P".equals(accperiod) && "4".equals(accFlag)))
            {
                // For period C, or P with accFlag 1 or 4, accounts that already have a vouchered
                // PrpJCPreinsFee row in this period are skipped. Re-running therefore does not
                // split them a second time. Other combinations get no such filter.
                conditions += " and PrpJreinsFeeItem.accno not in (select e.accno        " +
                        " from prpjcpreinsfee e                           " +
                        " where e.accperiod = '" + escapeSql(accperiod) + "'             " +
                        " and e.voucherno is not null )                   ";
            }
            reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem.findByConditions(conditions));

            String riskcode = "";
            String businessType1 = "";
            String policyType = "";
            for (int i = 0; i < reinsFeeItemVec.size(); i++)
            {
                PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto) reinsFeeItemVec.get(i);
                reinsFeeItemDto.setFlag(iYearMonth); //用Flag来临时充当 iYearMonth 的字段值
                riskcode = reinsFeeItemDto.getRiskCode();
                businessType1 = reinsFeeItemDto.getBusinessType1();
                policyType = reinsFeeItemDto.getPolicyType();


                double sumItemValue = reinsFeeItemDto.getItemValue();
                // Precondition: map must hold this item's risk-businessType1-policyType key, since
                // the size of the returned map is read at once.
                Map centerMap = (Map) map.get(riskcode + "-" + businessType1 + "-" + policyType);

                int count = 0;
                int centerSise = centerMap.size();
                Double sumTepItemValue = 0.0;//机构分摊的总金额(用于最后的差错)
                Double itemValue = 0.0;//机构分摊的总金额
                String lastCenterCode = "";
                // Iteration follows HashMap order, so which company takes the remainder depends on
                // that order, not on the ratios.
                for (Iterator it = centerMap.entrySet().iterator(); it.hasNext(); )
                {
                    //循环每个机构

                    count++;
                    Map.Entry entry = (Map.Entry) it.next();
                    String centerCode = (String) entry.getKey();
                    if (count != centerSise)
                    { //最后一个机构再做处理

                        Double premiumRatio = (Double) entry.getValue();
                        // Example: an item of 100.00 with ratios 0.333, 0.333 and 0.334 writes
                        // 33.30 and 33.30 here, and the last company gets 100.00 − 66.60 = 33.40.
                        itemValue = Str.round(Double.parseDouble(
                                idecimalFormat.format(sumItemValue * premiumRatio.doubleValue())), 2);
                        // The same DTO is reused for every company. Each insert writes its current
                        // ItemValue and ItemName, which are then overwritten for the next company.
                        reinsFeeItemDto.setItemValue(itemValue);
                        sumTepItemValue = sumTepItemValue + itemValue;

                        reinsFeeItemDto.setItemName(centerCode);

                        if ("P".equals(accperiod))
                        {//预估的情况
                            reinsFeeItemDto.setFtType("P");
                        }
                        if ("4".equals(accFlag))
                        { //季度
                            dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                        }
                        else
                        {
                            dbPrpJreinsFeeItem.insertCPAllMonth(reinsFeeItemDto);
                        }
                    }
                    else
                    { //按差额补上（1分钱的差额）

                        // The last entry writes nothing inside the loop. Only its code is kept for
                        // the remainder row below.
                        lastCenterCode = centerCode;
                    }
                }
                if (count == centerSise)
                { //多机构---分摊成功

                    // The remainder is the item total minus the rounded parts already written,
                    // rounded to two places, so all rounding drift lands on this company.
                    itemValue = Str.round(sumItemValue - sumTepItemValue, 2);
                    reinsFeeItemDto.setItemValue(itemValue);
                    reinsFeeItemDto.setItemName(lastCenterCode);

                    if ("P".equals(accperiod))
                    {//预估的情况
                        reinsFeeItemDto.setFtType("P");
                    }
                    if ("4".equals(accFlag))
                    { //季度
                        dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                    }
                    else
                    {
                        dbPrpJreinsFeeItem.insertCPAllMonth(reinsFeeItemDto);
                    }
                }
            }
            //把分入的机构存在PrpJCPreinsFee中
            DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
            // The header query repeats the item filters, so headers and items refer to the same
            // accounts.
            String strSQL = " 1 = 1 " +
                    "   AND PrpJreinsFee.OptType = '1'" +
                    "    And PrpJreinsFee.Acctype = '13'" +
                    "    and PrpJreinsFee.Treatyno = '" + escapeSql(cpTreatyNo) + "'  " + "   and PrpJreinsFee.Accperiod = '" + escapeSql(accperiod) + "'" +
                    "   and prpjreinsfee.accno in" +
                    "   (select c.accno from fzacc c where c.Accno = PrpJreinsFee.Accno" +
                    "   and c.acctype='13' and substr(flag,10,1)='" + escapeSql(accFlag) + "')        ";

            //季度状态下与分摊到分公司的时候筛选条件不同
            if ("C".equals(accperiod) || ("P".equals(accperiod) && "1".equals(accFlag)) || ("P".equals(accperiod) && "4".equals(accFlag)))
            {
                // Applies the same exclusion as for the items, so headers and items skip the same
                // vouchered accounts.
                strSQL += " and PrpJreinsFee.accno not in (select e.accno   " +
                        " from prpjcpreinsfee e                           " +
                        " where e.accperiod = '" + escapeSql(accperiod) + "'             " +
                        " and e.voucherno is not null)                    ";
            }

            reinsFeeItemVec = new Vector(dbPrpJreinsFee.findByConditions(strSQL));
            for (int i = 0; i < reinsFeeItemVec.size(); i++)
            {
                PrpJreinsFeeDto reinsFeeDto = (PrpJreinsFeeDto) reinsFeeItemVec.get(i);
                reinsFeeDto.setFlag(iYearMonth); //用Flag来临时充当 iYearMonth 的字段值
                String strAccNo = reinsFeeDto.getAccNo();

                Vector feeDtoVec = null;
                // accFlag 4 reads per-company rows through findCPInReinsFee and writes with
                // insertCP. Other flags use the all-month pair, findCPInAllMonthReinsFee and
                // insertCPAllMonth.
                if ("4".equals(accFlag))
                {//预估时,挂帐的时候根据预估的数据插入分入分公司的数据
                    feeDtoVec = new Vector(dbPrpJreinsFee.findCPInReinsFee(strAccNo));
                }
                else
                { //年 处理方法
                    feeDtoVec = new Vector(dbPrpJreinsFee.findCPInAllMonthReinsFee(strAccNo));
                }
                for (int j = 0; j < feeDtoVec.size(); j++)
                {
                    PrpJreinsFeeDto reinsFeeDtoTemp = (PrpJreinsFeeDto) feeDtoVec.get(j);
                    // The header DTO is reused. Each returned row supplies ComCode and PlanFee,
                    // RealPayRefFee is reset to 0, and one copy is inserted per row.
                    reinsFeeDto.setComCode(reinsFeeDtoTemp.getComCode());  //覆盖Comcode
                    reinsFeeDto.setPlanFee(reinsFeeDtoTemp.getPlanFee());
                    reinsFeeDto.setRealPayRefFee(0);

                    if ("4".equals(accFlag))
                    { //季度
                        dbPrpJreinsFee.insertCP(reinsFeeDto);
                    }
                    else
                    {
                        dbPrpJreinsFee.insertCPAllMonth(reinsFeeDto);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Rethrown as it is. Rows already inserted are left to the caller's rollback.
            throw e;
        }
    }

    /**
     * 月份到分公司的分摊
     * @param dbpool DbPool
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iUserCode String
     * @param cpTreatyNo String
     * @param accperiod String
     * @param accFlag String
     * @param strDate String
     * @param iYearMonth String
     * @throws Exception
     */
    public void ftSJCpToMonth(DbPool dbpool, DBManager dbManager, String iAccBookType, String iAccBookCode, String iUserCode,
                              String cpTreatyNo, String accperiod, String accFlag, String strDate, String iYearMonth) throws Exception
    {
        try
        {
            // Moves the treaty's all-month rows into the CP tables for month iYearMonth without
            // any further split. Each all-month item with a non-zero rounded value is written with
            // insertCP. Each all-month fee header gets its amount for the month from
            // findCPInReinsFee and is written only when that amount is non-zero.
            DecimalFormat idecimalFormat = new DecimalFormat("0.00");
            DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
            Vector reinsFeeItemVec = new Vector();

            // Uses the same treaty, period, Acctype, OptType and fzacc-flag filter as ftSJ,
            // applied here to PrpJcpreinsFeeItemall.
            String conditions = " 1 = 1 " +
                    " and PrpJcpreinsFeeItemall.Accno in " +
                    "(select PrpJreinsFee.Accno" +
                    "    from PrpJreinsFee   where 1 = 1" +
                    "    AND PrpJreinsFee.OptType = '1'" +
                    "    And PrpJreinsFee.Acctype = '13'" +
                    "    and PrpJreinsFee.Treatyno = '" + escapeSql(cpTreatyNo) + "'  " +
                    "   and PrpJreinsFee.Accperiod = '" + escapeSql(accperiod) + "'" +
                    "   and prpjreinsfee.accno in" +
                    "   (select c.accno from fzacc c where c.Accno = PrpJreinsFee.Accno" +
                    "   and c.acctype='13' and substr(flag,10,1)='" + escapeSql(accFlag) + "')        )";

            //分季度状态下与分摊到分公司的时候筛选条件不同
            if ("P".equals(accperiod) && "1".equals(accFlag))
            {
                // Only for P with accFlag 1, accounts already vouchered in PrpJCPreinsFee for this
                // period and this year-month are skipped. Other months of the same account are
                // still copied.
                conditions += " and PrpJcpreinsFeeItemall.accno not in (select e.accno        " +
                        " from prpjcpreinsfee e                           " +
                        " where e.accperiod = '" + escapeSql(accperiod) + "'             " +
                        " and e.yearmonth = '" + escapeSql(iYearMonth) + "'             " +
                        " and e.voucherno is not null )                   ";
            }
            reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem.findByConditionsCpAllMonth(conditions));

            double year = Double.parseDouble(iYearMonth.substring(0, 4));
            String tempDate = iYearMonth.substring(4, 6);
            if (tempDate.equals("01") || tempDate.equals("03") || tempDate.equals("05") ||
                    tempDate.equals("07") || tempDate.equals("08") ||
                    tempDate.equals("10") || tempDate.equals("12"))
            {
                tempDate = "31";
            }
            else if (tempDate.equals("04") || tempDate.equals("06") || tempDate.equals("09") || tempDate.equals("11"))
            {
                tempDate = "30";
            }
            else if (tempDate.equals("02"))
            {
                if (year % 100 == 0)
                {
                    if (year % 400 == 0)
                    {
                        tempDate = "29";
                    }
                }
                else
                {
                    if (year % 4 == 0)
                    {
                        tempDate = "29";
                    }
                    else
                    {
                        tempDate = "28";
                    }
                }
            }
            String currEndDate = iYearMonth.substring(0, 4) + "-" + iYearMonth.substring(4, 6) + "-" + tempDate;

            DBFhXTreaty dbFhXTreaty = new DBFhXTreaty(dbManager);
            FhXTreatyDto fhXTreatyDto = dbFhXTreaty.findByPrimaryKey(cpTreatyNo);
            String strStartDate = fhXTreatyDto.getStartDate().toString(13);
            String strEndDate = fhXTreatyDto.getEndDate().toString(13);
            //计算当前跨越的年份
            int currTreatyStartYear = Integer.parseInt(strStartDate.substring(0, 4));
            int currTreatyEndYear = Integer.parseInt(strEndDate.substring(0, 4));
            int lastTreatyStartYear = currTreatyStartYear - 1;
            int lastTreatyEndYear = currTreatyEndYear - 1;
            String strPreStartDate = lastTreatyStartYear + strStartDate.substring(4);
            String strPreEndDate = lastTreatyEndYear + strEndDate.substring(4);

            String riskcode = "";
            String businessType1 = "";
            String policyType = "";
            String centercode = "";
            String[] comCodeEs = null;
            String comCodeIn = "";
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            for (int i = 0; i < reinsFeeItemVec.size(); i++)
            {
                PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto) reinsFeeItemVec.get(i);
                reinsFeeItemDto.setFlag(iYearMonth); //用Flag来临时充当 iYearMonth 的字段值
                double sumItemValue = reinsFeeItemDto.getItemValue();

                int count = 0;
                Double sumTepItemValue = 0.0;//机构分摊的总金额(用于最后的差错)
                Double itemValue = 0.0;//机构分摊的总金额
                String lastCenterCode = "";
                sumTepItemValue = 0.0;
                // The value is rounded to two places first, so 0.004 becomes 0.00 and the item is
                // skipped.
                itemValue = Str.round(Double.parseDouble(idecimalFormat.format(sumItemValue)), 2);
                if (itemValue == 0)
                {
                    continue;
                }
                reinsFeeItemDto.setItemValue(itemValue);
                if ("P".equals(accperiod))
                {//预估的情况
                    reinsFeeItemDto.setFtType("P");
                }
                // Each item is written once, with no ratio split, and is marked FtType P when the
                // period is P.
                dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
            }
            //把分入的机构存在PrpJCPreinsFee中
            DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
            String strSQL = " 1 = 1 " +
                    "   AND PrpJcpreinsFeeAll.OptType = '1'" +
                    "    And PrpJcpreinsFeeAll.Acctype = '13'" +
                    "    and PrpJcpreinsFeeAll.Treatyno = '" + escapeSql(cpTreatyNo) + "'  " +
                    "   and PrpJcpreinsFeeAll.Accperiod = '" + escapeSql(accperiod) + "'" +
                    "   and prpjcpreinsfeeAll.accno in" +
                    "   (select c.accno from fzacc c where c.Accno = PrpJcpreinsFeeAll.Accno" +
                    "   and c.acctype='13' and substr(flag,10,1)='" + escapeSql(accFlag) + "')        ";

            //季度状态下与分摊到分公司的时候筛选条件不同
            if ("P".equals(accperiod) && "1".equals(accFlag))
            {
                strSQL += " and PrpJcpreinsFeeAll.accno not in (select e.accno        " +
                        " from prpjcpreinsfee e                           " +
                        " where e.accperiod = '" + escapeSql(accperiod) + "'             " +
                        " and e.yearmonth = '" + escapeSql(iYearMonth) + "'             " +
                        " and e.voucherno is not null )                   ";
            }

            reinsFeeItemVec = new Vector(dbPrpJreinsFee.findCPAllMonthByConditions(strSQL));
            double itemValue = 0;
            for (int i = 0; i < reinsFeeItemVec.size(); i++)
            {
                PrpJreinsFeeDto reinsFeeDto = (PrpJreinsFeeDto) reinsFeeItemVec.get(i);
                reinsFeeDto.setFlag(iYearMonth); //用Flag来临时充当 iYearMonth 的字段值
                String strAccNo = reinsFeeDto.getAccNo();
                // Looks up the amount for this account, company and year-month. An amount of 0.003
                // rounds to 0, and the header is not written.
                itemValue = dbPrpJreinsFee.findCPInReinsFee(strAccNo, reinsFeeDto.getComCode(), iYearMonth);
                if (Str.round(itemValue, 2) != 0)
                {
                    reinsFeeDto.setPlanFee(itemValue);
                    reinsFeeDto.setRealPayRefFee(0);
                    // HongChongFlag 1 is set on the headers written by this month copy.
                    reinsFeeDto.setHongChongFlag("1");
                    dbPrpJreinsFee.insertCP(reinsFeeDto);
                }
            }

        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Splits each matching fee item in two. Half, rounded to cents, is spread over premiumMap's
     * companies with FtType P; the rest is spread over paidMap's companies with FtType C. On each
     * side the last company takes the remainder. Headers are then copied into the CP fee table
     * once per row that findCPReinsFee returns.
     */
    public void ftSJPaidByPremiumAndPaid(DbPool dbpool, DBManager dbManager, String iAccBookType, String iAccBookCode, String iUserCode, String cpTreatyNo, String accperiod,
                                         String accFlag, String strDate, String iYearMonth, HashMap premiumMap, HashMap paidMap) throws Exception
    {
        try
        {
            DecimalFormat idecimalFormat = new DecimalFormat("0.00");
            DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
            Vector reinsFeeItemVec = new Vector();

            String conditions = " 1 = 1 " +
                    " and PrpJreinsFeeItem.Accno in " +
                    "(select PrpJreinsFee.Accno" +
                    "    from PrpJreinsFee   where 1 = 1" +
                    "    AND PrpJreinsFee.OptType = '1'" +
                    "    And PrpJreinsFee.Acctype = '13'" +
                    "    and PrpJreinsFee.Treatyno = '" + escapeSql(cpTreatyNo) + "'  " +
                    "   and PrpJreinsFee.Accperiod = '" + escapeSql(accperiod) + "'" +
                    "   and prpjreinsfee.accno in" +
                    "   (select c.accno from fzacc c where c.Accno = PrpJreinsFee.Accno" +
                    "   and c.acctype='13' and substr(flag,10,1)='" + escapeSql(accFlag) + "')        )";

            // Always excludes accounts already vouchered in PrpJCPreinsFee for this period,
            // whatever the flag.
            conditions += " and PrpJreinsFeeItem.accno not in (select e.accno        " +
                    " from prpjcpreinsfee e                           " +
                    " where e.accperiod = '" + escapeSql(accperiod) + "'                         " +
                    " and e.voucherno is not null )                   ";

            reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem.findByConditions(conditions));

            String riskcode = "";
            String businessType1 = "";
            for (int i = 0; i < reinsFeeItemVec.size(); i++)
            {
                PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto) reinsFeeItemVec.get(i);
                reinsFeeItemDto.setFlag(iYearMonth); //用Flag来临时充当 iYearMonth 的字段值
                riskcode = reinsFeeItemDto.getRiskCode();
                businessType1 = reinsFeeItemDto.getBusinessType1();

                double sumItemValue = reinsFeeItemDto.getItemValue();
                // The paid part is the total minus the rounded premium half, so the two parts add
                // up to the item. For example, 100.00 gives 50.00 and 50.00, and whatever halving
                // rounds away lands on the paid side.
                double premiumItemValue = Str.round((sumItemValue * 0.5), 2);
                Map centerPremiumMap = (Map) premiumMap.get(riskcode + "-" + businessType1);
                int count = 0;
                int centerPremiumSise = centerPremiumMap.size();
                Double sumTepItemValue = 0.0;//机构分摊的总金额(用于最后的差错)
                Double itemValue = 0.0;//机构分摊的总金额
                String lastCenterCode = "";
                sumTepItemValue = 0.0;
                itemValue = 0.0;
                for (Iterator itPremium = centerPremiumMap.entrySet().iterator(); itPremium.hasNext(); )
                {
                    count++;
                    Map.Entry entry = (Map.Entry) itPremium.next();
                    String centerCode = (String) entry.getKey();
                    if (count != centerPremiumSise)
                    { //最后一个机构再做处理
                        Double premiumRatio = (Double) entry.getValue();
                        itemValue = Str.round(Double.parseDouble(
                                idecimalFormat.format(premiumItemValue * premiumRatio.doubleValue())), 2);
                        reinsFeeItemDto.setItemValue(itemValue);
                        sumTepItemValue = sumTepItemValue + itemValue;
                        reinsFeeItemDto.setItemName(centerCode);
                        reinsFeeItemDto.setFtType("P");
                        dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                    }
                    else
                    { //按差额补上（1分钱的差额）
                        lastCenterCode = centerCode;
                    }
                }
                if (count == centerPremiumSise)
                { //分摊成功--从机构再保按比例分入到分公司再保中
                    // The premium remainder is the premium half minus the parts written, so the
                    // premium rows sum to that half.
                    itemValue = Str.round((premiumItemValue - sumTepItemValue), 2);
                    reinsFeeItemDto.setItemValue(itemValue);
                    reinsFeeItemDto.setItemName(lastCenterCode);
                    reinsFeeItemDto.setFtType("P");
                    dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                }

                double paidItemValue = Str.round((sumItemValue - premiumItemValue), 2);
                Map centerPaidMap = (Map) paidMap.get(riskcode + "-" + businessType1);
                int centePaidSise = centerPaidMap.size();
                // The counters restart for the paid side, and lastCenterCode is overwritten by the
                // last entry of that loop.
                sumTepItemValue = 0.0;
                count = 0;
                for (Iterator itPaid = centerPaidMap.entrySet().iterator(); itPaid.hasNext(); )
                {
                    count++;
                    Map.Entry entry = (Map.Entry) itPaid.next();
                    String centerCode = (String) entry.getKey();
                    if (count != centePaidSise)
                    { //最后一个机构再做处理
                        Double paidRatio = (Double) entry.getValue();
                        itemValue = Str.round(Double.parseDouble(
                                idecimalFormat.format(paidItemValue * paidRatio.doubleValue())), 2);
                        reinsFeeItemDto.setItemValue(itemValue);
                        sumTepItemValue = sumTepItemValue + itemValue;
                        reinsFeeItemDto.setItemName(centerCode);
                        reinsFeeItemDto.setFtType("C");
                        dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                    }
                    else
                    { //按差额补上（1分钱的差额）
                        lastCenterCode = centerCode;
                    }
                }
                if (count == centePaidSise)
                { //分摊成功--从机构再保按比例分入到分公司再保中
                    itemValue = Str.round((paidItemValue - sumTepItemValue), 2);
                    reinsFeeItemDto.setItemValue(itemValue);
                    reinsFeeItemDto.setItemName(lastCenterCode);
                    reinsFeeItemDto.setFtType("C");
                    dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                }
            }
            //把分入的机构存在PrpJCPreinsFee中
            DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
            String strSQL = " 1 = 1 " +
                    "   AND PrpJreinsFee.OptType = '1'" +
                    "    And PrpJreinsFee.Acctype = '13'" +
                    "    and PrpJreinsFee.Treatyno = '" + escapeSql(cpTreatyNo) + "'  " +
                    "   and PrpJreinsFee.Accperiod = '" + escapeSql(accperiod) + "'" +
                    "   and prpjreinsfee.accno in" +
                    "   (select c.accno from fzacc c where c.Accno = PrpJreinsFee.Accno" +
                    "   and c.acctype='13' and substr(flag,10,1)='" + escapeSql(accFlag) + "')        ";

            strSQL += " and PrpJreinsFee.accno not in (select e.accno   " +
                    " from prpjcpreinsfee e                           " +
                    " where e.accperiod = '" + escapeSql(accperiod) + "'             " +
                    " and e.voucherno is not null)                    ";
            reinsFeeItemVec = new Vector(dbPrpJreinsFee.findByConditions(strSQL));
            for (int i = 0; i < reinsFeeItemVec.size(); i++)
            {
                PrpJreinsFeeDto reinsFeeDto = (PrpJreinsFeeDto) reinsFeeItemVec.get(i);
                reinsFeeDto.setFlag(iYearMonth); //用Flag来临时充当 iYearMonth 的字段值
                String strAccNo = reinsFeeDto.getAccNo();
                // The per-company header rows here come from findCPReinsFee, and each one is
                // written with insertCP.
                Vector feeDtoVec = new Vector(dbPrpJreinsFee.findCPReinsFee(strAccNo));
                for (int j = 0; j < feeDtoVec.size(); j++)
                {
                    PrpJreinsFeeDto reinsFeeDtoTemp = (PrpJreinsFeeDto) feeDtoVec.get(j);
                    reinsFeeDto.setComCode(reinsFeeDtoTemp.getComCode());  //覆盖Comcode
                    reinsFeeDto.setPlanFee(reinsFeeDtoTemp.getPlanFee());
                    reinsFeeDto.setRealPayRefFee(0);

                    dbPrpJreinsFee.insertCP(reinsFeeDto);
                }
            }
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Applies the same ratio split as ftSJ, but every row goes through insertCP with FtType taken
     * from ftType. Vouchered accounts of the period are always excluded. Headers are then copied
     * once per row that findCPInReinsFee returns.
     */
    public void ftSJPaid(DbPool dbpool, DBManager dbManager, String iAccBookType, String iAccBookCode, String iUserCode,
                         String cpTreatyNo, String accperiod, String accFlag, String strDate, String iYearMonth, HashMap map, String ftType) throws Exception
    {
        try
        {
            // Maps ftType 1 to P and 2 to C. Any other value is stored in FtType as given.
            if ("1".equals(ftType))
            {
                ftType = "P";
            }
            else if ("2".equals(ftType))
            {
                ftType = "C";
            }
            DecimalFormat idecimalFormat = new DecimalFormat("0.00");
            DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
            Vector reinsFeeItemVec = new Vector();

            String conditions = " 1 = 1 " +
                    " and PrpJreinsFeeItem.Accno in " +
                    "(select PrpJreinsFee.Accno" +
                    "    from PrpJreinsFee   where 1 = 1" +
                    "    AND PrpJreinsFee.OptType = '1'" +
                    "    And PrpJreinsFee.Acctype = '13'" +
                    "    and PrpJreinsFee.Treatyno = '" + escapeSql(cpTreatyNo) + "'  " +
                    "   and PrpJreinsFee.Accperiod = '" + escapeSql(accperiod) + "'" +
                    "   and prpjreinsfee.accno in" +
                    "   (select c.accno from fzacc c where c.Accno = PrpJreinsFee.Accno" +
                    "   and c.acctype='13' and substr(flag,10,1)='" + escapeSql(accFlag) + "')        )";

            conditions += " and PrpJreinsFeeItem.accno not in (select e.accno        " +
                    " from prpjcpreinsfee e                           " +
                    " where e.accperiod = '" + escapeSql(accperiod) + "'                         " +
                    " and e.voucherno is not null )                   ";
            reinsFeeItemVec = new Vector(dbPrpJreinsFeeItem.findByConditions(conditions));

            String riskcode = "";
            String businessType1 = "";
            String policyType = "";
            for (int i = 0; i < reinsFeeItemVec.size(); i++)
            {
                PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto) reinsFeeItemVec.get(i);
                reinsFeeItemDto.setFlag(iYearMonth); //用Flag来临时充当 iYearMonth 的字段值
                riskcode = reinsFeeItemDto.getRiskCode();
                businessType1 = reinsFeeItemDto.getBusinessType1();
                policyType = reinsFeeItemDto.getPolicyType();
                double sumItemValue = reinsFeeItemDto.getItemValue();
                // Precondition: map must contain this item's risk-businessType1-policyType key.
                Map centerMap = (Map) map.get(riskcode + "-" + businessType1 + "-" + policyType);
                int count = 0;
                int centerSise = centerMap.size();
                Double sumTepItemValue = 0.0;//机构分摊的总金额(用于最后的差错)
                Double itemValue = 0.0;//机构分摊的总金额
                String lastCenterCode = "";
                for (Iterator it = centerMap.entrySet().iterator(); it.hasNext(); )
                {
                    count++;
                    Map.Entry entry = (Map.Entry) it.next();
                    String centerCode = (String) entry.getKey();
                    if (count != centerSise)
                    { //最后一个机构再做处理
                        Double premiumRatio = (Double) entry.getValue();
                        itemValue = Str.round(Double.parseDouble(
                                idecimalFormat.format(sumItemValue * premiumRatio.doubleValue())), 2);
                        reinsFeeItemDto.setItemValue(itemValue);
                        sumTepItemValue = sumTepItemValue + itemValue;
                        reinsFeeItemDto.setItemName(centerCode);
                        reinsFeeItemDto.setFtType(ftType);
                        dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                    }
                    else
                    { //按差额补上（1分钱的差额）
                        lastCenterCode = centerCode;
                    }
                }
                if (count == centerSise)
                {
                    // Remainder row. For example, 10.00 split 0.5, 0.3 and 0.2 writes 5.00 and
                    // 3.00 for the first two entries in iteration order, and 2.00 here.
                    itemValue = Str.round(sumItemValue - sumTepItemValue, 2);
                    reinsFeeItemDto.setItemValue(itemValue);
                    reinsFeeItemDto.setItemName(lastCenterCode);
                    reinsFeeItemDto.setFtType(ftType);
                    dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
                }
            }
            //把分入的机构存在Prpjreinsfee中
            DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(dbManager);
            String strSQL = " 1 = 1 " +
                    "   AND PrpJreinsFee.OptType = '1'" +
                    "    And PrpJreinsFee.Acctype = '13'" +
                    "    and PrpJreinsFee.Treatyno = '" + escapeSql(cpTreatyNo) + "'  " +
                    "   and PrpJreinsFee.Accperiod = '" + escapeSql(accperiod) + "'" +
                    "   and prpjreinsfee.accno in" +
                    "   (select c.accno from fzacc c where c.Accno = PrpJreinsFee.Accno" +
                    "   and c.acctype='13' and substr(flag,10,1)='" + escapeSql(accFlag) + "')        ";

            strSQL += " and PrpJreinsFee.accno not in (select e.accno   " +
                    " from prpjcpreinsfee e                           " +
                    " where e.accperiod = '" + escapeSql(accperiod) + "'             " +
                    " and e.voucherno is not null)                    ";

            // Headers are written with insertCP whatever accFlag is.
            reinsFeeItemVec = new Vector(dbPrpJreinsFee.findByConditions(strSQL));
            for (int i = 0; i < reinsFeeItemVec.size(); i++)
            {
                PrpJreinsFeeDto reinsFeeDto = (PrpJreinsFeeDto) reinsFeeItemVec.get(i);
                reinsFeeDto.setFlag(iYearMonth); //用Flag来临时充当 iYearMonth 的字段值
                String strAccNo = reinsFeeDto.getAccNo();
                Vector feeDtoVec = new Vector(dbPrpJreinsFee.findCPInReinsFee(strAccNo));
                for (int j = 0; j < feeDtoVec.size(); j++)
                {
                    PrpJreinsFeeDto reinsFeeDtoTemp = (PrpJreinsFeeDto) feeDtoVec.get(j);
                    reinsFeeDto.setComCode(reinsFeeDtoTemp.getComCode());  //覆盖Comcode
                    reinsFeeDto.setPlanFee(reinsFeeDtoTemp.getPlanFee());
                    reinsFeeDto.setRealPayRefFee(0);

                    dbPrpJreinsFee.insertCP(reinsFeeDto);
                }
            }
        }
        catch (Exception e)
        {
            throw e;
        }
    }


    /**
     * Counts rows through BLPrpJreinsFeeAction.getCount on a manager opened and closed inside the
     * call.
     */
    @Override
    public int getCount(String conditions) throws Exception
    {
        int rowCount = 0;

        // A blank condition becomes 1=1, so every row is counted.
        if (conditions.trim().length() == 0)
        {
            conditions = "1=1";
        }

        DBManager dbManager = new DBManager();
        BLPrpJreinsFeeAction blPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
        try
        {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            rowCount = blPrpJreinsFeeAction.getCount(dbManager, conditions);
        }
        catch (Exception exception)
        {
            throw exception;
        }
        finally
        {
            // The manager is closed in finally, also when the count throws.
            dbManager.close();
        }

        return rowCount;
    }

    /**
     * Works like getCount but goes through getCPCount. A blank condition again becomes 1=1, and
     * the manager is opened and closed inside the call.
     */
    public int getCPCount(String conditions) throws Exception
    {
        int rowCount = 0;

        if (conditions.trim().length() == 0)
        {
            conditions = "1=1";
        }

        DBManager dbManager = new DBManager();
        BLPrpJreinsFeeAction blPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
        try
        {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            rowCount = blPrpJreinsFeeAction.getCPCount(dbManager, conditions);
        }
        catch (Exception exception)
        {
            throw exception;
        }
        finally
        {
            dbManager.close();
        }

        return rowCount;
    }


}
