/*
 * Reads and writes rows of the prpjcommissionflog table, using the DTO this class extends as the
 * row. Each operation comes in two forms. One takes a caller's DbPool and only prepares, binds and
 * runs the statement, leaving the transaction to the caller. The other opens a pool on the data
 * source named by the PAYMENTDATASOURCE property, adds a transaction where it writes, and closes
 * the pool. Single-row methods use this object's own fields, while insertAll and findByConditions
 * work with lists of separate DTOs. Rows are identified by flowId together with logNo.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.payment.dto.domain.PrpJcommissionFlogDto;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Write values come from this instance's getters, and a single-row read fills its setters, so one
 * object serves as both parameter source and result holder.
 */
public class DBPrpJcommissionFlog extends PrpJcommissionFlogDto {
	
	private static final long serialVersionUID = -1684167946040631096L;

	public DBPrpJcommissionFlog()
	{
	}
	
	/**
	 * Placeholders are bound in the same order as the column list, so index must advance in step
	 * with that list. planFee is bound as a double, logNo and nodeNo as ints, and the others as
	 * strings. Commit or rollback is left to whoever owns the pool.
	 */
	public void insert(DbPool pool) throws Exception
	{
		String sql = " Insert Into prpjcommissionflog( flowId, logNo, nodeNo, nodeName, deptCode, deptName, operatorCode, operatorName, operatorTime, flowinComCode, flowinTime, flowStatus, comCode, planFee, agentName, remark ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		int index=1;
		pool.prepareStatement( sql);
		pool.setString(index++, getFlowId());
		pool.setInt(index++, getLogNo());
		pool.setInt(index++, getNodeNo());
		pool.setString(index++, getNodeName());
		pool.setString(index++, getDeptCode());
		pool.setString(index++, getDeptName());
		pool.setString(index++, getOperatorCode());
		pool.setString(index++, getOperatorName());
		pool.setString(index++, getOperatorTime());
		pool.setString(index++, getFlowinComCode());
		pool.setString(index++, getFlowinTime());
		pool.setString(index++, getFlowStatus());
		pool.setString(index++, getComCode());
		pool.setDouble(index++, getPlanFee());
		pool.setString(index++, getAgentName());
		pool.setString(index++, getRemark());
		pool.executePreparedUpdate();
		pool.closePreparedStatement();
	}
	
	/**
	 * Runs insert(pool) in its own transaction. On any exception it rolls back and rethrows the
	 * same exception, and the pool is closed on both the success and failure paths.
	 */
	public void insert() throws Exception
	{
		DbPool pool=new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try{
			pool.beginTransaction();
			insert(pool);
			pool.commitTransaction();
			pool.close();
		}catch(Exception e){
			pool.rollbackTransaction();
			pool.close();
			throw(e);
		}finally{
			pool.close();
		}
	}
	
	/**
	 * The statement is prepared once, and each list element adds one batch entry, so all rows
	 * reach the database in a single executePreparedUpdateBatch call. Values come from the list
	 * elements, not from this object. Every element must be a PrpJcommissionFlogDto, or the cast
	 * throws ClassCastException before the batch runs. An empty list executes an empty batch.
	 */
	public void insertAll(DbPool pool, List flogList) throws Exception
	{
		String sql = " Insert Into prpjcommissionflog( flowId, logNo, nodeNo, nodeName, deptCode, deptName, operatorCode, operatorName, operatorTime, flowinComCode, flowinTime, flowStatus, comCode, planFee, agentName, remark ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		pool.prepareStatement(sql);
		PrpJcommissionFlogDto aprpJcommissionFlogDto;
		int index;
		for (int i = 0; i < flogList.size(); i++)
		{
			// Reset for every element because placeholder numbering restarts at 1 for each batch
			// entry; without this the second row would bind from index 17.
			index = 1;
			aprpJcommissionFlogDto = (PrpJcommissionFlogDto)flogList.get(i);
			pool.setString(index++, aprpJcommissionFlogDto.getFlowId());
			pool.setInt(index++, aprpJcommissionFlogDto.getLogNo());
			pool.setInt(index++, aprpJcommissionFlogDto.getNodeNo());
			pool.setString(index++, aprpJcommissionFlogDto.getNodeName());
			pool.setString(index++, aprpJcommissionFlogDto.getDeptCode());
			pool.setString(index++, aprpJcommissionFlogDto.getDeptName());
			pool.setString(index++, aprpJcommissionFlogDto.getOperatorCode());
			pool.setString(index++, aprpJcommissionFlogDto.getOperatorName());
			pool.setString(index++, aprpJcommissionFlogDto.getOperatorTime());
			pool.setString(index++, aprpJcommissionFlogDto.getFlowinComCode());
			pool.setString(index++, aprpJcommissionFlogDto.getFlowinTime());
			pool.setString(index++, aprpJcommissionFlogDto.getFlowStatus());
			pool.setString(index++, aprpJcommissionFlogDto.getComCode());
			pool.setDouble(index++, aprpJcommissionFlogDto.getPlanFee());
			pool.setString(index++, aprpJcommissionFlogDto.getAgentName());
			pool.setString(index++, aprpJcommissionFlogDto.getRemark());
			pool.addBatch();
		}
		pool.executePreparedUpdateBatch();
		pool.closePreparedStatement();
	}
	
	/**
	 * Wraps the batch insert in one transaction, so either every row in the list is committed or,
	 * after any exception, all of them are rolled back.
	 */
	public void insertAll(List imgList) throws Exception
	{		
		DbPool pool=new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			pool.beginTransaction();
			insertAll(pool,imgList);
			pool.commitTransaction();
		}catch(Exception e){
			pool.rollbackTransaction();
			throw(e);
		}finally{
			if (pool != null)
				pool.close();
		}

	}
	
	/**
	 * Deletes only the row whose flowId and logNo both match. A key with no row affects nothing,
	 * and this code raises no error for that case.
	 */
	public void delete(DbPool pool, String flowId, int logNo) throws Exception
	{
		String sql = " Delete From prpjcommissionflog  Where flowId = ?  And logNo = ? ";
		int index=1;
		pool.prepareStatement( sql);
		pool.setString(index++, flowId);
		pool.setInt(index++, logNo);
		pool.executePreparedUpdate();
		pool.closePreparedStatement();
	}

	/**
	 * Same transactional wrapper as insert(): begin, delete, commit, or roll back and rethrow on
	 * failure.
	 */
	public void delete(String flowId, int logNo ) throws Exception
	{		
		DbPool pool=new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try{
			pool.beginTransaction();
			delete(pool, flowId, logNo);
			pool.commitTransaction();
			pool.close();
		}catch(Exception e){
			pool.rollbackTransaction();
			pool.close();
			throw(e);
		}finally{
			pool.close();
		}
	}

	/**
	 * Binds eighteen parameters: the sixteen column values, then flowId and logNo again for the
	 * WHERE clause. Both copies of the key come from the same getters. As a result the row is
	 * found by this object's current key, and setting a new flowId or logNo before calling update
	 * targets a different row rather than renaming the old one.
	 */
	public void update(DbPool pool) throws Exception
	{
		String sql = " Update prpjcommissionflog Set flowId =?, logNo = ?, nodeNo = ?, nodeName = ?, deptCode = ?, deptName = ?, operatorCode = ?, operatorName = ?, operatorTime = ?, flowinComCode = ?, flowinTime = ?, flowStatus = ?, comCode = ?, planFee = ?, agentName = ?, remark = ?  where flowId = ?  and logNo = ? ";
		int index=1;
		pool.prepareStatement(sql);
		pool.setString(index++, getFlowId());
		pool.setInt(index++, getLogNo());
		pool.setInt(index++, getNodeNo());
		pool.setString(index++, getNodeName());
		pool.setString(index++, getDeptCode());
		pool.setString(index++, getDeptName());
		pool.setString(index++, getOperatorCode());
		pool.setString(index++, getOperatorName());
		pool.setString(index++, getOperatorTime());
		pool.setString(index++, getFlowinComCode());
		pool.setString(index++, getFlowinTime());
		pool.setString(index++, getFlowStatus());
		pool.setString(index++, getComCode());
		pool.setDouble(index++, getPlanFee());
		pool.setString(index++, getAgentName());
		pool.setString(index++, getRemark());
		pool.setString(index++, getFlowId());
		pool.setInt(index++, getLogNo());
		pool.executePreparedUpdate();
		pool.closePreparedStatement();
	}
	
	/**
	 * Commits update(pool) on a fresh pool, or rolls back and rethrows; the finally block closes
	 * the pool either way.
	 */
	public void update() throws Exception
	{
		DbPool pool=new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			pool.beginTransaction();
			update(pool);
			pool.commitTransaction();
		}catch(Exception e){
			pool.rollbackTransaction();
			throw(e);
		}finally{
			if (pool != null)
				pool.close();
		}
	}

	// returns 0 when the row is found, 100 when it is not
	public int getInfo(DbPool pool,  String flowId, int logNo) throws Exception
	{         
		// Only the first matching row is copied into this object. When nothing matches, the fields
		// keep their earlier values and the code 100 tells the caller so.
		int iResult = 0;
		String sql =" Select * From prpjcommissionflog Where flowId = ?  And logNo = ? ";
		int index=1;
		pool.prepareStatement(sql);
		pool.setString(index++, flowId);
		pool.setInt(index++, logNo);
		ResultSet rs=pool.executePreparedQuery();
		if (rs.next()) {
			setFlowId(rs.getString("flowId"));
			setLogNo(rs.getInt("logNo"));
			setNodeNo(rs.getInt("nodeNo"));
			setNodeName(rs.getString("nodeName"));
			setDeptCode(rs.getString("deptCode"));
			setDeptName(rs.getString("deptName"));
			setOperatorCode(rs.getString("operatorCode"));
			setOperatorName(rs.getString("operatorName"));
			setOperatorTime(rs.getString("operatorTime"));
			setFlowinComCode(rs.getString("flowinComCode"));
			setFlowinTime(rs.getString("flowinTime"));
			setFlowStatus(rs.getString("flowStatus"));
			setComCode(rs.getString("comCode"));
			setPlanFee(rs.getDouble("planFee"));
			setAgentName(rs.getString("agentName"));
			setRemark(rs.getString("remark"));
			iResult = 0;
		} else {
			iResult = 100;
		}
		rs.close();
		pool.closePreparedStatement();
		return iResult;
	}

	/**
	 * Reads only, so no transaction is started. The 0 or 100 code from getInfo(pool, ...) is
	 * passed through unchanged.
	 */
	public int getInfo(String flowId, int logNo) throws Exception
	{
		int iResult = 0;
		DbPool pool=new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			iResult = getInfo(pool,flowId, logNo);
			pool.close();
		} catch(Exception e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
		return iResult;
	}
	public void open(String sql) {
	}

	public void fetch(int OpenCount) {
	}

	public void close() {
	}
	
	/**
	 * The caller's condition goes through SqlUtils.getWherePartForGetCount, and the returned text
	 * is appended after WHERE as SQL. It is not bound as a parameter, so it must be valid SQL for
	 * this table. COUNT(*) always yields one row, and the count is read from column 1.
	 */
	public int getCount(DbPool pool,  String Where) throws Exception {
		int iCount = 0;
		Where = SqlUtils.getWherePartForGetCount(Where);

		String sql = " SELECT COUNT(*) FROM prpjcommissionflog WHERE " + Where;
		ResultSet rs = pool.query(sql);
		if(rs.next()) {
			iCount = rs.getInt(1);
			rs.close();
		}
		return iCount;
	}

	/**
	 * Opens a pool just for the count with no transaction, and closes it whether the query
	 * succeeds or throws.
	 */
	public int getCount(String Where) throws Exception { 
		int iCount = 0;
		DbPool pool=new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			iCount = getCount(pool,Where);
			pool.close();
		} catch(Exception e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
		return iCount;
	}
	
	/**
	 * Returns the highest logNo among matching rows as text read from column 1. With no matching
	 * rows the aggregate is SQL NULL, and JDBC getString returns null for it. The empty-string
	 * default remains only if the result set yields no row at all.
	 */
	public String getMaxNo(DbPool pool,  String Where) throws Exception {
		String maxNo = "";
		Where = SqlUtils.getWherePartForGetCount(Where);

		String sql = " SELECT max(logNo) FROM prpjcommissionflog WHERE " + Where;
		ResultSet rs = pool.query(sql);
		if(rs.next()) {
			maxNo = rs.getString(1);
			rs.close();
		}
		return maxNo;
	}

	/**
	 * Same open, query and close pattern as getCount(String), returning the text from
	 * getMaxNo(pool, ...).
	 */
	public String getMaxNo(String Where) throws Exception { 
		String maxNo = "";
		DbPool pool=new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			maxNo = getMaxNo(pool,Where);
			pool.close();
		} catch(Exception e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
		return maxNo;
	}

	
	/**
	 * Runs a complete caller-written statement on its own pool and returns one DTO per row. Only
	 * SQLException and NamingException are named in the catch blocks, but the finally block closes
	 * the pool for any exception.
	 */
	public Vector findByConditions(String sql) throws Exception,SQLException,NamingException
	{
		Vector v = new Vector();
		DbPool pool=new DbPool();
		pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try{
			v = findByConditions(pool,sql);
			pool.close();
		}catch(SQLException ex){
			pool.close();
			throw ex;
		}catch(NamingException ex1){
			pool.close();
			throw ex1;
		}finally{
			pool.close();
		}					
		return v;
	}

	/**
	 * Each column is read by name, so the statement must return columns with these names, or
	 * getString or getInt throws SQLException. Every row gets a new DTO, so the Vector holds
	 * independent objects in result order, and it is empty when nothing matches.
	 */
	public Vector findByConditions(DbPool pool, String sql)throws SQLException, NamingException
	{
		Vector v = new Vector();
		PrpJcommissionFlogDto aprpJcommissionFlogDto=null;
		ResultSet rs = pool.query(sql);		
		while (rs.next()) {
			aprpJcommissionFlogDto=new PrpJcommissionFlogDto();
			aprpJcommissionFlogDto.setFlowId(rs.getString("flowId"));
			aprpJcommissionFlogDto.setLogNo(rs.getInt("logNo"));
			aprpJcommissionFlogDto.setNodeNo(rs.getInt("nodeNo"));
			aprpJcommissionFlogDto.setNodeName(rs.getString("nodeName"));
			aprpJcommissionFlogDto.setDeptCode(rs.getString("deptCode"));
			aprpJcommissionFlogDto.setDeptName(rs.getString("deptName"));
			aprpJcommissionFlogDto.setOperatorCode(rs.getString("operatorCode"));
			aprpJcommissionFlogDto.setOperatorName(rs.getString("operatorName"));
			aprpJcommissionFlogDto.setOperatorTime(rs.getString("operatorTime"));
			aprpJcommissionFlogDto.setFlowinComCode(rs.getString("flowinComCode"));
			aprpJcommissionFlogDto.setFlowinTime(rs.getString("flowinTime"));
			aprpJcommissionFlogDto.setFlowStatus(rs.getString("flowStatus"));
			aprpJcommissionFlogDto.setComCode(rs.getString("comCode"));
			aprpJcommissionFlogDto.setPlanFee(rs.getDouble("planFee"));
			aprpJcommissionFlogDto.setAgentName(rs.getString("agentName"));
			aprpJcommissionFlogDto.setRemark(rs.getString("remark"));
			v.add(aprpJcommissionFlogDto);
		}
		rs.close();
		return v;
	}
	
	public static void main(String[] args) {
	}
}
