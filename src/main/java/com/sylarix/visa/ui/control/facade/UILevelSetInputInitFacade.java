/*
 * Prepares the level-setting input page. It reads the request's "comcode" and looks up a person
 * level list and a department level list for that code in two Hashtables cached in the session. It
 * hands both lists to LevelSetViewHelper, which places them on the request, and then forwards to
 * "input".
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.visa.ui.control.viewhelper.LevelSetViewHelper;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UILevelSetInputInitFacade extends Action {
    private static Log logger = LogFactory.getLog(UILevelSetInputInitFacade.class);

    public ActionForward execute(ActionMapping actionMapping,
            ActionForm actionForm, HttpServletRequest httpServletRequest,
            HttpServletResponse httpServletResponse) 
            throws Exception {
        String comcode = httpServletRequest.getParameter("comcode");
        HttpSession session = httpServletRequest.getSession();
        // Both tables are keyed by company code, and each value is cast to ArrayList below. The
        // department table is read from the session under the name "LevelTreeTable".
        Hashtable levelPersonTable = (Hashtable) session.getAttribute("levelPersonTable");
        Hashtable levelDepartTable = (Hashtable) session.getAttribute("LevelTreeTable");
        ArrayList vsLevelDtoPersonList = new ArrayList();
        ArrayList vsLevelDtoDepartList = new ArrayList();
        // If the person table is absent, the NullPointerException is caught and both lists keep
        // their empty defaults. If only the department table is absent, the person list is set and
        // the department list stays empty. A comcode missing from a table makes that list null
        // rather than empty.
        try {
            vsLevelDtoPersonList = (ArrayList) levelPersonTable.get(comcode);
            vsLevelDtoDepartList = (ArrayList) levelDepartTable.get(comcode);
        } catch (Exception ex) {
        }
        LevelSetViewHelper levelSetViewHelper = new LevelSetViewHelper();
        levelSetViewHelper.vsLevelToRequest(httpServletRequest, vsLevelDtoPersonList, vsLevelDtoDepartList);
        return actionMapping.findForward("input");

    }
}
