/*
 * Maps PrpjinvoicedetailDto objects to and from rows of the PrpjinvoiceRiskdetail table through a
 * DBManager supplied by the caller. Each row is identified by BatchNo, CertiNo, SerialNo and
 * RiskCode. Single-row insert, update, delete and lookup use prepared statements: prepareStatement
 * comes first, then one set call per placeholder by position, then the execute call. Bulk lookup,
 * delete and count instead append a caller-supplied condition text after WHERE. Every read builds
 * the same 42-field DTO from the same column order, so the SELECT lists, the INSERT list and the
 * getter and setter positions have to stay aligned.
 */
package com.sylarix.payment.invoice.resource.dtofactory.domain;

import com.sylarix.payment.invoice.dto.domain.PrpjinvoicedetailDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads and writes PrpjinvoiceRiskdetail, the invoice lines summed per risk; it shares PrpjinvoicedetailDto.
 */
public class DBPrpjinvoiceRiskdetail {
    /**
     * One logger is shared by every instance. It prints SQL only at debug level and only in
     * insert, findByConditions and deleteByConditions, so the other methods leave no trace in the
     * log.
     */
    private static Log logger = LogFactory.getLog(DBPrpjinvoiceRiskdetail.class);

    /**
     * Every statement goes through this manager. The set calls take only a position and no
     * statement handle, so they bind to whichever statement was prepared last. Callers sharing one
     * DBManager must finish one statement before preparing another.
     */
    protected DBManager dbManager = null;

    /**
     * Only stores the manager. This class never opens, commits or closes it, so the connection and
     * any transaction belong to the caller.
     */
    public DBPrpjinvoiceRiskdetail(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Writes one new row from every DTO field. The bound values depend entirely on position: index
     * n must match the n-th name in the column list, so adding a column means editing the list,
     * adding a question mark and adding a set call at the same place.
     */
    public void insert(PrpjinvoicedetailDto prpjinvoicedetailDto) throws Exception {
        // The statement has 42 columns and 42 placeholders. With debug logging on, the logged text
        // shows the question marks and not the bound values.
        String sql = "INSERT INTO PrpjinvoiceRiskdetail (BatchNo,InvoiceCode,InvoiceNo,InvoiceType,DeductInvoiceCode,DeductInvoiceNo,CertiNo,PolicyNo,PlanSerialNo,SerialNo,Currency,RiskCode,KindCode,Quantity,Product,Models,Unit,NtPlanFee,PlanFee,VaTax,VatRate,StartDate,EndDate,ValidDate,CerterCode,BillingDate,TaxFeeCny,VoucherNo,VoucherDate,PlanPayRefNo,Remark1,Remark2,Remark3,CertiID,CertiIDTax,StatDate,AllowTax,ProuductCode,CustomCode,PrepolicyMark,ZeroTaxFlag,TaxManageFlag) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        // The statement must be prepared before any set call, because the following calls bind
        // into it.
        dbManager.prepareStatement(sql);
        dbManager.setString(1, prpjinvoicedetailDto.getBatchNo());
        dbManager.setString(2, prpjinvoicedetailDto.getInvoiceCode());
        dbManager.setString(3, prpjinvoicedetailDto.getInvoiceNo());
        dbManager.setString(4, prpjinvoicedetailDto.getInvoiceType());
        dbManager.setString(5, prpjinvoicedetailDto.getDeductInvoiceCode());
        dbManager.setString(6, prpjinvoicedetailDto.getDeductInvoiceNo());
        dbManager.setString(7, prpjinvoicedetailDto.getCertiNo());
        dbManager.setString(8, prpjinvoicedetailDto.getPolicyNo());
        dbManager.setString(9, prpjinvoicedetailDto.getPlanSerialNo());
        dbManager.setString(10, prpjinvoicedetailDto.getSerialNo());
        dbManager.setString(11, prpjinvoicedetailDto.getCurrency());
        dbManager.setString(12, prpjinvoicedetailDto.getRiskCode());
        dbManager.setString(13, prpjinvoicedetailDto.getKindCode());
        dbManager.setString(14, prpjinvoicedetailDto.getQuantity());
        dbManager.setString(15, prpjinvoicedetailDto.getProduct());
        dbManager.setString(16, prpjinvoicedetailDto.getModels());
        dbManager.setString(17, prpjinvoicedetailDto.getUnit());
        // Positions 18 to 21 and 27 and 37 are numeric and go through setDouble. Quantity at 14 is
        // bound as a string like the other text fields.
        dbManager.setDouble(18, prpjinvoicedetailDto.getNtPlanFee());
        dbManager.setDouble(19, prpjinvoicedetailDto.getPlanFee());
        dbManager.setDouble(20, prpjinvoicedetailDto.getVaTax());
        dbManager.setDouble(21, prpjinvoicedetailDto.getVatRate());
        // Dates go through setDateTime at positions 22, 23, 24, 26, 29 and 36. The reads later
        // pair these same positions with getDateTime.
        dbManager.setDateTime(22, prpjinvoicedetailDto.getStartDate());
        dbManager.setDateTime(23, prpjinvoicedetailDto.getEndDate());
        dbManager.setDateTime(24, prpjinvoicedetailDto.getValidDate());
        dbManager.setString(25, prpjinvoicedetailDto.getCerterCode());
        dbManager.setDateTime(26, prpjinvoicedetailDto.getBillingDate());
        dbManager.setDouble(27, prpjinvoicedetailDto.getTaxFeeCny());
        dbManager.setString(28, prpjinvoicedetailDto.getVoucherNo());
        dbManager.setDateTime(29, prpjinvoicedetailDto.getVoucherDate());
        dbManager.setString(30, prpjinvoicedetailDto.getPlanPayRefNo());
        dbManager.setString(31, prpjinvoicedetailDto.getRemark1());
        dbManager.setString(32, prpjinvoicedetailDto.getRemark2());
        dbManager.setString(33, prpjinvoicedetailDto.getRemark3());
        dbManager.setString(34, prpjinvoicedetailDto.getCertiID());
        dbManager.setString(35, prpjinvoicedetailDto.getCertiIDTax());
        dbManager.setDateTime(36, prpjinvoicedetailDto.getStatDate());
        dbManager.setDouble(37, prpjinvoicedetailDto.getAllowTax());
        dbManager.setString(38, prpjinvoicedetailDto.getProuductCode());
        dbManager.setString(39, prpjinvoicedetailDto.getCustomCode());
        dbManager.setString(40, prpjinvoicedetailDto.getPrepolicyMark());
        dbManager.setString(41, prpjinvoicedetailDto.getZeroTaxFlag());
        dbManager.setString(42, prpjinvoicedetailDto.getTaxManageFlag());
        // The row count from the execute call is not read, and the method returns nothing.
        dbManager.executePreparedUpdate();
    }

    /**
     * Removes the row identified by the four key parts, bound in the same order as the WHERE
     * clause. A key that matches nothing just runs the statement; this method does not check how
     * many rows went.
     */
    public void delete(String batchNo, String certiNo, String serialNo, String riskCode) throws Exception {
        dbManager.prepareStatement("DELETE FROM PrpjinvoiceRiskdetail WHERE BatchNo = ? And CertiNo = ? And SerialNo = ? And RiskCode = ?");
        dbManager.setString(1, batchNo);
        dbManager.setString(2, certiNo);
        dbManager.setString(3, serialNo);
        dbManager.setString(4, riskCode);
        dbManager.executePreparedUpdate();
    }

    /**
     * Overwrites every non-key column of the row named by the DTO's BatchNo, CertiNo, SerialNo and
     * RiskCode. The key columns appear only in the WHERE clause, so this method can never change
     * them. PlanSerialNo is an ordinary column here and is overwritten. That gives 38 SET
     * placeholders plus 4 key placeholders, 42 in total.
     */
    public void update(PrpjinvoicedetailDto prpjinvoicedetailDto) throws Exception {
        dbManager.prepareStatement("UPDATE PrpjinvoiceRiskdetail SET InvoiceCode = ?, InvoiceNo = ?, InvoiceType = ?, DeductInvoiceCode = ?, DeductInvoiceNo = ?, PolicyNo = ?, PlanSerialNo = ?, Currency = ?, KindCode = ?, Quantity = ?, Product = ?, Models = ?, Unit = ?, NtPlanFee = ?, PlanFee = ?, VaTax = ?, VatRate = ?, StartDate = ?, EndDate = ?, ValidDate = ?, CerterCode = ?, BillingDate = ?, TaxFeeCny = ?, VoucherNo = ?, VoucherDate = ?, PlanPayRefNo = ?, Remark1 = ?, Remark2 = ?, Remark3 = ?, CertiID = ?, CertiIDTax = ?, StatDate = ?, AllowTax = ?, ProuductCode = ?, CustomCode = ?, PrepolicyMark = ?, ZeroTaxFlag = ?, TaxManageFlag = ? WHERE BatchNo = ? And CertiNo = ? And SerialNo = ? And RiskCode = ?");
        // The SET values start at 1 in the order of the SET clause, not the column order used by
        // insert. For example, PolicyNo is 6 here but 8 in insert.
        dbManager.setString(1, prpjinvoicedetailDto.getInvoiceCode());
        dbManager.setString(2, prpjinvoicedetailDto.getInvoiceNo());
        dbManager.setString(3, prpjinvoicedetailDto.getInvoiceType());
        dbManager.setString(4, prpjinvoicedetailDto.getDeductInvoiceCode());
        dbManager.setString(5, prpjinvoicedetailDto.getDeductInvoiceNo());
        dbManager.setString(6, prpjinvoicedetailDto.getPolicyNo());
        dbManager.setString(7, prpjinvoicedetailDto.getPlanSerialNo());
        dbManager.setString(8, prpjinvoicedetailDto.getCurrency());
        dbManager.setString(9, prpjinvoicedetailDto.getKindCode());
        dbManager.setString(10, prpjinvoicedetailDto.getQuantity());
        dbManager.setString(11, prpjinvoicedetailDto.getProduct());
        dbManager.setString(12, prpjinvoicedetailDto.getModels());
        dbManager.setString(13, prpjinvoicedetailDto.getUnit());
        dbManager.setDouble(14, prpjinvoicedetailDto.getNtPlanFee());
        dbManager.setDouble(15, prpjinvoicedetailDto.getPlanFee());
        dbManager.setDouble(16, prpjinvoicedetailDto.getVaTax());
        dbManager.setDouble(17, prpjinvoicedetailDto.getVatRate());
        dbManager.setDateTime(18, prpjinvoicedetailDto.getStartDate());
        dbManager.setDateTime(19, prpjinvoicedetailDto.getEndDate());
        dbManager.setDateTime(20, prpjinvoicedetailDto.getValidDate());
        dbManager.setString(21, prpjinvoicedetailDto.getCerterCode());
        dbManager.setDateTime(22, prpjinvoicedetailDto.getBillingDate());
        dbManager.setDouble(23, prpjinvoicedetailDto.getTaxFeeCny());
        dbManager.setString(24, prpjinvoicedetailDto.getVoucherNo());
        dbManager.setDateTime(25, prpjinvoicedetailDto.getVoucherDate());
        dbManager.setString(26, prpjinvoicedetailDto.getPlanPayRefNo());
        dbManager.setString(27, prpjinvoicedetailDto.getRemark1());
        dbManager.setString(28, prpjinvoicedetailDto.getRemark2());
        dbManager.setString(29, prpjinvoicedetailDto.getRemark3());
        dbManager.setString(30, prpjinvoicedetailDto.getCertiID());
        dbManager.setString(31, prpjinvoicedetailDto.getCertiIDTax());
        dbManager.setDateTime(32, prpjinvoicedetailDto.getStatDate());
        dbManager.setDouble(33, prpjinvoicedetailDto.getAllowTax());
        dbManager.setString(34, prpjinvoicedetailDto.getProuductCode());
        dbManager.setString(35, prpjinvoicedetailDto.getCustomCode());
        dbManager.setString(36, prpjinvoicedetailDto.getPrepolicyMark());
        dbManager.setString(37, prpjinvoicedetailDto.getZeroTaxFlag());
        dbManager.setString(38, prpjinvoicedetailDto.getTaxManageFlag());
        // The key values are bound last, at positions 39 to 42, to follow the WHERE clause after
        // the 38 SET placeholders.
        dbManager.setString(39, prpjinvoicedetailDto.getBatchNo());
        dbManager.setString(40, prpjinvoicedetailDto.getCertiNo());
        dbManager.setString(41, prpjinvoicedetailDto.getSerialNo());
        dbManager.setString(42, prpjinvoicedetailDto.getRiskCode());
        dbManager.executePreparedUpdate();
    }

    /**
     * Returns the row for the four-part key as a new DTO, or null when no row matches. Only the
     * first row of the result is read.
     */
    public PrpjinvoicedetailDto findByPrimaryKey(String batchNo, String certiNo, String serialNo, String riskCode) throws Exception {
        dbManager.prepareStatement("SELECT BatchNo,InvoiceCode,InvoiceNo,InvoiceType,DeductInvoiceCode,DeductInvoiceNo,CertiNo,PolicyNo,PlanSerialNo,SerialNo,Currency,RiskCode,KindCode,Quantity,Product,Models,Unit,NtPlanFee,PlanFee,VaTax,VatRate,StartDate,EndDate,ValidDate,CerterCode,BillingDate,TaxFeeCny,VoucherNo,VoucherDate,PlanPayRefNo,Remark1,Remark2,Remark3,CertiID,CertiIDTax,StatDate,AllowTax,ProuductCode,CustomCode,PrepolicyMark,ZeroTaxFlag,TaxManageFlag FROM PrpjinvoiceRiskdetail WHERE BatchNo = ? And CertiNo = ? And SerialNo = ? And RiskCode = ?");
        dbManager.setString(1, batchNo);
        dbManager.setString(2, certiNo);
        dbManager.setString(3, serialNo);
        dbManager.setString(4, riskCode);
        ResultSet rs = dbManager.executePreparedQuery();
        PrpjinvoicedetailDto prpjinvoicedetailDto = null;
        // The result set is read by position. Index n is the n-th name in the SELECT list above,
        // which uses the same order as the INSERT list.
        if (rs.next()) {
            prpjinvoicedetailDto = new PrpjinvoicedetailDto();
            prpjinvoicedetailDto.setBatchNo(dbManager.getString(rs, 1));
            prpjinvoicedetailDto.setInvoiceCode(dbManager.getString(rs, 2));
            prpjinvoicedetailDto.setInvoiceNo(dbManager.getString(rs, 3));
            prpjinvoicedetailDto.setInvoiceType(dbManager.getString(rs, 4));
            prpjinvoicedetailDto.setDeductInvoiceCode(dbManager.getString(rs, 5));
            prpjinvoicedetailDto.setDeductInvoiceNo(dbManager.getString(rs, 6));
            prpjinvoicedetailDto.setCertiNo(dbManager.getString(rs, 7));
            prpjinvoicedetailDto.setPolicyNo(dbManager.getString(rs, 8));
            prpjinvoicedetailDto.setPlanSerialNo(dbManager.getString(rs, 9));
            prpjinvoicedetailDto.setSerialNo(dbManager.getString(rs, 10));
            prpjinvoicedetailDto.setCurrency(dbManager.getString(rs, 11));
            prpjinvoicedetailDto.setRiskCode(dbManager.getString(rs, 12));
            prpjinvoicedetailDto.setKindCode(dbManager.getString(rs, 13));
            prpjinvoicedetailDto.setQuantity(dbManager.getString(rs, 14));
            prpjinvoicedetailDto.setProduct(dbManager.getString(rs, 15));
            prpjinvoicedetailDto.setModels(dbManager.getString(rs, 16));
            prpjinvoicedetailDto.setUnit(dbManager.getString(rs, 17));
            prpjinvoicedetailDto.setNtPlanFee(dbManager.getDouble(rs, 18));
            prpjinvoicedetailDto.setPlanFee(dbManager.getDouble(rs, 19));
            prpjinvoicedetailDto.setVaTax(dbManager.getDouble(rs, 20));
            prpjinvoicedetailDto.setVatRate(dbManager.getDouble(rs, 21));
            // Every date column is read with the same second argument, 13, and the column position
            // as the third argument, matching the date positions used by the writes.
            prpjinvoicedetailDto.setStartDate(dbManager.getDateTime(rs, 13, 22));
            prpjinvoicedetailDto.setEndDate(dbManager.getDateTime(rs, 13, 23));
            prpjinvoicedetailDto.setValidDate(dbManager.getDateTime(rs, 13, 24));
            prpjinvoicedetailDto.setCerterCode(dbManager.getString(rs, 25));
            prpjinvoicedetailDto.setBillingDate(dbManager.getDateTime(rs, 13, 26));
            prpjinvoicedetailDto.setTaxFeeCny(dbManager.getDouble(rs, 27));
            prpjinvoicedetailDto.setVoucherNo(dbManager.getString(rs, 28));
            prpjinvoicedetailDto.setVoucherDate(dbManager.getDateTime(rs, 13, 29));
            prpjinvoicedetailDto.setPlanPayRefNo(dbManager.getString(rs, 30));
            prpjinvoicedetailDto.setRemark1(dbManager.getString(rs, 31));
            prpjinvoicedetailDto.setRemark2(dbManager.getString(rs, 32));
            prpjinvoicedetailDto.setRemark3(dbManager.getString(rs, 33));
            prpjinvoicedetailDto.setCertiID(dbManager.getString(rs, 34));
            prpjinvoicedetailDto.setCertiIDTax(dbManager.getString(rs, 35));
            prpjinvoicedetailDto.setStatDate(dbManager.getDateTime(rs, 13, 36));
            prpjinvoicedetailDto.setAllowTax(dbManager.getDouble(rs, 37));
            prpjinvoicedetailDto.setProuductCode(dbManager.getString(rs, 38));
            prpjinvoicedetailDto.setCustomCode(dbManager.getString(rs, 39));
            prpjinvoicedetailDto.setPrepolicyMark(dbManager.getString(rs, 40));
            prpjinvoicedetailDto.setZeroTaxFlag(dbManager.getString(rs, 41));
            prpjinvoicedetailDto.setTaxManageFlag(dbManager.getString(rs, 42));
        }
        // Closed on the normal path before returning either null or the filled DTO.
        rs.close();
        return prpjinvoicedetailDto;
    }

    /**
     * Returns the rows matching the condition text, one page at a time. With pageNo 0 or below,
     * every row is returned. With pageNo 1 or more, at most rowsPerPage rows are returned,
     * starting after the previous pages.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        // The condition is appended word for word after WHERE, so it must be a complete SQL
        // predicate. For example, "1=1" matches every row, and an empty string leaves a bare
        // WHERE.
        String sql = "SELECT BatchNo,InvoiceCode,InvoiceNo,InvoiceType,DeductInvoiceCode,DeductInvoiceNo,CertiNo,PolicyNo,PlanSerialNo,SerialNo,Currency,RiskCode,KindCode,Quantity,Product,Models,Unit,NtPlanFee,PlanFee,VaTax,VatRate,StartDate,EndDate,ValidDate,CerterCode,BillingDate,TaxFeeCny,VoucherNo,VoucherDate,PlanPayRefNo,Remark1,Remark2,Remark3,CertiID,CertiIDTax,StatDate,AllowTax,ProuductCode,CustomCode,PrepolicyMark,ZeroTaxFlag,TaxManageFlag FROM PrpjinvoiceRiskdetail WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet rs = dbManager.executeQuery(sql);
        // For page 1 nothing is skipped. For later pages, the number of rows before the page is
        // handed to locate. With pageNo 3 and rowsPerPage 20, that is (3 - 1) * 20 = 40.
        if (pageNo > 1) {
            dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
        }
        Collection list = new ArrayList();
        int i = 0;
        while (rs.next()) {
            i++;
            // The counter runs from 1 for each row read after positioning. With rowsPerPage 20,
            // the 21st row gives i = 21 > 20, so the loop stops with 20 DTOs. With pageNo above 0
            // and rowsPerPage 0, the first row already stops it and the list is empty.
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            PrpjinvoicedetailDto prpjinvoicedetailDto = new PrpjinvoicedetailDto();
            prpjinvoicedetailDto.setBatchNo(dbManager.getString(rs, 1));
            prpjinvoicedetailDto.setInvoiceCode(dbManager.getString(rs, 2));
            prpjinvoicedetailDto.setInvoiceNo(dbManager.getString(rs, 3));
            prpjinvoicedetailDto.setInvoiceType(dbManager.getString(rs, 4));
            prpjinvoicedetailDto.setDeductInvoiceCode(dbManager.getString(rs, 5));
            prpjinvoicedetailDto.setDeductInvoiceNo(dbManager.getString(rs, 6));
            prpjinvoicedetailDto.setCertiNo(dbManager.getString(rs, 7));
            prpjinvoicedetailDto.setPolicyNo(dbManager.getString(rs, 8));
            prpjinvoicedetailDto.setPlanSerialNo(dbManager.getString(rs, 9));
            prpjinvoicedetailDto.setSerialNo(dbManager.getString(rs, 10));
            prpjinvoicedetailDto.setCurrency(dbManager.getString(rs, 11));
            prpjinvoicedetailDto.setRiskCode(dbManager.getString(rs, 12));
            prpjinvoicedetailDto.setKindCode(dbManager.getString(rs, 13));
            prpjinvoicedetailDto.setQuantity(dbManager.getString(rs, 14));
            prpjinvoicedetailDto.setProduct(dbManager.getString(rs, 15));
            prpjinvoicedetailDto.setModels(dbManager.getString(rs, 16));
            prpjinvoicedetailDto.setUnit(dbManager.getString(rs, 17));
            prpjinvoicedetailDto.setNtPlanFee(dbManager.getDouble(rs, 18));
            prpjinvoicedetailDto.setPlanFee(dbManager.getDouble(rs, 19));
            prpjinvoicedetailDto.setVaTax(dbManager.getDouble(rs, 20));
            prpjinvoicedetailDto.setVatRate(dbManager.getDouble(rs, 21));
            prpjinvoicedetailDto.setStartDate(dbManager.getDateTime(rs, 13, 22));
            prpjinvoicedetailDto.setEndDate(dbManager.getDateTime(rs, 13, 23));
            prpjinvoicedetailDto.setValidDate(dbManager.getDateTime(rs, 13, 24));
            prpjinvoicedetailDto.setCerterCode(dbManager.getString(rs, 25));
            prpjinvoicedetailDto.setBillingDate(dbManager.getDateTime(rs, 13, 26));
            prpjinvoicedetailDto.setTaxFeeCny(dbManager.getDouble(rs, 27));
            prpjinvoicedetailDto.setVoucherNo(dbManager.getString(rs, 28));
            prpjinvoicedetailDto.setVoucherDate(dbManager.getDateTime(rs, 13, 29));
            prpjinvoicedetailDto.setPlanPayRefNo(dbManager.getString(rs, 30));
            prpjinvoicedetailDto.setRemark1(dbManager.getString(rs, 31));
            prpjinvoicedetailDto.setRemark2(dbManager.getString(rs, 32));
            prpjinvoicedetailDto.setRemark3(dbManager.getString(rs, 33));
            prpjinvoicedetailDto.setCertiID(dbManager.getString(rs, 34));
            prpjinvoicedetailDto.setCertiIDTax(dbManager.getString(rs, 35));
            prpjinvoicedetailDto.setStatDate(dbManager.getDateTime(rs, 13, 36));
            prpjinvoicedetailDto.setAllowTax(dbManager.getDouble(rs, 37));
            prpjinvoicedetailDto.setProuductCode(dbManager.getString(rs, 38));
            prpjinvoicedetailDto.setCustomCode(dbManager.getString(rs, 39));
            prpjinvoicedetailDto.setPrepolicyMark(dbManager.getString(rs, 40));
            prpjinvoicedetailDto.setZeroTaxFlag(dbManager.getString(rs, 41));
            prpjinvoicedetailDto.setTaxManageFlag(dbManager.getString(rs, 42));
            list.add(prpjinvoicedetailDto);
        }
        rs.close();
        return list;
    }

    public Collection findByConditions(String conditions) throws Exception {
        // Passes pageNo 0, so the limit test in the loop never triggers and every matching row is
        // returned.
        return findByConditions(conditions, 0, 0);
    }

    /**
     * Deletes every row matching the verbatim condition text and returns the value from
     * executeUpdate. A condition that matches every row deletes the whole table.
     */
    public int deleteByConditions(String conditions) throws Exception {
        String sql = "DELETE FROM PrpjinvoiceRiskdetail WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        return dbManager.executeUpdate(sql);
    }

    /**
     * Counts the rows matching the condition text, which is appended after WHERE as in
     * findByConditions. This query is not logged.
     */
    public int getCount(String conditions) throws Exception {
        String sql = "SELECT count(*) FROM PrpjinvoiceRiskdetail WHERE " + conditions;
        ResultSet rs = dbManager.executeQuery(sql);
        // A count(*) query without grouping yields exactly one row, so the result of next() is not
        // tested before reading column 1.
        rs.next();
        int count = dbManager.getInt(rs, 1);
        rs.close();
        return count;
    }

}
