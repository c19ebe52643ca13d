/*
 * Copies fields between the input, exhaust, find, status-change and mark DTOs, and builds SQL
 * condition strings that read invoice quantities and counts through the DTO factory and domain
 * actions. Conversions starting from MarkInputDto pass serial numbers through
 * convertToVisaSerialNo, which left-pads them with zeros to a fixed width. Conversions that set
 * comCode take it from UIVsLevelAction when the user type is "1", and use the user code itself
 * otherwise. The class holds no fields: each call creates its own helper objects, and the query
 * methods run on the DBManager the caller passes in. Every value placed in a SQL literal goes
 * through escapeSql first.
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsDossierAction;
import com.sylarix.visa.bl.action.domain.BLVsMarkAction;
import com.sylarix.visa.bl.action.domain.BLVsMarkHisAction;
import com.sylarix.visa.bl.action.domain.BLVsUnUsedMarkAction;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.dto.custom.NoMarkQuantityDto;
import com.sylarix.visa.dto.domain.VsCancelDto;
import com.sylarix.visa.dto.domain.VsDossierDto;
import com.sylarix.visa.dto.domain.VsExhaustDto;
import com.sylarix.visa.dto.domain.VsFindDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.dto.domain.VsMarkHisDto;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.dto.domain.VsStatusTransDto;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsNoMark;
import com.sylarix.visa.ui.control.action.UIVsLevelAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p/>
 * <p>Title: BLConvertHelperAction</p>
 * <p>Description: 业务逻辑层实体类转换功能类</p>
 */
public class BLConvertHelperAction {
    /**
     * 函数：将承载VsMarkInputDto结果集转换为VsExhaustDto实体类
     *
     * @param 01 markInputDto 界面输入传递DTO类
     * @param 02 operateStatus 操作状态
     * @throws UserException, Exception
     * @return VsExhaustDto 发票发放领取实体类
     */
    public VsExhaustDto convertToVsExhaustDto(MarkInputDto markInputDto, String operateStatus)
            throws UserException, Exception {
        // Builds a new VsExhaustDto one field at a time from the screen input. Only the start and
        // end serial numbers are reshaped (zero-padded), and only comCode is derived; every other
        // value is passed straight across.
        VsExhaustDto vsExhaustDto = new VsExhaustDto();
        vsExhaustDto.setExhaustID(markInputDto.getExhaustID()); //领用序号
        vsExhaustDto.setOperateStatus(operateStatus); //操作状态
        vsExhaustDto.setVisaCode(markInputDto.getVisaCode()); //发票代码
        vsExhaustDto.setVisaName(markInputDto.getVisaName()); //发票名称
        vsExhaustDto.setVisaKind(markInputDto.getVisaKind()); //发票种类
        // convertToVisaSerialNo calls length() on its argument, so a null bound is skipped here
        // and the DTO's number stays unset. For example, visaNoLength 10 with start "10" stores
        // "0000000010".
        if (markInputDto.getStartSerialNo() != null) {
            vsExhaustDto.setStartSerialNo(convertToVisaSerialNo(markInputDto.getVisaNoLength(),
                                                                markInputDto.getStartSerialNo())); //起始号码
        }
        if (markInputDto.getEndSerialNo() != null) {
            vsExhaustDto.setEndSerialNo(convertToVisaSerialNo(markInputDto.getVisaNoLength(),
                                                              markInputDto.getEndSerialNo())); //终止号码
        }
        vsExhaustDto.setQuantity(markInputDto.getQuantity()); //数量
        vsExhaustDto.setUserType(markInputDto.getUserType()); //领用人类别
        vsExhaustDto.setUserCode(markInputDto.getUserCode()); //领用人代码
        vsExhaustDto.setUserName(markInputDto.getUserName()); //领用人姓名
        // equals is called on this value below, so the input must carry a non-null user type.
        String usertype = "";
        usertype = markInputDto.getUserType();
        // For user type "1", the user code is a key looked up with findByPrimaryKey("1",
        // userCode), and the comCode of the returned record is used; that record must exist,
        // because getComCode() is called on it directly. Any other type stores the user code
        // itself as comCode.
        if (usertype.equals("1")) {
            vsExhaustDto.setComCode(new UIVsLevelAction().findByPrimaryKey("1",
                    markInputDto.getUserCode()).getComCode()); //管理机构代码
        } else {
            vsExhaustDto.setComCode(markInputDto.getUserCode());
        }
        vsExhaustDto.setOperatorCode(markInputDto.getOperatorCode()); //领取经办人代码
        // The input's use date becomes the exhaust record's input date, wrapped in a new DateTime.
        vsExhaustDto.setInputDate(new DateTime(markInputDto.getUseDate())); //领取（使用）日期
        vsExhaustDto.setInputTime(new DateTime(markInputDto.getInputTime())); //录入时间

        vsExhaustDto.setOperateExplain(markInputDto.getOperateExplain()); //备注
        vsExhaustDto.setApproverCode(markInputDto.getApproverCode()); //审批人代码
        vsExhaustDto.setApproverName(markInputDto.getApproverName()); //审批人姓名
        vsExhaustDto.setHandlerCode(markInputDto.getHandlerCode()); //经办人代码
        vsExhaustDto.setHandlerName(markInputDto.getHandlerName()); //经办人姓名
        return vsExhaustDto;
    }

    /**
     * 函数：将承载VsMarkInputDto结果集转换为VsFindDto实体类
     *
     * @param 01 markInputDto 非空VsMarkInputDto类型
     * @throws UserException, Exception
     * @return VsFindDto 找单实体类
     */
    public VsFindDto convertToVsFindDto(MarkInputDto markInputDto) throws UserException, Exception {
        // Unlike convertToVsExhaustDto, this pads both serial numbers without a null check, so the
        // input must carry both a start and an end number. The exhaust ID is reused as the find
        // ID.
        VsFindDto vsFindDto = new VsFindDto();
        vsFindDto.setFindID(markInputDto.getExhaustID()); //找单序号
        vsFindDto.setVisaCode(markInputDto.getVisaCode()); //发票代码
        vsFindDto.setVisaName(markInputDto.getVisaName()); //发票名称
        vsFindDto.setStartSerialNo(convertToVisaSerialNo(markInputDto.getVisaNoLength(),
                                                         markInputDto.getStartSerialNo())); //起始号码
        vsFindDto.setEndSerialNo(convertToVisaSerialNo(markInputDto.getVisaNoLength(),
                                                       markInputDto.getEndSerialNo())); //终止号码
        vsFindDto.setQuantity(markInputDto.getQuantity()); //数量
        vsFindDto.setUserType(markInputDto.getUserType()); //领用人类别
        vsFindDto.setUserCode(markInputDto.getUserCode()); //领用人代码
        vsFindDto.setUserName(markInputDto.getUserName()); //领用人姓名
        String usertype = "";
        usertype = markInputDto.getUserType();
        // Same comCode rule as in convertToVsExhaustDto: for type "1" the code comes from
        // UIVsLevelAction, otherwise it is the user code.
        if (usertype.equals("1")) {
            vsFindDto.setComCode(new UIVsLevelAction().findByPrimaryKey("1",
                    markInputDto.getUserCode()).getComCode()); //管理机构代码
        } else {
            vsFindDto.setComCode(markInputDto.getUserCode());
        }
        vsFindDto.setOperatorCode(markInputDto.getOperatorCode()); //领取经办人代码
        vsFindDto.setInputDate(new DateTime(markInputDto.getUseDate())); //领取（使用）日期
        vsFindDto.setInputTime(new DateTime(markInputDto.getInputTime())); //录入时间
        // The find DTO has no operate-explain field, so the input's explanation is stored as its
        // remark.
        vsFindDto.setRemark(markInputDto.getOperateExplain()); //备注
        return vsFindDto;
    }

    /**
     * 函数：将承载VsExhaustDto结果集转换为VsFindDto实体类
     *
     * @param 01 vsExhaustDto 非空VsExhaustDto类型
     * @throws UserException, Exception
     * @return VsFindDto 找单实体类
     */
    public VsFindDto convertToVsFindDto(VsExhaustDto vsExhaustDto) throws UserException, Exception {
        // Serial numbers are copied as the exhaust DTO holds them, with no padding here;
        // convertToVsExhaustDto has already padded any numbers it set. The exhaust ID becomes the
        // find ID, as in the MarkInputDto overload.
        VsFindDto vsFindDto = new VsFindDto();
        vsFindDto.setFindID(vsExhaustDto.getExhaustID());
        vsFindDto.setVisaCode(vsExhaustDto.getVisaCode());
        vsFindDto.setVisaName(vsExhaustDto.getVisaName());
        vsFindDto.setStartSerialNo(vsExhaustDto.getStartSerialNo());
        vsFindDto.setEndSerialNo(vsExhaustDto.getEndSerialNo());
        vsFindDto.setQuantity(vsExhaustDto.getQuantity());
        vsFindDto.setUserType(vsExhaustDto.getUserType());
        vsFindDto.setUserCode(vsExhaustDto.getUserCode());
        vsFindDto.setUserName(vsExhaustDto.getUserName());
        String usertype = "";
        usertype = vsExhaustDto.getUserType();
        // The user type must be non-null, because equals is called on it; the comCode rule matches
        // the other conversions.
        if (usertype.equals("1")) {
            // 按级别代码查询所属管理机构
            vsFindDto.setComCode(new UIVsLevelAction().findByPrimaryKey("1",
                    vsExhaustDto.getUserCode()).getComCode());
        } else {
            vsFindDto.setComCode(vsExhaustDto.getUserCode());
        }
        vsFindDto.setOperatorCode(vsExhaustDto.getOperatorCode());
        // The exhaust record's input date and time are each wrapped in a new DateTime for the find
        // record.
        vsFindDto.setInputDate(new DateTime(vsExhaustDto.getInputDate()));
        vsFindDto.setInputTime(new DateTime(vsExhaustDto.getInputTime()));
        vsFindDto.setRemark(vsExhaustDto.getOperateExplain());
        return vsFindDto;
    }

    /**
     * 函数：将承载VsMarkInputDto结果集转换为VsStatusTransDto实体类
     *
     * @param 01 markInputDto 界面输入传递DTO类
     * @return VsStatusTransDto 发票状态维护实体类
     * @throws Exception
     */
    public VsStatusTransDto convertToVsStatusTransDto(MarkInputDto markInputDto) throws Exception {
        // Builds a status-change record. The new status comes from configuration, and the status
        // the input currently holds is kept as the old status, so the record carries both sides of
        // the change.
        VsStatusTransDto vsStatusTransDto = new VsStatusTransDto();
        vsStatusTransDto.setTransID(markInputDto.getExhaustID()); //变动序号
        // The target status is always read from the USEREADY configuration key, whatever status
        // the input holds.
        vsStatusTransDto.setVisaStatus(AppConfig.get(
                "sysconst.VISASTATUS.USEREADY")); //发票状态
        vsStatusTransDto.setVisaCode(markInputDto.getVisaCode()); //发票代码
        vsStatusTransDto.setVisaName(markInputDto.getVisaName()); //发票名称
        vsStatusTransDto.setVisaKind(markInputDto.getVisaKind()); //发票种类
        // Null-guarded padding, as in convertToVsExhaustDto, so a missing bound leaves the field
        // unset instead of failing.
        if (markInputDto.getStartSerialNo() != null) {
            vsStatusTransDto.setStartSerialNo(convertToVisaSerialNo(markInputDto.getVisaNoLength(),
                    markInputDto.getStartSerialNo())); //起始号码
        }
        if (markInputDto.getEndSerialNo() != null) {
            vsStatusTransDto.setEndSerialNo(convertToVisaSerialNo(markInputDto.getVisaNoLength(),
                    markInputDto.getEndSerialNo())); //终止号码
        }
        vsStatusTransDto.setQuantity(markInputDto.getQuantity()); //数量
        vsStatusTransDto.setUserType(markInputDto.getUserType()); //使用人类别
        vsStatusTransDto.setUserCode(markInputDto.getUserCode()); //使用人代码
        vsStatusTransDto.setUserName(markInputDto.getUserName()); //使用人姓名
        vsStatusTransDto.setUseDate(new DateTime(markInputDto.getUseDate())); //使用日期
        vsStatusTransDto.setRemark(markInputDto.getOperateExplain()); //备注
        // The status the invoice had before this change, taken from the input.
        vsStatusTransDto.setOldStatus(markInputDto.getVisaStatus()); //原状态

        return vsStatusTransDto;
    }

    /**
     * 函数：将承载VsUnUsedMarkDto结果集转换为VsMarkDto实体类
     *
     * @param 01 vsUnUsedMarkDto 非空VsUnUsedMarkDto类型
     * @return VsMarkDto 有头发票信息实体类
     */
    public VsMarkDto convertToVsMarkDto(VsUnUsedMarkDto vsUnUsedMarkDto) {
        // Copies the same nineteen fields, in the same order, as convertToVsUnUsedMarkDto and
        // convertToVsMarkHisDto. That shared set lets one invoice record move between the unused,
        // current and history forms; a field copied in only one of the three methods is lost on a
        // round trip.
        VsMarkDto vsMarkDto = new VsMarkDto();
        vsMarkDto.setVisaPre(vsUnUsedMarkDto.getVisaPre()); // 打印前代码
        vsMarkDto.setVisaSerialNo(vsUnUsedMarkDto.getVisaSerialNo()); // 序列号
        vsMarkDto.setVisaCode(vsUnUsedMarkDto.getVisaCode()); // 印制代码
        vsMarkDto.setVisaName(vsUnUsedMarkDto.getVisaName()); // 发票名称
        vsMarkDto.setPressBatchNo(vsUnUsedMarkDto.getPressBatchNo()); // 印制批次
        vsMarkDto.setBusinessNo(vsUnUsedMarkDto.getBusinessNo()); // 业务号码
        vsMarkDto.setVisaAmount(vsUnUsedMarkDto.getVisaAmount()); // 变动金额
        vsMarkDto.setUseDate(vsUnUsedMarkDto.getUseDate()); // 使用日期
        vsMarkDto.setUserType(vsUnUsedMarkDto.getUserType()); // 领用人类型
        vsMarkDto.setUserCode(vsUnUsedMarkDto.getUserCode()); // 领用人代码
        vsMarkDto.setUserName(vsUnUsedMarkDto.getUserName()); // 领用人姓名
        vsMarkDto.setVisaStatus(vsUnUsedMarkDto.getVisaStatus()); // 发票状态
        vsMarkDto.setProvideTimes(vsUnUsedMarkDto.getProvideTimes()); // 提供次数
        vsMarkDto.setRecycleTimes(vsUnUsedMarkDto.getRecycleTimes()); // 收回次数
        vsMarkDto.setVerifiedCancelFlag(vsUnUsedMarkDto.getVerifiedCancelFlag()); // 是否已核销标志
        vsMarkDto.setBeforeStatus(vsUnUsedMarkDto.getBeforeStatus()); // 前一状态
        vsMarkDto.setRemark(vsUnUsedMarkDto.getRemark()); // 备注
        vsMarkDto.setFlag(vsUnUsedMarkDto.getFlag()); // 标志
        vsMarkDto.setComCode(vsUnUsedMarkDto.getComCode()); //管理机构代码
        return vsMarkDto;
    }

    /**
     * 函数：将承载VsMarkDto结果集转换为VsUnUsedMarkDto实体类
     *
     * @param 01 vsMarkDto 非空VsMarkDto类型
     * @return VsUnUsedMarkDto 未使发票信息实体类
     */
    public VsUnUsedMarkDto convertToVsUnUsedMarkDto(VsMarkDto vsMarkDto) {
        // Reverse of convertToVsMarkDto over the same nineteen fields, turning a current mark
        // record back into the unused form.
        VsUnUsedMarkDto vsUnUsedMarkDto = new VsUnUsedMarkDto();
        vsUnUsedMarkDto.setVisaPre(vsMarkDto.getVisaPre());  // 打印前代码
        vsUnUsedMarkDto.setVisaSerialNo(vsMarkDto.getVisaSerialNo()); // 序列号
        vsUnUsedMarkDto.setVisaCode(vsMarkDto.getVisaCode());   // 印制代码
        vsUnUsedMarkDto.setVisaName(vsMarkDto.getVisaName());   // 发票名称
        vsUnUsedMarkDto.setPressBatchNo(vsMarkDto.getPressBatchNo()); // 印制批次
        vsUnUsedMarkDto.setBusinessNo(vsMarkDto.getBusinessNo());     // 业务号码
        vsUnUsedMarkDto.setVisaAmount(vsMarkDto.getVisaAmount());     // 变动金额
        vsUnUsedMarkDto.setUseDate(vsMarkDto.getUseDate());           // 使用日期
        vsUnUsedMarkDto.setUserType(vsMarkDto.getUserType());         // 领用人类型
        vsUnUsedMarkDto.setUserCode(vsMarkDto.getUserCode());        // 领用人代码
        vsUnUsedMarkDto.setUserName(vsMarkDto.getUserName());        // 领用人姓名
        vsUnUsedMarkDto.setVisaStatus(vsMarkDto.getVisaStatus());     // 发票状态
        vsUnUsedMarkDto.setProvideTimes(vsMarkDto.getProvideTimes());         // 提供次数
        vsUnUsedMarkDto.setRecycleTimes(vsMarkDto.getRecycleTimes());  // 收回次数
        vsUnUsedMarkDto.setVerifiedCancelFlag(vsMarkDto.getVerifiedCancelFlag());   // 是否已核销标志
        vsUnUsedMarkDto.setBeforeStatus(vsMarkDto.getBeforeStatus());  // 前一状态
        vsUnUsedMarkDto.setRemark(vsMarkDto.getRemark());        // 备注
        vsUnUsedMarkDto.setFlag(vsMarkDto.getFlag());            // 标志
        vsUnUsedMarkDto.setComCode(vsMarkDto.getComCode()); //管理机构代码
        return vsUnUsedMarkDto;
    }

    /**
     * 函数：将承载VsMarkDto结果集转换为VsMarkHisDto实体类
     *
     * @param 01 vsMarkDto 非空VsMarkDto类型
     * @return VsMarkHisDto 已使用发票信息实体类
     */
    public VsMarkHisDto convertToVsMarkHisDto(VsMarkDto vsMarkDto) {
        // Same nineteen-field copy, producing the history form of a current mark record.
        VsMarkHisDto vsMarkHisDto = new VsMarkHisDto();
        vsMarkHisDto.setVisaPre(vsMarkDto.getVisaPre()); //打印前缀
        vsMarkHisDto.setVisaSerialNo(vsMarkDto.getVisaSerialNo()); // 序列号
        vsMarkHisDto.setVisaCode(vsMarkDto.getVisaCode()); //发票代码
        vsMarkHisDto.setVisaName(vsMarkDto.getVisaName()); //发票名称
        vsMarkHisDto.setPressBatchNo(vsMarkDto.getPressBatchNo()); //印刷批次
        vsMarkHisDto.setBusinessNo(vsMarkDto.getBusinessNo()); //业务号码
        vsMarkHisDto.setVisaAmount(vsMarkDto.getVisaAmount()); //开票金额
        vsMarkHisDto.setUseDate(vsMarkDto.getUseDate()); // 使用日期
        vsMarkHisDto.setUserType(vsMarkDto.getUserType()); //使用人类型
        vsMarkHisDto.setUserCode(vsMarkDto.getUserCode()); //使用人代码
        vsMarkHisDto.setUserName(vsMarkDto.getUserName()); //使用人姓名
        vsMarkHisDto.setVisaStatus(vsMarkDto.getVisaStatus()); //发票状态
        vsMarkHisDto.setProvideTimes(vsMarkDto.getProvideTimes()); // 提供次数
        vsMarkHisDto.setRecycleTimes(vsMarkDto.getRecycleTimes()); // 收回次数
        vsMarkHisDto.setVerifiedCancelFlag(vsMarkDto.getVerifiedCancelFlag()); // 是否已核销标志
        vsMarkHisDto.setBeforeStatus(vsMarkDto.getBeforeStatus()); //前一状态
        vsMarkHisDto.setRemark(vsMarkDto.getRemark()); // 备注
        vsMarkHisDto.setFlag(vsMarkDto.getFlag());             // 标志
        vsMarkHisDto.setComCode(vsMarkDto.getComCode()); //管理机构代码
        return vsMarkHisDto;
    }

    /**
     * 函数：规范发票有效号码，如10转成0000000010
     *
     * @param 01 visaNoLength 发票有效号长度
     * @param 02 iSerialNo 转换前号码
     */
    public String convertToVisaSerialNo(int visaNoLength, String iSerialNo) {
        //转换前号码长度
        int intLength = iSerialNo.length();
        //前补的"0"
        StringBuffer sbSerialNo = new StringBuffer();
        // Input already as long as the target, or longer, is returned unchanged and never
        // truncated. For example, "12345678901" with length 10 stays eleven characters. A
        // visaNoLength of zero or less also returns the input as it is.
        if (intLength >= visaNoLength) {
            return iSerialNo;
        }
        // Adds one "0" for each missing character: length 10 with "10" appends eight zeros, giving
        // "0000000010". The fixed width matters because serial numbers are compared as strings in
        // BETWEEN conditions.
        for (int i = 0; i < visaNoLength - intLength; i++) {
            sbSerialNo.append("0");
        }
        return sbSerialNo.append(iSerialNo).toString();
    }

    /**
     * 函数：将发票收回发放结果数量转换为收回发放集合
     * @param 01 dbManager   DBManager对象
     * @param 02 VisaCode    发票代码
     * @param 03 UserType    使用人类型
     * @param 04 UserCode    使用人代码
     * @param 05 VisaStatus  发票状态
     * @param 06 intSumQuantity 收回发放数量
     * @return noMarkQuantityDtoList NoMarkQuantityDto集合 :包含发票印刷批次号,原数量和收回发放数量
     * @throws Exception, Exception
     */
    public Collection convertToNoMarkQuantityDtoList(DBManager dbManager,
                                                     String VisaCode,
                                                     String UserType,
                                                     String UserCode,
                                                     String VisaStatus,
                                                     int intSumQuantity)
            throws Exception
    {
        // Reads the positive-quantity rows for one visa code, user and status, ordered by print
        // batch. It then takes intSumQuantity from those rows in that order, one batch after
        // another, and returns one entry per batch touched, holding the batch's old and new
        // quantities.
        String conditions = "";
        Collection noMarkQuantityDtoList = new ArrayList();
        Collection vsNoMarkDtoList = new ArrayList();
        DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);
        VsNoMarkDto vsNoMarkDtoNew = new VsNoMarkDto();
        NoMarkQuantityDto noMarkQuantityDto = null;
        // Each value is quoted through escapeSql. A null argument comes back as null, and string
        // concatenation writes it as the text null inside the quotes.
        conditions = " VisaCode = '" + escapeSql(VisaCode)
                        + "' AND UserType='" + escapeSql(UserType)
                        + "' AND UserCode='" + escapeSql(UserCode)
                        + "'AND VisaStatus='" + escapeSql(VisaStatus)
                        + "'AND  Quantity > '0' ORDER BY pressbatchno";
        vsNoMarkDtoList = dbVsNoMark.findByConditions(conditions,0,0);
        Iterator itvsNoMarkDto = vsNoMarkDtoList.iterator();

        // The loop stops as soon as the requested amount is covered or the rows run out, so later
        // batches get no entry. If the rows hold less than requested, every entry ends with new
        // quantity 0; the caller can see the shortfall only by summing the old quantities. A
        // request of zero or less still runs the query but returns an empty list.
        while ((intSumQuantity > 0) && itvsNoMarkDto.hasNext()) {
            vsNoMarkDtoNew = (VsNoMarkDto) itvsNoMarkDto.next();
            noMarkQuantityDto = new NoMarkQuantityDto();
            noMarkQuantityDto.setPressBatchNo(vsNoMarkDtoNew.getPressBatchNo());
            noMarkQuantityDto.setOldQuantity(vsNoMarkDtoNew.getQuantity());
            // Example: a request of 30 against batches of 20 and 15. The first entry is old 20,
            // new 0, leaving 10 to take; the second is old 15, new 5, and the remainder becomes 0.
            // A request exactly equal to a batch's quantity goes to the else branch, giving new 0
            // and ending the loop.
            if (intSumQuantity > vsNoMarkDtoNew.getQuantity()) {
                intSumQuantity = intSumQuantity - vsNoMarkDtoNew.getQuantity();
                noMarkQuantityDto.setNewQuantity(0);
            } else {
                noMarkQuantityDto.setNewQuantity(vsNoMarkDtoNew.getQuantity()-intSumQuantity);
                intSumQuantity=0;
            }
            noMarkQuantityDtoList.add(noMarkQuantityDto);
        }
        return noMarkQuantityDtoList;
    }

    /**
     * 函数：将发票收回发放结果数量转换为收回发放集合
     * @param 01 dbManager   DBManager对象
     * @param 02 VisaCode    发票代码
     * @param 03 UserType    使用人类型
     * @param 04 UserCode    使用人代码
     * @param 05 PressBatchNo  印刷批次
     * @param 06 intSumQuantity 收回发放数量
     * @return noMarkQuantityDtoList NoMarkQuantityDto集合 :包含发票印刷批次号,原数量和收回发放数量
     * @throws Exception, Exception
     */
    public Collection convertToNoMarkQuantityDtoList1(DBManager dbManager,
                                                      String VisaCode,
                                                      String UserType,
                                                      String UserCode,
                                                      String PressBatchNo,
                                                      int intSumQuantity)
            throws Exception
    {
        String conditions = "";
        Collection noMarkQuantityDtoList = new ArrayList();
        Collection vsNoMarkDtoList = new ArrayList();
        DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);
        VsNoMarkDto vsNoMarkDtoNew = new VsNoMarkDto();
        NoMarkQuantityDto noMarkQuantityDto = null;
        // 按本地机构配置决定是否包含'03'状态的发票
        if(AppConfig.get("sysconst.LOCAL_COMCODE").equals("DUBANG"))
        {
            // This branch also includes status '03' rows. Sorting the status codes in descending
            // string order consumes '08' rows first, then '03', '02' and '01'.
            conditions = " VisaCode = '" + escapeSql(VisaCode)
                    + "' AND UserType='" + escapeSql(UserType)
                    + "' AND UserCode='" + escapeSql(UserCode)
                    + "'AND PressBatchNo='" + escapeSql(PressBatchNo)
                    + "' AND  Quantity > '0' AND VisaStatus in ('08','03','02','01') ORDER BY visaStatus desc";
        }
        else
        {
            // Same query without '03'. The rows are limited to a single print batch, so the
            // entries differ only by status.
            conditions = " VisaCode = '" + escapeSql(VisaCode)
                    + "' AND UserType='" + escapeSql(UserType)
                    + "' AND UserCode='" + escapeSql(UserCode)
                    + "'AND PressBatchNo='" + escapeSql(PressBatchNo)
                    + "' AND  Quantity > '0' AND VisaStatus in ('08','02','01') ORDER BY visaStatus desc";
        }

        // The rows come back ordered by the ORDER BY clause above, and the loop below takes
        // quantity in that order.
        vsNoMarkDtoList = dbVsNoMark.findByConditions(conditions,0,0);
        Iterator itvsNoMarkDto = vsNoMarkDtoList.iterator();

        while ((intSumQuantity > 0) && itvsNoMarkDto.hasNext()) {
            vsNoMarkDtoNew = (VsNoMarkDto) itvsNoMarkDto.next();
            noMarkQuantityDto = new NoMarkQuantityDto();
            noMarkQuantityDto.setPressBatchNo(vsNoMarkDtoNew.getPressBatchNo());
            noMarkQuantityDto.setOldQuantity(vsNoMarkDtoNew.getQuantity());
            // Within one batch the rows differ by status, so each entry also records the status of
            // the row it was taken from, letting the caller tell which row to reduce.
            noMarkQuantityDto.setVisaStatus(vsNoMarkDtoNew.getVisaStatus());
            // Same allocation rule as convertToNoMarkQuantityDtoList. For example, asking 5 from a
            // batch holding an '08' row of 3 and a '02' row of 4 gives (3→0) and then (4→2).
            if (intSumQuantity > vsNoMarkDtoNew.getQuantity()) {
                intSumQuantity = intSumQuantity - vsNoMarkDtoNew.getQuantity();
                noMarkQuantityDto.setNewQuantity(0);
            } else {
                noMarkQuantityDto.setNewQuantity(vsNoMarkDtoNew.getQuantity()-intSumQuantity);
                intSumQuantity=0;
            }
            noMarkQuantityDtoList.add(noMarkQuantityDto);
        }
        return noMarkQuantityDtoList;
    }

    /**
     * 函数：计算还未核销的清单还有多少票
     * @param 01 dbManager   DBManager对象
     * @param 02 vsCancelDto   清单对象
     * @return int 返回未核销的发票数量
     * @throws Exception, Exception
     */
    public int getCancelQuantity(DBManager dbManager,VsCancelDto vsCancelDto)
            throws Exception
    {
        // Counts the records in the requested range whose verified-cancel flag is '0', adding up
        // the results of three actions (unused, current and history) that run the same condition
        // on the caller's DBManager.
        String condition = "";
        int intQuantity = 0;
        BLVsUnUsedMarkAction blVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
        BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
        BLVsMarkHisAction blVsMarkHisAction = new BLVsMarkHisAction();
        // The list's accepter type and code are matched against UserType and UserCode. BETWEEN
        // compares the serial numbers as strings, so both bounds must be padded to the stored
        // width: unpadded, BETWEEN '9' AND '10' matches nothing, because '9' sorts after '10'.
        condition = "VisaCode='" + escapeSql(vsCancelDto.getVisaCode()) + "'"
                + " AND UserType='" + escapeSql(vsCancelDto.getAccepterType()) + "'"
                + " AND UserCode='" + escapeSql(vsCancelDto.getAccepterCode()) + "'"
                + " AND VerifiedCancelFlag= '0'"
                + " AND VisaSerialNo Between '" + escapeSql(vsCancelDto.getStartSerialNo()) + "'"
                + " AND '" + escapeSql(vsCancelDto.getEndSerialNo()) + "'";
        intQuantity = intQuantity + blVsUnUsedMarkAction.getCount(dbManager,condition);
        intQuantity = intQuantity + blVsMarkAction.getCount(dbManager,condition);
        intQuantity = intQuantity + blVsMarkHisAction.getCount(dbManager,condition);
        return intQuantity;
    }

    /**
     * 函数：校验上交存根记录中的起止发票号区间是已使用的发票，并且提供方为本记录的使用方
     * @param 01 dbManager   DBManager对象
     * @param 02 vsDossierDto   上交存根渠道管理对象
     * @return string 返回错误信息
     * @throws Exception, Exception
     */
    public String CheckVsDossierDto(DBManager dbManager,VsDossierDto vsDossierDto)
            throws Exception
    {
        // Runs three checks in order and returns the message of the first one that fails, without
        // running the rest. An empty string means the range has no submitted stub, holds exactly
        // the declared number of used invoices, and all of them belong to this user.
        String conditions = "";
        String strErrorMessage = "";
        int count = 0;
        int intQuantity = 0;
        BLVsDossierAction blVsDossierAction = new BLVsDossierAction();
        BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
        BLVsMarkHisAction blVsMarkHisAction = new BLVsMarkHisAction();
        String visaCode = escapeSql(vsDossierDto.getVisaCode());
        String startSerialNo = escapeSql(vsDossierDto.getStartSerialNo());
        String endSerialNo = escapeSql(vsDossierDto.getEndSerialNo());
        //检验发票是否在已上交存根区间
        conditions = "VisaCode='" + visaCode + "'"
                + " AND ("+"'" + startSerialNo + "'"+">= StartSerialNo AND "+ "'" + startSerialNo +"'"+ " <= EndSerialNo"
                + " OR '" + endSerialNo + "'"+">= StartSerialNo AND "+ "'" + endSerialNo +"'"+ " <= EndSerialNo"
                + " OR StartSerialNo >="+"'" + startSerialNo +"'"+ "AND StartSerialNo <= "+"'" + endSerialNo + "'"
                + " OR EndSerialNo >= "+"'" + startSerialNo +"'"+ " AND EndSerialNo <= "+"'" + endSerialNo + "')";
        count = blVsDossierAction.getCount(dbManager,conditions);
        // 说明上交存根中有此发票的存根
        if (count > 0) {
            strErrorMessage = "条记录的发票流水号区间中存在已上交存根的发票, 请重新输入!";
            return strErrorMessage;
        }
        //检验发票是否已使用
        conditions = "VisaCode='" + visaCode + "'"
                + " AND VisaSerialNo Between '" + startSerialNo + "'"
                + " AND '" + endSerialNo + "'"
                + " AND VisaStatus in('05','06','07','11','09')";
        intQuantity = intQuantity + blVsMarkAction.getCount(dbManager,conditions);
        intQuantity = intQuantity + blVsMarkHisAction.getCount(dbManager,conditions);
        // The combined count must equal the declared quantity exactly. For example, a declared 10
        // with only 9 matching records fails here.
        if (vsDossierDto.getQuantity() != intQuantity) {
            strErrorMessage = "条记录的发票流水号区间中存在未入库的发票，请重新输入！";
            return "条记录的发票流水号区间中存在未入库的发票，请重新输入！";
        }
        // 检验此清单中发票的使用方是否为上交存根人
        conditions = conditions + " AND UserCode='" + escapeSql(vsDossierDto.getUserCode())+"'";
        // The counter is reset so the second count is not added onto the first.
        intQuantity = 0;
        intQuantity = intQuantity + blVsMarkAction.getCount(dbManager,conditions);
        intQuantity = intQuantity + blVsMarkHisAction.getCount(dbManager,conditions);
        // A count below the declared quantity means that some records in the range belong to a
        // different user.
        if (vsDossierDto.getQuantity() != intQuantity) {
            strErrorMessage = "条记录的发票流水号区间中存在不能上交存根的发票，请重新输入！";
            return "条记录的发票流水号区间中存在不能上交存根的发票，请重新输入！";
        }
        // 全部校验通过，允许上交存根
        return strErrorMessage;
    }

    // 将单引号双写，避免取值跳出SQL字符串常量；null保持原样拼接
    private static String escapeSql(Object value) {
        // Each single quote is doubled, so "a'b" becomes "a''b" and stays inside its SQL literal.
        // A null value is returned as null rather than as a string.
        return value == null ? null : value.toString().replace("'", "''");
    }
}
