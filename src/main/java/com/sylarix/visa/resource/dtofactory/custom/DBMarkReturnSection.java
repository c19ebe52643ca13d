/*
 * Builds serial-number sections of visa marks from either VsMark or VsProvide, chosen by the first
 * pipe-separated part of tableType. VsProvide rows already hold ranges and are copied one per
 * section with status 'Accept', while VsMark rows hold single serials and are merged into the most
 * recently started section when user, visa code and status match and the serial is one higher.
 * Sections are kept in index-keyed maps, then sorted with visaCodeComparator and paged in memory.
 * getCount calls the unpaged search and returns the number of sections.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.function.insutil.ui.control.action.UIPrpDuserAction;
import com.sylarix.sysframework.common.util.StringUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsMarkDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBMarkReturnSection {
        protected DBManager dbManager = null;
    private static Log logger = LogFactory.getLog(DBVsCodeExt.class);


    public DBMarkReturnSection(DBManager dbManager){
        this.dbManager = dbManager;
    }


    /**
     * Shared ordering applied to the collected sections before paging, so page contents depend on
     * VisaCodeComparator.
     */
    public static final Comparator visaCodeComparator =
                                        new VisaCodeComparator();

    /**
     * Only arrTable[0] is read; any other first part than VsMark or VsProvide leaves statement
     * empty, and conditions is raw text placed after Where.
     */
    public Collection findByConditions(String tableType,String conditions, int pageNo, int rowsPerPage) throws Exception {

        String statement = "";
        String[] arrTable = StringUtils.split(tableType, "|");
        // VsMark yields one row per serial, which the loop below merges into runs.
        if (arrTable[0].equals("VsMark"))  {
            statement = "Select  VisaSerialNo, VisaCode, VisaName, "
                      + "UserCode, UserName, VisaStatus "
                      + "From " + arrTable[0] + " Where " + conditions;
        }
        else if (arrTable[0].equals("VsProvide"))  {
            // The constant 'Accept' column gives these ranges a status, since VsProvide rows carry
            // none in this select.
            statement = "Select  StartSerialNo, EndSerialNo, Quantity, "
                      + "VisaCode, VisaName, AccepterCode, AccepterName, "
                      + "'Accept' As VisaStatus "
                      + "From " + arrTable[0] + " Where " + conditions;
        }
        Collection collection = new ArrayList();
        ArrayList collectionTmp=new ArrayList();
        VsMarkDto vsMarkDto = null;
       VsMarkDto vsMarkDtoTmp = null;
        ResultSet resultSet = null;
        HashMap resultHashMap=new HashMap();
        HashMap resultDtoHashMap=new HashMap();
        UIPrpDuserAction uIPrpDuserAction=new UIPrpDuserAction();
        String strOperatorCode = "";
        String strComCode = "";
        String strComCodeTmp = "";
        String strVisaCode = "";
        String strVisaCodeTmp = "";
        String strUserCode = "";
        String strUserCodeTmp = "";
        String strVisaSerialNo = "";
        String strVisaSerialNoTmp = "";
        String strUseDate="";
        String strUseDateTmp="";
        String strVisaStatus = "";
        String strVisaStatusTmp = "";
        String strDtoNo="0";
        String strStartSerialNO="";
        String strEndSerialNO="";
        double strQuantity=0;
        int index=0;
        int intFlag=1;
        double intQuantity=0;
        int resultSize=0;
        int count = 0;
        resultSet = dbManager.executeQuery(statement);
        // Each provide row becomes its own section under a fresh index key, so no row overwrites
        // another.
        if (arrTable[0].equals("VsProvide"))  {
                while (resultSet.next())
                  {
                    strVisaCode = dbManager.getString(resultSet,"VisaCode");
                    strUserCode = dbManager.getString(resultSet,"AccepterCode");
                    strStartSerialNO= dbManager.getString(resultSet,"StartSerialNo");
                    strEndSerialNO = dbManager.getString(resultSet,"EndSerialNo");
                    // Quantity is read as text and parsed to the double stored as markCount.
                    strQuantity =Double.parseDouble( dbManager.getString(resultSet,"Quantity"));
                    strVisaStatus = dbManager.getString(resultSet,"VisaStatus");

                        vsMarkDto = new VsMarkDto();
                        vsMarkDto.setVisaCode(strVisaCode);
                        vsMarkDto.setVisaName(dbManager.getString(resultSet,"VisaName"));
                        vsMarkDto.setUserCode(strUserCode);
                        vsMarkDto.setUserName(dbManager.getString(resultSet,"AccepterName"));
                        vsMarkDto.setVisaStatus(strVisaStatus);
                        vsMarkDto.setEndVisaSerialNo(strEndSerialNO);
                        vsMarkDto.setStartVisaSerialNo(strStartSerialNO);
                        vsMarkDto.setMarkCount(strQuantity);
                    resultHashMap.put(strComCode,Integer.toString(index));
                    resultDtoHashMap.put(Integer.toString(index),vsMarkDto);
                    index++;
                  }
                    resultSet.close();
        } else {
        // Rows are joined only when they arrive consecutively, and the statement adds no ordering,
        // so runs collapse only if conditions makes the rows come in serial order.
        while (resultSet.next())
          {
            strVisaCode = dbManager.getString(resultSet,"VisaCode");
            strUserCode = dbManager.getString(resultSet,"UserCode");
            strVisaSerialNo= dbManager.getString(resultSet,"VisaSerialNo");
            strVisaStatus = dbManager.getString(resultSet,"VisaStatus");

            // strComCode stays empty throughout, so this map holds one key pointing at the latest
            // new section; the first row finds no entry and starts a section.
            if (resultHashMap.containsKey(strComCode))
              {
                strDtoNo=(String)resultHashMap.get(strComCode);
                vsMarkDtoTmp=new VsMarkDto();
                // The DTO is taken from the map and changed in place; the later put stores the
                // same object again.
                vsMarkDtoTmp=(VsMarkDto)resultDtoHashMap.get(strDtoNo);
                strComCodeTmp=vsMarkDtoTmp.getComCode();
                strVisaCodeTmp=vsMarkDtoTmp.getVisaCode();
                strUserCodeTmp = vsMarkDtoTmp.getUserCode();
                strVisaSerialNoTmp=vsMarkDtoTmp.getEndVisaSerialNo();
                strVisaStatusTmp=vsMarkDtoTmp.getVisaStatus().toString();
                intQuantity=vsMarkDtoTmp.getMarkCount();
                if (strVisaSerialNoTmp.length()>0)
                    {
                    }
                // extend the previous section when the serial number directly follows it
                if (strUserCode.equals(strUserCodeTmp))
                        if (strVisaCode.equals(strVisaCodeTmp))
                            if (strVisaStatus.equals(strVisaStatusTmp))
                               if ( (Long.parseLong(strVisaSerialNo)- Long.parseLong(strVisaSerialNoTmp) )== 1)
                                  {
                                    // For example, a section 1000 to 1003 with count 4 followed by
                                    // serial 1004 becomes 1000 to 1004 with count 5; serials are
                                    // compared as Long numbers while the end serial is stored as
                                    // its original text.
                                    intQuantity ++;
                                    vsMarkDtoTmp.setMarkCount(intQuantity);
                                    vsMarkDtoTmp.setEndVisaSerialNo(strVisaSerialNo);
                                    resultDtoHashMap.put(strDtoNo,vsMarkDtoTmp);
                                    // Stops the block below from opening a new section for this
                                    // row; the flag is reset to 1 after each row.
                                    intFlag=0;
                                  }
              }
            // Starts a one-serial section and points the map at it, so the next row is compared
            // with this section.
            if (intFlag==1)   {
                        vsMarkDto = new VsMarkDto();
                        vsMarkDto.setVisaCode(strVisaCode);
                        vsMarkDto.setVisaName(dbManager.getString(resultSet,"VisaName"));
                        vsMarkDto.setUserCode(strUserCode);
                        vsMarkDto.setUserName(dbManager.getString(resultSet,"UserName"));
                        vsMarkDto.setVisaSerialNo(strVisaSerialNo);
                        vsMarkDto.setVisaStatus(strVisaStatus);
                        vsMarkDto.setEndVisaSerialNo(strVisaSerialNo);
                        vsMarkDto.setStartVisaSerialNo(strVisaSerialNo);
                        vsMarkDto.setMarkCount(1);
                    resultHashMap.put(strComCode,Integer.toString(index));
                    resultDtoHashMap.put(Integer.toString(index),vsMarkDto);
                  }
            // index advances for every row, merged or not, so map keys are unique but may skip
            // numbers.
            index++;
            intFlag=1;
          }
            resultSet.close();
        }
        // HashMap values come out in no fixed order, which is why the list is sorted before
        // paging.
        if(!resultDtoHashMap.isEmpty()){
            collectionTmp.addAll(resultDtoHashMap.values());
        }
        resultSize=collectionTmp.size();
        Collections.sort(collectionTmp,visaCodeComparator);
        int i=0;
        	// Pages the sorted list: pageNo 2 with rowsPerPage 10 starts at index 10 and adds at
        	// most ten sections, while 0 and 0 start at index 0 with no limit.
        	for(i=rowsPerPage * (pageNo - 1);i<resultSize;i++){
        	    count++;
        	    if (pageNo > 0 && count > rowsPerPage) break;
        	    collection.add( (VsMarkDto) collectionTmp.get(i));
                }
        resultHashMap=null;
        resultDtoHashMap=null;
        collectionTmp =null;
        logger.info("DBVsMarkReturnSection.findByConditions() success!");
        return collection;

    }
    /**
     * With 0 and 0, every section is returned unpaged.
     */
    public Collection findByConditions(String tableType,String conditions) throws Exception {

        return findByConditions(tableType, conditions,0, 0);
    }
    /**
     * Counts sections after merging, not raw rows, by running the full unpaged search.
     */
    public int getCount(String tableType,String conditions) throws Exception {

        int count = 0;
        String statement = conditions;
        logger.debug(conditions);
        Collection collection = new ArrayList();
        collection = findByConditions(tableType,conditions);
        count = collection.size();
        collection = null;
        logger.info("DBMarkReturnSection.getCount() success!");
        return count;
    }
}
