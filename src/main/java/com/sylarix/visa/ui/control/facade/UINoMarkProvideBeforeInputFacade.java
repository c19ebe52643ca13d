/*
 * Prepares the entry form for issuing non-mark visas, either against an existing draw request or
 * without one. With a vsProvideDrawID, it loads the draw and refuses it if it is already issued or
 * if the session user may not issue it. Otherwise it fills a VsProvideDto from the draw through
 * VsProvideViewHelper and publishes the draw quantity and the visa number length from the visa
 * code record. Without an ID it fills a no-draw DTO and sets both numbers to "0". Common
 * attributes, today's date and the edit type are then set, and an optional UIAction parameter can
 * replace the "success" forward.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.ui.control.action.UIVsCodeAction;
import com.sylarix.visa.ui.control.action.UIVsDrawAction;
import com.sylarix.visa.ui.control.viewhelper.VsProvideViewHelper;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * function :实现非标志单证发放录入前准备<BR>
 * 1.如果传入参数为空,新增加<BR>
 * 2.如果传入参数不为空,根据申领ID号DrawID进行修改操作获取该Draw对应的<BR>
 * 单证信息<BR>
 */
public class UINoMarkProvideBeforeInputFacade extends Action {

  private static Log logger =
      LogFactory.getLog(UINoMarkProvideBeforeInputFacade.class);

  public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
                               HttpServletRequest httpServletRequest,
                               HttpServletResponse httpServletResponse) throws
      Exception {
    // 正确返回的页面变量
    String forward = "false";
    // 取出Session中的操作员信息（操作员代码和机构代码）
    String usercode = (String) httpServletRequest.getSession().getAttribute("UserCode");
    // InvoiceComCode is the department code that the permission check below compares with the
    // draw's provider code.
    String comcode = (String) httpServletRequest.getSession().getAttribute("InvoiceComCode");
    // 获取客户端传递的参数
    String strDrawId = httpServletRequest.getParameter("vsProvideDrawID");
    // Stays empty, just as forward stays "false", on every path that does not reach a success
    // branch.
    String strEditType = "";
    VsDrawDto vsdrawDto = null;
    VsCodeDto vscodeDto = null;

    VsProvideDto vsprovideDto = new VsProvideDto();

    VsProvideViewHelper vsprovideVidwHelper = new VsProvideViewHelper();
    // 获取操作日期
    String strDateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    UIVsDrawAction uiVsDrawAction = new UIVsDrawAction();
    UIVsCodeAction uiVsCodeAction = new UIVsCodeAction();
    // Null and empty both select the no-draw branch.
    if (strDrawId != null && !strDrawId.equals("")) {
      try {
        // 根据申领ID号DrawID进行修改操作获取该Draw对应的单证信息
        vsdrawDto = uiVsDrawAction.findByPrimaryKey(strDrawId);
      } catch (SQLException sqlex) {
        throw sqlex;
      } catch (Exception ex1) {
        throw ex1;
      }

      //判断是否数据库中有该申领
      if (vsdrawDto == null) {
        // 能发放单证表中没有相应的申领信息
        httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION"
                                        ,
                                        new com.sylarix.sysframework.
                                        exceptionlog.UserException(
            -98, -1200,
            "UIVsDrawBeforeInputFacade", "数据库中没有您申领的单证类型代码！"));
      } else {

        //判断操作状态
        String operatestatus = vsdrawDto.getOperateStatus();
        // An issued draw ("1") returns at once. In the null-draw case above, the error attribute
        // is set but there is no return, so the common attributes are still set and the "false"
        // forward is used.
        if (operatestatus.equals("1")) {
          httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION"
                                          ,
                                          new com.sylarix.sysframework.
                                          exceptionlog.UserException(
              -98, -1200,
              "UIVsProvideBeforeInputFacade", "该申领ID已经发放完毕，不能再次发放！"));
          return actionMapping.findForward(forward);
        }

        //判断是否为此人申请的
        String providerCode = vsdrawDto.getProviderCode();
        // DZSYS comes from the session and must be present. With "0", either the department code
        // or the user code may match the provider; any other value requires the user code. E.g.
        // provider D01, comcode D01, usercode U7 passes with "0" and fails otherwise.
        String DZSYS = (String) httpServletRequest.getSession().getAttribute("DZSYS");
        if (DZSYS.equals("0")) {
          if (!(providerCode.equals(comcode) || providerCode.equals(usercode))) {
            if (!(providerCode.equals(usercode))) {
              httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION"
                                              ,
                                              new com.sylarix.sysframework.
                                              exceptionlog.UserException(
                  -98, -1200,
                  "UIVsProvideBeforeInputFacade",
                  "此申领ID不是提交到本部门的领用申请或者您不是该部门的单证管理员！"));
              return actionMapping.findForward(forward);
            }
          }
        } else {
          if (!(providerCode.equals(usercode))) {
            httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION"
                                            ,
                                            new com.sylarix.sysframework.
                                            exceptionlog.UserException(
                -98, -1200,
                "UIVsProvideBeforeInputFacade",
                "此申领ID不是提交到本部门的领用申请或者您不是该部门的单证管理员！"));
            return actionMapping.findForward(forward);
          }
        }
        try {
          // The draw's visa code must have a record here, since its VisaNoLength is read directly
          // for the page.
          vscodeDto = uiVsCodeAction.findByPrimaryKey(vsdrawDto.getVisaCode());
          vsprovideDto = vsprovideVidwHelper.provideBeforeInputIni(
              httpServletRequest,
              vsdrawDto);
          httpServletRequest.setAttribute("DrawQuantity",
                                          Integer.toString(
              vsdrawDto.getQuantity()));
          httpServletRequest.setAttribute("VisaNoLength",
                                          Integer.toString(vscodeDto.
              getVisaNoLength()));
          // NEW marks a provide against an existing draw; the no-draw branch sets NODRAW instead.
          strEditType = AppConfig.get("sysconst.EDITTYPE.NEW");
          forward = "success";
        } catch (Exception ex2) {
          throw ex2;
        }
      }
    } else {
      // The no-draw DTO is built for the non-mark visa kind from AppConfig; both numbers are "0"
      // since there is no draw or visa code to read them from.
      vsprovideDto = vsprovideVidwHelper.noDrawProvideBeforeInputIni(
          httpServletRequest, AppConfig.get("sysconst.VISAKIND.NOMARK"));
      strEditType = AppConfig.get("sysconst.EDITTYPE.NODRAW");
      httpServletRequest.setAttribute("DrawQuantity", "0");
      httpServletRequest.setAttribute("VisaNoLength", "0");
      forward = "success";
    }
    httpServletRequest.setAttribute("VsProvideDto", vsprovideDto);
    // All three date attributes get the same yyyy-MM-dd string for today, so InputTime carries a
    // date, not a time of day.
    httpServletRequest.setAttribute("OperateDate", strDateTime); //申请日期
    httpServletRequest.setAttribute("InputDate", strDateTime); //提供日期
    httpServletRequest.setAttribute("InputTime", strDateTime); //提供时间
    httpServletRequest.setAttribute("EditType", strEditType); //操作类型
    httpServletRequest.setAttribute("VisaKindName",
                                    AppConfig.get(
        "sysconst.VISAKINDNAME.NOMARK")); //单证类型名称
    // UIAction replaces the forward only after success, so refused draws still go to "false"
    // whatever UIAction says.
    if (httpServletRequest.getParameter("UIAction") != null && forward.equals("success")) {
      forward = httpServletRequest.getParameter("UIAction");
    }

    return actionMapping.findForward(forward);
  }

}
