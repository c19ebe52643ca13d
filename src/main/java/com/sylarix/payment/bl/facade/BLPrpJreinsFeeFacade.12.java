package com.sylarix.payment.bl.facade;
import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.blsvr.BLAccSubVoucher;
import com.sylarix.account.blsvr.BLAccVoucher;
import com.sylarix.account.dbsvr.DBAccMainVoucherHis;
import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Prpjreinsfee业务逻辑类
 */
public class BLPrpJreinsFeeFacade extends BLPrpJreinsFeeFacadeBase {

    /**
     * 按机构把业务期间内F22为FB开头的余额转入最终再保接受人RA9999，
     * 差额记入科目2241
     * @param iAccBookType 账簿类型
     * @param iAccBookCode 账簿代码
     * @param iUserCode 操作员代码
     * @param iDate 凭证日期(YYYY-mm-DD形式)
     * @param dealDate 取余额的业务期间日期(YYYY-mm形式)
     * @return VoucherNoVec--已生成凭证号的凭证主表记录
     */
    public Vector createHongChongZRVoucherForAdjustRA9999(String iAccBookType,
                                                          String iAccBookCode,
                                                          String iUserCode,
                                                          String iDate,
                                                          String dealDate) throws
        Exception, UserException {

        Vector VoucherNoVec = new Vector();
        // Each date must have at least 7 characters, or substring throws before the format check
        // runs. Input shaped YYYY-MM-DD yields YYYYMM, and whatever character sits at index 4 is
        // skipped.
        String strYearMonth = iDate.substring(0, 4) + iDate.substring(5, 7);
        String strYearMonthYW = dealDate.substring(0, 4) + dealDate.substring(5, 7);
        // Both periods are checked to be six digits before they are pasted into the SQL text
        // below.
        if (!isYearMonth(strYearMonth) || !isYearMonth(strYearMonthYW)) {
            throw new UserException(-98, -9999,
                                    getClass().getName() + ".createHongChongZRVoucherForAdjustRA9999()",
                                    "日期格式不正确");
        }
        String centerCode = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        DBManager dbManager = null;

        // All centers are written in one transaction. A failure for any center, including an
        // unknown item code, rolls back every voucher made earlier in the run.
        try {
            dbpool.beginTransaction();
            dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());

            BLAccVoucher blAccVoucher = null;
            BLAccMainVoucher blAccMainVoucher = null;
            AccMainVoucherSchema iAccMainVoucherSchema = null;

            blAccMainVoucher = new BLAccMainVoucher();
            // Only CenterCode varies per row. The '02' and '11' book columns are overwritten below
            // with the caller's book type and code. Balances are read from the period of dealDate,
            // while the voucher is posted in the period of iDate.
            String strSQL = " SELECT Distinct CenterCode,'02' AccBookType,'11' AccBookCode,'" + strYearMonth +
                "' YearMonth,'' voucherno "
                            + "FROM accarticlebalance WHERE yearmonth = '" + strYearMonthYW +
                "' and f22 like 'FB%' ";

            Vector vector = new DBAccMainVoucherHis().findCenterSizeByConditions(dbpool, strSQL);

            // With no FB balances in the business period there is nothing to transfer, so the run
            // stops before any voucher is written.
            if (vector.size() == 0) {
                throw new UserException(-98, -9999,
                                        getClass().getName() + ".createHongChongVoucherForAdjustRA9999()",
                                        "不存在要红冲RA9999的凭证");
            }

            Iterator it = vector.iterator();
            while (it.hasNext()) {
                blAccVoucher = new BLAccVoucher();
                blAccMainVoucher = new BLAccMainVoucher();
                iAccMainVoucherSchema = new AccMainVoucherSchema();
                iAccMainVoucherSchema = blAccMainVoucher.evaluate( ( (AccMainVoucherHisSchema) it.next()));
                centerCode = iAccMainVoucherSchema.getCenterCode();

                iAccMainVoucherSchema.setVoucherNo(""); //凭证号
                iAccMainVoucherSchema.setAccBookType(iAccBookType); //账簿类型
                iAccMainVoucherSchema.setAccBookCode(iAccBookCode); //账簿代码
                iAccMainVoucherSchema.setBranchCode(centerCode); //归属机构

                iAccMainVoucherSchema.setVoucherDate(new DateTime(iDate).toString());

                iAccMainVoucherSchema.setYearMonth(strYearMonth); //会计期间
                iAccMainVoucherSchema.setGenerateWay("3"); //凭证产生方式
                iAccMainVoucherSchema.setVoucherType("1"); //凭证类型
                iAccMainVoucherSchema.setAuxNumber("0"); //附单据;1--有单据,0--无单据
                iAccMainVoucherSchema.setVoucherFlag("1"); //凭证状态;1--凭证新生成但未审核,2--凭证已审核但未记账,3--凭证已记账,4--凭证作废
                iAccMainVoucherSchema.setOperatorBranch(centerCode); //制单机构
                iAccMainVoucherSchema.setOperatorCode(iUserCode); //制单人代码
                iAccMainVoucherSchema.setApproverBranch(""); //审核人归属机构
                iAccMainVoucherSchema.setGeneBranch(""); //记账人归属机构
                iAccMainVoucherSchema.setApproverCode(""); //审核人代码
                iAccMainVoucherSchema.setGeneCode(""); //记账人代码
                iAccMainVoucherSchema.setApproveDate(""); //审核日期
                iAccMainVoucherSchema.setGeneDate(""); //记账日期
                iAccMainVoucherSchema.setFlag("99"); //凭证作废flag

                blAccMainVoucher.setArr(iAccMainVoucherSchema);
                blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);

                // Reads the business period's FB balances for this center only. Groups whose
                // summed balance is zero are dropped by the HAVING clause and get no line. If
                // every group nets to zero, the voucher holds only the 2241 line, with amount 0.
                strSQL =
                    "select centercode,itemcode,substr(directionidx,6) as directionidx,f01,f21,f05,f12,f22,f26,f28,directionidx,currency," +
                    "1 as exchangerate, sum(f.balancedest) as balance from accarticlebalance f " +
                    "where yearmonth = '" + strYearMonthYW + "'  and f22 like 'FB%'" +
                    " and centercode = '" + quoteLiteral(centerCode) + "' " +
                    " group by centercode,itemcode,directionidx,f01,f21,f05,f12,f22,f26,f28,directionidx,currency" +
                    " having sum(f.balancedest) <> 0";
                Vector vectorsub = findSubVoucherGroupByF(dbpool, strSQL);

                BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
                double sourceBalance = 0.0;
                double destBalance = 0.0;
                AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
                double balance = 0.0;
                Iterator itsub = vectorsub.iterator();
                while (itsub.hasNext()) {
                    accSubVoucherSchema = blAccSubVoucher.
                        evaluate( ( (AccSubVoucherHisSchema) itsub.next()));
                    accSubVoucherSchema.setVoucherNo(""); //凭证号
                    accSubVoucherSchema.setYearMonth(strYearMonth); //会计期间
                    accSubVoucherSchema.setVoucherDate(new DateTime(iDate).toString()); //凭证日期
                    accSubVoucherSchema.setAccBookType(iAccBookType); //账簿类型
                    accSubVoucherSchema.setAccBookCode(iAccBookCode); //账簿代码
                    accSubVoucherSchema.setF01(accSubVoucherSchema.getF01());
                    // Each replace removes every occurrence of the marker, not only a leading one.
                    // F22 is known to start with FB because of the query filter.
                    accSubVoucherSchema.setF05(accSubVoucherSchema.getF05().replace("XZ", ""));
                    accSubVoucherSchema.setF12(accSubVoucherSchema.getF12().replace("ZC", ""));
                    accSubVoucherSchema.setF22(accSubVoucherSchema.getF22().replace("FB", ""));
                    accSubVoucherSchema.setF21("RA9999");
                    accSubVoucherSchema.setFlag(""); //凭证状态
                    accSubVoucherSchema.setRemark("转入红冲2015最终再保接受人RA9999");

                    //原as431方式：a)科目有借方发生额且贷方发生额为空时,将科目的借方发生额作为科目的贷方发生额; b)科目有贷方发生额且借方发生额为空时,将科目的贷方发生额作为科目的借方发生额.
                    //a.1211,1221,6511,6541
                    //b.2261,6032,6202,6203
                    balance = Double.parseDouble(accSubVoucherSchema.getDebitSource());
                    // Debit-side items keep the balance as a debit. Credit-side items carry its
                    // negation as a credit, so a credit balance stored as -500 becomes credit 500.
                    // An item code found in neither list throws, which rolls back the vouchers of
                    // every center in this run.
                    if ("1211,1221,6511,6541".indexOf(accSubVoucherSchema.getItemCode()) >= 0) {
                        accSubVoucherSchema.setDebitDest(balance + "");
                        accSubVoucherSchema.setDebitSource(balance + "");
                        accSubVoucherSchema.setCreditDest("0");
                        accSubVoucherSchema.setCreditSource("0");
                    } else if ("2261,6032,6202,6203".indexOf(accSubVoucherSchema.getItemCode()) >= 0) {
                        accSubVoucherSchema.setDebitDest("0");
                        accSubVoucherSchema.setDebitSource("0");
                        accSubVoucherSchema.setCreditDest( (balance * -1) + "");
                        accSubVoucherSchema.setCreditSource( (balance * -1) + "");
                    } else {
                        throw new Exception(accSubVoucherSchema.getItemCode() + "未设置借贷方向");
                    }

                    //汇总各个科目 --为后面计算科目2241做准备
                    sourceBalance = sourceBalance
                        + Double.parseDouble(accSubVoucherSchema.getDebitSource())
                        - Double.parseDouble(accSubVoucherSchema.getCreditSource());
                    // Dest amounts are set equal to source amounts on every line above, so
                    // destBalance always ends equal to sourceBalance.
                    destBalance = destBalance + Double.parseDouble(accSubVoucherSchema.getDebitDest())
                        - Double.parseDouble(accSubVoucherSchema.getCreditDest());
                    blAccSubVoucher.setArr(accSubVoucherSchema);
                }
                System.out.println(VoucherNoVec.size() + ":centerCode" + centerCode + "---sourceBalance" + sourceBalance
                                   + "---destBalance" + destBalance);

                //插入科目2241的平衡数据
                AccSubVoucherSchema accSubVoucherSchema1 = new AccSubVoucherSchema();
                accSubVoucherSchema1.setVoucherNo("");
                accSubVoucherSchema1.setYearMonth(strYearMonth);
                accSubVoucherSchema1.setVoucherDate(new DateTime(iDate).toString());
                accSubVoucherSchema1.setCenterCode(centerCode);
                accSubVoucherSchema1.setAccBookType(iAccBookType);
                accSubVoucherSchema1.setAccBookCode(iAccBookCode);
                accSubVoucherSchema1.setItemCode("2241"); //科目代码
                accSubVoucherSchema1.setF26(centerCode); // f26字段对应的是分公司代码
                accSubVoucherSchema1.setDirectionIdx("10/"); //借贷方向索引
                accSubVoucherSchema1.setCurrency("CNY");
                accSubVoucherSchema1.setExchangeRate("1");
                accSubVoucherSchema1.setFlag("");
                accSubVoucherSchema1.setRemark("转入红冲2015最终再保接受人RA9999");
                // The 2241 line takes the negated net of all lines above, so the voucher balances.
                // Example: a 1211 row with balance 300 gives debit 300, and a 2261 row with
                // balance -500 gives credit 500. sourceBalance is then 300 - 500 = -200, so 2241
                // is debited 200, and debits 500 equal credits 500.
                accSubVoucherSchema1.setDebitSource(sourceBalance * -1 + "");
                accSubVoucherSchema1.setDebitDest(destBalance * -1 + "");
                accSubVoucherSchema1.setCreditDest("0");
                accSubVoucherSchema1.setCreditSource("0");
                blAccSubVoucher.setArr(accSubVoucherSchema1);

                blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);

                // Suffix numbers follow array order starting at 1, so the 2241 line is always
                // numbered last. A raw article is built for each line before genVoucherArticle is
                // called.
                for (int i = 0; i < blAccVoucher.getBLAccSubVoucher().getSize(); i++) {
                    blAccVoucher.getBLAccSubVoucher().getArr(i).setSuffixNo("" + (i + 1));
                    blAccVoucher.getBLAccSubVoucher().createRawArticle(
                        blAccVoucher.getBLAccSubVoucher().getArr(i), "");
                }
                blAccVoucher.setBLAccVoucherArticle(blAccVoucher.getBLAccSubVoucher().
                                                    genVoucherArticle());
                blAccVoucher.save(dbpool);
                // The voucher number was cleared above, so only vouchers whose number is non-empty
                // after save are returned.
                if (!"".equals(iAccMainVoucherSchema.getVoucherNo())) {
                    VoucherNoVec.add(iAccMainVoucherSchema);
                }
            }
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
            dbManager.close();
        }
        return VoucherNoVec;

    }


    /*****************************************************************
     * 制作再保的历史帐务调整凭证:冲回F21为FRRA0055的余额并转入RA0070
     * @param iAccBookType String: 账簿类型
     * @param iAccBookCode String: 账簿代码
     * @param iUserCode String: 操作员代码
     * @param iDate String: 凭证日期(YYYY-mm-DD形式)
     * @param dealDate String: 再保保费调整凭证做账期间
     * @throws Exception
     * @throws UserException
     * @return Vector: 已生成凭证号的凭证主表记录
     *****************************************************************/
    public Vector createAdjustVoucher(String iAccBookType,
                                      String iAccBookCode,
                                      String iUserCode,
                                      String iDate,
                                      String dealDate) throws
        Exception, UserException {

        Vector VoucherNoVec = new Vector();
        String strYearMonth = iDate.substring(0, 4) + iDate.substring(5, 7);
        String strYearMonthYW = dealDate.substring(0, 4) + dealDate.substring(5, 7);
        // The remark is built before the date check, so an iDate shorter than 7 characters throws
        // here. It uses the period of iDate, not dealDate.
        String strRemark = "转" + iDate.substring(0, 4) + "-" + iDate.substring(5, 7) + "M再保对内预估帐";
        if (!isYearMonth(strYearMonth) || !isYearMonth(strYearMonthYW)) {
            throw new UserException(-98, -9999,
                                    getClass().getName() + ".createAdjustVoucher()",
                                    "日期格式不正确");
        }
        String centerCode = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        DBManager dbManager = null;

        try {
            dbpool.beginTransaction();
            dbManager = dbpool.getDBManager(SysConfig.getProperty("PAYMENTDATASOURCE").trim());

            BLAccVoucher blAccVoucher = null;
            BLAccMainVoucher blAccMainVoucher = null;
            AccMainVoucherSchema iAccMainVoucherSchema = null;

            blAccMainVoucher = new BLAccMainVoucher();
            String strSQL = " SELECT Distinct CenterCode,'02' AccBookType,'11' AccBookCode,'" + strYearMonth +
                "' YearMonth,'' voucherno "
                            + "FROM accarticlebalance WHERE yearmonth = '" + strYearMonthYW +
                "' and f21 = 'FRRA0055' ";

            Vector vector = new DBAccMainVoucherHis().findCenterSizeByConditions(dbpool, strSQL);

            if (vector.size() == 0) {
                throw new UserException(-98, -9999,
                                        getClass().getName() + ".createHongChongVoucherForAdjustRA9999()",
                                        "不存在要红冲RA9999的凭证");
            }

            Iterator it = vector.iterator();
            while (it.hasNext()) {
                blAccVoucher = new BLAccVoucher();
                blAccMainVoucher = new BLAccMainVoucher();
                iAccMainVoucherSchema = new AccMainVoucherSchema();
                iAccMainVoucherSchema = blAccMainVoucher.evaluate( ( (AccMainVoucherHisSchema) it.next()));
                centerCode = iAccMainVoucherSchema.getCenterCode();

                iAccMainVoucherSchema.setVoucherNo(""); //凭证号
                iAccMainVoucherSchema.setAccBookType(iAccBookType); //账簿类型
                iAccMainVoucherSchema.setAccBookCode(iAccBookCode); //账簿代码
                iAccMainVoucherSchema.setBranchCode(centerCode); //归属机构

                iAccMainVoucherSchema.setVoucherDate(new DateTime(iDate).toString());

                iAccMainVoucherSchema.setYearMonth(strYearMonth); //会计期间
                iAccMainVoucherSchema.setGenerateWay("3"); //凭证产生方式
                iAccMainVoucherSchema.setVoucherType("1"); //凭证类型
                iAccMainVoucherSchema.setAuxNumber("0"); //附单据;1--有单据,0--无单据
                iAccMainVoucherSchema.setVoucherFlag("1"); //凭证状态:1-新生成未审核;2-审核;3-已记账;4-作废;5-红冲;
                iAccMainVoucherSchema.setOperatorBranch(centerCode); //制单机构
                iAccMainVoucherSchema.setOperatorCode(iUserCode); //制单人代码
                iAccMainVoucherSchema.setApproverBranch(""); //审核人归属机构
                iAccMainVoucherSchema.setGeneBranch(""); //记账人归属机构
                iAccMainVoucherSchema.setApproverCode(""); //审核人代码
                iAccMainVoucherSchema.setGeneCode(""); //记账人代码
                iAccMainVoucherSchema.setApproveDate(""); //审核日期
                iAccMainVoucherSchema.setGeneDate(""); //记账日期
                iAccMainVoucherSchema.setFlag("99"); //凭证作废flag

                blAccMainVoucher.setArr(iAccMainVoucherSchema);
                blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);

                // This uses the same grouping as the RA9999 transfer but filters on F21 =
                // 'FRRA0055'. Zero-sum groups are dropped, and each remaining group yields one
                // reversal line and one RA0070 line.
                strSQL =
                    "select centercode,itemcode,substr(directionidx,6) as directionidx,f01,f21,f05,f12,f22,f26,f28,directionidx,currency," +
                    "1 as exchangerate, sum(f.balancedest) as balance from accarticlebalance f " +
                    "where yearmonth = '" + strYearMonthYW + "'  and f21 = 'FRRA0055' " +
                    " and centercode = '" + quoteLiteral(centerCode) + "' " +
                    " group by centercode,itemcode,directionidx,f01,f21,f05,f12,f22,f26,f28,directionidx,currency" +
                    " having sum(f.balancedest) <> 0";
                Vector vectorsub = findSubVoucherGroupByF(dbpool, strSQL);

                BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
                double sourceBalance = 0.0;
                double destBalance = 0.0;
                AccSubVoucherSchema accSubVoucherSchema = null;
                double balance = 0.0;
                Iterator itsub = vectorsub.iterator();
                //先冲回原挂账(F21去掉FR前缀)
                while (itsub.hasNext()) {
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema = blAccSubVoucher.
                        evaluate( ( (AccSubVoucherHisSchema) itsub.next()));
                    accSubVoucherSchema.setVoucherNo(""); //凭证号
                    accSubVoucherSchema.setYearMonth(strYearMonth);
                    accSubVoucherSchema.setVoucherDate(new DateTime(iDate).toString());
                    accSubVoucherSchema.setAccBookType(iAccBookType);
                    accSubVoucherSchema.setAccBookCode(iAccBookCode);
                    accSubVoucherSchema.setF01(accSubVoucherSchema.getF01());
                    accSubVoucherSchema.setF05(accSubVoucherSchema.getF05().replace("XZ", ""));
                    accSubVoucherSchema.setF12(accSubVoucherSchema.getF12().replace("ZC", ""));
                    accSubVoucherSchema.setF22(accSubVoucherSchema.getF22().replace("FB", ""));
                    // Stripping FR turns the F21 selected by the query, FRRA0055, into RA0055 on
                    // the reversal line.
                    accSubVoucherSchema.setF21(accSubVoucherSchema.getF21().replace("FR", ""));
                    accSubVoucherSchema.setFlag("");
                    accSubVoucherSchema.setRemark(strRemark);

                    //原as431方式：a)科目有借方发生额且贷方发生额为空时,将科目的 借方发生额作为科目的贷方发生额; b)科目有贷方发生额且借方发生额为空时,将科目的贷方发生额 作为科目的借方发生额.
                    //a.1211,1221,6511,6541
                    //b.2261,6032,6202,6203
                    balance = Double.parseDouble(accSubVoucherSchema.getDebitSource());
                    // This first pass reverses the original balance. Debit-side items get the
                    // balance negated on the debit side, and credit-side items get it unchanged on
                    // the credit side. Example: a 1211 row with balance 300 becomes debit -300,
                    // and a 2261 row with -500 becomes credit -500.
                    if ("1211,1221,6511,6541".indexOf(accSubVoucherSchema.getItemCode()) >= 0) {
                        accSubVoucherSchema.setDebitDest(balance * -1 + "");
                        accSubVoucherSchema.setDebitSource(balance * -1 + "");
                        accSubVoucherSchema.setCreditDest("0");
                        accSubVoucherSchema.setCreditSource("0");
                    } else if ("2261,6032,6202,6203".indexOf(accSubVoucherSchema.getItemCode()) >= 0) {
                        accSubVoucherSchema.setDebitDest("0");
                        accSubVoucherSchema.setDebitSource("0");
                        accSubVoucherSchema.setCreditDest(balance + "");
                        accSubVoucherSchema.setCreditSource(balance + "");
                    } else {
                        throw new Exception(accSubVoucherSchema.getItemCode() + "未设置借贷方向");
                    }
                    blAccSubVoucher.setArr(accSubVoucherSchema);
                }
                //再转入RA0070
                itsub = vectorsub.iterator();
                while (itsub.hasNext()) {
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema = blAccSubVoucher.
                        evaluate( ( (AccSubVoucherHisSchema) itsub.next()));
                    accSubVoucherSchema.setVoucherNo(""); //凭证号
                    accSubVoucherSchema.setYearMonth(strYearMonth);
                    accSubVoucherSchema.setVoucherDate(new DateTime(iDate).toString());
                    accSubVoucherSchema.setAccBookType(iAccBookType);
                    accSubVoucherSchema.setAccBookCode(iAccBookCode);
                    accSubVoucherSchema.setF01(accSubVoucherSchema.getF01());
                    accSubVoucherSchema.setF05(accSubVoucherSchema.getF05().replace("XZ", ""));
                    accSubVoucherSchema.setF12(accSubVoucherSchema.getF12().replace("ZC", ""));
                    accSubVoucherSchema.setF22(accSubVoucherSchema.getF22().replace("FB", ""));
                    accSubVoucherSchema.setF21("RA0070");
                    accSubVoucherSchema.setFlag(""); //凭证状态
                    accSubVoucherSchema.setRemark(strRemark);

                    balance = Double.parseDouble(accSubVoucherSchema.getDebitSource());
                    // This is the same sign rule as the RA9999 transfer, the exact opposite of the
                    // first pass, so each source row yields two lines that cancel. Example: 1211
                    // with 300 gives -300 under the stripped F21 and +300 under RA0070. Because
                    // each pair nets to zero, no 2241 balancing line is added in this method.
                    if ("1211,1221,6511,6541".indexOf(accSubVoucherSchema.getItemCode()) >= 0) {
                        accSubVoucherSchema.setDebitDest(balance + "");
                        accSubVoucherSchema.setDebitSource(balance + "");
                        accSubVoucherSchema.setCreditDest("0");
                        accSubVoucherSchema.setCreditSource("0");
                    } else if ("2261,6032,6202,6203".indexOf(accSubVoucherSchema.getItemCode()) >= 0) {
                        accSubVoucherSchema.setDebitDest("0");
                        accSubVoucherSchema.setDebitSource("0");
                        accSubVoucherSchema.setCreditDest( (balance * -1) + "");
                        accSubVoucherSchema.setCreditSource( (balance * -1) + "");
                    } else {
                        throw new Exception(accSubVoucherSchema.getItemCode() + "未设置借贷方向");
                    }

                    blAccSubVoucher.setArr(accSubVoucherSchema);
                }
                blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);

                // Suffixes run from 1 in insertion order: all reversal lines come first, then the
                // RA0070 lines in the same row order.
                for (int i = 0; i < blAccVoucher.getBLAccSubVoucher().getSize(); i++) {
                    blAccVoucher.getBLAccSubVoucher().getArr(i).setSuffixNo("" + (i + 1));
                    blAccVoucher.getBLAccSubVoucher().createRawArticle(
                        blAccVoucher.getBLAccSubVoucher().getArr(i), "");
                }
                blAccVoucher.setBLAccVoucherArticle(blAccVoucher.getBLAccSubVoucher().
                                                    genVoucherArticle());
                blAccVoucher.save(dbpool);
                if (!"".equals(iAccMainVoucherSchema.getVoucherNo())) {
                    VoucherNoVec.add(iAccMainVoucherSchema);
                }
            }
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
            dbManager.close();
        }
        return VoucherNoVec;

    }

    /**
     * Checks shape only: exactly six ASCII digits. Null fails.
     */
    private static boolean isYearMonth(String yearMonth) {
        return yearMonth != null && yearMonth.matches("[0-9]{6}");
    }

    /**
     * Doubles single quotes so the value can sit inside a quoted SQL literal; for example, O'K
     * becomes O''K. Null becomes an empty string, which matches centercode = ''.
     */
    private static String quoteLiteral(String value) {
        return value == null ? "" : value.replace("'", "''");
    }

}
