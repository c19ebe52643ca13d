/*
 * Lists an institution's stock of kind '0' visa records as serial-number ranges with quantities.
 * The rows are gathered with UNION ALL from VsProvide by accepter, VsRecycle by confirmer, and
 * VsStorage by applying institution where a checker is set. The institution code is quote-escaped
 * before it goes into the SQL, and the caller's condition text is applied to all three tables.
 * Rows map straight to VsMarkStorageQueryDto without merging, and paging moves the cursor to the
 * page start and reads up to rowsPerPage rows.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VsMarkStorageQueryDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBMarkStorageQuantity {

	//数据库连接对象
	protected DBManager dbManager = null;

	//保存系统全局日志
	private static Log logger = LogFactory.getLog(DBVsCodeExt.class);

	public DBMarkStorageQuantity(DBManager dbManager) {
		this.dbManager = dbManager;
	}

	/**
	 * 查询指定机构在指定条件下的库存明细,带分页条件,即指定所需要取的是哪页中的哪些记录。
	 * @param     ComCode		机构代码。
	 * @param     conditions		查询条件。
	 * @param     pageNo                  需要获得的数据所处的页码。
	 * @param     rowsPerPage         每页中所包含的记录数。
	 * @exception Exception
	 * @return          VsMarkStorageQueryDto集合
	 */
	public Collection findByConditions( String ComCode ,String conditions, int pageNo, int rowsPerPage ) throws Exception {
		//组装查询语句
		String comCode = escapeSql(ComCode);
		String statement = "";
		// conditions is placed first in each WHERE clause and followed by AND, so it must be a
		// complete predicate. Every branch aliases its columns to the same seven names so the
		// union lines up, and VsStorage supplies StorageQuantity as Quantity.
		statement = "Select " +
		" VisaCode as VisaCode," +
		" VisaName as VisaName," +
		" ComCode  as ComCode ," +
		" ComName  as ComName ," +
		" StartSerialNo as StartSerialNo," +
		" EndSerialNo as EndSerialNo,"+
		" Quantity as Quantity" +
		" From (" +
		//查询3个表中的记录
		"Select * from (Select  VisaCode as VisaCode, VisaName as VisaName, AccepterCode  as ComCode , AccepterName  as ComName , StartSerialNo as StartSerialNo, EndSerialNo as EndSerialNo, Quantity as Quantity From VsProvide Where " + conditions + " AND VisaKind='0' AND AccepterCode='"+comCode+"'" +" )X UNION ALL" +
		" Select * from (Select " +
		" VisaCode as VisaCode," +
		" VisaName as VisaName," +
		" ConfirmCode  as ComCode ," +
		" ConfirmName  as ComName ,"+
		" StartSerialNo as StartSerialNo," +
		" EndSerialNo as EndSerialNo,"+
		" Quantity as Quantity" +
		" From VsRecycle" +
		" Where " + conditions + " AND VisaKind='0' AND ConfirmCode='"+comCode+"'" +" )R UNION ALL" +
		" Select * from (Select " +
		" VisaCode as VisaCode," +
		" VisaName as VisaName,"+
		" ApplyComCode  as ComCode ,"+
		" ApplyComName  as ComName ,"+
		" StartSerialNo as StartSerialNo," +
		" EndSerialNo as EndSerialNo,"+
		" StorageQuantity as Quantity" +
		" From VsStorage" +
		" Where " + conditions + " AND VisaKind='0' AND CheckerCode IS NOT NULL AND ApplyComCode='"+comCode+"'" +" )T )Q " +
		" ORDER BY VisaCode,VisaName,ComCode,ComName,StartSerialNo,EndSerialNo" ;
		logger.debug(statement);

		//初始化Dto集合容器
		Collection collection = new ArrayList();
		VsMarkStorageQueryDto vsMarkStorageQueryDto = null;
		//数据库记录集对象
		java.sql.ResultSet resultSet = null;

		//执行查询语句
		resultSet = dbManager.executeQuery(statement);
		// The finally block closes the result set even if locating or reading a row throws.
		try {

		// With pageNo above 1, the offset passed to dbManager.locate is rowsPerPage*(pageNo-1);
		// for example, page 3 at 20 rows per page passes 40. Page 0 or 1 starts at the first row.
		int count = 0;
		//遍历移动记录集索引到指定记录处
		if(pageNo > 1) dbManager.locate(resultSet, rowsPerPage*(pageNo-1));
		while (resultSet.next()) {
			//判断是否超过所需范围
			count++;
			// pageNo 0 turns the limit off, so the two-argument overload reads every row.
			if( pageNo > 0 && count > rowsPerPage ) break;

			vsMarkStorageQueryDto = new VsMarkStorageQueryDto();
			// Columns are read by position, so the order must match the select list: visa code,
			// visa name, institution code, institution name, start serial, end serial, quantity.
			vsMarkStorageQueryDto.setVisaCode(dbManager.getString(resultSet,1));
			vsMarkStorageQueryDto.setVisaName(dbManager.getString(resultSet,2));
			vsMarkStorageQueryDto.setComCode(dbManager.getString(resultSet,3));
			vsMarkStorageQueryDto.setComName(dbManager.getString(resultSet,4));
			vsMarkStorageQueryDto.setStartSerialNo(dbManager.getString(resultSet,5));
			vsMarkStorageQueryDto.setEndSerialNo(dbManager.getString(resultSet,6));
			vsMarkStorageQueryDto.setQuantity(dbManager.getInt(resultSet,7));
			collection.add(vsMarkStorageQueryDto);
		}

		} finally {
		//释放资源
		resultSet.close();
		}
		logger.info("DBMarkStorageQuantity.findByConditions() success!");
		return collection;
	}

	//根据查询条件，查询所有符合条件的记录
	/**
	 * 查询指定机构在指定条件下的库存明细,不带分页条件,即不指定所获得的结果处于哪页,哪条记录。
	 * @param     ComCode		机构代码。
	 * @param     conditions		查询条件。
	 * @return          VsMarkStorageQueryDto集合
	 */
	public Collection findByConditions( String ComCode,String conditions ) throws Exception {

		// Passing 0 for both paging arguments returns every row of the union.
		return findByConditions(ComCode,conditions, 0, 0);

	}

	//统计总行数
	/**
	 * 返回查询中记录的总数量
	 * @param     ComCode		机构代码。
	 * @param     conditions		查询条件。
	 * @exception Exception
	 * @return int 表示查询中记录的总数量。
	 */
	public int getCount(String ComCode, String conditions) throws Exception {

		int count = 0;
		String statement = conditions;
		logger.debug(conditions);

		Collection collection = new ArrayList();

		// The count loads every matching row into DTOs and returns how many there are.
		collection = findByConditions(ComCode,conditions);
		count = collection.size();
		collection = null;

		logger.info("DBMarkStorageQuantity.getCount() success!");

		return count;
	}

	//转义SQL字符串字面量中的单引号
	private static String escapeSql(String value) {
		// Doubling each single quote keeps the code inside its SQL literal; for example, A'B
		// becomes A''B. A null value is returned as null.
		return value == null ? null : value.replace("'", "''");
	}
}
