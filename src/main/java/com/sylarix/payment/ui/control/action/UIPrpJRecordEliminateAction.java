/*
 * Builds SQL condition strings from request parameters and session data for record-elimination
 * screens, then passes them to payment facades for lookup, execution and cancellation. The two
 * list methods share filter rules on certificate type, policy list, risk, business nature and
 * handler, limited to the company codes under the session's CenterCode. The execute and cancel
 * methods turn parallel request arrays into OR-joined conditions and quote each text value through
 * escapeSql. They report failure as the string "err" instead of throwing.
 */
package com.sylarix.payment.ui.control.action;

import com.sylarix.ajax.base.AjaxDto;
import com.sylarix.function.insutil.ui.control.action.UIPrpDcompanyAction;
import com.sylarix.payment.bl.facade.BLPrpJRecordEliminateFacade;
import com.sylarix.payment.bl.facade.BLPrpJplanFeeFacade;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sff.interf.BLPayRefReason;
import com.sylarix.sff.pub.Condition;
import com.sylarix.sysframework.common.util.ParamUtils;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UIPrpJRecordEliminateAction{
	
	/**
	 * Shared error log for the methods that catch exceptions; after logging they either rethrow or
	 * return "err".
	 */
	private static final Log logger = LogFactory.getLog(UIPrpJRecordEliminateAction.class);
	
    /**
     * Returns candidate plan-fee rows for elimination; exceptions are logged and rethrown.
     */
    public Collection genRecordEliminateDto(HttpServletRequest request) throws Exception{
    	Collection list = new ArrayList();
    	// Starting with 1=1 lets later fragments be appended with a leading AND no matter which
    	// filters apply.
    	String conditions = " 1=1";
		try {
			ParamUtils paramUtils = new ParamUtils(request);
			//解析字段
			String CertiType=paramUtils.getParameter("CertiType");
			String CertiNoList=paramUtils.getParameter("CertiNoList");
			String RiskCode=paramUtils.getParameter("RiskCode");
			String RiskCodeSign=paramUtils.getParameter("RiskCodeSign");
			String BusinessNature=paramUtils.getParameter("BusinessNature");
			String BusinessNatureSign=paramUtils.getParameter("BusinessNatureSign");
			String Handler1CodeSign=paramUtils.getParameter("Handler1CodeSign");
			String Handler1Code=paramUtils.getParameter("Handler1Code");
			
			String centerCode=(String)request.getSession().getAttribute("CenterCode");
			UIPrpDcompanyAction uiPrpDcompanyAction = new UIPrpDcompanyAction();
			// Comcodes is placed inside IN (...) exactly as returned, so its text must already be
			// valid SQL list content.
			String Comcodes = uiPrpDcompanyAction.RecursionDownComCode(centerCode, "");
			// 按单证类型拼接条件
			if (CertiType!=null&&!"".equals(CertiType)) {
				// P also matches E certificates; P and C each add a pay-reason list from
				// BLPayRefReason, while any other non-empty type filters only on equality.
				if(CertiType.equals("P")){
					conditions += " AND CertiType In('P','E')";
					//按收付原因筛选
					conditions += " and PayRefReason IN (" + BLPayRefReason.getPayRefReason("bf") + ")";
				}else if(CertiType.equals("C")){
					conditions += Condition.convertString("CertiType", CertiType, "=");
					//按收付原因筛选
					conditions += " and PayRefReason IN (" + BLPayRefReason.getPayRefReason("pk") + ")";
				}else{
					conditions += Condition.convertString("CertiType", CertiType, "=");
				}
			}
			conditions += Condition.convertStringList("PolicyNo", CertiNoList,"");
			conditions += Condition.convertString("RiskCode", RiskCode, RiskCodeSign);
			conditions += Condition.convertString("BusinessNature", BusinessNature, BusinessNatureSign);
			conditions += Condition.convertString("Handler1Code", Handler1Code, Handler1CodeSign);
			
			// The right-hand side reads conditions before this append, so both subqueries repeat
			// the filters built so far but not the ComCode limit. A policy qualifies only if it
			// has both an unpaid negative and an unpaid positive plan fee: rows of -100 and 200,
			// both with PayRefFee 0, qualify, while a policy with only the 200 row does not. The
			// condition text ends with an ORDER BY clause.
			conditions +=  " AND  ComCode IN (" + Comcodes
			+ ") AND policyno in(Select policyno From PrpJplanFee where "
			+ conditions + " and PlanFee<0 and PayRefFee=0) "
			+ " AND policyno in(Select policyno from PrpJplanFee where "
			+ conditions + " AND Planfee>0 and PayRefFee=0) " + " and PayRefFee = 0 order by policyno,certino";
			BLPrpJplanFeeFacade blPrpJplanFeeFacade = new BLPrpJplanFeeFacade();
			
			list =  blPrpJplanFeeFacade.findByConditions(conditions);
			
					
		} catch (ServletException e) {
			logger.error("genRecordEliminateDto(HttpServletRequest)",e);
			throw e;
		} catch (Exception e1) {
			logger.error("genRecordEliminateDto(HttpServletRequest)",e1);
			throw e1;
		}
		return list;
	}
	
	
    public Collection listAllRecordEliminateDto(HttpServletRequest request) throws Exception{
		Collection collection = new ArrayList();
		// Only rows with eliminateflag '01' are listed; unlike genRecordEliminateDto, a
		// certificate type other than P, C or S adds no filter at all.
		String conditions = " eliminateflag ='01' ";
		try{
			
			ParamUtils paramUtils = new ParamUtils(request);
			//解析字段
			String CertiType=paramUtils.getParameter("CertiType");
			String CertiNoList=paramUtils.getParameter("CertiNoList");
			String RiskCode=paramUtils.getParameter("RiskCode");
			String RiskCodeSign=paramUtils.getParameter("RiskCodeSign");
			String BusinessNature=paramUtils.getParameter("BusinessNature");
			String BusinessNatureSign=paramUtils.getParameter("BusinessNatureSign");
			String Handler1CodeSign=paramUtils.getParameter("Handler1CodeSign");
			String Handler1Code=paramUtils.getParameter("Handler1Code");
			
			String centerCode=(String)request.getSession().getAttribute("CenterCode");
			UIPrpDcompanyAction uiPrpDcompanyAction = new UIPrpDcompanyAction();
			String Comcodes = uiPrpDcompanyAction.RecursionDownComCode(centerCode, "");
			
			// 按单证类型拼接条件
			if (CertiType!=null&&!"".equals(CertiType)) {
				if(CertiType.equals("P")){
					conditions += " AND CertiType In('P','E')";
					//按收付原因筛选
					conditions += " And PayRefReason IN (" + BLPayRefReason.getPayRefReason("bf") + ")";
				}else if(CertiType.equals("C")){
					conditions += Condition.convertString("CertiType", CertiType, "=");
					//按收付原因筛选
					conditions += " And PayRefReason IN (" + BLPayRefReason.getPayRefReason("pk") + ")";
				}else if(CertiType.equals("S")){
					conditions += Condition.convertString("CertiType", CertiType, "=");
				}
			}
			conditions += Condition.convertStringList("PolicyNo", CertiNoList,"");
			conditions += Condition.convertString("RiskCode", RiskCode, RiskCodeSign);
			conditions += Condition.convertString("BusinessNature", BusinessNature, BusinessNatureSign);
			conditions += Condition.convertString("Handler1Code", Handler1Code, Handler1CodeSign);
			// Here the ComCode limit applies directly, with no plan-fee subqueries.
			conditions += " AND  ComCode IN (" + Comcodes + ") ";
			
			BLPrpJRecordEliminateFacade blPrpJRecordEliminateFacade = new BLPrpJRecordEliminateFacade();
			collection = blPrpJRecordEliminateFacade.queryCancelRecords(conditions);
			
			
		}catch(Exception e){
            logger.error("listAllRecordEliminateDto(HttpServletRequest)",e);
            throw e;
        }
		return collection;
	}
	
	
	
	/**
	 * Never throws: any failure, including a non-numeric serialNo or a missing session user, is
	 * logged and turned into "err".
	 */
	public String recordEliminateExecute(HttpServletRequest request,AjaxDto ajaxDto) {
		String strResult = "";
		String conditions = "";
		String[] arrCertiType = request.getParameterValues("certiType");
		String[] arrCertiNo = request.getParameterValues("certiNo");
		String[] arrSerialNo = request.getParameterValues("serialNo");
		String[] arrPayRefReason = request.getParameterValues("payRefReason");
		String userUnit =(String) request.getSession().getAttribute("CenterCode");
		PrpDuserDto user =  (PrpDuserDto)request.getSession().getAttribute("user");

		BLPrpJRecordEliminateFacade blPrpJRecordEliminateFacade = new BLPrpJRecordEliminateFacade();
		try
		{
			// The arrays are parallel and indexed up to certiNo's length; two rows give
			// "(CertiType='P' and CertiNo='X' and SerialNo=1 and PayRefReason='R') or (...)".
			// SerialNo is parsed to int, so it goes in unquoted.
			for(int i =0; i < arrCertiNo.length; i++) {
				conditions += "(CertiType='" + escapeSql(arrCertiType[i]) + "' and CertiNo='" + escapeSql(arrCertiNo[i])
						+ "' and SerialNo=" + Integer.parseInt(arrSerialNo[i]) + " and PayRefReason='" + escapeSql(arrPayRefReason[i]) + "')";
				if(i < arrCertiNo.length - 1) conditions += " or ";
			}

			
			strResult = blPrpJRecordEliminateFacade.recordEliminateExecute(conditions,user.getUserCode(),userUnit);

		} catch (Exception e1) {
			logger.error("recordEliminateExecute(HttpServletRequest, AjaxDto)", e1);
			strResult = "err";
		}
		return strResult;
	}
	
	
	
	/**
	 * The session user is read before the try, so a missing user throws NullPointerException to
	 * the caller instead of returning "err".
	 */
	public String cancelRecordEliminate(HttpServletRequest request,AjaxDto ajaxDto) {
		String strReturn = "";
		String conditions = "";
		String[] arrEliminateNo = request.getParameterValues("eliminateNo");
		String[] arrPolicyNo = request.getParameterValues("policyNo");
		PrpDuserDto user =  (PrpDuserDto)request.getSession().getAttribute("user");
		String operatorCode =  user.getUserCode();
		String operateUnit = (String) request.getSession().getAttribute("CenterCode");
		try {
			for(int i =0;i<arrEliminateNo.length;i++) {
				// The pairs are not parenthesized, but in SQL AND binds tighter than OR, so each
				// pair still groups: EliminateNo='A' and policyNo='B' OR EliminateNo='C' and
				// policyNo='D'.
				conditions += " EliminateNo='" + escapeSql(arrEliminateNo[i]) + "' and policyNo='" + escapeSql(arrPolicyNo[i]) + "'";
				if(i<arrEliminateNo.length-1) conditions += " OR";
			}
			
			BLPrpJRecordEliminateFacade blPrpJRecordEliminateFacade = new BLPrpJRecordEliminateFacade();
			strReturn = blPrpJRecordEliminateFacade.cancelRecordEliminate(conditions,operatorCode,operateUnit);

		} catch (Exception e1) {
			logger.error("cancelRecordEliminate(HttpServletRequest, AjaxDto)", e1);
			strReturn = "err";
		}
		return strReturn;
	}
	
	
	/**
	 * Throws on failure instead of returning "err"; a missing parameter becomes the text null
	 * through concatenation, so the query compares against the literal 'null'.
	 */
	public Collection listRecordEliminateInfo(HttpServletRequest request) throws Exception{
        Collection collection = new ArrayList();
		String policyno = request.getParameter("policyNo");
		String eliminateNo = request.getParameter("eliminateNo");
        String conditions = " PolicyNo = '" + escapeSql(policyno) + "' and EliminateNo='"+ escapeSql(eliminateNo) + "'";

		BLPrpJRecordEliminateFacade blPrpJRecordEliminateFacade = new BLPrpJRecordEliminateFacade();
		collection = blPrpJRecordEliminateFacade.findByConditions(conditions);
        return collection;
	}

	// 转义单引号，防止拼入SQL的参数破坏条件
	private static String escapeSql(String value) {
		// Doubling each quote keeps the value inside its quoted literal, so a'b becomes a''b; null
		// is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}
	
}
