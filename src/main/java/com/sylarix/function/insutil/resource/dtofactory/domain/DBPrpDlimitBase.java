/*
 * Maps rows of the PrpDlimit table to and from PrpDlimitDto objects through one shared DBManager,
 * which holds the current prepared statement between the prepare, bind and execute calls that each
 * method makes in that order. The key methods (delete, update, findByPrimaryKey) bind RiskCode and
 * LimitCode as parameters. findByConditions, deleteByConditions and getCount instead append a
 * caller-supplied predicate after Where. Every column is bound and read as a string except
 * LimitFee, which uses doubles. Each operation logs its SQL at debug level and an info line once
 * it has run.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.function.insutil.dto.domain.PrpDlimitDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @ columns RiskCode,LimitCode,LimitCName,LimitEName,LimitPriority,KindCode,ItemCode,ModeCode,LimitFee,LimitRelation,LimitRelationDesc,NewLimitCode,ValidStatus,LimitFlag,Flag
 */
public class DBPrpDlimitBase {
	// DBManager
	protected DBManager dbManager = null;

	// Logger
	private static Log logger = LogFactory.getLog(DBPrpDlimitBase.class);

	// Constructor
	public DBPrpDlimitBase(DBManager dbManager) {
		// Every method prepares its statement on this manager and then binds values in separate
		// calls, so two operations must not be interleaved on the same manager.
		this.dbManager = dbManager;
	}

	// Method of insert
	public void insert(PrpDlimitDto prpDlimitDto) throws Exception {

		String mainStatement = " Insert Into PrpDlimit ( RiskCode, LimitCode, LimitCName, LimitEName, LimitPriority, KindCode, ItemCode, ModeCode, LimitFee, LimitRelation, LimitRelationDesc, NewLimitCode, ValidStatus, LimitFlag, Flag)";
		// The fifteen placeholders follow the column order in mainStatement, so setter index n
		// must carry the nth listed column.
		String statement = mainStatement
				+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// Guarding with isDebugEnabled skips the long getter concatenation when debug is off; the
		// quoted text is only for reading in the log and is never executed.
		if (logger.isDebugEnabled()) {
			String debugStatement = mainStatement + " values(" + "'"
					+ prpDlimitDto.getRiskCode() + "'," + "'"
					+ prpDlimitDto.getLimitCode() + "'," + "'"
					+ prpDlimitDto.getLimitCName() + "'," + "'"
					+ prpDlimitDto.getLimitEName() + "'," + "'"
					+ prpDlimitDto.getLimitPriority() + "'," + "'"
					+ prpDlimitDto.getKindCode() + "'," + "'"
					+ prpDlimitDto.getItemCode() + "'," + "'"
					+ prpDlimitDto.getModeCode() + "'," + "'"
					+ prpDlimitDto.getLimitFee() + "'," + "'"
					+ prpDlimitDto.getLimitRelation() + "'," + "'"
					+ prpDlimitDto.getLimitRelationDesc() + "'," + "'"
					+ prpDlimitDto.getNewLimitCode() + "'," + "'"
					+ prpDlimitDto.getValidStatus() + "'," + "'"
					+ prpDlimitDto.getLimitFlag() + "'," + "'"
					+ prpDlimitDto.getFlag() + "')";
			logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
		dbManager.setString(1, prpDlimitDto.getRiskCode());
		dbManager.setString(2, prpDlimitDto.getLimitCode());
		dbManager.setString(3, prpDlimitDto.getLimitCName());
		dbManager.setString(4, prpDlimitDto.getLimitEName());
		dbManager.setString(5, prpDlimitDto.getLimitPriority());
		dbManager.setString(6, prpDlimitDto.getKindCode());
		dbManager.setString(7, prpDlimitDto.getItemCode());
		dbManager.setString(8, prpDlimitDto.getModeCode());
		// LimitFee is the one numeric column, bound with setDouble at position 9 while all others
		// use setString.
		dbManager.setDouble(9, prpDlimitDto.getLimitFee());
		dbManager.setString(10, prpDlimitDto.getLimitRelation());
		dbManager.setString(11, prpDlimitDto.getLimitRelationDesc());
		dbManager.setString(12, prpDlimitDto.getNewLimitCode());
		dbManager.setString(13, prpDlimitDto.getValidStatus());
		dbManager.setString(14, prpDlimitDto.getLimitFlag());
		dbManager.setString(15, prpDlimitDto.getFlag());
		// A database error propagates as an exception from here, so the success line below is
		// logged only after the insert has run.
		dbManager.executePreparedUpdate();
		logger.info("DBPrpDlimitBase.insert() success!");
	}

	// Method of insertAll
	public void insertAll(Collection prpDlimitDtoList) throws Exception {
		// Rows are inserted one at a time in iteration order, each with its own prepared
		// statement. An empty collection inserts nothing, and an element that is not a
		// PrpDlimitDto throws ClassCastException after the earlier elements were already inserted.
		Iterator iterator = prpDlimitDtoList.iterator();
		while (iterator.hasNext()) {
			PrpDlimitDto element = (PrpDlimitDto) iterator.next();
			insert(element);
		}
	}

	// Method of delete
	public void delete(String riskCode, String limitCode) throws Exception {

		// RiskCode and LimitCode together identify the row, the same pair that update and
		// findByPrimaryKey match on.
		String statement = " Delete From PrpDlimit Where  RiskCode = ? And  LimitCode = ?";
		if (logger.isDebugEnabled()) {
			String debugStatement = "Delete From PrpDlimit Where  RiskCode = '"
					+ riskCode + "'" + " And " + " LimitCode = '" + limitCode
					+ "'";

			logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
		dbManager.setString(1, riskCode);
		dbManager.setString(2, limitCode);
		dbManager.executePreparedUpdate();
		logger.info("DBPrpDlimitBase.delete() success!");
	}

	// Method of update
	public void update(PrpDlimitDto prpDlimitDto) throws Exception {

		// The key columns sit only in the Where clause, so parameters 14 and 15 carry RiskCode and
		// LimitCode and the key of the row is never changed by this statement.
		String statement = " Update PrpDlimit Set LimitCName = ?, LimitEName = ?, LimitPriority = ?, KindCode = ?, ItemCode = ?, ModeCode = ?, LimitFee = ?, LimitRelation = ?, LimitRelationDesc = ?, NewLimitCode = ?, ValidStatus = ?, LimitFlag = ?, Flag = ?"
				+ " Where  RiskCode = ? And  LimitCode = ?";
		if (logger.isDebugEnabled()) {
			// This text is for the log only; the statement actually run is the parameterized one
			// above with its own column list.
			String debugStatement = "Update PrpDlimit Set " + " RiskCode = '"
					+ prpDlimitDto.getRiskCode() + "'," + " LimitCode = '"
					+ prpDlimitDto.getLimitCode() + "'," + " LimitCName = '"
					+ prpDlimitDto.getLimitCName() + "'," + " LimitEName = '"
					+ prpDlimitDto.getLimitEName() + "'," + " LimitPriority = '"
					+ prpDlimitDto.getLimitPriority() + "'," + " KindCode = '"
					+ prpDlimitDto.getKindCode() + "'," + " ItemCode = '"
					+ prpDlimitDto.getItemCode() + "'," + " ModeCode = '"
					+ prpDlimitDto.getModeCode() + "'," + " LimitFee = '"
					+ prpDlimitDto.getLimitFee() + "'," + " LimitRelation = '"
					+ prpDlimitDto.getLimitRelation() + "',"
					+ " LimitRelationDesc = '"
					+ prpDlimitDto.getLimitRelationDesc() + "',"
					+ " NewLimitCode = '" + prpDlimitDto.getNewLimitCode()
					+ "'," + " ValidStatus = '"
					+ prpDlimitDto.getValidStatus() + "'," + " LimitFlag = '"
					+ prpDlimitDto.getLimitFlag() + "'," + " Flag = '"
					+ prpDlimitDto.getFlag() + "'" + " Where " + " RiskCode = '"
					+ prpDlimitDto.getRiskCode() + "'" + " And "
					+ " LimitCode = '" + prpDlimitDto.getLimitCode() + "'";

			logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
		dbManager.setString(1, prpDlimitDto.getLimitCName());
		dbManager.setString(2, prpDlimitDto.getLimitEName());
		dbManager.setString(3, prpDlimitDto.getLimitPriority());
		dbManager.setString(4, prpDlimitDto.getKindCode());
		dbManager.setString(5, prpDlimitDto.getItemCode());
		dbManager.setString(6, prpDlimitDto.getModeCode());
		dbManager.setDouble(7, prpDlimitDto.getLimitFee());
		dbManager.setString(8, prpDlimitDto.getLimitRelation());
		dbManager.setString(9, prpDlimitDto.getLimitRelationDesc());
		dbManager.setString(10, prpDlimitDto.getNewLimitCode());
		dbManager.setString(11, prpDlimitDto.getValidStatus());
		dbManager.setString(12, prpDlimitDto.getLimitFlag());
		dbManager.setString(13, prpDlimitDto.getFlag());
		dbManager.setString(14, prpDlimitDto.getRiskCode());
		dbManager.setString(15, prpDlimitDto.getLimitCode());
		dbManager.executePreparedUpdate();
		logger.info("DBPrpDlimitBase.update() success!");
	}

	// Method of findByPrimaryKey
	public PrpDlimitDto findByPrimaryKey(String riskCode, String limitCode)
			throws Exception {
		String mainStatement = " Select RiskCode, LimitCode, LimitCName, LimitEName, LimitPriority, KindCode, ItemCode, ModeCode, LimitFee, LimitRelation, LimitRelationDesc, NewLimitCode, ValidStatus, LimitFlag, Flag From PrpDlimit";
		String statement = mainStatement + " Where " + " RiskCode = ? And "
				+ " LimitCode = ?";
		PrpDlimitDto prpDlimitDto = null;
		if (logger.isDebugEnabled()) {
			String debugStatement = mainStatement + " Where " + " RiskCode = '"
					+ riskCode + "'" + " And " + " LimitCode = '" + limitCode
					+ "'";

			logger.debug(debugStatement);
		}
		dbManager.prepareStatement(statement);
		dbManager.setString(1, riskCode);
		dbManager.setString(2, limitCode);
		ResultSet rs1 = dbManager.executePreparedQuery();
		// Only the first matching row is read; when nothing matches, the method returns null and
		// callers must check for it.
		if (rs1.next()) {
			prpDlimitDto = new PrpDlimitDto();
			prpDlimitDto.setRiskCode(dbManager.getString(rs1, 1));
			prpDlimitDto.setLimitCode(dbManager.getString(rs1, 2));
			prpDlimitDto.setLimitCName(dbManager.getString(rs1, 3));
			prpDlimitDto.setLimitEName(dbManager.getString(rs1, 4));
			prpDlimitDto.setLimitPriority(dbManager.getString(rs1, 5));
			prpDlimitDto.setKindCode(dbManager.getString(rs1, 6));
			prpDlimitDto.setItemCode(dbManager.getString(rs1, 7));
			prpDlimitDto.setModeCode(dbManager.getString(rs1, 8));
			// Column 9 is read with getDouble to match the setDouble used when writing LimitFee.
			prpDlimitDto.setLimitFee(dbManager.getDouble(rs1, 9));
			prpDlimitDto.setLimitRelation(dbManager.getString(rs1, 10));
			prpDlimitDto.setLimitRelationDesc(dbManager.getString(rs1, 11));
			prpDlimitDto.setNewLimitCode(dbManager.getString(rs1, 12));
			prpDlimitDto.setValidStatus(dbManager.getString(rs1, 13));
			prpDlimitDto.setLimitFlag(dbManager.getString(rs1, 14));
			prpDlimitDto.setFlag(dbManager.getString(rs1, 15));
		}
		rs1.close();
		logger.info("DBPrpDlimitBase.findByPrimaryKey() success!");
		return prpDlimitDto;
	}

	// Method of findByConditions
	public Collection findByConditions(String conditions, int pageNo,
			int rowsPerPage) throws Exception {

		String statement = "Select RiskCode, LimitCode, LimitCName, LimitEName, LimitPriority, KindCode, ItemCode, ModeCode, LimitFee, LimitRelation, LimitRelationDesc, NewLimitCode, ValidStatus, LimitFlag, Flag From PrpDlimit Where "
				+ conditions;
		// No debug guard is needed here because the logged string is the statement that is
		// executed anyway.
		logger.debug(statement);
		Collection collections = new ArrayList();
		PrpDlimitDto prpDlimitDto = null;
		ResultSet rs1 = dbManager.executeQuery(statement);
		int count = 0;
		// Earlier pages are skipped before reading; for pageNo 3 and rowsPerPage 10, locate
		// receives 10 * (3 - 1) = 20. A pageNo of 1 or less skips nothing.
		if (pageNo > 1) {
			dbManager.locate(rs1, rowsPerPage * (pageNo - 1));
		}
		while (rs1.next()) {
			count++;
			// count counts rows read after the skip. With pageNo above zero, the loop stops on the
			// first row past the page size, for example the 11th row when rowsPerPage is 10. With
			// pageNo 0 or below, every row is returned. pageNo 1 with rowsPerPage 0 returns an
			// empty collection.
			if (pageNo > 0 && count > rowsPerPage)
				break;
			prpDlimitDto = new PrpDlimitDto();
			prpDlimitDto.setRiskCode(dbManager.getString(rs1, 1));
			prpDlimitDto.setLimitCode(dbManager.getString(rs1, 2));
			prpDlimitDto.setLimitCName(dbManager.getString(rs1, 3));
			prpDlimitDto.setLimitEName(dbManager.getString(rs1, 4));
			prpDlimitDto.setLimitPriority(dbManager.getString(rs1, 5));
			prpDlimitDto.setKindCode(dbManager.getString(rs1, 6));
			prpDlimitDto.setItemCode(dbManager.getString(rs1, 7));
			prpDlimitDto.setModeCode(dbManager.getString(rs1, 8));
			prpDlimitDto.setLimitFee(dbManager.getDouble(rs1, 9));
			prpDlimitDto.setLimitRelation(dbManager.getString(rs1, 10));
			prpDlimitDto.setLimitRelationDesc(dbManager.getString(rs1, 11));
			prpDlimitDto.setNewLimitCode(dbManager.getString(rs1, 12));
			prpDlimitDto.setValidStatus(dbManager.getString(rs1, 13));
			prpDlimitDto.setLimitFlag(dbManager.getString(rs1, 14));
			prpDlimitDto.setFlag(dbManager.getString(rs1, 15));
			collections.add(prpDlimitDto);
		}
		rs1.close();
		logger.info("DBPrpDlimitBase.findByConditions() success!");
		return collections;
	}

	// Overload Method of findByConditions
	public Collection findByConditions(String conditions) throws Exception {
		// Passing pageNo 0 turns off both the skip and the row limit, so all rows matching the
		// predicate are returned.
		return findByConditions(conditions, 0, 0);
	}

	// Method of deleteByConditions
	public int deleteByConditions(String conditions) throws Exception {

		// conditions is appended verbatim after Where, so it must be a complete SQL predicate. The
		// returned number is whatever executeUpdate reports for the delete.
		String statement = "Delete From PrpDlimit Where " + conditions;
		logger.debug(statement);
		int count = dbManager.executeUpdate(statement);
		logger.info("DBPrpDlimitBase.deleteByConditions() success!");
		return count;
	}

	// Method of getCount
	public int getCount(String conditions) throws Exception {

		// The -1 is only a starting value; the value read from the result row replaces it.
		int count = -1;
		String statement = "Select count(*) from PrpDlimit Where " + conditions;
		logger.debug(statement);
		ResultSet rs1 = dbManager.executeQuery(statement);
		// A count(*) without grouping yields exactly one row, so a single next() positions the
		// cursor on the value to read.
		rs1.next();
		count = dbManager.getInt(rs1, 1);
		rs1.close();
		logger.info("DBPrpDlimitBase.getCount() success!");
		return count;
	}
}
