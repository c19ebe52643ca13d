/*
 * Connects business modules to the document-mark store. It looks up document types, checks whether
 * a serial can be taken, and registers a serial as used by writing it into the matching business
 * table and then recording the use through BLInterfaceVsMarkAction. It also voids serials and
 * rewrites VsMark status rows directly. Every serial is zero-padded by getSerailNo before use.
 * Methods that take a DbPool work inside the caller's connection, and the *Trans wrappers open
 * their own pool on PAYMENTDATASOURCE and commit or roll it back. Mark registration and voiding
 * run in a separate DBManager transaction, and getVisaCode fills the VisaName and VisaNoLength
 * fields that the getters return.
 */
package com.sylarix.sff.interf;

import com.sylarix.prpall.blsvr.misc.BLPrpVisaSet;
import com.sylarix.prpall.dbsvr.cb.DBPrpCPmain;
import com.sylarix.prpall.dbsvr.cb.DBPrpCmain;
import com.sylarix.prpall.dbsvr.pg.DBPrpPhead;
import com.sylarix.prpall.schema.PrpVisaSetSchema;
import com.sylarix.sff.blsvr.BLPrpJpayRec;
import com.sylarix.sff.blsvr.BLPrpJrefRec;
import com.sylarix.sff.dbsvr.DBPrpJpayRec;
import com.sylarix.sff.dbsvr.DBPrpJrefRec;
import com.sylarix.sysframework.reference.DBDataSource;
import com.sylarix.sysframework.reference.DBFactory;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDuser;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;
import com.sylarix.visa.bl.action.custom.BLInterfaceVsMarkAction;
import com.sylarix.visa.blsvr.BLVsCodeSet;
import com.sylarix.visa.blsvr.BLVsMarks;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsCode;
import com.sylarix.visa.resource.dtofactory.domain.DBVsMark;
import com.sylarix.visa.schema.VsCodeSetSchema;
import com.sylarix.visa.schema.VsMarksSchema;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**********************************************************************************
 *
 * @ 功能描述：与Visa单证操作接口
 *************************************************************************************/

public class Visa {
	/**
	 * Shared logger; the use, useAll, use1, useAll1 and trash paths write each caught exception
	 * here with the method signature before rethrowing it unchanged.
	 */
	private static final Log logger = LogFactory.getLog(Visa.class);
	VisaLocType[] VisaLocType = new VisaLocType[0]; // 返回的单证信息数组
	private Connection con = null;
	private DataSource datasource = null;
	private DBDataSource dbDataSource = null;
	/**
	 * Set only by getVisaCode(DbPool, ...) from the first matching VsCodeSet row and read through
	 * getVisaName, so call getVisaCode first on the same instance. A lookup that finds no row
	 * leaves the previous value in place.
	 */
	private String VisaName = ""; //票据名称
	/**
	 * Set by getVisaCode(DbPool, ...) from the VsCode row of the resolved code and read through
	 * getVisaNoLength. It stays 0, or keeps the earlier value, when no VsCode row matches.
	 */
	private int VisaNoLength = 0; //票据号码的长度
	
	/**
	 * Builds a DBDataSource named visaDataSource with the two ISO8859-1 and two GBK encoding
	 * settings and registers it with DBFactory. On a new instance the field is still null, so
	 * registration happens on every construction.
	 */
	public Visa() throws SQLException, ClassNotFoundException, Exception {
		
		if ( dbDataSource == null ) {
			dbDataSource = new DBDataSource(
					"visaDataSource", 
					"visaDataSource", 
					"ISO8859-1", 
					"ISO8859-1", 
					true, 
					"GBK", 
					"GBK", 
					true);
			
			DBFactory.registDB( dbDataSource );
		}
	}
	
	
	/***************************************************************************
	 * @ 方法简述:查询票据类型信息。
	 * 
	 * @ 参数说明:strLocTypeCodes 以分号分隔的票据类型
	 **************************************************************************/
	public VisaLocType[] queryLocType(String strLocTypeCodes)
			throws UserException , Exception {
		VisaLocType visaLocTypeAdd = null;
		String[] arrLocTypeCode = new String[0];
		DBManager dbManager = new DBManager();
		String strLocTypeCode = "";
		String strLocTypeName = "";
		Vector vec = new Vector();
		
		// The connection comes from the data source named by the PAYMENTDATASOURCE property; the
		// finally block closes it on both success and failure.
		dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			DBVsCode dbVsCode = new DBVsCode( dbManager ) ;
			
			// A value such as "A;B" becomes ["A","B"], and each code is then looked up by primary
			// key in its own round trip.
			arrLocTypeCode = Str.split(strLocTypeCodes, ";");
			for (int i = 0; i < arrLocTypeCode.length; i++) {
				strLocTypeCode = arrLocTypeCode[i];
				VsCodeDto vsCodeDto = dbVsCode.findByPrimaryKey( strLocTypeCode ) ;
				// Only codes whose DTO carries a non-empty VisaCode are kept. Unknown codes drop
				// out, so the result can be shorter than the input; it keeps the input order.
				if( !vsCodeDto.getVisaCode().equals("") )
				{
					strLocTypeName = vsCodeDto.getVisaName();
					visaLocTypeAdd = new VisaLocType();
					visaLocTypeAdd.setLocTypeCode(strLocTypeCode);
					visaLocTypeAdd.setLocTypeName(strLocTypeName);
					vec.add(visaLocTypeAdd);
				}
			}
		} catch(Exception e) {
			throw e;
		} finally {
			dbManager.close();
		}
		// The array is sized to the number of matches and is empty when no code matched.
		return( VisaLocType[] ) vec.toArray( new VisaLocType[vec.size()] ) ;
	}

	/***************************************************************************
	 * @ 方法简述:检查单证是否可以预占。
	 * 
	 * @ 参数说明:iUserCode 用户编码;iLocTypeCode 票据类型；iSerialNo 票据号码。
	 * 
	 * @ 调用方法:CheckUsedReady(String UserCode ,String LocTypeCode,String
	 *            SerialNo) 返回数值：true 该票据可以预占 false 该票据不可以预占
	 **************************************************************************/
	public boolean checkUsedReady(String iUserCode, String iLocTypeCode,
			String iSerialNo) throws UserException, Exception {
		// Pads to VISALENTH digits first, so a caller passing "123" is checked against the same
		// form as one passing the fully padded number.
		iSerialNo = getSerailNo(iSerialNo);
		BLInterfaceVsMarkAction blInterfaceVsMarkAction = new BLInterfaceVsMarkAction();
		DBManager dbManager = new DBManager();
		boolean result = false;
		dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// The decision belongs entirely to checkVisaCodeValid on this method's own connection,
			// which is closed before the boolean is returned unchanged.
			result = blInterfaceVsMarkAction.checkVisaCodeValid(dbManager,
					iLocTypeCode, iSerialNo, iUserCode);
		} catch(Exception e) {
			throw e;
		} finally {
			dbManager.close();
		}
		if (result)
			return true;
		else
			return false;
	}

	/***************************************************************************
	 * @ 方法简述:单证使用登记并回写业务表
	 * 
	 * @ 参数说明:iLocTypeCode 票据类型;iSerialNo 票据号码
	 **************************************************************************/
	public void use(DbPool dbpool, String iUserCode, String iLocTypeCode,
			String iSerialNo, String iBusinessNo) throws UserException, Exception {

		// Opened only after the business write-back succeeds; it carries the mark registration in
		// its own transaction.
		DBManager dbManager = new DBManager();

		// 业务操作DB
		DBPrpCmain dbPrpCmain = new DBPrpCmain();
		DBPrpCPmain dbPrpCPmain = new DBPrpCPmain();
		DBPrpPhead dbPrpPhead = new DBPrpPhead();
		DBPrpJpayRec dbPrpJpayRec = new DBPrpJpayRec();
		BLPrpJpayRec blPrpJpayRec = new BLPrpJpayRec();
		DBPrpJrefRec dbPrpJrefRec = new DBPrpJrefRec();
		BLPrpJrefRec blPrpJrefRec = new BLPrpJrefRec();

		// 单证号配置表
		BLVsCodeSet blVsCodeSet = new BLVsCodeSet();
		VsCodeSetSchema vsCodeSetSchema = new VsCodeSetSchema();

		Vector vecVsCodeSetSchema = new Vector();

		ChgDate chgDate = new ChgDate();

		String strCertiType = "";

		String strWherePart = "";
		String strSql = "";

		int iResult = 0;

		// 入参iUserCode为用户代码，由此查出所属机构
		DBPrpDuser dbPrpDuser = new DBPrpDuser();
		// The user's company code is read through the caller's pool; the company's Chinese name
		// found from it is what doUsed later receives as the name.
		dbPrpDuser.getInfo(dbpool, iUserCode);
		String strUser = dbPrpDuser.getComCode();

		DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();

		dbPrpDcompany.getInfo(dbpool, strUser);
		String strUserName = dbPrpDcompany.getComCName();

		// 按配置位数补零
		iSerialNo = getSerailNo(iSerialNo);

		try {
			// 查询单证配置
			strSql = "";
			// Where-clause for BLVsCodeSet; escapeSql doubles quotes, so a code such as O'B
			// becomes 'O''B' in the literal.
			strSql = "VisaCode ='" + escapeSql(iLocTypeCode.trim()) + "'";

			blVsCodeSet.query(strSql, 0);

			// With no configuration row the method stops here, before any business table is
			// changed.
			if (blVsCodeSet.getSize() <= 0) {
				throw new UserException(-98, -1200,
						"com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
			}

			// Only the first configuration row counts. Its CertiType picks the target: P writes
			// PrintNo to DBPrpCmain and DBPrpCPmain, E to DBPrpPhead, FP and FC write InvoiceNo.
			// Any other type writes nothing and goes straight on to registration.
			vsCodeSetSchema = blVsCodeSet.getArr(0);
			strCertiType = vsCodeSetSchema.getCertiType();

			if (strCertiType.trim().equals("P")) {
				// ****************************查询投保数据*********************************
				iResult = dbPrpCmain.getInfo(iBusinessNo);
				// A getInfo result of 100 aborts with the generic write-back failure before
				// PrintNo is set.
				if (iResult == 100)
					throw new UserException(-98, -1200,
							"com.sylarix.prpall.interf.Visa.use()",
							"单证已使用登记回写业务表失败");
				// ****************************更新投保信息*********************************
				dbPrpCmain.setPrintNo(iSerialNo);
				// Updates go through dbpool, so they belong to the caller's transaction and are
				// undone if the caller rolls back.
				dbPrpCmain.update(dbpool);
				// ****************************查询批改信息*********************************
				dbPrpCPmain.getInfo(iBusinessNo);
				// ****************************更新批改数据*********************************
				dbPrpCPmain.setPrintNo(iSerialNo);
				dbPrpCPmain.update(dbpool);
			} else if (strCertiType.trim().equals("E")) {
				// ****************************查询保单信息*********************************
				iResult = dbPrpPhead.getInfo(iBusinessNo);
				if (iResult == 100)
					throw new UserException(-98, -1200,
							"com.sylarix.prpall.interf.Visa.use()",
							"单证已使用登记回写业务表失败");
				// ****************************更新保单数据*********************************
				dbPrpPhead.setPrintNo(iSerialNo);
				dbPrpPhead.update(dbpool);
			} else if (strCertiType.trim().equals("FP")) {
				// For FP the prefix of the business number picks the table: "S" updates
				// DBPrpJpayRec and "F" updates DBPrpJrefRec. Any other prefix updates neither and
				// still continues to registration.
				if (iBusinessNo.startsWith("S")) {
					// --------------查询TPrpJpayRec单据保费交付总表------------
					iResult = dbPrpJpayRec.getInfo(iBusinessNo);

					if (iResult == 100)
						throw new UserException(-98, -1200,
								"com.sylarix.prpall.interf.Visa.use()",
								"单证已使用登记回写业务表失败");

					// ---------更新TPrpJpayRec单据保费交付总表的发票信息------
					dbPrpJpayRec.setInvoiceNo(iSerialNo);
					dbPrpJpayRec.update(dbpool);
				} else if (iBusinessNo.startsWith("F")) {
					// --------------查询PrpJrefRec业务收据子表------------
					iResult = dbPrpJrefRec.getInfo(iBusinessNo);

					if (iResult == 100)
						throw new UserException(-98, -1200,
								"com.sylarix.prpall.interf.Visa.use()",
								"单证已使用登记回写业务表失败");

					// ----------------更新PrpJrefRec业务收据子表----------------
					dbPrpJrefRec.setInvoiceNo(iSerialNo);
					dbPrpJrefRec.update(dbpool);
				}
			} else if (strCertiType.trim().equals("FC")) {
				// 最小的收据类型
				// --------------查询PrpJrefRec业务收据子表----------------
				iResult = dbPrpJrefRec.getInfo(iBusinessNo);

				if (iResult == 100)
					throw new UserException(-98, -1200,
							"com.sylarix.prpall.interf.Visa.use()",
							"单证已使用登记回写业务表失败");

				// ---------------更新PrpJrefRec业务收据子表-----------------
				dbPrpJrefRec.setInvoiceNo(iSerialNo);
				dbPrpJrefRec.update(dbpool);
			}
		} catch(UserException ue) {
			logger.error("use(DbPool, String, String, String, String)",ue);
			throw ue;
		} catch(Exception e) {
			logger.error("use(DbPool, String, String, String, String)",e);
			throw e;
		}

		BLInterfaceVsMarkAction blInterfaceVsMarkAction = new BLInterfaceVsMarkAction();
		// Uses a connection and transaction separate from dbpool. The mark is committed here,
		// before the caller commits its own pool.
		dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbManager.beginTransaction();
			// doUsed receives the original user code together with the company name looked up
			// above.
			blInterfaceVsMarkAction.doUsed(dbManager, iLocTypeCode,
					iSerialNo, iBusinessNo, iUserCode, strUserName);

			dbManager.commitTransaction();
		} catch (Exception e) {
			// Rolls back only the mark transaction; the business updates on dbpool are left for
			// the caller to commit or roll back.
			dbManager.rollbackTransaction();
			throw e;
		} finally {
			dbManager.close();
		}
	}

	/***************************************************************************
	 * @ 方法简述:校验并更新发票使用信息
	 * 
	 * @ 参数说明:iVisaCode 票据类型;iVisaSerialNo 票据号码;iBusinessNo 单据号;
	 *          iVisaStatus 单证状态
	 **************************************************************************/
	public void useR(DbPool dbpool, String iUserCode, String iVisaCode,
			String iVisaSerialNo, String iBusinessNo, String iVisaStatus)
			throws UserException, Exception {

		BLVsMarks blVsMarks = new BLVsMarks();

		VsMarksSchema vsMarkSchema = new VsMarksSchema();

		ChgDate chgDate = new ChgDate();

		String strCertiType = "";

		String strWherePart = "";
		String strSql = "";

		int iResult = 0;
		DBPrpDuser dbPrpDuser = new DBPrpDuser();
		// The company code found here is one of the two owner values that the VsMark UserCode may
		// equal.
		dbPrpDuser.getInfo(dbpool, iUserCode);
		String strUser = dbPrpDuser.getComCode();
		String strVisaStatus = "";
		String strBeforeStatus = "";
		String strVerifiedCancelFlag = "";
		String strUserCode = "";

		ResultSet rs = null;

		try {
			// The serial is used as given, without getSerailNo padding, so callers must pass the
			// form stored in VsMark.
			strSql = "SELECT * FROM VsMark WHERE VisaCode='" + escapeSql(iVisaCode) + "'"
					+ " AND VisaSerialNo='" + escapeSql(iVisaSerialNo) + "'";

			rs = dbpool.query(strSql);
			// Only the first matching row is examined.
			if (rs.next()) {

				strVisaStatus = rs.getString("VisaStatus");
				strBeforeStatus = rs.getString("BeforeStatus");
				strUserCode = rs.getString("UserCode");
				strVerifiedCancelFlag = rs.getString("VerifiedCancelFlag");

				// 单证须归属当前用户或其所属机构
				if (strUserCode.equals(strUser) || strUserCode.equals(iUserCode)) {

					// 单证须处于状态03
					if (strVisaStatus.equals("03")) {
						// 已经上交存根的不能再次使用
						if (strVerifiedCancelFlag.equals("1")
								|| strVerifiedCancelFlag.equals("2")) {
							// VerifiedCancelFlag values "1" and "2" block reuse; any other value
							// lets the update proceed.
							throw new UserException(-98, -1200,
									"com.sylarix.prpall.interf.Visa.useR()",
									"该发票已上交存根，不能再次打印");
						} else {
							// 更新单证的业务单据号、状态及使用日期
							strSql = "UPDATE VsMark SET BusinessNo=?,VisaStatus=?,VerifiedCancelFlag='0',UseDate=? WHERE VisaCode=? AND VisaSerialNo=?";
							// Placeholders are bound in order from index 1 to 5: BusinessNo,
							// VisaStatus, UseDate, VisaCode, VisaSerialNo. VerifiedCancelFlag is
							// reset to the literal '0' in the SQL, so changing the column list
							// means renumbering these calls.
							int index = 1;
							dbpool.prepareInnerStatement(strSql);

							dbpool.setString(index++, iBusinessNo);
							dbpool.setString(index++, iVisaStatus);
							// UseDate is today's date formatted yyyy-MM-dd.
							dbpool.setDateTime(index++, chgDate
									.getCurrentTime("yyyy-MM-dd"));
							dbpool.setString(index++, iVisaCode);
							dbpool.setString(index++, iVisaSerialNo);

							dbpool.executePreparedUpdate();
							dbpool.closePreparedStatement();
						}
					} else {
						// Any status other than "03" is rejected, and the message carries the
						// actual status.
						throw new UserException(-98, -1200,
								"com.sylarix.prpall.interf.Visa.useR()",
								"该发票为不可使用状态：" + strVisaStatus);
					}
				} else {
					// Raised when UserCode matches neither the caller's company code nor the
					// caller's user code; the message names the holder.
					throw new UserException(-98, -1200,
							"com.sylarix.prpall.interf.Visa.useR()",
							"该发票已经发放给其他单位或其他人：" + strUserCode);
				}

			} else {
				throw new UserException(-98, -1200,
						"com.sylarix.prpall.interf.Visa.useR()",
						"无此发票号，请重新输入！");
			}

		} catch(UserException ue) {
			throw ue;
		} catch(Exception e) {
			throw e;
		} finally {
			// Only the result set is closed here; the pool belongs to the caller and stays open.
			if (rs != null) {
				rs.close();
			}
		}
	}

	/**
	 *
	 * 将发票单据状态更新为06
	 *
	 * @param dbpool
	 * @param iVisaCode
	 * @param iVisaSerialNo
	 * @throws UserException
	 * @throws Exception
	 */
	public void cancelR(DbPool dbpool, String iVisaCode, String iVisaSerialNo)
			throws UserException, Exception {
		String strSql;
		ChgDate chgDate = new ChgDate();

		String strVisaStatus = "";
		String strBeforeStatus = "";
		String strVerifiedCancelFlag = "";
		String strUserCode = "";

		// Reads the row only to confirm it exists; the serial is taken as given, without padding.
		strSql = "SELECT * FROM VsMark WHERE VisaCode='" + escapeSql(iVisaCode) + "'"
				+ " AND VisaSerialNo='" + escapeSql(iVisaSerialNo) + "'";
		ResultSet rs = dbpool.query(strSql);
		if (rs.next()) { //exist

			strVisaStatus = rs.getString("VisaStatus");
			strBeforeStatus = rs.getString("BeforeStatus");
			strUserCode = rs.getString("UserCode");
			strVerifiedCancelFlag = rs.getString("VerifiedCancelFlag");

			//关闭rs 否则无法进行update操作
			rs.close();

			//***********更新单证状态为 06
			strSql = "UPDATE VsMark SET VisaStatus='06',UseDate='"
					+ chgDate.getCurrentTime("yyyy-MM-dd") + "'" + " WHERE VisaCode='"
					+ escapeSql(iVisaCode) + "' AND VisaSerialNo='" + escapeSql(iVisaSerialNo) + "'";

			// Sets status '06', the value checkTrash looks for, and writes today's date into
			// UseDate as a string literal. It runs through dbpool, so it follows the caller's
			// transaction.
			dbpool.update(strSql);

		} else {
			rs.close();
			throw new UserException(-98, -1200,
					"com.sylarix.prpall.interf.Visa.useR()", "无此发票号，请重新输入！");
		}
	}

	/**
	 * 发票单据状态更新 可新增状态的转换
	 *
	 * @param dbpool
	 * @param iVisaCode
	 * @param iVisaSerialNo
	 * @param iVisaStatus
	 * @throws UserException
	 * @throws Exception
	 */
	public void updateInvoiceStatus(DbPool dbpool, String iVisaCode,
			String iVisaSerialNo, String iVisaStatus) throws UserException,
			Exception {

		ChgDate chgDate = new ChgDate();

		String strVisaStatus = "";
		String strUserCode = "";
		String strSql = "";

		// Existence check by type and serial as given; a miss raises UserException and changes
		// nothing.
		strSql = "SELECT * FROM VsMark WHERE VisaCode='" + escapeSql(iVisaCode) + "'"
				+ " AND VisaSerialNo='" + escapeSql(iVisaSerialNo) + "'";
		ResultSet rs = dbpool.query(strSql);
		if (rs.next()) { //exist
			strVisaStatus = rs.getString("VisaStatus");
			strUserCode = rs.getString("UserCode");

			//关闭rs 否则无法进行update操作
			rs.close();

			// The status comes from the caller and is quote-escaped. UseDate is overwritten with
			// today's date, which is the one difference from updateInvoiceStatus2.
			strSql = "UPDATE VsMark SET VisaStatus='" + escapeSql(iVisaStatus) + "',UseDate='"
					+ chgDate.getCurrentTime("yyyy-MM-dd") + "'" + " WHERE VisaCode='"
					+ escapeSql(iVisaCode) + "' AND VisaSerialNo='" + escapeSql(iVisaSerialNo) + "'";

			dbpool.update(strSql);

		} else {
			rs.close();
			throw new UserException(-98, -1200,
					"com.sylarix.prpall.interf.Visa.updateInvoiceStatus()",
					"无此发票号，请重新输入！");
		}
	}

	/**
	 * 发票单据状态更新，不修改使用日期
	 *
	 * @param dbpool
	 * @param iVisaCode
	 * @param iVisaSerialNo
	 * @param iVisaStatus
	 * @throws UserException
	 * @throws Exception
	 */
	public void updateInvoiceStatus2(DbPool dbpool, String iVisaCode,
			String iVisaSerialNo, String iVisaStatus) throws UserException,
			Exception {
		String strSql;
		ChgDate chgDate = new ChgDate();

		String strVisaStatus = "";
		String strUserCode = "";

		strSql = "SELECT * FROM VsMark WHERE VisaCode='" + escapeSql(iVisaCode) + "'"
				+ " AND VisaSerialNo='" + escapeSql(iVisaSerialNo) + "'";
		// Same existence check as updateInvoiceStatus.
		ResultSet rs = dbpool.query(strSql);
		if (rs.next()) { //exist

			strVisaStatus = rs.getString("VisaStatus");
			strUserCode = rs.getString("UserCode");

			//关闭rs 否则无法进行update操作
			rs.close();

			// Changes only VisaStatus and keeps the existing UseDate.
			strSql = "UPDATE VsMark SET VisaStatus='" + escapeSql(iVisaStatus) + "' WHERE VisaCode='"
					+ escapeSql(iVisaCode) + "' AND VisaSerialNo='" + escapeSql(iVisaSerialNo) + "'";

			dbpool.update(strSql);

		} else {
			rs.close();
			throw new UserException(-98, -1200,
					"com.sylarix.prpall.interf.Visa.updateInvoiceStatus()",
					"无此发票号，请重新输入！");
		}

	}

	/***************************************************************************
	 * @ 方法简述:单证使用登记并回写业务表（按合同号回写全部收据）
	 * 
	 * @ 参数说明:iLocTypeCode 票据类型;iSerialNo 票据号码
	 **************************************************************************/
	public void useAll(DbPool dbpool, String iUserCode, String iLocTypeCode,
			String iSerialNo, String iBusinessNo) throws UserException,
			Exception {

		DBManager dbManager = new DBManager();

		// 业务操作DB
		DBPrpCmain dbPrpCmain = new DBPrpCmain();
		DBPrpCPmain dbPrpCPmain = new DBPrpCPmain();
		DBPrpPhead dbPrpPhead = new DBPrpPhead();
		DBPrpJpayRec dbPrpJpayRec = new DBPrpJpayRec();
		BLPrpJpayRec blPrpJpayRec = new BLPrpJpayRec();
		DBPrpJrefRec dbPrpJrefRec = new DBPrpJrefRec();
		BLPrpJrefRec blPrpJrefRec = new BLPrpJrefRec();

		// 单证号配置表
		BLPrpVisaSet blPrpVisaSet = new BLPrpVisaSet();
		PrpVisaSetSchema prpVisaSetSchema = new PrpVisaSetSchema();

		Vector vecVsCodeSetSchema = new Vector();

		ChgDate chgDate = new ChgDate();

		String strCertiType = "";

		String strWherePart = "";
		String strSql = "";

		int iResult = 0;

		// Pads before any lookup, so every receipt updated below receives the same padded serial.
		iSerialNo = getSerailNo(iSerialNo);
		DBPrpDuser dbPrpDuser = new DBPrpDuser();
		dbPrpDuser.getInfo(iUserCode);
		// The company code read here is the user identity that doUsed receives at the end of this
		// method, in place of the caller's user code.
		String strUser = dbPrpDuser.getComCode();

		DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();

		dbPrpDcompany.getInfo(strUser);
		String strUserName = dbPrpDcompany.getComCName();

		try {
			// 查询单证配置
			strSql = "";
			strSql = "VisaCode ='" + escapeSql(iLocTypeCode.trim()) + "'";
			// Configuration comes from BLPrpVisaSet rather than the BLVsCodeSet used by use(); the
			// first row's CertiType still picks the branch.
			blPrpVisaSet.query(strSql, 0);
			if (blPrpVisaSet.getSize() <= 0) {
				throw new UserException(-98, -1200,
						"com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
			}

			prpVisaSetSchema = blPrpVisaSet.getArr(0);
			strCertiType = prpVisaSetSchema.getCertiType();

			if (strCertiType.trim().equals("P")) {

				// ****************************查询投保数据*********************************
				iResult = dbPrpCmain.getInfo(iBusinessNo);
				if (iResult == 100)
					throw new UserException(-98, -1200,
							"com.sylarix.prpall.interf.Visa.use()",
							"单证已使用登记回写业务表失败");
				// ****************************更新投保信息*********************************
				dbPrpCmain.setPrintNo(iSerialNo);
				dbPrpCmain.update(dbpool);
				// ****************************查询批改信息*********************************
				dbPrpCPmain.getInfo(iBusinessNo);
				// ****************************更新批改数据*********************************
				dbPrpCPmain.setPrintNo(iSerialNo);
				dbPrpCPmain.update(dbpool);
			} else if (strCertiType.trim().equals("E")) {

				// ****************************查询保单信息*********************************
				iResult = dbPrpPhead.getInfo(iBusinessNo);
				if (iResult == 100)
					throw new UserException(-98, -1200,
							"com.sylarix.prpall.interf.Visa.use()",
							"单证已使用登记回写业务表失败");
				// ****************************更新保单数据*********************************
				dbPrpPhead.setPrintNo(iSerialNo);
				dbPrpPhead.update(dbpool);
			} else if (strCertiType.trim().equals("FP")) {
				// --------------查询TPrpJpayRec单据保费交付总表------------
				strWherePart = " ContractNo='" + escapeSql(iBusinessNo) + "'";

				// FP loads every DBPrpJpayRec whose ContractNo equals the business number, so one
				// serial covers all receipts of a contract. For example, three receipts give three
				// updates with the same InvoiceNo, and zero receipts update nothing without error.
				blPrpJpayRec.query(dbpool, strWherePart, 0);

				for (int i = 0; i < blPrpJpayRec.getSize(); i++) {
					// A fresh object for each receipt keeps fields loaded for one receipt out of
					// the next receipt's update.
					dbPrpJpayRec = new DBPrpJpayRec();
					iResult = dbPrpJpayRec.getInfo(blPrpJpayRec.getArr(i)
							.getReceiptNo());

					if (iResult == 100)
						throw new UserException(-98, -1200,
								"com.sylarix.prpall.interf.Visa.use()",
								"单证已使用登记回写业务表失败");

					// ---------更新TPrpJpayRec单据保费交付总表的发票信息------
					dbPrpJpayRec.setInvoiceNo(iSerialNo);
					dbPrpJpayRec.update(dbpool);
				}
			} else if (strCertiType.trim().equals("FC")) {
				// --------------查询PrpJrefRec业务收据子表----------------
				iResult = dbPrpJrefRec.getInfo(iBusinessNo);

				// Unlike FP, FC still updates the single DBPrpJrefRec keyed directly by the
				// business number.
				if (iResult == 100)
					throw new UserException(-98, -1200,
							"com.sylarix.prpall.interf.Visa.use()",
							"单证已使用登记回写业务表失败");

				// ---------------更新PrpJrefRec业务收据子表-----------------
				dbPrpJrefRec.setInvoiceNo(iSerialNo);
				dbPrpJrefRec.update(dbpool);

			}

		} catch(UserException ue) {
			logger.error("useAll(DbPool, String, String, String, String)",ue);
			throw ue;
		} catch(Exception e) {
			logger.error("useAll(DbPool, String, String, String, String)",e);
			throw e;
		}

		BLInterfaceVsMarkAction blInterfaceVsMarkAction = new BLInterfaceVsMarkAction();
		dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbManager.beginTransaction();
			// Registration passes the company code and company name, not the individual user code
			// that use() passes.
			blInterfaceVsMarkAction.doUsed(dbManager, iLocTypeCode,
					iSerialNo, iBusinessNo, strUser, strUserName);

			dbManager.commitTransaction();
		} catch (Exception e) {
			dbManager.rollbackTransaction();
			throw e;
		} finally {
			dbManager.close();
		}
	}

	/***************************************************************************
	 * @ 方法简述:在DbPool事务中调用use方法回写单证使用信息
	 ***************************************************************************
	 * 
	 * @param iUserCode
	 * @param iLocTypeCode
	 * @param iSerialNo
	 * @param iBusinessNo
	 * @throws UserException
	 * @throws Exception
	 ***************************************************************************/
	public void useTrans(String iUserCode, String iLocTypeCode,
			String iSerialNo, String iBusinessNo) throws UserException,
			Exception {

		// Padding here and again inside use is harmless, because a serial already at VISALENTH
		// digits gets no more zeros.
		iSerialNo = getSerailNo(iSerialNo);

		DbPool dbpool = new DbPool();
		// This method owns the pool: it is opened here and closed in finally on every path.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// All business write-back in use happens inside this transaction, which is committed
			// only if use returns normally.
			dbpool.beginTransaction();

			use(dbpool, iUserCode, iLocTypeCode, iSerialNo, iBusinessNo);

			dbpool.commitTransaction();
		} catch(UserException ue) {
			// Rolls back the pool, then rethrows the same exception; the mark transaction inside
			// use may already be committed by then.
			dbpool.rollbackTransaction();
			throw ue;
		} catch(Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 在DbPool事务中调用useAll方法
	 *
	 * @param iUserCode
	 * @param iLocTypeCode
	 * @param iSerialNo
	 * @param iBusinessNo
	 * @throws UserException
	 * @throws Exception
	 */
	public void useTransAll(String iUserCode, String iLocTypeCode,
			String iSerialNo, String iBusinessNo) throws UserException,
			Exception {

		// Same wrapper pattern as useTrans, around useAll; padding twice changes nothing.
		iSerialNo = getSerailNo(iSerialNo);

		DbPool dbpool = new DbPool();
		dbpool.open( SysConfig.getProperty("PAYMENTDATASOURCE") );

		try {
			// Commit happens only after useAll, including its own mark commit, returns without
			// error.
			dbpool.beginTransaction();

			useAll(dbpool, iUserCode, iLocTypeCode, iSerialNo, iBusinessNo);

			dbpool.commitTransaction();

		} catch(UserException ue) {
			// Rolls back the business updates and rethrows; the pool is closed in finally.
			dbpool.rollbackTransaction();
			throw ue;
		} catch(Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	
	
	public void use1(DbPool dbpool, String iUserCode, String iLocTypeCode,
			String iSerialNo, String iBusinessNo, String iBelongTo)
			throws UserException, Exception {
		
		// Pads once here; useTrans1 may already have padded, which is harmless.
		iSerialNo = getSerailNo(iSerialNo);
		DBManager dbManager = new DBManager();
		// 业务操作DB
		DBPrpCmain dbPrpCmain = new DBPrpCmain();
		DBPrpCPmain dbPrpCPmain = new DBPrpCPmain();
		DBPrpPhead dbPrpPhead = new DBPrpPhead();
		DBPrpJpayRec dbPrpJpayRec = new DBPrpJpayRec();
		BLPrpJpayRec blPrpJpayRec = new BLPrpJpayRec();
		DBPrpJrefRec dbPrpJrefRec = new DBPrpJrefRec();
		BLPrpJrefRec blPrpJrefRec = new BLPrpJrefRec();
		// 单证号配置表
		BLPrpVisaSet blPrpVisaSet = new BLPrpVisaSet();
		PrpVisaSetSchema prpVisaSetSchema = new PrpVisaSetSchema();
		Vector vecVsCodeSetSchema = new Vector();
		ChgDate chgDate = new ChgDate();
		String strCertiType = "";
		String strWherePart = "";
		String strSql = "";
		String strUser = "";
		String strRemark = "";
		String userName = "";
		int iResult = 0;
		try {
			// 入参iUserCode为用户代码，由此查出所属机构
			DBPrpDuser dbPrpDuser = new DBPrpDuser();
			dbPrpDuser.getInfo(dbpool, iUserCode);
			// Only this second lookup's result is tested; a return of 100 aborts with the
			// usage-failure message.
			iResult = dbPrpDuser.getInfo(dbpool, iUserCode);
			if (iResult == 100)
				throw new UserException(-98, -1200,
						"com.sylarix.utiall.blsvr.DBPrpDuser.getInfo",
						"单证的使用失败");
			strUser = dbPrpDuser.getComCode();
			// The user's own name is what doUsed receives below, rather than the company name.
			userName = dbPrpDuser.getUserName();
			DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
			String strUserName = "";
			iResult = dbPrpDcompany.getInfo(strUser);
			// A missing company record also aborts before any configuration or business table is
			// read.
			if (iResult == 100)
				throw new UserException(-98, -1200,
						"com.sylarix.utiall.blsvr.DBPrpDcompany.getInfo",
						"单证的使用失败");
			strUserName = dbPrpDcompany.getComCName();
			// 查询单证配置
			strSql = "";
			strSql = "VisaCode ='" + escapeSql(iLocTypeCode.trim()) + "'";
			// Unlike use(), configuration and business rows are read with the dbpool overloads, so
			// reads and writes share the caller's connection.
			blPrpVisaSet.query(dbpool, strSql, 0);
			if (blPrpVisaSet.getSize() <= 0) {
				throw new UserException(-98, -1200,
						"com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
			}
			prpVisaSetSchema = blPrpVisaSet.getArr(0);
			strCertiType = prpVisaSetSchema.getCertiType();
			if (strCertiType.trim().equals("P")) {

				// ****************************查询投保数据*********************************
				iResult = dbPrpCmain.getInfo(dbpool, iBusinessNo);
				if (iResult == 100)
					throw new UserException(-98, -1200,
							"com.sylarix.prpall.interf.Visa.use()",
							"单证已使用登记回写业务表失败");
				// ****************************更新投保信息*********************************
				dbPrpCmain.setPrintNo(iSerialNo);
				dbPrpCmain.update(dbpool);
				// ****************************查询批改信息*********************************
				dbPrpCPmain.getInfo(dbpool, iBusinessNo);
				// ****************************更新批改数据*********************************
				dbPrpCPmain.setPrintNo(iSerialNo);
				dbPrpCPmain.update(dbpool);
			} else if (strCertiType.trim().equals("E")) {

				// ****************************查询保单信息*********************************
				iResult = dbPrpPhead.getInfo(dbpool, iBusinessNo);
				if (iResult == 100)
					throw new UserException(-98, -1200,
							"com.sylarix.prpall.interf.Visa.use()",
							"单证已使用登记回写业务表失败");
				// ****************************更新保单数据*********************************
				dbPrpPhead.setPrintNo(iSerialNo);
				dbPrpPhead.update(dbpool);
			} else if (strCertiType.trim().equals("FP")) {
				if (iBusinessNo.startsWith("S")) {

					// --------------查询TPrpJpayRec单据保费交付总表------------
					iResult = dbPrpJpayRec.getInfo(dbpool, iBusinessNo);
					if (iResult == 100)
						throw new UserException(-98, -1200,
								"com.sylarix.prpall.interf.Visa.use()",
								"单证已使用登记回写业务表失败");
					// iBelongTo rewrites the second character of Flag and keeps the first: "ALL"
					// gives 1 and "SINGLE" gives 0, and a blank Flag becomes "01" or "00". For
					// example "10" with ALL gives "11", "1" with SINGLE gives "10", and "123" with
					// ALL gives "11". A null or other value leaves Flag untouched.
					if (iBelongTo != null && iBelongTo.equals("ALL")) {
						if (dbPrpJpayRec.getFlag().trim().length() == 0) {
							dbPrpJpayRec.setFlag("01");
						} else {
							dbPrpJpayRec.setFlag(dbPrpJpayRec.getFlag()
									.substring(0, 1)
									+ "1");
						}
					} else if (iBelongTo != null && iBelongTo.equals("SINGLE")) {
						if (dbPrpJpayRec.getFlag().trim().length() == 0) {
							dbPrpJpayRec.setFlag("00");
						} else {
							dbPrpJpayRec.setFlag(dbPrpJpayRec.getFlag()
									.substring(0, 1)
									+ "0");
						}
					}
					// ---------更新TPrpJpayRec单据保费交付总表的发票信息------
					dbPrpJpayRec.setInvoiceNo(iSerialNo);
					// InvoiceNo and the adjusted Flag are written in the same update.
					dbPrpJpayRec.update(dbpool);
				} else if (iBusinessNo.startsWith("F")) {
					// --------------查询PrpJrefRec业务收据子表------------
					iResult = dbPrpJrefRec.getInfo(dbpool, iBusinessNo);

					if (iResult == 100)
						throw new UserException(-98, -1200,
								"com.sylarix.prpall.interf.Visa.use()",
								"单证已使用登记回写业务表失败");

					// ----------------更新PrpJrefRec业务收据子表----------------
					dbPrpJrefRec.setInvoiceNo(iSerialNo);
					// The F prefix changes only InvoiceNo; iBelongTo has no effect on
					// DBPrpJrefRec.
					dbPrpJrefRec.update(dbpool);
				}
			} else if (strCertiType.trim().equals("FC")) {
				// 最小的收据类型
				// --------------查询PrpJrefRec业务收据子表----------------
				iResult = dbPrpJrefRec.getInfo(dbpool, iBusinessNo);

				if (iResult == 100)
					throw new UserException(-98, -1200,
							"com.sylarix.prpall.interf.Visa.use()",
							"单证已使用登记回写业务表失败");

				// ---------------更新PrpJrefRec业务收据子表-----------------
				dbPrpJrefRec.setInvoiceNo(iSerialNo);
				dbPrpJrefRec.update(dbpool);
			} else if (strCertiType.trim().equals("BXK")) {
				// 保险卡类型不回写业务表
			}else {
					// Unlike use(), an unrecognised CertiType aborts. The message appends type
					// code, business number, CertiType and serial, each after "%%", for example
					// "...%%V1%%S01%%X%%0000000123".
					throw new UserException(-98, -1200,
							"com.sylarix.prpall.interf.Visa.use()",
							"单证已使用登记回写业务表失败"+"%%"+iLocTypeCode+"%%"+iBusinessNo+"%%"+strCertiType+"%%"+iSerialNo);
			}
			// Registration sits inside the outer try, so its failures are logged as well; it runs
			// in its own DBManager transaction with the user code and user name.
			BLInterfaceVsMarkAction blInterfaceVsMarkAction = new BLInterfaceVsMarkAction();
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			try {
				dbManager.beginTransaction();
				blInterfaceVsMarkAction.doUsed(dbManager, iLocTypeCode,
						iSerialNo, iBusinessNo, iUserCode, userName);
				dbManager.commitTransaction();
			} catch (Exception e) {
				// Rolls back only the mark transaction; the exception then reaches the outer
				// handlers and the caller's pool.
				dbManager.rollbackTransaction();
				throw e;
			} finally {
				dbManager.close();
			}
		} catch(UserException ue) {
			logger.error("use1(DbPool, String, String, String, String, String)",ue);
			throw ue;
		} catch(Exception e) {
			logger.error("use1(DbPool, String, String, String, String, String)",e);
			throw e;
		}
	}

	public void useAll1(DbPool dbpool, String iUserCode, String iLocTypeCode,
			String iSerialNo, String iBusinessNo, String iBelongTo)
			throws UserException, Exception {
		DBManager dbManager = new DBManager();
		// 业务操作DB
		DBPrpCmain dbPrpCmain = new DBPrpCmain();
		DBPrpCPmain dbPrpCPmain = new DBPrpCPmain();
		DBPrpPhead dbPrpPhead = new DBPrpPhead();
		DBPrpJpayRec dbPrpJpayRec = new DBPrpJpayRec();
		BLPrpJpayRec blPrpJpayRec = new BLPrpJpayRec();
		DBPrpJrefRec dbPrpJrefRec = new DBPrpJrefRec();
		BLPrpJrefRec blPrpJrefRec = new BLPrpJrefRec();
		// 单证号配置表
		BLPrpVisaSet blPrpVisaSet = new BLPrpVisaSet();
		PrpVisaSetSchema prpVisaSetSchema = new PrpVisaSetSchema();
		Vector vecVsCodeSetSchema = new Vector();
		ChgDate chgDate = new ChgDate();
		String strCertiType = "";
		String strWherePart = "";
		String strSql = "";
		String strUser = "";
		String strRemark = "";
		// Pads once more; a serial already padded by useTransAll1 is left as it is.
		iSerialNo = getSerailNo(iSerialNo); // 防止位数不够
		int iResult = 0;
		try {
			// 入参iUserCode为用户代码，由此查出所属机构
			DBPrpDuser dbPrpDuser = new DBPrpDuser();
			// Both the user and the company lookup must succeed before any configuration is read.
			iResult = dbPrpDuser.getInfo(dbpool, iUserCode);
			if (iResult == 100)
				throw new UserException(-98, -1200,
						"com.sylarix.utiall.blsvr.DBPrpDuser.getInfo",
						"单证的使用失败");
			strUser = dbPrpDuser.getComCode();
			DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
			String strUserName = "";
			iResult = dbPrpDcompany.getInfo(strUser);
			if (iResult == 100)
				throw new UserException(-98, -1200,
						"com.sylarix.utiall.blsvr.DBPrpDcompany.getInfo",
						"单证的使用失败");
			strUserName = dbPrpDcompany.getComCName();
			// 查询单证配置
			strSql = "";
			strSql = "VisaCode ='" + escapeSql(iLocTypeCode.trim()) + "'";
			blPrpVisaSet.query(dbpool, strSql, 0);
			if (blPrpVisaSet.getSize() <= 0) {
				throw new UserException(-98, -1200,
						"com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
			}
			prpVisaSetSchema = blPrpVisaSet.getArr(0);
			strCertiType = prpVisaSetSchema.getCertiType();
			if (strCertiType.trim().equals("P")) {
				// ****************************查询投保数据*********************************
				iResult = dbPrpCmain.getInfo(dbpool, iBusinessNo);
				if (iResult == 100)
					throw new UserException(-98, -1200,
							"com.sylarix.prpall.interf.Visa.use()",
							"单证已使用登记回写业务表失败");
				// ****************************更新投保信息*********************************
				dbPrpCmain.setPrintNo(iSerialNo);
				dbPrpCmain.update(dbpool);
				// ****************************查询批改信息*********************************
				dbPrpCPmain.getInfo(dbpool, iBusinessNo);
				// ****************************更新批改数据*********************************
				dbPrpCPmain.setPrintNo(iSerialNo);
				dbPrpCPmain.update(dbpool);
			} else if (strCertiType.trim().equals("E")) {
				// ****************************查询保单信息*********************************
				iResult = dbPrpPhead.getInfo(dbpool, iBusinessNo);
				if (iResult == 100)
					throw new UserException(-98, -1200,
							"com.sylarix.prpall.interf.Visa.use()",
							"单证已使用登记回写业务表失败");
				// ****************************更新保单数据*********************************
				dbPrpPhead.setPrintNo(iSerialNo);
				dbPrpPhead.update(dbpool);
			} else if (strCertiType.trim().equals("FP")) {
				if (iBusinessNo.startsWith("S")) {
					// --------------查询TPrpJpayRec单据保费交付总表------------
					strWherePart = " ContractNo='" + escapeSql(iBusinessNo) + "'";
					// For the "S" prefix, every DBPrpJpayRec of the contract is re-read by
					// ReceiptNo and gets the same Flag rule as use1 and the same InvoiceNo.
					blPrpJpayRec.query(dbpool, strWherePart, 0);
					for (int i = 0; i < blPrpJpayRec.getSize(); i++) {
						dbPrpJpayRec = new DBPrpJpayRec();
						iResult = dbPrpJpayRec.getInfo(dbpool, blPrpJpayRec
								.getArr(i).getReceiptNo());
						if (iResult == 100)
							throw new UserException(-98, -1200,
									"com.sylarix.prpall.interf.Visa.use()",
									"单证已使用登记回写业务表失败");
						if (iBelongTo != null && iBelongTo.equals("ALL")) {
							if (dbPrpJpayRec.getFlag().trim().length() == 0) {
								dbPrpJpayRec.setFlag("01");
							} else {
								dbPrpJpayRec.setFlag(dbPrpJpayRec.getFlag()
										.substring(0, 1)
										+ "1");
							}
						} else if (iBelongTo != null
								&& iBelongTo.equals("SINGLE")) {
							if (dbPrpJpayRec.getFlag().trim().length() == 0) {
								dbPrpJpayRec.setFlag("00");
							} else {
								dbPrpJpayRec.setFlag(dbPrpJpayRec.getFlag()
										.substring(0, 1)
										+ "0");
							}
						}
						// ---------更新TPrpJpayRec单据保费交付总表的发票信息------
						dbPrpJpayRec.setInvoiceNo(iSerialNo);
						dbPrpJpayRec.update(dbpool);
					}
				} else if (iBusinessNo.startsWith("F")) {
					// For the "F" prefix, every DBPrpJrefRec of the contract gets the serial. No
					// Flag change is made here, and zero rows mean no updates.
					strWherePart = " ContractNo='" + escapeSql(iBusinessNo) + "'";
					blPrpJrefRec.query(dbpool, strWherePart, 0);
					for (int i = 0; i < blPrpJrefRec.getSize(); i++) {
						dbPrpJrefRec = new DBPrpJrefRec();
						iResult = dbPrpJrefRec.getInfo(dbpool, blPrpJrefRec
								.getArr(i).getReceiptNo());
						if (iResult == 100)
							throw new UserException(-98, -1200,
									"com.sylarix.prpall.interf.Visa.use()",
									"单证已使用登记回写业务表失败");
						// ---------------更新PrpJrefRec业务收据子表-----------------
						dbPrpJrefRec.setInvoiceNo(iSerialNo);
						dbPrpJrefRec.update(dbpool);
					}
				}
			} else if (strCertiType.trim().equals("FC")) {
				// --------------查询PrpJrefRec业务收据子表----------------
				iResult = dbPrpJrefRec.getInfo(dbpool, iBusinessNo);
				if (iResult == 100)
					throw new UserException(-98, -1200,
							"com.sylarix.prpall.interf.Visa.use()",
							"单证已使用登记回写业务表失败");
				// ---------------更新PrpJrefRec业务收据子表-----------------
				dbPrpJrefRec.setInvoiceNo(iSerialNo);
				// FC still updates a single DBPrpJrefRec keyed by the business number, not by
				// contract.
				dbPrpJrefRec.update(dbpool);
			}else if (strCertiType.trim().equals("BXK")) {
				// 保险卡类型不回写业务表
			} else {
				// An unrecognised CertiType aborts with the same "%%"-joined detail message as
				// use1.
				throw new UserException(-98, -1200,
						"com.sylarix.prpall.interf.Visa.use()",
						"单证已使用登记回写业务表失败"+"%%"+iLocTypeCode+"%%"+iBusinessNo+"%%"+strCertiType+"%%"+iSerialNo);
			}
			BLInterfaceVsMarkAction blInterfaceVsMarkAction = new BLInterfaceVsMarkAction();
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			try {
				dbManager.beginTransaction();
				// Like useAll, this passes the company code and company name to doUsed.
				blInterfaceVsMarkAction.doUsed(dbManager, iLocTypeCode,
						iSerialNo, iBusinessNo, strUser, strUserName);
				dbManager.commitTransaction();
			} catch (Exception e) {
				dbManager.rollbackTransaction();
				throw e;
			} finally {
				dbManager.close();
			}
		} catch(UserException ue) {
			logger.error("useAll1(DbPool, String, String, String, String, String)",ue);
			throw ue;
		} catch(Exception e) {
			logger.error("useAll1(DbPool, String, String, String, String, String)",e);
			throw e;
		}
	}

	public void useTrans1(String iUserCode, String iLocTypeCode,
			String iSerialNo, String iBusinessNo, String iBelongTo)
			throws UserException, Exception {
		// Wrapper around use1 on a pool this method opens and closes; padding again inside use1
		// changes nothing.
		iSerialNo = getSerailNo(iSerialNo);
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			use1(dbpool, iUserCode, iLocTypeCode, iSerialNo, iBusinessNo,
					iBelongTo);
			// Committed only if use1 returns normally, which includes the mark registration it
			// committed separately.
			dbpool.commitTransaction();
		} catch(UserException ue) {
			// Both exception kinds roll back the business updates before rethrowing.
			dbpool.rollbackTransaction();
			throw ue;
		} catch(Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public void useTransAll1(String iUserCode, String iLocTypeCode,
			String iSerialNo, String iBusinessNo, String iBelongTo)
			throws UserException, Exception {
		// Wrapper around useAll1 with the same open, begin, commit or rollback, and close sequence
		// as useTrans1.
		iSerialNo = getSerailNo(iSerialNo); // 防止位数不够
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			useAll1(dbpool, iUserCode, iLocTypeCode, iSerialNo, iBusinessNo,
					iBelongTo);
			// Covers every receipt that useAll1 updated under the contract in one commit.
			dbpool.commitTransaction();
		} catch(UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		} catch(Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/***************************************************************************
	 * @ 方法简述:单证作废。
	 **************************************************************************/
	public void trash(DbPool dbpool, String iUserCode, String iLocTypeCode,
			String iSerialNo, String iBusinessNo) throws UserException,
			Exception {

		// Pads to VISALENTH digits before the void is recorded.
		iSerialNo = getSerailNo(iSerialNo); // 防止位数不够
		DBManager dbManager = new DBManager();
		Vector vecCertiNo = new Vector();
		ChgDate chgDate = new ChgDate();
		String strWhere = "";
		String strUserCode = "";
		String strUserName = "";
		String strRemark = "";
		String userName = "";
		try {
			DBPrpDuser dbPrpDuser = new DBPrpDuser();
			// A return of 100 for the user aborts with the void-failure message; the company
			// lookup below is checked the same way.
			int intResult = dbPrpDuser.getInfo(dbpool, iUserCode);
			if (intResult == 100)
				throw new UserException(-98, -1200,
						"com.sylarix.utiall.blsvr.DBPrpDuser.getInfo",
						"单证作废失败");
			strUserCode = dbPrpDuser.getComCode();
			userName = dbPrpDuser.getUserName();
			DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
			intResult = dbPrpDcompany.getInfo(dbpool, strUserCode);
			if (intResult == 100)
				throw new UserException(-98, -1200,
						"com.sylarix.utiall.blsvr.DBPrpDcompany.getInfo",
						"单证作废失败");
			strUserName = dbPrpDcompany.getComCName();
			// dbpool is used only for the two lookups; the void itself runs on a separate
			// DBManager transaction opened here.
			BLInterfaceVsMarkAction blInterfaceVsMarkAction = new BLInterfaceVsMarkAction();
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			try {
				dbManager.beginTransaction();
				// doAnnul receives the user code and the user's own name.
				blInterfaceVsMarkAction.doAnnul(dbManager, iLocTypeCode,
						iSerialNo, iUserCode, userName);
				dbManager.commitTransaction();
			} catch (Exception e) {
				// Rolls back the void transaction and rethrows into the logging handlers below.
				dbManager.rollbackTransaction();
				throw e;
			} finally {
				dbManager.close();
			}
		} catch(UserException ue) {
			logger.error("trash(DbPool, String, String, String, String)",ue);
			throw ue;
		} catch(Exception exception) {
			logger.error("trash(DbPool, String, String, String, String)",exception);
			throw exception;
		}
	}

	/***************************************************************************
	 * @ 方法简述:在DbPool事务中调用trash方法作废单证。
	 **************************************************************************/
	public void trashTrans(String iUserCode, String iLocTypeCode,
			String iSerialNo, String iBusinessNo) throws UserException,
			Exception {

		// Wrapper that opens its own pool, runs trash inside a transaction, and closes the pool in
		// finally.
		iSerialNo = getSerailNo(iSerialNo); // 防止位数不够
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			// The pool transaction covers only trash's read-only lookups; the void is committed
			// inside trash.
			trash(dbpool, iUserCode, iLocTypeCode, iSerialNo, iBusinessNo);
			dbpool.commitTransaction();
		} catch(UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		} catch(Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/***************************************************************************
	 * @ 方法简述:检查单证是否已作废。
	 * 
	 * @ 参数说明:iUserCode 用户编码;LocTypeCode 票据类型；SerialNo 票据号码。
	 * 
	 * @ 调用方法:CheckTrash(String UserCode,String LocTypeCode,String SerialNo)
	 *            返回数值：true 该票据状态为06 false 该票据状态不为06
	 **************************************************************************/
	public boolean checkTrash(String iUserCode, String iLocTypeCode,
			String iBusinessNo, String iSerialNo) throws UserException,
			Exception {
		// Pads so the query compares against the padded serial.
		iSerialNo = getSerailNo(iSerialNo); // 防止位数不够
		DBPrpDuser dbPrpDuser = new DBPrpDuser();
		dbPrpDuser.getInfo(iUserCode);
		String strUser = dbPrpDuser.getComCode();

		String strSql = "";
		String strStatus = "";
		String strSerialno = "";
		// Matches on type, padded serial and status '06'. The business number, passed as the third
		// argument, is not part of the condition.
		strSql = "VisaCode = '" + escapeSql(iLocTypeCode) + "' "
				+ " AND VisaSerialNo ='" + escapeSql(iSerialNo) + "' "
				+ " AND VisaStatus = '06'";
		DBManager dbManager = new DBManager();
		dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {

			DBVsMark dbVsMark = new DBVsMark(dbManager);
			Collection vector = dbVsMark.findByConditions(strSql);
			// Returns true for any number of matches above zero, and false when none match.
			if( vector.size() != 0 ) {
				return true;
			}
			else
				return false;
		} catch(Exception e) {
			throw e;
		} finally {
			dbManager.close();
		}
	}

	/***************************************************************************
	 * @ 方法简述:检查单证是否已使用。
	 * 
	 * @ 参数说明:iUserCode 用户编码;LocTypeCode 票据类型；BusinessNo 业务号码。
	 * 
	 * @ 调用方法:CheckUsed(String UserCode,String LocTypeCode,String BusinessNo
	 *            返回数值：SerialNo 返回已使用的票据号码
	 **************************************************************************/
	public String checkUsed(String iUserCode, String iLocTypeCode,
			String iBusinessNo) throws UserException, Exception {

		DBPrpDuser dbPrpDuser = new DBPrpDuser();
		dbPrpDuser.getInfo(iUserCode);
		String strUser = dbPrpDuser.getComCode();

		String strSql = "";
		String strStatus = "";
		String strSerialno = "";
		// Matches on type, business number and status '04'.
		strSql = "VisaCode = '" + escapeSql(iLocTypeCode) + "' "
				+ " AND BusinessNo ='" + escapeSql(iBusinessNo) + "' "
				+ "AND VisaStatus = '04'";
		DBManager dbManager = new DBManager();
		dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			DBVsMark dbVsMark = new DBVsMark(dbManager);
			Collection vector = dbVsMark.findByConditions(strSql);
			// An empty string, not null, signals that nothing was found.
			if( vector.size() <= 0 ) {
				return "";
			}
			// With several matches, the serial returned is whichever the collection's iterator
			// yields first.
			VsMarkDto vsMarkDto = (VsMarkDto)vector.iterator().next();
			strSerialno = vsMarkDto.getVisaSerialNo();
			return strSerialno;
		} catch(Exception e) {
			throw e;
		} finally {
			dbManager.close();
		}
	}

	/***************************************************************************
	 * @ 方法简述:根据配置文件得出一个补位后的票据号。
	 * 
	 * @ 参数说明:iSerialNo 票据号码。
	 **************************************************************************/
	public String getSerailNo(String iSerialNo) throws UserException,
			Exception {

		int length = 0;
		// VISALENTH must be a numeric property; a missing or non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		length = Integer.parseInt(SysConfig.getProperty("VISALENTH"));

		// With VISALENTH 10, "12345" needs 5 zeros and becomes "0000012345". A serial of 10 or
		// more characters gives zero or a negative count and is returned unchanged.
		length = length - iSerialNo.length(); // 计算需要补位的位数
		for (int i = 0; i < length; i++) {
			iSerialNo = "0" + iSerialNo; // 不足位数补零
		}
		return iSerialNo;
	}

	/***************************************************************************
	 * @ 方法简述:根据条件获取发票种类。
	 **************************************************************************/
	public String getVisaCode(String iComCode, String iRiskCode,
			String iCertiType) throws Exception {

		String strVisaCode = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {

			// Delegates to the DbPool overload, which also sets VisaName and VisaNoLength on this
			// instance.
			strVisaCode = getVisaCode(dbpool, iComCode, iRiskCode, iCertiType);
		} catch(Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return strVisaCode;
	}

	public String getVisaCode(DbPool dbpool, String iComCode, String iRiskCode,
			String iCertiType) throws Exception {

		String strVisaCode = "";
		String strSQL = "";
		DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
		boolean blnIfExist = false;
		ResultSet rs = null;

		// 本机构无配置时逐级向上级机构查找
		while (blnIfExist == false) {
			// Takes the first row with ValidStatus '1' for this risk code, certificate type and
			// company, and stops climbing once one is found.
			strSQL = "SELECT * FROM VsCodeSet WHERE RiskCode='" + iRiskCode
					+ "' AND CertiType='" + iCertiType + "' AND ComCode='"
					+ iComCode + "' AND ValidStatus='1'";
			rs = dbpool.query(strSQL);
			if (rs.next()) {
				strVisaCode = rs.getString("VisaCode");
				VisaName = rs.getString("VisaName");
				blnIfExist = true;
			} else {
				dbPrpDcompany.getInfo(dbpool, iComCode);
				// The climb ends at the company whose ComCode equals its UpperComCode. For example
				// B, whose parent is A, whose parent is R with R above itself, is searched as B,
				// then A, then R.
				if (dbPrpDcompany.getComCode().equals(
						dbPrpDcompany.getUpperComCode())) {
					blnIfExist = true;
				} else {
					iComCode = dbPrpDcompany.getUpperComCode();
				}
			}
			rs.close();
		}
		// 获取发票号位数
		strSQL = "SELECT * FROM VsCode WHERE VisaCode='" + strVisaCode + "'";
		// A second query fetches the number length for the resolved code; VisaNoLength changes
		// only if a row comes back.
		rs = dbpool.query(strSQL);
		if (rs.next()) {
			VisaNoLength = rs.getInt("VisaNoLength");
		}
		rs.close();

		return strVisaCode;
	}

	/***************************************************************************
	 * @ 方法简述:根据条件获取发票种类。
	 **************************************************************************/
	public ArrayList getVisaCodeList(String iComCode, String iRiskCode,
			String iCertiType) throws Exception {

		ArrayList arrVisaCode = new ArrayList();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// Pool-managing wrapper; the list is whatever the DbPool overload collected.
			arrVisaCode = getVisaCodeList(dbpool, iComCode, iRiskCode,
					iCertiType);
		} catch(Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return arrVisaCode;
	}

	public ArrayList getVisaSerialNoList(String strUserCode,
			ArrayList arrVisaCode, String strCenterCode) throws Exception {
		ArrayList arrVisaSerialNo = new ArrayList();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// Pool-managing wrapper around the DbPool overload.
			arrVisaSerialNo = getVisaSerialNoList(dbpool, strUserCode,
					arrVisaCode, strCenterCode);
		} catch(Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return arrVisaSerialNo;
	}

	public ArrayList getVisaSerialNoList(DbPool dbpool, String strUserCode,
			ArrayList arrVisaCode, String strCenterCode) throws Exception {
		ArrayList arrVisaSerialNo = new ArrayList();
		String strSQL = "";
		ResultSet rs = null;
		for (Iterator itVisaCode = arrVisaCode.iterator(); itVisaCode.hasNext();) {
			// Each element is a String[] whose first entry is the code, which matches the elements
			// built by getVisaCodeList.
			String strVisaCode = ((String[]) itVisaCode.next())[0]; // 发票类型
			String strVisaSerialNo = "";
			// 获取该类型最小的可用发票号
			strSQL = "select min(VisaSerialNo) as VisaSerialNo from VsMark where UserCode = '"
					 + escapeSql(strUserCode)
					 + "' "
					 + "and VisaStatus = '03' and VerifiedCancelFlag='0'" 
					 + "and visacode ='"
					 + escapeSql(strVisaCode) 
					 + "'" 
					 + " and Comcode= '" 
					 + escapeSql(strCenterCode) + "'"; 
			// A MIN aggregate with no GROUP BY returns one row even when nothing qualifies, with a
			// null value in that case. The null check below handles that, and the else branch
			// covers an empty result.
			rs = dbpool.query(strSQL);
			if (rs.next()) {
				strVisaSerialNo = rs.getString("VisaSerialNo");
				if (strVisaSerialNo == null || strVisaSerialNo.equals("")) {
					// The output stays parallel to the input by position. A code with no candidate
					// gets this message in place of a serial, so callers must tell the two apart.
					arrVisaSerialNo.add("该发票类型无可用发票号");
				} else {
					arrVisaSerialNo.add(strVisaSerialNo);
				}
			} else {
				arrVisaSerialNo.add("该发票类型无可用发票号");
			}
			rs.close();
		}
		return arrVisaSerialNo;
	}

	public ArrayList getVisaCodeList(DbPool dbpool, String iComCode,
			String iRiskCode, String iCertiType) throws Exception {
		ArrayList arrVisaCode = new ArrayList();
		String strSQL = "";
		DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
		boolean blnIfExist = false;
		ResultSet rs = null;

		// 收集本机构及各级上级机构的发票种类
		while (blnIfExist == false) {
			// Joins the configuration rows with their code definitions, filtered by certificate
			// type, company and ValidStatus '1'; the risk code plays no part here.
			strSQL = "select vscode.* from vscodeset,vscode "
					 + " where vscodeset.visacode=vscode.visacode "
					 + " and vscodeset.certitype='" 
					 + iCertiType 
					 + "' and vscodeset.comcode='" 
					 + iComCode 
					 + "' and vscodeset.Validstatus='1'";
			rs = dbpool.query(strSQL);

			// Each row becomes [VisaCode, VisaName, VisaNoLength as text].
			while (rs.next()) {
				String[] arrVisa = new String[3];
				arrVisa[0] = rs.getString("VisaCode");
				arrVisa[1] = rs.getString("VisaName");
				arrVisa[2] = rs.getInt("VisaNoLength") + "";
				arrVisaCode.add(arrVisa);
			}
			// Unlike getVisaCode, the climb continues after matches. The list holds the company's
			// codes first and then each ancestor's, and a code configured at several levels
			// appears several times.
			dbPrpDcompany.getInfo(dbpool, iComCode);
			if (dbPrpDcompany.getComCode().equals(dbPrpDcompany.getUpperComCode())) {
				blnIfExist = true;
			} else {
				iComCode = dbPrpDcompany.getUpperComCode();
			}
			rs.close();
		}
		return arrVisaCode;
	}
	
	/***************************************************************************
	 * @ 方法简述:根据条件获取可缴单票据信息。
	 **************************************************************************/
	public String getOptionCode(String iComCode, String iRiskCode, String iCertiType)
			throws Exception {

		String visaCode = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			// Pool-managing wrapper around the DbPool overload.
			visaCode = getOptionCode(dbpool, iComCode, iRiskCode, iCertiType);
		} catch(Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return visaCode;
	}

	public String getOptionCode(DbPool dbpool, String iComCode, String iRiskCode,
			String iCertiType) throws Exception {

		String visaCode = "";
		String strSQL = "";
		DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
		boolean blnIfExist = false;
		ResultSet rs = null;

		while (blnIfExist == false) {

			// Filters by risk code, certificate type and company, with no ValidStatus condition,
			// and collects rows from every level up to the top company.
			strSQL = "select vscode.* from vscodeset,vscode "
					 + " where vscodeset.visacode=vscode.visacode and vscodeset.riskcode='"
					 + iRiskCode 
					 + "' "
					 + " and vscodeset.certitype='" 
					 + iCertiType + "' and vscodeset.comcode='" 
					 + iComCode + "'";
			rs = dbpool.query(strSQL);
			while (rs.next()) {
				String[] arrVisa = new String[3];
				arrVisa[0] = rs.getString("VisaCode");
				arrVisa[1] = rs.getString("VisaName");
				// Appends code, field separator, name and group separator for each row, both
				// separators read from SysConfig.
				visaCode = visaCode
						+ arrVisa[0]
						+ SysConfig.getProperty("FIELD_SEPARATOR")
						+ arrVisa[1]
						+ SysConfig.getProperty("GROUP_SEPARATOR");

			}

			dbPrpDcompany.getInfo(dbpool, iComCode);
			if (dbPrpDcompany.getComCode().equals(dbPrpDcompany.getUpperComCode())) {
				blnIfExist = true;
			} else {
				iComCode = dbPrpDcompany.getUpperComCode();
			}
			rs.close();
		}
		// 去掉末尾的分组分隔符
		if (visaCode.indexOf(SysConfig.getProperty("GROUP_SEPARATOR")) > -1) {
			// Strips one trailing group separator. If the separators were "," and ";", rows (A,
			// Alpha) and (B, Beta) would build "A,Alpha;B,Beta;" and end as "A,Alpha;B,Beta". With
			// no rows the string stays empty.
			visaCode = visaCode.substring(0, visaCode.length()
					- SysConfig.getProperty("GROUP_SEPARATOR").length());
		}
		return visaCode;
	}

	/**
	 * @return 返回 VisaName。
	 */
	public String getVisaName() {
		return VisaName;
	}

	/**
	 * @return 返回 VisaNoLength。
	 */
	public int getVisaNoLength() {
		return VisaNoLength;
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal, for example
	 * O'Neil becomes O''Neil. Null is returned as null, which string concatenation turns into the
	 * text null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}
}
