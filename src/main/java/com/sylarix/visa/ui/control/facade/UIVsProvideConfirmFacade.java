/*
 * Confirms a batch of visa issuance records chosen on a page, as a Struts action. Each provideID
 * is loaded, checked to be pending (status "0"), marked confirmed with the session user and
 * today's date, and collected. The whole list then goes to providConfirm in a single call, with
 * VisaKind and an action code taken from the accepter type. A UserException sends the request to
 * the "error" forward with the exception attached, and other exceptions propagate.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.bl.action.custom.BLConvertHelperAction;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.ui.control.action.UIVsMarkAction;
import com.sylarix.visa.ui.control.action.UIVsProvideAction;
import com.sylarix.visa.ui.control.action.UIVsUnUsedMarkAction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p/>
 * Title: 签证管理系统(VisaMis)
 * </p>
 * <p/>
 * Description: 用于签证系统核心业务
 * </p>
 */
public class UIVsProvideConfirmFacade extends Action {
    private static Log logger = LogFactory.getLog(UIVsProvideConfirmFacade.class);

    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
        // This stays "error" unless providConfirm returns normally.
        String forward = "error";
        String action = httpServletRequest.getParameter("Action");
        String visakind = httpServletRequest.getParameter("VisaKind");
        String[] strProvidID = httpServletRequest.getParameterValues("provideID");
        // With no provideID parameters, nothing is read or changed.
        if (strProvidID == null) {
            return actionMapping.findForward(forward);
        }
        // The date is formatted once, so every record in the batch gets the same confirmation
        // date.
        String strDateTime = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
        List confirmList = new ArrayList();//List 中封装的元素是 VsProvideDto
        //执行动作
        try {
            //发放
            UIVsProvideAction uiVsProvideAction = new UIVsProvideAction();//发放对象，用于发放确认操作
            for (int i = 0; i < strProvidID.length; i++) {//对发放ID循环
                VsProvideDto vsprovideDto = new VsProvideDto();
                vsprovideDto = uiVsProvideAction.findByPrimaryKey(strProvidID[i]);//根据发放ID取出发放信息
                // One missing or non-pending ID throws before providConfirm runs, so no record
                // from this request is confirmed.
                if (vsprovideDto == null || !(vsprovideDto.getConfirmStatus()).equals("0")) throw new UserException(-98, -1200, "UIVsDrawConfirmFacade", "该发放ID已经确认或取消，不能做领用确认！");
                BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
                UIVsUnUsedMarkAction beforeDrawcount = new UIVsUnUsedMarkAction();
                UIVsMarkAction afterDrawcount = new UIVsMarkAction();
                String startSerialNo = vsprovideDto.getStartSerialNo();//打印起始流水号
                String endSerialNo = vsprovideDto.getEndSerialNo();//打印结束流水号

                // The action is reassigned for each record, so only the last record decides it.
                // For accepter types "0" then "1", "use" is passed. Any other type keeps the
                // earlier value or the request's Action parameter.
                if ((vsprovideDto.getAccepterType()).equals("0")){
                    action = "com";
                }
                if ((vsprovideDto.getAccepterType()).equals("1")){
                    action = "use";
                }
                vsprovideDto.setConfirmStatus("1");//确认状态设置为已确认
                // getAttribute returns null when the session lacks the attribute, so the confirmer
                // fields may be null.
                vsprovideDto.setConfirmCode((String) httpServletRequest.getSession().getAttribute("UserCode"));//确认人编号
                vsprovideDto.setConfirmName((String) httpServletRequest.getSession().getAttribute("UserName"));//确认人姓名
                vsprovideDto.setConfirmDate(new DateTime(strDateTime));//确认日期

                confirmList.add(vsprovideDto);//正确确认的发放
            }
            uiVsProvideAction.providConfirm(confirmList,visakind,action);//执行发放确认
            forward = "success";
        } catch (UserException userex) {
            // Storing the exception under this request key lets the Struts error page show it.
            httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", userex);
        } catch (Exception ex) {
            throw ex;
        }
        return actionMapping.findForward(forward);
    }
}
