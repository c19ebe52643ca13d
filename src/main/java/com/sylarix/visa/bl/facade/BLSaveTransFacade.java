/*
 * Records visa stock operations (issuing, use, return, write-off, annulment, loss, recycling,
 * destruction and confirmation). It moves rows between the unused-mark, mark and mark-history
 * tables and logs each step in exhaust, recycle, provide, find, status-trans, dossier, call-back
 * and track records. Most public methods open a DBManager on the configured VISA_JNDI source,
 * begin a transaction and walk every serial of every input entry. They then commit, or roll back
 * and rethrow, and close the manager in finally, so one bad serial undoes the whole batch.
 * AnnulSaveTrans(DbPool, Collection) and roblakPreInvoice instead run on a connection the caller
 * passes in.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJpayRefRecAction;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJpayRefRecCoins;
import com.sylarix.sff.dbsvr.DBPrpJinvoiceLoan;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRec;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRecCoins;
import com.sylarix.sff.dbsvr.DBPrpJplanFee;
import com.sylarix.sff.dbsvr.DBPrpJplanFeeCoins;
import com.sylarix.sff.schema.PrpJpayRefRecCoinsSchema;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.visa.bl.action.custom.BLConvertHelperAction;
import com.sylarix.visa.bl.action.domain.BLVsAccountAction;
import com.sylarix.visa.bl.action.domain.BLVsCallBackAction;
import com.sylarix.visa.bl.action.domain.BLVsCancelAction;
import com.sylarix.visa.bl.action.domain.BLVsDossierAction;
import com.sylarix.visa.bl.action.domain.BLVsDrawAction;
import com.sylarix.visa.bl.action.domain.BLVsExhaustAction;
import com.sylarix.visa.bl.action.domain.BLVsFindAction;
import com.sylarix.visa.bl.action.domain.BLVsLimitAction;
import com.sylarix.visa.bl.action.domain.BLVsMarkAction;
import com.sylarix.visa.bl.action.domain.BLVsMarkHisAction;
import com.sylarix.visa.bl.action.domain.BLVsNoMarkAction;
import com.sylarix.visa.bl.action.domain.BLVsProvideAction;
import com.sylarix.visa.bl.action.domain.BLVsRecycleAction;
import com.sylarix.visa.bl.action.domain.BLVsStatusTransAction;
import com.sylarix.visa.bl.action.domain.BLVsUnUsedMarkAction;
import com.sylarix.visa.bl.action.domain.BLVsVisaTrackAction;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.dto.custom.NoMarkQuantityDto;
import com.sylarix.visa.dto.domain.VsAccountDto;
import com.sylarix.visa.dto.domain.VsCallBackDto;
import com.sylarix.visa.dto.domain.VsCancelDto;
import com.sylarix.visa.dto.domain.VsDossierDto;
import com.sylarix.visa.dto.domain.VsExhaustDto;
import com.sylarix.visa.dto.domain.VsFindDto;
import com.sylarix.visa.dto.domain.VsLimitDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.dto.domain.VsMarkHisDto;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.dto.domain.VsRecycleDto;
import com.sylarix.visa.dto.domain.VsStatusTransDto;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;
import com.sylarix.visa.dto.domain.VsVisaTrackDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsLevel;
import com.sylarix.visa.resource.dtofactory.domain.DBVsNoMark;
import com.sylarix.visa.resource.dtofactory.domain.DBVsRecycle;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no instance state apart from the static logger. Most methods build their own action
 * helpers and DBManager on each call, so one instance can serve consecutive calls.
 */
public class BLSaveTransFacade {

	/**
	 * Only writeOffBackSaveTrans, DossierConfirmSave and DestroySave log a failure here before
	 * rethrowing it.
	 */
	private static final Log logger = LogFactory
	.getLog(BLSaveTransFacade.class);

	/**
	 * Doubles every single quote so the value can be pasted inside a single-quoted SQL literal;
	 * for example a'b becomes a''b, and all other characters pass through unchanged. A null input
	 * returns null, which string concatenation then writes as the text null. Callers add the
	 * surrounding quotes themselves when they build their WHERE fragments.
	 */
	private static String quoteLiteral(String value) {
		if (value == null) {
			return null;
		}
		// The initial capacity of length plus 8 leaves headroom for a few doubled quotes; the
		// buffer still grows if more are needed.
		StringBuffer buffer = new StringBuffer(value.length() + 8);
		for (int k = 0; k < value.length(); k++) {
			char c = value.charAt(k);
			// The extra quote is appended before the original character, so each quote comes out
			// twice in a row.
			if (c == '\'') {
				buffer.append('\'');
			}
			buffer.append(c);
		}
		return buffer.toString();
	}

	/**
	 * 用于业务操作中自动保存交易
	 * 
	 * @param MarkInputDtoList
	 *            要保存的MarkInputDto的集合。
	 * @return 无
	 */

	public void useReadySaveTrans(Collection MarkInputDtoList) throws Exception {
		// Moves every serial in each input range from the unused-mark table into the mark table
		// with the USEREADY status. One exhaust record is logged per entry under the USEREADY
		// operate type, and all entries share one transaction.
		DBManager dbManager = new DBManager();

		// The operate type is read from configuration once and passed into every exhaust record
		// built in the loop.
		String operatorStatus = AppConfig
				.get("sysconst.OPERATETYPE.USEREADY");

		// exhaustID holds the numeric suffix of the exhaust ID inserted last in this call; it
		// starts at 0 for the first entry.
		long i = 0, exhaustID = 0;
		MarkInputDto markInputDto = new MarkInputDto();
		VsExhaustDto vsExhaustDto = new VsExhaustDto();
		BLVsExhaustAction blVsExhaustAction = new BLVsExhaustAction();
		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();

			Iterator itMarkInputDto = MarkInputDtoList.iterator();
			while (itMarkInputDto.hasNext()) {
				markInputDto = (MarkInputDto) itMarkInputDto.next();
				// The serial-number width comes from the entry itself here, while several other
				// methods read sysconst.VISALENGTH. It is passed to convertToVisaSerialNo to
				// rebuild each row key from the loop counter.
				int visaNoLength = markInputDto.getVisaNoLength();

				vsExhaustDto = blConvertHelperAction.convertToVsExhaustDto(
						markInputDto, operatorStatus);

				// The exhaust ID is read as a 9-character prefix followed by a numeric suffix. An
				// ID of fewer than 10 characters makes substring or parseLong throw, and a
				// non-digit suffix throws too; either rolls back the batch.
				String strExhaustID = vsExhaustDto.getExhaustID();
				long intExhaustID = Long.parseLong(strExhaustID.substring(9));
				// If the converter produced the same suffix as the record just inserted, the
				// suffix is raised by one to keep the key distinct. For example, prefix P with
				// suffix 100 after a previous 100 becomes P followed by 101. Only the immediately
				// previous entry of this call is compared.
				if (intExhaustID == exhaustID) {
					vsExhaustDto.setExhaustID(strExhaustID
							.substring(0, 9)
							+ Long.toString(intExhaustID + 1));
				}
				blVsExhaustAction.insert(dbManager, vsExhaustDto);
				// Stores the suffix actually used, including any bump, for the next entry's
				// comparison.
				exhaustID = Long.parseLong(vsExhaustDto.getExhaustID()
						.substring(9));

				// Both bounds are parsed as longs and the range is inclusive: start 1001 and end
				// 1003 visit 1001, 1002 and 1003, while an end below the start visits nothing. A
				// non-digit serial throws NumberFormatException, which the catch turns into a
				// rollback.
				for (i = Long.parseLong(markInputDto.getStartSerialNo()); i <= Long
						.parseLong(markInputDto.getEndSerialNo()); i++) {
					VsUnUsedMarkDto vsUnUsedMarkDto = new VsUnUsedMarkDto();
					// Looks up the unused row by rebuilt serial and visa code. If the lookup
					// yields null, the next setter throws NullPointerException, and the catch
					// rolls the whole batch back.
					vsUnUsedMarkDto = blVsUnUsedMarkAction
							.findByPrimaryKey(dbManager,
									blConvertHelperAction.convertToVisaSerialNo(
											visaNoLength, Long.toString(i)),
									markInputDto.getVisaCode());

					vsUnUsedMarkDto.setVisaStatus(AppConfig
							.get("sysconst.VISASTATUS.USEREADY"));
					vsUnUsedMarkDto.setUseDate(new DateTime(markInputDto
							.getUseDate()));

					// The mark row is built from the already updated unused DTO, so it carries the
					// new status and use date.
					VsMarkDto vsMarkDto = blConvertHelperAction
							.convertToVsMarkDto(vsUnUsedMarkDto);
					// The mark row is inserted before the unused row is deleted. Both steps sit in
					// the same transaction, so a failure between them is undone by the rollback.
					blVsMarkAction.insert(dbManager, vsMarkDto);
					blVsUnUsedMarkAction
							.delete(
									dbManager,
									blConvertHelperAction
											.convertToVisaSerialNo(visaNoLength,
													Long.toString(i)),
									markInputDto.getVisaCode());
				}
			}
			// Commits once, only after every entry and every serial has been processed.
			dbManager.commitTransaction();
		} catch (Exception ex) {
			// Rolls back first, then rethrows the original exception so the caller sees the real
			// cause; finally still closes the manager.
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 领用完毕操作保存交易
	 * 
	 * @param MarkInputDtoList
	 *            要保存的MarkInputDto的集合。
	 * @return 无
	 */
	public void useReadyOverSaveTrans(Collection MarkInputDtoList)
			throws Exception {

		// Reverse of useReadySaveTrans: each serial moves from the mark table back to the
		// unused-mark table with the PROVIDED status. The exhaust records are logged under the
		// USEREADYOVER operate type.
		DBManager dbManager = new DBManager();
		String operatorStatus = AppConfig
				.get("sysconst.OPERATETYPE.USEREADYOVER");

		long i = 0, exhaustID = 0;
		MarkInputDto markInputDto = new MarkInputDto();
		VsExhaustDto vsExhaustDto = new VsExhaustDto();
		BLVsExhaustAction blVsExhaustAction = new BLVsExhaustAction();
		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();

			Iterator itMarkInputDto = MarkInputDtoList.iterator();
			while (itMarkInputDto.hasNext()) {
				markInputDto = (MarkInputDto) itMarkInputDto.next();
				// The width comes from sysconst.VISALENGTH rather than from the entry, and it is
				// read again for every entry.
				int visaNoLength = Integer.parseInt(AppConfig
						.get("sysconst.VISALENGTH"));

				vsExhaustDto = blConvertHelperAction.convertToVsExhaustDto(
						markInputDto, operatorStatus);

				// Applies the same one-step suffix bump as useReadySaveTrans, comparing only with
				// the previous entry of this call.
				String strExhaustID = vsExhaustDto.getExhaustID();
				long intExhaustID = Long.parseLong(strExhaustID.substring(9));
				if (intExhaustID == exhaustID) {
					vsExhaustDto.setExhaustID(strExhaustID
							.substring(0, 9)
							+ Long.toString(intExhaustID + 1));
				}
				blVsExhaustAction.insert(dbManager, vsExhaustDto);
				exhaustID = Long.parseLong(vsExhaustDto.getExhaustID()
						.substring(9));

				for (i = Long.parseLong(markInputDto.getStartSerialNo()); i <= Long
						.parseLong(markInputDto.getEndSerialNo()); i++) {
					VsMarkDto vsMarkDto = new VsMarkDto();
					// Looks up the mark row by rebuilt key; a missing row fails the batch at the
					// following setter.
					vsMarkDto = blVsMarkAction
							.findByPrimaryKey(dbManager, blConvertHelperAction
									.convertToVisaSerialNo(visaNoLength, Long
											.toString(i)), markInputDto
									.getVisaCode());

					vsMarkDto.setVisaStatus(AppConfig
							.get("sysconst.VISASTATUS.PROVIDED"));
					vsMarkDto.setUseDate(new DateTime(markInputDto.getUseDate()));

					// The unused row is converted from the updated mark DTO, so it carries
					// PROVIDED and the entry's use date. The mark row is deleted only after this
					// insert.
					VsUnUsedMarkDto vsUnUsedMarkDto = blConvertHelperAction
							.convertToVsUnUsedMarkDto(vsMarkDto);
					blVsUnUsedMarkAction.insert(dbManager, vsUnUsedMarkDto);
					blVsMarkAction
							.delete(
									dbManager,
									blConvertHelperAction
											.convertToVisaSerialNo(visaNoLength,
													Long.toString(i)),
									markInputDto.getVisaCode());
				}
			}
			dbManager.commitTransaction();
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 用于业务操作中自动保存交易
	 * 
	 * @param MarkInputDtoList
	 *            要保存的MarkInputDto的集合。
	 * @return 无
	 */

	public void usedSaveTrans(Collection MarkInputDtoList) throws Exception {

		// Marks each serial of each entry as USED in the mark table, stamping the entry's use date
		// and business number. Rows are updated in place rather than moved, and one exhaust record
		// is logged per entry.
		DBManager dbManager = new DBManager();

		String operatorStatus = AppConfig.get("sysconst.OPERATETYPE.USED");

		long i = 0, exhaustID = 0;
		MarkInputDto markInputDto = new MarkInputDto();
		VsExhaustDto vsExhaustDto = new VsExhaustDto();
		BLVsExhaustAction blVsExhaustAction = new BLVsExhaustAction();
		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();

			Iterator itMarkInputDto = MarkInputDtoList.iterator();
			while (itMarkInputDto.hasNext()) {
				markInputDto = (MarkInputDto) itMarkInputDto.next();
				int visaNoLength = Integer.parseInt(AppConfig
						.get("sysconst.VISALENGTH"));

				vsExhaustDto = blConvertHelperAction.convertToVsExhaustDto(
						markInputDto, operatorStatus);

				String strExhaustID = vsExhaustDto.getExhaustID();
				long intExhaustID = Long.parseLong(strExhaustID.substring(9));
				if (intExhaustID == exhaustID) {
					vsExhaustDto.setExhaustID(strExhaustID
							.substring(0, 9)
							+ Long.toString(intExhaustID + 1));
				}
				blVsExhaustAction.insert(dbManager, vsExhaustDto);
				exhaustID = Long.parseLong(vsExhaustDto.getExhaustID()
						.substring(9));

				for (i = Long.parseLong(markInputDto.getStartSerialNo()); i <= Long
						.parseLong(markInputDto.getEndSerialNo()); i++) {
					VsMarkDto vsMarkDto = new VsMarkDto();
					vsMarkDto = blVsMarkAction
							.findByPrimaryKey(dbManager, blConvertHelperAction
									.convertToVisaSerialNo(visaNoLength, Long
											.toString(i)), markInputDto
									.getVisaCode());

					vsMarkDto.setVisaStatus(AppConfig
							.get("sysconst.VISASTATUS.USED"));
					vsMarkDto.setUseDate(new DateTime(markInputDto.getUseDate()));

					// Every serial in the range receives the same business number from the entry.
					vsMarkDto.setBusinessNo(markInputDto.getBusinessNo());
					// Updates the row in place, so it stays in the mark table.
					blVsMarkAction.update(dbManager, vsMarkDto);

				}
			}
			dbManager.commitTransaction();
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 用于业务操作中自动保存交易
	 * 
	 * @param MarkInputDtoList
	 *            要保存的MarkInputDto的集合。
	 * @return 无
	 */

	public void writeOffSaveTrans(Collection MarkInputDtoList) throws Exception {

		// Writes off ranges. Each entry gets an exhaust record with operate status 11. Only when
		// the entry's status is 04 is each mark row in the range set to 11, after its current
		// status is saved in beforeStatus. Entries in any other status get the exhaust record
		// alone.
		DBManager dbManager = new DBManager();

		String operatorStatus = "11";

		long i = 0, exhaustID = 0;
		MarkInputDto markInputDto = new MarkInputDto();
		VsExhaustDto vsExhaustDto = new VsExhaustDto();
		BLVsExhaustAction blVsExhaustAction = new BLVsExhaustAction();
		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();

			Iterator itMarkInputDto = MarkInputDtoList.iterator();
			while (itMarkInputDto.hasNext()) {
				markInputDto = (MarkInputDto) itMarkInputDto.next();
				int visaNoLength = Integer.parseInt(AppConfig
						.get("sysconst.VISALENGTH"));

				vsExhaustDto = blConvertHelperAction.convertToVsExhaustDto(
						markInputDto, operatorStatus);

				String strExhaustID = vsExhaustDto.getExhaustID();
				long intExhaustID = Long.parseLong(strExhaustID.substring(9));
				if (intExhaustID == exhaustID) {
					vsExhaustDto.setExhaustID(strExhaustID
							.substring(0, 9)
							+ Long.toString(intExhaustID + 1));
				}
				// Forces operate status 11 after conversion, so the stored record carries 11
				// whatever the converter set. findStoredExhaust later looks records up by this
				// value.
				vsExhaustDto.setOperateStatus("11");
				blVsExhaustAction.insert(dbManager, vsExhaustDto);
				exhaustID = Long.parseLong(vsExhaustDto.getExhaustID()
						.substring(9));

				// The entry's visa status must not be null, otherwise equals throws and the batch
				// rolls back.
				if (markInputDto.getVisaStatus().equals("04")) {
					for (i = Long.parseLong(markInputDto.getStartSerialNo()); i <= Long
							.parseLong(markInputDto.getEndSerialNo()); i++) {
						VsMarkDto vsMarkDto = new VsMarkDto();
						vsMarkDto = blVsMarkAction.findByPrimaryKey(dbManager,
								blConvertHelperAction.convertToVisaSerialNo(
										visaNoLength, Long.toString(i)),
								markInputDto.getVisaCode());
						// beforeStatus keeps the status the mark had before the write-off, so
						// writeOffBackSaveTrans can restore it.
						vsMarkDto.setBeforeStatus(vsMarkDto.getVisaStatus());
						vsMarkDto.setVisaStatus("11");
						vsMarkDto.setUseDate(new DateTime(markInputDto
								.getUseDate()));
						blVsMarkAction.update(dbManager, vsMarkDto);

					}
				}
			}
			dbManager.commitTransaction();
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 用于业务操作中自动保存交易
	 * 
	 * @param vsExhaustDtoList
	 *            要保存的vsExhaustDto的集合。
	 * @return 无
	 */

	public void writeOffBackSaveTrans(Collection vsExhaustDtoList)
			throws Exception {

		// Undoes write-offs. For each item it deletes the exhaust record. When that record's
		// operate status is 11, it also gives every mark in the range back the status held in
		// beforeStatus, using the record's input date as the use date.
		DBManager dbManager = new DBManager();

		VsExhaustDto vsExhaustDto = new VsExhaustDto();
		BLVsExhaustAction blVsExhaustAction = new BLVsExhaustAction();
		long i = 0;
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();

			Iterator itExhaustDtoList = vsExhaustDtoList.iterator();
			while (itExhaustDtoList.hasNext()) {
				Object item = itExhaustDtoList.next(); // UIWriteOffBackInputFacade hands the marks entered on its form
				// A form entry is resolved to its stored exhaust record with operate status 11. A
				// range that has no such record aborts the whole batch with a UserException.
				vsExhaustDto = item instanceof MarkInputDto ? findStoredExhaust(dbManager, (MarkInputDto) item, "11") : (VsExhaustDto) item;
				int visaNoLength = Integer.parseInt(AppConfig
						.get("sysconst.VISALENGTH"));

				String strExhaustID = vsExhaustDto.getExhaustID();

				// The exhaust record is deleted before its status is tested, so an item whose
				// status is not 11 loses its record without any mark being touched.
				blVsExhaustAction.delete(dbManager, strExhaustID);

				if (vsExhaustDto.getOperateStatus().equals("11")) {
					for (i = Long.parseLong(vsExhaustDto.getStartSerialNo()); i <= Long
							.parseLong(vsExhaustDto.getEndSerialNo()); i++) {
						VsMarkDto vsMarkDto = new VsMarkDto();
						vsMarkDto = blVsMarkAction.findByPrimaryKey(dbManager,
								blConvertHelperAction
										.convertToVisaSerialNo(visaNoLength,
												Long.toString(i)), vsExhaustDto
										.getVisaCode());
						// Restores the status that writeOffSaveTrans saved; beforeStatus itself is
						// left in place here, unlike in LoseBackSaveTrans.
						vsMarkDto.setVisaStatus(vsMarkDto.getBeforeStatus());
						vsMarkDto.setUseDate(new DateTime(vsExhaustDto
								.getInputDate()));
						blVsMarkAction.update(dbManager, vsMarkDto);

					}
				}
			}
			dbManager.commitTransaction();
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			logger.error("writeOffBackSaveTrans(Collection)", ex);
			throw ex;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * The stored exhaust record (write-off 11, lose 07) of the visa code and serial range entered on
	 * a form; a range that has no such record is refused.
	 */
	private VsExhaustDto findStoredExhaust(DBManager dbManager, MarkInputDto markInputDto, String operateStatus) throws Exception {
		// Values are bound as statement parameters rather than pasted into the SQL, so
		// quoteLiteral is not needed here.
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
		dbManager.prepareStatement("SELECT ExhaustID FROM VsExhaust WHERE VisaCode = ? AND StartSerialNo = ? AND EndSerialNo = ? AND OperateStatus = ?");
		dbManager.setString(1, markInputDto.getVisaCode());
		// Start and end serials are rebuilt with the entry's own width so they compare with the
		// stored form. The range must equal a stored record's bounds exactly; an overlapping range
		// finds nothing.
		dbManager.setString(2, blConvertHelperAction.convertToVisaSerialNo(markInputDto.getVisaNoLength(), markInputDto.getStartSerialNo()));
		dbManager.setString(3, blConvertHelperAction.convertToVisaSerialNo(markInputDto.getVisaNoLength(), markInputDto.getEndSerialNo()));
		dbManager.setString(4, operateStatus);
		ResultSet rs = dbManager.executePreparedQuery();
		// Reads only the first row. The query has no ORDER BY, so when several records match,
		// which one comes first is left to the database.
		String exhaustID = rs.next() ? rs.getString(1) : null;
		rs.close();
		if (exhaustID == null) {
			throw new UserException(-98, -1200, "BLSaveTransFacade", "发票校验不通过，请查实流水号的状态及使用人");
		}
		// Loads the full record by primary key, so callers get the serial range, operate status,
		// visa code and input date they use afterwards.
		return new BLVsExhaustAction().findByPrimaryKey(dbManager, exhaustID);
	}

	/**
	 * 用于业务操作中自动保存交易
	 * 
	 * @param vsRecycleDtoList
	 *            要保存的vsRecycleDtoList的集合。
	 * @return 无
	 */

	public void RecycleRegistSaveTrans(Collection vsRecycleDtoList)
			throws Exception {

		// Registers recycling. Each recycle DTO is stored with status 08, and every serial in its
		// range is set to 08 in the table that holds it, with the DTO's input date as the use
		// date.
		DBManager dbManager = new DBManager();

		long i = 0;
		VsRecycleDto vsRecycleDto = null;
		MarkInputDto markInputDto = new MarkInputDto();
		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLVsRecycleAction blVsRecycleAction = new BLVsRecycleAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
		String strVisaStatus = "";

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();

			Iterator itVsRecycleDto = vsRecycleDtoList.iterator();
			while (itVsRecycleDto.hasNext()) {
				vsRecycleDto = new VsRecycleDto();
				vsRecycleDto = (VsRecycleDto) itVsRecycleDto.next();

				// Saves the incoming status before it is overwritten, because that status decides
				// below which table the serials are read from.
				strVisaStatus = vsRecycleDto.getVisaStatus();

				int visaNoLength = Integer.parseInt(AppConfig
						.get("sysconst.VISALENGTH"));

				// Changes the caller's DTO in place, so the stored recycle row always carries 08.
				vsRecycleDto.setVisaStatus("08");
				blVsRecycleAction.insert(dbManager, vsRecycleDto);

				// 状态03、12的单证在mark表中，其余在unused表中
				if ((strVisaStatus == null)
						|| (!(strVisaStatus.equals("03") || strVisaStatus
								.equals("12")))) {
					// A null incoming status also takes this branch. Rows are updated in place and
					// keep their table.
					for (i = Long.parseLong(vsRecycleDto.getStartSerialNo()); i <= Long
							.parseLong(vsRecycleDto.getEndSerialNo()); i++) {
						VsUnUsedMarkDto vsUnUsedMarkDto = new VsUnUsedMarkDto();
						vsUnUsedMarkDto = blVsUnUsedMarkAction
								.findByPrimaryKey(dbManager,
										blConvertHelperAction
												.convertToVisaSerialNo(
														visaNoLength, Long
																.toString(i)),
										vsRecycleDto.getVisaCode());
						vsUnUsedMarkDto.setVisaStatus("08");
						// In both branches the use date comes from the recycle DTO's input date.
						vsUnUsedMarkDto.setUseDate(new DateTime(vsRecycleDto
								.getInputDate()));
						blVsUnUsedMarkAction.update(dbManager, vsUnUsedMarkDto);

					}
				} else {
					// Holds the same in-place update as the other branch, but applied to mark
					// rows.
					for (i = Long.parseLong(vsRecycleDto.getStartSerialNo()); i <= Long
							.parseLong(vsRecycleDto.getEndSerialNo()); i++) {
						VsMarkDto vsMarkDto = new VsMarkDto();
						vsMarkDto = blVsMarkAction.findByPrimaryKey(dbManager,
								blConvertHelperAction.convertToVisaSerialNo(
										visaNoLength, Long.toString(i)),
								vsRecycleDto.getVisaCode());

						vsMarkDto.setVisaStatus("08");
						vsMarkDto.setUseDate(new DateTime(vsRecycleDto
								.getInputDate()));
						blVsMarkAction.update(dbManager, vsMarkDto);
					}
				}
			}

			dbManager.commitTransaction();
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 用于业务操作中自动保存交易
	 * 
	 * @param vsRecycleDtoList
	 *            要保存的vsRecycleDtoList的集合。
	 * @return 无
	 */
	public void RecycleDeleteSaveTrans(Collection vsRecycleDtoList)
			throws Exception {

		// Cancels recycle registrations. Submit type 0 returns serials to status 01 in the
		// unused-mark table, and type 1 returns them to 03 in the mark table, both stamped with
		// the current time. The recycle record is then deleted. Any other submit type only deletes
		// the record.
		DBManager dbManager = new DBManager();

		long i = 0, lngStartSerialNo = 0, lngEndSerialNo = 0;
		int intQuantity = 0, intVisaNoLength = 0;
		String conditions = "", StrVisaSerialNo = "";
		VsRecycleDto vsRecycleDto = null;
		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();
			// The recycle DAO is built on the same DBManager, so its delete runs on the connection
			// opened above.
			DBVsRecycle dbVsRecycle = new DBVsRecycle(dbManager);
			Iterator itVsRecycleDto = vsRecycleDtoList.iterator();
			while (itVsRecycleDto.hasNext()) {
				vsRecycleDto = new VsRecycleDto();
				vsRecycleDto = (VsRecycleDto) itVsRecycleDto.next();
				lngStartSerialNo = Long.parseLong(vsRecycleDto
						.getStartSerialNo());
				lngEndSerialNo = Long.parseLong(vsRecycleDto.getEndSerialNo());
				// The key width is taken from the start serial's length; for example, 00012 gives
				// 5. The end serial should therefore be written at the same width.
				intVisaNoLength = vsRecycleDto.getStartSerialNo().length();
				// A null submit type makes toString throw, which rolls back the batch.
				if (vsRecycleDto.getSubmitType().toString().equals("0")) {

					for (i = Long.parseLong(vsRecycleDto.getStartSerialNo()); i <= Long
							.parseLong(vsRecycleDto.getEndSerialNo()); i++) {
						VsUnUsedMarkDto vsUnUsedMarkDto = new VsUnUsedMarkDto();

						vsUnUsedMarkDto = blVsUnUsedMarkAction
								.findByPrimaryKey(dbManager,
										blConvertHelperAction
												.convertToVisaSerialNo(
														intVisaNoLength, Long
																.toString(i)),
										vsRecycleDto.getVisaCode());

						// The use date is the current time, not a date taken from the DTO.
						vsUnUsedMarkDto.setVisaStatus("01");
						vsUnUsedMarkDto.setUseDate(new DateTime(new Date()));
						blVsUnUsedMarkAction.update(dbManager, vsUnUsedMarkDto);
					}
				} else if (vsRecycleDto.getSubmitType().toString().equals("1")) {
					for (i = Long.parseLong(vsRecycleDto.getStartSerialNo()); i <= Long
							.parseLong(vsRecycleDto.getEndSerialNo()); i++) {
						VsMarkDto vsMarkDto = new VsMarkDto();
						vsMarkDto = blVsMarkAction.findByPrimaryKey(dbManager,
								blConvertHelperAction.convertToVisaSerialNo(
										intVisaNoLength, Long.toString(i)),
								vsRecycleDto.getVisaCode());

						vsMarkDto.setVisaStatus("03");
						vsMarkDto.setUseDate(new DateTime(new Date()));
						blVsMarkAction.update(dbManager, vsMarkDto);

					}

				}
				// 删除回收记录
				dbVsRecycle.delete(vsRecycleDto.getRecycleID());

			}

			dbManager.commitTransaction();
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 用于回收的确认，更新MARK与UNUSED表,记录回收次数以备统计之用
	 * 
	 * @param vsRecycleDtoList
	 *            要保存的vsRecycleDtoList的集合。
	 * @return 无
	 */
	public void RecycleConfirmSaveTrans(Collection vsRecycleDtoList)
			throws Exception {

		// Confirms recycling. Serials are handed to the confirming user with status 01 and a
		// recycle count raised by one. Serials submitted as type 1 are also moved from the mark
		// table back to the unused-mark table. Each recycle record is then updated to 01.
		DBManager dbManager = new DBManager();

		long i = 0, lngStartSerialNo = 0, lngEndSerialNo = 0;
		int intQuantity = 0, intVisaNoLength = 0;
		String conditions = "", StrVisaSerialNo = "";
		VsRecycleDto vsRecycleDto = null;
		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
		BLVsCallBackAction blCallBackAction = new BLVsCallBackAction();
		String strComCode = "";

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();

			DBVsRecycle dbVsRecycle = new DBVsRecycle(dbManager);

			Iterator itVsRecycleDto = vsRecycleDtoList.iterator();
			while (itVsRecycleDto.hasNext()) {
				vsRecycleDto = new VsRecycleDto();
				vsRecycleDto = (VsRecycleDto) itVsRecycleDto.next();
				lngStartSerialNo = Long.parseLong(vsRecycleDto
						.getStartSerialNo());
				lngEndSerialNo = Long.parseLong(vsRecycleDto.getEndSerialNo());
				// Uses the same start-serial width rule as RecycleDeleteSaveTrans.
				intVisaNoLength = vsRecycleDto.getStartSerialNo().length();
				if (vsRecycleDto.getSubmitType().toString().equals("0")) {
					for (i = Long.parseLong(vsRecycleDto.getStartSerialNo()); i <= Long
							.parseLong(vsRecycleDto.getEndSerialNo()); i++) {
						VsUnUsedMarkDto vsUnUsedMarkDto = new VsUnUsedMarkDto();
						vsUnUsedMarkDto = blVsUnUsedMarkAction
								.findByPrimaryKey(dbManager,
										blConvertHelperAction
												.convertToVisaSerialNo(
														intVisaNoLength, Long
																.toString(i)),
										vsRecycleDto.getVisaCode());
						// The confirmer becomes the holder: type, code and name are copied from
						// the recycle DTO.
						vsUnUsedMarkDto.setUserType(vsRecycleDto
								.getConfirmType());
						vsUnUsedMarkDto.setUserCode(vsRecycleDto
								.getConfirmCode());
						vsUnUsedMarkDto.setUserName(vsRecycleDto
								.getConfirmName());
						vsUnUsedMarkDto.setVisaStatus("01");
						// Raises the stored count by one, so 2 becomes 3; the field tallies every
						// confirmation of this serial.
						vsUnUsedMarkDto
								.setRecycleTimes(vsUnUsedMarkDto
										.getRecycleTimes() + 1);
						vsUnUsedMarkDto.setUseDate(new DateTime(vsRecycleDto
								.getInputDate(), 16));

						// When the confirm type, trimmed, is 1, the company code is looked up in
						// the level table under key 1 and the confirm code. Otherwise the confirm
						// code itself is used as the company code. A null confirm type makes trim
						// throw.
						if (vsRecycleDto.getConfirmType().trim().equals("1")) {
							strComCode = new DBVsLevel(dbManager)
									.findByPrimaryKey("1",
											vsRecycleDto.getConfirmCode())
									.getComCode();
							vsUnUsedMarkDto.setComCode(strComCode);
						} else {
							vsUnUsedMarkDto.setComCode(vsRecycleDto
									.getConfirmCode());
						}
						blVsUnUsedMarkAction.update(dbManager, vsUnUsedMarkDto);

					}

				} else if (vsRecycleDto.getSubmitType().toString().equals("1")) {
					for (i = Long.parseLong(vsRecycleDto.getStartSerialNo()); i <= Long
							.parseLong(vsRecycleDto.getEndSerialNo()); i++) {
						VsMarkDto vsMarkDto = new VsMarkDto();
						vsMarkDto = blVsMarkAction.findByPrimaryKey(dbManager,
								blConvertHelperAction.convertToVisaSerialNo(
										intVisaNoLength, Long.toString(i)),
								vsRecycleDto.getVisaCode());
						vsMarkDto.setUserType(vsRecycleDto.getConfirmType());
						vsMarkDto.setUserCode(vsRecycleDto.getConfirmCode());
						vsMarkDto.setUserName(vsRecycleDto.getConfirmName());
						vsMarkDto.setVisaStatus("01");
						vsMarkDto.setRecycleTimes(vsMarkDto.getRecycleTimes()
								+ 1);
						vsMarkDto.setUseDate(new DateTime(vsRecycleDto
								.getInputDate(), 16));

						if (vsRecycleDto.getConfirmType().trim().equals("1")) {
							strComCode = new DBVsLevel(dbManager)
									.findByPrimaryKey("1",
											vsRecycleDto.getConfirmCode())
									.getComCode();
							vsMarkDto.setComCode(strComCode);
						} else {
							vsMarkDto.setComCode(vsRecycleDto.getConfirmCode());
						}

						// If the call-back check passes, a call-back entry is registered from an
						// unused-mark copy of this mark, tagged with the submit code.
						if (blCallBackAction.check(dbManager, vsMarkDto
								.getVisaSerialNo(), vsMarkDto.getVisaCode())) {
							blCallBackAction.insertBack(dbManager,
									blConvertHelperAction
											.convertToVsUnUsedMarkDto(vsMarkDto),
									vsRecycleDto.getSubmitCode());
						}

						// The mark row is deleted before the unused row is inserted. The holder,
						// company and status set above travel with the converted copy.
						blVsMarkAction.delete(dbManager, vsMarkDto
								.getVisaSerialNo(), vsMarkDto.getVisaCode());

						blVsUnUsedMarkAction.insert(dbManager,
								blConvertHelperAction
										.convertToVsUnUsedMarkDto(vsMarkDto));
					}
				}
				// The recycle record itself is updated to 01 only after all of its serials are
				// handled.
				vsRecycleDto.setVisaStatus("01");
				dbVsRecycle.update(vsRecycleDto);
			}
			dbManager.commitTransaction();
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 用于业务操作中自动保存交易
	 * 
	 * @param MarkInputDtoList
	 *            要保存的MarkInputDto的集合。
	 * @return 无
	 */
	public void AnnulSaveTrans(Collection MarkInputDtoList) throws Exception {

		// Annuls ranges. Each entry logs an exhaust record with operate status 06, marks in status
		// 04 or 05 are set to 06, and payment records on the same serials are cleaned up. Both the
		// DBManager and the DbPool are closed in finally.
		DBManager dbManager = new DBManager();
		DbPool dbpool = new DbPool();
		String operatorStatus = "06";
		long i = 0, exhaustID = 0;
		MarkInputDto markInputDto = new MarkInputDto();
		VsExhaustDto vsExhaustDto = new VsExhaustDto();
		BLVsExhaustAction blVsExhaustAction = new BLVsExhaustAction();
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
		DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
		BLVsCallBackAction blVsCallBackAction = new BLVsCallBackAction();
		try {

			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();
			// Hands this method's DBManager to the pool that is passed to the payment updates
			// below.
			dbpool.setDBManager(dbManager);
			Iterator itMarkInputDto = MarkInputDtoList.iterator();
			while (itMarkInputDto.hasNext()) {
				markInputDto = (MarkInputDto) itMarkInputDto.next();
				// The width is taken from the entry here.
				int visaNoLength = markInputDto.getVisaNoLength();

				vsExhaustDto = blConvertHelperAction.convertToVsExhaustDto(
						markInputDto, operatorStatus);
				String strExhaustID = vsExhaustDto.getExhaustID();
				long intExhaustID = Long.parseLong(strExhaustID.substring(9));
				if (intExhaustID == exhaustID) {
					vsExhaustDto.setExhaustID(strExhaustID
							.substring(0, 9)
							+ Long.toString(intExhaustID + 1));
				}
				vsExhaustDto.setOperateStatus("06");
				blVsExhaustAction.insert(dbManager, vsExhaustDto);
				exhaustID = Long.parseLong(vsExhaustDto.getExhaustID()
						.substring(9));

				if (markInputDto.getVisaStatus().equals("04")
						|| markInputDto.getVisaStatus().equals("05")) {
					for (i = Long.parseLong(markInputDto.getStartSerialNo()); i <= Long
							.parseLong(markInputDto.getEndSerialNo()); i++) {
						VsMarkDto vsMarkDto = new VsMarkDto();
						String visaSerialNo = blConvertHelperAction
								.convertToVisaSerialNo(visaNoLength, Long
										.toString(i));
						vsMarkDto = blVsMarkAction
								.findByPrimaryKey(dbManager, visaSerialNo,
										markInputDto.getVisaCode());
						// Saves the previous status before setting 06, and copies the entry's
						// remark onto the mark.
						vsMarkDto.setBeforeStatus(vsMarkDto.getVisaStatus());
						vsMarkDto.setVisaStatus("06");
						vsMarkDto.setRemark(markInputDto.getRemark());
						vsMarkDto.setUseDate(new DateTime(markInputDto
								.getUseDate()));
						blVsMarkAction.update(dbManager, vsMarkDto);
						// After the mark is updated, any call-back entry for the serial is updated
						// as used.
						if (blVsCallBackAction.check(dbManager, vsMarkDto
								.getVisaSerialNo(), vsMarkDto.getVisaCode())) {
							blVsCallBackAction.updateUsedVsCallBack(dbManager,
									vsMarkDto.getVisaSerialNo(), vsMarkDto
											.getVisaCode());
						}
					}
				}
				// annulType must not be null. Only type 0 goes on to adjust pay and plan-fee
				// records.
				String annulType = markInputDto.getAnnulType();
				// Builds a WHERE fragment for loan rows in the serial range that have no
				// PayRefDate. Each value is escaped with quoteLiteral before being placed between
				// quotes.
				String strSql = "  VisaSerialNo between '"
						+ quoteLiteral(markInputDto.getStartSerialNo()) + "' and '"
						+ quoteLiteral(markInputDto.getEndSerialNo())
						+ "' and PayRefDate is NULL " + " and  VisaCode ='"
						+ quoteLiteral(markInputDto.getVisaCode()) + "'";
				// Loan rows in the range with no PayRefDate are deleted whatever the annul type.
				dbPrpJinvoiceLoan.deleteAll(strSql);
				if (annulType.equals("0")) { // 已收付的记录清除单证信息，未收付的记录删除并冲减计划表的收付金额
					// The second condition drops the PayRefDate test, so pay records both with and
					// without a PayRefDate are fetched.
					strSql = " VisaSerialNo between '"
							+ quoteLiteral(markInputDto.getStartSerialNo()) + "' and '"
							+ quoteLiteral(markInputDto.getEndSerialNo()) + "' and VisaCode ='"
							+ quoteLiteral(markInputDto.getVisaCode()) + "'";
					BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
					DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
					DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();
					blPrpJpayRefRec.query(strSql);

					for (int j = 0; j < blPrpJpayRefRec.getSize(); j++) {

						PrpJpayRefRecSchema schema = blPrpJpayRefRec
								.getArr(j);
						// A record that has a PayRefDate keeps its row but loses its visa, print
						// and pay-ref name fields. Its state is then recomputed by
						// getInvoiceStateForNot from its certificate, serial, reason and times
						// keys.
						if (schema.getPayRefDate() != null
								&& !schema.getPayRefDate().equals("")) {
							dbPrpJpayRefRec.setSchema(schema);
							dbPrpJpayRefRec.setVisaCode("");
							dbPrpJpayRefRec.setValidDate("");
							dbPrpJpayRefRec.setVisaSerialNo("");
							dbPrpJpayRefRec.setVisaHandler("");
							dbPrpJpayRefRec.setVisaName("");
							dbPrpJpayRefRec.setPrinterCode("");
							dbPrpJpayRefRec.setPrintDate("");
							dbPrpJpayRefRec.setVisaHandler("");
							dbPrpJpayRefRec.setPayRefName("");

							String strInvoiceState = dbPrpJpayRefRec
									.getInvoiceStateForNot(dbpool,
											dbPrpJpayRefRec.getCertiType(),
											dbPrpJpayRefRec.getCertiNo(),
											dbPrpJpayRefRec.getSerialNo(),
											dbPrpJpayRefRec.getPayRefReason(),
											dbPrpJpayRefRec.getPayRefTimes());
							dbPrpJpayRefRec.setPayrefState(strInvoiceState);
							dbPrpJpayRefRec.update(dbpool);
						} else {
							// A record without a PayRefDate is deleted, and its plan-fee row's
							// PayRefFee is reduced by the record's fee, with state set to 00. For
							// example, plan 300 minus record 120 stores 180.0, since
							// String.valueOf(double) keeps the decimal. An empty record fee counts
							// as 0.
							dbPrpJpayRefRec.delete(dbpool, schema
									.getCertiType(), schema.getCertiNo(),
									schema.getSerialNo(), schema
											.getPayRefReason(), schema
											.getPayRefTimes());
							dbPrpJplanFee.getInfo(dbpool, schema
									.getCertiType(), schema.getCertiNo(),
									schema.getSerialNo(), schema
											.getPayRefReason());
							if (dbPrpJplanFee.getPlanFee().equals(""))
								dbPrpJplanFee.setPlanFee("0");
							if (schema.getPayRefFee().equals(""))
								schema.setPayRefFee("0");
							double dbPayReffee = Double
									.parseDouble(dbPrpJplanFee.getPayRefFee())
									- Double.parseDouble(schema.getPayRefFee());
							dbPrpJplanFee.setPayRefFee(String
									.valueOf(dbPayReffee));
							dbPrpJplanFee.setPayrefState("00");
							dbPrpJplanFee.update(dbpool);
						}
					}
					// 共保相关欠费处理
					BLPrpJpayRefRecCoins blPrpJpayRefRecCoins = new BLPrpJpayRefRecCoins();
					// Repeats the same handling on the coinsurance pay and plan-fee tables, using
					// the same condition string.
					DBPrpJpayRefRecCoins dbPrpJpayRefRecCoins = new DBPrpJpayRefRecCoins();
					DBPrpJplanFeeCoins dbPrpJplanFeeCoins = new DBPrpJplanFeeCoins();
					blPrpJpayRefRecCoins.query(strSql);

					for (int j = 0; j < blPrpJpayRefRecCoins.getSize(); j++) {
						PrpJpayRefRecCoinsSchema schema = blPrpJpayRefRecCoins
								.getArr(j);
						if (schema.getPayRefDate() != null
								&& !schema.getPayRefDate().equals("")) {
							dbPrpJpayRefRecCoins.setSchema(schema);
							dbPrpJpayRefRecCoins.setVisaCode("");
							dbPrpJpayRefRecCoins.setValidDate("");
							dbPrpJpayRefRecCoins.setVisaSerialNo("");
							dbPrpJpayRefRecCoins.setVisaHandler("");
							dbPrpJpayRefRecCoins.setVisaName("");
							dbPrpJpayRefRecCoins.setPrinterCode("");
							dbPrpJpayRefRecCoins.setPrintDate("");
							dbPrpJpayRefRecCoins.setVisaHandler("");
							dbPrpJpayRefRecCoins.setPayRefName("");

							String strInvoiceState = dbPrpJpayRefRecCoins
									.getInvoiceStateForNot(dbpool,
											dbPrpJpayRefRecCoins.getCertiType(),
											dbPrpJpayRefRecCoins.getCertiNo(),
											dbPrpJpayRefRecCoins.getSerialNo(),
											dbPrpJpayRefRecCoins
													.getPayRefReason(),
											dbPrpJpayRefRecCoins
													.getPayRefTimes());
							dbPrpJpayRefRecCoins.setPayrefState(strInvoiceState);
							dbPrpJpayRefRecCoins.update(dbpool);
						} else {
							dbPrpJpayRefRecCoins.delete(dbpool, schema
									.getCertiType(), schema.getCertiNo(), schema
									.getSerialNo(), schema.getPayRefReason(),
									schema.getPayRefTimes());
							dbPrpJplanFeeCoins.getInfo(dbpool, schema
									.getCertiType(), schema.getCertiNo(),
									schema.getSerialNo(), schema
											.getPayRefReason());
							if (dbPrpJplanFeeCoins.getPlanFee().equals(""))
								dbPrpJplanFeeCoins.setPlanFee("0");
							if (schema.getPayRefFee().equals(""))
								schema.setPayRefFee("0");
							double dbPayReffee = Double
									.parseDouble(dbPrpJplanFeeCoins
											.getPayRefFee())
									- Double.parseDouble(schema.getPayRefFee());
							dbPrpJplanFeeCoins.setPayRefFee(String
									.valueOf(dbPayReffee));
							dbPrpJplanFeeCoins.setPayrefState("00");
							dbPrpJplanFeeCoins.update(dbpool);
						}
					}
				}
			}
			dbManager.commitTransaction();
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
			if (dbpool != null) {
				dbpool.close();
			}
		}
	}

	/**
	 * 作废时处理收付相关记录，使用调用方传入的连接
	 * 
	 * @param dbpool
	 *            调用方的数据库连接
	 * @param MarkInputDtoList
	 *            要保存的MarkInputDto的集合。
	 * @return 无
	 */
	public void AnnulSaveTrans(DbPool dbpool, Collection MarkInputDtoList)
			throws Exception {
		// Handles only the payment side of an annulment. It writes no exhaust record, changes no
		// mark and neither begins nor ends a transaction, so the caller owns commit and rollback.
		// Unlike the other overload, records with a PayRefDate get state 10 directly, and the
		// coinsurance tables are not touched.
		String operatorStatus = "06";
		long i = 0, exhaustID = 0;
		MarkInputDto markInputDto = new MarkInputDto();
		DBPrpJinvoiceLoan dbPrpJinvoiceLoan = new DBPrpJinvoiceLoan();
		Iterator itMarkInputDto = MarkInputDtoList.iterator();
		while (itMarkInputDto.hasNext()) {
			markInputDto = (MarkInputDto) itMarkInputDto.next();
			String annulType = markInputDto.getAnnulType();
			String strSql = "  VisaSerialNo between '"
					+ quoteLiteral(markInputDto.getStartSerialNo()) + "' and '"
					+ quoteLiteral(markInputDto.getEndSerialNo())
					+ "' and PayRefDate is NULL " + " and  VisaCode ='"
					+ quoteLiteral(markInputDto.getVisaCode()) + "'";
			// Loan rows with no PayRefDate in the range are removed for every item, before the
			// annul type is checked.
			dbPrpJinvoiceLoan.deleteAll(strSql);

			if (annulType.equals("0")) { // 已收付的记录清除单证信息，未收付的记录删除并冲减计划表的收付金额
				strSql = " VisaSerialNo between '"
						+ quoteLiteral(markInputDto.getStartSerialNo()) + "' and '"
						+ quoteLiteral(markInputDto.getEndSerialNo()) + "' and VisaCode ='"
						+ quoteLiteral(markInputDto.getVisaCode()) + "'";
				BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
				DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
				DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();
				blPrpJpayRefRec.query(strSql);

				for (int j = 0; j < blPrpJpayRefRec.getSize(); j++) {

					PrpJpayRefRecSchema schema = blPrpJpayRefRec
							.getArr(j);
					if (schema.getPayRefDate() != null
							&& !schema.getPayRefDate().equals("")) {
						dbPrpJpayRefRec.setSchema(schema);
						dbPrpJpayRefRec.setVisaCode("");
						dbPrpJpayRefRec.setValidDate("");
						dbPrpJpayRefRec.setVisaSerialNo("");
						dbPrpJpayRefRec.setVisaHandler("");
						dbPrpJpayRefRec.setVisaName("");
						dbPrpJpayRefRec.setPrinterCode("");
						dbPrpJpayRefRec.setPrintDate("");
						dbPrpJpayRefRec.setVisaHandler("");
						dbPrpJpayRefRec.setPayRefName("");
						dbPrpJpayRefRec.setPayrefState("10");

						dbPrpJpayRefRec.update(dbpool);
					} else {
						dbPrpJpayRefRec.delete(dbpool, schema.getCertiType(),
								schema.getCertiNo(), schema.getSerialNo(),
								schema.getPayRefReason(), schema.getPayRefTimes());
						dbPrpJplanFee.getInfo(dbpool, schema.getCertiType(),
								schema.getCertiNo(), schema.getSerialNo(),
								schema.getPayRefReason());
						if (dbPrpJplanFee.getPlanFee().equals(""))
							dbPrpJplanFee.setPlanFee("0");
						if (schema.getPayRefFee().equals(""))
							schema.setPayRefFee("0");
						// Plan PayRefFee minus the record's fee; for example, 250 minus 50 stores
						// 200.0.
						double dbPayReffee = Double
								.parseDouble(dbPrpJplanFee.getPayRefFee())
								- Double.parseDouble(schema.getPayRefFee());
						dbPrpJplanFee.setPayRefFee(String.valueOf(dbPayReffee));
						dbPrpJplanFee.setPayrefState("00");
						dbPrpJplanFee.update(dbpool);
					}
				}

			}

		}
	}

	/**
	 * 用于业务操作中自动保存交易
	 * 
	 * @param MarkInputDtoList
	 *            要保存的MarkInputDto的集合。
	 * @return 无
	 */
	public void DestroySaveTrans(Collection MarkInputDtoList) throws Exception {

		// Destroys ranges under the configured DESTROY operate type. Entries whose status is 01,
		// 02 or 08 have their serials moved from the unused-mark table to the mark table with the
		// DESTROY status. Entries in any other status are updated in place in the mark table.
		DBManager dbManager = new DBManager();

		String operatorStatus = AppConfig.get("sysconst.OPERATETYPE.DESTROY");

		long i = 0, exhaustID = 0;
		MarkInputDto markInputDto = new MarkInputDto();
		VsExhaustDto vsExhaustDto = new VsExhaustDto();
		BLVsExhaustAction blVsExhaustAction = new BLVsExhaustAction();
		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();

			Iterator itMarkInputDto = MarkInputDtoList.iterator();
			while (itMarkInputDto.hasNext()) {
				markInputDto = (MarkInputDto) itMarkInputDto.next();
				int visaNoLength = markInputDto.getVisaNoLength();

				vsExhaustDto = blConvertHelperAction.convertToVsExhaustDto(
						markInputDto, operatorStatus);

				String strExhaustID = vsExhaustDto.getExhaustID();
				long intExhaustID = Long.parseLong(strExhaustID.substring(9));
				if (intExhaustID == exhaustID) {
					vsExhaustDto.setExhaustID(strExhaustID
							.substring(0, 9)
							+ Long.toString(intExhaustID + 1));
				}
				blVsExhaustAction.insert(dbManager, vsExhaustDto);
				exhaustID = Long.parseLong(vsExhaustDto.getExhaustID()
						.substring(9));

				// Statuses 01, 02 and 08 are read from the unused-mark table; any other non-null
				// status is read from the mark table.
				if (markInputDto.getVisaStatus().equals("01")
						|| markInputDto.getVisaStatus().equals("02")
						|| markInputDto.getVisaStatus().equals("08")) {
					for (i = Long.parseLong(markInputDto.getStartSerialNo()); i <= Long
							.parseLong(markInputDto.getEndSerialNo()); i++) {
						VsUnUsedMarkDto vsUnUsedMarkDto = new VsUnUsedMarkDto();
						vsUnUsedMarkDto = blVsUnUsedMarkAction
								.findByPrimaryKey(dbManager,
										blConvertHelperAction
												.convertToVisaSerialNo(
														visaNoLength, Long
																.toString(i)),
										markInputDto.getVisaCode());
						vsUnUsedMarkDto.setVisaStatus(AppConfig
								.get("sysconst.VISASTATUS.DESTROY"));
						vsUnUsedMarkDto.setUseDate(new DateTime(markInputDto
								.getUseDate()));

						VsMarkDto vsMarkDto = blConvertHelperAction
								.convertToVsMarkDto(vsUnUsedMarkDto);
						// The DESTROY mark row is inserted before the unused row is removed.
						blVsMarkAction.insert(dbManager, vsMarkDto);
						blVsUnUsedMarkAction
								.delete(
										dbManager,
										blConvertHelperAction
												.convertToVisaSerialNo(
														visaNoLength, Long
																.toString(i)),
										markInputDto.getVisaCode());
					}
				} else {
					for (i = Long.parseLong(markInputDto.getStartSerialNo()); i <= Long
							.parseLong(markInputDto.getEndSerialNo()); i++) {
						VsMarkDto vsMarkDto = new VsMarkDto();
						vsMarkDto = blVsMarkAction
								.findByPrimaryKey(dbManager, blConvertHelperAction
										.convertToVisaSerialNo(visaNoLength, Long
												.toString(i)), markInputDto
										.getVisaCode());

						// Rows already in the mark table are only restamped with DESTROY and the
						// entry's use date.
						vsMarkDto.setVisaStatus(AppConfig
								.get("sysconst.VISASTATUS.DESTROY"));
						vsMarkDto.setUseDate(new DateTime(markInputDto.getUseDate()));

						blVsMarkAction.update(dbManager, vsMarkDto);
					}
				}
			}
			dbManager.commitTransaction();
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 发放保存交易
	 * 
	 * @param vsprovideDtoList
	 *            要保存的VsProvideDto的集合。
	 * @param vslimitDto
	 *            要更新的VsLimitDto
	 */
	public void provideSaveTrans(Collection vsprovideDtoList,
			VsLimitDto vslimitDto) throws Exception {

		// Issues numbered stock. For each provide DTO it inserts the provide record and updates
		// the matching unused rows in bulk. It also updates the draw record unless the draw ID
		// equals the configured NONENULL value. The limit row is written once after the loop, when
		// LIMITSWITCH is 1 and a limit DTO was given.
		DBManager dbManager = new DBManager();
		BLVsProvideAction blVsProvideAction = new BLVsProvideAction();
		BLVsDrawAction blVsDrawAction = new BLVsDrawAction();
		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		BLVsLimitAction blVsLimitAction = new BLVsLimitAction();

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();
			Iterator itVsProvideDtoList = vsprovideDtoList.iterator();
			while (itVsProvideDtoList.hasNext()) {

				VsProvideDto vsprovideDto = (VsProvideDto) itVsProvideDtoList
						.next();
				// The provide record is inserted before any stock row changes for that item.
				blVsProvideAction.insert(dbManager, vsprovideDto);/*
																	 * 插入provide表
																	 */
				if (vsprovideDto.getConfirmStatus().equals("1")) {
					// Confirm status 1 uses updatebatch; any other value uses
					// updateBatchNoConfirm.
					blVsUnUsedMarkAction.updatebatch(dbManager, vsprovideDto);
				} else {
					blVsUnUsedMarkAction.updateBatchNoConfirm(dbManager,
							vsprovideDto);/* 更新unused 已经发放 */
				}
				// A null draw ID makes equals throw. Only a draw ID that differs from the NONENULL
				// setting triggers the draw update.
				if (!vsprovideDto.getDrawID().equals(
						AppConfig.get("sysconst.NONENULL"))) {
					blVsDrawAction.updatebyprovide(dbManager, vsprovideDto);/* 更新 VsDraw */
				}
			}
			// The limit DTO is written as given; its counts are not recomputed here.
			if (AppConfig.get("sysconst.LIMITSWITCH").equals("1")
					&& vslimitDto != null) {
				blVsLimitAction.update(dbManager, vslimitDto);
			} /* 更新VsLimit */
			dbManager.commitTransaction();
		} catch (Exception exception) {
			dbManager.rollbackTransaction();
			throw exception;
		} finally {
			dbManager.close();
		}

	}

	/**
	 * 用于业务操作中自动保存交易
	 * 
	 * @param vsprovideDtoList
	 *            要保存的VsProvideDto的集合。
	 * @return 无
	 */
	public void provideSaveTrans(Collection vsprovideDtoList) throws Exception {

		// Issues numbered stock without a limit or draw update. Items with confirm status 1 update
		// unused rows through updatebatch. Items with status 0 are first checked against open
		// call-back entries, then updated with updateBatchNoConfirm and 02. Items with any other
		// confirm status get only their provide record.
		DBManager dbManager = new DBManager();
		BLVsProvideAction blVsProvideAction = new BLVsProvideAction();
		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		BLVsCallBackAction blVsCallBackAction = new BLVsCallBackAction();
		VsCallBackDto vscallbackdto = null;
		Collection callBackList = null;
		String fromenddate = "";
		String useenddate = "";

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();
			Iterator itVsProvideDtoList = vsprovideDtoList.iterator();
			while (itVsProvideDtoList.hasNext()) {

				VsProvideDto vsprovideDto = (VsProvideDto) itVsProvideDtoList
						.next();
				blVsProvideAction.insert(dbManager, vsprovideDto);/*
																	 * 插入provide表
																	 */
				if (vsprovideDto.getConfirmStatus().equals("1")) {
					blVsUnUsedMarkAction.updatebatch(dbManager, vsprovideDto);
				}
				else if (vsprovideDto.getConfirmStatus().equals("0")) {

					// 校验回销截至日期不得晚于上级规定的回销截至日期
					String sql = " 1=1 and visacode='"
							+ quoteLiteral(vsprovideDto.getVisaCode())
							+ "' and VisaSerialNo Between '"
							+ quoteLiteral(vsprovideDto.getStartSerialNo()) + "' and '"
							+ quoteLiteral(vsprovideDto.getEndSerialNo()) + "' "
							+ " and visastatus = '0' and comcode = '"
							+ quoteLiteral(vsprovideDto.getProviderCode()) + "'";
					// Finds call-back rows for this visa code and serial range with visastatus 0
					// owned by the provider company. The condition is concatenated from values
					// escaped with quoteLiteral.
					callBackList = blVsCallBackAction.findByConditions(
							dbManager, sql);

					for (Iterator iterator = callBackList.iterator(); iterator
							.hasNext();) {
						vscallbackdto = (VsCallBackDto) iterator.next();

						// The provide DTO's remark carries the requested call-back end date; the
						// limit it is checked against comes from each call-back row.
						fromenddate = vscallbackdto.getUseEndDate().toString();
						useenddate = vsprovideDto.getRemark();
						// When checkDate returns true, the item is rejected with an Exception, and
						// every item already processed in this call is rolled back.
						if (blVsCallBackAction.checkDate(useenddate, fromenddate)) {

							throw new Exception("回销截至日期"
									+ useenddate
									+ "大于或等于上级规定的回销截至日期"
									+ fromenddate
									+ ",请重新回销截至日期");
						}

					} // 校验结束

					blVsUnUsedMarkAction.updateBatchNoConfirm(dbManager,
							vsprovideDto, "02");

				}

			}
			dbManager.commitTransaction();
		} catch (Exception exception) {
			dbManager.rollbackTransaction();
			throw exception;
		} finally {
			dbManager.close();
		}

	}

	/**
	 * 发放保存交易
	 * 
	 * @param vsprovideDtoList
	 *            要保存的VsProvideDto的集合。
	 * @param vsAccountDto
	 *            要保存的VsAccountDto。
	 */
	public void provideSaveTrans(Collection vsprovideDtoList,
			VsAccountDto vsAccountDto) throws Exception {

		// Issues numbered stock under an account. The account row is inserted only when it has a
		// non-empty ID. Confirmed items move each serial from the unused-mark table to the mark
		// table with USEREADY. Unconfirmed items update their unused rows through updatebatch.
		DBManager dbManager = new DBManager();
		VsProvideDto vsprovideDto = null;
		BLVsProvideAction blVsProvideAction = new BLVsProvideAction();
		BLVsDrawAction blVsDrawAction = new BLVsDrawAction();
		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLVsLimitAction blVsLimitAction = new BLVsLimitAction();
		BLVsAccountAction blVsAccountAction = new BLVsAccountAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();
			// vsAccountDto must not be null. A null or empty account ID skips the insert but is
			// still copied onto each provide record.
			if ((vsAccountDto.getAccountID() != null)
					&& (!vsAccountDto.getAccountID().equals(""))) {
				blVsAccountAction.insert(dbManager, vsAccountDto);
			}

			Iterator itVsProvideDtoList = vsprovideDtoList.iterator();
			while (itVsProvideDtoList.hasNext()) {
				vsprovideDto = (VsProvideDto) itVsProvideDtoList.next();
				// Each provide record is stamped with the account ID even when no account row was
				// inserted.
				vsprovideDto.setAccountID(vsAccountDto.getAccountID());
				blVsProvideAction.insert(dbManager, vsprovideDto);/*
																	 * 插入provide表
																	 */
				if (vsprovideDto.getConfirmStatus().equals("1")) {
					// 已确认的单证直接转入mark表
					for (long i = Long
							.parseLong(vsprovideDto.getStartSerialNo()); i <= Long
							.parseLong(vsprovideDto.getEndSerialNo()); i++) {
						VsUnUsedMarkDto vsUnUsedMarkDto = new VsUnUsedMarkDto();
						// The key width is the end serial's length; for example, 0001250 gives 7.
						vsUnUsedMarkDto = blVsUnUsedMarkAction
								.findByPrimaryKey(
										dbManager,
										blConvertHelperAction
												.convertToVisaSerialNo(
														vsprovideDto
																.getEndSerialNo()
																.length(), Long
																.toString(i)),
										vsprovideDto.getVisaCode());

						vsUnUsedMarkDto.setVisaStatus(AppConfig
								.get("sysconst.VISASTATUS.USEREADY"));
						// The use date comes from the provide record's input date.
						vsUnUsedMarkDto.setUseDate(new DateTime(vsprovideDto
								.getInputDate()));

						VsMarkDto vsMarkDto = blConvertHelperAction
								.convertToVsMarkDto(vsUnUsedMarkDto);
						blVsMarkAction.insert(dbManager, vsMarkDto);
						blVsUnUsedMarkAction
								.delete(
										dbManager,
										blConvertHelperAction
												.convertToVisaSerialNo(
														vsprovideDto
																.getEndSerialNo()
																.length(), Long
																.toString(i)),
										vsprovideDto.getVisaCode());
					}
				} else {
					// Unconfirmed items are updated in bulk rather than serial by serial.
					blVsUnUsedMarkAction.updatebatch(dbManager, vsprovideDto);

				}

			}
			dbManager.commitTransaction();
		} catch (Exception exception) {
			dbManager.rollbackTransaction();

			throw exception;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 用于业务操作中自动保存交易
	 * 
	 * @param MarkInputDtoList
	 *            要保存的MarkInputDto的集合。
	 * @return 无
	 */

	public void LoseSaveTrans(Collection MarkInputDtoList) throws Exception {

		// Reports losses. Each entry gets an exhaust record with operate status 07. When the entry
		// status is 03, 04, 05, 09 or 12, every mark in the range is set to 07, with its old
		// status kept in beforeStatus and the loss reason stored in flag. Other statuses get only
		// the exhaust record.
		DBManager dbManager = new DBManager();

		String operatorStatus = "07";

		long i = 0, exhaustID = 0;
		MarkInputDto markInputDto = new MarkInputDto();
		VsExhaustDto vsExhaustDto = new VsExhaustDto();
		BLVsExhaustAction blVsExhaustAction = new BLVsExhaustAction();
		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
		BLVsCallBackAction blVsCallBackAction = new BLVsCallBackAction();

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();

			Iterator itMarkInputDto = MarkInputDtoList.iterator();
			while (itMarkInputDto.hasNext()) {
				markInputDto = (MarkInputDto) itMarkInputDto.next();
				int visaNoLength = Integer.parseInt(AppConfig
						.get("sysconst.VISALENGTH"));

				vsExhaustDto = blConvertHelperAction.convertToVsExhaustDto(
						markInputDto, operatorStatus);

				String strExhaustID = vsExhaustDto.getExhaustID();
				long intExhaustID = Long.parseLong(strExhaustID.substring(9));
				if (intExhaustID == exhaustID) {
					vsExhaustDto.setExhaustID(strExhaustID
							.substring(0, 9)
							+ Long.toString(intExhaustID + 1));
				}
				vsExhaustDto.setOperateStatus("07");
				blVsExhaustAction.insert(dbManager, vsExhaustDto);
				exhaustID = Long.parseLong(vsExhaustDto.getExhaustID()
						.substring(9));

				if (markInputDto.getVisaStatus().equals("03")
						|| markInputDto.getVisaStatus().equals("04")
						|| markInputDto.getVisaStatus().equals("05")
						|| markInputDto.getVisaStatus().equals("09")
						|| markInputDto.getVisaStatus().equals("12")) {
					for (i = Long.parseLong(markInputDto.getStartSerialNo()); i <= Long
							.parseLong(markInputDto.getEndSerialNo()); i++) {
						VsMarkDto vsMarkDto = new VsMarkDto();
						vsMarkDto = blVsMarkAction
								.findByPrimaryKey(dbManager, blConvertHelperAction
										.convertToVisaSerialNo(visaNoLength, Long
												.toString(i)), markInputDto
										.getVisaCode());
						vsMarkDto.setBeforeStatus(vsMarkDto.getVisaStatus());
						vsMarkDto.setVisaStatus("07");
						vsMarkDto.setUseDate(new DateTime(markInputDto.getUseDate()));
						// flag holds the loss reason until LoseBackSaveTrans clears it.
						vsMarkDto.setFlag(markInputDto.getLoseReason());
						// The call-back update runs before the mark update; both sit inside the
						// transaction.
						if (blVsCallBackAction.check(dbManager, vsMarkDto
								.getVisaSerialNo(), vsMarkDto.getVisaCode())) {
							blVsCallBackAction.updateUsedVsCallBack(dbManager,
									vsMarkDto.getVisaSerialNo(), vsMarkDto
											.getVisaCode());
						}
						blVsMarkAction.update(dbManager, vsMarkDto);
					}
				}
			}
			dbManager.commitTransaction();
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 挂失还原处理：删除挂失记录，登记找回记录并恢复单证原状态
	 * 
	 * @param vsExhaustDtoList
	 *            要保存的vsExhaustDto的集合。
	 * @return 无
	 */

	public void LoseBackSaveTrans(Collection vsExhaustDtoList) throws Exception {

		// Reverses losses. For each stored loss record, or form entry resolved through
		// findStoredExhaust with 07, the exhaust record is deleted and a find record is built from
		// it. Every mark in the range then gets back its status from beforeStatus, with
		// beforeStatus and flag cleared.
		DBManager dbManager = new DBManager();

		long i = 0;
		String VisaStatus = "";
		VsFindDto vsFindDto = new VsFindDto();
		BLVsFindAction blVsFindAction = new BLVsFindAction();
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
		VsExhaustDto vsExhaustDto = new VsExhaustDto();
		BLVsExhaustAction blExhaustAction = new BLVsExhaustAction();

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();

			Iterator itVsExhaustDtoList = vsExhaustDtoList.iterator();
			while (itVsExhaustDtoList.hasNext()) {
				Object item = itVsExhaustDtoList.next(); // UILoseBackInputFacade hands the marks entered on its form
				// A range with no stored 07 record makes findStoredExhaust throw a UserException,
				// which rolls back items already handled.
				vsExhaustDto = item instanceof MarkInputDto ? findStoredExhaust(dbManager, (MarkInputDto) item, "07") : (VsExhaustDto) item;
				int visaNoLength = Integer.parseInt(AppConfig
						.get("sysconst.VISALENGTH"));
				// The find record is converted from the exhaust DTO still held in memory after its
				// row is deleted.
				blExhaustAction.delete(dbManager, vsExhaustDto.getExhaustID());
				vsFindDto = blConvertHelperAction
						.convertToVsFindDto(vsExhaustDto);
				// A find record is inserted for every item, before its marks change.
				blVsFindAction.insert(dbManager, vsFindDto);

				for (i = Long.parseLong(vsExhaustDto.getStartSerialNo()); i <= Long
						.parseLong(vsExhaustDto.getEndSerialNo()); i++) {
					VsMarkDto vsMarkDto = new VsMarkDto();
					vsMarkDto = blVsMarkAction.findByPrimaryKey(dbManager,
							blConvertHelperAction.convertToVisaSerialNo(
									visaNoLength, Long.toString(i)),
							vsExhaustDto.getVisaCode());
					// beforeStatus must be present: a null value makes trim throw and rolls back
					// the batch. Surrounding spaces are removed before the value is written back
					// as the status.
					VisaStatus = vsMarkDto.getBeforeStatus().trim();
					vsMarkDto.setVisaStatus(VisaStatus);
					vsMarkDto.setBeforeStatus("");
					vsMarkDto.setFlag("");
					vsMarkDto.setUseDate(new DateTime(vsExhaustDto.getInputDate()));
					blVsMarkAction.update(dbManager, vsMarkDto);
				}
			}
			dbManager.commitTransaction();
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 用于业务操作中自动保存交易
	 * 
	 * @param MarkInputDtoList
	 *            要保存的MarkInputDto的集合。
	 * @return 无
	 */
	public void StatusTransSaveTrans(Collection MarkInputDtoList)
			throws Exception {

		// Returns marks to USEREADY. For each entry a status-transition record is inserted, then
		// every mark in the range is set to the USEREADY status with the entry's use date. No
		// exhaust record is written.
		DBManager dbManager = new DBManager();

		long i = 0;
		MarkInputDto markInputDto = new MarkInputDto();
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
		BLVsStatusTransAction blVsStatusTransAction = new BLVsStatusTransAction();
		VsStatusTransDto vsStatusTransDto = new VsStatusTransDto();

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();

			Iterator itMarkInputDto = MarkInputDtoList.iterator();
			while (itMarkInputDto.hasNext()) {
				markInputDto = (MarkInputDto) itMarkInputDto.next();
				int visaNoLength = Integer.parseInt(AppConfig
						.get("sysconst.VISALENGTH"));

				// The status-transition record is built from the entry and inserted before any
				// mark changes.
				vsStatusTransDto = blConvertHelperAction
						.convertToVsStatusTransDto(markInputDto);
				blVsStatusTransAction.insert(dbManager, vsStatusTransDto);

				for (i = Long.parseLong(markInputDto.getStartSerialNo()); i <= Long
						.parseLong(markInputDto.getEndSerialNo()); i++) {
					VsMarkDto vsMarkDto = new VsMarkDto();
					vsMarkDto = blVsMarkAction.findByPrimaryKey(dbManager,
							blConvertHelperAction.convertToVisaSerialNo(
									visaNoLength, Long.toString(i)),
							markInputDto.getVisaCode());

					vsMarkDto.setVisaStatus(AppConfig
							.get("sysconst.VISASTATUS.USEREADY"));
					vsMarkDto.setUseDate(new DateTime(markInputDto
							.getUseDate()));
					blVsMarkAction.update(dbManager, vsMarkDto);
				}
			}
			dbManager.commitTransaction();
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 无号单证发放保存交易
	 * 
	 * @param vsprovideDtoList
	 *            要保存的VsProvideDto的集合。
	 * @param vslimitDto
	 *            要更新的VsLimitDto
	 */
	public void provideNoMarkSaveTrans(Collection vsprovideDtoList,
			VsLimitDto vslimitDto, VsNoMarkDto vsnomarkDto) throws Exception {

		// Issues unnumbered visas, tracked as quantities per visa code, press batch, holder and
		// status. Each provide DTO's quantity is split into per-batch entries. The provider's row
		// for each batch is reduced or deleted, and the same amount is added to the accepter's row
		// in PROVIDED status when confirmed, or SENDING otherwise. Draw and limit updates follow
		// as in provideSaveTrans.
		DBManager dbManager = new DBManager();
		Collection noMarkQuantityDtoList = new ArrayList();
		VsNoMarkDto vsNoMarkDto1 = new VsNoMarkDto();
		VsNoMarkDto vsNoMarkDto2 = new VsNoMarkDto();
		NoMarkQuantityDto noMarkQuantityDto = new NoMarkQuantityDto();
		VsProvideDto vsProvideDto = new VsProvideDto();
		BLVsProvideAction blVsProvideAction = new BLVsProvideAction();
		BLVsNoMarkAction blVsNoMarkAction = new BLVsNoMarkAction();
		BLVsDrawAction blVsDrawAction = new BLVsDrawAction();
		BLVsLimitAction blVsLimitAction = new BLVsLimitAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			// The DAO is built before the transaction begins, but on the same DBManager.
			DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);
			dbManager.beginTransaction();

			Iterator itVsprovideDto = vsprovideDtoList.iterator();
			while (itVsprovideDto.hasNext()) {
				vsProvideDto = (VsProvideDto) itVsprovideDto.next();
				blVsProvideAction.insert(dbManager, vsProvideDto);
				// Receives the provider, press batch and requested quantity. Each entry returned
				// carries a press batch, a status and old and new quantities.
				noMarkQuantityDtoList = blConvertHelperAction
						.convertToNoMarkQuantityDtoList1(dbManager,
								vsProvideDto.getVisaCode(), vsProvideDto
										.getProviderType(), vsProvideDto
										.getProviderCode(), vsProvideDto
										.getPressBatchNo(), (int) vsProvideDto
										.getQuantity());
				Iterator itNoMarkQuantityDto = noMarkQuantityDtoList.iterator();

				while (itNoMarkQuantityDto.hasNext()) {
					noMarkQuantityDto = (NoMarkQuantityDto) itNoMarkQuantityDto
							.next();
					// The provider's row must exist. A null result fails at setQuantity, or at its
					// reuse as a template when no accepter row exists, and rolls the batch back.
					vsNoMarkDto2 = blVsNoMarkAction.findByPrimaryKey(dbManager,
							vsProvideDto.getVisaCode(), noMarkQuantityDto
									.getPressBatchNo(), vsProvideDto
									.getProviderType(), vsProvideDto
									.getProviderCode(), noMarkQuantityDto
									.getVisaStatus());
					// A new quantity of 0 deletes the provider's row; otherwise the row is updated
					// to the new quantity. The DTO read above stays in memory either way.
					if (noMarkQuantityDto.getNewQuantity() == 0) {
						blVsNoMarkAction.delete(dbManager, vsProvideDto
								.getVisaCode(), noMarkQuantityDto
								.getPressBatchNo(), vsProvideDto
								.getProviderType(), vsProvideDto
								.getProviderCode(), noMarkQuantityDto
								.getVisaStatus());
					} else {
						vsNoMarkDto2.setQuantity(noMarkQuantityDto
								.getNewQuantity());
						blVsNoMarkAction.update(dbManager, vsNoMarkDto2);
					}

					if (vsProvideDto.getConfirmStatus().equals("1")) {
						vsNoMarkDto1 = blVsNoMarkAction.findByPrimaryKey(
								dbManager, vsProvideDto.getVisaCode(),
								noMarkQuantityDto.getPressBatchNo(),
								vsProvideDto.getAccepterType(), vsProvideDto
										.getAccepterCode(), AppConfig
										.get("sysconst.VISASTATUS.PROVIDED"));
						// When no accepter row exists yet, the provider's DTO is reused as a
						// template, re-keyed to the accepter and inserted with the moved amount.
						// For example, old 100 and new 70 insert 30.
						if (vsNoMarkDto1 == null) {
							vsNoMarkDto2.setUserType(vsProvideDto
									.getAccepterType());
							vsNoMarkDto2.setUserCode(vsProvideDto
									.getAccepterCode());
							vsNoMarkDto2.setUserName(vsProvideDto
									.getAccepterName());
							vsNoMarkDto2.setUseDate(vsProvideDto.getInputDate());
							vsNoMarkDto2.setQuantity(noMarkQuantityDto
									.getOldQuantity()
									- noMarkQuantityDto.getNewQuantity());
							vsNoMarkDto2
									.setVisaStatus(AppConfig
											.get("sysconst.VISASTATUS.PROVIDED"));
							dbVsNoMark.insert(vsNoMarkDto2);
						} else {
							// An existing accepter row grows by old minus new; for example, 10
							// plus (100 minus 70) stores 40.
							vsNoMarkDto1.setQuantity(vsNoMarkDto1.getQuantity()
									+ noMarkQuantityDto.getOldQuantity()
									- noMarkQuantityDto.getNewQuantity());
							blVsNoMarkAction.update(dbManager, vsNoMarkDto1);
						}
					} else {
						// Unconfirmed items land in SENDING status instead of PROVIDED.
						vsNoMarkDto1 = blVsNoMarkAction.findByPrimaryKey(
								dbManager, vsProvideDto.getVisaCode(),
								noMarkQuantityDto.getPressBatchNo(),
								vsProvideDto.getAccepterType(), vsProvideDto
										.getAccepterCode(), AppConfig
										.get("sysconst.VISASTATUS.SENDING"));
						if (vsNoMarkDto1 == null) {
							vsNoMarkDto2.setUserType(vsProvideDto
									.getAccepterType());
							vsNoMarkDto2.setUserCode(vsProvideDto
									.getAccepterCode());
							vsNoMarkDto2.setUserName(vsProvideDto
									.getAccepterName());
							vsNoMarkDto2.setUseDate(vsProvideDto.getInputDate());
							vsNoMarkDto2.setQuantity(noMarkQuantityDto
									.getOldQuantity()
									- noMarkQuantityDto.getNewQuantity());
							vsNoMarkDto2
									.setVisaStatus(AppConfig
											.get("sysconst.VISASTATUS.SENDING"));
							dbVsNoMark.insert(vsNoMarkDto2);
						} else {
							vsNoMarkDto1.setQuantity(vsNoMarkDto1.getQuantity()
									+ noMarkQuantityDto.getOldQuantity()
									- noMarkQuantityDto.getNewQuantity());
							blVsNoMarkAction.update(dbManager, vsNoMarkDto1);
						}
					}

				}

				// Each item's draw is updated unless its draw ID equals the configured NONENULL
				// marker.
				if (!vsProvideDto.getDrawID().equals(
						AppConfig.get("sysconst.NONENULL")))
					blVsDrawAction.updatebyprovide(dbManager, vsProvideDto);
			}
			// The limit row is updated once after all items, under the same switch as
			// provideSaveTrans.
			if (AppConfig.get("sysconst.LIMITSWITCH").equals("1")
					&& vslimitDto != null) {
				blVsLimitAction.update(dbManager, vslimitDto);
			}
			dbManager.commitTransaction();
		} catch (Exception exception) {
			dbManager.rollbackTransaction();
			throw exception;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 无号单证发放保存交易
	 * 
	 * @param vsprovideDtoList
	 *            要保存的VsProvideDto的集合。
	 * @param vsAccountDto
	 *            要保存的VsAccountDto。
	 */
	public void provideNoMarkSaveTrans(Collection vsprovideDtoList,
			VsAccountDto vsAccountDto) throws Exception {

		// Account variant of unnumbered issuing. It inserts the account when its ID is non-empty,
		// stamps each provide record with it, and moves quantity per batch from provider to
		// accepter. The moved quantity lands in USEREADY when confirmed and PROVIDED otherwise.
		// Unlike the limit variant, it updates no draw or limit record.
		DBManager dbManager = new DBManager();
		String calendarTime = "";
		Calendar utiCalendar = new GregorianCalendar();
		Collection voucherList = new ArrayList();
		Collection noMarkQuantityDtoList = new ArrayList();
		VsNoMarkDto vsNoMarkDto1 = new VsNoMarkDto();
		VsNoMarkDto vsNoMarkDto2 = new VsNoMarkDto();
		NoMarkQuantityDto noMarkQuantityDto = new NoMarkQuantityDto();
		VsProvideDto vsProvideDto = new VsProvideDto();
		BLVsProvideAction blVsProvideAction = new BLVsProvideAction();
		BLVsNoMarkAction blVsNoMarkAction = new BLVsNoMarkAction();
		BLVsDrawAction blVsDrawAction = new BLVsDrawAction();
		BLVsLimitAction blVsLimitAction = new BLVsLimitAction();
		BLVsAccountAction blVsAccountAction = new BLVsAccountAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();

		calendarTime = Long.toString(utiCalendar.getTime()
				.getTime());
		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);
			dbManager.beginTransaction();
			if ((vsAccountDto.getAccountID() != null)
					&& (!vsAccountDto.getAccountID().equals(""))) {
				blVsAccountAction.insert(dbManager, vsAccountDto);
			}

			Iterator itVsprovideDto = vsprovideDtoList.iterator();
			while (itVsprovideDto.hasNext()) {
				vsProvideDto = (VsProvideDto) itVsprovideDto.next();
				vsProvideDto.setAccountID(vsAccountDto.getAccountID());
				blVsProvideAction.insert(dbManager, vsProvideDto);
				noMarkQuantityDtoList = blConvertHelperAction
						.convertToNoMarkQuantityDtoList1(dbManager,
								vsProvideDto.getVisaCode(), vsProvideDto
										.getProviderType(), vsProvideDto
										.getProviderCode(), vsProvideDto
										.getPressBatchNo(), (int) vsProvideDto
										.getQuantity());

				Iterator itNoMarkQuantityDto = noMarkQuantityDtoList.iterator();

				while (itNoMarkQuantityDto.hasNext()) {
					noMarkQuantityDto = (NoMarkQuantityDto) itNoMarkQuantityDto
							.next();

					// Both branches reduce the provider's row the same way; they differ only in
					// the status the accepter's row is found or created in.
					if (vsProvideDto.getConfirmStatus().equals("1")) {
						vsNoMarkDto2 = blVsNoMarkAction.findByPrimaryKey(
								dbManager, vsProvideDto.getVisaCode(),
								noMarkQuantityDto.getPressBatchNo(),
								vsProvideDto.getProviderType(), vsProvideDto
										.getProviderCode(), noMarkQuantityDto
										.getVisaStatus());
						if (noMarkQuantityDto.getNewQuantity() == 0) {
							blVsNoMarkAction.delete(dbManager, vsProvideDto
									.getVisaCode(), noMarkQuantityDto
									.getPressBatchNo(), vsProvideDto
									.getProviderType(), vsProvideDto
									.getProviderCode(), noMarkQuantityDto
									.getVisaStatus());
						} else {
							vsNoMarkDto2.setQuantity(noMarkQuantityDto
									.getNewQuantity());
							blVsNoMarkAction.update(dbManager, vsNoMarkDto2);
						}
						vsNoMarkDto1 = blVsNoMarkAction.findByPrimaryKey(
								dbManager, vsProvideDto.getVisaCode(),
								noMarkQuantityDto.getPressBatchNo(),
								vsProvideDto.getAccepterType(), vsProvideDto
										.getAccepterCode(), AppConfig
										.get("sysconst.VISASTATUS.USEREADY"));
						if (vsNoMarkDto1 == null) {
							vsNoMarkDto2.setUserType(vsProvideDto
									.getAccepterType());
							vsNoMarkDto2.setUserCode(vsProvideDto
									.getAccepterCode());
							vsNoMarkDto2.setUserName(vsProvideDto
									.getAccepterName());
							vsNoMarkDto2.setUseDate(vsProvideDto.getInputDate());
							vsNoMarkDto2.setQuantity(noMarkQuantityDto
									.getOldQuantity()
									- noMarkQuantityDto.getNewQuantity());
							vsNoMarkDto2
									.setVisaStatus(AppConfig
											.get("sysconst.VISASTATUS.USEREADY"));
							dbVsNoMark.insert(vsNoMarkDto2);
						} else {
							vsNoMarkDto1.setQuantity(vsNoMarkDto1.getQuantity()
									+ noMarkQuantityDto.getOldQuantity()
									- noMarkQuantityDto.getNewQuantity());
							blVsNoMarkAction.update(dbManager, vsNoMarkDto1);
						}
					} else {
						vsNoMarkDto2 = blVsNoMarkAction.findByPrimaryKey(
								dbManager, vsProvideDto.getVisaCode(),
								noMarkQuantityDto.getPressBatchNo(),
								vsProvideDto.getProviderType(), vsProvideDto
										.getProviderCode(), noMarkQuantityDto
										.getVisaStatus());
						if (noMarkQuantityDto.getNewQuantity() == 0) {
							blVsNoMarkAction.delete(dbManager, vsProvideDto
									.getVisaCode(), noMarkQuantityDto
									.getPressBatchNo(), vsProvideDto
									.getProviderType(), vsProvideDto
									.getProviderCode(), noMarkQuantityDto
									.getVisaStatus());
						} else {
							vsNoMarkDto2.setQuantity(noMarkQuantityDto
									.getNewQuantity());
							blVsNoMarkAction.update(dbManager, vsNoMarkDto2);
						}
						vsNoMarkDto1 = blVsNoMarkAction.findByPrimaryKey(
								dbManager, vsProvideDto.getVisaCode(),
								noMarkQuantityDto.getPressBatchNo(),
								vsProvideDto.getAccepterType(), vsProvideDto
										.getAccepterCode(), AppConfig
										.get("sysconst.VISASTATUS.PROVIDED"));
						if (vsNoMarkDto1 == null) {
							vsNoMarkDto2.setUserType(vsProvideDto
									.getAccepterType());
							vsNoMarkDto2.setUserCode(vsProvideDto
									.getAccepterCode());
							vsNoMarkDto2.setUserName(vsProvideDto
									.getAccepterName());
							vsNoMarkDto2.setUseDate(vsProvideDto.getInputDate());
							vsNoMarkDto2.setQuantity(noMarkQuantityDto
									.getOldQuantity()
									- noMarkQuantityDto.getNewQuantity());
							vsNoMarkDto2
									.setVisaStatus(AppConfig
											.get("sysconst.VISASTATUS.PROVIDED"));
							dbVsNoMark.insert(vsNoMarkDto2);
						} else {
							vsNoMarkDto1.setQuantity(vsNoMarkDto1.getQuantity()
									+ noMarkQuantityDto.getOldQuantity()
									- noMarkQuantityDto.getNewQuantity());
							blVsNoMarkAction.update(dbManager, vsNoMarkDto1);
						}
					}

				}

			}
			dbManager.commitTransaction();
		} catch (Exception exception) {
			dbManager.rollbackTransaction();
			throw exception;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * Moves unnumbered stock between statuses for the same holder. Each entry logs an exhaust
	 * record. Then, for each press batch, the quantity leaves the row in the entry's current
	 * status and is added to the row in the status mapped from operateStatus.
	 */
	public void noMarkSaveTrans(Collection MarkInputDtoList,
			String operateStatus) throws Exception {

		DBManager dbManager = new DBManager();
		int i = 0;
		long exhaustID = 0;
		String strNewVisaStatus = "";
		MarkInputDto markInputDto = new MarkInputDto();
		VsExhaustDto vsExhaustDto = new VsExhaustDto();
		BLVsExhaustAction blVsExhaustAction = new BLVsExhaustAction();
		BLVsNoMarkAction blVsNoMarkAction = new BLVsNoMarkAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
		Collection noMarkQuantityDtoList = new ArrayList();
		NoMarkQuantityDto noMarkQuantityDto = new NoMarkQuantityDto();

		// Maps the operate type to a target status by comparing it with configured values:
		// USEREADY to USEREADY, USED to USED, USEREADYOVER to PROVIDED and LOSE to LOSE. An
		// unmatched type leaves the target as an empty string. operateStatus must not be null.
		if (operateStatus
				.equals(AppConfig.get("sysconst.OPERATETYPE.USEREADY")))
			strNewVisaStatus = AppConfig.get("sysconst.VISASTATUS.USEREADY");
		if (operateStatus
				.equals(AppConfig.get("sysconst.OPERATETYPE.USED")))
			strNewVisaStatus = AppConfig.get("sysconst.VISASTATUS.USED");
		if (operateStatus.equals(AppConfig
				.get("sysconst.OPERATETYPE.USEREADYOVER")))
			strNewVisaStatus = AppConfig.get("sysconst.VISASTATUS.PROVIDED");
		if (operateStatus.equals(AppConfig.get("sysconst.OPERATETYPE.LOSE")))
			strNewVisaStatus = AppConfig.get("sysconst.VISASTATUS.LOSE");

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();

			Iterator itMarkInputDto = MarkInputDtoList.iterator();
			while (itMarkInputDto.hasNext()) {
				markInputDto = (MarkInputDto) itMarkInputDto.next();

				// The exhaust record is built with the operate status passed in, using the same
				// suffix bump as the numbered methods.
				vsExhaustDto = blConvertHelperAction.convertToVsExhaustDto(
						markInputDto, operateStatus);

				String strExhaustID = vsExhaustDto.getExhaustID();
				long intExhaustID = Long.parseLong(strExhaustID.substring(9));
				if (intExhaustID == exhaustID) {
					vsExhaustDto.setExhaustID(strExhaustID
							.substring(0, 9)
							+ Long.toString(intExhaustID + 1));
				}
				blVsExhaustAction.insert(dbManager, vsExhaustDto);
				exhaustID = Long.parseLong(vsExhaustDto.getExhaustID()
						.substring(9));

				// The quantity list is built from the holder, the current status and the requested
				// quantity.
				noMarkQuantityDtoList = blConvertHelperAction
						.convertToNoMarkQuantityDtoList(dbManager,
								markInputDto.getVisaCode(), markInputDto
										.getUserType(), markInputDto
										.getUserCode(), markInputDto
										.getVisaStatus(), markInputDto.getQuantity());

				Iterator itNoMarkQuantityDto = noMarkQuantityDtoList.iterator();
				while (itNoMarkQuantityDto.hasNext()) {
					noMarkQuantityDto = (NoMarkQuantityDto) itNoMarkQuantityDto
							.next();

					VsNoMarkDto vsNoMarkDto1 = new VsNoMarkDto();
					// The source row is found by the same holder and the entry's current status.
					vsNoMarkDto1 = blVsNoMarkAction.findByPrimaryKey(dbManager,
							markInputDto.getVisaCode(), noMarkQuantityDto
									.getPressBatchNo(), markInputDto
									.getUserType(), markInputDto.getUserCode(),
							markInputDto.getVisaStatus());

					// When nothing is left, the source row is deleted; otherwise it keeps the new
					// count.
					int newCount = noMarkQuantityDto.getNewQuantity();
					if (newCount == 0) {
						blVsNoMarkAction.delete(dbManager, markInputDto
								.getVisaCode(), noMarkQuantityDto
								.getPressBatchNo(), markInputDto.getUserType(),
								markInputDto.getUserCode(), markInputDto
										.getVisaStatus());
					} else {
						vsNoMarkDto1.setQuantity(newCount);
						blVsNoMarkAction.update(dbManager, vsNoMarkDto1);
					}

					VsNoMarkDto vsNoMarkDto2 = new VsNoMarkDto();
					vsNoMarkDto2 = blVsNoMarkAction.findByPrimaryKey(dbManager,
							markInputDto.getVisaCode(), noMarkQuantityDto
									.getPressBatchNo(), markInputDto
									.getUserType(), markInputDto.getUserCode(),
							strNewVisaStatus);
					// When no row exists yet in the target status, the source DTO object is
					// reused, given the moved amount and the new status, and inserted. This works
					// even if its row was just deleted. For example, old 50 and new 20 insert 30.
					if (vsNoMarkDto2 == null) {
						vsNoMarkDto2 = vsNoMarkDto1;
						vsNoMarkDto2.setQuantity(noMarkQuantityDto
								.getOldQuantity()
								- noMarkQuantityDto.getNewQuantity());
						vsNoMarkDto2.setVisaStatus(strNewVisaStatus);
						blVsNoMarkAction.insert(dbManager, vsNoMarkDto2);
					} else {
						// An existing target row grows by old minus new; for example, 15 plus (50
						// minus 20) stores 45.
						vsNoMarkDto2.setQuantity(vsNoMarkDto2.getQuantity()
								+ noMarkQuantityDto.getOldQuantity()
								- noMarkQuantityDto.getNewQuantity());
						blVsNoMarkAction.update(dbManager, vsNoMarkDto2);
					}
				}
			}
			dbManager.commitTransaction();
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 用于核销的特殊处理登记
	 * 
	 * @param vsCancelDto
	 *            要保存实体
	 * @return 错误消息
	 * @exception Exception
	 *                抛不成功信息
	 */

	public String CancelSave(VsCancelDto vsCancelDto) throws Exception {

		// Registers a special write-off for a serial range after three checks. A limit row must
		// exist for the visa code and accepter, its provided count must be at least the quantity,
		// and the quantity must equal getCancelQuantity's result. A failed check returns a message
		// without writing. On success the provided count is lowered, a cancel record is inserted,
		// every found serial is flagged, and an empty string is returned.
		String strErrorMessage = "";
		long i = 0;
		// The width is read before the connection opens; a missing or non-numeric setting throws
		// straight to the caller.
		int visaNoLength = Integer
				.parseInt(AppConfig.get("sysconst.VISALENGTH"));
		DBManager dbManager = new DBManager();
		VsLimitDto vsLimitDto = new VsLimitDto();
		VsUnUsedMarkDto vsUnUsedMarkDto = new VsUnUsedMarkDto();
		VsMarkDto vsMarkDto = new VsMarkDto();
		VsMarkHisDto vsMarkHisDto = new VsMarkHisDto();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
		BLVsLimitAction blVsLimitAction = new BLVsLimitAction();
		BLVsCancelAction blVsCancelAction = new BLVsCancelAction();
		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLVsMarkHisAction blVsMarkHisAction = new BLVsMarkHisAction();

		// The connection is opened outside the try, so each early return below closes the manager
		// itself.
		dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
		vsLimitDto = blVsLimitAction.findByPrimaryKey(dbManager, vsCancelDto
				.getVisaCode(), vsCancelDto.getAccepterType(), vsCancelDto
				.getAccepterCode());

		// The checks run outside any transaction, so a refused request leaves no change behind.
		if (vsLimitDto == null) {
			strErrorMessage = "未找到要核销的记录！";
			dbManager.close();
			return "未找到要核销的记录！";
		}
		// For example, provided 15 with quantity 20 is refused, while provided 50 with quantity 20
		// passes.
		if (vsLimitDto.getProvidedCount() < vsCancelDto.getQuantity()) {
			strErrorMessage = "数量不能超过单证数量限制表中的已发放单证数量！";
			dbManager.close();
			return "数量不能超过单证数量限制表中的已发放单证数量！";
		}

		// Any difference between the entered quantity and the count getCancelQuantity returns,
		// higher or lower, is refused.
		if (vsCancelDto.getQuantity() != blConvertHelperAction
				.getCancelQuantity(dbManager, vsCancelDto)) {
			strErrorMessage = "请核查所填写单证信息，能核销的单证与所填写单证信息不符！";
			dbManager.close();
			return "请核查所填写单证信息，能核销的单证与所填写单证信息不符！";
		}

		// The new count is computed before the transaction begins: 50 minus 20 leaves 30, and it
		// is written first inside the transaction.
		vsLimitDto.setProvidedCount(vsLimitDto.getProvidedCount()
				- vsCancelDto.getQuantity());

		try {
			dbManager.beginTransaction();

			blVsLimitAction.update(dbManager, vsLimitDto);
			// The limit row is updated before the cancel record and the per-serial flags.
			blVsCancelAction.insert(dbManager, vsCancelDto);
			for (i = Long.parseLong(vsCancelDto.getStartSerialNo()); i <= Long
					.parseLong(vsCancelDto.getEndSerialNo()); i++) {
				vsMarkDto = blVsMarkAction.findByPrimaryKey(dbManager,
						blConvertHelperAction.convertToVisaSerialNo(
								visaNoLength, Long.toString(i)), vsCancelDto
								.getVisaCode());
				// Each serial is looked up in the mark table, then the unused-mark table, then
				// mark history. The first table holding it gets VerifiedCancelFlag 1, and a serial
				// found in none of them is skipped without error.
				if (vsMarkDto != null) {
					// 核销特殊案件登记
					vsMarkDto.setVerifiedCancelFlag("1");
					blVsMarkAction.update(dbManager, vsMarkDto);
				} else {
					vsUnUsedMarkDto = blVsUnUsedMarkAction.findByPrimaryKey(
							dbManager, blConvertHelperAction
									.convertToVisaSerialNo(visaNoLength, Long
											.toString(i)), vsCancelDto
									.getVisaCode());
					if (vsUnUsedMarkDto != null) {
						vsUnUsedMarkDto.setVerifiedCancelFlag("1");
						blVsUnUsedMarkAction.update(dbManager, vsUnUsedMarkDto);
					} else {
						vsMarkHisDto = blVsMarkHisAction.findByPrimaryKey(
								dbManager, blConvertHelperAction
										.convertToVisaSerialNo(visaNoLength,
												Long.toString(i)), vsCancelDto
										.getVisaCode());
						if (vsMarkHisDto != null) {
							vsMarkHisDto.setVerifiedCancelFlag("1");
							blVsMarkHisAction.update(dbManager, vsMarkHisDto);
						}

					}

				}

			}
			dbManager.commitTransaction();
		} catch (Exception ex) {

			dbManager.rollbackTransaction();
			throw ex;
		} finally {

			dbManager.close();
		}
		// Returns an empty string on success.
		return strErrorMessage;
	}

	/**
	 * 用于存根的功能
	 * 
	 * @param vsDossierDtoList
	 *            要保存的VsDossierDto的集合
	 * @return 错误消息
	 * @exception Exception
	 *                抛不成功信息
	 */
	public String DossierSave(Collection vsDossierDtoList) throws Exception {

		// Registers stubs in two passes over the same collection. All entries are first validated
		// with CheckVsDossierDto. Then, in one transaction, each entry is inserted with flag 1 and
		// every mark row in its range gets VerifiedCancelFlag 1. The collection must therefore
		// support being iterated twice.
		String strErrorMessage = "";
		int i = 0;
		String strVisaCode = "";
		String strStartSerialNo = "";
		String strEndSerialNo = "";
		String strCondition = "";
		String strFlag = "";

		DBManager dbManager = new DBManager();
		VsDossierDto vsDossierDto = null;

		VsMarkDto vsMarkDto = null;
		VsMarkHisDto vsMarkHisDto = null;
		Collection vsMarkDtoList = null;

		BLVsDossierAction blVsDossierAction = new BLVsDossierAction();

		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLVsMarkHisAction blVsMarkHisAction = new BLVsMarkHisAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();

		try {
			// Validation runs on the open connection before any transaction begins.
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));

			Iterator itVsDossierDtoList = vsDossierDtoList.iterator();
			while (itVsDossierDtoList.hasNext()) {
				// i counts entries from 1, so a failure on the third entry returns 第3 followed by
				// the checker's message, and nothing is written.
				i++;
				vsDossierDto = new VsDossierDto();
				vsDossierDto = (VsDossierDto) itVsDossierDtoList.next();
				strErrorMessage = blConvertHelperAction.CheckVsDossierDto(
						dbManager, vsDossierDto);

				if (strErrorMessage.length() > 0) {
					strErrorMessage = "第" + i + strErrorMessage;
					// Returning inside the try still runs finally, which closes the manager.
					return strErrorMessage;
				}
			}

			// The transaction begins only after every entry has passed validation.
			dbManager.beginTransaction();
			Iterator itVsDossierDtoList1 = vsDossierDtoList.iterator();
			while (itVsDossierDtoList1.hasNext()) {
				vsDossierDto = new VsDossierDto();
				vsDossierDto = (VsDossierDto) itVsDossierDtoList1.next();

				// Flag 1 is written here; DossierConfirmSave later sets 2 and DestroySave sets 3.
				vsDossierDto.setFlag("1");
				blVsDossierAction.insert(dbManager, vsDossierDto);

				strVisaCode = vsDossierDto.getVisaCode();

				strStartSerialNo = vsDossierDto.getStartSerialNo();

				strEndSerialNo = vsDossierDto.getEndSerialNo();

				// The range condition is concatenated from values escaped with quoteLiteral. Only
				// mark rows that exist in the range are returned, so gaps are skipped rather than
				// failing.
				strCondition = " visacode='" + quoteLiteral(strVisaCode)
						+ "' and visaserialno between '" + quoteLiteral(strStartSerialNo)
						+ "' and '" + quoteLiteral(strEndSerialNo) + "'";

				vsMarkDtoList = blVsMarkAction.findByConditions(dbManager,
						strCondition);

				Iterator itVsMarkDtoList = vsMarkDtoList.iterator();
				while (itVsMarkDtoList.hasNext()) {
					vsMarkDto = new VsMarkDto();
					vsMarkDto = (VsMarkDto) itVsMarkDtoList.next();
					vsMarkDto.setVerifiedCancelFlag("1");

					blVsMarkAction.update(dbManager, vsMarkDto);
				}
			}
			dbManager.commitTransaction();

		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
		}
		// Returns an empty string when every entry passed validation and was saved.
		return strErrorMessage;
	}

	/**
	 * 用于存根登记确认功能
	 * 
	 * @param vsDossierDtoList
	 *            要保存的VsDossierDto的集合
	 * @return 错误消息
	 * @exception Exception
	 *                抛不成功信息
	 */
	public String DossierConfirmSave(Collection vsDossierDtoList)
			throws Exception {
		// Confirms stubs. Every serial in each range must have a mark row, which gets
		// VerifiedCancelFlag 2, and the dossier record is then updated with flag 2. A missing mark
		// row throws; the failure is logged and rethrown after rollback.
		String strErrorMessage = "";

		DBManager dbManager = new DBManager();

		VsDossierDto vsDossierDto = null;
		VsMarkDto vsMarkDto = null;
		VsMarkHisDto vsMarkHisDto = null;

		BLVsDossierAction blVsDossierAction = new BLVsDossierAction();
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLVsMarkHisAction blVsMarkHisAction = new BLVsMarkHisAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();
			Iterator itVsDossierDtoList = vsDossierDtoList.iterator();
			while (itVsDossierDtoList.hasNext()) {
				vsDossierDto = new VsDossierDto();
				vsDossierDto = (VsDossierDto) itVsDossierDtoList.next();
				// The width comes from the start serial's length, and the range is inclusive.
				for (long j = Long.parseLong(vsDossierDto.getStartSerialNo()); j <= Long
						.parseLong(vsDossierDto.getEndSerialNo()); j++) {
					vsMarkDto = new VsMarkDto();
					vsMarkDto = blVsMarkAction
							.findByPrimaryKey(dbManager, blConvertHelperAction
									.convertToVisaSerialNo(vsDossierDto
											.getStartSerialNo().length(), Long
											.toString(j)), vsDossierDto
									.getVisaCode());
					vsMarkDto.setVerifiedCancelFlag("2");
					blVsMarkAction.update(dbManager, vsMarkDto);
				}

				// The dossier record is updated only after all of its serials are flagged.
				vsDossierDto.setFlag("2");

				blVsDossierAction.update(dbManager, vsDossierDto);
			}

			dbManager.commitTransaction();

		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			strErrorMessage += "存根确认失败,请和系统管理员联系!";
			logger.error("DossierConfirmSave(Collection)", ex);
			throw ex;

		} finally {
			dbManager.close();
		}
		return strErrorMessage;
	}

	/**
	 * 用于销毁确认登记
	 * 
	 * @param vsDossierDtoList
	 *            要保存的VsDossierDto的集合
	 * @return 错误消息
	 * @exception Exception
	 *                抛不成功信息
	 */
	public String DestroySave(Collection vsDossierDtoList) throws Exception {

		// Destroys confirmed stubs. Each serial's mark row is read, flagged 3, deleted and then
		// re-inserted as a mark-history row built from the in-memory copy. The dossier record then
		// gets flag 3. Returns an empty string on success.
		String strErrorMessage = "";

		DBManager dbManager = new DBManager();
		VsDossierDto vsDossierDto = null;
		VsMarkDto vsMarkDto = null;
		VsMarkHisDto vsMarkHisDto = null;
		BLVsDossierAction blVsDossierAction = new BLVsDossierAction();
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLVsMarkHisAction blVsMarkHisAction = new BLVsMarkHisAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();
			Iterator itVsDossierDtoList = vsDossierDtoList.iterator();
			while (itVsDossierDtoList.hasNext()) {
				vsDossierDto = new VsDossierDto();
				vsDossierDto = (VsDossierDto) itVsDossierDtoList.next();
				for (long j = Long.parseLong(vsDossierDto.getStartSerialNo()); j <= Long
						.parseLong(vsDossierDto.getEndSerialNo()); j++) {
					vsMarkDto = new VsMarkDto();
					vsMarkDto = blVsMarkAction
							.findByPrimaryKey(dbManager, blConvertHelperAction
									.convertToVisaSerialNo(vsDossierDto
											.getStartSerialNo().length(), Long
											.toString(j)), vsDossierDto
									.getVisaCode());
					// The flag is set on the in-memory copy before the delete, so the history row
					// built from it afterwards carries 3.
					vsMarkDto.setVerifiedCancelFlag("3");
					blVsMarkAction.delete(dbManager, blConvertHelperAction
							.convertToVisaSerialNo(vsDossierDto
									.getStartSerialNo().length(), Long
									.toString(j)), vsDossierDto
							.getVisaCode());

					// The history DTO is converted from the flagged mark copy, not read back from
					// the database.
					vsMarkHisDto = new VsMarkHisDto();
					vsMarkHisDto = blConvertHelperAction
							.convertToVsMarkHisDto(vsMarkDto);
					blVsMarkHisAction.insert(dbManager, vsMarkHisDto);
				}
				vsDossierDto.setFlag("3");
				blVsDossierAction.update(dbManager, vsDossierDto);
			}

			dbManager.commitTransaction();
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			logger.error("DestroySave(Collection)", ex);
			throw ex;
		} finally {
			dbManager.close();
		}
		return strErrorMessage;
	}

	/**
	 * Cancels one provide record by deleting it and, for visa kind F only, reversing the unused
	 * rows through updateCancelBatch, both in one transaction. visaKind is read before the
	 * connection opens. A null kind makes equals throw inside the transaction, which rolls back.
	 */
	public void provideCancelSaveTrans(VsProvideDto vsprovideDto)
			throws Exception {

		DBManager dbManager = new DBManager();

		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		String visaKind = vsprovideDto.getVisaKind();
		BLVsProvideAction blVsProvideAction = new BLVsProvideAction();

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();
			// The provide row is deleted first; for kind F the unused rows follow.
			blVsProvideAction.delete(dbManager, vsprovideDto.getProvideID());/*
																				 * 删除provide表
																				 */
			if (visaKind.equals("F")) {
				blVsUnUsedMarkAction.updateCancelBatch(dbManager, vsprovideDto);
			}

			dbManager.commitTransaction();
		} catch (Exception exception) {
			dbManager.rollbackTransaction();
			throw exception;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * Confirms one provide record. It updates the record, then updates unused or no-mark rows
	 * depending on whether the kind matches the configured MARK or NOMARK value. When LIMITSWITCH
	 * is 1, it also adds the provided quantity to the accepter's limit row if one exists.
	 */
	public void provideConfirmSaveTrans(VsProvideDto vsprovideDto,
			String strVisaKind) throws Exception {

		DBManager dbManager = new DBManager();
		BLVsProvideAction blVsProvideAction = new BLVsProvideAction();

		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		BLVsNoMarkAction blVsNoMarkAction = new BLVsNoMarkAction();
		BLVsLimitAction blVsLimitAction = new BLVsLimitAction();

		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();
			// The provide record is updated first, whatever the kind.
			blVsProvideAction.update(dbManager, vsprovideDto);/*
																 * 更新provide表
																 */

			if (strVisaKind.equals(AppConfig.get("sysconst.VISAKIND.MARK"))) {
				// The two kind tests are independent ifs; a kind equal to neither configured value
				// updates only the provide record.
				blVsUnUsedMarkAction.updateconfirmbatch(dbManager, vsprovideDto);/*
																					 * 更新unused表
																					 */
			}
			if (strVisaKind.equals(AppConfig.get("sysconst.VISAKIND.NOMARK"))) {
				blVsNoMarkAction.updateconfirmbatch(dbManager, vsprovideDto);/*
																				 * 更新VsNoMark表
																				 */

			}
			if (AppConfig.get("sysconst.LIMITSWITCH").equals("1")) {
				VsLimitDto vslimitDto = null;
				vslimitDto = blVsLimitAction.findByPrimaryKey(dbManager,
						vsprovideDto.getVisaCode(),
						vsprovideDto.getAccepterType(),
						vsprovideDto.getAccepterCode());

				if (vslimitDto != null) {
					// The quantity is cast to int before adding; for example, 40 plus 10 stores
					// 50. When there is no limit row, nothing is updated.
					vslimitDto.setProvidedCount(vslimitDto.getProvidedCount()
							+ (int) vsprovideDto.getQuantity());
					blVsLimitAction.update(dbManager, vslimitDto);/*
																	 * 更新VsLimit表
																	 */
				}
			}
			dbManager.commitTransaction();
		} catch (Exception exception) {
			dbManager.rollbackTransaction();
			throw exception;
		} finally {
			dbManager.close();

		}
	}

	/**
	 * 撤销/确认操作保存交易
	 * 
	 * @return 无
	 * @exception Exception
	 *                更新provide 确认和 unused 状态等
	 */

	public void provideConfirmSaveTrans(List confirmList, String strVisaKind,
			String strAction) throws UserException, Exception {

		// Confirms or receives a list of provide records, each of which is updated. For kind F,
		// every serial in its range is read from the unused-mark table and refused if in status
		// 12. Action com assigns it to the accepter with status 01. Action use moves it to the
		// mark table with status 03 and an optional call-back registration. Any other action
		// changes no serial.
		DBManager dbManager = new DBManager();
		BLVsProvideAction blVsProvideAction = new BLVsProvideAction();
		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		BLVsNoMarkAction blVsNoMarkAction = new BLVsNoMarkAction();
		BLVsLimitAction blVsLimitAction = new BLVsLimitAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
		BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
		BLVsCallBackAction blVsCallBackAction = new BLVsCallBackAction();
		try {
			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();
			for (int i = 0; i < confirmList.size(); i++) {

				VsProvideDto vsprovideDto = (VsProvideDto) confirmList.get(i);
				blVsProvideAction.update(dbManager, vsprovideDto);/*
																	 * 更新provide表
																	 */
				if (strVisaKind.equals("F")) {
					// The width comes from the end serial's length.
					for (long k = Long.parseLong(vsprovideDto
							.getStartSerialNo()); k <= Long
							.parseLong(vsprovideDto.getEndSerialNo()); k++) {
						VsUnUsedMarkDto vsUnUsedMarkDto = new VsUnUsedMarkDto();
						vsUnUsedMarkDto = blVsUnUsedMarkAction
								.findByPrimaryKey(
										dbManager,
										blConvertHelperAction
												.convertToVisaSerialNo(
														vsprovideDto
																.getEndSerialNo()
																.length(), Long
																.toString(k)),
										vsprovideDto.getVisaCode());
						// A single serial in status 12 aborts the whole list with a UserException
						// naming it, and serials already handled are rolled back.
						if ("12".equals(vsUnUsedMarkDto.getVisaStatus())) {

							throw new UserException(-98, -1200,
									"provideConfirmSaveTrans", "发票"
											+ vsUnUsedMarkDto.getVisaSerialNo()
											+ "已经逾期,不允许进行领用确认！");
						}

						/* 保存待领用 修改unused表 */

						if (strAction != null && strAction.equals("com")) {// 提交
							vsUnUsedMarkDto.setUserCode(vsprovideDto
									.getAccepterCode());
							vsUnUsedMarkDto.setUserName(vsprovideDto
									.getAccepterName());
							// Action com keeps the row in the unused-mark table and sets status
							// 01.
							vsUnUsedMarkDto.setVisaStatus("01");
							blVsUnUsedMarkAction.update(dbManager,
									vsUnUsedMarkDto);// 更新UNUSEDMARK表

						} else if (strAction != null && strAction.equals("use")) {// 领用
							vsUnUsedMarkDto.setUserCode(vsprovideDto
									.getAccepterCode());
							vsUnUsedMarkDto.setUserName(vsprovideDto
									.getAccepterName());
							// Action use sets 03, the provide input date and user type 1 before
							// converting the row to a mark.
							vsUnUsedMarkDto.setVisaStatus("03");// 已经领用
							vsUnUsedMarkDto.setUseDate(new DateTime(vsprovideDto
									.getInputDate()));
							vsUnUsedMarkDto.setUserType("1");

							VsMarkDto vsMarkDto = blConvertHelperAction
									.convertToVsMarkDto(vsUnUsedMarkDto);

							// The call-back entry takes the provider as key-in company and the
							// accepter as key-out company. It parses the remark as the use-end
							// date and sets status 0.
							VsCallBackDto vsCallBackDto = new VsCallBackDto();
							vsCallBackDto.setVisaPre(vsMarkDto.getVisaPre());
							vsCallBackDto.setVisaSerialNo(vsMarkDto
									.getVisaSerialNo());
							vsCallBackDto.setVisaCode(vsMarkDto.getVisaCode());
							vsCallBackDto.setVisaName(vsMarkDto.getVisaName());
							vsCallBackDto.setKeyinComcode(vsprovideDto
									.getProviderCode());
							vsCallBackDto.setKeyoutComcode(vsprovideDto
									.getAccepterCode());
							vsCallBackDto.setUseEndDate(new DateTime(
									vsprovideDto.getRemark()));
							vsCallBackDto.setOpUserCode(vsMarkDto
									.getUserCode());
							vsCallBackDto.setOpUserName(vsMarkDto
									.getUserName());
							vsCallBackDto.setOpUserDate(vsprovideDto
									.getOperateDate());
							vsCallBackDto.setRemark("");
							vsCallBackDto.setFlag("");
							vsCallBackDto.setVisaStatus("0");
							vsCallBackDto.setComcode(vsMarkDto.getUserCode());
							// The call-back entry is registered only when the remark is not empty.
							if (!"".equals(vsprovideDto.getRemark())) {

								blVsCallBackAction
										.insertFP(dbManager, vsCallBackDto);// 领用时同时为回销登记
							}

							// The mark row is inserted before the unused row is deleted, both
							// keyed by the converted serial.
							blVsMarkAction.insert(dbManager, vsMarkDto);// 插入mark表
							blVsUnUsedMarkAction.delete(dbManager, vsMarkDto
									.getVisaSerialNo(), vsprovideDto
									.getVisaCode());

						}
					}

				}

			}

			dbManager.commitTransaction();
		}

		catch (UserException e) {
			// A UserException is handled like any other exception: rollback, then rethrow
			// unchanged.
			dbManager.rollbackTransaction();
			throw e;
		} catch (Exception exception) {
			dbManager.rollbackTransaction();
			throw exception;
		} finally {
			dbManager.close();

		}

	}

	/*
	 * 按单证类型、名称和流水号查询收付记录
	 */
	public void roblakPreInvoice(DBManager dbManager, VsLimitDto vslimitDto,
			String visaSerialNo) throws Exception {

		// Runs on the caller's DBManager without opening or closing it. The condition matches pay
		// records by visa code, visa name and exact serial, with each value escaped by
		// quoteLiteral.
		String conditions = " prpjpayrefrec.visacode='"
				+ quoteLiteral(vslimitDto.getVisaCode()) + "'" + " And visaName='"
				+ quoteLiteral(vslimitDto.getVisaName()) + "' " + " And visaserialno='"
				+ quoteLiteral(visaSerialNo) + "'";

		BLPrpJpayRefRecAction blPrpJpayRefRecAction = new BLPrpJpayRefRecAction();

		blPrpJpayRefRecAction.findByConditions(dbManager, conditions);

	}

	public void roblakRelInvoice(DBManager dbManager, VsLimitDto vslimitDto)
			throws Exception {

	}

	/**
	 * 保存待领用
	 * 
	 * @param MarkInputDtoList
	 *            要保存的MarkInputDto的集合。
	 * @return 无
	 * @exception Exception
	 */

	public void updateReadySaveTrans(Collection MarkInputDtoList)
			throws Exception {

		// Returns serials to the upper company of the entry's user company. Per serial, the unused
		// row is reassigned to that company and given the current time, and status 12 becomes 01.
		// The row is registered through insertBack when the call-back check passes. One track
		// record with flag 1 is written per entry.
		DBManager dbManager = new DBManager();
		long i = 0;
		MarkInputDto markInputDto = new MarkInputDto();
		VsVisaTrackDto visaTrackdto = new VsVisaTrackDto();
		BLVsVisaTrackAction blVsVisaTrackAction = new BLVsVisaTrackAction();
		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();

		BLPrpDcompany blCompany = new BLPrpDcompany();
		BLVsCallBackAction blCallBackAction = new BLVsCallBackAction();

		try {

			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();

			Iterator itMarkInputDto = MarkInputDtoList.iterator();
			while (itMarkInputDto.hasNext()) {
				markInputDto = (MarkInputDto) itMarkInputDto.next();
				// Looks the user company up among rows with validstatus 1; the code is escaped
				// with quoteLiteral.
				String sql = " validstatus='1' and comcode = '"
						+ quoteLiteral(markInputDto.getUserCode()) + "'";

				blCompany.query(sql);
				// Takes the first matching company row's upper company code; its name comes from
				// translateCode.
				String strUpCompany = blCompany.getArr(0).getUpperComCode();
				String strUpCompanyName = blCompany.translateCode(strUpCompany,
						true);

				int visaNoLength = markInputDto.getVisaNoLength();

				for (i = Long.parseLong(markInputDto.getStartSerialNo()); i <= Long
						.parseLong(markInputDto.getEndSerialNo()); i++) {
					VsUnUsedMarkDto vsUnUsedMarkDto = new VsUnUsedMarkDto();
					vsUnUsedMarkDto = blVsUnUsedMarkAction.findByPrimaryKey(
							dbManager, blConvertHelperAction
									.convertToVisaSerialNo(visaNoLength, Long
											.toString(i)), markInputDto
									.getVisaCode());
					// The use date is the current time.
					vsUnUsedMarkDto.setUseDate(new DateTime(DateTime.current()));
					vsUnUsedMarkDto.setComCode(strUpCompany);
					vsUnUsedMarkDto.setUserCode(strUpCompany);
					vsUnUsedMarkDto.setUserName(strUpCompanyName);
					// Only status 12 changes to 01; any other status is kept.
					if ("12".equals(vsUnUsedMarkDto.getVisaStatus())) {
						vsUnUsedMarkDto.setVisaStatus("01");
					}
					// The call-back entry is built from the DTO already reassigned to the upper
					// company, with the entry's remark passed along.
					if (blCallBackAction.check(dbManager, vsUnUsedMarkDto
							.getVisaSerialNo(), vsUnUsedMarkDto.getVisaCode())) {
						blCallBackAction.insertBack(dbManager,
								vsUnUsedMarkDto, markInputDto.getRemark());
					}

					blVsUnUsedMarkAction.update(dbManager, vsUnUsedMarkDto);
				}

				// One track DTO object is reused for every entry, and each field set here is
				// assigned again before every insert. The remark serves as the center code.
				visaTrackdto.setCentercode(markInputDto.getRemark());
				visaTrackdto.setFlag("1");
				visaTrackdto.setVisacode(markInputDto.getVisaCode());// 券的类型
				visaTrackdto.setVisaname(markInputDto.getVisaName());// 券的名称
				visaTrackdto.setProvidercode(markInputDto.getHandlerCode());// 经办人
				// 编号
				visaTrackdto.setProvidername((markInputDto.getHandlerName()));// 经办人
				// 名称
				visaTrackdto
						.setProvidertime(new DateTime(DateTime.current(), 16));// 经办时间
				// The accepter in the track record is the upper company, with the name from
				// translateCode.
				visaTrackdto.setAcceptercomcode(strUpCompany);

				visaTrackdto.setAcceptername(strUpCompanyName);
				visaTrackdto.setStatno(markInputDto.getStartSerialNo());
				visaTrackdto.setEndno(markInputDto.getEndSerialNo());

				blVsVisaTrackAction.insert(dbManager, visaTrackdto);/* 插入单证轨迹表 */
			}
			dbManager.commitTransaction();
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * 保存待领用，同时登记回销信息
	 * 
	 * @param MarkInputDtoList
	 *            要保存的MarkInputDto的集合。
	 * @return 无
	 * @exception Exception
	 */

	public void updateSendReadySaveTrans(Collection MarkInputDtoList)
			throws Exception {

		// Sends serials to the entry's own user company. Each unused row takes that company as
		// holder, with the company row's name and the current time, and status 12 becomes 01. A
		// call-back row is added per serial when the FP end date is non-empty, and one track
		// record with flag 0 is written per entry.
		DBManager dbManager = new DBManager();
		long i = 0;
		MarkInputDto markInputDto = new MarkInputDto();
		VsVisaTrackDto visaTrackdto = new VsVisaTrackDto();
		BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
		BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
		BLVsVisaTrackAction blVsVisaTrackAction = new BLVsVisaTrackAction();
		BLVsCallBackAction blVsCallBackAction = new BLVsCallBackAction();

		BLPrpDcompany blCompany = new BLPrpDcompany();
		try {

			dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
			dbManager.beginTransaction();

			Iterator itMarkInputDto = MarkInputDtoList.iterator();
			while (itMarkInputDto.hasNext()) {
				markInputDto = (MarkInputDto) itMarkInputDto.next();
				String sql = " validstatus='1' and comcode = '"
						+ quoteLiteral(markInputDto.getUserCode()) + "'";

				blCompany.query(sql);
				// The company name is taken from the first company row with validstatus 1 and this
				// code.
				String strComName = blCompany.getArr(0).getComCName();
				int visaNoLength = markInputDto.getVisaNoLength();

				for (i = Long.parseLong(markInputDto.getStartSerialNo()); i <= Long
						.parseLong(markInputDto.getEndSerialNo()); i++) {
					VsUnUsedMarkDto vsUnUsedMarkDto = new VsUnUsedMarkDto();
					VsCallBackDto vsCallBackDto = new VsCallBackDto();
					vsUnUsedMarkDto = blVsUnUsedMarkAction.findByPrimaryKey(
							dbManager, blConvertHelperAction
									.convertToVisaSerialNo(visaNoLength, Long
											.toString(i)), markInputDto
									.getVisaCode());
					vsUnUsedMarkDto.setUseDate(new DateTime(DateTime.current()));
					vsUnUsedMarkDto.setComCode(markInputDto.getUserCode());
					vsUnUsedMarkDto.setUserCode(markInputDto.getUserCode());
					vsUnUsedMarkDto.setUserName(strComName);
					if ("12".equals(vsUnUsedMarkDto.getVisaStatus())) {
						vsUnUsedMarkDto.setVisaStatus("01");
					}
					// The unused row is saved before the call-back entry is built from its fields.
					blVsUnUsedMarkAction.update(dbManager, vsUnUsedMarkDto);

					// 待领用的时候直接给回销表插值
					if (!"".equals(markInputDto.getFPEndDate().toString())) {
						// The FP end date must not be null, since toString is called on it; an
						// empty string skips the call-back row.
						vsCallBackDto.setVisaPre(vsUnUsedMarkDto.getVisaPre());
						vsCallBackDto.setVisaSerialNo(vsUnUsedMarkDto
								.getVisaSerialNo());
						vsCallBackDto.setVisaCode(vsUnUsedMarkDto
								.getVisaCode());
						vsCallBackDto.setVisaName(vsUnUsedMarkDto
								.getVisaName());
						// The remark is stored as the key-in company and also as the track
						// record's center code.
						vsCallBackDto.setKeyinComcode(markInputDto.getRemark());

						vsCallBackDto.setKeyoutComcode(vsUnUsedMarkDto
								.getUserCode());
						vsCallBackDto.setUseEndDate(markInputDto
								.getFPEndDate());
						vsCallBackDto.setOpUserCode(vsUnUsedMarkDto
								.getUserCode());
						vsCallBackDto.setOpUserName(vsUnUsedMarkDto
								.getUserName());
						vsCallBackDto.setOpUserDate(vsUnUsedMarkDto
								.getUseDate());
						vsCallBackDto.setRemark("");
						vsCallBackDto.setFlag("");
						vsCallBackDto.setVisaStatus("0");
						vsCallBackDto.setComcode(vsUnUsedMarkDto
								.getUserCode());
						blVsCallBackAction.insertFP(dbManager, vsCallBackDto);
					}
				}

				visaTrackdto.setCentercode(markInputDto.getRemark());
				visaTrackdto.setFlag("0");
				visaTrackdto.setVisacode(markInputDto.getVisaCode());// 券的类型
				visaTrackdto.setVisaname(markInputDto.getVisaName());// 券的名称
				visaTrackdto.setProvidercode(markInputDto.getHandlerCode());// 经办人
																			// 编号
				visaTrackdto.setProvidername((markInputDto.getHandlerName()));// 经办人
																				// 名称
				visaTrackdto
						.setProvidertime(new DateTime(DateTime.current(), 16));// 经办时间
				// The accepter here is the entry's own user, with the name taken from the entry
				// rather than from the company row.
				visaTrackdto.setAcceptercomcode(markInputDto.getUserCode());

				visaTrackdto.setAcceptername(markInputDto.getUserName());
				visaTrackdto.setStatno(markInputDto.getStartSerialNo());
				visaTrackdto.setEndno(markInputDto.getEndSerialNo());

				blVsVisaTrackAction.insert(dbManager, visaTrackdto);/* 插入单证轨迹表 */
			}
			dbManager.commitTransaction();
		} catch (Exception ex) {
			dbManager.rollbackTransaction();
			throw ex;
		} finally {
			dbManager.close();
		}

	}
}
