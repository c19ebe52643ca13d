/*
 * Passes a visa code, user type, user code, visa status and total quantity, in constructor order,
 * to BLProvideSettleFacade.convertToNoMarkQuantityDtoList. The method is called by reflection, and
 * its result is returned.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 清算处理：标签转无AM处理
*/
public class ProvideSettleConvertToNoMarkQuantityDtoListCommand extends BaseCommand {
	private Class[] paramTypes;
	private Object[] params;
	
	public ProvideSettleConvertToNoMarkQuantityDtoListCommand(String VisaCode, String userType, String userCode, String visaStatus, int intSumQuantity) throws Exception {
		params = new Object[]{VisaCode, userType, userCode, visaStatus, intSumQuantity};
		// The quantity is typed int.class, so the facade method must take a primitive int in fifth
		// position.
		paramTypes = new Class[]{String.class, String.class, String.class, String.class, int.class};
	}	

	public Object executeCommand() throws Exception {
		Class c = Class.forName("com.sylarix.visa.bl.facade.BLProvideSettleFacade");
		Object o = c.newInstance();
		Method m = c.getMethod("convertToNoMarkQuantityDtoList", paramTypes);
		return m.invoke(o, params);
	}
}
