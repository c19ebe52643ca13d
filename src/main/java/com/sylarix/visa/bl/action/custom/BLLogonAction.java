/*
 * Checks a login by looking up a user row whose code and stored password hash match the given
 * credentials, and returns that user, or null when no row matches.
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDuser;
import com.sylarix.sysframework.common.util.EncryptUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.SQLException;
import java.util.Collection;

public class BLLogonAction {

  /**
   * 通过用户名称和密码验证用户，是否合法登陆
   * 
   * @param usercode
   *          用户代码
   * @param password
   *          密码
   * @param dbManager
   *          数据库操作管理类
   * @return PrpDuserDto 用户信息
   */

  public PrpDuserDto checkUser(String usercode, String password,
      DBManager dbManager) throws SQLException, Exception {

    PrpDuserDto prpDuserDto = null;
    Collection collection = null;
    //加密
    String encriptPwd=EncryptUtils.md5(password);

    //转义单引号，防止SQL注入
    String safeUsercode = usercode == null ? null : usercode.replace("'", "''");

    // The password is compared as the uppercase MD5 hex from EncryptUtils, so stored hashes must
    // be in uppercase; single quotes in the user code are doubled first.
    String conditions = "usercode='" + safeUsercode + "' AND " 
    					+ "password='" + encriptPwd.toUpperCase() + "'";

    collection = new DBPrpDuser(dbManager).findByConditions(conditions, 0, 0);

    // If several rows match, only the first one returned is used.
    if (collection != null && collection.size() >= 1) {
      prpDuserDto = (PrpDuserDto) collection.iterator().next();
    }
    return prpDuserDto;
  }

}
