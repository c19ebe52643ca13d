package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJplanFee;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.naming.NamingException;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import java.util.Vector;

/**
 * Plan fees (应收应付): a container of PrpJplanFeeSchema rows of table PrpJplanFee, with query and save.
 */
public class BLPrpJplanFee {
    private Vector schemas = new Vector();

    public BLPrpJplanFee() {
    }

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(PrpJplanFeeSchema iSchema) throws Exception {
        schemas.add(iSchema);
    }

    public PrpJplanFeeSchema getArr(int index) throws Exception {
        return (PrpJplanFeeSchema) schemas.get(index);
    }

    public Vector getSchemas() throws Exception {
        return schemas;
    }

    public void remove(int index) throws Exception {
        schemas.remove(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception {
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            query(dbpool, iWherePart, iLimitCount);
        } finally {
            dbpool.close();
        }
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        query(dbpool, iWherePart, 0);
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        DBPrpJplanFee db = new DBPrpJplanFee();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJplanFee.query", "查询结果个数超过系统限制");
        }
        initArr();
        schemas = db.findByConditions(dbpool, " SELECT * FROM PrpJplanFee WHERE " + iWherePart);
    }

    public void save(DbPool dbpool) throws Exception {
        DBPrpJplanFee db = new DBPrpJplanFee();
        for (int i = 0; i < schemas.size(); i++) {
            db.setSchema((PrpJplanFeeSchema) schemas.get(i));
            db.insert(dbpool);
        }
    }

    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    public void update(DbPool dbpool) throws Exception {
        DBPrpJplanFee db = new DBPrpJplanFee();
        for (int i = 0; i < schemas.size(); i++) {
            db.setSchema((PrpJplanFeeSchema) schemas.get(i));
            db.update(dbpool);
        }
    }


    /**
     * 查询计划金额及实收付金额合计
     *
     * @param iWherePart
     *            WHERE子句
     */
    public void querySum(String iWherePart) throws Exception {
        initArr();
        // 连接数据库
        DbPool dbpool = new DbPool();

        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

            querySum(dbpool, iWherePart);

            dbpool.close();
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (NamingException e) {
            dbpool.close();
            throw e;
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查询计划金额及实收付金额合计
     *
     * @param dbpool
     *            数据库操作用的资源包
     * @param iWherePart
     *            WHERE子句
     */
    public void querySum(DbPool dbpool, String iWherePart) throws Exception {
        // 根据数据类型，分别处理
        // DB2强制使用uncomitted read
        String strSQL = " SELECT SUM(PlanFee) PlanFee,SUM(RealPayRefFee) AS RealPayRefFee FROM PrpJplanFee WHERE "
                + iWherePart;

        String dbType = SysConfig.getProperty("DBTYPE");
        if ("DB2".equals(dbType)) {
            strSQL = strSQL + " with ur";
        }

        initArr();
        PrpJplanFeeSchema schema = null;
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            schema = new PrpJplanFeeSchema();
            schema.setPlanFee("" + rs.getDouble(1));
            schema.setRealPayRefFee("" + rs.getDouble(2));
            setArr(schema);
        }
        rs.close();
    }

    /**
     * 获得PrpJplanFeeSchema的最大SerialNo并加1
     *
     * @param iSchema
     *            PrpJplanFeeSchema
     * @return nextSerialNo
     * @throws Exception
     */
    public int getNextSerialNo(DbPool dbpool, PrpJplanFeeSchema iSchema)
            throws Exception {
        DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();
        return dbPrpJplanFee.getNextSerialNo(dbpool, iSchema);
    }

    /**
     * @function: 获得核销节点处理的票据信息
     */
    public void getPrpJCheck(String checkno) throws Exception {
        String sql = "select a.checkno as checkno  "
                + ",d.policyno as policyno "
                + ",d.CERTINO as certino  "
                + ",d.PLANFEE as planfee   "
                + ",d.riskcode as riskcode "
                + ",d.BUSINESSNATURE as businessnature  "
                + ",d.AGENTCODE as agentcode "
                + ",d.APPLINAME as appliname "
                + ",d.CURRENCY1 as currency1 "
                + ",case when d.certitype in ('E') then "
                + "case when d.underwritedate>d.validdate then "
                + "d.underwritedate else d.validdate end else "
                + "case when d.underwritedate>d.startdate then "
                + "d.underwritedate else d.startdate end end as validdate  "
                + ",a.payername as payrefname  from PrpJCheck a ,"
                + " PrpJPayExch  b,PrpJPayExchSub c,PrpJplanFee d  "
                + "where  a.CHECKNO=b.CHECKNO and b.EXCHANGENO=c.EXCHANGENO "
                + "and c.CERTINO=d.CERTINO and  c.CERTITYPE=d.CERTITYPE and "
                + "c.SERIALNO=d.SERIALNO and c.PAYREFREASON=d.payrefreason  " + checkno;
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            ResultSet rs = dbpool.executeQuery(sql);

            while (rs.next()) {
                PrpJplanFeeSchema schema = new PrpJplanFeeSchema();
                schema.setRiskCode(rs.getString("RiskCode"));
                schema.setPlanFee(rs.getString("PLANFEE"));
                schema.setCertiNo(rs.getString("CERTINO"));
                schema.setBusinessNature(rs.getString("BUSINESSNATURE"));
                schema.setAgentCode(rs.getString("AGENTCODE"));
                schema.setAppliName(rs.getString("APPLINAME"));
                schema.setCurrency1(rs.getString("CURRENCY1"));
                schema.setPolicyNo(rs.getString("POLICYNO"));
                schema.setVoucherNo(rs.getString("CHECKNO"));
                schema.setValidDate(rs.getDate("VALIDDATE") + "");
                schema.setInsuredName(rs.getString("payrefname"));
                setArr(schema);
            }

            rs.close();

        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * @return与PrpJpayRefRecSchema 相同字段的PrpJplanFeeSchema
     */
    public static PrpJplanFeeSchema genSchema(
            PrpJpayRefRecSchema prpJpayRefRecSchema) {
        PrpJplanFeeSchema prpJplanFeeSchema = null;
        prpJplanFeeSchema = new PrpJplanFeeSchema();
        prpJplanFeeSchema.setCertiType(prpJpayRefRecSchema.getCertiType());
        prpJplanFeeSchema.setCertiNo(prpJpayRefRecSchema.getCertiNo());
        prpJplanFeeSchema.setPolicyNo(prpJpayRefRecSchema.getPolicyNo());
        prpJplanFeeSchema.setSerialNo(prpJpayRefRecSchema.getSerialNo());
        prpJplanFeeSchema.setPayRefReason(prpJpayRefRecSchema
                .getPayRefReason());
        prpJplanFeeSchema.setClaimNo(prpJpayRefRecSchema.getClaimNo());
        prpJplanFeeSchema.setClassCode(prpJpayRefRecSchema.getClassCode());
        prpJplanFeeSchema.setRiskCode(prpJpayRefRecSchema.getRiskCode());
        prpJplanFeeSchema.setAppliCode(prpJpayRefRecSchema.getAppliCode());
        prpJplanFeeSchema.setAppliName(prpJpayRefRecSchema.getAppliName());
        prpJplanFeeSchema
                .setInsuredCode(prpJpayRefRecSchema.getInsuredCode());
        prpJplanFeeSchema
                .setInsuredName(prpJpayRefRecSchema.getInsuredName());
        prpJplanFeeSchema.setStartDate(prpJpayRefRecSchema.getStartDate());
        prpJplanFeeSchema.setEndDate(prpJpayRefRecSchema.getEndDate());
        prpJplanFeeSchema.setValidDate(prpJpayRefRecSchema.getValidDate());
        prpJplanFeeSchema.setPayNo(prpJpayRefRecSchema.getPayNo());
        prpJplanFeeSchema.setCurrency1(prpJpayRefRecSchema.getCurrency1());
        prpJplanFeeSchema.setPlanFee(prpJpayRefRecSchema.getPlanFee());
        prpJplanFeeSchema.setPlanDate(prpJpayRefRecSchema.getPlanDate());
        prpJplanFeeSchema.setComCode(prpJpayRefRecSchema.getComCode());
        prpJplanFeeSchema.setMakeCom(prpJpayRefRecSchema.getMakeCom());
        prpJplanFeeSchema.setAgentCode(prpJpayRefRecSchema.getAgentCode());
        prpJplanFeeSchema.setHandler1Code(prpJpayRefRecSchema
                .getHandler1Code());
        prpJplanFeeSchema.setHandlerCode(prpJpayRefRecSchema
                .getHandlerCode());
        prpJplanFeeSchema.setUnderWriteDate(prpJpayRefRecSchema
                .getUnderWriteDate());
        prpJplanFeeSchema.setCoinsFlag(prpJpayRefRecSchema.getCoinsFlag());
        prpJplanFeeSchema.setCoinsCode(prpJpayRefRecSchema.getCoinsCode());
        prpJplanFeeSchema.setCoinsName(prpJpayRefRecSchema.getCoinsName());
        prpJplanFeeSchema.setCoinsType(prpJpayRefRecSchema.getCoinsType());
        prpJplanFeeSchema.setBusinessNature(prpJpayRefRecSchema
                .getBusinessNature());
        prpJplanFeeSchema.setOthFlag(prpJpayRefRecSchema.getOthFlag());
        prpJplanFeeSchema.setCarNatureCode(prpJpayRefRecSchema
                .getCarNatureCode());
        prpJplanFeeSchema.setUseNatureCode(prpJpayRefRecSchema
                .getUseNatureCode());
        prpJplanFeeSchema
                .setCarProperty(prpJpayRefRecSchema.getCarProperty());
        prpJplanFeeSchema.setBusinessType(prpJpayRefRecSchema
                .getBusinessType());
        prpJplanFeeSchema.setBusinessType1(prpJpayRefRecSchema
                .getBusinessType1());
        return prpJplanFeeSchema;
    }}
