/*
 * Turns a code type and a search value into SQL condition text, runs it through
 * CodeFindByCondCommand, and maps the returned domain DTOs to CodeNameDto code/name pairs.
 * codeQuery is the entry point: it may rename the type, asks genQueryConditions for the condition
 * text, fetches rows through getCodeCollection on a fresh instance, then hands them to the
 * converter chosen for the type. Instance state links these steps: setPowerUser must run first for
 * types that read the power user, codeQuery stores strVisaKind, codevalue and Method for later
 * steps, and each converter appends to the shared codeNameDtoList. The DBTYPE property chooses
 * between a pre-run DB2 recursive query and an inline START WITH/CONNECT BY clause for hierarchy
 * walks.
 */
package com.sylarix.visa.utility.ui.control.action;

import com.sylarix.function.insutil.dto.domain.PrpDagentDto;
import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.function.insutil.dto.domain.PrpDriskDto;
import com.sylarix.function.insutil.ui.model.PrpDcompanyRecursionDownCommand;
import com.sylarix.platform.dto.domain.PrpDcodeDto;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.platform.ui.control.action.UIPowerAction;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.string.Str;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.dto.domain.VsLevelDto;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.dto.domain.VsPrinteryDto;
import com.sylarix.visa.ui.model.VsInvoiceLevelRecursionDownCommand;
import com.sylarix.visa.utility.dto.custom.CodeNameDto;
import com.sylarix.visa.utility.ui.model.CodeFindByCondCommand;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each instance carries state for one lookup. The code-type constants below are public static but
 * not final, and the branches compare codeType against their current values, so reassigning a
 * constant changes which branch a given type string reaches.
 */
public class UICodeAction {
	private static final Log logger = LogFactory.getLog(UICodeAction.class);
	// 相应代码名称定义
	public static String BusinessComCode ="BusinessComCode";
	/**
	 * The constant names and their strings differ: NEXTCOMCODE holds "LowerComCode", NEXTUSERCODE
	 * holds "LowerUserCode", NEXONETUSERCODE holds "LowerOneUserCode". Callers send the string
	 * value, and the branches match on that value.
	 */
	public static String NEXTCOMCODE = "LowerComCode";
	public static String NEXTUSERCODE = "LowerUserCode";
	public static String NEXONETUSERCODE = "LowerOneUserCode";
	public static String LOWERCOMCODE1 = "LowerComCode1";
	public static String LOWERUSERCODE1 = "LowerUserCode1";
	public static String UPPERCOMCODE = "UpperComCode";
	public static String UPPERUSERCODE = "UpperUserCode";
	public static String LOWERONECOMCODE = "LowerOneComCode";//比本级别低一级的org
	public static String COMCONFIGVISACODE = "ComConfigVisaCode";
	public static String UNITCODE = "UnitCode";
	public static String CURRENCY = "Currency";
	public static String KINDCODE = "KindCode";
	public static String CLAUSECODE = "ClauseCode";
	public static String visaCODE = "visaCode";
	public static String WRITEOFFVISACODE = "WriteOffVisaCode";
	public static String CLASSCODE="ClassCode";
	public static String RISKCODE = "RiskCode";
	public static String USERCODE = "UserCode";
	public static String PLANECODE = "PlaneCode";
	public static String ACCITEM = "AccItem";
	public static String DAMAGECODE = "DamageCode";
	public static String ENDORTYPE = "EndorType";
	public static String FEETYPECODE = "FeeTypeCode";
	public static String CONVEYTYPE = "ConveyType";
	public static String TRANSMODE = "TransMode";
	public static String REGIONCODE = "RegionFlag";
	public static String CLAIMBASIS = "ClaimBasis";
  public static String RiskKind="RiskKind";
	public static String PrinteryCode = "PrinteryCode";
	public static String DesignerCode = "DesignerCode";
	public static String UAGENTUSERCODE="UagentUserCode";
	public static String HANDVERACCEPTERCODE="HandOverAccepterCode";
	public static String HANDOVERHANDLERCODE ="HandOverHandlerCode";
	public static String LEVELUSER="LevelUser";
	public static String VSAGENTCODE="VsAgentCode";
 	public static String VSACCEPTAGENTCODE="VsAcceptAgentCode";
	public static String VSACCEPTONEAGENTCODE="VsAcceptOneAgentCode";
	public static String LOWERAGENTCODE="LowerAgentCode";
	public static String UPPERONEORGAN="UpperOneOrgan";
	public static String LOWERONEORGAN="LowerOneOrgan";
	public static String LOWERCOMUSERCODE="LowerComUserCode";
	public static String LOWERALLCOMUSERCODE="LowerAllComUserCode";
	public static String LOWERDEPTUSERCODE="LowerDeptUserCode";
	public static String INVOICECODE="InvoiceCode";
	public static String InvoiceAccepterCode = "InvoiceAccepterCode";
	public static String LOWERINVOICECOMCODE="LowerInvoiceComCode";
	/**
	 * Shared result list that every single-level converter appends to and then returns. It is
	 * created once per instance and never cleared, so a second codeQuery on the same instance
	 * returns the earlier entries followed by the new ones. The recursive lower/upper helpers
	 * build their own local lists instead.
	 */
	Collection codeNameDtoList = new ArrayList();
	/**
	 * Copied from codeQuery's arguments and read by visaComCodeToCodeDto. In "change" mode that
	 * converter keeps only the row whose UnitCode equals codevalue.
	 */
	public  String codevalue ="";
	public  String Method ="";
	/**
	 * Parenthesised VisaKind list that codeQuery sets for administrator visa lookups. The
	 * adminVisaCode branch splices it unquoted after VisaKind IN. It keeps its value between calls
	 * on the same instance.
	 */
	public String strVisaKind = "";
	/**
	 * Set by the HandlerCode and HandlerCodeDc branches. The HandlerCode branch passes it to
	 * UIPowerAction.addPower as the table name.
	 */
	private String PowerTableName = "";
	private String PowerTaskCode = "";
	private String PowerUserCode = "";
	/**
	 * Starts as an empty PrpDuserDto until setPowerUser replaces it. The ComCode, VSComCode and
	 * HandlerCode branches pass it to addPower, and the AgentCode and IndAgentCode branches read
	 * its login company code. Callers must set it before codeQuery for those types.
	 */
	private PrpDuserDto PowerUser = new PrpDuserDto();
	public String ChgDate = "";

	/**
	 * 从代码表信息查询，提供一些常用表的便捷操作
	 * @param codeType: 表名或业务含义名称
	 * 						用业务含义名称作参数，如险种代码(RiskCode)，代理人代码(AgentCode)，单证代码(VisaCode)等
	 * @param codeValue: 查询值
	 * 						代码值或名称值
	 * @param inputType: 查询值类型
	 * 						code:代表输入的查询值为代码，其他值代表为名称
	 * @param riskCode : 险种代码
	 * @param adminComCode: 管理机构代码
	 * @throws Exception
	 * @return collection : 返回查询后的结果集
	 */
	public Collection codeQuery(String codeType, String codeValue,
			String inputType, String riskCode, String adminComCode,
			String comCode,String method,String fieldext) throws Exception {

		PowerTaskCode = SysConfig.getProperty("TASKCODE_DM");

	    // This separate instance only fetches rows. Conversion runs on this object, whose
	    // codevalue, Method and codeNameDtoList are the fields the converters read and fill.
	    UICodeAction uICodeAction  = new UICodeAction();
		Collection collection = null;
		// 出单管理单证权限测试
		if( (comCode.equals(adminComCode))&& codeType.indexOf("VisaCode")>=0 ){
			// MarkVisaCode gets the kind list ('0') but keeps its own type name. Its MarkVisaCode
			// branch therefore still builds the company-hierarchy conditions.
			if(codeType.equals("MarkVisaCode")){
				strVisaKind = "('0')";
			}else if(codeType.equals("NoMarkVisaCode")){
				// For NoMarkVisaCode the kind list becomes ('1','2') and the type becomes
				// adminVisaCode. genQueryConditions then builds a plain VsCode filter with
				// VisaKind IN ('1','2') instead of walking the company hierarchy.
				strVisaKind = "('1','2')";
			codeType = "adminVisaCode";
			}
		}
		// Conditions are built from the type as renamed above. The renames just below come later,
		// so they change only the type the fetch command and the converter see. For example,
		// IndAgentCode gets its AgentType='1' filter from its own branch and is then fetched and
		// converted as AgentCode.
		String conditions = genQueryConditions(codeType, codeValue, inputType, riskCode,
				adminComCode, comCode,method,fieldext);
		// adminVisaCode is used only to build conditions. The fetch runs as VisaCodeAll, and
		// visaCodeToCodeDto converts the rows.
		if (codeType.equals("adminVisaCode")) {
			codeType = "VisaCodeAll";
		}
		if (codeType.equals("IndAgentCode")) {
			codeType = "AgentCode";
		}
		// These two copies must be stored before conversion, because visaComCodeToCodeDto reads
		// them from this instance rather than from its argument.
		codevalue        = codeValue;
		Method       =method;
		if (logger.isDebugEnabled()) {
			logger.debug("codeQuery(String, String, String, String, String, String, String, String) - --------==========+"+conditions);
		}
		// The type passed here, not the one used to build conditions, is what
		// CodeFindByCondCommand receives with the condition text. A null result is tolerated by
		// every converter except visaComCodeToCodeDto in change mode.
		collection =  uICodeAction.getCodeCollection(codeType, conditions);
		// 将符合条件的查询结果，转换为代码信息
		if (codeType.equals("VisaCode") ||codeType.equals(UICodeAction.INVOICECODE)||codeType.equals("VisaCodeAll")
				|| codeType.equals("MarkVisaCode") || codeType.equals("NoMarkVisaCode") || codeType.equals(UICodeAction.COMCONFIGVISACODE) 
				||codeType.equals(UICodeAction.WRITEOFFVISACODE) ) {
			return visaCodeToCodeDto(collection);
		} else if (codeType.equals(UICodeAction.USERCODE)||codeType.equals("LevelUserCode")
				|| codeType.equals(UICodeAction.LEVELUSER)||codeType.equals("HandlerCode")||codeType.equals("HandlerCodeDc")) { //用户代码
			return userCodeToCodeDto(collection);
		} else if (codeType.equals(UICodeAction.NEXTCOMCODE)||codeType.equals(UICodeAction.LOWERCOMUSERCODE)||codeType.equals("LowerAllComCode")
				|| codeType.equals(LOWERALLCOMUSERCODE)||codeType.equals(LOWERDEPTUSERCODE)||codeType.equals(LOWERCOMCODE1) 
				|| codeType.equals(LOWERAGENTCODE)||codeType.equals("LowerAgentCode1")
				|| codeType.equals("DesignerCode")
				|| codeType.equals(LOWERUSERCODE1)||codeType.equals(NEXTUSERCODE)
				||codeType.equals("InvoiceAccepterCode")||codeType.equals("LowerOneUserCode") 
				|| codeType.equals(UPPERCOMCODE) || codeType.equals(UPPERUSERCODE) || codeType.equals("UpperOneUserCode")
				|| codeType.equals(UAGENTUSERCODE) || codeType.equals(HANDVERACCEPTERCODE) 
				|| codeType.equals(VSAGENTCODE) || codeType.equals(VSACCEPTAGENTCODE) || codeType.equals(VSACCEPTONEAGENTCODE)
				|| codeType.equals(LOWERAGENTCODE) ||codeType.equals("UpperOneComCode") 
				|| codeType.equals(UPPERONEORGAN) || codeType.equals(LOWERONEORGAN)
				|| codeType.equals(LOWERINVOICECOMCODE)) {
			// All these VsLevel-based types share one converter. That converter applies the
			// change-mode filter recorded in Method and codevalue.
			return visaComCodeToCodeDto(collection);
		} else if (codeType.equals(BusinessComCode) || codeType.equals(LOWERONECOMCODE)||codeType.equals(UNITCODE)) {
			// These three types also yield VsLevel rows but skip the change-mode filter, so every
			// returned row is listed.
			return businessComCodeToCodeDto(collection);
		} else if (codeType.equals(RISKCODE)) {//险种代码
			return riskCodeToCodeDto(collection);
		}else if (codeType.equals("ComCode")||codeType.equals("VSComCode")||codeType.equals("AllCenterCode")||codeType.equals("CurrentCode") || codeType.equals("LevelComCode")) { //机构代码
			return comCodeToCodeDto(collection);
		}
        else if(codeType.equals(PrinteryCode)){
			return PrinteryCodeToCodeDto(collection);
		} else if(codeType.equals("PressBatchNo")){
			// Batch-number lookups yield codes only, with duplicate batch numbers dropped.
			return VsNoMarkToBatchCodeDto(collection);
		}else if(codeType.equals("AgentCode") || codeType.equals("IndAgentCode")){
			return AgentUserCodeToCodeDto(collection);
		}else if(codeType.equals("BusinessNature")){
			// BusinessNature is the only generic-code type converted here. Its conditions come
			// from the fallback CodeType branch of genQueryConditions.
			return PrpDcodeDto(collection);
		}

		// Types matched by none of the branches above, such as Currency, KindCode or ClauseCode,
		// still have conditions built and the query run, but the method returns null instead of a
		// collection.
		return  null;
	}
	
	/**
	 * 根据条件查询出符合条件的记录集合
	 * @param codeType
	 * @param conditions
	 * @return
	 * @throws Exception
	 */
	public Collection getCodeCollection (String codeType, String conditions) throws Exception {
		// The two zero arguments are passed as given. The command's execute result is cast to
		// Collection, so it must return a collection or null.
		CodeFindByCondCommand codeFindByCondCommand = new CodeFindByCondCommand(codeType, conditions, 0, 0);
		Collection collection = (Collection) codeFindByCondCommand.execute();
		return collection;
	}

	// 转义单引号，防止拼接SQL时被注入
	private static String escapeSql(String value) {
		// Null passes through, so later concatenation turns a null argument into the text null.
		if (value == null) {
			return null;
		}
		// Doubles every single quote so a value placed inside quotes in the generated SQL keeps
		// its text. For example, O'Neil becomes O''Neil, which the database reads back as O'Neil.
		return value.replace("'", "''");
	}

	/**
	 * Builds the condition text for one code type by string concatenation. The first matching
	 * branch wins, and any unlisted type falls through to the generic CodeType branch at the end.
	 * inputType "code" searches code columns and any other value searches name columns. method
	 * "select" gives a LIKE '%value%' search, and other methods give an exact match. inputType and
	 * method are compared with equals and must not be null.
	 */
	private String genQueryConditions(String codeType, String codeValue, String inputType, String riskCode,
			String unitCode, String comCode,String method,String fieldext) throws Exception {

		// Only these six arguments are quote-doubled. inputType and method are compared but never
		// put into the SQL. codeType is escaped before comparison, so a type containing a quote
		// matches no named branch and reaches the generic one.
		codeType = escapeSql(codeType);
		codeValue = escapeSql(codeValue);
		riskCode = escapeSql(riskCode);
		unitCode = escapeSql(unitCode);
		comCode = escapeSql(comCode);
		fieldext = escapeSql(fieldext);

		String conditions = "";
		// VisaCode keeps visas configured in VsCodeCompany for comCode and every level above it.
		// The walk starts at the VsInvoiceLevel row whose UnitCode is comCode, then moves to the
		// row whose UnitCode equals the current row's ComCode. For example, row B with ComCode A
		// and row A with ComCode R yield B, A and then R's row.
		if(codeType.equals("VisaCode")){
			if (inputType.equals("code")){
				if(method.equals("select")){
					conditions = " VsCode.VisaCode like '%" + codeValue + "%'";
				}else{
					conditions = " VsCode.VisaCode = '" + codeValue + "'";
				}
			}else{
				if(method.equals("select")){
					conditions = " VsCode.VisaName like '%" + codeValue + "%'";
				}else{
					conditions = " VsCode.VisaName = '" + codeValue + "'";
				}
			}
			// DBTYPE picks the dialect. DB2 resolves the hierarchy first with a separate recursive
			// query, and any other value gets an inline START WITH ... CONNECT BY subquery. The
			// value is compared with equals, so the property must be set.
			String realpath = SysConfig.getProperty("DBTYPE");
			String ComCodes = "";
			if(realpath.equals("DB2")){
				//得到所有下级机构代码
				String db2Recursion = "WITH temptable("
								    + "   COMCODE,"
									+ "   Unitcode,"
									+ "   Validstatus"
									+ "   ) AS (";
				// The anchor of the recursive WITH is comCode's own row, provided it is not of
				// type '1'. Each recursive step joins the row whose Unitcode equals the previous
				// ComCode, skips rows pointing back to themselves, and follows only valid,
				// non-type-'1' rows.
				db2Recursion = db2Recursion + " SELECT root.COMCODE,"
											+ "      root.Unitcode,"
											+ "      root.Validstatus"
											+ "  FROM VsInvoiceLevel root"
											+ "   WHERE root.Unitcode ='" + comCode + "' ";
				db2Recursion = db2Recursion + "AND root.unittype != '1'";
				db2Recursion = db2Recursion + "  UNION "
											+ " ALL ";
				db2Recursion = db2Recursion + "SELECT sub.COMCODE, sub.Unitcode, sub.Validstatus"
											+ "  FROM VsInvoiceLevel sub, temptable super"
											+ "   WHERE super.COMCODE =  sub.Unitcode"
											+ "  AND super.Unitcode <>  sub.comcode"
											+ "  AND sub.unittype != '1'"
											+ "   AND sub.Validstatus = '1')"
											+ "  SELECT unitcode"
											+ " FROM temptable"
											+ " ORDER BY ComCode";
				// The command runs the recursive SQL and returns the codes as one String. That
				// string is pasted as-is between IN ( and ), so it must already be a
				// comma-separated list of quoted codes.
				VsInvoiceLevelRecursionDownCommand vsInvoiceLevelRecursionDownCommand = new VsInvoiceLevelRecursionDownCommand(db2Recursion);
				ComCodes = (String)vsInvoiceLevelRecursionDownCommand.executeCommand();
				
				// ValidStatus and the ORDER BY are added only after the company filter, so the
				// sort clause stays last in both dialect paths.
				conditions = conditions
						+ " AND ValidStatus = '1' AND "
						+ " VsCodeCompany.ComCode " + " in (" + ComCodes + ")"
						+ " ORDER BY VsCode.VisaCode";
			}else{
				//数据库不是DB2时，用Connect By递归
					conditions = conditions + " AND ValidStatus = '1' AND "
					+ " VsCodeCompany.ComCode "
					+ " in (select unitcode from VsInvoiceLevel where "
					+ " unitType != '1'"
					+ " Start With unitcode  = '"
					+ comCode
					+ "' "
					+ "AND unitType != '1' and validstatus='1' "
					+ "Connect By Prior comcode = unitcode  "
					+ "and Prior unitcode!=comcode and validstatus='1')"
					+ " ORDER BY VsCode.VisaCode";
			}
		}
		else if(codeType.equals(LOWERINVOICECOMCODE)){
			// LowerInvoiceComCode walks the other way. Each step takes rows whose ComCode equals
			// the previous UnitCode, so the result covers comCode's own level row and every valid,
			// non-type-'1' row below it.
			if (inputType.equals("code")){
				if(method.equals("select")){
					conditions = "UnitCode='"+comCode+"' and validStatus='1' and UnitType != '1'"
						+ " or UnitCode like '%" + codeValue + "%'";
				}else{
					conditions = " VsInvoiceLevel.UnitCode = '" + codeValue + "'";
				}
			} else {
				if(method.equals("select")){
					conditions = " VsInvoiceLevel.UnitName like '%" + codeValue + "%'";
				}else{
					conditions = " VsInvoiceLevel.UnitName ='" + codeValue + "'";
				}
			}
			String realpath = SysConfig.getProperty("DBTYPE");
			String ComCodes = "";
			if(realpath.equals("DB2")){
				//得到所有下级机构代码
				String db2Recursion = "WITH temptable("
								    + "   COMCODE,"
									+ "   Unitcode,"
									+ "   Validstatus"
									+ "   ) AS (";
				db2Recursion = db2Recursion + " SELECT root.COMCODE,"
											+ "      root.Unitcode,"
											+ "      root.Validstatus"
											+ "  FROM VsInvoiceLevel root"
											+ "   WHERE root.Unitcode ='" + comCode + "' ";
				// Unlike the VisaCode anchor, this anchor row must itself be valid. An inactive
				// comCode row therefore returns no codes at all.
				db2Recursion = db2Recursion + "AND root.unittype != '1' and root.Validstatus = '1'";
				db2Recursion = db2Recursion + " UNION "
											+ " ALL ";
				db2Recursion = db2Recursion + "SELECT sub.COMCODE, sub.Unitcode, sub.Validstatus"
											+ "  FROM VsInvoiceLevel sub, temptable super"
											+ "   WHERE super.UnitCode =  sub.ComCode"
											+ "  AND super.Unitcode <>  sub.comcode"
											+ "  AND sub.unittype != '1'"
											+ "   AND sub.Validstatus = '1')"
											+ "  SELECT unitcode"
											+ " FROM temptable"
											+ " ORDER BY UnitCode";
				VsInvoiceLevelRecursionDownCommand vsInvoiceLevelRecursionDownCommand = new VsInvoiceLevelRecursionDownCommand(db2Recursion);
				ComCodes = (String)vsInvoiceLevelRecursionDownCommand.executeCommand();
				
				// The filter is on the level row's own ComCode column, because this type lists
				// VsInvoiceLevel units rather than visas.
				conditions = conditions
						+ " AND ValidStatus = '1' AND UnitType != '1' AND "
						+ " ComCode " + " in (" + ComCodes + ") ";
			}else{
				//数据库不是DB2时，用Connect By递归
					conditions = conditions + " AND ValidStatus = '1' AND UnitType != '1'"
					+ " AND ComCode in"
					+ "(select UnitCode from VsInvoiceLevel where UnitType != '1'"
					+ " Start With UnitCode = '"
					+ comCode
					+ "' "
					+ "AND UnitType != '1' and ValidStatus = '1'"
					+ " Connect By Prior UnitCode= ComCode"
					+ " AND Prior UnitCode != ComCode AND ValidStatus='1')"
					+ "ORDER BY VsInvoiceLevel.UnitCode";	
			}
		}
		else if(codeType.equals(WRITEOFFVISACODE)){
			// WriteOffVisaCode lists visas with ValidStatus '0' and VisaKind '0', with no company
			// restriction, unlike the other visa types.
			if (inputType.equals("code")){
				if(method.equals("select")){
					conditions = " VsCode.VisaCode like '%" + codeValue + "%'";
				}else{
					conditions = " VsCode.VisaCode = '" + codeValue + "'";
				}
			}else{
				if(method.equals("select")){
					conditions = " VsCode.VisaName like '%" + codeValue + "%'";
				}else{
					conditions = " VsCode.VisaName = '" + codeValue + "'";
				}
			}
			conditions = conditions
					+ " AND ValidStatus = '0' "
					+ " AND VisaKind = '0'"
					+ " ORDER BY VsCode.VisaCode" ;
		}
		else if(codeType.equals(COMCONFIGVISACODE)){
			// ComConfigVisaCode starts the walk at rows whose ComCode is comCode and goes
			// downward: each next row has ComCode equal to the previous UnitCode. It then also
			// accepts visas configured directly for unitCode, which codeQuery fills from its
			// adminComCode argument.
			if (inputType.equals("code")){
				if(method.equals("select")){
					conditions = " VsCode.VisaCode like '%" + codeValue + "%'";
				}else{
					conditions = " VsCode.VisaCode = '" + codeValue + "'";
				}
			}else{
				if(method.equals("select")){
					conditions = " VsCode.VisaName like '%" + codeValue + "%'";
				}else{
					conditions = " VsCode.VisaName = '" + codeValue + "'";
				}
			}
			String realpath = SysConfig.getProperty("DBTYPE");
			String ComCodes = "";
			if(realpath.equals("DB2")){
				//得到所有下级机构代码
				String db2Recursion = "WITH temptable("
								    + "   COMCODE,"
									+ "   Unitcode,"
									+ "   Validstatus"
									+ "   ) AS (";
				db2Recursion = db2Recursion + " SELECT root.COMCODE,"
											+ "      root.Unitcode,"
											+ "      root.Validstatus"
											+ "  FROM VsInvoiceLevel root"
											+ "   WHERE root.comcode ='" + comCode + "' ";
				db2Recursion = db2Recursion + "AND root.unittype != '1'";
				db2Recursion = db2Recursion + "  UNION "
											+ " ALL ";
				db2Recursion = db2Recursion + "SELECT sub.COMCODE, sub.Unitcode, sub.Validstatus"
											+ "  FROM VsInvoiceLevel sub, temptable super"
											+ "   WHERE super.UnitCode =  sub.ComCode"
											+ "  AND super.comcode <>  sub.UnitCode"
											+ "  AND sub.unittype != '1'"
											+ "   AND sub.Validstatus = '1')"
											+ "  SELECT unitcode"
											+ " FROM temptable"
											+ " ORDER BY UnitCode";
				VsInvoiceLevelRecursionDownCommand vsInvoiceLevelRecursionDownCommand = new VsInvoiceLevelRecursionDownCommand(db2Recursion);
				ComCodes = (String)vsInvoiceLevelRecursionDownCommand.executeCommand();
				
				// The two company alternatives are bracketed so that the ValidStatus test applies
				// to both of them.
				conditions = conditions
						+ " AND ValidStatus = '1' AND "
						+ " (VsCodeCompany.ComCode " + " in (" + ComCodes + ")"+" or VsCodeCompany.ComCode "+"='"+unitCode+"')" 
						+ "ORDER BY VsCode.VisaCode";
			}else{
				//数据库不是DB2时，用Connect By递归
					conditions = conditions + " AND ValidStatus = '1' AND "
					+ "( VsCodeCompany.ComCode "
					+ "in (Select unitcode From VsInvoiceLevel Where   unitType != '1'"
					+ " Start With comcode  =  '"
					+ comCode
					+ "' "
					+ " and unitType != '1' AND ValidStatus = '1' "
					+ " Connect By Prior unitcode = comcode "
					+ "and Prior comcode!=unitcode) "
					+ "or VsCodeCompany.ComCode = '" + unitCode + "')" 
					+ " ORDER BY VsCode.VisaCode";	
			}
		}
        else if(codeType.equals("PressBatchNo")){
    		// PressBatchNo ignores inputType and method and always matches the batch number with
    		// LIKE. It searches within the visa code passed in fieldext and keeps rows with one of
    		// three listed statuses and a positive quantity. Repeated batch numbers are removed
    		// later by VsNoMarkToBatchCodeDto.
    		conditions = " 1=1"
    			+ " AND pressbatchno like '%" + codeValue + "%'"
    			+ " AND visacode = '"+fieldext+"'"
    			+ " AND visastatus in ('08','02','01')"
    			+ " AND quantity>0"
    			+ " ORDER BY VisaCode";
        }
		else if(codeType.equals("adminVisaCode")){
			// adminVisaCode is reached through codeQuery's rename of NoMarkVisaCode or when a
			// caller sends this type directly. It skips the company hierarchy and filters by
			// strVisaKind when that is set. Example: ' VsCode.VisaCode like '%V%' AND VisaKind IN
			// ('1','2')  AND ValidStatus = '1'  ORDER BY VsCode.VisaCode'.
			if (inputType.equals("code")){
				if(method.equals("select")){
					conditions = " VsCode.VisaCode like '%" + codeValue + "%'";
				}else{
					conditions = " VsCode.VisaCode = '" + codeValue + "'";
				}
			}else{
				if(method.equals("select")){
					conditions = " VsCode.VisaName like '%" + codeValue + "%'";
				}else{
					conditions = " VsCode.VisaName = '" + codeValue + "'";
				}
			}
			if(strVisaKind != null && !strVisaKind.equals("")){
				conditions = conditions + " AND VisaKind IN " + strVisaKind + " ";
			}
				conditions = conditions
							+ " AND ValidStatus = '1'  " 
							+ " ORDER BY VsCode.VisaCode" ;
		}
		else if(codeType.equals("VisaCodeAll")){
			// VisaCodeAll applies only the code or name match, with no status, kind or company
			// filter.
			if (inputType.equals("code")){
				if(method.equals("select")){
					conditions = " VsCode.VisaCode like '%" + codeValue + "%'";
				}else{
					conditions = " VsCode.VisaCode = '" + codeValue + "'";
				}
			}else{
				if(method.equals("select")){
					conditions = " VsCode.VisaName like '%" + codeValue + "%'";
				}else{
					conditions = " VsCode.VisaName = '" + codeValue + "'";
				}
			}
				conditions = conditions + "  ORDER BY VsCode.VisaCode" ;
		}
		else if(codeType.equals(INVOICECODE)) {
				// InvoiceCode restricts to VisaKind 'F'. On DB2 it also restricts to visas
				// configured for comCode and the levels above it, while other databases get no
				// company filter.
				if (inputType.equals("code")){
					if(method.equals("select")){
						conditions = " VsCode.VisaCode like '%" + codeValue + "%'";
					}else{
						conditions = " VsCode.VisaCode = '" + codeValue + "'";
					}
				}else{
					if(method.equals("select")){
						conditions = " VsCode.VisaName like '%" + codeValue + "%'";
					}else{
						conditions = " VsCode.VisaName = '" + codeValue + "'";
					}
				}
				String realpath = SysConfig.getProperty("DBTYPE");
				String ComCodes = "";
				if(realpath.equals("DB2")){
					String db2Recursion = "WITH temptable("
									    + "   COMCODE,"
										+ "   Unitcode,"
										+ "   Validstatus"
										+ "   ) AS (";
					db2Recursion = db2Recursion + " SELECT root.COMCODE,"
												+ "      root.Unitcode,"
												+ "      root.Validstatus"
												+ "  FROM VsInvoiceLevel root"
												+ "   WHERE root.unitcode ='" + comCode + "' ";
					db2Recursion = db2Recursion + "AND root.unittype != '1'";
					db2Recursion = db2Recursion + "  UNION "
												+ " ALL ";
					db2Recursion = db2Recursion + "SELECT sub.COMCODE, sub.Unitcode, sub.Validstatus"
												+ "  FROM VsInvoiceLevel sub, temptable super"
												+ "   WHERE super.comcode =  sub.unitcode"
												+ "  AND super.unitcode <>  sub.comcode"
												+ "  AND sub.unittype != '1'"
												+ "   AND sub.Validstatus = '1')"
												+ "  SELECT unitcode"
												+ " FROM temptable"
												+ " ORDER BY UnitCode";
					VsInvoiceLevelRecursionDownCommand vsInvoiceLevelRecursionDownCommand = new VsInvoiceLevelRecursionDownCommand(db2Recursion);
					ComCodes = (String)vsInvoiceLevelRecursionDownCommand.executeCommand();
					
					conditions = conditions + " AND ValidStatus = '1' AND "
								+ " VsCodeCompany.ComCode " + " in (" + ComCodes + ")" ;
					conditions = conditions + " AND VisaKind in ('F') "
								+ "ORDER BY VsCode.VisaCode";
				}else{
					conditions = conditions + " AND ValidStatus = '1' "
								+ "AND VisaKind in ('F')" 
								+ " ORDER BY VsCode.VisaCode";
				}
			}
		else if(codeType.equals("MarkVisaCode")) {
				// MarkVisaCode uses the same upward walk as VisaCode. The VisaKind '0' test and
				// the ORDER BY are added after both dialect paths, so they end the condition in
				// either case.
				if (inputType.equals("code")){
					if(method.equals("select")){
						conditions = " VsCode.VisaCode like '%" + codeValue + "%'";
					}else{
						conditions = " VsCode.VisaCode = '" + codeValue + "'";
					}
				}else{
					if(method.equals("select")){
						conditions = " VsCode.VisaName like '%" + codeValue + "%'";
					}else{
						conditions = " VsCode.VisaName = '" + codeValue + "'";
					}
				}
				String realpath = SysConfig.getProperty("DBTYPE");
				String ComCodes = "";
				if(realpath.equals("DB2")){
					String db2Recursion = "WITH temptable("
									    + "   COMCODE,"
										+ "   Unitcode,"
										+ "   Validstatus"
										+ "   ) AS (";
					db2Recursion = db2Recursion + " SELECT root.COMCODE,"
												+ "      root.Unitcode,"
												+ "      root.Validstatus"
												+ "  FROM VsInvoiceLevel root"
												+ "   WHERE root.unitcode ='" + comCode + "' ";
					db2Recursion = db2Recursion + "AND root.unittype != '1'";
					db2Recursion = db2Recursion + "  UNION "
												+ " ALL ";
					db2Recursion = db2Recursion + "SELECT sub.COMCODE, sub.Unitcode, sub.Validstatus"
												+ "  FROM VsInvoiceLevel sub, temptable super"
												+ "   WHERE super.comcode =  sub.unitcode"
												+ "  AND super.unitcode <>  sub.comcode"
												+ "  AND sub.unittype != '1'"
												+ "   AND sub.Validstatus = '1')"
												+ "  SELECT unitcode"
												+ " FROM temptable"
												+ " ORDER BY UnitCode";
					VsInvoiceLevelRecursionDownCommand vsInvoiceLevelRecursionDownCommand = new VsInvoiceLevelRecursionDownCommand(db2Recursion);
					ComCodes = (String)vsInvoiceLevelRecursionDownCommand.executeCommand();
					
					conditions = conditions + " AND ValidStatus = '1' AND "
								+ " VsCodeCompany.ComCode " + " in (" + ComCodes + ")" ;
				}else{
					conditions = conditions
								+ " AND ValidStatus = '1' "
								+ "AND VsCodeCompany.ComCode "
								+ " in (select unitcode"
								+ " from VsInvoiceLevel"
								+ " where  unitType != '1'"
								+ " Start With unitcode  = '"
								+ comCode
								+ "' "
								+ "AND unitType != '1' and validstatus='1'"
								+ " Connect By Prior comcode = unitcode  "
								+ "and Prior unitcode!=comcode and validstatus='1')" ;
				}
				conditions = conditions + " AND VisaKind in ('0')"
							+" ORDER BY VsCode.VisaCode";
			}
		else if(codeType.equals("NoMarkVisaCode")) {
				// NoMarkVisaCode reaches this branch only when comCode differs from adminComCode,
				// because otherwise codeQuery has renamed it. It uses the same upward walk and
				// then allows kinds '1' and '2'.
				if (inputType.equals("code")){
					if(method.equals("select")){
						conditions = " VsCode.VisaCode like '%" + codeValue + "%'";
					}else{
						conditions = " VsCode.VisaCode = '" + codeValue + "'";
					}
				}else{
					if(method.equals("select")){
						conditions = " VsCode.VisaName like '%" + codeValue + "%'";
					}else{
						conditions = " VsCode.VisaName = '" + codeValue + "'";
					}
				}
				String realpath = SysConfig.getProperty("DBTYPE");
				String ComCodes = "";
				if(realpath.equals("DB2")){
					String db2Recursion = "WITH temptable("
									    + "   COMCODE,"
										+ "   Unitcode,"
										+ "   Validstatus"
										+ "   ) AS (";
					db2Recursion = db2Recursion + " SELECT root.COMCODE,"
												+ "      root.Unitcode,"
												+ "      root.Validstatus"
												+ "  FROM VsInvoiceLevel root"
												+ "   WHERE root.unitcode ='" + comCode + "' ";
					db2Recursion = db2Recursion + "AND root.unittype != '1'";
					db2Recursion = db2Recursion + "  UNION "
												+ " ALL ";
					db2Recursion = db2Recursion + "SELECT sub.COMCODE, sub.Unitcode, sub.Validstatus"
												+ "  FROM VsInvoiceLevel sub, temptable super"
												+ "   WHERE super.comcode =  sub.unitcode"
												+ "  AND super.unitcode <>  sub.comcode"
												+ "  AND sub.unittype != '1'"
												+ "   AND sub.Validstatus = '1')"
												+ "  SELECT unitcode"
												+ " FROM temptable"
												+ " ORDER BY UnitCode";
					VsInvoiceLevelRecursionDownCommand vsInvoiceLevelRecursionDownCommand = new VsInvoiceLevelRecursionDownCommand(db2Recursion);
					ComCodes = (String)vsInvoiceLevelRecursionDownCommand.executeCommand();
					
					conditions = conditions + " AND ValidStatus = '1' AND "
									+ " VsCodeCompany.ComCode " + " in (" + ComCodes + ")";
				}else{
					conditions = conditions
						+" AND ValidStatus = '1' "
						+ "AND  VsCodeCompany.ComCode "
						+ " in (select unitcode"
						+ " from VsInvoiceLevel"
						+ " where  unitType != '1'"
						+ " Start With unitcode  = '" 
						+ comCode 
						+ "' "
						+ "AND unitType != '1' and validstatus='1'"
						+ " Connect By Prior comcode = unitcode  "
						+ "and Prior unitcode!=comcode and validstatus='1')" ;
				}
				conditions = conditions + " AND VisaKind IN ('1','2')" +
				" ORDER BY VsCode.VisaCode";
			}
		else if (codeType.equals("ComCode")) {
			// ComCode searches the code and the Chinese name together for either input type; only
			// the order of the two tests differs. The power filter from UIPowerAction.addPower for
			// table prpdcompany is then concatenated as-is, so it must be empty or start with its
			// own connector such as AND.
			if (inputType.equals("code")) {
				conditions = " (PrpDcompany.ComCode like '%"
					+ codeValue + "%' OR "
					+ " PrpDcompany.ComCName like '%"
					+ codeValue + "%')";
			}else {
				conditions = " (PrpDcompany.ComCName like '%"
					+ codeValue + "%' OR"
					+ " PrpDcompany.ComCode like '%"
					+ codeValue + "%')";
			}
			conditions = conditions + UIPowerAction.addPower(
					 this.PowerUser, "prpdcompany"
					,"","ComCode");
			conditions = conditions + "  ORDER BY "
					    + "PrpDcompany.Comlevel,PrpDcompany.ComCode"  ;
		}else if (codeType.equals("AllCenterCode")) {
			// Only the code input type sets a filter, which keeps centre companies outside the two
			// listed levels. Any other input type returns an empty string, and codeValue is never
			// used.
			if (inputType.equals("code")) {
				conditions = " PrpDcompany.centerflag='1' and PrpDcompany.Comlevel not in('1','2')";
				conditions = conditions + "  ORDER BY "
				+ "PrpDcompany.ComCode"  ;
			}

		}else if (codeType.equals("VSComCode")) {
			// Same search as ComCode but limited to CenterFlag '1' and excluding comCode itself.
			if (inputType.equals("code")) {
				conditions =  " prpdcompany.CenterFlag IN ('1')" +
			" AND PrpDcompany.ComCode != '"+comCode+"' "
								+ "AND(PrpDcompany.ComCode like '%"
								+ codeValue + "%' OR "
								+ " PrpDcompany.ComCName like '%"
								+ codeValue + "%')";

			}else {
				conditions =  " prpdcompany.CenterFlag IN ('1')" +
				" AND PrpDcompany.ComCode != '"+comCode+"' "
								+ "AND (PrpDcompany.ComCName like '%"
								+ codeValue + "%' OR"
								+ " PrpDcompany.ComCode like '%"
								+ codeValue + "%')";
			}
			conditions = conditions + UIPowerAction.addPower(
					 this.PowerUser, "prpdcompany"
					,"","ComCode");
			conditions = conditions + "  ORDER BY "
					    + "PrpDcompany.Comlevel,PrpDcompany.ComCode"  ;
		}else if (codeType.equals("CurrentCode")) {
			// No power filter is applied here. Only valid companies with CenterFlag '1' or '2' are
			// listed.
			if (inputType.equals("code")) {
				conditions =  " ComCode like '%" + codeValue + "%'";
			}else {
				conditions = " ComCName like '%" + codeValue + "%'";
			}
				conditions = conditions
					+ " AND CenterFlag IN ('1','2')"
				    + " AND ValidStatus='1'"
				    + " ORDER BY ComCode";

		}else if (codeType.equals("HandlerCode")) {
			// For code input the value is tested against both UserCode and UserName, so a name
			// typed into a code field still matches.
			if (inputType.equals("code")) {
				if(method.equals("select")){
					conditions = " (UserCode like '%"
						+ codeValue + "%' or UserName like '%"
						+ codeValue + "%')";
				}else{
					conditions = " (UserCode = '"
						+ codeValue + "' or UserName = '"
						+ codeValue + "')";
				}
			}else {
				if(method.equals("select")){
					conditions = " UserName like '%"
						+ codeValue + "%'";
				}else{
					conditions = " UserName = '"
						+ codeValue + "'";
				}
			}
			// The empty branch means no company filter is added when fieldext is blank or holds
			// the text "undefined". Any other value limits the search to users of that company.
			if(fieldext.equals("") ||fieldext.equals("undefined")){
			}else{
				conditions = conditions
							+" AND PrpDuser.ComCode = '"
							+ fieldext+"'";
			}

			// The power filter for HandlerCode is built against the user table, not the company
			// table used by the ComCode types.
			this.PowerTableName = "PrpDuser";
			SysConfig.getProperty("GROUPCODE_DM");
			conditions = conditions + UIPowerAction.addPower(
							 this.PowerUser, this.PowerTableName
							,"","ComCode");

			conditions = conditions + "  ORDER BY "
					+ "UserCode"  ;

		}else if (codeType.equals("HandlerCodeDc")) {
			// Same user search as HandlerCode, but fieldext selects the whole PrpDcompany subtree
			// below it (PRIOR ComCode = UpperComcode), with one fixed code excluded from the walk.
			// No power filter is appended.
			if (inputType.equals("code")) {
				if(method.equals("select")){
					conditions = " (UserCode like '%"
						+ codeValue + "%' or UserName like '%"
						+ codeValue + "%')";
				}else{
					conditions = " (UserCode = '"
						+ codeValue + "' or UserName = '"
						+ codeValue + "')";
				}
			}else {
				if(method.equals("select")){
					conditions = " UserName like '%"
						+ codeValue + "%'";
				}else{
					conditions = " UserName = '"
						+ codeValue + "'";
				}
			}
			if(fieldext.equals("") ||fieldext.equals("undefined")){
			}else{
				conditions = conditions + " AND PrpDuser.ComCode IN (SELECT ComCode FROM PrpDcompany START WITH ComCode='"+fieldext+"'"
				+ " CONNECT BY PRIOR ComCode=UpperComcode  AND comcode <> '0000000000' )";
			}
			this.PowerTableName = "PrpDuser";
			SysConfig.getProperty("GROUPCODE_DM");
			conditions = conditions + "  ORDER BY "
					+ "UserCode"  ;

		}else if (codeType.equals(UICodeAction.ACCITEM)) {
			// AccItem is a single LIKE search on the item code or its name, with no status filter.
			if (inputType.equals("code")) {
				conditions =  " AccItemCode like '%" + codeValue + "%'";
			}else {
				conditions = " PositiveCName like '%" + codeValue + "%'";
			}
				conditions = conditions + "  ORDER BY "
					     + "AccItemCode"  ;

		}else if (codeType.equals(UICodeAction.PLANECODE)) {
			// PlaneCode searches plane type by code input and fleet name otherwise.
			if (inputType.equals("code")) {
				conditions =  " PlaneType like '%" + codeValue + "%'";
			}else {
				conditions = " FleetName like '%" + codeValue + "%'";
			}
				conditions = conditions + "  ORDER BY "
				     + "PlaneType"  ;

		}else if (codeType.equals(UICodeAction.USERCODE)) { //用户代码
			// UserCode has no company or power filter, unlike HandlerCode.
			if (inputType.equals("code")) {
				if(method.equals("select")){
					conditions = " UserCode like '%" + codeValue + "%'";
				}else{
					conditions = " UserCode = '" + codeValue + "'";
				}
			}else {
				if(method.equals("select")){
					conditions = " UserName like '%"
						+ codeValue + "%'";
				}else{
					conditions = " UserName = '" + codeValue + "'";
				}
			}
				conditions = conditions + "  ORDER BY "
				        + "UserCode"  ;
		}else if (codeType.equals(UICodeAction.DesignerCode)) {
			// DesignerCode lists type '1' level rows attached directly to comCode.
			if (inputType.equals("code")) {
				if(method.equals("select")){
					conditions = " UnitCode like '%" + codeValue + "%' AND ComCode = '" + comCode + "'" +
					"AND UnitType='1' and ValidStatus = '1'";
				}else{
					conditions = " UnitCode = '" + codeValue + "' AND ComCode = '" + comCode + "'" +
					"AND UnitType='1' and ValidStatus = '1'";
				}
			}else {
				if(method.equals("select")){
					conditions = " UnitName like '%" + codeValue + "%' AND ComCode = '" + comCode + "'"+"AND UnitType='1'";
				}else{
					conditions = " UnitName = '" + codeValue + "' AND ComCode = '" + comCode + "'"+"AND UnitType='1'";
				}
			}
				conditions = conditions + "  ORDER BY "
				        + "UnitCode"  ;
		}else if (codeType.equals(UICodeAction.UAGENTUSERCODE)) {
			// UagentUserCode lists valid type '2' rows anywhere, with no company restriction.
			if (inputType.equals("code")) {
				if(method.equals("select")){
					conditions = " UnitCode like '%" + codeValue + "%' AND ValidStatus = '1' " +
					"AND UnitType='2'";
				}else{
					conditions = " UnitCode = '" + codeValue + "' AND ValidStatus = '1'  " +
					"AND UnitType='2' ";
				}
			}else {
				if(method.equals("select")){
					conditions = " UnitName like '%" + codeValue + "%' AND ValidStatus = '1'  AND UnitType='2' ";
				}else{
					conditions = " UnitName = '" + codeValue + "' AND ValidStatus = '1'  AND UnitType='2' ";
				}
			}
			conditions = conditions + "  ORDER BY "
			+ "UnitCode"  ;
		}else if (codeType.equals(UICodeAction.HANDVERACCEPTERCODE)) {
			// HandOverAccepterCode lists any valid level row not of type '1', regardless of
			// company.
			if (inputType.equals("code")) {
				if(method.equals("select")){
					conditions = " UnitCode like '%" + codeValue + "%' AND unitType != '1'  AND ValidStatus = '1' ";
				}else{
					conditions = " UnitCode = '" + codeValue + "' AND unitType != '1'  AND ValidStatus = '1'";
				}
			}else {
				if(method.equals("select")){
					conditions = " UnitName like '%" + codeValue + "%' AND unitType != '1' AND ValidStatus = '1'";
				}else{
					conditions = " UnitName = '" + codeValue + "' AND unitType != '1'  AND ValidStatus = '1'";
				}
			}
				conditions = conditions + "  ORDER BY "
				        + "UnitCode"  ;
		}else if (codeType.equals(UICodeAction.PrinteryCode)) {
			// Valid printeries are matched by code or by name.
			if (inputType.equals("code")) {
				if(method.equals("select")){
					conditions = " PrinteryCode like '%" + codeValue + "%' AND ValidStatus='1'";
				}else{
					conditions = " PrinteryCode = '" + codeValue + "' AND ValidStatus='1'";
				}
			}else {
				if(method.equals("select")){
					conditions = " PrinteryName like '%" + codeValue + "%'AND ValidStatus='1'";
				}else{
					conditions = " PrinteryName = '" + codeValue + "' AND ValidStatus='1'";
				}
			}
				conditions = conditions + "  ORDER BY "
				        + "PrinteryCode"  ;
		}else if(codeType.equals(UICodeAction.BusinessComCode)){
			// BusinessComCode lists every valid level row not of type '1', with no company
			// restriction.
			if (inputType.equals("code")) {
				if(method.equals("select")){
					conditions = " unitcode like '%" + codeValue + "%' AND unitType != '1' AND ValidStatus = '1'" ;
				}else{
			    	conditions = " unitcode = '" + codeValue + "' AND unitType != '1' AND ValidStatus = '1'" ;
				}

			} else {
				 if(method.equals("select")){
					 conditions = " unitname like '%" + codeValue + "%' AND unitType != '1' AND ValidStatus = '1'" ;
				 }else{
					 conditions = " unitname = '" + codeValue + "' AND unitType != '1' AND ValidStatus = '1'" ;
				 }
			}
			conditions = conditions + "  ORDER BY "
			+ "UnitCode"  ;
		}else if(codeType.equals(UICodeAction.LOWERONECOMCODE)){
			// Keeps comCode's own row plus rows whose ComCode is comCode, one level down, limited
			// to types '0' and '4'. For example, comCode A with children B (type '0') and C (type
			// '1') gives A, if A is type '0' or '4', and B.
			if (inputType.equals("code")) {
				if(method.equals("select")){
					conditions = " unitcode like '%" + codeValue + "%' AND (ComCode = '" + comCode + "' or unitCode ='" + comCode + "' )" +
					" AND (unitType = '0' or unitType = '4') AND ValidStatus = '1'" ;
				}else{
			    	conditions = " unitcode = '" + codeValue + "'AND (ComCode = '" +
			    	comCode + "' or unitCode ='" + comCode + "' )AND (unitType = '0' or unitType = '4') AND ValidStatus = '1'" ;
				}

			} else {
				 if(method.equals("select")){
					 conditions = " unitname like '%" + codeValue + "%' AND (ComCode = '" + comCode + "' or unitCode ='" + comCode + "' )" +
			    	" AND (unitType = '0' or unitType = '4') AND ValidStatus = '1'" ;
				 }else{
			    	conditions = " unitname = '" + codeValue + "'"+" AND (ComCode = '" + comCode + "' or unitCode ='" + comCode + "' )" +
			    	" AND (unitType = '0' or unitType = '4') AND ValidStatus = '1'" ;
				 }

			}
			conditions = conditions + "  ORDER BY "
			+ "UnitCode"  ;
		}else if(codeType.equals(UICodeAction.LOWERONEORGAN)){
			// The same one-level pattern restricted to type '4'.
			if (inputType.equals("code")) {
				if(method.equals("select")){
					conditions = " unitcode like '%" + codeValue + "%' AND (ComCode = '" + comCode + "' or unitCode ='" + comCode + "' )" +
					"AND unitType = '4' AND ValidStatus = '1'" ;
				}else{
			    	conditions = " unitcode = '" + codeValue + "'AND (ComCode = '" +
			    	comCode + "' or unitCode ='" + comCode + "' )AND unitType = '4' AND ValidStatus = '1'" ;
				}

			} else {
				 if(method.equals("select")){
					 conditions = " unitname like '%" + codeValue + "%' AND ComCode = '" + comCode + "'"+
			    	" AND unitType = '4' AND ValidStatus = '1'" ;
				 }else{
			    	conditions = " unitname = '" + codeValue + "'"+" AND ComCode = '" + comCode + "'"+
			    	" AND unitType = '4' AND ValidStatus = '1'" ;
				 }

			}
			conditions = conditions + "  ORDER BY "
			+ "UnitCode"  ;
		}else if(codeType.equals(UICodeAction.UNITCODE)){
			// Lists type '1' rows of the company held in fieldext rather than comCode.
			if (inputType.equals("code")) {
				if(method.equals("select")){
					conditions = " unitcode like '%" + codeValue + "%' AND unitType = '1' AND ComCode = '" + fieldext + "' AND ValidStatus = '1'" ;
				}else{
			    	conditions = " unitcode = '" + codeValue + "' AND unitType = '1' AND ComCode = '" + fieldext + "' AND ValidStatus = '1'" ;
				}

			} else {
				 if(method.equals("select")){
					 conditions = " unitname like '%" + codeValue + "%'  AND unitType = '1' AND ComCode = '" + fieldext + "' AND ValidStatus = '1'" ;
				 }else{
			    	conditions = " unitname = '" + codeValue + "'  AND unitType = '1' AND ComCode = '" + fieldext + "' AND ValidStatus = '1'" ;
				 }

			}
			conditions = conditions + "  ORDER BY "
			+ "UnitCode"  ;
		}else if(codeType.equals(LEVELUSER)){
			// LevelUser lists users of comCode and every company below it in PrpDcompany. The DB2
			// path collects descendant codes with a recursive query following UPPERCOMCODE, and
			// the other path uses CONNECT BY PRIOR comcode = UpperComCode.
			String realpath = SysConfig.getProperty("DBTYPE");
			if (inputType.equals("code")) {
			    if(realpath.equals("DB2")){//组合DB2递归Sql
					String db2RecursionDown =
									" with temptable(COMCODE,UPPERCOMCODE,Validstatus)  as  " +
									"(select root.COMCODE,root.UPPERCOMCODE,root.Validstatus from PRPDCOMPANY root where " +
									"root.COMCODE='"+comCode+"'"+
									"union all select sub.COMCODE,sub.UPPERCOMCODE,sub.Validstatus from " +
									" PRPDCOMPANY sub,temptable super where super.comcode=sub.UPPERCOMCODE and " +
									" super.comcode<>sub.comcode )"
									+ "select COMCODE from temptable"
									+ "  ORDER BY "+ "ComCode" ;
			    	PrpDcompanyRecursionDownCommand prpDcompanyRecursionDownCommand
			    		= new PrpDcompanyRecursionDownCommand(db2RecursionDown);
			    	String comCodes = (String)prpDcompanyRecursionDownCommand.executeCommand();

			    	conditions = " usercode like '%" + codeValue + "%' AND comcode in (" + comCodes + ")" ;
			    }else {//组合Oracle递归Sql
			    	conditions = " usercode like '%"
					+ codeValue + "%' AND comcode in (select comcode from prpdcompany    Start With comcode = '"
					+ comCode + "' connect by prior comcode = UpperComCode and prior comcode != comcode)";
			    }
			} else {
			    if(realpath.equals("DB2")){//组合DB2递归Sql
					String db2RecursionDown =
									" with temptable(COMCODE,UPPERCOMCODE,Validstatus)  as  " +
									"(select root.COMCODE,root.UPPERCOMCODE,root.Validstatus from PRPDCOMPANY root where " +
									"root.COMCODE='"+comCode+"'"+
									"union all select sub.COMCODE,sub.UPPERCOMCODE,sub.Validstatus from " +
									" PRPDCOMPANY sub,temptable super where super.comcode=sub.UPPERCOMCODE and " +
									" super.comcode<>sub.comcode )"
									+ "select COMCODE from temptable"
									+ "  ORDER BY "+ "ComCode" ;
			    	PrpDcompanyRecursionDownCommand prpDcompanyRecursionDownCommand
			    		= new PrpDcompanyRecursionDownCommand(db2RecursionDown);
			    	String comCodes = (String)prpDcompanyRecursionDownCommand.executeCommand();

			    	conditions = " usercode like '%" + codeValue + "%' AND comcode in (" + comCodes + ")" ;
			    }else {//组合Oracle递归Sql
			    	conditions = " username like '%"
					+ codeValue + "%' AND comcode in (select comcode from prpdcompany    Start With comcode = '"
					+ comCode + "' connect by prior comcode = UpperComCode and prior comcode != comcode)";
			    }
			}

				conditions = conditions + "  ORDER BY "
				        + "UserCode"  ;
		}else if (codeType.equals("LevelUserCode")) { //用户代码
			if (inputType.equals("code")) {
				// LevelUserCode lists users of exactly the company held in fieldext, with no
				// hierarchy walk.
				conditions =  " usercode like '%" + codeValue + "%' AND comcode = '" + fieldext + "'" ;
			}else {
				conditions = " username like '%" + codeValue + "%' AND comcode = '" + fieldext + "'" ;
			}
				conditions = conditions + "  ORDER BY "
				        + "UserCode"  ;
		}else if (codeType.equals("LevelComCode")) { //机构代码
			if (inputType.equals("code")) {
				// START WITH uppercomcode = comCode begins at comCode's direct children, so
				// comCode itself is not listed. Both input types filter the code column. This
				// branch has no DBTYPE switch and always emits CONNECT BY syntax.
				conditions =  " comcode like '%" + codeValue + "%' Start With  uppercomcode = '"
				+ comCode + "' and comcode!=uppercomcode Connect by prior comcode=uppercomcode" +
				" and prior comcode!=comcode";
			}else{
				conditions = " comcode like '%" + codeValue + "%' Start With  uppercomcode = '"
				+ comCode + "' and comcode!=uppercomcode Connect by prior comcode=uppercomcode" +
				" and prior comcode!=comcode";
			}
			conditions = conditions + "  ORDER BY "
						+ "ComCode"  ;
		}else if(codeType.equals(UICodeAction.UPPERCOMCODE)){
			if (inputType.equals("code")) {
				// Walks upward from comCode's own row. Each step takes the row whose unitcode
				// equals the previous comcode, so the list holds comCode and its non-type-'1'
				// ancestors.
				conditions = "unitcode like '%" + codeValue + "%' AND unitType != '1' " +
						"Start With unitcode  = '"+ comCode + "'   AND unitType != '1' and validstatus='1' " +
						"Connect By Prior comcode = unitcode  and Prior unitcode!=unitcode and validstatus='1'" ;
			}else {
				conditions = "unitcode like '%" + codeValue + "%' AND unitType != '1' "+
							"Start With unitcode  = '"+ comCode + "'   AND unitType != '1' and validstatus='1' " +
						    "Connect By Prior comcode = unitcode  and Prior unitcode!=unitcode " +
						    "and validstatus='1'" ;
			}
			conditions = conditions + "  ORDER BY "
			+ "UnitCode"  ;
		}else if(codeType.equals(UICodeAction.UPPERONEORGAN)){
			if (inputType.equals("code")) {
				// Covers only the immediate upper level. The subquery yields the ComCode of
				// comCode's row, and the outer filter keeps it if it is type '4'.
				conditions = "unitcode like '%" + codeValue + "%' AND unitType = '4' " +
							 "AND unitcode in(select comcode " +
							 "from VsInvoiceLevel where unitcode='"+ comCode + "')" ;
			}else {
				conditions = "unitcode like '%" + codeValue + "%' AND unitType = '4' " +
							 "AND unitcode in(select comcode " +
							 "from VsInvoiceLevel where unitcode='"+ comCode + "')" ;
		    }

			conditions = conditions + "  ORDER BY "+ "UnitCode"  ;
		}else if(codeType.equals("UpperOneComCode")){
			SysConfig.getProperty("DBTYPE");
			if (inputType.equals("code")) {
				// The same one-step-up lookup as UpperOneOrgan, accepting any type except '1'.
				conditions = "unitcode like '%" + codeValue + "%' AND unitType != '1' " +
							 "AND unitcode in(select comcode " +
							 "from VsInvoiceLevel where unitcode='"+ comCode + "')" ;
			}else {
				conditions = "unitcode like '%" + codeValue + "%' AND unitType != '1' " +
							 "AND unitcode in(select comcode " +
							 "from VsInvoiceLevel where unitcode='"+ comCode + "')" ;
		    }

			conditions = conditions + "  ORDER BY "+ "UnitCode"  ;
		}
		else if(codeType.equals(UICodeAction.NEXTCOMCODE)){
			// Descends from fieldext when it carries a company, otherwise from comCode, keeping
			// types '0' and '4'. The start row is included.
			if(fieldext .equals("undefined")|| fieldext==null || fieldext.equals("")){

				conditions = "unitcode like '%" + codeValue + "%' AND  (unitType = '0' or unitType = '4')  " +
				"Start With unitcode   =  '"+ comCode + "'  and (unitType = '0' or unitType = '4') and validstatus='1' Connect By Prior unitcode = comcode " +
				"and Prior unitcode!=unitcode and validstatus='1'" ;
			}else{
				conditions = "unitcode like '%" + codeValue + "%' AND  (unitType = '0' or unitType = '4') Start With unitcode   =  '"+ fieldext + "'  and (unitType = '0' or unitType = '4') and validstatus='1' Connect By Prior unitcode = comcode  and Prior unitcode!=unitcode and validstatus='1'" ;
			}
			   conditions = conditions + "  ORDER BY "
		 		+ "UnitCode"  ;
		}else if(codeType.equals(UICodeAction.LOWERCOMCODE1)){
			// Same descent as LowerComCode, but the start row is chosen through a subquery that
			// requires it to be type '0' or '4' and valid.
			if(fieldext .equals("undefined") || fieldext==null || fieldext.equals("")){

			conditions = "unitcode like '%" + codeValue + "%' AND "
				+ " ( unitType = '0' or unitType = '4') Start With unitcode in 　(select unitcode from VsInvoiceLevel"
				+ " where unitcode  =  '"+ comCode + "' AND  (unitType = '0' or unitType = '4') and validstatus='1')" +
						" and unitType!='1' Connect By Prior unitcode = comcode" +
				" and Prior unitcode!=unitcode and validstatus='1'" ;
			}else{
				conditions = "unitcode like '%" + codeValue + "%' AND "
				+ " ( unitType = '0' or unitType = '4') Start With unitcode in　(select unitcode from VsInvoiceLevel"
				+ " where unitcode  =  '"+ fieldext + "' AND   (unitType = '0' or unitType = '4') and validstatus='1')" +
						" and unitType!='1' Connect By Prior unitcode = comcode " +
						" and Prior unitcode!=unitcode and validstatus='1'" ;
			}
			   conditions = conditions + "  ORDER BY "
		 		+ "UnitCode"  ;

		}  else if(codeType.equals(UICodeAction.LOWERCOMUSERCODE)){
			// When the start company equals sysconst.ROOTCOMCODE, the walk is skipped and all
			// valid rows of types '0', '1' or '4' are listed. Otherwise the walk starts from the
			// start company's own row.
			if(fieldext .equals("undefined") || fieldext==null || fieldext.equals(""))
				{
					if(comCode.equals(AppConfig.get("sysconst.ROOTCOMCODE"))){
						conditions = "unitcode like '%" + codeValue + "%' AND"
							+ " ( unitType = '0' or unitType = '1' or unittype = '4') and validstatus='1' ";
					}else{
						conditions = "unitcode like '%" + codeValue + "%' AND "
							+ " ( unitType = '0' or unitType = '1' or unittype = '4') Start With unitcode in 　(select unitcode from VsInvoiceLevel"
							+ " where unitcode  =  '"+ comCode + "' AND  (unitType = '0' or unitType = '4') and validstatus='1')" +
							" Connect By Prior unitcode = comcode" +
							" and Prior unitcode!=unitcode and validstatus='1' ";
					}

				}
		  	else{
		  		if(fieldext.equals(AppConfig.get("sysconst.ROOTCOMCODE"))){
					conditions = "unitcode like '%" + codeValue + "%' AND "
					+ " ( unitType = '0' or unitType = '1' or unittype = '4') and validstatus='1' ";
		  		}else{
		  			conditions = "unitcode like '%" + codeValue + "%' AND "
					+ " ( unitType = '0' or unitType = '1' or unittype = '4') Start With unitcode in　(select unitcode from VsInvoiceLevel"
					+ " where unitcode  =  '"+ fieldext + "' AND   (unitType = '0' or unitType = '4') and validstatus='1')" +
					" Connect By Prior unitcode = comcode " +
							" and Prior unitcode!=unitcode and validstatus='1' ";
		  		}

			}
			conditions = conditions + "  ORDER BY "
					+ "UnitCode"  ;

		}else if(codeType.equals("LowerAllComCode")){
			// Lists only type '4' rows at or below the start company. There is no root-company
			// shortcut here.
			if(fieldext .equals("undefined") || fieldext==null || fieldext.equals(""))
				{
					
						conditions = "unitcode like '%" + codeValue + "%' AND "
							+ " ( unittype = '4') Start With unitcode in 　(select unitcode from VsInvoiceLevel"
							+ " where unitcode  =  '"+ comCode + "' AND  (unitType = '0' or unitType = '4') and validstatus='1')" +
							" Connect By Prior unitcode = comcode" +
							" and Prior unitcode!=unitcode and validstatus='1' ";
					

				}
		  	else{
		  			conditions = "unitcode like '%" + codeValue + "%' AND "
					+ " ( unittype = '4') Start With unitcode in　(select unitcode from VsInvoiceLevel"
					+ " where unitcode  =  '"+ fieldext + "' AND   (unitType = '0' or unitType = '4') and validstatus='1')" +
					" Connect By Prior unitcode = comcode " +
							" and Prior unitcode!=unitcode and validstatus='1' ";
		  		
			}
			conditions = conditions + "  ORDER BY "
					+ "UnitCode"  ;

		}  else if(codeType.equals(UICodeAction.LOWERALLCOMUSERCODE)){
			// Same pattern as LowerComUserCode, widened to types '0' through '4', including the
			// root-company shortcut.
			if(fieldext .equals("undefined") || fieldext==null || fieldext.equals(""))
				{
					if(comCode.equals(AppConfig.get("sysconst.ROOTCOMCODE"))){
						conditions = "unitcode like '%" + codeValue + "%' AND"
							+ " ( unitType = '0' or unitType = '1' or unitType='2' or unitType='3' or unittype = '4') and validstatus='1' ";
					}else{
						conditions = "unitcode like '%" + codeValue + "%' AND "
							+ " ( unitType = '0' or unitType = '1' or unitType='2' or unitType='3' or unittype = '4') Start With unitcode in 　(select unitcode from VsInvoiceLevel"
							+ " where unitcode  =  '"+ comCode + "' AND  (unitType = '0' or unitType = '4') and validstatus='1')" +
							" Connect By Prior unitcode = comcode" +
							" and Prior unitcode!=unitcode and validstatus='1' ";
					}
				}
		  	else{
		  		if(fieldext.equals(AppConfig.get("sysconst.ROOTCOMCODE"))){
					conditions = "unitcode like '%" + codeValue + "%' AND "
					+ " ( unitType = '0' or unitType = '1' or unitType='2' or unitType='3' or unittype = '4') and validstatus='1' ";
		  		}else{
		  			conditions = "unitcode like '%" + codeValue + "%' AND "
					+ " ( unitType = '0' or unitType = '1' or unitType='2' or unitType='3' or unittype = '4') Start With unitcode in　(select unitcode from VsInvoiceLevel"
					+ " where unitcode  =  '"+ fieldext + "' AND   (unitType = '0' or unitType = '4') and validstatus='1')" +
					" Connect By Prior unitcode = comcode " +
							" and Prior unitcode!=unitcode and validstatus='1' ";
		  		}

			}
			conditions = conditions + "  ORDER BY "
					+ "UnitCode"  ;

		}  else if(codeType.equals(UICodeAction.LOWERDEPTUSERCODE)){
			// The unitType != '4' test inside CONNECT BY applies to each newly joined row, so the
			// walk never enters type '4' rows or anything under them. The '4' in the outer list
			// can match only the start row.
			if(fieldext .equals("undefined") || fieldext==null || fieldext.equals("")){
					conditions = "unitcode like '%" + codeValue + "%' AND "
							+ " ( unitType = '0' or unitType='2' or unitType='3' or unitType='4') Start With unitcode in 　(select unitcode from VsInvoiceLevel"
							+ " where unitcode  =  '"+ comCode + "' AND  (unitType = '0' or unitType = '4') and validstatus='1')" +
							" Connect By Prior unitcode = comcode and unitType !='4'" +
							" and Prior unitcode!=unitcode and validstatus='1' ";
			}
		  	else{
		  		conditions = "unitcode like '%" + codeValue + "%' AND "
					+ " ( unitType = '0'  or unitType='2' or unitType='3' or unitType='4') Start With unitcode in　(select unitcode from VsInvoiceLevel"
					+ " where unitcode  =  '"+ fieldext + "' AND   (unitType = '0' or unitType = '4') and validstatus='1')" +
					" Connect By Prior unitcode = comcode and unitType !=4" +
							" and Prior unitcode!=unitcode and validstatus='1' ";

			}
			conditions = conditions + "  ORDER BY "
					+ "UnitCode"  ;


		}else if(codeType.equals(UICodeAction.LOWERAGENTCODE)){
			// Lists rows of types '0', '2', '3' and '4' under comCode or fieldext. Unlike most
			// walks here, validstatus is not checked.
			if(fieldext .equals("undefined") || fieldext==null || fieldext.equals(""))
			{
				conditions = "unitcode like '%" + codeValue + "%' AND"
				+ " (  unittype = '0' or unittype = '2' or unittype = '3' or unittype = '4') Start With unitcode   =  '"+ comCode + "' "
				+ " AND (  unittype = '0' or unittype = '2' or unittype = '3' or unittype = '4') " +
				" Connect By Prior unitcode = comcode and Prior unitcode!=unitcode " ;
			}else{
				conditions = "unitcode like '%" + codeValue + "%' AND"
				+ " (  unittype = '0'or unittype = '2' or unittype = '3'  or unittype = '4') Start With unitcode   =  '"+ fieldext + "' "
				+ " AND (  unittype = '0' or unittype = '2' or unittype = '3' or unittype = '4') " +
				" Connect By Prior unitcode = comcode  and Prior unitcode!=unitcode " ;
			}
			conditions = conditions + "  ORDER BY "
			+ "UnitCode"  ;

		}else if(codeType.equals("LowerAgentCode1")){
			// Like LowerAgentCode, but the start row is chosen through a subquery requiring it to
			// be one of the same four types.
			if(fieldext .equals("undefined") || fieldext==null || fieldext.equals(""))
			{
				conditions = "unitcode like '%" + codeValue + "%' AND "
				+ " ( unittype = '0' or unittype = '2' or unittype = '3' or unittype = '4') Start With unitcode in 　(select unitcode from VsInvoiceLevel"
				+ " where unitcode  =  '"+ comCode + "' AND " +
						"(  unittype = '0' or unittype = '2' or unittype = '3' or unittype = '4'))" +
				" Connect By Prior unitcode = comcode and Prior unitcode!=unitcode " ;
			}else{
				conditions = "unitcode like '%" + codeValue + "%' AND "
				+ " ( unittype = '0' or unittype = '2' or unittype = '3'  or unittype = '4') Start With unitcode in　(select unitcode from VsInvoiceLevel"
				+ " where unitcode  =  '"+ fieldext + "' AND " +
						"(  unittype = '0' or unittype = '2' or unittype = '3' or unittype = '4'))" +
				" Connect By Prior unitcode = comcode  and Prior unitcode!=unitcode " ;
			}
			conditions = conditions + "  ORDER BY "
			+ "UnitCode"  ;

		}else if(codeType.equals(UICodeAction.UPPERUSERCODE)) {
			// Starts from the ComCode of comCode's own type-'1' row, walks upward, and lists
			// type-'1' rows attached to any company on that chain. For example, user U in A, with
			// A under R, gives the users of A and of R.
			if (inputType.equals("code")) {
				conditions = "unitcode like '%" + codeValue + "%' AND unittype = '1' " +
					"AND comcode in(select comcode from VsInvoiceLevel " +
					"Start With comcode in " +
					"(select comcode from VsInvoiceLevel where unitcode = '"+
					comCode + "' AND unittype = '1' and validstatus='1')" +
					" Connect By Prior comcode = unitcode and Prior unitcode!=unitcode" +
					" and validstatus='1')   ";
			}else {
					conditions = "unitcode like '%" + codeValue + "%' AND unittype = '1' " +
						"AND comcode in(select comcode from VsInvoiceLevel " +
						"Start With comcode in " +
						"(select comcode from VsInvoiceLevel where unitcode = '"+
						comCode + "' AND unittype = '1' and validstatus='1')" +
						" Connect By Prior comcode = unitcode and Prior unitcode!=unitcode" +
						" and validstatus='1')  ";
			}
			conditions = conditions + "  ORDER BY "
					+ "UnitCode"  ;
		}else if(codeType.equals("UpperOneUserCode")) {
			if (inputType.equals("code")) {
				// Lists type-'1' rows whose ComCode equals the ComCode of comCode's own type-'0'
				// or '4' row, so users one level above comCode.
				conditions = "unitcode like '%" + codeValue + "%' AND unittype = '1' " +
					"AND comcode in(select comcode from VsInvoiceLevel " +
					"where unitcode = '"+
					comCode + "' AND (unittype = '0'  or unittype = '4') and validstatus='1')";
			}else {
					conditions = "unitcode like '%" + codeValue + "%' AND unittype = '1' " +
						"AND comcode in(select comcode from VsInvoiceLevel " +
						"where unitcode = '"+
						comCode + "' AND (unittype = '0'  or unittype = '4') " +
								" and validstatus='1')";
			}
			conditions = conditions + "  ORDER BY "
					+ "UnitCode"  ;
		}else if(codeType.equals(UICodeAction.NEXONETUSERCODE)) {


			if (inputType.equals("code")) {
				// Lists users whose company is a direct type-'0' or '4' child of comCode.
				conditions =  "unitcode like '%" + codeValue + "%' AND  unittype = '1' " +
			"and  comcode  in (select unitcode from VsInvoiceLevel " +
			"where comcode  =  '"+comCode+"' AND (unittype = '0'  or unittype = '4') " +
			"and validstatus='1')";
			}else {
				conditions = "unitcode like '%" + codeValue + "%' AND  unittype = '1' " +
				" and  comcode  in (select unitcode from VsInvoiceLevel " +
				"where comcode  =  '"+comCode+"' AND (unittype = '0'  or unittype = '4') " +
						"and validstatus='1')";
			}
				conditions = conditions + "  ORDER BY "
				        + "UnitCode"  ;
		}else if(codeType.equals(NEXTUSERCODE)){
			if (inputType.equals("code")) {
				// Starts at rows whose ComCode is a direct child of comCode, skipping
				// self-referencing rows, then walks down and keeps type-'1' rows. The result
				// covers users at the children's level and below.
				conditions = "unitcode like '%" + codeValue + "%' AND  unittype = '1' " +
				"Start With unitcode in　(select unitcode from VsInvoiceLevel " +
				"where comcode  in (select unitcode from VsInvoiceLevel where comcode  =  '" + comCode + "' " +
				"AND (unittype = '0'  or unittype = '4') and validstatus='1') AND unitcode!=comcode) " +
				"Connect By Prior unitcode = comcode  and Prior unitcode!=unitcode and validstatus='1'" ;
			}else {
				conditions = "unitcode like '%" + codeValue + "%' AND  unittype = '1' " +
				"Start With unitcode in　(select unitcode from VsInvoiceLevel " +
				"where comcode  in (select unitcode from VsInvoiceLevel where comcode  =  '" + comCode + "' " +
				"AND (unittype = '0'  or unittype = '4') and validstatus='1') AND unitcode!=comcode) " +
				"Connect By Prior unitcode = comcode  and Prior unitcode!=unitcode and validstatus='1'" ;
			}
			conditions = conditions + "  ORDER BY "
			+ "UnitCode"  ;
		}else if(codeType.equals(LOWERUSERCODE1)){
			String realpath = SysConfig.getProperty("DBTYPE");
			if (inputType.equals("code")) {
				// The DB2 path collects comCode's subtree from VsLevel through
				// PrpDcompanyRecursionDownCommand, and the returned code string is placed inside
				// IN ( ). Both input types filter unitcode.
				if(realpath.equals("DB2")){//组合DB2递归Sql
					String db2RecursionDown =
						" with temptable(UnitType,UnitCode,UnitName,ComCode,ComName,LevelNo,ManageLevel,ValidStatus,Remark,Flag)  as  " +
						"(select root.UnitType,root.UnitCode,root.UnitName,root.ComCode,root.ComName,root.LevelNo," +
						"root.ManageLevel,root.ValidStatus,root.Remark,root.Flag from VsLevel root where " +
						"root.unitcode in '"+comCode+"'" +
						"AND (root.unittype = '0'  or root.unittype = '4') and root.validstatus='1'" +
						"union all select sub.UnitType,sub.UnitCode,sub.UnitName,sub.ComCode,sub.ComName,sub.LevelNo," +
						"sub.ManageLevel,sub.ValidStatus,sub.Remark,sub.Flag from " +
						" VsLevel sub,temptable super where sub.comcode=super.unitcode and " +
						" sub.unitcode<>super.unitcode AND " +
						"sub.validstatus='1')"
						+ "select unitcode from temptable ";
					PrpDcompanyRecursionDownCommand prpDcompanyRecursionDownCommand
						= new PrpDcompanyRecursionDownCommand(db2RecursionDown);
					String Unitcode = (String)prpDcompanyRecursionDownCommand.executeCommand();
					conditions = " unitcode like '%" + codeValue
					+ "%' AND unittype = '1' and unitcode in ("+ Unitcode +")";
				}else {
					// Outside DB2 the same descent is expressed with START WITH comCode and
					// CONNECT BY, keeping type-'1' rows.
					conditions =  "unitcode like '%" + codeValue + "%' AND  unittype = '1' " +
					"Start With unitcode   =  '"+ comCode + "' AND (unittype = '0'  or unittype = '4') "
					+ " and validstatus='1' Connect By Prior unitcode = comcode  and Prior unitcode!=unitcode" +
					" and validstatus='1'" ;
				}
			} else {
				if(realpath.equals("DB2")){//组合DB2递归Sql
					String db2RecursionDown =
						" with temptable(UnitType,UnitCode,UnitName,ComCode,ComName,LevelNo,ManageLevel,ValidStatus,Remark,Flag)  as  " +
						"(select root.UnitType,root.UnitCode,root.UnitName,root.ComCode,root.ComName,root.LevelNo," +
						"root.ManageLevel,root.ValidStatus,root.Remark,root.Flag from VsLevel root where " +
						"root.unitcode in '"+comCode+"'" +
						"AND (root.unittype = '0'  or root.unittype = '4') and root.validstatus='1'" +
						"union all select sub.UnitType,sub.UnitCode,sub.UnitName,sub.ComCode,sub.ComName,sub.LevelNo," +
						"sub.ManageLevel,sub.ValidStatus,sub.Remark,sub.Flag from " +
						" VsLevel sub,temptable super where sub.comcode=super.unitcode and " +
						" sub.unitcode<>super.unitcode AND " +
						"sub.validstatus='1')"
						+ "select unitcode from temptable ";
					PrpDcompanyRecursionDownCommand prpDcompanyRecursionDownCommand
						= new PrpDcompanyRecursionDownCommand(db2RecursionDown);
					String Unitcode = (String)prpDcompanyRecursionDownCommand.executeCommand();
					conditions = " unitcode like '%" + codeValue
					+ "%' AND unittype = '1' and unitcode in ("+ Unitcode +")";
				}else {
					conditions =  "unitcode like '%" + codeValue + "%' AND  unittype = '1' " +
					"Start With unitcode   =  '"+ comCode + "' AND (unittype = '0'  or unittype = '4') "
					+ " and validstatus='1' Connect By Prior unitcode = comcode  and Prior unitcode!=unitcode" +
					" and validstatus='1'" ;
				}
			}
			conditions = conditions + "  ORDER BY "
			+ "UnitCode"  ;
		}
		else if(codeType.equals(InvoiceAccepterCode)){
			// InvoiceAccepterCode lists type '1' rows with flag '0' attached to comCode. Both
			// input types match the code column.
			if (inputType.equals("code")) {
				conditions =  "unitcode Like'%"+codeValue+"%' And unittype='1' And flag='0' And comcode='"+comCode+"'";

			}else {
				conditions = "unitcode Like'%"+codeValue+"%' And unittype='1' And flag='0' And comcode='"+comCode+"'" ;
			}
				conditions = conditions + " ORDER BY UnitCode";
		}else if(codeType.equals(VSAGENTCODE)){
			// VsAgentCode lists valid type '2' rows attached directly to comCode.
			if (inputType.equals("code")) {
				conditions =  "unitcode like '%" + codeValue + "%' AND  unittype = '2'  and comcode   =  '" + comCode + "' and validstatus='1'" ;
			}else {
				conditions = "unitcode like '%" + codeValue + "%' AND  unittype = '2'  and comcode   =  '" + comCode + "' and validstatus='1'" ;
			}
			conditions = conditions + "  ORDER BY "
			+ "UnitCode"  ;
	}else if(codeType.equals(VSACCEPTAGENTCODE)){
			// VsAcceptAgentCode lists type '2' or '3' rows anywhere below comCode. Name input
			// switches the match to unitname.
			if (inputType.equals("code")) {
				conditions =  "unitcode like '%" + codeValue + "%' AND  (unittype = '2' or unittype = '3' )  " +
				"Start With unitcode   =  '"+ comCode + "'   and unittype !='1' " +
				"and validstatus='1' Connect By Prior unitcode = comcode and Prior unitcode!=unitcode " +
				"and validstatus='1'" ;
			}else {
				conditions = "unitname like '%" + codeValue + "%' AND  (unittype = '2' or unittype = '3' ) " +
				"Start With unitcode   =  '"+ comCode + "'  and unittype !='1' AND  validstatus='1'" +
				" Connect By Prior unitcode = comcode and Prior unitcode!=unitcode and validstatus='1'" ;
			}
			conditions = conditions + "  ORDER BY "
			+ "UnitCode"  ;
       }else if(codeType.equals(VSACCEPTONEAGENTCODE)){
			// Covers comCode's own row plus its direct children of type '2' or '3'.
			if (inputType.equals("code")) {
				if(method.equals("select")){
					conditions = " unitcode like '%" + codeValue + "%' AND (ComCode = '" + comCode + "' or unitCode ='" + comCode + "' )" +
					" AND (unitType = '2' or unitType = '3') AND ValidStatus = '1'" ;
				}else{
			    	conditions = " unitcode = '" + codeValue + "'AND (ComCode = '" + comCode + "' or unitCode ='" + comCode + "' )" +
			    	"AND (unitType = '2' or unitType = '3') AND ValidStatus = '1'" ;
				}

			} else {
				 if(method.equals("select")){
					 conditions = " unitname like '%" + codeValue + "%' AND (ComCode = '" + comCode + "' or unitCode ='" + comCode + "' )" +
			    	" AND (unitType = '2' or unitType = '3') AND ValidStatus = '1'" ;
				 }else{
			    	conditions = " unitname = '" + codeValue + "'"+" AND (ComCode = '" + comCode + "' or unitCode ='" + comCode + "' )" +
			    	" AND (unitType = '2' or unitType = '3') AND ValidStatus = '1'" ;
				 }

			}
			conditions = conditions + "  ORDER BY "
			+ "UnitCode"  ;
	    }else if(codeType.equals(LOWERAGENTCODE)){
			if(fieldext.equals("") ||fieldext.equals("undefined")){
			conditions = "unitcode like '%" + codeValue + "%' AND  (unitType = '2' or unitType = '3') " +
					"Start With unitcode   =  '"+ comCode + "'   " +
					" AND  validstatus='1' Connect By Prior unitcode = comcode and Prior unitcode!=unitcode and validstatus='1'" ;
			}else{
				conditions = "unitcode like '%" + codeValue + "%' AND  (unitType = '2' or unitType = '3') " +
				"Start With unitcode   =  '"+ fieldext + "'   " +
				" AND  and validstatus='1' Connect By Prior unitcode = comcode  and Prior unitcode!=unitcode and validstatus='1'" ;

			}
			conditions = conditions + "  ORDER BY "
			+ "UnitCode"  ;
		}
		else if(codeType.equals(CURRENCY)){
			// Currency is a simple LIKE search on the currency code or its Chinese name.
			if (inputType.equals("code")){
				conditions = " currencycode like '%" + codeValue + "%'";
			}else{
				conditions = " currencycname like '%" + codeValue + "%'";
			}
				conditions = conditions + "  ORDER BY "
				        + "CurrencyCode"  ;
		}else if(codeType.equals(KINDCODE)){
			// The riskCode filter comes first, so kinds are always scoped to one risk. A null
			// riskCode is concatenated as the text null.
			conditions = " riskcode='" + riskCode + "' AND ValidStatus='1'";
			if (inputType.equals("code")){
				conditions = conditions + " AND kindcode like '%" + codeValue + "%'";
			}else{
				conditions = conditions + " AND kindcname like '%" + codeValue + "%'";
			}
			conditions = conditions + "  ORDER BY "
			        + "RiskCode,KindCode"  ;
		}else if(codeType.equals(CLAUSECODE)){
			if (inputType.equals("code")){
				conditions = " ClauseCode like '%" + codeValue + "%'";
			}else{
				conditions = " ClauseName like '%" + codeValue + "%'";
			}
			// Only clause rows with LineNo 1 are listed, and only clauses linked in PrpDcodeRisk
			// to riskCode or to the shared code PUB.
			conditions
				= conditions
				+ " AND LineNo=1 "
				+ " AND ValidStatus='1' "
				+ " AND ClauseCode IN( SELECT CodeCode FROM PrpDcodeRisk "
				+ " WHERE CodeType='ClauseCode' AND ( RiskCode='" + riskCode
				+ "' OR RiskCode='PUB' )"
				+ " )"
				+ " ORDER BY ClauseCode";
		}else if(codeType.equals(CLASSCODE)){
			// ClassCode is a simple LIKE search on the class code or class name.
			if (inputType.equals("code")){
				conditions = " ClassCode like '%" + codeValue + "%'";
			}else{
				conditions = " ClassName like '%" + codeValue + "%'";
			}
			conditions = conditions + "  ORDER BY "
			        + "ClassCode"  ;
		}else if(codeType.equals(RISKCODE)){
			// Code input matches both the risk code and its Chinese name. Only valid risks are
			// listed.
			if (inputType.equals("code")){
				if(method.equals("select")){
					conditions = " (RiskCode like '%"
						+ codeValue + "%' or RiskCName like '%"
						+ codeValue + "%') AND ValidStatus='1'";
				}else{
					conditions = " (RiskCode = '"
						+ codeValue + "' or RiskCName = '"
						+ codeValue + "') " + " AND ValidStatus='1'";
				}
			}else{
				if(method.equals("select")){
					conditions = " RiskCName like '%"
						+ codeValue + "%' " + " AND ValidStatus='1'";
				}else{
					conditions = " RiskName ='"
						+ codeValue + "' AND ValidStatus='1'";
				}
			}
			conditions = conditions + "  ORDER BY "
			        + "RiskCode"  ;
		}else if(codeType.equals("AgentCode")){
			if (inputType.equals("code")){
				if(method.equals("select")){
					conditions = " (AgentCode like '%"
						+ codeValue + "%' or AgentName like '%"
						+ codeValue + "%') AND ValidStatus='1'";
				}else{
					conditions = " (AgentCode = '"
						+ codeValue + "' or AgentName = '"
						+ codeValue + "') " + " AND ValidStatus='1'";
				}
			}else{
				if(method.equals("select")){
					conditions = " AgentName like '%"
						+ codeValue + "%' " + " AND ValidStatus='1'";
				}else{
					conditions = " AgentName ='"
						+ codeValue + "' AND ValidStatus='1'";
				}
			}
			String realpath = SysConfig.getProperty("DBTYPE");
			if(realpath.equals("DB2")){//组合DB2递归Sql
				 String db2Recursion =
					" with temptable(COMCODE,UPPERCOMCODE,Validstatus)  as  " +
					"(select root.COMCODE,root.UPPERCOMCODE,root.Validstatus from PRPDCOMPANY root where " +
					"root.COMCODE='"+this.PowerUser.getLoginComCode()+"'" +
					"union all select sub.COMCODE,sub.UPPERCOMCODE,sub.Validstatus from  " +
					"PRPDCOMPANY sub,temptable super where " +
					"sub.UPPERCOMCODE=super.comcode and  sub.comcode<>super.Uppercomcode " +
					"and sub.Validstatus = '1'" +
					" union all select root.COMCODE,root.UPPERCOMCODE,root.Validstatus from PRPDCOMPANY root " +
					"where root.COMCODE='"+this.PowerUser.getLoginComCode()+"'" +
					"union all select sub.COMCODE,sub.UPPERCOMCODE,sub.Validstatus from " +
					" PRPDCOMPANY sub,temptable super where " +
					"sub.comcode=super.UPPERCOMCODE and  sub.comcode" +
					"<>super.Uppercomcode and " +
					"sub.Validstatus = '1' "
					 + " )"
					 + "select distinct COMCODE from temptable"
					 + "  ORDER BY ComCode";
				 PrpDcompanyRecursionDownCommand prpDcompanyRecursionDownCommand
				 	= new PrpDcompanyRecursionDownCommand(db2Recursion);
				 String comCodes = (String)prpDcompanyRecursionDownCommand.executeCommand();
				 conditions = conditions +" AND (comcode in ("+comCodes+") OR comcode='31000000')";
			}else {
				conditions = conditions + " AND ComCode IN"
					+ " (SELECT ComCode FROM PrpDcompany START WITH ComCode='"
					+ this.PowerUser.getLoginComCode() + "'"
					+ " CONNECT BY PRIOR ComCode=UpperComcode and comcode!=uppercomcode"
					+ " UNION "
					+ " SELECT ComCode FROM PrpDcompany START WITH ComCode='"
					+ this.PowerUser.getLoginComCode() + "'"
					+ " CONNECT BY PRIOR UpperComCode=Comcode and comcode!=uppercomcode"
					+ ")";
			}
			conditions = conditions + "  ORDER BY "
			        + "AgentCode"  ;
		}else if(codeType.equals("IndAgentCode")){
			if (inputType.equals("code")){
				if(method.equals("select")){
					conditions = " (AgentCode like '%"
						+ codeValue + "%' or AgentName like '%"
						+ codeValue + "%') AND AgentType='1' AND ValidStatus='1'";
				}else{
					conditions = " (AgentCode = '"
						+ codeValue + "' or AgentName = '"
						+ codeValue + "') " + " AND AgentType='1' AND ValidStatus='1'";
				}
			}else{
				if(method.equals("select")){
					conditions = " AgentName like '%"
						+ codeValue + "%' " + " AND AgentType='1' AND ValidStatus='1'";
				}else{
					conditions = " AgentName ='"
						+ codeValue + "' AND AgentType='1' AND ValidStatus='1'";
				}
			}
			String realpath = SysConfig.getProperty("DBTYPE");
			if(realpath.equals("DB2")){//组合DB2递归Sql
				 String db2Recursion =
					" with temptable(COMCODE,UPPERCOMCODE,Validstatus)  as  " +
					"(select root.COMCODE,root.UPPERCOMCODE,root.Validstatus from PRPDCOMPANY root where " +
					"root.COMCODE='"+this.PowerUser.getLoginComCode()+"'" +
					"union all select sub.COMCODE,sub.UPPERCOMCODE,sub.Validstatus from  " +
					"PRPDCOMPANY sub,temptable super where " +
					"sub.UPPERCOMCODE=super.comcode and  sub.comcode<>super.Uppercomcode " +
					"and sub.Validstatus = '1'" +
					" union all select root.COMCODE,root.UPPERCOMCODE,root.Validstatus from PRPDCOMPANY root " +
					"where root.COMCODE='"+this.PowerUser.getLoginComCode()+"'" +
					"union all select sub.COMCODE,sub.UPPERCOMCODE,sub.Validstatus from " +
					" PRPDCOMPANY sub,temptable super where " +
					"sub.comcode=super.UPPERCOMCODE and  sub.comcode" +
					"<>super.Uppercomcode and " +
					"sub.Validstatus = '1' "
					 + " )"
					 + "select distinct COMCODE from temptable"
					 + "  ORDER BY ComCode";
				 PrpDcompanyRecursionDownCommand prpDcompanyRecursionDownCommand
				 	= new PrpDcompanyRecursionDownCommand(db2Recursion);
				 String comCodes = (String)prpDcompanyRecursionDownCommand.executeCommand();
				 conditions = conditions +" AND comcode in ("+comCodes+")";
			}else {
				conditions = conditions + " AND ComCode IN"
					+ " (SELECT ComCode FROM PrpDcompany START WITH ComCode='"
					+ this.PowerUser.getLoginComCode() + "'"
					+ " CONNECT BY PRIOR ComCode=UpperComcode and comcode!=uppercomcode"
					+ " UNION "
					+ " SELECT ComCode FROM PrpDcompany START WITH ComCode='"
					+ this.PowerUser.getLoginComCode() + "'"
					+ " CONNECT BY PRIOR UpperComCode=Comcode and comcode!=uppercomcode"
					+ ")";
			}
			conditions = conditions + "  ORDER BY "
			        + "AgentCode"  ;
		}
		else{
			// Any other type is treated as a generic code table keyed by CodeType. For example,
			// codeType BusinessNature, inputType code and codeValue 01 give "
			// CodeType='BusinessNature' AND (CodeCode like '%01%' OR CodeCName like '%01%') AND
			// ValidStatus='1'  ORDER BY CodeType,CodeCode".
			if (inputType.equals("code")){
				conditions = " CodeType='" + codeType + "'"
					+ " AND (CodeCode like '%" + codeValue + "%'"
					+ " OR CodeCName like '%" + codeValue + "%')"
					+ " AND ValidStatus='1'";
			}else{
				conditions = " CodeType='" + codeType + "'"
					+ " AND CodeCName like '%" + codeValue + "%'"
					+ " AND ValidStatus='1'";
			}
			conditions = conditions + "  ORDER BY "
					        + "CodeType,CodeCode" ;

		}

		// The text is returned without a leading WHERE, and most branches end it with their own
		// ORDER BY.
		return conditions;
	}

	// 将印刷厂代码表信息VsPrintery转换为code code信息CodeNameDto
	public Collection PrinteryCodeToCodeDto(Collection collection)
	throws Exception {
		// Maps printery code and name. A null input adds nothing and returns the shared list
		// unchanged, and every element must be a VsPrinteryDto or the cast throws.
		Iterator iterator = null;
		VsPrinteryDto vsPrinteryDto = null;
		CodeNameDto codeNameDto = null;

		if (collection != null) {
			iterator = collection.iterator();

			while (iterator.hasNext()) {
				vsPrinteryDto = (VsPrinteryDto)iterator.next();

				codeNameDto = new CodeNameDto();
				codeNameDto.setCodeCode(vsPrinteryDto.getPrinteryCode());
				codeNameDto.setCodeName(vsPrinteryDto.getPrinteryName());

				codeNameDtoList.add(codeNameDto);
			}
		}

		return codeNameDtoList;
	}
	
	// 将单证信息VsCode转换为code code信息CodeNameDto
	public Collection visaCodeToCodeDto(Collection collection)
	throws Exception {
		// Maps VisaCode and VisaName for every visa-type lookup, including VisaCodeAll after the
		// adminVisaCode rename.
		Iterator iterator = null;
		VsCodeDto vsCodeDto = null;
		CodeNameDto codeNameDto = null;

		if (collection != null) {
			iterator = collection.iterator();

			while (iterator.hasNext()) {
				vsCodeDto = (VsCodeDto)iterator.next();

				codeNameDto = new CodeNameDto();
				codeNameDto.setCodeCode(vsCodeDto.getVisaCode());
				codeNameDto.setCodeName(vsCodeDto.getVisaName());

				codeNameDtoList.add(codeNameDto);
			}
		}

		return codeNameDtoList;
	}

	// 将险种信息PrpDriskDto转换为code code信息CodeNameDto
	public Collection riskCodeToCodeDto(Collection collection)
	throws Exception {
		// Maps the risk code and its Chinese name. A null input leaves the shared list as it was.
		Iterator iterator = null;
		PrpDriskDto prpDriskDto = null;
		CodeNameDto codeNameDto = null;

		if (collection != null) {
			iterator = collection.iterator();

			while (iterator.hasNext()) {
				prpDriskDto = (PrpDriskDto)iterator.next();

				codeNameDto = new CodeNameDto();
				codeNameDto.setCodeCode(prpDriskDto.getRiskCode());
				codeNameDto.setCodeName(prpDriskDto.getRiskCName());

				codeNameDtoList.add(codeNameDto);
			}
		}

		return codeNameDtoList;
	}

	// 将用户信息PrpDuserDto转换为code code信息CodeNameDto
	public Collection userCodeToCodeDto(Collection collection)
	throws Exception {
		// Elements are the insutil PrpDuserDto, a different class from the platform PrpDuserDto
		// used for the power user, so the fully qualified name is required here.
		Iterator iterator = null;
		com.sylarix.function.insutil.dto.domain.PrpDuserDto prpDuserDto = null;
		CodeNameDto codeNameDto = null;

		if (collection != null) {
			iterator = collection.iterator();

			while (iterator.hasNext()) {
				prpDuserDto = (com.sylarix.function.insutil.dto.domain.PrpDuserDto)iterator.next();

				codeNameDto = new CodeNameDto();
				codeNameDto.setCodeCode(prpDuserDto.getUserCode());
				codeNameDto.setCodeName(prpDuserDto.getUserName());

				codeNameDtoList.add(codeNameDto);
			}
		}

		return codeNameDtoList;
	}
	// 将层次码表信息VsLevel转换为code code信息CodeNameDto
	public Collection businessComCodeToCodeDto(Collection collection)
	throws Exception {
		// Maps UnitCode and UnitName of each VsLevel row with no filtering.
		Iterator iterator = null;
		VsLevelDto vsLevelDto = null;
		CodeNameDto codeNameDto = null;

		if (collection != null) {
			iterator = collection.iterator();

			while (iterator.hasNext()) {
				vsLevelDto = (VsLevelDto)iterator.next();

				codeNameDto = new CodeNameDto();
				codeNameDto.setCodeCode(vsLevelDto.getUnitCode());
				codeNameDto.setCodeName(vsLevelDto.getUnitName());

				codeNameDtoList.add(codeNameDto);
			}
		}

		return codeNameDtoList;
	}
		// 将层次码表信息VsLevel转换为code code信息CodeNameDto
	public Collection visaComCodeToCodeDto(Collection collection)
		throws Exception {
		Iterator iterator = null;
		VsLevelDto vsLevelDto = null;
		CodeNameDto codeNameDto = null;

		// In change mode the list gains at most one entry, the first row whose UnitCode equals
		// codevalue. The break leaves vsLevelDto on that row, which is then added. This path calls
		// iterator() without a null test, so the collection must not be null, and a null codevalue
		// matches nothing.
		if(Method.equals("change")){
			boolean isExist = false;
			iterator = collection.iterator();
			while (iterator.hasNext()) {
				vsLevelDto = (VsLevelDto)iterator.next();
				if(codevalue !=null && codevalue !=""){
					if(vsLevelDto.getUnitCode().equals(codevalue) ){
						isExist = true;
						break;
					}
				}
			}
			if(isExist){
				codeNameDto = new CodeNameDto();
				codeNameDto.setCodeCode(vsLevelDto.getUnitCode());
				codeNameDto.setCodeName(vsLevelDto.getUnitName());
				codeNameDtoList.add(codeNameDto);
			}
		}else{
			// Outside change mode every row is mapped, and a null collection adds nothing.
			if (collection != null) {
				iterator = collection.iterator();

				while (iterator.hasNext()) {
					vsLevelDto = (VsLevelDto)iterator.next();

					codeNameDto = new CodeNameDto();
					codeNameDto.setCodeCode(vsLevelDto.getUnitCode());
					codeNameDto.setCodeName(vsLevelDto.getUnitName());

					codeNameDtoList.add(codeNameDto);
				}
			}
		}
		return codeNameDtoList;
	}
		/**
		 * Recursively collects each row and all type-'0' rows below it. For each unit it queries
		 * rows whose comCode is that unit, recurses on them through a new instance, then appends
		 * the unit after its descendants. Example: input [A], A's child B, B childless gives [B,
		 * A]. Recursion ends only when a level's query returns no rows or null.
		 */
		public Collection lowerComCodeToCodeDto2(Collection collection) throws Exception {
		Iterator iterator = null;
		VsLevelDto vsLevelDto = null;
		CodeNameDto codeNameDto = null;

		Collection codeNameDtoList = new ArrayList();
		String comCode ="";
		String conditions = "";

		UICodeAction uICodeAction  = new UICodeAction();
		Collection collect = null;

		if(collection !=null){
			iterator = collection.iterator();

			while(iterator.hasNext()){
				vsLevelDto = (VsLevelDto)iterator.next();
				codeNameDto = new CodeNameDto();

				codeNameDto.setCodeCode(vsLevelDto.getUnitCode());
				codeNameDto.setCodeName(vsLevelDto.getUnitName());

				comCode = vsLevelDto.getUnitCode();

				// These conditions go straight to getCodeCollection without passing through
				// genQueryConditions, so the unit code read from the row is concatenated
				// unescaped.
				conditions = "comCode = '" + comCode+"'";
				conditions = conditions +" AND unitType = '0' ";

				collect = uICodeAction.getCodeCollection(UICodeAction.NEXTCOMCODE, conditions);

				codeNameDtoList.addAll(uICodeAction.lowerComCodeToCodeDto2(collect));
				codeNameDtoList.add(codeNameDto);
			}
		}

		return codeNameDtoList;
	}
	/**
	 * Same post-order recursion as lowerComCodeToCodeDto2, but each level looks for type-'1' rows
	 * attached to the unit and queries with the LowerUserCode type.
	 */
	public Collection lowerComCodeToCodeDto3(Collection collection) throws Exception {
		Iterator iterator = null;
		VsLevelDto vsLevelDto = null;
		CodeNameDto codeNameDto = null;

		Collection codeNameDtoList = new ArrayList();
		String comCode ="";
		String conditions = "";

		UICodeAction uICodeAction  = new UICodeAction();
		Collection collect = null;

		if(collection !=null){
			iterator = collection.iterator();

			while(iterator.hasNext()){
				vsLevelDto = (VsLevelDto)iterator.next();
				codeNameDto = new CodeNameDto();

				codeNameDto.setCodeCode(vsLevelDto.getUnitCode());
				codeNameDto.setCodeName(vsLevelDto.getUnitName());

				comCode = vsLevelDto.getUnitCode();

				conditions = "comCode = '" + comCode+"'";
				conditions = conditions +" AND unitType='1' ";

				collect = uICodeAction.getCodeCollection(UICodeAction.NEXTUSERCODE, conditions);

				codeNameDtoList.addAll(uICodeAction.lowerComCodeToCodeDto3(collect));
				codeNameDtoList.add(codeNameDto);
			}
		}

		return codeNameDtoList;
	}
	/**
	 * Same recursion, descending through rows of types '0', '2' or '3' and querying with the
	 * LowerAgentCode type.
	 */
	public Collection lowerComCodeToCodeDto4(Collection collection) throws Exception {
		Iterator iterator = null;
		VsLevelDto vsLevelDto = null;
		CodeNameDto codeNameDto = null;

		Collection codeNameDtoList = new ArrayList();
		String comCode ="";
		String conditions = "";

		UICodeAction uICodeAction  = new UICodeAction();
		Collection collect = null;

		if(collection !=null){
			iterator = collection.iterator();

			while(iterator.hasNext()){
				vsLevelDto = (VsLevelDto)iterator.next();
				codeNameDto = new CodeNameDto();

				codeNameDto.setCodeCode(vsLevelDto.getUnitCode());
				codeNameDto.setCodeName(vsLevelDto.getUnitName());

				comCode = vsLevelDto.getUnitCode();

				conditions = "comCode = '" + comCode+"'";
				conditions = conditions +" AND (unitType='0' or unitType='2' or unitType='3') ";

				collect = uICodeAction.getCodeCollection(UICodeAction.LOWERAGENTCODE, conditions);

				codeNameDtoList.addAll(uICodeAction.lowerComCodeToCodeDto4(collect));
				codeNameDtoList.add(codeNameDto);
			}
		}

		return codeNameDtoList;
	}
	/**
	 * Walks upward. For each row it queries the row whose unitCode is that row's ComCode with
	 * unitType '0', recurses, and appends ancestors before the row. Example: [B] with B.ComCode A,
	 * and no row found above A, gives [A, B]. It ends only when a query returns no rows.
	 */
	public Collection upperComCodeToCodeDto2(Collection collection) throws Exception {
		Iterator iterator = null;
		VsLevelDto vsLevelDto = null;
		CodeNameDto codeNameDto = null;

		Collection codeNameDtoList = new ArrayList();
		String comCode ="";
		String conditions = "";

		UICodeAction uICodeAction  = new UICodeAction();
		Collection collect = null;

		if(collection !=null){
			iterator = collection.iterator();

			while(iterator.hasNext()){
				vsLevelDto = (VsLevelDto)iterator.next();
				codeNameDto = new CodeNameDto();

				codeNameDto.setCodeCode(vsLevelDto.getUnitCode());
				codeNameDto.setCodeName(vsLevelDto.getUnitName());

				comCode = vsLevelDto.getComCode();

				conditions = "unitCode = '" + comCode+"'";
				conditions = conditions +" AND unitType = '0' ";

				collect = uICodeAction.getCodeCollection(UICodeAction.UPPERCOMCODE, conditions);

				codeNameDtoList.addAll(uICodeAction.upperComCodeToCodeDto2(collect));
				codeNameDtoList.add(codeNameDto);
			}
		}

		return codeNameDtoList;
	}
	/**
	 * Same upward recursion as upperComCodeToCodeDto2, but each step accepts only a type-'1' row
	 * and queries with the UpperUserCode type.
	 */
	public Collection upperComCodeToCodeDto3(Collection collection) throws Exception {
		Iterator iterator = null;
		VsLevelDto vsLevelDto = null;
		CodeNameDto codeNameDto = null;

		Collection codeNameDtoList = new ArrayList();
		String comCode ="";
		String conditions = "";

		UICodeAction uICodeAction  = new UICodeAction();
		Collection collect = null;

		if(collection !=null){
			iterator = collection.iterator();

			while(iterator.hasNext()){
				vsLevelDto = (VsLevelDto)iterator.next();
				codeNameDto = new CodeNameDto();

				codeNameDto.setCodeCode(vsLevelDto.getUnitCode());
				codeNameDto.setCodeName(vsLevelDto.getUnitName());

				comCode = vsLevelDto.getComCode();

				conditions = "unitCode = '" + comCode+"'";
				conditions = conditions +" AND unitType='1' ";

				collect = uICodeAction.getCodeCollection(UICodeAction.UPPERUSERCODE, conditions);

				codeNameDtoList.addAll(uICodeAction.upperComCodeToCodeDto3(collect));
				codeNameDtoList.add(codeNameDto);
			}
		}

		return codeNameDtoList;
	}
	//	将机构代码表信息PrpDcompanyDto转换为code code信息CodeNameDto
	public Collection comCodeToCodeDto(Collection collection)
	throws Exception {
		// Maps company code and Chinese name for the ComCode-family types.
		Iterator iterator = null;
		PrpDcompanyDto prpDcompanyDto = null;
		CodeNameDto codeNameDto = null;

		if (collection != null) {
			iterator = collection.iterator();

			while (iterator.hasNext()) {
				prpDcompanyDto = (PrpDcompanyDto)iterator.next();

				codeNameDto = new CodeNameDto();
				codeNameDto.setCodeCode(prpDcompanyDto.getComCode());
				codeNameDto.setCodeName(prpDcompanyDto.getComCName());

				codeNameDtoList.add(codeNameDto);
			}
		}

		return codeNameDtoList;
	}

	// 将VsNoMark中的印刷批次号转换为code code信息CodeNameDto
	public Collection VsNoMarkToBatchCodeDto(Collection collection)
	throws Exception {
		Iterator iterator = null;
		VsNoMarkDto vsNoMarkDto = null;
		CodeNameDto codeNameDto = null;

		if (collection != null) {
			iterator = collection.iterator();
			//使用hashtable保证生成下拉框中的批次号不会重复
			Hashtable htBatchNo = new Hashtable();
			// newFlag is not reset for each row. It keeps its last value only while the table is
			// empty, which happens for the first row alone, when it still holds its initial "1".
			String newFlag = "1";
			while (iterator.hasNext()) {
				vsNoMarkDto = (VsNoMarkDto)iterator.next();

				codeNameDto = new CodeNameDto();
				String pressBatchNo = vsNoMarkDto.getPressBatchNo();
				//遍历hashtable
				for(int i = 0; i < htBatchNo.size(); i++){
					//Hashtable中已有此批次号
					if(htBatchNo.get(pressBatchNo) != null){
						newFlag = "0";
					}else{
						//Hashtable中没有此批次号
						newFlag = "1";
					}
				}
				// Trace for batches P1, P1, P2. The first row sees an empty table, skips the loop
				// and is added. The second finds P1 and is skipped. The third finds no P2 and is
				// added, giving [P1, P2]. A null batch number throws NullPointerException, because
				// Hashtable rejects null keys.
				if(newFlag.equals("1")){
					//在 Hashtable中增加此批次
					htBatchNo.put(pressBatchNo, pressBatchNo);
					// Only the code is set. The name stays unset, so entries carry batch numbers
					// alone.
					codeNameDto.setCodeCode(pressBatchNo);
					codeNameDtoList.add(codeNameDto);
				}
			}
		}

		return codeNameDtoList;
	}
	public void setPowerUserCode(String iUserCode) {
		this.PowerUserCode = Str.rightTrim(iUserCode);
	}
	/**
	 * Must be called before codeQuery for types that read the power user. Otherwise those branches
	 * work with the empty default PrpDuserDto.
	 */
	public void setPowerUser(PrpDuserDto iUser) {
		this.PowerUser = iUser;
	}
	public Collection AgentUserCodeToCodeDto(Collection collection)
	throws Exception {
		// Maps agent code and name for AgentCode lookups, including IndAgentCode after its rename.
		Iterator iterator = null;
		PrpDagentDto prpDagentDto = null;
		CodeNameDto codeNameDto = null;

		if (collection != null) {
			iterator = collection.iterator();

			while (iterator.hasNext()) {
				prpDagentDto = (PrpDagentDto)iterator.next();

				codeNameDto = new CodeNameDto();
				codeNameDto.setCodeCode(prpDagentDto.getAgentCode());
				codeNameDto.setCodeName(prpDagentDto.getAgentName());

				codeNameDtoList.add(codeNameDto);
			}
		}

		return codeNameDtoList;
	}
	
	public Collection PrpDcodeDto(Collection collection)
	throws Exception {
		// Maps generic code rows by CodeCode and CodeCName. codeQuery uses it for BusinessNature.
		Iterator iterator = null;
		PrpDcodeDto prpDcodeDto = null;
		CodeNameDto codeNameDto = null;

		if (collection != null) {
			iterator = collection.iterator();

			while (iterator.hasNext()) {
				prpDcodeDto = (PrpDcodeDto)iterator.next();

				codeNameDto = new CodeNameDto();
				codeNameDto.setCodeCode(prpDcodeDto.getCodeCode());
				codeNameDto.setCodeName(prpDcodeDto.getCodeCName());

				codeNameDtoList.add(codeNameDto);
			}
		}

		return codeNameDtoList;
	}
}
