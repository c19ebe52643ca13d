/*
 * Builds a list of recycle records from a form post that can carry several rows. Parallel request
 * parameter arrays give the visa values for each row. Single parameters give the submitter,
 * confirmer, approver and handler fields that every row shares. The session supplies the company
 * code and the operator identity. Each row becomes one VsRecycleDto with a generated recycle ID,
 * and the returned collection holds them in form order.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.domain.VsRecycleDto;
import com.sylarix.visa.ui.control.action.UIVsLevelAction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RecycleRegistInputViewHelper {
	private static Log logger = LogFactory.getLog(RecycleRegistInputViewHelper.class);
	
	public Collection requestToDtoList(HttpServletRequest httpServletRequest)throws UserException, Exception {

		HttpSession session = httpServletRequest.getSession();
		Collection vsRecycleDtoList = new ArrayList();
		Calendar utiCalendar = new GregorianCalendar();
		String calendarTime = "";
		// The company code is read once and embedded in every generated recycle ID.
		String comcode = (String) session.getAttribute("InvoiceComCode");
	
		int i = 0;

		// All row arrays are read with the same index, so each must have at least as many entries
		// as vsRecycleVisaCode or the loop throws an index error. A missing vsRecycleVisaCode
		// parameter gives null, and reading its length throws.
		String[] arrVisaCode = httpServletRequest
				.getParameterValues("vsRecycleVisaCode");
		String[] arrVisaName = httpServletRequest
				.getParameterValues("vsRecycleVisaName");
		String[] arrVisaKind = httpServletRequest
				.getParameterValues("vsRecycleVisaKind");
		String[] arrStartSerialNo = httpServletRequest
				.getParameterValues("vsRecycleStartSerialNo");
		String[] arrEndSerialNo = httpServletRequest
				.getParameterValues("vsRecycleEndSerialNo");
		String[] arrQuantity = httpServletRequest
				.getParameterValues("vsRecycleQuantity");
		String[] arrVisaStatus = httpServletRequest
				.getParameterValues("vsRecycleVisaStatus");
		String[] arrstrRecycleExplain = httpServletRequest
				.getParameterValues("vsRecycleRecycleExplain");

		String strSubmitType = httpServletRequest.getParameter("submitType");
		String strConfirmType = httpServletRequest.getParameter("confirmType");

		String strSubmitCode = httpServletRequest.getParameter("vsRecycleSubmitCode");
		String strSubmitName = httpServletRequest.getParameter("vsRecycleSubmitName");
		String strConfirmCode = httpServletRequest.getParameter("vsRecycleConfirmCode");
		String strConfirmName = httpServletRequest.getParameter("vsRecycleConfirmName");
		String strApproverCode = httpServletRequest.getParameter("vsRecycleApproverCode");
		String strApproverName = httpServletRequest.getParameter("vsRecycleApproverName");
		String strHandlerCode = httpServletRequest.getParameter("vsRecycleHandlerCode");
		String strHandlerName = httpServletRequest.getParameter("vsRecycleHandlerName");
		String strSubmitDate = httpServletRequest.getParameter("vsRecycleSubmitDate");

				
		VsRecycleDto vsRecycleDto = null;
		// Seeds the ID counter with the current time in milliseconds.
		calendarTime=Long.toString(utiCalendar.getTime().getTime());
		
		// The index starts at 1, so entry 0 of every array never becomes a record, and a form that
		// posts only one row returns an empty list.
		for (i = 1; i < arrVisaCode.length; i++) {
			
			// Incrementing before use gives each row a distinct suffix within one call. If the
			// clock reads 5000, the rows get 5001, 5002 and so on, producing IDs such as "R" +
			// comcode + "5001".
			calendarTime=Long.toString(Long.parseLong(calendarTime)+ 1);
		

			vsRecycleDto = new VsRecycleDto();
			vsRecycleDto.setVisaCode(arrVisaCode[i]);
			vsRecycleDto.setVisaName(arrVisaName[i]);
			vsRecycleDto.setVisaKind(arrVisaKind[i]);
			// Quantity text that is not numeric makes Integer.parseInt throw
			// NumberFormatException, and no list is returned.
			vsRecycleDto.setQuantity(Integer.parseInt(arrQuantity[i]));
			vsRecycleDto.setStartSerialNo(arrStartSerialNo[i]);
			vsRecycleDto.setEndSerialNo(arrEndSerialNo[i]);
			vsRecycleDto.setVisaStatus(arrVisaStatus[i]);
			
			vsRecycleDto.setRecycleID("R" + comcode + calendarTime);

			vsRecycleDto.setSubmitType(strSubmitType);
			vsRecycleDto.setConfirmType(strConfirmType);

			vsRecycleDto.setSubmitCode(strSubmitCode);
			vsRecycleDto.setSubmitName(strSubmitName);
			
			UIVsLevelAction uiVsLevelAction = new UIVsLevelAction();

			vsRecycleDto.setSubmitComCode(strConfirmCode);
			vsRecycleDto.setSubmitComName(strConfirmName);

			vsRecycleDto.setConfirmCode(strConfirmCode);
			vsRecycleDto.setConfirmName(strConfirmName);
			vsRecycleDto.setApproverCode(strApproverCode);
			vsRecycleDto.setApproverName(strApproverName);
			vsRecycleDto.setHandlerCode(strHandlerCode);
			vsRecycleDto.setHandlerName(strHandlerName);

			// All rows share the one submit date string, but each row gets its own DateTime built
			// from it.
			vsRecycleDto.setSubmitDate(new DateTime(strSubmitDate));
			
			vsRecycleDto.setRecycleExplain(arrstrRecycleExplain[i]);
			
			// The input date and the input time both take the current moment, from two separate
			// calls.
			vsRecycleDto.setInputDate(DateTime.current());
			vsRecycleDto.setInputTime(DateTime.current());

			// Every new record starts with the temporary-stop flag set to "0".
			vsRecycleDto.setTempStopFlag("0");
			vsRecycleDto.setOperatorSubmitCode((String) session.getAttribute("UserCode"));
			vsRecycleDto.setOperatorSubmitName((String) session.getAttribute("UserName"));

			vsRecycleDtoList.add(vsRecycleDto);
		}


		return vsRecycleDtoList;

	}

}
