/*
 * Checks agent payment details for posted serial numbers and agent codes and replies with plain
 * text true#detail or false#detail. flag equal to checkOne selects checkAgentPayOnlyOne, and any
 * other value, including null, selects checkAgentByAllVisaSerialNo; both calls also receive the
 * request.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.sff.blsvr.BLPrpJthirdPayPublic;
import com.sylarix.utility.error.UserException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UICommCheckAgentPayMessageFacade extends Action {

  public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
      HttpServletRequest request, HttpServletResponse response) throws UserException, Exception {
    try {
      String flag = request.getParameter("flag");
      BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
      boolean ifSame = false;
      String ifSameMessage = "";
      String[] arrVisaSerialNo = request.getParameterValues("visaSerialNo");
      String[] arrAgentCode = request.getParameterValues("agentCode");
      if (null != flag && "checkOne".equals(flag)) {
        ifSameMessage = blPrpJthirdPayPublic.checkAgentPayOnlyOne(request, arrVisaSerialNo,
            arrAgentCode);
      } else {
        // The two calls take the arrays in opposite order: serial numbers first for
        // checkAgentPayOnlyOne, agent codes first here.
        ifSameMessage =
            blPrpJthirdPayPublic.checkAgentByAllVisaSerialNo(request, arrAgentCode,
                arrVisaSerialNo);
      }
      // 判断结果
      String sameMess2 = "";
      if (null != ifSameMessage && !"".equals(ifSameMessage)) {
        String sameMess1 = ifSameMessage.split("#")[0];
        // Only the text between the first and second # is returned, so true#x#y becomes true#x; a
        // null or empty result gives false#.
        if(ifSameMessage.split("#").length>1){
          sameMess2 = ifSameMessage.split("#")[1];
        }
        if (null != sameMess1 && "true".equals(sameMess1)) {
          ifSame = true;
        } 
      }
      response.setContentType("text/html;charset=GBK");
      response.getWriter().write(ifSame+"#"+sameMess2);
    } catch (UserException ue) {
      // The exception message is written as the reply before rethrowing, so the caller sees it
      // instead of the true/false text.
      response.getWriter().write(ue.getMessage());
      throw ue;
    } catch (Exception e) {
      response.getWriter().write(e.getMessage());
      throw e;
    }
    return null;
  }
}
