package com.sylarix.payment.bl.facade;

import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.blsvr.BLAccSubVoucher;
import com.sylarix.account.blsvr.BLAccVoucher;
import com.sylarix.account.dbsvr.DBAccMainVoucherHis;
import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsSubFee;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsSubFeeItem;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Facade for reinsurance fee processing on the payment data source.
 */
public class BLPrpJreinsFeeFacade extends BLPrpJreinsFeeFacadeBase {
	/*
	 * 功能：市级费用的再分配
	 */
	public void ftSJPaid(DbPool dbpool, DBManager dbManager,
			String iAccBookType, String iAccBookCode, String iUserCode,
			String cpTreatyNo, String accperiod, String accFlag,
			String strDate, String iYearMonth, HashMap map, String ftType)
			throws Exception {
		// Each matching item is split across centers by premium ratio, and then the account
		// headers are copied once per company.
		try {
			// Any other ftType value is stored unchanged.
			if ("1".equals(ftType)) {
				ftType = "P";
			} else if ("2".equals(ftType)) {
				ftType = "C";
			}

			// 费率的精确度控制
			DecimalFormat idecimalFormat = new DecimalFormat("0.00");
			// 数据库实体
			DBPrpJreinsSubFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsSubFeeItem(
					dbManager);
			DBPrpJreinsSubFee dbPrpJreinsFee = new DBPrpJreinsSubFee(dbManager);

			// 声明实体
			Vector reinsFeeItemVec = new Vector();
			// 查询条件
			String conditions = " 1 = 1 "
					+ " and PrpJreinsSubFeeItem.Accno in "
					+ "(select PrpJreinsSubFee.Accno "
					+ "   from PrpJreinsSubFee  "
					+ " where 1 = 1 "
					+ "   AND PrpJreinsSubFee.OptType = '0' "
					+ "   And PrpJreinsSubFee.Acctype = '13' "
					+ "   and PrpJreinsSubFee.Treatyno = '" + escapeSqlLiteral(cpTreatyNo)
					+ "'  " + "   and PrpJreinsSubFee.Accperiod = '" + escapeSqlLiteral(accperiod)
					+ "'" + "   and prpjreinsSubfee.accno in"
					+ "   (select c.accno from fzacc c where c.Accno = PrpJreinsSubFee.Accno"
					+ "   and c.acctype='13' and substr(flag,10,1)='" + escapeSqlLiteral(accFlag)
					+ "')" + "        )";

			// 以下，是防止同一个市级帐号在不同时间分开摊回，导致数据重复的
			conditions += " and PrpJreinsSubFeeItem.accno not in (select e.accno        "
					+ " from prpjcpreinsfee e                           "
					+ " where e.accperiod = '"
					+ escapeSqlLiteral(accperiod)
					+ "'                         "
					+ " and e.voucherno is not null )                   ";

			reinsFeeItemVec = new Vector(
					dbPrpJreinsFeeItem.findByConditions(conditions));
			String riskcode = "";
			String businessType1 = "";
			String policyType = "";

			// 对每一条符合条件的数据进行处理,遍历数组
			for (int i = 0; i < reinsFeeItemVec.size(); i++) {

				PrpJreinsSubFeeItemDto reinsFeeItemDto = (PrpJreinsSubFeeItemDto) reinsFeeItemVec
						.get(i);
				// Every copied row is stamped with the processing year-month.
				reinsFeeItemDto.setFlag(iYearMonth);

				riskcode = reinsFeeItemDto.getRiskCode();
				businessType1 = reinsFeeItemDto.getBusinessType1();
				policyType = reinsFeeItemDto.getPolicyType();
				// 需要摊回的数额
				double sumItemValue = reinsFeeItemDto.getItemValue();
				// Keys are riskcode-businessType1-policyType. Each value maps a center code to a
				// Double ratio, and the map must exist for every item's key.
				Map centerMap = (Map) map.get(riskcode + "-" + businessType1
						+ "-" + policyType);
				int count = 0;
				int centerSise = centerMap.size();
				Double sumTepItemValue = 0.00;
				Double itemValue = 0.00;
				String lastCenterCode = "";
				for (Iterator c = centerMap.entrySet().iterator(); c.hasNext();) {
					count += 1;
					Map.Entry entry = (Map.Entry) c.next();
					String centerCode = (String) entry.getKey();
					if (count != centerSise) {
						Double premiumRatio = (Double) entry.getValue();
						// 按计算方式分录，小数点统一保留两位
						itemValue = Str.round((Double.parseDouble(idecimalFormat
								.format(sumItemValue * premiumRatio.doubleValue()))),2);
						reinsFeeItemDto.setItemValue(itemValue);
						sumTepItemValue += itemValue;
						reinsFeeItemDto.setItemName(centerCode);
						reinsFeeItemDto.setFtType(ftType);

						// The same DTO is inserted once per center with only value, name and type
						// changed, so each insert must come before the next center's values are
						// set.
						dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
					} else {
						lastCenterCode = centerCode;
					}
				}
				// With an empty center map, count and centerSise are both 0, so the whole amount
				// is inserted under an empty item name.
				if (count == centerSise) {
					// 最后一条总分与明细数据做差
					itemValue = Str.round((sumItemValue - sumTepItemValue),2);
					reinsFeeItemDto.setItemValue(itemValue);
					reinsFeeItemDto.setItemName(lastCenterCode);
					reinsFeeItemDto.setFtType(ftType);
					dbPrpJreinsFeeItem.insertCP(reinsFeeItemDto);
				}
			}

			// The header filter mirrors the item query above, so headers are copied for the same
			// accounts whose items were split.
			String strSQL = " 1 = 1"
					+ "   AND PrpJreinsSubFee.OptType = '0' "
					+ "   And PrpJreinsSubFee.Acctype = '13' "
					+ "   and PrpJreinsSubFee.Treatyno = '" + escapeSqlLiteral(cpTreatyNo)
					+ "'  " + "   and PrpJreinsSubFee.Accperiod = '" + escapeSqlLiteral(accperiod)
					+ "'" + "   and prpjreinsSubfee.accno in"
					+ "   (select c.accno from fzacc c where c.Accno = PrpJreinsSubFee.Accno"
					+ "   and c.acctype='13' and substr(flag,10,1)='" + escapeSqlLiteral(accFlag)
					+ "')        ";

			// 以下，是防止同一个市级帐号在不同时间分开摊回，导致数据重复的
			strSQL += " and PrpJreinsSubFee.accno not in (select e.accno   "
					+ " from prpjcpreinsfee e                           "
					+ " where e.accperiod = '" + escapeSqlLiteral(accperiod)
					+ "'             "
					+ " and e.voucherno is not null)                    ";

			reinsFeeItemVec = new Vector(dbPrpJreinsFee.findByConditions(strSQL));

			for (int i = 0; i < reinsFeeItemVec.size(); i++) {
				// 分别提取每一张单子
				PrpJreinsSubFeeDto reinsFeeDto = (PrpJreinsSubFeeDto) reinsFeeItemVec
						.get(i);
				reinsFeeDto.setFlag(iYearMonth);

				String strAccNo = reinsFeeDto.getReinsAccNo();

				// One header copy is inserted for each row returned, taking its company code and
				// plan fee. The paid amount starts at zero.
				Vector feeDtoVec = new Vector(
						dbPrpJreinsFee.findCPReinsFee(strAccNo));
				for (int j = 0; j < feeDtoVec.size(); j++) {
					// 提取机构号
					PrpJreinsSubFeeDto reinsFeeDtoTemp = (PrpJreinsSubFeeDto) feeDtoVec.get(j);
					// The same header DTO is reused, so only these fields differ between the
					// inserted copies.
					reinsFeeDto.setComCode(reinsFeeDtoTemp.getComCode());
					reinsFeeDto.setPlanFee(reinsFeeDtoTemp.getPlanFee());
					reinsFeeDto.setRealPayRefFee(0.00);
					dbPrpJreinsFee.insertCP(reinsFeeDto);
				}
			}

		} catch (Exception ex) {
			throw ex;
		}
	}

	@Override
	public int getCount(String conditions) throws Exception {
		int rowCount = 0;
		// An empty or blank condition counts every row.
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}

		DBManager dbManager = new DBManager();

		BLPrpJreinsFeeAction blPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
		try {
			// The connection is closed in finally even if the count fails.
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

			rowCount = blPrpJreinsFeeAction.getCount(dbManager, conditions);
		} catch (Exception ex) {
			throw ex;
		} finally {
			dbManager.close();
		}

		return rowCount;
	}

	public int getCPCount(String conditions) throws Exception {
		int rowCount = 0;
		// An empty or blank condition counts every row.
		if (conditions.trim().length() == 0) {
			conditions = "1=1";
		}

		DBManager dbManager = new DBManager();

		BLPrpJreinsFeeAction blPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

			rowCount = blPrpJreinsFeeAction.getCPCount(dbManager, conditions);
		} catch (Exception ex) {
			throw ex;
		} finally {
			dbManager.close();
		}

		return rowCount;
	}

	/*
	 * 功能：生成红冲RA9999的凭证 参数：iAccBookType:账簿性质,iAccBookCode:账簿,
	 * iUserCode:制单人,iDate:制单日期,dealDate:处理日期
	 */
	public Vector createHongChongVoucherForAdjustRA9999(String iAccBookType,
			String iAccBookCode, String iUserCode, String iDate, String dealDate)
			throws Exception, UserException {
		// Builds one reversing voucher per center from the FB balances of the business month and
		// returns the main records that received a voucher number.
		Vector VoucherNoVec = new Vector();
		// iDate and dealDate must have the year at positions 0–3 and the month at 5–6. For
		// example, "2016-03-31" becomes "201603".
		String strYearMonth = iDate.substring(0, 4) + iDate.substring(5, 7);
		String strYearMonthYW = dealDate.substring(0, 4)
				+ dealDate.substring(5, 7);
		String centerCode = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		DBManager dbManager = null;
		try {
			dbpool.beginTransaction();
			dbManager = dbpool.getDBManager(SysConfig
					.getProperty("PAYMENTDATASOURCE").trim());

			BLAccVoucher blAccVoucher = null;
			BLAccMainVoucher blAccMainVoucher = null;
			AccMainVoucherSchema iAccMainVoucherSchema = null;
			String strSQL = "";

			// This returns one row per distinct center that has FB lines in the business month.
			// Each row becomes one voucher.
			strSQL = " SELECT Distinct CenterCode,'02' AccBookType,'11' AccBookCode,'"
					+ escapeSqlLiteral(strYearMonth)
					+ "' YearMonth,'' voucherno "
					+ "FROM accarticlebalance WHERE yearmonth = '"
					+ escapeSqlLiteral(strYearMonthYW)
					+ "' and f22 like 'FB%' ";

			Vector vector = (new DBAccMainVoucherHis())
					.findCenterSizeByConditions(dbpool, strSQL);
			// Finding no center codes is reported as a user error, and the catch below rolls back.
			if (vector.size() == 0) {
				throw new UserException(-98, -9999, this.getClass().getName()
						+ ".createHongChongVoucherForAdjustRA9999()", "不存在要红冲RA9999的凭证");
			}
			for (Iterator it = vector.iterator(); it.hasNext();) {
				blAccVoucher = new BLAccVoucher();
				blAccMainVoucher = new BLAccMainVoucher();
				iAccMainVoucherSchema = new AccMainVoucherSchema();
				iAccMainVoucherSchema = blAccMainVoucher
						.evaluate((AccMainVoucherHisSchema) it.next());

				centerCode = iAccMainVoucherSchema.getCenterCode();

				iAccMainVoucherSchema.setVoucherNo("");
				iAccMainVoucherSchema.setAccBookType(iAccBookType);
				iAccMainVoucherSchema.setAccBookCode(iAccBookCode);
				iAccMainVoucherSchema.setBranchCode(centerCode);
				iAccMainVoucherSchema
						.setVoucherDate(new DateTime(iDate).toString());
				iAccMainVoucherSchema.setYearMonth(strYearMonth);
				iAccMainVoucherSchema.setGenerateWay("3");
				iAccMainVoucherSchema.setVoucherType("1");
				iAccMainVoucherSchema.setAuxNumber("0");
				iAccMainVoucherSchema.setVoucherFlag("1");
				iAccMainVoucherSchema.setOperatorBranch(centerCode); // 操作员机构
				iAccMainVoucherSchema.setOperatorCode(iUserCode); // 操作员代码
				iAccMainVoucherSchema.setApproverBranch(""); // 审核人机构
				iAccMainVoucherSchema.setGeneBranch("");
				iAccMainVoucherSchema.setApproverCode("");
				iAccMainVoucherSchema.setGeneCode("");
				iAccMainVoucherSchema.setApproveDate("");
				iAccMainVoucherSchema.setGeneDate("");
				iAccMainVoucherSchema.setFlag("99"); // 数据生成标记

				blAccMainVoucher.setArr(iAccMainVoucherSchema);

				blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);

				// Rows are grouped by every line attribute, and only non-zero sums are kept, so
				// zero balances produce no voucher line.
				strSQL = "select centercode,itemcode,substr(directionidx,6) as directionidx,f01,f21,f05,f12,f22,f26,f28,directionidx,currency,1 as exchangerate, sum(f.balancedest) as balance from accarticlebalance f "
						+ "where yearmonth = '"
						+ escapeSqlLiteral(strYearMonthYW)
						+ "'  and f22 like 'FB%'"
						+ " and centercode = '"
						+ escapeSqlLiteral(centerCode)
						+ "' "
						+ " group by centercode,itemcode,directionidx,f01,f21,f05,f12,f22,f26,f28,directionidx,currency"
						+ " having sum(f.balancedest) <> 0";
				Vector vectorsub = findSubVoucherGroupByF(dbpool, strSQL);
				BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
				double sourceBalance = 0;
				double destBalance = 0;
				AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
				double balance = 0;
				for (Iterator itsub = vectorsub.iterator(); itsub.hasNext();) {
					accSubVoucherSchema = blAccSubVoucher
							.evaluate((AccSubVoucherHisSchema) itsub.next());
					accSubVoucherSchema.setVoucherNo("");
					accSubVoucherSchema.setYearMonth(strYearMonth);
					accSubVoucherSchema.setVoucherDate((new DateTime(iDate))
							.toString());
					accSubVoucherSchema.setAccBookType(iAccBookType);
					accSubVoucherSchema.setAccBookCode(iAccBookCode);
					accSubVoucherSchema.setF01(accSubVoucherSchema.getF01());
					// These calls strip every occurrence of the prefix, not just a leading one.
					accSubVoucherSchema.setF05(accSubVoucherSchema.getF05()
							.replace("XZ", ""));
					accSubVoucherSchema.setF12(accSubVoucherSchema.getF12()
							.replace("ZC", ""));
					accSubVoucherSchema.setF22(accSubVoucherSchema.getF22()
							.replace("FB", ""));
					accSubVoucherSchema.setFlag("");
					accSubVoucherSchema.setRemark("红冲2015最终再保接受人RA9999");
					// 设置方向
					balance = Double.parseDouble(accSubVoucherSchema
							.getDebitSource());
					// Codes in the first list are posted as a negated debit and codes in the
					// second list as a credit. Any other code aborts the whole run and rolls back
					// every center.
					if ("1211,1221,6511,6541".indexOf(accSubVoucherSchema
							.getItemCode()) >= 0) {
						accSubVoucherSchema.setDebitDest((balance * -1) + ""); // 差额
						accSubVoucherSchema.setDebitSource((balance * -1) + ""); // 原币差额
						accSubVoucherSchema.setCreditDest("0");
						accSubVoucherSchema.setCreditSource("0");
					} else if ("2261,6032,6202,6203"
							.indexOf(accSubVoucherSchema.getItemCode()) >= 0) {
						accSubVoucherSchema.setDebitDest("0");
						accSubVoucherSchema.setDebitSource("0");
						accSubVoucherSchema.setCreditDest(balance + "");
						accSubVoucherSchema.setCreditSource(balance + "");
					} else {
						throw new Exception(accSubVoucherSchema.getItemCode()
								+ "未设置借贷方向");
					}
					// Running totals are debit minus credit. For example, a debit line of −500 and
					// a credit line of 200 give −700, and the 2241 line then debits 700 so the
					// voucher nets to zero.
					sourceBalance += Double.parseDouble(accSubVoucherSchema
							.getDebitSource())
							- Double.parseDouble(accSubVoucherSchema
									.getCreditSource());
					destBalance += Double.parseDouble(accSubVoucherSchema
							.getDebitDest())
							- Double.parseDouble(accSubVoucherSchema
									.getCreditDest());

					blAccSubVoucher.setArr(accSubVoucherSchema);
				}

				System.out.println(VoucherNoVec.size() + ":" + "centerCode"
						+ centerCode + "---sourceBalance" + sourceBalance
						+ "---destBalance" + destBalance);
				// 2241反冲，保证本位币合计为0
				AccSubVoucherSchema accSubVoucherSchema1 = new AccSubVoucherSchema();
				accSubVoucherSchema1.setVoucherNo("");
				accSubVoucherSchema1.setYearMonth(strYearMonth);
				accSubVoucherSchema1.setVoucherDate(new DateTime(iDate)
						.toString());
				accSubVoucherSchema1.setCenterCode(centerCode);
				accSubVoucherSchema1.setAccBookType(iAccBookType);
				accSubVoucherSchema1.setAccBookCode(iAccBookCode);
				accSubVoucherSchema1.setItemCode("2241");
				accSubVoucherSchema1.setF26(centerCode);
				accSubVoucherSchema1.setDirectionIdx("10/");
				accSubVoucherSchema1.setCurrency("CNY");
				accSubVoucherSchema1.setExchangeRate("1");
				accSubVoucherSchema1.setFlag("");
				accSubVoucherSchema1.setRemark("红冲2015最终再保接受人RA9999");

				// The negated totals make this balancing line cancel all the lines above for this
				// center.
				accSubVoucherSchema1.setDebitSource((sourceBalance * -1) + ""); // 原币差额
				accSubVoucherSchema1.setDebitDest((destBalance * -1) + ""); // 差额
				accSubVoucherSchema1.setCreditDest("0"); // 本位币
				accSubVoucherSchema1.setCreditSource("0"); // 原币

				blAccSubVoucher.setArr(accSubVoucherSchema1);

				blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);

				// Suffix numbers run from 1 in insertion order, with the 2241 line last. Raw
				// articles must exist before genVoucherArticle collects them.
				for (int i = 0; i < blAccVoucher.getBLAccSubVoucher().getSize(); i++) {
					blAccVoucher.getBLAccSubVoucher().getArr(i)
							.setSuffixNo(i + 1 + "");
					blAccVoucher
							.getBLAccSubVoucher()
							.createRawArticle(
									blAccVoucher.getBLAccSubVoucher().getArr(i),
									"");
				}

				blAccVoucher.setBLAccVoucherArticle(blAccVoucher
						.getBLAccSubVoucher().genVoucherArticle());

				// 会计核算调用接口
				blAccVoucher.save(dbpool);

				// The voucher number was cleared above, so a non-empty value here comes from save.
				if (!"".equals(iAccMainVoucherSchema.getVoucherNo())) {
					VoucherNoVec.add(iAccMainVoucherSchema); // 生成凭证号
				}
			}

			// There is one transaction for all centers, so a failure for any center discards the
			// vouchers of every center.
			dbpool.commitTransaction();

		} catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
			dbManager.close();
		}
		return VoucherNoVec;
	}

	/**
	 * Single quotes are doubled so the value stays inside its SQL literal. For example, a'b
	 * becomes a''b. Null is returned as is and is concatenated as the text "null".
	 */
	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
