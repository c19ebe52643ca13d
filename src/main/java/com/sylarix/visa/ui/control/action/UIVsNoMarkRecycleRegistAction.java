/*
 * Handles registration of no-mark visa recycle submissions. It reads a posted multi-row form into
 * VsRecycleDto rows and rejects the request when a row's running quantity exceeds the stock from
 * UIVsNoMarkAction.sumQuantity or when UIVsLevelAction.CheckRelation rejects the confirmer and
 * submitter pair. It then saves the rows through NoMarkVsRecycleInsertCommand, wrapped in a
 * VsNoMarkRecycleRegistViewHelper, and inputSaveRecycleDto drives that path by calling
 * getVsRecycleDtoList first. The other methods are single-command lookups, updates, inserts and
 * deletes over VsNoMarkDto and VsRecycleDto records, plus getQantity, which sums the quantities on
 * one PageRecord page.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.dto.domain.VsRecycleDto;
import com.sylarix.visa.ui.control.viewhelper.VsNoMarkRecycleRegistViewHelper;
import com.sylarix.visa.ui.model.NoMarkVsRecycleInsertCommand;
import com.sylarix.visa.ui.model.NoMarkVsRecycleRecycledeleteCommand;
import com.sylarix.visa.ui.model.VsNoMarkFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsNoMarkFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsNoMarkInsertCommand;
import com.sylarix.visa.ui.model.VsNoMarkUpdateCommand;
import com.sylarix.visa.ui.model.VsRecycleFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsRecycleFindByPrimaryKeyCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class UIVsNoMarkRecycleRegistAction {

    /**
     * Builds the recycle rows and validates them before returning; any failure throws, so a
     * returned list has passed both checks. Header fields come from single-valued parameters and
     * are copied onto each row. Per-row fields are read from arrays starting at index 1, so index
     * 0 never becomes a row, and every array must be at least as long as vsRecycleVisaCode.
     */
    public List getVsRecycleDtoList(HttpServletRequest request) throws Exception {
        UIVsNoMarkRecycleRegistAction uIVsNoMarkRecycleRegistAction = new UIVsNoMarkRecycleRegistAction();
        List recycleList = new ArrayList();
        boolean blnReturn = true;
        HttpSession session = request.getSession();
        Calendar currentCalendar = new GregorianCalendar();
        UIVsLevelAction uIVsLevelAction = new UIVsLevelAction();
        boolean isRelation = true;
        String comcode = (String) session.getAttribute("InvoiceComCode");
        String strRecycleId = "";
        DateTime subdate;
        String strSubDate = request.getParameter("vsRecycleSubmitDate");
        subdate = new DateTime(strSubDate);
        DateTime inputDate;
        inputDate = new DateTime(DateTime.current());
        String strCurrentCalendar = Long.toString(currentCalendar.getTime().getTime());
        String strVisaCode[] = request.getParameterValues("vsRecycleVisaCode");
        String strVisaName[] = request.getParameterValues("vsRecycleVisaName");
        String strQuantity[] = request.getParameterValues("vsRecycleQuantity");
        String strVisaStatus[] = request.getParameterValues("visaStatus");
        String recycleExplain[] = request.getParameterValues("vsRecycleRecycleExplain");
        AppConfig.get("sysconst.ROOTCOMCODE");
        // Copies company and user details from the session into request attributes, which stay set
        // even if validation throws later.
        request.setAttribute("comcode", session.getAttribute("InvoiceComCode"));
        request.setAttribute("comname", session.getAttribute("InvoiceComName"));
        request.setAttribute("usercode", session.getAttribute("UserCode"));
        request.setAttribute("username", session.getAttribute("UserName"));

        request.getParameter("vsRecycleConfirmCode");
        Map requestedMap = new HashMap();
        for (int i = 1; i < strVisaCode.length; i++) {
            VsRecycleDto vsRecycleDto = new VsRecycleDto();
            vsRecycleDto.setVisaKind(request.getParameter("vsRecycleVisaKind"));
            vsRecycleDto.setSubmitType(request.getParameter("submitType"));
            vsRecycleDto.setSubmitCode(request.getParameter("vsRecycleSubmitCode"));
            vsRecycleDto.setSubmitName(request.getParameter("vsRecycleSubmitName"));
            vsRecycleDto.setConfirmType(request.getParameter("confirmType"));
            vsRecycleDto.setConfirmCode(request.getParameter("vsRecycleConfirmCode"));
            vsRecycleDto.setConfirmName(request.getParameter("vsRecycleConfirmName"));
            vsRecycleDto.setApproverCode(request.getParameter("vsRecycleApproverCode"));
            vsRecycleDto.setApproverName(request.getParameter("vsRecycleApproverName"));
            vsRecycleDto.setHandlerCode(request.getParameter("vsRecycleHandlerCode"));
            vsRecycleDto.setHandlerName(request.getParameter("vsRecycleHandlerName"));
            vsRecycleDto.setSubmitDate(subdate);
            vsRecycleDto.setInputDate(inputDate);
            vsRecycleDto.setInputTime(inputDate);
            vsRecycleDto.setOperatorSubmitCode((String) session.getAttribute("UserCode"));
            vsRecycleDto.setOperatorSubmitName((String) session.getAttribute("UserName"));

            // Uses the same counter scheme as the exhaust IDs: the millisecond value rises by 1
            // before each row, so a clock of 1000 ms gives "R" plus comcode plus 1001, then 1002.
            strCurrentCalendar = Long.toString(Long.parseLong(strCurrentCalendar) + 1);
            strRecycleId = "R" + comcode + strCurrentCalendar;
            vsRecycleDto.setRecycleID(strRecycleId);
            vsRecycleDto.setVisaCode(strVisaCode[i]);
            vsRecycleDto.setVisaName(strVisaName[i]);
            vsRecycleDto.setQuantity(Integer.parseInt(strQuantity[i]));
            vsRecycleDto.setVisaStatus(strVisaStatus[i]);
            // Replaces the visa kind set from vsRecycleVisaKind above, so every row is saved with
            // kind "1".
            vsRecycleDto.setVisaKind("1");
            vsRecycleDto.setRecycleExplain(recycleExplain[i]);
            vsRecycleDto.setTempStopFlag("0");
            // The row is added before its quantity check; if the check fails, the exception
            // discards the whole list.
            recycleList.add(vsRecycleDto);

            // Totals are grouped by visa code and status only. Submit type and code are the same
            // single parameters for all rows, so together they match the four-part key that
            // isQantity checks. With 4 available and rows of 2 and 3 for one code and status, the
            // checks are 2 and then 5, and the second row throws.
            String key = strVisaCode[i] + "\t" + strVisaStatus[i];
            Integer requested = (Integer) requestedMap.get(key);
            int totalQuantity = Integer.parseInt(strQuantity[i]) + (requested == null ? 0 : requested.intValue());
            requestedMap.put(key, new Integer(totalQuantity));
            blnReturn = uIVsNoMarkRecycleRegistAction.isQantity(strVisaCode[i], request.getParameter("submitType"), request.getParameter("vsRecycleSubmitCode"), strVisaStatus[i], totalQuantity);
            if (!blnReturn)
            {
                // The message includes i, the array index of the failing row, which starts at 1
                // because index 0 is skipped.
                throw new UserException(-98, -9999, "UIVsNoMarkRecycleRegistAction", "\u7b2c\u3000" + i + " \u6761\u8bb0\u5f55\u7684\u6570\u91cf\u5927\u4e8e\u53ef\u63d0\u4ea4\u7684\u6570\u91cf\u8bf7\u4ed4\u7ec6\u68c0\u67e5\uff01\uff01");
            }
        }

        // Runs once after all rows, so a quantity error is reported before a confirmer-relation
        // error.
        isRelation = uIVsLevelAction.CheckRelation(request.getParameter("confirmType"), request.getParameter("vsRecycleConfirmCode"), request.getParameter("submitType"), request.getParameter("vsRecycleSubmitCode"));
        if (!isRelation) {
            throw new UserException(-98, -9999, "UIVsNoMarkRecycleRegistAction", "\u786e\u8ba4\u4eba\u5e94\u8be5\u4e3a\u63d0\u4ea4\u4eba\u7684\u4e0a\u7ea7\uff0c\u8bf7\u4ed4\u7ec6\u68c0\u67e5\uff01\uff01");
        }

        return recycleList;
    }

    /**
     * Returns "success" after inserting, or an empty string when no rows were built, in which case
     * nothing is saved. Exceptions from building or inserting propagate unchanged, because each
     * catch rethrows what it caught.
     */
    public String inputSaveRecycleDto(HttpServletRequest request) throws Exception {
        String strMessage = "";
        UIVsNoMarkRecycleRegistAction uIVsNoMarkRecycleRegistAction = new UIVsNoMarkRecycleRegistAction();
        try {
            List listRecycleList = uIVsNoMarkRecycleRegistAction.getVsRecycleDtoList(request);
            VsNoMarkRecycleRegistViewHelper vsNoMarkRecycleRegistViewHelper = new VsNoMarkRecycleRegistViewHelper();

            if (!listRecycleList.isEmpty()) {
                vsNoMarkRecycleRegistViewHelper.setVsRecycleDtoList(listRecycleList);
                vsNoMarkRecycleRegistViewHelper.setSubmitType(request.getParameter("submitType"));
                vsNoMarkRecycleRegistViewHelper.setSubmitCode(request.getParameter("vsRecycleSubmitCode"));
                // Passes the full visaStatus array, including index 0, whereas the DTO list starts
                // from index 1.
                vsNoMarkRecycleRegistViewHelper.setVisaStatusCollction(request.getParameterValues("visaStatus"));

                NoMarkVsRecycleInsertCommand vsNoMarkRecycleInsertCommand = new NoMarkVsRecycleInsertCommand(vsNoMarkRecycleRegistViewHelper);
                vsNoMarkRecycleInsertCommand.execute();
                strMessage = "success";
            }
        }
        catch (UserException usee) {
            throw usee;
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception e) {
            throw e;
        }
        return strMessage;
    }

    /**
     * Returns true when the available stock covers the requested amount. Equal amounts pass, so 5
     * available with 5 requested returns true, and 6 requested returns false.
     */
    public boolean isQantity(String strVisaCode, String strUserType, String strUserCode, String strVisaStatus, int intQantity) throws Exception {
        int intRemainderQty = 0;
        UIVsNoMarkAction uIVsNoMarkAction = new UIVsNoMarkAction();
        intRemainderQty = uIVsNoMarkAction.sumQuantity(strVisaCode, strUserType, strUserCode, strVisaStatus);

        if (intRemainderQty >= intQantity) return true;
        return false;
    }

    public PageRecord findNoMarkByCondtions(String conditions) throws Exception {
        // Fetches only the first page, holding up to 2000 matches.
        VsNoMarkFindByConditionsCommand vsNoMarkFindByConditionsCommand = new VsNoMarkFindByConditionsCommand(conditions, 1, 2000);
        return (PageRecord) vsNoMarkFindByConditionsCommand.execute();
    }

    /**
     * Adds up getQuantity over the page's result collection. An empty page gives 0, and only
     * records on this page are counted.
     */
    public int getQantity(PageRecord pageRecord) {
        VsNoMarkDto vsNoMarkDto = new VsNoMarkDto();
        Collection collectionDto = pageRecord.getResult();
        Iterator iter = collectionDto.iterator();
        int intQuantity = 0;

        while (iter.hasNext()) {
            vsNoMarkDto = (VsNoMarkDto) iter.next();
            intQuantity += vsNoMarkDto.getQuantity();
        }
        return intQuantity;
    }

    public void updateNoMark(VsNoMarkDto vsNoMarkDto) throws Exception {
        VsNoMarkUpdateCommand vsNoMarkUpdateCommand = new VsNoMarkUpdateCommand(vsNoMarkDto);
        vsNoMarkUpdateCommand.execute();
    }

    public VsNoMarkDto findByPrimaryNoMarkDto(String VisaCode, String PressBatchNo, String UserType, String UserCode, String VisaStatus) throws Exception {
        VsNoMarkFindByPrimaryKeyCommand vsNoMarkFindByPrimaryKeyCommand = new VsNoMarkFindByPrimaryKeyCommand(VisaCode, PressBatchNo, UserType, UserCode, VisaStatus);
        return (VsNoMarkDto) vsNoMarkFindByPrimaryKeyCommand.execute();
    }

    /**
     * Inserts through VsNoMarkInsertCommand; each catch block rethrows the exception as caught.
     */
    public void inputSaveNoMarkDto(VsNoMarkDto vsNoMarkDto) throws Exception {
        try {
            VsNoMarkInsertCommand vsNoMarkInsertCommand = new VsNoMarkInsertCommand(vsNoMarkDto);
            vsNoMarkInsertCommand.execute();
        }
        catch (UserException usee) {
            throw usee;
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        catch (Exception e) {
            throw e;
        }
    }

    public PageRecord findByRecycleConditions(String conditions, int start, int pagePerLine) throws Exception {
        VsRecycleFindByConditionsCommand vsRecycleFindByConditionsCommand = new VsRecycleFindByConditionsCommand(conditions, start, pagePerLine);
        return (PageRecord) vsRecycleFindByConditionsCommand.execute();
    }

    public VsRecycleDto findRecycleByPrimaryKey(String RecycleID) throws Exception {
        VsRecycleFindByPrimaryKeyCommand vsRecycleFindByPrimaryKeyCommand = new VsRecycleFindByPrimaryKeyCommand(RecycleID);
        return (VsRecycleDto) vsRecycleFindByPrimaryKeyCommand.execute();
    }

    /**
     * Deletes the registration through NoMarkVsRecycleRecycledeleteCommand and returns the String
     * it yields.
     */
    public String deletRecycleRegist(VsRecycleDto vsRecycleDto) throws Exception {
        NoMarkVsRecycleRecycledeleteCommand vsNoMarkRecycleRegistDeleteCommand = new NoMarkVsRecycleRecycledeleteCommand(vsRecycleDto);
        return (String) vsNoMarkRecycleRegistDeleteCommand.execute();
    }

}
