/*
 * Coordinates visa storage batches. storageDelete works in one transaction: for each visa code and
 * batch number pair, it loads the storage record and deletes every unused-mark row in its serial
 * range. It then deletes the storage records, and rolls back on any failure. approve and save hand
 * the collection straight to BLStorageAction. GetPressBatchNo adds one to the batch number that
 * DBVsStorage returns.
 */
package com.sylarix.visaquery.bl.facade;

import com.sylarix.sysframework.common.util.DataUtils;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.bl.action.custom.BLConvertHelperAction;
import com.sylarix.visa.bl.action.custom.BLStorageAction;
import com.sylarix.visa.bl.action.domain.BLVsStorageAction;
import com.sylarix.visa.bl.action.domain.BLVsUnUsedMarkAction;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsStorage;

import java.sql.SQLException;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsStorageFacade extends BLVsStorageFacadeBase {
	private static Log logger = LogFactory.getLog(BLVsStorageFacade.class);
	
	
	/**
     * 删除方法
     * @param   arrVisaCode     签证代码
     * @param   arrPressBatchNo 入库批次号
     */
    public void storageDelete(String[] arrVisaCode, String[] arrPressBatchNo) throws SQLException, Exception {
        BLVsStorageAction BLStorageAction = new BLVsStorageAction();
        DBManager iDBManager = new DBManager();
        BLVsUnUsedMarkAction BLitemAction = new BLVsUnUsedMarkAction();
        // Index i of arrVisaCode and arrPressBatchNo together form one storage key, so
        // arrPressBatchNo needs at least as many entries.
        VsStorageDto[] arrVsStorageDto = new VsStorageDto[arrVisaCode.length];
        long start = 0;
        long end = 0;
        BLConvertHelperAction BLhelp = new BLConvertHelperAction();
        // The serial-number width comes from configuration. A non-numeric value throws
        // NumberFormatException before any connection is opened.
        int SligleLength = Integer.parseInt(AppConfig.get("sysconst.VISALENGTH"));

        try {
            iDBManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // The mark deletes and the batch delete share this transaction, so a failure commits
            // none of them.
            iDBManager.beginTransaction();

            //未使用标签信息删除
            for (int i = 0; i < arrVisaCode.length; i++) {
                arrVsStorageDto[i] = BLStorageAction.findByPrimaryKey(iDBManager, arrVisaCode[i], arrPressBatchNo[i]);
                start = Long.parseLong(arrVsStorageDto[i].getStartSerialNo());

                end = Long.parseLong(arrVsStorageDto[i].getEndSerialNo());
                // The range is inclusive: start 101 and end 103 delete serials 101, 102 and 103.
                // Each number is passed through convertToVisaSerialNo with the configured width
                // before the delete.
                for (long j = start; j <= end; j++) {
                    BLitemAction.delete(iDBManager, BLhelp.convertToVisaSerialNo(SligleLength, Long.toString(j)), arrVisaCode[i]);
                }
            }
            // Storage records are removed only after the unused marks of every batch are deleted.
            BLStorageAction.storageDelete(iDBManager, arrVisaCode, arrPressBatchNo);
            iDBManager.commitTransaction();
        } catch (Exception ex) {
            // Rollback comes before logging and rethrowing, so the caller gets the original
            // exception and no partial deletes are committed.
            iDBManager.rollbackTransaction();
            logger.error("storageDelete(String[], String[])", ex);
            throw ex;
        } finally {
            iDBManager.close();
        }

    }

    /**
     * 审核方法
     * @param       vsStorageDtoList
     * @throws      SQLException sql异常
     */
    public void approve(Collection vsStorageDtoList) throws SQLException, Exception {
    	
        // No connection or transaction is opened here; the whole collection goes to
        // BLStorageAction.approve.
        BLStorageAction BLStorageAction = new BLStorageAction();
        BLStorageAction.approve(vsStorageDtoList);
    }

    /**
     * 保存方法
     * @param   vsstoraggedtoList 
     * @throws  SQLException sql异常 
     * @throws  Exception 
     */
    public void save(Collection vsstoraggedtoList) throws SQLException, Exception {
        // This likewise opens no connection itself and delegates the save to BLStorageAction.
        BLStorageAction BLStorageAction = new BLStorageAction();
        BLStorageAction.save(vsstoraggedtoList);
    }
	
	/**
	 * 获取入库批次号
	 * @param visaCode
	 * @return
	 * @throws SQLException
	 * @throws Exception
	 */
    public String GetPressBatchNo(String visaCode) throws SQLException, Exception{
        String PressBatchNo = "";
        DBManager iDBManager = new DBManager();

        try {
            iDBManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            DBVsStorage iDBVsStorage = new DBVsStorage(iDBManager);
            // On DB2 the value is parsed as a double, so the result keeps a decimal part: a stored
            // 5 gives "6.0" there and "6" elsewhere. When nullToZero yields zero, the first number
            // is 1, or 1.0 on DB2.
            String datatype = SysConfig.getProperty("DBTYPE");
            if ("DB2".equals(datatype)) {
                PressBatchNo = Double.toString(Double.parseDouble(DataUtils.nullToZero(iDBVsStorage.GetPressBatchNo(visaCode))) + 1);
            } else {
                PressBatchNo = Integer.toString(Integer.parseInt(DataUtils.nullToZero(iDBVsStorage.GetPressBatchNo(visaCode))) + 1);
            }

            iDBManager.close();
            return PressBatchNo;
        } finally {
            iDBManager.close();
        }
    }
}
