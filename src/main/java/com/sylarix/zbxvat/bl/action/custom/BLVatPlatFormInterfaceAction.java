/*
 * Prepares data for a VAT platform upload, sends it, and records the outcome. getInstance loads
 * the concrete subclass by name. upload calls transport, which picks the DTO matching uploadType,
 * fills it through an abstract builder and hands it to VatPlatFormInterfaceSuper.send.
 * saveRegistLog then updates or inserts a registration row per certificate number and type,
 * appends a numbered log row, stores the XML exchange and, after an exception, an error record.
 */
package com.sylarix.zbxvat.bl.action.custom;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.zbxvat.bl.action.domain.BLVatUploadLogAction;
import com.sylarix.zbxvat.bl.action.domain.BLVatUploadRegistInfoAction;
import com.sylarix.zbxvat.dto.custom.ReturnInfo;
import com.sylarix.zbxvat.dto.custom.VatPlatFormException;
import com.sylarix.zbxvat.dto.domain.VatUploadLogDto;
import com.sylarix.zbxvat.dto.domain.VatUploadRegistInfoDto;
import com.sylarix.zbxvat.dto.domain.VatUploadXmlInfoDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatCxtjDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFpxxFhDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFsJylslbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFsXxlsdDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJgxxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJgxxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJylslbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatKhxxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatKhxxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatRyxxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatXxlsdDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatYhxxDto;
import com.sylarix.zbxvat.util.ErrorMessageTools;
import com.sylarix.zbxvat.util.Iconstants;
import com.sylarix.zbxvat.util.UUID;
import com.sylarix.zbxvat.util.XmlSaveTool;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public abstract class BLVatPlatFormInterfaceAction {

    /**
     * Default Constructor
     */
    public BLVatPlatFormInterfaceAction() {
    }

    /**
     * Each call builds a new instance of the named implementation reflectively, which needs an
     * accessible no-argument constructor.
     */
    public final static BLVatPlatFormInterfaceAction getInstance() throws ClassNotFoundException, Exception {
        BLVatPlatFormInterfaceAction instance = null;
        Class inst = Class.forName("com.sylarix.zbxvat.bl.action.custom.BLVatPlatFormInterfaceActionImpl");
        instance = (BLVatPlatFormInterfaceAction) inst.newInstance();
        return instance;
    }

    /**
     * Returns null on success and the caught VatPlatFormException on failure; returnInfo is still null
     * in the catch because transport threw before assigning it. The finally always writes the logs
     * with the caught exception, and anything thrown while logging reaches the caller.
     */
    @SuppressWarnings("unchecked")
    public final VatPlatFormException upload(DBManager dbManager, String uploadType, String businessNo, String args) throws SQLException,
            Exception {
        ReturnInfo returnInfo = null;
        VatPlatFormException exp = null;

        try {
            returnInfo = transport(dbManager, uploadType, businessNo, args);
        } catch (VatPlatFormException e) {
            exp = e;
            if (returnInfo != null) {
                return new VatPlatFormException(returnInfo.getErrorMessage());
            }
            return e;
        } finally {
            // 日志入库
            saveRegistLog(dbManager, returnInfo, uploadType, businessNo, exp);
        }
        // Reached when transport returned normally, including a null ReturnInfo for an unmatched
        // uploadType or a non-success response; both are logged as failures even though null is
        // returned.
        return null;
    }

    /**
     * Passes the conditions straight through; queries write no registration or log rows.
     */
    public final ArrayList<ZbxVatFpxxFhDto> queryInvoice(ZbxVatCxtjDto cxTjDto) throws Exception {
        return VatPlatFormInterfaceSuper.query(cxTjDto);
    }

    /**
     * Returns null when uploadType matches none of the five request types, because info stays
     * null. Any exception from a builder or from send, runtime ones included, is rethrown as
     * VatPlatFormException with its cause, so upload only has to catch that type.
     */
    private ReturnInfo transport(DBManager dbManager, String uploadType, String businessNo, String args) throws VatPlatFormException {
        try {
            ReturnInfo info = null;
            if (Iconstants.RequstType.INVOICE.equals(uploadType)) {
                // 1.电子发票信息
                ZbxVatXxlsdDto xxlsdDto = new ZbxVatXxlsdDto();
                xxlsdDto.setZbxVatJylslbDto(getInvoice(dbManager, businessNo, args));
                info = VatPlatFormInterfaceSuper.send(xxlsdDto, uploadType);
            } else if (Iconstants.RequstType.CUSTOMER.equals(uploadType)) {
                // 2.客户信息管理
                ZbxVatKhxxDto khxxDto = new ZbxVatKhxxDto();
                khxxDto.setZbxVatKhxxlbDto(getCustomer(dbManager, businessNo, args));
                info = VatPlatFormInterfaceSuper.send(khxxDto, uploadType);
            } else if (Iconstants.RequstType.COMPANY.equals(uploadType)) {
                // 3.机构信息管理
                ZbxVatJgxxDto zbxVatJgxxDto = new ZbxVatJgxxDto();
                zbxVatJgxxDto.setZbxVatJgxxlbDto(getCompany(dbManager, businessNo));
                info = VatPlatFormInterfaceSuper.send(zbxVatJgxxDto, uploadType);
            } else if (Iconstants.RequstType.USER.equals(uploadType)) {
                // 4.用户信息管理
                ZbxVatYhxxDto zbxVatYhxxDto = new ZbxVatYhxxDto();
                zbxVatYhxxDto.setZbxVatRyxxlbDto(getUser(dbManager, businessNo));
                info = VatPlatFormInterfaceSuper.send(zbxVatYhxxDto, uploadType);
            } else if (Iconstants.RequstType.MINUSINVOICE.equals(uploadType)) {
                // 5.电子发票信息(红字)
                ZbxVatFsXxlsdDto fsXxlsdDto = new ZbxVatFsXxlsdDto();
                fsXxlsdDto.setZbxVatFsJylslbDto(getMinusInvoice(dbManager, businessNo, args));
                info = VatPlatFormInterfaceSuper.send(fsXxlsdDto, uploadType);
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            throw new VatPlatFormException("VAT平台数据准备或上传失败", e);
        }
    }

    /**
     * Subclass hooks that build one request type's list DTO from businessNo, plus args where
     * passed; transport wraps whatever they throw.
     */
    protected abstract ZbxVatJylslbDto getInvoice(DBManager dbManager, String businessNo, String args) throws SQLException, Exception;

    protected abstract ZbxVatFsJylslbDto getMinusInvoice(DBManager dbManager, String businessNo, String args) throws SQLException, Exception;

    protected abstract ZbxVatKhxxlbDto getCustomer(DBManager dbManager, String businessNo, String args) throws SQLException, Exception;

    protected abstract ZbxVatJgxxlbDto getCompany(DBManager dbManager, String businessNo) throws SQLException, Exception;

    protected abstract ZbxVatRyxxlbDto getUser(DBManager dbManager, String businessNo) throws SQLException, Exception;

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSql(String value) {
        // String.valueOf turns null into the text null instead of throwing, so a null businessNo
        // matches CertiNO = 'null'.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * A response counts as success only if it is non-null, its return type is non-empty and its
     * first character equals Iconstants.ReturnType.SUCCESS. All writes go through the caller's
     * dbManager, in order: registration, log, XML, error.
     */
    @SuppressWarnings("unchecked")
    private void saveRegistLog(DBManager dbManager, ReturnInfo returnLogDto, String uploadType, String businessNo, Exception e) throws Exception {
        VatUploadRegistInfoDto registInfoDto = null;
        BLVatUploadRegistInfoAction registInfoAction = new BLVatUploadRegistInfoAction();
        // With a business number such as AB'1, the clause becomes CertiNO = 'AB''1'.
        String strWhereParts = " CertiNO = '" + escapeSql(businessNo) + "' and TypeCode='" + escapeSql(uploadType) + "' ";
        // 查询管理表中是否存在登记信息
        ArrayList<VatUploadRegistInfoDto> arrCript = (ArrayList<VatUploadRegistInfoDto>) registInfoAction.findByConditions(dbManager,
                strWhereParts);
        // When several rows share the certificate and type, only the first is updated.
        if (arrCript.size() > 0) {
            registInfoDto = arrCript.get(0);
            // 若为只要上传成功即可,否则将状态置为0
            if (returnLogDto != null && returnLogDto.getReturnType().length() > 0
                    && Iconstants.ReturnType.SUCCESS.equals(returnLogDto.getReturnType().substring(0, 1))) {
                // Only status 0 is promoted to 1; a row holding any other status keeps it.
                if ("0".equals(registInfoDto.getStatus())) {
                    registInfoDto.setStatus("1");
                }
            } else {
                if ("0".equals(registInfoDto.getStatus())) {
                    registInfoDto.setStatus("0");
                }
                // Every failure adds one to the counter, for example 2 becomes 3, regardless of
                // status.
                registInfoDto.setFailTimes(registInfoDto.getFailTimes() + 1);
            }
            DateTime currTime = new DateTime();
            registInfoDto.setRegistDate(currTime.current());
            registInfoAction.update(dbManager, registInfoDto);
        } else {
            // 不存在,则插入一条
            registInfoDto = new VatUploadRegistInfoDto();
            // The generated upload number keys the log, XML and error rows written below.
            registInfoDto.setUploadNo(UUID.generate());
            registInfoDto.setCertiNo(businessNo);
            registInfoDto.setTypeCode(uploadType);
            if (returnLogDto != null && returnLogDto.getReturnType().length() > 0
                    && Iconstants.ReturnType.SUCCESS.equals(returnLogDto.getReturnType().substring(0, 1))) {
                registInfoDto.setStatus("1");
                registInfoDto.setFailTimes(0);
            } else {
                registInfoDto.setStatus("0");
                registInfoDto.setFailTimes(1);
            }

            DateTime currTime = new DateTime();
            registInfoDto.setRegistDate(currTime.current());
            registInfoDto.setOperateCode("");
            registInfoAction.insert(dbManager, registInfoDto);
        }

        // 日志
        BLVatUploadLogAction vatUploadLogAction = new BLVatUploadLogAction();
        String whereParts = "uploadno='" + registInfoDto.getUploadNo() + "' order by SerivalNo desc";
        List<VatUploadLogDto> logDtos = (List<VatUploadLogDto>) vatUploadLogAction.findByConditions(dbManager, whereParts);
        // Serials continue per upload number: if the newest existing serial is 3, this row gets 4;
        // with none it gets 1. The descending sort is what puts the newest row at index 0.
        int serivalNo = 1;
        if (logDtos != null && logDtos.size() > 0) {
            serivalNo = logDtos.get(0).getSerivalNo() + 1;
        }
        VatUploadLogDto vatUploadLogDto = new VatUploadLogDto();
        vatUploadLogDto.setUploadNo(registInfoDto.getUploadNo());
        vatUploadLogDto.setSerivalNo(serivalNo);
        vatUploadLogDto.setCertiNo(businessNo);
        vatUploadLogDto.setTypeCode(uploadType);
        if (returnLogDto != null && returnLogDto.getReturnType().length() > 0
                && Iconstants.ReturnType.SUCCESS.equals(returnLogDto.getReturnType().substring(0, 1))) {
            vatUploadLogDto.setStatus("1");
        } else {
            vatUploadLogDto.setStatus("0");
        }

        // Code and message stay null when transport threw or returned nothing.
        vatUploadLogDto.setReturnCode(returnLogDto != null ? returnLogDto.getReturnType() : null);
        vatUploadLogDto.setReturnName(returnLogDto != null ? returnLogDto.getErrorMessage() : null);
        vatUploadLogDto.setUploadDate(new DateTime(DateTime.current(), 16));
        vatUploadLogDto.setFlag("");
        vatUploadLogAction.insert(dbManager, vatUploadLogDto);

        // XML
        VatUploadXmlInfoDto uploadXmlInfo = new VatUploadXmlInfoDto();
        // Copying the log row's upload and serial numbers links the XML record to it.
        uploadXmlInfo.setUploadNo(vatUploadLogDto.getUploadNo());
        uploadXmlInfo.setSerivalNo(vatUploadLogDto.getSerivalNo());
        uploadXmlInfo.setCertiNo(vatUploadLogDto.getCertiNo());
        uploadXmlInfo.setTypeCode(vatUploadLogDto.getTypeCode());
        uploadXmlInfo.setFromSystem("prpall");
        uploadXmlInfo.setToSystem("zbxvat");
        // Without a response, only identifiers and the system names are stored.
        if (returnLogDto != null) {
            uploadXmlInfo.setInXml(returnLogDto.getInXml());
            uploadXmlInfo.setOutXml(returnLogDto.getOutXml());
            uploadXmlInfo.setInTime(returnLogDto.getInTime());
            uploadXmlInfo.setOutTime(returnLogDto.getOutTime());
        }
        uploadXmlInfo.setFlag("");
        XmlSaveTool xmlSaveTool = new XmlSaveTool();
        xmlSaveTool.saveXml(dbManager, uploadXmlInfo);

        // An error record is written only when transport threw; a non-success response without an
        // exception gets none.
        if (e != null) {
            ErrorMessageTools errorTool = new ErrorMessageTools();
            errorTool.saveErrorMessageLog(dbManager, vatUploadLogDto.getUploadNo(), vatUploadLogDto.getSerivalNo(), businessNo, e, uploadType);
        }
    }

}
