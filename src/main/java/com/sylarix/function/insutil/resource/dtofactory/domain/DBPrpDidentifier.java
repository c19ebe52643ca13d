/*
 * Inherits all behaviour from DBPrpDidentifierBase; the constructor only passes the DBManager to
 * the superclass.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

/**
 * ***数据库操作类***
 */
public class DBPrpDidentifier extends DBPrpDidentifierBase {
    public DBPrpDidentifier(DBManager aDBManager) {
        super(aDBManager);
    }
}
