/*
 * Stores an error message reported from the browser in the ErrorMessage table and returns the new
 * record's number as text. The title and text are URL-decoded from request parameters and cut to
 * 100 and 4000 characters; user code and name come from the session. The next ErrorID is the
 * current maximum plus one, read and inserted under a static lock, so calls through any instance
 * in this process are serialised.
 */
package com.sylarix.common;

import com.sylarix.ajax.base.AjaxDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.net.URLDecoder;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ErrorReceiver  {

  private static final Log logger = LogFactory.getLog(ErrorReceiver.class);

  /**
   * Shared by all instances; it covers the max read and the insert together so two concurrent
   * calls cannot take the same number.
   */
  private static final Object ID_LOCK = new Object();

  public ErrorReceiver() {
  }

  /**
   * 保存前台上报的错误信息
   * @param request HttpServletRequest
   * @param ajaxDto AjaxDto
   * @return 新错误记录的编号
   * @throws Exception
   */
  public String saveLogger(HttpServletRequest request, AjaxDto ajaxDto) throws
      Exception {
    DBManager dbManager = new DBManager();
    String userCode = (String)request.getSession().getAttribute("UserCode");
    String userName = (String)request.getSession().getAttribute("UserName");
    String errorTitle = request.getParameter("ErrorTitle");
    String errorText = request.getParameter("ErrorText");
    String dateTime = DateTime.current().toString();
    // Both parameters must be present, since decoding a missing parameter throws before anything
    // is written.
    errorTitle = URLDecoder.decode(errorTitle,"UTF-8");
    errorText = URLDecoder.decode(errorText,"UTF-8");
    if(errorText.length() > 4000)
    {
        errorText = errorText.substring(0, 4000);
    }
    if(errorTitle.length() > 100)
    {
        errorTitle = errorTitle.substring(0, 100);
    }
    long nextErrorID = -1;
    String strSql = " Select max(ErrorID) from ErrorMessage ";
    synchronized (ID_LOCK) {
    // The connection is opened inside the lock and closed in finally, so every call uses its own
    // connection.
    dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
    try {
      ResultSet resultSet = dbManager.executeQuery(strSql);
      if (resultSet.next()) {
        // max returns SQL NULL on an empty table, which getInt reads as 0, so the first record
        // gets ErrorID 1.
        nextErrorID = resultSet.getInt(1) + 1;
      }
      else
      {
          nextErrorID = 1;
      }

      strSql = " Insert into ErrorMessage "
          +
          " (ErrorID,UserCode,UserName,AtTime,ErrorTitle,ErrorMessage,validstatus) values ("
          + nextErrorID + ",'" + escapeSql(userCode) + "','" + escapeSql(userName) + "','"
          + dateTime + "','" + escapeSql(errorTitle) + "','"
          + escapeSql(errorText) + "','1')";
    dbManager.executeUpdate(strSql);
      resultSet.close();
    }
    catch (SQLException ex) {
        logger.error("saveLogger(HttpServletRequest, AjaxDto)", ex);
      throw ex;
    }
    catch (Exception ex) {
        logger.error("saveLogger(HttpServletRequest, AjaxDto)", ex);
      throw ex;
    }
    finally {
      dbManager.close();
    }
    }
    // Reached only after a successful insert, so the -1 initial value is never returned.
    return String.valueOf(nextErrorID);
  }

  // 转义SQL字符串常量中的单引号
  private static String escapeSql(String value) {
    if (value == null) {
      return null;
    }
    return value.replace("'", "''");
  }
  
  public static void main(String[] args)
  {
	  DateTime.current().toString();

  }



}
