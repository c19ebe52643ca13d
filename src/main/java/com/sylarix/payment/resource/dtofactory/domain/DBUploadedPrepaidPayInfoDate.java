/*
 * Operations class for the UploadedPrepaidPayInfoDate table that adds no behavior of its own: its
 * constructor hands the DBManager to DBUploadedPrepaidPayInfoDateBase, and it keeps its own static
 * logger.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/**
 * 表UploadedPrepaidPayInfoDate的相关信息操作类
 */
public class DBUploadedPrepaidPayInfoDate
		extends	DBUploadedPrepaidPayInfoDateBase
{

	   private static Logger logger = Logger
	                        .getLogger(DBUploadedPrepaidPayInfoDate.class);
	
	/**
	 * 用数据库管理对象DBManager初始化本操作类
	 * 
	 * @param dbMan
	 *            com.sylarix.sysframework.reference.DBManager
	 */
	public DBUploadedPrepaidPayInfoDate(DBManager dbMan)
	{
		super(dbMan);
	}

}
