/*
 * Maps rows of the UploadedPremiumPayInfoDate table to and from UploadedPremiumPayInfoDateDto
 * objects through a DBManager given at construction. Inserts, updates, key deletes and key lookups
 * prepare a statement on the manager, bind values by 1-based position, then execute it, so binding
 * must finish before the next statement is prepared on the same manager. Rows are keyed by the
 * pair batchNo and serialNo. The condition-based methods append the caller's text after WHERE and
 * run it directly, and findByConditions can return one page of the matches.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.UploadedPremiumPayInfoDateDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p/>
 * 表UploadedPremiumPayInfoDate的相关信息的操作类.
 */
public class DBUploadedPremiumPayInfoDateBase
{

	/**
	 * Shared by every method; the manager holds the statement each method prepares, binds and
	 * runs, so the steps of one call must not be interleaved with another call on the same
	 * manager.
	 */
	protected DBManager dbManager = null;

	private static Logger logger = Logger
			.getLogger(DBUploadedPremiumPayInfoDateBase.class);

	/**
	 * 用数据库管理对象DBManager初始化本操作类.
	 * 
	 * @param dbMan
	 *            com.sylarix.sysframework.reference.DBManager
	 */
	public DBUploadedPremiumPayInfoDateBase(DBManager dbMan)
	{

		dbManager = dbMan;
	}

	/**
	 * 向数据库中新增一个UploadedPremiumPayInfoDateDto (纪录)
	 * 
	 * @param dataDto
	 *            UploadedPremiumPayInfoDateDto
	 */
	public void insert(UploadedPremiumPayInfoDateDto dataDto) throws Exception
	{

		// The twelve column names here must stay in the same order as the placeholder positions 1
		// to 12 bound below and as the values written into the debug text.
		StringBuffer sql = new StringBuffer(200);
		sql.append("INSERT INTO UploadedPremiumPayInfoDate (");
		sql.append("batchNo,");
		sql.append("serialNo,");
		sql.append("receivedType,");
		sql.append("policyNo,");
		sql.append("applicantName,");
		sql.append("insureName,");
		sql.append("premiumPayerCode,");
		sql.append("receivedAmount,");
		sql.append("receivedDate,");
		sql.append("inputDate,");
		sql.append("remark,");
		sql.append("falg ");
		sql.append(") ");

		// The debug text puts each value in quotes for reading only and is built only when debug
		// is on; the statement actually run uses the placeholders appended next.
		if (logger.isDebugEnabled())
		{
			StringBuffer tempSQL = new StringBuffer(sql.length() * 4);
			tempSQL.append(sql.toString());
			tempSQL.append("VALUES(");
			tempSQL.append("'").append(dataDto.getBatchNo()).append("',");
			tempSQL.append("").append(dataDto.getSerialNo()).append(",");
			tempSQL.append("'").append(dataDto.getReceivedType()).append("',");
			tempSQL.append("'").append(dataDto.getPolicyNo()).append("',");
			tempSQL.append("'").append(dataDto.getApplicantName()).append("',");
			tempSQL.append("'").append(dataDto.getInsureName()).append("',");
			tempSQL.append("'").append(dataDto.getPremiumPayerCode()).append(
					"',");
			tempSQL.append("").append(dataDto.getReceivedAmount()).append(",");
			tempSQL.append("'").append(dataDto.getReceivedDate()).append("',");
			tempSQL.append("'").append(dataDto.getInputDate()).append("',");
			tempSQL.append("'").append(dataDto.getRemark()).append("',");
			tempSQL.append("'").append(dataDto.getFalg()).append("')");

			logger.debug(tempSQL.toString());
		}

		sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");

		// Must come before the set calls, which bind to the statement prepared here.
		dbManager.prepareStatement(sql.toString());

		// Positions follow the column list above: batchNo is 1 and falg is 12.
		final int BATCHNO = 1;
		final int SERIALNO = 2;
		final int RECEIVEDTYPE = 3;
		final int POLICYNO = 4;
		final int APPLICANTNAME = 5;
		final int INSURENAME = 6;
		final int PREMIUMPAYERCODE = 7;
		final int RECEIVEDAMOUNT = 8;
		final int RECEIVEDDATE = 9;
		final int INPUTDATE = 10;
		final int REMARK = 11;
		final int FALG = 12;

		dbManager.setString(BATCHNO, dataDto.getBatchNo());
		dbManager.setInt(SERIALNO, dataDto.getSerialNo());
		dbManager.setString(RECEIVEDTYPE, dataDto.getReceivedType());
		dbManager.setString(POLICYNO, dataDto.getPolicyNo());
		dbManager.setString(APPLICANTNAME, dataDto.getApplicantName());
		dbManager.setString(INSURENAME, dataDto.getInsureName());
		dbManager.setString(PREMIUMPAYERCODE, dataDto.getPremiumPayerCode());
		dbManager.setDouble(RECEIVEDAMOUNT, dataDto.getReceivedAmount());
		// Both dates are bound with setDateTime, matching the getDateTime reads in the find
		// methods.
		dbManager.setDateTime(RECEIVEDDATE, dataDto.getReceivedDate());
		dbManager.setDateTime(INPUTDATE, dataDto.getInputDate());
		dbManager.setString(REMARK, dataDto.getRemark());
		dbManager.setString(FALG, dataDto.getFalg());

		// Runs the single insert; a database error propagates as the declared Exception.
		dbManager.executePreparedUpdate();
	}

	/**
	 * 向数据库中批量新增UploadedPremiumPayInfoDateDto (纪录)
	 * 
	 * @param dataDtoColl
	 *            Collection
	 */
	public void insertAll(Collection dataDtoColl) throws Exception
	{

		// Builds the same insert as insert, but prepares it once and reuses it for every element
		// of the collection.
		StringBuffer sql = new StringBuffer(200);
		sql.append("INSERT INTO UploadedPremiumPayInfoDate (");
		sql.append("batchNo,");
		sql.append("serialNo,");
		sql.append("receivedType,");
		sql.append("policyNo,");
		sql.append("applicantName,");
		sql.append("insureName,");
		sql.append("premiumPayerCode,");
		sql.append("receivedAmount,");
		sql.append("receivedDate,");
		sql.append("inputDate,");
		sql.append("remark,");
		sql.append("falg ");
		sql.append(") ");

		sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");

		// Only the placeholder form is logged, since the values change from row to row.
		if (logger.isDebugEnabled())
		{
			logger.debug(sql.toString());
		}

		dbManager.prepareStatement(sql.toString());

		final int BATCHNO = 1;
		final int SERIALNO = 2;
		final int RECEIVEDTYPE = 3;
		final int POLICYNO = 4;
		final int APPLICANTNAME = 5;
		final int INSURENAME = 6;
		final int PREMIUMPAYERCODE = 7;
		final int RECEIVEDAMOUNT = 8;
		final int RECEIVEDDATE = 9;
		final int INPUTDATE = 10;
		final int REMARK = 11;
		final int FALG = 12;

		Iterator iterator = dataDtoColl.iterator();

		while (iterator.hasNext())
		{
			// Every element must be an UploadedPremiumPayInfoDateDto, or the cast throws
			// ClassCastException.
			UploadedPremiumPayInfoDateDto dataDto = (UploadedPremiumPayInfoDateDto) iterator
					.next();

			dbManager.setString(BATCHNO, dataDto.getBatchNo());
			dbManager.setInt(SERIALNO, dataDto.getSerialNo());
			dbManager.setString(RECEIVEDTYPE, dataDto.getReceivedType());
			dbManager.setString(POLICYNO, dataDto.getPolicyNo());
			dbManager.setString(APPLICANTNAME, dataDto.getApplicantName());
			dbManager.setString(INSURENAME, dataDto.getInsureName());
			dbManager.setString(PREMIUMPAYERCODE, dataDto.getPremiumPayerCode());
			dbManager.setDouble(RECEIVEDAMOUNT, dataDto.getReceivedAmount());
			dbManager.setDateTime(RECEIVEDDATE, dataDto.getReceivedDate());
			dbManager.setDateTime(INPUTDATE, dataDto.getInputDate());
			dbManager.setString(REMARK, dataDto.getRemark());
			dbManager.setString(FALG, dataDto.getFalg());

			// Queues the current bindings as one row; the next pass overwrites them with the next
			// element's values.
			dbManager.addBatch();
		}

		// All queued rows are sent together in one batch after the loop ends.
		dbManager.executePreparedUpdateBatch();
	}

	/**
	 * 依据主键删除数据库中的对应UploadedPremiumPayInfoDateDto (纪录)
	 * 
	 * @param batchNo
	 *            String 主键
	 * @param serialNo
	 *            int 主键
	 */
	public void delete(String batchNo, int serialNo) throws Exception
	{

		// Deletes the rows whose batchNo and serialNo both equal the given values.
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM UploadedPremiumPayInfoDate ");

		if (logger.isDebugEnabled())
		{
			StringBuffer tempSQL = new StringBuffer(sql.length() * 4);
			tempSQL.append(sql.toString());
			tempSQL.append("WHERE ");
			tempSQL.append("batchNo=").append("'").append(batchNo)
					.append("' AND ");
			tempSQL.append("serialNo=").append("").append(serialNo)
					.append("");
			logger.debug(tempSQL.toString());
		}

		// batchNo binds to placeholder 1 and serialNo to placeholder 2.
		sql.append("WHERE ");
		sql.append("batchNo = ? And ");
		sql.append("serialNo = ?");

		dbManager.prepareStatement(sql.toString());

		final int BATCHNO = 1;
		final int SERIALNO = 2;

		dbManager.setString(BATCHNO, batchNo);
		dbManager.setInt(SERIALNO, serialNo);

		dbManager.executePreparedUpdate();
	}

	/**
	 * 更新数据库中的对应UploadedPremiumPayInfoDateDto (纪录)
	 * 
	 * @param dataDto
	 *            UploadedPremiumPayInfoDateDto
	 */
	public void update(UploadedPremiumPayInfoDateDto dataDto) throws Exception
	{

		// Overwrites all ten non-key columns from the DTO; batchNo and serialNo only choose the
		// row and are never changed by this method.
		StringBuffer sql = new StringBuffer(200);
		sql.append("UPDATE UploadedPremiumPayInfoDate SET ");
		sql.append("receivedType = ?, ");
		sql.append("policyNo = ?, ");
		sql.append("applicantName = ?, ");
		sql.append("insureName = ?, ");
		sql.append("premiumPayerCode = ?, ");
		sql.append("receivedAmount = ?, ");
		sql.append("receivedDate = ?, ");
		sql.append("inputDate = ?, ");
		sql.append("remark = ?, ");
		sql.append("falg = ? ");

		// The log text is rebuilt in full with values inlined, because sql does not yet have its
		// WHERE clause at this point.
		if (logger.isDebugEnabled())
		{
			StringBuffer tempSQL = new StringBuffer(sql.length() * 4);
			tempSQL.append("UPDATE UploadedPremiumPayInfoDate SET ");
			tempSQL.append("receivedType = '" + dataDto.getReceivedType()
					+ "', ");
			tempSQL.append("policyNo = '" + dataDto.getPolicyNo() + "', ");
			tempSQL.append("applicantName = '" + dataDto.getApplicantName()
					+ "', ");
			tempSQL.append("insureName = '" + dataDto.getInsureName() + "', ");
			tempSQL.append("premiumPayerCode = '"
					+ dataDto.getPremiumPayerCode() + "', ");
			tempSQL.append("receivedAmount = " + dataDto.getReceivedAmount()
					+ ", ");
			tempSQL.append("receivedDate = '" + dataDto.getReceivedDate()
					+ "', ");
			tempSQL.append("inputDate = '" + dataDto.getInputDate() + "', ");
			tempSQL.append("remark = '" + dataDto.getRemark() + "', ");
			tempSQL.append("falg = '" + dataDto.getFalg() + "' ");
			tempSQL.append("WHERE ");
			tempSQL.append("batchNo=").append("'").append(
					dataDto.getBatchNo()).append("' AND ");
			tempSQL.append("serialNo=").append("").append(
					dataDto.getSerialNo()).append("");
			logger.debug(tempSQL.toString());
		}

		sql.append("WHERE ");
		sql.append("batchNo = ? And ");
		sql.append("serialNo = ?");

		dbManager.prepareStatement(sql.toString());

		// Positions follow the SQL text order: the ten SET columns take 1 to 10, and the key
		// columns in the WHERE clause come last at 11 and 12.
		final int RECEIVEDTYPE = 1;
		final int POLICYNO = 2;
		final int APPLICANTNAME = 3;
		final int INSURENAME = 4;
		final int PREMIUMPAYERCODE = 5;
		final int RECEIVEDAMOUNT = 6;
		final int RECEIVEDDATE = 7;
		final int INPUTDATE = 8;
		final int REMARK = 9;
		final int FALG = 10;
		final int BATCHNO = 11;
		final int SERIALNO = 12;

		dbManager.setString(RECEIVEDTYPE, dataDto.getReceivedType());
		dbManager.setString(POLICYNO, dataDto.getPolicyNo());
		dbManager.setString(APPLICANTNAME, dataDto.getApplicantName());
		dbManager.setString(INSURENAME, dataDto.getInsureName());
		dbManager.setString(PREMIUMPAYERCODE, dataDto.getPremiumPayerCode());
		dbManager.setDouble(RECEIVEDAMOUNT, dataDto.getReceivedAmount());
		dbManager.setDateTime(RECEIVEDDATE, dataDto.getReceivedDate());
		dbManager.setDateTime(INPUTDATE, dataDto.getInputDate());
		dbManager.setString(REMARK, dataDto.getRemark());
		dbManager.setString(FALG, dataDto.getFalg());
		dbManager.setString(BATCHNO, dataDto.getBatchNo());
		dbManager.setInt(SERIALNO, dataDto.getSerialNo());

		dbManager.executePreparedUpdate();
	}

	/**
	 * 依据主键值得到数据库中的对应UploadedPremiumPayInfoDateDto (纪录)
	 * 
	 * @param batchNo
	 *            String 主键
	 * @param serialNo
	 *            int 主键
	 * @return UploadedPremiumPayInfoDateDto
	 */
	public UploadedPremiumPayInfoDateDto findByPrimaryKey(String batchNo,
			int serialNo) throws Exception
	{

		// Builds the SELECT for the key pair; the method returns a filled DTO, or null when no row
		// matches.
		StringBuffer sql = new StringBuffer(200);
		sql.append("SELECT ");
		sql.append("batchNo,");
		sql.append("serialNo,");
		sql.append("receivedType,");
		sql.append("policyNo,");
		sql.append("applicantName,");
		sql.append("insureName,");
		sql.append("premiumPayerCode,");
		sql.append("receivedAmount,");
		sql.append("receivedDate,");
		sql.append("inputDate,");
		sql.append("remark,");
		sql.append("falg ");
		sql.append("FROM UploadedPremiumPayInfoDate ");

		if (logger.isDebugEnabled())
		{
			StringBuffer tempSQL = new StringBuffer(sql.length() * 4);
			tempSQL.append(sql.toString());
			tempSQL.append("WHERE ");
			tempSQL.append("batchNo=").append("'").append(batchNo)
					.append("' AND ");
			tempSQL.append("serialNo=").append("").append(serialNo)
					.append("");
			logger.debug(tempSQL.toString());
		}

		sql.append("WHERE ");
		sql.append("batchNo = ? And ");
		sql.append("serialNo = ?");

		dbManager.prepareStatement(sql.toString());

		final int BATCHNO = 1;
		final int SERIALNO = 2;

		dbManager.setString(BATCHNO, batchNo);
		dbManager.setInt(SERIALNO, serialNo);

		ResultSet resultSet = dbManager.executePreparedQuery();
		UploadedPremiumPayInfoDateDto dataDto = null;

		// Only the first row is read; any further rows with the same key pair are ignored.
		if (resultSet.next())
		{
			dataDto = new UploadedPremiumPayInfoDateDto();
			// Result indexes 1 to 12 follow the order of the SELECT list.
			dataDto.setBatchNo(dbManager.getString(resultSet, 1));
			dataDto.setSerialNo(dbManager.getInt(resultSet, 2));
			dataDto.setReceivedType(dbManager.getString(resultSet, 3));
			dataDto.setPolicyNo(dbManager.getString(resultSet, 4));
			dataDto.setApplicantName(dbManager.getString(resultSet, 5));
			dataDto.setInsureName(dbManager.getString(resultSet, 6));
			dataDto.setPremiumPayerCode(dbManager.getString(resultSet, 7));
			dataDto.setReceivedAmount(dbManager.getDouble(resultSet, 8));
			// getDateTime gets the argument 13 along with the column index, 9 for receivedDate and
			// 10 for inputDate; findByConditions passes the same arguments, so keep the two in
			// step.
			dataDto.setReceivedDate(dbManager.getDateTime(resultSet,
					13, 9));
			dataDto.setInputDate(dbManager.getDateTime(resultSet, 13,
					10));
			dataDto.setRemark(dbManager.getString(resultSet, 11));
			dataDto.setFalg(dbManager.getString(resultSet, 12));
		}

		// Closed on both the found and the not-found paths before returning.
		resultSet.close();

		return dataDto;
	}

	/**
	 * 依自定义条件从数据库得到所需的UploadedPremiumPayInfoDateDto (多条纪录)
	 * 
	 * @param conditions
	 *            String
	 * @param pageNo
	 *            int requires pageNo&gt;0 if pageNo&lt;=0 then return all
	 *            records
	 * @param rowsEachPage
	 *            int requires rowsEachPage&gt;1
	 * @return Collection
	 */
	public Collection findByConditions(String conditions, int pageNo,
			int rowsEachPage) throws Exception
	{

		// Returns DTOs in result order. With pageNo 0 or less every matching row is returned;
		// otherwise at most rowsEachPage rows. Example: pageNo 3 and rowsEachPage 10 pass 20 to
		// locate, then rows are read until counter reaches 11, giving up to 10 DTOs.
		StringBuffer sql = new StringBuffer(200);
		sql.append("SELECT ");
		sql.append("batchNo,");
		sql.append("serialNo,");
		sql.append("receivedType,");
		sql.append("policyNo,");
		sql.append("applicantName,");
		sql.append("insureName,");
		sql.append("premiumPayerCode,");
		sql.append("receivedAmount,");
		sql.append("receivedDate,");
		sql.append("inputDate,");
		sql.append("remark,");
		sql.append("falg ");
		sql.append("FROM UploadedPremiumPayInfoDate WHERE ");
		// conditions must be a complete, non-empty expression, since WHERE is already in the text.
		sql.append(conditions);

		if (logger.isDebugEnabled())
		{
			logger.debug(sql.toString());
		}

		ResultSet resultSet = dbManager.executeQuery(sql.toString());
		int counter = 0;

		// Page 1 needs no skip, so locate is called only from page 2 on, with the count of rows on
		// the earlier pages.
		if (pageNo > 1)
		{
			dbManager.locate(resultSet, rowsEachPage * (pageNo - 1));
		}

		// rowsEachPage is the list's initial capacity, so it must not be negative or ArrayList
		// throws IllegalArgumentException; the list still grows past it when all rows are
		// returned.
		Collection dataDtoColl = new ArrayList(rowsEachPage);
		UploadedPremiumPayInfoDateDto dataDto = null;

		while (resultSet.next())
		{
			counter++;

			// The check runs after counter is raised, so the row that would be number rowsEachPage
			// plus one is fetched but not mapped.
			if (pageNo > 0 && counter > rowsEachPage)
			{
				break;
			}

			dataDto = new UploadedPremiumPayInfoDateDto();
			dataDto.setBatchNo(dbManager.getString(resultSet, 1));
			dataDto.setSerialNo(dbManager.getInt(resultSet, 2));
			dataDto.setReceivedType(dbManager.getString(resultSet, 3));
			dataDto.setPolicyNo(dbManager.getString(resultSet, 4));
			dataDto.setApplicantName(dbManager.getString(resultSet, 5));
			dataDto.setInsureName(dbManager.getString(resultSet, 6));
			dataDto.setPremiumPayerCode(dbManager.getString(resultSet, 7));
			dataDto.setReceivedAmount(dbManager.getDouble(resultSet, 8));
			dataDto.setReceivedDate(dbManager.getDateTime(resultSet,
					13, 9));
			dataDto.setInputDate(dbManager.getDateTime(resultSet, 13,
					10));
			dataDto.setRemark(dbManager.getString(resultSet, 11));
			dataDto.setFalg(dbManager.getString(resultSet, 12));

			dataDtoColl.add(dataDto);
		}

		resultSet.close();

		return dataDtoColl;
	}

	/**
	 * 依自定义条件从数据库得到所需的UploadedPremiumPayInfoDateDto (多条纪录)
	 * 
	 * @param conditions
	 *            String
	 * @return Collection
	 */
	public Collection findByConditions(String conditions)
			throws Exception
	{

		// Page number 0 turns off paging, so every matching row is returned and the 0 only sizes
		// the initial list.
		return findByConditions(conditions, 0, 0);
	}

	/**
	 * 依自定义条件从数据库删除所需的UploadedPremiumPayInfoDateDto (多条纪录)
	 * 
	 * @param conditions
	 *            String
	 * @return 删除条数
	 */
	public int deleteByConditions(String conditions) throws Exception
	{

		// Deletes every row matching the caller's conditions in one unprepared statement and
		// returns the row count the manager reports.
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM UploadedPremiumPayInfoDate WHERE ");
		sql.append(conditions);

		if (logger.isDebugEnabled())
		{
			logger.debug(sql.toString());
		}

		int num = dbManager.executeUpdate(sql.toString());

		return num;
	}

	/**
	 * 根据查询条件,返回查询到的数据条数
	 * 
	 * @param conditions
	 *            String
	 * @return 数据条数
	 */
	public int getCount(String conditions) throws Exception
	{

		// The -1 is replaced by the value read below.
		int counter = -1;

		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT count(*) FROM UploadedPremiumPayInfoDate WHERE ");
		sql.append(conditions);

		if (logger.isDebugEnabled())
		{
			logger.debug(sql.toString());
		}

		ResultSet resultSet = dbManager.executeQuery(sql.toString());

		// count(*) with no GROUP BY yields exactly one row, so the result of next is not checked.
		resultSet.next();
		counter = dbManager.getInt(resultSet, 1);

		resultSet.close();

		return counter;
	}

}
