/*
 * Serves the confirmation screen for recycled no-mark visas. It builds a condition string from the
 * request and session, pages VsRecycleDto records with it, and offers single lookups, updates,
 * inserts and the confirm step, each as a one-shot model command. requestStorageQueryConditions
 * produces the string that findByConditions takes. The class holds no fields; every method builds
 * a new command and returns or casts its execute() result.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.dto.domain.VsRecycleDto;
import com.sylarix.visa.ui.model.NoMarkVsRecycleConfirmCommand;
import com.sylarix.visa.ui.model.VsNoMarkFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsNoMarkInsertCommand;
import com.sylarix.visa.ui.model.VsNoMarkUpdateCommand;
import com.sylarix.visa.ui.model.VsRecycleFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsRecycleFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsRecycleUpdateCommand;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class UIVsNoMarkRecycleConfirmAction {

    /**
     * Combines UIQueryAction's conditions for four request columns with a fixed filter that limits
     * the confirmer to the logged-in user or the invoice company.
     */
    public String requestStorageQueryConditions(HttpServletRequest request) {
        int j = 0;
        String[] strColName = new String[4];
        String[] strProperty = new String[4];
        String[] strTag = new String[4];
        String[] strValue = new String[4];

        String strConditions = "";


        UIQueryAction uIQueryAction = new UIQueryAction();
        HttpSession session = request.getSession();


        // j is incremented after each of the first three entries, so the four columns fill indices
        // 0 to 3; the fourth assignment leaves j at 3.
        strColName[j] = "SubmitType";
        strProperty[j++] = "0";

        strColName[j] = "SubmitCode";
        strProperty[j++] = "0";


        strColName[j] = "VisaCode";
        strProperty[j++] = "0";


        strColName[j] = "VisaName";
        strProperty[j] = "0";


        String confirmCode = (String) session.getAttribute("UserCode");
        String comCode = (String) session.getAttribute("InvoiceComCode");


        // Tags and values are read from the request with the same column names, so they line up by
        // index with strColName and strProperty.
        strTag = uIQueryAction.getTags(request, strColName);
        strValue = uIQueryAction.getValues(request, strColName);

        strConditions = uIQueryAction.getConditions(request, strColName, strProperty, strTag, strValue);

        // Appends visa kind '1', a confirmer equal to either the session user code or the invoice
        // company code, and visa status '07' to whatever getConditions returned.
        strConditions += "AND VisaKind = '1' AND ( confirmCode = '" + confirmCode + "' or confirmCode = '" + comCode + "') AND visaStatus = '07'";
        return strConditions;
    }

    /**
     * Returns one page of VsRecycleDto records, starting at start and holding up to pagePerLine
     * rows, as a PageRecord.
     */
    public PageRecord findByConditions(String conditions, int start, int pagePerLine) throws Exception {
        VsRecycleFindByConditionsCommand vsRecycleFindByConditionsCommand = new VsRecycleFindByConditionsCommand(conditions, start, pagePerLine);
        return (PageRecord) vsRecycleFindByConditionsCommand.execute();
    }

    public VsRecycleDto recycleFindByPrimaryKey(String RecycleID) throws Exception {
        VsRecycleFindByPrimaryKeyCommand vsRecycleFindByPrimaryKeyCommand = new VsRecycleFindByPrimaryKeyCommand(RecycleID);
        return (VsRecycleDto) vsRecycleFindByPrimaryKeyCommand.execute();
    }

    public void recycleUpdate(VsRecycleDto vsRecycleDto) throws Exception {
        VsRecycleUpdateCommand vsRecycleUpdateCommand = new VsRecycleUpdateCommand(vsRecycleDto);
        vsRecycleUpdateCommand.execute();
    }

    /**
     * Hands the confirm step to NoMarkVsRecycleConfirmCommand and returns its String result
     * unchanged.
     */
    public String recycleConfirm(VsRecycleDto vsRecycleDto) throws Exception {
        NoMarkVsRecycleConfirmCommand vsNoMarkRecycleConfirmCommand = new NoMarkVsRecycleConfirmCommand(vsRecycleDto);
        return (String) vsNoMarkRecycleConfirmCommand.execute();
    }

    public VsNoMarkDto noMarkFindByPrimaryKey(String VisaCode, String PressBatchNo, String UserType, String UserCode, String VisaStatus) throws Exception {
        VsNoMarkFindByPrimaryKeyCommand vsNoMarkFindByPrimaryKeyCommand = new VsNoMarkFindByPrimaryKeyCommand(VisaCode, PressBatchNo, UserType, UserCode, VisaStatus);
        return (VsNoMarkDto) vsNoMarkFindByPrimaryKeyCommand.execute();
    }

    public void noMarkUpdate(VsNoMarkDto vsNoMarkDto) throws Exception {
        VsNoMarkUpdateCommand vsNoMarkUpdateCommand = new VsNoMarkUpdateCommand(vsNoMarkDto);
        vsNoMarkUpdateCommand.execute();
    }


    /**
     * Inserts a new VsNoMarkDto; noMarkUpdate is the counterpart for an existing row.
     */
    public void noMarkInsert(VsNoMarkDto vsNoMarkDto) throws Exception {
        VsNoMarkInsertCommand vsNoMarkInsertCommand = new VsNoMarkInsertCommand(vsNoMarkDto);
        vsNoMarkInsertCommand.execute();
    }


}
