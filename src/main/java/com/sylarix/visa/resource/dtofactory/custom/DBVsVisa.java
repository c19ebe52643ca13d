/*
 * Reads VsMarkDto records from caller-supplied SQL and can limit them to one page with an Oracle
 * ROWNUM wrapper. It also counts the rows such SQL would return by rewriting it into a count(*)
 * query. Both methods take the same kind of statement, so a caller can fetch a page and the total
 * for paging.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsMarkDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsVisa {
    protected DBManager dbManager = null;
    private static Log logger = LogFactory.getLog(DBVsVisa.class);

    public DBVsVisa(DBManager dbManager)
            {
        this.dbManager = dbManager;
    }

    public Collection findByConditionsMark(String conditions,int pageNo, int rowsPerPage) throws Exception
    {
        String statement ="";
        int startNumber = 0;
        int endNumber = 0;
        // Both zero means no paging: the statement runs unchanged and all rows are returned.
        if(pageNo == 0 && rowsPerPage == 0)
        {
            statement = conditions;
        }else
        {
            if(pageNo == 1)
            {
                startNumber = 1 ;
            }else{
                // Rows are numbered from 1, so pageNo 3 with rowsPerPage 20 gives startNumber 41
                // and endNumber 60; the pageNo 1 branch yields 1, the same as this formula would.
                startNumber = (pageNo - 1)*rowsPerPage + 1;
            }
            endNumber = pageNo*rowsPerPage;

            // The wrapper puts id after the original columns (c.* comes first), so positions 1 to
            // 18 read below match the unwrapped statement.
            statement = "Select * from (select c.* ,Rownum id from("
                    +conditions+")c) T  where  id >='"+startNumber+"' and id<='"+endNumber+"'";
        }

        logger.debug(statement);

        Collection collection = new ArrayList();
        VsMarkDto vsMarkDto = null;
        ResultSet resultSet = null;
        resultSet = dbManager.executeQuery(statement);
        while(resultSet.next())
        {
            vsMarkDto = new VsMarkDto();

            vsMarkDto.setVisaPre(dbManager.getString(resultSet,1));
            vsMarkDto.setVisaSerialNo(dbManager.getString(resultSet,2));
            vsMarkDto.setVisaCode(dbManager.getString(resultSet,3));
            vsMarkDto.setVisaName(dbManager.getString(resultSet,4));
            vsMarkDto.setPressBatchNo(dbManager.getString(resultSet,5));

            vsMarkDto.setBusinessNo(dbManager.getString(resultSet,6));
            vsMarkDto.setVisaAmount(dbManager.getDouble(resultSet,7));
            vsMarkDto.setUseDate(dbManager.getDateTime(resultSet,13,8));
            vsMarkDto.setUserType(dbManager.getString(resultSet,9));
            vsMarkDto.setUserCode(dbManager.getString(resultSet,10));
            vsMarkDto.setUserName(dbManager.getString(resultSet,11));
            vsMarkDto.setVisaStatus(dbManager.getString(resultSet,12));
            vsMarkDto.setProvideTimes(dbManager.getInt(resultSet,13));
            vsMarkDto.setRecycleTimes(dbManager.getInt(resultSet,14));
            vsMarkDto.setVerifiedCancelFlag(dbManager.getString(resultSet,15));
            vsMarkDto.setBeforeStatus(dbManager.getString(resultSet,16));
            vsMarkDto.setRemark(dbManager.getString(resultSet,17));
            vsMarkDto.setFlag(dbManager.getString(resultSet,18));

            collection.add(vsMarkDto);
        }
        resultSet.close();
        logger.info("DBVsVisa.findByConditions() success!");
        return collection;
    }

    public int getCount(String conditions) throws Exception {
        int count = -1;

        String statement = conditions;

        // conditions must contain the word spelled exactly From, because this search is
        // case-sensitive; if it is absent, indexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException. Only the text from the first From onward is kept.
        statement = statement.substring(statement.indexOf("From"));

        // Unlike the From search, ORDER BY is matched in any case and cut off, since ordering does
        // not change a count. Example: Select * From VsMark Where a=1 Order By b becomes select
        // count(*) From VsMark Where a=1.
        int index = statement.toUpperCase().indexOf("ORDER BY");

        if (index != -1) {
            statement = statement.substring(0, index);
        }

        statement = "select count(*) " + statement;

        logger.debug(statement);

        ResultSet resultSet = null;
        resultSet = dbManager.executeQuery(statement);
        // A count(*) query without GROUP BY returns exactly one row, so a single next() reaches
        // the result.
        resultSet.next();
        count = dbManager.getInt(resultSet, 1);
        resultSet.close();

        logger.info("DBVsVisa.getCount() success!");
        return count;
    }


}
