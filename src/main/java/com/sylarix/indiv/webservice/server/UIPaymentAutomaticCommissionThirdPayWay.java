/*
 * Pays out packed payment batches through a third-party channel on a schedule, one center company
 * at a time, and records vouchers and pack statuses. AutomaticCommissionThirdPayWay takes each
 * center's pending packs from ThirdPayQuery and trims them in Getpackdetailcount.
 * CommissionThirdPayWay then flags the kept packs 'z' in one committed transaction and passes
 * their quoted pack-number list to thirdPay_new. thirdPay_new builds one pay-ref main and detail
 * record for the summed fees and pays by unionPay one detail at a time, by allinPay as one batch,
 * or otherwise marks everything paid. When the trade succeeds it generates vouchers, and it writes
 * the pack and detail approve flags back, which decides whether a later run picks the packs up
 * again.
 */
package com.sylarix.indiv.webservice.server;

import com.sylarix.account.blsvr.BLAccBankAccount;
import com.sylarix.allinpay.dto.BatchRepPayRespDto;
import com.sylarix.payfor.bl.BLPrpJMerseqidProRes;
import com.sylarix.payfor.bl.BLPrpJThirdReconcilia;
import com.sylarix.payfor.dto.SinPayReq;
import com.sylarix.payfor.dto.SinPayRes;
import com.sylarix.payfor.genMerSeqId.BLgenMerSeqID;
import com.sylarix.payfor.sinpay.BLThirdPayAndSinPayResult;
import com.sylarix.payfor.until.ThirdPayTradeMessageLogger;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sff.blsvr.BLPrpJJXPay;
import com.sylarix.sff.blsvr.BLPrpJpackDetail;
import com.sylarix.sff.blsvr.BLPrpJpackMain;
import com.sylarix.sff.blsvr.BLPrpJpayRefDetail;
import com.sylarix.sff.blsvr.BLPrpJpayRefMain;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJpayRefRecCoins;
import com.sylarix.sff.blsvr.BLPrpJsxfPay;
import com.sylarix.sff.blsvr.BLPrpJthirdPayPublic;
import com.sylarix.sff.dbsvr.DBPrpJpackDetail;
import com.sylarix.sff.schema.PrpJpackDetailSchema;
import com.sylarix.sff.schema.PrpJpackMainSchema;
import com.sylarix.sff.schema.PrpJpayRefDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields; every method builds its own business objects and database pools, so an
 * instance carries no data between calls, only the monitor locked by the unionPay block.
 */
public class UIPaymentAutomaticCommissionThirdPayWay {
    public UIPaymentAutomaticCommissionThirdPayWay() {
        super();
    }

    /**
     * 自动定时处理手续费第三方支付
     * 
     * @param blPrpDcompany
     *            需要处理的中心机构
     * @param strPayWay
     *            支付方式
     */
    public void AutomaticCommissionThirdPayWay(BLPrpDcompany blPrpDcompany, String strPayWay) throws Exception {
        String CenterCode = "";
        BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
        List<PrpJpackMainSchema> prpJpackMainList = null;
        // Each company's code becomes the center code for one full query, filter and pay pass; an
        // exception for one center propagates and the remaining centers are not processed.
        for (int i = 0; i < blPrpDcompany.getSize(); i++) {
            CenterCode = blPrpDcompany.getArr(i).getComCode();
            // Replaces the object created above, so each center works on a fresh query result.
            blPrpJpackMain = this.ThirdPayQuery(CenterCode);
            prpJpackMainList = this.Getpackdetailcount(blPrpJpackMain);
            // A center with no pack left after the detail-count filter is skipped, so no pool or
            // transaction is opened for it.
            if (prpJpackMainList.size() > 0) {
                CommissionThirdPayWay(prpJpackMainList, CenterCode, strPayWay);
            }
        }
    }

    /**
     * 查询当前需要支付的数据
     * 
     * @throws Exception
     */
    public BLPrpJpackMain ThirdPayQuery(String CenterCode) throws UserException, Exception {
        String strCondition = "";
        // Only packs of pay type "9" are selected, so every pack reaching thirdPay_new from the
        // scheduler takes the type "9" branch there.
        String strPayType = "9";
        String strPayRefUnit = CenterCode;
        PrpDuserDto user = new PrpDuserDto();
        // The same fixed user code is used as the pack's pay code in the condition below, so only
        // packs registered under this code are picked.
        user.setUserCode("0000000000");
        BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
        strCondition = " 1=1";
        // The condition is built by string concatenation; the center code becomes the single value
        // of the IN list.
        strCondition = strCondition + " and prpjpackmain.paytype = '" + strPayType + "' and prpjpackmain.paycode  = '"
                + user.getUserCode() + "' ";
        strCondition = strCondition + " and prpjpackmain.packunit IN ('" + strPayRefUnit + "')";
        // Picks packs flagged '1', or packs flagged '6' that have at least one detail also at '6'
        // with a merSeqId or batchNo. Packs flagged 'z' by CommissionThirdPayWay match neither
        // case, so they are not picked again while they are being paid.
        strCondition = strCondition
                + " and (prpjpackmain.approveflag = '1' or (prpjpackmain.approveflag='6' "
                + "\tand exists(  select 1 from prpjpackdetail where  prpjpackdetail.packno=prpjpackmain.packno and  prpjpackdetail.approveflag='6' and  (prpjpackdetail.merseqid is not null or prpjpackdetail.batchno is not null))))";
        // Newest pack numbers come first, and Getpackdetailcount keeps packs in this order, so the
        // detail limit favours the most recent packs.
        strCondition = strCondition + " ORDER BY prpjpackmain.packNo Desc";

        // Loads the matching rows into blPrpJpackMain, which the caller reads with getSize and
        // getArr.
        blPrpJpackMain.query(strCondition);
        return blPrpJpackMain;
    }

    /**
     * 处理符合条件的中心第三方代付支付
     * 
     * @param prpJpackMainList
     *            定时任务中正在处理的中心打包信息
     * @param CenterCode
     *            正在处理的中心打包信息的归属机构
     * @param strPayWay
     *            支付方式
     */
    public void CommissionThirdPayWay(List<PrpJpackMainSchema> prpJpackMainList, String CenterCode, String strPayWay)
            throws Exception {
        ChgDate idate = new ChgDate();
        // Today's date as yyyy-MM-dd is passed down as the pay-ref date; thirdPay_new appends the
        // time of day to it.
        String strPayRefDate = idate.getCurrentTime("yyyy-MM-dd");
        String strPayRefUnit = CenterCode;

        // This pool is separate from the one thirdPay_new opens, so the 'z' marking is committed
        // before any payment is attempted.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        String strPackNo = "";
        try {
            dbpool.beginTransaction();
            String[] arrPackNo = new String[prpJpackMainList.size()];
            // Builds strPackNo as a quoted comma list; packs A1 and A2 give 'A1','A2'. The same
            // string is used unchanged as the IN list in every query and update of thirdPay_new.
            for (int i = 0; i < prpJpackMainList.size(); i++) {
                PrpJpackMainSchema prpJpackMainSchema = prpJpackMainList.get(i);
                arrPackNo[i] = prpJpackMainSchema.getPackNo();
                if (!"".equals(strPackNo)) {
                    strPackNo = strPackNo + ",'" + arrPackNo[i] + "'";
                } else {
                    strPackNo = strPackNo + "'" + arrPackNo[i] + "'";
                }

            }
            // When no pack number was collected nothing is updated and nothing is committed before
            // the pool is closed.
            if (strPackNo != null && !"".equals(strPackNo)) {
                // Marks packs and details 'z' unless they are already '6'. Details kept at '6' are
                // what the unionPay loop in thirdPay_new recognises as paid without sending them
                // again.
                String queryMain1 = "update prpjpackmain set approveflag = 'z' where packno in (" + strPackNo
                        + ") and approveflag <>'6'";
                dbpool.executeUpdate(queryMain1);
                System.err.println("1------" + queryMain1);

                String queryDetail = "update prpjpackdetail set approveflag = 'z' where packno in (" + strPackNo
                        + ") and approveflag <>'6'";
                dbpool.executeUpdate(queryDetail);
                System.err.println("2------" + queryDetail);

                dbpool.commitTransaction();
            }

        } catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // The pool is closed on every path, before the payment step opens its own.
            dbpool.close();
        }
        // Payment runs after the status commit and in its own transaction, so a payment failure
        // does not undo the 'z' flags written above.
        String message = thirdPay_new(strPayRefDate, strPayRefUnit, strPackNo, strPayWay);
        // The result message is only printed, not returned to AutomaticCommissionThirdPayWay.
        System.out.print(message);

    }

    /**
     * 第三方支付
     * 
     * @throws Exception
     */

    private String thirdPay_new(String strPayRefDate, String strPayRefUnit, String strPackNo, String strPayWay)
            throws Exception {
        // This fixed system identity fills the pay-ref code, the trade log lines, the
        // reconciliation record and the call that sets paid flags by pack number.
        PrpDuserDto user = new PrpDuserDto();
        user.setUserCode("0000000000");
        user.setUserName("系统管理员");
        user.setComCode(strPayRefUnit);
        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
        BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
        BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
        ChgDate idate = new ChgDate();
        String strMessage = "";
        boolean isTradeSuccess = false; // 交易是否成功，true，走生成凭证流程
        boolean isGenVoucherSuccess = true; // 单对单凭证生成是否成功，true表示成功
        String approveFlag = "";
        // Sized to the detail count once details are loaded, and filled only when vouchers are
        // generated; the reconciliation call at the end receives it either way.
        String[] strpaymentNo = null;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        // The merchant id is looked up further down and is required only inside the unionPay loop.
        BLPrpJMerseqidProRes blPrpJMerseqidProRes = new BLPrpJMerseqidProRes();
        String merId = "";
        // Set only just before the missing-merchant exception is thrown; the finally block reads
        // it to skip its status rewrite in that case.
        boolean ifNullMerId = false;// 商户号是否为空

        // Pack rows are loaded into these two objects once, and every flag decision is made on
        // them in memory and written through their update calls.
        BLPrpJpackMain blPrpJpackMain_nn = new BLPrpJpackMain();
        BLPrpJpackDetail blPrpJpackDetail_nn = new BLPrpJpackDetail();
        String mainMessage = ""; // packmain记录的交易信息

        try {
            // This transaction covers the commission and wage status updates, voucher generation
            // and the pack updates; the finally block may commit again on the same pool.
            dbpool.beginTransaction();
            String strVisaCode = ""; // 保存查询主表信息
            String strVisaSerialNo = ""; // 凭证号
            // Sum of the pack fees of every loaded pack; refused unionPay details are subtracted
            // from it before the voucher is made.
            double dbPayRefFee = 0; // 总支付金额
            PrpJpayRefMainSchema prpJpayRefMainSchema = new PrpJpayRefMainSchema();
            String iMessage = ""; // 保存交易信息
            String bankPayWay = "";
            String AccountNo = "";
            String arrRemark = "自动手续费第三方支付";
            String bankCode = "";
            // Details are ordered by packno and logno; strpaymentNo is filled in this same order,
            // one entry per detail.
            blPrpJpackDetail_nn.query(dbpool, " packNo in (" + strPackNo + ") order by packno,logno");
            blPrpJpackMain_nn.query(dbpool, " packNo in(" + strPackNo + ")");
            // The pack list is stored as the pay-ref main's query condition and stored again just
            // before voucher generation.
            blPrpJpayRefMain.setQueryCondition(strPackNo);
            strpaymentNo = new String[blPrpJpackDetail_nn.getSize()];
            String chaiFenCondition = "";
            // Builds two comma lists kept in step, a serial number and a visa code per entry. Two
            // commission details S1 and S2 and then a type "3" pack with W1 give "S1,S2,W1" and
            // "COMMISSION,COMMISSION,WAGE"; the later split relies on both lists having the same
            // length.
            for (int n = 0; n < blPrpJpackMain_nn.getSize(); n++) {
                // The pack fee is parsed as a double; a null or non-numeric fee throws, and the
                // catch block rolls back and rewrites flags.
                dbPayRefFee += Double.parseDouble(blPrpJpackMain_nn.getArr(n).getPackFee());
                // 类型为3表示工薪，2表示佣金
                if ("1".equals(blPrpJpackMain_nn.getArr(n).getPayType())
                        || "4".equals(blPrpJpackMain_nn.getArr(n).getPayType())
                        || "6".equals(blPrpJpackMain_nn.getArr(n).getPayType())) {
                    // Selects pay-ref records of cert types C, Y and Z linked through
                    // prpjpackrefrec to the packs; the join uses the whole strPackNo list, not
                    // only pack n.
                    String payrefrec = " certitype In ('C','Y','Z') And Exists (  Select 1 from prpjpackrefrec"
                            + " Where   prpjpackrefrec.certino = prpjpayrefrec.certino"
                            + " And   prpjpackrefrec.certitype = prpjpayrefrec.certitype"
                            + " And   prpjpackrefrec.serialno = prpjpayrefrec.serialno"
                            + " And   prpjpackrefrec.payreftimes = prpjpayrefrec.payreftimes"
                            + " And   prpjpackrefrec.payrefreason = prpjpayrefrec.payrefreason"
                            + " And   prpjpackrefrec.packno In (" + strPackNo + "))";
                    // Each record found adds its visa serial number with the code COMMISSION.
                    blPrpJpayRefRec.queryThirdPay(dbpool, payrefrec);
                    for (int idex = 0; idex < blPrpJpayRefRec.getSize(); idex++) {
                        if (!"".equals(strVisaSerialNo)) {
                            strVisaSerialNo = strVisaSerialNo + "," + blPrpJpayRefRec.getArr(idex).getVisaSerialNo();
                            strVisaCode = strVisaCode + "," + "COMMISSION";
                        } else {
                            strVisaSerialNo = strVisaSerialNo + blPrpJpayRefRec.getArr(idex).getVisaSerialNo();
                            strVisaCode = strVisaCode + "COMMISSION";
                        }
                    }
                    // Repeats the lookup on the coins record table, whose join also matches
                    // coinsCode; its serial numbers are appended to the same lists.
                    BLPrpJpayRefRecCoins blPrpJpayRefRecCoins = new BLPrpJpayRefRecCoins();
                    String payrefrec_coinsCode = " certitype In ('C','Y','Z') And Exists (  Select 1 from prpjpackrefrec"
                            + " Where   prpjpackrefrec.certino = prpjpayrefrec.certino"
                            + " And   prpjpackrefrec.certitype = prpjpayrefrec.certitype"
                            + " And   prpjpackrefrec.serialno = prpjpayrefrec.serialno"
                            + " And   prpjpackrefrec.payreftimes = prpjpayrefrec.payreftimes"
                            + " And   prpjpackrefrec.coinsCode = prpjpayrefrec.coinsCode"
                            + " And   prpjpackrefrec.payrefreason = prpjpayrefrec.payrefreason"
                            + " And   prpjpackrefrec.packno In (" + strPackNo + "))";
                    blPrpJpayRefRecCoins.queryThirdPay(dbpool, payrefrec_coinsCode);
                    for (int idex = 0; idex < blPrpJpayRefRecCoins.getSize(); idex++) {
                        if (!"".equals(strVisaSerialNo)) {
                            strVisaSerialNo = strVisaSerialNo + "," + blPrpJpayRefRecCoins.getArr(idex).getVisaSerialNo();
                            strVisaCode = strVisaCode + "," + "COMMISSION";
                        } else {
                            strVisaSerialNo = strVisaSerialNo + blPrpJpayRefRecCoins.getArr(idex).getVisaSerialNo();
                            strVisaCode = strVisaCode + "COMMISSION";
                        }
                    }
                    // This node type is passed to ThirdPayrefCommVerifyNew when vouchers are
                    // generated.
                    blPrpJpayRefMain.setNodeType("2");
                } else if ("2".equals(blPrpJpackMain_nn.getArr(n).getPayType())) {
                    // Only this pack's own details are read here, unlike the strPackNo-wide record
                    // query above.
                    BLPrpJpackDetail iblPrpJpackDetail_mm = new BLPrpJpackDetail();
                    iblPrpJpackDetail_mm.query(dbpool, "packNo ='" + blPrpJpackMain_nn.getArr(n).getPackNo() + "'");
                    for (int m = 0; m < iblPrpJpackDetail_mm.getSize(); m++) {
                        PrpJpackDetailSchema strPrpJpackDetailSchema = iblPrpJpackDetail_mm.getArr(m);
                        if (!"".equals(strVisaSerialNo)) {
                            strVisaSerialNo = strVisaSerialNo + "," + strPrpJpackDetailSchema.getVisaSerialNo();
                            strVisaCode = strVisaCode + "," + "COMMISSION";
                        } else {
                            strVisaSerialNo = strVisaSerialNo + strPrpJpackDetailSchema.getVisaSerialNo();
                            strVisaCode = strVisaCode + "COMMISSION";
                        }
                    }
                    // Setting IsAll to "2" also skips the thirdPayFlag update in the finally
                    // block.
                    blPrpJpayRefMain.setIsAll("2");
                    blPrpJpayRefMain.setPayRefNoType("PT");
                } else if ("9".equals(blPrpJpackMain_nn.getArr(n).getPayType())) {

                    // Handled exactly like type "2": every detail of this pack adds its serial
                    // number as COMMISSION, and IsAll "2" skips the later flag update.
                    BLPrpJpackDetail iblPrpJpackDetail_mm = new BLPrpJpackDetail();
                    iblPrpJpackDetail_mm.query(dbpool, "packNo ='" + blPrpJpackMain_nn.getArr(n).getPackNo() + "'");
                    for (int m = 0; m < iblPrpJpackDetail_mm.getSize(); m++) {
                        PrpJpackDetailSchema strPrpJpackDetailSchema = iblPrpJpackDetail_mm.getArr(m);
                        if (!"".equals(strVisaSerialNo)) {
                            strVisaSerialNo = strVisaSerialNo + "," + strPrpJpackDetailSchema.getVisaSerialNo();
                            strVisaCode = strVisaCode + "," + "COMMISSION";
                        } else {
                            strVisaSerialNo = strVisaSerialNo + strPrpJpackDetailSchema.getVisaSerialNo();
                            strVisaCode = strVisaCode + "COMMISSION";
                        }
                    }
                    blPrpJpayRefMain.setIsAll("2");
                    blPrpJpayRefMain.setPayRefNoType("PT");
                } else if ("3".equals(blPrpJpackMain_nn.getArr(n).getPayType())) {
                    // Type "3" details are tagged WAGE, and IsJX is set to "1" for each one, which
                    // also skips the finally block's flag update.
                    BLPrpJpackDetail iblPrpJpackDetail_mmm = new BLPrpJpackDetail();
                    iblPrpJpackDetail_mmm.query(dbpool, "packNo ='" + blPrpJpackMain_nn.getArr(n).getPackNo() + "'");
                    for (int m = 0; m < iblPrpJpackDetail_mmm.getSize(); m++) {
                        PrpJpackDetailSchema iiprpJpackDetailSchema = iblPrpJpackDetail_mmm.getArr(m);
                        if (!"".equals(strVisaSerialNo)) {
                            strVisaSerialNo = strVisaSerialNo + "," + iiprpJpackDetailSchema.getVisaSerialNo();
                            strVisaCode = strVisaCode + "," + "WAGE";
                        } else {
                            strVisaSerialNo = strVisaSerialNo + iiprpJpackDetailSchema.getVisaSerialNo();
                            strVisaCode = strVisaCode + "WAGE";
                        }
                        blPrpJpayRefMain.setIsJX("1");
                    }
                }
            }
            String[] arrVisaCode = null;
            String[] arrVisaSerialNo = null;
            // When no serial number was collected both arrays stay null.
            if (!"".equals(strVisaSerialNo)) {
                arrVisaCode = strVisaCode.split(",");
                arrVisaSerialNo = strVisaSerialNo.split(",");
            }
            // The leading space lets the date and time join as "yyyy-MM-dd HH:mm:ss".
            String currentTime = idate.getCurrentTime(" HH:mm:ss");
            BLPrpDcompany iblPrpDcompany = new BLPrpDcompany();
            prpJpayRefMainSchema.setPayRefNoType("2");
            prpJpayRefMainSchema.setCurrency2("CNY");
            prpJpayRefMainSchema.setPayRefCode(user.getUserCode());// 赔付人员代码
            prpJpayRefMainSchema.setPayRefUnit(strPayRefUnit); // 赔付机构代码
            prpJpayRefMainSchema.setPayRefDate(strPayRefDate); // 赔付日期
            prpJpayRefMainSchema.setIdentifyNumber("0"); // 结算单证起始号码--随意
            // A date-only value such as yyyy-MM-dd is 10 characters, under 12, so the time of day
            // is appended; a longer value is stored as given.
            if (!strPayRefDate.equals("") && strPayRefDate.length() < 12) {
                prpJpayRefMainSchema.setPayRefDatetime(strPayRefDate + currentTime);
            } else {
                prpJpayRefMainSchema.setPayRefDatetime(strPayRefDate); // 主表明细：理赔时间
            }
            // The summed fee is stored as the double's text; only refused unionPay details later
            // trigger a rounded value here.
            prpJpayRefMainSchema.setPayRefFee(dbPayRefFee + "");
            prpJpayRefMainSchema.setCenterCode1(strPayRefUnit);
            blPrpJpayRefMain.setArr(prpJpayRefMainSchema);

            // The account depends on the pay way: unionPay reads the center's third-party account
            // of nature 10, allinPay nature 12, taking the first account found. With no account
            // the pay way, bank and account fields stay empty.
            BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
            String strAccountNature = "";
            // 这里根据支付类型的不同分别选择相应的账号开展支付
            if (!"".equals(strPayWay) && "unionPay".equals(strPayWay)) {
                blAccBankAccount.getThirdBankAccount(strPayRefUnit, 10);
                if (blAccBankAccount.getSize() > 0) {
                    bankPayWay = "221";
                    AccountNo = blAccBankAccount.getArr(0).getAccountCode();
                    bankCode = blAccBankAccount.getArr(0).getBankCode();
                    strAccountNature = "10";
                }
            } else if (null != strPayWay && "allinPay".equals(strPayWay)) {// 通联支付
                blAccBankAccount.getThirdBankAccount(strPayRefUnit, 12);
                if (blAccBankAccount.getSize() > 0) {
                    bankPayWay = "221";
                    AccountNo = blAccBankAccount.getArr(0).getAccountCode();
                    bankCode = blAccBankAccount.getArr(0).getBankCode();
                    strAccountNature = "12";
                }
            } else if (null != AccountNo && !"".equals(AccountNo)) {
                String[] arrBankAccount = Str.split(AccountNo, "/");
                bankCode = arrBankAccount[0];
                AccountNo = arrBankAccount[1];
                strAccountNature = arrBankAccount[2];
            }
            BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();
            PrpJpayRefDetailSchema prpJpayRefDetailSchema = new PrpJpayRefDetailSchema();
            // A single pay-ref detail with serial number 1 carries the whole fee of all packs in
            // this run.
            prpJpayRefDetailSchema.setSerialNo("1");
            prpJpayRefDetailSchema.setPayWay(bankPayWay);
            prpJpayRefDetailSchema.setBankCode(bankCode);
            prpJpayRefDetailSchema.setBankName("");
            if (null != AccountNo && !"".equals(AccountNo))
                prpJpayRefDetailSchema.setAccountNo(AccountNo);
            prpJpayRefDetailSchema.setAccountName("");
            prpJpayRefDetailSchema.setCurrency2("CNY");
            prpJpayRefDetailSchema.setPayRefFee(dbPayRefFee + "");
            prpJpayRefDetailSchema.setPayRefDate(strPayRefDate);
            if (!strPayRefDate.equals("") && strPayRefDate.length() < 12) {
                prpJpayRefDetailSchema.setPayRefDatetime(strPayRefDate + currentTime);
            } else {
                prpJpayRefDetailSchema.setPayRefDatetime(strPayRefDate);
            }
            // The account nature is stored as the detail flag; the default pay-way branch later
            // overwrites it with "02".
            prpJpayRefDetailSchema.setFlag(strAccountNature);
            prpJpayRefDetailSchema.setRemark(arrRemark);

            // Packed as "payWay#bankCode#account#nature#remark", for example "221#B1#A1#10#"
            // followed by the remark, and written to every pack's trade message below.
            mainMessage = bankPayWay + "#" + bankCode + "#" + AccountNo + "#" + strAccountNature + "#" + arrRemark;

            // billTest generates merSeqId values and sinPayTest sends the single payments of the
            // unionPay branch.
            BLgenMerSeqID billTest = new BLgenMerSeqID();
            BLThirdPayAndSinPayResult sinPayTest = new BLThirdPayAndSinPayResult();
            // Once any detail fails validation this stays true: the loop stops, no voucher is made
            // and neither the packs nor the details are written.
            boolean isNullMessage = false; // 走单对单支付时，判断是否有输入错误
            // The merchant id is looked up for every pay way; it is checked only in the unionPay
            // loop but is also handed to the reconciliation record.
            merId = blPrpJMerseqidProRes.findChinaMerId(strPayRefUnit);

            if (!"".equals(strPayWay) && "unionPay".equals(strPayWay)) {
                blPrpJpayRefMain.setPayType("unionPay");
                // The lock is held on this instance only, so it serialises the sending of details
                // between calls made on the same object.
                synchronized (this) {
                    // Each detail is sent to the union-pay service separately. isTradeSuccess
                    // stays true once any detail is paid; approveFlag holds the result of the last
                    // detail handled. Vouchers are generated below for the paid details alone.
                    for (int i = 0; i < blPrpJpackDetail_nn.getSize(); i++) {
                        PrpJpackDetailSchema iPrpJpackDetailSchema = blPrpJpackDetail_nn.getArr(i);
                        // A detail already at '6' with a merSeqId is counted as paid without
                        // sending it again, and it makes isTradeSuccess true so vouchers are
                        // generated.
                        if ("6".equals(iPrpJpackDetailSchema.getApproveFlag())
                                && null != iPrpJpackDetailSchema.getMerSeqId()
                                && !"".equals(iPrpJpackDetailSchema.getMerSeqId())) {
                            approveFlag = "4";
                            blPrpJpackDetail_nn.getArr(i).setApproveFlag("4");
                            isTradeSuccess = true;
                            continue;
                        }

                        // Details at '5' or '4' are neither resent nor logged and keep their
                        // flags.
                        if ("5".equals(iPrpJpackDetailSchema.getApproveFlag())
                                || "4".equals(iPrpJpackDetailSchema.getApproveFlag())) {
                            continue;
                        }
                        String merSeqId = "";
                        // A new merSeqId is generated for each sent detail from the center code;
                        // it is stored on the detail together with the batch number "无".
                        merSeqId = billTest.merSeqId(strPayRefUnit);

                        // 组装单对单支付请求
                        SinPayReq sinPayReqSchema = new SinPayReq();
                        SinPayRes sinPayResSchema = new SinPayRes();
                        // 对不符合规范的交易字段进行校验
                        if (null != merSeqId && !"".equals(merSeqId)) {
                            sinPayReqSchema.setMerSeqId(merSeqId);
                            blPrpJpackDetail_nn.getArr(i).setMerSeqId(merSeqId);
                            blPrpJpackDetail_nn.getArr(i).setBatchNo("无"); //单对单时设置批次号为无
                            // Length limits count GBK bytes, where a Chinese character takes two
                            // bytes; a 20-character Chinese name is 40 bytes and passes the
                            // 60-byte limit, while a 31-character name fails it.
                            if (merSeqId.getBytes("GBK").length > 16) {
                                isNullMessage = true;
                                iMessage += "交易流水号字节数不能大于16位！<br>";
                            }
                        } else {
                            isNullMessage = true;
                            iMessage += "交易流水号不能为空！<br>";
                        }

                        // The transaction date is today in yyyyMMdd form, generated separately for
                        // each detail.
                        sinPayReqSchema.setMerDate(idate.getCurrentTime("yyyyMMdd"));// 交易日期,格式为yyyyMMdd
                        if (null != iPrpJpackDetailSchema.getBankAccount()
                                && !"".equals(iPrpJpackDetailSchema.getBankAccount())) {
                            sinPayReqSchema.setCardNo(iPrpJpackDetailSchema.getBankAccount().trim());// 银行账号
                            if (iPrpJpackDetailSchema.getBankAccount().getBytes("GBK").length > 32) {
                                isNullMessage = true;
                                iMessage += "交易银行账户字节数不能大于32位！<br>";
                            }
                        } else {
                            isNullMessage = true;
                            iMessage += "交易银行账户不能为空！<br>";
                        }
                        if (null != iPrpJpackDetailSchema.getReceiverfullname()
                                && !"".equals(iPrpJpackDetailSchema.getReceiverfullname())) {
                            sinPayReqSchema.setUsrName(iPrpJpackDetailSchema.getReceiverfullname().trim());// 领款人姓名
                            if (iPrpJpackDetailSchema.getReceiverfullname().getBytes("GBK").length > 60) {
                                isNullMessage = true;
                                iMessage += "交易领款人字节数不能大于60位！<br>";
                            }
                        } else {
                            isNullMessage = true;
                            iMessage += "交易领款人不能为空！<br>";
                        }

                        if (null != iPrpJpackDetailSchema.getBankType()
                                && !"".equals(iPrpJpackDetailSchema.getBankType())) {
                            // The bank type is converted to the chinaPay bank identifier; an empty
                            // result counts as a missing bank, like a missing bank type.
                            String thirdBank = blPrpJthirdPayPublic.convertThirdBankFromGYBank(
                                    iPrpJpackDetailSchema.getBankType(), "chinaPay"); // 银联开户行
                            if (null != thirdBank && !"".equals(thirdBank)) {
                                if (thirdBank.getBytes("GBK").length > 50) {
                                    isNullMessage = true;
                                    iMessage += "交易开户银行字节数不能大于50位！<br>";
                                }
                                sinPayReqSchema.setOpenBank(thirdBank.trim());// 开户银行
                            } else {
                                isNullMessage = true;
                                iMessage += "交易开户银行不能为空！<br>";
                            }
                        } else {
                            isNullMessage = true;
                            iMessage += "交易开户银行不能为空！<br>";
                        }
                        if (null != iPrpJpackDetailSchema.getBankProv()
                                && !"".equals(iPrpJpackDetailSchema.getBankProv())) {
                            sinPayReqSchema.setProv(iPrpJpackDetailSchema.getBankProv().trim()); // 开户行所在省份
                            if (iPrpJpackDetailSchema.getBankProv().getBytes("GBK").length > 20) {
                                isNullMessage = true;
                                iMessage += "交易开户行所在省份字节数不能大于20位！<br>";
                            }
                        } else {
                            isNullMessage = true;
                            iMessage += "交易开户行所在省份不能为空！<br>";
                        }
                        if (null != iPrpJpackDetailSchema.getBankCity()
                                && !"".equals(iPrpJpackDetailSchema.getBankCity())) {
                            sinPayReqSchema.setCity(iPrpJpackDetailSchema.getBankCity().trim());// 开户行所在城市
                            if (iPrpJpackDetailSchema.getBankCity().getBytes("GBK").length > 40) {
                                isNullMessage = true;
                                iMessage += "交易开户行所在城市字节数不能大于40位！<br>";
                            }
                        } else {
                            isNullMessage = true;
                            iMessage += "交易开户行所在城市不能为空！<br>";
                        }
                        if (null != iPrpJpackDetailSchema.getPayRefFee() && !"".equals(iPrpJpackDetailSchema.getPayRefFee())) {
                            // Converts yuan to whole fen: "12.30" gives 12.3 × 100, rounded to
                            // 1230.0, sent as "1230". Rounding after the multiplication removes
                            // floating error such as 1229.9999 before the int cast truncates.
                            double nowPayFee = Str.round(
                                    Str.round(Double.parseDouble(iPrpJpackDetailSchema.getPayRefFee()), 2) * 100, 2);
                            sinPayReqSchema.setTransAmt((int) nowPayFee + "");
                            if (sinPayReqSchema.getTransAmt().getBytes("GBK").length > 12) {
                                isNullMessage = true;
                                iMessage += "交易金额字节数不能大于12位！<br>";
                            }
                        } else {
                            isNullMessage = true;
                            iMessage += "交易金额不能为零！<br>";
                        }
                        // The purpose comes from the first character of the serial number: Z, 7 or
                        // W; any other prefix fails validation.
                        if (iPrpJpackDetailSchema.getVisaSerialNo().startsWith("Z")) {
                            sinPayReqSchema.setPurpose("示例理赔");
                        } else if (iPrpJpackDetailSchema.getVisaSerialNo().startsWith("7")) {
                            sinPayReqSchema.setPurpose("示例佣金");
                        } else if (iPrpJpackDetailSchema.getVisaSerialNo().startsWith("W")) {
                            sinPayReqSchema.setPurpose("示例薪酬");
                        } else {
                            isNullMessage = true;
                            iMessage += "交易用途不能为空！<br>";
                        }
                        if (null != sinPayReqSchema.getPurpose() && !"".equals(sinPayReqSchema.getPurpose())
                                && sinPayReqSchema.getPurpose().getBytes("GBK").length > 25) {
                            isNullMessage = true;
                            iMessage += "交易用途字节数不能大于25位！<br>";
                        }

                        // The branch is taken from the detail's bank and falls back to the bank
                        // type when the bank is empty.
                        if (null != iPrpJpackDetailSchema.getBank() && !"".equals(iPrpJpackDetailSchema.getBank())) {
                            sinPayReqSchema.setSubBank(iPrpJpackDetailSchema.getBank().trim()); // 开户支行
                        } else if (null != iPrpJpackDetailSchema.getBankType()) {
                            sinPayReqSchema.setSubBank(iPrpJpackDetailSchema.getBankType().trim()); // 开户支行
                        }

                        iPrpJpackDetailSchema.getVisaSerialNo();
                        String accountType = iPrpJpackDetailSchema.getAccountType();
                        // Account type "2" sends flag "01"; any other value, null included, sends
                        // "00".
                        if ("2".equals(accountType)) {
                            sinPayReqSchema.setFlag("01");
                        } else {
                            sinPayReqSchema.setFlag("00");
                        }

                        if (null != sinPayReqSchema.getSubBank() && !"".equals(sinPayReqSchema.getSubBank())
                                && sinPayReqSchema.getSubBank().getBytes("GBK").length > 80) {
                            isNullMessage = true;
                            iMessage += "交易开户支行字节数不能大于80位！<br>";
                        }
                        // A missing merchant id throws here, and earlier details in this run may
                        // already have been sent; ifNullMerId tells the finally block to skip its
                        // flag rewrite.
                        if (null == merId || "".equals(merId)) {
                            ifNullMerId = true;
                            throw new Exception("交易的商户号不能为空！请核实！");
                        }
                        sinPayReqSchema.setMerId(merId);
                        // Stops at the first detail that fails validation, so it and every later
                        // detail are not sent.
                        if (isNullMessage) {
                            iMessage += "请确认！";
                            break;
                        }

                        // Sends one single payment; a null response leaves this detail's flag
                        // unchanged, though the trade log line is still written.
                        sinPayResSchema = sinPayTest.SinPay(sinPayReqSchema);
                        if (null != sinPayResSchema && !"".equals(sinPayResSchema)) {
                            // Only response code "0000" counts as paid ('X'); any other code marks
                            // the detail '5' and appends the returned message to the result.
                            if (!"".equals(sinPayResSchema.getResponseCode()) && "0000".equals(sinPayResSchema.getResponseCode())) {//支付成功
                                isTradeSuccess = true;
                                blPrpJpackDetail_nn.getArr(i).setApproveFlag("X");
                                blPrpJpackDetail_nn.getArr(i).setBackReason(sinPayResSchema.getMessage());
                                approveFlag = "X";
                                // 更新详情表
                                if (blPrpJpackDetail_nn.getArr(i).getVisaSerialNo().startsWith("7")) {
                                    BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
                                    blPrpJsxfPay.updatePayStatus(dbpool, blPrpJpackDetail_nn.getArr(i).getVisaSerialNo(), "", "7");
                                }
                                // 更新详情表 薪酬
                                if (blPrpJpackDetail_nn.getArr(i).getVisaSerialNo().startsWith("W")) {
                                    BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
                                    blPrpJJXPay.updatePayStatus(dbpool, blPrpJpackDetail_nn.getArr(i).getVisaSerialNo(), "", "7");
                                }
                            } else {
                                blPrpJpackDetail_nn.getArr(i).setApproveFlag("5");
                                blPrpJpackDetail_nn.getArr(i).setBackReason(sinPayResSchema.getMessage());
                                approveFlag = "5";
                                iMessage += "<br>" + sinPayResSchema.getMessage();
                            }
                        }

                        // 记录详细交易日志，用于对账出错时处理或跟踪
                        String tradeMessage = " 打包号："+blPrpJpackDetail_nn.getArr(i).getPackNo() + ",结算单或收付编号："
                                + blPrpJpackDetail_nn.getArr(i).getVisaSerialNo();
                        tradeMessage += ",本次流水号为：" + sinPayReqSchema.getMerSeqId() +
                                        ",操作人："+user.getUserCode()+" "+user.getUserName();
                        ThirdPayTradeMessageLogger.thirdPayTradeMessagePrintData(tradeMessage);
                    }
                }
            } else if (null != strPayWay && "allinPay".equals(strPayWay)) { // 通联
                // allinPay sends all packs and details in one batch call and applies the single
                // result code to every detail.
                blPrpJpayRefMain.setPayType("allinPay");
                BatchRepPayRespDto batchRepPayRespDto = new BLPrpJpackMain().thirdPayAndAllinPay(dbpool,
                        blPrpJpackMain_nn, blPrpJpackDetail_nn, strPayRefUnit);
                // On a result code other than "0000" every detail and pack becomes '5'; the
                // pay-ref main takes the batch number of each pack in turn, so the last pack's
                // number remains.
                if (null != batchRepPayRespDto && !"".equals(batchRepPayRespDto)
                        && !"0000".equals(batchRepPayRespDto.getRetCode())) {
                    approveFlag = "5";
                    isTradeSuccess = false;
                    for (int i = 0; i < blPrpJpackDetail_nn.getSize(); i++) {
                        blPrpJpackDetail_nn.getArr(i).setApproveFlag("5");
                        blPrpJpackDetail_nn.getArr(i).setBackReason(batchRepPayRespDto.getRetCName());
                    }
                    for (int j = 0; j < blPrpJpackMain_nn.getSize(); j++) {
                        blPrpJpackMain_nn.getArr(j).setApproveFlag("5");
                        blPrpJpayRefMain.setBatchNo(blPrpJpackMain_nn.getArr(j).getBatchNo());// 批次号
                    }
                    iMessage += batchRepPayRespDto.getRetCName();
                } else if (null != batchRepPayRespDto && !"".equals(batchRepPayRespDto)
                        && "0000".equals(batchRepPayRespDto.getRetCode())) { // 交易成功,更新为已支付
                    // On "0000" every detail becomes 'X' with the current time as its pay date,
                    // and its commission or wage payment is set to status "7".
                    approveFlag = "X";
                    isTradeSuccess = true;
                    for (int i = 0; i < blPrpJpackDetail_nn.getSize(); i++) {
                        blPrpJpackDetail_nn.getArr(i).setApproveFlag("X");
                        blPrpJpackDetail_nn.getArr(i).setBackReason(batchRepPayRespDto.getRetCName());
                        blPrpJpackDetail_nn.getArr(i).setPayDate(idate.getCurrentTime("yyyy-MM-dd HH:mm"));
                        // 更新详情表
                        if (blPrpJpackDetail_nn.getArr(i).getVisaSerialNo().startsWith("7")) {
                            BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
                            blPrpJsxfPay.updatePayStatus(dbpool, blPrpJpackDetail_nn.getArr(i).getVisaSerialNo(), "", "7");
                        }
                        // 更新详情表 薪酬
                        if (blPrpJpackDetail_nn.getArr(i).getVisaSerialNo().startsWith("W")) {
                            BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
                            blPrpJJXPay.updatePayStatus(dbpool, blPrpJpackDetail_nn.getArr(i).getVisaSerialNo(), "", "7");
                        }
                    }
                } else { // 接口调用不成功，先暂时重置为待支付，下次定时任务重新发送
                    // With approveFlag "1" the packs are written back in a state that
                    // ThirdPayQuery selects again, so the next scheduled run resends them.
                    approveFlag = "1";
                    isTradeSuccess = false;
                }
            } else { // 支付宝
                // Any pay way other than unionPay and allinPay, null or empty included, makes no
                // external call here: every detail is marked '4' and its commission or wage
                // payment gets status "9".
                prpJpayRefDetailSchema.setFlag("02");
                blPrpJpayRefMain.setPayType("aliPay"); // 支付宝
                approveFlag = "4";
                isTradeSuccess = true;
                for (int i = 0; i < blPrpJpackDetail_nn.getSize(); i++) {
                    blPrpJpackDetail_nn.getArr(i).setApproveFlag("4");
                    // 更新佣金详情表
                    if (blPrpJpackDetail_nn.getArr(i).getVisaSerialNo().startsWith("7")) {
                        BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
                        blPrpJsxfPay.updatePayStatus(dbpool, blPrpJpackDetail_nn.getArr(i).getVisaSerialNo(), "", "9");
                    }
                    // 更新详情表 薪酬
                    if (blPrpJpackDetail_nn.getArr(i).getVisaSerialNo().startsWith("W")) {
                        BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
                        blPrpJJXPay.updatePayStatus(dbpool, blPrpJpackDetail_nn.getArr(i).getVisaSerialNo(), "", "9");
                    }
                }
            }

            blPrpJpayRefDetail.setArr(prpJpayRefDetailSchema);
            // 交易成功且校验无误时生成凭证
            if (isTradeSuccess && !isNullMessage) {
                // isNullMessage can only be true after the unionPay branch, so other pay ways
                // reach this block whenever their trade counts as successful.
                blPrpJpayRefMain.setBLPrpJpayRefDetail(blPrpJpayRefDetail);
                blPrpJpayRefMain.setQueryCondition(strPackNo);
                // A detail the bank refused ('5') is left out of the write-off and its fee out of
                // the voucher, and it keeps its flag.
                List<String> paidVisaCode = new ArrayList<String>(java.util.Arrays.asList(arrVisaCode));
                List<String> paidVisaSerialNo = new ArrayList<String>(java.util.Arrays.asList(arrVisaSerialNo));
                for (int i = 0; i < blPrpJpackDetail_nn.getSize(); i++) {
                    if ("5".equals(blPrpJpackDetail_nn.getArr(i).getApproveFlag())) {
                        // Removes every occurrence of a refused serial number from both lists at
                        // the same index so they stay paired; [S1,S2,S1] with S1 refused becomes
                        // [S2]. The detail's fee is subtracted once, and the rest rounded to two
                        // places on both records.
                        int k = paidVisaSerialNo.indexOf(blPrpJpackDetail_nn.getArr(i).getVisaSerialNo());
                        while (k >= 0) {
                            paidVisaCode.remove(k);
                            paidVisaSerialNo.remove(k);
                            k = paidVisaSerialNo.indexOf(blPrpJpackDetail_nn.getArr(i).getVisaSerialNo());
                        }
                        dbPayRefFee -= Double.parseDouble(blPrpJpackDetail_nn.getArr(i).getFee());
                        prpJpayRefMainSchema.setPayRefFee(Str.round(dbPayRefFee, 2) + "");
                        prpJpayRefDetailSchema.setPayRefFee(Str.round(dbPayRefFee, 2) + "");
                    }
                }
                // 单对单支付时凭证分开来做
                blPrpJpayRefMain.ThirdPayrefCommVerifyNew(dbpool, paidVisaCode.toArray(new String[0]),
                        paidVisaSerialNo.toArray(new String[0]), blPrpJpayRefMain.getNodeType());
                // After the vouchers are made the packs get '4', and every detail except a refused
                // '5' also gets '4'.
                approveFlag = "4";
                for (int i = 0; i < blPrpJpackDetail_nn.getSize(); i++) {
                    if (!"5".equals(blPrpJpackDetail_nn.getArr(i).getApproveFlag())) {
                        blPrpJpackDetail_nn.getArr(i).setApproveFlag("4");
                    }
                    // Every detail's serial number is recorded, refused ones included, at the same
                    // index as the detail.
                    strpaymentNo[i] = blPrpJpackDetail_nn.getArr(i).getVisaSerialNo();
                }
                iMessage += blPrpJpayRefMain.getVoucherNoMsg(); // 保存凭证生成结果
            }

            ChgDate iNowdate = new ChgDate();
            String payDate = iNowdate.getCurrentTime("yyyy-MM-dd");
            if (!isNullMessage) { // 如果在单对单时出现空数据，不做信息更新
                for (int j = 0; j < blPrpJpackMain_nn.getSize(); j++) {
                    // Every pack gets the pay way, the final approveFlag, today's date and the
                    // trade message, and then both tables are written in this transaction.
                    blPrpJpackMain_nn.getArr(j).setPayWay(strPayWay);
                    blPrpJpackMain_nn.getArr(j).setApproveFlag(approveFlag);
                    blPrpJpackMain_nn.getArr(j).setPayDate(payDate);
                    blPrpJpackMain_nn.getArr(j).setTradeMsg(mainMessage);
                }
                blPrpJpackMain_nn.update(dbpool);
                blPrpJpackDetail_nn.update(dbpool);
            }
            strMessage += iMessage;
            // The commit covers the status updates on the commission and wage tables, the vouchers
            // and the pack updates together.
            dbpool.commitTransaction();
        } catch (Exception e) {
            // The exception is rethrown after the finally block runs, so strMessage is not
            // returned in this case.
            isGenVoucherSuccess = false; // 标记失败，由下面的finally更新打包状态
            strMessage += "支付失败";
            dbpool.rollbackTransaction();
            e.printStackTrace();
            throw e;
        } finally {
            try {
            // This runs on any exception except a missing merchant id. The earlier rollback has
            // already discarded this transaction's writes, so only the in-memory flags are written
            // here. After a successful trade, everything but a refused detail ('5') becomes '6', which
            // ThirdPayQuery picks up again to retry the voucher. Otherwise everything becomes '5'.
            if (!isGenVoucherSuccess && !ifNullMerId) { // 做单对单时的异常处理,正常应过不了这种异常
                // isTradeSuccess = true 时，表示交易成功，这时异常说明凭证没有生成成功，
                // 此时还是把交易单子的状态改为成功态，由后台去生成相应的凭证
                if (isTradeSuccess) {
                    for (int j = 0; j < blPrpJpackMain_nn.getSize(); j++) {
                        blPrpJpackMain_nn.getArr(j).setApproveFlag("6");
                    }
                    for (int i = 0; i < blPrpJpackDetail_nn.getSize(); i++) {
                        if (!"5".equals(blPrpJpackDetail_nn.getArr(i).getApproveFlag())) {
                            blPrpJpackDetail_nn.getArr(i).setApproveFlag("6");
                        }
                    }
                } else {
                    for (int j = 0; j < blPrpJpackMain_nn.getSize(); j++) {
                        blPrpJpackMain_nn.getArr(j).setApproveFlag("5");
                    }
                    for (int i = 0; i < blPrpJpackDetail_nn.getSize(); i++) {
                        blPrpJpackDetail_nn.getArr(i).setApproveFlag("5");
                    }
                }
                blPrpJpackMain_nn.update(dbpool);
                blPrpJpackDetail_nn.update(dbpool);
                dbpool.commitTransaction();
            }

            // Runs only when the payment succeeded and no pack set IsAll "2" or IsJX "1"; packs
            // from ThirdPayQuery are all type "9", so scheduled runs skip this block.
            if (isGenVoucherSuccess && !"2".equals(blPrpJpayRefMain.getIsAll())
                    && !"1".equals(blPrpJpayRefMain.getIsJX())) {
                if (!"unionPay".equals(strPayWay) && !"allinPay".equals(strPayWay)) {
                    // 非银联、通联支付时的处理
                    String updateMainCondi = "update prplpaymain set thirdPayFlag = '9' where"
                            + " exists (select 1 from prpjpackdetail" + " where prpjpackdetail.visaserialno = prplpaymain.paymentno"
                            + " and prpjpackdetail.packno in (" + strPackNo + "))"; 
                    dbpool.update(updateMainCondi);
                } else { // 银联、通联支付走批量更改支付标志
                    // Sets the paid flags for every pack number in the list in one call, using the
                    // system user code.
                    new BLPrpJpackMain().updateToPayFlag_packno(dbpool, strPackNo, user.getUserCode());
                }
                dbpool.commitTransaction();

            }
            } finally {
                // The pool is closed on every path before reconciliation and the status call below
                // run without it.
                dbpool.close();
            }

            // These lines run on failure too, but then the exception is rethrown and the message
            // is not returned.
            if (null == strMessage || "".equals(strMessage)) {
                strMessage = "支付成功";
            }
            // Only unionPay saves a reconciliation record; the nested condition excludes every
            // other pay way, null included.
            if (null == strPayWay || !"allinPay".equals(strPayWay)) {
                if (null != strPayWay && "unionPay".equals(strPayWay)) {
                    BLPrpJThirdReconcilia BLPrpJThirdReconcilia = new BLPrpJThirdReconcilia();
                    // Receives the in-memory details, the voucher numbers, mode "0", the serial
                    // numbers collected during voucher generation and the merchant id.
                    BLPrpJThirdReconcilia.saveReconcilia(user, blPrpJpackDetail_nn,blPrpJpayRefMain.getBLPrpJvoucherNo(), "0", strpaymentNo, merId);// payWay-0自动，1手动
                }
            }
            // Runs for every pay way and outcome, after the pool is closed, with the same quoted
            // pack-number list.
            blPrpJthirdPayPublic.updateGHBStatus(strPackNo);
        }

        return strMessage;
    }

    /**
     * 按打包明细数量累计筛选打包信息，累计明细数小于999时才加入结果
     * 
     * @param blPrpJpackMain
     * @return 筛选后的打包信息列表
     */
    private List<PrpJpackMainSchema> Getpackdetailcount(BLPrpJpackMain blPrpJpackMain) throws Exception {
        String strPackNo = "";
        int packdetailcount = 0;
        int count = 0;
        DBPrpJpackDetail dbPrpJpackDetail = new DBPrpJpackDetail();
        PrpJpackMainSchema prpJpackMainSchema = null;
        List<PrpJpackMainSchema> prpJpackMainList = new ArrayList<PrpJpackMainSchema>();
        // The running total counts every pack, kept or not, and a pack is kept only while the
        // total is under 999. Packs with 600, 300 and 200 details give totals 600, 900 and 1100,
        // so only the first two are kept, and no later pack can be kept.
        for (int i = 0; i < blPrpJpackMain.getSize(); i++) {
            prpJpackMainSchema = blPrpJpackMain.getArr(i);
            strPackNo = prpJpackMainSchema.getPackNo();
            // A pack with an empty pack number adds nothing to the total but is still kept while
            // the total is under 999.
            if (!"".equals(strPackNo)) {
                // Each pack costs one count query on the detail table, and the count includes
                // details in every state.
                packdetailcount = dbPrpJpackDetail.getCount(" packno = '" + strPackNo + "'");
                count = count + packdetailcount;
            }
            if (count < 999) {
                prpJpackMainList.add(prpJpackMainSchema);
            }
        }
        return prpJpackMainList;
    }
}
