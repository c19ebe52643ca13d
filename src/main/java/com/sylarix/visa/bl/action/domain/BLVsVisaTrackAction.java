/*
 * Adds visa track records to storage through a DBVsVisaTrace bound to the caller's DBManager.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsVisaTrackDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsVisaTrace;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * 业务逻辑层类文件
 */
public class BLVsVisaTrackAction
{
    private static Log logger = LogFactory.getLog(BLVsVisaTrackAction.class);

    public BLVsVisaTrackAction()
    {
    }

    /**
     * 插入
     *
     * @param dbManager
     * @param dto
     * @throws Exception
     */
    public void insert(DBManager dbManager, VsVisaTrackDto dto) throws Exception
    {
        // A new table object is made for each call, so the insert runs inside whatever transaction
        // the caller's DBManager holds.
        DBVsVisaTrace dbVsVisaTrace = new DBVsVisaTrace(dbManager);
        dbVsVisaTrace.insert(dto);
    }
}
