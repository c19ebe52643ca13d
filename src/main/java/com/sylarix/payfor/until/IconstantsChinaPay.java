/*
 * Holds the gateway settings for two environments as public static fields in the nested classes
 * test and produce, which share the same field names. Each class has a merchant ID, one endpoint
 * per interface (collection, single query, failed-trade query, reserve balance, reserve detail)
 * and an interface version.
 */
package com.sylarix.payfor.until;

/**
 * The fields are not final, so code can reassign them at run time; choosing an environment means
 * referencing one nested class or the other.
 */
public class IconstantsChinaPay {
	
	/**
	 * 测试环境
	 */
	public static class test{
	
		//测试商户号
		public static String MERID = "YOUR_MERCHANT_ID";
		//代收接口地址
		public static String SINPAY = "http://112.65.158.89/dac/SinPayServletGBK";
		//代收单笔查询接口地址
		public static String SINPAYQUERY = "http://112.65.158.89/dac/SinPayQueryServletGBK";
		//失败交易查询接口地址
		public static String FAILURETRADEQUERY = "http://112.65.158.89/dac/FailureTradeQueryGBK";
		//备付金查询接口地址
		public static String BALANCEQUERY = "http://112.65.158.89/dac/BalanceQueryGBK";
		//备付金明细查询接口地址
		public static String DEPOSITDETAILQUERY = "http://112.65.158.89/dac/DepositDetailQueryGBK";
		//版本
		public static String VERSION = "20090501";
		
	}
	
	/**
	 * 生产环境
	 */
	public static class produce{
		
		//生产商户号
		public static String MERID = "YOUR_MERCHANT_ID";
		//代收接口地址
		public static String SINPAY = "http://sfj.chinapay.com/dac/SinPayServletGBK";
		//代收单笔查询接口地址
		public static String SINPAYQUERY = "http://sfj.chinapay.com/dac/SinPayQueryServletGBK";
		//失败交易查询接口地址
		public static String FAILURETRADEQUERY = "http://sfj.chinapay.com/dac/FailureTradeQueryGBK";
		//备付金查询接口地址
		public static String BALANCEQUERY = "http://sfj.chinapay.com/dac/BalanceQueryGBK";
		//备付金明细查询接口地址
		public static String DEPOSITDETAILQUERY = "http://sfj.chinapay.com/dac/DepositDetailQueryGBK";
		//版本
		public static String VERSION = "20090501";
		
	}

}
