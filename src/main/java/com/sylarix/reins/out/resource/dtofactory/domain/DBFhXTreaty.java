/*
 * Reads FhXTreaty rows into FhXTreatyDto objects through the DBManager given to the constructor.
 * findByPrimaryKey looks a row up by TreatyNo with a prepared statement, and findByConditions
 * selects under a raw WHERE condition. Both share the COLUMNS list and convert rows with fill,
 * which reads columns by name.
 */
package com.sylarix.reins.out.resource.dtofactory.domain;

import com.sylarix.reins.out.dto.domain.FhXTreatyDto;
import com.sylarix.sysframework.reference.DBManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads and writes table FhXTreaty on the DBManager it is given.
 */
public class DBFhXTreaty {

    private static final String COLUMNS = "TreatyNo, TreatyCode, TreatyType, TtyDesc, StartDate, EndDate, PreStartDate, PreEndDate";

    protected DBManager dbManager;

    public DBFhXTreaty(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /** The row with the given key, or null. */
    public FhXTreatyDto findByPrimaryKey(String iTreatyNo) throws Exception {
        // The key is bound as a parameter, not concatenated, so any TreatyNo text is matched
        // literally.
        dbManager.prepareStatement("SELECT " + COLUMNS + " FROM FhXTreaty WHERE TreatyNo = ?");
        int j = 1;
        dbManager.setString(j++, iTreatyNo);
        ResultSet rs = dbManager.executePreparedQuery();
        try {
            // Returns null when no row matches. Only the first row is used, and the result set is
            // closed in finally either way.
            return rs.next() ? fill(rs) : null;
        } finally {
            rs.close();
        }
    }

    /** The rows that match a WHERE condition. */
    public Collection findByConditions(String conditions) throws Exception {
        Collection c = new ArrayList();
        // Unlike findByPrimaryKey, conditions is pasted into the SQL text and must be a complete,
        // valid condition.
        ResultSet rs = dbManager.executeQuery("SELECT " + COLUMNS + " FROM FhXTreaty WHERE " + conditions);
        try {
            while (rs.next()) {
                c.add(fill(rs));
            }
        } finally {
            rs.close();
        }
        return c;
    }

    private FhXTreatyDto fill(ResultSet rs) throws Exception {
        FhXTreatyDto dto = new FhXTreatyDto();
        dto.setTreatyNo(dbManager.getString(rs, "TreatyNo"));
        dto.setTreatyCode(dbManager.getString(rs, "TreatyCode"));
        dto.setTreatyType(dbManager.getString(rs, "TreatyType"));
        dto.setTtyDesc(dbManager.getString(rs, "TtyDesc"));
        // All four dates are read by name through getDateTime with the same argument 13 that is
        // used for every date column in these classes.
        dto.setStartDate(dbManager.getDateTime(rs, 13, "StartDate"));
        dto.setEndDate(dbManager.getDateTime(rs, 13, "EndDate"));
        dto.setPreStartDate(dbManager.getDateTime(rs, 13, "PreStartDate"));
        dto.setPreEndDate(dbManager.getDateTime(rs, 13, "PreEndDate"));
        return dto;
    }
}
