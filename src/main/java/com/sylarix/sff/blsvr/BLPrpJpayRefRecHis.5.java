package com.sylarix.sff.blsvr;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRecHis;
import com.sylarix.sff.dbsvr.DBPrpJplanFeeHis;
import com.sylarix.sff.interf.Visa;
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
    // 退费记录集合
    private Vector schemas = new Vector<>();

    /**
     * 利用拆分结果产生退费记录表
     * 
     * @param blPrpJplanFeeHis 经过拆账处理的保费进帐表.
     * @throws Exception 数据库操作出错
     */
    private static String escapeSql(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    public void genBatchSchema(BLPrpJplanFeeHis blPrpJplanFeeHis)
            throws Exception {
        for (int i = 0; i < blPrpJplanFeeHis.getSize(); i++) {
            getArr(i).setCertiType(blPrpJplanFeeHis.getArr(i).getCertiType());
            getArr(i).setCertiNo(blPrpJplanFeeHis.getArr(i).getCertiNo());
            getArr(i).setPolicyNo(blPrpJplanFeeHis.getArr(i).getPolicyNo());
            getArr(i).setSerialNo(blPrpJplanFeeHis.getArr(i).getSerialNo());
            getArr(i).setPayRefReason(
                    blPrpJplanFeeHis.getArr(i).getPayRefReason());
            getArr(i).setPayRefTimes("1");
            getArr(i).setClaimNo(blPrpJplanFeeHis.getArr(i).getClaimNo());
            getArr(i).setClassCode(blPrpJplanFeeHis.getArr(i).getClassCode());
            getArr(i).setRiskCode(blPrpJplanFeeHis.getArr(i).getRiskCode());
            getArr(i).setAppliCode(blPrpJplanFeeHis.getArr(i).getAppliCode());
            getArr(i).setAppliName(blPrpJplanFeeHis.getArr(i).getAppliName());
            getArr(i).setInsuredCode(blPrpJplanFeeHis.getArr(i).getInsuredCode());
            getArr(i).setInsuredName(blPrpJplanFeeHis.getArr(i).getInsuredName());
            getArr(i).setStartDate(blPrpJplanFeeHis.getArr(i).getStartDate());
            getArr(i).setEndDate(blPrpJplanFeeHis.getArr(i).getEndDate());
            getArr(i).setValidDate(blPrpJplanFeeHis.getArr(i).getValidDate());
            getArr(i).setPayNo(blPrpJplanFeeHis.getArr(i).getPayNo());
            getArr(i).setCurrency1(blPrpJplanFeeHis.getArr(i).getCurrency1());
            getArr(i).setPlanFee(blPrpJplanFeeHis.getArr(i).getPlanFee());
            getArr(i).setPlanDate(blPrpJplanFeeHis.getArr(i).getPlanDate());
            getArr(i).setComCode(blPrpJplanFeeHis.getArr(i).getComCode());
            getArr(i).setMakeCom(blPrpJplanFeeHis.getArr(i).getMakeCom());
            getArr(i).setAgentCode(blPrpJplanFeeHis.getArr(i).getAgentCode());
            getArr(i).setHandler1Code(
                    blPrpJplanFeeHis.getArr(i).getHandler1Code());
            getArr(i).setHandlerCode(blPrpJplanFeeHis.getArr(i).getHandlerCode());
            getArr(i).setUnderWriteDate(
                    blPrpJplanFeeHis.getArr(i).getUnderWriteDate());
            getArr(i).setCoinsFlag(blPrpJplanFeeHis.getArr(i).getCoinsFlag());
            getArr(i).setCoinsCode(blPrpJplanFeeHis.getArr(i).getCoinsCode());
            getArr(i).setCoinsName(blPrpJplanFeeHis.getArr(i).getCoinsName());
            getArr(i).setCoinsType(blPrpJplanFeeHis.getArr(i).getCoinsType());
            getArr(i).setBusinessNature(
                    blPrpJplanFeeHis.getArr(i).getBusinessNature());
            getArr(i).setOthFlag(blPrpJplanFeeHis.getArr(i).getOthFlag());
            getArr(i).setPayComCode(blPrpJplanFeeHis.getArr(i).getPayComCode());
            getArr(i)
                    .setBusinessType(blPrpJplanFeeHis.getArr(i).getBusinessType());
            getArr(i).setBusinessType1(
                    blPrpJplanFeeHis.getArr(i).getBusinessType1());
        }
    }

    /**
     * 按条件查询已打发票的退费记录，按发票汇总后放入本类schemas.
     * 
     * @param strCondition 查询条件.
     * @throws Exception
     */
    public void dropInvioceQuery(String strCondition) throws Exception {
        String strSQL = ""; // 查询语句
        strSQL = "SELECT VisaCode,VisaName,visaserialno,"
                + "Currency2,PrintDate,PrinterCode,VisaHandler,"
                + "PayRefName,sum(PayRefFee) as PayRefFee "
                + "FROM PrpJpayRefRecHis WHERE " + strCondition;

        DbPool dbpool = new DbPool();
        initArr();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开连接
            PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
            ResultSet resultSet = dbpool.query(strSQL);
            while (resultSet.next()) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema
                        .setVisaCode(resultSet.getString("VisaCode"));
                prpJpayRefRecHisSchema
                        .setVisaName(resultSet.getString("VisaName"));
                prpJpayRefRecHisSchema.setCurrency2(resultSet
                        .getString("currency2"));
                prpJpayRefRecHisSchema.setVisaSerialNo(resultSet
                        .getString("visaSerialNo"));
                prpJpayRefRecHisSchema.setPrintDate(""
                        + resultSet.getDate("PrintDate"));
                prpJpayRefRecHisSchema.setPrinterCode(resultSet
                        .getString("PrinterCode"));
                prpJpayRefRecHisSchema.setVisaHandler(resultSet
                        .getString("VisaHandler"));
                prpJpayRefRecHisSchema.setPayRefName(resultSet
                        .getString("PayRefName"));
                prpJpayRefRecHisSchema.setPayRefFee(""
                        + resultSet.getDouble("payRefFee"));
                setArr(prpJpayRefRecHisSchema);
            }
            resultSet.close(); // 关闭结果集
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        } catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 根据已打发票的号码，删除其付款记录，并且将保费进帐表中对应记录的退费金额置为0。<br>
     * 已经有支付单号的付款记录不会被删除。
     * 
     * @param visaSerialNo 发票号数组
     * @return 删除是否成功标志
     * @throws Exception
     */
    public boolean dropInvioce(String[] visaSerialNo) throws Exception {
        boolean result = true;// 表示数据库操作是否成功
        String visaCollection = ""; // 发票号集合
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis =
                new DBPrpJpayRefRecHis();
        DBPrpJplanFeeHis dbPrpJplanFeeHis =
                new DBPrpJplanFeeHis();
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;

        for (int i = 0; i < visaSerialNo.length; i++) {
            visaCollection = visaCollection + "," + "'"
                    + escapeSql(visaSerialNo[i]) + "'";
        }
        visaCollection = "(" + visaCollection.substring(1) + ")";
        String strSqlStatement =
                "SELECT * FROM PrpJpayRefRecHis WHERE "
                        + "VisaSerialNo in " + visaCollection
                        + " AND PayRefDate is NULL AND PayRefNo is NULL";
        initArr();
        schemas = dbPrpJpayRefRecHis.findByConditions(strSqlStatement); // 查找符合条件发票数据
        DbPool dbpool = new DbPool();

        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开连接
            dbpool.beginTransaction(); // 开始事务
            for (int i = 0; i < getSize(); i++) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema = getArr(i);
                dbPrpJplanFeeHis
                        .getInfo(dbpool, prpJpayRefRecHisSchema.getCertiType(),
                                prpJpayRefRecHisSchema.getCertiNo(),
                                prpJpayRefRecHisSchema.getSerialNo(),
                                prpJpayRefRecHisSchema.getPayRefReason()); // 根据主键得到进帐信息
                dbPrpJplanFeeHis.setPayRefFee("0");
                dbPrpJplanFeeHis.update();
                dbPrpJpayRefRecHis.delete(dbpool, prpJpayRefRecHisSchema
                        .getCertiType(),
                        prpJpayRefRecHisSchema.getCertiNo(),
                        prpJpayRefRecHisSchema.getSerialNo(),
                        prpJpayRefRecHisSchema.getPayRefReason(),
                        prpJpayRefRecHisSchema.getPayRefTimes()); // 删除退费表信息
            }
            dbpool.commitTransaction(); // 提交事务
            dbpool.close();
        } catch (UserException userexception) {
            result = false;
            dbpool.rollbackTransaction(); // 回滚数据
            dbpool.close();
            throw userexception;
        } catch (SQLException sqlexception) {
            result = false;
            dbpool.rollbackTransaction(); // 回滚数据
            dbpool.close();
            throw sqlexception;
        } catch (Exception exception) {
            result = false;
            dbpool.rollbackTransaction(); // 回滚数据
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
        return result;
    }

    /**
     * 根据票据代码和号码，在一个事务中删除其付款记录，将保费进帐表中对应记录的退费金额置为0，并注销该票据。
     * 
     * @param iVisaCode 票据代码
     * @param iVisaSerialNo 票据号码
     * @throws UserException
     * @throws Exception
     */
    public void dropInvioce(String iVisaCode, String iVisaSerialNo)
            throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开连接
        try {
            dbpool.beginTransaction(); // 开始事务
            dropInvioce(dbpool, iVisaCode, iVisaSerialNo);
            dbpool.commitTransaction(); // 提交事务
        } catch (UserException ue) {
            dbpool.rollbackTransaction(); // 回滚
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction(); // 回滚
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 根据票据代码和号码，删除其付款记录，将保费进帐表中对应记录的退费金额置为0，并注销该票据。
     * 
     * @param dbpool 连接池
     * @param iVisaCode 票据代码
     * @param iVisaSerialNo 票据号码
     * @throws Exception
     */
    public void dropInvioce(DbPool dbpool, String iVisaCode, String iVisaSerialNo)
            throws Exception {
        String strWherePart = "";
        if (iVisaCode != null && !iVisaCode.equals("")) {
            // 查询条件
            strWherePart = " VisaCode='" + escapeSql(iVisaCode) + "'";
        } else {
            // 查询条件
            strWherePart = " VisaCode IS NULL";
        }
        strWherePart = strWherePart + " AND VisaSerialNo='"
                + escapeSql(iVisaSerialNo) + "'";

        query(dbpool, strWherePart, 0); // 查询退费记录
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis =
                new DBPrpJpayRefRecHis();
        DBPrpJplanFeeHis dbPrpJplanFeeHis =
                new DBPrpJplanFeeHis();
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;

        for (int i = 0; i < getSize(); i++) {
            prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
            prpJpayRefRecHisSchema = getArr(i);
            dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
            dbPrpJplanFeeHis
                    .getInfo(dbpool, prpJpayRefRecHisSchema.getCertiType(),
                            prpJpayRefRecHisSchema.getCertiNo(),
                            prpJpayRefRecHisSchema.getSerialNo(),
                            prpJpayRefRecHisSchema.getPayRefReason()); // 根据主键得到进帐信息
            dbPrpJplanFeeHis.setPayRefFee("0");
            dbPrpJplanFeeHis.update(dbpool);
            dbPrpJpayRefRecHis.delete(dbpool, prpJpayRefRecHisSchema
                    .getCertiType(),
                    prpJpayRefRecHisSchema.getCertiNo(),
                    prpJpayRefRecHisSchema.getSerialNo(),
                    prpJpayRefRecHisSchema.getPayRefReason(),
                    prpJpayRefRecHisSchema.getPayRefTimes()); // 删除退费表信息
        }

        Visa visa = new Visa();
        visa.cancelR(dbpool, iVisaCode, iVisaSerialNo);
    }

    /**
     * 查找退费记录，按发票退费的信息统计.
     * 
     * @param strCondition 查询条件
     */
    public void packageQuery(String strCondition) throws Exception {
        String strSqlStatement =
                "SELECT VisaCode,VisaName,visaserialno,Currency2,"
                        + "PrintDate,PrinterCode,VisaHandler,PayRefName, "
                        + "sum(PayRefFee) as PayRefFee "
                        + "FROM PrpJpayRefRecHis WHERE " + strCondition;

        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE")); // 打开连接
            PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
            ResultSet resultSet = dbpool.query(strSqlStatement);
            while (resultSet.next()) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema
                        .setVisaCode(resultSet.getString("VisaCode"));
                prpJpayRefRecHisSchema
                        .setVisaName(resultSet.getString("VisaName"));
                prpJpayRefRecHisSchema.setCurrency2(resultSet
                        .getString("currency2"));
                prpJpayRefRecHisSchema.setVisaSerialNo(resultSet
                        .getString("visaSerialNo"));
                prpJpayRefRecHisSchema.setPrintDate(""
                        + resultSet.getDate("PrintDate"));
                prpJpayRefRecHisSchema.setPrinterCode(resultSet
                        .getString("PrinterCode"));
                prpJpayRefRecHisSchema.setVisaHandler(resultSet
                        .getString("VisaHandler"));
                prpJpayRefRecHisSchema.setPayRefName(resultSet
                        .getString("PayRefName"));
                prpJpayRefRecHisSchema.setPayRefFee(""
                        + resultSet.getDouble("payRefFee"));
                setArr(prpJpayRefRecHisSchema);
            }
            resultSet.close();
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        } catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查找退费记录，查询出对应联方退费记录，检查是否联方记录已打印发票或支付单<br>
     * 如果联方记录还未打印发票或支付单，抛出错误提示.
     * 
     * @param visaCode 退费记录的发票代码数组
     * @param visaSerialNo 退费记录的发票号码数组
     */
    public void queryInvioceCoins(String[] visaCode, String[] visaSerialNo)
            throws Exception {
        String strVisaWhere = "";
        String strWherePart = "";
        String strErrorMessage = "";
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
        BLPrpJplanFeeHis blPrpJplanFeeHis = new BLPrpJplanFeeHis();
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;

        try {
            strVisaWhere =
                    "( (VisaCode = '" + escapeSql(visaCode[0])
                            + "' AND VisaSerialNo = '"
                            + escapeSql(visaSerialNo[0]) + "') ";
            for (int i = 1; i < visaSerialNo.length; i++) {
                strVisaWhere =
                        strVisaWhere + " OR (VisaCode = '"
                                + escapeSql(visaCode[i])
                                + "' AND VisaSerialNo = '"
                                + escapeSql(visaSerialNo[i])
                                + "')";
            }
            strVisaWhere = strVisaWhere + ")";
            String strSqlStatement =
                    "SELECT * FROM PrpJpayRefRecHis WHERE " + strVisaWhere
                            + " AND PayRefDate is NULL AND PayRefNo is NULL "
                            + "Order By VisaCode,VisaSerialNo,SerialNo";
            initArr();
            schemas = dbPrpJpayRefRecHis.findByConditions(strSqlStatement); // 查找符合条件的退费记录
            for (int i = 0; i < getSize(); i++) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema = getArr(i);
                if (prpJpayRefRecHisSchema.getCoinsFlag().equals("1")
                        || prpJpayRefRecHisSchema.getCoinsFlag().equals("3")) {
                    if (prpJpayRefRecHisSchema.getCoinsType().equals("1")) {
                        String strPayRefReason = "";
                        if (prpJpayRefRecHisSchema.getCertiType().equals("P")
                                || prpJpayRefRecHisSchema.getCertiType()
                                        .equals("E")) {
                            if (prpJpayRefRecHisSchema.getPayRefReason().equals(
                                    "P40")) // 索赔
                                strPayRefReason = "('P42')";
                            else
                                strPayRefReason = "('R82','P82')";
                        } else if (prpJpayRefRecHisSchema.getCertiType().equals(
                                "S")) // 预付赔款
                            strPayRefReason = "('P92')";
                        else
                            strPayRefReason = "('')";
                        strWherePart =
                                " CertiNo='" + escapeSql(prpJpayRefRecHisSchema.getCertiNo()) + "'"
                                        + " And CertiType='"
                                        + escapeSql(prpJpayRefRecHisSchema.getCertiType())
                                        + "'" + " And PayNo='"
                                        + escapeSql(prpJpayRefRecHisSchema.getPayNo())
                                        + "'" + " And PayRefReason In "
                                        + strPayRefReason + " And PayRefFee = 0"; // 退费金额为0的记录
                        blPrpJplanFeeHis.query(strWherePart, 0);
                        if (blPrpJplanFeeHis.getSize() > 0) {
                            strErrorMessage = strErrorMessage
                                    + prpJpayRefRecHisSchema.getCertiNo() + "\n";
                        }
                    }
                }
            }
            if (strErrorMessage.length() > 0) {
                strErrorMessage =
                        "以下单号的从联方还未打印发票或支付单，不允许打包处理或做收付处理：\n"
                                + strErrorMessage;
                throw new UserException(-96, -1167,
                        "BLPrpJpayRefRecHis.queryInvioceCoins",
                        strErrorMessage);
            }
        } catch (UserException userexception) {
            throw userexception;
        } catch (SQLException sqlexception) {
            throw sqlexception;
        } catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * 按支付单号查找退费记录，查询出对应联方退费记录，检查是否联方记录已打印发票或支付单<br>
     * 如果联方记录还未打印发票或支付单，抛出错误提示.
     * 
     * @param iSchema 支付单主表记录(PrpJpayRefMainSchema)集合
     */
    public void queryInvioceCoins(Vector iSchema) throws Exception {
        String strWherePart = "";
        String strPayRefNo = "";
        String strErrorMessage = "";
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
        BLPrpJplanFeeHis blPrpJplanFeeHis = new BLPrpJplanFeeHis();
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
        PrpJpayRefMainSchema prpJpayRefMainSchema = null;

        try {
            prpJpayRefMainSchema = (PrpJpayRefMainSchema) iSchema.get(0);
            strPayRefNo = prpJpayRefMainSchema.getPayRefNo();
            strWherePart = " PayRefNo In ('" + escapeSql(strPayRefNo) + "'";
            for (int i = 1; i < iSchema.size(); i++) {
                prpJpayRefMainSchema = (PrpJpayRefMainSchema) iSchema.get(i);
                if (!strPayRefNo.equals(prpJpayRefMainSchema.getPayRefNo())) {
                    strPayRefNo = prpJpayRefMainSchema.getPayRefNo();
                    strWherePart = strWherePart + ",'" + escapeSql(strPayRefNo) + "'";
                }

            }
            strWherePart = strWherePart + ")";
            String strSqlStatement =
                    "SELECT * FROM PrpJpayRefRecHis WHERE " + strWherePart
                            + " AND PayRefDate is NULL "
                            + "Order By VisaCode,VisaSerialNo,SerialNo";
            initArr();
            schemas = dbPrpJpayRefRecHis.findByConditions(strSqlStatement); // 查找符合条件的退费记录
            for (int i = 0; i < getSize(); i++) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema = getArr(i);
                if (prpJpayRefRecHisSchema.getCoinsFlag().equals("1")
                        || prpJpayRefRecHisSchema.getCoinsFlag().equals("3")) {
                    if (prpJpayRefRecHisSchema.getCoinsType().equals("1")) {
                        String strPayRefReason = "";
                        if (prpJpayRefRecHisSchema.getCertiType().equals("P")
                                || prpJpayRefRecHisSchema.getCertiType()
                                        .equals("E")) {
                            if (prpJpayRefRecHisSchema.getPayRefReason().equals(
                                    "P40")) // 索赔
                                strPayRefReason = "('P42')";
                            else
                                strPayRefReason = "('R82','P82')";
                        } else if (prpJpayRefRecHisSchema.getCertiType().equals(
                                "S")) // 预付赔款
                            strPayRefReason = "('P92')";

                        else if (prpJpayRefRecHisSchema.getCertiType().equals(
                                "C"))
                            strPayRefReason =
                                    "('F" + escapeSql(prpJpayRefRecHisSchema.getPayRefReason().substring(1))
                                            + "')";
                        else
                            strPayRefReason = "('')";

                        strWherePart =
                                " CertiNo='" + escapeSql(prpJpayRefRecHisSchema.getCertiNo()) + "'"
                                        + " And CertiType='"
                                        + escapeSql(prpJpayRefRecHisSchema.getCertiType())
                                        + "'" + " And PayNo='"
                                        + escapeSql(prpJpayRefRecHisSchema.getPayNo())
                                        + "'" + " And PayRefReason In "
                                        + strPayRefReason + " And PayRefFee = 0"; // 退费金额为0的记录
                        blPrpJplanFeeHis.query(strWherePart, 0);
                        if (blPrpJplanFeeHis.getSize() > 0) {
                            strErrorMessage = strErrorMessage
                                    + prpJpayRefRecHisSchema.getCertiNo() + "\n";
                        }
                    }
                }
            }
            if (strErrorMessage.length() > 0) {
                strErrorMessage =
                        "以下单号的从联方还未打印发票或支付单，不允许打包处理或做收付处理：\n"
                                + strErrorMessage;
                throw new UserException(-96, -1167,
                        "BLPrpJpayRefRecHis.queryInvioceCoins",
                        strErrorMessage);
            }
        } catch (UserException userexception) {
            throw userexception;
        } catch (SQLException sqlexception) {
            throw sqlexception;
        } catch (Exception exception) {
            throw exception;
        }
    }

}
