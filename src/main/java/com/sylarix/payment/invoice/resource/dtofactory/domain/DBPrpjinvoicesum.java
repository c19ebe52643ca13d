/*
 * Maps rows of the Prpjinvoicesum table to PrpjinvoicesumDto objects and back, using one DBManager
 * passed to the constructor. The keyed methods (insert, delete, update and findByPrimaryKey)
 * follow the same steps: they prepare a statement on the manager, bind parameters by position,
 * then execute. The setters go to the manager rather than to a statement object, so nothing else
 * should be prepared on that manager between those steps. The condition-based methods put the
 * caller's string straight after WHERE and run it as plain SQL, and findByConditions can return a
 * single page of rows. BatchNo and PolicyNo together pick out a row.
 */
package com.sylarix.payment.invoice.resource.dtofactory.domain;

import com.sylarix.payment.invoice.dto.domain.PrpjinvoicesumDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads and writes Prpjinvoicesum, the invoice amounts summed per policy.
 */
public class DBPrpjinvoicesum {
    /**
     * One logger shared by all instances; SQL text goes to it only when debug is enabled.
     */
    private static Log logger = LogFactory.getLog(DBPrpjinvoicesum.class);

    /**
     * Supplies every prepare, bind, execute and read in this class; it is set once by the
     * constructor and is not checked for null anywhere.
     */
    protected DBManager dbManager = null;

    public DBPrpjinvoicesum(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Binds all 19 columns in the order of the column list, so adding or moving a column means
     * renumbering every setter after it. NtPlanFee, PlanFee, TaxRate, VaTax and AllowTax are bound
     * as doubles, while Quantity is bound as a string.
     */
    public void insert(PrpjinvoicesumDto prpjinvoicesumDto) throws Exception {
        String sql = "INSERT INTO Prpjinvoicesum (BatchNo,InvoiceCode,InvoiceNo,Product,PolicyNo,Currency,RiskCode,NtPlanFee,PlanFee,TaxRate,VaTax,AllowTax,Remark1,Remark2,Remark3,SerialNo,Quantity,Unit,Models) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        dbManager.prepareStatement(sql);
        dbManager.setString(1, prpjinvoicesumDto.getBatchNo());
        dbManager.setString(2, prpjinvoicesumDto.getInvoiceCode());
        dbManager.setString(3, prpjinvoicesumDto.getInvoiceNo());
        dbManager.setString(4, prpjinvoicesumDto.getProduct());
        dbManager.setString(5, prpjinvoicesumDto.getPolicyNo());
        dbManager.setString(6, prpjinvoicesumDto.getCurrency());
        dbManager.setString(7, prpjinvoicesumDto.getRiskCode());
        dbManager.setDouble(8, prpjinvoicesumDto.getNtPlanFee());
        dbManager.setDouble(9, prpjinvoicesumDto.getPlanFee());
        dbManager.setDouble(10, prpjinvoicesumDto.getTaxRate());
        dbManager.setDouble(11, prpjinvoicesumDto.getVaTax());
        dbManager.setDouble(12, prpjinvoicesumDto.getAllowTax());
        dbManager.setString(13, prpjinvoicesumDto.getRemark1());
        dbManager.setString(14, prpjinvoicesumDto.getRemark2());
        dbManager.setString(15, prpjinvoicesumDto.getRemark3());
        dbManager.setString(16, prpjinvoicesumDto.getSerialNo());
        dbManager.setString(17, prpjinvoicesumDto.getQuantity());
        dbManager.setString(18, prpjinvoicesumDto.getUnit());
        dbManager.setString(19, prpjinvoicesumDto.getModels());
        dbManager.executePreparedUpdate();
    }

    /**
     * Removes the row matching both key parts; the method returns nothing, so a key that matches
     * no row goes unnoticed by the caller.
     */
    public void delete(String batchNo, String policyNo) throws Exception {
        dbManager.prepareStatement("DELETE FROM Prpjinvoicesum WHERE BatchNo = ? And PolicyNo = ?");
        dbManager.setString(1, batchNo);
        dbManager.setString(2, policyNo);
        dbManager.executePreparedUpdate();
    }

    /**
     * Overwrites every non-key column of the row picked by BatchNo and PolicyNo. Those two keys
     * are bound last, at positions 18 and 19, because they sit in the WHERE clause, so this method
     * can never change a row's key. The update count is not returned, so a DTO whose key matches
     * no row changes nothing without notice.
     */
    public void update(PrpjinvoicesumDto prpjinvoicesumDto) throws Exception {
        dbManager.prepareStatement("UPDATE Prpjinvoicesum SET InvoiceCode = ?, InvoiceNo = ?, Product = ?, Currency = ?, RiskCode = ?, NtPlanFee = ?, PlanFee = ?, TaxRate = ?, VaTax = ?, AllowTax = ?, Remark1 = ?, Remark2 = ?, Remark3 = ?, SerialNo = ?, Quantity = ?, Unit = ?, Models = ? WHERE BatchNo = ? And PolicyNo = ?");
        dbManager.setString(1, prpjinvoicesumDto.getInvoiceCode());
        dbManager.setString(2, prpjinvoicesumDto.getInvoiceNo());
        dbManager.setString(3, prpjinvoicesumDto.getProduct());
        dbManager.setString(4, prpjinvoicesumDto.getCurrency());
        dbManager.setString(5, prpjinvoicesumDto.getRiskCode());
        dbManager.setDouble(6, prpjinvoicesumDto.getNtPlanFee());
        dbManager.setDouble(7, prpjinvoicesumDto.getPlanFee());
        dbManager.setDouble(8, prpjinvoicesumDto.getTaxRate());
        dbManager.setDouble(9, prpjinvoicesumDto.getVaTax());
        dbManager.setDouble(10, prpjinvoicesumDto.getAllowTax());
        dbManager.setString(11, prpjinvoicesumDto.getRemark1());
        dbManager.setString(12, prpjinvoicesumDto.getRemark2());
        dbManager.setString(13, prpjinvoicesumDto.getRemark3());
        dbManager.setString(14, prpjinvoicesumDto.getSerialNo());
        dbManager.setString(15, prpjinvoicesumDto.getQuantity());
        dbManager.setString(16, prpjinvoicesumDto.getUnit());
        dbManager.setString(17, prpjinvoicesumDto.getModels());
        dbManager.setString(18, prpjinvoicesumDto.getBatchNo());
        dbManager.setString(19, prpjinvoicesumDto.getPolicyNo());
        dbManager.executePreparedUpdate();
    }

    /**
     * Returns null when no row matches; otherwise it fills a DTO from the first row, reading
     * columns 1 to 19 in the order of the SELECT list.
     */
    public PrpjinvoicesumDto findByPrimaryKey(String batchNo, String policyNo) throws Exception {
        dbManager.prepareStatement("SELECT BatchNo,InvoiceCode,InvoiceNo,Product,PolicyNo,Currency,RiskCode,NtPlanFee,PlanFee,TaxRate,VaTax,AllowTax,Remark1,Remark2,Remark3,SerialNo,Quantity,Unit,Models FROM Prpjinvoicesum WHERE BatchNo = ? And PolicyNo = ?");
        dbManager.setString(1, batchNo);
        dbManager.setString(2, policyNo);
        ResultSet rs = dbManager.executePreparedQuery();
        PrpjinvoicesumDto prpjinvoicesumDto = null;
        if (rs.next()) {
            prpjinvoicesumDto = new PrpjinvoicesumDto();
            prpjinvoicesumDto.setBatchNo(dbManager.getString(rs, 1));
            prpjinvoicesumDto.setInvoiceCode(dbManager.getString(rs, 2));
            prpjinvoicesumDto.setInvoiceNo(dbManager.getString(rs, 3));
            prpjinvoicesumDto.setProduct(dbManager.getString(rs, 4));
            prpjinvoicesumDto.setPolicyNo(dbManager.getString(rs, 5));
            prpjinvoicesumDto.setCurrency(dbManager.getString(rs, 6));
            prpjinvoicesumDto.setRiskCode(dbManager.getString(rs, 7));
            prpjinvoicesumDto.setNtPlanFee(dbManager.getDouble(rs, 8));
            prpjinvoicesumDto.setPlanFee(dbManager.getDouble(rs, 9));
            prpjinvoicesumDto.setTaxRate(dbManager.getDouble(rs, 10));
            prpjinvoicesumDto.setVaTax(dbManager.getDouble(rs, 11));
            prpjinvoicesumDto.setAllowTax(dbManager.getDouble(rs, 12));
            prpjinvoicesumDto.setRemark1(dbManager.getString(rs, 13));
            prpjinvoicesumDto.setRemark2(dbManager.getString(rs, 14));
            prpjinvoicesumDto.setRemark3(dbManager.getString(rs, 15));
            prpjinvoicesumDto.setSerialNo(dbManager.getString(rs, 16));
            prpjinvoicesumDto.setQuantity(dbManager.getString(rs, 17));
            prpjinvoicesumDto.setUnit(dbManager.getString(rs, 18));
            prpjinvoicesumDto.setModels(dbManager.getString(rs, 19));
        }
        // Closed only after all 19 reads, because the getters need the result set to be open.
        rs.close();
        return prpjinvoicesumDto;
    }

    /**
     * If pageNo is 0 or less, every matching row is returned; if pageNo is 1 or more, at most
     * rowsPerPage rows of that page are returned. conditions is appended after WHERE as it stands,
     * so it must be a whole predicate such as 1=1; an empty string leaves a bare WHERE.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        String sql = "SELECT BatchNo,InvoiceCode,InvoiceNo,Product,PolicyNo,Currency,RiskCode,NtPlanFee,PlanFee,TaxRate,VaTax,AllowTax,Remark1,Remark2,Remark3,SerialNo,Quantity,Unit,Models FROM Prpjinvoicesum WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet rs = dbManager.executeQuery(sql);
        // Skips the earlier pages. For example, pageNo 3 with rowsPerPage 10 passes (3-1)*10 = 20
        // to locate, so reading resumes after row 20.
        if (pageNo > 1) {
            dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
        }
        Collection list = new ArrayList();
        int i = 0;
        while (rs.next()) {
            i++;
            // i counts the rows read for this page. With rowsPerPage 10, the eleventh next() makes
            // i 11 and ends the loop, so that row is fetched but not added. With pageNo 1 and
            // rowsPerPage 0, the first row already ends the loop and the list is empty.
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            PrpjinvoicesumDto prpjinvoicesumDto = new PrpjinvoicesumDto();
            prpjinvoicesumDto.setBatchNo(dbManager.getString(rs, 1));
            prpjinvoicesumDto.setInvoiceCode(dbManager.getString(rs, 2));
            prpjinvoicesumDto.setInvoiceNo(dbManager.getString(rs, 3));
            prpjinvoicesumDto.setProduct(dbManager.getString(rs, 4));
            prpjinvoicesumDto.setPolicyNo(dbManager.getString(rs, 5));
            prpjinvoicesumDto.setCurrency(dbManager.getString(rs, 6));
            prpjinvoicesumDto.setRiskCode(dbManager.getString(rs, 7));
            prpjinvoicesumDto.setNtPlanFee(dbManager.getDouble(rs, 8));
            prpjinvoicesumDto.setPlanFee(dbManager.getDouble(rs, 9));
            prpjinvoicesumDto.setTaxRate(dbManager.getDouble(rs, 10));
            prpjinvoicesumDto.setVaTax(dbManager.getDouble(rs, 11));
            prpjinvoicesumDto.setAllowTax(dbManager.getDouble(rs, 12));
            prpjinvoicesumDto.setRemark1(dbManager.getString(rs, 13));
            prpjinvoicesumDto.setRemark2(dbManager.getString(rs, 14));
            prpjinvoicesumDto.setRemark3(dbManager.getString(rs, 15));
            prpjinvoicesumDto.setSerialNo(dbManager.getString(rs, 16));
            prpjinvoicesumDto.setQuantity(dbManager.getString(rs, 17));
            prpjinvoicesumDto.setUnit(dbManager.getString(rs, 18));
            prpjinvoicesumDto.setModels(dbManager.getString(rs, 19));
            list.add(prpjinvoicesumDto);
        }
        rs.close();
        return list;
    }

    /**
     * Calls the paged form with pageNo 0, which turns off both the skip and the row limit, so
     * rowsPerPage is ignored.
     */
    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

    /**
     * Runs the predicate as a DELETE and returns the int given back by executeUpdate.
     */
    public int deleteByConditions(String conditions) throws Exception {
        String sql = "DELETE FROM Prpjinvoicesum WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        return dbManager.executeUpdate(sql);
    }

    public int getCount(String conditions) throws Exception {
        String sql = "SELECT count(*) FROM Prpjinvoicesum WHERE " + conditions;
        ResultSet rs = dbManager.executeQuery(sql);
        // count(*) without GROUP BY always yields exactly one row, even when nothing matches, so
        // next() is not checked before column 1 is read.
        rs.next();
        int count = dbManager.getInt(rs, 1);
        rs.close();
        return count;
    }

}
