/*
 * Saves a lose-back for the exhaust records whose IDs arrive as "exhaustID" request parameters.
 * Each record is loaded, then every serial number in its start-to-end range is checked. For each
 * serial whose mark's prior status is "04" or "05", the payment and coinsurance payment records
 * must have at least one match. A serial with no match aborts the whole request with a
 * UserException before anything is saved. Only when every record passes does the full list go to
 * UIMarkSaveAction.LoseBackSaveTrans and the request forward to "success".
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJpayRefRecCoins;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.domain.VsExhaustDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.ui.control.action.UIMarkSaveAction;
import com.sylarix.visa.ui.control.action.UIVsExhaustAction;
import com.sylarix.visa.ui.control.action.UIVsMarkAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UILoseBackFacade extends Action
{
    private static Log logger = LogFactory.getLog(UIVsDrawBeforeInputFacade.class);
    public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm,

        HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
        throws UserException,Exception 
    {
        String forward = "success";
        //添加session超时验证
        if((String)httpServletRequest.getSession().getAttribute("UserCode")==null)
        {
           httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",
              new UserException(-98,-1200,"UILoseBackFacade","\u7528\u6237session\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u767b\u9646\uff01"));
           return actionMapping.findForward("AdminTimeOut");
        }
        Collection vsExhaustDtoList = new ArrayList();
        VsExhaustDto exhaustDto = null;
    	UIVsExhaustAction uiVsExhaustAction = new UIVsExhaustAction();
    	UIMarkSaveAction uIMarkSaveAction = new UIMarkSaveAction();
		String[] vsExhaustIdList = httpServletRequest.getParameterValues("exhaustID");
		// With no exhaustID parameters the loops do nothing, and LoseBackSaveTrans receives an
		// empty collection.
		if(vsExhaustIdList == null)
		{
		   vsExhaustIdList = new String[0];
		}
		for(int i=0;i<vsExhaustIdList.length;i++)
		{
		   exhaustDto=new VsExhaustDto();
		   // The lookup result replaces the freshly built dto, so the list holds exactly what
		   // findByPrimaryKey returns for each ID.
		   exhaustDto = uiVsExhaustAction.findByPrimaryKey(vsExhaustIdList[i]);
		   vsExhaustDtoList.add(exhaustDto);
		}
		Iterator ite = vsExhaustDtoList.iterator();
		while(ite.hasNext())
		{
			VsExhaustDto vsExhaustDto = new VsExhaustDto();
			vsExhaustDto = (VsExhaustDto)ite.next();
			String startSerialNo = vsExhaustDto.getStartSerialNo();
			String endSerialNo = vsExhaustDto.getEndSerialNo();
    		String visaCode = vsExhaustDto.getVisaCode();
    		vsExhaustDto.getVisaName();
    		String VisaStatus = "";
    		ArrayList arrSerial = new ArrayList();
			// The range is inclusive; for example, start "0098" and end "0101" check serials 98,
			// 99, 100 and 101. endSerialNo is reparsed on each pass.
			for(long i = Long.parseLong(startSerialNo);i<=Long.parseLong(endSerialNo);i++)
			{
			   BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
			   BLPrpJpayRefRecCoins blPrpJpayRefRecCoins = new BLPrpJpayRefRecCoins();
			   
			   String singleVisaSerialNo = String.valueOf(i);
			   // The number is left-padded with zeros to the width of startSerialNo so it matches
			   // stored serials; with start "0098", i = 99 becomes "0099".
			   while(singleVisaSerialNo.length()<startSerialNo.length())
			   {
				   singleVisaSerialNo = "0" + singleVisaSerialNo ;
			   }
			   //组织查询已收费用的数据SQL 开始
			   String condition = "1=1";
			   // The same condition, visa code plus padded serial, is passed to both payment
			   // queries below.
			   condition = condition + " AND VisaCode = '"+visaCode+"'";
			   condition = condition + " AND VisaSerialNo = '"+ singleVisaSerialNo +"'";
			   UIVsMarkAction uiVsMarkAction = new UIVsMarkAction();
			   VsMarkDto vsMarkDto = new VsMarkDto();
			   vsMarkDto = uiVsMarkAction.findByPrimaryKey(singleVisaSerialNo, visaCode);
			   //如果单证待销时的状态是已撤销或已领回则检查是否有已收费用
			   if(vsMarkDto.getBeforeStatus().equals("04") || vsMarkDto.getBeforeStatus().equals("05"))
			   {
				   //得到撤销或领回前的发票状态
				   VisaStatus = vsMarkDto.getVisaStatus();
				   //查找记录
				   blPrpJpayRefRec.query(condition);
				   blPrpJpayRefRecCoins.query(condition);
				   // Coinsurance results are merged into blPrpJpayRefRec, so getSize counts both
				   // sources. A serial is collected only when neither query found a record.
				   blPrpJpayRefRec.copyBLPrpJPayRefRecCoins(blPrpJpayRefRecCoins);
				   if(blPrpJpayRefRec.getSize()==0)
				   {
					   arrSerial.add(singleVisaSerialNo);
				   }
			   }
			}
			// The check runs after each exhaust record's range. Because the save follows the outer
			// loop, a failure in any record, even the last, prevents every save.
			if(arrSerial.size()!=0)
			{
				throw new UserException(-98,-1200,"UILoseInputFacade","\u53d1\u7968\u6821\u9a8c\u4e0d\u901a\u8fc7\uff0c\u8bf7\u67e5\u5b9e\u6d41\u6c34\u53f7\u7684\u72b6\u6001\u53ca\u4f7f\u7528\u4eba");
			}
		}
		uIMarkSaveAction.LoseBackSaveTrans(vsExhaustDtoList);
		return actionMapping.findForward(forward);
    }
}
