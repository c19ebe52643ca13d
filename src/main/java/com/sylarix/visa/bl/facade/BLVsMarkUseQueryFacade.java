/*
 * Serves read-only queries for mark use through BLVsMarkUseQueryAction. Each of the five methods
 * opens its own DBManager under sysconst.VISA_JNDI and passes it, with the conditions, order
 * string and optional paging, to a fresh action. It closes the manager in finally. No transaction
 * is started and nothing is shared between calls, so a failed query leaves nothing to clean up
 * beyond closing.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.custom.BLVsMarkUseQueryAction;
import com.sylarix.visa.dto.custom.VisaResultDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsMarkUseQueryAction.
 */
public class BLVsMarkUseQueryFacade {

    /**
     * Paged result: pageNo and rowsPerPage pass through untouched beside the order string.
     */
    public VisaResultDto getResultDto(String conditions, String strOrderWay, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkUseQueryAction blAction = new BLVsMarkUseQueryAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // The dto is built before finally runs, but close precedes the caller's use, so it
            // must stand alone.
            return blAction.getResultDto(dbManager, conditions, strOrderWay, pageNo, rowsPerPage);
        } catch (Exception exception) {
            // The exception is rethrown unchanged; no rollback is made because no transaction
            // exists.
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Unpaged result form, taking only the conditions and order string.
     */
    public VisaResultDto getResultDto(String conditions, String strOrderWay) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkUseQueryAction blAction = new BLVsMarkUseQueryAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.getResultDto(dbManager, conditions, strOrderWay);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public PageRecord findByConditions(String conditions, String strOrderWay, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkUseQueryAction blAction = new BLVsMarkUseQueryAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, conditions, strOrderWay, pageNo, rowsPerPage);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * strOrderWay is forwarded even when null or empty; the action decides how rows are ordered.
     */
    public Collection findByConditions(String conditions, String strOrderWay) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkUseQueryAction blAction = new BLVsMarkUseQueryAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, conditions, strOrderWay);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * getCount ignores ordering and paging and returns the action's int for the conditions.
     */
    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkUseQueryAction blAction = new BLVsMarkUseQueryAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.getCount(dbManager, conditions);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }
}
