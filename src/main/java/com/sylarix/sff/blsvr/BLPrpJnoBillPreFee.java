/*
 * Keeps a list of PrpJnoBillPreFee schema records, loads it by WHERE condition under a row-count
 * limit, and inserts it with save, either on a caller's pool or in a transaction of its own.
 * Before saving, verifyNoBill rewrites the list in place: it drops entries whose pre-fee is zero,
 * splits each type "3" entry that carries a delinquent fee into one entry per referenced stored
 * record while lowering those records' delinquent fee, and fills company code and client name on
 * the rest. The list must be filled before verifyNoBill runs, and its updates go through the given
 * pool.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJnoBillPreFee;
import com.sylarix.sff.schema.PrpJnoBillPreFeeSchema;
import com.sylarix.utiall.dbsvr.DBPrpDagent;
import com.sylarix.utiall.dbsvr.DBPrpDcustomer;
import com.sylarix.utiall.dbsvr.DBPrpDuser;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJnoBillPreFee {
	
	private static final Log logger = LogFactory.getLog(BLPrpJnoBillPreFee.class);
	
	/**
	 * Record list shared by all methods; verifyNoBill removes and appends entries while it walks
	 * it.
	 */
	private Vector schemas = new Vector();

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(PrpJnoBillPreFeeSchema iPrpJnoBillPreFeeSchema) throws Exception {
		try {
			schemas.add(iPrpJnoBillPreFeeSchema);
		} catch (Exception e) {
			throw e;
		}
		return;
	}

	public PrpJnoBillPreFeeSchema getArr(int index) throws Exception {
		PrpJnoBillPreFeeSchema prpJnoBillPreFeeSchema = null;

		try {
			prpJnoBillPreFeeSchema = (PrpJnoBillPreFeeSchema) schemas.get(index);
			return prpJnoBillPreFeeSchema;
		} catch (Exception e) {
			throw e;
		}
	}

	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
		return;
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 *查询条件
	 * @param iWherePart
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// The limit comes from the QUERY_LIMIT_COUNT setting; a non-numeric value makes parseInt
		// throw.
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 查询
	 * @param iWherePart
	 * @param iLimitCount
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJnoBillPreFee dbPrpJnoBillPreFee = new DBPrpJnoBillPreFee();
		// A limit of zero or less skips the count; when the count is over the limit the held list
		// is left unchanged, because initArr runs only afterwards.
		if(iLimitCount > 0 && dbPrpJnoBillPreFee.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLPrpJnoBillPreFee.query");
		} else {
			initArr();
			strSqlStatement = " SELECT * FROM PrpJnoBillPreFee WHERE " + iWherePart;
			schemas = dbPrpJnoBillPreFee.findByConditions(strSqlStatement);
			return;
		}
	}
	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBPrpJnoBillPreFee dbPrpJnoBillPreFee = new DBPrpJnoBillPreFee();
		if(iLimitCount > 0 && dbPrpJnoBillPreFee.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLPrpJnoBillPreFee.query");
		} else {
			initArr();
			strSqlStatement = " SELECT * FROM PrpJnoBillPreFee WHERE " + iWherePart;
			schemas = dbPrpJnoBillPreFee.findByConditions(dbpool, strSqlStatement);
			return;
		}
	}

	/**
	 *保存
	 * @param dbpool
	 * @throws Exception
	 */
	public void save(DbPool dbpool) throws Exception {
		DBPrpJnoBillPreFee dbPrpJnoBillPreFee = new DBPrpJnoBillPreFee();
		int i = 0;

		try {
			// The first failing insert is logged and rethrown, leaving earlier inserts to the
			// caller's transaction.
			for(i = 0;i <schemas.size();i++) {
				dbPrpJnoBillPreFee.setSchema((PrpJnoBillPreFeeSchema)schemas.get(i));
				dbPrpJnoBillPreFee.insert(dbpool);
			}
		} catch (Exception e) {
			logger.error("save(DbPool)", e);
    		throw e;
		}
	}
	/**
	 *开启事务
	 * @throws Exception
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch(Exception e) {
			logger.error("save()", e);
			// Roll back before rethrowing; the pool is closed in finally on both paths.
			dbpool.rollbackTransaction();
			throw e;
		} finally{
			dbpool.close();
		}
		return;
	}

	public String getPrePayNo(String iPayRefNo, int iSerialNo) {
		String strPrePayNo = "";

		// Serials below 10 get a leading zero: ("R1", 7) gives "R1_07" and ("R1", 12) gives
		// "R1_12".
		if(iSerialNo < 10)
			strPrePayNo = iPayRefNo + "_0" + iSerialNo;
		else
			strPrePayNo = iPayRefNo + "_" + iSerialNo;
		return strPrePayNo;
	}

	/**
	 *核销
	 * @param dbpool
	 * @throws Exception
	 */

	public void verifyNoBill(DbPool dbpool) throws Exception {
		DBPrpDuser dbPrpDuser = null;
		DBPrpDagent dbPrpDagent = null;
		DBPrpDcustomer dbPrpDcustomer = null;

		PrpJnoBillPreFeeSchema tempSchema = null;
		DBPrpJnoBillPreFee dbPrpJnoBillPreFee = null;
		double dblPreFee = 0.0D, dblDelinquentFee = 0.0D;
		String[] arrDePrePayNo = null;
		int i = 0, j = 0;

		// getSize is read on every pass because entries are removed and appended inside the loop;
		// appended entries are visited later in this same loop.
		for (i = 0; i < getSize(); i++) {
			// A non-numeric fee string makes Double.parseDouble throw and stops the pass, with
			// earlier database updates already made on the pool.
			dblPreFee = Double.parseDouble(getArr(i).getPreFee());
			dblDelinquentFee = Double.parseDouble(getArr(i).getDelinquentFee());
			if (dblPreFee == 0.0D) {
				// Stepping i back makes the loop examine the element that slid into index i.
				remove(i);
				i--;
			} else if (getArr(i).getPrePayType().equals("3") && dblDelinquentFee != 0.0D) {
				// Pre-fee -100 against stored records A (delinquent 60) and B (delinquent 80): A
				// gets -100+60=-40, below zero, so its piece carries -60 and A's delinquent
				// becomes 0; B gets -40+80=40, so its piece carries -40, B's delinquent becomes
				// 40, and the loop stops.
				arrDePrePayNo = Str.split(getArr(i).getDePrePayNo(), ",");
				for (j = 0; j < arrDePrePayNo.length; j++) {
					dbPrpJnoBillPreFee = new DBPrpJnoBillPreFee();
					dbPrpJnoBillPreFee.getInfo(dbpool, arrDePrePayNo[j]);
					tempSchema = new PrpJnoBillPreFeeSchema();
					tempSchema.setSchema(dbPrpJnoBillPreFee);
					tempSchema.setPreFee("" + dblPreFee);
					// Pieces carry delinquent 0, so when the outer loop reaches them they go to
					// the last branch, or are removed if their pre-fee is 0.
					tempSchema.setDelinquentFee("" + 0);
					tempSchema.setDePrePayNo(arrDePrePayNo[j]);

					dblDelinquentFee = Double.parseDouble(dbPrpJnoBillPreFee.getDelinquentFee());
					dblPreFee = dblPreFee + dblDelinquentFee;
					// A remainder of zero or more is stored as the record's new delinquent fee and
					// ends the walk over the referenced numbers.
					if (dblPreFee >= 0.0D) {
						dbPrpJnoBillPreFee.setDelinquentFee("" + dblPreFee);
						dbPrpJnoBillPreFee.update(dbpool);
						setArr(tempSchema);
						break;
					}
					// Otherwise the whole stored delinquent fee is taken, the record's delinquent
					// fee is set to 0, and the negative remainder carries on to the next number.
					tempSchema.setPreFee("" + (-1.0D * dblDelinquentFee));
					dbPrpJnoBillPreFee.setDelinquentFee("" + 0);
					dbPrpJnoBillPreFee.update(dbpool);
					setArr(tempSchema);
				}
				// The original type "3" entry is replaced by the pieces appended above.
				remove(i);
				i--;
			} else {
				dbPrpDuser = new DBPrpDuser();
				// The company code is taken from the handler's user record.
				dbPrpDuser.getInfo(dbpool, getArr(i).getHandlerCode());
				getArr(i).setComCode(dbPrpDuser.getComCode());

				//查名称
				if (getArr(i).getClientType().equals("1")) {
					dbPrpDcustomer = new DBPrpDcustomer();
					dbPrpDcustomer.getInfo(dbpool, getArr(i).getClientCode());
					getArr(i).setClientName(dbPrpDcustomer.getCustomerCName());
				} else if (getArr(i).getClientType().equals("2")) {
					dbPrpDagent = new DBPrpDagent();
					dbPrpDagent.getInfo(dbpool, getArr(i).getClientCode());
					getArr(i).setClientName(dbPrpDagent.getAgentName());
				}
			}
		}
	}

	public static void main(String args[]) {
	}
}
