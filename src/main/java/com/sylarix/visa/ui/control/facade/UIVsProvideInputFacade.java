/*
 * Hands out ranges of serial-numbered documents from a form: each entered range is checked against
 * storage and unused-mark records, and the request is either rejected or saved as one provide
 * record per row. execute turns the request into mark input rows through the view helper. It
 * requires a callback end date when checkNumber reports true for those rows, then runs
 * checkDetail. If checkDetail fails, it queries the storage and unused-mark tables per row to
 * build an HTML table of missing and already provided sub-ranges, and throws it as a
 * UserException. Otherwise it builds records from the parallel request arrays and saves them
 * together in one savetrans call.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.bl.action.domain.BLVsCallBackAction;
import com.sylarix.visa.bl.action.domain.BLVsUnUsedMarkAction;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;
import com.sylarix.visa.ui.control.action.UIVsProvideAction;
import com.sylarix.visa.ui.control.action.UIVsStorageAction;
import com.sylarix.visa.ui.control.action.UIVsUnUsedMarkAction;
import com.sylarix.visa.ui.control.viewhelper.VsProvideViewHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action whose execute runs once per request. Apart from the static logger, all state is
 * held in local variables, so nothing carries over from one request to the next.
 */
public class UIVsProvideInputFacade extends Action {
    private static Log logger = LogFactory.getLog(UIVsDrawInputFacade.class);

    public UIVsProvideInputFacade() {
    }

    /**
     * Returns the "success" forward only after savetrans completes. A failed check throws a
     * UserException to the framework. An InvocationTargetException leads to the "error" forward
     * instead.
     */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
        // Stays "error" unless the save step completes; it is the forward used when an
        // InvocationTargetException is caught.
        String forward = "error";
        // These are parallel arrays indexed by row, and every array must be at least count long. A
        // missing parameter gives null, and the count below then throws NullPointerException.
        String[] startSerialNos = httpServletRequest.getParameterValues("vsProvideStartSerialNo");
        String[] endSerialNos = httpServletRequest.getParameterValues("vsProvideEndSerialNo");
        String[] quantities = httpServletRequest.getParameterValues("vsProvideQuantity");
        String[] operateExplains = httpServletRequest.getParameterValues("vsProvideOperateExplain");
        String[] visaCodes = httpServletRequest.getParameterValues("vsProvideVisaCode");
        String[] visaNames = httpServletRequest.getParameterValues("vsProvideVisaName");
        String provideId = "";

        int count = startSerialNos.length;

        HttpSession session = httpServletRequest.getSession();
        Calendar calendar = new GregorianCalendar();
        // Base timestamp for provide IDs. It is incremented once per row in the loop below, so IDs
        // within one request differ. Example: comCode "0101" and base 1000 give the first row
        // "P01011001".
        long calendarTime = calendar.getTime().getTime();
        // The center code from the session becomes the middle part of every provide ID; when the
        // attribute is absent, string concatenation writes the text null there.
        String comCode = (String) session.getAttribute("CenterCode");
        httpServletRequest.getParameter("vsProvideAccepterCode");
        // An empty value combined with a true checkNumber rejects the request. A missing parameter
        // gives null, which skips that check because "".equals(null) is false. The value is also
        // stored as each record's remark.
        String useEndDate = httpServletRequest.getParameter("vsCallBackEndDate");
        // The view helper converts the request, and the action objects below perform every table
        // lookup and the final save.
        VsProvideViewHelper vsProvideViewHelper = new VsProvideViewHelper();
        UIVsProvideAction uiVsProvideAction = new UIVsProvideAction();
        UIVsUnUsedMarkAction uiVsUnUsedMarkAction = new UIVsUnUsedMarkAction();
        new BLVsUnUsedMarkAction();
        BLVsCallBackAction blVsCallBackAction = new BLVsCallBackAction();
        Collection markInputDtoList = new ArrayList();
        Collection vsProvideDtoList = new ArrayList();
        try
        {
            // Both checks below examine these rows, while the save loop later reads the raw
            // parameter arrays rather than this list.
            markInputDtoList = vsProvideViewHelper.requestToDtoList(httpServletRequest);
            if (("".equals(useEndDate)) && (blVsCallBackAction.checkNumber(markInputDtoList)))
                throw new UserException(-98, -1200, "checkNumber", "发放单证中存在回销期，请输入单证回销日期！");
            // checkDetail gets the provide operation constant from AppConfig. When it returns
            // false, the block below only explains the failure and always ends by throwing, so
            // nothing is saved.
            if (!uiVsUnUsedMarkAction.checkDetail(markInputDtoList, AppConfig.get("sysconst.VISAOPERATE.PROVIDE")))//判断录入的发票号码是否存在表中
            {
                /**
                 *
                 * 如果所录入的票号在表中不存在
                 *
                 */
                String visaCode = "";
                // Scratch values for the current input row, overwritten at the top of each
                // iteration.
                String startSerialNo = "";
                String endSerialNo = "";
                String userType = "";
                String userCode = "";
                String errorMessageHtml = "";
                // Each header opens a table and its title row. Rows are appended per input range,
                // and one closing tag is added after the loop.
                String errorMessage1 = "<tr class=common><table width=100% cellpadding=1 cellspacing=1 border=0><font size=4 ><b>提示:&nbsp;</b></font><font size=2>您输入的发票号码不存在，如下表。请重新输入!</font><tr class=listtitle>   <td nowrap width=25%>发票类型</td>   <td nowrap width=75%>发票号码</td></tr>";
                String errorMessage2 = "<tr class=common><table width=100% cellpadding=1 cellspacing=1 border=0><font size=4 ><b>提示:&nbsp;</b></font><font size=2>您输入的发票号码中存在已经发放的或逾期的发票，如下表。本操作不能重复发放，请重新输入!</font><tr class=listtitle>   <td nowrap width=25%>发票类型</td>   <td nowrap width=75%>发票号码</td></tr>";
                String errorName1 = "";
                String errorName2 = "";
                // Header lengths are kept so that the length checks below can tell whether any row
                // was appended.
                int count1 = errorMessage1.length();
                int count2 = errorMessage2.length();
                VsUnUsedMarkDto vsUnUsedMarkDto;
                int index = 0;
                int m;
                int k;
                String lastEndSerialNo;
                // Each input row is checked three ways: which parts of its range have no storage
                // record, which serials in it are held by another user, and which of this user's
                // serials already have status '02'. The first two feed errorName1 and the third
                // feeds errorName2; both are reset for every row.
                for (Iterator iterator = markInputDtoList.iterator(); iterator.hasNext(); ) {
                    boolean inexistenceConfirm = false;//不存在判断标记,为真则存在不存在的情况
                    boolean sentConfirm = false;//已发放判断标记,为真则存在已发放的情况
                    String conditions = "1=1";
                    errorName1 = "";
                    errorName2 = "";
                    MarkInputDto markInputDto;
                    markInputDto = (MarkInputDto) iterator.next();
                    visaCode = markInputDto.getVisaCode();
                    startSerialNo = markInputDto.getStartSerialNo();
                    endSerialNo = markInputDto.getEndSerialNo();
                    userType = markInputDto.getUserType();
                    userCode = markInputDto.getUserCode();
                    index = 0;


                    /**
                     * 首先判断是否存在不存在的发票情况
                     * 查出入库表中与所录入号段重合的部分
                     * 不在其中的发票号码输出
                     */
                    conditions = " VisaCode='" + escapeSql(visaCode) + "' AND (StartSerialNo <= '" + escapeSql(startSerialNo) + "' AND EndSerialNo >= '" + escapeSql(startSerialNo) + "' AND EndSerialNo <= '" + escapeSql(endSerialNo) + "'" + " OR StartSerialNo <= '" + escapeSql(startSerialNo) + "' AND EndSerialNo >= '" + escapeSql(endSerialNo) + "'" + " OR StartSerialNo > '" + escapeSql(startSerialNo) + "' AND EndSerialNo <= '" + escapeSql(endSerialNo) + "'" + " OR StartSerialNo > '" + escapeSql(startSerialNo) + "' AND EndSerialNo > '" + escapeSql(endSerialNo) + "' AND StartSerialNo <= '" + escapeSql(endSerialNo) + "')";
                    //conditions 为与所录号段重合的入库记录的查询条件
                    UIVsStorageAction uiVsStorageAction = new UIVsStorageAction();
                    Collection storageList;//存储入库表查出的存在部分
                    // The four OR branches together match every storage range that overlaps the
                    // entered range. Example: entered 0100-0500 matches 0050-0150, 0000-0900,
                    // 0200-0300 and 0450-0600, one branch each. The comparisons are on strings, so
                    // serials order numerically only when they share a width.
                    storageList = uiVsStorageAction.findByConditions(conditions);
                    String[] startSerialArray ;
                    String[] endSerialArray ;
                    Collection unUsedMarkList;//存储未使用单证表查出的结果
                    if (storageList.size() != 0)//如果结果集大小不为零，说存在重合的情况
                    {
                        String strPar="";//格式化字符串
                        int countNo=0;
                        String strStr="";
                        ArrayList startList = new ArrayList();
                        ArrayList endList = new ArrayList();
                        index = 0 ;
                        // Both arrays are sized to the result count. The four branches below cover
                        // every combination of the two comparisons, so every slot gets filled.
                        startSerialArray = new String[storageList.size()];
                        endSerialArray = new String[storageList.size()];
                        // Each storage range is clipped to the entered range. Example: with
                        // entered 0100-0500, storage 0050-0150 takes the last branch and gives
                        // 0100-0150, while 0200-0300 takes the second and stays 0200-0300.
                        for (Iterator storageIterator = storageList.iterator(); storageIterator.hasNext(); ) {
                            VsStorageDto vsStorageDto = new VsStorageDto();
                            vsStorageDto = (VsStorageDto) storageIterator.next();

                            /**
                             *
                             * 依据不同的分段输出相应的发票区间情况
                             *
                             */
                            if (startSerialNo.compareTo(vsStorageDto.getStartSerialNo()) <= 0 && endSerialNo.compareTo(vsStorageDto.getEndSerialNo()) <= 0) {
                                startSerialArray[index] = vsStorageDto.getStartSerialNo();
                                endSerialArray[index] = endSerialNo;
                                index++;
                            } else if (startSerialNo.compareTo(vsStorageDto.getStartSerialNo()) <= 0 && endSerialNo.compareTo(vsStorageDto.getEndSerialNo()) > 0) {
                                startSerialArray[index] = vsStorageDto.getStartSerialNo();
                                endSerialArray[index] = vsStorageDto.getEndSerialNo();
                                index++;
                            } else if (startSerialNo.compareTo(vsStorageDto.getStartSerialNo()) > 0 && endSerialNo.compareTo(vsStorageDto.getEndSerialNo()) <= 0) {
                                startSerialArray[index] = startSerialNo;
                                endSerialArray[index] = endSerialNo;
                                index++;
                            } else if (startSerialNo.compareTo(vsStorageDto.getStartSerialNo()) > 0 && endSerialNo.compareTo(vsStorageDto.getEndSerialNo()) > 0) {
                                startSerialArray[index] = startSerialNo;
                                endSerialArray[index] = vsStorageDto.getEndSerialNo();
                                index++;
                            }
                        }
                        // Sorts the clipped ranges by start and swaps the end array in step, so
                        // each start stays paired with its end.
                        for (k = 0; k < startSerialArray.length; k++)//冒泡排序
                            for (m = 0; m < startSerialArray.length - k - 1; m++)
                                if (startSerialArray[m].compareTo(startSerialArray[(m + 1)]) > 0) {
                                    strStr = startSerialArray[m];
                                    startSerialArray[m] = startSerialArray[(m + 1)];
                                    startSerialArray[(m + 1)] = strStr;
                                    strStr = endSerialArray[m];
                                    endSerialArray[m] = endSerialArray[(m + 1)];
                                    endSerialArray[(m + 1)] = strStr;
                                }
                        // Read before merging, this is the end of the range with the highest
                        // start. It decides below whether a gap remains after the last covered
                        // serial.
                        lastEndSerialNo = endSerialArray[(endSerialArray.length - 1)];
                        // Walking from the back lets a chain of touching ranges collapse into its
                        // first slot, and each merged slot is blanked. Example: 0100-0199,
                        // 0200-0299 and 0300-0399 become 0100-0399 followed by two empty slots.
                        // Long.parseLong throws NumberFormatException on serials that are not
                        // digits.
                        for (k = startSerialArray.length - 1; k > 0; k--)

                            if (Long.parseLong(startSerialArray[k]) == Long.parseLong(endSerialArray[(k - 1)]) + 1L) {
                                endSerialArray[(k - 1)] = endSerialArray[k];
                                startSerialArray[k] = "";
                                endSerialArray[k] = "";
                            }
                        // If coverage begins after the entered start, the gap from the entered
                        // start to one before the first covered serial is reported, padded to that
                        // serial's width. Example: entered 0100 with first coverage at 0150
                        // reports 0100-0149.
                        if (startSerialArray[0].compareTo(startSerialNo) > 0) {
                            startList.add(startSerialNo);
                            countNo = startSerialArray[0].length();
                            strPar = String.valueOf(Long.parseLong(startSerialArray[0]) - 1L);
                            while (strPar.length() < countNo) {
                                strPar = "0" + strPar;
                            }
                            endList.add(strPar);
                        }
                        // prev points at the last non-blank slot, so slots blanked by merging are
                        // skipped. Each gap runs from one after prev's end to one before the next
                        // non-blank start. Example: 0100-0150 followed by 0200-0300 reports
                        // 0151-0199.
                        int prev = 0;
                        for (int j2 = 0; j2 < startSerialArray.length - 1; j2++) {
                            if (!("".equals(startSerialArray[(j2 + 1)]))) {
                                countNo = startSerialArray[(j2 + 1)].length();
                                int countNo2 = endSerialArray[prev].length();
                                // Arithmetic drops leading zeros, so zeros are put back until the
                                // result regains its width. Example: "0100" + 1 gives "101", which
                                // becomes "0101".
                                strPar = String.valueOf(Long.parseLong(endSerialArray[prev]) + 1L);
                                while (strPar.length() < countNo) {
                                    strPar = "0" + strPar;
                                }
                                startList.add(strPar);
                                strPar = String.valueOf(Long.parseLong(startSerialArray[(j2 + 1)]) - 1L);
                                while (strPar.length() < countNo2) {
                                    strPar = "0" + strPar;
                                }
                                endList.add(strPar);
                                prev = j2 + 1;
                            }
                        }
                        // Tail gap: a last covered end of 0300 with an entered end of 0500 reports
                        // 0301-0500.
                        if (lastEndSerialNo.compareTo(endSerialNo) < 0) {
                            int countNo4 = lastEndSerialNo.length();
                            strPar = String.valueOf(Long.parseLong(lastEndSerialNo) + 1L);
                            while (strPar.length() < countNo4) {
                                strPar = "0" + strPar;
                            }
                            startList.add(strPar);
                            endList.add(endSerialNo);
                        }
                        // Adds one table row per gap with its values HTML-escaped. A non-empty
                        // result marks this input row as having missing serials.
                        for (k = 0; k < startList.size(); k++)

                            errorName1 = errorName1 + "<tr class=listodd>   <td>" + "       <input type=text class=readonly readonly value=\"" + escapeHtml(visaCode) + "\">" + "   </td>" + "   <td>" + "       <input type=text style=width:100px class=readonly readonly value=\"" + escapeHtml((String) startList.get(k)) + "\">" + "      &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "       <input type=text style=width:100px class=readonly readonly value=\"" + escapeHtml((String) endList.get(k)) + "\">" + "   </td>";

                        if (!("".equals(errorName1))) {
                            inexistenceConfirm = true;
                        }
                    } else {
                        // No storage record overlaps the range, so the whole entered range is
                        // reported as missing.
                        inexistenceConfirm = true;
                        errorName1 = errorName1 + "<tr class=listodd>   <td>" + "       <input type=text class=readonly readonly value=\"" + escapeHtml(visaCode) + "\">" + "   </td>" + "   <td>" + "       <input type=text style=width:100px class=readonly readonly value=\"" + escapeHtml(startSerialNo) + "\">" + "      &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "       <input type=text style=width:100px class=readonly readonly value=\"" + escapeHtml(endSerialNo) + "\">" + "   </td>";
                    }

                    conditions = "1=1";
                    conditions = conditions + "  AND VisaCode= '" + escapeSql(visaCode) + "'";//判断是否有其他使用人持有的相同号码
                    conditions = conditions + " AND NOT (UserType = '" + escapeSql(userType) + "'";
                    conditions = conditions + " AND UserCode = '" + escapeSql(userCode) + "')";
                    conditions = conditions + " AND VisaSerialNo Between '" + escapeSql(startSerialNo) + "'" + " AND '" + escapeSql(endSerialNo) + "'";
                    // Unused marks in the range held by any user other than this row's user. They
                    // are listed under the "does not exist" message, not the
                    // "already provided" one.
                    unUsedMarkList = uiVsUnUsedMarkAction.findByConditions(conditions);
                    // Mark records hold single serials, so they are collected, sorted and grouped
                    // into consecutive runs before display.
                    startSerialArray = new String[unUsedMarkList.size()];

                    // Any serial held by another user counts as missing for this row.
                    if (unUsedMarkList.size() != 0) {
                        inexistenceConfirm = true;
                        index = 0;
                        vsUnUsedMarkDto = new VsUnUsedMarkDto();
                        for (Iterator unUsedMarkIterator = unUsedMarkList.iterator(); unUsedMarkIterator.hasNext(); ) {
                            vsUnUsedMarkDto = (VsUnUsedMarkDto) unUsedMarkIterator.next();
                            startSerialArray[(index++)] = vsUnUsedMarkDto.getVisaSerialNo();
                        }
                        for (k = 0; k < startSerialArray.length; k++)
                            for (m = 0; m < startSerialArray.length - k - 1; m++)
                                if (startSerialArray[m].compareTo(startSerialArray[(m + 1)]) > 0) {
                                    String strStr = startSerialArray[m];
                                    startSerialArray[m] = startSerialArray[(m + 1)];
                                    startSerialArray[(m + 1)] = strStr;
                                }
                        ArrayList startList2 = new ArrayList();
                        ArrayList endList2 = new ArrayList();
                        // A run begins at the first serial, and whenever the next serial is not
                        // exactly one more, the run ends and a new one starts. Example: 0101,
                        // 0102, 0103, 0107 give 0101-0103 and 0107-0107.
                        startList2.add(startSerialArray[0]);
                        for (int q = 0; q < startSerialArray.length - 1; q++) {
                            if (Long.parseLong(startSerialArray[(q + 1)]) - Long.parseLong(startSerialArray[q]) != 1L) {
                                endList2.add(startSerialArray[q]);
                                startList2.add(startSerialArray[(q + 1)]);
                            }
                        }
                        endList2.add(startSerialArray[(startSerialArray.length - 1)]);
                        for (int r = 0; r < startList2.size(); r++) {
                            errorName1 = errorName1 + "<tr class=listodd>   <td>" + "       <input type=text class=readonly readonly value=\"" + escapeHtml(visaCode) + "\">" + "   </td>" + "   <td>" + "       <input type=text style=width:100px class=readonly readonly value=\"" + escapeHtml(startList2.get(r)) + "\">" + "      &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "       <input type=text style=width:100px class=readonly readonly value=\"" + escapeHtml(endList2.get(r)) + "\">" + "   </td>";
                        }
                    }

                    // Same query shape, but limited to this row's own user and status '02'. Its
                    // matches go under the already-provided message.
                    conditions = "1=1";
                    conditions = conditions + " AND VisaCode= '" + escapeSql(visaCode) + "'";
                    conditions = conditions + " AND UserType = '" + escapeSql(userType) + "'";
                    conditions = conditions + " AND UserCode = '" + escapeSql(userCode) + "'";
                    conditions = conditions + " AND VisaSerialNo Between '" + escapeSql(startSerialNo) + "'" + " AND '" + escapeSql(endSerialNo) + "'";
                    conditions = conditions + " AND VisaStatus in ('02')";
                    Collection sentMarkList = uiVsUnUsedMarkAction.findByConditions(conditions);//判断已发放是否有相同的存在
                    if (sentMarkList.size() != 0) {
                        sentConfirm = true;
                        startSerialArray = new String[sentMarkList.size()];
                        int index2 = 0;
                        vsUnUsedMarkDto = new VsUnUsedMarkDto();
                        for (Iterator sentMarkIterator = sentMarkList.iterator(); sentMarkIterator.hasNext(); ) {
                            vsUnUsedMarkDto = (VsUnUsedMarkDto) sentMarkIterator.next();
                            startSerialArray[(index2++)] = vsUnUsedMarkDto.getVisaSerialNo();
                        }
                        for (k = 0; k < startSerialArray.length; k++)
                            for (m = 0; m < startSerialArray.length - k - 1; m++)
                                if (startSerialArray[m].compareTo(startSerialArray[(m + 1)]) > 0) {
                                    String strStr = startSerialArray[m];
                                    startSerialArray[m] = startSerialArray[(m + 1)];
                                    startSerialArray[(m + 1)] = strStr;
                                }
                        ArrayList startList1 = new ArrayList();
                        ArrayList endList1 = new ArrayList();
                        // Grouped into runs as above; each of these display rows closes its own tr
                        // tag.
                        startList1.add(startSerialArray[0]);
                        for (int s = 0; s < startSerialArray.length - 1; s++) {
                            if (Long.parseLong(startSerialArray[(s + 1)]) - Long.parseLong(startSerialArray[s]) != 1L) {
                                endList1.add(startSerialArray[s]);
                                startList1.add(startSerialArray[(s + 1)]);
                            }
                        }
                        endList1.add(startSerialArray[(startSerialArray.length - 1)]);
                        for (int t = 0; t < startList1.size(); t++) {

                            errorName2 = errorName2 + "<tr class=listodd>   <td>" + "       <input type=text class=readonly readonly value=\"" + escapeHtml(visaCode) + "\">" + "   </td>" + "   <td>" + "       <input type=text style=width:100px class=readonly readonly value=\"" + escapeHtml(startList1.get(t)) + "\">" + "\t\t &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "       <input type=text style=width:100px class=readonly readonly value=\"" + escapeHtml(endList1.get(t)) + "\">" + "   </td>" + "</tr>";
                        }
                    }
                    // Rows reach a message only when the matching flag is set. For errorName1, the
                    // flag is set in every case that appended a row.
                    if (inexistenceConfirm) {
                        errorMessage1 += errorName1;
                    }
                    if (sentConfirm) {
                        errorMessage2 += errorName2;
                    }
                }
                // A length equal to the header's means no row was added, so that section is left
                // out entirely.
                if (errorMessage1.length() != count1) {
                    errorMessage1 += "</tr>";
                    errorMessageHtml += errorMessage1;
                }
                if (errorMessage2.length() != count2) {
                    errorMessage2 += "</tr>";
                    errorMessageHtml += errorMessage2;
                }
                // If neither query found a cause, a generic message is used instead.
                if (errorMessageHtml.equals("")) {
                    errorMessageHtml = "输入发票号码有误，请核实！";
                }
                // Thrown on every path through this block; the UserException handler below stores
                // it for the error page and rethrows it.
                throw new UserException(-98, -1200, "CheckDetail", errorMessageHtml);
            }
            // Builds one record for each index from 1 to count-1, reading the same index from
            // every parameter array. Index 0 of the arrays never becomes a record.
            for (int i = 1; i < count; i++) {
                VsProvideDto vsProvideDto = new VsProvideDto();
                // The press batch number comes from the unused-mark record keyed by the row's
                // start serial and visa code. A blank value is left unset.
                String pressBatchNo = uiVsUnUsedMarkAction.findByPrimaryKey(startSerialNos[i], visaCodes[i]).getPressBatchNo();
                // A blank or non-numeric quantity throws NumberFormatException. It escapes through
                // the generic catch before anything is saved, because saving happens only after
                // this loop.
                int quantity = Integer.parseInt(quantities[i]);
                vsProvideDto.setVisaCode(visaCodes[i]);
                vsProvideDto.setVisaName(visaNames[i]);
                vsProvideDto.setStartSerialNo(startSerialNos[i]);
                vsProvideDto.setEndSerialNo(endSerialNos[i]);
                vsProvideDto.setQuantity(quantity);
                if ((operateExplains[i] != null) && (!(operateExplains[i].trim().equals(""))))
                    vsProvideDto.setOperateExplain(operateExplains[i]);
                vsProvideDto.setSettledFlag("0");
                vsProvideDto.setSettleAmount(0.0D);
                vsProvideDto.setCalcUnitQuantity(0L);
                if ((pressBatchNo != null) && (!(pressBatchNo.trim().equals(""))))
                    vsProvideDto.setPressBatchNo(pressBatchNo);
                // The helper receives the partly filled record, and its result replaces it. The
                // four fields set after this call therefore always keep the values given below.
                vsProvideDto = vsProvideViewHelper.requestToDto(httpServletRequest, vsProvideDto);
                vsProvideDto.setConfirmStatus("0");
                calendarTime += 1L;
                provideId = "P" + comCode + Long.toString(calendarTime);
                vsProvideDto.setProvideID(provideId);
                vsProvideDto.setVisaKind("F");
                // The callback end date goes into the remark field and may be empty or null.
                vsProvideDto.setRemark(useEndDate);
                vsProvideDtoList.add(vsProvideDto);
            }
            // All records are saved in one call, only after every row has been built.
            uiVsProvideAction.savetrans(vsProvideDtoList);
            forward = "success";
        } catch (UserException userException) {
            // Stored under the Struts exception key so an error page can display it, then rethrown
            // to the framework.
            httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", userException);
            throw userException;
        } catch (InvocationTargetException invocationTargetException) {
            // The reflective wrapper is replaced by its target's message. This exception is not
            // rethrown: execution reaches the return below and forwards with "error".
            UserException ue = new UserException(-98, -1200, "CheckDetail", invocationTargetException.getTargetException().getMessage());
            httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", ue);

        } catch (Exception e) {
            // Any other exception, including NumberFormatException from the parsing above, reaches
            // Struts unchanged.
            throw e;
        }

        // Set on every path that returns normally, including the InvocationTargetException path
        // that forwards to "error".
        httpServletRequest.setAttribute("content", "<nobr>操作成功！");
        return actionMapping.findForward(forward);
    }

    // 转义查询条件中的单引号
    private static String escapeSql(String value) {
        // Doubling each single quote keeps the value inside its quoted SQL literal. A null value
        // is returned as null, which the concatenations above write as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    // 转义输出到页面的文本
    private static String escapeHtml(Object value) {
        // The ampersand is replaced first, so the entities made by the later replacements are not
        // escaped twice. A null value becomes the text null through String.valueOf.
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
