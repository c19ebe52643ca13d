/*
 * Controller for VsExhaust records that passes paged condition queries and primary-key lookups to
 * command objects and casts their results.
 */
package com.sylarix.visaquery.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.dto.domain.VsExhaustDto;
import com.sylarix.visa.ui.model.VsExhaustFindByPrimaryKeyCommand;
import com.sylarix.visaquery.ui.model.VsExhaustFindByConditionsCommand;

import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UIVsExhaustAction {
	private static final Log logger = LogFactory.getLog(UIVsExhaustAction.class);
	 /**
     * 根据条件进行查询的方法.
     * @param conditions
     *            查询条件
     * @param rowsPerPage
     *            每页行数
     * @param pageNo
     *            页号
     * @return 返回PageRecord对象
     * @throws Exception
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage)
            throws Exception {
    	// Both debug messages are identical and logged only when debug is on; they surround the
    	// building of the command, not its execution.
    	if (logger.isDebugEnabled()) {
    		logger.debug("findByConditions(String, int, int) - 测试@@@@@[uivsexhaustaction]");
    	}
        VsExhaustFindByConditionsCommand vsExhaustFindByConditionsCommand =
        	new VsExhaustFindByConditionsCommand(
                conditions, pageNo, rowsPerPage);
        if (logger.isDebugEnabled()) {
        	logger.debug("findByConditions(String, int, int) - 测试@@@@@[uivsexhaustaction]");
        }
        // The command runs the query; pageNo and rowsPerPage are passed through here without
        // checks.
        return (PageRecord) vsExhaustFindByConditionsCommand.execute();
    }
    /**
	 * 根据主键进行查询的方法.
	 * 
	 * @param exhaustID
	 *            主键
	 * @return 返回VsExhaustDto对象
	 * @throws Exception
	 */
	public VsExhaustDto findByPrimaryKey(String exhaustID) throws SQLException, Exception {
		// Runs the key lookup as a command and casts its result to VsExhaustDto.
		VsExhaustFindByPrimaryKeyCommand vsExhaustFindByPrimaryKeyCommand = new VsExhaustFindByPrimaryKeyCommand(
				exhaustID);
		return (VsExhaustDto) vsExhaustFindByPrimaryKeyCommand.execute();
	}
}
