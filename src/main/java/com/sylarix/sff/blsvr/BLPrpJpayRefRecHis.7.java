package com.sylarix.sff.blsvr;

import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.sff.dbsvr.DBPrpJplanFeeHis;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.sff.schema.PrpJpayRefRecHisSchema;
import com.sylarix.sff.schema.PrpJplanFeeHisSchema;
import com.sylarix.utiall.blsvr.BLPrpDagent;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

public class BLPrpJpayRefRecHis {

    public void commPayQuery(String strCondition) throws Exception {
        String strSqlStatement = "SELECT VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode,VisaHandler,PayRefName,sum(PayRefFee) as PayRefFee,Sum(TaxFee) AS TaxFee FROM PrpJpayRefRecHis WHERE " + strCondition
                + " Group By VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode,"
                + "VisaHandler,PayRefName";
        //过程变量
        DbPool dbpool = new DbPool();
        try {
            //数组初始化
            initArr();
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
            //加载数据
            ResultSet resultSet = dbpool.query(strSqlStatement);
            while (resultSet.next()) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema.setVisaCode(resultSet.getString("VisaCode"));
                prpJpayRefRecHisSchema.setVisaName(resultSet.getString("VisaName"));
                prpJpayRefRecHisSchema.setVisaSerialNo(resultSet.getString("visaserialno"));
                prpJpayRefRecHisSchema.setCurrency2(resultSet.getString("currency2"));
                prpJpayRefRecHisSchema.setPrintDate("" + resultSet.getDate("PrintDate"));
                prpJpayRefRecHisSchema.setPrinterCode(resultSet.getString("PrinterCode"));

                prpJpayRefRecHisSchema.setVisaHandler(resultSet.getString("VisaHandler"));
                prpJpayRefRecHisSchema.setPayRefName(resultSet.getString("PayRefName"));

                prpJpayRefRecHisSchema.setPayRefFee("" + resultSet.getDouble("payRefFee"));
                prpJpayRefRecHisSchema.setTaxFee("" + resultSet.getDouble("TaxFee"));

                setArr(prpJpayRefRecHisSchema);
            }
            //资源释放
            resultSet.close();
            dbpool.close();
        } catch (SQLException sqlException) {
            //关闭数据库连接
            dbpool.close();
            //将异常抛出
            throw sqlException;
        } catch (NamingException namingException) {
            //关闭数据库连接
            dbpool.close();
            //将异常抛出
            throw namingException;
        } catch (Exception e) {
            //关闭数据连接
            dbpool.close();
            //将异常抛出
            throw e;
        } finally {
            //关闭数据连接
            dbpool.close();
        }
    }

    public void commissionStatusQuery(String strCondition) throws Exception {
        String strSqlStatement = "SELECT visaserialno,payRefName,printDate,printerCode  FROM PrpJpayRefRecHis WHERE " + strCondition
                + " Group By visaserialno,payRefName,printDate,printerCode "
                + " order by visaserialno desc ";
        //过程变量
        DbPool dbpool = new DbPool();
        try {
            //数组初始化
            initArr();
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
            //加载数据
            ResultSet resultSet = dbpool.query(strSqlStatement);
            while (resultSet.next()) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema.setVisaSerialNo(resultSet.getString("visaserialno"));
                prpJpayRefRecHisSchema.setPayRefName(resultSet.getString("payRefName"));
                prpJpayRefRecHisSchema.setPrintDate("" + resultSet.getDate("printDate"));
                prpJpayRefRecHisSchema.setPrinterCode(resultSet.getString("printerCode"));
                setArr(prpJpayRefRecHisSchema);
            }
            //资源释放
            resultSet.close();
            dbpool.close();
        } catch (SQLException sqlException) {
            //关闭数据库连接
            dbpool.close();
            //将异常抛出
            throw sqlException;
        } catch (NamingException namingException) {
            //关闭数据库连接
            dbpool.close();
            //将异常抛出
            throw namingException;
        } catch (Exception e) {
            //关闭数据连接
            dbpool.close();
            //将异常抛出
            throw e;
        } finally {
            //关闭数据连接
            dbpool.close();
        }
    }

    //提交结算单
    public String commissionSettle(String[] arrCertiType,
                                   String[] arrCertiNo,
                                   String[] arrSerialNo,
                                   String[] arrPayRefReason,
                                   String[] arrPlanFee,
                                   String[] arrPayRefFee,
                                   String[] arrTaxFee,
                                   String[] arrBusinessFee,
                                   String[] arrPersonalFee,
                                   String[] arrConstructionFee,
                                   String[] arrEducationFee,
                                   PrpJpayRefMainSchema iPrpJpayRefMainSchema) throws UserException, SQLException, Exception {
        //过程变量
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
        DBPrpJplanFeeHis dbPrpJplanFeeHis = null;
        PrpJplanFeeHisSchema prpJplanFeeHisSchema = null;
        String strPayRefNo = "";
        //交换比率
        double dblExchRate = 1.0;
        Bill bill = new Bill();
        //生成的流水号
        String billNo = "";
        int intYear = Integer.parseInt(iPrpJpayRefMainSchema.getPackageDate().substring(0, 4));
        //获得自增的流水号
        billNo = bill.getNo("prpjrefrec", "0501", iPrpJpayRefMainSchema.getPackageUnit(), intYear, "00");
        if (billNo.equals("")) {
            throw new UserException(-98, -1167, "BLPrpJpayRefRecHis.commissionSettle", iPrpJpayRefMainSchema.getPackageUnit().substring(0,4) + "0501" + intYear + "单号没有初始化，请联系系统管理员！");
        }
        //生成结算单号
        strPayRefNo = createPayRefNo(billNo, "0501", iPrpJpayRefMainSchema.getPackageUnit());
        //获得数据连接
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            //开始事件
            dbpool.beginTransaction();
            //对数组进行处理，将数据保存起来
            for (int i = 0; i < arrCertiType.length; i++) {
                dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
                //加锁
                dbPrpJplanFeeHis.getInfoForUpdate(dbpool, arrCertiType[i], arrCertiNo[i], arrSerialNo[i], arrPayRefReason[i]);
                prpJplanFeeHisSchema = dbPrpJplanFeeHis;
                prpJpayRefRecHisSchema = genSchema(prpJplanFeeHisSchema);
                prpJpayRefRecHisSchema.setPayRefTimes(getPayRefTimes(dbpool, prpJpayRefRecHisSchema));
                //设置结算币种
                prpJpayRefRecHisSchema.setCurrency2(iPrpJpayRefMainSchema.getCurrency2());
                prpJpayRefRecHisSchema.setPlanFee(arrPlanFee[i]);
                prpJpayRefRecHisSchema.setPayRefFee(arrPayRefFee[i]);
                dblExchRate = 1.0;
                if (!prpJpayRefRecHisSchema.getCurrency1().equals(prpJpayRefRecHisSchema.getCurrency2())) {
                    //计算汇率
                    dblExchRate = Double.parseDouble(prpJpayRefRecHisSchema.getPayRefFee()) / Double.parseDouble(prpJpayRefRecHisSchema.getPlanFee());
                    dblExchRate = Str.round(Str.round(dblExchRate, 8), 4);
                }
                prpJpayRefRecHisSchema.setExchangeRate("" + dblExchRate);
                //给予schema对象赋值
                prpJpayRefRecHisSchema.setOperateDate(iPrpJpayRefMainSchema.getPackageDate());
                prpJpayRefRecHisSchema.setOperatorCode(iPrpJpayRefMainSchema.getPackageCode());
                prpJpayRefRecHisSchema.setOperateUnit(iPrpJpayRefMainSchema.getPackageUnit());
                prpJpayRefRecHisSchema.setPayRefName(iPrpJpayRefMainSchema.getPayRefName());
                prpJpayRefRecHisSchema.setPrintDate(iPrpJpayRefMainSchema.getPrintDate());
                prpJpayRefRecHisSchema.setPrinterCode(iPrpJpayRefMainSchema.getPrinterCode());
                prpJpayRefRecHisSchema.setVisaCode("COMMISSION");
                prpJpayRefRecHisSchema.setVisaName("手续费结算单");
                prpJpayRefRecHisSchema.setVisaSerialNo(strPayRefNo);
                prpJpayRefRecHisSchema.setPayCommissionFlag("0");

                setArr(prpJpayRefRecHisSchema);
                isRealPayRef(dbpool, prpJpayRefRecHisSchema);
                if (dbPrpJplanFeeHis.getCertiType().equals("F")) {
                    //换算成结算币种金额
                    dbPrpJplanFeeHis.setPlanFeeCNY(getArr(i).getPayRefFee());
                    //换算后的人民币金额体现套算汇率
                    dbPrpJplanFeeHis.setExchangeRate(getArr(i).getExchangeRate());
                }
                //更新赔款信息中的累计赔付金额
                dbPrpJplanFeeHis.setPayRefFee("" + (Double.parseDouble(dbPrpJplanFeeHis.getPayRefFee()) + Double.parseDouble(prpJpayRefRecHisSchema.getPlanFee())));
                if (Math.abs(Double.parseDouble(dbPrpJplanFeeHis.getPayRefFee())) > Math.abs(Double.parseDouble(dbPrpJplanFeeHis.getPlanFee()))) {
                    throw new UserException(-96, -1167, "", prpJpayRefRecHisSchema.getCertiNo() + "已经生成结算单！");
                }
                dbPrpJplanFeeHis.update(dbpool);
            }
            //结算单的税金及附加费取一次录入
            if (getSize() > 0) {
                getArr(0).setTaxFee(arrTaxFee[0]);
                getArr(0).setBusinessFee(arrBusinessFee[0]);
                getArr(0).setPersonalFee(arrPersonalFee[0]);
                getArr(0).setConstructionFee(arrConstructionFee[0]);
                getArr(0).setEducationFee(arrEducationFee[0]);
            }
            save(dbpool);
            //提交事件
            dbpool.commitTransaction();
            //关闭数据连接
            dbpool.close();
            bill.deleteNo("prpjrefrec", billNo);
        } catch (UserException userexception) {
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            throw userexception;
        } catch (SQLException sqlexception) {
            //进行数据回滚操作
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            //业务异常处理
            throw sqlexception;
        } catch (Exception exception) {
            //进行数据回滚操作
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            throw exception;
        } finally {
            dbpool.close();
        }
        return strPayRefNo;
    }

    /**
     * 功能　：　赔款清单出单
     *
     * @param arrCertiType     String[]
     * @param arrCertiNo       String[]
     * @param arrSerialNo      String[]
     * @param arrPayRefReason  String[]
     * @param iPrpJpayRefRecHisSchema PrpJpayRefRecHisSchema
     * @throws UserException
     * @throws SQLException
     * @throws Exception
     */
    public void genBatchFeeInvioce(String[] arrCertiType,
                                   String[] arrCertiNo,
                                   String[] arrSerialNo,
                                   String[] arrPayRefReason,
                                   PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema) throws UserException, SQLException, Exception {
        //过程变量
        BLPrpJplanFeeHis blPrpJplanFeeHis = null;
        DBPrpJplanFeeHis dbPrpJplanFeeHis = null;
        PrpJplanFeeHisSchema prpJplanFeeHisSchema = new PrpJplanFeeHisSchema();
        BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
        PrpJpayRefMainSchema prpJpayRefMainSchema = null;
        String strCondition = "";
        Bill bill = new Bill();
        //生成的流水号
        String billNo = "";
        int intYear = Integer.parseInt(iPrpJpayRefRecHisSchema.getOperateDate().substring(0, 4));
        //初始化单号
        String strPayRefNo = "";
        //获得数据连接
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            //开始事件
            dbpool.beginTransaction();
            //对数组进行处理，将数据保存起来
            for (int i = 0; i < arrCertiType.length; i++) {
                //生成单号
                billNo = bill.getNo("prpjrefrec", "0501", iPrpJpayRefRecHisSchema.getOperateUnit(), intYear, "00");
                //生成赔款支付单号
                strPayRefNo = createPayRefNo(billNo, "0501", iPrpJpayRefRecHisSchema.getOperateUnit());
                //被保险人名称，出单领取人名称
                String strPayRefName = "";
                //领取人类型
                String strPayRefNoType = "";
                //金额
                double dbPayRefFee = 0;
                blPrpJplanFeeHis = new BLPrpJplanFeeHis();
                //数据查询
                strCondition = " CertiType='" + escapeQuote(arrCertiType[i]) + "' AND CertiNo='" + escapeQuote(arrCertiNo[i]) + "' AND SerialNo=" + Integer.parseInt(arrSerialNo[i].trim()) + " AND PayRefReason='" + escapeQuote(arrPayRefReason[i]) + "' ";
                blPrpJplanFeeHis.query(strCondition, 0);
                setArr(genSchema(blPrpJplanFeeHis.getArr(0)));
                getArr(i).setOperateDate(iPrpJpayRefRecHisSchema.getOperateDate());
                getArr(i).setOperateUnit(iPrpJpayRefRecHisSchema.getOperateUnit());
                getArr(i).setOperatorCode(iPrpJpayRefRecHisSchema.getOperatorCode());
                getArr(i).setPayRefNo(strPayRefNo);
                //设置货币类型
                getArr(i).setCurrency2(iPrpJpayRefRecHisSchema.getCurrency2());
                //设置汇率
                getArr(i).setExchangeRate(iPrpJpayRefRecHisSchema.getExchangeRate());
                //交费金额
                dbPayRefFee = Double.parseDouble(getArr(i).getPlanFee()) / Double.parseDouble(iPrpJpayRefRecHisSchema.getExchangeRate());
                getArr(i).setPayRefFee("" + dbPayRefFee);
                if (iPrpJpayRefRecHisSchema.getCertiType().equals("S")) {
                    BLPrpDagent blPrpDagent = new BLPrpDagent();
                    strPayRefName = blPrpDagent.translateCode(getArr(i).getAgentCode(), true);
                    strPayRefNoType = "3";
                } else {
                    strPayRefName = getArr(i).getInsuredName();
                    strPayRefNoType = "4";
                }

                //设置赔款信息
                getArr(i).setPayRefName(strPayRefName);
                prpJpayRefMainSchema = new PrpJpayRefMainSchema();
                prpJpayRefMainSchema.setPayRefNo(strPayRefNo);
                prpJpayRefMainSchema.setSerialNo("1");
                prpJpayRefMainSchema.setPayRefNoType(strPayRefNoType);
                prpJpayRefMainSchema.setPayRefName(strPayRefName);
                prpJpayRefMainSchema.setPackageCode(iPrpJpayRefRecHisSchema.getOperatorCode());
                prpJpayRefMainSchema.setPackageUnit(iPrpJpayRefRecHisSchema.getOperateUnit());
                prpJpayRefMainSchema.setPackageDate(iPrpJpayRefRecHisSchema.getOperateDate());
                prpJpayRefMainSchema.setCurrency2(iPrpJpayRefRecHisSchema.getCurrency2());
                prpJpayRefMainSchema.setPayRefFee("" + dbPayRefFee);
                prpJpayRefMainSchema.setPrintDate(iPrpJpayRefRecHisSchema.getOperateDate());
                prpJpayRefMainSchema.setPrinterCode(iPrpJpayRefRecHisSchema.getOperatorCode());
                blPrpJpayRefMain.setArr(prpJpayRefMainSchema);

                //更新赔款清单的累计赔付金额
                prpJplanFeeHisSchema = blPrpJplanFeeHis.getArr(0);
                dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
                dbPrpJplanFeeHis.setSchema(prpJplanFeeHisSchema);
                isRealPayRef(dbpool, getArr(i));
                dbPrpJplanFeeHis.setPayRefFee(getArr(i).getPlanFee());
                dbPrpJplanFeeHis.update(dbpool);
                bill.deleteNo("prpjrefrec", billNo);
            }
            blPrpJpayRefMain.save(dbpool);
            save(dbpool);

            dbpool.commitTransaction();
            //关闭数据连接
            dbpool.close();
        } catch (UserException userexception) {
            //进行数据回滚操作
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            //业务异常处理
            throw userexception;
        } catch (SQLException sqlexception) {
            //进行数据回滚操作
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            //业务异常处理
            throw sqlexception;
        } catch (Exception exception) {
            //进行数据回滚操作
            dbpool.rollbackTransaction();
            bill.putNo("prpjrefrec", billNo);
            //业务异常处理
            throw exception;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 功能　：　生成赔款支付单号
     * 备注　：　给定单号与机构代码生成赔款支付单号
     *
     * @param iBillNo     String
     * @param iRiskCode   String
     * @param iComCode    String
     * @throws Exception
     * @return String
     */
    public String createPayRefNo(String iBillNo, String iRiskCode,
                                 String iComCode) throws Exception {
        //去掉单号中紧跟机构代码的险种代码
        String strPayRefNo = iBillNo.replaceAll(iComCode + iRiskCode,
                                                iComCode);
        return strPayRefNo;
    }

    //单引号转义，用于拼接SQL条件中的字符串值
    private static String escapeQuote(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 功能　：　删除手续费结算单
     * 备注　：　作废结算单
     *
     * @throws Exception
     * @return boolean
     */
    public boolean dropCommission(String[] iArrPayRefNo, String strOperatorCode, String strComCode
    ) throws Exception {
        //过程变量
        boolean blnReturn = false;
        //定义带过滤的where条件
        String strWherePart = "";
        for (int i = 0; i < iArrPayRefNo.length; i++) {
            //单引号转义，防止拼接SQL被注入
            String strPayRefNo = iArrPayRefNo[i] == null ? null : iArrPayRefNo[i].replace("'", "''");
            strWherePart += ",'" + strPayRefNo + "'";
        }
        strWherePart = "(" + strWherePart.substring(1) + ")";
        //带过滤的where条件
        strWherePart = " VisaSerialNo IN " + strWherePart;
        //过程变量
        DBPrpJplanFeeHis dbPrpJplanFeeHis = null;
        //数据库连接
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            //数据加载
            query(dbpool, strWherePart, 0);
            //开始事件
            dbpool.beginTransaction();
            //保存结算单轨迹
            BLPrpJpayRefRecHis blPrpJpayRefRecHis = new BLPrpJpayRefRecHis();
            blPrpJpayRefRecHis.query(dbpool, strWherePart, 0);
            blPrpJpayRefRecHis.saveTrace(dbpool, strWherePart);
            dbpool.delete("DELETE FROM PrpJpayRefRecHis WHERE " + strWherePart);
            BLPrpJcommissionFlog blPrpJcommissionFlog = new BLPrpJcommissionFlog();
            com.sylarix.payment.dto.domain.PrpJcommissionFlogDto prpJcommissionFlogDto
                    = new com.sylarix.payment.dto.domain.PrpJcommissionFlogDto();
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            BLPrpDuser blPrpDuser = new BLPrpDuser();
            String conditions = ""; //查询最大序号的提单条件
            //初始化当前系统时间
            ChgDate iNowdate = new ChgDate();
            String operatorTime = iNowdate.getCurrentTime("yyyy-MM-dd HH:mm:ss");

            for (int i = 0; i < blPrpJpayRefRecHis.getSize(); i++) {
                conditions = " prpjcommissionflog.flowId='" + escapeQuote(blPrpJpayRefRecHis.getArr(i).getVisaSerialNo()) + "' " +
                        "and prpjcommissionflog.flowStatus in ('1','3') " +
                        "and prpjcommissionflog.logno in (select max(t.logno) from prpjcommissionflog t where t.flowid = '" + escapeQuote(blPrpJpayRefRecHis.getArr(i).getVisaSerialNo()) + "') ";
                BLPrpJcommissionFlog tempFlog = new BLPrpJcommissionFlog();
                tempFlog.getData(conditions);
                if (tempFlog.getSize() > 0) {
                    prpJcommissionFlogDto = tempFlog.getArr(0);
                    //放弃的操作机构与操作人员
                    prpJcommissionFlogDto.setDeptCode(strComCode);
                    prpJcommissionFlogDto.setDeptName(blPrpDcompany.translateCode(strComCode, true));
                    prpJcommissionFlogDto.setOperatorCode(strOperatorCode);
                    prpJcommissionFlogDto.setOperatorName(blPrpDuser.translateCode(strOperatorCode, true));
                    prpJcommissionFlogDto.setOperatorTime(operatorTime);
                    //提单中的结算单需要放弃
                    prpJcommissionFlogDto.setFlowStatus("0");
                    prpJcommissionFlogDto.setRemark("结算单作废");
                    blPrpJcommissionFlog.setArr(prpJcommissionFlogDto);
                    blPrpJcommissionFlog.update(dbpool);
                }
            }

            for (int i = 0; i < getSize(); i++) {
                dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
                dbPrpJplanFeeHis.getInfo(dbpool, getArr(i).getCertiType(), getArr(i).getCertiNo(), getArr(i).getSerialNo(), getArr(i).getPayRefReason());

                //更新赔款信息中的累计赔付金额
                dbPrpJplanFeeHis.setPayRefFee("" + (Double.parseDouble(dbPrpJplanFeeHis.getPayRefFee()) - Double.parseDouble(getArr(i).getPlanFee())));

                dbPrpJplanFeeHis.update(dbpool);
            }
            //提交事件
            dbpool.commitTransaction();
            //无异常情况
            blnReturn = true;
            //资源释放
            dbpool.close();
        } catch (UserException ue) {
            //进行回滚
            dbpool.rollbackTransaction();
            //资源释放
            dbpool.close();
            //抛出异常
            throw ue;
        } catch (SQLException se) {
            //进行回滚
            dbpool.rollbackTransaction();
            //资源释放
            dbpool.close();
            //抛出异常
            throw se;
        } catch (Exception e) {
            //进行回滚
            dbpool.rollbackTransaction();
            //资源释放
            dbpool.close();
            //抛出异常
            throw e;
        } finally {
            //资源释放
            dbpool.close();
        }
        //完毕
        return blnReturn;
    }
}
