/*
 * Answers two page requests about invoice marks. query counts the marks in each status into a
 * VsInvoiceDistributeDto, and view lists the marks behind one chosen status. Both read Flag from
 * the request: "1" scopes every lookup to one operator by UserCode, and any other value scopes it
 * to a company by ComCode, sometimes through unit rows fetched from UIVsInvoiceLevelAction first.
 * Filters are built as SQL condition strings, with each request or row value passed through
 * escapeSql before it is concatenated. Results go back only as request attributes for the page to
 * render.
 */
package com.sylarix.visaquery.ui.control.action;

import com.sylarix.payment.dto.domain.VsInvoiceLevelDto;
import com.sylarix.paymentquery.ui.control.action.UIVsInvoiceLevelAction;
import com.sylarix.sffquery.blsvr.BLPrpJinvoiceLoan;
import com.sylarix.sffquery.blsvr.BLPrpJpayRefRec;
import com.sylarix.sysframework.web.control.BaseProcessAction;
import com.sylarix.utility.string.Money;
import com.sylarix.visa.bl.action.domain.BLVsCallBackAction;
import com.sylarix.visa.dto.domain.VsCallBackDto;
import com.sylarix.visa.dto.domain.VsInvoiceDistributeDto;
import com.sylarix.visa.dto.domain.VsMarkDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The class holds no fields, and every helper action and BL object is created inside each call, so
 * nothing carries over from one request to the next.
 */
public class UIVsInvoiceDistributeActionRead extends BaseProcessAction {
  // Doubles single quotes so a request value can be embedded in a quoted SQL literal
  private static String escapeSql(String value){
		// A null value passes through as null, and string concatenation then writes the four
		// letters null into the literal, e.g. UserCode='null'. A value like O'Neil becomes
		// O''Neil, so the quote stays inside the literal.
		return value == null ? null : value.replace("'", "''");
  }

  public void query(HttpServletRequest request,HttpServletResponse response) throws Exception{
		String comCode = request.getParameter("comCode");
		String comName = request.getParameter("comName");
		String Flag = request.getParameter("Flag");

		// The raw parameters are echoed back before branching so the page can redisplay them. Flag
		// must be present, because a null Flag throws NullPointerException at the equals check
		// that follows.
		request.setAttribute("comCode",comCode);
		request.setAttribute("comName",comName);
		request.setAttribute("Flag",Flag);
		//判断角色
		if(Flag.equals("1")){
			String operatorCode = request.getParameter("operatorCode");
			String operatorName = request.getParameter("operatorName");
			request.setAttribute("operatorCode",operatorCode);
			request.setAttribute("operatorName",operatorName);

			VsInvoiceDistributeDto vsInvoiceDistributeDto = new VsInvoiceDistributeDto();
			UIVsMarkAction uiVsMarkAction = new UIVsMarkAction();
			// In operator scope every count shares this prefix: the operator's marks whose visa
			// code starts with FP. Only the status clause appended to it differs from one count to
			// the next.
			String conditions = "VsMark.UserCode='" + escapeSql(operatorCode) + "' and VsMark.visacode like 'FP%' ";
			vsInvoiceDistributeDto.setUserCode(operatorCode);
			vsInvoiceDistributeDto.setUserName(operatorName);
			// Each count is a separate getRowsCount call. Status '03' feeds setEnableCount here,
			// which the company branch never sets, while setStorageCount is called only in the
			// company branch.
			vsInvoiceDistributeDto.setEnableCount(uiVsMarkAction .getRowsCount(conditions +" AND VisaStatus='03'"));
			vsInvoiceDistributeDto.setPremiumInvoiceCount(uiVsMarkAction .getRowsCount(conditions +" AND VisaStatus='05'"));
			vsInvoiceDistributeDto.setPreInvoiceCount(uiVsMarkAction .getRowsCount(conditions +" AND VisaStatus='04'"));
			vsInvoiceDistributeDto.setDebitInvoiceCount(uiVsMarkAction .getRowsCount(conditions +" AND VisaStatus='09'"));
			vsInvoiceDistributeDto.setWriteOffCount(uiVsMarkAction.getRowsCount(conditions +" AND VisaStatus='11'"));
			vsInvoiceDistributeDto.setLoseCount(uiVsMarkAction.getRowsCount(conditions +" AND VisaStatus='07'"));
			vsInvoiceDistributeDto.setAnnulCount(uiVsMarkAction.getRowsCount(conditions +" AND VisaStatus='06'"));
			vsInvoiceDistributeDto.setCallbackCount(uiVsMarkAction .getRowsCount(conditions +" AND VisaStatus='12'"));
			// setCalCount takes no argument, so it works only from counts already stored on the
			// DTO. It must stay after every count setter.
			vsInvoiceDistributeDto.setCalCount();
			request.setAttribute("VsInvoiceDistributeDto",vsInvoiceDistributeDto);
		}
		else{
			String conditions = "";
			// Selects the invoice-level rows for the company that have UnitType '1' and Flag '0'.
			// Their unit codes are the users whose stock is summed below.
			conditions += "comCode = '" +escapeSql(comCode)+"'";
			conditions += " AND UnitType='1'";
			conditions += " AND Flag = '0'";

			UIVsInvoiceLevelAction uiVsInvoiceLevelAction = new UIVsInvoiceLevelAction();
			VsInvoiceDistributeDto vsInvoiceDistributeDto = new VsInvoiceDistributeDto();
			Collection userList = uiVsInvoiceLevelAction.findByConditions(conditions);

			UIVsUnUsedMarkAction uiVsUnUsedMarkAction = new UIVsUnUsedMarkAction();

			int storageCount = 0;
			// The size check only skips creating the iterator. An empty list leaves storageCount
			// at 0.
			if( userList.size() != 0 ){
				Iterator iter = userList.iterator();
				while(iter.hasNext()){
					VsInvoiceLevelDto vsInvoiceLevelDto = new VsInvoiceLevelDto();
					vsInvoiceLevelDto = (VsInvoiceLevelDto) iter.next();

					// Each unit code is matched as UserCode with status '01' through
					// UIVsUnUsedMarkAction, and the counts add up. For example, units holding 3
					// and 2 such rows give a storageCount of 5.
					conditions = "UserCode = '"+ escapeSql(vsInvoiceLevelDto.getUnitCode()) + "'";
					conditions += " AND VisaStatus = '01'";
					storageCount += uiVsUnUsedMarkAction.getRowsCount(conditions);
				}
			}

			vsInvoiceDistributeDto.setComCode(comCode);
			vsInvoiceDistributeDto.setComName(comName);
			vsInvoiceDistributeDto.setStorageCount(storageCount);

			// conditions is reset here, so nothing left over from the loop leaks into the company
			// counts. The counts match ComCode on the marks directly, without the FP prefix filter
			// used in operator scope.
			conditions= "ComCode = '" + escapeSql(comCode) + "'";
			UIVsMarkAction uiVsMarkAction = new UIVsMarkAction();
			vsInvoiceDistributeDto.setPremiumInvoiceCount(uiVsMarkAction .getRowsCount(conditions + " AND VisaStatus='05'"));
			vsInvoiceDistributeDto.setPreInvoiceCount(uiVsMarkAction.getRowsCount(conditions + " AND VisaStatus='04'"));
			vsInvoiceDistributeDto.setDebitInvoiceCount(uiVsMarkAction.getRowsCount(conditions + " AND VisaStatus='09'"));
			vsInvoiceDistributeDto.setWriteOffCount(uiVsMarkAction.getRowsCount(conditions+ " AND VisaStatus='11'"));
			vsInvoiceDistributeDto.setLoseCount(uiVsMarkAction.getRowsCount(conditions + " AND VisaStatus='07'"));
			vsInvoiceDistributeDto.setAnnulCount(uiVsMarkAction.getRowsCount(conditions + " AND VisaStatus='06'"));
			vsInvoiceDistributeDto.setCallbackCount(uiVsMarkAction.getRowsCount(conditions + " AND VisaStatus='12'"));
			vsInvoiceDistributeDto.setCalCount();
			request.setAttribute("VsInvoiceDistributeDto",vsInvoiceDistributeDto);
		}
	  }

	  public void view(HttpServletRequest request,HttpServletResponse response) throws Exception{
		// A chain of independent ifs follows. The tested literals all differ, so at most one block
		// runs and sets VsInvoiceDistributeList. A status other than 03, 04, 05, 06, 07, 09, 11 or
		// 12 sets only the visaStatus attribute, and a null visaStatus throws NullPointerException
		// at the first equals.
		String visaStatus = request.getParameter("visaStatus");
		String Flag = request.getParameter("Flag");
		String userCode = request.getParameter("userCode");
		String comCode = request.getParameter("comCode");
		BLVsCallBackAction blVsCallBackAction =  new BLVsCallBackAction();
		String conditions = "";
		// The 04, 05 and 09 blocks append matched payment rows to this empty list. The other
		// blocks replace it with a query result.
		Collection collection = new ArrayList();
		request.setAttribute("visaStatus",visaStatus);

		if(visaStatus.equals("03")){//启用票据
			UIVsMarkAction uiVsMarkAction = new UIVsMarkAction();

			if(Flag.equals("1")){
				Collection collectionMark = new ArrayList();
				conditions = "UserCode = '"+ escapeSql(userCode) + "'";
				conditions += " AND visaStatus = '03' and visacode like 'FP%' "; //查询已启用票据
				// The operator's enabled marks keep the FP prefix filter also used for the
				// operator's enable count in query, so the listed rows match the count shown.
				collection = uiVsMarkAction.findByCondition(conditions);
		       	Iterator ite = collection.iterator();
		       	while(ite.hasNext()){
				VsMarkDto vsMarkDto = new VsMarkDto();
				vsMarkDto = (VsMarkDto)ite.next();
				//以下用vsMarkDto放用印备注
				
				conditions = " 1=1 and Comcode='"+escapeSql(vsMarkDto.getUserCode())+"' and Visacode='"+escapeSql(vsMarkDto.getVisaCode())+"' and visaserialno='"+escapeSql(vsMarkDto.getVisaSerialNo())+"' order by logon desc";
				
				// Callback rows for the mark are ordered by logon descending, so the first one
				// read has the greatest logon, and its UseEndDate text replaces the mark's Remark.
				// A mark with no callback row keeps its stored Remark and is still added.
				Collection tion = blVsCallBackAction.findByConditions(conditions);
				Iterator tor = tion.iterator();
				if(tor.hasNext()){
					VsCallBackDto dto = (VsCallBackDto)tor.next();
					vsMarkDto.setRemark(dto.getUseEndDate().toString());//再覆盖Remark属性，存用印备注
				}
				collectionMark.add(vsMarkDto);

		       	}
		       	// The page receives collectionMark, the rebuilt list with the Remark values, not
		       	// the raw result left in collection.
		       	request.setAttribute("VsInvoiceDistributeList",collectionMark);
			}else{
				conditions = "ComCode = '" + escapeSql(comCode) + "'";
				conditions += " AND UnitType='1'";
				conditions += " AND Flag = '0'";
				UIVsInvoiceLevelAction uiVsInvoiceLevelAction = new UIVsInvoiceLevelAction();
				Collection userList = uiVsInvoiceLevelAction.findByConditions(conditions);

		       	// The company view joins each unit's status-03 marks into one list, in unit-list
		       	// order. No FP filter applies here.
		       	Iterator iter = userList.iterator();
				while(iter.hasNext()){
					VsInvoiceLevelDto vsInvoiceLevelDto = new VsInvoiceLevelDto();
					vsInvoiceLevelDto = (VsInvoiceLevelDto) iter.next();

					conditions = "UserCode = '"+ escapeSql(vsInvoiceLevelDto.getUnitCode()) + "'";
					conditions += " AND VisaStatus = '03'";
					Collection visaSerialList = uiVsMarkAction.findByCondition(conditions);
					collection.addAll(visaSerialList);
				}

				request.setAttribute("VsInvoiceDistributeList",collection);
			}
}
		if(visaStatus.equals("05")){//收现
			UIVsMarkAction uiVsMarkAction = new UIVsMarkAction();

			if(Flag.equals("1")){
				conditions = "UserCode = '"+ escapeSql(userCode) + "'";
				conditions += " AND VisaStatus = '05'";
				Collection visaSerialList = uiVsMarkAction.findByCondition(conditions);

		       	Iterator ite = visaSerialList.iterator();
			   	while(ite.hasNext()){
			       	VsMarkDto vsMarkDto = new VsMarkDto();
			        vsMarkDto = (VsMarkDto)ite.next();

			        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
			        conditions = "VisaCode = '" + escapeSql(vsMarkDto.getVisaCode()) + "'";
			        conditions += " AND VisaSerialNo = '" + escapeSql(vsMarkDto.getVisaSerialNo()) + "'";
					// Each mark is looked up by visa code and serial number. A mark with no
					// matching row is left out of the list, not shown with a zero fee.
					blPrpJpayRefRec.query(conditions);

					if(blPrpJpayRefRec.getSize() != 0){
					// getPayRefFeeT runs with the same conditions, and its result, formatted by
					// Money.toAccount, overwrites PayRefFee on the first row only. That first row
					// alone stands for the mark, so further matching rows are not listed.
					String payRefFeeT = String.valueOf(blPrpJpayRefRec.getPayRefFeeT(conditions));
					blPrpJpayRefRec.getArr(0).setPayRefFee(new Money().toAccount(payRefFeeT));
					collection.add(blPrpJpayRefRec.getArr(0));
					}
		        }

				request.setAttribute("VsInvoiceDistributeList",collection);
			}
			else{
				// In company scope the marks are matched on their own ComCode, without the unit
				// list used by the 03 block.
				conditions = "ComCode = '" + escapeSql(comCode) + "'";
				conditions += " AND VisaStatus ='05'";
				Collection visaSerialList = uiVsMarkAction.findByCondition(conditions);

		       	Iterator ite = visaSerialList.iterator();
			   	while(ite.hasNext()){
			       	VsMarkDto vsMarkDto = new VsMarkDto();
			        vsMarkDto = (VsMarkDto)ite.next();

			        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
			        conditions = "VisaCode = '" + escapeSql(vsMarkDto.getVisaCode()) + "'";
			        conditions += " AND VisaSerialNo = '" + escapeSql(vsMarkDto.getVisaSerialNo()) + "'";
					blPrpJpayRefRec.query(conditions);

					if(blPrpJpayRefRec.getSize() != 0){
					String payRefFeeT = String.valueOf(blPrpJpayRefRec.getPayRefFeeT(conditions));
					blPrpJpayRefRec.getArr(0).setPayRefFee(new Money().toAccount(payRefFeeT));
					collection.add(blPrpJpayRefRec.getArr(0));
					}
		        }

				request.setAttribute("VsInvoiceDistributeList",collection);
			}
		}
		if(visaStatus.equals("04")){//预收
			UIVsMarkAction uiVsMarkAction = new UIVsMarkAction();

			if(Flag.equals("1")){
				conditions = "UserCode = '"+ escapeSql(userCode) + "'";
				conditions += " AND VisaStatus = '04'";
				Collection visaSerialList = uiVsMarkAction.findByCondition(conditions);

			    Iterator ite = visaSerialList.iterator();
		        while(ite.hasNext()){
			        VsMarkDto vsMarkDto = new VsMarkDto();
		   	        vsMarkDto = (VsMarkDto)ite.next();

		        	BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();
		        	conditions = "VisaCode = '" + escapeSql(vsMarkDto.getVisaCode()) + "'";
		        	conditions += " AND VisaSerialNo = '" + escapeSql(vsMarkDto.getVisaSerialNo()) + "'";
					// Status 04 follows the 05 pattern, but it reads BLPrpJinvoiceLoan rows
					// instead of payment reference records.
					blPrpJinvoiceLoan.query(conditions);

					if(blPrpJinvoiceLoan.getSize() != 0){
					String payRefFeeT = String.valueOf(blPrpJinvoiceLoan.getPayRefFeeT(conditions));
					blPrpJinvoiceLoan.getArr(0).setPayRefFee(new Money().toAccount(payRefFeeT));
					collection.add(blPrpJinvoiceLoan.getArr(0));
					}
		        }

				request.setAttribute("VsInvoiceDistributeList",collection);
			}
			else{
				conditions = "ComCode = '" + escapeSql(comCode) + "'";
				conditions += " AND VisaStatus ='04'";
				Collection visaSerialList = uiVsMarkAction.findByCondition(conditions);
		    	Iterator ite = visaSerialList.iterator();
			    while(ite.hasNext()){
			        VsMarkDto vsMarkDto = new VsMarkDto();
			        vsMarkDto = (VsMarkDto)ite.next();

			        BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();
			        conditions = "VisaCode = '" + escapeSql(vsMarkDto.getVisaCode()) + "'";
			        conditions += " AND VisaSerialNo = '" + escapeSql(vsMarkDto.getVisaSerialNo()) + "'";
					blPrpJinvoiceLoan.query(conditions);
					String payRefFeeT = String.valueOf(blPrpJinvoiceLoan.getPayRefFeeT(conditions));
					if(blPrpJinvoiceLoan.getSize() != 0){
					blPrpJinvoiceLoan.getArr(0).setPayRefFee(new Money().toAccount(payRefFeeT));
					collection.add(blPrpJinvoiceLoan.getArr(0));
					}
		        }

				request.setAttribute("VsInvoiceDistributeList",collection);
			}
		}
		if(visaStatus.equals("09")){//挂帐
			UIVsMarkAction uiVsMarkAction = new UIVsMarkAction();

			if(Flag.equals("1")){
				conditions = "UserCode = '"+ escapeSql(userCode) + "'";
				conditions += " AND VisaStatus = '09'";
				Collection visaSerialList = uiVsMarkAction.findByCondition(conditions);

			    Iterator ite = visaSerialList.iterator();
		        while(ite.hasNext()){
		            VsMarkDto vsMarkDto = new VsMarkDto();
		            vsMarkDto = (VsMarkDto)ite.next();

		            BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
		            conditions = "VisaCode = '" + escapeSql(vsMarkDto.getVisaCode()) + "'";
		            conditions += " AND VisaSerialNo = '" + escapeSql(vsMarkDto.getVisaSerialNo()) + "'";
					// Status 09 reuses the BLPrpJpayRefRec lookup from the 05 block, including
					// replacing the first row's fee with the formatted total.
					blPrpJpayRefRec.query(conditions);

					if(blPrpJpayRefRec.getSize() != 0){
					String payRefFeeT = String.valueOf(blPrpJpayRefRec.getPayRefFeeT(conditions));
					blPrpJpayRefRec.getArr(0).setPayRefFee(new Money().toAccount(payRefFeeT));
					collection.add(blPrpJpayRefRec.getArr(0));
					}
		        }

				request.setAttribute("VsInvoiceDistributeList",collection);
			}
			else{
				conditions = "ComCode = '" + escapeSql(comCode) + "'";
				conditions += " AND VisaStatus ='09'";
				Collection visaSerialList = uiVsMarkAction.findByCondition(conditions);

		    	Iterator ite = visaSerialList.iterator();
			    while(ite.hasNext()){
			        VsMarkDto vsMarkDto = new VsMarkDto();
			        vsMarkDto = (VsMarkDto)ite.next();

			        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
			        conditions = "VisaCode = '" + escapeSql(vsMarkDto.getVisaCode()) + "'";
			        conditions += " AND VisaSerialNo = '" + escapeSql(vsMarkDto.getVisaSerialNo()) + "'";
					blPrpJpayRefRec.query(conditions);

					if(blPrpJpayRefRec.getSize() != 0){
					String payRefFeeT = String.valueOf(blPrpJpayRefRec.getPayRefFeeT(conditions));
					blPrpJpayRefRec.getArr(0).setPayRefFee(new Money().toAccount(payRefFeeT));
					collection.add(blPrpJpayRefRec.getArr(0));
					}
		        }

				request.setAttribute("VsInvoiceDistributeList",collection);
			}
		}
		if(visaStatus.equals("11")){//核销
			UIVsMarkAction uiVsMarkAction = new UIVsMarkAction();

			if(Flag.equals("1")){
				conditions = "UserCode = '" + escapeSql(userCode) + "'";
				conditions += " AND visaStatus = '11'";
				// Statuses 11, 07 and 06 need no extra lookup, so the mark query result is
				// published unchanged.
				collection = uiVsMarkAction.findByCondition(conditions);
				request.setAttribute("VsInvoiceDistributeList",collection);
			}
			else{
				conditions = " ComCode = '" + escapeSql(comCode) + "'";
				conditions += " AND VisaStatus = '11'";
				collection = uiVsMarkAction.findByCondition(conditions);
				request.setAttribute("VsInvoiceDistributeList",collection);
			}
		}
		if(visaStatus.equals("07")){//遗失
			UIVsMarkAction uiVsMarkAction = new UIVsMarkAction();

			if(Flag.equals("1")){
				conditions = "UserCode = '" + escapeSql(userCode) + "'";
				conditions += " AND visaStatus = '07'";
				collection = uiVsMarkAction.findByCondition(conditions);
				request.setAttribute("VsInvoiceDistributeList",collection);
			}
			else{
				conditions = " ComCode = '" + escapeSql(comCode) + "'";
				conditions += " AND VisaStatus = '07'";
				collection = uiVsMarkAction.findByCondition(conditions);
				request.setAttribute("VsInvoiceDistributeList",collection);
			}
		}
		if(visaStatus.equals("06")){//作废
			UIVsMarkAction uiVsMarkAction = new UIVsMarkAction();

			if(Flag.equals("1")){
				conditions = "UserCode = '" + escapeSql(userCode) + "'";
				conditions += " AND visaStatus = '06'";
				collection = uiVsMarkAction.findByCondition(conditions);
				request.setAttribute("VsInvoiceDistributeList",collection);
			}
			else{
				conditions = " ComCode = '" + escapeSql(comCode) + "'";
				conditions += " AND VisaStatus = '06'";
				collection = uiVsMarkAction.findByCondition(conditions);
				request.setAttribute("VsInvoiceDistributeList",collection);
			}
		}
				if(visaStatus.equals("12")){//用印
			UIVsMarkAction uiVsMarkAction = new UIVsMarkAction();

			if(Flag.equals("1")){
				Collection collectionMark = new ArrayList();
				conditions = "UserCode = '" + escapeSql(userCode) + "'";
				conditions += " AND visaStatus = '12'";
				collection = uiVsMarkAction.findByCondition(conditions);
				
		    	Iterator ite = collection.iterator();
				while(ite.hasNext()){
				VsMarkDto vsMarkDto = new VsMarkDto();
				vsMarkDto = (VsMarkDto)ite.next();
				//以下用vsMarkDto放用印备注
				conditions = " 1=1 and Comcode='"+escapeSql(vsMarkDto.getUserCode())+"' and Visacode='"+escapeSql(vsMarkDto.getVisaCode())+"' and visaserialno='"+escapeSql(vsMarkDto.getVisaSerialNo())+"' order by logon desc";
				Collection tion = blVsCallBackAction.findByConditions(conditions);
				Iterator tor = tion.iterator();
				if(tor.hasNext()){
					VsCallBackDto dto = (VsCallBackDto)tor.next();
					vsMarkDto.setRemark(dto.getUseEndDate().toString());//再覆盖Remark属性，存用印备注
				}
				collectionMark.add(vsMarkDto);
		   	}
		   	request.setAttribute("VsInvoiceDistributeList",collectionMark);
			}
			else{
				conditions = " ComCode = '" + escapeSql(comCode) + "'";
				conditions += " AND VisaStatus = '12'";
				// The company view of status 12 publishes the raw marks, so each Remark keeps its
				// stored value rather than the callback UseEndDate.
				collection = uiVsMarkAction.findByCondition(conditions);
				request.setAttribute("VsInvoiceDistributeList",collection);
			}
		}
  }
}
