/*
 * Aggregates stock movement rows by visa code and user. Caller-supplied SQL is run; each row's
 * quantities are cut to long and either added into an existing VsMarkStorageQueryDto or used to
 * start a new one. During the scan two HashMaps work together: one maps a visa code to the key of
 * the DTO most recently created for it, and the other maps that key to the DTO. The DTOs are then
 * optionally sorted and cut into a page. getResultDto carries five quantities and returns the
 * group total with the page; findByConditions carries three and returns only the page; getCount
 * counts the groups that findByConditions builds.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.ui.control.action.UIPrpDuserAction;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.dto.custom.VsMarkStorageQueryDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 说明: 签证出入库增值查询DB表
 */
public class DBVsMarkStorageQuery {

	/**
	 * Connection wrapper supplied by the caller. All queries go through it, and this class closes
	 * only the result sets it obtains.
	 */
	protected DBManager dbManager = null;
	private static Log logger = LogFactory.getLog(DBVsMarkStorageQuery.class);

	/**
	 * Comparator of Class VisaCode
	 */
  public static final Comparator vsStorageVisaCodeComparator= new VsStorageVisaCodeComparator();

  /**
   * Comparator of Class UserName
   */
  public static final Comparator vsStorageUserNameComparator = new VsStorageUserNameComparator();

	/**
	 * Constructor of DBVsMarkStorageQuery
	 * @param dbManager: Connection
	 */
  public DBVsMarkStorageQuery(DBManager dbManager) {
      this.dbManager = dbManager;
  }

  /**
  * 分页查询--循环Resultset,获取DTO,得到总数,取至定页面的DTO集合.
  * @param conditions -- String
  * @param strOrderWay -- String
  * @param pageNo --int
  * @param rowsPerPage --int
  * @return  VisaResultDto
  */
  public VisaResultDto getResultDto(String conditions, String strOrderWay,int pageNo,int rowsPerPage) throws UserException,Exception {
  	// conditions is the complete SQL statement. Its rows must expose VisaCode, UserCode, VisaName,
  	// UserName and the five quantity columns read by name below.
  	String statement = conditions;
  	logger.debug(statement);

  	Collection collection = new ArrayList();
  	ArrayList collectionTmp = new ArrayList();
  	PrpDuserDto prpDuserDto = null;
  	VsMarkStorageQueryDto vsMarkStorageQueryDto = null;
  	VsMarkStorageQueryDto vsMarkStorageQueryDtoTmp = null;
  	ResultSet resultSet = null;

  	// resultHashMap maps a visa code to the key of the DTO last created for that code.
  	// resultDtoHashMap maps that key to the DTO itself, so each DTO is reachable from its visa
  	// code.
  	HashMap resultHashMap = new HashMap();
  	HashMap resultDtoHashMap = new HashMap();

  	UIPrpDuserAction uiPrpDuserAction = new UIPrpDuserAction();
    String strOperatorCode = "";

    String strVisaCode = "";
    String strUserCode = "";
    String strUserCodeTmp = "";
    String strDtoNo = "0";
    // index is the row number, used as the DTO key. intFlag is 1 when the current row should start
    // a new DTO and 0 when it has been merged.
    int index = 0;
    int intFlag = 1;

    long   inQuantity        = 0;
    long   outQuantity       = 0;
    long   storageQuantity   = 0;
    long   recycleQuantity   = 0;
    long   useReadyQuantity  = 0;
    int count = 0;

    resultSet = dbManager.executeQuery(statement);

    int intRowsCount = 0;
   	VisaResultDto visaResultDto = new VisaResultDto();

    while (resultSet.next()) {
       strVisaCode = dbManager.getString(resultSet,"VisaCode");
       strUserCode = dbManager.getString(resultSet,"UserCode");

       // The values are read as doubles and cast to long, which drops any fraction; for example,
       // 12.9 becomes 12.
       inQuantity       = (long)dbManager.getDouble(resultSet,"InQuantity");
       outQuantity      = (long)dbManager.getDouble(resultSet,"OutQuantity");
       storageQuantity  = (long)dbManager.getDouble(resultSet,"StorageQuantity");
       recycleQuantity  = (long)dbManager.getDouble(resultSet,"RecycleQuantity");
       useReadyQuantity = (long)dbManager.getDouble(resultSet,"UseReadyQuantity");

       //判断某签证种类是否已存在
       if(resultHashMap.containsKey(strVisaCode)){
       	  //当前用户在该种签证中是否已存在
       	  strDtoNo = (String)resultHashMap.get(strVisaCode);
       	  vsMarkStorageQueryDtoTmp = new VsMarkStorageQueryDto();
       	  vsMarkStorageQueryDtoTmp = (VsMarkStorageQueryDto)resultDtoHashMap.get(strDtoNo);
       	  strUserCodeTmp = vsMarkStorageQueryDtoTmp.getUserCode();
          // Only the DTO most recently created for this visa code is compared with the row. Rows
          // for the same visa and user merge only while no row for another user of that visa has
          // come in between. Trace: (A,u1,5), (A,u1,3), (A,u2,1) gives A/u1 with 8 and A/u2 with
          // 1. Adding a later (A,u1,2) starts a third DTO, because A now points at the u2 DTO.
          if(strUserCode.equals(strUserCodeTmp)){
             inQuantity       = inQuantity       + vsMarkStorageQueryDtoTmp.getInQuantity() ;
             outQuantity      = outQuantity      + vsMarkStorageQueryDtoTmp.getOutQuantity() ;
             storageQuantity  = storageQuantity  + vsMarkStorageQueryDtoTmp.getStorageQuantity() ;
             recycleQuantity  = recycleQuantity  + vsMarkStorageQueryDtoTmp.getRecycleQuantity() ;
             useReadyQuantity = useReadyQuantity + vsMarkStorageQueryDtoTmp.getUseReadyQuantity() ;

             vsMarkStorageQueryDtoTmp.setRecycleQuantity(recycleQuantity) ;
  	         vsMarkStorageQueryDtoTmp.setUseReadyQuantity(useReadyQuantity) ;
  	         vsMarkStorageQueryDtoTmp.setInQuantity(inQuantity) ;
  	         vsMarkStorageQueryDtoTmp.setOutQuantity(outQuantity) ;
  	         vsMarkStorageQueryDtoTmp.setStorageQuantity(storageQuantity) ;
             resultDtoHashMap.put(strDtoNo,vsMarkStorageQueryDtoTmp);
             // Clearing the flag stops the block below from also creating a new DTO for a row that
             // has already been merged.
             intFlag = 0;
          }
       }

       // A new group is started. Re-pointing the visa code at this DTO's key means later rows of
       // that code are compared with this user.
       if(intFlag == 1){
  	     vsMarkStorageQueryDto = new VsMarkStorageQueryDto();
  	     vsMarkStorageQueryDto.setInQuantity(inQuantity) ;
  	     vsMarkStorageQueryDto.setOutQuantity(outQuantity) ;
  	     vsMarkStorageQueryDto.setRecycleQuantity(recycleQuantity) ;
  	     vsMarkStorageQueryDto.setUseReadyQuantity(useReadyQuantity) ;
  	     vsMarkStorageQueryDto.setStorageQuantity(storageQuantity) ;
  	     vsMarkStorageQueryDto.setVisaCode(strVisaCode) ;
  	     vsMarkStorageQueryDto.setVisaName( dbManager.getString(resultSet,"VisaName")) ;
  	     vsMarkStorageQueryDto.setUserCode(strUserCode) ;
  	     vsMarkStorageQueryDto.setUserName( dbManager.getString(resultSet,"UserName")) ;

         resultHashMap.put(strVisaCode,Integer.toString(index));
         resultDtoHashMap.put(Integer.toString(index),vsMarkStorageQueryDto);
       }
       // index advances for every row, merged or not, so keys can skip numbers (for example "0"
       // and "2") but never repeat.
       index = index +1;
       intFlag = 1;
  	 }

  	 resultSet.close();

     // HashMap values come back in no set order, so the output is in an arbitrary order unless one
     // of the sort keys below matches.
     if( !(resultDtoHashMap.isEmpty()) ){
     	//取得所有HASHMAP的值
	    collectionTmp.addAll(resultDtoHashMap.values());
     }

     // Only "VisaCode" and "StatisCode" trigger a sort. strOrderWay must not be null, because
     // equals is called on it.
     if(strOrderWay.equals("VisaCode")){
     	Collections.sort(collectionTmp, vsStorageVisaCodeComparator);
     }else if (strOrderWay.equals("StatisCode")) {
     	Collections.sort(collectionTmp, vsStorageUserNameComparator);
     }

  	 int resultSize = collectionTmp.size();
     //分页查询
     for (int i  =  rowsPerPage * (pageNo - 1); i < resultSize; i++) {
    	// The page starts at index rowsPerPage*(pageNo-1) and stops after rowsPerPage entries. For
    	// example, page 2 of 10 takes groups 10 to 19. pageNo 0 starts at 0 and has no cap.
    	count=count+1;
        if(pageNo > 0  &&  count > rowsPerPage){
           break;
        }
        collection.add((VsMarkStorageQueryDto)collectionTmp.get(i));
     }

  	  // rowsCount is the number of aggregated groups, not the number of raw rows the query
  	  // returned.
  	  visaResultDto.setRowsCount(resultSize);
  	  visaResultDto.setCollection(collection);

  	  resultHashMap = null;
      resultDtoHashMap = null;
      collectionTmp = null;

  	  logger.info("DBVsMarkStorageQuery.getResultDto() success!");
  	  return visaResultDto;
  }

  /**
  * 获取所有记录
  * @param conditions -- String
  * @param strOrderWay -- String
  * @return  VisaResultDto
  */
  public VisaResultDto getResultDto(String conditions, String strOrderWay) throws UserException,Exception {
  	 // pageNo 0 returns every aggregated group with the full group count.
  	 return getResultDto(conditions,strOrderWay,0,0);
  }

  /**
  * 分页查询--循环Resultset,获取DTO,取至定页面的DTO集合.
  * @param conditions -- String
  * @param strOrderWay -- String
  * @return  Collection
  */
  public Collection findByConditions(String conditions, String strOrderWay,int pageNo,int rowsPerPage) throws Exception {
	// The aggregation is the same as in getResultDto, but only the in, out and storage quantities
	// are summed and set. The recycle and use-ready quantities on these DTOs are left unset.
	String statement = conditions;
	logger.debug(statement);

	Collection collection = new ArrayList();
	ArrayList collectionTmp = new ArrayList();
	PrpDuserDto prpDuserDto = null;
	VsMarkStorageQueryDto vsMarkStorageQueryDto = null;
	VsMarkStorageQueryDto vsMarkStorageQueryDtoTmp = null;
	ResultSet resultSet = null;

	HashMap resultHashMap = new HashMap();
	HashMap resultDtoHashMap = new HashMap();

	UIPrpDuserAction uiPrpDuserAction = new UIPrpDuserAction();
	String strOperatorCode = "";

   	String strVisaCode = "";
    String strUserCode = "";
    String strUserCodeTmp = "";
    String strDtoNo = "0";
    int index = 0;
    int intFlag = 1;

    long   inQuantity        = 0;
    long   outQuantity       = 0;
    long   storageQuantity   = 0;
    int count = 0;

    resultSet = dbManager.executeQuery(statement);

    while (resultSet.next()) {
       strVisaCode = dbManager.getString(resultSet,"VisaCode");
       strUserCode = dbManager.getString(resultSet,"UserCode");

       inQuantity       = (long)dbManager.getDouble(resultSet,"InQuantity");
       outQuantity      = (long)dbManager.getDouble(resultSet,"OutQuantity");
       storageQuantity  = (long)dbManager.getDouble(resultSet,"StorageQuantity");

       //判断某签证种类是否已存在
       if(resultHashMap.containsKey(strVisaCode)){
       	  //当前用户在该种签证中是否已存在
       	  strDtoNo = (String)resultHashMap.get(strVisaCode);
       	  vsMarkStorageQueryDtoTmp = new VsMarkStorageQueryDto();
       	  vsMarkStorageQueryDtoTmp = (VsMarkStorageQueryDto)resultDtoHashMap.get(strDtoNo);
       	  strUserCodeTmp = vsMarkStorageQueryDtoTmp.getUserCode();
          // Merging follows the same rule as in getResultDto: only the latest DTO created for the
          // visa code is checked against the row's user code.
          if(strUserCode.equals(strUserCodeTmp)){
             inQuantity       = inQuantity       + vsMarkStorageQueryDtoTmp.getInQuantity() ;
             outQuantity      = outQuantity      + vsMarkStorageQueryDtoTmp.getOutQuantity() ;
             storageQuantity  = storageQuantity  + vsMarkStorageQueryDtoTmp.getStorageQuantity() ;

  	         vsMarkStorageQueryDtoTmp.setInQuantity(inQuantity) ;
  	         vsMarkStorageQueryDtoTmp.setOutQuantity(outQuantity) ;
  	         vsMarkStorageQueryDtoTmp.setStorageQuantity(storageQuantity) ;
             resultDtoHashMap.put(strDtoNo,vsMarkStorageQueryDtoTmp);
             intFlag = 0;
          }
       }

       if(intFlag == 1){
  	     vsMarkStorageQueryDto = new VsMarkStorageQueryDto();
  	     vsMarkStorageQueryDto.setInQuantity(inQuantity) ;
  	     vsMarkStorageQueryDto.setOutQuantity(outQuantity) ;
  	     vsMarkStorageQueryDto.setStorageQuantity(storageQuantity) ;
  	     vsMarkStorageQueryDto.setVisaCode(strVisaCode) ;
  	     vsMarkStorageQueryDto.setVisaName( dbManager.getString(resultSet,"VisaName")) ;
  	     vsMarkStorageQueryDto.setUserCode(strUserCode) ;
  	     vsMarkStorageQueryDto.setUserName( dbManager.getString(resultSet,"UserName")) ;

         resultHashMap.put(strVisaCode,Integer.toString(index));
         resultDtoHashMap.put(Integer.toString(index),vsMarkStorageQueryDto);
       }
       index = index +1;
       intFlag = 1;
  	}
  	resultSet.close();

    if( !(resultDtoHashMap.isEmpty()) ){
	    collectionTmp.addAll(resultDtoHashMap.values());
    }

	// Sorting, the arbitrary order of HashMap values when no key matches, and the paging
	// arithmetic all behave as in getResultDto.
	if(strOrderWay.equals("VisaCode")){
    	 Collections.sort(collectionTmp, vsStorageVisaCodeComparator);
    }else if (strOrderWay.equals("StatisCode")) {
       	 Collections.sort(collectionTmp, vsStorageUserNameComparator);
    }

  	int resultSize = collectionTmp.size();

	//分页查询
	for (int i = rowsPerPage * (pageNo - 1); i < resultSize; i++) {
	    // With pageNo 0 and rowsPerPage 0 the start index is 0 and the cap is off, so every group
	    // is returned.
	    count=count+1;
	    if(pageNo > 0  &&  count > rowsPerPage){
	       break;
	    }
	    collection.add((VsMarkStorageQueryDto)collectionTmp.get(i));
	}
    
    resultHashMap = null;
    resultDtoHashMap = null;
    collectionTmp = null;

  	logger.info("DBVsMarkStorageQuery.findByConditions() success!");
    return collection;
  }

  /**
  * 获取所有记录
  * @param conditions -- String
  * @param strOrderWay -- String
  * @return  Collection
  */
  public Collection findByConditions(String conditions, String strOrderWay) throws Exception {
  	 // Returns every aggregated group, using strOrderWay to sort as above.
  	 return findByConditions(conditions,strOrderWay,0,0);
  }

  /**
   * 获取满足查询条件的记录总数
	 * @param conditions -- String
	 * @return  int totalNum 总条数
   * @throws Exception
   */
  public int getCount(String conditions) throws Exception
  {
  	int count = 0;
  	logger.debug(conditions);
      Collection collection = new ArrayList();
      // An empty order key matches no sort branch, so no sort is done. The result counts
      // aggregated visa/user groups, not raw rows, and it needs a full query and aggregation pass.
      collection = findByConditions(conditions,"");
      count      = collection.size();
      collection = null;
      logger.info("DBVsStorageQuery.getCount() success!");
    	return count;
  }
}
