/*
 * Runs a caller-supplied SQL statement over mark records and folds the rows into range entries. A
 * row joins the entry last opened for its ComCode when user, visa code, use date and status all
 * match and its serial number is next to that entry's end serial; otherwise it opens a new entry
 * with quantity 1. The entries are optionally sorted by one of two comparators and then cut into a
 * page. getResultDto returns the page with the total entry count, findByConditions returns the
 * page alone, and getCount counts every entry through findByConditions.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.ui.control.action.UIPrpDuserAction;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.dto.custom.VsMarkCancelQueryDto;
import com.sylarix.visa.dto.custom.VsMarkStorageQueryDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsMarkCancelQuery{

	/**
	 * Supplied by the constructor and used for every query and column read; a null manager makes
	 * each query method throw at its first query.
	 */
	protected DBManager dbManager = null;
	
	private static Log logger = LogFactory.getLog(DBVsMarkProvideQuery.class);
	

	/**
	 * Applied by both query methods when the order way is exactly "VisaCode".
	 */
	public static final Comparator vsCancelQueryVisaCodeComparator = new VsCancelQueryVisaCodeComparator();

	/**
	 * Applied when the order way is exactly "StatisCode"; any other value leaves entries in the
	 * map's iteration order.
	 */
	public static final Comparator vsCancelQueryUserNameComparator = new VsCancelQueryUserNameComparator();

	public DBVsMarkCancelQuery(DBManager dbManager){
		this.dbManager = dbManager;
	}


	/**
	 * Treats conditions as the complete SQL text, groups the rows into serial ranges and returns
	 * one page of entries plus the total entry count. pageNo is 1-based; with pageNo 0 and
	 * rowsPerPage 0 every entry is returned. strOrderWay must not be null, since it is compared
	 * with equals.
	 */
	public VisaResultDto getResultDto(String conditions, String strOrderWay,int pageNo,int rowsPerPage)
			throws Exception {
    
		String statement = conditions;
		logger.debug(statement);
		Collection collection = new ArrayList();
		ArrayList collectionTmp = new ArrayList();
		PrpDuserDto prpDuserDto = null;
		VsMarkCancelQueryDto vsMarkCancelQueryDto = null;
		VsMarkCancelQueryDto vsMarkCancelQueryDtoTmp = null;
		ResultSet resultSet = null;
		
		// Maps each ComCode to the key of the entry most recently opened for it, so only that
		// entry can absorb later rows of the same ComCode.
		HashMap resultHashMap = new HashMap(); 
		// Holds every entry, keyed by the string form of the row index that opened it; keys are
		// unique because index grows on every row.
		HashMap resultDtoHashMap = new HashMap();
		
		UIPrpDuserAction uIPrpDuserAction = new UIPrpDuserAction();
		
		String strOperatorCode = "";
		String strComCode = "";
		String strComCodeTmp = "";
		String strVisaCode = "" ;
		String strVisaCodeTmp = "";
		String strUserCode = "";
		String strUserCodeTmp = "";
		String strVisaSerialNo = "";
		String strVisaSerialNoTmp = "";
		String strUseDate = "";
		String strUseDateTmp = "";
		String strVisaStatus = "";
		String strVisaStatusTmp = "";
		
		String strDtoNo = "0";
		int index = 0;
		int intFlag =1;
		double intQuantity = 0;
		int count = 0;
		int resultSize = 0;
		int i = 0;
		resultSet = dbManager.executeQuery(statement);
		
		int intRowsCount = 0;
		VisaResultDto visaResultDto = new VisaResultDto();
		
		while(resultSet.next()){
                strComCode = dbManager.getString(resultSet, "ComCode");
                strVisaCode = dbManager.getString(resultSet, "VisaCode");
                strUserCode = dbManager.getString(resultSet, "UserCode");
                strVisaSerialNo = dbManager.getString(resultSet, "VisaSerialNo");
                strVisaStatus = dbManager.getString(resultSet, "VisaStatus");
                // The stored entry's use date is turned into a string the same way, so equal
                // strings mean the same use date.
                strUseDate = dbManager.getDateTime(resultSet, 13, "UseDate").toString();
			
                // A ComCode not seen before skips the merge test and goes straight to opening an
                // entry.
                if(resultHashMap.containsKey(strComCode)){
                	  strDtoNo = (String)resultHashMap.get(strComCode);
                	  vsMarkCancelQueryDtoTmp = new VsMarkCancelQueryDto();
                	  vsMarkCancelQueryDtoTmp = (VsMarkCancelQueryDto)resultDtoHashMap.get(strDtoNo);
                	  strComCodeTmp = vsMarkCancelQueryDtoTmp.getComCode();
                	  strVisaCodeTmp = vsMarkCancelQueryDtoTmp.getVisaCode();
                	  strUserCodeTmp = vsMarkCancelQueryDtoTmp.getUserCode();
                	  // Adjacency is judged against the entry's end serial only, even when the row
                	  // would extend the start.
                	  strVisaSerialNoTmp = vsMarkCancelQueryDtoTmp.getVisaEndSerialNo();
                	  strUseDateTmp = vsMarkCancelQueryDtoTmp.getUseDate().toString();
                	  intQuantity = vsMarkCancelQueryDtoTmp.getQuantity();
                	  strVisaStatusTmp = vsMarkCancelQueryDtoTmp.getVisaStatus();
                	  
                	  if(strVisaSerialNoTmp.length()>0){}
                		  
                	  // merge the row into the existing entry when its serial number is adjacent
                	  if(strUserCode.equals(strUserCodeTmp)&&strVisaCode.equals(strVisaCodeTmp)&&strUseDate.equals(strUseDateTmp)&&strVisaStatus.equals(strVisaStatusTmp)&&(Double.parseDouble(strVisaSerialNo)-Double.parseDouble(strVisaSerialNoTmp)==1||(Double.parseDouble(strVisaSerialNoTmp)-Double.parseDouble(strVisaSerialNo)==1))){
                		  // Serials are parsed as doubles, so a non-numeric serial throws
                		  // NumberFormatException, but only once the other four fields match.
                		  // Example: entry 100 to 100 plus row 101 gives end 101 and quantity 2;
                		  // plus row 99 instead gives start 99 with end still 100.
                		  intQuantity = intQuantity+1;
                		  vsMarkCancelQueryDtoTmp.setQuantity(intQuantity);
                		  if(Double.parseDouble(strVisaSerialNo)-Double.parseDouble(strVisaSerialNoTmp)==1)
                		     vsMarkCancelQueryDtoTmp.setVisaEndSerialNo(strVisaSerialNo);
                		  else if((Double.parseDouble(strVisaSerialNoTmp)-Double.parseDouble(strVisaSerialNo)==1))
                			  vsMarkCancelQueryDtoTmp.setVisaStartSerialNo(strVisaSerialNo);
                		  resultDtoHashMap.put(strDtoNo, vsMarkCancelQueryDtoTmp);
                		  // Clearing the flag keeps the merged row from also opening its own entry
                		  // below.
                		  intFlag = 0;
                	  }
	       
                }

                // Opening a new entry repoints the ComCode at it, so older entries for that
                // ComCode stop growing even if a later row would fit them.
                if(intFlag==1){
                     vsMarkCancelQueryDto = new VsMarkCancelQueryDto();
                     vsMarkCancelQueryDto.setVisaCode(strVisaCode);
                     vsMarkCancelQueryDto.setVisaName(dbManager.getString(resultSet, "VisaName"));
                     vsMarkCancelQueryDto.setUserCode(strUserCode);
                     vsMarkCancelQueryDto.setUserName(dbManager.getString(resultSet, "UserName"));
                     vsMarkCancelQueryDto.setComCode(strComCode);
                     vsMarkCancelQueryDto.setVisaStatus(strVisaStatus);
                     vsMarkCancelQueryDto.setVisaEndSerialNo(strVisaSerialNo);
                     vsMarkCancelQueryDto.setVisaSerialNo(strVisaSerialNo);
                     vsMarkCancelQueryDto.setVisaStartSerialNo(strVisaSerialNo);
                     vsMarkCancelQueryDto.setQuantity(1);
                     // VisaName and UserName come only from the row that opens an entry; merged
                     // rows add only serials and quantity.
                     vsMarkCancelQueryDto.setUseDate(dbManager.getDateTime(resultSet, 13, "UseDate"));
                     resultHashMap.put(strComCode, Integer.toString(index));
                     resultDtoHashMap.put( Integer.toString(index),vsMarkCancelQueryDto);
                }
                // index counts every row, merged or not, and the flag is reset so each row starts
                // as a new-entry candidate.
                index++;
                intFlag = 1;
			}
		resultSet.close();
		// Values come out of the HashMap in no set order, which stays the final order unless a
		// comparator is applied.
		if(!resultDtoHashMap.isEmpty()){
			collectionTmp.addAll(resultDtoHashMap.values());
		}
		
        if(strOrderWay.equals("VisaCode")){
        	Collections.sort(collectionTmp,vsCancelQueryVisaCodeComparator);
		}else if(strOrderWay.equals("StatisCode")){
			Collections.sort(collectionTmp,vsCancelQueryUserNameComparator);
		}
		resultSize = collectionTmp.size();
		// Starts at the page's first entry: pageNo 2 with rowsPerPage 10 begins at index 10 and
		// adds indexes 10 to 19, breaking when count reaches 11. With pageNo 0 and rowsPerPage 0
		// the start is 0 and the break never fires, so all entries are added.
		for(i =rowsPerPage*(pageNo-1);i < resultSize;i++){
		    count++;
		    if(pageNo>0&&count>rowsPerPage){
			    break;
		    }
		    collection.add((VsMarkCancelQueryDto)collectionTmp.get(i));
       }
		// The row count is the number of entries, not of database rows, and it ignores paging.
		visaResultDto.setRowsCount(resultSize);
		visaResultDto.setCollection(collection);
		
		resultHashMap = null;
		resultDtoHashMap = null;
		collectionTmp = null;
		logger.info("DBVsMarkCancelQuery.getResultDto(() success!");
		return visaResultDto;
	}
    /**
     * Unpaged form: pageNo and rowsPerPage of 0 return every entry.
     */
    public VisaResultDto getResultDto(String conditions, String strOrderWay) throws Exception {
    	return this.getResultDto(conditions,strOrderWay,0,0);
    }
 
	/**
	 * Same grouping as getResultDto with two differences: a row merges only when its serial is
	 * exactly one above the entry's end serial, and VisaSerialNo is not set on new entries.
	 * Returns only the page of entries, without a total.
	 */
	public Collection findByConditions(String conditions, String strOrderWay,int pageNo,int rowsPerPage)
			throws Exception {
    
		String statement = conditions;
		logger.debug(statement);
		Collection collection = new ArrayList();
		ArrayList collectionTmp = new ArrayList();
		PrpDuserDto prpDuserDto = null;
		VsMarkCancelQueryDto vsMarkCancelQueryDto = null;
		VsMarkCancelQueryDto vsMarkCancelQueryDtoTmp = null;
		ResultSet resultSet = null;
		
		HashMap resultHashMap = new HashMap(); 
		HashMap resultDtoHashMap = new HashMap();
		
		UIPrpDuserAction uIPrpDuserAction = new UIPrpDuserAction();
		
		String strOperatorCode = "";
		String strComCode = "";
		String strComCodeTmp = "";
		String strVisaCode = "" ;
		String strVisaCodeTmp = "";
		String strUserCode = "";
		String strUserCodeTmp = "";
		String strVisaSerialNo = "";
		String strVisaSerialNoTmp = "";
		String strUseDate = "";
		String strUseDateTmp = "";
		String strVisaStatus = "";
		String strVisaStatusTmp = "";
		
		String strDtoNo = "0";
		int index = 0;
		int intFlag =1;
		double intQuantity = 0;
		int count = 0;
		int resultSize = 0;
		int i = 0;
		resultSet = dbManager.executeQuery(statement);
		
		while(resultSet.next()){
                strComCode = dbManager.getString(resultSet, "ComCode");
                strVisaCode = dbManager.getString(resultSet, "VisaCode");
                strUserCode = dbManager.getString(resultSet, "UserCode");
                strVisaSerialNo = dbManager.getString(resultSet, "VisaSerialNo");
                strVisaStatus = dbManager.getString(resultSet, "VisaStatus");
                strUseDate = dbManager.getDateTime(resultSet, 13, "UseDate").toString();
			
                if(resultHashMap.containsKey(strComCode)){
                	  strDtoNo = (String)resultHashMap.get(strComCode);
                	  vsMarkCancelQueryDtoTmp = new VsMarkCancelQueryDto();
                	  vsMarkCancelQueryDtoTmp = (VsMarkCancelQueryDto)resultDtoHashMap.get(strDtoNo);
                	  strComCodeTmp = vsMarkCancelQueryDtoTmp.getComCode();
                	  strVisaCodeTmp = vsMarkCancelQueryDtoTmp.getVisaCode();
                	  strUserCodeTmp = vsMarkCancelQueryDtoTmp.getUserCode();
                	  strVisaSerialNoTmp = vsMarkCancelQueryDtoTmp.getVisaEndSerialNo();
                	  strUseDateTmp = vsMarkCancelQueryDtoTmp.getUseDate().toString();
                	  intQuantity = vsMarkCancelQueryDtoTmp.getQuantity();
                	  strVisaStatusTmp = vsMarkCancelQueryDtoTmp.getVisaStatus();
                	  // Only ascending adjacency merges: an entry ending at 100 absorbs 101, while
                	  // 99 opens a new entry and takes over the ComCode.
                	  if(strUserCode.equals(strUserCodeTmp)&&strVisaCode.equals(strVisaCodeTmp)&&strUseDate.equals(strUseDateTmp)&&strVisaStatus.equals(strVisaStatusTmp)&&Double.parseDouble(strVisaSerialNo)-Double.parseDouble(strVisaSerialNoTmp)==1){
                		  intQuantity = intQuantity+1;
                		  vsMarkCancelQueryDtoTmp.setQuantity(intQuantity);
                		  vsMarkCancelQueryDtoTmp.setVisaEndSerialNo(strVisaSerialNo);
                		  resultDtoHashMap.put(strDtoNo, vsMarkCancelQueryDtoTmp);
                		  intFlag = 0;
                	  }
	       
                }
                if(intFlag==1){
                     vsMarkCancelQueryDto = new VsMarkCancelQueryDto();
                     vsMarkCancelQueryDto.setVisaCode(strVisaCode);
                     vsMarkCancelQueryDto.setVisaName(dbManager.getString(resultSet, "VisaName"));
                     vsMarkCancelQueryDto.setUserCode(strUserCode);
                     vsMarkCancelQueryDto.setUserName(dbManager.getString(resultSet, "UserName"));
                     vsMarkCancelQueryDto.setComCode(strComCode);
                     vsMarkCancelQueryDto.setVisaStatus(strVisaStatus);
                     vsMarkCancelQueryDto.setVisaEndSerialNo(strVisaSerialNo);
                     vsMarkCancelQueryDto.setVisaStartSerialNo(strVisaSerialNo);
                     vsMarkCancelQueryDto.setQuantity(1);
                     vsMarkCancelQueryDto.setUseDate(dbManager.getDateTime(resultSet, 13, "UseDate"));
                     // Repoints the ComCode at the new entry, as in getResultDto.
                     resultHashMap.put(strComCode, Integer.toString(index));
                     resultDtoHashMap.put( Integer.toString(index),vsMarkCancelQueryDto);
                }
                index++;
                intFlag = 1;
			}
		
		if(!resultDtoHashMap.isEmpty()){
			collectionTmp.addAll(resultDtoHashMap.values());
		}
		
        if(strOrderWay.equals("VisaCode")){
        	Collections.sort(collectionTmp,vsCancelQueryVisaCodeComparator);
		}else if(strOrderWay.equals("StatisCode")){
			Collections.sort(collectionTmp,vsCancelQueryUserNameComparator);
		}
		resultSize = collectionTmp.size();
		
		resultSet.close();
		// The iterator start is clamped to 0..resultSize, so a negative start begins at the first
		// entry and a page past the end yields an empty collection.
		i = rowsPerPage*(pageNo-1);
		count = 0;
		for(Iterator itr = collectionTmp.listIterator(Math.min(Math.max(i, 0), resultSize)); itr.hasNext();) {
			count++;		
			// count above rowsPerPage ends the page; with pageNo 0 every remaining entry is taken.
			if(pageNo >0 && count > rowsPerPage){
				break;
			}
			collection.add((VsMarkCancelQueryDto) itr.next());

		}
		
		resultHashMap = null;
		resultDtoHashMap = null;
		collectionTmp = null;
		logger.info("DBVsMarkCancelQuery.findByConditions() success!");
		return collection;
	}
    /**
     * Unpaged form returning all entries.
     */
    public Collection findByConditions(String conditions, String strOrderWay) throws Exception {
    	return this.findByConditions(conditions, strOrderWay, 0, 0);
    }

    /**
     * Counts grouped entries rather than raw rows by running the full grouping with no paging, so
     * it costs as much as a complete query.
     */
    public int getCount(String conditions) throws Exception {
        int count=0;
        logger.debug(conditions);
        Collection collection = new ArrayList();
        // An empty order way matches neither comparator, so no sort is done.
        collection = findByConditions(conditions,"");
        count = collection.size();
        collection = null;
    	logger.info("DBVsCancelQuery.getCount() success!");
        return count;
    }



	/**
	 * Builds a new list by repeatedly scanning the remaining input for a ComCode that compares
	 * below the current candidate, appending the item at the chosen pointer and removing it from
	 * the input. The caller's list is emptied as a side effect, and a null ComCode in it throws.
	 */
	private ArrayList orderResultList(ArrayList ResultTmp) throws UserException,
			Exception {

		int pointer = 0;
		String strComCode = "";
		int resultSize = ResultTmp.size();
		VsMarkCancelQueryDto vsMarkCancelQueryDto = null;
		ArrayList rtn = new ArrayList();

		for (int i = 0; i < resultSize; i++) {
			for (int j = 0; j < ResultTmp.size(); j++) {
				vsMarkCancelQueryDto = (VsMarkCancelQueryDto) ResultTmp.get(j);
				if ((vsMarkCancelQueryDto.getComCode())
						.compareTo(strComCode) < 0) {
					strComCode = vsMarkCancelQueryDto.getComCode();
					pointer = j;
				}
			}
			vsMarkCancelQueryDto = new VsMarkCancelQueryDto();
			vsMarkCancelQueryDto = (VsMarkCancelQueryDto) ResultTmp.get(pointer);
			rtn.add(vsMarkCancelQueryDto);
			ResultTmp.remove(pointer);
			// The candidate and pointer are reset before each pass so every pass scans the
			// shrinking list afresh.
			strComCode = "";
			pointer = 0;
		}
		return rtn;
	}
	
}
