/*
 * Writes the automatic daily close records for a date. getCloseDates supplies the close DTOs; for
 * each, a condition is built from its close date, unit, company and center codes in CNY, and the
 * debit and credit totals are fetched. The DTO is then stamped with status '1', the current time
 * and CNY, and saved through updateAndInsert, all on the one BLPrpJdailyCloseAction.
 */
package com.sylarix.sff.pub;

import com.sylarix.payment.bl.action.domain.BLPrpJdailyCloseAction;
import com.sylarix.payment.dto.domain.PrpJdailyCloseDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.SqlUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 说明：清台中心自动日结签单清单
 */
public class AutoDailyClose {

	public AutoDailyClose() {
	}

	/**
	 * 说明 自动日结清单签单
	 * @param date
	 * @throws Exception
	 */
	public static void autoDailyClose(String date) throws Exception {
		PrpJdailyCloseDto prpJdailyCloseDto = null;
		Collection collection = new ArrayList();
		BLPrpJdailyCloseAction blPrpJdailyCloseAction = new BLPrpJdailyCloseAction();
		collection = blPrpJdailyCloseAction.getCloseDates(date);
		Iterator iter = collection.iterator();
		while (iter.hasNext()) {
			prpJdailyCloseDto = (PrpJdailyCloseDto) iter.next();
			PrpJdailyCloseDto sumPrpJdailyCloseDto = new PrpJdailyCloseDto();
			// Runs getCountDay() times, e.g. three passes for a count of 3; a count of zero or
			// less leaves this DTO unsaved.
			for (int i = 0; i <= prpJdailyCloseDto.getCountDay() - 1; i++) {
				// Rebuilt from empty on each pass so that clauses from the previous pass don't
				// pile up.
				String conditions = ""; // sql的拼装条件
				conditions += SqlUtils.convertDate("a.payrefDate", ""
						+ prpJdailyCloseDto.getCloseDate());
				conditions += SqlUtils.convertString("payrefCode",
						prpJdailyCloseDto.getUnitCode());
				conditions += SqlUtils.convertString("a.Currency2", "CNY");
				conditions += SqlUtils.convertString("b.payrefunit",
						prpJdailyCloseDto.getComCode());
				conditions += SqlUtils.convertString("b.centercode",
						prpJdailyCloseDto.getCenterCode());
				conditions += SqlUtils.convertString("b.Currency2", "CNY");

				// The returned DTO carries the debit total in countFee and the credit total in
				// countFee2, copied onto the close record below.
				sumPrpJdailyCloseDto = blPrpJdailyCloseAction
						.getDebitAndCreditFee(conditions);

				prpJdailyCloseDto.setOperateDate(DateTime.current());
				prpJdailyCloseDto.setCloseStatus("1");
				prpJdailyCloseDto.setCurrency("CNY");
				prpJdailyCloseDto.setDebitSum(sumPrpJdailyCloseDto
						.getCountFee());
				prpJdailyCloseDto.setCreditSum(sumPrpJdailyCloseDto
						.getCountFee2());
				blPrpJdailyCloseAction.updateAndInsert(prpJdailyCloseDto);
			}
		}
	}

}
