package com.sylarix.sff.blsvr;
import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.sff.schema.PrpJpackDetailSchema;
import com.sylarix.sff.schema.PrpJpackMainSchema;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Builds payment packs from request rows, gives each pack a number and saves main and detail
 * records in one transaction.
 */
public class BLPrpJpackMain {
    private static BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();

    private BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();

    /**
     * 打包
     * @param request
     * @return
     * @throws Exception
     */
    public String getPackNo(HttpServletRequest request) throws Exception {
        // Returns one "<br>打包号为：" entry per saved pack, or an empty string if none was saved.
        String message = "";
        HttpSession session = request.getSession();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            /** 开启事务，紧接着在try中进行操作


             */
            dbpool.beginTransaction();
            ChgDate idate = new ChgDate();
            String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
            String strPayRefNoType = request.getParameter("PayRefNoType");
            String strCurrency = request.getParameter("Currency");
            String strPayRefDate = (String) session.getAttribute("PayRefDate");
            String strSumPayRefFee = request.getParameter("SumPayRefFee");
            String strComCode = (String) session.getValue("ComCode");
            String strPayRefUnit = (String) session.getAttribute("CenterCode");
            String strUserCode = (String) session.getValue("UserCode");
            String strPayRefType = request.getParameter("PayrefType");
            String[] strCertiNo = request.getParameterValues("CertiNo");
            String[] strCertiType = request.getParameterValues("certiType");
            String[] strSerialNo = request.getParameterValues("SerialNo");
            String[] strPayRefReason = request.getParameterValues("PayRefReason");
            String[] strReceiverfullname = request.getParameterValues("Receiverfullname");
            String[] strBankAcount = request.getParameterValues("BankAcount");
            String[] strBankType = request.getParameterValues("BankType");

            String[] strBank = request.getParameterValues("Bank");
            String[] strBankProv = request.getParameterValues("BankProv");
            String[] strBankCity = request.getParameterValues("BankCity");
            String[] strPlanFee = request.getParameterValues("PlanFee");

            String[] strPayRefTimes = request.getParameterValues("PayRefTimes");

            String[] strVisaSerialNo = request.getParameterValues("VisaSerialNo");
            String[] strTaxFee = request.getParameterValues("TaxFee");

            String[] strPayRefFee = request.getParameterValues("PayRefFee");
            String[] strAccountType = request.getParameterValues("AccountType");
            String[] strAccountFlag = request.getParameterValues("AccountFlag");
            String[] StrRouteNum = request.getParameterValues("RouteNum");
            String packLimit = request.getParameter("packLimit");
            String packCount = request.getParameter("packCount");
            // Empty, null or the literal text "null" become "0" so the parseInt calls below do not
            // throw.
            packCount = "".equals(packCount) ? "0" : packCount;
            packCount = null == packCount ? "0" : packCount;
            packCount = "null".equals(packCount) ? "0" : packCount;
            packLimit = "".equals(packLimit) ? "0" : packLimit;
            packLimit =  null == packLimit ? "0" : packLimit;
            packLimit =  "null".equals(packLimit) ? "0" : packLimit;
            String strPayType = request.getParameter("payType");
            // These locals shadow the fields of the same name. The loop uses only the locals.
            BLPrpJpackMain blPrpJpackMain = new BLPrpJpackMain();
            PrpJpackMainSchema prpJpackMainSchema = new PrpJpackMainSchema();
            BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
            // packNum holds packCount (rows per pack) and packNo holds packLimit (number of
            // packs).
            int packNum = Integer.parseInt(packCount);
            int packNo = Integer.parseInt(packLimit);
            int numD = 0;

            double sumPayRefFee = 0.0; //打包金额,用于计算

            // Third-party records are flagged before any pack is built, inside the same
            // transaction, so a duplicate check failure there rolls back and no pack is saved.
            saveThirdPackPK(dbpool, packCount, strVisaSerialNo, strPayType, strPlanFee);

            for (int i = 0; i < strVisaSerialNo.length; i++) {
                // Every parameter array is indexed by the VisaSerialNo position, so all must have
                // at least that many entries. An absent array makes this throw, which rolls the
                // transaction back.
                sumPayRefFee = sumPayRefFee + Double.parseDouble(strPayRefFee[i]);
                PrpJpackDetailSchema prpJpackDetailSchema = new PrpJpackDetailSchema();
                prpJpackDetailSchema.setFee(strPlanFee[i]);
                prpJpackDetailSchema.setTaxFee(strTaxFee[i]);
                prpJpackDetailSchema.setPayRefFee(strPayRefFee[i]);
                // The log number is the 1-based position in the whole request and is not restarted
                // for each pack.
                prpJpackDetailSchema.setLogNo(i+1+"");
                prpJpackDetailSchema.setVisaSerialNo(strVisaSerialNo[i]);
                prpJpackDetailSchema.setReceiverfullname(strReceiverfullname[i]);
                prpJpackDetailSchema.setBankAccount(strBankAcount[i]);
                prpJpackDetailSchema.setBankType(strBankType[i]);
                prpJpackDetailSchema.setBank(strBank[i]);
                prpJpackDetailSchema.setBankProv(strBankProv[i]);
                prpJpackDetailSchema.setBankCity(strBankCity[i]);
                prpJpackDetailSchema.setCertiType(strCertiType[i]);
                prpJpackDetailSchema.setApproveFlag("0");
                prpJpackDetailSchema.setFlag("1");
                prpJpackDetailSchema.setAccountType(strAccountType[i]);
                prpJpackDetailSchema.setAccountFlag(strAccountFlag[i]);
                prpJpackDetailSchema.setRouteNum(StrRouteNum[i]);
                blPrpJpackDetail.setArr(prpJpackDetailSchema);
                /* 判断是否打包：
                 * 明细数达到每包笔数，或为最后一包时打包
                 */

                if(null != strPayType && "1".equals(strPayType) && ((packNo == 1 && blPrpJpackDetail.getSize() == strVisaSerialNo.length) || blPrpJpackDetail.getSize() == packNum || (packNo != 1 && numD == packNo - 1 && blPrpJpackDetail.getSize() == strVisaSerialNo.length - Integer.parseInt(packCount) * (packNo - 1)))){
                    numD++;
                    //打包一个
                    prpJpackMainSchema.setPackFee(sumPayRefFee + "");
                    prpJpackMainSchema.setPackCode(strUserCode);
                    prpJpackMainSchema.setPackUnit(strPayRefUnit);
                    prpJpackMainSchema.setPackDate(operatorTime);
                    prpJpackMainSchema.setSerialNo("1");
                    prpJpackMainSchema.setApproveFlag("0");
                    prpJpackMainSchema.setPayType(strPayType);
                    blPrpJpackMain.setArr(prpJpackMainSchema);
                    blPrpJpackMain.setBLPrpJpackDetail(blPrpJpackDetail);

                    //获取打包号
                    Bill bill = new Bill();
                    String billNo = "";
                    int intYear = 0;
                    // The year is the first four characters of the pack date, which is formatted
                    // yyyy-MM-dd HH:mm.
                    intYear = Integer.parseInt(blPrpJpackMain.getArr(0).getPackDate().substring(0, 4));
                    billNo = bill.getNo("prpjpackmain", "0501", blPrpJpackMain.getArr(0).getPackUnit(), intYear, "00");
                    // An empty number means no pack-number sequence exists for this unit and year.
                    // Throwing rolls back every pack already saved in this request.
                    if (billNo.equals("")) {
                        throw new UserException( -96, -1167, "prpjpackmain", blPrpJpackMain.getArr(0).getPackUnit() + "在" + intYear + "年度没有作 打包号 单号初始化！");
                    }
                    //将打包号置入各结构
                    for (int s = 0; s < blPrpJpackMain.getBLPrpJpackDetail().getSize(); s++) {
                        blPrpJpackMain.getBLPrpJpackDetail().getArr(s).setPackNo(billNo);
                    }
                    blPrpJpackMain.getArr(0).setPackNo(billNo);
                    blPrpJpackMain.save(dbpool);
                    blPrpJpackMain.blPrpJpackDetail.save(dbpool);
                    message += "<br>打包号为：" + blPrpJpackMain.getArr(0).getPackNo();

                    // Fresh holders and a zeroed fee make the next pack start empty.
                    blPrpJpackDetail = new BLPrpJpackDetail();
                    blPrpJpackMain = new BLPrpJpackMain();
                    sumPayRefFee = 0.0; //打包金额清零
                }else if(null != strPayType && !"1".equals(strPayType) && i + 1 == strVisaSerialNo.length){
                    //打包一个
                    prpJpackMainSchema.setPackFee(sumPayRefFee + "");
                    prpJpackMainSchema.setPackCode(strUserCode);
                    prpJpackMainSchema.setPackUnit(strPayRefUnit);
                    prpJpackMainSchema.setPackDate(operatorTime);
                    prpJpackMainSchema.setSerialNo("1");
                    prpJpackMainSchema.setApproveFlag("0");
                    prpJpackMainSchema.setPayType(strPayType);
                    blPrpJpackMain.setArr(prpJpackMainSchema);
                    blPrpJpackMain.setBLPrpJpackDetail(blPrpJpackDetail);

                    //获取打包号
                    Bill bill = new Bill();
                    String billNo = "";
                    int intYear = 0;
                    intYear = Integer.parseInt(blPrpJpackMain.getArr(0).getPackDate().substring(0, 4));
                    billNo = bill.getNo("prpjpackmain", "0501", blPrpJpackMain.getArr(0).getPackUnit(), intYear, "00");
                    if (billNo.equals("")) {
                        throw new UserException( -96, -1167, "prpjpackmain", blPrpJpackMain.getArr(0).getPackUnit() + "在" + intYear + "年度没有作 打包号 单号初始化！");
                    }
                    //将打包号置入各结构
                    for (int s = 0; s < blPrpJpackMain.getBLPrpJpackDetail().getSize(); s++) {
                        blPrpJpackMain.getBLPrpJpackDetail().getArr(s).setPackNo(billNo);
                    }
                    blPrpJpackMain.getArr(0).setPackNo(billNo);
                    blPrpJpackMain.save(dbpool);
                    blPrpJpackMain.blPrpJpackDetail.save(dbpool);
                    message += "<br>打包号为：" + blPrpJpackMain.getArr(0).getPackNo();
                }
            }

            // One commit covers all packs and flag updates, so a failure anywhere leaves none of
            // them.
            dbpool.commitTransaction();
        } catch (Exception e) {
            // Roll back, then rethrow so the caller sees the original error.
            dbpool.rollbackTransaction();
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }

        return message;
    }

    /**
     * 批量保存第三方打包支付信息
     *
     * @param dbpool
     * @param packCount
     * @param iVisaSerialNo
     * @param iPayType 第三方打包支付方式
     * @param iPlanFee
     * @throws Exception
     */
    public void saveThirdPackPK(DbPool dbpool, String packCount, String[] iVisaSerialNo, String iPayType, String[] iPlanFee) throws Exception {
        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
        BLPrpJpayRefRec blPrpJpayRefRecOld = new BLPrpJpayRefRec();
        try {
            String condition = "";
            String PaymentNoList = "";
            for (int i = 0; i < iVisaSerialNo.length; i++) {
                if (!"".equals(iPayType) && ("1".equals(iPayType) || "4".equals(iPayType))) {
                    condition = "  l.serialno='" + escapeSqlLiteral(iVisaSerialNo[i])
                            + "' and l.compensateno=p.certino and l.paymenttype = p.payrefreason and p.payrefdate is null and p.paycommissionflag='1' and p.certitype in('Y', 'C','Z') ";
                    // When the record carries a coinsurance code it must match; when it has none,
                    // any payment row qualifies.
                    condition += " And ((l.coinscode Is Not Null And l.coinscode = p.coinscode) Or (l.coinscode is Null))";
                    // Only the record with the largest plan fee among unpaid, commission-flag '1'
                    // rows of the same certificate and reason qualifies. The subquery reads the
                    // coinsurance table (type C, reason GS60) and the main table together.
                    condition += " and p.planfee in ("
                            + "  select max(f.planfee)"
                            + "    from   (Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno," +
                            "                     Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname," +
                            "                Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode," +
                            "                     Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag," +
                            "                      Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit," +
                            "                       Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate," +
                            "                Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark," +
                            "                    Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode," +
                            "                     Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode," +
                            "                  Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee," +
                            "                    Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate," +
                            "                   Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax," +
                            "                            Ntplanfee,Dutyratio,Localeducationfee,date'1970-1-1' as payrefdatetime From Prpjpayrefreccoins" +
                            "                              Where Certitype = 'C' And Payrefreason = 'GS60'" +
                            "                                          Union All" +
                            "                                                                                 "
                            + " Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno," +
                            "              Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname," +
                            "                Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode," +
                            "                     Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag," +
                            "                      Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit," +
                            "                       Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate," +
                            "                Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark," +
                            "                    Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode," +
                            "                     Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode," +
                            "                  Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee," +
                            "                    Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate," +
                            "                   Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax," +
                            "                            Ntplanfee,Dutyratio,Localeducationfee,payrefdatetime From Prpjpayrefrec" +
                            "                                   Where Certitype In ('C', 'Y', 'Z'))  f" +
                            "                                   where f.certino = p.certino" +
                            "     and f.certitype in('Y', 'C','Z')" +
                            "     And ((p.coinscode is not Null And f.coinscode = p.coinscode) Or (p.coinscode Is  Null))" +
                            "    and f.payrefreason = p.payrefreason" +
                            "     and f.paycommissionflag = '1'" +
                            "     and f.payrefdate is null" +
                            "  )";
                    blPrpJpayRefRecOld.queryRefrecByPayMentNo(dbpool, condition); //根据第三方流水号查询待打包的收付数据
                    // Only the first matching row per serial number is kept. Flags for these rows
                    // are written only after the duplicate check below passes.
                    if (blPrpJpayRefRecOld.getSize() > 0) {
                        blPrpJpayRefRec.setArr(blPrpJpayRefRecOld.getArr(0));
                    }
                    // Builds a quoted, comma-separated list such as 'A','B' for the duplicate
                    // check.
                    if (i == 0) {
                        PaymentNoList += "'" + escapeSqlLiteral(iVisaSerialNo[i]) + "'";
                    } else {
                        PaymentNoList += ",'" + escapeSqlLiteral(iVisaSerialNo[i]) + "'";
                    }
                } else if ("2".equals(iPayType)) {
                    condition = " visaSerialNo = '" + escapeSqlLiteral(iVisaSerialNo[i]) + "'";
                    blPrpJpayRefRec.queryThirdPay(dbpool, condition);
                    for (int m = 0; m < blPrpJpayRefRec.getSize(); m++) {
                        blPrpJpayRefRec.getArr(m).setPayCommissionFlag("2");
                        blPrpJpayRefRec.updateFlagForThirdPack(dbpool, blPrpJpayRefRec.getArr(m).getPayRefReason(), "2",
                                blPrpJpayRefRec.getArr(m).getCertiType(), blPrpJpayRefRec.getArr(m).getSerialNo(), blPrpJpayRefRec.getArr(m).getPayRefTimes(), blPrpJpayRefRec.getArr(m).getCertiNo());
                    }
                    // 更新第三方打包表PrpJsxfPay的收付状态
                    BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
                    blPrpJsxfPay.updatePayStatus(dbpool, iVisaSerialNo[i], "", "5");
                } else if ("3".equals(iPayType)) {
                    condition = " visaSerialNo = '" + escapeSqlLiteral(iVisaSerialNo[i]) + "'";
                    BLPrpJXpayRefRec blPrpJXpayRefRec = new BLPrpJXpayRefRec();
                    blPrpJXpayRefRec.query(dbpool, condition);
                    for (int m = 0; m < blPrpJXpayRefRec.getSize(); m++) {
                        blPrpJXpayRefRec.getArr(m).setPayCommissionFlag("2");
                        blPrpJXpayRefRec.updateFlagForThirdPack(dbpool, blPrpJXpayRefRec.getArr(m).getPayRefReason(), "2",
                                blPrpJXpayRefRec.getArr(m).getCertiType(), blPrpJXpayRefRec.getArr(m).getSerialNo(), blPrpJXpayRefRec.getArr(m).getPayRefTimes(), blPrpJXpayRefRec.getArr(m).getCertiNo(), blPrpJXpayRefRec.getArr(m).getCalcDate());
                    }
                    // 更新第三方打包表的收付状态
                    BLPrpJJXPay blPrpJJXfPay = new BLPrpJJXPay();
                    blPrpJJXfPay.updatePayStatus(dbpool, iVisaSerialNo[i], "", "5");
                }
            }
            boolean ifSameMessage = false;
            String sameMessage = "";
            if (!"".equals(iPayType) && ("1".equals(iPayType) || "4".equals(iPayType))) {
                // The result is read as "true&detail". On a duplicate, nothing has been flagged
                // yet for types 1 and 4, and the exception aborts the whole packing.
                sameMessage = checkIfSameByPaymentNo(PaymentNoList);
                String[] sameMessageList = sameMessage.split("&");
                if (sameMessage.length() > 0 && "true".equals(sameMessageList[0])) {
                    ifSameMessage = true;
                    setMessage("打包的数据中含有重复或已支付数据，请核实！<br>" + sameMessageList[1]);
                    throw new Exception("打包的数据中含有重复或已支付数据，请核实！<br>" + sameMessageList[1]);
                }
            }
            if (!ifSameMessage) {
                for (int n = 0; n < blPrpJpayRefRec.getSize(); n++) {
                    blPrpJpayRefRec.getArr(n).setPayCommissionFlag("2");
                    blPrpJpayRefRec.updateFlagForThirdPack(dbpool, blPrpJpayRefRec.getArr(n).getPayRefReason(), "2",
                            blPrpJpayRefRec.getArr(n).getCertiType(), blPrpJpayRefRec.getArr(n).getSerialNo(), blPrpJpayRefRec.getArr(n).getPayRefTimes(), blPrpJpayRefRec.getArr(n).getCertiNo());
                }
                // Only type 1 updates the claim third-party pay flag. Type 4 stops after the flag
                // update above.
                if (!"".equals(iPayType) && "1".equals(iPayType)) {
                    //打包成功后，修改第三方支付标识
                    updateClaimThirdPayFlag(dbpool, iVisaSerialNo, "", "SZ", "5");
                }
            }
        } catch (Exception exception) {
            // The message is set and the exception rethrown so getPackNo rolls back.
            exception.printStackTrace();
            setMessage("支付信息打包失败！");
            throw exception;
        }
    }

    /**
     *  按收付号(payrefno)查询prpjpayrefrec中的赔款号(certino)、赔付原因(payrefreason)及机构(comcode)
     * @param payrefNo
     * @return
     * @throws Exception
     */
    public BLPrpJpayRefRec getCertinoPayrefReason(String payrefNo) throws Exception {
        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The transaction is opened here but only reads are done. Closing the pool in finally
            // always runs.
            dbpool.beginTransaction();
            // Distinct rows, because one payment number can repeat the same certificate and
            // reason.
            String query = " select distinct certino,payrefreason,comcode from prpjpayrefrec where payrefno = '" + escapeSqlLiteral(payrefNo) + "'";
            ResultSet rs = dbpool.executeQuery(query);
            while (rs.next()) {
                String certiNo = rs.getString("certino");
                String payrefreason = rs.getString("payrefreason");
                PrpJpayRefRecSchema iPrpJpayRefRecSchema = new PrpJpayRefRecSchema();
                iPrpJpayRefRecSchema.setCertiNo(certiNo);
                iPrpJpayRefRecSchema.setPayRefReason(payrefreason);
                iPrpJpayRefRecSchema.setComCode(rs.getString("comcode"));
                blPrpJpayRefRec.setArr(iPrpJpayRefRecSchema);
            }
            rs.close();
        } catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
        } finally {
            dbpool.close();
        }
        return blPrpJpayRefRec;
    }

    /**
     * 将值转为SQL字符串字面量内容（单引号加倍）
     * @param value
     * @return
     */
    private static String escapeSqlLiteral(String value) {
        // Doubles quotes so the value stays inside one SQL literal, e.g. a'b becomes a''b. Null is
        // returned as is, so concatenation writes the text null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }
}
