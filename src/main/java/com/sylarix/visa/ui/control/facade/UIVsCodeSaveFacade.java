/*
 * Struts action that validates and saves changes to visa codes, their company mappings and the
 * matching VsCodeSet row, choosing the work by the EditType request parameter. The EditType values
 * compared are all distinct, so at most one block runs per request. Checks are made before any
 * write: inputNew and input reject a code or code/company pair that already exists, and writeOff
 * rejects codes with unchecked storage rows. Rejections and any UserException go to the "error"
 * forward with the exception set as the Struts EXCEPTION request attribute. Any other exception
 * propagates to the caller.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.bl.action.domain.BLVsCodeSetAction;
import com.sylarix.visa.bl.facade.BLVsCodeSetFacade;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.dto.domain.VsCodeSetDto;
import com.sylarix.visa.ui.control.action.UIVsCodeAction;
import com.sylarix.visa.ui.control.action.UIVsCodeCompanyAction;
import com.sylarix.visa.ui.control.action.UIVsStorageAction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UIVsCodeSaveFacade extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        // Never reassigned, so "success" is the forward only when no block returned early.
        String astrForword = "success";
        String EditType = request.getParameter("EditType");
        String conditions = "";
        String[] ArrVisaCode = null;
        int i = 0;
        VsCodeDto vsCodeDto = new VsCodeDto();
        UIVsCodeAction uIVsCodeAction = new UIVsCodeAction();
        UIVsCodeCompanyAction uiVsCodeCompanyAction = new
                UIVsCodeCompanyAction();
        UIVsStorageAction uiVsStorageAction = new UIVsStorageAction();
        Collection vsCodeCompanyDtoList = new ArrayList();
        VsCodeCompanyDto vsCodeCompanyDto = new VsCodeCompanyDto();
        try {
            // A missing UserCode session attribute ends the request at "AdminTimeOut" before any
            // lookup or write.
            if ((String) request.getSession().getAttribute("UserCode") == null) {
                request.setAttribute("org.apache.struts.action.EXCEPTION",
                                     new UserException( -98,
                        -1200, "UIVsCodeSaveFacade", "用户session超时，请重新登陆！"));
                return mapping.findForward("AdminTimeOut");
            }
            //修改添加
            if (EditType.equals("inputNew")) {
                //先查询主键是否存在
                vsCodeDto = uIVsCodeAction.getVsCodeInfo(request);
                // Values are quoted by doubling apostrophes, so a visa code O'X gives the
                // condition visacode = 'O''X'.
                conditions = "visacode = '" + escapeSql(vsCodeDto.getVisaCode()) + "'";
                // Any existing row with this code rejects the whole save before the company list
                // is even read.
                if (uIVsCodeAction.getRowsCount(conditions) > 0) {
                    request.setAttribute("org.apache.struts.action.EXCEPTION",
                                         new UserException( -98,
                            -1200, "UIVsCodeSaveFacade", "此单证类型代码已存在！"));
                    return mapping.findForward("error");
                }
                //再看主键是否存在
                vsCodeCompanyDtoList = uIVsCodeAction.requestToComCode(request);
                Iterator itvsCodeCompanyDto = vsCodeCompanyDtoList.iterator();
                // Every submitted company is checked against the mapping table; the first pair
                // that already exists aborts the request, so either all pairs are new or nothing
                // is saved.
                while (itvsCodeCompanyDto.hasNext()) {
                    vsCodeCompanyDto = (VsCodeCompanyDto)
                                       itvsCodeCompanyDto.next();
                    conditions = "visacode = '" + escapeSql(vsCodeDto.getVisaCode()) +
                                 "' AND ComCode = '" +
                                 escapeSql(vsCodeCompanyDto.getComCode()) + "'";
                    if (uiVsCodeCompanyAction.getRowsCount(conditions) > 0) {
                        request.setAttribute("org.apache.struts.action.EXCEPTION",
                                             new UserException( -98,
                                -1200, "UIVsCodeSaveFacade",
                                "单证类型代码为" + vsCodeDto.getVisaCode() + "," +
                                "机构代码为" + vsCodeCompanyDto.getComCode() + "在机构对照表中已存在！"));
                        return mapping.findForward("error");
                    }
                }
                // The code and its full company list are saved in one call, only after every check
                // above has passed.
                uIVsCodeAction.UIVsCodeSaveAction(vsCodeDto, vsCodeCompanyDtoList);

                //相应的在评估配置VSCodeSet表中增加记录
                VsCodeSetDto iVsCodeSetDto = getVsCodeSetDto(request);
                BLVsCodeSetFacade blVsCodeSetFacade =new BLVsCodeSetFacade();
                blVsCodeSetFacade.insert(iVsCodeSetDto);
            }
            //manage修改添加------------------------
            if (EditType.equals("input")) { //manage修改添加重复机构处理
                String riskCode = "";
                String certiType = "";//=========单证类型
                String rationType = "";//=======公式类型
                String invoicecomCode = ""; //机构代码
                //先查询主键是否存在
                vsCodeDto = uIVsCodeAction.getVsCodeInfo(request);
                conditions = "visacode = '" + escapeSql(vsCodeDto.getVisaCode()) + "'";
                //查询单证类型代码是否唯一
                if (uIVsCodeAction.getRowsCount(conditions) > 0) {
                    request.setAttribute("org.apache.struts.action.EXCEPTION",
                                         new UserException( -98,
                            -1200, "UIVsCodeSaveFacade", "此单证类型代码已存在！"));
                    return mapping.findForward("error");
                }
                //再看主键是否存在
                vsCodeCompanyDtoList = uIVsCodeAction.requestToComCode(request);
                //=====取到的机构列表
                Iterator itvsCodeCompanyDto = vsCodeCompanyDtoList.iterator();
                while (itvsCodeCompanyDto.hasNext()) {
                    vsCodeCompanyDto = (VsCodeCompanyDto)
                                       itvsCodeCompanyDto.next();
                    conditions = "visacode = '" + escapeSql(vsCodeDto.getVisaCode()) +
                                 "' AND ComCode = '" +
                                 escapeSql(vsCodeCompanyDto.getComCode()) + "'";
                    if (uiVsCodeCompanyAction.getRowsCount(conditions) > 0) {
                        request.setAttribute("org.apache.struts.action.EXCEPTION",
                                             new UserException( -98,
                                -1200, "UIVsCodeSaveFacade",
                                "单证类型代码为" + vsCodeDto.getVisaCode() + "," +
                                "机构代码为" + vsCodeCompanyDto.getComCode() + "在机构对照表中已存在！"));
                        return mapping.findForward("error");
                    }
                }
                riskCode = request.getParameter("RiskCode"); //前台传过来的riskCode
                certiType = request.getParameter("certiType"); //前台传来的单证类型
                rationType = request.getParameter("vsCodeSetRationType"); //前台传来的公式类型
                invoicecomCode = (String) request.getSession().getAttribute("InvoiceComCode"); //后台获得的机构代码
                uIVsCodeAction.generateDto(request);

            }
            //manage修改添加结束------------------------
            if (EditType.equals("update")) {
                String visacode = "";
                String certiType = "";
                String rationType = "";
                String manageCode = "";
                //----------修改 --------------
                visacode = request.getParameter("vsCodeVisaCode"); //修改后的代码
                certiType = request.getParameter("certiType"); //单证类型
                rationType = request.getParameter("vsCodeSetRationType"); //公式类型
                //---------进一步更新---------
                manageCode = (String) request.getSession().getAttribute(
                        "InvoiceComCode");
                // The code table and the company table are each updated through their own action
                // before the VsCodeSet connection and transaction are opened.
                vsCodeDto = uIVsCodeAction.getVsCodeInfo(request);
                //取得VsCodeCompany中间表的记录
                vsCodeCompanyDto = uIVsCodeAction.getVsCodeCompanyInfo(request);
                //步骤1:更新 修改vscode表的单证代码
                uIVsCodeAction.update(vsCodeDto);
                //步骤2:更新 修改VsCodeCompany表的单证代码
                uiVsCodeCompanyAction.updateCodeCompany(vsCodeCompanyDto);
                //步骤3:更新  在vscodeset中修改
                String condition = "VisaCode = " + "'" + escapeSql(visacode) + "'";
                //建立vscodeset中visacode关联key
                DBManager dbManager = new DBManager();
                try {
                    // The connection comes from the data source named by the PAYMENTDATASOURCE
                    // setting, and the transaction begun next makes the delete and the reinsert
                    // commit together.
                    dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
                    BLVsCodeSetAction blVsCodeSetAction = new BLVsCodeSetAction();
                    dbManager.beginTransaction();
                    Collection collection = blVsCodeSetAction.findByConditions(
                            dbManager, condition);
                    // Exactly one VsCodeSet row must match the code; zero or several rows send the
                    // user to "error" without changing VsCodeSet.
                    if (collection.size() != 1) {
                        request.setAttribute("org.apache.struts.action.EXCEPTION",
                                             new UserException( -98,
                                -1200, "UIVsCodeSaveFacade",
                                "更新VsCodeSet表出现问题，请与系统管理员联系！"));
                        return mapping.findForward("error");
                    }

                    VsCodeSetDto dto = (VsCodeSetDto) collection.iterator().
                                       next();
                    // The delete key takes the old risk code from the stored row, certiType and
                    // rationType from the request, and manageCode from the InvoiceComCode session
                    // attribute. The same row is then reinserted with the RiskCode parameter,
                    // which changes the risk code by deleting and inserting instead of updating.
                    blVsCodeSetAction.delete(dbManager, dto.getRiskCode(),
                                             certiType,
                                             manageCode, rationType);
                    //先删除原记录，再以新的riskcode重新插入
                    dto.setRiskCode(request.getParameter("RiskCode"));
                    //将新的riskcode赋值给此记录
                    blVsCodeSetAction.insert(dbManager, dto);
                    dbManager.commitTransaction();

                } catch (SQLException sqle) {
                    throw sqle;
                } finally {
                    // Runs on commit, on a rethrown SQLException, and on the early "error" return
                    // above.
                    dbManager.close();
                }
            }
            if (EditType.equals("delete")) {
                // The codes to delete come from the request and are removed together by deleteAll.
                ArrVisaCode = uIVsCodeAction.getDeleteVisaCode(request);
                uIVsCodeAction.deleteAll(ArrVisaCode);
            }
            //注销操作
            if (EditType.equals("writeOff")) {
                ArrVisaCode = uIVsCodeAction.getwriteOffVisaCode(request);
                //先查询要注销的记录是否存在入库复核未结束的
                for (i = 0; i < ArrVisaCode.length; i++) {
                    // A storage row with this code and a null CheckerCode has not finished its
                    // storage check. For codes A and B, the conditions are VisaCode='A' AND
                    // CheckerCode IS NULL, then the same for B.
                    conditions = "VisaCode='" + escapeSql(ArrVisaCode[i]) +
                                 "' AND CheckerCode IS NULL";
                    // The first code with such a row aborts the request, so no code in the batch
                    // is written off.
                    if (uiVsStorageAction.getRowsCount(conditions) > 0) {
                        request.setAttribute("org.apache.struts.action.EXCEPTION",
                                             new UserException( -98,
                                -1200, "UIVsCodeSaveFacade",
                                "单证类型代码为：" + ArrVisaCode[i] + "有未入库复核的记录不能注销！"));
                        return mapping.findForward("error");
                    }
                }
                //可以注销！
                uIVsCodeAction.WriteOff(ArrVisaCode);
            }
        } catch (UserException userex) {
            // Any UserException from the blocks above, whether raised here or by the actions, goes
            // to "error" the same way as the explicit checks.
            request.setAttribute("org.apache.struts.action.EXCEPTION", userex);
            return mapping.findForward("error");
        }
        return mapping.findForward(astrForword);
    }

    /**
     * Copies the code, name, company code and company name from the request, then sets fixed
     * values: RiskCode "0000", CertiType "R", RationType "0" and ValidStatus "1". The operate date
     * is the current time.
     */
    public VsCodeSetDto getVsCodeSetDto(HttpServletRequest request) throws Exception {
        VsCodeSetDto vsCodeSetDto = new VsCodeSetDto();
        vsCodeSetDto.setVisaCode(request.getParameter("vsCodeVisaCode"));
        vsCodeSetDto.setVisaName(request.getParameter("vsCodeVisaName"));
        vsCodeSetDto.setRiskCode("0000");
        vsCodeSetDto.setCertiType("R");
        vsCodeSetDto.setComCode(request.getParameter("vsCodeComCode"));
        vsCodeSetDto.setComName(request.getParameter("vsCodeComName"));
        vsCodeSetDto.setRationType("0");
        vsCodeSetDto.setValidStatus("1");
        vsCodeSetDto.setOperatorCode(request.getParameter("OperatorCode"));
        vsCodeSetDto.setOperateDate(new DateTime(new Date()));
        return vsCodeSetDto;
    }

    //对拼入SQL条件的字符串中的单引号进行转义
    private static String escapeSql(String value) {
        // Null passes through as null; when concatenated into the condition strings above it
        // becomes the text null inside the quotes.
        return value == null ? null : value.replace("'", "''");
    }
}
