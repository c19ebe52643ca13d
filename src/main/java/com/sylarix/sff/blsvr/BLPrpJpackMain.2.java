package com.sylarix.sff.blsvr;
import com.sylarix.sff.dbsvr.DBPrpJpackDetail;
import com.sylarix.sff.dbsvr.DBPrpJpackMain;
import com.sylarix.sff.schema.PrpJpackMainSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;
import java.util.Vector;

public class BLPrpJpackMain {
    private Vector schemas = new Vector();
    private BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();

    /**
     * 修改支付状态为退回
     */
    public void updateForPayMessage(String[] iPaymentNo) throws Exception {
        String lSQL = "";

        for (int i = 0; i < iPaymentNo.length; i++) {
            if (!"".equals(lSQL)) {
                lSQL += ",'" + escapeSqlLiteral(iPaymentNo[i]) + "'";
            } else {
                lSQL += "'" + escapeSqlLiteral(iPaymentNo[i]) + "'";
            }
        }

        DbPool dbpool = new DbPool();

        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            dbpool.beginTransaction();

            String sql = "update prplpay set vflag='9' where serialNo in (" +
                         lSQL + ")";

            dbpool.update(sql);

            String Msql = "update prplpaymain set vflag='9' where paymentNo in (" +
                          lSQL + ")";

            dbpool.update(Msql);

            dbpool.commitTransaction();
            setMessage("退回成功！");
        } catch (Exception e) {
            setMessage("退回失败！");
            dbpool.rollbackTransaction();
            return;
        } finally {
            dbpool.close();
        }
    }

    public void updateToPayFlag(DbPool dbpool, String[] iPaymentNo,
                                String userCode) throws Exception {
        String lSQL = "";

        for (int i = 0; i < iPaymentNo.length; i++) {
            if (!"".equals(lSQL)) {
                lSQL += ",'" + escapeSqlLiteral(iPaymentNo[i]) + "'";
            } else {
                lSQL += "'" + escapeSqlLiteral(iPaymentNo[i]) + "'";
            }
        }

        try {
            dbpool.beginTransaction();

            ChgDate chg = new ChgDate();
            String sql =
                    "update prplpay set payflag='1',payDate =to_date('" +
                    chg.getCurrentTime("yyyy-MM-dd HH:mm") +
                    "','yyyy-MM-dd HH24:mi:ss')," +
                    "paycode='" + escapeSqlLiteral(userCode) + "' where serialNo in (" + lSQL +
                    ")";

            dbpool.update(sql);

            String Msql = "update prplpaymain set payflag='1',thirdpayflag = '7' where paymentNo in (" +
                          lSQL + ")";

            dbpool.update(Msql);
            
            String billsql = "update PrpLclaimBillManager r set r.payamount = 0, r.payflag = '1'  where (r.registno, r.compensateno, r.serialno) in  (select ll.registno,ll.compensateno,ll.serialno from prplpaybill ll where ll.paymentno in (" + lSQL + "))";
            
            dbpool.update(billsql);
            
            setMessage("更新成功！");
        } catch (Exception e) {
            setMessage("更新失败！");
        }
    }

    
	/**
     * 记录支付的退回原因
     */
    public void updateToPackDetail(String[] iPaymentNo, String reason,
                                   String iComCode, String iUserCode) throws
            Exception {
        String lSQL = "";
        String allPaymentNo = "";

        for (int i = 0; i < iPaymentNo.length; i++) {
            allPaymentNo += iPaymentNo[i] + " ";

            if (!"".equals(lSQL)) {
                lSQL += ",'" + escapeSqlLiteral(iPaymentNo[i]) + "'";
            } else {
                lSQL += "'" + escapeSqlLiteral(iPaymentNo[i]) + "'";
            }
        }

        DbPool dbpool = new DbPool();

        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            dbpool.beginTransaction();

            ChgDate idate = new ChgDate();
            String operatorTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
            BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();

            blPrpJpackDetail.query(dbpool, " visaSerialNo in (" + lSQL + ")");
            String sql = "";

            if (blPrpJpackDetail.getSize() > 0) {

                //当有了打包号，修改打包号中的退回原因
                sql =
                        "update prpjpackdetail set backReason = '" + escapeSqlLiteral(reason) +
                        "' where visaSerialNo in (" +
                        lSQL +
                        ") and packno in (select max(packno) from prpjpackdetail where visaserialno in (" +
                        lSQL +
                        ") group by packno)";
            } else {

                //当没有打包号，修改支付主表中的退回原因、退回日期、退回人员及机构
                sql = "update prplpaymain set payRemark = '" + escapeSqlLiteral(reason) +
                      "',backDate = to_date('" +
                      operatorTime +
                      "','yyyy-MM-dd HH24:mi'),backOperatorCode ='" + escapeSqlLiteral(iUserCode) +
                      "',backComCode ='" + escapeSqlLiteral(iComCode) + "' where paymentno in (" +
                      lSQL + ")";

            }

            dbpool.update(sql);
            dbpool.commitTransaction();
            setMessage("更新成功！支付编号为：" + allPaymentNo);
        } catch (Exception e) {
            setMessage("更新失败！");
            dbpool.rollbackTransaction();
            return;
        } finally {
            dbpool.close();
        }
    }



    /**
     * update the perperties that have been changed according to a dbpool
     *
     * @param dbpool the perpared Dbpool
     */
    public void update(DbPool dbpool) throws Exception {
        DBPrpJpackMain dbPrpJpackMain = new DBPrpJpackMain();
        int i = 0;

        for (i = 0; i < schemas.size(); i++) {
            dbPrpJpackMain.setSchema((PrpJpackMainSchema) schemas.get(i));
            dbPrpJpackMain.update(dbpool);
        }
    }


    /**
     * update the perperties that have been changed according to the screen
     *
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();

        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

        try {
            dbpool.beginTransaction();
            update(dbpool);

            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            return;
        } finally {
            dbpool.close();
        }
    }

    public void updateApproveFlag(String iPackNo, String iApproveFlag,
                                  String iComCode, String iUserCode,
                                  String iBackReason) throws Exception {
        DbPool dbpool = new DbPool();
        BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
        BLPrpJpackDetail blPrpJpackDetail0 = new BLPrpJpackDetail();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        String errMessage = "";
        boolean ifSameMessage = false;
        try {
            dbpool.beginTransaction();

            ChgDate idate = new ChgDate();
            String approveTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
            String iWherePart = " packNo in (" + iPackNo + ")";

            if ("0".equals(iApproveFlag)) {
                iBackReason = "提交审批";
            }

            this.query(dbpool, iWherePart);
            blPrpJpackDetail0.query(dbpool, iWherePart);
            String nowPackno = "";
            //若审批成功,则打包号中的重复数据不允许支付。
            if ("1".equals(iApproveFlag)) {
                for (int idx = 0; idx < this.getSize(); idx++) {
                    blPrpJpackDetail.query(dbpool, " packNo = '" +
                                           this.getArr(idx).getPackNo() + "'");
                    nowPackno = "'" + this.getArr(idx).getPackNo() + "'";
                    //校验打包数据中是否含有重复或已支付数据
                    if ((!"".equals(this.getArr(idx).getPayType())) &&
                        ("1".equals(this.getArr(idx).getPayType()) ||
                         "2".equals(this.getArr(idx).getPayType()) ||
                         "3".equals(this.getArr(idx).getPayType()) ||
                         "4".equals(this.getArr(idx).getPayType()) ||
                         "5".equals(this.getArr(idx).getPayType()) ||
                         "6".equals(this.getArr(idx).getPayType()))) {
                        String sameMessage = checkIfSameMessage(nowPackno, null);
                        String[] sameMessageList = sameMessage.split("&");
                        if (sameMessageList.length > 0 && sameMessageList[0].equals("true")) {
                            ifSameMessage = true;
                            this.setMessage("打包的数据中含有重复或已支付数据，请核实！<br>" + sameMessageList[1]);
                        }
                    }

                    if (!ifSameMessage) {
                        if (!"".equals(this.getArr(idx).getPayType()) &&
                            ("1".equals(this.getArr(idx).getPayType()) ||
                             "4".equals(this.getArr(idx).getPayType()) ||
                             "6".equals(this.getArr(idx).getPayType()))) {
                            new BLPrpJpackRefRec();
                            if ("1".equals(iApproveFlag)) {
                                updateClaimThirdPayFlag_packno(dbpool,
                                        this.getArr(idx).getPackNo(), "ZFC", "6");
                            } else if ("0".equals(iApproveFlag)){
                                updateClaimThirdPayFlag_packno(dbpool,
                                        this.getArr(idx).getPackNo(), "ZFC", "3");
                            }
                        }
                    }
                }
            }
            if (!ifSameMessage) {
                for (int num = 0; num < this.getSize(); num++) {
                    this.getArr(num).setApproveFlag(iApproveFlag);
                    this.getArr(num).setApproveCode(iUserCode);
                    this.getArr(num).setApproveUnit(iComCode);
                    this.getArr(num).setApproveDate(approveTime);
                    this.getArr(num).setSuggestion(iBackReason);
                }

                //同步更新明细的审批标志及微伴支付状态
                for (int i = 0; i < blPrpJpackDetail0.getSize(); i++) {

                    DBPrpJpackDetail dbPrpJpackDetail = new DBPrpJpackDetail();
                    dbPrpJpackDetail.setSchema(blPrpJpackDetail0.getArr(i));
                    dbPrpJpackDetail.setApproveFlag(iApproveFlag);
                    dbPrpJpackDetail.update(dbpool);

                    //审批时修改微伴数据   审批中：6 退回：5
                    //共8种状态
                    // 0未打包、1打包未审批、2收单中、3批次支付中、4支付完成、审批中:6 退回：5、发送厦门： 7
                    BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
                    String payStatus = "";
                    if ("1".equals(iApproveFlag)) {
                        payStatus = "6";
                    } else if ("0".equals(iApproveFlag)) {
                        payStatus = "5";
                    } else {
                        payStatus = "0";
                    }
                    blPrpJsxfPay.updatePayStatus(dbpool,
                                                 dbPrpJpackDetail.getVisaSerialNo(),
                                                 "", payStatus);
                    //如果是JJX的微伴，更新状态
                    BLPrpJJXPay blPrpJJXPay1 = new BLPrpJJXPay();
                    blPrpJJXPay1.updatePayStatus(dbpool,dbPrpJpackDetail.getVisaSerialNo(),"",payStatus);
                }

                //更新数据库
                this.update(dbpool);
                String strMessage = "";

                if ("1".equals(iApproveFlag)) {
                    strMessage = "审批成功！";
                } else if ("0".equals(iApproveFlag)) {
                    strMessage = "提交审批！";
                } else {
                    strMessage = "退回成功！";
                }

                this.setMessage(strMessage);

                dbpool.commitTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.setMessage("操作失败！" + errMessage);
            dbpool.rollbackTransaction();
            return;
        } finally {
            dbpool.close();
        }
    }
    //解除打包号
    public void firePackNo(String iPackNo, String iComCode, String iUserCode) throws
            Exception {
        BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
        new BLPrpJplanFee();
        DbPool dbpool = new DbPool();

        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        String paymentNoList = "";
        try {
            dbpool.beginTransaction();

            ChgDate idate = new ChgDate();
            String approveTime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
            String iWherePart = " packNo in (" + iPackNo + ")";

            this.query(dbpool, iWherePart);

            for (int s = 0; s < this.getSize(); s++) {
                String iPayType = this.getArr(s).getPayType();
                String nowQuery = " packno = '" + this.getArr(s).getPackNo() +
                                  "'";

                blPrpJpackDetail.query(dbpool, nowQuery);

                for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
                    blPrpJpackDetail.getArr(i).getPackNo();
                    String visaSerialNo = blPrpJpackDetail.getArr(i).
                                          getVisaSerialNo();
                    String planSQL = " visaSerialNo='" + visaSerialNo + "'";
                    String CSQL = "";

                    if ((!"".equals(iPayType)) &&
                        ("1".equals(iPayType) || "4".equals(iPayType))) {
                        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
                        String paymentNo = visaSerialNo;

                        String Ccondition = "  l.serialno='" + paymentNo +
                        							  "' and l.compensateno=p.certino and l.paymenttype = p.payrefreason and p.payrefdate is null and p.paycommissionflag='2' and p.certitype in('Y', 'C','Z') ";
                        Ccondition += " and p.planfee in (   select max(f.planfee)     from prpjpayrefrec f    where f.certino = p.certino      and f.payrefreason = p.payrefreason      and f.paycommissionflag = '2'      and f.payrefdate is null      and f.certitype in('Y', 'C','Z')   )";

                        blPrpJpayRefRec.queryRefrecByPayMentNo(Ccondition);

                        for (int m = 0; m < blPrpJpayRefRec.getSize(); m++) {
                            blPrpJpayRefRec.updateFlagForThirdPack(dbpool,
                                    blPrpJpayRefRec.getArr(m).getPayRefReason(),
                                    "1",
                                    blPrpJpayRefRec.getArr(m).getCertiType(),
                                    blPrpJpayRefRec.getArr(m).getSerialNo(),
                                    blPrpJpayRefRec.getArr(m).getPayRefTimes(),
                                    blPrpJpayRefRec.getArr(m).getCertiNo());
                        }

                        if (!"".equals(paymentNoList)) {
                            paymentNoList += ",'" + paymentNo + "'";
                        } else {
                            paymentNoList += "'" + paymentNo + "'";
                        }

                    } else if ("2".equals(iPayType)) {
                        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();

                        blPrpJpayRefRec.queryThirdPay(dbpool, planSQL);

                        for (int m = 0; m < blPrpJpayRefRec.getSize(); m++) {
                            blPrpJpayRefRec.updateFlagForThirdPack(dbpool,
                                    blPrpJpayRefRec.getArr(m).getPayRefReason(),
                                    "1",
                                    blPrpJpayRefRec.getArr(m).getCertiType(),
                                    blPrpJpayRefRec.getArr(m).getSerialNo(),
                                    blPrpJpayRefRec.getArr(m).getPayRefTimes(),
                                    blPrpJpayRefRec.getArr(m).getCertiNo());
                        }
                        
                        //修改微伴表支付状态 0未打包、1打包未审批、2收单中、3批次支付中、4支付完成
                        BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
                        blPrpJsxfPay.updatePayStatus(dbpool, visaSerialNo, "","3");
                    }  
                    else if ("3".equals(iPayType)) {
                        BLPrpJXpayRefRec blPrpJXpayRefRec = new BLPrpJXpayRefRec();

                        blPrpJXpayRefRec.query(dbpool, planSQL);

                        for (int m = 0; m < blPrpJXpayRefRec.getSize(); m++) {
                            blPrpJXpayRefRec.updateFlagForThirdPack(dbpool,
                                    blPrpJXpayRefRec.getArr(m).getPayRefReason(),
                                    "1",
                                    blPrpJXpayRefRec.getArr(m).getCertiType(),
                                    blPrpJXpayRefRec.getArr(m).getSerialNo(),
                                    blPrpJXpayRefRec.getArr(m).getPayRefTimes(),
                                    blPrpJXpayRefRec.getArr(m).getCertiNo(),
                                    blPrpJXpayRefRec.getArr(m).getCalcDate());
                        }
                        //更新PRPJJXPAY支付状态
                        BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();

                        blPrpJJXPay.updatePayStatus(dbpool, visaSerialNo, "","3");
                    }
                    blPrpJpackDetail.getArr(i).setApproveFlag("3");//解除打包号
                }
                blPrpJpackDetail.update(dbpool);

                this.getArr(s).setApproveFlag("3"); //解除打包号
                this.getArr(s).setFireCode(iUserCode);
                this.getArr(s).setFireUnit(iComCode);
                this.getArr(s).setFireDate(approveTime);
            }

            //更新数据库
            this.update(dbpool);

            this.setMessage("解除打包号成功！");
            if(!"".equals(paymentNoList)){
                updateClaimThirdPayFlag(dbpool,null,paymentNoList,"ZFC","3");
            }
            dbpool.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            this.setMessage("解除打包号失败！");
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    private static String escapeSqlLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }

}
