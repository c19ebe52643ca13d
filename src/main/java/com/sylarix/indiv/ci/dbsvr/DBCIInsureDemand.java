package com.sylarix.indiv.ci.dbsvr;

import com.sylarix.indiv.ci.schema.CIInsureDemandSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

/**
 * Reads and writes table CIInsureDemand for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBCIInsureDemand extends CIInsureDemandSchema {

    private static final String COLUMNS = "DemandNo, PolicyNo, ComCode, PayType, CheckNo, ResponseCode";
}
