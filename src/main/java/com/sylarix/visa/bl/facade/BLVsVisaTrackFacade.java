/*
 * Records visa hand-overs on the data source named by the PAYMENTDATASOURCE property. insert,
 * confirm and delete each open a connection and do all their work in one transaction, then roll
 * back, rethrow and close on any failure, so a batch either fully applies or not at all. confirm
 * does most of the work. For each hand-over it reloads the stored record, stamps it confirmed,
 * lowers the issued count in the limit table, and walks every serial in the range. With status
 * "02" each unused-mark row is marked recovered in place. Any other status writes one exhaust log
 * row and moves each serial from the unused-mark table to the mark table. getSerialNo supplies the
 * zero-padded serial keys for these lookups.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.bl.action.domain.BLVsAgHandOverAction;
import com.sylarix.visa.bl.action.domain.BLVsExhaustAction;
import com.sylarix.visa.bl.action.domain.BLVsLimitAction;
import com.sylarix.visa.bl.action.domain.BLVsMarkAction;
import com.sylarix.visa.bl.action.domain.BLVsUnUsedMarkAction;
import com.sylarix.visa.dto.domain.VsAgHandOverDto;
import com.sylarix.visa.dto.domain.VsExhaustDto;
import com.sylarix.visa.dto.domain.VsLimitDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsVisaTrackFacade {
	private static Log logger = LogFactory.getLog(BLVsVisaTrackFacade.class);
	
	
	    /**
	     * Each list element is cast to VsAgHandOverDto; any other type throws ClassCastException,
	     * which rolls back the rows already inserted.
	     */
	    public void insert(List handOverList) throws Exception {
	        DBManager dbManager = new DBManager();
	        // 创建业务处理对象的实例
	        BLVsAgHandOverAction bLVsAgHandOverAction = new BLVsAgHandOverAction();
	        try {
	            // 打开一个给定JNDI名的数据库
	        	
	            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	            // 开始执行事务
	            dbManager.beginTransaction();

	            int handOverNum = handOverList.size();
	            for (int i = 0; i < handOverNum; i++) {
	                //定义一个VsAgHandOver数据类型辅助对象的变量对象的引用
	                VsAgHandOverDto vsAgHandOverDto = (VsAgHandOverDto) handOverList.get(i);
	                //执行业务核心代码
	                bLVsAgHandOverAction.insert(dbManager, vsAgHandOverDto);
	            }

	            // 提交事务
	            dbManager.commitTransaction();
	        } catch (Exception ex) {
	            dbManager.rollbackTransaction();
	            //如果出现数据库错误，则抛出异常
	            throw ex;
	        } finally {
	            // 最后释放资源
	            dbManager.close();
	        }
	    }

	    /**
	     * From each input DTO only the confirm code, confirm date and hand-over ID are used. Every
	     * other value comes from the stored record. strComCode is used only to build exhaust
	     * record IDs.
	     */
	    public void confirm(List handOverList, String strComCode) throws Exception {
	        DBManager dbManager = new DBManager();
	        // 创建业务处理对象的实例
	        BLVsAgHandOverAction bLVsAgHandOverAction = new BLVsAgHandOverAction();
	        BLVsLimitAction bLVsLimitAction = new BLVsLimitAction();
	        try {
	            // 打开一个给定JNDI名的数据库
	            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	            // 开始执行事务
	            dbManager.beginTransaction();

	            //获取当前日期
	            Calendar utiCalendar = new GregorianCalendar();
	            // The millisecond timestamp is taken once per call and incremented before each
	            // exhaust ID is built, so IDs within one call differ. If it reads "1000", the
	            // first ID is "E"+strComCode+"1001" and the next uses "1002".
	            String calendarTime = Long.toString(utiCalendar.getTime().getTime());
	            int handOverNum = handOverList.size();
	            for (int i = 0; i < handOverNum; i++) {
	                //定义一个VsAgHandOver数据类型辅助对象的变量对象的引用
	                VsAgHandOverDto vsAgHandOverDto = (VsAgHandOverDto) handOverList.get(i);
	                String confirmCode = vsAgHandOverDto.getConfirmCode();
	                DateTime confirmDate = vsAgHandOverDto.getConfirmDate();
	                String handoverID = vsAgHandOverDto.getHandOverID();
	                //根据办理ID查询单证的交接信息
	                VsAgHandOverDto agHandOverDto = bLVsAgHandOverAction.findByPrimaryKey(dbManager, handoverID);
	                // One unknown hand-over ID aborts the whole batch, undoing updates already
	                // made for earlier items in the list.
	                if (agHandOverDto == null) {
	                    throw new UserException(
							-98,
							-9999,
							"BLAgHandOverFacade.confirm",
							"要确认的交接记录不存在！！！");
	                }

	                agHandOverDto.setConfirmCode(confirmCode);
	                agHandOverDto.setConfirmDate(confirmDate);
	                //将交接类型修改为1
	                agHandOverDto.setHandOverType("1");
	                bLVsAgHandOverAction.update(dbManager, agHandOverDto);
	                //修改VsLimit表中的已发放数量
	    			VsLimitDto vsLimitDto = bLVsLimitAction.findByPrimaryKey(dbManager,
	    					agHandOverDto.getVisaCode(), agHandOverDto.getSubmitType(), agHandOverDto.getSubmitCode());
	    			// The limit row is optional. Without it, the issued count is left alone and
	    			// processing continues.
	    			if(vsLimitDto!=null){
	    				// The hand-over quantity is subtracted from the issued count and the
	    				// result is floored at zero. For example, issued 10 and quantity 15 give
	    				// -5, which is stored as 0.
	    				int quantity = vsLimitDto.getProvidedCount() - agHandOverDto.getQuantity();
	    				if(quantity < 0) {
	    					quantity = 0;
	    				}
	    				vsLimitDto.setProvidedCount(quantity);
	    				bLVsLimitAction.update(dbManager, vsLimitDto);
	    			}
	    			
	                String visaCode = agHandOverDto.getVisaCode();
	                //获取单证序列号
	                long visaStartSerialNo = Long.parseLong(agHandOverDto.getStartSerialNo());
	                long visaEndSerialNo = Long.parseLong(agHandOverDto.getEndSerialNo());
	                // The padding width comes from the end serial's text. For "0098" to "0102" the
	                // width is 4, so serial 98 is looked up as "0098".
	                int serialNoLength = agHandOverDto.getEndSerialNo().length();
	                BLVsUnUsedMarkAction bLVsUnUsedMarkAction = new BLVsUnUsedMarkAction();
	                //判断办理类型
	                if (agHandOverDto.getVisaStatus().equals("02")) //回收
	                {
	                    for (long serialNO = visaStartSerialNo; serialNO <= visaEndSerialNo; serialNO++) {
	                        //对serialNO进行位数补充 
	                        String visaSerialNo = getSerialNo(serialNO, serialNoLength);
	                        //向数据库发起查询操作，查询出对应的数据库上的dto对象
	                        VsUnUsedMarkDto vsUnUsedMarkDto = bLVsUnUsedMarkAction.findByPrimaryKey(dbManager, visaSerialNo, visaCode);
	                        // A serial missing from the unused-mark table stops the whole confirm,
	                        // and the rollback also undoes the hand-over and limit updates made
	                        // above.
	                        if (vsUnUsedMarkDto == null) {
	                            throw new UserException(
									-98,
									-9999,
									"BLAgHandOverFacade.confirm",
									"要确认的记录在UnUsedMark表中不存在，请让提交人确认！！！");
	                        } else {
	                            //修改UnUsedMark表中的数据
	                            logger.info("修改UnUsedMark表中的记录，将状态变为已回收");
	                            // The row stays in the unused-mark table with status "08", and its
	                            // user fields are set to the accepter of the hand-over.
	                            vsUnUsedMarkDto.setVisaStatus("08");
	                            vsUnUsedMarkDto.setUserType(agHandOverDto.getAccepterType());
	                            vsUnUsedMarkDto.setUserCode(agHandOverDto.getAccepterCode());
	                            vsUnUsedMarkDto.setUserName(agHandOverDto.getAccepterName());
	                            bLVsUnUsedMarkAction.update(dbManager, vsUnUsedMarkDto);
	                        }
	                    }

	                } else {
	                    //定义一个VsExhaust的dto对象
	                    VsExhaustDto vsExhaustDto = new VsExhaustDto();
	                    BLVsExhaustAction bLVsExhaustAction = new BLVsExhaustAction();
	                    BLVsMarkAction bLVsMarkAction = new BLVsMarkAction();
	                    //本机当前日期
	                    java.util.Date date = new java.util.Date();
	                    java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");

	                    // The date is formatted as yyyy-MM-dd before building the DateTime, and
	                    // the same value fills both InputDate and InputTime below.
	                    DateTime opertateDate = new DateTime(dateFormat.format(date));
	                    String strExhaustId = "";
	                    // 以"E"加机构代码加递增的时间戳生成处理记录ID
	                    calendarTime = Long.toString((Long.parseLong(calendarTime)) + 1);
	                    strExhaustId = "E" + strComCode + calendarTime;
	                    //给影响表VsExhaust赋值
	                    vsExhaustDto.setExhaustID(strExhaustId);
	                    vsExhaustDto.setOperateStatus(agHandOverDto.getVisaStatus());
	                    vsExhaustDto.setVisaCode(agHandOverDto.getVisaCode());
	                    vsExhaustDto.setVisaName(agHandOverDto.getVisaName());
	                    vsExhaustDto.setVisaKind(agHandOverDto.getVisaKind());
	                    vsExhaustDto.setStartSerialNo(agHandOverDto.getStartSerialNo());
	                    vsExhaustDto.setEndSerialNo(agHandOverDto.getEndSerialNo());
	                    vsExhaustDto.setQuantity(agHandOverDto.getQuantity());
	                    vsExhaustDto.setUserType(agHandOverDto.getAccepterType());
	                    vsExhaustDto.setUserCode(agHandOverDto.getAccepterCode());
	                    vsExhaustDto.setUserName(agHandOverDto.getAccepterName());
	                    vsExhaustDto.setApproverCode(agHandOverDto.getApproverCode());
	                    vsExhaustDto.setApproverName(agHandOverDto.getApproverName());
	                    vsExhaustDto.setHandlerCode(agHandOverDto.getHandlerCode());
	                    vsExhaustDto.setHandlerName(agHandOverDto.getHandlerName());
	                    vsExhaustDto.setOperateExplain("银保交接确认");
	                    vsExhaustDto.setOperatorCode(agHandOverDto.getConfirmCode());
	                    vsExhaustDto.setInputDate(opertateDate);
	                    vsExhaustDto.setInputTime(opertateDate);
	                    //将记录保存的VsExhaust表中
	                    logger.info("将记录保存到VsExhaust表中");
	                    // One exhaust row is written per hand-over, before its serials are
	                    // processed. A failure on any serial later rolls this insert back too.
	                    bLVsExhaustAction.insert(dbManager, vsExhaustDto);

	                    //修改UnUsedMark以及Mark表
	                    logger.info("修改UnUsedMark表与Mark表中的记录");
	                    for (long serialNO = visaStartSerialNo; serialNO <= visaEndSerialNo; serialNO++) {
	                        //对serialNO进行位数补充 
	                        String visaSerialNo = getSerialNo(serialNO, serialNoLength);
	                        //向数据库发起查询操作，查询出对应的数据库上的dto对象
	                        VsUnUsedMarkDto vsUnUsedMarkDto = bLVsUnUsedMarkAction.findByPrimaryKey(dbManager, visaSerialNo, visaCode);
	                        if (vsUnUsedMarkDto == null) {
	                        	throw new UserException(
										-98,
										-9999,
										"BLAgHandOverFacade.confirm",
										"要确认的记录在UnUsedMark表中不存在，请让提交人确认！！！");
	                        } else {
	                            if (!agHandOverDto.getVisaStatus().equals("02")) {
	                                //将UnUsedMark表中的记录删除
	                                logger.info("删除VsUnUsedMark表中的数据");
	                                // The unused-mark row is deleted before the mark row is
	                                // inserted, and the DTO loaded above still holds its values
	                                // for the copy. Use date, user and status come from the
	                                // hand-over, while the remaining fields carry over from the
	                                // deleted row.
	                                bLVsUnUsedMarkAction.delete(dbManager, visaSerialNo, visaCode);
	                                //将数据保存到Mark表中
	                                //定义VsMark的dto对象
	                                VsMarkDto vsMarkDto = new VsMarkDto();
	                                vsMarkDto.setVisaPre(vsUnUsedMarkDto.getVisaPre());
	                                vsMarkDto.setVisaSerialNo(vsUnUsedMarkDto.getVisaSerialNo());
	                                vsMarkDto.setVisaCode(vsUnUsedMarkDto.getVisaCode());
	                                vsMarkDto.setVisaName(vsUnUsedMarkDto.getVisaName());
	                                vsMarkDto.setPressBatchNo(vsUnUsedMarkDto.getPressBatchNo());
	                                vsMarkDto.setBusinessNo(vsUnUsedMarkDto.getBusinessNo());
	                                vsMarkDto.setVisaAmount(vsUnUsedMarkDto.getVisaAmount());
	                                vsMarkDto.setUseDate(agHandOverDto.getConfirmDate());
	                                vsMarkDto.setUserType(agHandOverDto.getAccepterType());
	                                vsMarkDto.setUserCode(agHandOverDto.getAccepterCode());
	                                vsMarkDto.setUserName(agHandOverDto.getAccepterName());
	                                vsMarkDto.setVisaStatus(agHandOverDto.getVisaStatus());
	                                vsMarkDto.setProvideTimes(vsUnUsedMarkDto.getProvideTimes());
	                                vsMarkDto.setRecycleTimes(vsUnUsedMarkDto.getRecycleTimes());
	                                vsMarkDto.setVerifiedCancelFlag(vsUnUsedMarkDto.getVerifiedCancelFlag());
	                                vsMarkDto.setBeforeStatus(vsUnUsedMarkDto.getBeforeStatus());
	                                vsMarkDto.setRemark(vsUnUsedMarkDto.getRemark());
	                                vsMarkDto.setFlag(vsUnUsedMarkDto.getFlag());

	                                //将记录保存的Mark表中
	                                logger.info("将记录保存到VsMark表中");
	                                bLVsMarkAction.insert(dbManager, vsMarkDto);
	                            }
	                        }
	                    }
	                }
	            }
	            // 提交事务
	            dbManager.commitTransaction();
	        } catch (UserException ue) {
	            // A UserException gets the same rollback and rethrow as any other exception, so
	            // its message reaches the caller unchanged.
	            dbManager.rollbackTransaction();
	            //抛出异常信息到页面
	            throw ue;
	        } catch (Exception ex) {
	            dbManager.rollbackTransaction();
	            //抛出异常信息到页面
	            throw ex;
	        } finally {
	            // 最后释放资源
	            dbManager.close();
	        }


	    }

	    /**
	     * All IDs are deleted in one transaction. A failure on any of them restores those already
	     * deleted.
	     */
	    public void delete(String[] handOverID) throws Exception {
	        DBManager dbManager = new DBManager();
	        // 创建业务处理对象的实例
	        BLVsAgHandOverAction bLVsAgHandOverAction = new BLVsAgHandOverAction();
	        try {
	            // 打开一个给定JNDI名的数据库
	            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
	            // 开始执行事务
	            dbManager.beginTransaction();

	            for (int i = 0; i < handOverID.length; i++) {
	                //执行业务核心代码
	                bLVsAgHandOverAction.delete(dbManager, handOverID[i]);
	            }

	            // 提交事务
	            dbManager.commitTransaction();
	        } catch (Exception ex) {
	            dbManager.rollbackTransaction();
	            //如果出现数据库错误，则抛出异常
	            throw ex;
	        } finally {
	            // 最后释放资源
	            dbManager.close();
	        }

	    }

	    /**
	     * 对单证序列号进行位数补充
	     * @param serialNO 单证序列号
	     * @param serialNoLength 序列号长度
	     * @return 单证序列号
	     */
	    private String getSerialNo(long serialNO, int serialNoLength) {
	        String visaSerialNo = String.valueOf(serialNO);
	        // When the number already has at least serialNoLength digits, length is zero or
	        // negative and the loop is skipped. For example, 12345 with width 4 is returned as
	        // "12345", and 7 with width 3 becomes "007".
	        int length = serialNoLength - visaSerialNo.length();
	        for (int j = 0; j < length; j++) {
	            visaSerialNo = "0" + visaSerialNo;
	        }
	        return visaSerialNo;
	    }
}
