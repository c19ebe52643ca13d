package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsDossierDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Database access class for VsDossierDto.
 */
public class DBVsDossierBase {
	/**
	 * A connection (session) with a specific database.
	 */
	protected DBManager dbManager = null;

	/**
	 * Commons Logging instance.
	 */
	private static Log logger = LogFactory.getLog(DBVsDossierBase.class);

	/**
	 * Constructor.
	 * 
	 * @param dbManager
	 *            the database manager used for all statements
	 */
	public DBVsDossierBase(DBManager dbManager) {
		this.dbManager = dbManager;
	}

	/**
	 * Saves a vsDossierDto to the database.
	 * 
	 * @param vsDossierDto
	 *            the Dto of data to save
	 * @throws Exception
	 *             an error occured during storage
	 */
	public void insert(VsDossierDto vsDossierDto) throws Exception {
		String mainStatement = " Insert Into VsDossier "
				+ "( DossierNo, VisaCode, VisaName, StartSerialNo, EndSerialNo, Quantity, UserType, UserCode, UserName, OperatorCode, InputDate, InputTime, Remark, Flag)";
		String statement = mainStatement
				+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// log prepared statement after interpolating all parameters
		if (logger.isDebugEnabled()) {
			StringBuilder statementForDebugging = new StringBuilder();
			statementForDebugging.append(mainStatement);
			statementForDebugging.append(" values(");
			statementForDebugging.append("'").append(
					vsDossierDto.getDossierNo()).append("',");
			statementForDebugging.append("'").append(vsDossierDto.getVisaCode())
					.append("',");
			statementForDebugging.append("'").append(vsDossierDto.getVisaName())
					.append("',");
			statementForDebugging.append("'").append(
					vsDossierDto.getStartSerialNo()).append("',");
			statementForDebugging.append("'").append(
					vsDossierDto.getEndSerialNo()).append("',");
			statementForDebugging.append("").append(
					vsDossierDto.getQuantity()).append(",");
			statementForDebugging.append("'")
					.append(vsDossierDto.getUserType()).append("',");
			statementForDebugging.append("'")
					.append(vsDossierDto.getUserCode()).append("',");
			statementForDebugging.append("'")
					.append(vsDossierDto.getUserName()).append("',");
			statementForDebugging.append("'").append(
					vsDossierDto.getOperatorCode()).append("',");
			statementForDebugging.append("'")
					.append(vsDossierDto.getInputDate()).append("',");
			statementForDebugging.append("'")
					.append(vsDossierDto.getInputTime()).append("',");
			statementForDebugging.append("'")
					.append(vsDossierDto.getRemark()).append("',");
			statementForDebugging.append("'").append(vsDossierDto.getFlag())
					.append("')");
			logger.debug(statementForDebugging.toString());
		}
		dbManager.prepareStatement(statement);
		dbManager.setString(1, vsDossierDto.getDossierNo());
		dbManager.setString(2, vsDossierDto.getVisaCode());
		dbManager.setString(3, vsDossierDto.getVisaName());
		dbManager.setString(4, vsDossierDto.getStartSerialNo());
		dbManager.setString(5, vsDossierDto.getEndSerialNo());
		dbManager.setInt(6, vsDossierDto.getQuantity());
		dbManager.setString(7, vsDossierDto.getUserType());
		dbManager.setString(8, vsDossierDto.getUserCode());
		dbManager.setString(9, vsDossierDto.getUserName());
		dbManager.setString(10, vsDossierDto.getOperatorCode());
		dbManager.setDateTime(11, vsDossierDto.getInputDate());
		dbManager.setDateTime(12, vsDossierDto.getInputTime());
		dbManager.setString(13, vsDossierDto.getRemark());
		dbManager.setString(14, vsDossierDto.getFlag());
		dbManager.executePreparedUpdate();
		logger.info("DBVsDossierBase.insert() success!");
	}

	/**
	 * Saves a collection of vsDossierDto objects to the database.
	 * 
	 * @param c
	 *            the collection of vsDossierDto objects
	 * @throws Exception
	 *             an error occured during storage
	 */
	public void insertAll(Collection c) throws Exception {
		VsDossierDto vsDossierDto = null;
		for (Iterator iter = c.iterator(); iter.hasNext();) {
			vsDossierDto = (VsDossierDto) iter.next();
			insert(vsDossierDto);
		}
	}

	/**
	 * Deletes vsDossierDto informations from the database. The vsDossierDto to
	 * delete will be identified by his primary key. The primary key of the
	 * vsDossierDto must be specified.
	 * 
	 * @param dossierNo
	 *            the DossierNo part of the vsDossierDto primary key
	 * @throws Exception
	 *             an error occured during the deletion
	 */
	public void delete(String dossierNo) throws Exception {
		String statement = " Delete From VsDossier" + " Where " + " DossierNo = ?";
		// log statement with parameters interpolated
		if (logger.isDebugEnabled()) {
			String statementForDebugging = "Delete From VsDossier Where " + " DossierNo = '"
					+ dossierNo + "'";
			logger.debug(statementForDebugging);
		}
		dbManager.prepareStatement(statement);
		dbManager.setString(1, dossierNo);
		dbManager.executePreparedUpdate();

		logger.info("DBVsDossierBase.delete() success!");
	}

	/**
	 * Updates vsDossierDto informations in the database. The vsDossierDto to
	 * update will be identified by his primary key. The primary key of the
	 * vsDossierDto must be specified.
	 * 
	 * @param vsDossierDto
	 *            the Dto of data to update
	 * @throws Exception
	 *             an error occured during the update
	 */
	public void update(VsDossierDto vsDossierDto) throws Exception {
		String statement = " Update VsDossier"
				+ " Set VisaCode = ?, VisaName = ?, StartSerialNo = ?, EndSerialNo = ?, Quantity = ?, UserType = ?, UserCode = ?, UserName = ?, OperatorCode = ?, InputDate = ?, InputTime = ?, Remark = ?, Flag = ?"
				+ " Where " + " DossierNo = ?";
		// log statement with parameters interpolated
		if (logger.isDebugEnabled()) {
			StringBuilder statementForDebugging = new StringBuilder();
			statementForDebugging.append("Update VsDossier");
			statementForDebugging.append(" Set ");
			statementForDebugging.append(" DossierNo = '").append(
					vsDossierDto.getDossierNo()).append("',");
			statementForDebugging.append(" VisaCode = '").append(
					vsDossierDto.getVisaCode()).append("',");
			statementForDebugging.append(" VisaName = '").append(
					vsDossierDto.getVisaName()).append("',");
			statementForDebugging.append(" StartSerialNo = '").append(
					vsDossierDto.getStartSerialNo()).append("',");
			statementForDebugging.append(" EndSerialNo = '").append(
					vsDossierDto.getEndSerialNo()).append("',");
			statementForDebugging.append(" Quantity = ").append(
					vsDossierDto.getQuantity()).append(",");
			statementForDebugging.append(" UserType = '").append(
					vsDossierDto.getUserType()).append("',");
			statementForDebugging.append(" UserCode = '").append(
					vsDossierDto.getUserCode()).append("',");
			statementForDebugging.append(" UserName = '").append(
					vsDossierDto.getUserName()).append("',");
			statementForDebugging.append(" OperatorCode = '").append(
					vsDossierDto.getOperatorCode()).append("',");
			statementForDebugging.append(" InputDate = '").append(
					vsDossierDto.getInputDate()).append("',");
			statementForDebugging.append(" InputTime = '").append(
					vsDossierDto.getInputTime()).append("',");
			statementForDebugging.append(" Remark = '").append(
					vsDossierDto.getRemark()).append("',");
			statementForDebugging.append(" Flag = '").append(
					vsDossierDto.getFlag()).append("'");
			statementForDebugging.append(" Where ");
			statementForDebugging.append(" DossierNo = '").append(
					vsDossierDto.getDossierNo()).append("'");
			logger.debug(statementForDebugging.toString());
		}
		dbManager.prepareStatement(statement);
		dbManager.setString(1, vsDossierDto.getVisaCode());
		dbManager.setString(2, vsDossierDto.getVisaName());
		dbManager.setString(3, vsDossierDto.getStartSerialNo());
		dbManager.setString(4, vsDossierDto.getEndSerialNo());
		dbManager.setInt(5, vsDossierDto.getQuantity());
		dbManager.setString(6, vsDossierDto.getUserType());
		dbManager.setString(7, vsDossierDto.getUserCode());
		dbManager.setString(8, vsDossierDto.getUserName());
		dbManager.setString(9, vsDossierDto.getOperatorCode());
		dbManager.setDateTime(10, vsDossierDto.getInputDate());
		dbManager.setDateTime(11, vsDossierDto.getInputTime());
		dbManager.setString(12, vsDossierDto.getRemark());
		dbManager.setString(13, vsDossierDto.getFlag());
		dbManager.setString(14, vsDossierDto.getDossierNo());
		dbManager.executePreparedUpdate();

		logger.info("DBVsDossierBase.update() success!");
	}

	/**
	 * Finds a vsDossierDto in the database. The vsDossierDto to find will be
	 * identified by his primary key. The primary key of the vsDossierDto must
	 * be specified.
	 * 
	 * @param dossierNo
	 *            the DossierNo part of the vsDossierDto primary key
	 * 
	 * @return the vsDossierDto, or null if not found
	 * @throws Exception
	 *             an error occured during the search
	 */
	public VsDossierDto findByPrimaryKey(String dossierNo) throws Exception {
		String mainStatement = " Select DossierNo, VisaCode, VisaName, StartSerialNo, EndSerialNo, Quantity, UserType, UserCode, UserName, OperatorCode, InputDate, InputTime, Remark, Flag"
				+ " From VsDossier" + " Where ";
		String statement = mainStatement + " DossierNo = ?";
		// log statement with parameters interpolated
		if (logger.isDebugEnabled()) {
			StringBuilder statementForDebugging = new StringBuilder();
			statementForDebugging.append(mainStatement);
			statementForDebugging
					.append(" DossierNo = '").append(dossierNo).append("'");
			logger.debug(statementForDebugging.toString());
		}
		dbManager.prepareStatement(statement);
		dbManager.setString(1, dossierNo);
		ResultSet res = dbManager.executePreparedQuery();
		VsDossierDto vsDossierDto = null;
		// fetch only one record since primary key is specified
		if (res.next()) {
			vsDossierDto = new VsDossierDto();
			vsDossierDto.setDossierNo(dbManager.getString(res, 1));
			vsDossierDto.setVisaCode(dbManager.getString(res, 2));
			vsDossierDto.setVisaName(dbManager.getString(res, 3));
			vsDossierDto.setStartSerialNo(dbManager.getString(res, 4));
			vsDossierDto.setEndSerialNo(dbManager.getString(res, 5));
			vsDossierDto.setQuantity(dbManager.getInt(res, 6));
			vsDossierDto.setUserType(dbManager.getString(res, 7));
			vsDossierDto.setUserCode(dbManager.getString(res, 8));
			vsDossierDto.setUserName(dbManager.getString(res, 9));
			vsDossierDto.setOperatorCode(dbManager.getString(res, 10));
			vsDossierDto.setInputDate(dbManager.getDateTime(res, 13, 11));
			vsDossierDto.setInputTime(dbManager.getDateTime(res, 16, 12));
			vsDossierDto.setRemark(dbManager.getString(res, 13));
			vsDossierDto.setFlag(dbManager.getString(res, 14));
		}
		res.close();

		logger.info("DBVsDossierBase.findByPrimaryKey() success!");

		return vsDossierDto;
	}

	/**
	 * Finds some vsDossierDto in the database.
	 * 
	 * The vsDossierDtos to find are selected by the given where-part
	 * condition.
	 * 
	 * @param condition
	 *            condition for request
	 * @param pageNo
	 *            Page No of the result (0 or less for all the result)
	 * @param rowsPerPage
	 *            Number of result on the page (used only if pageNo is above 0)
	 * @return the list of vsDossierDto (empty if none found)
	 * @throws Exception
	 *             an error occured during the search
	 */
	public Collection findByConditions(String condition, int pageNo,
			int rowsPerPage) throws Exception {
		String statement = "Select"
				+ " DossierNo, VisaCode, VisaName, StartSerialNo, EndSerialNo, Quantity, UserType, UserCode, UserName, OperatorCode, InputDate, InputTime, Remark, Flag"
				+ " From VsDossier" + " Where " + condition;
		logger.debug(statement);
		Collection dtoList = new ArrayList();
		VsDossierDto vsDossierDto = null;
		ResultSet res = dbManager.executeQuery(statement);

		int count = 0;
		// skip the rows of the preceding pages
		if (pageNo > 1) {
			dbManager.locate(res, rowsPerPage * (pageNo - 1));
		}
		while (res.next()) {
			count++;
			if (pageNo > 0 && count > rowsPerPage) {
				break;
			}
			vsDossierDto = new VsDossierDto();
			vsDossierDto.setDossierNo(dbManager.getString(res, 1));
			vsDossierDto.setVisaCode(dbManager.getString(res, 2));
			vsDossierDto.setVisaName(dbManager.getString(res, 3));
			vsDossierDto.setStartSerialNo(dbManager.getString(res, 4));
			vsDossierDto.setEndSerialNo(dbManager.getString(res, 5));
			vsDossierDto.setQuantity(dbManager.getInt(res, 6));
			vsDossierDto.setUserType(dbManager.getString(res, 7));
			vsDossierDto.setUserCode(dbManager.getString(res, 8));
			vsDossierDto.setUserName(dbManager.getString(res, 9));
			vsDossierDto.setOperatorCode(dbManager.getString(res, 10));
			vsDossierDto.setInputDate(dbManager.getDateTime(res, 13, 11));
			vsDossierDto.setInputTime(dbManager.getDateTime(res, 16, 12));
			vsDossierDto.setRemark(dbManager.getString(res, 13));
			vsDossierDto.setFlag(dbManager.getString(res, 14));
			dtoList.add(vsDossierDto);
		}
		res.close();

		logger.info("DBVsDossierBase.findByConditions() success!");
		return dtoList;
	}

	/**
	 * Finds all vsDossierDto in the database matching the given where-part
	 * condition.
	 * 
	 * @param condition
	 *            condition for request
	 * 
	 * @return the list of vsDossierDto (empty if none found)
	 * @throws Exception
	 *             an error occured during the search
	 */
	public Collection findByConditions(String condition) throws Exception {
		return findByConditions(condition, 0, 0);
	}

	/**
	 * Delete some vsDossierDto in the database.
	 * 
	 * @param conditions
	 *            condition for delete request
	 * @return the count of the deleted rows.
	 * @throws Exception
	 *             an error occured during the deletion
	 */
	public int deleteByConditions(String conditions) throws Exception {
		String statement = "Delete From VsDossier Where " + conditions;
		logger.debug(statement);
		int delCount = dbManager.executeUpdate(statement);

		logger.info("DBVsDossierBase.deleteByConditions() success!");
		return delCount;
	}

	/**
	 * Count rows in the database.
	 * 
	 * @param conditions
	 *            wherepart string of sql
	 * @return result count
	 * @throws Exception
	 *             an error occured during the select
	 */
	public int getCount(String conditions) throws Exception {
		conditions = SqlUtils.getWherePartForGetCount(conditions);
		int iCount = -1;
		String statement = "Select count(*) from VsDossier Where "
				+ conditions;
		logger.debug(statement);
		ResultSet res = dbManager.executeQuery(statement);
		res.next();
		iCount = dbManager.getInt(res, 1);
		res.close();
		logger.info("DBVsDossierBase.getCount() success!");
		return iCount;
	}
}
