/*
 * Company lookups on the caller's DBManager. getCenterCode climbs the parent chain from a company
 * code until it reaches a company whose center flag is "1". getRecursionComCode passes a condition
 * string to DBPrpDcompany and returns its result.
 */
package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDcompany;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.error.UserException;

import java.sql.SQLException;

/**
 * PrpDcompany型业务处理类
 * </p>
 */
public class BLPrpDcompanyAction extends BLPrpDcompanyActionBase {

    /**
     * @param dbManager
     * @param prpDcompanyDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDcompanyDto prpDcompanyDto, String mode) throws Exception {

    }

    public String getCenterCode(DBManager dbManager, String comCode) throws SQLException, Exception {
        PrpDcompanyDto prpDcompanyDto = null;
        DBPrpDcompany dbPrpDcompany = new DBPrpDcompany(dbManager);
        String centerCode = comCode;

        // An empty code returns empty at once without querying, and a null comCode throws here.
        if (centerCode.equals("")) {
            return "";
        }

        // 沿上级机构逐级查找中心标志为1的机构
        while (true) {
            prpDcompanyDto = dbPrpDcompany.findByPrimaryKey(centerCode);
            // A company missing anywhere in the chain ends the search with an empty result.
            if (prpDcompanyDto == null) {
                return "";
            }
            // Example: with A (flag 0, upper B) and B (flag 1), starting at A the loop reads A,
            // moves to B and returns B.
            if (prpDcompanyDto.getCenterFlag().equals("1")) {
                break;
            } else {
                // A company that names itself as its upper company is the top of the chain.
                // Returning empty here ends the loop when no center is found above it.
                if (centerCode.equals(prpDcompanyDto.getUpperComCode())) {
                    return "";
                }
                centerCode = prpDcompanyDto.getUpperComCode();
            }
        }
        return centerCode;
    }

    /**
     * 根据条件查询机构代码
     * @param dbManager
     * @param Condition
     * @return
     * @throws Exception
     */
    public String getRecursionComCode(DBManager dbManager, String Condition) throws UserException, Exception {
    	DBPrpDcompany dbPrpDcompany = new DBPrpDcompany(dbManager);
    	String comCode = dbPrpDcompany.getRecursionComCode(dbManager, Condition);
    	return comCode;
    }
}
