/*
 * Saves a posted no-mark draw form. VsDrawViewHelper turns the request into a list of VsDrawDto,
 * and each entry is updated, deleted by its DrawID, or inserted according to the EditType
 * parameter. For inserts the content message lists every new DrawID. A UserException stores the
 * exception under the Struts key and uses the "error" forward; otherwise the "success" forward is
 * used.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.ui.control.action.UIVsDrawAction;
import com.sylarix.visa.ui.control.viewhelper.VsDrawViewHelper;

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

public class UINoMarkDrawInputFacade extends Action{
    private static Log logger =  LogFactory.getLog(UINoMarkDrawInputFacade.class) ;

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest httpServletRequest,HttpServletResponse httpServletResponse) throws Exception{
        String forward = "false";
        // EditType is compared inside the loop, so a missing parameter makes equals throw, but
        // only once the list has at least one entry.
        String strEditType = httpServletRequest.getParameter("EditType");
        String strVisaKind = AppConfig.get("sysconst.VISAKIND.NOMARK");
        Collection DrawInputDtoList= new ArrayList();
        UIVsDrawAction uIVsDrawAction = new UIVsDrawAction();
        VsDrawViewHelper vsDrawViewHelper = new VsDrawViewHelper();
        try{
            DrawInputDtoList = vsDrawViewHelper.requestToDtoList(httpServletRequest,strVisaKind);
            Iterator itDrawInputDto = DrawInputDtoList.iterator();
            while (itDrawInputDto.hasNext()) {
                VsDrawDto vsdrawDto = (VsDrawDto) itDrawInputDto.next();
                // For modify and delete the message is overwritten on every row, so it shows once
                // however many rows were processed.
                if (strEditType.equals("modify")) {
                    uIVsDrawAction.update(vsdrawDto);
                    httpServletRequest.setAttribute("content", "修改操作成功！");
                } else if (strEditType.equals("delete")) {
                    uIVsDrawAction.delete(vsdrawDto.getDrawID());
                    httpServletRequest.setAttribute("content", "删除操作成功！");
                } else {
                    uIVsDrawAction.insert(vsdrawDto);
                    // The first insert writes the success heading with its ID and each later
                    // insert appends ",<br>" and its ID, e.g. IDs D1 then D2 give the heading
                    // followed by D1,<br>D2.
                    String content = (String)httpServletRequest.getAttribute("content");
                    if (content != null && !content.equals("")) {
                        httpServletRequest.setAttribute("content", content+",<br>"+vsdrawDto.getDrawID());
                    } else {
                        httpServletRequest.setAttribute("content", "<nobr>单证申领成功,您的申领ID为：</nobr>"+vsdrawDto.getDrawID());
                    }
                }
            }
        }catch (UserException userex){
            httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", userex);
            return mapping.findForward("error");
        }
        catch (Exception ex){
            throw ex;
        }
        forward= "success";
        return mapping.findForward(forward);
    }
}
