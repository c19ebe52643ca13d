/*
 * Turns reinsurance payment references and fee items into accounting vouchers: a main voucher
 * record plus sub-voucher rows whose CNY debits and credits must balance before the account layer
 * saves them. In the payment-reference flow, setPrpJpayRefMainDto loads the state, genAccVoucher
 * splits the details into one voucher per currency through getVoucherCount, and genBankSubVoucher
 * and genSubVoucher fill each voucher's rows. In the fee-item flow, a caller sets reinsFeeItemVec
 * and then calls one create method; it maps every row through getSubVoucherItem, appends DTO rows
 * to accSubVoucherCol and ends in saveAccount. Both flows read instance state, so the setters must
 * run before the generating call.
 */
package com.sylarix.sff.interf;

import com.sylarix.account.blsvr.BLAccItemDesc;
import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.blsvr.BLAccSubVoucher;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.payment.dto.domain.PrpJpayRefMainDto;
import com.sylarix.payment.dto.domain.PrpJvoucherNoDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.interf.dto.domain.AccSubVoucherDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import com.sylarix.account.dbsvr.DBAccBankAccount;
import com.sylarix.account.schema.AccBankAccountSchema;
import com.sylarix.payment.bl.facade.BLPrpJreinsFeeItemFacade;
import com.sylarix.payment.dto.domain.PrpJpayRefDetailDto;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utility.string.Str;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeItemDto;
import com.sylarix.platform.bl.facade.BLPrpDartItemFacade;
import com.sylarix.platform.dto.domain.PrpDartItemDto;
import com.sylarix.platform.bl.facade.BLPrpDcompanyFacade;
import com.sylarix.platform.dto.domain.PrpDcompanyDto;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsSubFeeItemAction;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import java.util.Map;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsSubFeeAction;
import com.sylarix.payment.bl.facade.BLPrpJreinsFeeFacade;
import com.sylarix.payment.bl.facade.BLPrpJreinsSubFeeFacade;
import com.sylarix.payment.bl.facade.BLPrpJreinsSubFeeItemFacade;
import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.dto.domain.PrpJreinsSubFeeDto;
import com.sylarix.payment.bl.facade.BLPrpJreinsPaymentFacade;
import com.sylarix.function.insutil.bl.action.domain.BLPrpDcompanyAction;
import com.sylarix.reins.blsvr.BLFzAcc;
import com.sylarix.utility.SysConfig;

/**
 * Reinsurance accounting voucher generation: carries the payment reference
 * state, converts account DTOs into schema objects, and looks up sub-voucher
 * item codes for payment methods and receipt reasons.
 */
public class AccReinsVoucherCreate {
	private static Log logger =LogFactory.getLog(AccReinsVoucherCreate.class);
	/**
	 * Pay-reference detail rows, replaced by setPrpJpayRefMainDto. getVoucherCount seeds its
	 * currency list from element 0, and genBankSubVoucher turns each row whose currency matches a
	 * voucher into a bank-side row. The vector must not be empty when genAccVoucher runs, because
	 * get(0) on an empty Vector throws ArrayIndexOutOfBoundsException. Its size is also the
	 * fallback aux number of every voucher in the run.
	 */
	private Vector payRefDetailVec = new Vector();
	/**
	 * Pay-reference main records. setPrpJpayRefMainDto appends to this vector instead of replacing
	 * it, while genAccVoucher reads only element 0. So the first pay reference loaded into an
	 * instance supplies the date, codes and identify number for every later run on that instance.
	 */
	private Vector payRefMainVec = new Vector();
	/**
	 * Reinsurance payment rows of the current pay reference. getVoucherCount compares each row's
	 * Currency1 with its Currency2 to add extra vouchers and relabel base ones, and genSubVoucher
	 * builds the fee-side rows of each voucher from the rows whose Currency1 matches that
	 * voucher's currency.
	 */
	private Vector reinsPaymenVec = new Vector();
	private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
	private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
	private PrpJpayRefMainDto prpJpayRefMainDto = new PrpJpayRefMainDto();
	/**
	 * Input rows for the create methods that iterate it. Its element type must match the method:
	 * createVoucher, createBVoucher, createCashVoucher, createCashNVoucher and createCashSVoucher
	 * cast to PrpJreinsSubFeeItemDto, and the other iterating methods cast to PrpJreinsFeeItemDto.
	 * A mismatch throws ClassCastException on the first element.
	 */
	private Vector reinsFeeItemVec = new Vector();
	/**
	 * Main-voucher data for the fee-item flow. Each create method stores its argument here by
	 * reference. saveAccount converts it, and after a successful save it writes the new voucher
	 * number back into this same object, so the caller's DTO holds the number when the method
	 * returns.
	 */
	private AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
	/**
	 * Sub-voucher rows collected by the create methods. Each create method appends to it and
	 * saveAccount converts the whole collection. No method here empties it; only
	 * setAccSubVoucherCol replaces it. A second create call on the same instance therefore saves
	 * the first call's rows again together with its own.
	 */
	private Collection accSubVoucherCol = new Vector();

	public BLAccMainVoucher getBlAccMainVoucher() {
		return blAccMainVoucher;
	}

	public void setBlAccMainVoucher(BLAccMainVoucher blAccMainVoucher) {
		this.blAccMainVoucher = blAccMainVoucher;
	}

	public BLAccSubVoucher getBlAccSubVoucher() {
		return blAccSubVoucher;
	}

	public void setBlAccSubVoucher(BLAccSubVoucher blAccSubVoucher) {
		this.blAccSubVoucher = blAccSubVoucher;
	}

	public Vector getPayRefMainVec() {
		return payRefMainVec;
	}

	public void setPayRefMainVec(Vector payRefMainVec) {
		this.payRefMainVec = payRefMainVec;
	}

	public Vector getPayRefDetailVec() {
		return payRefDetailVec;
	}

	public void setPayRefDetailVec(Vector payRefDetailVec) {
		this.payRefDetailVec = payRefDetailVec;
	}

	public Vector getReinsPaymenVec() {
		return reinsPaymenVec;
	}

	public void setReinsPaymenVec(Vector reinsPaymenVec) {
		this.reinsPaymenVec = reinsPaymenVec;
	}

	public PrpJpayRefMainDto getPrpJpayRefMainDto() {
		return prpJpayRefMainDto;
	}

	public Vector getReinsFeeItemVec() {
		return reinsFeeItemVec;
	}

	public void setReinsFeeItemVec(Vector reinsFeeItemVec) {
		this.reinsFeeItemVec = reinsFeeItemVec;
	}

	public AccMainVoucherDto getAccMainVoucherDto() {
		return accMainVoucherDto;
	}

	public void setAccMainVoucherDto(AccMainVoucherDto accMainVoucherDto) {
		this.accMainVoucherDto = accMainVoucherDto;
	}

	public Collection getAccSubVoucherCol() {
		return accSubVoucherCol;
	}

	public void setAccSubVoucherCol(Collection accSubVoucherCol) {
		this.accSubVoucherCol = accSubVoucherCol;
	}

	/**
	 * Loads one pay reference. It keeps the DTO, appends it to payRefMainVec, and stores the
	 * references returned by getReinsPaymentDtos and getDetailDtos as the payment and detail
	 * vectors without copying them here. Both casts require the returned collections to be Vector
	 * instances; any other Collection type throws ClassCastException before the detail vector is
	 * set.
	 */
	public void setPrpJpayRefMainDto(PrpJpayRefMainDto prpJpayRefMainDto) {
		this.prpJpayRefMainDto = prpJpayRefMainDto;
		getPayRefMainVec().add(prpJpayRefMainDto);
		setReinsPaymenVec((Vector) prpJpayRefMainDto.getReinsPaymentDtos());
		setPayRefDetailVec((Vector) prpJpayRefMainDto.getDetailDtos());
	}

	/**
	 * Copies the main-voucher DTO field by field into a new AccMainVoucherSchema held by a fresh
	 * BLAccMainVoucher. Dates and the aux number become strings by concatenation. A null DTO still
	 * yields a wrapper that holds one empty schema. saveAccount is the only caller.
	 */
	private static BLAccMainVoucher transAccMainVoucher(AccMainVoucherDto accMainVoucherDto) throws Exception {
		BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
		AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
		if (accMainVoucherDto != null) {
			accMainVoucherSchema.setAccBookCode(accMainVoucherDto.getAccBookCode());
			accMainVoucherSchema.setAccBookType(accMainVoucherDto.getAccBookType());
			accMainVoucherSchema.setApproveDate(accMainVoucherDto.getApproveDate() + "");
			accMainVoucherSchema.setApproverBranch(accMainVoucherDto.getApproverBranch());
			accMainVoucherSchema.setApproverCode(accMainVoucherDto.getApproverCode());
			accMainVoucherSchema.setAuxNumber(accMainVoucherDto.getAuxNumber() + "");
			accMainVoucherSchema.setBranchCode(accMainVoucherDto.getBranchCode());
			accMainVoucherSchema.setCenterCode(accMainVoucherDto.getCenterCode());
			accMainVoucherSchema.setErrorReason(accMainVoucherDto.getErrorReason());
			accMainVoucherSchema.setTreatyNo(accMainVoucherDto.getTreatyNo());
			accMainVoucherSchema.setFlag(accMainVoucherDto.getFlag());
			accMainVoucherSchema.setGeneBranch(accMainVoucherDto.getGeneBranch());
			accMainVoucherSchema.setGeneCode(accMainVoucherDto.getGeneCode());
			accMainVoucherSchema.setGeneDate(accMainVoucherDto.getGeneDate() + "");
			accMainVoucherSchema.setGenerateWay(accMainVoucherDto.getGenerateWay());
			accMainVoucherSchema.setOperatorBranch(accMainVoucherDto.getOperatorBranch());
			accMainVoucherSchema.setOperatorCode(accMainVoucherDto.getOperatorCode());
			accMainVoucherSchema.setVoucherDate(accMainVoucherDto.getVoucherDate() + "");
			accMainVoucherSchema.setVoucherFlag(accMainVoucherDto.getVoucherFlag());
			accMainVoucherSchema.setVoucherNo(accMainVoucherDto.getVoucherNo());
			accMainVoucherSchema.setVoucherType(accMainVoucherDto.getVoucherType());
			accMainVoucherSchema.setYearMonth(accMainVoucherDto.getYearMonth());
		}
		// setArr adds the schema as the single row; saveAccount later reads the saved voucher
		// number back through getArr(0) of the main-voucher wrapper attached to the voucher.
		blAccMainVoucher.setArr(accMainVoucherSchema);
		return blAccMainVoucher;
	}

	/**
	 * Builds one AccSubVoucherSchema per DTO, in the collection's iteration order. Item,
	 * direction, currency, check number, all thirty F columns, remark, flag and book keys are
	 * copied; the numeric amounts, rate, suffix and date become strings by concatenation, so a
	 * debit of 12.5 becomes "12.5". The collection must not be null, because iterator() is called
	 * on it directly.
	 */
	private static BLAccSubVoucher transAccSubVoucher(Collection accSubVoucherCol) throws Exception {
		BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
		Iterator accIterator = accSubVoucherCol.iterator();
		AccSubVoucherSchema accSubVoucherSchema = null;
		while (accIterator.hasNext()) {
			AccSubVoucherDto accSubVoucherDto = (AccSubVoucherDto) accIterator.next();
			accSubVoucherSchema = new AccSubVoucherSchema();
			accSubVoucherSchema.setAccBookCode(accSubVoucherDto.getAccBookCode());
			accSubVoucherSchema.setAccBookType(accSubVoucherDto.getAccBookType());
			accSubVoucherSchema.setCenterCode(accSubVoucherDto.getCenterCode());
			accSubVoucherSchema.setCheckNo(accSubVoucherDto.getCheckNo());
			accSubVoucherSchema.setCreditDest(accSubVoucherDto.getCreditDest() + "");
			accSubVoucherSchema.setCreditSource(accSubVoucherDto.getCreditSource() + "");
			accSubVoucherSchema.setCurrency(accSubVoucherDto.getCurrency());
			accSubVoucherSchema.setDebitDest(accSubVoucherDto.getDebitDest() + "");
			accSubVoucherSchema.setDebitSource(accSubVoucherDto.getDebitSource() + "");
			accSubVoucherSchema.setDirectionIdx(accSubVoucherDto.getDirectionIdx());
			accSubVoucherSchema.setDirectionOther(accSubVoucherDto.getDirectionOther());
			accSubVoucherSchema.setExchangeRate(accSubVoucherDto.getExchangeRate() + "");
			accSubVoucherSchema.setF01(accSubVoucherDto.getF01());
			accSubVoucherSchema.setF02(accSubVoucherDto.getF02());
			accSubVoucherSchema.setF03(accSubVoucherDto.getF03());
			accSubVoucherSchema.setF04(accSubVoucherDto.getF04());
			accSubVoucherSchema.setF05(accSubVoucherDto.getF05());
			accSubVoucherSchema.setF06(accSubVoucherDto.getF06());
			accSubVoucherSchema.setF07(accSubVoucherDto.getF07());
			accSubVoucherSchema.setF08(accSubVoucherDto.getF08());
			accSubVoucherSchema.setF09(accSubVoucherDto.getF09());
			accSubVoucherSchema.setF10(accSubVoucherDto.getF10());
			accSubVoucherSchema.setF11(accSubVoucherDto.getF11());
			accSubVoucherSchema.setF12(accSubVoucherDto.getF12());
			accSubVoucherSchema.setF13(accSubVoucherDto.getF13());
			accSubVoucherSchema.setF14(accSubVoucherDto.getF14());
			accSubVoucherSchema.setF15(accSubVoucherDto.getF15());
			accSubVoucherSchema.setF16(accSubVoucherDto.getF16());
			accSubVoucherSchema.setF17(accSubVoucherDto.getF17());
			accSubVoucherSchema.setF18(accSubVoucherDto.getF18());
			accSubVoucherSchema.setF19(accSubVoucherDto.getF19());
			accSubVoucherSchema.setF20(accSubVoucherDto.getF20());
			accSubVoucherSchema.setF21(accSubVoucherDto.getF21());
			accSubVoucherSchema.setF22(accSubVoucherDto.getF22());
			accSubVoucherSchema.setF23(accSubVoucherDto.getF23());
			accSubVoucherSchema.setF24(accSubVoucherDto.getF24());
			accSubVoucherSchema.setF25(accSubVoucherDto.getF25());
			accSubVoucherSchema.setF26(accSubVoucherDto.getF26());
			accSubVoucherSchema.setF27(accSubVoucherDto.getF27());
			accSubVoucherSchema.setF28(accSubVoucherDto.getF28());
			accSubVoucherSchema.setF29(accSubVoucherDto.getF29());
			accSubVoucherSchema.setF30(accSubVoucherDto.getF30());
			accSubVoucherSchema.setFlag(accSubVoucherDto.getFlag());
			accSubVoucherSchema.setItemCode(accSubVoucherDto.getItemCode());
			accSubVoucherSchema.setRemark(accSubVoucherDto.getRemark());
			accSubVoucherSchema.setSuffixNo(accSubVoucherDto.getSuffixNo() + "");
			accSubVoucherSchema.setVoucherDate(accSubVoucherDto.getVoucherDate() + "");
			accSubVoucherSchema.setVoucherNo(accSubVoucherDto.getVoucherNo());
			accSubVoucherSchema.setYearMonth(accSubVoucherDto.getYearMonth());
			// Each schema is appended in turn, so the row order saveAccount numbers as suffixes is
			// exactly the order in which the create methods appended their DTOs.
			blAccSubVoucher.setArr(accSubVoucherSchema);
		}
		return blAccSubVoucher;
	}

	/**
	 * 生成凭证
	 */
	public Vector genAccVoucher(DbPool dbpool) throws UserException, Exception {
		// Builds and saves one voucher per entry from getVoucherCount. Each voucher gets main
		// fields from the first pay-reference main, bank rows from genBankSubVoucher and fee rows
		// from genSubVoucher, then raw articles, balancing, a debit/credit equality check and
		// ordering before save on the caller's pool. No transaction begins or commits here. The
		// returned vector is the voucher-number list, with serial numbers, voucher numbers and
		// cross-currency links filled in.
		ArrayList arrVoucher = new ArrayList();
		Vector voucherNoVec = null;

		try {
			// Center and branch are both the configured root company code, so every voucher of a
			// run is booked to that one center, and the same code goes into the template entry for
			// every currency.
			String strCenterCode = AppConfig.get("sysconst.ROOTCOMCODE");
			String strBranchCode = strCenterCode;

			// Only book type "02" reads a book code from configuration. Any other type leaves the
			// book code empty, both on the main schema and, through the loop below, on every
			// voucher-number entry and every sub row copied from those entries.
			String strAccBookType = com.sylarix.utility.SysConst.getProperty("ACCBOOKTYPE");

			String strAccBookCode = "";
			if (strAccBookType.equals("02")) // 分币核算凭证
			{
				strAccBookCode = com.sylarix.utility.SysConst.getProperty("ACCBOOKCODE");
			}
			// Only element 0 of payRefMainVec is read. Extra pay references appended by repeated
			// setPrpJpayRefMainDto calls do not change the result, and an empty vector throws
			// ArrayIndexOutOfBoundsException here before anything is built.
			String strPayRefDate = ((PrpJpayRefMainDto) payRefMainVec.get(0)).getPayRefDate() + "";

			String strPayRefNoType = ((PrpJpayRefMainDto) payRefMainVec.get(0)).getPayRefNoType();
			String strPayRefCode = ((PrpJpayRefMainDto) payRefMainVec.get(0)).getPayRefCode();
			String strAuxNumber = ((PrpJpayRefMainDto) payRefMainVec.get(0)).getIdentifyNumber();
			String strYearMonth = "";
			// Takes characters 0-3 and 5-6 of the date text, so a yyyy-MM-dd string becomes
			// yyyyMM. A date text shorter than seven characters makes substring throw
			// StringIndexOutOfBoundsException, and the same text is parsed again into DateTime
			// just below.
			strYearMonth = strPayRefDate.substring(0, 4) + strPayRefDate.substring(5, 7);

			// This DTO is a template: getVoucherCount clones it once per currency. Every field set
			// here, including voucher type "0" and reverse flag "0", is therefore copied to each
			// voucher-number entry before that entry's currency is set.
			PrpJvoucherNoDto prpJvoucherNoDto = new PrpJvoucherNoDto();
			prpJvoucherNoDto.setPayRefNo(((PrpJpayRefMainDto) payRefMainVec.get(0)).getPayRefNo());
			prpJvoucherNoDto.setPayRefNoType(strPayRefNoType);
			prpJvoucherNoDto.setPayRefCode(strPayRefCode);
			prpJvoucherNoDto.setPayRefUnit(((PrpJpayRefMainDto) payRefMainVec.get(0)).getPayRefUnit());
			prpJvoucherNoDto.setPayRefDate(new DateTime(strPayRefDate));
			prpJvoucherNoDto.setAccBookType(strAccBookType);
			prpJvoucherNoDto.setCenterCode(strCenterCode);
			prpJvoucherNoDto.setBranchCode(strBranchCode);
			prpJvoucherNoDto.setYearMonth(strYearMonth);
			prpJvoucherNoDto.setVoucherType("0");
			prpJvoucherNoDto.setReverseFlag("0");

			// Entries come in the order currencies first appear in the details, followed by extra
			// entries for payment currencies; the relinking step at the end of each iteration
			// relies on that order.
			voucherNoVec = getVoucherCount(prpJvoucherNoDto);
			String strCurrency = "";
			for (int i = 0; i < voucherNoVec.size(); i++) {
				// Kept for the cross-currency step at the end of this iteration, which looks for
				// earlier type "2" entries whose DiffVoucherNo still holds this currency code.
				strCurrency = ((PrpJvoucherNoDto) voucherNoVec.get(i)).getCurrency2();
				((PrpJvoucherNoDto) voucherNoVec.get(i)).setAccBookCode(strAccBookCode);

				com.sylarix.account.blsvr.BLAccVoucher blAccVoucher = new com.sylarix.account.blsvr.BLAccVoucher();
				AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();

				// 帐套类型
				accMainVoucherSchema.setAccBookType(strAccBookType);
				// 帐套代码
				accMainVoucherSchema.setAccBookCode(strAccBookCode);
				// 凭证中心代码
				accMainVoucherSchema.setCenterCode(strCenterCode);
				// 凭证机构代码
				accMainVoucherSchema.setBranchCode(strBranchCode);
				// AuxNumber is the first pay reference's identify number when it is not empty;
				// otherwise it is the number of detail rows, so three details with a blank
				// identify number give "3".
				if(strAuxNumber.equals("")){
					accMainVoucherSchema.setAuxNumber("" + payRefDetailVec.size());
				}else{
					accMainVoucherSchema.setAuxNumber(strAuxNumber);
				}
				// 操作员
				accMainVoucherSchema.setOperatorCode(strPayRefCode);
				// 操作员机构代码
				accMainVoucherSchema.setOperatorBranch(strBranchCode);
				// 凭证日期
				accMainVoucherSchema.setVoucherDate(strPayRefDate);
				// 核算年月
				accMainVoucherSchema.setYearMonth(strYearMonth);
				// 凭证类型
				accMainVoucherSchema.setVoucherType("3");
				// 系统自动生成标志，区别手工生成帐务：0系统自动生成；1手工生成
				accMainVoucherSchema.setGenerateWay("0");
				// 冲销标志
				accMainVoucherSchema.setVoucherFlag("1");
				// 状态
				accMainVoucherSchema.setFlag("F");

				// The schema object is shared with the BL wrapper, so whatever save writes into it
				// is visible through accMainVoucherSchema when the voucher number is read after
				// save.
				blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);

				// A fresh row container per voucher keeps each currency's rows separate;
				// genBankSubVoucher and genSubVoucher only append to it.
				BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
				// Bank rows are added before fee rows, so they receive the lowest suffix numbers
				// in the loop below; voucherOrder rearranges the rows only after balancing.
				genBankSubVoucher(dbpool, (PrpJvoucherNoDto) voucherNoVec.get(i), strPayRefNoType, blAccSubVoucher);
				// Returns "reins" when at least one nonzero fee row was added and an empty string
				// otherwise. That value is passed to createRawArticle for every row of this
				// voucher, bank rows included.
				String strItemCode = genSubVoucher(dbpool, (PrpJvoucherNoDto) voucherNoVec.get(i), strPayRefNoType,
						blAccSubVoucher); // 生成收付费科目
				blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);

				// Suffix numbers are 1-based positions, so two bank rows and three fee rows get
				// "1" to "5". createRawArticle then runs for each row with the same item-code
				// hint.
				for (int j = 0; j < blAccSubVoucher.getSize(); j++) {
					blAccSubVoucher.getArr(j).setSuffixNo("" + (j + 1));
					blAccSubVoucher.createRawArticle(dbpool, blAccSubVoucher.getArr(j), strItemCode);
				}
				// Must run after all rows and raw articles exist and before genForeignCurrency,
				// which compares the totals of the rows as they stand after this call.
				blAccSubVoucher.voucherComp("101"); // 凭证平衡处理

				// Throws a UserException when the rounded CNY debit and credit totals differ,
				// which ends the loop before this voucher is saved; vouchers already saved in
				// earlier iterations went through save on the caller's pool.
				genForeignCurrency(blAccSubVoucher);
				blAccSubVoucher.voucherOrder(); // 凭证预排处理

				blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
				// Articles are generated from the ordered rows, so this call must follow
				// voucherOrder.
				blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.genVoucherArticle());
				// Saves on the caller's pool; the voucher number is read from the main schema only
				// after this call.
				blAccVoucher.save(dbpool);
				arrVoucher.add(blAccVoucher);
				((PrpJvoucherNoDto) voucherNoVec.get(i)).setSerialNo(i + 1);
				((PrpJvoucherNoDto) voucherNoVec.get(i)).setVoucherNo(accMainVoucherSchema.getVoucherNo());
				// 把外币凭证号放到主币种中
				if (((PrpJvoucherNoDto) voucherNoVec.get(i)).getVoucherType().equals("0")) {
					for (int j = 0; j < i; j++) {
						if (((PrpJvoucherNoDto) voucherNoVec.get(j)).getVoucherType().equals("2")
								&& ((PrpJvoucherNoDto) voucherNoVec.get(j)).getDiffVoucherNo().equals(strCurrency)) {
							((PrpJvoucherNoDto) voucherNoVec.get(j)).setDiffVoucherNo(accMainVoucherSchema
									.getVoucherNo());
							// Only the first matching earlier entry is relinked.
							break;
						}
					}
				}

			}
			return voucherNoVec;
		} catch (UserException e) {
			// Both handlers only log and rethrow the same exception, so the caller sees the
			// original type and message.
			logger.error("genAccVoucher(DbPool)", e);
			throw e;
		} catch (Exception e) {
			logger.error("genAccVoucher(DbPool)", e);
			throw e;
		}
	}

	 //根据收付方式给凭证子表信息补足内容
	 public AccSubVoucherSchema getBankSubVoucher(String iPayWay,AccSubVoucherSchema iAccSubVoucherSchema)
			 throws Exception
	 {
		 // Convenience overload. It opens its own pool on the DDCC data source, delegates to the
		 // pool overload, which updates iAccSubVoucherSchema in place, and closes the pool in
		 // finally even when the lookup throws. It returns the same schema object it was given.
		 DbPool dbpool= new DbPool();
		 dbpool.open(com.sylarix.utility.SysConst.getProperty("DDCCDATASOURCE"));
		 try {
			 this.getBankSubVoucher(dbpool, iPayWay, iAccSubVoucherSchema);
			} catch (Exception exception) {
			  throw exception;
			} finally {dbpool.close();}

	   return iAccSubVoucherSchema;
	 }

	 //根据收付方式给凭证子表信息补足内容
	 public AccSubVoucherSchema getBankSubVoucher(DbPool dbpool,String iPayWay,AccSubVoucherSchema iAccSubVoucherSchema)
			 throws Exception
	 {
	   // Resolves a payment way to an account item from the item description table (ColCode
	   // PayWay, ValidStatus 1) and writes item code and direction index into the given schema,
	   // which is also the return value. A payment way with no row throws UserException -98/-1167.
	   String	itemCode = "";
	   BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
	   // 转义单引号，防止SQL注入
	   String strWherePart=" ColCode='PayWay' AND ColValue='"+(iPayWay == null ? null : iPayWay.replace("'", "''"))+"'  and ValidStatus='1'";

	   blAccItemDesc.query(dbpool,strWherePart);

	  if(blAccItemDesc.getSize()==0)
	  {
	    throw new UserException(-98, -1167,"AccReinsVoucherCreate.getBankSubVoucher","没有找到收付方式"+iPayWay+"对应的科目代码");
	  } else {
	     // When several rows match, only the first returned row is used; the query sets no order.
	     itemCode = blAccItemDesc.getArr(0).getItemCode();

	   }
	   // Item code "1001" sets direction index "00". Code "1002" takes the direction index from
	   // F23 starting at character 5 and then clears F23, so genBankSubVoucher must have put the
	   // bank account's item code into F23 first; a shorter F23 makes substring(5) throw
	   // StringIndexOutOfBoundsException. Other codes leave direction index and F23 unchanged.
	   if(itemCode.equals("1001"))
	   {
	    //现金
	    iAccSubVoucherSchema.setDirectionIdx("00");
	   }
	   else if(itemCode.equals("1002"))
	   {
	    //PrpJbankAcco  银行账号表
	    iAccSubVoucherSchema.setDirectionIdx(iAccSubVoucherSchema.getF23().substring(5));
	    iAccSubVoucherSchema.setF23("");
	   }

	   iAccSubVoucherSchema.setItemCode(itemCode);
	   // Codes longer than five characters are split: the first four characters become the item
	   // code and the text after index 5 becomes the direction index, skipping index 4, so
	   // "ABCDxEF" gives item "ABCD" and direction "EF". This runs after the 1001/1002 branch and
	   // replaces its direction index when it applies.
	   if (itemCode.length() > 5)
	   {
	     iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
	     iAccSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
	   }

	   return iAccSubVoucherSchema;
	 }


	 //根据收付原因给凭证子表信息补足内容
	 public AccSubVoucherSchema getSubVoucher(String iPayRefReason,AccSubVoucherSchema iAccSubVoucherSchema)
			 throws Exception
	 {
		 // Same pattern as the payment-way overload: its own pool on the DDCC data source,
		 // delegation, close in finally, and the given schema returned.
		 DbPool dbpool= new DbPool();
		 dbpool.open(com.sylarix.utility.SysConst.getProperty("DDCCDATASOURCE"));
		 try {
			 this.getSubVoucher(dbpool, iPayRefReason, iAccSubVoucherSchema);
			} catch (Exception exception) {
			  throw exception;
			} finally {dbpool.close();}

	   return iAccSubVoucherSchema;
	 }

	 //根据收付原因给凭证子表信息补足内容
	 public AccSubVoucherSchema getSubVoucher(DbPool dbpool,String iPayRefReason,AccSubVoucherSchema iAccSubVoucherSchema)
			 throws Exception
	 {
	   // Resolves a receipt reason (ColCode ReceiptType, ValidStatus 1) to the first matching
	   // row's item code and writes it into the schema; no match throws UserException -98/-1167.
	   // There are no special cases for particular codes here, only the split below.
	   String itemCode = "";

	   BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
	   // 转义单引号，防止SQL注入
	   String strWherePart=" ColCode='ReceiptType' AND ColValue='"+(iPayRefReason == null ? null : iPayRefReason.replace("'", "''"))+"' and ValidStatus='1' ";

	   blAccItemDesc.query(dbpool,strWherePart);

	   if(blAccItemDesc.getSize()==0)
	   {
	     throw new UserException(-98, -1167,"BLPrpJpayRefMain.getSubVoucher","没有找到收付原因"+iPayRefReason+"对应的科目代码");

	   } else {
	      itemCode = blAccItemDesc.getArr(0).getItemCode();
	    }

	   iAccSubVoucherSchema.setItemCode(itemCode);
	   // Same split as getBankSubVoucher: more than five characters keeps four as item code and
	   // the text after index 5 as direction index. A code of five characters or fewer is stored
	   // whole and the direction index stays as it was.
	   if (itemCode.length() > 5)
	   {
	     iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
	     iAccSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
	   }

	   return iAccSubVoucherSchema;
	 }

    /// <summary>
    /// 取得再保凭证数目
    /// </summary>
    public Vector getVoucherCount(
		PrpJvoucherNoDto prpJvoucherNoDto) throws Exception {

        // Builds the list of vouchers to create. It adds one template clone per distinct detail
        // currency, in first-seen order, then one extra type "0" clone for each payment whose
        // Currency1 differs from its Currency2, and relabels the base entries for that Currency2
        // as type "2". Example: details USD, CNY, USD and one payment HKD/USD give [USD type 2
        // with DiffVoucherNo HKD, CNY, HKD].
        Vector voucherNoVec = new Vector();
        PrpJvoucherNoDto voucherNoDto = new PrpJvoucherNoDto();

        // Detail 0 seeds the list, so payRefDetailVec must hold at least one row.
        String strCurrency = ((PrpJpayRefDetailDto) payRefDetailVec.get(0)).getCurrency2();
        voucherNoDto = prpJvoucherNoDto.cloneAt();
        voucherNoDto.setCurrency2(strCurrency);
        voucherNoVec.add(voucherNoDto);

        boolean blnFlag = false;

        // Starts at 1 because detail 0 already produced the first entry. A currency already in the
        // list sets blnFlag and is skipped, which keeps one entry per currency.
        for (int i = 1; i < payRefDetailVec.size(); i++) { //PayRefDetail
            blnFlag = false;
            strCurrency = ((PrpJpayRefDetailDto)
			    payRefDetailVec.get(i)).getCurrency2();
            for (int j = 0; j < voucherNoVec.size(); j++) { //voucherNo
                if (strCurrency.equals(((PrpJvoucherNoDto)
				    voucherNoVec.get(j)).getCurrency2())) { //voucherNo
                    blnFlag = true;
                    break;
                }
            }

            if (!blnFlag) {
                voucherNoDto = new PrpJvoucherNoDto();
                voucherNoDto = prpJvoucherNoDto.cloneAt();
                voucherNoDto.setCurrency2(strCurrency);
                voucherNoVec.add(voucherNoDto);
            }
        }
        // 再保账单币种与结算币种不同时,另加一张凭证,并把结算币种的凭证标为异币种结算
        int intCount = voucherNoVec.size();
        for (int i = 0; i < getReinsPaymenVec().size(); i++) {
            blnFlag = false;
            strCurrency = ((PrpJreinsPaymentDto)
			    getReinsPaymenVec().get(i)).getCurrency1();
            // Payments whose two currencies are equal add nothing; only a mismatch can add an
            // entry or relabel one.
            if(!((PrpJreinsPaymentDto)
              getReinsPaymenVec().get(i)).getCurrency1().equals(
              ((PrpJreinsPaymentDto)
              getReinsPaymenVec().get(i)).getCurrency2())) {
                  // An extra entry per Currency1 is added once even when several payments share
                  // it, because the entries from intCount onward are checked first.
                  for(int j=intCount; j<voucherNoVec.size(); j++) { //voucherNo
                      if(strCurrency.equals(((PrpJvoucherNoDto)
				        voucherNoVec.get(j)).getCurrency2())) { //voucherNo
                           blnFlag = true;
                           break;
                      }
                  }
                  if(!blnFlag) {
                     voucherNoDto = new PrpJvoucherNoDto();
                     voucherNoDto = prpJvoucherNoDto.cloneAt();
                     // Set to type "0", so genAccVoucher treats this entry as the voucher whose
                     // number replaces the currency code held in a type "2" entry's DiffVoucherNo.
                     voucherNoDto.setVoucherType("0");
                     voucherNoDto.setCurrency2(strCurrency);
                     voucherNoVec.add(voucherNoDto);


                    strCurrency = ((PrpJreinsPaymentDto)
				        getReinsPaymenVec().get(i)).getCurrency2();
                    // Every base entry whose currency equals this payment's Currency2 is
                    // relabelled type "2", given the fixed remark, and gets the Currency1 code as
                    // DiffVoucherNo; this runs only in the branch that just added the extra entry.
                    for(int j=0;j<intCount; j++) { //voucherNo
                       if(strCurrency.equals(((PrpJvoucherNoDto)
					       voucherNoVec.get(j)).getCurrency2())) { //voucherNo
                           ((PrpJvoucherNoDto) voucherNoVec.get(j)).setVoucherType("2");
                           ((PrpJvoucherNoDto) voucherNoVec.get(j)).setRemark("异币种结算");
                           ((PrpJvoucherNoDto) voucherNoVec.get(j)).setDiffVoucherNo(
                                   ((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency1());
                       }
                   }
               }
           }
        }
        // The returned entries are the same objects genAccVoucher later updates with serial
        // numbers, voucher numbers and links, and then returns to its own caller.
        return voucherNoVec;

    }

    /**
     * Adds one bank-side row per detail whose currency equals the voucher's and whose payment way
     * does not start with "4". Each row gets bank, account, check, rate and amount fields, and its
     * item code comes from getBankSubVoucher. Details are taken in vector order and appended to
     * iBLAccSubVoucher, which genAccVoucher passes in empty.
     */
    private void genBankSubVoucher(DbPool dbpool, PrpJvoucherNoDto voucherNoDto, String iPayRefNoType, BLAccSubVoucher iBLAccSubVoucher)
        throws Exception {
        String strRemark = getRemarkByPayRefNoType(iPayRefNoType);
        AccSubVoucherSchema accSubVoucherSchema = null;

        for (int i = 0; i < payRefDetailVec.size(); i++) {// PayRefFee
            PrpJpayRefDetailDto prpJpayRefDetailDto = (PrpJpayRefDetailDto)payRefDetailVec.get(i);
            // The payment-way test reads the first character, so a null or empty payment way
            // throws before the row is built.
            if (prpJpayRefDetailDto.getCurrency2().equals(voucherNoDto.getCurrency2())&& !prpJpayRefDetailDto.getPayWay().substring(0, 1).equals("4")) {
                accSubVoucherSchema = new AccSubVoucherSchema();

                accSubVoucherSchema.setAccBookType(voucherNoDto.getAccBookType());
                accSubVoucherSchema.setAccBookCode(voucherNoDto.getAccBookCode());
                accSubVoucherSchema.setCenterCode(voucherNoDto.getCenterCode());
                accSubVoucherSchema.setYearMonth(voucherNoDto.getYearMonth());

                accSubVoucherSchema.setCurrency(prpJpayRefDetailDto.getCurrency2());
                accSubVoucherSchema.setF25(prpJpayRefDetailDto.getBankCode());
                // Payment ways starting with "2" carry the account number (F29), the detail flag
                // (F09) and the check number; an empty check number becomes "00".
                if (prpJpayRefDetailDto.getPayWay().substring(0, 1).equals("2")) {
                    accSubVoucherSchema.setF29(prpJpayRefDetailDto.getAccountNo());
                    accSubVoucherSchema.setF09(prpJpayRefDetailDto.getFlag());
                    accSubVoucherSchema.setCheckNo(prpJpayRefDetailDto.getCheckNo());

                    if (accSubVoucherSchema.getCheckNo().equals("")) {
                        accSubVoucherSchema.setCheckNo("00");
                    }
                }

                // Only a non-empty F29 triggers the bank-account lookup. The lookup is limited to
                // the voucher's center or center 99999999 and ordered by bank and account code, so
                // the first row is deterministic; no match throws UserException -98/-1167.
                if (!accSubVoucherSchema.getF29().equals("")) {
                    // 根据外部银行帐号以及管理机构(或99999999)在AccBankAccount表中查询对应的银行代码
                    String strSql = "Select * From AccBankAccount Where AccountCode ='" +
                        accSubVoucherSchema.getF29().replace("'", "''")
                        + "' AND (CenterCode='" + String.valueOf(voucherNoDto.getCenterCode()).replace("'", "''") + "' OR CenterCode='99999999')"
                        + " order by bankcode,accountcode";
                    DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
                    Vector vecAccBankAccount = dbAccBankAccount.findByConditions(dbpool, strSql);
                    if (vecAccBankAccount.size() == 0) {
                        throw new UserException(-98, -1167,
                            "AccVoucherCreate.genBankSubVoucher",
                            "没有该银行信息");
                    } else {
                        // 取第一条记录的科目代码作为银行代码
                        AccBankAccountSchema accBankAccountSchema = (AccBankAccountSchema) vecAccBankAccount.get(0);
                        // F23 receives the bank account's item code; getBankSubVoucher later reads
                        // it from index 5 for payment ways that map to 1002 and then clears it.
                        accSubVoucherSchema.setF23(accBankAccountSchema.getItemCode());
                    }
                }

                // 收付方式为5时,存放银行名称
                if (prpJpayRefDetailDto.getPayWay().substring(0, 1).equals("5")) {
                    accSubVoucherSchema.setF22(prpJpayRefDetailDto.getBankName());
                }
                accSubVoucherSchema.setF03(prpJpayRefDetailDto.getPayRefDate()+ "");
                // A non-empty check type copies the detail's check number again, which replaces
                // the "00" default set above for payment way 2.
                if (!prpJpayRefDetailDto.getCheckType().equals("")) {
                    accSubVoucherSchema.setCheckNo(prpJpayRefDetailDto.getCheckNo());
                }

                // 计算汇率
                double dExchageRate = 1;
                // The rate converts the row currency to CNY on the detail's pay-ref date; the
                // default of 1 above is always replaced by this call.
                dExchageRate = PubTools.getExchangeRate(dbpool,accSubVoucherSchema.getCurrency(), "CNY",
                    prpJpayRefDetailDto.getPayRefDate() + "");
                accSubVoucherSchema.setExchangeRate(dExchageRate + "");

                accSubVoucherSchema.setRemark(prpJpayRefDetailDto.getRemark());

                String strPayWay = prpJpayRefDetailDto.getPayWay();
                // Must come after F23 is set, because the 1002 branch reads F23 and then clears
                // it.
                accSubVoucherSchema = getBankSubVoucher(dbpool, strPayWay,accSubVoucherSchema);
                // The second character of the payment way picks the side: "2" debits and anything
                // else credits. The CNY amount is the source times the rate, rounded to 8 and then
                // 2 places, so 100.5 at rate 6.8 gives 683.4.
                if (strPayWay.substring(1, 2).equals("2")) {
                    accSubVoucherSchema.setDebitSource("" + prpJpayRefDetailDto.getPayRefFee());
                    double dblDebitDest = Double.parseDouble(accSubVoucherSchema.getDebitSource())*
                        Double.parseDouble(accSubVoucherSchema.getExchangeRate());
                    dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
                    accSubVoucherSchema.setDebitDest(""+dblDebitDest);
                } else {
                    accSubVoucherSchema.setCreditSource("" + prpJpayRefDetailDto.getPayRefFee());
                    double dblCreditDest = Double.parseDouble(accSubVoucherSchema.getCreditSource())* 
                        Double.parseDouble(accSubVoucherSchema.getExchangeRate());
                    dblCreditDest = Str.round(Str.round(dblCreditDest, 8), 2);
                    accSubVoucherSchema.setCreditDest(""+dblCreditDest);
                }

                // 有收付款原因时取该原因,否则取默认摘要
                if (prpJpayRefDetailDto.getRemark() != null && !prpJpayRefDetailDto.getRemark().equals("")) {
                    accSubVoucherSchema.setRemark(prpJpayRefDetailDto.getRemark());
                } else {
                    accSubVoucherSchema.setRemark(strRemark);
                }

                if (strPayWay.equals("420")) {
                    accSubVoucherSchema.setRemark(strRemark + "无单预收");
                }
                // Rows are appended in detail order; genAccVoucher assigns the suffix numbers
                // afterwards.
                iBLAccSubVoucher.setArr(accSubVoucherSchema);
            }
        }
    }

    /**
     * Adds fee-side rows for one voucher. For each qualifying payment it loads the payment's fee
     * items, converts every nonzero item value to CNY, and resolves item code, direction and
     * debit/credit flag through getRealSubVoucher or getRealCPSubVoucher. It returns "reins" once
     * any row has been added and an empty string when none has.
     */
    private String genSubVoucher(DbPool dbpool,
	                             PrpJvoucherNoDto voucherNoDto,
			                     String iPayRefNoType, 
			                     BLAccSubVoucher iBLAccSubVoucher) throws Exception {
        AccSubVoucherSchema accSubVoucherSchema = null;
        String strRemark = getRemarkByPayRefNoType(iPayRefNoType);
        PrpJreinsPaymentDto prpJreinsPaymentTempDto = null;
        String strItemCode = "";
        String strAccNo = "";
        String strPayAccNo = "";
        String strWherePart = "";
        String riskCode = "";
        Vector reinsFeeItemVec = new Vector();

        for (int i = 0; i < getReinsPaymenVec().size(); i++) {
            // A payment qualifies when its Currency1 equals the voucher currency and either its
            // two currencies match or the voucher is type "0", so a type "2" entry takes only
            // same-currency payments. A payment whose AccNo and PayAccNo both equal the previous
            // qualifying one's is skipped so its fee items are not loaded twice; only the previous
            // pair is compared, not all earlier ones.
            if (((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency1().equals(voucherNoDto.getCurrency2())
                && (((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency1().equals(
                ((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency2())
                        || voucherNoDto.getVoucherType().equals("0"))
                && (!strAccNo.equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getAccNo())
                || !strPayAccNo.equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getPayAccNo()))) {
                strAccNo = ((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getAccNo();
                strPayAccNo = ((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getPayAccNo();
                // The default filter is AccNo plus PayAccNo; AccType "13" switches to AccNo plus
                // risk code. Values are quote-doubled, and String.valueOf turns null into the text
                // null before escaping.
                strWherePart = " AccNo='" + String.valueOf(strAccNo).replace("'", "''") + "' And PayAccNo = '" + String.valueOf(strPayAccNo).replace("'", "''") + "' ";
                if("13".equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getAccType())){
                    strWherePart = " AccNo='" + String.valueOf(strAccNo).replace("'", "''") + "' And riskcode = '" +
                                    String.valueOf(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getRiskCode()).replace("'", "''") + "' ";
                }

                BLPrpJreinsFeeItemFacade reinsFeeItemFacade = new BLPrpJreinsFeeItemFacade();

                // The fee-item source depends on the payment: OptType "1" uses the sub-fee query
                // and falls back to the union-fee query when it returns nothing; otherwise AccType
                // "10" uses the union-fee query and every other type uses the sub-fee query.
                if("1".equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getOptType())){

                    reinsFeeItemVec = new Vector(reinsFeeItemFacade.findByConditixonsUseJreinsSubFee(strWherePart));
                    //如果分账务计算的账单没有明细数据，就查询默认的保费科目
                    if(reinsFeeItemVec == null ||reinsFeeItemVec.size() == 0){
                        reinsFeeItemVec = new Vector(reinsFeeItemFacade.findByConditixonsUnionJreinsFee(strWherePart));
                    }
                }else{

                    if("10".equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getAccType())){
                        reinsFeeItemVec = new Vector(reinsFeeItemFacade.findByConditixonsUnionJreinsFee(strWherePart));
                    }else{
                        reinsFeeItemVec = new Vector(reinsFeeItemFacade.findByConditixonsUseJreinsSubFee(strWherePart));
                    }
                }

                for (int j = 0; j < reinsFeeItemVec.size(); j++) {
                    PrpJreinsFeeItemDto feeItemDto = (PrpJreinsFeeItemDto)reinsFeeItemVec.get(j);
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setAccBookType(voucherNoDto.getAccBookType());
                    accSubVoucherSchema.setAccBookCode(voucherNoDto.getAccBookCode());
                    accSubVoucherSchema.setCenterCode(voucherNoDto.getCenterCode());
                    accSubVoucherSchema.setYearMonth(voucherNoDto.getYearMonth());

                    accSubVoucherSchema.setCurrency(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency1());
                    accSubVoucherSchema.setF01(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getClassCode());
                    accSubVoucherSchema.setF05(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getRiskCode());
                    accSubVoucherSchema.setF22(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getReinsCode());

                    accSubVoucherSchema.setF21(feeItemDto.getFReinsCode());

                    accSubVoucherSchema.setF28(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getSettleUnit());
                    // Str.chgStrZero is applied to the item value's text before parsing. Items
                    // whose value parses to 0 add no row and do not set the returned code.
                    double dblSource =
                        Double.parseDouble(Str.chgStrZero(feeItemDto.getItemValue() + ""));
                    if (dblSource != 0) {
                        // The rate uses the voucher entry's pay-ref date, not the detail date that
                        // genBankSubVoucher uses for bank rows.
                        double dblExchangeRate = PubTools.getExchangeRate(dbpool, ((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency1(), "CNY",
                                                                          voucherNoDto.getPayRefDate() + "");
                        accSubVoucherSchema.setExchangeRate(dblExchangeRate + "");
                        // 账户类型10且合约类型91/92时,按账户类型12取科目
                        if("10".equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getAccType()) && 
                            ("91".equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getTreatyType()) 
                                    || "92".equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getTreatyType()))){
                    	  // A new payment DTO with only year, OptType, TreatyType and AccType "12"
                    	  // set is passed to getRealSubVoucher, so for these payments the mapping
                    	  // is looked up as AccType 12.
                    	  prpJreinsPaymentTempDto = new PrpJreinsPaymentDto();
                          prpJreinsPaymentTempDto.setUwYear(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getUwYear());
                          prpJreinsPaymentTempDto.setOptType(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getOptType());
                          prpJreinsPaymentTempDto.setTreatyType(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getTreatyType());
                          prpJreinsPaymentTempDto.setAccType("12");
                          accSubVoucherSchema = getRealSubVoucher(dbpool, prpJreinsPaymentTempDto, feeItemDto, accSubVoucherSchema);
                        } else if("13".equals(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getAccType())
                        		&& isExistsCP(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getAccNo())){
                        	// AccType "13" uses the CP mapping with ArticleFlag "3" only when
                        	// isExistsCP finds a matching fzacc row for the account. isExistsCP
                        	// opens and closes its own pool on the payment data source on every
                        	// call, once per fee item here.
                        	accSubVoucherSchema = getRealCPSubVoucher(dbpool, ((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)), feeItemDto, accSubVoucherSchema);                        	
                        } else{
                        	// All other payments use getRealSubVoucher, which looks up ArticleFlag
                        	// "2" for AccType 13 and "0" otherwise.
                        	accSubVoucherSchema = getRealSubVoucher(dbpool, ((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)), feeItemDto, accSubVoucherSchema);
                        }
                        strItemCode = "reins";
                        // The side follows the mapped flag: "D" fills debit and "C" credit, with
                        // the source rounded to 2 places and the CNY amount equal to source times
                        // rate rounded to 8 and then 2 places. Any other flag throws UserException
                        // -98/-1167.
                        if ("D".equals(accSubVoucherSchema.getFlag())) {
                            accSubVoucherSchema.setDebitSource("" + Str.round(dblSource, 2));
                            double dblDebitDest = Double.parseDouble(accSubVoucherSchema.getDebitSource())* 
                                Double.parseDouble(accSubVoucherSchema.getExchangeRate());
                            dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
                            accSubVoucherSchema.setDebitDest(""+dblDebitDest);
                        } else if ("C".equals(accSubVoucherSchema.getFlag())) {
                            accSubVoucherSchema.setCreditSource("" + Str.round(dblSource, 2));
                            double dblCreditDest = Double.parseDouble(accSubVoucherSchema.getCreditSource())* 
                                Double.parseDouble(accSubVoucherSchema.getExchangeRate());
                            dblCreditDest = Str.round(Str.round(dblCreditDest, 8), 2);
                            accSubVoucherSchema.setCreditDest(""+dblCreditDest);
                        } else {
                            throw new UserException(-98,-1167, getClass().getName(),"不确定借贷方向");
                        }

                        // Every fee row carries the pay-ref-type summary text, unlike bank rows,
                        // which prefer the detail's own remark.
                        accSubVoucherSchema.setRemark(strRemark);
                        iBLAccSubVoucher.setArr(accSubVoucherSchema);
                    }
                }

            }
        }
        return strItemCode;
    }

    /**
     * Maps pay-ref number types to fixed summary texts: "1" and "2" share one text, "3" to "6"
     * each have their own, and any other value gives an empty string. A null type throws
     * NullPointerException, because equals is called on it.
     */
    private String getRemarkByPayRefNoType(String iPayRefNoType)
        throws Exception {
        String strRemark = "";
        //该票据类型收保费
        if (iPayRefNoType.equals("1") || iPayRefNoType.equals("2")) {
            strRemark = "收保费";
        }
        if (iPayRefNoType.equals("3")) {
            strRemark = "付手续费";
        }
        if (iPayRefNoType.equals("4")) {
            strRemark = "付赔款";
        }
        if (iPayRefNoType.equals("5")) {
            strRemark = "共保结算";
        }
        if (iPayRefNoType.equals("6")) {
            strRemark = "再保结算";
        }
        return strRemark;
    }

    /**
     * 产生外币凭证，利差凭证
     *
     * @param iBLAccSubVoucher BLAccSubVoucher
     */
    public void genForeignCurrency(BLAccSubVoucher iBLAccSubVoucher) throws UserException,Exception {
        // Sums CNY and source debits and credits over every row, rounds the CNY totals to 2
        // places, and returns when they are equal; otherwise it throws UserException -98/-9999
        // asking for the reinsurance data to be checked. Example: a debit total of 100.004 and a
        // credit total of 100.001 both round to 100.00 and pass, while 100.00 against 99.99
        // throws. Every row's four amount fields must parse as numbers.
        double dblSumDebit = 0;
        double dblSumCredit = 0;
        double dblSumDebitS = 0;
        double dblSumCreditS = 0;

        for (int i = 0; i < iBLAccSubVoucher.getSize(); i++) {
            dblSumDebit +=Double.parseDouble(iBLAccSubVoucher.getArr(i).getDebitDest());
            dblSumCredit +=Double.parseDouble(iBLAccSubVoucher.getArr(i).getCreditDest());
            dblSumDebitS +=Double.parseDouble(iBLAccSubVoucher.getArr(i).getDebitSource());
            dblSumCreditS +=Double.parseDouble(iBLAccSubVoucher.getArr(i).getCreditSource());
        }
        dblSumDebit = Str.round(dblSumDebit, 2);
        dblSumCredit = Str.round(dblSumCredit, 2);
        if (dblSumDebit == dblSumCredit) {
            return;
        } else if (dblSumDebit != dblSumCredit) {
            throw new UserException(-98,-9999, getClass().getName() + ".genForeignCurrency(BLAccSubVoucher)",
			        "生成的凭证借贷不平，请检查再保数据是否正确！");
        }
        dblSumDebitS = Str.round(dblSumDebitS, 2);
        dblSumCreditS = Str.round(dblSumCreditS, 2);
        dblSumDebit = dblSumDebit - dblSumCredit;

        AccSubVoucherSchema schema = new AccSubVoucherSchema();
        schema.setSchema(iBLAccSubVoucher.getArr(0));
        schema.setItemCode("2261");

        schema.setDirectionIdx("01/01/");
        schema.setDirectionOther("");
        if (dblSumDebit > 0) {
            schema.setDebitDest("" + dblSumDebit);
            schema.setDebitSource("" + dblSumDebit);
            schema.setCreditDest("0");
            schema.setCreditSource("0");
        } else {
            dblSumDebit = -1 * dblSumDebit;
            schema.setDebitDest("0");
            schema.setDebitSource("0");
            schema.setCreditDest("" + dblSumDebit);
            schema.setCreditSource("" + dblSumDebit);
        }
        iBLAccSubVoucher.setArr(schema);
    }

    /**
     * Saves each voucher through the single-voucher overload, one transaction per voucher. An
     * exception ends the loop, so vouchers before it remain committed and later ones are not
     * attempted.
     */
    public void saveAccVoucher(ArrayList iArrVoucher) throws Exception {
        com.sylarix.account.blsvr.BLAccVoucher blAccVoucher = null;
        for (int i = 0; i < iArrVoucher.size(); i++) {
            blAccVoucher = (com.sylarix.account.blsvr.BLAccVoucher)iArrVoucher.get(i);
            saveAccVoucher(blAccVoucher);
        }
    }

	/**
	 * 在独立事务中保存帐务凭证.
	 * @param iBLAccVoucher 入参
	 * @throws Exception 异常
	 */
	public void saveAccVoucher(com.sylarix.account.blsvr.BLAccVoucher iBLAccVoucher) throws Exception {
		// Opens its own pool on the account data source, so the save does not join any transaction
		// of the caller. save runs between begin and commit, either kind of failure rolls back and
		// rethrows, and the pool is closed in finally.
		DbPool dbpool = new DbPool();
		dbpool.open("accountDataSource");
		try {
			dbpool.beginTransaction();
			iBLAccVoucher.save(dbpool);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 生成再保对内预估帐凭证.
	 * @param dbpool 数据库连接
	 * @param iAccMainVoucherDto 入参
	 * @throws Exception 异常
	 */
	public void createVoucher(DbPool dbpool,AccMainVoucherDto iAccMainVoucherDto) throws Exception {
		// For each sub-fee item it adds two mapped rows, first VoucherType "1" with ArticleFlag
		// "1" and then VoucherType "0" with ArticleFlag "1". Both carry the item value in source
		// currency and its CNY equivalent on the side the mapped flag names. Everything is saved
		// in one saveAccount call; reinsFeeItemVec must hold PrpJreinsSubFeeItemDto objects.
		setAccMainVoucherDto(iAccMainVoucherDto);

		AccSubVoucherDto accSubVoucherDto = null;
		Iterator iterator = getReinsFeeItemVec().iterator();
		//循环借贷方
		while (iterator.hasNext()) {
			PrpJreinsSubFeeItemDto reinsFeeItemDto = (PrpJreinsSubFeeItemDto)iterator.next();
			
			String strAccYear = reinsFeeItemDto.getUwYear(); //会计年度
			String strOptType = reinsFeeItemDto.getOptType(); //财务标志
			String strAccType = reinsFeeItemDto.getAccType(); //帐户类型
			String strTreatyType = reinsFeeItemDto.getTreatyType(); //分保方式
			String strAccItemCode = reinsFeeItemDto.getItemCode(); //会计科目代码
			
			//第一条分录 科目子表
			accSubVoucherDto = new AccSubVoucherDto();
			// getSubVoucherItem throws when the mapping key has no row, which stops the method
			// before saveAccount; rows added before the failure stay in accSubVoucherCol.
			getSubVoucherItem(strAccYear,strOptType,
							  strAccType,strTreatyType,
							  strAccItemCode,"1","1",accSubVoucherDto);
			
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode()); //业务险种
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode()); //保险险种
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); //分保中介
			accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode()); //最终分保人
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode()); //管理机构
			
			accSubVoucherDto.setRemark("转"+reinsFeeItemDto.getAccPeriod()+"再保对内预估帐"); //业务摘要
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1()); //币别
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,reinsFeeItemDto.getCurrency1(),"CNY",iAccMainVoucherDto.getVoucherDate()+"") ;//币别转换
			// The CNY amount is rate times item value, rounded to 2 places, so 1000 at rate 7.1
			// gives 7100.00; the source amount is stored unrounded.
			double dbplanFeeCNY = Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate); //币别转换比值
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); //核算帐簿类型
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); //核算帐簿号码
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); //金融中心
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			// A flag other than "D" or "C" leaves both sides unset here, yet the row is still
			// appended.
			if (accSubVoucherDto.getFlag().equals("D")){
				//借方
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")){
				//贷方
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}
			// Appending the debit-or-credit row before its counterpart keeps each item's two rows
			// adjacent until voucherOrder reorders them in saveAccount.
			accSubVoucherCol.add(accSubVoucherDto);
			
			//第二条分录 科目子表
			accSubVoucherDto = new AccSubVoucherDto();
			getSubVoucherItem(strAccYear,strOptType,
							  strAccType,strTreatyType,
							  strAccItemCode,"0","1",accSubVoucherDto);
			
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode()); //业务险种
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode()); //保险险种
			if("0310".equals(reinsFeeItemDto.getRiskCode())){
				accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
			}else{
				accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
			}
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); //分保中介
			accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode()); //最终分保人
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode()); //管理机构
			accSubVoucherDto.setRemark("转"+reinsFeeItemDto.getAccPeriod()+"再保对内预估帐"); //业务摘要
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1()); //币别
			accSubVoucherDto.setExchangeRate(1.00); //币别转换比值
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); //核算帐簿类型
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); //核算帐簿号码
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); //金融中心
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			
			dblExchangeRate = PubTools.getExchangeRate(dbpool,reinsFeeItemDto.getCurrency1(),"CNY",iAccMainVoucherDto.getVoucherDate()+"") ;//币别转换
			// The second row gets the same rate and CNY amount as the first, so the pair carries
			// identical amounts on their mapped sides, and the voucher balances when the two
			// mapped flags are opposite.
			dbplanFeeCNY = Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate); //币别转换比值
			if (accSubVoucherDto.getFlag().equals("D")){
				//借方
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")){
				//贷方
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}
			accSubVoucherCol.add(accSubVoucherDto);
		}
		
		//保存凭证
		saveAccount(dbpool);
	}
	
	/**
	 * 保存超赔预估帐
	 * @param dbpool 数据库连接
	 * @param iAccMainVoucherDto 入参
	 * @throws Exception 异常
	 */
	public void createCPYuGuVoucher(DbPool dbpool,AccMainVoucherDto iAccMainVoucherDto) throws Exception {
		// Same two-row pattern as createVoucher for PrpJreinsFeeItemDto items: VoucherType 1 then
		// 0, both with ArticleFlag 1. The summary is built from the main voucher's treaty number,
		// and F22 and F21 default to "RA9999" when the item's codes are null or empty.
		setAccMainVoucherDto(iAccMainVoucherDto);

		AccSubVoucherDto accSubVoucherDto = null;
		Iterator iterator = getReinsFeeItemVec().iterator();
		//循环借贷方
		while (iterator.hasNext()) {
			PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto)iterator.next();
			//条件字段
			String strAccYear = reinsFeeItemDto.getUwYear(); //会计年度
			String strOptType = reinsFeeItemDto.getOptType(); //财务标志
			String strAccType = reinsFeeItemDto.getAccType(); //帐户类型
			String strTreatyType = reinsFeeItemDto.getTreatyType(); //分保方式
			String strAccItemCode = reinsFeeItemDto.getItemCode(); //会计科目代码
			
			//第一条分录 科目子表
			accSubVoucherDto = new AccSubVoucherDto();
			getSubVoucherItem(strAccYear,strOptType,
							  strAccType,strTreatyType,
							  strAccItemCode,"1","1",accSubVoucherDto);
			//执行数据填充
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode()); //业务险种
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode()); //保险险种
			// Both checks treat null and empty alike; only a non-empty code is copied.
			if(reinsFeeItemDto.getReinsCode() != null && !"".equals(reinsFeeItemDto.getReinsCode())){
				accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); //分保中介
			}else{
				accSubVoucherDto.setF22("RA9999"); //分保中介
			}
			if(reinsFeeItemDto.getFReinsCode() != null && !"".equals(reinsFeeItemDto.getFReinsCode())){
				accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode()); //最终分保人
			}else{
				accSubVoucherDto.setF21("RA9999"); //最终分保人
			}
			
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode()); //管理机构
			
			accSubVoucherDto.setRemark("转"+iAccMainVoucherDto.getTreatyNo()+"再保超赔分保费对内预估帐"); //业务摘要
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1()); //币别
			// The rate always uses the main voucher's date, so all items of one call that share a
			// currency also share a rate.
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,reinsFeeItemDto.getCurrency1(),"CNY",iAccMainVoucherDto.getVoucherDate()+"") ;//币别转换
			double dbplanFeeCNY = Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate); //币别转换比值
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); //核算帐簿类型
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); //核算帐簿号码
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); //金融中心
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			if (accSubVoucherDto.getFlag().equals("D")) {
				//借方
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")){
				//贷方
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}			
			// The first row is appended before the second is built, so the item's VoucherType 1
			// row always precedes its VoucherType 0 row in the collection.
			accSubVoucherCol.add(accSubVoucherDto);
			
			//第二条分录 科目子表
			accSubVoucherDto = new AccSubVoucherDto();
			getSubVoucherItem(strAccYear,strOptType,
							  strAccType,strTreatyType,
							  strAccItemCode,"0","1",accSubVoucherDto);
			
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode()); //业务险种
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode()); //保险险种
			// Only the second row carries BusinessType1 in F12.
			accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
			if(reinsFeeItemDto.getReinsCode() != null && !"".equals(reinsFeeItemDto.getReinsCode())){
				accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); //分保中介
			}else{
				accSubVoucherDto.setF22("RA9999"); //分保中介
			}
			if(reinsFeeItemDto.getFReinsCode() != null && !"".equals(reinsFeeItemDto.getFReinsCode())){
				accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode()); //最终分保人
			}else{
				accSubVoucherDto.setF21("RA9999"); //最终分保人
			}
			
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode()); //管理机构
			accSubVoucherDto.setRemark("转"+iAccMainVoucherDto.getTreatyNo()+"再保超赔分保费对内预估帐"); //业务摘要
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1()); //币别
			accSubVoucherDto.setExchangeRate(1.00); //币别转换比值
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); //核算帐簿类型
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); //核算帐簿号码
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); //金融中心
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			
			dblExchangeRate = PubTools.getExchangeRate(dbpool,reinsFeeItemDto.getCurrency1(),"CNY",iAccMainVoucherDto.getVoucherDate()+"") ;//币别转换
			dbplanFeeCNY = Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate); //币别转换比值

			if (accSubVoucherDto.getFlag().equals("D")){
				//借方
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")){
				//贷方
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}
			accSubVoucherCol.add(accSubVoucherDto);
		}	
		//保存凭证
		saveAccount(dbpool);
	}
	
	/**
	 * 保存分入预估帐
	 * @param dbpool 数据库连接
	 * @param iAccMainVoucherDto 入参
	 * @throws Exception 异常
	 */
	public void createVoucherReinsIn(DbPool dbpool,AccMainVoucherDto iAccMainVoucherDto) throws Exception {
		// Two rows per fee item with ArticleFlag "0": VoucherType "0" first and then "1", the
		// reverse order of createVoucher. The first row also sets F12 to "00". The mapping keys
		// come from the item itself, and everything is saved in one saveAccount call.
		setAccMainVoucherDto(iAccMainVoucherDto);

		AccSubVoucherDto accSubVoucherDto = null;
		Iterator iterator = getReinsFeeItemVec().iterator();
		//循环借贷方
		while (iterator.hasNext()) {
			PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto)iterator.next();
			//条件字段
			String strAccYear = reinsFeeItemDto.getUwYear(); //会计年度
			String strOptType = reinsFeeItemDto.getOptType(); //财务标志
			String strAccType = reinsFeeItemDto.getAccType(); //帐户类型
			String strTreatyType = reinsFeeItemDto.getTreatyType(); //分保方式
			String strAccItemCode = reinsFeeItemDto.getItemCode(); //会计科目代码
			String strReinsCode = reinsFeeItemDto.getReinsCode(); //分保公司代码
			
			//第一条分录 科目子表
			accSubVoucherDto = new AccSubVoucherDto();
			getSubVoucherItem(strAccYear,strOptType,
							  strAccType,strTreatyType,
							  strAccItemCode,"0","0",accSubVoucherDto);
			
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode()); //业务险种
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode()); //保险险种
			accSubVoucherDto.setF12("00"); //分保方式
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); //分保中介
			accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode()); //最终分保人
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode()); //管理机构
			
			accSubVoucherDto.setRemark("转"+reinsFeeItemDto.getAccPeriod()+"再保临分分入帐"); //业务摘要
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1()); //币别
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,reinsFeeItemDto.getCurrency1(),"CNY",iAccMainVoucherDto.getVoucherDate()+"") ;//币别转换
			// Each row's CNY amount is the rate on the main voucher date times the item value,
			// rounded to 2 places; the source amount is the unrounded item value.
			double dbplanFeeCNY = Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate); //币别转换比值
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); //核算帐簿类型
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); //核算帐簿号码
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); //金融中心
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			if (accSubVoucherDto.getFlag().equals("D")){
				//借方
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")){
				//贷方
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}
			// Appended before the second row is looked up, so a missing VoucherType 1 mapping
			// still leaves this row in the collection when the exception propagates.
			accSubVoucherCol.add(accSubVoucherDto);
			
			//第二条分录 科目子表
			accSubVoucherDto = new AccSubVoucherDto();
			getSubVoucherItem(strAccYear,strOptType,
							  strAccType,strTreatyType,
							  strAccItemCode,"1","0",accSubVoucherDto);
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode()); //业务险种
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode()); //保险险种
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); //分保中介
			accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode()); //最终分保人
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode()); //管理机构
			
			accSubVoucherDto.setRemark("转"+reinsFeeItemDto.getAccPeriod()+"再保临分分入帐"); //业务摘要
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1()); //币别
			accSubVoucherDto.setExchangeRate(1.00); //币别转换比值
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); //核算帐簿类型
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); //核算帐簿号码
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); //金融中心
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); //分支机构
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			
			dblExchangeRate = PubTools.getExchangeRate(dbpool,reinsFeeItemDto.getCurrency1(),"CNY",iAccMainVoucherDto.getVoucherDate()+"") ;//币别转换
			dbplanFeeCNY = Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate); //币别转换比值
			if (accSubVoucherDto.getFlag().equals("D")){
				//借方
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")){
				//贷方
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}
			accSubVoucherCol.add(accSubVoucherDto);
		}		
		
		//保存凭证
		saveAccount(dbpool);
	}

  /**
    * 生成再保费用凭证
    * @param dbpool 数据库连接池
    * @param iAccMainVoucherDto 再保费用记帐主数据
    * @throws Exception
    */
   public void createVoucherReinsInNew(DbPool dbpool,
                                       AccMainVoucherDto iAccMainVoucherDto) throws
       Exception {
     // Same two-row flow as createVoucherReinsIn. strStatFlag carries the VoucherType and
     // strArticleFlag the ArticleFlag; the first row, VoucherType "0", carries BusinessType1 in
     // F12, while the second, VoucherType "1", does not.
     setAccMainVoucherDto(iAccMainVoucherDto);
     AccSubVoucherDto accSubVoucherDto = null;
     PrpJreinsFeeItemDto reinsFeeItemDto = null; //费用子帐
     String strAccYear = null;
     String strOptType = null;
     String strAccType = null;
     String strTreatyType = null;
     String strAccItemCode = null;
     String strStatFlag = "0";
     //strStatFlag表示VoucherType
     String strArticleFlag = "0";
     Iterator i = getReinsFeeItemVec().iterator();
     while (i.hasNext()) {
       reinsFeeItemDto = (PrpJreinsFeeItemDto) i.next();
       strAccYear = reinsFeeItemDto.getUwYear();
       strOptType = reinsFeeItemDto.getOptType();
       strAccType = reinsFeeItemDto.getAccType();
       strTreatyType = reinsFeeItemDto.getTreatyType();
       strAccItemCode = reinsFeeItemDto.getItemCode();
       reinsFeeItemDto.getReinsCode();
       accSubVoucherDto = new AccSubVoucherDto();
       //----------------------------------------------------------------------
       // 通过小记账表PrpJReinsFeeItem中的费用项代码、帐单类型代码等
       // 组成主键去查询DartItem表
       // （该表定义了帐页与费用项的对应关系）找到对应的会计科目（ItemCode+DirectionIdx）
       strStatFlag = "0";
       strArticleFlag = "0";
       // The first lookup uses VoucherType "0" and ArticleFlag "0"; a missing mapping throws
       // UserException -98/-2025 listing all seven key values.
       getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType,
                         strAccItemCode, strStatFlag, strArticleFlag,
                         accSubVoucherDto);
       accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
       // 接下来根据以下传入的参数对AccSubVoucher表所需字段进行赋值操作
       accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
       accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
       accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
       accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
       accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode());
       //分保费用中分公司所对应的F26，也按中心下的分公司处理
       accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
       accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());
       //需转出年月备注
       accSubVoucherDto.setRemark("转" + reinsFeeItemDto.getAccPeriod() +
                                  "再保临分分入帐");
       accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
       //--------------------------------------------------------
       double dblExchangeRate = PubTools.getExchangeRate(dbpool,
           reinsFeeItemDto.getCurrency1(), "CNY",
           iAccMainVoucherDto.getVoucherDate() + "");
       // Both rows use the same conversion: rate on the main voucher date times item value,
       // rounded to 2 places.
       double dbplanFeeCNY = Str.round(dblExchangeRate *
                                         reinsFeeItemDto.getItemValue(), 2);
       accSubVoucherDto.setExchangeRate(dblExchangeRate);
       accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
       accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
       accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
       accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
       accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
       if (accSubVoucherDto.getFlag().equals("D")) {
         accSubVoucherDto.setDebitDest(dbplanFeeCNY);
         accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
       }
       else if (accSubVoucherDto.getFlag().equals("C")) {
         accSubVoucherDto.setCreditDest(dbplanFeeCNY);
         accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
       }
       // Appended before the VoucherType 1 counterpart, so each item contributes two adjacent
       // rows.
       accSubVoucherCol.add(accSubVoucherDto);
       //---------------------------------------------------------------------
       // VoucherType为1的分录
       accSubVoucherDto = new AccSubVoucherDto();
       strStatFlag = "1"; //StatFlag表示VoucherType
       strArticleFlag = "0";
       // The second lookup differs from the first only in VoucherType "1", so the two rows can map
       // to different items and opposite flags.
       getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType,
                         strAccItemCode, strStatFlag, strArticleFlag,
                         accSubVoucherDto);
       accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
       accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
       accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
       accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
       accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode());
       //分保费用中分公司所对应的F26，也按中心下的分公司处理
       accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
       accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());
       //需转出年月备注
       accSubVoucherDto.setRemark("转" + reinsFeeItemDto.getAccPeriod() +
                                  "再保临分分入帐");
       accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
       //汇率先设为1:1
       accSubVoucherDto.setExchangeRate(1.00);
       accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
       accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
       accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
       accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
       accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
       //-----------------------------------------------------------------
       dblExchangeRate = PubTools.getExchangeRate(dbpool,
           reinsFeeItemDto.getCurrency1(), "CNY",
           iAccMainVoucherDto.getVoucherDate() + "");
       dbplanFeeCNY = Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(),
                                  2);
       accSubVoucherDto.setExchangeRate(dblExchangeRate);
       if (accSubVoucherDto.getFlag().equals("D")) {
         accSubVoucherDto.setDebitDest(dbplanFeeCNY);
         accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
       }
       else if (accSubVoucherDto.getFlag().equals("C")) {
         accSubVoucherDto.setCreditDest(dbplanFeeCNY);
         accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
       }
       accSubVoucherCol.add(accSubVoucherDto);
       //----------------------------------------------------------------------
     }
     /**
      * 保存记帐信息
      */
     saveAccount(dbpool);
   }
	
	/************ 以下为建帐操作部分 ************ */
  	private void saveAccount(DbPool dbpool) throws Exception{
  		//创建传入参数对象及传出参数对象
  		com.sylarix.account.blsvr.BLAccVoucher blAccVoucher=new com.sylarix.account.blsvr.BLAccVoucher();
  		// Shared final step of the fee-item flow. It converts accMainVoucherDto and all of
  		// accSubVoucherCol into schema wrappers, numbers the rows 1 to n, builds raw articles with
  		// an empty item-code hint, balances, checks debit/credit equality, orders, generates
  		// articles and saves on the caller's pool, then copies the new voucher number into
  		// accMainVoucherDto. No transaction begins here, so callers own commit and rollback.
  		BLAccMainVoucher blAccMainVoucher=null;
  		BLAccSubVoucher blAccSubVoucher=null;		
  		//将两个Dto对象转换为UI类
  		blAccMainVoucher = transAccMainVoucher(getAccMainVoucherDto());
  		blAccSubVoucher = transAccSubVoucher(getAccSubVoucherCol());
  		blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);
  		blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);  		
      	// Suffixes follow collection order, so the third appended DTO gets "3"; createRawArticle
      	// runs for every row before voucherComp.
      	for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
          blAccSubVoucher.getArr(i).setSuffixNo(i+1+"");
          blAccSubVoucher.createRawArticle(dbpool, blAccSubVoucher.getArr(i),"");
      	}

        //生成凭证，完成合计信息
        blAccSubVoucher.voucherComp("101");
        
        //外汇重估凭证生成
        genForeignCurrency(blAccSubVoucher);
        
        //分录排序方法，如添加了外币重估分录，则需重新排序
        blAccSubVoucher.voucherOrder();
        
        // Articles come from the ordered rows, so generation must follow voucherOrder.
        blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.genVoucherArticle());
        // If save throws, the exception propagates and the voucher number is not copied back to
        // the main DTO.
        blAccVoucher.save(dbpool);
        //取回生成的凭证号
        getAccMainVoucherDto().setVoucherNo(blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo());
  	}
 
  /**
       * 查询再保应收科目
       * @param dbpool 数据连接池
       * @throws Exception
       * @param iprpJreinsFeeItemDto 根据小记账中的数据查询再保科目
       * @param iAccSubVoucherDto
       */
      public void getRecSubVoucher(DbPool dbpool,
                                   PrpJreinsFeeItemDto iprpJreinsFeeItemDto,
                                   AccSubVoucherDto iAccSubVoucherDto
                                   ) throws
          Exception {
        // Looks up the VoucherType "1" mapping by OptType, AccType, TreatyType and item code,
        // without account year or ArticleFlag, and takes the first returned row's item code and
        // flag. No row throws UserException -98/-1167 naming the four key values.
        String itemCode = "";
        // Each value passes through quoteLiteral, which doubles single quotes and leaves null as
        // null.
        String strWherePart = " OptType='" + quoteLiteral(iprpJreinsFeeItemDto.getOptType()) +
                              "' AND AccType='" +
                              quoteLiteral(iprpJreinsFeeItemDto.getAccType()) +
                              "' AND TreatyType='" +
                              quoteLiteral(iprpJreinsFeeItemDto.getTreatyType()) +
                              "' AND AccItemCode='" +
                              quoteLiteral(iprpJreinsFeeItemDto.getItemCode()) +
                              "' AND VoucherType='1' ";
        BLPrpDartItemFacade artItemFacade = new BLPrpDartItemFacade();
        Vector artItemVec = new Vector();
        artItemVec = new Vector(artItemFacade.findByConditions(strWherePart));
        if (artItemVec.size() == 0) {
          throw new UserException( -98, -1167,
                                  "IntfReinsVoucherCreate.getDebitSubVoucher",
                                  "没有找到业务类型" + iprpJreinsFeeItemDto.getOptType() +
                                  ",帐单类型" + iprpJreinsFeeItemDto.getAccType() +
                                  ",合约类型" + iprpJreinsFeeItemDto.getTreatyType() +
                                  "，帐单项目" + iprpJreinsFeeItemDto.getItemCode() +
                                  "对应的应收应付科目代码 ");
        }
        itemCode = ( (PrpDartItemDto) artItemVec.get(0)).getItemCode();
        iAccSubVoucherDto.setItemCode(itemCode);
        // More than five characters gives a four-character item code and the text after index 5 as
        // direction index; five or fewer keep the whole code.
        if (itemCode.length() > 5) {
          iAccSubVoucherDto.setItemCode(itemCode.substring(0, 4));
          iAccSubVoucherDto.setDirectionIdx(itemCode.substring(5));
        }
        // The mapped flag, D or C, is what callers use to choose the debit or credit side.
        iAccSubVoucherDto.setFlag( ( (PrpDartItemDto) artItemVec.get(0)).
                                  getItemFlag());
      }
      
      /**
       * 查询再保实收实付科目
       * @param dbpool 数据连接池
       * @throws Exception
       * @param iprpJreinsPaymentDto
       * @param iprpJreinsFeeItemDto 根据小记账中的数据查询实收实付科目
       * @param iAccSubVoucherSchema
       */
      public AccSubVoucherSchema getRealSubVoucher(DbPool dbpool,
                                   PrpJreinsPaymentDto iprpJreinsPaymentDto,
                                   PrpJreinsFeeItemDto iprpJreinsFeeItemDto,
                                   AccSubVoucherSchema iAccSubVoucherSchema
                                   ) throws
          Exception {
          // Resolves the payment's paid-or-received mapping: rows with VoucherType "0" matched on
          // year, OptType, AccType, TreatyType, fee item code and ArticleFlag "2" for AccType 13
          // or "0" otherwise. The first row's code and flag are written into the given schema,
          // which is also returned; no row throws UserException -98/-1167.
          String itemCode = "";
          String ArticleFlag="0";
         // 区分借贷方
          if("13".equals(iprpJreinsPaymentDto.getAccType())){
          	ArticleFlag="2";//贷方科目
          }        
        String strWherePart = " AccYear = '"+quoteLiteral(iprpJreinsPaymentDto.getUwYear())+"' AND OptType='" +  quoteLiteral(iprpJreinsPaymentDto.getOptType()) +
                              "' AND AccType='" + quoteLiteral(iprpJreinsPaymentDto.getAccType()) +
                              "' AND TreatyType='" +
                              quoteLiteral(iprpJreinsPaymentDto.getTreatyType()) +
                              "' AND AccItemCode='" +
                              quoteLiteral(iprpJreinsFeeItemDto.getItemCode()) +
                              "' AND VoucherType='0' "+
                              " AND ArticleFlag ='"+ArticleFlag+"' "; //实收实付是VoucherType为0的记录
        BLPrpDartItemFacade artItemFacade = new BLPrpDartItemFacade();
        Vector artItemVec = new Vector();
        artItemVec = new Vector(artItemFacade.findByConditions(strWherePart));
        if (artItemVec.size() == 0) {
          throw new UserException( -98, -1167,
                                  "AccReinsVoucherCreate.getRealSubVoucher",
                                  "没有找到业务类型" + iprpJreinsPaymentDto.getOptType() +
                                  ",帐单类型" + iprpJreinsPaymentDto.getAccType() +
                                  ",合约类型" + iprpJreinsPaymentDto.getTreatyType() +
                                  "，帐单项目" + iprpJreinsFeeItemDto.getItemCode() +
                                  "对应的实收实付科目代码 ");
        }
        itemCode = ( (PrpDartItemDto) artItemVec.get(0)).getItemCode();
        // Here a code of exactly five characters is also split, giving a four-character item code
        // and an empty direction index; shorter codes are stored whole and the direction index
        // stays as it was.
        if (itemCode.length() >= 5) {
          iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
          iAccSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
        } else { iAccSubVoucherSchema.setItemCode(itemCode); }
        iAccSubVoucherSchema.setFlag( ( (PrpDartItemDto) artItemVec.get(0)).getItemFlag());
        return iAccSubVoucherSchema;
      }


   /**
    * 根据小记账表PrpJReinsFeeItem中的数据组成主键去查询DartItem表
    * （该表定义了帐页与费用项的对应关系）找到对应的会计科目（ItemCode+DirectionIdx）
    * 联合主键定义为：AccYear OptType AccType TreatyType AccItemCode VoucherType ArticleFlag
    * @throws UserException Exception
    * @param iAccYear String
    * @param iOptType String
    * @param iAccType String
    * @param iTreatyType String
    * @param iAccItemCode String
    * @param iVoucherType String
    * @param iArticleFlag String
    * @param iAccSubVoucherDto AccSubVoucherDto
    */
    public void getSubVoucherItem(String iAccYear, String iOptType, String
                                  iAccType, String iTreatyType,
                                  String iAccItemCode, String iVoucherType,
                                  String iArticleFlag,
                                  AccSubVoucherDto iAccSubVoucherDto) throws
       UserException, Exception {
      // Central mapping lookup of the fee-item flow. It finds the mapping row by its seven-part
      // primary key and writes item code, direction index and D/C flag into the DTO; a missing row
      // throws UserException -98/-2025 listing every key value. Length 4 gets direction "00", more
      // than 5 is split at index 4/5, and five characters or fewer than four are stored whole with
      // the DTO's direction index unchanged.
      String strItemCode = "";
      BLPrpDartItemFacade artItemFacade = new BLPrpDartItemFacade();
      PrpDartItemDto prpDartItemDto = new PrpDartItemDto();
      // Unlike the condition-based lookups, this returns one row or null, so no first-row choice
      // is involved.
      prpDartItemDto = artItemFacade.findByPrimaryKey(iAccYear, iOptType,
          iAccType,
          iTreatyType, iAccItemCode, iVoucherType, iArticleFlag);
          if(prpDartItemDto==null)
          {
          	throw new UserException(-98, -2025,
          	"在PrpDartItem表查数据的时候："
          	+"iAccYear="+iAccYear+",iOptType="+iOptType+",iAccType="
          	+iAccType+",iTreatyType="+iTreatyType+",iAccItemCode="
          	+iAccItemCode+",iVoucherType="+iVoucherType+",iArticleFlag="+
          	iArticleFlag);
          }
      strItemCode = prpDartItemDto.getItemCode();
      iAccSubVoucherDto.setItemCode(strItemCode);
      if (strItemCode.length() == 4) {
        iAccSubVoucherDto.setItemCode(strItemCode);
        iAccSubVoucherDto.setDirectionIdx("00");
      }
      else if (strItemCode.length() > 5) {
        iAccSubVoucherDto.setItemCode(strItemCode.substring(0, 4));
        iAccSubVoucherDto.setDirectionIdx(strItemCode.substring(5));
      }
      // Every caller branches on this flag; a value other than D or C makes their amount blocks
      // set nothing.
      iAccSubVoucherDto.setFlag(prpDartItemDto.getItemFlag());
    }

    /**
     * 将字符串中的单引号转义，用于SQL字符串常量
     * @param value String
     * @return String
     */
    private static String quoteLiteral(String value) {
      // Doubles each single quote with String.replaceAll, so a'b becomes a''b. The pattern has no
      // regex metacharacters and the replacement no dollar sign or backslash, so the result is a
      // plain substitution; null stays null.
      if (value == null) {
        return null;
      }
      return value.replaceAll("'", "''");
    }

    /**
     * 根据再保分项费用明细生成对内正式帐本级凭证，末尾加上级往来合计行
     *
     * @param dbpool
     * @param iAccMainVoucherDto
     * @throws Exception
     */
    public void createBVoucher(DbPool dbpool, AccMainVoucherDto iAccMainVoucherDto)
            throws Exception {
        // Builds a same-level voucher from sub-fee items: one VoucherType 0 / ArticleFlag 0 row
        // per item plus a closing row that posts the running balance to the upper company, then
        // saves. The company record of the main voucher's center is read first; level "1" throws
        // UserException -1/-2024 after the item rows are built, and nothing is saved.
        setAccMainVoucherDto(iAccMainVoucherDto);
        PrpJreinsSubFeeItemDto reinsFeeItemDto;
        AccSubVoucherDto accSubVoucherDto;
        String strAccYear = "";
        String strOptType = "";
        String strAccType = "";
        String strTreatyType = "";
        String strAccItemCode = "";
        double dbplanFeeCNY;
        double dbpdebitDest;
        double dbpcreditDest;
        double dblExchangeRate;
        double dblSumAccount = 0.00;
        String strRemark = "";
        PrpDcompanyDto prpDcompanyDto;
        BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
        prpDcompanyDto = new PrpDcompanyDto();
        // The center code must exist in the company table; its level and upper company decide the
        // closing row.
        prpDcompanyDto = blPrpDcompanyFacade.findByPrimaryKey(iAccMainVoucherDto.getCenterCode());
        for (Iterator it = getReinsFeeItemVec().iterator(); it.hasNext();) {
            dbpdebitDest = 0.0;
            dbpcreditDest = 0.0;
            reinsFeeItemDto = (PrpJreinsSubFeeItemDto) it.next();
            strAccYear = reinsFeeItemDto.getUwYear();
            strOptType = reinsFeeItemDto.getOptType();
            strAccType = reinsFeeItemDto.getAccType();
            strTreatyType = reinsFeeItemDto.getTreatyType();
            strAccItemCode = reinsFeeItemDto.getItemCode();
            // The summary uses the accounting period, or the pay account number when the period is
            // null or empty; the last item's text is reused for the closing row.
            strRemark = reinsFeeItemDto.getAccPeriod();
            if (strRemark == null || "".equals(strRemark)) {
                strRemark = reinsFeeItemDto.getPayAccNo();
            }
            accSubVoucherDto = new AccSubVoucherDto();
            getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType, strAccItemCode,
                    "0", "0", accSubVoucherDto);

            accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
            accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
            accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
            if ("0310".equals(reinsFeeItemDto.getRiskCode())) {
                accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
            } else {
                accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
            }
            accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
            accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode());
            accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
            accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());
            accSubVoucherDto.setRemark("转" + strRemark + "的对内正式帐本级凭证");
            accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
            dblExchangeRate = PubTools.getExchangeRate(dbpool, reinsFeeItemDto.getCurrency1(),
                    "CNY", iAccMainVoucherDto.getVoucherDate() + "");
            dbplanFeeCNY = Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(), 2); // 转换成人民币
            accSubVoucherDto.setExchangeRate(dblExchangeRate);

            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

            if (accSubVoucherDto.getFlag().equals("D")) {
                accSubVoucherDto.setDebitDest(dbplanFeeCNY);
                accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
                dbpdebitDest = dbplanFeeCNY;
            } else if (accSubVoucherDto.getFlag().equals("C")) {
                accSubVoucherDto.setCreditDest(dbplanFeeCNY);
                accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
                dbpcreditDest = dbplanFeeCNY;
            }
            accSubVoucherCol.add(accSubVoucherDto);
            // Running CNY balance: OptType "1" adds credit minus debit, other types add debit
            // minus credit. Example: OptType 0 items debiting 100.00 and crediting 30.00 leave
            // 70.00, which the closing row posts on its own mapped side.
            if ("1".equals(strOptType)) {
                dblSumAccount = dblSumAccount + (dbpcreditDest - dbpdebitDest);
            } else {
                dblSumAccount = dblSumAccount + (dbpdebitDest - dbpcreditDest);
            }
        }
        // 合计行：按机构级别记入上级往来科目
        accSubVoucherDto = new AccSubVoucherDto();
        accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
        accSubVoucherDto.setRemark("转" + strRemark + "的对内正式帐本级凭证");
        accSubVoucherDto.setCurrency("CNY");
        accSubVoucherDto.setExchangeRate(1.00);
        accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
        accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
        accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
        accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
        accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
        // Level "1" is rejected; level "2" posts to item "91" and any other level to "92", with
        // F22 set to the upper company code.
        if ("1".equals(prpDcompanyDto.getComLevel())) {
            throw new UserException(-1, -2024, "级别：" + prpDcompanyDto.getComLevel()
                    + "--再保对内正式帐生成本级凭证");
        } else {
            accSubVoucherDto.setF22(prpDcompanyDto.getUpperComCode());
            if ("2".equals(prpDcompanyDto.getComLevel())) {
                strAccItemCode = "91";
            } else {
                strAccItemCode = "92";
            }
            // The closing lookup reuses the year, OptType and AccType of the last item, with
            // TreatyType "00", so an empty reinsFeeItemVec looks up empty key values.
            getSubVoucherItem(strAccYear, strOptType, strAccType, "00", strAccItemCode, "0", "0",
                    accSubVoucherDto);
            if (accSubVoucherDto.getFlag().equals("D")) {
                // The balance is posted unrounded to both the CNY and the source amount.
                accSubVoucherDto.setDebitDest(dblSumAccount);
                accSubVoucherDto.setDebitSource(dblSumAccount);
            } else if (accSubVoucherDto.getFlag().equals("C")) {
                accSubVoucherDto.setCreditDest(dblSumAccount);
                accSubVoucherDto.setCreditSource(dblSumAccount);
            }
            accSubVoucherCol.add(accSubVoucherDto);
            saveAccount(dbpool);
        }

    }

    /**
     * 根据再保费用明细生成对内正式帐本级凭证，末尾加上级往来合计行
     *
     * @param dbpool
     * @param iAccMainVoucherDto
     * @throws Exception
     */
    public void createLFBVoucherOld(DbPool dbpool, AccMainVoucherDto iAccMainVoucherDto)
            throws Exception {
        // Same steps as createBVoucher over PrpJreinsFeeItemDto items: per-item rows with
        // VoucherType 0 / ArticleFlag 0, a signed CNY running balance by OptType, and a closing
        // row to the upper company under item 91 or 92. Level "1" throws UserException -1/-2024.
        setAccMainVoucherDto(iAccMainVoucherDto);
        PrpJreinsFeeItemDto reinsFeeItemDto;
        AccSubVoucherDto accSubVoucherDto;
        String strAccYear = "";
        String strOptType = "";
        String strAccType = "";
        String strTreatyType = "";
        String strAccItemCode = "";
        double dbplanFeeCNY;
        double dbpdebitDest;
        double dbpcreditDest;
        double dblExchangeRate;
        double dblSumAccount = 0.00;
        String strRemark = "";
        PrpDcompanyDto prpDcompanyDto;
        BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
        prpDcompanyDto = new PrpDcompanyDto();
        prpDcompanyDto = blPrpDcompanyFacade.findByPrimaryKey(iAccMainVoucherDto.getCenterCode());
        for (Iterator it = getReinsFeeItemVec().iterator(); it.hasNext();) {
            dbpdebitDest = 0.0;
            dbpcreditDest = 0.0;
            reinsFeeItemDto = (PrpJreinsFeeItemDto) it.next();
            strAccYear = reinsFeeItemDto.getUwYear();
            strOptType = reinsFeeItemDto.getOptType();
            strAccType = reinsFeeItemDto.getAccType();
            strTreatyType = reinsFeeItemDto.getTreatyType();
            strAccItemCode = reinsFeeItemDto.getItemCode();
            strRemark = reinsFeeItemDto.getAccPeriod();
            if (strRemark == null || "".equals(strRemark)) {
                strRemark = reinsFeeItemDto.getPayAccNo();
            }
            accSubVoucherDto = new AccSubVoucherDto();
            getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType, strAccItemCode,
                    "0", "0", accSubVoucherDto);

            accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
            accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
            accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
            accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
            accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
            accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode());
            accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
            accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());
            accSubVoucherDto.setRemark("转" + strRemark + "的对内正式帐本级凭证");
            accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
            dblExchangeRate = PubTools.getExchangeRate(dbpool, reinsFeeItemDto.getCurrency1(),
                    "CNY", iAccMainVoucherDto.getVoucherDate() + "");
            dbplanFeeCNY = Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(), 2); // 转换成人民币
            accSubVoucherDto.setExchangeRate(dblExchangeRate);

            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

            if (accSubVoucherDto.getFlag().equals("D")) {
                accSubVoucherDto.setDebitDest(dbplanFeeCNY);
                accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
                dbpdebitDest = dbplanFeeCNY;
            } else if (accSubVoucherDto.getFlag().equals("C")) {
                accSubVoucherDto.setCreditDest(dbplanFeeCNY);
                accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
                dbpcreditDest = dbplanFeeCNY;
            }
            accSubVoucherCol.add(accSubVoucherDto);
            // Same sign rule as createBVoucher: OptType "1" adds credit minus debit, other types
            // debit minus credit.
            if ("1".equals(strOptType)) {
                dblSumAccount = dblSumAccount + (dbpcreditDest - dbpdebitDest);
            } else {
                dblSumAccount = dblSumAccount + (dbpdebitDest - dbpcreditDest);
            }
        }
        // 合计行：按机构级别记入上级往来科目
        accSubVoucherDto = new AccSubVoucherDto();
        accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
        accSubVoucherDto.setRemark("转" + strRemark + "的对内正式帐本级凭证");
        accSubVoucherDto.setCurrency("CNY");
        accSubVoucherDto.setExchangeRate(1.00);
        accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
        accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
        accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
        accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
        accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
        if ("1".equals(prpDcompanyDto.getComLevel())) {
            throw new UserException(-1, -2024, "级别：" + prpDcompanyDto.getComLevel()
                    + "--再保对内正式帐生成本级凭证");
        } else {
            accSubVoucherDto.setF22(prpDcompanyDto.getUpperComCode());
            if ("2".equals(prpDcompanyDto.getComLevel())) {
                strAccItemCode = "91";
            } else {
                strAccItemCode = "92";
            }
            // TreatyType "00" is used for the closing row's mapping key, together with the last
            // item's year, OptType and AccType.
            getSubVoucherItem(strAccYear, strOptType, strAccType, "00", strAccItemCode, "0", "0",
                    accSubVoucherDto);
            if (accSubVoucherDto.getFlag().equals("D")) {
                accSubVoucherDto.setDebitDest(dblSumAccount);
                accSubVoucherDto.setDebitSource(dblSumAccount);
            } else if (accSubVoucherDto.getFlag().equals("C")) {
                accSubVoucherDto.setCreditDest(dblSumAccount);
                accSubVoucherDto.setCreditSource(dblSumAccount);
            }
            accSubVoucherCol.add(accSubVoucherDto);
            saveAccount(dbpool);
        }

    }

    /**
     * 生成再保超赔本级凭证，末尾加上级往来合计行
     *
     * @param dbpool
     * @param iAccMainVoucherDto
     * @throws Exception
     */
    public void createCPBVoucher(DbPool dbpool, AccMainVoucherDto iAccMainVoucherDto)
            throws Exception {

        // Same-level voucher for CP fee items: rows as in createBVoucher with a fixed summary
        // text, F21 defaulting to "RA9999" when the item's code is blank, and the closing
        // upper-company row for levels other than "1".
        setAccMainVoucherDto(iAccMainVoucherDto);
        PrpJreinsFeeItemDto reinsFeeItemDto;
        AccSubVoucherDto accSubVoucherDto;
        String strAccYear = "";
        String strOptType = "";
        String strAccType = "";
        String strTreatyType = "";
        String strAccItemCode = "";
        double dbplanFeeCNY;
        double dbpdebitDest;
        double dbpcreditDest;
        double dblExchangeRate;
        double dblSumAccount = 0.00;
        String strRemark = "";
        PrpDcompanyDto prpDcompanyDto;
        BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
        prpDcompanyDto = new PrpDcompanyDto();
        prpDcompanyDto = blPrpDcompanyFacade.findByPrimaryKey(iAccMainVoucherDto.getCenterCode());
        for (Iterator it = getReinsFeeItemVec().iterator(); it.hasNext();) {
            dbpdebitDest = 0.0;
            dbpcreditDest = 0.0;
            reinsFeeItemDto = (PrpJreinsFeeItemDto) it.next();
            strAccYear = reinsFeeItemDto.getUwYear();
            strOptType = reinsFeeItemDto.getOptType();
            strAccType = reinsFeeItemDto.getAccType();
            strTreatyType = reinsFeeItemDto.getTreatyType();
            strAccItemCode = reinsFeeItemDto.getItemCode();
            strRemark = reinsFeeItemDto.getAccPeriod();
            if (strRemark == null || "".equals(strRemark)) {
                strRemark = reinsFeeItemDto.getPayAccNo();
            }
            accSubVoucherDto = new AccSubVoucherDto();
            getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType, strAccItemCode,
                    "0", "0", accSubVoucherDto);

            accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
            accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
            accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
            accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
            accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
            // A null or empty FReinsCode becomes "RA9999"; F22 is copied unchanged.
            if (reinsFeeItemDto.getFReinsCode() == null || "".equals(reinsFeeItemDto.getFReinsCode())) {
                accSubVoucherDto.setF21("RA9999");
            } else {
                accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode());
            }
            accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
            accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());
            accSubVoucherDto.setRemark("转超赔本级凭证");
            accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
            dblExchangeRate = PubTools.getExchangeRate(dbpool, reinsFeeItemDto.getCurrency1(),
                    "CNY", iAccMainVoucherDto.getVoucherDate() + "");
            dbplanFeeCNY = Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(), 2); // 转换成人民币
            accSubVoucherDto.setExchangeRate(dblExchangeRate);

            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

            if (accSubVoucherDto.getFlag().equals("D")) {
                accSubVoucherDto.setDebitDest(dbplanFeeCNY);
                accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
                dbpdebitDest = dbplanFeeCNY;
            } else if (accSubVoucherDto.getFlag().equals("C")) {
                accSubVoucherDto.setCreditDest(dbplanFeeCNY);
                accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
                dbpcreditDest = dbplanFeeCNY;
            }
            accSubVoucherCol.add(accSubVoucherDto);
            if ("1".equals(strOptType)) {
                dblSumAccount = dblSumAccount + (dbpcreditDest - dbpdebitDest);
            } else {
                dblSumAccount = dblSumAccount + (dbpdebitDest - dbpcreditDest);
            }
        }
        // 合计行：按机构级别记入上级往来科目
        accSubVoucherDto = new AccSubVoucherDto();
        accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
        accSubVoucherDto.setRemark("转超赔本级凭证");
        accSubVoucherDto.setCurrency("CNY");
        accSubVoucherDto.setExchangeRate(1.00);
        accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
        accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
        accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
        accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
        accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
        // The level check comes after every item row is built, so a level-1 center still runs all
        // mapping and rate lookups before the exception.
        if ("1".equals(prpDcompanyDto.getComLevel())) {
            throw new UserException(-1, -2024, "级别：" + prpDcompanyDto.getComLevel()
                    + "--再保超赔生成本级凭证");
        } else {
            accSubVoucherDto.setF22(prpDcompanyDto.getUpperComCode());
            if ("2".equals(prpDcompanyDto.getComLevel())) {
                strAccItemCode = "91";
            } else {
                strAccItemCode = "92";
            }
            getSubVoucherItem(strAccYear, strOptType, strAccType, "00", strAccItemCode, "0", "0",
                    accSubVoucherDto);
            if (accSubVoucherDto.getFlag().equals("D")) {
                accSubVoucherDto.setDebitDest(dblSumAccount);
                accSubVoucherDto.setDebitSource(dblSumAccount);
            } else if (accSubVoucherDto.getFlag().equals("C")) {
                accSubVoucherDto.setCreditDest(dblSumAccount);
                accSubVoucherDto.setCreditSource(dblSumAccount);
            }
            accSubVoucherCol.add(accSubVoucherDto);
            saveAccount(dbpool);
        }
    } //存储会计分录


	/**
	 * 方法名：CreateCpASubVoucher
	 * 描述：生成 超赔保费/赔款 会计分录
	 */
	public void createCpASubVoucher(DbPool dbpool,
			AccMainVoucherDto iAccMainVoucherDto, PrpJreinsFeeItemDto reinsFeeItemDto)
			throws Exception {
		// Same-level voucher for one CP fee item passed as a parameter rather than taken from
		// reinsFeeItemVec: one mapped item row with F22 and F21 set to "RA9999", one balancing row
		// to the upper company, then save.
		setAccMainVoucherDto(iAccMainVoucherDto);
		double balance = 0;
		BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
		PrpDcompanyDto prpDcompanyDto = new PrpDcompanyDto();
		prpDcompanyDto = blPrpDcompanyFacade.findByPrimaryKey(iAccMainVoucherDto.getCenterCode());
		
		String strAccYear = "", strOptType = "", strAccType = "", strTreatyType = "", strAccItemCode = "", strRemark = "";
		AccSubVoucherDto accSubVoucherDto = null;
		double debitDest = 0, creditDest = 0;
		
		//得到基本信息
		strAccYear = reinsFeeItemDto.getUwYear();
		strOptType = reinsFeeItemDto.getOptType();
		strAccType = reinsFeeItemDto.getAccType();
		strTreatyType = reinsFeeItemDto.getTreatyType();
		strAccItemCode = reinsFeeItemDto.getItemCode();
		// Periods "P" and "C" are replaced by fixed summary texts; any other period is used
		// unchanged.
		strRemark = reinsFeeItemDto.getAccPeriod();
		if ("P".equals(strRemark))
			strRemark = "超赔保费";
		else if ("C".equals(strRemark))
			strRemark = "超赔赔款";
		
		//对应科目编码生成分录项
		accSubVoucherDto = new AccSubVoucherDto();
		this.getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType, strAccItemCode, "0", "0", accSubVoucherDto);
		//填写数据
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());	//记账日期
		accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());	//险类代码
		accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());		//险种代码
		accSubVoucherDto.setF22("RA9999");		//缺省为"RA9999","客户代码"
		accSubVoucherDto.setF21("RA9999");		//缺省为"RA9999","业务来源四代码"
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());	//"三级机构",代码
		accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());	//公司代码
		accSubVoucherDto.setRemark("转" + strRemark + "的对内正式帐本级凭证");	//摘要“转[超赔保费]的对内正式帐本级凭证”
		accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());		//币别
		double dblExchangeRate = PubTools.getExchangeRate(dbpool,
				reinsFeeItemDto.getCurrency1(), "CNY", iAccMainVoucherDto
						.getVoucherDate()
						+ "");//本币或同/企一币别折算率
		double dbplanFeeCNY = Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(), 2);
		accSubVoucherDto.setExchangeRate(dblExchangeRate);		//本币或同/企一币别折算率
							
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());// 账本类型
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());// 账本代码
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());// 中心机构
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());// 支公司代码
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());// 会计年月
		
		//依据正负数标志加上金额
		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(dbplanFeeCNY);
			accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			debitDest = dbplanFeeCNY;
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(dbplanFeeCNY);
			accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			creditDest = dbplanFeeCNY;
		}
		accSubVoucherCol.add(accSubVoucherDto);

		//按业务类型累计往来金额
		if ("1".equals(strOptType)) {
			balance += creditDest - debitDest;
		} else {
			balance += debitDest - creditDest;
		}
			
		//对应往来科目生成分录项
		accSubVoucherDto = new AccSubVoucherDto();
		
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());	//记账日期
		accSubVoucherDto.setRemark("转" + strRemark + "的对内正式帐本级凭证");	//摘要"转[超赔保费]的对内正式帐本级凭证"
		accSubVoucherDto.setCurrency("CNY");						//币别
		accSubVoucherDto.setExchangeRate(1.0);						//本币或同/企一币别折算率
		
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());// 账本类型
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());// 账本代码
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());// 中心机构
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());// 支公司代码
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());// 会计年月
		
		// Centers other than level 1 post to "92", switched to "91" for level "2"; level "1"
		// throws UserException -1/-2024 after the item row has already been appended.
		if (!"1".equals(prpDcompanyDto.getComLevel())) {	//机构不能为总公司
			accSubVoucherDto.setF22(prpDcompanyDto.getUpperComCode());
			
			strAccItemCode = "92";	//其他往来
			if ("2".equals(prpDcompanyDto.getComLevel())) {	//同级成员往来
				strAccItemCode = "91";
			}
			
			this.getSubVoucherItem(strAccYear, strOptType, strAccType, "00", strAccItemCode, "0", "0", accSubVoucherDto);
			//依据正负数标志加上金额
			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(balance);
				accSubVoucherDto.setDebitSource(balance);
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(balance);
				accSubVoucherDto.setCreditSource(balance);
			}
			accSubVoucherCol.add(accSubVoucherDto);
		}
		else {
			//机构为总公司
			throw new UserException( -1, -2024, "级别：" + prpDcompanyDto.getComLevel() + "--再保超赔对内正式帐生成本级凭证");
		}

		//执行最终数据存储
		saveAccount(dbpool);
	}


	  /**
	   * 方法名：createNVoucher
	   * 描述：生成 集团层再保，分入 对内正式帐分录
	   */
	  public void createNVoucher(DbPool dbpool, DBManager dbManager, AccMainVoucherDto iAccMainVoucherDto,
					  					String iAccPeriod, Map voucherMap) throws Exception {
		  // Group-level internal voucher for one center. For each child center it nets that
		  // subtree's sub-fee items (OptType 0, AccType 02, given period), adds any total the
		  // child's own earlier run left in voucherMap, and posts a nonzero net to item 92 with
		  // VoucherType 1 and the child as F22. The sum is posted to 91 or 92 against the upper
		  // company, stored in voucherMap for the parent's run, and saved.
		  setAccMainVoucherDto(iAccMainVoucherDto);
		  // The account year is the first four characters of the period, so iAccPeriod must start
		  // with a four-character year.
		  String strAccYear = iAccPeriod.substring(0, 4);

		  String strUpperCenterCode = iAccMainVoucherDto.getCenterCode(), strLowCenterCode = "";
		  double balance = 0;
		  double balanceAll = 0;
		  String accItemCode = "", voucherType = "", strKey = "";
		  BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

		  //查询UpperComCode对应的CenterFlag='1'的机构
		  blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' And uppercomcode = '" + escapeSql(strUpperCenterCode) + "' ");
		  // Children are valid CenterFlag-1 companies whose upper company is this center. For each
		  // child, the IN list holds the child code plus every code getLowerComCode returns, all
		  // quote-doubled, so child C1 with lower codes L1 and L2 gives ('C1','L1','L2').
		  for (int i = 0; i < blPrpDcompany.getSize(); i++) {
				 balance = 0;
				 strLowCenterCode = blPrpDcompany.getArr(i).getComCode();
		
				 BLPrpDcompany blPrpDcompany1 = new BLPrpDcompany();
				 String arrComCode[] = blPrpDcompany1.getLowerComCode(dbpool, strLowCenterCode);
				 String strWhereCom = "('" + escapeSql(strLowCenterCode) +"'";
				 if (arrComCode != null) {
				  for (int j = 0; j < arrComCode.length; j++) {
				   strWhereCom = strWhereCom + ",'" + escapeSql(arrComCode[j]) + "'";
				  }
				 }
				 strWhereCom += ")";
		
				 String strWhere = " PrpJreinsSubFee.OptType = '0' "
				  				+ " And PrpJreinsSubFee.Acctype = '02' "
				  				+ " And prpjreinsSubfee.Accperiod = '" +escapeSql(iAccPeriod)+ "' "
				  				+ " And PrpJreinsSubFee.ComCode in " +strWhereCom+ "";

				//取得保费数据
				Vector reinsFeeItemVec = new Vector();
				BLPrpJreinsSubFeeItemAction blPrpJreinsSubFeeItemAction = new BLPrpJreinsSubFeeItemAction();
				reinsFeeItemVec = new Vector(blPrpJreinsSubFeeItemAction.queryReinsFeeCollections(dbManager, strWhere));
				// 得到数据 处理成Dto集合
				PrpJreinsSubFeeItemDto reinsFeeItemDto = null;
		
				//生成对内正式帐
				AccSubVoucherDto accSubVoucherDto = null;
				Iterator feeIterator = reinsFeeItemVec.iterator();
				while (feeIterator.hasNext()) {
					 reinsFeeItemDto = (PrpJreinsSubFeeItemDto) feeIterator.next();
					 // ItemCode "01" adds and every other item code subtracts, so an 01 item worth
					 // 500 and another item worth 120 net to 380.
					 if ("01".equals(reinsFeeItemDto.getItemCode()))
						  balance += reinsFeeItemDto.getItemValue();
					 else
						  balance -= reinsFeeItemDto.getItemValue();
				}

				//加上从map中取得的已生成的付款额
				if (voucherMap.containsKey(strLowCenterCode + "-" + strUpperCenterCode)) {
					 // The key is child center, a dash, then this center, which is the key shape
					 // the strKey assignment below writes for the lower level, so lower centers
					 // must be processed before their upper center for their totals to carry up;
					 // removing it means each carried total is added only once.
					 balance += ((Double) voucherMap.get(strLowCenterCode + "-" + strUpperCenterCode)).doubleValue();
					 voucherMap.remove(strLowCenterCode + "-" + strUpperCenterCode);
				}

				// A child whose net is exactly zero adds no row and contributes nothing to
				// balanceAll.
				if (balance != 0) {
					accSubVoucherDto = new AccSubVoucherDto();
					// The mapping key is fixed: OptType 0, AccType 02, TreatyType 00, item 92,
					// VoucherType 1, ArticleFlag 0, so every child row uses the same item and
					// flag.
					this.getSubVoucherItem(strAccYear, "0", "02", "00", "92", "1", "0", accSubVoucherDto);
					accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());	//记账日期
					accSubVoucherDto.setF22(strLowCenterCode);	//客户
					accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());	//"三级机构",代码
					accSubVoucherDto.setRemark("转" + iAccPeriod + "再保往来凭证");	//摘要
					accSubVoucherDto.setCurrency("CNY");						//币别
					accSubVoucherDto.setExchangeRate(1.0);						//本币或同/企一币别折算率
					accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());		// 账本类型
					accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());		// 账本代码
					accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());			// 中心机构
					accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());			// 支公司代码
					accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());	// 会计年月
			
					// 依据正负数标志加上金额
					if (accSubVoucherDto.getFlag().equals("D")) {
						accSubVoucherDto.setDebitDest(balance);
						accSubVoucherDto.setDebitSource(balance);
					} else if (accSubVoucherDto.getFlag().equals("C")) {
						accSubVoucherDto.setCreditDest(balance);
						accSubVoucherDto.setCreditSource(balance);
					}
					accSubVoucherCol.add(accSubVoucherDto);
					// balanceAll is the sum of the child nets that were posted, e.g. children
					// netting 380 and -80 give 300.
					balanceAll += balance;
				}
		  }
		  
		  // When the children net to zero, nothing is saved and nothing is stored in voucherMap,
		  // so the parent's run finds no carried total. Child rows already appended, such as +50
		  // and -50 from two children, stay in accSubVoucherCol.
		  if(balanceAll == 0)
			  return;
		  
		  //生成本级汇总数据:分保_暂估往来科目
		  AccSubVoucherDto accSubVoucherDto = new AccSubVoucherDto();
		  DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
		  // getInfo loads the company into the DBPrpDcompany object itself; its level and upper
		  // company choose the item and the map key.
		  dbPrpDcompany.getInfo(iAccMainVoucherDto.getCenterCode());
		  // Level "2" posts to 91 with VoucherType 1; other levels post to 92 with VoucherType 0.
		  if("2".equals(dbPrpDcompany.getComLevel())){	//同级往来
			  accItemCode = "91";
			  voucherType = "1";
		  }else{
			  accItemCode = "92";
			  voucherType = "0";
		  }
		  
		  //将本级汇总金额存入map,供上级机构使用
		  strKey = iAccMainVoucherDto.getCenterCode() + "-" + dbPrpDcompany.getUpperComCode();
		  // This stores the summed child balances under this center and its upper company, for the
		  // upper center's later call to pick up in the containsKey check above; it is autoboxed
		  // to a Double, which the cast there expects.
		  voucherMap.put(strKey, balanceAll);

		  this.getSubVoucherItem(strAccYear, "0", "02", "00", accItemCode, voucherType, "0", accSubVoucherDto);	
		  //填写数据
		  accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());	//记账日期
		  accSubVoucherDto.setF22(dbPrpDcompany.getUpperComCode());	//客户
		  accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());	//"三级机构",代码
		  accSubVoucherDto.setRemark("转" + iAccPeriod + "再保往来凭证");	//摘要
		  accSubVoucherDto.setCurrency("CNY");						//币别
		  accSubVoucherDto.setExchangeRate(1.0);						//本币或同/企一币别折算率

		  accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());// 账本类型
		  accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());// 账本代码
		  accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());// 中心机构
		  accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());// 支公司代码
		  accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());// 会计年月

		  // 依据正负数标志加上金额
		  if (accSubVoucherDto.getFlag().equals("D")) {
			  accSubVoucherDto.setDebitDest(balanceAll);
			  accSubVoucherDto.setDebitSource(balanceAll);
		  } else if (accSubVoucherDto.getFlag().equals("C")) {
			  accSubVoucherDto.setCreditDest(balanceAll);
			  accSubVoucherDto.setCreditSource(balanceAll);
		  }
		  accSubVoucherCol.add(accSubVoucherDto);

		  //执行最终数据存储
		  saveAccount(dbpool);
	}



  /**
   * 描述：生成 超赔结转保费/赔款 分录
   */
  public void createCPNVoucher(DbPool dbpool, DBManager dbManager, AccMainVoucherDto iAccMainVoucherDto,
		  	  String iAccPeriod, Map voucherMap, String yearMonth, String cpTreatyNo, String accFlag) throws Exception {
	  // CP counterpart of createNVoucher. Child subtrees are netted from CP fee rows without a
	  // voucher number, with OptType 0, AccType 13, the given voucher month, period and treaty,
	  // and an account that has a fzacc row of AccType 13 whose tenth flag character equals
	  // accFlag. Carrying through voucherMap, the zero-total return and the closing row follow
	  // createNVoucher's rules.
	  setAccMainVoucherDto(iAccMainVoucherDto);
	  String strAccYear = "2009";

	  String strUpperCenterCode = iAccMainVoucherDto.getCenterCode(), strLowCenterCode = "";
	  double balance = 0;
	  double balanceAll = 0;
	  String accItemCode = "", voucherType = "", strKey = "";
	  BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

	  //查询UpperComCode对应的CenterFlag='1'的机构
	  blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' And uppercomcode = '" + escapeSql(strUpperCenterCode) + "' ");
	  for (int i = 0; i < blPrpDcompany.getSize(); i++) {
			 balance = 0;
			 strLowCenterCode = blPrpDcompany.getArr(i).getComCode();
	
			 BLPrpDcompany blPrpDcompany1 = new BLPrpDcompany();
			 String arrComCode[] = blPrpDcompany1.getLowerComCode(dbpool, strLowCenterCode);
			 String strWhereCom = "('" + escapeSql(strLowCenterCode) +"'";
			 if (arrComCode != null) {
			  for (int j = 0; j < arrComCode.length; j++) {
			   strWhereCom = strWhereCom + ",'" + escapeSql(arrComCode[j]) + "'";
			  }
			 }
			 strWhereCom += ")";
	
			 // substr(flag,10,1) is a 1-based SQL substring, so accFlag is compared with the tenth
			 // character of the account's flag.
			 String strWhere = " PrpJCPreinsFee.VoucherNo IS NULL " 		//判断为结转,加入本条件
			 				+ " And PrpJCPreinsFee.OptType = '0' "
				  			+ " And PrpJCPreinsFee.Acctype = '13' "
				  			+ " And PrpJCPreinsFee.Pzyearmonth = '" +escapeSql(yearMonth)+ "'"
				  			+ " And PrpJCPreinsFee.Accperiod = '" +escapeSql(iAccPeriod)+ "' "
				  			+ " And PrpJCPreinsFee.treatyno  = '" +escapeSql(cpTreatyNo)+ "' "
				  			+ " And PrpJCPreinsFee.accno in"
				  			+ "   (select c.accno from fzacc c where c.Accno = PrpJCPreinsFee.Accno"
				  			+ " And c.acctype='13' and substr(flag,10,1)='" +escapeSql(accFlag)+ "')   "
				  			+ " And PrpJCPreinsFee.ComCode in " +strWhereCom+ "";

			//取得保费数据
			Vector reinsFeeItemVec = new Vector();
			BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
			reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(dbManager, strWhere));
			// 得到数据 处理成Dto集合
			PrpJreinsFeeItemDto reinsFeeItemDto = null;
	
			//生成对内正式帐
			AccSubVoucherDto accSubVoucherDto = null;
			Iterator feeIterator = reinsFeeItemVec.iterator();
			while (feeIterator.hasNext()) {
		  		 reinsFeeItemDto = (PrpJreinsFeeItemDto) feeIterator.next();
		  		 // Same netting as createNVoucher: item code 01 adds, every other code subtracts.
		  		 if ("01".equals(reinsFeeItemDto.getItemCode()))
					  balance += reinsFeeItemDto.getItemValue();
		  		 else
					  balance -= reinsFeeItemDto.getItemValue();
			}


			//加上从map中取得的已生成的付款额
			if (voucherMap.containsKey(strLowCenterCode + "-" + strUpperCenterCode)) {
				 // The key is child center, a dash, then this center, matching the strKey assignment
				 // below, so lower centers must run first; removing it means a carried total is added
				 // only once.
				 balance += ((Double) voucherMap.get(strLowCenterCode + "-" + strUpperCenterCode)).doubleValue();
				 voucherMap.remove(strLowCenterCode + "-" + strUpperCenterCode);
			}

			if (balance != 0) {
				accSubVoucherDto = new AccSubVoucherDto();
				// Child rows use the same fixed 92 / VoucherType 1 mapping as createNVoucher, with
				// a fixed summary text.
				this.getSubVoucherItem(strAccYear, "0", "02", "00", "92", "1", "0", accSubVoucherDto);
				accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());	//记账日期
				accSubVoucherDto.setF22(strLowCenterCode);	//客户
				accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());	//"三级机构",代码
				accSubVoucherDto.setRemark("转超赔再保往来凭证");		//摘要
				accSubVoucherDto.setCurrency("CNY");			//币别
				accSubVoucherDto.setExchangeRate(1.0);			//本币或同/企一币别折算率
				accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());		// 账本类型
				accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());		// 账本代码
				accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());			// 中心机构
				accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());			// 支公司代码
				accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());	// 会计年月
		
				// 依据正负数标志加上金额
				if (accSubVoucherDto.getFlag().equals("D")) {
					accSubVoucherDto.setDebitDest(balance);
					accSubVoucherDto.setDebitSource(balance);
				} else if (accSubVoucherDto.getFlag().equals("C")) {
					accSubVoucherDto.setCreditDest(balance);
					accSubVoucherDto.setCreditSource(balance);
				}
				accSubVoucherCol.add(accSubVoucherDto);
				balanceAll += balance;
			}
	  }
	  
	  // A zero total returns without saving and without storing a carried total.
	  if(balanceAll == 0)
	    return;
	  
	  //生成本级汇总数据:分出_暂估往来科目
	  AccSubVoucherDto accSubVoucherDto = new AccSubVoucherDto();
	  DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
	  dbPrpDcompany.getInfo(iAccMainVoucherDto.getCenterCode());
	  // Level "2" posts the total to 91 with VoucherType 1; other levels post to 92 with
	  // VoucherType 0.
	  if("2".equals(dbPrpDcompany.getComLevel())){
	    accItemCode = "91";
	    voucherType = "1";
	  }else{
	    accItemCode = "92";
	    voucherType = "0";
	  }

	  //将本级汇总金额存入map,供上级机构使用
	  strKey = iAccMainVoucherDto.getCenterCode() + "-" + dbPrpDcompany.getUpperComCode();
	  // This stores the summed child balances under this center and its upper company, for the
	  // upper center's later call to pick up in the containsKey check above.
	  voucherMap.put(strKey, balanceAll);

	  this.getSubVoucherItem(strAccYear, "0", "02", "00", accItemCode, voucherType, "0", accSubVoucherDto);	
	  //填写数据
	  accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());	//记账日期
	  accSubVoucherDto.setF22(dbPrpDcompany.getUpperComCode());	//客户
	  accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());	//"三级机构",代码
	  accSubVoucherDto.setRemark("转超赔再保往来凭证");		//摘要
	  accSubVoucherDto.setCurrency("CNY");			//币别
	  accSubVoucherDto.setExchangeRate(1.0);		//本币或同/企一币别折算率

	  accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());// 账本类型
	  accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());// 账本代码
	  accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());// 中心机构
	  accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());// 支公司代码
	  accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());// 会计年月

	  // 依据正负数标志加上金额
	  if (accSubVoucherDto.getFlag().equals("D")) {
		  accSubVoucherDto.setDebitDest(balanceAll);
		  accSubVoucherDto.setDebitSource(balanceAll);
	  } else if (accSubVoucherDto.getFlag().equals("C")) {
		  accSubVoucherDto.setCreditDest(balanceAll);
		  accSubVoucherDto.setCreditSource(balanceAll);
	  }
	  accSubVoucherCol.add(accSubVoucherDto);

	  //执行最终数据存储
	  saveAccount(dbpool);
  }

  /**
   * 将字符串中的单引号转义，用于SQL字符串常量
   */
  private static String escapeSql(String value) {
	  // Doubles single quotes with String.replace, which treats both arguments literally; null is
	  // returned unchanged.
	  return value == null ? null : value.replace("'", "''");
  }

    public void createSVoucher(DbPool dbpool,DBManager dbManager,AccMainVoucherDto iAccMainVoucherDto,String iAccPeriod) throws Exception {
        // External formal voucher for a period. It first adds one row per level-2 center netting
        // its subtree's AccType 02 sub-fee items, posted to item 91 under AccType 12, then one
        // VoucherType 1 row per unvouchered AccType 12 sub-fee item, then calls saveAccount.
        // Finally it writes the new voucher number, exchange rate and CNY amounts to the matching
        // fee, fee-item, sub-fee and sub-fee-item records through dbManager.
        AccSubVoucherDto accSubVoucherDto = null;
        Vector reinsFeeItemVec = new Vector();
        Vector reinsFeeItemVec02 = new Vector();
        PrpJreinsSubFeeItemDto reinsFeeItemDto02 = null;
        PrpJreinsSubFeeItemDto reinsSubFeeItemDto = null;
        BLPrpJreinsSubFeeItemAction reinsSubFeeItemAction = null;
        BLPrpJreinsFeeItemAction reinsFeeItemAction = null;
        double balance02 = 0;
        double lowBalance = 0;
        String strWhere02 = "";
        String strWhere = "";
        // The account year comes from the first four characters of the period.
        String strAccYear = iAccPeriod.substring(0,4);

        String strAccType = "";
        String strOptType = "";
        String strTreatyType = "";
        String strAccItemCode = "";

        setAccMainVoucherDto(iAccMainVoucherDto);

        BLPrpDcompany blcom = new BLPrpDcompany();
        // All valid CenterFlag-1 companies at level 2 are processed, not only children of the main
        // voucher's center.
        blcom.query(" CenterFlag='1' And validstatus = '1' And ComLevel = '2' ");
        AppConfig.get("sysconst.ROOTCOMCODE");
        for (int i=0 ; i < blcom.getSize();i++){
            balance02 = 0;
            String strLowCenterCode = blcom.getArr(i).getComCode();
            new BLPrpDcompany();
            // CONNECT BY starting at the center covers the center itself and every descendant
            // linked by uppercomcode.
            strWhere02 = " PrpJreinsSubFee.OptType = '0' "
                         + " And PrpJreinsSubFee.Acctype = '02' "
                         + " And prpjreinsSubfee.Accperiod = '" + escapeLiteral(iAccPeriod) + "' "
                         + " And PrpJreinsSubFee.ComCode in (select comcode from prpdcompany where 1=1"
                         + " Start With comcode = '" + escapeLiteral(strLowCenterCode) + "' Connect By Prior comcode = uppercomcode )";

            reinsFeeItemVec02 = new Vector();
            reinsFeeItemAction = new BLPrpJreinsFeeItemAction();
            reinsSubFeeItemAction = new BLPrpJreinsSubFeeItemAction();

            reinsFeeItemVec02  = new Vector(reinsSubFeeItemAction.queryReinsFeeCollections(dbManager,strWhere02));
            Iterator feeIterator02 = reinsFeeItemVec02.iterator();
            //将同一法人的02的凭证轧差在一起
            while(feeIterator02.hasNext()){
                reinsFeeItemDto02  = (PrpJreinsSubFeeItemDto)(feeIterator02.next());
                // Item code 01 adds and other codes subtract, as in the other netting loops.
                if("01".equals(reinsFeeItemDto02.getItemCode())){
                    balance02 = balance02 + reinsFeeItemDto02.getItemValue();
                }else{
                    balance02 = balance02 - reinsFeeItemDto02.getItemValue();
                }
            }

            if(balance02 != 0){
                accSubVoucherDto = new AccSubVoucherDto();
                // Center rows use mapping key OptType 0, AccType 12, TreatyType 00, item 91,
                // VoucherType 0, ArticleFlag 0.
                getSubVoucherItem(strAccYear,"0","12","00","91","0","0",accSubVoucherDto);
                accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
                accSubVoucherDto.setF22(strLowCenterCode);
                accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
                accSubVoucherDto.setRemark("转"+iAccPeriod+"对外正式帐再保凭证");
                accSubVoucherDto.setCurrency("CNY");
                accSubVoucherDto.setExchangeRate(1.0);
                accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
                accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
                accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
                accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
                accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
                if(accSubVoucherDto.getFlag().equals("D")){
                    accSubVoucherDto.setDebitDest(balance02);
                    accSubVoucherDto.setDebitSource(balance02);
                }else if(accSubVoucherDto.getFlag().equals("C")){
                    accSubVoucherDto.setCreditDest(balance02);
                    accSubVoucherDto.setCreditSource(balance02);
                }
                accSubVoucherCol.add(accSubVoucherDto);
                }

        }


        //查询凭证条件
                strWhere = " PrpJreinsFee.OptType = '0' "
                             + " And PrpJreinsFee.VoucherNo is null "
                             + " And PrpJreinsFee.Acctype = '12' "
                             + " And prpjreinsfee.Accperiod = '" + escapeLiteral(iAccPeriod) + "' ";
        // The sub-fee filter is OptType 0, AccType 12, no voucher number yet, given period. The
        // fee filter above has the same conditions on PrpJreinsFee and is used only for the
        // write-back.
        String strWhereSub = " PrpJreinsSubFee.OptType = '0' "
                      + " And PrpJreinsSubFee.VoucherNo is null "
                      + " And PrpJreinsSubFee.Acctype = '12' "
                      + " And prpjreinsSubfee.Accperiod = '" + escapeLiteral(iAccPeriod) + "' ";

              //创建凭证信息
              accSubVoucherDto = null;
              reinsFeeItemVec = new Vector();
              reinsFeeItemAction = new BLPrpJreinsFeeItemAction();
              reinsSubFeeItemAction = new BLPrpJreinsSubFeeItemAction();
              reinsFeeItemVec = new Vector(reinsSubFeeItemAction.queryReinsFeeCollections(dbManager,strWhereSub));

              // When no pending sub-fee items exist, UserException -98/-9999 is thrown before
              // anything is saved, even if center rows were built.
              if(reinsFeeItemVec.size()==0)
                  throw new UserException(-98,-9999,this.getClass().getName()+".createSVoucher()","没有可以挂帐的数据，请确认再保是否已经把数据送到收付！");
              Iterator feeIterator = reinsFeeItemVec.iterator();
              while(feeIterator.hasNext()){

                  reinsSubFeeItemDto = (PrpJreinsSubFeeItemDto)(feeIterator.next());
                  strOptType = reinsSubFeeItemDto.getOptType();
                  strAccType = reinsSubFeeItemDto.getAccType();
                  strTreatyType = reinsSubFeeItemDto.getTreatyType();
                  strAccItemCode = reinsSubFeeItemDto.getItemCode();
                  accSubVoucherDto = new AccSubVoucherDto();
                  // Item rows use VoucherType 1 and ArticleFlag 0, with the year taken from the
                  // period rather than the item's UwYear.
                  getSubVoucherItem(strAccYear,strOptType,strAccType,strTreatyType,strAccItemCode,"1","0",accSubVoucherDto);

                  accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
                  accSubVoucherDto.setF01(reinsSubFeeItemDto.getClassCode());
                  accSubVoucherDto.setF05(reinsSubFeeItemDto.getRiskCode());
                  accSubVoucherDto.setF22(reinsSubFeeItemDto.getReinsCode());
                  accSubVoucherDto.setF21(reinsSubFeeItemDto.getFReinsCode());
                  accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
                  accSubVoucherDto.setRemark("转"+reinsSubFeeItemDto.getAccPeriod()+"对外正式帐再保凭证");
                  accSubVoucherDto.setCurrency(reinsSubFeeItemDto.getCurrency1());
                  double dblExchangeRate = PubTools.getExchangeRate(dbpool,reinsSubFeeItemDto.getCurrency1(), "CNY",iAccMainVoucherDto.getVoucherDate()+"");
                  //计算人民币结果值
                  double dbplanFeeCNY = Str.round(dblExchangeRate*reinsSubFeeItemDto.getItemValue(),2);
                  accSubVoucherDto.setExchangeRate(dblExchangeRate);
                  accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
                  accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
                  accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
                  accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
                  accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
                  if(accSubVoucherDto.getFlag().equals("D")){
                      accSubVoucherDto.setDebitDest(dbplanFeeCNY);
                      accSubVoucherDto.setDebitSource(reinsSubFeeItemDto.getItemValue());
                  }else if(accSubVoucherDto.getFlag().equals("C")){
                      accSubVoucherDto.setCreditDest(dbplanFeeCNY);
                      accSubVoucherDto.setCreditSource(reinsSubFeeItemDto.getItemValue());
                  }
                  accSubVoucherCol.add(accSubVoucherDto);
              }

                if (accSubVoucherCol.size() == 0) {
                    throw new UserException(-98,-2027,"AccReinfVoucherCreate.createSVoucher()");
                }

              // saveAccount writes the voucher number into iAccMainVoucherDto, which the loops
              // below copy onto each fee and sub-fee record.
              this.saveAccount(dbpool);

                // 更改再保费用表相关字段
                BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();
                BLPrpJreinsFeeAction dbPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
                // Each fee record gets book, center, branch, month and voucher number from the
                // main voucher, plus the rate on the voucher date and PlanFee times that rate,
                // rounded to 2 places, as its CNY amount.
                Collection c = blPrpJreinsFeeFacade.findByConditions(strWhere);
                PrpJreinsFeeDto prpJreinsFeeDto;
                PrpJreinsFeeItemDto prpJreinsFeeItemDto;
                for(Iterator it=c.iterator();it.hasNext();){
                    prpJreinsFeeDto = (PrpJreinsFeeDto)it.next();
                    double dblExchangeRate = PubTools.getExchangeRate(dbpool,prpJreinsFeeDto.getCurrency1(), "CNY", iAccMainVoucherDto.getVoucherDate()+"");
                    //计算人民币结果值
                    double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsFeeDto.getPlanFee(),2);
                    prpJreinsFeeDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
                    prpJreinsFeeDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
                    prpJreinsFeeDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
                    prpJreinsFeeDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
                    prpJreinsFeeDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
                    prpJreinsFeeDto.setVoucherNo(iAccMainVoucherDto.getVoucherNo());

                    prpJreinsFeeDto.setExchangeRate(dblExchangeRate);
                    prpJreinsFeeDto.setPlanFeeCNY(dbplanFeeCNY);
                    dbPrpJreinsFeeAction.update(dbManager,prpJreinsFeeDto);
                }

                // 更改再保费用项表相关字段
                strWhere = " accno In (Select accno From prpjreinsfee Where " + strWhere + ") ";
                // Fee items are selected through an accno subquery built from the fee filter, and
                // each gets the voucher-date rate and ItemValue times rate, rounded to 2 places.
                BLPrpJreinsFeeItemFacade blPrpJreinsFeeItemFacade = new BLPrpJreinsFeeItemFacade();
                c = blPrpJreinsFeeItemFacade.findByConditions(strWhere);
                for(Iterator it=c.iterator();it.hasNext();){
                    prpJreinsFeeItemDto = (PrpJreinsFeeItemDto)it.next();
                    double dblExchangeRate = PubTools.getExchangeRate(dbpool,prpJreinsFeeItemDto.getCurrency1(), "CNY", iAccMainVoucherDto.getVoucherDate()+"");
                    //计算人民币结果值
                    double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsFeeItemDto.getItemValue(),2);
                    prpJreinsFeeItemDto.setExchangeRate(dblExchangeRate);
                    prpJreinsFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
                    reinsFeeItemAction.update(dbManager,prpJreinsFeeItemDto);
                }

                // 更改分保费用表相关字段
                BLPrpJreinsSubFeeFacade blPrpJreinsSubFeeFacade = new BLPrpJreinsSubFeeFacade();
                BLPrpJreinsSubFeeAction dbPrpJreinsSubFeeAction = new BLPrpJreinsSubFeeAction();
                // Sub-fee records get the same voucher fields; sub-fee items are then selected
                // through an accno subquery on the sub-fee filter.
                c = blPrpJreinsSubFeeFacade.findByConditions(strWhereSub);

                PrpJreinsSubFeeDto prpJreinsSubFeeDto;
                for(Iterator it=c.iterator();it.hasNext();){
                    prpJreinsSubFeeDto = (PrpJreinsSubFeeDto)it.next();
                    double dblExchangeRate = PubTools.getExchangeRate(dbpool,prpJreinsSubFeeDto.getCurrency1(), "CNY", iAccMainVoucherDto.getVoucherDate()+"");
                    //计算人民币结果值
                    double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsSubFeeDto.getPlanFee(),2);
                    prpJreinsSubFeeDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
                    prpJreinsSubFeeDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
                    prpJreinsSubFeeDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
                    prpJreinsSubFeeDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
                    prpJreinsSubFeeDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
                    prpJreinsSubFeeDto.setVoucherNo(iAccMainVoucherDto.getVoucherNo());
                    prpJreinsSubFeeDto.setExchangeRate(dblExchangeRate);
                    prpJreinsSubFeeDto.setPlanFeeCNY(dbplanFeeCNY);
                    dbPrpJreinsSubFeeAction.update(dbManager,prpJreinsSubFeeDto);
                }

                // 更改分保费用项表相关字段
                strWhereSub = " accno In (Select accno From prpJreinsSubFee Where " + strWhereSub + ") ";
                BLPrpJreinsSubFeeItemFacade blPrpJreinsSubFeeItemFacade = new BLPrpJreinsSubFeeItemFacade();
                c = blPrpJreinsSubFeeItemFacade.findByConditions(strWhereSub);
                PrpJreinsSubFeeItemDto prpJreinsSubFeeItemDto;
                for(Iterator it=c.iterator();it.hasNext();){
                    prpJreinsSubFeeItemDto = (PrpJreinsSubFeeItemDto)it.next();
                    double dblExchangeRate = PubTools.getExchangeRate(dbpool,prpJreinsSubFeeItemDto.getCurrency1(), "CNY", iAccMainVoucherDto.getVoucherDate()+"");
                    //计算人民币结果值
                    double dbplanFeeCNY = Str.round(dblExchangeRate*prpJreinsSubFeeItemDto.getItemValue(),2);
                    prpJreinsSubFeeItemDto.setExchangeRate(dblExchangeRate);
                    prpJreinsSubFeeItemDto.setPlanFeeCNY(dbplanFeeCNY);
                    reinsSubFeeItemAction.update(dbManager,prpJreinsSubFeeItemDto);
                }


    }

    /**
     * Doubles single quotes by copying characters into a StringBuffer, so a'b becomes a''b; null
     * stays null. The result is the same as escapeSql and quoteLiteral.
     */
    private static String escapeLiteral(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch == '\'') {
                buffer.append('\'');
            }
            buffer.append(ch);
        }
        return buffer.toString();
    }
	
	/**
	 * Two rows per CP fee item with ArticleFlag 1: VoucherType 1 and then 0, both with F22 and F21
	 * set to "RA9999" and the treaty number in the summary, each amount on its mapped side in
	 * source currency and CNY. One saveAccount call follows.
	 */
	public void createCPInYuGuVoucher(DbPool dbpool, AccMainVoucherDto iAccMainVoucherDto) throws Exception {
	        // 设置主凭证类
	        this.setAccMainVoucherDto(iAccMainVoucherDto);
	        //新建子凭证类
	        AccSubVoucherDto accSubVoucherDto = null;
	        //逐个获取再保业务费用的数据，并转换成账务子凭证信息
	        Iterator feeIterator = this.getReinsFeeItemVec().iterator();
	        String strAccYear = "";
	        String strOptType = "";
	        String strAccType = "";
	        String strTreatyType = "";
	        String strAccItemCode = "";
	        while(feeIterator.hasNext()){
	            PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto)feeIterator.next();
	    		strAccYear = reinsFeeItemDto.getUwYear();
	    		strOptType = reinsFeeItemDto.getOptType();
	    		strAccType = reinsFeeItemDto.getAccType();
	    		strTreatyType = reinsFeeItemDto.getTreatyType();
	    		strAccItemCode = reinsFeeItemDto.getItemCode(); 
	
	    		//分入方分保费
	            accSubVoucherDto = new AccSubVoucherDto();
	            // 根据再保费用子业务信息，获得对应的会计科目明细表信息
	            getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType, 
	                    strAccItemCode, "1", "1", accSubVoucherDto);
	
	            // 获取摘要生成基本信息
	            double dbplanFeeCNY;
	            accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
	            accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());              //	险类
	            accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());	      			//	险种
	            accSubVoucherDto.setF22("RA9999");	//	分入公司代码
	            accSubVoucherDto.setF21("RA9999");		//	分保协议
	            accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());		//	机构代码
	            accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());		//	机构代码
	            accSubVoucherDto.setRemark("转" + iAccMainVoucherDto.getTreatyNo() + "再保超赔分保费对内预估帐");
	            accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
	            double dblExchangeRate = PubTools.getExchangeRate(dbpool, reinsFeeItemDto.getCurrency1(),
	            		"CNY", iAccMainVoucherDto.getVoucherDate()+"");
	            // CNY is the rate on the main voucher date times the item value, rounded to 2
	            // places.
	            dbplanFeeCNY =  Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(),2);
	            accSubVoucherDto.setExchangeRate(dblExchangeRate);
	            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());   //账簿类型
	            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());        //账簿代码
	            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());        //中心机构
	            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());        //机构代码
	            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());        //记账期间
	            
	            // 设置借贷属性及借贷金额
	            if (accSubVoucherDto.getFlag().equals("D")) {
	                // 设置记账本位币金额
	                accSubVoucherDto.setDebitDest(dbplanFeeCNY);
	                accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
	            }
	            else if (accSubVoucherDto.getFlag().equals("C")) {
	                // 设置记账本位币金额
	                accSubVoucherDto.setCreditDest(dbplanFeeCNY);                
	                accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());

	            }
	            accSubVoucherCol.add(accSubVoucherDto);
	    		
	            //分入方分保费
	            accSubVoucherDto = new AccSubVoucherDto();
	            // 根据再保费用子业务信息，获得对应的会计科目明细表信息
	            getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType, 
	                    strAccItemCode, "0", "1", accSubVoucherDto);
	            
	            accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
	            accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());              //	险类
	            accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());	      			//	险种
	            accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
	            accSubVoucherDto.setF22("RA9999");	//	分入公司代码
	            accSubVoucherDto.setF21("RA9999");		//	分保协议
	            accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());		//	机构代码
	            accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());		//	机构代码
	            accSubVoucherDto.setRemark("转" + iAccMainVoucherDto.getTreatyNo()+ "再保超赔分保费对内预估帐");
	            accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
	            accSubVoucherDto.setExchangeRate(1d);
	            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());   //账簿类型
	            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());        //账簿代码
	            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());        //中心机构
	            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());        //机构代码
	            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());        //记账期间
	    		//计算本位币金额
	            dblExchangeRate = PubTools.getExchangeRate(dbpool, reinsFeeItemDto.getCurrency1(),
	            		"CNY", iAccMainVoucherDto.getVoucherDate()+"");
	            dbplanFeeCNY =  Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(),2);
	            accSubVoucherDto.setExchangeRate(dblExchangeRate);
	            // 设置借贷属性及借贷金额
	            if (accSubVoucherDto.getFlag().equals("D")) {
	                // 设置记账本位币金额
	                accSubVoucherDto.setDebitDest(dbplanFeeCNY);
	                accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
	            }
	            else if (accSubVoucherDto.getFlag().equals("C")) {
	                // 设置记账本位币金额
	                accSubVoucherDto.setCreditDest(dbplanFeeCNY);                
	                accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());

	            }
	
	            accSubVoucherCol.add(accSubVoucherDto);
	
	        }
	
	        // 保存主凭证及子凭证
	        saveAccount(dbpool);
    }
	
	/**
	 * Two rows per CP fee item with ArticleFlag 0: VoucherType 0 with BusinessType1 and company
	 * code, then VoucherType 1 without them, F21 fixed to "RA9999" on both, and one saveAccount
	 * call at the end.
	 */
	public void createCPInSVoucher(DbPool dbpool, DBManager dbManager, AccMainVoucherDto iAccMainVoucherDto, String iAccPeriod,		
    		String yearMonth, String cpTreatyNo) throws UserException, Exception {
        // 设置主凭证类
        this.setAccMainVoucherDto(iAccMainVoucherDto);
        //新建子凭证类
        AccSubVoucherDto accSubVoucherDto = null;
        //逐个获取再保业务费用的数据，并转换成账务子凭证信息
        Iterator feeIterator = this.getReinsFeeItemVec().iterator();
        String strAccYear = "";
        String strOptType = "";
        String strAccType = "";
        String strTreatyType = "";
        String strAccItemCode = "";
        String strRemark="";
        while(feeIterator.hasNext()){
        	double debitDest=0;
    		double creditDest=0;
            PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto)feeIterator.next();
    		strAccYear = reinsFeeItemDto.getUwYear();
    		strOptType = reinsFeeItemDto.getOptType();
    		strAccType = reinsFeeItemDto.getAccType();
    		strTreatyType = reinsFeeItemDto.getTreatyType();
    		strAccItemCode = reinsFeeItemDto.getItemCode();   
    		//账期为空时取支付账号
    		strRemark=reinsFeeItemDto.getAccPeriod();
    		if(strRemark==null||"".equals(strRemark)){
    			strRemark = reinsFeeItemDto.getPayAccNo();
    		}
    		   //分入方分保费
            accSubVoucherDto = new AccSubVoucherDto();
            // 根据再保费用子业务信息，获得对应的会计科目明细表信息
            getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType, 
                    strAccItemCode, "0", "0", accSubVoucherDto);
            
            // 获取摘要生成基本信息
            double dbplanFeeCNY;
            accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
            accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());              //	险类
            accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());	      			//	险种
            accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());                  //业务性质
            accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());	//	分入公司代码
            accSubVoucherDto.setF21("RA9999");		//	分保协议
            accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());		//	机构代码
            accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());	//	机构代码
            accSubVoucherDto.setRemark("转超赔本级凭证");
            accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());

            double dblExchangeRate = PubTools.getExchangeRate(dbpool, reinsFeeItemDto.getCurrency1(),
            		"CNY", iAccMainVoucherDto.getVoucherDate()+"");
            dbplanFeeCNY =  Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(),2);
            accSubVoucherDto.setExchangeRate(dblExchangeRate);
            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());   //账簿类型
            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());        //账簿代码
            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());        //中心机构
            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());        //机构代码
            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());        //记账期间
            
            // 设置借贷属性及借贷金额
            if (accSubVoucherDto.getFlag().equals("D")) {
                // 设置记账本位币金额
                accSubVoucherDto.setDebitDest(dbplanFeeCNY);
                accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
                debitDest=dbplanFeeCNY;
            }
            else if (accSubVoucherDto.getFlag().equals("C")) {
                // 设置记账本位币金额
                accSubVoucherDto.setCreditDest(dbplanFeeCNY);                
                accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
                creditDest=dbplanFeeCNY;
            }
            accSubVoucherCol.add(accSubVoucherDto);
            
			//分入方分保费
			accSubVoucherDto = new AccSubVoucherDto();
			// 根据再保费用子业务信息，获得对应的会计科目明细表信息
			getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType,
					strAccItemCode, "1", "0", accSubVoucherDto);
			
			// 获取摘要生成基本信息
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode()); // 险类
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode()); // 险种
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); // 分入公司代码
			accSubVoucherDto.setF21("RA9999"); // 分保协议
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); // 机构代码
			accSubVoucherDto.setRemark("转再保超赔凭证");
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());

			dblExchangeRate = PubTools.getExchangeRate(dbpool, reinsFeeItemDto
					.getCurrency1(), "CNY",
					iAccMainVoucherDto.getVoucherDate() + "");
			dbplanFeeCNY = Str.round(dblExchangeRate
					* reinsFeeItemDto.getItemValue(), 2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			
            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());   //账簿类型
            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());        //账簿代码
            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());        //中心机构
            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());        //机构代码
            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());        //记账期间
            
			// 设置借贷属性及借贷金额
			if (accSubVoucherDto.getFlag().equals("D")) {
				// 设置记账本位币金额
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				// 设置记账本位币金额
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());

			}
			accSubVoucherCol.add(accSubVoucherDto);

        }

        // Throws UserException -98/-2027 only when the collection holds no rows at all, that is,
        // reinsFeeItemVec was empty and nothing was added earlier on this instance.
        if (accSubVoucherCol.size() == 0) {
            throw new UserException(-98, -2027,
                    "AccReinfVoucherCreate.createSVoucher()");
        }
        //保存主凭证及子凭证
        saveAccount(dbpool);
    }
	
	/**
	 * Incoming CP counterpart of createCPNVoucher. Child subtrees are netted from unvouchered CP
	 * fee rows with OptType 1, AccType 13 and the given month, period and treaty, without a fzacc
	 * filter; lookups use OptType 1 and the year from the first four characters of yearMonth.
	 * Carried totals through voucherMap and the closing row follow createNVoucher's rules.
	 */
	public void createCPInNVoucher(DbPool dbpool, DBManager dbManager,
			AccMainVoucherDto iAccMainVoucherDto, String iAccPeriod, Map voucherMap, String yearMonth, String cpTreatyNo) throws Exception {

		// 设置主凭证类
		this.setAccMainVoucherDto(iAccMainVoucherDto);
		String strAccYear = yearMonth.substring(0, 4);

		// 获得该机构的下级中心机构集合
		String strUpperCenterCode = iAccMainVoucherDto.getCenterCode();
		double balance = 0d;
		double balanceAll = 0d; //差额
		String accItemCode = ""; //会计项编码
		String voucherType = "";
		String strKey = ""; //往来余额的键
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		blPrpDcompany.query(" CenterFlag='1' And validstatus = '1'"
				+" And uppercomcode = '" + escapeSqlLiteral(strUpperCenterCode) + "' ");
		for (int i = 0; i < blPrpDcompany.getSize(); i++) {
			balance = 0d; 
			String strLowCenterCode = blPrpDcompany.getArr(i).getComCode();
			BLPrpDcompany blPrpDcompany1 = new BLPrpDcompany();
			String[] arrComCode = blPrpDcompany1.getLowerComCode(dbpool,strLowCenterCode);
			// The IN list holds the child code plus all lower codes, each quote-doubled.
			String strWhereCom = "('" + escapeSqlLiteral(strLowCenterCode) + "'";

			if (arrComCode != null) {
				for (int j = 0; j < arrComCode.length; j++) {
				    strWhereCom += ",'" + escapeSqlLiteral(arrComCode[j]) + "'";
				}
			}
			strWhereCom += ")";
			String strWhere = " PrpJCPreinsFee.VoucherNo IS NULL "
					+" And PrpJCPreinsFee.OptType = '1' "
					+" And PrpJCPreinsFee.Acctype = '13' "
					+" And PrpJCPreinsFee.Pzyearmonth = '" + escapeSqlLiteral(yearMonth) + "'"
					+" And PrpJCPreinsFee.Accperiod = '" + escapeSqlLiteral(iAccPeriod) + "' "    
                    +" And PrpJCPreinsFee.treatyno  = '" + escapeSqlLiteral(cpTreatyNo) + "' "
					+" And PrpJCPreinsFee.ComCode in " + strWhereCom;
			Vector reinsFeeItemVec = new Vector();
			BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
			reinsFeeItemVec = new Vector(blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(dbManager, strWhere));
	        AccSubVoucherDto accSubVoucherDto = null;
	        //逐个获取再保业务费用的数据，并累计差额
	        Iterator feeIterator = reinsFeeItemVec.iterator();
	        while(feeIterator.hasNext()){
	            PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto)feeIterator.next();
	            // Item code 01 adds and other codes subtract, as in createNVoucher.
	            if("01".equals(reinsFeeItemDto.getItemCode())){
	            	balance += reinsFeeItemDto.getItemValue();
	    		}else{
	    			balance -= reinsFeeItemDto.getItemValue();
	    		}
	        }
			
			if(voucherMap.containsKey(strLowCenterCode + "-" + strUpperCenterCode)){
			   	balance += ((Double)voucherMap.get(strLowCenterCode + "-" + strUpperCenterCode)).doubleValue();
				voucherMap.remove(strLowCenterCode + "-" + strUpperCenterCode);
			}
			
			if(balance != 0){
			    accSubVoucherDto = new AccSubVoucherDto();
			    // Child rows map OptType 1, AccType 02, TreatyType 00, item 92, VoucherType 1.
			    getSubVoucherItem(strAccYear, "1", "02", "00", "92", "1", "0",accSubVoucherDto);
			    accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			    accSubVoucherDto.setF22(strLowCenterCode); // 分入公司代码
			    accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); // 机构代码
			    accSubVoucherDto.setRemark("转超赔再保往来凭证");
			    accSubVoucherDto.setCurrency("CNY");
			    accSubVoucherDto.setExchangeRate(1d);
			    accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); //账簿类型
			    accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
			    accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
			    accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
			    accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			    // 设置借贷属性及借贷金额
			    if (accSubVoucherDto.getFlag().equals("D")) {
			        // 设置记账本位币金额
			        accSubVoucherDto.setDebitDest(balance);
			        accSubVoucherDto.setDebitSource(balance);
			    }
			    else if (accSubVoucherDto.getFlag().equals("C")) {
			        // 设置记账本位币金额
			        accSubVoucherDto.setCreditDest(balance);
			        accSubVoucherDto.setCreditSource(balance);
			    }
			    this.accSubVoucherCol.add(accSubVoucherDto);
			    balanceAll += balance;
			}  
		}
		// A zero net returns before storing a carried total or saving.
		if(balanceAll == 0) return;
		AccSubVoucherDto accSubVoucherDto = new AccSubVoucherDto();
		DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
		dbPrpDcompany.getInfo(iAccMainVoucherDto.getCenterCode()); //查找到所在机构
		//若是中支机构则为本级往来 否则再保往来
		if("2".equals(dbPrpDcompany.getComLevel())){
			accItemCode = "91";
			voucherType = "1";
		}else{
			accItemCode = "92";
			voucherType = "0";
		}
		// This key has the same "lower-upper" form the upper center builds in the containsKey
		// check above, so its later run picks up this total. The double is boxed to Double, which
		// matches the cast used there.
		strKey = iAccMainVoucherDto.getCenterCode() + "-" + dbPrpDcompany.getUpperComCode();
		voucherMap.put(strKey,balanceAll);
	    getSubVoucherItem(strAccYear, "1", "02", "00", accItemCode, voucherType,  "0", accSubVoucherDto);
	    accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
	    accSubVoucherDto.setF22(dbPrpDcompany.getUpperComCode()); // 分入公司代码
	    accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); // 机构代码
	    accSubVoucherDto.setRemark("转超赔再保往来凭证");
	    accSubVoucherDto.setCurrency("CNY");
	    accSubVoucherDto.setExchangeRate(1d);
	    accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); //账簿类型
	    accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
	    accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
	    accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
	    accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
	    // 设置借贷属性及借贷金额
	    if (accSubVoucherDto.getFlag().equals("D")) {
	        // 设置记账本位币金额
	        accSubVoucherDto.setDebitDest(balanceAll);
	        accSubVoucherDto.setDebitSource(balanceAll);
	    }
	    else if (accSubVoucherDto.getFlag().equals("C")) {
	        // 设置记账本位币金额
	        accSubVoucherDto.setCreditDest(balanceAll);
	        accSubVoucherDto.setCreditSource(balanceAll);
	    }
		this.accSubVoucherCol.add(accSubVoucherDto);
		// 保存主凭证及子凭证
        saveAccount(dbpool);
        }

	/**
	 * Same quote doubling as quoteLiteral through replaceAll; the pattern and replacement hold no
	 * regex or group syntax, so it is a literal substitution.
	 */
	private static String escapeSqlLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replaceAll("'", "''");
	}//创建的子凭证集合


    /**
     * External CP voucher. For each level-2 center it nets unvouchered OptType 0, AccType 13 CP
     * fee rows for the month, period, treaty and account flag inside the center's subtree and
     * posts a nonzero net to item 91 (AccType 10, VoucherType 1). It then adds one VoucherType 1
     * row per CP fee row of the treaty, month and period, and saves; when no such row exists
     * UserException -98/-9999 is thrown.
     */
    public void createCPSVoucher(DbPool dbpool, DBManager dbManager,
                                  AccMainVoucherDto iAccMainVoucherDto, String iAccPeriod,
                                  String yearMonth,
                                  String cpTreatyNo, String accFlag) throws UserException, Exception {

        this.setAccMainVoucherDto(iAccMainVoucherDto);
        //转义单引号，防止SQL注入
        iAccPeriod = iAccPeriod == null ? null : iAccPeriod.replace("'", "''");
        // The four text parameters are quote-doubled once at the start and concatenated directly
        // into the filters below.
        yearMonth = yearMonth == null ? null : yearMonth.replace("'", "''");
        cpTreatyNo = cpTreatyNo == null ? null : cpTreatyNo.replace("'", "''");
        accFlag = accFlag == null ? null : accFlag.replace("'", "''");
        double balance02 = 0; //凭证金额
        double lowBalance = 0; //下级机构余额
        String strAccYear = "2009"; //会计年度
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        blPrpDcompany.query(" CenterFlag='1' And validstatus = '1' And ComLevel = '2' ");
        AppConfig.get("sysconst.ROOTCOMCODE");

        //根据管理中心级别的机构，汇总各机构余额
        for (int i = 0; i < blPrpDcompany.getSize(); i++) {
            balance02 = 0;
            //查询该机构及其下级机构尚未生成凭证的超赔费用
            String strLowCenterCode = blPrpDcompany.getArr(i).getComCode(); //机构号
            new BLPrpDcompany();
            // The fzacc subquery keeps CP rows whose account has AccType 13 and a tenth flag
            // character equal to accFlag; the company filter walks the subtree of valid companies
            // starting at the center.
            String strWhere02 = " PrpJCPreinsFee.VoucherNo IS NULL  And PrpJCPreinsFee.OptType = '0'  And PrpJCPreinsFee.Acctype = '13' "
                    + " And PrpJCPreinsFee.Pzyearmonth = '" + yearMonth + "'"
                    + " And PrpJCPreinsFee.Accperiod = '" + iAccPeriod + "' "
                    + " And PrpJCPreinsFee.treatyno  = '" + cpTreatyNo + "' "
                    +" And PrpJCPreinsFee.accno in" +
                      "   (select c.accno from fzacc c where c.Accno = PrpJCPreinsFee.Accno"
                    + " And c.acctype='13' and substr(flag,10,1)='" + accFlag + "')   "
                    + " And PrpJCPreinsFee.ComCode in (select comcode from prpdcompany where validstatus = '1' Start With comcode = '" + strLowCenterCode + "' Connect By Prior comcode = uppercomcode "+")"
            ;

            Vector reinsFeeItemVec02 = new Vector();
            BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
            reinsFeeItemVec02 = new Vector(
                    blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(dbManager,
                    strWhere02));
            PrpJreinsFeeItemDto reinsFeeItemDto02;
            Iterator feeIterator02 = reinsFeeItemVec02.iterator();

            //计算各余额之和
            while (feeIterator02.hasNext()) {

                reinsFeeItemDto02 = (PrpJreinsFeeItemDto) feeIterator02.next();
                // Item code 01 adds and other codes subtract.
                if ("01".equals(reinsFeeItemDto02.getItemCode())) {
                    balance02 += reinsFeeItemDto02.getItemValue();
                } else {
                    balance02 -= reinsFeeItemDto02.getItemValue();
                }
            }

            //生成凭证
            if (balance02 != 0) {
                AccSubVoucherDto accSubVoucherDto = new AccSubVoucherDto();
                // Center rows map OptType 0, AccType 10, TreatyType 00, item 91, VoucherType 1,
                // ArticleFlag 0.
                this.getSubVoucherItem(strAccYear, "0", "10", "00", "91",
                                       "1", "0", accSubVoucherDto);
                //生成凭证日期
                accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
                accSubVoucherDto.setF22(strLowCenterCode);
                accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
                accSubVoucherDto.setRemark("转超赔再保凭证");
                accSubVoucherDto.setCurrency("CNY"); //币种
                accSubVoucherDto.setExchangeRate(1.00); //汇率

                accSubVoucherDto.setAccBookType(iAccMainVoucherDto.
                                                getAccBookType());
                accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.
                                                getAccBookCode());
                accSubVoucherDto.setCenterCode(iAccMainVoucherDto.
                                               getCenterCode());
                accSubVoucherDto.setBranchCode(iAccMainVoucherDto.
                                               getBranchCode());
                accSubVoucherDto.setYearMonth(iAccMainVoucherDto.
                                              getYearMonth());

                if (accSubVoucherDto.getFlag().equals("D")) { //借方
                    accSubVoucherDto.setDebitDest(balance02);
                    accSubVoucherDto.setDebitSource(balance02);
                } else if (accSubVoucherDto.getFlag().equals("C")) { //贷方
                    accSubVoucherDto.setCreditDest(balance02);
                    accSubVoucherDto.setCreditSource(balance02);
                }
                accSubVoucherCol.add(accSubVoucherDto);
            }
        }

        // The item-row filter leaves out the fzacc and company conditions used for the center
        // totals.
        String strWhere12 = " PrpJCPreinsFee.VoucherNo IS NULL  And PrpJCPreinsFee.OptType = '0' "
                + " And PrpJCPreinsFee.Pzyearmonth = '" + yearMonth + "'"
                +
                " And PrpJCPreinsFee.Acctype = '13' "
                +" And PrpJCPreinsFee.treatyno  = '" + cpTreatyNo + "' "
                + " And PrpJCPreinsFee.Accperiod = '" + iAccPeriod + "' "
                ;
        AccSubVoucherDto accSubVoucherDto12 = null;
        Vector reinsFeeItemVec12 = new Vector();
        BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new
                BLPrpJreinsFeeItemAction();
        reinsFeeItemVec12 = new Vector(
                blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(dbManager,
                strWhere12));
        if (reinsFeeItemVec12.size() == 0) {
            throw new UserException(-98, -9999,
                                    this.getClass().getName() +
                                    ".createSVoucher()", "没有可以挂帐的数据，请确认再保是否已经把数据送到收付！");
        }
        PrpJreinsFeeItemDto reinsFeeItemDto12;
        String strOptType;
        String strAccType;
        String strTreatyType;
        String strAccItemCode;
        Iterator feeIterator12 = reinsFeeItemVec12.iterator();
        while (feeIterator12.hasNext()) {
            reinsFeeItemDto12 = (PrpJreinsFeeItemDto) feeIterator12.next();
            strOptType = reinsFeeItemDto12.getOptType();
            strAccType = reinsFeeItemDto12.getAccType();
            strTreatyType = reinsFeeItemDto12.getTreatyType();
            strAccItemCode = reinsFeeItemDto12.getItemCode();

            accSubVoucherDto12 = new AccSubVoucherDto();
            this.getSubVoucherItem(strAccYear, strOptType, strAccType,
                                   strTreatyType, strAccItemCode,
                                   "1", "0", accSubVoucherDto12);
            //生成凭证日期
            accSubVoucherDto12.setVoucherDate(iAccMainVoucherDto.
                    getVoucherDate());
            accSubVoucherDto12.setF01(reinsFeeItemDto12.getClassCode());
            accSubVoucherDto12.setF05(reinsFeeItemDto12.getRiskCode());

            accSubVoucherDto12.setF22(reinsFeeItemDto12.getReinsCode());
            // A null or empty FReinsCode becomes "RA9999".
            if (reinsFeeItemDto12.getFReinsCode() == null ||
                "".equals(reinsFeeItemDto12.getFReinsCode())) {
                accSubVoucherDto12.setF21("RA9999");
            } else {
                accSubVoucherDto12.setF21(reinsFeeItemDto12.getFReinsCode());
            }

            accSubVoucherDto12.setF26(iAccMainVoucherDto.getBranchCode());
            accSubVoucherDto12.setRemark("转再保超赔凭证");
            accSubVoucherDto12.setCurrency(reinsFeeItemDto12.
                                           getCurrency1()); //币种

            double dblExchangeRate = PubTools.getExchangeRate(dbpool,
                    reinsFeeItemDto12.getCurrency1(),
                    "CNY",
                    iAccMainVoucherDto.getVoucherDate() + "");
            double dbplanFeeCNY = Str.round(dblExchangeRate *
                    reinsFeeItemDto12.getItemValue(), 2);
            accSubVoucherDto12.setExchangeRate(dblExchangeRate);
            accSubVoucherDto12.setAccBookType(iAccMainVoucherDto.
                                              getAccBookType());
            accSubVoucherDto12.setAccBookCode(iAccMainVoucherDto.
                                              getAccBookCode());
            accSubVoucherDto12.setCenterCode(iAccMainVoucherDto.
                                             getCenterCode());
            accSubVoucherDto12.setBranchCode(iAccMainVoucherDto.
                                             getBranchCode());
            accSubVoucherDto12.setYearMonth(iAccMainVoucherDto.
                                            getYearMonth());

            if (accSubVoucherDto12.getFlag().equals("D")) { //借方
                accSubVoucherDto12.setDebitDest(dbplanFeeCNY);
                accSubVoucherDto12.setDebitSource(reinsFeeItemDto12.
                        getItemValue());
            } else if (accSubVoucherDto12.getFlag().equals("C")) { //贷方
                accSubVoucherDto12.setCreditDest(dbplanFeeCNY);
                accSubVoucherDto12.setCreditSource(reinsFeeItemDto12.
                        getItemValue());
            }
            accSubVoucherCol.add(accSubVoucherDto12);

        }

        if (accSubVoucherCol.size() == 0) {
            throw new UserException(-98, -2027,
                                    "AccReinfVoucherCreate.createSVoucher()");
        }

        this.saveAccount(dbpool);

    }


    /**
     * Incoming CP voucher with reversal. It adds two rows per CP fee item (VoucherType 0 then 1,
     * ArticleFlag 0, F21 "RA9999"), then a reversing row for every historical sub-voucher row with
     * item 1211 and direction 03/02/04/ that belongs to a voucher produced from this treaty's
     * AccType 13, TreatyType 73 payments, then saves.
     */
    public void createCPInSVoucherPre(DbPool dbpool, DBManager dbManager,
                                      AccMainVoucherDto iAccMainVoucherDto,
                                      String iAccPeriod,
                                      String yearMonth,
                                      String cpTreatyNo)
            throws UserException, Exception {
        this.setAccMainVoucherDto(iAccMainVoucherDto);
        //转义单引号，防止SQL注入
        cpTreatyNo = cpTreatyNo == null ? null : cpTreatyNo.replace("'", "''");

        String strAccYear = "";
        String strOptType = "";
        String strAccType = "";
        String strTreatyType = "";
        String strAccItemCode = "";
        String strRemark = "";
        AccSubVoucherDto accSubVoucherDto = null;
        Iterator feeIterator = this.getReinsFeeItemVec().iterator();

        while (feeIterator.hasNext()) {
            double debitDest = 0;
            double creditDest = 0;
            PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto)
                                                  feeIterator.next();
            strAccYear = reinsFeeItemDto.getUwYear();
            strOptType = reinsFeeItemDto.getOptType();
            strAccType = reinsFeeItemDto.getAccType();
            strTreatyType = reinsFeeItemDto.getTreatyType();
            strAccItemCode = reinsFeeItemDto.getItemCode();
            strRemark = reinsFeeItemDto.getAccPeriod();
            if (strRemark == null || "".equals(strRemark)) {
                strRemark = reinsFeeItemDto.getPayAccNo();
            }

            //生成记账内容

            accSubVoucherDto = new AccSubVoucherDto();
            //以下是本级凭证分录
            this.getSubVoucherItem(strAccYear, strOptType, strAccType,
                                   strTreatyType, strAccItemCode,
                                   "0", "0", accSubVoucherDto);
            //生成日期
            accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
            accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
            accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
            accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1()); //业务性质

            accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); //再保公司
            accSubVoucherDto.setF21("RA9999");

            accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); //分公司
            accSubVoucherDto.setF28(reinsFeeItemDto.getComCode()); //机构代码

            accSubVoucherDto.setRemark("转超赔本级凭证"); //备注信息
            accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
            double dblExchangeRate = PubTools.getExchangeRate(dbpool,
                    reinsFeeItemDto.getCurrency1(),
                    "CNY",
                    iAccMainVoucherDto.getVoucherDate() + "");
            double dbplanFeeCNY = Str.round(dblExchangeRate *
                                            reinsFeeItemDto.getItemValue(), 2);
            accSubVoucherDto.setExchangeRate(dblExchangeRate);

            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.
                                            getAccBookType());
            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.
                                            getAccBookCode());
            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.
                                           getCenterCode());
            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.
                                           getBranchCode());
            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.
                                          getYearMonth());

            if (accSubVoucherDto.getFlag().equals("D")) { //借方
                accSubVoucherDto.setDebitDest(dbplanFeeCNY);
                accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
                debitDest = dbplanFeeCNY;
            } else if (accSubVoucherDto.getFlag().equals("C")) { //贷方
                accSubVoucherDto.setCreditDest(dbplanFeeCNY);
                accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
                creditDest = dbplanFeeCNY;
            }
            accSubVoucherCol.add(accSubVoucherDto);

            //以下是再保凭证分录
            accSubVoucherDto = new AccSubVoucherDto();

            this.getSubVoucherItem(strAccYear, strOptType, strAccType,
                                   strTreatyType, strAccItemCode,
                                   "1", "0", accSubVoucherDto);
            //生成日期
            accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
            accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
            accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());

            accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode()); //再保公司
            accSubVoucherDto.setF21("RA9999");

            accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode()); //分公司

            accSubVoucherDto.setRemark("转再保超赔凭证"); //备注信息
            accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
            dblExchangeRate = PubTools.getExchangeRate(dbpool,
                                                       reinsFeeItemDto.
                    getCurrency1(),
                    "CNY",
                    iAccMainVoucherDto.getVoucherDate() + "");
            dbplanFeeCNY = Str.round(dblExchangeRate *
                                     reinsFeeItemDto.getItemValue(), 2);
            accSubVoucherDto.setExchangeRate(dblExchangeRate);

            accSubVoucherDto.setAccBookType(iAccMainVoucherDto.
                                            getAccBookType());
            accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.
                                            getAccBookCode());
            accSubVoucherDto.setCenterCode(iAccMainVoucherDto.
                                           getCenterCode());
            accSubVoucherDto.setBranchCode(iAccMainVoucherDto.
                                           getBranchCode());
            accSubVoucherDto.setYearMonth(iAccMainVoucherDto.
                                          getYearMonth());

            if (accSubVoucherDto.getFlag().equals("D")) { //借方
                accSubVoucherDto.setDebitDest(dbplanFeeCNY);
                accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
            } else if (accSubVoucherDto.getFlag().equals("C")) { //贷方
                accSubVoucherDto.setCreditDest(dbplanFeeCNY);
                accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
            }

            accSubVoucherCol.add(accSubVoucherDto);

        }

        //以下将为源凭证的借贷反方向
        String strWhere13 =

                "  Itemcode = '1211' " +
                "And Directionidx = '03/02/04/' " +
                " And (Centercode, Voucherno) In " +
                "(Select Re.Centercode, Re.Voucherno From Prpjpayrefmain Re Where Re.Payrefno In " +
                " (Select Payrefno From Prpjreinspayment Fee Where Fee.Treatyno = '" + cpTreatyNo + "'" +
                " And Fee.Acctype = '13' " +
                "And Fee.Treatytype = '73')) ";
        // queryHis reads historical sub-voucher rows that match the filter above; the (Centercode,
        // Voucherno) IN subquery links them through the pay-reference mains of the treaty's
        // payments.
        BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
        AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
        AccSubVoucherDto accSubVoucherDtonew = null;
        blAccSubVoucher.queryHis(strWhere13, 0);

        // Each historical row becomes a new DTO with the current book, center, date and month, but
        // keeps the old item, direction, currency, rate, F26 and check number, with debit and
        // credit swapped: a row debiting 200 source and 1420 CNY becomes a credit of 200 and 1420.
        for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
            accSubVoucherSchema = blAccSubVoucher.getArr(i);
            accSubVoucherDtonew = new AccSubVoucherDto();
            accSubVoucherDtonew.setVoucherNo("");
            accSubVoucherDtonew.setAccBookType(iAccMainVoucherDto.getAccBookType());
            accSubVoucherDtonew.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
            accSubVoucherDtonew.setCenterCode(iAccMainVoucherDto.getCenterCode());
            accSubVoucherDtonew.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
            accSubVoucherDtonew.setYearMonth(iAccMainVoucherDto.getYearMonth());
            accSubVoucherDtonew.setItemCode(accSubVoucherSchema.getItemCode());
            accSubVoucherDtonew.setCurrency(accSubVoucherSchema.getCurrency());

            String strF05=accSubVoucherSchema.getF05();
            // Marker text is stripped: "XZ" from F05, "FB" and "WL" from F22, "FR" from F21 (an
            // empty result becomes "RA9999") and "WL" from DirectionOther. A null in any of these
            // throws NullPointerException.
            accSubVoucherDtonew.setF05(strF05.replace("XZ",""));

            accSubVoucherDtonew.setF01(accSubVoucherSchema.getF01());
            String strF22=accSubVoucherSchema.getF22();
            strF22=strF22.replace("FB","");
            strF22 = strF22.replace("WL", "");
            accSubVoucherDtonew.setF22(strF22);
            String strF21=accSubVoucherSchema.getF21();
            strF21=strF21.replace("FR","");
            strF21=("".equals(strF21))?"RA9999":strF21;
            accSubVoucherDtonew.setF21(strF21);
            accSubVoucherDtonew.setDirectionIdx(accSubVoucherSchema.
                                                getDirectionIdx());
            String directionOther = accSubVoucherSchema.getDirectionOther();
            accSubVoucherDtonew.setDirectionOther(directionOther.replace("WL",""));
            accSubVoucherDtonew.setRemark("抵消再保超赔结算：应收分保账款－分入应收保费－正式-超赔分保");
            // Amount and rate strings are parsed back to doubles, so each must be numeric text.
            accSubVoucherDtonew.setExchangeRate(Double.parseDouble(
                    accSubVoucherSchema.getExchangeRate()));
            accSubVoucherDtonew.setF26(accSubVoucherSchema.getF26());
            accSubVoucherDtonew.setCheckNo(accSubVoucherSchema.getCheckNo());
            accSubVoucherDtonew.setDebitSource(Double.parseDouble(
                    accSubVoucherSchema.getCreditSource()));
            accSubVoucherDtonew.setDebitDest(Double.parseDouble(
                    accSubVoucherSchema.getCreditDest()));
            accSubVoucherDtonew.setCreditSource(Double.parseDouble(
                    accSubVoucherSchema.getDebitSource()));
            accSubVoucherDtonew.setCreditDest(Double.parseDouble(
                    accSubVoucherSchema.getDebitDest()));
            accSubVoucherCol.add(accSubVoucherDtonew);
        }

        if (accSubVoucherCol.size() == 0) {
            throw new UserException(-98, -2027,
                                    "AccReinfVoucherCreate.createSVoucher()");
        }

        this.saveAccount(dbpool);

    }
    
    /**
     * 超赔再保凭证处理
     * @throws UserException
     * @throws Exception
     */
    public void createCPSVoucherPre(DbPool iDbPool,
    		                        DBManager iDbManager,
    	AccMainVoucherDto iAccMainVoucherDto,String iAccPeriod,String iYearMonth,String iTreatyNo,String iFlag) throws UserException, Exception{
    	// Outgoing CP voucher with offsets. For each level-2 center it nets unvouchered CP rows
    	// for the month, period, treaty and flag onto item 91. It adds a VoucherType 1 row per
    	// matching CP fee row plus a mirrored row, then, for payments already settled on this
    	// treaty, rebuilds their paid rows through getRealCPSubVoucher and adds them with sides
    	// swapped. Treaty "ON201301" skips both the mirrored rows and the settled-payment offsets.
    	this.setAccMainVoucherDto(iAccMainVoucherDto);
		double dblRealFeeSum02 = 0;
		String strAccYear = "2009";
		String strLowCenterCode = "";
		//取二级中心列表
		BLPrpDcompany objCompany = new BLPrpDcompany();
		objCompany.query(" CenterFlag='1' And validstatus = '1' And ComLevel = '2' ");
		AppConfig.get("sysconst.ROOTCOMCODE");
		for (int i = 0; i < objCompany.getSize(); i++) {
			dblRealFeeSum02 = 0;
			strLowCenterCode = objCompany.getArr(i).getComCode();
			
			//按二级中心汇总超赔再保金额
			new BLPrpDcompany();
			{
				// All parameters pass through quoteLiteral before concatenation.
				String strWhere02 = " PrpJCPreinsFee.VoucherNo IS NULL  And PrpJCPreinsFee.OptType = '0'  And PrpJCPreinsFee.Acctype = '13'  And PrpJCPreinsFee.Pzyearmonth = '"
									+ quoteLiteral(iYearMonth)
									+ "'"
									+ " And PrpJCPreinsFee.Accperiod = '"
									+ quoteLiteral(iAccPeriod)
									+ "' "
									+ " And PrpJCPreinsFee.treatyno  = '"
									+ quoteLiteral(iTreatyNo)
									+ "' "
									+ " And PrpJCPreinsFee.accno in"
									+"   (select c.accno from fzacc c where c.Accno = PrpJCPreinsFee.Accno"
									+" And c.acctype='13' and substr(flag,10,1)='"
									+ quoteLiteral(iFlag)
									+ "')   "
									+" And PrpJCPreinsFee.ComCode in (select comcode from prpdcompany where validstatus = '1' Start With comcode = '"
									+ quoteLiteral(strLowCenterCode)
									+ "' Connect By Prior comcode = uppercomcode )";
				Vector reinsFeeItemVec02 = new Vector();
				BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
				reinsFeeItemVec02=new Vector(blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(iDbManager,strWhere02));
				Iterator rii02=reinsFeeItemVec02.iterator();

				while(rii02.hasNext()){
					PrpJreinsFeeItemDto reinsFeeItemDto02=(PrpJreinsFeeItemDto)rii02.next();
							if ("01".equals(reinsFeeItemDto02.getItemCode())) {
								dblRealFeeSum02 = dblRealFeeSum02
										+ reinsFeeItemDto02.getItemValue();
							} else {
								dblRealFeeSum02 = dblRealFeeSum02
										- reinsFeeItemDto02.getItemValue();
							}
				}
				
				if(dblRealFeeSum02!=0){
					
					AccSubVoucherDto accSubVoucherDto = new AccSubVoucherDto();
					// Center rows map to AccType 10, item 91, VoucherType 1, in CNY at rate 1.
					getSubVoucherItem(strAccYear, "0", "10", "00",
							"91", "1", "0", accSubVoucherDto);
					accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
					accSubVoucherDto.setF22(strLowCenterCode);
					accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
					accSubVoucherDto.setRemark("转超赔再保凭证");
					accSubVoucherDto.setCurrency("CNY");
					//超赔统一人民币币种
					accSubVoucherDto.setExchangeRate(1); // 汇率
					accSubVoucherDto.setAccBookType(iAccMainVoucherDto
							.getAccBookType());
					accSubVoucherDto.setAccBookCode(iAccMainVoucherDto
							.getAccBookCode());
					accSubVoucherDto.setCenterCode(iAccMainVoucherDto
							.getCenterCode());
					accSubVoucherDto.setBranchCode(iAccMainVoucherDto
							.getBranchCode());
					accSubVoucherDto.setYearMonth(iAccMainVoucherDto
							.getYearMonth());

					// 借方金额
					if (accSubVoucherDto.getFlag().equals("D")) {
						accSubVoucherDto.setDebitDest(dblRealFeeSum02);
						accSubVoucherDto.setDebitSource(dblRealFeeSum02);
					}
					// 贷方金额
					else if (accSubVoucherDto.getFlag().equals("C")) {
						accSubVoucherDto.setCreditDest(dblRealFeeSum02);
						accSubVoucherDto.setCreditSource(dblRealFeeSum02);
					}
					accSubVoucherCol.add(accSubVoucherDto);

				}
			}
		}
		
				String strWhere12 = "";
				AccSubVoucherDto accSubVoucherDto12 = null;
				AccSubVoucherDto accSubVoucherDto13= null;
				{
					strWhere12 = " PrpJCPreinsFee.VoucherNo IS NULL  And PrpJCPreinsFee.OptType = '0'  And PrpJCPreinsFee.Pzyearmonth = '"
								+ quoteLiteral(iYearMonth)
								+ "'"
								+ " And PrpJCPreinsFee.Acctype = '13' "
								+ " And PrpJCPreinsFee.treatyno  = '"
								+ quoteLiteral(iTreatyNo)
								+ "' "
								+" And PrpJCPreinsFee.Accperiod = '"
								+ quoteLiteral(iAccPeriod)
								+ "' ";
				
					Vector reinsFeeItemVec12 = new Vector();
					BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
					reinsFeeItemVec12=new Vector(blPrpJreinsFeeItemAction.queryCPReinsFeeCollections(iDbManager,strWhere12));
					
					// No pending CP rows for the treaty, month and period throws UserException
					// -98/-9999.
					if(reinsFeeItemVec12.size()==0){
						throw new UserException(-98,-9999,this.getClass().getName()+".createSVoucher()","没有可以挂帐的数据，请确认再保是否已经把数据送到收付！");
					}
					Iterator rii12=reinsFeeItemVec12.iterator();

					while(rii12.hasNext()){
						PrpJreinsFeeItemDto reinsFeeItemDto12=(PrpJreinsFeeItemDto)rii12.next();
						String strOptType=reinsFeeItemDto12.getOptType();
						String strAccType=reinsFeeItemDto12.getAccType();
						String strTreatyType=reinsFeeItemDto12.getTreatyType();
						String strAccItemCode=reinsFeeItemDto12.getItemCode();
						accSubVoucherDto12 = new AccSubVoucherDto();
						accSubVoucherDto13 = new AccSubVoucherDto();
						getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType,
								strAccItemCode, "1", "0", accSubVoucherDto12);
						accSubVoucherDto12.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
						accSubVoucherDto12.setF01(reinsFeeItemDto12.getClassCode());
						accSubVoucherDto12.setF05(reinsFeeItemDto12.getRiskCode()); // 险种代码
						accSubVoucherDto12.setF22(reinsFeeItemDto12.getReinsCode()); // 分出公司代码
						if(reinsFeeItemDto12.getFReinsCode()==null||"".equals(reinsFeeItemDto12.getFReinsCode())){
							accSubVoucherDto12.setF21("RA9999");						
						}else{
							accSubVoucherDto12.setF21(reinsFeeItemDto12.getFReinsCode()); // 分入公司代码
						}
						accSubVoucherDto12.setF26(iAccMainVoucherDto.getBranchCode());
						accSubVoucherDto12.setRemark("转再保超赔凭证");
						accSubVoucherDto12.setCurrency(reinsFeeItemDto12.getCurrency1());
						String strYearMonth = iAccMainVoucherDto.getVoucherDate()+"";
						double dblExchangeRate = PubTools.getExchangeRate(iDbPool, reinsFeeItemDto12.getCurrency1(),"CNY", strYearMonth);
						double dbplanFeeCNY = Str.round(dblExchangeRate * reinsFeeItemDto12.getItemValue(),2);
						accSubVoucherDto12.setExchangeRate(dblExchangeRate); // 汇率
						accSubVoucherDto12.setAccBookType(iAccMainVoucherDto.getAccBookType());
						accSubVoucherDto12.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
						accSubVoucherDto12.setCenterCode(iAccMainVoucherDto.getCenterCode());
						accSubVoucherDto12.setBranchCode(iAccMainVoucherDto.getBranchCode());
						accSubVoucherDto12.setYearMonth(iAccMainVoucherDto.getYearMonth());
						// 借方金额
						if (accSubVoucherDto12.getFlag().equals("D")) {
							accSubVoucherDto12.setDebitDest(dbplanFeeCNY);
							accSubVoucherDto12.setDebitSource(reinsFeeItemDto12.getItemValue());
						}
						// 贷方金额
						else if (accSubVoucherDto12.getFlag().equals("C")) {
							accSubVoucherDto12.setCreditDest(dbplanFeeCNY);
							accSubVoucherDto12.setCreditSource(reinsFeeItemDto12.getItemValue());
						}
						accSubVoucherCol.add(accSubVoucherDto12);	
						// For treaty "ON201301" only the VoucherType 1 row is kept; continue skips
						// the mirrored row.
						if("ON201301".equals(iTreatyNo)){
							continue;
						}
						//反向生成凭证，借贷方对调
						{
							// The mirrored row copies item, direction, currency, rate, book and
							// analysis fields from the row just added and swaps debit with credit,
							// so each pair nets to zero on its account; a blank F22 becomes
							// "RA9999".
							String strF01 = accSubVoucherDto12.getF01();
							String strF05 = accSubVoucherDto12.getF05();
							String strF22 = accSubVoucherDto12.getF22();
							if("".equals(accSubVoucherDto12.getF22())){
								strF22 = "RA9999";
							}
							String strF21 = accSubVoucherDto12.getF21();
							accSubVoucherDto13.setF01(strF01);
							accSubVoucherDto13.setF05(strF05);
							accSubVoucherDto13.setF22(strF22);
							accSubVoucherDto13.setF21(strF21);
							accSubVoucherDto13.setF26(accSubVoucherDto12.getF26());
							accSubVoucherDto13.setRemark("抵消超赔结算生成的凭证！");
							accSubVoucherDto13.setItemCode(accSubVoucherDto12.getItemCode());
							accSubVoucherDto13.setDirectionIdx(accSubVoucherDto12.getDirectionIdx());
							accSubVoucherDto13.setDirectionOther(accSubVoucherDto12.getDirectionOther());
							accSubVoucherDto13.setCurrency(accSubVoucherDto12.getCurrency());
							accSubVoucherDto13.setExchangeRate(accSubVoucherDto12.getExchangeRate());
							accSubVoucherDto13.setAccBookType(accSubVoucherDto12.getAccBookType());
							accSubVoucherDto13.setAccBookCode(accSubVoucherDto12.getAccBookCode());
							accSubVoucherDto13.setCenterCode(accSubVoucherDto12.getCenterCode());
							accSubVoucherDto13.setBranchCode(accSubVoucherDto12.getBranchCode());
							accSubVoucherDto13.setYearMonth(accSubVoucherDto12.getYearMonth());
							accSubVoucherDto13.setDebitSource(accSubVoucherDto12.getCreditSource());
							accSubVoucherDto13.setDebitDest(accSubVoucherDto12.getCreditDest());
							accSubVoucherDto13.setCreditSource(accSubVoucherDto12.getDebitSource());
							accSubVoucherDto13.setCreditDest(accSubVoucherDto12.getDebitDest());
							accSubVoucherCol.add(accSubVoucherDto13);
						}
					}

				}				

			//冲销已结算的超赔款
				if(!"ON201301".equals(iTreatyNo)){
					// Settled payments are those with this treaty, AccType 13, a pay-ref number,
					// and a fzacc account whose flag has "1" as first and "3" as tenth character.
					String strWhere13 = " Treatyno = '"
										+ quoteLiteral(iTreatyNo)
										+ "'"
										+ "  And Acctype = '13' and payrefno is not null"
										+" and accno in (select accno from fzacc where  Treatyno = '"
										+ quoteLiteral(iTreatyNo)
										+ "'"
										+ "  And Acctype = '13' and substr(flag,1,1) = '1' and substr(flag,10,1) = '3' ) "
										;
					BLPrpJreinsPaymentFacade reinsPaymentFacade = new BLPrpJreinsPaymentFacade();
					Vector reinsPaymentVec = new Vector(reinsPaymentFacade.findByConditions(strWhere13));
					String strAccNo = "";
					String strPayAccNo = "";
					String strWherePart = "";
					Vector reinsFeeItemVec = new Vector();
					AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();

					AccSubVoucherDto accSubVoucherDtonew = null;
					double dblSource = 0.0;
					for (int i = 0; i < reinsPaymentVec.size(); i++) {

						// A payment whose AccNo and PayAccNo both equal the previous payment's is
						// skipped; only the previous payment is compared.
						if (strAccNo.equals(((PrpJreinsPaymentDto) reinsPaymentVec
								.get(i)).getAccNo())
								&& strPayAccNo
										.equals(((PrpJreinsPaymentDto) reinsPaymentVec
												.get(i)).getPayAccNo())) {
							continue;
						}
						strAccNo = ((PrpJreinsPaymentDto) reinsPaymentVec
								.get(i)).getAccNo();
						strPayAccNo = ((PrpJreinsPaymentDto) reinsPaymentVec
								.get(i)).getPayAccNo();
						// Fee items are read through the sub-fee query, filtered by AccNo and risk
						// code.
						strWherePart = " AccNo='"
								+ quoteLiteral(strAccNo)
								+ "'  And riskcode = '"	+ quoteLiteral(((PrpJreinsPaymentDto) reinsPaymentVec.get(i)).getRiskCode())+ "' ";
						BLPrpJreinsFeeItemFacade reinsFeeItemFacade = new BLPrpJreinsFeeItemFacade();
						reinsFeeItemVec = new Vector(reinsFeeItemFacade.
								findByConditixonsUseJreinsSubFee(strWherePart));
						for (int t = 0; t < reinsFeeItemVec.size(); t++) {

							PrpJreinsFeeItemDto feeItemDto = (PrpJreinsFeeItemDto) reinsFeeItemVec
									.get(t);
							accSubVoucherSchema = new AccSubVoucherSchema();
							accSubVoucherSchema
									.setCurrency(((PrpJreinsPaymentDto) reinsPaymentVec
											.get(i)).getCurrency1()); //币种
							accSubVoucherSchema
									.setF01(((PrpJreinsPaymentDto) reinsPaymentVec
											.get(i)).getClassCode());
							accSubVoucherSchema
									.setF05(((PrpJreinsPaymentDto) reinsPaymentVec
											.get(i)).getRiskCode());
							accSubVoucherSchema
									.setF22(((PrpJreinsPaymentDto) reinsPaymentVec
											.get(i)).getReinsCode());
							accSubVoucherSchema.setF21(feeItemDto.getFReinsCode());
							accSubVoucherSchema
									.setF28(((PrpJreinsPaymentDto) reinsPaymentVec
											.get(i)).getSettleUnit());

							// Zero-valued items add nothing.
							dblSource = Double.parseDouble(Str.chgStrZero(feeItemDto.getItemValue() + ""));
							if (dblSource==0) { //金额为0不生成凭证
								continue;
							}
							double dblExchangeRate = PubTools.getExchangeRate(iDbPool,((PrpJreinsPaymentDto) reinsPaymentVec.get(i)).getCurrency1(),"CNY", iAccMainVoucherDto.getVoucherDate()+"");
							accSubVoucherSchema.setExchangeRate(dblExchangeRate+""); // 汇率
							// getRealCPSubVoucher supplies item, direction and D/C flag. Amounts
							// then follow the same rounding as genSubVoucher, and any other flag
							// throws UserException -98/-1167.
							accSubVoucherSchema = getRealCPSubVoucher(iDbPool,((PrpJreinsPaymentDto) reinsPaymentVec.get(i)),feeItemDto,accSubVoucherSchema);
							//验证帐的借贷方向 				
							if ("D".equals(accSubVoucherSchema.getFlag())) { //借方 
								accSubVoucherSchema.setDebitSource(Str.round(dblSource,2) + ""); //原币
								double dblDebitDest = Double
										.parseDouble(accSubVoucherSchema.getDebitSource())	* Double.parseDouble(accSubVoucherSchema.getExchangeRate());
								dblDebitDest = Str.round(Str.round(dblDebitDest,8),2);
								accSubVoucherSchema.setDebitDest(dblDebitDest + ""); //折人民币金额
							} 
							else if ("C".equals(accSubVoucherSchema.getFlag())) { //贷方
								accSubVoucherSchema.setCreditSource(Str.round(dblSource,2) + ""); //原币
								double dblCreditDest = Double.parseDouble(accSubVoucherSchema.getCreditSource()) * Double.parseDouble(accSubVoucherSchema.getExchangeRate());
								dblCreditDest = Str.round(Str.round(dblCreditDest,8),2);
								accSubVoucherSchema.setCreditDest(dblCreditDest + "");
							} 
							else {
								throw new UserException(-98, -1167,this.getClass().getName(), "不确定借贷方向");
							}
							//借贷方对调生成抵消凭证
							accSubVoucherDtonew = new AccSubVoucherDto();
							accSubVoucherDtonew.setVoucherNo("");
							accSubVoucherDtonew.setAccBookType(iAccMainVoucherDto.getAccBookType());
							accSubVoucherDtonew.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
							accSubVoucherDtonew.setCenterCode(iAccMainVoucherDto.getCenterCode());
							accSubVoucherDtonew.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
							accSubVoucherDtonew.setYearMonth(iAccMainVoucherDto.getYearMonth());
							accSubVoucherDtonew.setItemCode(accSubVoucherSchema.getItemCode());
							accSubVoucherDtonew.setCurrency(accSubVoucherSchema.getCurrency());
							String strF05 = accSubVoucherSchema.getF05();
							accSubVoucherDtonew.setF05(strF05.replace("XZ", ""));
							accSubVoucherDtonew.setF01(accSubVoucherSchema.getF01());
							String strF22 = accSubVoucherSchema.getF22();
							strF22 = strF22.replace("FB", "");
							strF22 = strF22.replace("WL", "");
							accSubVoucherDtonew.setF22(strF22);
							String strF21 = accSubVoucherSchema.getF21();
							strF21 = strF21.replace("FR", "");
							if ("".equals(strF21)) {
								strF21 = "RA9999";
							}
							accSubVoucherDtonew.setF21(strF21);
							accSubVoucherDtonew.setDirectionIdx(accSubVoucherSchema.getDirectionIdx());
							String directionOther = accSubVoucherSchema.getDirectionOther();
							accSubVoucherDtonew.setDirectionOther(directionOther.replace("WL", ""));
							accSubVoucherDtonew.setRemark("抵消再保超赔结算：其他应收款—预付超赔款");
							accSubVoucherDtonew.setExchangeRate(Double.parseDouble(accSubVoucherSchema.getExchangeRate()));
							accSubVoucherDtonew.setF26(accSubVoucherSchema.getF26());
							accSubVoucherDtonew.setCheckNo(accSubVoucherSchema.getCheckNo());
							accSubVoucherDtonew.setDebitSource(Double.parseDouble(accSubVoucherSchema.getCreditSource()));
							accSubVoucherDtonew.setDebitDest(Double.parseDouble(accSubVoucherSchema.getCreditDest()));
							accSubVoucherDtonew.setCreditSource(Double.parseDouble(accSubVoucherSchema.getDebitSource()));
							accSubVoucherDtonew.setCreditDest(Double.parseDouble(accSubVoucherSchema.getDebitDest()));
							accSubVoucherCol.add(accSubVoucherDtonew);
						}
					}			
				}

		if(accSubVoucherCol.size()==0){
			throw new UserException(-98, -2027,"AccReinfVoucherCreate.createSVoucher()");
		}
		//存盘
		saveAccount(iDbPool);
		
    }

	/**
	 * 生成新单留存凭证 上下级联动时，先生成下级凭证，在生成上级凭证
	 * @param iAccMainVoucherDto 主凭证
	 * @param iLowCenterCode 分保接收方机构
	 * @param iHighCenterCode 分保分出方机构
	 * @throws Exception
	 */
	public void createLFNVoucher(DbPool dbpool, DBManager dbm,
			AccMainVoucherDto iAccMainVoucherDto, String iLowCenterCode,
			String iHighCenterCode) throws Exception {
		// Nets all fee items (item code 01 adds, other codes subtract) and posts the net twice: to
		// item 92 with VoucherType 1 against iLowCenterCode, and to 91 or 92 with VoucherType 0
		// against iHighCenterCode, both under AccType 10 and TreatyType 00. The last item's
		// OptType, year and pay account drive the lookups and the summary.
		setAccMainVoucherDto(iAccMainVoucherDto);
		AccSubVoucherDto accSubVoucherDto = null;
		double dblBalnce = 0;//分保生成的分单金额差		
		String strAccYear = "";
		String strLContNo = "";
		Iterator it = this.getReinsFeeItemVec().iterator();
		String strOptType = "0";
		while (it.hasNext()) {
			PrpJreinsFeeItemDto dto = (PrpJreinsFeeItemDto) it.next();
			strAccYear = dto.getUwYear();
			strOptType = dto.getOptType();
			strLContNo = dto.getPayAccNo();
			// An 01 item worth 300 and another item worth 40 give a net of 260.
			if ("01".equals(dto.getItemCode())) {
				dblBalnce += dto.getItemValue();
			} else {
				dblBalnce -= dto.getItemValue();
			}
		}

		accSubVoucherDto = new AccSubVoucherDto();
		getSubVoucherItem(strAccYear, strOptType, "10", "00", "92", "1", "0",
				accSubVoucherDto);
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF22(iLowCenterCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setRemark("转" + strLContNo + "再保往来凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

		// Amounts are the unrounded net, booked in CNY at rate 1.
		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(dblBalnce);
			accSubVoucherDto.setDebitSource(dblBalnce);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(dblBalnce);
			accSubVoucherDto.setCreditSource(dblBalnce);
		}
		accSubVoucherCol.add(accSubVoucherDto);

		//上级凭证
		accSubVoucherDto = new AccSubVoucherDto();
		BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
		PrpDcompanyDto dto = new PrpDcompanyDto();
		dto = blPrpDcompanyFacade
				.findByPrimaryKey(iAccMainVoucherDto.getCenterCode());
		String strAccItemCode = "92";
		// Level 2 of the main voucher's center selects 91 for the upper row; any other level keeps
		// 92.
		if("2".equals(dto.getComLevel())) {//二级
			strAccItemCode = "91";
		}
		getSubVoucherItem(strAccYear, strOptType, "10", "00", strAccItemCode,
				"0", "0", accSubVoucherDto);
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF22(iHighCenterCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setRemark("转" + strLContNo + "再保往来凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(dblBalnce);
			accSubVoucherDto.setDebitSource(dblBalnce);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(dblBalnce);
			accSubVoucherDto.setCreditSource(dblBalnce);
		}
		accSubVoucherCol.add(accSubVoucherDto);
		saveAccount(dbpool);
	}

	/**
	 * 生成存续凭证 上下级联动：先生成下级的，再生成上级的
	 * @param iAccMainVoucherDto 主凭证
	 * @param iLowCenterCode 分保接收方机构
	 * @param iHighCenterCode 分保分出方机构
	 * @throws Exception
	 */
	public void createCpKZVoucher(DbPool dbpool, DBManager dbm,
			AccMainVoucherDto iAccMainVoucherDto, String iLowCenterCode,
			String iHighCenterCode, PrpJreinsFeeItemDto dto) throws Exception {
		// Single-item variant of createLFNVoucher: dto's signed value, positive for item code 01
		// and negative otherwise, is posted to 92 with VoucherType 1 against iLowCenterCode and to
		// 91 or 92 with VoucherType 0 against iHighCenterCode.
		setAccMainVoucherDto(iAccMainVoucherDto);
		AccSubVoucherDto accSubVoucherDto = null;
		double dblBalnce = 0;//分保生成的分单金额差
		String strAccYear = "";
		String strLContNo = "";
		this.getReinsFeeItemVec().iterator();
		String strOptType = "0";
		strAccYear = dto.getUwYear();
		strOptType = dto.getOptType();
		if ("01".equals(dto.getItemCode())) {
			dblBalnce += dto.getItemValue();
		} else {
			dblBalnce -= dto.getItemValue();
		}

		//根据联动关系决定科目
		//1、下级凭证科目92，借、贷根据分出方、分入方决定
		accSubVoucherDto = new AccSubVoucherDto();
		getSubVoucherItem(strAccYear, strOptType, "10", "00", "92", "1", "0",
				accSubVoucherDto);
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF22(iLowCenterCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setRemark("转" + strLContNo + "再保往来凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(dblBalnce);
			accSubVoucherDto.setDebitSource(dblBalnce);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(dblBalnce);
			accSubVoucherDto.setCreditSource(dblBalnce);
		}
		accSubVoucherCol.add(accSubVoucherDto);

		accSubVoucherDto = new AccSubVoucherDto();
		BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
		PrpDcompanyDto dto1 = new PrpDcompanyDto();
		dto1 = blPrpDcompanyFacade
				.findByPrimaryKey(iAccMainVoucherDto.getCenterCode());
		String strAccItemCode = "92";
		// As in createLFNVoucher, level 2 selects 91 and any other level keeps 92.
		if("2".equals(dto1.getComLevel())) {//二级
			strAccItemCode = "91";
		}
		getSubVoucherItem(strAccYear, strOptType, "10", "00", strAccItemCode,
				"0", "0", accSubVoucherDto);
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF22(iHighCenterCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setRemark("转" + strLContNo + "再保往来凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(dblBalnce);
			accSubVoucherDto.setDebitSource(dblBalnce);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(dblBalnce);
			accSubVoucherDto.setCreditSource(dblBalnce);
		}
		accSubVoucherCol.add(accSubVoucherDto);
		saveAccount(dbpool);
	}

	/**
	 * 生成新单正式凭证
	 * @param iAccMainVoucherDto 主凭证
	 * @param strWLCode 往来方机构
	 * @throws Exception
	 */
	public void createLFSVoucher(DbPool dbpool, DBManager dbm,
			AccMainVoucherDto iAccMainVoucherDto, String strWLCode)
			throws Exception {
		// Formal voucher for fee items against a counterparty center: each item gets a VoucherType
		// 1 / ArticleFlag 0 row with its CNY conversion, and the signed net of the item values is
		// posted to item 91 (AccType 10, VoucherType 1) with F22 set to strWLCode, then saved.
		setAccMainVoucherDto(iAccMainVoucherDto);
		AccSubVoucherDto accSubVoucherDto = null;
		double dblBalnce = 0;
		String strAccYear = "";
		String strLContNo = "";
		double dbplanFeeCNY = 0;
		double dblExchangeRate = 0;
		new BLPrpDcompanyAction();
		new com.sylarix.function.insutil.dto.domain.PrpDcompanyDto();
		String strOptType = "";
		String strAccType = "";
		String strTreatyType = "";
		String strAccItemCode = "";

		Iterator itFeeItem = this.getReinsFeeItemVec().iterator();
		while (itFeeItem.hasNext()) {
			PrpJreinsFeeItemDto prpReinsFeeDto = (PrpJreinsFeeItemDto) itFeeItem
					.next();
			strOptType = prpReinsFeeDto.getOptType();
			strAccType = prpReinsFeeDto.getAccType();
			strTreatyType = prpReinsFeeDto.getTreatyType();
			strAccItemCode = prpReinsFeeDto.getItemCode();
			strAccYear = prpReinsFeeDto.getUwYear();
			strLContNo = prpReinsFeeDto.getPayAccNo();

			//会计科目
			accSubVoucherDto = new AccSubVoucherDto();
			getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType,
					strAccItemCode, "1", "0", accSubVoucherDto);
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());

			//分单项目 -----start
			//险别
			accSubVoucherDto.setF01(prpReinsFeeDto.getClassCode());
			//险种
			accSubVoucherDto.setF05(prpReinsFeeDto.getRiskCode());
			//分出公司
			accSubVoucherDto.setF22(prpReinsFeeDto.getReinsCode());
			//分入公司
			accSubVoucherDto.setF21(prpReinsFeeDto.getFReinsCode());
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());// 应该和主凭证一致
			//分单项目 -----end
			accSubVoucherDto.setRemark("转" + strLContNo + "对外正式帐再保凭证");
			accSubVoucherDto.setCurrency(prpReinsFeeDto.getCurrency1());
			dblExchangeRate = PubTools.getExchangeRate(dbpool, prpReinsFeeDto
					.getCurrency1(), "CNY", iAccMainVoucherDto.getVoucherDate()
					+ "");
			dbplanFeeCNY = Str.round(dblExchangeRate
					* prpReinsFeeDto.getItemValue(), 2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(prpReinsFeeDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(prpReinsFeeDto.getItemValue());
			}
			accSubVoucherCol.add(accSubVoucherDto);

			// The net uses the raw item values: 01 adds and other codes subtract, so an 01 item
			// worth 300 and another item worth 40 give 260.
			if ("01".equals(prpReinsFeeDto.getItemCode())) {
				dblBalnce += prpReinsFeeDto.getItemValue();
			} else {
				dblBalnce -= prpReinsFeeDto.getItemValue();
			}
		}

		accSubVoucherDto = new AccSubVoucherDto();
		// The closing row reuses the last item's year and OptType.
		getSubVoucherItem(strAccYear, strOptType, "10", "00", "91", "1", "0",
				accSubVoucherDto);
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF22(strWLCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());// 应该和主凭证一致
		accSubVoucherDto.setRemark("转" + strLContNo + "对外正式帐再保凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(dblBalnce);
			accSubVoucherDto.setDebitSource(dblBalnce);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(dblBalnce);
			accSubVoucherDto.setCreditSource(dblBalnce);
		}
		accSubVoucherCol.add(accSubVoucherDto);

		if (accSubVoucherCol.size() == 0) {
			throw new UserException(-98, -2027,
					"AccReinfVoucherCreate.createSVoucher()");
		}
		saveAccount(dbpool);
	}

	/**
	 * 生成存续正式凭证
	 * @param iAccMainVoucherDto 主凭证
	 * @param strWLCode 往来方机构
	 * @throws Exception
	 */
	public void createCpZVoucher(DbPool dbpool, DBManager dbm,
			AccMainVoucherDto iAccMainVoucherDto, String strWLCode,
			PrpJreinsFeeItemDto dto) throws Exception {
		// Single-item variant of createLFSVoucher: dto gives one VoucherType 1 row with F21 fixed
		// to "RA9999", and its signed value goes to item 91 against strWLCode.
		setAccMainVoucherDto(iAccMainVoucherDto);
		AccSubVoucherDto accSubVoucherDto = null;
		double dblBalnce = 0;
		String strAccYear = "";
		String strLContNo = "";
		double dbplanFeeCNY = 0;
		double dblExchangeRate = 0;
		new BLPrpDcompanyAction();
		new com.sylarix.function.insutil.dto.domain.PrpDcompanyDto();
		String strOptType = "";
		String strAccType = "";
		String strTreatyType = "";
		String strAccItemCode = "";


			// The indented block processes only dto; reinsFeeItemVec is not read here.
			PrpJreinsFeeItemDto prpReinsFeeDto = dto;
			strOptType = prpReinsFeeDto.getOptType();
			strAccType = prpReinsFeeDto.getAccType();
			strTreatyType = prpReinsFeeDto.getTreatyType();
			strAccItemCode = prpReinsFeeDto.getItemCode();
			strAccYear = prpReinsFeeDto.getUwYear();
			strLContNo = prpReinsFeeDto.getPayAccNo();

			//会计科目
			accSubVoucherDto = new AccSubVoucherDto();
			getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType,
					strAccItemCode, "1", "0", accSubVoucherDto);
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());

			//分单项目 -----start
			//险别
			accSubVoucherDto.setF01(prpReinsFeeDto.getClassCode());
			//险种
			accSubVoucherDto.setF05(prpReinsFeeDto.getRiskCode());
			//分出公司
			accSubVoucherDto.setF22(prpReinsFeeDto.getReinsCode());
			//分入公司
			accSubVoucherDto.setF21("RA9999");
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());// 应该和主凭证一致
			//分单项目 -----end
			accSubVoucherDto.setRemark("转" + strLContNo + "对外正式帐再保凭证");
			accSubVoucherDto.setCurrency(prpReinsFeeDto.getCurrency1());
			dblExchangeRate = PubTools.getExchangeRate(dbpool, prpReinsFeeDto
					.getCurrency1(), "CNY", iAccMainVoucherDto.getVoucherDate()
					+ "");
			dbplanFeeCNY = Str.round(dblExchangeRate
					* prpReinsFeeDto.getItemValue(), 2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(prpReinsFeeDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(prpReinsFeeDto.getItemValue());
			}
			accSubVoucherCol.add(accSubVoucherDto);

			if ("01".equals(prpReinsFeeDto.getItemCode())) {
				dblBalnce += prpReinsFeeDto.getItemValue();
			} else {
				dblBalnce -= prpReinsFeeDto.getItemValue();
			}


		accSubVoucherDto = new AccSubVoucherDto();
		getSubVoucherItem(strAccYear, strOptType, "10", "00", "91", "1", "0",
				accSubVoucherDto);
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF22(strWLCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());// 应该和主凭证一致
		accSubVoucherDto.setRemark("转" + strLContNo + "对外正式帐再保凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(dblBalnce);
			accSubVoucherDto.setDebitSource(dblBalnce);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(dblBalnce);
			accSubVoucherDto.setCreditSource(dblBalnce);
		}
		accSubVoucherCol.add(accSubVoucherDto);

		if (accSubVoucherCol.size() == 0) {
			throw new UserException(-98, -2027,
					"AccReinfVoucherCreate.createSVoucher()");
		}
		saveAccount(dbpool);
	}

	/**
	 * Reports whether fzacc has an AccType 13 row for this account whose flag ends in "3" (LIKE
	 * '%3'). It opens its own pool on the payment data source on every call and closes it in
	 * finally.
	 */
	public boolean isExistsCP(String accNo) throws Exception {
		// 是否已经存在生成的跨期数据
		DbPool dbpool = new DbPool();
		// Starts true and becomes false only when the query returns no rows.
		boolean returnFlag = true;
		// 单引号转义，防止拼入查询条件时被注入
		String safeAccNo = accNo == null ? null : accNo.replace("'", "''");
		// On any query error the exception is logged and rethrown. It returns false only when
		// the query succeeds and finds no rows.
		String iWherePart = "  acctype='13' and flag Like '%3' and accno='"
				+ safeAccNo + "'";
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		BLFzAcc blFzAcc = new BLFzAcc();

		try {
			blFzAcc.query(dbpool, iWherePart, 0);
			if (blFzAcc.getSize() == 0) {
				returnFlag = false;
			}
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			e.printStackTrace();
			throw e;
		} finally {
			dbpool.close();
		}

		return returnFlag;
	}

	/**
	 * 查询实收实付科目代码并写入子凭证
	 */
	public AccSubVoucherSchema getRealCPSubVoucher(DbPool dbpool,
			PrpJreinsPaymentDto iprpJreinsPaymentDto, PrpJreinsFeeItemDto iprpJreinsFeeItemDto,
			AccSubVoucherSchema iAccSubVoucherSchema) throws Exception {
		// Same lookup as getRealSubVoucher, except that AccType 13 uses ArticleFlag "3" (other
		// types "0"). The first matching row's code is split the same way, five-character codes
		// included, and its flag is written into the schema, which is returned.
		String itemCode = "";
		Vector artItemVec;
		String ArticleFlag = "0";
		if ("13".equals(iprpJreinsPaymentDto.getAccType())) {
			ArticleFlag = "3";
		}

		// StringBuilder produces the same condition shape as getRealSubVoucher's string
		// concatenation.
		String strWherePart = new StringBuilder().append(" AccYear = '")
				.append(iprpJreinsPaymentDto.getUwYear()).append("' AND OptType='")
				.append(iprpJreinsPaymentDto.getOptType()).append("' AND AccType='")
				.append(iprpJreinsPaymentDto.getAccType()).append("' AND TreatyType='")
				.append(iprpJreinsPaymentDto.getTreatyType())
				.append("' AND AccItemCode='")
				.append(iprpJreinsFeeItemDto.getItemCode())
				.append("' AND VoucherType='0' ").append(" AND ArticleFlag ='")
				.append(ArticleFlag).append("' ").toString();

		/* 公用方法查询新的科目代码 */
		BLPrpDartItemFacade artItemFacade = new BLPrpDartItemFacade();
		artItemVec = new Vector();
		artItemVec = new Vector<PrpDartItemDto>(
				artItemFacade.findByConditions(strWherePart));

		// No mapping row throws UserException -98/-1167 naming OptType, AccType, TreatyType and
		// item code.
		if (artItemVec.size() == 0) {
			throw new UserException(-98, -1167,
					"AccReinsVoucherCreate.getRealCPSubVoucher",
					"没有找到业务类型" + iprpJreinsPaymentDto.getOptType() + ",帐单类型"
							+ iprpJreinsPaymentDto.getAccType() + ",合约类型"
							+ iprpJreinsPaymentDto.getTreatyType() + "，帐单项目"
							+ iprpJreinsFeeItemDto.getItemCode()
							+ "对应的实收实付科目代码 ");
		}
		// 科目代码编号,修改后的科目代码
		itemCode = ((PrpDartItemDto) artItemVec.get(0)).getItemCode();

		// 得到新的科目代码
		if (itemCode.length() >= 5) {
			iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
			iAccSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
		} else {
			iAccSubVoucherSchema.setItemCode(itemCode);
		}
		iAccSubVoucherSchema.setFlag(((PrpDartItemDto) artItemVec.get(0))
				.getItemFlag());
		return iAccSubVoucherSchema;
	}
	public void createVoucherReinsTreatyClean(DbPool dbpool,
			AccMainVoucherDto iAccMainVoucherDto) throws Exception {
		// Two rows per fee item: VoucherType 0 with ArticleFlag 2 (F21 "RA9999"), and VoucherType
		// 1 with ArticleFlag 0. Both carry BusinessType1 and the company code, with the period in
		// the summary, and one saveAccount call follows.
		setAccMainVoucherDto(iAccMainVoucherDto);
		AccSubVoucherDto accSubVoucherDto=null;
		Iterator iter = getReinsFeeItemVec().iterator();
		while (iter.hasNext()) {
			PrpJreinsFeeItemDto reinsFeeItemDto = (PrpJreinsFeeItemDto) iter.next();
			String strAccYear = reinsFeeItemDto.getUwYear();
			String strOptType = reinsFeeItemDto.getOptType();
			String strAccType = reinsFeeItemDto.getAccType();
			String strTreatyType = reinsFeeItemDto.getTreatyType();
			String strAccItemCode = reinsFeeItemDto.getItemCode();
			reinsFeeItemDto.getReinsCode();
			accSubVoucherDto = new AccSubVoucherDto();
			getSubVoucherItem(strAccYear, strOptType, strAccType,
					strTreatyType, strAccItemCode, "0", "2", accSubVoucherDto);
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
			accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
			accSubVoucherDto.setF21("RA9999");
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());
			accSubVoucherDto.setRemark("转" + reinsFeeItemDto.getAccPeriod()
					+ "再保合约结清帐");
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,
					reinsFeeItemDto.getCurrency1(), "CNY",
					iAccMainVoucherDto.getVoucherDate() + "");
			// CNY is the rate on the main voucher date times the item value, rounded to 2 places;
			// the second row computes the same values.
			double dbplanFeeCNY=Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}
			accSubVoucherCol.add(accSubVoucherDto);			
			accSubVoucherDto = new AccSubVoucherDto();
			getSubVoucherItem(strAccYear, strOptType, strAccType,
					strTreatyType, strAccItemCode, "1", "0", accSubVoucherDto);
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());
			accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
			accSubVoucherDto.setRemark("转" + reinsFeeItemDto.getAccPeriod()
					+ "再保合约结清帐");
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
			accSubVoucherDto.setExchangeRate(1);
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			dblExchangeRate = PubTools.getExchangeRate(dbpool,
					reinsFeeItemDto.getCurrency1(), "CNY",
					iAccMainVoucherDto.getVoucherDate() + "");
			dbplanFeeCNY=Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}
			accSubVoucherCol.add(accSubVoucherDto);
		}
		saveAccount(dbpool);
	}

	public void createCashVoucher(DbPool dbpool,
			AccMainVoucherDto iAccMainVoucherDto) throws Exception {
		// Same-level voucher for sub-fee items: one VoucherType 0 / ArticleFlag 0 row per item,
		// with a summary built from the account number and AccKind, a signed CNY running balance
		// by OptType, and a closing row to the upper company under 91 or 92. Level "1" throws
		// UserException -1/-2024.
		setAccMainVoucherDto(iAccMainVoucherDto);
		double balance = 0;
		BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
		PrpDcompanyDto  prpDcompanyDto = new PrpDcompanyDto();
		prpDcompanyDto = blPrpDcompanyFacade.findByPrimaryKey(iAccMainVoucherDto.getCenterCode());
		
		String strAccYear="";
		String strOptType="";
		String strAccType="";
		String strTreatyType="";
		String strAccItemCode="";
		String strRemark="";
		AccSubVoucherDto accSubVoucherDto=null;
		Iterator iter = getReinsFeeItemVec().iterator();
		while (iter.hasNext()) {
			double lend_CNY=0,borrow_CNY=0;		
			PrpJreinsSubFeeItemDto reinsFeeItemDto = (PrpJreinsSubFeeItemDto) iter.next();		
			strAccYear = reinsFeeItemDto.getUwYear();
			strOptType = reinsFeeItemDto.getOptType();
			strAccType = reinsFeeItemDto.getAccType();
			strTreatyType = reinsFeeItemDto.getTreatyType();
			strAccItemCode = reinsFeeItemDto.getItemCode();
			strRemark=reinsFeeItemDto.getAccNo();
			//生成现金赔款的部分
			if ("M".equals(reinsFeeItemDto.getAccKind())){
				strRemark = strRemark + "现金赔款账单";
			}else{
				strRemark = strRemark + "现金赔款冲销账单";
			}
			accSubVoucherDto = new AccSubVoucherDto();	
			getSubVoucherItem(strAccYear, strOptType,strAccType,
					strTreatyType,strAccItemCode,"0","0", accSubVoucherDto);
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
			accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
			accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode());
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());
			accSubVoucherDto.setRemark("转"+strRemark+"的对内正式帐本级凭证");
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,
					reinsFeeItemDto.getCurrency1(), "CNY",
					iAccMainVoucherDto.getVoucherDate() + "");
			double dbplanFeeCNY=Str.round(dblExchangeRate*reinsFeeItemDto.getItemValue(),2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
				lend_CNY+=dbplanFeeCNY;
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
				borrow_CNY+=dbplanFeeCNY;
			}
			accSubVoucherCol.add(accSubVoucherDto);
			// OptType 1 adds credit minus debit and other types debit minus credit, so a debit of
			// 80.00 with OptType 0 adds 80.00.
			if ("1".equals(strOptType)){
				balance +=borrow_CNY-lend_CNY;
			}else{
				balance +=lend_CNY-borrow_CNY;
			}
		}
		//现金赔款凭证平衡项,根据本级别生成
		accSubVoucherDto = new AccSubVoucherDto();
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setRemark("转"+strRemark+"的本级凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
		//不是一级机构
		if (!"1".equals(prpDcompanyDto.getComLevel())){
			accSubVoucherDto.setF22(prpDcompanyDto.getUpperComCode());	
			strAccItemCode = "92";
			if ("2".equals(prpDcompanyDto.getComLevel())){
				strAccItemCode = "91";
			}
			// The closing lookup uses the last item's year, OptType and AccType, with TreatyType
			// 00.
			getSubVoucherItem(strAccYear, strOptType,strAccType,
					"00",strAccItemCode,"0","0", accSubVoucherDto);
			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(balance);
				accSubVoucherDto.setDebitSource(balance);
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(balance);
				accSubVoucherDto.setCreditSource(balance);
			}
			accSubVoucherCol.add(accSubVoucherDto);
		}else{
			throw new UserException(-1, -2024, "级别："+prpDcompanyDto.getComLevel()+"--再保对内正式帐生成本级凭证");
		}
		saveAccount(dbpool);
	} // 明细凭证数据

	// 再保现金凭证生成
	public void createCashNVoucher(DbPool dbpool, DBManager dbManager, AccMainVoucherDto iAccMainVoucherDto,
			String iLowCenterCode, String iUpperCenterCode) throws Exception {

		// Nets the sub-fee item values (01 adds, other codes subtract) and posts the net twice
		// under AccType 15: to item 92 with VoucherType 1, then to 91 or 92 by the center's level
		// with VoucherType 0.
		this.setAccMainVoucherDto(iAccMainVoucherDto);
		int flag = 1;
		// 借方保费
		AccSubVoucherDto accSubVoucherDto = null;
		double balance = 0;
		String strAccYear = "";
		String strBusinessNo = "";
		Iterator it = this.getReinsFeeItemVec().iterator();
		String optType = "0";
		while (it.hasNext()) {
			PrpJreinsSubFeeItemDto reinsFeeItemDto = (PrpJreinsSubFeeItemDto) it.next();
			strAccYear = reinsFeeItemDto.getUwYear();
			optType = reinsFeeItemDto.getOptType();
			strBusinessNo = reinsFeeItemDto.getPayAccNo();
			if ("01".equals(reinsFeeItemDto.getItemCode())) {
				balance = balance + reinsFeeItemDto.getItemValue();
			} else {
				balance = balance - reinsFeeItemDto.getItemValue();
			}
		}
		accSubVoucherDto = new AccSubVoucherDto();
		this.getSubVoucherItem(strAccYear, optType, "15", "00", "92", "1", "0", accSubVoucherDto);
		// flag starts at 1, so this first row takes F22 from iLowCenterCode and sets flag to 2;
		// the second row below then takes iUpperCenterCode.
		if (flag == 1) {
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF22(iLowCenterCode);
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
			flag = flag + 1;
		} else if (flag == 2) {
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF22(iUpperCenterCode);
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		}
		accSubVoucherDto.setRemark("转" + strBusinessNo + "再保往来凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); // 账簿类型
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); // 账簿代码
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); // 中心机构
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); // 分支机构
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth()); // 会计年月

		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(balance);
			accSubVoucherDto.setDebitSource(balance);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(balance);
			accSubVoucherDto.setCreditSource(balance);
		}
		this.accSubVoucherCol.add(accSubVoucherDto);

		// 贷方保费，分为省级中心机构和总公司
		accSubVoucherDto = new AccSubVoucherDto();
		BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
		PrpDcompanyDto prpDcompanyDto = new PrpDcompanyDto();

		prpDcompanyDto = blPrpDcompanyFacade.findByPrimaryKey(iAccMainVoucherDto.getCenterCode());
		String strAccItemCode = "92";
		if ("2".equals(prpDcompanyDto.getComLevel())) {
			strAccItemCode = "91";
		}
		// Level 2 of the main voucher's center selects 91 here; other levels keep 92.
		this.getSubVoucherItem(strAccYear, optType, "15", "00", strAccItemCode, "0", "0", accSubVoucherDto);
		if (flag == 1) {
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF22(iLowCenterCode);
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
			flag = flag + 1;
		} else if (flag == 2) {
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF22(iUpperCenterCode);
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		}
		accSubVoucherDto.setRemark("转" + strBusinessNo + "再保往来凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); // 账簿类型
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); // 账簿代码
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); // 中心机构
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); // 分支机构
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth()); // 会计年月

		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(balance);
			accSubVoucherDto.setDebitSource(balance);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(balance);
			accSubVoucherDto.setCreditSource(balance);
		}
		this.accSubVoucherCol.add(accSubVoucherDto);

		this.saveAccount(dbpool);
	}

	// 再保结算凭证生成-外币部分
	public void createCashSVoucher(DbPool dbpool, DBManager dbManager, AccMainVoucherDto iAccMainVoucherDto,
			String strWLCode) throws Exception {

		// Formal cash voucher against a counterparty: one VoucherType 1 row per sub-fee item with
		// its CNY conversion, then the signed net of the item values posted to item 91 under
		// AccType 15 with F22 set to strWLCode, then save.
		this.setAccMainVoucherDto(iAccMainVoucherDto);
		// 借方保费
		AccSubVoucherDto accSubVoucherDto = null;
		double balance = 0;
		String strAccYear = "";
		String strBusinessNo = "";
		BLPrpDcompanyAction blPrpDcompanyAction = new BLPrpDcompanyAction();
		com.sylarix.function.insutil.dto.domain.PrpDcompanyDto insutilCompanyDto = new com.sylarix.function.insutil.dto.domain.PrpDcompanyDto();

		Iterator it = this.getReinsFeeItemVec().iterator();
		String strOptType = "";
		while (it.hasNext()) {
			PrpJreinsSubFeeItemDto reinsFeeItemDto = (PrpJreinsSubFeeItemDto) it.next();
			strOptType = reinsFeeItemDto.getOptType();

			String strAccType = reinsFeeItemDto.getAccType();
			String strTreatyType = reinsFeeItemDto.getTreatyType();
			String strAccItemCode = reinsFeeItemDto.getItemCode();
			strAccYear = reinsFeeItemDto.getUwYear();
			strBusinessNo = reinsFeeItemDto.getPayAccNo();
			accSubVoucherDto = new AccSubVoucherDto();
			this.getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType, strAccItemCode, "1", "0",
					accSubVoucherDto);

			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
			accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
			accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
			accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode());
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setRemark("转" + strBusinessNo + "对外正式帐再保凭证");
			accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
			double dblExchangeRate = PubTools.getExchangeRate(dbpool, reinsFeeItemDto.getCurrency1(), "CNY",
					iAccMainVoucherDto.getVoucherDate() + "");
			double dbplanFeeCNY = Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(), 2);

			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); // 账簿类型
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); // 账簿代码
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); // 中心机构
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); // 分支机构
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth()); // 会计年月

			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
			}
			this.accSubVoucherCol.add(accSubVoucherDto);
			// Item code 01 adds and other codes subtract.
			if ("01".equals(reinsFeeItemDto.getItemCode())) {
				balance = balance + reinsFeeItemDto.getItemValue();
			} else {
				balance = balance - reinsFeeItemDto.getItemValue();
			}
		}
		accSubVoucherDto = new AccSubVoucherDto();
		// 结算保费
		this.getSubVoucherItem(strAccYear, strOptType, "15", "00", "91", "1", "0", accSubVoucherDto);
		// The closing row reuses the last item's year and OptType; with an empty list both are
		// empty strings.
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF22(strWLCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setRemark("转" + strBusinessNo + "对外正式帐再保凭证");
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1.0);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType()); // 账簿类型
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode()); // 账簿代码
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode()); // 中心机构
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode()); // 分支机构
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth()); // 会计年月

		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(balance);
			accSubVoucherDto.setDebitSource(balance);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(balance);
			accSubVoucherDto.setCreditSource(balance);
		}
		this.accSubVoucherCol.add(accSubVoucherDto);

		if (this.accSubVoucherCol.size() == 0) {
			throw new UserException(-98, -2027, "AccReinfVoucherCreate.createSVoucher()");
		}
		// saveAccount then checks that the CNY debits and credits balance, and throws otherwise.
		this.saveAccount(dbpool);
	}

}
