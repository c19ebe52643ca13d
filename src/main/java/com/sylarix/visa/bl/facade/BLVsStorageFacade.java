/*
 * Keeps visa storage ranges and their per-serial unused-mark rows in step on the database named by
 * the sysconst.VISA_JNDI setting. storageDelete runs in one transaction: for each chosen storage
 * range it first deletes the unused-mark row of every serial in that range, then deletes the range
 * rows themselves, and rolls back everything if any step fails. approve and save hand the whole
 * collection to BLStorageAction, which manages its own connection. GetPressBatchNo only reads,
 * returning the stored press batch number for a visa code plus one.
 */
package com.sylarix.visa.bl.facade;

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

    public BLVsStorageFacade() {
    }

    public void storageDelete(String[] arrVisaCode, String[] arrPressBatchNo)
            throws SQLException, Exception {
        BLVsStorageAction blVsStorage = new BLVsStorageAction();
        DBManager dbManager = new DBManager();
        BLVsUnUsedMarkAction blVsUnUsedMark = new BLVsUnUsedMarkAction();
        // arrPressBatchNo is paired with arrVisaCode by index, so it must have at least as many
        // entries or the loop fails inside the transaction and everything is rolled back.
        VsStorageDto[] vsStorageDto = new VsStorageDto[arrVisaCode.length];
        long i = 0;
        String strTmp;
        BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
        // Parsed before the try block, so a missing or non-numeric setting throws before any
        // connection is opened and needs no rollback.
        int intVisaLength = Integer.parseInt(AppConfig.get("sysconst.VISALENGTH"));// 获取单证号的长度
        try {
            // 打开一个给定JNDI名的数据库
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // 开始执行事务
            dbManager.beginTransaction();
            // 删除每个库存区间内的未使用单证记录
            for (int j = 0; j < arrVisaCode.length; j++) {
                // A missing storage row makes the next line throw a NullPointerException, which
                // lands in the catch below and rolls back deletions already made for earlier
                // ranges.
                vsStorageDto[j] = blVsStorage.findByPrimaryKey(dbManager, arrVisaCode[j],
                        arrPressBatchNo[j]);
                i = Long.parseLong(vsStorageDto[j].getStartSerialNo());
                // The range is inclusive at both ends. For example, start 100 and end 102 give
                // three deletes, for 100, 101 and 102, each formatted with intVisaLength before
                // lookup.
                while (i <= (Long.parseLong(vsStorageDto[j].getEndSerialNo()))) {
                    strTmp = blConvertHelperAction.convertToVisaSerialNo(intVisaLength, Long
                            .toString(i));

                    blVsUnUsedMark.delete(dbManager, strTmp, arrVisaCode[j]);
                    i++;
                }
            }
            // 删除
            blVsStorage.storageDelete(dbManager, arrVisaCode, arrPressBatchNo);
            // 提交事务
            dbManager.commitTransaction();
        } catch (Exception e) {
            // Rollback comes before logging and rethrowing, so callers still see the original
            // exception, and the finally block closes the connection.
            dbManager.rollbackTransaction();
            logger.error("storageDelete(String[], String[])", e);
            // 如果出现数据库错误，则抛出异常
            throw e;
        } finally {
            // 最后释放资源
            dbManager.close();
        }
    }

    public void approve(Collection dtoColl) throws SQLException, Exception {
        BLStorageAction blVsStorage = new BLStorageAction();
        blVsStorage.approve(dtoColl);
    }

    public void save(Collection dtoColl) throws SQLException, Exception {
        BLStorageAction blVsStorage = new BLStorageAction();
        blVsStorage.save(dtoColl);
    }

    /**
     * No transaction is opened because the method only reads the current maximum batch number for
     * the code.
     */
    public String GetPressBatchNo(String VisaCode) throws SQLException, Exception {
        String PressBatchNo = "";
        DBManager dbManager = new DBManager();
        try {
            // 打开一个给定JNDI名的数据库
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            DBVsStorage tDBVsStorage = new DBVsStorage(dbManager);
            // The DBTYPE property picks the arithmetic. A stored "5" becomes "6" on other
            // databases but "6.0" on DB2, because Double.toString is used there. A null value goes
            // through DataUtils.nullToZero before parsing.
            String _DBTABLE = SysConfig.getProperty("DBTYPE");
            // 增加判断 当数据库类型为DB2时取double型
            if ("DB2".equals(_DBTABLE)) {
                PressBatchNo = Double.toString(Double.parseDouble(DataUtils
                        .nullToZero(tDBVsStorage.GetPressBatchNo(VisaCode))) + 1);
            } else {
                PressBatchNo = Integer.toString(Integer.parseInt(DataUtils
                        .nullToZero(tDBVsStorage.GetPressBatchNo(VisaCode))) + 1);
            }
            dbManager.close();
        } finally {
            // 最后释放资源
            dbManager.close();
        }
        return PressBatchNo;
    }
}
