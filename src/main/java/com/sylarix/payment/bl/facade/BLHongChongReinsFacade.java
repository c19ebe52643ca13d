/*
 * Reverses reinsurance estimate vouchers for one quarter by posting negated copies of them. The
 * entry method picks one accounting center, or every center flagged CenterFlag='1' and
 * validstatus='1', and runs all of them in one DbPool transaction. For each center, the per-center
 * overload uses getYearMonth to expand the quarter into three YearMonth values and loads the
 * matching history vouchers. For each voucher, hongchong builds a reversing voucher dated today;
 * it is then saved with Flag '6', and the old voucher is set to Flag '5'. Status messages are
 * collected, each followed by LNRETURN, and returned as one string.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.blsvr.BLAccMainVoucherHis;
import com.sylarix.account.blsvr.BLAccSubVoucher;
import com.sylarix.account.blsvr.BLAccVoucher;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>Description:会计红冲类</p>
 */
public class BLHongChongReinsFacade {

    /**
     * Appended after each message, so the returned text breaks lines when shown as HTML.
     */
    private String LNRETURN = "<BR>";

    /**
     * 红冲再保预估账务调用函数入口。
     * @param iCenterCode String
     * @param iUserCode String
     * @param iAccPeriod String
     * @return String
     * @throws UserException
     */
    public String hongChongYuGuReins(String iCenterCode, String iUserCode,
                                     String iAccPeriod) throws Exception,
            UserException {
        /**
         * 根据核算单位和日期，先生成再保预估的红冲
         */
        String strMessage = "";
        // Holds the center codes to process: the one given, or, when it is null or empty, every
        // company code returned by the CenterFlag/validstatus query.
        ArrayList arrCenterCode = new ArrayList();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        if (iCenterCode == null || iCenterCode.equals("")) { //当核算单位代码为空的时候
            blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' ", 0);
            for (int i = 0; i < blPrpDcompany.getSize(); i++) {
                arrCenterCode.add(blPrpDcompany.getArr(i).getComCode());
            }
        } else {
            arrCenterCode.add(iCenterCode);
        }
        //用数据连接池操作数据库
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try {
            // One transaction covers every center, so an exception for a later center also rolls
            // back vouchers already saved for earlier centers; the exception is rethrown after
            // rollback, and the pool is always closed.
            dbpool.beginTransaction();
            for (int i = 0; i < arrCenterCode.size(); i++) {
                iCenterCode = (String) arrCenterCode.get(i);
                strMessage += hongChongYuGuReins(dbpool, iCenterCode, iUserCode,iAccPeriod) + this.LNRETURN;
            }
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }
        return strMessage;
    }


    /**
     * 根据核算单位和会计期，根据再保预估老版本生成再保预估记账凭证进行红冲
     * @param dbpool DbPool
     * @param iCenterCode String
     * @param iUserCode String
     * @param iAccPeriod String
     * @return String
     * @throws Exception
     * @throws UserException
     */
    public String hongChongYuGuReins(DbPool dbpool,
                                     String iCenterCode,
                                     String iUserCode,
                                     String iAccPeriod)
            throws Exception, UserException {
        String strMessage = "";
        String strRemark="";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date, formatted yyyy-MM-dd, becomes both the voucher date and the target
        // YearMonth; characters 0-3 plus 5-6 of that format give yyyyMM.
        String strVoucherDate = formatter.format(new Date());
        String strYearMonthTo = strVoucherDate.substring(0, 4) +
                                strVoucherDate.substring(5, 7);

        ArrayList arrYearMonth = new ArrayList();
        // Fails before any query if the period is empty or names no quarter, so nothing is written
        // for this center.
        arrYearMonth = getYearMonth(iAccPeriod); // 根据会计期调用方法获取生成再保预估记账凭证的月份
        String strYearMonthFrom = null;

        String strSQL = null;
        String strSQLForUpdate = null;
        for (int i = 0; i < arrYearMonth.size(); i++) {
            strYearMonthFrom = (String) arrYearMonth.get(i);

            BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
            //根据核算单位和年月取出再保预估记账凭证
            strSQL = " CenterCode = '" + escapeSqlLiteral(iCenterCode) + "' " +
                     " And YearMonth = '" + escapeSqlLiteral(strYearMonthFrom) + "' " +
                     " And GenerateWay = '3' And Flag = '1' ";
            // Only history vouchers with GenerateWay '3' and Flag '1' are picked; reversed
            // vouchers are later set to Flag '5', so running the same quarter again skips them.
            blAccMainVoucherHis.query(dbpool, strSQL);
            // A month with no matching voucher only adds a message; the loop moves on to the next
            // month without failing.
            if (blAccMainVoucherHis.getSize() == 0) { //如果该月份没有再保预估记账凭证则不进行下面的操作
                strMessage += "核算单位：" + iCenterCode + " 月份：" + strYearMonthFrom + " 没有需要红冲的预估帐凭证！" + LNRETURN;
            } else {
                String strVoucherNo = "";
                for (int j = 0; j < blAccMainVoucherHis.getSize(); j++) {
                	strVoucherNo = blAccMainVoucherHis.getArr(j).getVoucherNo();
                	BLAccVoucher blAccVoucher = new BLAccVoucher();
                    strRemark = "红冲" + strYearMonthFrom + "的再保预估帐凭证"+strVoucherNo;
                    //查询老的凭证，生成红冲凭证
                    blAccVoucher = hongchong(dbpool,
                                             iCenterCode,
                                             strYearMonthFrom,
                                             strVoucherNo,
                                             strYearMonthTo,
                                             iUserCode,
                                             strRemark,
                                             strVoucherDate);
                    //如果红冲凭证生成的记账凭证，则进行保存至账务接口
                    if (blAccVoucher != null) {
                        //生成的凭证置为未生成总账
                        blAccVoucher.getBLAccMainVoucher().getArr(0).
                                setFlag("6");
                        // The save uses the caller's dbpool, so the new voucher joins the
                        // transaction opened by the entry method.
                        blAccVoucher.save(dbpool);
                        strMessage += "核算单位：" + iCenterCode + " 生成：" +
                                      strYearMonthFrom + "的再保预估红冲凭证: " +
                                      blAccVoucher.getBLAccMainVoucher().getArr(0).
                                      getVoucherNo() + LNRETURN;
                    }

                    //更新老凭证的Flag为5，表示已红冲
                    strSQLForUpdate = " Update AccMainVoucherHis Set Flag = '5' " +
                                      " where CenterCode = '" + escapeSqlLiteral(iCenterCode) + "' " +
                                      " And YearMonth = '" + escapeSqlLiteral(strYearMonthFrom) +
                                      "' " +
                                      " And VoucherNo = '" + escapeSqlLiteral(strVoucherNo) + "' ";
                    // The old voucher is matched by center, source month and voucher number and is
                    // marked Flag '5' after its reversal is saved in the same transaction.
                    dbpool.update(strSQLForUpdate);
                }
            }
        }
        return strMessage;
    }

    /**
     * 根据输入的帐务期获取可进行预估红冲的相应月份
     * @param iAccPeriod String
     * @return ArrayList
     * @throws Exception
     * @throws UserException
     */
    public ArrayList getYearMonth(String iAccPeriod) throws Exception,
            UserException {
        ArrayList arrYearMonth = new ArrayList();
        if (iAccPeriod == null || "".equals(iAccPeriod)) {
            throw new UserException(-98, -9999,
                                    this.getClass().getName() +
                                    ".getYearMonth()", "帐单期不能为空！");
        } else {
            // Assumes at least 7 characters: the year is characters 0-3 and the quarter code is
            // characters 5-6; a shorter string throws StringIndexOutOfBoundsException.
            String strYear = iAccPeriod.substring(0, 4);
            String strQuarter = iAccPeriod.substring(5, 7);
            // Each quarter code from "01" to "04" maps to its three months; for example, year part
            // Y with code "02" yields Y04, Y05 and Y06.
            if ("01".equals(strQuarter)) { //按季度取对应的三个月份
                arrYearMonth.add(strYear + "01");
                arrYearMonth.add(strYear + "02");
                arrYearMonth.add(strYear + "03");
            } else if ("02".equals(strQuarter)) {
                arrYearMonth.add(strYear + "04");
                arrYearMonth.add(strYear + "05");
                arrYearMonth.add(strYear + "06");
            } else if ("03".equals(strQuarter)) {
                arrYearMonth.add(strYear + "07");
                arrYearMonth.add(strYear + "08");
                arrYearMonth.add(strYear + "09");
            } else if ("04".equals(strQuarter)) {
                arrYearMonth.add(strYear + "10");
                arrYearMonth.add(strYear + "11");
                arrYearMonth.add(strYear + "12");
            } else {
                // Any other quarter code, such as "05" or "1", is rejected with a UserException.
                throw new UserException(-98, -9999,
                                        this.getClass().getName() +
                                        ".hongChongYuGuReins()", "没有这个季度，请确认！");
            }
        }
        return arrYearMonth;
    }

    /**
     * 根据凭证号和年月生成红冲记账凭证；
     * 如果是再保的记账凭证，则删除信赖单位和分保单位
     * 如果没有分摊凭证，则进行生成相对应的借贷方总账科目
     * @param dbpool DbPool
     * @param iCenterCode String
     * @param iYearMonthFrom String
     * @param iVoucherNo String
     * @param iYearMonthTo String
     * @param iRemark String
     * @param iUserCode String
     * @return BLAccVoucher
     * @throws Exception
     * @throws UserException
     */
    public BLAccVoucher hongchong(DbPool dbpool,
                                  String iCenterCode,
                                  String iYearMonthFrom,
                                  String iVoucherNo,
                                  String iYearMonthTo,
                                  String iUserCode,
                                  String iRemark,
                                  String iVoucherDate) throws Exception,
            UserException {

        BLAccVoucher blAccVoucher = new BLAccVoucher();

        AccMainVoucherSchema iAccMainVoucherSchema = new AccMainVoucherSchema();

        BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
        BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
        //根据核算单位、年月和凭证号查询历史凭证
        String strSQL = " CenterCode = '" + escapeSqlLiteral(iCenterCode) + "' " +
                        " And YearMonth = '" + escapeSqlLiteral(iYearMonthFrom) + "' " +
                        " And VoucherNo = '" + escapeSqlLiteral(iVoucherNo) + "'";
        // The same where-clause is reused below to load the voucher's sub-voucher lines, so header
        // and lines come from one history voucher.
        blAccMainVoucherHis.query(dbpool, strSQL);

        // A voucher that cannot be found stops the whole run, which then rolls back in the entry
        // method.
        if (blAccMainVoucherHis.getSize() == 0) {
            throw new UserException(-98, -9999,
                                    this.getClass().getName() + ".hongchong()",
                                    "核算单位" + iCenterCode + "：会计区间" +
                                    iYearMonthFrom + "不存在" + iVoucherNo + "凭证");
        }
        // The new header starts from the first matching history row; the setters below change only
        // period, number, date, operator, approval, generation and voucher-flag fields.
        iAccMainVoucherSchema = blAccMainVoucher.evaluate(blAccMainVoucherHis.
                getArr(0));
        iAccMainVoucherSchema.setYearMonth(iYearMonthTo);
        iAccMainVoucherSchema.setVoucherNo("");
        iAccMainVoucherSchema.setVoucherDate(iVoucherDate);
        iAccMainVoucherSchema.setOperatorBranch(iCenterCode);
        iAccMainVoucherSchema.setOperatorCode(iUserCode);
        iAccMainVoucherSchema.setApproverBranch("");
        iAccMainVoucherSchema.setApproverCode("");
        iAccMainVoucherSchema.setApproveDate("");
        iAccMainVoucherSchema.setGeneBranch("");
        iAccMainVoucherSchema.setGeneCode("");
        iAccMainVoucherSchema.setGeneDate("");
        iAccMainVoucherSchema.setVoucherFlag("1");
        blAccMainVoucher.setArr(iAccMainVoucherSchema);
        blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);

        BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();

        AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
        // Each history line is changed in place and added to the new voucher's sub-voucher list.
        blAccSubVoucher.queryHis(strSQL, 0);
        for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
            accSubVoucherSchema = blAccSubVoucher.getArr(i);
            accSubVoucherSchema.setVoucherNo("");
            accSubVoucherSchema.setYearMonth(iYearMonthTo);
            accSubVoucherSchema.setVoucherDate(iVoucherDate);
            // The markers "XZ", "ZC", "FB" and "FR" are removed wherever they appear in F05, F12,
            // F22 and F21; these fields must not be null, or replace throws NullPointerException.
            String strF05 = accSubVoucherSchema.getF05();
            String strF12 = accSubVoucherSchema.getF12();
            accSubVoucherSchema.setF05(strF05.replace("XZ",""));
            accSubVoucherSchema.setF12(strF12.replace("ZC",""));

            String strF22 = accSubVoucherSchema.getF22();
            accSubVoucherSchema.setF22(strF22.replace("FB",""));
            String strF21 = accSubVoucherSchema.getF21();
            strF21 = strF21.replace("FR","");
            // If F21 held only "FR", or was empty, it becomes "RA9999".
            if("".equals(strF21)) { //为空时使用默认值
               strF21 = "RA9999";
            }
            accSubVoucherSchema.setF21(strF21);
            accSubVoucherSchema.setRemark(iRemark);
            // Each of the four amounts is parsed, multiplied by -1 and stored as Java's double
            // string, e.g. "150" becomes "-150.0"; a non-numeric amount throws
            // NumberFormatException.
            accSubVoucherSchema.setDebitDest(Double.parseDouble(accSubVoucherSchema.
                    getDebitDest()) * (-1) + "");
            accSubVoucherSchema.setDebitSource(Double.parseDouble(
                    accSubVoucherSchema.getDebitSource()) * (-1) + "");
            accSubVoucherSchema.setCreditDest(Double.parseDouble(accSubVoucherSchema.
                    getCreditDest()) * (-1) + "");
            accSubVoucherSchema.setCreditSource(Double.parseDouble(accSubVoucherSchema.
                    getCreditSource()) * (-1) + "");
            blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);
        }

        // Lines are renumbered 1..n in list order before their articles are created, so the suffix
        // numbers do not depend on the source voucher's numbering.
        for (int i = 0; i < blAccVoucher.getBLAccSubVoucher().getSize(); i++) {
            blAccVoucher.getBLAccSubVoucher().getArr(i).setSuffixNo("" + (i + 1));
            blAccVoucher.getBLAccSubVoucher().createRawArticle(blAccVoucher.
                    getBLAccSubVoucher().getArr(i), "");
        }
        // voucherComp runs only after every line is numbered and has its raw article; the voucher
        // articles are then generated from the resulting lines.
        blAccVoucher.getBLAccSubVoucher().voucherComp("101");
        blAccVoucher.setBLAccVoucherArticle(blAccVoucher.getBLAccSubVoucher().
                                            genVoucherArticle());

        return blAccVoucher;
    }

    /**
     * Doubles every single quote so a value can go inside a quoted SQL literal; for example, O'B
     * becomes O''B, and null stays null.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }


}
