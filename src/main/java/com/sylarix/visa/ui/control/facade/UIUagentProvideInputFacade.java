/*
 * Struts action that issues marks to an agent in one or more serial-number ranges. Request
 * parameters arrive as parallel arrays, one entry per row, and row 0 is never read. When
 * sysconst.LIMITSWITCH is "1" the summed quantity is checked against the limit record for the visa
 * code and accepter. The mark details are then checked through UIVsUnUsedMarkAction, one
 * VsProvideDto is built per row, and the list is saved with the updated limit record. The request
 * gets a "content" message listing the generated provide IDs, and the forward is "success" or
 * "error".
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.dto.domain.VsLimitDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.ui.control.action.UIVsDrawAction;
import com.sylarix.visa.ui.control.action.UIVsLimitAction;
import com.sylarix.visa.ui.control.action.UIVsProvideAction;
import com.sylarix.visa.ui.control.action.UIVsUnUsedMarkAction;
import com.sylarix.visa.ui.control.viewhelper.VsProvideViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIUagentProvideInputFacade extends Action
{
    private static  Log logger = LogFactory.getLog(UIUagentProvideInputFacade.class);
    
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception
    {
        String strError ="error";
        String content = "";
        String[] vsProvideStartSerialNo = httpServletRequest.getParameterValues("vsProvideStartSerialNo");        
        String[] vsProvideEndSerialNo = httpServletRequest.getParameterValues("vsProvideEndSerialNo");
        String[] vsProvideQuantity = httpServletRequest.getParameterValues("vsProvideQuantity");
        String[] vsProvideOperateExplain = httpServletRequest.getParameterValues("vsProvideOperateExplain");
        String[] vsProvideSettledFlag = httpServletRequest.getParameterValues("settledFlag");
        String[] vsProvideSettleAmount = httpServletRequest.getParameterValues("vsProvideSettleAmount");
        String[] vsProvideCalcUnitQuantity = httpServletRequest.getParameterValues("vsProvideCalcUnitQuantity");
        String strVisaCode = httpServletRequest.getParameter("vsProvideVisaCode");
        String strAccepterType = httpServletRequest.getParameter("accepterType");
        String strAccepterCode = httpServletRequest.getParameter("vsProvideAccepterCode");
        String strDrawID = httpServletRequest.getParameter("vsProvideDrawID");
        String strProvideID = "";




        // The row count comes from vsProvideStartSerialNo, so every other array read below by
        // index must have at least as many entries; a missing parameter makes this or a later
        // index throw.
        int nCount = vsProvideStartSerialNo.length;
        HttpSession session=httpServletRequest.getSession();
		Calendar utiCalendar = new GregorianCalendar();
		// Current time in milliseconds, the base for provide IDs; each row adds one before use, so
		// IDs stay distinct within one request.
		long l = (utiCalendar.getTime()).getTime();
		String comcode = (String)session.getAttribute("InvoiceComCode");
        VsProvideViewHelper vsProvideViewHelper = new VsProvideViewHelper();
        UIVsProvideAction uIVsProvideAction = new UIVsProvideAction();
        UIVsUnUsedMarkAction uIVsUnUsedMarkAction = new UIVsUnUsedMarkAction();
        UIVsDrawAction uIVsDrawAction = new UIVsDrawAction();
        UIVsLimitAction uIVsLimitAction = new UIVsLimitAction();;

        Collection MarkInputDtoList = new ArrayList();
        Collection vsProvideDtoList = new ArrayList();
        MarkInputDto markInputDto = new MarkInputDto();
        
        try
        {

        	MarkInputDtoList = vsProvideViewHelper.requestToDtoList(httpServletRequest);
        	int n=0;
        	int temp=0;
        	// Sums rows 1 onward, e.g. quantities {"", "10", "5"} give n = 15; a blank or
        	// non-numeric quantity in those rows throws NumberFormatException, which is rethrown.
        	for(int i=1;i<nCount;i=i+1)
        	{
        		n = n+ Integer.parseInt(vsProvideQuantity[i]);
        		
        	}
        	VsLimitDto vsLimitDto =  uIVsLimitAction.findByPrimaryKey(strVisaCode,strAccepterType,strAccepterCode);
        	int  nProvide = 0; 
    		if(vsLimitDto!=null)
    		{
    			temp = vsLimitDto.getProvidelimit();
    			nProvide = vsLimitDto.getProvidedCount();
    			
    			// nProvide becomes the remaining allowance: a limit of 100 with 90 already issued
    			// leaves 10, so issuing n = 15 fails the check below when the switch is on.
    			nProvide = temp-nProvide;
    			
    		}
        	// Without a limit record, neither the check nor the count update applies.
        	if(AppConfig.get("sysconst.LIMITSWITCH").equals("1") && vsLimitDto!=null && nProvide<n)
        		throw new UserException(-98,-1200,"UIVsProvideInputFacade","该单证已经发放过"+Integer.toString(vsLimitDto.getProvidedCount())+",加上本次发放的"+Integer.toString(n)+"，超过发放数量限制！");
        	if(AppConfig.get("sysconst.LIMITSWITCH").equals("1") && vsLimitDto!=null)
        	{
        		// The raised count is only held in the DTO and reaches storage through savetrans;
        		// if the detail check below fails it is never saved.
        		vsLimitDto.setProvidedCount (vsLimitDto.getProvidedCount()+n);
        	}
        	
			if (!uIVsUnUsedMarkAction.checkDetail(MarkInputDtoList,AppConfig.get("sysconst.VISAOPERATE.PROVIDE")))
			{
				throw new UserException(-98,-1200,"CheckDetail","单证状态校验不通过，请核查发放的单证信息,可能是单证的使用者和状态不符，可能是流水号不存在，也可能是流水号不在同一印刷批次！");
			}
			else
			{
				for(int i=1;i<nCount;i=i+1)
				{
					VsProvideDto vsprovideDto = new VsProvideDto();
					// The press batch number comes from the unused-mark record of the row's start
					// serial only; a lookup that returns null throws here.
					String strPressBatchNo = uIVsUnUsedMarkAction.findByPrimaryKey(vsProvideStartSerialNo[i],strVisaCode).getPressBatchNo();
					
					int printCount =Integer.parseInt(vsProvideQuantity[i]);
					
					vsprovideDto.setStartSerialNo(vsProvideStartSerialNo[i]);
					vsprovideDto.setEndSerialNo(vsProvideEndSerialNo[i]);
					vsprovideDto.setQuantity(printCount);
					
				if (vsProvideOperateExplain[i] != null && !vsProvideOperateExplain[i].trim().equals(""))
					{
						vsprovideDto.setOperateExplain(vsProvideOperateExplain[i]);
					}
					vsprovideDto.setSettledFlag(vsProvideSettledFlag[i]);
					if (vsProvideSettleAmount[i] != null && !vsProvideSettleAmount[i].trim().equals(""))
					{
						vsprovideDto.setSettleAmount(Double.parseDouble(vsProvideSettleAmount[i]));
					}
					
					if (vsProvideCalcUnitQuantity[i] != null && !vsProvideCalcUnitQuantity[i].trim().equals(""))
					{
						vsprovideDto.setCalcUnitQuantity(Integer.parseInt(vsProvideCalcUnitQuantity[i]));
					}    		
					if (strPressBatchNo != null && !strPressBatchNo.trim().equals(""))
					{
					   vsprovideDto.setPressBatchNo(strPressBatchNo);
					}

			    // Drawing ID, visa code and visa name are set after the helper fills the DTO from
			    // the request, so these values win over anything it set.
			    vsprovideDto = vsProvideViewHelper.requestToDto(httpServletRequest,vsprovideDto);
			    vsprovideDto.setDrawID("NONE");
			    vsprovideDto.setVisaCode(strVisaCode);
			    vsprovideDto.setVisaName(httpServletRequest.getParameter("vsProvideVisaName"));
                l = l+1;
			    // The ID is "P", the session company code, then the counter, e.g. comcode "3100"
			    // and l = 1001 give "P31001001".
			    strProvideID = "P" + comcode + Long.toString(l);
			    vsprovideDto.setProvideID(strProvideID);
				content = content + "<br>" + strProvideID;
				vsProvideDtoList.add(vsprovideDto);
			  }
				// Every row and the limit record are passed to the provide action in a single
				// call.
				uIVsProvideAction.savetrans(vsProvideDtoList,vsLimitDto);
			}

            strError = "success";
        }
        catch(UserException userex)
        {
            // strError stays "error"; the content attribute below is still set and holds any IDs
            // built before the exception.
            httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",userex);
        }
        catch(Exception ex)
        {
            throw ex;
        }                     

        httpServletRequest.setAttribute("content","<nobr>单证发放成功,系统生成的发放ID为："+"</nobr>"+ content);
		return actionMapping.findForward(strError);
    }
}
