/*
 * Maps rows of Prpjpolicyinvoice to PrpjpolicyinvoiceDto objects and back, using the DBManager
 * given to the constructor. CertiNo, PlanSerialNo and KindCode together pick out a row, and the
 * keyed methods prepare a statement on the manager and then bind those values by position.
 * insertAll prepares one insert and reuses it for a whole collection, which it sends as a single
 * batch. Both finders build DTOs from the same 41-column order that insert uses. The
 * condition-based methods put the caller's predicate straight after WHERE.
 */
package com.sylarix.payment.invoice.resource.dtofactory.domain;

import com.sylarix.payment.invoice.dto.domain.PrpjpolicyinvoiceDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads and writes Prpjpolicyinvoice, the plan-fee rows waiting for a VAT invoice.
 */
public class DBPrpjpolicyinvoice {
    /**
     * One logger per class; SQL text is logged only at debug level, and only by insert,
     * findByConditions and deleteByConditions.
     */
    private static Log logger = LogFactory.getLog(DBPrpjpolicyinvoice.class);

    /**
     * Every statement, bind and read in this class goes through this manager, which the
     * constructor sets and nothing checks for null.
     */
    protected DBManager dbManager = null;

    /**
     * Only stores the manager; nothing is prepared or opened until a method runs.
     */
    public DBPrpjpolicyinvoice(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Binds all 41 columns in the order of the column list. PlanSerialNo, PayNo and InvprintTimes
     * are ints; StartDate, EndDate, ValidDate, UnderWriteDate and AccountDate go through
     * setDateTime; NtPlanFee, TaxFee, TaxRate, PlanFee and PayRefFee are doubles. Adding a column
     * after KindCode would shift every later index by one, here, in insertAll, in update and in
     * both finders.
     */
    public void insert(PrpjpolicyinvoiceDto prpjpolicyinvoiceDto) throws Exception {
        String sql = "INSERT INTO Prpjpolicyinvoice (CertiNo,PolicyNo,CertiType,PlanSerialNo,PayNo,PayRefReason,AppliCode,AppliName,InsuredCode,InsuredName,CoinsFlag,CoinsCode,CoinsName,ComCode,CenterCode,ClassCode,RiskCode,KindCode,StartDate,EndDate,ValidDate,UnderWriteDate,WriteOffFlag,AccountDate,HandlerCode,HandlerName,AgentCode,AgentName,Currency,NtPlanFee,TaxFee,TaxRate,PlanFee,PayRefFee,InvPrintedFlag,InvprintTimes,RealPayFlag,PoaType,SerialNo,CertiID,CertiIDTax) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        // prepareStatement has to come first, because the setters below bind into the statement
        // the manager currently holds.
        dbManager.prepareStatement(sql);
        dbManager.setString(1, prpjpolicyinvoiceDto.getCertiNo());
        dbManager.setString(2, prpjpolicyinvoiceDto.getPolicyNo());
        dbManager.setString(3, prpjpolicyinvoiceDto.getCertiType());
        dbManager.setInt(4, prpjpolicyinvoiceDto.getPlanSerialNo());
        dbManager.setInt(5, prpjpolicyinvoiceDto.getPayNo());
        dbManager.setString(6, prpjpolicyinvoiceDto.getPayRefReason());
        dbManager.setString(7, prpjpolicyinvoiceDto.getAppliCode());
        dbManager.setString(8, prpjpolicyinvoiceDto.getAppliName());
        dbManager.setString(9, prpjpolicyinvoiceDto.getInsuredCode());
        dbManager.setString(10, prpjpolicyinvoiceDto.getInsuredName());
        dbManager.setString(11, prpjpolicyinvoiceDto.getCoinsFlag());
        dbManager.setString(12, prpjpolicyinvoiceDto.getCoinsCode());
        dbManager.setString(13, prpjpolicyinvoiceDto.getCoinsName());
        dbManager.setString(14, prpjpolicyinvoiceDto.getComCode());
        dbManager.setString(15, prpjpolicyinvoiceDto.getCenterCode());
        dbManager.setString(16, prpjpolicyinvoiceDto.getClassCode());
        dbManager.setString(17, prpjpolicyinvoiceDto.getRiskCode());
        dbManager.setString(18, prpjpolicyinvoiceDto.getKindCode());
        dbManager.setDateTime(19, prpjpolicyinvoiceDto.getStartDate());
        dbManager.setDateTime(20, prpjpolicyinvoiceDto.getEndDate());
        dbManager.setDateTime(21, prpjpolicyinvoiceDto.getValidDate());
        dbManager.setDateTime(22, prpjpolicyinvoiceDto.getUnderWriteDate());
        dbManager.setString(23, prpjpolicyinvoiceDto.getWriteOffFlag());
        dbManager.setDateTime(24, prpjpolicyinvoiceDto.getAccountDate());
        dbManager.setString(25, prpjpolicyinvoiceDto.getHandlerCode());
        dbManager.setString(26, prpjpolicyinvoiceDto.getHandlerName());
        dbManager.setString(27, prpjpolicyinvoiceDto.getAgentCode());
        dbManager.setString(28, prpjpolicyinvoiceDto.getAgentName());
        dbManager.setString(29, prpjpolicyinvoiceDto.getCurrency());
        dbManager.setDouble(30, prpjpolicyinvoiceDto.getNtPlanFee());
        dbManager.setDouble(31, prpjpolicyinvoiceDto.getTaxFee());
        dbManager.setDouble(32, prpjpolicyinvoiceDto.getTaxRate());
        dbManager.setDouble(33, prpjpolicyinvoiceDto.getPlanFee());
        dbManager.setDouble(34, prpjpolicyinvoiceDto.getPayRefFee());
        dbManager.setString(35, prpjpolicyinvoiceDto.getInvPrintedFlag());
        dbManager.setInt(36, prpjpolicyinvoiceDto.getInvprintTimes());
        dbManager.setString(37, prpjpolicyinvoiceDto.getRealPayFlag());
        dbManager.setString(38, prpjpolicyinvoiceDto.getPoaType());
        dbManager.setString(39, prpjpolicyinvoiceDto.getSerialNo());
        dbManager.setString(40, prpjpolicyinvoiceDto.getCertiID());
        dbManager.setString(41, prpjpolicyinvoiceDto.getCertiIDTax());
        dbManager.executePreparedUpdate();
    }

    /**
     * Prepares the insert once, binds each element and queues it with addBatch, then sends every
     * queued row with one executePreparedUpdateBatch after the loop. Each element must be a
     * PrpjpolicyinvoiceDto, or the cast throws ClassCastException. A null collection fails at
     * iterator() before anything is queued. Unlike insert, this method does not log the SQL.
     */
    public void insertAll(Collection prpjpolicyinvoiceDtoList) throws Exception {
        // Must keep the same column list and order as the SQL in insert, because the bind
        // positions below match insert's one for one.
        String sql = "INSERT INTO Prpjpolicyinvoice (CertiNo,PolicyNo,CertiType,PlanSerialNo,PayNo,PayRefReason,AppliCode,AppliName,InsuredCode,InsuredName,CoinsFlag,CoinsCode,CoinsName,ComCode,CenterCode,ClassCode,RiskCode,KindCode,StartDate,EndDate,ValidDate,UnderWriteDate,WriteOffFlag,AccountDate,HandlerCode,HandlerName,AgentCode,AgentName,Currency,NtPlanFee,TaxFee,TaxRate,PlanFee,PayRefFee,InvPrintedFlag,InvprintTimes,RealPayFlag,PoaType,SerialNo,CertiID,CertiIDTax) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        dbManager.prepareStatement(sql);
        Iterator it = prpjpolicyinvoiceDtoList.iterator();
        while (it.hasNext()) {
            PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = (PrpjpolicyinvoiceDto) it.next();
            dbManager.setString(1, prpjpolicyinvoiceDto.getCertiNo());
            dbManager.setString(2, prpjpolicyinvoiceDto.getPolicyNo());
            dbManager.setString(3, prpjpolicyinvoiceDto.getCertiType());
            dbManager.setInt(4, prpjpolicyinvoiceDto.getPlanSerialNo());
            dbManager.setInt(5, prpjpolicyinvoiceDto.getPayNo());
            dbManager.setString(6, prpjpolicyinvoiceDto.getPayRefReason());
            dbManager.setString(7, prpjpolicyinvoiceDto.getAppliCode());
            dbManager.setString(8, prpjpolicyinvoiceDto.getAppliName());
            dbManager.setString(9, prpjpolicyinvoiceDto.getInsuredCode());
            dbManager.setString(10, prpjpolicyinvoiceDto.getInsuredName());
            dbManager.setString(11, prpjpolicyinvoiceDto.getCoinsFlag());
            dbManager.setString(12, prpjpolicyinvoiceDto.getCoinsCode());
            dbManager.setString(13, prpjpolicyinvoiceDto.getCoinsName());
            dbManager.setString(14, prpjpolicyinvoiceDto.getComCode());
            dbManager.setString(15, prpjpolicyinvoiceDto.getCenterCode());
            dbManager.setString(16, prpjpolicyinvoiceDto.getClassCode());
            dbManager.setString(17, prpjpolicyinvoiceDto.getRiskCode());
            dbManager.setString(18, prpjpolicyinvoiceDto.getKindCode());
            dbManager.setDateTime(19, prpjpolicyinvoiceDto.getStartDate());
            dbManager.setDateTime(20, prpjpolicyinvoiceDto.getEndDate());
            dbManager.setDateTime(21, prpjpolicyinvoiceDto.getValidDate());
            dbManager.setDateTime(22, prpjpolicyinvoiceDto.getUnderWriteDate());
            dbManager.setString(23, prpjpolicyinvoiceDto.getWriteOffFlag());
            dbManager.setDateTime(24, prpjpolicyinvoiceDto.getAccountDate());
            dbManager.setString(25, prpjpolicyinvoiceDto.getHandlerCode());
            dbManager.setString(26, prpjpolicyinvoiceDto.getHandlerName());
            dbManager.setString(27, prpjpolicyinvoiceDto.getAgentCode());
            dbManager.setString(28, prpjpolicyinvoiceDto.getAgentName());
            dbManager.setString(29, prpjpolicyinvoiceDto.getCurrency());
            dbManager.setDouble(30, prpjpolicyinvoiceDto.getNtPlanFee());
            dbManager.setDouble(31, prpjpolicyinvoiceDto.getTaxFee());
            dbManager.setDouble(32, prpjpolicyinvoiceDto.getTaxRate());
            dbManager.setDouble(33, prpjpolicyinvoiceDto.getPlanFee());
            dbManager.setDouble(34, prpjpolicyinvoiceDto.getPayRefFee());
            dbManager.setString(35, prpjpolicyinvoiceDto.getInvPrintedFlag());
            dbManager.setInt(36, prpjpolicyinvoiceDto.getInvprintTimes());
            dbManager.setString(37, prpjpolicyinvoiceDto.getRealPayFlag());
            dbManager.setString(38, prpjpolicyinvoiceDto.getPoaType());
            dbManager.setString(39, prpjpolicyinvoiceDto.getSerialNo());
            dbManager.setString(40, prpjpolicyinvoiceDto.getCertiID());
            dbManager.setString(41, prpjpolicyinvoiceDto.getCertiIDTax());
            // Queues the current bindings. The next element sets all 41 parameters again, so no
            // value carries over from the previous element.
            dbManager.addBatch();
        }
        // Runs once for all queued rows; an empty collection reaches this call with nothing
        // queued.
        dbManager.executePreparedUpdateBatch();
    }

    /**
     * Deletes by the three-part key: PlanSerialNo is bound as an int, CertiNo and KindCode as
     * strings.
     */
    public void delete(String certiNo, int planSerialNo, String kindCode) throws Exception {
        dbManager.prepareStatement("DELETE FROM Prpjpolicyinvoice WHERE CertiNo = ? And PlanSerialNo = ? And KindCode = ?");
        dbManager.setString(1, certiNo);
        dbManager.setInt(2, planSerialNo);
        dbManager.setString(3, kindCode);
        dbManager.executePreparedUpdate();
    }

    /**
     * Sets the 38 non-key columns at positions 1 to 38, then binds CertiNo, PlanSerialNo and
     * KindCode at 39 to 41 for the WHERE clause, so this method cannot change any of the three key
     * columns. PlanSerialNo and KindCode are left out of the SET list, so indices here differ from
     * insert's: for example, PayNo is 5 in insert but 3 here.
     */
    public void update(PrpjpolicyinvoiceDto prpjpolicyinvoiceDto) throws Exception {
        dbManager.prepareStatement("UPDATE Prpjpolicyinvoice SET PolicyNo = ?, CertiType = ?, PayNo = ?, PayRefReason = ?, AppliCode = ?, AppliName = ?, InsuredCode = ?, InsuredName = ?, CoinsFlag = ?, CoinsCode = ?, CoinsName = ?, ComCode = ?, CenterCode = ?, ClassCode = ?, RiskCode = ?, StartDate = ?, EndDate = ?, ValidDate = ?, UnderWriteDate = ?, WriteOffFlag = ?, AccountDate = ?, HandlerCode = ?, HandlerName = ?, AgentCode = ?, AgentName = ?, Currency = ?, NtPlanFee = ?, TaxFee = ?, TaxRate = ?, PlanFee = ?, PayRefFee = ?, InvPrintedFlag = ?, InvprintTimes = ?, RealPayFlag = ?, PoaType = ?, SerialNo = ?, CertiID = ?, CertiIDTax = ? WHERE CertiNo = ? And PlanSerialNo = ? And KindCode = ?");
        dbManager.setString(1, prpjpolicyinvoiceDto.getPolicyNo());
        dbManager.setString(2, prpjpolicyinvoiceDto.getCertiType());
        dbManager.setInt(3, prpjpolicyinvoiceDto.getPayNo());
        dbManager.setString(4, prpjpolicyinvoiceDto.getPayRefReason());
        dbManager.setString(5, prpjpolicyinvoiceDto.getAppliCode());
        dbManager.setString(6, prpjpolicyinvoiceDto.getAppliName());
        dbManager.setString(7, prpjpolicyinvoiceDto.getInsuredCode());
        dbManager.setString(8, prpjpolicyinvoiceDto.getInsuredName());
        dbManager.setString(9, prpjpolicyinvoiceDto.getCoinsFlag());
        dbManager.setString(10, prpjpolicyinvoiceDto.getCoinsCode());
        dbManager.setString(11, prpjpolicyinvoiceDto.getCoinsName());
        dbManager.setString(12, prpjpolicyinvoiceDto.getComCode());
        dbManager.setString(13, prpjpolicyinvoiceDto.getCenterCode());
        dbManager.setString(14, prpjpolicyinvoiceDto.getClassCode());
        dbManager.setString(15, prpjpolicyinvoiceDto.getRiskCode());
        dbManager.setDateTime(16, prpjpolicyinvoiceDto.getStartDate());
        dbManager.setDateTime(17, prpjpolicyinvoiceDto.getEndDate());
        dbManager.setDateTime(18, prpjpolicyinvoiceDto.getValidDate());
        dbManager.setDateTime(19, prpjpolicyinvoiceDto.getUnderWriteDate());
        dbManager.setString(20, prpjpolicyinvoiceDto.getWriteOffFlag());
        dbManager.setDateTime(21, prpjpolicyinvoiceDto.getAccountDate());
        dbManager.setString(22, prpjpolicyinvoiceDto.getHandlerCode());
        dbManager.setString(23, prpjpolicyinvoiceDto.getHandlerName());
        dbManager.setString(24, prpjpolicyinvoiceDto.getAgentCode());
        dbManager.setString(25, prpjpolicyinvoiceDto.getAgentName());
        dbManager.setString(26, prpjpolicyinvoiceDto.getCurrency());
        dbManager.setDouble(27, prpjpolicyinvoiceDto.getNtPlanFee());
        dbManager.setDouble(28, prpjpolicyinvoiceDto.getTaxFee());
        dbManager.setDouble(29, prpjpolicyinvoiceDto.getTaxRate());
        dbManager.setDouble(30, prpjpolicyinvoiceDto.getPlanFee());
        dbManager.setDouble(31, prpjpolicyinvoiceDto.getPayRefFee());
        dbManager.setString(32, prpjpolicyinvoiceDto.getInvPrintedFlag());
        dbManager.setInt(33, prpjpolicyinvoiceDto.getInvprintTimes());
        dbManager.setString(34, prpjpolicyinvoiceDto.getRealPayFlag());
        dbManager.setString(35, prpjpolicyinvoiceDto.getPoaType());
        dbManager.setString(36, prpjpolicyinvoiceDto.getSerialNo());
        dbManager.setString(37, prpjpolicyinvoiceDto.getCertiID());
        dbManager.setString(38, prpjpolicyinvoiceDto.getCertiIDTax());
        // Key values come last, in the order of the WHERE clause: CertiNo, then PlanSerialNo, then
        // KindCode.
        dbManager.setString(39, prpjpolicyinvoiceDto.getCertiNo());
        dbManager.setInt(40, prpjpolicyinvoiceDto.getPlanSerialNo());
        dbManager.setString(41, prpjpolicyinvoiceDto.getKindCode());
        dbManager.executePreparedUpdate();
    }

    /**
     * Returns null when no row has this key; otherwise it builds a DTO from the first row, reading
     * columns in the SELECT order, which matches insert's order.
     */
    public PrpjpolicyinvoiceDto findByPrimaryKey(String certiNo, int planSerialNo, String kindCode) throws Exception {
        dbManager.prepareStatement("SELECT CertiNo,PolicyNo,CertiType,PlanSerialNo,PayNo,PayRefReason,AppliCode,AppliName,InsuredCode,InsuredName,CoinsFlag,CoinsCode,CoinsName,ComCode,CenterCode,ClassCode,RiskCode,KindCode,StartDate,EndDate,ValidDate,UnderWriteDate,WriteOffFlag,AccountDate,HandlerCode,HandlerName,AgentCode,AgentName,Currency,NtPlanFee,TaxFee,TaxRate,PlanFee,PayRefFee,InvPrintedFlag,InvprintTimes,RealPayFlag,PoaType,SerialNo,CertiID,CertiIDTax FROM Prpjpolicyinvoice WHERE CertiNo = ? And PlanSerialNo = ? And KindCode = ?");
        dbManager.setString(1, certiNo);
        dbManager.setInt(2, planSerialNo);
        dbManager.setString(3, kindCode);
        ResultSet rs = dbManager.executePreparedQuery();
        PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = null;
        if (rs.next()) {
            prpjpolicyinvoiceDto = new PrpjpolicyinvoiceDto();
            prpjpolicyinvoiceDto.setCertiNo(dbManager.getString(rs, 1));
            prpjpolicyinvoiceDto.setPolicyNo(dbManager.getString(rs, 2));
            prpjpolicyinvoiceDto.setCertiType(dbManager.getString(rs, 3));
            prpjpolicyinvoiceDto.setPlanSerialNo(dbManager.getInt(rs, 4));
            prpjpolicyinvoiceDto.setPayNo(dbManager.getInt(rs, 5));
            prpjpolicyinvoiceDto.setPayRefReason(dbManager.getString(rs, 6));
            prpjpolicyinvoiceDto.setAppliCode(dbManager.getString(rs, 7));
            prpjpolicyinvoiceDto.setAppliName(dbManager.getString(rs, 8));
            prpjpolicyinvoiceDto.setInsuredCode(dbManager.getString(rs, 9));
            prpjpolicyinvoiceDto.setInsuredName(dbManager.getString(rs, 10));
            prpjpolicyinvoiceDto.setCoinsFlag(dbManager.getString(rs, 11));
            prpjpolicyinvoiceDto.setCoinsCode(dbManager.getString(rs, 12));
            prpjpolicyinvoiceDto.setCoinsName(dbManager.getString(rs, 13));
            prpjpolicyinvoiceDto.setComCode(dbManager.getString(rs, 14));
            prpjpolicyinvoiceDto.setCenterCode(dbManager.getString(rs, 15));
            prpjpolicyinvoiceDto.setClassCode(dbManager.getString(rs, 16));
            prpjpolicyinvoiceDto.setRiskCode(dbManager.getString(rs, 17));
            prpjpolicyinvoiceDto.setKindCode(dbManager.getString(rs, 18));
            // Each of the five date columns is read with getDateTime, passing 13 first and the
            // column index second. The same 13 appears in every date read here and in
            // findByConditions, so changing how dates are read means changing all ten calls.
            prpjpolicyinvoiceDto.setStartDate(dbManager.getDateTime(rs, 13, 19));
            prpjpolicyinvoiceDto.setEndDate(dbManager.getDateTime(rs, 13, 20));
            prpjpolicyinvoiceDto.setValidDate(dbManager.getDateTime(rs, 13, 21));
            prpjpolicyinvoiceDto.setUnderWriteDate(dbManager.getDateTime(rs, 13, 22));
            prpjpolicyinvoiceDto.setWriteOffFlag(dbManager.getString(rs, 23));
            prpjpolicyinvoiceDto.setAccountDate(dbManager.getDateTime(rs, 13, 24));
            prpjpolicyinvoiceDto.setHandlerCode(dbManager.getString(rs, 25));
            prpjpolicyinvoiceDto.setHandlerName(dbManager.getString(rs, 26));
            prpjpolicyinvoiceDto.setAgentCode(dbManager.getString(rs, 27));
            prpjpolicyinvoiceDto.setAgentName(dbManager.getString(rs, 28));
            prpjpolicyinvoiceDto.setCurrency(dbManager.getString(rs, 29));
            prpjpolicyinvoiceDto.setNtPlanFee(dbManager.getDouble(rs, 30));
            prpjpolicyinvoiceDto.setTaxFee(dbManager.getDouble(rs, 31));
            prpjpolicyinvoiceDto.setTaxRate(dbManager.getDouble(rs, 32));
            prpjpolicyinvoiceDto.setPlanFee(dbManager.getDouble(rs, 33));
            prpjpolicyinvoiceDto.setPayRefFee(dbManager.getDouble(rs, 34));
            prpjpolicyinvoiceDto.setInvPrintedFlag(dbManager.getString(rs, 35));
            prpjpolicyinvoiceDto.setInvprintTimes(dbManager.getInt(rs, 36));
            prpjpolicyinvoiceDto.setRealPayFlag(dbManager.getString(rs, 37));
            prpjpolicyinvoiceDto.setPoaType(dbManager.getString(rs, 38));
            prpjpolicyinvoiceDto.setSerialNo(dbManager.getString(rs, 39));
            prpjpolicyinvoiceDto.setCertiID(dbManager.getString(rs, 40));
            prpjpolicyinvoiceDto.setCertiIDTax(dbManager.getString(rs, 41));
        }
        // Closed after all 41 reads, which need the result set still open.
        rs.close();
        return prpjpolicyinvoiceDto;
    }

    /**
     * Pages the same way as the other finders. pageNo 0 or less returns all matches; pageNo n of 1
     * or more returns up to rowsPerPage rows, starting after (n-1)*rowsPerPage rows. The
     * conditions string must be a whole predicate, because WHERE is already in the SQL.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        String sql = "SELECT CertiNo,PolicyNo,CertiType,PlanSerialNo,PayNo,PayRefReason,AppliCode,AppliName,InsuredCode,InsuredName,CoinsFlag,CoinsCode,CoinsName,ComCode,CenterCode,ClassCode,RiskCode,KindCode,StartDate,EndDate,ValidDate,UnderWriteDate,WriteOffFlag,AccountDate,HandlerCode,HandlerName,AgentCode,AgentName,Currency,NtPlanFee,TaxFee,TaxRate,PlanFee,PayRefFee,InvPrintedFlag,InvprintTimes,RealPayFlag,PoaType,SerialNo,CertiID,CertiIDTax FROM Prpjpolicyinvoice WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet rs = dbManager.executeQuery(sql);
        // For example, pageNo 2 with rowsPerPage 50 passes 50 to locate, so the first row read is
        // the 51st match; pageNo 1 makes no locate call.
        if (pageNo > 1) {
            dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
        }
        Collection list = new ArrayList();
        int i = 0;
        while (rs.next()) {
            i++;
            // The row that makes i exceed rowsPerPage is read by next() but dropped. The pageNo >
            // 0 test is what lets pageNo 0 read to the end.
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = new PrpjpolicyinvoiceDto();
            prpjpolicyinvoiceDto.setCertiNo(dbManager.getString(rs, 1));
            prpjpolicyinvoiceDto.setPolicyNo(dbManager.getString(rs, 2));
            prpjpolicyinvoiceDto.setCertiType(dbManager.getString(rs, 3));
            prpjpolicyinvoiceDto.setPlanSerialNo(dbManager.getInt(rs, 4));
            prpjpolicyinvoiceDto.setPayNo(dbManager.getInt(rs, 5));
            prpjpolicyinvoiceDto.setPayRefReason(dbManager.getString(rs, 6));
            prpjpolicyinvoiceDto.setAppliCode(dbManager.getString(rs, 7));
            prpjpolicyinvoiceDto.setAppliName(dbManager.getString(rs, 8));
            prpjpolicyinvoiceDto.setInsuredCode(dbManager.getString(rs, 9));
            prpjpolicyinvoiceDto.setInsuredName(dbManager.getString(rs, 10));
            prpjpolicyinvoiceDto.setCoinsFlag(dbManager.getString(rs, 11));
            prpjpolicyinvoiceDto.setCoinsCode(dbManager.getString(rs, 12));
            prpjpolicyinvoiceDto.setCoinsName(dbManager.getString(rs, 13));
            prpjpolicyinvoiceDto.setComCode(dbManager.getString(rs, 14));
            prpjpolicyinvoiceDto.setCenterCode(dbManager.getString(rs, 15));
            prpjpolicyinvoiceDto.setClassCode(dbManager.getString(rs, 16));
            prpjpolicyinvoiceDto.setRiskCode(dbManager.getString(rs, 17));
            prpjpolicyinvoiceDto.setKindCode(dbManager.getString(rs, 18));
            // These date reads are the same as in findByPrimaryKey, with the same 13 and column
            // indices 19 to 22 and 24.
            prpjpolicyinvoiceDto.setStartDate(dbManager.getDateTime(rs, 13, 19));
            prpjpolicyinvoiceDto.setEndDate(dbManager.getDateTime(rs, 13, 20));
            prpjpolicyinvoiceDto.setValidDate(dbManager.getDateTime(rs, 13, 21));
            prpjpolicyinvoiceDto.setUnderWriteDate(dbManager.getDateTime(rs, 13, 22));
            prpjpolicyinvoiceDto.setWriteOffFlag(dbManager.getString(rs, 23));
            prpjpolicyinvoiceDto.setAccountDate(dbManager.getDateTime(rs, 13, 24));
            prpjpolicyinvoiceDto.setHandlerCode(dbManager.getString(rs, 25));
            prpjpolicyinvoiceDto.setHandlerName(dbManager.getString(rs, 26));
            prpjpolicyinvoiceDto.setAgentCode(dbManager.getString(rs, 27));
            prpjpolicyinvoiceDto.setAgentName(dbManager.getString(rs, 28));
            prpjpolicyinvoiceDto.setCurrency(dbManager.getString(rs, 29));
            prpjpolicyinvoiceDto.setNtPlanFee(dbManager.getDouble(rs, 30));
            prpjpolicyinvoiceDto.setTaxFee(dbManager.getDouble(rs, 31));
            prpjpolicyinvoiceDto.setTaxRate(dbManager.getDouble(rs, 32));
            prpjpolicyinvoiceDto.setPlanFee(dbManager.getDouble(rs, 33));
            prpjpolicyinvoiceDto.setPayRefFee(dbManager.getDouble(rs, 34));
            prpjpolicyinvoiceDto.setInvPrintedFlag(dbManager.getString(rs, 35));
            prpjpolicyinvoiceDto.setInvprintTimes(dbManager.getInt(rs, 36));
            prpjpolicyinvoiceDto.setRealPayFlag(dbManager.getString(rs, 37));
            prpjpolicyinvoiceDto.setPoaType(dbManager.getString(rs, 38));
            prpjpolicyinvoiceDto.setSerialNo(dbManager.getString(rs, 39));
            prpjpolicyinvoiceDto.setCertiID(dbManager.getString(rs, 40));
            prpjpolicyinvoiceDto.setCertiIDTax(dbManager.getString(rs, 41));
            list.add(prpjpolicyinvoiceDto);
        }
        rs.close();
        return list;
    }

    /**
     * The unpaged form: pageNo 0 skips both locate and the row limit, so the 0 passed as
     * rowsPerPage is never used.
     */
    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

    /**
     * Deletes every row the predicate matches and returns the int from executeUpdate; a predicate
     * that is always true empties the table.
     */
    public int deleteByConditions(String conditions) throws Exception {
        String sql = "DELETE FROM Prpjpolicyinvoice WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        return dbManager.executeUpdate(sql);
    }

    public int getCount(String conditions) throws Exception {
        String sql = "SELECT count(*) FROM Prpjpolicyinvoice WHERE " + conditions;
        ResultSet rs = dbManager.executeQuery(sql);
        // count(*) without GROUP BY returns one row even when nothing matches, so the unchecked
        // next() always lands on a row, and no match gives 0.
        rs.next();
        int count = dbManager.getInt(rs, 1);
        rs.close();
        return count;
    }

}
