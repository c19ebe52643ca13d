/*
 * Holds the module-name keys for the insutil actions, alongside the constants inherited from
 * Constants. Each key is a plain string literal and is case-sensitive. Most values are lowercase,
 * but MODULE_PRODUCTATTR is "ProductAttr", so it has to be matched exactly as written.
 */
package com.sylarix.function.insutil.ui.control.action;

import com.sylarix.sysframework.common.Constants;

/**
 * Extends Constants, so callers reach the inherited constants and these module keys through one
 * class name.
 */
public class IConstants extends Constants {

  // 轮询
  public static final String MODULE_MENU = "menu";

  // 登录
  public static final String MODULE_LOGIN = "login";

  //用户修改密码
  public static final String MODULE_PRE_MODIFYPASSWD = "prepareUpdatePasswd";

  /**
   * This is a separate key from MODULE_PRE_MODIFYPASSWD, which sits under the same password-change
   * comment: one names the prepare step and the other names the update.
   */
  public static final String MODULE_MODIFYPASSWD = "updatePasswd";

  // 险类维护
  public static final String MODULE_CLASS = "class";

  // 险种类别维护
  public static final String MODULE_KIND = "kind";

  // 险别维护
  public static final String MODULE_RISK = "risk";

  // 人员维护
  public static final String MODULE_USER = "user";

  // 业务规则集
  public static final String MODULE_BUSINESSRULE = "businessrule";

  // 岗位维护
  public static final String MODULE_GRADE = "grade";

  //岗位任务定义
  public static final String MODULE_GRADETASK = "gradetask";

  // 机构设置
  public static final String MODULE_GROUP = "group";

  // 机构规则集设置
  public static final String MODULE_GROUPRULE = "grouprule";

  // 菜单风格设置
  public static final String MODULE_MENUSTYLE = "menustyle";

  // 公司代码维护
  public static final String MODULE_COMPANY = "company";

  // 参数维护
  public static final String MODULE_PARAM = "param";
  
  // 平台配置
  public static final String MODULE_PLATCONFIG = "platconfig";

  // 产品属性
  public static final String MODULE_PRODUCTATTR = "ProductAttr";

  // 基本规则参数维护
  public static final String MODULE_SYSPARAM = "sysparam";

  // 系统设置
  public static final String MODULE_SYSTEM = "system";

  // 任务属性维护
  // 任务定义
  public static final String MODULE_TASK = "task";

  // 规则组维护
  public static final String MODULE_TASKRULEGROUP = "taskrulegroup";

  // 任务规则维护
  public static final String MODULE_TASKRULE = "taskrule";

  // 岗位用户关系维护
  public static final String MODULE_USERGRADE = "usergrade";

}
