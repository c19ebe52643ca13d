/*
 * Builds in-memory DBF tables of car and ship tax records held in a BLPrpJCarShipTaxInfo
 * collection. generateDbfCarShip and generate41DbfCarShip each copy every record's getters into
 * one row of an Object matrix, with a 39-column or 33-column layout. Each then declares three
 * parallel arrays of column types, names and widths, and passes them with the rows to
 * generateDbfFromArray. That method picks field definitions by the flag string, sets the GBK
 * charset and adds the rows in order. The populated DBFWriter is returned, and writing it out is
 * left to the caller.
 */
package com.sylarix.dbfquery;

import com.sylarix.javadbf.DBFException;
import com.sylarix.javadbf.DBFField;
import com.sylarix.javadbf.DBFWriter;
import com.sylarix.sffquery.blsvr.BLPrpJCarShipTaxInfo;

/**
 * Has no fields, and each call builds and returns its own DBFWriter.
 */
public class ArrayToDBF {
    /**
     * 将一个二维的Object数组导出为DBF文件
     */
    private DBFWriter generateDbfFromArray(String[] strutName,
                                           byte[] strutType, int[] strutLength, Object[][] data, String flag)
            throws DBFException {
        // A fresh writer per call, so rows from separate exports never mix.
        DBFWriter writer = new DBFWriter();
        try {
            DBFField[] dbf_cln = null;
            // The flag match is exact and case-sensitive. A null flag or any other string falls
            // through to the plain branch, where no column gets decimal places.
            if ("carship".equals(flag)) {
                dbf_cln = this.generateDBFFieldCarShip(strutName, strutType,
                        strutLength);
            } else if ("HNcarship".equals(flag)) {
                dbf_cln = this.generateHNDBFFieldCarShip(strutName, strutType,
                        strutLength);
            } else {
                // The arrays are read by position and strutName's length sets the column count. A
                // shorter strutType or strutLength throws an index exception, which the catch
                // below turns into a DBFException.
                dbf_cln = new DBFField[strutName.length];
                for (int i = 0; i < dbf_cln.length; i++) {
                    dbf_cln[i] = new DBFField();
                    dbf_cln[i].setName(strutName[i]);
                    dbf_cln[i].setDataType(strutType[i]);
                    dbf_cln[i].setFieldLength(strutLength[i]);
                }
            }

            // GBK is set on the writer before the fields and records, so the Chinese column names
            // and text values are encoded with it.
            writer.setCharactersetName("gbk");
            writer.setFields(dbf_cln);
            // 循环写入数据
            for (int i = 0; i < data.length; i++) {
                writer.addRecord(data[i]);
            }
            return writer;
        } catch (Exception e) {
            throw new DBFException("generateDbfFromArray error!");
        }
    }

    /**
     * Builds fields for the 39-column layout of generateDbfCarShip. It gives two decimal places to
     * numeric columns chosen by fixed position, so reordering columns there means updating these
     * indexes.
     */
    private DBFField[] generateDBFFieldCarShip(String[] strutName,
                                               byte[] strutType, int[] strutLength) {
        DBFField[] dbf_cln = new DBFField[strutName.length];
        for (int i = 0; i < dbf_cln.length; i++) {
            dbf_cln[i] = new DBFField();
            dbf_cln[i].setName(strutName[i]);
            dbf_cln[i].setDataType(strutType[i]);
            dbf_cln[i].setFieldLength(strutLength[i]);

            // For example, index 10 is the exhaust-volume column and index 12 is the total-mass
            // column in the 39-column name list. Both are 'N', so values are written with two
            // decimals.
            if (i == 12 || i == 10) {//总质量||排气量
                dbf_cln[i].setDecimalCount(2);
            }
            // The other numeric columns, 15 (seats) and 16 (cab passengers), are not in either
            // list, so they keep zero decimal places.
            if (i == 13 || i == 14||i==22||i==23||i==24||i==25||i==26||i==30||i==31) {//核定载质量||整备质量||计税依据||税率||应纳税款||扣除税款||实缴税款||追缴税款||追缴滞纳金
                dbf_cln[i].setDecimalCount(2);
            }
        }
        return dbf_cln;
    }

    /**
     * Builds fields for the 33-column layout of generate41DbfCarShip. Like the method above, it
     * gives two decimal places by fixed position only.
     */
    private DBFField[] generateHNDBFFieldCarShip(String[] strutName, byte[] strutType, int[] strutLength) {
        DBFField[] dbf_cln = new DBFField[strutName.length];

        for (int i = 0; i < dbf_cln.length; i++) {
            dbf_cln[i] = new DBFField();
            dbf_cln[i].setName(strutName[i]);
            dbf_cln[i].setDataType(strutType[i]);
            dbf_cln[i].setFieldLength(strutLength[i]);

            // In the 33-column layout these are current-year tax (27), back tax (28), late fee
            // (29) and the paid-plus-late-fee total (32), all 'N' columns.
            if (i == 27 || i == 28 || i == 29 || i == 32) {
                dbf_cln[i].setDecimalCount(2);
            }

        }

        return dbf_cln;
    }

    /**
     * 生成车船税DBF（39列）
     */
    public DBFWriter generateDbfCarShip(BLPrpJCarShipTaxInfo blPrpJCarShipTaxInfo, String startDate, String endDate, String flag)
            throws Exception {
        String startTransRenTime;
        String startTransEndTime;

        try {
            // The row count is taken once here. If the collection is empty, the matrix has zero
            // rows and the writer holds only the field definitions.
            final int size = blPrpJCarShipTaxInfo.getSize();
            final Object[][] data = new Object[size][39];

            // Each getArr(index) call fetches the same record again for every column. Positions 0
            // to 36 must stay in step with the type, name and width arrays below.
            for (int index = 0; index < blPrpJCarShipTaxInfo.getSize(); index++) {
                data[index][0] = blPrpJCarShipTaxInfo.getArr(index).getLicenseColorCode();
                data[index][1] = blPrpJCarShipTaxInfo.getArr(index).getLicenseNo();
                data[index][2] = blPrpJCarShipTaxInfo.getArr(index).getCarKindCode();
                data[index][3] = blPrpJCarShipTaxInfo.getArr(index).getCarOwner();
                data[index][4] = blPrpJCarShipTaxInfo.getArr(index).getAddress();
                data[index][5] = blPrpJCarShipTaxInfo.getArr(index).getPhoneNumber();
                data[index][6] = blPrpJCarShipTaxInfo.getArr(index).getLinkerName();
                data[index][7] = blPrpJCarShipTaxInfo.getArr(index).getIdentifyNumber();
                data[index][8] = blPrpJCarShipTaxInfo.getArr(index).getEngineNo();
                data[index][9] = blPrpJCarShipTaxInfo.getArr(index).getFrameNo();
                data[index][10] = blPrpJCarShipTaxInfo.getArr(index).getCompleteExhaustScale();
                data[index][11] = blPrpJCarShipTaxInfo.getArr(index).getModelCode();
                data[index][12] = blPrpJCarShipTaxInfo.getArr(index).getSumMass();
                data[index][13] = blPrpJCarShipTaxInfo.getArr(index).getTonCount();
                data[index][14] = blPrpJCarShipTaxInfo.getArr(index).getCompleteKerbMass();
                data[index][15] = blPrpJCarShipTaxInfo.getArr(index).getSeatCount();
                data[index][16] = blPrpJCarShipTaxInfo.getArr(index).getDriverSeatCount();
                data[index][17] = blPrpJCarShipTaxInfo.getArr(index).getUseNature();
                data[index][18] = blPrpJCarShipTaxInfo.getArr(index).getEnrollDate();
                data[index][19] = blPrpJCarShipTaxInfo.getArr(index).getTaxRelifFlag();
                data[index][20] = blPrpJCarShipTaxInfo.getArr(index).getPayStartDate();
                data[index][21] = blPrpJCarShipTaxInfo.getArr(index).getPayEndDate();
                data[index][22] = blPrpJCarShipTaxInfo.getArr(index).getTaxBasis();
                data[index][23] = blPrpJCarShipTaxInfo.getArr(index).getTaxDue();
                data[index][24] = blPrpJCarShipTaxInfo.getArr(index).getTaxActual();
                data[index][25] = blPrpJCarShipTaxInfo.getArr(index).getTaxRelief();
                data[index][26] = blPrpJCarShipTaxInfo.getArr(index).getSumPayTax();//实缴税款
                data[index][27] = blPrpJCarShipTaxInfo.getArr(index).getPayLastYear();
                data[index][28] = blPrpJCarShipTaxInfo.getArr(index).getPreviousPayStartDate();
                data[index][29] = blPrpJCarShipTaxInfo.getArr(index).getPreviousPayEndDate();
                data[index][30] = blPrpJCarShipTaxInfo.getArr(index).getPreviousPay();
                data[index][31] = blPrpJCarShipTaxInfo.getArr(index).getLateFee();//追缴滞纳金
                data[index][32] = blPrpJCarShipTaxInfo.getArr(index).getPayDate();
                data[index][33] = blPrpJCarShipTaxInfo.getArr(index).getPaidFreeCertificate();
                data[index][34] = blPrpJCarShipTaxInfo.getArr(index).getTaxComName();
                data[index][35] = blPrpJCarShipTaxInfo.getArr(index).getComName();
                data[index][36] = blPrpJCarShipTaxInfo.getArr(index).getPolicyNo();
                // Only hyphens are swapped for dots, so "YYYY-MM-DD" becomes "YYYY.MM.DD". Every
                // row gets the same two period values. A null startDate or endDate throws here,
                // but only when there is at least one record.
                startTransRenTime = startDate.replace('-', '.');
                startTransEndTime = endDate.replace('-', '.');
                data[index][37] = startTransRenTime; //尾部时间
                data[index][38] = startTransEndTime;//尾部时间
            }
            // Types, names and widths are parallel arrays of 39 entries, one per data column in
            // the same order. 'C' marks character columns and 'N' marks numeric ones.
            byte[] strutType = new byte[]
                    {
                            'C',//车牌颜色
                            'C',//车牌号码
                            'C',//车类型编码
                            'C',//车主名称
                            'C',//地址
                            'C',//联系电话
                            'C',//联系人
                            'C',//证件号码
                            'C',//发动机号
                            'C',//车架号
                            'N',//排气量
                            'C',//厂牌型号
                            'N',//总质量
                            'N',//核定载质量
                            'N',//整备质量
                            'N',//核定载客
                            'N',//驾驶室共乘
                            'C',//使用性质
                            'C',//登记日期
                            'C',//纳税类型
                            'C',//税款属期1
                            'C',//税款属期2
                            'N',//计税依据
                            'N',//税率
                            'N',//应纳税款
                            'N',//扣除税款
                            'N',//实缴税款
                            'C',//上次完税年
                            'C',//追缴税款起
                            'C',//追缴税款止
                            'N',//追缴税款
                            'N',//追缴滞纳金
                            'C',//代扣日期
                            'C',//纳税凭证号
                            'C',//征税务机关
                            'C',//保公司代码
                            'C',//保单号
                            'C',//传递数据起
                            'C',//传递数据止
                    };
            String[] strutName = new String[]{
                    "车牌颜色", "车牌号码", "车类型编码", "车主名称", "地址",
                    "联系电话", "联系人", "证件号码", "发动机号", "车架号",
                    "排气量", "厂牌型号", "总质量", "核定载质量", "整备质量",
                    "核定载客", "驾驶室共乘", "使用性质", "登记日期", "纳税类型",
                    "税款属期1", "税款属期2", "计税依据", "税率", "应纳税款",
                    "扣除税款", "实缴税款",
                    "上次完税年", "追缴税款起", "追缴税款止", "追缴税款",
                    "追缴滞纳金", "代扣日期", "纳税凭证号", "征税务机关",
                    "保公司代码", "保单号", "传递数据起", "传递数据止"};
            // Seven rows of five plus a final four give 39 widths. Only the first row, the plate
            // colour and plate number and so on, differs from the default width of 30.
            int[] strutLength = new int[]
                    {
                            10, 30, 15, 30, 30,//车牌颜色 --地址
                            30, 30, 20, 20, 30,//联系电话--车架号
                            30, 30, 30, 30, 30,//排气量-整备质量
                            30, 30, 30, 30, 30,//核定载客-纳税类型
                            30, 30, 30, 30, 30,//税款属期1-扣除税款
                            30, 30, 30, 30, 30,//实缴税款-追缴税款
                            30, 30, 30, 30, 30,//追缴滞纳金-保公司代码
                            30, 30, 30, 30,//保单号-传递数据止
                    };
            // The caller's flag selects the field builder. "carship" matches this layout's numeric
            // positions.
            return generateDbfFromArray(strutName, strutType, strutLength, data,
                    flag);
        } catch (Exception e) {
            // Any failure, including a DBFException from the writer, is rethrown as a bare
            // Exception with no message or cause.
            throw new Exception();
        }
    }

    /**
     * 生成车船税DBF（33列，按排气量及车型分列）
     */
    public DBFWriter generate41DbfCarShip(BLPrpJCarShipTaxInfo blPrpJCarShipTaxInfo, String startDate, String endDate, String flag)
            throws Exception {

        try {
            final int size = blPrpJCarShipTaxInfo.getSize();
            // Thirty-three columns per row. The startDate and endDate arguments are not read in
            // this method.
            final Object[][] data = new Object[size][33];

            for (int index = 0; index < blPrpJCarShipTaxInfo.getSize(); index++) {
                // Column 0 is a 1-based running number, so the first record gets 1.
                data[index][0] = index + 1;
                data[index][1] = blPrpJCarShipTaxInfo.getArr(index).getPolicyNo();
                data[index][2] = blPrpJCarShipTaxInfo.getArr(index).getLeviedDate();//纳税日期
                data[index][3] = blPrpJCarShipTaxInfo.getArr(index).getTaxpayerIdentifier();
                data[index][4] = blPrpJCarShipTaxInfo.getArr(index).getTaxpayerName();
                data[index][5] = blPrpJCarShipTaxInfo.getArr(index).getAddress();
                data[index][6] = blPrpJCarShipTaxInfo.getArr(index).getLicenseNo();
                data[index][7] = blPrpJCarShipTaxInfo.getArr(index).getEngineNo();
                data[index][8] = blPrpJCarShipTaxInfo.getArr(index).getFrameNo();
                data[index][9] = blPrpJCarShipTaxInfo.getArr(index).getModelCode();
                data[index][10] = blPrpJCarShipTaxInfo.getArr(index).getCompleteExhaustScale();
                // Columns 11 to 17 take the seven bucketed exhaust values in getter order,
                // matching the seven range names from "1.0以下" to "4.0以上".
                data[index][11] = blPrpJCarShipTaxInfo.getArr(index).getCompleteExhaustScale1();
                data[index][12] = blPrpJCarShipTaxInfo.getArr(index).getCompleteExhaustScale2();
                data[index][13] = blPrpJCarShipTaxInfo.getArr(index).getCompleteExhaustScale3();
                data[index][14] = blPrpJCarShipTaxInfo.getArr(index).getCompleteExhaustScale4();
                data[index][15] = blPrpJCarShipTaxInfo.getArr(index).getCompleteExhaustScale5();
                data[index][16] = blPrpJCarShipTaxInfo.getArr(index).getCompleteExhaustScale6();
                data[index][17] = blPrpJCarShipTaxInfo.getArr(index).getCompleteExhaustScale7();
                // Columns 18 to 26 come from the per-kind getters in this fixed order, matched by
                // position to the nine vehicle-kind names.
                data[index][18] = blPrpJCarShipTaxInfo.getArr(index).getCarKindA1();
                data[index][19] = blPrpJCarShipTaxInfo.getArr(index).getCarKindA0();
                data[index][20] = blPrpJCarShipTaxInfo.getArr(index).getCarKindHA();
                data[index][21] = blPrpJCarShipTaxInfo.getArr(index).getCarKindSL();
                data[index][22] = blPrpJCarShipTaxInfo.getArr(index).getCarKindHB();
                data[index][23] = blPrpJCarShipTaxInfo.getArr(index).getCarKindGA();
                data[index][24] = blPrpJCarShipTaxInfo.getArr(index).getCarKindTA();
                data[index][25] = blPrpJCarShipTaxInfo.getArr(index).getCarKindTB();
                data[index][26] = blPrpJCarShipTaxInfo.getArr(index).getCarKindM();
                data[index][27] = blPrpJCarShipTaxInfo.getArr(index).getTaxActual();
                data[index][28] = blPrpJCarShipTaxInfo.getArr(index).getPreviousPay();
                data[index][29] = blPrpJCarShipTaxInfo.getArr(index).getLateFee();//滞纳金
                data[index][30] = blPrpJCarShipTaxInfo.getArr(index).getTaxRelifFlag();
                data[index][31] = blPrpJCarShipTaxInfo.getArr(index).getPayStartDate();
                data[index][32] = blPrpJCarShipTaxInfo.getArr(index).getSumPayTax();
            }
            // Thirty-three entries, aligned by position with strutName and strutLength below.
            // Groups of four or five are separated by blank lines.
            byte[] strutType = new byte[]
                    {
                            'C',//序号
                            'C',//保单号
                            'C',//纳税日期
                            'C',//纳税人识别号

                            'C',//纳税人名称
                            'C',//纳税人地址
                            'C',//车辆牌照号码
                            'C',//发动机号
                            'C',//车架号

                            'C',//厂牌型号
                            'N',//具体排气量
                            'N',//1.0以下
                            'N',//1.0-1.6

                            'N',//1.6-2.0
                            'N',//2.0-2.5
                            'N',//2.5-3.0
                            'N',//3.0-4.0

                            'N',//4.0以上
                            'C',//中型客车
                            'C',//大型客车
                            'N',//载货汽车

                            'N',//三轮汽车
                            'N',//低速货车
                            'N',//挂车
                            'N',//专用机械车

                            'N',//轮式专用车
                            'C',//摩托车
                            'N',//当年应缴税款
                            'N',//往年补缴税款

                            'N',//滞纳金
                            'N',//是否免税
                            'C',//税款所属期
                            'N'//实缴税款滞纳金合计

                    };
            String[] strutName = new String[]{
                    "序号", "保单号", "纳税日期", "纳税人识别号", "纳税人名称", "纳税人地址  ", "车辆牌照号码", "发动机号", "车架号", "厂牌型号",
                    "具体排气量", "1.0以下", "1.0-1.6", "1.6-2.0", "2.0-2.5", "2.5-3.0", "3.0-4.0", "4.0以上",
                    "中型客车", "大型客车", "载货汽车", "三轮汽车", "低速货车", "挂车", "专用机械车", "轮式专用车", "摩托车",
                    "当年应缴税款", "往年补缴税款", "滞纳金", "是否免税", "税款所属期", "实缴税款滞纳金合计"};
            // Six rows of five plus a final three give 33 widths, one per column.
            int[] strutLength = new int[]
                    {
                            10, 30, 20, 30, 30, //序号--纳税人名称
                            30, 30, 20, 20, 30,//纳税人地址--厂牌型号
                            30, 30, 30, 30, 30,//具体排气量-2.0-2.5
                            30, 30, 30, 30, 30,//2.5-3.0-大型客车
                            30, 30, 30, 30, 30,//载货汽车-专用机械车
                            30, 30, 30, 30, 30,//轮式专用车-滞纳金
                            30, 30, 30,//是否免税-实缴税款滞纳金合计
                    };
            // "HNcarship" selects the builder whose decimal positions 27, 28, 29 and 32 fall on
            // this layout's money columns.
            return generateDbfFromArray(strutName, strutType, strutLength, data, flag);
        } catch (Exception e) {
            // As in generateDbfCarShip, every error reaches the caller as a plain Exception with
            // no message or cause.
            throw new Exception();
        }
    }

}
