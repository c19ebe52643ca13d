/*
 * Prepares the dossier input or edit page. When EditType is "input", a DossierViewHelper works on
 * a new VsDossierDto with the request. Otherwise the dossier named by DossierNo is loaded through
 * UIVsDossierAction and set as the vsDossierDto request attribute.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.visa.dto.domain.VsDossierDto;
import com.sylarix.visa.ui.control.action.UIVsDossierAction;
import com.sylarix.visa.ui.control.viewhelper.DossierViewHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIDossierBeforeInputFacade extends Action{

    private static Log logger = LogFactory.getLog(UIDossierBeforeInputFacade.class);

    public UIDossierBeforeInputFacade() {
    }


    public ActionForward execute(ActionMapping      actionMapping,
                                 ActionForm         actionForm,
                                 HttpServletRequest httpServletRequest,
                                 HttpServletResponse httpServletResponse) throws Exception{

        String forward = "";

        VsDossierDto vsDossierDto = new VsDossierDto();
        DossierViewHelper dossierViewHelper = new DossierViewHelper();
        UIVsDossierAction uiVsDossierAction = new UIVsDossierAction();

        // The EditType value doubles as the forward name, so every value sent needs a matching
        // forward in the mapping. A missing parameter makes the equals call below throw
        // NullPointerException.
        forward = httpServletRequest.getParameter("EditType") ;

        if(forward.equals("input"))
        {
          dossierViewHelper.DossierIni(httpServletRequest,vsDossierDto);
        }
        else
        {
          vsDossierDto = uiVsDossierAction.findByPrimaryKey(httpServletRequest.getParameter("DossierNo"));
          httpServletRequest.setAttribute("vsDossierDto",vsDossierDto);
        }

        return actionMapping.findForward(forward);

    }


}
