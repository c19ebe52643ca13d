/*
 * Turns treaty co-insurance fee records into accounting vouchers in two flows. In the posting
 * flow, transAccountCoins reads unposted PrpJcoinsFee rows for each company and book and sums them
 * into the schemas vector. createCoinsBVoucher and createCoinsSVoucher then build a local voucher
 * and a parent-level voucher from that same vector, and the fee rows are stamped with both voucher
 * numbers. In the payment flow, the caller sets the payment main record, the invoice list and the
 * settlement list, then calls genAccVoucherCoinsPay, which splits the payment by currency and
 * saves one voucher per currency from bank, fee, commission and VAT lines. The builders share
 * state through accMainVoucherDto and accSubVoucherCol or through a BLAccSubVoucher, and
 * genForeignCurrency rejects any voucher whose CNY debits and credits differ before it is saved.
 */
package com.sylarix.sff.interf;

import com.sylarix.account.blsvr.BLAccBookBranch;
import com.sylarix.account.blsvr.BLAccItemDesc;
import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.blsvr.BLAccSubVoucher;
import com.sylarix.account.dbsvr.DBAccBankAccount;
import com.sylarix.account.schema.AccBankAccountSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.function.insutil.bl.facade.BLPrpDcompanyFacadeBase;
import com.sylarix.function.insutil.ui.control.action.UIPrpDcompanyAction;
import com.sylarix.payment.dto.domain.PrpJpayRefDetailDto;
import com.sylarix.payment.dto.domain.PrpJpayRefMainDto;
import com.sylarix.payment.dto.domain.PrpJvoucherNoDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.interf.dto.domain.AccSubVoucherDto;
import com.sylarix.platform.bl.facade.BLPrpDcompanyFacade;
import com.sylarix.platform.dto.domain.PrpDcompanyDto;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.reins.coins.dto.domain.FjCoinsSettleDto;
import com.sylarix.reins.coins.dto.domain.PrpJCoinsFeeDto;
import com.sylarix.reins.coins.dto.domain.PrpJCoinsRefRecDto;
import com.sylarix.sff.pub.PaymentLogger;
import com.sylarix.sff.schema.PrpJinvoiceCoins;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Instance fields carry data from one call to the next: the fee rows, the voucher being built and
 * the payment inputs. Each method reads what earlier calls left there, so one instance should
 * serve one run at a time, and the calls must come in the order the flows use.
 */
public class AccCoinsVoucherCreate {
	private static Log logger = LogFactory.getLog(AccCoinsVoucherCreate.class);

	/**
	 * Header of the voucher being built. Each createCoins*Voucher call replaces it with the DTO it
	 * was given. saveAccount reads the header from here and writes the saved voucher number back
	 * into the same object.
	 */
	private AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();

	/**
	 * Lines of the voucher being built, held as AccSubVoucherDto objects. createCoinsBVoucher and
	 * createCoinsSVoucher start with a new Vector. createCoinsNVoucher adds its lines to whatever
	 * the collection already holds.
	 */
	private Collection accSubVoucherCol = new Vector();

	// 汇总后的协议共保费用临时记录集合
	private Vector schemas = new Vector();
	/**
	 * Invoice rows. When invoiceFlag is "1", genSubVoucherCoinsPay sums their AllowTax values into
	 * the input-tax line. Set this list before calling genAccVoucherCoinsPay.
	 */
	private List<PrpJinvoiceCoins> jinvoiceCoinsList = new ArrayList<PrpJinvoiceCoins>();
	/**
	 * Settlement rows. The first row supplies isTax and invoiceFlag to genAccVoucherCoinsPay. All
	 * OtherTax values are summed when invoiceFlag is "0" and isTax is "1". An empty list leaves
	 * both flags at their previous values.
	 */
	private List<FjCoinsSettleDto> fjcoinsSettleList = new ArrayList<FjCoinsSettleDto>();
	/**
	 * Stays empty until read from fjcoinsSettleList. genSubVoucherCoinsPay only branches on "1"
	 * and "0", so any other value adds no VAT, input-tax or other-tax line.
	 */
	private String invoiceFlag = "";
	/**
	 * Read only when invoiceFlag is "0": a value of "1" adds the deducted other-tax line built
	 * from the settlement rows.
	 */
	private String isTax = "";

	/**
	 * Clears the grouped fee rows. transAccountCoins calls it before each book row's query, so
	 * groups from one book never reach the next book's vouchers.
	 */
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	/**
	 * Doubles every single quote so the value can sit inside a quoted SQL literal; for example
	 * ab'c becomes ab''c. A null comes back as null, and string concatenation then writes it as
	 * the text null.
	 */
	private static String quoteSqlValue(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 添加一条记录
	 * 
	 * @param iSchema
	 *            PrpJCoinsFeeDto
	 * @throws Exception
	 */
	public void setArr(PrpJCoinsFeeDto iSchema) throws Exception {
		try {
			// Rows are appended in query order, and every voucher builder walks them in that same
			// order, so this order is also the order of their voucher lines.
			schemas.add(iSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public PrpJCoinsFeeDto getArr(int iIndex) throws Exception {
		PrpJCoinsFeeDto tPrpJCoinsFeeSchema = null;
		try {
			// Vector.get throws for an index outside 0..size-1. The cast fails if anything other
			// than a PrpJCoinsFeeDto was stored.
			tPrpJCoinsFeeSchema = (PrpJCoinsFeeDto) (schemas.get(iIndex));
		} catch (Exception e) {
			throw e;
		}
		return tPrpJCoinsFeeSchema;
	}

	/**
	 * Returns the live vector, not a copy, so any change a caller makes affects later voucher
	 * builds on this instance.
	 */
	public Vector getSchemas() throws Exception {
		return this.schemas;
	}

	public void remove(int iIndex) throws Exception {
		try {
			schemas.remove(iIndex);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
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

	public List<PrpJinvoiceCoins> getJinvoiceCoinsList() {
		return jinvoiceCoinsList;
	}

	public void setJinvoiceCoinsList(List<PrpJinvoiceCoins> jinvoiceCoinsList) {
		this.jinvoiceCoinsList = jinvoiceCoinsList;
	}

	public List<FjCoinsSettleDto> getFjcoinsSettleList() {
		return fjcoinsSettleList;
	}

	public void setFjcoinsSettleList(List<FjCoinsSettleDto> fjcoinsSettleList) {
		this.fjcoinsSettleList = fjcoinsSettleList;
	}

	/**
	 * 按核算单位逐个转入协议共保费用并生成凭证
	 * 
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iCenterCode
	 * @param iBranchCode
	 * @param iDate
	 * @param iOperatorCode
	 * @exception Exception
	 */
	public void transAccountCoins(String iAccBookType, String iAccBookCode,
			String iCenterCode, String iBranchCode, String iDate,
			String iOperatorCode) throws UserException, Exception {
		// One connection, opened from the PAYMENTDATASOURCE setting, serves every company in the
		// loop. The finally block closes it on every path.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLAccBookBranch blAccBookBranch = null;
		// Picks valid companies whose CenterFlag is 1 or 2. The ComCode condition that
		// Str.convertString builds from iCenterCode narrows the list further.
		String strWherePart = " CenterFlag IN ('1','2') AND ValidStatus='1'";
		strWherePart += Str.convertString("ComCode", iCenterCode, "=");

		try {
			blPrpDcompany.query(dbpool, strWherePart, 0);
			// Each company runs in its own transaction. A failure rolls back only the company in
			// progress; companies committed in earlier passes stay committed.
			for (int i = 0; i < blPrpDcompany.getSize(); i++) {
				// The iBranchCode argument is overwritten with each company's code, so the value
				// passed in does not reach the queries below.
				iBranchCode = blPrpDcompany.getArr(i).getComCode();
				// An empty book type falls back to the ACCBOOKTYPE system constant. Once replaced,
				// the value stays in force for every later company in the loop.
				if (iAccBookType.equals("")) {
					iAccBookType = SysConst.getProperty("ACCBOOKTYPE");
				}

				// 取出账薄币别代码
				blAccBookBranch = new BLAccBookBranch();
				// Loads the book rows for this company. Each row later supplies its own branch,
				// book type and currency; the currency is held in the row's Flag field.
				blAccBookBranch.queryBookCurrency(dbpool, iAccBookType,
						iAccBookCode, iCenterCode, iBranchCode);

				// The transaction starts after the read-only lookups. Only the fee query, the two
				// vouchers and the row updates for this company fall inside it.
				dbpool.beginTransaction();

				PaymentLogger.printData("转入协议共保开始] 核算单位代码 ==\t"
						+ iBranchCode);
				transAccountCoins(dbpool, blAccBookBranch, iDate, iOperatorCode);
				PaymentLogger.printData("转入协议共保结束] 核算单位代码 ==\t"
						+ iBranchCode);
				// A commit here makes this company's vouchers and row stamps final before the next
				// company starts.
				dbpool.commitTransaction();
			}

		} catch (UserException ue) {
			// Rolls back only the uncommitted company. The UserException is rethrown unchanged so
			// callers can still read its codes.
			dbpool.rollbackTransaction();
			ue.printStackTrace();
			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 转入协议共保费用，生成本级及上级凭证
	 * 
	 * @param dbpool
	 * @param blAccBookBranch
	 * @param iDate
	 * @param iOperatorCode
	 * @throws Exception
	 */
	public void transAccountCoins(DbPool dbpool,
			BLAccBookBranch blAccBookBranch, String iDate, String iOperatorCode)
			throws UserException, Exception {
		String strWherePart = "";// 选择生成会计凭证的条件之一
		String strWherePart1 = "";// 选择生成会计凭证的条件之一
		String strWherePart2 = "";// 选择生成会计凭证的条件之一
		String strWherePart3 = "";// 选择生成会计凭证的条件之一
		String strWherePartVoucherNo = "";// 选择生成会计凭证的条件之一
		String strSQL = "";
		String strAccBookType = "";
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

		String strBranchCode = "";// 核算机构
		String strCurrency = "";
		try {
			// Each book-branch row is handled on its own: one grouped query, two vouchers and two
			// UPDATEs. All of them run on the caller's dbpool and inside the caller's transaction.
			for (int i = 0; i < blAccBookBranch.getSize(); i++) {
				strBranchCode = blAccBookBranch.getArr(i).getBranchCode();
				// The row's Flag field carries the book's currency code. Below, it filters
				// Currency1 when the book type is 01.
				strCurrency = blAccBookBranch.getArr(i).getFlag();
				strAccBookType = blAccBookBranch.getArr(i).getAccBookType();

				// 选择会计主信息的条件
				strWherePart = " 1 = 1 ";
				// Certificate filter. P rows need StartDate on or before iDate, and E rows need
				// ValidDate on or before iDate; both exclude certificates whose policy or
				// endorsement has underwriteflag 4. S rows check prpcmain when certino equals
				// policyno and prpphead otherwise. C, Y and T rows pass with no date test. iDate
				// must be in yyyy-MM-dd form for to_date.
				strWherePart = strWherePart
						+ " and ( (CertiType = 'P' AND StartDate <=to_date('"
						+ quoteSqlValue(iDate)
						+ "','yyyy-MM-dd') and not exists(select 'x' from prpcmain where policyno = certino and underwriteflag = '4') ) OR"
						+ "(CertiType = 'E' AND ValidDate <=to_date('"
						+ quoteSqlValue(iDate)
						+ "','yyyy-MM-dd') and not exists(select 'x' from prpphead where endorseno = certino and underwriteflag = '4') ) OR "
						+ "("
						+ "CertiType = 'S' AND (  (certino=policyno and not exists (select 'x' from prpcmain where policyno=certino and underwriteflag='4'))"
						+ " or (certino<>policyno and not exists (select 'x' from prpphead where endorseno=certino and underwriteflag='4'))"
						+ ")" + ")" + " OR (CertiType in('C','Y','T')  )" + ")";

				// 该共保费用隶属的核算单位
				UIPrpDcompanyAction uiPrpDcompanyAction = new UIPrpDcompanyAction();
				// Comcodes holds an SQL fragment that lists the branch and the companies below it.
				// It is later placed inside ComCode IN (...).
				String Comcodes = uiPrpDcompanyAction.RecursionDownComCode(
						strBranchCode, "");

				// getArr(0) needs the branch code to exist in the company table. The company's
				// Flag then selects the scope and the business-type filter used below.
				blPrpDcompany.query(" comcode='" + quoteSqlValue(strBranchCode) + "'");
				String Flag = blPrpDcompany.getArr(0).getFlag();
				// For a Flag 2 company, UNION ALL widens the list to every company in the tree
				// under this branch's upper company, except the upper company itself. The tree is
				// only followed through rows with Serviceflag 1.
				if ("2".equals(Flag)) {
					Comcodes += " union all ";

					Comcodes += "  SELECT ComCode  ";
					Comcodes += "  FROM PrpDcompany  ";
					Comcodes += "  where comcode !=(select uppercomcode from prpdcompany where comcode = '"
							+ quoteSqlValue(strBranchCode) + "')";
					Comcodes += "       START WITH ComCode = (select uppercomcode from prpdcompany  where comcode = '"
							+ quoteSqlValue(strBranchCode) + "') ";
					Comcodes += "       CONNECT BY PRIOR ComCode = UpperComcode ";
					Comcodes += "       and prior comcode != comcode and Serviceflag = '1'";

				}

				// RiskCode YAB1 is left out of the SELECT and both UPDATEs, since all three are
				// built from this clause.
				strWherePart = strWherePart + " AND ComCode IN (" + Comcodes
						+ ")" + " AND RiskCode!='YAB1'";

				// strWherePart1 is the shared clause for the SELECT and both UPDATEs below, so the
				// rows stamped are the rows that were summed.
				strWherePart1 = strWherePart + "";
				// Reset for every book row, so only fee rows not yet posted are picked, meaning
				// VoucherNo is null or '0'. Further down, the same variable is switched to test
				// LVoucherNo instead.
				strWherePartVoucherNo = " AND (VoucherNo IS NULL OR VoucherNo='0')";

				// 明细帐起始日期选择条件
				strWherePart2 = strWherePart
						+ " AND PayRefDate<to_date(substr(to_char(startdate, 'yyyy-mm-dd'),1,8) || '01','yyyy-mm-dd') ";
				strWherePart2 = strWherePart2 + " AND (SUBSTR(Flag,2,1) IS NULL) ";

				// Book type 01 takes only fees in the book's own currency. Other book types take
				// every currency and convert it to CNY.
				if (strAccBookType.equals("01")) {
					strWherePart1 = strWherePart1 + " AND Currency1='"
							+ quoteSqlValue(strCurrency) + "'";
					strWherePart2 = strWherePart2 + " AND Currency1='"
							+ quoteSqlValue(strCurrency) + "'";
				}

				// 业务类型选择条件
				if ("2".equals(Flag)) {
					// Flag 2 companies take only business type 01, and all other companies take
					// every type except 01, so no fee row falls under both kinds of company.
					strWherePart1 = strWherePart1 + " AND BusinessType1 ='01' ";
					strWherePart2 = strWherePart2 + " AND BusinessType1 ='01' ";
				} else {
					strWherePart1 = strWherePart1 + " AND BusinessType1 !='01' ";
					strWherePart2 = strWherePart2 + " AND BusinessType1 !='01' ";
				}

				// Groups unposted fees by certificate type, class, risk, company, currency,
				// co-insurer and parent centre. Each group becomes one PrpJCoinsFeeDto carrying
				// the summed plan fee, commission, tax and management fee.
				strSQL = "SELECT CertiType,ClassCode,RiskCode,ComCode,Currency1,CoinsCode,lCenterCode,SUM(PlanFee) AS PlanFee,SUM(CommFee) AS CommFee,SUM(TaxFee) AS TaxFee,SUM(ManageFee) AS ManageFee ";
				strSQL += " FROM PrpJcoinsFee";
				strSQL += " WHERE " + strWherePart1 + strWherePartVoucherNo
						+ strWherePart3
						+ " GROUP BY CertiType,ClassCode,RiskCode,ComCode,Currency1,CoinsCode,lCenterCode";

				PaymentLogger.printData("[协议共保查询执行前 ]\t" + strSQL);

				PrpJCoinsFeeDto prpJCoinsFeeDto = null;
				ResultSet rs = null;
				// 初筛选的临时数据集合
				initArr();
				// The vector was just cleared, so after this read it holds only the current book
				// row's groups.
				rs = dbpool.query(strSQL);

				PaymentLogger.printData("[协议共保查询执行后]\t");
				// Each grouped row is copied into a new DTO and appended. prpJCoinsFeeDto is left
				// pointing at the last row, and the parent-voucher code below relies on that.
				while (rs.next()) {
					prpJCoinsFeeDto = new PrpJCoinsFeeDto();
					// 赋值
					prpJCoinsFeeDto.setCertiType(rs.getString("CertiType"));
					prpJCoinsFeeDto.setClassCode(rs.getString("ClassCode"));
					prpJCoinsFeeDto.setRiskCode(rs.getString("RiskCode"));
					prpJCoinsFeeDto.setComCode(rs.getString("ComCode"));
					prpJCoinsFeeDto.setCurrency1(rs.getString("Currency1"));
					prpJCoinsFeeDto.setPlanFee(rs.getDouble("PlanFee"));
					// 将共保代码赋值到临时记录集合
					prpJCoinsFeeDto.setCoinsCode(rs.getString("CoinsCode"));
					// 记录该记录金额拆分（佣金、税金、手续费）
					prpJCoinsFeeDto.setCommFee(rs.getDouble("CommFee"));
					prpJCoinsFeeDto.setTaxFee(rs.getDouble("TaxFee"));
					prpJCoinsFeeDto.setManageFee(rs.getDouble("ManageFee"));

					prpJCoinsFeeDto.setLCenterCode(rs.getString("lCenterCode"));

					setArr(prpJCoinsFeeDto);
				}

				rs.close();

				// With no groups, this book row posts nothing and runs no UPDATE.
				if ((getSize()) > 0) {
					// 折算人民币
					double dblExchRate = 1;// 汇率

					double dblPlanFeeCNY = 0;
					// dblExchRate is declared outside the loop. For book type 02 each row gets its
					// own looked-up rate; for other types the rate stays 1. Example: a PlanFee of
					// 100 at rate 7.1 gives a PlanFeeCNY of 710.00. The voucher builders look
					// rates up again and do not read these two fields.
					for (int j = 0; j < getSize(); j++) {
						if (strAccBookType.equals("02")) {
							dblExchRate = PubTools.getExchangeRate(dbpool,
									getArr(j).getCurrency1(),
									"CNY", iDate);
						}

						getArr(j).setExchangeRate(dblExchRate);
						dblPlanFeeCNY = getArr(j).getPlanFee() * dblExchRate;
						// The product is passed through Str.round at 8 places and then at 2
						// places.
						dblPlanFeeCNY = Str.round(Str.round(dblPlanFeeCNY, 8),
								2);

						getArr(j).setPlanFeeCNY(dblPlanFeeCNY);
					}

					// 创建会计凭证
					Vector VoucherNoVec = new Vector();
					// This local DTO hides the field of the same name. createCoinsBVoucher stores
					// it in that field, and saveAccount writes the voucher number back into this
					// same object.
					AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
					String iAccBookType = blAccBookBranch.getArr(i)
							.getAccBookType();
					String iAccBookCode = blAccBookBranch.getArr(i)
							.getAccBookCode();
					String iAccCenterCode = blAccBookBranch.getArr(i)
							.getCenterCode();
					String iAccBranchCode = blAccBookBranch.getArr(i)
							.getBranchCode();
					accMainVoucherDto.setAccBookType(iAccBookType);
					accMainVoucherDto.setAccBookCode(iAccBookCode);
					accMainVoucherDto.setCenterCode(iAccCenterCode);
					accMainVoucherDto.setBranchCode(iAccBranchCode);
					accMainVoucherDto.setVoucherDate(new DateTime(iDate));
					// YearMonth takes characters 0–3 and 5–6 of iDate, so a yyyy-MM-dd date gives
					// yyyyMM.
					accMainVoucherDto.setYearMonth(iDate.substring(0, 4)
							+ iDate.substring(5, 7));
					accMainVoucherDto
							.setVoucherType("1");
					accMainVoucherDto
							.setGenerateWay("1");
					accMainVoucherDto.setAuxNumber(0);
					accMainVoucherDto
							.setVoucherFlag("1");
					// 操作员

					accMainVoucherDto.setOperatorCode(iOperatorCode);
					// Operator branch is set to the book's centre rather than to the operator's
					// own company.
					accMainVoucherDto.setOperatorBranch(iAccCenterCode);
					// 转入本级
					createCoinsBVoucher(dbpool, accMainVoucherDto);
					// saveAccount has already written the voucher number into accMainVoucherDto.
					// VoucherNoVec collects the headers that received a number.
					if (!"".equals(accMainVoucherDto.getVoucherNo())) {
						VoucherNoVec.add(accMainVoucherDto);
					}

					// 更新账户流水表VoucherNo,CenterCode
					String strWhere = "UPDATE PrpJCoinsFee SET AccBookType='"
							+ accMainVoucherDto.getAccBookType() + "',"
							+ "AccBookCode='"
							+ accMainVoucherDto.getAccBookCode() + "',"
							+ "CenterCode='" + accMainVoucherDto.getCenterCode()
							+ "'," + "BranchCode='"
							+ accMainVoucherDto.getBranchCode() + "',"
							+ "YearMonth='" + accMainVoucherDto.getYearMonth()
							+ "'," + "VoucherNo='"
							+ accMainVoucherDto.getVoucherNo() + "',"
							+ "PlanFeeCNY=PlanFee WHERE " + strWherePart1
							+ strWherePartVoucherNo + strWherePart3;
					// Stamps the grouped rows with the book, centre, branch, period and voucher
					// number, and sets PlanFeeCNY equal to PlanFee. It reuses the SELECT's clause,
					// so it must run before strWherePartVoucherNo changes. Once stamped, the rows
					// no longer pass the VoucherNo filter and are not posted again.
					dbpool.update(strWhere);

					// 转入上级
					String lCenterCode = prpJCoinsFeeDto.getLCenterCode();

					// lCenterCode comes from prpJCoinsFeeDto, which after the read loop is the
					// last grouped row. The parent voucher is therefore booked to that row's
					// parent centre, used as both centre and branch.
					AccMainVoucherDto accMainVoucherDtoS = new AccMainVoucherDto();
					accMainVoucherDtoS.setAccBookType(iAccBookType);
					accMainVoucherDtoS.setAccBookCode(iAccBookCode);
					accMainVoucherDtoS.setCenterCode(lCenterCode);
					accMainVoucherDtoS.setBranchCode(lCenterCode);
					accMainVoucherDtoS.setVoucherDate(new DateTime(iDate));
					accMainVoucherDtoS.setYearMonth(iDate.substring(0, 4)
							+ iDate.substring(5, 7));
					accMainVoucherDtoS
							.setVoucherType("1");
					accMainVoucherDtoS
							.setGenerateWay("1");
					accMainVoucherDtoS.setAuxNumber(0);
					accMainVoucherDtoS
							.setVoucherFlag("1");
					accMainVoucherDtoS.setOperatorCode(iOperatorCode);
					accMainVoucherDtoS.setOperatorBranch(lCenterCode);
					// 转入上级
					createCoinsSVoucher(dbpool, accMainVoucherDtoS, iAccCenterCode);
					// createCoinsSVoucher rebuilds its lines from the same schemas vector with the
					// directions reversed. It names the local centre iAccCenterCode as the contra
					// party.
					if (!"".equals(accMainVoucherDtoS.getVoucherNo())) {
						VoucherNoVec.add(accMainVoucherDtoS);
					}
					// 将上级科目对应的凭证号统一更新到流水表
					strWherePartVoucherNo = " AND (LVoucherNo IS NULL OR LVoucherNo='0')";
					// After the first UPDATE these rows no longer have VoucherNo null or '0', so
					// the filter moves to LVoucherNo. The next book row resets it at the top of
					// the loop.
					strWhere = "UPDATE PrpJCoinsFee SET LVoucherNo='"
							+ accMainVoucherDtoS.getVoucherNo() + "'"
							+ " WHERE " + strWherePart1 + strWherePartVoucherNo
							+ strWherePart3;
					dbpool.update(strWhere);
				}
			}
		} catch (NumberFormatException e) {
			// Every caught type is logged and rethrown unchanged. Rollback is left to the caller
			// that owns the transaction.
			logger.error("transAccount(DbPool, BLAccBookBranch, String, String)",
					e);
			throw e;
		} catch (SQLException e) {
			logger.error("transAccount(DbPool, BLAccBookBranch, String, String)",
					e);
			throw e;
		} catch (UserException e) {
			logger.error("transAccount(DbPool, BLAccBookBranch, String, String)",
					e);
			throw e;
		} catch (Exception e) {
			logger.error("transAccount(DbPool, BLAccBookBranch, String, String)",
					e);
			throw e;
		}
	}

	/**
	 * 根据衍生信息生成会计主流水和子流水
	 * 
	 * @param dbpool
	 * @param iAccMainVoucherDto
	 * @throws Exception
	 */
	public void createCoinsBVoucher(DbPool dbpool,
			AccMainVoucherDto iAccMainVoucherDto) throws Exception {
		// The header and a fresh line collection become the shared state that saveAccount reads at
		// the end of this method.
		setAccMainVoucherDto(iAccMainVoucherDto);
		accSubVoucherCol = new Vector();

		double balance = 0d;
		// 取核算单位机构信息
		BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
		// Company record of the voucher's centre. Its ComLevel decides below whether a contra line
		// can be made.
		PrpDcompanyDto prpDcompanyDto = blPrpDcompanyFacade
				.findByPrimaryKey(iAccMainVoucherDto.getCenterCode());

		String strRemark = "共保协议挂账本级凭证";// 凭证默认摘要信息
		AccSubVoucherDto accSubVoucherDto = null;
		PrpJCoinsFeeDto prpJCoinsFeeDto = null;
		// balance accumulates CNY debit minus credit over every line added here and by the fee
		// helpers. The final contra line takes its value.
		for (int j = 0; j < getSize(); j++) {
			double debitDest = 0d;
			double creditDest = 0d;

			prpJCoinsFeeDto = getArr(j);
			accSubVoucherDto = new AccSubVoucherDto();

			// 确定科目 / 摘要
			String strPayRefReason = "";
			// indexOf tests whether the type is one of the listed letters, so "E" gives index 1
			// and matches. P or E map to P20 as a debit; C or Y to C20 as a credit; S to S20 as a
			// credit; T to GV11. An empty type gives index 0 and takes the first branch; any other
			// type throws.
			if ("PE".indexOf(prpJCoinsFeeDto
					.getCertiType()) >= 0) {
				strPayRefReason = "P20";
				accSubVoucherDto.setFlag("D");
			} else if ("CY"
					.indexOf(prpJCoinsFeeDto.getCertiType()) >= 0) {
				strPayRefReason = "C20";
				accSubVoucherDto.setFlag("C");
			} else if ("S"
					.indexOf(prpJCoinsFeeDto.getCertiType()) >= 0) {
				strPayRefReason = "S20";
				accSubVoucherDto.setFlag("C");
			} else if ("T"
					.indexOf(prpJCoinsFeeDto.getCertiType()) >= 0) {
				strPayRefReason = "GV11";
				// A T row with nonzero VAT goes to genAccSubBVoucherDto. Those lines are not added
				// to balance, and the loop moves on to the next row.
				if (prpJCoinsFeeDto.getVaTax() != 0) {
					// 增值税挂账
					accSubVoucherCol = genAccSubBVoucherDto(dbpool,
							accSubVoucherCol, strPayRefReason,
							iAccMainVoucherDto, prpJCoinsFeeDto,
							prpDcompanyDto);
					continue;
				}
			} else {
				throw new UserException(-98, -1167, this.getClass().getName(),
						"不确定业务类型");
			}

			// Fills ItemCode and DirectionIdx from the TreatyCoins mapping for the reason code.
			// The flag set above is left as it is.
			accSubVoucherDto = getSubVoucherCoins(dbpool, strPayRefReason,
					accSubVoucherDto);
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(prpJCoinsFeeDto.getClassCode());
			accSubVoucherDto.setF05(prpJCoinsFeeDto.getRiskCode());
			accSubVoucherDto.setF24(prpJCoinsFeeDto.getCoinsCode());
			accSubVoucherDto.setF28(prpJCoinsFeeDto.getComCode());
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
			
			accSubVoucherDto.setRemark(strRemark);
			// 设置币种信息， 折算人民币
			accSubVoucherDto.setCurrency(prpJCoinsFeeDto.getCurrency1());
			// The rate is looked up again using the text form of the voucher date. It does not
			// depend on the rate stored in transAccountCoins.
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,
					prpJCoinsFeeDto.getCurrency1(),
					"CNY",
					iAccMainVoucherDto.getVoucherDate() + "");
			// The CNY amount is the rate times the source amount, rounded to 2 places; for example
			// 100 at 7.1 gives 710.00.
			double dbplanFeeCNY = Str.round(dblExchangeRate
					* prpJCoinsFeeDto.getPlanFee(), 2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());

			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(prpJCoinsFeeDto.getPlanFee());
				debitDest = dbplanFeeCNY;
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto
						.setCreditSource(prpJCoinsFeeDto.getPlanFee());
				creditDest = dbplanFeeCNY;
			}

			accSubVoucherCol.add(accSubVoucherDto);
			// Worked balance: a P row of 100 debits 100, so balance is +100. A C row of 30 credits
			// 30, so balance is 70. A commission of 10, credited by the helper below, brings it to
			// 60. The contra line credits 60, so debits and credits both total 100.
			balance = balance + (debitDest - creditDest);
		}

		// 抛佣金
		balance = balance
				+ genAccSubVoucherForCoinsItem(dbpool, iAccMainVoucherDto,
						strRemark, accSubVoucherCol, "Comm",
						"C");

		// 抛税金
		balance = balance
				+ genAccSubVoucherForCoinsItem(dbpool, iAccMainVoucherDto,
						strRemark, accSubVoucherCol, "Tax",
						"C");

		// 抛手续费
		balance = balance
				+ genAccSubVoucherForCoinsItem(dbpool, iAccMainVoucherDto,
						strRemark, accSubVoucherCol, "Manage",
						"C");

		// 生成往来科目
		accSubVoucherDto = new AccSubVoucherDto();
		// The contra line is always in CNY at rate 1, because balance is already a CNY sum.
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setRemark("转共保协议挂账本级凭证-往来");
		// 设置币种信息， 折算人民币
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

		// A top-level company (ComLevel 1) has no parent centre to post against, so the method
		// throws before saving anything.
		if (!"1".equals(prpDcompanyDto.getComLevel())) {
			// 根据共保费用流向把往来科目抛上级账套
			accSubVoucherDto.setF22(prpJCoinsFeeDto.getLCenterCode());

			// prpJCoinsFeeDto is still the last row from the loop, so its LCenterCode names the
			// counterpart. If that code is the configured root company, the account detail changes
			// from 02/02 to 01/02.
			String strItemCode = "3001/02/02/";
			// 上级为总公司时
			if (prpJCoinsFeeDto.getLCenterCode().equals(
					AppConfig.get("sysconst.ROOTCOMCODE"))) {
				strItemCode = "3001/01/02/";
			}

			// Splits the code at fixed positions: 3001/02/02/ gives item 3001 from characters 0–3
			// and DirectionIdx 02/02/ from character 5 on.
			accSubVoucherDto.setItemCode(strItemCode.substring(0, 4));
			accSubVoucherDto.setDirectionIdx(strItemCode.substring(5));

			// Always a credit of the signed balance. A positive balance is credited as is; a
			// negative balance becomes a negative credit, which still evens the totals.
			accSubVoucherDto.setFlag("C");

			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(balance);
				accSubVoucherDto.setDebitSource(balance);
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(balance);
				accSubVoucherDto.setCreditSource(balance);
			}
			accSubVoucherCol.add(accSubVoucherDto);
		} else {
			throw new UserException(-1, -2024, "级别："
					+ prpDcompanyDto.getComLevel()
					+ "--协议共保生成本级凭证ComLevel为1");
		}
		// 保存凭证

		saveAccount(dbpool);
	}

	/**
	 * 根据衍生信息生成会计主流水和子流水
	 * 
	 * @param dbpool
	 * @param iAccMainVoucherDto
	 * @throws Exception
	 */
	public void createCoinsNVoucher(DbPool dbpool, DBManager dbManager,
			AccMainVoucherDto iAccMainVoucherDto, String iLowCenterCode,
			String iUpperCenterCode, double balance) throws Exception {
		// Only the header is replaced. accSubVoucherCol is kept as it stands, and the two lines
		// below are added to it.
		setAccMainVoucherDto(iAccMainVoucherDto);

		AccSubVoucherDto accSubVoucherDto = null;

		// 生成往来科目
		String strItemCode = "3003/02/03/";
		// The first line debits item 3003 with detail 02/03/ and names the lower centre in F22.
		// The second line credits the same balance, so the pair cancels out.
		accSubVoucherDto = new AccSubVoucherDto();
		accSubVoucherDto.setItemCode(strItemCode.substring(0, 4));
		accSubVoucherDto.setDirectionIdx(strItemCode.substring(5));

		accSubVoucherDto.setFlag("D");
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF22(iLowCenterCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setRemark("转协议共保往来凭证");
		// 设置币种信息， 折算人民币
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(balance);
			accSubVoucherDto.setDebitSource(balance);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(balance);
			accSubVoucherDto.setCreditSource(balance);
		}
		accSubVoucherCol.add(accSubVoucherDto);

		// 取核算单位机构信息
		accSubVoucherDto = new AccSubVoucherDto();
		BLPrpDcompanyFacade blPrpDcompanyFacade = new BLPrpDcompanyFacade();
		PrpDcompanyDto prpDcompanyDto = new PrpDcompanyDto();
		prpDcompanyDto = blPrpDcompanyFacade.findByPrimaryKey(iAccMainVoucherDto
				.getCenterCode());

		// 生成往来科目
		String strAccItemCode = "92";
		// For a ComLevel 2 centre, the credit line uses item 3001 with detail 01/03/. Other levels
		// keep 3003 with 02/03/.
		if ("2".equals(prpDcompanyDto.getComLevel())) {
			strAccItemCode = "91";
			strItemCode = "3001/01/03/";
		}

		accSubVoucherDto.setItemCode(strItemCode.substring(0, 4));
		accSubVoucherDto.setDirectionIdx(strItemCode.substring(5));
		accSubVoucherDto.setFlag("C");
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		// F22 of the credit line names the upper centre, mirroring the lower centre on the debit
		// line.
		accSubVoucherDto.setF22(iUpperCenterCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setRemark("转协议共保往来凭证");
		// 设置币种信息， 折算人民币
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(balance);
			accSubVoucherDto.setDebitSource(balance);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(balance);
			accSubVoucherDto.setCreditSource(balance);
		}
		accSubVoucherCol.add(accSubVoucherDto);

		// 保存凭证
		saveAccount(dbpool);
	}

	/**
	 * 根据衍生信息生成会计主流水和子流水
	 * 
	 * @param dbpool
	 * @param iAccMainVoucherDto
	 * @throws Exception
	 */
	public void createCoinsSVoucher(DbPool dbpool,
			AccMainVoucherDto iAccMainVoucherDto, String strWLCode)
			throws Exception {
		// Same shared state as the local voucher: this header and a new line collection are what
		// saveAccount saves.
		setAccMainVoucherDto(iAccMainVoucherDto);

		AccSubVoucherDto accSubVoucherDto = null;
		accSubVoucherCol = new Vector();

		double balance = 0;
		String strRemark = "共保协议挂账凭证";// 凭证默认摘要信息
		// Mirror of createCoinsBVoucher, with the same reason codes and opposite directions: P and
		// E credit, C, Y and S debit. Here balance subtracts debit minus credit, so it ends as the
		// amount to debit on the contra line.
		for (int j = 0; j < getSize(); j++) {
			double debitDest = 0;
			double creditDest = 0;

			PrpJCoinsFeeDto prpJCoinsFeeDto = getArr(j);
			accSubVoucherDto = new AccSubVoucherDto();

			// 确定科目 / 摘要
			String strPayRefReason = "";
			if ("PE".indexOf(prpJCoinsFeeDto
					.getCertiType()) >= 0) {
				strPayRefReason = "P20";
				accSubVoucherDto.setFlag("C");
			} else if ("CY"
					.indexOf(prpJCoinsFeeDto.getCertiType()) >= 0) {
				strPayRefReason = "C20";
				accSubVoucherDto.setFlag("D");
			} else if ("S"
					.indexOf(prpJCoinsFeeDto.getCertiType()) >= 0) {
				strPayRefReason = "S20";
				accSubVoucherDto.setFlag("D");
			} else if ("T"
					.indexOf(prpJCoinsFeeDto.getCertiType()) >= 0) {
				strPayRefReason = "GV11";
				// A T row with nonzero VAT goes to genAccSubSVoucherDto, with strWLCode as the
				// counterpart. Those lines are not added to balance.
				if (prpJCoinsFeeDto.getVaTax() != 0) {
					// 增值税往来抛上级
					accSubVoucherCol = genAccSubSVoucherDto(dbpool,
							accSubVoucherCol, strPayRefReason,
							iAccMainVoucherDto, prpJCoinsFeeDto, strWLCode);
					continue;
				}
			} else {
				throw new UserException(-98, -1167, this.getClass().getName(),
						"不确定业务类型");
			}

			accSubVoucherDto = getSubVoucherCoins(dbpool, strPayRefReason,
					accSubVoucherDto);
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setF01(prpJCoinsFeeDto.getClassCode());
			accSubVoucherDto.setF05(prpJCoinsFeeDto.getRiskCode());
			accSubVoucherDto.setF24(prpJCoinsFeeDto.getCoinsCode());
			accSubVoucherDto.setF28(prpJCoinsFeeDto.getComCode());
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setRemark(strRemark);
			// 设置币种信息， 折算人民币
			accSubVoucherDto.setCurrency(prpJCoinsFeeDto.getCurrency1());
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,
					prpJCoinsFeeDto.getCurrency1(),
					"CNY",
					iAccMainVoucherDto.getVoucherDate() + "");
			double dbplanFeeCNY = Str.round(dblExchangeRate
					* prpJCoinsFeeDto.getPlanFee(), 2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());

			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			if (accSubVoucherDto.getFlag().equals("D")) {
				accSubVoucherDto.setDebitDest(dbplanFeeCNY);
				accSubVoucherDto.setDebitSource(prpJCoinsFeeDto.getPlanFee());
				debitDest = dbplanFeeCNY;
			} else if (accSubVoucherDto.getFlag().equals("C")) {
				accSubVoucherDto.setCreditDest(dbplanFeeCNY);
				accSubVoucherDto
						.setCreditSource(prpJCoinsFeeDto.getPlanFee());
				creditDest = dbplanFeeCNY;
			}
			accSubVoucherCol.add(accSubVoucherDto);
			// Worked balance: a P row of 100 credits 100, giving 0-(0-100)=100. A C row of 30
			// debits 30, giving 70. A commission of 10 debited below gives 60, and the contra line
			// debits 60. Debits of 30+10+60 then equal the credit of 100.
			balance = balance - (debitDest - creditDest);
		}
		// 抛佣金
		balance = balance
				- genAccSubVoucherForCoinsItem(dbpool, iAccMainVoucherDto,
						strRemark, accSubVoucherCol, "Comm",
						"D");

		// 抛税金
		balance = balance
				- genAccSubVoucherForCoinsItem(dbpool, iAccMainVoucherDto,
						strRemark, accSubVoucherCol, "Tax",
						"D");

		// 抛手续费
		balance = balance
				- genAccSubVoucherForCoinsItem(dbpool, iAccMainVoucherDto,
						strRemark, accSubVoucherCol, "Manage",
						"D");

		// 生成往来科目
		accSubVoucherDto = new AccSubVoucherDto();
		// strWLCode is the local centre passed in by transAccountCoins. If it is the configured
		// root company, detail 01/02/ replaces 02/02/.
		String strItemCode = "3001/02/02/";

		if (strWLCode.equals(AppConfig.get("sysconst.ROOTCOMCODE"))) {
			strItemCode = "3001/01/02/";
		}

		accSubVoucherDto.setItemCode(strItemCode.substring(0, 4));
		accSubVoucherDto.setDirectionIdx(strItemCode.substring(5));
		// The contra line debits the signed balance in CNY at rate 1.
		accSubVoucherDto.setFlag("D");
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF22(strWLCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setRemark("转共保协议挂账凭证-往来");
		// 设置币种信息， 折算人民币
		accSubVoucherDto.setCurrency("CNY");
		accSubVoucherDto.setExchangeRate(1);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
		if (accSubVoucherDto.getFlag().equals("D")) {
			accSubVoucherDto.setDebitDest(balance);
			accSubVoucherDto.setDebitSource(balance);
		} else if (accSubVoucherDto.getFlag().equals("C")) {
			accSubVoucherDto.setCreditDest(balance);
			accSubVoucherDto.setCreditSource(balance);
		}
		accSubVoucherCol.add(accSubVoucherDto);

		// 判断是否有科目
		if ((accSubVoucherCol.size()) == 0) {
			throw new UserException(-98, -2027,
					"AccReinfVoucherCreate.createSVoucher()");
		}

		// 保存凭证
		saveAccount(dbpool);
	}

	/**
	 * 根据费用类型生成佣金、税金、手续费子流水，返回借贷差额
	 */
	private double genAccSubVoucherForCoinsItem(DbPool dbpool,
			AccMainVoucherDto iAccMainVoucherDto, String strRemark,
			Collection accSubVoucherCol, String certiType, String flag)
			throws Exception {
		// Adds one line for each fee row with a nonzero amount of the chosen kind. It returns the
		// CNY debit minus credit of the lines it added, for the caller's balance.
		AccSubVoucherDto accSubVoucherDto = null;
		String strPayRefReason = "";

		double balance = 0;
		for (int j = 0; j < getSize(); j++) {
			PrpJCoinsFeeDto prpJCoinsFeeDto = getArr(j);
			double dblSource = 0;
			// certiType selects the fee field: Comm for commission, Tax for tax, Manage for
			// management fee. Any other value throws.
			if ("Comm".equals(certiType)) {
				dblSource = Double.parseDouble(Str.chgStrZero(prpJCoinsFeeDto
						.getCommFee()
						+ ""));
			} else if ("Tax".equals(certiType)) {
				dblSource = Double.parseDouble(Str.chgStrZero(prpJCoinsFeeDto
						.getTaxFee()
						+ ""));
			} else if ("Manage".equals(certiType)) {
				dblSource = Double
						.parseDouble(Str.chgStrZero(prpJCoinsFeeDto
								.getManageFee()
								+ ""));
			} else {
				throw new UserException(-98, -1167, this.getClass().getName(),
						"不确定业务类型");
			}

			// A zero amount makes no line and adds nothing to the returned balance.
			if (dblSource == 0) {
				continue;
			}

			accSubVoucherDto = new AccSubVoucherDto();
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto
					.getAccBookType());
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto
					.getAccBookCode());
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
			accSubVoucherDto.setCurrency(prpJCoinsFeeDto.getCurrency1());
			accSubVoucherDto.setF01(prpJCoinsFeeDto.getClassCode());
			accSubVoucherDto.setF05(prpJCoinsFeeDto.getRiskCode());
			accSubVoucherDto.setF24(prpJCoinsFeeDto.getCoinsCode());
			accSubVoucherDto.setF28(prpJCoinsFeeDto.getComCode());
			// 折算人民币
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,
					prpJCoinsFeeDto.getCurrency1(),
					"CNY",
					iAccMainVoucherDto.getVoucherDate() + "");
			accSubVoucherDto.setExchangeRate(dblExchangeRate);

			// The same kind selects reason code M20, M21 or M22 for the TreatyCoins account
			// lookup.
			if ("Comm".equals(certiType)) {
				strPayRefReason = "M20";
			} else if ("Tax".equals(certiType)) {
				strPayRefReason = "M21";
			} else if ("Manage".equals(certiType)) {
				strPayRefReason = "M22";
			} else {
				throw new UserException(-98, -1167, this.getClass().getName(),
						"不确定业务类型");
			}

			// The direction comes from the caller: createCoinsBVoucher passes C and
			// createCoinsSVoucher passes D. That is why one adds the result to its balance and the
			// other subtracts it.
			accSubVoucherDto.setFlag(flag);

			accSubVoucherDto = getSubVoucherCoins(dbpool, strPayRefReason,
					accSubVoucherDto);
			double dblCreditDest = 0;
			double dblDebitDest = 0;
			// The source is rounded to 2 places and multiplied by the rate, then rounded to 8 and
			// to 2 places. For example 10 at 7.1 gives 71.00. A credit of that size makes this row
			// contribute -71 to the return value.
			if ("D".equals(accSubVoucherDto.getFlag())) {
				accSubVoucherDto.setDebitSource(Str.round(dblSource, 2));
				dblDebitDest = accSubVoucherDto.getDebitSource()
						* accSubVoucherDto.getExchangeRate();
				dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
				accSubVoucherDto.setDebitDest(dblDebitDest);
			} else if ("C".equals(accSubVoucherDto.getFlag())) {
				accSubVoucherDto.setCreditSource(Str.round(dblSource, 2));
				dblCreditDest = accSubVoucherDto.getCreditSource()
						* accSubVoucherDto.getExchangeRate();
				dblCreditDest = Str.round(Str.round(dblCreditDest, 8), 2);
				accSubVoucherDto.setCreditDest(dblCreditDest);
			} else {
				throw new UserException(-98, -1167, this.getClass().getName(),
						"不确定借贷方向");
			}
			accSubVoucherDto.setRemark(strRemark);
			accSubVoucherCol.add(accSubVoucherDto);
			balance = balance + (dblDebitDest - dblCreditDest);
		}
		return balance;
	}

	public AccSubVoucherDto getSubVoucherCoins(DbPool dbpool,
			String iPayRefReason, AccSubVoucherDto accSubVoucherDto)
			throws Exception {
		// 保存业务码对应的科目代码

		String itemCode = "";
		// 构造账户科目描述实体
		BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
		// Reads the active TreatyCoins mapping for the reason code. If several rows match, the
		// first row returned wins; if none match, a UserException is thrown.
		String strWherePart = " ColCode='TreatyCoins' AND ColValue='"
				+ quoteSqlValue(iPayRefReason) + "' and ValidStatus='1' ";
		blAccItemDesc.query(dbpool, strWherePart);

		if ((blAccItemDesc.getSize()) == 0) {
			throw new UserException(-98, -1167,
					"BLPrpJpayRefMain.getSubVoucher", "没有找到收付原因"
							+ iPayRefReason + "对应的科目代码");
		}

		// 从账户科目描述信息中取科目代码
		itemCode = blAccItemDesc.getArr(0).getItemCode();
		accSubVoucherDto.setItemCode(itemCode);
		// A code longer than 5 characters is split: 2241/17/01/ becomes item 2241 and DirectionIdx
		// 17/01/. A 4-character code is kept whole, and DirectionIdx keeps whatever it held
		// before.
		if (itemCode.length() > 5) {
			accSubVoucherDto.setItemCode(itemCode.substring(0, 4));
			accSubVoucherDto.setDirectionIdx(itemCode.substring(5));
		}
		return accSubVoucherDto;
	}
	
	public AccSubVoucherDto getSubVoucherCoinsByFlag(DbPool dbpool,
			String iPayRefReason, AccSubVoucherDto accSubVoucherDto,String flag)
			throws Exception {
		// 保存业务码对应的科目代码

		String itemCode = "";
		// 构造账户科目描述实体
		BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
		// Same lookup, but debitcredit must also match. This lets the debit and credit lines of
		// one reason code map to different accounts.
		String strWherePart = " ColCode='TreatyCoins' AND ColValue='"
				+ quoteSqlValue(iPayRefReason) + "' and ValidStatus='1' and debitcredit='"  
				+ quoteSqlValue(flag) + "' ";
		blAccItemDesc.query(dbpool, strWherePart);

		if ((blAccItemDesc.getSize()) == 0) {
			throw new UserException(-98, -1167,
					"BLPrpJpayRefMain.getSubVoucher", "没有找到收付原因"
							+ iPayRefReason + "对应的科目代码");
		}

		// 从账户科目描述信息中取科目代码
		itemCode = blAccItemDesc.getArr(0).getItemCode();
		accSubVoucherDto.setItemCode(itemCode);
		if (itemCode.length() > 5) {
			accSubVoucherDto.setItemCode(itemCode.substring(0, 4));
			accSubVoucherDto.setDirectionIdx(itemCode.substring(5));
		}
		return accSubVoucherDto;
	}

	/**
	 * 完成子流水项目添加，并保存凭证
	 * 
	 * @param dbpool
	 * @throws Exception
	 */
	private void saveAccount(DbPool dbpool) throws Exception {
		// 初始化账户凭证实体
		com.sylarix.account.blsvr.BLAccVoucher blAccVoucher = new com.sylarix.account.blsvr.BLAccVoucher();
		// Turns the header and line DTOs into schemas and numbers the lines from 1 in collection
		// order. BLAccSubVoucher then derives each raw article, compresses the lines with rule
		// 101, checks the CNY balance, orders the lines and builds the articles. The voucher is
		// saved, and the new voucher number is copied back into accMainVoucherDto.
		BLAccMainVoucher blAccMainVoucher = null;
		BLAccSubVoucher blAccSubVoucher = null;
		// 赋值主信息
		blAccMainVoucher = transAccMainVoucher(this.getAccMainVoucherDto());
		// 赋值子流水信息
		blAccSubVoucher = transAccSubVoucher(this.getAccSubVoucherCol());
		blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);
		blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
		// Suffix numbers 1..n follow collection order. createRawArticle runs once per line, with
		// an empty item code.
		for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
			blAccSubVoucher.getArr(i).setSuffixNo("" + (i + 1));
			blAccSubVoucher.createRawArticle(dbpool, blAccSubVoucher.getArr(i),
					"");
		}
		// Compression runs before the balance check, so genForeignCurrency sees the compressed
		// lines.
		blAccSubVoucher.voucherComp("101");
		// 生成外币记录（如果有需要）
		this.genForeignCurrency(blAccSubVoucher);
		// 子流水凭证排序
		blAccSubVoucher.voucherOrder();
		// Articles are built from the lines after voucherOrder has run, so the order set there
		// carries into the saved articles.
		blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.genVoucherArticle());
		// 凭证保存
		blAccVoucher.save(dbpool);
		// 回写凭证号
		this.getAccMainVoucherDto().setVoucherNo(
				blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo());
	}

	/**
	 * 初始化主账户信息
	 * 
	 * @param accMainVoucherDto
	 * @return
	 * @throws Exception
	 */
	private static BLAccMainVoucher transAccMainVoucher(
			AccMainVoucherDto accMainVoucherDto) throws Exception {
		// A null DTO still produces one empty schema in the result.
		BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
		AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
		if (accMainVoucherDto != null) {
			accMainVoucherSchema.setAccBookCode(accMainVoucherDto
					.getAccBookCode());
			accMainVoucherSchema.setAccBookType(accMainVoucherDto
					.getAccBookType());
			// Date and number fields are stored as text using + "".
			accMainVoucherSchema.setApproveDate(accMainVoucherDto
					.getApproveDate()
					+ "");
			accMainVoucherSchema.setApproverBranch(accMainVoucherDto
					.getApproverBranch());
			accMainVoucherSchema.setApproverCode(accMainVoucherDto
					.getApproverCode());
			accMainVoucherSchema.setAuxNumber(accMainVoucherDto.getAuxNumber()
					+ "");
			accMainVoucherSchema.setBranchCode(accMainVoucherDto.getBranchCode());
			accMainVoucherSchema.setCenterCode(accMainVoucherDto.getCenterCode());
			accMainVoucherSchema.setErrorReason(accMainVoucherDto
					.getErrorReason());
			accMainVoucherSchema.setTreatyNo(accMainVoucherDto.getTreatyNo());
			accMainVoucherSchema.setFlag(accMainVoucherDto.getFlag());
			accMainVoucherSchema.setGeneBranch(accMainVoucherDto
					.getGeneBranch());
			accMainVoucherSchema.setGeneCode(accMainVoucherDto.getGeneCode());
			accMainVoucherSchema
					.setGeneDate(accMainVoucherDto.getGeneDate() + "");
			accMainVoucherSchema.setGenerateWay(accMainVoucherDto
					.getGenerateWay());
			accMainVoucherSchema.setOperatorBranch(accMainVoucherDto
					.getOperatorBranch());
			accMainVoucherSchema.setOperatorCode(accMainVoucherDto
					.getOperatorCode());
			accMainVoucherSchema.setVoucherDate(accMainVoucherDto
					.getVoucherDate()
					+ "");
			accMainVoucherSchema.setVoucherFlag(accMainVoucherDto
					.getVoucherFlag());
			accMainVoucherSchema.setVoucherNo(accMainVoucherDto.getVoucherNo());
			accMainVoucherSchema.setVoucherType(accMainVoucherDto
					.getVoucherType());
			accMainVoucherSchema.setYearMonth(accMainVoucherDto.getYearMonth());
		}
		blAccMainVoucher.setArr(accMainVoucherSchema);
		return blAccMainVoucher;
	}

	/**
	 * 初始化子流水信息
	 * 
	 * @param accSubVoucherCol
	 * @return
	 * @throws Exception
	 */
	private static BLAccSubVoucher transAccSubVoucher(Collection accSubVoucherCol)
			throws Exception {

		// Copies each DTO in iteration order, with amounts and rate written as text. The cast
		// fails if the collection holds anything other than AccSubVoucherDto.
		BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
		Iterator accIterator = accSubVoucherCol.iterator();
		AccSubVoucherSchema accSubVoucherSchema = null;
		while (accIterator.hasNext()) {
			AccSubVoucherDto accSubVoucherDto = (AccSubVoucherDto) accIterator
					.next();
			accSubVoucherSchema = new AccSubVoucherSchema();
			accSubVoucherSchema.setAccBookCode(accSubVoucherDto
					.getAccBookCode());
			accSubVoucherSchema.setAccBookType(accSubVoucherDto
					.getAccBookType());
			accSubVoucherSchema.setCenterCode(accSubVoucherDto.getCenterCode());
			accSubVoucherSchema.setCheckNo(accSubVoucherDto.getCheckNo());
			accSubVoucherSchema.setCreditDest(accSubVoucherDto.getCreditDest()
					+ "");
			accSubVoucherSchema.setCreditSource(accSubVoucherDto
					.getCreditSource()
					+ "");
			accSubVoucherSchema.setCurrency(accSubVoucherDto.getCurrency());
			accSubVoucherSchema.setDebitDest(accSubVoucherDto.getDebitDest()
					+ "");
			accSubVoucherSchema.setDebitSource(accSubVoucherDto.getDebitSource()
					+ "");
			accSubVoucherSchema.setDirectionIdx(accSubVoucherDto
					.getDirectionIdx());
			accSubVoucherSchema.setDirectionOther(accSubVoucherDto
					.getDirectionOther());
			accSubVoucherSchema.setExchangeRate(accSubVoucherDto
					.getExchangeRate()
					+ "");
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
			accSubVoucherSchema.setVoucherDate(accSubVoucherDto.getVoucherDate()
					+ "");
			accSubVoucherSchema.setVoucherNo(accSubVoucherDto.getVoucherNo());
			accSubVoucherSchema.setYearMonth(accSubVoucherDto.getYearMonth());

			blAccSubVoucher.setArr(accSubVoucherSchema);
		}
		return blAccSubVoucher;
	}

	/**
	 * 生成外币调差，借贷不平时报错
	 * 
	 * @param iBLAccSubVoucher
	 */
	public void genForeignCurrency(BLAccSubVoucher iBLAccSubVoucher)
			throws UserException, Exception {
		// Totals the CNY and source amounts over every line by parsing their text values.
		double dblSumDebit = 0; // 借方折算人民币合计金额
		double dblSumCredit = 0; // 贷方折算人民币合计金额
		double dblSumDebitS = 0; // 借方原币合计金额
		double dblSumCreditS = 0; // 贷方原币合计金额
		for (int i = 0; i < iBLAccSubVoucher.getSize(); i++) {
			dblSumDebit = dblSumDebit
					+ Double.parseDouble(iBLAccSubVoucher.getArr(i)
							.getDebitDest());
			dblSumCredit = dblSumCredit
					+ Double.parseDouble(iBLAccSubVoucher.getArr(i)
							.getCreditDest());
			dblSumDebitS = dblSumDebitS
					+ Double.parseDouble(iBLAccSubVoucher.getArr(i)
							.getDebitSource());
			dblSumCreditS = dblSumCreditS
					+ Double.parseDouble(iBLAccSubVoucher.getArr(i)
							.getCreditSource());
		}

		// Only the CNY totals, rounded to 2 places, are compared. Equal totals return; unequal
		// totals throw a UserException, so a voucher that does not balance in CNY is never saved.
		// For example, debits of 100.00 against credits of 99.99 throw.
		dblSumDebit = Str.round(dblSumDebit, 2);
		dblSumCredit = Str.round(dblSumCredit, 2);
		if (dblSumDebit == dblSumCredit) {
			// 平账
			return;
		} else if (dblSumDebit != dblSumCredit) {
			// 不平账
			throw new UserException(-98, -9999, this.getClass().getName()
					+ ".genForeignCurrency(BLAccSubVoucher)",
					"生成的凭证借贷不平，请检查再保数据是否正确！");
		}

		dblSumDebitS = Str.round(dblSumDebitS, 2);
		dblSumCreditS = Str.round(dblSumCreditS, 2);
		dblSumDebit = dblSumDebit - dblSumCredit;
		// 建立调差科目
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
			dblSumDebit = (-1) * dblSumDebit;
			schema.setDebitDest("0");
			schema.setDebitSource("0");
			schema.setCreditDest("" + dblSumDebit);
			schema.setCreditSource("" + dblSumDebit);
		}
		iBLAccSubVoucher.setArr(schema);
	}

	/**
	 * 添加协议共保付费流水
	 * 
	 * @param dbpool
	 * @throws Exception
	 */
	public Vector genAccVoucherCoinsPay(DbPool dbpool) throws UserException,
			Exception {
		// Each element of the returned vector describes one saved voucher, with its serial number
		// and voucher number filled in.
		ArrayList arrVoucher = new ArrayList();
		Vector voucherNoVec = null;

		try {
			// Header data comes from element 0 of payRefMainVec, so setPrpJpayRefMainDto must have
			// run first. The centre and the branch share one code.
			String strCenterCode = ((PrpJpayRefMainDto) this.getPayRefMainVec()
					.get(0)).getCenterCode()
					+ "";
			String strBranchCode = strCenterCode;
			// Book type 02 takes its book code from ACCBOOKCODE. Other book types leave the book
			// code empty.
			String strAccBookType = SysConst.getProperty("ACCBOOKTYPE");
			String strAccBookCode = "";
			if (strAccBookType.equals("02")) {
				strAccBookCode = SysConst.getProperty("ACCBOOKCODE");
			}

			String strPayRefDate = ((PrpJpayRefMainDto) this.getPayRefMainVec()
					.get(0)).getPayRefDate()
					+ "";
			String strPayRefNoType = ((PrpJpayRefMainDto) this.getPayRefMainVec()
					.get(0)).getPayRefNoType();
			String strPayRefCode = ((PrpJpayRefMainDto) this.getPayRefMainVec()
					.get(0)).getPayRefCode();
			String strAuxNumber = ((PrpJpayRefMainDto) this.getPayRefMainVec()
					.get(0)).getIdentifyNumber();
			// Like the posting flow, the period takes characters 0–3 and 5–6 of the payment date's
			// text, giving yyyyMM.
			String strYearMonth = "";
			// 会计期间
			strYearMonth = strPayRefDate.substring(0, 4)
					+ strPayRefDate.substring(5, 7);

			PrpJvoucherNoDto prpJvoucherNoDto = new PrpJvoucherNoDto();
			prpJvoucherNoDto
					.setPayRefNo(((PrpJpayRefMainDto) this.getPayRefMainVec()
							.get(0)).getPayRefNo());
			prpJvoucherNoDto.setPayRefNoType(strPayRefNoType);
			prpJvoucherNoDto.setPayRefCode(strPayRefCode);
			prpJvoucherNoDto
					.setPayRefUnit(((PrpJpayRefMainDto) this.getPayRefMainVec()
							.get(0)).getPayRefUnit());
			prpJvoucherNoDto.setPayRefDate(new DateTime(strPayRefDate));
			prpJvoucherNoDto.setAccBookType(strAccBookType);
			prpJvoucherNoDto.setCenterCode(strCenterCode);// 保存核算单位代码
			prpJvoucherNoDto.setBranchCode(strBranchCode);// 保存机构代码
			prpJvoucherNoDto.setYearMonth(strYearMonth);
			prpJvoucherNoDto.setVoucherType("0");
			prpJvoucherNoDto.setReverseFlag("0");
			// Only the first settlement row's isTax and invoiceFlag are used. They decide which
			// VAT and tax lines genSubVoucherCoinsPay adds.
			if(fjcoinsSettleList.size()>0){
				this.isTax = fjcoinsSettleList.get(0).getIsTax();
				this.invoiceFlag = fjcoinsSettleList.get(0).getInvoiceFlag();
			}
			// Produces one PrpJvoucherNoDto per detail currency, plus one per cross-currency
			// settlement currency. Each of these becomes its own saved voucher.
			voucherNoVec = getVoucherCountCoins(prpJvoucherNoDto);
			String strCurrency = "";
			for (int i = 0; i < voucherNoVec.size(); i++) {
				strCurrency = ((PrpJvoucherNoDto) voucherNoVec.get(i))
						.getCurrency2();
				// 初始化会计主流水
				((PrpJvoucherNoDto) voucherNoVec.get(i))
						.setAccBookCode(strAccBookCode);
				com.sylarix.account.blsvr.BLAccVoucher blAccVoucher = new com.sylarix.account.blsvr.BLAccVoucher();
				AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
				accMainVoucherSchema.setAccBookType(strAccBookType);
				accMainVoucherSchema.setAccBookCode(strAccBookCode);
				accMainVoucherSchema.setCenterCode(strCenterCode);
				accMainVoucherSchema.setBranchCode(strBranchCode);
				// Without an identify number, the aux number is the count of payment details.
				if (strAuxNumber.equals("")) {
					accMainVoucherSchema.setAuxNumber(payRefDetailVec.size()
							+ "");
				} else {
					accMainVoucherSchema.setAuxNumber(strAuxNumber);
				}
				accMainVoucherSchema.setOperatorCode(strPayRefCode);
				accMainVoucherSchema.setOperatorBranch(strBranchCode);
				accMainVoucherSchema.setVoucherDate(strPayRefDate);
				accMainVoucherSchema.setYearMonth(strYearMonth);
				accMainVoucherSchema
						.setVoucherType("1");
				accMainVoucherSchema
						.setGenerateWay("1");
				accMainVoucherSchema
						.setVoucherFlag("1");
				accMainVoucherSchema
						.setFlag("F");
				blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);

				// 生成子流水信息（保存银行的相关信息）
				BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
				// Bank lines are added first and fee lines after them, so the bank side takes the
				// lowest suffix numbers.
				genBankSubVoucher(dbpool
						, (PrpJvoucherNoDto) voucherNoVec.get(i)
						, strPayRefNoType
						, blAccSubVoucher);

				// 生成子流水记录
				String strItemCode = genSubVoucherCoinsPay(dbpool,
						(PrpJvoucherNoDto) voucherNoVec.get(i),
						strPayRefNoType, blAccSubVoucher);

				blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);

				// 进行标准流水等扩展信息的计算
				for (int j = 0; j < blAccSubVoucher.getSize(); j++) {
					// createRawArticle receives the code returned by genSubVoucherCoinsPay. It is
					// "reins" if any plan-fee line was made for this currency and empty otherwise.
					blAccSubVoucher.getArr(j).setSuffixNo("" + (j + 1));
					blAccSubVoucher.createRawArticle(dbpool, blAccSubVoucher
							.getArr(j), strItemCode);
				}

				// 凭证平衡性压缩
				blAccSubVoucher
						.voucherComp("101");
				// 生成外币记录（如果有需要）
				this.genForeignCurrency(blAccSubVoucher);
				// 子流水凭证按方向排序
				blAccSubVoucher.voucherOrder();
				blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);

				blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher
						.genVoucherArticle());

				// Each currency's voucher is saved on the caller's dbpool as soon as it is built.
				// A failed check on a later currency throws after earlier vouchers were saved on
				// that pool.
				blAccVoucher.save(dbpool);

				arrVoucher.add(blAccVoucher);

				((PrpJvoucherNoDto) voucherNoVec.get(i)).setSerialNo(i + 1);
				((PrpJvoucherNoDto) voucherNoVec.get(i))
						.setVoucherNo(accMainVoucherSchema.getVoucherNo());
				// When a type 0 voucher is saved, the first earlier type 2 entry whose
				// DiffVoucherNo still holds this currency code gets the new voucher number
				// instead. This links the two halves of a cross-currency settlement.
				if (((PrpJvoucherNoDto) voucherNoVec.get(i)).getVoucherType()
						.equals("0")) {
					for (int j = 0; j < i; j++) {
						if (((PrpJvoucherNoDto) voucherNoVec.get(j))
								.getVoucherType().equals("2")
								&& ((PrpJvoucherNoDto) voucherNoVec.get(j))
										.getDiffVoucherNo().equals(strCurrency)) {
							((PrpJvoucherNoDto) voucherNoVec.get(j))
									.setDiffVoucherNo(accMainVoucherSchema
											.getVoucherNo());
							break;
						}
					}
				}
			}
			return voucherNoVec;
		} catch (UserException e) {
			logger.error("genAccVoucher(DbPool)", e);
			throw e;
		} catch (Exception e) {
			logger.error("genAccVoucher(DbPool)", e);
			throw e;
		}
	}

	public Vector getVoucherCountCoins(PrpJvoucherNoDto prpJvoucherNoDto)
			throws Exception {
		Vector voucherNoVec = new Vector();
		PrpJvoucherNoDto voucherNoDto = new PrpJvoucherNoDto();
		// Needs at least one payment detail. The first detail's Currency2 seeds the list, in a
		// clone of the template.
		String strCurrency = ((PrpJpayRefDetailDto) payRefDetailVec.get(0))
				.getCurrency2();
		voucherNoDto = prpJvoucherNoDto.cloneAt();
		voucherNoDto.setCurrency2(strCurrency);
		voucherNoVec.add(voucherNoDto);
		boolean blnFlag = false;
		// Adds one clone for each further distinct detail currency. For example, details in USD,
		// CNY and USD give two entries: USD, then CNY.
		for (int i = 1; i < payRefDetailVec.size(); i++) {
			blnFlag = false;
			strCurrency = ((PrpJpayRefDetailDto) this.payRefDetailVec.get(i))
					.getCurrency2();
			for (int j = 0; j < voucherNoVec.size(); j++) {
				if (strCurrency.equals(((PrpJvoucherNoDto) voucherNoVec.get(j))
						.getCurrency2())) {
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
		// 异币种结算另生成凭证
		int intCount = voucherNoVec.size();

		// intCount marks where the per-currency entries end. Each record paid in a different
		// currency (Currency1 not equal to Currency2) may add an entry for Currency1 beyond that
		// point.
		for (int i = 0; i < this.getReinsPaymenVec().size(); i++) {
			blnFlag = false;
			PrpJCoinsRefRecDto prpJCoinsRefRecDto = (PrpJCoinsRefRecDto) this
					.getReinsPaymenVec().get(i);
			strCurrency = prpJCoinsRefRecDto.getCurrency1();

			// A record whose two currencies match needs no extra voucher.
			if (prpJCoinsRefRecDto.getCurrency1().equals(
					prpJCoinsRefRecDto.getCurrency2())) {
				continue;
			}
			// 如果需要生成两张凭证
			for (int j = intCount; j < voucherNoVec.size(); j++) {
				if (strCurrency.equals(((PrpJvoucherNoDto) voucherNoVec.get(j))
						.getCurrency2())) {
					blnFlag = true;
					break;
				}
			}
			// The duplicate search above only covers entries added after intCount. A Currency1
			// already present as a base entry therefore still gets its own type 0 entry. The base
			// entry for the record's Currency2 is then marked type 2, given the remark and
			// DiffVoucherNo = Currency1. Example: all details in CNY and one record with USD/CNY
			// give [CNY type 2 marked USD, USD type 0].
			if (!blnFlag) {
				voucherNoDto = new PrpJvoucherNoDto();
				voucherNoDto = prpJvoucherNoDto.cloneAt();
				voucherNoDto.setVoucherType("0");
				voucherNoDto.setCurrency2(strCurrency);
				voucherNoVec.add(voucherNoDto);
				strCurrency = prpJCoinsRefRecDto.getCurrency2();
				for (int j = 0; j < intCount; j++) {
					if (strCurrency.equals(((PrpJvoucherNoDto) voucherNoVec
							.get(j)).getCurrency2())) {
						((PrpJvoucherNoDto) voucherNoVec.get(j))
								.setVoucherType("2");
						((PrpJvoucherNoDto) voucherNoVec.get(j))
								.setRemark("异币种结算");
						((PrpJvoucherNoDto) voucherNoVec.get(j))
								.setDiffVoucherNo(prpJCoinsRefRecDto
										.getCurrency1());
					}
				}
			}
		}
		return voucherNoVec;
	}

	/**
	 * 生成子流水记录信息
	 * 
	 * @return
	 * @throws Exception
	 */
	private String genSubVoucherCoinsPay(DbPool dbpool,
			PrpJvoucherNoDto voucherNoDto, String iPayRefNoType,
			BLAccSubVoucher iBLAccSubVoucher) throws Exception {

		AccSubVoucherSchema accSubVoucherSchema = null;
		String strRemark = "协议共保";// 凭证默认摘要信息
		String strItemCode = "";

		double sumVatax = 0;
		double vaTax = 0;

		// Takes only records whose Currency1 matches the voucher's currency. A cross-currency
		// record is also left out unless the voucher is type 0.
		for (int i = 0; i < this.getReinsPaymenVec().size(); i++) {
			PrpJCoinsRefRecDto prpJCoinsRefRecDto = (PrpJCoinsRefRecDto) this.getReinsPaymenVec()
					.get(i);

			// 不是跟当前币种，不用进入循环
			if (!prpJCoinsRefRecDto.getCurrency1().equals(
					voucherNoDto.getCurrency2())
					|| (!prpJCoinsRefRecDto.getCurrency1().equals(
							prpJCoinsRefRecDto.getCurrency2()) && !voucherNoDto
							.getVoucherType().equals("0"))) {
				continue;
			}

			accSubVoucherSchema = new AccSubVoucherSchema();
			accSubVoucherSchema.setAccBookType(voucherNoDto.getAccBookType());
			accSubVoucherSchema.setAccBookCode(voucherNoDto.getAccBookCode());
			accSubVoucherSchema.setCenterCode(voucherNoDto.getCenterCode());

			// 获取期间
			accSubVoucherSchema.setYearMonth(voucherNoDto.getYearMonth());

			accSubVoucherSchema.setCurrency(prpJCoinsRefRecDto.getCurrency1());

			accSubVoucherSchema.setF01(prpJCoinsRefRecDto.getClassCode());
			accSubVoucherSchema.setF05(prpJCoinsRefRecDto.getRiskCode());
			accSubVoucherSchema.setF24(prpJCoinsRefRecDto.getCoinsCode());
			accSubVoucherSchema.setF28(prpJCoinsRefRecDto.getComCode());

			double dblSource = 0;
			dblSource = Double.parseDouble(Str.chgStrZero(prpJCoinsRefRecDto
					.getPlanFee()
					+ ""));

			// A zero plan fee skips the whole record, including its VAT lines.
			if (dblSource == 0) {
				continue;
			}

			// 获得科目的折算人民币的汇率信息
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,
					prpJCoinsRefRecDto.getCurrency1(),
					"CNY", voucherNoDto
							.getPayRefDate()
							+ "");
			accSubVoucherSchema.setExchangeRate(dblExchangeRate + "");

			// P or E debits P20 and may add VAT lines. C or Y credits C20, and S credits S20. Any
			// other type, T included, throws in this flow.
			String strPayRefReason;
			// 确定科目 / 摘要
			if ("PE".indexOf(prpJCoinsRefRecDto
					.getCertiType()) >= 0) {
				strPayRefReason = "P20";
				accSubVoucherSchema.setFlag("D");
				// 从价税合计中剥离出来的增值税
				if (prpJCoinsRefRecDto.getVaTax() != 0) {
					// With invoiceFlag 1, the VAT is credited to the GV11 account and added to
					// sumVatax for the input-tax lines below. With invoiceFlag 0, an equal debit
					// to 6601/56/ and a credit to GV11 are added, netting to zero. Any other flag
					// adds nothing.
					if (this.invoiceFlag.equals("1")) {
						vaTax = prpJCoinsRefRecDto.getVaTax();
						genAccSubVoucherForCoins(dbpool, voucherNoDto,
								"其他应付款/增值税中转/保费",
								iBLAccSubVoucher, prpJCoinsRefRecDto,
								"VaTax", "C");
						sumVatax+=vaTax;
					} else {
						if (this.invoiceFlag.equals("0")) {
							genAccSubVoucherForCoins(dbpool, voucherNoDto,
									"业务及管理费/主共保代交增值税进项税抵扣",
									iBLAccSubVoucher, prpJCoinsRefRecDto,
									"otherVaTax", "D");
							genAccSubVoucherForCoins(dbpool, voucherNoDto,
									"其他应付款/增值税中转/保费",
									iBLAccSubVoucher, prpJCoinsRefRecDto,
									"VaTax", "C");
						}
					}
				}
			} else if ("CY"
					.indexOf(prpJCoinsRefRecDto.getCertiType()) >= 0) {
				strPayRefReason = "C20";
				accSubVoucherSchema.setFlag("C");
			} else if ("S"
					.indexOf(prpJCoinsRefRecDto.getCertiType()) >= 0) {
				strPayRefReason = "S20";
				accSubVoucherSchema.setFlag("C");
			} else {
				throw new UserException(-98, -1167, this.getClass().getName(),
						"不确定业务类型");
			}

			// 根据摘要 / 科目代码 设置记录内容
			accSubVoucherSchema = getSubVoucherCoins(dbpool, strPayRefReason,
					accSubVoucherSchema);
			// strItemCode becomes "reins" once any plan-fee line is made. It is returned so
			// createRawArticle can use it.
			strItemCode = "reins";

			// 平衡生成的流水凭证的内容以及外币字段信息
			if ("D".equals(accSubVoucherSchema.getFlag())) {
				// Same conversion as the posting flow: the source is rounded to 2 places and
				// multiplied by the rate, then rounded to 8 and to 2 places.
				accSubVoucherSchema.setDebitSource(Str.round(dblSource, 2) + "");
				double dblDebitDest = Double.parseDouble(accSubVoucherSchema
						.getDebitSource())
						* Double.parseDouble(accSubVoucherSchema
								.getExchangeRate());
				dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
				accSubVoucherSchema.setDebitDest(dblDebitDest + "");
			} else if ("C"
					.equals(accSubVoucherSchema.getFlag())) {
				accSubVoucherSchema
						.setCreditSource(Str.round(dblSource, 2) + "");
				double dblCreditDest = Double.parseDouble(accSubVoucherSchema
						.getCreditSource())
						* Double.parseDouble(accSubVoucherSchema
								.getExchangeRate());
				dblCreditDest = Str.round(Str.round(dblCreditDest, 8), 2);
				accSubVoucherSchema.setCreditDest(dblCreditDest + "");

			} else {
				throw new UserException(-98, -1167, this.getClass().getName(),
						"不确定借贷方向");
			}

			accSubVoucherSchema.setRemark(strRemark);
			iBLAccSubVoucher.setArr(accSubVoucherSchema);
		}

		// 抛佣金
		genAccSubVoucherForCoinsItemPay(dbpool, voucherNoDto, strRemark,
				iBLAccSubVoucher, "Comm");

		// 抛税金
		genAccSubVoucherForCoinsItemPay(dbpool, voucherNoDto, strRemark,
				iBLAccSubVoucher, "Tax");

		// 抛手续费
		genAccSubVoucherForCoinsItemPay(dbpool, voucherNoDto, strRemark,
				iBLAccSubVoucher, "Manage");

		// With invoiceFlag 1, the invoice AllowTax total is debited to 2221/18/02/01/, and
		// sumVatax minus that total is debited to 6601/56/. Example: VAT of 6 with allowed tax of
		// 5 gives debits of 5 and 1, matching the 6 credited. Allowed tax of 7 gives debits of 7
		// and -1.
		double sumInvoice =0;
		double minusOtherTax=0;
		if (this.invoiceFlag.equals("1")) {
			for(int x=0;x<this.jinvoiceCoinsList.size();x++){
				sumInvoice+=this.jinvoiceCoinsList.get(x).getAllowTax();
			}
			
			if(Math.abs(sumInvoice)!=0){
				genAccSubVoucherForCoinsInvoice(dbpool, voucherNoDto,
						"应交税费/应交增值税/进项税额/系统自转"
						, iBLAccSubVoucher,"AllowTax", sumInvoice);	
			}
			double jxsTax =-1*(sumInvoice-sumVatax);
			if(Math.abs(jxsTax)!=0){
				genAccSubVoucherForCoinsInvoice(dbpool, voucherNoDto,
						"业务及管理费/主共保代交增值税进项税抵扣"
						, iBLAccSubVoucher,"jxsTax", jxsTax);	
			}
			
		}else{
			// With invoiceFlag 0 and isTax 1, the settlement OtherTax total is debited to 6601/59/
			// as a negative amount; for example, an OtherTax of 3 gives a debit of -3.
			if(this.invoiceFlag.equals("0")&&this.isTax.equals("1")){
				double otherTax=0;
				double sumOtherTax=0;
				for(int x=0;x<this.fjcoinsSettleList.size();x++){
					otherTax=this.fjcoinsSettleList.get(x).getOtherTax();
					sumOtherTax+=otherTax;
				}
				minusOtherTax=-1*sumOtherTax;
				if(Math.abs(minusOtherTax)!=0){
					genAccSubVoucherForCoinsInvoice(dbpool, voucherNoDto,
							"业务及管理费/扣除代交从共保方税费"
							, iBLAccSubVoucher,"minusOtherTax", minusOtherTax);	
				}
			}
		}
		// Returns the item code for createRawArticle, which stays empty if no plan-fee line was
		// made.
		return strItemCode;
	}

	private void genBankSubVoucher(DbPool dbpool,
			PrpJvoucherNoDto voucherNoDto, String iPayRefNoType,
			BLAccSubVoucher iBLAccSubVoucher) throws Exception {
		String strRemark = "协议共保结算";// 凭证默认摘要信息
		AccSubVoucherSchema accSubVoucherSchema = null;
		// 保存付款明细信息
		for (int i = 0; i < payRefDetailVec.size(); i++) {
			// One bank line per payment detail in the voucher's currency. PayWay's first character
			// decides the handling: 4 is skipped; 2 adds the account number, flag and cheque
			// number, with 00 as the default cheque number; 5 puts the bank name in F22.
			PrpJpayRefDetailDto prpJpayRefDetailDto = (PrpJpayRefDetailDto) payRefDetailVec
					.get(i);
			// 不是跟当前币种，不用进入循环
			if (!prpJpayRefDetailDto.getCurrency2().equals(
					voucherNoDto.getCurrency2())) {
				continue;
			}

			// 收付方式以4开头的不生成银行科目
			if (prpJpayRefDetailDto.getPayWay().substring(0, 1).equals("4")) {
				continue;
			}

			accSubVoucherSchema = new AccSubVoucherSchema();
			accSubVoucherSchema.setAccBookType(voucherNoDto.getAccBookType());
			accSubVoucherSchema.setAccBookCode(voucherNoDto.getAccBookCode());
			accSubVoucherSchema.setCenterCode(voucherNoDto.getCenterCode());
			accSubVoucherSchema.setYearMonth(voucherNoDto.getYearMonth());
			accSubVoucherSchema.setCurrency(prpJpayRefDetailDto.getCurrency2());
			accSubVoucherSchema.setF25(prpJpayRefDetailDto.getBankCode());

			if (prpJpayRefDetailDto.getPayWay().substring(0, 1).equals("2")) {
				accSubVoucherSchema.setF29(prpJpayRefDetailDto.getAccountNo());
				accSubVoucherSchema.setF09(prpJpayRefDetailDto.getFlag());
				accSubVoucherSchema.setCheckNo(prpJpayRefDetailDto
						.getCheckNo());
				if (accSubVoucherSchema.getCheckNo().equals("")) {
					accSubVoucherSchema.setCheckNo("00");
				}
			}

			// A non-empty account number must match an AccBankAccount row for this centre or for
			// centre 99999999, or a UserException is thrown. The first matching row's item code
			// goes into F23 for getBankSubVoucher.
			if (!accSubVoucherSchema.getF29().equals("")) {
				// 取得银行科目代码
				String strSql = "Select * From AccBankAccount Where AccountCode ='"
						+ quoteSqlValue(accSubVoucherSchema.getF29())
						+ "' AND (CenterCode='"
						+ quoteSqlValue(voucherNoDto.getCenterCode())
						+ "' OR CenterCode='99999999') order by bankcode,accountcode";
				DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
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

			if (prpJpayRefDetailDto.getPayWay().substring(0, 1).equals("5")) {
				accSubVoucherSchema.setF22(prpJpayRefDetailDto.getBankName());
			}
			// 记录往来日期
			accSubVoucherSchema.setF03(prpJpayRefDetailDto.getPayRefDate() + "");

			// A non-empty CheckType sets CheckNo from the detail for every pay way. This runs
			// after the 00 default above.
			if (!prpJpayRefDetailDto.getCheckType().equals("")) {
				accSubVoucherSchema.setCheckNo(prpJpayRefDetailDto
						.getCheckNo());
			}

			// 获得科目的折算人民币的汇率信息
			double dExchageRate = 1;
			// Rate for the bank line is taken at the detail's own payment date, not at the voucher
			// header's date.
			dExchageRate = PubTools
					.getExchangeRate(dbpool, accSubVoucherSchema
							.getCurrency(),
							"CNY",
							prpJpayRefDetailDto.getPayRefDate() + "");
			accSubVoucherSchema.setExchangeRate(dExchageRate + "");

			// 保存摘要信息
			accSubVoucherSchema.setRemark(prpJpayRefDetailDto.getRemark());

			// 取得收付方式对应的科目代码
			String strPayWay = prpJpayRefDetailDto.getPayWay();
			accSubVoucherSchema = getBankSubVoucher(dbpool, strPayWay,
					accSubVoucherSchema);

			// 平衡生成的流水凭证的内容以及外币字段信息
			if (strPayWay.substring(1, 2).equals("2")) {
				// A second PayWay character of 2 makes a debit of PayRefFee; any other character
				// makes a credit. The CNY amount is the source times the rate, rounded to 8 and
				// then to 2 places.
				accSubVoucherSchema.setDebitSource(prpJpayRefDetailDto
						.getPayRefFee()
						+ "");
				double dblDebitDest = Double.parseDouble(accSubVoucherSchema
						.getDebitSource())
						* Double.parseDouble(accSubVoucherSchema
								.getExchangeRate());
				dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
				accSubVoucherSchema.setDebitDest(dblDebitDest + "");
			} else {
				accSubVoucherSchema.setCreditSource(prpJpayRefDetailDto
						.getPayRefFee()
						+ "");
				double dblCreditDest = Double.parseDouble(accSubVoucherSchema
						.getCreditSource())
						* Double.parseDouble(accSubVoucherSchema
								.getExchangeRate());
				dblCreditDest = Str.round(Str.round(dblCreditDest, 8), 2);
				accSubVoucherSchema.setCreditDest(dblCreditDest + "");
			}

			// 判断摘要信息
			if (prpJpayRefDetailDto.getRemark() != null
					&& !prpJpayRefDetailDto.getRemark().equals("")) {
				// A detail's own remark replaces the default remark.
				accSubVoucherSchema.setRemark(prpJpayRefDetailDto.getRemark());// 显示单独的银行摘要
			} else {
				accSubVoucherSchema.setRemark(strRemark);// 显示默认摘要
			}
			if (strPayWay.equals("420")) {
				accSubVoucherSchema.setRemark(strRemark + "无单预收");
			}

			iBLAccSubVoucher.setArr(accSubVoucherSchema);
		}
	}

	/**
	 * 根据收付方式代码为子流水记录生成银行科目及银行对方机构信息
	 * 
	 * @param iPayWay
	 * @param iAccSubVoucherSchema
	 * @return
	 * @throws Exception
	 */
	public AccSubVoucherSchema getBankSubVoucher(String iPayWay,
			AccSubVoucherSchema iAccSubVoucherSchema) throws Exception {
		// Opens its own connection on DDCCDATASOURCE for callers that have none, and closes it in
		// finally.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			iAccSubVoucherSchema = this.getBankSubVoucher(dbpool, iPayWay,
					iAccSubVoucherSchema);
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return iAccSubVoucherSchema;
	}

	public AccSubVoucherSchema getBankSubVoucher(DbPool dbpool,
			String iPayWay, AccSubVoucherSchema iAccSubVoucherSchema)
			throws Exception {
		// 保存业务码对应的科目代码
		String itemCode = "";
		// 构造账户科目描述实体
		BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
		// Maps the pay way through the active PayWay account descriptions. If none is found, a
		// UserException is thrown.
		String strWherePart = " ColCode='PayWay' AND ColValue='" + quoteSqlValue(iPayWay)
				+ "'  and ValidStatus='1'";
		blAccItemDesc.query(dbpool, strWherePart);
		if ((blAccItemDesc.getSize()) == 0) {
			throw new UserException(-98, -1167,
					"AccReinsVoucherCreate.getBankSubVoucher", "没有找到收付方式"
							+ iPayWay + "对应的科目代码");
		}

		// 从账户科目描述信息中取科目代码
		itemCode = blAccItemDesc.getArr(0).getItemCode();
		// 1001 gets DirectionIdx 00. 1002 moves F23, from character 5 on, into DirectionIdx and
		// clears F23, so it needs F23 filled by the bank-account lookup. A code longer than 5
		// characters then overrides both results with its own split.
		if (itemCode.equals("1001")) {
			iAccSubVoucherSchema.setDirectionIdx("00");
		} else if (itemCode.equals("1002")) {
			// 银行账户放在DirectionIdx中
			iAccSubVoucherSchema.setDirectionIdx(iAccSubVoucherSchema.getF23()
					.substring(5));
			iAccSubVoucherSchema.setF23("");
		}
		iAccSubVoucherSchema.setItemCode(itemCode);
		// 科目代码带明细时拆分为科目和明细
		if (itemCode.length() > 5) {
			iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
			iAccSubVoucherSchema
					.setDirectionIdx(itemCode.substring(5));
		}
		return iAccSubVoucherSchema;
	}

	// 设置收付费科目
	public AccSubVoucherSchema getSubVoucherCoins(DbPool dbpool,
			String iPayRefReason, AccSubVoucherSchema iAccSubVoucherSchema)
			throws Exception {
		// 保存业务码对应的科目代码
		String itemCode = "";
		// 构造账户科目描述实体
		BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
		String strWherePart = " ColCode='TreatyCoins' AND ColValue='"
				+ quoteSqlValue(iPayRefReason) + "' and ValidStatus='1' ";
		blAccItemDesc.query(dbpool, strWherePart);

		if ((blAccItemDesc.getSize()) == 0) {
			throw new UserException(-98, -1167,
					"BLPrpJpayRefMain.getSubVoucher", "没有找到收付原因"
							+ iPayRefReason + "对应的科目代码");
		}

		// 从账户科目描述信息中取科目代码
		itemCode = blAccItemDesc.getArr(0).getItemCode();
		// Schema version of the TreatyCoins lookup, used by the pay flow. It sets only the item
		// code and DirectionIdx and leaves Flag untouched.
		iAccSubVoucherSchema.setItemCode(itemCode);
		if (itemCode.length() > 5) {
			iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
			iAccSubVoucherSchema
					.setDirectionIdx(itemCode.substring(5));
		}

		return iAccSubVoucherSchema;
	}

	/**
	 * 根据费用类型生成收付费的佣金、税金、手续费子流水
	 */
	private void genAccSubVoucherForCoinsItemPay(DbPool dbpool,
			PrpJvoucherNoDto voucherNoDto, String strRemark,
			BLAccSubVoucher iBLAccSubVoucher, String certiType)
			throws Exception {
		AccSubVoucherSchema accSubVoucherSchema = null;
		String strPayRefReason = "";
		// Same fee kinds and reason codes as genAccSubVoucherForCoinsItem, but applied to payment
		// records. Records with a zero amount, or outside the voucher's currency rules, are
		// skipped.
		for (int i = 0; i < this.getReinsPaymenVec().size(); i++) {

			PrpJCoinsRefRecDto prpJCoinsRefRecDto = (PrpJCoinsRefRecDto) this.getReinsPaymenVec()
					.get(i);

			double dblSource = 0;
			if ("Comm".equals(certiType)) {
				dblSource = Double.parseDouble(Str.chgStrZero(prpJCoinsRefRecDto
						.getCommFee()
						+ ""));
			} else if ("Tax".equals(certiType)) {
				dblSource = Double.parseDouble(Str.chgStrZero(prpJCoinsRefRecDto
						.getTaxFee()
						+ ""));
			} else if ("Manage".equals(certiType)) {
				dblSource = Double
						.parseDouble(Str.chgStrZero(prpJCoinsRefRecDto
								.getManageFee()
								+ ""));
			} else {
				throw new UserException(-98, -1167, this.getClass().getName(),
						"不确定业务类型");
			}

			if (dblSource == 0) {
				continue;
			}

			// 不是跟当前币种，不用进入循环
			if (!prpJCoinsRefRecDto.getCurrency1().equals(
					voucherNoDto.getCurrency2())
					|| (!prpJCoinsRefRecDto.getCurrency1().equals(
							prpJCoinsRefRecDto.getCurrency2()) && !voucherNoDto
							.getVoucherType().equals("0"))) {
				continue;
			}

			accSubVoucherSchema = new AccSubVoucherSchema();
			accSubVoucherSchema.setAccBookType(voucherNoDto.getAccBookType());
			accSubVoucherSchema.setAccBookCode(voucherNoDto.getAccBookCode());
			accSubVoucherSchema.setCenterCode(voucherNoDto.getCenterCode());

			// 获取期间
			accSubVoucherSchema.setYearMonth(voucherNoDto.getYearMonth());
			accSubVoucherSchema.setCurrency(prpJCoinsRefRecDto.getCurrency1());
			accSubVoucherSchema.setF01(prpJCoinsRefRecDto.getClassCode());
			accSubVoucherSchema.setF05(prpJCoinsRefRecDto.getRiskCode());
			accSubVoucherSchema.setF24(prpJCoinsRefRecDto.getCoinsCode());
			accSubVoucherSchema.setF28(prpJCoinsRefRecDto.getComCode());

			// 获得科目的折算人民币的汇率信息
			double dblExchangeRate = PubTools.getExchangeRate(dbpool,
					prpJCoinsRefRecDto.getCurrency1(),
					"CNY", voucherNoDto
							.getPayRefDate()
							+ "");
			accSubVoucherSchema.setExchangeRate(dblExchangeRate + "");

			// 确定科目 / 摘要
			if ("Comm".equals(certiType)) {
				strPayRefReason = "M20";
			} else if ("Tax".equals(certiType)) {
				strPayRefReason = "M21";
			} else if ("Manage".equals(certiType)) {
				strPayRefReason = "M22";
			} else {
				throw new UserException(-98, -1167, this.getClass().getName(),
						"不确定业务类型");
			}

			// The direction is fixed to credit before the lookup, which does not change it, so
			// every fee line in this flow is a credit.
			accSubVoucherSchema.setFlag("C");

			accSubVoucherSchema = getSubVoucherCoins(dbpool, strPayRefReason,
					accSubVoucherSchema);

			if ("D".equals(accSubVoucherSchema.getFlag())) {
				accSubVoucherSchema.setDebitSource(Str.round(dblSource, 2) + "");
				double dblDebitDest = Double.parseDouble(accSubVoucherSchema
						.getDebitSource())
						* Double.parseDouble(accSubVoucherSchema
								.getExchangeRate());
				dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
				accSubVoucherSchema.setDebitDest(dblDebitDest + "");
			} else if ("C"
					.equals(accSubVoucherSchema.getFlag())) {
				accSubVoucherSchema
						.setCreditSource(Str.round(dblSource, 2) + "");
				double dblCreditDest = Double.parseDouble(accSubVoucherSchema
						.getCreditSource())
						* Double.parseDouble(accSubVoucherSchema
								.getExchangeRate());
				dblCreditDest = Str.round(Str.round(dblCreditDest, 8), 2);
				accSubVoucherSchema.setCreditDest(dblCreditDest + "");

			} else {
				throw new UserException(-98, -1167, this.getClass().getName(),
						"不确定借贷方向");
			}

			accSubVoucherSchema.setRemark(strRemark);
			iBLAccSubVoucher.setArr(accSubVoucherSchema);
		}
	}

	/**
	 * Payment details, read by getVoucherCountCoins and genBankSubVoucher.
	 */
	private Vector payRefDetailVec = new Vector();

	private Vector payRefMainVec = new Vector();

	/**
	 * Co-insurance payment records (PrpJCoinsRefRecDto), which produce the plan-fee, fee and VAT
	 * lines.
	 */
	private Vector reinsPaymenVec = new Vector();

	private PrpJpayRefMainDto prpJpayRefMainDto = new PrpJpayRefMainDto();

	public void setPrpJpayRefMainDto(PrpJpayRefMainDto prpJpayRefMainDto) {
		// Adds the record to payRefMainVec on every call, while genAccVoucherCoinsPay reads only
		// element 0. The detail and co-insurance lists are replaced by the record's own lists, and
		// the casts fail unless those are Vectors.
		this.prpJpayRefMainDto = prpJpayRefMainDto;
		this.getPayRefMainVec().add(prpJpayRefMainDto);
		this.setReinsPaymenVec((Vector) prpJpayRefMainDto.getReinsPaymentDtos());
		this.setPayRefDetailVec((Vector) prpJpayRefMainDto.getDetailDtos());
	}

	public Vector getPayRefDetailVec() {
		return payRefDetailVec;
	}

	public void setPayRefDetailVec(Vector payRefDetailVec) {
		this.payRefDetailVec = payRefDetailVec;
	}

	public Vector getPayRefMainVec() {
		return payRefMainVec;
	}

	public void setPayRefMainVec(Vector payRefMainVec) {
		this.payRefMainVec = payRefMainVec;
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

	/**
	 * 生成增值税挂账本级子流水
	 * 
	 * @param dbpool
	 * @param accSubVoucherCol
	 * @param strPayRefReason
	 * @param iAccMainVoucherDto
	 * @param prpJCoinsFeeDto
	 * @param prpDcompanyDto
	 * @return
	 * @throws Exception
	 */
	public Collection genAccSubBVoucherDto(DbPool dbpool,
			Collection accSubVoucherCol, String strPayRefReason,
			AccMainVoucherDto iAccMainVoucherDto,
			PrpJCoinsFeeDto prpJCoinsFeeDto, PrpDcompanyDto prpDcompanyDto)
			throws Exception {
		// Adds lines for a T row, each for the row's PlanFee converted at the voucher-date rate.
		// First come a GV11 debit and a GV11 credit, with accounts looked up by direction. Then
		// come a 3001/02/02/ debit naming the parent centre and a 2241/17/01/ credit. Debits and
		// credits match, which is why the caller leaves balance unchanged.
		double debitDest = 0d;
		double creditDest = 0d;
		AccSubVoucherDto accSubVoucherDto = null;
		
		accSubVoucherDto = new AccSubVoucherDto();
		accSubVoucherDto = getSubVoucherCoinsByFlag(dbpool, strPayRefReason, accSubVoucherDto, "D");
		accSubVoucherDto.setFlag("D");
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF05(prpJCoinsFeeDto.getRiskCode());
		accSubVoucherDto.setF28(prpJCoinsFeeDto.getComCode());
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setRemark("共保协议增值税挂账");
		// 设置币种信息， 折算人民币
		accSubVoucherDto.setCurrency(prpJCoinsFeeDto.getCurrency1());
		double dblExchangeRate = PubTools.getExchangeRate(dbpool,
				prpJCoinsFeeDto.getCurrency1(),
				"CNY", iAccMainVoucherDto
						.getVoucherDate()
						+ "");
		double dbplanFeeCNY = Str.round(dblExchangeRate
				* prpJCoinsFeeDto.getPlanFee(), 2);
		accSubVoucherDto.setExchangeRate(dblExchangeRate);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
		accSubVoucherDto.setDebitDest(dbplanFeeCNY);
		accSubVoucherDto.setDebitSource(prpJCoinsFeeDto.getPlanFee());
		debitDest = dbplanFeeCNY;
		accSubVoucherCol.add(accSubVoucherDto);
		
		accSubVoucherDto = new AccSubVoucherDto();
		accSubVoucherDto = getSubVoucherCoinsByFlag(dbpool, strPayRefReason, accSubVoucherDto, "C");
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF05(prpJCoinsFeeDto.getRiskCode());
		accSubVoucherDto.setF28(prpJCoinsFeeDto.getComCode());
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setRemark("共保协议增值税挂账");
		// 设置币种信息， 折算人民币
		accSubVoucherDto.setCurrency(prpJCoinsFeeDto.getCurrency1());
		dblExchangeRate = PubTools.getExchangeRate(dbpool,
				prpJCoinsFeeDto.getCurrency1(),
				"CNY", iAccMainVoucherDto
						.getVoucherDate()
						+ "");
		dbplanFeeCNY = Str.round(dblExchangeRate
				* prpJCoinsFeeDto.getPlanFee(), 2);
		accSubVoucherDto.setExchangeRate(dblExchangeRate);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
		accSubVoucherDto.setCreditDest(dbplanFeeCNY);
		accSubVoucherDto.setCreditSource(prpJCoinsFeeDto.getPlanFee());
		creditDest = dbplanFeeCNY;
		accSubVoucherCol.add(accSubVoucherDto);
		
		accSubVoucherDto = new AccSubVoucherDto();
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setItemCode("3001");
		accSubVoucherDto.setDirectionIdx("02/02/");
		// As in createCoinsBVoucher, a top-level company (ComLevel 1) throws, since it has no
		// parent centre to post against.
		if (!"1".equals(prpDcompanyDto.getComLevel())) {
			// 根据共保费用流向把往来科目抛上级账套
			accSubVoucherDto.setF22(prpJCoinsFeeDto.getLCenterCode());
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setRemark("共保协议增值税本级-往来");
			// 设置币种信息， 折算人民币
			accSubVoucherDto.setCurrency(prpJCoinsFeeDto.getCurrency1());
			dblExchangeRate = PubTools.getExchangeRate(dbpool,
					prpJCoinsFeeDto.getCurrency1(),
					"CNY", iAccMainVoucherDto
							.getVoucherDate()
							+ "");
			dbplanFeeCNY = Str.round(dblExchangeRate
					* prpJCoinsFeeDto.getPlanFee(), 2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

			accSubVoucherDto.setDebitDest(dbplanFeeCNY);
			accSubVoucherDto.setDebitSource(prpJCoinsFeeDto.getPlanFee());
			debitDest = dbplanFeeCNY;
			accSubVoucherCol.add(accSubVoucherDto);

			// 生成往来科目

			accSubVoucherDto = new AccSubVoucherDto();
			accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
			accSubVoucherDto.setItemCode("2241");
			accSubVoucherDto.setDirectionIdx("17/01/");
			accSubVoucherDto.setF05(prpJCoinsFeeDto.getRiskCode());
			accSubVoucherDto.setF28(prpJCoinsFeeDto.getComCode());
			accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setRemark("共保协议增值税本级-往来");
			// 设置币种信息， 折算人民币
			accSubVoucherDto.setCurrency(prpJCoinsFeeDto.getCurrency1());
			dblExchangeRate = PubTools.getExchangeRate(dbpool,
					prpJCoinsFeeDto.getCurrency1(),
					"CNY", iAccMainVoucherDto
							.getVoucherDate()
							+ "");
			dbplanFeeCNY = Str.round(dblExchangeRate
					* prpJCoinsFeeDto.getPlanFee(), 2);
			accSubVoucherDto.setExchangeRate(dblExchangeRate);
			accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
			accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
			accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
			accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
			accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

			accSubVoucherDto.setCreditDest(dbplanFeeCNY);
			accSubVoucherDto.setCreditSource(prpJCoinsFeeDto.getPlanFee());
			creditDest = dbplanFeeCNY;
			accSubVoucherCol.add(accSubVoucherDto);

		} else {
			throw new UserException(-1, -2024, "级别："
					+ prpDcompanyDto.getComLevel()
					+ "--协议共保生成本级凭证ComLevel为1");
		}
		return accSubVoucherCol;
	}

	public Collection genAccSubSVoucherDto(DbPool dbpool,
			Collection accSubVoucherCol, String strPayRefReason,
			AccMainVoucherDto iAccMainVoucherDto,
			PrpJCoinsFeeDto prpJCoinsFeeDto, String strWLCode)
			throws Exception {
		double debitDest = 0d;
		double creditDest = 0d;
		AccSubVoucherDto accSubVoucherDto = null;

		accSubVoucherDto = new AccSubVoucherDto();

		// 生成往来科目

		accSubVoucherDto.setItemCode("2241");
		// Parent-level mirror of the T row: a 2241/17/01/ debit and a 3001/02/02/ credit naming
		// strWLCode, both for the row's PlanFee at the voucher-date rate, so the two lines cancel.
		accSubVoucherDto.setDirectionIdx("17/01/");
		accSubVoucherDto.setFlag("D");
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF05(prpJCoinsFeeDto.getRiskCode());
		accSubVoucherDto.setF28(prpJCoinsFeeDto.getComCode());
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setRemark("共保协议增值税上级-往来");
		// 设置币种信息， 折算人民币
		accSubVoucherDto.setCurrency(prpJCoinsFeeDto.getCurrency1());
		double dblExchangeRate = PubTools.getExchangeRate(dbpool,
				prpJCoinsFeeDto.getCurrency1(),
				"CNY", iAccMainVoucherDto
						.getVoucherDate()
						+ "");
		double dbplanFeeCNY = Str.round(dblExchangeRate
				* prpJCoinsFeeDto.getPlanFee(), 2);
		accSubVoucherDto.setExchangeRate(dblExchangeRate);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());

		accSubVoucherDto.setDebitDest(dbplanFeeCNY);
		accSubVoucherDto.setDebitSource(prpJCoinsFeeDto.getPlanFee());
		debitDest = dbplanFeeCNY;
		accSubVoucherCol.add(accSubVoucherDto);

		accSubVoucherDto = new AccSubVoucherDto();
		accSubVoucherDto.setItemCode("3001");
		accSubVoucherDto.setDirectionIdx("02/02/");
		accSubVoucherDto.setFlag("D");
		accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
		accSubVoucherDto.setF22(strWLCode);
		accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setRemark("共保协议增值税上级-往来");
		// 设置币种信息， 折算人民币
		accSubVoucherDto.setCurrency(prpJCoinsFeeDto.getCurrency1());
		dblExchangeRate = PubTools.getExchangeRate(dbpool,
				prpJCoinsFeeDto.getCurrency1(),
				"CNY", iAccMainVoucherDto
						.getVoucherDate()
						+ "");
		dbplanFeeCNY = Str.round(dblExchangeRate
				* prpJCoinsFeeDto.getPlanFee(), 2);
		accSubVoucherDto.setExchangeRate(dblExchangeRate);
		accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
		accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
		accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
		accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
		accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
		accSubVoucherDto.setCreditDest(dbplanFeeCNY);
		accSubVoucherDto.setCreditSource(prpJCoinsFeeDto.getPlanFee());
		creditDest = dbplanFeeCNY;
		accSubVoucherCol.add(accSubVoucherDto);

		return accSubVoucherCol;
	}

	/**
	 * 根据类型生成增值税子流水
	 */
	private void genAccSubVoucherForCoins(DbPool dbpool,
			PrpJvoucherNoDto voucherNoDto, String strRemark,
			BLAccSubVoucher iBLAccSubVoucher,
			PrpJCoinsRefRecDto prpJCoinsRefRecDto, String certiType,
			String flag) throws Exception {
		// Builds one VAT line from the record's VaTax. For VaTax the item comes from GV11. For
		// otherVaTax it is overridden to 6601/56/ with F12 99 and F18 00. The direction comes from
		// flag.
		AccSubVoucherSchema accSubVoucherSchema = null;
		String strPayRefReason = "";

		double dblSource = 0;

		accSubVoucherSchema = new AccSubVoucherSchema();
		accSubVoucherSchema.setAccBookType(voucherNoDto.getAccBookType());
		accSubVoucherSchema.setAccBookCode(voucherNoDto.getAccBookCode());
		accSubVoucherSchema.setCenterCode(voucherNoDto.getCenterCode());

		// 获取期间
		accSubVoucherSchema.setYearMonth(voucherNoDto.getYearMonth());
		accSubVoucherSchema.setCurrency(prpJCoinsRefRecDto.getCurrency1());
		accSubVoucherSchema.setF05(prpJCoinsRefRecDto.getRiskCode());
		accSubVoucherSchema.setF28(prpJCoinsRefRecDto.getComCode());

		// 获得科目的折算人民币的汇率信息
		double dblExchangeRate = PubTools.getExchangeRate(dbpool,
				prpJCoinsRefRecDto.getCurrency1(),
				"CNY", voucherNoDto.getPayRefDate()
						+ "");
		accSubVoucherSchema.setExchangeRate(dblExchangeRate + "");

		strPayRefReason = "GV11";
		accSubVoucherSchema = getSubVoucherCoins(dbpool, strPayRefReason,
				accSubVoucherSchema);
		if ("VaTax".equals(certiType)) {
			dblSource = Double.parseDouble(Str
					.chgStrZero(prpJCoinsRefRecDto.getVaTax() + ""));
		} else if ("otherVaTax".equals(certiType)) {
			dblSource = Double.parseDouble(Str.chgStrZero(prpJCoinsRefRecDto
					.getVaTax()
					+ ""));
			accSubVoucherSchema.setItemCode("6601");
			accSubVoucherSchema.setDirectionIdx("56/");
			accSubVoucherSchema.setF12("99");
			accSubVoucherSchema.setF18("00");
		} else {
			throw new UserException(-98, -1167, this.getClass().getName(),
					"不确定业务类型");
		}

		// The flag is set after the lookup, so the caller's direction decides which of the amount
		// branches below runs.
		accSubVoucherSchema.setFlag(flag);

		// 平衡生成的流水凭证的内容以及外币字段信息
		if ("D".equals(accSubVoucherSchema.getFlag())) {
			accSubVoucherSchema.setDebitSource(Str.round(dblSource, 2) + "");
			double dblDebitDest = Double.parseDouble(accSubVoucherSchema
					.getDebitSource())
					* Double
							.parseDouble(accSubVoucherSchema.getExchangeRate());
			dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
			accSubVoucherSchema.setDebitDest(dblDebitDest + "");
		} else if ("C".equals(accSubVoucherSchema.getFlag())) {
			accSubVoucherSchema.setCreditSource(Str.round(dblSource, 2) + "");
			double dblCreditDest = Double.parseDouble(accSubVoucherSchema
					.getCreditSource())
					* Double.parseDouble(accSubVoucherSchema
							.getExchangeRate());
			dblCreditDest = Str.round(Str.round(dblCreditDest, 8), 2);
			accSubVoucherSchema.setCreditDest(dblCreditDest + "");
		} else {
			throw new UserException(-98, -1167, this.getClass().getName(),
					"不确定借贷方向");
		}
		accSubVoucherSchema.setRemark(strRemark);
		iBLAccSubVoucher.setArr(accSubVoucherSchema);

	}

	/**
	 * 根据类型生成进项税及代交税费子流水
	 */
	private void genAccSubVoucherForCoinsInvoice(DbPool dbpool,
			PrpJvoucherNoDto voucherNoDto, String strRemark,
			BLAccSubVoucher iBLAccSubVoucher, String certiType,
			Double sumValue) throws Exception {
		// sumValue is a boxed Double and is unboxed here, so null would throw. A zero value
		// returns without adding a line.
		AccSubVoucherSchema accSubVoucherSchema = null;
		String strPayRefReason = "";

		double dblSource = sumValue;
		if(dblSource==0){
			return;
		}
		accSubVoucherSchema = new AccSubVoucherSchema();
		accSubVoucherSchema.setAccBookType(voucherNoDto.getAccBookType());
		accSubVoucherSchema.setAccBookCode(voucherNoDto.getAccBookCode());
		accSubVoucherSchema.setCenterCode(voucherNoDto.getCenterCode());

		// 获取期间
		accSubVoucherSchema.setYearMonth(voucherNoDto.getYearMonth());
		accSubVoucherSchema.setCurrency(voucherNoDto.getCurrency2());
		// F05 gets the fixed value 0000 rather than a risk code, because this line sums several
		// records.
		accSubVoucherSchema.setF05("0000");
		
		//先找到对方机构
		BLPrpDcompanyFacadeBase blPrpDcompanyFacadeBase = new BLPrpDcompanyFacadeBase();
		com.sylarix.function.insutil.dto.domain.PrpDcompanyDto prpDcompanyDto = blPrpDcompanyFacadeBase
				.findByPrimaryKey(voucherNoDto.getCenterCode());
		
		// "".endsWith(x) is true only when x is empty, so this check rejects a null or empty
		// receive company code with a plain Exception.
		String receiveComCode=prpDcompanyDto.getReceiveComCode();
		if(receiveComCode==null||"".endsWith(receiveComCode)){
			throw new Exception("业务部门为空！");
		}else{
			accSubVoucherSchema.setF28(receiveComCode);
		}

		// 获得科目的折算人民币的汇率信息
		double dblExchangeRate = PubTools.getExchangeRate(dbpool,
				voucherNoDto.getCurrency2(), "CNY",
				voucherNoDto.getPayRefDate() + "");
		accSubVoucherSchema.setExchangeRate(dblExchangeRate + "");

		// The GV11 lookup must still succeed, even though every known type replaces its item code.
		// All three known types are debits: AllowTax to 2221/18/02/01/ with F16 10, jxsTax to
		// 6601/56/, and minusOtherTax to 6601/59/.
		strPayRefReason = "GV11";
		accSubVoucherSchema = getSubVoucherCoins(dbpool, strPayRefReason,
				accSubVoucherSchema);
		if ("AllowTax".equals(certiType)) {
			accSubVoucherSchema.setFlag("D");
			accSubVoucherSchema.setItemCode("2221");
			accSubVoucherSchema.setDirectionIdx("18/02/01/");
			accSubVoucherSchema.setF16("10");
		}else if ("jxsTax".equals(certiType)) {
			accSubVoucherSchema.setFlag("D");
			accSubVoucherSchema.setItemCode("6601");
			accSubVoucherSchema.setDirectionIdx("56/");
			accSubVoucherSchema.setF12("99");
			accSubVoucherSchema.setF18("00");
		}else if ("minusOtherTax".equals(certiType)) {
			accSubVoucherSchema.setFlag("D");
			accSubVoucherSchema.setItemCode("6601");
			accSubVoucherSchema.setDirectionIdx("59/");
			accSubVoucherSchema.setF12("99");
			accSubVoucherSchema.setF18("00");
		}else{
			throw new UserException(-98, -1167, this.getClass().getName(),
					"不确定业务类型");
		}

		// 平衡生成的流水凭证的内容以及外币字段信息
		if ("D".equals(accSubVoucherSchema.getFlag())) {
			accSubVoucherSchema.setDebitSource(Str.round(dblSource, 2) + "");
			double dblDebitDest = Double.parseDouble(accSubVoucherSchema
					.getDebitSource())
					* Double
							.parseDouble(accSubVoucherSchema.getExchangeRate());
			dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
			accSubVoucherSchema.setDebitDest(dblDebitDest + "");
		} else if ("C".equals(accSubVoucherSchema.getFlag())) {
			accSubVoucherSchema.setCreditSource(Str.round(dblSource, 2) + "");
			double dblCreditDest = Double.parseDouble(accSubVoucherSchema
					.getCreditSource())
					* Double.parseDouble(accSubVoucherSchema
							.getExchangeRate());
			dblCreditDest = Str.round(Str.round(dblCreditDest, 8), 2);
			accSubVoucherSchema.setCreditDest(dblCreditDest + "");
		} else {
			throw new UserException(-98, -1167, this.getClass().getName(),
					"不确定借贷方向");
		}
		accSubVoucherSchema.setRemark(strRemark);
		iBLAccSubVoucher.setArr(accSubVoucherSchema);

	}
	
}
