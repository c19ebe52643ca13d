/*
 * Saves a NoMark use-ready entry. The submitted rows are turned into a DTO list and validated by
 * checkDetail for the use-ready operation. Only if that check passes are they saved through
 * NoMarkSaveTrans with the use-ready operate type. A failed check or any UserException from the
 * save sends the user to the error forward; other exceptions are rethrown.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.ui.control.action.UINoMarkSaveAction;
import com.sylarix.visa.ui.control.action.UIVsNoMarkAction;
import com.sylarix.visa.ui.control.viewhelper.MarkInputViewHelper;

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


public class UINoMarkUseReadyInputFacade extends Action {
  private static Log logger = LogFactory.getLog(UINoMarkUseReadyInputFacade.class);

  public ActionForward execute
      (ActionMapping actionMapping,
       ActionForm actionForm,
       HttpServletRequest request,
       HttpServletResponse response) throws Exception {
    String forward = "false";
    Collection MarkInputDtoList = new ArrayList();

    UIVsNoMarkAction uIVsNoMarkAction = new UIVsNoMarkAction();
    UINoMarkSaveAction uINoMarkSaveAction = new UINoMarkSaveAction();
    MarkInputViewHelper markInputViewHelper = new MarkInputViewHelper();
    // The list is built before the try, so a failure while reading the request is not turned into
    // an error page and propagates instead.
    MarkInputDtoList = markInputViewHelper.noMarkRequestToDtoList(request);

    try {

      // A false result throws a UserException asking the user to re-enter the data. The catch
      // below turns it into the error page, so nothing is saved.
      if (!uIVsNoMarkAction.checkDetail(MarkInputDtoList,
                                        AppConfig.get("sysconst.VISAOPERATE.USEREADY"))) {
        throw new UserException( -98, -1200, "UINoMarkUsedInputFacade",
                                "单证数量和使用者校验不通过，请重新录入！");
      }

      // The check uses the VISAOPERATE key and the save uses the OPERATETYPE key, so both
      // use-ready entries must be configured.
      uINoMarkSaveAction.NoMarkSaveTrans(MarkInputDtoList,
                                         AppConfig.get("sysconst.OPERATETYPE.USEREADY"));
      forward = "success";

    }
    catch (com.sylarix.sysframework.exceptionlog.UserException userex) {
      // The exception is stored under the Struts exception attribute so the error page can show
      // its message.
      request.setAttribute("org.apache.struts.action.EXCEPTION", userex);
      return actionMapping.findForward("error");
    }
    catch (Exception ex) {
      throw ex;
    }
    return actionMapping.findForward(forward);
  }
}
