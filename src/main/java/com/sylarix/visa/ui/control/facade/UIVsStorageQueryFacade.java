/*
 * Lists stored invoice batches for the update, delete, approve and show screens. It reads the mode
 * from the EditType parameter and takes base query conditions from UIVsStorageAction. It then adds
 * SQL fragments for that mode, built from session codes and request filters, and checks the
 * matching row count against a configured limit before fetching one page. In delete and show
 * modes, each fetched batch is kept only when every serial number in it still has an unused mark
 * record. The conditions, the row list and a PageDto are stored as request attributes, and control
 * forwards to a mapping named after the mode.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.ui.control.action.UIVsStorageAction;
import com.sylarix.visa.ui.control.action.UIVsUnUsedMarkAction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * All working values are locals of execute, so the single shared Struts instance keeps no request
 * data between calls.
 */
public class UIVsStorageQueryFacade extends Action{

    /** add the logger . */
    private static final Log logger = LogFactory.getLog(UIVsStorageQueryFacade.class);

    /**
     * Returns AdminTimeOut when the session has no UserCode. It returns error when the row count
     * passes the limit or a UserException is raised, and otherwise the forward whose name equals
     * EditType after any remapping.
     */
    public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest httpServletRequest,
            HttpServletResponse httpServletResponse) throws Exception{
        String EditType= httpServletRequest.getParameter("EditType");
        String conditions = "";
        int pageNo = 1;
        int rowsPerPage =0;
        int count =0;
        HttpSession session = httpServletRequest.getSession();
        Collection collection = null;
        PageRecord pageRecord = null;
        PageDto pageDto = new PageDto();
        UIVsStorageAction uiVsStorageAction = new UIVsStorageAction();
        // A DBTYPE of DB2 selects the BigInt and SYLARIX_to_date syntax below; any other value
        // selects to_number and to_date.
        String dbType = SysConfig.getProperty("DBTYPE");
        try{
            String userCode = (String) httpServletRequest.getSession().getAttribute("UserCode");
            // The check runs before any conditions are built, so a request with no UserCode never
            // reaches the database.
            if (userCode == null) {
                httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",new UserException(-98,-1200,"UIVsStorageQueryFacade","用户session超时，请重新登陆！"));
                return actionMapping.findForward("AdminTimeOut");
            }
            conditions = uiVsStorageAction.requestStorageQueryConditions(httpServletRequest);
            // Update mode keeps batches entered by the current user that are unpaid, or paid but
            // not yet checked.
            if(EditType.equals("update")) {
                conditions = conditions + "AND (PaidFlag = '0' OR "
                        + "(PaidFlag = '1'  AND CheckerCode IS NULL))  AND OperatorCode = '"+ session.getAttribute("UserCode") +"'";
            }
            // Delete mode keeps batches entered by the current user that already have a checker.
            if(EditType.equals("delete")) {
                conditions = conditions + "AND CheckerCode IS Not NULL AND OperatorCode = '"+ session.getAttribute("UserCode") +"'";
            }
            // Approve mode keeps unchecked batches of the user's center.
            if(EditType.equals("approve")) {
                conditions = conditions + "AND CheckerCode IS NULL AND ComCode = '"+ session.getAttribute("CenterCode") +"'";
            }
            if(EditType.equals("show")) {
                // A user whose InvoiceComCode equals the configured root company code sees every
                // company here; others are limited to their CenterCode.
                if(!AppConfig.get("sysconst.ROOTCOMCODE").equals(httpServletRequest.getSession().getAttribute("InvoiceComCode"))){
                    conditions = conditions + "AND ComCode = '"+ session.getAttribute("CenterCode") +"'";
                }
            }
            // With one serial bound, a batch matches when that number lies inside its start–end
            // range; with both, it matches when either number does. Example: 100 and 200 match a
            // batch 90–120, because 100 is inside it, but not a batch 150–180, which holds neither
            // number. An empty string means no bound.
            if(EditType.equals("show") || EditType.equals("delete")) {
                String vsStorageStartSerialNo = httpServletRequest.getParameter("vsStorageStartSerialNo");
                String vsStorageEndSerialNo = httpServletRequest.getParameter("vsStorageEndSerialNo");
                if(dbType.equals("DB2")){
                    if(!vsStorageStartSerialNo.equals("") && vsStorageEndSerialNo.equals("")){
                        // BigInt turns the text serials into numbers so the comparison is numeric
                        // rather than character by character.
                        conditions = conditions + " AND BigInt('"+escapeSql(vsStorageStartSerialNo)+"') ";
                        conditions = conditions +"Between BigInt(startserialno) And BigInt(endserialno)";
                    }else if(vsStorageStartSerialNo.equals("") && !vsStorageEndSerialNo.equals("")){
                        conditions = conditions + " AND BigInt('"+escapeSql(vsStorageEndSerialNo)+"') ";
                        conditions = conditions +"Between BigInt(startserialno) And BigInt(endserialno)";
                    }else if(!vsStorageStartSerialNo.equals("") && !vsStorageEndSerialNo.equals("")){
                        conditions = conditions + " AND (BigInt('"+escapeSql(vsStorageStartSerialNo)+"') ";
                        conditions = conditions +"Between BigInt(startserialno) And BigInt(endserialno)"; 
                        conditions = conditions + " OR BigInt('"+escapeSql(vsStorageEndSerialNo)+"') ";
                        conditions = conditions +"Between BigInt(startserialno) And BigInt(endserialno))";
                    }
                }else{
                    if(!vsStorageStartSerialNo.equals("") && vsStorageEndSerialNo.equals("")){
                        conditions = conditions + " AND to_number('"+escapeSql(vsStorageStartSerialNo)+"') ";
                        conditions = conditions +"Between to_number(startserialno) And to_number(endserialno)"; 
                    }else if(vsStorageStartSerialNo.equals("") && !vsStorageEndSerialNo.equals("")){
                        conditions = conditions + " AND to_number('"+escapeSql(vsStorageEndSerialNo)+"') ";
                        conditions = conditions +"Between to_number(startserialno) And to_number(endserialno)"; 
                    }else if(!vsStorageStartSerialNo.equals("") && !vsStorageEndSerialNo.equals("")){
                        conditions = conditions + " AND (to_number('"+escapeSql(vsStorageStartSerialNo)+"') ";
                        conditions = conditions +"Between to_number(startserialno) And to_number(endserialno)"; 
                        conditions = conditions + " OR to_number('"+escapeSql(vsStorageEndSerialNo)+"') ";
                        conditions = conditions +"Between to_number(startserialno) And to_number(endserialno))";
                    }
                }
                
                // Date bounds are inclusive, and an empty string leaves that side open.
                String vsStartStorageInputDate =  httpServletRequest.getParameter("vsStartStorageInputDate");
                String vsEndStorageInputDate =  httpServletRequest.getParameter("vsEndStorageInputDate");
                if(dbType.equals("DB2")){
                    if(!vsStartStorageInputDate.equals("") && vsEndStorageInputDate.equals("")){
                        // The single-bound DB2 forms call SYLARIX_to_date with no format; only the
                        // two-bound form passes 'yyyy-mm-dd'.
                        conditions = conditions + " AND StorageDate >= SYLARIX_to_date('"+escapeSql(vsStartStorageInputDate)+"')";
                    }else if(vsStartStorageInputDate.equals("") && !vsEndStorageInputDate.equals("")){
                        conditions = conditions + " AND StorageDate <= SYLARIX_to_date('"+escapeSql(vsEndStorageInputDate)+"')";
                    }else if(!vsStartStorageInputDate.equals("") && !vsEndStorageInputDate.equals("")){
                        conditions = conditions + " AND StorageDate >= SYLARIX_to_date('"+escapeSql(vsStartStorageInputDate)+"','yyyy-mm-dd') AND StorageDate <= SYLARIX_to_date('"+escapeSql(vsEndStorageInputDate)+"','yyyy-mm-dd')";
                    }
                }else{
                   if(!vsStartStorageInputDate.equals("") && vsEndStorageInputDate.equals("")){
                       // The non-DB2 branch parses the input with the full pattern yyyy-mm-dd
                       // HH24:MI:SS.
                       conditions = conditions + " AND StorageDate >= to_date('"+escapeSql(vsStartStorageInputDate)+"','yyyy-mm-dd HH24:MI:SS')";
                   }else if(vsStartStorageInputDate.equals("") && !vsEndStorageInputDate.equals("")){
                       conditions = conditions + " AND StorageDate <= to_date('"+escapeSql(vsEndStorageInputDate)+"','yyyy-mm-dd HH24:MI:SS')";
                   }else if(!vsStartStorageInputDate.equals("") && !vsEndStorageInputDate.equals("")){
                       conditions = conditions + " AND StorageDate >= to_date('"+escapeSql(vsStartStorageInputDate)+"','yyyy-mm-dd HH24:MI:SS') AND StorageDate <= to_date('"+escapeSql(vsEndStorageInputDate)+"','yyyy-mm-dd HH24:MI:SS')";
                   }
                }
                // The CenterCode restriction is added in both show and delete modes, whatever the
                // root-company test above decided. ORDER BY is appended last, so any new filter
                // must go before this line.
                conditions = conditions + "  AND Comcode = '"+httpServletRequest.getSession().getAttribute("CenterCode")+"'" ;
                conditions = conditions + " ORDER BY visacode,storagedate desc";
            }
            // Continuation modes skip all the filters above and run with the base conditions only.
            // After this they reuse the show or delete forward name.
            if(EditType.equals("QueryContinue")) EditType="show";
            if(EditType.equals("DeleteContinue")) EditType="delete";
            // Counting first avoids fetching from a result larger than QUERY_LIMIT_COUNT; a count
            // equal to the limit is still allowed.
            count = uiVsStorageAction.getRowsCount(conditions);
            if (count > Integer.parseInt(AppConfig.get("sysconst.QUERY_LIMIT_COUNT"))) {
                  httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",new UserException(-98,-1200,"UIVsStorageQueryFacade","查询记录超过" +AppConfig.get("sysconst.QUERY_LIMIT_COUNT")+"条，请增加查询条件！"));
                return actionMapping.findForward("error");
            }
            //删除，修改，查询都调用该方法
            if(httpServletRequest.getParameter("pageNo")!=null)
                pageNo = Integer.parseInt(httpServletRequest.getParameter("pageNo"));
            else
                pageNo=1;
            if(httpServletRequest.getParameter("rowsPerPage")!=null)
                rowsPerPage = Integer.parseInt(httpServletRequest.getParameter("rowsPerPage"));
            else
                rowsPerPage=Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
            // The conditions are also kept in the session, so a later request in the same session
            // can read the last query.
            httpServletRequest.setAttribute("conditions", conditions);
            session.setAttribute("VsStorageQueryConditions", conditions);
            pageRecord = uiVsStorageAction.findByConditions(conditions,pageNo,rowsPerPage);
            collection = pageRecord.getResult();
            httpServletRequest.setAttribute("vsStorageQueryListview",collection);
            //查询查询出来的发票是否可删除
            if(EditType.equals("DeleteContinue")||EditType.equals("delete")||EditType.equals("show")){
                VsStorageDto vsStorageDto = null;
                Iterator ite = collection.iterator();
                Collection vsUnUsedMarkCollection = new ArrayList();
                UIVsUnUsedMarkAction uIVsUnUsedMarkAction = new UIVsUnUsedMarkAction();
                PageRecord vsUnusedMarkRecord = null;
                while(ite.hasNext()){
                    vsStorageDto = new VsStorageDto();
                    vsStorageDto = (VsStorageDto) ite.next();
                    String vsStorageVisaCode = vsStorageDto.getVisaCode();
                    String vsStorageStartSerialNo = vsStorageDto.getStartSerialNo();
                    String vsStorageEndSerialNo = vsStorageDto.getEndSerialNo();
                    // Finds unused-mark rows with the batch's visa code, a serial inside the batch
                    // range, status '01' and the user's center.
                    StringBuffer storageDelete_conditions = new StringBuffer();
                    storageDelete_conditions.append(" 1=1 ");
                    storageDelete_conditions.append(" AND visacode='" + vsStorageVisaCode +"' ");
                    storageDelete_conditions.append(" And visaserialno Between '"
                            + vsStorageStartSerialNo + "' And '" + vsStorageEndSerialNo + "' ");
                    storageDelete_conditions.append(" And visastatus = '01' ");
                    storageDelete_conditions.append(" And comcode = '"+ session.getAttribute("CenterCode") +"'");
                    
                    vsUnusedMarkRecord = uIVsUnUsedMarkAction.findByCondition(storageDelete_conditions.toString(),0,0);
                    // Serials are parsed as longs, so 0000000101 to 0000000150 gives 150 − 101 + 1
                    // = 50 invoices. A non-numeric serial throws NumberFormatException, which is
                    // rethrown by the last catch.
                    long quantity =Long.parseLong(vsStorageEndSerialNo)-Long.parseLong(vsStorageStartSerialNo)+1;     //入库的张数
                    //只有无未使用发票在数据库中存在的才可以被删除和修改
                    if((vsUnusedMarkRecord.getCount()!=0)&&(vsUnusedMarkRecord.getCount()==quantity)){
                        vsUnUsedMarkCollection.add(vsStorageDto);
                    }
                }
                // This overwrites the list set earlier. The page count set below still comes from
                // pageRecord, so it counts the rows before this filtering.
                httpServletRequest.setAttribute("vsStorageQueryListview", vsUnUsedMarkCollection);
            }
            pageDto.setPageNo(pageNo);
            pageDto.setTotalPage(pageRecord.getTotalPageCount());
            pageDto.setRowsPerPage(rowsPerPage);
            httpServletRequest.setAttribute("pageDto",pageDto);
        } catch(UserException userex) {
            httpServletRequest.setAttribute("org.apache.struts.action.EXCEPTION",userex);
            logger.error("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)", userex);
            return actionMapping.findForward("error");
        } catch(SQLException sqle) {
            logger.error("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)", sqle);
            throw sqle;
        }catch (Exception e) {
            // Other exceptions are rethrown without logging.
            throw e;
        }
        // Because the forward name is the mode itself, the mapping needs forwards named update,
        // delete, approve and show.
        return actionMapping.findForward(EditType);
    }

    /**
     * Doubles every single quote so the value stays inside a quoted SQL literal, for example O'x
     * becomes O''x. A null value throws NullPointerException.
     */
    private static String escapeSql(String value) {
        return value.replaceAll("'", "''");
    }
}
