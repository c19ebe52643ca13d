/*
 * Thin front for mark records: each method wraps its arguments in one command object, calls
 * execute and casts the untyped result to its own return type. No state is kept between calls, so
 * each call stands alone.
 */
package com.sylarix.visaquery.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.ui.model.VsMarkCheckDetailCommand;
import com.sylarix.visa.ui.model.VsMarkDeleteCommand;
import com.sylarix.visa.ui.model.VsMarkFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsMarkGetInvoiceMessageCommand;
import com.sylarix.visa.ui.model.VsMarkInsertCommand;
import com.sylarix.visa.ui.model.VsMarkUpdateCommand;
import com.sylarix.visaquery.ui.model.VsMarkFindByConditionsCommand;
import com.sylarix.visaquery.ui.model.VsMarkGetCountCommand;

import java.sql.SQLException;
import java.util.Collection;

public class UIVsMarkAction {

	public void insert(VsMarkDto vsMarkDto) throws SQLException, Exception {
		VsMarkInsertCommand vsmarkInsertCommand = new VsMarkInsertCommand(
				vsMarkDto);
		vsmarkInsertCommand.execute();
	}

	/**
	 * The paged variant returns a PageRecord for page pageNo of rowsPerPage rows. The one-argument
	 * variant returns all matches as a Collection, which query in UIVsInvoiceEstateActionRead
	 * casts to List.
	 */
	public PageRecord findByCondition(String conditions, int pageNo,
			int rowsPerPage) throws Exception {
		VsMarkFindByConditionsCommand vsmarkFindByConditionsCommand = new VsMarkFindByConditionsCommand(
				conditions, pageNo, rowsPerPage);
		return (PageRecord) vsmarkFindByConditionsCommand.execute();
	}

	public Collection findByCondition(String conditions) throws Exception {
		VsMarkFindByConditionsCommand vsmarkFindByConditionsCommand = new VsMarkFindByConditionsCommand(
				conditions);
		return (Collection) vsmarkFindByConditionsCommand.execute();
	}

	public int getRowsCount(String conditions) throws Exception {
		VsMarkGetCountCommand vsmarkGetCountCommand = new VsMarkGetCountCommand(
				conditions);
		Integer intObject = (Integer) vsmarkGetCountCommand.execute();
		// The Integer result is unboxed on return, so a null from the command ends in a
		// NullPointerException.
		return intObject;
	}

	public Collection getInvoiceMessage(String conditions) throws Exception {
		VsMarkGetInvoiceMessageCommand vsMarkGetInvoiceMessage = new VsMarkGetInvoiceMessageCommand(
				conditions);
		return (Collection) vsMarkGetInvoiceMessage.execute();
	}

	/**
	 * The serial number comes before the code here and in findByPrimaryKey; both are String, so
	 * swapped arguments still compile.
	 */
	public void delete(String visaSerialNo, String visaCode) throws Exception {
		VsMarkDeleteCommand vsmarkDeleteCommand = new VsMarkDeleteCommand(
				visaSerialNo, visaCode);
		vsmarkDeleteCommand.execute();
	}

	public void update(VsMarkDto vsmarkDto) throws Exception {
		VsMarkUpdateCommand vsmarkUpdateCommand = new VsMarkUpdateCommand(
				vsmarkDto);
		vsmarkUpdateCommand.execute();
	}

	public VsMarkDto findByPrimaryKey(String visaSerialNo, String visaCode)
			throws SQLException, Exception {
		VsMarkFindByPrimaryKeyCommand vsmarkFindByPrimaryKeyCommand = new VsMarkFindByPrimaryKeyCommand(
				visaSerialNo, visaCode);
		return (VsMarkDto) vsmarkFindByPrimaryKeyCommand.execute();
	}

	public boolean checkDetail(Collection MarkInputDtoList, String OperateType)
			throws UserException, Exception {
		VsMarkCheckDetailCommand vsMarkCheckDetailCommand = new VsMarkCheckDetailCommand(
				MarkInputDtoList, OperateType);
		Boolean result = (Boolean) vsMarkCheckDetailCommand.execute();
		// booleanValue is called on the result, so the command has to return a non-null Boolean.
		return result.booleanValue();
	}
}
