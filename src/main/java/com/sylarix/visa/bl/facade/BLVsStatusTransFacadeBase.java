/*
 * Each method uses its own DBManager and BLVsStatusTransAction, so nothing carries over between
 * calls. insert and update begin a transaction after opening and commit once the action returns;
 * on any Exception they roll back and rethrow it. The two findByConditions reads run without a
 * transaction. The connection is closed in finally whatever the outcome, and only insert, update
 * and the two reads are offered here.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLVsStatusTransAction;
import com.sylarix.visa.dto.domain.VsStatusTransDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsStatusTransAction; writes run in one
 * transaction.
 */
public class BLVsStatusTransFacadeBase {

    public void insert(VsStatusTransDto vsStatusTransDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsStatusTransAction blAction = new BLVsStatusTransAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, vsStatusTransDto);
            // Commit follows the action call, so it happens only if that call did not throw.
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // Rollback comes before the rethrow, so the failed insert is undone before the caller
            // sees the exception.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public void update(VsStatusTransDto vsStatusTransDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsStatusTransAction blAction = new BLVsStatusTransAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.update(dbManager, vsStatusTransDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsStatusTransAction blAction = new BLVsStatusTransAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } catch (Exception exception) {
            // A read has nothing to roll back. The exception passes up unchanged, and finally
            // still closes the connection.
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsStatusTransAction blAction = new BLVsStatusTransAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // The unpaged overload hands the conditions straight to the action and returns its
            // Collection whole.
            return blAction.findByConditions(dbManager, conditions);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }
}
