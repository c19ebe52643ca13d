/*
 * Turns a posted annulment form into NoMarkWriteOffVsExhaustDto rows, checks the requested
 * quantities against the stock that UIVsNoMarkAction.sumQuantity reports, and saves the rows with
 * VsNoMarkAnnulInsertCommand. getNoMarkAnnulList builds the list that both isQantity and
 * inputSaveNoMarkAnnul take. findByPrimaryKeyNoMarkDto is a separate lookup of one VsNoMarkDto by
 * its five-part key. The class keeps no state between calls, and each method creates its own
 * helpers and commands.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.visa.dto.custom.NoMarkWriteOffVsExhaustDto;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.ui.model.VsNoMarkAnnulInsertCommand;
import com.sylarix.visa.ui.model.VsNoMarkFindByPrimaryKeyCommand;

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

public class UIVsNoMarkAnnulAction {

    /**
     * Builds one DTO per posted row. The single-valued fields (user, approver, handler and user
     * type) are copied onto every row, while the array fields are read by index. Index 0 of each
     * array is skipped, so n posted values give n-1 rows, and every array must be at least as long
     * as vsExhaustVisaCode. If vsExhaustVisaCode is absent, getParameterValues returns null and
     * the loop throws NullPointerException.
     */
    public List getNoMarkAnnulList(HttpServletRequest request) {
        String strUserType = request.getParameter("userType");
        String strUserCode = request.getParameter("vsExhaustUserCode");
        String strUserName = request.getParameter("vsExhaustUserName");
        String strApproverCode = request.getParameter("vsExhaustApproverCode");
        String strApproverName = request.getParameter("vsExhaustApproverName");
        String strHandlerCode = request.getParameter("vsExhaustHandlerCode");
        String strHandlerName = request.getParameter("vsExhaustHandlerName");
        String strOperateExplain[] = request.getParameterValues("vsExhaustOperateExplain");

        String strVisaCode[] = request.getParameterValues("vsExhaustVisaCode");
        String strVisaName[] = request.getParameterValues("vsExhaustVisaName");
        String strVisaKind[] = request.getParameterValues("vsExhaustVisaKind");
        String strQuantity[] = request.getParameterValues("vsExhaustQuantity");
        String strVisaStatus[] = request.getParameterValues("visaStatus");

        HttpSession session = request.getSession();
        Calendar currentCalendar = new GregorianCalendar();
        // Current epoch milliseconds, kept as a string and used as a counter to make exhaust IDs.
        String strCurrentCalendar = Long.toString(currentCalendar.getTime().getTime());
        String comCode = (String) session.getAttribute("InvoiceComCode");
        String operateCode = (String) session.getAttribute("UserCode");
        String strExhaustID = "";
        Date vdate = new Date();
        SimpleDateFormat vSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String vstrDate = vSimpleDateFormat.format(vdate);
        // Today's date in yyyy-MM-dd form; the same DateTime is stamped as both input date and
        // input time on every row.
        DateTime inputDate = new DateTime(vstrDate);

        List noMarkWriteList = new ArrayList();

        for (int i = 1; i < strVisaCode.length; i++) {
            NoMarkWriteOffVsExhaustDto noMarkWriteDto = new NoMarkWriteOffVsExhaustDto();

            // Adds 1 per row before use, so IDs within one call differ: with a clock reading of
            // 1000 ms the rows get "E" plus comCode plus 1001, then 1002, and so on.
            strCurrentCalendar = Long.toString(Long.parseLong(strCurrentCalendar) + 1);
            strExhaustID = "E" + comCode + strCurrentCalendar;
            noMarkWriteDto.setExhaustID(strExhaustID);
            noMarkWriteDto.setVisaCode(strVisaCode[i]);
            noMarkWriteDto.setVisaName(strVisaName[i]);

            noMarkWriteDto.setVisaKind(strVisaKind[i]);
            // A non-numeric quantity makes Integer.parseInt throw NumberFormatException, and no
            // list is returned.
            noMarkWriteDto.setQuantity(Integer.parseInt(strQuantity[i]));
            noMarkWriteDto.setVisaStatus(strVisaStatus[i]);

            noMarkWriteDto.setUserCode(strUserCode);
            noMarkWriteDto.setUserName(strUserName);

            noMarkWriteDto.setUserType(strUserType);
            noMarkWriteDto.setApproverCode(strApproverCode);
            noMarkWriteDto.setApproverName(strApproverName);

            noMarkWriteDto.setHandlerCode(strHandlerCode);
            noMarkWriteDto.setHandlerName(strHandlerName);

            noMarkWriteDto.setOperateExplain(strOperateExplain[i]);
            noMarkWriteDto.setInputDate(inputDate);
            noMarkWriteDto.setInputTime(inputDate);
            noMarkWriteDto.setOperatorCode(operateCode);
            // Every row gets the fixed operate status "08".
            noMarkWriteDto.setOperateStatus("08");

            noMarkWriteList.add(noMarkWriteDto);
        }
        return noMarkWriteList;
    }


    /**
     * Returns the index of the first row whose running quantity exceeds the available amount, or
     * the list size when every row fits, so a result equal to size() means all rows pass.
     * Quantities are totalled per visa code, user type, user code and visa status, so duplicate
     * keys are judged together. With 6 available and two rows of 3 and 4 on one key, row 0 checks
     * 3 and fits, then row 1 checks 7, breaks and returns 1. An empty list returns 0.
     */
    public int isQantity(List noMarkWriteList) throws Exception {
        UIVsNoMarkWriteOffAction uIVsNoMarkWriteOffAction = new UIVsNoMarkWriteOffAction();
        int intRowNo = 0;
        int intRemainderQty = 0;

        UIVsNoMarkAction uIVsNoMarkAction = new UIVsNoMarkAction();
        NoMarkWriteOffVsExhaustDto noMarkWriteDto;
        Map requestedMap = new HashMap();

        for (intRowNo = 0; intRowNo < noMarkWriteList.size(); intRowNo++) {
            noMarkWriteDto = (NoMarkWriteOffVsExhaustDto) noMarkWriteList.get(intRowNo);

            String strvisaCode = noMarkWriteDto.getVisaCode();
            String strusertype = noMarkWriteDto.getUserType();
            String strusercode = noMarkWriteDto.getUserCode();
            String strvisastatus = noMarkWriteDto.getVisaStatus();
            int intquantity = noMarkWriteDto.getQuantity();
            // Queries the available amount again for every row, even when a key repeats.
            intRemainderQty = uIVsNoMarkAction.sumQuantity(strvisaCode, strusertype, strusercode, strvisastatus);
            // Tab separators keep the key parts apart, so code "AB" with type "C" and code "A"
            // with type "BC" map to different totals.
            String key = strvisaCode + "\t" + strusertype + "\t" + strusercode + "\t" + strvisastatus;
            Integer requested = (Integer) requestedMap.get(key);
            intquantity += requested == null ? 0 : requested.intValue();
            requestedMap.put(key, new Integer(intquantity));
            // Equal amounts pass; only a strictly larger total stops the scan, which leaves
            // intRowNo at the failing row.
            if (intRemainderQty < intquantity) break;
        }
        return intRowNo;
    }

    /**
     * Runs VsNoMarkFindByPrimaryKeyCommand with the five key parts and casts its result to
     * VsNoMarkDto.
     */
    public VsNoMarkDto findByPrimaryKeyNoMarkDto(String VisaCode, String PressBatchNo, String UserType, String UserCode, String VisaStatus) throws Exception {
        VsNoMarkFindByPrimaryKeyCommand vsNoMarkFindByPrimaryKeyCommand = new VsNoMarkFindByPrimaryKeyCommand(VisaCode, PressBatchNo, UserType, UserCode, VisaStatus);
        return (VsNoMarkDto) vsNoMarkFindByPrimaryKeyCommand.execute();
    }


    /**
     * Passes the whole list to one VsNoMarkAnnulInsertCommand and lets any exception from it
     * propagate.
     */
    public void inputSaveNoMarkAnnul(List noMarkAnnulList) throws Exception {
        VsNoMarkAnnulInsertCommand vsNoMarkAnnulInsertCommand = new VsNoMarkAnnulInsertCommand(noMarkAnnulList);
        vsNoMarkAnnulInsertCommand.execute();
    }

}
