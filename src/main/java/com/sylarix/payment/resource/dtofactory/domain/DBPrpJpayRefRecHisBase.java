/*
 * Maps rows of table PrpJpayRefRecHis to and from PrpJpayRefRecHisDto objects, using a DBManager
 * handed in at construction. A row is found by five key columns: CertiType, CertiNo, SerialNo,
 * PayRefReason and PayRefTimes. The delete, update and findByPrimaryKey methods bind these as
 * statement parameters, while the condition methods append a SQL predicate written by the caller
 * after WHERE. The keyed methods use a fixed order: prepare the statement, bind each placeholder
 * by position, then execute. The column list is written in one order in insert and in both
 * selects, so a given column has the same position in all of them.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJpayRefRecHisDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads and writes PrpJpayRefRecHis, the history of PrpJpayRefRec.
 */
public class DBPrpJpayRefRecHisBase {
    /**
     * Shared by all instances; only the condition methods and insert log through it, and only when
     * debug output is enabled.
     */
    private static Log logger = LogFactory.getLog(DBPrpJpayRefRecHisBase.class);

    /**
     * Every statement this class runs goes through this one manager, so the prepared statement,
     * parameters and result sets all belong to it. Calls on one instance must finish one statement
     * before starting the next.
     */
    protected DBManager dbManager = null;

    /**
     * Keeps the given manager as it is; nothing here opens or closes a connection.
     */
    public DBPrpJpayRefRecHisBase(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Writes one new row with all 70 columns taken from the DTO, key columns included. Placeholder
     * n takes the value bound with index n below. Adding a column means adding it to the column
     * list, adding one more question mark, and adding a setter call at the matching position.
     */
    public void insert(PrpJpayRefRecHisDto prpJpayRefRecHisDto) throws Exception {
        // There are 70 column names and 70 question marks. A mismatch in count or order would put
        // values in the wrong columns or make the statement fail.
        String sql = "INSERT INTO PrpJpayRefRecHis (CertiType,CertiNo,PolicyNo,SerialNo,PayRefReason,PayRefTimes,ClaimNo,ClassCode,RiskCode,ContractNo,AppliCode,AppliName,InsuredCode,InsuredName,StartDate,EndDate,ValidDate,PayNo,Currency1,PlanFee,PlanDate,ComCode,MakeCom,AgentCode,Handler1Code,HandlerCode,UnderWriteDate,CoinsFlag,CoinsCode,CoinsName,CoinsType,OperateDate,OperatorCode,OperateUnit,Currency2,ExchangeRate,PayRefFee,VisaCode,VisaName,VisaSerialNo,PrintDate,PrinterCode,VisaHandler,PayRefName,IdentifyType,IdentifyNumber,Remark,PayRefNo,PayRefDate,Flag,BusinessNature,OthFlag,TaxFee,CarNatureCode,UseNatureCode,CarProperty,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,VoucherNo,PayComCode,BusinessType,BusinessType1,BusinessFee,PersonalFee,ConstructionFee,EducationFee,PayCommissionFlag) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // The guard means the long SQL text is only passed to the logger when debug logging is on.
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        // This must come before the set calls, because they bind parameters on the statement that
        // was prepared last.
        dbManager.prepareStatement(sql);
        // The first six binds are CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason and
        // PayRefTimes, in the order the INSERT column list gives them.
        dbManager.setString(1, prpJpayRefRecHisDto.getCertiType());
        dbManager.setString(2, prpJpayRefRecHisDto.getCertiNo());
        dbManager.setString(3, prpJpayRefRecHisDto.getPolicyNo());
        // SerialNo is bound as an int here, matching getInt at column 4 when the row is read back.
        dbManager.setInt(4, prpJpayRefRecHisDto.getSerialNo());
        dbManager.setString(5, prpJpayRefRecHisDto.getPayRefReason());
        dbManager.setInt(6, prpJpayRefRecHisDto.getPayRefTimes());
        dbManager.setString(7, prpJpayRefRecHisDto.getClaimNo());
        dbManager.setString(8, prpJpayRefRecHisDto.getClassCode());
        dbManager.setString(9, prpJpayRefRecHisDto.getRiskCode());
        dbManager.setString(10, prpJpayRefRecHisDto.getContractNo());
        dbManager.setString(11, prpJpayRefRecHisDto.getAppliCode());
        dbManager.setString(12, prpJpayRefRecHisDto.getAppliName());
        dbManager.setString(13, prpJpayRefRecHisDto.getInsuredCode());
        dbManager.setString(14, prpJpayRefRecHisDto.getInsuredName());
        // Date columns are passed as the framework DateTime type through setDateTime, not as
        // strings.
        dbManager.setDateTime(15, prpJpayRefRecHisDto.getStartDate());
        dbManager.setDateTime(16, prpJpayRefRecHisDto.getEndDate());
        dbManager.setDateTime(17, prpJpayRefRecHisDto.getValidDate());
        dbManager.setInt(18, prpJpayRefRecHisDto.getPayNo());
        dbManager.setString(19, prpJpayRefRecHisDto.getCurrency1());
        // Money and rate columns such as PlanFee use setDouble, and getDouble reads them back in
        // the finders.
        dbManager.setDouble(20, prpJpayRefRecHisDto.getPlanFee());
        dbManager.setDateTime(21, prpJpayRefRecHisDto.getPlanDate());
        dbManager.setString(22, prpJpayRefRecHisDto.getComCode());
        dbManager.setString(23, prpJpayRefRecHisDto.getMakeCom());
        dbManager.setString(24, prpJpayRefRecHisDto.getAgentCode());
        dbManager.setString(25, prpJpayRefRecHisDto.getHandler1Code());
        dbManager.setString(26, prpJpayRefRecHisDto.getHandlerCode());
        dbManager.setDateTime(27, prpJpayRefRecHisDto.getUnderWriteDate());
        dbManager.setString(28, prpJpayRefRecHisDto.getCoinsFlag());
        dbManager.setString(29, prpJpayRefRecHisDto.getCoinsCode());
        dbManager.setString(30, prpJpayRefRecHisDto.getCoinsName());
        dbManager.setString(31, prpJpayRefRecHisDto.getCoinsType());
        dbManager.setDateTime(32, prpJpayRefRecHisDto.getOperateDate());
        dbManager.setString(33, prpJpayRefRecHisDto.getOperatorCode());
        dbManager.setString(34, prpJpayRefRecHisDto.getOperateUnit());
        dbManager.setString(35, prpJpayRefRecHisDto.getCurrency2());
        dbManager.setDouble(36, prpJpayRefRecHisDto.getExchangeRate());
        dbManager.setDouble(37, prpJpayRefRecHisDto.getPayRefFee());
        dbManager.setString(38, prpJpayRefRecHisDto.getVisaCode());
        dbManager.setString(39, prpJpayRefRecHisDto.getVisaName());
        dbManager.setString(40, prpJpayRefRecHisDto.getVisaSerialNo());
        dbManager.setDateTime(41, prpJpayRefRecHisDto.getPrintDate());
        dbManager.setString(42, prpJpayRefRecHisDto.getPrinterCode());
        dbManager.setString(43, prpJpayRefRecHisDto.getVisaHandler());
        dbManager.setString(44, prpJpayRefRecHisDto.getPayRefName());
        dbManager.setString(45, prpJpayRefRecHisDto.getIdentifyType());
        dbManager.setString(46, prpJpayRefRecHisDto.getIdentifyNumber());
        dbManager.setString(47, prpJpayRefRecHisDto.getRemark());
        dbManager.setString(48, prpJpayRefRecHisDto.getPayRefNo());
        dbManager.setDateTime(49, prpJpayRefRecHisDto.getPayRefDate());
        dbManager.setString(50, prpJpayRefRecHisDto.getFlag());
        dbManager.setString(51, prpJpayRefRecHisDto.getBusinessNature());
        dbManager.setString(52, prpJpayRefRecHisDto.getOthFlag());
        dbManager.setDouble(53, prpJpayRefRecHisDto.getTaxFee());
        dbManager.setString(54, prpJpayRefRecHisDto.getCarNatureCode());
        dbManager.setString(55, prpJpayRefRecHisDto.getUseNatureCode());
        dbManager.setDouble(56, prpJpayRefRecHisDto.getCarProperty());
        dbManager.setString(57, prpJpayRefRecHisDto.getCenterCode());
        dbManager.setString(58, prpJpayRefRecHisDto.getBranchCode());
        dbManager.setString(59, prpJpayRefRecHisDto.getAccBookType());
        dbManager.setString(60, prpJpayRefRecHisDto.getAccBookCode());
        dbManager.setString(61, prpJpayRefRecHisDto.getYearMonth());
        dbManager.setString(62, prpJpayRefRecHisDto.getVoucherNo());
        dbManager.setString(63, prpJpayRefRecHisDto.getPayComCode());
        dbManager.setString(64, prpJpayRefRecHisDto.getBusinessType());
        dbManager.setString(65, prpJpayRefRecHisDto.getBusinessType1());
        dbManager.setDouble(66, prpJpayRefRecHisDto.getBusinessFee());
        dbManager.setDouble(67, prpJpayRefRecHisDto.getPersonalFee());
        dbManager.setDouble(68, prpJpayRefRecHisDto.getConstructionFee());
        dbManager.setDouble(69, prpJpayRefRecHisDto.getEducationFee());
        dbManager.setString(70, prpJpayRefRecHisDto.getPayCommissionFlag());
        // The statement runs only after all 70 parameters are bound. This method returns nothing,
        // so the caller does not receive an affected-row count.
        dbManager.executePreparedUpdate();
    }

    /**
     * Removes the row whose five key columns equal the arguments. The parameter order matches the
     * placeholders in the WHERE clause. If no row matches, nothing changes and no error is raised
     * by this code.
     */
    public void delete(String certiType, String certiNo, int serialNo, String payRefReason, int payRefTimes) throws Exception {
        // The key is compared with equality on all five columns joined by AND, so the method
        // affects at most the row or rows matching that exact key.
        dbManager.prepareStatement("DELETE FROM PrpJpayRefRecHis WHERE CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ?");
        dbManager.setString(1, certiType);
        dbManager.setString(2, certiNo);
        dbManager.setInt(3, serialNo);
        dbManager.setString(4, payRefReason);
        dbManager.setInt(5, payRefTimes);
        dbManager.executePreparedUpdate();
    }

    /**
     * Overwrites every non-key column of the row named by the DTO's five key values. The key
     * columns cannot be changed through this method; changing a key means a delete followed by an
     * insert.
     */
    public void update(PrpJpayRefRecHisDto prpJpayRefRecHisDto) throws Exception {
        // There are 65 assignments in SET, followed by the five key columns in WHERE, which gives
        // 70 placeholders in total.
        dbManager.prepareStatement("UPDATE PrpJpayRefRecHis SET PolicyNo = ?, ClaimNo = ?, ClassCode = ?, RiskCode = ?, ContractNo = ?, AppliCode = ?, AppliName = ?, InsuredCode = ?, InsuredName = ?, StartDate = ?, EndDate = ?, ValidDate = ?, PayNo = ?, Currency1 = ?, PlanFee = ?, PlanDate = ?, ComCode = ?, MakeCom = ?, AgentCode = ?, Handler1Code = ?, HandlerCode = ?, UnderWriteDate = ?, CoinsFlag = ?, CoinsCode = ?, CoinsName = ?, CoinsType = ?, OperateDate = ?, OperatorCode = ?, OperateUnit = ?, Currency2 = ?, ExchangeRate = ?, PayRefFee = ?, VisaCode = ?, VisaName = ?, VisaSerialNo = ?, PrintDate = ?, PrinterCode = ?, VisaHandler = ?, PayRefName = ?, IdentifyType = ?, IdentifyNumber = ?, Remark = ?, PayRefNo = ?, PayRefDate = ?, Flag = ?, BusinessNature = ?, OthFlag = ?, TaxFee = ?, CarNatureCode = ?, UseNatureCode = ?, CarProperty = ?, CenterCode = ?, BranchCode = ?, AccBookType = ?, AccBookCode = ?, YearMonth = ?, VoucherNo = ?, PayComCode = ?, BusinessType = ?, BusinessType1 = ?, BusinessFee = ?, PersonalFee = ?, ConstructionFee = ?, EducationFee = ?, PayCommissionFlag = ? WHERE CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ?");
        // Placeholder numbering here is not the same as in insert. PolicyNo is first because the
        // key columns are left out of SET. For example, ClaimNo is parameter 7 in insert but
        // parameter 2 here.
        dbManager.setString(1, prpJpayRefRecHisDto.getPolicyNo());
        dbManager.setString(2, prpJpayRefRecHisDto.getClaimNo());
        dbManager.setString(3, prpJpayRefRecHisDto.getClassCode());
        dbManager.setString(4, prpJpayRefRecHisDto.getRiskCode());
        dbManager.setString(5, prpJpayRefRecHisDto.getContractNo());
        dbManager.setString(6, prpJpayRefRecHisDto.getAppliCode());
        dbManager.setString(7, prpJpayRefRecHisDto.getAppliName());
        dbManager.setString(8, prpJpayRefRecHisDto.getInsuredCode());
        dbManager.setString(9, prpJpayRefRecHisDto.getInsuredName());
        dbManager.setDateTime(10, prpJpayRefRecHisDto.getStartDate());
        dbManager.setDateTime(11, prpJpayRefRecHisDto.getEndDate());
        dbManager.setDateTime(12, prpJpayRefRecHisDto.getValidDate());
        dbManager.setInt(13, prpJpayRefRecHisDto.getPayNo());
        dbManager.setString(14, prpJpayRefRecHisDto.getCurrency1());
        dbManager.setDouble(15, prpJpayRefRecHisDto.getPlanFee());
        dbManager.setDateTime(16, prpJpayRefRecHisDto.getPlanDate());
        dbManager.setString(17, prpJpayRefRecHisDto.getComCode());
        dbManager.setString(18, prpJpayRefRecHisDto.getMakeCom());
        dbManager.setString(19, prpJpayRefRecHisDto.getAgentCode());
        dbManager.setString(20, prpJpayRefRecHisDto.getHandler1Code());
        dbManager.setString(21, prpJpayRefRecHisDto.getHandlerCode());
        dbManager.setDateTime(22, prpJpayRefRecHisDto.getUnderWriteDate());
        dbManager.setString(23, prpJpayRefRecHisDto.getCoinsFlag());
        dbManager.setString(24, prpJpayRefRecHisDto.getCoinsCode());
        dbManager.setString(25, prpJpayRefRecHisDto.getCoinsName());
        dbManager.setString(26, prpJpayRefRecHisDto.getCoinsType());
        dbManager.setDateTime(27, prpJpayRefRecHisDto.getOperateDate());
        dbManager.setString(28, prpJpayRefRecHisDto.getOperatorCode());
        dbManager.setString(29, prpJpayRefRecHisDto.getOperateUnit());
        dbManager.setString(30, prpJpayRefRecHisDto.getCurrency2());
        dbManager.setDouble(31, prpJpayRefRecHisDto.getExchangeRate());
        dbManager.setDouble(32, prpJpayRefRecHisDto.getPayRefFee());
        dbManager.setString(33, prpJpayRefRecHisDto.getVisaCode());
        dbManager.setString(34, prpJpayRefRecHisDto.getVisaName());
        dbManager.setString(35, prpJpayRefRecHisDto.getVisaSerialNo());
        dbManager.setDateTime(36, prpJpayRefRecHisDto.getPrintDate());
        dbManager.setString(37, prpJpayRefRecHisDto.getPrinterCode());
        dbManager.setString(38, prpJpayRefRecHisDto.getVisaHandler());
        dbManager.setString(39, prpJpayRefRecHisDto.getPayRefName());
        dbManager.setString(40, prpJpayRefRecHisDto.getIdentifyType());
        dbManager.setString(41, prpJpayRefRecHisDto.getIdentifyNumber());
        dbManager.setString(42, prpJpayRefRecHisDto.getRemark());
        dbManager.setString(43, prpJpayRefRecHisDto.getPayRefNo());
        dbManager.setDateTime(44, prpJpayRefRecHisDto.getPayRefDate());
        dbManager.setString(45, prpJpayRefRecHisDto.getFlag());
        dbManager.setString(46, prpJpayRefRecHisDto.getBusinessNature());
        dbManager.setString(47, prpJpayRefRecHisDto.getOthFlag());
        dbManager.setDouble(48, prpJpayRefRecHisDto.getTaxFee());
        dbManager.setString(49, prpJpayRefRecHisDto.getCarNatureCode());
        dbManager.setString(50, prpJpayRefRecHisDto.getUseNatureCode());
        dbManager.setDouble(51, prpJpayRefRecHisDto.getCarProperty());
        dbManager.setString(52, prpJpayRefRecHisDto.getCenterCode());
        dbManager.setString(53, prpJpayRefRecHisDto.getBranchCode());
        dbManager.setString(54, prpJpayRefRecHisDto.getAccBookType());
        dbManager.setString(55, prpJpayRefRecHisDto.getAccBookCode());
        dbManager.setString(56, prpJpayRefRecHisDto.getYearMonth());
        dbManager.setString(57, prpJpayRefRecHisDto.getVoucherNo());
        dbManager.setString(58, prpJpayRefRecHisDto.getPayComCode());
        dbManager.setString(59, prpJpayRefRecHisDto.getBusinessType());
        dbManager.setString(60, prpJpayRefRecHisDto.getBusinessType1());
        dbManager.setDouble(61, prpJpayRefRecHisDto.getBusinessFee());
        dbManager.setDouble(62, prpJpayRefRecHisDto.getPersonalFee());
        dbManager.setDouble(63, prpJpayRefRecHisDto.getConstructionFee());
        dbManager.setDouble(64, prpJpayRefRecHisDto.getEducationFee());
        dbManager.setString(65, prpJpayRefRecHisDto.getPayCommissionFlag());
        // Parameters 66 to 70 fill the WHERE clause from the DTO's key getters, in the same order
        // as in delete and findByPrimaryKey.
        dbManager.setString(66, prpJpayRefRecHisDto.getCertiType());
        dbManager.setString(67, prpJpayRefRecHisDto.getCertiNo());
        dbManager.setInt(68, prpJpayRefRecHisDto.getSerialNo());
        dbManager.setString(69, prpJpayRefRecHisDto.getPayRefReason());
        dbManager.setInt(70, prpJpayRefRecHisDto.getPayRefTimes());
        // If the key matches no row, the update changes nothing; the method still returns
        // normally.
        dbManager.executePreparedUpdate();
    }

    /**
     * Looks up one row by its five-part key and copies all 70 columns into a new DTO. It returns
     * null when no row matches, so callers must check for null before using the result.
     */
    public PrpJpayRefRecHisDto findByPrimaryKey(String certiType, String certiNo, int serialNo, String payRefReason, int payRefTimes) throws Exception {
        dbManager.prepareStatement("SELECT CertiType,CertiNo,PolicyNo,SerialNo,PayRefReason,PayRefTimes,ClaimNo,ClassCode,RiskCode,ContractNo,AppliCode,AppliName,InsuredCode,InsuredName,StartDate,EndDate,ValidDate,PayNo,Currency1,PlanFee,PlanDate,ComCode,MakeCom,AgentCode,Handler1Code,HandlerCode,UnderWriteDate,CoinsFlag,CoinsCode,CoinsName,CoinsType,OperateDate,OperatorCode,OperateUnit,Currency2,ExchangeRate,PayRefFee,VisaCode,VisaName,VisaSerialNo,PrintDate,PrinterCode,VisaHandler,PayRefName,IdentifyType,IdentifyNumber,Remark,PayRefNo,PayRefDate,Flag,BusinessNature,OthFlag,TaxFee,CarNatureCode,UseNatureCode,CarProperty,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,VoucherNo,PayComCode,BusinessType,BusinessType1,BusinessFee,PersonalFee,ConstructionFee,EducationFee,PayCommissionFlag FROM PrpJpayRefRecHis WHERE CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And PayRefTimes = ?");
        dbManager.setString(1, certiType);
        dbManager.setString(2, certiNo);
        dbManager.setInt(3, serialNo);
        dbManager.setString(4, payRefReason);
        dbManager.setInt(5, payRefTimes);
        // The query runs on the statement prepared and bound just above, so the five binds must
        // stay before this call.
        ResultSet rs = dbManager.executePreparedQuery();
        // Starts as null. It stays null when the result set is empty, and that null is the signal
        // for "not found".
        PrpJpayRefRecHisDto prpJpayRefRecHisDto = null;
        // Only the first row is read. The lookup uses the full key, so at most one match is
        // expected.
        if (rs.next()) {
            prpJpayRefRecHisDto = new PrpJpayRefRecHisDto();
            // Columns are read by position, 1 to 70, in the order of the SELECT list above.
            // Reordering that list without changing these indexes would put values into the wrong
            // fields.
            prpJpayRefRecHisDto.setCertiType(dbManager.getString(rs, 1));
            prpJpayRefRecHisDto.setCertiNo(dbManager.getString(rs, 2));
            prpJpayRefRecHisDto.setPolicyNo(dbManager.getString(rs, 3));
            prpJpayRefRecHisDto.setSerialNo(dbManager.getInt(rs, 4));
            prpJpayRefRecHisDto.setPayRefReason(dbManager.getString(rs, 5));
            prpJpayRefRecHisDto.setPayRefTimes(dbManager.getInt(rs, 6));
            prpJpayRefRecHisDto.setClaimNo(dbManager.getString(rs, 7));
            prpJpayRefRecHisDto.setClassCode(dbManager.getString(rs, 8));
            prpJpayRefRecHisDto.setRiskCode(dbManager.getString(rs, 9));
            prpJpayRefRecHisDto.setContractNo(dbManager.getString(rs, 10));
            prpJpayRefRecHisDto.setAppliCode(dbManager.getString(rs, 11));
            prpJpayRefRecHisDto.setAppliName(dbManager.getString(rs, 12));
            prpJpayRefRecHisDto.setInsuredCode(dbManager.getString(rs, 13));
            prpJpayRefRecHisDto.setInsuredName(dbManager.getString(rs, 14));
            // Each date column is read with getDateTime, passing the same constant 13 and then the
            // column's position. Here that position is 15 for StartDate.
            prpJpayRefRecHisDto.setStartDate(dbManager.getDateTime(rs, 13, 15));
            prpJpayRefRecHisDto.setEndDate(dbManager.getDateTime(rs, 13, 16));
            prpJpayRefRecHisDto.setValidDate(dbManager.getDateTime(rs, 13, 17));
            prpJpayRefRecHisDto.setPayNo(dbManager.getInt(rs, 18));
            prpJpayRefRecHisDto.setCurrency1(dbManager.getString(rs, 19));
            prpJpayRefRecHisDto.setPlanFee(dbManager.getDouble(rs, 20));
            prpJpayRefRecHisDto.setPlanDate(dbManager.getDateTime(rs, 13, 21));
            prpJpayRefRecHisDto.setComCode(dbManager.getString(rs, 22));
            prpJpayRefRecHisDto.setMakeCom(dbManager.getString(rs, 23));
            prpJpayRefRecHisDto.setAgentCode(dbManager.getString(rs, 24));
            prpJpayRefRecHisDto.setHandler1Code(dbManager.getString(rs, 25));
            prpJpayRefRecHisDto.setHandlerCode(dbManager.getString(rs, 26));
            prpJpayRefRecHisDto.setUnderWriteDate(dbManager.getDateTime(rs, 13, 27));
            prpJpayRefRecHisDto.setCoinsFlag(dbManager.getString(rs, 28));
            prpJpayRefRecHisDto.setCoinsCode(dbManager.getString(rs, 29));
            prpJpayRefRecHisDto.setCoinsName(dbManager.getString(rs, 30));
            prpJpayRefRecHisDto.setCoinsType(dbManager.getString(rs, 31));
            prpJpayRefRecHisDto.setOperateDate(dbManager.getDateTime(rs, 13, 32));
            prpJpayRefRecHisDto.setOperatorCode(dbManager.getString(rs, 33));
            prpJpayRefRecHisDto.setOperateUnit(dbManager.getString(rs, 34));
            prpJpayRefRecHisDto.setCurrency2(dbManager.getString(rs, 35));
            prpJpayRefRecHisDto.setExchangeRate(dbManager.getDouble(rs, 36));
            prpJpayRefRecHisDto.setPayRefFee(dbManager.getDouble(rs, 37));
            prpJpayRefRecHisDto.setVisaCode(dbManager.getString(rs, 38));
            prpJpayRefRecHisDto.setVisaName(dbManager.getString(rs, 39));
            prpJpayRefRecHisDto.setVisaSerialNo(dbManager.getString(rs, 40));
            prpJpayRefRecHisDto.setPrintDate(dbManager.getDateTime(rs, 13, 41));
            prpJpayRefRecHisDto.setPrinterCode(dbManager.getString(rs, 42));
            prpJpayRefRecHisDto.setVisaHandler(dbManager.getString(rs, 43));
            prpJpayRefRecHisDto.setPayRefName(dbManager.getString(rs, 44));
            prpJpayRefRecHisDto.setIdentifyType(dbManager.getString(rs, 45));
            prpJpayRefRecHisDto.setIdentifyNumber(dbManager.getString(rs, 46));
            prpJpayRefRecHisDto.setRemark(dbManager.getString(rs, 47));
            prpJpayRefRecHisDto.setPayRefNo(dbManager.getString(rs, 48));
            prpJpayRefRecHisDto.setPayRefDate(dbManager.getDateTime(rs, 13, 49));
            prpJpayRefRecHisDto.setFlag(dbManager.getString(rs, 50));
            prpJpayRefRecHisDto.setBusinessNature(dbManager.getString(rs, 51));
            prpJpayRefRecHisDto.setOthFlag(dbManager.getString(rs, 52));
            prpJpayRefRecHisDto.setTaxFee(dbManager.getDouble(rs, 53));
            prpJpayRefRecHisDto.setCarNatureCode(dbManager.getString(rs, 54));
            prpJpayRefRecHisDto.setUseNatureCode(dbManager.getString(rs, 55));
            prpJpayRefRecHisDto.setCarProperty(dbManager.getDouble(rs, 56));
            prpJpayRefRecHisDto.setCenterCode(dbManager.getString(rs, 57));
            prpJpayRefRecHisDto.setBranchCode(dbManager.getString(rs, 58));
            prpJpayRefRecHisDto.setAccBookType(dbManager.getString(rs, 59));
            prpJpayRefRecHisDto.setAccBookCode(dbManager.getString(rs, 60));
            prpJpayRefRecHisDto.setYearMonth(dbManager.getString(rs, 61));
            prpJpayRefRecHisDto.setVoucherNo(dbManager.getString(rs, 62));
            prpJpayRefRecHisDto.setPayComCode(dbManager.getString(rs, 63));
            prpJpayRefRecHisDto.setBusinessType(dbManager.getString(rs, 64));
            prpJpayRefRecHisDto.setBusinessType1(dbManager.getString(rs, 65));
            prpJpayRefRecHisDto.setBusinessFee(dbManager.getDouble(rs, 66));
            prpJpayRefRecHisDto.setPersonalFee(dbManager.getDouble(rs, 67));
            prpJpayRefRecHisDto.setConstructionFee(dbManager.getDouble(rs, 68));
            prpJpayRefRecHisDto.setEducationFee(dbManager.getDouble(rs, 69));
            prpJpayRefRecHisDto.setPayCommissionFlag(dbManager.getString(rs, 70));
        }
        // The result set is closed before returning. If a getter throws first, this line is not
        // reached.
        rs.close();
        return prpJpayRefRecHisDto;
    }

    /**
     * Runs a SELECT with the caller's predicate after WHERE and returns at most one page of DTOs.
     * For example, pageNo 3 with rowsPerPage 20 passes 40 to locate and then collects up to 20
     * rows. A pageNo of 0 or less turns paging off and returns every matching row.
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        // The conditions text is inserted as written, with no binding. It must be a full SQL
        // predicate, optionally followed by clauses such as ORDER BY; for example "CertiNo = 'X'
        // ORDER BY SerialNo".
        String sql = "SELECT CertiType,CertiNo,PolicyNo,SerialNo,PayRefReason,PayRefTimes,ClaimNo,ClassCode,RiskCode,ContractNo,AppliCode,AppliName,InsuredCode,InsuredName,StartDate,EndDate,ValidDate,PayNo,Currency1,PlanFee,PlanDate,ComCode,MakeCom,AgentCode,Handler1Code,HandlerCode,UnderWriteDate,CoinsFlag,CoinsCode,CoinsName,CoinsType,OperateDate,OperatorCode,OperateUnit,Currency2,ExchangeRate,PayRefFee,VisaCode,VisaName,VisaSerialNo,PrintDate,PrinterCode,VisaHandler,PayRefName,IdentifyType,IdentifyNumber,Remark,PayRefNo,PayRefDate,Flag,BusinessNature,OthFlag,TaxFee,CarNatureCode,UseNatureCode,CarProperty,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,VoucherNo,PayComCode,BusinessType,BusinessType1,BusinessFee,PersonalFee,ConstructionFee,EducationFee,PayCommissionFlag FROM PrpJpayRefRecHis WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        // Uses executeQuery with the finished SQL text, not a prepared statement, so no parameters
        // are bound.
        ResultSet rs = dbManager.executeQuery(sql);
        // Pages 1 and below start from the first row. Only later pages call locate with an offset.
        if (pageNo > 1) {
            // The offset is (pageNo - 1) * rowsPerPage. For pageNo 2 and rowsPerPage 10, the value
            // 10 is passed to locate before any row is read.
            dbManager.locate(rs, (pageNo - 1) * rowsPerPage);
        }
        // A raw ArrayList is returned, in the order the database sends the rows. It is empty when
        // nothing matches.
        Collection list = new ArrayList();
        // Counts the rows read in this call, starting after any locate, to enforce the page size.
        int i = 0;
        while (rs.next()) {
            i++;
            // The check comes after next() and the increment, so the row that exceeds the limit is
            // fetched but not added. With pageNo above 0 and rowsPerPage 0, the loop stops on the
            // first row and the list stays empty.
            if (pageNo > 0 && i > rowsPerPage) {
                break;
            }
            // Each row gets a new DTO, filled with the same index mapping used in
            // findByPrimaryKey.
            PrpJpayRefRecHisDto prpJpayRefRecHisDto = new PrpJpayRefRecHisDto();
            prpJpayRefRecHisDto.setCertiType(dbManager.getString(rs, 1));
            prpJpayRefRecHisDto.setCertiNo(dbManager.getString(rs, 2));
            prpJpayRefRecHisDto.setPolicyNo(dbManager.getString(rs, 3));
            prpJpayRefRecHisDto.setSerialNo(dbManager.getInt(rs, 4));
            prpJpayRefRecHisDto.setPayRefReason(dbManager.getString(rs, 5));
            prpJpayRefRecHisDto.setPayRefTimes(dbManager.getInt(rs, 6));
            prpJpayRefRecHisDto.setClaimNo(dbManager.getString(rs, 7));
            prpJpayRefRecHisDto.setClassCode(dbManager.getString(rs, 8));
            prpJpayRefRecHisDto.setRiskCode(dbManager.getString(rs, 9));
            prpJpayRefRecHisDto.setContractNo(dbManager.getString(rs, 10));
            prpJpayRefRecHisDto.setAppliCode(dbManager.getString(rs, 11));
            prpJpayRefRecHisDto.setAppliName(dbManager.getString(rs, 12));
            prpJpayRefRecHisDto.setInsuredCode(dbManager.getString(rs, 13));
            prpJpayRefRecHisDto.setInsuredName(dbManager.getString(rs, 14));
            prpJpayRefRecHisDto.setStartDate(dbManager.getDateTime(rs, 13, 15));
            prpJpayRefRecHisDto.setEndDate(dbManager.getDateTime(rs, 13, 16));
            prpJpayRefRecHisDto.setValidDate(dbManager.getDateTime(rs, 13, 17));
            prpJpayRefRecHisDto.setPayNo(dbManager.getInt(rs, 18));
            prpJpayRefRecHisDto.setCurrency1(dbManager.getString(rs, 19));
            prpJpayRefRecHisDto.setPlanFee(dbManager.getDouble(rs, 20));
            prpJpayRefRecHisDto.setPlanDate(dbManager.getDateTime(rs, 13, 21));
            prpJpayRefRecHisDto.setComCode(dbManager.getString(rs, 22));
            prpJpayRefRecHisDto.setMakeCom(dbManager.getString(rs, 23));
            prpJpayRefRecHisDto.setAgentCode(dbManager.getString(rs, 24));
            prpJpayRefRecHisDto.setHandler1Code(dbManager.getString(rs, 25));
            prpJpayRefRecHisDto.setHandlerCode(dbManager.getString(rs, 26));
            prpJpayRefRecHisDto.setUnderWriteDate(dbManager.getDateTime(rs, 13, 27));
            prpJpayRefRecHisDto.setCoinsFlag(dbManager.getString(rs, 28));
            prpJpayRefRecHisDto.setCoinsCode(dbManager.getString(rs, 29));
            prpJpayRefRecHisDto.setCoinsName(dbManager.getString(rs, 30));
            prpJpayRefRecHisDto.setCoinsType(dbManager.getString(rs, 31));
            prpJpayRefRecHisDto.setOperateDate(dbManager.getDateTime(rs, 13, 32));
            prpJpayRefRecHisDto.setOperatorCode(dbManager.getString(rs, 33));
            prpJpayRefRecHisDto.setOperateUnit(dbManager.getString(rs, 34));
            prpJpayRefRecHisDto.setCurrency2(dbManager.getString(rs, 35));
            prpJpayRefRecHisDto.setExchangeRate(dbManager.getDouble(rs, 36));
            prpJpayRefRecHisDto.setPayRefFee(dbManager.getDouble(rs, 37));
            prpJpayRefRecHisDto.setVisaCode(dbManager.getString(rs, 38));
            prpJpayRefRecHisDto.setVisaName(dbManager.getString(rs, 39));
            prpJpayRefRecHisDto.setVisaSerialNo(dbManager.getString(rs, 40));
            prpJpayRefRecHisDto.setPrintDate(dbManager.getDateTime(rs, 13, 41));
            prpJpayRefRecHisDto.setPrinterCode(dbManager.getString(rs, 42));
            prpJpayRefRecHisDto.setVisaHandler(dbManager.getString(rs, 43));
            prpJpayRefRecHisDto.setPayRefName(dbManager.getString(rs, 44));
            prpJpayRefRecHisDto.setIdentifyType(dbManager.getString(rs, 45));
            prpJpayRefRecHisDto.setIdentifyNumber(dbManager.getString(rs, 46));
            prpJpayRefRecHisDto.setRemark(dbManager.getString(rs, 47));
            prpJpayRefRecHisDto.setPayRefNo(dbManager.getString(rs, 48));
            prpJpayRefRecHisDto.setPayRefDate(dbManager.getDateTime(rs, 13, 49));
            prpJpayRefRecHisDto.setFlag(dbManager.getString(rs, 50));
            prpJpayRefRecHisDto.setBusinessNature(dbManager.getString(rs, 51));
            prpJpayRefRecHisDto.setOthFlag(dbManager.getString(rs, 52));
            prpJpayRefRecHisDto.setTaxFee(dbManager.getDouble(rs, 53));
            prpJpayRefRecHisDto.setCarNatureCode(dbManager.getString(rs, 54));
            prpJpayRefRecHisDto.setUseNatureCode(dbManager.getString(rs, 55));
            prpJpayRefRecHisDto.setCarProperty(dbManager.getDouble(rs, 56));
            prpJpayRefRecHisDto.setCenterCode(dbManager.getString(rs, 57));
            prpJpayRefRecHisDto.setBranchCode(dbManager.getString(rs, 58));
            prpJpayRefRecHisDto.setAccBookType(dbManager.getString(rs, 59));
            prpJpayRefRecHisDto.setAccBookCode(dbManager.getString(rs, 60));
            prpJpayRefRecHisDto.setYearMonth(dbManager.getString(rs, 61));
            prpJpayRefRecHisDto.setVoucherNo(dbManager.getString(rs, 62));
            prpJpayRefRecHisDto.setPayComCode(dbManager.getString(rs, 63));
            prpJpayRefRecHisDto.setBusinessType(dbManager.getString(rs, 64));
            prpJpayRefRecHisDto.setBusinessType1(dbManager.getString(rs, 65));
            prpJpayRefRecHisDto.setBusinessFee(dbManager.getDouble(rs, 66));
            prpJpayRefRecHisDto.setPersonalFee(dbManager.getDouble(rs, 67));
            prpJpayRefRecHisDto.setConstructionFee(dbManager.getDouble(rs, 68));
            prpJpayRefRecHisDto.setEducationFee(dbManager.getDouble(rs, 69));
            prpJpayRefRecHisDto.setPayCommissionFlag(dbManager.getString(rs, 70));
            // Rows are appended only after all 70 fields are set, so the list never holds a partly
            // filled DTO.
            list.add(prpJpayRefRecHisDto);
        }
        // Closed on both exits from the loop: when rows run out, and when the page limit is
        // reached.
        rs.close();
        return list;
    }

    /**
     * Passing pageNo 0 takes the unpaged path, so all rows matching the predicate are returned.
     */
    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, 0, 0);
    }

    /**
     * Deletes every row matching the caller's predicate and returns the integer given back by
     * dbManager.executeUpdate.
     */
    public int deleteByConditions(String conditions) throws Exception {
        // As in findByConditions, the predicate is appended as raw text. A predicate that is true
        // for every row would delete the whole table.
        String sql = "DELETE FROM PrpJpayRefRecHis WHERE " + conditions;
        if (logger.isDebugEnabled()) {
            logger.debug(sql);
        }
        // The result from executeUpdate is passed through unchanged, so the caller sees what the
        // manager reports for this statement.
        return dbManager.executeUpdate(sql);
    }

    /**
     * Returns how many rows match the predicate, using the same WHERE text format as
     * findByConditions. This is useful for working out page counts before calling the paged
     * finder.
     */
    public int getCount(String conditions) throws Exception {
        // Unlike the other condition methods, this SQL is not sent to the debug log.
        String sql = "SELECT count(*) FROM PrpJpayRefRecHis WHERE " + conditions;
        ResultSet rs = dbManager.executeQuery(sql);
        // In SQL, count(*) with no GROUP BY returns exactly one row, even when nothing matches. So
        // a single next() moves onto the row that holds the count.
        rs.next();
        // Column 1 holds the count, for example 0 when no row meets the predicate.
        int count = dbManager.getInt(rs, 1);
        // The result set is closed before the count is returned, so nothing stays open on
        // dbManager after this call.
        rs.close();
        return count;
    }

}
