/*
 * Builds and saves the accounting vouchers for a subrogation settlement batch. genAccVoucherSRGZ
 * takes its header values from the first record of the shared pay main collection and loads the
 * bill details of the given main bills. For each distinct accounting center among those details it
 * saves one institution voucher, whose detail lines are balanced by an internal-transfer line
 * toward the settling center. It then saves one summary voucher for the settling center, made of
 * bank lines from the pay detail collection plus an opposite internal-transfer line per center,
 * and writes voucher numbers and status flags back to the subrogation tables. setBLPrpJpayRefMain
 * must run first, because the generator and its helpers read the main, detail and reason
 * collections it installs. Item codes and their debit or credit direction come from AccItemDesc
 * lookups keyed by receipt type, internal-transfer reason or pay way.
 */
package com.sylarix.sff.interf;

import com.sylarix.account.blsvr.BLAccItemDesc;
import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.blsvr.BLAccSubVoucher;
import com.sylarix.account.blsvr.BLAccVoucher;
import com.sylarix.account.dbsvr.DBAccBankAccount;
import com.sylarix.account.schema.AccBankAccountSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.sff.blsvr.BLPrpJXpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJXplanFee;
import com.sylarix.sff.blsvr.BLPrpJnoBillPreFee;
import com.sylarix.sff.blsvr.BLPrpJpayRefDetail;
import com.sylarix.sff.blsvr.BLPrpJpayRefMain;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJpayRefRecCoins;
import com.sylarix.sff.blsvr.BLPrpJpayRefRecHis;
import com.sylarix.sff.blsvr.BLPrpJplanFee;
import com.sylarix.sff.blsvr.BLPrpJplanFeeCoins;
import com.sylarix.sff.blsvr.BLPrpJplanFeeHis;
import com.sylarix.sff.blsvr.BLPrpJvoucherNo;
import com.sylarix.sff.schema.PrpJvoucherNoSchema;
import com.sylarix.subrogation.bl.action.domain.BLPrpJSrgBillDetailsAction;
import com.sylarix.subrogation.dto.domain.PrpJSrgBillDetailsDto;
import com.sylarix.subrogation.dto.domain.PrpJSrgMainBillDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps the payment collections and the result message as instance fields, so the setters, the
 * generator and getVoucherNoMsg all work on the same state.
 */
public class AccVoucherCreateSRG {
	
	private static Log logger = LogFactory.getLog(AccVoucherCreateSRG.class);
	
	/**
	 * 收付费信息
	 */
	private BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();

	/**
	 * 收付原因信息
	 */
	private BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();

	/**
	 * 计划付费信息
	 */
	private BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();

	/**
	 * 联收联付费用分摊信息
	 */
	private BLPrpJpayRefRecCoins blPrpJpayRefRecCoins = new BLPrpJpayRefRecCoins();

	/**
	 * 计划联收联付费用分摊信息
	 */
	private BLPrpJplanFeeCoins blPrpJplanFeeCoins = new BLPrpJplanFeeCoins();

	/**
	 * 核销的历史收付费用记录
	 */
	private BLPrpJpayRefRecHis blPrpJpayRefRecHis = new BLPrpJpayRefRecHis();

	/**
	 * 核销的历史计划收付费用记录
	 */
	private BLPrpJplanFeeHis blPrpJplanFeeHis = new BLPrpJplanFeeHis();

	/**
	 * 总信息
	 */
	private BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();

	/**
	 * 无单预提信息
	 */
	private BLPrpJnoBillPreFee blPrpJnoBillPreFee = new BLPrpJnoBillPreFee();

	/**
	 * Reset to a fixed heading at the start of each genAccVoucherSRGZ call, then extended with one
	 * center and voucher number pair per saved voucher, separated by HTML line breaks; it only
	 * holds a result after that call returns.
	 */
	private String voucherNoMsg = "";

	/**
	 * 挂帐核销记录
	 */
	private BLPrpJXpayRefRec blPrpJXpayRefRec = new BLPrpJXpayRefRec();

	/**
	 * 挂帐计划核销记录
	 */
	private BLPrpJXplanFee blPrpJXplanFee = new BLPrpJXplanFee();

	/**
	 * 收付费信息
	 * 
	 * @param iBLPrpJpayRefDetail
	 *            : 收付费信息
	 * @throws Exception
	 */
	public void setBLPrpJpayRefDetail(BLPrpJpayRefDetail iBLPrpJpayRefDetail)
			throws Exception {
		blPrpJpayRefDetail = iBLPrpJpayRefDetail;

	}

	/**
	 * 获得生成凭证后提示信息
	 * 
	 * @return voucherNoMsg : 提示信息
	 */

	public String getVoucherNoMsg() throws Exception {
		return voucherNoMsg;
	}

	/**
	 * 获得收付费信息
	 * 
	 * @return blPrpJpayRefDetail : 收付费信息
	 * @throws Exception
	 */
	public BLPrpJpayRefDetail getBLPrpJpayRefDetail() throws Exception {
		return blPrpJpayRefDetail;
	}

	/**
	 * 收付原因信息
	 * 
	 * @param iBLPrpJpayRefRec
	 *            : 收付原因信息
	 * @throws Exception
	 */
	public void setBLPrpJpayRefRec(BLPrpJpayRefRec iBLPrpJpayRefRec)
			throws Exception {
		blPrpJpayRefRec = iBLPrpJpayRefRec;

	}

	/**
	 * 获得收付原因信息
	 * 
	 * @return blPrpJpayRefRec : 收付原因信息
	 * @throws Exception
	 */
	public BLPrpJpayRefRec getBLPrpJpayRefRec() throws Exception {
		return blPrpJpayRefRec;
	}

	/**
	 * 计划付费信息
	 * 
	 * @param iBLPrpJplanFee
	 *            : 计划付费信息
	 * @throws Exception
	 */
	public void setBLPrpJplanFee(BLPrpJplanFee iBLPrpJplanFee)
			throws Exception {
		blPrpJplanFee = iBLPrpJplanFee;

	}

	/**
	 * 获得计划付费信息
	 * 
	 * @return blPrpJplanFee : 计划付费信息
	 * @throws Exception
	 */
	public BLPrpJplanFee getBLPrpJplanFee() throws Exception {
		return blPrpJplanFee;
	}

	/**
	 * 联收联付费用分摊信息
	 * 
	 * @param iBLPrpJpayRefRecCoins
	 *            : 联收联付费用分摊信息
	 * @throws Exception
	 */
	public void setBLPrpJpayRefRecCoins(
			BLPrpJpayRefRecCoins iBLPrpJpayRefRecCoins) throws Exception {
		blPrpJpayRefRecCoins = iBLPrpJpayRefRecCoins;

	}

	/**
	 * 获得联收联付费用分摊信息
	 * 
	 * @return blPrpJpayRefRecCoins : 联收联付费用分摊信息
	 * @throws Exception
	 */
	public BLPrpJpayRefRecCoins getBLPrpJpayRefRecCoins() throws Exception {
		return blPrpJpayRefRecCoins;
	}

	/**
	 * 计划联收联付费用分摊信息
	 * 
	 * @param iBLPrpJplanFeeCoins
	 *            : 计划联收联付费用分摊信息
	 * @throws Exception
	 */
	public void setBLPrpJplanFeeCoins(BLPrpJplanFeeCoins iBLPrpJplanFeeCoins)
			throws Exception {
		blPrpJplanFeeCoins = iBLPrpJplanFeeCoins;

	}

	/**
	 * 获得计划联收联付费用分摊信息
	 * 
	 * @return blPrpJplanFeeCoins : 计划联收联付费用分摊信息
	 * @throws Exception
	 */
	public BLPrpJplanFeeCoins getBLPrpJplanFeeCoins() throws Exception {
		return blPrpJplanFeeCoins;
	}

	/**
	 * @return the blPrpJnoBillPreFee
	 */
	public BLPrpJnoBillPreFee getBlPrpJnoBillPreFee() {
		return blPrpJnoBillPreFee;
	}

	/**
	 * @param blPrpJnoBillPreFee
	 *            the blPrpJnoBillPreFee to set
	 */
	public void setBlPrpJnoBillPreFee(BLPrpJnoBillPreFee blPrpJnoBillPreFee) {
		this.blPrpJnoBillPreFee = blPrpJnoBillPreFee;
	}

	/**
	 * 总信息
	 * 
	 * @param iBLPrpJpayRefMain
	 *            : 总信息
	 * @throws Exception
	 */
	public void setBLPrpJpayRefMain(BLPrpJpayRefMain iBLPrpJpayRefMain)
			throws Exception {
		// Besides storing the main collection, this replaces the detail, reason, plan fee,
		// coinsurance and no-bill prefee fields with the ones held by the main. Later reads such
		// as the bank loop in genBankSubVoucher therefore see this main's rows and not those from
		// an earlier setter call.
		blPrpJpayRefMain = iBLPrpJpayRefMain;

		setBLPrpJpayRefDetail(iBLPrpJpayRefMain.getBLPrpJpayRefDetail());

		setBLPrpJpayRefRec(iBLPrpJpayRefMain.getBLPrpJpayRefRec());

		setBLPrpJplanFee(iBLPrpJpayRefMain.getBLPrpJplanFee());

		setBLPrpJpayRefRecCoins(iBLPrpJpayRefMain.getBLPrpJpayRefRecCoins());

		setBLPrpJplanFeeCoins(iBLPrpJpayRefMain.getBLPrpJplanFeeCoins());
		
		setBlPrpJnoBillPreFee(iBLPrpJpayRefMain.getBLPrpJnoBillPreFee());
	}

	/**
	 * 获得总信息
	 * 
	 * @return blPrpJpayRefMain : 总信息
	 */
	public BLPrpJpayRefMain getBLPrpJpayRefMain() {
		return blPrpJpayRefMain;
	}

	/**
	 * @description 生成代位求偿结算凭证：按核算机构各生成一张机构凭证，再生成一张总凭证，
	 *              凭证通过blPrpJvoucherNoRe类，传回给外面调用程序。
	 * @param dbpool
	 *            数据库连接
	 */
	public BLPrpJvoucherNo genAccVoucherSRGZ(DbPool dbpool, String iCenterCode,
			Collection prpJSrgMainBillDtoList) throws Exception {

		// Every header value is taken from record 0 of the main collection only; further main
		// records never reach the voucher headers.
		String strPayRefDate = blPrpJpayRefMain.getArr(0).getPayRefDate();
		String strPayRefNoType = blPrpJpayRefMain.getArr(0).getPayRefNoType();
		String strPayRefCode = blPrpJpayRefMain.getArr(0).getPayRefCode();
		String strAuxNumber = blPrpJpayRefMain.getArr(0).getIdentifyNumber();
		// Takes characters 0 to 3 and 5 to 6 of the pay date, so a date written as yyyy-MM-dd
		// becomes yyyyMM, the period stored on every voucher and voucher-number row below.
		String strYearMonth = strPayRefDate.substring(0, 4)
				+ strPayRefDate.substring(5, 7);
		String strPayRefNo = blPrpJpayRefMain.getArr(0).getPayRefNo();
		String strPayRefUnit = blPrpJpayRefMain.getArr(0).getPayRefUnit();

		DBManager dbManager = null;

		// 核算单位,严格来讲应是生成该张记账凭证的单位
		String strBranchCode = iCenterCode;

		/* 凭证类型设置 STARTS */
		String strAccBookType = SysConst.getProperty("ACCBOOKTYPE");
		String strAccBookCode = "";
		// A book code is read from configuration only when the book type is 02; for 01 or any
		// other value the code stays empty and is written empty to every voucher.
		if (!strAccBookType.equals("01")) {
			if (strAccBookType.equals("02")) {
				strAccBookCode = SysConst.getProperty("ACCBOOKCODE");
			}
		}

		// Any exception inside is printed, followed by a rollback on dbpool, and then rethrown;
		// this method neither begins nor commits that transaction itself.
		try {

			// This manager from the payment data source is used only for the bill detail query;
			// every voucher save and update statement goes through dbpool instead.
			dbManager = dbpool.getDBManager((SysConfig
					.getProperty("PAYMENTDATASOURCE")).trim());
			// Result collection: it receives one voucher-number row per institution voucher, in
			// center order, and finally the summary voucher's row.
			BLPrpJvoucherNo blPrpJvoucherNoRe = new BLPrpJvoucherNo();

			// 获取代位求偿业务号
			Iterator it = prpJSrgMainBillDtoList.iterator();
			PrpJSrgMainBillDto prpJSrgMainBillDto = null;
			String strMainBillBilates = "";
			while (it.hasNext()) {
				prpJSrgMainBillDto = (PrpJSrgMainBillDto) it.next();
				// Each bilateral number is escaped, wrapped in quotes and followed by a comma, so
				// numbers A and B build 'A','B', before the final comma is cut below; the same
				// list feeds the detail query and every update statement.
				strMainBillBilates = strMainBillBilates + "'"
						+ escapeSqlLiteral(prpJSrgMainBillDto.getMainBillBilateralNo()) + "',";

			} // end while (it.hasNext())

			// 去掉末尾的逗号
			if (!"".equals(strMainBillBilates))
				strMainBillBilates = strMainBillBilates.substring(0,
						strMainBillBilates.length() - 1);

			// 查询出代位求偿发票信息
			BLPrpJSrgBillDetailsAction blPrpJSrgBillDetailsAction = new BLPrpJSrgBillDetailsAction();
			String conditions = "";
			conditions = " mainbillbilateralno in (" + strMainBillBilates + ")";
			ArrayList billDetailList = (ArrayList) blPrpJSrgBillDetailsAction
					.findByConditions(dbManager, conditions);

			// 创建机构
			ArrayList comCodeList = new ArrayList();
			// Collects distinct center codes in first-seen order by a linear scan, so details for
			// centers X, Y, X give the list X, Y; a null or empty detail result leaves the list
			// empty and no institution voucher is built.
			if (billDetailList != null && billDetailList.size() > 0) {
				boolean mainVoucherFlag = false;
				String subCenterCode = "";

				PrpJSrgBillDetailsDto prpJSrgBillDetailsDto = null;
				for (int i = 0; i < billDetailList.size(); i++) {
					prpJSrgBillDetailsDto = (PrpJSrgBillDetailsDto) billDetailList
							.get(i);
					subCenterCode = prpJSrgBillDetailsDto.getCenterCode();

					mainVoucherFlag = false;
					for (int j = 0; j < comCodeList.size(); j++) {
						if (subCenterCode.equals((String) comCodeList.get(j))) {
							mainVoucherFlag = true;
						}

					}

					if (!mainVoucherFlag) {
						comCodeList.add(subCenterCode);
					}
				}

			}

			// strItemCode1 and strItemCode2 keep the last credit and the last debit item code seen
			// across all centers' detail lines; only the summary voucher reads them.
			String strItemCode = "";
			String strItemCode1 = "";
			String strItemCode2 = "";

			// 生成核算单位分单
			BLAccVoucher blAccVoucher = new BLAccVoucher();
			BLPrpJvoucherNo blPrpJvoucherNo = new BLPrpJvoucherNo();
			BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
			BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();

			AccMainVoucherSchema accMainVoucherSchema = null;
			AccSubVoucherSchema accSubVoucherSchema = null;
			PrpJvoucherNoSchema prpJvoucherNoSchema = null;

			// 生成总的机构凭证和给银行的分录
			BLAccVoucher blAccVoucher2 = new BLAccVoucher();
			BLPrpJvoucherNo blPrpJvoucherNo2 = new BLPrpJvoucherNo();
			BLAccMainVoucher blAccMainVoucher2 = new BLAccMainVoucher();
			BLAccSubVoucher blAccSubVoucher2 = new BLAccSubVoucher();

			voucherNoMsg = "代位求偿结算完成：";
			String subCenterCode = "";
			PrpJSrgBillDetailsDto prpJSrgBillDetailsDto = null;

			// 生成的总凭证金额
			double sumPayRefFee = 0.00;

			String updateSQL = "";

			// Each pass builds and saves one institution voucher for one center; the voucher
			// containers are recreated per pass so lines never carry over between centers, while
			// sumPayRefFee and the two item code variables carry over to the summary voucher.
			for (int i = 0; i < comCodeList.size(); i++) {

				blAccVoucher = new BLAccVoucher();
				blAccMainVoucher = new BLAccMainVoucher();
				blAccSubVoucher = new BLAccSubVoucher();
				blPrpJvoucherNo = new BLPrpJvoucherNo();

				subCenterCode = (String) comCodeList.get(i);

				/************** STARTS 生成机构凭证 ***************/
				accMainVoucherSchema = new AccMainVoucherSchema();
				accMainVoucherSchema.setAccBookType(strAccBookType);
				accMainVoucherSchema.setAccBookCode(strAccBookCode);
				accMainVoucherSchema.setCenterCode(subCenterCode);
				accMainVoucherSchema.setBranchCode(subCenterCode);
				accMainVoucherSchema.setAuxNumber(strAuxNumber); // 辅助编号
				accMainVoucherSchema.setOperatorCode(strPayRefCode); // 操作员
				accMainVoucherSchema.setOperatorBranch(strPayRefUnit); // 操作员所属机构
				accMainVoucherSchema.setVoucherDate(strPayRefDate); // 凭证日期
				accMainVoucherSchema.setVoucherType("1"); // 凭证类型
				accMainVoucherSchema.setSplitFlag("");
				accMainVoucherSchema.setGenerateWay("1");
				accMainVoucherSchema.setVoucherFlag("1");
				accMainVoucherSchema.setYearMonth(strYearMonth);
				accMainVoucherSchema.setThirdVoucher("0");
				blAccMainVoucher.setArr(accMainVoucherSchema);

				/** STARTS 生成b prpJvoucherNo表单 * */
				prpJvoucherNoSchema = new PrpJvoucherNoSchema();
				// Serial numbers count the rows already collected, so the first center gets 1, the
				// second 2, and the summary voucher later gets one more than the number of
				// centers.
				prpJvoucherNoSchema.setSerialNo((blPrpJvoucherNoRe.getSize()
						+ 1 + ""));
				prpJvoucherNoSchema.setAccBookCode(strAccBookCode);
				prpJvoucherNoSchema.setAccBookType(strAccBookType);
				prpJvoucherNoSchema.setBranchCode(subCenterCode);
				prpJvoucherNoSchema.setCenterCode(subCenterCode);
				prpJvoucherNoSchema.setOperateDate(new SimpleDateFormat(
						"yyyy-MM-dd").format(new java.util.Date()));
				prpJvoucherNoSchema.setPayRefDate(strPayRefDate);
				prpJvoucherNoSchema.setPayRefNoType(strPayRefNoType);
				prpJvoucherNoSchema.setVoucherType("1");
				prpJvoucherNoSchema.setYearMonth(strYearMonth);
				prpJvoucherNoSchema.setPayRefNo(strPayRefNo);
				prpJvoucherNoSchema.setPayRefCode(strPayRefCode);
				prpJvoucherNoSchema.setPayRefUnit(strPayRefUnit);
				// Every voucher-number row takes its second currency from main record 0, whatever
				// currencies the detail rows carry.
				prpJvoucherNoSchema.setCurrency2(blPrpJpayRefMain.getArr(0)
						.getCurrency2());
				blPrpJvoucherNo.setArr(prpJvoucherNoSchema);
				/** ENDS 生成b prpJvoucherNo表单 * */
				double dblSourceSum = 0.00;
				double dblSource = 0.00;
				// The whole detail list is scanned again for each center, so the work grows with
				// centers times details.
				for (int j = 0; j < billDetailList.size(); j++) {

					prpJSrgBillDetailsDto = (PrpJSrgBillDetailsDto) billDetailList
							.get(j);
					String CenterCode = prpJSrgBillDetailsDto.getCenterCode();

					if (subCenterCode.equals(CenterCode)) {
						String strRemark = "";
						// D rows add to both the center net and the overall total, C rows subtract
						// from both, and a row with any other flag changes neither and gets no
						// item lookup below. Example: D 100 and C 30 for one center give a center
						// net of 70.
						dblSource = Double.parseDouble(Str
								.chgStrZero(prpJSrgBillDetailsDto.getAmount()
										+ ""));

						if ("D".equals(prpJSrgBillDetailsDto.getCpFlag())) {
							dblSourceSum += dblSource;
							sumPayRefFee += dblSource;
						} else if ("C".equals(prpJSrgBillDetailsDto
								.getCpFlag())) {
							dblSourceSum -= dblSource;
							sumPayRefFee -= dblSource;
						}

						accSubVoucherSchema = new AccSubVoucherSchema();
						// Each line inherits book, center, branch (into F26), period and date from
						// this center's main voucher.
						accSubVoucherSchema.setAccBookType(accMainVoucherSchema
								.getAccBookType());
						accSubVoucherSchema.setAccBookCode(accMainVoucherSchema
								.getAccBookCode());
						accSubVoucherSchema.setCenterCode(accMainVoucherSchema
								.getCenterCode());
						accSubVoucherSchema.setF26(accMainVoucherSchema
								.getBranchCode());
						accSubVoucherSchema.setYearMonth(accMainVoucherSchema
								.getYearMonth());

						// 核算币种:承保币种
						accSubVoucherSchema.setCurrency(prpJSrgBillDetailsDto
								.getCurrency());

						accSubVoucherSchema.setVoucherDate(accMainVoucherSchema
								.getVoucherDate());

						// 险类
						accSubVoucherSchema.setF01(prpJSrgBillDetailsDto
								.getRiskCode().substring(0, 2));

						// 险种
						accSubVoucherSchema.setF05(prpJSrgBillDetailsDto
								.getRiskCode());

						// 核算机构
						accSubVoucherSchema.setF28(prpJSrgBillDetailsDto
								.getCenterCode());

						// 第三方
						accSubVoucherSchema.setF27("");

						// 汇率
						double dblExchRate = PubTools.getExchangeRate(
								prpJSrgBillDetailsDto.getCurrency(), "CNY",
								accMainVoucherSchema.getVoucherDate());
						accSubVoucherSchema.setExchangeRate("" + dblExchRate);

						String strPayRefReason = prpJSrgBillDetailsDto
								.getPayRefReason();

						// 获取借贷方科目
						if ("D".equals(prpJSrgBillDetailsDto.getCpFlag())) {
							accSubVoucherSchema = getCreditSubVoucher(dbpool,
									strPayRefReason, accSubVoucherSchema);
						} else if ("C".equals(prpJSrgBillDetailsDto
								.getCpFlag())) {
							accSubVoucherSchema = getRealSubVoucher(dbpool,
									strPayRefReason, accSubVoucherSchema);
						}

						// The side the amount lands on follows the flag returned by the lookup,
						// not the row's own D or C.
						if (accSubVoucherSchema.getFlag().equals("D")) {

							strItemCode2 = accSubVoucherSchema.getItemCode();
							// 借方
							// 借方原币金额
							accSubVoucherSchema.setDebitSource("" + Str.round(dblSource, 2));

							// 借方本币金额
							double dblDebitDest = Double
									.parseDouble(accSubVoucherSchema
											.getDebitSource())
									* Double.parseDouble(accSubVoucherSchema
											.getExchangeRate());
							dblDebitDest = Str.round(
									Str.round(dblDebitDest, 8), 2);
							accSubVoucherSchema
									.setDebitDest("" + dblDebitDest);

						} else {
							// 贷方
							// 贷方原币金额
							strItemCode1 = accSubVoucherSchema.getItemCode();
							// Unlike the debit side, the credit source keeps the unrounded amount
							// before the rate is applied.
							accSubVoucherSchema.setCreditSource("" + dblSource);

							// 贷方本币金额
							double dblCreditSource = Double
									.parseDouble(accSubVoucherSchema
											.getCreditSource())
									* Double.parseDouble(accSubVoucherSchema
											.getExchangeRate());
							dblCreditSource = Str.round(Str.round(
									dblCreditSource, 8), 2);
							accSubVoucherSchema.setCreditDest(""
									+ dblCreditSource);

						}

						// The remark names only the business number of this row, followed by a
						// word meaning "and others".
						strRemark = "代位求偿结算:"
								+ prpJSrgBillDetailsDto.getBusinessNo() + "等";
						accSubVoucherSchema.setRemark(strRemark);

						blAccSubVoucher.setArr(accSubVoucherSchema);

					}
				}
				// The center's net amount, positive or negative, becomes the amount of the
				// balancing internal-transfer line and the fee on this center's voucher-number
				// row.
				dblSource = dblSourceSum;
				// 第一张凭证下半段--总结算单位信息
				geNBWLCenterVoucher(dbpool, iCenterCode, blAccSubVoucher,
						accMainVoucherSchema, prpJSrgBillDetailsDto, dblSource);

				// 对第一段分录产生自动分录
				for (int idx = 0; idx < blAccSubVoucher.getSize(); idx++) {
					blAccSubVoucher.getArr(idx).setSuffixNo(
							(idx + 1) + "");
					blAccSubVoucher.createRawArticle(dbpool, blAccSubVoucher
							.getArr(idx), "");
				}

				// 对第一段分录进行凭证归并
				if (accMainVoucherSchema.getGenerateWay().equals("1")) {
					// 对收付费生成的凭证进行归并
					blAccSubVoucher.voucherComp("101");
				}

				if (accMainVoucherSchema.getGenerateWay().equals("0")) {
					blAccSubVoucher.voucherCompByRemark();
				}

				// 凭证分录排序
				blAccSubVoucher.voucherOrder();

				// Articles are generated from the lines after merging and ordering, so both steps
				// must finish before this point.
				blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);
				blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
				blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher
						.genVoucherArticle());
				// The voucher number is read from the main voucher only after save; the
				// voucher-number row, the detail update and the message below all reuse it.
				blAccVoucher.save(dbpool);
				blPrpJvoucherNo.getArr(0).setVoucherNo(
						blAccVoucher.getBLAccMainVoucher().getArr(0)
								.getVoucherNo());
				// The fee recorded is the signed center net, so a center whose credits exceed its
				// debits gets a negative fee.
				blPrpJvoucherNo.getArr(0).setPayRefFee(dblSource + "");

				// 将子生成凭证的凭证号放入总凭证明细表中去
				blPrpJvoucherNoRe.setArr(blPrpJvoucherNo.getArr(0));

				// 回写凭证号和结算单位
				updateSQL = " update prpjsrgbilldetails set accbooktype = '"
						+ blAccVoucher.getBLAccMainVoucher().getArr(0)
								.getAccBookType() + "' ," + " accbookcode = '"
						+ blAccVoucher.getBLAccMainVoucher().getArr(0)
								.getAccBookCode() + "' ," + " voucherno = '"
						+ blAccVoucher.getBLAccMainVoucher().getArr(0)
								.getVoucherNo() + "' ," + " voucherdate = '"
						+ blAccVoucher.getBLAccMainVoucher().getArr(0)
								.getVoucherDate() + "' ," + " centercode = '"
						+ blAccVoucher.getBLAccMainVoucher().getArr(0)
								.getCenterCode() + "' ," + " yearmonth = '"
						+ blAccVoucher.getBLAccMainVoucher().getArr(0)
								.getYearMonth() + "' ," + " payrefno = '"
						+ strPayRefNo + "' ," + " payrefdatetime = "
						+ "to_date('" + new DateTime(DateTime.current(), 16)
						+ "','yyyy-mm-dd hh24:mi:ss') "
						+ " where centercode = '" + subCenterCode
						+ "' and  mainbillbilateralno in ("
						+ strMainBillBilates + ") ";
				dbpool.executeUpdate(updateSQL);
				/******************* ENDS 生成机构凭证 ****************/

				voucherNoMsg += " <br/>核算单位：" + blAccVoucher.getBLAccMainVoucher().getArr(0).getCenterCode()
						+ "，凭证号" + blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo();

			}

			/*********************** STARTS 生成总凭证 ************************/

			AccMainVoucherSchema accMainVoucherSchema2 = null;
			AccSubVoucherSchema accSubVoucherSchema2 = null;
			PrpJvoucherNoSchema prpJvoucherNoSchema2 = null;

			// The summary voucher is booked on the settling center passed in and shares the header
			// values of the institution vouchers.
			accMainVoucherSchema2 = new AccMainVoucherSchema();
			accMainVoucherSchema2.setAccBookType(strAccBookType); // 凭证类型
			accMainVoucherSchema2.setAccBookCode(strAccBookCode); // 账套代码
			accMainVoucherSchema2.setCenterCode(iCenterCode); // 核算单位：真正生成该笔凭证的单位(与机构同级)
			accMainVoucherSchema2.setBranchCode(iCenterCode); // 机构代码：承担主要责任的机构(与核算单位同级)
			accMainVoucherSchema2.setAuxNumber(strAuxNumber); // 辅助编号
			accMainVoucherSchema2.setOperatorCode(strPayRefCode);
			accMainVoucherSchema2.setOperatorBranch(strPayRefUnit);
			accMainVoucherSchema2.setVoucherDate(strPayRefDate); // 凭证日期
			accMainVoucherSchema2.setVoucherType("1"); // 凭证类型
			accMainVoucherSchema2.setSplitFlag("");
			accMainVoucherSchema2.setGenerateWay("1");// 生成方式：系统自动生成
			accMainVoucherSchema2.setVoucherFlag("1");
			accMainVoucherSchema2.setYearMonth(strYearMonth);
			accMainVoucherSchema2.setThirdVoucher("0");
			blAccMainVoucher2.setArr(accMainVoucherSchema2);

			/** STARTS 生成b prpJvoucherNo表单 * */
			prpJvoucherNoSchema2 = new PrpJvoucherNoSchema();
			prpJvoucherNoSchema2.setSerialNo(blPrpJvoucherNoRe.getSize() + 1
					+ "");
			prpJvoucherNoSchema2.setAccBookCode(strAccBookCode);
			prpJvoucherNoSchema2.setAccBookType(strAccBookType);
			prpJvoucherNoSchema2.setBranchCode(iCenterCode);
			prpJvoucherNoSchema2.setCenterCode(iCenterCode);
			prpJvoucherNoSchema2.setOperateDate(new SimpleDateFormat(
					"yyyy-MM-dd").format(new java.util.Date()));
			prpJvoucherNoSchema2.setPayRefDate(strPayRefDate);
			prpJvoucherNoSchema2.setPayRefNoType(strPayRefNoType);
			prpJvoucherNoSchema2.setVoucherType("1");
			prpJvoucherNoSchema2.setYearMonth(strYearMonth);
			prpJvoucherNoSchema2.setPayRefNo(strPayRefNo);
			prpJvoucherNoSchema2.setPayRefCode(strPayRefCode);
			prpJvoucherNoSchema2.setPayRefUnit(strPayRefUnit);
			prpJvoucherNoSchema2.setCurrency2(blPrpJpayRefMain.getArr(0)
					.getCurrency2());
			blPrpJvoucherNo2.setArr(prpJvoucherNoSchema2);
			/** ENDS 生成b prpJvoucherNo表单 * */

			// 上半段分录---生成给银行的凭证分录

			genBankSubVoucher(dbpool, accMainVoucherSchema2, strPayRefNoType,
					blAccSubVoucher2);

			// 中段 ---生成接收机构的凭证分录
			getNBWLPayCenter(dbpool, billDetailList, comCodeList,
					blAccSubVoucher2, accMainVoucherSchema2);

			// 下半段分录---按总金额方向选取自动分录的科目

			if (sumPayRefFee > 0) {
				strItemCode = strItemCode1;
			} else {
				strItemCode = strItemCode2;
			}

			for (int idx = 0; idx < blAccSubVoucher2.getSize(); idx++) {
				blAccSubVoucher2.getArr(idx).setSuffixNo((idx + 1) + "");
				blAccSubVoucher2.createRawArticle(dbpool, blAccSubVoucher2
						.getArr(idx), strItemCode); 
			}

			// 对凭证分录进行归并
			if (accMainVoucherSchema2.getGenerateWay().equals("1")) {
				// 对收付费生成的凭证进行归并
				blAccSubVoucher2.voucherComp("101");
			}

			// 凭证分录排序
			blAccSubVoucher2.voucherOrder();

			blAccVoucher2.setBLAccMainVoucher(blAccMainVoucher2);
			blAccVoucher2.setBLAccSubVoucher(blAccSubVoucher2);
			blAccVoucher2.setBLAccVoucherArticle(blAccSubVoucher2
					.genVoucherArticle());
			blAccVoucher2.save(dbpool);
			blPrpJvoucherNo2.getArr(0).setVoucherNo(
					blAccVoucher2.getBLAccMainVoucher().getArr(0).getVoucherNo());
			// The fee on the summary row is the signed total across all centers.
			blPrpJvoucherNo2.getArr(0).setPayRefFee(sumPayRefFee + "");

			// 将生成总凭证的凭证号放入总凭证明细表中去
			blPrpJvoucherNoRe.setArr(blPrpJvoucherNo2.getArr(0));

			// 回写总凭证信息
			updateSQL = " update prpjsrgmainbill set payRefFlag = '1' , "
					+ " voucherno = '"
					+ blAccVoucher2.getBLAccMainVoucher().getArr(0).getVoucherNo()
					+ "' ," + " voucherdate = '"
					+ blAccVoucher2.getBLAccMainVoucher().getArr(0).getVoucherDate()
					+ "' ," + " centercode = '"
					+ blAccVoucher2.getBLAccMainVoucher().getArr(0).getCenterCode()
					+ "' ," + " yearmonth = '"
					+ blAccVoucher2.getBLAccMainVoucher().getArr(0).getYearMonth()
					+ "' " + " where mainbillbilateralno in ("
					+ strMainBillBilates + ") ";
			dbpool.executeUpdate(updateSQL);

			updateSQL = " update prpjsrgbilldetails set  uppervoucherno = '"
					+ blAccVoucher2.getBLAccMainVoucher().getArr(0).getVoucherNo()
					+ "' ,"
					+ " uppercentercode = '"
					+ blAccVoucher2.getBLAccMainVoucher().getArr(0).getCenterCode()
					+ "' " + " where mainbillbilateralno in ("
					+ strMainBillBilates + ") ";
			dbpool.executeUpdate(updateSQL);

			updateSQL = " update prplsrgmbillbilate set payflag = '05' ,mainacctbillstatus = '05' "
					+ "where  mainBillBilateralNo in ("
					+ strMainBillBilates
					+ ") ";
			dbpool.executeUpdate(updateSQL);

			updateSQL = " update prplsrgbilldetails set payflag = '05' ,accountsnstatus = '05' "
					+ "where ( ReBillBilateralNo in ("
					+ strMainBillBilates
					+ ") or ComBillBilateralNo in ("
					+ strMainBillBilates
					+ ") )  ";
			dbpool.executeUpdate(updateSQL);

			voucherNoMsg += " <br>核算单位：" + blAccVoucher2.getBLAccMainVoucher().getArr(0).getCenterCode()
					+ "，凭证号" + blAccVoucher2.getBLAccMainVoucher().getArr(0).getVoucherNo();
			/*********************** ENDS 生成总凭证 **************************/

			return blPrpJvoucherNoRe;

		} catch (UserException ue) {
			// Both catch blocks handle the exception the same way: print it, roll back dbpool's
			// transaction and rethrow the original exception unchanged.
			ue.printStackTrace();
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			e.printStackTrace();
			dbpool.rollbackTransaction();
			throw e;
		}

	} 

	/**
	 * Doubles single quotes so a value can sit inside a quoted SQL literal: O'Neil becomes
	 * O''Neil. A null value turns into the text null through String.valueOf.
	 */
	private static String escapeSqlLiteral(String value) {
		return String.valueOf(value).replaceAll("'", "''");
	}

	/**
	 * Recomputes each center's net the same way as the institution loop and adds one
	 * internal-transfer line per center to the summary voucher, with that center in both F22 and
	 * F26.
	 */
	private void getNBWLPayCenter(DbPool dbpool, ArrayList billDetailList,
			ArrayList comCodeList, BLAccSubVoucher blAccSubVoucher,
			AccMainVoucherSchema accMainVoucherSchema) throws Exception,
			UserException {
		String strPayRefReason;
		double dblExchRate;
		PrpJSrgBillDetailsDto prpJSrgBillDetailsDto = null;
		String subCenterCode = "";

		for (int i = 0; i < comCodeList.size(); i++) {

			subCenterCode = (String) comCodeList.get(i);

			double dblSourceSum = 0.00;
			double dblSource = 0.00;
			for (int j = 0; j < billDetailList.size(); j++) {

				prpJSrgBillDetailsDto = (PrpJSrgBillDetailsDto) billDetailList
						.get(j);
				String CenterCode2 = prpJSrgBillDetailsDto.getCenterCode();

				if (subCenterCode.equals(CenterCode2)) {
					dblSource = Double.parseDouble(Str
							.chgStrZero(prpJSrgBillDetailsDto.getAmount() + ""));

					if ("D".equals(prpJSrgBillDetailsDto.getCpFlag())) {
						dblSourceSum += dblSource;
					} else if ("C".equals(prpJSrgBillDetailsDto.getCpFlag())) {
						dblSourceSum -= dblSource;
					}

				}
			}
			// A positive net uses reason SRGD, and a zero or negative net uses SRGC; a negative
			// net is negated so the amount is not below zero, so -20 gives SRGC with 20.
			dblSource = dblSourceSum;

			AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
			accSubVoucherSchema.setAccBookType(accMainVoucherSchema
					.getAccBookType());
			accSubVoucherSchema.setAccBookCode(accMainVoucherSchema
					.getAccBookCode());
			accSubVoucherSchema.setCenterCode(accMainVoucherSchema
					.getCenterCode());
			// F26 is first set to the branch code and then overwritten with the center code below.
			accSubVoucherSchema.setF26(accMainVoucherSchema.getBranchCode());
			accSubVoucherSchema
					.setYearMonth(accMainVoucherSchema.getYearMonth());
			// The line currency is main record 0's second currency, not the detail rows' currency,
			// and the rate is looked up for that currency.
			accSubVoucherSchema.setCurrency(blPrpJpayRefMain.getArr(0)
					.getCurrency2());
			accSubVoucherSchema.setVoucherDate(accMainVoucherSchema
					.getVoucherDate());
			// 对方机构
			accSubVoucherSchema.setF22(subCenterCode);
			// 自己的机构
			accSubVoucherSchema.setF26(subCenterCode);
			accSubVoucherSchema.setF27("");
			// 汇率
			dblExchRate = PubTools.getExchangeRate(accSubVoucherSchema
					.getCurrency(), "CNY", accMainVoucherSchema
					.getVoucherDate());
			accSubVoucherSchema.setExchangeRate("" + dblExchRate);
			if (dblSource > 0) {
				strPayRefReason = "SRGD";
				accSubVoucherSchema = getRealSubVoucher1(dbpool,
						strPayRefReason, accSubVoucherSchema);
			} else {
				strPayRefReason = "SRGC";
				accSubVoucherSchema = getRealSubVoucher1(dbpool,
						strPayRefReason, accSubVoucherSchema);
				dblSource = -dblSource;
			}

			// 总凭证中的内部往来分录与机构凭证方向相反
			if (accSubVoucherSchema.getFlag().equals("C")) {
				// 借方
				// 借方原币金额
				accSubVoucherSchema.setDebitSource("" + Str.round(dblSource, 2));

				// 借方本币金额
				double dblDebitDest = Double.parseDouble(accSubVoucherSchema
						.getDebitSource())
						* Double.parseDouble(accSubVoucherSchema
								.getExchangeRate());
				dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
				accSubVoucherSchema.setDebitDest("" + dblDebitDest);

			} else {
				// 贷方
				// 贷方原币金额
				accSubVoucherSchema.setCreditSource("" + dblSource);

				// 贷方本币金额
				double dblCreditSource = Double
						.parseDouble(accSubVoucherSchema.getCreditSource())
						* Double.parseDouble(accSubVoucherSchema
								.getExchangeRate());
				dblCreditSource = Str.round(Str.round(dblCreditSource, 8), 2);
				accSubVoucherSchema.setCreditDest("" + dblCreditSource);

			}

			accSubVoucherSchema.setRemark("代位求偿结算-内部往来");
			blAccSubVoucher.setArr(accSubVoucherSchema);

		}
	}

	/**
	 * Adds the one balancing internal-transfer line to an institution voucher, pointing at the
	 * settling center through F22 and F26. The amount and the reason follow the same sign rule as
	 * getNBWLPayCenter, but the looked-up flag is used as is.
	 */
	private void geNBWLCenterVoucher(DbPool dbpool, String iCenterCode,
			BLAccSubVoucher blAccSubVoucher,
			AccMainVoucherSchema accMainVoucherSchema,
			PrpJSrgBillDetailsDto prpJSrgBillDetailsDto, double dblSource)
			throws Exception, UserException {
		String strPayRefReason;
		double dblExchRate;
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
		accSubVoucherSchema.setAccBookType(accMainVoucherSchema
				.getAccBookType());
		accSubVoucherSchema.setAccBookCode(accMainVoucherSchema
				.getAccBookCode());
		accSubVoucherSchema.setCenterCode(accMainVoucherSchema
				.getCenterCode());
		accSubVoucherSchema.setF26(accMainVoucherSchema.getBranchCode());
		accSubVoucherSchema.setYearMonth(accMainVoucherSchema.getYearMonth());
		accSubVoucherSchema.setCurrency(blPrpJpayRefMain.getArr(0)
				.getCurrency2());
		accSubVoucherSchema.setVoucherDate(accMainVoucherSchema
				.getVoucherDate());
		// 对方机构
		accSubVoucherSchema.setF22(iCenterCode);
		// 自己的机构
		accSubVoucherSchema.setF26(iCenterCode);
		accSubVoucherSchema.setF27("");
		// 汇率
		dblExchRate = PubTools.getExchangeRate(accSubVoucherSchema
				.getCurrency(), "CNY", accMainVoucherSchema
				.getVoucherDate());
		accSubVoucherSchema.setExchangeRate("" + dblExchRate);

		// Example: a center net of 70 uses SRGD with 70, a net of -20 uses SRGC with 20, and zero
		// also goes to SRGC.
		if (dblSource > 0) {
			strPayRefReason = "SRGD";
			accSubVoucherSchema = getRealSubVoucher1(dbpool, strPayRefReason,
					accSubVoucherSchema);
		} else {
			strPayRefReason = "SRGC";
			accSubVoucherSchema = getRealSubVoucher1(dbpool, strPayRefReason,
					accSubVoucherSchema);
			dblSource = -dblSource;
		}

		if (accSubVoucherSchema.getFlag().equals("D")) {
			// 借方
			// 借方原币金额
			accSubVoucherSchema.setDebitSource("" + Str.round(dblSource, 2));

			// 借方本币金额
			double dblDebitDest = Double.parseDouble(accSubVoucherSchema
					.getDebitSource())
					* Double.parseDouble(accSubVoucherSchema.getExchangeRate());
			dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
			accSubVoucherSchema.setDebitDest("" + dblDebitDest);

		} else {
			// 贷方
			// 贷方原币金额
			accSubVoucherSchema.setCreditSource("" + dblSource);

			// 贷方本币金额
			double dblCreditSource = Double.parseDouble(accSubVoucherSchema
					.getCreditSource())
					* Double.parseDouble(accSubVoucherSchema.getExchangeRate());
			dblCreditSource = Str.round(Str.round(dblCreditSource, 8), 2);
			accSubVoucherSchema.setCreditDest("" + dblCreditSource);

		}

		accSubVoucherSchema.setRemark("代位求偿结算-内部往来");
		blAccSubVoucher.setArr(accSubVoucherSchema);
	}

 
	/**
	 * Looks up the ReceiptType row for the pay reason and copies its ItemCode and DebitCredit into
	 * the line. When F23 is longer than two characters and does not start with 34, the lookup
	 * value is the reason followed by F23; a null, empty, short or 34-prefixed F23 uses the reason
	 * alone.
	 */
	public AccSubVoucherSchema getRealSubVoucher(DbPool dbpool,
			String iPayRefReason, AccSubVoucherSchema iAccSubVoucherSchema)
			throws Exception {

		String itemCode = "";
		BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
		String strWherePart = " ColCode='ReceiptType' AND ColValue='"
				+ iPayRefReason + "' and ValidStatus='1'";
		// 处理上划款和下划款区分问题34为上划款31为下划款
		if (iAccSubVoucherSchema.getF23() == null
				|| iAccSubVoucherSchema.getF23().equals("")
				|| iAccSubVoucherSchema.getF23().length() <= 2
				|| iAccSubVoucherSchema.getF23().substring(0, 2)
						.equals("34")) {
		} else {
			strWherePart = " ColCode='ReceiptType' AND ColValue='"
					+ iPayRefReason + iAccSubVoucherSchema.getF23()
					+ "' and ValidStatus='1'";
		}
		blAccItemDesc.query(dbpool, strWherePart);
		// 找不到相应的科目代码，有两种可能：1、赔付原因不明确；2、未定义相关科目

		if (blAccItemDesc.getSize() == 0) {
			// With no matching row the method always throws. The message includes F23 when F23 is
			// longer than two characters and does not start with 31; otherwise it names the reason
			// alone.
			if (iAccSubVoucherSchema.getF23() == null
					|| iAccSubVoucherSchema.getF23().equals("")
					|| iAccSubVoucherSchema.getF23().length() <= 2
					|| iAccSubVoucherSchema.getF23().substring(0, 2)
							.equals("31")) {
			} else {
				throw new UserException(-98, -1167,
						"BLPrpJpayRefMain.getRealSubVoucher", "代位求偿结算没有找到收付原因"
								+ iPayRefReason + iAccSubVoucherSchema.getF23()
								+ "对应的实收实付科目代码");
			}
			throw new UserException(-98, -1167,
					"BLPrpJpayRefMain.getRealSubVoucher", "代位求偿结算没有找到收付原因"
							+ iPayRefReason + "对应的实收实付科目代码");
		}

		// If several rows match, only the first one is used.
		itemCode = blAccItemDesc.getArr(0).getItemCode();
		iAccSubVoucherSchema.setItemCode(itemCode);
		iAccSubVoucherSchema.setFlag(blAccItemDesc.getArr(0).getDebitCredit());

		// 设置科目编码的方向顺弧信息：1010.00(现金币种方向顺弧信息)
		if (itemCode.length() > 5) {
			iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
			iAccSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
		}

		return iAccSubVoucherSchema;
	}
	
	
	/**
	 * 按收付原因取收款科目(RecItemCode)及其借贷方向生成分录
	 * 
	 * @param iPayRefReason
	 * @param iAccSubVoucherSchema
	 * @return AccSubVoucherSchema
	 * @throws Exception
	 */
	public AccSubVoucherSchema getCreditSubVoucher(DbPool dbpool,
			String iPayRefReason, AccSubVoucherSchema iAccSubVoucherSchema)
			throws Exception {
		// Same lookup and error rules as getRealSubVoucher, but the line takes RecItemCode and
		// RecDebitCredit, the receipt-side item and direction of the same row.
		String itemCode = "";
		BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
		String strWherePart = " ColCode='ReceiptType' AND ColValue='"
				+ iPayRefReason + "' and ValidStatus='1'";
		// 处理上划款和下划款区分问题34为上划款31为下划款
		if (iAccSubVoucherSchema.getF23() == null
				|| iAccSubVoucherSchema.getF23().equals("")
				|| iAccSubVoucherSchema.getF23().length() <= 2
				|| iAccSubVoucherSchema.getF23().substring(0, 2)
						.equals("34")) {
		} else {
			strWherePart = " ColCode='ReceiptType' AND ColValue='"
					+ iPayRefReason + iAccSubVoucherSchema.getF23()
					+ "' and ValidStatus='1'";
		}
		blAccItemDesc.query(dbpool, strWherePart);
		// 找不到相应的科目代码，有两种可能：1、赔付原因不明确；2、未定义相关科目

		if (blAccItemDesc.getSize() == 0) {
			if (iAccSubVoucherSchema.getF23() == null
					|| iAccSubVoucherSchema.getF23().equals("")
					|| iAccSubVoucherSchema.getF23().length() <= 2
					|| iAccSubVoucherSchema.getF23().substring(0, 2)
							.equals("31")) {
			} else {
				throw new UserException(-98, -1167,
						"BLPrpJpayRefMain.getRealSubVoucher", "代位求偿结算没有找到收付原因"
								+ iPayRefReason + iAccSubVoucherSchema.getF23()
								+ "对应的实收实付科目代码");
			}
			throw new UserException(-98, -1167,
					"BLPrpJpayRefMain.getRealSubVoucher", "代位求偿结算没有找到收付原因"
							+ iPayRefReason + "对应的实收实付科目代码");
		}
		itemCode = blAccItemDesc.getArr(0).getRecItemCode();
		iAccSubVoucherSchema.setItemCode(itemCode);
		iAccSubVoucherSchema.setFlag(blAccItemDesc.getArr(0).getRecDebitCredit());

		// 设置科目编码的方向顺弧信息
		if (itemCode.length() > 5) {
			iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
			iAccSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
		}
		return iAccSubVoucherSchema;
	}
	
	
	/**
	 * 按内部往来(NBWL)收付原因取科目生成分录
	 * 
	 * @param iPayRefReason
	 * @param iAccSubVoucherSchema
	 * @return AccSubVoucherSchema
	 * @throws Exception
	 */
	public AccSubVoucherSchema getRealSubVoucher1(DbPool dbpool,
			String iPayRefReason, AccSubVoucherSchema iAccSubVoucherSchema)
			throws Exception {

		// Uses the NBWL column with the reason alone and never appends F23; it reads ItemCode and
		// DebitCredit, and F23 only shapes the error message.
		String itemCode = "";
		BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
		String strWherePart = " ColCode='NBWL' AND ColValue='"
				+ iPayRefReason + "' and ValidStatus='1'";
		blAccItemDesc.query(dbpool, strWherePart);
		// 找不到相应的科目代码，有两种可能：1、赔付原因不明确；2、未定义相关科目

		if (blAccItemDesc.getSize() == 0) {
			if (iAccSubVoucherSchema.getF23() == null
					|| iAccSubVoucherSchema.getF23().equals("")
					|| iAccSubVoucherSchema.getF23().length() <= 2
					|| iAccSubVoucherSchema.getF23().substring(0, 2)
							.equals("31")) {
			} else {
				throw new UserException(-98, -1167,
						"BLPrpJpayRefMain.getRealSubVoucher", "代位求偿结算没有找到收付原因"
								+ iPayRefReason + iAccSubVoucherSchema.getF23()
								+ "对应的实收实付科目代码");
			}
			throw new UserException(-98, -1167,
					"BLPrpJpayRefMain.getRealSubVoucher", "代位求偿结算没有找到收付原因"
							+ iPayRefReason + "对应的实收实付科目代码");
		}

		itemCode = blAccItemDesc.getArr(0).getItemCode();
		iAccSubVoucherSchema.setItemCode(itemCode);
		iAccSubVoucherSchema.setFlag(blAccItemDesc.getArr(0).getDebitCredit());

		// 设置科目编码的方向顺弧信息：1010.00(现金币种方向顺弧信息)
		if (itemCode.length() > 5) {
			iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
			iAccSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
		}

		return iAccSubVoucherSchema;
	}
	

	/**
	 * 生成银行账户凭证
	 * 
	 * @param iAccMainVoucherSchema
	 *            主单信息
	 * @throws Exception
	 */
	private void genBankSubVoucher(DbPool dbpool,
			AccMainVoucherSchema iAccMainVoucherSchema, String iPayRefNoType,
			BLAccSubVoucher iBLAccSubVoucher) throws Exception {
		// The base remark for every bank line; pay way 420 adds a suffix meaning no-bill
		// prepayment.
		String strRemark = "代位求偿结算";

		DBAccBankAccount dbAccBankAccount = null;

		AccSubVoucherSchema accSubVoucherSchema = null;

		// One bank line per pay detail row, in row order, each carrying the bank name in F22, the
		// bank code in F25, and the summary voucher's branch and center in F26 and F28.
		for (int i = 0; i < blPrpJpayRefDetail.getSize(); i++) {
			accSubVoucherSchema = new AccSubVoucherSchema();
			accSubVoucherSchema.setAccBookType(iAccMainVoucherSchema
					.getAccBookType());
			accSubVoucherSchema.setAccBookCode(iAccMainVoucherSchema
					.getAccBookCode());
			accSubVoucherSchema.setCenterCode(iAccMainVoucherSchema
					.getCenterCode());
			accSubVoucherSchema
					.setYearMonth(iAccMainVoucherSchema.getYearMonth());
			accSubVoucherSchema.setVoucherDate(iAccMainVoucherSchema
					.getVoucherDate()); // 凭证日期
			accSubVoucherSchema.setCurrency(blPrpJpayRefDetail.getArr(i)
					.getCurrency2());
			accSubVoucherSchema.setF22(blPrpJpayRefDetail.getArr(i)
					.getBankName());
			accSubVoucherSchema.setF25(blPrpJpayRefDetail.getArr(i)
					.getBankCode());
			accSubVoucherSchema.setF26(iAccMainVoucherSchema.getBranchCode());
			accSubVoucherSchema.setF28(iAccMainVoucherSchema.getCenterCode());
			// Only pay ways starting with 2 copy the account number into F29 and the detail flag
			// into F09.
			if (blPrpJpayRefDetail.getArr(i).getPayWay().substring(0, 1)
					.equals("2")) {
				accSubVoucherSchema.setF29(blPrpJpayRefDetail.getArr(i)
						.getAccountNo());
				accSubVoucherSchema.setF09(blPrpJpayRefDetail.getArr(i)
						.getFlag());

			}

			// A non-empty account number must match an AccBankAccount row for this center or for
			// center code 99999999, or the method throws. The first row after ordering by bank and
			// account code supplies the item code stored in F23, which getBankSubVoucher later
			// splits for item 1002.
			if (!accSubVoucherSchema.getF29().equals("")) {
				String strSql = "Select * From AccBankAccount Where AccountCode ='"
						+ accSubVoucherSchema.getF29()
						+ "' AND (CenterCode='"
						+ iAccMainVoucherSchema.getCenterCode()
						+ "' OR CenterCode='99999999') order by bankcode,accountcode";
				dbAccBankAccount = new DBAccBankAccount();
				Vector vecAccBankAccount = dbAccBankAccount.findByConditions(
						dbpool, strSql);
				if (vecAccBankAccount.size() == 0) {
					throw new UserException(-98, -1167,
							"AccVoucherCreate.genBankSubVoucher", "没有该银行信息");
				}
				AccBankAccountSchema accBankAccountSchema = (AccBankAccountSchema) vecAccBankAccount
						.get(0);
				accSubVoucherSchema.setF23(accBankAccountSchema.getItemCode());
			}
			accSubVoucherSchema.setF03(blPrpJpayRefDetail.getArr(i)
					.getPayRefDate());
			// The check number is written as type/number, and only when a check type is present.
			if (!blPrpJpayRefDetail.getArr(i).getCheckType().equals("")) {
				accSubVoucherSchema.setCheckNo(blPrpJpayRefDetail.getArr(i)
						.getCheckType()
						+ "/"
						+ blPrpJpayRefDetail.getArr(i).getCheckNo());
			}
			// 汇率
			double dblExchRate = 1;
			// This rate lookup passes dbpool, unlike the rate calls elsewhere in this class.
			dblExchRate = PubTools.getExchangeRate(dbpool, accSubVoucherSchema
					.getCurrency(), "CNY", iAccMainVoucherSchema
					.getVoucherDate());
			accSubVoucherSchema.setExchangeRate("" + dblExchRate);

			String strPayWay = blPrpJpayRefDetail.getArr(i).getPayWay();
			String strLineRemark = strRemark;
			accSubVoucherSchema.setRemark(strRemark);

			if (strPayWay.equals("420")) {
				strLineRemark = strRemark + "无单预收";
			}

			// For pay way 310, every pay reason row whose coinsurance code does not start with 31
			// must share one coinsurance code and one risk code, or a UserException stops the
			// voucher. That code is appended to the pay way, so 310 with code K looks up 310K, and
			// the risk code goes to F05. With no such rows the pay way stays 310 and F05 is empty.
			if (strPayWay.equals("310")) {
				String strCoinsCode = "";
				String strRiskCode = "";
				for (int j = 0; j < blPrpJpayRefRec.getSize(); j++) {
					if (!blPrpJpayRefRec.getArr(j).getCoinsCode()
							.substring(0, 2).equals("31")) {
						// 检验数据是否规范，不同的共保公司不能同时收付
						if (strCoinsCode != null
								&& !strCoinsCode.equals("")
								&& !strCoinsCode.equals(blPrpJpayRefRec
										.getArr(j).getCoinsCode())) {
							throw new UserException(-98, -1167,
									"AccVoucherCreate.genBankSubVoucher",
									"不同的共保公司不能同时收付");
						}
						if (strRiskCode == null || strRiskCode.equals("")
								|| strRiskCode.equals(blPrpJpayRefRec.getArr(j)
										.getRiskCode())) {
						} else {
							throw new UserException(-98, -1167,
									"AccVoucherCreate.genBankSubVoucher",
									"联共保收付不同险种不能同时收付");
						}
						strCoinsCode = blPrpJpayRefRec.getArr(j)
								.getCoinsCode();
						strRiskCode = blPrpJpayRefRec.getArr(j).getRiskCode();
					}
				}
				accSubVoucherSchema.setF05(strRiskCode);
				strPayWay = strPayWay + strCoinsCode;
			}
			// 设置银行科目编码
			accSubVoucherSchema = getBankSubVoucher(dbpool, strPayWay,
					accSubVoucherSchema);
			// The remark is set again after the item lookup, so the line keeps the 420 suffix when
			// it applies.
			accSubVoucherSchema.setRemark(strLineRemark);

			if ("D".equals(accSubVoucherSchema.getFlag())) {
				// 借方
				// 借方原币金额
				accSubVoucherSchema.setDebitSource(""
						+ Double.parseDouble(blPrpJpayRefDetail.getArr(i)
								.getPayRefFee()));

				// 借方本币金额
				double dblDebitDest = Double.parseDouble(accSubVoucherSchema
						.getDebitSource())
						* Double.parseDouble(accSubVoucherSchema
								.getExchangeRate());
				dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
				accSubVoucherSchema.setDebitDest("" + dblDebitDest);

			} else {
				// 贷方
				// 贷方原币金额
				accSubVoucherSchema.setCreditSource(""
						+ Double.parseDouble(blPrpJpayRefDetail.getArr(i)
								.getPayRefFee()));

				// 贷方本币金额
				double dblCreditDest = Double.parseDouble(accSubVoucherSchema
						.getCreditSource())
						* Double.parseDouble(accSubVoucherSchema
								.getExchangeRate());
				dblCreditDest = Str.round(Str.round(dblCreditDest, 8), 2);
				accSubVoucherSchema.setCreditDest("" + dblCreditDest);

			}

			iBLAccSubVoucher.setArr(accSubVoucherSchema);
		}
	}

	/**
	 * 通过收付方式代码得科目信息
	 * 
	 * @param iPayWay
	 *            收付方式代码
	 * @return AccSubVoucherSchema 凭证子表Schema
	 * @throws Exception
	 */
	public AccSubVoucherSchema getBankSubVoucher(DbPool dbpool, String iPayWay,
			AccSubVoucherSchema iAccSubVoucherSchema) throws Exception {

		// Looks up the PayWay row for the given pay way code and throws when there is none.
		String itemCode = "";
		BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
		String strWherePart = " ColCode='PayWay' AND ColValue='" + iPayWay
				+ "' and ValidStatus='1'";
		blAccItemDesc.query(dbpool, strWherePart);
		// 找不到相应的科目代码
		if (blAccItemDesc.getSize() == 0) {
			throw new UserException(-98, -1167,
					"BLPrpJpayRefMain.getSubVoucher", "没有找到收付方式"
							+ iPayWay + "对应的科目代码");

		}

		// 对齐银行科目、现金科目按币种分别设置
		itemCode = blAccItemDesc.getArr(0).getItemCode();
		// Item 1001 gets direction 00. Item 1002 takes its direction from F23 from index 5 on and
		// then clears F23, so it relies on F23 having been filled from a bank account in
		// genBankSubVoucher.
		if (itemCode.equals("1001")) {
			iAccSubVoucherSchema.setDirectionIdx("00");
		} else if (itemCode.equals("1002")) {
			iAccSubVoucherSchema.setDirectionIdx(iAccSubVoucherSchema.getF23()
					.substring(5));
			iAccSubVoucherSchema.setF23("");
		}
		iAccSubVoucherSchema.setItemCode(itemCode);
		iAccSubVoucherSchema.setFlag(blAccItemDesc.getArr(0).getDebitCredit());

		// 设置科目编码的方向顺弧信息
		if (itemCode.length() > 5) {
			// A code longer than five characters overrides any direction set above with its own
			// split.
			iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
			iAccSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
		}

		return iAccSubVoucherSchema;
	}
}
