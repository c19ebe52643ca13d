/*
 * Moves visa stock quantities between VsNoMarkDto rows keyed by visaCode, pressBatchNo, user type
 * and code, and a status read from AppConfig keys such as SENDING, STORAGE and USEREADY.
 * checkDetail tests whether summed stock covers each requested quantity. The cancel and confirm
 * methods take a VsProvideDto, subtract its quantity from a source row and add the same amount to
 * a destination row. A source row that reaches exactly zero is deleted, and a destination row is
 * inserted when the lookup finds none. All reads and writes go through the inherited wrappers or a
 * DBVsNoMark on the caller's DBManager.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.custom.BLConvertHelperAction;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.dto.custom.NoMarkQuantityDto;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsNoMark;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsNoMarkAction extends BLVsNoMarkActionBase {
    private static Log logger = LogFactory.getLog(BLVsNoMarkAction.class);

    public BLVsNoMarkAction() {
    }

    public void convertDto(DBManager dbManager, VsNoMarkDto vsNoMarkDto, String mode) throws Exception {
    }

    /**
     * 检验签证明质数量
     *
     * @param dbManager
     * @param MarkInputDtoList
     * @param OperateType
     * @return
     * @throws Exception
     */
    public boolean checkDetail(DBManager dbManager, Collection MarkInputDtoList, String OperateType) throws Exception {
        MarkInputDto markInputDto = null;
        VsNoMarkDto vsNoMarkDto = null;

        int visaNoLength = 0;
        String condition = "";
        String visaCode = "";
        String visaStatus = "";
        int quantity = 0;
        String userType = "";
        String userCode = "";
        int intSumQuantity = 0;
        DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);
        BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();

        // Each MarkInputDto is checked on its own against the full stored sum for its visa code,
        // user and status; two inputs with the same key are not added together before the
        // comparison.
        Iterator itMarkInputDto = MarkInputDtoList.iterator();

        while (itMarkInputDto.hasNext()) {

            markInputDto = (MarkInputDto) itMarkInputDto.next();
            visaCode = markInputDto.getVisaCode();
            userType = markInputDto.getUserType();
            userCode = markInputDto.getUserCode();
            quantity = markInputDto.getQuantity();
            visaStatus = markInputDto.getVisaStatus();

            //得到该使用人该状态下的签证合计数量
            intSumQuantity = dbVsNoMark.SumQuantity(visaCode, userType, userCode, visaStatus);

            // Stops at the first shortfall: with a stored sum of 8 and a requested 10 it returns
            // false without checking later items, while an empty list reaches the final true.
            if (intSumQuantity < quantity) {
                return false;
            }
        }

        return true;
    }

    /**
     * 签证送领单 取消时 调整签证明质状态
     *
     * @param dbManager
     * @param vsProvideDto
     */
    public void updateCancelBatch(DBManager dbManager, VsProvideDto vsProvideDto) throws Exception, UserException {

        VsNoMarkDto vsNoMarkDto1 = new VsNoMarkDto();
        VsNoMarkDto vsNoMarkDto2 = new VsNoMarkDto();
        // A fresh BLVsNoMarkAction supplies the inherited wrappers; it holds no instance state, so
        // this acts like calling them on the current object.
        BLVsNoMarkAction blVsNoMarkAction = new BLVsNoMarkAction();
        DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);

        // Both rows are read before any write: the accepter's SENDING row is the source, and the
        // provider's STORAGE row is where the returned quantity goes.
        vsNoMarkDto1 = blVsNoMarkAction.findByPrimaryKey(dbManager, vsProvideDto.getVisaCode(), vsProvideDto.
                getPressBatchNo(), vsProvideDto.getAccepterType(), vsProvideDto.getAccepterCode()
                , AppConfig.get("sysconst.VISASTATUS.SENDING"));
        vsNoMarkDto2 = blVsNoMarkAction.findByPrimaryKey(dbManager, vsProvideDto.getVisaCode(), vsProvideDto.
                getPressBatchNo(), vsProvideDto.getProviderType(), vsProvideDto.getProviderCode()
                , AppConfig.get("sysconst.VISASTATUS.STORAGE"));

        // Without a SENDING row there is nothing to give back, so the cancel is refused before
        // anything is written.
        if (vsNoMarkDto1 == null) {
            throw new UserException(-98, -1200, "BLVsNoMarkAction", "该发放ID已经确认或取消，不能取消！");
        }

        // The provided quantity is cast to int and subtracted: from a SENDING row of 10, returning
        // 4 leaves 6 (updated), returning 10 leaves 0 (row deleted) and returning 12 gives -2
        // (rejected).
        vsNoMarkDto1.setQuantity(vsNoMarkDto1.getQuantity() - (int) vsProvideDto.getQuantity());

        if (vsNoMarkDto1.getQuantity() == 0) {
            blVsNoMarkAction.delete(dbManager, vsNoMarkDto1.getVisaCode(), vsNoMarkDto1.getPressBatchNo(), vsNoMarkDto1.getUserType()
                    , vsNoMarkDto1.getUserCode(), AppConfig.get("sysconst.VISASTATUS.SENDING"));
        } else if (vsNoMarkDto1.getQuantity() <= 0) { 
            throw new UserException(-98, -1200, "BLVsNoMarkAction", "该发放ID已经确认或取消，不能取消！");
        } else {
            blVsNoMarkAction.update(dbManager, vsNoMarkDto1);
        }

        if (vsNoMarkDto2 == null) {
            // The destination reuses the source object instead of a new one, so visaCode and
            // pressBatchNo carry over while user, quantity, date and status are replaced. The
            // source's update or delete must already be done, as it is above, because these
            // setters change that same object.
            vsNoMarkDto2 = vsNoMarkDto1;
            vsNoMarkDto2.setUserType(vsProvideDto.getProviderType());
            vsNoMarkDto2.setUserCode(vsProvideDto.getProviderCode());
            vsNoMarkDto2.setUserName(vsProvideDto.getProviderName());
            // The new STORAGE row holds exactly the returned amount, e.g. 4 when 4 of a 10-unit
            // SENDING row were cancelled.
            vsNoMarkDto2.setQuantity((int) vsProvideDto.getQuantity());
            vsNoMarkDto2.setUseDate(vsProvideDto.getInputDate());
            vsNoMarkDto2.setVisaStatus(AppConfig.get("sysconst.VISASTATUS.STORAGE"));
            dbVsNoMark.insert(vsNoMarkDto2);
        } else {
            // An existing STORAGE row grows by the returned amount, e.g. from 20 to 24.
            vsNoMarkDto2.setQuantity(vsNoMarkDto2.getQuantity() + (int) vsProvideDto.getQuantity());
            blVsNoMarkAction.update(dbManager, vsNoMarkDto2);
        }

    }

    /**
     * 签证领用受理确认操作 修改签证明质状态
     *
     * @param dbManager
     * @param vsProvideDto
     * @throws Exception
     * @throws UserException
     */
    public void updateconfirmbatch(DBManager dbManager, VsProvideDto vsProvideDto) throws Exception, UserException {
        VsNoMarkDto vsNoMarkDto1 = new VsNoMarkDto();
        VsNoMarkDto vsNoMarkDto2 = new VsNoMarkDto();
        BLVsNoMarkAction blVsNoMarkAction = new BLVsNoMarkAction();
        DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);

        vsNoMarkDto1 = blVsNoMarkAction.findByPrimaryKey(dbManager, vsProvideDto.getVisaCode(), vsProvideDto.
                getPressBatchNo(), vsProvideDto.getAccepterType(), vsProvideDto.getAccepterCode()
                , AppConfig.get("sysconst.VISASTATUS.SENDING"));
        // Unlike the cancel path, the STORAGE row is looked up for the accepter rather than the
        // provider, so confirmed stock stays with the accepter and only its status changes.
        vsNoMarkDto2 = blVsNoMarkAction.findByPrimaryKey(dbManager, vsProvideDto.getVisaCode(), vsProvideDto.
                        getPressBatchNo(), vsProvideDto.getAccepterType(), vsProvideDto.getAccepterCode()
                , AppConfig.get("sysconst.VISASTATUS.STORAGE"));

        // The same SENDING-row checks as in updateCancelBatch apply: a missing row, or a result
        // below zero, stops the confirmation with a UserException.
        if (vsNoMarkDto1 == null) {
            throw new UserException(-98, -1200, "BLVsNoMarkAction", "该发放ID已经确认或取消，不能做领用确认！");
        }

        // Example: from SENDING 10, confirming 10 deletes the row and confirming 3 leaves 7.
        vsNoMarkDto1.setQuantity(vsNoMarkDto1.getQuantity() - (int) vsProvideDto.getQuantity());

        if (vsNoMarkDto1.getQuantity() == 0) {
            blVsNoMarkAction.delete(dbManager, vsNoMarkDto1.getVisaCode(), vsNoMarkDto1.getPressBatchNo(), vsNoMarkDto1.getUserType()
                    , vsNoMarkDto1.getUserCode(), AppConfig.get("sysconst.VISASTATUS.SENDING"));
        } else if (vsNoMarkDto1.getQuantity() <= 0) {
            throw new UserException(-98, -1200, "BLVsNoMarkAction", "该发放ID已经确认或取消，不能做领用确认！");
        } else {
            blVsNoMarkAction.update(dbManager, vsNoMarkDto1);
        }

        if (vsNoMarkDto2 == null) {
            // Reusing the source object keeps the accepter's user fields and the batch, so only
            // quantity, use date and status are set before the insert. This relies on the source
            // row having already been written above.
            vsNoMarkDto2 = vsNoMarkDto1;
            vsNoMarkDto2.setQuantity((int) vsProvideDto.getQuantity());
            // The use date comes from the confirm date here, whereas the cancel path uses the
            // provide record's input date.
            vsNoMarkDto2.setUseDate(vsProvideDto.getConfirmDate());      
            vsNoMarkDto2.setVisaStatus(AppConfig.get("sysconst.VISASTATUS.STORAGE"));
            dbVsNoMark.insert(vsNoMarkDto2);
        } else {
            vsNoMarkDto2.setQuantity(vsNoMarkDto2.getQuantity() + (int) vsProvideDto.getQuantity());
            blVsNoMarkAction.update(dbManager, vsNoMarkDto2);
        }

    }

    /**
     * 团体及个人的领用管理
     * @param dbManager     dbManager
     * @param vsProvideDto  签证领用表
     * @param strAction     动作
     * @throws Exception
     */
    public void updateconfirmbatch(DBManager dbManager, VsProvideDto vsProvideDto, String strAction)
            throws Exception {
        Collection noMarkQuantityDtoList = new ArrayList();
        VsNoMarkDto vsNoMarkDto1 = new VsNoMarkDto();
        VsNoMarkDto vsNoMarkDto2 = new VsNoMarkDto();
        NoMarkQuantityDto noMarkQuantityDto = new NoMarkQuantityDto();
        BLVsNoMarkAction blVsNoMarkAction = new BLVsNoMarkAction();
        BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
        DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);

        //得到要减少发放至相关部门签证明质的ID及数量列表
        noMarkQuantityDtoList = blConvertHelperAction.convertToNoMarkQuantityDtoList1(dbManager, vsProvideDto
                        .getVisaCode(), vsProvideDto.getAccepterType(), vsProvideDto.getAccepterCode(), vsProvideDto
                        .getPressBatchNo(), (int) vsProvideDto.getQuantity());

        Iterator itNoMarkQuantityDto = noMarkQuantityDtoList.iterator();
        while (itNoMarkQuantityDto.hasNext()) {

            noMarkQuantityDto = (NoMarkQuantityDto) itNoMarkQuantityDto.next();
            //-------UPDATE-------------------------------

            vsNoMarkDto2 = blVsNoMarkAction.findByPrimaryKey(dbManager, vsProvideDto.getVisaCode(),
                                                             noMarkQuantityDto.getPressBatchNo(),
                                                             vsProvideDto.getAccepterType(),
                                                             vsProvideDto.getAccepterCode(),
                                                             noMarkQuantityDto.getVisaStatus());

            // newQuantity is the absolute amount left, not a delta: 0 deletes the source row, and
            // anything else overwrites its quantity, e.g. old 10 and new 7 leaves 7 stored.
            if (noMarkQuantityDto.getNewQuantity() == 0) {
                blVsNoMarkAction.delete(dbManager, vsProvideDto.getVisaCode(),
                                        noMarkQuantityDto.getPressBatchNo(),
                                        vsProvideDto.getAccepterType(),
                                        vsProvideDto.getAccepterCode(),
                                        noMarkQuantityDto.getVisaStatus());

            } else {
                vsNoMarkDto2.setQuantity(noMarkQuantityDto.getNewQuantity());
                blVsNoMarkAction.update(dbManager, vsNoMarkDto2);
            }

            //---INSERT or UPDATE-------------------------

            //-------入库状态：不存在就插入，存在就累加数量----- strAction = "com"
            if (strAction != null && strAction.equals("com")) {
                // With strAction com the moved amount goes to the accepter's STORAGE row for the
                // same batch, and with use it goes to USEREADY. For any other value or null
                // nothing is added anywhere, so the quantity only leaves the source rows.
                vsNoMarkDto1 = blVsNoMarkAction.findByPrimaryKey(dbManager, vsProvideDto.getVisaCode()
                        , noMarkQuantityDto.getPressBatchNo(), vsProvideDto.getAccepterType(), vsProvideDto.
                                getAccepterCode(), AppConfig.get("sysconst.VISASTATUS.STORAGE"));

                if (vsNoMarkDto1 == null) {
                    // When no STORAGE row exists, the already-fetched source object becomes the
                    // new row and keeps its visaCode and batch even if the source row was just
                    // deleted; for old 10 and new 7 it is inserted with quantity 3.
                    vsNoMarkDto2.setUserType(vsProvideDto.getAccepterType());
                    vsNoMarkDto2.setUserCode(vsProvideDto.getAccepterCode());
                    vsNoMarkDto2.setUserName(vsProvideDto.getAccepterName());
                    vsNoMarkDto2.setUseDate(vsProvideDto.getInputDate());
                    vsNoMarkDto2.setQuantity(noMarkQuantityDto.getOldQuantity() - noMarkQuantityDto.getNewQuantity());
                    vsNoMarkDto2.setVisaStatus(AppConfig.get("sysconst.VISASTATUS.STORAGE"));
                    dbVsNoMark.insert(vsNoMarkDto2);
                } else {
                    // An existing STORAGE row grows by old minus new, e.g. 5 plus (10 - 7) gives
                    // 8.
                    vsNoMarkDto1.setQuantity(vsNoMarkDto1.getQuantity() + noMarkQuantityDto.getOldQuantity() -
                                             noMarkQuantityDto.getNewQuantity());
                    blVsNoMarkAction.update(dbManager, vsNoMarkDto1);
                }
            }
            //-------要用领用、发放----- strAction = "use"
            if (strAction != null && strAction.equals("use")) {
                // Same pattern as the com branch, but the destination status is USEREADY.
                vsNoMarkDto1 = blVsNoMarkAction.findByPrimaryKey(dbManager, vsProvideDto.getVisaCode(),
                                                                 noMarkQuantityDto.getPressBatchNo(),
                                                                 vsProvideDto.getAccepterType(),
                                                                 vsProvideDto.getAccepterCode(),
                                                                 AppConfig.get("sysconst.VISASTATUS.USEREADY"));
                // Because strAction can equal only one of com and use, each item adds its amount
                // to at most one destination row.
                if (vsNoMarkDto1 == null) {
                    vsNoMarkDto2.setUserType(vsProvideDto.getAccepterType());
                    vsNoMarkDto2.setUserCode(vsProvideDto.getAccepterCode());
                    vsNoMarkDto2.setUserName(vsProvideDto.getAccepterName());
                    vsNoMarkDto2.setUseDate(vsProvideDto.getInputDate());
                    vsNoMarkDto2.setQuantity(noMarkQuantityDto.getOldQuantity() - noMarkQuantityDto.getNewQuantity());
                    vsNoMarkDto2.setVisaStatus(AppConfig.get("sysconst.VISASTATUS.USEREADY"));
                    dbVsNoMark.insert(vsNoMarkDto2);
                } else {
                    vsNoMarkDto1.setQuantity(vsNoMarkDto1.getQuantity() + noMarkQuantityDto.getOldQuantity() -
                                             noMarkQuantityDto.getNewQuantity());
                    blVsNoMarkAction.update(dbManager, vsNoMarkDto1);
                }
            }

        }
    }

}
