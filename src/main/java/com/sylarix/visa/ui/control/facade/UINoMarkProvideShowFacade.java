/*
 * Loads one NoMark visa provide record by its ID for a detail page and turns its coded fields into
 * display labels. A missing record and a record of another visa kind both go to the error forward
 * with the same message, so records of other kinds look absent. The show forward is set only for
 * the show edit type and for input, confirminput and ProvideCancelInput. For any other edit type
 * the forward name stays empty, and the record is fetched and checked but not placed on the
 * request.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.ui.control.action.UIVsProvideAction;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UINoMarkProvideShowFacade extends Action {
  private static Log logger = LogFactory.getLog(UINoMarkProvideShowFacade.class);

  public ActionForward execute(
      ActionMapping actionMapping,
      ActionForm actionForm, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    String forward = "";
    String strProvideID = request.getParameter("vsProvideProvideID");
    String strEditType = request.getParameter("EditType");

    UIVsProvideAction uIVsProvideAction = new UIVsProvideAction();
    VsProvideDto vsprovideDto = new VsProvideDto();
    new ArrayList();

    if (strEditType.equals(AppConfig.get("sysconst.EDITTYPE.SHOW"))
        || strEditType.equals("input") || strEditType.equals("confirminput")
        || strEditType.equals("ProvideCancelInput")) {
      forward = "show";
    }

    try {
      vsprovideDto = uIVsProvideAction.findByPrimaryKey(strProvideID);

      if (vsprovideDto == null) {
        request.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98, -1200,
            "UIVsProvideShowFacade", "数据库中没有这个申领ID号！"));
        return actionMapping.findForward("error");
      }

      if (!vsprovideDto.getVisaKind().equals(AppConfig.get("sysconst.VISAKIND.NOMARK"))) {
        request.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98, -1200,
            "UIVsProvideShowFacade", "数据库中没有这个申领ID号！"));
        return actionMapping.findForward("error");
      }

      if (strEditType.equals(AppConfig.get("sysconst.EDITTYPE.SHOW"))
          || strEditType.equals("input") || strEditType.equals("confirminput")
          || strEditType.equals("ProvideCancelInput")) {
        // Type code '1' is shown as 员工 (employee) and any other value as 部门 (department); the
        // provider type below follows the same rule.
        if (vsprovideDto.getAccepterType().equals("1")) {
          vsprovideDto.setAccepterType("员工");
        } else {
          vsprovideDto.setAccepterType("部门");
        }

        if (vsprovideDto.getProviderType().equals("1")) {
          vsprovideDto.setProviderType("员工");
        } else {
          vsprovideDto.setProviderType("部门");
        }

        // A non-empty flag is parsed as an integer: 0 shows 未结算 (unsettled), 1 shows 已结算
        // (settled), and other numbers show blank. A non-numeric flag throws
        // NumberFormatException.
        if (vsprovideDto.getSettledFlag() == null || vsprovideDto.getSettledFlag().equals("")) {
          request.setAttribute("SettledFlag", "");
        } else {
          switch (Integer.parseInt(vsprovideDto.getSettledFlag())) {
            case 0:
              request.setAttribute("SettledFlag", "未结算");
              break;
            case 1:
              request.setAttribute("SettledFlag", "已结算");
              break;
            default:
              request.setAttribute("SettledFlag", "");
          }
        }

        request.setAttribute("VsProvideDto", vsprovideDto);
      }

    } catch (UserException usere) {
      throw usere;
    } catch (SQLException sqle) {
      throw sqle;
    } catch (Exception e) {
      throw e;
    }

    // EditType is echoed to the page on every path that reaches here, including the empty-forward
    // case.
    request.setAttribute("EditType", strEditType);
    return actionMapping.findForward(forward);
  }
}
