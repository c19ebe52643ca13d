package com.sylarix.sff.blsvr;
import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.sff.dbsvr.DBPrpJpayRefMain;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRecHis;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.sff.schema.PrpJpayRefRecHisSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class BLPrpJpayRefRecHis {
    private Vector schemas = new Vector<>();

    /**
     * 对收付费流水进行打包
     * @param visaCode 业务单号<br>
     * @param visaSerialNo 发票号<br>
     * @param packageCode 打包人代码<br>
     * @param packageUnit 打包机构代码<br>
     * @param packageDate 打包日期<br>
     * @return 收付费单据号
     * @throws 引发数据库访问异常 throws SQLException,引发得到管理起始单号异常  throws Exception
     */

    public String packageInvioce(String[] visaCode, String[] visaSerialNo, String packageCode, String packageUnit
            , String packageDate) throws Exception {
        String strPayRefNo = ""; //收付费单号
        String strSqlStatement = ""; //SQL语句
        String strVisaWhere = ""; //生成的打包条件
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
        BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
        PrpJpayRefMainSchema prpJpayRefMainSchema = null;

        strVisaWhere = "( (VisaCode = '" + escapeSqlLiteral(visaCode[0]) + "' AND VisaSerialNo = '" + escapeSqlLiteral(visaSerialNo[0]) + "') ";
        for (int i = 1; i < visaSerialNo.length; i++) {
            strVisaWhere = strVisaWhere + " OR (VisaCode = '" + escapeSqlLiteral(visaCode[i]) + "' AND VisaSerialNo = '" + escapeSqlLiteral(visaSerialNo[i]) + "')";
        }

        strVisaWhere = strVisaWhere + ")";
        strSqlStatement = "SELECT * FROM PrpJpayRefRecHis WHERE " + strVisaWhere + " AND PayRefDate is NULL AND PayRefNo is NULL Order By VisaCode,VisaSerialNo,SerialNo";

        //以业务单号和发票号为条件查询信息，并放入数组中
        initArr();
        schemas = dbPrpJpayRefRecHis.findByConditions(strSqlStatement);
        if (getSize() == 0) {
            throw new UserException(-98, -1167, "BLPrpJpayRefRecHis.packageInvioce", "该发票已经打过包！");
        }

        //通过相应的打包机构，打包日期得到起始单号
        Bill bill = new Bill();
        String billNo = "";
        int intYear = Integer.parseInt(packageDate.substring(0, 4));
        billNo = bill.getNo("prpjpayrecHis", "0501", packageUnit, intYear, "00");
        //若未初始化则抛出异常
        if (billNo.equals("")) {
            throw new UserException(-98, -1167, "BLPrpJpayRefRecHis.packageInvioce", packageUnit.substring(0, 4) + "0501" + intYear + "单号没有初始化，请联系系统管理员！");
        }

        //组成单证号
        strPayRefNo = createPayRefNo(billNo, "0501", packageUnit);

        //更新同意收付费流水表
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbpool.beginTransaction();

            int intSerialNo = 1; //同一收付费单号下的序列号
            double dblPayRefFee = 0; //同一收付费单下的总保费

            for (int i = 0; i < getSize(); i++) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema = getArr(i);

                //更新相应的收付费流水

                //加行级锁，不可更改
                dbPrpJpayRefRecHis.getInfoForUpdate(dbpool, prpJpayRefRecHisSchema.getCertiType(),
                                                    prpJpayRefRecHisSchema.getCertiNo(),
                                                    prpJpayRefRecHisSchema.getSerialNo(),
                                                    prpJpayRefRecHisSchema.getPayRefReason(),
                                                    prpJpayRefRecHisSchema.getPayRefTimes());

                if (!dbPrpJpayRefRecHis.getPayRefNo().equals("")) {
                    throw new UserException(-98, -1167, "BLPrpJpayRefRecHis.packageInvioce", "该发票已经打过包！");
                }

                dbPrpJpayRefRecHis.setPayRefNo(strPayRefNo); //收付费单号
                dbPrpJpayRefRecHis.update(dbpool);
                dblPayRefFee += Double.parseDouble(dbPrpJpayRefRecHis.getPayRefFee());

                //更新相应的主收表
                prpJpayRefMainSchema = new PrpJpayRefMainSchema();
                prpJpayRefMainSchema.setPayRefNo(strPayRefNo);
                prpJpayRefMainSchema.setSerialNo(Integer.toString(intSerialNo));
                prpJpayRefMainSchema.setPayRefNoType("2"); //收付费类型：（1-暂收 2-实收 3-付费）
                prpJpayRefMainSchema.setVisaCode(prpJpayRefRecHisSchema.getVisaCode());
                prpJpayRefMainSchema.setVisaSerialNo(prpJpayRefRecHisSchema.getVisaSerialNo());
                prpJpayRefMainSchema.setPrintDate(prpJpayRefRecHisSchema.getPrintDate());
                prpJpayRefMainSchema.setPrinterCode(prpJpayRefRecHisSchema.getPrinterCode());
                prpJpayRefMainSchema.setVisaHandler(prpJpayRefRecHisSchema.getVisaHandler());
                prpJpayRefMainSchema.setPayRefName(prpJpayRefRecHisSchema.getPayRefName());
                prpJpayRefMainSchema.setIdentifyType(prpJpayRefRecHisSchema.getIdentifyType());
                prpJpayRefMainSchema.setIdentifyNumber(prpJpayRefRecHisSchema.getIdentifyNumber());
                prpJpayRefMainSchema.setCurrency2(prpJpayRefRecHisSchema.getCurrency2());
                prpJpayRefMainSchema.setRemark(prpJpayRefRecHisSchema.getRemark());
                prpJpayRefMainSchema.setPackageCode(packageCode);
                prpJpayRefMainSchema.setPackageUnit(packageUnit);
                prpJpayRefMainSchema.setPackageDate(packageDate);

                //查以后的记录，若VisaCode VisaSerialNo相同则继续打包
                int i1 = i + 1;
                while ((i1 < getSize()) && prpJpayRefRecHisSchema.getVisaCode().equals(getArr(i1).getVisaCode())
                        && prpJpayRefRecHisSchema.getVisaSerialNo().equals(getArr(i1).getVisaSerialNo())) {
                    dbPrpJpayRefRecHis.getInfo(dbpool, getArr(i1).getCertiType(), getArr(i1).getCertiNo(),
                                               getArr(i1).getSerialNo(), getArr(i1).getPayRefReason(),
                                               getArr(i1).getPayRefTimes());
                    dbPrpJpayRefRecHis.setPayRefNo(strPayRefNo);
                    dbPrpJpayRefRecHis.update(dbpool);
                    dblPayRefFee += Double.parseDouble(getArr(i1).getPayRefFee());
                    i++;
                    i1++;
                }

                prpJpayRefMainSchema.setPayRefFee(dblPayRefFee + "");
                blPrpJpayRefMain.setArr(prpJpayRefMainSchema);
                dblPayRefFee = 0;
                intSerialNo++;
            }//end of for i

            //保存收付费主表
            blPrpJpayRefMain.save(dbpool);

            dbpool.commitTransaction();
            dbpool.close();

            bill.deleteNo("prpjpayrecHis", billNo);
        } catch (UserException userexception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw userexception;
        } catch (SQLException sqlexception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw sqlexception;
        } catch (Exception exception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw exception;
        } finally{
            dbpool.close();
        }

        return strPayRefNo;
    }


    /**
     * 对收付费流水进行共保打包
     * @param packageCode 打包人代码<br>
     * @param packageUnit 打包机构代码<br>
     * @param packageDate 打包日期<br>
     * @param iBLPrpJpayRefRecHis 收付费流水Business Logic<br>
     * @param iSchema 处理共保流水后所形成的可转入临时续保主表数据PrpJpayRefMainSchema，<br>
     *        用于收付费流水打包后数据转整单临时续保并完成整单核销<br>
     * @return 收付费单据号
     * @throws 引发数据库访问异常 throws SQLException,引发得到管理起始单号异常  throws Exception
     */

    public String packageInvioceCoins(String packageCode, String packageUnit, String packageDate,
                                      BLPrpJpayRefRecHis iBLPrpJpayRefRecHis, Vector iSchema) throws Exception {
        String strPayRefNo = ""; //收付费单号
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
        PrpJpayRefMainSchema prpJpayRefMainSchema = null;
        BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();

        //通过相应的打包机构，打包日期得到起始单号
        Bill bill = new Bill();
        String billNo = "";
        int intYear = Integer.parseInt(packageDate.substring(0, 4));
        billNo = bill.getNo("prpjpayrecHis", "0501", packageUnit, intYear, "00");

        //组成单证号
        strPayRefNo = createPayRefNo(billNo, "0501", packageUnit);

        //更新同意收付费流水表
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbpool.beginTransaction();

            int intSerialNo = 1; //同一收付费单号下的序列号
            double dblPayRefFee = 0; //单条流水的保费

            for (int i = 0; i < getSize(); i++) {
                if ((getArr(i).getCoinsFlag().equals("1") || getArr(i).getCoinsFlag().equals("3"))
                    && getArr(i).getCoinsType().equals("1")) {
                    //先进行主记录入库和联共保关系处理
                    String strPayRefReasonTmp = ""; //收付费原因
                    String strWherePart = ""; //筛选条件
                    int j = 0;
                    BLPrpJpayRefRecHis blPrpJpayRefRecHisTmp = new BLPrpJpayRefRecHis();

                    //查找可用于整单转换的打包流水
                    if (getArr(i).getCertiType().equals("P") || getArr(i).getCertiType().equals("E")) { //保单/批单
                        if (getArr(i).getPayRefReason().equals("P40")) {
                            strPayRefReasonTmp = "('P42')"; //理赔服务费
                        } else {
                            strPayRefReasonTmp = "('R82','P82')"; //增退保费
                        }
                    } else if (getArr(i).getCertiType().equals("S")) {
                        strPayRefReasonTmp = "('P92')"; //旧打除外其他
                    } else {
                        strPayRefReasonTmp = "('')";
                    }

                    strWherePart = " CertiNo='" + escapeSqlLiteral(getArr(i).getCertiNo()) + "'"
                                   + " And PayRefReason In " + strPayRefReasonTmp
                                   + " And PayNo=" + getArr(i).getPayNo()
                                   + " And CoinsType='2'";

                    blPrpJpayRefRecHisTmp.query(strWherePart, 0);
                    for (j = 0; j < blPrpJpayRefRecHisTmp.getSize(); j++) { //进行入库，并处理是否为整单临时续转
                        prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                        prpJpayRefRecHisSchema.setSchema(blPrpJpayRefRecHisTmp.getArr(j));

                        //将参加打包的共保收付费流水放入Busniess Logic中
                        iBLPrpJpayRefRecHis.setArr(prpJpayRefRecHisSchema);

                        //更新相应的收付费流水
                        dbPrpJpayRefRecHis.getInfo(dbpool, prpJpayRefRecHisSchema.getCertiType(),
                                                   prpJpayRefRecHisSchema.getCertiNo(),
                                                   prpJpayRefRecHisSchema.getSerialNo(),
                                                   prpJpayRefRecHisSchema.getPayRefReason(),
                                                   prpJpayRefRecHisSchema.getPayRefTimes());
                        dbPrpJpayRefRecHis.setPayRefNo(strPayRefNo); //收付费单号
                        dbPrpJpayRefRecHis.update(dbpool);
                        dblPayRefFee = Double.parseDouble(dbPrpJpayRefRecHis.getPayRefFee());

                        //更新相应的主收表
                        prpJpayRefMainSchema = new PrpJpayRefMainSchema();
                        prpJpayRefMainSchema.setPayRefNo(strPayRefNo);
                        prpJpayRefMainSchema.setSerialNo(Integer.toString(intSerialNo));
                        prpJpayRefMainSchema.setPayRefNoType("2"); //收付费类型：（1-暂收 2-实收 3-付费）
                        prpJpayRefMainSchema.setVisaCode(prpJpayRefRecHisSchema.getVisaCode());
                        prpJpayRefMainSchema.setVisaSerialNo(prpJpayRefRecHisSchema.getVisaSerialNo());
                        prpJpayRefMainSchema.setPrintDate(prpJpayRefRecHisSchema.getPrintDate());
                        prpJpayRefMainSchema.setPrinterCode(prpJpayRefRecHisSchema.getPrinterCode());
                        prpJpayRefMainSchema.setVisaHandler(prpJpayRefRecHisSchema.getVisaHandler());
                        prpJpayRefMainSchema.setPayRefName(prpJpayRefRecHisSchema.getPayRefName());
                        prpJpayRefMainSchema.setIdentifyType(prpJpayRefRecHisSchema.getIdentifyType());
                        prpJpayRefMainSchema.setIdentifyNumber(prpJpayRefRecHisSchema.getIdentifyNumber());
                        prpJpayRefMainSchema.setCurrency2(prpJpayRefRecHisSchema.getCurrency2());
                        prpJpayRefMainSchema.setRemark(prpJpayRefRecHisSchema.getRemark());
                        prpJpayRefMainSchema.setPackageCode(packageCode);
                        prpJpayRefMainSchema.setPackageUnit(packageUnit);
                        prpJpayRefMainSchema.setPackageDate(packageDate);
                        prpJpayRefMainSchema.setPayRefFee(dblPayRefFee + "");

                        blPrpJpayRefMain.setArr(prpJpayRefMainSchema);

                        //将可用于转换的整单临时续保对象放入vector中
                        PrpJpayRefMainSchema prpJpayRefMainSchemaTmp = new PrpJpayRefMainSchema();
                        prpJpayRefMainSchemaTmp.setSchema(prpJpayRefMainSchema);
                        iSchema.add(prpJpayRefMainSchemaTmp);

                        intSerialNo++;
                    }

                }
            }//end of for i

            //保存收付费主表
            blPrpJpayRefMain.save(dbpool);

            dbpool.commitTransaction();
            dbpool.close();

            if (blPrpJpayRefMain.getSize() <= 0) { //如果信息没有入主表则将单号放回单证放射表
                bill.putNo("prpjpayrecHis", billNo);
            } else {
                bill.deleteNo("prpjpayrecHis", billNo);
            }
        } catch (UserException userexception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw userexception;
        } catch (SQLException sqlexception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw sqlexception;
        } catch (Exception exception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            bill.putNo("prpjpayrecHis", billNo);
            throw exception;
        } finally {
            dbpool.close();
        }

        return strPayRefNo;
    }



    /**
     * 根据触发的条件生成查询的语句
     * @param strCondition 触发条件<br>
     * @throws 引发数据库访问异常 throws SQLException,引发得到管理起始单号异常  throws Exception
     */

    public void dePackageQuery(String strCondition) throws Exception {
        ResultSet resultSet = null;
        String strSqlStatement = "";
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;

        strSqlStatement =
                "SELECT PayRefNo,VisaCode,VisaName,visaserialno,Currency2,sum(PayRefFee) as PayRefFee,PrintDate,PrinterCode,VisaHandler,PayRefName FROM PrpJpayRefRecHis"
                + " WHERE " + strCondition;
        strSqlStatement = strSqlStatement
                          +
                " Group By PayRefNo,VisaCode,VisaName,visaserialno,Currency2,PrintDate,PrinterCode,VisaHandler,PayRefName Order By PayRefNo,VisaSerialNo";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            resultSet = dbpool.query(strSqlStatement);
            while (resultSet.next()) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema.setPayRefNo(resultSet.getString("PayRefNo"));
                prpJpayRefRecHisSchema.setVisaCode(resultSet.getString("VisaCode"));
                prpJpayRefRecHisSchema.setVisaName(resultSet.getString("VisaName"));
                prpJpayRefRecHisSchema.setVisaSerialNo(resultSet.getString("visaSerialNo"));
                prpJpayRefRecHisSchema.setCurrency2(resultSet.getString("currency2"));
                prpJpayRefRecHisSchema.setPayRefFee(resultSet.getString("payRefFee"));
                prpJpayRefRecHisSchema.setPrintDate("" + resultSet.getDate("PrintDate"));
                prpJpayRefRecHisSchema.setPrinterCode(resultSet.getString("PrinterCode"));
                prpJpayRefRecHisSchema.setVisaHandler(resultSet.getString("VisaHandler"));
                prpJpayRefRecHisSchema.setPayRefName(resultSet.getString("PayRefName"));
                setArr(prpJpayRefRecHisSchema);
            }

            resultSet.close();
            dbpool.close();

            int intSerialNo = 0; //相同单号，起始序列号为0
            String strPayRefNo = ""; //记录当前单号
            //统计打包的流水
            for (int i = 0; i < getSize(); i++) {
                if (strPayRefNo.equals("")) { //第一条记录或者以后的记录比起始的序列号多
                    intSerialNo++;
                    strPayRefNo = getArr(i).getPayRefNo();
                } else if (!strPayRefNo.equals(getArr(i).getPayRefNo())) { //进入了新的打包单位
                    for (int j = 0; j < getSize(); j++) { //将数值复制
                        if (strPayRefNo.equals(getArr(j).getPayRefNo())) {
                            getArr(j).setSerialNo(intSerialNo + "");
                        }
                    }
                    intSerialNo = 1;
                    strPayRefNo = getArr(i).getPayRefNo();
                } else {
                    intSerialNo++;
                }
            }

            //把最后的记录复制
            if (getSize() > 0) {
                for (int j = 0; j < getSize(); j++) { //将数值复制
                    if (strPayRefNo.equals(getArr(j).getPayRefNo())) {
                        getArr(j).setSerialNo(intSerialNo + "");
                    }
                }
            }
        } catch (SQLException sqlException) {
            if (resultSet != null) {
                resultSet.close();
            }
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            if (resultSet != null) {
                resultSet.close();
            }
            dbpool.close();
            throw namingException;
        } catch (Exception e) {
            if (resultSet != null) {
                resultSet.close();
            }
            dbpool.close();
            throw e;
        } finally {
            if (resultSet != null) {
                resultSet.close();
            }
            dbpool.close();
        }

    }

    /**
     * 对收付费单据进行解包
     * @param payRefRecNo 收付费单据号<br>
     * @return boolean 成功与否代码
     * @throws 引发数据库访问异常 throws SQLException,引发得到管理起始单号异常  throws Exception
     */

    public boolean dePackage(String[] payRefRecNo) throws Exception {
        boolean result = true;
        String payRefRecNoCol = "";
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
        DBPrpJpayRefMain dbPrpJpayRefMain = new DBPrpJpayRefMain();
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
        //生成计算语句
        for (int i = 0; i < payRefRecNo.length; i++) {
            payRefRecNoCol = payRefRecNoCol + ",'" + escapeSqlLiteral(payRefRecNo[i]) + "'";
        }
        payRefRecNoCol = "(" + payRefRecNoCol.substring(1) + ")";

        //以收付费单号为条件查询信息，并放入数组中
        String strSqlStatement = "SELECT * FROM PrpJpayRefRecHis WHERE payRefNo in " + payRefRecNoCol +
                                 " AND PayRefDate is NULL AND PayRefNo is not NULL";
        initArr();
        schemas = dbPrpJpayRefRecHis.findByConditions(strSqlStatement);

        //更新同意收付费流水表
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbpool.beginTransaction();
            for (int i = 0; i < getSize(); i++) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema = getArr(i);
                dbPrpJpayRefRecHis.getInfo(dbpool, prpJpayRefRecHisSchema.getCertiType(),
                                           prpJpayRefRecHisSchema.getCertiNo(),
                                           prpJpayRefRecHisSchema.getSerialNo(),
                                           prpJpayRefRecHisSchema.getPayRefReason(),
                                           prpJpayRefRecHisSchema.getPayRefTimes());
                dbPrpJpayRefRecHis.setPayRefNo("");
                dbPrpJpayRefRecHis.update(dbpool);
                dbPrpJpayRefMain.deleteByPayRefNo(dbpool, prpJpayRefRecHisSchema.getPayRefNo());
            }

            dbpool.commitTransaction();
            dbpool.close();
        } catch (UserException userexception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            result = false;
            throw userexception;
        } catch (SQLException sqlexception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            result = false;
            throw sqlexception;
        } catch (Exception exception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            result = false;
            throw exception;
        } finally {
            dbpool.close();
        }
        return result;
    }


    /**
     * 通过业务号码（实收单证号）得到相应的业务公司代码
     * @param iPayRefNo 自动转账收据<br>
     * @return 保单公司代码
     * @throws 该业务没有记录异常 throws UserException
     */

    public String getComCodeByPayRefNo(String iPayRefNo) throws Exception {
        String strComCode = ""; //业务公司代码
        BLPrpJpayRefRecHis blPrpJpayRefRecHisTmp = new BLPrpJpayRefRecHis();

        blPrpJpayRefRecHisTmp.query(" VisaSerialNo='" + escapeSqlLiteral(iPayRefNo) + "'", 0);
        if (blPrpJpayRefRecHisTmp.getSize() == 0) {
            throw new UserException(-98, -1167, "BLPrpJpayRefRecHis.getComCodeByPayRefNo",
                                    "没有该收付单号的业务信息：" + iPayRefNo);
        }
        strComCode = blPrpJpayRefRecHisTmp.getArr(0).getComCode();
        blPrpJpayRefRecHisTmp.initArr();

        return strComCode;
    }

    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
