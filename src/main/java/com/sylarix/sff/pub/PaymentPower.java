package com.sylarix.sff.pub;

import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.platform.ui.control.action.UIPowerAction;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utility.error.UserException;

/**
 * <p>Description: 支付所权限修改</p>
 * 功能说明：支付所，出纳岗的操作，查询权限为支付所。
 * 其他岗位的操作，查询权限为全国
 *  
 */

public class PaymentPower {
	public PaymentPower() {
	}

	/**
	 * 提供给 核销录入查询，核销汇总查询页面 调用
	 * 
	 * @param iUserDto
	 *            PrpDuserDto
	 * @param iTableName
	 *            String
	 * @param iUserCodeField
	 *            String
	 * @param iComCodeField
	 *            String
	 * @throws UserException
	 * @throws Exception
	 * @return String
	 */
	public static String addPower(PrpDuserDto iUserDto, String iTableName,
			String iUserCodeField, String iComCodeField) throws UserException,
			Exception {
		String condition = "";
		DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
		dbPrpDcompany.getInfo(iUserDto.getLoginComCode());
		// Level 7 login companies querying PrpJplanFee, PrpJpayRefRec or PrpJinvoiceLoan are
		// filtered on MakeCom instead of the given company field; table names match
		// case-insensitively.
		if (dbPrpDcompany.getComLevel().equals("7")
				&& (iTableName.equalsIgnoreCase("PrpJplanFee")
						|| iTableName.equalsIgnoreCase("PrpJpayRefRec") || iTableName
						.equalsIgnoreCase("PrpJinvoiceLoan"))) {
			iComCodeField = "MakeCom";
		}
		// In all other cases the caller's fields pass through unchanged.
		condition = UIPowerAction.addPower(iUserDto, iTableName,
				iUserCodeField, iComCodeField);
		return condition;

	}

	/**
	 * <p>
	 * Description:测试入口
	 * </p>
	 * 
	 * @param args
	 *            参数
	 */
	public static void main(String[] args) throws UserException {

	}
}
