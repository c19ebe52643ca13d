/*
 * Searches records through UIVsDossierAction with a raw SQL fragment. The fragment is built from
 * the VisaCode, serial-number and input-date parameters, narrowed to users whose unit belongs to
 * the session's InvoiceComCode, and ended with an ORDER BY clause. execute counts matching rows
 * first and refuses the search with a UserException when the count passes
 * sysconst.QUERY_LIMIT_COUNT. Otherwise it loads the requested page and puts the records, the
 * fragment and a PageDto in the request before forwarding to success. getOrderListProvide folds
 * VsMarkDto records, one per serial number, into MarkTranDataDto ranges of consecutive serials
 * that share a verified-cancel flag.
 */
package com.sylarix.visaquery.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.MarkTranDataDto;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.ui.control.action.UIVsVisaAction;
import com.sylarix.visa.ui.control.viewhelper.MarkQueryViewHelper;
import com.sylarix.visaquery.ui.control.action.UIVsDossierAction;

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

public class UIDestroyQuerySerialNoFacadeRead extends Action {
	private final static Log logger = LogFactory.getLog(UIDestroyQuerySerialNoFacadeRead.class);

	/**
	 * 执行Action动作
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception{
	
		// Each filter below appends an AND clause to this fragment.
		String conditions = " 1=1 ";
		String repolicyNo = "";
		// The company code is read from the session and placed in the unit subquery near the end.
		String comCode = (String) request.getSession().getAttribute("InvoiceComCode");
		int count = 0;
		Collection markList = null;
		PageRecord pr = null;
		int pageNo = 0;
		int rowsPerPage = 0;

		UIVsVisaAction custQueryDB = new UIVsVisaAction();
		PageDto pageDto = new PageDto();
		
		MarkQueryViewHelper markQueryViewHelper = new MarkQueryViewHelper();
		
		String VisaCode = request.getParameter("VisaCode") ;
		String VisaName = request.getParameter("VisaName") ;
		String StartSerialNo = request.getParameter("StartSerialNo") ;
		String EndSerialNo = request.getParameter("EndSerialNo") ;
		String vsStartDestroyInputDate = request.getParameter("vsStartDestroyInputDate") ;
		String vsEndDestroyInputDate = request.getParameter("vsEndDestroyInputDate") ;
		
		// Exact match on VisaCode, used only when non-blank, with single quotes doubled for the
		// SQL literal.
		if (VisaCode != null  && VisaCode.trim().length() > 0){
			conditions += " AND VisaCode ='" + VisaCode.replace("'", "''") + "' " ;
			
		}
	
		// With both bounds, keeps rows whose start serial is at or above StartSerialNo and whose
		// end serial is at or below EndSerialNo, so the stored range lies inside the requested
		// one.
		if (StartSerialNo != null && EndSerialNo != null  && StartSerialNo.trim().length() > 0 && EndSerialNo.trim().length() > 0){
				  conditions += " AND StartSerialNo >= '" + StartSerialNo.replace("'", "''") + "' AND EndSerialNo <= '" + EndSerialNo.replace("'", "''") + "'" ;
		}
		
		// In the start-only case, EndSerialNo must be exactly the empty string, so a null end
		// parameter adds no serial filter here.
		if (StartSerialNo != null && "".equals(EndSerialNo)  && StartSerialNo.trim().length() > 0 && EndSerialNo.trim().length() == 0){
			  conditions += " AND StartSerialNo >= '" + StartSerialNo.replace("'", "''") + "'" ;
       }
		// The end-only case mirrors the one above: StartSerialNo must be exactly empty.
		if ("".equals(StartSerialNo) && EndSerialNo != null  && StartSerialNo.trim().length() == 0 && EndSerialNo.trim().length() > 0){
			  conditions += " AND EndSerialNo <= '" + EndSerialNo.replace("'", "''") + "'" ;
       }
	 
		 // Both dates must be non-blank, and both ends are inclusive. Unlike the serial filters,
		 // one date alone adds nothing.
		 if (!(request.getParameter("vsStartDestroyInputDate") == null)
		            && !(request.getParameter("vsEndDestroyInputDate") == null)
		            && vsStartDestroyInputDate.trim().length() > 0
		            && vsEndDestroyInputDate.trim().length() > 0) {
		            conditions += " AND (InputDate >= SYLARIX_to_date('" 
		           + vsStartDestroyInputDate.replace("'", "''") + "') AND InputDate <= SYLARIX_to_date('" 
		           + vsEndDestroyInputDate.replace("'", "''") + "'))";
		        }
		 // Limits rows to those whose usercode is a unitcode in VsInvoiceLevel for the session's
		 // company with unitType other than '0'.
		 conditions += " and usercode in (select unitcode from VsInvoiceLevel where  unitType != '0' AND ComCode = '" + comCode + "')";
		 // ORDER BY must stay the last clause. The same string, ordering included, goes to both
		 // getRowsCount and findByConditions, so any new filter has to be appended before this
		 // line.
		 conditions += " ORDER BY flag,VisaCode,inputdate desc" ;		
		 UIVsDossierAction custQueryDB1 = new UIVsDossierAction();
		 
		 // 当查询记录超过定义条数时抛出异常(避免查询时间过长)
		    count = custQueryDB1.getRowsCount(conditions);
	        // Equality passes: with a limit of 5000, 5000 rows are allowed and 5001 throw. The
	        // UserException leaves execute, so nothing is put in the request.
	        if (count > (Integer.parseInt(AppConfig
	            .get("sysconst.QUERY_LIMIT_COUNT")))) {
	            throw new UserException(-98, -1200, "UICancelQueryFacade", "查询记录超过"
	                + AppConfig.get("sysconst.QUERY_LIMIT_COUNT") + "条，请增加查询条件！");
	        }
		
		// 查询当前页数
        if (!(request.getParameter("pageNo") == null)) {
            // Paging is read only after the count check. A non-numeric pageNo throws
            // NumberFormatException, and an absent one means page 1.
            pageNo = Integer.parseInt(request.getParameter("pageNo"));
        } else {
            pageNo = 1;
        }

        // 每页行数
        if (!(request.getParameter("rowsPerPage") == null)) {
            rowsPerPage = Integer.parseInt(request
                .getParameter("rowsPerPage"));
        } else {
            rowsPerPage = Integer.parseInt(AppConfig
                .get("sysconst.ROWS_PERPAGE"));
        }
        
        // Runs with the same fragment that was counted, so the page comes from a set within the
        // limit.
        pr =  custQueryDB1.findByConditions(conditions,pageNo,rowsPerPage);
        
		request.setAttribute("conditions", conditions);       

		markList = pr.getResult();//真实记录
		List list = new ArrayList();
		Iterator ite = markList.iterator();	
		int icount = 0;
		while(ite.hasNext()){
			list.add(icount, ite.next());
			icount++;
		}
		request.setAttribute("markQueryListview", markList);
		
		// This action exposes the PageDto as pageDto, in lower camel case.
		pageDto.setPageNo(pageNo);
        pageDto.setTotalPage(pr.getTotalPageCount());
        pageDto.setRowsPerPage(rowsPerPage);
        request.setAttribute("pageDto", pageDto);
        
		return actionMapping.findForward("success");
	}
	/**
	 * 将VsMarkDto列表按流水号连续且核销标志相同合并成区段,生成MarkTranDataDto的列表.
	 * @param orderList: List of VsMarkDto
	 * @return List	: List of MarkTranDataDto
	 * @throws Exception
	 */
	public List getOrderListProvide(List orderList) throws Exception{
		
    	// Collects one MarkTranDataDto per closed run; an empty orderList returns this list empty.
    	List markList = new ArrayList();
		VsMarkDto vsmarkDto = null ;
		VsMarkDto vsMarkDto = null ;   		
		MarkTranDataDto markTranDataDto = null ;
		String visaCode = "" ;
		String visaName = "" ;
		String startSerialNo = "" ;
		String endSerialNo = "" ;
		String quantity = "" ;
		String verifiedCancelFlag = "" ;
		String useDate = "";

		if( !orderList.isEmpty()){
			// The first record opens the current run, with start and end both set to its serial.
			// If reading it throws, the error is logged and the loop continues with whichever
			// fields were set before the failure.
			try{vsmarkDto = (VsMarkDto)orderList.get(0) ;
			
			    visaCode = vsmarkDto.getVisaCode() ;
			    visaName = vsmarkDto.getVisaName() ;
			    startSerialNo = vsmarkDto.getVisaSerialNo() ;
			    endSerialNo = vsmarkDto.getVisaSerialNo() ;  
			    verifiedCancelFlag = vsmarkDto.getVerifiedCancelFlag() ;
			    useDate = vsmarkDto.getUseDate().toString();
			}catch(Exception ex){
				logger.error("getOrderListProvide(List)", ex);
			} 
    
			// Records are taken in list order, so consecutive serials must already sit next to
			// each other. Only the flag and serial continuity decide a break; code, name and use
			// date come from the run's first record.
			for( int i=1 ;i < orderList.size(); i++ ){
			    vsMarkDto 	= (VsMarkDto)orderList.get(i) ;   		
		
			    if (verifiedCancelFlag.equals(vsMarkDto.getVerifiedCancelFlag())){
				    // Extends the run when the serial is exactly end + 1. Serials 100, 101 and 102
				    // with flag 1 grow one run to 100-102, and a following 105 breaks it.
				    if( (Long.parseLong(endSerialNo) == Long.parseLong(vsMarkDto.getVisaSerialNo()) - 1 )){
					    endSerialNo = vsMarkDto.getVisaSerialNo() ;
			    	}else{
					    markTranDataDto = new MarkTranDataDto() ;
						    markTranDataDto.setVisaCode(visaCode) ;
						    markTranDataDto.setVisaName(visaName) ;
						    markTranDataDto.setStartSerialNo(startSerialNo) ;
						    markTranDataDto.setEndSerialNo(endSerialNo) ;					
						    // The quantity counts both ends: 100 to 102 gives 102 - 100 + 1 = 3.
						    // Serials must parse as long, or NumberFormatException is thrown.
						    quantity = String.valueOf(Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1 ) ;
						    markTranDataDto.setQuantity(quantity) ;
						    markTranDataDto.setVerifiedCancelFlag(verifiedCancelFlag);
						    markTranDataDto.setUseDate(useDate);
					
						    markList.add(markTranDataDto) ;
		    		  
				            // The record that broke the run opens the next one.
				            visaCode = vsMarkDto.getVisaCode() ;
				            visaName = vsMarkDto.getVisaName() ;
				            startSerialNo = vsMarkDto.getVisaSerialNo() ;
				            endSerialNo = vsMarkDto.getVisaSerialNo() ;
 				            verifiedCancelFlag = vsMarkDto.getVerifiedCancelFlag() ;
 				            useDate = vsMarkDto.getUseDate().toString();
			    	}
			    }else{
			    	
			            //新增	
					    markTranDataDto = new MarkTranDataDto() ;
					    // A flag change closes the run even when the serial is consecutive: 102
					    // with flag 1 followed by 103 with flag 0 yields two ranges.
					    markTranDataDto.setVisaCode(visaCode) ;
					    markTranDataDto.setVisaName(visaName) ;
					    markTranDataDto.setStartSerialNo(startSerialNo) ;
					    markTranDataDto.setEndSerialNo(endSerialNo) ;
					    quantity = String.valueOf(Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1 ) ;
					    markTranDataDto.setQuantity(quantity) ;
					    markTranDataDto.setVerifiedCancelFlag(verifiedCancelFlag);
					    markTranDataDto.setUseDate(useDate);
			
					    markList.add(markTranDataDto) ;
				    	
				        visaCode = vsMarkDto.getVisaCode() ;
				        visaName = vsMarkDto.getVisaName() ;
				        startSerialNo = vsMarkDto.getVisaSerialNo() ;
				        endSerialNo = vsMarkDto.getVisaSerialNo() ;
					    verifiedCancelFlag = vsMarkDto.getVerifiedCancelFlag() ;
					    useDate = vsMarkDto.getUseDate().toString();
			    }
			    
			}
		
			// 加入最后一个区段
			markTranDataDto = new MarkTranDataDto() ;
			// The loop only emits a run on a break, so the run still open is added here. A
			// single-record list yields one range with quantity 1.
			markTranDataDto.setVisaCode(visaCode) ;
			markTranDataDto.setVisaName(visaName) ;
			markTranDataDto.setStartSerialNo(startSerialNo) ;
			markTranDataDto.setEndSerialNo(endSerialNo) ;
			quantity = String.valueOf(Long.parseLong(endSerialNo) - Long.parseLong(startSerialNo) + 1 ) ;
			markTranDataDto.setQuantity(quantity) ;
			markTranDataDto.setVerifiedCancelFlag(verifiedCancelFlag);
			markTranDataDto.setUseDate(useDate);
			
			markList.add(markTranDataDto) ;
		}
		
		return markList ;
	}

}
