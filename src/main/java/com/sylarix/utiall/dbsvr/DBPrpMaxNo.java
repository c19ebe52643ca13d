package com.sylarix.utiall.dbsvr;

import com.sylarix.utiall.schema.PrpMaxNoSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

/**
 * PrpMaxNo table access: the pool of free serials of each number group of a table. The row to
 * write is this object.
 */
public class DBPrpMaxNo extends PrpMaxNoSchema {

    public void insert(DbPool pool) throws Exception {
        pool.prepareStatement("Insert Into PrpMaxNo (GroupNo, TableName, MaxNo, Flag) values(?,?,?,?)");
        pool.setString(1, getGroupNo());
        pool.setString(2, getTableName());
        pool.setString(3, getMaxNo());
        pool.setString(4, getFlag());
        pool.executePreparedUpdate();
        pool.closePreparedStatement();
    }

    /**
     * Inserts this row; a serial already in the pool fails with an SQLException.
     */
    public void insert() throws Exception {
        DbPool pool = new DbPool();
        try {
            pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            insert(pool);
        } finally {
            pool.close();
        }
    }

    /**
     * Takes a serial out of the pool.
     */
    public void delete(String groupNo, String tableName, String maxNo) throws Exception {
        DbPool pool = new DbPool();
        try {
            pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            pool.prepareStatement("Delete From PrpMaxNo Where GroupNo = ? And TableName = ? And MaxNo = ?");
            pool.setString(1, groupNo);
            pool.setString(2, tableName);
            pool.setString(3, maxNo);
            pool.executePreparedUpdate();
            pool.closePreparedStatement();
        } finally {
            pool.close();
        }
    }
}
