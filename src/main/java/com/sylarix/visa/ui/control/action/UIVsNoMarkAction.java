package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.ui.model.ProvideSettleConvertToNoMarkQuantityDtoListCommand;
import com.sylarix.visa.ui.model.VsNoMarkCheckDetailCommand;
import com.sylarix.visa.ui.model.VsNoMarkDeleteCommand;
import com.sylarix.visa.ui.model.VsNoMarkFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsNoMarkFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsNoMarkGetCountCommand;
import com.sylarix.visa.ui.model.VsNoMarkInsertCommand;
import com.sylarix.visa.ui.model.VsNoMarkSumQuantityCommand;
import com.sylarix.visa.ui.model.VsNoMarkUpdateCommand;

import java.sql.SQLException;
import java.util.Collection;

/**
 * Ui control of class VsNoMark
 * @see VsNoMarkDto
 */
public class UIVsNoMarkAction {


  /**
   * 用VsNoMarkDto实例为参数，向DB中插入一条记录.
   *
   * @param vsnomarkDto VsNoMarkDto
   * @throws SQLException SQLException
   * @throws Exception    Exception
   */
  public void insert(VsNoMarkDto vsnomarkDto) throws SQLException, Exception {
    VsNoMarkInsertCommand vsnomarkInsertCommand = new VsNoMarkInsertCommand(vsnomarkDto);
    vsnomarkInsertCommand.execute();
  }

  /**
   * 根据查询条件进行分页查询操作.
   *
   * @param conditions 查询条件
   * @param pageNo     页序号
   * @param pageSize   页大小
   * @return PageRecord
   * @throws Exception the exception
   */
  public PageRecord findByCondition(String conditions, int pageNo, int pageSize) throws Exception {
    VsNoMarkFindByConditionsCommand vsnomarkFindByConditionsCommand = new
            VsNoMarkFindByConditionsCommand(conditions, pageNo, pageSize);
    return (PageRecord) vsnomarkFindByConditionsCommand.execute();
  }

  /**
   * 根据查询条件进行无分页查询操作.
   *
   * @param conditions 查询条件
   * @return Collection
   * @throws Exception the exception
   */
  public Collection findByCondition(String conditions) throws Exception {
    VsNoMarkFindByConditionsCommand vsnomarkFindByConditionsCommand = new
            VsNoMarkFindByConditionsCommand(conditions);
    return (Collection) vsnomarkFindByConditionsCommand.execute();
  }

  /**
   * 根据查询条件进行纪录数量查询操作.
   *
   * @param conditions 查询条件
   * @return int
   * @throws Exception the exception
   */
  public int getRowsCount(String conditions) throws Exception {
    VsNoMarkGetCountCommand vsnomarkGetCountCommand = new VsNoMarkGetCountCommand(conditions);
    Integer intObject = (Integer) vsnomarkGetCountCommand.execute();
    return intObject.intValue();
  }

  /**
   * 根据发票代码,印刷批次号,人员类型,人员代码,发票状态删除表VSNOMARK的指定纪录.
   *
   * @param visaCode     发票代码
   * @param pressBatchNo 印刷批次号
   * @param userType     人员类型
   * @param userCode     人员代码
   * @param visaStatus   发票状态
   * @throws Exception the exception
   */
  public void delete(String visaCode, String pressBatchNo, String userType, String userCode, String visaStatus) throws Exception {
    VsNoMarkDeleteCommand vsnomarkDeleteCommand = new
            VsNoMarkDeleteCommand(visaCode, pressBatchNo, userType, userCode, visaStatus);
    vsnomarkDeleteCommand.execute();
  }

  /**
   * 用VsNoMarkDto实例为参数, 修改表VSNOMARK中对应记录
   *
   * @param vsnomarkDto VsNoMarkDto
   * @throws Exception Exception
   */
  public void update(VsNoMarkDto vsnomarkDto) throws Exception {
    VsNoMarkUpdateCommand vsnomarkUpdateCommand = new VsNoMarkUpdateCommand(vsnomarkDto);
    vsnomarkUpdateCommand.execute();
  }

  /**
   * 根据主键得到表VSNOMARK的一条纪录.
   *
   * @param visaCode     发票代码
   * @param pressBatchNo 印刷批次号
   * @param userType     人员类型
   * @param userCode     人员代码
   * @param visaStatus   发票状态
   * @return VsNoMarkDto
   * @throws SQLException SQLException
   * @throws Exception    Exception
   */
  public VsNoMarkDto findByPrimaryKey(String visaCode, String pressBatchNo, String userType, String userCode, String visaStatus)
          throws SQLException, Exception {
    VsNoMarkFindByPrimaryKeyCommand vsnomarkFindByPrimaryKeyCommand = new
            VsNoMarkFindByPrimaryKeyCommand(visaCode, pressBatchNo, userType, userCode, visaStatus);
    return (VsNoMarkDto) vsnomarkFindByPrimaryKeyCommand.execute();
  }

  /**
   * 根据页面输入的表VSNOMARK的一个Collection,进行处理录入数据的校验操作.
   *
   * @param MarkInputDtoList 所要操作的Collection
   * @param OperateType      操作标记
   * @return boolean
   * @throws UserException the user exception
   * @throws Exception     the exception
   */
  public boolean checkDetail(Collection MarkInputDtoList, String OperateType) throws UserException, Exception {
    VsNoMarkCheckDetailCommand vsNoMarkCheckDetailCommand = new VsNoMarkCheckDetailCommand(MarkInputDtoList, OperateType);
    Boolean result = (Boolean) vsNoMarkCheckDetailCommand.execute();
    return result.booleanValue();
  }

  /**
   * 根据面值,人员类型,人员代码,发票状态查询Quantity字段的累加值
   *
   * @param visaCode  面值
   * @param userType  人员类型
   * @param userCode  人员代码
   * @param visaStatus 发票状态
   * @return int
   * @throws SQLException SQLException
   * @throws Exception    Exception
   */
  public int sumQuantity(String visaCode, String userType, String userCode, String visaStatus) throws SQLException, Exception {
    VsNoMarkSumQuantityCommand vsNoMarkSumQuantityCommand = new VsNoMarkSumQuantityCommand(visaCode, userType, userCode, visaStatus);
    Integer intObject = (Integer) vsNoMarkSumQuantityCommand.execute();
    return intObject.intValue();
  }

  /**
   * 根据传入结算数据,形成无面值发票的Collection对象
   *
   * @param VisaCode    面值
   * @param UserType    人员类型
   * @param UserCode    人员代码
   * @param VisaStatus  发票状态
   * @param intSumQuantity 数量
   * @return java.util.Collection
   * @throws Exception the exception
   */
  public java.util.Collection convertToNoMarkQuantityDtoList(String VisaCode, String UserType, String UserCode, String VisaStatus, int intSumQuantity) throws Exception {
    ProvideSettleConvertToNoMarkQuantityDtoListCommand provideSettleCommand = new ProvideSettleConvertToNoMarkQuantityDtoListCommand(VisaCode, UserType, UserCode, VisaStatus, intSumQuantity);
    return (Collection) provideSettleCommand.execute();
  }
}
