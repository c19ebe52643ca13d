/*
 * Runs a mark query built from the request and shows the result as runs of serial numbers instead
 * of one row per mark. UIVsVisaAction builds the conditions and also executes the query. The
 * returned rows are copied into a List in iteration order and passed to getOrderListProvide. That
 * method walks the rows once, extends the current run while the status matches and the serial
 * number is one past the run's end, and emits a MarkTranDataDto for each finished run. The
 * condensed list is stored as markQueryListview before forwarding to success.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.dto.custom.MarkTranDataDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.ui.control.action.UIVsVisaAction;
import com.sylarix.visa.ui.control.viewhelper.MarkQueryViewHelper;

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

public class UIProvideStorageQueryInputFacade extends Action {
	private static final Log logger = LogFactory.getLog(UIProvideStorageQueryInputFacade.class);
	public UIProvideStorageQueryInputFacade() {

	}
	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm,
			HttpServletRequest httpServletRequest ,
			HttpServletResponse httpServletResponse)
			throws	Exception {
		String conditions = "";
		String  repolicyNo = "";
		int count = 0;
		Collection collection = null;
		PageRecord pageRecord = null;
		
		UIVsVisaAction uIVsVisaAction = new UIVsVisaAction();
		MarkQueryViewHelper	markQueryViewHelper = new	MarkQueryViewHelper();
		conditions = uIVsVisaAction.getQueryConditions(httpServletRequest);
		//查询单证管理函数
		pageRecord = uIVsVisaAction.MarkQueryfindByConditions(conditions, httpServletRequest);
		// The conditions string goes to the view along with the condensed rows.
		httpServletRequest.setAttribute("conditions", conditions);

		collection = pageRecord.getResult();
		// Copies the query result into an indexed List in iteration order, because
		// getOrderListProvide reads rows by position.
		List list = new ArrayList();
		Iterator ite = collection.iterator();
		int i = 0;
		while(ite.hasNext()){
			list.add(i,ite.next());
			i++;
		}

		list = getOrderListProvide(list);		//调用getOrderListProvide(list)函数方法
		httpServletRequest.setAttribute("markQueryListview",list);
		return actionMapping.findForward("success");
	}
	
	
	/**
	 * 领用状态处理
	 */
	public	List getOrderListProvide(List list) throws Exception{
		// Empty input gives an empty list. Otherwise the first row opens a run, and every later
		// row either extends that run or closes it and opens a new one.
		List	markList = new	ArrayList();
		String visaCode = "";
		String visaName	= "";
		String startSerialNo = "";										//赋初始值
		String endSerialNo = "";
		String quantity = "";
		String visaStatus = "";
		String useDate = "";



		if(!list.isEmpty()){
			try{
				// Seeds the current run from the first row, so the start and end serial both equal
				// its serial number.
				VsMarkDto vsmarkDto =(VsMarkDto)list.get(0);
				visaCode = vsmarkDto.getVisaCode();
				visaName = vsmarkDto.getVisaName();
				startSerialNo = vsmarkDto.getVisaSerialNo();                  //得到列表中第一行的对应字段值
				endSerialNo = vsmarkDto.getVisaSerialNo();
				visaStatus = vsmarkDto.getVisaStatus();
				useDate = vsmarkDto.getUseDate().toString();
			}
			catch (Exception e) {
				logger.error("getOrderListProvide(List)",e);
			}

			// Runs only form if the rows arrive ordered by serial number. Only status and serial
			// adjacency are compared, so a run's visa code, name and use date come from its first
			// row.
			for(int j=1;j<list.size();j++)
			{
				VsMarkDto vsMarkDto = (VsMarkDto)list.get(j);               //从第二行开始遍历
				if(visaStatus.equals(vsMarkDto.getVisaStatus())){			//判断当前记录状态是否与当前段相同
					// Example with the same status throughout: serials 100, 101 and 102 extend one
					// run to end at 102. A following 104 is not 102 + 1, so the run 100 to 102 is
					// emitted and 104 starts a new one. Every serial must parse as a long.
					if(Long.parseLong(endSerialNo) == Long.parseLong(vsMarkDto.getVisaSerialNo())-1){ //判断当前行号减1是否和终止号相等
						endSerialNo = vsMarkDto.getVisaSerialNo();              						  //当前行号赋值给终止号
					} else {                             //若不是连续行状态
						MarkTranDataDto	markTranDataDto = new MarkTranDataDto();   //实例化一个dto信息对象
						markTranDataDto.setVisaCode(visaCode);                     //进行单证信息赋值
						markTranDataDto.setVisaName(visaName);
						markTranDataDto.setStartSerialNo(startSerialNo);
						markTranDataDto.setEndSerialNo(endSerialNo);
					
						// Quantity counts both ends, so a run from 100 to 102 gives 102 - 100 + 1
						// = 3.
						quantity = String.valueOf(Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1); //单证字段数量
						markTranDataDto.setQuantity(quantity); 						 //单证数量
						markTranDataDto.setVisaStatus(visaStatus);
						markTranDataDto.setUseDate(useDate);
						markList.add(markTranDataDto);						 //加入领用列表中
												
						visaCode = vsMarkDto.getVisaCode();                  //当前行作为新段的起始
						visaName = vsMarkDto.getVisaName();
						startSerialNo = vsMarkDto.getVisaSerialNo();
						endSerialNo = vsMarkDto.getVisaSerialNo();
						visaStatus = vsMarkDto.getVisaStatus();
						useDate = vsMarkDto.getUseDate().toString();
					}
				} else {
					// A change of status always closes the current run, even when the serial
					// number would have been consecutive.
					MarkTranDataDto	markTranDataDto = new MarkTranDataDto();
					markTranDataDto.setVisaCode(visaCode);                     //进行单证信息赋值
					markTranDataDto.setVisaName(visaName);
					markTranDataDto.setStartSerialNo(startSerialNo);
					markTranDataDto.setEndSerialNo(endSerialNo);
				
					quantity = String.valueOf(Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1); 
					markTranDataDto.setQuantity(quantity); 						 //单证数量
					markTranDataDto.setVisaStatus(visaStatus);
					markTranDataDto.setUseDate(useDate);
					markList.add(markTranDataDto);						 //加入领用列表中
					
					visaCode = vsMarkDto.getVisaCode();                  //当前行作为新段的起始
					visaName = vsMarkDto.getVisaName();
					startSerialNo = vsMarkDto.getVisaSerialNo();
					endSerialNo = vsMarkDto.getVisaSerialNo();
					visaStatus = vsMarkDto.getVisaStatus();
					useDate = vsMarkDto.getUseDate().toString();
				}
			}
			
			// The loop only emits a run when a later row breaks it, so the last open run is
			// written here. A single-row list gives one run with quantity 1.
			MarkTranDataDto	markTranDataDto = new MarkTranDataDto(); //实例化一个dto信息对象
			markTranDataDto.setVisaCode(visaCode);                    //进行单证信息赋值
			markTranDataDto.setVisaName(visaName);
			markTranDataDto.setStartSerialNo(startSerialNo);
			markTranDataDto.setEndSerialNo(endSerialNo);

			quantity = String.valueOf(Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1);
			markTranDataDto.setQuantity(quantity); 				 		//单证数量
			markTranDataDto.setVisaStatus(visaStatus);
			markTranDataDto.setUseDate(useDate);
			markList.add(markTranDataDto);								//加入领用列表
		}

		return markList;
	}
}
