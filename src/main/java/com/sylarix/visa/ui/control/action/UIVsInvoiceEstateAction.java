/*
 * Looks up the state of one receipt document by visa code and serial number, limited to a set of
 * company codes, and passes the result to the view as request attributes. query takes the center
 * code from the session, moves it to the upper company when the company flag is "2", and builds
 * the comcode IN list with generateSql. It then searches the mark table first and the unused-mark
 * pool second. A status in the mark table picks either the payment-record builder or the loan
 * builder, and a map of the latest callback record is added at the end. escapeSql doubles single
 * quotes in request values before they are pasted into condition strings.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.payment.resource.dtofactory.domain.DBVsInvoiceLevelBase;
import com.sylarix.payment.ui.control.action.UIVsInvoiceLevelAction;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sff.blsvr.BLPrpJinvoiceLoan;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLVsCoinsInvoicePrint;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.sysframework.web.control.BaseProcessAction;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.SysConfig;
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

public class UIVsInvoiceEstateAction extends BaseProcessAction {


    /**
     * Sets the request attributes vsCoinsInvoicePrintDtoList, visaStatus, statusFlag and
     * vsInvoiceEstateDtoList when a mark is found, or only the last three when a pool record is
     * found. vsCallBackMap is always set, so when neither table matches it is the only attribute
     * the view receives.
     */
    public void query(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String visaCode = request.getParameter("visaCode");
        String visaSerialNo = request.getParameter("visaSerialNo");
        String visaName = request.getParameter("visaName");
        //flag=1时，包含直属机构和分支机构
        //flag为空时，只有直属机构
        String includeFlag = request.getParameter("includeFlag");

        UIVsMarkAction uiVsMarkAction = new UIVsMarkAction();
        VsMarkDto vsMarkDto = null;
        VsUnUsedMarkDto vsUnUsedMarkDto = null;
        HttpSession session = request.getSession();
        String strCenterCode = (String) session.getAttribute("CenterCode");
        String strComCode = "";
        BLVsCallBackAction blvscallbackaction = new BLVsCallBackAction ();
        HashMap map = new HashMap ();
        Iterator ite = null;
        //用于判断，如果为集中核销中心进行的查询，已直属上级机构进行查询
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        // Only the first company row is examined. A flag of "2" swaps the center code for its
        // upper company code, and that code then drives every comcode filter below.
        blPrpDcompany.query("ComCode = '" + strCenterCode + "'");
        PrpDcompanySchema prpDcompanySchema = blPrpDcompany.getArr(0);
        if(prpDcompanySchema.getFlag().equals("2")){
            strCenterCode = prpDcompanySchema.getUpperComCode();
        }

        // The result is a parenthesized, quoted list such as ('A') or ('B','C','A'). It is reused
        // in the mark, coinsurance and callback conditions.
        String comCodeCondition=generateSql(includeFlag,strCenterCode);
        //先在核销主表中取数据
        String strSql = "visaCode = '" + escapeSql(visaCode) + "' and visaSerialNo = '" + escapeSql(visaSerialNo) + "' and comcode in " +comCodeCondition;
        List vsMarkList = (List) uiVsMarkAction.findByCondition(strSql);

        // When several marks match, only the first one counts, and its company becomes strComCode
        // for every DTO built later.
        if (vsMarkList.size() > 0) {
            vsMarkDto = (VsMarkDto) vsMarkList.get(0);
            strComCode = vsMarkDto.getComCode();
        }

        if (vsMarkDto != null) {

            //如果为共保单，可能有此单号的共保发票记录
            ArrayList vsCoinsInvoicePrintDtoList = new ArrayList();
            // Collects every mark that shares the found mark's business number and has a non-null
            // visapre. This can include the found mark itself.
            String strBuinessVisacode = " businessno ='" + vsMarkDto.getBusinessNo() + "' and visapre is not null ";
            List vsMarkList_new = (List) uiVsMarkAction.findByCondition(strBuinessVisacode);
            for (int num = 0; num < vsMarkList_new.size(); num++) {
                VsMarkDto vsMarkDto_New = (VsMarkDto) vsMarkList_new.get(num);

                //处理copies一单多股
                String strCoinsSql = " ((visacode = '" + vsMarkDto_New.getVisaCode() + "' and visaserialno ='" + vsMarkDto_New.getVisaSerialNo() + "') or (coinsvisacode='" + vsMarkDto_New.getVisaCode() + "' and coinsvisaserialno='" + vsMarkDto_New.getVisaSerialNo() + "')) and comcode in "+comCodeCondition;
                // Each related mark is matched against coinsurance print rows, whether it appears
                // as the primary visa or as the coinsurance visa.
                BLVsCoinsInvoicePrint blVsCoinsInvoicePrint = new BLVsCoinsInvoicePrint();

                blVsCoinsInvoicePrint.query(strCoinsSql);
                if (null != blVsCoinsInvoicePrint && blVsCoinsInvoicePrint.getSize() > 0) {
                    for (int i = 0; i < blVsCoinsInvoicePrint.getSize(); i++) {
                        vsCoinsInvoicePrintDtoList.add(blVsCoinsInvoicePrint.getArr(i));
                    }
                } else {
                    // A related mark with no coinsurance rows replaces visaCode and visaSerialNo,
                    // so the detail and callback lookups below use the last such mark rather than
                    // the request values. For example, a request for A/001 with related marks
                    // A/001 (has rows) and B/002 (none) continues with B/002.
                    visaCode = vsMarkDto_New.getVisaCode();
                    visaSerialNo = vsMarkDto_New.getVisaSerialNo();
                }
            }
            // Set even when empty, so the view can always read the list.
            request.setAttribute("vsCoinsInvoicePrintDtoList", vsCoinsInvoicePrintDtoList);

            String visaStatus = vsMarkDto.getVisaStatus();
            String statusFlag = "";
            request.setAttribute("visaStatus", visaStatus);
            // Statuses "04", "05" and "09" give statusFlag "1". Every other status, including an
            // empty one, gives "2".
            if (visaStatus.equals("04") || visaStatus.equals("05") || visaStatus.equals("09")) {
                //已核销
                statusFlag = "1";
                request.setAttribute("statusFlag", statusFlag);
            } else {
                //未核销
                statusFlag = "2";
                request.setAttribute("statusFlag", statusFlag);
            }

            // Built from the possibly reassigned visaCode and visaSerialNo, so the detail tables
            // are searched for the same document as the callback lookup.
            String conditions = " VisaCode='" + escapeSql(visaCode) + "'";
            conditions += " AND VisaSerialNo='" + escapeSql(visaSerialNo) + "'";

            // Within the written-off group, "05" and "09" read payment records, while "04" alone
            // reads the loan invoice table.
            if (statusFlag.equals("1")) {
                //已核销
                if (!visaStatus.equals("04")) {
                    setVsInvoiceEstateDto(request, visaCode, visaSerialNo, visaName, strComCode, visaStatus, conditions);
                } else {
                    //贷款业务
                    setVsInvoiceEstateLoanDto(request, visaCode, visaSerialNo, visaName, strComCode, visaStatus, conditions);
                }
            } else {
                //未核销
                VsInvoiceEstateDto vsInvoiceEstateDtosig = new VsInvoiceEstateDto();
                // An unverified mark yields one row that carries only the identity fields and the
                // company. It has no fee, print date or payer.
                vsInvoiceEstateDtosig.setVisaCode(visaCode);
                vsInvoiceEstateDtosig.setVisaName(visaName);
                vsInvoiceEstateDtosig.setVisaSerialNo(visaSerialNo);
                vsInvoiceEstateDtosig.setVisaStatus(visaStatus);
                vsInvoiceEstateDtosig.setComCode(strComCode);

                ArrayList vsInvoiceEstateDtoList = new ArrayList();
                vsInvoiceEstateDtoList.add(vsInvoiceEstateDtosig);
                request.setAttribute("vsInvoiceEstateDtoList", vsInvoiceEstateDtoList);
            }
        }
        //再在单证号池表中取数据
        else {
            // Runs the same strSql as the mark lookup against the unused-mark pool. That condition
            // still holds the original request values.
            UIVsUnUsedMarkAction uiVsUnUsedMarkAction = new UIVsUnUsedMarkAction();
            List unUserdMarkList = (List) uiVsUnUsedMarkAction.findByConditions(strSql);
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
                request.setAttribute("visaStatus", vsUnUsedMarkDto.getVisaStatus());
                // A pool record is always reported as statusFlag "2", whatever visaStatus it
                // carries.
                request.setAttribute("statusFlag", "2");
                ArrayList vsInvoiceEstateDtoList = new ArrayList();
                vsInvoiceEstateDtoList.add(vsInvoiceEstateDto);
                request.setAttribute("vsInvoiceEstateDtoList", vsInvoiceEstateDtoList);
            }
        }
        //根据单证类型、单证号，判断是否打印失败
        String strVsCallBackSql = " 1=1 and visacode ='" + escapeSql(visaCode) + "' and visaserialno='" + escapeSql(visaSerialNo) + "' and visastatus  in ('0','3') and comcode in "+comCodeCondition + "order by logon desc";
        // Only callback records with visastatus '0' or '3' are read, newest logon first. Only the
        // first one is put into the map, keyed by serial number, so the map holds at most one
        // entry.
        Collection tion = blvscallbackaction.findByConditions(strVsCallBackSql);
        ite = tion.iterator();
        if (ite.hasNext()) {
            VsCallBackDto vscallbackDto = (VsCallBackDto) ite.next();
            map.put(vscallbackDto.getVisaSerialNo(),vscallbackDto);
        }
        request.setAttribute("vsCallBackMap",map);

    }

    // 转义单引号，防止拼接SQL时注入
    private String escapeSql(String value) {
        // A null is returned unchanged, so the caller's string concatenation writes the literal
        // text null into the condition.
        if (value == null) {
            return null;
        }
        // Doubling quotes keeps the value inside its SQL literal. For example, O'Brien becomes
        // O''Brien.
        return value.replace("'", "''");
    }


    /** 根据票据类型获取贷款invoice信息
     */
    private void setVsInvoiceEstateLoanDto(HttpServletRequest request, String visaCode, String visaSerialNo, String visaName, String strComCode, String visaStatus, String conditions) throws UserException, Exception, ParseException {

        // Builds one DTO per loan invoice row that matches conditions. The list attribute is set
        // even when no row matches, in which case it is empty.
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
                vsInvoiceEstateDto.setCurrency2(blPrpJinvoiceLoan.getArr(i).getCurrency2());
                vsInvoiceEstateDto.setPrintDate(blPrpJinvoiceLoan.getArr(i).getPrintDate());
                vsInvoiceEstateDto.setPayRefName(blPrpJinvoiceLoan.getArr(i).getPayRefName());
                vsInvoiceEstateDto.setUserCode(blPrpJinvoiceLoan.getArr(i).getPrinterCode());
                vsInvoiceEstateDto.setCertiNo(blPrpJinvoiceLoan.getArr(i).getCertiNo());
                // The raw fee is passed through Money.toAccount before it is stored on the DTO.
                vsInvoiceEstateDto.setPayRefFee(new Money().toAccount(blPrpJinvoiceLoan.getArr(i).getPayRefFee()));
                vsInvoiceEstateDto.setHandler1Code(blPrpJinvoiceLoan.getArr(i).getHandler1Code());
                vsInvoiceEstateDto.setComCode(strComCode);
                vsInvoiceEstateDto.setUserComCode(blPrpJinvoiceLoan.getArr(i).getComCode());

                //取计算时间
                int day = blPrpJinvoiceLoan.getArr(i).getBalanceTerm();
                // Fed to SimpleDateFormat.parse with the pattern yyyy-MM-dd, so it must start with
                // a date in that form or a ParseException escapes to the caller.
                String strsettleDate = blPrpJinvoiceLoan.getArr(i).getSettleDate();
                ChgDate chgDate = new ChgDate();
                // The current time carries hours and minutes, but parsing it with the date-only
                // pattern reads only the leading date and ignores the rest. Both dates therefore
                // sit at midnight and the difference below is a whole number of days.
                String currentDate = chgDate.getCurrentTime("yyyy-MM-dd HH:mm");
                SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
                Date settleDate = myFormatter.parse(strsettleDate);
                Date sysdate = myFormatter.parse(currentDate);
                // Overdue days equal days since settlement minus the balance term, and the long
                // division truncates toward zero. For example, settlement 40 days ago with a term
                // of 30 gives 10, and settlement 25 days ago gives -5.
                String overDueDayCount = String.valueOf((sysdate.getTime() - settleDate.getTime() - day * 24L * 60 * 60 * 1000) / (24 * 60 * 60 * 1000));
                vsInvoiceEstateDto.setOverDueDayCount(overDueDayCount);

                vsInvoiceEstateDtoList.add(vsInvoiceEstateDto);

            }
        }
        request.setAttribute("vsInvoiceEstateDtoList", vsInvoiceEstateDtoList);
    }


    //根据收付记录获取InvoiceEstate
    private void setVsInvoiceEstateDto(HttpServletRequest request, String visaCode, String visaSerialNo, String visaName, String strComCode, String visaStatus, String conditions) throws Exception, SQLException {

        // The rows come from payment records matching the same VisaCode and VisaSerialNo condition
        // that the loan path uses.
        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
        blPrpJpayRefRec.query(conditions);

        // When no payment record matches, vsInvoiceEstateDtoList is never set for this request.
        if (blPrpJpayRefRec.getSize() != 0) {
            ArrayList vsInvoiceEstateDtoList = new ArrayList();
            UIVsInvoiceLevelAction uiVsInvoiceLevelAction = new UIVsInvoiceLevelAction();
            String unitCode = blPrpJpayRefRec.getArr(0).getPrinterCode();
            String unitType = "1";

            HttpSession session = request.getSession();
            // The session attribute user must be present, because its user code is part of the
            // invoice-level lookup below.
            PrpDuserDto prpDuserDto = (PrpDuserDto) session.getAttribute("user");
            DBManager dbManager = new DBManager();

            DBVsInvoiceLevelBase dbVsInvoiceLevelBase = new DBVsInvoiceLevelBase(dbManager);
            try {
                // The payment data source is opened before the invoice-level lookup. The finally
                // block below closes it whether the loop succeeds or throws.
                dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
                dbVsInvoiceLevelBase.findByPrimaryKey(unitType, prpDuserDto.getUserCode(), strComCode);
                String unitName = "";

                for (int i = 0; i < blPrpJpayRefRec.getSize(); i++) {
                    VsInvoiceEstateDto vsInvoiceEstateDto = new VsInvoiceEstateDto();
                    vsInvoiceEstateDto.setVisaCode(visaCode);
                    vsInvoiceEstateDto.setVisaName(visaName);
                    vsInvoiceEstateDto.setVisaSerialNo(visaSerialNo);
                    vsInvoiceEstateDto.setVisaStatus(visaStatus);
                    vsInvoiceEstateDto.setCurrency2(blPrpJpayRefRec.getArr(i).getCurrency2());
                    vsInvoiceEstateDto.setPrintDate(blPrpJpayRefRec.getArr(i).getPrintDate());
                    vsInvoiceEstateDto.setPayRefName(blPrpJpayRefRec.getArr(i).getPayRefName());
                    vsInvoiceEstateDto.setUserCode(blPrpJpayRefRec.getArr(i).getPrinterCode());
                    vsInvoiceEstateDto.setComCode(strComCode);
                    vsInvoiceEstateDto.setUserName(unitName);
                    vsInvoiceEstateDto.setCertiNo(blPrpJpayRefRec.getArr(i).getCertiNo());
                    vsInvoiceEstateDto.setPayRefFee(new Money().toAccount(blPrpJpayRefRec.getArr(i).getPayRefFee()));
                    // The handler code serves twice: it is stored here and then used as the key
                    // for the name lookup below.
                    vsInvoiceEstateDto.setHandler1Code(blPrpJpayRefRec.getArr(i).getHandler1Code());

                    com.sylarix.function.insutil.ui.control.action.UIPrpDuserAction uiPrpDuserAction = new com.sylarix.function.insutil.ui.control.action.UIPrpDuserAction();
                    com.sylarix.function.insutil.dto.domain.PrpDuserDto prpDuserDto_handler = new com.sylarix.function.insutil.dto.domain.PrpDuserDto();
                    // A fresh user action is created for every row, so each handler name costs one
                    // lookup. When the user is not found, Handler1Name is left unset.
                    prpDuserDto_handler = uiPrpDuserAction.findByPrimaryKey(blPrpJpayRefRec.getArr(i).getHandler1Code());
                    if (prpDuserDto_handler != null) {
                        vsInvoiceEstateDto.setHandler1Name(prpDuserDto_handler.getUserName());
                    }

                    vsInvoiceEstateDtoList.add(vsInvoiceEstateDto);
                }

            } catch (Exception ex) {
                // The exception is logged and then rethrown, so query fails and no list attribute
                // is set. The connection is still closed by the finally block.
                ex.printStackTrace();
                throw ex;
            } finally {
                dbManager.close();
            }


            // The list is published only after every row has been built without error.
            request.setAttribute("vsInvoiceEstateDtoList", vsInvoiceEstateDtoList);
        }
    }

    /**
     * 获取当前机构以及下级机构号，为查询条件拼sql
     */
    private  String generateSql(String includeFlag,String centerCode) throws Exception{
        // A null includeFlag limits the search to the center code. Any non-null value, even an
        // empty string, pulls in the subordinate companies.
        String strSql="";
        if(includeFlag==null){
            strSql="('" + centerCode + "')";
        }else{//包括下级机构
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            StringBuffer strWhere = new StringBuffer();
            // A hierarchical walk that starts at the companies whose upper code is the center and
            // follows each ComCode down to its children. Only rows with flag '1' are kept. The
            // Prior ComCode != UpperComCode clause stops a company listed as its own parent from
            // looping.
            strWhere.append("  flag = '1'                      ");
            strWhere.append("  start with uppercomcode = '"  + centerCode + "' ");
            strWhere.append(" Connect By Prior ComCode = UpperComCode  ");
            strWhere.append("        AND Prior ComCode != UpperComCode ");
            blPrpDcompany.query(strWhere.toString());
            for(int i=0;i<blPrpDcompany.getSize();i++){
                PrpDcompanySchema prpDcompanySchema = blPrpDcompany.getArr(i);
                String strComCode = prpDcompanySchema.getComCode();
                // Each subordinate code is appended with a trailing comma, so the center code can
                // close the list.
                strSql += ( "'" + strComCode + "'"+",") ;
            }
            if(strSql.length()>0){
                // The center code always comes last. For example, subordinates B and C under
                // center A give ('B','C','A'), and no subordinates give ('A').
                strSql = "(" + strSql + "'" + centerCode + "')";
            }else{
                strSql = "('" + centerCode + "')";
            }
        }
        return strSql;

    }

}
