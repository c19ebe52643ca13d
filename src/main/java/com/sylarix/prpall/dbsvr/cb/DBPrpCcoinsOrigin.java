package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.prpall.schema.PrpCcoinsOriginSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

/**
 * Reads and writes table PrpCcoinsOrigin for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpCcoinsOrigin extends PrpCcoinsOriginSchema {

    private static final String COLUMNS = "PolicyNo, SerialNo, CoinsCode, CoinsName, CoinsType, CoinsRate";
}
