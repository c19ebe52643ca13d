package com.sylarix.utiall.blsvr;

import com.sylarix.utiall.dbsvr.DBPrpMaxNo;
import com.sylarix.utiall.schema.PrpMaxNoSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * PrpMaxNo business object: the pool of free serials from which document and pay numbers are
 * taken. After getMaxMinNo, MaxNo, MinNo and Count describe the pool of one group of a table.
 */
public class BLPrpMaxNo {

    /** 号池中最大的号 */
    public String MaxNo = "";

    /** 号池中最小的号 */
    public String MinNo = "";

    /** 号池中的号数 */
    public int Count = 0;

    private Vector schemas = new Vector();

    public void setArr(PrpMaxNoSchema iPrpMaxNoSchema) throws Exception {
        schemas.add(iPrpMaxNoSchema);
    }

    /**
     * Reads the highest and lowest free serial of the group of the table, and how many there are
     * (serials of one group have the same width, so they order as text). 0 when the pool has
     * serials, 100 when it is empty (then MaxNo and MinNo are "").
     */
    public int getMaxMinNo(String iGroupNo, String iTableName) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbpool.prepareStatement("Select Max(MaxNo), Min(MaxNo), Count(*) From PrpMaxNo Where GroupNo = ? And TableName = ?");
            dbpool.setString(1, iGroupNo);
            dbpool.setString(2, iTableName);
            ResultSet rs = dbpool.executePreparedQuery();
            MaxNo = "";
            MinNo = "";
            Count = 0;
            if (rs.next()) {
                MaxNo = Str.rightTrim(rs.getString(1));
                MinNo = Str.rightTrim(rs.getString(2));
                Count = rs.getInt(3);
            }
            rs.close();
            dbpool.closePreparedStatement();
            return Count > 0 ? 0 : 100;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Inserts every row set by setArr in one transaction.
     */
    public void save(DbPool dbpool) throws Exception {
        DBPrpMaxNo dbPrpMaxNo = new DBPrpMaxNo();
        for (int i = 0; i < schemas.size(); i++) {
            dbPrpMaxNo.setSchema((PrpMaxNoSchema) schemas.get(i));
            dbPrpMaxNo.insert(dbpool);
        }
    }

    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }
}
