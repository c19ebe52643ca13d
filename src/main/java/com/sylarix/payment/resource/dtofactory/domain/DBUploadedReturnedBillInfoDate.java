/*
 * Operations class for the UploadedReturnedBillInfoDate table that adds no behavior of its own:
 * its constructor hands the DBManager to DBUploadedReturnedBillInfoDateBase, and it keeps its own
 * static logger.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/**
 * 表UploadedReturnedBillInfoDate的相关信息操作类
 */
public class DBUploadedReturnedBillInfoDate
		extends	DBUploadedReturnedBillInfoDateBase
{

	   private static Logger logger = Logger
	                        .getLogger(DBUploadedReturnedBillInfoDate.class);
	
	/**
	 * 用数据库管理对象DBManager初始化本操作类
	 * 
	 * @param dbMan
	 *            com.sylarix.sysframework.reference.DBManager
	 */
	public DBUploadedReturnedBillInfoDate(DBManager dbMan)
	{
		super(dbMan);
	}

}
