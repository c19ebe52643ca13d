/*
 * Moves draw records through operate-status codes, each step checking the current status before
 * writing. Submit turns any status but 2 into 2, approve and send-back need 2 and give 3 or 4,
 * deletion needs 0 or 4, and printing needs 0 and gives 7. Every method works on the caller's
 * DBManager and neither opens nor commits, so the caller owns the transaction. A failed check
 * throws mid-loop, after earlier IDs were already written through that manager.
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsDraw;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: 单证打印</p>
 * <p>Description: 对相关表操作的类</p>
 */

public class BLVsDrawPrintAction {
  private static Log logger = LogFactory.getLog(BLVsDrawPrintAction.class);

  public void printSubmit(DBManager dbManager, String[] strID,
                          String upperComCode) throws Exception {
    DBVsDraw dbVsDraw = new DBVsDraw(dbManager);
    VsDrawDto vsDrawDto = null;
    // Indexing starts at 1, so strID[0] is never read; every loop over strID in this class does
    // the same.
    for (int i = 1; i < strID.length; i++) {
      vsDrawDto = dbVsDraw.findByPrimaryKey(strID[i]);
      // Only status 2 is refused here; null or any other status, such as 0 or 4, is submitted
      // again.
      if (vsDrawDto.getOperateStatus() != null &&
          vsDrawDto.getOperateStatus().equals("2")) {
        throw new
            Exception("操作状态不通过，申印ID为:" + strID[i] +
                      "的记录已经提交过，请检查！");
      } else {
        vsDrawDto.setOperateStatus("2");
        /*申印ID以C开头时，供应商机构设为上级机构*/
        if (vsDrawDto.getDrawID().charAt(0) == 'C') {
          vsDrawDto.setProviderCode(upperComCode);
        }
        dbVsDraw.update(vsDrawDto);
      }
    }
  }

  public void printDelete(DBManager dbManager, String[] strID) throws Exception {
    DBVsDraw dbVsDraw = new DBVsDraw(dbManager);
    VsDrawDto vsDrawDto = null;
    for (int i = 1; i < strID.length; i++) {
      vsDrawDto = dbVsDraw.findByPrimaryKey(strID[i]);
      // A record can be deleted only while its status is 0 or 4; a null status counts as refusal.
      if (vsDrawDto.getOperateStatus() == null ||
          (!vsDrawDto.getOperateStatus().equals("0") &&
           !vsDrawDto.getOperateStatus().equals("4"))) {
        throw new
            Exception("操作状态不通过，申印ID为:" + strID[i] +
                      "的记录不能删除，请检查！");
      } else {
        dbVsDraw.delete(strID[i]);
      }
    }
  }

  public void printApprove(DBManager dbManager, String[] strID) throws Exception {
    DBVsDraw dbVsDraw = new DBVsDraw(dbManager);
    VsDrawDto vsDrawDto = null;
    for (int i = 1; i < strID.length; i++) {
      vsDrawDto = dbVsDraw.findByPrimaryKey(strID[i]);
      // Both approval here and the send-back in printBack accept only status 2, leading to 3 and 4
      // respectively.
      if (vsDrawDto.getOperateStatus() == null ||
          (!vsDrawDto.getOperateStatus().equals("2"))) {
        throw new
            Exception("操作状态不通过，申印ID为:" + strID[i] +
                      "的记录不能审核通过，请检查！");
      } else {
        vsDrawDto.setOperateStatus("3");
        dbVsDraw.update(vsDrawDto);
      }
    }

  }

  public void printBack(DBManager dbManager, String[] strID) throws Exception {
    DBVsDraw dbVsDraw = new DBVsDraw(dbManager);
    VsDrawDto vsDrawDto = null;
    for (int i = 1; i < strID.length; i++) {
      vsDrawDto = dbVsDraw.findByPrimaryKey(strID[i]);
      if (vsDrawDto.getOperateStatus() == null ||
          (!vsDrawDto.getOperateStatus().equals("2"))) {
        throw new
            Exception("操作状态不通过，申印ID为:" + strID[i] +
                      "的记录不能进行打回操作，请检查！");
      } else {
        vsDrawDto.setOperateStatus("4");
        dbVsDraw.update(vsDrawDto);
      }
    }

  }

  public void printCollectSave(DBManager dbManager, Collection vsDrawListDto) throws
      Exception { //保存
    DBVsDraw dbVsDraw = new DBVsDraw(dbManager);
    VsDrawDto vsDrawDto = null;
    for (Iterator itvsDrawDto = vsDrawListDto.iterator();
         itvsDrawDto.hasNext(); ) {
      vsDrawDto = (VsDrawDto) itvsDrawDto.next();
      // A request whose ID starts with C and has no collect ID yet counts as new and is inserted;
      // any other is updated. An empty draw ID throws StringIndexOutOfBoundsException at charAt.
      if (vsDrawDto.getDrawID().charAt(0) == 'C' &&
          (vsDrawDto.getCollectID() == null ||
           vsDrawDto.getCollectID().equals(""))) {
        dbVsDraw.insert(vsDrawDto);
      } else {
        dbVsDraw.update(vsDrawDto);
      }
    }
  }

  public void printCollectPC(DBManager dbManager, String[] strID,
                             String edittype) throws Exception {
    DBVsDraw dbVsDraw = new DBVsDraw(dbManager);
    VsDrawDto vsDrawDto = null;
    for (int i = 1; i < strID.length; i++) {
      // Only the values print and cancel do anything; any other edittype, or null, leaves every ID
      // untouched.
      if (edittype != null && edittype.equals("print")) {
        vsDrawDto = dbVsDraw.findByPrimaryKey(strID[i]);
        if (!"0".equals(vsDrawDto.getOperateStatus())) {
          throw new
              Exception("操作状态不通过，申印ID为:" + strID[i] +
                        "的记录不能印刷，请检查！");
        } else {
          vsDrawDto.setOperateStatus("7"); //印刷操作成功，操作状态设为7
          dbVsDraw.update(vsDrawDto);
        }
      } else if (edittype != null && edittype.equals("cancel")) {
        vsDrawDto = dbVsDraw.findByPrimaryKey(strID[i]);
        // Cancel also requires status 0 before anything is changed.
        if (!"0".equals(vsDrawDto.getOperateStatus())) {
          throw new
              Exception("操作状态不通过，申印ID为:" + strID[i] +
                        "的记录不能取消，请检查！");
        }
        VsDrawDto vsDrawDtoExist;
        //转义单引号后再拼入查询条件
        String collectId = strID[i] == null ? null : strID[i].replace("'", "''");
        // Every record grouped under this ID as its collect ID is released, its collect ID cleared
        // and its status set to 3, before the collecting record itself is deleted.
        Collection drawlist = dbVsDraw.
            findByConditions("collectid = '" + collectId + "'");
        for (Iterator itdrawlist = drawlist.iterator(); itdrawlist.hasNext(); ) {
          vsDrawDtoExist = (VsDrawDto) itdrawlist.next();
          vsDrawDtoExist.setCollectID("");
          vsDrawDtoExist.setOperateStatus("3");
          dbVsDraw.update(vsDrawDtoExist);
        }
        dbVsDraw.delete(strID[i]);
      }

    }

  }

}
