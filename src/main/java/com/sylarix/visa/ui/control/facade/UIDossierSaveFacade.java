/*
 * Handles a Struts request that submits invoice stub ranges. The request is turned into
 * VsDossierDto entries, which are passed to UIVsDossierAction.DossierSave. An empty returned
 * message means success, and the "success" forward is returned. Otherwise each entry is checked
 * with four kinds of query built as SQL condition strings: stubs already submitted, serials
 * missing from storage or held by another user, VisaStatus '04' rows, and VisaStatus '03' rows.
 * Matching serials are collapsed into start–end ranges and added as HTML rows to four message
 * blocks, and the blocks that gained rows are thrown together as a UserException.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.domain.VsDossierDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;
import com.sylarix.visa.ui.control.action.UIVsDossierAction;
import com.sylarix.visa.ui.control.action.UIVsMarkAction;
import com.sylarix.visa.ui.control.action.UIVsStorageAction;
import com.sylarix.visa.ui.control.action.UIVsUnUsedMarkAction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Holds no per-request state besides the static logger. Every helper and action object is created
 * inside execute, so concurrent requests share nothing through this instance.
 */
public class UIDossierSaveFacade extends Action {
    private static Log logger =LogFactory.getLog(UIDossierSaveFacade.class);

    // 转义单引号，避免拼接查询条件时被注入
    private static String escapeSql(String value) {
        // Doubles each single quote so the value stays inside the quoted SQL literal; for example,
        // O'Neil becomes O''Neil. A null input returns null, and string concatenation then writes
        // it as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    // 转义HTML特殊字符，用于拼接页面提示信息中的属性值
    private static String escapeHtml(Object value) {
        // String.valueOf turns null into the text "null", so a null value is shown literally.
        // Quotes are escaped because the values are placed in double-quoted value attributes. For
        // example, a"b becomes a&quot;b.
        String text = String.valueOf(value);
        // The buffer starts at the input length. Each escape only lengthens the text, so the
        // buffer grows as needed.
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Five characters are replaced by entities and every other character is copied
            // unchanged. For example, <a&b> becomes &lt;a&amp;b&gt;.
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns a forward only when the save reports no error. On the failure path this method
     * always ends by throwing a UserException whose message is the HTML it assembles, so callers
     * never get a forward in that case.
     */
    public ActionForward execute(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest httpServletRequest,
                                 HttpServletResponse httpServletResponse) throws Exception,
            UserException, SQLException {
        // Never reassigned, so the only forward this method returns is "success".
        String forward="success";
        String strErrorMessage = "";
        Collection  vsDossierDtoList     = new ArrayList();
        // The helper and the three action objects are local to this call; a storage action is
        // created separately inside the loop.
        com.sylarix.visa.ui.control.viewhelper.DossierViewHelper DossierViewHelper   = new com.sylarix.visa.ui.control.viewhelper.DossierViewHelper();
        UIVsDossierAction          UIVsDossierAction           = new UIVsDossierAction();
        UIVsMarkAction             uIVsMarkAction              = new UIVsMarkAction();
        UIVsUnUsedMarkAction       UIVsUnUsedMarkAction        = new UIVsUnUsedMarkAction();


        // The same collection is saved first and then walked again below, so the diagnostics
        // describe exactly the entries that were submitted.
        vsDossierDtoList = DossierViewHelper.requestToDtoList(httpServletRequest);
        // Only the length of this message is tested. Its text is not shown to the user, because
        // the failure path rebuilds its own message from queries.
        strErrorMessage  = UIVsDossierAction.DossierSave(vsDossierDtoList);

        if (strErrorMessage.length() > 0) { //保存失败之后

            String visaCode = "";
            String userCode = "";
            String userType = "";
            String startSerialNo = "";
            String endSerialNo = "";
            String errorName1 = "";
            String errorName2 = "";
            String errorName3 = "";
            String errorName4 = "";
            // Each of the four headers opens a table and a title row. Entry rows are appended to a
            // header only when its matching flag is set for some entry.
            String errorMessage1 = "<tr class=common><table width=100% cellpadding=1 cellspacing=1 border=0>"+
                    "<font size=4 ><b>提示:&nbsp;</b></font><font size=2>您输入的发票号码中存在已经上交存根的发票，如下表。本操作不能重复上交存根，请重新输入！</font>"+
                    "<tr class=listtitle>" +
                    "   <td nowrap width=25%>发票类型</td>" +
                    "   <td nowrap width=75%>发票号码</td>" +
                    "</tr>";
            String errorMessage2 = "<tr class=common><table width=100% cellpadding=1 cellspacing=1 border=0>"+
                    "<font size=4 ><b>提示:&nbsp;</b></font><font size=2>您输入的发票号码不存在，如下表。请重新输入！</font>"+
                    "<tr class=listtitle>" +
                    "   <td nowrap width=25%>发票类型</td>" +
                    "   <td nowrap width=75%>发票号码</td>" +
                    "</tr>";
            String errorMessage3 = "<tr class=common><table width=100% cellpadding=1 cellspacing=1 border=0>"+
                    "<font size=4 ><b>提示:&nbsp;</b></font><font size=2>您输入的发票号码中存在未收款的预借发票，如下表。未收款的预借发票不能上交存根，请重新输入！</font>"+
                    "<tr class=listtitle>" +
                    "   <td nowrap width=25%>发票类型</td>" +
                    "   <td nowrap width=75%>发票号码</td>" +
                    "</tr>";
            String errorMessage4 = "<tr class=common><table width=100% cellpadding=1 cellspacing=1 border=0>"+
                    "<font size=4 ><b>提示:&nbsp;</b></font><font size=2>您输入的发票号码中存在空白发票，如下表。空白发票不能上交存根，请重新输入！</font>"+
                    "<tr class=listtitle>" +
                    "   <td nowrap width=25%>发票类型</td>" +
                    "   <td nowrap width=75%>发票号码</td>" +
                    "</tr>";
            String errorMessageHtml = "";
            // These baseline lengths are compared after the loop; a header whose length changed
            // has gained at least one entry row and is included in the output.
            int count1=errorMessage1.length();
            int count2=errorMessage2.length();
            int count3=errorMessage3.length();
            int count4=errorMessage4.length();
            // Each submitted entry is diagnosed independently; the four flags and four row strings
            // are reset per entry so one entry's findings never carry into the next.
            for ( Iterator ite = vsDossierDtoList.iterator(); ite.hasNext(); ) {

                boolean inexistenceConfirm = false;  // 用于判断是不是存在发票号
                boolean dossierConfirm = false;      //用于判断该发票存根是不是已经上交过
                boolean debitConfirm = false;        //用于判断存在未收款的预借发票
                boolean blankConfirm = false;        //是不是存在未回销的空白发票
                errorName1 = "";
                errorName2 = "";
                errorName3 = "";
                errorName4 = "";
                // The newly created DTO is replaced at once by the iterator's element, so only the
                // cast element is used.
                VsDossierDto vsDossierDto = new VsDossierDto();
                vsDossierDto     = (VsDossierDto) ite.next();
                visaCode         = vsDossierDto.getVisaCode();
                userCode         = vsDossierDto.getUserCode();
                userType         = vsDossierDto.getUserType();
                startSerialNo    = vsDossierDto.getStartSerialNo();
                endSerialNo      = vsDossierDto.getEndSerialNo();
                // Escaped copies go only into SQL conditions. The raw values are used for the Java
                // comparisons below and pass through escapeHtml before they are placed in the
                // page.
                String sqlVisaCode      = escapeSql(visaCode);
                String sqlUserCode      = escapeSql(userCode);
                String sqlUserType      = escapeSql(userType);
                String sqlStartSerialNo = escapeSql(startSerialNo);
                String sqlEndSerialNo   = escapeSql(endSerialNo);

                // 判断发票是否已经上交存根
                String Condition = "1=1";
                // The same code, user and serial range filter the first query, which selects mark
                // rows whose VerifiedCancelFlag is '1' or '2'. Any hit sets dossierConfirm.
                Condition = Condition + " AND VisaCode= '" + sqlVisaCode + "'";
                Condition = Condition + " AND UserCode= '" + sqlUserCode + "'";
                Condition = Condition + " AND UserType= '" + sqlUserType + "'";
                Condition = Condition + " AND VisaSerialNo Between '" + sqlStartSerialNo + "'" + " AND '" + sqlEndSerialNo + "'";
                Condition = Condition + " AND VerifiedCancelFlag in ('1','2')";
                // Each returned element is cast to VsMarkDto, and only its VisaSerialNo is used.
                Collection collection = uIVsMarkAction.findByCondition(Condition);


                int index=0;
                // The array is sized to the result count, so every slot is filled by the loop
                // below when the collection is non-empty.
                String []arrSerial=new String[collection.size()] ;
                if (collection.size()!= 0) {
                    VsMarkDto vsMarkDto  = new VsMarkDto();
                    dossierConfirm = true;
                    for (Iterator iterator = collection.iterator(); iterator.hasNext(); ) {
                        vsMarkDto = (VsMarkDto) iterator.next();
                        arrSerial[index++] = vsMarkDto.getVisaSerialNo();
                    }
                    //对发票号码进行排序，最后返回不能上交存根的开始号码和结束号码
                    for (int k = 0; k < arrSerial.length; k++) {
                        // Bubble sort by String.compareTo, which is lexicographic. It matches
                        // numeric order only when all serials have the same width; for example,
                        // "0099" precedes "0100", but "99" sorts after "100".
                        for (int m = 0; m < arrSerial.length-k-1; m++) {
                            if (arrSerial[m].compareTo(arrSerial[m+1])>0) {
                                String strStr = arrSerial[m];
                                arrSerial[m] = arrSerial[m+1];
                                arrSerial[m+1] = strStr;
                            }
                        }
                    }
                    ArrayList arrStartList = new ArrayList();
                    ArrayList arrEndList=new ArrayList();
                    // The smallest serial always opens the first range. Each break in consecutive
                    // numbering closes one range and opens the next.
                    arrStartList.add(arrSerial[0]);
                    for(int h=0;h<arrSerial.length-1;++h){                               // 将数组中连续的数据 合并
                        // A difference other than 1 marks a break. For example, 0005, 0006, 0007,
                        // 0010 gives starts [0005, 0010] and ends [0007, 0010]. Long.parseLong
                        // throws NumberFormatException on a non-numeric serial.
                        if(Long.parseLong(arrSerial[h+1])-Long.parseLong(arrSerial[h])!=1){
                            arrEndList.add(arrSerial[h]);
                            arrStartList.add(arrSerial[h+1]);
                        }
                    }
                    // The last serial always closes the final range, so the start and end lists
                    // end up the same size and can be read pairwise by index.
                    arrEndList.add(arrSerial[arrSerial.length-1]);
                    for (int j=0;j<arrStartList.size();j++){
                        // One table row per range, showing the invoice type and the range bounds
                        // as read-only inputs.
                        errorName1 = errorName1 +
                                "<tr class=listodd>" +
                                "   <td>" +
                                "       <input type=text class=readonly readonly value=\""+escapeHtml(visaCode)+"\">" +
                                "   </td>" +
                                "   <td>" +
                                "       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrStartList.get(j))+"\">" +
                                "      &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                "       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrEndList.get(j))+"\">" +
                                "   </td>";
                    }
                }

                /**
                 * 判断发票是否存在
                 * <p>
                 * 取多个区间中间重叠的地方,
                 */
                //根据发票类型和开始号码,判断所输入的发票是否在上交库存中存在
                //所获得的collection1中的数据，取出了上交库存中的出库存根信息，有一种可能是上交的发票是断开的
                // 即存在多段。所以需要按照上交库存的出库存根中发票号代码区间来。

                Condition = "VisaCode='" + sqlVisaCode + "' AND (StartSerialNo <= '" + sqlStartSerialNo + "' AND EndSerialNo >= '" + sqlStartSerialNo + "' AND EndSerialNo <= '" + sqlEndSerialNo + "'" +
                        " OR StartSerialNo <= '" + sqlStartSerialNo + "' AND EndSerialNo >= '" + sqlEndSerialNo + "'" +
                        " OR StartSerialNo > '" + sqlStartSerialNo + "' AND EndSerialNo <= '" + sqlEndSerialNo + "'" +
                        " OR StartSerialNo > '" + sqlStartSerialNo + "' AND EndSerialNo > '" + sqlEndSerialNo + "' AND StartSerialNo <= '" + sqlEndSerialNo + "')";
                // The condition above selects storage rows for the same VisaCode whose range
                // overlaps the entered range in one of four ways. A row may start before and end
                // inside it, cover it entirely, lie within it, or start inside and end after it.
                // SQL AND binds tighter than OR, so each branch acts as one conjunction.
                UIVsStorageAction UIVsStorageAction = new UIVsStorageAction();
                Collection collection1     = UIVsStorageAction.findByConditions(Condition);
                // If no storage range overlaps at all, the else branch below reports the whole
                // entered range as not found.
                if (collection1.size()!= 0) {
                    String[] arrStartSerial = new String[collection1.size()];
                    String[] arrEndSerial   = new String[collection1.size()];
                    ArrayList arrStartList  = new ArrayList();
                    ArrayList arrEndList    = new ArrayList();
                    // i counts filled slots. The four branches cover every combination of the two
                    // comparisons, so every storage row fills one slot.
                    int i                   = 0;
                    for (Iterator iter = collection1.iterator(); iter.hasNext(); ) {
                        VsStorageDto vsStorageDto = new VsStorageDto();
                        vsStorageDto = (VsStorageDto) iter.next();
                        // 判断上交库存中起始号码区间与存根区间的包含关系
                        if (startSerialNo.compareTo(vsStorageDto.getStartSerialNo())<=0 && endSerialNo.compareTo(vsStorageDto.getEndSerialNo())<=0 ) {
                            // Each storage range is clipped to the entered range. Here the row
                            // starts at or after the entered start and the entered end is at or
                            // before its end. For example, entered 0100–0200 against stored
                            // 0150–0300 gives 0150–0200.
                            arrStartSerial[i] = vsStorageDto.getStartSerialNo();
                            arrEndSerial[i]   = endSerialNo;
                            i++;
                        }else if (startSerialNo.compareTo(vsStorageDto.getStartSerialNo())<=0 && endSerialNo.compareTo(vsStorageDto.getEndSerialNo())>0 ) {
                            // The stored range lies inside the entered range and is kept whole.
                            // For example, entered 0100–0200 against stored 0120–0180 gives
                            // 0120–0180.
                            arrStartSerial[i] = vsStorageDto.getStartSerialNo();
                            arrEndSerial[i]   = vsStorageDto.getEndSerialNo();
                            i++;
                        }else if (startSerialNo.compareTo(vsStorageDto.getStartSerialNo())>0 && endSerialNo.compareTo(vsStorageDto.getEndSerialNo())<=0 ) {
                            // The stored range covers the whole entered range. For example,
                            // entered 0100–0200 against stored 0050–0300 gives 0100–0200.
                            arrStartSerial[i] = startSerialNo;
                            arrEndSerial[i]   = endSerialNo;
                            i++;
                        }else if (startSerialNo.compareTo(vsStorageDto.getStartSerialNo())>0 && endSerialNo.compareTo(vsStorageDto.getEndSerialNo())>0 ) {
                            // The stored range starts before the entered start and ends inside it.
                            // For example, entered 0100–0200 against stored 0050–0150 gives
                            // 0100–0150.
                            arrStartSerial[i] = startSerialNo;
                            arrEndSerial[i]   = vsStorageDto.getEndSerialNo();
                            i++;
                        }
                    }
                    // 对起始号码区间按照从小到大的顺序排列
                    for (int k = 0; k < arrStartSerial.length; k++) {
                        for (int m = 0; m < arrStartSerial.length-k-1; m++) {
                            // The sort is by start serial, string order as above. The end array is
                            // swapped in step so each start stays paired with its own end.
                            if (arrStartSerial[m].compareTo(arrStartSerial[m+1])>0) {
                                String strStr = arrStartSerial[m];
                                arrStartSerial[m] = arrStartSerial[m+1];
                                arrStartSerial[m+1] = strStr;

                                // 对应的起始号码区间发生变化，所以结束号码区间也需要随之变化
                                strStr = arrEndSerial[m];
                                arrEndSerial[m] = arrEndSerial[m+1];
                                arrEndSerial[m+1] = strStr;
                            }
                        }
                    }
                    // Captured before the merge loop, which blanks later slots with "". The last
                    // end is still readable here and holds the merged maximum, because merging
                    // copies each later end into the earlier slot.
                    String arrEndSerialNo = arrEndSerial[arrEndSerial.length-1];                                         // 记录：上交库存中 剩余区间的最大号码,

                    // 如果区间的开始号码紧接前一区间的结束号码，就拼接起来。
                    for(int it=arrStartSerial.length-1;it>0;--it)
                    {
                        // The loop runs from the last slot down so a chain of adjacent ranges
                        // collapses into its first slot. For example, 0100–0149, 0150–0199,
                        // 0200–0250 becomes 0100–0250 in slot 0, with slots 1 and 2 set to "".
                        // Slot 0 is never blanked because the loop stops at it > 0.
                        if(Long.parseLong(arrStartSerial[it])==(Long.parseLong(arrEndSerial[it-1])+1)){
                            arrEndSerial[it-1] = arrEndSerial[it];
                            arrStartSerial[it] = "";
                            arrEndSerial[it] = "";
                        }
                    }

                    // This pass collects the parts of the entered range that no merged storage
                    // range covers. These gaps are what is reported as not found.
                    for (int j = 0; j<arrStartSerial.length; j++) {
                        // A gap before the first stored range runs from the entered start up to
                        // one below that range's start. For example, entered start 0100 with first
                        // stored start 0150 gives 0100–0149.
                        if (j == 0 && arrStartSerial[0].compareTo(startSerialNo)>0) {
                            arrStartList.add(startSerialNo);
                            int countNo=arrStartSerial[0].length();
                            // Long.parseLong drops leading zeros, so '0's are added back until
                            // the width is restored. For example, "1000" gives 999, which becomes
                            // "0999".
                            String strPar = String.valueOf(Long.parseLong(arrStartSerial[0])-1);
                            while(strPar.length() < countNo){                     // 长度不一致时在前面补0
                                strPar = "0"+strPar;
                            }
                            arrEndList.add(strPar);
                        }
                        // 后一区间未被拼接时，记录两区间之间的空缺号码
                        if(j + 1 < arrStartSerial.length && !arrStartSerial[j+1].equals("")) {
                            // Blank slots were absorbed into an earlier slot, so prev walks back
                            // to the end that now holds their merged value. Slot 0 is never blank,
                            // so the walk stops at index 0 or above. For example, slots 0 and 1
                            // merged with slot 2 separate gives prev 0 when j is 1.
                            int prev = j;
                            while (arrEndSerial[prev].equals("")) {
                                prev--;
                            }
                            // The gap start is padded to the width of the next start, and the gap
                            // end to the width of the previous end.
                            int countNo1 = arrStartSerial[j+1].length();
                            int countNo2 = arrEndSerial[prev].length();
                            // The +1 result is padded to the width of the next start and the -1
                            // result to the width of this end, each with as many '0's as needed. For
                            // example, "0123" + 1 gives "124", which becomes "0124".
                            String strPar = String.valueOf(Long.parseLong(arrEndSerial[prev]) + 1);
                            while (strPar.length() < countNo1) {                     // 判断所拼制字符长度是否与之前的字符长度相同
                                strPar = "0" + strPar;
                            }
                            arrStartList.add(strPar);
                            // The gap ends one below the next range's start. For example, a
                            // previous end of 0149 and a next start of 0170 give the gap
                            // 0150–0169.
                            strPar = String.valueOf(Long.parseLong(arrStartSerial[j + 1])-1);
                            while (strPar.length() < countNo2) {
                                strPar = "0" + strPar;
                            }
                            arrEndList.add(strPar);
                        }
                        // A gap after the last range runs from one above the maximum end to the
                        // entered end. For example, a maximum end of 0180 with entered end 0200
                        // gives 0181–0200. The string comparison assumes equal-width serials.
                        if(j == arrStartSerial.length-1 && arrEndSerialNo.compareTo(endSerialNo)<0){
                            //截取最大 结束区间
                            int countNo4 = arrEndSerialNo.length();
                            String strPar = String.valueOf(Long.parseLong(arrEndSerialNo)+1);
                            while (strPar.length() < countNo4) {                    // 判断所拼制字符长度是否与之前的字符长度相同
                                strPar = "0" + strPar;
                            }
                            arrStartList.add(strPar);
                            arrEndList.add(endSerialNo);
                        }
                    }

                    // Each gap becomes one row in the not-found section.
                    for (int j=0;j<arrStartList.size();j++){
                        errorName2 = errorName2 +
                                "<tr class=listodd>" +
                                "   <td>" +
                                "       <input type=text class=readonly readonly value=\""+escapeHtml(visaCode)+"\">" +
                                "   </td>" +
                                "   <td>" +
                                "       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrStartList.get(j))+"\">" +
                                "      &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                "       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrEndList.get(j))+"\">" +
                                "   </td>";
                    }
                    // When the stored ranges fully cover the entered range, no gap rows are built
                    // and this section sets no flag.
                    if (!errorName2.equals("")) {
                        inexistenceConfirm = true;
                    }
                }else {
                    // With no overlapping storage at all, the entire entered range is listed as a
                    // single not-found row.
                    inexistenceConfirm = true;
                    errorName2 = errorName2 +
                            "<tr class=listodd>" +
                            "   <td>" +
                            "       <input type=text class=readonly readonly value=\""+escapeHtml(visaCode)+"\">" +
                            "   </td>" +
                            "   <td>" +
                            "       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(startSerialNo)+"\">" +
                            "      &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                            "       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(endSerialNo)+"\">" +
                            "   </td>";
                }



                /**
                 * 根据发票类型和开始号码,判断所输入的发票是否已经被不属于自己的人使用过
                 */
                Condition = "1=1";
                // The next query looks at unused-mark rows for the same code and serial range.
                Condition = Condition + " AND VisaCode= '" + sqlVisaCode + "'";
                // The rows kept here differ from the entered user in UserType or UserCode. Only a
                // row matching both is excluded. These serials are listed in the not-found
                // section (errorName2), not in a section of their own.
                Condition = Condition + " AND (UserType not in ('" + sqlUserType + "')";
                Condition = Condition + " OR UserCode not in ('" + sqlUserCode + "'))";
                Condition = Condition + " AND VisaSerialNo Between '" + sqlStartSerialNo + "'" + " AND '" + sqlEndSerialNo + "'";
                // Hits here are added to errorName2 and set inexistenceConfirm, so they show up
                // under the not-found header rather than in a block of their own.
                Collection collection2 = UIVsUnUsedMarkAction.findByConditions(Condition);
                if (collection2.size() != 0) {
                    inexistenceConfirm = true;
                    index=0;
                    VsUnUsedMarkDto	  vsUnUsedMarkDto_p  = new VsUnUsedMarkDto();
                    // arrSerial and index are reused from the first query. Both are reset here, so
                    // the earlier contents do not matter.
                    arrSerial=new String[collection2.size()] ;//利用下面的代码。算出几段区间，然后拼装出来
                    for (Iterator iterator = collection2.iterator(); iterator.hasNext(); ) {
                        vsUnUsedMarkDto_p = (VsUnUsedMarkDto) iterator.next();
                        arrSerial[index++] = vsUnUsedMarkDto_p.getVisaSerialNo();
                    }
                    //对发票号码进行排序，最后返回不能上交存根的开始号码和结束号码
                    for (int k = 0; k < arrSerial.length; ++k) {
                        // Same lexicographic sort and run grouping as in the first query,
                        // producing one row per consecutive run.
                        for (int m = 0; m < arrSerial.length-k-1; ++m) {
                            if (arrSerial[m].compareTo(arrSerial[m+1])>0) {
                                String strStr = arrSerial[m];
                                arrSerial[m] = arrSerial[m+1];
                                arrSerial[m+1] = strStr;
                            }
                        }
                    }
                    ArrayList arrStartList = new ArrayList();
                    ArrayList arrEndList=new ArrayList();
                    // The smallest serial opens the first run, and each break in consecutive
                    // numbering closes one run and opens the next.
                    arrStartList.add(arrSerial[0]);

                    for(int h=0;h<arrSerial.length-1;++h){                               // 将数组中间连续的数据 合并
                        if(Long.parseLong(arrSerial[h+1])-Long.parseLong(arrSerial[h])!=1){
                            arrEndList.add(arrSerial[h]);
                            arrStartList.add(arrSerial[h+1]);
                        }
                    }
                    // The last serial closes the final run, keeping the start and end lists equal
                    // in size.
                    arrEndList.add(arrSerial[arrSerial.length-1]);
                    for (int j=0;j<arrStartList.size();j++){
                        errorName2 = errorName2 +
                                "<tr class=listodd>" +
                                "   <td>" +
                                "       <input type=text class=readonly readonly value=\""+escapeHtml(visaCode)+"\">" +
                                "   </td>" +
                                "   <td>" +
                                "       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrStartList.get(j))+"\">" +
                                "      &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                "       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrEndList.get(j))+"\">" +
                                "   </td>";
                    }
                }

                /**
                 * 判断要上交的发票中存在未收款的预借发票
                 */
                Condition = "1=1";
                // The fourth query finds this user's mark rows in the range with VisaStatus '04'.
                // Hits go to errorName3 and set debitConfirm.
                Condition = Condition + " AND VisaCode= '" + sqlVisaCode + "'";
                Condition = Condition + " AND UserCode= '" + sqlUserCode + "'";
                Condition = Condition + " AND UserType= '" + sqlUserType + "'";
                Condition = Condition + " AND VisaSerialNo Between '" + sqlStartSerialNo + "'" + " AND '" + sqlEndSerialNo + "'";
                Condition = Condition + " AND VisaStatus in ('04')";
                Collection collection3 = uIVsMarkAction.findByCondition(Condition);
                // index is reset and the array reallocated to this result's size before filling.
                index=0;
                arrSerial=new String[collection3.size()] ;
                // Same collect, sort and group steps as the first query; here any result sets
                // debitConfirm.
                if (collection3.size()!= 0) {
                    debitConfirm = true;
                    VsMarkDto vsMarkDto = new VsMarkDto();
                    for (Iterator iterator = collection3.iterator(); iterator.hasNext(); ) {
                        vsMarkDto = (VsMarkDto) iterator.next();
                        arrSerial[index++] = vsMarkDto.getVisaSerialNo();
                    }
                    //对发票号码进行排序，最后返回不能上交存根的开始号码和结束号码
                    for (int k = 0; k < arrSerial.length; k++) {
                        for (int m = 0; m < arrSerial.length-k-1; m++) {
                            if (arrSerial[m].compareTo(arrSerial[m + 1])>0) {
                                String strStr = arrSerial[m];
                                arrSerial[m] = arrSerial[m + 1];
                                arrSerial[m + 1] = strStr;
                            }
                        }
                    }
                    ArrayList arrStartList = new ArrayList();
                    ArrayList arrEndList=new ArrayList();
                    // The smallest serial opens the first run, and each break in consecutive
                    // numbering adds a new start and end pair.
                    arrStartList.add(arrSerial[0]);
                    for(int h=0;h<arrSerial.length-1;++h){                               // 将数组中连续的数据 合并
                        if(Long.parseLong(arrSerial[h+1])-Long.parseLong(arrSerial[h])!=1){
                            arrEndList.add(arrSerial[h]);
                            arrStartList.add(arrSerial[h+1]);
                        }
                    }
                    arrEndList.add(arrSerial[arrSerial.length-1]);
                    for (int j=0;j<arrStartList.size();j++){
                        errorName3 = errorName3 +
                                "<tr class=listodd>" +
                                "   <td>" +
                                "       <input type=text class=readonly readonly value=\""+escapeHtml(visaCode)+"\">" +
                                "   </td>" +
                                "   <td>" +
                                "       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrStartList.get(j))+"\">" +
                                "      &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                "       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrEndList.get(j))+"\">" +
                                "   </td>";
                    }
                }

                /**
                 * 判断要上交的发票中存在未回销的空白发票
                 */
                Condition = "1=1";
                // The fifth query finds this user's VisaStatus '03' rows in the range. It excludes
                // VerifiedCancelFlag '1' and '2', so serials already reported by the first query
                // are not listed again here. Hits go to errorName4.
                Condition = Condition + " AND VisaCode= '" + sqlVisaCode + "'";
                Condition = Condition + " AND UserCode= '" + sqlUserCode + "'";
                Condition = Condition + " AND UserType= '" + sqlUserType + "'";
                Condition = Condition + " AND VisaSerialNo Between '" + sqlStartSerialNo + "'" + " AND '" + sqlEndSerialNo + "'";
                Condition = Condition + " AND VisaStatus in ('03')";
                Condition = Condition + " AND VerifiedCancelFlag not in ('1','2')";
                Collection collection4 = uIVsMarkAction.findByCondition(Condition);
                index=0;
                arrSerial=new String[collection4.size()] ;
                // Same collect, sort and group steps as the first query; here any result sets
                // blankConfirm.
                if (collection4.size()!=0) {
                    blankConfirm = true;
                    VsMarkDto vsMarkDto = new VsMarkDto();
                    for (Iterator iterator = collection4.iterator(); iterator.hasNext(); ) {
                        vsMarkDto = (VsMarkDto) iterator.next();
                        arrSerial[index++] = vsMarkDto.getVisaSerialNo();
                    }
                    //对发票号码进行排序，最后返回不能上交存根的开始号码和结束号码
                    for (int k = 0; k < arrSerial.length; k++) {
                        for (int m = 0; m< arrSerial.length-k-1; m++) {
                            if (arrSerial[m].compareTo(arrSerial[m + 1])>0) {
                                String strStr = arrSerial[m];
                                arrSerial[m] = arrSerial[m + 1];
                                arrSerial[m + 1] = strStr;
                            }
                        }
                    }

                    ArrayList arrStartList = new ArrayList();
                    ArrayList arrEndList=new ArrayList();
                    // The smallest serial opens the first run, and each break in consecutive
                    // numbering adds a new start and end pair.
                    arrStartList.add(arrSerial[0]);
                    for(int h=0;h<arrSerial.length-1;++h){                               // 将数组中连续的数据 合并
                        if(Long.parseLong(arrSerial[h+1])-Long.parseLong(arrSerial[h])!=1){
                            arrEndList.add(arrSerial[h]);
                            arrStartList.add(arrSerial[h+1]);
                        }
                    }
                    arrEndList.add(arrSerial[arrSerial.length-1]);
                    for (int j=0;j<arrStartList.size();j++){
                        errorName4 = errorName4 +
                                "<tr class=listodd>" +
                                "   <td>" +
                                "       <input type=text class=readonly readonly value=\""+escapeHtml(visaCode)+"\">" +
                                "   </td>" +
                                "   <td>" +
                                "       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrStartList.get(j))+"\">" +
                                "      &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                "       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrEndList.get(j))+"\">" +
                                "   </td>";
                    }
                }

                // Each flag is set exactly when its section built rows for this entry, so an entry
                // adds rows only to the blocks it actually triggered. Rows from several entries
                // accumulate in the same block.
                if(dossierConfirm){
                    errorMessage1 = errorMessage1+errorName1;

                }
                if (inexistenceConfirm) {
                    errorMessage2 = errorMessage2+errorName2;

                }

                if(debitConfirm){
                    errorMessage3 = errorMessage3+errorName3;

                }

                if(blankConfirm){
                    errorMessage4 = errorMessage4+errorName4;

                }
            }

            // A block whose length differs from its baseline gained rows. It gets a closing tag
            // and is appended, and the output order is always block 1, 2, 3, 4.
            if(errorMessage1.length()!=count1){
                errorMessage1 = errorMessage1+"</tr>";
                errorMessageHtml= errorMessageHtml+errorMessage1;
            }
            if(errorMessage2.length()!=count2){
                errorMessage2 = errorMessage2+"</tr>";
                errorMessageHtml= errorMessageHtml+errorMessage2;
            }
            if(errorMessage3.length()!=count3){
                errorMessage3 = errorMessage3+"</tr>";
                errorMessageHtml= errorMessageHtml+errorMessage3;
            }
            if(errorMessage4.length()!=count4){
                errorMessage4 = errorMessage4+"</tr>";
                errorMessageHtml= errorMessageHtml+errorMessage4;
            }
            // If the save failed but no check found anything, no block gained rows, and this
            // generic message is used instead.
            if(errorMessageHtml.equals(""))  errorMessageHtml="系统出现异常,请与系统管理员联系!";
            // Thrown on every failure path, with the assembled HTML or the generic text as the
            // message. The two numeric arguments are passed through as given.
            throw new UserException(-98,-9999,"UIDossierSaveFacade",errorMessageHtml);
        }
        // Reached only when the save returned an empty message.
        return actionMapping.findForward(forward);
    }
}
