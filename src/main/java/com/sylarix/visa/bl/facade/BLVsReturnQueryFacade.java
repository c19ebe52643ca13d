/*
 * Runs return queries through BLVsReturnQueryAction, in a paged form and an unpaged form. Both
 * forms normalize a blank condition, then open a DBManager on the PAYMENTDATASOURCE data source.
 * They hand the condition and ordering to the action, and close the connection in finally whether
 * or not the query succeeds. Neither form begins a transaction, and the action's VisaResultDto is
 * returned unchanged.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.bl.action.custom.BLVsReturnQueryAction;
import com.sylarix.visa.dto.custom.VisaResultDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * <p>Title: BLVsReturnQueryFacade</p>
 * <p>Description: 签条查询的逻辑处理方法类</p>
 *
 */
public class BLVsReturnQueryFacade {
	private static Log logger = LogFactory.getLog(BLVsMarkProvideQueryFacade.class);

    /**
     * 分页查询，分页参数在调用的时候设定
     * @param conditions
     * @param strOrderWay
     * @param pageNo
     * @param rowsPerPage
     * @return VisaResultDto
     * @throws Exception
     */
    public VisaResultDto getResultDto(String conditions, String strOrderWay,
                                      int pageNo, int rowsPerPage) throws
        Exception {
        VisaResultDto visaResultDto = new VisaResultDto();

        // A condition that is empty or only whitespace, such as "  ", becomes "1=1", a condition
        // true for every row. A null condition makes trim throw before any connection is opened.
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        DBManager dbManager = new DBManager();
        BLVsReturnQueryAction blVsReturnQueryAction = new BLVsReturnQueryAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // The page number and rows per page are passed through unchanged; the paging itself
            // happens in the action.
            visaResultDto = blVsReturnQueryAction.getResultDto(dbManager,
                conditions, strOrderWay, pageNo, rowsPerPage);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }

        return visaResultDto;
    }

    /**
     * 这个方法是不分页的
     * @param conditions
     * @param strOrderWay
     * @return VisaResultDto
     * @throws Exception
     */
    public VisaResultDto getResultDto(String conditions, String strOrderWay) throws
        Exception {
        VisaResultDto visaResultDto = new VisaResultDto();

        // This applies the same blank-condition rule as the paged form, so an empty filter returns
        // every row.
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        DBManager dbManager = new DBManager();
        BLVsReturnQueryAction blVsReturnQueryAction = new BLVsReturnQueryAction();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // The query runs without paging, so all matching rows are returned in one result.
            visaResultDto = blVsReturnQueryAction.getResultDto(dbManager,
                conditions, strOrderWay);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }

        return visaResultDto;
    }


}
