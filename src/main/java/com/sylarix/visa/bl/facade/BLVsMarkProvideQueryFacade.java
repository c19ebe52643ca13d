/*
 * Exposes read-only queries through BLVsMarkProvideQueryAction. The query entry points differ by
 * whether they take paging values and whether they add a strProvideStyle filter. Each call opens a
 * fresh DBManager under sysconst.VISA_JNDI, passes it along with the caller's strings, and closes
 * it in finally. Nothing is written and no transaction is started. The seven public methods share
 * no fields, so each call stands alone.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.custom.BLVsMarkProvideQueryAction;
import com.sylarix.visa.dto.custom.VisaResultDto;
import java.util.Collection;

/**
 * Opens the visa data source for each call and hands it to BLVsMarkProvideQueryAction.
 */
public class BLVsMarkProvideQueryFacade {

    /**
     * Paged result form: the conditions, order string and paging values reach the action exactly
     * as given.
     */
    public VisaResultDto getResultDto(String conditions, String strQrderWay, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkProvideQueryAction blAction = new BLVsMarkProvideQueryAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // The result is produced before finally closes the manager, but it reaches the caller
            // only afterwards, so it must be complete on its own.
            return blAction.getResultDto(dbManager, conditions, strQrderWay, pageNo, rowsPerPage);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Unpaged result form; the action receives just the conditions and the order string.
     */
    public VisaResultDto getResultDto(String conditions, String strQrderWay) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkProvideQueryAction blAction = new BLVsMarkProvideQueryAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.getResultDto(dbManager, conditions, strQrderWay);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Adds strProvideStyle between the order string and paging. Java picks this overload by
     * argument count, five here against four for the paged form below, so a call with two strings
     * and two ints never reaches it.
     */
    public PageRecord findByConditions(String conditions, String strOrderWay, String strProvideStyle, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkProvideQueryAction blAction = new BLVsMarkProvideQueryAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, conditions, strOrderWay, strProvideStyle, pageNo, rowsPerPage);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Unpaged search with strProvideStyle: three strings against two for the plain unpaged form,
     * so the argument count alone selects it.
     */
    public Collection findByConditions(String conditions, String strQrderWay, String strProvideStyle) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkProvideQueryAction blAction = new BLVsMarkProvideQueryAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, conditions, strQrderWay, strProvideStyle);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Paged search without strProvideStyle; the action is called through its four-value form and
     * gets no provide-style value at all.
     */
    public PageRecord findByConditions(String conditions, String strQrderWay, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkProvideQueryAction blAction = new BLVsMarkProvideQueryAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, conditions, strQrderWay, pageNo, rowsPerPage);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * The full Collection is returned after close, so it has to be usable without the connection.
     */
    public Collection findByConditions(String conditions, String strQrderWay) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkProvideQueryAction blAction = new BLVsMarkProvideQueryAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return blAction.findByConditions(dbManager, conditions, strQrderWay);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }

    /**
     * Counting uses only the conditions string; order and provide-style values play no part here.
     */
    public int getCount(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsMarkProvideQueryAction blAction = new BLVsMarkProvideQueryAction();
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
