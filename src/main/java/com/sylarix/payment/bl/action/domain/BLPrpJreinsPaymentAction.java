/*
 * Builds SQL WHERE-clause text from HTTP request parameters for payment queries, and runs such
 * conditions against the payment data source. The two requestQuery builders start from "1=1",
 * append settle-number, party, currency, date and fixed filters, store the result and OptType on
 * the request, and return it. The two queryConditions builders turn the selected settleNo values
 * into an OR list. queryJSD and findByConditions each open their own connection from the
 * PAYMENTDATASOURCE setting, pass the condition to DBPrpJreinsPayment either directly or through
 * the inherited overload, and close the connection in finally. Where this class writes a literal
 * itself, single quotes in the value are doubled.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsPayment;
import com.sylarix.sff.pub.Condition;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds the request-driven condition builders and the self-connecting queries to the inherited
 * methods that take a caller-supplied DBManager.
 */
public class BLPrpJreinsPaymentAction extends BLPrpJreinsPaymentActionBase {
  private static Log logger = LogFactory.getLog(BLPrpJreinsPaymentAction.class);

  /**
   * The exact signs accepted for the operate-date comparison; the sign is trimmed before matching,
   * so " >= " passes but "=>" or "LIKE" does not.
   */
  private static final String[] COMPARISON_OPERATORS = {"=", "<>", "!=", ">", ">=", "<", "<="};

  /**
   * Linear scan using equals, so matching is case- and space-sensitive; a null sign returns false
   * because equals on a constant element does not throw.
   */
  private static boolean isComparisonOperator(String sign) {
    for (int i = 0; i < COMPARISON_OPERATORS.length; i++) {
      if (COMPARISON_OPERATORS[i].equals(sign)) {
        return true;
      }
    }
    return false;
  }

  //根据取得的页面查询条件生成sql语句
  public String requestQueryConditions(HttpServletRequest request) throws
      UserException {
    //取得页面上的参数
    String strPayCode = request.getParameter("PayCode"); //对方单位
    String strCurrency = request.getParameter("Currency"); //币种
    String strOperateDate = request.getParameter("OperateDate"); //操作日期
    String strSettleNo1 = request.getParameter("SettleNo1"); //节点注释对账单号1
    String strSettleNo2 = request.getParameter("SettleNo2"); //节点注释对账单号2
    String strSettleNoList = request.getParameter("SettleNoList"); //节点注释对账单号集
    String strPayCodeSign = request.getParameter("PayCodeSign"); //对方单位的关系
    String strCurrencySign = request.getParameter("CurrencySign"); //币种的关系
    String strOperateDateSign = request.getParameter("OperateDateSign"); //操作日期的关系
    String strOptType = request.getParameter("OptType"); //操作类型
    // Starting with 1=1 gives the date and PayRefDate fragments, which begin with AND, a left-hand
    // side even when no earlier filter is added.
    String strCondition = "1=1 ";

    //根据查询条件生成sql语句
    if (strSettleNoList.length() > strSettleNo1.length()) {
      strCondition += Condition.convertStringList("SettleNo", strSettleNoList, ""); //节点注释（对账单号）
    }
    else {
      strCondition += Condition.convertStringTwo("SettleNo", strSettleNo1, strSettleNo2); //对账单号
    }
    // The OptType filter is added only when the parameter is present and non-empty.
    if (strOptType != null && ! (strOptType.equals(""))) {
      strCondition += Condition.convertString("OptType", strOptType, "="); //操作类型
    }
    strCondition += Str.convertString("ReinsCode", strPayCode, strPayCodeSign); //对方单位
    strCondition += Str.convertString("Currency2", strCurrency, strCurrencySign); //币种
    // The date clause is added only when a date is given and the trimmed sign is in
    // COMPARISON_OPERATORS; any other sign drops the filter without an error. With sign " >= " the
    // text is " AND TO_CHAR(SettleDate,'YYYY-MM-DD')>='<date>'", a string comparison that follows
    // date order only if the date is also written as YYYY-MM-DD.
    if (strOperateDate != null && ! (strOperateDate.equals(""))) {
      if (! (strOperateDateSign.equals(":")) && isComparisonOperator(strOperateDateSign.trim())) {
        strOperateDateSign = strOperateDateSign.trim();
        strCondition += " AND TO_CHAR(SettleDate,'YYYY-MM-DD')"; //结算时间
        strCondition += strOperateDateSign + "'" + strOperateDate.replace("'", "''") + "'"; //操作日期
      }
    }
    // Always appended, so rows whose PayRefDate is already set are excluded.
    strCondition += " AND PayRefDate IS NULL "; //付款参照日期为空
    // Both values are stored on the request so later code handling the same request can read the
    // filter and operation type back.
    request.setAttribute("OptType", strOptType);
    request.setAttribute("strCondition", strCondition); //条件
    return strCondition;
  }

  /**
   * 根据取得的页面查询条件生成sql语句
   */
  public String requestQueryConditionsForCoinsTreaty(HttpServletRequest request) throws
          UserException {
  //取得页面上的参数
  String strPayCode = request.getParameter("PayCode"); //对方单位
  String strCurrency = request.getParameter("Currency"); //币种
  String strOperateDate = request.getParameter("OperateDate"); //操作日期
  String strSettleNo1 = request.getParameter("SettleNo1"); //节点注释对账单号1
  String strSettleNo2 = request.getParameter("SettleNo2"); //节点注释对账单号2
  String strSettleNoList = request.getParameter("SettleNoList"); //节点注释对账单号集
  String strPayCodeSign = request.getParameter("PayCodeSign"); //对方单位的关系
  String strCurrencySign = request.getParameter("CurrencySign"); //币种的关系
  String strOperateDateSign = request.getParameter("OperateDateSign"); //操作日期的关系
  String strOptType = request.getParameter("OptType"); //操作类型
  // Assembled the same way as requestQueryConditions, but it filters PayCode and Currency instead
  // of ReinsCode and Currency2, adds no OptType filter, and compares the date against senddate.
  String strCondition = "1=1 ";

  //根据查询条件生成sql语句
  if (strSettleNoList.length() > strSettleNo1.length()) {
    strCondition += Condition.convertStringList("SettleNo", strSettleNoList, ""); //节点注释（结算单号）
  }
  else {
    strCondition += Condition.convertStringTwo("SettleNo", strSettleNo1, strSettleNo2); //对账单号
  }
  strCondition += Str.convertString("PayCode", strPayCode, strPayCodeSign); //对方单位
  strCondition += Str.convertString("Currency", strCurrency, strCurrencySign); //币种
  if (strOperateDate != null && ! (strOperateDate.equals(""))) {
    if (! (strOperateDateSign.equals(":")) && isComparisonOperator(strOperateDateSign.trim())) {
      strOperateDateSign = strOperateDateSign.trim();
      strCondition += " AND TO_CHAR(senddate,'YYYY-MM-DD')"; //审核日期
      strCondition += strOperateDateSign + "'" + strOperateDate.replace("'", "''") + "'"; //操作日期
    }
  }
  // Fixed suffix that keeps only rows with sendflag 1 and no voucherno.
  strCondition += " and sendflag in('1') and voucherno is null  "; 
  request.setAttribute("OptType", strOptType);
  request.setAttribute("strCondition", strCondition); //条件

  return strCondition;
}  
  
  //根据取得的条件生成sql语句
  public String queryConditions(HttpServletRequest request) throws
      UserException {
    String strCondition = ""; //sql语句
    String[] strSettleNo = request.getParameterValues("settleNo"); //取出select的值
    String strOptType = request.getParameter("OptType"); //操作类型
    // Each non-empty settleNo value becomes " SettleNo='v' or", and the indexOf check skips a
    // value already present; the values ["A","","A","B"] give " SettleNo='A' or SettleNo='B' or".
    for (int i = 0; i < strSettleNo.length; i++) {
      if (! (strSettleNo[i].equals("")) &&
          strCondition.indexOf("SettleNo='" + strSettleNo[i].replace("'", "''") + "' or") == -1) { //保证没有重复的
        strCondition += " SettleNo='" + strSettleNo[i].replace("'", "''") + "' or"; //构成语句
      }
    }
    if (strCondition.length() != 0) {
      // Cutting the last two characters removes the trailing or, so the example becomes "(
      // SettleNo='A' or SettleNo='B' )"; the parentheses keep the OR group together when the
      // OptType clause is appended.
      strCondition = "(" + strCondition.substring(0, strCondition.length() - 2) + ")";
    }
    if (strOptType != null && ! (strOptType.equals(""))) {
      strCondition += "and OptType='" + strOptType.replace("'", "''") + "'";
    }
    return strCondition;
  }

  //根据取得的条件生成sql语句
  public String queryConditionsForCoins(HttpServletRequest request) throws
      UserException {
    String strCondition = ""; //sql语句
    String[] strSettleNo = request.getParameterValues("settleNo"); //取出select的值
    for (int i = 0; i < strSettleNo.length; i++) {
      if (! (strSettleNo[i].equals("")) &&
          strCondition.indexOf("SettleNo='" + strSettleNo[i].replace("'", "''") + "' or") == -1) { //保证没有重复的
        strCondition += " SettleNo='" + strSettleNo[i].replace("'", "''") + "' or"; //构成语句
      }
    }
    if (strCondition.length() != 0) {
      // Gives the same OR list as queryConditions but without parentheses or OptType, so a caller
      // joining it with AND must add the brackets itself.
      strCondition = strCondition.substring(0, strCondition.length() - 2);
    }
    return strCondition;
  }

  /**
   * 根据条件查询记录
   *
   * @param strCondition 条件
   * @return 查询结果集合
   * @throws Exception exception
   */
  public Collection queryJSD(String strCondition) throws Exception {
    Collection coll = new ArrayList();
    DBManager dbManager = new DBManager();
    try {
      // Opens a connection owned by this call; the finally block closes it on success and on
      // failure, and any error is logged and rethrown unchanged.
      dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE")); //连接数据库
      DBPrpJreinsPayment objDbPrpJreinsPayment = new DBPrpJreinsPayment(dbManager);
      // The condition is passed on as given, with no 1=1 default for blank input, unlike
      // findByConditions.
      coll = objDbPrpJreinsPayment.queryJSD(strCondition);
    }
    catch (Exception e) {
      logger.error("queryJSD(String)", e);
      throw e;
    } finally {
      dbManager.close();
    }
    return coll;
  }

  /**
   * 根据查询条件获得PrpJreinsPaymentDto信息
   *
   * @param conditions 查询条件
   * @return Collection(set of PrpJreinsPaymentDto) 查询结果
   * @throws Exception exception
   */
  public Collection findByConditions(String conditions) throws Exception {
    Collection coll = new ArrayList();
    DBManager dbManager = new DBManager();
    try {
      //连接数据库
      dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
      // Delegates to the inherited DBManager overload, which replaces a blank condition with 1=1
      // before querying.
      coll = findByConditions(dbManager, conditions);
    }
    catch (Exception e) {
      logger.error("findByConditions(String)", e);
      throw e;
    } finally {
      dbManager.close();
    }
    return coll;
  }

  /**
   * 空实现，不做任何转换
   */
  public void convertDto(DBManager dbManager,PrpJreinsPaymentDto prpJreinsPaymentDto,String mode) throws
          Exception {
  }


}
