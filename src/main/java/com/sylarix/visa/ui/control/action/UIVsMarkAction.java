/*
 * Wraps each visa-mark operation in a command object. Every method builds one command from its
 * arguments, calls execute() and casts or unboxes the result, so the real work lives in the
 * command classes. Records are keyed by visa serial number plus visa code, and condition strings
 * pass unchanged to the find and count commands.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.ui.model.VsMarkCheckDetailCommand;
import com.sylarix.visa.ui.model.VsMarkDeleteCommand;
import com.sylarix.visa.ui.model.VsMarkFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsMarkFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsMarkGetCountCommand;
import com.sylarix.visa.ui.model.VsMarkGetInvoiceMessageCommand;
import com.sylarix.visa.ui.model.VsMarkInsertCommand;
import com.sylarix.visa.ui.model.VsMarkUpdateCommand;

import java.sql.SQLException;
import java.util.Collection;

public class UIVsMarkAction
{

    public void insert(VsMarkDto vsMarkDto) throws SQLException, Exception
    {
        VsMarkInsertCommand vsmarkInsertCommand = new VsMarkInsertCommand(vsMarkDto);
        vsmarkInsertCommand.execute();
    }

    /**
     * Paged lookup: this uses the same command class as the unpaged overload, but also passes page
     * number and page size, and its result is read as a PageRecord.
     */
    public PageRecord findByCondition(String conditions, int currentPage,
                                         int numPerPage)
            throws Exception
    {
        VsMarkFindByConditionsCommand vsmarkFindByConditionsCommand = new VsMarkFindByConditionsCommand
                (conditions, currentPage, numPerPage);
        return (PageRecord) vsmarkFindByConditionsCommand.execute();
    }

    /**
     * The unpaged overload builds the command from the conditions alone and reads its result as a
     * Collection of the matches.
     */
    public Collection findByCondition(String conditions) throws Exception
    {

        VsMarkFindByConditionsCommand vsmarkFindByConditionsCommand = new VsMarkFindByConditionsCommand
                (conditions);

        return (Collection) vsmarkFindByConditionsCommand.execute();
    }

    /**
     * The count command's result must be an Integer; it is unboxed to int.
     */
    public int getRowsCount(String conditions) throws Exception
    {
        VsMarkGetCountCommand vsmarkGetCountCommand = new VsMarkGetCountCommand(conditions);
        Integer intObject = (Integer) vsmarkGetCountCommand.execute();
        return intObject.intValue();
    }

    public Collection getInvoiceMessage(String comCode) throws Exception
    {
        VsMarkGetInvoiceMessageCommand vsMarkGetInvoiceMessage = new
                VsMarkGetInvoiceMessageCommand(comCode);
        return (Collection) vsMarkGetInvoiceMessage.execute();
    }

    public void delete(String visaSerialNo, String visaCode)
            throws Exception
    {
        VsMarkDeleteCommand vsmarkDeleteCommand = new VsMarkDeleteCommand(
                visaSerialNo, visaCode);
        vsmarkDeleteCommand.execute();
    }

    public void update(VsMarkDto vsmarkDto) throws Exception
    {
        VsMarkUpdateCommand vsmarkUpdateCommand = new VsMarkUpdateCommand(vsmarkDto);
        vsmarkUpdateCommand.execute();
    }

    /**
     * Uses the same serial-number and visa-code key as delete.
     */
    public VsMarkDto findByPrimaryKey(String visaSerialNo, String visaCode)
            throws SQLException, Exception
    {
        VsMarkFindByPrimaryKeyCommand vsmarkFindByPrimaryKeyCommand = new
                VsMarkFindByPrimaryKeyCommand(visaSerialNo, visaCode);
        return (VsMarkDto) vsmarkFindByPrimaryKeyCommand.execute();
    }

    /**
     * Hands the whole list and the operation type to the check command and unboxes its Boolean;
     * the command may throw UserException.
     */
    public boolean checkDetail(Collection MarkInputDtoList, String OperateType) throws
            UserException, Exception
    {
        VsMarkCheckDetailCommand vsMarkCheckDetailCommand = new
                VsMarkCheckDetailCommand(MarkInputDtoList, OperateType);
        Boolean flag = (Boolean) vsMarkCheckDetailCommand.execute();
        return flag.booleanValue();
    }


}
