/*
 * Looks up company records by primary key or by a condition string through command objects,
 * returning the DTO or the result rows. The condition query is always given page 1 with 10 rows
 * per page, and only the PageRecord's result collection is returned.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.function.insutil.ui.model.PrpDcompanyFindByConditionsCommand;
import com.sylarix.function.insutil.ui.model.PrpDcompanyFindByPrimaryKeyCommand;
import com.sylarix.sysframework.common.datatype.PageRecord;

import java.sql.SQLException;
import java.util.Collection;

public class UIPrpDcompanyAction {

	public PrpDcompanyDto findByPrimaryKey(String strComCode) throws SQLException, Exception {

		PrpDcompanyFindByPrimaryKeyCommand prpDcompanyFindByPrimaryKeyCommand = new PrpDcompanyFindByPrimaryKeyCommand(
				strComCode);
		PrpDcompanyDto prpDcompanyDto = (PrpDcompanyDto) prpDcompanyFindByPrimaryKeyCommand
				.execute();
		return prpDcompanyDto;

	}
	
	/**
	 * PrpDcompanyDto数据查询方法
	 * 
	 * @param conditions
	 * @return
	 * @throws Exception
	 */
	public Collection findByCondition(String conditions) throws Exception {
		// The paging arguments are fixed here, so callers cannot pick a page or a page size.
		PrpDcompanyFindByConditionsCommand prpDcompanyFindByConditionsCommand = new PrpDcompanyFindByConditionsCommand(
				conditions, 1, 10);
		Collection collection = ((PageRecord) prpDcompanyFindByConditionsCommand
				.execute()).getResult();
		return collection;
	}
}
