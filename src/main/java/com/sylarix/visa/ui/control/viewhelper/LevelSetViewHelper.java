/*
 * Publishes the person and department level lists for a company to the request for the
 * level-setting page. It also passes their sizes as strings and echoes the company code, company
 * name and level number that were submitted.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.exceptionlog.UserException;

import java.sql.SQLException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

public class LevelSetViewHelper {
  public LevelSetViewHelper() {}

  /**
   * Only sets request attributes; neither list is read beyond its size.
   */
  public void vsLevelToRequest(HttpServletRequest request,
                                 Collection vsLevelDtoPersonList,
                                 Collection vsLevelDtoDepartList) throws SQLException,UserException,Exception{

      String PersonCount = "";
      String DepartCount = "";

      // A null list is reported as count "0", but the null list itself is still stored as the list
      // attribute below.
      if(vsLevelDtoPersonList==null){
           PersonCount = "0";
      }else{
          //最终返回数量
          PersonCount = java.lang.Integer.toString(vsLevelDtoPersonList.size());
      }

      if(vsLevelDtoDepartList==null){
           DepartCount = "0";
      }else{
          //最终返回数量

          DepartCount = java.lang.Integer.toString(vsLevelDtoDepartList.size());
      }

    // These are copied from the request parameters "comcode", "comname" and "levelno" under new
    // attribute names, so the page can read them as attributes.
    request.setAttribute("ComCode",request.getParameter("comcode"));
    request.setAttribute("ComName",request.getParameter("comname"));
    request.setAttribute("ManageLevelNo",request.getParameter("levelno"));

     request.setAttribute("PersonCount",PersonCount);
     request.setAttribute("DepartCount",DepartCount);


     // The collections are stored as passed, so later changes to them show in the page.
     request.setAttribute("PersonList", vsLevelDtoPersonList);
     request.setAttribute("DepartList", vsLevelDtoDepartList);
  }

}
