/*
 * Holds one vehicle and vessel tax record as a mutable set of private fields, each with a public
 * getter and setter pair. Every String field starts as the empty string and every double as 0, so
 * a new instance returns "" or 0.0 from any getter until a setter runs. Setters store the argument
 * exactly as given and getters return the stored value, with no trimming, parsing, range check or
 * calculation across fields. Nothing keeps related values such as due, relief and actual tax
 * amounts consistent, so callers must set each field they need. Several similarly described values
 * live in separate fields (annualTaxAmount and yearFee, lateFee and recLatefee, taxComName and
 * comCname), and writing one never updates another.
 */
package com.sylarix.sff.schema;

/**
 * Has only the implicit no-argument constructor, so callers create it empty and fill it through
 * the setters one field at a time.
 */
public class PrpJCarShipTaxInfoSchema {
    /**
     * 状态
     */
    private String status="";
    //车牌 号码颜色号 0-蓝色 1-黄色 2-白色 3-黑色
    private String licenseColorCode="";
    /**
     * Plate number. Nothing links it to licenseColorCode, so code that changes one must update the
     * other itself if both are to describe the same plate.
     */
    private String licenseNo="";
    //车辆类别
    private String carKindCode="";
    //车主名称
    private String carOwner="";
    //车主住所
    private String address="";
    //联系人电话
    private String phoneNumber="";
    //联系人姓名
    private String linkerName="";
    /**
     * Kept as free text like every other date in this class. No pattern is enforced, so comparing
     * or sorting dates only works if all callers write the same format.
     */
    private String operateDate="";
    //品牌名称
    private String brandName="";
    //详细税目代码
    private String taxItemDetailCode="";
    //年定额
    private double taxUnit=0;
    //详细税目 中文名
    private String taxUnitText="";
    //录入时间
    private String inputDate="";
    //年交税额
    private double annualTaxAmount=0;
    //车主类型
    private String identifyType="";
    //有效起始期
    private String startDate="";
    //有效截止期
    private String endDate="";
    
	//系统标识
	private String systemFlag="";
	//能源种类
	private String fuelType="";
	//使用性质代码
	private String useNatureCode="";
	//车船种类(例如：客车)
	private String vehicleStyle="";
	//征税机关代码
	private String taxComCode="";
	//征税机关名称
	private String comCname="";

	/**
	 * 车辆识别代码 01-组织机构代码证 02-法人证书 03-税务登记证9	04-用户证书13	05-护照 11	06-代表证书 12 
		07-居民身份证 10	08-组织机构代码证 16	09-机动车行驶证证号10	10-发动机号 6	
	 */
	private String identifyNumber="";
	
	/**
	 *  04-用户证书13	 ,09-机动车行驶证证号10	 使用
	 */
	private String engineNo="";
	/**
	 *  04-用户证书13	 ,09-机动车行驶证证号10	使用
	 */
	private String frameNo="";
	/**
	 * 品牌 型号名称
	 */
	private String modelCode="";
	/**
	 * 年交税额
	 */
	private double yearFee=0;
	/**
	 * 总质量
	 */
	private double sumMass=0;
	/**
	 * 吨位
	 */
	private double tonCount=0;
	/**
	 * 整备质量
	 */
	private double completeKerbMass=0;
	/**
	 * 排气量
	 */
	private double completeExhaustScale=0;
	/**
	 * 核定载客
	 */
	private double seatCount=0;
	/**
	 * 核定载重
	 */
	private double driverSeatCount=0;
	/**
	 * 使用性质
	 */
	private String useNature="";
	/**
	 * 注册登记日期
	 */
	private String enrollDate="";
	/**
	 * 减免税证明标志
1---减免税证明
0---未减免
	 */
	private String taxRelifFlag="";	
	/**
	 * 本次缴税期限起	
	 */
	private String payStartDate="";
	
	/**
	 * 本次缴税期限止
	 */
	private String payEndDate="";
	
	/**
	 * 本计税依据（元）	
	 */
	private double taxBasis=0;
	
	/**
	 * 本期应税额（元）（车船使用税）
	 */
	private double taxDue=0;
	
	/**
	 * 本期实缴税款（元）	（车船使用税）
	 */
	private double taxActual=0;
	

	/**
	 * 本期减免税款（元）（车船使用税）	
	 */
	private double taxRelief=0;	
	/**
	 * 前期欠税（元）（车船使用税）	
	 */
	private double sumPayTax=0;
	
	/**
	 * 上一年度完税证号（车船使用税）
	 */
	private String payLastYear="";
	
	/**
	 * 前期缴税起始日期（车船使用税）
	 */
	private String previousPayStartDate="";
	
	/**
	 * 前期缴税止日期（车船使用税）	
	 */
	private String previousPayEndDate="";
	
	/**
	 * 前期缴税额（车船使用税）
	 */
	private double previousPay=0;
	
	/**
	 * 滞纳金(车船使用税)
	 */
	private double lateFee=0;
	
	/**
	 * 实际缴税日期(车船使用税)
	 */
	private String payDate="";
	
	/**
	 * 完税证号(车船使用税)
	 */
	private String paidFreeCertificate="";
	
	/**
	 * 征税机关(车船使用税)	
	 */
	private String taxComName="";
	
	/**
	 * 保险公司	
机构名称(两千以内)
	 */
	private String comName="";
	
	/**
	 * 投保单号
	 */
	private String policyNo="";
	
	/**
	 * 上次过户日期
	 */
	private String tranStartDate="";
	
	/**
	 * 车辆过户日期
	 */
	private String tranEndDate="";
	/**
	 * 车辆生效日期
	 */
	private String effDate="";
	/**
	 * 征收日期
	 */
	private String leviedDate="";
	
	/**
	 * 纳税人识别号
	 */
	private String taxpayerIdentifier="";
	
	/**
	 * 纳税人名称
	 */
	private String taxpayerName="";

	/**
	 * 车船 总排气量 1
	 */
	private String completeExhaustScale1="";
	/**
	 * 车船 总排气量 2
	 */
	private String completeExhaustScale2="";
	/**
	 * 车船 总排气量 3
	 */
	private String completeExhaustScale3="";
	/**
	 * 车船 总排气量 4
	 */
	private String completeExhaustScale4="";
	/**
	 * 车船 总排气量 5
	 */
	private String completeExhaustScale5="";
	/**
	 * 车船 总排气量 6
	 */
	private String completeExhaustScale6="";
	/**
	 * 车船 总排气量 7
	 */
	private String completeExhaustScale7="";
	
	// A1 微型客车(车辆里程数)
	private String carKindA1="";
	/**
	 * 车船 A0 大型客车(车辆里程数)
	 */
	private String carKindA0="";
	/**
	 * 车船 HA 轻型货车
	 */
	private String carKindHA="";
	/**
	 * 车船 SL 三轮汽车
	 */
	private String carKindSL="";
	/**
	 * 车船 HB 重型货车
	 */
	private String carKindHB="";
	/**
	 * 车船 GA 挂车
	 */
	private String carKindGA="";
	/**
	 * 车船 TA 低速货车
	 */
	private String carKindTA="";
	/**
	 * 车船 TB 其它车辆
	 */
	private String carKindTB="";
	/**
	 * 车船 M 摩托车
	 */
	private String carKindM="";
	/**
	 * 完税证凭号
	 */
	private String taxVoucherno="";
	/**
	 * 申请人
	 */
	private String appliName="";
	/**
	 * 被保险人名称
	 */
	private String insuredName="";
	/**
	 * 证件号码
	 */
	private String cardId="";
	/**
	 * 登记日期
	 */
	private String registDate="";
	/**
	 * 缴税期间起
	 */
	private String taxStartDate="";
	/**
	 * 缴税期间止
	 */
	private String taxEndDate="";
	/**
	 * 实缴税日
	 */
	private String taxationDate="";
	/**
	 * 购买日期 
	 */
	private String buyDate="";
	
	/**
	 * 滞纳金
	 */
	private double recLatefee = 0;

	/**
	 * 车主住所
	 */
	public String getAddress() {
		// Returns "" rather than null on an instance whose setter was never called, because the
		// field starts as the empty string.
		return address;
	}
	/**
	 * 车主住所
	 */
	public void setAddress(String address) {
		// Stores the reference unchanged. Passing null replaces the empty-string default, and
		// getAddress then returns null.
		this.address = address;
	}
	/**
	 * 车辆类别代码
01-客车
02-货车
03-摩托车
04-其他
	 */
	public String getCarKindCode() {
		// The code list above is not checked; the getter returns whatever string was stored,
		// including values outside 01 to 04 or the default "".
		return carKindCode;
	}
	/**
	 * 车辆类别代码
01-客车
02-货车
03-摩托车
04-其他
	 */
	public void setCarKindCode(String carKindCode) {
		// Any string is accepted, and nothing here fills the nine carKind slots further down from
		// this code.
		this.carKindCode = carKindCode;
	}
	/**
	 * 车主名称
	 */
	public String getCarOwner() {
		return carOwner;
	}
	/**
	 * 车主名称
	 */
	public void setCarOwner(String carOwner) {
		this.carOwner = carOwner;
	}
	/**
	 * 保险公司
机构名称(两千以内)
	 */
	public String getComName() {
		return comName;
	}
	/**
	 * 保险公司
机构名称(两千以内)
	 */
	public void setComName(String comName) {
		this.comName = comName;
	}
	/**
	 * 整备质量/（千克）
	 */
	public double getCompleteKerbMass() {
		// Defaults to 0.0, which a caller cannot tell apart from a recorded mass of zero.
		return completeKerbMass;
	}
	/**
	 * 整备质量/（千克）
	 */
	public void setCompleteKerbMass(double completeKerbMass) {
		this.completeKerbMass = completeKerbMass;
	}
	/**
	 * 核定载重
	 */
	public double getDriverSeatCount() {
		// Held as a double, so a stored 5 comes back as 5.0; callers needing a whole number must
		// convert it themselves.
		return driverSeatCount;
	}
	/**
	 * 核定载重
	 */
	public void setDriverSeatCount(double driverSeatCount) {
		this.driverSeatCount = driverSeatCount;
	}
	/**
	 * 发动机号
	 */
	public String getEngineNo() {
		return engineNo;
	}
	/**
	 * 发动机号
	 */
	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}
	/**
	 * 注册登记日期
	 */
	public String getEnrollDate() {
		return enrollDate;
	}
	/**
	 * 注册登记日期
	 */
	public void setEnrollDate(String enrollDate) {
		this.enrollDate = enrollDate;
	}
	/**
	 * 车架号
	 */
	public String getFrameNo() {
		return frameNo;
	}
	/**
	 * 车架号
	 */
	public void setFrameNo(String frameNo) {
		this.frameNo = frameNo;
	}
	/**
	 * 车辆识别代码
	 */
	public String getIdentifyNumber() {
		// Returned unchanged. Its meaning is not tied to engineNo or frameNo by any code here, so
		// all three are read and written separately.
		return identifyNumber;
	}
	/**
	 * 车辆识别代码
	 */
	public void setIdentifyNumber(String identifyNumber) {
		this.identifyNumber = identifyNumber;
	}
	/**
	 * 滞纳金
	 */
	public double getLateFee() {
		// Independent of recLatefee: setting one leaves the other at its own value, so a reader
		// must use the field its source actually filled.
		return lateFee;
	}
	/**
	 * 滞纳金
	 */
	public void setLateFee(double lateFee) {
		this.lateFee = lateFee;
	}
	/**
	 * 车牌 号码颜色号 0-蓝色	1-黄色	2-白色	3-黑色
	 */
	public String getLicenseColorCode() {
		// Stored as text, for example "0" rather than the number 0, so comparisons must be string
		// comparisons.
		return licenseColorCode;
	}
	/**
	 * 车牌 号码颜色号 0-蓝色	1-黄色	2-白色	3-黑色
	 */
	public void setLicenseColorCode(String licenseColorCode) {
		this.licenseColorCode = licenseColorCode;
	}
	/**
	 * 车牌号码
	 */
	public String getLicenseNo() {
		return licenseNo;
	}
	/**
	 * 车牌号码
	 */
	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}
	/**
	 * 联系人姓名

	 */
	public String getLinkerName() {
		return linkerName;
	}
	/**
	 * 联系人姓名
	 */
	public void setLinkerName(String linkerName) {
		this.linkerName = linkerName;
	}
	/**
	 * 品牌型号名称
	 */
	public String getModelCode() {
		return modelCode;
	}
	/**
	 * 品牌型号名称
	 */
	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}
	/**
	 * 完税证明号
	 */
	public String getPaidFreeCertificate() {
		return paidFreeCertificate;
	}
	/**
	 * 完税证号
	 */
	public void setPaidFreeCertificate(String paidFreeCertificate) {
		// Kept apart from taxVoucherno and payLastYear; writing here changes neither of them.
		this.paidFreeCertificate = paidFreeCertificate;
	}
	/**
	 * 实际缴税日期
	 */
	public String getPayDate() {
		return payDate;
	}
	/**
	 * 实际缴税日期
	 */
	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}
	/**
	 * 本次缴税期限止

	 */
	public String getPayEndDate() {
		return payEndDate;
	}
	/**
	 * 本次缴税期限止

	 */
	public void setPayEndDate(String payEndDate) {
		this.payEndDate = payEndDate;
	}
	/**
	 * 上一年度完税证号
	 */
	public String getPayLastYear() {
		return payLastYear;
	}
	/**
	 * 上一年度完税证号
	 */
	public void setPayLastYear(String payLastYear) {
		this.payLastYear = payLastYear;
	}
	/**
	 * 本次缴税期限起

	 */
	public String getPayStartDate() {
		return payStartDate;
	}
	/**
	 * 本次缴税期限起

	 */
	public void setPayStartDate(String payStartDate) {
		this.payStartDate = payStartDate;
	}
	/**
	 * 联系人电话
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}
	/**
	 * 联系人电话
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	/**
	 * Returns the policy number stored by setPolicyNo, or "" if it was never set.
	 */
	public String getPolicyNo() {
		return policyNo;
	}
	/**
	 * 投保单号
	 */
	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}
	/**
	 * 前期缴税额
	 */
	public double getPreviousPay() {
		return previousPay;
	}
	/**
	 * 前期缴税额
	 */
	public void setPreviousPay(double previousPay) {
		this.previousPay = previousPay;
	}
	/**
	 * 前期缴税止日期

	 */
	public String getPreviousPayEndDate() {
		return previousPayEndDate;
	}
	/**
	 * 前期缴税止日期

	 */
	public void setPreviousPayEndDate(String previousPayEndDate) {
		this.previousPayEndDate = previousPayEndDate;
	}
	/**
	 * 前期缴税起始日期

	 */
	public String getPreviousPayStartDate() {
		return previousPayStartDate;
	}
	/**
	 *前期缴税起始日期

	 */
	public void setPreviousPayStartDate(String previousPayStartDate) {
		this.previousPayStartDate = previousPayStartDate;
	}
	/**
	 * 核定载客
	 */
	public double getSeatCount() {
		return seatCount;
	}
	/**
	 * 核定载客
	 */
	public void setSeatCount(double seatCount) {
		this.seatCount = seatCount;
	}
	/**
	 * 总质量/（千克）
	 */
	public double getSumMass() {
		return sumMass;
	}
	/**
	 * 总质量/（千克）
	 */
	public void setSumMass(double sumMass) {
		this.sumMass = sumMass;
	}
	/**
	 * 前期欠税
	 */
	public double getSumPayTax() {
		return sumPayTax;
	}
	/**
	 * 前期欠税
	 */
	public void setSumPayTax(double sumPayTax) {
		this.sumPayTax = sumPayTax;
	}
	/**
	 * 本期实缴税款/（元）

	 */
	public double getTaxActual() {
		// No relation to taxDue or taxRelief is enforced. For example, due 480.0 and relief 80.0
		// do not make this 400.0 unless a caller sets 400.0 itself.
		return taxActual;
	}
	/**
	 * 本期实缴税款/（元）

	 */
	public void setTaxActual(double taxActual) {
		this.taxActual = taxActual;
	}
	/**
	 * Returns the stored basis amount, which is 0.0 until setTaxBasis is called.
	 */
	public double getTaxBasis() {
		return taxBasis;
	}
	/**
	 * Accepts any double, including negative values or NaN, because no check is made before
	 * storing.
	 */
	public void setTaxBasis(double taxBasis) {
		this.taxBasis = taxBasis;
	}
	/**
	 * 征税机关
（隶属于其他征管代码）
	 */
	public String getTaxComName() {
		return taxComName;
	}
	/**
	 * 征税机关
（隶属于其他征管代码）
	 */
	public void setTaxComName(String taxComName) {
		this.taxComName = taxComName;
	}
	/**
	 * 本期应税额（元）
	 */
	public double getTaxDue() {
		return taxDue;
	}
	/**
	 * 本期应税额（元）
	 */
	public void setTaxDue(double taxDue) {
		// Setting the due amount recomputes nothing else; taxActual, taxRelief and annualTaxAmount
		// keep their previous values.
		this.taxDue = taxDue;
	}
	/**
	 * 本期减免税款（元）
	 */
	public double getTaxRelief() {
		return taxRelief;
	}
	/**
	 * 本期减免税款（元）
	 */
	public void setTaxRelief(double taxRelief) {
		this.taxRelief = taxRelief;
	}
	/**
	 * 减免税证明标志
1---减免税证明
0---未减免
	 */
	public String getTaxRelifFlag() {
		// The default "" matches neither of the documented values 1 and 0, so code reading this
		// flag must decide how an unset flag is treated.
		return taxRelifFlag;
	}
	/**
	 * 减免税证明标志
1---减免税证明
0---未减免
	 */
	public void setTaxRelifFlag(String taxRelifFlag) {
		this.taxRelifFlag = taxRelifFlag;
	}
	/**
	 * 吨位
	 */
	public double getTonCount() {
		return tonCount;
	}
	/**
	 * 吨位
	 */
	public void setTonCount(double tonCount) {
		this.tonCount = tonCount;
	}
	/**
	 * Both transfer dates are free-form strings, and no order between tranStartDate and
	 * tranEndDate is checked.
	 */
	public String getTranEndDate() {
		return tranEndDate;
	}
	public void setTranEndDate(String tranEndDate) {
		this.tranEndDate = tranEndDate;
	}
	public String getTranStartDate() {
		return tranStartDate;
	}
	public void setTranStartDate(String tranStartDate) {
		this.tranStartDate = tranStartDate;
	}
	/**
	 * 使用性质

	 */
	public String getUseNature() {
		return useNature;
	}
	/**
	 * 使用性质

	 */
	public void setUseNature(String useNature) {
		this.useNature = useNature;
	}
	/**
	 * The numeric displacement is separate from the seven string fields completeExhaustScale1 to
	 * completeExhaustScale7. None of them is derived from it, so changing one does not affect the
	 * others.
	 */
	public double getCompleteExhaustScale() {
		return completeExhaustScale;
	}
	public void setCompleteExhaustScale(double completeExhaustScale) {
		this.completeExhaustScale = completeExhaustScale;
	}
	public String getEffDate() {
		return effDate;
	}
	public void setEffDate(String effDate) {
		this.effDate = effDate;
	}
	public String getLeviedDate() {
		return leviedDate;
	}
	public void setLeviedDate(String leviedDate) {
		this.leviedDate = leviedDate;
	}
	public String getTaxpayerIdentifier() {
		return taxpayerIdentifier;
	}
	public void setTaxpayerIdentifier(String taxpayerIdentifier) {
		this.taxpayerIdentifier = taxpayerIdentifier;
	}
	public String getTaxpayerName() {
		return taxpayerName;
	}
	public void setTaxpayerName(String taxpayerName) {
		this.taxpayerName = taxpayerName;
	}
	/**
	 * Each of the seven numbered displacement fields is a string with its own pair of accessors
	 * and starts as "".
	 */
	public String getCompleteExhaustScale1() {
		return completeExhaustScale1;
	}
	public void setCompleteExhaustScale1(String completeExhaustScale1) {
		this.completeExhaustScale1 = completeExhaustScale1;
	}
	public String getCompleteExhaustScale2() {
		return completeExhaustScale2;
	}
	public void setCompleteExhaustScale2(String completeExhaustScale2) {
		this.completeExhaustScale2 = completeExhaustScale2;
	}
	public String getCompleteExhaustScale3() {
		return completeExhaustScale3;
	}
	public void setCompleteExhaustScale3(String completeExhaustScale3) {
		this.completeExhaustScale3 = completeExhaustScale3;
	}
	public String getCompleteExhaustScale4() {
		return completeExhaustScale4;
	}
	public void setCompleteExhaustScale4(String completeExhaustScale4) {
		this.completeExhaustScale4 = completeExhaustScale4;
	}
	public String getCompleteExhaustScale5() {
		return completeExhaustScale5;
	}
	public void setCompleteExhaustScale5(String completeExhaustScale5) {
		this.completeExhaustScale5 = completeExhaustScale5;
	}
	public String getCompleteExhaustScale6() {
		return completeExhaustScale6;
	}
	public void setCompleteExhaustScale6(String completeExhaustScale6) {
		this.completeExhaustScale6 = completeExhaustScale6;
	}
	public String getCompleteExhaustScale7() {
		return completeExhaustScale7;
	}
	public void setCompleteExhaustScale7(String completeExhaustScale7) {
		this.completeExhaustScale7 = completeExhaustScale7;
	}
	/**
	 * First of nine string slots keyed by a kind code (A1, A0, HA, SL, HB, GA, TA, TB, M). Each
	 * slot is filled only through its own setter and never from carKindCode.
	 */
	public String getCarKindA1() {
		return carKindA1;
	}
	public void setCarKindA1(String carKindA1) {
		this.carKindA1 = carKindA1;
	}
	public String getCarKindA0() {
		return carKindA0;
	}
	public void setCarKindA0(String carKindA0) {
		this.carKindA0 = carKindA0;
	}
	public String getCarKindHA() {
		return carKindHA;
	}
	public void setCarKindHA(String carKindHA) {
		this.carKindHA = carKindHA;
	}
	public String getCarKindSL() {
		return carKindSL;
	}
	public void setCarKindSL(String carKindSL) {
		this.carKindSL = carKindSL;
	}
	public String getCarKindHB() {
		return carKindHB;
	}
	public void setCarKindHB(String carKindHB) {
		this.carKindHB = carKindHB;
	}
	public String getCarKindGA() {
		return carKindGA;
	}
	public void setCarKindGA(String carKindGA) {
		this.carKindGA = carKindGA;
	}
	public String getCarKindTA() {
		return carKindTA;
	}
	public void setCarKindTA(String carKindTA) {
		this.carKindTA = carKindTA;
	}
	public String getCarKindTB() {
		return carKindTB;
	}
	public void setCarKindTB(String carKindTB) {
		this.carKindTB = carKindTB;
	}
	public String getCarKindM() {
		return carKindM;
	}
	public void setCarKindM(String carKindM) {
		this.carKindM = carKindM;
	}
	/**
	 * Voucher number held apart from paidFreeCertificate; the two are never synchronized.
	 */
	public String getTaxVoucherno() {
		return taxVoucherno;
	}
	public void setTaxVoucherno(String taxVoucherno) {
		this.taxVoucherno = taxVoucherno;
	}
	public String getAppliName() {
		return appliName;
	}
	public void setAppliName(String appliName) {
		this.appliName = appliName;
	}
	public String getInsuredName() {
		return insuredName;
	}
	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}
	public String getCardId() {
		return cardId;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public String getRegistDate() {
		return registDate;
	}
	public void setRegistDate(String registDate) {
		this.registDate = registDate;
	}
	/**
	 * taxStartDate, payStartDate and startDate are three independent fields, so a period recorded
	 * in one is invisible through the others.
	 */
	public String getTaxStartDate() {
		return taxStartDate;
	}
	public void setTaxStartDate(String taxStartDate) {
		this.taxStartDate = taxStartDate;
	}
	public String getTaxEndDate() {
		return taxEndDate;
	}
	public void setTaxEndDate(String taxEndDate) {
		this.taxEndDate = taxEndDate;
	}
	public String getTaxationDate() {
		return taxationDate;
	}
	public void setTaxationDate(String taxationDate) {
		this.taxationDate = taxationDate;
	}
	public String getBuyDate() {
		return buyDate;
	}
	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}
	/**
	 * 状态
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * 状态
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Separate from lateFee; returns 0.0 unless setRecLatefee was called.
	 */
	public double getRecLatefee() {
		return recLatefee;
	}
	public void setRecLatefee(double recLatefee) {
		this.recLatefee = recLatefee;
	}
	public String getOperateDate() {
		return operateDate;
	}
	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public String getTaxItemDetailCode() {
		return taxItemDetailCode;
	}
	public void setTaxItemDetailCode(String taxItemDetailCode) {
		this.taxItemDetailCode = taxItemDetailCode;
	}
	/**
	 * The numeric rate is not tied to taxUnitText or taxItemDetailCode; all three must be set by
	 * the caller.
	 */
	public double getTaxUnit() {
		return taxUnit;
	}
	public void setTaxUnit(double taxUnit) {
		this.taxUnit = taxUnit;
	}
	public String getInputDate() {
		return inputDate;
	}
	public void setInputDate(String inputDate) {
		this.inputDate = inputDate;
	}
	/**
	 * Stored apart from yearFee even though both describe a yearly amount, so the two can hold
	 * different values at the same time.
	 */
	public double getAnnualTaxAmount() {
		return annualTaxAmount;
	}
	public void setAnnualTaxAmount(double annualTaxAmount) {
		this.annualTaxAmount = annualTaxAmount;
	}
	/**
	 * Independent of taxComName and taxComCode; nothing fills this name from the code.
	 */
	public String getComCname() {
		return comCname;
	}
	public void setComCname(String comCname) {
		this.comCname = comCname;
	}
	public String getIdentifyType() {
		return identifyType;
	}
	public void setIdentifyType(String identifyType) {
		this.identifyType = identifyType;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getUseNatureCode() {
		return useNatureCode;
	}
	public void setUseNatureCode(String useNatureCode) {
		this.useNatureCode = useNatureCode;
	}
	public String getTaxComCode() {
		return taxComCode;
	}
	public void setTaxComCode(String taxComCode) {
		this.taxComCode = taxComCode;
	}
	public double getYearFee() {
		return yearFee;
	}
	public void setYearFee(double yearFee) {
		this.yearFee = yearFee;
	}
	/**
	 * Plain text flag with an empty-string default; no allowed values are checked.
	 */
	public String getSystemFlag() {
		return systemFlag;
	}
	public void setSystemFlag(String systemFlag) {
		this.systemFlag = systemFlag;
	}
	public String getFuelType() {
		return fuelType;
	}
	public void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}
	public String getTaxUnitText() {
		return taxUnitText;
	}
	public void setTaxUnitText(String taxUnitText) {
		this.taxUnitText = taxUnitText;
	}
	public String getVehicleStyle() {
		return vehicleStyle;
	}
	public void setVehicleStyle(String vehicleStyle) {
		// Like every setter in this class, it overwrites the field with no validation, so a later
		// call simply replaces the earlier value.
		this.vehicleStyle = vehicleStyle;
	}
	
}
