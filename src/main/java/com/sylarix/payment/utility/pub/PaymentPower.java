/*
 * Builds the data-permission condition for a user on a given table by delegating to
 * UIPowerAction.addPower. Before delegating, it loads the user's login company and may change
 * which column is treated as the company column. Only the level of that company record is read
 * here.
 */
package com.sylarix.payment.utility.pub;

import com.sylarix.platform.dto.domain.PrpDcompanyDto;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.platform.ui.control.action.UIPowerAction;
import com.sylarix.platform.ui.model.PrpDcompanyFindByPrimaryKeyCommand;
import com.sylarix.utility.error.UserException;

public class PaymentPower {

	    public static String addPower(PrpDuserDto iUserDto, String iTableName,
	                                  String iUserCodeField, String iComCodeField) throws UserException, Exception {
	        String condition = "";
	        PrpDcompanyFindByPrimaryKeyCommand command = new PrpDcompanyFindByPrimaryKeyCommand(iUserDto.getLoginComCode());
	        PrpDcompanyDto prpDcompanyDto = null;
	        // The login company code must resolve to a company record with a level set, because
	        // both are dereferenced directly below without checks.
	        prpDcompanyDto = (PrpDcompanyDto)command.execute();
	        // The company column becomes MakeCom only for a level "8" company and only for the
	        // nine payment and invoice tables listed, which are matched ignoring case. For
	        // example, table "prpjpolicyplan" at level 8 uses MakeCom, while the same table at any
	        // other level keeps iComCodeField.
	        if (prpDcompanyDto.getComLevel().equals("8")) {
	            if (iTableName.equalsIgnoreCase("PrpJpolicyPlan")
	                    || iTableName.equalsIgnoreCase("PrpJpolicyPayment")
	                    || iTableName.equalsIgnoreCase("PrpJcommPlan")
	                    || iTableName.equalsIgnoreCase("PrpJcommPayment")
	                    || iTableName.equalsIgnoreCase("PrpJpoaPlan")
	                    || iTableName.equalsIgnoreCase("PrpJpoaInfo")
	                    || iTableName.equalsIgnoreCase("PrpJinvoicePrint")
	                    || iTableName.equalsIgnoreCase("PrpJinvoiceLoan")
	                    || iTableName.equalsIgnoreCase("prpjpolicyInvoice")
	                ) {
	                iComCodeField = "MakeCom";
	            }
	        }
	        condition = UIPowerAction.addPower(iUserDto, iTableName, iUserCodeField, iComCodeField);
	        return condition;

}

}
