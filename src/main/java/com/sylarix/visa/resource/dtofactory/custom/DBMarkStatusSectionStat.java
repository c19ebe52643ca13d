/*
 * Queries visa serial rows from one, two or three tables named in a '|'-separated list, with the
 * same condition text applied to each table. It folds the rows into VsMarkDto ranges of
 * consecutive serial numbers. Each row is compared with the DTO created most recently. When user
 * code, visa code and status match and the serial is exactly one higher, that DTO's end serial and
 * count grow; otherwise a new DTO starts. The DTOs are then sorted with visaCodeComparator and cut
 * into a page, and the shorter findByConditions overload and getCount run the paged method with
 * paging turned off.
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

/**
 * Keeps no per-instance state besides the DBManager passed in, which every query goes through.
 */
public class DBMarkStatusSectionStat {

    //数据库连接对象
	protected DBManager dbManager = null;

    //保存系统全局日志
	private static Log logger = LogFactory.getLog(DBVsCodeExt.class);

	/**
	 * One static instance is shared by all callers and orders the merged DTOs before paging.
	 */
	public static final Comparator visaCodeComparator = new VisaCodeComparator();

    public DBMarkStatusSectionStat(DBManager dbManager) {
    	this.dbManager = dbManager;
    }

    /**
     * 查询
     * @param tableType 表名字符串,即VsSaleGrant|VsCertify|VsEvaluate等表的组合,中间用'|'分隔
     * @param conditions 查询条件
     * @exception Exception
     * @return VsMarkDto集合
     */
	public Collection findByConditions( String tableType, String conditions, int pageNo, int rowsPerPage ) throws Exception {
		//组装查询语句
        String statement = "";
        String[] arrTable;
        // Splits the table list, so for example "VsSaleGrant|VsCertify" gives two names and
        // selects the two-table branch below.
        arrTable = StringUtils.split(tableType, "|");

        // The two- and three-table forms put the same conditions on each table and join the
        // results with UNION ALL, so duplicate rows stay. They sort by visaSerialNo so that
        // consecutive serials arrive next to each other for the range merge below.
        if( arrTable.length == 1 ) {
            //查询1个表中的记录
            statement = "Select  VisaSerialNo, VisaCode, VisaName, UserCode, UserName, VisaStatus From " + arrTable[0] + " Where " + conditions ;
        } else if( arrTable.length == 2 ) {
            //查询2个表中的记录
            statement = "Select  VisaSerialNo, VisaCode, VisaName, UserCode, UserName, VisaStatus From (" +
                        "Select * from (Select  VisaSerialNo, VisaCode, VisaName, UserCode, UserName, VisaStatus From " + arrTable[0] + " Where " + conditions + " )T UNION ALL" +
                        " Select * from (Select " +
                        " VisaSerialNo," +
                        " VisaCode," +
                        " VisaName," +
                        " UserCode," +
                        " UserName," +
                        " VisaStatus" +
                        " From " + arrTable[1] + " Where " + conditions + ")X )R " +
                        " ORDER BY visaSerialNo" ;
        } else if( arrTable.length == 3 ) {
            //查询3个表中的记录
            statement = "Select  VisaSerialNo, VisaCode, VisaName, UserCode, UserName, VisaStatus From (" +
                        "Select * from (Select  VisaSerialNo, VisaCode, VisaName, UserCode, UserName, VisaStatus From " + arrTable[0] + " Where " + conditions + " )T UNION ALL" +
                        " Select * from (Select " +
                        " VisaSerialNo," +
                        " VisaCode," +
                        " VisaName," +
                        " UserCode," +
                        " UserName," +
                        " VisaStatus" +
                        " From " + arrTable[1] + " Where " + conditions + " )X UNION ALL" +
                        " Select * from (Select " +
                        " VisaSerialNo," +
                        " VisaCode," +
                        " VisaName," +
                        " UserCode," +
                        " UserName," +
                        " VisaStatus" +
                        " From " + arrTable[2] + " Where " + conditions + ")R )Q " +
                        " ORDER BY visaSerialNo" ;
        }

        //初始化Dto集合容器
        Collection collection = new ArrayList();
        ArrayList collectionTmp = new ArrayList();
        VsMarkDto vsMarkDto = null;
        VsMarkDto vsMarkDtoTmp = null;

        //数据库记录集对象
        java.sql.ResultSet resultSet = null;
        // resultHashMap maps a key to the index string of the DTO last created under it, and
        // resultDtoHashMap maps that index string to the DTO itself.
        HashMap resultHashMap = new HashMap();
        HashMap resultDtoHashMap = new HashMap();

        UIPrpDuserAction uiPrpDuserAction = new UIPrpDuserAction();

        // strComCode is never reassigned, so every lookup uses the same key and always finds the
        // DTO created most recently.
        String strOperatorCode = "";
        String strComCode = "";
        String strComCodeTmp = "";
        String strVisaCode = "";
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
        // intFlag is 1 when the current row must open a new DTO and 0 when the row was merged; it
        // is reset to 1 after every row.
        int intFlag = 1;
        double intQuantity = 0;
        int count = 0;

        //执行查询语句
        resultSet = dbManager.executeQuery(statement);
        while (resultSet.next()) {
            // On the first row both maps are empty, so the lookup below is skipped and the row
            // opens the first DTO.
            strVisaCode = dbManager.getString(resultSet, "VisaCode");
            strUserCode = dbManager.getString(resultSet, "UserCode");
            strVisaSerialNo = dbManager.getString(resultSet, "VisaSerialNo");
            strVisaStatus = dbManager.getString(resultSet,"VisaStatus");

            //判断当前的HashMap集合容器中是否存在值为strComCode的键
            if (resultHashMap.containsKey(strComCode)) {
            	strDtoNo = (String) resultHashMap.get(strComCode);
            	vsMarkDtoTmp = new VsMarkDto();
            	vsMarkDtoTmp = (VsMarkDto) resultDtoHashMap.get(strDtoNo);
            	strComCodeTmp = vsMarkDtoTmp.getComCode();
            	strVisaCodeTmp = vsMarkDtoTmp.getVisaCode();
            	strUserCodeTmp = vsMarkDtoTmp.getUserCode();
            	strVisaSerialNoTmp = vsMarkDtoTmp.getEndVisaSerialNo();
            	strVisaStatusTmp = vsMarkDtoTmp.getVisaStatus().toString();
            	intQuantity = vsMarkDtoTmp.getMarkCount();

            	if (strVisaSerialNoTmp.length() >0 ) {
            	}

            	// Any difference in user code, visa code or status leaves intFlag at 1, so the row
            	// opens a new range.
            	if(!strUserCode.equals(strUserCodeTmp) || !strVisaCode.equals(strVisaCodeTmp) || !strVisaStatusTmp.equals(strVisaStatus)) {
            	//如果当前的标识证与上一条标识证号码被使用人不相同，创建新的Dto
            		intFlag = 1;
                }
            	else{
            		// Serials are parsed as long, so non-numeric text throws NumberFormatException
            		// out of the method. A same-owner row with a gap larger than one also opens a
            		// new DTO. Example: serials 1001, 1002 and 1004 give one DTO covering 1001 to
            		// 1002 with count 2, and a second DTO for 1004 with count 1.
            		if(Long.parseLong(strVisaSerialNo) - Long.parseLong(strVisaSerialNoTmp) == 1){
            			//将Dto中的Count字段加1
                		intQuantity ++;
                		vsMarkDtoTmp.setMarkCount(intQuantity);
                		vsMarkDtoTmp.setEndVisaSerialNo(strVisaSerialNo);
                    	resultDtoHashMap.put(strDtoNo,vsMarkDtoTmp);
                    	intFlag = 0;

            			}
                }


            }

            if (intFlag == 1) {
                //创建新Dto对象
                vsMarkDto = new VsMarkDto();
                vsMarkDto.setVisaCode(strVisaCode);
                vsMarkDto.setVisaName(dbManager.getString(resultSet, "VisaName"));
                vsMarkDto.setUserCode(strUserCode);
                vsMarkDto.setUserName(dbManager.getString(resultSet, "UserName"));
                vsMarkDto.setVisaSerialNo(strVisaSerialNo);
                vsMarkDto.setVisaStatus(strVisaStatus);
                vsMarkDto.setEndVisaSerialNo(strVisaSerialNo);
                // A new range starts and ends at the current serial, with a count of 1.
                vsMarkDto.setStartVisaSerialNo(strVisaSerialNo);
                vsMarkDto.setMarkCount(1);
                // Pointing the fixed key at this new index is what makes the next row compare
                // against this DTO.
                resultHashMap.put(strComCode, Integer.toString(index));
                resultDtoHashMap.put(Integer.toString(index),vsMarkDto);

            }
            // index advances on every row, merged or not, so DTO keys skip the numbers of merged
            // rows.
            index++;
            intFlag = 1;
        }

        //释放资源
        resultSet.close();

        // HashMap values come back in no defined order, so the sort below sets the order that
        // pages are cut from.
        if(!resultDtoHashMap.isEmpty())          collectionTmp.addAll(resultDtoHashMap.values());
        int resultSize = collectionTmp.size();
        
        Collections.sort(collectionTmp,visaCodeComparator);
        
        int i=0;
        // Output starts at index rowsPerPage*(pageNo-1): page 2 with 10 rows per page starts at
        // index 10 and stops after 10 DTOs. With pageNo 0 and rowsPerPage 0, as the shorter
        // overload passes, the start is 0 and the pageNo > 0 test never breaks, so every DTO is
        // returned.
        i = rowsPerPage*(pageNo-1);
        while ( i < resultSize) {
            //判断是否超过所需范围
            count++;
            if( pageNo > 0 && count > rowsPerPage ) break;
            collection.add((VsMarkDto) collectionTmp.get(i));
            i++;
        }

        //清空变量，释放内存
        resultHashMap = null;
        resultDtoHashMap = null;
        collectionTmp = null;

        logger.info("DBVsMarkStatusSectionStat.findByConditions() success!");
        return collection;
    }

    //根据查询条件，查询所有符合条件的记录
    /**
     * 带条件查询标识证流转状况,不带分页条件,即不指定所获得的结果处于哪页,哪条记录。
     * @param tableType 表名字符串,即VsSaleGrant|VsCertify|VsEvaluate等表的组合,中间用'|'分隔
     * @param conditions 查询条件。
     * @return VsMarkDto集合
     */
	public Collection findByConditions( String tableType, String conditions ) throws Exception {

        // Passing 0 for both paging arguments returns every merged range.
        return findByConditions(tableType, conditions, 0, 0);

    }

    //统计总行数
    /**
     * 返回查询中记录的总数量
     * @param tableType 表名字符串,即VsSaleGrant|VsCertify|VsEvaluate等表的组合,中间用'|'分隔。
     * @param conditions 查询条件。
     * @exception Exception
     * @return int 表示查询中记录的总数量。
     */
    public int getCount(String tableType, String conditions) throws Exception {

        int count = 0;
        String statement = conditions;
        logger.debug(conditions);

        Collection collection = new ArrayList();

        collection = findByConditions(tableType, conditions);
        // The count is the number of merged range DTOs, not raw rows, and getting it runs the full
        // query and merge.
        count = collection.size();
        collection = null;

        logger.info("DBMarkStatusSectionStat.getCount() success!");

        return count;
    }
}
