package com.sylarix.sff.blsvr;
import com.sylarix.prpall.dbsvr.cb.DBPrpCitemCar;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRecHis;
import com.sylarix.sff.pub.PageQuery;
import com.sylarix.sff.schema.PrpJpayRefRecHisSchema;
import com.sylarix.sff.schema.PrpJplanFeeHisSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJpayRefRecHis {
    private static Log logger = LogFactory.getLog(BLPrpJpayRefRecHis.class);

    public void isRealPayRef(DbPool dbpool, PrpJpayRefRecHisSchema iSchema)
            throws UserException, Exception {
        double dblRealPayRefFee = 0;
        String strSQL = "";
        String strPolicyNo = iSchema.getPolicyNo();
        String strPolicyNoLiteral = strPolicyNo == null ? null : strPolicyNo
                .replace("'", "''");
        if (iSchema.getCertiType().equals("S")
                || iSchema.getCertiType().equals("E")) {
            strSQL = "SELECT SUM(RealPayRefFee) FROM PrpJplanFeeHis WHERE CertiType='P' AND PolicyNo='"
                    + strPolicyNoLiteral
                    + "' AND PayNo="
                    + Integer.parseInt(iSchema.getPayNo());
        } else {
            strSQL = "SELECT SUM(RealPayRefFee) FROM PrpJplanFeeHis WHERE CertiType='P' AND PolicyNo='"
                    + strPolicyNoLiteral + "'";
        }
        ResultSet rs = dbpool.query(strSQL);
        if (rs.next()) {
            dblRealPayRefFee = rs.getDouble(1);
        }
        rs.close();
        if (dblRealPayRefFee == 0) {
            logger.error("保单" + iSchema.getPolicyNo() + "未做收付款确认！");
        }
        if (dblRealPayRefFee < Math.abs(Double
                .parseDouble(iSchema.getPlanFee()))) {
            String strMessage = "";
            if (iSchema.getCertiType().equals("E")) {
                strMessage = "实际收款(" + dblRealPayRefFee + ")小于本次付款!";
                throw new UserException(-96, -1167,
                        "BLPrpJpayRefRecHis.genBatchInvoice()", "保单"
                                + iSchema.getPolicyNo() + strMessage);
            }
        }
    }

    public PrpJpayRefRecHisSchema evaluate(PrpJplanFeeHisSchema iSchema)
            throws Exception {
        PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
        prpJpayRefRecHisSchema.setCertiType(iSchema.getCertiType());
        prpJpayRefRecHisSchema.setCertiNo(iSchema.getCertiNo());
        prpJpayRefRecHisSchema.setPolicyNo(iSchema.getPolicyNo());
        prpJpayRefRecHisSchema.setSerialNo(iSchema.getSerialNo());
        prpJpayRefRecHisSchema.setPayRefReason(iSchema.getPayRefReason());
        prpJpayRefRecHisSchema.setPayRefTimes("1");
        prpJpayRefRecHisSchema.setClaimNo(iSchema.getClaimNo());
        prpJpayRefRecHisSchema.setClassCode(iSchema.getClassCode());
        prpJpayRefRecHisSchema.setRiskCode(iSchema.getRiskCode());
        prpJpayRefRecHisSchema.setContractNo(iSchema.getContractNo());
        prpJpayRefRecHisSchema.setAppliCode(iSchema.getAppliCode());
        prpJpayRefRecHisSchema.setAppliName(iSchema.getAppliName());
        prpJpayRefRecHisSchema.setInsuredCode(iSchema.getInsuredCode());
        prpJpayRefRecHisSchema.setInsuredName(iSchema.getInsuredName());
        prpJpayRefRecHisSchema.setStartDate(iSchema.getStartDate());
        prpJpayRefRecHisSchema.setEndDate(iSchema.getEndDate());
        prpJpayRefRecHisSchema.setValidDate(iSchema.getValidDate());
        prpJpayRefRecHisSchema.setPayNo(iSchema.getPayNo());
        prpJpayRefRecHisSchema.setCurrency1(iSchema.getCurrency1());
        prpJpayRefRecHisSchema.setPlanFee(iSchema.getPlanFee());
        prpJpayRefRecHisSchema.setPlanDate(iSchema.getPlanDate());
        prpJpayRefRecHisSchema.setComCode(iSchema.getComCode());
        prpJpayRefRecHisSchema.setMakeCom(iSchema.getMakeCom());
        prpJpayRefRecHisSchema.setAgentCode(iSchema.getAgentCode());
        prpJpayRefRecHisSchema.setHandler1Code(iSchema.getHandler1Code());
        prpJpayRefRecHisSchema.setHandlerCode(iSchema.getHandlerCode());
        prpJpayRefRecHisSchema.setUnderWriteDate(iSchema.getUnderWriteDate());
        prpJpayRefRecHisSchema.setCoinsFlag(iSchema.getCoinsFlag());
        prpJpayRefRecHisSchema.setCoinsCode(iSchema.getCoinsCode());
        prpJpayRefRecHisSchema.setCoinsName(iSchema.getCoinsName());
        prpJpayRefRecHisSchema.setCoinsType(iSchema.getCoinsType());
        prpJpayRefRecHisSchema.setPayRefDate(iSchema.getUnderWriteDate());
        prpJpayRefRecHisSchema.setBusinessNature(iSchema.getBusinessNature());
        prpJpayRefRecHisSchema.setOthFlag(iSchema.getOthFlag());
        prpJpayRefRecHisSchema.setCarNatureCode(iSchema.getCarNatureCode());
        prpJpayRefRecHisSchema.setUseNatureCode(iSchema.getUseNatureCode());
        prpJpayRefRecHisSchema.setCarProperty(iSchema.getCarProperty());
        prpJpayRefRecHisSchema.setPayComCode(iSchema.getPayComCode());
        prpJpayRefRecHisSchema.setBusinessType(iSchema.getBusinessType());
        prpJpayRefRecHisSchema.setBusinessType1(iSchema.getBusinessType1());
        return prpJpayRefRecHisSchema;
    }

    /**
     * 获取付款次数
     * 
     * @param dbpool
     * @param iSchema
     * @return String
     * @throws Exception
     */
    public String getPayRefTimes(DbPool dbpool, PrpJpayRefRecHisSchema iSchema)
            throws Exception {
        DBPrpJpayRefRecHis dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();

        int intPayRefTimes = dbPrpJpayRefRecHis.getPayRefTimes(dbpool, iSchema);
        return intPayRefTimes + "";
    }

    /**
     * 按条件查询并汇总付款记录
     * 
     * @param strCondition
     * @throws Exception
     */
    public void queryVerified(String strCondition) throws Exception {
        //按付款号等分组合并重复记录
        String strSQL = "SELECT PrpJpayRefRecHis.PayRefNo,"
                + "PrpJpayRefRecHis.AppliCode,"
                + "PrpJpayRefRecHis.AppliName,"
                + "PrpJpayRefRecHis.Currency2,"
                + "PrpJpayRefMain.PayRefDate,"
                + "PrpJpayRefMain.PayRefCode,"
                + "SUM(PrpJpayRefRecHis.PayRefFee) AS PayRefFee"
                + " FROM PrpJpayRefRecHis,PrpJpayRefMain "
                + "WHERE PrpJpayRefMain.PayRefNo=PrpJpayRefRecHis.PayRefNo  "
                + "AND " + strCondition
                + " GROUP BY PrpJpayRefRecHis.PayRefNo,"
                + "PrpJpayRefRecHis.AppliName,"
                + "PrpJpayRefRecHis.AppliCode,"
                + "PrpJpayRefRecHis.Currency2,"
                + "PrpJpayRefMain.PayRefDate,"
                + "PrpJpayRefMain.PayRefCode";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
            ResultSet resultSet = dbpool.query(strSQL);
            while (resultSet.next()) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema.setPayRefNo(resultSet
                        .getString("PayRefNo"));
                prpJpayRefRecHisSchema.setAppliCode(resultSet
                        .getString("AppliCode"));
                prpJpayRefRecHisSchema.setAppliName(resultSet
                        .getString("AppliName"));
                prpJpayRefRecHisSchema.setCurrency2(resultSet
                        .getString("Currency2"));
                prpJpayRefRecHisSchema.setPayRefDate(""
                        + resultSet.getDate("PayRefDate"));
                prpJpayRefRecHisSchema.setPrinterCode(resultSet
                        .getString("PayRefCode"));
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
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 通过VisaSerialNo查询历史数据
     * 
     * @param visaserialno
     * @throws SQLException
     * @throws ClassNotFoundException
     * @throws UserException
     * @throws Exception
     */
    public void commPrintQuery(String visaserialno) throws SQLException,
            ClassNotFoundException, UserException, Exception {
        String strSQL = "SELECT PrpJpayRefRecHis.CertiType,PrpJpayRefRecHis.CertiNo,"
                + "PrpJpayRefRecHis.RiskCode,PrpJpayRefRecHis.InsuredName,"
                + "PrpJpayRefRecHis.Currency1,PrpJpayRefRecHis.Currency2,PrpJpayRefRecHis.PayNo,"
                + "PrpJpayRefRecHis.OthFlag,PrpJpayRefRecHis.PayRefFee,"
                + "PrpJpayRefRecHis.PlanFee,PrpJpayRefRecHis.ComCode,"
                + "PrpJpayRefRecHis.Handler1Code,PrpJpayRefRecHis.Remark,"
                + "PrpJpayRefRecHis.ExchangeRate,PrpJpayRefRecHis.TaxFee,"
                + "(select decode(fe.PlanfeeCNY,0,fe.realpayreffee,fe.PlanfeeCNY) "
                + "  From prpjplanfeeHis fe "
                + "  Where fe.certino=PrpjpayrefrecHis.Certino"
                + " And fe.certitype In ('P','E')"
                + "        And PrpjpayrefrecHis.Serialno = fe.Serialno"
                + "        And fe.Payrefreason Not In ('T60', 'T62'))"
                + " As planfeecny,"
                + "PrpCmain.Disrate FROM PrpJpayRefRecHis,"
                + "PrpCmain  "
                + "WHERE VisaSerialNo='"
                + (visaserialno == null ? null : visaserialno.replace("'", "''"))
                + "'  "
                + " and PrpJpayrefrecHis.Policyno = PrpCmain.Policyno "
                + " ORDER BY " + " RiskCode,ComCode,PayNo DESC";

        DbPool dbpool = new DbPool();
        initArr();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            PrpJpayRefRecHisSchema prpJpayRefRecHisSchema = null;
            ResultSet resultSet = dbpool.query(strSQL);
            logger.info(strSQL);
            while (resultSet.next()) {
                prpJpayRefRecHisSchema = new PrpJpayRefRecHisSchema();
                prpJpayRefRecHisSchema.setCertiType(resultSet
                        .getString("CertiType"));
                prpJpayRefRecHisSchema.setCertiNo(resultSet
                        .getString("CertiNo"));
                prpJpayRefRecHisSchema.setRiskCode(resultSet
                        .getString("RiskCode"));
                prpJpayRefRecHisSchema.setInsuredName(resultSet
                        .getString("InsuredName"));
                prpJpayRefRecHisSchema.setCurrency1(resultSet
                        .getString("Currency1"));
                prpJpayRefRecHisSchema.setPayNo(resultSet.getString("PayNo"));
                prpJpayRefRecHisSchema.setCurrency2(resultSet
                        .getString("Currency2"));
                prpJpayRefRecHisSchema.setPayRefFee(resultSet
                        .getString("PayRefFee"));
                prpJpayRefRecHisSchema.setPlanFee(resultSet
                        .getString("PlanFee"));
                prpJpayRefRecHisSchema.setComCode(resultSet
                        .getString("ComCode"));
                prpJpayRefRecHisSchema.setHandler1Code(resultSet
                        .getString("Handler1Code"));
                prpJpayRefRecHisSchema
                        .setPayNo(resultSet.getString("PayNo"));
                prpJpayRefRecHisSchema
                        .setOthFlag(resultSet.getString("OthFlag"));
                prpJpayRefRecHisSchema.setRemark(resultSet.getString("Remark"));
                if (!prpJpayRefRecHisSchema.getCurrency1().equals(
                        prpJpayRefRecHisSchema.getCurrency2())) {
                    prpJpayRefRecHisSchema.setExchangeRate(""
                            + resultSet.getDouble("ExchangeRate"));
                } else
                    prpJpayRefRecHisSchema.setExchangeRate("");

                prpJpayRefRecHisSchema
                        .setTaxFee(resultSet.getDouble("TaxFee") + "");

                //借用CertiType来存储disrate
                prpJpayRefRecHisSchema
                        .setCertiType(resultSet.getDouble("DisRate") + "");

                //借用SerialNo来存储PlanFeeCNY
                prpJpayRefRecHisSchema.setSerialNo(resultSet
                        .getDouble("PlanFeeCNY")
                        + "");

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
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 取出机构名称，而非机构代码
     * 
     * @param UserCode
     * @return
     * @throws SQLException
     * @throws ClassNotFoundException
     * @throws UserException
     * @throws Exception
     */
    public String translateComCode(String UserCode) throws SQLException,
            ClassNotFoundException, UserException, Exception {
        DbPool dbpool = new DbPool();
        String comCName = "";
        String strSQL = "Select prpdcompany.comcname From prpdcompany"
                + " Where Comcode=(Select comcode From prpduser Where userCode='"
                + (UserCode == null ? null : UserCode.replace("'", "''")) + "')";
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                comCName = resultSet.getString(1);
                resultSet.close();
            }

        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
        return comCName;
    }

    /**
     * 返回查询实收记录的SQL
     * 
     * @return strSQL string
     */
    public String getRealRecCountSQL(String iWherePart) {
        String strSQL = " SELECT DISTINCT PrpJpayRefRecHis.CertiNo,"
                + "PrpJpayRefRecHis.PolicyNo, "
                + "PrpJpayRefRecHis.AppliName,"
                + "PrpJpayRefRecHis.Handler1Code, "
                + "PrpJpayRefRecHis.ComCode,"
                + "PrpJpayRefRecHis.BusinessNature, "
                + "PrpJpayRefRecHis.AgentCode,"
                + "PrpJpayRefRecHis.OthFlag, "
                + "PrpJpayRefRecHis.PayNo,"
                + "PrpJpayRefRecHis.Currency1, "
                + "PrpJpayRefRecHis.PlanFee,"
                + "PrpJpayRefRecHis.InsuredName, "
                + "PrpJpayRefRecHis.RiskCode,"
                + "PrpJpayRefRecHis.PayRefReason, "
                + "PrpJpayRefRecHis.PayRefDate,"
                + "PrpJpayRefRecHis.Currency2, "
                + "PrpJpayRefRecHis.PayRefFee,"
                + "PrpJpayRefRecHis.VisaSerialNo, "
                + "PrpJpayRefRecHis.PayComCode, "
                + "PrpJpayRefRecHis.PayRefName,"
                + "PrpJpayRefMain.PayRefCode "
                + " FROM PrpJpayRefRecHis,PrpJpayRefMain  WHERE  "
                + iWherePart;
        return strSQL;
    }

    /**
     * 分页查询
     * 
     * @param iWherePart
     *            String
     * @param intPageNum
     *            int
     * @param intPageCount
     *            int
     * @throws UserException
     * @throws Exception
     */
    public void queryRealRec(String iWherePart, int intPageNum, int intPageCount)
            throws UserException, Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        ResultSet rs = null;
        PageQuery uiPagination = new PageQuery();
        String strSQL = "";
        try {
            initArr();
            strSQL = " SELECT DISTINCT PrpJpayRefRecHis.CertiNo,"
                    + "PrpJpayRefRecHis.PolicyNo,PrpJpayRefRecHis.ClassCode, "
                    + "PrpJpayRefRecHis.AppliName,"
                    + "PrpJpayRefRecHis.Handler1Code, "
                    + "PrpJpayRefRecHis.ComCode,"
                    + "PrpJpayRefRecHis.BusinessNature, "
                    + "PrpJpayRefRecHis.AgentCode,"
                    + "PrpJpayRefRecHis.OthFlag, "
                    + "PrpJpayRefRecHis.PayNo,"
                    + "PrpJpayRefRecHis.Currency1, "
                    + "PrpJpayRefRecHis.PlanFee,"
                    + "PrpJpayRefRecHis.InsuredName, "
                    + "PrpJpayRefRecHis.RiskCode,"
                    + "PrpJpayRefRecHis.PayRefReason, "
                    + "PrpJpayRefRecHis.PayRefDate,"
                    + "PrpJpayRefRecHis.Currency2, "
                    + "PrpJpayRefRecHis.PayRefFee,"
                    + "PrpJpayRefRecHis.VisaSerialNo, "
                    + "PrpJpayRefRecHis.PayComCode,"
                    + "PrpJpayRefRecHis.PayRefNo, "
                    + "PrpJpayRefRecHis.PayRefName,"
                    + "PrpJpayRefMain.PayRefCode "
                    + " FROM PrpJpayRefRecHis,PrpJpayRefMain  WHERE  "
                    + "PrpJpayRefRecHis.PayRefNo=PrpJpayRefMain.PayRefNo AND "
                    + iWherePart;
            strSQL = uiPagination.getPageSQL(strSQL, intPageNum, intPageCount);
            rs = dbpool.query(strSQL);
            PrpJpayRefRecHisSchema schema = null;
            String strPayCount = "";
            while (rs.next()) {
                schema = new PrpJpayRefRecHisSchema();
                schema.setCertiNo(rs.getString("CertiNo"));
                schema.setPolicyNo(rs.getString("PolicyNo"));
                schema.setAppliName(rs.getString("AppliName"));
                schema.setClassCode(rs.getString("ClassCode"));
                schema.setComCode(rs.getString("ComCode"));
                schema.setBusinessNature(rs.getString("BusinessNature"));
                schema.setAgentCode(rs.getString("AgentCode"));
                // OthFlag的前两位为总付款期数
                if (rs.getString("OthFlag") != null)
                    strPayCount = String.valueOf(Integer.parseInt(rs.getString(
                            "OthFlag").substring(0, 2)));
                else
                    strPayCount = "1";
                schema.setPayNo(rs.getString("PayNo") + "/" + strPayCount);
                schema.setPlanFee(rs.getString("PlanFee"));
                schema.setInsuredName(rs.getString("InsuredName"));
                schema.setRiskCode(rs.getString("RiskCode"));
                schema.setPayRefReason(rs.getString("PayRefReason"));
                schema.setPayRefDate("" + rs.getDate("PayRefDate"));
                schema.setCurrency1(rs.getString("Currency1"));
                schema.setCurrency2(rs.getString("Currency2"));
                schema.setPayRefFee(rs.getString("PayRefFee"));
                schema.setVisaSerialNo(rs.getString("VisaSerialNo"));
                schema.setPayRefName(rs.getString("PayRefName"));
                schema.setHandler1Code(rs.getString("Handler1Code"));
                schema.setHandlerCode(rs.getString("PayRefCode"));
                schema.setPayComCode(rs.getString("PayComCode"));
                schema.setPayRefNo(rs.getString("PayRefNo"));
                setArr(schema);
            }
        } catch (UserException ue) {
            throw (ue);
        } catch (Exception e) {
            throw (e);
        } finally {
            if (rs != null) {
                rs.close();
            }
            dbpool.close();
        }

    }

    public String transsCarCode(String licenseNo) throws SQLException,
            ClassNotFoundException, UserException, Exception {
        DbPool dbpool = new DbPool();
        DBPrpCitemCar dbPrpCitemCar = null;
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbPrpCitemCar = new DBPrpCitemCar();

            dbPrpCitemCar.getInfo(licenseNo, "1");

        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return dbPrpCitemCar.getLicenseNo();
    }

}
