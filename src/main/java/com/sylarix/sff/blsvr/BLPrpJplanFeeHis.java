/*
 * Holds rows of the plan-fee history table in a Vector. query fills it from a where clause,
 * optionally limited by a row count, and save inserts each held row on a caller's pool. querySum
 * replaces the held rows with one row carrying the totals of PlanFee and RealPayRefFee.
 * getNextSerialNo passes through to the DB layer. genSchema builds a history fee from a pay-ref
 * history record without touching the database.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJplanFeeHis;
import com.sylarix.sff.schema.PrpJplanFeeHisSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.naming.NamingException;
import com.sylarix.sff.schema.PrpJpayRefRecHisSchema;
import java.util.Vector;

/**
 * Plan fees of the history table: a container of PrpJplanFeeHisSchema rows of table PrpJplanFeeHis, with query and save.
 */
public class BLPrpJplanFeeHis {
    private Vector schemas = new Vector();

    public BLPrpJplanFeeHis() {
    }

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(PrpJplanFeeHisSchema iSchema) throws Exception {
        schemas.add(iSchema);
    }

    public PrpJplanFeeHisSchema getArr(int index) throws Exception {
        return (PrpJplanFeeHisSchema) schemas.get(index);
    }

    public Vector getSchemas() throws Exception {
        return schemas;
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception {
        // The limit is read from QUERY_LIMIT_COUNT, trimmed and parsed; a missing or non-numeric
        // value fails before any query runs.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        // Opens its own connection and closes it in finally.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            query(dbpool, iWherePart, iLimitCount);
        } finally {
            dbpool.close();
        }
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        // A limit of 0 turns off the row-count check.
        query(dbpool, iWherePart, 0);
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        DBPrpJplanFeeHis db = new DBPrpJplanFeeHis();
        // With a positive limit, a COUNT runs first and too many rows raise UserException, leaving
        // the held rows as they were.
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJplanFeeHis.query", "查询结果个数超过系统限制");
        }
        initArr();
        // iWherePart must be a complete SQL condition. The returned Vector replaces the held rows.
        schemas = db.findByConditions(dbpool, " SELECT * FROM PrpJplanFeeHis WHERE " + iWherePart);
    }

    public void save(DbPool dbpool) throws Exception {
        DBPrpJplanFeeHis db = new DBPrpJplanFeeHis();
        // Inserts on the caller's pool, one row at a time with one reused DB object. The first
        // failure ends the loop, and the caller's transaction decides what is kept.
        for (int i = 0; i < schemas.size(); i++) {
            db.setSchema((PrpJplanFeeHisSchema) schemas.get(i));
            db.insert(dbpool);
        }
    }
    
	

	/**
	 * 获取明细金额合计
	 * 
	 * @param dbpool
	 *            DbPool dbpool
	 * @param iWherePart
	 *            查询条件
	 */
	public void querySum(DbPool dbpool, String iWherePart) throws Exception {
		String strSQL = " SELECT SUM(PlanFee) PlanFee,SUM(RealPayRefFee) AS RealPayRefFee FROM PrpJplanFeeHis WHERE "
				+ iWherePart;
		// On DB2, "with ur" makes the sum read with uncommitted-read isolation. Other database
		// types run the plain statement.
		String dbType = SysConfig.getProperty("DBTYPE");
		if ("DB2".equals(dbType)) {
			strSQL += " with ur";
		}
		// Clears the held rows, so after this call they hold only the totals.
		initArr();

		PrpJplanFeeHisSchema schema = null;
		ResultSet resultSet = dbpool.query(strSQL);
		// An aggregate with no GROUP BY returns a single row, so exactly one schema is added. SUM
		// over no matching rows is NULL, which getDouble reads as 0 and stores as "0.0".
		while (resultSet.next()) {
			schema = new PrpJplanFeeHisSchema();
			// Totals are stored as the text of a double; for example, plan fees of 100 and 50 give
			// "150.0".
			schema.setPlanFee(resultSet.getDouble(1) + "");
			schema.setRealPayRefFee(resultSet.getDouble(2) + "");
			setArr(schema);
		}
		resultSet.close();
	}

	public int getNextSerialNo(DbPool dbpool, PrpJplanFeeHisSchema iSchema)
			throws Exception {
		DBPrpJplanFeeHis dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
		// Uses the caller's pool, so the number is read inside whatever transaction the caller has
		// open.
		return dbPrpJplanFeeHis.getNextSerialNo(dbpool, iSchema);
	}

    /**
     * @return与PrpJpayRefRecHisSchema 相同字段的PrpJplanFeeHisSchema
     */
    public static PrpJplanFeeHisSchema genSchema(
            PrpJpayRefRecHisSchema prpJpayRefRecSchema) {
        PrpJplanFeeHisSchema prpJplanFeeSchema = null;
        // Fields without a counterpart below, such as the realised pay-ref amounts, keep the
        // defaults of a new schema.
        prpJplanFeeSchema = new PrpJplanFeeHisSchema();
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
