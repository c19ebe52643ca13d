/*
 * Looks up PrpDStatiType rows as of a given date and turns each result row into a new
 * PrpDStatiTypeDto. Both methods run the same grouped max(validdate) query through the DBManager
 * passed to them. They differ only in whether kindcode is filtered.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.function.insutil.dto.domain.PrpDStatiTypeDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

public class DBPrpDStatiType extends DBPrpDStatiTypeBase {

    public DBPrpDStatiType(DBManager dbManager) {
        super(dbManager);
    }

    /**
     * Returns one DTO per distinct riskcode, kindcode, belongtype and flag, carrying the latest
     * validdate not after validDate. For example, two matching rows with valid dates D1 earlier
     * than D2 give one DTO holding D2, but give two DTOs if their flags differ. No match yields an
     * empty list.
     */
    public Collection getInfo(DBManager dbManager, String riskCode, String kindCode, String belongType,
            DateTime validDate) throws Exception {
        // single quotes are doubled so the values stay inside their SQL literals
        String sqlStr = "select max(validdate) validdate,riskcode,kindcode,belongtype,flag ";
        sqlStr += " From PrpDStatiType ";
        // riskCode, kindCode and belongType must be non-null, because trim() is called on each.
        sqlStr += " Where Riskcode='" + riskCode.trim().replace("'", "''") + "'";
        sqlStr += " And kindcode='" + kindCode.trim().replace("'", "''") + "'";
        sqlStr += " And belongtype='" + belongType.trim().replace("'", "''") + "'";
        // The date is compared using its String.valueOf text, so a null validDate becomes the text
        // null.
        sqlStr += " And ValidDate<='" + String.valueOf(validDate).replace("'", "''") + "'";
        sqlStr += " Group by riskcode,kindcode,belongtype,flag ";
        Collection prpDStatiTypeDtoList = new ArrayList();
        PrpDStatiTypeDto prpDStatiTypeDto = null;
        ResultSet rs = dbManager.executeQuery(sqlStr);
        while (rs.next()) {
            prpDStatiTypeDto = new PrpDStatiTypeDto();
            // Column 1 is the max(validdate) alias and columns 2 to 5 follow the select list, so
            // reordering the select breaks these reads.
            prpDStatiTypeDto.setValidDate(dbManager.getDateTime(rs, 13, 1));
            prpDStatiTypeDto.setRiskCode(dbManager.getString(rs, 2));
            prpDStatiTypeDto.setKindCode(dbManager.getString(rs, 3));
            prpDStatiTypeDto.setBelongType(dbManager.getString(rs, 4));
            prpDStatiTypeDto.setFlag(dbManager.getString(rs, 5));
            prpDStatiTypeDtoList.add(prpDStatiTypeDto);
        }
        rs.close();
        return prpDStatiTypeDtoList;
    }

    /**
     * Same query without the kindcode condition, so a risk with several kind codes yields one DTO
     * per kind code and flag.
     */
    public Collection getInfoRisk(DBManager dbManager, String riskCode, String belongType,
            DateTime validDate) throws Exception {
        // single quotes are doubled so the values stay inside their SQL literals
        String sqlStr = "select max(validdate) validdate,riskcode,kindcode,belongtype,flag ";
        sqlStr += " From PrpDStatiType ";
        sqlStr += " Where Riskcode='" + riskCode.trim().replace("'", "''") + "'";
        sqlStr += " And belongtype='" + belongType.trim().replace("'", "''") + "'";
        sqlStr += " And ValidDate<='" + String.valueOf(validDate).replace("'", "''") + "'";
        sqlStr += " Group by riskcode,kindcode,belongtype,flag ";
        Collection prpDStatiTypeDtoList = new ArrayList();
        PrpDStatiTypeDto prpDStatiTypeDto = null;
        ResultSet rs = dbManager.executeQuery(sqlStr);
        while (rs.next()) {
            prpDStatiTypeDto = new PrpDStatiTypeDto();
            prpDStatiTypeDto.setValidDate(dbManager.getDateTime(rs, 13, 1));
            prpDStatiTypeDto.setRiskCode(dbManager.getString(rs, 2));
            prpDStatiTypeDto.setKindCode(dbManager.getString(rs, 3));
            prpDStatiTypeDto.setBelongType(dbManager.getString(rs, 4));
            prpDStatiTypeDto.setFlag(dbManager.getString(rs, 5));
            prpDStatiTypeDtoList.add(prpDStatiTypeDto);
        }
        rs.close();
        return prpDStatiTypeDtoList;
    }

}
