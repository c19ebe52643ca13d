/*
 * Writes invoice results returned by a VAT invoicing platform back into the invoice tables and the
 * related PrpJpayRefRec and plan-fee records. doUpdateInvoice is the entry point. It opens a
 * DbPool and a DBManager on the same configured data source, then walks every returned invoice and
 * each batch number that invoice lists. For each batch it stamps the invoice code, number and
 * billing details, then moves the batch status, handing the "03" and "04" transitions to
 * updateStatus03 and updateStatus04; both find policy-invoice rows through getPolicyInvoiceDto,
 * and updateStatus04 ends with updatePayRefRec04. The DBManager carries the invoice-table work and
 * the DbPool the PrpJpayRefRec and plan-fee work, so the helpers expect the caller to have open
 * transactions on both, which doUpdateInvoice commits or rolls back at the end.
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
import com.sylarix.zbxvat.dto.domain.ZbxVatFpxxFhDto;
import com.sylarix.zbxvat.util.CodeTransfer;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

/**
 * Has no fields, so all state travels through method arguments and the two open transactions
 * passed between the methods.
 */
public class BLVatPlatFormUpdateStatus {
	//回写调用的开票纪录
    public void doUpdateInvoice(ArrayList<ZbxVatFpxxFhDto> fpxxFhDtoList) throws Exception{
        // This DBManager is replaced by the one the pool hands out; it exists so the catch and
        // finally blocks never meet a null reference if opening the pool fails.
        DBManager dbManager = new DBManager();
        DbPool dbpool = new DbPool();
        try {
            // Both handles use the same data source name from SysConfig, and a transaction is
            // begun on each. The invoice-table updates through dbManager and the PrpJpayRefRec
            // updates through dbpool are then committed together at the end, or both rolled back
            // on any exception.
            dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
            dbManager = dbpool.getDBManager(SysConfig.getProperty("DDCCDATASOURCE"));
            dbpool.beginTransaction();
            dbManager.beginTransaction();
            // The platform's billing date must be 14 digits in year, month, day, hour, minute,
            // second order; a null or differently shaped value makes parse throw, and the whole
            // call rolls back.
            DateFormat retSDF = new SimpleDateFormat("yyyyMMddHHmmss");

            // 发票主表查询
            BLPrpjinvoicemainAction blPrpjinvoicemainAction = new BLPrpjinvoicemainAction();
            // Reassigned to the first matching row for each batch; this initial object is never
            // saved, because update is reached only after a row was found.
            PrpjinvoicemainDto invoicemainDto = new PrpjinvoicemainDto() ;

            // 修改发票主表数据
            if(fpxxFhDtoList!=null && fpxxFhDtoList.size()>0){
                for(ZbxVatFpxxFhDto zbxVatFpxxFhDto : fpxxFhDtoList){
                    // Returned invoices with a null or empty batch-number field are skipped
                    // without error.
                    if(null!=zbxVatFpxxFhDto.getLsdbh()&& !"".equals(zbxVatFpxxFhDto.getLsdbh())) {
                        //拆分 lsdbh
                        String[] arrLsdbh = zbxVatFpxxFhDto.getLsdbh().split(",");
                        // start upload 03 04 05 status
                        if (null != arrLsdbh && arrLsdbh.length > 0) {
                            String batchNo = "";
                            // One platform invoice may cover several batches listed with commas.
                            // For example, "B1,B2" gives two passes, and both batches receive the
                            // same invoice code, number and status.
                            for (int j = 0; j < arrLsdbh.length; j++) {
                                // The query below puts this value into its condition with single
                                // quotes doubled, the same way escapeQuotes does.
                                batchNo = arrLsdbh[j];
                                // 发票主表查询
                                ArrayList<PrpjinvoicemainDto> invoiceList = (ArrayList<PrpjinvoicemainDto>) blPrpjinvoicemainAction.findByConditions(dbManager,
                                        " BATCHNO = '" + batchNo.replace("'", "''") + "'");
                                // Only the first matching main row is used. A batch with no main
                                // row is skipped entirely, so its sum and detail rows are not
                                // touched either.
                                if (null != invoiceList && invoiceList.size() != 0) {
                                    // The stored status is read before anything changes, because
                                    // the branch below needs both this former status and the
                                    // platform status converted by CodeTransfer.
                                    invoicemainDto = invoiceList.get(0);
                                    //以前的状态
                                    String fpzt_former = invoicemainDto.getInvoiceStatus();
                                    //目前接收到INVOICSTATUS  转码
                                    String fpzt = CodeTransfer.InvoiceStatus.covrentPlatFormCode(zbxVatFpxxFhDto.getFpzt());
                                    // These fields are set on the DTO before the status branch
                                    // because updateStatus03 copies the invoice code, number,
                                    // drawer and billing date from this same object into
                                    // PrpJpayRefRec rows.
                                    invoicemainDto.setInvoiceCode(zbxVatFpxxFhDto.getFpdm());
                                    invoicemainDto.setInvoiceNo(zbxVatFpxxFhDto.getFphm());
                                    Date date = retSDF.parse(zbxVatFpxxFhDto.getKprq());
                                    invoicemainDto.setBillingDate(new DateTime(date, 16));
                                    invoicemainDto.setReviewPerson(zbxVatFpxxFhDto.getFhr());
                                    invoicemainDto.setDrawer(zbxVatFpxxFhDto.getKpr());
                                    //回写prpjinvoiceSum
                                    StringBuffer buffer = new StringBuffer(200);
                                    // The batch's sum and detail rows get the code and number
                                    // through bound parameters. These updates run whatever the
                                    // status branch below decides, including when no branch
                                    // matches.
                                    buffer.append("UPDATE prpjInvoiceSum SET ");
                                    buffer.append("Invoicecode = ?, ");
                                    buffer.append("Invoiceno = ? ");
                                    buffer.append("WHERE ");
                                    buffer.append("Batchno = ?");
                                    dbManager.prepareStatement(buffer.toString());
                                    dbManager.setString(1, zbxVatFpxxFhDto.getFpdm());
                                    dbManager.setString(2, zbxVatFpxxFhDto.getFphm());
                                    dbManager.setString(3, batchNo);
                                    dbManager.executePreparedUpdate();
                                    //回写 prpjinvoicedetail
                                    buffer = new StringBuffer(200);
                                    buffer.append("UPDATE prpjInvoiceDetail SET ");
                                    buffer.append("Invoicecode = ?, ");
                                    buffer.append("Invoiceno = ?  ");
                                    buffer.append("WHERE ");
                                    buffer.append("Batchno = ?");
                                    dbManager.prepareStatement(buffer.toString());
                                    dbManager.setString(1, zbxVatFpxxFhDto.getFpdm());
                                    dbManager.setString(2, zbxVatFpxxFhDto.getFphm());
                                    dbManager.setString(3, batchNo);
                                    dbManager.executePreparedUpdate();
                                    // 03状态
                                    if ("03".equals(fpzt) && "01".equals(fpzt_former)) {
                                        // Called while the row's stored status is still "01".
                                        // isFeeAllPrinted relies on this: its sum counts only
                                        // batches already stored as "03", so the current batch's
                                        // fee is added there separately and not counted twice.
                                        updateStatus03(dbManager, dbpool, invoicemainDto);
                                        // 修改发票状态
                                        invoicemainDto.setInvoiceStatus("03");
                                    }
                                    // 04状态 作废
                                    else if ("04".equals(fpzt) && ("01".equals(fpzt_former) || "03".equals(fpzt_former))) {
                                        updateStatus04(dbManager, dbpool, invoicemainDto);
                                        // 修改发票状态
                                        invoicemainDto.setInvoiceStatus("06");
                                    }
                                    // 05状态 红冲
                                    else if ("05".equals(fpzt) && ("01".equals(fpzt_former) || "03".equals(fpzt_former))) {
                                        // 修改发票状态
                                        invoicemainDto.setInvoiceStatus("05");
                                    }
                                    // Saves the field changes and any new status; it runs for
                                    // every batch found, including those whose status did not
                                    // change.
                                    blPrpjinvoicemainAction.update(dbManager, invoicemainDto);
                                }
                            }
                        }
                    }
                }
            }
            // end 不更新 01 及 02 状态

            dbpool.commitTransaction();
            dbManager.commitTransaction();
        } catch (Exception e) {
            // Any failure, including a date parse error or an exception from a helper, rolls back
            // both handles and rethrows the original exception to the caller.
            e.printStackTrace();
            dbManager.rollbackTransaction();
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // Both handles are closed whether the work succeeded or failed.
            if (dbpool != null) {
                dbpool.close();
            }
            if (dbManager != null) {
                dbManager.close();
            }
        }
    }

    /**
     * Description:03状态时回写收付记录的开票信息 updateStatus03
     * @param dbManager
     * @param dbpool
     * @param prpjinvoicemainDto 发票主表
     */
    public void updateStatus03(DBManager dbManager,DbPool dbpool,
    		PrpjinvoicemainDto prpjinvoicemainDto)throws Exception
	{
        //将批次打印要素填充到发票类
        String batchNo = prpjinvoicemainDto.getBatchNo();
		// Conditions are built as SQL text, with single quotes in values doubled by escapeQuotes.
		String conditions = " batchNo = '" + escapeQuotes(batchNo) + "'";
		BLPrpjinvoicedetailAction blPrpjinvoicedetailAction = new BLPrpjinvoicedetailAction();
		Collection<PrpjinvoicedetailDto> invoicedetailList = blPrpjinvoicedetailAction.findByConditions(dbManager,
				conditions);
		// A null list ends the method; an empty list falls through, and the loop below then does
		// nothing.
		if (null == invoicedetailList) {
			return;
		}
		// With exactly one detail row, the PrpJpayRefRec rows are marked only when isFeeAllPrinted
		// shows that this batch, added to earlier "03" batches, covers the policy's full plan fee;
		// a partial invoice returns here with nothing changed. Batches with two or more detail
		// rows skip this check.
		if (invoicedetailList.size() == 1 && !isFeeAllPrinted(dbManager,dbpool,invoicedetailList.iterator().next())) {
			return;
		}
		// dbPrpJpayRefRec is recreated for each detail in either billing branch; dbPrpJpayRefRec1
		// is used only for the 'T' inserts of the billing type "1" branch.
		DBPrpJpayRefRec dbPrpJpayRefRec =null;
		DBPrpJpayRefRec dbPrpJpayRefRec1 =null;// 预借
		for (PrpjinvoicedetailDto prpjinvoicedetailDto : invoicedetailList)	{
			// 获取保单实付或预借信息
			PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = getPolicyInvoiceDto(dbManager, prpjinvoicedetailDto);
			// 到款开票场合
			if ("2".equals(prpjinvoicemainDto.getBillingType())) {
				dbPrpJpayRefRec =new DBPrpJpayRefRec();
				String strSQLSelect = "  Select * From PrpJpayRefRec where CertiType = '" + escapeQuotes(prpjpolicyinvoiceDto.getCertiType()) + "'" +
						" And CertiNo = " + "'" + escapeQuotes(prpjpolicyinvoiceDto.getCertiNo()) + "'" +
						" And SerialNo = '" + escapeQuotes(prpjpolicyinvoiceDto.getPlanSerialNo()) + "'" +
						" And PayRefReason = " + "'" + escapeQuotes(prpjpolicyinvoiceDto.getPayRefReason()) + "'";
				Vector<PrpJpayRefRecSchema> vector3 = new Vector<PrpJpayRefRecSchema>();
				vector3 = dbPrpJpayRefRec.findByConditions(dbpool,strSQLSelect);
				//更新prpjpayrecRef保单打印状态
				if(vector3.size() > 0 ){
					// This default is overwritten from each row's own state before it is used.
					String strInvoiceState3="00";
					for(int i=0;i<vector3.size();i++){
					DBPrpJpayRefRec dbPrpjpayrefrecDto6 =new DBPrpJpayRefRec();
					PrpJpayRefRecSchema prpJpayRefRecSchema =new PrpJpayRefRecSchema();
                    prpJpayRefRecSchema=vector3.get(i);
					dbPrpjpayrefrecDto6.setSchema(prpJpayRefRecSchema);
					dbPrpjpayrefrecDto6.setVisaCode(prpjinvoicemainDto.getInvoiceCode());// 发票代码
					dbPrpjpayrefrecDto6.setVisaName("到款开票"); // 票据名称
					dbPrpjpayrefrecDto6.setVisaSerialNo(prpjinvoicemainDto.getInvoiceNo());// 发票号码
					dbPrpjpayrefrecDto6.setPrinterCode(prpjinvoicemainDto.getDrawer());
					dbPrpjpayrefrecDto6.setVisaHandler(prpjinvoicemainDto.getDrawer()); // 票据领用人代码
					dbPrpjpayrefrecDto6.setPayRefName(prpjinvoicemainDto.getPayEe()); // 收款人名称
					dbPrpjpayrefrecDto6.setIdentifyType(""); // 收款人证件类型
					dbPrpjpayrefrecDto6.setIdentifyNumber(""); // 收款人证件号码
					dbPrpjpayrefrecDto6.setRemark(batchNo); // 批次号
					if(dbPrpjpayrefrecDto6!=null){
						strInvoiceState3=dbPrpjpayrefrecDto6.getPayrefState();
					}
					// Keeps the first character of the existing state and forces the second to
					// "1", so "10" becomes "11" and "00" becomes "01". An empty or null state
					// would make this line throw and roll back the whole call.
					String strInvoiceState3_new=strInvoiceState3.substring(0,1)+"1";
					dbPrpjpayrefrecDto6.setPayrefState(strInvoiceState3_new);
					// The print date is the platform billing date that doUpdateInvoice set on the
					// main DTO.
					dbPrpjpayrefrecDto6.setPrintDate(prpjinvoicemainDto.getBillingDate().toString()); // 打印日期
					dbPrpjpayrefrecDto6.update(dbpool);
					}
				}

				// The 'T' lookup ignores the policy row's certificate type and reason and matches
				// reasons V10 and V30 instead.
				strSQLSelect = "  Select * From PrpJpayRefRec where CertiType ='T' And CertiNo = '" + escapeQuotes(prpjpolicyinvoiceDto.getCertiNo()) + "'" +
						" And SerialNo = '" + escapeQuotes(prpjpolicyinvoiceDto.getPlanSerialNo()) + "'" +
						" And PayRefReason in ('V10','V30')";
				Vector<PrpJpayRefRecSchema> vector4 = new Vector<PrpJpayRefRecSchema>();
				DBPrpJpayRefRec dbPrpJpayRefRecDto7 = new DBPrpJpayRefRec();
				vector4 = dbPrpJpayRefRecDto7.findByConditions(dbpool,strSQLSelect);
				//更新prpjpayrecRef保单打印状态
				if(vector4.size() > 0 ){
					String strInvoiceState4="00";
					for(int i=0;i<vector4.size();i++){
					DBPrpJpayRefRec dbPrpJpayRefRecDto8 =new DBPrpJpayRefRec();
					PrpJpayRefRecSchema prpJpayRefRecSchema =new PrpJpayRefRecSchema();
					prpJpayRefRecSchema=vector4.get(i);
					dbPrpJpayRefRecDto8.setSchema(prpJpayRefRecSchema);
					dbPrpJpayRefRecDto8.setVisaCode(prpjinvoicemainDto.getInvoiceCode());// 发票代码
					dbPrpJpayRefRecDto8.setVisaName("到款开票"); // 票据名称
					dbPrpJpayRefRecDto8.setVisaSerialNo(prpjinvoicemainDto.getInvoiceNo());// 票据流水号
					dbPrpJpayRefRecDto8.setPrinterCode(prpjinvoicemainDto.getDrawer());
					dbPrpJpayRefRecDto8.setVisaHandler(prpjinvoicemainDto.getDrawer()); // 票据领用人代码
					dbPrpJpayRefRecDto8.setPayRefName(prpjinvoicemainDto.getPayEe()); // 收款人名称
					dbPrpJpayRefRecDto8.setIdentifyType(""); // 收款人证件类型
					dbPrpJpayRefRecDto8.setIdentifyNumber(""); // 收款人证件号码
					dbPrpJpayRefRecDto8.setRemark(batchNo); // 批次号
					if(dbPrpJpayRefRecDto8!=null){
						strInvoiceState4=dbPrpJpayRefRecDto8.getPayrefState();
					}
					String strInvoiceState4_new=strInvoiceState4.substring(0,1)+"1";
					dbPrpJpayRefRecDto8.setPayrefState(strInvoiceState4_new);
					dbPrpJpayRefRecDto8.setPrintDate(prpjinvoicemainDto.getBillingDate().toString());
					dbPrpJpayRefRecDto8.update(dbpool);
					}
				}
			}
			// 预借场合
			if("1".equals(prpjinvoicemainDto.getBillingType()))
			{
				// Billing type "1" first checks for existing PrpJpayRefRec rows by certificate,
				// serial number and reason, without the certificate type. If none exist, new rows
				// are built from plan-fee rows and inserted. Otherwise the existing rows are
				// updated the same way as in the "2" branch.
				BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
				BLPrpJplanFee blPrpJplanFee1 = new BLPrpJplanFee();
				BLPrpJpayRefRec blPrpJpayRefrec = new BLPrpJpayRefRec();
				BLPrpJpayRefRec blPrpJpayRefrec1 = new BLPrpJpayRefRec();
				dbPrpJpayRefRec = new DBPrpJpayRefRec();
				
				String strSQLSelect = "  Select * From PrpJpayRefRec where  CertiNo = '" + escapeQuotes(prpjpolicyinvoiceDto.getCertiNo()) + "'" +
				" And SerialNo = '" + escapeQuotes(prpjpolicyinvoiceDto.getPlanSerialNo()) + "'" +
				" And PayRefReason = " + "'" + escapeQuotes(prpjpolicyinvoiceDto.getPayRefReason()) + "'";
				Vector<PrpJpayRefRecSchema> vector1 = new Vector<PrpJpayRefRecSchema>();
				vector1 = dbPrpJpayRefRec.findByConditions(dbpool,strSQLSelect);
				// The insert path needs the plan-fee query to return at least one row, because
				// getArr(0) is read without a size check.
				if(vector1.size() == 0 )
				{
				   String sql = "  CertiType = '" + escapeQuotes(prpjpolicyinvoiceDto.getCertiType()) + "'" + " And CertiNo = " + "'" + escapeQuotes(prpjpolicyinvoiceDto.getCertiNo()) + 
				   "'" + " And SerialNo = '" + escapeQuotes(prpjpolicyinvoiceDto.getPlanSerialNo()) + "'" + " And PayRefReason = " + "'"
				   + escapeQuotes(prpjpolicyinvoiceDto.getPayRefReason()) + "'";
					
				   // Unlike the existence check above, this plan-fee condition includes the
				   // certificate type.
				   blPrpJplanFee.query(dbpool,sql);
					dbPrpJpayRefRec.setSchema(blPrpJpayRefrec.genSchema(blPrpJplanFee.getArr(0)));
					dbPrpJpayRefRec.setVisaCode(prpjinvoicemainDto.getInvoiceCode());// 发票代码
					dbPrpJpayRefRec.setVisaName("预借开票"); // 票据名称
					dbPrpJpayRefRec.setVisaSerialNo(prpjinvoicemainDto.getInvoiceNo());// 发票号码
					dbPrpJpayRefRec.setPrinterCode(prpjinvoicemainDto.getDrawer());
					dbPrpJpayRefRec.setVisaHandler(prpjinvoicemainDto.getDrawer()); // 票据领用人代码
					dbPrpJpayRefRec.setPayRefName(prpjinvoicemainDto.getPayEe()); // 收款人名称
					dbPrpJpayRefRec.setIdentifyType(""); // 收款人证件类型
					dbPrpJpayRefRec.setIdentifyNumber(""); // 收款人证件号码
					dbPrpJpayRefRec.setRemark(batchNo); // 批次号
					// New rows start at state "01", the same value the update path produces from a
					// state of "00".
					dbPrpJpayRefRec.setPayrefState("01");
					dbPrpJpayRefRec.setPrintDate(prpjinvoicemainDto.getBillingDate().toString()); // 打印日期
					dbPrpJpayRefRec.insert(dbpool);
					
					// Each 'T' plan-fee row with reason V10 or V30 is copied into a new
					// PrpJpayRefRec row; if none match, nothing is inserted.
					String strSQLSelect1 = "  CertiType = 'T' And CertiNo = '" + escapeQuotes(prpjpolicyinvoiceDto.getCertiNo()) + "'" +
					" And SerialNo = '" + escapeQuotes(prpjpolicyinvoiceDto.getPlanSerialNo()) + "' And PayRefReason in ('V10','V30')";
					blPrpJplanFee1.query(dbpool,strSQLSelect1);							
					if (blPrpJplanFee1.getSize() > 0)
				    {
					   for(int j=0;j<blPrpJplanFee1.getSize();j++){
						dbPrpJpayRefRec1 = new DBPrpJpayRefRec();
					  dbPrpJpayRefRec1.setSchema(blPrpJpayRefrec1.genSchema(blPrpJplanFee1.getArr(j)));

					  dbPrpJpayRefRec1.setVisaCode(prpjinvoicemainDto.getInvoiceCode());// 发票代码
					  dbPrpJpayRefRec1.setVisaName("预借开票"); // 票据名称
					  dbPrpJpayRefRec1.setVisaSerialNo(prpjinvoicemainDto.getInvoiceNo());// 发票号码
					  dbPrpJpayRefRec1.setPrinterCode(prpjinvoicemainDto.getDrawer());
					  dbPrpJpayRefRec1.setVisaHandler(prpjinvoicemainDto.getDrawer()); // 票据领用人代码
					  dbPrpJpayRefRec1.setPayRefName(prpjinvoicemainDto.getPayEe()); // 收款人名称
					  dbPrpJpayRefRec1.setIdentifyType(""); // 收款人证件类型
					  dbPrpJpayRefRec1.setIdentifyNumber(""); // 收款人证件号码
					  dbPrpJpayRefRec1.setRemark(batchNo); // 批次号
					  dbPrpJpayRefRec1.setPayrefState("01");
					  dbPrpJpayRefRec1.setPrintDate(prpjinvoicemainDto.getBillingDate().toString()); // 打印日期
					  dbPrpJpayRefRec1.insert(dbpool);
					 }
					}
				}
				else
				{
					//更新prpjpayrecRef保单打印状态
					if(vector1.size() > 0 ){
					   // Each existing row keeps the first character of its state and gets "1" as
					   // the second, as in the billing type "2" branch.
					   String strInvoiceState="00";
					  for(int i=0;i<vector1.size();i++){
						DBPrpJpayRefRec dbPrpjpayrefrecDto5 =new DBPrpJpayRefRec();//预借
						PrpJpayRefRecSchema prpJpayRefRecSchema =new PrpJpayRefRecSchema();
						prpJpayRefRecSchema=vector1.get(i);
						dbPrpjpayrefrecDto5.setSchema(prpJpayRefRecSchema);
						dbPrpjpayrefrecDto5.setVisaCode(prpjinvoicemainDto.getInvoiceCode());// 发票代码
						dbPrpjpayrefrecDto5.setVisaName("预借开票"); // 票据名称
						dbPrpjpayrefrecDto5.setVisaSerialNo(prpjinvoicemainDto.getInvoiceNo());// 发票号码
						dbPrpjpayrefrecDto5.setPrinterCode(prpjinvoicemainDto.getDrawer());
						dbPrpjpayrefrecDto5.setVisaHandler(prpjinvoicemainDto.getDrawer()); // 票据领用人代码
						dbPrpjpayrefrecDto5.setPayRefName(prpjinvoicemainDto.getPayEe()); // 收款人名称
						dbPrpjpayrefrecDto5.setIdentifyType(""); // 收款人证件类型
						dbPrpjpayrefrecDto5.setIdentifyNumber(""); // 收款人证件号码
						dbPrpjpayrefrecDto5.setRemark(batchNo); // 批次号
						if(dbPrpjpayrefrecDto5!=null){
						strInvoiceState = dbPrpjpayrefrecDto5.getPayrefState();
						}
						String strInvoiceState_new = strInvoiceState.substring(0,1)+"1";
						dbPrpjpayrefrecDto5.setPayrefState(strInvoiceState_new);
						dbPrpjpayrefrecDto5.setPrintDate(prpjinvoicemainDto.getBillingDate().toString()); // 打印日期
						dbPrpjpayrefrecDto5.update(dbpool);
					  }
					}


						// On this path the 'T' rows are updated; on the insert path above they are
						// created from plan fees instead.
						strSQLSelect = "  Select * From PrpJpayRefRec where CertiType = 'T' And CertiNo = '" + escapeQuotes(prpjpolicyinvoiceDto.getCertiNo()) + "'" +
								" And SerialNo = '" + escapeQuotes(prpjpolicyinvoiceDto.getPlanSerialNo()) + "'" + " And PayRefReason in ('V10','V30')";
						Vector<PrpJpayRefRecSchema> vector2 = new Vector<PrpJpayRefRecSchema>();
						DBPrpJpayRefRec dbPrpJpayRefRecDto4 = new DBPrpJpayRefRec();
						vector2 = dbPrpJpayRefRecDto4.findByConditions(dbpool,strSQLSelect);
						//更新prpjpayrecRef保单打印状态
						if(vector2.size() > 0 ){
							String strInvoiceState2="00";
						  for(int i=0;i<vector2.size();i++){
							DBPrpJpayRefRec dbPrpJpayRefRecDto5 =new DBPrpJpayRefRec();//预借
							PrpJpayRefRecSchema prpJpayRefRecSchema =new PrpJpayRefRecSchema();
							prpJpayRefRecSchema=vector2.get(i);
							dbPrpJpayRefRecDto5.setSchema(prpJpayRefRecSchema);
							dbPrpJpayRefRecDto5.setVisaCode(prpjinvoicemainDto.getInvoiceCode());// 发票代码
							dbPrpJpayRefRecDto5.setVisaName("预借开票"); // 票据名称
							dbPrpJpayRefRecDto5.setVisaSerialNo(prpjinvoicemainDto.getInvoiceNo());// 发票号码
							dbPrpJpayRefRecDto5.setPrinterCode(prpjinvoicemainDto.getDrawer());
							dbPrpJpayRefRecDto5.setVisaHandler(prpjinvoicemainDto.getDrawer()); // 票据领用人代码
							dbPrpJpayRefRecDto5.setPayRefName(prpjinvoicemainDto.getPayEe()); // 收款人名称
							dbPrpJpayRefRecDto5.setIdentifyType(""); // 收款人证件类型
							dbPrpJpayRefRecDto5.setIdentifyNumber(""); // 收款人证件号码
							dbPrpJpayRefRecDto5.setRemark(batchNo); // 批次号
							if(dbPrpJpayRefRecDto5!=null){
							strInvoiceState2 = dbPrpJpayRefRecDto5.getPayrefState();
							}
							String strInvoiceState2_new = strInvoiceState2.substring(0,1)+"1";
							dbPrpJpayRefRecDto5.setPayrefState(strInvoiceState2_new);
							dbPrpJpayRefRecDto5.setPrintDate(prpjinvoicemainDto.getBillingDate().toString()); // 打印日期
							dbPrpJpayRefRecDto5.update(dbpool);
						  }
						}
				}
			}
		}
    }

    /**
     * Description:判断保单的实付金额对应的批次已打印金额是否等于实付金额 isFeeAllPrinted
     * @param dbManager
     * @param dbpool
     * @param prpjinvoicedetailDto 发票明细表
     * @return
     */
    public boolean isFeeAllPrinted(DBManager dbManager,DbPool dbpool,
    		PrpjinvoicedetailDto prpjinvoicedetailDto)throws Exception
	{
		// Decides whether the policy's plan fee is fully invoiced. Example: detail fee 300, policy
		// plan fee 1000, and earlier "03" detail rows with the same certino, planserialno and
		// kindcode summing to 700 give 700 + 300 = 1000.00, so it returns true. Had they summed to
		// 600, the total would be 900 and it would return false.
		PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = getPolicyInvoiceDto(dbManager, prpjinvoicedetailDto);
		double printedfee =prpjinvoicedetailDto.getPlanFee();
		double planfee = prpjpolicyinvoiceDto.getPlanFee();
		// The comparison is exact double equality; a miss falls through to the sum below, which
		// is compared rounded to cents.
		if(printedfee == planfee)
		{
			return true;
		}
		else
		{
			double sumprintedfee = 0.0;
			// The sum counts only detail rows whose batch is stored with status '03' and a billing
			// type other than '3'.
			String sql = " select sum(t.planfee) planfee from prpjinvoicedetail t where exists"+
				"(select 1 from prpjinvoicemain m where m.batchno=t.batchno and m.invoicestatus='03' and m.billingtype<>'3' ) "+
				"and t.certino='"+escapeQuotes(prpjinvoicedetailDto.getCertiNo())+"' and t.planserialno='"+escapeQuotes(prpjinvoicedetailDto.getPlanSerialNo())+"'"+
				" and t.kindcode='"+escapeQuotes(prpjinvoicedetailDto.getKindCode())+"' group by certino ";
			// If no rows match, next() is false and the earlier sum stays 0.0, so only the current
			// fee is compared with the plan fee.
			ResultSet result = dbpool.executeQuery(sql);
			if(result.next())
			{
				sumprintedfee = result.getDouble("planfee");
			}
			result.close();
			sumprintedfee+=printedfee;
			// Both sides are rounded half-up to cents before comparing, so binary error does not
			// cause a miss: 0.1 + 0.2 evaluates to 0.30000000000000004, which rounds to 0.30 and
			// equals a plan fee of 0.30.
			if(new BigDecimal(sumprintedfee).setScale(2,BigDecimal.ROUND_HALF_UP).compareTo(new BigDecimal(planfee).setScale(2,BigDecimal.ROUND_HALF_UP)) == 0)
			{
				return true;
			}
			return false;
		}
	}

    /**
     * Description:获取保单批次信息 getPolicyInvoiceDto
     * @param dbManager
     * @param prpjinvoicedetailDto 发票批次信息
     */
    public PrpjpolicyinvoiceDto getPolicyInvoiceDto(DBManager dbManager,PrpjinvoicedetailDto prpjinvoicedetailDto)throws Exception
	{
		// Looks up the policy-invoice row that one detail row belongs to, and is shared by every
		// other method here.
		PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = new PrpjpolicyinvoiceDto();
		String certino = prpjinvoicedetailDto.getCertiNo();
		String planserialno = prpjinvoicedetailDto.getPlanSerialNo();
		// The detail's kind code field may carry the pay-ref reason after a comma: "K1,V10" gives
		// kind code "K1" and reason "V10", while "K1" alone puts an empty reason into the
		// condition. A null kind code throws here.
		String[] arrStr = prpjinvoicedetailDto.getKindCode().split(",");
		String kindcode = arrStr[0];
		String payrefreason = "";
		if(arrStr.length>1){
			payrefreason = arrStr[1];
		}
		BLPrpjpolicyinvoiceAction blPrpjpolicyinvoiceAction = new BLPrpjpolicyinvoiceAction();
		String coditions = " certino = '"+escapeQuotes(certino)+"' and planserialno='"+escapeQuotes(planserialno)+"' and kindcode='" +escapeQuotes(kindcode) + "' and payrefreason='"+escapeQuotes(payrefreason)+"'";
		Collection prpjpolicyinvoiceList = blPrpjpolicyinvoiceAction.findByConditions(dbManager, coditions);
		// When nothing matches, the freshly built DTO is returned rather than null, so the result
		// is never null but its fields may be unset.
		if(null != prpjpolicyinvoiceList && prpjpolicyinvoiceList.size() > 0)
		{
			prpjpolicyinvoiceDto = (PrpjpolicyinvoiceDto)prpjpolicyinvoiceList.iterator().next();
		}
		return prpjpolicyinvoiceDto;
	}

    /**
     * Description:保单批次信息04状态 updateStatus04
     * @param dbManager
     * @param dbpool 数据库链接池
     * @param invoicemainDto 发票批次表
     */
    public void updateStatus04(DBManager dbManager,DbPool dbpool,
    		PrpjinvoicemainDto invoicemainDto)throws Exception
	{
    	// Undoes a batch's invoiced amounts on the policy rows, then resets the related
    	// PrpJpayRefRec rows through updatePayRefRec04.
    	BLPrpjinvoicedetailAction blPrpjinvoicedetailAction = new BLPrpjinvoicedetailAction();
		String batchNo = invoicemainDto.getBatchNo();
		String conditions = " batchNo = '" + escapeQuotes(batchNo) + "'";
		Collection<PrpjinvoicedetailDto> invoicedetailList = blPrpjinvoicedetailAction.findByConditions(dbManager,
				conditions);
		if (null != invoicedetailList && invoicedetailList.size() > 0) {
			// With a single detail row, there are two cases. If the detail fee differs from the
			// policy plan fee, and adding it to the policy's pay-ref fee stays within the plan
			// fee, the amounts are accumulated. Otherwise the policy amounts are set to the
			// detail's own amounts.
			if(invoicedetailList.size() == 1){
				PrpjinvoicedetailDto prpjinvoicedetailDto = invoicedetailList.iterator().next();
				PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = getPolicyInvoiceDto(dbManager, prpjinvoicedetailDto);
				//票据金额与保单配款金额不相等，且加上已开票金额不大于保单配款金额
				double curPrintFee = prpjinvoicedetailDto.getPlanFee();
				double curPlanFee = prpjpolicyinvoiceDto.getPlanFee();
				// Both tests compare raw doubles without rounding.
				if(curPrintFee!=curPlanFee&&curPrintFee+prpjpolicyinvoiceDto.getPayRefFee()<=curPlanFee){
					// Worked example: detail fee 106, pay-ref fee 0, plan fee 1000, tax rate 0.06.
					// This gives a pay-ref fee of 106.00, a net fee of 106 / 1.06 = 100.00 and a
					// tax of 6.00. The print count drops by one, and the flag ends as "1" because
					// 1000 - 106 > 0.
					double dbNewPayRefFee = prpjinvoicedetailDto.getPlanFee()+prpjpolicyinvoiceDto.getPayRefFee();
					dbNewPayRefFee = new BigDecimal(dbNewPayRefFee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
					double dbNewNtPlanFee = dbNewPayRefFee/(1+prpjpolicyinvoiceDto.getTaxRate());
					dbNewNtPlanFee = new BigDecimal(dbNewNtPlanFee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
					// The tax is taken from the two already-rounded values, so net plus tax equals
					// the pay-ref fee to the cent.
					double dbNewTaxFee = new BigDecimal(dbNewPayRefFee-dbNewNtPlanFee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
					prpjpolicyinvoiceDto.setPayRefFee(dbNewPayRefFee);
					prpjpolicyinvoiceDto.setNtPlanFee(dbNewNtPlanFee);
					prpjpolicyinvoiceDto.setTaxFee(dbNewTaxFee);
					// The flag stays "0" only when the new pay-ref fee reaches or passes the plan
					// fee; any remaining amount turns it to "1".
					prpjpolicyinvoiceDto.setInvPrintedFlag("0");
					prpjpolicyinvoiceDto.setInvprintTimes(prpjpolicyinvoiceDto.getInvprintTimes()-1);
					if(prpjpolicyinvoiceDto.getPlanFee()-dbNewPayRefFee>0.0){
						prpjpolicyinvoiceDto.setInvPrintedFlag("1");
					}
					BLPrpjpolicyinvoiceAction blPrpjpolicyinvoiceAction = new BLPrpjpolicyinvoiceAction();
					blPrpjpolicyinvoiceAction.update(dbManager, prpjpolicyinvoiceDto);
				}
				else{
					//修改累计开票金额
					double dbNewPayRefFee = prpjinvoicedetailDto.getPlanFee();
					double dbNewNtPlanFee = prpjinvoicedetailDto.getNtPlanFee();
					double dbNewTaxFee = prpjinvoicedetailDto.getVaTax();
					prpjpolicyinvoiceDto.setPayRefFee(dbNewPayRefFee);
					prpjpolicyinvoiceDto.setNtPlanFee(dbNewNtPlanFee);
					prpjpolicyinvoiceDto.setTaxFee(dbNewTaxFee);
					prpjpolicyinvoiceDto.setInvPrintedFlag("0");
					prpjpolicyinvoiceDto.setInvprintTimes(0);
					BLPrpjpolicyinvoiceAction blPrpjpolicyinvoiceAction = new BLPrpjpolicyinvoiceAction();
					blPrpjpolicyinvoiceAction.update(dbManager, prpjpolicyinvoiceDto);
				}
			}else{
				// With several detail rows, every related policy row is reset this way; there is
				// no accumulation branch.
				for (PrpjinvoicedetailDto prpjinvoicedetailDto : invoicedetailList)
				{
					PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = getPolicyInvoiceDto(dbManager, prpjinvoicedetailDto);
					//修改累计开票金额
					double dbNewPayRefFee = prpjinvoicedetailDto.getPlanFee();
					double dbNewNtPlanFee = prpjinvoicedetailDto.getNtPlanFee();
					double dbNewTaxFee = prpjinvoicedetailDto.getVaTax();
					prpjpolicyinvoiceDto.setPayRefFee(dbNewPayRefFee);
					prpjpolicyinvoiceDto.setNtPlanFee(dbNewNtPlanFee);
					prpjpolicyinvoiceDto.setTaxFee(dbNewTaxFee);
					prpjpolicyinvoiceDto.setInvPrintedFlag("0");
					prpjpolicyinvoiceDto.setInvprintTimes(0);
					BLPrpjpolicyinvoiceAction blPrpjpolicyinvoiceAction = new BLPrpjpolicyinvoiceAction();
					blPrpjpolicyinvoiceAction.update(dbManager, prpjpolicyinvoiceDto);
				}
			}
			// Runs after all policy rows are saved, and only when the batch had at least one
			// detail row.
			updatePayRefRec04(dbManager,dbpool,invoicemainDto,invoicedetailList);
		}
	}

    /**
     * Description:保单批次信息04状态 updatePayRefRec04
     * @param dbManager
     * @param dbpool 数据库链接池
     * @param invoicemainDto
     * @param invoicedetailList   发票子表数据
     */
    public void updatePayRefRec04(DBManager dbManager,DbPool dbpool,
			PrpjinvoicemainDto invoicemainDto,
			Collection<PrpjinvoicedetailDto> invoicedetailList)throws Exception
	{
		//更新预借或预收的数据
    	for (PrpjinvoicedetailDto prpjinvoicedetailDto : invoicedetailList)
		{
    		// For each detail row, the matching PrpJpayRefRec rows and the 'T' V10/V30 rows have
    		// their visa serial number cleared and receive a new state.
    		PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = getPolicyInvoiceDto(dbManager, prpjinvoicedetailDto);
			String strSQLSelect = "  Select * From PrpJpayRefRec where CertiType = '"
							+ escapeQuotes(prpjpolicyinvoiceDto.getCertiType())
							+ "'"
							+ " And CertiNo = "
							+ "'"
							+ escapeQuotes(prpjpolicyinvoiceDto.getCertiNo())
							+ "'"
							+ " And SerialNo = '"
							+ escapeQuotes(prpjpolicyinvoiceDto.getPlanSerialNo())
							+ "'"
							+ " And PayRefReason = "
							+ "'"
							+ escapeQuotes(prpjpolicyinvoiceDto.getPayRefReason()) + "'";
			Vector<PrpJpayRefRecSchema> vector = new Vector<PrpJpayRefRecSchema>();
			DBPrpJpayRefRec dbPrpjpayrefrecDto = new DBPrpJpayRefRec();
			vector = dbPrpjpayrefrecDto.findByConditions(dbpool, strSQLSelect);
			if (vector.size() > 0) {
				for (int i = 0; i < vector.size(); i++) {
					PrpJpayRefRecSchema prpJpayRefRecSchema = new PrpJpayRefRecSchema();
					prpJpayRefRecSchema = vector
							.get(i);
					DBPrpJpayRefRec dbPrpjpayrefrecDto1 = new DBPrpJpayRefRec();
					dbPrpjpayrefrecDto1.setSchema(prpJpayRefRecSchema);
					dbPrpjpayrefrecDto1.setVisaSerialNo("");
					// Billing type "2" always gives "10". Other types count plan-fee rows with a
					// nonzero realpayreffee that also have a PrpJpayRefRec row. For example, one
					// such row with realpayreffee 500 gives a count of 1 and state "10", while
					// none gives "01".
					if ("2".equals(invoicemainDto.getBillingType())) {
						dbPrpjpayrefrecDto1.setPayrefState("10");
					} else {
						double count = 0.0;
						// The count is keyed on the policy row's certificate, serial number and
						// reason, so every row in this loop gets the same state.
						String sql = "select count(1) count from prpjplanfee a "
								+ "where a.realpayreffee<>0 and exists "
								+ "(select 1 from prpjpayrefrec b where b.certino=a.certino "
								+ "and b.serialno=a.serialno "
								+ "and b.payrefreason=a.payrefreason) "
								+ "and a.certino='"
								+ escapeQuotes(prpjpolicyinvoiceDto.getCertiNo())
								+ "' "
								+ " and a.serialno='"
								+ escapeQuotes(prpjpolicyinvoiceDto
										.getPlanSerialNo())
								+ "' "
								+ " and a.payrefreason='"
								+ escapeQuotes(prpjpolicyinvoiceDto
										.getPayRefReason()) + "'";
						// The count is read as a double, and the result set is closed before the
						// row is updated.
						ResultSet rst = dbpool.executeQuery(sql);
						if (rst.next()) {
							count = rst.getDouble("count");
						}
						rst.close();
						if (count == 0.0) {
							dbPrpjpayrefrecDto1.setPayrefState("01");
						} else {
							dbPrpjpayrefrecDto1.setPayrefState("10");
						}
					}
					dbPrpjpayrefrecDto1.update(dbpool);
				}
			}

			// The 'T' rows get the same treatment. Their count query still uses the policy row's
			// reason, not V10 or V30.
			strSQLSelect =
							"  Select * From PrpJpayRefRec where CertiType ='T' And CertiNo = '"
				+ escapeQuotes(prpjpolicyinvoiceDto.getCertiNo())
				+ "'"
				+ " And SerialNo = '"
				+ escapeQuotes(prpjpolicyinvoiceDto.getPlanSerialNo())
				+ "'"
				+ " And PayRefReason in ('V10','V30')";
			Vector<PrpJpayRefRecSchema> vector1 = new Vector<PrpJpayRefRecSchema>();
			DBPrpJpayRefRec dbPrpjpayrefrecDto2 = new DBPrpJpayRefRec();
			vector1 = dbPrpjpayrefrecDto2.findByConditions(dbpool, strSQLSelect);
			if (vector1.size() > 0) {
				for (int i = 0; i < vector1.size(); i++) {
					PrpJpayRefRecSchema prpJpayRefRecSchema = new PrpJpayRefRecSchema();
					prpJpayRefRecSchema = vector1
							.get(i);
					DBPrpJpayRefRec dbPrpjpayrefrecDto3 = new DBPrpJpayRefRec();
					dbPrpjpayrefrecDto3.setSchema(prpJpayRefRecSchema);
					dbPrpjpayrefrecDto3.setVisaSerialNo("");
					if ("2".equals(invoicemainDto.getBillingType())) {
						dbPrpjpayrefrecDto3.setPayrefState("10");
					} else {
						double count = 0.0;
						String sql = "select count(1) count from prpjplanfee a "
								+ "where a.realpayreffee<>0 and exists "
								+ "(select 1 from prpjpayrefrec b where b.certino=a.certino "
								+ "and b.serialno=a.serialno "
								+ "and b.payrefreason=a.payrefreason) "
								+ "and a.certino='"
								+ escapeQuotes(prpjpolicyinvoiceDto.getCertiNo())
								+ "' "
								+ " and a.serialno='"
								+ escapeQuotes(prpjpolicyinvoiceDto
										.getPlanSerialNo())
								+ "' "
								+ " and a.payrefreason='"
								+ escapeQuotes(prpjpolicyinvoiceDto
										.getPayRefReason()) + "'";
						ResultSet rst = dbpool.executeQuery(sql);
						if (rst.next()) {
							count = rst.getDouble("count");
						}
						rst.close();
						if (count == 0.0) {
							dbPrpjpayrefrecDto3.setPayrefState("01");
						} else {
							dbPrpjpayrefrecDto3.setPayrefState("10");
						}
					}
					dbPrpjpayrefrecDto3.update(dbpool);
				}
			}
		}
	}

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal; for example,
     * it's becomes it''s. A null value is returned as null, and concatenating it produces the text
     * null inside the quotes.
     */
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Only converts the number to decimal text and adds no quotes, so callers place it into SQL as
     * they need.
     */
    private static String escapeQuotes(int value) {
        return String.valueOf(value);
    }

}
