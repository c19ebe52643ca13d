/*
 * Reads and writes rows of the UploadedReturnedBillInfoDate table through the DBManager handed to
 * the constructor, mapping each row to and from UploadedReturnedBillInfoDateDto. Every method
 * builds its SQL text in a StringBuffer and, when debug logging is on, logs a copy with the values
 * written in. It then prepares the statement, binds parameters by position and executes it, all on
 * that one shared manager. Single rows are found by the triple batchNo, mainSerialNo and serialNo.
 * The condition-based methods append the caller's condition text unchanged after WHERE, and every
 * read maps the same 18 columns by position.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.UploadedReturnedBillInfoDateDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p>Title:UploadedReturnedBillInfoDate VO数据库操作基类 </p>
 * <p>Description: UploadedReturnedBillInfoDate 数据库操作基类</p>
 */
public class DBUploadedReturnedBillInfoDateBase {
	/**
	 * Every statement in this class is prepared, bound and executed on this one manager, so its
	 * prepared-statement state is shared across calls. It is protected so subclasses can issue
	 * their own statements on the same manager.
	 */
	protected DBManager dbManager = null;
	/**
	 * Shared by all instances; each method checks isDebugEnabled first so the debug SQL strings
	 * are only built when they will be logged.
	 */
	private static Logger logger = Logger.getLogger(DBUploadedReturnedBillInfoDateBase.class);

	/** 构造函数，参数为事务对象 */
	public DBUploadedReturnedBillInfoDateBase(DBManager dbManager) {
		// Stored as given with no null check; a null manager surfaces as a NullPointerException on
		// the first database call.
		this.dbManager = dbManager;
	}

	/** 被回执人信息_UploadedReturnedBillInfoDate 插入数据库,参数为VO */
	public void insert(UploadedReturnedBillInfoDateDto uploadedReturnedBillInfoDateDto) throws Exception {
		//采用prepareStatement方式
		StringBuffer sql = new StringBuffer(200);
		// The order of this column list fixes parameter positions 1 to 18 bound below, so adding
		// or moving a column means renumbering every setXxx call to match.
		sql.append("INSERT INTO UploadedReturnedBillInfoDate (");
		sql.append("policyNo,");
		sql.append("caseNumber,");
		sql.append("farmerName,");
		sql.append("farmerIDType,");
		sql.append("farmerIDNumber,");
		sql.append("payeeName,");
		sql.append("payeeBankName,");
		sql.append("payeeDepositBank,");
		sql.append("payeeAccountNumber,");
		sql.append("returnedBillAmount,");
		sql.append("returnedBillDate,");
		sql.append("batchNo,");
		sql.append("mainSerialNo,");
		sql.append("serialNo,");
		sql.append("confirmSequenceNo,");
		sql.append("inputDate,");
		sql.append("remark,");
		sql.append("falg ");
		sql.append(") ");
		//如果sql语句长度有限制，去掉sql.append()中的语句，用debugSql替换，不影响程序运行
		if (logger.isDebugEnabled()) {
			// Log-only rendering with values written in; it is never executed. Its capacity is
			// four times the column-list length. Text values are wrapped in single quotes, while
			// returnedBillAmount, mainSerialNo and serialNo are written bare as numbers.
			StringBuffer debugSql = new StringBuffer(sql.length() * 4);
			debugSql.append(sql.toString());
			debugSql.append("VALUES(");
			debugSql.append("'").append(uploadedReturnedBillInfoDateDto.getPolicyNo()).append("',");
			debugSql.append("'").append(uploadedReturnedBillInfoDateDto.getCaseNumber()).append("',");
			debugSql.append("'").append(uploadedReturnedBillInfoDateDto.getFarmerName()).append("',");
			debugSql.append("'").append(uploadedReturnedBillInfoDateDto.getFarmerIDType()).append("',");
			debugSql.append("'").append(uploadedReturnedBillInfoDateDto.getFarmerIDNumber()).append("',");
			debugSql.append("'").append(uploadedReturnedBillInfoDateDto.getPayeeName()).append("',");
			debugSql.append("'").append(uploadedReturnedBillInfoDateDto.getPayeeBankName()).append("',");
			debugSql.append("'").append(uploadedReturnedBillInfoDateDto.getPayeeDepositBank()).append("',");
			debugSql.append("'").append(uploadedReturnedBillInfoDateDto.getPayeeAccountNumber()).append("',");
			// Amount is appended without quotes, matching its numeric binding with setDouble at
			// position 10.
			debugSql.append("").append(uploadedReturnedBillInfoDateDto.getReturnedBillAmount()).append(",");
			debugSql.append("'").append(uploadedReturnedBillInfoDateDto.getReturnedBillDate()).append("',");
			debugSql.append("'").append(uploadedReturnedBillInfoDateDto.getBatchNo()).append("',");
			debugSql.append("").append(uploadedReturnedBillInfoDateDto.getMainSerialNo()).append(",");
			debugSql.append("").append(uploadedReturnedBillInfoDateDto.getSerialNo()).append(",");
			debugSql.append("'").append(uploadedReturnedBillInfoDateDto.getConfirmSequenceNo()).append("',");
			debugSql.append("'").append(uploadedReturnedBillInfoDateDto.getInputDate()).append("',");
			debugSql.append("'").append(uploadedReturnedBillInfoDateDto.getRemark()).append("',");
			debugSql.append("'").append(uploadedReturnedBillInfoDateDto.getFalg()).append("')");		
			logger.debug(debugSql.toString());
		}
		// Eighteen placeholders, one per column listed above; the count must equal both the column
		// list and the highest bound position.
		sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		// Must come before the set calls, since the binds apply to the statement this call
		// prepares on the manager.
		dbManager.prepareStatement(sql.toString());
		dbManager.setString(1, uploadedReturnedBillInfoDateDto.getPolicyNo());
		dbManager.setString(2, uploadedReturnedBillInfoDateDto.getCaseNumber());
		dbManager.setString(3, uploadedReturnedBillInfoDateDto.getFarmerName());
		dbManager.setString(4, uploadedReturnedBillInfoDateDto.getFarmerIDType());
		dbManager.setString(5, uploadedReturnedBillInfoDateDto.getFarmerIDNumber());
		dbManager.setString(6, uploadedReturnedBillInfoDateDto.getPayeeName());
		dbManager.setString(7, uploadedReturnedBillInfoDateDto.getPayeeBankName());
		dbManager.setString(8, uploadedReturnedBillInfoDateDto.getPayeeDepositBank());
		dbManager.setString(9, uploadedReturnedBillInfoDateDto.getPayeeAccountNumber());
		// The amount is bound as a double and both date columns (11 and 16) go through
		// setDateTime; the rest are strings apart from the two key numbers below.
		dbManager.setDouble(10, uploadedReturnedBillInfoDateDto.getReturnedBillAmount());
		dbManager.setDateTime(11, uploadedReturnedBillInfoDateDto.getReturnedBillDate());
		dbManager.setString(12, uploadedReturnedBillInfoDateDto.getBatchNo());
		// mainSerialNo is bound as int and serialNo as long, the same types delete and
		// findByPrimaryKey take for these key columns.
		dbManager.setInt(13, uploadedReturnedBillInfoDateDto.getMainSerialNo());
		dbManager.setLong(14, uploadedReturnedBillInfoDateDto.getSerialNo());
		dbManager.setString(15, uploadedReturnedBillInfoDateDto.getConfirmSequenceNo());
		dbManager.setDateTime(16, uploadedReturnedBillInfoDateDto.getInputDate());
		dbManager.setString(17, uploadedReturnedBillInfoDateDto.getRemark());
		dbManager.setString(18, uploadedReturnedBillInfoDateDto.getFalg());
		// Runs the single insert.
		dbManager.executePreparedUpdate();
	}
		
	
	/** 被回执人信息_UploadedReturnedBillInfoDate 插入数据库,参数为VO Collection*/
	public void insertAll(Collection c) throws Exception {
		//采用prepareStatement方式
		StringBuffer sql = new StringBuffer(200);
		sql.append("INSERT INTO UploadedReturnedBillInfoDate (");
		sql.append("policyNo,");
		sql.append("caseNumber,");
		sql.append("farmerName,");
		sql.append("farmerIDType,");
		sql.append("farmerIDNumber,");
		sql.append("payeeName,");
		sql.append("payeeBankName,");
		sql.append("payeeDepositBank,");
		sql.append("payeeAccountNumber,");
		sql.append("returnedBillAmount,");
		sql.append("returnedBillDate,");
		sql.append("batchNo,");
		sql.append("mainSerialNo,");
		sql.append("serialNo,");
		sql.append("confirmSequenceNo,");
		sql.append("inputDate,");
		sql.append("remark,");
		sql.append("falg ");
		sql.append(") ");
		// The placeholders are appended before logging, so the debug line here shows the
		// parameterized statement with no values, unlike insert.
		sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		if (logger.isDebugEnabled()) {
			logger.debug(sql.toString());	
		}
		// Prepared once and reused: each pass of the loop only rebinds the 18 parameters on this
		// same statement.
		dbManager.prepareStatement(sql.toString());
		UploadedReturnedBillInfoDateDto uploadedReturnedBillInfoDateDtoCahce = null;
		// Each element is cast to UploadedReturnedBillInfoDateDto, so an element of another type
		// throws ClassCastException partway through. An empty collection queues nothing, but the
		// batch is still executed.
		for (Iterator i = c.iterator(); i.hasNext();) {
			uploadedReturnedBillInfoDateDtoCahce = (UploadedReturnedBillInfoDateDto) i.next();
				dbManager.setString(1, uploadedReturnedBillInfoDateDtoCahce.getPolicyNo());
				dbManager.setString(2, uploadedReturnedBillInfoDateDtoCahce.getCaseNumber());
				dbManager.setString(3, uploadedReturnedBillInfoDateDtoCahce.getFarmerName());
				dbManager.setString(4, uploadedReturnedBillInfoDateDtoCahce.getFarmerIDType());
				dbManager.setString(5, uploadedReturnedBillInfoDateDtoCahce.getFarmerIDNumber());
				dbManager.setString(6, uploadedReturnedBillInfoDateDtoCahce.getPayeeName());
				dbManager.setString(7, uploadedReturnedBillInfoDateDtoCahce.getPayeeBankName());
				dbManager.setString(8, uploadedReturnedBillInfoDateDtoCahce.getPayeeDepositBank());
				dbManager.setString(9, uploadedReturnedBillInfoDateDtoCahce.getPayeeAccountNumber());
				dbManager.setDouble(10, uploadedReturnedBillInfoDateDtoCahce.getReturnedBillAmount());
				dbManager.setDateTime(11, uploadedReturnedBillInfoDateDtoCahce.getReturnedBillDate());
				dbManager.setString(12, uploadedReturnedBillInfoDateDtoCahce.getBatchNo());
				dbManager.setInt(13, uploadedReturnedBillInfoDateDtoCahce.getMainSerialNo());
				dbManager.setLong(14, uploadedReturnedBillInfoDateDtoCahce.getSerialNo());
				dbManager.setString(15, uploadedReturnedBillInfoDateDtoCahce.getConfirmSequenceNo());
				dbManager.setDateTime(16, uploadedReturnedBillInfoDateDtoCahce.getInputDate());
				dbManager.setString(17, uploadedReturnedBillInfoDateDtoCahce.getRemark());
				dbManager.setString(18, uploadedReturnedBillInfoDateDtoCahce.getFalg());
			// Queues the values just bound as one row of the batch; rebinding on the next pass
			// does not alter rows already queued.
			dbManager.addBatch();
		}
		// Sends every queued row in one batch call.
		dbManager.executePreparedUpdateBatch();
	}
	/** 被回执人信息_UploadedReturnedBillInfoDate 从数据库删除,参数为主键组 */
	public void delete(String batchNo,int mainSerialNo,long serialNo) throws Exception {
		// The debug copy is taken before WHERE is appended, so it adds its own WHERE clause with
		// the key values written in.
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM UploadedReturnedBillInfoDate ");
		if (logger.isDebugEnabled()) {
			//如果sql语句长度有限制，去掉sql.append()中的语句，用debugSql替换，不影响程序运行
			StringBuffer debugSql = new StringBuffer(sql.length() * 4);
			debugSql.append(sql.toString());
			debugSql.append("WHERE ");
			debugSql.append("batchNo=").append("'").append(batchNo).append("' AND ");
			debugSql.append("mainSerialNo=").append("").append(mainSerialNo).append(" AND ");
			debugSql.append("serialNo=").append("").append(serialNo).append("");
			logger.debug(debugSql.toString());
		}
		// The real clause is appended only after the debug block, for the same reason.
		sql.append("WHERE ");
		sql.append("batchNo = ? And ");
		sql.append("mainSerialNo = ? And ");
		sql.append("serialNo = ?");
		dbManager.prepareStatement(sql.toString());
		// Binding order follows the WHERE clause: batchNo as string, mainSerialNo as int, serialNo
		// as long.
		dbManager.setString(1, batchNo);
		dbManager.setInt(2, mainSerialNo);
		dbManager.setLong(3, serialNo);
		dbManager.executePreparedUpdate();
	}
	
	
	/** 被回执人信息_UploadedReturnedBillInfoDate 更新到数据库,参数为VO */
	public void update(UploadedReturnedBillInfoDateDto uploadedReturnedBillInfoDateDto) throws Exception {
		//采用prepareStatement方式
		StringBuffer sql = new StringBuffer(200);
		// The key columns batchNo, mainSerialNo and serialNo are left out of SET. They appear only
		// in WHERE, so an update can never change a row's key.
		sql.append("UPDATE UploadedReturnedBillInfoDate SET ");
		sql.append("policyNo = ?, ");
		sql.append("caseNumber = ?, ");
		sql.append("farmerName = ?, ");
		sql.append("farmerIDType = ?, ");
		sql.append("farmerIDNumber = ?, ");
		sql.append("payeeName = ?, ");
		sql.append("payeeBankName = ?, ");
		sql.append("payeeDepositBank = ?, ");
		sql.append("payeeAccountNumber = ?, ");
		sql.append("returnedBillAmount = ?, ");
		sql.append("returnedBillDate = ?, ");
		sql.append("confirmSequenceNo = ?, ");
		sql.append("inputDate = ?, ");
		sql.append("remark = ?, ");
		// Fifteen SET placeholders come first, so positions here differ from insert; for example,
		// position 12 is confirmSequenceNo here but batchNo in insert.
		sql.append("falg = ? ");
		

		//如果sql语句长度有限制，去掉sql.append()中的语句，用debugSql替换，不影响程序运行
		if (logger.isDebugEnabled()) {
			StringBuffer debugSql = new StringBuffer(sql.length() * 4);
			// The debug text is rebuilt from scratch rather than copied from sql, so a column
			// added to SET must also be added here to keep the log accurate.
			debugSql.append("UPDATE UploadedReturnedBillInfoDate SET ");
			debugSql.append("policyNo = '"+uploadedReturnedBillInfoDateDto.getPolicyNo()+"', ");
			debugSql.append("caseNumber = '"+uploadedReturnedBillInfoDateDto.getCaseNumber()+"', ");
			debugSql.append("farmerName = '"+uploadedReturnedBillInfoDateDto.getFarmerName()+"', ");
			debugSql.append("farmerIDType = '"+uploadedReturnedBillInfoDateDto.getFarmerIDType()+"', ");
			debugSql.append("farmerIDNumber = '"+uploadedReturnedBillInfoDateDto.getFarmerIDNumber()+"', ");
			debugSql.append("payeeName = '"+uploadedReturnedBillInfoDateDto.getPayeeName()+"', ");
			debugSql.append("payeeBankName = '"+uploadedReturnedBillInfoDateDto.getPayeeBankName()+"', ");
			debugSql.append("payeeDepositBank = '"+uploadedReturnedBillInfoDateDto.getPayeeDepositBank()+"', ");
			debugSql.append("payeeAccountNumber = '"+uploadedReturnedBillInfoDateDto.getPayeeAccountNumber()+"', ");
			debugSql.append("returnedBillAmount = "+uploadedReturnedBillInfoDateDto.getReturnedBillAmount()+", ");
			debugSql.append("returnedBillDate = '"+uploadedReturnedBillInfoDateDto.getReturnedBillDate()+"', ");
			debugSql.append("confirmSequenceNo = '"+uploadedReturnedBillInfoDateDto.getConfirmSequenceNo()+"', ");
			debugSql.append("inputDate = '"+uploadedReturnedBillInfoDateDto.getInputDate()+"', ");
			debugSql.append("remark = '"+uploadedReturnedBillInfoDateDto.getRemark()+"', ");
			debugSql.append("falg = '"+uploadedReturnedBillInfoDateDto.getFalg()+"' ");			
			debugSql.append("WHERE ");
			debugSql.append("batchNo=").append("'").append(uploadedReturnedBillInfoDateDto.getBatchNo()).append("' AND ");
			debugSql.append("mainSerialNo=").append("").append(uploadedReturnedBillInfoDateDto.getMainSerialNo()).append(" AND ");
			debugSql.append("serialNo=").append("").append(uploadedReturnedBillInfoDateDto.getSerialNo()).append("");
			logger.debug(debugSql.toString());
		}
		
		// The WHERE placeholders become positions 16 to 18, after the 15 SET values.
		sql.append("WHERE ");
		sql.append("batchNo = ? And ");
		sql.append("mainSerialNo = ? And ");
		sql.append("serialNo = ?");
		dbManager.prepareStatement(sql.toString());
		dbManager.setString(1, uploadedReturnedBillInfoDateDto.getPolicyNo());
		dbManager.setString(2, uploadedReturnedBillInfoDateDto.getCaseNumber());
		dbManager.setString(3, uploadedReturnedBillInfoDateDto.getFarmerName());
		dbManager.setString(4, uploadedReturnedBillInfoDateDto.getFarmerIDType());
		dbManager.setString(5, uploadedReturnedBillInfoDateDto.getFarmerIDNumber());
		dbManager.setString(6, uploadedReturnedBillInfoDateDto.getPayeeName());
		dbManager.setString(7, uploadedReturnedBillInfoDateDto.getPayeeBankName());
		dbManager.setString(8, uploadedReturnedBillInfoDateDto.getPayeeDepositBank());
		dbManager.setString(9, uploadedReturnedBillInfoDateDto.getPayeeAccountNumber());
		dbManager.setDouble(10, uploadedReturnedBillInfoDateDto.getReturnedBillAmount());
		dbManager.setDateTime(11, uploadedReturnedBillInfoDateDto.getReturnedBillDate());
		dbManager.setString(12, uploadedReturnedBillInfoDateDto.getConfirmSequenceNo());
		dbManager.setDateTime(13, uploadedReturnedBillInfoDateDto.getInputDate());
		dbManager.setString(14, uploadedReturnedBillInfoDateDto.getRemark());
		dbManager.setString(15, uploadedReturnedBillInfoDateDto.getFalg());
		// Key values are bound last, at 16 to 18, to match the WHERE placeholders; if no row has
		// this key the update changes nothing.
		dbManager.setString(16, uploadedReturnedBillInfoDateDto.getBatchNo());
		dbManager.setInt(17, uploadedReturnedBillInfoDateDto.getMainSerialNo());
		dbManager.setLong(18, uploadedReturnedBillInfoDateDto.getSerialNo());
		dbManager.executePreparedUpdate();
	}
	
	
	/** 被回执人信息_UploadedReturnedBillInfoDate 按照主键从数据库中查询对象，参数为主键组*/
	public UploadedReturnedBillInfoDateDto findByPrimaryKey(String batchNo,int mainSerialNo,long serialNo) throws Exception {
		StringBuffer sql = new StringBuffer(200);
		// The select order fixes the result-set indexes 1 to 18 used in the mapping below, and
		// matches the insert column order.
		sql.append("SELECT ");
	    sql.append("policyNo,");
	    sql.append("caseNumber,");
	    sql.append("farmerName,");
	    sql.append("farmerIDType,");
	    sql.append("farmerIDNumber,");
	    sql.append("payeeName,");
	    sql.append("payeeBankName,");
	    sql.append("payeeDepositBank,");
	    sql.append("payeeAccountNumber,");
	    sql.append("returnedBillAmount,");
	    sql.append("returnedBillDate,");
	    sql.append("batchNo,");
	    sql.append("mainSerialNo,");
	    sql.append("serialNo,");
	    sql.append("confirmSequenceNo,");
	    sql.append("inputDate,");
	    sql.append("remark,");
	    sql.append("falg ");
		sql.append("FROM UploadedReturnedBillInfoDate ");
		// As in delete, the debug copy is taken before WHERE is appended and adds its own clause
		// with values inlined.
		if (logger.isDebugEnabled()) {
			StringBuffer debugSql = new StringBuffer(sql.length() * 4);
			debugSql.append(sql.toString());
			debugSql.append("WHERE ");
			debugSql.append("batchNo=").append("'").append(batchNo).append("' AND ");
			debugSql.append("mainSerialNo=").append("").append(mainSerialNo).append(" AND ");
			debugSql.append("serialNo=").append("").append(serialNo).append("");
			logger.debug(debugSql.toString());
		}
		sql.append("WHERE ");
		sql.append("batchNo = ? And ");
		sql.append("mainSerialNo = ? And ");
		sql.append("serialNo = ?");
		dbManager.prepareStatement(sql.toString());
		dbManager.setString(1, batchNo);
		dbManager.setInt(2, mainSerialNo);
		dbManager.setLong(3, serialNo);
		// Runs the prepared select and returns its ResultSet.
		ResultSet rs = dbManager.executePreparedQuery();
		// Stays null when no row matches, so callers must handle a null result.
		UploadedReturnedBillInfoDateDto uploadedReturnedBillInfoDateDto = null;
		// Only the first row is read; the key triple is expected to pick out one row at most.
		if (rs.next()) {
			uploadedReturnedBillInfoDateDto = new UploadedReturnedBillInfoDateDto();
			uploadedReturnedBillInfoDateDto.setPolicyNo(dbManager.getString(rs, 1));
			uploadedReturnedBillInfoDateDto.setCaseNumber(dbManager.getString(rs, 2));
			uploadedReturnedBillInfoDateDto.setFarmerName(dbManager.getString(rs, 3));
			uploadedReturnedBillInfoDateDto.setFarmerIDType(dbManager.getString(rs, 4));
			uploadedReturnedBillInfoDateDto.setFarmerIDNumber(dbManager.getString(rs, 5));
			uploadedReturnedBillInfoDateDto.setPayeeName(dbManager.getString(rs, 6));
			uploadedReturnedBillInfoDateDto.setPayeeBankName(dbManager.getString(rs, 7));
			uploadedReturnedBillInfoDateDto.setPayeeDepositBank(dbManager.getString(rs, 8));
			uploadedReturnedBillInfoDateDto.setPayeeAccountNumber(dbManager.getString(rs, 9));
			uploadedReturnedBillInfoDateDto.setReturnedBillAmount(dbManager.getDouble(rs, 10));
			// In both getDateTime calls the last argument is the column index, 11 here and 16 for
			// inputDate; the same 13 is passed as the middle argument each time.
			uploadedReturnedBillInfoDateDto.setReturnedBillDate(dbManager.getDateTime(rs, 13, 11));
			uploadedReturnedBillInfoDateDto.setBatchNo(dbManager.getString(rs, 12));
			uploadedReturnedBillInfoDateDto.setMainSerialNo(dbManager.getInt(rs, 13));
			uploadedReturnedBillInfoDateDto.setSerialNo(dbManager.getLong(rs, 14));
			uploadedReturnedBillInfoDateDto.setConfirmSequenceNo(dbManager.getString(rs, 15));
			uploadedReturnedBillInfoDateDto.setInputDate(dbManager.getDateTime(rs, 13, 16));
			uploadedReturnedBillInfoDateDto.setRemark(dbManager.getString(rs, 17));
			uploadedReturnedBillInfoDateDto.setFalg(dbManager.getString(rs, 18));

		}
		// Closed before returning, so the DTO holds copied values and not a live cursor.
		rs.close();
		return uploadedReturnedBillInfoDateDto;
	}
	
	/** 被回执人信息_UploadedReturnedBillInfoDate 按照条件从数据库中查询VO
	 * 执行select查询语句，将满足条件的记录以UploadedReturnedBillInfoDate对象返回。如果pageNo=0，则不分页。
	 * @param strCondition 查询的条件
	 * @param pageNo 分页查询时的页码，从1开始
	 * @param rowsPerPage 每页的记录数
	 * @return 将符合条件的数据库记录以容器形式返回
	 */
	public Collection findByConditions(String strCondition, int pageNo, int rowsPerPage) throws Exception {
		StringBuffer sql = new StringBuffer(200);
		sql.append("SELECT ");
	    sql.append("policyNo,");
	    sql.append("caseNumber,");
	    sql.append("farmerName,");
	    sql.append("farmerIDType,");
	    sql.append("farmerIDNumber,");
	    sql.append("payeeName,");
	    sql.append("payeeBankName,");
	    sql.append("payeeDepositBank,");
	    sql.append("payeeAccountNumber,");
	    sql.append("returnedBillAmount,");
	    sql.append("returnedBillDate,");
	    sql.append("batchNo,");
	    sql.append("mainSerialNo,");
	    sql.append("serialNo,");
	    sql.append("confirmSequenceNo,");
	    sql.append("inputDate,");
	    sql.append("remark,");
	    sql.append("falg ");
 		// WHERE is always emitted and strCondition follows it unchanged, so the caller must pass a
 		// complete boolean expression; an empty condition leaves a bare WHERE.
 		sql.append("FROM UploadedReturnedBillInfoDate WHERE ");
		sql.append(strCondition);
		if (logger.isDebugEnabled()) {
			logger.debug(sql.toString());	
		}
		// Uses the unprepared executeQuery because the condition is raw SQL text with no
		// parameters.
		ResultSet rs = dbManager.executeQuery(sql.toString());
		int counter = 0;
		//如果有滚动(scoll)功能，直接定位到特定记录集，性能优良；
		
		if (pageNo > 1) {
			dbManager.locate(rs, rowsPerPage * (pageNo - 1));
		}	
		
		// The capacity is only a sizing hint; with rowsPerPage 0, as the one-argument overload
		// passes, the list starts empty and grows. A negative rowsPerPage makes the ArrayList
		// constructor throw IllegalArgumentException.
		Collection c = new ArrayList(rowsPerPage);
		UploadedReturnedBillInfoDateDto uploadedReturnedBillInfoDateDto = null;
		while (rs.next()) {
			// counter counts rows read after positioning, not absolute row numbers.
			counter++;
			// With paging on, the row that pushes counter past rowsPerPage ends the loop unread.
			// With rowsPerPage=20, row 21 breaks, so at most 20 DTOs are returned. With pageNo=0
			// every row is read.
			if (pageNo > 0 && counter > rowsPerPage) {
				break;
			}
			uploadedReturnedBillInfoDateDto = new UploadedReturnedBillInfoDateDto();
			uploadedReturnedBillInfoDateDto.setPolicyNo(dbManager.getString(rs, 1));
			uploadedReturnedBillInfoDateDto.setCaseNumber(dbManager.getString(rs, 2));
			uploadedReturnedBillInfoDateDto.setFarmerName(dbManager.getString(rs, 3));
			uploadedReturnedBillInfoDateDto.setFarmerIDType(dbManager.getString(rs, 4));
			uploadedReturnedBillInfoDateDto.setFarmerIDNumber(dbManager.getString(rs, 5));
			uploadedReturnedBillInfoDateDto.setPayeeName(dbManager.getString(rs, 6));
			uploadedReturnedBillInfoDateDto.setPayeeBankName(dbManager.getString(rs, 7));
			uploadedReturnedBillInfoDateDto.setPayeeDepositBank(dbManager.getString(rs, 8));
			uploadedReturnedBillInfoDateDto.setPayeeAccountNumber(dbManager.getString(rs, 9));
			uploadedReturnedBillInfoDateDto.setReturnedBillAmount(dbManager.getDouble(rs, 10));
			uploadedReturnedBillInfoDateDto.setReturnedBillDate(dbManager.getDateTime(rs, 13, 11));
			uploadedReturnedBillInfoDateDto.setBatchNo(dbManager.getString(rs, 12));
			uploadedReturnedBillInfoDateDto.setMainSerialNo(dbManager.getInt(rs, 13));
			uploadedReturnedBillInfoDateDto.setSerialNo(dbManager.getLong(rs, 14));
			uploadedReturnedBillInfoDateDto.setConfirmSequenceNo(dbManager.getString(rs, 15));
			uploadedReturnedBillInfoDateDto.setInputDate(dbManager.getDateTime(rs, 13, 16));
			uploadedReturnedBillInfoDateDto.setRemark(dbManager.getString(rs, 17));
			uploadedReturnedBillInfoDateDto.setFalg(dbManager.getString(rs, 18));

			// Each row gets a fresh DTO, so the returned objects share no state.
			c.add(uploadedReturnedBillInfoDateDto);
		}
		rs.close();
		return c;
	}

	/** 被回执人信息_UploadedReturnedBillInfoDate 按照条件从数据库中查询VO
	 * 执行select查询语句，将满足条件的记录以UploadedReturnedBillInfoDate对象返回。
	 * @param strCondition 查询的条件
	 * @return 将符合条件的数据库记录以容器形式返回
	 */
	public Collection findByConditions(String strCondition) throws Exception {
		// pageNo 0 turns paging off, so every matching row is returned; rowsPerPage 0 then only
		// sets the list's starting capacity.
		return findByConditions(strCondition, 0, 0);
	}
		
	/** 被回执人信息_UploadedReturnedBillInfoDate
	 * 按照条件从数据库中删除记录
	 * 执行Delete 删除语句，删除满足条件的数据库记录。
	 * @param strCondition 删除的条件
	 * @return 删除的记录数
	 */
	public int deleteByConditions(String strCondition) throws Exception {
		StringBuffer sql = new StringBuffer(100);
		// Deletes every row matching the condition, which is appended after WHERE just as in
		// findByConditions.
		sql.append("DELETE FROM UploadedReturnedBillInfoDate WHERE ");
		sql.append(strCondition);
		if (logger.isDebugEnabled()) {
			logger.debug(sql.toString());
		}
		// Returns the row count reported by executeUpdate, which is 0 when nothing matched.
		int counter = dbManager.executeUpdate(sql.toString());
		return counter;
	}
	
	/** 被回执人信息_UploadedReturnedBillInfoDate 查询满足条件的记录数
	 * 执行select count (*)查询语句，返回满足条件的记录数。
	 * @param strCondition 查询的条件
	 * @return 记录数
	 */
	public int  getCount(String strCondition) throws Exception {
		// The -1 is always overwritten when the query succeeds; if it fails, the exception
		// propagates instead.
		int counter = -1;
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT count(*) FROM UploadedReturnedBillInfoDate WHERE ");
		sql.append(strCondition);
		if (logger.isDebugEnabled()) {
			logger.debug(sql.toString());
		}
		ResultSet rs = dbManager.executeQuery(sql.toString());
		// The result of next() is not checked because count(*) without GROUP BY returns exactly
		// one row, 0 when nothing matches.
		rs.next();
		// Reads the single count column at index 1.
		counter = dbManager.getInt(rs, 1);
		rs.close();
		return counter;
	}
}
