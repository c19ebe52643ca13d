/*
 * Forwards hand-over operations to one command per operation: insert a list, confirm a list for a
 * company code, paged search, delete by ids, lookup by key and update. The class has no fields, so
 * calls are independent. Each method builds a command and runs execute once; query methods then
 * cast the untyped result to PageRecord or VsAgHandOverDto. Whatever a command throws reaches the
 * caller unchanged.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.dto.domain.VsAgHandOverDto;
import com.sylarix.visa.ui.model.AgHandOverConfirmCommand;
import com.sylarix.visa.ui.model.AgHandOverDeleteCommand;
import com.sylarix.visa.ui.model.AgHandOverInsertCommand;
import com.sylarix.visa.ui.model.VsAgHandOverFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsAgHandOverFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsAgHandOverUpdateCommand;

import java.util.List;

public class UIVsAgHandOverAction {
	/**
	 * 插入列表数组值
	 * @param handOverList
	 * @throws Exception
	 */
	public void insertHandOverList(List handOverList) throws Exception{
		
		AgHandOverInsertCommand vsAgHandOverSubmitCommand = new AgHandOverInsertCommand(handOverList);
		vsAgHandOverSubmitCommand.execute();
	}	
	
	/**
	 * 确认提交
	 * @param handOverList
	 * @param comCode
	 * @throws Exception
	 */
	public void confirmHandOverList(List handOverList,String comCode) throws Exception{
		
		// The list goes to the command as given; the company code is the only extra input that
		// confirmation takes compared with insertHandOverList.
		AgHandOverConfirmCommand vsAgHandOverConfirmCommand = new AgHandOverConfirmCommand(handOverList,comCode);
		vsAgHandOverConfirmCommand.execute();
	}
	
    /**
     * 得到收发记录
     * @param conditions
     * @param pageNo
     * @param rowsPerPage
     * @return
     * @throws Exception
     */
    public PageRecord findByConditions(String conditions, int pageNo,int rowsPerPage) throws Exception {
    	VsAgHandOverFindByConditionsCommand vsAgHandOverFindByConditionsCommand =
    		new VsAgHandOverFindByConditionsCommand(conditions,pageNo,rowsPerPage);
    	return (PageRecord)vsAgHandOverFindByConditionsCommand.execute();
    }

    /**
     * 删除收发送记录中的单证
     * @param handOverId
     * @throws Exception
     */
    public void deleteSubmitHandOver(String[] handOverId) throws Exception{
    	// All ids in the array go to one command, so the deletes happen within a single execute
    	// call.
    	AgHandOverDeleteCommand vsAgHandOverUserDeleteCommand = new AgHandOverDeleteCommand(handOverId);
    	vsAgHandOverUserDeleteCommand.execute();
    }
    
    
    /**
     * 根据主键查询收发送记录
     * @param handOverID
     * @throws Exception
     */
    public VsAgHandOverDto findByPrimaryKey(String handOverID) throws Exception{
    	VsAgHandOverFindByPrimaryKeyCommand vsAgHandOverFindByPrimaryKeyCommand =new VsAgHandOverFindByPrimaryKeyCommand(handOverID);
    	// The cast assumes the command yields a VsAgHandOverDto or null; any other type fails here
    	// with ClassCastException.
    	return (VsAgHandOverDto)vsAgHandOverFindByPrimaryKeyCommand.execute();
    }
    /**
     * 更新收发送记录
     * @param handoverdto
     * @throws Exception
     */
    public void modifyVsAgHandOverDto(VsAgHandOverDto handoverdto) throws Exception{
    	VsAgHandOverUpdateCommand vsAgHandOverUpdateCommand = new VsAgHandOverUpdateCommand(handoverdto);
    	vsAgHandOverUpdateCommand.execute();
    }  
}
