/*
 * Answers Ajax code lookups: each public method appends a filter to a base SQL fragment from the
 * AjaxDto standby map, runs it through excuteQuery and returns the rows as one delimited string.
 * Filter values come from the standby map, request parameters or the session, and only getCodeCode
 * binds its value as a statement parameter. getCenterCode first picks a subordinate-company query
 * by the DBTYPE setting. Failures are logged and give an empty string.
 */
package com.sylarix.ajax.code;

import com.sylarix.ajax.base.AjaxDto;
import com.sylarix.function.insutil.ui.model.PrpDcompanyRecursionDownCommand;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectCode{
	
	private static final Log logger=LogFactory.getLog(SelectCode.class);
	/**
	 * Written after every row and then cut once from the end, so it ends up only between rows,
	 * while GROUP_SEPARATOR splits a row's two columns: rows (01,A) and (02,B) give
	 * 01_GROUP_SEPARATOR_A_FIELD_SEPARATOR_02_GROUP_SEPARATOR_B.
	 */
	public static String FIELD_SEPARATOR = "_FIELD_SEPARATOR_";
	public static String GROUP_SEPARATOR = "_GROUP_SEPARATOR_";
    
	/**
	 * 取得公共代码
	 * @param request页面请求对象
	 * @return String 返回代码
	 */
    public String getCommonCode(HttpServletRequest request){
        StringBuffer sb = new StringBuffer();
        // The DTO comes from the "ajaxItem" request attribute; the next line runs outside the try,
        // so a missing attribute reaches the caller as an exception.
        AjaxDto ajaxDto= (AjaxDto) request.getAttribute("ajaxItem");
        HashMap<?,?> smap=ajaxDto.getStandby();
        String sql=(String)smap.get("sql")+" where comCode='"+(String)smap.get("comcode")+"'";
        try {
 			sb.append(this.excuteQuery(sql));
		} catch (SQLException e) {
			logger.error("getCommonCode(HttpServletRequest)", e);
		} catch (Exception e) {
			logger.error("getCommonCode(HttpServletRequest)", e);
		}
        return sb.toString();
    }

    /**
	 * 取得发票接收人代码
	 * @param request页面请求对象
	 * @param ajaxDto对象
	 * @return String 返回代码
	 */
    public String getInvoiceAccepterCode(HttpServletRequest request,AjaxDto ajaxDto){
        StringBuffer sb = new StringBuffer();
        HashMap<?,?> smap=ajaxDto.getStandby();
        // The base query must end in WHERE or a connector, since the condition starts with a
        // column name; only ComCode, the value read from the request, goes through escapeSql.
        String sql=(String)smap.get("sql")+" unittype='"+(String)smap.get("unittype")+"' AND flag='"+(String)smap.get("flag")+"' and ComCode='"+escapeSql(request.getParameter("ComCode"))+"'";
        try {
 			sb.append(this.excuteQuery(sql));
		} catch (SQLException e) {
			logger.error("getInvoiceAccepterCode(HttpServletRequest, AjaxDto)", e);
		} catch (Exception e) {
			logger.error("getInvoiceAccepterCode(HttpServletRequest, AjaxDto)", e);
		}
        return sb.toString();
    }
    
   /**
	 * 取得代码
	 * @param request页面请求对象
	 * @param ajaxDto对象
	 * @return String 返回代码
	 */
    public String getCodeCode(HttpServletRequest request,AjaxDto ajaxDto){
        StringBuffer sb = new StringBuffer();
        HashMap<?,?> smap=ajaxDto.getStandby();
        String codeType=request.getParameter("CodeType");
        // No leading space is added, so the base query must end with one; CodeType fills the only
        // placeholder.
        String sql=(String)smap.get("sql")+"CodeType=? ORDER BY CodeCode";
        try {
 			sb.append(this.excuteQuery(sql,codeType));
		} catch (SQLException e) {
			logger.error("getCodeCode(HttpServletRequest, AjaxDto)", e);
		} catch (Exception e) {
			logger.error("getCodeCode(HttpServletRequest, AjaxDto)", e);
		}
        return sb.toString();
    }
    /**
	 * 取得管辖下机构的代码
	 * @param request页面请求对象
	 * @param ajaxDto对象
	 * @return String 返回代码
	 */
    public String getCenterCode(HttpServletRequest request,AjaxDto ajaxDto){
    	StringBuffer sbf = new StringBuffer();
		try{
    		String centerCode = (String) request.getSession().getAttribute("CenterCode");
            String sql = "";
            // A missing DBTYPE setting throws here, and the outer catch turns that into an empty
            // result.
            String dbType = SysConfig.getProperty("DBTYPE");
            if(dbType.equals("DB2")){
                String db2RecursionDown ="" ;
                //DB2实现递归
                db2RecursionDown = " with temptable(COMCODE,UPPERCOMCODE,Validstatus)  as  "+
								   "(select root.COMCODE,root.UPPERCOMCODE,root.Validstatus from PRPDCOMPANY root where root.COMCODE='"+centerCode+"'"+
								   "union all select sub.COMCODE,sub.UPPERCOMCODE,sub.Validstatus from "+
								   " PRPDCOMPANY sub,temptable super where sub.UPPERCOMCODE=super.comcode and "+
								   " sub.comcode<>super.comcode and sub.Validstatus = '1')"+
								   "select COMCODE from temptable  ORDER BY ComCode";
                // The recursion starts at the session's center code and adds children whose
                // Validstatus is '1'; the sub.comcode<>super.comcode test stops a row listed as
                // its own parent from recursing. The returned codes go straight into the IN list.
                PrpDcompanyRecursionDownCommand prpDcompanyRecursionDownCommand =
                       new PrpDcompanyRecursionDownCommand(db2RecursionDown);
                String comCodes =(String)prpDcompanyRecursionDownCommand.executeCommand();
                sql=(String)ajaxDto.getStandby().get("sql")+" AND  " +
                           "ComCode IN ("+comCodes +") AND (CenterFlag NOT IN ('1','2') OR CenterFlag IS NULL)";
            }else{
                // Here the CenterFlag test sits inside CONNECT BY, so a flagged company also cuts
                // off its descendants, whereas the DB2 branch filters only the final rows and also
                // checks Validstatus.
                sql=(String)ajaxDto.getStandby().get("sql")+" AND  " +
                           "ComCode IN (SELECT ComCode FROM PrpDcompany " +
                           "START WITH ComCode='"+centerCode+"'" +
                           " CONNECT BY PRIOR ComCode=UpperComcode AND " +
                           "(CenterFlag NOT IN ('1','2') OR CenterFlag IS NULL))";
            }
    		try {
    			sbf.append(this.excuteQuery(sql));
    		} catch (SQLException e) {
    			logger.error("getCenterCode(HttpServletRequest, AjaxDto)", e);
    		} catch (Exception e) {
    			logger.error("getCenterCode(HttpServletRequest, AjaxDto)", e);
    		}
    	}catch(Exception e){
    		logger.error("getCenterCode(HttpServletRequest, AjaxDto)", e);
    	}
		return sbf.toString();
    }


    /**
     * Binds values to placeholders 1..n in order and reads columns 1 and 2 of each row, so the
     * query must select at least two columns; errors are logged and rethrown, and the connection
     * is closed on every path.
     */
    public String excuteQuery(String sql,String... values) throws SQLException,Exception{
		DBManager dbManager = new DBManager();
		StringBuffer sbf = new StringBuffer();
		ResultSet resultSet = null;
		try {
			dbManager.open("paymentDataSource");
			dbManager.prepareStatement(sql);
			for(int i=0;i<values.length;i++){
				dbManager.setString(i+1,values[i]);
			}
			resultSet = dbManager.executePreparedQuery();
			while(resultSet.next()){
				// A null column is appended as the text "null".
				sbf.append(resultSet.getString(1));
				sbf.append(GROUP_SEPARATOR);
				sbf.append(resultSet.getString(2));
				sbf.append(FIELD_SEPARATOR);
			}
			// Drops the trailing row separator; with no rows the guard skips this and "" is
			// returned.
			if (sbf.length() >= FIELD_SEPARATOR.length()) {
				sbf.delete(sbf.length() - FIELD_SEPARATOR.length(), sbf.length());
			}
			resultSet.close();
		} catch (SQLException e) {
			logger.error("excuteQuery(String)", e);
			throw e;
		} catch (Exception e) {
			logger.error("excuteQuery(String)", e);
			throw e;
		} finally {
			dbManager.close();
		}
		return sbf.toString();
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value){
		// Keeps a value inside its literal: ab'c becomes ab''c. Null stays null, which string
		// concatenation then writes as the text null.
		return value == null ? null : value.replace("'", "''");
	}

}
