/*
 * Struts action that confirms pending provide records selected by their provideID values. Each ID
 * must load a record whose confirm status is "0", otherwise the whole batch is rejected before
 * anything is saved. Each valid record is marked confirmed, with the session user as confirmer and
 * today's date. The records are then passed together to providConfirm with kind "F" and an action
 * string derived from the accepter type. Errors reach the page through the Struts exception
 * request attribute.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.bl.action.custom.BLConvertHelperAction;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.ui.control.action.UIVsMarkAction;
import com.sylarix.visa.ui.control.action.UIVsProvideAction;
import com.sylarix.visa.ui.control.action.UIVsUnUsedMarkAction;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
 * <p>Title:确认下发的复合</p>
 */
public class UIVsDrawConfirmFacade extends Action {
    // 日志
    private static Log logger = LogFactory.getLog(UIVsDrawConfirmFacade.class);

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)       throws Exception {
    	HttpSession session = request.getSession();    //获取session对象
    	String forward = "error";
        String action = request.getParameter("Action");       //确认页面操作
        String visakind = "F";
        String[] strProvidID = request.getParameterValues("provideID"); //取得要确认的发放纪录发放编号
        // With no IDs selected, the action returns the error forward without setting any exception
        // attribute.
        if (strProvidID == null) {
            return mapping.findForward(forward);
        }
        String strDateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());//系统当前日期
        List confirmList = new ArrayList();
        
        try {

            UIVsProvideAction uiVsProvideAction = new UIVsProvideAction();
            for (int i = 0; i < strProvidID.length; i++) {
            	VsProvideDto vsprovideDto = new VsProvideDto();
            	vsprovideDto = uiVsProvideAction.findByPrimaryKey(strProvidID[i]);
	            // A missing record or any status other than "0" aborts the loop with a
	            // UserException. The list is saved only after the loop, so no record in the batch
	            // gets confirmed.
	            if(vsprovideDto!=null && vsprovideDto.getConfirmStatus().equals("0")) {
	            	BLConvertHelperAction     ConvertBLAction = new BLConvertHelperAction();
	            	UIVsUnUsedMarkAction  	 uIVsUnUsedMarkAction = new UIVsUnUsedMarkAction();
	            	UIVsMarkAction			uiVsMarkAction = new UIVsMarkAction();
	            	String startSerialNo = vsprovideDto.getStartSerialNo();
	            	String endSerialNo = vsprovideDto.getEndSerialNo();
	                // The action is reassigned for each record, so the last record with type "0"
	                // or "1" decides it. With types 0 then 1 it ends as "use". If no record has
	                // either type, the request's Action parameter is passed on unchanged.
	                if( vsprovideDto.getAccepterType().equals("0")) {
	                	action = "com"; //选择 下发 或 领用 确认后的操作
	                }
	                if(vsprovideDto.getAccepterType().equals("1")) {
			        	action = "use";
			        }
	                vsprovideDto.setConfirmStatus("1");//已确认
	    	        vsprovideDto.setConfirmCode((String) session.getAttribute("UserCode"));
	    	        vsprovideDto.setConfirmName((String) session.getAttribute("UserName"));
	    	        vsprovideDto.setConfirmDate(new DateTime(strDateTime));
	    	        confirmList.add(vsprovideDto);
	            } else {//如果某一条发放纪录无效（已确认过/已取消）
	            throw new UserException( -98, -1200, "UIVsDrawConfirmFacade", "该发票流水号区间中存在已经确认或取消的发票，不能做领用确认！" );
	            }
            }
            // All confirmed records are handed over in one call after every ID has passed the
            // status check.
            uiVsProvideAction.providConfirm(confirmList,visakind,action);
            forward = "success";
        } catch (UserException userex) {
          request.setAttribute("org.apache.struts.action.EXCEPTION", userex);
        }catch (InvocationTargetException usere) {          
            //进行不合法的流水号数据，进行错误信息的提醒
            UserException ue = new UserException(-98, -1200, "CheckDetail", usere.getTargetException().getMessage());
            // The message of the exception wrapped inside the InvocationTargetException is shown
            // to the user as a check failure.
            request.setAttribute("org.apache.struts.action.EXCEPTION", ue);
        } catch (Exception ex) {
          // Other exceptions propagate to Struts without any error attribute being set.
          throw ex;
        }
        return mapping.findForward(forward);
    }
}
