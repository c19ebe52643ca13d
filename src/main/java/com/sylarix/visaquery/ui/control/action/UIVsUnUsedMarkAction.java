package com.sylarix.visaquery.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;
import com.sylarix.visa.ui.model.VsUnUsedMarkCheckDetailCommand;
import com.sylarix.visa.ui.model.VsUnUsedMarkDeleteCommand;
import com.sylarix.visa.ui.model.VsUnUsedMarkFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsUnUsedMarkInsertCommand;
import com.sylarix.visa.ui.model.VsUnUsedMarkUpdateCommand;
import com.sylarix.visaquery.ui.model.VsUnUsedMarkFindByConditionsCommand;
import com.sylarix.visaquery.ui.model.VsUnUsedMarkGetCountCommand;

import java.sql.SQLException;
import java.util.Collection;

/**
 * <p>Title: UIVsUnUsedMarkAction</p>
 * <p>Description: 签证，票据的徐减批操作类</p>
 */

public class UIVsUnUsedMarkAction {
    
    /**
     * <p>Method: UIVsUnUsedMarkAction</p>
     * <p>Description: 构造函数</p>
     */
    public UIVsUnUsedMarkAction() {
    }

    /**
     * <p>Method: insert</p>
     * <p>Description: 新增</p>
     * @param pVsUnUsedMarkDto
     * @throws SQLException
     * @throws Exception
     */
    public void insert(VsUnUsedMarkDto pVsUnUsedMarkDto) throws SQLException, Exception {
        VsUnUsedMarkInsertCommand vsunusedmarkInsertCommand = new VsUnUsedMarkInsertCommand(pVsUnUsedMarkDto);
        vsunusedmarkInsertCommand.execute();
    }

    /**
     * <p>Method: findByCondition</p>
     * <p>Description: 根据某些条件查询</p>
     * @param pVsUnUsedMarkConditions
     * @param pPageNo
     * @param pRowsPerPage
     * @return
     * @throws Exception
     */
    public PageRecord findByCondition( String pVsUnUsedMarkConditions, int pPageNo,
            int pRowsPerPage) throws Exception {
        VsUnUsedMarkFindByConditionsCommand vsunusedmarkFindByConditionsCommand = new VsUnUsedMarkFindByConditionsCommand(pVsUnUsedMarkConditions, pPageNo,
                pRowsPerPage);
        return (PageRecord) vsunusedmarkFindByConditionsCommand.execute();
    }

    /**
     * <p>Method: getRowsCount</p>
     * <p>Description: 统计记录数</p>
     * @param pVsUnUsedMarkConditions
     * @return
     * @throws Exception
     */
    public int getRowsCount(String pVsUnUsedMarkConditions) throws Exception {
        VsUnUsedMarkGetCountCommand vsunusedmarkGetCountCommand = new VsUnUsedMarkGetCountCommand(pVsUnUsedMarkConditions);
        Integer intObject = (Integer) vsunusedmarkGetCountCommand.execute();
        return intObject;
    }

    /**
     * <p>Method: delete</p>
     * <p>Description: 删除</p>
     * @throws Exception
     */
    public void delete(String pVisaSerialNo, String pVisaCode) throws Exception {
        VsUnUsedMarkDeleteCommand vsunusedmarkDeleteCommand = new VsUnUsedMarkDeleteCommand(pVisaSerialNo, pVisaCode);
        vsunusedmarkDeleteCommand.execute();
    }

    /**
     * <p>Method: update</p>
     * <p>Description: 修改</p>
     * @param pVsUnUsedMarkDto
     * @throws Exception
     */
    public void update(VsUnUsedMarkDto pVsUnUsedMarkDto) throws Exception {
        VsUnUsedMarkUpdateCommand vsunusedmarkUpdateCommand = new VsUnUsedMarkUpdateCommand(pVsUnUsedMarkDto);
        vsunusedmarkUpdateCommand.execute();
    }

    /**
     * <p>Method: findByConditions</p>
     * <p>Description: 根据条件查询</p>
     * @param pVsUnUsedMarkConditions
     * @return
     * @throws Exception
     */
    public Collection findByConditions( String pVsUnUsedMarkConditions ) throws Exception {
        VsUnUsedMarkFindByConditionsCommand vsunusedmarkFindByConditionsCommand = new VsUnUsedMarkFindByConditionsCommand(pVsUnUsedMarkConditions);
        return (Collection) vsunusedmarkFindByConditionsCommand.execute();
    }

    /**
     * <p>Method: findByPrimaryKey</p>
     * <p>Description: 根据主键查找表</p>
     * @param pVisaSerialNo
     * @param pVisaCode
     * @return
     * @throws Exception
     * @throws SQLException
     */
    public VsUnUsedMarkDto findByPrimaryKey(String pVisaSerialNo,String pVisaCode) throws SQLException, Exception {
        VsUnUsedMarkFindByPrimaryKeyCommand vsunusedmarkFindByPrimaryKeyCommand = new VsUnUsedMarkFindByPrimaryKeyCommand(pVisaSerialNo, pVisaCode);
        return (VsUnUsedMarkDto) vsunusedmarkFindByPrimaryKeyCommand.execute();
    }

	/**
     * <p>Method: checkDetail</p>
     * <p>Description: 判定是否在已存在重复记录（按主键判断）</p>
	 * @param pMarkInputDtoList
	 * @param pType
	 * @return
	 * @throws Exception
	 */
	public boolean checkDetail(Collection pMarkInputDtoList, String pType) throws UserException,Exception
	{
		VsUnUsedMarkCheckDetailCommand vsUnUsedMarkCheckDetailCommand = new VsUnUsedMarkCheckDetailCommand(pMarkInputDtoList, pType);
		Boolean result = (Boolean)vsUnUsedMarkCheckDetailCommand.execute();
		return result.booleanValue();
	}	
}
