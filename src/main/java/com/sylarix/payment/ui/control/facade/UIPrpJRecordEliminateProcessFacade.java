/*
 * Routes record-elimination requests by EditType and EliminateType to UIPrpJRecordEliminateAction,
 * puts the returned collection on the request as "List" along with the request's CertiType, and
 * picks the matching Struts forward.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.payment.ui.control.action.UIPrpJRecordEliminateAction;
import com.sylarix.sysframework.common.util.ParamUtils;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIPrpJRecordEliminateProcessFacade extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        ParamUtils paramUtils = new ParamUtils(request);
        String EditType = paramUtils.getParameter("EditType");
        String EliminateType = paramUtils.getParameter("EliminateType");
        String ForwardIndex = "";
        // These ifs have no braces: the first else pairs with the EliminateType test and the
        // else-if pairs with the EditType test. A missing, empty or "01" EliminateType builds
        // records with genRecordEliminateDto, "02" lists existing ones, and any other value leaves
        // ForwardIndex empty.
        if (EditType != null && !EditType.equals(""))
            if (EditType.equals("RecordLimiateListQuery"))
                if (EliminateType != null && !EliminateType.equals("") && !EliminateType.equals("01")) {
                    if (EliminateType.equals("02")) {
                        UIPrpJRecordEliminateAction uiPrpJRecordEliminateAction = new UIPrpJRecordEliminateAction();
                        Collection collection = uiPrpJRecordEliminateAction.listAllRecordEliminateDto(request);
                        request.setAttribute("CertiType", paramUtils.getParameter("CertiType"));
                        request.setAttribute("List", collection);
                        ForwardIndex = "cancelRecordLimiateList";
                    }
                } else {
                    UIPrpJRecordEliminateAction uiPrpJRecordEliminateAction = new UIPrpJRecordEliminateAction();
                    Collection collection = uiPrpJRecordEliminateAction.genRecordEliminateDto(request);
                    request.setAttribute("CertiType", paramUtils.getParameter("CertiType"));
                    request.setAttribute("List", collection);
                    ForwardIndex = "RecordLimiateList";
                }
            else if (EditType.equals("RecordEliminateInfo")) {
                UIPrpJRecordEliminateAction uiPrpJRecordEliminateAction = new UIPrpJRecordEliminateAction();
                Collection collection = uiPrpJRecordEliminateAction.listRecordEliminateInfo(request);
                request.setAttribute("List", collection);
                request.setAttribute("CertiType", paramUtils.getParameter("CertiType"));
                ForwardIndex = "RecordEliminateInfo";
            }
        // When no branch matches, e.g. an unknown EditType or EliminateType "03", ForwardIndex is
        // still "" and no request attributes are set.
        return mapping.findForward(ForwardIndex);
    }
}
