/*
 * Thin facade over two accounting commands: one runs print-provide accounting over batches of
 * voucher ranges with a flag, the other returns a page of account records for a condition string.
 * Each call builds a new command and executes it once, and no state is kept between calls.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.ui.model.AccountCommand;
import com.sylarix.visa.ui.model.VsAccountFindByConditionsCommand;

public class UIVsAccountAction {
	
	/**
	 * 供单打印核算(签单)
	 * 
	 * @param voucherRangeStr
	 *            批量打印的供单单证的范围
	 * @param accountFlag
	 *            提示供单核算的供单标记
	 * @throws Exception
	 */
	public void setPrintProvideAccount(String[] voucherRangeStr, String accountFlag)
	throws Exception {
		AccountCommand accountCommand = new AccountCommand(voucherRangeStr, accountFlag);
		accountCommand.execute();
	}

	public PageRecord findByConditions(String conditions, int pageNo,
			int rowsPerPage) throws Exception {
		VsAccountFindByConditionsCommand
		vsAccountFindByConditionsCommand=new VsAccountFindByConditionsCommand(conditions,pageNo,rowsPerPage);
		return (PageRecord)vsAccountFindByConditionsCommand.execute();
	}
}
