/*
 * Runs a caller-supplied SQL statement and maps each row by column position to a
 * VsOutInStorageQueryDto. Each entry holds the company code, visa code and name, and six storage
 * quantities cut to long. getResultDto first loads a unit-code-to-name table from VsInvoiceLevel
 * to fill each entry's company name, then pages the rows and returns them with the total row count
 * in a VisaResultDto. findByConditions does the same mapping without the name lookup and returns
 * the page alone, and getCount counts all its rows. Rows are neither merged nor sorted, so the
 * query's own order is kept.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.dto.custom.VsOutInStorageQueryDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsOutInStorageQuery{
    protected DBManager dbManager = null;
    private static Log logger = LogFactory.getLog(DBVsMarkProvideQuery.class); 
    public static final Comparator vsOutInStorageVisaCodeComparator = new VsOutInStorageVisaCodeComparator(); 
    public static final Comparator vsOutInStorageUserNameComparator = new VsOutInStorageUserNameComparator();
    
    public DBVsOutInStorageQuery(DBManager dbManager) {
        this.dbManager = dbManager;

    }
    
    /**
     * conditions is executed as the whole SQL statement, and its columns 1 to 9 must be the
     * company code, visa code, visa name and then the six quantities in the order set below.
     */
    public VisaResultDto getResultDto(String conditions,String strOrderWay,int pageNo,int rowsPerPage) 
        throws UserException,Exception{
        String statement = conditions;
        List collection = new ArrayList();
        Collection resultCollection = new ArrayList();
        VsOutInStorageQueryDto vsOutInStorageQueryDto = null;
        ResultSet resultSet = null;
        int count = 0;
        String strStament = "";
        // The name table is reloaded on every call and closed before the main query opens.
        strStament = "select unitCode,unitName from VsInvoiceLevel order by unitCode";
        ResultSet resultSet2 = dbManager.executeQuery(strStament);
        HashMap hmCodetoName = new HashMap();
        while(resultSet2.next()){
        	// If a unit code appears twice, the later name overwrites the earlier one.
        	hmCodetoName.put(dbManager.getString(resultSet2,1),dbManager.getString(resultSet2,2));
        }
        resultSet2.close();
        resultSet = dbManager.executeQuery(statement);

        VisaResultDto visaResultDto = new VisaResultDto();

         while(resultSet.next()){
        	 vsOutInStorageQueryDto = new VsOutInStorageQueryDto();
        	 vsOutInStorageQueryDto.setComCode(dbManager.getString(resultSet,1));
        	 // A company code missing from VsInvoiceLevel gets a null name.
        	 vsOutInStorageQueryDto.setComName((String)hmCodetoName.get(vsOutInStorageQueryDto.getComCode()));
        	 vsOutInStorageQueryDto.setVisaCode(dbManager.getString(resultSet,2));
        	 vsOutInStorageQueryDto.setVisaName(dbManager.getString(resultSet,3));
        	 // The cast drops the fraction toward zero, so 12.9 becomes 12 and -1.5 becomes -1.
        	 vsOutInStorageQueryDto.setBStorageQuantity((long)dbManager.getDouble(resultSet,4));
        	 vsOutInStorageQueryDto.setBInQuantity((long)dbManager.getDouble(resultSet,5));
        	 vsOutInStorageQueryDto.setEInQuantity((long)dbManager.getDouble(resultSet,6));
        	 vsOutInStorageQueryDto.setBOutQuantity((long)dbManager.getDouble(resultSet,7));
        	 vsOutInStorageQueryDto.setEOutQuantity((long)dbManager.getDouble(resultSet,8));
        	 vsOutInStorageQueryDto.setEStorageQuantity((long)dbManager.getDouble(resultSet,9));
        	 collection.add(vsOutInStorageQueryDto);
       }
        resultSet.close();

 
        int resultSize = collection.size();
        // Copies one 1-based page by index. With 25 rows, page 3 and size 10, indexes 20 to 24 are
        // copied. With pageNo 0 and rowsPerPage 0, every row is copied.
        for(int i = rowsPerPage * (pageNo - 1);i < resultSize;i++){
            count++;
            if (pageNo > 0) {
                if (count > rowsPerPage) {
                    break;
                }
            }
            resultCollection.add((VsOutInStorageQueryDto)collection.get(i));
        }
        // The count of all query rows, not of the page.
        visaResultDto.setRowsCount(resultSize);
        visaResultDto.setCollection(resultCollection);


       logger.info("DBVsOutInStorageQuery.getResultDto() success!");
        return visaResultDto;
    
    }
    
    public VisaResultDto getResultDto(String conditions,String strOrderWay) 
        throws UserException,Exception{
        return getResultDto(conditions,strOrderWay,0,0);
    }
    /**
     * Maps rows like getResultDto but leaves ComName unset, since the name table is not loaded
     * here.
     */
    public Collection findByConditions(String conditions,String strOrderWay,
                                       int pageNo,int rowsPerPage) throws Exception {
        String statement = conditions;
        List collection = new ArrayList();
        Collection resultCollection = new ArrayList();
        VsOutInStorageQueryDto vsOutInStorageQueryDto = null;
        ResultSet resultSet = null;
        int count = 0;
        resultSet = dbManager.executeQuery(statement);

         while(resultSet.next()) {
        	 vsOutInStorageQueryDto = new VsOutInStorageQueryDto();
        	 vsOutInStorageQueryDto.setComCode(dbManager.getString(resultSet,1));
        	 vsOutInStorageQueryDto.setVisaCode(dbManager.getString(resultSet,2));
        	 vsOutInStorageQueryDto.setVisaName(dbManager.getString(resultSet,3));
        	 vsOutInStorageQueryDto.setBStorageQuantity((long)dbManager.getDouble(resultSet,4));
        	 vsOutInStorageQueryDto.setBInQuantity((long)dbManager.getDouble(resultSet,5));
        	 vsOutInStorageQueryDto.setEInQuantity((long)dbManager.getDouble(resultSet,6));
        	 vsOutInStorageQueryDto.setBOutQuantity((long)dbManager.getDouble(resultSet,7));
        	 vsOutInStorageQueryDto.setEOutQuantity((long)dbManager.getDouble(resultSet,8));
        	 vsOutInStorageQueryDto.setEStorageQuantity((long)dbManager.getDouble(resultSet,9));
        	 collection.add(vsOutInStorageQueryDto);
       }
        resultSet.close();
 
        int resultSize = collection.size();
        for(int i = rowsPerPage * (pageNo - 1);i < resultSize;i++){
            count++;
            if (pageNo > 0) {
                if (count > rowsPerPage) {
                    break;
                }
            }
            resultCollection.add((VsOutInStorageQueryDto)collection.get(i));
        }
        
       logger.info("DBVsOutInStorageQuery.getResultDto() success!");
        return resultCollection;
    
    }

    public Collection findByConditions(String conditions,String strOrderWay)throws
        Exception{
       return findByConditions(conditions,strOrderWay,0,0);

    }
    /**
     * Since rows are not merged and page 0 returns everything, the result equals the number of
     * rows the query returns.
     */
    public int getCount(String conditions)throws Exception{
        int count = 0;
        logger.debug(conditions);
        Collection collection = null;
         collection = findByConditions(conditions,"");
        count = collection.size();
        collection = null;

        logger.info("DBVsStorageQuery.getCount() success!");

        return count;
    }




}
