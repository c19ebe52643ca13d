/*
 * Maps rows of PrpJplanFeeHis to and from PrpJplanFeeHisDto, using the same 54 columns and
 * four-column key (CertiType, CertiNo, SerialNo, PayRefReason) as the fee table. Insert, delete,
 * update and lookup by key all follow one pattern on the shared dbManager: prepareStatement, bind
 * each placeholder by position, then executePreparedUpdate or executePreparedQuery. Nothing else
 * may prepare a statement on that manager between those steps. The search, delete and count by
 * conditions instead splice a caller-built WHERE clause into the SQL text. Results come back as
 * new DTOs, a Collection of them, an int, or null when a key lookup finds nothing.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJplanFeeHisDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads and writes PrpJplanFeeHis, the history of PrpJplanFee.
 */
public class DBPrpJplanFeeHisBase {
    /**
     * Shared by all instances. It prints the SQL of insert and of the condition-based search and
     * delete when debug is on; the other statements are not logged.
     */
    private static Log logger = LogFactory.getLog(DBPrpJplanFeeHisBase.class);

    /**
     * Holds the prepared statement between prepareStatement, the setters and execution. It is
     * protected, so a subclass issues its statements through the same instance.
     */
    protected DBManager dbManager = null;

    /**
     * Keeps the manager without checking it, so a null manager fails on the first call.
     */
    public DBPrpJplanFeeHisBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Adds one history row built from all 54 DTO fields, key included, so the DTO must carry its
     * key values before the call. Nothing is returned, and database errors propagate as Exception.
     */
    public void insert(PrpJplanFeeHisDto prpJplanFeeHisDto) throws Exception {
        // The column list and its 54 placeholders use the same order as the SELECT lists, so
        // placeholder n here is column n when the row is read back. A new column after Dutyratio
        // would need a name here, a 55th ?, and a setter at index 55.
        String sql = "INSERT INTO PrpJplanFeeHis (CertiType,CertiNo,PolicyNo,SerialNo,PayRefReason,ClaimNo,ClassCode,RiskCode,ContractNo,AppliCode,AppliName,InsuredCode,InsuredName,StartDate,EndDate,ValidDate,PayNo,Currency1,PlanFee,PlanDate,ComCode,MakeCom,AgentCode,Handler1Code,HandlerCode,UnderWriteDate,CoinsFlag,CoinsCode,CoinsName,CoinsType,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,VoucherNo,ExchangeRate,PlanFeeCNY,PayRefFee,RealPayRefFee,Flag,BusinessNature,OthFlag,CarNatureCode,UseNatureCode,CarProperty,PayComCode,BusinessType,BusinessType1,RecoverySerialNo,PayrefState,Ntplanfee,Vatax,Dutyratio) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // The text is logged before it is prepared, so it appears even if preparation fails.
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        // The setters below bind against this statement until executePreparedUpdate runs it.
        dbManager.prepareStatement(sql);
        // Unlike in update, the key values are bound at their column positions: CertiType 1,
        // CertiNo 2, SerialNo 4 and PayRefReason 5, with PolicyNo at 3 between them.
        dbManager.setString(1, prpJplanFeeHisDto.getCertiType());
        dbManager.setString(2, prpJplanFeeHisDto.getCertiNo());
        dbManager.setString(3, prpJplanFeeHisDto.getPolicyNo());
        dbManager.setInt(4, prpJplanFeeHisDto.getSerialNo());
        dbManager.setString(5, prpJplanFeeHisDto.getPayRefReason());
        dbManager.setString(6, prpJplanFeeHisDto.getClaimNo());
        dbManager.setString(7, prpJplanFeeHisDto.getClassCode());
        dbManager.setString(8, prpJplanFeeHisDto.getRiskCode());
        dbManager.setString(9, prpJplanFeeHisDto.getContractNo());
        dbManager.setString(10, prpJplanFeeHisDto.getAppliCode());
        dbManager.setString(11, prpJplanFeeHisDto.getAppliName());
        dbManager.setString(12, prpJplanFeeHisDto.getInsuredCode());
        dbManager.setString(13, prpJplanFeeHisDto.getInsuredName());
        dbManager.setDateTime(14, prpJplanFeeHisDto.getStartDate());
        dbManager.setDateTime(15, prpJplanFeeHisDto.getEndDate());
        dbManager.setDateTime(16, prpJplanFeeHisDto.getValidDate());
        dbManager.setInt(17, prpJplanFeeHisDto.getPayNo());
        dbManager.setString(18, prpJplanFeeHisDto.getCurrency1());
        dbManager.setDouble(19, prpJplanFeeHisDto.getPlanFee());
        dbManager.setDateTime(20, prpJplanFeeHisDto.getPlanDate());
        dbManager.setString(21, prpJplanFeeHisDto.getComCode());
        dbManager.setString(22, prpJplanFeeHisDto.getMakeCom());
        dbManager.setString(23, prpJplanFeeHisDto.getAgentCode());
        dbManager.setString(24, prpJplanFeeHisDto.getHandler1Code());
        dbManager.setString(25, prpJplanFeeHisDto.getHandlerCode());
        dbManager.setDateTime(26, prpJplanFeeHisDto.getUnderWriteDate());
        dbManager.setString(27, prpJplanFeeHisDto.getCoinsFlag());
        dbManager.setString(28, prpJplanFeeHisDto.getCoinsCode());
        dbManager.setString(29, prpJplanFeeHisDto.getCoinsName());
        dbManager.setString(30, prpJplanFeeHisDto.getCoinsType());
        dbManager.setString(31, prpJplanFeeHisDto.getCenterCode());
        dbManager.setString(32, prpJplanFeeHisDto.getBranchCode());
        dbManager.setString(33, prpJplanFeeHisDto.getAccBookType());
        dbManager.setString(34, prpJplanFeeHisDto.getAccBookCode());
        dbManager.setString(35, prpJplanFeeHisDto.getYearMonth());
        dbManager.setString(36, prpJplanFeeHisDto.getVoucherNo());
        dbManager.setDouble(37, prpJplanFeeHisDto.getExchangeRate());
        dbManager.setDouble(38, prpJplanFeeHisDto.getPlanFeeCNY());
        dbManager.setDouble(39, prpJplanFeeHisDto.getPayRefFee());
        dbManager.setDouble(40, prpJplanFeeHisDto.getRealPayRefFee());
        dbManager.setString(41, prpJplanFeeHisDto.getFlag());
        dbManager.setString(42, prpJplanFeeHisDto.getBusinessNature());
        dbManager.setString(43, prpJplanFeeHisDto.getOthFlag());
        dbManager.setString(44, prpJplanFeeHisDto.getCarNatureCode());
        dbManager.setString(45, prpJplanFeeHisDto.getUseNatureCode());
        dbManager.setDouble(46, prpJplanFeeHisDto.getCarProperty());
        dbManager.setString(47, prpJplanFeeHisDto.getPayComCode());
        dbManager.setString(48, prpJplanFeeHisDto.getBusinessType());
        dbManager.setString(49, prpJplanFeeHisDto.getBusinessType1());
        dbManager.setString(50, prpJplanFeeHisDto.getRecoverySerialNo());
        dbManager.setString(51, prpJplanFeeHisDto.getPayrefState());
        dbManager.setDouble(52, prpJplanFeeHisDto.getNtplanfee());
        dbManager.setDouble(53, prpJplanFeeHisDto.getVatax());
        dbManager.setDouble(54, prpJplanFeeHisDto.getDutyratio());
        // The result of the execution is not kept, so the method gives no row count.
        dbManager.executePreparedUpdate();
    }

    /**
     * Removes the rows matching all four key values, with SerialNo bound as an int and the rest as
     * strings. No count is returned and no exception comes from this code when no row matches, so
     * a missing key goes unnoticed.
     */
    public void delete(String certiType, String certiNo, int serialNo, String payRefReason) throws Exception {
        dbManager.prepareStatement("DELETE FROM PrpJplanFeeHis WHERE CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?");
        dbManager.setString(1, certiType);
        dbManager.setString(2, certiNo);
        dbManager.setInt(3, serialNo);
        dbManager.setString(4, payRefReason);
        dbManager.executePreparedUpdate();
    }

    /**
     * Rewrites the 50 non-key columns of the row with the DTO's key. The key values are used only
     * to find the row, so this method cannot change a row's key.
     */
    public void update(PrpJplanFeeHisDto prpJplanFeeHisDto) throws Exception {
        // The numbering differs from insert: the SET columns take 1 to 50 starting at PolicyNo,
        // and the key takes 51 to 54. For example, Currency1 is placeholder 14 here but 18 in
        // insert and in the result set.
        dbManager.prepareStatement("UPDATE PrpJplanFeeHis SET PolicyNo = ?, ClaimNo = ?, ClassCode = ?, RiskCode = ?, ContractNo = ?, AppliCode = ?, AppliName = ?, InsuredCode = ?, InsuredName = ?, StartDate = ?, EndDate = ?, ValidDate = ?, PayNo = ?, Currency1 = ?, PlanFee = ?, PlanDate = ?, ComCode = ?, MakeCom = ?, AgentCode = ?, Handler1Code = ?, HandlerCode = ?, UnderWriteDate = ?, CoinsFlag = ?, CoinsCode = ?, CoinsName = ?, CoinsType = ?, CenterCode = ?, BranchCode = ?, AccBookType = ?, AccBookCode = ?, YearMonth = ?, VoucherNo = ?, ExchangeRate = ?, PlanFeeCNY = ?, PayRefFee = ?, RealPayRefFee = ?, Flag = ?, BusinessNature = ?, OthFlag = ?, CarNatureCode = ?, UseNatureCode = ?, CarProperty = ?, PayComCode = ?, BusinessType = ?, BusinessType1 = ?, RecoverySerialNo = ?, PayrefState = ?, Ntplanfee = ?, Vatax = ?, Dutyratio = ? WHERE CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?");
        dbManager.setString(1, prpJplanFeeHisDto.getPolicyNo());
        dbManager.setString(2, prpJplanFeeHisDto.getClaimNo());
        dbManager.setString(3, prpJplanFeeHisDto.getClassCode());
        dbManager.setString(4, prpJplanFeeHisDto.getRiskCode());
        dbManager.setString(5, prpJplanFeeHisDto.getContractNo());
        dbManager.setString(6, prpJplanFeeHisDto.getAppliCode());
        dbManager.setString(7, prpJplanFeeHisDto.getAppliName());
        dbManager.setString(8, prpJplanFeeHisDto.getInsuredCode());
        dbManager.setString(9, prpJplanFeeHisDto.getInsuredName());
        dbManager.setDateTime(10, prpJplanFeeHisDto.getStartDate());
        dbManager.setDateTime(11, prpJplanFeeHisDto.getEndDate());
        dbManager.setDateTime(12, prpJplanFeeHisDto.getValidDate());
        dbManager.setInt(13, prpJplanFeeHisDto.getPayNo());
        dbManager.setString(14, prpJplanFeeHisDto.getCurrency1());
        dbManager.setDouble(15, prpJplanFeeHisDto.getPlanFee());
        dbManager.setDateTime(16, prpJplanFeeHisDto.getPlanDate());
        dbManager.setString(17, prpJplanFeeHisDto.getComCode());
        dbManager.setString(18, prpJplanFeeHisDto.getMakeCom());
        dbManager.setString(19, prpJplanFeeHisDto.getAgentCode());
        dbManager.setString(20, prpJplanFeeHisDto.getHandler1Code());
        dbManager.setString(21, prpJplanFeeHisDto.getHandlerCode());
        dbManager.setDateTime(22, prpJplanFeeHisDto.getUnderWriteDate());
        dbManager.setString(23, prpJplanFeeHisDto.getCoinsFlag());
        dbManager.setString(24, prpJplanFeeHisDto.getCoinsCode());
        dbManager.setString(25, prpJplanFeeHisDto.getCoinsName());
        dbManager.setString(26, prpJplanFeeHisDto.getCoinsType());
        dbManager.setString(27, prpJplanFeeHisDto.getCenterCode());
        dbManager.setString(28, prpJplanFeeHisDto.getBranchCode());
        dbManager.setString(29, prpJplanFeeHisDto.getAccBookType());
        dbManager.setString(30, prpJplanFeeHisDto.getAccBookCode());
        dbManager.setString(31, prpJplanFeeHisDto.getYearMonth());
        dbManager.setString(32, prpJplanFeeHisDto.getVoucherNo());
        dbManager.setDouble(33, prpJplanFeeHisDto.getExchangeRate());
        dbManager.setDouble(34, prpJplanFeeHisDto.getPlanFeeCNY());
        dbManager.setDouble(35, prpJplanFeeHisDto.getPayRefFee());
        dbManager.setDouble(36, prpJplanFeeHisDto.getRealPayRefFee());
        dbManager.setString(37, prpJplanFeeHisDto.getFlag());
        dbManager.setString(38, prpJplanFeeHisDto.getBusinessNature());
        dbManager.setString(39, prpJplanFeeHisDto.getOthFlag());
        dbManager.setString(40, prpJplanFeeHisDto.getCarNatureCode());
        dbManager.setString(41, prpJplanFeeHisDto.getUseNatureCode());
        dbManager.setDouble(42, prpJplanFeeHisDto.getCarProperty());
        dbManager.setString(43, prpJplanFeeHisDto.getPayComCode());
        dbManager.setString(44, prpJplanFeeHisDto.getBusinessType());
        dbManager.setString(45, prpJplanFeeHisDto.getBusinessType1());
        dbManager.setString(46, prpJplanFeeHisDto.getRecoverySerialNo());
        dbManager.setString(47, prpJplanFeeHisDto.getPayrefState());
        dbManager.setDouble(48, prpJplanFeeHisDto.getNtplanfee());
        dbManager.setDouble(49, prpJplanFeeHisDto.getVatax());
        dbManager.setDouble(50, prpJplanFeeHisDto.getDutyratio());
        // The key values come last, in the WHERE clause order CertiType, CertiNo, SerialNo,
        // PayRefReason.
        dbManager.setString(51, prpJplanFeeHisDto.getCertiType());
        dbManager.setString(52, prpJplanFeeHisDto.getCertiNo());
        dbManager.setInt(53, prpJplanFeeHisDto.getSerialNo());
        dbManager.setString(54, prpJplanFeeHisDto.getPayRefReason());
        // The update count is discarded, so a key with no matching row leaves the table unchanged
        // without any signal to the caller.
        dbManager.executePreparedUpdate();
    }

    /**
     * Looks up one history row by its full key and returns a new DTO, or null when no row matches.
     */
    public PrpJplanFeeHisDto findByPrimaryKey(String certiType, String certiNo, int serialNo, String payRefReason) throws Exception {
        dbManager.prepareStatement("SELECT CertiType,CertiNo,PolicyNo,SerialNo,PayRefReason,ClaimNo,ClassCode,RiskCode,ContractNo,AppliCode,AppliName,InsuredCode,InsuredName,StartDate,EndDate,ValidDate,PayNo,Currency1,PlanFee,PlanDate,ComCode,MakeCom,AgentCode,Handler1Code,HandlerCode,UnderWriteDate,CoinsFlag,CoinsCode,CoinsName,CoinsType,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,VoucherNo,ExchangeRate,PlanFeeCNY,PayRefFee,RealPayRefFee,Flag,BusinessNature,OthFlag,CarNatureCode,UseNatureCode,CarProperty,PayComCode,BusinessType,BusinessType1,RecoverySerialNo,PayrefState,Ntplanfee,Vatax,Dutyratio FROM PrpJplanFeeHis WHERE CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?");
        dbManager.setString(1, certiType);
        dbManager.setString(2, certiNo);
        dbManager.setInt(3, serialNo);
        dbManager.setString(4, payRefReason);
        // Runs the statement prepared just above; the bind positions 1 to 4 must follow the WHERE
        // clause order.
        ResultSet rs = dbManager.executePreparedQuery();
        PrpJplanFeeHisDto prpJplanFeeHisDto = null;
        // An if rather than a loop, so at most one DTO is built and any further rows with the same
        // key are ignored.
        if (rs.next()) {
            prpJplanFeeHisDto = new PrpJplanFeeHisDto();
            prpJplanFeeHisDto.setCertiType(dbManager.getString(rs, 1));
            prpJplanFeeHisDto.setCertiNo(dbManager.getString(rs, 2));
            prpJplanFeeHisDto.setPolicyNo(dbManager.getString(rs, 3));
            prpJplanFeeHisDto.setSerialNo(dbManager.getInt(rs, 4));
            prpJplanFeeHisDto.setPayRefReason(dbManager.getString(rs, 5));
            prpJplanFeeHisDto.setClaimNo(dbManager.getString(rs, 6));
            prpJplanFeeHisDto.setClassCode(dbManager.getString(rs, 7));
            prpJplanFeeHisDto.setRiskCode(dbManager.getString(rs, 8));
            prpJplanFeeHisDto.setContractNo(dbManager.getString(rs, 9));
            prpJplanFeeHisDto.setAppliCode(dbManager.getString(rs, 10));
            prpJplanFeeHisDto.setAppliName(dbManager.getString(rs, 11));
            prpJplanFeeHisDto.setInsuredCode(dbManager.getString(rs, 12));
            prpJplanFeeHisDto.setInsuredName(dbManager.getString(rs, 13));
            // The date reads share the same first argument, and only the column index changes
            // between them.
            prpJplanFeeHisDto.setStartDate(dbManager.getDateTime(rs, 13, 14));
            prpJplanFeeHisDto.setEndDate(dbManager.getDateTime(rs, 13, 15));
            prpJplanFeeHisDto.setValidDate(dbManager.getDateTime(rs, 13, 16));
            prpJplanFeeHisDto.setPayNo(dbManager.getInt(rs, 17));
            prpJplanFeeHisDto.setCurrency1(dbManager.getString(rs, 18));
            prpJplanFeeHisDto.setPlanFee(dbManager.getDouble(rs, 19));
            prpJplanFeeHisDto.setPlanDate(dbManager.getDateTime(rs, 13, 20));
            prpJplanFeeHisDto.setComCode(dbManager.getString(rs, 21));
            prpJplanFeeHisDto.setMakeCom(dbManager.getString(rs, 22));
            prpJplanFeeHisDto.setAgentCode(dbManager.getString(rs, 23));
            prpJplanFeeHisDto.setHandler1Code(dbManager.getString(rs, 24));
            prpJplanFeeHisDto.setHandlerCode(dbManager.getString(rs, 25));
            prpJplanFeeHisDto.setUnderWriteDate(dbManager.getDateTime(rs, 13, 26));
            prpJplanFeeHisDto.setCoinsFlag(dbManager.getString(rs, 27));
            prpJplanFeeHisDto.setCoinsCode(dbManager.getString(rs, 28));
            prpJplanFeeHisDto.setCoinsName(dbManager.getString(rs, 29));
            prpJplanFeeHisDto.setCoinsType(dbManager.getString(rs, 30));
            prpJplanFeeHisDto.setCenterCode(dbManager.getString(rs, 31));
            prpJplanFeeHisDto.setBranchCode(dbManager.getString(rs, 32));
            prpJplanFeeHisDto.setAccBookType(dbManager.getString(rs, 33));
            prpJplanFeeHisDto.setAccBookCode(dbManager.getString(rs, 34));
            prpJplanFeeHisDto.setYearMonth(dbManager.getString(rs, 35));
            prpJplanFeeHisDto.setVoucherNo(dbManager.getString(rs, 36));
            prpJplanFeeHisDto.setExchangeRate(dbManager.getDouble(rs, 37));
            prpJplanFeeHisDto.setPlanFeeCNY(dbManager.getDouble(rs, 38));
            prpJplanFeeHisDto.setPayRefFee(dbManager.getDouble(rs, 39));
            prpJplanFeeHisDto.setRealPayRefFee(dbManager.getDouble(rs, 40));
            prpJplanFeeHisDto.setFlag(dbManager.getString(rs, 41));
            prpJplanFeeHisDto.setBusinessNature(dbManager.getString(rs, 42));
            prpJplanFeeHisDto.setOthFlag(dbManager.getString(rs, 43));
            prpJplanFeeHisDto.setCarNatureCode(dbManager.getString(rs, 44));
            prpJplanFeeHisDto.setUseNatureCode(dbManager.getString(rs, 45));
            prpJplanFeeHisDto.setCarProperty(dbManager.getDouble(rs, 46));
            prpJplanFeeHisDto.setPayComCode(dbManager.getString(rs, 47));
            prpJplanFeeHisDto.setBusinessType(dbManager.getString(rs, 48));
            prpJplanFeeHisDto.setBusinessType1(dbManager.getString(rs, 49));
            prpJplanFeeHisDto.setRecoverySerialNo(dbManager.getString(rs, 50));
            prpJplanFeeHisDto.setPayrefState(dbManager.getString(rs, 51));
            prpJplanFeeHisDto.setNtplanfee(dbManager.getDouble(rs, 52));
            prpJplanFeeHisDto.setVatax(dbManager.getDouble(rs, 53));
            prpJplanFeeHisDto.setDutyratio(dbManager.getDouble(rs, 54));
        }
        // The cursor is closed whether or not a row was found, before the DTO or null is returned.
        rs.close();
        return prpJplanFeeHisDto;
    }

    /**
     * Returns DTOs for history rows matching the caller's predicate, which is appended unchanged
     * after WHERE. A pageNo of 0 or less returns every row; otherwise at most rowsPerPage rows of
     * that page are returned.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        String sql = "SELECT CertiType,CertiNo,PolicyNo,SerialNo,PayRefReason,ClaimNo,ClassCode,RiskCode,ContractNo,AppliCode,AppliName,InsuredCode,InsuredName,StartDate,EndDate,ValidDate,PayNo,Currency1,PlanFee,PlanDate,ComCode,MakeCom,AgentCode,Handler1Code,HandlerCode,UnderWriteDate,CoinsFlag,CoinsCode,CoinsName,CoinsType,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,VoucherNo,ExchangeRate,PlanFeeCNY,PayRefFee,RealPayRefFee,Flag,BusinessNature,OthFlag,CarNatureCode,UseNatureCode,CarProperty,PayComCode,BusinessType,BusinessType1,RecoverySerialNo,PayrefState,Ntplanfee,Vatax,Dutyratio FROM PrpJplanFeeHis WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet rs = dbManager.executeQuery(sql);
        // dbManager.locate is given the number of rows before the requested page, for example 10
        // for pageNo 2 with rowsPerPage 10; page 1 starts where the query left the cursor.
        if (pageNo > 1) {
            dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
        }
        Collection list = new ArrayList();
        int i = 0;
        // The limit is checked after i is incremented, so with paging on the loop reads one row
        // past the page and stops without mapping it. For example, rowsPerPage 10 maps reads 1 to
        // 10 and breaks on read 11.
        while (rs.next()) {
            i++;
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            PrpJplanFeeHisDto prpJplanFeeHisDto = new PrpJplanFeeHisDto();
            // The indices 1 to 54 follow the SELECT list above, so a column added to that list
            // needs a getter at its new position here and in findByPrimaryKey.
            prpJplanFeeHisDto.setCertiType(dbManager.getString(rs, 1));
            prpJplanFeeHisDto.setCertiNo(dbManager.getString(rs, 2));
            prpJplanFeeHisDto.setPolicyNo(dbManager.getString(rs, 3));
            prpJplanFeeHisDto.setSerialNo(dbManager.getInt(rs, 4));
            prpJplanFeeHisDto.setPayRefReason(dbManager.getString(rs, 5));
            prpJplanFeeHisDto.setClaimNo(dbManager.getString(rs, 6));
            prpJplanFeeHisDto.setClassCode(dbManager.getString(rs, 7));
            prpJplanFeeHisDto.setRiskCode(dbManager.getString(rs, 8));
            prpJplanFeeHisDto.setContractNo(dbManager.getString(rs, 9));
            prpJplanFeeHisDto.setAppliCode(dbManager.getString(rs, 10));
            prpJplanFeeHisDto.setAppliName(dbManager.getString(rs, 11));
            prpJplanFeeHisDto.setInsuredCode(dbManager.getString(rs, 12));
            prpJplanFeeHisDto.setInsuredName(dbManager.getString(rs, 13));
            prpJplanFeeHisDto.setStartDate(dbManager.getDateTime(rs, 13, 14));
            prpJplanFeeHisDto.setEndDate(dbManager.getDateTime(rs, 13, 15));
            prpJplanFeeHisDto.setValidDate(dbManager.getDateTime(rs, 13, 16));
            prpJplanFeeHisDto.setPayNo(dbManager.getInt(rs, 17));
            prpJplanFeeHisDto.setCurrency1(dbManager.getString(rs, 18));
            prpJplanFeeHisDto.setPlanFee(dbManager.getDouble(rs, 19));
            prpJplanFeeHisDto.setPlanDate(dbManager.getDateTime(rs, 13, 20));
            prpJplanFeeHisDto.setComCode(dbManager.getString(rs, 21));
            prpJplanFeeHisDto.setMakeCom(dbManager.getString(rs, 22));
            prpJplanFeeHisDto.setAgentCode(dbManager.getString(rs, 23));
            prpJplanFeeHisDto.setHandler1Code(dbManager.getString(rs, 24));
            prpJplanFeeHisDto.setHandlerCode(dbManager.getString(rs, 25));
            prpJplanFeeHisDto.setUnderWriteDate(dbManager.getDateTime(rs, 13, 26));
            prpJplanFeeHisDto.setCoinsFlag(dbManager.getString(rs, 27));
            prpJplanFeeHisDto.setCoinsCode(dbManager.getString(rs, 28));
            prpJplanFeeHisDto.setCoinsName(dbManager.getString(rs, 29));
            prpJplanFeeHisDto.setCoinsType(dbManager.getString(rs, 30));
            prpJplanFeeHisDto.setCenterCode(dbManager.getString(rs, 31));
            prpJplanFeeHisDto.setBranchCode(dbManager.getString(rs, 32));
            prpJplanFeeHisDto.setAccBookType(dbManager.getString(rs, 33));
            prpJplanFeeHisDto.setAccBookCode(dbManager.getString(rs, 34));
            prpJplanFeeHisDto.setYearMonth(dbManager.getString(rs, 35));
            prpJplanFeeHisDto.setVoucherNo(dbManager.getString(rs, 36));
            prpJplanFeeHisDto.setExchangeRate(dbManager.getDouble(rs, 37));
            prpJplanFeeHisDto.setPlanFeeCNY(dbManager.getDouble(rs, 38));
            prpJplanFeeHisDto.setPayRefFee(dbManager.getDouble(rs, 39));
            prpJplanFeeHisDto.setRealPayRefFee(dbManager.getDouble(rs, 40));
            prpJplanFeeHisDto.setFlag(dbManager.getString(rs, 41));
            prpJplanFeeHisDto.setBusinessNature(dbManager.getString(rs, 42));
            prpJplanFeeHisDto.setOthFlag(dbManager.getString(rs, 43));
            prpJplanFeeHisDto.setCarNatureCode(dbManager.getString(rs, 44));
            prpJplanFeeHisDto.setUseNatureCode(dbManager.getString(rs, 45));
            prpJplanFeeHisDto.setCarProperty(dbManager.getDouble(rs, 46));
            prpJplanFeeHisDto.setPayComCode(dbManager.getString(rs, 47));
            prpJplanFeeHisDto.setBusinessType(dbManager.getString(rs, 48));
            prpJplanFeeHisDto.setBusinessType1(dbManager.getString(rs, 49));
            prpJplanFeeHisDto.setRecoverySerialNo(dbManager.getString(rs, 50));
            prpJplanFeeHisDto.setPayrefState(dbManager.getString(rs, 51));
            prpJplanFeeHisDto.setNtplanfee(dbManager.getDouble(rs, 52));
            prpJplanFeeHisDto.setVatax(dbManager.getDouble(rs, 53));
            prpJplanFeeHisDto.setDutyratio(dbManager.getDouble(rs, 54));
            list.add(prpJplanFeeHisDto);
        }
        // Each element is a PrpJplanFeeHisDto returned through a raw Collection, so a caller must
        // cast when reading it.
        rs.close();
        return list;
    }

    /**
     * pageNo 0 disables both the offset and the row limit, so rowsPerPage has no effect.
     */
    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

    /**
     * Deletes every history row matching the predicate and returns the int from
     * dbManager.executeUpdate. An always-true predicate clears the history table.
     */
    public int deleteByConditions(String conditions) throws Exception {
        String sql = "DELETE FROM PrpJplanFeeHis WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        return dbManager.executeUpdate(sql);
    }

    /**
     * Counts the history rows matching the predicate, which is spliced in as in the search, so the
     * same predicate gives a total consistent with findByConditions. For example, 45 rows with
     * rowsPerPage 20 span pages 1 to 3, the third holding 5. Unlike the search and delete, this
     * SQL is not logged.
     */
    public int getCount(String conditions) throws Exception {
        String sql = "SELECT count(*) FROM PrpJplanFeeHis WHERE " + conditions;
        ResultSet rs = dbManager.executeQuery(sql);
        // A count with no GROUP BY always yields exactly one row, so the result of next() is not
        // checked; no matches reads as 0.
        rs.next();
        int count = dbManager.getInt(rs, 1);
        rs.close();
        return count;
    }

}
