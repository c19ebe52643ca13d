/*
 * Carries out the steps in which draw records are processed for printing: submit, delete, approve,
 * send back, collect and collect-save. Each step wraps its input in the matching command and
 * executes it. Most steps take the array of IDs chosen on screen, so one call acts on every
 * selected record. No step returns a value, so failures reach the caller only as exceptions.
 * findByPrimaryKey uses the same primary-key command as UIVsDrawAction.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.ui.model.VsDrawFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsDrawPrintApproveCommand;
import com.sylarix.visa.ui.model.VsDrawPrintBackCommand;
import com.sylarix.visa.ui.model.VsDrawPrintCollectCommand;
import com.sylarix.visa.ui.model.VsDrawPrintCollectSaveCommand;
import com.sylarix.visa.ui.model.VsDrawPrintDeleteCommand;
import com.sylarix.visa.ui.model.VsDrawPrintSubmitCommand;

import java.sql.SQLException;
import java.util.Collection;

/********************
 * 单证入库（加签）相关操作 和实物清单的相关操作
 * 
 *
 */
public class UIVsDrawPrintAction {
    
    /**
     * @param strID 界面选择的入库ID
     * @param upperComCode 上级机构代码
     * @throws SQLException
     * @throws Exception
     */
    public void printSubmit(String[] strID,String upperComCode)throws SQLException, Exception
    {
    	// The superior organization code travels with the IDs so the command can apply both to
    	// every selected record.
    	VsDrawPrintSubmitCommand vsDrawPrintSubmitCommand=new VsDrawPrintSubmitCommand(strID,upperComCode);
	    vsDrawPrintSubmitCommand.execute();
    }
    
    /**
     * Reads a single draw record by ID, returning the command's result cast to VsDrawDto.
     */
    public VsDrawDto findByPrimaryKey(String strID) throws SQLException, Exception {
        VsDrawFindByPrimaryKeyCommand vsDrawFindByPrimaryKeyCommand = new VsDrawFindByPrimaryKeyCommand(strID);
        return (VsDrawDto)vsDrawFindByPrimaryKeyCommand.execute();
    }
    
    public void printDelete(String[] strID)throws SQLException, Exception
    {
    	VsDrawPrintDeleteCommand vsDrawPrintDeleteCommand=new VsDrawPrintDeleteCommand(strID);
    	vsDrawPrintDeleteCommand.execute();
    }
    
    public void printApprove(String[] strID)throws SQLException, Exception
    {
    	VsDrawPrintApproveCommand vsDrawPrintApproveCommand=new VsDrawPrintApproveCommand(strID);
    	vsDrawPrintApproveCommand.execute();
    }
    
    public void printBack(String[] strID)throws SQLException, Exception
    {
    	VsDrawPrintBackCommand vsDrawPrintBackCommand=new VsDrawPrintBackCommand(strID);
    	vsDrawPrintBackCommand.execute();
    }

    /**
     * Takes full DTOs rather than IDs, so the collected values built by the caller are saved as
     * given.
     */
    public void printCollectSave(Collection vsDrawDtoList)throws SQLException, Exception
    {
        VsDrawPrintCollectSaveCommand vsDrawPrintCollectSaveCommand=new VsDrawPrintCollectSaveCommand(vsDrawDtoList);
        vsDrawPrintCollectSaveCommand.execute();
    }
    
    public void printCollectPC(String[] strID, String strEditType)throws SQLException, Exception
    {
    	// The edit type is handed to the command unchanged together with the selected IDs.
    	VsDrawPrintCollectCommand vsDrawPrintCollectCommand=new VsDrawPrintCollectCommand(strID,strEditType);
    	vsDrawPrintCollectCommand.execute();
    }
}
