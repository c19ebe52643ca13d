/*
 * Pulls the previous day's invoice results from the VAT platform and writes them back into the
 * local invoice tables and the PrpJpayRefRec payment records. doQueryInvoice builds a window that
 * runs from yesterday 00:00:00 to today 00:00:00. It queries the SPECIAL and then the NORMAL
 * invoice type through BLVatPlatFormInterfaceFacade and passes each result list to
 * BLVatPlatFormUpdateStatus.doUpdateInvoice. This class's own doUpdateInvoice takes such a list
 * and updates the main, sum and detail invoice rows for each batch number. When the re-read main
 * row has status "03", it also fills the invoice code, number, drawer and billing date into
 * PrpJpayRefRec rows. All of that runs under two transactions on the DDCCDATASOURCE data source,
 * which commit together or roll back together.
 */
package com.sylarix.zbxvat.bl.action.custom;

import com.sylarix.payment.invoice.bl.action.domain.BLPrpjinvoicedetailAction;
import com.sylarix.payment.invoice.bl.action.domain.BLPrpjinvoicemainAction;
import com.sylarix.payment.invoice.bl.action.domain.BLPrpjpolicyinvoiceAction;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicedetailDto;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicemainDto;
import com.sylarix.payment.invoice.dto.domain.PrpjpolicyinvoiceDto;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJplanFee;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRec;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.zbxvat.bl.facade.BLVatPlatFormInterfaceFacade;
import com.sylarix.zbxvat.dto.domain.ZbxVatCxtjDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFpxxFhDto;
import com.sylarix.zbxvat.util.CodeTransfer;
import com.sylarix.zbxvat.util.Iconstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds no fields, so every call builds its own helpers, formatters and connections, and separate
 * calls share no state.
 */
public class BLVatPlatformCronAction {
	/**
	 * Failures from either query or either write-back are printed and not rethrown, so the caller
	 * always sees a normal return even when nothing was updated.
	 */
	public void doQueryInvoice() throws Exception {
		try {
			ZbxVatCxtjDto zbxVatCxtjDto = new ZbxVatCxtjDto();
			// The window start is yesterday's date as rendered by DateTime, with midnight
			// appended. A run at any hour of day D therefore covers D-1 00:00:00 up to D 00:00:00.
			String starttime = new DateTime(DateTime.current().addDay(-1),13).toString()+" 00:00:00";
			String endtime = new DateTime(DateTime.current(),13).toString()+" 00:00:00";
			// The platform fields take compact timestamps, so the midnight strings are reparsed
			// and reformatted here into 14-digit values that end in 000000.
			SimpleDateFormat normalDF =new SimpleDateFormat( "yyyyMMddHHmmss");
			starttime = normalDF.format(new DateTime(starttime));
			endtime = normalDF.format(new DateTime(endtime));
			zbxVatCxtjDto.setKprqq(starttime);
			zbxVatCxtjDto.setKprqz(endtime);
			ArrayList<ZbxVatFpxxFhDto> retList = null;
			BLVatPlatFormUpdateStatus blVatPlatFormUpdateStatus = new BLVatPlatFormUpdateStatus();
			// The same query object is reused and only the invoice type changes between calls. The
			// special list is written back before the normal query is sent, so an exception in the
			// first step skips the normal type entirely.
			zbxVatCxtjDto.setFpzl(Iconstants.Invoicetype.SPECIAL);
			retList = BLVatPlatFormInterfaceFacade.getInstance().queryInvoice(zbxVatCxtjDto);
			blVatPlatFormUpdateStatus.doUpdateInvoice(retList);
			zbxVatCxtjDto.setFpzl(Iconstants.Invoicetype.NORMAL);
			retList = BLVatPlatFormInterfaceFacade.getInstance().queryInvoice(zbxVatCxtjDto);
			blVatPlatFormUpdateStatus.doUpdateInvoice(retList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Takes the returned invoices and, for each comma-separated batch number in Lsdbh, copies the
	 * platform's code, number, date, reviewer, drawer and mapped status onto the local invoice
	 * rows. Any exception rolls back both transactions and is rethrown, so one bad record undoes
	 * the whole list.
	 */
	public void doUpdateInvoice(ArrayList<ZbxVatFpxxFhDto> retList) throws Exception {
		DBManager dbManager = new DBManager();
		DateFormat retSDF = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = null;
		PrpjinvoicemainDto	PrpjinvoicemainDto1 = new PrpjinvoicemainDto();
		BLPrpjinvoicemainAction BLPrpjinvoicemainAction1 = new BLPrpjinvoicemainAction();
		ZbxVatFpxxFhDto zbxVatFpxxFhDto = null;
        StringBuffer buffer = null;
		DbPool dbpool = new DbPool();
		try {
			// Both the pool and the manager are opened on the same configured data source.
			// PrpJpayRefRec reads and writes go through dbpool, while the invoice main, sum and
			// detail tables go through dbManager, which is why both transactions are begun here.
			dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
			dbManager = dbpool.getDBManager(SysConfig.getProperty("DDCCDATASOURCE"));
			dbpool.beginTransaction();
			dbManager.beginTransaction();
			// A null list skips all work, but both transactions are still committed and closed
			// below.
			if (retList != null) {
				for (int i = 0; i < retList.size(); i++) {
					zbxVatFpxxFhDto = retList.get(i);
					// Records with a null or empty Lsdbh carry no batch to match and are skipped.
					if(null!=zbxVatFpxxFhDto.getLsdbh()&&!"".equals(zbxVatFpxxFhDto.getLsdbh())){
						// One platform invoice can cover several batches. For example, "B1,B2"
						// gives two batches that both receive the same invoice code and number.
						// Trailing empty pieces are dropped by split, and surrounding spaces are
						// kept as part of the batch number.
						String[] str = zbxVatFpxxFhDto.getLsdbh().split(",");
						String batchNo = "";
						if (str != null) {
							for (int j = 0; j < str.length; j++) {
								batchNo = str[j];
								// The batch number is embedded in a literal with its quotes
								// doubled by quoteLiteral. Only the first matching main row is
								// used, and a batch with no main row is skipped, including its sum
								// and detail updates.
								ArrayList<PrpjinvoicemainDto> invoiceList = (ArrayList<PrpjinvoicemainDto>) BLPrpjinvoicemainAction1.findByConditions(dbManager, " BATCHNO = '"+quoteLiteral(batchNo)+"'");
								if (invoiceList.size() > 0) {
									PrpjinvoicemainDto1=invoiceList.get(0);
									PrpjinvoicemainDto1.setInvoiceCode(zbxVatFpxxFhDto.getFpdm());
									PrpjinvoicemainDto1.setInvoiceNo(zbxVatFpxxFhDto.getFphm());
									// Kprq must be a 14-digit yyyyMMddHHmmss value. A malformed
									// one throws, which rolls back every batch of this call.
									date = retSDF.parse(zbxVatFpxxFhDto.getKprq());
									PrpjinvoicemainDto1.setBillingDate(new DateTime(date,16));
									PrpjinvoicemainDto1.setReviewPerson(zbxVatFpxxFhDto.getFhr());
									PrpjinvoicemainDto1.setDrawer(zbxVatFpxxFhDto.getKpr());
									// The platform's Fpzt code is translated into the local status
									// code before saving, and that translated value is what the
									// "03" check below reads.
									PrpjinvoicemainDto1.setInvoiceStatus((CodeTransfer.InvoiceStatus.covrentPlatFormCode(zbxVatFpxxFhDto.getFpzt())));
									BLPrpjinvoicemainAction1.update(dbManager, PrpjinvoicemainDto1);
									
									// Bind parameters keep the platform values and the batch
									// number out of the SQL text. Every sum row of the batch gets
									// the same code and number.
									buffer = new StringBuffer(200);
                                    buffer.append("UPDATE prpjInvoiceSum SET ");
                                    buffer.append("Invoicecode = ?, ");
                                    buffer.append("Invoiceno = ? ");
                                    buffer.append("WHERE ");
                                    buffer.append("Batchno = ?");
                                    dbManager.prepareStatement(buffer.toString());
                                    dbManager.setString(1, zbxVatFpxxFhDto.getFpdm());
                                    dbManager.setString(2,zbxVatFpxxFhDto.getFphm());
                                    dbManager.setString(3, batchNo);
                                    dbManager.executePreparedUpdate();
                                    
                                    // Every detail row of the batch gets the same invoice code and
                                    // number, so the detail loop below sees consistent values.
                                    buffer = new StringBuffer(200);
                                    buffer.append("UPDATE prpjInvoiceDetail SET ");
                                    buffer.append("Invoicecode = ?, ");
                                    buffer.append("Invoiceno = ?  ");
                                    buffer.append("WHERE ");
                                    buffer.append("Batchno = ?");
                                    dbManager.prepareStatement(buffer.toString());
                                    dbManager.setString(1, zbxVatFpxxFhDto.getFpdm());
                                    dbManager.setString(2,zbxVatFpxxFhDto.getFphm());
                                    dbManager.setString(3, batchNo);
                                    dbManager.executePreparedUpdate();
                                    
                                    // The main row is re-read through the same manager, so the
                                    // status checked next is the one just written inside this
                                    // transaction.
                                    PrpjinvoicemainDto prpjinvoicemainDto = BLPrpjinvoicemainAction1.findByPrimaryKey(dbManager, batchNo);
                                    // Only this status continues to the payment-record write-back.
                                    // For any other status, the invoice tables are updated and the
                                    // batch ends here.
                                    if("03".equals(prpjinvoicemainDto.getInvoiceStatus())){
                                    	 DBPrpJpayRefRec   dbPrpJpayRefRec = null;
                                    	 DBPrpJpayRefRec   dbPrpJpayRefRec1 = null;
                                         String conditions = " batchNo = '" + quoteLiteral(batchNo) + "'";
                                         BLPrpjinvoicedetailAction blPrpjinvoicedetailAction = new BLPrpjinvoicedetailAction();
                                         BLPrpjpolicyinvoiceAction blPrpjpolicyinvoiceAction = new BLPrpjpolicyinvoiceAction();
                                         BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
            							 BLPrpJplanFee blPrpJplanFee1 = new BLPrpJplanFee();
            							 BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
           								 BLPrpJpayRefRec blPrpJpayRefRec1 = new BLPrpJpayRefRec();
                                         
										// Each detail row of the batch names a policy invoice
										// through its certificate number, plan serial number and
										// kind code.
										Collection<PrpjinvoicedetailDto> list = blPrpjinvoicedetailAction.findByConditions(
												dbManager, conditions);
										Iterator<PrpjinvoicedetailDto> it = list.iterator();
										while (it.hasNext()) {
											PrpjinvoicedetailDto prpjinvoicedetailDto = it.next();
												String certiNo = prpjinvoicedetailDto.getCertiNo();
												// The plan serial number is stored as text. A
												// non-numeric value throws NumberFormatException and
												// rolls back the whole call.
												int planSerialNo = Integer.parseInt(prpjinvoicedetailDto.getPlanSerialNo());
												String kindCode = prpjinvoicedetailDto.getKindCode();
		
												PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = blPrpjpolicyinvoiceAction
														.findByPrimaryKey(dbManager, certiNo, planSerialNo, kindCode);
												// Only policy invoice rows that exist and carry
												// printed flag "2" are written back. Other detail
												// rows are passed over silently.
												if (prpjpolicyinvoiceDto != null && "2".equals(prpjpolicyinvoiceDto.getInvPrintedFlag())) {
													String strCertiType = prpjpolicyinvoiceDto.getCertiType();
													String strCertiNo = prpjpolicyinvoiceDto.getCertiNo();
													String strSerialNo = prpjpolicyinvoiceDto.getSerialNo();
													String strPayRefReason = prpjpolicyinvoiceDto.getPayRefReason();
													String printDate = "";
													String TaxFee = "";
													String printDate1 = "";
													String TaxFee1 = "";
		
													// Billing type "1" and billing type "2" are tested
													// separately, so any other value writes nothing to
													// PrpJpayRefRec.
													if ("1".equals(prpjinvoicemainDto.getBillingType())) {
//														做预借发票
														dbPrpJpayRefRec = new DBPrpJpayRefRec();
														// This lookup omits CertiType, unlike the plan-fee
														// query and the billing type "2" lookup below. Any
														// existing payment record with the same certificate,
														// serial and reason counts as present.
														String strSQLSelect = "  Select * From PrpJpayRefRec where  CertiNo = '"
																+ strCertiNo + "'" + " And SerialNo = '" + strSerialNo + "'"
																+ " And PayRefReason = " + "'" + strPayRefReason + "'";
														Vector<PrpJpayRefRecSchema> vector1 = new Vector<PrpJpayRefRecSchema>();
														vector1 = dbPrpJpayRefRec.findByConditions(
																dbpool, strSQLSelect);
														// With no payment record yet, one is created from
														// the matching plan-fee row. Otherwise the existing
														// records are updated in the else branch.
														if (vector1.size() == 0) {
															String sql = "  CertiType = '" + strCertiType + "'"
																	+ " And CertiNo = " 
																	+ "'" + strCertiNo + "'"
																	+ " And SerialNo = '" + strSerialNo
																	+ "'" + " And PayRefReason = "
																	+ "'" + strPayRefReason + "'";
															// Only the first plan-fee row, getArr(0), is used.
															// Its vatax string later decides whether the print
															// date is written.
															blPrpJplanFee.query(dbpool, sql);
															TaxFee = blPrpJplanFee.getArr(0).getVatax();
															// The new record is built from the plan-fee row
															// through genSchema. Its visa, printer, handler and
															// payee fields are then overwritten from the re-read
															// invoice main row.
															dbPrpJpayRefRec.setSchema(blPrpJpayRefRec
																	.genSchema(blPrpJplanFee
																			.getArr(0)));
															dbPrpJpayRefRec.setVisaCode(prpjinvoicemainDto.getInvoiceCode());
															dbPrpJpayRefRec.setVisaName("预借开票");
															dbPrpJpayRefRec.setVisaSerialNo(prpjinvoicemainDto.getInvoiceNo());
															dbPrpJpayRefRec.setPrinterCode(prpjinvoicemainDto.getDrawer());
															dbPrpJpayRefRec.setVisaHandler(prpjinvoicemainDto.getDrawer());
															dbPrpJpayRefRec.setPayRefName(prpjinvoicemainDto.getPayEe());
															dbPrpJpayRefRec.setIdentifyType("");
															dbPrpJpayRefRec.setIdentifyNumber("");
															dbPrpJpayRefRec.setRemark(batchNo);
															// Newly inserted records always start in state "01".
															// Records that already exist keep the first
															// character of their state instead, as shown further
															// down.
															dbPrpJpayRefRec.setPayrefState("01");
															//税额与明细同为零或同不为零时才回写打印日期
															if("0.0".equals(TaxFee)){
																if(prpjinvoicedetailDto.getVaTax()==0.0){
																	dbPrpJpayRefRec.setPrintDate(prpjinvoicemainDto.getBillingDate().toString());
																}
															}else{
																if(prpjinvoicedetailDto.getVaTax()!=0.0){
																	dbPrpJpayRefRec.setPrintDate(prpjinvoicemainDto.getBillingDate().toString());
																}
															}
															dbPrpJpayRefRec.insert(dbpool);
													
															/*
															 * 发票号、发票代码、开票人在prpJpayRefRec 内回写
															 */
			
															// 查询同一单号下 PayRefReason 为 V10、V30 的 T 类记录
															String strSQLSelect1 = "  CertiType = 'T' And CertiNo = '" + strCertiNo + "'" + " And SerialNo = "
																					+ strSerialNo + " And PayRefReason in ('V10','V30')";
															// Every V10 or V30 plan-fee row of certificate type
															// T for the same certificate and serial gets its own
															// inserted record. No check is made here for
															// existing PrpJpayRefRec rows.
															blPrpJplanFee1.query(dbpool, strSQLSelect1);
															if (blPrpJplanFee1.getSize() > 0) {
																for (int b = 0; b < blPrpJplanFee1.getSize(); b++) {
																	dbPrpJpayRefRec1 = new DBPrpJpayRefRec();
																	// Each T row uses its own tax, but it is matched
																	// against the tax of the same detail row that
																	// triggered the main record.
																	TaxFee1 = blPrpJplanFee1.getArr(b).getVatax();
																	dbPrpJpayRefRec1.setSchema(blPrpJpayRefRec1
																			.genSchema(blPrpJplanFee1.getArr(b)));
																	dbPrpJpayRefRec1.setVisaCode(prpjinvoicemainDto.getInvoiceCode());
																	dbPrpJpayRefRec1.setVisaName("预借开票");
																	dbPrpJpayRefRec1.setVisaSerialNo(prpjinvoicemainDto.getInvoiceNo());
																	dbPrpJpayRefRec1.setPrinterCode(prpjinvoicemainDto.getDrawer());
																	dbPrpJpayRefRec1.setVisaHandler(prpjinvoicemainDto.getDrawer());
																	dbPrpJpayRefRec1.setPayRefName(prpjinvoicemainDto.getPayEe());
																	dbPrpJpayRefRec1.setIdentifyType("");
																	dbPrpJpayRefRec1.setIdentifyNumber("");
																	dbPrpJpayRefRec1.setRemark(batchNo);
																	dbPrpJpayRefRec1.setPayrefState("01");
																	if("0.0".equals(TaxFee1)){
																		if(prpjinvoicedetailDto.getVaTax()==0.0){
																			dbPrpJpayRefRec1.setPrintDate(prpjinvoicemainDto.getBillingDate().toString());
																		}
																	}else{
																		if(prpjinvoicedetailDto.getVaTax()!=0.0){
																			dbPrpJpayRefRec1.setPrintDate(prpjinvoicemainDto.getBillingDate().toString());
																		}
																	}
																	dbPrpJpayRefRec1.insert(dbpool);
																}
															}
														} else {
														       // Every existing record found by the lookup is
														       // updated in place with the same invoice fields. No
														       // new record is inserted on this path.
														       for(int b=0;b<vector1.size();b++){
																	dbPrpJpayRefRec = new DBPrpJpayRefRec();
																	PrpJpayRefRecSchema prpJpayRefRecSchema = new PrpJpayRefRecSchema();
																	prpJpayRefRecSchema = vector1.get(b);
																	dbPrpJpayRefRec.setSchema(prpJpayRefRecSchema);
																	printDate = dbPrpJpayRefRec.getPrintDate();
																	TaxFee = dbPrpJpayRefRec.getVatax();
																	String strInvoiceState1 = "00";
																	dbPrpJpayRefRec.setVisaCode(prpjinvoicemainDto.getInvoiceCode());
																	dbPrpJpayRefRec.setVisaName("预借开票");
																	dbPrpJpayRefRec.setVisaSerialNo(prpjinvoicemainDto.getInvoiceNo());
																	dbPrpJpayRefRec.setPrinterCode(prpjinvoicemainDto.getDrawer());
																	dbPrpJpayRefRec.setVisaHandler(prpjinvoicemainDto.getDrawer());
																	dbPrpJpayRefRec.setPayRefName(prpjinvoicemainDto.getPayEe());
																	dbPrpJpayRefRec.setIdentifyType("");
																	dbPrpJpayRefRec.setIdentifyNumber("");
																	dbPrpJpayRefRec.setRemark(batchNo);
																	if (dbPrpJpayRefRec != null) {
																		strInvoiceState1 = dbPrpJpayRefRec.getPayrefState();
																	}
																	// The first character of the current state is kept
																	// and the second is forced to "1". For example, "00"
																	// becomes "01" and "11" stays "11". A null or empty
																	// state throws here.
																	String str1 = strInvoiceState1
																			.substring(0, 1) + "1";
																	dbPrpJpayRefRec.setPayrefState(str1);
																	if("0.0".equals(TaxFee)){
																		if(prpjinvoicedetailDto.getVaTax()==0.0){
																			dbPrpJpayRefRec.setPrintDate(prpjinvoicemainDto.getBillingDate().toString());
																		}
																	}else{
																		if(prpjinvoicedetailDto.getVaTax()!=0.0){
																			dbPrpJpayRefRec.setPrintDate(prpjinvoicemainDto.getBillingDate().toString());
																		}
																	}
																	dbPrpJpayRefRec.update(dbpool);
																}
															// On this path the T rows with reason V10 or V30 are
															// read from PrpJpayRefRec itself and updated, not
															// rebuilt from the plan fee.
															String strSQLSelect1 = "  Select * From PrpJpayRefRec where CertiType = 'T' And CertiNo = '"
																		+ strCertiNo + "'"
																		+ " And SerialNo = '"
																		+ strSerialNo + "'"
																		+ " And PayRefReason in ('V10','V30')";
															Vector<PrpJpayRefRecSchema> vector2 = new Vector<PrpJpayRefRecSchema>();
                                                            DBPrpJpayRefRec dbPrpJpayRefRec4 = new DBPrpJpayRefRec();
                                                            vector2 = dbPrpJpayRefRec4.findByConditions(dbpool, strSQLSelect1);
                                                            
															// Each T record receives the same visa fields and
															// the same state rule, and its own tax drives the
															// print-date check.
															if (vector2.size() > 0) {
																for (int a = 0; a < vector2.size(); a++) {
																	String strInvoiceState2 = "00";
																	DBPrpJpayRefRec dbPrpJpayRefRec5 = new DBPrpJpayRefRec();
																	
																	 PrpJpayRefRecSchema prpJpayRefRecSchema1 = new PrpJpayRefRecSchema();
																	 prpJpayRefRecSchema1 = vector2.get(a);
																	 dbPrpJpayRefRec5.setSchema(prpJpayRefRecSchema1);
																	 TaxFee1 = dbPrpJpayRefRec5.getVatax();
																	 printDate1 = dbPrpJpayRefRec5.getPrintDate();
																	 dbPrpJpayRefRec5.setVisaCode(prpjinvoicemainDto.getInvoiceCode());
																	 dbPrpJpayRefRec5.setVisaName("预借开票");
																	 dbPrpJpayRefRec5.setVisaSerialNo(prpjinvoicemainDto.getInvoiceNo());
																	 dbPrpJpayRefRec5.setPrinterCode(prpjinvoicemainDto.getDrawer());
																	 dbPrpJpayRefRec5.setVisaHandler(prpjinvoicemainDto.getDrawer());
																	 dbPrpJpayRefRec5.setPayRefName(prpjinvoicemainDto.getPayEe());
																	 dbPrpJpayRefRec5.setIdentifyType("");
																	 dbPrpJpayRefRec5.setIdentifyNumber("");
																	 dbPrpJpayRefRec5.setRemark(batchNo);
																	 if (dbPrpJpayRefRec5 != null) {
																		 strInvoiceState2 = dbPrpJpayRefRec5.getPayrefState();
																	 }
																	 String str2 = strInvoiceState2
																			.substring(0, 1) + "1";
																	 dbPrpJpayRefRec5.setPayrefState(str2);
																	 if("0.0".equals(TaxFee1)){
																		 if(prpjinvoicedetailDto.getVaTax()==0.0){
																			 dbPrpJpayRefRec5.setPrintDate(prpjinvoicemainDto.getBillingDate().toString());
																		 }
																	 }else{
																		 if(prpjinvoicedetailDto.getVaTax()!=0.0){
																			 dbPrpJpayRefRec5.setPrintDate(prpjinvoicemainDto.getBillingDate().toString());
																		 }
																	 }
																	 dbPrpJpayRefRec5.update(dbpool);
																}
															}
														}
													}
													// Billing type "2" only updates records that already
													// exist. If none match the lookup, nothing is
													// written for the main certificate, but the T rows
													// below are still updated.
													if ("2".equals(prpjinvoicemainDto.getBillingType())) {
//														到款开票：更新已有记录的开票信息
														dbPrpJpayRefRec = new DBPrpJpayRefRec();
														String strSQLSelect = "  Select * From PrpJpayRefRec where CertiType = '"
																+ strCertiType + "'"
																+ " And CertiNo = " + "'"+ strCertiNo+ "'"
                                                                + " And SerialNo = '" + strSerialNo + "'"
																+ " And PayRefReason = " + "'"+ strPayRefReason+ "'";
														Vector<PrpJpayRefRecSchema> vector3 = new Vector<PrpJpayRefRecSchema>();
														  vector3 = dbPrpJpayRefRec.findByConditions(dbpool, strSQLSelect);
														if (vector3.size() > 0) {
															for (int c = 0; c < vector3.size(); c++) {
																String strInvoiceState3 = "00";
																DBPrpJpayRefRec dbPrpJpayRefRec6 = new DBPrpJpayRefRec();
																
																 PrpJpayRefRecSchema prpJpayRefRecSchema2 = new PrpJpayRefRecSchema();
																 prpJpayRefRecSchema2 = vector3.get(c);
																 dbPrpJpayRefRec6.setSchema(prpJpayRefRecSchema2);
																 
																//获得相应记录的税额，用于下面判断是否回写打印日期
																 TaxFee = dbPrpJpayRefRec6.getVatax();
																 printDate = dbPrpJpayRefRec6.getPrintDate();
																 dbPrpJpayRefRec6.setVisaCode(prpjinvoicemainDto.getInvoiceCode());
																 dbPrpJpayRefRec6.setVisaName("到款开票");
																 dbPrpJpayRefRec6.setVisaSerialNo(prpjinvoicemainDto.getInvoiceNo());
																 dbPrpJpayRefRec6.setPrinterCode(prpjinvoicemainDto.getDrawer());
																 dbPrpJpayRefRec6.setVisaHandler(prpjinvoicemainDto.getDrawer());
																 dbPrpJpayRefRec6.setPayRefName(prpjinvoicemainDto.getPayEe());
																 dbPrpJpayRefRec6.setIdentifyType("");
																 dbPrpJpayRefRec6.setIdentifyNumber("");
																 dbPrpJpayRefRec6.setRemark(batchNo);
																 if (dbPrpJpayRefRec6 != null) {
																	 strInvoiceState3 = dbPrpJpayRefRec6.getPayrefState();
																 }
																// The same state rule applies as for billing type
																// "1": the first character is kept and "1" is
																// appended. An empty state throws and rolls back the
																// call.
																String str3 = strInvoiceState3.substring(0, 1)+ "1";
																dbPrpJpayRefRec6.setPayrefState(str3);
																// The print date is written only when this record's
																// tax text and the detail row's VaTax are both zero
																// or both nonzero.
																if("0.0".equals(TaxFee)){
																	if(prpjinvoicedetailDto.getVaTax()==0.0){
																		dbPrpJpayRefRec6.setPrintDate(prpjinvoicemainDto.getBillingDate().toString());
																	}
																}else{
																	if(prpjinvoicedetailDto.getVaTax()!=0.0){
																		dbPrpJpayRefRec6.setPrintDate(prpjinvoicemainDto.getBillingDate().toString());
																	}
																}
																dbPrpJpayRefRec6.update(dbpool);
															  }
														    }
														   // This query re-reads the T rows with reason V10 or
														   // V30 for the certificate and serial, independently
														   // of whether vector3 found anything.
														   String strSQLSelect1 = "  Select * From PrpJpayRefRec where CertiType ='T' And CertiNo = '"
																			+ strCertiNo + "'"
																			+ " And SerialNo = '"
																			+ strSerialNo + "'"
																			+ " And PayRefReason in ('V10','V30')";
														   Vector<PrpJpayRefRecSchema> vector4 = new Vector<PrpJpayRefRecSchema>();
														   DBPrpJpayRefRec dbPrpJpayRefRec7 = new DBPrpJpayRefRec();
														   vector4 = dbPrpJpayRefRec7.findByConditions(dbpool, strSQLSelect1);
                                                           
															if (vector4.size() > 0) {
																for (int a = 0; a < vector4.size(); a++) {
																	String strInvoiceState4 = "00";
																	DBPrpJpayRefRec dbPrpJpayRefRec8 = new DBPrpJpayRefRec();
																	
																	 PrpJpayRefRecSchema prpJpayRefRecSchema3 = new PrpJpayRefRecSchema();
																	 prpJpayRefRecSchema3 = vector4.get(a);
																	 dbPrpJpayRefRec8.setSchema(prpJpayRefRecSchema3);
																	 TaxFee1 = dbPrpJpayRefRec8.getVatax();
																	 printDate1 = dbPrpJpayRefRec8.getPrintDate();
																	 dbPrpJpayRefRec8.setVisaCode(prpjinvoicemainDto.getInvoiceCode());
																	 dbPrpJpayRefRec8.setVisaName("到款开票");
																	 dbPrpJpayRefRec8.setVisaSerialNo(prpjinvoicemainDto.getInvoiceNo());
																	 dbPrpJpayRefRec8.setPrinterCode(prpjinvoicemainDto.getDrawer());
																	 dbPrpJpayRefRec8.setVisaHandler(prpjinvoicemainDto.getDrawer());
																	 dbPrpJpayRefRec8.setPayRefName(prpjinvoicemainDto.getPayEe());
																	 dbPrpJpayRefRec8.setIdentifyType("");
																	 dbPrpJpayRefRec8.setIdentifyNumber("");
																	 dbPrpJpayRefRec8.setRemark(batchNo);
																	 if (dbPrpJpayRefRec8 != null) {
																		 strInvoiceState4 = dbPrpJpayRefRec8.getPayrefState();
																	 }
																	 // A state of "10" becomes "11". As above, the state
																	 // must have at least one character.
																	 String str4 = strInvoiceState4.substring(0, 1) + "1";
																	 dbPrpJpayRefRec8.setPayrefState(str4);
																	 //税额与明细同为零或同不为零时才回写打印日期
																	 if("0.0".equals(TaxFee1)){
																		 if(prpjinvoicedetailDto.getVaTax()==0.0){
																			 dbPrpJpayRefRec8.setPrintDate(prpjinvoicemainDto.getBillingDate().toString());
																		 }
																	 }else{
																		if(prpjinvoicedetailDto.getVaTax()!=0.0){
                                                                            dbPrpJpayRefRec8.setPrintDate(prpjinvoicemainDto.getBillingDate().toString());
                                                                        }
																	 }
																	  dbPrpJpayRefRec8.update(dbpool);
																}
													        }
														}
												}
										  }
									  }
								   }
								 }
							 }
						  }
					  }
				  }
			// The commit happens only after every record and batch has been processed, so a
			// partial run is never committed by this method.
			dbpool.commitTransaction();
			dbManager.commitTransaction();
			
		} catch (Exception e) {
			// The stack trace is printed and both transactions are rolled back before the same
			// exception is rethrown to the caller.
			e.printStackTrace();
			dbManager.rollbackTransaction();
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			// Both connections are closed whether the call committed, rolled back or failed while
			// opening.
			if (dbpool != null) {
				dbpool.close();
			}
			if (dbManager != null) {
				dbManager.close();
			}

		}    
			
		
	}

	/**
	 * Doubles each single quote so that a value can sit inside a quoted SQL literal, for example
	 * A'1 becomes A''1. A null value is returned unchanged.
	 */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
