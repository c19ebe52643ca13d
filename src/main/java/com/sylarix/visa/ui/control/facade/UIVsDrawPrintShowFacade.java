/*
 * Loads one draw record by the ID parameter through UIVsDrawPrintAction and prepares it for a
 * read-only show page or an update page. execute picks the forward from the EditType text and
 * fills in the operator's display name from the user table. A missing record is refused in every
 * mode. Non-show requests are also refused when the record belongs to another operator or has
 * status "1". Show mode puts the DTO on the request as one object; update mode puts it in a
 * one-element list and also copies its provider, accepter, approver, handler and date fields into
 * separate request attributes.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.ui.control.action.UIPrpDuserAction;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.ui.control.action.UIVsDrawPrintAction;
import com.sylarix.visa.utility.ui.control.action.UIFormatAction;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIVsDrawPrintShowFacade
  extends Action
{  //构造日志对象，用于记录日志
	private static Log logger = LogFactory.getLog(UIVsDrawPrintShowFacade.class);
	public UIVsDrawPrintShowFacade()
	{
	}

	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
      throws Exception
	{
      String forward = "";
	  String usercode  = (String)httpServletRequest.getSession().getAttribute("UserCode");
	  String strDrawId = httpServletRequest.getParameter("ID");
    String strEditType   = httpServletRequest.getParameter("EditType");

		UIVsDrawPrintAction uiVsDrawPrintAction = new UIVsDrawPrintAction();

    VsDrawDto vsdrawDto = new VsDrawDto();

    Collection vsdrawDtoList = new ArrayList();
    // The forward is chosen by substring: "update" wins over "show", and an edit type containing
    // neither leaves the forward empty.
    if(strEditType.indexOf("update") >= 0 )
    {
      forward = "update";
    }
    else if(strEditType.indexOf("show") >= 0 )
    {
      forward = "show";
    }
    // The lookup result is used before the null check below, so the operator-name step guards on
    // vsdrawDto being non-null by itself.
    vsdrawDto = uiVsDrawPrintAction.findByPrimaryKey(strDrawId);

    // Only a non-empty operator code is looked up; if the user table has no such user, the
    // operator name is left as loaded.
    if(vsdrawDto!=null&&vsdrawDto.getOperatorCode()!=null&&!vsdrawDto.getOperatorCode().equals(""))
    {

      UIPrpDuserAction prpDuserAction = new UIPrpDuserAction();
  	  PrpDuserDto prpDuserDto = prpDuserAction.findByPrimaryKey(vsdrawDto.getOperatorCode());

  	  if (prpDuserDto != null) vsdrawDto.setOperatorName(prpDuserDto.getUserName());
    }

    // A missing record is rejected in every mode, including show.
    if(vsdrawDto == null )
    {

      httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98,-1200,"UIVsDrawShowFacade", "数据库中没有您要修改或删除的申领ID号！"));
      return actionMapping.findForward("error");
    }
    else if(!strEditType.equals(AppConfig.get("sysconst.EDITTYPE.SHOW")) && (vsdrawDto.getOperatorCode() == null || !vsdrawDto.getOperatorCode().equals(usercode)))
    {

      // Outside show mode only the stored operator may continue. Show mode here means exact
      // equality with the configured sysconst.EDITTYPE.SHOW value, not the substring test used for
      // the forward.
      httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98,-1200,"UIVsDrawShowFacade", "只有该单证的操作员才能修改或删除该单证的申领信息！"));
      return actionMapping.findForward("error");
    }
    else if(!strEditType.equals(AppConfig.get("sysconst.EDITTYPE.SHOW")) && vsdrawDto.getOperateStatus().equals("1"))
    {

      // A record with operate status "1" is reported as already issued and cannot be changed; show
      // mode skips this check.
      httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98,-1200,"UIVsDrawShowFacade", "该领用申请已经发放，不允许删除修改操作！"));
      return actionMapping.findForward("error");
  }
  // Show pages read the single VsdrawDto attribute; the update page reads VsdrawDtoList plus the
  // flattened fields set below.
  if(strEditType.equals(AppConfig.get("sysconst.EDITTYPE.SHOW")))
  {

    httpServletRequest.setAttribute("VsdrawDto", vsdrawDto);
	  }
	else
	  {

    vsdrawDtoList.add(vsdrawDto);
    httpServletRequest.setAttribute("VsdrawDtoList",vsdrawDtoList);

	    //提供单位
    httpServletRequest.setAttribute("providerType", vsdrawDto.getProviderType());
	    httpServletRequest.setAttribute("providerCode", vsdrawDto.getProviderCode());
	    httpServletRequest.setAttribute("providerName", vsdrawDto.getProviderName());

	    //领证单位
	    httpServletRequest.setAttribute("accepterType", vsdrawDto.getAccepterType());
	    httpServletRequest.setAttribute("accepterCode", vsdrawDto.getAccepterCode());
	    httpServletRequest.setAttribute("accepterName", vsdrawDto.getAccepterName());
	    //审批人
	    httpServletRequest.setAttribute("approverCode", vsdrawDto.getApproverCode());
	    httpServletRequest.setAttribute("approverName", vsdrawDto.getApproverName());
	    //领证人
	    httpServletRequest.setAttribute("handlerCode", vsdrawDto.getHandlerCode());
	    httpServletRequest.setAttribute("handlerName", vsdrawDto.getHandlerName());
	    //操作描述
	    httpServletRequest.setAttribute("operateExplain", vsdrawDto.getOperateExplain());
		// The three date attributes go through UIFormatAction.formatDate, so the page receives
		// formatted text rather than the DTO's own values.
		httpServletRequest.setAttribute("OperateDate",UIFormatAction.formatDate(vsdrawDto.getOperateDate()));
		httpServletRequest.setAttribute("InputDate",UIFormatAction.formatDate(vsdrawDto.getInputDate()));
		httpServletRequest.setAttribute("InputTime",UIFormatAction.formatDate(vsdrawDto.getInputTime()));
		httpServletRequest.setAttribute("operatorCode",vsdrawDto.getOperatorCode());
	}
    // EditType is echoed on every path that reaches a page forward, so the target page knows which
    // mode it renders.
    httpServletRequest.setAttribute("EditType",strEditType);
    return actionMapping.findForward(forward);
   }
}
