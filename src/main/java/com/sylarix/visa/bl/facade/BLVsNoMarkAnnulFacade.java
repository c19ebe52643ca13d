/*
 * Records a batch annulment of unmarked labels: each input item becomes a consumption record, and
 * its quantity is then moved off the user's account rows into rows with status "06". For each
 * item, a consumption row is inserted first. BLConvertHelperAction then splits the requested
 * quantity into per-batch old and new quantities. Each batch's account row is set to its new
 * quantity, and the removed amount is added to, or inserted as, a status "06" row for the same
 * user and batch. All items share one DBManager and one transaction on the PAYMENTDATASOURCE data
 * source, so the whole list commits or rolls back together.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.bl.action.custom.BLConvertHelperAction;
import com.sylarix.visa.bl.action.domain.BLVsExhaustAction;
import com.sylarix.visa.bl.action.domain.BLVsNoMarkAction;
import com.sylarix.visa.dto.custom.NoMarkQuantityDto;
import com.sylarix.visa.dto.custom.NoMarkWriteOffVsExhaustDto;
import com.sylarix.visa.dto.domain.VsExhaustDto;
import com.sylarix.visa.dto.domain.VsNoMarkDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * <p>Title: BLVsNoMarkAnnulFacade</p>
 * <p>Description: 签条用品整批注销信息表的逻辑处理方法类</p>
 *
 */

public class BLVsNoMarkAnnulFacade {
	private static Log logger = LogFactory.getLog(BLVsNoMarkAnnulFacade.class);

	/**
	 * 将存有签条用品数据的集合插入到签条用品账户表中
	 * @param noMarkAnnulList
	 * @throws Exception
	 */
	public void insert(List noMarkAnnulList) throws Exception {

	  // Every action call below gets this same DBManager, so all of their writes join the single
	  // transaction begun before the loop.
	  DBManager dbManager = new DBManager();
	  BLVsNoMarkAction bLVsNoMarkAction = new BLVsNoMarkAction();
	  // This first instance is only a placeholder; each pass of the inner loop replaces it with
	  // the next element from the helper's result.
	  NoMarkQuantityDto noMarkQuantityDto = new NoMarkQuantityDto();
	  BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
	  Collection noMarkQuantityDtoList = new ArrayList();
	  try {
		dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		// The transaction starts before the loop so that a failure on any item also undoes the
		// items already processed. An empty list runs no iterations and commits nothing.
		dbManager.beginTransaction();
		for (int i = 0; i < noMarkAnnulList.size(); i++) {
		  NoMarkWriteOffVsExhaustDto noMarkWriteOffVsExhaustDto =
			  (NoMarkWriteOffVsExhaustDto) noMarkAnnulList.get(i);

		  // The visa status is not copied into the consumption record. It is used below only as
		  // the status of the account rows the quantity is taken from.
		  VsExhaustDto vsExhaustDto = new VsExhaustDto();
		  vsExhaustDto.setExhaustID(noMarkWriteOffVsExhaustDto.getExhaustID());
		  vsExhaustDto.setOperateStatus(noMarkWriteOffVsExhaustDto.
										getOperateStatus());
		  vsExhaustDto.setVisaCode(noMarkWriteOffVsExhaustDto.getVisaCode());
		  vsExhaustDto.setVisaName(noMarkWriteOffVsExhaustDto.getVisaName());
		  vsExhaustDto.setVisaKind(noMarkWriteOffVsExhaustDto.getVisaKind());
		  vsExhaustDto.setQuantity(noMarkWriteOffVsExhaustDto.getQuantity());
		  vsExhaustDto.setUserCode(noMarkWriteOffVsExhaustDto.getUserCode());
		  vsExhaustDto.setUserName(noMarkWriteOffVsExhaustDto.getUserName());
		  vsExhaustDto.setUserType(noMarkWriteOffVsExhaustDto.getUserType());
		  vsExhaustDto.setApproverCode(noMarkWriteOffVsExhaustDto.
									   getApproverCode());
		  vsExhaustDto.setApproverName(noMarkWriteOffVsExhaustDto.
									   getApproverName());
		  vsExhaustDto.setHandlerCode(noMarkWriteOffVsExhaustDto.
									  getHandlerCode());
		  vsExhaustDto.setHandlerName(noMarkWriteOffVsExhaustDto.
									  getHandlerName());
		  vsExhaustDto.setOperateExplain(noMarkWriteOffVsExhaustDto.
										 getOperateExplain());
		  vsExhaustDto.setOperatorCode(noMarkWriteOffVsExhaustDto.
									   getOperatorCode());
		  vsExhaustDto.setInputDate(noMarkWriteOffVsExhaustDto.getInputDate());
		  vsExhaustDto.setInputTime(noMarkWriteOffVsExhaustDto.getInputTime());

		  //bl层调用bl层,将签条消耗信息插入到签条消耗表中
		  BLVsExhaustAction bLVsExhaustAction = new BLVsExhaustAction();
		  // The consumption row is written before the account quantities change, but both are
		  // inside the same transaction.
		  bLVsExhaustAction.insert(dbManager, vsExhaustDto);

		  //根据签条类型、用户类型、用户编码及签条状态得到该类签条在领用人身上的批次与数量的对应关系的数据集合
		  noMarkQuantityDtoList = blConvertHelperAction.convertToNoMarkQuantityDtoList(dbManager,
			  noMarkWriteOffVsExhaustDto.getVisaCode(),
			  noMarkWriteOffVsExhaustDto.getUserType(),
			  noMarkWriteOffVsExhaustDto.getUserCode(),
			  noMarkWriteOffVsExhaustDto.getVisaStatus(),
			  noMarkWriteOffVsExhaustDto.getQuantity());

		  //取出数据
		  Iterator itNoMarkQuantityDto = noMarkQuantityDtoList.iterator();
		  while (itNoMarkQuantityDto.hasNext()) {
			noMarkQuantityDto = (NoMarkQuantityDto) itNoMarkQuantityDto.next();

			//更新签条用品账户表，减掉相应数量的签条
			VsNoMarkDto vsNoMarkDto = bLVsNoMarkAction.findByPrimaryKey(dbManager,
				noMarkWriteOffVsExhaustDto.getVisaCode(),
				noMarkQuantityDto.getPressBatchNo(),
				noMarkWriteOffVsExhaustDto.getUserType(),
				noMarkWriteOffVsExhaustDto.getUserCode(),
				noMarkWriteOffVsExhaustDto.getVisaStatus());

			// The row is set to the helper's new quantity rather than reduced here. For example,
			// with old 50 and new 30 the row becomes 30 and 20 counts as removed.
			vsNoMarkDto.setQuantity(noMarkQuantityDto.getNewQuantity());
			bLVsNoMarkAction.update(dbManager, vsNoMarkDto);

			//在当前用户上累加或新增一条状态为06的签条记录，数量为减掉的数量
			VsNoMarkDto vsnoMarkDto = bLVsNoMarkAction.findByPrimaryKey(dbManager,
				noMarkWriteOffVsExhaustDto.getVisaCode(),
				noMarkQuantityDto.getPressBatchNo(),
				noMarkWriteOffVsExhaustDto.getUserType(),
				noMarkWriteOffVsExhaustDto.getUserCode(),
				"06");
			if (vsnoMarkDto != null) {
				// The removed amount is added to the existing annulled quantity. For example, an
				// existing 5 with old 50 and new 30 becomes 5 + 50 - 30 = 25.
				vsnoMarkDto.setQuantity(vsnoMarkDto.getQuantity()+noMarkQuantityDto.getOldQuantity()-noMarkQuantityDto.getNewQuantity());
				bLVsNoMarkAction.update(dbManager, vsnoMarkDto);
			}else{
			  // The new annulled row takes the removed amount as its quantity and the item's input
			  // date as its use date.
			  VsNoMarkDto vsnomarkDto = new VsNoMarkDto();
			  vsnomarkDto.setVisaCode(noMarkWriteOffVsExhaustDto.getVisaCode());
			  vsnomarkDto.setVisaName(noMarkWriteOffVsExhaustDto.getVisaName());
			  vsnomarkDto.setPressBatchNo(noMarkQuantityDto.getPressBatchNo());
			  vsnomarkDto.setQuantity(noMarkQuantityDto.getOldQuantity()-noMarkQuantityDto.getNewQuantity());
			  vsnomarkDto.setUserType(noMarkWriteOffVsExhaustDto.getUserType());
			  vsnomarkDto.setUserCode(noMarkWriteOffVsExhaustDto.getUserCode());
			  vsnomarkDto.setUserName(noMarkWriteOffVsExhaustDto.getUserName());
			  vsnomarkDto.setUseDate(noMarkWriteOffVsExhaustDto.getInputDate());
			  vsnomarkDto.setVisaStatus("06");
			  bLVsNoMarkAction.insert(dbManager,vsnomarkDto);
			}

		  }
		}
		// The commit is reached only after every item and every batch has been written without an
		// exception.
		dbManager.commitTransaction();
	  }
	  catch (Exception e) {
		// The rollback discards all consumption inserts and account changes made so far in this
		// call. The original exception is then rethrown to the caller.
		dbManager.rollbackTransaction();
		throw e;
	  }
	  finally {
		// The connection is closed on both the success and the failure path.
		dbManager.close();
	  }
	}
}
