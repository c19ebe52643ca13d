/*
 * Handles the reinsurance receivable/payable clean-up posting, dispatching on the UIAction request
 * parameter. "transInput" puts today's date and the session user code on the request for the input
 * page. "submit" gathers account book, branch, period, business and treaty values, calls
 * transAccountClean, and builds an HTML message listing the centre code and voucher number of each
 * returned voucher. Any other UIAction value forwards under that same name without doing any work.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.ui.control.action.UIPrpJreinsFeeAction;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIPayJreinsFeeCleanFacade extends Action{

    public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest httpServletRequest,
                               HttpServletResponse httpservletResponse) throws UserException, Exception {

        // UIAction doubles as the forward name; only "submit" replaces it with "success" once
        // posting finishes.
        String forward = httpServletRequest.getParameter("UIAction");
        if (forward.equals("transInput")){
            ChgDate chgDate = new ChgDate();
            String strDate = chgDate.getCurrentTime("yyyy-MM-dd");
            HttpSession session =httpServletRequest.getSession();
            String userCode =  (String)session.getAttribute("UserCode");

            httpServletRequest.setAttribute("AccDate",strDate);
            httpServletRequest.setAttribute("OperatorCode",userCode);

        }

        if (forward.equals("submit")){
            String message = "再保应收应付挂账完毕，生成凭证<BR>";
            String strAccBookType = SysConst.getProperty("ACCBOOKTYPE");
            String strAccBookCode = "";
            String strPayRefDate = httpServletRequest.getParameter("payRefDate");
            // A missing payRefDate is passed on as an empty string rather than null.
            if (strPayRefDate == null ) strPayRefDate ="";
            // The account book code is read from configuration only when the book type is "02";
            // otherwise an empty code is passed.
            if (strAccBookType.equals("02")){
                strAccBookCode = SysConst.getProperty("ACCBOOKCODE");
            }


            String strBranchCode = httpServletRequest.getParameter("BranchCode");
            String strAccType = httpServletRequest .getParameter("AccType");
            String accFlag = httpServletRequest .getParameter("accFlag");
            HttpSession session =httpServletRequest.getSession();
            String strUserCode =  (String)session.getAttribute("UserCode");

            // A session without UserCode is rejected before any posting is attempted.
            if (strUserCode == null){
                throw new UserException(-98, -2026, "UIPayJreinsFeeFacade.java");
            }
            String strAccPeriod = httpServletRequest .getParameter("AccPeriod");

            String strBusinessNo =httpServletRequest.getParameter("BusinessNo");
            // The treaty number comes from the TreatyNo parameter.
            String chTreatyNo =httpServletRequest.getParameter("TreatyNo");

            UIPrpJreinsFeeAction  uiPrpJreinsFeeAction = new UIPrpJreinsFeeAction();
            try{
                try{
                Vector VoucherNoVec = new Vector();
                // Each returned element is cast to AccMainVoucherDto and adds one
                // "<BR>"-terminated line, so two vouchers yield the header plus two lines.
                VoucherNoVec = uiPrpJreinsFeeAction.transAccountClean( strAccBookType,  strAccBookCode,  strBranchCode,  strUserCode,  strAccType,  strAccPeriod,  strBusinessNo, chTreatyNo, strPayRefDate, accFlag);
                for (int i=0; i<VoucherNoVec.size();i++){
                    message = message + "核算单位:"+((AccMainVoucherDto)VoucherNoVec.get(i)).getCenterCode()+
                            "凭证号："+((AccMainVoucherDto)VoucherNoVec.get(i)).getVoucherNo()+"<BR>";

                }
                // An empty result replaces the whole message, header included, with the no-data
                // text.
                if (VoucherNoVec.size()==0){
                    message = "没有挂账数据!!";
                }
                } catch (UserException eu) {
                    // Both exception kinds are rethrown unchanged, so a failure reaches the Struts
                    // framework and no forward is chosen here.
                    throw eu;
                } catch (Exception e) {
                    throw e;
                }

            }catch (Throwable e){
                throw e;
            }

            forward = "success";
            // The message is exposed to the result page as the "content" request attribute.
            httpServletRequest.setAttribute("content",message);
            

        }
        return mapping.findForward(forward);

    }


}
