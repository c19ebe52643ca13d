package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpDCollectionDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpDCollection;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * <p>ClassName: BLPrpDCollectionAction </p>
 * <p>Description: BL class for function PrpDCollection</p>
 */
public class BLPrpDCollectionAction {
	private static Log logger = LogFactory.getLog(BLPrpDCollectionAction.class);

	/**
	 * 根据主键查找DTO
	 * @param db com.sylarix.sysframework.reference.DBManager
	 * @param centerCode 管理中心代码
	 * @param certiType 单证类型
	 * @param riskCode 险种代码
	 * @param validStatus 有效状态
	 * @return 返回主键对应的DTO
	 */

	public PrpDCollectionDto findByPrimaryKey(DBManager db,
			java.lang.String centerCode, java.lang.String certiType,
			java.lang.String riskCode, java.lang.String validStatus)
			throws Exception {

		DBPrpDCollection tDBPrpDCollection = new DBPrpDCollection(db);

		PrpDCollectionDto tPrpDCollectionDto = null;

		tPrpDCollectionDto = tDBPrpDCollection.findByPrimaryKey(centerCode,
				certiType, riskCode, validStatus);

		return tPrpDCollectionDto;
	}

	/**
	 * 根据主键判断是否存在对应记录
	 * @param db com.sylarix.sysframework.reference.DBManager
	 * @param centerCode 管理中心代码
	 * @param certiType 单证类型
	 * @param riskCode 险种代码
	 * @param validStatus 有效状态
	 * @return 数据层返回的判断结果
	 */

	public int isCollection(DBManager db, java.lang.String centerCode,
			java.lang.String certiType, java.lang.String riskCode,
			java.lang.String validStatus) throws Exception {
		DBPrpDCollection tDBPrpDCollection = new DBPrpDCollection(db);
		int recordNumber = tDBPrpDCollection.isCollection(centerCode,
				certiType, riskCode, validStatus);
		return recordNumber;
	}

}
