/*
 * Decides whether pending payable fee rows are exempt from manual voucher preparation and, when
 * they are, creates the summary voucher for each row automatically. isAutomatic loads a
 * certificate's 'W' rows for a calculation date and asks queryIfThirdPay whether that certificate
 * type goes through a third party. It then hands each row with a positive fee to
 * aotumaticApplyPay, which packs the row into single-element detail arrays and a main schema for
 * BLPrpJXpayRefRec.commissionAndUp. Two lookups over prpjclasscode check the automatic flag per
 * class code, first for the upper management organization and then for the '0000000000' default
 * rows.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJclassCode;
import com.sylarix.sff.schema.PrpJXplanFeeSchema;
import com.sylarix.sff.schema.PrpJclassCodeSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Holds no state; each call creates its own BL and DB helpers.
 */
public class BLJXAutomaticApplyPayFacade {
	public BLJXAutomaticApplyPayFacade() {
	}

	/**
	 * 判断是否免填制单
	 * @param  certiNo  单证号
	 * @param  calcDate 提数日期
	 * @return visaSerialNo 汇总单号
	 */
	public String isAutomatic(String certiNo, String calcDate)
			throws Exception {
		BLPrpJXplanFee blPrpJXplanFee = new BLPrpJXplanFee();
		// Only type 'W' rows whose payrefState is '00' or '01' are loaded; both arguments are
		// escaped before being placed in quotes.
		blPrpJXplanFee.query(" certino='" + escapeQuotes(certiNo) + "' and calcDate = '" + escapeQuotes(calcDate) + "' and certiType = 'W' and payrefState In ('00', '01')");
		String visaSerialNoList = "";
		for (int i = 0; i < blPrpJXplanFee.getSize(); i++) {
			PrpJXplanFeeSchema prpjXplanfeeSchema = blPrpJXplanFee
					.getArr(i);
			// Opens a separate pool connection for each row; a lookup failure is swallowed inside
			// queryIfThirdPay and reads as false, so the row is skipped rather than ending the
			// loop.
			boolean ifAuto = queryIfThirdPay(prpjXplanfeeSchema.getCertiType());
			// Rows with a zero or negative plan fee are skipped; a non-numeric plan fee throws
			// NumberFormatException (null throws NullPointerException) and ends the whole call.
			if (ifAuto && Double.parseDouble(prpjXplanfeeSchema.getPlanFee()) > 0) {
				// Each serial number is followed by "<br>", so two qualifying rows give
				// "S1<br>S2<br>"; with no qualifying rows the result stays empty.
				visaSerialNoList += aotumaticApplyPay(calcDate,prpjXplanfeeSchema) + "<br>";
			}
		}
		return visaSerialNoList;
	}

	/**
	 * 免填制单
	 * @param calcDate 提数日期
	 * @param prpjXplanfeeSchema 应付数据
	 * @return visaSerialNo 汇总单号
	 */
	public String aotumaticApplyPay(String calcDate, PrpJXplanFeeSchema prpjXplanfeeSchema)
			throws Exception {
		String visaSerialNo = "";
		// 明细参数
		String[] arrCertiType = { prpjXplanfeeSchema.getCertiType() };
		String strComCode = prpjXplanfeeSchema.getComCode();
		String strClassCode = prpjXplanfeeSchema.getClassCode();
		String nodeType = "PkAuto";
		String[] arrCertiNo = { prpjXplanfeeSchema.getCertiNo() };
		String[] arrSerialNo = { prpjXplanfeeSchema.getSerialNo() };
		String[] arrPayRefReason = { prpjXplanfeeSchema.getPayRefReason() };
		String[] arrPlanFee = { prpjXplanfeeSchema.getPlanFee() };
		String[] arrPayRefFee = { prpjXplanfeeSchema.getPayRefFee() };
		String[] arrTaxFee = { "0.0" };
		String[] arrBusinessFee = { "0.0" };
		String[] arrPersonalFee = { "0.0" };
		String[] arrConstructionFee = { "0.0" };
		String[] arrEducationFee = { "0.0" };
		String[] arrAgentCode = { "0000000000" };
        // 获取系统日期
        ChgDate idate = new ChgDate();
        // The same yyyy-MM-dd date fills both the package date and the print date below.
        String strOperateDate = idate.getCurrentTime("yyyy-MM-dd");
		// 汇总参数
		PrpJpayRefMainSchema prpJpayRefMainSchema = new PrpJpayRefMainSchema();
		prpJpayRefMainSchema.setSerialNo("1");
		prpJpayRefMainSchema.setPayRefNoType("3");
		prpJpayRefMainSchema.setPayRefName(prpjXplanfeeSchema.getInsuredName());
		prpJpayRefMainSchema.setPackageCode("");
		prpJpayRefMainSchema.setPackageUnit(prpjXplanfeeSchema.getComCode());
		prpJpayRefMainSchema.setPackageDate(strOperateDate);
		prpJpayRefMainSchema.setCurrency2("CNY");
		// The main record's total equals this single row's plan fee, matching arrPlanFee.
		prpJpayRefMainSchema.setPayRefFee(prpjXplanfeeSchema.getPlanFee());
		prpJpayRefMainSchema.setPrintDate(strOperateDate);
		prpJpayRefMainSchema.setPrinterCode("");

		BLPrpJXpayRefRec blPrpJXpayRefRec = new BLPrpJXpayRefRec();
		// Any exception from commissionAndUp propagates to the caller.
		visaSerialNo = blPrpJXpayRefRec.commissionAndUp(calcDate, arrCertiType, arrCertiNo, arrSerialNo, arrPayRefReason, 
				arrPlanFee, arrPayRefFee, arrTaxFee, arrBusinessFee, arrPersonalFee, arrConstructionFee, arrEducationFee, arrAgentCode, prpJpayRefMainSchema);

		return visaSerialNo;
	}

	/**
	 * 判断险别是否免填制单
	 * @param comCode 机构
	 * @param classCode 险别
	 * @return ifAuto
	 */
	public boolean findByJclassCodeIfAuto(String comCode, String classCode)
			throws Exception {
		boolean ifAuto = false;
		// 查找上级管理机构
		BLFindUpperComCode blFindUpperComCode = new BLFindUpperComCode();
		// Only the upper-level code is queried; the comCode argument itself is never matched
		// against prpjclasscode.
		String comCode2level = blFindUpperComCode.findByDcompay(comCode);

		DBPrpJclassCode dbprpjclasscode = new DBPrpJclassCode();
		Vector vector1 = new Vector();
		Vector vector2 = new Vector();
		// 优先查找2级机构
		String sql = " select * from prpjclasscode where comCode = '" + escapeQuotes(comCode2level) + "' and classcode='" + escapeQuotes(classCode) + "' and ifAutomatic = '1'";
		vector1 = dbprpjclasscode.findByConditions(sql);
		if (vector1.size() > 0) {
			PrpJclassCodeSchema prpJclassCodeSchema = (PrpJclassCodeSchema) vector1.get(0);			
			if ("1".equals(prpJclassCodeSchema.getIfAutomatic())) {
				ifAuto = true;
			}
		} else {
			// 再查找0
			String sql2 = "select * from prpjclasscode where comCode = '0000000000' and classcode='"	+ escapeQuotes(classCode) + "' and ifAutomatic = '1'";
			vector2 = dbprpjclasscode.findByConditions(sql2);
			if (vector2.size() > 0) {
				PrpJclassCodeSchema prpJclassCodeSchema2 = (PrpJclassCodeSchema) vector2.get(0);
				if ("1".equals(prpJclassCodeSchema2.getIfAutomatic())) {
					ifAuto = true;
				}
			}
		}

		return ifAuto;
	}

	/**
	 * 获得需要免填制单的类别
	 * @param comCode 机构
	 * @param classCode 险别
	 * @return classCode
	 */
	public String findByJclassCodeToClassCode(String comCode, String classCode) throws Exception {
		DBPrpJclassCode dbprpjclasscode = new DBPrpJclassCode();
		// 查找上级管理机构
		BLFindUpperComCode blFindUpperComCode = new BLFindUpperComCode();
		String comCode2level = blFindUpperComCode.findByDcompay(comCode);
		// 跟据险种查询该险种是否免填制单
		String sql = " select * from prpjclasscode where comCode = '" + escapeQuotes(comCode2level) + "'";
		Vector vector1 = new Vector();
		Vector vector2 = new Vector();
		// "00" asks for every flagged class code rather than checking one; classCode is reset so
		// the loop can build the comma-joined list.
		if("00".equals(classCode)){
			classCode = "";
			
			vector1 = dbprpjclasscode.findByConditions(sql);
			if(vector1.size() > 0){
				for (int i = 0; i < vector1.size(); i++) {
					PrpJclassCodeSchema prpJclassCodeSchema1 = (PrpJclassCodeSchema) vector1.get(i);		
					if ("1".equals(prpJclassCodeSchema1.getIfAutomatic())) {
						// Flagged codes are joined by commas, e.g. A and C
						// flagged among rows A, B, C gives "A,C".
						if(classCode.length() == 0){
							classCode += prpJclassCodeSchema1.getClassCode();
						} else {
							classCode += "," + prpJclassCodeSchema1.getClassCode();
						}
					}
				}				
			} else {
				// Reached only when the upper organization has no prpjclasscode rows at all.
				sql = " select * from prpjclasscode where comCode = '0000000000'";
				vector2 = dbprpjclasscode.findByConditions(sql);	
				if(vector2.size() > 0){
				for (int i = 0; i < vector2.size(); i++) {
					PrpJclassCodeSchema prpJclassCodeSchema2 = (PrpJclassCodeSchema) vector2.get(i);		
					if ("1".equals(prpJclassCodeSchema2.getIfAutomatic())) {
						if(classCode.length() == 0){
							classCode += prpJclassCodeSchema2.getClassCode();
						} else {
							classCode += "," + prpJclassCodeSchema2.getClassCode();
						}
					}
				}					
				}
			}
		} else {
			sql = sql + " and classcode='" + escapeQuotes(classCode) + "'";
			vector1 = dbprpjclasscode.findByConditions(sql);
			if(vector1.size() > 0){
				PrpJclassCodeSchema prpJclassCodeSchema = (PrpJclassCodeSchema) vector1.get(0);
				// A found but unflagged row clears the result, so callers get "" for a
				// non-automatic code.
				if (!"1".equals(prpJclassCodeSchema.getIfAutomatic())) {
					classCode = "";
				}
			} else {
				// If neither level has a row for this class code, classCode is returned unchanged
				// rather than cleared.
				String sql2 = "select * from prpjclasscode where comCode = '0000000000' and classcode='"
						+ escapeQuotes(classCode) + "'";
				vector2 = dbprpjclasscode.findByConditions(sql2);					
				if(vector2.size() > 0){		
					PrpJclassCodeSchema prpJclassCodeSchema2 = (PrpJclassCodeSchema) vector2.get(0);
					if (!"1".equals(prpJclassCodeSchema2.getIfAutomatic())) {
						classCode = "";
					}
				}
			}		
		}

		return classCode;
	}

	/**
	 * 根据发票类型判断其是否走第三方
	 * @param certiType
	 * @return ifAuto
	 */
	public boolean queryIfThirdPay(String certiType) throws Exception {
		String ifThirdPay = "";
		boolean ifAuto = false;
		DbPool dbpool = new DbPool();
		// The connection comes from the data source named by the PAYMENTDATASOURCE setting.
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dbpool.beginTransaction();
			String sql = " select ifThirdPay from prpjifthirdpay where paytype = '" + escapeQuotes(certiType) + "'";
			ResultSet rs = dbpool.executeQuery(sql);
			// If several rows match, the last one read wins; no rows leave ifThirdPay empty and
			// the result false.
			while (rs.next()) {
				ifThirdPay = rs.getString(1);
			}
			dbpool.commitTransaction();
			if ("1".equals(ifThirdPay)){
				ifAuto = true;
			}
		} catch (Exception e) {
			// Any failure is printed and rolled back, and the method returns false instead of
			// throwing.
			e.printStackTrace();
			dbpool.rollbackTransaction();
		} finally {
			// The pool is closed on both the success and the failure path.
			dbpool.close();
		}

		return ifAuto;
	}

	/**
	 * 转义SQL字符串常量中的单引号
	 * @param value 字符串
	 * @return 转义后的字符串
	 */
	private static String escapeQuotes(String value) {
		// Doubling single quotes keeps a value inside its SQL literal, so O'Neil becomes O''Neil;
		// null stays null and is concatenated as the text null.
		return value == null ? null : value.replace("'", "''");
	}

}
