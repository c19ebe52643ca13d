/*
 * Runs caller-built SQL, turns the rows into report DTOs and then cuts out one page in memory.
 * getResultDto first loads a map from unit code to unit name. It then reads each row of the given
 * statement into a VsReturnQueryDto, takes the name from that map, and wraps one page plus the
 * total row count in a VisaResultDto. findByConditions instead merges rows into
 * VsMarkStorageQueryDto totals keyed by visa code and user code, may sort them, and returns one
 * page. getCount reuses findByConditions with no paging or sort and counts the merged entries.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.ui.control.action.UIPrpDuserAction;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.dto.custom.VsMarkStorageQueryDto;
import com.sylarix.visa.dto.custom.VsReturnQueryDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsReturnQuery {
    /**
     * Set once by the constructor; every query and column read in this class goes through it, so
     * it must be non-null before any method is called.
     */
    protected DBManager dbManager = null;
    private static Log logger = LogFactory.getLog(DBVsMarkProvideQuery.class);
    /**
     * 定义比较器
     */
    public static final Comparator vsReturnVisaCodeComparator = new VsReturnVisaCodeComparator();
    /**
     * Shared comparator instances with no state; findByConditions uses the visa-code one when
     * strOrderWay is VisaCode and the user-name one when it is StatisCode.
     */
    public static final Comparator vsReturnUserNameComparator = new VsReturnUserNameComparator();

    public DBVsReturnQuery(DBManager dbManager)
            {
        this.dbManager = dbManager;
    }

    /**
     * Executes conditions as a complete SQL statement and maps each row by column position. It
     * returns the page chosen by pageNo and rowsPerPage together with the row count before paging;
     * rows keep the order the statement returns them in.
     */
    public VisaResultDto getResultDto(String conditions,String strOrderWay,int pageNo, int rowsPerPage) throws UserException, Exception
    {
        String statement = conditions;

        ArrayList collection = new ArrayList();
        Collection pageCollection = new ArrayList();
        VsReturnQueryDto vsReturnQueryDto = null;
        ResultSet resultSet = null;
        ResultSet resultSet2 = null;
        int count = 0;

        String strStament ="";
        // Loaded before the main query so each row's user code becomes a name through a map lookup
        // rather than a query per row; a code missing from VsInvoiceLevel leaves the user name
        // null.
        strStament = "select unitCode,unitName from VsInvoiceLevel order by unitCode";
        resultSet2 = dbManager.executeQuery(strStament);
        HashMap hmCodetoName = new HashMap();
        while(resultSet2.next())
        {
            // If a unitCode appears twice, the name from the last row read wins, because put
            // replaces the earlier value.
            hmCodetoName.put(dbManager.getString(resultSet2,1),dbManager.getString(resultSet2,2));
        }
        resultSet2.close();


        // The statement must return, in this order, user code, visa code, visa name and five
        // quantity columns; columns are read by position, so reordering the SELECT changes which
        // field gets which value.
        resultSet = dbManager.executeQuery(statement);


        VisaResultDto visaResultDto = new VisaResultDto();
        //得到结果;
        while(resultSet.next())
        {
            vsReturnQueryDto = new VsReturnQueryDto();
            vsReturnQueryDto.setUserCode(dbManager.getString(resultSet,1));
            //根据汇总代码查出名称后显示;
            vsReturnQueryDto.setUserName(
                    (String) hmCodetoName.get(vsReturnQueryDto.getUserCode())
            );

            vsReturnQueryDto.setVisaCode(dbManager.getString(resultSet,2));
            vsReturnQueryDto.setVisaName(dbManager.getString(resultSet,3));
            // Quantities are read as double and cast to long, which drops any fraction toward
            // zero, so 12.9 becomes 12 and -0.5 becomes 0.
            vsReturnQueryDto.setBNoReturnQuantity((long) dbManager.getDouble(resultSet,4));
            vsReturnQueryDto.setInBetweenQuantity((long) dbManager.getDouble(resultSet,5));
            vsReturnQueryDto.setOutBetweenQuantity((long) dbManager.getDouble(resultSet,6));
            vsReturnQueryDto.setReturnBetweenQuantity((long) dbManager.getDouble(resultSet,7));
            vsReturnQueryDto.setENoReturnQuantity((long) dbManager.getDouble(resultSet,8));
            collection.add(vsReturnQueryDto);
        }
        resultSet.close();

        int resultSize = collection.size();

        // Paging runs in memory over the full list: the start index is rowsPerPage*(pageNo-1), so
        // pageNo 2 with rowsPerPage 10 starts at index 10, and pageNo 0 with rowsPerPage 0 starts
        // at 0.
        for(int i = rowsPerPage*(pageNo-1); i<resultSize; i++)
        {
            count++;
            // count is 1-based, so the loop stops at the (rowsPerPage+1)th row; for pageNo 2 and
            // rowsPerPage 10 that keeps indexes 10 through 19. With pageNo 0 this check never
            // fires and every row is copied.
            if(pageNo >0 && count > rowsPerPage)
            {
                break;
            }
            pageCollection.add((VsReturnQueryDto)collection.get(i));
        }

        // The row count is taken before paging so the caller can work out the number of pages; a
        // page past the end gives an empty collection but the same count.
        visaResultDto.setRowsCount(resultSize);
        visaResultDto.setCollection(pageCollection);
        logger.info("DBVsReturnQuery.getResultDto() success!");
        return visaResultDto;
    }

    /**
     * Unpaged form: pageNo 0 and rowsPerPage 0 make getResultDto return every row.
     */
    public VisaResultDto getResultDto(String conditions,String strOrderWay) throws UserException, Exception {
        return getResultDto(conditions,strOrderWay,0,0);
    }

    /**
     * Runs conditions as the full SQL and sums rows into VsMarkStorageQueryDto groups. A row whose
     * visa code is already recorded is added into the recorded DTO only when its user code matches
     * that DTO's user code. Otherwise it starts a new DTO, which then becomes the one recorded for
     * that visa code. The groups are sorted by strOrderWay, which must be non-null, and then
     * paged.
     */
    public Collection findByConditions(String conditions,String strOrderWay,int pageNo, int rowsPerPage) throws Exception {
        String statement = conditions;
        logger.debug(statement);

        Collection collection = new ArrayList();
        ArrayList collectionTmp = new ArrayList();
        PrpDuserDto prpDuserDto = null;
        VsMarkStorageQueryDto vsMarkStorageQueryDto = null;
        VsMarkStorageQueryDto vsMarkStorageQueryDtoTmp = null;
        ResultSet resultSet = null;

        // resultHashMap maps a visa code to the string key of the DTO currently recorded for it,
        // and resultDtoHashMap maps that key to the DTO, so a later row finds its group in
        // constant time.
        HashMap resultHashMap = new HashMap();
        HashMap resultDtoHashMap = new HashMap();

        UIPrpDuserAction uiPrpDuserAction = new UIPrpDuserAction();

        String strOperatorCode = "";
        String strVisaCode = "";
        String strUserCode = "";
        String strUserCodeTmp = "";
        String strDtoNo = "0";
        // index counts every row read, merged or not, so DTO keys are the row positions where each
        // group began (for example 0, 3 and 4), not consecutive numbers.
        int index = 0;
        // 1 means the current row still needs its own DTO; it becomes 0 only after a merge and is
        // reset to 1 at the end of each row.
        int intFlag = 1;
        long inQuantity = 0;
        long outQuantity = 0;
        long storageQuantity = 0;

        int count = 0;

        // Columns are read by name here, so the statement must expose VisaCode, UserCode,
        // InQuantity, OutQuantity, StorageQuantity, VisaName and UserName, in any order.
        resultSet = dbManager.executeQuery(statement);

        while(resultSet.next())
        {
            strVisaCode = dbManager.getString(resultSet,"VisaCode");
            strUserCode = dbManager.getString(resultSet,"UserCode");
            // Each quantity is cast from double to long, dropping any fraction before it is
            // summed.
            inQuantity =(long) dbManager.getDouble(resultSet,"InQuantity");
            outQuantity =(long) dbManager.getDouble(resultSet,"OutQuantity");
            storageQuantity =(long) dbManager.getDouble(resultSet,"StorageQuantity");

            //返回是否包含vsCode
            if(resultHashMap.containsKey(strVisaCode))
            {
                //已包含
                //查出vsCode对应的记录在数据集中的序号
                strDtoNo = (String) resultHashMap.get(strVisaCode);
                vsMarkStorageQueryDtoTmp = new VsMarkStorageQueryDto();

                //从resultDtoHashMap中取出key为strDtoNo的VsMarkStorageQueryDto对象
                vsMarkStorageQueryDtoTmp = (VsMarkStorageQueryDto) resultDtoHashMap.get(strDtoNo);
                //取VsMarkStorageQueryDto的userCode
                strUserCodeTmp = vsMarkStorageQueryDtoTmp.getUserCode();
                // strUserCode must be non-null, since equals is called on it. Rows
                // (V1,U1,5),(V1,U1,3) merge into one V1/U1 entry holding 8. Rows
                // (V1,U1,5),(V1,U2,3),(V1,U1,2) give three entries, because the U2 row replaces U1
                // as the recorded DTO for V1.
                if(strUserCode.equals(strUserCodeTmp))
                {
                    //原记录加上新记录的inQuantity、outQuantity、storageQuantity
                    inQuantity = inQuantity + vsMarkStorageQueryDtoTmp.getInQuantity();
                    outQuantity = outQuantity + vsMarkStorageQueryDtoTmp.getOutQuantity();
                    storageQuantity = storageQuantity + vsMarkStorageQueryDtoTmp.getStorageQuantity();
                    //重置VsMarkStorageQueryDto的inQuantity、outQuantity、storageQuantity
                    vsMarkStorageQueryDtoTmp.setInQuantity(inQuantity);
                    vsMarkStorageQueryDtoTmp.setOutQuantity(outQuantity);
                    vsMarkStorageQueryDtoTmp.setStorageQuantity(storageQuantity);
                    //重置DTO集中的DTO
                    resultDtoHashMap.put(strDtoNo,vsMarkStorageQueryDtoTmp);
                    // Marks the row as merged so the block below does not also add it as a new
                    // entry.
                    intFlag = 0;
                }
            }
            //未合并到已有记录
            if(intFlag == 1)
            {
                vsMarkStorageQueryDto = new VsMarkStorageQueryDto();
                vsMarkStorageQueryDto.setInQuantity(inQuantity);
                vsMarkStorageQueryDto.setOutQuantity(outQuantity);
                vsMarkStorageQueryDto.setStorageQuantity(storageQuantity);
                vsMarkStorageQueryDto.setVisaCode(strVisaCode);
                // Visa name and user name come from the first row of each group; merged rows after
                // it only add to the quantities.
                vsMarkStorageQueryDto.setVisaName(dbManager.getString(resultSet,"VisaName"));
                vsMarkStorageQueryDto.setUserCode(strUserCode);
                vsMarkStorageQueryDto.setUserName(dbManager.getString(resultSet,"UserName"));
                //put序号到resultHashMap
                resultHashMap.put(strVisaCode,Integer.toString(index));
                //put记录到resultDtoHashMap
                resultDtoHashMap.put(Integer.toString(index),vsMarkStorageQueryDto);
            }
            index++;
            intFlag = 1;
        }
        resultSet.close();

        if(!resultDtoHashMap.isEmpty())
        {
            // HashMap values come out in no defined order, so the list has no stable order unless
            // a sort below applies.
            collectionTmp.addAll(resultDtoHashMap.values());
        }



        //排序
        if(strOrderWay.equals("VisaCode")) {
            // Only the exact strings VisaCode and StatisCode trigger a sort; any other value, such
            // as the empty string getCount passes, keeps the unsorted order.
            Collections.sort(collectionTmp,vsReturnVisaCodeComparator);}
        else if(strOrderWay.equals("StatisCode")){
            Collections.sort(collectionTmp,vsReturnUserNameComparator);}
        //分页
        int resultSize = collectionTmp.size();
        // Start index of the page: pageNo 3 with rowsPerPage 5 gives 10, so indexes 10 to 14 are
        // copied. pageNo 0 with rowsPerPage 0 gives 0, the pageNo check below is skipped, and
        // everything is copied.
        int i = rowsPerPage*(pageNo-1);
        for(count=i; (count<resultSize); count++)
        {
            //当page小于等于0时全部显示
            if(pageNo > 0 )
            {
                //当本页记录数目达到rowsPerPage时跳出循环
                if(count - i >= rowsPerPage)
                {
                    break;
                }
            }
            collection.add(collectionTmp.get(count));
        }

        resultHashMap = null;
        resultDtoHashMap = null;
        collectionTmp = null;
        logger.info("DBVsMarkStorageQuery.findByConditions() success!");
        return collection;
    }

    /**
     * Unpaged form, passing pageNo 0 and rowsPerPage 0 so every merged entry is returned.
     */
    public Collection findByConditions(String conditions,String strOrderWay) throws Exception {
        return findByConditions(conditions,strOrderWay,0,0);
    }

    //返回得到笔数;
    public int getCount(String conditions) throws Exception {

        int count = 0;
        logger.debug(conditions);

        Collection collection = new ArrayList();
        // The result is the number of merged entries, not raw rows, so two rows with the same visa
        // code and user code in sequence count once.
        collection = findByConditions(conditions,"");
        count = collection.size();
        collection = null;
        logger.info("DBVsStorageQuery.getCount() success!");
        return count;

    }
}
