/*
 * Turns a submitted form for unnumbered-plate visa write-offs into one record per row, checks each
 * row against stock, and saves the rows or looks up one stock record by key. getNoMarkWriteOffList
 * reads parallel request arrays and session attributes and builds the record list. isQantity walks
 * that list and reports how far stock covers it. inputSaveNoMarkWriteOffList hands the whole list
 * to one insert command. The class keeps no fields, so calls share no state beyond the list passed
 * between them.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.visa.dto.custom.NoMarkWriteOffVsExhaustDto;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.ui.model.VsNoMarkFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsNoMarkWriteOffInsertCommand;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class UIVsNoMarkWriteOffAction {
    public UIVsNoMarkWriteOffAction() {
    }

    /**
     * 取得无号牌签证核销记录
     * @param request HttpServletRequest
     * @return List
     */
    public List getNoMarkWriteOffList(HttpServletRequest request) {
    	/* 将前台信息放入对象里 */
        String userType = request.getParameter("userType");
        
        String userCode = request.getParameter("vsExhaustUserCode");
        
        String userName = request.getParameter("vsExhaustUserName");
        
        String approverCode = request.getParameter("vsExhaustApproverCode");
        
        String approverName = request.getParameter("vsExhaustApproverName");
        
        String handlerCode = request.getParameter("vsExhaustHandlerCode");
        
        String handlerName = request.getParameter("vsExhaustHandlerName");

        String[] operateExplain = request.getParameterValues("vsExhaustOperateExplain");
        
        String[] visaCode = request.getParameterValues("vsExhaustVisaCode");
        
        String[] visaName = request.getParameterValues("vsExhaustVisaName");
        
        String[] visaKind = request.getParameterValues("vsExhaustVisaKind");
        
        String[] quantity = request.getParameterValues("vsExhaustQuantity");
                
        String[] visaStatus = request.getParameterValues("visaStatus");
        
        // The session must hold InvoiceComCode and UserCode, which become part of each record ID
        // and the operator code.
        HttpSession session = request.getSession();
        
        /* 取当前时间的毫秒数 */
        Calendar utiCalendar = new GregorianCalendar();
        // This is the current time in milliseconds since the epoch, as a string, and it is the
        // base for the record IDs.
        String calendarTime = Long.toString(utiCalendar.getTime().getTime());
        /* 从session取得发票管理机构代码 */
        String comCode = (String) session.getAttribute("InvoiceComCode");
        /* 取得操作人员代码 */
        String operateCode = (String) session.getAttribute("UserCode");
        String exhaustID = "";
        // The date is formatted as yyyy-MM-dd and parsed back into a DateTime, so it carries no
        // time of day. The same value is used below for both input date and input time.
        DateTime inputDate = new DateTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

        // Row 0 of every array is skipped, so an array of length 0 or 1 gives an empty list. Each
        // other array must have at least visaCode.length entries, because all of them are read at
        // the same index.
        List noMarkWriteList = new ArrayList();
        /* 批量放入Dto（从下标1开始） */
        for (int i = 1; i < visaCode.length; i++) {
            NoMarkWriteOffVsExhaustDto noMarkWriteOffVsExhaustDto = new
                    NoMarkWriteOffVsExhaustDto();
            // Each row adds one to the millisecond base, so IDs within one call are distinct. With
            // a base of 1000, the first two rows get "E" + comCode + "1001" and "E" + comCode +
            // "1002".
            calendarTime = Long.toString(Long.parseLong(calendarTime) + 1);
            exhaustID = "E" + comCode + calendarTime;
            noMarkWriteOffVsExhaustDto.setExhaustID(exhaustID);
            noMarkWriteOffVsExhaustDto.setVisaCode(visaCode[i]);
            noMarkWriteOffVsExhaustDto.setVisaName(visaName[i]);
            noMarkWriteOffVsExhaustDto.setVisaKind(visaKind[i]);
            // A quantity that is not an integer throws NumberFormatException, and no list is
            // returned.
            noMarkWriteOffVsExhaustDto.setQuantity(Integer.parseInt(quantity[i]));
            noMarkWriteOffVsExhaustDto.setVisaStatus(visaStatus[i]);
            noMarkWriteOffVsExhaustDto.setOperateExplain(operateExplain[i]);
            noMarkWriteOffVsExhaustDto.setUserCode(userCode);
            noMarkWriteOffVsExhaustDto.setUserName(userName);
            noMarkWriteOffVsExhaustDto.setUserType(userType);
            noMarkWriteOffVsExhaustDto.setApproverCode(approverCode);
            noMarkWriteOffVsExhaustDto.setApproverName(approverName);
            noMarkWriteOffVsExhaustDto.setHandlerCode(handlerCode);
            noMarkWriteOffVsExhaustDto.setHandlerName(handlerName);
            noMarkWriteOffVsExhaustDto.setInputDate(inputDate);
            noMarkWriteOffVsExhaustDto.setInputTime(inputDate);
            noMarkWriteOffVsExhaustDto.setOperatorCode(operateCode);
            // Every row gets the fixed operate status "10".
            noMarkWriteOffVsExhaustDto.setOperateStatus("10");
            noMarkWriteList.add(noMarkWriteOffVsExhaustDto);
        }
        return noMarkWriteList;
    }

    /**
     * 从前台获取指定签证信息后得到该签证的库存，如果库存小于要某签证的件数，
     * 说明数量不够。应阻止签证信息保存。
     * @param noMarkWriteList List
     * @throws Exception
     * @return int 第一条库存不足记录的下标，全部足够时为列表长度
     */
    public int isQantity(List noMarkWriteList) throws Exception {
        int i = 0;
        int intSumQuantity = 0;
        UIVsNoMarkWriteOffAction uiVsNoMarkWriteOffAction = new UIVsNoMarkWriteOffAction();
        UIVsNoMarkAction uiVsNoMarkAction = new UIVsNoMarkAction();
        // Maps a visa code, user type, user code and status key to the quantity already asked for
        // by earlier rows. Repeated rows are therefore checked against their running total, not
        // their own quantity alone.
        Map requestedMap = new HashMap();
        for (i = 0; i < noMarkWriteList.size(); i++) {
            NoMarkWriteOffVsExhaustDto noMarkWriteOffVsExhaustDto
                    = (NoMarkWriteOffVsExhaustDto)
                      noMarkWriteList.get(i);
            String visaCode = noMarkWriteOffVsExhaustDto.getVisaCode();
            String userType = noMarkWriteOffVsExhaustDto.getUserType();
            String userCode = noMarkWriteOffVsExhaustDto.getUserCode();
            String visaStatus = noMarkWriteOffVsExhaustDto.getVisaStatus();
            int quantity = noMarkWriteOffVsExhaustDto.getQuantity();
            /* 通过签证信息 得到签证的库存（如果有签证批次号，要注意修改该查询库存的方法） */
            String key = visaCode + "\t" + userType + "\t" + userCode + "\t" + visaStatus;
            Integer requested = (Integer) requestedMap.get(key);
            int totalQuantity = quantity + (requested == null ? 0 : requested.intValue());
            // Stock is queried again for every row, even when the key repeats.
            intSumQuantity = uiVsNoMarkAction.sumQuantity(
                    visaCode, userType, userCode,visaStatus);
            requestedMap.put(key, new Integer(totalQuantity));
            // For example, two rows with the same key ask for 3 and then 4 against a stock of 5.
            // Row 0 has a total of 3 and passes. Row 1 has a total of 7 and stops the loop, so the
            // method returns 1.
            if (intSumQuantity < totalQuantity) {
                /* 如果库存小于要某签证的件数，说明数量不够。应阻止签证信息保存 */
                break;
            }
        }
        // The result is the index of the first short row, or the list size when every row is
        // covered. An empty list returns 0.
        return i;
    }

    /**
     * 通过主键取得无号牌签证Dto
     * @param visaCode String
     * @param pressBatchNo String
     * @param storageDepartmentType String
     * @param storageDepartmentCode String
     * @param visaStatus String
     * @return VsNoMarkDto 返回无号牌签证Dto
     * @throws Exception
     */
    public VsNoMarkDto findByPrimaryKeyNoMarkDto(String visaCode, String pressBatchNo,
                                                 String storageDepartmentType,
                                                 String storageDepartmentCode,
                                                 String visaStatus) throws
            Exception {
        // The command is built from the five key parts, and its result is cast to VsNoMarkDto.
        VsNoMarkFindByPrimaryKeyCommand vsNoMarkFindByPrimaryKeyCommand = new
                VsNoMarkFindByPrimaryKeyCommand(visaCode, pressBatchNo,
                                                storageDepartmentType,
                                                storageDepartmentCode, visaStatus);
        /* 通过主键查询已存在的信息 */

        return (VsNoMarkDto)vsNoMarkFindByPrimaryKeyCommand.execute();
    }
    /**
     * 签证信息保存到数据库
     * @param noMarkWriteOffList List
     */
    public void inputSaveNoMarkWriteOffList(List noMarkWriteOffList) throws Exception {
        // The whole list goes to one command, so any exception from execute is passed on to the
        // caller.
        VsNoMarkWriteOffInsertCommand vsNoMarkWriteOffInsertCommand = new
                VsNoMarkWriteOffInsertCommand(noMarkWriteOffList);
        vsNoMarkWriteOffInsertCommand.execute();
    }

}
