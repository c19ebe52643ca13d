/*
 * Reads the PrpDCollection table through a DBManager given at construction. findByPrimaryKey loads
 * the twelve-column row whose CenterCode, CertiType, RiskCode and ValidStatus equal the arguments
 * into a PrpDCollectionDto. isCollection counts rows using the same matches, except that the
 * CertiType argument only has to occur inside the stored value. Both methods prepare a statement,
 * bind the four values in WHERE-clause order, read the result set and close it.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpDCollectionDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DBPrpDCollection
 * PrpDCollection表的数据访问类
 */
public class DBPrpDCollection {
  //数据库操作对象
  protected DBManager dbManager = null;
  /**
   * Commons-logging logger, used only to print readable SQL when debug is enabled.
   */
  private static Log logger = LogFactory.getLog(DBPrpDCollection.class);

  /**
   * 构造函数
   * @param dbManager DBManager 需要传入DBManager
   */
  public DBPrpDCollection(DBManager dbManager) {
    this.dbManager = dbManager;
  }

  /**
   * 按主键查询
   * @param centerCode
   * @param certiType
   * @param riskCode
   * @param validStatus
   * @return
   * @throws Exception
   */
  public PrpDCollectionDto findByPrimaryKey(String centerCode,String certiType,String riskCode,String validStatus) throws Exception{
    // The SELECT order fixes the read indexes: ClassCode sits at index 3, between CertiType and
    // RiskCode, though it is not part of the WHERE clause.
    StringBuffer sb = new StringBuffer(200);
    sb.append("SELECT ");
    sb.append("CenterCode,");
    sb.append("CertiType,");
    sb.append("ClassCode,");
    sb.append("RiskCode,");
    sb.append("CollectionCenterCode,");
    sb.append("CollectionCenterName,");
    sb.append("WLItemCode,");
    sb.append("CollectionBankaccount,");
    sb.append("LastOperatorCode,");
    sb.append("LastOperatorName,");
    sb.append("LastOperatorTime,");
    sb.append("ValidStatus ");
    sb.append("FROM PrpDCollection ");

    if(logger.isDebugEnabled()){
      StringBuffer sbDebug = new StringBuffer(sb.length()*4);
      sbDebug.append(sb.toString());
      sbDebug.append("WHERE ");
      sbDebug.append("CenterCode=").append("'").append(centerCode).append("' AND ");
      sbDebug.append("CertiType=").append("'").append(certiType).append("' AND ");
      sbDebug.append("RiskCode=").append("").append(riskCode).append(" AND ");
      sbDebug.append("ValidStatus=").append("'").append(validStatus).append("'");
      logger.debug(sbDebug.toString());
    }

    sb.append("WHERE ");
    sb.append("CenterCode = ? And ");
    sb.append("CertiType = ? And ");
    sb.append("RiskCode = ? And ");
    sb.append("ValidStatus = ?");
    dbManager.prepareStatement(sb.toString());

    // Bind indexes 1 to 4 follow the WHERE clause order: CenterCode, CertiType, RiskCode,
    // ValidStatus.
    dbManager.setString(1,centerCode);
    dbManager.setString(2,certiType);
    dbManager.setString(3,riskCode);
    dbManager.setString(4,validStatus);

    ResultSet rs = dbManager.executePreparedQuery();
    PrpDCollectionDto prpDCollectionDto = null;
    // Only the first matching row is mapped; with no match the method returns null.
    // LastOperatorTime is read as a string, not as a date.
    if(rs.next()){
      prpDCollectionDto = new PrpDCollectionDto();
      prpDCollectionDto.setCenterCode(dbManager.getString(rs,1));
      prpDCollectionDto.setCertiType(dbManager.getString(rs,2));
      prpDCollectionDto.setClassCode(dbManager.getString(rs,3));
      prpDCollectionDto.setRiskCode(dbManager.getString(rs,4));
      prpDCollectionDto.setCollectionCenterCode(dbManager.getString(rs,5));
      prpDCollectionDto.setCollectionCenterName(dbManager.getString(rs,6));
      prpDCollectionDto.setWLItemCode(dbManager.getString(rs,7));
      prpDCollectionDto.setCollectionBankaccount(dbManager.getString(rs,8));
      prpDCollectionDto.setLastOperatorCode(dbManager.getString(rs,9));
      prpDCollectionDto.setLastOperatorName(dbManager.getString(rs,10));
      prpDCollectionDto.setLastOperatorTime(dbManager.getString(rs,11));
      prpDCollectionDto.setValidStatus(dbManager.getString(rs,12));
    }
    rs.close();
    return prpDCollectionDto;
  }


  /**
   * 统计匹配的记录数,CertiType按包含方式匹配
   * @param centerCode
   * @param certiType
   * @param riskCode
   * @param validStatus
   * @return
   * @throws Exception
   */
  public int isCollection(String centerCode,String certiType,String riskCode,String validStatus) throws Exception{
    // Starts at 0, which is returned unchanged if the query yields no row.
    int isCollection = 0;
    StringBuffer sb = new StringBuffer(200);
    sb.append("SELECT count(*) ");
    sb.append("FROM PrpDCollection ");

    if(logger.isDebugEnabled()){
      StringBuffer sbDebug = new StringBuffer(sb.length()*4);
      sbDebug.append(sb.toString());
      sbDebug.append("WHERE ");
      sbDebug.append("CenterCode=").append("'").append(centerCode).append("' AND ");
      sbDebug.append("CertiType=").append("'").append(certiType).append("' AND ");
      sbDebug.append("RiskCode=").append("").append(riskCode).append(" AND ");
      sbDebug.append("ValidStatus=").append("'").append(validStatus).append("'");
      logger.debug(sbDebug.toString());
    }

    sb.append("WHERE ");
    sb.append("CenterCode = ? And ");
    // LIKE is used on CertiType only; the other three columns must match exactly.
    sb.append("CertiType like ? And ");
    sb.append("RiskCode = ? And ");
    sb.append("ValidStatus = ?");
    dbManager.prepareStatement(sb.toString());

    dbManager.setString(1,centerCode);
    // Wrapping the value in % makes CertiType match any stored value containing it, e.g. certiType
    // B matches AB and BC. A % or _ inside certiType also acts as a wildcard.
    dbManager.setString(2,"%"+certiType+"%");
    dbManager.setString(3,riskCode);
    dbManager.setString(4,validStatus);

    ResultSet rs = dbManager.executePreparedQuery();

    // count(*) normally yields one row holding the number of matches, which becomes the return
    // value.
    if(rs.next()){
      isCollection = dbManager.getInt(rs,1);
    }
    rs.close();
    return isCollection;
  }




}
