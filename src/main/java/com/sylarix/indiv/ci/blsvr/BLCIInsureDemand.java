package com.sylarix.indiv.ci.blsvr;

import com.sylarix.indiv.ci.dbsvr.DBCIInsureDemand;
import com.sylarix.indiv.ci.schema.CIInsureDemandSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of CIInsureDemand rows: loaded by a WHERE condition, read by index, written back with save.
 */
public class BLCIInsureDemand {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(CIInsureDemandSchema iSchema) throws Exception {
        schemas.add(iSchema);
    }

    public CIInsureDemandSchema getArr(int index) throws Exception {
        return (CIInsureDemandSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void save(DbPool dbpool) throws Exception {
        DBCIInsureDemand db = new DBCIInsureDemand();
        for (int i = 0; i < schemas.size(); i++) {
            db.setSchema((CIInsureDemandSchema) schemas.get(i));
            db.insert(dbpool);
        }
    }

    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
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
