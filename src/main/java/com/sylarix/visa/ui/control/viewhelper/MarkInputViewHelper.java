/*
 * Builds the marked-document registration page's first display and turns its submitted rows into
 * MarkInputDto lists. requestBeforeInputIni seeds the request with one blank row, today's date and
 * the logged-in company and user from the session. requestToDtoList and noMarkRequestToDtoList
 * read parallel parameter arrays row by row from index 1 and give each row an exhaust ID made from
 * createID's prefix plus a per-row time value. requestRecycleRegistToDtoList does the same for the
 * recycle page without IDs, and seperateByVisaStatus splits a list in two by status code.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.MarkInputDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 单证登记参考ViewHelper代码
 * 
 */
public class MarkInputViewHelper {

	/**
	 * Used only in requestToDtoList, to log a failure before it is rethrown.
	 */
	private static Log logger = LogFactory.getLog(MarkInputViewHelper.class);

	/**
	 * 登记前初始化的请求信息处理
	 * 
	 * @param httpServletRequest
	 */

	public void requestBeforeInputIni(HttpServletRequest httpServletRequest) {
		// The single blank row the page shows first has empty codes, names and serial numbers,
		// zero quantity and length, user type "1" and status "01". The same object is exposed
		// inside MarkInputDtoList and also alone as markInputDto.
		MarkInputDto markInputDto = new MarkInputDto();
		HttpSession session = httpServletRequest.getSession();
		// Today's date formatted as yyyy-MM-dd; the same string fills both InputTime and UseDate.
		String strDateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

		markInputDto.setVisaNoLength(0);
		markInputDto.setVisaCode("");
		markInputDto.setVisaName("");
		markInputDto.setVisaKind("");
		markInputDto.setQuantity(0);
		markInputDto.setUserType("1");
		markInputDto.setUserCode("");
		markInputDto.setUserName("");
		markInputDto.setStartSerialNo("");
		markInputDto.setEndSerialNo("");
		markInputDto.setVisaStatus("01");
		Collection markInputDtoList = new ArrayList();
		markInputDtoList.add(markInputDto);

		// Company and user come from the session, and a missing key reads back as null. The
		// session UserCode is published twice, as userCode and as OperatorCode.
		httpServletRequest.setAttribute("comCode", (String) session
				.getAttribute("InvoiceComCode"));
		httpServletRequest.setAttribute("comName", (String) session
				.getAttribute("InvoiceComName"));
		httpServletRequest.setAttribute("userCode", (String) session
				.getAttribute("UserCode"));
		httpServletRequest.setAttribute("OperatorCode", (String) session
				.getAttribute("UserCode"));
		httpServletRequest.setAttribute("userName", (String) session
				.getAttribute("UserName"));
		httpServletRequest.setAttribute("MarkInputDtoList", markInputDtoList);
		httpServletRequest.setAttribute("InputTime", strDateTime);
		httpServletRequest.setAttribute("UseDate", strDateTime);

		httpServletRequest.setAttribute("markInputDto", markInputDto);
	}

	/**
	 * 将web页面传来的数据分别放在MarkInputDto里,并放到DtoList里
	 * 
	 * @param httpServletRequest
	 */

	public Collection requestToDtoList(HttpServletRequest httpServletRequest) {
		// Builds one DTO per submitted row from parallel arrays indexed alike. Index 0 is never
		// read, so row data starts at index 1, and any per-row array shorter than
		// vsUnUsedMarkVisaCode makes the loop fail. Visa kind, remark, annul type, dates, handler
		// and operator are single values shared by every row; user and approver are the session
		// user.
		Collection markInputDtoList = new ArrayList();
		try {
			Calendar utiCalendar = new GregorianCalendar();

			HttpSession session = httpServletRequest.getSession();
			// 从配置得到单证的长度
			int i = 0;
			// A missing or non-numeric sysconst.VISALENGTH fails here and is rethrown from the
			// catch below.
			int intVisaNoLength = Integer.parseInt(AppConfig.get("sysconst.VISALENGTH"));

			String[] arrVisaCode = httpServletRequest.getParameterValues("vsUnUsedMarkVisaCode");

			String[] arrVisaName = httpServletRequest.getParameterValues("vsUnUsedMarkVisaName");
			String[] arrBusinessNo = httpServletRequest.getParameterValues("BusinessNo");

			String VisaKind = httpServletRequest.getParameter("vsCodeVisaKind");
			String[] arrStartSerialNo = httpServletRequest.getParameterValues("vsProvideStartSerialNo");
			String[] arrEndSerialNo = httpServletRequest.getParameterValues("vsProvideEndSerialNo");

			String[] arrQuantity = httpServletRequest.getParameterValues("Quantity");
			String UserType ="1";
			// The session must hold UserCode and UserName, or toString throws and the whole call
			// fails as a RuntimeException.
			String UserCode =session.getAttribute("UserCode").toString();
			String UserName =session.getAttribute("UserName").toString();

			String strUseDate = httpServletRequest.getParameter("vsUnUsedMarkUseDate");
			String strInputTime = httpServletRequest.getParameter("InputTime");
			
			String strApproverCode = session.getAttribute("UserCode").toString();
			String strApproverName = session.getAttribute("UserName").toString();
			String strHandlerCode = httpServletRequest.getParameter("vsExhaustHandlerCode");
			String strHandlerName = httpServletRequest.getParameter("vsExhaustHandlerName");
			String strOperatorCode = httpServletRequest.getParameter("OperatorCode");
			String[] arrVisaStatus = httpServletRequest.getParameterValues("visaStatus");
			String[] arrLoseReason = httpServletRequest.getParameterValues("LoseReason");
			String strRemark =  httpServletRequest.getParameter("remark");
			String strAnnulType = httpServletRequest.getParameter("annulType");
			//使核销单号一致:在循环外使用时间,在内部进行++
			String calendarTime = Long.toString(utiCalendar.getTime().getTime());
			
			// calendarTime holds the milliseconds read once before the loop and gains one at the
			// top of each pass, so row i gets base+i. With base 1000, rows 1, 2 and 3 get 1001,
			// 1002 and 1003, which keeps the IDs of one submission distinct and consecutive.
			for (i = 1; i < arrVisaCode.length; i++) {
				//使核销单号一致:在循环外使用时间,在内部进行++
				calendarTime = Long.toString(Long.parseLong(calendarTime)+1); 
				MarkInputDto markInputDto = new MarkInputDto();
				markInputDto.setVisaNoLength(intVisaNoLength);
				markInputDto.setVisaCode(arrVisaCode[i]);
				markInputDto.setVisaName(arrVisaName[i]);
				markInputDto.setVisaKind(VisaKind);
				// Quantity must parse as an int; blank or non-numeric text throws
				// NumberFormatException, which the catch wraps.
				markInputDto.setQuantity(Integer.parseInt(arrQuantity[i]));
				markInputDto.setUserType(UserType);
				markInputDto.setUserCode(UserCode);
				markInputDto.setUserName(UserName);
				markInputDto.setRemark(strRemark);
				markInputDto.setAnnulType(strAnnulType);
				// BusinessNo is optional and may have fewer entries than there are rows; rows past
				// its length get no business number set.
				if (arrBusinessNo!=null && i < arrBusinessNo.length){
					markInputDto.setBusinessNo(arrBusinessNo[i]);
				}
				markInputDto.setStartSerialNo(arrStartSerialNo[i]);
				markInputDto.setEndSerialNo(arrEndSerialNo[i]);
				markInputDto.setUseDate(strUseDate);
				// The exhaust ID set next is the first 9 characters of createID's result followed
				// by calendarTime. Those 9 characters are its letter, then the company code, plus
				// leading clock digits if the code is under 8 characters. For example, company
				// code 32000000, no EditType and calendarTime 1001 give E320000001001.
				markInputDto.setInputTime(strInputTime);
				//使核销单号一致:在循环外使用时间,在内部进行++
				markInputDto.setExhaustID(createID(httpServletRequest).substring(0,9)+calendarTime) ;//返回核销单号
				markInputDto.setOperatorCode(strOperatorCode);
				markInputDto.setVisaStatus(arrVisaStatus[i]);
				// LoseReason is only null-checked, so when it is sent it needs an entry for every
				// row index used.
				if (arrLoseReason != null) {
					markInputDto.setLoseReason(arrLoseReason[i]);
				}
				markInputDto.setApproverCode(strApproverCode);
				markInputDto.setApproverName(strApproverName);
				markInputDto.setHandlerCode(strHandlerCode);
				markInputDto.setHandlerName(strHandlerName);
				
				markInputDtoList.add(markInputDto);
			}
			return markInputDtoList;
		} catch (Exception e) {
			logger.error("requestToDtoList(HttpServletRequest)", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns a letter, the session's InvoiceComCode and the current milliseconds: F for EditType
	 * LoseBack, T for StatusTrans, and E for any other or absent EditType. For example,
	 * StatusTrans with code 3200 at time 1700000000000 yields T32001700000000000. A missing
	 * company code becomes the text null.
	 */
	public String createID(HttpServletRequest httpServletRequest){
		String EditType = httpServletRequest.getParameter("EditType");
		HttpSession session = httpServletRequest.getSession();
		Calendar utiCalendar = new GregorianCalendar();
		String calendarTime = Long.toString(utiCalendar.getTime().getTime());
		String comcode = (String)session.getAttribute("InvoiceComCode");
		if (EditType != null && EditType.equals("LoseBack")){
			return "F"+comcode+calendarTime;
		}
		else if (EditType != null && EditType.equals("StatusTrans")){ 
			return "T"+comcode+calendarTime;
		} else{
			return "E"+comcode+calendarTime;
		}
		
	}
	/**
	 * 根据单证状态将MarkInputDtoList放进DtoList1-待核销或将放进DtoList2-待作废
	 * 
	 * @param MarkInputDtoList
	 * @param MarkInputDtoList1
	 * @param MarkInputDtoList2
	 */

	public void seperateByVisaStatus(Collection MarkInputDtoList,
			Collection MarkInputDtoList1, Collection MarkInputDtoList2) {
		MarkInputDto markInputDto = new MarkInputDto();
		// Walks the list in order and sends status 01, 02 or 08 to MarkInputDtoList1 and any other
		// status to MarkInputDtoList2. Both targets are appended to, not cleared, and each status
		// must be non-null. Statuses 01, 05, 08 put the first and third rows in list1 and the
		// second in list2.
		Iterator itMarkInputDto = MarkInputDtoList.iterator();
		while (itMarkInputDto.hasNext()) {
			markInputDto = (MarkInputDto) itMarkInputDto.next();
			if (markInputDto.getVisaStatus().equals("01")
					|| markInputDto.getVisaStatus().equals("02")
					|| markInputDto.getVisaStatus().equals("08")) {
				MarkInputDtoList1.add(markInputDto);
			} else {
				MarkInputDtoList2.add(markInputDto);
			}
		}

	}

	/**
	 * 将单证回收登记页面的数据存入dtolist
	 * 
	 * @param httpServletRequest
	 */
	public Collection requestRecycleRegistToDtoList(
			HttpServletRequest httpServletRequest) {
		// Every field here comes from request parameters, including per-row visa kind and status
		// and the submitting user type, code and name. Rows again start at index 1, and no exhaust
		// ID, dates or number length are set. Missing arrays or bad quantities throw straight to
		// the caller.
		Collection markInputDtoList = new ArrayList();

		int i = 0;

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
		String UserType = httpServletRequest.getParameter("submitType");
		String UserCode = httpServletRequest.getParameter("vsRecycleSubmitCode");
		String UserName = httpServletRequest.getParameter("vsRecycleSubmitName");
		String[] arrVisaStatus = httpServletRequest
				.getParameterValues("vsRecycleVisaStatus");

		for (i = 1; i < arrVisaCode.length; i++) {
			MarkInputDto markInputDto = new MarkInputDto();
			markInputDto.setVisaCode(arrVisaCode[i]);
			markInputDto.setVisaName(arrVisaName[i]);
			markInputDto.setVisaKind(arrVisaKind[i]);
			markInputDto.setQuantity(Integer.parseInt(arrQuantity[i]));
			markInputDto.setUserType(UserType);
			markInputDto.setUserCode(UserCode);
			markInputDto.setUserName(UserName);
			markInputDto.setStartSerialNo(arrStartSerialNo[i]);
			markInputDto.setEndSerialNo(arrEndSerialNo[i]);
			markInputDto.setVisaStatus(arrVisaStatus[i]);
			markInputDtoList.add(markInputDto);
		}

		return markInputDtoList;
	}

	/**
	 * 将无号单证登记页面数据存入dtolist
	 * @param httpServletRequest
	 * @return
	 * @throws Exception
	 */
	public Collection noMarkRequestToDtoList(
			HttpServletRequest httpServletRequest) throws Exception {
		// Same row building as requestToDtoList but without serial numbers, number length, remark
		// or loss reason. User and approver come from request parameters, not the session, and
		// failures propagate unwrapped.
		Collection markInputDtoList = new ArrayList();
		Calendar utiCalendar = new GregorianCalendar();
		int i = 0;
		String[] arrVisaCode = httpServletRequest
				.getParameterValues("vsUnUsedMarkVisaCode");
		String[] arrVisaName = httpServletRequest
				.getParameterValues("vsUnUsedMarkVisaName");
		String VisaKind = httpServletRequest.getParameter("vsCodeVisaKind");

		String[] arrQuantity = httpServletRequest
				.getParameterValues("Quantity");

		String UserType = httpServletRequest.getParameter("userType");
		String UserCode = httpServletRequest.getParameter("vsUnUsedMarkUserCode");
		String UserName = httpServletRequest.getParameter("vsUnUsedMarkUserName");
		String[] arrVisaStatus = httpServletRequest
				.getParameterValues("visaStatus");

		String strUseDate = httpServletRequest.getParameter("vsUnUsedMarkUseDate");
		String strInputTime = httpServletRequest.getParameter("InputTime");
		String strOperatorCode = httpServletRequest.getParameter("OperatorCode");
		String strApproverCode = httpServletRequest.getParameter("vsExhaustApproverCode");
		String strApproverName = httpServletRequest.getParameter("vsExhaustApproverName");
		String strHandlerCode = httpServletRequest.getParameter("vsExhaustHandlerCode");
		String strHandlerName = httpServletRequest.getParameter("vsExhaustHandlerName");
		//使核销单号一致:在循环外使用时间,在内部进行++
		String calendarTime = Long.toString(utiCalendar.getTime().getTime());
		// Exhaust IDs follow requestToDtoList's scheme: base time read once, plus the row index.
		for (i = 1; i < arrVisaCode.length; i++) {
			//使核销单号一致:在循环外使用时间,在内部进行++
			calendarTime = Long.toString(Long.parseLong(calendarTime)+1);
			MarkInputDto markInputDto = new MarkInputDto();
			markInputDto.setVisaCode(arrVisaCode[i]);
			markInputDto.setVisaName(arrVisaName[i]);
			markInputDto.setVisaKind(VisaKind);
			markInputDto.setQuantity(Integer.parseInt(arrQuantity[i]));
			markInputDto.setUserType(UserType);
			markInputDto.setUserCode(UserCode);
			markInputDto.setUserName(UserName);
			markInputDto.setVisaStatus(arrVisaStatus[i]);
			markInputDto.setUseDate(strUseDate);
			markInputDto.setInputTime(strInputTime);
			//使核销单号一致:在循环外使用时间,在内部进行++
			markInputDto.setExhaustID(createID(httpServletRequest).substring(0,9)+calendarTime);//返回核销单号
			markInputDto.setOperatorCode(strOperatorCode);

			markInputDto.setApproverCode(strApproverCode);
			markInputDto.setApproverName(strApproverName);
			markInputDto.setHandlerCode(strHandlerCode);
			markInputDto.setHandlerName(strHandlerName);

			markInputDtoList.add(markInputDto);

		}
		return markInputDtoList;
	}
}
