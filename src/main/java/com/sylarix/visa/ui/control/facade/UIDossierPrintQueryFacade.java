/*
 * Prepares the list page for dossier printing. It runs the same mark query as the print action and
 * copies the request's code, name and serial bounds into request attributes for the page. It then
 * collapses the returned records into serial ranges. getOrderListDossier receives the records in
 * query order and emits one MarkTranDataDto per run of consecutive serials that share code and
 * status. The JSP reads that list as markQueryListview.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.dto.custom.MarkTranDataDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.ui.control.action.UIVsVisaAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIDossierPrintQueryFacade extends Action
{
	private static final Log logger = LogFactory.getLog(UIDossierPrintQueryFacade.class);

	public ActionForward execute( ActionMapping actionMapping, ActionForm actionForm, 
            HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse )
			throws Exception
	{
		String conditions = "";
		Collection collection = null;
		PageRecord pageRecord = null;
        UIVsVisaAction uIVsVisaAction = new UIVsVisaAction();

        /*获取符合条件的单证登记数据列表*/
        conditions = uIVsVisaAction.getDossierQueryConditions( httpServletRequest );
        pageRecord = uIVsVisaAction.MarkQueryfindByConditions( conditions,httpServletRequest);
               
        String VisaCode = httpServletRequest.getParameter("VisaCode");
        String VisaName = httpServletRequest.getParameter("VisaName");
        String StartSerialNo = httpServletRequest.getParameter("StartSerialNo");
        String EndSerialNo = httpServletRequest.getParameter("EndSerialNo");

        httpServletRequest.setAttribute ("conditions",conditions);

        httpServletRequest.setAttribute ("VisaCode",VisaCode);
        httpServletRequest.setAttribute ("VisaName",VisaName);
        httpServletRequest.setAttribute ("StartSerialNo",StartSerialNo);
        httpServletRequest.setAttribute ("EndSerialNo",EndSerialNo);
        
        
        collection = pageRecord.getResult();
        List list=new ArrayList();
        Iterator ite = collection.iterator();
        int i = 0;
        while(ite.hasNext())
        {
        	// Adding at index i, which always equals the current size, appends the records in the
        	// order the query returned them.
        	list.add(i, ite.next() );    		
    		i = i + 1;
    	}
        list = getOrderListDossier(list);
        httpServletRequest.setAttribute("markQueryListview",list);
        
        return actionMapping.findForward("DossierPrintQueryList");
    }
    
	/**
	 * Merges only adjacent entries, so the ranges depend on the input order. For example, serials
	 * 100, 101, 102 and 105 with the same code and status become 100-102 with quantity 3 and
	 * 105-105 with quantity 1. An empty input returns an empty list.
	 */
	public List getOrderListDossier(List list)throws Exception
	{
		List markList = new ArrayList();
		String visaCode = "";
		String visaName = "";
		String startSerialNo = "";
		String endSerialNo = "";
		String quantity = "";
		String visaStatus = "";
		String verifiedCancelFlag = "";
		
		
		if( !list.isEmpty() )
		{
			try
			{
				// The first record seeds the open range. If reading it throws, for instance on a
				// null cancel flag, the error is logged and the fields keep whatever values were
				// already set.
				VsMarkDto vsmarkDto = (VsMarkDto)list.get(0);
				visaCode = vsmarkDto.getVisaCode();
				visaName = vsmarkDto.getVisaName();
				startSerialNo = vsmarkDto.getVisaSerialNo();
				endSerialNo = vsmarkDto.getVisaSerialNo();
				visaStatus = vsmarkDto.getVisaStatus();
				verifiedCancelFlag = vsmarkDto.getVerifiedCancelFlag().toString();
				
			}
			catch (Exception e)
			{
				logger.error( "getOrderListDossier(List)",e );
			}
			for (int j = 1; j < list.size(); j++ )
			{
				VsMarkDto vsMarkDto = (VsMarkDto)list.get(j);
				// Only status and code decide whether a record may extend the range. The name
				// shown is always taken from the range's first record.
				if( visaStatus.equals( vsMarkDto.getVisaStatus() ) && visaCode.equals( vsMarkDto.getVisaCode() ) )
				{
					// Parsing both serials as long ignores leading zeros, so "0099" followed by
					// "100" still counts as consecutive.
					if( Long.parseLong(endSerialNo) == Long.parseLong(vsMarkDto.getVisaSerialNo())-1 )
					{
						endSerialNo = vsMarkDto.getVisaSerialNo();
					}
					else
					{
						// A gap in the serials closes the current range and opens a new one at
						// this record.
						MarkTranDataDto markTranDataDto = new MarkTranDataDto();
						markTranDataDto.setVisaCode(visaCode);
						markTranDataDto.setVisaName(visaName);
						markTranDataDto.setStartSerialNo(startSerialNo);
						markTranDataDto.setEndSerialNo(endSerialNo);
						// Quantity counts both ends, so start 100 and end 102 give 3.
						quantity = String.valueOf(Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo)+1);
						markTranDataDto.setQuantity(quantity);
						markTranDataDto.setVisaStatus(visaStatus);
						markTranDataDto.setVerifiedCancelFlag(verifiedCancelFlag);
						markList.add(markTranDataDto);
						
						visaCode = vsMarkDto.getVisaCode();
						visaName = vsMarkDto.getVisaName();
						startSerialNo = vsMarkDto.getVisaSerialNo();
						endSerialNo = vsMarkDto.getVisaSerialNo();
						visaStatus = vsMarkDto.getVisaStatus();
						verifiedCancelFlag = vsMarkDto.getVerifiedCancelFlag().toString();
					}
				}
				else
				{
					// A change of code or status closes the range even when the serial continues.
					MarkTranDataDto markTranDataDto = new MarkTranDataDto();
					markTranDataDto.setVisaCode(visaCode);
					markTranDataDto.setVisaName(visaName);
					markTranDataDto.setStartSerialNo(startSerialNo);
					markTranDataDto.setEndSerialNo(endSerialNo);
					quantity = String.valueOf(Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo)+1);
					markTranDataDto.setQuantity(quantity);
					markTranDataDto.setVisaStatus(visaStatus);
					markTranDataDto.setVerifiedCancelFlag(verifiedCancelFlag);
					markList.add(markTranDataDto);
					visaCode = vsMarkDto.getVisaCode();
					visaName = vsMarkDto.getVisaName();
					startSerialNo = vsMarkDto.getVisaSerialNo();
					endSerialNo = vsMarkDto.getVisaSerialNo();
					visaStatus = vsMarkDto.getVisaStatus();
					verifiedCancelFlag = vsMarkDto.getVerifiedCancelFlag().toString();
				}
			}
			// The last open range is never closed inside the loop, so it is added here.
			MarkTranDataDto markTranDataDto = new MarkTranDataDto();
			markTranDataDto.setVisaCode(visaCode);
			markTranDataDto.setVisaName(visaName);
			markTranDataDto.setStartSerialNo(startSerialNo);
			markTranDataDto.setEndSerialNo(endSerialNo);
			quantity = String.valueOf(Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo)+1);
			markTranDataDto.setQuantity(quantity);
			markTranDataDto.setVisaStatus(visaStatus);
			markTranDataDto.setVerifiedCancelFlag(verifiedCancelFlag);
			markList.add(markTranDataDto);
		}
		return markList;
	}
}
