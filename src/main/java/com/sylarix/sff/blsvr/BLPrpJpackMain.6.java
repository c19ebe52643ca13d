package com.sylarix.sff.blsvr;
import com.sylarix.sff.pub.UIMedicalPaymentBackViewHelper;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;
import java.util.ArrayList;

public class BLPrpJpackMain {

    public String checkIfSameByCertinoAndPayment(String iPackNo) throws Exception {
        String sameMessage = new String();
        boolean ifSameMessage = false;  //设置比较逻辑的返回值
        DbPool dbpool = new DbPool();
        BLPrpJpackDetail blPrpJpackDetailpk = new BLPrpJpackDetail();
        BLPrpJpackDetail blPrpJpackDetailsxf = new BLPrpJpackDetail();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        String errMessage = "无";
        BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
        try {
            dbpool.beginTransaction();
            String iWherePart = " packNo in (" + iPackNo + ")";
            BLPrpJpackMain blPrpJpackMain0 = new BLPrpJpackMain();
            blPrpJpackMain0.query(dbpool, iWherePart);
            String pkPackNos = "";  //理赔打包号sql,例:’1’,'2','3'
            String sxfPackNos = "";  //审访打包号sql,例:’1’,'2','3'
            for (int num = 0; num < blPrpJpackMain0.getSize(); num++) {
                String strSQL = " packNo = '" + escapeSql(blPrpJpackMain0.getArr(num).getPackNo()) + "'";
                BLPrpJpackMain blPrpJpackMain1 = new BLPrpJpackMain();
                blPrpJpackMain1.query(dbpool, strSQL);

                for (int n = 0; n < blPrpJpackMain1.getSize(); n++) {
                    //支付类型1、4、5、6归为理赔打包号，2、3归为审访打包号
                    if ("1".equals(blPrpJpackMain1.getArr(n).getPayType())
                            || "4".equals(blPrpJpackMain1.getArr(n).getPayType())
                            || "5".equals(blPrpJpackMain1.getArr(n).getPayType())
                            || "6".equals(blPrpJpackMain1.getArr(n).getPayType())) {
                        if (null != pkPackNos && !"".equals(pkPackNos)) {
                            pkPackNos = pkPackNos + ",'" + escapeSql(blPrpJpackMain1.getArr(n).getPackNo()) + "'";
                        } else {
                            pkPackNos = pkPackNos +"'"+escapeSql(blPrpJpackMain1.getArr(n).getPackNo())+ "'";
                        }
                    } else {
                        if ("2".equals(blPrpJpackMain1.getArr(n).getPayType())
                                || "3".equals(blPrpJpackMain1.getArr(n).getPayType())) {
                            if (null != sxfPackNos && !"".equals(sxfPackNos)) {
                                sxfPackNos = sxfPackNos + ",'" + escapeSql(blPrpJpackMain1.getArr(n).getPackNo()) + "'";
                            } else {
                                sxfPackNos = sxfPackNos +"'"+escapeSql(blPrpJpackMain1.getArr(n).getPackNo())+ "'";
                            }
                        }
                    }
                }
                //理赔打包号查询打包明细，比较计算书计划金额与已支付金额
                if (null != pkPackNos && !"".equals(pkPackNos)) {
                    blPrpJpackDetailpk.query(dbpool, " packno in (" + pkPackNos + ")");
                }
                if (null != blPrpJpackDetailpk && blPrpJpackDetailpk.getSize() > 0) {
                    ArrayList<PrpJplanFeeSchema> listPlanFee =blPrpJthirdPayPublic.queryCertinoAndPayment(pkPackNos);
                    BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
                    for (int i = 0;i<listPlanFee.size();i++)
                    {
                        PrpJplanFeeSchema  iSchema = listPlanFee.get(i);
                        String iCertiNo = iSchema.getCertiNo();
                        String iPayRefReason = iSchema.getPayRefReason();
                        String queryPlanFee = " certiType in ('C','Y','Z') and certiNo = '" +escapeSql(iCertiNo) + "' and payrefreason = '" + escapeSql(iPayRefReason) +"'";
                        blPrpJplanFee.query(dbpool,queryPlanFee);
                        String sumPlanfee = "";
                        if (null!= blPrpJplanFee&& blPrpJplanFee.getSize()>0) {
                            sumPlanfee = blPrpJplanFee.getArr(0).getPlanFee();
                        }
                        String queryPayMessageFee = "select sum(payAmount) as payAmount from prplpay where compensateno = '" + escapeSql(iCertiNo) + "' and paymentType = '" + escapeSql(iPayRefReason) +"' " ;
                        ResultSet rs= dbpool.query(queryPayMessageFee);
                        String sumPayRefFee =  "";
                        while (rs.next()) {
                            sumPayRefFee =  rs.getString("payAmount");
                        }
                        rs.close();
                        if (Double.parseDouble(sumPlanfee) <  Double.parseDouble(sumPayRefFee))   {
                            ifSameMessage = true;
                            errMessage = "计算书号为："+iCertiNo;

                        }
                        if(ifSameMessage) {
                            break;
                        }
                    }

                }
                //审访打包号查询是否出现打包号不同，而审批码相同的情况
                if (null != sxfPackNos && !"".equals(sxfPackNos)) {

                    String querySxfRepeat = " packno in (" + sxfPackNos + ") " + "AND EXISTS (SELECT 'X'"
                            + " FROM PRPJPACKDETAIL D"
                            + " WHERE D.APPROVEFLAG IN ('1', '2','0','5', '4', '6') "
                            + " AND D.FLAG = '1'"
                            + " AND D.VISASERIALNO = prpjpackdetail.visaserialno "
                            + " AND D.PACKNO not in (" + sxfPackNos + "))";
                    blPrpJpackDetailsxf.query(dbpool, querySxfRepeat);
                    if (null != blPrpJpackDetailsxf && blPrpJpackDetailsxf.getSize() > 0) {
                        ifSameMessage = true;
                        errMessage = "核实打包号为："+sxfPackNos;
                    }
                }
               //理赔打包号查询是否出现打包号不同，而审批码相同的情况
                if (null != pkPackNos && !"".equals(pkPackNos)) {

                    String querypRepeat = " packno in (" + pkPackNos + ") " + "AND EXISTS (SELECT 'X'"
                            + " FROM PRPJPACKDETAIL D"
                            + " WHERE D.APPROVEFLAG IN ('1', '2','0','5', '4', '6') "
                            + " AND D.FLAG = '1'"
                            + " AND D.VISASERIALNO = prpjpackdetail.visaserialno "
                            + " AND D.PACKNO not in (" + pkPackNos + "))";
                    BLPrpJpackDetail blPrpJpackDetail_new = new BLPrpJpackDetail();
                    blPrpJpackDetail_new.query(dbpool, querypRepeat);
                    if (null != blPrpJpackDetail_new && blPrpJpackDetail_new.getSize() > 0) {
                        ifSameMessage = true;
                        errMessage = "核实打包号为："+pkPackNos;
                    }
                }

            }
            sameMessage =ifSameMessage +"&"+errMessage;


        } catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
        } finally {
            dbpool.close();
        }
        return sameMessage;

    }
    public String checkIfSameByPaymentNo(String paymentList) throws Exception  {
        String sameMessage = new String();
        boolean ifSameMessage = false;  //设置比较逻辑的返回值
        DbPool dbpool = new DbPool();
        BLPrpJpackDetail blPrpJpackDetailpk = new BLPrpJpackDetail();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        String errMessage = "无";
        BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
        try {
            dbpool.beginTransaction();

            if (null != paymentList && !"".equals(paymentList)) {
                blPrpJpackDetailpk.query(dbpool, " visaserialno in (" + paymentList + ")");
            }
            if (null != blPrpJpackDetailpk && blPrpJpackDetailpk.getSize() > 0) {
                ArrayList<PrpJplanFeeSchema> listPlanFee =blPrpJthirdPayPublic.queryCertinoByPayment(paymentList);
                BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
                BLPrpJplanFeeCoins blPrpJplanFeeCoins = new BLPrpJplanFeeCoins();
                for (int i = 0;i<listPlanFee.size();i++)
                {
                    PrpJplanFeeSchema  iSchema = listPlanFee.get(i);
                    String iCertiNo = iSchema.getCertiNo();
                    String iPayRefReason = iSchema.getPayRefReason();
                    String coinsCode = iSchema.getCoinsCode();
                    String queryPlanFee = " certiType in ('C','Y','Z') and certiNo = '" +escapeSql(iCertiNo) + "' and payrefreason = '" + escapeSql(iPayRefReason) +"'";
                    blPrpJplanFee.query(dbpool,queryPlanFee);
                    String sumPlanfee ="";
                    if (null!= blPrpJplanFee&& blPrpJplanFee.getSize()>0) {
                        sumPlanfee = blPrpJplanFee.getArr(0).getPlanFee();
                    }
                    String queryPayMessageFee = "select sum(payAmount) as payAmount from prplpay where compensateno = '" + escapeSql(iCertiNo) + "' and paymentType = '" + escapeSql(iPayRefReason) +"' " ;
                    String sumPlanfee_coins="";
                    if (null != iPayRefReason && "GS60".equals(iPayRefReason)) {
                        if (null != coinsCode && !"".equals(coinsCode)) {
                            queryPlanFee = queryPlanFee + " and coinsCode  = '" + escapeSql(coinsCode) + "' ";
                        }
                        blPrpJplanFeeCoins.query(dbpool,queryPlanFee);

                        if (null!= blPrpJplanFeeCoins&& blPrpJplanFeeCoins.getSize()>0) {
                            sumPlanfee_coins = blPrpJplanFeeCoins.getArr(0).getPlanFee();
                        }
                        queryPayMessageFee = queryPayMessageFee + " and coinsCode = '" + escapeSql(coinsCode) + "'";
                    }
                    ResultSet rs= dbpool.query(queryPayMessageFee);

                    String sumPayRefFee =  "";
                    while (rs.next()) {
                        sumPayRefFee =  rs.getString("payAmount");
                    }
                    rs.close();
                    if( !"GS60".equals(iPayRefReason)) {
                        if (Double.parseDouble(sumPlanfee) <  Double.parseDouble(sumPayRefFee))   {
                            ifSameMessage = true;
                            errMessage = "计算书号为："+iCertiNo;

                        }
                    }
                    if("GS60".equals(iPayRefReason)) {
                        if (Double.parseDouble(sumPlanfee_coins) <  Double.parseDouble(sumPayRefFee))   {
                            ifSameMessage = true;
                            errMessage = "计算书号为："+iCertiNo;

                        }
                    }
                    if(ifSameMessage) {
                        break;
                    }
                }

            }
            sameMessage =ifSameMessage +"&"+errMessage;


        } catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
        } finally {
            dbpool.close();
        }
        return sameMessage;

    }

    public void updateBackReasonToPay(String[] iPaymentNo, String reason, String iComCode, String iUserCode,String thirdflag) throws Exception {
        //Function       : 生成退回接口信息，并向核实系统发起退回
        String lSQL = "";
        String allPaymentNo = "";
        for (int i = 0; i < iPaymentNo.length; i++) {
            allPaymentNo = allPaymentNo + iPaymentNo[i] + " ";
            if (!"".equals(lSQL)) {
                lSQL = lSQL + ",'" + escapeSql(iPaymentNo[i]) + "'";
            } else {
                lSQL = lSQL + "'" + escapeSql(iPaymentNo[i]) + "'";
            }
        }
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();

            ChgDate idate = new ChgDate();
            String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");


            String sql = "";
                sql =  "update prplpaymain nn set  vflag='9',thirdPayFlag = '"+escapeSql(thirdflag)+"',payRemark =  '"+ escapeSql(reason) +"：'||(Select Dd.Backreason From Prpjpackdetail Dd Where Dd.Visaserialno = Nn.Paymentno And Dd.Flag = '0' And Dd.Packno In (Select Max(Ll.Packno) From Prpjpackdetail Ll Where Ll.Flag = '0' And Ll.Visaserialno = Nn.Paymentno)),backDate = to_date('"+operatorTime+"','yyyy-MM-dd HH24:mi')," +
                        "backOperatorCode ='" + escapeSql(iUserCode) + "',backComCode ='" + escapeSql(iComCode) + "' where paymentno in ("+lSQL+")";
                dbpool.update(sql);
                sql = " update PrpLclaimBillManager r set r.payamount = r.sumpaid, r.payflag = '2' "
                        + "where (r.registno, r.compensateno, r.serialno) in "
                        + "(select ll.registno,ll.compensateno,ll.serialno from prplpaybill ll where ll.paymentno in("+lSQL+"))";
                dbpool.update(sql);
                sql = "update prplpay set vflag='9' where serialNo in ("+lSQL+")";
                dbpool.update(sql);


            dbpool.commitTransaction();
            UIMedicalPaymentBackViewHelper uiMedicalPaymentBackViewHelper = new UIMedicalPaymentBackViewHelper();
            int serialNo = 1;
            for (int i = 0; i < iPaymentNo.length; i++) {
                String paymentNoOne = iPaymentNo[i];
                String nowQueryReason = "Select Dd.Backreason as backreason  From Prpjpackdetail Dd Where Dd.Visaserialno = '" +escapeSql(paymentNoOne)+ "' And Dd.Flag = '0' And Dd.Packno In (Select Max(Ll.Packno) From Prpjpackdetail Ll Where Ll.Flag = '0' And Ll.Visaserialno = '" + escapeSql(paymentNoOne) +"')";
                ResultSet rs=dbpool.executeQuery(nowQueryReason);
                String newReason="";
                if (rs.next()) {
                    newReason = reason+":"+ rs.getString("backreason");
                }
                rs.close();
                int k = uiMedicalPaymentBackViewHelper.backPaymentGetInterDate(dbpool,paymentNoOne,newReason,iUserCode,iComCode,serialNo);
                serialNo = k + serialNo;
            }

            setMessage("退回成功！支付编号为：" + allPaymentNo);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            e.printStackTrace();
            setMessage("退回失败：" + e.toString());
        } finally {
            dbpool.close();
        }
    }

    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
