/*
 * Holds the payment system's code values as static fields of one class that declares no methods,
 * so nothing here computes or checks a value beyond its initializer. Nearly all fields are public
 * static final String or int values set from literals, which Java treats as compile-time constants
 * and copies into each class that reads them, so a changed value needs those readers recompiled.
 * The path fields are built from the private separator and computed when the class is initialized,
 * and four public String fields are not final, so a reassignment is seen by every reader in the
 * JVM. Values repeat across groups: SIGNTRANSFLAG, SIGNTRANSFLAG_N and SIGNTRANSFLAG_NONE are all
 * "0", so a stored code gets its meaning only from the field it is compared with.
 */
package com.sylarix.payment.utility.pub;

import java.io.File;

/**
 * Title:系统常量类
 */
public class SysConstConfig {

	/**
	 * Declared first because the path fields below read it by simple name in their initializers,
	 * and Java rejects such a forward reference in a static initializer. It is not final, so the
	 * paths built from it are not compile-time constants and are computed when the class loads.
	 * REPORTTEMPLATE_PATH, for example, comes out as "/sysconfig/reportconfig/template/" on
	 * Unix-like systems and with backslashes on Windows.
	 */
	private static String separator = File.separator;

	/**
	 * A compile-time constant, so each class that reads it gets "payment" copied in when it is
	 * compiled; changing this text needs those readers rebuilt too.
	 */
	public static final String SYSTEM_CODE = "payment";

	/**
	 * Held as a bare name string; this class neither creates nor looks up the data source it
	 * names.
	 */
	public static final String CONST_PAYMENTDATASOURCE = "paymentDataSource";
	
	/**
	 * Differs from CONST_PAYMENTDATASOURCE only by the trailing Bak. The two are separate names,
	 * and either can change without affecting the other.
	 */
	public static final String CONST_PAYMENTDATASOURCEBAK = "paymentDataSourceBak";
	
	/** 证件号序列长度 */
	public static final int CERTIIDSEQUENCELEN = 14;
	/** 发票号长度 */
	public static final int INVOICElENGTH = 10;
	
	//险种定义(系统计算)
	/**保证保险类业务*/
	public static final String RISKCODE_0507 = "0507";
	/**信用保证保险*/
	public static final String RISKCODE_BXK0 = "BXK0";
	/**信用鸭脖*/
	public static final String RISKCODE_YAB0 = "YAB0";
	/**非融资性贸易信用保险*/
	public static final String RISKCODE_2604 = "2604";
	//险类定义
	/**财产险*/
    public static final String CLASSCODE_03 = "03";
    /** 意外险 */    
    public static final String CLASSCODE_05 = "05";
    /** 农险 */    
    public static final String CLASSCODE_09 = "09";
    /** 短期健康 */    
    public static final String CLASSCODE_10 = "10";
    /** 信保险 */    
    public static final String CLASSCODE_27 = "27";
    
	//证件代码标志
	/**个人客户非身份证件*/
	public static final String CERTITYPE_P = "P";
	/**
	 * Each CERTITYPE_ code is one uppercase letter held as a String, so it must be compared with
	 * equals and not as a char. "E" here is the same text as CERTIID_E below.
	 */
	public static final String CERTITYPE_E = "E";
	public static final String CERTITYPE_S = "S";
	public static final String CERTITYPE_F = "F";
	public static final String CERTITYPE_C = "C";
	/**
	 * CERTITYPE_X, U, V, W and N have no same-letter CERTIID_ field, so the two letter sets cannot
	 * be swapped for each other.
	 */
	public static final String CERTITYPE_X = "X";
	public static final String CERTITYPE_Y = "Y";
	public static final String CERTITYPE_Z = "Z";
	public static final String CERTITYPE_B = "B";
	public static final String CERTITYPE_J = "J";
	public static final String CERTITYPE_D = "D";
	public static final String CERTITYPE_R = "R";
	public static final String CERTITYPE_T = "T";
	public static final String CERTITYPE_M = "M";
	public static final String CERTITYPE_Q = "Q";
	public static final String CERTITYPE_U = "U";
	public static final String CERTITYPE_V = "V";
	public static final String CERTITYPE_I = "I";
	/**单位客户非组织机构代码证*/
	public static final String CERTITYPE_W = "W";
	/**法人身份证*/
	public static final String CERTITYPE_A = "A";
	/**个人客户身份证件*/
	public static final String CERTITYPE_G = "G";
	/**单位客户组织机构代码证*/
	public static final String CERTITYPE_K = "K";
	/**
	 * CERTITYPE_N closes a group of twenty-three letters.
	 */
	public static final String CERTITYPE_N = "N";
	
	//证件号码标志
	public static final String CERTIID_F = "F";
	/**
	 * CERTIID_H has no CERTITYPE_H counterpart. The CERTIID_ group holds twenty letters.
	 */
	public static final String CERTIID_H = "H";
	/**
	 * Equal as text to CERTITYPE_G, so a stored "G" matches both fields; which one applies depends
	 * only on the field the comparing code uses.
	 */
	public static final String CERTIID_G = "G";
	public static final String CERTIID_P = "P";
	public static final String CERTIID_S = "S";
	public static final String CERTIID_C = "C";
	public static final String CERTIID_Y = "Y";
	/**
	 * Like CERTIID_H, this letter has no CERTITYPE_ counterpart.
	 */
	public static final String CERTIID_L = "L";
	public static final String CERTIID_J = "J";
	public static final String CERTIID_K = "K";
	public static final String CERTIID_A = "A";
	public static final String CERTIID_B = "B";
	public static final String CERTIID_D = "D";
	public static final String CERTIID_E = "E";
	public static final String CERTIID_T = "T";
	public static final String CERTIID_R = "R";
	public static final String CERTIID_Q = "Q";
	public static final String CERTIID_Z = "Z";
	public static final String CERTIID_M = "M";
	/**
	 * Closes the CERTIID_ group. Its letters are not in alphabetical order, so look them up by
	 * name, not by position.
	 */
	public static final String CERTIID_I = "I";
	
	
/**
 * The CENTERCODE_ values are two-digit strings, and "03" does not equal "3", so incoming values
 * must keep the leading zero to match. "03" is also held by CLASSCODE_03 and LOSSTYPE_SUBSTITUTE,
 * which belong to other groups.
 */
public static final String CENTERCODE_JS = "03";
    
    /**
     * The nine center codes in this group are all distinct: 01, 03, 05, 07, 08, 09, 12, 19 and 22.
     */
    public static final String CENTERCODE_SH = "07";
    
    public static final String CENTERCODE_GD = "08";
    
    /**
     * CENTERCODE_CQ below and SHOW_RELIFTAX_CENTER further down both hold "05" but are declared
     * separately, so editing one leaves the other unchanged.
     */
    public static final String CENTERCODE_ZJ = "19";
    
    /**
     * Declared after the others although "01" is the lowest value. Nothing here iterates these
     * fields, so declaration order carries no meaning.
     */
    public static final String CENTERCODE_BJ = "01";
    /**
     * CENTERCODE_SZ ("09") is a separate field from SZCenterCode further down, which holds a
     * longer text code; the two values never compare equal.
     */
    public static final String CENTERCODE_SZ = "09";
    /** 重庆 */
    public static final String CENTERCODE_CQ = "05";   
    
    /** 沈阳 */
    public static final String CENTERCODE_LN = "12";   
    /** 苏州*/
    public static final String CENTERCODE_SUZHOU = "22";
    
    
	/**原因种类----手续费（再）--种类标识rs*/
    public static final String PAYREFREASON_R10 = "R10";   
	
	
	
	//原因代码
	/**核赔通知书给付-赔款通知书给付*/
	public static final String PAYREFREASON_R01 = "R01";
	/**
	 * Reason codes are three characters, one letter followed by two digits, such as "R02". They
	 * are compared as whole strings, so "R2" would not match.
	 */
	public static final String PAYREFREASON_R02 = "R02";
	public static final String PAYREFREASON_R03 = "R03";
	public static final String PAYREFREASON_R04 = "R04";
	/**
	 * L01 and L02 use a different letter from the R codes. The whole three-character text is the
	 * value, and nothing here splits the prefix off.
	 */
	public static final String PAYREFREASON_L01 = "L01";
	public static final String PAYREFREASON_L02 = "L02";
	public static final String PAYREFREASON_R42 = "R42";
	public static final String PAYREFREASON_R47 = "R47";
	/**
	 * S42/S47 and F42/F47 repeat the numbers of R42/R47 with other letters, so matching on the
	 * digits alone would treat six different codes as three.
	 */
	public static final String PAYREFREASON_S42 = "S42";
	public static final String PAYREFREASON_S47 = "S47";	 
	public static final String PAYREFREASON_F42 = "F42";		
	public static final String PAYREFREASON_F47 = "F47";
	/**
	 * PAYREFREASON_R15 and PAYREFREASON_R16 hold the same text as PAYREFREASON_AGRI_PROV and
	 * PAYREFREASON_AGRI_CITY further down, so a stored "R15" or "R16" equals both names. "R14" is
	 * reachable only through PAYREFREASON_AGRI_CENT.
	 */
	public static final String PAYREFREASON_R15 = "R15";
	public static final String PAYREFREASON_R16 = "R16";
	public static final String PAYREFREASON_R17 = "R17";
	public static final String PAYREFREASON_R25 = "R25";
	public static final String PAYREFREASON_R26 = "R26";
	public static final String PAYREFREASON_R27 = "R27";
	public static final String PAYREFREASON_R30 = "R30";
	public static final String PAYREFREASON_R31 = "R31";
	/**逾期未领款回销*/
	public static final String PAYREFREASON_R00 = "R00";
	/**
	 * Like R00 above, the codes from here on are declared out of numeric order, and each one is
	 * reached only by its field name.
	 */
	public static final String PAYREFREASON_R05 = "R05";
	public static final String PAYREFREASON_R13 = "R13";
	public static final String PAYREFREASON_R23 = "R23";
	public static final String PAYREFREASON_R18 = "R18";
	public static final String PAYREFREASON_R19 = "R19";
	public static final String PAYREFREASON_R29 = "R29";   
	public static final String PAYREFREASON_R50 = "R50"; 
   /**回收费用*/
	public static final String PAYREFREASON_R40 = "R40";
	/**
	 * R24 sits below the recovery-cost comment but is a separate code; that comment belongs to R40
	 * alone.
	 */
	public static final String PAYREFREASON_R24 = "R24";
	/**结案费用*/
	public static final String PAYREFREASON_R70 = "R70";
	/**
	 * R71 to R73 continue the number sequence of R70 but carry no comment of their own, so this
	 * class gives no meaning for them.
	 */
	public static final String PAYREFREASON_R71 = "R71";
	public static final String PAYREFREASON_R72 = "R72";
	public static final String PAYREFREASON_R73 = "R73";
	public static final String PAYREFREASON_R28 = "R28";
	public static final String PAYREFREASON_R32 = "R32"; 
	public static final String PAYREFREASON_R33 = "R33";
	public static final String PAYREFREASON_R34 = "R34";
	public static final String PAYREFREASON_R35 = "R35";	
	public static final String PAYREFREASON_R36 = "R36";
	/**
	 * R64 is the last R code before the named agricultural ones. The highest R number in the class
	 * is R73.
	 */
	public static final String PAYREFREASON_R64 = "R64";
	/**农险 中央 **/
	public static final String PAYREFREASON_AGRI_CENT = "R14";     
	/**农险 省 **/
	public static final String PAYREFREASON_AGRI_PROV = "R15";    
	/**农险 市 **/
	public static final String PAYREFREASON_AGRI_CITY = "R16";   
	
	/**意外险、短期健康--邮包到付*/
	public static final String PAYREFREASON_M01 = "M01";
	/**意外险、短期健康--农险到付*/
	public static final String PAYREFREASON_M02 = "M02";
	/**意外险、短期健康--其他到付*/
	public static final String PAYREFREASON_M03 = "M03";
	
	/**互联网付保费*/
	public static final String PAYREFREASON_C01 = "C01";
	/**互联网个人车险*/
	public static final String PAYREFREASON_C02 = "C02";
	/**百万医疗类*/
	public static final String PAYREFREASON_C04 = "C04";
	/**北京个人车险（互联网）*/
	public static final String PAYREFREASON_C03 = "C03";
	/**个人意外险*/
	public static final String PAYREFREASON_I01 = "I01";
	/**团体健康险*/
	public static final String PAYREFREASON_I02 = "I02";
	
	/**维信*/
	public static final String PAYREFREASON_W01 = "W01";
	
	// 团车
	public static final String PAYREFREASON_T01 = "T01";
	/**团车(额度返还)*/
	public static final String PAYREFREASON_T02 = "T02";
	
	
	//录入种类
	/**理赔费用计提类型--赔款--计提表*/
	public static final String LOSSTYPE_LOSS = "01";
	/**理赔费用计提类型--手续费--计提表*/
	public static final String LOSSTYPE_FEE = "02";
	/**理赔费用计提类型--代位追偿--计提表*/
	public static final String LOSSTYPE_SUBSTITUTE = "03";
	/**理赔费用计提险种相关代码*/
	public static final String CODETYPE_CHARGECODE = "ChargeCode_Loss";
	/**
	 * The CODETYPE_ values are mixed-case words with an underscore, such as "ChargeCode_Plevy".
	 * String equality is case-sensitive, so "chargecode_plevy" would not match.
	 */
	public static final String CODETYPE_CHARGECODE_PLEVY = "ChargeCode_Plevy";
	/**付费原因转代码*/
	public static final String CODETYPE_PAYREFREASONCONVERT = "PayRefReasonConvert";
	/**
	 * Shares the ChargeCode_ stem with the two fields above it and differs from them only in its
	 * suffix. It is declared after CODETYPE_PAYREFREASONCONVERT, which uses a different stem.
	 */
	public static final String CODETYPE_CHARGECODE_RECOVERY = "ChargeCode_Recovery";
	
	//发票录入类型（打印/借出）
	/**借出打印/否*/
	public static final String INVPRINTTYPE_LOANPRINT = "1";
	/**
	 * Only "1" and "2" are defined for INVPRINTTYPE_, so any other stored value has no named match
	 * here.
	 */
	public static final String INVPRINTTYPE_PRINT = "2";
	//打印方式
	/**打印*/
	public static final String INVPRINTMODEL_PRINT   = "1";
	/**补打*/
	public static final String INVPRINTMODEL_REPRINT = "2";
	/**
	 * INVPRINTMODEL_ defines "1", "2" and "4" but not "3", so a check against these fields leaves
	 * a stored "3" unmatched.
	 */
	public static final String INVPRINTMODEL_REV     = "4";

	//发票类型
	/**保单发票*/
	public static final String INVOICEKIND_POLICY = "1";
	/**赔案发票*/
	public static final String INVOICEKIND_LOSS   = "2";
	
	//借款人类型
	/**经办人为借款人*/   
	public static final String INVLOANTYPE_HANDLER = "0";   
	/**代理人为借款人*/
	public static final String INVLOANTYPE_AGENT = "1";
	
	//发票类型
	/**连号*/
	public static final String INVOICETYPE_MULTIPLE = "1";
	/**孤号*/
	public static final String INVOICETYPE_SINGLE = "2";
	
	//付费对象代码类型
	/**付保费通用(赠送、返佣发票及关联发票)*/
	public static final String PAYREFNOTYPE_COMM = "01";
	/**付手续费专用*/
	public static final String PAYREFNOTYPE_CSTAX = "02";
	/**回收手续费专用(新增)*/
	public static final String PAYREFNOTYPE_FEE = "03";
	/**手续费付费类型*/
	public static final String PAYREFNOTYPE_MANFEE = "04";
	
	
	//发票属性
	/**赠送发票*/
	public static final String PAYREFFLAG_N = "0";
	/**不赠送*/
	public static final String PAYREFFLAG_Y = "1";
	
	//发票状态
	/**作废*/
	public static final String ITEMSTATUS_DESTORY = "0";   
	/**正常*/
	public static final String ITEMSTATUS_COMMON = "1";
	/**红单*/
	public static final String ITEMSTATUS_REVD   = "2";   
	/**被红冲*/
	public static final String ITEMSTATUS_REV    = "3";
	
	//保单结算标志
	/**保单终止*/
	public static final String SETTLEENDFLAG_N = "0";   
	/**保单结算*/
	public static final String SETTLEENDFLAG_Y = "1";
	
	//弹性域的类型 
	/**部门*/
	public static final String UNITTYPE_DEPARTMENT = "0";
	/**职员*/
	public static final String UNITTYPE_Staff      = "1";
	/**代理人*/
	public static final String UNITTYPE_Proxy2     = "2";
	/**代理机构*/
	public static final String UNITTYPE_Proxy3     = "3";
	
	//币种
	public static final String CURRENCYCODE_CNY = "CNY";
	/**
	 * Currency codes use the uppercase three-letter ISO 4217 alphabetic form, so a lowercase "usd"
	 * would not equal this field.
	 */
	public static final String CURRENCYCODE_USD = "USD";
	public static final String CURRENCYCODE_HKD = "HKD";
	
	//暂结案状态
	public static final String CLOSESTATUS_WAIT = "0";   
	public static final String CLOSESTATUS_OVER = "1";
	
	//发票基础表状态
	/**入库*/
	public static final String INVSTATUS_STORAGE = "01";   
	/**发放*/
	public static final String INVSTATUS_PROVIDE = "02";
	/**借领入库*/
	public static final String INVSTATUS_ACCEPT      = "03";   
	/**借出打印*/
	public static final String INVSTATUS_LOANPRINT   = "04";
	/**打印*/
	public static final String INVSTATUS_PRINT       = "05";
	/**作废*/
	public static final String INVSTATUS_ANNUL       = "06";
	/**遗失*/
	public static final String INVSTATUS_LOST        = "07";
	/**退回*/
	public static final String INVSTATUS_BACK        = "08";
	/**借款错误*/
	public static final String INVSTATUS_LOANPAY 	  = "09";
	/**
	 * The INVSTATUS_ codes run "01" to "11" and then jump to "14" and "15"; "12" and "13" have no
	 * name. They do not share numbering with INVOPERATETYPE_: INVSTATUS_DESTROY is "10", while
	 * INVOPERATETYPE_DESTROY is "11".
	 */
	public static final String INVSTATUS_DESTROY     = "10";
	/**
	 * INVSTATUS_WRITEOFF is "11", while INVOPERATETYPE_WRITEOFF is "09", so an operation code
	 * cannot be stored as a status by copying its value.
	 */
	public static final String INVSTATUS_WRITEOFF    = "11";
	public static final String INVSTATUS_REVERSE     = "14";
	/**
	 * The same reverse/has-reversed pair is numbered differently in each group: "14"/"15" here,
	 * "4"/"5" in INVPRINTSTATUS_ and "3"/"4" in VISATYPE_.
	 */
	public static final String INVSTATUS_HASREVERSED = "15";
	
	//核销作废发票状态
	/**正常*/
	public static final String INVVERIFIEDCANCELFLAG_COMMON      = "0";   
	/**未核销*/
	public static final String INVVERIFIEDCANCELFLAG_UNCONFIRM   = "1";
	/**已核销*/
	public static final String INVVERIFIEDCANCELFLAG_CONFIRM     = "2";   
	/**已核销、已发票销毁*/
	public static final String INVVERIFIEDCANCELFLAG_DESTROY    = "3";
	
	//发票打印记录表发票的状态
	/**正常*/
	public static final String INVPRINTSTATUS_COMMON        = "0";   
	/**已作废*/
	public static final String INVPRINTSTATUS_ANNUL         = "1";
	/**已遗失*/ 
	public static final String INVPRINTSTATUS_LOST          = "2";
	/** 已核销*/
	public static final String INVPRINTSTATUS_WRITEOFF      = "3";
	/**
	 * INVPRINTSTATUS_ values run "0" to "5" without gaps and are single digits, unlike the
	 * two-digit INVSTATUS_ codes.
	 */
	public static final String INVPRINTSTATUS_REVERSE       = "4";
	public static final String INVPRINTSTATUS_HASREVERSED   = "5";
	
	//震旦签证属性
	/**正常签证*/
	public static final String VISATYPE_UNUSED             = "0";   
	/**已签证*/
	public static final String VISATYPE_PRINT              = "1";
	/**已作废*/
	public static final String VISATYPE_ANNUL              = "2";
	/**
	 * VISATYPE_ values run "0" to "4". The field below is spelled HASREVERSD, so code must use
	 * that exact name.
	 */
	public static final String VISATYPE_REVERSE            = "3";   
	public static final String VISATYPE_HASREVERSD         = "4";
	
	//发票打印方式
	/**连号*/
	public static final String INVPRINTSTYLE_SIN = "1";   
	/**孤号*/
	public static final String INVPRINTSTYLE_MUL = "2";
	
	//遗失原因
	public static final String INVLOSEREASON_01 = "01";  
	/**
	 * Each INVLOSEREASON_ code holds the digits of its own name, so INVLOSEREASON_05 is "05", and
	 * the group covers "01" to "08".
	 */
	public static final String INVLOSEREASON_02 = "02";
	public static final String INVLOSEREASON_03 = "03";
	public static final String INVLOSEREASON_04 = "04";
	public static final String INVLOSEREASON_05 = "05";
	public static final String INVLOSEREASON_06 = "06";
	public static final String INVLOSEREASON_07 = "07"; 
	public static final String INVLOSEREASON_08 = "08";
	
	// 付费种类
	public static final String PAYTYPE_PLANREMIUMMAKEACC = "01";// 计提保费结算入账
	/**
	 * PAYTYPE_ codes are two-digit strings with gaps: "09", "14" to "29" and most of the 40s have
	 * no name. PAYTYPE_SHOUQI and PAYTYPE_XUQI near the end reuse "01" and "02", the same text as
	 * this field and the next.
	 */
	public static final String PAYTYPE_PREREMIUMMAKEACC = "02";// 预提保费结算入账
	public static final String PAYTYPE_PLANPAYCOMMMAKEACC = "03";// 计提付保费结算入账
	public static final String PAYTYPE_PLANPAYLOSSMAKEACC = "04";// 计提付结案结算入账
	public static final String PAYTYPE_PREPAYLOSSMAKEACC = "05";// 预提付结案结算入账
	public static final String PAYTYPE_PLANRECREPLEVYMAKEACC = "06";// 计提回收代位结算入账
	public static final String PAYTYPE_PLANPAYCSTAXMAKEACC = "07";// 计提付手续费及佣金结算入账
	public static final String PAYTYPE_PREPAYCOMMMAKEACC = "08";// 预提付保费结算入账
	/**
	 * The four REINSSEPA fields from "10" to "13" differ only in the OUT/IN and INNER/OUTER parts
	 * of their names.
	 */
	public static final String PAYTYPE_REINSSEPAOUTMOTHINNERACC = "10";// 分出共保内共母结算入账
	public static final String PAYTYPE_REINSSEPAOUTMOTHOUTERACC = "11";// 分出共保外共母结算入账
	public static final String PAYTYPE_REINSSEPAINMOTHINNERACC = "12";// 分入共保内共母结算入账
	public static final String PAYTYPE_REINSSEPAINMOTHOUTERACC = "13";// 分入共保外共母结算入账
	public static final String PAYTYPE_RECPREMIUM = "30";// 提收现金
	/**
	 * PAYTYPE_WEIXIN is "80", far from the 30s block it is declared in; its place in the source
	 * does not affect its value.
	 */
	public static final String PAYTYPE_WEIXIN = "80";// 维信自动提收现金
	/**
	 * Pairs by name with OPERATETYPE_PAYCOMM. The PAYTYPE_ field holds a number code, while the
	 * OPERATETYPE_ one holds an uppercase word.
	 */
	public static final String PAYTYPE_PAYCOMM = "31";// 赔款支付
	public static final String PAYTYPE_PAYLOSS = "32";// 付费支付--手续费
	public static final String PAYTYPE_COINSSETTLEMAIN = "33";// 主共保结算
	public static final String PAYTYPE_COINSSETTLESUB = "34";// 共保结算
	public static final String PAYTYPE_RECREPLEVY = "35";// 回收代位
	public static final String PAYTYPE_PREPAYLOSS = "36";// 付费支付--赔款
	public static final String PAYTYPE_REINSSETTLE = "37";// 分保结算
	public static final String PAYTYPE_PAYCSTAX = "38";// 付费支付--手续费
	public static final String PAYTYPE_PAYEXPENSE = "39";// 无赔款理赔费用
	/**
	 * PAYTYPE_CASHTOBANK "50" and PAYTYPE_BANKTOCASH "51" are one apart, so swapping the two
	 * fields reverses the direction they name.
	 */
	public static final String PAYTYPE_CASHTOBANK = "50";// 现金转银行
	public static final String PAYTYPE_BANKTOCASH = "51";// 银行转现金
	/**
	 * PAYTYPE_WUDANJIESUAN and PAYTYPE_WUDANZHUANXIAO share their name stems with
	 * WUDANJIESUAN_PAYWAYINFO and WUDANZHUANXIAO_PAYWAYINFO further down, which hold separate
	 * pay-way strings.
	 */
	public static final String PAYTYPE_WUDANJIESUAN = "53";// 无单证结算
	public static final String PAYTYPE_WUDANZHUANXIAO = "54";// 无单证转销
	/**
	 * PAYTYPE_RECOVERYFEE "43" pairs by name with OPERATETYPE_RECOVERYFEE below.
	 */
	public static final String PAYTYPE_RECOVERYFEE = "43";// 付费支付--回收费用
	//yushoukuan Start
	public static final String PAYTYPE_COINSSETTLEMAINMAIN = "48";// 主共保结算
	//YuShouKuan end
	
	// 操作种类
	public static final String OPERATETYPE_INVPRINT = "INVPRINT";// 发票录入
	/**
	 * Each OPERATETYPE_ word equals the field name with the prefix removed, so
	 * OPERATETYPE_RECPREMIUM is "RECPREMIUM". OPERATETYPE_RECPREMIUM_VISA ("1") and
	 * OPERATETYPE_RELATION ("01") further down break this pattern.
	 */
	public static final String OPERATETYPE_RECPREMIUM = "RECPREMIUM";// 提收现金
	public static final String OPERATETYPE_PAYCOMM = "PAYCOMM";// 赔款支付
	public static final String OPERATETYPE_PAYLOSS = "PAYLOSS";// 付费支付--手续费
	/**
	 * OPERATETYPE_COINSSETTLE is a single value, while PAYTYPE_ splits coinsurance settlement
	 * across "33", "34" and "48".
	 */
	public static final String OPERATETYPE_COINSSETTLE = "COINSSETTLE";// 共保结算
	public static final String OPERATETYPE_RECREPLEVY = "RECREPLEVY";// 回收代位
	public static final String OPERATETYPE_PREPAYLOSS = "PREPAYLOSS";// 付费支付--赔款
	public static final String OPERATETYPE_REINSSETTLE = "REINSSETTLE";// 分保结算
	public static final String OPERATETYPE_PAYCSTAX = "PAYCSTAX";// 付费支付--手续费
	public static final String OPERATETYPE_CASHMANAGE = "CASHMANAGE";// 现金管理
	public static final String OPERATETYPE_RECOVERYFEE = "RECOVERYFEE";//付费支付--回收费用

	// 震旦操作类型
	public static final String OPERATETYPE_RECPREMIUM_VISA = "1"; // 提收现金签证
	/**
	 * This field and OPERATETYPE_RECPREMIUM_VISA are single digits, unlike the OPERATETYPE_ words
	 * above, so they should not be compared against those.
	 */
	public static final String OPERATETYPE_REVRECPREMIUM_VISA = "2"; // 提收现金红冲签证

	// 凭证类型
	public static final String VOUCHERTYPE_PAYMENT = "1";// 出纳
	public static final String VOUCHERTYPE_ACCOUNT = "2";// 会计

	// 凭证属性
	public static final String VOUCHERFLAG_COMM = "0";// 正常
	/**
	 * VOUCHERFLAG_ runs "0" to "5". The partial cases "4" and "5" are separate values, so a check
	 * for "1" or "2" alone does not cover them.
	 */
	public static final String VOUCHERFLAG_REVD = "1";// 已红冲或红单
	public static final String VOUCHERFLAG_REV = "2";// 红冲
	public static final String VOUCHERFLAG_CORR = "3";// 错误
	public static final String VOUCHERFLAG_PART = "4";// 部分红冲
	public static final String VOUCHERFLAG_REVPART = "5"; // 已红冲（部分性质）

	// 业博业务类型（大/小）
	public static final String BUSINESSTYPE_YABO_BIG = "11"; // 亚博大
	/**
	 * The small type is "01" and the big one is "11". They differ only in the first digit, so
	 * comparing just the last character cannot tell them apart.
	 */
	public static final String BUSINESSTYPE_YABO_SMALL = "01"; // 亚博小

	// 遴选状态
	public static final String VOUSTATUS_APPROVEWAIT = "0";// 待遴选
	/**
	 * VOUSTATUS_ defines "0" to "3", so a null or empty stored value matches none of the four.
	 */
	public static final String VOUSTATUS_APPROVED = "1";// 遴选通过
	public static final String VOUSTATUS_NOAPPROVE = "2";// 未遴选
	public static final String VOUSTATUS_REFUSED = "3";// 遴选拒绝

	// 参数有效性
	public static final String VALIDSTATUS_VALIDE = "1";// 有效
	public static final String VALIDSTATUS_INVALIDE = "0";// 无效

	// 财务收费级别

	public static final String INVLEVELFALG_ADMIN = "1";// 财务人员
	/**
	 * INVLEVELFALG_ uses "1" and "0", the same texts as the VALIDSTATUS_ pair above. The two pairs
	 * stay separate only by name.
	 */
	public static final String INVLEVELFALG_NOADMIN = "0";// 非财务人员

	/**
	 * INVLEVELNO_ levels are the digits "1" to "4"; Integer.parseInt(INVLEVELNO_NO3), for example,
	 * gives 3.
	 */
	public static final String INVLEVELNO_NO1 = "1";// 第一级
	public static final String INVLEVELNO_NO2 = "2";// 第二级
	public static final String INVLEVELNO_NO3 = "3";// 第三级
	public static final String INVLEVELNO_NO4 = "4";// 第四级
	/** 付费类型领用单ID **/
	public static final String SEQTYPE_PDT_TASKID = "PDT_TASKID";
	/** 付费计划申请单ID **/
	public static final String SEQTYPE_PCP_TASKID = "PCP_TASKID";
	/** 发票、赔(保)单清册支付单ID **/
	public static final String SEQTYPE_CST_TASKID = "CST_TASKID";
	/** 付费保单日志表 **/
	public static final String SEQTYPE_PPL_LOGID = "PPL_LOGID";
	/** 发票领用申请清册ID **/
	public static final String SEQTYPE_PRT_TASKID = "PRT_TASKID";
	/** 付费类型表ID **/
	public static final String SEQTYPE_PTL_ID = "PTL_ID";
	/** D域赔付记录信息表ID **/
	public static final String SEQTYPE_LSP_TASKID = "LSP_TASKID";
	/** 险种收费比例表ID **/
	public static final String SEQTYPE_UPI_TASKID = "UPI_TASKID";

	/** 以下为原信e通配置信息 **/
	// Acc
	public static final String ACCMONTHSTAT_INITMONTH = "2";
	/**
	 * ACCMONTHSTAT_ uses only "2", "3", "4", "5" and "9"; "0", "1" and "6" to "8" have no name
	 * here.
	 */
	public static final String ACCMONTHSTAT_THISMONTH = "3";
	public static final String ACCMONTHSTAT_WAITMONTH = "4";
	public static final String ACCMONTHSTAT_CLOSEDMONTH = "5";
	public static final String ACCMONTHSTAT_SEALMONTH = "9";

	// AccRelationtype
	public static final String ACCTITLERELATION_N = "0";// 与保单无关的科目
	public static final String ACCTITLERELATION_Y = "1";// 与保单有关的科目

	// AccPolicy
	public static final String ACCACCOUNTTYPE_IN = "1";// 境内
	/**
	 * ACCACCOUNTTYPE_ uses "1" and "2" rather than "0" and "1", so a zero value matches neither.
	 */
	public static final String ACCACCOUNTTYPE_EX = "2";// 境外

	// AccBank
	public static final String ACCBANKNATURE_JS = "01";// 电银账户类别（正常）
	/**
	 * ACCBANKNATURE_ codes are two digits, "01" and "02", unlike the single-digit ACCACCOUNTTYPE_
	 * pair above.
	 */
	public static final String ACCBANKNATURE_SL = "02";// 电银账户类别（手工录入账户）

	/** commissiontype 手续费计提方式 0按体积百分比、1按固定金额 */
	public static final String COMMISIONTYPE_E = "0";// 手续费计提方式-体积百分比
	/**
	 * COMMISIONTYPE_ and the EXPENISIONTYPE_ pair below hold the same "0"/"1" values with matching
	 * _E/_P suffixes, so in an equality check either pair gives the same result.
	 */
	public static final String COMMISIONTYPE_P = "1";// 手续费计提方式-固定金额

	/** expensiontype 费用计提方式 0按体积百分比、1按固定金额 */
	public static final String EXPENISIONTYPE_E = "0";// 费用计提方式-体积百分比
	public static final String EXPENISIONTYPE_P = "1";// 费用计提方式-固定金额

	/**
	 * A six-digit transaction type kept as text and compared as a string; nothing here uses it as
	 * a number.
	 */
	public static final String TRANSTYPE_HPLF_COMMCHECK = "115002"; // 交易类型（提示使用打印） 提示使用打印

	/**
	 * The _Y/_N pairs in this class do not share one convention: POLIPAYFLAG_Y is "1",
	 * POLICYSTARTFLAG_Y is "Y" and WORKDAYFLAG_y is "0". Compare against the named field rather
	 * than a literal.
	 */
	public static final String POLIPAYFLAG_Y = "1";// 缴费完毕
	/**
	 * Same text as POLIPAYFLAG_0 near the end of the class, just as POLIPAYFLAG_Y matches
	 * POLIPAYFLAG_1.
	 */
	public static final String POLIPAYFLAG_N = "0";// 缴费有欠费

	public static final String PACKFLAG_Y = "1";// 是
	public static final String PACKFLAG_N = "0";// 否

	/**
	 * WRITEOFFFLAG_ matches PACKFLAG_ value for value; the two pairs differ only in name.
	 */
	public static final String WRITEOFFFLAG_Y = "1";// 是
	public static final String WRITEOFFFLAG_N = "0";// 否
	/** 共保标识：主单(LFMain) */
	public static final String COINSFLAG_0 = "0";
	/** 共保标识：正常 */
	public static final String COINSFLAG_1 = "1";
	/** 共保标识：拆单 */
	public static final String COINSFLAG_2 = "2";
	/** 共保标识：修改 */
	public static final String COINSFLAG_3 = "3";
	/** 共保标识：红单 */
	public static final String COINSFLAG_4 = "4";
	/** 共保标识：子单，业务控制方共保额合计为0 */
	public static final String COINSFLAG_5 = "5";
	/** 共保标识：子单，该业务非业务控制方 */
	public static final String COINSFLAG_6 = "6";
	/** 共保标识：主单 */
	public static final String COINSTYPE_1 = "1";
	/** 共保标识：主单-先共后分 */
	public static final String COINSTYPE_2 = "2";
	/** 共保标识：主单-先分后共 */
	public static final String COINSTYPE_3 = "3";

	/** 以下为电子保单配置信息 **/
	// 再保接口 reportdoc 单证类别常量
	/** 单证类别：保单 */
	public static final String REPORTDOC_TYPECODE_INV = "INV";
	/** 单证类别：保单 */
	public static final String REPORTDOC_TYPECODE_CST = "CST";
	/** 单证类别：保单 */
	public static final String REPORTDOC_TYPECODE_LSP = "LSP";
	/** 单证类别：发票 */
	public static final String REPORTDOC_TYPECODE_INVLOSS = "INVLOSS";

	// 再保接口 reportdoc 代码类型 doctype 常量
	/** 代码类型：平台代码 */
	public static final String REPORTDOC_DOCTYPE_INVCODE = "INVCODE";
	/** 代码类型：分公司代码 */
	public static final String REPORTDOC_DOCTYPE_CENTERCODE = "CENTERCODE";

	/**
	 * An int compile-time constant, so, like the String fields, its value is copied into each
	 * reader at compile time.
	 */
	public static final int PLUSONE = 1; // 计算页数所用常量1
	public static final int MINUSONE = -1; // 计算页数所用常量-1

	// 再保接口 reportdoc 反转种类
	/** 资金反转 */
	public static final String REVERSETYPE_FUND = "0";
	/** 单证反转 */
	public static final String REVERSETYPE_CERTI = "1";
	/** 单证反转 */
	public static final String REVERSETYPE_PAY = "2";

	// 再保接口 reportdoc 金蝶传输状态常量
	/** 无金蝶传输标志 */
	public static final String TRANSACCSTATUS_NO = "0";
	/** 金蝶传输成功 */
	public static final String TRANSACCSTATUS_SUCCESS = "1";
	/** 金蝶传输不成功 */
	public static final String TRANSACCSTATUS_FAILUER = "2";

	// 再保接口 reportdoc 反转取数据常量
	/** 一般反转取数据 */
	public static final String REVERSEFUNDWAY_EDIT = "EDIT";
	/** 特急反转取数据 */
	public static final String REVERSEFUNDWAY_REVERSE = "REVERSE";

	// report 报表查看策略
	public static final String REPORTTOOL_I = "ireport";

	/**
	 * REPORTTOOL_ values are lowercase words, and String equality is case-sensitive, so "IReport"
	 * would not match REPORTTOOL_I.
	 */
	public static final String REPORTTOOL_R = "runqian";

	public static final String REPORTVIEWTYPE_PDF = "1";

	public static final String REPORTVIEWTYPE_HTML = "2";

	public static final String REPORTVIEWTYPE_DIRE = "3";

	public static final String REPORTVIEWTYPE_SOPR = "4";

	public static final String REPORTVIEWTYPE_EXCE = "5";

	/**
	 * Holds "R", the same text as CERTITYPE_R, CERTIID_R and VISACERTITYPE_R, so the value means
	 * something only together with the field it is compared against.
	 */
	public static final String DOCUMENTTYPE_INV = "R";

	/**
	 * Tabol发票打印模板路径
	 */
	public static final String REPORTTEMPLATE_PATH = separator + "sysconfig"
			+ separator + "reportconfig" + separator + "template" + separator;

	/**
	 * Tabol发票打印模板路径 重庆
	 */
	public static String CQINVOICECREATE_PATH1 = separator + "invoice"
			+ separator + "uploadInvoice" + separator;
	/**
	 * Not final. Like CQINVOICECREATE_PATH1 above, it can be reassigned at run time, and every
	 * reader in the JVM then sees the new value.
	 */
	public static String CQINVOICECREATE_PATH2 = "";

	/**
	 * Tabol发票打印模板路径 浙江发票导出共享文件
	 */
	public static final String ZJINVOICEEXPORT_PATH = separator + "invoice"
			+ separator + "netoper" + separator + "exportInvoice" + separator;

	/**
	 * Not final, unlike ZJINVOICEEXPORT_PATH above. It holds whatever was last assigned to it,
	 * shared by all readers in the JVM.
	 */
	public static String ZJINVOICEEXPORT_FINALPATH = "";

	/**
	 * A count in days held as an int. Converting it to milliseconds in int arithmetic overflows:
	 * 31 * 86,400,000 is 2,678,400,000, above Integer.MAX_VALUE (2,147,483,647), so the product
	 * needs a long.
	 */
	public static final int ZJ_AUTO_CLEAN_TXT_INTERVAL = 31;// 浙江发票导出生成到ftp定时器自动清除天数
	/**
	 * At 1 day this is 86,400,000 milliseconds, which fits in an int.
	 */
	public static final int ZJ_AUTO_CLEAN_ZIP_INTERVAL = 1;// 浙江发票导出定存储时间内循环清除天数
	/**
	 * A bare file name with no separator. ZJINVOICEEXPORT_PATH already ends with one, so joining
	 * the two gives "/invoice/netoper/exportInvoice/invoice.zip" on Unix-like systems with no
	 * extra separator.
	 */
	public static final String ZJEXPORTRAR = "invoice.zip";
	/**
	 * PAYWAYCODE_ tax codes run "921" to "927" consecutively as three-digit text.
	 */
	public static final String PAYWAYCODE_PERSONTAX = "921";// 个人所得税
	public static final String PAYWAYCODE_SALESTAX = "922";// 营业税
	public static final String PAYWAYCODE_CONTAX = "923";// 城建税
	public static final String PAYWAYCODE_EDUTAX = "924";// 教育费附加
	/**
	 * PAYWAYCODE_EXPENPERSONTAX "925" and PAYWAYCODE_PERSONTAX "921" carry related comments but
	 * are different codes; neither stands in for the other.
	 */
	public static final String PAYWAYCODE_EXPENPERSONTAX = "925";// 个人所得税(手续费)
	public static final String PAYWAYCODE_EDULOCALTAX = "926";// 地方教育费附加
	public static final String PAYWAYCODE_LOCTAX = "927";// 地方水利基金
	/** 付费方式属性：是否手续费 **/
	public static final String PAYWAYTYPE_IN = "1";// 是
	/**
	 * PAYWAYTYPE_ uses "1" and "2", so "0" matches neither.
	 */
	public static final String PAYWAYTYPE_OUT = "2";// 否

	/** D域凭证生成标志数据 */
	/** 正式单子标志 */
	public static final String POLICYSTARTFLAG_Y = "Y";

	/** 试验单子标志 */
	public static final String POLICYSTARTFLAG_N = "N";

	/** 对数据的标识（简单描述） */
	public static final String DCIND_DEBIT = "1";

	/**
	 * DCIND_ uses "1" and "0", while the DATASIGN_ fields below use "1" and "-1".
	 * Integer.parseInt(DATASIGN_NEG) gives -1, but parsing DCIND_CREDIT gives 0, so an indicator
	 * cannot serve as a sign multiplier.
	 */
	public static final String DCIND_CREDIT = "0";

	/** 数据对金额的标识 */
	public static final String DATASIGN_POS = "1";

	/** 数据对金额的标识 */
	public static final String DATASIGN_NEG = "-1";

	/** 数据对金额的标识 */
	public static final String SIGNTRANSFLAG_Y = "1";

	/** 数据对金额的标识 */
	public static final String SIGNTRANSFLAG_N = "0";

	/** 保单签收生成凭证类型通知生成 */
	public static final String SIGNTRANSFLAG_NONE = "0";

	/** 保单签收生成凭证类型直接生成 */
	public static final String SIGNTRANSFLAG_ACCT = "1";

	/** 保单签收生成凭证类型 */
	public static final String QUERYSCOPE_THISLEVEL = "0";

	/** 保单签收生成凭证类型 */
	public static final String QUERYSCOPE_LOWLEVEL = "1";

	/** 保单签收生成凭证类型 */
	public static final String CARPROPERTY_TON = "TON";

	/**
	 * CARPROPERTY_ values are uppercase words equal to the field-name suffixes, such as "SEAT".
	 */
	public static final String CARPROPERTY_SEAT = "SEAT";

	public static final String CARPROPERTY_EXHAUST = "EXHAUST";

	public static final String CARPROPERTY_POWER = "POWER";

	// 定时任务类型
	public static final String PAYMENTLOGTYPE_ACCINTERF = "71";

	/**
	 * PAYMENTLOGTYPE_ACCINTERF above and LOGTYPE_ACCINTERFACE further down both hold "71" but are
	 * declared separately, so changing one leaves the other at "71".
	 */
	public static final String PAYMENTLOGTYPE_UNDWRTINTERF = "72";

	public static final String PAYMENTLOGTYPE_CLAIMINTERF = "73";

	public static final String PAYMENTLOGTYPE_REINSINTERF = "74";

	public static final String PAYMENTLOGTYPE_RESERVEINTERF = "75";

	/**
	 * The codes jump from "75" to "81"; "76" to "80" have no PAYMENTLOGTYPE_ name.
	 */
	public static final String PAYMENTLOGTYPE_AUTOINVLOANCANCEL = "81";

	public static final String PAYMENTLOGTYPE_AUTOADDACCMONTH = "82";

	public static final String PAYMENTLOGTYPE_AUTOPREMIUMSETTLE = "83";

	public static final String PAYMENTLOGTYPE_COMMINFOEXTRACT = "84";

	public static final String PAYMENTLOGTYPE_COMMINFOUPLOAD = "85";

	/**
	 * "88" and "89" are declared before "86" and "87". Each code is reached only by its field
	 * name, so the order does not matter.
	 */
	public static final String PAYMENTLOGTYPE_JSCOMMINFOUPLOAD = "88";

	public static final String PAYMENTLOGTYPE_COMMINFOUPLOADJS = "89";

	public static final String PAYMENTLOGTYPE_INVINFOEXTRACT = "86";

	public static final String PAYMENTLOGTYPE_INVINFOUPLOAD = "87";

	/**
	 * "99" is the highest code in this group; nothing in this class maps unknown types to it.
	 */
	public static final String PAYMENTLOGTYPE_OTHERS = "99";

	// 发票表记录状
	public static final String JSITEMSTATUS_01 = "01";

	/**
	 * A twelve-character text code, unlike the two-digit CENTERCODE_ fields, so the two kinds of
	 * center code never compare equal.
	 */
	public static final String JSCenterCode = "XDCXJS320000";

	/**
	 * Differs from JSCenterCode in a single character, so one wrong character swaps one code for
	 * the other.
	 */
	public static final String SZCenterCode = "XDCXJS320500";

	// 发票类型
	public static final String INVOPERATETYPE_STORAGE = "01";

	/**
	 * INVOPERATETYPE_ codes run "01" to "12" without gaps. Some share text with INVSTATUS_ fields
	 * (both _ANNUL fields are "06") and others do not, so map between the groups by name, not by
	 * value.
	 */
	public static final String INVOPERATETYPE_PROVIDE = "02";

	public static final String INVOPERATETYPE_USEREADY = "03";

	public static final String INVOPERATETYPE_USEREADYOVER = "04";

	public static final String INVOPERATETYPE_USED = "05";

	public static final String INVOPERATETYPE_ANNUL = "06";

	public static final String INVOPERATETYPE_LOSE = "07";

	/**
	 * INVOPERATETYPE_STOP "08" has the same text as INVSTATUS_BACK, though the names differ.
	 */
	public static final String INVOPERATETYPE_STOP = "08";

	public static final String INVOPERATETYPE_WRITEOFF = "09";
	
	/**
	 * STATUSTRANS, DESTROY and LOSEBACK extend the list to "12"; nothing here checks that an
	 * operation code stays within "01" to "12".
	 */
	public static final String INVOPERATETYPE_STATUSTRANS = "10";
	
	public static final String INVOPERATETYPE_DESTROY = "11";
	
	public static final String INVOPERATETYPE_LOSEBACK = "12";
	
	/** 收费清单查询排序类型 0付费对象、1销售单位、2定责部门 */
	public static final String QUERYORDERTYPE_BYPAYOBJECT = "0";
	/**
	 * Sort-order codes are the digits "0" to "2"; QUERYORDERTYPE_BYAGENTCODE holds "1", not an
	 * agent code itself.
	 */
	public static final String QUERYORDERTYPE_BYAGENTCODE = "1";
	public static final String QUERYORDERTYPE_BYHANDLER1CODE = "2";

	/** 是否负数项审核 1 已审核 */
	public static final String COMMBILL_NEG_CHECKED = "1";
	
	/** POS机型号代码 */
	/** 1.工行机型(服务类型:工行消费、业务受理) */
	public static final String JFCDPOSMODELCODE_ICBC = "ICBC";
	/** 2.交行机型(服务类型:交行消费、业务受理)*/
	public static final String JFCDPOSMODELCODE_BCM = "BCM";
	/** 3.建行福州分行机型(服务类型:建行消费、业务受理)*/
	public static final String JFCDPOSMODELCODE_CCB = "CCB";
	/** 4.中行机型(服务类型:中行消费、业务受理)*/
	public static final String JFCDPOSMODELCODE_BOC = "BOC";
	/** 5.农行机型(服务类型:农行消费、业务受理)  福建没有*/
	public static final String JFCDPOSMODELCODE_ABC = "ABC";
	/** 6.维兴1号机型(服务类型:维兴支付、业务受理)*/
	public static final String JFCDPOSMODELCODE_WLS = "WLS";
	/**
	 * 7.维兴2号机型(服务类型:维兴支付、业务受理)
	 */
	public static final String JFCDPOSMODELCODE_WLS08 = "WLS08";
	/**
	 * 8.盛诺基机型(服务类型:盛诺基)
	 */
	public static final String JFCDPOSMODELCODE_SINO = "SINO";
	/**
	 * 9.建行寿险机型(服务类型:建行寿险、业务受理)
	 */
	public static final String JFCDPOSMODELCODE_CCB06 = "CCB06";
	/**
	 * 10.建行财险机型(服务类型:建行财险、业务受理)
	 */
	public static final String JFCDPOSMODELCODE_CCB30 = "CCB30";
	/**
	 * 11.中心收费(服务类型:中心收费)
	 */
	public static final String JFCDPOSMODELCODE_MIS = "MIS";
	/**
	 * 12.通联POS机(服务类型:配置)
	 */
	public static final String JFCDPOSMODELCODE_ALLINPAY = "ALLPAY";
	
	/**
	 * Only the digit "4", while JFCDPOSMODELCODE_ALLINPAY above holds "ALLPAY"; the two fields
	 * have different values and are not interchangeable.
	 */
	public static final String JFCDPOSMODELCODE_ALLINPAY4 = "4";
	
	/**
	 * 13.上海机型
	 */
	public static final String JFCDPOSMODELCODE_SH = "SHM";
	
	/**
	 * 14.快钱支付
	 */
	public static final String JFCDPOSMODELCODE_BILL = "99BILL";

	/** POS交易类型 */
	/** 1:上送签到 */
	public static final String POSTRANSTYPE_LOGIN = "01";
	/** 2:消费 */
	public static final String POSTRANSTYPE_CONSUME = "02";
	/** 3:冲正 */
	public static final String POSTRANSTYPE_CANCEL = "03";
	/** 4:冲正重拨 */
	public static final String POSTRANSTYPE_RECONSUME = "04";
	/** 5:结算 */
	public static final String POSTRANSTYPE_SETTLE = "05";
	/** 6:查询 */
	public static final String POSTRANSTYPE_QUERY = "06";
	/** 7:分单消费 */
	public static final String POSTRANSTYPE_DIVIDECONSUME = "07";

	/** POS处理种类 */
	public static final String POSHANDTYPE_SEND = "01";
	/**
	 * POSHANDTYPE_ uses "01"/"02", the same text as POSTRANSTYPE_LOGIN and POSTRANSTYPE_CONSUME
	 * above.
	 */
	public static final String POSHANDTYPE_ACCEPT = "02";

	/** POS 机构代码 */
	public static final String POSINSURERID = "888";

	/** POS 机构代码 */
	public static final String POSINSURERID_888 = "888";
	
	/** POS 机构代码 */
	public static final String POSINSURERID_887 = "887";
	
	/** POS 机构代码 */
	public static final String POSINSURERID_886 = "886";
	
	/** POS 机构代码 */
	public static final String POSINSURERID_29 = "666666";
	

	/** 银行IP地址 */
	public static final String POSBANKIP = "127.0.0.1";

	/** 银行端口 */
	public static final String POSBANKPORT = "1200";

	/** 银行服务器超时时间(10-120) */
	public static final String POSBANKTIMEOUT = "30";

	/** PINPAD服务超时时间(120) */
	public static final String POSPINPADTIMEOUT = "120";

	/** 被保单位IP */
	public static final String POSINSUREDIP = "10.9.1.51";

	/** 被保单位端口 */
	public static final String POSINSUREDPORT = "9001";

	/** 服务器超时时间(10-120) */
	public static final String POSINSUREDTIMEOUT = "120";

	/** POS机座机构代码（08是农险）*/
	public static final String POSCOMPANYCODE_08 = "0201";
	
	/** POS机是否用于单笔消费结算0/否1/是 */
	public static final String POSSINGLEFLAG_N = "0";
	/**
	 * This pair and the three after it all use the same two values, so a value alone does not say
	 * which setting it came from.
	 */
	public static final String POSSINGLEFLAG_Y = "1";

	/** 是否是用于存单核对的POS机0/否1/是 */
	public static final String CHECKSINGLEFLAG_N = "0";
	public static final String CHECKSINGLEFLAG_Y = "1";

	/** 结算前是否需要打印核对清单0/否1/是 */
	public static final String POSTFBEFOREFLAG_N = "0";
	public static final String POSTFBEFOREFLAG_Y = "1";
	
	/** 存单核对或转账前是否需要打印核对清单0/否1/是 */
	public static final String CHECKTFBEFOREFLAG_N = "0";
	public static final String CHECKTFBEFOREFLAG_Y = "1";

	/** POS机类别1：有限MIS机（网络型）2：无限MIS机（网络）（非网络） */
	public static final String POSTYPE_YOUXIAN = "1";

	/**
	 * POSTYPE_ uses "1" and "2", so a POS type of "0" matches neither.
	 */
	public static final String POSTYPE_WUXIAN = "2";

	/** 现金存单缴费方式编码_收费、回收费用、无单证回收 */
	public static final String CASHDEPOSIT_PAYWAYINFO = "120_GROUP_SEPARATOR_0";

	/** 现金出单付费方式编码_未领款再领、逾期未领款回销、其他费用、无赔款费用 */
	public static final String CASHDRAW_PAYWAYINFO = "110_GROUP_SEPARATOR_1";

	/** 缴费方式编码类别 */
	public static final String POATYPE_N = "0";// 其它

	/**
	 * POATYPE_ codes fill every single digit from "0" to "9", so another type would need a second
	 * character.
	 */
	public static final String POATYPE_POS = "1";// POS

	public static final String POATYPE_CHECK = "2";// 存单

	public static final String POATYPE_TRANS = "3";// 转账

	public static final String POATYPE_BANK = "4";// 网银

	public static final String POATYPE_CASH = "5";// 现金

	public static final String POATYPE_EIES = "6";// 信e通（折算手续费）

	public static final String POATYPE_CENTRALIZED = "7";// 集中代收（德邦）
	
	/**
	 * POATYPE_WEIXIN "8" is unrelated by value to PAYTYPE_WEIXIN "80"; the two groups share only a
	 * name part.
	 */
	public static final String POATYPE_WEIXIN = "8";// 微信缴费
	
	public static final String POATYPE_NETBANK = "9";//银行代收
	
	/** POS机是否记账*/
	public static final String ACCFLAG_N = "0";//未记账

	/**
	 * ACCFLAG_Y "1" and the two cancel states "2" and "3" all differ from ACCFLAG_N "0", so a test
	 * for not-"0" also counts cancelled entries.
	 */
	public static final String ACCFLAG_Y = "1";//已记账

	public static final String ACCFLAG_POS_CANCEL = "2";//已撤销

	public static final String ACCFLAG_CHECK_CANCEL = "3";//核对(存帐)-作废

	/** POS机核对状态 */
	/** 初始状态 */
	public static final String CERTISTATUS_INIT="0";
	/** 正在交易 */
	public static final String CERTISTATUS_TRADE="1";
	/** 交易确认成功 */
	public static final String CERTISTATUS_CONFIRM = "2";
	/** 保单生成成功 */
	public static final String CERTISTATUS_POLICY = "3";
	/** 退票 */
	public static final String CERTISTATUS_BACKERROR = "4";
	/** 金额、日期异常--入帐金额和存单金额不一致 */
    public static final String CERTISTATUS_DATEERROR="5";
    /** 已重新交易确认 */
    public static final String CERTISTATUS_RECONFIRMED="7";
    /**  已作废 */
    public static final String CERTISTATUS_CANCEL = "9";
    /** 存账状态和付费状态是否一致 */
    public static final String  CHECKFLAG_N= "0";  //付费未确认 已 存账未确认
	/**
	 * Pairs with CHECKFLAG_N above, though the two prefixes are spelled differently, so searching
	 * for one name does not find the other. The values are "1" and "0".
	 */
	public static final String  CHECKEFLAG_Y= "1";  //存账已确认  已付费未确认
	
	/** 不作交易类型转换:沿用交易确认的交易类型 */
	public static final String SIGNTRANSFLAG = "0";
	
	/**POS机存账错误类型 */
	/** 无对应记录 */
	public static final String ERRORCODE_NO = "01";
	/** 系统对应记录 > 1 条 */
	public static final String ERRORCODE_MORE = "02";
	/** 交易日期不一致*/
	public static final String ERRORCODE_DATE = "03";
	/** 交易金额不一致*/
	public static final String ERRORCODE_FEE = "04";
	/** 交易卡号不一致*/
	public static final String ERRORCODE_CARD = "05";
	/** 未到款确认 */
	public static final String ERRORCODE_NOAFFIRM = "06";
	/**交易记录数据有误 */
	public static final String ERRORCODE_ERRORDATA = "07";
	/**其他错误 */
	public static final String ERRORCODE_OTHER = "99";

	/**POS机存账错误类型*/
	/** 无对应记录 */
	public static final String ERRORNAME_NO = "系统无对应记录";
	/** 系统对应记录 > 1 条 */
	public static final String ERRORNAME_MORE = "系统对应记录>1条";
	/** 交易日期不一致*/
	public static final String ERRORNAME_DATE = "交易日期不一致";
	/** 交易金额不一致*/
	public static final String ERRORNAME_FEE = "交易金额不一致";
	/** 交易卡号不一致*/
	public static final String ERRORNAME_CARD = "交易卡号不一致";
	/** 未到款确认 */
	public static final String ERRORNAME_NOAFFIRM = "未到款确认";
	/**交易记录数据有误 */
	public static final String ERRORNAME_ERRORDATA = "交易记录数据有误";
	/**其他错误 */
	public static final String ERRORNAME_OTHER = "其他错误";

	/** 核销作废操作类型 */
	public static final String INVCHECKOPERATETYPE_STORAGESAVE = "StorageSave";

	/**
	 * INVCHECKOPERATETYPE_ values are camel-case words and must match with exact case, so
	 * "storagecancel" would not match.
	 */
	public static final String INVCHECKOPERATETYPE_STORAGECANCEL = "StorageCancel";

	/** 网络开票纸质发票标志 新增的字段 **/
	public static final String CSTAXRELIFFLAG_COMM = "N";// 非纸质发票

	/**
	 * CSTAXRELIFFLAG_ uses the letters "N" and "J" rather than "0"/"1" or "Y"/"N", so a "Y"
	 * matches neither.
	 */
	public static final String CSTAXRELIFFLAG_REFU = "J";// 纸质发票

	/**
	 * 0：不显示分单合计 1：显示分单合计
	 */
	public static final String DAILYCLOSETOTAL_SHOWTYPE_BYPAYREFCODE = "1";// 显示分类合计合计

	/**
	 * 0：不显示分单合计 1：显示分单合计
	 */
	public static final String DAILYCLOSETOTAL_SHOWTYPE_BYNONE = "0";// 不显示分类合计合计

	/** 日结单新增 按现收现付（收取方式）分类合计 */
	public static final String JFCDDAILYCLOSE_SHOWTYPE_GATHER="0";
	/**
	 * The same digit means different things here and in DAILYCLOSETOTAL_SHOWTYPE_ above: "1" is
	 * ALL in this group but BYPAYREFCODE in that one.
	 */
	public static final String JFCDDAILYCLOSE_SHOWTYPE_ALL="1";
	public static final String JFCDDAILYCLOSE_SHOWTYPE_BYPAYREFCODE="2";

	/**
	 * 支持接口：SAP
	 */
	public static final String ACCINTERFTYPE_SAP = "sap";

	/**
	 * 支持接口：用友
	 */
	public static final String ACCINTERFTYPE_UFIDA = "ufida";


	// SAP发票传输凭证标识 1：未传输 2：SAP正式 3：错误 4：标记删除 5：已传输 6：已传业务未传财务
	public static final String SAPTRANSVOUCHERFLAG_UNACC = "1";

	/**
	 * Flag values in this group start at "1", so "0" is not a named state here.
	 */
	public static final String SAPTRANSVOUCHERFLAG_SAPZS = "2";

	public static final String SAPTRANSVOUCHERFLAG_ERROR = "3";

	public static final String SAPTRANSVOUCHERFLAG_SAPER = "4";

	public static final String SAPTRANSVOUCHERFLAG_SAPNN = "5";

	/**
	 * SAPTRANSVOUCHERFLAG_ACCED "6" is the highest flag in this group.
	 */
	public static final String SAPTRANSVOUCHERFLAG_ACCED = "6";

	/**
	 * CASHTYPE 0：付保费 1：付赔款 2：付手续费
	 */
	public static final String CASHTYPE_CASH_COMMFEE = "0";// 付保费

	/**
	 * CASHTYPE_ values "0" to "2" share their digits with the UFLAG_ and VOUCHERFLAG_ groups; only
	 * the field name says which group a "1" belongs to.
	 */
	public static final String CASHTYPE_CASH_POLIFEE = "1";// 付赔款

	/**
	 * Each cash pay-way string that follows puts a three-digit code before _GROUP_SEPARATOR_ and
	 * ends with one digit. Splitting "121_GROUP_SEPARATOR_0" on "_GROUP_SEPARATOR_" yields "121"
	 * and "0"; the deposit strings end in 0 and the draw strings in 1.
	 */
	public static final String CASHTYPE_CASH_LOSSFEE = "2";// 付手续费

	// 现金常量
	/**
	 * 现金存单缴费方式编码_收费 121
	 */
	public static final String CASHDEPOSIT_FEE_PAYWAYINFO = "121_GROUP_SEPARATOR_0";

	/**
	 * 现金存单缴费方式编码_收取收入 122
	 */
	public static final String CASHDEPOSIT_INCO_PAYWAYINFO = "122_GROUP_SEPARATOR_0";

	/**
	 * 现金存单缴费方式编码_支取支出 123
	 */
	public static final String CASHDEPOSIT_EXPE_PAYWAYINFO = "123_GROUP_SEPARATOR_0";

	/**
	 * 现金出单付费方式编码_收费 111
	 */
	public static final String CASHDRAW_FEE_PAYWAYINFO = "111_GROUP_SEPARATOR_1";

	/**
	 * 现金出单付费方式编码_收取收入 112
	 */
	public static final String CASHDRAW_INCO_PAYWAYINFO = "112_GROUP_SEPARATOR_1";

	/**
	 * 现金出单付费方式编码_支取支出 113
	 */
	public static final String CASHDRAW_EXPE_PAYWAYINFO = "113_GROUP_SEPARATOR_1";

	
	
	/**
	 * 无单证转销(费用转收入科目)
	 */
	public static final String WUDANZHUANXIAO_PAYWAYINFO = "721_GROUP_SEPARATOR_1";
	
	/**
	 * 无单证结算(收入转费用科目)
	 */
	public static final String WUDANJIESUAN_PAYWAYINFO = "722_GROUP_SEPARATOR_0";
	/**
	 * 车辆种类代码 有限牌照
	 */
	public static final String CARKINDCODE_STRIC = "M6";

	/** 接口日志业务种类 71－会计 72－核保 73－理赔 */
	public static final String LOGTYPE_ACCINTERFACE = "71";
	
	/**0：工作日*/
	public static final String WORKDAYFLAG_y = "0";
	/**1：非工作日*/
	public static final String WORKDAYFLAG_N = "1";
	
	/*e宝接口请求类型 */
	public static final String EBAO_REQUESTTYPE_POLICYPAY = "18";
	/**
	 * EBAO_REQUESTTYPE_ codes mix digits and letters, such as "18", "S5", "A9" and "V3106", so
	 * they must be compared as strings; parsing them as numbers fails for the lettered ones.
	 */
	public static final String EBAO_REQUESTTYPE_ACCCONFIRM = "19";
	public static final String EBAO_REQUESTTYPE_ACCQUERY = "20";
	public static final String EBAO_REQUESTTYPE_PAYCHANGE = "24";
	/**
	 * "25" follows PAYCHANGE "24", but the group is not contiguous overall: "21" to "23" are
	 * unused here.
	 */
	public static final String EBAO_REQUESTTYPE_BILLNOUPDATE = "25";
	/** 核算款给付（暂收给付） */
	public static final String EBAO_REQUESTTYPE_PAYLOSS = "58";
	/** 保险单给付（理赔给付） */
	public static final String EBAO_REQUESTTYPE_PAYLOSS_SH = "S5";
	
    /** 保险单给付（理赔给付） 北京*/
	public static final String EBAO_REQUESTTYPE_PAYLOSS_BJ = "A9";
    /** 浙江给付（理赔给付） */
	public static final String EBAO_REQUESTTYPE_PAYLOSS_ZJ_JQ = "55";
    /** 浙江给付（理赔给付） */
	public static final String EBAO_REQUESTTYPE_PAYLOSS_ZJ_SY = "V3106";
	 /** 沈阳给付（理赔给付） */
	public static final String EBAO_REQUESTTYPE_PAYLOSS_LN_JQ = "59";
	 /** 沈阳给付（理赔给付） */
	public static final String EBAO_REQUESTTYPE_PAYLOSS_LN_SY = "V3106";

	/**
	 * EBAO_REQUESTTYPE_PAYLOSS_ZJ_SY and EBAO_REQUESTTYPE_PAYLOSS_LN_SY above both hold "V3106",
	 * so a request of that type matches both names, and this value alone cannot tell the region.
	 */
	public static final String EBAO_REQUESTTYPE_COMMPAY = "A3";
	
	/**
	 * Lacks the EBAO_ prefix of the request types above but has the same letter-and-digit text
	 * form, "C12".
	 */
	public static final String REQUESTTYPE_COMMPAY_JS = "C12";
	
	/* 现金结算的接口类型*/
	public static final String SINO_REQUESTTYPE_CSTCHECK_JZ = "81";  // 现金结算验证接口类型
	/**
	 * "81" and "82" are the same texts as PAYMENTLOGTYPE_AUTOINVLOANCANCEL and
	 * PAYMENTLOGTYPE_AUTOADDACCMONTH, so these values mean something only as request types.
	 */
	public static final String SINO_REQUESTTYPE_CSTDECLARE_JZ = "82";  // 现金结算申报接口类型
	/**
	 * CST_CHECK_FLAG_ and CST_DECLARE_FLAG_ put success at "1" and failure at "0", so a null or
	 * missing flag matches neither.
	 */
	public static final String CST_CHECK_FLAG_SUCC = "1";  // 现金结算验证成功
	public static final String CST_CHECK_FLAG_ERROR = "0";  // 现金结算验证失败
	public static final String CST_DECLARE_FLAG_YES = "1";  // 现金结算申报成功
	public static final String CST_DECLARE_FLAG_NO = "0";  // 现金结算申报失败
	
	/*凭证上传结果标记*/
	/** 上次凭证未上传*/
	public static final String UFLAG_INIT = "0";
	/** 上传成功*/
	public static final String UFLAG_SUCC = "1";
	/** 上传时失败错误,将再次上传*/
	public static final String UFLAG_ERROR="2";
	/** 不需上传的得不到錦蝶相關的科目*/
	public static final String UFLAG_UNSUC ="3";
	/** 因调整单 废单上传*/
	public static final String UFLAG_ANNSUCC ="4";
	
	/** 失败凭证清算*/
	public static final String QINGSUAN_SUCC ="1";

	public static final String MAINPOLICYFLAG_N = "0"; // 非交单生成的体现保单
	public static final String MAINPOLICYFLAG_Y = "1";// 交单生成的体现保单

	/**
	 * 保全接口录入码
	 */
	/** 险种 */
	public static final String ENDORTYPE_RELATION = "04";

	/** 保费 或费率 */
	public static final String ENDORTYPE_CURRENCY = "06";

	/** 保险期间 */
	public static final String ENDORTYPE_DATEINFO = "01";

	/**
	 * ENDORTYPE_ values are two-digit strings declared out of numeric order, from "01" up to "81".
	 */
	public static final String ENDORTYPE_WRITEOFF = "19";

	/** 被保人 */
	public static final String ENDORTYPE_LICENSENO = "42";

	/** 事故责任 */
	public static final String ENDORTYPE_OBJECTlIST = "40";

	/** 生日 */
	public static final String ENDORTYPE_APPLI = "60";
	/** 被保人、关联人 */
	public static final String ENDORTYPE_INSURED = "61";
	/** 车主 */
	public static final String ENDORTYPE_CHGOWNER = "71";
	/** 冲减已缴保费 */
	public static final String ENDORTYPE_BACKSAVINGS = "21";
	/** 回收手续费 */
	public static final String ENDORTYPE_BACKSAVINGSALL = "81";

	/** 代理人手续费起奖标志 */
	public static final String OPERATETYPE_RELATION = "01";

	/** 回收种类 */
	public static final String MANAGEFEETYPE_BACKSAVINGS = "02";

	/** 当收保费产生时计算手续费 */
	public static final String MANAGEFEETYPE_SALES = "01";

	/** 回收手续费产生来源 0：保全保单 */
	public static final String MANAGEFEESOURCE_ENDOR = "0";
	/**
	 * The second source alongside MANAGEFEESOURCE_ENDOR "0"; no other source value is named.
	 */
	public static final String MANAGEFEESOURCE_PRPEN = "1";
	
	/** comlevel 公司级别 8 */
	public static final String COMLEVEL_AGENT = "8";
	//图片基础路径
	public static final String IMGBASEPATH = separator + "payment"
			+ separator + "images" + separator;
	// 震旦付费
	/** 证型（震旦） R：缴费凭证 */
	public static final String VISACERTITYPE_R = "R";
	
	/** 证型（震旦） C:验证码*/
	public static final String VISACERTITYPE_C = "C";

	/** 付手续费签证:付费申请 */
	public static final String PREPAYRECEIPT = "PA0000G42011A00";
	
	/**付手续费签收PC0000G42011A00*/
	public static final String PREPAYGETRECEIPT = "PC0000G42011A00";

	
	/**
	 * No failure value is named alongside "0" and MSGFLAG_SUSS "1".
	 */
	public static final String MSGFLAG_INIT = "0";	
	/** 短信发送成功 */
	public static final String MSGFLAG_SUSS = "1";
	
	
	// 开票方：个人标识
	public static final String AGENTTYPE_PERSONAL = "1";
	
	//账号类型：私户：1,公户：0
	public static final String ACCOUNTTYPE_TOCOM = "0";
    
	/**
	 * ACCOUNTTYPE_ gives the public account "0", while BANKPUBLIC further down is "2". Only the
	 * private value "1" matches across the two groups, so values cannot move between them
	 * unchanged.
	 */
	public static final String ACCOUNTTYPE_TOPER = "1";
	
	/** 付费记录错误日志文件名称 */
	public static final String ERRORLOGNAME = "jfcdError.log";
	
	/**精发存储 年日*/
	public static final int SYS_DAYSOFYEAR = 365;
	
	/**精发存储 月日*/
	public static final int SYS_DAYSOFMONTH = 30;
	
	
	
	/**精发网络付费  福州银行 行编码	 */
	public static final String LOCAL_BANKCODE = "04";
	
	/**精发网络付费  福州银行 行名	 */
	public static final String LOCAL_BANKNAME = "中国建设银行";

	
	
	/**
	 * Held as text, not an int, so a caller needs Integer.parseInt, which turns "40000" into
	 * 40000, before using it as a number. The read timeout below is larger, at "50000".
	 */
	public static final String PAYMENT_COMMCONNECT_TIMEOUT = "40000";
	
	public static final String PAYMENT_COMMREAD_TIMEOUT = "50000";
	
	
	/***财务接口 凭证处理  start*/
	/************************** 响应代码 开始 **************************/
	/**响应代码  成功  insofrtUa.returncode 凭证已发送过标记   */
	public static final String SALES_RESPONSECODE_SUCCESS_Y = "00";
	
	/**响应代码  成功  insofrtUa.returncode 凭证之前未发送过标记   */
	public static final String SALES_RESPONSECODE_SUCCESS_N = "01";
	
	/**响应代码  成功  insofrtUa.returncode 凭证已经发送过标记 且凭证已被审核*/
	public static final String SALES_RESPONSECODE_SUCCESS_O = "02";
	
	/**响应代码  失败  insofrtUa.returncode 凭证已经发送过标记   */
	public static final String SALES_RESPONSECODE_FAIL_N = "10";
	
	/**响应代码  失败  insofrtUa.returncode 凭证已经发送过标记   */
	public static final String SALES_RESPONSECODE_FAIL_Y = "11";
	
	/***************************** 响应代码 按照情况 继续分化 开始 ***************************/
	/**没有响应代码*/
	public static final String SALES_ERRORCODE_NORESPONSECODE = "101";
	
	/**已存在...*/
	public static final String SALES_ERRORCODE_EXIST = "102";
	
	/**不存在...*/
	public static final String SALES_ERRORCODE_NOTEXIST = "103";
	
	/**对象为空...*/
	public static final String SALES_ERRORCODE_NULLOBJ = "201";
	
	/**可能返回的结果为空*/
	public static final String SALES_ERRORCODE_RETURNNULL = "202";
	/***************************** 响应代码 按照情况 继续分化 结束 ***************************/
	
	/**未定义错误*/
	public static final String SALES_ERRORCODE_UNDEFINEDERROR = "999";
	/**************************** 响应代码 结束 **************************/
	
	
	/******************************* 请求类型 开始 **************************/
	/**信保平台  生成支出凭证请求类型  */
	public static final String SALES_REQUESTTYPE_ADD="S1001";
	
	/**信保平台  核算支出凭证请求类型  */
	public static final String SALES_REQUESTTYPE_ESTIMATE="S1002";
	
	/**信保平台  审核支出凭证请求类型  */
	public static final String SALES_REQUESTTYPE_BACK="S1003";
	
	/******************************** 请求类型 结束 *********************************/
	
	/** 定时任务间隔时间 单位 分钟*/
	public static final int CRONTIME = 1;
	
	
	/***************************** 凭证处理  end*********************************/
	
	/***************************** 在打印赔案发票时，从业务主机返回的会计科目中获得 start *********************************/
	/**交易币种*/
	public static final String LOSS_CURRENCY_EXCEL = "01";
	
	/**交易渠道 交易机构/财务银行/实际对外交易的银行代码*/
	public static final String LOSS_BANKCODE_EXCEL = "110000000";
	/**********保单理赔渠道 start***********/
	/**0500及其他交易渠道 未开发*/
	public static final String LOSS_BANKCODE_0500 = "500000000";
	
	/**付费方式*/
	public static final  String LOSS_PAYTYPE = "10";
	
	
	/***************************** 在打印赔案发票时，从业务主机返回的会计科目中获得 END *********************************/
	
	/***************************** 在请求税局平台时 所展示的信息 START *********************************/
	/**手续费中 纸质发票自主申报模式下的  扎帐 导出 增加CenterCode=05 为重庆模式*/
	public static final  String SHOW_RELIFTAX_CENTER = "05";
	/***************************** 在请求税局平台时 所展示的信息 END *********************************/
	/**是否生成手续费结算记录 1：是 0：否*/
	public static final  String CREATE_CSTAXSETTLE_Y = "1";
	/**
	 * Completes the pair with "0", the same text as many other flags here.
	 */
	public static final  String CREATE_CSTAXSETTLE_N = "0";
	
	/***************************** 售额90万以下免征增值税的小规模纳税人  START **************** */
	public static final String SXINVOICETYPE = "214031203"; 
	/***************************** 售额90万以下免征增值税的小规模纳税  END**************** */
	
	/***************************** 付费类型  **************** */
	public static final String PAYMENT_COMM = "01";//付保费
	/**
	 * PAYMENT_COMM, PAYMENT_LOSS and PAYMENT_NEGATIVE ("01" to "03") each pair by name with a
	 * _REMARK text below.
	 */
	public static final String PAYMENT_LOSS = "02";//付赔款
	
	public static final String PAYMENT_NEGATIVE = "03";//退保费
	/**
	 * The _REMARK fields are display text matched to the three PAYMENT_ codes only by name;
	 * nothing here links a code to its remark.
	 */
	public static final String PAYMENT_COMM_REMARK = "付手续费";
	public static final String PAYMENT_LOSS_REMARK = "付赔款";
	public static final String PAYMENT_NEGATIVE_REMARK = "退保费";
	/***************************** 付费类型  end**************** */
	
	
	/***************************** 银行账户性质  **************** */
	public static final String BANKPRIVATE = "1";//私户
	/**
	 * Uses "2" for the public account, where ACCOUNTTYPE_TOCOM earlier uses "0".
	 */
	public static final String BANKPUBLIC = "2";//对公
	/***********sap的银行性质与银行行别拼一次传递给sap,私户01,公户02**************/
	public static final String ZHACHA = "1"; // zha he he cha 
	/**
	 * "0" again; only its name tells it apart from the other "0" fields.
	 */
	public static final String VOUCHERNO_FAILURE = "0";// 宿州银行中心没有返回凭证类型
	/***********判断银行名称下是否有账号  1：是，0：否**************/
	public static final String AccountFlag_YES = "1";
	/**
	 * AccountFlag_ has mixed-case names, unlike the uppercase fields around it. The values are "1"
	 * and "0".
	 */
	public static final String AccountFlag_NO = "0";
	
	/***********处理标志  0：是，1：否**************/
	public static final String POLIPAYFLAG_0 = "0";
	/**
	 * POLIPAYFLAG_0 to POLIPAYFLAG_2 hold the digit in their names, so POLIPAYFLAG_2 is "2". The
	 * first two equal POLIPAYFLAG_N and POLIPAYFLAG_Y from earlier.
	 */
	public static final String POLIPAYFLAG_1 = "1";
	public static final String POLIPAYFLAG_2 = "2";
	
	/**
	 * Two-digit like the PAYTYPE_ codes. PAY_TYPE_QINGSUAN "07" below is the same text as
	 * PAYTYPE_PLANPAYCSTAXMAKEACC.
	 */
	public static final String PAY_METHOD_QINGSUAN= "04";
	public static final String PAY_TYPE_QINGSUAN= "07";
	
	/**
	 * "888" is the same text as POSINSURERID and POSINSURERID_888, but the fields are separate and
	 * not linked in code.
	 */
	public static final String PAYMENT_ACCOUNTS = "888";
	
	/**********================核心单证插件=====*****************/
	public static final String TITLECODE_YUSHOUBAOFEI = "2206000000";
	/**
	 * TITLECODE_ values are ten-digit strings, and keeping them as text preserves the exact digits
	 * without numeric parsing.
	 */
	public static final String TITLECODE_YUFUSHOUXUFEI = "1124010000";//在其他应收款——预付手续费
	
	public static final String TITLECODE_YUSHOUGONGBAOZHANGKUAN = "1221050000";
	public static final String TITLECODE_YINGSHOUBAOFEI = "1122000000";
	public static final String TITLENAME_YINGSHOUBAOFEI = "应收保费-保费";
	/**
	 * "2201010000" is larger than Integer.MAX_VALUE (2147483647), so Integer.parseInt on it throws
	 * NumberFormatException while Long.parseLong reads it. The same holds for
	 * TITLECODE_YUSHOUBAOFEI "2206000000".
	 */
	public static final String TITLECODE_YINGFUSHOUXUFEI = "2201010000";
	/**
	 * Each TITLENAME_ text pairs by name with the TITLECODE_ field just above it; nothing checks
	 * that the two stay consistent.
	 */
	public static final String TITLENAME_YINGFUSHOUXUFEI = "应付手续费及佣金-应付手续费";
	
	/**代收共保帐款*/
	public static final String TITLECODE_DAISHOUGONGBAOZHANGKUAN = "1221040000";
	/**代收共保帐款*/
	public static final String TITLENAME_DAISHOUGONGBAOZHANGKUAN = "其他应收款-代收共保账款";
	
	/**提收类型 ： 首期*/
	public static final String PAYTYPE_SHOUQI = "01";
	
	/**提收类型 ： 续期*/
	public static final String PAYTYPE_XUQI = "02";
	
	/** 信保 核心单证修改付费信息 */
	public static String REQUESTTYPE_LOSSPAYINFOMODIFY = "1001";

}
