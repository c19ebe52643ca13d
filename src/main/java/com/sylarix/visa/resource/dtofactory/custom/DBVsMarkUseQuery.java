/*
 * Runs a caller-supplied SQL statement and folds its rows into VsMarkUseQueryDto entries, summing
 * the provide, recycle, store and numbered quantity columns. A row is added onto the latest entry
 * made for its company when the visa codes match; otherwise it starts a new entry. getResultDto
 * and findByConditions share that merge loop. Each then optionally sorts the entries with one of
 * two static comparators chosen by strOrderWay and cuts out one page. getResultDto wraps the page
 * with the total entry count in a VisaResultDto, findByConditions also records a use date and
 * returns the page bare, and getCount counts the unpaged entries from findByConditions.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.ui.control.action.UIPrpDuserAction;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.dto.custom.VsMarkUseQueryDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsMarkUseQuery{
    /**
     * Set by the constructor and used for every query and column read; the methods close the
     * result sets they open but never the manager itself.
     */
    protected DBManager dbManager = null;
    private static Log logger = LogFactory.getLog(DBVsMarkUseQuery.class); 
    /**
     * Static, so every instance shares it; used when strOrderWay is "VisaCode".
     */
    public static final Comparator vsUseQueryVisaCodeComparator = new VsUseQueryVisaCodeComparator(); 
    /**
     * Static and shared; used when strOrderWay is "StatisCode".
     */
    public static final Comparator vsUseQueryUserNameComparator = new VsUseQueryUserNameComparator();
    
    public DBVsMarkUseQuery(DBManager dbManager) {
        this.dbManager = dbManager;

    }
    /**
     * The conditions string is executed as the whole SQL statement. Its result must carry ComCode,
     * VisaCode, VisaName and the eleven quantity columns read below. pageNo is 1-based, and pageNo
     * 0 with rowsPerPage 0 returns every entry; RowsCount is the number of merged entries before
     * paging, not the page size.
     */
    public VisaResultDto getResultDto(String conditions,String strOrderWay,int pageNo,int rowsPerPage) 
        throws UserException,Exception{
        String statement = conditions;
        logger.debug(statement);
        Collection collection = new ArrayList();
        ArrayList collectionTmp = new ArrayList();
        PrpDuserDto prpDuserDto = null;
        VsMarkUseQueryDto vsMarkUseQueryDto = null;
        VsMarkUseQueryDto vsMarkUseQueryDtoTmp = null;
        ResultSet resultSet = null;
        // resultHashMap maps a company code to the string key of the most recent entry created for
        // it, and resultDtoHashMap maps that key to the entry itself.
        HashMap resultHashMap = new HashMap();
        HashMap resultDtoHashMap = new HashMap();
        UIPrpDuserAction uiPrpDuserAction = new UIPrpDuserAction();
        
        String strComCode = "";
        String strComCodeTmp = "";
        String strVisaCode  = "";
        String strVisaCodeTmp  = "";
        double provideQuantity = 0;
        double recycleQuantity = 0;
        double storeQuantity = 0;
        double vs01Quantity = 0;
        double vs02Quantity = 0;
        double vs03Quantity = 0;
        double vs04Quantity = 0;
        double vs08Quantity = 0;
        double vs11Quantity = 0;
        double vs06Quantity = 0;        
        double vs05Quantity = 0;
        String strDtoNo = "";
        int index = 0;
        int intFlag = 1;
        int count = 0;
        resultSet = dbManager.executeQuery(statement);
        int intRowsCount = 0;
        
        VisaResultDto visaResultDto = new VisaResultDto();

         // The locals are overwritten from each row, so before the merge they hold only this row's
         // values; the merge then adds the stored totals to them.
         while(resultSet.next()){
             strComCode = dbManager.getString(resultSet,"ComCode");
             strVisaCode = dbManager.getString(resultSet,"VisaCode");
             
             provideQuantity = dbManager.getDouble(resultSet,"ProvideQuantity");
             recycleQuantity = dbManager.getDouble(resultSet,"RecycleQuantity");
             storeQuantity = dbManager.getDouble(resultSet,"StoreQuantity");
             vs01Quantity = dbManager.getDouble(resultSet,"Vs01Quantity");
             vs02Quantity = dbManager.getDouble(resultSet,"Vs02Quantity");
             vs03Quantity = dbManager.getDouble(resultSet,"Vs03Quantity");
             vs04Quantity = dbManager.getDouble(resultSet,"Vs04Quantity");
             vs08Quantity = dbManager.getDouble(resultSet,"Vs08Quantity");
             vs11Quantity = dbManager.getDouble(resultSet,"Vs11Quantity");

             vs06Quantity = dbManager.getDouble(resultSet,"Vs06Quantity");
             vs05Quantity = dbManager.getDouble(resultSet,"Vs05Quantity");             
             // a row for a company already seen with the same visa code is added onto the earlier entry
             if(strComCode != null && resultHashMap.containsKey(strComCode)){
            	 // Only the latest entry for the company is checked, and a null company code never
            	 // gets here, so each such row starts its own entry. Example: rows (C1,V1,5),
            	 // (C1,V1,3) and (C1,V2,2) give key "0" holding 8, then key "2"; C1 now points to
            	 // "2", so a later (C1,V1) row starts a third entry instead of joining "0".
            	 strDtoNo = (String)resultHashMap.get(strComCode);
            	 vsMarkUseQueryDtoTmp = new VsMarkUseQueryDto();
            	 vsMarkUseQueryDtoTmp = (VsMarkUseQueryDto)resultDtoHashMap.get(strDtoNo);
            	 strComCodeTmp = vsMarkUseQueryDtoTmp.getComCode();
            	 strVisaCodeTmp = vsMarkUseQueryDtoTmp.getVisaCode();
            	 // A null visa code never matches, so that row starts a new entry.
            	 if((strVisaCode != null) && (strVisaCode.equals(strVisaCodeTmp))){
            	 // Row value plus stored total, written back into the same object: a stored
            	 // provide of 5 and a row value of 3 leave 8 in the entry.
            	 provideQuantity += vsMarkUseQueryDtoTmp.getProvideQuantity();
            	 recycleQuantity += vsMarkUseQueryDtoTmp.getRecycleQuantity();
	            	 storeQuantity += vsMarkUseQueryDtoTmp.getStoreQuantity();
	            	 vs01Quantity += vsMarkUseQueryDtoTmp.getVs01Quantity();
	            	 vs02Quantity += vsMarkUseQueryDtoTmp.getVs02Quantity();
	            	 vs03Quantity += vsMarkUseQueryDtoTmp.getVs03Quantity();
	            	 vs04Quantity += vsMarkUseQueryDtoTmp.getVs04Quantity();
	            	 vs08Quantity += vsMarkUseQueryDtoTmp.getVs08Quantity();
	            	 vs11Quantity += vsMarkUseQueryDtoTmp.getVs11Quantity();    
	            	 vs06Quantity += vsMarkUseQueryDtoTmp.getVs06Quantity();
	            	 vs05Quantity += vsMarkUseQueryDtoTmp.getVs05Quantity();  	 
	            	 vsMarkUseQueryDtoTmp.setProvideQuantity(provideQuantity);
	            	 vsMarkUseQueryDtoTmp.setRecycleQuantity(recycleQuantity);
	            	 vsMarkUseQueryDtoTmp.setStoreQuantity(storeQuantity);
	            	 vsMarkUseQueryDtoTmp.setVs01Quantity(vs01Quantity);
	            	 vsMarkUseQueryDtoTmp.setVs02Quantity(vs02Quantity);
	            	 vsMarkUseQueryDtoTmp.setVs03Quantity(vs03Quantity);
	            	 vsMarkUseQueryDtoTmp.setVs04Quantity(vs04Quantity);
	            	 vsMarkUseQueryDtoTmp.setVs05Quantity(vs05Quantity);
	            	 vsMarkUseQueryDtoTmp.setVs06Quantity(vs06Quantity);
	            	 vsMarkUseQueryDtoTmp.setVs08Quantity(vs08Quantity);
	            	 vsMarkUseQueryDtoTmp.setVs11Quantity(vs11Quantity);
	            	 resultDtoHashMap.put(strDtoNo,vsMarkUseQueryDtoTmp);
	            	 // Stops the block below from also creating a new entry for this row.
	            	 intFlag = 0;
            	 }          	 
             }
             // A new entry takes VisaName only from the row that creates it; rows merged into it
             // later do not change the name.
             if(intFlag == 1){
            	 vsMarkUseQueryDto = new VsMarkUseQueryDto();
                 vsMarkUseQueryDto.setVisaCode(strVisaCode);
                 vsMarkUseQueryDto.setVisaName(dbManager.getString(resultSet,"VisaName"));
                 vsMarkUseQueryDto.setComCode(strComCode);
                 vsMarkUseQueryDto.setProvideQuantity(provideQuantity);
                 vsMarkUseQueryDto.setRecycleQuantity(recycleQuantity);
                 vsMarkUseQueryDto.setStoreQuantity(storeQuantity);
                 vsMarkUseQueryDto.setVs01Quantity(vs01Quantity);
                 vsMarkUseQueryDto.setVs02Quantity(vs02Quantity);
                 vsMarkUseQueryDto.setVs03Quantity(vs03Quantity);
                 vsMarkUseQueryDto.setVs04Quantity(vs04Quantity);
                 vsMarkUseQueryDto.setVs05Quantity(vs05Quantity);
                 vsMarkUseQueryDto.setVs06Quantity(vs06Quantity);
                 vsMarkUseQueryDto.setVs08Quantity(vs08Quantity);
                 vsMarkUseQueryDto.setVs11Quantity(vs11Quantity);
                 
                 // Replaces any earlier mapping for this company, so later rows for the company
                 // are compared only with this entry.
                 resultHashMap.put(strComCode,Integer.toString(index)); 
                 resultDtoHashMap.put(Integer.toString(index),vsMarkUseQueryDto);
             }             
             // Advances on every row, merged or not, so entry keys can skip values ("0", "2") but
             // never repeat.
             index++;
             // Reset so that the next row creates a new entry unless its merge clears the flag
             // again.
             intFlag = 1;
       }
        resultSet.close();

        if(!resultDtoHashMap.isEmpty()){
        	 // HashMap gives no defined value order, so unless a sort runs below, the entries do
        	 // not come out in row order.
        	 collectionTmp.addAll(resultDtoHashMap.values());
        }
         
        // strOrderWay must not be null; any value other than the two names leaves the entries in
        // map order.
        if(strOrderWay.equals("VisaCode")){
            Collections.sort(collectionTmp,vsUseQueryVisaCodeComparator);
        }
        else if(strOrderWay.equals("StatisCode"))
        {
            Collections.sort(collectionTmp,vsUseQueryUserNameComparator);
        }

        int resultSize = collectionTmp.size();
        // Offset of the first entry on the page: pageNo 2 and rowsPerPage 10 give 10.
        int i = rowsPerPage * (pageNo - 1);
        // With 25 entries, page 2 and size 10, count runs 1 to 10 while indexes 10 to 19 are
        // copied, and count 11 breaks; page 3 copies 20 to 24. With pageNo 0 the offset is 0 and
        // the size check is skipped, so all entries are copied.
        for( i = rowsPerPage * (pageNo - 1);i < resultSize;i++){
            count++;
            if (pageNo > 0) {
                if (count > rowsPerPage) {
                    break;
                }
            }
            collection.add((VsMarkUseQueryDto)collectionTmp.get(i));
        }
        // The total before paging, so that the caller can work out the number of pages.
        visaResultDto.setRowsCount(resultSize);
        visaResultDto.setCollection(collection);
        
        resultHashMap = null;
        resultDtoHashMap = null;
        collectionTmp = null;

       logger.info("DBVsMarkUseQuery.getResultDto() success!");
        return visaResultDto;
    
    }
    

    

    /**
     * Page 0 with size 0 makes the paging loop copy every entry.
     */
    public VisaResultDto getResultDto(String conditions,String strOrderWay) 
        throws UserException,Exception{
        return getResultDto(conditions,strOrderWay,0,0);
    }
    /**
     * Same merge as getResultDto, but null company codes are looked up too. Because HashMap
     * accepts a null key, rows with a null ComCode can merge with one another here. Once a company
     * has an entry, the row's VisaCode must be non-null, since equals is called on it. Each new
     * entry also gets a UseDate, and only the page list is returned.
     */
    public Collection findByConditions(String conditions,String strOrderWay,
                                       int pageNo,int rowsPerPage) throws Exception {
        String statement = conditions;
        logger.debug(statement);
        Collection collection = new ArrayList();
        ArrayList collectionTmp = new ArrayList();
        PrpDuserDto prpDuserDto = null;
        VsMarkUseQueryDto vsMarkUseQueryDto = null;
        VsMarkUseQueryDto vsMarkUseQueryDtoTmp = null;
        ResultSet resultSet = null;
        HashMap resultHashMap = new HashMap();
        HashMap resultDtoHashMap = new HashMap();

        UIPrpDuserAction uiPrpDuserAction = new UIPrpDuserAction();
        
        String strComCode = "";
        String strComCodeTmp = "";
        String strVisaCode  = "";
        String strVisaCodeTmp  = "";
        double provideQuantity = 0;
        double recycleQuantity = 0;
        double storeQuantity = 0;
        double vs01Quantity = 0;
        double vs02Quantity = 0;
        double vs03Quantity = 0;
        double vs04Quantity = 0;
        double vs08Quantity = 0;
        double vs11Quantity = 0;
        double vs06Quantity = 0;        
        double vs05Quantity = 0;
        String strDtoNo = "";
        int index = 0;
        int intFlag = 1;

        int count = 0;
        resultSet = dbManager.executeQuery(statement);


         while(resultSet.next()) {
             strComCode = dbManager.getString(resultSet,"ComCode");
             strVisaCode = dbManager.getString(resultSet,"VisaCode");
             
             provideQuantity = dbManager.getDouble(resultSet,"ProvideQuantity");
             recycleQuantity = dbManager.getDouble(resultSet,"RecycleQuantity");
             storeQuantity = dbManager.getDouble(resultSet,"StoreQuantity");
             vs01Quantity = dbManager.getDouble(resultSet,"Vs01Quantity");
             vs02Quantity = dbManager.getDouble(resultSet,"Vs02Quantity");
             vs03Quantity = dbManager.getDouble(resultSet,"Vs03Quantity");
             vs04Quantity = dbManager.getDouble(resultSet,"Vs04Quantity");
             vs08Quantity = dbManager.getDouble(resultSet,"Vs08Quantity");
             vs11Quantity = dbManager.getDouble(resultSet,"Vs11Quantity");

             vs06Quantity = dbManager.getDouble(resultSet,"Vs06Quantity");
             vs05Quantity = dbManager.getDouble(resultSet,"Vs05Quantity");             
             // a row for a company already seen with the same visa code is added onto the earlier entry
             if(resultHashMap.containsKey(strComCode)){
            	 strDtoNo = (String)resultHashMap.get(strComCode);
            	 vsMarkUseQueryDtoTmp = new VsMarkUseQueryDto();
            	 vsMarkUseQueryDtoTmp = (VsMarkUseQueryDto)resultDtoHashMap.get(strDtoNo);
            	 strComCodeTmp = vsMarkUseQueryDtoTmp.getComCode();
            	 strVisaCodeTmp = vsMarkUseQueryDtoTmp.getVisaCode();
            	 if(strVisaCode.equals(strVisaCodeTmp)){
            	 provideQuantity += vsMarkUseQueryDtoTmp.getProvideQuantity();
            	 recycleQuantity += vsMarkUseQueryDtoTmp.getRecycleQuantity();
	            	 storeQuantity += vsMarkUseQueryDtoTmp.getStoreQuantity();
	            	 vs01Quantity += vsMarkUseQueryDtoTmp.getVs01Quantity();
	            	 vs02Quantity += vsMarkUseQueryDtoTmp.getVs02Quantity();
	            	 vs03Quantity += vsMarkUseQueryDtoTmp.getVs03Quantity();
	            	 vs04Quantity += vsMarkUseQueryDtoTmp.getVs04Quantity();
	            	 vs08Quantity += vsMarkUseQueryDtoTmp.getVs08Quantity();
	            	 vs11Quantity += vsMarkUseQueryDtoTmp.getVs11Quantity();    
	            	 vs06Quantity += vsMarkUseQueryDtoTmp.getVs06Quantity();
	            	 vs05Quantity += vsMarkUseQueryDtoTmp.getVs05Quantity();  	 
	            	 vsMarkUseQueryDtoTmp.setProvideQuantity(provideQuantity);
	            	 vsMarkUseQueryDtoTmp.setRecycleQuantity(recycleQuantity);
	            	 vsMarkUseQueryDtoTmp.setStoreQuantity(storeQuantity);
	            	 vsMarkUseQueryDtoTmp.setVs01Quantity(vs01Quantity);
	            	 vsMarkUseQueryDtoTmp.setVs02Quantity(vs02Quantity);
	            	 vsMarkUseQueryDtoTmp.setVs03Quantity(vs03Quantity);
	            	 vsMarkUseQueryDtoTmp.setVs04Quantity(vs04Quantity);
	            	 vsMarkUseQueryDtoTmp.setVs05Quantity(vs05Quantity);
	            	 vsMarkUseQueryDtoTmp.setVs06Quantity(vs06Quantity);
	            	 vsMarkUseQueryDtoTmp.setVs08Quantity(vs08Quantity);
	            	 vsMarkUseQueryDtoTmp.setVs11Quantity(vs11Quantity);
	            	 resultDtoHashMap.put(strDtoNo,vsMarkUseQueryDtoTmp);
	            	 intFlag = 0;
            	 }          	 
             }
             if(intFlag == 1){
            	 vsMarkUseQueryDto = new VsMarkUseQueryDto();
            	 vsMarkUseQueryDto.setVisaCode(strVisaCode);
                 vsMarkUseQueryDto.setVisaName(dbManager.getString(resultSet,"VisaName"));
                 vsMarkUseQueryDto.setComCode(strComCode);
                 vsMarkUseQueryDto.setProvideQuantity(provideQuantity);
                 vsMarkUseQueryDto.setRecycleQuantity(recycleQuantity);
                 vsMarkUseQueryDto.setStoreQuantity(storeQuantity);
                 vsMarkUseQueryDto.setVs01Quantity(vs01Quantity);
                 vsMarkUseQueryDto.setVs02Quantity(vs02Quantity);
                 vsMarkUseQueryDto.setVs03Quantity(vs03Quantity);
                 vsMarkUseQueryDto.setVs04Quantity(vs04Quantity);
                 vsMarkUseQueryDto.setVs05Quantity(vs05Quantity);
                 vsMarkUseQueryDto.setVs06Quantity(vs06Quantity);
                 vsMarkUseQueryDto.setVs08Quantity(vs08Quantity);
                 vsMarkUseQueryDto.setVs11Quantity(vs11Quantity);
                 // Taken from the row that creates the entry; merged rows leave it unchanged.
                 vsMarkUseQueryDto.setUseDate(
                     dbManager.getDateTime(resultSet,13,"UseDate"));
                 
                 resultHashMap.put(strComCode,Integer.toString(index)); 
                 resultDtoHashMap.put(Integer.toString(index),vsMarkUseQueryDto);
             }             
             index++;
             intFlag = 1;
         }
        resultSet.close();

        if(!resultDtoHashMap.isEmpty()){
       	 collectionTmp.addAll(resultDtoHashMap.values());
        }
        
        if(strOrderWay.equals("VisaCode")){
            Collections.sort(collectionTmp,vsUseQueryVisaCodeComparator);
        }
        else if(strOrderWay.equals("StatisCode"))
        {
            Collections.sort(collectionTmp,vsUseQueryUserNameComparator);
        }

        int resultSize = collectionTmp.size();
        // Number of sorted entries to skip before the page starts.
        int i = rowsPerPage * (pageNo - 1);
        count = 0;
        // For page 2 of size 10, counts 1 to 10 are skipped, 11 to 20 are added and 21 breaks;
        // when pageNo is 0 or less, every entry is added.
        for(Iterator itr = collectionTmp.iterator();itr.hasNext();){
            Object item = itr.next();
            count++;
            if (pageNo > 0) {
                if (count <= i) {
                    continue;
                }
                if (count > i + rowsPerPage) {
                    break;
                }
            }
            collection.add((VsMarkUseQueryDto) item);
        }
        resultHashMap = null;
        resultDtoHashMap = null;
        collectionTmp = null;

       logger.info("DBVsMarkUseQuery.findByConditions() success!");
        return collection;
    
    }

    /**
     * Returns every entry, still sorted when strOrderWay names an ordering.
     */
    public Collection findByConditions(String conditions,String strOrderWay)throws
        Exception{
       return findByConditions(conditions,strOrderWay,0,0);

    }
    /**
     * Runs the full query and merge, so the result is the number of merged entries, not raw rows:
     * the three example rows above count as 2.
     */
    public int getCount(String conditions)throws Exception{
        int count = 0;
        logger.debug(conditions);

        Collection collection = new ArrayList();
        // The empty order name matches neither comparator, so no sort runs before the count.
        collection = findByConditions(conditions,"");
        count = collection.size();
        collection = null;

       logger.info("DBVsUseQuery.getCount() success!");

        return count;
    }
}
