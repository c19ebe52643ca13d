package com.sylarix.sff.interf;
import com.sylarix.account.blsvr.BLAccSubVoucher;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.interf.dto.domain.AccSubVoucherDto;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Builds accounting sub-voucher entries for excess-of-loss reinsurance fees into one collection
 * and saves them through saveAccount.
 */
public class AccReinsVoucherCreate {

    /**
     * Shared by both methods; every entry built is added here and saved together.
     */
    private Collection accSubVoucherCol = new Vector();//创建的子凭证集合


    /**
     * Builds one summary entry per level-2 management center with a nonzero net balance, then one
     * entry per unvouchered fee item of the treaty and period. Throws UserException if no fee item
     * matches.
     */
    public void createCPSVoucher(DbPool dbpool, DBManager dbManager,
                                  AccMainVoucherDto iAccMainVoucherDto, String iAccPeriod,
                                  String yearMonth,
                                  String cpTreatyNo, String accFlag) throws UserException, Exception {

        this.setAccMainVoucherDto(iAccMainVoucherDto);
        //转义单引号，防止SQL注入
        iAccPeriod = iAccPeriod == null ? null : iAccPeriod.replace("'", "''");
        yearMonth = yearMonth == null ? null : yearMonth.replace("'", "''");
        cpTreatyNo = cpTreatyNo == null ? null : cpTreatyNo.replace("'", "''");
        accFlag = accFlag == null ? null : accFlag.replace("'", "''");
        double balance02 = 0; //凭证金额
        double lowBalance = 0; //下级机构余额
        // Both summary and detail entries use this fixed accounting year rather than one taken
        // from the voucher date.
        String strAccYear = "2009"; //会计年度
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' And ComLevel = '2' ");
        AppConfig.get("sysconst.ROOTCOMCODE");

        //根据管理中心级别的机构，汇总各机构余额
        for (int i = 0; i < blPrpDcompany.getSize(); i++) {
            // Reset for each center so each summary entry holds only that center's subtree.
            balance02 = 0;
            //查询该机构及其下级机构尚未生成凭证的超赔费用
            String strLowCenterCode = blPrpDcompany.getArr(i).getComCode(); //机构号
            new BLPrpDcompany();
            // Only accounts whose flag has accFlag as its tenth character are summed. The company
            // filter walks the tree from the center down through uppercomcode, and it includes the
            // center itself.
            String strWhere02 = " PrpJCPreinsFee.VoucherNo IS NULL  And PrpJCPreinsFee.OptType = '0'  And PrpJCPreinsFee.Acctype = '13' "
                    + " And PrpJCPreinsFee.Pzyearmonth = '" + yearMonth + "'"
                    + " And PrpJCPreinsFee.Accperiod = '" + iAccPeriod + "' "
                    + " And PrpJCPreinsFee.treatyno  = '" + cpTreatyNo + "' "
                    +" And PrpJCPreinsFee.accno in" +
                      "   (select c.accno from fzacc c where c.Accno = PrpJCPreinsFee.Accno"
                    + " And c.acctype='13' and substr(flag,10,1)='" + accFlag + "')   "
                    + " And PrpJCPreinsFee.ComCode in (select comcode from prpdcompany where validstatus = '1' Start With comcode = '" + strLowCenterCode + "' Connect By Prior comcode = uppercomcode "+")"
            ;

            // The empty vector is replaced by the query result on the next statement.
            Vector reinsFeeItemVec02 = new Vector();
            BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
            reinsFeeItemVec02 = new Vector(
                    blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(dbManager,
                    strWhere02));
            PrpJreinsFeeItemDto reinsFeeItemDto02;
            Iterator feeIterator02 = reinsFeeItemVec02.iterator();

            //计算各余额之和
            while (feeIterator02.hasNext()) {

                reinsFeeItemDto02 = (PrpJreinsFeeItemDto) feeIterator02.next();
                // Item code 01 adds and every other code subtracts. Items 01 = 800 and 02 = 300
                // give a net of 500, and a net of zero posts nothing.
                if ("01".equals(reinsFeeItemDto02.getItemCode())) {
                    balance02 += reinsFeeItemDto02.getItemValue();
                } else {
                    balance02 -= reinsFeeItemDto02.getItemValue();
                }
            }

            //生成凭证
            if (balance02 != 0) {
                AccSubVoucherDto accSubVoucherDto = new AccSubVoucherDto();
                this.getSubVoucherItem(strAccYear, "0", "10", "00", "91",
                                       "1", "0", accSubVoucherDto);
                //生成凭证日期
                accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
                // On summary entries F22 carries the center code, whereas detail entries carry the
                // reinsurance company code from the fee item.
                accSubVoucherDto.setF22(strLowCenterCode);
                accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
                accSubVoucherDto.setRemark("转超赔再保凭证");
                // The summed balance adds item values without any currency conversion and is
                // posted as CNY at rate 1.
                accSubVoucherDto.setCurrency("CNY"); //币种
                accSubVoucherDto.setExchangeRate(1.00); //汇率

                accSubVoucherDto.setAccBookType(iAccMainVoucherDto.
                                                getAccBookType());
                accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.
                                                getAccBookCode());
                accSubVoucherDto.setCenterCode(iAccMainVoucherDto.
                                               getCenterCode());
                accSubVoucherDto.setBranchCode(iAccMainVoucherDto.
                                               getBranchCode());
                accSubVoucherDto.setYearMonth(iAccMainVoucherDto.
                                              getYearMonth());

                // The side is read from the flag on the entry after getSubVoucherItem. A flag
                // other than D or C leaves both sides empty, yet the entry is still added.
                if (accSubVoucherDto.getFlag().equals("D")) { //借方
                    accSubVoucherDto.setDebitDest(balance02);
                    accSubVoucherDto.setDebitSource(balance02);
                } else if (accSubVoucherDto.getFlag().equals("C")) { //贷方
                    accSubVoucherDto.setCreditDest(balance02);
                    accSubVoucherDto.setCreditSource(balance02);
                }
                accSubVoucherCol.add(accSubVoucherDto);
            }
        }

        // Unlike the per-center filter, this one has no company tree or account flag condition.
        // Every matching item of the treaty and period gets its own entry, in its own currency.
        String strWhere12 = " PrpJCPreinsFee.VoucherNo IS NULL  And PrpJCPreinsFee.OptType = '0' "
                + " And PrpJCPreinsFee.Pzyearmonth = '" + yearMonth + "'"
                +
                " And PrpJCPreinsFee.Acctype = '13' "
                +" And PrpJCPreinsFee.treatyno  = '" + cpTreatyNo + "' "
                + " And PrpJCPreinsFee.Accperiod = '" + iAccPeriod + "' "
                ;
        AccSubVoucherDto accSubVoucherDto12 = null;
        Vector reinsFeeItemVec12 = new Vector();
        BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new
                BLPrpJreinsFeeItemAction();
        reinsFeeItemVec12 = new Vector(
                blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(dbManager,
                strWhere12));
        // This check looks only at the detail items, so summary entries built above do not prevent
        // the exception.
        if (reinsFeeItemVec12.size() == 0) {
            throw new UserException(-98, -9999,
                                    this.getClass().getName() +
                                    ".createSVoucher()", "没有可以挂帐的数据，请确认再保是否已经把数据送到收付！");
        }
        PrpJreinsFeeItemDto reinsFeeItemDto12;
        String strOptType;
        String strAccType;
        String strTreatyType;
        String strAccItemCode;
        Iterator feeIterator12 = reinsFeeItemVec12.iterator();
        while (feeIterator12.hasNext()) {
            reinsFeeItemDto12 = (PrpJreinsFeeItemDto) feeIterator12.next();
            strOptType = reinsFeeItemDto12.getOptType();
            strAccType = reinsFeeItemDto12.getAccType();
            strTreatyType = reinsFeeItemDto12.getTreatyType();
            strAccItemCode = reinsFeeItemDto12.getItemCode();

            accSubVoucherDto12 = new AccSubVoucherDto();
            this.getSubVoucherItem(strAccYear, strOptType, strAccType,
                                   strTreatyType, strAccItemCode,
                                   "1", "0", accSubVoucherDto12);
            //生成凭证日期
            accSubVoucherDto12.setVoucherDate(iAccMainVoucherDto.
                    getVoucherDate());
            accSubVoucherDto12.setF01(reinsFeeItemDto12.getClassCode());
            accSubVoucherDto12.setF05(reinsFeeItemDto12.getRiskCode());

            accSubVoucherDto12.setF22(reinsFeeItemDto12.getReinsCode());
            // A null or empty FReinsCode falls back to RA9999.
            if (reinsFeeItemDto12.getFReinsCode() == null ||
                "".equals(reinsFeeItemDto12.getFReinsCode())) {
                accSubVoucherDto12.setF21("RA9999");
            } else {
                accSubVoucherDto12.setF21(reinsFeeItemDto12.getFReinsCode());
            }

            accSubVoucherDto12.setF26(iAccMainVoucherDto.getBranchCode());
            accSubVoucherDto12.setRemark("转再保超赔凭证");
            accSubVoucherDto12.setCurrency(reinsFeeItemDto12.
                                           getCurrency1()); //币种

            double dblExchangeRate = PubTools.getExchangeRate(dbpool,
                    reinsFeeItemDto12.getCurrency1(),
                    "CNY",
                    iAccMainVoucherDto.getVoucherDate() + "");
            // Dest holds the CNY amount and Source holds the original amount. For example, 1000 at
            // a rate of 7.1234 gives 7123.4, which is rounded to two decimals as 7123.40.
            double dbplanFeeCNY = Str.round(dblExchangeRate *
                    reinsFeeItemDto12.getItemValue(), 2);
            accSubVoucherDto12.setExchangeRate(dblExchangeRate);
            accSubVoucherDto12.setAccBookType(iAccMainVoucherDto.
                                              getAccBookType());
            accSubVoucherDto12.setAccBookCode(iAccMainVoucherDto.
                                              getAccBookCode());
            accSubVoucherDto12.setCenterCode(iAccMainVoucherDto.
                                             getCenterCode());
            accSubVoucherDto12.setBranchCode(iAccMainVoucherDto.
                                             getBranchCode());
            accSubVoucherDto12.setYearMonth(iAccMainVoucherDto.
                                            getYearMonth());

            if (accSubVoucherDto12.getFlag().equals("D")) { //借方
                accSubVoucherDto12.setDebitDest(dbplanFeeCNY);
                accSubVoucherDto12.setDebitSource(reinsFeeItemDto12.
                        getItemValue());
            } else if (accSubVoucherDto12.getFlag().equals("C")) { //贷方
                accSubVoucherDto12.setCreditDest(dbplanFeeCNY);
                accSubVoucherDto12.setCreditSource(reinsFeeItemDto12.
                        getItemValue());
            }
            accSubVoucherCol.add(accSubVoucherDto12);

        }

        if (accSubVoucherCol.size() == 0) {
            throw new UserException(-98, -2027,
                                    "AccReinfVoucherCreate.createSVoucher()");
        }

        // Reached only when at least one entry exists. Nothing in these methods clears the
        // collection, so a reused instance carries earlier entries into the next save.
        this.saveAccount(dbpool);

    }


    /**
     * Builds two entries per fee item held by this object, then a reversing entry for each
     * matching history entry, and saves them all.
     */
    public void createCPInSVoucherPre(DbPool dbpool, DBManager dbManager,
                                      AccMainVoucherDto iAccMainVoucherDto,
                                      String iAccPeriod,
                                      String yearMonth,
                                      String cpTreatyNo)
            throws UserException, Exception {
        this.setAccMainVoucherDto(iAccMainVoucherDto);
        //转义单引号，防止SQL注入
        cpTreatyNo = cpTreatyNo == null ? null : cpTreatyNo.replace("'", "''");

        String strAccYear = "";
        String strOptType = "";
        String strAccType = "";
        String strTreatyType = "";
        String strAccItemCode = "";
        String strRemark = "";
        AccSubVoucherDto accSubVoucherDto = null;
        // Fee items come from this object's fee item vector rather than from a query, so the
        // vector must be filled before this call.
        Iterator feeIterator = this.getReinsFeeItemVec().iterator();

        // Each fee item yields two entries: an own-level one built with "0", which also sets F12
        // and F28, and a reinsurance-level one built with "1".
        while (feeIterator.hasNext()) {
            double debitDest = 0;
            double creditDest = 0;
            PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto)
                                                  feeIterator.next();
            // Here the accounting year comes from each item's getUwYear value, not from a fixed
            // year.
            strAccYear = reinsFeeItemDto.getUwYear();
            strOptType = reinsFeeItemDto.getOptType();
            strAccType = reinsFeeItemDto.getAccType();
            strTreatyType = reinsFeeItemDto.getTreatyType();
            strAccItemCode = reinsFeeItemDto.getItemCode();
            strRemark = reinsFeeItemDto.getAccPeriod();
            if (strRemark == null || "".equals(strRemark)) {
                strRemark = reinsFeeItemDto.getPayAccNo();
            }

            //生成记账内容

            accSubVoucherDto = new AccSubVoucherDto();
            //以下是本级凭证分录
            this.getSubVoucherItem(strAccYear, strOptType, strAccType,
                                   strTreatyType, strAccItemCode,
                                   "0", "0", accSubVoucherDto);
            //生成日期
            accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
            accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
            accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
            accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1()); //业务性质

            accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); //再保公司
            accSubVoucherDto.setF21("RA9999");

            accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); //分公司
            accSubVoucherDto.setF28(reinsFeeItemDto.getComCode()); //机构代码

            accSubVoucherDto.setRemark("转超赔本级凭证"); //备注信息
            accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
            double dblExchangeRate = PubTools.getExchangeRate(dbpool,
                    reinsFeeItemDto.getCurrency1(),
                    "CNY",
                    iAccMainVoucherDto.getVoucherDate() + "");
            double dbplanFeeCNY = Str.round(dblExchangeRate *
                                            reinsFeeItemDto.getItemValue(), 2);
            accSubVoucherDto.setExchangeRate(dblExchangeRate);

            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.
                                            getAccBookType());
            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.
                                            getAccBookCode());
            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.
                                           getCenterCode());
            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.
                                           getBranchCode());
            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.
                                          getYearMonth());

            if (accSubVoucherDto.getFlag().equals("D")) { //借方
                accSubVoucherDto.setDebitDest(dbplanFeeCNY);
                accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
                debitDest = dbplanFeeCNY;
            } else if (accSubVoucherDto.getFlag().equals("C")) { //贷方
                accSubVoucherDto.setCreditDest(dbplanFeeCNY);
                accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
                creditDest = dbplanFeeCNY;
            }
            accSubVoucherCol.add(accSubVoucherDto);

            //以下是再保凭证分录
            accSubVoucherDto = new AccSubVoucherDto();

            this.getSubVoucherItem(strAccYear, strOptType, strAccType,
                                   strTreatyType, strAccItemCode,
                                   "1", "0", accSubVoucherDto);
            //生成日期
            accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
            accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
            accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());

            accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); //再保公司
            accSubVoucherDto.setF21("RA9999");

            accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); //分公司

            accSubVoucherDto.setRemark("转再保超赔凭证"); //备注信息
            accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
            // The rate is looked up again with the same currency and voucher date as for the
            // own-level entry above.
            dblExchangeRate = PubTools.getExchangeRate(dbpool,
                                                       reinsFeeItemDto.
                    getCurrency1(),
                    "CNY",
                    iAccMainVoucherDto.getVoucherDate() + "");
            dbplanFeeCNY = Str.round(dblExchangeRate *
                                     reinsFeeItemDto.getItemValue(), 2);
            accSubVoucherDto.setExchangeRate(dblExchangeRate);

            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.
                                            getAccBookType());
            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.
                                            getAccBookCode());
            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.
                                           getCenterCode());
            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.
                                           getBranchCode());
            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.
                                          getYearMonth());

            if (accSubVoucherDto.getFlag().equals("D")) { //借方
                accSubVoucherDto.setDebitDest(dbplanFeeCNY);
                accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
            } else if (accSubVoucherDto.getFlag().equals("C")) { //贷方
                accSubVoucherDto.setCreditDest(dbplanFeeCNY);
                accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
            }

            accSubVoucherCol.add(accSubVoucherDto);

        }

        //以下将为源凭证的借贷反方向
        String strWhere13 =

                "  Itemcode = '1211' " +
                "And Directionidx = '03/02/04/' " +
                " And (Centercode, Voucherno) In " +
                "(Select Re.Centercode, Re.Voucherno From Prpjpayrefmain Re Where Re.Payrefno In " +
                " (Select Payrefno From Prpjreinspayment Fee Where Fee.Treatyno = '" + cpTreatyNo + "'" +
                " And Fee.Acctype = '13' " +
                "And Fee.Treatytype = '73')) ";
        BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
        AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
        AccSubVoucherDto accSubVoucherDtonew = null;
        blAccSubVoucher.queryHis(strWhere13, 0);

        for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
            accSubVoucherSchema = blAccSubVoucher.getArr(i);
            accSubVoucherDtonew = new AccSubVoucherDto();
            accSubVoucherDtonew.setVoucherNo("");
            accSubVoucherDtonew.setAccBookType(iAccMainVoucherDto.getAccBookType());
            accSubVoucherDtonew.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
            accSubVoucherDtonew.setCenterCode(iAccMainVoucherDto.getCenterCode());
            accSubVoucherDtonew.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
            accSubVoucherDtonew.setYearMonth(iAccMainVoucherDto.getYearMonth());
            accSubVoucherDtonew.setItemCode(accSubVoucherSchema.getItemCode());
            accSubVoucherDtonew.setCurrency(accSubVoucherSchema.getCurrency());

            String strF05=accSubVoucherSchema.getF05();
            // String.replace removes every occurrence, not just a prefix. F05, F22, F21 and
            // DirectionOther must each be non-null here, or replace throws.
            accSubVoucherDtonew.setF05(strF05.replace("XZ",""));

            accSubVoucherDtonew.setF01(accSubVoucherSchema.getF01());
            String strF22=accSubVoucherSchema.getF22();
            strF22=strF22.replace("FB","");
            strF22 = strF22.replace("WL", "");
            accSubVoucherDtonew.setF22(strF22);
            String strF21=accSubVoucherSchema.getF21();
            strF21=strF21.replace("FR","");
            // Stripping FR can leave F21 empty. In that case it falls back to RA9999, the same
            // value used when a fee item has no FReinsCode.
            strF21=("".equals(strF21))?"RA9999":strF21;
            accSubVoucherDtonew.setF21(strF21);
            accSubVoucherDtonew.setDirectionIdx(accSubVoucherSchema.
                                                getDirectionIdx());
            String directionOther = accSubVoucherSchema.getDirectionOther();
            accSubVoucherDtonew.setDirectionOther(directionOther.replace("WL",""));
            accSubVoucherDtonew.setRemark("抵消再保超赔结算：应收分保账款－分入应收保费－正式-超赔分保");
            // The history amounts and rate are strings. A value that is not a number throws
            // NumberFormatException and ends the method before saveAccount runs.
            accSubVoucherDtonew.setExchangeRate(Double.parseDouble(
                    accSubVoucherSchema.getExchangeRate()));
            accSubVoucherDtonew.setF26(accSubVoucherSchema.getF26());
            accSubVoucherDtonew.setCheckNo(accSubVoucherSchema.getCheckNo());
            // Debit and credit are swapped so the new entry reverses the history entry; an
            // original debit of 500.00 becomes a credit of 500.00 here.
            accSubVoucherDtonew.setDebitSource(Double.parseDouble(
                    accSubVoucherSchema.getCreditSource()));
            accSubVoucherDtonew.setDebitDest(Double.parseDouble(
                    accSubVoucherSchema.getCreditDest()));
            accSubVoucherDtonew.setCreditSource(Double.parseDouble(
                    accSubVoucherSchema.getDebitSource()));
            accSubVoucherDtonew.setCreditDest(Double.parseDouble(
                    accSubVoucherSchema.getDebitDest()));
            accSubVoucherCol.add(accSubVoucherDtonew);
        }

        // Throws only when neither the fee items nor the history rows added an entry.
        if (accSubVoucherCol.size() == 0) {
            throw new UserException(-98, -2027,
                                    "AccReinfVoucherCreate.createSVoucher()");
        }

        this.saveAccount(dbpool);

    }

}
