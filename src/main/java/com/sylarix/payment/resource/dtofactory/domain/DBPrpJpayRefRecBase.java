/*
 * Maps the 78-column PrpJpayRefRec table to PrpJpayRefRecDto objects through a caller-supplied
 * DBManager. Keyed methods identify a row by five columns, CertiType, CertiNo, SerialNo,
 * PayRefReason and PayRefTimes, two of them ints. They prepare a statement on the manager, bind
 * each placeholder by 1-based index, then execute. Condition methods append caller text after
 * WHERE and run the finished SQL directly, and findByConditions can page by offset and row limit.
 * The column lists, placeholder indexes and read positions must move together, since a shift in
 * one alone pairs values with the wrong columns.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJpayRefRecDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads and writes PrpJpayRefRec, the receipt/payment records.
 */
public class DBPrpJpayRefRecBase {
    /**
     * One static logger for the class; only insert, findByConditions and deleteByConditions write
     * to it, and only at debug level.
     */
    private static Log logger = LogFactory.getLog(DBPrpJpayRefRecBase.class);

    /**
     * The statement prepared on this manager stays current until the next prepareStatement, so two
     * keyed calls on the same manager must not overlap.
     */
    protected DBManager dbManager = null;

    /**
     * Keeps the reference as given without a null check, so a null manager fails only at the first
     * database call, with a NullPointerException.
     */
    public DBPrpJpayRefRecBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Writes one new row from every DTO field, key included; nothing is read back, and any
     * database failure surfaces as the thrown Exception.
     */
    public void insert(PrpJpayRefRecDto prpJpayRefRecDto) throws Exception {
        // The 78 column names and 78 question marks are in the same order, so the nth name
        // receives the value bound at index n below; PolicyNo at position 3 sits between the key
        // columns CertiNo and SerialNo, so the key is not simply the first five indexes.
        String sql = "INSERT INTO PrpJpayRefRec (CertiType,CertiNo,PolicyNo,SerialNo,PayRefReason,PayRefTimes,ClaimNo,ClassCode,RiskCode,ContractNo,AppliCode,AppliName,InsuredCode,InsuredName,StartDate,EndDate,ValidDate,PayNo,Currency1,PlanFee,PlanDate,ComCode,MakeCom,AgentCode,Handler1Code,HandlerCode,UnderWriteDate,CoinsFlag,CoinsCode,CoinsName,CoinsType,OperateDate,OperatorCode,OperateUnit,Currency2,ExchangeRate,PayRefFee,VisaCode,VisaName,VisaSerialNo,PrintDate,PrinterCode,VisaHandler,PayRefName,IdentifyType,IdentifyNumber,Remark,PayRefNo,PayRefDate,HandlePayRefDate,Flag,BusinessNature,OthFlag,TaxFee,CarNatureCode,UseNatureCode,CarProperty,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,VoucherNo,PayComCode,BusinessType,BusinessType1,BusinessFee,PersonalFee,ConstructionFee,EducationFee,PayCommissionFlag,RecoverySerialNo,PayrefState,PayRefDatetime,Ntplanfee,Vatax,Dutyratio,LocalEducationFee) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        dbManager.prepareStatement(sql);
        dbManager.setString(1, prpJpayRefRecDto.getCertiType());
        dbManager.setString(2, prpJpayRefRecDto.getCertiNo());
        dbManager.setString(3, prpJpayRefRecDto.getPolicyNo());
        // SerialNo and PayRefTimes (index 6) are key columns bound with setInt, so delete and
        // findByPrimaryKey must be given the same int values to find this row.
        dbManager.setInt(4, prpJpayRefRecDto.getSerialNo());
        dbManager.setString(5, prpJpayRefRecDto.getPayRefReason());
        dbManager.setInt(6, prpJpayRefRecDto.getPayRefTimes());
        dbManager.setString(7, prpJpayRefRecDto.getClaimNo());
        dbManager.setString(8, prpJpayRefRecDto.getClassCode());
        dbManager.setString(9, prpJpayRefRecDto.getRiskCode());
        dbManager.setString(10, prpJpayRefRecDto.getContractNo());
        dbManager.setString(11, prpJpayRefRecDto.getAppliCode());
        dbManager.setString(12, prpJpayRefRecDto.getAppliName());
        dbManager.setString(13, prpJpayRefRecDto.getInsuredCode());
        dbManager.setString(14, prpJpayRefRecDto.getInsuredName());
        // Dates at 15, 16, 17, 21, 27, 32, 41, 49, 50 and 74 go through setDateTime with the
        // framework DateTime type, and each is read back with getDateTime at the same position.
        dbManager.setDateTime(15, prpJpayRefRecDto.getStartDate());
        dbManager.setDateTime(16, prpJpayRefRecDto.getEndDate());
        dbManager.setDateTime(17, prpJpayRefRecDto.getValidDate());
        // PayNo is the only int column outside the key.
        dbManager.setInt(18, prpJpayRefRecDto.getPayNo());
        dbManager.setString(19, prpJpayRefRecDto.getCurrency1());
        // PlanFee, like every amount and rate in this row, is bound as a double, so the values
        // handed over carry binary floating-point rounding rather than exact decimals.
        dbManager.setDouble(20, prpJpayRefRecDto.getPlanFee());
        dbManager.setDateTime(21, prpJpayRefRecDto.getPlanDate());
        dbManager.setString(22, prpJpayRefRecDto.getComCode());
        dbManager.setString(23, prpJpayRefRecDto.getMakeCom());
        dbManager.setString(24, prpJpayRefRecDto.getAgentCode());
        dbManager.setString(25, prpJpayRefRecDto.getHandler1Code());
        dbManager.setString(26, prpJpayRefRecDto.getHandlerCode());
        dbManager.setDateTime(27, prpJpayRefRecDto.getUnderWriteDate());
        dbManager.setString(28, prpJpayRefRecDto.getCoinsFlag());
        dbManager.setString(29, prpJpayRefRecDto.getCoinsCode());
        dbManager.setString(30, prpJpayRefRecDto.getCoinsName());
        dbManager.setString(31, prpJpayRefRecDto.getCoinsType());
        dbManager.setDateTime(32, prpJpayRefRecDto.getOperateDate());
        dbManager.setString(33, prpJpayRefRecDto.getOperatorCode());
        dbManager.setString(34, prpJpayRefRecDto.getOperateUnit());
        dbManager.setString(35, prpJpayRefRecDto.getCurrency2());
        dbManager.setDouble(36, prpJpayRefRecDto.getExchangeRate());
        dbManager.setDouble(37, prpJpayRefRecDto.getPayRefFee());
        dbManager.setString(38, prpJpayRefRecDto.getVisaCode());
        dbManager.setString(39, prpJpayRefRecDto.getVisaName());
        dbManager.setString(40, prpJpayRefRecDto.getVisaSerialNo());
        dbManager.setDateTime(41, prpJpayRefRecDto.getPrintDate());
        dbManager.setString(42, prpJpayRefRecDto.getPrinterCode());
        dbManager.setString(43, prpJpayRefRecDto.getVisaHandler());
        dbManager.setString(44, prpJpayRefRecDto.getPayRefName());
        dbManager.setString(45, prpJpayRefRecDto.getIdentifyType());
        dbManager.setString(46, prpJpayRefRecDto.getIdentifyNumber());
        dbManager.setString(47, prpJpayRefRecDto.getRemark());
        dbManager.setString(48, prpJpayRefRecDto.getPayRefNo());
        dbManager.setDateTime(49, prpJpayRefRecDto.getPayRefDate());
        dbManager.setDateTime(50, prpJpayRefRecDto.getHandlePayRefDate());
        dbManager.setString(51, prpJpayRefRecDto.getFlag());
        dbManager.setString(52, prpJpayRefRecDto.getBusinessNature());
        dbManager.setString(53, prpJpayRefRecDto.getOthFlag());
        dbManager.setDouble(54, prpJpayRefRecDto.getTaxFee());
        dbManager.setString(55, prpJpayRefRecDto.getCarNatureCode());
        dbManager.setString(56, prpJpayRefRecDto.getUseNatureCode());
        // CarProperty is bound as a double here and read with getDouble in both readers, so
        // changing its type means touching insert, update, findByPrimaryKey and findByConditions.
        dbManager.setDouble(57, prpJpayRefRecDto.getCarProperty());
        dbManager.setString(58, prpJpayRefRecDto.getCenterCode());
        dbManager.setString(59, prpJpayRefRecDto.getBranchCode());
        dbManager.setString(60, prpJpayRefRecDto.getAccBookType());
        dbManager.setString(61, prpJpayRefRecDto.getAccBookCode());
        dbManager.setString(62, prpJpayRefRecDto.getYearMonth());
        dbManager.setString(63, prpJpayRefRecDto.getVoucherNo());
        dbManager.setString(64, prpJpayRefRecDto.getPayComCode());
        dbManager.setString(65, prpJpayRefRecDto.getBusinessType());
        dbManager.setString(66, prpJpayRefRecDto.getBusinessType1());
        dbManager.setDouble(67, prpJpayRefRecDto.getBusinessFee());
        dbManager.setDouble(68, prpJpayRefRecDto.getPersonalFee());
        dbManager.setDouble(69, prpJpayRefRecDto.getConstructionFee());
        dbManager.setDouble(70, prpJpayRefRecDto.getEducationFee());
        dbManager.setString(71, prpJpayRefRecDto.getPayCommissionFlag());
        dbManager.setString(72, prpJpayRefRecDto.getRecoverySerialNo());
        dbManager.setString(73, prpJpayRefRecDto.getPayrefState());
        // PayRefDatetime is a separate DateTime column from PayRefDate at 49; the two are written
        // independently.
        dbManager.setDateTime(74, prpJpayRefRecDto.getPayRefDatetime());
        dbManager.setDouble(75, prpJpayRefRecDto.getNtplanfee());
        dbManager.setDouble(76, prpJpayRefRecDto.getVatax());
        dbManager.setDouble(77, prpJpayRefRecDto.getDutyratio());
        // LocalEducationFee fills the last placeholder; the number of setter calls must equal the
        // 78 question marks, or the statement cannot run with a parameter left unbound.
        dbManager.setDouble(78, prpJpayRefRecDto.getLocalEducationFee());
        // Returns nothing, so callers learn only of success or an exception.
        dbManager.executePreparedUpdate();
    }

    /**
     * Deletes by all five key values; a key that matches no row deletes nothing and raises nothing
     * from this code.
     */
    public void delete(String certiType, String certiNo, int serialNo, String payRefReason, int payRefTimes) throws Exception {
        dbManager.prepareStatement("DELETE FROM PrpJpayRefRec WHERE CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ?");
        dbManager.setString(1, certiType);
        dbManager.setString(2, certiNo);
        dbManager.setInt(3, serialNo);
        dbManager.setString(4, payRefReason);
        dbManager.setInt(5, payRefTimes);
        dbManager.executePreparedUpdate();
    }

    /**
     * Rewrites every non-key column from the DTO and finds the row by its five key fields, so key
     * values cannot change here; changing one needs delete plus insert. Every listed column is
     * overwritten, including any the caller left unset in the DTO.
     */
    public void update(PrpJpayRefRecDto prpJpayRefRecDto) throws Exception {
        // The SET list holds 73 columns and the WHERE clause 5, giving the same 78 placeholders as
        // insert but in a different order, so indexes here do not line up with the insert's.
        dbManager.prepareStatement("UPDATE PrpJpayRefRec SET PolicyNo = ?, ClaimNo = ?, ClassCode = ?, RiskCode = ?, ContractNo = ?, AppliCode = ?, AppliName = ?, InsuredCode = ?, InsuredName = ?, StartDate = ?, EndDate = ?, ValidDate = ?, PayNo = ?, Currency1 = ?, PlanFee = ?, PlanDate = ?, ComCode = ?, MakeCom = ?, AgentCode = ?, Handler1Code = ?, HandlerCode = ?, UnderWriteDate = ?, CoinsFlag = ?, CoinsCode = ?, CoinsName = ?, CoinsType = ?, OperateDate = ?, OperatorCode = ?, OperateUnit = ?, Currency2 = ?, ExchangeRate = ?, PayRefFee = ?, VisaCode = ?, VisaName = ?, VisaSerialNo = ?, PrintDate = ?, PrinterCode = ?, VisaHandler = ?, PayRefName = ?, IdentifyType = ?, IdentifyNumber = ?, Remark = ?, PayRefNo = ?, PayRefDate = ?, HandlePayRefDate = ?, Flag = ?, BusinessNature = ?, OthFlag = ?, TaxFee = ?, CarNatureCode = ?, UseNatureCode = ?, CarProperty = ?, CenterCode = ?, BranchCode = ?, AccBookType = ?, AccBookCode = ?, YearMonth = ?, VoucherNo = ?, PayComCode = ?, BusinessType = ?, BusinessType1 = ?, BusinessFee = ?, PersonalFee = ?, ConstructionFee = ?, EducationFee = ?, PayCommissionFlag = ?, RecoverySerialNo = ?, PayrefState = ?, PayRefDatetime = ?, Ntplanfee = ?, Vatax = ?, Dutyratio = ?, LocalEducationFee = ? WHERE CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ?");
        // Each index here is the insert index less the number of key columns that precede that
        // column there: PolicyNo is 3 minus 2 = 1, ClaimNo is 7 minus 5 = 2, and LocalEducationFee
        // is 78 minus 5 = 73.
        dbManager.setString(1, prpJpayRefRecDto.getPolicyNo());
        dbManager.setString(2, prpJpayRefRecDto.getClaimNo());
        dbManager.setString(3, prpJpayRefRecDto.getClassCode());
        dbManager.setString(4, prpJpayRefRecDto.getRiskCode());
        dbManager.setString(5, prpJpayRefRecDto.getContractNo());
        dbManager.setString(6, prpJpayRefRecDto.getAppliCode());
        dbManager.setString(7, prpJpayRefRecDto.getAppliName());
        dbManager.setString(8, prpJpayRefRecDto.getInsuredCode());
        dbManager.setString(9, prpJpayRefRecDto.getInsuredName());
        dbManager.setDateTime(10, prpJpayRefRecDto.getStartDate());
        dbManager.setDateTime(11, prpJpayRefRecDto.getEndDate());
        dbManager.setDateTime(12, prpJpayRefRecDto.getValidDate());
        dbManager.setInt(13, prpJpayRefRecDto.getPayNo());
        dbManager.setString(14, prpJpayRefRecDto.getCurrency1());
        dbManager.setDouble(15, prpJpayRefRecDto.getPlanFee());
        dbManager.setDateTime(16, prpJpayRefRecDto.getPlanDate());
        dbManager.setString(17, prpJpayRefRecDto.getComCode());
        dbManager.setString(18, prpJpayRefRecDto.getMakeCom());
        dbManager.setString(19, prpJpayRefRecDto.getAgentCode());
        dbManager.setString(20, prpJpayRefRecDto.getHandler1Code());
        dbManager.setString(21, prpJpayRefRecDto.getHandlerCode());
        dbManager.setDateTime(22, prpJpayRefRecDto.getUnderWriteDate());
        dbManager.setString(23, prpJpayRefRecDto.getCoinsFlag());
        dbManager.setString(24, prpJpayRefRecDto.getCoinsCode());
        dbManager.setString(25, prpJpayRefRecDto.getCoinsName());
        dbManager.setString(26, prpJpayRefRecDto.getCoinsType());
        dbManager.setDateTime(27, prpJpayRefRecDto.getOperateDate());
        dbManager.setString(28, prpJpayRefRecDto.getOperatorCode());
        dbManager.setString(29, prpJpayRefRecDto.getOperateUnit());
        dbManager.setString(30, prpJpayRefRecDto.getCurrency2());
        dbManager.setDouble(31, prpJpayRefRecDto.getExchangeRate());
        dbManager.setDouble(32, prpJpayRefRecDto.getPayRefFee());
        dbManager.setString(33, prpJpayRefRecDto.getVisaCode());
        dbManager.setString(34, prpJpayRefRecDto.getVisaName());
        dbManager.setString(35, prpJpayRefRecDto.getVisaSerialNo());
        dbManager.setDateTime(36, prpJpayRefRecDto.getPrintDate());
        dbManager.setString(37, prpJpayRefRecDto.getPrinterCode());
        dbManager.setString(38, prpJpayRefRecDto.getVisaHandler());
        dbManager.setString(39, prpJpayRefRecDto.getPayRefName());
        dbManager.setString(40, prpJpayRefRecDto.getIdentifyType());
        dbManager.setString(41, prpJpayRefRecDto.getIdentifyNumber());
        dbManager.setString(42, prpJpayRefRecDto.getRemark());
        dbManager.setString(43, prpJpayRefRecDto.getPayRefNo());
        dbManager.setDateTime(44, prpJpayRefRecDto.getPayRefDate());
        dbManager.setDateTime(45, prpJpayRefRecDto.getHandlePayRefDate());
        dbManager.setString(46, prpJpayRefRecDto.getFlag());
        dbManager.setString(47, prpJpayRefRecDto.getBusinessNature());
        dbManager.setString(48, prpJpayRefRecDto.getOthFlag());
        dbManager.setDouble(49, prpJpayRefRecDto.getTaxFee());
        dbManager.setString(50, prpJpayRefRecDto.getCarNatureCode());
        dbManager.setString(51, prpJpayRefRecDto.getUseNatureCode());
        dbManager.setDouble(52, prpJpayRefRecDto.getCarProperty());
        dbManager.setString(53, prpJpayRefRecDto.getCenterCode());
        dbManager.setString(54, prpJpayRefRecDto.getBranchCode());
        dbManager.setString(55, prpJpayRefRecDto.getAccBookType());
        dbManager.setString(56, prpJpayRefRecDto.getAccBookCode());
        dbManager.setString(57, prpJpayRefRecDto.getYearMonth());
        dbManager.setString(58, prpJpayRefRecDto.getVoucherNo());
        dbManager.setString(59, prpJpayRefRecDto.getPayComCode());
        dbManager.setString(60, prpJpayRefRecDto.getBusinessType());
        dbManager.setString(61, prpJpayRefRecDto.getBusinessType1());
        dbManager.setDouble(62, prpJpayRefRecDto.getBusinessFee());
        dbManager.setDouble(63, prpJpayRefRecDto.getPersonalFee());
        dbManager.setDouble(64, prpJpayRefRecDto.getConstructionFee());
        dbManager.setDouble(65, prpJpayRefRecDto.getEducationFee());
        dbManager.setString(66, prpJpayRefRecDto.getPayCommissionFlag());
        dbManager.setString(67, prpJpayRefRecDto.getRecoverySerialNo());
        dbManager.setString(68, prpJpayRefRecDto.getPayrefState());
        dbManager.setDateTime(69, prpJpayRefRecDto.getPayRefDatetime());
        dbManager.setDouble(70, prpJpayRefRecDto.getNtplanfee());
        dbManager.setDouble(71, prpJpayRefRecDto.getVatax());
        dbManager.setDouble(72, prpJpayRefRecDto.getDutyratio());
        dbManager.setDouble(73, prpJpayRefRecDto.getLocalEducationFee());
        // Key values fill 74 to 78 because the WHERE clause follows all 73 SET placeholders: 73 +
        // 5 = 78.
        dbManager.setString(74, prpJpayRefRecDto.getCertiType());
        dbManager.setString(75, prpJpayRefRecDto.getCertiNo());
        dbManager.setInt(76, prpJpayRefRecDto.getSerialNo());
        dbManager.setString(77, prpJpayRefRecDto.getPayRefReason());
        dbManager.setInt(78, prpJpayRefRecDto.getPayRefTimes());
        // Changes every row matching the key; a key with no match changes nothing and raises
        // nothing from this code.
        dbManager.executePreparedUpdate();
    }

    /**
     * Returns a fully filled DTO for the first row found, or null when the key matches nothing, so
     * callers must test for null before use.
     */
    public PrpJpayRefRecDto findByPrimaryKey(String certiType, String certiNo, int serialNo, String payRefReason, int payRefTimes) throws Exception {
        // Selects columns in the insert's order, so read position n here is the same column as
        // insert index n.
        dbManager.prepareStatement("SELECT CertiType,CertiNo,PolicyNo,SerialNo,PayRefReason,PayRefTimes,ClaimNo,ClassCode,RiskCode,ContractNo,AppliCode,AppliName,InsuredCode,InsuredName,StartDate,EndDate,ValidDate,PayNo,Currency1,PlanFee,PlanDate,ComCode,MakeCom,AgentCode,Handler1Code,HandlerCode,UnderWriteDate,CoinsFlag,CoinsCode,CoinsName,CoinsType,OperateDate,OperatorCode,OperateUnit,Currency2,ExchangeRate,PayRefFee,VisaCode,VisaName,VisaSerialNo,PrintDate,PrinterCode,VisaHandler,PayRefName,IdentifyType,IdentifyNumber,Remark,PayRefNo,PayRefDate,HandlePayRefDate,Flag,BusinessNature,OthFlag,TaxFee,CarNatureCode,UseNatureCode,CarProperty,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,VoucherNo,PayComCode,BusinessType,BusinessType1,BusinessFee,PersonalFee,ConstructionFee,EducationFee,PayCommissionFlag,RecoverySerialNo,PayrefState,PayRefDatetime,Ntplanfee,Vatax,Dutyratio,LocalEducationFee FROM PrpJpayRefRec WHERE CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ?");
        dbManager.setString(1, certiType);
        dbManager.setString(2, certiNo);
        dbManager.setInt(3, serialNo);
        dbManager.setString(4, payRefReason);
        dbManager.setInt(5, payRefTimes);
        ResultSet rs = dbManager.executePreparedQuery();
        PrpJpayRefRecDto prpJpayRefRecDto = null;
        // There is no loop, so only the first row is read and any further row with the same key is
        // ignored.
        if (rs.next()) {
            prpJpayRefRecDto = new PrpJpayRefRecDto();
            prpJpayRefRecDto.setCertiType(dbManager.getString(rs, 1));
            prpJpayRefRecDto.setCertiNo(dbManager.getString(rs, 2));
            prpJpayRefRecDto.setPolicyNo(dbManager.getString(rs, 3));
            // The int key columns come back through getInt at 4 and 6, matching the setInt calls
            // that wrote them.
            prpJpayRefRecDto.setSerialNo(dbManager.getInt(rs, 4));
            prpJpayRefRecDto.setPayRefReason(dbManager.getString(rs, 5));
            prpJpayRefRecDto.setPayRefTimes(dbManager.getInt(rs, 6));
            prpJpayRefRecDto.setClaimNo(dbManager.getString(rs, 7));
            prpJpayRefRecDto.setClassCode(dbManager.getString(rs, 8));
            prpJpayRefRecDto.setRiskCode(dbManager.getString(rs, 9));
            prpJpayRefRecDto.setContractNo(dbManager.getString(rs, 10));
            prpJpayRefRecDto.setAppliCode(dbManager.getString(rs, 11));
            prpJpayRefRecDto.setAppliName(dbManager.getString(rs, 12));
            prpJpayRefRecDto.setInsuredCode(dbManager.getString(rs, 13));
            prpJpayRefRecDto.setInsuredName(dbManager.getString(rs, 14));
            // Each date read passes the same 13 ahead of the column position; a new date column
            // should be read the same way.
            prpJpayRefRecDto.setStartDate(dbManager.getDateTime(rs, 13, 15));
            prpJpayRefRecDto.setEndDate(dbManager.getDateTime(rs, 13, 16));
            prpJpayRefRecDto.setValidDate(dbManager.getDateTime(rs, 13, 17));
            prpJpayRefRecDto.setPayNo(dbManager.getInt(rs, 18));
            prpJpayRefRecDto.setCurrency1(dbManager.getString(rs, 19));
            prpJpayRefRecDto.setPlanFee(dbManager.getDouble(rs, 20));
            prpJpayRefRecDto.setPlanDate(dbManager.getDateTime(rs, 13, 21));
            prpJpayRefRecDto.setComCode(dbManager.getString(rs, 22));
            prpJpayRefRecDto.setMakeCom(dbManager.getString(rs, 23));
            prpJpayRefRecDto.setAgentCode(dbManager.getString(rs, 24));
            prpJpayRefRecDto.setHandler1Code(dbManager.getString(rs, 25));
            prpJpayRefRecDto.setHandlerCode(dbManager.getString(rs, 26));
            prpJpayRefRecDto.setUnderWriteDate(dbManager.getDateTime(rs, 13, 27));
            prpJpayRefRecDto.setCoinsFlag(dbManager.getString(rs, 28));
            prpJpayRefRecDto.setCoinsCode(dbManager.getString(rs, 29));
            prpJpayRefRecDto.setCoinsName(dbManager.getString(rs, 30));
            prpJpayRefRecDto.setCoinsType(dbManager.getString(rs, 31));
            prpJpayRefRecDto.setOperateDate(dbManager.getDateTime(rs, 13, 32));
            prpJpayRefRecDto.setOperatorCode(dbManager.getString(rs, 33));
            prpJpayRefRecDto.setOperateUnit(dbManager.getString(rs, 34));
            prpJpayRefRecDto.setCurrency2(dbManager.getString(rs, 35));
            prpJpayRefRecDto.setExchangeRate(dbManager.getDouble(rs, 36));
            prpJpayRefRecDto.setPayRefFee(dbManager.getDouble(rs, 37));
            prpJpayRefRecDto.setVisaCode(dbManager.getString(rs, 38));
            prpJpayRefRecDto.setVisaName(dbManager.getString(rs, 39));
            prpJpayRefRecDto.setVisaSerialNo(dbManager.getString(rs, 40));
            prpJpayRefRecDto.setPrintDate(dbManager.getDateTime(rs, 13, 41));
            prpJpayRefRecDto.setPrinterCode(dbManager.getString(rs, 42));
            prpJpayRefRecDto.setVisaHandler(dbManager.getString(rs, 43));
            prpJpayRefRecDto.setPayRefName(dbManager.getString(rs, 44));
            prpJpayRefRecDto.setIdentifyType(dbManager.getString(rs, 45));
            prpJpayRefRecDto.setIdentifyNumber(dbManager.getString(rs, 46));
            prpJpayRefRecDto.setRemark(dbManager.getString(rs, 47));
            prpJpayRefRecDto.setPayRefNo(dbManager.getString(rs, 48));
            prpJpayRefRecDto.setPayRefDate(dbManager.getDateTime(rs, 13, 49));
            prpJpayRefRecDto.setHandlePayRefDate(dbManager.getDateTime(rs, 13, 50));
            prpJpayRefRecDto.setFlag(dbManager.getString(rs, 51));
            prpJpayRefRecDto.setBusinessNature(dbManager.getString(rs, 52));
            prpJpayRefRecDto.setOthFlag(dbManager.getString(rs, 53));
            prpJpayRefRecDto.setTaxFee(dbManager.getDouble(rs, 54));
            prpJpayRefRecDto.setCarNatureCode(dbManager.getString(rs, 55));
            prpJpayRefRecDto.setUseNatureCode(dbManager.getString(rs, 56));
            prpJpayRefRecDto.setCarProperty(dbManager.getDouble(rs, 57));
            prpJpayRefRecDto.setCenterCode(dbManager.getString(rs, 58));
            prpJpayRefRecDto.setBranchCode(dbManager.getString(rs, 59));
            prpJpayRefRecDto.setAccBookType(dbManager.getString(rs, 60));
            prpJpayRefRecDto.setAccBookCode(dbManager.getString(rs, 61));
            prpJpayRefRecDto.setYearMonth(dbManager.getString(rs, 62));
            prpJpayRefRecDto.setVoucherNo(dbManager.getString(rs, 63));
            prpJpayRefRecDto.setPayComCode(dbManager.getString(rs, 64));
            prpJpayRefRecDto.setBusinessType(dbManager.getString(rs, 65));
            prpJpayRefRecDto.setBusinessType1(dbManager.getString(rs, 66));
            prpJpayRefRecDto.setBusinessFee(dbManager.getDouble(rs, 67));
            prpJpayRefRecDto.setPersonalFee(dbManager.getDouble(rs, 68));
            prpJpayRefRecDto.setConstructionFee(dbManager.getDouble(rs, 69));
            prpJpayRefRecDto.setEducationFee(dbManager.getDouble(rs, 70));
            prpJpayRefRecDto.setPayCommissionFlag(dbManager.getString(rs, 71));
            prpJpayRefRecDto.setRecoverySerialNo(dbManager.getString(rs, 72));
            prpJpayRefRecDto.setPayrefState(dbManager.getString(rs, 73));
            prpJpayRefRecDto.setPayRefDatetime(dbManager.getDateTime(rs, 13, 74));
            prpJpayRefRecDto.setNtplanfee(dbManager.getDouble(rs, 75));
            prpJpayRefRecDto.setVatax(dbManager.getDouble(rs, 76));
            prpJpayRefRecDto.setDutyratio(dbManager.getDouble(rs, 77));
            // Position 78 is the last column of the SELECT; a new column must be appended to the
            // SELECT text and read at 79.
            prpJpayRefRecDto.setLocalEducationFee(dbManager.getDouble(rs, 78));
        }
        // The result set is closed only after every value has been copied into the DTO.
        rs.close();
        return prpJpayRefRecDto;
    }

    /**
     * pageNo 0, as passed by the one-argument overload, means no paging and returns every matching
     * row. For pageNo 2 and rowsPerPage 50, locate gets offset 50, then rows are kept while the
     * counter stays at or below 50, so the 51st fetch stops the loop.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        // conditions is concatenated after WHERE unchanged, so it must be a complete SQL
        // predicate; a caller wanting all rows passes an always-true one such as 1=1.
        String sql = "SELECT CertiType,CertiNo,PolicyNo,SerialNo,PayRefReason,PayRefTimes,ClaimNo,ClassCode,RiskCode,ContractNo,AppliCode,AppliName,InsuredCode,InsuredName,StartDate,EndDate,ValidDate,PayNo,Currency1,PlanFee,PlanDate,ComCode,MakeCom,AgentCode,Handler1Code,HandlerCode,UnderWriteDate,CoinsFlag,CoinsCode,CoinsName,CoinsType,OperateDate,OperatorCode,OperateUnit,Currency2,ExchangeRate,PayRefFee,VisaCode,VisaName,VisaSerialNo,PrintDate,PrinterCode,VisaHandler,PayRefName,IdentifyType,IdentifyNumber,Remark,PayRefNo,PayRefDate,HandlePayRefDate,Flag,BusinessNature,OthFlag,TaxFee,CarNatureCode,UseNatureCode,CarProperty,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,VoucherNo,PayComCode,BusinessType,BusinessType1,BusinessFee,PersonalFee,ConstructionFee,EducationFee,PayCommissionFlag,RecoverySerialNo,PayrefState,PayRefDatetime,Ntplanfee,Vatax,Dutyratio,LocalEducationFee FROM PrpJpayRefRec WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        // Runs the finished SQL text directly, not through prepareStatement, so no setter calls
        // come before it.
        ResultSet rs = dbManager.executeQuery(sql);
        // Only pages after the first need an offset; page 1 skips locate.
        if (pageNo > 1) {
            dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
        }
        // A raw Collection of PrpJpayRefRecDto; it is empty, never null, when nothing matches.
        Collection list = new ArrayList();
        int i = 0;
        // i counts the rows fetched for this page.
        while (rs.next()) {
            i++;
            // The limit applies only when pageNo is positive, so 0 or a negative page returns all
            // rows; with pageNo 1 and rowsPerPage 0, the first fetch breaks and the list stays
            // empty.
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            // A new DTO for each row, so each list element holds its own values; this mapping
            // repeats findByPrimaryKey position for position, and the two must change together.
            PrpJpayRefRecDto prpJpayRefRecDto = new PrpJpayRefRecDto();
            prpJpayRefRecDto.setCertiType(dbManager.getString(rs, 1));
            prpJpayRefRecDto.setCertiNo(dbManager.getString(rs, 2));
            prpJpayRefRecDto.setPolicyNo(dbManager.getString(rs, 3));
            prpJpayRefRecDto.setSerialNo(dbManager.getInt(rs, 4));
            prpJpayRefRecDto.setPayRefReason(dbManager.getString(rs, 5));
            prpJpayRefRecDto.setPayRefTimes(dbManager.getInt(rs, 6));
            prpJpayRefRecDto.setClaimNo(dbManager.getString(rs, 7));
            prpJpayRefRecDto.setClassCode(dbManager.getString(rs, 8));
            prpJpayRefRecDto.setRiskCode(dbManager.getString(rs, 9));
            prpJpayRefRecDto.setContractNo(dbManager.getString(rs, 10));
            prpJpayRefRecDto.setAppliCode(dbManager.getString(rs, 11));
            prpJpayRefRecDto.setAppliName(dbManager.getString(rs, 12));
            prpJpayRefRecDto.setInsuredCode(dbManager.getString(rs, 13));
            prpJpayRefRecDto.setInsuredName(dbManager.getString(rs, 14));
            prpJpayRefRecDto.setStartDate(dbManager.getDateTime(rs, 13, 15));
            prpJpayRefRecDto.setEndDate(dbManager.getDateTime(rs, 13, 16));
            prpJpayRefRecDto.setValidDate(dbManager.getDateTime(rs, 13, 17));
            prpJpayRefRecDto.setPayNo(dbManager.getInt(rs, 18));
            prpJpayRefRecDto.setCurrency1(dbManager.getString(rs, 19));
            prpJpayRefRecDto.setPlanFee(dbManager.getDouble(rs, 20));
            prpJpayRefRecDto.setPlanDate(dbManager.getDateTime(rs, 13, 21));
            prpJpayRefRecDto.setComCode(dbManager.getString(rs, 22));
            prpJpayRefRecDto.setMakeCom(dbManager.getString(rs, 23));
            prpJpayRefRecDto.setAgentCode(dbManager.getString(rs, 24));
            prpJpayRefRecDto.setHandler1Code(dbManager.getString(rs, 25));
            prpJpayRefRecDto.setHandlerCode(dbManager.getString(rs, 26));
            prpJpayRefRecDto.setUnderWriteDate(dbManager.getDateTime(rs, 13, 27));
            prpJpayRefRecDto.setCoinsFlag(dbManager.getString(rs, 28));
            prpJpayRefRecDto.setCoinsCode(dbManager.getString(rs, 29));
            prpJpayRefRecDto.setCoinsName(dbManager.getString(rs, 30));
            prpJpayRefRecDto.setCoinsType(dbManager.getString(rs, 31));
            prpJpayRefRecDto.setOperateDate(dbManager.getDateTime(rs, 13, 32));
            prpJpayRefRecDto.setOperatorCode(dbManager.getString(rs, 33));
            prpJpayRefRecDto.setOperateUnit(dbManager.getString(rs, 34));
            prpJpayRefRecDto.setCurrency2(dbManager.getString(rs, 35));
            prpJpayRefRecDto.setExchangeRate(dbManager.getDouble(rs, 36));
            prpJpayRefRecDto.setPayRefFee(dbManager.getDouble(rs, 37));
            prpJpayRefRecDto.setVisaCode(dbManager.getString(rs, 38));
            prpJpayRefRecDto.setVisaName(dbManager.getString(rs, 39));
            prpJpayRefRecDto.setVisaSerialNo(dbManager.getString(rs, 40));
            prpJpayRefRecDto.setPrintDate(dbManager.getDateTime(rs, 13, 41));
            prpJpayRefRecDto.setPrinterCode(dbManager.getString(rs, 42));
            prpJpayRefRecDto.setVisaHandler(dbManager.getString(rs, 43));
            prpJpayRefRecDto.setPayRefName(dbManager.getString(rs, 44));
            prpJpayRefRecDto.setIdentifyType(dbManager.getString(rs, 45));
            prpJpayRefRecDto.setIdentifyNumber(dbManager.getString(rs, 46));
            prpJpayRefRecDto.setRemark(dbManager.getString(rs, 47));
            prpJpayRefRecDto.setPayRefNo(dbManager.getString(rs, 48));
            prpJpayRefRecDto.setPayRefDate(dbManager.getDateTime(rs, 13, 49));
            prpJpayRefRecDto.setHandlePayRefDate(dbManager.getDateTime(rs, 13, 50));
            prpJpayRefRecDto.setFlag(dbManager.getString(rs, 51));
            prpJpayRefRecDto.setBusinessNature(dbManager.getString(rs, 52));
            prpJpayRefRecDto.setOthFlag(dbManager.getString(rs, 53));
            prpJpayRefRecDto.setTaxFee(dbManager.getDouble(rs, 54));
            prpJpayRefRecDto.setCarNatureCode(dbManager.getString(rs, 55));
            prpJpayRefRecDto.setUseNatureCode(dbManager.getString(rs, 56));
            prpJpayRefRecDto.setCarProperty(dbManager.getDouble(rs, 57));
            prpJpayRefRecDto.setCenterCode(dbManager.getString(rs, 58));
            prpJpayRefRecDto.setBranchCode(dbManager.getString(rs, 59));
            prpJpayRefRecDto.setAccBookType(dbManager.getString(rs, 60));
            prpJpayRefRecDto.setAccBookCode(dbManager.getString(rs, 61));
            prpJpayRefRecDto.setYearMonth(dbManager.getString(rs, 62));
            prpJpayRefRecDto.setVoucherNo(dbManager.getString(rs, 63));
            prpJpayRefRecDto.setPayComCode(dbManager.getString(rs, 64));
            prpJpayRefRecDto.setBusinessType(dbManager.getString(rs, 65));
            prpJpayRefRecDto.setBusinessType1(dbManager.getString(rs, 66));
            prpJpayRefRecDto.setBusinessFee(dbManager.getDouble(rs, 67));
            prpJpayRefRecDto.setPersonalFee(dbManager.getDouble(rs, 68));
            prpJpayRefRecDto.setConstructionFee(dbManager.getDouble(rs, 69));
            prpJpayRefRecDto.setEducationFee(dbManager.getDouble(rs, 70));
            prpJpayRefRecDto.setPayCommissionFlag(dbManager.getString(rs, 71));
            prpJpayRefRecDto.setRecoverySerialNo(dbManager.getString(rs, 72));
            prpJpayRefRecDto.setPayrefState(dbManager.getString(rs, 73));
            prpJpayRefRecDto.setPayRefDatetime(dbManager.getDateTime(rs, 13, 74));
            prpJpayRefRecDto.setNtplanfee(dbManager.getDouble(rs, 75));
            prpJpayRefRecDto.setVatax(dbManager.getDouble(rs, 76));
            prpJpayRefRecDto.setDutyratio(dbManager.getDouble(rs, 77));
            prpJpayRefRecDto.setLocalEducationFee(dbManager.getDouble(rs, 78));
            // Rows are added in the order the database returns them; the caller can fix that order
            // by ending conditions with an ORDER BY.
            list.add(prpJpayRefRecDto);
        }
        // Reached whether the loop ended on the page limit or ran out of rows.
        rs.close();
        return list;
    }

    /**
     * Passing 0 for both pageNo and rowsPerPage skips locate and disables the row limit.
     */
    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

    /**
     * Removes every row matching the caller's predicate in one statement; an always-true predicate
     * empties the table.
     */
    public int deleteByConditions(String conditions) throws Exception {
        String sql = "DELETE FROM PrpJpayRefRec WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        // Returns the int reported by executeUpdate; the count itself is not logged.
        return dbManager.executeUpdate(sql);
    }

    /**
     * Takes the same kind of predicate as findByConditions, so a caller can learn the total before
     * fetching pages.
     */
    public int getCount(String conditions) throws Exception {
        String sql = "SELECT count(*) FROM PrpJpayRefRec WHERE " + conditions;
        ResultSet rs = dbManager.executeQuery(sql);
        // count(*) with no GROUP BY yields exactly one row, so next() is called without checking
        // its result.
        rs.next();
        // Reads position 1, the only column in the result.
        int count = dbManager.getInt(rs, 1);
        rs.close();
        return count;
    }

}
