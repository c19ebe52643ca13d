/*
 * Reads mark rows with a fixed list of 18 columns from a table named by the caller, filtered by
 * extra SQL conditions. findByConditions returns up to 1001 rows as VsMarkDto objects.
 * findNumberByConditions fetches at most two rows and reports only whether any exist.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsMarkDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsWriteOffDataTransExt
{
    protected DBManager dbManager = null;
    private static Log logger = LogFactory.getLog(DBVsCodeExt.class);

    public DBVsWriteOffDataTransExt(DBManager dbManager){
        this.dbManager = dbManager;
    }

    public Collection findByConditions(String conditions,String tablename)throws Exception {
        // conditions is appended after Where 1=1, so it must be empty or begin with a connector
        // such as and; the outer ROWNUM filter caps the result at ids 1 through 1001.
        String statement
                = "Select * from(Select rownum id,c.* from(select visapre,visaserialno,VisaCode,VisaName,pressbatchno,businessno,visaamount,usedate,usertype,usercode,username,visastatus,providetimes,recycletimes,"
                + "VERIFIEDCANCELFLAG,"
                +"BEFORESTATUS,"
                +"REMARK, "
                +"FLAG From "+tablename+" Where 1=1 "+conditions+")c) where id>=1 and id<=1001";

        logger.debug(statement);

        Collection collection = new ArrayList();
        ResultSet resultSet = null;

        resultSet = dbManager.executeQuery(statement);
        while (resultSet.next()) {

            VsMarkDto markdto = new VsMarkDto();

            // Here rownum id is the first column, so every field is read one position later than
            // in the inner select: visapre is column 2 and flag is column 19.
            markdto.setVisaPre(dbManager.getString(resultSet, 2));
            markdto.setVisaSerialNo(dbManager.getString(resultSet, 3));
            markdto.setVisaCode(dbManager.getString(resultSet, 4));
            markdto.setVisaName(dbManager.getString(resultSet, 5));
            markdto.setPressBatchNo(dbManager.getString(resultSet, 6));

            markdto.setBusinessNo(dbManager.getString(resultSet, 7));
            // Amount is read as a string and parsed, as are provide and recycle times below, so a
            // null or non-numeric value makes the parse throw and the whole read ends with no
            // partial result.
            markdto.setVisaAmount(Double.parseDouble(dbManager.getString(resultSet, 8)));
            markdto.setUseDate(dbManager.getDateTime(resultSet, 13, 9));
            markdto.setUserType(dbManager.getString(resultSet, 10));
            markdto.setUserCode(dbManager.getString(resultSet, 11));
            markdto.setUserName(dbManager.getString(resultSet, 12));
            markdto.setVisaStatus(dbManager.getString(resultSet, 13));
            markdto.setProvideTimes(Integer.parseInt(dbManager.getString(resultSet, 14)));
            markdto.setRecycleTimes(Integer.parseInt(dbManager.getString(resultSet, 15)));
            markdto.setVerifiedCancelFlag(dbManager.getString(resultSet,16));
            markdto.setBeforeStatus(dbManager.getString(resultSet,17));
            markdto.setRemark(dbManager.getString(resultSet,18));
            markdto.setFlag(dbManager.getString(resultSet,19));

            collection.add(markdto);
        }
        resultSet.close();
        logger.info("DBVsCodeBase.findByConditions() success!");
        return collection;
    }


    /**
     * Uses the same filter as findByConditions but limited to ids 1 and 2; it returns true when at
     * least one row matches and maps no columns.
     */
    public boolean findNumberByConditions(String conditions,String tablename) throws Exception
    {
        boolean bool=false;
        String statement
                = "Select * from(Select rownum id,c.* from(select visapre,visaserialno,VisaCode,VisaName,pressbatchno,businessno,visaamount,usedate,usertype,usercode,username,visastatus,providetimes,recycletimes,"
                + "VERIFIEDCANCELFLAG,"
                +"BEFORESTATUS,"
                +"REMARK,FLAG From "+tablename+" Where 1=1 "+conditions+")c) where id>=1 and id<=2";

        logger.debug(statement);
        Collection collection = new ArrayList();
        ResultSet resultSet = null;
        resultSet = dbManager.executeQuery(statement);
        if(resultSet.next())

            bool = true;
        resultSet.close();
        logger.info("DBVsCodeBase.findByConditions() success!");
        return bool;
    }
}
