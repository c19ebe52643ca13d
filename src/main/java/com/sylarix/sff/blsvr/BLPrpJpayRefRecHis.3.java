package com.sylarix.sff.blsvr;
import com.sylarix.sff.dbsvr.DBPrpJinvoiceLoan;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRecHis;
import com.sylarix.sff.dbsvr.DBPrpJplanFeeHis;
import com.sylarix.sff.interf.Visa;
import com.sylarix.sff.schema.PrpJinvoiceLoanSchema;
import com.sylarix.sff.schema.PrpJpayRefRecHisSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.SQLException;

public class BLPrpJpayRefRecHis {
	
    /* *
	 * 预借
	 * @param arrCertiType  单证类型
	 * @param arrCertiNo    单证号码
	 * @param arrSerialNo   序号
	 * @param arrPayRefReason 借款原因
	 * @param arrPlanFee    借款金额(结算币种)
	 * @param arrCurrency2  结算币种
	 * @param arrPayRefFee  借款金额(交易币种)
	 * @param iPrpJpayRefRecHisSchema 包含发票金额在内的信息
	 * @throws UserException
	 * @throws Exception
	 */
	public void preInvoice(DbPool dbpool, String[] arrCertiType,
			String[] arrCertiNo, String[] arrSerialNo,
			String[] arrPayRefReason, String[] arrPlanFee,
			String[] arrCurrency2, String[] arrPayRefFee,
			PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema,
			String undwWriteCode,String queryType) throws UserException, SQLException, Exception {
		Visa visa = new Visa();
		BLPrpJplanFeeHis blPrpJplanFeeHis = new BLPrpJplanFeeHis();
		DBPrpJplanFeeHis dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
		BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();
		PrpJinvoiceLoanSchema iPrpJinvoiceLoanSchema = new PrpJinvoiceLoanSchema();

		String strCondition = "";
		String strVisaStatus = "04";
		double dblExchRate = 0.00;

		for (int i = 0; i < arrCertiNo.length; i++) {
			// Each value is embedded in single quotes, so quoteLiteral doubles any quote inside
			// it. SerialNo is trimmed and parsed as an int, so a non-numeric serial throws
			// NumberFormatException before any query runs.
			strCondition = "CertiType='" + quoteLiteral(arrCertiType[i]) + "'"
					+ " AND CertiNo='" + quoteLiteral(arrCertiNo[i]) + "'" + " AND SerialNo="
					+ Integer.parseInt(arrSerialNo[i].trim()) + " AND PayRefReason='"
					+ quoteLiteral(arrPayRefReason[i]) + "'";

			blPrpJplanFeeHis.query(dbpool,strCondition);
			// Only the first row of the query result is used. The next three lines write to index
			// getSize() - 1, the record just set, replacing its amounts with the ones the caller
			// entered.
			setArr(genSchema(blPrpJplanFeeHis.getArr(0)));
			getArr(getSize() - 1).setPlanFee(arrPlanFee[i]);
			getArr(getSize() - 1).setCurrency2(arrCurrency2[i]);
			getArr(getSize() - 1).setPayRefFee(arrPayRefFee[i]);
		}

		for (int i = 0; i < getSize(); i++) {
			getArr(i).setPayRefTimes(getPayRefTimes(dbpool,getArr(i)));
			getArr(i).setOperateDate(iPrpJpayRefRecHisSchema.getOperateDate());
			getArr(i).setOperatorCode(
					iPrpJpayRefRecHisSchema.getOperatorCode());
			getArr(i).setOperateUnit(iPrpJpayRefRecHisSchema.getOperateUnit());
			// The rate is reset on every record, so a same-currency record never keeps the rate
			// computed for the record before it.
			dblExchRate = 1.00;
			if (!getArr(i).getCurrency1().equals(getArr(i).getCurrency2())) {
				// The rate is the trade-currency amount divided by the settlement-currency amount.
				// For example, 1234.5678 / 1000 = 1.2345678, which becomes 1.2346 after rounding
				// to 8 places and then to 4. A PlanFee of zero produces Infinity or NaN instead of
				// an exception, because this is double division.
				dblExchRate = Double.parseDouble(getArr(i).getPayRefFee())
						/ Double.parseDouble(getArr(i).getPlanFee());
				dblExchRate = Str.round(Str.round(dblExchRate, 8), 4); //要求精度四位
				
			}
			getArr(i).setExchangeRate("" + dblExchRate);
			getArr(i).setVisaCode(iPrpJpayRefRecHisSchema.getVisaCode());
			getArr(i).setVisaName(iPrpJpayRefRecHisSchema.getVisaName());
			getArr(i).setVisaSerialNo(
					iPrpJpayRefRecHisSchema.getVisaSerialNo());
			getArr(i).setPrintDate(iPrpJpayRefRecHisSchema.getPrintDate());
			getArr(i)
					.setPrinterCode(iPrpJpayRefRecHisSchema.getPrinterCode());
			getArr(i).setVisaHandler(
					iPrpJpayRefRecHisSchema.getVisaHandler());
			getArr(i).setPayRefName(iPrpJpayRefRecHisSchema.getPayRefName());
			getArr(i).setIdentifyType(
					iPrpJpayRefRecHisSchema.getIdentifyType());
			getArr(i).setIdentifyNumber(
					iPrpJpayRefRecHisSchema.getIdentifyNumber());
			getArr(i).setRemark(iPrpJpayRefRecHisSchema.getRemark());
			getArr(i).setFlag(iPrpJpayRefRecHisSchema.getFlag());
			
			//提交类型不为"3"时记录预借发票,否则只改变单证状态
			if (queryType != null && !queryType.equals("3")) {
				blPrpJinvoiceLoan.initArr();
				iPrpJinvoiceLoanSchema = blPrpJinvoiceLoan.genSchema(getArr(i), queryType, dbpool);
				iPrpJinvoiceLoanSchema.setUnderWriteCode(undwWriteCode);
				blPrpJinvoiceLoan.setArr(iPrpJinvoiceLoanSchema);
				blPrpJinvoiceLoan.save(dbpool);
			}
			else {
				strVisaStatus = "12";
			} 
		}

		// The visa status changes once per call, using the first record's CertiNo, so there must
		// be at least one record.
		visa.useR(dbpool,iPrpJpayRefRecHisSchema.getOperatorCode(),
				iPrpJpayRefRecHisSchema.getVisaCode(), iPrpJpayRefRecHisSchema
						.getVisaSerialNo(), getArr(0).getCertiNo(), strVisaStatus);
		
		//重复借款金额校验
		for (int i = 0; i < getSize(); i++) {
			dbPrpJplanFeeHis = new DBPrpJplanFeeHis();
			dbPrpJplanFeeHis.getInfoForUpdate(dbpool,
										    getArr(i).getCertiType(),
											getArr(i).getCertiNo(), 
											getArr(i).getSerialNo(),
											getArr(i).getPayRefReason());
			if (queryType != null && !queryType.equals("3")) {
				dbPrpJplanFeeHis.setPayRefFee(""
						+ (Double.parseDouble(dbPrpJplanFeeHis.getPayRefFee()) + Double
								.parseDouble(getArr(i).getPlanFee())));
				if (Math.abs(Str.round(Double.parseDouble(dbPrpJplanFeeHis.getPayRefFee()),2)) > Math.abs(Str.round(Double.parseDouble(dbPrpJplanFeeHis.getPlanFee()),2))) {
						throw new UserException(-96, -1167,
							"BLPrpJpayRefRecHis.preInvoice", getArr(i)
									.getCertiNo()
									+ "已经预借发票("
									+ getArr(i).getVisaSerialNo() + ")，不能再预借！");
				}
			} else {
				// Type "3" subtracts the amount from RealPayRefFee instead of adding it to
				// PayRefFee, and the total is checked against PlanFee the same way.
				dbPrpJplanFeeHis.setRealPayRefFee(""
						+ (Double.parseDouble(dbPrpJplanFeeHis
								.getRealPayRefFee()) + -1.00
								* Double.parseDouble(getArr(i).getPlanFee())));
				if (Math.abs(Str.round(Double.parseDouble(dbPrpJplanFeeHis
						.getRealPayRefFee()),2)) > Math.abs(Str.round(Double.parseDouble(dbPrpJplanFeeHis.getPlanFee()),2))) {
					throw new UserException(-96, -1167,
							"BLPrpJpayRefRecHis.preInvoice", getArr(i)
									.getCertiNo()
									+ "已经预借发票("
									+ getArr(i).getVisaSerialNo() + ")，不能再预借！");
				}
			}
			// This runs only if the check above did not throw, so a rejected amount is never
			// written.
			dbPrpJplanFeeHis.update(dbpool);
		}

		// The history records are saved only after every amount check has passed. initArr then
		// clears the list so this instance can be used again. If the method throws, loan rows and
		// the visa change written earlier stay in the caller's transaction on dbpool until the
		// caller rolls back.
		save(dbpool);
		initArr();
	}
	
   /**
	 * 开票(普通)
	 * 
	 * @param PrpJpayRefRecHisSchema 包含发票金额在内的信息
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 * @throws UserException
	 * @throws Exception
	 */
	public void payInvoice(String strCertiType, String strCertiNo,
			String strSerialNo, String strPayRefReason, String strPayRefTimes,
			PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema) throws SQLException,
			ClassNotFoundException, Exception {
		// This overload opens its own connection from DDCCDATASOURCE and runs the update, the loan
		// delete and the visa change in one transaction. Any exception rolls all three back, and
		// the pool is always closed in finally.
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
		Visa visa = new Visa();
		DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
		DbPool dbpool = new DbPool(); // 从数据库中获取数据
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());

			dbpool.beginTransaction();
			dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
			dbPrpJpayRefRecHis.getInfoForUpdate(dbpool,strCertiType, strCertiNo, strSerialNo,
					strPayRefReason, strPayRefTimes);
			// A record that already has a VisaSerialNo has already been invoiced, so the call is
			// rejected before anything is written.
			if (!dbPrpJpayRefRecHis.getVisaSerialNo().equals("")) {
				throw new UserException(-96, -1167,
						"BLPrpJpayRefRecHis.payInvoice", dbPrpJpayRefRecHis
								.getCertiNo()
								+ "已经开票("
								+ dbPrpJpayRefRecHis.getVisaSerialNo() + ")！");
			}
			dbPrpJpayRefRecHis.setVisaCode(iPrpJpayRefRecHisSchema
					.getVisaCode());
			dbPrpJpayRefRecHis.setVisaName(iPrpJpayRefRecHisSchema
					.getVisaName());
			dbPrpJpayRefRecHis.setVisaSerialNo(iPrpJpayRefRecHisSchema
					.getVisaSerialNo());
			dbPrpJpayRefRecHis.setPrintDate(iPrpJpayRefRecHisSchema
					.getPrintDate());
			dbPrpJpayRefRecHis.setPrinterCode(iPrpJpayRefRecHisSchema
					.getPrinterCode());
			dbPrpJpayRefRecHis.setVisaHandler(iPrpJpayRefRecHisSchema
					.getVisaHandler());
			dbPrpJpayRefRecHis.setPayRefName(iPrpJpayRefRecHisSchema
					.getPayRefName());
			dbPrpJpayRefRecHis.setIdentifyType(iPrpJpayRefRecHisSchema
					.getIdentifyType());
			dbPrpJpayRefRecHis.setIdentifyNumber(iPrpJpayRefRecHisSchema
					.getIdentifyNumber());
			dbPrpJpayRefRecHis.setRemark(iPrpJpayRefRecHisSchema
					.getRemark());
			dbPrpJpayRefRecHis.update(dbpool);

			// This removes the pre-invoice loan row for the same certificate, serial and pay-ref
			// times. A non-numeric strPayRefTimes throws here, after the update, and the catch
			// blocks roll it back.
			dbPrpJinvoiceLoan.delete(dbpool,strCertiType, strCertiNo, strSerialNo, Integer
					.parseInt(strPayRefTimes));

			// Status "05" marks the visa as used by this invoice.
			visa.useR(dbpool, iPrpJpayRefRecHisSchema.getOperatorCode(),
					iPrpJpayRefRecHisSchema.getVisaCode(),
					iPrpJpayRefRecHisSchema.getVisaSerialNo(),
					dbPrpJpayRefRecHis.getCertiNo(), "05");
			dbpool.commitTransaction();
		} catch (UserException ex) {
			dbpool.rollbackTransaction();
			throw ex;

		} catch (java.sql.SQLException e) {
			dbpool.rollbackTransaction();
			throw e;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
    /**
	 * 开票,使用同一数据库连接(普通)
	 * 
	 * @param DbPool dbpool 连接池
	 * @param PrpJpayRefRecHisSchema 包含发票金额在内的信息
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 * @throws UserException
	 * @throws Exception
	 */
	public void payInvoice(DbPool dbpool, String strCertiType,
			String strCertiNo, String strSerialNo, String strPayRefReason,
			String strPayRefTimes, PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema)
			throws SQLException, ClassNotFoundException, Exception {
		// This overload does the same steps as the one above on the caller's dbpool. It neither
		// begins, commits nor closes, so the caller owns the transaction.
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
		Visa visa = new Visa();
		DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();

			dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
			dbPrpJpayRefRecHis.getInfoForUpdate(dbpool,
												strCertiType,
												strCertiNo, 
												strSerialNo,
												strPayRefReason, 
												strPayRefTimes);
			if (!dbPrpJpayRefRecHis.getVisaSerialNo().equals("")) {
				throw new UserException(-96,
										-1167,
										"BLPrpJpayRefRecHis.payInvoice", 
										dbPrpJpayRefRecHis.getCertiNo()
												+ "已经开票("
												+ dbPrpJpayRefRecHis.getVisaSerialNo() + ")！");
			}
			dbPrpJpayRefRecHis.setVisaCode(iPrpJpayRefRecHisSchema
					.getVisaCode());
			dbPrpJpayRefRecHis.setVisaName(iPrpJpayRefRecHisSchema
					.getVisaName());
			dbPrpJpayRefRecHis.setVisaSerialNo(iPrpJpayRefRecHisSchema
					.getVisaSerialNo());
			dbPrpJpayRefRecHis.setPrintDate(iPrpJpayRefRecHisSchema
					.getPrintDate());
			dbPrpJpayRefRecHis.setPrinterCode(iPrpJpayRefRecHisSchema
					.getPrinterCode());
			dbPrpJpayRefRecHis.setVisaHandler(iPrpJpayRefRecHisSchema
					.getVisaHandler());
			dbPrpJpayRefRecHis.setPayRefName(iPrpJpayRefRecHisSchema
					.getPayRefName());
			dbPrpJpayRefRecHis.setIdentifyType(iPrpJpayRefRecHisSchema
					.getIdentifyType());
			dbPrpJpayRefRecHis.setIdentifyNumber(iPrpJpayRefRecHisSchema
					.getIdentifyNumber());
			dbPrpJpayRefRecHis.setRemark(iPrpJpayRefRecHisSchema
					.getRemark());
			
			dbPrpJpayRefRecHis.update(dbpool);

			dbPrpJinvoiceLoan.delete(dbpool,
									strCertiType, 
									strCertiNo, 
									strSerialNo,
									Integer.parseInt(strPayRefTimes));
			
			visa.useR(dbpool, 
					iPrpJpayRefRecHisSchema.getOperatorCode(),
					iPrpJpayRefRecHisSchema.getVisaCode(),
					iPrpJpayRefRecHisSchema.getVisaSerialNo(), 
					dbPrpJpayRefRecHis.getCertiNo(),
					"05");
	}

	/**
	 * 开票
	 * 
	 * @param PrpJpayRefRecHisSchema 包含发票金额在内的信息
	 * @throws UserException
	 * @throws Exception
	 */
	public void payInvoice(String[] arrCertiType,
			String[] arrCertiNo, String[] arrSerialNo,
			String[] arrPayRefReason, String[] arrPayRefTimes,
			PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema)
			throws UserException, SQLException, Exception {
		// Every record is updated in one transaction, so one record that is already invoiced
		// aborts the whole batch. Unlike the single-record overloads, no loan rows are deleted
		// here.
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
		Visa visa = new Visa();
		DbPool dbpool = new DbPool(); // 从数据库中获取数据

		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE").trim());
			dbpool.beginTransaction();
			for (int i = 0; i < arrCertiNo.length; i++) {
				dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
				dbPrpJpayRefRecHis.getInfoForUpdate(dbpool,
													arrCertiType[i],
													arrCertiNo[i],
													arrSerialNo[i],
													arrPayRefReason[i],
													arrPayRefTimes[i]);
				if (!dbPrpJpayRefRecHis.getVisaSerialNo().equals("")) {
					throw new UserException(-96,
											-1167,
											"BLPrpJpayRefRecHis.payInvoice", dbPrpJpayRefRecHis.getCertiNo()
													+ "已经开票("
													+ dbPrpJpayRefRecHis
															.getVisaSerialNo() + ")！");
				}
				dbPrpJpayRefRecHis.setVisaCode(iPrpJpayRefRecHisSchema.getVisaCode());
		        dbPrpJpayRefRecHis.setVisaName(iPrpJpayRefRecHisSchema.getVisaName());
				dbPrpJpayRefRecHis.setVisaSerialNo(iPrpJpayRefRecHisSchema.getVisaSerialNo());
				dbPrpJpayRefRecHis.setPrintDate(iPrpJpayRefRecHisSchema.getPrintDate());
				dbPrpJpayRefRecHis.setPrinterCode(iPrpJpayRefRecHisSchema.getPrinterCode());
				dbPrpJpayRefRecHis.setVisaHandler(iPrpJpayRefRecHisSchema.getVisaHandler());
				dbPrpJpayRefRecHis.setPayRefName(iPrpJpayRefRecHisSchema.getPayRefName());
		        dbPrpJpayRefRecHis.setIdentifyType(iPrpJpayRefRecHisSchema.getIdentifyType());
	            dbPrpJpayRefRecHis.setIdentifyNumber(iPrpJpayRefRecHisSchema.getIdentifyNumber());
		        dbPrpJpayRefRecHis.setRemark(iPrpJpayRefRecHisSchema.getRemark());
				dbPrpJpayRefRecHis.update(dbpool);
			}
			// The visa is linked to the CertiNo of the last record processed.
			visa.useR(dbpool,
			          iPrpJpayRefRecHisSchema.getOperatorCode(),
			          iPrpJpayRefRecHisSchema.getVisaCode(),
			          iPrpJpayRefRecHisSchema.getVisaSerialNo(),
			          dbPrpJpayRefRecHis.getCertiNo(), "05");
			dbpool.commitTransaction();
		} catch (UserException ex) {
			dbpool.rollbackTransaction();
			throw ex;
		} catch (java.sql.SQLException e) {
			dbpool.rollbackTransaction();
			throw e;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
   /**
	 * 开票，使用同一数据库连接（普通）
	 * 
	 * @param String[] ...数组(含条件)
	 * @param PrpJpayRefRecHisSchema 包含发票金额在内的信息
	 * @throws UserException
	 * @throws Exception
	 */
	public void payInvoice(DbPool dbpool, 
			               String[] arrCertiType, 
			               String[] arrCertiNo, 
			               String[] arrSerialNo, 
			               String[] arrPayRefReason, 
			               String[] arrPayRefTimes, 
			               PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema) throws UserException, SQLException, Exception {
		// This is the batch version on the caller's dbpool with no transaction handling of its
		// own. The visa change uses the last record's CertiNo.
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
		Visa visa = new Visa();

		for (int i = 0; i < arrCertiNo.length; i++) {
			dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
			dbPrpJpayRefRecHis.getInfoForUpdate(dbpool,
												arrCertiType[i],
												arrCertiNo[i], 
												arrSerialNo[i],
												arrPayRefReason[i], 
												arrPayRefTimes[i]);
			//发票号码必须为空
			if (!dbPrpJpayRefRecHis.getVisaSerialNo().equals("")) {
				throw new UserException(-96,
										-1167,
										"BLPrpJpayRefRecHis.payInvoice", dbPrpJpayRefRecHis.getCertiNo()
												+ "已经开票("
												+ dbPrpJpayRefRecHis.getVisaSerialNo() + ")！");
			}
			//更新发票相关信息
			dbPrpJpayRefRecHis.setVisaCode(iPrpJpayRefRecHisSchema.getVisaCode());
	        dbPrpJpayRefRecHis.setVisaName(iPrpJpayRefRecHisSchema.getVisaName());
			dbPrpJpayRefRecHis.setVisaSerialNo(iPrpJpayRefRecHisSchema.getVisaSerialNo());
			dbPrpJpayRefRecHis.setPrintDate(iPrpJpayRefRecHisSchema.getPrintDate());
			dbPrpJpayRefRecHis.setPrinterCode(iPrpJpayRefRecHisSchema.getPrinterCode());
			dbPrpJpayRefRecHis.setVisaHandler(iPrpJpayRefRecHisSchema.getVisaHandler());
			dbPrpJpayRefRecHis.setPayRefName(iPrpJpayRefRecHisSchema.getPayRefName());
	        dbPrpJpayRefRecHis.setIdentifyType(iPrpJpayRefRecHisSchema.getIdentifyType());
            dbPrpJpayRefRecHis.setIdentifyNumber(iPrpJpayRefRecHisSchema.getIdentifyNumber());
	        dbPrpJpayRefRecHis.setRemark(iPrpJpayRefRecHisSchema.getRemark());
			dbPrpJpayRefRecHis.update(dbpool);
		}

		visa.useR(dbpool,
		          iPrpJpayRefRecHisSchema.getOperatorCode(),
		          iPrpJpayRefRecHisSchema.getVisaCode(),
		          iPrpJpayRefRecHisSchema.getVisaSerialNo(),
		          dbPrpJpayRefRecHis.getCertiNo(), "05");
	}

	/**
	 * 开票，使用同一数据库连接（共保）
	 * 
	 * @param String[] ...数组(含条件)
	 * @param PrpJpayRefRecHisSchema 包含发票金额在内的信息
	 * @throws UserException
	 * @throws Exception
	 */
	public void coinsInvoice(DbPool dbpool,
			               String[] arrCertiType, 
			               String[] arrCertiNo, 
			               String[] arrSerialNo, 
			               String[] arrPayRefReason, 
			               String[] arrPayRefTimes, 
			               PrpJpayRefRecHisSchema iPrpJpayRefRecHisSchema) throws UserException, SQLException, Exception {
		// Each record is fetched with getInfoForUpdate, but no invoice fields are set or written
		// here. Only the visa status changes to "05", using the last record's CertiNo.
		DBPrpJpayRefRecHis dbPrpJpayRefRecHis = null;
		Visa visa = new Visa();

		for (int i = 0; i < arrCertiNo.length; i++) {
			dbPrpJpayRefRecHis = new DBPrpJpayRefRecHis();
			dbPrpJpayRefRecHis.getInfoForUpdate(dbpool,
												arrCertiType[i],
												arrCertiNo[i], 
												arrSerialNo[i],
												arrPayRefReason[i], 
												arrPayRefTimes[i]);
		}

		visa.useR(dbpool,
		          iPrpJpayRefRecHisSchema.getOperatorCode(),
		          iPrpJpayRefRecHisSchema.getVisaCode(),
		          iPrpJpayRefRecHisSchema.getVisaSerialNo(),
		          dbPrpJpayRefRecHis.getCertiNo(), "05");
	}

	/**
	 * Doubles each single quote so the value can sit inside a SQL string literal. A null input
	 * returns null, which string concatenation renders as the text null.
	 */
	private static String quoteLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replaceAll("'", "''");
	}

}
