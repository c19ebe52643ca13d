package com.sylarix.platform.ui.control.action;

import com.sylarix.function.insutil.bl.facade.BLPrpDcompanyFacade;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.utility.SysConfig;

/**
 * 数据权限: the query condition that limits a list to what a user may see.
 */
public class UIPowerAction {

    /**
     * Returns " AND iTableName.iComCodeField IN (...)" with the user's login company and every
     * company below it, to be appended to a WHERE part. A user without a login company, or no
     * company field, adds nothing. No caller names a user field, so iUserCodeField adds nothing.
     *
     * @param iUserDto       the session user
     * @param iTableName     table name or alias that qualifies the field
     * @param iUserCodeField user code field (unused, see above)
     * @param iComCodeField  company code field
     */
    public static String addPower(PrpDuserDto iUserDto, String iTableName, String iUserCodeField,
            String iComCodeField) throws Exception {
        String loginComCode = iUserDto.getLoginComCode();
        if (iComCodeField == null || iComCodeField.trim().equals("") || loginComCode == null
                || loginComCode.trim().equals("")) {
            return "";
        }
        loginComCode = loginComCode.trim();
        String sql;
        if ("DB2".equals(SysConfig.getProperty("DBTYPE"))) {
            sql = "with temptable(ComCode) as (select root.ComCode from PrpDcompany root where root.ComCode=?"
                    + " union all select sub.ComCode from PrpDcompany sub, temptable super"
                    + " where sub.UpperComCode = super.ComCode and sub.ComCode <> super.ComCode)"
                    + " select ComCode from temptable order by ComCode";
        } else {
            sql = "Select ComCode From PrpDcompany Start With ComCode=?"
                    + " Connect By Prior ComCode = UpperComCode And Prior ComCode != ComCode Order By ComCode";
        }
        String comCodes = new BLPrpDcompanyFacade().getRecursionComCode(sql, new String[] { loginComCode });
        return " AND " + iTableName + "." + iComCodeField + " IN (" + comCodes + ")";
    }
}
