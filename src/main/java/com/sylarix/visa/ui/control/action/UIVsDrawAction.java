/*
 * Creates, changes, deletes and looks up draw records. Each method builds a new command for its
 * one operation and executes it at once. No state is kept between calls. The paged query and the
 * count take the same condition string built by the caller.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.ui.model.VsDrawDeleteCommand;
import com.sylarix.visa.ui.model.VsDrawFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsDrawFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsDrawGetCountCommand;
import com.sylarix.visa.ui.model.VsDrawInsertCommand;
import com.sylarix.visa.ui.model.VsDrawUpdateCommand;
import com.sylarix.visa.ui.model.VsDrawUpdateListCommand;

import java.util.Collection;

/*****************
 * 入库相关操作 
 *
 */
public class UIVsDrawAction {

	public void insert(VsDrawDto vsdrawDto) throws java.sql.SQLException,
			Exception {
		VsDrawInsertCommand vsdrawInsertCommand = new VsDrawInsertCommand(
				vsdrawDto);
		// Nothing is returned; a failed insert reaches the caller only as an exception from
		// execute.
		vsdrawInsertCommand.execute();
	}

	public PageRecord findByCondition(String conditions, int pageNo,
			int rowsPerPage) throws Exception {

		VsDrawFindByConditionsCommand vsdrawFindByConditionsCommand = new VsDrawFindByConditionsCommand(
				conditions, pageNo, rowsPerPage);
		return (PageRecord) vsdrawFindByConditionsCommand.execute();
	}

	public int getRowsCount(String conditions) throws Exception {

	
		VsDrawGetCountCommand vsdrawGetCountCommand = new VsDrawGetCountCommand(
				conditions);
		// The count command yields an Integer, which is unboxed here into the int row count.
		Integer intObject = (Integer) vsdrawGetCountCommand.execute();
		return intObject.intValue();
	}

	/**
	 * @param drawId
	 *            入库ID
	 * @throws Exception
	 */
	public void delete(String drawId) throws Exception {

		VsDrawDeleteCommand vsdrawDeleteCommand = new VsDrawDeleteCommand(
				drawId);
		vsdrawDeleteCommand.execute();

	}

	public void update(VsDrawDto vsdrawDto) throws Exception {
		VsDrawUpdateCommand vsdrawUpdateCommand = new VsDrawUpdateCommand(
				vsdrawDto);
		vsdrawUpdateCommand.execute();
		
	}
	
    public VsDrawDto findByPrimaryKey(String strDrawId) throws java.sql.SQLException, Exception {
        VsDrawFindByPrimaryKeyCommand vsdrawFindByPrimaryKeyCommand = new VsDrawFindByPrimaryKeyCommand(strDrawId);
        return (VsDrawDto)vsdrawFindByPrimaryKeyCommand.execute();
    }
    
    /**
     * The whole collection goes to one command, so the batch is handled by a single execute call.
     */
    public void updateList(Collection collections) throws Exception 
    {
       VsDrawUpdateListCommand vsDrawUpdateListCommand = new VsDrawUpdateListCommand(collections);
       vsDrawUpdateListCommand.execute();
    }
    
}
