/*
 * Maps rows of the PrpJplanFee table to and from PrpJplanFeeDto through a DBManager given at
 * construction. It offers an update by the four-column key (CertiType, CertiNo, SerialNo,
 * PayRefReason), a paged or unpaged search, and a delete; the search and delete take a WHERE
 * clause written by the caller. The keyed update prepares a statement on the shared dbManager,
 * binds all 54 placeholders by position and then executes it, so those calls must run in that
 * order with no other statement prepared in between. The search reads columns by position, so the
 * SELECT list and the getter indices must change together.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJplanFeeDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads and writes PrpJplanFee, the amounts due to be received or paid.
 */
public class DBPrpJplanFeeBase {
    /**
     * One logger shared by all instances, used only to print the SQL built by the search and the
     * delete when debug output is on.
     */
    private static Log logger = LogFactory.getLog(DBPrpJplanFeeBase.class);

    /**
     * Every statement runs through this manager, which keeps the prepared statement between
     * prepareStatement and execution, since the setters take no statement argument. It is
     * protected, so a subclass works with the same instance.
     */
    protected DBManager dbManager = null;

    /**
     * Stores the manager without a null check, so a null manager fails on the first method call.
     */
    public DBPrpJplanFeeBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Overwrites every non-key column of the row whose four key columns match the DTO, so a field
     * left unset in the DTO is written with whatever its getter returns and is not skipped. This
     * method cannot change the key columns. Nothing is returned, so the caller cannot tell from it
     * whether any row matched.
     */
    public void update(PrpJplanFeeDto prpJplanFeeDto) throws Exception {
        // Placeholders 1 to 50 are the SET columns in the order listed, and 51 to 54 are the key
        // in the WHERE clause. Adding or moving a column means renumbering every setter after it.
        // For example, a new column after PayNo moves Currency1 from 14 to 15 and the key from
        // 51–54 to 52–55.
        dbManager.prepareStatement("UPDATE PrpJplanFee SET PolicyNo = ?, ClaimNo = ?, ClassCode = ?, RiskCode = ?, ContractNo = ?, AppliCode = ?, AppliName = ?, InsuredCode = ?, InsuredName = ?, StartDate = ?, EndDate = ?, ValidDate = ?, PayNo = ?, Currency1 = ?, PlanFee = ?, PlanDate = ?, ComCode = ?, MakeCom = ?, AgentCode = ?, Handler1Code = ?, HandlerCode = ?, UnderWriteDate = ?, CoinsFlag = ?, CoinsCode = ?, CoinsName = ?, CoinsType = ?, CenterCode = ?, BranchCode = ?, AccBookType = ?, AccBookCode = ?, YearMonth = ?, VoucherNo = ?, ExchangeRate = ?, PlanFeeCNY = ?, PayRefFee = ?, RealPayRefFee = ?, Flag = ?, BusinessNature = ?, OthFlag = ?, CarNatureCode = ?, UseNatureCode = ?, CarProperty = ?, PayComCode = ?, BusinessType = ?, BusinessType1 = ?, RecoverySerialNo = ?, PayrefState = ?, Ntplanfee = ?, Vatax = ?, Dutyratio = ? WHERE CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ?");
        dbManager.setString(1, prpJplanFeeDto.getPolicyNo());
        dbManager.setString(2, prpJplanFeeDto.getClaimNo());
        dbManager.setString(3, prpJplanFeeDto.getClassCode());
        dbManager.setString(4, prpJplanFeeDto.getRiskCode());
        dbManager.setString(5, prpJplanFeeDto.getContractNo());
        dbManager.setString(6, prpJplanFeeDto.getAppliCode());
        dbManager.setString(7, prpJplanFeeDto.getAppliName());
        dbManager.setString(8, prpJplanFeeDto.getInsuredCode());
        dbManager.setString(9, prpJplanFeeDto.getInsuredName());
        dbManager.setDateTime(10, prpJplanFeeDto.getStartDate());
        dbManager.setDateTime(11, prpJplanFeeDto.getEndDate());
        dbManager.setDateTime(12, prpJplanFeeDto.getValidDate());
        dbManager.setInt(13, prpJplanFeeDto.getPayNo());
        dbManager.setString(14, prpJplanFeeDto.getCurrency1());
        dbManager.setDouble(15, prpJplanFeeDto.getPlanFee());
        dbManager.setDateTime(16, prpJplanFeeDto.getPlanDate());
        dbManager.setString(17, prpJplanFeeDto.getComCode());
        dbManager.setString(18, prpJplanFeeDto.getMakeCom());
        dbManager.setString(19, prpJplanFeeDto.getAgentCode());
        dbManager.setString(20, prpJplanFeeDto.getHandler1Code());
        dbManager.setString(21, prpJplanFeeDto.getHandlerCode());
        dbManager.setDateTime(22, prpJplanFeeDto.getUnderWriteDate());
        dbManager.setString(23, prpJplanFeeDto.getCoinsFlag());
        dbManager.setString(24, prpJplanFeeDto.getCoinsCode());
        dbManager.setString(25, prpJplanFeeDto.getCoinsName());
        dbManager.setString(26, prpJplanFeeDto.getCoinsType());
        dbManager.setString(27, prpJplanFeeDto.getCenterCode());
        dbManager.setString(28, prpJplanFeeDto.getBranchCode());
        dbManager.setString(29, prpJplanFeeDto.getAccBookType());
        dbManager.setString(30, prpJplanFeeDto.getAccBookCode());
        dbManager.setString(31, prpJplanFeeDto.getYearMonth());
        dbManager.setString(32, prpJplanFeeDto.getVoucherNo());
        dbManager.setDouble(33, prpJplanFeeDto.getExchangeRate());
        dbManager.setDouble(34, prpJplanFeeDto.getPlanFeeCNY());
        dbManager.setDouble(35, prpJplanFeeDto.getPayRefFee());
        dbManager.setDouble(36, prpJplanFeeDto.getRealPayRefFee());
        dbManager.setString(37, prpJplanFeeDto.getFlag());
        dbManager.setString(38, prpJplanFeeDto.getBusinessNature());
        dbManager.setString(39, prpJplanFeeDto.getOthFlag());
        dbManager.setString(40, prpJplanFeeDto.getCarNatureCode());
        dbManager.setString(41, prpJplanFeeDto.getUseNatureCode());
        dbManager.setDouble(42, prpJplanFeeDto.getCarProperty());
        dbManager.setString(43, prpJplanFeeDto.getPayComCode());
        dbManager.setString(44, prpJplanFeeDto.getBusinessType());
        dbManager.setString(45, prpJplanFeeDto.getBusinessType1());
        dbManager.setString(46, prpJplanFeeDto.getRecoverySerialNo());
        dbManager.setString(47, prpJplanFeeDto.getPayrefState());
        dbManager.setDouble(48, prpJplanFeeDto.getNtplanfee());
        dbManager.setDouble(49, prpJplanFeeDto.getVatax());
        dbManager.setDouble(50, prpJplanFeeDto.getDutyratio());
        // The key values are bound last because the WHERE clause follows the SET list. SerialNo is
        // the only one of the four bound as an int.
        dbManager.setString(51, prpJplanFeeDto.getCertiType());
        dbManager.setString(52, prpJplanFeeDto.getCertiNo());
        dbManager.setInt(53, prpJplanFeeDto.getSerialNo());
        dbManager.setString(54, prpJplanFeeDto.getPayRefReason());
        // Runs the statement prepared above. Any database failure propagates as the declared
        // Exception.
        dbManager.executePreparedUpdate();
    }

    /**
     * Returns DTOs for the rows matching conditions, which is appended unchanged after WHERE and
     * so must be a complete SQL predicate with any literals already quoted. A pageNo of 0 or less
     * returns every matching row; a pageNo of 1 or more returns at most rowsPerPage rows for that
     * page.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        String sql = "SELECT CertiType,CertiNo,PolicyNo,SerialNo,PayRefReason,ClaimNo,ClassCode,RiskCode,ContractNo,AppliCode,AppliName,InsuredCode,InsuredName,StartDate,EndDate,ValidDate,PayNo,Currency1,PlanFee,PlanDate,ComCode,MakeCom,AgentCode,Handler1Code,HandlerCode,UnderWriteDate,CoinsFlag,CoinsCode,CoinsName,CoinsType,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,VoucherNo,ExchangeRate,PlanFeeCNY,PayRefFee,RealPayRefFee,Flag,BusinessNature,OthFlag,CarNatureCode,UseNatureCode,CarProperty,PayComCode,BusinessType,BusinessType1,RecoverySerialNo,PayrefState,Ntplanfee,Vatax,Dutyratio FROM PrpJplanFee WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        ResultSet rs = dbManager.executeQuery(sql);
        // Page 1 needs no offset, so dbManager.locate is called only for later pages. It receives
        // the number of rows before the page: pageNo 3 with rowsPerPage 20 gives (3 - 1) * 20 =
        // 40.
        if (pageNo > 1) {
            dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
        }
        Collection list = new ArrayList();
        // i counts the rows read after positioning. When paging is on, the row that makes i exceed
        // rowsPerPage ends the loop without being mapped, so pageNo 1 with rowsPerPage 0 returns
        // an empty list.
        int i = 0;
        while (rs.next()) {
            i++;
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            PrpJplanFeeDto prpJplanFeeDto = new PrpJplanFeeDto();
            // The indices follow the SELECT list: 1 to 5 are CertiType, CertiNo, PolicyNo,
            // SerialNo and PayRefReason, and 54 is Dutyratio. This differs from the update's
            // parameter order, where the key comes last.
            prpJplanFeeDto.setCertiType(dbManager.getString(rs, 1));
            prpJplanFeeDto.setCertiNo(dbManager.getString(rs, 2));
            prpJplanFeeDto.setPolicyNo(dbManager.getString(rs, 3));
            prpJplanFeeDto.setSerialNo(dbManager.getInt(rs, 4));
            prpJplanFeeDto.setPayRefReason(dbManager.getString(rs, 5));
            prpJplanFeeDto.setClaimNo(dbManager.getString(rs, 6));
            prpJplanFeeDto.setClassCode(dbManager.getString(rs, 7));
            prpJplanFeeDto.setRiskCode(dbManager.getString(rs, 8));
            prpJplanFeeDto.setContractNo(dbManager.getString(rs, 9));
            prpJplanFeeDto.setAppliCode(dbManager.getString(rs, 10));
            prpJplanFeeDto.setAppliName(dbManager.getString(rs, 11));
            prpJplanFeeDto.setInsuredCode(dbManager.getString(rs, 12));
            prpJplanFeeDto.setInsuredName(dbManager.getString(rs, 13));
            // Only the last argument, the column index, differs between the date reads in this
            // method.
            prpJplanFeeDto.setStartDate(dbManager.getDateTime(rs, 13, 14));
            prpJplanFeeDto.setEndDate(dbManager.getDateTime(rs, 13, 15));
            prpJplanFeeDto.setValidDate(dbManager.getDateTime(rs, 13, 16));
            prpJplanFeeDto.setPayNo(dbManager.getInt(rs, 17));
            prpJplanFeeDto.setCurrency1(dbManager.getString(rs, 18));
            prpJplanFeeDto.setPlanFee(dbManager.getDouble(rs, 19));
            prpJplanFeeDto.setPlanDate(dbManager.getDateTime(rs, 13, 20));
            prpJplanFeeDto.setComCode(dbManager.getString(rs, 21));
            prpJplanFeeDto.setMakeCom(dbManager.getString(rs, 22));
            prpJplanFeeDto.setAgentCode(dbManager.getString(rs, 23));
            prpJplanFeeDto.setHandler1Code(dbManager.getString(rs, 24));
            prpJplanFeeDto.setHandlerCode(dbManager.getString(rs, 25));
            prpJplanFeeDto.setUnderWriteDate(dbManager.getDateTime(rs, 13, 26));
            prpJplanFeeDto.setCoinsFlag(dbManager.getString(rs, 27));
            prpJplanFeeDto.setCoinsCode(dbManager.getString(rs, 28));
            prpJplanFeeDto.setCoinsName(dbManager.getString(rs, 29));
            prpJplanFeeDto.setCoinsType(dbManager.getString(rs, 30));
            prpJplanFeeDto.setCenterCode(dbManager.getString(rs, 31));
            prpJplanFeeDto.setBranchCode(dbManager.getString(rs, 32));
            prpJplanFeeDto.setAccBookType(dbManager.getString(rs, 33));
            prpJplanFeeDto.setAccBookCode(dbManager.getString(rs, 34));
            prpJplanFeeDto.setYearMonth(dbManager.getString(rs, 35));
            prpJplanFeeDto.setVoucherNo(dbManager.getString(rs, 36));
            prpJplanFeeDto.setExchangeRate(dbManager.getDouble(rs, 37));
            prpJplanFeeDto.setPlanFeeCNY(dbManager.getDouble(rs, 38));
            prpJplanFeeDto.setPayRefFee(dbManager.getDouble(rs, 39));
            prpJplanFeeDto.setRealPayRefFee(dbManager.getDouble(rs, 40));
            prpJplanFeeDto.setFlag(dbManager.getString(rs, 41));
            prpJplanFeeDto.setBusinessNature(dbManager.getString(rs, 42));
            prpJplanFeeDto.setOthFlag(dbManager.getString(rs, 43));
            prpJplanFeeDto.setCarNatureCode(dbManager.getString(rs, 44));
            prpJplanFeeDto.setUseNatureCode(dbManager.getString(rs, 45));
            prpJplanFeeDto.setCarProperty(dbManager.getDouble(rs, 46));
            prpJplanFeeDto.setPayComCode(dbManager.getString(rs, 47));
            prpJplanFeeDto.setBusinessType(dbManager.getString(rs, 48));
            prpJplanFeeDto.setBusinessType1(dbManager.getString(rs, 49));
            prpJplanFeeDto.setRecoverySerialNo(dbManager.getString(rs, 50));
            prpJplanFeeDto.setPayrefState(dbManager.getString(rs, 51));
            prpJplanFeeDto.setNtplanfee(dbManager.getDouble(rs, 52));
            prpJplanFeeDto.setVatax(dbManager.getDouble(rs, 53));
            prpJplanFeeDto.setDutyratio(dbManager.getDouble(rs, 54));
            list.add(prpJplanFeeDto);
        }
        // The cursor is closed once the wanted rows are read. The list is a new ArrayList holding
        // one new DTO per row, in the order the database returned them.
        rs.close();
        return list;
    }

    /**
     * Passing pageNo 0 turns off both the offset and the row limit, so every matching row is
     * returned and rowsPerPage is unused.
     */
    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

    /**
     * Deletes every row matching the caller's predicate and returns the int from
     * dbManager.executeUpdate. The text is appended after WHERE unchanged, so a predicate that
     * matches every row empties the table.
     */
    public int deleteByConditions(String conditions) throws Exception {
        String sql = "DELETE FROM PrpJplanFee WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        return dbManager.executeUpdate(sql);
    }

}
