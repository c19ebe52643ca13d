package com.sylarix.utiall.blsvr;

import com.sylarix.function.insutil.dto.domain.PrpGroupDto;
import com.sylarix.utiall.dbsvr.DBPrpGroup;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * PrpGroup (number groups and their sub-groups) business object, old style: the rows of the last
 * query.
 */
public class BLPrpGroup {

    private Vector schemas = new Vector();

    public PrpGroupDto getArr(int index) throws Exception {
        return (PrpGroupDto) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * Loads the rows of the where part. More rows than iLimitCount (when it is above 0) is refused
     * with a UserException.
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        DBPrpGroup dbPrpGroup = new DBPrpGroup();
        if (iLimitCount > 0 && dbPrpGroup.getCount(iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpGroup.query");
        }
        schemas = dbPrpGroup.findByConditions(iWherePart);
    }
}
