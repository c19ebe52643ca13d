/*
 * Lists visa serial ranges issued by and returned from one company: it combines VsProvide rows
 * where the company is the provider with VsRecycle rows where it is the submitter, each filtered
 * by caller conditions and VisaKind '0'. Both sources rename their code and name columns to
 * ComCode and ComName so they line up, and the combined rows are sorted and mapped into
 * VsMarkStorageQueryDto with optional paging. getCount runs the unpaged query through
 * findByConditions and returns the list size.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VsMarkStorageQueryDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBMarkOutQuantity {
        /**
         * Runs the query and reads its columns; set only by the constructor.
         */
        protected DBManager dbManager = null;
    private static Log logger = LogFactory.getLog(DBVsCodeExt.class);


    public DBMarkOutQuantity(DBManager dbManager){
        this.dbManager = dbManager;
    }

        /**
         * conditions is joined to the fixed filters with AND, so it must be a complete predicate;
         * single quotes in ComCode are doubled before embedding, so O'Neil becomes O''Neil, and a
         * null ComCode becomes the text null through String.valueOf.
         */
        public Collection findByConditions(String ComCode,String conditions, int pageNo, int rowsPerPage) throws Exception {

            String statement = "";
            // The fixed ORDER BY on the outer select orders both sources together, giving paging a
            // defined row order across provided and recycled ranges.
            statement = new StringBuilder()
                .append("Select ")
                .append(" VisaCode as VisaCode,")
                .append(" VisaName as VisaName,")
                .append(" ComCode  as ComCode ,")
                .append(" ComName  as ComName ,")
                .append(" StartSerialNo as StartSerialNo,")
                .append(" EndSerialNo as EndSerialNo,")
                .append(" Quantity as Quantity")
                .append(" From (Select * from (Select  VisaCode as VisaCode,")
                .append(" VisaName as VisaName,")
                .append(" ProviderCode  as ComCode ,")
                .append(" ProviderName  as ComName ,")
                .append(" StartSerialNo as StartSerialNo,")
                .append(" EndSerialNo as EndSerialNo,")
                .append(" Quantity as Quantity")
                .append(" From VsProvide Where ").append(conditions).append(" AND VisaKind='0' AND ProviderCode='").append(String.valueOf(ComCode).replace("'", "''")).append("'")
                .append(" )T UNION ALL")
                .append(" Select * from (Select ")
                .append(" VisaCode as VisaCode,")
                .append(" VisaName as VisaName,")
                .append(" SubmitCode  as ComCode ,")
                .append(" SubmitName  as ComName ,")
                .append(" StartSerialNo as StartSerialNo,")
                .append(" EndSerialNo as EndSerialNo,")
                .append(" Quantity as Quantity")
                .append(" From VsRecycle").append(" Where ")
                .append(conditions).append(" AND VisaKind='0' AND SubmitCode='").append(String.valueOf(ComCode).replace("'", "''")).append("'").append(" ) R )Q ")
                .append(" ORDER BY VisaCode,VisaName,ComCode,ComName,StartSerialNo,EndSerialNo")
                .toString();

            logger.debug(statement);

            Collection collection = new ArrayList();
            VsMarkStorageQueryDto vsMarkStorageQueryDto = null;
            ResultSet resultSet = dbManager.executeQuery(statement);
            int count = 0;
            // Skips earlier pages; pageNo 2 with rowsPerPage 15 skips 15 rows.
            if (pageNo > 1) dbManager.locate(resultSet, rowsPerPage * (pageNo - 1) );
            while (resultSet.next()) {
                count++;
                // When paging, stops once rowsPerPage rows are read; pageNo 0 reads to the end.
                if (pageNo > 0 && count > rowsPerPage) break;
                vsMarkStorageQueryDto = new VsMarkStorageQueryDto();
                // Positions 1 to 7 follow the aliased select list above.
                vsMarkStorageQueryDto.setVisaCode(dbManager.getString(resultSet, 1));
                vsMarkStorageQueryDto.setVisaName(dbManager.getString(resultSet, 2));
                vsMarkStorageQueryDto.setComCode(dbManager.getString(resultSet, 3));
                vsMarkStorageQueryDto.setComName(dbManager.getString(resultSet, 4));
                vsMarkStorageQueryDto.setStartSerialNo(dbManager.getString(resultSet, 5));
                vsMarkStorageQueryDto.setEndSerialNo(dbManager.getString(resultSet, 6));
                vsMarkStorageQueryDto.setQuantity(dbManager.getInt(resultSet, 7));
                collection.add(vsMarkStorageQueryDto);
            }
            resultSet.close();
            logger.info("DBMarkOutQuantity.findByConditions() success!");
            return collection;

        }



    /**
     * Zero page and row values return every matching range unpaged.
     */
    public Collection findByConditions(String ComCode,String conditions) throws Exception {

        return findByConditions(ComCode,conditions,0,0);
    }
    /**
     * Returns the number of ranges by building the full unpaged list, so its cost grows with the
     * number of matching rows.
     */
    public int getCount( String ComCode,String conditions) throws Exception{

        int count = 0;

        String statement = conditions;
        logger.debug(conditions);

       Collection collection=new ArrayList();
       collection=findByConditions(ComCode,conditions);

       count=    collection.size();
       collection=null;

        logger.info("DBMarkOutQuantity.getCount() success!");

        return count;
    }
}
