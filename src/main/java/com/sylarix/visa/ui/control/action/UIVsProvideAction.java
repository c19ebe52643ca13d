/*
 * Exposes the provide-record operations to the UI layer as thin wrappers, with no shared state
 * between calls. Almost every method builds a command object from its arguments, calls execute()
 * once and, for queries, casts the returned Object to the expected type. The cancel method and the
 * list-based confirm method do not use a command; they call a freshly created BLSaveTransFacade
 * directly. The savetrans and noMarkSaveTrans overloads differ only in which extra DTOs reach the
 * command constructor. The Java compiler chooses the overload from the static type of the second
 * argument: a VsLimitDto or a VsAccountDto.
 */
package com.sylarix.visa.ui.control.action;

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
import com.sylarix.visa.ui.model.VsProvideFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsProvideFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsProvideGetCountCommand;
import com.sylarix.visa.ui.model.VsProvideInsertCommand;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: Visa</p>
 * <p>Description: 提供DTO</p>
 *
 */
public class UIVsProvideAction {

    /**
     * Shared by all instances but used only in findByCondition, where each debug call is guarded
     * so the message strings are not built when debug logging is off.
     */
    private static final Log logger = LogFactory.getLog(UIVsProvideAction.class);

    //新增一个 提供DTO实例
    public void insert(VsProvideDto vsprovideDto)
            throws SQLException, Exception {

        // The command holds the DTO until execute() runs, and any exception from the insert
        // propagates unchanged to the caller.
        VsProvideInsertCommand vsprovideInsertCommand = new VsProvideInsertCommand(vsprovideDto);
        vsprovideInsertCommand.execute();
    }

    //根据条件查询 符合条件的 固定提供DTO 分页显示
    public PageRecord findByCondition(String conditions, int pageNo, int rowsPerPage)
            throws Exception {
    	// These diagnostics only echo the three inputs; removing them does not change the query or
    	// its result.
    	if(logger.isDebugEnabled())
    	logger.debug("findByCondition(String, int, int) - "
				+ "测试[UIVsProvideAction.java]@@@@@@@@@@@@@@@@@@@@@@@@@");
        // The condition string and paging values pass straight to the command; no validation or
        // bounds check on pageNo or rowsPerPage happens here.
        VsProvideFindByConditionsCommand vsprovideFindByConditionsCommand
                = new VsProvideFindByConditionsCommand(conditions, pageNo, rowsPerPage);
        if(logger.isDebugEnabled())
        logger.debug("findByCondition(String, int, int) - " + "测试[UIVsProvideAction.java]"
				+ "conditions" + conditions);
        if(logger.isDebugEnabled())
        logger.debug("findByCondition(String, int, int) - " + "测试[UIVsProvideAction.java]"
				+ "pageNo" + pageNo);
        if(logger.isDebugEnabled())
        logger.debug("findByCondition(String, int, int) - " + "测试[UIVsProvideAction.java]"
				+ "rowsPerPage" + rowsPerPage);
        // execute() returns Object, so a result that is not a PageRecord fails here with
        // ClassCastException.
        return (PageRecord) vsprovideFindByConditionsCommand.execute();
    }

    //根据查询条件返回行数
    public int getRowsCount(String conditions) throws Exception {

        VsProvideGetCountCommand vsprovideGetCountCommand
                = new VsProvideGetCountCommand(conditions);
        // The result is cast to Integer and then unboxed, so a null result from execute() would
        // throw NullPointerException at intValue().
        Integer intObject = (Integer) vsprovideGetCountCommand.execute();

        return intObject.intValue();
    }

    //根据向管理提供的ID删除符合的向管理提供的
    public void delete(String provideId)
            throws Exception {

        VsProvideDeleteCommand vsprovideDeleteCommand
                = new VsProvideDeleteCommand(provideId);
        // Nothing is returned, so a caller learns of failure only through a thrown exception.
        vsprovideDeleteCommand.execute();
    }
    
    //修改VsDraw记录
    public void update(VsDrawDto vsdrawDto) throws Exception {
       // Updates a VsDraw record, not a provide record, but follows the same build-then-execute
       // pattern.
       VsDrawUpdateCommand vsdrawUpdateCommand = new VsDrawUpdateCommand(vsdrawDto);
       vsdrawUpdateCommand.execute();
    }

    //根据单证ID返回提供DTO实例
    public VsProvideDto findByPrimaryKey(String strProvideId)
            throws SQLException, Exception {

        VsProvideFindByPrimaryKeyCommand vsprovideFindByPrimaryKeyCommand
                = new VsProvideFindByPrimaryKeyCommand(strProvideId);
        // The command's Object result is cast to VsProvideDto.
        return (VsProvideDto) vsprovideFindByPrimaryKeyCommand.execute();
    }

    /**
     * 保存信息到数据库（外部人员，非外包出单点）
     * @param vsprovideDtoList Collection
     * @return void
     */
    public void savetrans(Collection vsprovideDtoList, VsLimitDto vslimitDto)
    throws UserException, SQLException, Exception {
    // Passing the limit DTO selects the command constructor that also receives limit data
    // alongside the provide list.
    SaveTransProvideSaveTransCommand vsprovideSaveTransCommand
            = new SaveTransProvideSaveTransCommand(vsprovideDtoList, vslimitDto);
    vsprovideSaveTransCommand.execute();
    }


    /**
     * 保存信息到数据库（外包点，出单人员）
     * @param vsprovideDtoList Collection
     * @return void
     */
    public void savetrans(Collection vsprovideDtoList)
    throws UserException, SQLException, Exception {
    // Only the provide list is supplied here, so the command is built without limit or account
    // data.
    SaveTransProvideSaveTransCommand vsprovideSaveTransCommand
            = new SaveTransProvideSaveTransCommand(vsprovideDtoList);
    vsprovideSaveTransCommand.execute();
    }
    
	/**
	 * 免审批外部人员，非外包点的出单操作
	 */
    public void savetrans(Collection vsprovideDtoList, VsAccountDto vsAccountDto)
    throws UserException, SQLException, Exception {
    // The account DTO goes to a third constructor of the same command class, distinct from the
    // limit overload above.
    SaveTransProvideSaveTransCommand vsprovideSaveTransCommand
            = new SaveTransProvideSaveTransCommand(vsprovideDtoList, vsAccountDto);
    vsprovideSaveTransCommand.execute();

    	
    }
    
    

    /**
     * 保存信息到数据库（外部人员，非外包出单点，免审批出单）
     * @param vsprovideDtoList Collection
     * @return void
     */
    public void noMarkSaveTrans(Collection vsprovideDtoList, VsLimitDto vslimitDto, VsNoMarkDto vsnomarkDto)
    throws UserException, SQLException, Exception {
        // Uses the no-mark command, which receives the limit DTO and the no-mark DTO together with
        // the provide list.
        SaveTransProvideNoMarkSaveTransCommand vsprovideNoMarkSaveTransCommand
            = new SaveTransProvideNoMarkSaveTransCommand(vsprovideDtoList, vslimitDto, vsnomarkDto);
        vsprovideNoMarkSaveTransCommand.execute();
    }


    /**
     * 保存信息到数据库（外包点，出单人员，免审批出单）
     * @param vsprovideDtoList Collection
     * @return void
     */
    public void noMarkSaveTrans(Collection vsprovideDtoList, VsAccountDto vsAccountDto)
    throws UserException, SQLException, Exception {
        // The no-mark variant that takes an account DTO instead of the limit and no-mark pair.
        SaveTransProvideNoMarkSaveTransCommand vsprovideNoMarkSaveTransCommand
            = new SaveTransProvideNoMarkSaveTransCommand(vsprovideDtoList, vsAccountDto);
        vsprovideNoMarkSaveTransCommand.execute();
    }



	/**
	 * 固定取消出单功能
	 */
	public void providCancel(VsProvideDto vsprovideDto) 
	    throws UserException, SQLException, Exception {
	    // A new facade is created on every call and nothing is kept afterwards; cancellation
	    // bypasses the command layer.
	    BLSaveTransFacade blSaveTransFacade = new BLSaveTransFacade();
        blSaveTransFacade.provideCancelSaveTrans(vsprovideDto);
	}	

		
	/**
	 * 按单证类型确认出单
	 */
	public void providConfirm(VsProvideDto vsprovideDto,String strVisaKind) 
	    throws UserException, SQLException, Exception {

	    // The visa kind string reaches the confirm command unchanged together with the single DTO.
	    SaveTransProvideConfirmSaveTransCommand 
	        saveTransProvideConfirmSaveTransCommand 
	        = new SaveTransProvideConfirmSaveTransCommand(vsprovideDto,strVisaKind); 
	    saveTransProvideConfirmSaveTransCommand.execute();
	}	


 

    /**
     * 只有固定才需要审核撤销
     **/
    public void providConfirm(List confirmList,
        String visakind,String strAction)
        throws UserException, SQLException, Exception {
    	// The whole list, the visa kind and the action string go to the facade in one call, and
    	// this method does not branch on strAction.
    	BLSaveTransFacade blSaveTransFacade = new BLSaveTransFacade();
        blSaveTransFacade.provideConfirmSaveTrans(confirmList,visakind,strAction);
    }
    
}
