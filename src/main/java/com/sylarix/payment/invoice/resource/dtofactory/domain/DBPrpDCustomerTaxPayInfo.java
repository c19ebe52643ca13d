/*
 * Maps PrpDCustomerTaxPayInfoDto objects to and from table rows through a DBManager handed in by
 * the caller. Key-based insert, update, delete and lookup use parameterised statements;
 * condition-based search, delete and count build SQL by appending the caller's text. The class
 * never opens, commits, rolls back or closes that manager, so the caller must pass an open
 * connection and set the transaction boundaries. Every DTO-building read copies the same fifteen
 * columns by position, tying the SELECT lists, the INSERT column list and the setter calls
 * together.
 */
package com.sylarix.payment.invoice.resource.dtofactory.domain;

import com.sylarix.payment.invoice.dto.domain.PrpDCustomerTaxPayInfoDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads and writes PrpDCustomerTaxPayInfo, the VAT buyer data of a customer.
 */
public class DBPrpDCustomerTaxPayInfo {
    /**
     * Static, so all instances share it. Only insert, findByConditions and deleteByConditions send
     * their SQL text to it, and only when debug is enabled.
     */
    private static Log logger = LogFactory.getLog(DBPrpDCustomerTaxPayInfo.class);

    /**
     * Assigned only by the constructor; every method uses it without a null check, so a null
     * manager fails on the first call.
     */
    protected DBManager dbManager = null;

    public DBPrpDCustomerTaxPayInfo(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    public void insert(PrpDCustomerTaxPayInfoDto prpDCustomerTaxPayInfoDto) throws Exception {
        // Placeholder positions 1 to 15 follow this column list, so adding or reordering a column
        // means changing the list, the number of question marks and the setString indexes
        // together. Only the SQL with placeholders is logged, not the bound values.
        String sql = "INSERT INTO PrpDCustomerTaxPayInfo (CustomerCode,CustomerName,CustomerType,TaxPayerType,TaxPayerNo,Address,Phone,AccountBank,AccountNo,InvoiceType,PostAddress,PostPhone,PostName,PayInfoObject,Remark) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        dbManager.prepareStatement(sql);
        dbManager.setString(1, prpDCustomerTaxPayInfoDto.getCustomerCode());
        dbManager.setString(2, prpDCustomerTaxPayInfoDto.getCustomerName());
        dbManager.setString(3, prpDCustomerTaxPayInfoDto.getCustomerType());
        dbManager.setString(4, prpDCustomerTaxPayInfoDto.getTaxPayerType());
        dbManager.setString(5, prpDCustomerTaxPayInfoDto.getTaxPayerNo());
        dbManager.setString(6, prpDCustomerTaxPayInfoDto.getAddress());
        dbManager.setString(7, prpDCustomerTaxPayInfoDto.getPhone());
        dbManager.setString(8, prpDCustomerTaxPayInfoDto.getAccountBank());
        dbManager.setString(9, prpDCustomerTaxPayInfoDto.getAccountNo());
        dbManager.setString(10, prpDCustomerTaxPayInfoDto.getInvoiceType());
        dbManager.setString(11, prpDCustomerTaxPayInfoDto.getPostAddress());
        dbManager.setString(12, prpDCustomerTaxPayInfoDto.getPostPhone());
        dbManager.setString(13, prpDCustomerTaxPayInfoDto.getPostName());
        dbManager.setString(14, prpDCustomerTaxPayInfoDto.getPayInfoObject());
        dbManager.setString(15, prpDCustomerTaxPayInfoDto.getRemark());
        dbManager.executePreparedUpdate();
    }

    public void delete(String customerCode) throws Exception {
        // Matches on CustomerCode only. The method returns nothing, so a caller cannot tell from
        // it whether any row was removed.
        dbManager.prepareStatement("DELETE FROM PrpDCustomerTaxPayInfo WHERE CustomerCode = ?");
        dbManager.setString(1, customerCode);
        dbManager.executePreparedUpdate();
    }

    public void update(PrpDCustomerTaxPayInfoDto prpDCustomerTaxPayInfoDto) throws Exception {
        // CustomerCode is the WHERE key, so it is bound last as parameter 15, and the other
        // fourteen columns shift one position down compared with insert. Every column is rewritten
        // from the DTO, so a field the caller did not fill in overwrites the stored value.
        dbManager.prepareStatement("UPDATE PrpDCustomerTaxPayInfo SET CustomerName = ?, CustomerType = ?, TaxPayerType = ?, TaxPayerNo = ?, Address = ?, Phone = ?, AccountBank = ?, AccountNo = ?, InvoiceType = ?, PostAddress = ?, PostPhone = ?, PostName = ?, PayInfoObject = ?, Remark = ? WHERE CustomerCode = ?");
        dbManager.setString(1, prpDCustomerTaxPayInfoDto.getCustomerName());
        dbManager.setString(2, prpDCustomerTaxPayInfoDto.getCustomerType());
        dbManager.setString(3, prpDCustomerTaxPayInfoDto.getTaxPayerType());
        dbManager.setString(4, prpDCustomerTaxPayInfoDto.getTaxPayerNo());
        dbManager.setString(5, prpDCustomerTaxPayInfoDto.getAddress());
        dbManager.setString(6, prpDCustomerTaxPayInfoDto.getPhone());
        dbManager.setString(7, prpDCustomerTaxPayInfoDto.getAccountBank());
        dbManager.setString(8, prpDCustomerTaxPayInfoDto.getAccountNo());
        dbManager.setString(9, prpDCustomerTaxPayInfoDto.getInvoiceType());
        dbManager.setString(10, prpDCustomerTaxPayInfoDto.getPostAddress());
        dbManager.setString(11, prpDCustomerTaxPayInfoDto.getPostPhone());
        dbManager.setString(12, prpDCustomerTaxPayInfoDto.getPostName());
        dbManager.setString(13, prpDCustomerTaxPayInfoDto.getPayInfoObject());
        dbManager.setString(14, prpDCustomerTaxPayInfoDto.getRemark());
        dbManager.setString(15, prpDCustomerTaxPayInfoDto.getCustomerCode());
        dbManager.executePreparedUpdate();
    }

    public PrpDCustomerTaxPayInfoDto findByPrimaryKey(String customerCode) throws Exception {
        dbManager.prepareStatement("SELECT CustomerCode,CustomerName,CustomerType,TaxPayerType,TaxPayerNo,Address,Phone,AccountBank,AccountNo,InvoiceType,PostAddress,PostPhone,PostName,PayInfoObject,Remark FROM PrpDCustomerTaxPayInfo WHERE CustomerCode = ?");
        dbManager.setString(1, customerCode);
        ResultSet rs = dbManager.executePreparedQuery();
        PrpDCustomerTaxPayInfoDto prpDCustomerTaxPayInfoDto = null;
        // Only the first matching row is read; when none matches the method returns null, so
        // callers must check for null before use.
        if (rs.next()) {
            prpDCustomerTaxPayInfoDto = new PrpDCustomerTaxPayInfoDto();
            prpDCustomerTaxPayInfoDto.setCustomerCode(dbManager.getString(rs, 1));
            prpDCustomerTaxPayInfoDto.setCustomerName(dbManager.getString(rs, 2));
            prpDCustomerTaxPayInfoDto.setCustomerType(dbManager.getString(rs, 3));
            prpDCustomerTaxPayInfoDto.setTaxPayerType(dbManager.getString(rs, 4));
            prpDCustomerTaxPayInfoDto.setTaxPayerNo(dbManager.getString(rs, 5));
            prpDCustomerTaxPayInfoDto.setAddress(dbManager.getString(rs, 6));
            prpDCustomerTaxPayInfoDto.setPhone(dbManager.getString(rs, 7));
            prpDCustomerTaxPayInfoDto.setAccountBank(dbManager.getString(rs, 8));
            prpDCustomerTaxPayInfoDto.setAccountNo(dbManager.getString(rs, 9));
            prpDCustomerTaxPayInfoDto.setInvoiceType(dbManager.getString(rs, 10));
            prpDCustomerTaxPayInfoDto.setPostAddress(dbManager.getString(rs, 11));
            prpDCustomerTaxPayInfoDto.setPostPhone(dbManager.getString(rs, 12));
            prpDCustomerTaxPayInfoDto.setPostName(dbManager.getString(rs, 13));
            prpDCustomerTaxPayInfoDto.setPayInfoObject(dbManager.getString(rs, 14));
            prpDCustomerTaxPayInfoDto.setRemark(dbManager.getString(rs, 15));
        }
        rs.close();
        return prpDCustomerTaxPayInfoDto;
    }

    /**
     * The SQL has no limit clause; paging happens while walking the ResultSet, by skipping earlier
     * rows and counting the rows that are kept.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        // conditions is appended verbatim after WHERE, so it must be a complete SQL predicate such
        // as "CustomerCode = 'X'". Passing "1=1" matches every row.
        String sql = "SELECT CustomerCode,CustomerName,CustomerType,TaxPayerType,TaxPayerNo,Address,Phone,AccountBank,AccountNo,InvoiceType,PostAddress,PostPhone,PostName,PayInfoObject,Remark FROM PrpDCustomerTaxPayInfo WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet rs = dbManager.executeQuery(sql);
        // For pageNo 3 and rowsPerPage 10, locate is asked for offset (3 - 1) * 10 = 20 so reading
        // resumes after the first two pages; page 1, page 0 and negative pages read from the top
        // without calling locate.
        if (pageNo > 1) {
            dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
        }
        Collection list = new ArrayList();
        int i = 0;
        while (rs.next()) {
            i++;
            // The cap applies only for a positive pageNo. With rowsPerPage 10, the eleventh row
            // makes i reach 11 and ends the loop before that row is added. pageNo 0 or a negative
            // value reads every remaining row. A positive pageNo with rowsPerPage 0 returns an
            // empty list, because the first row already makes i = 1 > 0.
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            PrpDCustomerTaxPayInfoDto prpDCustomerTaxPayInfoDto = new PrpDCustomerTaxPayInfoDto();
            prpDCustomerTaxPayInfoDto.setCustomerCode(dbManager.getString(rs, 1));
            prpDCustomerTaxPayInfoDto.setCustomerName(dbManager.getString(rs, 2));
            prpDCustomerTaxPayInfoDto.setCustomerType(dbManager.getString(rs, 3));
            prpDCustomerTaxPayInfoDto.setTaxPayerType(dbManager.getString(rs, 4));
            prpDCustomerTaxPayInfoDto.setTaxPayerNo(dbManager.getString(rs, 5));
            prpDCustomerTaxPayInfoDto.setAddress(dbManager.getString(rs, 6));
            prpDCustomerTaxPayInfoDto.setPhone(dbManager.getString(rs, 7));
            prpDCustomerTaxPayInfoDto.setAccountBank(dbManager.getString(rs, 8));
            prpDCustomerTaxPayInfoDto.setAccountNo(dbManager.getString(rs, 9));
            prpDCustomerTaxPayInfoDto.setInvoiceType(dbManager.getString(rs, 10));
            prpDCustomerTaxPayInfoDto.setPostAddress(dbManager.getString(rs, 11));
            prpDCustomerTaxPayInfoDto.setPostPhone(dbManager.getString(rs, 12));
            prpDCustomerTaxPayInfoDto.setPostName(dbManager.getString(rs, 13));
            prpDCustomerTaxPayInfoDto.setPayInfoObject(dbManager.getString(rs, 14));
            prpDCustomerTaxPayInfoDto.setRemark(dbManager.getString(rs, 15));
            list.add(prpDCustomerTaxPayInfoDto);
        }
        rs.close();
        return list;
    }

    public Collection findByConditions(String conditions) throws Exception {
        // Passing 0 for both paging arguments skips the locate call and the row cap, so every
        // matching row comes back.
        return findByConditions(conditions, 0, 0);
    }

    public int deleteByConditions(String conditions) throws Exception {
        // The condition text is appended exactly as in findByConditions; a condition true for all
        // rows, such as "1=1", deletes the whole table. The int from executeUpdate is returned
        // unchanged.
        String sql = "DELETE FROM PrpDCustomerTaxPayInfo WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        return dbManager.executeUpdate(sql);
    }

    public int getCount(String conditions) throws Exception {
        // Unlike the other condition-based methods, this query is not logged.
        String sql = "SELECT count(*) FROM PrpDCustomerTaxPayInfo WHERE " + conditions;
        ResultSet rs = dbManager.executeQuery(sql);
        // count(*) with no GROUP BY always yields exactly one row, so the result of next() is not
        // checked before column 1 is read.
        rs.next();
        int count = dbManager.getInt(rs, 1);
        rs.close();
        return count;
    }

}
