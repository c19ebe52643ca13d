package com.sylarix.utiall.dbsvr;

import com.sylarix.function.insutil.dto.domain.PrpGroupDto;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * PrpGroup table access: number groups (GroupNo) that several sub-groups (SubGroupNo) share.
 */
public class DBPrpGroup {

    /**
     * The group a number group belongs to: the GroupNo of the PrpGroup row whose SubGroupNo is
     * iGroupNo, or iGroupNo itself when it is no sub-group.
     */
    public String getGroupNo(String iGroupNo) throws Exception {
        DbPool pool = new DbPool();
        try {
            pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            pool.prepareStatement("Select GroupNo From PrpGroup Where SubGroupNo = ?");
            pool.setString(1, iGroupNo);
            ResultSet rs = pool.executePreparedQuery();
            String groupNo = iGroupNo;
            if (rs.next()) {
                groupNo = Str.rightTrim(rs.getString("GroupNo"));
            }
            rs.close();
            pool.closePreparedStatement();
            return groupNo;
        } finally {
            pool.close();
        }
    }

    /**
     * Rows of PrpGroup matching the where part, as PrpGroupDto.
     */
    public Vector findByConditions(String iWherePart) throws Exception {
        DbPool pool = new DbPool();
        try {
            pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            Vector v = new Vector();
            ResultSet rs = pool.query("Select GroupNo, SubGroupNo, Flag From PrpGroup Where " + iWherePart);
            while (rs.next()) {
                PrpGroupDto prpGroupDto = new PrpGroupDto();
                prpGroupDto.setGroupNo(rs.getString("GroupNo"));
                prpGroupDto.setSubGroupNo(rs.getString("SubGroupNo"));
                prpGroupDto.setFlag(rs.getString("Flag"));
                v.add(prpGroupDto);
            }
            rs.close();
            return v;
        } finally {
            pool.close();
        }
    }

    public int getCount(String iWherePart) throws Exception {
        return new DBCommonSQL().getCount("Select Count(*) From PrpGroup Where " + iWherePart);
    }
}
