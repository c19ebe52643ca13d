/*
 * Example AJAX handlers: a login check against fixed values, and two lookups that turn database
 * rows into delimited strings. getComCode reads company codes and names through the visaDataSource
 * connection; getUserList runs a query taken from the request's AjaxDto against paymentDataSource,
 * filtered by company code. Both encode each row as first column, GROUP_SEPARATOR, second column,
 * FIELD_SEPARATOR, and close the DBManager in finally.
 */
package com.sylarix.ajax.test;

import com.sylarix.ajax.base.AjaxDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Test {

    private static final Log logger = LogFactory.getLog(Test.class);

    /**
     * Ends each row in the encoded result, while GROUP_SEPARATOR sits between the two columns of a
     * row.
     */
    public static String FIELD_SEPARATOR = "_FIELD_SEPARATOR_";
    public static String GROUP_SEPARATOR = "_GROUP_SEPARATOR_";
    /**
     * Checks in order empty user name, empty password, wrong user name, wrong password; the first
     * failing check decides the message, and success is reported only when both match the fixed
     * expected values.
     */
    public String login(HttpServletRequest request) {
        String userName = request.getParameter("UserName");
        String pswd = request.getParameter("pswd");
        
        String result = "";
        if (userName == null || userName.equals("")) {
        	result = "用户名不能为空!!";
        } else if (pswd == null || pswd.equals("")) {
        	result = "密码不能为空!!";
        } else if (!userName.equals("manager")) {
        	result = "用户名错误!!";
        } else if (!pswd.equals("123456")) {
        	result = "密码错误!!";
        } else {
        	result = "登录成功!!";
        }

        return result;
    }
    
    public String getComCode(HttpServletRequest request) {
    	StringBuffer sb = new StringBuffer();
    	String sql = "select distinct comcode,comcname from PrpDcompany ";
    	DBManager dbManager = new DBManager();  
        try {
        	dbManager.open("visaDataSource");
        	ResultSet rs = dbManager.executeQuery(sql);
        	while(rs.next()) {
        		sb.append(rs.getString(1));
        		sb.append(GROUP_SEPARATOR);
        		sb.append(rs.getString(2));
        		// The separator is kept after the last row too, so a result with any rows ends in
        		// FIELD_SEPARATOR.
        		sb.append(FIELD_SEPARATOR);
        	}
        	
        } catch (SQLException e) {
            logger.error("getComCode(HttpServletRequest)", e);
            throw new RuntimeException("getComCode(HttpServletRequest)", e);
        } catch (Exception e) {
            logger.error("getComCode(HttpServletRequest)", e);
            throw new RuntimeException("getComCode(HttpServletRequest)", e);
        } finally {
        	//关闭数据库连接
            try {
               // Close failures are only logged, so they never replace an exception already thrown
               // from the try block.
               dbManager.close();
            } catch (Exception e) {
               logger.error("getComCode(HttpServletRequest)", e);
            }
        }
        
    	return sb.toString();
    }
    
    public String getUserList(HttpServletRequest request) {
    	StringBuffer sb = new StringBuffer();
    	//获得AjaxDto对象
		AjaxDto ajaxDto = (AjaxDto) request.getAttribute("ajaxItem");
		//获得Sql等参数
		HashMap smap = ajaxDto.getStandby();
		// These lookups run before the try block, so a missing ajaxItem attribute or standby map
		// fails here without being logged or wrapped.
		String comCode = (String) smap.get("comcode");
		// Appends a where clause to the supplied query, doubling single quotes in the code; a null
		// comcode becomes the literal text null inside the quotes.
		String sql = (String) smap.get("sql")+ " where comCode='" + (comCode == null ? null : comCode.replace("'", "''")) + "'";
		//连接数据库
        DBManager dbManager = new DBManager();   
        try {
        	dbManager.open("paymentDataSource");
        	ResultSet rs = dbManager.executeQuery(sql);
        	while(rs.next()) {
        		sb.append(rs.getString(1));
        		sb.append(GROUP_SEPARATOR);
        		sb.append(rs.getString(2));
        		sb.append(FIELD_SEPARATOR);
        	}
        	// Drops the trailing separator when any row was read: rows (01, A) and (02, B) give
        	// 01_GROUP_SEPARATOR_A_FIELD_SEPARATOR_02_GROUP_SEPARATOR_B, and no rows leave an
        	// empty string.
        	if(sb.length() >= FIELD_SEPARATOR.length()) {
        		sb.delete(sb.length() - FIELD_SEPARATOR.length(), sb.length());
        	}
        } catch (SQLException e) {
            logger.error("getUserList(HttpServletRequest)", e);
            throw new RuntimeException("getUserList(HttpServletRequest)", e);
        } catch (Exception e) {
            logger.error("getUserList(HttpServletRequest)", e);
            throw new RuntimeException("getUserList(HttpServletRequest)", e);
        } finally {
        	//关闭数据库连接
            try {
               dbManager.close();
            } catch (Exception e) {
               logger.error("getUserList(HttpServletRequest)", e);
            }
        }
        return sb.toString();
    }
}
