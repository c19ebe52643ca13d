/*
 * Holds one shared string constant that names a data source.
 */
package com.sylarix.util;

public class Constant {
	/** 
	 * 查询数据源
	 */
	public static final String QUERY_DATA_SOURCE = "ZaiBeiGyicDataSource";
}
