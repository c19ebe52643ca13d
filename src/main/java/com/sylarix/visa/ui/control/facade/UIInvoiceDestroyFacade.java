/*
 * Destroys or confirms a batch of selected dossiers. Every dossierNo value is loaded by primary
 * key into one collection. The whole collection goes to DestroySave when actionType is "destroy",
 * and to DossierConfirm for any other value. A non-empty returned message is thrown as a
 * UserException, and an empty one leads to the success forward.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.domain.VsDossierDto;
import com.sylarix.visa.ui.control.action.UIVsDossierAction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIInvoiceDestroyFacade extends Action
{
    public ActionForward execute( ActionMapping actionMapping, ActionForm actionForm, 
            HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse )
			throws Exception, UserException, SQLException
	{
        String forward="success";
        String[] dossierNo = httpServletRequest.getParameterValues("dossierNo");
        // With no dossierNo checkbox submitted, getParameterValues returns null and the request
        // stops here.
        if ( dossierNo == null )
        {
            throw new UserException(-98,
                                    -9999, "UIInvoiceDestroyFacade",
                                    "No dossier selected");
        }
        String actionType = httpServletRequest.getParameter("actionType");
        String strErrorMessage = "";
        UIVsDossierAction uiVsDossierAction = new UIVsDossierAction();
        Collection vsDossierDtoList = new ArrayList();
        
        // This instance is replaced on every iteration, so each list entry is the object returned
        // by findByPrimaryKey.
        VsDossierDto vsDossierDto = new VsDossierDto();
        for ( int i = 0; i < dossierNo.length; i++ )
        {
        	vsDossierDto = uiVsDossierAction.findByPrimaryKey(dossierNo[i]);
        	vsDossierDtoList.add(vsDossierDto);
        }
        
        // A missing actionType makes this equals call throw NullPointerException.
        if ( actionType.equals("destroy") )
        {
            strErrorMessage = uiVsDossierAction.DestroySave(vsDossierDtoList);
        }
        else
        {
            strErrorMessage = uiVsDossierAction.DossierConfirm(vsDossierDtoList);
        }
        
        // An empty message means the batch succeeded. Any text is raised as the user-facing error.
        if ( strErrorMessage.length() > 0 )
        {
            throw new UserException(-98,
                                    -9999, "UIInvoiceDestroyFacade",
                                    strErrorMessage);            
        }
        
        return actionMapping.findForward(forward);
	}
}
