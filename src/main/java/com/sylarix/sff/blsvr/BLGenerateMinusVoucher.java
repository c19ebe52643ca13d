/*
 * Reverses third-party payments that came back as failed: each failed merchant sequence id is
 * traced to its pack detail rows, and for each row GenerateMinusVoucher marks the original pay-ref
 * records, main records and vouchers as reversed, writes negated copies, re-opens the payment for
 * a later payment, builds reversal vouchers and writes the new voucher number back through
 * updateToDetailVoucher. Three entry points feed it, and each opens its own DbPool transaction and
 * passes that pool down so all writes for a row share it: findPackNoByMerSeqId runs per merchant
 * for the day before a given date, sinPayBatchTrade takes a hand-made batch list, and
 * tradeFailFromChinaPayProcess asks the pay service about each unvouchered row. Rows of type W go
 * through genJX, which repeats the same steps on the X tables. queryTradeFailureList and
 * checkMerIdMap prepare the inputs of the per-merchant run.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.payfor.FailureTradeQuery.BLBankPayBackTrade;
import com.sylarix.payfor.bl.BLPrpJMerseqidProRes;
import com.sylarix.payfor.bl.BLPrpJThirdReconcilia;
import com.sylarix.payfor.bl.BLPrpJbatchBackTrade;
import com.sylarix.payfor.dto.FailureTradeQuery;
import com.sylarix.payfor.dto.FailureTradeQueryRes;
import com.sylarix.payfor.dto.PrpJbatchBackTradeSchema;
import com.sylarix.payfor.dto.SinPayQueryReq;
import com.sylarix.payfor.dto.SinPayQueryRes;
import com.sylarix.payfor.until.Config;
import com.sylarix.payfor.until.ResInforValidate;
import com.sylarix.payfor.until.SYXLogger;
import com.sylarix.payfor.until.ServiceImpl;
import com.sylarix.payfor.until.SignatureManage;
import com.sylarix.payfor.until.SinPayLogger;
import com.sylarix.payfor.until.ThirdPayLogger;
import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sff.dbsvr.DBPrpJXpayRefRec;
import com.sylarix.sff.dbsvr.DBPrpJXplanFee;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRec;
import com.sylarix.sff.dbsvr.DBPrpJplanFee;
import com.sylarix.sff.dbsvr.DBPrpJvoucherNo;
import com.sylarix.sff.interf.AccVoucherCreate;
import com.sylarix.sff.schema.PrpJXplanFeeSchema;
import com.sylarix.sff.schema.PrpJpackDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The class has no fields, so every call builds its own helper objects and nothing is carried
 * between calls; the DbPool passed in or opened by a method is the only shared state.
 */
public class BLGenerateMinusVoucher {
	public static void main(String[] args) throws Exception {

	}

	/**
	 * 生成红冲凭证
	 * 
	 * @param dbpool
	 * @param iPackNo
	 * @param iMerSeqId
	 * @param iPaymentNo
	 * @param iCertiType
	 * @param iPlanFee
	 * @param iPayRefFee
	 * @param merId
	 * @return
	 * @throws Exception
	 */
	public String GenerateMinusVoucher(DbPool dbpool, String iPackNo, String iMerSeqId, String iPaymentNo, String iCertiType, String iPlanFee, String iPayRefFee,
			String merId) throws Exception {
			// Holds the returned text; it stays empty when no record is found to reverse, and
			// otherwise holds the message of the last voucher handled in the loop near the end.
			String voucherNoMsg = "";

			BLPrpJcommissionFlog blPrpJcommissionFlog = new BLPrpJcommissionFlog();
			BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
			BLPrpDuser blPrpDuser = new BLPrpDuser();
			ChgDate iNowdate = new ChgDate();
			// Stamp used as both operator time and flow-in time on the two commission log entries
			// written for S, C and Y records.
			String operatorTime = iNowdate.getCurrentTime("yyyy-MM-dd HH:mm:ss");
			List flogList = new ArrayList();
			// Collects every reversal voucher row after its update, and replaces the main object's
			// voucher list once the write-back to the pack detail has used the generated list.
			BLPrpJvoucherNo blPrpJvoucherNoAll = new BLPrpJvoucherNo();
			AccVoucherCreate accVoucherCreate = new AccVoucherCreate();
			// 支公司信息
			BLPrpJpayRefRec blPrpJpayrefrec = new BLPrpJpayRefRec();
			// Filled only by the W query; when it holds rows and blPrpJpayrefrec is empty, control
			// passes to genJX.
			BLPrpJXpayRefRec blPrpJXpayRefRec = new BLPrpJXpayRefRec();
			// Scratch object for the C and Y lookups; it is re-queried on each pass and only its
			// first row is used.
			BLPrpJpayRefRec blPrpJpayrefrecOld = new BLPrpJpayRefRec();
			BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
			BLPrpJvoucherNo blPrpJvoucherNo = new BLPrpJvoucherNo();
			BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();
			ChgDate idate = new ChgDate();
			String strOperateDate = idate.getCurrentTime("yyyy-MM-dd");
			String strOperateDatetime = idate.getCurrentTime("yyyy-MM-dd HH:mm:ss");
			String strSQL = "";
			String strPayPrfNoOld = "";
			StringBuffer strFlag = new StringBuffer();
			double dblFee = 0;
			try {
				String condition = "";
				// Pack number and merchant sequence id are stored on the main object already
				// wrapped in single quotes.
				blPrpJpayRefMain.setQueryCondition("'" + iPackNo + "'");
				blPrpJpayRefMain.setIsChaiFen("'" + iMerSeqId + "'");
				String ListVisaserialno = "";
				// C and Y records are found through the pack refrec rows of this payment number
				// and pack; every refrec row is matched to a pay-ref record by its five key
				// columns, and the visa serial numbers found are gathered for the IN clause of the
				// flag update further down.
				if (!"".equals(iCertiType) && ("C".equals(iCertiType) || "Y".equals(iCertiType))) {
					BLPrpJpackRefRec blPrpJpackRefRec = new BLPrpJpackRefRec();
					blPrpJpackRefRec.query(dbpool, " paymentNo='" + iPaymentNo + "' and packno = '" + iPackNo + "'");
					for (int i = 0; i < blPrpJpackRefRec.getSize(); i++) {
						String certiType = blPrpJpackRefRec.getArr(i).getCertiType();
						String certiNo = blPrpJpackRefRec.getArr(i).getCertiNo();
						String payRefReason = blPrpJpackRefRec.getArr(i).getPayRefReason();
						String payrefTimes = blPrpJpackRefRec.getArr(i).getPayRefTimes();
						String serialNo = blPrpJpackRefRec.getArr(i).getSerialNo();
						String iWherePart = " certiType = '" + certiType + "' and certiNo = '" + certiNo + "' and payrefReason = '" + payRefReason
								+ "' and payrefTimes = '" + payrefTimes + "' and serialNo = '" + serialNo + "'";

						// Key columns come straight from the refrec row, so each pass finds at
						// most the records that share certificate, reason, times and serial
						// number.
						blPrpJpayrefrecOld.queryThirdPay(dbpool, iWherePart);

						if (blPrpJpayrefrecOld.getSize() > 0) {
							// Only the first match of each lookup is handed to blPrpJpayrefrec;
							// further matches for the same keys are not reversed.
							blPrpJpayrefrec.setArr(blPrpJpayrefrecOld.getArr(0));
							// Builds a list of quoted literals: serial numbers A then B give
							// 'A','B', which later sits inside visaserialno in (...).
							if (null == ListVisaserialno || "".equals(ListVisaserialno)) {
								ListVisaserialno = ListVisaserialno + "'"
										+ blPrpJpayrefrecOld.getArr(0).getVisaSerialNo() + "'";
							} else {
								ListVisaserialno = ListVisaserialno + ",'"
										+ blPrpJpayrefrecOld.getArr(0).getVisaSerialNo() + "'";
							}
						}
					}
					blPrpJpayRefMain.setNodeType("1");
				} else if ("S".equals(iCertiType)) {// 手续费
					// 用flag过滤已冲红的件，防止再次冲红
					condition = "visaserialNo = '" + iPaymentNo
							+ "' and ((Substr(Flag, 1, 1) = ' ') Or (Substr(Flag, 1, 1) = '3') Or (Substr(Flag, 1, 1) Is Null)) and  paycommissionflag = '4' and payrefdate is not null";
					// S records are picked by visa serial number equal to the payment number, a
					// first Flag character that is blank, '3' or null, paycommissionflag '4' and a
					// set pay date; once this method sets the first character to '1', a second run
					// over the same record finds nothing.
					blPrpJpayrefrec.queryThirdPay(dbpool, condition);
					blPrpJpayRefMain.setPayRefNoType("3");
					blPrpJpayRefMain.setNodeType("SXF");
				} else if ("W".equals(iCertiType)) {// 绩效
					// 用flag过滤已冲红的件，防止再次冲红
					condition = "visaserialNo = '" + iPaymentNo
							+ "' and ((Substr(Flag, 1, 1) = ' ') Or (Substr(Flag, 1, 1) = '3') Or (Substr(Flag, 1, 1) Is Null)) and  paycommissionflag = '4' and payrefdate is not null";
					// The W query uses the same filter against the X record table, so
					// blPrpJpayrefrec stays empty and the W case is handled by genJX.
					blPrpJXpayRefRec.query(dbpool, condition);
					blPrpJpayRefMain.setPayRefNoType("3");
					blPrpJpayRefMain.setNodeType("JX");
				}
				// Normal records are tried first, then X records; when neither query found
				// anything, the batch back trade rows for this merchant sequence id are deleted
				// and an empty message is returned.
				if (blPrpJpayrefrec.getSize() > 0) {
					// The first record's pay-ref number and company drive every lookup below, so
					// all records in the list are expected to share that pay-ref number.
					strPayPrfNoOld = blPrpJpayrefrec.getArr(0).getPayRefNo();
					BLPrpJvoucherNo blPrpJvoucherNoOld = new BLPrpJvoucherNo();
					// The center code is looked up from the first record's company code and limits
					// the old vouchers, the main rows and the flag updates to that center.
					String nowCenterCode = blPrpDcompany.getCenterCode(dbpool, blPrpJpayrefrec.getArr(0).getComCode());
					blPrpJvoucherNoOld.query(dbpool, " PayRefNo='" + strPayPrfNoOld + "' and centercode = '"
							+ nowCenterCode + "'", 0);
					// Main rows match the center code with LIKE and wildcards on both sides, while
					// the voucher query and the updates below match it exactly.
					String iWherePart = " payrefNo = '" + strPayPrfNoOld + "' and centercode like '%" + nowCenterCode
							+ "%'";
					blPrpJpayRefMain.query(dbpool, iWherePart);
					// The detail query reads the serial number of main row 0, so the main query
					// must have returned at least one row.
					blPrpJpayRefMain.getBLPrpJpayRefDetail().query(
							dbpool,
							" PayRefNo='" + strPayPrfNoOld + "' and serialno = '"
									+ blPrpJpayRefMain.getArr(0).getSerialNo() + "'", 0);
					// Only the first Flag character is replaced by '1' and up to nine following
					// characters are kept, so a flag of 3ABC becomes 1ABC; C and Y update just the
					// collected serial numbers, S updates the one payment number.
					if (!"".equals(iCertiType) && ("C".equals(iCertiType) || "Y".equals(iCertiType))) {
						strSQL = "UPDATE PrpJpayRefRec SET Flag='1'||SUBSTR(Flag,2,9) WHERE PayRefNo='"
								+ strPayPrfNoOld + "' and visaserialno in  (" + ListVisaserialno + ")";
					} else {
						strSQL = "UPDATE PrpJpayRefRec SET Flag='1'||SUBSTR(Flag,2,9) WHERE PayRefNo='"
								+ strPayPrfNoOld + "' and visaserialno = '" + iPaymentNo + "'";
					}
					dbpool.update(strSQL);
					// The original main row, its vouchers and any no-bill pre-fee rows of the
					// pay-ref number are marked as reversed before the negated copies are built.
					strSQL = "UPDATE PrpJpayRefMain SET Flag='1' WHERE PayRefNo='" + strPayPrfNoOld
							+ "' and centercode = '" + nowCenterCode + "'";
					dbpool.update(strSQL);
					strSQL = "UPDATE PrpJvoucherNo SET ReverseFlag='1' WHERE PayRefNo='" + strPayPrfNoOld
							+ "' and centercode = '" + nowCenterCode + "'";
					dbpool.update(strSQL);
					strSQL = "UPDATE PrpJnoBillPreFee SET ReverseFlag='1' WHERE PayRefNo='" + strPayPrfNoOld + "'";
					dbpool.update(strSQL);
					DBPrpJplanFee dbPrpJplanFee = null;
					PrpJplanFeeSchema prpJplanFeeSchema = null;
					// 生成红冲信息
					blPrpJpayRefMain.setBLPrpJpayRefRec(blPrpJpayrefrec);
					// Each main row becomes a reversal copy whose amount is minus the smaller of
					// its own amount and the refund amount: 100 against a refund of 80 gives
					// -80.0, and 50 against 80 gives -50.0.
					for (int i = 0; i < blPrpJpayRefMain.getSize(); i++) {
						// 红冲金额取原支付金额与退单金额中的较小者，取负数
						double mainFee = Double.parseDouble(blPrpJpayRefMain.getArr(i).getPayRefFee());
						double reFee = Double.parseDouble(iPayRefFee);
						// On equal amounts the else branch runs, which gives the same result.
						if (mainFee > reFee) {
							blPrpJpayRefMain.getArr(i).setPayRefFee((reFee * (-1)) + "");
						} else {
							blPrpJpayRefMain.getArr(i).setPayRefFee((mainFee * (-1)) + "");
						}
						// Year-month and voucher number are cleared so the voucher step further
						// down fills them in for the reversal copy.
						blPrpJpayRefMain.getArr(i).setFlag("2");
						blPrpJpayRefMain.getArr(i).setYearMonth("");
						blPrpJpayRefMain.getArr(i).setVoucherNo("");
						// 红冲时，标识号置为0
						blPrpJpayRefMain.getArr(i).setIdentifyNumber("0");
						// The reversal copy's second center code takes the pay-ref unit of the
						// same row.
						blPrpJpayRefMain.getArr(i).setCenterCode1(blPrpJpayRefMain.getArr(i).getPayRefUnit());
						// 修改操作日期和操作时间
						blPrpJpayRefMain.getArr(i).setPayRefDate(strOperateDate);
						blPrpJpayRefMain.getArr(i).setPayRefDatetime(strOperateDatetime);
					}
					// Detail rows use the same smaller-amount rule and take their dates from main
					// row 0, so detail and main dates match.
					for (int i = 0; i < blPrpJpayRefMain.getBLPrpJpayRefDetail().getSize(); i++) {
						double detailFee = Double.parseDouble(blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i)
								.getPayRefFee());
						double redFee = Double.parseDouble(iPayRefFee);
						if (detailFee > redFee) {

							blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i).setPayRefFee((redFee * (-1)) + "");
						} else {
							blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i).setPayRefFee((detailFee * (-1)) + "");
						}
						blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i)
								.setPayRefDate(blPrpJpayRefMain.getArr(0).getPayRefDate());
						blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i)
								.setPayRefDatetime(blPrpJpayRefMain.getArr(0).getPayRefDatetime());
					}
					for (int i = 0; i < blPrpJpayrefrec.getSize(); i++) {
						// dbPrpJpayRefRec is built from the record before the negations below, and
						// later becomes the re-opened record that is inserted or folded into an
						// open one.
						DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();
						dbPrpJpayRefRec.setSchema(blPrpJpayrefrec.getArr(i));
						// 生成红冲支付批次
						blPrpJpayrefrec.getArr(i).setPayRefTimes(
								blPrpJpayrefrec.getPayRefTimes(dbpool, blPrpJpayrefrec.getArr(i)));
						// 支付金额为支付时的金额，为负数
						dblFee = Double.parseDouble(Str.chgStrZero(blPrpJpayrefrec.getArr(i).getPayRefFee()));
						// Every amount field is replaced by its negative as text: 120.5 becomes
						// -120.5, and zero becomes -0.0 because of how Java prints a negated
						// double zero.
						blPrpJpayrefrec.getArr(i).setPayRefFee("" + (-1 * dblFee));
						dblFee = Double.parseDouble(Str.chgStrZero(blPrpJpayrefrec.getArr(i).getPlanFee()));
						blPrpJpayrefrec.getArr(i).setPlanFee("" + (-1 * dblFee));
						dblFee = Double.parseDouble(Str.chgStrZero(blPrpJpayrefrec.getArr(i).getNtplanfee()));
						blPrpJpayrefrec.getArr(i).setNtplanfee("" + (-1 * dblFee));
						dblFee = Double.parseDouble(Str.chgStrZero(blPrpJpayrefrec.getArr(i).getBusinessFee()));
						blPrpJpayrefrec.getArr(i).setBusinessFee("" + (-1 * dblFee));
						dblFee = Double.parseDouble(Str.chgStrZero(blPrpJpayrefrec.getArr(i).getPersonalFee()));
						blPrpJpayrefrec.getArr(i).setPersonalFee("" + (-1 * dblFee));
						dblFee = Double.parseDouble(Str.chgStrZero(blPrpJpayrefrec.getArr(i).getTaxFee()));
						blPrpJpayrefrec.getArr(i).setTaxFee("" + (-1 * dblFee));
						dblFee = Double.parseDouble(Str.chgStrZero(blPrpJpayrefrec.getArr(i).getConstructionFee()));
						blPrpJpayrefrec.getArr(i).setConstructionFee("" + (-1 * dblFee));
						dblFee = Double.parseDouble(Str.chgStrZero(blPrpJpayrefrec.getArr(i).getEducationFee()));
						blPrpJpayrefrec.getArr(i).setEducationFee("" + (-1 * dblFee));
						dblFee = Double.parseDouble(Str.chgStrZero(blPrpJpayrefrec.getArr(i).getVatax()));
						blPrpJpayrefrec.getArr(i).setVatax("" + (-1 * dblFee));

						dblFee = Double.parseDouble(Str.chgStrZero(blPrpJpayrefrec.getArr(i).getLocalEducationFee()));
						blPrpJpayrefrec.getArr(i).setLocalEducationFee("" + (-1 * dblFee));
						// The negated copy gets Flag '2' and is saved after the loop through the
						// main object's record list.
						blPrpJpayrefrec.getArr(i).setFlag("2");
						// W records never reach this list, so this block covers S, C and Y.
						if ("S".equals(iCertiType) || "C".equals(iCertiType) || "Y".equals(iCertiType)) {
							// The two commission log entries are written once per call, for the
							// first record only.
							if (i == 0) {

								// Log numbers continue from the current maximum for this flow: a
								// maximum of 7 gives the entries numbers 8 and 9.
								int maxNo = Integer.parseInt(Str.chgStrZero(blPrpJcommissionFlog.getMaxNo(dbpool,
										" flowid='" + blPrpJpayrefrec.getArr(i).getVisaSerialNo() + "' "))) + 1;
								PrpJcommissionFlogDto prpJcommissionFlogDto = new PrpJcommissionFlogDto();
								prpJcommissionFlogDto.setFlowId(blPrpJpayrefrec.getArr(i).getVisaSerialNo());
								prpJcommissionFlogDto.setLogNo(maxNo++);
								prpJcommissionFlogDto.setNodeNo(2);
								prpJcommissionFlogDto.setNodeName("总公司");
								prpJcommissionFlogDto.setDeptCode(blPrpJpayRefMain.getArr(0).getPayRefUnit());
								prpJcommissionFlogDto.setDeptName(blPrpDcompany.translateCode(blPrpJpayRefMain
										.getArr(0).getPayRefUnit(), true));
								prpJcommissionFlogDto.setOperatorCode(blPrpJpayRefMain.getArr(0).getPayRefCode());
								prpJcommissionFlogDto.setOperatorName(blPrpDuser.translateCode(blPrpJpayRefMain
										.getArr(0).getPayRefCode(), true));
								prpJcommissionFlogDto.setOperatorTime(operatorTime);
								prpJcommissionFlogDto.setFlowinComCode(blPrpJpayRefMain.getArr(0).getPayRefUnit());
								prpJcommissionFlogDto.setFlowinTime(operatorTime);
								prpJcommissionFlogDto.setComCode(blPrpJpayrefrec.getArr(i).getComCode());
								// The completion entry records the plan fee as a negative, so a
								// plan fee of 50 is logged as -50.0.
								prpJcommissionFlogDto.setPlanFee(Double.parseDouble(Str.chgStrZero(Double
										.parseDouble(iPlanFee) * (-1) + "")));
								prpJcommissionFlogDto.setAgentName(blPrpJpayrefrec.getArr(i).getPayRefName());
								prpJcommissionFlogDto.setFlowStatus("0");
								if ("C".equals(iCertiType)) {
									prpJcommissionFlogDto.setRemark("红冲赔款支付完成");
								} else if ("S".equals(iCertiType)) {// 手续费
									prpJcommissionFlogDto.setRemark("红冲手续费支付完成");
								} else if ("Y".equals(iCertiType)) {
									prpJcommissionFlogDto.setRemark("红冲预赔支付完成");
								}
								flogList.add(prpJcommissionFlogDto);

								// The second entry, with flow status 1, re-opens the workflow for
								// the same flow with the positive plan fee and carries no operator
								// code or time.
								PrpJcommissionFlogDto prpJcommissionFlogNextDto = new PrpJcommissionFlogDto();
								prpJcommissionFlogNextDto.setFlowId(dbPrpJpayRefRec.getVisaSerialNo());
								prpJcommissionFlogNextDto.setLogNo(maxNo++);
								prpJcommissionFlogNextDto.setNodeNo(2);
								prpJcommissionFlogNextDto.setNodeName("总公司");
								prpJcommissionFlogNextDto.setDeptCode(blPrpJpayRefMain.getArr(0).getPayRefUnit());
								prpJcommissionFlogNextDto.setDeptName(blPrpDcompany.translateCode(blPrpJpayRefMain
										.getArr(0).getPayRefUnit(), true));
								prpJcommissionFlogNextDto.setFlowinComCode(blPrpJpayRefMain.getArr(0).getPayRefUnit());
								prpJcommissionFlogNextDto.setFlowinTime(operatorTime);
								prpJcommissionFlogNextDto.setComCode(dbPrpJpayRefRec.getComCode());
								prpJcommissionFlogNextDto.setPlanFee(Double.parseDouble(Str.chgStrZero(iPlanFee)));
								prpJcommissionFlogNextDto.setAgentName(dbPrpJpayRefRec.getPayRefName());
								prpJcommissionFlogNextDto.setFlowStatus("1");
								if ("C".equals(iCertiType)) {
									prpJcommissionFlogNextDto.setRemark("红冲赔款重新开启工作流");
								} else if ("S".equals(iCertiType)) {
									prpJcommissionFlogNextDto.setRemark("红冲手续费重新开启工作流");
								} else if ("Y".equals(iCertiType)) {
									prpJcommissionFlogNextDto.setRemark("红冲预赔重新开启工作流");
								}
								flogList.add(prpJcommissionFlogNextDto);
								// The list handed over holds just the two entries, since it is
								// created fresh on each call.
								blPrpJcommissionFlog.insertAll(dbpool, flogList);

							}

							// The plan fee row is loaded by certificate type, certificate number,
							// serial number and reason; the same object is reached through
							// prpJplanFeeSchema below.
							dbPrpJplanFee = new DBPrpJplanFee();
							dbPrpJplanFee.getInfoForUpdate(dbpool, blPrpJpayrefrec.getArr(i).getCertiType(),
									blPrpJpayrefrec.getArr(i).getCertiNo(), blPrpJpayrefrec.getArr(i).getSerialNo(),
									blPrpJpayrefrec.getArr(i).getPayRefReason());
							dbPrpJplanFee.setPayrefState("01");
							prpJplanFeeSchema = dbPrpJplanFee;

							// With a visa serial number the record is re-opened as a new unpaid
							// record; without one the negated amount is folded back into the plan
							// fee row instead.
							if (blPrpJpayrefrec.getArr(i).getVisaSerialNo() != null
									&& !blPrpJpayrefrec.getArr(i).getVisaSerialNo().equals("")) {
								// The re-opened record takes the next batch after the one just
								// given to the reversal copy: if the reversal copy got times 3,
								// the re-opened record gets 4.
								dbPrpJpayRefRec.setPayRefTimes(Integer.parseInt(blPrpJpayrefrec.getArr(i)
										.getPayRefTimes())
										+ 1 + "");
								dbPrpJpayRefRec.setPayRefNo("");
								dbPrpJpayRefRec.setPayRefDate("");
								dbPrpJpayRefRec.setPayRefDatetime("");
								dbPrpJpayRefRec.setFlag("3");
								dbPrpJpayRefRec.setPayCommissionFlag("1");
								dbPrpJpayRefRec.setPayrefState("01");
								// For C and Y an open unpaid record with the same claim keys may
								// already exist; its plan fee is raised instead of inserting a
								// second open record.
								if (!"".equals(iCertiType) && ("C".equals(iCertiType) || "Y".equals(iCertiType))) {
									String queryPayRefRec = " certiType='" + blPrpJpayrefrec.getArr(i).getCertiType()
											+ "' and certiNo = '" + blPrpJpayrefrec.getArr(i).getCertiNo() + "'"
											+ " and serialNo = '" + blPrpJpayrefrec.getArr(i).getSerialNo()
											+ "' and payRefReason = '"
											+ blPrpJpayrefrec.getArr(i).getPayRefReason()
											+ "'"
											+ " and (paycommissionflag = '1' or ( paycommissionflag = '2' and not exists "
											+ "(select 1 from prpjpackrefrec s,prpjpackdetail t where s.packno=t.packno and "
											+ "s.paymentno=t.visaserialno and s.certino=PrpJpayRefRec.Certino and s.payRefReason = PrpJpayRefRec.payRefReason"
											+ " and t.approveflag ='0' and t.flag='1'))) and payrefdate is null and planfee >=0";
									BLPrpJpayRefRec blPrpJpayrefrecNew = new BLPrpJpayRefRec();
									blPrpJpayrefrecNew.queryThirdPay(dbpool, queryPayRefRec);
									// The first open record found takes the whole amount: an
									// existing plan fee of 200 plus a plan fee of 50 gives 250.0
									// for both planfee and ntplanfee.
									if (blPrpJpayrefrecNew.getSize() > 0) {
										String nowPlanFee = Double.parseDouble(blPrpJpayrefrecNew.getArr(0)
												.getPlanFee())
												+ Double.parseDouble(iPlanFee) + "";
										String iSQL = "UPDATE PrpJpayRefRec SET planfee='" + nowPlanFee
												+ "', ntplanfee='" + nowPlanFee + "' WHERE certiType='"
												+ blPrpJpayrefrec.getArr(i).getCertiType() + "' and certiNo = '"
												+ blPrpJpayrefrec.getArr(i).getCertiNo() + "'" + " and serialNo = '"
												+ blPrpJpayrefrec.getArr(i).getSerialNo()
												+ "' and payRefReason = '"
												+ blPrpJpayrefrec.getArr(i).getPayRefReason()
												+ "' and payrefTimes = '"
												+ blPrpJpayrefrecNew.getArr(0).getPayRefTimes() + "'";
										dbpool.update(iSQL);
									} else {
										// No open record exists, so the re-opened record is
										// inserted with payref number and dates cleared, Flag '3'
										// and paycommissionflag '1', which keeps it out of the S
										// filter until that flag is '4' again.
										dbPrpJpayRefRec.insert(dbpool);
									}
								} else {
									dbPrpJpayRefRec.insert(dbpool);
								}

							} else {
								// The negated pay amount is added to the plan fee row's paid
								// amount: 300 paid and a reversal of -100 leave 200.0, with the
								// state set back to '00'.
								double dbpayFee = Double.parseDouble(prpJplanFeeSchema.getPayRefFee())
										+ Double.parseDouble(blPrpJpayrefrec.getArr(i).getPayRefFee());
								prpJplanFeeSchema.setPayRefFee(dbpayFee + "");
								dbPrpJplanFee.setPayrefState("00");
								dbPrpJplanFee.update(dbpool);
							}
						}
					}
					// Saves the negated copies, each with Flag '2'.
					blPrpJpayRefMain.getBLPrpJpayRefRec().save(dbpool);
					// The voucher list is emptied so it holds only vouchers made for this
					// reversal.
					blPrpJpayRefMain.getBLPrpJvoucherNo().initArr();
					// With more than one main row the reversal vouchers come from reverseVerify
					// and are saved with the main rows; with one row payRefVerify builds them
					// under voucher flag '2'.
					if (blPrpJpayRefMain.getSize() > 1) {
						blPrpJvoucherNo = blPrpJpayRefMain.getBLPrpJvoucherNo();
						blPrpJvoucherNo = reverseVerify(dbpool, blPrpJpayRefMain.getArr(0), "");
						blPrpJvoucherNo.save(dbpool);
						blPrpJpayRefMain.save(dbpool);
						blPrpJpayRefMain.setBLPrpJvoucherNo(blPrpJvoucherNo);
					} else {
						blPrpJpayRefMain.setVoucherFlagForPay("2");
						blPrpJpayRefMain.payRefVerify(dbpool);
					}
					// 生成红冲送凭证
					DBPrpJvoucherNo dbPrpJvoucherNo = null;
					// Each new voucher is paired with the old voucher at the same index, so both
					// lists are expected to have the same order and length.
					for (int i = 0; i < blPrpJpayRefMain.getBLPrpJvoucherNo().getSize(); i++) {
						dbPrpJvoucherNo = new DBPrpJvoucherNo();
						dbPrpJvoucherNo.setSchema(blPrpJpayRefMain.getBLPrpJvoucherNo().getArr(i));
						// ReverseFlag '2' marks the new voucher, while the old ones were set to
						// '1' earlier.
						dbPrpJvoucherNo.setReverseFlag("2");
						dbPrpJvoucherNo.setRePayRefDate(blPrpJvoucherNoOld.getArr(i).getPayRefDate());
						dbPrpJvoucherNo.setYearMonth(blPrpJpayRefMain.getArr(0).getYearMonth());
						// The new voucher points back at the old voucher's diff voucher number,
						// and its remark names the old pay date and that number.
						dbPrpJvoucherNo.setReVoucherNo(blPrpJvoucherNoOld.getArr(i).getDiffVoucherNo());
						dbPrpJvoucherNo
								.setRemark("红冲" + dbPrpJvoucherNo.getRePayRefDate() + " "
										+ dbPrpJvoucherNo.getReVoucherNo() + "凭证 "
										+ blPrpJpayRefMain.getArr(0).getRemark()

										+ blPrpJpayRefMain.getBLPrpJvoucherNo().getArr(i).getRemark());
						// The remark and back-links are written to the voucher row before the
						// accounting remarks are updated from it.
						dbPrpJvoucherNo.update(dbpool);
						blPrpJvoucherNoAll.setArr(dbPrpJvoucherNo);
						// 更新凭证中的摘要信息
						accVoucherCreate.updateSubVoucherRemark2(dbpool, dbPrpJvoucherNo, dbPrpJvoucherNo
								.getVoucherNo(), dbPrpJvoucherNo.getCenterCode());
						// Sub-voucher remarks are updated for both sides: the voucher number under
						// the center code, and the diff voucher number under the pay-ref unit.
						accVoucherCreate.updateSubVoucherRemark2(dbpool, dbPrpJvoucherNo, dbPrpJvoucherNo
								.getDiffVoucherNo(), dbPrpJvoucherNo.getPayRefUnit());
						// The old vouchers' sub-voucher remarks are updated with the new voucher
						// number on both the center side and the diff side.
						accVoucherCreate.updateReSubVoucherRemarkToJGThird(dbpool, blPrpJvoucherNoOld.getArr(i),
								dbPrpJvoucherNo.getVoucherNo());
						accVoucherCreate.updateReSubVoucherRemarkToZGSThird(dbpool, blPrpJvoucherNoOld.getArr(i),
								blPrpJvoucherNoOld.getArr(i).getDiffVoucherNo(), dbPrpJvoucherNo.getVoucherNo());
						// Each pass overwrites the message, so with several vouchers only the last
						// one's text is returned.
						voucherNoMsg = "红冲核算单位：" + blPrpJvoucherNoOld.getArr(i).getCenterCode() + "凭证："
								+ blPrpJvoucherNoOld.getArr(i).getVoucherNo() + "<br>" + "和"
								+ blPrpJvoucherNoOld.getArr(i).getPayRefUnit() + "的凭证："
								+ blPrpJvoucherNoOld.getArr(i).getDiffVoucherNo() + "<br>" + "红冲"
								+ blPrpJpayRefMain.getVoucherNoMsg();

					}
					String genVoucherNo = "生成的凭证信息：" + voucherNoMsg;
					ThirdPayLogger.thirdPayPrintData(genVoucherNo);
					// dbPrpJvoucherNo is the last voucher of the loop, so at least one voucher
					// must have been made for these reads to work.
					System.err.println("支公司凭证号：" + dbPrpJvoucherNo.getVoucherNo());
					// 更新支付平台的凭证号
					String iVoucherNo = dbPrpJvoucherNo.getVoucherNo();
					String iCenterCode = dbPrpJvoucherNo.getCenterCode();
					String iYearMonth = dbPrpJvoucherNo.getYearMonth();
					// All pack detail rows of this merchant sequence id take the last voucher's
					// number, center code and year-month, while the reconciliation gets the whole
					// generated voucher list.
					this.updateToDetailVoucher(dbpool, iMerSeqId, iYearMonth, iCenterCode, iVoucherNo,
							blPrpJpayRefMain.getBLPrpJvoucherNo(), merId);
					blPrpJpayRefMain.setBLPrpJvoucherNo(blPrpJvoucherNoAll);
				} else if (blPrpJXpayRefRec.getSize() > 0) {// 绩效
					// The W case returns genJX's message, built the same way as in the branch
					// above.
					voucherNoMsg  = genJX(dbpool, blPrpJXpayRefRec, blPrpJpayRefMain, blPrpJcommissionFlog, merId,
							iMerSeqId, iCertiType, iPaymentNo, iPlanFee, iPayRefFee, operatorTime, strOperateDate,
							strOperateDatetime);
				} else {
					BLPrpJbatchBackTrade blPrpJbatchBackTrade = new BLPrpJbatchBackTrade();
					// The merchant sequence id is put through quoteLiteral, so a quote inside it
					// cannot end the string literal.
					String deleteSQL = "delete from prpjbatchbackTrade where merseqid = '"+quoteLiteral(iMerSeqId)+"'";
					dbpool.delete(deleteSQL);
				}
				return voucherNoMsg;
			} catch (UserException userexception) {
				// Errors are logged and rethrown, so the caller that owns the transaction decides
				// whether to roll back.
				ThirdPayLogger.thirdError(userexception);
				throw userexception;
			} catch (Exception exception) {
				exception.printStackTrace();
				ThirdPayLogger.thirdError(exception);
				throw exception;
			}
		}

	/**
	 * Writes the reversal voucher onto every pack detail row of one merchant sequence id, records
	 * the bank's back reason, and saves reconciliation details for the same rows and vouchers.
	 */
	public void updateToDetailVoucher(DbPool dbpool,String iMerSeqId,String iYearMonth,String iCenterCode,String iVoucherNo,BLPrpJvoucherNo blPrpJvoucherNo,String merId) throws Exception{
		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
		BLPrpJbatchBackTrade blPrpJbatchBackTrade = new BLPrpJbatchBackTrade();
		String[] payMentNo = null;
		try{
			// The same condition selects both the pack detail rows and the batch back trade rows.
			String iWherePart = "merSeqId = '"+quoteLiteral(iMerSeqId)+"'";
			blPrpJpackDetail.query(dbpool, iWherePart);
			blPrpJbatchBackTrade.query(dbpool, iWherePart);
			// The array has one slot per detail row and is filled with their visa serial numbers
			// in query order.
			payMentNo = new String[blPrpJpackDetail.getSize()];
			for(int i = 0;i<blPrpJpackDetail.getSize();i++){
				blPrpJpackDetail.getArr(i).setYearMonth(iYearMonth);
				blPrpJpackDetail.getArr(i).setCenterCode(iCenterCode);
				blPrpJpackDetail.getArr(i).setVoucherNo(iVoucherNo);
				// Flag '0' and approve flag '4' are set here; tradeFailFromChinaPayProcess later
				// sets approve flag '3' on Z payments, and since that runs after this method, its
				// value wins there.
				blPrpJpackDetail.getArr(i).setFlag("0");
				blPrpJpackDetail.getArr(i).setApproveFlag("4");
				// Only the first batch back trade row's reason is used, and every detail row gets
				// that same reason.
				if(blPrpJbatchBackTrade.getSize()>0){
					blPrpJpackDetail.getArr(i).setBackReason(blPrpJbatchBackTrade.getArr(0).getInfoback());
					String message = "单笔退单原因："+iMerSeqId+"|"+blPrpJbatchBackTrade.getArr(0).getInfoback();
					ThirdPayLogger.thirdPayPrintData(message);
				}
				payMentNo[i] = blPrpJpackDetail.getArr(i).getVisaSerialNo();
			}

			// 保存对帐细表
			BLPrpJThirdReconcilia blPrpJThirdReconcilia = new BLPrpJThirdReconcilia();
			// Reconciliation is saved under a fixed user and company code.
			PrpDuserDto user = new PrpDuserDto();
			user.setUserCode("0000000000");
			user.setComCode("0000000000");
			blPrpJThirdReconcilia.saveReconcilia(user, blPrpJpackDetail, blPrpJvoucherNo, "1", payMentNo,merId);
			// Detail rows are updated only after the reconciliation has been saved; a failure in
			// the save leaves them unchanged.
			blPrpJpackDetail.update(dbpool);
		}catch(Exception e){
			e.printStackTrace();
			ThirdPayLogger.thirdError(e);
			throw e;
		}

	}

	/**
	 * Daily run: for each merchant id it collects the failed trades of the previous day, reverses
	 * each matching pack detail row, resets the payment's status, and commits per merchant before
	 * calling the bank update.
	 */
	public String findPackNoByMerSeqId(String iCurreny) throws Exception {

		DbPool dbpool = new DbPool();
		String message = "";
		boolean ifSendMessage = false;
		// The pool is opened before the try block, so an open failure propagates without the
		// rollback or close steps.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			ChgDate idate = new ChgDate();
			String strOperateDatetime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
			BLBankPayBackTrade blBankPayBackTrade = new BLBankPayBackTrade();
			// The date given is moved back one day, and that day is used for the bank query and
			// for the merchant sequence id prefixes.
			iCurreny = DateReduce(iCurreny);
			// 按商户号去重后逐个处理
			BLPrpJMerseqidProRes blPrpJMerseqidProRes = new BLPrpJMerseqidProRes();
			Map<String,String> merIdMap = blPrpJMerseqidProRes.findCenterCodeByThirdPay();
			// Center codes that share a merchant id are reduced to one entry, so each merchant id
			// is queried once.
			Map<String,String> merIdNewMap = checkMerIdMap(merIdMap);
			Iterator iterator = merIdNewMap.keySet().iterator();
			while(iterator.hasNext()){
				BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
				String centerCode = (String) iterator.next();
				String merId = merIdNewMap.get(centerCode);
			String ListMerSeqId = "";
			String ListPayMentno = "";
			String merSeqIdMessage = "";
			// Failures reported by the bank service for this day and merchant come first;
			// queryTradeFailureList then adds local rows still pending.
			FailureTradeQuery iFailureTradeQuery = blBankPayBackTrade.failureTradeQuery(iCurreny, merId);

			List<FailureTradeQueryRes> queryList = iFailureTradeQuery.getFailureTradeQueryResList();
			queryList = queryTradeFailureList(queryList,iCurreny,centerCode,merId);
			String querySQL = "";
			String list0 = "";
			// Fewer than 1000 ids go into one IN list, and larger counts are written as equalities
			// joined by OR; ids A and B give " merseqid in ('A','B') and flag='1'".
			if(queryList.size()<1000){
				for (int i = 0; i < queryList.size(); i++) {
					FailureTradeQueryRes iFailureTradeQueryRes = queryList.get(i);
					if (!"".equals(ListMerSeqId))
						ListMerSeqId = ListMerSeqId + ",'" + quoteLiteral(iFailureTradeQueryRes.getMerSeqId()) + "'";
					else
						ListMerSeqId = ListMerSeqId + "'" + quoteLiteral(iFailureTradeQueryRes.getMerSeqId()) + "'";
				}
				querySQL = " merseqid in (" + ListMerSeqId + ") and flag='1'";
			}
			else{
				for(int i=0;i<queryList.size();i++){
					FailureTradeQueryRes iFailureTradeQueryRes = queryList.get(i);
					if(!"".equals(list0)){
						list0 = list0 + "or merseqid = '"+quoteLiteral(iFailureTradeQueryRes.getMerSeqId())+"'";
					}else{
						list0 = list0 +" merseqid = '"+quoteLiteral(iFailureTradeQueryRes.getMerSeqId())+"'";
					}
				}
				// The OR form keeps the flag test outside the brackets, so it applies to every id.
				querySQL =" flag='1' and ("+list0+")";
			}
			if (null != ListMerSeqId && !"".equals(ListMerSeqId)) {
				merSeqIdMessage = "需要批量退单的流水号：" + ListMerSeqId+"--超1K："+list0;
			} else {
				merSeqIdMessage = "没有需要批量退单的流水号！";
			}
			merSeqIdMessage = merSeqIdMessage +"商户号为："+merId;
			ThirdPayLogger.thirdPayPrintData(merSeqIdMessage);
			// With no ids the query is skipped and the detail object stays empty, so the loop
			// below does nothing.
			if (!"".equals(ListMerSeqId) || !"".equals(list0)) {
				blPrpJpackDetail.query(dbpool, querySQL);
			}
			int serialNo = 1;
			// Each pack detail row is reversed in turn inside the same transaction.
			for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
				String paymentNo = blPrpJpackDetail.getArr(i).getVisaSerialNo();
				String iMerSeqId = blPrpJpackDetail.getArr(i).getMerSeqId();
				String certiType = blPrpJpackDetail.getArr(i).getCertiType();
				String refrecFee = blPrpJpackDetail.getArr(i).getFee();
				String taxFee = blPrpJpackDetail.getArr(i).getTaxFee();
				String packno = blPrpJpackDetail.getArr(i).getPackNo();
				String payRefFee = blPrpJpackDetail.getArr(i).getPayRefFee();
				if("C".equals(certiType) ||"Y".equals(certiType)){
					ifSendMessage = true;
				}
				// The row's fee is passed as the plan fee and its pay amount as the refund amount;
				// each returned message is joined with a line break.
				message = message + this.GenerateMinusVoucher(dbpool, packno,// 生成红冲凭证
						iMerSeqId, paymentNo, certiType, refrecFee,
						payRefFee,merId)+"<br>";
				// Payment numbers starting with Z have their main payment flags reset; otherwise S
				// and W rows have their pay status set to "n" through their own pay classes.
				if(!"".equals(paymentNo) && paymentNo.startsWith("Z")) {
					String updateSQL = "update prplpaymain set thirdPayFlag = 'n',payflag = '' where paymentNo = '"+paymentNo+"'";
					dbpool.update(updateSQL);
				}else if("S".equals(certiType)){
					BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
					blPrpJsxfPay.updatePayStatus(dbpool, blPrpJpackDetail
							.getArr(i).getVisaSerialNo(), "", "n");
				}else if("W".equals(certiType)){
					BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
					blPrpJJXPay.updatePayStatus(dbpool,blPrpJpackDetail.getArr(i).getVisaSerialNo(),"","n");
				}
				// Payment numbers are gathered as quoted literals for the bank update after the
				// commit.
				if (!"".equals(ListPayMentno))
					ListPayMentno = ListPayMentno + "," + "'" + paymentNo + "'";
				else
					ListPayMentno = ListPayMentno + "'" + paymentNo + "'";
			}
			// Committing per merchant means an error for a later merchant rolls back only that
			// merchant's open transaction.
			dbpool.commitTransaction();
			dbpool.beginTransaction();
			// The bank update takes no pool, so it runs outside the transaction just committed and
			// is not undone by a later rollback.
			if(!"".equals(ListPayMentno) && ListPayMentno.length()>0){
				BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
				blPrpJthirdPayPublic.updatePayBackToGHB(ListPayMentno);
			}
			// The detail object is created per merchant, so this note is added for each merchant
			// with nothing to reverse.
			if(blPrpJpackDetail.getSize() <=0){
				message = message +"<br>" +"没有需要处理的退单记录！";
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
			ThirdPayLogger.thirdError(e);
			// The failure text is set but the exception is rethrown, so callers get the exception
			// rather than this message.
			message = "操作失败！";
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
		return message;
	}

	/** Red-reverses the vouchers of the pay-ref number of arr, dated and made as arr says. */
	private static BLPrpJvoucherNo reverseVerify(DbPool dbpool,
			PrpJpayRefMainSchema arr, String strPayFlagD) throws Exception {
		// The schema is wrapped in a new main object, so the voucher generator sees only this one
		// main row.
		BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
		blPrpJpayRefMain.setArr(arr);
		AccVoucherCreate accVoucherCreate = new AccVoucherCreate();
		accVoucherCreate.setBLPrpJpayRefMain(blPrpJpayRefMain);
		// The reversal vouchers are dated with the row's pay date and made under its pay-ref unit,
		// operator code and pay-ref number.
		return accVoucherCreate.genRevAccVoucher(dbpool, arr.getPayRefDate(), arr.getPayRefUnit(), arr.getPayRefCode(),
				arr.getPayRefNo());
	}

	/**
	 * Doubles each single quote so the value can sit inside a SQL string literal: a'b becomes
	 * a''b; null stays null, which string concatenation writes as the word null.
	 */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns the day before the date in the first eight characters, as yyyyMMdd; the first day of
	 * a month gives the last day of the month before.
	 */
	public static String DateReduce(String dateStr) throws ParseException{
		//设置日期格式

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		// Input must have at least eight characters in yyyyMMdd form; any characters after the
		// eighth are ignored.
		String dateMes = dateStr.substring(0,8);

		//日期减一天
		Date date = sdf.parse(dateMes);
		// One day is 86,400,000 milliseconds, subtracted from the parsed date's time.
		long oneDayTime = 1000 * 60 *60 *24;
		long dif = date.getTime() - oneDayTime;
		date.setTime(dif);
		String dateMesR = sdf.format(date);
		return dateMesR;
	}


	/**
	 * Manual reversal of a given batch list: the batch rows are saved and their pack detail rows
	 * reversed in one transaction, and any failure returns an error message instead of throwing.
	 */
	public String sinPayBatchTrade(BLPrpJbatchBackTrade iBLPrpJbatchBackTrade,PrpDuserDto user) throws Exception {
		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
		DbPool dbpool = new DbPool();
		String message = "";
		boolean ifSendMessage = false;
		ChgDate idate = new ChgDate();
		String ListMerSeqId = "";
		String ListPayMentno = "";
		String strOperateDatetime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool.beginTransaction();
			// Merchant sequence ids are gathered as quoted literals for the IN list.
			for (int i = 0; i < iBLPrpJbatchBackTrade.getSize(); i++) {
				if (!"".equals(ListMerSeqId))
					ListMerSeqId = ListMerSeqId + ",'" + quoteLiteral(iBLPrpJbatchBackTrade.getArr(i).getMerseqid()) + "'";
				else
					ListMerSeqId = ListMerSeqId + "'" + quoteLiteral(iBLPrpJbatchBackTrade.getArr(i).getMerseqid()) + "'";
			}
			// The newest pay dates are handled first, and ties go by merchant sequence id in
			// descending order.
			String condition = " merSeqId in (" + ListMerSeqId + ") and flag='1' order by paydate desc," +
			" merseqid desc";
			if (!"".equals(ListMerSeqId))
				blPrpJpackDetail.query(dbpool, condition);
			String merSeqIdMessage = "";
			if (null != ListMerSeqId && !"".equals(ListMerSeqId)) {
				merSeqIdMessage = "手动：需要批量退单的流水号：" + ListMerSeqId;
			} else {
				merSeqIdMessage = "手动：没有需要批量退单的流水号！";
			}
			ThirdPayLogger.thirdPayPrintData(merSeqIdMessage);
			// The batch list is saved only when at least one pack detail row matches, so a list
			// with no matching rows leaves no trace.
			if(blPrpJpackDetail.getSize() > 0){
				iBLPrpJbatchBackTrade.save(dbpool);
				int serialNo = 1;
				for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
					String paymentNo = blPrpJpackDetail.getArr(i).getVisaSerialNo();
					String iMerSeqId = blPrpJpackDetail.getArr(i).getMerSeqId();
					String certiType = blPrpJpackDetail.getArr(i).getCertiType();
					String refrecFee = blPrpJpackDetail.getArr(i).getFee();
					String taxFee = blPrpJpackDetail.getArr(i).getTaxFee();
					String packno = blPrpJpackDetail.getArr(i).getPackNo();
					String payRefFee = blPrpJpackDetail.getArr(i).getPayRefFee();
					if("C".equals(certiType) ){
						ifSendMessage = true;
					}
					// Every row uses the merchant id of the first batch row, so a batch is
					// expected to hold one merchant.
					message = message + this.GenerateMinusVoucher(dbpool, packno,// 生成红冲凭证
							iMerSeqId, paymentNo, certiType, refrecFee,payRefFee,iBLPrpJbatchBackTrade.getArr(0).getMerid()) + "<br>";
					// Status reset follows the same rules as the daily run: Z payments reset the
					// main payment flags, S and W rows use their own pay classes.
					if (!"".equals(paymentNo) && paymentNo.startsWith("Z")) {
						String strSQLMain1 = "UPDATE Prplpaymain set thirdpayflag = 'n',payflag = '' where paymentNo = '" + paymentNo + "'";
						dbpool.update(strSQLMain1);
					} else if ("S".equals(certiType)) {
						BLPrpJsxfPay blPrpJsxfPay = new BLPrpJsxfPay();
						blPrpJsxfPay.updatePayStatus(dbpool, blPrpJpackDetail.getArr(i).getVisaSerialNo(), "", "n");
					} else if("W".equals(certiType)){
						BLPrpJJXPay blPrpJJXPay = new BLPrpJJXPay();
						blPrpJJXPay.updatePayStatus(dbpool,blPrpJpackDetail.getArr(i).getVisaSerialNo(),"","n");
					}
					if (!"".equals(ListPayMentno))
						ListPayMentno = ListPayMentno + "," + "'" + paymentNo + "'";
					else
						ListPayMentno = ListPayMentno + "'" + paymentNo + "'";
				}
			}else{
				message = message + "没有可以退单的记录" ;
			}
			// The bank update runs after the commit and outside the transaction, so a failure
			// there reaches the catch after the data is already committed.
			dbpool.commitTransaction();
			if(!"".equals(ListPayMentno) && ListPayMentno.length()>0){
				BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
				blPrpJthirdPayPublic.updatePayBackToGHB(ListPayMentno);
			}
		} catch (Exception e) {
			e.printStackTrace();
			message = "退单失败！";
			dbpool.rollbackTransaction();
			// The failure message is returned rather than thrown, so callers have to check the
			// text to detect a failure.
			return message;
		} finally {
			dbpool.close();
		}
		return message;
	}
/**
 * 银联交互失败但未生成凭证的数据处理
 * @param iCurreny
 * @param merId
 * @param version
 * @return
 * @throws Exception
 */
	public String tradeFailFromChinaPayProcess(String iCurreny,String merId,String version)
			throws Exception {
		// blPrpJpackDetailOld holds the candidate rows, and blPrpJpackDetail collects only those
		// the pay service says need reversing.
		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
		BLPrpJpackDetail blPrpJpackDetailOld = new BLPrpJpackDetail();
		DbPool dbpool = new DbPool();
		String message = "";
		// The pool is opened before the try block, so an open failure skips the rollback and close
		// steps.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		Config config = Config.getInstance();
		config.getProperties();
		try {
			dbpool.beginTransaction();
			ChgDate idate = new ChgDate();
			 DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
			 DateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			String strOperateDatetime = idate.getCurrentTime("yyyy-MM-dd HH:mm");
			String ListMerSeqId = "";
			String ListPayMentno = "";
			boolean ifNeedProcess = false;

			// The day before the given date is processed.
			iCurreny = DateReduce(iCurreny);
			// Candidates have no voucher, flag '1', a back reason other than the success text, and
			// a pay date starting with that day in yyyy-MM-dd form.
			String queryCondi = " voucherno is null and flag='1' and backreason not like '交易成功' and paydate like '"+sdf1.format(sdf.parse(iCurreny))+"%'";
			blPrpJpackDetailOld.query(dbpool,queryCondi);
			for(int i = 0;i <blPrpJpackDetailOld.getSize();i++){
				ifNeedProcess = false;
				PrpJpackDetailSchema iPrpJpackDetailSchema = blPrpJpackDetailOld.getArr(i);
				String merSeqId = iPrpJpackDetailSchema.getMerSeqId();
				// Characters three to ten of the merchant sequence id are taken as its date,
				// matching ids built as a two-character prefix followed by yyyyMMdd, so the id
				// needs at least ten characters.
				String merDate = merSeqId.substring(2, 10);
				List sinPayQueryList = new ArrayList();
				SinPayQueryRes sinPayQueryRes = null;
				SinPayQueryReq sinPayQueryReq = new SinPayQueryReq();
				sinPayQueryReq.setMerId(merId);
				sinPayQueryReq.setMerDate(merDate);
				sinPayQueryReq.setMerSeqId(merSeqId);
				sinPayQueryReq.setVersion(version);
				// The request is signed, logged and then sent; the sign flag is set again after
				// signing, before the send.
				sinPayQueryReq.setSignFlag("1");
				sinPayQueryReq = SignatureManage.sinPayQuerySign(sinPayQueryReq);
				String loggerStr = SinPayLogger.sinPayQueryLoggerMes(sinPayQueryReq);
				SYXLogger.QueryprintData(loggerStr);
				sinPayQueryReq.setSignFlag("1");
				sinPayQueryList = ServiceImpl.sinPayQuerySendEms(sinPayQueryReq);
				// The reply list holds the parsed response at index 0 and the raw reply text at
				// index 1; a reply with fewer items leaves the row unprocessed.
				if (sinPayQueryList != null && sinPayQueryList.size() > 1) {
				 String sinPayQueryResInfor = (String) sinPayQueryList.get(1);
				 boolean flag1 = ResInforValidate.sinPayQueryResInforValidate(sinPayQueryResInfor);
				 sinPayQueryRes = (SinPayQueryRes) sinPayQueryList.get(0);
				// 返回信息校验通过且处理代码为001时需要退单处理
				if(flag1 && "001".equals(sinPayQueryRes.getCode())){
					// Only a validated reply with code "001" marks the row for reversal.
					ifNeedProcess = true;
				}
			 }
				if (ifNeedProcess) {
					// Ids are joined here without quotes, because this list is only logged.
					blPrpJpackDetail.setArr(iPrpJpackDetailSchema);
					if (!"".equals(ListMerSeqId))
						ListMerSeqId = ListMerSeqId + "," + merSeqId;
					else
						ListMerSeqId = merSeqId;
				}
			}
			String merSeqIdMessage = "银联交互失败但未生成凭证数据处理<br>";
			if (null != ListMerSeqId && !"".equals(ListMerSeqId)) {
				merSeqIdMessage = "需要批量退单的流水号：" + ListMerSeqId;
			} else {
				merSeqIdMessage = "没有需要批量退单的流水号！";
			}
			ThirdPayLogger.thirdPayPrintData(merSeqIdMessage);
			// Each marked row is reversed with the merchant id given to this method.
			for (int i = 0; i < blPrpJpackDetail.getSize(); i++) {
				String paymentNo = blPrpJpackDetail.getArr(i).getVisaSerialNo();
				String iMerSeqId = blPrpJpackDetail.getArr(i).getMerSeqId();
				String certiType = blPrpJpackDetail.getArr(i).getCertiType();
				String refrecFee = blPrpJpackDetail.getArr(i).getFee();
				String taxFee = blPrpJpackDetail.getArr(i).getTaxFee();
				String packno = blPrpJpackDetail.getArr(i).getPackNo();
				String payRefFee = blPrpJpackDetail.getArr(i).getPayRefFee();
				message = message + this.GenerateMinusVoucher(dbpool, packno,// 生成红冲凭证
								iMerSeqId, paymentNo, certiType, refrecFee,
								payRefFee,merId) + "<br>";
					// Empty payment numbers get no status change; Z payments get third-pay flag
					// '3' and their pack detail approve flag '3', written after the reversal so it
					// replaces the '4' set by updateToDetailVoucher.
					if ("".equals(paymentNo)) {
					} else if(paymentNo.startsWith("Z"))
					{
						String strSQLMain = "UPDATE Prplpaymain set thirdpayflag='3',payflag='' where paymentNo = '"
								+ paymentNo + "'";
						dbpool.update(strSQLMain);
						String strSQLDetail = "UPDATE prpjpackdetail set approveflag='3' where visaserialno = '"
								+ paymentNo + "' and packno='" + packno + "'";
						dbpool.update(strSQLDetail);
					}
					if (!"".equals(ListPayMentno))
					ListPayMentno = ListPayMentno + "," + "'" + paymentNo + "'";
					else
						ListPayMentno = ListPayMentno + "'" + paymentNo + "'";
			}
			// With no marked rows the message is replaced, which drops any earlier text.
			if (blPrpJpackDetail.getSize() <= 0) {
				message = "没有需要处理的退单记录！";
				

			}
			dbpool.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			ThirdPayLogger.thirdError(e);
			message = "操作失败！";
			// The rollback covers every reversal made in this call, since they all share one
			// transaction.
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
		return message;
	}
	
	/**
	 * Keeps one center code per merchant id: the first center met in the map's iteration order
	 * wins, so {A=m1, B=m1, C=m2} gives two entries, and which of A or B stays depends on that
	 * order.
	 */
	public Map checkMerIdMap(Map<String,String> merIdMap) throws Exception{
		Map<String,String> newMap = new HashMap();
		Iterator iterator = merIdMap.keySet().iterator();
	    while(iterator.hasNext()){
	    	String centerCode = (String) iterator.next();
	    	String merId = merIdMap.get(centerCode);
	    	// Every kept entry is scanned for the same merchant id, so the work grows with the
	    	// square of the map size.
	    	if(newMap.size()>0){
	    		boolean ifhave = false;
	    		Iterator it = newMap.keySet().iterator();
	    		while(it.hasNext()){
	    			String newcenterCode = (String)it.next();
		    		if(merId.equals(newMap.get(newcenterCode))){
		    			ifhave = true;
		    		}	    			
	    		}
	    		if(!ifhave)
	    			newMap.put(centerCode, merId);
	    	}else{
	    		newMap.put(centerCode, merId);
	    	}
	    }
		return newMap;
	}
	
	/**
	 * Adds to the caller's list the local pack detail rows still marked as bank-returned for one
	 * center and day, and saves a batch back trade row for each, in its own transaction.
	 */
	public List<FailureTradeQueryRes> queryTradeFailureList(List<FailureTradeQueryRes> listFailureList,String iCurreny,String centerCode,String merId) throws Exception {
		// The pool opened here is separate from the caller's, so the batch back trade rows are
		// committed even if the caller later rolls back.
		DbPool dbpool = new DbPool();
		ChgDate idate = new ChgDate();
		BLPrpJpackDetail blPrpJpackDetail = new BLPrpJpackDetail();
		BLPrpJbatchBackTrade blPrpJbatchBackTrade = new BLPrpJbatchBackTrade();
		try {
			dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			dbpool.beginTransaction();
			String queryCondi = "";
			// When several configuration rows exist, the last one read wins; with none, the value
			// stays "0".
			String queryBankTradeFailure = "select iffixed from prpjbanktradefailure where thirdPay = 'chinaPay'";
			ResultSet rs = dbpool.query(queryBankTradeFailure);
			String ifFixed = "0";
			while(rs.next()){
				ifFixed = rs.getString("iffixed");
			}
			rs.close();
			// When the flag is "1", rows are found by merchant sequence id prefix: the first two
			// characters of the center code plus the date, so a center code starting 12 gives
			// merSeqId like '12' followed by the date and a wildcard.
			if(null != ifFixed && "1".equals(ifFixed)){
				// The two listed center codes both cover the prefixes 00 and 34.
				if(null != centerCode && ("0000000000".equals(centerCode) || "3488000000".equals(centerCode))){
					queryCondi = queryCondi +" ( merSeqId like '00"+iCurreny+"%' or merSeqId like '34"+iCurreny+"%' )";
				}else{
					queryCondi = queryCondi +" merSeqId like '"+centerCode.substring(0, 2)+iCurreny+"%' ";
				}
			}else{
				// Otherwise only the two listed center codes get a condition, one fixed merchant
				// sequence id from configuration; other centers add no rows.
				if("0000000000".equals(centerCode) || "3488000000".equals(centerCode)){
					String queryBankTradeFailureMerSeqId = " select fixedMerSeqId from prpjbanktradefailure where thirdPay = 'chinaPay' and iffixed = '0'";
					ResultSet rsMerSeqId = dbpool.query(queryBankTradeFailureMerSeqId);
					String fixedMerSeqId = "";
					while(rsMerSeqId.next()){
						fixedMerSeqId = rsMerSeqId.getString("fixedMerSeqId");
					}
					rsMerSeqId.close();	
					queryCondi = queryCondi +" merSeqId = '"+quoteLiteral(fixedMerSeqId) +"'";
				}
			}
			if(null != queryCondi && !"".equals(queryCondi)){
				// Only rows with flag '1', approve flag '5' and a back reason other than the
				// success text are added.
				queryCondi = queryCondi +" and flag='1' and approveflag = '5' and backreason <> '交易成功'";
				blPrpJpackDetail.query(dbpool, queryCondi);
			}
				// Each row becomes a failure record and a matching batch back trade row; the back
				// date is the day already moved back by the caller.
				for(int i = 0; i<blPrpJpackDetail.getSize();i++){
					FailureTradeQueryRes iFailureTradeQueryRes = new FailureTradeQueryRes();
					String merSeqId = blPrpJpackDetail.getArr(i).getMerSeqId();
					iFailureTradeQueryRes.setMerSeqId(merSeqId);
					iFailureTradeQueryRes.setUserName(blPrpJpackDetail.getArr(i).getReceiverfullname());
					// Characters three to ten of the merchant sequence id become the merchant
					// date, so ids shorter than ten characters fail here.
					iFailureTradeQueryRes.setMerDate(merSeqId.substring(2, 10));
					iFailureTradeQueryRes.setBackdate(iCurreny);
					String accountNo = blPrpJpackDetail.getArr(i).getBankAccount();
					// Only the last five characters of the bank account are kept, so the account
					// must have at least five.
					iFailureTradeQueryRes.setCardNo(accountNo.substring(accountNo.length()-5));
					iFailureTradeQueryRes.setInfoBack(blPrpJpackDetail.getArr(i).getBackReason());
					iFailureTradeQueryRes.setStat("银行已退单");
					// The amount is re-printed through a double, so 100 becomes 100.0.
					iFailureTradeQueryRes.setTransAmt(Double.parseDouble(blPrpJpackDetail.getArr(i).getPayRefFee())+"");
					iFailureTradeQueryRes.setMerId(merId);
					PrpJbatchBackTradeSchema prpJbatchBackTradeSchema = new PrpJbatchBackTradeSchema();
					prpJbatchBackTradeSchema.setMerid(iFailureTradeQueryRes.getMerId());
					prpJbatchBackTradeSchema.setMerdate(iFailureTradeQueryRes.getMerDate());
					prpJbatchBackTradeSchema.setMerseqid(iFailureTradeQueryRes.getMerSeqId());
					prpJbatchBackTradeSchema.setCardno(iFailureTradeQueryRes.getCardNo());
					prpJbatchBackTradeSchema.setUsrname(iFailureTradeQueryRes.getUserName());
					prpJbatchBackTradeSchema.setTransamt(iFailureTradeQueryRes.getTransAmt());
					prpJbatchBackTradeSchema.setBackdate(iFailureTradeQueryRes.getBackdate());
					prpJbatchBackTradeSchema.setInfoback(iFailureTradeQueryRes.getInfoBack());
					prpJbatchBackTradeSchema.setStat(iFailureTradeQueryRes.getStat());
					// Rows are saved under a fixed operator code and company.
					prpJbatchBackTradeSchema.setOperatorCode("0000000000");
					prpJbatchBackTradeSchema.setOperatorCom("0000000000");
					prpJbatchBackTradeSchema.setOperatorDate(idate.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
					blPrpJbatchBackTrade.setArr(prpJbatchBackTradeSchema);
					listFailureList.add(iFailureTradeQueryRes);
				}
				// Save runs even when no rows were added.
				blPrpJbatchBackTrade.save(dbpool);
				dbpool.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
		// The list returned is the same list the caller passed in, with the local rows appended.
		return listFailureList;
	}
	
	/**
	 * Repeats the reversal steps of GenerateMinusVoucher on the X record and X plan fee tables; it
	 * expects blPrpJXpayrefrec to hold at least one record and blPrpJpayRefMain to carry the node
	 * and pay-ref number types already set by the caller.
	 */
	public String genJX(DbPool dbpool,BLPrpJXpayRefRec blPrpJXpayrefrec,BLPrpJpayRefMain blPrpJpayRefMain,BLPrpJcommissionFlog blPrpJcommissionFlog,String merId,String iMerSeqId,
			String iCertiType,String iPaymentNo,String iPlanFee,String iPayRefFee,String operatorTime,String strOperateDate,String strOperateDatetime) throws Exception{
		String voucherNoMsg ="";
		String strPayPrfNoOld = "";
		String strSQL = "";
		double dblFee = 0;
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLPrpDuser blPrpDuser = new BLPrpDuser();
		List flogList = new ArrayList();
		BLPrpJvoucherNo blPrpJvoucherNo = new BLPrpJvoucherNo();
		BLPrpJvoucherNo blPrpJvoucherNoAll = new BLPrpJvoucherNo();
		AccVoucherCreate accVoucherCreate = new AccVoucherCreate();
		// The first X record's pay-ref number and company drive every lookup below.
		strPayPrfNoOld = blPrpJXpayrefrec.getArr(0).getPayRefNo();
		BLPrpJvoucherNo blPrpJvoucherNoOld = new BLPrpJvoucherNo();
		// Old vouchers and main rows are limited to the center code derived from the first
		// record's company code.
		String nowCenterCode = blPrpDcompany.getCenterCode(dbpool, blPrpJXpayrefrec.getArr(0).getComCode());
		blPrpJvoucherNoOld.query(dbpool, " PayRefNo='" + strPayPrfNoOld
				+ "' and centercode = '" + nowCenterCode + "'", 0);
		String iWherePart = " payrefNo = '" + strPayPrfNoOld
				+ "' and centercode like '%" + nowCenterCode + "%'";
		// The main query uses LIKE around the center code, and the detail query reads main row 0,
		// so at least one main row must match.
		blPrpJpayRefMain.query(dbpool, iWherePart);
		blPrpJpayRefMain.getBLPrpJpayRefDetail().query(dbpool,
				" PayRefNo='" + strPayPrfNoOld + "' and serialno = '"
						+ blPrpJpayRefMain.getArr(0).getSerialNo() + "'", 0);
		// Only the X record with this payment number has its first Flag character set to '1',
		// which stops the W filter from picking it again.
		strSQL = "UPDATE PrpJXpayrefrec SET Flag='1'||SUBSTR(Flag,2,9) WHERE PayRefNo='"
				+ strPayPrfNoOld + "' and visaserialno = '" + iPaymentNo + "'";
		dbpool.update(strSQL);
		strSQL = "UPDATE PrpJpayRefMain SET Flag='1' WHERE PayRefNo='"
				+ strPayPrfNoOld + "' and centercode = '" + nowCenterCode + "'";
		dbpool.update(strSQL);
		strSQL = "UPDATE PrpJvoucherNo SET ReverseFlag='1' WHERE PayRefNo='"
				+ strPayPrfNoOld + "' and centercode = '" + nowCenterCode
				+ "'";
		dbpool.update(strSQL);
		strSQL = "UPDATE PrpJnoBillPreFee SET ReverseFlag='1' WHERE PayRefNo='"
				+ strPayPrfNoOld + "'";
		dbpool.update(strSQL);
		DBPrpJXplanFee dbPrpJXplanFee = null;
		PrpJXplanFeeSchema prpJXplanFeeSchema = null;
		// 生成红冲信息
		blPrpJpayRefMain.setBlPrpJXpayRefRec(blPrpJXpayrefrec);
		// Main and detail rows get the same smaller-amount negation and date stamps as in
		// GenerateMinusVoucher.
		for (int i = 0; i < blPrpJpayRefMain.getSize(); i++) {
			// 红冲金额取原支付金额与退单金额中的较小者，取负数
			double mainFee = Double.parseDouble(blPrpJpayRefMain.getArr(i)
					.getPayRefFee());
			double reFee = Double.parseDouble(iPayRefFee);
			if (mainFee > reFee) {
				blPrpJpayRefMain.getArr(i).setPayRefFee((reFee * (-1)) + "");
			} else {
				blPrpJpayRefMain.getArr(i).setPayRefFee((mainFee * (-1)) + "");
			}
			blPrpJpayRefMain.getArr(i).setFlag("2");
			blPrpJpayRefMain.getArr(i).setYearMonth("");
			blPrpJpayRefMain.getArr(i).setVoucherNo("");
			// 红冲时，标识号置为0
			blPrpJpayRefMain.getArr(i).setIdentifyNumber("0");
			blPrpJpayRefMain.getArr(i).setCenterCode1(
					blPrpJpayRefMain.getArr(i).getPayRefUnit());
			// 修改操作日期和操作时间
			blPrpJpayRefMain.getArr(i).setPayRefDate(strOperateDate);
			blPrpJpayRefMain.getArr(i).setPayRefDatetime(strOperateDatetime);
		}
		for (int i = 0; i < blPrpJpayRefMain.getBLPrpJpayRefDetail().getSize(); i++) {
			double detailFee = Double.parseDouble(blPrpJpayRefMain
					.getBLPrpJpayRefDetail().getArr(i).getPayRefFee());
			double redFee = Double.parseDouble(iPayRefFee);
			if (detailFee > redFee) {

				blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i)
						.setPayRefFee((redFee * (-1)) + "");
			} else {
				blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i)
						.setPayRefFee((detailFee * (-1)) + "");
			}
			blPrpJpayRefMain
					.getBLPrpJpayRefDetail()
					.getArr(i)
					.setPayRefDate(
							blPrpJpayRefMain.getArr(0).getPayRefDate());
			blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i).setPayRefDatetime(
					blPrpJpayRefMain.getArr(0).getPayRefDatetime());
		}
		// X records carry fewer amount fields; each present one is negated, so 80 becomes -80.0.
		for (int i = 0; i < blPrpJXpayrefrec.getSize(); i++) {
			DBPrpJXpayRefRec dbPrpJXpayrefrec = new DBPrpJXpayRefRec();
			// dbPrpJXpayrefrec is built from the record before negation and later becomes the
			// re-opened X record.
			dbPrpJXpayrefrec.setSchema(blPrpJXpayrefrec.getArr(i));
			// 生成红冲支付批次
			blPrpJXpayrefrec.getArr(i).setPayRefTimes(
					blPrpJXpayrefrec.getPayRefTimes(dbpool,
							blPrpJXpayrefrec.getArr(i)));
			// 支付金额为支付时的金额，为负数
			dblFee = Double.parseDouble(Str.chgStrZero(blPrpJXpayrefrec
					.getArr(i).getPayRefFee()));
			blPrpJXpayrefrec.getArr(i).setPayRefFee("" + (-1 * dblFee));
			dblFee = Double.parseDouble(Str.chgStrZero(blPrpJXpayrefrec
					.getArr(i).getPlanFee()));
			blPrpJXpayrefrec.getArr(i).setPlanFee("" + (-1 * dblFee));
			dblFee = Double.parseDouble(Str.chgStrZero(blPrpJXpayrefrec
					.getArr(i).getBusinessFee()));
			blPrpJXpayrefrec.getArr(i).setBusinessFee("" + (-1 * dblFee));
			dblFee = Double.parseDouble(Str.chgStrZero(blPrpJXpayrefrec
					.getArr(i).getPersonalFee()));
			blPrpJXpayrefrec.getArr(i).setPersonalFee("" + (-1 * dblFee));
			dblFee = Double.parseDouble(Str.chgStrZero(blPrpJXpayrefrec
					.getArr(i).getTaxFee()));
			blPrpJXpayrefrec.getArr(i).setTaxFee("" + (-1 * dblFee));
			dblFee = Double.parseDouble(Str.chgStrZero(blPrpJXpayrefrec
					.getArr(i).getConstructionFee()));
			blPrpJXpayrefrec.getArr(i).setConstructionFee("" + (-1 * dblFee));
			dblFee = Double.parseDouble(Str.chgStrZero(blPrpJXpayrefrec
					.getArr(i).getEducationFee()));
			blPrpJXpayrefrec.getArr(i).setEducationFee("" + (-1 * dblFee));
			blPrpJXpayrefrec.getArr(i).setFlag("2");
			// Unlike GenerateMinusVoucher, W is accepted here, so W records also get the two
			// commission log entries.
			if ("S".equals(iCertiType) || "C".equals(iCertiType)
					|| "Y".equals(iCertiType) || "W".equals(iCertiType)) {
				if (i == 0) {

					// Log numbers continue from the flow's current maximum: 4 gives the entries 5
					// and 6.
					int maxNo = Integer.parseInt(Str.chgStrZero(blPrpJcommissionFlog
							.getMaxNo(dbpool, " flowid='"
									+ blPrpJXpayrefrec.getArr(i)
											.getVisaSerialNo() + "' "))) + 1;
					PrpJcommissionFlogDto prpJcommissionFlogDto = new PrpJcommissionFlogDto();
					prpJcommissionFlogDto.setFlowId(blPrpJXpayrefrec.getArr(i)
							.getVisaSerialNo());
					prpJcommissionFlogDto.setLogNo(maxNo++);
					prpJcommissionFlogDto.setNodeNo(2);
					prpJcommissionFlogDto.setNodeName("总公司");
					prpJcommissionFlogDto.setDeptCode(blPrpJpayRefMain.getArr(0)
							.getPayRefUnit());
					prpJcommissionFlogDto.setDeptName(blPrpDcompany.translateCode(
							blPrpJpayRefMain.getArr(0).getPayRefUnit(), true));
					prpJcommissionFlogDto.setOperatorCode(blPrpJpayRefMain.getArr(0)
							.getPayRefCode());
					prpJcommissionFlogDto
							.setOperatorName(blPrpDuser.translateCode(blPrpJpayRefMain
									.getArr(0).getPayRefCode(), true));
					prpJcommissionFlogDto.setOperatorTime(operatorTime);
					prpJcommissionFlogDto.setFlowinComCode(blPrpJpayRefMain.getArr(0)
							.getPayRefUnit());
					prpJcommissionFlogDto.setFlowinTime(operatorTime);
					prpJcommissionFlogDto
							.setComCode(blPrpJXpayrefrec.getArr(i).getComCode());
					prpJcommissionFlogDto.setPlanFee(Double.parseDouble(Str
							.chgStrZero(Double.parseDouble(iPlanFee) * (-1)
									+ "")));
					prpJcommissionFlogDto.setAgentName(blPrpJXpayrefrec.getArr(i)
							.getPayRefName());
					prpJcommissionFlogDto.setFlowStatus("0");
					if ("C".equals(iCertiType)) {
						prpJcommissionFlogDto.setRemark("红冲赔款支付完成");
					} else if ("S".equals(iCertiType)) {// 手续费
						prpJcommissionFlogDto.setRemark("红冲手续费支付完成");
					} else if ("Y".equals(iCertiType)) {
						prpJcommissionFlogDto.setRemark("红冲预赔支付完成");
					} else if ("W".equals(iCertiType)) {
						// W has its own remark text, in both the completion entry and the re-open
						// entry.
						prpJcommissionFlogDto.setRemark("红冲绩效支付完成");
					}
					flogList.add(prpJcommissionFlogDto);

					PrpJcommissionFlogDto prpJcommissionFlogNextDto = new PrpJcommissionFlogDto();
					prpJcommissionFlogNextDto.setFlowId(dbPrpJXpayrefrec
							.getVisaSerialNo());
					prpJcommissionFlogNextDto.setLogNo(maxNo++);
					prpJcommissionFlogNextDto.setNodeNo(2);
					prpJcommissionFlogNextDto.setNodeName("总公司");
					prpJcommissionFlogNextDto.setDeptCode(blPrpJpayRefMain.getArr(0)
							.getPayRefUnit());
					prpJcommissionFlogNextDto.setDeptName(blPrpDcompany.translateCode(
							blPrpJpayRefMain.getArr(0).getPayRefUnit(), true));
					prpJcommissionFlogNextDto.setFlowinComCode(blPrpJpayRefMain
							.getArr(0).getPayRefUnit());
					prpJcommissionFlogNextDto.setFlowinTime(operatorTime);
					prpJcommissionFlogNextDto.setComCode(dbPrpJXpayrefrec.getComCode());
					prpJcommissionFlogNextDto
							.setPlanFee(Double.parseDouble(Str.chgStrZero(iPlanFee)));
					prpJcommissionFlogNextDto.setAgentName(dbPrpJXpayrefrec
							.getPayRefName());
					prpJcommissionFlogNextDto.setFlowStatus("1");
					if ("C".equals(iCertiType)) {
						prpJcommissionFlogNextDto.setRemark("红冲赔款重新开启工作流");
					} else if ("S".equals(iCertiType)) {
						prpJcommissionFlogNextDto.setRemark("红冲手续费重新开启工作流");
					} else if ("Y".equals(iCertiType)) {
						prpJcommissionFlogNextDto.setRemark("红冲预赔重新开启工作流");
					} else if ("W".equals(iCertiType)) {
						prpJcommissionFlogNextDto.setRemark("红冲绩效重新开启工作流");
					}
					flogList.add(prpJcommissionFlogNextDto);
					// Written once per call, for the first record only.
					blPrpJcommissionFlog.insertAll(dbpool, flogList);

				}

				// X plan fee rows are keyed by the calc date as well as the four keys used for
				// normal plan fees.
				dbPrpJXplanFee = new DBPrpJXplanFee();
				dbPrpJXplanFee.getInfoForUpdate(dbpool, blPrpJXpayrefrec.getArr(i)
						.getCertiType(), blPrpJXpayrefrec.getArr(i).getCertiNo(),
						blPrpJXpayrefrec.getArr(i).getSerialNo(), blPrpJXpayrefrec
								.getArr(i).getPayRefReason(), blPrpJXpayrefrec.getArr(
								i).getCalcDate());
				dbPrpJXplanFee.setPayrefState("01");
				prpJXplanFeeSchema = dbPrpJXplanFee;

				// With a visa serial number the X record is re-opened with the next batch number,
				// cleared pay data, Flag '3' and paycommissionflag '1'; without one the negated
				// amount goes back into the X plan fee row.
				if (blPrpJXpayrefrec.getArr(i).getVisaSerialNo() != null
						&& !blPrpJXpayrefrec.getArr(i).getVisaSerialNo().equals("")) {
					dbPrpJXpayrefrec.setPayRefTimes(Integer.parseInt(blPrpJXpayrefrec
							.getArr(i).getPayRefTimes())
							+ 1 + "");
					dbPrpJXpayrefrec.setPayRefNo("");
					dbPrpJXpayrefrec.setPayRefDate("");
					dbPrpJXpayrefrec.setPayRefDatetime("");
					dbPrpJXpayrefrec.setFlag("3");
					dbPrpJXpayrefrec.setPayCommissionFlag("1");
					dbPrpJXpayrefrec.setPayrefState("01");
					// When reached from GenerateMinusVoucher, iCertiType is W, so this C and Y
					// branch does not run and the re-opened X record is inserted directly.
					if (!"".equals(iCertiType)
							&& ("C".equals(iCertiType) || "Y"
									.equals(iCertiType))) {
						// The calc date is placed in a date literal, so its text must be in a form
						// that literal accepts.
						String queryXpayrefrec = " certiType='"
								+ blPrpJXpayrefrec.getArr(i).getCertiType()
								+ "' and certiNo = '"
								+ blPrpJXpayrefrec.getArr(i).getCertiNo() + "'"
								+ " and serialNo = '"
								+ blPrpJXpayrefrec.getArr(i).getSerialNo()
								+ "' and payRefReason = '"
								+ blPrpJXpayrefrec.getArr(i).getPayRefReason()
								+ "' and calcdate = date'"
								+ blPrpJXpayrefrec.getArr(i).getCalcDate() + "'"
								+ " and (paycommissionflag = '1' or ( paycommissionflag = '2' and not exists "
								+ "(select 1 from prpjpackrefrec s,prpjpackdetail t where s.packno=t.packno and "
								+ "s.paymentno=t.visaserialno and s.certino=PrpJXpayrefrec.Certino and s.payRefReason = PrpJXpayrefrec.payRefReason"
								+ " and t.approveflag ='0' and t.flag='1'))) and payrefdate is null and planfee >=0";
						BLPrpJXpayRefRec blPrpJXpayrefrecNew = new BLPrpJXpayRefRec();
						blPrpJXpayrefrecNew.query(dbpool, queryXpayrefrec);
						if (blPrpJXpayrefrecNew.getSize() > 0) {
							String nowPlanFee = Double.parseDouble(blPrpJXpayrefrecNew
									.getArr(0).getPlanFee())
									+ Double.parseDouble(iPlanFee) + "";
							// Only planfee is raised here; the X table update sets no second
							// amount column.
							String iSQL = "UPDATE PrpJXpayrefrec SET planfee='"
									+ nowPlanFee + "' WHERE certiType='"
									+ blPrpJXpayrefrec.getArr(i).getCertiType()
									+ "' and certiNo = '"
									+ blPrpJXpayrefrec.getArr(i).getCertiNo() + "'"
									+ " and serialNo = '"
									+ blPrpJXpayrefrec.getArr(i).getSerialNo()
									+ "' and payRefReason = '"
									+ blPrpJXpayrefrec.getArr(i).getPayRefReason()
									+ "' and payrefTimes = '"
									+ blPrpJXpayrefrecNew.getArr(0).getPayRefTimes()
									+ "' and calcdate = date'"
									+ blPrpJXpayrefrecNew.getArr(0).getCalcDate()
									+ "'";
							dbpool.update(iSQL);
						} else {
							dbPrpJXpayrefrec.insert(dbpool);
						}
					} else {
						dbPrpJXpayrefrec.insert(dbpool);
					}

				} else {
					// A paid amount of 300 and a reversal of -100 leave 200.0 with state '00'.
					double dbpayFee = Double.parseDouble(prpJXplanFeeSchema
							.getPayRefFee())
							+ Double.parseDouble(blPrpJXpayrefrec.getArr(i)
									.getPayRefFee());
					prpJXplanFeeSchema.setPayRefFee(dbpayFee + "");
					dbPrpJXplanFee.setPayrefState("00");
					dbPrpJXplanFee.update(dbpool);
				}
			}
		}
		// Saves the negated X copies, each with Flag '2'.
		blPrpJpayRefMain.getBlPrpJXpayRefRec().save(dbpool);
		blPrpJpayRefMain.getBLPrpJvoucherNo().initArr();
		// More than one main row uses reverseVerify, and a single row uses payRefVerify with
		// voucher flag '2', as in GenerateMinusVoucher.
		if (blPrpJpayRefMain.getSize() > 1) {
			blPrpJvoucherNo = blPrpJpayRefMain.getBLPrpJvoucherNo();
			blPrpJvoucherNo = reverseVerify(dbpool, blPrpJpayRefMain.getArr(0),
					"");
			blPrpJvoucherNo.save(dbpool);
			blPrpJpayRefMain.save(dbpool);
			blPrpJpayRefMain.setBLPrpJvoucherNo(blPrpJvoucherNo);
		} else {
			blPrpJpayRefMain.setVoucherFlagForPay("2");
			blPrpJpayRefMain.payRefVerify(dbpool);
		}
		// 生成红冲送凭证
		DBPrpJvoucherNo dbPrpJvoucherNo = null;
		// New and old vouchers are paired by index, so both lists are expected in the same order
		// and length.
		for (int i = 0; i < blPrpJpayRefMain.getBLPrpJvoucherNo().getSize(); i++) {
			dbPrpJvoucherNo = new DBPrpJvoucherNo();
			dbPrpJvoucherNo.setSchema(blPrpJpayRefMain.getBLPrpJvoucherNo()
					.getArr(i));
			dbPrpJvoucherNo.setReverseFlag("2");
			dbPrpJvoucherNo.setRePayRefDate(blPrpJvoucherNoOld.getArr(i)
					.getPayRefDate());
			dbPrpJvoucherNo.setYearMonth(blPrpJpayRefMain.getArr(0).getYearMonth());
			dbPrpJvoucherNo.setReVoucherNo(blPrpJvoucherNoOld.getArr(i)
					.getDiffVoucherNo());
			dbPrpJvoucherNo.setRemark("红冲"
					+ dbPrpJvoucherNo.getRePayRefDate()
					+ " "
					+ dbPrpJvoucherNo.getReVoucherNo()
					+ "凭证 "
					+ blPrpJpayRefMain.getArr(0).getRemark()

					+ blPrpJpayRefMain.getBLPrpJvoucherNo().getArr(i)
							.getRemark());
			dbPrpJvoucherNo.update(dbpool);
			blPrpJvoucherNoAll.setArr(dbPrpJvoucherNo);
			// 更新凭证中的摘要信息
			accVoucherCreate.updateSubVoucherRemark2(dbpool, dbPrpJvoucherNo,
					dbPrpJvoucherNo.getVoucherNo(), dbPrpJvoucherNo
							.getCenterCode());
			accVoucherCreate.updateSubVoucherRemark2(dbpool, dbPrpJvoucherNo,
					dbPrpJvoucherNo.getDiffVoucherNo(), dbPrpJvoucherNo
							.getPayRefUnit());
			accVoucherCreate.updateReSubVoucherRemarkToJGThird(dbpool,
					blPrpJvoucherNoOld.getArr(i), dbPrpJvoucherNo.getVoucherNo());
			accVoucherCreate.updateReSubVoucherRemarkToZGSThird(dbpool,
					blPrpJvoucherNoOld.getArr(i), blPrpJvoucherNoOld.getArr(i)
							.getDiffVoucherNo(), dbPrpJvoucherNo.getVoucherNo());
			// Each pass overwrites the message, so only the last voucher's text is returned.
			voucherNoMsg = "红冲核算单位：" + blPrpJvoucherNoOld.getArr(i).getCenterCode()
					+ "凭证：" + blPrpJvoucherNoOld.getArr(i).getVoucherNo()
					+ "<br>" + "和"
					+ blPrpJvoucherNoOld.getArr(i).getPayRefUnit() + "的凭证："
					+ blPrpJvoucherNoOld.getArr(i).getDiffVoucherNo() + "<br>"
					+ "红冲" + blPrpJpayRefMain.getVoucherNoMsg();

		}
		String genVoucherNo = "生成的凭证信息：" + voucherNoMsg;
		ThirdPayLogger.thirdPayPrintData(genVoucherNo);
		// Reads the last voucher of the loop, so at least one reversal voucher must exist here.
		System.err.println("支公司凭证号：" + dbPrpJvoucherNo.getVoucherNo());
		// 更新支付平台的凭证号
		String iVoucherNo = dbPrpJvoucherNo.getVoucherNo();
		String iCenterCode = dbPrpJvoucherNo.getCenterCode();
		String iYearMonth = dbPrpJvoucherNo.getYearMonth();
		// All pack detail rows of the merchant sequence id take the last voucher's number, center
		// code and year-month.
		this.updateToDetailVoucher(dbpool, iMerSeqId, iYearMonth, iCenterCode,
				iVoucherNo, blPrpJpayRefMain.getBLPrpJvoucherNo(), merId);
		blPrpJpayRefMain.setBLPrpJvoucherNo(blPrpJvoucherNoAll);
		// The returned message is what GenerateMinusVoucher passes back to its caller for W
		// records.
		return voucherNoMsg;
	}
}
