package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;
import com.sylarix.visa.ui.model.VsUnUsedMarkCheckDetailCommand;
import com.sylarix.visa.ui.model.VsUnUsedMarkDeleteCommand;
import com.sylarix.visa.ui.model.VsUnUsedMarkFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsUnUsedMarkFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsUnUsedMarkGetCountCommand;
import com.sylarix.visa.ui.model.VsUnUsedMarkInsertCommand;
import com.sylarix.visa.ui.model.VsUnUsedMarkUpdateCommand;

import java.sql.SQLException;
import java.util.Collection;

/**
 * <p>
 * Class : UIVsUnUsedMarkAction
 * </p>
 */
public class UIVsUnUsedMarkAction {

	/**
	 * 签证报损信息录入
	 * 
	 * @param vsUnUsedMarkDto
	 * @return void
	 * @throws SQLException
	 * @throws Exception
	 */
	public void insert(VsUnUsedMarkDto vsUnUsedMarkDto) throws SQLException,
			Exception {
		VsUnUsedMarkInsertCommand vsunusedmarkInsertCommand = new VsUnUsedMarkInsertCommand(
				vsUnUsedMarkDto);
		vsunusedmarkInsertCommand.execute();

	}

	/**
	 * 分页查询
	 * 
	 * @param conditions
	 *            String
	 * @param pageNo
	 *            int
	 * @param rowsPerPage
	 *            int
	 * @throws Exception
	 * @return PageRecord
	 */
	public PageRecord findByCondition(String conditions, int pageNo,int rowsPerPage)
			throws Exception {
		VsUnUsedMarkFindByConditionsCommand vsunusedmarkFindByConditionsCommand = new VsUnUsedMarkFindByConditionsCommand(conditions, pageNo, rowsPerPage);
		return (PageRecord) vsunusedmarkFindByConditionsCommand.execute();
	}

	/**
	 * 返回相关查询条件下的记录条数
	 * 
	 * @param conditions
	 * @return int
	 * @throws Exception
	 */
	public int getRowsCount(String conditions) throws Exception {
		VsUnUsedMarkGetCountCommand vsunusedmarkGetCountCommand = new VsUnUsedMarkGetCountCommand(
				conditions);
		Integer intObject = (Integer) vsunusedmarkGetCountCommand.execute();
		return intObject.intValue();
	}

	/**
	 * 删除记录
	 * 
	 * @param visaSerialNo
	 * @param visaCode
	 * @throws Exception
	 */
	public void delete(String visaSerialNo, String visaCode) throws Exception {
		VsUnUsedMarkDeleteCommand vsunusedmarkDeleteCommand = new VsUnUsedMarkDeleteCommand(
				visaSerialNo, visaCode);
		vsunusedmarkDeleteCommand.execute();
	}

	/**
	 * 更新签证报损信息录入记录
	 * 
	 * @param vsunusedmarkDto
	 *            VsUnUsedMarkDto
	 * @throws Exception
	 */
	public void update(VsUnUsedMarkDto vsunusedmarkDto) throws Exception {
		VsUnUsedMarkUpdateCommand vsunusedmarkUpdateCommand = new VsUnUsedMarkUpdateCommand(
				vsunusedmarkDto);
		vsunusedmarkUpdateCommand.execute();
	}

	/**
	 * 
	 * @param conditions
	 * @return Collection
	 * @throws Exception
	 */
	public Collection findByConditions(String conditions) throws Exception {
		VsUnUsedMarkFindByConditionsCommand vsunusedmarkFindByConditionsCommand = new VsUnUsedMarkFindByConditionsCommand(
				conditions);
		return (Collection) vsunusedmarkFindByConditionsCommand.execute();
	}

	/**
	 * 查询记录
	 * 
	 * @param visaSerialNo
	 *            String
	 * @param visaCode
	 *            String
	 * @throws SQLException
	 * @throws Exception
	 */
	public VsUnUsedMarkDto findByPrimaryKey(String visaSerialNo,
			String visaCode) throws SQLException, Exception {
		VsUnUsedMarkFindByPrimaryKeyCommand vsunusedmarkFindByPrimaryKeyCommand = new VsUnUsedMarkFindByPrimaryKeyCommand(
				visaSerialNo, visaCode);
		return (VsUnUsedMarkDto) vsunusedmarkFindByPrimaryKeyCommand.execute();
	}

	/**
	 * 输入信息校验
	 * 
	 * @param MarkInputDtoList
	 *            Collection
	 * @param OperateType
	 *            String
	 * @throws UserException
	 * @throws Exception
	 */
	public boolean checkDetail(Collection MarkInputDtoList, String OperateType)
			throws UserException, Exception {
		VsUnUsedMarkCheckDetailCommand vsUnUsedMarkCheckDetailCommand = new VsUnUsedMarkCheckDetailCommand(
				MarkInputDtoList, OperateType);
		Boolean result = (Boolean) vsUnUsedMarkCheckDetailCommand.execute();
		return result.booleanValue();
	}
}
