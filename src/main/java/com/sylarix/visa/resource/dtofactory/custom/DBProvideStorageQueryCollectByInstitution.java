/*
 * Runs a caller-supplied SQL statement and maps each row to a VsProvideStorageQueryDto holding a
 * visa name and four string figures, with optional paging. getCount runs the same statement
 * without paging and returns its row count.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VsProvideStorageQueryDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBProvideStorageQueryCollectByInstitution {
  protected DBManager dbManager = null;
  private static Log logger = LogFactory.getLog(DBVsCodeExt.class);

  public DBProvideStorageQueryCollectByInstitution(DBManager dbManager) {
	   this.dbManager = dbManager;
  }

  // conditions is the complete SQL statement to run
  public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
    String statement = conditions;
    logger.debug(statement);
    Collection collection = new ArrayList();
    VsProvideStorageQueryDto vsProvideStorageQueryDto = null;
    ResultSet resultSet = dbManager.executeQuery(statement);

    int count = 0;
    // Page 1 starts at the first row; later pages pass the offset rowsPerPage*(pageNo-1) to
    // dbManager.locate, so page 3 with 20 rows per page passes 40.
    if (pageNo > 1)
    {
      dbManager.locate(resultSet, rowsPerPage * (pageNo - 1));
    }
    while (resultSet.next()) {
      count++;
      // With pageNo above 0, at most rowsPerPage rows are mapped; pageNo 0, which the one-argument
      // overload passes, maps every row.
      if ((pageNo > 0) && (count > rowsPerPage)) {
        break;
      }

	vsProvideStorageQueryDto = new VsProvideStorageQueryDto();
	// The statement must return at least five columns in this order: visa name, early balance, in
	// quantity, out quantity, later balance; all five are kept as strings.
	vsProvideStorageQueryDto.setVisaName(dbManager.getString(resultSet, 1));
        vsProvideStorageQueryDto.setEarlyBalance(dbManager.getString(resultSet, 2));
        vsProvideStorageQueryDto.setInQuantity(dbManager.getString(resultSet, 3));
        vsProvideStorageQueryDto.setOutQuantity(dbManager.getString(resultSet, 4));
        vsProvideStorageQueryDto.setLaterBalance(dbManager.getString(resultSet, 5));
        collection.add(vsProvideStorageQueryDto);
    }

    resultSet.close();
    logger.info("DBProvideStorage.findByConditions() success!");
    return collection;
  }
  public Collection findByConditions(String conditions) throws Exception {
    return findByConditions(conditions, 0, 0);
  }

  public int getCount(String conditions) throws Exception {
    int count = 0;
    logger.debug(conditions);
    Collection collection = new ArrayList();
    collection = findByConditions(conditions);

    count = collection.size();
    collection = null;
    logger.info("DBProvideStorage.getCount() success!");
    return count;
  }

}
