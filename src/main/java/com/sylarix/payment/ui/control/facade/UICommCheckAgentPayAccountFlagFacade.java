/*
 * Checks agent account flags for the posted visaSerialNo values and replies with plain text
 * true#detail or false#detail. checkAgentByAllAccountFlag returns a #-separated string; only an
 * exact true before the first # makes the reply true, and the text after it is passed back.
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

public class UICommCheckAgentPayAccountFlagFacade extends Action {

  public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
      HttpServletRequest request, HttpServletResponse response) throws UserException, Exception {
    try {
      BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
      boolean ifSame = false;
      String ifSameMessage = "";
      String[] arrVisaSerialNo = request.getParameterValues("visaSerialNo");
      ifSameMessage = blPrpJthirdPayPublic.checkAgentByAllAccountFlag(arrVisaSerialNo);
      String sameMess2 = "";
      if (null != ifSameMessage && !"".equals(ifSameMessage)) {
        String sameMess1 = ifSameMessage.split("#")[0];
        // Only the second segment is kept, so true#a#b yields true#a; a result without # gives an
        // empty detail, and a null or empty result gives false#.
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
      // On failure the exception message is written as the body and the exception is rethrown to
      // Struts.
      response.getWriter().write(ue.getMessage());
      throw ue;
    } catch (Exception e) {
      response.getWriter().write(e.getMessage());
      throw e;
    }
    return null;
  }
}
