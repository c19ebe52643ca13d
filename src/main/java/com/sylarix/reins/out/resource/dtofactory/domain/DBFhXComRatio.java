/*
 * Reads FhXComRatio rows through the DBManager given to the constructor. findByConditions returns
 * full rows built by fill. getDistinct runs SELECT DISTINCT over columns named by the caller and
 * copies each value into the DTO field with the matching name. Both methods append the caller's
 * condition after WHERE as raw text.
 */
package com.sylarix.reins.out.resource.dtofactory.domain;

import com.sylarix.reins.out.dto.domain.FhXComRatioDto;
import com.sylarix.sysframework.reference.DBManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads and writes table FhXComRatio on the DBManager it is given.
 */
public class DBFhXComRatio {

    private static final String COLUMNS = "TreatyNo, RiskCode, BusinessType1, PolicyType, ComCode, ShareRate";

    protected DBManager dbManager;

    public DBFhXComRatio(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /** The rows that match a WHERE condition. */
    public Collection findByConditions(String conditions) throws Exception {
        Collection c = new ArrayList();
        // conditions must be a complete SQL condition; it is not parameterised.
        ResultSet rs = dbManager.executeQuery("SELECT " + COLUMNS + " FROM FhXComRatio WHERE " + conditions);
        try {
            while (rs.next()) {
                c.add(fill(rs));
            }
        } finally {
            rs.close();
        }
        return c;
    }

    /** The distinct combinations of the given columns among the rows that match the condition. */
    public Collection getDistinct(String conditions, String columns) throws Exception {
        Collection c = new ArrayList();
        // names follows the SELECT list order, so name i pairs with result column i+1. For
        // example, "RiskCode, ComCode" sets riskCode from column 1 and comCode from column 2.
        String[] names = columns.split(",");
        ResultSet rs = dbManager.executeQuery("SELECT DISTINCT " + columns + " FROM FhXComRatio WHERE " + conditions);
        try {
            while (rs.next()) {
                FhXComRatioDto dto = new FhXComRatioDto();
                for (int i = 0; i < names.length; i++) {
                    String n = names[i].trim();
                    String v = rs.getString(i + 1);
                    // Names match ignoring case and surrounding spaces. ShareRate, or any name not
                    // listed here, is read but dropped, so that field keeps its default.
                    if (n.equalsIgnoreCase("RiskCode")) {
                        dto.setRiskCode(v);
                    } else if (n.equalsIgnoreCase("BusinessType1")) {
                        dto.setBusinessType1(v);
                    } else if (n.equalsIgnoreCase("PolicyType")) {
                        dto.setPolicyType(v);
                    } else if (n.equalsIgnoreCase("ComCode")) {
                        dto.setComCode(v);
                    } else if (n.equalsIgnoreCase("TreatyNo")) {
                        dto.setTreatyNo(v);
                    }
                }
                // One DTO is added per distinct row. Fields that were not named keep "" or 0, and
                // named columns that are NULL give null.
                c.add(dto);
            }
        } finally {
            rs.close();
        }
        return c;
    }

    private FhXComRatioDto fill(ResultSet rs) throws Exception {
        FhXComRatioDto dto = new FhXComRatioDto();
        dto.setTreatyNo(dbManager.getString(rs, "TreatyNo"));
        dto.setRiskCode(dbManager.getString(rs, "RiskCode"));
        dto.setBusinessType1(dbManager.getString(rs, "BusinessType1"));
        dto.setPolicyType(dbManager.getString(rs, "PolicyType"));
        dto.setComCode(dbManager.getString(rs, "ComCode"));
        dto.setShareRate(dbManager.getDouble(rs, "ShareRate"));
        return dto;
    }
}
