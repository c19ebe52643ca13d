/*
 * Gives read-only access to exhaust records through a paged query by condition string and a lookup
 * by ID. Each query runs through its own command.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.dto.domain.VsExhaustDto;
import com.sylarix.visa.ui.model.VsExhaustFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsExhaustFindByPrimaryKeyCommand;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UIVsExhaustAction {
	/**
	 * One logger is shared by all instances and is used only for debug output.
	 */
	private static final Log logger = LogFactory
			.getLog(UIVsExhaustAction.class);    
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception 
    {
    	// Checking the debug level first skips building the message when debug logging is off; the
    	// same message is logged before and after the command is built.
    	if (logger.isDebugEnabled()) {
			logger.debug("findByConditions(String, int, int) - 测试@@@@@[uivsexhaustaction]");
		}
    	VsExhaustFindByConditionsCommand vsExhaustFindByConditionsCommand = new VsExhaustFindByConditionsCommand(conditions, pageNo, rowsPerPage);
    	if (logger.isDebugEnabled()) {
			logger.debug("findByConditions(String, int, int) - 测试@@@@@[uivsexhaustaction]");
		}
		// The PageRecord holds only the requested page of matches.
		return (PageRecord)vsExhaustFindByConditionsCommand.execute();
    }
    
    public VsExhaustDto findByPrimaryKey(String exhaustID) throws java.sql.SQLException, Exception {
        VsExhaustFindByPrimaryKeyCommand vsExhaustFindByPrimaryKeyCommand = new VsExhaustFindByPrimaryKeyCommand(exhaustID);
        return (VsExhaustDto)vsExhaustFindByPrimaryKeyCommand.execute();
    }
}
