/*
 * Runs a paged query for serial-number records filtered by visa code, serial bounds and destroy
 * input dates. Request parameters are turned into one SQL condition string, and every query is
 * also limited to user codes listed in VsInvoiceLevel for the session's InvoiceComCode. The
 * matching row count is checked against a configured limit before UIVsDossierAction fetches one
 * page. That page and its paging data go on the request for the "success" view. A separate helper,
 * getOrderListProvide, folds an ordered list of VsMarkDto rows into MarkTranDataDto ranges of
 * consecutive serial numbers with their quantities.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.MarkTranDataDto;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.ui.control.action.UIVsDossierAction;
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

public class UIDestroyQuerySerialNoFacade extends Action {

	private static final Log logger = LogFactory.getLog(UIDestroyQuerySerialNoFacade.class);
    /**
     * Parameters left blank or absent add no clause. A non-numeric pageNo or rowsPerPage makes
     * Integer.parseInt throw NumberFormatException before anything is stored on the request.
     */
    public ActionForward execute(ActionMapping      actionMapping,
                                 ActionForm         actionForm,
                                 HttpServletRequest httpServletRequest,
                                 HttpServletResponse httpServletResponse) throws Exception {
	   	// The condition starts as " 1=1 " so every later clause can open with AND, whether or not
	   	// an earlier one was added.
	   	String conditions = " 1=1 ";
		String repolicyNo = "";
		String comCode = (String) httpServletRequest.getSession().getAttribute("InvoiceComCode");
		int pageNo = 0;
	    int rowsPerPage = 0;
	    int count = 0;
		Collection collection = null;
	    PageRecord pageRecord = null;
		UIVsVisaAction uiVsVisaAction = new UIVsVisaAction();
		PageDto pageDto = new PageDto();
		MarkQueryViewHelper markQueryViewHelper = new MarkQueryViewHelper();
		String VisaCode = httpServletRequest.getParameter("VisaCode");
		String VisaName = httpServletRequest.getParameter("VisaName");
		String StartSerialNo = httpServletRequest.getParameter("StartSerialNo");
	    String EndSerialNo = httpServletRequest.getParameter("EndSerialNo");
	    String vsStartDestroyInputDate = httpServletRequest.getParameter("vsStartDestroyInputDate");
	    String vsEndDestroyInputDate = httpServletRequest.getParameter("vsEndDestroyInputDate");
	 
	    // 单引号转义，防止条件被篡改
	    if (VisaCode != null && VisaCode.trim().length() > 0) {
            // An exact visa code match is added only when the parameter holds non-blank text.
            conditions += " AND VisaCode ='"+VisaCode.replace("'", "''")+"' ";
        }
        // With both serial bounds, a stored range must lie wholly inside the requested one:
        // StartSerialNo >= start and EndSerialNo <= end.
        if(StartSerialNo != null && EndSerialNo != null){
	    		if(StartSerialNo.trim().length() > 0 && EndSerialNo.trim().length() > 0){
					conditions += " AND StartSerialNo >= '" + StartSerialNo.replace("'", "''") + "' AND EndSerialNo <= '" + EndSerialNo.replace("'", "''") + "'";
				}	
	    }
  	    
	    // The start-only case needs EndSerialNo to be exactly empty. An end of only spaces matches
	    // neither this branch nor the one above, so the start bound is dropped.
	    if(StartSerialNo != null && "".equals(EndSerialNo)){
	    		if(StartSerialNo.trim().length() > 0 && EndSerialNo.trim().length() == 0){
					conditions += " AND StartSerialNo >= '" + StartSerialNo.replace("'", "''") + "'";
				}	
	    }
	     
	    // The end-only case mirrors the one above. A null StartSerialNo never reaches here, so a
	    // lone end bound only applies when the start field is submitted empty.
	    if("".equals(StartSerialNo) && EndSerialNo != null){
	    		if(StartSerialNo.trim().length() == 0 && EndSerialNo.trim().length() > 0){
					conditions += " AND EndSerialNo <= '" + EndSerialNo.replace("'", "''") + "'";
				}	
	    }
	    
	    
	    // The date range is inclusive and applies only when both dates are non-blank; one date
	    // alone is ignored. The parentheses keep the two comparisons as one unit among the ANDs.
	    if (httpServletRequest.getParameter("vsStartDestroyInputDate") != null && httpServletRequest.getParameter("vsEndDestroyInputDate") != null
	            && vsStartDestroyInputDate.trim().length() > 0 && vsEndDestroyInputDate.trim().length() > 0) {
	        conditions += " AND (InputDate >= SYLARIX_to_date('"
	                       + vsStartDestroyInputDate.replace("'", "''")
	        			   + "') AND InputDate <= SYLARIX_to_date('"
	        			   + vsEndDestroyInputDate.replace("'", "''")
	                       + "'))";
	    }
	    //权限限制,只能看到自己当前归档的相关签证信息
		conditions += " and usercode in (select unitcode from VsInvoiceLevel where  unitType != '0' AND ComCode = '"+ comCode +"')";
		// ORDER BY must stay the last clause, because this same string goes to both the count and
		// the page query. Any further filter has to be appended above this line.
		conditions += " ORDER BY flag,VisaCode,inputdate desc";		
		UIVsDossierAction uiVsDossierAction = new UIVsDossierAction();
		count = uiVsDossierAction.getRowsCount(conditions);
		// The limit is checked before paging. With sysconst.QUERY_LIMIT_COUNT at 500, a count of
		// 501 throws UserException, and nothing has been set on the request yet.
		if (count > Integer.parseInt(AppConfig.get("sysconst.QUERY_LIMIT_COUNT"))) {
		    throw new UserException(-98,
		                            -1200,
		                            "UICancelQueryFacade",
		                            "查询记录超过" + AppConfig.get("sysconst.QUERY_LIMIT_COUNT") + "条，请增加查询条件！");
		}
		
		// The page number defaults to 1 only when the parameter is absent. An empty string is not
		// treated as absent and fails to parse.
		if (httpServletRequest.getParameter("pageNo") != null) {
		    pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
		} else {
		   pageNo = 1;
		}
       
		// Without a rowsPerPage parameter, the page size comes from sysconst.ROWS_PERPAGE in
		// AppConfig.
		if (httpServletRequest.getParameter("rowsPerPage") != null) {
		    rowsPerPage = Integer.parseInt(httpServletRequest
		                                   .getParameter("rowsPerPage"));
		} else {
		    rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
		}

		pageRecord = uiVsDossierAction.findByConditions(conditions,pageNo,rowsPerPage);
		// The view receives the full condition string, ORDER BY included.
		httpServletRequest.setAttribute("conditions", conditions);
		
		
        collection = pageRecord.getResult();          

  
		List list = new ArrayList();
		Iterator ite;
        ite =  collection.iterator();
        int i = 0;
        while(ite.hasNext()){            
                 list.add(i,ite.next());
                 i ++;
        }
        // The view receives the page's result collection itself under markQueryListview.
        httpServletRequest.setAttribute("markQueryListview", collection);
        
		// Paging state for the view: the current page, the total page count reported by the
		// PageRecord for this page size, and the page size.
		pageDto.setPageNo(pageNo);
        pageDto.setTotalPage(pageRecord.getTotalPageCount());
        pageDto.setRowsPerPage(rowsPerPage);

        httpServletRequest.setAttribute("pageDto", pageDto);
		return actionMapping.findForward("success");
	}
	/**
     * 向页面展现的得到核销单List
     */
    public List getOrderListProvide(List list) throws Exception{
    
        // Each entry describes one run of serial numbers. An empty input returns this list empty.
        List markList = new ArrayList();
    
    	String visaCode = "";
        String visaName = "";
        String startSerialNo = "";
        String endSerialNo = "";
        String quantity = "";
        String verifiedCancelFlag = "";
        String useDate = "";
    
        if(!list.isEmpty()){
        	// The first row seeds the current run. If reading it fails, for example on a null use
        	// date, the error is only logged. Fields read before the failure keep their values,
        	// and the rest stay empty strings.
        	try{
		    	VsMarkDto vsmarkDto = (VsMarkDto) list.get(0);
		    	visaCode = vsmarkDto.getVisaCode();
				visaName = vsmarkDto.getVisaName();
				startSerialNo = vsmarkDto.getVisaSerialNo();
				endSerialNo = vsmarkDto.getVisaSerialNo();
				verifiedCancelFlag = vsmarkDto.getVerifiedCancelFlag();
				useDate = vsmarkDto.getUseDate().toString();
			}catch(Exception e){
				 logger.error("getOrderListProvide(List)", e);			
		    }	
            // Each row is compared only with the current run's end, so the input must be ordered
            // by serial number within a run. A change of visa code alone does not close a run.
            // Example: serials 100, 101, 102 and 105 with one flag, then 106 with another flag,
            // give 100-102 (quantity 3), 105-105 (1) and 106-106 (1).
            for(int j=1; j<list.size(); j++){
            	VsMarkDto vsMarkDto = (VsMarkDto)list.get(j);
            	if(verifiedCancelFlag.equals(vsMarkDto.getVerifiedCancelFlag())){
            		
            		// A row extends the run only when its serial is exactly one more than the
            		// current end, e.g. end 101 and next 102. Serials are parsed as long, so
            		// non-numeric values throw NumberFormatException.
            		if(Long.parseLong(endSerialNo)==Long.parseLong(vsMarkDto.getVisaSerialNo())-1){
				        endSerialNo = vsMarkDto.getVisaSerialNo();
				    }else{
				    	// A gap closes the current run. Quantity is end minus start plus one, so
				    	// 100-102 gives 3.
				    	MarkTranDataDto markTranDataDto = new MarkTranDataDto();
					    markTranDataDto.setVisaCode(visaCode);
						markTranDataDto.setVisaName(visaName);
						markTranDataDto.setStartSerialNo(startSerialNo);
						markTranDataDto.setEndSerialNo(endSerialNo);
				        quantity = String.valueOf((Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo)) + 1);
						markTranDataDto.setQuantity(quantity);
						markTranDataDto.setVerifiedCancelFlag(verifiedCancelFlag);
						markTranDataDto.setUseDate(useDate);
					    markList.add(markTranDataDto);
					    
					    // The row after the gap starts a new run of length one, taking over its
					    // visa code, name, flag and use date.
					    visaCode = vsMarkDto.getVisaCode();
						visaName = vsMarkDto.getVisaName();
						startSerialNo = vsMarkDto.getVisaSerialNo();
				        endSerialNo = vsMarkDto.getVisaSerialNo();
				        verifiedCancelFlag = vsMarkDto.getVerifiedCancelFlag();
				        useDate = vsMarkDto.getUseDate().toString();
				    }   	
            	}else{
            		// A different verifiedCancelFlag closes the run even when the serial is
            		// contiguous, and a new run starts at this row.
            		MarkTranDataDto markTranDataDto = new MarkTranDataDto();
				    markTranDataDto.setVisaCode(visaCode);
					markTranDataDto.setVisaName(visaName);
					markTranDataDto.setStartSerialNo(startSerialNo);
					markTranDataDto.setEndSerialNo(endSerialNo);
			        quantity = String.valueOf((Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo)) + 1);
					markTranDataDto.setQuantity(quantity);
					markTranDataDto.setVerifiedCancelFlag(verifiedCancelFlag);
					markTranDataDto.setUseDate(useDate);
				    markList.add(markTranDataDto);
				    
				    visaCode = vsMarkDto.getVisaCode();
					visaName = vsMarkDto.getVisaName();
					startSerialNo = vsMarkDto.getVisaSerialNo();
			        endSerialNo = vsMarkDto.getVisaSerialNo();
			        verifiedCancelFlag = vsMarkDto.getVerifiedCancelFlag();
			        useDate = vsMarkDto.getUseDate().toString();
            	}
                 
            }
            
            // The last open run is never emitted inside the loop, so it is added here. A single
            // input row yields one range of quantity 1.
            MarkTranDataDto markTranDataDto = new MarkTranDataDto();
	        markTranDataDto.setVisaCode(visaCode);
	        markTranDataDto.setVisaName(visaName);
	        markTranDataDto.setStartSerialNo(startSerialNo);
	        markTranDataDto.setEndSerialNo(endSerialNo);
	        quantity = String.valueOf((Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo)) + 1);
	        markTranDataDto.setQuantity(quantity);
	        markTranDataDto.setVerifiedCancelFlag(verifiedCancelFlag);
	        markTranDataDto.setUseDate(useDate);
	        markList.add(markTranDataDto);
        }
        return markList;
}
}
