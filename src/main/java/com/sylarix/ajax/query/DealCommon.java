/*
 * Checks invoice (visa) serial-number ranges and payment vouchers for Ajax requests and answers
 * with a short text verdict. The visa methods read VisaCode and the start and end serials from the
 * request, build a quote-escaped condition, query BLVsMarkFacade and turn the matching records
 * into an "ok" or "er:" reply naming the offending serials. voucherValids walks the vouchers
 * linked to a payment reference. Exceptions are logged and whatever text was built so far, often
 * empty, is returned.
 */
package com.sylarix.ajax.query;

import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.ajax.base.AjaxDto;
import com.sylarix.sff.blsvr.BLPrpJpayRefMain;
import com.sylarix.utility.error.UserException;
import com.sylarix.visa.bl.facade.BLVsMarkFacade;
import com.sylarix.visa.dto.domain.VsMarkDto;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DealCommon{
  
	private static final Log logger=LogFactory.getLog(DealCommon.class);
	/**
	 * Replies "ok:" when no record in the range has status '03', otherwise "er:" plus each such
	 * serial followed by a space: if only 1002 matches in 1001..1003 the reply is "er:1002 ".
	 */
	public  String isUsedVisaSeralNo(HttpServletRequest request, AjaxDto ajaxDto){
		StringBuffer sbf = new StringBuffer();
		String strCondition = "";
		String startVisaSerialNo=request.getParameter("StartVisaSerialNo");
		String endVisaSerialNo=request.getParameter("EndVisaSerialNo");
		String visaCode=request.getParameter("VisaCode");
		strCondition = " VisaSerialNo between '"+escapeSql(startVisaSerialNo)+"' and '"+escapeSql(endVisaSerialNo)+"' and visaStatus='03' AND VisaCode='"+escapeSql(visaCode)+"' ";
		BLVsMarkFacade blVsMarkFacade=new BLVsMarkFacade();
		try{
			Collection collection=blVsMarkFacade.findByConditions(strCondition);
			if ( collection.size() == 0 ){
				sbf.append("ok:");
			}else{
				sbf.append("er:");
				for(Iterator itor=collection.iterator();itor.hasNext();){
					VsMarkDto vsMarkDto=(VsMarkDto)itor.next();
					sbf.append(vsMarkDto.getVisaSerialNo());
					sbf.append(" ");
				}
			}
		}catch(UserException e){
			logger.error("isUsedVisaSeralNo(HttpServletRequest, AjaxDto)", e);
		}catch(SQLException e){
			logger.error("isUsedVisaSeralNo(HttpServletRequest, AjaxDto)", e);
		}catch(Exception e){
			logger.error("isUsedVisaSeralNo(HttpServletRequest, AjaxDto)", e);
		}
		return sbf.toString();
	}
	/**
	 * Runs two checks in order: any record with inspectionflag '4' used after the cutoff date
	 * returns an error at once, skipping the second query; otherwise records with inspectionflag
	 * '1' and status '04' or '05' after that date are listed as already checked. Only when both
	 * find nothing is "ok:" returned.
	 */
	public  String isCheckedVisaSeralNo(HttpServletRequest request, AjaxDto ajaxDto){
		StringBuffer sbf = new StringBuffer();
		String strCondition = "";
		String startVisaSerialNo=request.getParameter("StartVisaSerialNo");
		String endVisaSerialNo=request.getParameter("EndVisaSerialNo");
		String visaCode=request.getParameter("VisaCode");
		request.getParameter("LimitDate");
		BLVsMarkFacade blVsMarkFacade=new BLVsMarkFacade();
		try{
			//只检查2010-12-31之后使用的发票
			strCondition = " VisaSerialNo between '"+escapeSql(startVisaSerialNo)+"' and '"+escapeSql(endVisaSerialNo)+"' AND VisaCode='"+escapeSql(visaCode)+"' AND inspectionflag = '4' And usedate > date '2010-12-31'  ";			
			// Only a count is needed here, since this error names no serials.
			int tempCount= blVsMarkFacade.getCount(strCondition);
			if (tempCount>0 ){
				// 1。存在待报验的
				sbf.append("er:");
				sbf.append("处理的发票中存在待报验的发票，不能进行作废处理！");
				return sbf.toString(); 
			}
			strCondition = " VisaSerialNo between '"+escapeSql(startVisaSerialNo)+"' and '"+escapeSql(endVisaSerialNo)+"' AND VisaCode='"+escapeSql(visaCode)+"' ";
			strCondition = strCondition + " And inspectionflag = '1' And usedate > date '2010-12-31' and visastatus in ( '04','05') "; 			
			Collection collection=blVsMarkFacade.findByConditions(strCondition);
			if ( collection.size() <= 0 ){
				// 1。可以作废的发票号码
				sbf.append("ok:");
			}else{
				// 2。发现已查验的不能作废
				sbf.append("er:");
				sbf.append("存在以下已查验的发票:");
				for(Iterator itor=collection.iterator();itor.hasNext();){
					VsMarkDto vsMarkDto=(VsMarkDto)itor.next();
					sbf.append(vsMarkDto.getVisaSerialNo());
					sbf.append(" ");
				}
				sbf.append("\n 请开具红字发票处理！");
			}
		}catch(UserException e){
			logger.error("isCheckedVisaSeralNo(HttpServletRequest, AjaxDto)", e);
		}catch(SQLException e){
			logger.error("isCheckedVisaSeralNo(HttpServletRequest, AjaxDto)", e);
		}catch(Exception e){
			logger.error("isCheckedVisaSeralNo(HttpServletRequest, AjaxDto)", e);
		}
		return sbf.toString();
	}
	/**
	 * Gathers serials into comma lists by status '06', '07', '08' and '11', plus a list of serials
	 * owned by a user other than the session's UserCode; a record falls into at most one status
	 * list but may also appear in the owner list. Each non-empty list is written with its last
	 * comma cut; if nothing was written the reply is "ok" without a colon.
	 */
	public  String isAnnuVisaSeralNo(HttpServletRequest request, AjaxDto ajaxDto){
		StringBuffer sbf = new StringBuffer();
		boolean isExist=true;
		String isLost="";
		String isAnnul="";
		String isReturn="";
		String isWriterOff="";
		String isOwer="";
		String strCondition = "";
		String startVisaSerialNo=request.getParameter("StartVisaSerialNo");
		String endVisaSerialNo=request.getParameter("EndVisaSerialNo");
		String visaCode=request.getParameter("VisaCode");
		String userCode=(String) request.getSession().getAttribute("UserCode");
		strCondition = " VisaSerialNo between '"+escapeSql(startVisaSerialNo)+"' and '"+escapeSql(endVisaSerialNo)+"' and VisaCode='"+escapeSql(visaCode)+"' ";
		BLVsMarkFacade blVsMarkFacade=new BLVsMarkFacade();
		try{
			Collection collection=blVsMarkFacade.findByConditions(strCondition);
			if ( collection.isEmpty()){
				isExist=false;
			}
			for(Iterator itor=collection.iterator();itor.hasNext();){
				VsMarkDto vsMarkDto=(VsMarkDto)itor.next();
				// A record with a null status or user code throws here, and since messages are
				// only built after the loop, the catch leaves the reply empty.
				if(vsMarkDto.getVisaStatus().equals("06")){
					isAnnul+=vsMarkDto.getVisaSerialNo()+",";
				}else if(vsMarkDto.getVisaStatus().equals("07")){
					isLost+=vsMarkDto.getVisaSerialNo()+",";
				}else if(vsMarkDto.getVisaStatus().equals("08")){
					isReturn+=vsMarkDto.getVisaSerialNo()+",";
				}else if(vsMarkDto.getVisaStatus().equals("11")){
					isWriterOff +=vsMarkDto.getVisaSerialNo()+",";
				}
				// With no UserCode in the session every serial lands in this list, because
				// equals(null) is false.
				if(!vsMarkDto.getUserCode().equals(userCode)){
					isOwer +=vsMarkDto.getVisaSerialNo()+",";
				}
			}
			// isExist is false only for an empty result, in which case every list is empty too.
			if(!isExist)
				sbf.append("  发票不存在！\n");
			if(!isAnnul.equals("")){
				sbf.append("以下发票已经作废:");
				// With 1001 and 1002 voided, isAnnul is "1001,1002," and the line reads 1001,1002
				// after the cut.
				sbf.append(isAnnul.substring(0,isAnnul.length()-1)+"\n");
			}
			if(!isLost.equals("")){
				sbf.append("以下发票已经挂失:");
				sbf.append(isLost.substring(0,isLost.length()-1)+"\n");
			}
			if(!isReturn.equals("")){
				sbf.append("以下发票已经退回:");
				sbf.append(isReturn.substring(0,isReturn.length()-1)+"\n");
			}
			if(!isWriterOff.equals("")){
				sbf.append("以下发票已经注销:");
				sbf.append(isWriterOff.substring(0,isWriterOff.length()-1)+"\n");
			}
			if(!isOwer.equals("")){
				sbf.append("以下发票不是登录用户发票:");
				sbf.append(isOwer.substring(0,isOwer.length()-1)+"\n");
			}
			if(sbf.length()==0)
				sbf.append("ok");
			else
			    sbf.append("  不能作废！！");
		}catch(UserException e){
			logger.error("isAnnuVisaSeralNo(HttpServletRequest, AjaxDto)", e);
		}catch(SQLException e){
			logger.error("isAnnuVisaSeralNo(HttpServletRequest, AjaxDto)", e);
		}catch(Exception e){
			logger.error("isAnnuVisaSeralNo(HttpServletRequest, AjaxDto)", e);
		}
		return sbf.toString();
	}

	/**
	 * Looks up the payment reference by PayRefNo, then for each of its rows queries vouchers with
	 * the same VoucherNo and CenterCode in book type "02", book code "11". Vouchers flagged "3" or
	 * "4" each add a message; an empty reply means none of them blocks the reversal. Messages for
	 * several vouchers run together with no separator.
	 */
	public String voucherValids(HttpServletRequest request,AjaxDto ajaxDto){
		StringBuffer sbf = new StringBuffer();
		String sql="";
		String accBookType="02";
		String accBookCode="11";
		String payRefNo =request.getParameter("PayRefNo");
		BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
	    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
		try{
			blPrpJpayRefMain.query("PayRefNo='"+escapeSql(payRefNo)+"'");
			for(int i=0;i<blPrpJpayRefMain.getSize();i++){
				sql = " VoucherNo='"+blPrpJpayRefMain.getArr(i).getVoucherNo()+"' and AccBookType='"+accBookType+"' and AccBookCode='"+accBookCode+"' and CenterCode='"+blPrpJpayRefMain.getArr(i).getCenterCode()+"'";
				blAccMainVoucher.query(sql,0);
				for(int j=0;j<blAccMainVoucher.getSize();j++){
					if(blAccMainVoucher.getArr(j).getVoucherFlag().equals("3")){
						sbf.append("核算单位："+blAccMainVoucher.getArr(j).getCenterCode()+" 凭证号："+blAccMainVoucher.getArr(j).getVoucherNo()+"\n 凭证已经复核不能红冲!!");
					}else if(blAccMainVoucher.getArr(j).getVoucherFlag().equals("4")){
						sbf.append("核算单位："+blAccMainVoucher.getArr(j).getCenterCode()+" 凭证号："+blAccMainVoucher.getArr(j).getVoucherNo()+"\n 凭证已经记账不能红冲!!");
					}
				}
				
			}
		}catch(UserException e){
			logger.error("voucherValids(HttpServletRequest, AjaxDto)", e);
		}catch(SQLException e){
			logger.error("voucherValids(HttpServletRequest, AjaxDto)", e);
		}catch(Exception e){
			logger.error("voucherValids(HttpServletRequest, AjaxDto)", e);
		}
		return sbf.toString();
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value){
		// Same helper as in SelectCode: ab'c becomes ab''c, and null stays null, which
		// concatenation then writes as the text null.
		return value == null ? null : value.replace("'", "''");
	}
	
}
