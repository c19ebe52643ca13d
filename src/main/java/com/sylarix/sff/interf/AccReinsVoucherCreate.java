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

/**
 * Reinsurance accounting voucher generation: carries the payment reference
 * state, converts account DTOs into schema objects, and looks up sub-voucher
 * item codes for payment methods and receipt reasons.
 */
public class AccReinsVoucherCreate {
	private static Log logger =LogFactory.getLog(AccReinsVoucherCreate.class);
	private Vector payRefDetailVec = new Vector();
	private Vector payRefMainVec = new Vector();
	private Vector reinsPaymenVec = new Vector();
	private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
	private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
	private PrpJpayRefMainDto prpJpayRefMainDto = new PrpJpayRefMainDto();
	private Vector reinsFeeItemVec = new Vector();
	private AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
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

	public void setPrpJpayRefMainDto(PrpJpayRefMainDto prpJpayRefMainDto) {
		this.prpJpayRefMainDto = prpJpayRefMainDto;
		// Each call appends to payRefMainVec, but it replaces the reinsurance payment and detail
		// vectors. Both DTO collections must be Vectors or the cast throws ClassCastException.
		getPayRefMainVec().add(prpJpayRefMainDto);
		setReinsPaymenVec((Vector) prpJpayRefMainDto.getReinsPaymentDtos());
		setPayRefDetailVec((Vector) prpJpayRefMainDto.getDetailDtos());
	}

	/**
	 * A null DTO yields a BLAccMainVoucher holding one empty schema. Non-string fields are turned
	 * into text by concatenation, so a null value becomes the text "null".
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
		blAccMainVoucher.setArr(accMainVoucherSchema);
		return blAccMainVoucher;
	}

	/**
	 * Adds one schema per DTO in iteration order. An empty collection gives an empty
	 * BLAccSubVoucher; a null collection throws NullPointerException.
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
			blAccSubVoucher.setArr(accSubVoucherSchema);
		}
		return blAccSubVoucher;
	}

	/**
	 * 生成凭证
	 */
	public Vector genAccVoucher(DbPool dbpool) throws UserException, Exception {
		ArrayList arrVoucher = new ArrayList();
		Vector voucherNoVec = null;

		try {
			String strCenterCode = AppConfig.get("sysconst.ROOTCOMCODE");
			String strBranchCode = strCenterCode;

			String strAccBookType = com.sylarix.utility.SysConst.getProperty("ACCBOOKTYPE");

			String strAccBookCode = "";
			if (strAccBookType.equals("02")) // 分币核算凭证
			{
				// The account book code stays empty unless the book type is "02".
				strAccBookCode = com.sylarix.utility.SysConst.getProperty("ACCBOOKCODE");
			}
			// All header values come from the first reference in payRefMainVec; an empty vector
			// throws IndexOutOfBoundsException here, before anything is saved.
			String strPayRefDate = ((PrpJpayRefMainDto) payRefMainVec.get(0)).getPayRefDate() + "";

			String strPayRefNoType = ((PrpJpayRefMainDto) payRefMainVec.get(0)).getPayRefNoType();
			String strPayRefCode = ((PrpJpayRefMainDto) payRefMainVec.get(0)).getPayRefCode();
			String strAuxNumber = ((PrpJpayRefMainDto) payRefMainVec.get(0)).getIdentifyNumber();
			String strYearMonth = "";
			// Takes characters 0-3 and 5-6 of the date text, so "YYYY-MM-DD" gives "YYYYMM". The
			// text must be at least 7 characters with a separator at index 4.
			strYearMonth = strPayRefDate.substring(0, 4) + strPayRefDate.substring(5, 7);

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

			voucherNoVec = getVoucherCount(prpJvoucherNoDto);
			String strCurrency = "";
			for (int i = 0; i < voucherNoVec.size(); i++) {
				// Currency2 is captured before the voucher is built because the back-fill below
				// matches earlier entries' DiffVoucherNo against this value.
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
				// An empty identify number falls back to the count of detail rows. A null identify
				// number throws here.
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

				blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);

				BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
				// The bank line is added before the reason lines, so it receives the lowest suffix
				// numbers below. Only the item code returned by genSubVoucher is passed to
				// createRawArticle.
				genBankSubVoucher(dbpool, (PrpJvoucherNoDto) voucherNoVec.get(i), strPayRefNoType, blAccSubVoucher);
				String strItemCode = genSubVoucher(dbpool, (PrpJvoucherNoDto) voucherNoVec.get(i), strPayRefNoType,
						blAccSubVoucher); // 生成收付费科目
				blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);

				for (int j = 0; j < blAccSubVoucher.getSize(); j++) {
					// Suffix numbers are 1-based and reassigned in list order on each pass, so
					// they follow the order the lines were added.
					blAccSubVoucher.getArr(j).setSuffixNo("" + (j + 1));
					blAccSubVoucher.createRawArticle(dbpool, blAccSubVoucher.getArr(j), strItemCode);
				}
				// Balancing runs on the numbered lines, before foreign-currency handling and the
				// pre-ordering step; voucher articles are generated from the result of all three.
				blAccSubVoucher.voucherComp("101"); // 凭证平衡处理

				genForeignCurrency(blAccSubVoucher);
				blAccSubVoucher.voucherOrder(); // 凭证预排处理

				blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
				blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.genVoucherArticle());
				// Each voucher is saved separately inside the loop; a failure on a later entry
				// leaves earlier vouchers already saved through the same pool.
				blAccVoucher.save(dbpool);
				arrVoucher.add(blAccVoucher);
				((PrpJvoucherNoDto) voucherNoVec.get(i)).setSerialNo(i + 1);
				((PrpJvoucherNoDto) voucherNoVec.get(i)).setVoucherNo(accMainVoucherSchema.getVoucherNo());
				// 把外币凭证号放到主币种中
				if (((PrpJvoucherNoDto) voucherNoVec.get(i)).getVoucherType().equals("0")) {
					// Only vouchers built earlier in this loop (j < i) are scanned, so a type "2"
					// entry must come before the type "0" entry whose currency it names, or its
					// DiffVoucherNo keeps the currency text. Only the first match is replaced.
					for (int j = 0; j < i; j++) {
						if (((PrpJvoucherNoDto) voucherNoVec.get(j)).getVoucherType().equals("2")
								&& ((PrpJvoucherNoDto) voucherNoVec.get(j)).getDiffVoucherNo().equals(strCurrency)) {
							((PrpJvoucherNoDto) voucherNoVec.get(j)).setDiffVoucherNo(accMainVoucherSchema
									.getVoucherNo());
							break;
						}
					}
				}

			}
			return voucherNoVec;
		} catch (UserException e) {
			// Both handlers only log and rethrow the same exception, so callers still see the
			// original type.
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
		 // Opens and closes its own pool on the DDCCDATASOURCE source. The finally block closes it
		 // even when the lookup throws. The argument schema is modified in place and returned.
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
	   String	itemCode = "";
	   BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
	   // 转义单引号，防止SQL注入
	   String strWherePart=" ColCode='PayWay' AND ColValue='"+(iPayWay == null ? null : iPayWay.replace("'", "''"))+"'  and ValidStatus='1'";

	   // A null pay way is concatenated as the text null, so it matches ColValue='null', not an
	   // empty value.
	   blAccItemDesc.query(dbpool,strWherePart);

	  if(blAccItemDesc.getSize()==0)
	  {
	    // No valid mapping for the pay way stops voucher creation with a UserException, not a
	    // voucher without an item code.
	    throw new UserException(-98, -1167,"AccReinsVoucherCreate.getBankSubVoucher","没有找到收付方式"+iPayWay+"对应的科目代码");
	  } else {
	     // When several rows match, only the first row's item code is used.
	     itemCode = blAccItemDesc.getArr(0).getItemCode();

	   }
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
	   // Codes longer than 5 characters are split. The first 4 characters become the item code,
	   // the text from index 5 becomes the direction index, and the character at index 4 is
	   // dropped. "1122.01" gives item code "1122" and direction "01". A 5-character code is kept
	   // whole.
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
		 // Opens and closes its own pool on the DDCCDATASOURCE source, closing it even on failure.
		 // The argument schema is modified in place and returned.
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
	   String itemCode = "";

	   BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
	   // 转义单引号，防止SQL注入
	   String strWherePart=" ColCode='ReceiptType' AND ColValue='"+(iPayRefReason == null ? null : iPayRefReason.replace("'", "''"))+"' and ValidStatus='1' ";

	   blAccItemDesc.query(dbpool,strWherePart);

	   if(blAccItemDesc.getSize()==0)
	   {
	     // No valid mapping for the receipt reason stops voucher creation with a UserException.
	     throw new UserException(-98, -1167,"BLPrpJpayRefMain.getSubVoucher","没有找到收付原因"+iPayRefReason+"对应的科目代码");

	   } else {
	      itemCode = blAccItemDesc.getArr(0).getItemCode();
	    }

	   iAccSubVoucherSchema.setItemCode(itemCode);
	   if (itemCode.length() > 5)
	   {
	     iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
	     iAccSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
	   }

	   return iAccSubVoucherSchema;
	 }

}
