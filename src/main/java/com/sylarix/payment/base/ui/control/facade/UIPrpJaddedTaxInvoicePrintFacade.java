/*
 * Handles value-added-tax invoice screens as a single Struts action that switches on the
 * ActionType request parameter. Its branches query issued and pending invoices, build red
 * (negative) invoices against a blue invoice, save red invoices into the main, sum and detail
 * tables, sync one invoice's status with the VAT platform, and batch-process history rows. Each
 * branch reads request parameters and session attributes, calls business facades, and puts results
 * into request attributes for the page. The forward name defaults to the ActionType value, and a
 * branch replaces it with "message", or returns "error" or "common" early. Several query branches
 * cache their SQL condition string in the session so later page requests can reuse it.
 */
package com.sylarix.payment.base.ui.control.facade;

import com.sylarix.payment.base.ui.control.action.UIPrpjinvoicemainAction;
import com.sylarix.payment.base.ui.control.action.UIPrpjpolicyInvoiceAction;
import com.sylarix.payment.bl.facade.BLPrpJplanFeeFacade;
import com.sylarix.payment.dto.domain.PrpJplanFeeDto;
import com.sylarix.payment.invoice.bl.action.domain.BLPrpjinvoicedetailAction;
import com.sylarix.payment.invoice.bl.action.domain.BLPrpjinvoicemainAction;
import com.sylarix.payment.invoice.bl.action.domain.BLPrpjinvoicesumAction;
import com.sylarix.payment.invoice.bl.action.domain.UIPrpJRedInvoiceAction;
import com.sylarix.payment.invoice.bl.action.domain.UIPrpJpolicyInvoiceAction;
import com.sylarix.payment.invoice.bl.facade.BLPrpjinvoiceRiskdetailFacade;
import com.sylarix.payment.invoice.bl.facade.BLPrpjinvoicedetailFacade;
import com.sylarix.payment.invoice.bl.facade.BLPrpjinvoicemainFacade;
import com.sylarix.payment.invoice.bl.facade.BLPrpjinvoicesumFacade;
import com.sylarix.payment.invoice.bl.facade.BLPrpjpolicyinvoiceFacade;
import com.sylarix.payment.invoice.dto.custom.PageDto;
import com.sylarix.payment.invoice.dto.domain.InvPrintInfoDto;
import com.sylarix.payment.invoice.dto.domain.PrpjinvocemainDto;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicedetailDto;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicemainDto;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicesumDto;
import com.sylarix.payment.invoice.dto.domain.PrpjpolicyinvoiceDto;
import com.sylarix.sff.pub.Condition;
import com.sylarix.platform.bl.facade.BLPrpDcodeFacade;
import com.sylarix.platform.bl.facade.BLPrpDriskFacade;
import com.sylarix.platform.dto.domain.PrpDriskDto;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.prpall.blsvr.cb.BLPrpCcarshipTax;
import com.sylarix.prpall.blsvr.cb.BLPrpCinsured;
import com.sylarix.prpall.blsvr.cb.BLPrpCitemCar;
import com.sylarix.prpall.blsvr.cb.BLPrpCmain;
import com.sylarix.prpall.blsvr.cb.BLPrpCmainOrigin;
import com.sylarix.prpall.blsvr.jf.BLPrpJplanFeeVatHisZK;
import com.sylarix.prpall.blsvr.pg.BLPrpPhead;
import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.prpall.schema.PrpCcarshipTaxSchema;
import com.sylarix.prpall.schema.PrpCinsuredSchema;
import com.sylarix.prpall.schema.PrpCitemCarSchema;
import com.sylarix.prpall.schema.PrpCmainSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.zbxvat.bl.action.custom.BLVatPlatFormUpdateStatus;
import com.sylarix.zbxvat.bl.action.custom.BLVatPlatformCronAction;
import com.sylarix.zbxvat.bl.facade.BLVatPlatFormInterfaceFacade;
import com.sylarix.zbxvat.dto.domain.ZbxVatCxtjDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFpxxFhDto;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Keeps no fields, so every value one request needs lives in locals of execute. Struts can
 * therefore share one instance across concurrent requests without them seeing each other's data.
 */
public class UIPrpJaddedTaxInvoicePrintFacade extends Action {

  /**
   * Runs one branch chosen by an exact, case-sensitive match on ActionType and returns its
   * forward. A value that matches no branch does no work beyond the code lookup below. It returns
   * the mapping forward that has the same name as the ActionType.
   */
  public ActionForward execute(
					                    ActionMapping actionMapping,
					                    ActionForm actionForm,
					                    HttpServletRequest httpServletRequest,
					                    HttpServletResponse httpServletResponse)
					    throws Exception {
	  	// No null check is made. If ActionType is missing, the first equals call below throws
	  	// NullPointerException before any branch runs.
	  	String actionType = httpServletRequest.getParameter("ActionType");
	  	// Branches that never reassign forward end up at the mapping entry named after their own
	  	// ActionType, such as "invoiceQuery" or "redInvQuery".
	  	String forward = actionType ;
    HttpSession session = httpServletRequest.getSession();

    // These locals are declared once and shared by all branches, and each branch uses only a
    // subset. The strInv* and strOperateType strings start empty, so a branch that exposes one
    // without setting it passes an empty string to the page.
    String conditions = "";
    Collection collection = null;
    Collection selectList = null;

    String strOperateType = "";
    String strInvPrintType = "";
    String strInvPrintModel = "";
    String strInvLoanType = "";
    String message = "";
    String content = "";
    String picture = "";

    // Every facade and action object is built on each request, even when the chosen branch never
    // touches it.
    BLPrpjpolicyinvoiceFacade blPrpjpolicyinvoiceFacade = new
        BLPrpjpolicyinvoiceFacade();
    UIPrpJpolicyInvoiceAction uiPrpJpolicyInvoiceAction = new
        UIPrpJpolicyInvoiceAction();

    BLPrpjinvoicemainFacade blPrpjinvoicemainFacade = new
        BLPrpjinvoicemainFacade();
    BLPrpjinvoicesumFacade blPrpjinvocesumFacade = new BLPrpjinvoicesumFacade();
    BLPrpJplanFeeFacade blPrpJplanFeeFacade=new BLPrpJplanFeeFacade();
    BLPrpjinvoicedetailFacade blPrpjinvoicedetailFacade = new
        BLPrpjinvoicedetailFacade();
    BLPrpjinvoiceRiskdetailFacade blPrpjinvoiceRiskdetailFacade=new BLPrpjinvoiceRiskdetailFacade();
    
    PageRecord pageRecord = null;
    // A second instance of this class exists only so that the instance method kindCodeNameQuery
    // can be called from the red-invoice branches.
    UIPrpJaddedTaxInvoicePrintFacade uiPrpJaddedTaxInvoicePrintFacade=new UIPrpJaddedTaxInvoicePrintFacade();

    // Used for the condition builders of the deduct-query, reinvoice-reason and no-red-ticket
    // refund branches.
    UIPrpjinvoicemainAction uiPrpJinvoicemainAction = new UIPrpjinvoicemainAction();
    
    BLPrpDcodeFacade blPrpDcodeFacade = new BLPrpDcodeFacade();
    
    // This code lookup runs on every request, whatever the branch, so each page can fill its
    // refund-reason selector from prpDcodeDtoList.
    Collection prpDcodeDtoList = blPrpDcodeFacade.findByConditions(" codetype='PayRefReason'");
    httpServletRequest.setAttribute("prpDcodeDtoList", prpDcodeDtoList);
    
    // This is the entry form for the issued-invoice query. It only seeds the page defaults and
    // leaves forward as the action type.
    if (actionType.equals("invoicePrintQueryInput")) {

      strOperateType = "INVPRINT";
      //strInvPrintType:[1--正常发票打印申请 2--应收负退费发票打印申请]
      strInvPrintType = "1";
      //手工开票
      strInvPrintModel = "1";
      strInvLoanType = "";

      // CenterCode comes from the session, not the request, so the page shows the user's own
      // centre.
      String strCenterCode = (String) session.getAttribute("CenterCode");
      httpServletRequest.setAttribute("centerCode", strCenterCode);
      httpServletRequest.setAttribute("operateType", strOperateType);
      httpServletRequest.setAttribute("invPrintType", strInvPrintType);
      httpServletRequest.setAttribute("invLoanType", strInvLoanType);
      httpServletRequest.setAttribute("invPrintModel", strInvPrintModel);

    } else if (actionType.equals("invoiceQuery")) {
      //生成程序执行需要的条件;
      conditions = httpServletRequest.getParameter("conditions");
      // A new condition string is built unless the posted one equals the string cached from the
      // previous query. For example, a paging link that posts back the same text skips
      // regeneration, while an empty or changed value is rebuilt from the form fields.
      if (conditions == null || conditions.equals("") || !conditions.equals(session.getAttribute("invoiceQueryConditions"))) {
        conditions = UIPrpjinvoicemainAction.generateInvPrintConditions(
            httpServletRequest);
      }
      // Caching happens after any regeneration, so the next request compares against what was
      // actually run.
      session.setAttribute("invoiceQueryConditions", conditions);
      collection = blPrpjinvoicemainFacade.findByConditions(conditions);
      // An empty result sends the user to the shared "common" page, using "F" as the picture flag
      // and a retry prompt. No collectionList attribute is set in this case.
      if(collection == null || collection.size() == 0){
           content = "无查询结果，请重新输入！";
    	   picture = "F";
    	   httpServletRequest.setAttribute("content", content);
    	   httpServletRequest.setAttribute("picture", picture);
    	   return actionMapping.findForward("common");
    	  }
      
      // Each main row gets a display name for its invoice type and the applicant and insured
      // contact fields taken from the policy records in its batch.
      Iterator it = collection.iterator();
      String batchNo = "";
      String condition = "";
      while(it.hasNext()){
    	  PrpjinvoicemainDto prpjinvoicemainDto = (PrpjinvoicemainDto) it.next();
    	  // Codes "01" to "04" map to four Chinese display names. Any other code leaves
    	  // invoiceTypeName unchanged.
    	  if("01".equals(prpjinvoicemainDto.getInvoiceType()))
          {
              prpjinvoicemainDto.setInvoiceTypeName("增值税专用发票");
          }
          else if("02".equals(prpjinvoicemainDto.getInvoiceType()))
          {
              prpjinvoicemainDto.setInvoiceTypeName("增值税普通发票");
          }
          else if("03".equals(prpjinvoicemainDto.getInvoiceType()))
          {
              prpjinvoicemainDto.setInvoiceTypeName("电子普票");
          }
          else if("04".equals(prpjinvoicemainDto.getInvoiceType()))
          {
              prpjinvoicemainDto.setInvoiceTypeName("暂不开票");
          }
    	  // The batch number links a main row to its detail rows. getPrpCinsured follows those
    	  // detail rows to the policies and returns every insured record of every policy in the
    	  // batch.
    	  batchNo = prpjinvoicemainDto.getBatchNo();
    	  //从PrpCinsured中取投保人、被保人
    	  Collection<PrpCinsuredSchema> list = getPrpCinsured(batchNo);
    	  // getPrpCinsured returns an empty list rather than null when nothing is found, so this
    	  // size check is enough.
    	  if(list.size()>0){
    		  for(PrpCinsuredSchema dto : list){
    			  // Rows are applied in order and each match overwrites the fields. When a batch
    			  // covers several policies, the last applicant-flag and the last insured-flag
    			  // record win, and any other flag value is ignored.
    			  String insuredFlag = dto.getInsuredFlag();
    			  if("2".equals(insuredFlag)){//投保人
    				  prpjinvoicemainDto.setAppliName(dto.getInsuredName());
    				  prpjinvoicemainDto.setAppliNameAddress(dto.getInsuredAddress());
    				  prpjinvoicemainDto.setAppliNamePhone(dto.getPhoneNumber());
    			  }else if("1".equals(insuredFlag)){//被保人
    				  prpjinvoicemainDto.setInsuredName(dto.getInsuredName());
    				  prpjinvoicemainDto.setInsuredNameAddress(dto.getInsuredAddress());
    				  prpjinvoicemainDto.setInsuredNamePhone(dto.getPhoneNumber());
    			  }
    		  }
    	  }
      }
      // The same collection is exposed with its DTOs enriched in place, not copied.
      httpServletRequest.setAttribute("collectionList", collection);
    }
    
    else if (actionType.equals("redinvoice")) {

        // This is the entry form for the red-invoice query. It seeds exactly the same defaults as
        // invoicePrintQueryInput.
        strOperateType = "INVPRINT";
        //strInvPrintType:[1--正常发票打印申请 2--应收负退费发票打印申请]
        strInvPrintType = "1";
        //手工开票
        strInvPrintModel = "1";
        strInvLoanType = "";

        String strCenterCode = (String) session.getAttribute("CenterCode");
        httpServletRequest.setAttribute("centerCode", strCenterCode);
        httpServletRequest.setAttribute("operateType", strOperateType);
        httpServletRequest.setAttribute("invPrintType", strInvPrintType);
        httpServletRequest.setAttribute("invLoanType", strInvLoanType);
        httpServletRequest.setAttribute("invPrintModel", strInvPrintModel);

      } else if (actionType.equals("redInvQuery")) {
          // Unlike the entry forms, the print-type values are echoed back from the request, so the
          // page keeps whatever it posted.
          selectList = null;
          strOperateType = httpServletRequest.getParameter("operateType");
          strInvPrintType = httpServletRequest.getParameter("invPrintType");
          strInvLoanType = httpServletRequest.getParameter("invLoanType");
          strInvPrintModel = httpServletRequest.getParameter("invPrintModel");

          String strCenterCode = (String)session.getAttribute("CenterCode");
          httpServletRequest.setAttribute("centerCode",strCenterCode);
          httpServletRequest.setAttribute("invPrintModel",strInvPrintModel);
          httpServletRequest.setAttribute("operateType",strOperateType);
          httpServletRequest.setAttribute("invPrintType",strInvPrintType);
          httpServletRequest.setAttribute("invLoanType",strInvLoanType);

          // baseInvLoanInfo and the base* values carry the user's earlier selection through the
          // round trip. Any that are missing are turned into "" below so the page renders blanks
          // instead of "null".
          String baseInvLoanInfo = httpServletRequest.getParameter("baseInvLoanInfo");

            String selectIndex = httpServletRequest.getParameter("selectIndex");
            String baseCurrency = httpServletRequest.getParameter("baseCurrency");
            String baseRiskCode = httpServletRequest.getParameter("baseRiskCode");
            String baseAppliCode = httpServletRequest.getParameter("baseAppliCode");
            if (selectIndex == null) { selectIndex = ""; }
            if (baseCurrency == null) { baseCurrency = ""; }
            if (baseRiskCode == null) { baseRiskCode = ""; }
            if (baseAppliCode == null) { baseAppliCode = ""; }
            if(baseInvLoanInfo == null) { baseInvLoanInfo = "";}

          conditions = httpServletRequest.getParameter("conditions");
          // This uses the same reuse rule as invoiceQuery, but under its own session key,
          // redInvQueryConditions, so the two queries do not overwrite each other's cache.
          if(null==conditions||"".equals(conditions)||!conditions.equals(session.getAttribute("redInvQueryConditions"))){
              UIPrpJRedInvoiceAction uiPrpJRedInvoiceAction=new UIPrpJRedInvoiceAction();
          		conditions = uiPrpJRedInvoiceAction.generateRedInvPrintQueryConditions(httpServletRequest);
          }

          // pageNo defaults to 1. rowsPerPage defaults to the sysconst.ROWS_PERPAGE setting. A
          // non-numeric value in either parameter throws NumberFormatException out of execute.
          PageDto pageDto = new PageDto();
          int pageNo = 0;
          int rowsPerPage = 0;
          if (httpServletRequest.getParameter("pageNo") != null)
          { pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo")); }
          else
          { pageNo = 1; }
          if (httpServletRequest.getParameter("rowsPerPage") != null)
          { rowsPerPage = Integer.parseInt(httpServletRequest.getParameter(
              "rowsPerPage")); }
          else
          { rowsPerPage = Integer.parseInt(AppConfig.get(
              "sysconst.ROWS_PERPAGE")); }

          // The conditions are cached before the query runs, so a query that fails still leaves
          // them stored for the next attempt.
          session.setAttribute("redInvQueryConditions", conditions);
          PageRecord redInvRecords = blPrpjpolicyinvoiceFacade.findByConditions(
              conditions, pageNo, rowsPerPage);

          // The requested page goes into currentPageNo and the page number reported by the record
          // goes into pageNo, which lets the page show both.
          pageDto.setCurrentPageNo(pageNo);
          pageDto.setPageNo(redInvRecords.getPageNo());
          pageDto.setRowsPerPage(rowsPerPage);
          pageDto.setTotalPage(redInvRecords.getTotalPageCount());
          //设置页面需要显示的数据结果及记录条数
          collection = redInvRecords.getResult();
          Iterator it = collection.iterator();
          while (it.hasNext()) {
              PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = (
                  PrpjpolicyinvoiceDto) it.next();

              //setScale()方法中的4为ROUND_HALF_UP,即会四舍五入
              double planfee = prpjpolicyinvoiceDto.getPlanFee(); //保费
              double payreffee = prpjpolicyinvoiceDto.getPayRefFee(); //已退金额
              // The printable amount is the plan fee minus the refunded fee. For example, 1000 -
              // 250 = 750.00.
              double dbinvprintfee = planfee - payreffee; //计算实收保费

              // new BigDecimal(double) keeps the exact binary value before rounding. A figure such
              // as 2.675, which is stored just below itself, therefore rounds to 2.67 rather than
              // 2.68.
              BigDecimal invprintfee = new BigDecimal(dbinvprintfee).
                                       setScale(2, BigDecimal.ROUND_HALF_UP);

              prpjpolicyinvoiceDto.setInvPrintFee(invprintfee.doubleValue());

          }
          UIPrpjpolicyInvoiceAction uiPrpjpolicyInvoiceAction = new
              UIPrpjpolicyInvoiceAction();
          // The rows the user has already picked are rebuilt from the request. They are exposed
          // under both selectList and selectListview for the two page fragments that read them.
          selectList = uiPrpjpolicyInvoiceAction.
                genHaveSelectLossBusinessInfo(httpServletRequest);

          httpServletRequest.setAttribute("redInvoiceList", collection);
          httpServletRequest.setAttribute("selectList", selectList);
          httpServletRequest.setAttribute("selectListview",selectList);
          httpServletRequest.setAttribute("pageDto", pageDto);
          httpServletRequest.setAttribute("conditions",conditions);
          httpServletRequest.setAttribute("selectIndex",selectIndex);
          httpServletRequest.setAttribute("baseCurrency",baseCurrency);
          httpServletRequest.setAttribute("baseRiskCode",baseRiskCode);
          httpServletRequest.setAttribute("baseAppliCode",baseAppliCode);
          httpServletRequest.setAttribute("baseInvLoanInfo",baseInvLoanInfo);

      }else if(actionType.equals("redBasicInfo")){
    	  // certiNo and policyNo are echoed to the page. The red rows are found with a condition
    	  // that the policy-invoice action builds from the request.
    	  String certiNo = httpServletRequest.getParameter("certiNo");
    	  String policyNo = httpServletRequest.getParameter("policyNo");
          //构造findByConditions
          conditions = uiPrpJpolicyInvoiceAction.genSelectRedInfo(httpServletRequest);
          //*根据条件查询红票数据
          collection = blPrpjpolicyinvoiceFacade.findByConditions(conditions);
          // An empty red result stops here with the error forward. The blue-invoice lookup below
          // is never reached.
          if(collection == null || collection.size() == 0){
              message = "无红票查询结果，请重新选择！";
              httpServletRequest.setAttribute("message", message);
              return actionMapping.findForward("error");
          }
          Iterator it = collection.iterator();
          // kindCName is reassigned for each row, so the page gets the kind name of the last red
          // row only.
          String kindCName = "";
          while(it.hasNext()){
        	 PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = (PrpjpolicyinvoiceDto)it.next();
        	 
        	 // Each row costs one query against PRPDKIND through its own connection.
        	 kindCName = uiPrpJaddedTaxInvoicePrintFacade.kindCodeNameQuery(prpjpolicyinvoiceDto.getRiskCode(),prpjpolicyinvoiceDto.getKindCode());
        	 
        	 double planfee = prpjpolicyinvoiceDto.getPlanFee(); //保费
        	 double payreffee = prpjpolicyinvoiceDto.getPayRefFee(); //已退金额
             // The red amount is the refund minus the plan fee, left unrounded. For example, a
             // plan fee of 500 with a refund of 0 gives -500.
             double invprintfee = payreffee - planfee;
             prpjpolicyinvoiceDto.setInvPrintFee(invprintfee);
          }
          
          //查询蓝票
          //*根据保单号查询出该保单对应的蓝票全票面信息
          selectList = blPrpjinvoicemainFacade.SelectPolicyNoInfo(policyNo);
          Iterator itr = selectList.iterator();
          while(itr.hasNext()){
        	  PrpjinvocemainDto prpjinvoicemainDto = (PrpjinvocemainDto) itr.next();
        	  // The deductible amount of each blue invoice is set to its full face amount rounded
        	  // to two places. For example, 1060.004 becomes 1060.00.
        	  double dbAllowFee = prpjinvoicemainDto.getPlanfee(); //蓝票可抵扣金额=蓝票金额
        	  prpjinvoicemainDto.setAllowtax(new BigDecimal(dbAllowFee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
          }
          
          // This check runs after the loop above. A result that is not null but empty passes the
          // loop and then stops here with a message naming the policy.
          if( selectList == null || selectList.size() == 0){
              message = "保单号：" + policyNo + "  无对应蓝票信息，请重新输入！";
              httpServletRequest.setAttribute("message", message);
              return actionMapping.findForward("error");
          }
          
          httpServletRequest.setAttribute("certiNo", certiNo);
          httpServletRequest.setAttribute("policyNo", policyNo);  
          httpServletRequest.setAttribute("redInvoiceList", collection);
          // The same collection is exposed under two names so that two parts of the page can each
          // iterate it.
          httpServletRequest.setAttribute("redInvoiceList1", collection);
          httpServletRequest.setAttribute("kindCName", kindCName);
          httpServletRequest.setAttribute("selectList",selectList);

      }else if(actionType.equals("invRedBasicInfo")){
          // These are parallel arrays from the selected rows, and index i refers to the same row
          // in all four. Any array shorter than certiNo raises ArrayIndexOutOfBoundsException, and
          // a missing certiNo raises NullPointerException.
          String[] arryCertiNo = httpServletRequest.getParameterValues("certiNo");
          String[] arryPlanSerialNo = httpServletRequest.getParameterValues("planSerialNo");
          String[] arryKindCode = httpServletRequest.getParameterValues("kindCode");
          String[] arryPayRefReason = httpServletRequest.getParameterValues("payRefReason");
          Collection col = new ArrayList();
          
          for(int i=0;i<arryCertiNo.length;i++){
        	  StringBuffer strBuffer = new StringBuffer();
        	  // " 1=1 " gives the condition a fixed start, so each convertString fragment is
        	  // appended after it.
        	  strBuffer.append(" 1=1 ");
        	  strBuffer.append(Condition.convertString("certiNo",arryCertiNo[i],"="));
        	  strBuffer.append(Condition.convertString("planSerialNo",arryPlanSerialNo[i],"="));
        	  strBuffer.append(Condition.convertString("payRefReason",arryPayRefReason[i],"="));
        	  strBuffer.append(Condition.convertString("kindCode",arryKindCode[i],"="));
        	  conditions = strBuffer.toString();
        	  
        	  collection = blPrpjpolicyinvoiceFacade.findByConditions(conditions);
        	  
        	  // Matches from every selected row are gathered into col, which the page shows as
        	  // redInvoiceList.
        	  col.addAll(collection);
          }
          
          // getParameter returns the first value of a multi-valued parameter. certiNo,
          // planSerialNo and kindCode here therefore belong to the first selected row only.
          String policyNo = httpServletRequest.getParameter("policyNo");
          String certiNo = httpServletRequest.getParameter("certiNo");
          String planSerialNo = httpServletRequest.getParameter("planSerialNo");
          String payRefReason = httpServletRequest.getParameter("payRefReason");
          String serialNo = httpServletRequest.getParameter("serialNo");
          String batchNo = httpServletRequest.getParameter("batchNo");
          String payRefFee = httpServletRequest.getParameter("payRefFee");
          String kindCode = httpServletRequest.getParameter("kindCode");
          // A missing payRefFee throws NullPointerException and non-numeric text throws
          // NumberFormatException, both before any lookup.
          double dbPayRefFee = Double.parseDouble(payRefFee);
          //*构造查询条件
          StringBuffer strBuffer = new StringBuffer();
          // The blue invoice's detail rows are found by the batchNo posted from the page.
          strBuffer.append(" 1=1 ");
          strBuffer.append(Condition.convertString("batchNo",batchNo,"="));
          conditions = strBuffer.toString();
          //*根据条件查询发票明细信息
          collection = blPrpjinvoicedetailFacade.findByConditions(conditions);
          if(collection==null||collection.size()==0){
              message = "无可冲蓝票发票详细信息，请重新输入！";
              httpServletRequest.setAttribute("message", message);
              return actionMapping.findForward("error");
          }
          PrpjinvoicemainDto prpjinvoicemainDto = null;
          
          // temp makes the main-table lookup run once. All detail rows were selected by a single
          // batchNo, so the main record fetched for the first row serves every row.
          int temp = 0;
          Iterator it = collection.iterator();
          while(it.hasNext()){
        	  PrpjinvoicedetailDto prpjinvoicedetailDto = (PrpjinvoicedetailDto) it.next();
              if(temp == 0){//*根据发票明细中的批次号查询发票主表信息
                  prpjinvoicemainDto = blPrpjinvoicemainFacade.findByPrimaryKey(prpjinvoicedetailDto.getBatchNo());
                  if(prpjinvoicemainDto == null){
                      message = "无可冲蓝票发票主表信息，请重新输入！";
                      httpServletRequest.setAttribute("message", message);
                      return actionMapping.findForward("error");
                  }
                  temp++;
              }
              // Every detail row shows the blue invoice's billing date.
              prpjinvoicedetailDto.setBillingDate(prpjinvoicemainDto.getBillingDate());
              
              // The detail kindCode is stored as "kind,reason", which is how saveInfo writes it.
              // Splitting keeps the part before the first comma, so "K1,T60" becomes "K1", and a
              // value with no comma stays whole.
              String kindcode = prpjinvoicedetailDto.getKindCode().split(",")[0];
              prpjinvoicedetailDto.setKindCode(kindcode);
              
              // The resolved kind name is passed to the page through remark1.
              String kindCName = uiPrpJaddedTaxInvoicePrintFacade.kindCodeNameQuery(
            		  prpjinvoicedetailDto.getRiskCode(),kindcode);
              prpjinvoicedetailDto.setRemark1(kindCName);
          }
          //查询蓝票发票面额，计算红票面额          
          double dbBlueVatRate = prpjinvoicemainDto.getVatRate(); //蓝票税率
          // The red amounts are derived from the refund and the blue tax rate. For example, a
          // refund of -106 at a rate of 0.06 gives a net of -100.00 and tax of -6.00.
          double dbRedPlanfee = dbPayRefFee; //红票金额
          double dbRedNtPlanfee = dbPayRefFee/(1+dbBlueVatRate); //不含税金额
          double dbRedTaxFee = dbRedPlanfee - dbRedNtPlanfee; //税金
        
          // These are exposed as BigDecimal with two decimals. The raw refund is also exposed as a
          // string below under both redPlanFee and payRefFee.
          httpServletRequest.setAttribute("redPlanfee",new BigDecimal(dbRedPlanfee).setScale(2,BigDecimal.ROUND_HALF_UP));
          httpServletRequest.setAttribute("redNtPlanfee",new BigDecimal(dbRedNtPlanfee).setScale(2,BigDecimal.ROUND_HALF_UP));
          httpServletRequest.setAttribute("redTaxFee",new BigDecimal(dbRedTaxFee).setScale(2,BigDecimal.ROUND_HALF_UP));

          // The operator's company and user identity come from the session, not the request.
          String strComCode = (String) session.getAttribute("ComCode");
          String strComName = (String) session.getAttribute("ComName");
          String userCode = (String) session.getAttribute("UserCode");
          String userName = (String) session.getAttribute("UserName");
          httpServletRequest.setAttribute("comCode", strComCode);
          httpServletRequest.setAttribute("comName", strComName);
          httpServletRequest.setAttribute("userCode", userCode);
          httpServletRequest.setAttribute("userName", userName);
          httpServletRequest.setAttribute("redPlanFee", String.valueOf(dbPayRefFee));
          
          // The blue invoice's header, number, type and code are shown so the user can see what
          // the red invoice offsets.
          httpServletRequest.setAttribute("invoiceHeader", prpjinvoicemainDto.getInvoiceHeader()); 
          httpServletRequest.setAttribute("invoiceNo", prpjinvoicemainDto.getInvoiceNo());
          httpServletRequest.setAttribute("invoiceType",prpjinvoicemainDto.getInvoiceType());  
          
          httpServletRequest.setAttribute("prpjinvoicedetailDto",collection);
          httpServletRequest.setAttribute("PrpjinvoicemainDto",prpjinvoicemainDto);              
          httpServletRequest.setAttribute("payRefFee",String.valueOf(dbPayRefFee));
          httpServletRequest.setAttribute("policyNo",policyNo);  
          httpServletRequest.setAttribute("allowTax",prpjinvoicemainDto.getAllowTax());
          httpServletRequest.setAttribute("invoiceCode", prpjinvoicemainDto.getInvoiceCode());
          httpServletRequest.setAttribute("certiNo",certiNo);
          httpServletRequest.setAttribute("planSerialNo",planSerialNo);
          httpServletRequest.setAttribute("serialNo",serialNo);
          httpServletRequest.setAttribute("kindCode",kindCode);
          // col, gathered from all selected rows, replaces any earlier redInvoiceList value.
          httpServletRequest.setAttribute("redInvoiceList", col);
      }
      else  if (actionType.equals("saveInfo")) {
		      // batchno names the blue invoice being offset. The red invoice gets a new batch
		      // number generated below.
		      String batchNoFormer = httpServletRequest.getParameter("batchno");
		      String invoiceType = httpServletRequest.getParameter("invoicetype");
		      String invoiceHeader =  httpServletRequest.getParameter("invoiceHeader");
		      String taxPayer = httpServletRequest.getParameter("taxpayer");
		      String buyDentifNumber = httpServletRequest.getParameter("buydentifnumber");
		      String buyAddress = httpServletRequest.getParameter("buyAddress");
              String buyTelePhone = httpServletRequest.getParameter("buyTelephone");
              String buyBankNo = httpServletRequest.getParameter("buyBankno");
              String buyBankAccount = httpServletRequest.getParameter("buyBankaccount");
              String remark = httpServletRequest.getParameter("remark");
              
              // These figures come straight from the form and are parsed with Double.parseDouble
              // when the red rows are built. A missing or non-numeric value throws before anything
              // is written.
              String planFee = httpServletRequest.getParameter("planFee");
              String ntPlanFee = httpServletRequest.getParameter("ntPlanFee");
              String taxFee = httpServletRequest.getParameter("taxFee");
              String taxRate = httpServletRequest.getParameter("vatRate");
              
              String currency = httpServletRequest.getParameter("currency");
              String policyNo = httpServletRequest.getParameter("policyNo");
              //红票可抵扣金额固定为0，不使用页面传入的值
              String allowTax = httpServletRequest.getParameter("allowTax");
              // The blue code and number go into the deduct fields. The red code and number become
              // the new invoice's own identity.
              String invoiceNo = httpServletRequest.getParameter("invoiceNo");//蓝票
   		      String invoiceCode = httpServletRequest.getParameter("invoiceCode");//蓝票
   		      String redInvoiceNo = httpServletRequest.getParameter("redInvoiceNo");//红票
   		      String redInvoiceCode = httpServletRequest.getParameter("redInvoiceCode");//红票
              
              Calendar utiCalendar = new GregorianCalendar();
              // The new batch number is the current epoch time in milliseconds, written as a
              // decimal string.
              String batchNo = Long.toString(utiCalendar.getTime().getTime());
	  	      DateTime current = new DateTime(new java.util.Date(), 13);
	  		   
	  		  // certiNo, planSerialNo and kindCode are parallel arrays that together form the
	  		  // policy-invoice primary key. planSerialNo must parse as an int.
	  		  String[] arrCertiNo = httpServletRequest.getParameterValues("certiNo") ;
	 		  String[] arrPlanSerialNo = httpServletRequest.getParameterValues("planSerialNo") ;
	          String[] arrKindCode = httpServletRequest.getParameterValues("kindCode") ;
	 		  
	          ArrayList<PrpjpolicyinvoiceDto> prpjpolicyinvoiceDtoList= new ArrayList<PrpjpolicyinvoiceDto>();
	 	      for( int i = 0;i < arrCertiNo.length;i++ ) {
	 	  		  PrpjpolicyinvoiceDto prpjpolicyinvoiceDto = new PrpjpolicyinvoiceDto();
	 	  		  // A key that finds no row is skipped silently. Only when none of the keys is
	 	  		  // found does the branch stop below.
	 	  		  prpjpolicyinvoiceDto = blPrpjpolicyinvoiceFacade.findByPrimaryKey(arrCertiNo[i],Integer.parseInt(arrPlanSerialNo[i]), arrKindCode[i]);
	 	  		  
	 	  		  if(null != prpjpolicyinvoiceDto){
	 	  			  prpjpolicyinvoiceDtoList.add(prpjpolicyinvoiceDto);
	 	  		  }
	 	      }
	 	      
	 	      if(prpjpolicyinvoiceDtoList.size()==0){
	 	    	message = "查询发票信息异常！";
	 	  		httpServletRequest.setAttribute("message", message);
	 	  		 return actionMapping.findForward("error");
	 	      }
	 	      
	 	      // The blue main and sum records are loaded before any write. Steps 5 and 6 add to
	 	      // their allowTax, and a missing record stops the branch with nothing saved.
	 	      PrpjinvoicemainDto prpjinvocemainDtoFormer = new PrpjinvoicemainDto();
	 	      prpjinvocemainDtoFormer = blPrpjinvoicemainFacade.findByPrimaryKey(batchNoFormer);
	 	      if(null == prpjinvocemainDtoFormer){
	 	    	 message = "查询发票信息异常！";
	  		     httpServletRequest.setAttribute("message", message);
	  		     return actionMapping.findForward("error");
	 	      }
	 	      PrpjinvoicesumDto prpjinvocesumDtoFormer = new PrpjinvoicesumDto();
	 	      // The sum record's key is the blue batch number plus the policy number.
	 	      prpjinvocesumDtoFormer = blPrpjinvocesumFacade.findByPrimaryKey(batchNoFormer, policyNo);
	 	      if(null == prpjinvocesumDtoFormer){
		    	 message = "查询发票信息异常！";
		  		 httpServletRequest.setAttribute("message", message);
		  		 return actionMapping.findForward("error");
	 	      }
	 	      
	 	      //添加prp-jinvoicemain的表数据
	 	      PrpjinvoicemainDto prpjinvocemainDto = new PrpjinvoicemainDto();
	 	      // The red main row copies the form's amounts as entered. No sign is flipped here,
	 	      // unlike reInvReductionSave.
	 	      prpjinvocemainDto.setBatchNo(batchNo);
	 	      prpjinvocemainDto.setPlanFee(Double.parseDouble(planFee));
	 	      prpjinvocemainDto.setNtPlanFee(Double.parseDouble(ntPlanFee));
	 	      prpjinvocemainDto.setVaTax(Double.parseDouble(taxFee));
	 	      prpjinvocemainDto.setVatRate(Double.parseDouble(taxRate));
	 	      
	 	      prpjinvocemainDto.setInvoiceType(invoiceType);
	 	      prpjinvocemainDto.setInvoiceHeader(invoiceHeader);
	 	      prpjinvocemainDto.setTaxPayer(taxPayer);
	 	      prpjinvocemainDto.setBuyDentifNumber(buyDentifNumber);
	 	      prpjinvocemainDto.setBuyAddress(buyAddress);
	 	      prpjinvocemainDto.setBuyBankNo(buyBankNo);
	 	      prpjinvocemainDto.setBuyBankAccount(buyBankAccount);
	 	      if("2".equals(invoiceType)){
	 	    	prpjinvocemainDto.setInvoiceType(invoiceType);
	 	      }else{
	 	    	 prpjinvocemainDto.setInvoiceType(invoiceType);
	 	      }
	 	      prpjinvocemainDto.setBuyTelephone(buyTelePhone);
	 	      prpjinvocemainDto.setRemark(remark);
	 	      
	 	      // Billing type "3" and status "06" are fixed codes for these red rows.
	 	      // reInvReductionSave writes the same billing type.
	 	      prpjinvocemainDto.setBillingType("3");
	 		  prpjinvocemainDto.setInvoiceStatus("06");	 	 
	          prpjinvocemainDto.setApplyDate(current);
	 		  prpjinvocemainDto.setAllowTax(0.0);
	 		  // The deduct code and number link the red invoice back to the blue one it offsets.
	 		  prpjinvocemainDto.setDeductInvoiceCode(invoiceCode);
	         prpjinvocemainDto.setDeductIInvoiceNo(invoiceNo);
	         prpjinvocemainDto.setInvoiceCode(redInvoiceCode);
	         prpjinvocemainDto.setInvoiceNo(redInvoiceNo);
	 		 
	 		  //添加prp-jinvoicesum的表数据
	 	      PrpjinvoicesumDto prpjinvocesumDto = new PrpjinvoicesumDto();
	 	      // The sum row takes the same batch number, amounts and red code and number as the
	 	      // main row, with an empty risk code.
	 	      prpjinvocesumDto.setBatchNo(batchNo);
	 	      prpjinvocesumDto.setAllowTax(0.0);
	 	      prpjinvocesumDto.setPlanFee(Double.parseDouble(planFee));
	 	      prpjinvocesumDto.setNtPlanFee(Double.parseDouble(ntPlanFee));
	 	      prpjinvocesumDto.setVaTax(Double.parseDouble(taxFee));
	 	      prpjinvocesumDto.setCurrency(currency);
	 	      prpjinvocesumDto.setPolicyNo(policyNo);
	 	      prpjinvocesumDto.setInvoiceCode(redInvoiceCode);
	 	      prpjinvocesumDto.setInvoiceNo(redInvoiceNo);
	 	      prpjinvocesumDto.setRiskCode("");
	 	      
	 	      //添加prp-jinvoicedetail的表数据
	 	      ArrayList<PrpjinvoicedetailDto> prpjinvocedetailDtoList = new ArrayList();
	 	      // One red detail row is built for each policy-invoice row that was found. Its
	 	      // amounts come from that row, not from the form totals.
	 	      for(PrpjpolicyinvoiceDto prpjpolicyinvoiceDto : prpjpolicyinvoiceDtoList){
	 	    	  PrpjinvoicedetailDto prpjinvocedetailDto = new PrpjinvoicedetailDto();
	 	    	  prpjinvocedetailDto.setBatchNo(batchNo);
			 	  prpjinvocedetailDto.setCertiNo(prpjpolicyinvoiceDto.getCertiNo()); 
			 	  prpjinvocedetailDto.setAllowTax(0.0); 
			 	  prpjinvocedetailDto.setCertiNo(prpjinvocedetailDto.getCertiNo()); 
			 	  prpjinvocedetailDto.setCurrency(prpjpolicyinvoiceDto.getCurrency());
			 	 prpjinvocedetailDto.setDeductInvoiceCode(invoiceCode);
		         prpjinvocedetailDto.setDeductInvoiceNo(invoiceNo);
		         		 		 	  
			 	  prpjinvocedetailDto.setEndDate(prpjpolicyinvoiceDto.getEndDate());
			 	  
			 	 prpjinvocedetailDto.setInvoiceCode(redInvoiceCode);
			 	prpjinvocedetailDto.setInvoiceNo(redInvoiceNo);
			 	  
			 	  prpjinvocedetailDto.setInvoiceType(invoiceType); 
			 	  // Kind code and refund reason are packed into one field as "kind,reason".
			 	  // invRedBasicInfo splits this back apart.
			 	  prpjinvocedetailDto.setKindCode(prpjpolicyinvoiceDto.getKindCode()+","+prpjpolicyinvoiceDto.getPayRefReason());
			 	  // models and quantity are read from the sum DTO and product and unit from the
			 	  // main DTO. None of these is assigned above, so each holds whatever the new DTO
			 	  // starts with.
			 	  prpjinvocedetailDto.setModels(prpjinvocesumDto.getModels()); 
			 	  prpjinvocedetailDto.setNtPlanFee(prpjpolicyinvoiceDto.getNtPlanFee()); 
			 	  
			 	  prpjinvocedetailDto.setPlanFee(prpjpolicyinvoiceDto.getPlanFee()); 
			 	  prpjinvocedetailDto.setVaTax(prpjpolicyinvoiceDto.getTaxFee()); 
			 	  prpjinvocedetailDto.setVatRate(prpjpolicyinvoiceDto.getTaxRate());
			 	  
			 	  prpjinvocedetailDto.setPlanSerialNo(prpjpolicyinvoiceDto.getPlanSerialNo()+"");
			 	  prpjinvocedetailDto.setPolicyNo(policyNo);
			 	  prpjinvocedetailDto.setProduct(prpjinvocemainDto.getProduct()); 
			 	  prpjinvocedetailDto.setQuantity(prpjinvocesumDto.getQuantity()); 
			 	  prpjinvocedetailDto.setRiskCode(prpjpolicyinvoiceDto.getRiskCode()); 
			 	  // Parsing to int and back strips leading zeros, so "007" becomes "7".
			 	  // Non-numeric text throws here, before the try block, so nothing has been
			 	  // written yet.
			 	  prpjinvocedetailDto.setSerialNo(String.valueOf(Integer.parseInt(prpjpolicyinvoiceDto.getSerialNo()))); 
			 	  prpjinvocedetailDto.setStartDate(prpjpolicyinvoiceDto.getStartDate());
			 	  prpjinvocedetailDto.setUnit(prpjinvocemainDto.getBillingComCode());
			 	  prpjinvocedetailDto.setValidDate(prpjpolicyinvoiceDto.getValidDate()); 
			 	  prpjinvocedetailDto.setVaTax(prpjpolicyinvoiceDto.getTaxFee());
			 	  
			 	 prpjinvocedetailDto.setInvoiceCode(redInvoiceCode);
			 		prpjinvocedetailDto.setInvoiceNo(redInvoiceNo);
			 		prpjinvocedetailDtoList.add(prpjinvocedetailDto);
	 	      }
	 	      
	 	      
	 	      // The refund amounts are captured before step 1 zeroes them, so that the catch block
	 	      // can restore each row to its original value.
	 	      double[] oldPayRefFees = new double[prpjpolicyinvoiceDtoList.size()];
	 	      for (int k = 0; k < oldPayRefFees.length; k++) {
	 	    	  oldPayRefFees[k] = prpjpolicyinvoiceDtoList.get(k).getPayRefFee();
	 	      }
	 	      //数据库插入
	 	      try{
	 	    
	 	    // 1 更新待开发票的invPrintedFlag=2, invprintTimes+1
	 	      for(PrpjpolicyinvoiceDto prpjpolicyinvoiceDto : prpjpolicyinvoiceDtoList){
	 	    	  // Each source row is marked as printed with flag "2", its print count goes up by
	 	    	  // one and its refund is cleared. This is persisted before any red row is
	 	    	  // inserted.
	 	    	  prpjpolicyinvoiceDto.setPayRefFee(0.0);
	 	    	  prpjpolicyinvoiceDto.setInvPrintedFlag("2");
	 	    	  prpjpolicyinvoiceDto.setInvprintTimes(prpjpolicyinvoiceDto.getInvprintTimes()+1);
	 	          blPrpjpolicyinvoiceFacade.update(prpjpolicyinvoiceDto);
	 	           
	 	      }	
	 	      
	 	    	 
	 	      //2 保存红票明细信息
	 	  		for(PrpjinvoicedetailDto prpjinvocedetailDto:prpjinvocedetailDtoList){
		 	  		   // Details are inserted before main and sum. If a later insert fails, the
		 	  		   // catch block removes the details by batch number.
		 	  		   blPrpjinvoicedetailFacade.insert(prpjinvocedetailDto);
			 	}
	 	  		
	 	//3 保存红票主表信息
	 	 	blPrpjinvoicemainFacade.insert(prpjinvocemainDto);
	 	  		
	 	//4 保存红票总表信息
	 	  blPrpjinvocesumFacade.insert(prpjinvocesumDto);
	      
	 	//5 更新蓝票主表信息
	 	 double dbAllowtax_main = prpjinvocemainDtoFormer.getAllowTax() + (Double.parseDouble(planFee)*Double.parseDouble(taxRate));
	 	 // The blue allowTax grows by the red total times the rate. For example, a total of 106 at
	 	 // a rate of 0.06 adds 6.36 to the stored value before rounding to two places.
	 	 BigDecimal allowtax_main = new BigDecimal(dbAllowtax_main).setScale(2,BigDecimal.ROUND_HALF_UP);
	 	 prpjinvocemainDtoFormer.setAllowTax(allowtax_main.doubleValue());
	 	  blPrpjinvoicemainFacade.update(prpjinvocemainDtoFormer);
	  		
	 	 //6 更新蓝票总表信息
	 	 double dbAllowtax_sum = prpjinvocesumDtoFormer.getAllowTax() + (Double.parseDouble(planFee)*Double.parseDouble(taxRate));
	 	 // The blue sum record gets the same increment as the main record, computed from the same
	 	 // form values.
	 	 BigDecimal allowtax_sum = new BigDecimal(dbAllowtax_sum).setScale(2,BigDecimal.ROUND_HALF_UP);
	 	 prpjinvocesumDtoFormer.setAllowTax(allowtax_sum.doubleValue());
	 	  blPrpjinvocesumFacade.update(prpjinvocesumDtoFormer);
	 	  
	   }
	   catch (Exception e) {
		     //回滚
		      e.printStackTrace();
		      // Undo work runs on a separate connection to PAYMENTDATASOURCE. It deletes every
		      // detail, sum and main row written under the new batch number, whether or not each
		      // insert had happened. Failures here are only printed.
		      DBManager dbManagerBack = new DBManager();
		      try{
		    	  dbManagerBack.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		    	  for (PrpjinvoicedetailDto detailDto : prpjinvocedetailDtoList) {
		    		  new BLPrpjinvoicedetailAction().delete(dbManagerBack, batchNo, detailDto.getCertiNo(), detailDto.getSerialNo(), detailDto.getPlanSerialNo());
		    	  }
		    	  new BLPrpjinvoicesumAction().delete(dbManagerBack, batchNo, prpjinvocesumDto.getPolicyNo());
		    	  blPrpjinvoicemainFacade.delete(batchNo);
		      }catch (Exception ex) {
		    	  ex.printStackTrace();
		      } finally {
		    	  dbManagerBack.close();
		      }
		      // Each source row gets its captured refund back and flag "0". These updates sit
		      // outside any try, so an exception here leaves execute instead of reaching the error
		      // page.
		      int feeIdx = 0;
		      for (
		    	  PrpjpolicyinvoiceDto prpjpolicyinvoiceDto : prpjpolicyinvoiceDtoList) {
		    	  prpjpolicyinvoiceDto.setPayRefFee(oldPayRefFees[feeIdx++]);
		    	  prpjpolicyinvoiceDto.setInvPrintedFlag("0");
		    	  blPrpjpolicyinvoiceFacade.update(prpjpolicyinvoiceDto);
		      }
		      
		      // The error page shows the original exception message, not any exception from the
		      // undo steps.
		      message = "保存红票信息异常！"+e.getMessage();
		      httpServletRequest.setAttribute("message", message);
		      return actionMapping.findForward("error");
		   }
	 	      
		   // Success exposes the new batch number and switches to the shared message forward.
		   content = "处理成功。";
	  	   httpServletRequest.setAttribute("content", content);
	  	   httpServletRequest.setAttribute("batchNo", batchNo);
	  	   forward = "message";
	      }
      else if (actionType.equals("deductQueryInput")){
    	// The deduct query form defaults to a window from one month ago up to now.
    	DateTime current = new DateTime(new java.util.Date(), 13);
  		DateTime preDate = current.addMonth(-1);
        
    	httpServletRequest.setAttribute("current",current);
        httpServletRequest.setAttribute("preDate",preDate);
  		  
        String strCenterCode = (String) session.getAttribute("CenterCode");			 
     	httpServletRequest.setAttribute("centerCode", strCenterCode);
  	   	   		
  	  //冲红统计查询开始
      }
      else if (actionType.equals("deductQueryList")) {
    	  	// The list is not paged. Every matching main row is loaded at once.
    	  	conditions = uiPrpJinvoicemainAction.generateDeductQueryConditions(httpServletRequest);
          Collection PrpjinvoicemainList = blPrpjinvoicemainFacade.
              findByConditions(conditions);
          // Only codes "01" to "03" get names here. Code "04" is left without a display name,
          // unlike invoiceQuery.
          Iterator it = PrpjinvoicemainList.iterator();
          while(it.hasNext()){
          	PrpjinvoicemainDto prpjinvoicemainDto = (PrpjinvoicemainDto) it.next();
              //开票发票类型
              if("01".equals(prpjinvoicemainDto.getInvoiceType()))
              {
                  prpjinvoicemainDto.setInvoiceTypeName("增值税专用发票");
              }
              else if("02".equals(prpjinvoicemainDto.getInvoiceType()))
              {
                  prpjinvoicemainDto.setInvoiceTypeName("增值税普通发票");
              }
              else if("03".equals(prpjinvoicemainDto.getInvoiceType()))
              {
                  prpjinvoicemainDto.setInvoiceTypeName("电子普票");
              }

          }
            httpServletRequest.setAttribute(
                "PrpjinvocemainListView", PrpjinvoicemainList);
            //冲红统计查询结束
            
      }else if(actionType.equals("reInvReasonSave")){//保存发票重开的原因
    	    // Both handles point at DDCCDATASOURCE. dbManager is replaced by the pool's own
    	    // manager, and each gets its own transaction, so commit and rollback must be called on
    	    // both.
    	    String batchno ="";//发票冲销重开原发票批次号
          DBManager dbManager = new DBManager();
          DbPool dbpool = new DbPool();
          try {
        	  dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));//增值税平台数据库操作连接DDCCDATASOURCE
              dbManager = dbpool.getDBManager(SysConfig.getProperty("DDCCDATASOURCE"));
              //开始事务
              dbpool.beginTransaction();
              dbManager.beginTransaction();
              
              BLVatPlatFormUpdateStatus blVatPlatFormUpdateStatus = new BLVatPlatFormUpdateStatus();              
              batchno = httpServletRequest.getParameter("batchno");
              // A blank batchno skips all updates, but the success message below is still shown.
              if(null==batchno||"".equals(batchno)){
            	  //未处理
              }else{
            	  String reasondes = httpServletRequest.getParameter("reasondes");
            	  //调用接口
                  BLPrpjinvoicemainAction blPrpjinvoicemainAction = new BLPrpjinvoicemainAction(); 
            	  // The invoice is read inside the transaction. The platform update runs before
            	  // the local update, so a platform failure leaves the local row untouched.
            	  PrpjinvoicemainDto invoicemainDto = blPrpjinvoicemainAction.findByPrimaryKey(dbManager, batchno);
            	  if(null!=invoicemainDto){
            		  invoicemainDto.setReasonDes(reasondes);
            		  invoicemainDto.setInvoiceStatus("06");
            		  blVatPlatFormUpdateStatus.updateStatus04(dbManager,dbpool,invoicemainDto);
            		  blPrpjinvoicemainAction.update(dbManager,invoicemainDto);
            	  }
              }         
            
          		 // The success content and forward are set before the commits. If a commit throws,
          		 // the catch block rethrows and they are never used.
          		 content = "发票重开申请成功！";
          		 httpServletRequest.setAttribute("content", content);
          		 forward="message";
             // The pool commits first and the manager second. If the manager commit fails, the
             // pool's work is already committed when the rollback runs.
             dbpool.commitTransaction();
             dbManager.commitTransaction();
          } catch (Exception e) {
              e.printStackTrace();
              //回滚
              dbManager.rollbackTransaction();
              dbpool.rollbackTransaction();
              // The exception is rethrown after rollback, so Struts' own exception handling
              // decides the response instead of the error forward.
              throw e;
          } finally {
              // Both handles are closed whether or not the transaction succeeded.
              if (dbpool != null) {
                  dbpool.close();
              }
              if (dbManager != null) {
                  dbManager.close();
              }
          }

      }else if(actionType.equals("reInvReasonList")){
    	    conditions = "";
    	  	conditions = uiPrpJinvoicemainAction.generateReInvReasonListConditions(httpServletRequest);
         // This is an unpaged list of the invoices matching the reason-list condition. The page
         // reads it under the same attribute name as deductQueryList.
         Collection PrpjinvoicemainList = blPrpjinvoicemainFacade.
              findByConditions(conditions);
            httpServletRequest.setAttribute(
                "PrpjinvocemainListView",PrpjinvoicemainList);
      }
      else if (actionType.equals("NoRedTicketRefundQueryInput")) {//未冲红退费退款申请

          // The pay type is fixed at "30". strOperateType is still empty in this branch, so
          // operateType reaches the page as "".
          String strPayType = "30";

          httpServletRequest.setAttribute("payType", strPayType);
          httpServletRequest.setAttribute("operateType",strOperateType);

          DateTime current = new DateTime(new java.util.Date(), 13);
          DateTime preDate = current.addMonth( -1);
          httpServletRequest.setAttribute("current", current);
          httpServletRequest.setAttribute("preDate", preDate);
      } else if (actionType.equals("NoRedTicketRefundQuery")) {
          // The form's centre code and name come from the request here, not the session. The
          // selection is cleared, and saveToken then stores a Struts transaction token in the
          // session so a repeated submit can be detected.
          conditions = uiPrpJinvoicemainAction.
              generateNoRedTicketRefundQueryConditions(
              httpServletRequest);
          String strCenterCode = httpServletRequest.getParameter("centerCode");
          String strCenterNamde = httpServletRequest.getParameter("centerName");
          String strPayType = httpServletRequest.getParameter("payType");
          httpServletRequest.setAttribute("operateType",
                                          strOperateType);

          httpServletRequest.setAttribute("payType", strPayType);
          String selectIndex = httpServletRequest.getParameter("selectIndex");
          String baseCurrency = httpServletRequest.getParameter("baseCurrency");
          String baseRiskCode = httpServletRequest.getParameter("baseRiskCode");
          String baseAppliCode = httpServletRequest.getParameter(
              "baseAppliCode");

          selectList = null;
          httpServletRequest.setAttribute("selectListview",
                                          selectList);
          httpServletRequest.setAttribute("conditions", conditions);

          httpServletRequest.setAttribute("selectIndex", selectIndex);
          httpServletRequest.setAttribute("baseCurrency", baseCurrency);
          httpServletRequest.setAttribute("baseRiskCode", baseRiskCode);
          httpServletRequest.setAttribute("baseAppliCode", baseAppliCode);
          //程序查询条件带到页面
          httpServletRequest.setAttribute("CenterCode", strCenterCode);
          httpServletRequest.setAttribute("CenterName", strCenterNamde);

          //防止重复提交
          saveToken(httpServletRequest);
      }
      else if (actionType.equals("NoRedTicketRefundQueryAudit")) {
          httpServletRequest.getParameterValues("check");
          int index = 0;
          // No rows are loaded, so the page always gets an empty list and a certiSize of "0".
          String[] certiNos = httpServletRequest.getParameterValues("certiID"); //获得流程编号数组;
          ArrayList arrPrpjPolicyPlanList = new ArrayList();

          httpServletRequest.setAttribute("NoRedTicketRefundQueryView",
                                          arrPrpjPolicyPlanList);
          httpServletRequest.setAttribute("certiSize",
        		  Integer.toString(arrPrpjPolicyPlanList.size()));
      } else if (actionType.equals("NoRedTicketRefundUpdate")) {
    	  PrpDuserDto user = (PrpDuserDto) session.
    			  getAttribute("user");
          // The condition and the selected arrays are built from the request. The branch then
          // reports success on the message page.
          conditions = uiPrpJinvoicemainAction.
              generateNoRedTicketRefundUpdateConditions(
              httpServletRequest);
          int index = 0;
          String[] certiNos = httpServletRequest.getParameterValues(
              "check"); //获得流程编号数组;
          String[] serialNos = httpServletRequest.getParameterValues(
              "certiID"); //获得流程编号数组;
              content = "处理成功。";

          httpServletRequest.setAttribute("content",
                                          content);
          forward = "message";

      }
   //增值税
      else if (actionType.equals("taxInvLoanPrintQueryInput")) {

          // This is the pending-invoice entry form. It seeds the same defaults as
          // invoicePrintQueryInput and adds a date window starting one month back.
          strOperateType = "INVPRINT";
          //strInvPrintType:[1--正常发票打印申请 2--应收负退费发票打印申请]
          strInvPrintType = "1";
          //手工开票
          strInvPrintModel = "1";
          strInvLoanType = "";

          //默认显示一个月之内的
          DateTime current = new DateTime(new java.util.Date(), 13);
          DateTime preDate = current.addMonth( -1);
          httpServletRequest.setAttribute("current", current);
          httpServletRequest.setAttribute("preDate", preDate);
          
          String strCenterCode = (String) session.getAttribute("CenterCode");
          httpServletRequest.setAttribute("centerCode", strCenterCode);
          httpServletRequest.setAttribute("operateType", strOperateType);
          httpServletRequest.setAttribute("invPrintType", strInvPrintType);
          httpServletRequest.setAttribute("invLoanType", strInvLoanType);
          httpServletRequest.setAttribute("invPrintModel", strInvPrintModel);
      }
      // 增值税 未冲红退费收入确认
      else if (actionType.equals("taxfeeRevQueryInput")) {

          // This entry form differs from taxInvLoanPrintQueryInput only in print type "2" and a
          // 15-day window.
          strOperateType = "INVPRINT";
          //strInvPrintType:[1--正常发票打印申请 2--应收负退费发票打印申请]
          strInvPrintType = "2";
          //手工开票
          strInvPrintModel = "1";
          strInvLoanType = "";

         //默认显示15天之内的
          DateTime current = new DateTime(new java.util.Date(), 13);
          // addDay(-15) moves the start date back fifteen days from the current time.
          DateTime preDate = current.addDay(-15);	
          httpServletRequest.setAttribute("current", current);
          httpServletRequest.setAttribute("preDate", preDate);
          
          String strCenterCode = (String) session.getAttribute("CenterCode");
          httpServletRequest.setAttribute("centerCode", strCenterCode);
          httpServletRequest.setAttribute("operateType", strOperateType);
          httpServletRequest.setAttribute("invPrintType", strInvPrintType);
          httpServletRequest.setAttribute("invLoanType", strInvLoanType);
          httpServletRequest.setAttribute("invPrintModel", strInvPrintModel);
      }
      else if (actionType.equals("taxInvPrintQuery")) {

          // The print settings are echoed from the request so that they survive paging.
          strOperateType = httpServletRequest.getParameter("operateType");
          strInvPrintType = httpServletRequest.getParameter("invPrintType");
          strInvLoanType = httpServletRequest.getParameter("invLoanType");
          strInvPrintModel = httpServletRequest.getParameter("invPrintModel");

          String strCenterCode = (String) session.getAttribute("CenterCode");
          httpServletRequest.setAttribute("centerCode", strCenterCode);
          httpServletRequest.setAttribute("invPrintModel", strInvPrintModel);
          httpServletRequest.setAttribute("operateType", strOperateType);
          httpServletRequest.setAttribute("invPrintType", strInvPrintType);
          httpServletRequest.setAttribute("invLoanType", strInvLoanType);

          // The user's earlier base selection is echoed back, with nulls turned into "", in the
          // same way as redInvQuery.
          String selectIndex = httpServletRequest.getParameter("selectIndex");
          String baseCurrency = httpServletRequest.getParameter("baseCurrency");
          String baseRiskCode = httpServletRequest.getParameter("baseRiskCode");
          String baseAppliCode = httpServletRequest.getParameter("baseAppliCode");
          String baseInvLoanInfo = httpServletRequest.getParameter("baseInvLoanInfo");

          if (selectIndex == null) {
              selectIndex = "";
          }
          if (baseCurrency == null) {
              baseCurrency = "";
          }
          if (baseRiskCode == null) {
              baseRiskCode = "";
          }
          if (baseAppliCode == null) {
              baseAppliCode = "";
          }
          if (baseInvLoanInfo == null) {
              baseInvLoanInfo = "";
          }

          //生成程序执行需要的条件
          conditions = httpServletRequest.getParameter("conditions");
          // This uses the same reuse rule as the other queries, under its own key. The rebuilt
          // condition is printed to standard output.
          if (conditions == null || conditions.equals("") || !conditions.equals(session.getAttribute("taxInvPrintQueryConditions"))) {
        	  conditions = uiPrpJpolicyInvoiceAction.
                  generateInvPrintConditions(
                  httpServletRequest);

              System.out.println("待开票查询条件-----" + conditions);
          }

          PageDto pageDto = new PageDto();
          int pageNo = 0;
          int rowsPerPage = 0;
          // Paging follows the same rules as redInvQuery, but pageNo here is the requested page
          // rather than the page the record reports.
          if (httpServletRequest.getParameter("pageNo") != null) {
              pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
          }
          else {
              pageNo = 1;
          }
          if (httpServletRequest.getParameter("rowsPerPage") != null) {
              rowsPerPage = Integer.parseInt(httpServletRequest.getParameter(
                  "rowsPerPage"));
          }
          else {
              rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
          }
          session.setAttribute("taxInvPrintQueryConditions", conditions);
          pageRecord = blPrpjpolicyinvoiceFacade.findByConditions(conditions, pageNo,
              rowsPerPage);
          // Only the rows of the requested page are processed below. Totals here are per page, not
          // over the whole result.
          collection = pageRecord.getResult();
          pageDto.setPageNo(pageNo);
          pageDto.setRowsPerPage(rowsPerPage);
          pageDto.setTotalPage(pageRecord.getTotalPageCount());
          pageDto.setCurrentPageNo(pageNo);

          BLPrpDriskFacade blPrpDriskFacade= new BLPrpDriskFacade();
          Map prpDriskDtoMap = new HashMap();
          PrpDriskDto prpDriskDto = new PrpDriskDto(); 

          //增值税对保费金额的处理
          double dbplanFee = 0;//种类保费
          // These hold each row's values in turn. The printable amount is the plan fee minus the
          // refunded fee, rounded to two places, for example 300.10 - 0.10 = 300.00.
          double dbthisPlanFee = 0;//此次保费
          double dbinvPrintFee = 0;//实收保费
          Iterator it = collection.iterator();
          PrpjpolicyinvoiceDto prpJpolicyInvoiceDto = new PrpjpolicyinvoiceDto();
          while (it.hasNext()) {
        	  prpJpolicyInvoiceDto = (PrpjpolicyinvoiceDto) it.next();
              dbplanFee = prpJpolicyInvoiceDto.getPlanFee();//保费
              dbthisPlanFee = prpJpolicyInvoiceDto.getPayRefFee();//已退金额
              dbinvPrintFee = dbplanFee - dbthisPlanFee;//计算实收保费
              dbinvPrintFee = new BigDecimal(dbinvPrintFee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
              prpJpolicyInvoiceDto.setInvPrintFee(dbinvPrintFee);
              //险种代码处理，按险种去除重复数据
              prpDriskDto = blPrpDriskFacade.findByPrimaryKey(prpJpolicyInvoiceDto.getRiskCode());
			  // Every row triggers a risk lookup, even when its code repeats. The map keeps the
			  // first DTO found per risk code and skips codes that return null.
			  if(null != prpDriskDto && !prpDriskDtoMap.containsKey(prpJpolicyInvoiceDto.getRiskCode()))
			  {
				  prpDriskDtoMap.put(prpJpolicyInvoiceDto.getRiskCode(), prpDriskDto);
			  }  
          }
          Collection prpDriskDtoList = new ArrayList();
		  // The order of prpDriskDtoList follows HashMap iteration, which is not the order the
		  // rows arrived in.
		  for (Iterator kt = prpDriskDtoMap.keySet().iterator(); kt.hasNext();)
		  {
	          String key =(String)kt.next();
	          prpDriskDtoList.add(prpDriskDtoMap.get(key));
		  }
		  httpServletRequest.setAttribute("invPrintListview", collection);
		  httpServletRequest.setAttribute("prpDriskDtoList", prpDriskDtoList);	
          httpServletRequest.setAttribute("pageDto", pageDto);
          httpServletRequest.setAttribute("conditions", conditions);
	          
          httpServletRequest.setAttribute("selectIndex", selectIndex);
          httpServletRequest.setAttribute("baseCurrency", baseCurrency);
          httpServletRequest.setAttribute("baseRiskCode", baseRiskCode);
          httpServletRequest.setAttribute("baseAppliCode", baseAppliCode);
          httpServletRequest.setAttribute("baseInvLoanInfo", baseInvLoanInfo);

      }
      
      else if ( actionType.equals("taxInvPrintInfo") ) {
          //变量信息
          String centerCode = "";
          // The sum* totals are built from per-risk combined rows. The sum*0 totals are raw sums
          // over the selected rows. Both sets are exposed.
          double VatRate = 0;       //税率
          double sumPlanFee = 0;    //实缴保费(金额)
          double sumVaTax = 0;      //税款
          double sumNtPlanFee = 0;  //不含税金额
          double sumPlanFee0 = 0;    // 实缴保费
          double sumVaTax0 = 0;      // 税款
          double sumNtPlanFee0 = 0; // 实缴保费(不含税)
          String appliCode = "";    // 投保人编码
          String insuredCode = "";  // 被保人编码
          String insuredName = "";  // 被保人名称
          String strInvoiceHeader = "";  //保户名称
          String handler1Code = ""; //业务员编码 
          String handler1Name = ""; //业务员名称
          String comCode = "";
          String comName = "";
          String riskCode = "";
          String policyNo = "";
          String proposalNo = "";
          String userCode = "";
          String userName = "";
        
          strOperateType = httpServletRequest.getParameter("operateType");
          strInvPrintType = httpServletRequest.getParameter("invPrintType");
          strInvLoanType = httpServletRequest.getParameter("invLoanType");
          strInvPrintModel = httpServletRequest.getParameter("invPrintModel");
          String baseInvLoanInfo = httpServletRequest.getParameter("baseInvLoanInfo");
          centerCode = (String) session.getAttribute("CenterCode");  //当前机构
          userCode = (String) session.getAttribute("UserCode");
          userName = (String) session.getAttribute("UserName");
          // The first character of baseInvLoanInfo overrides the posted loan type. For example,
          // "2xyz" gives "2", and an empty value keeps the request parameter.
          if ( baseInvLoanInfo != null && !baseInvLoanInfo.equals("")) {
              strInvLoanType = baseInvLoanInfo.substring(0, 1);
          }
          // The rows the user selected are rebuilt from the request by the policy-invoice action,
          // not re-queried by condition.
          collection = uiPrpJpolicyInvoiceAction.getSelectBusinessInfo(
              httpServletRequest);
          BLPrpDriskFacade blPrpDriskFacade= new BLPrpDriskFacade();
          PrpDriskDto prpDriskDto = new PrpDriskDto();    
          
          // combinedInvoiceMap is keyed by risk code, and each value is the combined row for that
          // risk.
          Map prpDriskDtoMap = new HashMap();   //险种
          Collection prpDriskDtoList = new ArrayList(); //险种
          Collection combinedInvoiceList = new ArrayList(); //合计行
          
          Map combinedInvoiceMap = new HashMap();           

          Iterator it = collection.iterator();
          while (it.hasNext()) {
              PrpjpolicyinvoiceDto policyInvoiceDto = (PrpjpolicyinvoiceDto) it.
                  next();
              //增值税对保费金额的处理
              double dbinvPrintFee = policyInvoiceDto.getPlanFee() -
                                     policyInvoiceDto.getPayRefFee();
              // Each selected row's printable amount is set in place, using the same rounding as
              // taxInvPrintQuery.
              dbinvPrintFee = new BigDecimal(dbinvPrintFee).setScale(2, BigDecimal.ROUND_HALF_UP).
                              doubleValue();
              policyInvoiceDto.setInvPrintFee(dbinvPrintFee);
              //险种代码处理，按险种去除重复数据
              prpDriskDto = blPrpDriskFacade.findByPrimaryKey(policyInvoiceDto.
                  getRiskCode());
              // The risk lookup repeats for every row, and the map keeps only the first non-null
              // DTO per code.
              if (null != prpDriskDto &&
                  !prpDriskDtoMap.containsKey(policyInvoiceDto.getRiskCode())) {
                  prpDriskDtoMap.put(policyInvoiceDto.getRiskCode(), prpDriskDto);
              }

              //创建一个相同的对象
              PrpjpolicyinvoiceDto jpolicyinvoiceDto = (PrpjpolicyinvoiceDto)
                  policyInvoiceDto.clone();
              //同一险种已在合计行中显示              
              if(combinedInvoiceMap.containsKey(jpolicyinvoiceDto.getRiskCode())){ //险种
            	  // The first row of a risk code is stored as a clone. Later rows of that code add
            	  // their plan fee, net fee, tax, refund and printable amount into that clone. The
            	  // listed rows stay as they are, and the combined rows hold per-risk totals.
            	  PrpjpolicyinvoiceDto policyinvoiceDto = (PrpjpolicyinvoiceDto)combinedInvoiceMap.get(jpolicyinvoiceDto.getRiskCode());
                  policyinvoiceDto.setPlanFee(policyinvoiceDto.getPlanFee() + jpolicyinvoiceDto.getPlanFee());
                  policyinvoiceDto.setNtPlanFee(policyinvoiceDto.getNtPlanFee() + jpolicyinvoiceDto.getNtPlanFee());                  
                  policyinvoiceDto.setTaxFee(policyinvoiceDto.getTaxFee() + jpolicyinvoiceDto.getTaxFee());
                  policyinvoiceDto.setPayRefFee(policyinvoiceDto.getPayRefFee() + jpolicyinvoiceDto.getPayRefFee());
                  policyinvoiceDto.setInvPrintFee(policyinvoiceDto.getInvPrintFee() + jpolicyinvoiceDto.getInvPrintFee());
              }
              else
            	  combinedInvoiceMap.put(jpolicyinvoiceDto.getRiskCode(),jpolicyinvoiceDto);      

              // These single-value fields are overwritten on every row. Header, applicant,
              // insured, risk, policy and company therefore all come from the last selected row.
              appliCode = policyInvoiceDto.getAppliCode();//投保人编码
              strInvoiceHeader = policyInvoiceDto.getAppliName(); //投保人名称
              insuredCode = policyInvoiceDto.getInsuredCode();//被保人编码
              insuredName = policyInvoiceDto.getInsuredName();//被保人名称
              handler1Code = policyInvoiceDto.getHandlerCode(); //业务员编码
              handler1Name = policyInvoiceDto.getHandlerName(); //业务员名称
              riskCode = policyInvoiceDto.getRiskCode(); //险种代码
              policyNo = policyInvoiceDto.getPolicyNo(); //保单号
              comCode = policyInvoiceDto.getComCode();  //机构编码处理
              
              // sumPlanFee0 adds up refunded amounts, while the other two add the stored tax and
              // net fee. All three are unrounded until they are exposed.
              sumPlanFee0 += policyInvoiceDto.getPayRefFee();  //实缴保费
              sumVaTax0 += policyInvoiceDto.getTaxFee();  //税款
              sumNtPlanFee0 += policyInvoiceDto.getNtPlanFee();  //实缴保费(不含税)
          }
          
          for (Iterator kt = prpDriskDtoMap.keySet().iterator(); kt.hasNext();) {
              String key = (String) kt.next();
              prpDriskDtoList.add(prpDriskDtoMap.get(key));
          }
          
          // Each combined row is recomputed from its summed refund, so its net and tax are
          // consistent with each other.
          for( Iterator kt = combinedInvoiceMap.keySet().iterator(); kt.hasNext(); ) {
        	  String key = (String)kt.next();
        	  PrpjpolicyinvoiceDto policyinvoiceDto = (PrpjpolicyinvoiceDto)combinedInvoiceMap.get(key);
           
              double dbPlanfee = new BigDecimal(policyinvoiceDto.getPlanFee()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue(); //总金额
              double dbPayReffee = new BigDecimal(policyinvoiceDto.getPayRefFee()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue(); //实收保费金额
              // The rate is rounded to two decimals before use. A stored 0.06 stays 0.06.
              double dbTaxrate = new BigDecimal(policyinvoiceDto.getTaxRate()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();      //税率

              // The net amount is the refund divided by one plus the rate, rounded, and the tax is
              // the difference. For example, 1060 at 0.06 gives 1000.00 and 60.00.
              double dbNtPlanfee = dbPayReffee/(1+dbTaxrate); //实收保费(不含税)=实收保费/(1+税率)
              dbNtPlanfee = new BigDecimal(dbNtPlanfee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
              double dbTaxfee = dbPayReffee - dbNtPlanfee;
              dbTaxfee = new BigDecimal(dbTaxfee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
              
              // The combined row's fields are replaced with the rounded and derived values before
              // it is listed.
              policyinvoiceDto.setPlanFee(dbPlanfee);
              policyinvoiceDto.setPayRefFee(dbPayReffee);
              policyinvoiceDto.setTaxRate(dbTaxrate);   //税率
              policyinvoiceDto.setNtPlanFee (dbNtPlanfee);//不含税的保费
              policyinvoiceDto.setTaxFee(dbTaxfee);      //税款
              combinedInvoiceList.add(policyinvoiceDto);
              
              // The header totals add up already-rounded per-risk figures, so the header net plus
              // tax equals its plan fee to the cent.
              sumPlanFee  += dbPayReffee;
              sumNtPlanFee += dbNtPlanfee; //不含税金额
              sumVaTax += dbTaxfee;//本次税款
          }
          
          //机构编码处理
          if(!"".equals(comCode)){
        	  
        	  // The company is looked up by the last row's comCode, with quotes doubled. Only the
        	  // first returned row's Chinese name is used.
        	  BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        	  blPrpDcompany.query(" comcode= '"+quoteLiteral(comCode)+"'");
        	  int size = blPrpDcompany.getSize();
        	  if(size > 0){
        	      PrpDcompanySchema prpDCompanySchema = blPrpDcompany.getArr(0);
        	      if(prpDCompanySchema != null){
        	    	  comName = prpDCompanySchema.getComCName();
        	      }
        	  }
          }

          // The overall rate is tax divided by net. For example, 60 / 1000 = 0.06. When the net is
          // zero, the rate stays 0 instead of dividing by zero.
          if (sumNtPlanFee != 0) {
              VatRate = sumVaTax / sumNtPlanFee; //税率
          }
          VatRate = new BigDecimal(VatRate).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(); 
          sumVaTax = new BigDecimal(sumVaTax).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
          sumNtPlanFee = new BigDecimal(sumNtPlanFee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
          sumPlanFee = new BigDecimal(sumPlanFee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
          
          // This unsaved main DTO carries the computed totals and header so the page can prefill
          // the invoice.
          PrpjinvoicemainDto prpjinvocemainDto = new PrpjinvoicemainDto();
          prpjinvocemainDto.setInvoiceHeader( strInvoiceHeader );
          prpjinvocemainDto.setNtPlanFee( sumNtPlanFee );
          prpjinvocemainDto.setVatRate( VatRate  );
          prpjinvocemainDto.setVaTax( sumVaTax );
          prpjinvocemainDto.setPlanFee( sumPlanFee );
          prpjinvocemainDto.setCenterCode( centerCode );
          prpjinvocemainDto.setBillingComCode(comCode);
          prpjinvocemainDto.setBillingComCName(comName);
          prpjinvocemainDto.setPayEe(userName);
          
          //job1:将备注信息组合
          double planfee = 0;//T60、T62费用合计
          // planfee adds up T60 and T62 fees. carfee adds up only the T62 fees.
          double carfee = 0;//T62费用合计
          String licenseNo = "";//车牌号
          String sksq = "";
          String certiNos="";
          BLPrpCitemCar blPrpCitemCar = new BLPrpCitemCar();	
          // These sets count distinct licence plates, tax periods and certificates, so that "等"
          // ("and others") is appended only when more than one distinct value exists.
          Set<String> licenseSet = new HashSet<String>();
          Set<String> dateSet = new HashSet<String>();
          Set<String> certiNoSet = new HashSet<String>();//保/批单集合
          Set<String> policyNoSet = new HashSet<String>();//保单集合
          Set<String> taxCertiNoSet = new HashSet<String>();
          for (Object object2 : collection) {
        	  PrpjpolicyinvoiceDto policyinvoiceDto = (PrpjpolicyinvoiceDto)object2;
        	  String policyNo1 = policyinvoiceDto.getPolicyNo();
        	  String certiNo1 = policyinvoiceDto.getCertiNo();
        	  // certiNos ends up holding the last row's certificate number.
        	  certiNos = certiNo1;
        	  certiNoSet.add(certiNo1);
        	  policyNoSet.add(policyNo1);
        	  // Only risk codes starting with "05" collect vehicle data. A risk code shorter than
        	  // two characters throws StringIndexOutOfBoundsException.
        	  if( "05".equals(policyinvoiceDto.getRiskCode().substring(0,2)) ){//车险险种以05开头
	        	  String iWherePart = " policyNo='"+quoteLiteral(policyNo1)+"'";
	              // All vehicle rows of the policy are read. licenseNo ends with the last one, and
	              // every plate goes into the set.
	              blPrpCitemCar.query(iWherePart);
	              int size = blPrpCitemCar.getSize();
	              //车辆信息
	              for (int i=0;i<size;i++) {
                      PrpCitemCarSchema prpCitemCarSchema = new PrpCitemCarSchema();
                      prpCitemCarSchema = blPrpCitemCar.getArr(i);
                      licenseSet.add(prpCitemCarSchema.getLicenseNo());
                      licenseNo = prpCitemCarSchema.getLicenseNo();
	              }
	              // Only these four risk codes look up T60 and T62 plan fees. These are looked up
	              // across all organisations.
	              if("0507".equals(policyinvoiceDto.getRiskCode()) || "0597".equals(policyinvoiceDto.getRiskCode())|| 
	            			"0587".equals(policyinvoiceDto.getRiskCode())|| "0577".equals(policyinvoiceDto.getRiskCode())){
	            	  Collection<PrpJplanFeeDto> pjp = blPrpJplanFeeFacade.findByConditions("CertiNo='"+quoteLiteral(certiNo1)+"' AND payrefreason in ('T60','T62')");//不区分机构
	            	  // The && means the set only records a certificate that actually has fees. A
	            	  // certificate repeated across rows is added into the totals only once. For
	            	  // example, T60 300 and T62 120 give planfee 420 and carfee 120.
	            	  if(pjp.size()>0 && taxCertiNoSet.add(certiNo1)){
	            		  for(PrpJplanFeeDto dto : pjp){
	            			  if("T62".equals(dto.getPayRefReason())){
	            				  carfee += dto.getPlanFee();
	            			  }
	            			  planfee += dto.getPlanFee();
	            		  }
	            	  }
	            	  
	            	  // The vehicle-tax periods of the policy become "year 年 month 月至 ..." text,
	            	  // with the end year dropped when start and end share a year. Rows with a
	            	  // blank start or end are skipped.
	            	  BLPrpCcarshipTax blPrpCcarshipTax = new BLPrpCcarshipTax();
                	  blPrpCcarshipTax.query(iWherePart);
     	              int size1 = blPrpCcarshipTax.getSize();
                	  String year = " ";
                	  String month = " ";
     	              for (int i=0;i< size1;i++) {
     		               PrpCcarshipTaxSchema prpccarshiptax = new PrpCcarshipTaxSchema();
     		              prpccarshiptax = blPrpCcarshipTax.getArr(i);
     		              String start = prpccarshiptax.getPayStartDate();
     		              String end  = prpccarshiptax.getPayEndDate(); 
     		              // Dates are split on "-" and the first two parts are used as year and
     		              // month. A date without a "-" raises ArrayIndexOutOfBoundsException.
     		              if(start != null && !"".equals(start) && end != null && !"".equals(end)){
         		              String [] allstr = start.toString().split("-");
                              String [] endstr = end.toString().split("-");
                              year = allstr[0];
                              month = allstr[1];
                              String sksq1 = "";
                              if(!year.equals(endstr[0]))
                              {
                                  sksq1 = year +"年"+month +"月至"+endstr[0]+"年"+endstr[1]+"月";
                              }
                              else
                              {
                                  sksq1 = year +"年"+month +"月至"+endstr[1]+"月";
                              }
                              // sksq keeps the last period built. dateSet counts distinct periods
                              // for the suffix added below.
                              sksq = sksq1;
                              dateSet.add(sksq1);
     		              }
     	             }
	              }
           }
        }
 
          // For example, three distinct certificates turn certiNos into "<last number>等3条保/批单".
          if(licenseSet.size() > 1) {
        	  licenseNo += "等";
          }
          if(dateSet.size() > 1){
        	  sksq += "等";
          }
          if(certiNoSet.size() > 1){
        	  certiNos = certiNos+"等"+certiNoSet.size()+"条保/批单";
          }
        
      	// With no vehicle plates, the remark lists only certificates and the total. With plates,
      	// it adds the licence number, and when T60 or T62 fees exist it adds the tax period, the
      	// fee and a grand total.
      	if ("".equals(licenseNo)) {//无车险情况
      	  prpjinvocemainDto.setRemark1("保/批单号："+certiNos+"，合计"+prpjinvocemainDto.getPlanFee()+"元");
      	} else {
        	//拼接备注信息
        	if(planfee != 0){
        	      // The grand total is the invoice amount plus the T60 and T62 fees, rounded. For
        	      // example, 1000 + 420 gives 1420.0.
        	      double sumfee = prpjinvocemainDto.getPlanFee() + planfee;
        	      sumfee = new BigDecimal(sumfee).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        	      prpjinvocemainDto.setRemark1("车牌号："+licenseNo+"，"+"保/批单号："+certiNos+"，"+"税款所属期： "+sksq+"，"
        	              +"当年车船税："+planfee+"元"+"，"+"合计"+sumfee+"元");
        	}else{
        	      prpjinvocemainDto.setRemark1("车牌号："+licenseNo+"，"+"保/批单号："+certiNos+"，"
        			  +"合计"+prpjinvocemainDto.getPlanFee()+"元");
        	}
        }
		    // The proposal number comes from the last row's policy, with quotes doubled. It stays
		    // "" when no policy matches.
		    BLPrpCmain blPrpCmain = new BLPrpCmain();
		    blPrpCmain.query(" policyNo='"+quoteLiteral(policyNo)+"' ");
		    int size = blPrpCmain.getSize();
		    if(size > 0){
		    	PrpCmainSchema prpCmainSchema = blPrpCmain.getArr(0);
		    	if(prpCmainSchema != null){
		    		proposalNo = prpCmainSchema.getProposalNo();
		    	}
		    }

          // The applicant and insured values shown here are the last row's values.
          httpServletRequest.setAttribute("riskCode",riskCode);
          httpServletRequest.setAttribute("policyNo",policyNo);
          httpServletRequest.setAttribute("proposalNo",proposalNo);
          httpServletRequest.setAttribute("appliCode",appliCode); //投保人编码
          httpServletRequest.setAttribute("appliName",strInvoiceHeader); //投保人名称
          httpServletRequest.setAttribute("insuredCode",insuredCode); //被保人编码
          httpServletRequest.setAttribute("insuredName",insuredName); //被保人名称
          httpServletRequest.setAttribute("PrpjinvocemainDto", prpjinvocemainDto);
          httpServletRequest.setAttribute("invPrintListview", collection);
          httpServletRequest.setAttribute("prpDriskDtoList", prpDriskDtoList);//险种详细信息集合
          // The counts let the page size its row loops for the detail and the combined lists.
          httpServletRequest.setAttribute("invPrintCount",collection.size());//数量
          httpServletRequest.setAttribute("combinedInvoiceList",combinedInvoiceList);
          httpServletRequest.setAttribute("combinedCount",combinedInvoiceList.size()); //数量
          
          httpServletRequest.setAttribute("invPrintModel", strInvPrintModel);
          httpServletRequest.setAttribute("operateType", strOperateType);
          httpServletRequest.setAttribute("invPrintType", strInvPrintType);
          httpServletRequest.setAttribute("invLoanType", strInvLoanType);
          httpServletRequest.setAttribute("handler1Code", userCode);
          httpServletRequest.setAttribute("handler1Name", userName);
          // The raw per-row sums are rounded to two places only at this point.
          httpServletRequest.setAttribute("sumPlanFee0", new BigDecimal(sumPlanFee0).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()); //实缴保费
          httpServletRequest.setAttribute("sumVaTax0", new BigDecimal(sumVaTax0).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());  //税款
          httpServletRequest.setAttribute("sumNtPlanFee0", new BigDecimal(sumNtPlanFee0).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()); //实缴保费(不含税)
          
          
      }else if ( actionType.equals("taxInvPrintInfoSave") ) {
    	  //从请求中获得结算单对应的应收明细信息，结算单信息
          Collection invPrintCertiInfoList = uiPrpJpolicyInvoiceAction.
                                             genInvLossPrintList(
              httpServletRequest);
          //从请求中获得待开发票的相关信息
          InvPrintInfoDto invPrintInfoDto = uiPrpJpolicyInvoiceAction.
                                            genInvPrintInfo(
              httpServletRequest);

          //数据库插入
          String batchNo = uiPrpJpolicyInvoiceAction.invprintSave(
              invPrintInfoDto,
              invPrintCertiInfoList, httpServletRequest);

          // The actual writes happen inside invprintSave. The batch number it returns is shown on
          // the message page.
          content = "处理成功。";
          httpServletRequest.setAttribute("content", content);
          httpServletRequest.setAttribute(
              "batchNo", batchNo);
          forward = "message";
      }
      else if(actionType.equals("invoiceStatusResult")){//同步单张发票状态
      	  // The seven query keys are trimmed, so a missing one throws NullPointerException. The
      	  // date bounds are left untrimmed.
      	  String fpzl = httpServletRequest.getParameter("fpzl").trim();//发票种类
      	  String fpdm = httpServletRequest.getParameter("fpdm").trim();//发票代码
      	  String fphm = httpServletRequest.getParameter("fphm").trim();//发票号码
      	  String lsdbh = httpServletRequest.getParameter("lsdbh").trim();//流水单号
      	  String pch = httpServletRequest.getParameter("pch").trim();//批次号
      	  String ghdwsh = httpServletRequest.getParameter("ghdwsh").trim();//购货单位识别号
      	  String xhdwsh = httpServletRequest.getParameter("xhdwsh").trim();//销货单位识别号
      	  String kprqq = httpServletRequest.getParameter("kprqq");//开票日期起
      	  String kprqz = httpServletRequest.getParameter("kprqz");//开票日期止
      	           	  
			// The platform query DTO is filled with the invoice kind, code, number, serial, batch
			// and the buyer and seller tax numbers.
			ZbxVatCxtjDto inputDto = new ZbxVatCxtjDto();
			inputDto.setFpzl(fpzl);
			inputDto.setFpdm(fpdm);
			inputDto.setFphm(fphm);
			inputDto.setLsdbh(lsdbh);
			inputDto.setPch(pch);
			inputDto.setGhdwsh(ghdwsh);
			inputDto.setXhdwsh(xhdwsh);
      	  
      	  // Date bounds are converted from the "yyyy-MM-dd HH:mm:ss" form to the compact
      	  // "yyyyMMddHHmmss" form the platform query uses.
      	  SimpleDateFormat useDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      	  SimpleDateFormat normalDF = new SimpleDateFormat("yyyyMMddHHmmss");
      	  
      	  Date date = null;
      	  message = "";
      	  // success is set to "0" on failure but is never put in the request in this branch.
      	  String success = "1";//1为查询成功，0为异常
      	  try{
      	   //日期格式转换
	      	   if(!"".equals(kprqq)){//kprqq格式为“yyyy-MM-dd HH:mm:ss”
	      		   // An empty bound is passed through unchanged. A null bound fails the equals
	      		   // check, reaches parse and throws, which lands in the catch block.
	      		   date = useDF.parse(kprqq);
	      		   kprqq = normalDF.format(date);
	      	   }
	      	   if(!"".equals(kprqz)){
	      		   date = useDF.parse(kprqz);
	      		   kprqz = normalDF.format(date);
	      	   }
	      	   
	      	   inputDto.setKprqq(kprqq);
	      	   inputDto.setKprqz(kprqz);

					//执行发票状态同步
	      	   BLVatPlatformCronAction blVatPlatformCronAction = new BLVatPlatformCronAction();
       		   // The platform returns zero or more invoices. An empty or null list ends on the
       		   // error page.
       		   ArrayList<ZbxVatFpxxFhDto> fpxxFhDtoList = BLVatPlatFormInterfaceFacade
						.getInstance().queryInvoice(inputDto);
			 
	      	   //根据返回结果判断是否更新发票状态
					if(null == fpxxFhDtoList || fpxxFhDtoList.size()==0){
						message = "发票状态同步失败：未查询到发票信息！请确认输入信息的正确性！";
	      		     	httpServletRequest.setAttribute("message", message);
	      		     	return actionMapping.findForward("error");
					}
					// flag becomes true only when an entry matches both the code and the number
					// and its status is one of the three handled values.
					boolean flag = false;//发票同步状态记录
					String fpzt = "";
					for( ZbxVatFpxxFhDto dto : fpxxFhDtoList){
						// Entries whose code or number differ are skipped. The first full match is
						// handled and the loop breaks.
						if(!dto.getFpdm().equals(fpdm)||!dto.getFphm().equals(fphm)){
							continue;
						}
						flag = true;
						fpzt = dto.getFpzt();//发票状态
						String condition = " invoicecode='"+quoteLiteral(fpdm)+"' and invoiceno='"+quoteLiteral(fphm)+"' ";
						PrpjinvoicemainDto invoicemainDto = new PrpjinvoicemainDto();
						// The local invoice is found by code and number with quotes doubled. When
						// none exists, a fresh DTO is used, so the status checks compare against
						// its default status and the update still runs.
						ArrayList<PrpjinvoicemainDto> invoiceList = (ArrayList)blPrpjinvoicemainFacade.findByConditions(condition);
						if(null!=invoiceList&&invoiceList.size()>0){
							invoicemainDto = invoiceList.iterator().next();
						}
						if( "01".equals(fpzt) ){//已开具
							// The update is skipped when the local status already matches the
							// platform's.
							if("03".equals(invoicemainDto.getInvoiceStatus())){
								 message = "发票状态已经同步，无须再次同步！";
							}else{
								BLVatPlatFormUpdateStatus blVatPlatFormUpdateStatus = new BLVatPlatFormUpdateStatus();
								// The whole returned list is passed to doUpdateInvoice, not only
								// the matched entry.
								blVatPlatFormUpdateStatus.doUpdateInvoice(fpxxFhDtoList);
								message = "发票状态‘已开具’同步成功！";
							}
							
						}else if( "02".equals(fpzt) ){//已作废
							if("04".equals(invoicemainDto.getInvoiceStatus())||"06".equals(invoicemainDto.getInvoiceStatus())){
								 message = "发票状态已经同步，无须再次同步！";
							}else{
								BLVatPlatFormUpdateStatus blVatPlatFormUpdateStatus = new BLVatPlatFormUpdateStatus();
								blVatPlatFormUpdateStatus.doUpdateInvoice(fpxxFhDtoList);
								message = "发票状态‘已作废’同步成功！";
							}
						}else if( "03".equals(fpzt) ){//已红冲
							if("05".equals(invoicemainDto.getInvoiceStatus())||"06".equals(invoicemainDto.getInvoiceStatus())){
								message = "发票状态已经同步，无须再次同步！";
							}else{
								BLVatPlatFormUpdateStatus blVatPlatFormUpdateStatus = new BLVatPlatFormUpdateStatus();
								blVatPlatFormUpdateStatus.doUpdateInvoice(fpxxFhDtoList);
								message = "发票状态‘已红冲’同步成功！";
							}
						}else {
							// An unhandled platform status clears flag, so the check after the
							// loop sends the user to the error page.
							flag = false;
						}
						break;
					}
					if(!flag){
						message = "发票状态同步失败，请确认输入信息的正确性！";
      		     		httpServletRequest.setAttribute("message", message);
      		     		return actionMapping.findForward("error");
					}
					// The last message set in the loop becomes the page content on the message
					// forward.
					content = message;
		    	    httpServletRequest.setAttribute("content", content);
                    forward = "message";
      	      }
      	      catch (Exception e) {
      	          // The full stack trace goes into errorMessage, and the exception message is
      	          // appended to the user-facing text.
      	          StringWriter stringWriter = new StringWriter();
      	          e.printStackTrace(new PrintWriter(stringWriter));
      	          e.printStackTrace();
      	          String errorMessage = stringWriter.toString();
      	          httpServletRequest.setAttribute("errorMessage", errorMessage);
      	          success = "0";
      	          message = "发票状态同步异常！请重试！"+e.getMessage();
      	          httpServletRequest.setAttribute("message", message);
                  return actionMapping.findForward("error");
  		      }

       } else if(actionType.equals("historydataResult")) {//历史数据批量处理
           
           String success = "1"; // 1为成功，0为异常
           // flag picks the mode. "P1" and "P2" process one business number, "E" processes all
           // pending endorsement rows, and any other value processes all pending policy rows.
           String flag = httpServletRequest.getParameter("flag");
           String businessNo = httpServletRequest.getParameter("businessNo");
           if(businessNo==null||"".equals(businessNo.trim())){
          	 businessNo = httpServletRequest.getParameter("businessNo");
           }
           // The pool is opened and closed once per phase. The collection phase below and each
           // per-entry transaction reopen it.
           DbPool dbPool = new DbPool();
           ResultSet rs = null;
           String sql = "";
           ArrayList arr = new ArrayList();
           
           System.out.println("进入增值税历史数据处理程序...");
           System.out.println("当前处理类型..." + flag);
           // For a single number, its first character chooses between policy ("2") and endorsement
           // ("3"). A row is collected only when the business start or endorsement date is later
           // than a fixed cut-off date in the code.
           if("P1".equals(flag) || "P2".equals(flag)){ //按单个业务号处理
          	 BLPrpCmainOrigin blPrpCmain = new BLPrpCmainOrigin();
          	 BLPrpPhead blPrpPhead = new BLPrpPhead();
           		 try
                    {
                        dbPool.open("ddccDataSource");
                        // A transaction is begun here, but this phase only reads. The finally
                        // block closes the pool without a commit.
                        dbPool.beginTransaction();
                        if("2".equals(businessNo.substring(0, 1))) { //保单处理
                       	 blPrpCmain.getData(businessNo);
         	             if( blPrpCmain.getSize() > 0 &&
                            		 PubTools.compareDate(blPrpCmain.getArr(0).getStartDate(), "2015-05-01") > 0) {
                            	 ResultSet resultSet = null;
                            	 // The policy path collects every matching unfinished row. The
                            	 // endorsement path below takes only the first.
                            	 sql = " select policyno,certino,certitype from VAT_HISTORY_BILL where certino='"+ quoteLiteral(businessNo) +"' and CERTITYPE='P' and ISFINISHED = '2'";
                            	 resultSet = dbPool.query(sql);
                            	 // Each entry is packed as "policyno&certino&type" and split apart
                            	 // again in the processing loop.
                            	 while(resultSet.next()){
                            		 arr.add(resultSet.getString(1) + "&" +resultSet.getString(2) + "&" + "P");
                            	 }
                            	 resultSet.close();
                             }
                        } else if("3".equals(businessNo.substring(0, 1))) {//批单处理
                            	 blPrpPhead.getData(businessNo);
                             if( blPrpPhead.getSize() > 0 &&
                            		 PubTools.compareDate(blPrpPhead.getArr(0).getEndorDate(), "2015-05-01") > 0) {
                            	 ResultSet resultSet = null;
                            	 sql = " select policyno,certino,certitype from VAT_HISTORY_BILL where certino='"+ quoteLiteral(businessNo) +"' and CERTITYPE='E' and ISFINISHED = '2'";
                            	 resultSet = dbPool.query(sql);
                            	 if(resultSet.next()){
                            		 arr.add(resultSet.getString(1) + "&" +resultSet.getString(2) + "&" + "E");
                            	 }
                            	 resultSet.close();
                             }
                        }
                    }
                    catch (Exception e) {
                        StringWriter stringWriter = new StringWriter();
                        e.printStackTrace(new PrintWriter(stringWriter));
                        e.printStackTrace();
                        String errorMessage = stringWriter.toString();
                        httpServletRequest.setAttribute("errorMessage", errorMessage);
                        success = "0";
                    } finally {
                          dbPool.close();
                        }
  		      } else if("E".equals(flag)) { //批单
  		    	  // This loads every endorsement row still marked ISFINISHED '2'. A failure
  		    	  // records success "0" but still runs the loop over whatever was collected.
  		    	  sql = "select policyno,certino,certitype from VAT_HISTORY_BILL where certitype = 'E' and ISFINISHED = '2' ";
  		    	  try { 
  		    		  dbPool.open("ddccDataSource");
                      rs = dbPool.executeQuery(sql);
                      while(rs.next()){
                           arr.add(rs.getString(1) + "&" +rs.getString(2) + "&" + rs.getString(3));
                      }
                  } catch(Exception e) {
                          StringWriter stringWriter = new StringWriter();
                          e.printStackTrace(new PrintWriter(stringWriter));
                          e.printStackTrace();
                          String errorMessage = stringWriter.toString();
                          httpServletRequest.setAttribute("errorMessage", errorMessage);
                          success = "0";
                      } finally {
                         dbPool.close();
                     }
  		         } else { //保单
  		        	sql = "select policyno,certino,certitype from VAT_HISTORY_BILL where certitype = 'P' and ISFINISHED = '2' ";
  		        	try { 
  		        		dbPool.open("ddccDataSource");
                          rs = dbPool.executeQuery(sql);
                          while(rs.next()){
                               arr.add(rs.getString(1) + "&" +rs.getString(2) + "&" + rs.getString(3));
                          }
                      } catch(Exception e) {
                              StringWriter stringWriter = new StringWriter();
                              e.printStackTrace(new PrintWriter(stringWriter));
                              e.printStackTrace();
                              String errorMessage = stringWriter.toString();
                              httpServletRequest.setAttribute("errorMessage", errorMessage);
                              success = "0";
                          } finally {
                             dbPool.close();
                         }
  		         }
  		         System.out.println("需要处理..." + arr.size() + "条数据！");
  		         BLPrpJplanFeeVatHisZK bLPrpJplanFeeVatHis = new BLPrpJplanFeeVatHisZK(); 
  		         // Each entry gets its own connection and transaction. A failure rolls back only
  		         // that entry, sets success to "0" and moves on to the next.
  		         for (int i = 0; i < arr.size(); i++) {
	  		         //进行处理
  		    	     System.out.println("【" + (i + 1) + "】" + "当前..." + arr.get(i).toString()); 
  		    	     try {
	  		  		    // The split relies on the packed format. A value that contains "&" would
	  		  		    // shift the fields.
	  		  		    String [] allstr = arr.get(i).toString().split("&");
	  		  		    String policyno = allstr[0];
	  		  		    String certino = allstr[1];
	  		  		    String certitype = allstr[2];
	  		  			
	  		  		    dbPool.open("ddccDataSource");
	  		  		    dbPool.beginTransaction(); 
	  		  		    
	  		  			// The data transfer and the finished-flag update share one transaction, so
	  		  			// an entry is marked '1' only if its transfer committed.
	  		  			bLPrpJplanFeeVatHis.transData(dbPool,certitype,certino);
	  		  		  
	  		  		    // Setting ISFINISHED to '1' keeps the row out of the ISFINISHED = '2'
	  		  		    // selects of later runs. The values are bound as parameters.
	  		  		    String updatesql = "update VAT_HISTORY_BILL set ISFINISHED = '1'"
	  		  		    					+ " where certino = ? and policyno = ? and certitype = ?";
	  		  		    
	  		  		    dbPool.prepareStatement(updatesql);
	  		  		    dbPool.setString(1,certino);
	  		  		    dbPool.setString(2,policyno);
	  		  		    dbPool.setString(3,certitype);
	  		  		    
	  		  		    dbPool.executePreparedUpdate();
	  		  		    
	  		  			dbPool.commitTransaction();
  		    	     } catch(Exception e) {
	            		  	
	         		  	    StringWriter stringWriter = new StringWriter();
			                e.printStackTrace(new PrintWriter(stringWriter));
			                e.printStackTrace();
			                String errorMessage = stringWriter.toString();
			                httpServletRequest.setAttribute("errorMessage", errorMessage);
			                success = "0"; // 0为异常
			                dbPool.rollbackTransaction(); 
                      } finally {
		                    dbPool.close();
		                }
  		         }
  		       // success is "1" only if no phase and no entry failed.
  		       httpServletRequest.setAttribute("success", success);
  	   } else if("reInvReductionSave".equals(actionType)) {
	           //查询相关信息
  	    	   String batchNo = httpServletRequest.getParameter("batchno");
  	    	   
  	    	   // Exactly one main row must match the posted batch. Zero rows or duplicates stop
  	    	   // the branch with an error.
  	    	   Collection invoicemainList  = blPrpjinvoicemainFacade.findByConditions(" batchNo='"+quoteLiteral(batchNo)+"'");
  	    	   
  	    	   if(null == invoicemainList || invoicemainList.size() != 1){
  	    		   message = "查询蓝票发票信息失败，请重试！";
    	    	   httpServletRequest.setAttribute("message", message);
                   return actionMapping.findForward("error");
  	    	   }
  	    	   
  	    	   Collection invoicesumList = blPrpjinvocesumFacade.findByConditions(" batchNo='"+quoteLiteral(batchNo)+"'");
  	    	   
  	    	   Collection invoicedetailList = blPrpjinvoicedetailFacade.findByConditions(" batchNo='"+quoteLiteral(batchNo)+"'");
  	    	   Collection invoiceriskdetailList = blPrpjinvoiceRiskdetailFacade.findByConditions(" batchNo='"+quoteLiteral(batchNo)+"'");
  	    	   
  	    	   // The loaded blue DTOs are reused and turned into the red records. The blue rows
  	    	   // are not reread after this, because these objects are changed in place.
  	    	   PrpjinvoicemainDto prpjinvoicemainDto = (PrpjinvoicemainDto) invoicemainList.iterator().next();
  	    	   PrpjinvoicesumDto prpjinvoicesumDto = (PrpjinvoicesumDto) invoicesumList.iterator().next();
  	    	
			   Bill bill = new Bill();
		       String billNo="";
		       int intYear = 0;
		  
			   SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			   String str = sdf.format(new Date());
			   // The year of the current date feeds the number generator.
			   intYear=Integer.parseInt(str.substring(0,4));
			  
               // A new invoice number becomes the red batch number. An empty result throws out of
               // execute before anything is written.
               billNo = bill.getNo("prpjinvoicemain", prpjinvoicesumDto.getRiskCode(), prpjinvoicemainDto.getBillingComCode(), intYear, "00");
		       if (billNo.equals("")) {
		            throw new Exception("生成发票流水号异常！");
				   	
		       }
		       
		       String invoiceCode = httpServletRequest.getParameter("invoicecode");
		       String invoiceNo = httpServletRequest.getParameter("invoiceno");
		       String redInvoiceCode = httpServletRequest.getParameter("redinvoicecode");
		       String redInvoiceNo = httpServletRequest.getParameter("redinvoiceno");
		       
		       DateTime current = new DateTime(new java.util.Date(), 13);
		       
		       try{
		    	   // The red main row takes the new batch number, billing type "3", today's apply
		    	   // and deduct dates and the red code and number, and points its deduct fields at
		    	   // the blue invoice.
		    	   prpjinvoicemainDto.setBatchNo(billNo);
		    	   prpjinvoicemainDto.setBillingType("3");
		    	   prpjinvoicemainDto.setApplyDate(current);
	        	   prpjinvoicemainDto.setDeductDate(current);
	        	   prpjinvoicemainDto.setInvoiceCode(redInvoiceCode);
	        	   prpjinvoicemainDto.setInvoiceNo(redInvoiceNo);
	        	   
	        	   prpjinvoicemainDto.setDeductInvoiceCode(invoiceCode);
	        	   prpjinvoicemainDto.setDeductIInvoiceNo(invoiceNo);
	        	   
	        	   // Amounts are negated. For example, a blue plan fee of 1060 becomes -1060, and
	        	   // the net, tax and allowTax follow the same rule.
	        	   prpjinvoicemainDto.setPlanFee(prpjinvoicemainDto.getPlanFee()*-1);
	        	   prpjinvoicemainDto.setNtPlanFee(prpjinvoicemainDto.getNtPlanFee()*-1);
	        	   prpjinvoicemainDto.setVaTax(prpjinvoicemainDto.getVaTax()*-1);
	        	   prpjinvoicemainDto.setAllowTax(prpjinvoicemainDto.getAllowTax()*-1);
	        	   
	        	   // The sum row gets the same new batch number, red identifiers and negated
	        	   // amounts as the main row.
	        	   prpjinvoicesumDto.setBatchNo(billNo);
	        	   prpjinvoicesumDto.setInvoiceCode(redInvoiceCode);
	        	   prpjinvoicesumDto.setInvoiceNo(redInvoiceNo);
	        	   
	        	   prpjinvoicesumDto.setPlanFee(prpjinvoicesumDto.getPlanFee()*-1);
	        	   prpjinvoicesumDto.setNtPlanFee(prpjinvoicesumDto.getNtPlanFee()*-1);
	        	   prpjinvoicesumDto.setVaTax(prpjinvoicesumDto.getVaTax()*-1);
	        	   prpjinvoicesumDto.setAllowTax(prpjinvoicesumDto.getAllowTax()*-1);
	        	   
	        	   // Main and sum are inserted before the detail rows. On failure, the catch block
	        	   // deletes all four tables by the new batch number.
	        	   blPrpjinvoicemainFacade.insert(prpjinvoicemainDto);
	        	   blPrpjinvocesumFacade.insert(prpjinvoicesumDto);
	        		
	        	   // Each blue detail row is re-keyed to the red batch, pointed at the blue
	        	   // invoice and inserted with negated amounts.
	        	   Iterator it = invoicedetailList.iterator();
	        		while(it.hasNext()){
	        			PrpjinvoicedetailDto prpjinvoicedetailDto = (PrpjinvoicedetailDto) it.next();
	        			
	        			prpjinvoicedetailDto.setBatchNo(billNo);
	        			prpjinvoicedetailDto.setInvoiceCode(redInvoiceCode);
	        			prpjinvoicedetailDto.setInvoiceNo(redInvoiceNo);
	        			
	        			prpjinvoicedetailDto.setDeductInvoiceCode(invoiceCode);
	        			prpjinvoicedetailDto.setDeductInvoiceNo(invoiceNo);
	        			
	        			prpjinvoicedetailDto.setPlanFee(prpjinvoicedetailDto.getPlanFee()*-1);
	        			prpjinvoicedetailDto.setNtPlanFee(prpjinvoicedetailDto.getNtPlanFee()*-1);
	        			prpjinvoicedetailDto.setVaTax(prpjinvoicedetailDto.getVaTax()*-1);
	        			prpjinvoicedetailDto.setAllowTax(prpjinvoicedetailDto.getAllowTax()*-1);
	        			
	        			blPrpjinvoicedetailFacade.insert(prpjinvoicedetailDto);
	        		}
	        		
	        		// Risk-detail rows get the same re-keying and negation and go into the
	        		// risk-detail table.
	        		Iterator it1 = invoiceriskdetailList.iterator();
	        		while(it1.hasNext()){
	        			PrpjinvoicedetailDto prpjinvoicedetailDto = (PrpjinvoicedetailDto) it1.next();
	        			
	        			
	        			prpjinvoicedetailDto.setBatchNo(billNo);
	        			prpjinvoicedetailDto.setInvoiceCode(redInvoiceCode);
	        			prpjinvoicedetailDto.setInvoiceNo(redInvoiceNo);
	        			
	        			prpjinvoicedetailDto.setDeductInvoiceCode(invoiceCode);
	        			prpjinvoicedetailDto.setDeductInvoiceNo(invoiceNo);
	        			
	        			prpjinvoicedetailDto.setPlanFee(prpjinvoicedetailDto.getPlanFee()*-1);
	        			prpjinvoicedetailDto.setNtPlanFee(prpjinvoicedetailDto.getNtPlanFee()*-1);
	        			prpjinvoicedetailDto.setVaTax(prpjinvoicedetailDto.getVaTax()*-1);
	        			prpjinvoicedetailDto.setAllowTax(prpjinvoicedetailDto.getAllowTax()*-1);
	        			
	        			blPrpjinvoiceRiskdetailFacade.insert(prpjinvoicedetailDto);
	        		}
		       }catch (Exception e) {
		          e.printStackTrace();
		          try{
		        	  // Cleanup deletes by the new batch number in all four tables, including ones
		        	  // that may have had nothing inserted yet. Cleanup failures are only printed.
		        	  blPrpjinvoicemainFacade.deleteByConditions(" batchNo='"+billNo+"'");
		        	  blPrpjinvocesumFacade.deleteByConditions(" batchNo='"+billNo+"'");
		        	  blPrpjinvoicedetailFacade.deleteByConditions(" batchNo='"+billNo+"'");
		        	  blPrpjinvoiceRiskdetailFacade.deleteByConditions(" batchNo='"+billNo+"'");
		          }catch (Exception ex) {
		        	  ex.printStackTrace();
		        	  System.out.println("删除红票信息失败！"+e.getMessage());
		        }
 		      
	 		  // On a save failure the blue invoice is not touched, because the status update comes
	 		  // later.
	 		  message = "保存红票信息失败！"+e.getMessage();
	 		  httpServletRequest.setAttribute("message", message);
	 		  return actionMapping.findForward("error");
	 		}
	 		
            // After the red rows are saved, the blue invoice, found by the original batch number,
            // gets the reason text and status "06" through the platform and a local update. Both
            // run in one pair of transactions.
            BLPrpjinvoicemainAction blPrpjinvoicemainAction = new BLPrpjinvoicemainAction();
 		    String reasondes = httpServletRequest.getParameter("reasondes");
            DBManager dbManager = new DBManager();
            DbPool dbpool = new DbPool();
            try {
          	  dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));//增值税平台数据库操作连接DDCCDATASOURCE
                dbManager = dbpool.getDBManager(SysConfig.getProperty("DDCCDATASOURCE"));
                //开始事务
                dbpool.beginTransaction();
                dbManager.beginTransaction();
              
                // When the blue invoice is not found, no status changes, but the red rows stay
                // saved and success is reported.
                PrpjinvoicemainDto invoicemainDto = blPrpjinvoicemainAction.findByPrimaryKey(dbManager, batchNo);
            	if(null!=invoicemainDto){
            		invoicemainDto.setReasonDes(reasondes);
            		invoicemainDto.setInvoiceStatus("06");
            		//调用平台做冲销
            	    BLVatPlatFormUpdateStatus blVatPlatFormUpdateStatus = new BLVatPlatFormUpdateStatus();
            	    // The platform update runs before the local row update, so a platform failure
            	    // rolls back without touching the local status.
            	    blVatPlatFormUpdateStatus.updateStatus04(dbManager,dbpool,invoicemainDto);
            		blPrpjinvoicemainAction.update(dbManager,invoicemainDto);
            	}
          		 // The new red batch number is exposed for the message page.
          		 content = "发票红冲成功！";
          		httpServletRequest.setAttribute("batchNo", billNo);
          		 httpServletRequest.setAttribute("content", content);
          		 forward ="message";
          		 
               // The pool commits first and the manager second, as in reInvReasonSave.
               dbpool.commitTransaction();
               dbManager.commitTransaction();

            } catch (Exception e) {
                // After a rollback, the already-inserted red rows are deleted by the new batch
                // number, so a failed status change leaves no red invoice behind.
                e.printStackTrace();
                //回滚
                dbManager.rollbackTransaction();
                dbpool.rollbackTransaction();
                //删除已保存的红票信息
          		try{
	          		blPrpjinvoicemainFacade.deleteByConditions(" batchNo='"+billNo+"'");
	          		blPrpjinvocesumFacade.deleteByConditions(" batchNo='"+billNo+"'");
	          		blPrpjinvoicedetailFacade.deleteByConditions(" batchNo='"+billNo+"'");
					blPrpjinvoiceRiskdetailFacade.deleteByConditions(" batchNo='"+billNo+"'");
          		}catch (Exception ex) {
					ex.printStackTrace();
					System.out.println("删除红票信息失败！"+e.getMessage());
					}
                
                message = "保存红票信息失败！"+e.getMessage();
          		httpServletRequest.setAttribute("message", message);
          		return actionMapping.findForward("error");
  		      
            } finally {
                if (dbpool != null) {
                    dbpool.close();
                }
                if (dbManager != null) {
                    dbManager.close();
                }
            }
    	    
       }
      // Branches that did not return early end here with the forward they chose, or with the
      // ActionType name by default.
      return actionMapping.findForward(forward);
}
  
  
  /**
   * Returns the KINDCNAME of the first PRPDKIND row matching the risk and kind codes on
   * paymentDataSource, or "" when no row matches. For example, kind code "it's" is sent as
   * 'it''s'. The values are joined into the SQL text before prepareStatement, so no parameters are
   * bound. Any exception is printed and rethrown, and the connection is closed in every case.
   */
  public String  kindCodeNameQuery( String riskCode,String kindCode) throws SQLException,Exception
  { DBManager dbManager = new DBManager();
    try
    {   dbManager.open("paymentDataSource");
        String kindCName = "";
        StringBuffer buffer = new StringBuffer(200);
        buffer.append("SELECT ");
        buffer.append("KINDCNAME ");
        buffer.append("FROM PRPDKIND ");
        buffer.append("WHERE ");
        buffer.append("RISKCODE = '" + quoteLiteral(riskCode) +"'");
        buffer.append(" AND KINDCODE= '" + quoteLiteral(kindCode) +"'");
        System.out.println(buffer.toString());
    	  dbManager.prepareStatement(buffer.toString());
    	  ResultSet resultSet = dbManager.executePreparedQuery();
    	  if (resultSet.next())
	      {
    		   kindCName = dbManager.getString(resultSet, 1);
    	  }
    	  resultSet.close();
    	  return kindCName;
    }
    catch(Exception e){
    	  e.printStackTrace();
    	  throw e;
      }
      finally{
    	  dbManager.close();
      }
  } 
  
  /**
   * Doubles each single quote so the value can sit inside a '...' SQL literal. For example, it's
   * becomes it''s. A null input returns null, and string concatenation then turns it into the text
   * null inside the quotes.
   */
  private static String quoteLiteral(String value)
  {
      return value == null ? null : value.replace("'", "''");
  }
  
  /**
   * Collects insured records for an invoice batch. It reads the batch's detail rows and, for each
   * one, queries the insured table by that row's policy number, appending every returned row. Two
   * detail rows with the same policy add that policy's insured rows twice. A batch with no detail
   * rows yields an empty list.
   */
  public Collection getPrpCinsured(String batchNo) throws Exception
  {	BLPrpjinvoicedetailFacade blPrpjinvoicedetailFacade = new BLPrpjinvoicedetailFacade();
  	Collection<PrpjinvoicedetailDto> prpjinvoicedetailList =new ArrayList<PrpjinvoicedetailDto>();
  	Collection<PrpCinsuredSchema> prpcinsuredList = new ArrayList<PrpCinsuredSchema>();
  	
  	BLPrpCinsured blPrpCinsured = new BLPrpCinsured();
      String condition = " batchNo='"+quoteLiteral(batchNo)+"' ";
      prpjinvoicedetailList = blPrpjinvoicedetailFacade.findByConditions(condition);
      if(prpjinvoicedetailList.size()>0){
    	  for(PrpjinvoicedetailDto dto : prpjinvoicedetailList ){
	    	  String policyNo = dto.getPolicyNo(); 
	    	  String iWherePart = " policyNo='"+quoteLiteral(policyNo)+"'";
	          blPrpCinsured.query(iWherePart);
	          int size = blPrpCinsured.getSize();
	          for (int i=0;i<size;i++) {
                  PrpCinsuredSchema prpCinsuredSchema = new PrpCinsuredSchema();
                  prpCinsuredSchema = blPrpCinsured.getArr(i);
                  prpcinsuredList.add(prpCinsuredSchema);
              }
    	  }
      }
  	
  	return prpcinsuredList;
  }
}
