/*
 * Looks up one code type row with a parameterized query on a DBManager that the caller has opened.
 * The five selected columns are copied into a new platform PrpDtypeDto. Only the ResultSet is
 * closed here.
 */
package com.sylarix.platform.resource.dtofactory.domain;

import com.sylarix.platform.dto.domain.PrpDtypeDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PrpDtype (code types) table access.
 */
public class DBPrpDtype {
    private static Log logger = LogFactory.getLog(DBPrpDtype.class);

    protected DBManager dbManager = null;

    public DBPrpDtype(DBManager aDBManager) {
        dbManager = aDBManager;
    }

    public PrpDtypeDto findByPrimaryKey(String codeType) throws Exception {
        String sql = "Select CodeType, CodeTypeDesc, NewCodeType, ValidStatus, Flag From PrpDtype Where CodeType = ?";
        logger.debug(sql);
        PrpDtypeDto aPrpDtypeDto = null;
        dbManager.prepareStatement(sql);
        dbManager.setString(1, codeType);
        ResultSet rs = dbManager.executePreparedQuery();
        // Only the first row is used; if no row matches, the result stays null and the caller
        // receives it as is.
        if (rs.next()) {
            aPrpDtypeDto = new PrpDtypeDto();
            // Columns are read by position, so the select list and these indexes must change
            // together.
            aPrpDtypeDto.setCodeType(dbManager.getString(rs, 1));
            aPrpDtypeDto.setCodeTypeDesc(dbManager.getString(rs, 2));
            aPrpDtypeDto.setNewCodeType(dbManager.getString(rs, 3));
            aPrpDtypeDto.setValidStatus(dbManager.getString(rs, 4));
            aPrpDtypeDto.setFlag(dbManager.getString(rs, 5));
        }
        rs.close();
        return aPrpDtypeDto;
    }
}
