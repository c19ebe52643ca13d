/*
 * Writes user operation records to a database table through UtiOperateRecInsertCommand, gated by a
 * platform config switch. Each public level method first reads the visa/LOGSWITCH parameter
 * through checkValidate and writes only when that value is "1". The level methods differ only in
 * the record level code they pass, from 10000 for debug up to 40000 for error. writeLog copies the
 * user's address, code, name and login system onto a UtiOperateRecDto and inserts it. It catches
 * and logs any insert failure itself, but an exception from the config lookup does reach the
 * caller.
 */
package com.sylarix.function.insutil.ui.control.action;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.platform.dto.domain.UtiOperateRecDto;
import com.sylarix.platform.dto.domain.UtiPlatConfigDto;
import com.sylarix.platform.ui.model.UtiOperateRecInsertCommand;
import com.sylarix.platform.ui.model.UtiPlatConfigFindByPrimaryKeyCommand;
import com.sylarix.sysframework.common.datatype.DateTime;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogUtils {

	private static Log logger = LogFactory.getLog(LogUtils.class);

	private String logValidate = "";

	/**
	 * 检查日志记录的开关配置
	 */
	private static String checkValidate() throws Exception {
		// Defaults to "0", so logging stays off when the config row is absent.
		String validate = "0";
		UtiPlatConfigFindByPrimaryKeyCommand command = new UtiPlatConfigFindByPrimaryKeyCommand(
				"visa", "LOGSWITCH");

		UtiPlatConfigDto utiPlatConfigDto = (UtiPlatConfigDto) command
				.execute();
		if (utiPlatConfigDto != null) {
			validate = utiPlatConfigDto.getParamValue();
		}
		return validate;
	}

	/**
	 * 服务事件的记录
	 * 
	 * @param user
	 *            操作用户
	 * @param module
	 *            模块名
	 * @param message
	 *            操作说明
	 * @throws Exception
	 */
	public static void debug(PrpDuserDto user, String module, String message)
			throws Exception {
		// The switch is read again on every call and is not cached in this class, so each log call
		// first costs one config query.
		String validate = checkValidate();
		if (validate.equals("1")) {

			writeLog(user, 10000, module, message); // 这里的message指用户行为给出的说明

		}
	}

	/**
	 * 操作记录
	 * 
	 * @param user
	 *            操作用户
	 * @param module
	 *            模块名
	 * @param message
	 *            操作说明
	 * @throws Exception
	 */
	public static void info(PrpDuserDto user, String module, String message)
			throws Exception {
		String validate = checkValidate();
		if (validate.equals("1")) {
			writeLog(user, 20000, module, message); // 这里的message指用户行为给出的说明
		}

	}

	/**
	 * 警告记录
	 * 
	 * @param user
	 *            操作用户
	 * @param module
	 *            模块名
	 * @param message
	 *            错误说明
	 * @throws Exception
	 */
	public static void warn(PrpDuserDto user, String module, String message)
			throws Exception {
		String validate = checkValidate();
		if (validate.equals("1")) {
			writeLog(user, 30000, module, message); // 这里的message指具体错误内容
		}
	}

	/**
	 * 错误记录
	 * 
	 * @param user
	 *            操作用户
	 * @param module
	 *            模块名
	 * @param message
	 *            错误说明
	 * @throws Exception
	 */
	public static void error(PrpDuserDto user, String module, String message)
			throws Exception {
		String validate = checkValidate();
		if (validate.equals("1")) {
			writeLog(user, 40000, module, message); // 这里的message指具体错误内容
		}
	}

	/**
	 * 记录操作
	 * 
	 * @param user
	 * @param recLevel
	 * @param module
	 * @param message
	 */
	private static void writeLog(PrpDuserDto user, int recLevel, String module,
			String message) {
		try {
			UtiOperateRecDto utiOperateRecDto = new UtiOperateRecDto();
			// A null user throws here inside the try; the exception is only logged, and no record
			// is written.
			utiOperateRecDto.setIP(user.getRemoteAddr());
			// The level comes from the caller: 10000 debug, 20000 info, 30000 warn, 40000 error.
			utiOperateRecDto.setRecLevel(recLevel);
			utiOperateRecDto.setUserCode(user.getUserCode());
			utiOperateRecDto.setUserName(user.getUserName());
			utiOperateRecDto.setSystemCode(user.getLoginSystemCode());
			utiOperateRecDto.setModuleName(module);
			utiOperateRecDto.setOperateContext(message);
			utiOperateRecDto.setOperateTime(new DateTime(new Date(),
					16).toString());
			UtiOperateRecInsertCommand command = new UtiOperateRecInsertCommand(
					utiOperateRecDto);
			command.execute();
		} catch (Exception e) {
			logger.error("writeLog(PrpDuserDto, int, String, String)", e);
			logger.warn("写日志失败,消息为：" + message);
		}
	}
}
