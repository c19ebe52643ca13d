/*
 * Maps one row of the PrpJpremBalance table onto the inherited schema fields and back, by building
 * SQL text from those fields and running it through a DbPool. The insert, delete, update, getInfo,
 * getCount and findByConditions operations each come in two forms. One form takes an already open
 * DbPool, so a caller can group several statements under its own transaction. The other opens a
 * pool on the PAYMENTDATASOURCE setting, runs the first form and closes the pool; the three
 * writing operations also wrap it in begin, commit or rollback. Insert and update read every field
 * from this object, getInfo fills this object, and findByConditions builds fresh schema objects
 * instead.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpremBalanceSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Inherits the field getters and setters from PrpJpremBalanceSchema, so one instance carries both
 * the row data and the methods that store or load it.
 */
public class DBPrpJpremBalance extends PrpJpremBalanceSchema{
	private static final long serialVersionUID = -6514667261653697161L;
	/**
	 * Writes all 29 columns; every value, whatever the column holds, is put into the statement as
	 * a quoted string literal after escapeLiteral.
	 */
	public void insert(DbPool dbpool) throws Exception{
		String strSQL="";
		
		// The column list and the values list are matched only by position, so a column added,
		// removed or moved in one must change the same way in the other.
		strSQL =" Insert Into PrpJpremBalance"
				+"( YearMonth, ClassCode, RiskCode, PolicyNo, CertiNo, StartDate, EndDate, Days, Years, UnderWriteEndDate, BalanceStartDate, BalanceEndDate, Currency, SumPremium, ThisPremium, ThisOthFee, LeftPremium, Handler1Code, ComCode, MakeCom, OperatorCode, TransFlag, CenterCode, AccBookCode, VoucherYearMonth, VoucherNo, InputDate, EndBalanceFlag, Flag)"
				+" values"
				+"("
				+"'"+escapeLiteral(getYearMonth())+"'"
				+","
				+"'"+escapeLiteral(getClassCode())+"'"
				+","
				+"'"+escapeLiteral(getRiskCode())+"'"
				+","
				+"'"+escapeLiteral(getPolicyNo())+"'"
				+","
				+"'"+escapeLiteral(getCertiNo())+"'"
				+","
				+"'"+escapeLiteral(getStartDate())+"'"
				+","
				+"'"+escapeLiteral(getEndDate())+"'"
				+","
				+"'"+escapeLiteral(getDays())+"'"
				+","
				+"'"+escapeLiteral(getYears())+"'"
				+","
				+"'"+escapeLiteral(getUnderWriteEndDate())+"'"
				+","
				+"'"+escapeLiteral(getBalanceStartDate())+"'"
				+","
				+"'"+escapeLiteral(getBalanceEndDate())+"'"
				+","
				+"'"+escapeLiteral(getCurrency())+"'"
				+","
				+"'"+escapeLiteral(getSumPremium())+"'"
				+","
				+"'"+escapeLiteral(getThisPremium())+"'"
				+","
				+"'"+escapeLiteral(getThisOthFee())+"'"
				+","
				+"'"+escapeLiteral(getLeftPremium())+"'"
				+","
				+"'"+escapeLiteral(getHandler1Code())+"'"
				+","
				+"'"+escapeLiteral(getComCode())+"'"
				+","
				+"'"+escapeLiteral(getMakeCom())+"'"
				+","
				+"'"+escapeLiteral(getOperatorCode())+"'"
				+","
				+"'"+escapeLiteral(getTransFlag())+"'"
				+","
				+"'"+escapeLiteral(getCenterCode())+"'"
				+","
				+"'"+escapeLiteral(getAccBookCode())+"'"
				+","
				+"'"+escapeLiteral(getVoucherYearMonth())+"'"
				+","
				+"'"+escapeLiteral(getVoucherNo())+"'"
				+","
				+"'"+escapeLiteral(getInputDate())+"'"
				+","
				+"'"+escapeLiteral(getEndBalanceFlag())+"'"
				+","
				+"'"+escapeLiteral(getFlag())+"'"
				+")";
		// Runs on the caller's pool and commits nothing here; the no-argument insert shows the
		// begin and commit that surround it.
		dbpool.insert(strSQL);
	}//dbprpJpremBalance insert end
	
	/**
	 * Opens its own pool on the data source named by the PAYMENTDATASOURCE property and makes the
	 * single insert one transaction.
	 */
	public void insert() throws Exception{
		DbPool dbpool=new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try{
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch(Exception e){
			// Rolls back before rethrowing, so a failed insert leaves no partial write in this
			// transaction, and the caller still gets the original exception.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally{
			dbpool.close();
		}
	}//dbprpJpremBalance insert end
	
	/**
	 * Removes the rows whose YearMonth and CertiNo both match; these two values serve as the row
	 * key in delete, update and getInfo alike.
	 */
	public void delete(DbPool dbpool, String YearMonth, String CertiNo) throws Exception{
		String strSQL="";
		
		strSQL =" Delete From PrpJpremBalance"
				+" Where"
				+" YearMonth = "+"'"+escapeLiteral(YearMonth)+"'"
				+" And CertiNo = "+"'"+escapeLiteral(CertiNo)+"'"
				;
		dbpool.delete(strSQL);
	}//dbprpJpremBalance delete end
	
	/**
	 * Same open, begin, commit or rollback, close pattern as the no-argument insert, around one
	 * delete.
	 */
	public void delete(String YearMonth, String CertiNo) throws Exception{
		DbPool dbpool=new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool, YearMonth, CertiNo);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch(Exception e){
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally{
			dbpool.close();
		}
	}//dbprpJpremBalance delete end
	
	public void update(DbPool dbpool)throws Exception{
		String strSQL="";
		
		// The Where clause reuses the same getters as the Set list, so the row is found by this
		// object's current YearMonth and CertiNo, and those two columns are written back with the
		// values they already hold; update therefore cannot move a row to a new key.
		strSQL =" Update PrpJpremBalance Set YearMonth = "+"'"+escapeLiteral(getYearMonth())+"'"
				+","
				+" ClassCode = "+"'"+escapeLiteral(getClassCode())+"'"
				+","
				+" RiskCode = "+"'"+escapeLiteral(getRiskCode())+"'"
				+","
				+" PolicyNo = "+"'"+escapeLiteral(getPolicyNo())+"'"
				+","
				+" CertiNo = "+"'"+escapeLiteral(getCertiNo())+"'"
				+","
				+" StartDate = "+"'"+escapeLiteral(getStartDate())+"'"
				+","
				+" EndDate = "+"'"+escapeLiteral(getEndDate())+"'"
				+","
				+" Days = "+"'"+escapeLiteral(getDays())+"'"
				+","
				+" Years = "+"'"+escapeLiteral(getYears())+"'"
				+","
				+" UnderWriteEndDate = "+"'"+escapeLiteral(getUnderWriteEndDate())+"'"
				+","
				+" BalanceStartDate = "+"'"+escapeLiteral(getBalanceStartDate())+"'"
				+","
				+" BalanceEndDate = "+"'"+escapeLiteral(getBalanceEndDate())+"'"
				+","
				+" Currency = "+"'"+escapeLiteral(getCurrency())+"'"
				+","
				+" SumPremium = "+"'"+escapeLiteral(getSumPremium())+"'"
				+","
				+" ThisPremium = "+"'"+escapeLiteral(getThisPremium())+"'"
				+","
				+" ThisOthFee = "+"'"+escapeLiteral(getThisOthFee())+"'"
				+","
				+" LeftPremium = "+"'"+escapeLiteral(getLeftPremium())+"'"
				+","
				+" Handler1Code = "+"'"+escapeLiteral(getHandler1Code())+"'"
				+","
				+" ComCode = "+"'"+escapeLiteral(getComCode())+"'"
				+","
				+" MakeCom = "+"'"+escapeLiteral(getMakeCom())+"'"
				+","
				+" OperatorCode = "+"'"+escapeLiteral(getOperatorCode())+"'"
				+","
				+" TransFlag = "+"'"+escapeLiteral(getTransFlag())+"'"
				+","
				+" CenterCode = "+"'"+escapeLiteral(getCenterCode())+"'"
				+","
				+" AccBookCode = "+"'"+escapeLiteral(getAccBookCode())+"'"
				+","
				+" VoucherYearMonth = "+"'"+escapeLiteral(getVoucherYearMonth())+"'"
				+","
				+" VoucherNo = "+"'"+escapeLiteral(getVoucherNo())+"'"
				+","
				+" InputDate = "+"'"+escapeLiteral(getInputDate())+"'"
				+","
				+" EndBalanceFlag = "+"'"+escapeLiteral(getEndBalanceFlag())+"'"
				+","
				+" Flag = "+"'"+escapeLiteral(getFlag())+"'"
				+" Where"
				+" YearMonth = "+"'"+escapeLiteral(getYearMonth())+"'"
				+" And CertiNo = "+"'"+escapeLiteral(getCertiNo())+"'"
				;
		dbpool.update(strSQL);
	}//dbprpJpremBalance update end
	
	/**
	 * Wraps the pooled update in its own transaction on PAYMENTDATASOURCE and rolls back if it
	 * throws.
	 */
	public void update() throws Exception{
		DbPool dbpool=new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try{
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally{
			dbpool.close();
		}
	}//dbprpJpremBalance update end
	
	// returns 0 when the row was found and loaded, 100 when no row matches
	public int getInfo(DbPool dbpool, String YearMonth, String CertiNo) throws Exception{
		String strSQL="";
		int intResult=0;
		
		strSQL =" Select * From PrpJpremBalance Where"
				+" YearMonth = "+"'"+escapeLiteral(YearMonth)+"'"
				+" And CertiNo = "+"'"+escapeLiteral(CertiNo)+"'"
				;
		// Uses the same key pair as delete; if several rows match, only the first one returned is
		// loaded.
		ResultSet rs=dbpool.query(strSQL);
		// On a hit every field of this object is overwritten; on a miss the fields keep whatever
		// they held before the call.
		if(rs.next()){
			setYearMonth(rs.getString("yearMonth"));
			setClassCode(rs.getString("classCode"));
			setRiskCode(rs.getString("riskCode"));
			setPolicyNo(rs.getString("policyNo"));
			setCertiNo(rs.getString("certiNo"));
			// Date columns are read with getDate and turned into text by concatenation, giving the
			// java.sql.Date year-month-day form; a SQL NULL becomes the text null instead of a
			// null field.
			setStartDate(rs.getDate("startDate")+"");
			setEndDate(rs.getDate("endDate")+"");
			setDays(rs.getString("days"));
			setYears(rs.getString("years"));
			setUnderWriteEndDate(rs.getDate("underWriteEndDate")+"");
			setBalanceStartDate(rs.getDate("balanceStartDate")+"");
			setBalanceEndDate(rs.getDate("balanceEndDate")+"");
			setCurrency(rs.getString("currency"));
			setSumPremium(rs.getString("sumPremium"));
			setThisPremium(rs.getString("thisPremium"));
			setThisOthFee(rs.getString("thisOthFee"));
			setLeftPremium(rs.getString("leftPremium"));
			setHandler1Code(rs.getString("handler1Code"));
			setComCode(rs.getString("comCode"));
			setMakeCom(rs.getString("makeCom"));
			setOperatorCode(rs.getString("operatorCode"));
			setTransFlag(rs.getString("transFlag"));
			setCenterCode(rs.getString("centerCode"));
			setAccBookCode(rs.getString("accBookCode"));
			setVoucherYearMonth(rs.getString("voucherYearMonth"));
			setVoucherNo(rs.getString("voucherNo"));
			setInputDate(rs.getDate("inputDate")+"");
			setEndBalanceFlag(rs.getString("endBalanceFlag"));
			setFlag(rs.getString("flag"));
			
			
			intResult=0;
		}
		else{
			intResult=100;
		}
		rs.close();
		return intResult;
	}//dbprpJpremBalance getInfo end
	
	/**
	 * Read-only, so no transaction is opened; it only supplies a pool and returns the 0 or 100
	 * code from the pooled getInfo.
	 */
	public int getInfo(String YearMonth, String CertiNo) throws Exception{
		DbPool dbpool=new DbPool();
		int intResult=0;
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try{
			intResult=getInfo(dbpool, YearMonth, CertiNo);
			dbpool.close();
		}catch (Exception e){
			dbpool.close();
			throw e;
		}
		finally{
			dbpool.close();
		}
		return intResult;
	}//dbprpJpremBalance getInfo end
	
	public void open(String strSQL)
	{
	}//dbprpJpremBalance open end
	
	public void fetch(int intFetchCount){
	}//dbprpJpremBalance fetch end
	
	public void close(){
	}//dbprpJpremBalance close end
	
	/**
	 * strWhere is appended as given after WHERE, so it must be a complete SQL condition, for
	 * example YearMonth = 'x' And Flag = 'y', with its literals already quoted.
	 */
	public int getCount(DbPool dbpool,String strWhere)throws Exception{
		int intCount=0;
		String strSQL=" SELECT COUNT(*) FROM PrpJpremBalance WHERE "+strWhere;
		ResultSet rs=dbpool.query(strSQL);
		if(rs.next()){
			// COUNT(*) returns one row even when nothing matches, so a miss yields 0 here instead
			// of skipping the branch.
			intCount=rs.getInt(1);
			rs.close();
		}
		return intCount;
	}//dbprpJpremBalance getCount end
	
	/**
	 * Supplies its own pool on PAYMENTDATASOURCE for a one-off count, with no transaction since
	 * nothing is written.
	 */
	public int getCount(String strWhere)throws Exception{
		DbPool dbpool=new DbPool();
		int intCount=0;
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try{
			intCount=getCount(dbpool,strWhere);
			dbpool.close();
		}catch (Exception e){
			dbpool.close();
			throw e;
		}
		finally{
			dbpool.close();
		}
		return intCount;
	}//dbprpJpremBalance getCount end
	
	/**
	 * Takes a whole query, not just a condition, and runs the pooled version on a pool it opens
	 * and closes itself.
	 */
	public Vector findByConditions(String strSQL) throws Exception,SQLException,NamingException{
		Vector v=new Vector();
		DbPool dbpool=new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try{
			v=findByConditions(dbpool,strSQL);
			dbpool.close();
		}catch (SQLException ex){
			dbpool.close();
			throw ex;
		}catch (NamingException ne){
			dbpool.close();
			throw ne;
		}
		finally{
			dbpool.close();
		}
		return v;
	}//dbprpJpremBalance findByConditions end
	
	/**
	 * strSQL must select columns carrying every name read below, or getString and getDate throw
	 * for the missing one; a query with no rows gives an empty Vector.
	 */
	public Vector findByConditions(DbPool dbpool,String strSQL) throws SQLException,NamingException{
		Vector v=new Vector();
		PrpJpremBalanceSchema dbprpJpremBalance = null;
		ResultSet rs=dbpool.query(strSQL);
		while(rs.next()){
			// A new PrpJpremBalanceSchema is made for each row, so the returned elements are
			// independent of each other and of this object, whose own fields stay unchanged.
			dbprpJpremBalance=new PrpJpremBalanceSchema();
			dbprpJpremBalance.setYearMonth(rs.getString("yearMonth"));
			dbprpJpremBalance.setClassCode(rs.getString("classCode"));
			dbprpJpremBalance.setRiskCode(rs.getString("riskCode"));
			dbprpJpremBalance.setPolicyNo(rs.getString("policyNo"));
			dbprpJpremBalance.setCertiNo(rs.getString("certiNo"));
			dbprpJpremBalance.setStartDate(rs.getDate("startDate")+"");
			dbprpJpremBalance.setEndDate(rs.getDate("endDate")+"");
			dbprpJpremBalance.setDays(rs.getString("days"));
			dbprpJpremBalance.setYears(rs.getString("years"));
			dbprpJpremBalance.setUnderWriteEndDate(rs.getDate("underWriteEndDate")+"");
			dbprpJpremBalance.setBalanceStartDate(rs.getDate("balanceStartDate")+"");
			dbprpJpremBalance.setBalanceEndDate(rs.getDate("balanceEndDate")+"");
			dbprpJpremBalance.setCurrency(rs.getString("currency"));
			dbprpJpremBalance.setSumPremium(rs.getString("sumPremium"));
			dbprpJpremBalance.setThisPremium(rs.getString("thisPremium"));
			dbprpJpremBalance.setThisOthFee(rs.getString("thisOthFee"));
			dbprpJpremBalance.setLeftPremium(rs.getString("leftPremium"));
			dbprpJpremBalance.setHandler1Code(rs.getString("handler1Code"));
			dbprpJpremBalance.setComCode(rs.getString("comCode"));
			dbprpJpremBalance.setMakeCom(rs.getString("makeCom"));
			dbprpJpremBalance.setOperatorCode(rs.getString("operatorCode"));
			dbprpJpremBalance.setTransFlag(rs.getString("transFlag"));
			dbprpJpremBalance.setCenterCode(rs.getString("centerCode"));
			dbprpJpremBalance.setAccBookCode(rs.getString("accBookCode"));
			dbprpJpremBalance.setVoucherYearMonth(rs.getString("voucherYearMonth"));
			dbprpJpremBalance.setVoucherNo(rs.getString("voucherNo"));
			dbprpJpremBalance.setInputDate(rs.getDate("inputDate")+"");
			dbprpJpremBalance.setEndBalanceFlag(rs.getString("endBalanceFlag"));
			dbprpJpremBalance.setFlag(rs.getString("flag"));
			
			// Rows are added in the order the ResultSet returns them, so any Order By in strSQL
			// carries through to the Vector.
			v.add(dbprpJpremBalance);
		}
		rs.close();
		return v;
	}//dbprpJpremBalance findByConditions end
	
	/**
	 * Doubles each single quote so the value stays inside its quoted literal, turning a'b into
	 * a''b; String.valueOf turns a null field into the four-letter text null before quoting.
	 */
	private static String escapeLiteral(Object value){
		return String.valueOf(value).replace("'", "''");
	}
	
	public static void main(String [] args){
	}//dbprpJpremBalance main end
}
