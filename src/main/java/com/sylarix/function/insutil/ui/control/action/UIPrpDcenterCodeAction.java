/*
 * Answers a web request with the center organizations related to a given comCode, written to the
 * response as text. It escapes quotes in comCode, loads that company through BLPrpDcompany and
 * branches on its center flag. When the flag is neither "0" nor "1", it searches from the parent
 * company for centers; otherwise it walks down from the company itself. Each branch either builds
 * a DB2 recursive WITH query, run through PrpDcompanyRecursionDownCommand to get a code list, or
 * uses a CONNECT BY subquery, and then requeries BLPrpDcompany. Codes are deduplicated and joined
 * with _GROUP_SEPARATOR_ and _FIELD_SEPARATOR_.
 */
package com.sylarix.function.insutil.ui.control.action;

import com.sylarix.function.insutil.ui.model.PrpDcompanyRecursionDownCommand;
import com.sylarix.sysframework.common.util.ParamUtils;
import com.sylarix.sysframework.web.control.BaseProcessAction;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UIPrpDcenterCodeAction extends BaseProcessAction {

    private static final Log logger = LogFactory.getLog(UIPrpDcenterCodeAction.class);
     /**
     * Web请求获得中心机构的select option字符串（以_GROUP_SEPARATOR_和_FIELD_SEPARATOR_分隔）
     * @param request servlet请求
     * @param response servlet响应
     * @exception Exception 捕获到的异常
     */
    public void getCenterCodeOptionsText(HttpServletRequest request,
                            HttpServletResponse response) throws Exception {

        // The stream is obtained before the try so the catch block can still write its error text
        // to it.
        OutputStream os = response.getOutputStream();
        try {
            ParamUtils paramUtils = new ParamUtils(request);
            String comCode = paramUtils.getParameter("comCode");
            // 转义单引号,防止拼入SQL时被注入
            if (comCode != null) {
                // Doubling single quotes keeps a quote in comCode inside the SQL string literal;
                // for example, O'B becomes O''B.
                comCode = comCode.replace("'", "''");
            }
            String[] comCodes = new String[1];
            comCodes[0] = comCode;
            String conditions = "";
             
            // BLPrpDcompany.query takes a WHERE fragment without the keyword; this one is an exact
            // match on the requested code.
            conditions = "ComCode ='" + comCode + "'";
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            blPrpDcompany.query(conditions);
            String[] centerCode = new String[0]; 
            String[] centerName = new String[0];
            // The first row's CenterFlag picks the branch below, and a null flag would throw at
            // the equals checks and end in the error output.
            String centerFlag = blPrpDcompany.getArr(0).getCenterFlag();//用户部门的中心标志
            // The parent code is escaped as well, because every query in the upward branch splices
            // it in.
            String strUpperComCode = blPrpDcompany.getArr(0).getUpperComCode();
            // 上级机构代码同样转义单引号后再拼入SQL
            if (strUpperComCode != null) {
                strUpperComCode = strUpperComCode.replace("'", "''");
            }
            // Flags "0" and "1" take the downward branch; any other value, such as "2" or an empty
            // string, starts from the parent instead.
            if (!centerFlag.equals("1") && !centerFlag.equals("0")) {
            	//机构不是中心时,从上级机构出发查找所属的中心机构
                String dbType = SysConfig.getProperty("DBTYPE");
                if (dbType.equals("DB2")) {
                    String db2RecursionDown = "with temptable(COMCODE,UPPERCOMCODE,Validstatus)  as  ("
                                              +
                                              "  select root.COMCODE,root.UPPERCOMCODE,root.Validstatus from "
                                              + "PRPDCOMPANY root "
                                              +
                                              " where root.UpperComCode='"
                                              +
                                              strUpperComCode
                                              + "'"
                                              +
                                              " union all select sub.COMCODE,sub.UPPERCOMCODE,sub.Validstatus from  "
                                              +
                                              "PRPDCOMPANY sub,"
                                              +
                                              " temptable super where super.comcode=sub.UpperComCode and  super.ComCode<>sub.UpperComCode and"
                                              +
                                              " sub.Centerflag In ('0', '1'))select UPPERCOMCODE from temptable  "
                                              + "ORDER BY ComCode";
                    // The command runs this WITH query and returns the selected codes as one
                    // string, which is pasted unchanged into the IN list below.
                    PrpDcompanyRecursionDownCommand prpDcompanyRecursionDownCommand = new PrpDcompanyRecursionDownCommand(
                            db2RecursionDown);
                    String strcomCodes = (String) prpDcompanyRecursionDownCommand.
                              executeCommand();
                    // AND binds tighter than OR. The condition therefore matches the parent itself
                    // when it has flag 1, or any flag-1 company whose code is in the recursive
                    // result.
                    conditions = new StringBuilder()
                                 .append(" ComCode = '"). append(
                            strUpperComCode)
                            .append("' AND CenterFlag='1'") . append(
                            " OR CenterFlag='1' AND ComCode in (")  . append(
                            strcomCodes).append(
                            ") ") . toString();
                }

                //在向下递归的同时,向上找到第一中心机构
                else {
                	//查询上级中心机构
                	conditions = new StringBuilder()
                      .append(" ComCode = '").append(strUpperComCode)
                              .append("' AND CenterFlag='1'")
                              .append(
                              " OR CenterFlag='1' AND ComCode in (Select UpperComCode from PrpDcompany where CenterFlag in ('0','1') start with UpperComCode = '")
                              .append(strUpperComCode)
                              .append("'")
                              .append(
                              "Connect By Prior ComCode = UpperComCode AND Prior ComCode != UpperComCode) ORDER BY comlevel,ComCode")
                      .toString();
                }
                // The requery replaces the single-company result in blPrpDcompany, and the arrays
                // are then sized to the new row count.
                blPrpDcompany.query(conditions);
                centerCode = new String[blPrpDcompany.getSize()];
                centerName = new String[blPrpDcompany.getSize()];
                for (int i = 0; i < blPrpDcompany.getSize(); i++) {
                    centerCode[i] = blPrpDcompany.getArr(i).getComCode();
                    centerName[i] = blPrpDcompany.getArr(i).getComCName();
                }
            } else {
                //如果机构为中心,则向下递归检索此中心及中心以下的机构
                String dbType = SysConfig.getProperty("DBTYPE");
                // Same dialect switch as above, now applied to the downward search.
                if (dbType.equals("DB2")) {
                    // The recursion starts at comCode itself and adds children with Validstatus
                    // '1'. The test sub.comcode<>super.UpperComCode skips a child that is also its
                    // parent's parent.
                    String db2RecursionDown =
                            " with temptable(COMCODE,UPPERCOMCODE,Validstatus)  as  (" +
                            "select root.COMCODE,root.UPPERCOMCODE,root.Validstatus from "
                            + "PRPDCOMPANY root"
                            + " where root.COMCODE='" + comCode + "'" +
                            "union all select sub.COMCODE,sub.UPPERCOMCODE,sub.Validstatus from "
                            +
                            " PRPDCOMPANY sub,temptable super where sub.UPPERCOMCODE=super.comcode and "
                            +
                            " sub.comcode<>super.UpperComCode and sub.Validstatus = '1')" +
                            "select COMCODE from temptable  " +
                            "ORDER BY ComCode";
                    PrpDcompanyRecursionDownCommand prpDcompanyRecursionDownCommand = new
                            PrpDcompanyRecursionDownCommand(db2RecursionDown);
                    String strcomCodes = (String) prpDcompanyRecursionDownCommand.
                                         executeCommand();
                    // Matches comCode itself when its flag is 0 or 1, plus any 0/1 company whose
                    // parent is in the recursive set.
                    conditions = new StringBuilder()
                                 .append(" ComCode='")
                                 .append(comCode)
                                 .append("' AND CenterFlag IN ('0','1')")
                                 .append(" OR CenterFlag IN ('0','1') AND UpperComCode in (")
                                 .append(strcomCodes)
                                 .append(") ")
                                 .toString();
                } else {
                    // Uses the same filter as the DB2 branch, but the parent set comes from a
                    // CONNECT BY subquery rooted at comCode, ordered by comlevel and then ComCode.
                    conditions = "" + " ComCode='" + comCode +
                                 "' AND CenterFlag IN ('0','1')" +
                                 " OR CenterFlag IN ('0','1') AND UpperComCode in (Select ComCode from PrpDcompany start with ComCode='" +
                                 comCode +
                                 "' Connect By Prior ComCode = UpperComCode AND Prior UpperComCode != ComCode) ORDER BY comlevel,ComCode";
                }
                // Requery as in the upward branch; the arrays take the new size.
                blPrpDcompany.query(conditions);
                centerCode = new String[blPrpDcompany.getSize()];
                centerName = new String[blPrpDcompany.getSize()];
                for (int i = 0; i < blPrpDcompany.getSize(); i++) {
                    centerCode[i] = blPrpDcompany.getArr(i).getComCode();
                    centerName[i] = blPrpDcompany.getArr(i).getComCName();
                }
            }

          // 去除重复的机构代码后拼接输出
          Map centerCodeMap = new HashMap();
          // The map serves only as a seen-set, so the first occurrence of each code wins and the
          // query's order is kept.
          StringBuffer buffer = new StringBuffer();
          for(int i=0;i<centerCode.length;i++){
              if(!centerCodeMap.containsKey(centerCode[i])){
                  // The group separator goes before every entry except the first. For example,
                  // codes A, B, A give
                  // A_FIELD_SEPARATOR_nameA_GROUP_SEPARATOR_B_FIELD_SEPARATOR_nameB.
                  if(centerCodeMap.size()>0){
                      buffer.append("_GROUP_SEPARATOR_");
                  }
                  centerCodeMap.put(centerCode[i],"");
                  buffer.append(centerCode[i]);
                  buffer.append("_FIELD_SEPARATOR_");
                  buffer.append(centerName[i]);
              }
          }//for            
            
            // The text is encoded as UTF-8 and written in one call, after all queries have
            // finished.
            os.write(buffer.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            logger.error("getCenterCodeOptionsText(HttpServletRequest, HttpServletResponse)", e);
            // On any failure the client gets this fixed text, encoded with the platform default
            // charset, instead of the option list.
            os.write("error:getCenterCodeOptionsText ".getBytes());
        }
        // Flushed on both the success and the error path; the stream is not closed here.
        os.flush();
    }
}
