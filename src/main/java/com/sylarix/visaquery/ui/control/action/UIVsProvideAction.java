/*
 * Forwards each provide-record request from the UI to one model command or to a new
 * BLSaveTransFacade, built from the method's arguments, runs it and returns its result cast to the
 * expected type. The class keeps no state between calls apart from a static logger, so methods can
 * be called in any order and each call stands alone. Queries return a PageRecord, an int count or
 * a VsProvideDto. The insert, delete, update, save, cancel and confirm methods return nothing and
 * pass any exception from the command or facade up unchanged.
 */
package com.sylarix.visaquery.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.bl.facade.BLSaveTransFacade;
import com.sylarix.visa.dto.domain.VsAccountDto;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.dto.domain.VsLimitDto;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.ui.model.SaveTransProvideConfirmSaveTransCommand;
import com.sylarix.visa.ui.model.SaveTransProvideNoMarkSaveTransCommand;
import com.sylarix.visa.ui.model.SaveTransProvideSaveTransCommand;
import com.sylarix.visa.ui.model.VsDrawUpdateCommand;
import com.sylarix.visa.ui.model.VsProvideDeleteCommand;
import com.sylarix.visa.ui.model.VsProvideFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsProvideGetCountCommand;
import com.sylarix.visa.ui.model.VsProvideInsertCommand;
import com.sylarix.visaquery.ui.model.VsProvideFindByConditionsCommand;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UIVsProvideAction {

	/**
	 * Shared static logger; only findByCondition writes to it, and only at debug level.
	 */
	private static final Log logger = LogFactory.getLog(UIVsProvideAction.class);

	/**
	*Default Constructor
	*/
	public UIVsProvideAction() {
	} //--- end of Constructor ---


	/**
	 * 功能描述:添加出证单信息
	 */
	public void insert(VsProvideDto vsprovideDto) throws SQLException, Exception {
		//create and exec the model command
		VsProvideInsertCommand vsprovideInsertCommand = new VsProvideInsertCommand(vsprovideDto);
		// The value returned by execute is ignored; success shows only as the absence of an
		// exception.
		vsprovideInsertCommand.execute();
	} //--- end of insert(com.sylarix.visa.dto.domain.VsProvideDto ) ---

	/**
	 * 功能描述:status 查询出证单列表信息
	 */
	public PageRecord findByCondition(String conditions, int pageNo, int rowsPerPage) throws Exception {

		// Each debug call is guarded so the message strings are concatenated only when debug
		// logging is on; with it off the parameter messages cost nothing.
		if (logger.isDebugEnabled()) {
			logger.debug("findByCondition(String, int, int) - 测试[UIVsProvideAction.java]@@@@@@@@@@@@@@@@@@@@@@@@@");
		}

		//create and exec the model command
		VsProvideFindByConditionsCommand vsprovideFindByConditionsCommand = new VsProvideFindByConditionsCommand(conditions, pageNo, rowsPerPage);

		if (logger.isDebugEnabled()) {
			logger.debug("findByCondition(String, int, int) - 测试[UIVsProvideAction.java]conditions" + conditions);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("findByCondition(String, int, int) - 测试[UIVsProvideAction.java]pageNo" + pageNo);
		}
		if (logger.isDebugEnabled()) {
			logger .debug("findByCondition(String, int, int) - 测试[UIVsProvideAction.java]rowsPerPage" + rowsPerPage);
		}

		// The cast assumes the command yields a PageRecord for page pageNo of rowsPerPage rows;
		// any other non-null type fails here with ClassCastException.
		return (PageRecord)vsprovideFindByConditionsCommand.execute();
	} //--- end of findByCondition(String, int, int) ---
	
	
	/**
	 * 功能说明：获取页面显示的数据的行数
	 * @throws Exception 
	 */
	public int getRowsCount(String conditions) throws Exception {

		//Initiate the GetCountCommand
		VsProvideGetCountCommand vsprovideGetCountCommand = new VsProvideGetCountCommand(conditions);

		// The count command hands back an Object, so it is cast to Integer before returning.
		Integer intObject = (Integer)vsprovideGetCountCommand.execute();

		// Auto-unboxing turns the Integer into int; a null result would throw NullPointerException
		// here rather than return zero.
		return intObject;
	} //--- end of getRowsCount(String) ---

	
	/**
	 * 功能描述:删除出证单
	 */
	public void delete(String provideId) throws Exception {
		//create and exec the model command
		VsProvideDeleteCommand vsprovideDeleteCommand = new VsProvideDeleteCommand(provideId);
		vsprovideDeleteCommand.execute();
	} //--- end of delete(String) ---
	
	
	
	/**
	 * 功能描述:更新领用信息
	 */
	public void update(VsDrawDto vsdrawDto) throws Exception {
		//create and exec the model command
		VsDrawUpdateCommand vsdrawUpdateCommand = new VsDrawUpdateCommand(vsdrawDto);
		// Although it sits in the provide action, this call updates a draw record through
		// VsDrawUpdateCommand.
		vsdrawUpdateCommand.execute();
	} //--- end of update(com.sylarix.visa.dto.domain.VsDrawDto ) ---
	
	/**
	*unique findByPrimaryKey:出证单表的单表查询
	*@param strProvideId 按照证单编号查询
	*@return produce A VsProvideDto instance.
	*@throws SQLException 
	*@throws Exception 
	*/
	public VsProvideDto findByPrimaryKey(String strProvideId) throws SQLException, Exception {
		//create and exec the model command
		VsProvideFindByPrimaryKeyCommand vsprovideFindByPrimaryKeyCommand = new VsProvideFindByPrimaryKeyCommand(strProvideId);

		// Returns whatever the primary-key command yields, cast to VsProvideDto; a null result
		// passes through as null.
		return (VsProvideDto)vsprovideFindByPrimaryKeyCommand.execute();
	} //--- end of findByPrimaryKey(String) ---
	
	
	/**
	 * Command实现,执行一组“原子”数据操作：<br>
	 * 总帐表check limit <br>
	 * 出证单插入 <br>
	 * 领用表更新 <br>
	 * 出证表历史添加 <br>
	 * 库存减去 <br>
	 * @param vsprovideDtoList
	 *            添加至数据库中的出证单信息
	 * @param vslimitDto
	 *            总帐表dto
	 * @throws UserException,SQLException ,Exception
	 */
	public void savetrans(Collection vsprovideDtoList,   VsLimitDto vslimitDto) throws UserException ,SQLException, Exception {
		// The three savetrans overloads differ only in the constructor chosen: this one passes a
		// VsLimitDto, the next passes only the list and the third passes a VsAccountDto.
		SaveTransProvideSaveTransCommand vsprovideSaveTransCommand = new SaveTransProvideSaveTransCommand(vsprovideDtoList, vslimitDto);
		vsprovideSaveTransCommand.execute();
	}

	/**
	 * 功能描述:保存出证单信息
	 */
	public void savetrans(Collection vsprovideDtoList)  throws UserException,SQLException,Exception {
		
		// Single-argument form: the command is built from the record collection alone, with no
		// limit or account DTO.
		SaveTransProvideSaveTransCommand vsprovideSaveTransCommand = new SaveTransProvideSaveTransCommand(vsprovideDtoList);
		vsprovideSaveTransCommand.execute();
	}

	
	/**
	 * 功能描述:保存出证单信息
	 */
	public void savetrans(Collection vsprovideDtoList, VsAccountDto vsAccountDto) throws UserException,SQLException,Exception {
		// Account form: the VsAccountDto takes the place of the VsLimitDto used by the first
		// overload.
		SaveTransProvideSaveTransCommand vsprovideSaveTransCommand = new SaveTransProvideSaveTransCommand(vsprovideDtoList, vsAccountDto);
		vsprovideSaveTransCommand.execute();
	}
	/**
	 * Command实现,执行一组“原子”数据操作：<br>
	 * 总帐表check limit <br>
	 * 无标识出证单插入<br>
	 * 更新无标识出证表 <br>
	 * @param vsprovideDtoList
	 *            出证单dto
	 * @param vslimitDto
	 *            总帐表dto
	 * @param vsnomarkDto
	 *            无标识卡正在录入dto
	 * @throws UserException , SQLException, Exception
	 */
	public void noMarkSaveTrans(Collection vsprovideDtoList, VsLimitDto vslimitDto, VsNoMarkDto vsnomarkDto) throws UserException, SQLException, Exception {
		// The no-mark command receives the limit DTO and the no-mark DTO together, so the whole
		// set is handled by one execute call.
		SaveTransProvideNoMarkSaveTransCommand vsprovideNoMarkSaveTransCommand = new SaveTransProvideNoMarkSaveTransCommand(vsprovideDtoList, vslimitDto, vsnomarkDto);
		vsprovideNoMarkSaveTransCommand.execute();
	}

	/**
	 * No-mark save that supplies a VsAccountDto instead of the limit and no-mark DTOs.
	 */
	public void noMarkSaveTrans(Collection vsprovideDtoList, VsAccountDto vsAccountDto) throws UserException,SQLException,Exception {
		SaveTransProvideNoMarkSaveTransCommand vsprovideNoMarkSaveTransCommand = new SaveTransProvideNoMarkSaveTransCommand(vsprovideDtoList, vsAccountDto);
		vsprovideNoMarkSaveTransCommand.execute();
	}

	/* 调用BLSaveTransFacade里的方法撤销出证  */
	public void providCancel(VsProvideDto vsprovideDto) throws UserException,SQLException,Exception{
		// Cancellation skips the command layer and calls the facade directly; a fresh facade is
		// created on each call.
		BLSaveTransFacade blSaveTransFacade = new BLSaveTransFacade();
		blSaveTransFacade.provideCancelSaveTrans(vsprovideDto);
	
	}
	
	/**
	 * 出证确认 方法
	 */
	public void providConfirm(VsProvideDto vsprovideDto,String strVisaKind) throws UserException,SQLException,Exception{
		// Single confirmation: the visa kind string is handed to the confirm command together with
		// the record.
		SaveTransProvideConfirmSaveTransCommand saveTransProvideConfirmSaveTransCommand = new SaveTransProvideConfirmSaveTransCommand(vsprovideDto,strVisaKind);
		saveTransProvideConfirmSaveTransCommand.execute();
		
	}
	
	// 批量出证确认操作
	public void providConfirm(List confirmList,String visakind,String strAction) throws UserException,SQLException,Exception{
		// Batch confirmation goes straight to the facade with the whole list; strAction is passed
		// through unchanged for the facade to interpret.
		BLSaveTransFacade blSaveTransFacade = new BLSaveTransFacade();
		blSaveTransFacade.provideConfirmSaveTrans(confirmList,visakind,strAction);
		
	}
	
} //--- end of UIVsProvideAction ---
