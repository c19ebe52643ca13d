/*
 * Shared helpers for the parsers: converting cent amounts to two-decimal yuan strings,
 * reformatting dates, and building a reconciliation file path from a configured base folder.
 */
package com.sylarix.payfor.until;

import com.sylarix.utility.string.Str;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Properties;

/**
 * 公用工具类
 */
public class ConUntil {
	
	/**
	 * 将银联国际分转换为元,并保留两位小数
	 * @param amount 银联国际传来的交易金额
	 * @return 元
	 */
	public static String amountCon(String amount){
		DecimalFormat df = new DecimalFormat("#0.00");//保留两位小数
		// Rounds, divides by 100 and rounds again. "5" yields "0.05" because the pattern keeps one
		// integer digit; non-numeric input throws NumberFormatException.
		double TransAmt = Str.round(Str.round(Double.parseDouble(amount.trim()),2)/100.0, 2);//处理double类型精度丢失问题
		String amount1 = df.format(TransAmt);
		return amount1;
	}
	
	
	
	/**
	 * 将yyyy-M-d类型变成yyyyMMdd
	 */
	public static String dateCon(String date){
		String date1 = "";		
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-M-d");
		SimpleDateFormat sf1 = new SimpleDateFormat("yyyyMMdd");	
		
		try {
			date1 = sf1.format(sf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
	    }
		return date1;
	}
	
	/**
	 * 根据日期来解析出该天银联国际返回的该天回盘文件的地址
	 * @param dateStr 日期
	 * @return filePath 文件路径
	 */
	public static String ResoluDate(String dateStr){
		Properties config = Config.getInstance().getProperties();
		String RecFilePath = config.getProperty("filePath");//获取银联国际对账文件除文件名以外的地址
		String[] dateMes = dateStr.split("-");
		// Date parts are used unpadded, so "Y-M-D" maps to base/Y/M/D/Y-M-D.txt. Fewer than three
		// parts throws, and a missing filePath property yields a path starting with "null".
		String filePath = RecFilePath+"/"+dateMes[0]+"/"+dateMes[1]+"/"+dateMes[2]+"/"+dateStr+".txt";
		return filePath;
	}

}
