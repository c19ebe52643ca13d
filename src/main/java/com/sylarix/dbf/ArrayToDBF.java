/*
 * Builds in-memory DBF tables of vehicle and vessel tax records for export, with the text encoded
 * as GBK. Each public method reads every record from a BLPrpJCarShipTaxInfo container into an
 * Object[][] grid and fills three parallel arrays of column name, type code and length. It then
 * passes all of these to generateDbfFromArray, which defines the fields and adds one record per
 * grid row. The insuredCode argument flows through to generateDbfFromArray, where it picks which
 * columns receive two decimal places. The two layouts have 39 and 33 columns, and in each one the
 * grid column index must match the same index in all three arrays.
 */
package com.sylarix.dbf;

import com.sylarix.javadbf.DBFException;
import com.sylarix.javadbf.DBFField;
import com.sylarix.javadbf.DBFWriter;
import com.sylarix.sff.blsvr.BLPrpJCarShipTaxInfo;

/**
 * Has no fields and keeps no state between calls, so each call builds a separate DBFWriter from
 * its own arrays.
 */
public class ArrayToDBF {
	
	
	/**
	 * @param strutName 字段名数组
	 * @param strutType 字段属性数组
	 * @param strutLength 字段长度数组
	 * @param data 消息数据
	 * @return 返回DBFWriter
	 * @throws DBFException
	 */
    private DBFWriter generateDbfFromArray(String[] strutName, byte[] strutType, int[] strutLength, Object[][] data,String insuredCode)throws DBFException {
        // The writer is created outside the try block so that the same instance is returned once
        // the fields and every row have been added.
        DBFWriter dbRec = new DBFWriter();
        try {
        	DBFField[] fields = null;
        	// The literal comes first in each equals call, so a null insuredCode falls through to
        	// the generic branch. Any code other than "carship" or "HNcarship" gets fields with no
        	// decimal count set.
        	if("carship".equals(insuredCode)) {
        		fields=this.generateDBFFieldCarShip(strutName, strutType, strutLength);
        	}else if("HNcarship".equals(insuredCode)) {
        		fields=this.generateHNDBFFieldCarShip(strutName, strutType, strutLength);
        	}else {
	            // The number of columns comes from strutName alone. If strutType or strutLength is
	            // shorter, the loop throws ArrayIndexOutOfBoundsException, and the catch below
	            // turns that into a DBFException.
	            int intCol = strutName.length;
	            fields = new DBFField[intCol];
	            for (int i = 0; i < intCol; i++) {
	                // 设置字段属性
	            	fields[i] = new DBFField();
	                fields[i].setName(strutName[i]);
	                fields[i].setDataType(strutType[i]);
	                fields[i].setFieldLength(strutLength[i]);
	            }
        	}
            // The charset is set before the fields and records are added, so the Chinese field
            // names and text values are encoded as GBK.
            dbRec.setCharactersetName("gbk");
            // Each row passed to addRecord is matched against this field list by position, so
            // every row needs one entry per field, in the same order.
            dbRec.setFields(fields);

            //addRecord
            for (int row = 0; row < data.length; row++) {
                // Rows are added in grid order, so row 0 of data becomes the first record. An
                // empty data array leaves a writer with fields but no records.
                dbRec.addRecord(data[row]);
            }
        } catch (Exception e) {
            // Every failure is replaced by a DBFException with a fixed message and no cause
            // attached, so the real error is not visible to callers.
            throw new DBFException("generateDbfFromArray error!");
        }
        return dbRec;
    }
    
    /**
	 * 设置数字小数位数，车船投保人信息清单单独设置
	 * @param strutName 字段名数组
	 * @param strutType 字段属性数组
	 * @param strutLength 字段长度数组
	 * @return 返回DBFField
	 */
    private DBFField[] generateDBFFieldCarShip(String[] strutName, byte[] strutType, int[] strutLength) {
    	// Builds each field the same way as the generic branch, then sets a decimal count of 2 on
    	// selected column indexes. The indexes only fit the 39-column layout that
    	// generateDbfCarShip builds.
    	int intCol = strutName.length;
		DBFField[] fields = new DBFField[intCol];
		for (int i = 0; i < intCol; i++) {
            // 设置字段属性
			fields[i] = new DBFField();
            fields[i].setName(strutName[i]);
            fields[i].setDataType(strutType[i]);
            fields[i].setFieldLength(strutLength[i]);
            //单独设置数字小数位数
            if(i==12||i==10) {
            	fields[i].setDecimalCount(2);
            }
            // Indexes 13 and 14 are mass columns and 22 to 24 are tax-basis, rate and tax-due
            // columns, all typed 'N' in the 39-column layout.
            if(i==13||i==14||i==22||i==23||i==24) {
            	fields[i].setDecimalCount(2);
            }
            // Indexes 25, 26, 30 and 31 are the deducted, paid, back-tax and late-fee amounts, all
            // typed 'N'. Numeric columns 15 and 16, the seat counts, get no decimal count here.
            if(i==25||i==26||i==30||i==31) {
            	fields[i].setDecimalCount(2);
            }
        }
    	// The returned array has exactly strutName.length entries, and the caller's data rows must
    	// match that count.
    	return fields;
    }
    
    /**
	 * 设置数字小数位数，HNcarship车船投保人信息清单单独设置
	 * @param strutName 字段名数组
	 * @param strutType 字段属性数组
	 * @param strutLength 字段长度数组
	 * @return 返回DBFField
	 */
    private DBFField[] generateHNDBFFieldCarShip(String[] strutName, byte[] strutType, int[] strutLength) {
    	// Uses the same field construction as generateDBFFieldCarShip, but only four column
    	// indexes get two decimal places.
    	int intCol = strutName.length;
		DBFField[] fields = new DBFField[intCol];
		for (int i = 0; i < intCol; i++) {
            // 设置字段属性
			fields[i] = new DBFField();
            fields[i].setName(strutName[i]);
            fields[i].setDataType(strutType[i]);
            fields[i].setFieldLength(strutLength[i]);
            //单独设置数字小数位数
            if(i==27||i==28||i==29||i==32) {
            	fields[i].setDecimalCount(2);
            }
        }
    	return fields;
    }
    
    /**生成车船税投保人信息清单DBF文件
     * @param blPrpJCarShipTaxInfo
     * @param beginDate
     * @param endDate
     * @param insuredCode
     * @throws Exception
     */
    public DBFWriter generateDbfCarShip(BLPrpJCarShipTaxInfo blPrpJCarShipTaxInfo,String beginDate,String endDate,String insuredCode) throws Exception{
    	try {
    		// The row count is read once to size the grid. The loop calls getSize again, so the
    		// container must not change size while the grid is being filled.
    		int intRow = blPrpJCarShipTaxInfo.getSize();
            // Has 39 columns, the same number as the type, name and length arrays below. Columns 0
            // to 36 come from each record, and columns 37 and 38 hold the requested date range.
            Object[][] data = new Object[intRow][39];
			for (int i = 0; i < blPrpJCarShipTaxInfo.getSize(); i++) {
				data[i][0] = blPrpJCarShipTaxInfo.getArr(i).getLicenseColorCode();
				data[i][1] = blPrpJCarShipTaxInfo.getArr(i).getLicenseNo();
				data[i][2] = blPrpJCarShipTaxInfo.getArr(i).getCarKindCode();
				data[i][3] = blPrpJCarShipTaxInfo.getArr(i).getCarOwner();
				data[i][4] = blPrpJCarShipTaxInfo.getArr(i).getAddress();
				data[i][5] = blPrpJCarShipTaxInfo.getArr(i).getPhoneNumber();
				data[i][6] = blPrpJCarShipTaxInfo.getArr(i).getLinkerName();
				data[i][7] = blPrpJCarShipTaxInfo.getArr(i).getIdentifyNumber();
				data[i][8] = blPrpJCarShipTaxInfo.getArr(i).getEngineNo();
				data[i][9] = blPrpJCarShipTaxInfo.getArr(i).getFrameNo();
				data[i][10] = blPrpJCarShipTaxInfo.getArr(i).getCompleteExhaustScale();
				data[i][11] = blPrpJCarShipTaxInfo.getArr(i).getModelCode();
				data[i][12] = blPrpJCarShipTaxInfo.getArr(i).getSumMass();
				data[i][13] = blPrpJCarShipTaxInfo.getArr(i).getTonCount();
				data[i][14] = blPrpJCarShipTaxInfo.getArr(i).getCompleteKerbMass();
				data[i][15] = blPrpJCarShipTaxInfo.getArr(i).getSeatCount();
				data[i][16] = blPrpJCarShipTaxInfo.getArr(i).getDriverSeatCount();
				data[i][17] = blPrpJCarShipTaxInfo.getArr(i).getUseNature();
				data[i][18] = blPrpJCarShipTaxInfo.getArr(i).getEnrollDate();
				data[i][19] = blPrpJCarShipTaxInfo.getArr(i).getTaxRelifFlag();
				data[i][20] = blPrpJCarShipTaxInfo.getArr(i).getPayStartDate();
				data[i][21] = blPrpJCarShipTaxInfo.getArr(i).getPayEndDate();
				data[i][22] = blPrpJCarShipTaxInfo.getArr(i).getTaxBasis();
				data[i][23] = blPrpJCarShipTaxInfo.getArr(i).getTaxDue();
				data[i][24] = blPrpJCarShipTaxInfo.getArr(i).getTaxActual();
				data[i][25] = blPrpJCarShipTaxInfo.getArr(i).getTaxRelief();
				data[i][26] = blPrpJCarShipTaxInfo.getArr(i).getSumPayTax();
				data[i][27] = blPrpJCarShipTaxInfo.getArr(i).getPayLastYear();
				data[i][28] = blPrpJCarShipTaxInfo.getArr(i).getPreviousPayStartDate();
				data[i][29] = blPrpJCarShipTaxInfo.getArr(i).getPreviousPayEndDate();
				data[i][30] = blPrpJCarShipTaxInfo.getArr(i).getPreviousPay();
				data[i][31] = blPrpJCarShipTaxInfo.getArr(i).getLateFee();
				data[i][32] = blPrpJCarShipTaxInfo.getArr(i).getPayDate();
				data[i][33] = blPrpJCarShipTaxInfo.getArr(i).getPaidFreeCertificate();
				data[i][34] = blPrpJCarShipTaxInfo.getArr(i).getTaxComName();
				data[i][35] = blPrpJCarShipTaxInfo.getArr(i).getComName();
				data[i][36] = blPrpJCarShipTaxInfo.getArr(i).getPolicyNo();
				// Turns each '-' into '.', so a value shaped like yyyy-MM-dd becomes yyyy.MM.dd.
				// After the first row no '-' is left, so repeating the call changes nothing. A
				// null date throws only when there is at least one row, and it surfaces as the
				// bare Exception below.
				beginDate = beginDate.replace('-', '.');
				endDate = endDate.replace('-', '.');
				// Every row gets the same begin and end values, because these come from the method
				// arguments and not from the record.
				data[i][37] = beginDate;
				data[i][38] = endDate;
			}
            // 'C' marks a character field and 'N' a numeric field in the DBF format. The 'N'
            // indexes here match the columns that generateDBFFieldCarShip gives decimals to, plus
            // the seat counts at 15 and 16.
            byte[] strutType = new byte[39];
            strutType[0] = 'C';
            strutType[1] = 'C';
            strutType[2] = 'C';
            strutType[3] = 'C';
            strutType[4] = 'C';
            strutType[5] = 'C';
            strutType[6] = 'C';
            strutType[7] = 'C';
            strutType[8] = 'C';
            strutType[9] = 'C';
            strutType[10] = 'N';
            strutType[11] = 'C';
            strutType[12] = 'N';
            strutType[13] = 'N';
            strutType[14] = 'N';
            strutType[15] = 'N';
            strutType[16] = 'N';
            strutType[17] = 'C';
            strutType[18] = 'C';
            strutType[19] = 'C';
            strutType[20] = 'C';
            strutType[21] = 'C';
            strutType[22] = 'N';
            strutType[23] = 'N';
            strutType[24] = 'N';
            strutType[25] = 'N';
            strutType[26] = 'N';
            strutType[27] = 'C';
            strutType[28] = 'C';
            strutType[29] = 'C';
            strutType[30] = 'N';
            strutType[31] = 'N';
            strutType[32] = 'C';
            strutType[33] = 'C';
            strutType[34] = 'C';
            strutType[35] = 'C';
            strutType[36] = 'C';
            strutType[37] = 'C';
            strutType[38] = 'C';
            
            // The names are written as DBF field headers. Their order must follow the getter order
            // in the grid, for example index 23 is 税率 and holds getTaxDue.
            String[] strutName = new String[39];
            strutName[0] = "车牌颜色";
            strutName[1] = "车牌号码";
            strutName[2] = "车类型编码";
            strutName[3] = "车主名称";
            strutName[4] = "地址";
            strutName[5] = "联系电话";
            strutName[6] = "联系人";
            strutName[7] = "证件号码";
            strutName[8] = "发动机号";
            strutName[9] = "车架号";
            strutName[10] = "排气量";
            strutName[11] = "厂牌型号";
            strutName[12] = "总质量";
            strutName[13] = "核定载质量";
            strutName[14] = "整备质量";
            strutName[15] = "核定载客";
            strutName[16] = "驾驶室共乘";
            strutName[17] = "使用性质";
            strutName[18] = "登记日期";
            strutName[19] = "纳税类型";
            strutName[20] = "税款属期1";
            strutName[21] = "税款属期2";
            strutName[22] = "计税依据";
            strutName[23] = "税率";
            strutName[24] = "应纳税款";
            strutName[25] = "扣除税款";
            strutName[26] = "实缴税款";
            strutName[27] = "上次完税年";
            strutName[28] = "追缴税款起";
            strutName[29] = "追缴税款止";
            strutName[30] = "追缴税款";
            strutName[31] = "追缴滞纳金";
            strutName[32] = "代扣日期";
            strutName[33] = "纳税凭证号";
            strutName[34] = "征税务机关";
            strutName[35] = "保公司代码";
            strutName[36] = "保单号";
            strutName[37] = "传递数据起";
            strutName[38] = "传递数据止";
            
            // Every column is 30 wide except the first nine, which are narrower: 10 for the plate
            // colour, 15 for the car kind code, and 20 for the ID, engine and frame numbers.
            int[] strutLength = new int[39];           
            strutLength[0] = 10;
            strutLength[1] = 30;
            strutLength[2] = 15;
            strutLength[3] = 30;
            strutLength[4] = 30;
            strutLength[5] = 30;
            strutLength[6] = 30;
            strutLength[7] = 20;
            strutLength[8] = 20;
            strutLength[9] = 30;
            
            strutLength[10] = 30;
            strutLength[11] = 30;
            strutLength[12] = 30;
            strutLength[13] = 30;
            strutLength[14] = 30;
            strutLength[15] = 30;
            strutLength[16] = 30;
            strutLength[17] = 30;
            strutLength[18] = 30;
            strutLength[19] = 30;
            
            strutLength[20] = 30;
            strutLength[21] = 30;
            strutLength[22] = 30;
            strutLength[23] = 30;
            strutLength[24] = 30;
            strutLength[25] = 30;
            strutLength[26] = 30;
            strutLength[27] = 30;
            strutLength[28] = 30;
            strutLength[29] = 30;
            
            strutLength[30] = 30;
            strutLength[31] = 30;
            strutLength[32] = 30;
            strutLength[33] = 30;
            strutLength[34] = 30;
            strutLength[35] = 30;
            strutLength[36] = 30;
            strutLength[37] = 30;
            strutLength[38] = 30;

            // Passes insuredCode through unchanged. Only "carship" applies the decimal indexes
            // that were written for this 39-column layout.
            return this.generateDbfFromArray(strutName, strutType, strutLength, data, insuredCode);

        }
        catch (Exception e) {
            // Any failure, including the DBFException from generateDbfFromArray, is replaced by a
            // plain Exception with no message and no cause.
            throw new Exception();
        }
    }
    
    /**生成应征车船税情况表DBF文件
     * @param blPrpJCarShipTaxInfo
     * @param beginDate
     * @param endDate
     * @param insuredCode
     * @throws Exception
     */
    public DBFWriter generate41DbfCarShip(BLPrpJCarShipTaxInfo blPrpJCarShipTaxInfo,String beginDate,String endDate,String insuredCode) throws Exception{
    	// Fills the 33-column summary layout the same way as generateDbfCarShip. It has no
    	// date-range columns, so beginDate and endDate are never read.
    	try {
    		// The row count sizes the grid, and the loop below reads getSize again for its bound.
    		int intRow = blPrpJCarShipTaxInfo.getSize();
            // Every row has 33 columns, and index i must line up with the type, name and length
            // arrays below. Columns 10 to 17 take the exhaust value plus seven per-band values,
            // matching the band names in strutName below.
            Object[][] data = new Object[intRow][33];
			for (int i = 0; i < blPrpJCarShipTaxInfo.getSize(); i++) {
				// The serial number starts at 1, so row 0 stores 1 and row n stores n+1, boxed as
				// an Integer in a 'C' column.
				int temp = i+1;
				data[i][0] = temp;
				data[i][1] = blPrpJCarShipTaxInfo.getArr(i).getPolicyNo();
				data[i][2] = blPrpJCarShipTaxInfo.getArr(i).getLeviedDate();
				data[i][3] = blPrpJCarShipTaxInfo.getArr(i).getTaxpayerIdentifier();
				data[i][4] = blPrpJCarShipTaxInfo.getArr(i).getTaxpayerName();
				data[i][5] = blPrpJCarShipTaxInfo.getArr(i).getAddress();
				
				data[i][6] = blPrpJCarShipTaxInfo.getArr(i).getLicenseNo();
				data[i][7] = blPrpJCarShipTaxInfo.getArr(i).getEngineNo();
				data[i][8] = blPrpJCarShipTaxInfo.getArr(i).getFrameNo();				
				data[i][9] = blPrpJCarShipTaxInfo.getArr(i).getModelCode();
				data[i][10] = blPrpJCarShipTaxInfo.getArr(i).getCompleteExhaustScale();
				data[i][11] = blPrpJCarShipTaxInfo.getArr(i).getCompleteExhaustScale1();
				data[i][12] = blPrpJCarShipTaxInfo.getArr(i).getCompleteExhaustScale2();
				data[i][13] = blPrpJCarShipTaxInfo.getArr(i).getCompleteExhaustScale3();				
				data[i][14] = blPrpJCarShipTaxInfo.getArr(i).getCompleteExhaustScale4();
				data[i][15] = blPrpJCarShipTaxInfo.getArr(i).getCompleteExhaustScale5();
				data[i][16] = blPrpJCarShipTaxInfo.getArr(i).getCompleteExhaustScale6();
				data[i][17] = blPrpJCarShipTaxInfo.getArr(i).getCompleteExhaustScale7();
				
				// The nine car-kind values fill columns 18 to 26. Columns 18, 19 and 26 are typed
				// 'C' and the rest are typed 'N', so each value must suit the type at its index.
				data[i][18] = blPrpJCarShipTaxInfo.getArr(i).getCarKindA1();
				data[i][19] = blPrpJCarShipTaxInfo.getArr(i).getCarKindA0();
				data[i][20] = blPrpJCarShipTaxInfo.getArr(i).getCarKindHA();
				data[i][21] = blPrpJCarShipTaxInfo.getArr(i).getCarKindSL();
				data[i][22] = blPrpJCarShipTaxInfo.getArr(i).getCarKindHB();
				data[i][23] = blPrpJCarShipTaxInfo.getArr(i).getCarKindGA();
				data[i][24] = blPrpJCarShipTaxInfo.getArr(i).getCarKindTA();
				data[i][25] = blPrpJCarShipTaxInfo.getArr(i).getCarKindTB();
				data[i][26] = blPrpJCarShipTaxInfo.getArr(i).getCarKindM();
				
				// Columns 27 to 29 and 32 are the amounts that generateHNDBFFieldCarShip sets to
				// two decimal places when insuredCode is "HNcarship".
				data[i][27] = blPrpJCarShipTaxInfo.getArr(i).getTaxActual();
				data[i][28] = blPrpJCarShipTaxInfo.getArr(i).getPreviousPay();
				data[i][29] = blPrpJCarShipTaxInfo.getArr(i).getLateFee();
				data[i][30] = blPrpJCarShipTaxInfo.getArr(i).getTaxRelifFlag();
				data[i][31] = blPrpJCarShipTaxInfo.getArr(i).getPayStartDate();
				data[i][32] = blPrpJCarShipTaxInfo.getArr(i).getSumPayTax();

			}
            // Mirrors the grid by index. The exhaust value and the seven bands at 10 to 17 are
            // numeric, and so are the tax amounts at 27 to 30 and 32.
            byte[] strutType = new byte[33];
            strutType[0] = 'C';
            strutType[1] = 'C';
            strutType[2] = 'C';
            strutType[3] = 'C';
            strutType[4] = 'C';
            strutType[5] = 'C';
            strutType[6] = 'C';
            strutType[7] = 'C';          
            strutType[8] = 'C';
            strutType[9] = 'C';
            strutType[10] = 'N';
            strutType[11] = 'N';         
            strutType[12] = 'N';
            strutType[13] = 'N';
            strutType[14] = 'N';
            strutType[15] = 'N';         
            strutType[16] = 'N';
            strutType[17] = 'N';
            strutType[18] = 'C';
            strutType[19] = 'C';         
            strutType[20] = 'N';
            strutType[21] = 'N';
            strutType[22] = 'N';
            strutType[23] = 'N';         
            strutType[24] = 'N';
            strutType[25] = 'N';
            strutType[26] = 'C';
            strutType[27] = 'N';         
            strutType[28] = 'N';
            strutType[29] = 'N';
            strutType[30] = 'N';
            strutType[31] = 'C';         
            strutType[32] = 'N';

            
            // Gives one header per grid column. Columns 11 to 17 name the exhaust bands, and
            // columns 18 to 26 name the car kinds filled from the getCarKind getters.
            String[] strutName = new String[33];
            strutName[0] = "序号";
            strutName[1] = "保单号";
            strutName[2] = "纳税日期";
            strutName[3] = "纳税人识别号";
            strutName[4] = "纳税人名称";
            strutName[5] = "纳税人地址  ";
            strutName[6] = "车辆牌照号码";
            strutName[7] = "发动机号";
            strutName[8] = "车架号";
            strutName[9] = "厂牌型号";
            
            strutName[10] = "具体排气量";
            strutName[11] = "1.0以下";
            strutName[12] = "1.0-1.6";
            strutName[13] = "1.6-2.0";
            strutName[14] = "2.0-2.5";            
            strutName[15] = "2.5-3.0";
            strutName[16] = "3.0-4.0";
            strutName[17] = "4.0以上";            
            strutName[18] = "中型客车";
            strutName[19] = "大型客车";
            strutName[20] = "载货汽车";
            strutName[21] = "三轮汽车";
            strutName[22] = "低速货车";
            strutName[23] = "挂车";
            strutName[24] = "专用机械车";
            strutName[25] = "轮式专用车";
            strutName[26] = "摩托车";
            strutName[27] = "当年应缴税款";
            strutName[28] = "往年补缴税款";
            strutName[29] = "滞纳金";
            strutName[30] = "是否免税";
            strutName[31] = "税款所属期";
            strutName[32] = "实缴税款滞纳金合计";

            // All widths are 30 except the serial column at 10 and the date, engine and frame
            // columns at 20.
            int[] strutLength = new int[33];           
            strutLength[0] = 10;
            strutLength[1] = 30;
            strutLength[2] = 20;
            strutLength[3] = 30;
            strutLength[4] = 30;
            strutLength[5] = 30;
            strutLength[6] = 30;
            strutLength[7] = 20;
            strutLength[8] = 20;
            strutLength[9] = 30;
            
            strutLength[10] = 30;
            strutLength[11] = 30;
            strutLength[12] = 30;
            strutLength[13] = 30;
            strutLength[14] = 30;
            strutLength[15] = 30;
            strutLength[16] = 30;
            strutLength[17] = 30;
            strutLength[18] = 30;
            strutLength[19] = 30;
            
            strutLength[20] = 30;
            strutLength[21] = 30;
            strutLength[22] = 30;
            strutLength[23] = 30;
            strutLength[24] = 30;
            strutLength[25] = 30;
            strutLength[26] = 30;
            strutLength[27] = 30;
            strutLength[28] = 30;
            strutLength[29] = 30;
            
            strutLength[30] = 30;
            strutLength[31] = 30;
            strutLength[32] = 30;
          
            // The field type for each column comes from the "HNcarship", "carship" or generic
            // branch. Only "HNcarship" matches its decimal indexes to this layout.
            return this.generateDbfFromArray(strutName, strutType, strutLength, data, insuredCode);

        }
        catch (Exception e) {
            // Any error is rethrown as a bare Exception with no message, so callers cannot tell a
            // data problem from a DBF problem.
            throw new Exception();
        }
    }
}
