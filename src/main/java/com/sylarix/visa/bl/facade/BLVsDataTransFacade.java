/*
 * Moves a batch of visa mark records into history on the payment data source. For each
 * VsMarkHisDto in the list, trans deletes the matching VsMark row by serial number and visa code
 * and then inserts the history record. Both calls use the one shared DBManager, so the single
 * commit or rollback at the end covers the whole batch.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.bl.action.domain.BLVsMarkAction;
import com.sylarix.visa.bl.action.domain.BLVsMarkHisAction;
import com.sylarix.visa.dto.domain.VsMarkHisDto;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsDataTransFacade {
    private static Log logger = LogFactory.getLog(BLVsDataTransFacade.class);

    /**
     * Any exception from any item rolls back the deletes and inserts of earlier items too, so the
     * batch succeeds or fails as one. An empty list commits an empty transaction. Every element
     * must be a VsMarkHisDto or the cast throws ClassCastException.
     */
    public void trans(List vsMarkHisDtoList) throws Exception
    {
        DBManager db = new DBManager();
        BLVsMarkAction blVsMarkAction = new BLVsMarkAction();
        BLVsMarkHisAction blVsMarkHisAction = new BLVsMarkHisAction();
        try {
            db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            db.beginTransaction();
            for(int i = 0; i < vsMarkHisDtoList.size(); i++){
                VsMarkHisDto vsMarkHisDto = (VsMarkHisDto)vsMarkHisDtoList.get(i);
                //删除VsMark表中的记录
                blVsMarkAction.delete(db,vsMarkHisDto.getVisaSerialNo(),vsMarkHisDto.getVisaCode());
                //添加单证流水到VsMarkHis中
                blVsMarkHisAction.insert(db,vsMarkHisDto);
            }
            db.commitTransaction();
        }
        catch (Exception e) {
            db.rollbackTransaction();
            throw e;
        }
        finally {
            db.close();
        }
    }
}
