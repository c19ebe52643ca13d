/*
 * Moves one visa from the unused-mark table to the mark table under a new status, then records the
 * change as a single-item exhaust row. Both changeVisaStatus overloads follow the same order: read
 * the user's company code, map the visa status to an operate status, reject disallowed statuses,
 * load the unused record, check that it is in issued status "02" and belongs to the user or the
 * user's company, delete it, insert the converted mark, and insert the exhaust row. The
 * six-argument form also allows status 04 and stores CertiNo as the business number. All reads and
 * writes go through the one DBManager passed in.
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDuser;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsExhaustDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsExhaust;
import com.sylarix.visa.resource.dtofactory.domain.DBVsMark;
import com.sylarix.visa.resource.dtofactory.domain.DBVsUnUsedMark;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BLInterfaceAgentAction {
    public BLInterfaceAgentAction() {
    }

    public void changeVisaStatus(DBManager dbManager, String VisaCode,String VisaSerialNo,String VisaStatus,String UserCode
                                ,String UserName,String CertiNo) throws Exception {
        DBVsUnUsedMark dbVsUnUsedMark = new DBVsUnUsedMark(dbManager);
        DBVsMark dbVsMark = new DBVsMark(dbManager);
        DBPrpDuser dbPrpDuser = new DBPrpDuser(dbManager);
        DBVsExhaust dbVsExhaust=new DBVsExhaust(dbManager);

        // The company code serves two purposes: it is accepted below as an owner of the visa, and
        // it becomes part of the exhaust ID.
        String upperComCode=dbPrpDuser.findByPrimaryKey(UserCode).getComCode();
        // The switch parses VisaStatus as a number, so "05" and "5" both map to "07"; text that is
        // not a number throws NumberFormatException before the status check runs.
        String OperateStatus="";
        //单证状态对应的操作状态
        switch(Integer.parseInt(VisaStatus)){
            case 4: OperateStatus="06";break;
            case 5: OperateStatus="07";break;
            case 6: OperateStatus="08";break;
            case 11: OperateStatus="10";break;
            default: OperateStatus="";break;
        }

        // This check compares strings, so it requires the two-digit form; "4" gets an operate
        // status in the switch but is still rejected here.
        if(!VisaStatus.equals("04")&&!VisaStatus.equals("05")&&!VisaStatus.equals("06")&&!VisaStatus.equals("11")){
            throw new UserException(-98, -1200, "BLInterfaceAgentAction", "该单证目前状态不能转换！");
        }
        // The key is passed as serial number first, then visa code.
        VsUnUsedMarkDto vsUnUsedMarkDto = dbVsUnUsedMark.findByPrimaryKey(VisaSerialNo, VisaCode);
        if (vsUnUsedMarkDto == null) {
            throw new UserException(-98, -1200, "BLInterfaceAgentAction", "数据库中没有该单证代码！");
        }

        // Only a visa in issued status "02" may change status.
        if (!vsUnUsedMarkDto.getVisaStatus().equals("02")) {
            throw new UserException(-98, -1200, "BLInterfaceAgentAction", "该单证的状态不是发放状态！");
        }
        // The visa may be held either by the user personally or by the user's company code.
        if (!vsUnUsedMarkDto.getUserCode().equals(UserCode) &&
            !vsUnUsedMarkDto.getUserCode().equals(upperComCode)) {
            throw new UserException(-98, -1200, "BLInterfaceVsMarkAction", "您没有权限使用该单证");
        }

        // The unused record is deleted before the mark copy is inserted, and both steps use the
        // same dbManager.
        dbVsUnUsedMark.delete(VisaSerialNo, VisaCode);

        // The copy keeps every field of the unused record, then the status, business number, user
        // type "1" and the acting user replace the copied values.
        VsMarkDto vsMarkDto =convertToVsMarkDto(vsUnUsedMarkDto);
        vsMarkDto.setVisaStatus(VisaStatus);
        vsMarkDto.setBusinessNo(CertiNo);
        vsMarkDto.setUserType("1");
        vsMarkDto.setUserCode(UserCode);
        vsMarkDto.setUserName(UserName);
        dbVsMark.insert(vsMarkDto);

        //生成Exhaust记录
        VsExhaustDto vsExhaustDto=new VsExhaustDto();
        // "Exhaust" matches none of the named edit types, so the ID gets the E prefix followed by
        // the company code and the current time in milliseconds.
        vsExhaustDto.setExhaustID(createID("Exhaust",upperComCode));
        vsExhaustDto.setOperateStatus(OperateStatus);
        vsExhaustDto.setVisaCode(VisaCode);
        vsExhaustDto.setVisaName(vsMarkDto.getVisaName());
        vsExhaustDto.setVisaKind("0");
        vsExhaustDto.setStartSerialNo(VisaSerialNo);
        // A single visa is consumed, so the start and end serial numbers are the same and the
        // quantity is 1.
        vsExhaustDto.setEndSerialNo(VisaSerialNo);
        vsExhaustDto.setQuantity(1);
        vsExhaustDto.setUserType(vsMarkDto.getUserType());
        vsExhaustDto.setUserCode(vsMarkDto.getUserCode());
        vsExhaustDto.setUserName(vsMarkDto.getUserName());
        vsExhaustDto.setOperatorCode(UserCode);
        // The input date and the input time both take only the first ten characters of the current
        // DateTime text.
        vsExhaustDto.setInputDate(new DateTime(DateTime.current().toString().substring(0,10)));
        vsExhaustDto.setInputTime(new DateTime(DateTime.current().toString().substring(0,10)));

        dbVsExhaust.insert(vsExhaustDto);

    }

    /**
     * Same flow as the six-argument form, but status 04 is not allowed and the business number
     * stays as copied from the unused record.
     */
    public void changeVisaStatus(DBManager dbManager, String VisaCode,String VisaSerialNo,String VisaStatus,String UserCode
                                ,String UserName) throws Exception {
        DBVsUnUsedMark dbVsUnUsedMark = new DBVsUnUsedMark(dbManager);
        DBVsMark dbVsMark = new DBVsMark(dbManager);
        DBPrpDuser dbPrpDuser = new DBPrpDuser(dbManager);
        DBVsExhaust dbVsExhaust=new DBVsExhaust(dbManager);

        String upperComCode=dbPrpDuser.findByPrimaryKey(UserCode).getComCode();
        // "04" has no case here and falls to the default, but the check below rejects it anyway.
        String OperateStatus="";
        //单证状态对应的操作状态
        switch(Integer.parseInt(VisaStatus)){
            case 5: OperateStatus="07";break;
            case 6: OperateStatus="08";break;
            case 11: OperateStatus="10";break;
            default: OperateStatus="";break;
        }

        // Here the allowed statuses wrap the whole flow, so every other value, including "04",
        // reaches the else branch and throws.
        if(VisaStatus.equals("05")||VisaStatus.equals("06")||VisaStatus.equals("11")){

            VsUnUsedMarkDto vsUnUsedMarkDto = dbVsUnUsedMark.findByPrimaryKey(VisaSerialNo, VisaCode);
            if (vsUnUsedMarkDto == null) {
                throw new UserException(-98, -1200, "BLInterfaceAgentAction", "数据库中没有该单证代码！");
            }

            if (!vsUnUsedMarkDto.getVisaStatus().equals("02")) {
                throw new UserException(-98, -1200, "BLInterfaceAgentAction", "该单证的状态不是发放状态！");
            }
            if (!vsUnUsedMarkDto.getUserCode().equals(UserCode) &&
                !vsUnUsedMarkDto.getUserCode().equals(upperComCode)) {
                throw new UserException(-98, -1200, "BLInterfaceVsMarkAction", "您没有权限使用该单证");
            }

            dbVsUnUsedMark.delete(VisaSerialNo, VisaCode);

            VsMarkDto vsMarkDto =convertToVsMarkDto(vsUnUsedMarkDto);
            vsMarkDto.setVisaStatus(VisaStatus);
            vsMarkDto.setUserType("1");
            vsMarkDto.setUserCode(UserCode);
            vsMarkDto.setUserName(UserName);
            dbVsMark.insert(vsMarkDto);

            //生成Exhaust记录
            VsExhaustDto vsExhaustDto=new VsExhaustDto();
            // The ID is built the same way as in the other overload, with the E prefix.
            vsExhaustDto.setExhaustID(createID("Exhaust",upperComCode));
            vsExhaustDto.setOperateStatus(OperateStatus);
            vsExhaustDto.setVisaCode(VisaCode);
            vsExhaustDto.setVisaName(vsMarkDto.getVisaName());
            vsExhaustDto.setVisaKind("0");
            vsExhaustDto.setStartSerialNo(VisaSerialNo);
            vsExhaustDto.setEndSerialNo(VisaSerialNo);
            vsExhaustDto.setQuantity(1);
            vsExhaustDto.setUserType(vsMarkDto.getUserType());
            vsExhaustDto.setUserCode(vsMarkDto.getUserCode());
            vsExhaustDto.setUserName(vsMarkDto.getUserName());
            vsExhaustDto.setOperatorCode(UserCode);
            vsExhaustDto.setInputDate(new DateTime(DateTime.current().toString().substring(0, 10)));
            vsExhaustDto.setInputTime(new DateTime(DateTime.current().toString().substring(0, 10)));

            dbVsExhaust.insert(vsExhaustDto);

        }else{
            throw new UserException(-98, -1200, "BLInterfaceAgentAction", "该单证目前状态不能转换！");
        }
    }
    /**
     * Copies field by field, so a field added to both DTOs is not carried over until a line is
     * added here.
     */
    public VsMarkDto convertToVsMarkDto(VsUnUsedMarkDto vsUnUsedMarkDto){
        VsMarkDto vsMarkDto =new VsMarkDto();
        vsMarkDto.setVisaPre(vsUnUsedMarkDto.getVisaPre());
        vsMarkDto.setVisaSerialNo(vsUnUsedMarkDto.getVisaSerialNo());
        vsMarkDto.setVisaCode(vsUnUsedMarkDto.getVisaCode());
        vsMarkDto.setVisaName(vsUnUsedMarkDto.getVisaName());
        vsMarkDto.setPressBatchNo(vsUnUsedMarkDto.getPressBatchNo());
        vsMarkDto.setBusinessNo(vsUnUsedMarkDto.getBusinessNo());
        vsMarkDto.setVisaAmount(vsUnUsedMarkDto.getVisaAmount());
        vsMarkDto.setUseDate(vsUnUsedMarkDto.getUseDate());
        vsMarkDto.setUserType(vsUnUsedMarkDto.getUserType());
        vsMarkDto.setUserCode(vsUnUsedMarkDto.getUserCode());
        vsMarkDto.setUserName(vsUnUsedMarkDto.getUserName());
        vsMarkDto.setVisaStatus(vsUnUsedMarkDto.getVisaStatus());
        vsMarkDto.setProvideTimes(vsUnUsedMarkDto.getProvideTimes());
        vsMarkDto.setRecycleTimes(vsUnUsedMarkDto.getRecycleTimes());
        vsMarkDto.setVerifiedCancelFlag(vsUnUsedMarkDto.getVerifiedCancelFlag());
        vsMarkDto.setBeforeStatus(vsUnUsedMarkDto.getBeforeStatus());
        vsMarkDto.setRemark(vsUnUsedMarkDto.getRemark());
        vsMarkDto.setFlag(vsUnUsedMarkDto.getFlag());
        return vsMarkDto;
    }
    /**
     * The prefix letter comes from EditType, with ComCode and the millisecond clock appended; for
     * example Provide with company 3100 gives "P3100" followed by the millisecond count.
     */
    private String createID(String EditType,String ComCode) {
        Calendar utiCalendar = new GregorianCalendar();

        String calendarTime= Long.toString(utiCalendar.getTime().getTime());

        // A null or unrecognized EditType falls through to the E prefix.
        if (EditType != null && EditType.equals("LoseBack"))
            return "F" +ComCode + calendarTime;
        else if(EditType != null && EditType.equals("StatusTrans"))
            return "T" +ComCode + calendarTime;
        else if(EditType != null && EditType.equals("Provide"))
            return "P" +ComCode + calendarTime;
        else if(EditType != null && EditType.equals("Draw"))
            return "D" +ComCode + calendarTime;
        else
            return "E" +ComCode + calendarTime;
    }
}
