/*
 * Read-only lookups over PrpDcode through BLPrpDcodeAction, each opening its own
 * sysconst.VISA_JNDI connection, delegating the query and closing the connection in finally; no
 * transaction is begun.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLPrpDcodeAction;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpDcodeFacade extends BLPrpDcodeFacadeBase
{

    private static Log logger = LogFactory.getLog(BLPrpDcodeFacade.class);

    /**
     * Returns the action's PageRecord for page pageNo of rowsPerPage rows; the finally block
     * closes the connection after the return value is computed.
     */
    public PageRecord findByCodeTypeRelateRisk(String codeType, String riskCode, String codeCode, int pageNo, int rowsPerPage) throws Exception {
      DBManager dbManager = new DBManager();
      BLPrpDcodeAction blPrpDcodeAction = new BLPrpDcodeAction();
      try {
        dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));

        return blPrpDcodeAction.findByCodeTypeRelateRisk(dbManager,
          codeType, riskCode, codeCode, pageNo, rowsPerPage);
      }
      catch (Exception exception) {
        throw exception;
      }
      finally {
        dbManager.close();
      }
    }

    public Collection findByConditionsDistinct(String conditions) throws Exception {
      Collection collection = new ArrayList();
      // A blank or whitespace-only filter becomes the always-true condition "1=1", so every
      // distinct row is returned; a null filter throws here before any connection opens.
      if (conditions.trim().length() == 0) {
        conditions = "1=1";
      }

      DBManager dbManager = new DBManager();
      BLPrpDcodeAction blPrpDcodeAction = new BLPrpDcodeAction();
      try {
        dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));

        collection = blPrpDcodeAction.findByConditionsDistinct(dbManager, conditions);
      }
      catch (Exception exception) {
        throw exception;
      }
      finally {
        dbManager.close();
      }
      return collection;
    }
  }
