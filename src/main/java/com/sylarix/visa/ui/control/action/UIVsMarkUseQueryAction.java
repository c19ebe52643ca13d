/*
 * Runs mark-use queries and builds the SQL for a statistics page grouped by organisation and visa.
 * The three query methods each build one model command and cast what its execute() returns.
 * GetQuerySQL reads request parameters and session attributes and builds three filter strings: one
 * for the vsMark-family tables, one for vsProvide and one for vsRecycle. It stores them in the
 * session under the "VsMarkUseQuery." keys, so a later request whose EditType is not "input"
 * reuses them unchanged. It then joins five grouped subqueries with UNION ALL and may append an
 * ORDER BY.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.ui.model.VsMarkUseQueryFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsMarkUseQueryGetResultDtoCommand;
import com.sylarix.visa.ui.model.VsMarkUseQueryGetRowCountCommand;
import com.sylarix.visa.utility.dto.custom.CodeNameDto;
import com.sylarix.visa.utility.ui.control.action.UICodeAction;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no instance state, so one instance can serve any number of calls; the only field is the
 * shared logger.
 */
public class UIVsMarkUseQueryAction {
  private static final Log logger = LogFactory.getLog(UIVsMarkUseQueryAction.class);

  /**
   * 根据查询条件进行分页查询操作.
   *
   * @param conditions 查询条件
   * @param orderWay   排序规则
   * @param pageNo     页序号
   * @param pageSize   页大小
   * @return PageRecord
   * @throws Exception the exception
   */
  public PageRecord findByCondition(String conditions, String orderWay,
                                    int pageNo, int pageSize) throws Exception {
    // The command gets the raw condition string, sort rule and paging values, and its Object
    // result is cast to PageRecord, so any other result type throws ClassCastException here.
    VsMarkUseQueryFindByConditionsCommand query =
            new VsMarkUseQueryFindByConditionsCommand(conditions, orderWay,
                    pageNo, pageSize);
    return (PageRecord) query.execute();
  }

  /**
   * 根据查询条件进行分页查询操作
   *
   * @param conditions 查询条件
   * @param orderWay   排序规则
   * @param pageNo     页序号
   * @param pageSize   页大小
   * @return VisaResultDto
   * @throws Exception the exception
   */
  public VisaResultDto getResultDto(String conditions, String orderWay,
                                    int pageNo, int pageSize) throws Exception {
    // Paged variant: the same four arguments as findByCondition, but the command's result is cast
    // to VisaResultDto.
    VsMarkUseQueryGetResultDtoCommand query =
            new VsMarkUseQueryGetResultDtoCommand(conditions, orderWay,
                    pageNo, pageSize);
    return (VisaResultDto) query.execute();
  }

  /**
   * 根据查询条件进行查询操作
   *
   * @param conditions 查询条件
   * @param orderWay   排序规则
   * @return VisaResultDto
   * @throws Exception the exception
   */
  public VisaResultDto getResultDto(String conditions, String orderWay) throws
          Exception {
    // Unpaged variant: the command is built without pageNo and pageSize.
    VsMarkUseQueryGetResultDtoCommand query =
            new VsMarkUseQueryGetResultDtoCommand(conditions, orderWay);
    return (VisaResultDto) query.execute();
  }

  /**
   * 根据查询条件进行纪录数量查询操作.
   *
   * @param conditions 查询条件
   * @return int
   * @throws Exception the exception
   */
  public int getRowsCount(String conditions) throws Exception {
    VsMarkUseQueryGetRowCountCommand query =
            new VsMarkUseQueryGetRowCountCommand(conditions);
    // The command returns a boxed Integer, which is unboxed on the next line, so a null result
    // would throw NullPointerException there.
    Integer intObject = (Integer) query.execute();
    return intObject.intValue();
  }

  /**
   * 生成页面输入分页数据查询sql.
   *
   * @param httpServletRequest 用户从画面提交的报文
   * @return String
   * @throws UserException the user exception
   * @throws Exception     the exception
   */
  public String GetQuerySQL(HttpServletRequest httpServletRequest) throws
          UserException, Exception {
    // The four arrays have length 2 because exactly two query columns, VisaCode and VisaName, are
    // filled below; adding a column means enlarging them.
    String[] columns = new String[2]; //查询字段名
    String[] actions = new String[2]; //查询条件的运算符
    String[] pureColumns = new String[2]; //查询字段名去除表别名的部分
    String[] values = new String[2]; //条件字段对应的值
    String[] signs = httpServletRequest.getParameterValues("VisaStatus");
    String conditions = ""; //查询vsMark等单证表的条件
    String conditionsProvide = ""; //查询vsProvide表的条件
    String conditionsRecycle = ""; //查询vsRecycle表的条件
    String strStatment = ""; //sql语句，所需的查询字段
    String strUnitCode = ""; //机构代码
    // Set to "1" only when the requested UnitCode is found in the login organisation's lower list,
    // and it chooses which organisation code the lists are reloaded for.
    String strFlag = "0";
    String strUserType = httpServletRequest.getParameter("UserType");; //人员标记

    String strStatisDateStart = httpServletRequest.getParameter("StatisDateStart"); //统计年月起始时间
    String strStatisDateEnd = httpServletRequest.getParameter("StatisDateEnd"); //统计年月结束时间
    strUnitCode = httpServletRequest.getParameter("UnitCode");
    String strComRange = httpServletRequest.getParameter("ComRange"); //统计范围
    String strOrderWay = httpServletRequest.getParameter("OrderWay"); //排序方式
    String strOperatorCode = httpServletRequest.getParameter("OperatorCode"); //录入人员
    String strEditType = httpServletRequest.getParameter("EditType");

    String strDZSYS = "";//从VsInitial获取使用单证系统的机构代码
    String strComCode = "";//登陆人员管理机构
    // Post-incremented after each action is stored, so each column/action pair lands at the same
    // index.
    int i = 0; //数组计数器
    int index = 0;

    UIQueryAction tUIQueryAction = new UIQueryAction();
    UIVsLevelAction tUIVsLevelAction = new UIVsLevelAction();
    //获取登陆人员管理机构

    HttpSession session = httpServletRequest.getSession();;
    strDZSYS = (String) session.getAttribute("DZSYS");
    // Starting organisation for every range clause, taken from the session rather than the
    // request; it may be replaced below by UnitCode or by "empty".
    strComCode = (String) session.getAttribute("InvoiceComCode");
    // Only "input" builds new conditions from the form; any other EditType restores the strings
    // saved by an earlier input request.
    if (strEditType.equals("input")) {
      //单证统计的查询条件
      columns[i] = "VisaCode";
      actions[i++] = "0";
      columns[i] = "VisaName";
      actions[i++] = "0";

      // The tags, values and finished condition string all come from UIQueryAction, based on the
      // two request columns.
      pureColumns = tUIQueryAction.getTags(httpServletRequest, columns);
      values = tUIQueryAction.getValues(httpServletRequest, columns);
      conditions = tUIQueryAction.getConditions(httpServletRequest, columns,
              actions, pureColumns, values);

      // All three filters start from the same visa condition; after this they differ only in their
      // date column and organisation column.
      conditionsProvide = conditions;
      conditionsRecycle = conditions;

      //统计年月条件
      if (strStatisDateStart != null && strStatisDateEnd != null && strStatisDateStart.trim().length() > 0 && strStatisDateEnd.trim().length() > 0) {
        // Doubling single quotes keeps the value inside the SQL string literal, e.g. a'b becomes
        // a''b.
        strStatisDateStart = strStatisDateStart.replace("'", "''");
        strStatisDateEnd = strStatisDateEnd.replace("'", "''");
        // Mark-family tables filter on UseDate, while provide and recycle filter on InputDate with
        // the same bounds.
        conditions += " AND UseDate Between SYLARIX_to_date('" + strStatisDateStart + "','YYYY-MM-DD') AND SYLARIX_to_date('" + strStatisDateEnd + "','YYYY-MM-DD')";
        conditionsProvide += " AND InputDate Between SYLARIX_to_date('" + strStatisDateStart + "','YYYY-MM-DD') AND SYLARIX_to_date('" + strStatisDateEnd + "','YYYY-MM-DD')";
        conditionsRecycle += " AND InputDate Between SYLARIX_to_date('" + strStatisDateStart + "','YYYY-MM-DD') AND SYLARIX_to_date('" + strStatisDateEnd + "','YYYY-MM-DD')";
      }

      // LowerAgentCode feeds the "1" range branch and LowerAgentCode1 feeds the "2" range branch
      // below, both queried for the login organisation.
      Collection ComLowerList = new UICodeAction().codeQuery("LowerAgentCode", "", "code", "PUB", "0000000000", strComCode, "select", ""); //查询登陆人员的下级机构
      Collection ComSelfLowerList = new UICodeAction().codeQuery("LowerAgentCode1", "", "code", "PUB", "0000000000", strComCode, "select", ""); //查询登陆人员的下级机构

      // Runs only when a UnitCode is given that differs from the login organisation; otherwise the
      // lists for the login organisation are used as loaded.
      if (strUnitCode != null && strUnitCode.trim().length() > 0 && !strUnitCode.equals(strComCode)) {
        // Linear search of the login organisation's lower list; it stops at the first CodeNameDto
        // whose code equals UnitCode.
        for (Iterator iter_tmp = ComLowerList.iterator(); iter_tmp.hasNext(); ) {
          CodeNameDto codeNameDto_tmp = (CodeNameDto) iter_tmp.next();
          if (codeNameDto_tmp.getCodeCode().equals(strUnitCode)) {
            strFlag = "1";
            break;
          }
        }
        // When UnitCode is found, it becomes the organisation for all later clauses, and both
        // lists are reloaded for it.
        if (strFlag.equals("1")) {
          strComCode = strUnitCode;
          Collection ComLowerList_tmp = new UICodeAction().codeQuery("LowerAgentCode", "", "code", "PUB", "0000000000", strComCode, "select", ""); //查询登陆人员的下级机构

          ComLowerList = ComLowerList_tmp;

          Collection ComSelfLowerList_tmp = new UICodeAction().codeQuery("LowerAgentCode1", "", "code", "PUB", "0000000000", strComCode, "select", "");
          ComSelfLowerList = ComSelfLowerList_tmp;
        }
        // When UnitCode is not found, the organisation becomes the literal "empty", and both lists
        // are reloaded for that code, so later clauses compare against "empty".
        if (strFlag.equals("0")) {
          strComCode = "empty";
          Collection ComLowerList_tmp = new UICodeAction().codeQuery("LowerAgentCode", "", "code", "PUB", "0000000000", strComCode, "select", ""); //查询登陆人员的下级机构

          ComLowerList = ComLowerList_tmp;
          Collection ComSelfLowerList_tmp = new UICodeAction().codeQuery("LowerAgentCode1", "", "code", "PUB", "0000000000", strComCode, "select", "");
          ComSelfLowerList = ComSelfLowerList_tmp;
        }
      }
      // For the root organisation (from AppConfig key sysconst.ROOTCOMCODE) with range "1", every
      // organisation except the root is matched instead of listing lower ones; with range "2" no
      // organisation clause is added.
      if (strComCode.equals(AppConfig.get("sysconst.ROOTCOMCODE")) && strComRange.equals("1")) {
        conditions = conditions + " AND ComCode <>'" + strComCode + "'";
        conditionsProvide = conditionsProvide + " AND AccepterComCode <>'" + strComCode + "'";
        conditionsRecycle = conditionsRecycle + " AND SubmitComCode <>'" + strComCode + "'";
      } else if (strComCode.equals(AppConfig.get("sysconst.ROOTCOMCODE")) && strComRange.equals("2")) {
        //总公司统计所有机构时不附加机构条件
      } else if (strComRange.equals("0")) { //本级
        // Range "0" matches the chosen organisation only, on ComCode, AccepterComCode or
        // SubmitComCode depending on the table.
        conditions = conditions + " And ComCode ='" + strComCode + "'";
        conditionsProvide = conditionsProvide + " And AccepterComCode ='" + strComCode + "'";
        conditionsRecycle = conditionsRecycle + " And SubmitComCode ='" + strComCode + "'";
      } else if (strComRange.equals("1")) { //下级
        //获取下级机构
        if ( ComLowerList != null) {
          // Seeding with 1=0 lets every code be added as an OR term. Lower list {A,B} gives " And
          // (1=0 OR ComCode='A' OR ComCode='B')", and an empty list leaves (1=0), which matches no
          // rows.
          conditions = conditions + " And (1=0";
          conditionsProvide = conditionsProvide + " And (1=0";
          conditionsRecycle = conditionsRecycle + " And (1=0";
          for (Iterator iter = ComLowerList.iterator(); iter.hasNext(); ) {
            CodeNameDto codeNameDto = (CodeNameDto) iter.next();
            conditions = conditions + " OR ComCode='" + codeNameDto.getCodeCode() + "'";
            conditionsProvide = conditionsProvide + " OR AccepterComCode='" + codeNameDto.getCodeCode() + "'";
            conditionsRecycle = conditionsRecycle + " OR SubmitComCode='" + codeNameDto.getCodeCode() + "'";
          }
          conditions = conditions + ")";
          conditionsProvide = conditionsProvide + ")";
          conditionsRecycle = conditionsRecycle + ")";
        }
      } else if (strComRange.equals("2")) { //所有
        // Same OR-chain as range "1" but built from the LowerAgentCode1 list; a null list adds no
        // organisation clause at all.
        if ( ComSelfLowerList != null) {
          conditions = conditions + " And (1=0";
          conditionsProvide = conditionsProvide + " And (1=0";
          conditionsRecycle = conditionsRecycle + " And (1=0";
          for (Iterator iter = ComSelfLowerList.iterator(); iter.hasNext(); ) {
            CodeNameDto codeNameDto = (CodeNameDto) iter.next();
            conditions = conditions + " OR ComCode ='" + codeNameDto.getCodeCode() + "'";
            conditionsProvide = conditionsProvide + " OR AccepterComCode ='" + codeNameDto.getCodeCode() + "'";
            conditionsRecycle = conditionsRecycle + " OR SubmitComCode ='" + codeNameDto.getCodeCode() + "'";
          }
          conditions = conditions + ")";
          conditionsProvide = conditionsProvide + ")";
          conditionsRecycle = conditionsRecycle + ")";
        }
      }
    } else {
      // Restores the strings saved by the last input request; if none was made in this session,
      // these are null.
      conditions = (String) session.getAttribute("VsMarkUseQuery.conditions");
      conditionsProvide = (String) session.getAttribute("VsMarkUseQuery.conditionsProvide");
      conditionsRecycle = (String) session.getAttribute("VsMarkUseQuery.conditionsRecycle");
    }
    // Written back on every call, including restore calls, so paging and re-sorting requests keep
    // the last input filters.
    session.setAttribute("VsMarkUseQuery.conditions", conditions);
    session.setAttribute("VsMarkUseQuery.conditionsProvide", conditionsProvide);
    session.setAttribute("VsMarkUseQuery.conditionsRecycle", conditionsRecycle);
    // The three filters and the sort choice are also exposed as request attributes for the page
    // that handles this request.
    httpServletRequest.setAttribute("conditions", conditions);
    httpServletRequest.setAttribute("conditionsProvide", conditionsProvide);
    httpServletRequest.setAttribute("conditionsRecycle", conditionsRecycle);
    httpServletRequest.setAttribute("orderWay", strOrderWay);

    // UNION ALL matches columns by position, so each of the five branches below must list these
    // fourteen columns in this order. The outer select does no grouping, so one organisation/visa
    // pair can appear once per branch.
    strStatment =
            "SELECT ComCode as ComCode,"   //机构代码
            + "VisaCode as VisaCode, " //面值
            + "VisaName as VisaName,"  //单证名称
            + "ProvideQuantity as ProvideQuantity,"  //发票提供数量
            + "RecycleQuantity as RecycleQuantity ,"  //发票回收数量
            + "StoreQuantity as StoreQuantity,"  //发票库存
            + "Vs01Quantity as Vs01Quantity ,"  //未上报
            + "Vs02Quantity as Vs02Quantity,"  //未销号核销
            + "Vs03Quantity as Vs03Quantity,"  //非法
            + "Vs04Quantity as Vs04Quantity,"  //受损
            + "Vs05Quantity as Vs05Quantity,"   //遗失
            + "Vs06Quantity as Vs06Quantity,"    //未核销
            + "Vs08Quantity as Vs08Quantity," //已销售
            + "Vs11Quantity as Vs11Quantity " //已上报
            + "from "
            + "(select * from ("; //提供回收，单证，单证已用表的计算结果整合字段结构

    //提供发票数量
    strStatment = strStatment
            + "SELECT AccepterComCode as ComCode,"   //机构代码
            + "VisaCode as VisaCode, " //面值
            + "VisaName as VisaName,"  //单证名称
            + "sum(Quantity) as ProvideQuantity,"  //发票提供数量
            + "0 as RecycleQuantity ,"  //发票回收数量
            + "0 as StoreQuantity,"  //发票库存
            + "0 as Vs01Quantity ,"  //未上报
            + "0 as Vs02Quantity,"  //未销号核销
            + "0 as Vs03Quantity,"  //非法
            + "0 as Vs04Quantity,"  //受损
            + "0 as Vs05Quantity,"   //遗失
            + "0 as Vs06Quantity,"    //未核销
            + "0 as Vs08Quantity," //已销售
            + "0 as Vs11Quantity " //已上报
            + "from vsProvide "
            + "WHERE VisaKind='0' AND " + conditionsProvide
            + " GROUP by AccepterComCode,VisaCode,VisaName";

    // Closes derived table P, the provided totals. The other branches are each wrapped as SELECT *
    // FROM (...) alias.
    strStatment = strStatment + ")P union all "; //回收发票数量

    // Recycled totals group by SubmitComCode but are returned as ComCode, so they line up with the
    // other branches.
    strStatment = strStatment
            + "SELECT * from ("
            + "SELECT SubmitComCode as ComCode,"   //机构代码
            + "VisaCode as VisaCode, " //面值
            + "VisaName as VisaName,"  //单证名称
            + "0 as ProvideQuantity,"  //发票提供数量
            + "sum(Quantity) as RecycleQuantity ,"  //发票回收数量
            + "0 as StoreQuantity,"  //发票库存
            + "0 as Vs01Quantity ,"  //未上报
            + "0 as Vs02Quantity,"  //未销号核销
            + "0 as Vs03Quantity,"  //非法
            + "0 as Vs04Quantity,"  //受损
            + "0 as Vs05Quantity,"   //遗失
            + "0 as Vs06Quantity,"    //未核销
            + "0 as Vs08Quantity," //已销售
            + "0 as Vs11Quantity " //已上报
            + "from vsRecycle "
            + "WHERE VisaKind='0' AND " + conditionsRecycle
            + " GROUP by SubmitComCode,VisaCode,VisaName";

    strStatment = strStatment + ")R union all "; //库存

    // For vsMark, StoreQuantity is the row count per group, and each VsNN column counts rows whose
    // VisaStatus equals that two-digit code.
    strStatment = strStatment
            + "SELECT * from ("
            + "SELECT ComCode as ComCode,"   //机构代码
            + "VisaCode as VisaCode, " //面值
            + "VisaName as VisaName,"  //单证名称
            + "0 as ProvideQuantity,"  //发票提供数量
            + "0 as RecycleQuantity ,"  //发票回收数量
            + "count(*) as StoreQuantity,"  //发票库存
            + "sum((case VisaStatus when '01' then 1 else 0 end)) as Vs01Quantity ,"  //未上报
            + "sum((case VisaStatus when '02' then 1 else 0 end)) as Vs02Quantity,"  //未销号核销
            + "sum((case VisaStatus when '03' then 1 else 0 end)) as Vs03Quantity,"  //非法
            + "sum((case VisaStatus when '04' then 1 else 0 end)) as Vs04Quantity,"  //受损
            + "sum((case VisaStatus when '05' then 1 else 0 end)) as Vs05Quantity,"   //遗失
            + "sum((case VisaStatus when '06' then 1 else 0 end)) as Vs06Quantity,"    //未核销
            + "sum((case VisaStatus when '08' then 1 else 0 end)) as Vs08Quantity," //已销售
            + "sum((case VisaStatus when '11' then 1 else 0 end)) as Vs11Quantity " //已上报
            + "from vsMark "
            + "WHERE " + conditions
            + " GROUP by ComCode,VisaCode,VisaName";

    strStatment = strStatment + ")M union all "; //库存

    // vsMarkHis uses the same shape and the same conditions string as vsMark.
    strStatment = strStatment
            + "SELECT * from ("
            + "SELECT ComCode as ComCode,"   //机构代码
            + "VisaCode as VisaCode, " //面值
            + "VisaName as VisaName,"  //单证名称
            + "0 as ProvideQuantity,"  //发票提供数量
            + "0 as RecycleQuantity ,"  //发票回收数量
            + "count(*) as StoreQuantity,"  //发票库存
            + "sum((case VisaStatus when '01' then 1 else 0 end)) as Vs01Quantity ,"  //未上报
            + "sum((case VisaStatus when '02' then 1 else 0 end)) as Vs02Quantity,"  //未销号核销
            + "sum((case VisaStatus when '03' then 1 else 0 end)) as Vs03Quantity,"  //非法
            + "sum((case VisaStatus when '04' then 1 else 0 end)) as Vs04Quantity,"  //受损
            + "sum((case VisaStatus when '05' then 1 else 0 end)) as Vs05Quantity,"   //遗失
            + "sum((case VisaStatus when '06' then 1 else 0 end)) as Vs06Quantity,"    //未核销
            + "sum((case VisaStatus when '08' then 1 else 0 end)) as Vs08Quantity," //已销售
            + "sum((case VisaStatus when '11' then 1 else 0 end)) as Vs11Quantity " //已上报
            + "from vsMarkHis "
            + "WHERE " + conditions
            + " GROUP by ComCode,VisaCode,VisaName";

    strStatment = strStatment + ")H union all "; //已用发票数量


    // vsUnUsedMark uses the same column list and the same conditions string as vsMark and
    // vsMarkHis.
    strStatment = strStatment
            + "SELECT * from ("
            + "SELECT ComCode as ComCode,"   //机构代码
            + "VisaCode as VisaCode, " //面值
            + "VisaName as VisaName,"  //单证名称
            + "0 as provideQuantity,"  //发票提供数量
            + "0 as RecycleQuantity ,"  //发票回收数量
            + "count(*) as StoreQuantity,"  //发票库存
            + "sum((case VisaStatus when '01' then 1 else 0 end)) as Vs01Quantity ,"  //未上报
            + "sum((case VisaStatus when '02' then 1 else 0 end)) as Vs02Quantity,"  //未销号核销
            + "sum((case VisaStatus when '03' then 1 else 0 end)) as Vs03Quantity,"  //非法
            + "sum((case VisaStatus when '04' then 1 else 0 end)) as Vs04Quantity,"  //受损
            + "sum((case VisaStatus when '05' then 1 else 0 end)) as Vs05Quantity,"   //遗失
            + "sum((case VisaStatus when '06' then 1 else 0 end)) as Vs06Quantity,"    //未核销
            + "sum((case VisaStatus when '08' then 1 else 0 end)) as Vs08Quantity," //已销售
            + "sum((case VisaStatus when '11' then 1 else 0 end)) as Vs11Quantity " //已上报
            + "from vsUnUsedMark "
            + "WHERE " + conditions
            + " GROUP by ComCode,VisaCode,VisaName";

    // Closes the last derived table U and the outer table A that the first SELECT reads from.
    strStatment = strStatment + ")U )A";


    // Logs the statement before any ORDER BY is appended.
    if (logger.isDebugEnabled()) {
      logger.debug("GetQuerySQL(HttpServletRequest) - strStatment====" + strStatment);
    }

    //根据选择的排序方式进行排序

    if (strOrderWay.equals("VisaCode")) {
      strStatment = strStatment + " ORDER BY VisaCode,VisaName,ComCode";
    } else if (strOrderWay.equals("StatisCode")) {
      strStatment = strStatment + " ORDER BY ComCode,VisaCode,VisaName";
    }

    // Returns the full SQL text; the same filters stay saved in the session and request
    // attributes.
    return strStatment;
  }
}
