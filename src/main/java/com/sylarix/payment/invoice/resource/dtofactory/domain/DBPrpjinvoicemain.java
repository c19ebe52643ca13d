/*
 * Maps rows of the Prpjinvoicemain table to and from PrpjinvoicemainDto objects through a shared
 * DBManager, with BatchNo as the match column for single-row work. Single-row writes and the key
 * lookup follow the manager's prepared-statement cycle: prepareStatement, then one setter per
 * placeholder by position, then executePreparedUpdate or executePreparedQuery, so those calls must
 * not be interleaved with other use of the same manager. The condition-based methods instead
 * append caller-supplied text after WHERE and run it as a plain statement. Every select lists the
 * same 47 columns in the same order, and both read paths copy them into the DTO by that position.
 */
package com.sylarix.payment.invoice.resource.dtofactory.domain;

import com.sylarix.payment.invoice.dto.domain.PrpjinvoicemainDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads and writes Prpjinvoicemain, the head of a VAT invoice batch.
 */
public class DBPrpjinvoicemain {
    /**
     * Gates debug logging of the built SQL text in insert, findByConditions and
     * deleteByConditions; the other methods log nothing.
     */
    private static Log logger = LogFactory.getLog(DBPrpjinvoicemain.class);

    /**
     * Supplied by the constructor and used for every statement; this class never opens or commits
     * through it and only closes the result sets it reads, so transaction scope belongs to whoever
     * owns the manager.
     */
    protected DBManager dbManager = null;

    /**
     * Stores the manager as given, with no null check; a null manager fails only when a method
     * first calls it.
     */
    public DBPrpjinvoicemain(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Inserts one full row; placeholder order follows the column list exactly, so parameter n
     * binds the n-th column, from BatchNo at 1 to TaxDeduction at 47. Adding a column means
     * extending the column list, the VALUES placeholders and the setter sequence together, or
     * later positions shift and values land in the wrong columns.
     */
    public void insert(PrpjinvoicemainDto prpjinvoicemainDto) throws Exception {
        String sql = "INSERT INTO Prpjinvoicemain (BatchNo,InvoiceCode,InvoiceNo,VisaSerialNo,BillingType,InvoiceStatus,BillingObjCode,BillingObjName,InvoiceType,InvoiceHeader,TaxPayer,BuyDentifNumber,BuyAddress,BuyTelephone,BuyBankNo,BuyBankAccount,Currency,NtPlanFee,VatRate,VaTax,PlanFee,CenterCode,BillingComCode,BillingComCName,PayEe,ReviewPerson,Drawer,Remark,Product,PlanFeeCNY,AllowTax,BillingDate,ApplyDate,ReturnBilDate,ReturnCanlDate,ReasonDes,Remark1,Remark2,Buydenticode,Remark3,Remark4,DeductInvoiceCode,DeductIInvoiceNo,DeductDate,Saledentifnumber,TaxMode,TaxDeduction) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        // The statement must be prepared before any setter, because the setters bind to whatever
        // statement the manager currently holds.
        dbManager.prepareStatement(sql);
        dbManager.setString(1, prpjinvoicemainDto.getBatchNo());
        dbManager.setString(2, prpjinvoicemainDto.getInvoiceCode());
        dbManager.setString(3, prpjinvoicemainDto.getInvoiceNo());
        dbManager.setString(4, prpjinvoicemainDto.getVisaSerialNo());
        dbManager.setString(5, prpjinvoicemainDto.getBillingType());
        dbManager.setString(6, prpjinvoicemainDto.getInvoiceStatus());
        dbManager.setString(7, prpjinvoicemainDto.getBillingObjCode());
        dbManager.setString(8, prpjinvoicemainDto.getBillingObjName());
        dbManager.setString(9, prpjinvoicemainDto.getInvoiceType());
        dbManager.setString(10, prpjinvoicemainDto.getInvoiceHeader());
        dbManager.setString(11, prpjinvoicemainDto.getTaxPayer());
        dbManager.setString(12, prpjinvoicemainDto.getBuyDentifNumber());
        dbManager.setString(13, prpjinvoicemainDto.getBuyAddress());
        dbManager.setString(14, prpjinvoicemainDto.getBuyTelephone());
        dbManager.setString(15, prpjinvoicemainDto.getBuyBankNo());
        dbManager.setString(16, prpjinvoicemainDto.getBuyBankAccount());
        dbManager.setString(17, prpjinvoicemainDto.getCurrency());
        // Positions 18 to 21, 30, 31 and 47 are bound with setDouble and 32 to 35 and 44 with
        // setDateTime; all others are strings, and the same typed split is repeated in update and
        // in both readers.
        dbManager.setDouble(18, prpjinvoicemainDto.getNtPlanFee());
        dbManager.setDouble(19, prpjinvoicemainDto.getVatRate());
        dbManager.setDouble(20, prpjinvoicemainDto.getVaTax());
        dbManager.setDouble(21, prpjinvoicemainDto.getPlanFee());
        dbManager.setString(22, prpjinvoicemainDto.getCenterCode());
        dbManager.setString(23, prpjinvoicemainDto.getBillingComCode());
        dbManager.setString(24, prpjinvoicemainDto.getBillingComCName());
        dbManager.setString(25, prpjinvoicemainDto.getPayEe());
        dbManager.setString(26, prpjinvoicemainDto.getReviewPerson());
        dbManager.setString(27, prpjinvoicemainDto.getDrawer());
        dbManager.setString(28, prpjinvoicemainDto.getRemark());
        dbManager.setString(29, prpjinvoicemainDto.getProduct());
        dbManager.setDouble(30, prpjinvoicemainDto.getPlanFeeCNY());
        dbManager.setDouble(31, prpjinvoicemainDto.getAllowTax());
        dbManager.setDateTime(32, prpjinvoicemainDto.getBillingDate());
        dbManager.setDateTime(33, prpjinvoicemainDto.getApplyDate());
        dbManager.setDateTime(34, prpjinvoicemainDto.getReturnBilDate());
        dbManager.setDateTime(35, prpjinvoicemainDto.getReturnCanlDate());
        dbManager.setString(36, prpjinvoicemainDto.getReasonDes());
        dbManager.setString(37, prpjinvoicemainDto.getRemark1());
        dbManager.setString(38, prpjinvoicemainDto.getRemark2());
        dbManager.setString(39, prpjinvoicemainDto.getBuydenticode());
        dbManager.setString(40, prpjinvoicemainDto.getRemark3());
        dbManager.setString(41, prpjinvoicemainDto.getRemark4());
        dbManager.setString(42, prpjinvoicemainDto.getDeductInvoiceCode());
        dbManager.setString(43, prpjinvoicemainDto.getDeductIInvoiceNo());
        dbManager.setDateTime(44, prpjinvoicemainDto.getDeductDate());
        dbManager.setString(45, prpjinvoicemainDto.getSaledentifnumber());
        dbManager.setString(46, prpjinvoicemainDto.getTaxMode());
        dbManager.setDouble(47, prpjinvoicemainDto.getTaxDeduction());
        // Any database error, such as a constraint violation, propagates as the thrown exception,
        // since nothing here catches it.
        dbManager.executePreparedUpdate();
    }

    /**
     * Removes the row whose BatchNo equals the argument; a batch number with no row deletes
     * nothing and raises nothing here, and the affected count is not returned.
     */
    public void delete(String batchNo) throws Exception {
        dbManager.prepareStatement("DELETE FROM Prpjinvoicemain WHERE BatchNo = ?");
        dbManager.setString(1, batchNo);
        dbManager.executePreparedUpdate();
    }

    /**
     * Rewrites every non-key column of the row matched by BatchNo from the DTO, so fields left
     * unset in the DTO overwrite stored values rather than being skipped. BatchNo is only the
     * match value, which makes each other column's index one lower than in insert: InvoiceCode is
     * 1 here and 2 there.
     */
    public void update(PrpjinvoicemainDto prpjinvoicemainDto) throws Exception {
        dbManager.prepareStatement("UPDATE Prpjinvoicemain SET InvoiceCode = ?, InvoiceNo = ?, VisaSerialNo = ?, BillingType = ?, InvoiceStatus = ?, BillingObjCode = ?, BillingObjName = ?, InvoiceType = ?, InvoiceHeader = ?, TaxPayer = ?, BuyDentifNumber = ?, BuyAddress = ?, BuyTelephone = ?, BuyBankNo = ?, BuyBankAccount = ?, Currency = ?, NtPlanFee = ?, VatRate = ?, VaTax = ?, PlanFee = ?, CenterCode = ?, BillingComCode = ?, BillingComCName = ?, PayEe = ?, ReviewPerson = ?, Drawer = ?, Remark = ?, Product = ?, PlanFeeCNY = ?, AllowTax = ?, BillingDate = ?, ApplyDate = ?, ReturnBilDate = ?, ReturnCanlDate = ?, ReasonDes = ?, Remark1 = ?, Remark2 = ?, Buydenticode = ?, Remark3 = ?, Remark4 = ?, DeductInvoiceCode = ?, DeductIInvoiceNo = ?, DeductDate = ?, Saledentifnumber = ?, TaxMode = ?, TaxDeduction = ? WHERE BatchNo = ?");
        dbManager.setString(1, prpjinvoicemainDto.getInvoiceCode());
        dbManager.setString(2, prpjinvoicemainDto.getInvoiceNo());
        dbManager.setString(3, prpjinvoicemainDto.getVisaSerialNo());
        dbManager.setString(4, prpjinvoicemainDto.getBillingType());
        dbManager.setString(5, prpjinvoicemainDto.getInvoiceStatus());
        dbManager.setString(6, prpjinvoicemainDto.getBillingObjCode());
        dbManager.setString(7, prpjinvoicemainDto.getBillingObjName());
        dbManager.setString(8, prpjinvoicemainDto.getInvoiceType());
        dbManager.setString(9, prpjinvoicemainDto.getInvoiceHeader());
        dbManager.setString(10, prpjinvoicemainDto.getTaxPayer());
        dbManager.setString(11, prpjinvoicemainDto.getBuyDentifNumber());
        dbManager.setString(12, prpjinvoicemainDto.getBuyAddress());
        dbManager.setString(13, prpjinvoicemainDto.getBuyTelephone());
        dbManager.setString(14, prpjinvoicemainDto.getBuyBankNo());
        dbManager.setString(15, prpjinvoicemainDto.getBuyBankAccount());
        dbManager.setString(16, prpjinvoicemainDto.getCurrency());
        dbManager.setDouble(17, prpjinvoicemainDto.getNtPlanFee());
        dbManager.setDouble(18, prpjinvoicemainDto.getVatRate());
        dbManager.setDouble(19, prpjinvoicemainDto.getVaTax());
        dbManager.setDouble(20, prpjinvoicemainDto.getPlanFee());
        dbManager.setString(21, prpjinvoicemainDto.getCenterCode());
        dbManager.setString(22, prpjinvoicemainDto.getBillingComCode());
        dbManager.setString(23, prpjinvoicemainDto.getBillingComCName());
        dbManager.setString(24, prpjinvoicemainDto.getPayEe());
        dbManager.setString(25, prpjinvoicemainDto.getReviewPerson());
        dbManager.setString(26, prpjinvoicemainDto.getDrawer());
        dbManager.setString(27, prpjinvoicemainDto.getRemark());
        dbManager.setString(28, prpjinvoicemainDto.getProduct());
        dbManager.setDouble(29, prpjinvoicemainDto.getPlanFeeCNY());
        dbManager.setDouble(30, prpjinvoicemainDto.getAllowTax());
        dbManager.setDateTime(31, prpjinvoicemainDto.getBillingDate());
        dbManager.setDateTime(32, prpjinvoicemainDto.getApplyDate());
        dbManager.setDateTime(33, prpjinvoicemainDto.getReturnBilDate());
        dbManager.setDateTime(34, prpjinvoicemainDto.getReturnCanlDate());
        dbManager.setString(35, prpjinvoicemainDto.getReasonDes());
        dbManager.setString(36, prpjinvoicemainDto.getRemark1());
        dbManager.setString(37, prpjinvoicemainDto.getRemark2());
        dbManager.setString(38, prpjinvoicemainDto.getBuydenticode());
        dbManager.setString(39, prpjinvoicemainDto.getRemark3());
        dbManager.setString(40, prpjinvoicemainDto.getRemark4());
        dbManager.setString(41, prpjinvoicemainDto.getDeductInvoiceCode());
        dbManager.setString(42, prpjinvoicemainDto.getDeductIInvoiceNo());
        dbManager.setDateTime(43, prpjinvoicemainDto.getDeductDate());
        dbManager.setString(44, prpjinvoicemainDto.getSaledentifnumber());
        dbManager.setString(45, prpjinvoicemainDto.getTaxMode());
        dbManager.setDouble(46, prpjinvoicemainDto.getTaxDeduction());
        // The key goes to the final placeholder because the WHERE clause follows all 46 SET
        // assignments; moving it breaks the positional binding.
        dbManager.setString(47, prpjinvoicemainDto.getBatchNo());
        // A batch number with no row leaves the table unchanged without an exception, since the
        // update count is discarded.
        dbManager.executePreparedUpdate();
    }

    /**
     * Returns the row for a batch number as a DTO, or null when no row matches; if several rows
     * match, only the first one fetched is mapped.
     */
    public PrpjinvoicemainDto findByPrimaryKey(String batchNo) throws Exception {
        dbManager.prepareStatement("SELECT BatchNo,InvoiceCode,InvoiceNo,VisaSerialNo,BillingType,InvoiceStatus,BillingObjCode,BillingObjName,InvoiceType,InvoiceHeader,TaxPayer,BuyDentifNumber,BuyAddress,BuyTelephone,BuyBankNo,BuyBankAccount,Currency,NtPlanFee,VatRate,VaTax,PlanFee,CenterCode,BillingComCode,BillingComCName,PayEe,ReviewPerson,Drawer,Remark,Product,PlanFeeCNY,AllowTax,BillingDate,ApplyDate,ReturnBilDate,ReturnCanlDate,ReasonDes,Remark1,Remark2,Buydenticode,Remark3,Remark4,DeductInvoiceCode,DeductIInvoiceNo,DeductDate,Saledentifnumber,TaxMode,TaxDeduction FROM Prpjinvoicemain WHERE BatchNo = ?");
        dbManager.setString(1, batchNo);
        ResultSet rs = dbManager.executePreparedQuery();
        PrpjinvoicemainDto prpjinvoicemainDto = null;
        // The DTO is created only inside this branch, which is how an empty result reaches the
        // caller as null rather than as a blank object.
        if (rs.next()) {
            prpjinvoicemainDto = new PrpjinvoicemainDto();
            prpjinvoicemainDto.setBatchNo(dbManager.getString(rs, 1));
            prpjinvoicemainDto.setInvoiceCode(dbManager.getString(rs, 2));
            prpjinvoicemainDto.setInvoiceNo(dbManager.getString(rs, 3));
            prpjinvoicemainDto.setVisaSerialNo(dbManager.getString(rs, 4));
            prpjinvoicemainDto.setBillingType(dbManager.getString(rs, 5));
            prpjinvoicemainDto.setInvoiceStatus(dbManager.getString(rs, 6));
            prpjinvoicemainDto.setBillingObjCode(dbManager.getString(rs, 7));
            prpjinvoicemainDto.setBillingObjName(dbManager.getString(rs, 8));
            prpjinvoicemainDto.setInvoiceType(dbManager.getString(rs, 9));
            prpjinvoicemainDto.setInvoiceHeader(dbManager.getString(rs, 10));
            prpjinvoicemainDto.setTaxPayer(dbManager.getString(rs, 11));
            prpjinvoicemainDto.setBuyDentifNumber(dbManager.getString(rs, 12));
            prpjinvoicemainDto.setBuyAddress(dbManager.getString(rs, 13));
            prpjinvoicemainDto.setBuyTelephone(dbManager.getString(rs, 14));
            prpjinvoicemainDto.setBuyBankNo(dbManager.getString(rs, 15));
            prpjinvoicemainDto.setBuyBankAccount(dbManager.getString(rs, 16));
            prpjinvoicemainDto.setCurrency(dbManager.getString(rs, 17));
            prpjinvoicemainDto.setNtPlanFee(dbManager.getDouble(rs, 18));
            prpjinvoicemainDto.setVatRate(dbManager.getDouble(rs, 19));
            prpjinvoicemainDto.setVaTax(dbManager.getDouble(rs, 20));
            prpjinvoicemainDto.setPlanFee(dbManager.getDouble(rs, 21));
            prpjinvoicemainDto.setCenterCode(dbManager.getString(rs, 22));
            prpjinvoicemainDto.setBillingComCode(dbManager.getString(rs, 23));
            prpjinvoicemainDto.setBillingComCName(dbManager.getString(rs, 24));
            prpjinvoicemainDto.setPayEe(dbManager.getString(rs, 25));
            prpjinvoicemainDto.setReviewPerson(dbManager.getString(rs, 26));
            prpjinvoicemainDto.setDrawer(dbManager.getString(rs, 27));
            prpjinvoicemainDto.setRemark(dbManager.getString(rs, 28));
            prpjinvoicemainDto.setProduct(dbManager.getString(rs, 29));
            prpjinvoicemainDto.setPlanFeeCNY(dbManager.getDouble(rs, 30));
            prpjinvoicemainDto.setAllowTax(dbManager.getDouble(rs, 31));
            // Date columns 32 to 35 and 44 are read with getDateTime and an extra argument of 13,
            // passed unchanged on every date read in both readers.
            prpjinvoicemainDto.setBillingDate(dbManager.getDateTime(rs, 13, 32));
            prpjinvoicemainDto.setApplyDate(dbManager.getDateTime(rs, 13, 33));
            prpjinvoicemainDto.setReturnBilDate(dbManager.getDateTime(rs, 13, 34));
            prpjinvoicemainDto.setReturnCanlDate(dbManager.getDateTime(rs, 13, 35));
            prpjinvoicemainDto.setReasonDes(dbManager.getString(rs, 36));
            prpjinvoicemainDto.setRemark1(dbManager.getString(rs, 37));
            prpjinvoicemainDto.setRemark2(dbManager.getString(rs, 38));
            prpjinvoicemainDto.setBuydenticode(dbManager.getString(rs, 39));
            prpjinvoicemainDto.setRemark3(dbManager.getString(rs, 40));
            prpjinvoicemainDto.setRemark4(dbManager.getString(rs, 41));
            prpjinvoicemainDto.setDeductInvoiceCode(dbManager.getString(rs, 42));
            prpjinvoicemainDto.setDeductIInvoiceNo(dbManager.getString(rs, 43));
            prpjinvoicemainDto.setDeductDate(dbManager.getDateTime(rs, 13, 44));
            prpjinvoicemainDto.setSaledentifnumber(dbManager.getString(rs, 45));
            prpjinvoicemainDto.setTaxMode(dbManager.getString(rs, 46));
            prpjinvoicemainDto.setTaxDeduction(dbManager.getDouble(rs, 47));
        }
        rs.close();
        return prpjinvoicemainDto;
    }

    /**
     * Runs a select with the caller's text appended after WHERE and returns one DTO per row in
     * fetch order. With pageNo above 0 it returns at most rowsPerPage rows of that page; with
     * pageNo 0 or less it returns every row. For example, pageNo 3 and rowsPerPage 20 asks the
     * manager to locate offset 40, then maps rows until a 21st would be read.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        // conditions is inserted as raw SQL text, so it must be a complete boolean expression in
        // the database's syntax; a condition such as 1=1 selects all rows, and an ORDER BY may
        // follow it.
        String sql = "SELECT BatchNo,InvoiceCode,InvoiceNo,VisaSerialNo,BillingType,InvoiceStatus,BillingObjCode,BillingObjName,InvoiceType,InvoiceHeader,TaxPayer,BuyDentifNumber,BuyAddress,BuyTelephone,BuyBankNo,BuyBankAccount,Currency,NtPlanFee,VatRate,VaTax,PlanFee,CenterCode,BillingComCode,BillingComCName,PayEe,ReviewPerson,Drawer,Remark,Product,PlanFeeCNY,AllowTax,BillingDate,ApplyDate,ReturnBilDate,ReturnCanlDate,ReasonDes,Remark1,Remark2,Buydenticode,Remark3,Remark4,DeductInvoiceCode,DeductIInvoiceNo,DeductDate,Saledentifnumber,TaxMode,TaxDeduction FROM Prpjinvoicemain WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet rs = dbManager.executeQuery(sql);
        // Page 1 needs no skip, so locate is called only from page 2 on; the offset grows by
        // rowsPerPage per page, e.g. 0, 20, 40 for pages 1 to 3 at 20 rows each.
        if (pageNo > 1) {
            dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
        }
        Collection list = new ArrayList();
        // i counts rows fetched so far, including the one that triggers the stop, which is why the
        // check is i > rowsPerPage rather than >=.
        int i = 0;
        while (rs.next()) {
            i++;
            // The limit applies only when pageNo is positive; with pageNo 0, as the one-argument
            // overload passes, the loop reads to the end. A positive pageNo with rowsPerPage 0
            // breaks on the first row and returns an empty list.
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            // A fresh DTO per row, filled by the same position-to-setter mapping as
            // findByPrimaryKey; a column change must be made in both copies and in every SELECT
            // list.
            PrpjinvoicemainDto prpjinvoicemainDto = new PrpjinvoicemainDto();
            prpjinvoicemainDto.setBatchNo(dbManager.getString(rs, 1));
            prpjinvoicemainDto.setInvoiceCode(dbManager.getString(rs, 2));
            prpjinvoicemainDto.setInvoiceNo(dbManager.getString(rs, 3));
            prpjinvoicemainDto.setVisaSerialNo(dbManager.getString(rs, 4));
            prpjinvoicemainDto.setBillingType(dbManager.getString(rs, 5));
            prpjinvoicemainDto.setInvoiceStatus(dbManager.getString(rs, 6));
            prpjinvoicemainDto.setBillingObjCode(dbManager.getString(rs, 7));
            prpjinvoicemainDto.setBillingObjName(dbManager.getString(rs, 8));
            prpjinvoicemainDto.setInvoiceType(dbManager.getString(rs, 9));
            prpjinvoicemainDto.setInvoiceHeader(dbManager.getString(rs, 10));
            prpjinvoicemainDto.setTaxPayer(dbManager.getString(rs, 11));
            prpjinvoicemainDto.setBuyDentifNumber(dbManager.getString(rs, 12));
            prpjinvoicemainDto.setBuyAddress(dbManager.getString(rs, 13));
            prpjinvoicemainDto.setBuyTelephone(dbManager.getString(rs, 14));
            prpjinvoicemainDto.setBuyBankNo(dbManager.getString(rs, 15));
            prpjinvoicemainDto.setBuyBankAccount(dbManager.getString(rs, 16));
            prpjinvoicemainDto.setCurrency(dbManager.getString(rs, 17));
            prpjinvoicemainDto.setNtPlanFee(dbManager.getDouble(rs, 18));
            prpjinvoicemainDto.setVatRate(dbManager.getDouble(rs, 19));
            prpjinvoicemainDto.setVaTax(dbManager.getDouble(rs, 20));
            prpjinvoicemainDto.setPlanFee(dbManager.getDouble(rs, 21));
            prpjinvoicemainDto.setCenterCode(dbManager.getString(rs, 22));
            prpjinvoicemainDto.setBillingComCode(dbManager.getString(rs, 23));
            prpjinvoicemainDto.setBillingComCName(dbManager.getString(rs, 24));
            prpjinvoicemainDto.setPayEe(dbManager.getString(rs, 25));
            prpjinvoicemainDto.setReviewPerson(dbManager.getString(rs, 26));
            prpjinvoicemainDto.setDrawer(dbManager.getString(rs, 27));
            prpjinvoicemainDto.setRemark(dbManager.getString(rs, 28));
            prpjinvoicemainDto.setProduct(dbManager.getString(rs, 29));
            prpjinvoicemainDto.setPlanFeeCNY(dbManager.getDouble(rs, 30));
            prpjinvoicemainDto.setAllowTax(dbManager.getDouble(rs, 31));
            prpjinvoicemainDto.setBillingDate(dbManager.getDateTime(rs, 13, 32));
            prpjinvoicemainDto.setApplyDate(dbManager.getDateTime(rs, 13, 33));
            prpjinvoicemainDto.setReturnBilDate(dbManager.getDateTime(rs, 13, 34));
            prpjinvoicemainDto.setReturnCanlDate(dbManager.getDateTime(rs, 13, 35));
            prpjinvoicemainDto.setReasonDes(dbManager.getString(rs, 36));
            prpjinvoicemainDto.setRemark1(dbManager.getString(rs, 37));
            prpjinvoicemainDto.setRemark2(dbManager.getString(rs, 38));
            prpjinvoicemainDto.setBuydenticode(dbManager.getString(rs, 39));
            prpjinvoicemainDto.setRemark3(dbManager.getString(rs, 40));
            prpjinvoicemainDto.setRemark4(dbManager.getString(rs, 41));
            prpjinvoicemainDto.setDeductInvoiceCode(dbManager.getString(rs, 42));
            prpjinvoicemainDto.setDeductIInvoiceNo(dbManager.getString(rs, 43));
            prpjinvoicemainDto.setDeductDate(dbManager.getDateTime(rs, 13, 44));
            prpjinvoicemainDto.setSaledentifnumber(dbManager.getString(rs, 45));
            prpjinvoicemainDto.setTaxMode(dbManager.getString(rs, 46));
            prpjinvoicemainDto.setTaxDeduction(dbManager.getDouble(rs, 47));
            // Rows are appended in fetch order, so the list keeps whatever ordering the conditions
            // text imposes.
            list.add(prpjinvoicemainDto);
        }
        rs.close();
        // An empty list, not null, is returned when nothing matches.
        return list;
    }

    /**
     * Returns every matching row unpaged by passing pageNo 0, which disables both the locate step
     * and the row limit.
     */
    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

    /**
     * Deletes all rows matching the raw condition text and returns the count reported by
     * executeUpdate; because the text goes straight after WHERE, a condition true for every row
     * clears the table.
     */
    public int deleteByConditions(String conditions) throws Exception {
        String sql = "DELETE FROM Prpjinvoicemain WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        return dbManager.executeUpdate(sql);
    }

    /**
     * Counts rows matching the same kind of raw condition text that findByConditions takes, so a
     * caller can work out page counts before paging: 45 rows at 20 per page give pages 1 to 3, the
     * last holding 5.
     */
    public int getCount(String conditions) throws Exception {
        String sql = "SELECT count(*) FROM Prpjinvoicemain WHERE " + conditions;
        ResultSet rs = dbManager.executeQuery(sql);
        // A count(*) query without grouping yields exactly one row, so the result of next() is not
        // checked before reading column 1.
        rs.next();
        int count = dbManager.getInt(rs, 1);
        rs.close();
        return count;
    }

}
