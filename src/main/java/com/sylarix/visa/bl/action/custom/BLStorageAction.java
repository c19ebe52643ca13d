/*
 * Stores and approves stock-in batches of visas, each stored DTO describing a serial range. save
 * writes one unused-mark row per serial, held by the applying company, then inserts the storage
 * record. approve resolves the checker's unit and either writes per-serial rows for marked kinds
 * or adds to a per-batch quantity row for unmarked kinds, then updates the storage record. Each
 * method opens its own connection from the configured JNDI name and runs the whole list in one
 * transaction. It rolls back and rethrows on any exception and closes the connection in finally.
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsLevelDto;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsLevel;
import com.sylarix.visa.resource.dtofactory.domain.DBVsNoMark;
import com.sylarix.visa.resource.dtofactory.domain.DBVsStorage;
import com.sylarix.visa.resource.dtofactory.domain.DBVsUnUsedMark;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLStorageAction{

  private static Log logger = LogFactory.getLog(BLVersionRegistSaveAction.class);

  /**
   * 入库操作
   * @param Collection
   * @return void
   * @throws SQLException
   * @throws Exception
   */
  public void save(Collection vsStorageDtoList) throws SQLException,
      Exception {
    long i = 0;
    long lngStartSerialNo = 0;
    long lngEndSerialNo = 0;
    int intStorageQuantity = 0;
    // Both settings are read before the try block, so a missing or non-numeric length fails with
    // NumberFormatException before any connection is opened.
    int intVisaNoLength = Integer.parseInt(AppConfig.get(
        "sysconst.VISALENGTH"));
    String strVisaPre = AppConfig.get("sysconst.VISAPRE");
    String StrVisaSerialNo = "";
    String strComCode = "";
    // One DTO is reused for every inserted serial; each field it carries is set again on every
    // pass, so no value from one serial is left on the next.
    VsUnUsedMarkDto vsUnUsedMarkDto = new VsUnUsedMarkDto();
    VsStorageDto vsStorageDto = new VsStorageDto();
    DBManager dbManager = new DBManager();
    BLConvertHelperAction blConvertHelperAction =
        new BLConvertHelperAction();

    try {
      //打开数据库连接
      dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
      DBVsStorage dbVsStorage = new DBVsStorage(dbManager);
      Iterator itVsStorageDto = vsStorageDtoList.iterator();
      // The transaction spans the whole list: if any DTO fails, rows already written for earlier
      // DTOs are rolled back with it.
      dbManager.beginTransaction();
      while (itVsStorageDto.hasNext()) {
        vsStorageDto = (VsStorageDto) itVsStorageDto.next();
        intStorageQuantity = vsStorageDto.getStorageQuantity();
        lngStartSerialNo = Long.parseLong(vsStorageDto.getStartSerialNo());
        lngEndSerialNo = Long.parseLong(vsStorageDto.getEndSerialNo());
        // The declared quantity must equal the inclusive serial range; for start 1001 and end 1100
        // that is 1100 - 1001 + 1 = 100, so any other quantity aborts the whole batch.
        if (intStorageQuantity !=
            (lngEndSerialNo - lngStartSerialNo + 1)) {
          throw new UserException( -98, -1200, "BLStorageAction",
                                  "起始流水号,终止流水号与实际入库数量不符！");
        }
        DBVsUnUsedMark dbVsUnUsedMark = new DBVsUnUsedMark(dbManager);
        // One unused-mark row per serial number, both ends included; each number is turned into
        // its stored form by the helper, given the configured length and the decimal string of i.
        for (i = Long.parseLong(vsStorageDto.getStartSerialNo());
             i <= Long.parseLong(vsStorageDto.getEndSerialNo());
             i++) {
          StrVisaSerialNo =
              blConvertHelperAction.
              convertToVisaSerialNo(intVisaNoLength,
                                    Long.toString(i));
          vsUnUsedMarkDto.setVisaPre(strVisaPre);
          vsUnUsedMarkDto.setVisaSerialNo(StrVisaSerialNo);
          vsUnUsedMarkDto.setVisaCode(vsStorageDto.getVisaCode());
          vsUnUsedMarkDto.setVisaName(vsStorageDto.getVisaName());
          vsUnUsedMarkDto.setPressBatchNo(vsStorageDto.
                                          getPressBatchNo());
          vsUnUsedMarkDto.setUseDate(new DateTime(new Date()));

          // At storage time the holder is the applying company, with user type 0, status 01 and
          // verified-cancel flag 0.
          vsUnUsedMarkDto.setUserType("0");
          vsUnUsedMarkDto.setUserCode(vsStorageDto.
                                      getApplyComCode());
          vsUnUsedMarkDto.setUserName(vsStorageDto.
                                      getApplyComName());

          vsUnUsedMarkDto.setVisaStatus("01");
          vsUnUsedMarkDto.setVerifiedCancelFlag("0");
          vsUnUsedMarkDto.setComCode(vsStorageDto.getComCode());
          dbVsUnUsedMark.insert(vsUnUsedMarkDto);
        }
        // The storage record itself is inserted only after all of its serial rows are written.
        dbVsStorage.insert(vsStorageDto);
      }
      dbManager.commitTransaction();
    }
    catch (SQLException e) {
      // SQL errors roll back and are rethrown as they are, without logging; other failures are
      // logged first.
      dbManager.rollbackTransaction();
      throw e;
    }
    catch (Exception ex) {
      dbManager.rollbackTransaction();
      logger.error("save(Collection)", ex);
      throw ex;
    }
    finally {
      // Runs on success and failure alike, after the commit or rollback.
      dbManager.close();
    }
  }
  /*入库审核保存操作*/
  public void approve(Collection vsStorageDtoList) throws SQLException,
      Exception {
    // Approval writes the same kind of serial rows as save but attributes them to the checker's
    // unit, and updates rather than inserts the storage record; unmarked kinds keep a running
    // quantity instead of per-serial rows.
    long i = 0;
    long lngStartSerialNo = 0;
    long lngEndSerialNo = 0;
    int intStorageQuantity = 0;
    int intVisaNoLength = Integer.parseInt(AppConfig.get(
        "sysconst.VISALENGTH"));
    String StrVisaSerialNo = "";
    String strComCode = "";
    String strComName = "";
    String strUnitType = "";
    String strVisaPre = AppConfig.get("sysconst.VISAPRE");
    VsUnUsedMarkDto vsUnUsedMarkDto = new VsUnUsedMarkDto();
    VsStorageDto vsStorageDto = new VsStorageDto();
    VsNoMarkDto vsNoMarkDto = new VsNoMarkDto();
    DBManager dbManager = new DBManager();
    BLConvertHelperAction blConvertHelperAction =
        new BLConvertHelperAction();

    try {
      //打开数据库连接
      dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
      DBVsStorage dbVsStorage = new DBVsStorage(dbManager);
      Iterator itVsStorageDto = vsStorageDtoList.iterator();
      String localcompany= AppConfig.get("sysconst.LOCAL_COMCODE");
      boolean markvisabool = false; //有标志单证
      boolean nomarkvisabool=false;//无标志单证
      dbManager.beginTransaction();
      while (itVsStorageDto.hasNext()) {
        vsStorageDto = (VsStorageDto) itVsStorageDto.next();
        // The checker's company code and name come from the level record keyed by level 1 and the
        // checker code; the same row is fetched twice, once per value.
        strComCode = new DBVsLevel(dbManager)
            .findByPrimaryKey("1",
                              vsStorageDto.getCheckerCode()).
            getComCode();
        strComName = new DBVsLevel(dbManager)
            .findByPrimaryKey("1",
                              vsStorageDto.getCheckerCode()).
            getComName();
        // Among level rows whose UnitCode is that company, the first with a unit type other than 1
        // supplies the unit type and overrides the name; if none exists, the type stays empty and
        // the checker-level name is kept.
        Iterator ite = new DBVsLevel(dbManager).findByConditions(
            "UnitCode = '" + strComCode + "'").
            iterator();
        strUnitType = "";
        while (ite.hasNext()) {
          VsLevelDto vsLevelDto = (VsLevelDto) ite.next();
          if (!vsLevelDto.getUnitType().equals("1")) { //若单位类型不是1，则取该单位的类型和名称
            strUnitType = vsLevelDto.getUnitType();
            strComName = vsLevelDto.getUnitName();
            break;
          }
        }
        intStorageQuantity = vsStorageDto.getStorageQuantity();
        // Both flags are reset for every DTO, since they are declared outside the loop.
        markvisabool = false;
        nomarkvisabool=false;
        // Kind codes depend on the configured local company code: under one specific code kinds 1
        // and 3 are marked and 2 and 4 unmarked, elsewhere 0 is marked and 1 unmarked. A DTO of
        // any other kind writes nothing, not even the storage update.
        if (localcompany.equals("DUBANG")) {
          if (vsStorageDto.getVisaKind().equals("1") ||
              vsStorageDto.getVisaKind().equals("3")) {
            markvisabool = true;
          }
          if(vsStorageDto.getVisaKind().equals("2") ||
             vsStorageDto.getVisaKind().equals("4")) {
            nomarkvisabool=true;
          }
        } else {
          if (vsStorageDto.getVisaKind().equals("0")) {
            markvisabool = true;
          }
          if (vsStorageDto.getVisaKind().equals("1")) {
            nomarkvisabool = true;
          }
        }
        /*如果是有标志单证*/
        if (markvisabool) {
          lngStartSerialNo = Long.parseLong(vsStorageDto.
                                            getStartSerialNo());
          lngEndSerialNo = Long.parseLong(vsStorageDto.
                                          getEndSerialNo());
          // Same inclusive-range check as in save, applied only to marked kinds; unmarked kinds
          // are never checked against their serials.
          if (intStorageQuantity !=
              (lngEndSerialNo - lngStartSerialNo +
               1)) {
            throw new UserException( -98, -1200, "BLStorageAction",
                                    "起始流水号,终止流水号与实际入库数量不符！");
          }
          DBVsUnUsedMark dbVsUnUsedMark = new DBVsUnUsedMark(dbManager);
          for (i = Long.parseLong(vsStorageDto.getStartSerialNo());
               i <= Long.parseLong(vsStorageDto.getEndSerialNo());
               i++) {
            StrVisaSerialNo =
                blConvertHelperAction.
                convertToVisaSerialNo(intVisaNoLength,
                                      Long.toString(i));
            vsUnUsedMarkDto.setVisaPre(strVisaPre);
            vsUnUsedMarkDto.setVisaSerialNo(StrVisaSerialNo);
            vsUnUsedMarkDto.setVisaCode(vsStorageDto.
                                        getVisaCode());
            vsUnUsedMarkDto.setVisaName(vsStorageDto.
                                        getVisaName());
            vsUnUsedMarkDto.setPressBatchNo(vsStorageDto.
                                            getPressBatchNo());
            vsUnUsedMarkDto.setUseDate(new DateTime(new
                Date()));

            // Unlike save, holder, user type and company code all come from the checker's resolved
            // unit.
            vsUnUsedMarkDto.setUserType(strUnitType);
            vsUnUsedMarkDto.setUserCode(strComCode);
            vsUnUsedMarkDto.setUserName(strComName);

            vsUnUsedMarkDto.setVisaStatus("01");
            vsUnUsedMarkDto.setVerifiedCancelFlag("0");
            vsUnUsedMarkDto.setComCode(strComCode);
            dbVsUnUsedMark.insert(vsUnUsedMarkDto);
          }

          dbVsStorage.update(vsStorageDto);
        } else if (nomarkvisabool) { /*无标志单证要操作VsNoMark表*/
          /*数据库取出已有数据*/
          DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);
          // Existing stock is matched on visa code, press batch, unit type, company code and
          // status 01.
          vsNoMarkDto =
              dbVsNoMark.findByPrimaryKey(vsStorageDto.
                                          getVisaCode(),
                                          vsStorageDto.
                                          getPressBatchNo(), strUnitType,
                                          strComCode, "01");
          // With no matching row a new one starts holding just this quantity; otherwise the
          // quantity is added, so 50 on hand plus 30 stored becomes 80.
          if (vsNoMarkDto == null) {
            vsNoMarkDto = new VsNoMarkDto();
            vsNoMarkDto.setVisaCode(vsStorageDto.getVisaCode());
            vsNoMarkDto.setVisaName(vsStorageDto.getVisaName());
            vsNoMarkDto.setPressBatchNo(vsStorageDto.getPressBatchNo());
            vsNoMarkDto.setQuantity(intStorageQuantity);
            vsNoMarkDto.setUseDate(new DateTime(new Date()));
            vsNoMarkDto.setUserType(strUnitType);
            vsNoMarkDto.setUserCode(strComCode);
            vsNoMarkDto.setUserName(strComName);
            vsNoMarkDto.setVisaStatus("01");
            dbVsNoMark.insert(vsNoMarkDto);
          }else {
            vsNoMarkDto.setQuantity(vsNoMarkDto.getQuantity() +
                                    intStorageQuantity);
            dbVsNoMark.update(vsNoMarkDto);
          }

          // Both branches update the storage record in the same transaction as the stock change.
          dbVsStorage.update(vsStorageDto);
        }
      }
      dbManager.commitTransaction();
    }
    catch (SQLException e) {
      dbManager.rollbackTransaction();
      throw e;
    }
    catch (Exception ex) {
      // Unlike save, non-SQL failures here are rolled back and rethrown without logging.
      dbManager.rollbackTransaction();
      throw ex;
    }
    finally {
      dbManager.close();
    }
  }
 }
