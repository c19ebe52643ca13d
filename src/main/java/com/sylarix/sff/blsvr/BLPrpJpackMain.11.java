package com.sylarix.sff.blsvr;

import com.sylarix.allinpay.tool.ThirdPayChariFenAndVoucherLogger;
import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRec;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRecCoins;
import com.sylarix.sff.schema.PrpJpackRefRecSchema;
import com.sylarix.sff.schema.PrpJpayRefRecCoinsSchema;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

public class BLPrpJpackMain {

    /**
     * 拆分
     */
    public void approveLater(String packNo) throws Exception {
        ThirdPayChariFenAndVoucherLogger.thirdPayChariFenAndVoucherPrintData("拆分打包号：" + packNo);
        DbPool dbpool = new DbPool();
        BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        String errMessage = "";
        boolean ifSameMessage = false;
        String iApproveFlag = "X";
        BLPrpJpackMain blPrpJpackMainX = new BLPrpJpackMain();
        try {
            dbpool.beginTransaction();
            String iWherePart = " packNo ='" + toSqlLiteralText(packNo) + "'";
            blPrpJpackMainX.query(dbpool, iWherePart);
            blPrpJpackDetail.query(dbpool, " packNo ='" + toSqlLiteralText(packNo) + "'");
            if (blPrpJpackMainX.getSize() > 0 && !ifSameMessage) {
                //非空判断
                if (!"".equals(blPrpJpackMainX.getArr(0).getPayType()) && ("1".equals(blPrpJpackMainX.getArr(0).getPayType()) || "4".equals(blPrpJpackMainX.getArr(0).getPayType()) || "6".equals(blPrpJpackMainX.getArr(0).getPayType()))) {
                    //循环生成拆分打包数据
                    //拆分打包关联表
                    BLPrpJpackRefRec blPrpJpackRefRec = new BLPrpJpackRefRec();
                    //查询拆分金额大小
                    Map<String, String> maxPayRefRexcMap = new HashMap<>();
                    //查询数据关系
                    BLPrpJpayRefRec blPrpJpayRefRecPayment = new BLPrpJpayRefRec();
                    String paymentListCondi = "  exists (select 1 from prpjpackdetail tai where tai.visaserialno = l.serialno and tai.packno = '" + blPrpJpackMainX.getArr(0).getPackNo() + "')" + " And ((l.coinscode Is Not Null And l.coinscode = p.coinscode) Or (l.coinscode is Null))" + " and l.compensateno=p.certino and l.paymenttype = p.payrefreason and p.payrefDate is null and p.paycommissionflag in ('1','2') and p.certitype in('Y', 'C','Z')";
                    paymentListCondi = paymentListCondi + " and p.planfee in (select max(pj.planfee) from  (Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno,                      Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname,                 Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode,                      Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag,                       Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit,                        Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate,                 Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark,                     Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode,                      Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode,                   Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee,                     Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate,                    Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax,                             Ntplanfee,Dutyratio,Localeducationfee From Prpjpayrefreccoins                               Where Certitype = 'C' And Payrefreason = 'GS60'                                           Union All                                                                                  Select Certitype,Certino,Policyno,Serialno,Payrefreason,Payreftimes,Claimno,               Classcode,Riskcode,Contractno,Applicode,Appliname,Insuredcode,Insuredname,                 Startdate,Enddate,Validdate,Payno,Currency1,Planfee,Plandate,Comcode,                      Makecom,Agentcode,Handler1code,Handlercode,Underwritedate,Coinsflag,                       Coinscode,Coinsname,Coinstype,Operatedate,Operatorcode,Operateunit,                        Currency2,Exchangerate,Payreffee,Visacode,Visaname,Visaserialno,Printdate,                 Printercode,Visahandler,Payrefname,Identifytype,Identifynumber,Remark,                     Payrefno,Payrefdate,Flag,Businessnature,Othflag,Taxfee,Carnaturecode,                      Usenaturecode,Carproperty,Centercode,Branchcode,Accbooktype,Accbookcode,                   Yearmonth,Voucherno,Paycomcode,Businesstype,Businesstype1,Businessfee,                     Personalfee,Constructionfee,Educationfee,Paycommissionflag,Payrefstate,                    Recoveryserialno,Handlepayrefdate,Update_By,Update_Date,Vatax,                             Ntplanfee,Dutyratio,Localeducationfee From Prpjpayrefrec                                    Where Certitype In ('C', 'Y', 'Z'))  pj,                                 prplpay lp where exists (select 1 from prpjpackdetail ai where ai.visaserialno = lp.serialno and ai.packno = '" + blPrpJpackMainX.getArr(0).getPackNo() + "') " + " And ((lp.coinscode Is Not Null And lp.coinscode = pj.coinscode) Or (lp.coinscode is Null))" + " and lp.compensateno=pj.certino and lp.paymenttype = pj.payrefreason and pj.payrefDate is null and pj.paycommissionflag in ('1','2') and pj.certitype in('Y', 'C','Z')";
                    //排除已拆分及已审核的打包数据
                    paymentListCondi = paymentListCondi + " and not exists ( "
                            + "  select 'X'"
                            + "   from prpjpackrefrec f"
                            + "  where f.certitype = pj.certitype"
                            + "    and f.certino = pj.certino"
                            + "    and f.payrefreason = pj.payrefreason"
                            + "    and f.serialno = pj.serialno"
                            + "    and f.payreftimes = pj.payreftimes"
                            + "    and f.certitype in('Y', 'C','Z'))"
                            + " and not exists ( "
                            + "  select 'X'"
                            + "   from prpjpackdetail d"
                            + "  where d.visaserialno = lp.serialno"
                            + "\t  and d.flag = '1' "
                            + "    and d.approveflag in ('1', '5','4', '6')"
                            + "  )";

                    paymentListCondi = paymentListCondi + "  group by pj.certiNo,pj.payrefReason,pj.serialno ) ";

                    /*修改查询条件*/
                    paymentListCondi = paymentListCondi + "\tAND NOT EXISTS (SELECT 'X' " +
                            "                    FROM PRPJPACKREFREC F      WHERE F.CERTITYPE = P.CERTITYPE " +
                            "                AND F.CERTINO = P.CERTINO " +
                            "                    AND F.PAYREFREASON = P.PAYREFREASON " +
                            "          AND F.SERIALNO = P.SERIALNO " +
                            "                  AND F.PAYREFTIMES = P.PAYREFTIMES " +
                            "            AND F.CERTITYPE IN ('Y', 'C','Z')) " +
                            "            " +
                            "\tAND NOT EXISTS (SELECT 'X' " +
                            "                  FROM PRPJPACKDETAIL D                        WHERE D.VISASERIALNO = L.SERIALNO " +
                            "           \tAND D.FLAG = '1'                              AND D.APPROVEFLAG IN ('1', '5', '4', '6'))";


                    paymentListCondi = paymentListCondi + "  group by p.certino, p.certitype, p.serialno, p.payrefreason, p.payreftimes, p.planfee,l.serialNo,l.coinscode ";
                    blPrpJpayRefRecPayment.queryPaymentToRef(dbpool, paymentListCondi, 0);

                    //保存查询的支付编号数据
                    Map<String, String> paymentNoMap = new HashMap<>();
                    //循环插入数据
                    for (int i = 0; i < blPrpJpayRefRecPayment.getSize(); i++) {
                        PrpJpayRefRecSchema iSchema = blPrpJpayRefRecPayment.getArr(i);
                        String ikey = iSchema.getCertiNo() + "&" + iSchema.getCertiType() + "&" + iSchema.getSerialNo() + "&" + iSchema.getPayRefReason() + "&" + iSchema.getPayRefTimes();
                        String ivalue = iSchema.getPlanFee();
                        String iCoinsCode = iSchema.getCoinsCode();
                        if (null != iCoinsCode && !"".equals(iCoinsCode)) {
                            ikey = ikey + "&" + iCoinsCode;
                        }
                        maxPayRefRexcMap.put(ikey, ivalue);
                        //通过查询的支付编号，保存了对应的收付关联
                        String paySerialno = "select serialno2 from prplpay " +
                                "where serialno = '" + iSchema.getPaymentNo() + "' and compensateno = '" + iSchema.getCertiNo() + "' and paymenttype='" + iSchema.getPayRefReason() + "'";
                        if (null != iCoinsCode && !"".equals(iCoinsCode)) {
                            paySerialno = paySerialno + " and coinscode = '" + iCoinsCode + "'";
                        }
                        ResultSet resultSet = dbpool.query(paySerialno);
                        String serialno2 = "";
                        while (resultSet.next()) {
                            serialno2 = resultSet.getString("serialno2");
                        }
                        resultSet.close();
                        String skey = iSchema.getPaymentNo() + "#" + serialno2;
                        paymentNoMap.put(skey, ikey);
                    }
                    //获取待更新拆分集合
                    BLPrpJpayRefRec blPrpJpayRefRecBig = new BLPrpJpayRefRec();
                    BLPrpJpayRefRecCoins blPrpJpayRefRecBig_Coins = new BLPrpJpayRefRecCoins();
                    BLPrpJcommissionFlog blPrpJcommissionFlogNew = new BLPrpJcommissionFlog();
                    if (null != maxPayRefRexcMap && !maxPayRefRexcMap.isEmpty() && null != paymentNoMap && !paymentNoMap.isEmpty()) {
                        for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
                            String paymentNo = blPrpJpackDetail.getArr(i).getVisaSerialNo();
                            String fee = blPrpJpackDetail.getArr(i).getFee();
                            String packno = blPrpJpackDetail.getArr(i).getPackNo();
                            for (String payMap : paymentNoMap.keySet()) {
                                String nowKey = payMap.split("#")[0];
                                String serialno2 = payMap.split("#")[1];
                                //标记是否出现重复支付情况
                                boolean ifDoublePay = false;
                                if (nowKey.equals(paymentNo)) {
                                    String keyRef = paymentNoMap.get(payMap);
                                    String[] keyRefList = keyRef.split("&");
                                    String coinsCode = "";
                                    if (null != keyRefList && keyRefList.length > 5) {
                                        coinsCode = keyRefList[5];
                                    }
                                    String queryTypeAndFee = "  p.payrefstate in ('00','01') and p.visaserialno like '9%' "
                                            + " and l.serialno2 = '" + serialno2 + "'"
                                            + " and p.certiNo = l.compensateNo"
                                            + " and p.payrefreason = l.paymentType"
                                            + " and l.serialNo = '" + nowKey + "'"
                                            + " and  p.certiNo = '" + keyRefList[0] + "'"
                                            + " and p.certiType='" + keyRefList[1] + "'"
                                            + " and p.serialNo = '" + keyRefList[2] + "'"
                                            + " and p.payrefreason = '" + keyRefList[3] + "'"
                                            + " and p.payreftimes = '" + keyRefList[4] + "'";
                                    queryTypeAndFee = queryTypeAndFee + " And ((l.coinscode Is Not Null And l.coinscode = p.coinscode) Or (l.coinscode is Null))";
                                    if (null != coinsCode && !"".equals(coinsCode)) {
                                        queryTypeAndFee = queryTypeAndFee + " and l.coinscode = '" + coinsCode + "' ";
                                    }
                                    queryTypeAndFee = queryTypeAndFee + " group by p.payrefReason ,l.payamount";

                                    BLPrpJpayRefRec queryTypeAndFeeRef = new BLPrpJpayRefRec();
                                    queryTypeAndFeeRef.queryPayMentTypeAndFee(dbpool, queryTypeAndFee, 0);
                                    if (queryTypeAndFeeRef.getSize() > 0) {
                                        String payamount = queryTypeAndFeeRef.getArr(0).getPayAmount();
                                        String keyCondition = " certiNo = '" + keyRefList[0] + "' and certiType='" + keyRefList[1] + "' and serialNo = '" + keyRefList[2] + "'" + " and payrefreason = '" + keyRefList[3] + "'" + " and payreftimes = '" + keyRefList[4] + "'";
                                        String flowId = "";
                                        if (null != keyRefList[3] && "GS60".equals(keyRefList[3])) {
                                            //处理共保表
                                            if (null != coinsCode && !"".equals(coinsCode)) {
                                                keyCondition = keyCondition + " and coinscode = '" + coinsCode + "' ";
                                            }
                                            BLPrpJpayRefRecCoins blPrpJpayRefRecCoins0 = new BLPrpJpayRefRecCoins();
                                            blPrpJpayRefRecCoins0.queryThirdPay(dbpool, keyCondition);
                                            PrpJpayRefRecCoinsSchema prpJpayRefRecCoinsSchema0 = blPrpJpayRefRecCoins0.getArr(0);
                                            flowId = prpJpayRefRecCoinsSchema0.getVisaSerialNo();
                                            if (Str.round(Double.parseDouble(payamount), 2) > Str.round(Double.parseDouble(prpJpayRefRecCoinsSchema0.getPlanFee()), 2)) {
                                                //拆分的收付大于了支付的收付
                                                errMessage = "打包的信息中含有支付金额大于收付金额的信息，请核实！支付编号为" + paymentNo;
                                                throw new Exception("打包的信息中含有支付金额大于收付金额的信息，请核实！支付编号为" + paymentNo);
                                            }
                                            if (!(Str.round(Double.parseDouble(fee), 2) > Str.round(Double.parseDouble(prpJpayRefRecCoinsSchema0.getPlanFee()), 2)) && Str.round(Double.parseDouble(fee), 2) != Str.round(Double.parseDouble(prpJpayRefRecCoinsSchema0.getPlanFee()), 2) || !(Str.round(Double.parseDouble(prpJpayRefRecCoinsSchema0.getPlanFee()), 2) > Str.round(Double.parseDouble(payamount), 2)) && Str.round(Double.parseDouble(prpJpayRefRecCoinsSchema0.getPlanFee()), 2) != Str.round(Double.parseDouble(payamount), 2)) {
                                                if (Str.round(Double.parseDouble(prpJpayRefRecCoinsSchema0.getPlanFee()), 2) > Str.round(Double.parseDouble(fee), 2) && Str.round(Double.parseDouble(prpJpayRefRecCoinsSchema0.getPlanFee()), 2) > Str.round(Double.parseDouble(payamount), 2)) {
                                                    prpJpayRefRecCoinsSchema0.setPlanFee(payamount);
                                                    prpJpayRefRecCoinsSchema0.setPayRefFee(payamount);
                                                    prpJpayRefRecCoinsSchema0.setNtplanfee(payamount);
                                                } else {
                                                    prpJpayRefRecCoinsSchema0.setPlanFee(fee);
                                                    prpJpayRefRecCoinsSchema0.setPayRefFee(fee);
                                                    prpJpayRefRecCoinsSchema0.setNtplanfee(fee);
                                                }
                                            } else {
                                                prpJpayRefRecCoinsSchema0.setPlanFee(payamount);
                                                prpJpayRefRecCoinsSchema0.setPayRefFee(payamount);
                                                prpJpayRefRecCoinsSchema0.setNtplanfee(payamount);
                                            }
                                            String payreftimes = Integer.parseInt(blPrpJpayRefRecCoins0.getPayRefTimes_coinscode(dbpool, prpJpayRefRecCoinsSchema0)) + blPrpJpayRefRecBig_Coins.getSize() + "";
                                            prpJpayRefRecCoinsSchema0.setPayRefTimes(payreftimes);
                                            prpJpayRefRecCoinsSchema0.setPayCommissionFlag("2");
                                            //放入集合
                                            blPrpJpayRefRecBig_Coins.setArr(prpJpayRefRecCoinsSchema0);
                                            //拆分打包关系
                                            PrpJpackRefRecSchema prpJpackRefRecSchema = new PrpJpackRefRecSchema();
                                            prpJpackRefRecSchema.setPackno(packno);
                                            prpJpackRefRecSchema.setCertiType(prpJpayRefRecCoinsSchema0.getCertiType());
                                            prpJpackRefRecSchema.setPayRefTimes(payreftimes);
                                            prpJpackRefRecSchema.setCertiNo(prpJpayRefRecCoinsSchema0.getCertiNo());
                                            prpJpackRefRecSchema.setCoinsCode(prpJpayRefRecCoinsSchema0.getCoinsCode());
                                            prpJpackRefRecSchema.setPayRefReason(prpJpayRefRecCoinsSchema0.getPayRefReason());
                                            prpJpackRefRecSchema.setSerialNo(prpJpayRefRecCoinsSchema0.getSerialNo());
                                            prpJpackRefRecSchema.setLogNo(1 + blPrpJpackRefRec.getSize() + "");
                                            prpJpackRefRecSchema.setPaymentNo(paymentNo);
                                            blPrpJpackRefRec.setArr(prpJpackRefRecSchema);
                                        } else {
                                            BLPrpJpayRefRec blPrpJpayRefRec0 = new BLPrpJpayRefRec();
                                            blPrpJpayRefRec0.queryThirdPay(dbpool, keyCondition);
                                            //新的拆分 收付表
                                            PrpJpayRefRecSchema prpJpayRefRecSchema0 = blPrpJpayRefRec0.getArr(0);
                                            flowId = prpJpayRefRecSchema0.getVisaSerialNo();
                                            if (Str.round(Double.parseDouble(payamount), 2) > Str.round(Double.parseDouble(prpJpayRefRecSchema0.getPlanFee()), 2)) {
                                                //拆分的收付大于了支付的收付
                                                errMessage = "打包的信息中含有支付金额大于收付金额的信息，请核实！支付编号为" + paymentNo;
                                                throw new Exception("打包的信息中含有支付金额大于收付金额的信息，请核实！支付编号为" + paymentNo);
                                            }
                                            if (!(Str.round(Double.parseDouble(fee), 2) > Str.round(Double.parseDouble(prpJpayRefRecSchema0.getPlanFee()), 2)) && Str.round(Double.parseDouble(fee), 2) != Str.round(Double.parseDouble(prpJpayRefRecSchema0.getPlanFee()), 2) || !(Str.round(Double.parseDouble(prpJpayRefRecSchema0.getPlanFee()), 2) > Str.round(Double.parseDouble(payamount), 2)) && Str.round(Double.parseDouble(prpJpayRefRecSchema0.getPlanFee()), 2) != Str.round(Double.parseDouble(payamount), 2)) {
                                                if (Str.round(Double.parseDouble(prpJpayRefRecSchema0.getPlanFee()), 2) > Str.round(Double.parseDouble(fee), 2) && Str.round(Double.parseDouble(prpJpayRefRecSchema0.getPlanFee()), 2) > Str.round(Double.parseDouble(payamount), 2)) {
                                                    prpJpayRefRecSchema0.setPlanFee(payamount);
                                                    prpJpayRefRecSchema0.setPayRefFee(payamount);
                                                    prpJpayRefRecSchema0.setNtplanfee(payamount);
                                                } else {
                                                    prpJpayRefRecSchema0.setPlanFee(fee);
                                                    prpJpayRefRecSchema0.setPayRefFee(fee);
                                                    prpJpayRefRecSchema0.setNtplanfee(fee);
                                                }
                                            } else {
                                                prpJpayRefRecSchema0.setPlanFee(payamount);
                                                prpJpayRefRecSchema0.setPayRefFee(payamount);
                                                prpJpayRefRecSchema0.setNtplanfee(payamount);
                                            }
                                            String payreftimes = Integer.parseInt(blPrpJpayRefRec0.getPayRefTimes(dbpool, prpJpayRefRecSchema0)) + blPrpJpayRefRecBig.getSize() + "";
                                            prpJpayRefRecSchema0.setPayRefTimes(payreftimes);
                                            prpJpayRefRecSchema0.setPayCommissionFlag("2");
                                            prpJpayRefRecSchema0.setPayRefDatetime("");
                                            blPrpJpayRefRecBig.setArr(prpJpayRefRecSchema0);
                                            //拆分打包关系
                                            PrpJpackRefRecSchema prpJpackRefRecSchema = new PrpJpackRefRecSchema();
                                            prpJpackRefRecSchema.setPackno(packno);
                                            prpJpackRefRecSchema.setCertiType(prpJpayRefRecSchema0.getCertiType());
                                            prpJpackRefRecSchema.setPayRefTimes(payreftimes);
                                            prpJpackRefRecSchema.setCertiNo(prpJpayRefRecSchema0.getCertiNo());
                                            prpJpackRefRecSchema.setPayRefReason(prpJpayRefRecSchema0.getPayRefReason());
                                            prpJpackRefRecSchema.setSerialNo(prpJpayRefRecSchema0.getSerialNo());
                                            prpJpackRefRecSchema.setLogNo(1 + blPrpJpackRefRec.getSize() + "");
                                            prpJpackRefRecSchema.setPaymentNo(paymentNo);
                                            blPrpJpackRefRec.setArr(prpJpackRefRecSchema);
                                        }
                                        //打包流转表业务日志
                                        //根据支付编码  更新打包流程表信息
                                        String comissionflogcond = " prpjcommissionflog.flowId='" + flowId + "' and prpjcommissionflog.flowStatus = '1' "+
                                                       " and prpjcommissionflog.logno in (select max(t.logno) from prpjcommissionflog t where t.flowid = '"+flowId+"') ";
                                        BLPrpJcommissionFlog tempFlog = new BLPrpJcommissionFlog();
                                        tempFlog.getData(dbpool,comissionflogcond);
                                        PrpJcommissionFlogDto prpJcommissionFlogDtoNew = new PrpJcommissionFlogDto();
                                        prpJcommissionFlogDtoNew = tempFlog.getArr(0);
                                        prpJcommissionFlogDtoNew.setLogNo(blPrpJcommissionFlogNew.getSize()+1+prpJcommissionFlogDtoNew.getLogNo());
                                        blPrpJcommissionFlogNew.setArr(prpJcommissionFlogDtoNew);

                                        //验证是否出现重复拆分情况
                                        //最大金额保存Map更新
                                        for (String s : maxPayRefRexcMap.keySet()) {
                                            String si = maxPayRefRexcMap.get(s);
                                            if (s.equals(keyRef)) {
                                                double nowFee = Str.round(Double.parseDouble(si), 2) - Str.round(Double.parseDouble(payamount), 2);
                                                nowFee = Str.round(Str.round(nowFee, 2), 2);
                                                if (nowFee < 0) {
                                                    errMessage = "打包的数据中含有重复数据，请核实！支付编号为：" + paymentNo;
                                                    throw new Exception("打包的数据中含有重复数据，请核实！");
                                                } else {
                                                    maxPayRefRexcMap.put(s, nowFee + "");
                                                }
                                            }
                                        }
                                    } else {
                                        errMessage = "打包号中含有已支付的赔款，请确定！";
                                        throw new Exception("打包号中含有已支付的赔款，请确定！");
                                    }
                                }
                            }
                        }
                        //新增拆分收付
                        blPrpJpayRefRecBig_Coins.save(dbpool);
                        blPrpJpayRefRecBig.save(dbpool);
                        //保存拆分打包关联
                        blPrpJpackRefRec.save(dbpool);
                        //打包流转表业务日志
                        blPrpJcommissionFlogNew.save(dbpool);


                        /*更新原拆分数据金额*/

                        for (String s : maxPayRefRexcMap.keySet()) {
                            //更新原始数据信息

                            //获取主键信息

                            String[] keyRefList = s.split("&");

                            String keyCondition = " certiNo = '" + keyRefList[0] + "' and certiType='" + keyRefList[1] + "' and serialNo = '" + keyRefList[2] + "'" + " and payrefreason = '" + keyRefList[3] + "'" + " and payreftimes = '" + keyRefList[4] + "'";

                            String coinsCode = "";
                            if (null != keyRefList && keyRefList.length > 5) {
                                coinsCode = keyRefList[5];
                            }
                            if (null != keyRefList[3] && "GS60".equals(keyRefList[3])) {
                                if (null != coinsCode && !"".equals(coinsCode)) {
                                    keyCondition = keyCondition + " and coinscode = '" + coinsCode + "' ";
                                }
                                BLPrpJpayRefRecCoins blPrpJpayRefRec0_Coins = new BLPrpJpayRefRecCoins();
                                blPrpJpayRefRec0_Coins.queryThirdPay(dbpool, keyCondition);
                                PrpJpayRefRecCoinsSchema prpJpayRefRecSchemaOld_Coins = blPrpJpayRefRec0_Coins.getArr(0);
                                DBPrpJpayRefRecCoins dbPrpJpayRefRecCoins = new DBPrpJpayRefRecCoins();
                                dbPrpJpayRefRecCoins.setSchema(prpJpayRefRecSchemaOld_Coins);
                                String oldValue = maxPayRefRexcMap.get(s);
                                dbPrpJpayRefRecCoins.setPlanFee(oldValue);
                                dbPrpJpayRefRecCoins.setNtplanfee(oldValue);
                                //修改实赔金额
                                dbPrpJpayRefRecCoins.setPayRefFee("0.00");
                                dbPrpJpayRefRecCoins.setPayCommissionFlag("1");
                                dbPrpJpayRefRecCoins.update(dbpool);
                            } else {
                                BLPrpJpayRefRec blPrpJpayRefRec0 = new BLPrpJpayRefRec();
                                blPrpJpayRefRec0.queryThirdPay(dbpool, keyCondition);
                                PrpJpayRefRecSchema prpJpayRefRecSchemaOld = blPrpJpayRefRec0.getArr(0);
                                //更新拆分表
                                DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
                                dbPrpJpayRefRec.setSchema(prpJpayRefRecSchemaOld);
                                String oldValue = maxPayRefRexcMap.get(s);
                                dbPrpJpayRefRec.setPlanFee(oldValue);
                                dbPrpJpayRefRec.setNtplanfee(oldValue);
                                //修改实赔金额
                                dbPrpJpayRefRec.setPayRefFee("0.00");
                                dbPrpJpayRefRec.setPayCommissionFlag("1");
                                dbPrpJpayRefRec.setPayRefDatetime("");
                                dbPrpJpayRefRec.update(dbpool);
                            }
                        }
                    } else {
                        errMessage = "打包的信息含有没有对应拆分金额的数据，请核实是否重复支付！";
                        throw new Exception(errMessage);
                    }
                }
            }

            if (!ifSameMessage) {
                String strMessage = "";
                if ("X".equals(iApproveFlag)) {
                    strMessage = "拆分成功！";
                } else {
                    strMessage = "拆分失败！";
                }
                blPrpJpackMainX.setMessage(strMessage);
                String updateMain = "update prpjpackmain set approveflag = 'Y' where packno = '" + toSqlLiteralText(packNo) + "'";
                dbpool.update(updateMain);
                String updateDetail = "update prpjpackdetail set approveflag = 'Y' where packno = '" + toSqlLiteralText(packNo) + "'";
                dbpool.update(updateDetail);
                dbpool.commitTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ThirdPayChariFenAndVoucherLogger.thirdPayChariFenAndVoucherError(e);
            blPrpJpackMainX.setMessage("操作失败！" + errMessage);
            dbpool.rollbackTransaction();
        } finally {
            dbpool.close();
        }
    }

    private static String toSqlLiteralText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
