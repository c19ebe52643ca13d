/*
 * Looks up one record by the visaCode and visaSerialNo request parameters, within the session
 * user's company and, if asked, its subordinate companies, and places the results on the request
 * for a page to render. query drives the work: it gets the company scope from generateSql and
 * finds the used mark record, or failing that the unused one. It then gathers
 * BLVsCoinsInvoicePrint rows for related marks and picks one of three ways to fill the
 * VsInvoiceEstateDto list. Each value placed between quotes in the SQL fragments passes through
 * escapeSql. The output is the request attributes visaStatus, statusFlag,
 * vsCoinsInvoicePrintDtoList, vsInvoiceEstateDtoList and vsCallBackMap.
 */
package com.sylarix.visaquery.ui.control.action;

import com.sylarix.function.insutil.ui.control.action.UIPrpDuserAction;
import com.sylarix.payment.resource.dtofactory.domain.DBVsInvoiceLevelBase;
import com.sylarix.payment.ui.control.action.UIVsInvoiceLevelAction;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sffquery.blsvr.BLPrpJinvoiceLoan;
import com.sylarix.sffquery.blsvr.BLVsCoinsInvoicePrint;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.sysframework.web.control.BaseProcessAction;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Money;
import com.sylarix.visa.bl.action.domain.BLVsCallBackAction;
import com.sylarix.visa.dto.domain.VsCallBackDto;
import com.sylarix.visa.dto.domain.VsInvoiceEstateDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class UIVsInvoiceEstateActionRead extends BaseProcessAction {
	// 转义SQL字符串字面量中的单引号
	private String escapeSql(String value) {
		// Doubling each single quote keeps the value inside one quoted SQL literal, so a'b becomes
		// a''b; null comes back as null, and concatenating it then gives the text null.
		return value == null ? null : value.replace("'", "''");
	}

	//得到sql拼写，就是在该公司和下级公司中查询
	private String generateSql(String includeFlag, String centerCode)
			throws Exception {
		// The result is a parenthesised list ready to follow IN. With includeFlag null it holds
		// only centerCode, e.g. ('A1'). With any non-null includeFlag it also holds each company
		// found below centerCode: children C1 and C2 give ('C1','C2','A1'), with the centre code
		// always last.
		String strSql = "";

		if (includeFlag == null) {
			strSql = "('" + escapeSql(centerCode) + "')";
		} else {
			BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
			StringBuffer strWhere = new StringBuffer();

			// This is an Oracle hierarchical query: it starts from companies whose UpperComCode is
			// centerCode, follows ComCode to UpperComCode links downward and keeps rows with flag
			// 1.
			strWhere.append("  flag = '1'                      ");
			strWhere.append("  start with uppercomcode = '" + escapeSql(centerCode)
					+ "' ");
			strWhere
					.append(" Connect By Prior ComCode = UpperComCode  ");
			// Keeps a row whose ComCode equals its own UpperComCode from linking to itself during
			// the walk.
			strWhere.append("        AND Prior ComCode != UpperComCode ");

			blPrpDcompany.query(strWhere.toString());

			for (int i = 0; i < blPrpDcompany.getSize(); i++) {

				PrpDcompanySchema prpDcompanySchema = blPrpDcompany.getArr(i);

				String strComCode = prpDcompanySchema.getComCode();

				strSql += "'" + escapeSql(strComCode) + "'" + ",";
			}

			// Every found code leaves a trailing comma, which the appended centerCode closes; an
			// empty result falls back to the single-code list.
			if (strSql.length() > 0) {
				strSql = "(" + strSql + "'" + escapeSql(centerCode) + "')";
			} else {
				strSql = "('" + escapeSql(centerCode) + "')";
			}
		}

		return strSql;
	}

	public void query(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String visaCode = request.getParameter("visaCode");
		String visaSerialNo = request.getParameter("visaSerialNo");
		String visaName = request.getParameter("visaName");
		String includeFlag = request.getParameter("includeFlag");
		UIVsMarkAction uiVsMarkAction = new UIVsMarkAction();
		String strComCode = "";
		HttpSession session = request.getSession();
		// The session attribute CenterCode is the starting company. It must match a PrpDcompany
		// row, because getArr(0) is read without a size check.
		String comCode = (String) session.getAttribute("CenterCode");
		BLVsCallBackAction blvscallbackaction = new BLVsCallBackAction();
		
		HashMap map = new HashMap();
		//查询comCode
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		blPrpDcompany.query("ComCode = '" + escapeSql(comCode) + "'");
		PrpDcompanySchema prpDcompanySchema = blPrpDcompany.getArr(0);
		// A company with flag 2 is replaced by its upper company, so the search scope starts one
		// level up.
		if(prpDcompanySchema.getFlag().equals("2")){
			comCode = prpDcompanySchema.getUpperComCode();
		}
		
		// The same comCodeCondition is reused by the mark, coins print and callback queries, so
		// all of them share one company scope.
		String comCodeCondition = this.generateSql(includeFlag, comCode);
		String strSql = "visaCode = '" + escapeSql(visaCode)
				+ "' and visaSerialNo = '" + escapeSql(visaSerialNo) + "' and comcode in "
				+ comCodeCondition;
		VsMarkDto vsMarkDto = null;
		List vsMarkList = (List) uiVsMarkAction.findByCondition(strSql);
		// Only the first matching mark is used, and its company code becomes the ComCode shown in
		// every result DTO.
		if (vsMarkList.size() > 0) {
			vsMarkDto = (VsMarkDto) vsMarkList.get(0);
			strComCode = vsMarkDto.getComCode();
		}

		
		//用来判断该单证是否是原单证，是否需要进行印刷对应查询
		if (vsMarkDto != null) {
			ArrayList vsCoinsInvoicePrintDtoList = new ArrayList();

				// Collects every mark with the same business number that has a visapre value. For
				// each one it takes the print rows that match it either as its own code and serial
				// or as the coins code and serial.
				String strBuinessVisacode = " businessno ='"
						+ escapeSql(vsMarkDto.getBusinessNo()) 
						+ "' and visapre is not null ";
				List vsMarkList_new = (List) uiVsMarkAction
						.findByCondition(strBuinessVisacode);
				for (int num = 0; num < vsMarkList_new.size(); num++) {
					VsMarkDto vsMarkDto_New = (VsMarkDto) vsMarkList_new.get(num);
					String strCoinsSql = " ((visacode = '"
							+ escapeSql(vsMarkDto_New.getVisaCode())
							+ "' and visaserialno ='"
							+ escapeSql(vsMarkDto_New.getVisaSerialNo())
							+ "') or "
							+ "(coinsvisacode='"
							+ escapeSql(vsMarkDto_New.getVisaCode())
							+ "' and coinsvisaserialno='"
							+ escapeSql(vsMarkDto_New.getVisaSerialNo())
							+ "')) and comcode in " + comCodeCondition;

					BLVsCoinsInvoicePrint blVsCoinsInvoicePrint = new BLVsCoinsInvoicePrint();
					blVsCoinsInvoicePrint.query(strCoinsSql);
					if (null != blVsCoinsInvoicePrint
							&& blVsCoinsInvoicePrint.getSize() > 0) {
						for (int i = 0; i < blVsCoinsInvoicePrint.getSize(); i++) {
							vsCoinsInvoicePrintDtoList.add(blVsCoinsInvoicePrint
									.getArr(i));
						}
					}
					else{
						// When a related mark has no print rows, its code and serial replace the
						// requested ones, so the later payment, loan and callback queries use
						// them. With several such marks, the last one in list order wins.
						visaCode = vsMarkDto_New.getVisaCode();
						visaSerialNo = vsMarkDto_New.getVisaSerialNo();
					}
				}
					// The print list is published even when it is empty.
					request.setAttribute("vsCoinsInvoicePrintDtoList",
				        vsCoinsInvoicePrintDtoList);

			String visaStatus = vsMarkDto.getVisaStatus();
			String statusFlag = ""; // 1：印刷成功；2：未印刷
			request.setAttribute("visaStatus", visaStatus);
			if (visaStatus.equals("04") || visaStatus.equals("05")
					|| visaStatus.equals("09")) {
				statusFlag = "1";
				request.setAttribute("statusFlag", statusFlag);
			} else {
				statusFlag = "2";
				request.setAttribute("statusFlag", statusFlag);
			}
			String conditions = " VisaCode='" + escapeSql(visaCode) + "'";
			conditions += " AND VisaSerialNo='" + escapeSql(visaSerialNo) + "'";
			// Status 04, 05 or 09 gives statusFlag 1 and a record lookup: 04 reads
			// BLPrpJinvoiceLoan, while 05 and 09 read BLPrpJpayRefRec. Any other status gets one
			// DTO built from the mark alone.
			if (statusFlag.equals("1")) {
				if (!visaStatus.equals("04")) {
					setVsInvoiceEstateDto(request, visaCode, visaSerialNo,
							visaName, strComCode, visaStatus, conditions);
				} else {
					setVsInvoiceEstateLoanDto(request, visaCode, visaSerialNo,
							visaName, strComCode, visaStatus, conditions);
				}
			} else {
				VsInvoiceEstateDto vsInvoiceEstateDtosig = new VsInvoiceEstateDto();
				vsInvoiceEstateDtosig.setVisaCode(visaCode);
				vsInvoiceEstateDtosig.setVisaName(visaName);
				vsInvoiceEstateDtosig.setVisaSerialNo(visaSerialNo);
				vsInvoiceEstateDtosig.setVisaStatus(visaStatus);
				vsInvoiceEstateDtosig.setComCode(strComCode);

				ArrayList vsInvoiceEstateDtoList = new ArrayList();
				vsInvoiceEstateDtoList.add(vsInvoiceEstateDtosig);
				request.setAttribute("vsInvoiceEstateDtoList",
						vsInvoiceEstateDtoList);
			}

		} else {
			// With no used mark, the same code, serial and company scope is tried against the
			// unused marks, and statusFlag is then always 2. If neither source matches, no list or
			// status attribute is set.
			VsUnUsedMarkDto vsUnUsedMarkDto = null;
			UIVsUnUsedMarkAction uiVsUnUsedMarkAction = new UIVsUnUsedMarkAction();
			List unUserdMarkList = (List) uiVsUnUsedMarkAction
					.findByConditions(strSql);

			if (unUserdMarkList.size() > 0) {
				vsUnUsedMarkDto = (VsUnUsedMarkDto) unUserdMarkList.get(0);
				strComCode = vsUnUsedMarkDto.getComCode();
			}

			if (vsUnUsedMarkDto != null) {
				VsInvoiceEstateDto vsInvoiceEstateDto = new VsInvoiceEstateDto();
				vsInvoiceEstateDto.setVisaCode(visaCode);
				vsInvoiceEstateDto.setVisaName(visaName);
				vsInvoiceEstateDto.setVisaSerialNo(visaSerialNo);
				vsInvoiceEstateDto.setVisaStatus(vsUnUsedMarkDto.getVisaStatus());
				vsInvoiceEstateDto.setComCode(strComCode);
				request.setAttribute("visaStatus",vsUnUsedMarkDto.getVisaStatus());
				request.setAttribute("statusFlag", "2");

				
				ArrayList vsInvoiceEstateDtoList = new ArrayList();
				vsInvoiceEstateDtoList.add(vsInvoiceEstateDto);
				request.setAttribute("vsInvoiceEstateDtoList",
						vsInvoiceEstateDtoList);
			}
		}
				
		// Only rows with visastatus 0 or 3 count, ordered by logon descending. Only the first row
		// goes into the map, keyed by its serial number, so the map holds at most one entry and is
		// set even when empty.
		String strVsCallBackSql = " 1=1 and visacode ='"
			+ escapeSql(visaCode) + "' and visaserialno='"
			+ escapeSql(visaSerialNo)
			+ "' and visastatus  in ('0','3') and comcode in "
			+comCodeCondition
			+ "order by logon desc";
		Collection tion = blvscallbackaction
				.findByConditions(strVsCallBackSql);
		Iterator ite = tion.iterator();
		if (ite.hasNext()) {
			VsCallBackDto vscallbackDto = (VsCallBackDto) ite.next();
			map.put(vscallbackDto.getVisaSerialNo(),
					vscallbackDto);
		}
		request.setAttribute("vsCallBackMap", map);
	}

	/**
	 * Builds one DTO per BLPrpJinvoiceLoan row matching conditions, each carrying an overdue day
	 * count. The list is published even when no row matches.
	 */
	private void setVsInvoiceEstateLoanDto(HttpServletRequest request,
			String visaCode, String visaSerialNo, String visaName,
			String strComCode, String visaStatus, String conditions)
			throws UserException, Exception, ParseException {
		BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();
		ArrayList vsInvoiceEstateDtoList = new ArrayList();
		blPrpJinvoiceLoan.query(conditions);
		if (blPrpJinvoiceLoan.getSize() != 0) {
			for (int i = 0; i < blPrpJinvoiceLoan.getSize(); i++) {
				VsInvoiceEstateDto vsInvoiceEstateDto = new VsInvoiceEstateDto();
				vsInvoiceEstateDto.setVisaCode(visaCode);
				vsInvoiceEstateDto.setVisaName(visaName);
				vsInvoiceEstateDto.setVisaSerialNo(visaSerialNo);
				vsInvoiceEstateDto.setVisaStatus(visaStatus);
				vsInvoiceEstateDto.setCurrency2(blPrpJinvoiceLoan.getArr(i)
						.getCurrency2());
				vsInvoiceEstateDto.setPrintDate(blPrpJinvoiceLoan.getArr(i)
						.getPrintDate());
				vsInvoiceEstateDto.setPayRefName(blPrpJinvoiceLoan.getArr(i)
						.getPayRefName());
				vsInvoiceEstateDto.setUserCode(blPrpJinvoiceLoan.getArr(i)
						.getPrinterCode());
				vsInvoiceEstateDto.setCertiNo(blPrpJinvoiceLoan.getArr(i)
						.getCertiNo());
				vsInvoiceEstateDto.setPayRefFee(new Money()
						.toAccount(blPrpJinvoiceLoan.getArr(i).getPayRefFee()));
				vsInvoiceEstateDto.setHandler1Code(blPrpJinvoiceLoan.getArr(i)
						.getHandler1Code());
				vsInvoiceEstateDto.setComCode(strComCode);
				vsInvoiceEstateDto.setUserComCode(blPrpJinvoiceLoan.getArr(i)
						.getComCode());

				int day = blPrpJinvoiceLoan.getArr(i).getBalanceTerm();
				String strsettleDate = blPrpJinvoiceLoan.getArr(i)
						.getSettleDate();
				ChgDate chgDate = new ChgDate();
				// Both strings are parsed with the day-only pattern. SimpleDateFormat.parse reads
				// just the leading yyyy-MM-dd, so the time of day is dropped and both dates fall
				// at midnight.
				String currentDate = chgDate.getCurrentTime("yyyy-MM-dd HH:mm");
				SimpleDateFormat myFormatter = new SimpleDateFormat(
						"yyyy-MM-dd");
				Date settleDate = myFormatter.parse(strsettleDate);
				Date sysdate = myFormatter.parse(currentDate);
				// Overdue days is (today minus settle date minus balance term days) divided by one
				// day, truncated toward zero. Today 40 days after the settle date with a term of
				// 30 gives 10, and a date still within the term gives zero or a negative count.
				String overDueDayCount = String.valueOf((sysdate.getTime()
						- settleDate.getTime() - day * 24L * 60 * 60 * 1000)
						/ (1000 * 60 * 60 * 24));
				vsInvoiceEstateDto.setOverDueDayCount(overDueDayCount);
				vsInvoiceEstateDtoList.add(vsInvoiceEstateDto);
			}
		}
		request.setAttribute("vsInvoiceEstateDtoList", vsInvoiceEstateDtoList);
	}

	/**
	 * Builds one DTO per BLPrpJpayRefRec row matching conditions. If no row matches, no attribute
	 * is set here.
	 */
	private void setVsInvoiceEstateDto(HttpServletRequest request,
			String visaCode, String visaSerialNo, String visaName,
			String strComCode, String visaStatus, String conditions)
			throws Exception, SQLException {
		BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
		blPrpJpayRefRec.query(conditions);
		if (blPrpJpayRefRec.getSize() != 0) {
			ArrayList vsInvoiceEstateDtoList = new ArrayList();
			UIVsInvoiceLevelAction uiVsInvoiceLevelAction = new UIVsInvoiceLevelAction();
			String handleCode = blPrpJpayRefRec.getArr(0).getPrinterCode();
			String unitType = "1";
			// The session must hold a PrpDuserDto under user, because its user code is read inside
			// the try block.
			PrpDuserDto user = (PrpDuserDto) request.getSession().getAttribute("user");
			String unitName = "";
			
			DBManager dbManager = new DBManager();
			DBVsInvoiceLevelBase dbVsInvoiceLevelBase = new DBVsInvoiceLevelBase(dbManager);
			// The connection opened here is closed in finally on every path. An exception is
			// printed and rethrown, so no partial list is published.
			try {
				dbManager.open("ZaiBeiGyicDataSource");
				// The level lookup, keyed by unit type 1, the session user and the result company,
				// runs before any row is built, and an exception from it abandons the whole list.
				dbVsInvoiceLevelBase.findByPrimaryKey(unitType, user.getUserCode(), strComCode);

				for (int i = 0; i < blPrpJpayRefRec.getSize(); i++) {
					VsInvoiceEstateDto vsInvoiceEstateDto = new VsInvoiceEstateDto();
					vsInvoiceEstateDto.setVisaCode(visaCode);
					vsInvoiceEstateDto.setVisaName(visaName);
					vsInvoiceEstateDto.setVisaSerialNo(visaSerialNo);
					vsInvoiceEstateDto.setVisaStatus(visaStatus);
					vsInvoiceEstateDto.setCurrency2(blPrpJpayRefRec.getArr(i)
							.getCurrency2());
					vsInvoiceEstateDto.setPrintDate(blPrpJpayRefRec.getArr(i)
							.getPrintDate());
					vsInvoiceEstateDto.setPayRefName(blPrpJpayRefRec.getArr(i)
							.getPayRefName());
					vsInvoiceEstateDto.setUserCode(blPrpJpayRefRec.getArr(i)
							.getPrinterCode());
					vsInvoiceEstateDto.setComCode(strComCode);
					vsInvoiceEstateDto.setUserName(unitName);
					vsInvoiceEstateDto.setCertiNo(blPrpJpayRefRec.getArr(i)
							.getCertiNo());
					vsInvoiceEstateDto.setPayRefFee(new Money()
							.toAccount(blPrpJpayRefRec.getArr(i).getPayRefFee()));
					vsInvoiceEstateDto.setHandler1Code(blPrpJpayRefRec.getArr(i)
							.getHandler1Code());

					// Each row triggers its own user lookup by Handler1Code; when nothing is
					// found, Handler1Name stays unset.
					UIPrpDuserAction uiPrpDuserAction = new UIPrpDuserAction();
					com.sylarix.function.insutil.dto.domain.PrpDuserDto prpDuserDto = uiPrpDuserAction
							.findByPrimaryKey(blPrpJpayRefRec.getArr(i).getHandler1Code());
					if (prpDuserDto != null) {
						vsInvoiceEstateDto.setHandler1Name(prpDuserDto
								.getUserName());
					}
					vsInvoiceEstateDtoList.add(vsInvoiceEstateDto);
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			} finally {
				dbManager.close();
			}

			request.setAttribute("vsInvoiceEstateDtoList", vsInvoiceEstateDtoList);
		}
	}
}
