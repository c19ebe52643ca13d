/*
 * Converts interface-side main and sub voucher DTOs into the account module's BLAccMainVoucher and
 * BLAccSubVoucher structures, and inserts main vouchers through BLAccMainVoucherAction. The two
 * static converters copy field by field, keeping string fields as they are and turning other
 * values into text by appending an empty string. They use no instance state. Separately, each
 * instance holds one main voucher DTO and one sub voucher collection behind plain getters and
 * setters. A caller can fill these and later pass them to the converters.
 */
package com.sylarix.payment.interf.bl.facade;

import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.blsvr.BLAccSubVoucher;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.payment.interf.bl.action.domain.BLAccMainVoucherAction;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.interf.dto.domain.AccSubVoucherDto;
import com.sylarix.sysframework.reference.DBManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * BLAccMainVoucherFacade business logic control layer for Interf
 * 
 */
public class BLAccMainVoucherFacade extends BLAccMainVoucherFacadeBase {
	private static Log logger = LogFactory
			.getLog(BLAccMainVoucherFacade.class);

	// define fields
	private Collection accSubVoucherCol = new Vector();
	/**
	 * Both held values start non-null: an empty DTO here and an empty Vector for the sub voucher
	 * collection. The getters return non-null until a setter is given null.
	 */
	private AccMainVoucherDto accMainVoucherDto = new AccMainVoucherDto();
	
	public AccMainVoucherDto getAccMainVoucherDto() {
		return accMainVoucherDto;
	}

	public void setAccMainVoucherDto(AccMainVoucherDto accMainVoucherDto) {
		this.accMainVoucherDto = accMainVoucherDto;
	}

	public Collection getAccSubVoucherCol() {
		return accSubVoucherCol;
	}

	/**
	 * Stores the caller's collection object itself, so later changes made through either reference
	 * are seen by both.
	 */
	public void setAccSubVoucherCol(Collection accSubVoucherCol) {
		this.accSubVoucherCol = accSubVoucherCol;
	}

	/**
	 * 
	 * transAccMainVoucher(trans the AccMainVoucherDto to
	 * accmainvoucherdto--eg:account blbase data structure)
	 * 
	 * @param intfMainVoucherDto
	 * @return accmainvoucherdto
	 * @throws Exception
	 */
	public static BLAccMainVoucher transAccMainVoucher(
			AccMainVoucherDto intfMainVoucherDto) throws Exception {
		// A BLAccMainVoucher is returned even when the DTO is null. In that case it wraps a schema
		// with no fields set.
		BLAccMainVoucher blaccMainVoucher = new BLAccMainVoucher();

		AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
		if (intfMainVoucherDto != null) {
			accMainVoucherSchema.setAccBookCode(intfMainVoucherDto
					.getAccBookCode());
			accMainVoucherSchema.setAccBookType(intfMainVoucherDto
					.getAccBookType());
			// Non-string values are turned into text by string concatenation. A number becomes its
			// decimal digits, and a null reference would become the text "null".
			accMainVoucherSchema.setApproveDate(intfMainVoucherDto
					.getApproveDate() + "");
			accMainVoucherSchema.setApproverBranch(intfMainVoucherDto
					.getApproverBranch());
			accMainVoucherSchema.setApproverCode(intfMainVoucherDto
					.getApproverCode());
			accMainVoucherSchema.setAuxNumber(intfMainVoucherDto.getAuxNumber()
					+ "");
			accMainVoucherSchema
					.setBranchCode(intfMainVoucherDto.getBranchCode());
			accMainVoucherSchema
					.setCenterCode(intfMainVoucherDto.getCenterCode());
			accMainVoucherSchema.setErrorReason(intfMainVoucherDto
					.getErrorReason());
			accMainVoucherSchema.setFlag(intfMainVoucherDto.getFlag());
			accMainVoucherSchema.setGeneBranch(intfMainVoucherDto
					.getGeneBranch());
			accMainVoucherSchema.setGeneCode(intfMainVoucherDto.getGeneCode());
			accMainVoucherSchema.setGeneDate(intfMainVoucherDto.getGeneDate()
					+ "");
			accMainVoucherSchema.setGenerateWay(intfMainVoucherDto
					.getGenerateWay());
			accMainVoucherSchema.setOperatorBranch(intfMainVoucherDto
					.getOperatorBranch());
			accMainVoucherSchema.setOperatorCode(intfMainVoucherDto
					.getOperatorCode());
			accMainVoucherSchema.setVoucherDate(intfMainVoucherDto
					.getVoucherDate()
					+ "");
			accMainVoucherSchema.setVoucherFlag(intfMainVoucherDto
					.getVoucherFlag());
			accMainVoucherSchema.setVoucherNo(intfMainVoucherDto.getVoucherNo());
			accMainVoucherSchema.setVoucherType(intfMainVoucherDto
					.getVoucherType());
			accMainVoucherSchema
					.setYearMonth(intfMainVoucherDto.getYearMonth());
		}
		// The schema is handed to setArr only after every field is copied, so the wrapper never
		// sees a half-filled schema.
		blaccMainVoucher.setArr(accMainVoucherSchema);

		return blaccMainVoucher;
	}

	/**
	 * 
	 * transAccSubVoucher(trans the AccSubVoucherDto collection to
	 * accsubvoucherset--eg:account blbase data structure)
	 * 
	 * @param intfSubVoucherCol
	 * @return blaccsubvoucher
	 * @throws Exception
	 */
	public static BLAccSubVoucher transAccSubVoucher(Collection intfSubVoucherCol)
			throws Exception {
		// Each element must be an AccSubVoucherDto, or the cast below throws ClassCastException. A
		// null collection throws NullPointerException at iterator(). An empty collection returns a
		// BLAccSubVoucher on which setArr was never called.
		BLAccSubVoucher blaccSubVoucher = new BLAccSubVoucher();
		Iterator intfSubVoucherIt = intfSubVoucherCol.iterator();
		AccSubVoucherSchema accSubVoucherSchema = null;
		while (intfSubVoucherIt.hasNext()) {
			AccSubVoucherDto intfSubVoucherDto = (AccSubVoucherDto) intfSubVoucherIt.next();
			// A new schema is made for each element, so every setArr call gets its own object
			// rather than one reused and overwritten.
			accSubVoucherSchema = new AccSubVoucherSchema();
			accSubVoucherSchema.setAccBookCode(intfSubVoucherDto
					.getAccBookCode());
			accSubVoucherSchema.setAccBookType(intfSubVoucherDto
					.getAccBookType());
			accSubVoucherSchema.setCenterCode(intfSubVoucherDto
					.getCenterCode());
			accSubVoucherSchema.setCheckNo(intfSubVoucherDto.getCheckNo());
			// Amounts, exchange rate, suffix number and voucher date are turned into text by
			// concatenation, as in the main voucher conversion. A suffix number of 3 becomes "3".
			accSubVoucherSchema.setCreditDest(intfSubVoucherDto.getCreditDest()
					+ "");
			accSubVoucherSchema.setCreditSource(intfSubVoucherDto.getCreditSource()+ "");
			accSubVoucherSchema.setCurrency(intfSubVoucherDto.getCurrency());
			accSubVoucherSchema.setDebitDest(intfSubVoucherDto.getDebitDest()
					+ "");
			accSubVoucherSchema.setDebitSource(intfSubVoucherDto.getDebitSource()+ "");
			accSubVoucherSchema.setDirectionIdx(intfSubVoucherDto
					.getDirectionIdx());
			accSubVoucherSchema.setDirectionOther(intfSubVoucherDto
					.getDirectionOther());
			accSubVoucherSchema.setExchangeRate(intfSubVoucherDto.getExchangeRate()+ "");
			// The thirty F01 to F30 values are copied one for one without conversion.
			accSubVoucherSchema.setF01(intfSubVoucherDto.getF01());
			accSubVoucherSchema.setF02(intfSubVoucherDto.getF02());
			accSubVoucherSchema.setF03(intfSubVoucherDto.getF03());
			accSubVoucherSchema.setF04(intfSubVoucherDto.getF04());
			accSubVoucherSchema.setF05(intfSubVoucherDto.getF05());
			accSubVoucherSchema.setF06(intfSubVoucherDto.getF06());
			accSubVoucherSchema.setF07(intfSubVoucherDto.getF07());
			accSubVoucherSchema.setF08(intfSubVoucherDto.getF08());
			accSubVoucherSchema.setF09(intfSubVoucherDto.getF09());
			accSubVoucherSchema.setF10(intfSubVoucherDto.getF10());
			accSubVoucherSchema.setF11(intfSubVoucherDto.getF11());
			accSubVoucherSchema.setF12(intfSubVoucherDto.getF12());
			accSubVoucherSchema.setF13(intfSubVoucherDto.getF13());
			accSubVoucherSchema.setF14(intfSubVoucherDto.getF14());
			accSubVoucherSchema.setF15(intfSubVoucherDto.getF15());
			accSubVoucherSchema.setF16(intfSubVoucherDto.getF16());
			accSubVoucherSchema.setF17(intfSubVoucherDto.getF17());
			accSubVoucherSchema.setF18(intfSubVoucherDto.getF18());
			accSubVoucherSchema.setF19(intfSubVoucherDto.getF19());
			accSubVoucherSchema.setF20(intfSubVoucherDto.getF20());
			accSubVoucherSchema.setF21(intfSubVoucherDto.getF21());
			accSubVoucherSchema.setF22(intfSubVoucherDto.getF22());
			accSubVoucherSchema.setF23(intfSubVoucherDto.getF23());
			accSubVoucherSchema.setF24(intfSubVoucherDto.getF24());
			accSubVoucherSchema.setF25(intfSubVoucherDto.getF25());
			accSubVoucherSchema.setF26(intfSubVoucherDto.getF26());
			accSubVoucherSchema.setF27(intfSubVoucherDto.getF27());
			accSubVoucherSchema.setF28(intfSubVoucherDto.getF28());
			accSubVoucherSchema.setF29(intfSubVoucherDto.getF29());
			accSubVoucherSchema.setF30(intfSubVoucherDto.getF30());
			accSubVoucherSchema.setFlag(intfSubVoucherDto.getFlag());
			accSubVoucherSchema.setItemCode(intfSubVoucherDto.getItemCode());
			accSubVoucherSchema.setRemark(intfSubVoucherDto.getRemark());
			accSubVoucherSchema.setSuffixNo(intfSubVoucherDto.getSuffixNo() + "");
			accSubVoucherSchema.setVoucherDate(intfSubVoucherDto.getVoucherDate()+ "");
			accSubVoucherSchema.setVoucherNo(intfSubVoucherDto.getVoucherNo());
			accSubVoucherSchema.setYearMonth(intfSubVoucherDto.getYearMonth());
			// Schemas go to setArr in the collection's iteration order, one call per DTO.
			blaccSubVoucher.setArr(accSubVoucherSchema);
		}
		return blaccSubVoucher;
	}

	// Insert the record to DB
	public void insert(DBManager dbManager, AccMainVoucherDto dto)
			throws Exception {
		// A fresh action object is built per call. The insert it runs is inherited from
		// BLAccMainVoucherActionBase, which writes through DBAccMainVoucher on the given
		// DBManager. convertDto is not called.
		BLAccMainVoucherAction blAccMainVoucherAction = new BLAccMainVoucherAction();
		blAccMainVoucherAction.insert(dbManager, dto);
	}
}
