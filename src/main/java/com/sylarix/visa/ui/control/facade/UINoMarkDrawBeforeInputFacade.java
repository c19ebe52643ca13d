/*
 * Prepares the entry form for a new no-mark visa draw request. For each posted visa code it looks
 * up the visa through UIVsCodeAction and, when found, builds a blank VsDrawDto carrying the visa's
 * name, the configured no-mark kind, zero quantity and the configured applied status. The list and
 * the default form fields, with the session user as accepter and operator and today's date, go
 * into request attributes before the "input" forward. Without a UserCode in the session it stores
 * a UserException and uses the "false" forward instead.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.ui.control.action.UIVsCodeAction;
import com.sylarix.visa.ui.control.action.UIVsDrawAction;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UINoMarkDrawBeforeInputFacade extends Action{
    private static Log logger =  LogFactory.getLog(UINoMarkDrawBeforeInputFacade.class);
    public UINoMarkDrawBeforeInputFacade(){}

    public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
        String forward = "false";

        String usercode = (String)httpServletRequest.getSession().getAttribute("UserCode");
        String username = (String)httpServletRequest.getSession().getAttribute("UserName");
        String[] strVisaCode = httpServletRequest.getParameterValues("vsDrawVisaCode");
        Collection vsdrawDtoList = new ArrayList();
        VsDrawDto vsDrawDto = null;
        // The array is sized to all posted codes but filled from index 1, matching the loop; codes
        // with no visa record leave null entries and add no row. If vsDrawVisaCode is absent,
        // getParameterValues returns null and the length lookup throws.
        VsCodeDto[] vscodeDto = new VsCodeDto[strVisaCode.length];
        // Only the day is kept, so OperateDate, InputDate and InputTime all receive the same
        // yyyy-MM-dd string.
        String strDateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        UIVsDrawAction uIVsDrawAction = new UIVsDrawAction();
        UIVsCodeAction uivscodeAction = new UIVsCodeAction();

        if (usercode != null && !usercode.equals("")) {
            try {
                for (int i = 1; i < strVisaCode.length; i++) {
                    vsDrawDto = new VsDrawDto();
                    vscodeDto[i] = uivscodeAction.findByPrimaryKey(strVisaCode[i]);
                    if (vscodeDto[i] != null) {
                        // DrawID is set to the four-letter string "null", not to a null reference.
                        vsDrawDto.setDrawID("null");
                        vsDrawDto.setVisaCode(strVisaCode[i]);
                        vsDrawDto.setVisaName(vscodeDto[i].getVisaName());
                        vsDrawDto.setVisaKind(AppConfig.get("sysconst.VISAKIND.NOMARK"));
                        vsDrawDto.setQuantity(0);
                        vsDrawDto.setOperateStatus(AppConfig.get("sysconst.OPERATESTATUS.APPLIED"));
                        vsdrawDtoList.add(vsDrawDto);
                    }
                }
            } catch (java.sql.SQLException sqlex) {
                throw sqlex;
            } catch (Exception ex1) {
                throw ex1;

            }
            httpServletRequest.setAttribute("VsdrawDtoList", vsdrawDtoList);
            // Provider and accepter types both default to "0", the provider, approver and handler
            // fields start empty, and the accepter and operator are the session user.
            httpServletRequest.setAttribute("providerType", "0");
            httpServletRequest.setAttribute("providerCode", "");
            httpServletRequest.setAttribute("providerName", "");
            httpServletRequest.setAttribute("accepterType", "0");
            httpServletRequest.setAttribute("accepterCode", usercode);
            httpServletRequest.setAttribute("accepterName", username);
            httpServletRequest.setAttribute("approverCode", "");
            httpServletRequest.setAttribute("approverName", "");
            httpServletRequest.setAttribute("handlerCode", "");
            httpServletRequest.setAttribute("handlerName", "");
            httpServletRequest.setAttribute("operateExplain", "");
            httpServletRequest.setAttribute("OperateDate", strDateTime);
            httpServletRequest.setAttribute("InputDate", strDateTime);
            httpServletRequest.setAttribute("InputTime", strDateTime);
            httpServletRequest.setAttribute("operatorCode", usercode);
            forward = "input";
        } else {
            // session超时，错误码为－98
            httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", new UserException( -98, -1200, "UIVsDrawBeforeInputFacade", "用户session超时，请重新登陆！"));
        }
        // EditType is set to "new" on both branches; UINoMarkDrawInputFacade reads an EditType
        // request parameter and takes its insert branch for any value other than modify or delete.
        httpServletRequest.setAttribute("EditType", "new");

        return mapping.findForward(forward);
    }
}
