/*
 * Inserts one operation-log row through a DBManager whose connection and transaction are managed
 * by the caller. Nothing here commits or closes.
 */
package com.sylarix.platform.resource.dtofactory.domain;

import com.sylarix.platform.dto.domain.UtiOperateRecDto;
import com.sylarix.sysframework.reference.DBManager;


import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * UtiOperateRec (operation log) table access.
 */
public class DBUtiOperateRec {
    private static Log logger = LogFactory.getLog(DBUtiOperateRec.class);

    protected DBManager dbManager = null;

    public DBUtiOperateRec(DBManager aDBManager) {
        dbManager = aDBManager;
    }

    public void insert(UtiOperateRecDto aUtiOperateRecDto) throws Exception {
        // The eight placeholders follow the order of the column list, and the setters below bind
        // the DTO values at matching positions 1 to 8. Adding a column means changing both.
        String sql = "Insert Into UtiOperateRec (IP, RecLevel, UserCode, UserName, SystemCode, ModuleName, OperateContext, OperateTime) values(?,?,?,?,?,?,?,?)";
        logger.debug(sql);
        dbManager.prepareStatement(sql);
        dbManager.setString(1, aUtiOperateRecDto.getIP());
        dbManager.setInt(2, aUtiOperateRecDto.getRecLevel());
        dbManager.setString(3, aUtiOperateRecDto.getUserCode());
        dbManager.setString(4, aUtiOperateRecDto.getUserName());
        dbManager.setString(5, aUtiOperateRecDto.getSystemCode());
        dbManager.setString(6, aUtiOperateRecDto.getModuleName());
        dbManager.setString(7, aUtiOperateRecDto.getOperateContext());
        dbManager.setString(8, aUtiOperateRecDto.getOperateTime());
        // The update count is not passed back, so a caller learns of a failure only through an
        // exception.
        dbManager.executePreparedUpdate();
    }
}
