/*
 * Maps rows of the VsInvoiceLevelAccount table to and from VsInvoiceLevelAccountDto objects
 * through a DBManager that the caller supplies. Single-row operations pick a row by the three
 * columns UnitType, UnitCode and AccountCode. The condition-based methods instead append a
 * caller-written SQL predicate after WHERE. Each method builds the SQL text, optionally logs a
 * readable form, prepares or executes it on the shared DBManager, binds parameters by position and
 * then runs it. Result sets are read by column position, so each SELECT column list must stay in
 * step with its setter sequence.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.VsInvoiceLevelAccountDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsInvoiceLevelAccountBase {

	/**
	 * Shared by every method; each method runs its prepare, bind and execute steps in sequence on
	 * this one object.
	 */
	protected 	DBManager dbManager = null;
	private static	Log logger = LogFactory.getLog(DBVsInvoiceLevelAccountBase.class);

	

		//构造方法
		public DBVsInvoiceLevelAccountBase(DBManager dbManager) {
			this.dbManager = dbManager;
		}

		//insert方法
		public void insert(VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto)
			throws Exception {

			// The order of this column list fixes the placeholder indexes bound below: UnitType is
			// 1 and SaveType is 11.
			StringBuffer sql = new StringBuffer(200);
			sql.append("INSERT INTO VsInvoiceLevelAccount (");
			sql.append("UnitType,");
			sql.append("UnitCode,");
			sql.append("CenterCode,");
			sql.append("CenterName,");
			sql.append("Currency,");
			sql.append("AccountCode,");
			sql.append("AccountName,");
			sql.append("BankCode,");
			sql.append("StartDate,");
			sql.append("EndDate, ");
			sql.append("SaveType");
			sql.append(") ");
			//打印出实际执行的SQL语句
			if (logger.isDebugEnabled()) {
				// The readable copy is taken before the VALUES placeholders are appended to sql,
				// so the debug output shows quoted literal values instead of question marks; this
				// copy is only logged, never executed.
				StringBuffer logSQL = new StringBuffer(sql.length() * 4);
				logSQL.append(sql.toString());
				logSQL.append("VALUES(");
				logSQL.append("'").append(vsInvoiceLevelAccountDto.getUnitType()).append("',");
				logSQL.append("'").append(vsInvoiceLevelAccountDto.getUnitCode()).append("',");
				logSQL.append("'").append(vsInvoiceLevelAccountDto.getCurrency()).append("',");
				logSQL.append("'").append(vsInvoiceLevelAccountDto.getAccountCode()).append("',");
				logSQL.append("'").append(vsInvoiceLevelAccountDto.getAccountName()).append("',");
				logSQL.append("'").append(vsInvoiceLevelAccountDto.getBankCode()).append("',");
				logSQL.append("'").append(vsInvoiceLevelAccountDto.getStartDate()).append("',");
				logSQL.append("'").append(vsInvoiceLevelAccountDto.getEndDate()).append("')");
				logger.debug(logSQL.toString());
			}

			// Eleven placeholders, one per listed column; the setString and setDateTime calls
			// below must bind in this same order.
			sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?)");
			dbManager.prepareStatement(sql.toString());
							
				dbManager.setString(1, vsInvoiceLevelAccountDto.getUnitType());
				dbManager.setString(2, vsInvoiceLevelAccountDto.getUnitCode());
				dbManager.setString(3, vsInvoiceLevelAccountDto.getCenterCode());
				dbManager.setString(4, vsInvoiceLevelAccountDto.getCenterName());
				dbManager.setString(5, vsInvoiceLevelAccountDto.getCurrency());
				dbManager.setString(6, vsInvoiceLevelAccountDto.getAccountCode());
				dbManager.setString(7, vsInvoiceLevelAccountDto.getAccountName());
				dbManager.setString(8, vsInvoiceLevelAccountDto.getBankCode());
				// StartDate and EndDate are bound with setDateTime rather than setString, matching
				// the getDateTime reads in the finders.
				dbManager.setDateTime(9, vsInvoiceLevelAccountDto.getStartDate());
				dbManager.setDateTime(10, vsInvoiceLevelAccountDto.getEndDate());
				dbManager.setString(11, vsInvoiceLevelAccountDto.getSaveType());


			dbManager.executePreparedUpdate();
		}

		//insertAll方法
		public void insertAll(Collection vsinvoicelevelaccount)
			throws Exception {

			// Same column list and placeholder order as insert, prepared once and reused for every
			// element of the collection.
			StringBuffer sql = new StringBuffer(200);
			sql.append("INSERT INTO VsInvoiceLevelAccount (");
			sql.append("UnitType,");
			sql.append("UnitCode,");
			sql.append("CenterCode,");
			sql.append("CenterName,");
			sql.append("Currency,");
			sql.append("AccountCode,");
			sql.append("AccountName,");
			sql.append("BankCode,");
			sql.append("StartDate,");
			sql.append("EndDate, ");
			sql.append("SaveType");
			sql.append(") ");
			//打印出实际执行的SQL语句
			sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?)");
			if (logger.isDebugEnabled()) {
				// Unlike insert, the log shows the placeholder text, because the values differ for
				// each batched row.
				logger.debug(sql.toString());
			}

			dbManager.prepareStatement(sql.toString());

			// Each element must be a VsInvoiceLevelAccountDto, otherwise the cast throws
			// ClassCastException; parameters are rebound per element, so nothing is written until
			// the batch runs.
			for (Iterator i = vsinvoicelevelaccount.iterator(); i.hasNext();) {
			VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto = (VsInvoiceLevelAccountDto)(i.next());
				dbManager.setString(1, vsInvoiceLevelAccountDto.getUnitType());
				dbManager.setString(2, vsInvoiceLevelAccountDto.getUnitCode());
				dbManager.setString(3, vsInvoiceLevelAccountDto.getCenterCode());
				dbManager.setString(4, vsInvoiceLevelAccountDto.getCenterName());
				dbManager.setString(5, vsInvoiceLevelAccountDto.getCurrency());
				dbManager.setString(6, vsInvoiceLevelAccountDto.getAccountCode());
				dbManager.setString(7, vsInvoiceLevelAccountDto.getAccountName());
				dbManager.setString(8, vsInvoiceLevelAccountDto.getBankCode());
				dbManager.setDateTime(9, vsInvoiceLevelAccountDto.getStartDate());
				dbManager.setDateTime(10, vsInvoiceLevelAccountDto.getEndDate());
				dbManager.setString(11, vsInvoiceLevelAccountDto.getSaveType());

				// addBatch queues the current bindings; the next iteration then overwrites them
				// for the following DTO.
				dbManager.addBatch();
			}

			// A single batch execution sends every queued row, so three DTOs in the collection
			// become three inserts in one call.
			dbManager.executePreparedUpdateBatch();

		}

		//delete方法
		public void delete(String unitType,String unitCode,String accountCode)
			throws Exception {

			StringBuffer sql = new StringBuffer(100);
			sql.append("DELETE FROM VsInvoiceLevelAccount ");
			//打印出实际执行的SQL语句
			if (logger.isDebugEnabled()) {
				StringBuffer logSQL = new StringBuffer(sql.length() * 4);
				logSQL.append(sql.toString());
				logSQL.append("WHERE ");
				logSQL.append("UnitType=").append("'").append(unitType).append("'").append(" AND ");
				logSQL.append("UnitCode=").append("'").append(unitCode).append("'").append(" AND ");
				logSQL.append("AccountCode=").append("'").append(accountCode).append("'");
				logger.debug(logSQL.toString());
			}

			// The three key columns here form the same row identity used by update and
			// findByPrimaryKey, bound as strings at positions 1 to 3.
			sql.append("WHERE ");
				
			sql.append("UnitType = ? And ");
			sql.append("UnitCode = ? And ");
			sql.append("AccountCode = ?");
			
			dbManager.prepareStatement(sql.toString());
			dbManager.setString(1, unitType);
			dbManager.setString(2, unitCode);
			dbManager.setString(3, accountCode);

			dbManager.executePreparedUpdate();
		}

		//update方法
		public void update(VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto)
			throws Exception {

			// Only non-key columns are in the SET list; UnitType, UnitCode and AccountCode cannot
			// be changed by this method because they select the row.
			StringBuffer sql = new StringBuffer(200);
			sql.append("UPDATE VsInvoiceLevelAccount SET ");
			sql.append("CenterCode= ?, ");
			sql.append("CenterName= ?, ");
			sql.append("Currency = ?, ");
			sql.append("AccountName = ?, ");
			sql.append("BankCode = ?, ");
			sql.append("StartDate = ?, ");
			sql.append("EndDate = ?, ");
			sql.append("SaveType = ? ");
			//打印出实际执行的SQL语句
			if (logger.isDebugEnabled()) {
				StringBuffer logSQL = new StringBuffer(sql.length() * 4);
				logSQL.append("UPDATE VsInvoiceLevelAccount SET ");
				logSQL.append("CenterCode = '" + vsInvoiceLevelAccountDto.getCenterCode()  + "', ");
				logSQL.append("CenterName = '" + vsInvoiceLevelAccountDto.getCenterName()  + "', ");
				logSQL.append("Currency = '" + vsInvoiceLevelAccountDto.getCurrency()  + "', ");
				logSQL.append("AccountName = '" + vsInvoiceLevelAccountDto.getAccountName()  + "', ");
				logSQL.append("BankCode = '" + vsInvoiceLevelAccountDto.getBankCode()  + "', ");
				logSQL.append("StartDate = '" + vsInvoiceLevelAccountDto.getStartDate()  + "', ");
				logSQL.append("EndDate = '" + vsInvoiceLevelAccountDto.getEndDate()  + "' ");
				logSQL.append("SaveType = '" + vsInvoiceLevelAccountDto.getSaveType()  + "' ");
				logSQL.append("WHERE ");
				logSQL.append("UnitType=").append("'").append(vsInvoiceLevelAccountDto.getUnitType()).append("'").append(" AND ");
				logSQL.append("UnitCode=").append("'").append(vsInvoiceLevelAccountDto.getUnitCode()).append("'").append(" AND ");
				logSQL.append("AccountCode=").append("'").append(vsInvoiceLevelAccountDto.getAccountCode()).append("'");
				logger.debug(logSQL.toString());
			}

			sql.append("WHERE ");
				
			sql.append("UnitType = ? And ");
			sql.append("UnitCode = ? And ");
			sql.append("AccountCode = ?");
			
			// Binding follows placeholder order in the text: positions 1 to 8 fill the SET values
			// and 9 to 11 fill the WHERE keys, so adding a SET column shifts the key indexes.
			dbManager.prepareStatement(sql.toString());
				dbManager.setString(1, vsInvoiceLevelAccountDto.getCenterCode());
				dbManager.setString(2, vsInvoiceLevelAccountDto.getCenterName());
				dbManager.setString(3, vsInvoiceLevelAccountDto.getCurrency());
				dbManager.setString(4, vsInvoiceLevelAccountDto.getAccountName());
				dbManager.setString(5, vsInvoiceLevelAccountDto.getBankCode());
				dbManager.setDateTime(6, vsInvoiceLevelAccountDto.getStartDate());
				dbManager.setDateTime(7, vsInvoiceLevelAccountDto.getEndDate());
				dbManager.setString(8, vsInvoiceLevelAccountDto.getSaveType());
			
				dbManager.setString(9, vsInvoiceLevelAccountDto.getUnitType());
				dbManager.setString(10, vsInvoiceLevelAccountDto.getUnitCode());
				dbManager.setString(11, vsInvoiceLevelAccountDto.getAccountCode());

			dbManager.executePreparedUpdate();
		}

		//findByPrimaryKey方法
		public VsInvoiceLevelAccountDto findByPrimaryKey(String unitType,String unitCode,String accountCode)
			throws Exception {

			StringBuffer sql = new StringBuffer(200);
			sql.append("SELECT ");
			sql.append("UnitType,");
			sql.append("UnitCode,");
			sql.append("CenterCode,");
			sql.append("CenterName,");
			sql.append("Currency,");
			sql.append("AccountCode,");
			sql.append("AccountName,");
			sql.append("BankCode,");
			sql.append("StartDate,");
			sql.append("EndDate ,");
			sql.append("SaveType ");
			sql.append("FROM VsInvoiceLevelAccount ");
			//打印出实际执行的SQL语句
			if (logger.isDebugEnabled()) {
				StringBuffer logSQL = new StringBuffer(sql.length() * 4);
				logSQL.append(sql.toString());
				logSQL.append("WHERE ");
				logSQL.append("UnitType=").append("'").append(unitType).append("'").append(" AND ");
				logSQL.append("UnitCode=").append("'").append(unitCode).append("'").append(" AND ");
				logSQL.append("AccountCode=").append("'").append(accountCode).append("'");
				logger.debug(logSQL.toString());
			}

			sql.append("WHERE ");
				
			sql.append("UnitType = ? And ");
			sql.append("UnitCode = ? And ");
			sql.append("AccountCode = ?");
			
			dbManager.prepareStatement(sql.toString());
			dbManager.setString(1, unitType);
			dbManager.setString(2, unitCode);
			dbManager.setString(3, accountCode);
 
			// Only the first row is read; when no row matches, the method returns null rather than
			// an empty DTO.
			ResultSet rs = dbManager.executePreparedQuery();

			VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto = null;

			if (rs.next()) {
				vsInvoiceLevelAccountDto = new VsInvoiceLevelAccountDto();
				vsInvoiceLevelAccountDto.setUnitType(dbManager.getString(rs, 1));
				vsInvoiceLevelAccountDto.setUnitCode(dbManager.getString(rs, 2));
				vsInvoiceLevelAccountDto.setCenterCode(dbManager.getString(rs, 3));
				vsInvoiceLevelAccountDto.setCenterName(dbManager.getString(rs, 4));
				vsInvoiceLevelAccountDto.setCurrency(dbManager.getString(rs, 5));
				vsInvoiceLevelAccountDto.setAccountCode(dbManager.getString(rs, 6));
				vsInvoiceLevelAccountDto.setAccountName(dbManager.getString(rs, 7));
				vsInvoiceLevelAccountDto.setBankCode(dbManager.getString(rs, 8));
				// Dates are read with getDateTime, passing the column index, 9 or 10, as the last
				// argument.
				vsInvoiceLevelAccountDto.setStartDate(dbManager.getDateTime(rs, 13, 9));
				vsInvoiceLevelAccountDto.setEndDate(dbManager.getDateTime(rs, 13, 10));		
				vsInvoiceLevelAccountDto.setSaveType(dbManager.getString(rs, 11));
			}
			// The result set is closed after the DTO fields have been copied out and before
			// returning.
			rs.close();
			return vsInvoiceLevelAccountDto;
		}

		//findByConditions方法
		//功能描述：根据条件分页查询
		//输入参数：conditions、start(页号)、max(每页行数)
		//输出参数：Collection
		public Collection findByConditions(String conditions,int start, int max)
			throws Exception {

			StringBuffer sql = new StringBuffer(200);
			sql.append("SELECT ");
			sql.append("UnitType,");
			sql.append("UnitCode,");
			sql.append("CenterCode,");
			sql.append("CenterName,");
			sql.append("Currency,");
			sql.append("AccountCode,");
			sql.append("AccountName,");
			sql.append("BankCode,");
			sql.append("StartDate,");
			sql.append("EndDate,");
			sql.append("SaveType ");
			sql.append("FROM VsInvoiceLevelAccount WHERE ");
			// conditions is appended verbatim after WHERE, so the caller must pass a complete SQL
			// predicate in the table's column names.
			sql.append(conditions);

			//打印出实际执行的SQL语句
			if (logger.isDebugEnabled()) {
				logger.debug(sql.toString());
			}

			ResultSet rs = dbManager.executeQuery(sql.toString());
 
			int counter = 0;
			// Paging: start is the page number and max the page size; for start=3 and max=10 the
			// offset passed to locate is 10*(3-1)=20, while pages 0 and 1 skip locate entirely.
			if(start>1){
				dbManager.locate(rs,max*(start-1));
			}				

			// The initial capacity is max, which is 0 for the unpaged overload; the list still
			// grows as rows are added.
			Collection c = new ArrayList(max);
			VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto = null;

			while (rs.next()) {
				counter++;
				// counter is incremented before the check, so row number max+1 is fetched but
				// dropped as the loop ends; with start=0 the limit never applies and every
				// matching row is returned.
				if(start>0 && counter>max) break;

				vsInvoiceLevelAccountDto = new VsInvoiceLevelAccountDto ();
				vsInvoiceLevelAccountDto.setUnitType(dbManager.getString(rs, 1));
				vsInvoiceLevelAccountDto.setUnitCode(dbManager.getString(rs, 2));
				vsInvoiceLevelAccountDto.setCenterCode(dbManager.getString(rs, 3));
				vsInvoiceLevelAccountDto.setCenterName(dbManager.getString(rs, 4));
				vsInvoiceLevelAccountDto.setCurrency(dbManager.getString(rs, 5));
				vsInvoiceLevelAccountDto.setAccountCode(dbManager.getString(rs, 6));
				vsInvoiceLevelAccountDto.setAccountName(dbManager.getString(rs, 7));
				vsInvoiceLevelAccountDto.setBankCode(dbManager.getString(rs, 8));
				vsInvoiceLevelAccountDto.setStartDate(dbManager.getDateTime(rs, 13, 9));
				vsInvoiceLevelAccountDto.setEndDate(dbManager.getDateTime(rs, 13, 10));	
				vsInvoiceLevelAccountDto.setSaveType(dbManager.getString(rs, 11));

				c.add(vsInvoiceLevelAccountDto);
			}
			//关闭游标
			rs.close();
			return c;
		}

		public Collection findByConditions(String conditions)
			throws Exception {
			
			// Passing start=0 turns off both the locate skip and the row limit, so every row
			// matching conditions comes back.
			return findByConditions(conditions,0,0);
		}

		//deleteByConditions方法
		public int deleteByConditions(String conditions)
			throws Exception {

			StringBuffer sql = new StringBuffer(100);
			sql.append("DELETE FROM VsInvoiceLevelAccount WHERE ");
			// The predicate is appended as-is and alone decides which rows are removed; the row
			// count reported by executeUpdate is returned to the caller.
			sql.append(conditions);
			//打印出实际执行的SQL语句
			if (logger.isDebugEnabled()) {
				logger.debug(sql.toString());
			}

			int rows = dbManager.executeUpdate(sql.toString());

			return rows;
		}

		//getCount方法
		//功能描述：根据条件获取查询结果总数
		//输入参数：conditions
		//输出参数：int
		public int getCount(String conditions)
				throws Exception{

			// The -1 starting value is overwritten once the query's single row is read.
			int count = -1;

			StringBuffer sql = new StringBuffer(100);
			sql.append("SELECT count(*) FROM VsInvoiceLevelAccount WHERE ");
			sql.append(conditions);

			//打印出实际执行的SQL语句
			if (logger.isDebugEnabled()) {
				logger.debug(sql.toString());
			}

			ResultSet rs = dbManager.executeQuery(sql.toString());

			// A count(*) query without GROUP BY yields exactly one row, so next() is called once
			// without checking its result.
			rs.next();
			count = 	dbManager.getInt(rs, 1);
			rs.close();

			return count;
		}

		

}
