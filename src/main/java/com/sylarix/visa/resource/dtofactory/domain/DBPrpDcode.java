/*
 * Runs SELECT DISTINCT CodeCode on PrpDcode under a condition from the caller, so each code comes
 * back once, wrapped in a PrpDcodeDto with only CodeCode set. The one-argument overload passes
 * pageNo and pageSize 0, which reads every row. A higher page first has dbManager.locate skip the
 * earlier pages.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.platform.dto.domain.PrpDcodeDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpDcode extends DBPrpDcodeBase {
  private static Log logger = LogFactory.getLog(DBPrpDcode.class);
  public DBPrpDcode(DBManager dbManager) {
    super(dbManager);
  }
  /**
   * 按条件查询去重后的 CodeCode
   *
   * @param strWhere 查询条件
   */
  public Collection findByConditionsDistinct(String strWhere) throws Exception {
    return findByConditionsDistinct(strWhere, 0, 0);
  }
  /**
   * 按条件分页查询去重后的 CodeCode
   *
   * @param strWhere 查询条件
   * @param pageNo 页码
   * @param pageSize 每页条数
   */
  public Collection findByConditionsDistinct(String strWhere, int pageNo, int pageSize) throws
      Exception {
    //拼 SQL 语句
    StringBuffer strBuffer = new StringBuffer(200);
    strBuffer.append("SELECT DISTINCT ");
    strBuffer.append("CodeCode ");
    strBuffer.append("FROM PrpDcode WHERE ");
    // strWhere goes after WHERE exactly as written, so it must be a complete SQL condition.
    strBuffer.append(strWhere);
    if (logger.isDebugEnabled()) {
      logger.debug(strBuffer.toString());
    }
    //执行查询
    ResultSet rs = dbManager.executeQuery(strBuffer.toString());
    int index = 0;
    if (pageNo > 1) {
      // For pageNo 3 and pageSize 10, this skips (3-1)*10 = 20 rows. Page 1 needs no skip.
      dbManager.locate(rs, (pageNo - 1) * pageSize);
    }
    Collection ret = new ArrayList(pageSize);
    PrpDcodeDto prpDcodeDto = null;
    while (rs.next()) {
      index++;
      // When pageNo is 0 this limit is off and all remaining rows are read.
      if (pageNo > 0 && index > pageSize) {
        break;
      }
      prpDcodeDto = new PrpDcodeDto();
      prpDcodeDto.setCodeCode(dbManager.getString(rs, 1));
      ret.add(prpDcodeDto);
    }
    rs.close();
    return ret;
  }
}
