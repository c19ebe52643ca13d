/*
 * Adds two read-only invoice queries on top of the generated main-invoice facade base. Each method
 * opens its own DBManager on "paymentDataSource" and builds the SQL in a StringBuffer. It runs the
 * statement as a prepared query, copies each row into a new DTO and collects the DTOs in an
 * ArrayList. Errors are printed and rethrown, and the manager is closed in a finally block. The
 * methods share no state, so they can be called in any order.
 */
package com.sylarix.payment.invoice.bl.facade;

import com.sylarix.payment.invoice.dto.domain.PrpjinvocemainDto;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicemainDto;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicesumDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>发票系统</p>
 */
public class BLPrpjinvoicemainFacade extends BLPrpjinvoicemainFacadeBase {
    private static Logger logger = Logger.getLogger(BLPrpjinvoicemainFacade.class);
    
    /**
     * <Pre>根据PolicyNo查询PrpjinvocemainDto</Pre>
     *
     *@param  policyNo,String
     */
    @SuppressWarnings("unchecked")
	public Collection SelectPolicyNoInfo(String policyNo) throws Exception {
        // Returns an ArrayList of PrpjinvocemainDto rows for one policy, or an empty list when
        // nothing matches.
        PrpjinvoicemainDto prpjinvoicemainDto = null;
        PrpjinvoicesumDto prpjinvoicesumDto = null;
        Collection prpjinvocemainDtoColection = null;
        DBManager dbm = new DBManager();
        // The open call sits outside the later try/finally, so if it fails the exception is
        // rethrown directly and dbm.close() is not reached on that path.
        try {
        	dbm.open("paymentDataSource");
        } catch (Exception e) {
        	e.printStackTrace();
        	throw e;
        }
        // Eleven columns are selected, and b.allowtax appears twice, at positions 4 and 7. The
        // row-mapping loop below reads by position, so reordering these appends shifts every later
        // index.
        StringBuffer selectSql = new StringBuffer();
        selectSql.append("SELECT ");
        selectSql.append("b.invoicetype ,");
        selectSql.append("b.invoiceno ,");
        selectSql.append("b.invoiceheader ,");
        selectSql.append("b.allowtax ,");
        selectSql.append("b.returnbildate ,");
        selectSql.append("b.BATCHNO, ");
        selectSql.append("b.allowtax, ");
        selectSql.append("b.invoicecode ,");
        selectSql.append("b.billingtype ,");
        selectSql.append("b.billingdate ,");
        selectSql.append("a.planfee ");
        selectSql.append("FROM ");
        selectSql.append("prpjInvoiceSum a , ");
        selectSql.append("prpjinvoicemain b ");
        // Only summary rows with a positive allowtax count. They are joined to main rows by
        // BATCHNO, and only main rows with status '03' are kept. A policy with several batches
        // yields one row per matching batch.
        selectSql.append("WHERE a.allowtax > 0 ");
        selectSql.append("and a. BATCHNO = b. BATCHNO ");
        selectSql.append("and b. Invoicestatus in('03') ");
        selectSql.append("and a.policyno = ?");

        // Writes the full SQL text to standard output on every call.
        System.out.println(selectSql.toString());
        try {
			dbm.prepareStatement(selectSql.toString());
			// The policy number is bound as the single placeholder rather than concatenated into
			// the text.
			dbm.setString(1, policyNo);
			
			ResultSet rset = dbm.executePreparedQuery();
			prpjinvocemainDtoColection = new ArrayList();
			while (rset.next()) {
				PrpjinvocemainDto prpjinvocemainDto = new PrpjinvocemainDto();
				prpjinvocemainDto.setInvoicetype(dbm.getString(rset, 1));
				prpjinvocemainDto.setInvoiceno(dbm.getString(rset, 2));
				prpjinvocemainDto.setInvoiceheader(dbm.getString(rset, 3));
				prpjinvocemainDto.setAllowtax(dbm.getDouble(rset, 4));
				// The return bill date comes from column 5; the extra argument 13 is passed
				// through to DBManager as is.
				prpjinvocemainDto.setReturnbildate(dbm.getDateTime(rset, 13, 5));
				
				
				prpjinvocemainDto.setBatchno(dbm.getString(rset, 6));
				// Column 7 is the second copy of b.allowtax, read as a string and parsed. Its
				// value replaces the one set from column 4 three lines earlier.
				prpjinvocemainDto.setAllowtax(Double.parseDouble(dbm.getString(rset, 7)));
				prpjinvocemainDto.setInvoicecode(dbm.getString(rset, 8));
				prpjinvocemainDto.setBillingtype(dbm.getString(rset, 9));
				prpjinvocemainDto.setBillingdate(dbm.getDateTime(rset, 10));
				// planfee comes from the summary table a, while every other field comes from the
				// main table b.
				prpjinvocemainDto.setPlanfee(dbm.getDouble(rset, 11));
				
				prpjinvocemainDtoColection.add(prpjinvocemainDto);
			}
			
			// The result set is closed only when the loop finishes normally; the finally block
			// closes the manager in every case that reaches the try.
			rset.close();
		} catch (Exception e) {			
			e.printStackTrace();
			throw e;
		} finally{
			dbm.close();
		}
		return prpjinvocemainDtoColection;
    }
    /**
     * 根据条件查询发票主表信息
     * @param conditions 查询条件请写到  WHERE 的后面
     *       
     */
    @SuppressWarnings("unchecked")
	public Collection findByConditionsForPrpInvoiceQuery(String conditions) throws Exception {
        // The list is created before the database is opened, so a query with no matching rows
        // returns an empty collection, not null.
        DBManager dbm = new DBManager();
        PrpjinvoicemainDto dto = null;
        Collection prpjinvoicemainDtoColection =new ArrayList();
        try {
            // Here open is inside the try, so an open failure still runs the finally block's
            // close.
            dbm.open("paymentDataSource");
            StringBuffer sqlBuff = new StringBuffer();
            sqlBuff.append("SELECT ");
            sqlBuff.append("jm.BatchNo,");
            sqlBuff.append("jm.InvoiceCode,");
            sqlBuff.append("jm.InvoiceNo,");
            sqlBuff.append("jm.BillingType,");
            sqlBuff.append("jm.InvoiceStatus,");
            sqlBuff.append("jm.DeductInvoiceCode,");
            sqlBuff.append("jm.DeductIInvoiceNo,");
            sqlBuff.append("jm.BillingObjCode,");
            sqlBuff.append("jm.BillingObjName,");
            sqlBuff.append("jm.InvoiceType,");
            sqlBuff.append("jm.InvoiceHeader,");
            sqlBuff.append("jm.TaxPayer,");
            sqlBuff.append("jm.BuyDentifNumber,");
            sqlBuff.append("jm.BuyAddress,");
            sqlBuff.append("jm.BuyTelephone,");
            sqlBuff.append("jm.BuyBankNo,");
            sqlBuff.append("jm.BuyBankAccount,");
            sqlBuff.append("jm.Currency,");
            sqlBuff.append("jm.NtPlanFee,");
            sqlBuff.append("jm.VatRate,");
            sqlBuff.append("jm.VaTax,");
            sqlBuff.append("jm.PlanFee,");
            sqlBuff.append("jm.CenterCode,");
            sqlBuff.append("jm.Saledentifnumber,");
            sqlBuff.append("jm.BillingComCode,");
            sqlBuff.append("jm.BillingComCName,");
            sqlBuff.append("jm.PayEe,");
            sqlBuff.append("jm.ReviewPerson,");
            sqlBuff.append("jm.Drawer,");
            sqlBuff.append("jm.Remark,");
            sqlBuff.append("jm.Product,");
            sqlBuff.append("jm.PlanFeeCNY,");
            sqlBuff.append("jm.AllowTax,");
            sqlBuff.append("jm.BillingDate,");
            sqlBuff.append("jm.ApplyDate,");
            sqlBuff.append("jm.returnbildate,");
            sqlBuff.append("jm.ReturnCanlDate,");
            sqlBuff.append("jm.ReasonDes,");
            sqlBuff.append("jm.DeductDate,");
            sqlBuff.append("jm.Remark1,");
            sqlBuff.append("jm.Remark2, ");
            sqlBuff.append( "jm.Remark3,");
            sqlBuff.append( "jm.Remark4,");
            sqlBuff.append("jm.invoiceTypeName,");
            sqlBuff.append("jm.buydenticode, ");
            // Each of the four scalar subqueries links insured records to this invoice through the
            // detail lines of the same batch. They take MAX over non-null values, so a batch
            // covering several policies yields one value per column. Flag '2' feeds the appli
            // aliases and flag '1' the insured aliases.
            sqlBuff.append("(select max(phonenumber) from prpcinsured ci,prpjinvoicedetail vd  where ci.phonenumber is not null and ci.policyno =vd.policyno and insuredflag ='2' and vd.batchno =jm.batchno) appliphone, ");
            sqlBuff.append("(select max(postaddress) from prpcinsured ci,prpjinvoicedetail vd  where ci.postaddress is not null and ci.policyno =vd.policyno and insuredflag ='2' and vd.batchno =jm.batchno) appliaddress, ");
            sqlBuff.append("(select max(phonenumber) from prpcinsured ci,prpjinvoicedetail vd  where ci.phonenumber is not null and ci.policyno =vd.policyno and insuredflag ='1' and vd.batchno =jm.batchno) insuredphone, ");
            sqlBuff.append("(select max(postaddress) from prpcinsured ci,prpjinvoicedetail vd  where ci.postaddress is not null and ci.policyno =vd.policyno and insuredflag ='1' and vd.batchno =jm.batchno) insuredaddress ");
            // The query has no join or filter of its own, so the conditions text alone decides
            // which invoice rows are returned.
            sqlBuff.append("FROM Prpjinvoicemain jm");
            sqlBuff.append(" WHERE ");
            // The caller's text is appended verbatim after WHERE, with nothing bound. It must be a
            // complete predicate using the jm alias, for example "jm.InvoiceNo = '123' and
            // jm.InvoiceStatus = '03'". An empty string leaves a bare WHERE that the database
            // rejects.
            sqlBuff.append(conditions);
            dbm.prepareStatement(sqlBuff.toString());
            ResultSet rs = dbm.executePreparedQuery();
            while (rs.next()) {
                dto = new PrpjinvoicemainDto();
                // Every column is read by name here, so the order of the SELECT list does not
                // matter, unlike in SelectPolicyNoInfo.
                dto.setBatchNo(dbm.getString(rs, "BatchNo"));
                dto.setInvoiceCode(dbm.getString(rs, "InvoiceCode"));
                dto.setInvoiceNo(dbm.getString(rs, "InvoiceNo"));
                dto.setBillingType(dbm.getString(rs, "BillingType"));
                dto.setInvoiceStatus(dbm.getString(rs, "InvoiceStatus"));
                dto.setDeductInvoiceCode(dbm.getString(rs, "DeductInvoiceCode"));
                dto.setDeductIInvoiceNo(dbm.getString(rs, "DeductIInvoiceNo"));
                dto.setBillingObjCode(dbm.getString(rs, "BillingObjCode"));
                dto.setBillingObjName(dbm.getString(rs, "BillingObjName"));
                dto.setInvoiceType(dbm.getString(rs, "InvoiceType"));
                dto.setInvoiceHeader(dbm.getString(rs, "InvoiceHeader"));
                dto.setTaxPayer(dbm.getString(rs, "TaxPayer"));
                dto.setBuyDentifNumber(dbm.getString(rs, "BuyDentifNumber"));
                dto.setBuyAddress(dbm.getString(rs, "BuyAddress"));
                dto.setBuyTelephone(dbm.getString(rs, "BuyTelephone"));
                dto.setBuyBankNo(dbm.getString(rs, "BuyBankNo"));
                dto.setBuyBankAccount(dbm.getString(rs, "BuyBankAccount"));
                dto.setCurrency(dbm.getString(rs, "Currency"));
                dto.setNtPlanFee(dbm.getDouble(rs, "NtPlanFee"));
                dto.setVatRate(dbm.getDouble(rs, "VatRate"));
                dto.setVaTax(dbm.getLong(rs, "VaTax"));
                dto.setPlanFee(dbm.getDouble(rs, "PlanFee"));
                dto.setCenterCode(dbm.getString(rs, "CenterCode"));
                dto.setSaledentifnumber(dbm.getString(rs, "Saledentifnumber"));
                dto.setBillingComCode(dbm.getString(rs, "BillingComCode"));
                dto.setBillingComCName(dbm.getString(rs, "BillingComCName"));
                dto.setPayEe(dbm.getString(rs, "PayEe"));
                dto.setReviewPerson(dbm.getString(rs, "ReviewPerson"));
                dto.setDrawer(dbm.getString(rs, "Drawer"));
                dto.setRemark(dbm.getString(rs, "Remark"));
                dto.setProduct(dbm.getString(rs, "Product"));
                dto.setPlanFeeCNY(dbm.getDouble(rs, "PlanFeeCNY"));
                dto.setAllowTax(dbm.getDouble(rs, "AllowTax"));
                dto.setBillingDate(dbm.getDateTime(rs,13 ,"BillingDate"));
                dto.setApplyDate(dbm.getDateTime(rs, 17,"ApplyDate"));
                dto.setReturnBilDate(dbm.getDateTime(rs,13 ,"returnbildate"));
                dto.setReturnCanlDate(dbm.getDateTime(rs,13 ,"ReturnCanlDate"));
                dto.setReasonDes(dbm.getString(rs, "ReasonDes"));
                dto.setDeductDate(dbm.getDateTime(rs,13 ,"DeductDate"));
                dto.setRemark1(dbm.getString(rs, "Remark1"));
                dto.setRemark2(dbm.getString(rs, "Remark2"));
                dto.setRemark3(dbm.getString(rs, "Remark3"));
                dto.setRemark4(dbm.getString(rs, "Remark4"));
                dto.setInvoiceTypeName(dbm.getString(rs, "invoiceTypeName"));
                dto.setBuydenticode(dbm.getString(rs, "buydenticode"));
                // These four read the subquery aliases. Each stays empty or null when no insured
                // record of that flag in the batch has the value.
                dto.setAppliNamePhone(dbm.getString(rs, "AppliPhone"));
                dto.setAppliNameAddress(dbm.getString(rs, "AppliAddress"));
                dto.setInsuredNamePhone(dbm.getString(rs, "InsuredPhone"));
                dto.setInsuredNameAddress(dbm.getString(rs, "InsuredAddress"));
                prpjinvoicemainDtoColection.add(dto);
            }
            // As in SelectPolicyNoInfo, the result set is closed only on normal completion, while
            // the finally block releases the manager.
            rs.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            dbm.close();
        }
        return prpjinvoicemainDtoColection;
    }
}
