/*
 * Resolves a company code to its level-2 ancestor by following upper company codes through
 * BLPrpDcompanyFacade, with "99999999" as the fallback.
 */
package com.sylarix.sff.pub;

import com.sylarix.platform.bl.facade.BLPrpDcompanyFacade;
import com.sylarix.platform.dto.domain.PrpDcompanyDto;

public class PaymentCenterCode {

	/**
	 * Example: a level-4 company moves to its level-3 parent, then to the level-2 grandparent,
	 * whose code is returned; a chain that reaches a level below 2 returns "99999999".
	 */
	public String getCenterCode(String centerCode) throws Exception {
		String centercode = "";
		try {
			BLPrpDcompanyFacade bLPrpDcompanyFacade = new BLPrpDcompanyFacade();
			PrpDcompanyDto prpDcompanyDto = new PrpDcompanyDto();
			// A null or empty code only presets the fallback, and the lookup below still runs with
			// it.
			if("".equals(centerCode) || null == centerCode){
				centercode = "99999999";
			}
			prpDcompanyDto = bLPrpDcompanyFacade.findByPrimaryKey(centerCode);
			// 逐级向上查找，直到二级机构
			while (null != prpDcompanyDto) {
				// A non-numeric comLevel throws NumberFormatException, which is printed and
				// rethrown.
				if (Integer.parseInt(prpDcompanyDto.getComLevel()) > 2) {
					prpDcompanyDto = bLPrpDcompanyFacade.findByPrimaryKey(prpDcompanyDto.getUpperComCode());
					continue;
				}
				if (Integer.parseInt(prpDcompanyDto.getComLevel()) == 2) {
					centercode = prpDcompanyDto.getComCode();
					return centercode;
				}
				centercode = "99999999";
				return centercode;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		// Reached when no company is found; the result is then "" or
		// "99999999".
		return centercode;
	}
}
