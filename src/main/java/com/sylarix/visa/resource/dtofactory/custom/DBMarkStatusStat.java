/*
 * Counts visa records per visa code, visa name, user code, user name and status across one, two or
 * three '|'-separated tables, then folds the grouped rows into VsMarkDto totals. The SQL does the
 * grouping with COUNT(*), and the caller's orderWay text is appended to it. The loop adds rows
 * that share visa code, user code and status into the DTO last created for that visa code. The
 * totals are sorted by visa code or user code when orderWay is one of two exact strings and are
 * then paged. The shorter findByConditions overload and getCount run the paged method with paging
 * off.
 */
package com.sylarix.visa.resource.dtofactory.custom;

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

public class DBMarkStatusStat {

    //数据库连接对象
	protected DBManager dbManager = null;

    //保存系统全局日志
	private static Log logger = LogFactory.getLog(DBVsCodeExt.class);

	/**
	 * Chosen after the merge by the exact orderWay text; any other orderWay leaves the list in the
	 * map's order.
	 */
	public static final Comparator visaCodeComparator = new VisaCodeComparator();
	public static final Comparator userCodeComparator = new UserCodeComparator();

    public DBMarkStatusStat(DBManager dbManager) {
    	this.dbManager = dbManager;
    }

    /**
     * 带条件查询标识证流转状况,带分页条件,即指定所需要取的是哪页中的哪些记录。
     * @param tableType 表名字符串,即VsSaleGrant|VsCertify|VsEvaluate等表的组合,中间用'|'分隔。
     * @param orderWay 排序语句,如" ORDER BY visaCode,userCode"或" ORDER BY userCode,visaCode"。
     * @param conditions 查询条件。
     * @param pageNo 需要获得的数据所处的页码。
     * @param rowsPerPage 每页中所包含的记录数。
     * @exception Exception
     * @return VsMarkDto集合
     */
	public Collection findByConditions( String tableType, String orderWay, String conditions, int pageNo, int rowsPerPage ) throws Exception {
		//组装查询语句
        String statement = "";
        String[] arrTable;
        arrTable = StringUtils.split(tableType, "|");

        // Each branch groups by both codes and both names, so one visa code and user can yield
        // several rows when the names differ; the loop below merges those.
        if( arrTable.length == 1 ) {
            //查询1个表中的记录
            statement = "Select  VisaCode, VisaName, UserCode, UserName, VisaStatus, Count(*) as MarkCount From " + arrTable[0] + " Where " + conditions + " GROUP BY VisaCode,VisaName,UserCode,UserName,VisaStatus";
        } else if( arrTable.length == 2 ) {
            //查询2个表中的记录
            statement = "Select  VisaCode, VisaName, UserCode, UserName, VisaStatus, Count(*) as MarkCount From (" +
                        "Select * from (Select  VisaCode, VisaName, UserCode, UserName, VisaStatus From " + arrTable[0] + " Where " + conditions + " )T UNION ALL" +
                        " Select * from (Select " +
                        " VisaCode," +
                        " VisaName," +
                        " UserCode," +
                        " UserName," +
                        " VisaStatus" +
                        " From " + arrTable[1] + " Where " + conditions + ")X )R " +
                        " GROUP BY VisaCode,VisaName,UserCode,UserName,VisaStatus" ;
        } else if( arrTable.length == 3 ) {
            //查询3个表中的记录
            statement = "Select  VisaCode, VisaName, UserCode, UserName, VisaStatus, Count(*) as MarkCount From (" +
                        "Select * from (Select  VisaCode, VisaName, UserCode, UserName, VisaStatus  From " + arrTable[0] + " Where " + conditions + " )T UNION ALL" +
                        " Select * from (Select " +
                        " VisaCode," +
                        " VisaName," +
                        " UserCode," +
                        " UserName," +
                        " VisaStatus" +
                        " From " + arrTable[1] + " Where " + conditions + " )X UNION ALL" +
                        " Select * from (Select " +
                        " VisaCode," +
                        " VisaName," +
                        " UserCode," +
                        " UserName," +
                        " VisaStatus" +
                        "  From " + arrTable[2] + " Where " + conditions + ")R )Q " +
                        " GROUP BY VisaCode,VisaName,UserCode,UserName,VisaStatus" ;
        }

        //设置排序条件
        statement += orderWay ;
        // orderWay is appended right after the GROUP BY, so it must be empty or a complete ORDER
        // BY clause with a leading space, as in the javadoc examples.
        logger.debug(statement);

        //初始化Dto集合容器
        Collection collection = new ArrayList();
        ArrayList collectionTmp = new ArrayList();
        VsMarkDto vsMarkDto = null;
        VsMarkDto vsMarkDtoTmp = null;

        //数据库记录集对象
        java.sql.ResultSet resultSet = null;
        // resultHashMap maps a visa code to the index string of the DTO last created for it, and
        // resultDtoHashMap maps index strings to DTOs.
        HashMap resultHashMap = new HashMap();
        HashMap resultDtoHashMap = new HashMap();
        String strVisaCode = "";
        String strUserCode = "";
        String strVisaStatus = "";
        String strUserCodeTmp = "";
        String strVisaCodeTmp = "";
        String strVisaStatusTmp = "";
        String strDtoNo = "0";
        int index = 0;
        int intFlag = 1;
        double markCount = 0;
        int count = 0;

        //执行查询语句
        resultSet = dbManager.executeQuery(statement);
        // The finally block closes the result set even when a getter or the merge throws.
        try {
        while (resultSet.next()) {
            strVisaCode = dbManager.getString(resultSet, "VisaCode");
            strUserCode = dbManager.getString(resultSet, "UserCode");
            strVisaStatus = dbManager.getString(resultSet, "VisaStatus");
            // The cast to long drops any fraction of the COUNT value before it is stored back in
            // the double.
            markCount = (long) dbManager.getDouble(resultSet, "MarkCount");

            //判断当前的HashMap集合容器中是否存在值为strVisaCode的键
            if (resultHashMap.containsKey(strVisaCode)) {
            	// Only the DTO last registered for this visa code is checked, so an earlier DTO
            	// with the same code but another user is not found.
            	strDtoNo = (String) resultHashMap.get(strVisaCode);
            	vsMarkDtoTmp = new VsMarkDto();
            	vsMarkDtoTmp = (VsMarkDto) resultDtoHashMap.get(strDtoNo);
            	strUserCodeTmp = vsMarkDtoTmp.getUserCode();
            	strVisaStatusTmp = vsMarkDtoTmp.getVisaStatus();
            	strVisaCodeTmp = vsMarkDtoTmp.getVisaCode();
            	// Example: the rows (V1, U1, status 1, name A, 3) and then (V1, U1, status 1, name
            	// B, 2) give one DTO with count 5 and name A, since the merge keeps the first
            	// row's names.
            	if(strUserCode.equals(strUserCodeTmp) && strVisaCode.equals(strVisaCodeTmp) && strVisaStatus.equals(strVisaStatusTmp)) {
            		markCount = markCount + vsMarkDtoTmp.getMarkCount();
            		vsMarkDtoTmp.setMarkCount(markCount);
                	resultDtoHashMap.put(strDtoNo,vsMarkDtoTmp);
            		intFlag = 0;
                }
            }

            // A new DTO takes this row's grouped count and replaces the visa code's map entry, so
            // later rows with that code compare against it.
            if (intFlag == 1) {
                //创建新Dto对象
                vsMarkDto = new VsMarkDto();
                vsMarkDto.setMarkCount(markCount);
                vsMarkDto.setVisaCode(strVisaCode);
                vsMarkDto.setVisaName(dbManager.getString(resultSet, "VisaName"));
                vsMarkDto.setUserCode(strUserCode);
                vsMarkDto.setUserName(dbManager.getString(resultSet, "UserName"));
                vsMarkDto.setVisaStatus(strVisaStatus);
                resultHashMap.put(strVisaCode, Integer.toString(index));
                resultDtoHashMap.put(Integer.toString(index),vsMarkDto);
            }
            // index grows on every row, which keeps each new DTO's key unique.
            index++;
            intFlag = 1;
        }

        } finally {
        //释放资源
        resultSet.close();
        }
        //从map集合中返回一个集合视图。
        if(!resultDtoHashMap.isEmpty())          collectionTmp.addAll(resultDtoHashMap.values());

        // The match is exact and case-sensitive, including the leading space. The comparators, not
        // the SQL ORDER BY, decide the final order, since the map loses the order of the SQL
        // result.
        if(orderWay.equals(" ORDER BY visaCode,userCode")){
        	Collections.sort(collectionTmp,visaCodeComparator);
        }else if(orderWay.equals(" ORDER BY userCode,visaCode")){
        	Collections.sort(collectionTmp,userCodeComparator);
        }
        int resultSize = collectionTmp.size();

        int i=0;
		// With pageNo 0 and rowsPerPage 0 the start is 0 and no break occurs, so every total is
		// returned; page 3 at 20 rows per page starts at index 40.
		i = rowsPerPage*(pageNo-1);

        while ( i< resultSize) {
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

        logger.info("DBMarkStatusStat.findByConditions() success!");
        return collection;
    }

    //根据查询条件，查询所有符合条件的记录
    /**
     * 带条件查询标识证流转状况,不带分页条件,即不指定所获得的结果处于哪页,哪条记录。
     * @param tableType 表名字符串,即VsSaleGrant|VsCertify|VsEvaluate等表的组合,中间用'|'分隔。
     * @param orderWay 排序语句,如" ORDER BY visaCode,userCode"或" ORDER BY userCode,visaCode"。
     * @param conditions 查询条件。
     * @return VsMarkDto集合
     */
	public Collection findByConditions( String tableType, String orderWay, String conditions ) throws Exception {

        // Passing 0 for both paging arguments returns every merged total.
        return findByConditions(tableType, orderWay, conditions, 0, 0);

    }

    //统计总行数
    /**
     * 返回查询中记录的总数量
     * @param tableType 表名字符串,即VsSaleGrant|VsCertify|VsEvaluate等表的组合,中间用'|'分隔。
     * @param orderWay 排序语句,如" ORDER BY visaCode,userCode"或" ORDER BY userCode,visaCode"。
     * @param conditions 查询条件。
     * @exception Exception
     * @return int 表示查询中记录的总数量。
     */
    public int getCount(String tableType, String orderWay, String conditions) throws Exception {

        int count = 0;
        String statement = conditions;
        logger.debug(conditions);

        Collection collection = new ArrayList();

        // The count is the number of merged DTOs after the full query, not the number of grouped
        // SQL rows.
        collection = findByConditions(tableType, orderWay, conditions);
        count = collection.size();
        collection = null;

        logger.info("DBMarkStatusStat.getCount() success!");

        return count;
    }
}
