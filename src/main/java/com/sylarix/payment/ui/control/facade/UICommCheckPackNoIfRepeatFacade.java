/*
 * Replies with plain text true#detail or false#detail for the posted PackNo values, using the
 * string returned by checkPackNoIfRepeat. Only an exact true before the first # reports true, and
 * the text up to the next # is returned as the detail.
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

/**
 * 校验扎帐封包号是否重复
 */
public class UICommCheckPackNoIfRepeatFacade extends Action {

  public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
      HttpServletRequest request, HttpServletResponse response) throws UserException, Exception {
    try {
      BLPrpJthirdPayPublic blPrpJthirdPayPublic = new BLPrpJthirdPayPublic();
      boolean ifSame = false;
      String ifSameMessage = "";
      String[] arrPackNo = request.getParameterValues("PackNo");
      ifSameMessage = blPrpJthirdPayPublic.checkPackNoIfRepeat(arrPackNo);
      String sameMess2 = "";
      if (null != ifSameMessage && !"".equals(ifSameMessage)) {
        String sameMess1 = ifSameMessage.split("#")[0];
        // With no # the detail stays empty; a null or empty result reports false#.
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
      // The exception message becomes the reply and the exception is rethrown.
      response.getWriter().write(ue.getMessage());
      throw ue;
    } catch (Exception e) {
      response.getWriter().write(e.getMessage());
      throw e;
    }
    return null;
  }
}
